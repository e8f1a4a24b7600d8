package jiggle;

/**
 * Improves a layout step by step, from the forces of a model.
 */
public abstract class FirstOrderOptimizationProcedure {

	protected final Graph graph;
	protected final ForceModel forceModel;
	/** A line search ends when the force along it is down to this fraction of where it started. */
	protected final double accuracy;

	protected FirstOrderOptimizationProcedure(Graph g, ForceModel fm, double accuracy) {
		graph = g;
		forceModel = fm;
		this.accuracy = accuracy;
	}

	/** Moves the vertices one step and returns the root mean square of the force per vertex. */
	public abstract double improveGraph();
}
