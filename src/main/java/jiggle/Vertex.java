package jiggle;

/**
 * A vertex: its coordinates and its size along each dimension, both zero at first.
 */
public class Vertex {

	/** The vertex's position in its graph's vertices array. */
	final int index;

	private final double[] coords;
	private final double[] size;

	Vertex(int d, int index) {
		this.index = index;
		coords = new double[d];
		size = new double[d];
	}

	public double[] getCoords() {
		return coords;
	}

	public double[] getSize() {
		return size;
	}

	/** Half of the vertex's largest size. */
	double getRadius() {
		double max = 0;
		for (double s : size)
			max = Math.max(max, s);
		return max / 2;
	}
}
