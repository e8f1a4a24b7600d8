/*
 * Runs a prefuse force simulation with n-body repulsion, springs along edges, drag and an optional
 * pull toward the origin, then returns the final 2D positions. layoutPartion builds a fresh
 * simulator, turns weighted vertices into force items held in forceItems and weighted edges into
 * springs, runs the iterations while logging displacement and energy on every 100th, and reads
 * locations back by vertex id. scale normalises weight arrays to mean 1; getDisplacement and
 * calculatEnergy only feed the log.
 */
package weldaTix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import prefuse.util.force.DragForce;
import prefuse.util.force.ForceItem;
import prefuse.util.force.ForceSimulator;
import prefuse.util.force.NBodyForce;
import prefuse.util.force.Spring;
import prefuse.util.force.SpringForce;

public class ForceDirectedLayout {

    private static final float DEFAULT_SPRING_COEFFICIENT = 0.0001f;
    private static final float DEFAULT_SPRING_LENGTH = 50f;
    private static final float DEFAULT_MASS = 3.0f;

    public static final float MIN_SPRING_RATIO = 1.0E-8f;
    public static final float MAX_SPRING_RATIO = 1.0E8f;

    /**
     * Fixed seed, so vertices without a start position get the same random placement on every run.
     */
    private final Random rg = new Random(42);

    /**
     * Maps a vertex id to its force item; replaced by an empty map each time createForceSimulator
     * runs.
     */
    Map<Integer, ForceItem> forceItems;

    /**
     * Stays 1 in the code shown, so the community scaling in layoutPartion leaves spring
     * coefficients unchanged.
     */
    private float sqrtSpringRatio = 1f;

    /**
     * Creates a standard ForceSimulator
     * 
     * @param gravitationForce
     *            The strength of the attractor force. If the number is
     *            positive, there is an attractive force to the centre of mass.
     */
    private ForceSimulator createForceSimulator(float gravitationForce) {
        ForceSimulator forceSimulator = new ForceSimulator();

        forceSimulator.addForce(new NBodyForce());
        forceSimulator.addForce(new SpringForce());
        forceSimulator.addForce(new DragForce());

        // A gravitation of zero or below adds no centre force.
        if (gravitationForce > 0) {
            forceSimulator.addForce(new CenterForce(gravitationForce));
        }

        forceSimulator.clear();

        forceItems = new HashMap<Integer, ForceItem>();
        return forceSimulator;
    }

    public void layoutPartion(boolean logThermalization) {}

    /**
     * Runs the layout algorithm of a portion of the graph (i.e a vertex subset).
     * 
     * @param vertices
     *            the vertices of the whole graph
     * @param vertexWeights
     *            the weights of the vertices
     * @param positions
     *            the positions of the vertices
     * @param edges
     *            the edges (an EL with 0 based indices "from -> <- to"
     * @param edgesWeights
     *            the edge weights
     */
    public float[][] layoutPartion(int[] vertices, float[] vertexWeights, float[][] positions, int[][] edges, float[] edgesWeights, int[] communities,
            boolean fastInitialSteps, int iterations, float gravitation, int steps) {

        float[][] positionsNew = new float[positions.length][];

        ForceSimulator forceSimulator = createForceSimulator(gravitation);
        // Rescales the caller's array in place, so the weights passed in come back divided by
        // their mean.
        vertexWeights = scale(vertexWeights);

        for (int i = 0; i < vertices.length; i++) {

            // Add the vertex
            int v = vertices[i];
            // A vertex id listed twice reuses one item, which is then added to the simulator
            // again.
            if (!forceItems.containsKey(v)) {
                forceItems.put(v, new ForceItem());
            }
            ForceItem fitem = forceItems.get(v);
            // Mass is 3 times the scaled weight; a weight equal to the mean gives mass 3.
            fitem.mass = DEFAULT_MASS * vertexWeights[i];

            // Add the (initial) position
            float[] position = positions[i];
            if (position == null) {
                // Without a start position the vertex lands in [0, 1) on each axis.
                fitem.location[0] = rg.nextFloat();
                fitem.location[1] = rg.nextFloat();
            } else {
                fitem.location[0] = position[0];
                fitem.location[1] = position[1];
            }

            forceSimulator.addItem(fitem);
        }

        edgesWeights = scale(edgesWeights);

        // edges holds source ids in row 0 and target ids in row 1, both 0-based vertex ids that
        // must appear in vertices.
        for (int i = 0; i < edges[0].length; i++) {
            int from = edges[0][i];
            int to = edges[1][i];
            ForceItem f1 = forceItems.get(from);
            ForceItem f2 = forceItems.get(to);
            // Default
            float springCoef = (edgesWeights == null ? 1 : edgesWeights[i]);

            // Try to preserve it within a community
            if (communities != null) {

                // communities is indexed by vertex id: edges across communities are divided by
                // sqrtSpringRatio and edges inside one are multiplied by it.
                if (communities[from] != communities[to]) {
                    springCoef = (1f / sqrtSpringRatio) * springCoef;
                } else {
                    springCoef = (sqrtSpringRatio) * springCoef;
                }
            }
            // An edge of scaled weight 2 becomes a spring of coefficient 0.0002 with rest length
            // 50.
            forceSimulator.addSpring(f1, f2, springCoef * DEFAULT_SPRING_COEFFICIENT, DEFAULT_SPRING_LENGTH);
        }

        long start = System.currentTimeMillis();
        for (double i = 0; i < iterations; i++) {
            forceSimulator.runSimulator(steps);

            // Only every 100 steps
            if (i % 100 == 0) {
                long startT = System.currentTimeMillis();
                double[] engery = calculatEnergy(forceSimulator);

                System.err.println((i) + "  / " + iterations + " " + getDisplacement(forceSimulator.getItems())
                + " Energy " + engery[0] + " " + engery[1]
                + " tcalc " + (System.currentTimeMillis() - startT) + " time per iteration "
                        + (System.currentTimeMillis() - start) / ((float) i)
                );
            }
        }
        for (int i = 0; i < vertices.length; i++) {
            ForceItem fitem = forceItems.get(vertices[i]);
            // Results are stored at the vertex id, not the loop index, so ids must be below
            // positions.length; slots for ids not in vertices stay null.
            positionsNew[vertices[i]] = new float[] { fitem.location[0], fitem.location[1] };
        }

        return positionsNew;
    }

    /**
     * Rescale so the average is 1.
     */
    private float[] scale(float[] vals) {
        // A null array passes through as null, as the edge weights do when none are given.
        if (vals == null)
            return null;

        // Every value is divided by the mean, e.g. {1, 3} has mean 2 and becomes {0.5, 1.5}.
        float avg = 0;
        for (float f : vals) {
            avg += f;
        }

        avg = avg / vals.length;

        System.err.println(avg);

        float std = 0;
        for (float f : vals) {
            std += (f - avg) * (f - avg);
        }
        std = std / vals.length;
        std = (float) Math.sqrt(std);

        for (int i = 0; i < vals.length; i++) {
            if (std > 0.00001) {
                vals[i] = (vals[i]) / (avg);
            } else {
                vals[i] = (vals[i]) / (avg);
            }
        }

        return vals;
    }

    /**
     * Root mean square of how far each item moved from plocation to location; moves of 3 and 4
     * give sqrt((9 + 16) / 2), about 3.54. With no items the result is NaN.
     */
    private double getDisplacement(Iterator<ForceItem> iter) {
        double dist = 0;
        double num = 0;
        while (iter.hasNext()) {
            ForceItem node = iter.next();
            float oldX = node.plocation[0];
            float oldY = node.plocation[1];
            float newX = node.location[0];
            float newY = node.location[1];
            dist += (oldX - newX) * (oldX - newX) + (oldY - newY) * (oldY - newY);
            num++;
        }

        return Math.sqrt(dist / (num));

    }

    private double[] calculatEnergy(ForceSimulator forceSimulator) {

        double gravitationEnergy = 0;
        double springEngergy = 0;

        // A first pass over the items only counts them, so the arrays can be sized before the
        // second pass fills them.
        ArrayList itemsAll = new ArrayList();
        forceSimulator.getItems().forEachRemaining(itemsAll::add);
        double[] xPos = new double[itemsAll.size()];
        double[] yPos = new double[itemsAll.size()];
        double[] masses = new double[itemsAll.size()];
        int c = 0;
        Iterator<ForceItem> items = forceSimulator.getItems();
        while (items.hasNext()) {
            ForceItem item = items.next();
            xPos[c] = item.location[0];
            yPos[c] = item.location[1];
            masses[c] = item.mass;
            c++;
        }

        for (int i = 0; i < yPos.length; i++) {
            for (int j = i + 1; j < yPos.length; j++) {
                double dx = xPos[i] - xPos[j];
                double dy = yPos[i] - yPos[j];
                // Sums mass products over distance for every unordered pair; with positive masses,
                // two items at the same spot make this term infinite.
                gravitationEnergy += masses[i] * masses[j] / Math.sqrt(dx * dx + dy * dy);
            }
        }

        Iterator<Spring> springs = forceSimulator.getSprings();
        while (springs.hasNext()) {

            Spring s = springs.next();
            ForceItem item1 = s.item1;
            ForceItem item2 = s.item2;
            float x1 = item1.location[0];
            float y1 = item1.location[1];
            float x2 = item2.location[0];
            float y2 = item2.location[1];
            float dx = x2 - x1;
            float dy = y2 - y1;
            float r = (float) Math.sqrt(dx * dx + dy * dy);
            float d = (r - s.length);
            float coeff = s.coeff;
            // Spring energy is coeff / 2 times the squared stretch; coeff 0.0001, length 50 and
            // distance 60 give 0.00005 * 100 = 0.005.
            springEngergy += (coeff / 2.0f) * (d * d);
        }

        return new double[] { gravitationEnergy, springEngergy };
    }

}
