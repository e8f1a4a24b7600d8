/*
 * Holds an edge's two end vertices, fixed once Graph.insertEdge creates it.
 */
package jiggle;

public class Edge {

	private final Vertex from;
	private final Vertex to;

	Edge(Vertex from, Vertex to) {
		this.from = from;
		this.to = to;
	}

	public Vertex getFrom() {
		return from;
	}

	public Vertex getTo() {
		return to;
	}
}
