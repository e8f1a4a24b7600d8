/*
 * Repulsion k²/d: at d = k it equals k, and it falls off slower than the inverse square.
 */
package jiggle;

public class InverseVertexVertexRepulsionLaw extends VertexVertexRepulsionLaw {

	public InverseVertexVertexRepulsionLaw(Graph g, double k) {
		super(g, k);
	}

	@Override
	protected double pairwiseRepulsion(double d) {
		double k = preferredEdgeLength;
		return k * k / d;
	}
}
