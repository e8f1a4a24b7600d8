/*
 * Adapts 1-based edge lists and double arrays from the caller into the 0-based float inputs of
 * ForceDirectedLayout.layoutPartion, with no communities, and copies the resulting positions back
 * as doubles. main runs it on a five-vertex cycle with repeated start points.
 */
package weldaTix;

public class PrefuseWrapper {

    public static String version() {
        return "12 Bug in Vertex Weights";
    }

    public double[][] doLayout(int[][] el, double[][] startPos, double[] eWeights, double[] vWeights, int nV, int iter, double gravitation, int steps) {

        // Reads the first entry of both weight arrays, so each must hold at least one value.
        System.err.println("Java:: Starting layout... eWeights=" + eWeights[0] + " vWeight" + vWeights[0]);
        long start = System.currentTimeMillis();

        // Zero vertices is allowed; only a negative count is rejected.
        if (nV < 0) {
            throw new IllegalArgumentException("The number of vertices must be larger than 0");
        }

        ForceDirectedLayout fl = new ForceDirectedLayout();
        // Prepare the input

        // 0. Vertice indices
        int[] vertices = new int[nV];
        float[] vertexWeights = new float[nV];
        // startPos must have at least nV rows, since the loop reads startPos[i] for every vertex.
        float[][] pos = new float[startPos.length][2];
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = i;
            // A one-entry weight array means uniform weights of 1; otherwise a vertex weight below
            // 1e-15, including zero or a negative value, is replaced by 1.
            if (vWeights.length <= 1) {
                vertexWeights[i] = 1;
            } else {
                if (vWeights[i] < 0.000000000000001) {
                    vertexWeights[i] = 1;
                } else {
                    vertexWeights[i] = (float) vWeights[i];
                }
            }
            pos[i][0] = (float) startPos[i][0];
            pos[i][1] = (float) startPos[i][1];
        }

        // 1. Communities
        int[] communities = null;

        // 2. The edge weights
        float[] edgesWeights = new float[el.length];

        // 3. The edges
        int[][] edges = new int[2][el.length];
        for (int i = 0; i < el.length; i++) {
            // Edge ends are shifted from 1-based to 0-based ids.
            edges[0][i] = el[i][0] - 1;
            edges[1][i] = el[i][1] - 1;

            // Edge weights follow the one-entry rule too, but small or negative values are kept as
            // given.
            if (eWeights.length <= 1) {
                edgesWeights[i] = 1;
            } else {
                edgesWeights[i] = (float) eWeights[i];
            }

        }

        boolean fastInitialSteps = false;
        float[][] newPos = fl.layoutPartion(vertices, vertexWeights, pos, edges, edgesWeights, communities, fastInitialSteps, iter, (float) gravitation, steps);

        double[][] ret = new double[nV][];
        for (int i = 0; i < nV; i++) {
            // newPos is indexed by vertex id, which here equals i.
            ret[i] = new double[] { newPos[i][0], newPos[i][1] };
        }

        System.err.println("Finishing layout took : " + (System.currentTimeMillis() - start));
        return ret;
    }

    public static void main(String args[]) {
        PrefuseWrapper pw = new PrefuseWrapper();
        int[][] el = { { 1, 2 }, { 2, 3 }, { 1, 3 } };
        double[][] startPos = { { -1, 2 }, { 2.1, 3.1 }, { 1, 3.1 } };

        el = new int[][] { { 1, 2 }, { 1, 5 }, { 2, 3 }, { 3, 4 }, { 4, 5 } };
        startPos = new double[][] { { -21.42257, 42.482446 }, { -21.42257, 42.482446 }, { 48.01976, -4.248736 }, { 48.01976, -4.248736 },
                { -26.81026, -38.049657 } };

        long start = System.currentTimeMillis();
        pw.doLayout(el, startPos, new double[] { 42, 1, 1, 1, 1 }, new double[] { 1, 3, 4, 1, 1 }, 5, 12, 0.0001, 10);
        System.err.println(System.currentTimeMillis() - start);
    }
    
}
