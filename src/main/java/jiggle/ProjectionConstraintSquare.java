package jiggle;

/**
 * A projection constraint whose pull grows with the coordinate (penalty x*x/2).
 */
public class ProjectionConstraintSquare extends ProjectionConstraint {

	public ProjectionConstraintSquare(Graph g, int d) {
		super(g, d);
	}

	@Override
	protected double pull(double x) {
		return -x;
	}
}
