/*
 * Stores vertices and edges in arrays that double when full, so only entries below
 * numberOfVertices and numberOfEdges are valid. Each new vertex has zero coordinates in the
 * graph's dimensions, which default to two.
 */
package jiggle;

import java.util.Arrays;

/**
 * A graph whose vertices have coordinates and sizes in a given number of dimensions.
 */
public class Graph {

	public Vertex[] vertices = new Vertex[1];
	public int numberOfVertices = 0;

	public Edge[] edges = new Edge[1];
	public int numberOfEdges = 0;

	private final int dimensions;

	public Graph() {
		this(2);
	}

	public Graph(int d) {
		dimensions = d;
	}

	public int getDimensions() {
		return dimensions;
	}

	public Vertex insertVertex() {
		// Capacity goes 1, 2, 4, 8, so five inserts copy the array three times.
		if (numberOfVertices == vertices.length)
			vertices = Arrays.copyOf(vertices, 2 * vertices.length);
		// The vertex's index equals its slot, which the force laws use to find its row.
		Vertex v = new Vertex(dimensions, numberOfVertices);
		vertices[numberOfVertices++] = v;
		return v;
	}

	public Edge insertEdge(Vertex from, Vertex to) {
		if (numberOfEdges == edges.length)
			edges = Arrays.copyOf(edges, 2 * edges.length);
		Edge e = new Edge(from, to);
		edges[numberOfEdges++] = e;
		return e;
	}
}
