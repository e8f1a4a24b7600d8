/*
 * Checks FastSum on three items in communities 1, 2, 1, with community 1 expected at index 0:
 * simple must add values 1 and 4 into 5, and condensedSum must give the two rows asserted.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class FastSumTest {

	@Test
	public void condensedSumSumsByCommunity() {
		double[][] x = { { 1.1, 0, 1.2 }, { 0, 1, 0 }, { 1.2, 0, 0 } };
		double[][] sums = new FastSum().condensedSum(new int[] { 1, 2, 1 }, x);
		assertArrayEquals(new double[] { 2.3, 0 }, sums[0], 1e-9);
		assertArrayEquals(new double[] { 0, 1 }, sums[1], 1e-9);
	}

	@Test
	public void simpleAddsEachValueOnceToItsCommunity() {
		double[] sums = new FastSum().simple(new int[] { 1, 2, 1 }, new double[] { 1, 2, 4 });
		assertArrayEquals(new double[] { 5, 2 }, sums, 1e-9);
	}
}
