package jiggle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The force laws and constraints acting on a graph.
 */
public class ForceModel {

	private final Graph graph;
	private final List<ForceLaw> forceLaws = new ArrayList<ForceLaw>();
	private final List<Constraint> constraints = new ArrayList<Constraint>();

	public ForceModel(Graph g) {
		graph = g;
	}

	public void addForceLaw(ForceLaw law) {
		forceLaws.add(law);
	}

	public void addConstraint(Constraint constraint) {
		constraints.add(constraint);
	}

	/** Fills negativeGradient, a row a vertex, with the forces of all laws and the pulls of all constraints. */
	void getNegativeGradient(double[][] negativeGradient) {
		for (int i = 0; i < graph.numberOfVertices; i++)
			Arrays.fill(negativeGradient[i], 0);
		for (ForceLaw law : forceLaws)
			law.apply(negativeGradient);
		for (Constraint constraint : constraints)
			constraint.apply(negativeGradient);
	}
}
