package jiggle;

/**
 * Each edge pulls its two ends together.
 */
public abstract class SpringLaw extends ForceLaw {

	protected SpringLaw(Graph g, double k) {
		super(g, k);
	}

	/** The pull between the ends of an edge whose borders are d apart. */
	protected abstract double springAttraction(double d);

	@Override
	void apply(double[][] negativeGradient) {
		for (int i = 0; i < graph.numberOfEdges; i++) {
			Vertex from = graph.edges[i].getFrom();
			Vertex to = graph.edges[i].getTo();
			double[] a = from.getCoords();
			double[] b = to.getCoords();
			double c = distance(a, b);
			double pull = springAttraction(borderDistance(c, from.getRadius(), to.getRadius()));
			push(negativeGradient[from.index], a, b, c, -pull);
			push(negativeGradient[to.index], b, a, c, -pull);
		}
	}
}
