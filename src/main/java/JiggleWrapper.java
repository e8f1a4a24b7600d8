/*
 * Builds a jiggle graph from a 1-based edge list or as a cycle, then sets up springs, a chosen
 * vertex repulsion law and an optional projection constraint, and runs conjugate-gradient steps on
 * it. doLayout places vertices from the given start positions or through scramble, calls
 * improveGraph iter times, and returns each vertex's coordinate array. main runs it on a
 * five-vertex cycle whose start positions repeat in pairs.
 */
import java.util.HashSet;
import java.util.Set;

import jiggle.ConjugateGradients;
import jiggle.FirstOrderOptimizationProcedure;
import jiggle.ForceModel;
import jiggle.Graph;
import jiggle.HybridVertexVertexRepulsionLaw;
import jiggle.InverseSquareVertexVertexRepulsionLaw;
import jiggle.InverseVertexVertexRepulsionLaw;
import jiggle.ProjectionConstraint;
import jiggle.ProjectionConstraintSquare;
import jiggle.QuadraticSpringLaw;
import jiggle.SpringLaw;
import jiggle.VertexVertexRepulsionLaw;

/**
 * A wrapper for calling the jiggling package.
 */
public class JiggleWrapper {

    public static String version() {
        return "21 New Projection Constain";
    }

    public double[][] doLayout( int[][] el, double[][] startPos, int nV, int iter, double bhTheta, int vertexForce, int constrain) {

        System.err.println("Starting layout in Java...");
        long start = System.currentTimeMillis();
        // Standard parameter
        double k = 50;

        Graph g = null;

        // A negative vertex count selects a cycle of |nV| vertices and ignores el; otherwise el
        // holds 1-based vertex pairs.
        if (nV < 0) {
            nV *= -1;
            g = new Cycle(nV);
        } else {
            g = new RGraph(el, nV);
        }

        // Every vertex gets a size of 10 by 10.
        for (int i = 0; i < nV; i++) {
            double[] size = g.vertices[i].getSize();
            size[0] = 10;
            size[1] = 10;
        }

        ForceModel fm = new ForceModel(g);
        SpringLaw springLaw = new QuadraticSpringLaw(g, k);
        VertexVertexRepulsionLaw vvRepulsionLaw = null;

        // Select the vertex force
        if (vertexForce == 1) {
            vvRepulsionLaw = new InverseSquareVertexVertexRepulsionLaw(g, k);
        } else if (vertexForce == 2) {
            vvRepulsionLaw = new InverseVertexVertexRepulsionLaw(g, k);
        } else if (vertexForce == 3) {
            vvRepulsionLaw = new HybridVertexVertexRepulsionLaw(g, k);
        } else {
            throw new IllegalArgumentException("Invalid force ");
        }

        System.err.println("Using Vertex Forces " + vvRepulsionLaw.getClass().getSimpleName());

        // A negative theta leaves the law's own setting untouched, as main does with -0.9.
        if (bhTheta >= 0)
            vvRepulsionLaw.setBarnesHutTheta(bhTheta);

        fm.addForceLaw(springLaw);
        fm.addForceLaw(vvRepulsionLaw);

        // Add a projection constraint
        // 1 = simple constraint
        // 2 = quadratic constraint
        if (constrain == 1) {
            fm.addConstraint(new ProjectionConstraint(g, 2));
            System.err.println("Adding simple Projection Constrains");
        } else if (constrain == 2) {
            fm.addConstraint(new ProjectionConstraintSquare(g, 2));
            System.err.println("Adding simple Projection Constrains Squared");
        }

        FirstOrderOptimizationProcedure opt = new ConjugateGradients(g, fm, 0.5, 0.2);

        if (startPos != null) {
            Set<Double> startX = new HashSet<Double>(nV);
            for (int i = 0; i < nV; i++) {
                double[] coords = g.vertices[i].getCoords();
                // Ensure that all x values are different
                boolean added = false;
                double test;
                do {
                    test = startPos[i][0] + Math.random() * 0.00001;
                    added = startX.add(test * 10000000000.0);
                } while (!added);
                coords[0] = test;
                // Only the first two coordinates are taken from startPos.
                coords[1] = startPos[i][1];
            }
        } else {
            // random, centred initial positions
            scramble(g);
        }

        for (int i = 0; i < iter; i++) {
            double d = opt.improveGraph();
            // Logs the step result only for the last nine iterations, where i > iter - 10; with
            // iter 12 that is i = 3 to 11.
            if ((iter - i) < 10) {
                System.err.println(iter + "  " + d);
            }
        }

        double[][] ret = new double[nV][];
        for (int i = 0; i < nV; i++) {
            ret[i] = g.vertices[i].getCoords();
        }

        System.err.println("Finishing layout took : " + (System.currentTimeMillis() - start));
        return ret;
    }

    /**
     * Draws every coordinate uniformly in [0, 100), then shifts x and y so their means sit at (50,
     * 50); e.g. x values 20 and 40 have mean 30 and move by 20 to 40 and 60. Needs at least two
     * dimensions.
     */
    void scramble(Graph graph) {
        int n = graph.numberOfVertices;
        double w = 100;
        double h = 100;
        int d = graph.getDimensions();
        for (int i = 0; i < n; i++) {
            double[] coords = graph.vertices[i].getCoords();
            for (int j = 0; j < d; j++) {
                coords[j] = Math.random() * w;
            }
        }

        double sumX = 0.0;
        double sumY = 0.0;
        for (int i = 0; i < n; i++) {
            double[] coords = graph.vertices[i].getCoords();
            sumX += coords[0];
            sumY += coords[1];
        }

        for (int i = 0; i < n; i++) {
            // Centre x and y
            double[] coords = graph.vertices[i].getCoords();
            coords[0] += (w / 2) - (sumX / n);
            coords[1] += (h / 2) - (sumY / n);
        }
    }

    public static void main(String args[]) {
        JiggleWrapper jw = new JiggleWrapper();
        int[][] el = { { 1, 2 }, { 2, 3 }, { 1, 3 } };
        double[][] startPos = { { -1, 2 }, { 2.1, 3.1 }, { 1, 3.1 } };

        el = new int[][] { { 1, 2 }, { 1, 5 }, { 2, 3 }, { 3, 4 }, { 4, 5 } };
        startPos = new double[][] { { -21.42257, 42.482446 }, { -21.42257, 42.482446 }, { 48.01976, -4.248736 }, { 48.01976, -4.248736 },
                { -26.81026, -38.049657 } };

        long start = System.currentTimeMillis();
        jw.doLayout(el, startPos, 5, 12, -0.9, 1, 1);
        System.err.println(System.currentTimeMillis() - start);
    }
}
