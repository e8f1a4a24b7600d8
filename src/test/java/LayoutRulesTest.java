/*
 * Checks that the graph makers give their vertex and edge counts, and that both projection
 * constraints flatten a three-dimensional tree onto two dimensions without collapsing it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jiggle.ConjugateGradients;
import jiggle.Constraint;
import jiggle.ForceModel;
import jiggle.Graph;
import jiggle.InverseSquareVertexVertexRepulsionLaw;
import jiggle.ProjectionConstraint;
import jiggle.ProjectionConstraintSquare;
import jiggle.QuadraticSpringLaw;

public class LayoutRulesTest {

	@Test
	public void graphMakersGiveTheirCounts() {
		Graph rGraph = new RGraph(new int[][] { { 1, 2 }, { 2, 3 } }, 4);
		assertEquals(4, rGraph.numberOfVertices);
		assertEquals(2, rGraph.numberOfEdges);
		Graph cycle = new Cycle(5);
		assertEquals(5, cycle.numberOfVertices);
		assertEquals(5, cycle.numberOfEdges);
		// The cycle's last edge runs from vertex 4 back to vertex 0, from (4+1)%5 in Cycle.
		assertEquals(cycle.vertices[0], cycle.edges[4].getTo());
		Graph tree = new CompleteBinaryTree(3);
		assertEquals(7, tree.numberOfVertices);
		assertEquals(6, tree.numberOfEdges);
		assertEquals(2, tree.vertices[6].getCoords().length);
		// A second argument of 3 gives vertices three coordinates, against two with one argument.
		assertEquals(3, new CompleteBinaryTree(3, 3).vertices[0].getCoords().length);
	}

	@Test
	public void projectionConstraintsFlattenTheThirdCoordinate() {
		for (int square = 0; square < 2; square++) {
			// The same setup runs once with each constraint kind.
			Graph g = new CompleteBinaryTree(4, 3);
			for (int i = 0; i < g.numberOfVertices; i++) {
				for (int j = 0; j < 3; j++)
					g.vertices[i].getCoords()[j] = (i * 37 + j * 71) % 100;
			}
			ForceModel fm = new ForceModel(g);
			fm.addForceLaw(new QuadraticSpringLaw(g, 50));
			fm.addForceLaw(new InverseSquareVertexVertexRepulsionLaw(g, 50));
			Constraint c = square == 1 ? new ProjectionConstraintSquare(g, 2) : new ProjectionConstraint(g, 2);
			fm.addConstraint(c);
			ConjugateGradients cg = new ConjugateGradients(g, fm, 0.5, 0.2);
			for (int step = 0; step < 300; step++)
				cg.improveGraph();
			// After 300 steps every third coordinate must be within 0.01 of 0.
			for (int i = 0; i < g.numberOfVertices; i++)
				assertEquals(0, g.vertices[i].getCoords()[2], 0.01);
			// Vertices 0 and 14 start 107 apart in the first two coordinates and must end more
			// than 50 apart, so the flattening did not collapse the layout.
			assertTrue(Math.abs(g.vertices[0].getCoords()[0] - g.vertices[14].getCoords()[0])
					+ Math.abs(g.vertices[0].getCoords()[1] - g.vertices[14].getCoords()[1]) > 50);
		}
	}
}
