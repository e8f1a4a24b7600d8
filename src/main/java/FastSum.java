/**
 * Aggregates per-item values into per-community totals, where coms[i] is the 1-based community
 * label of item i; condensedSum folds a square matrix into a community-by-community matrix, and
 * simple folds a vector.
 */
public class FastSum {
    public static String version() {
        return "3";
    }

    public final double[][] condensedSum(int coms[], double[][] X) {

        int max = -1;

        for (int c : coms) {
            max = Math.max(max, c);
        }

        // Sized by the largest label, so labels must run from 1 to max; with coms {1,2,1} and the
        // matrix in main, ret becomes {{2.3,0},{0,1}}.
        double[][] ret = new double[max][max];
        for (int i = 0; i < X.length; i++) {
            for (int j = i; j < X.length; j++) {
                int comI = coms[i] - 1;
                int comJ = coms[j] - 1;
                // Only the upper triangle j >= i of X is read, and each sum lands in the upper
                // triangle of ret.
                if (comI < comJ) {
                    ret[comI][comJ] += X[i][j];
                } else {
                    ret[comJ][comI] += X[i][j];
                }
            }
        }
        return ret;
    }

    public double[] simple(int coms[], double[] X) {
        int max = -1;
        for (int c : coms) {
            max = Math.max(max, c);
        }

        double[] ret = new double[max];
        for (int i = 0; i < X.length; i++) {
            ret[coms[i] - 1] += X[i];
        }
        return ret;
    }

    public static void main(String args[]) {
        int coms[] = new int[] { 1, 2, 1 };

        double ad[][] = new double[][] { { 1.1, 0, 1.2 }, { 0, 1, 0 }, { 1.2, 0, 0 } };

        FastSum fs = new FastSum();
        long start = System.currentTimeMillis();
        fs.condensedSum(coms, ad);
        System.out.println((System.currentTimeMillis() - start) + " msec.");
    }
}
