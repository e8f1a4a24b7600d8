package jiggle;

/**
 * The inverse law up to the preferred edge length, the inverse square law beyond it.
 */
public class HybridVertexVertexRepulsionLaw extends VertexVertexRepulsionLaw {

	public HybridVertexVertexRepulsionLaw(Graph g, double k) {
		super(g, k);
	}

	@Override
	protected double pairwiseRepulsion(double d) {
		double k = preferredEdgeLength;
		return d <= k ? k * k / d : k * k * k / (d * d);
	}
}
