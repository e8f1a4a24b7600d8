/*
 * Spring pull d²/k: at d = k = 50 it is 50; doubling d quadruples it.
 */
package jiggle;

public class QuadraticSpringLaw extends SpringLaw {

	public QuadraticSpringLaw(Graph g, double k) {
		super(g, k);
	}

	@Override
	protected double springAttraction(double d) {
		return d * d / preferredEdgeLength;
	}
}
