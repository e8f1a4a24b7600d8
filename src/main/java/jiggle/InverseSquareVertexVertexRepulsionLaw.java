/*
 * Repulsion k³/d² between borders d apart: at d = k = 50 it is 50, matching the spring's pull.
 */
package jiggle;

public class InverseSquareVertexVertexRepulsionLaw extends VertexVertexRepulsionLaw {

	public InverseSquareVertexVertexRepulsionLaw(Graph g, double k) {
		super(g, k);
	}

	@Override
	protected double pairwiseRepulsion(double d) {
		double k = preferredEdgeLength;
		return k * k * k / (d * d);
	}
}
