/*
 * Runs PrefuseWrapper.doLayout on a weighted four-cycle that starts near (105, 110). The output
 * must be four finite rows of two coordinates whose vertices moved more than 1 in total. A
 * gravitation of 0.001 must give a smaller mean distance from the origin than 0. A count of -1
 * must throw IllegalArgumentException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import weldaTix.PrefuseWrapper;

public class PrefuseWrapperTest {

	private static final int[][] EDGES = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 1 } };
	private static final double[][] START = { { 100, 100 }, { 110, 100 }, { 110, 110 }, { 100, 120 } };

	private double[][] layout(double gravitation) {
		return new PrefuseWrapper().doLayout(EDGES, START, new double[] { 2, 1, 1, 3 }, new double[] { 1, 2, 1, 1 }, 4, 40,
				gravitation, 10);
	}

	private static double meanDistanceFromOrigin(double[][] pos) {
		double sum = 0;
		for (double[] p : pos)
			sum += Math.hypot(p[0], p[1]);
		return sum / pos.length;
	}

	@Test
	public void laysOutAWeightedGraph() {
		double[][] pos = layout(0);
		assertEquals(4, pos.length);
		double moved = 0;
		for (int i = 0; i < 4; i++) {
			assertEquals(2, pos[i].length);
			assertTrue(Double.isFinite(pos[i][0]) && Double.isFinite(pos[i][1]));
			moved += Math.hypot(pos[i][0] - START[i][0], pos[i][1] - START[i][1]);
		}
		assertTrue(moved > 1);
	}

	@Test
	public void gravitationPullsTowardTheOrigin() {
		// Both runs start from the same positions and differ only in gravitation, so the smaller
		// mean distance is the only difference asserted.
		assertTrue(meanDistanceFromOrigin(layout(0.001)) < meanDistanceFromOrigin(layout(0)));
	}

	@Test(expected = IllegalArgumentException.class)
	public void negativeCountThrows() {
		new PrefuseWrapper().doLayout(EDGES, START, new double[] { 1 }, new double[] { 1 }, -1, 10, 0, 10);
	}
}
