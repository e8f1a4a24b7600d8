package jiggle;

/**
 * Nonlinear conjugate gradients (Polak-Ribiere), restarted by Powell's test.
 */
public class ConjugateGradients extends FirstOrderOptimizationProcedure {

	/** A line search stops after this many trial steps. */
	private static final int MAX_TRIES = 60;

	/** A restart comes when |force . previous force| reaches this fraction of |force|^2. */
	private final double restartThreshold;

	private double[][] previousForce = null;
	private double[][] direction = null;
	/** The last line search's step times its slope: the next first trial expects as much. */
	private double stepTimesSlope = 0;

	public ConjugateGradients(Graph g, ForceModel fm, double accuracy, double restartThreshold) {
		super(g, fm, accuracy);
		this.restartThreshold = restartThreshold;
	}

	@Override
	public double improveGraph() {
		int n = graph.numberOfVertices;
		if (n == 0)
			return 0;
		double[][] force = getForce();
		double forceSquared = dot(force, force);
		boolean restart = previousForce == null || Math.abs(dot(force, previousForce)) >= restartThreshold * forceSquared;
		if (!restart) {
			double beta = (forceSquared - dot(force, previousForce)) / dot(previousForce, previousForce);
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < force[i].length; j++)
					direction[i][j] = force[i][j] + beta * direction[i][j];
			}
		}
		// A conjugate direction that does not go down the force is dropped for the force itself.
		if (restart || dot(force, direction) <= 0) {
			direction = new double[n][];
			for (int i = 0; i < n; i++)
				direction[i] = force[i].clone();
		}
		previousForce = force;
		double slope = dot(force, direction);
		if (slope > 0)
			force = lineSearch(slope);
		return Math.sqrt(dot(force, force) / n);
	}

	/**
	 * Moves the vertices along the direction until the force's component along it is down to
	 * accuracy of slope, its size at the start, and returns the force there.
	 */
	private double[][] lineSearch(double slope) {
		double below = 0;
		double above = Double.POSITIVE_INFINITY;
		double moved = 0;
		double t = stepTimesSlope / slope;
		// The first trial of all moves the vertices by 1 in root mean square.
		if (t <= 0)
			t = Math.sqrt(direction.length / dot(direction, direction));
		double[][] force;
		for (int tries = 1;; tries++) {
			for (int i = 0; i < direction.length; i++) {
				double[] x = graph.vertices[i].getCoords();
				for (int j = 0; j < x.length; j++)
					x[j] += (t - moved) * direction[i][j];
			}
			moved = t;
			force = getForce();
			double along = dot(force, direction);
			if (Math.abs(along) <= accuracy * slope || tries == MAX_TRIES)
				break;
			if (along > 0)
				below = t;
			else
				above = t;
			t = above == Double.POSITIVE_INFINITY ? 2 * t : (below + above) / 2;
		}
		stepTimesSlope = t * slope;
		return force;
	}

	private double[][] getForce() {
		double[][] force = new double[graph.numberOfVertices][graph.getDimensions()];
		forceModel.getNegativeGradient(force);
		return force;
	}

	private static double dot(double[][] a, double[][] b) {
		double sum = 0;
		for (int i = 0; i < a.length; i++) {
			for (int j = 0; j < a[i].length; j++)
				sum += a[i][j] * b[i][j];
		}
		return sum;
	}
}
