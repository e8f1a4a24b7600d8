import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JiggleWrapperTest {

	private final JiggleWrapper jw = new JiggleWrapper();

	/** A square with a tail, 1-based as JiggleWrapper takes it. */
	private static final int[][] EDGES = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 1 }, { 4, 5 } };

	/** nV rows of finite values, every edge near the preferred length and nearer than the farthest pair. */
	private static void assertLaidOut(double[][] pos, int nV, int[][] el) {
		assertEquals(nV, pos.length);
		double farthest = 0;
		for (int i = 0; i < nV; i++) {
			for (double x : pos[i])
				assertTrue(Double.isFinite(x));
			for (int j = 0; j < i; j++)
				farthest = Math.max(farthest, Math.hypot(pos[i][0] - pos[j][0], pos[i][1] - pos[j][1]));
		}
		for (int[] e : el) {
			double d = Math.hypot(pos[e[0] - 1][0] - pos[e[1] - 1][0], pos[e[0] - 1][1] - pos[e[1] - 1][1]);
			assertTrue("edge length " + d, d < farthest && d > 35 && d < 110);
		}
	}

	/** Two pairs start on the same point, as in main, and all vertices within the preferred length. */
	private static final double[][] START = { { 0, 0 }, { 0, 0 }, { 5, 5 }, { 5, 5 }, { -3, 1 } };

	@Test
	public void laysOutFromStartPositions() {
		assertLaidOut(jw.doLayout(EDGES, START, 5, 60, -1, 1, 1), 5, EDGES);
	}

	@Test
	public void eachVertexForceLaysOutAndOthersThrow() {
		for (int vertexForce = 1; vertexForce <= 3; vertexForce++)
			assertLaidOut(jw.doLayout(EDGES, START, 5, 60, 0.5, vertexForce, 2), 5, EDGES);
		try {
			jw.doLayout(EDGES, null, 5, 60, -1, 4, 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void negativeCountLaysOutAScrambledRing() {
		int[][] ring = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 4, 5 }, { 5, 6 }, { 6, 7 }, { 7, 1 } };
		assertLaidOut(jw.doLayout(null, null, -7, 80, -1, 1, 0), 7, ring);
	}
}
