/*
 * Places 40 vertices of size 10 at seeded random points in a 1000 square and applies
 * inverse-square repulsion exactly and with theta 0.5. Each vertex's error must stay within 3% of
 * the summed sizes of its exact pair pushes. The test sits in package jiggle so that it can call
 * apply, pairwiseRepulsion and borderDistance.
 */
package jiggle;

import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class BarnesHutTest {

	@Test
	public void barnesHutForcesComeNearTheExactOnes() {
		// Seed 7 places the vertices the same way on every run.
		Random random = new Random(7);
		Graph g = new Graph();
		for (int i = 0; i < 40; i++) {
			Vertex v = g.insertVertex();
			v.getCoords()[0] = random.nextDouble() * 1000;
			v.getCoords()[1] = random.nextDouble() * 1000;
			v.getSize()[0] = 10;
			v.getSize()[1] = 10;
		}
		VertexVertexRepulsionLaw exact = new InverseSquareVertexVertexRepulsionLaw(g, 50);
		VertexVertexRepulsionLaw approximate = new InverseSquareVertexVertexRepulsionLaw(g, 50);
		approximate.setBarnesHutTheta(0.5);
		double[][] exactForce = new double[40][2];
		double[][] approximateForce = new double[40][2];
		exact.apply(exactForce);
		approximate.apply(approximateForce);
		boolean approximated = false;
		for (int i = 0; i < 40; i++) {
			// The error is measured against the sizes of the vertex's pushes, which may cancel.
			double pushes = 0;
			// Radii of 5 match getRadius for size 10, so each term equals a push that apply sums.
			for (int j = 0; j < 40; j++) {
				if (j != i)
					pushes += exact.pairwiseRepulsion(ForceLaw.borderDistance(
							ForceLaw.distance(g.vertices[i].getCoords(), g.vertices[j].getCoords()), 5, 5));
			}
			double error = Math.hypot(exactForce[i][0] - approximateForce[i][0], exactForce[i][1] - approximateForce[i][1]);
			assertTrue(error <= 0.03 * pushes);
			// This flag makes the test fail if theta changed nothing, since zero error everywhere
			// would pass the bound.
			approximated |= error > 0;
		}
		assertTrue(approximated);
	}
}
