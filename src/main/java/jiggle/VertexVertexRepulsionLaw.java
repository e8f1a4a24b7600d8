package jiggle;

import java.util.Arrays;

/**
 * Every pair of vertices pushes apart. With a Barnes-Hut theta above 0, a cell of vertices far
 * enough away pushes as one body.
 */
public abstract class VertexVertexRepulsionLaw extends ForceLaw {

	/** Vertices that still share a cell this deep stay together in one leaf. */
	private static final int MAX_DEPTH = 40;

	private double barnesHutTheta = 0;

	protected VertexVertexRepulsionLaw(Graph g, double k) {
		super(g, k);
	}

	/** 0 sums every pair exactly; above 0, a cell whose width over its distance is below theta is one body. */
	public void setBarnesHutTheta(double theta) {
		barnesHutTheta = theta;
	}

	/** The push between two vertices whose borders are d apart. */
	protected abstract double pairwiseRepulsion(double d);

	@Override
	void apply(double[][] negativeGradient) {
		int n = graph.numberOfVertices;
		if (n == 0)
			return;
		// The root cell is the smallest cube, on the lowest corner, that holds every vertex.
		double[] min = graph.vertices[0].getCoords().clone();
		double[] max = min.clone();
		int[] all = new int[n];
		for (int i = 0; i < n; i++) {
			all[i] = i;
			double[] x = graph.vertices[i].getCoords();
			for (int j = 0; j < min.length; j++) {
				min[j] = Math.min(min[j], x[j]);
				max[j] = Math.max(max[j], x[j]);
			}
		}
		double width = 0;
		for (int j = 0; j < min.length; j++)
			width = Math.max(width, max[j] - min[j]);
		Cell root = new Cell(min, width, all, 0);
		for (int i = 0; i < n; i++)
			addRepulsion(negativeGradient[i], graph.vertices[i], root);
	}

	private void addRepulsion(double[] force, Vertex v, Cell cell) {
		double[] x = v.getCoords();
		if (cell.children == null) {
			for (int i : cell.members) {
				if (i != v.index) {
					Vertex u = graph.vertices[i];
					double c = distance(x, u.getCoords());
					push(force, x, u.getCoords(), c, pairwiseRepulsion(borderDistance(c, v.getRadius(), u.getRadius())));
				}
			}
			return;
		}
		double c = distance(x, cell.centroid);
		if (cell.width < barnesHutTheta * c && Arrays.binarySearch(cell.members, v.index) < 0) {
			double body = pairwiseRepulsion(borderDistance(c, v.getRadius(), cell.radius));
			push(force, x, cell.centroid, c, cell.members.length * body);
			return;
		}
		for (Cell child : cell.children) {
			if (child != null)
				addRepulsion(force, v, child);
		}
	}

	/** A cube of the Barnes-Hut tree, split in half along every dimension while it holds more than one vertex. */
	private class Cell {

		/** The indices of the vertices inside, in ascending order. */
		final int[] members;
		final double width;
		final double[] centroid;
		/** The mean radius of the vertices inside. */
		final double radius;
		Cell[] children;

		Cell(double[] min, double width, int[] members, int depth) {
			this.members = members;
			this.width = width;
			int d = min.length;
			centroid = new double[d];
			double radiusSum = 0;
			for (int i : members) {
				double[] x = graph.vertices[i].getCoords();
				for (int j = 0; j < d; j++)
					centroid[j] += x[j] / members.length;
				radiusSum += graph.vertices[i].getRadius();
			}
			radius = radiusSum / members.length;
			if (members.length == 1 || depth == MAX_DEPTH)
				return;
			// Bit j of a child's number says whether it is the upper half along dimension j.
			children = new Cell[1 << d];
			int[] part = new int[members.length];
			int[] count = new int[children.length];
			for (int m = 0; m < members.length; m++) {
				double[] x = graph.vertices[members[m]].getCoords();
				for (int j = 0; j < d; j++) {
					if (x[j] >= min[j] + width / 2)
						part[m] |= 1 << j;
				}
				count[part[m]]++;
			}
			for (int q = 0; q < children.length; q++) {
				if (count[q] == 0)
					continue;
				int[] inside = new int[count[q]];
				for (int m = 0, c = 0; m < members.length; m++) {
					if (part[m] == q)
						inside[c++] = members[m];
				}
				double[] childMin = new double[d];
				for (int j = 0; j < d; j++)
					childMin[j] = min[j] + ((q >> j) & 1) * width / 2;
				children[q] = new Cell(childMin, width / 2, inside, depth + 1);
			}
		}
	}
}
