package jiggle;

/**
 * Pulls every coordinate from index d on toward 0 with a pull of constant size (penalty
 * PULL*|x|), so that the layout flattens onto its first d dimensions.
 */
public class ProjectionConstraint extends Constraint {

	/**
	 * The size of the pull: that of a spring at the preferred edge length, 50, that JiggleWrapper
	 * and the window use, so that the pull outweighs the layout's forces and flattens it.
	 */
	static final double PULL = 50;

	private final int d;

	public ProjectionConstraint(Graph g, int d) {
		super(g);
		this.d = d;
	}

	/**
	 * The pull on a coordinate x that is to be 0: of constant size, but for the last unit before
	 * 0, where it shrinks linearly so that the optimiser can settle there.
	 */
	protected double pull(double x) {
		return -PULL * Math.max(-1, Math.min(1, x));
	}

	@Override
	void apply(double[][] negativeGradient) {
		for (int i = 0; i < graph.numberOfVertices; i++) {
			double[] x = graph.vertices[i].getCoords();
			for (int j = d; j < x.length; j++)
				negativeGradient[i][j] += pull(x[j]);
		}
	}
}
