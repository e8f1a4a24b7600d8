package jiggle;

/**
 * A law of forces between vertices, for a preferred edge length k.
 */
public abstract class ForceLaw {

	/** The distance between two vertices' borders never falls below this, so forces stay finite. */
	static final double MIN_DISTANCE = 0.01;

	protected final Graph graph;
	protected final double preferredEdgeLength;

	protected ForceLaw(Graph g, double k) {
		graph = g;
		preferredEdgeLength = k;
	}

	/** Adds this law's force on each vertex to negativeGradient at the vertex's index. */
	abstract void apply(double[][] negativeGradient);

	static double distance(double[] a, double[] b) {
		double sum = 0;
		for (int j = 0; j < a.length; j++)
			sum += (a[j] - b[j]) * (a[j] - b[j]);
		return Math.sqrt(sum);
	}

	/** The centre distance c less both radii, but at least MIN_DISTANCE. */
	static double borderDistance(double c, double r1, double r2) {
		return Math.max(c - r1 - r2, MIN_DISTANCE);
	}

	/**
	 * Adds to force a push of the given size on the point a away from b, which is c from it; a
	 * negative size pulls. Points that coincide give no direction, and so no force.
	 */
	static void push(double[] force, double[] a, double[] b, double c, double size) {
		if (c == 0)
			return;
		for (int j = 0; j < force.length; j++)
			force[j] += size * (a[j] - b[j]) / c;
	}
}
