package jiggle;

/**
 * A constraint on the layout, kept as a penalty whose pull is added to the forces.
 */
public abstract class Constraint {

	protected final Graph graph;

	protected Constraint(Graph g) {
		graph = g;
	}

	/** Adds the constraint's pull on each vertex to negativeGradient at the vertex's index. */
	abstract void apply(double[][] negativeGradient);
}
