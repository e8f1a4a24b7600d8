/*
 * Shows a window where the user makes a cycle or tree from a typed size and watches it laid out
 * live. makeGraph builds the graph, passes it to JiggleWrapper's scramble, and joins a quadratic
 * spring and inverse-square repulsion, both at preferred length 50, under a conjugate-gradients
 * optimiser. The start button launches a thread that steps that optimiser every 20 ms and
 * repaints, while the canvas draws the shared graph field. The loop runs only while layoutThread
 * still names its thread.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jiggle.ConjugateGradients;
import jiggle.Edge;
import jiggle.FirstOrderOptimizationProcedure;
import jiggle.ForceModel;
import jiggle.Graph;
import jiggle.InverseSquareVertexVertexRepulsionLaw;
import jiggle.QuadraticSpringLaw;

/**
 * A window in which a user makes a cycle or a complete binary tree and watches the layout untangle it.
 */
public class JiggleFrame extends Frame implements ActionListener {

	public static final long serialVersionUID = 1L;

	Choice graphChoice = new Choice();
	TextField sizeField = new TextField("10", 5);
	Button makeButton = new Button("Make graph");
	Button runButton = new Button("Start layout");
	Label messageLabel = new Label("Pick a graph and its size: a cycle's vertices, a tree's levels.");
	Canvas canvas = new GraphCanvas();

	/**
	 * These are written on the event thread and read by the layout thread and by paint, so they
	 * are volatile; each reader copies the field into a local once per pass.
	 */
	volatile Graph graph = null;
	volatile FirstOrderOptimizationProcedure opt = null;
	/**
	 * A loop keeps going only while this still names its own thread, so setting it to null or to a
	 * new thread ends the old loop.
	 */
	volatile Thread layoutThread = null;

	public JiggleFrame() {
		super("Jiggle");
		graphChoice.add("Cycle");
		graphChoice.add("Complete binary tree");
		makeButton.addActionListener(this);
		runButton.addActionListener(this);
		Panel controls = new Panel();
		controls.add(graphChoice);
		controls.add(sizeField);
		controls.add(makeButton);
		controls.add(runButton);
		add(controls, BorderLayout.NORTH);
		add(canvas, BorderLayout.CENTER);
		add(messageLabel, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Clearing it first lets a running layout loop end instead of stepping a disposed
				// window.
				layoutThread = null;
				dispose();
			}
		});
		setSize(600, 600);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == makeButton) {
			makeGraph();
		} else if (layoutThread == null) {
			layoutThread = new Thread(this::runLayout);
			// As a daemon, a running layout does not keep the JVM alive.
			layoutThread.setDaemon(true);
			layoutThread.start();
			runButton.setLabel("Stop layout");
		} else {
			// The thread is not interrupted: it sees the change at its next check, after at most
			// one more step and sleep.
			layoutThread = null;
			runButton.setLabel("Start layout");
		}
	}

	private void makeGraph() {
		int n;
		try {
			n = Integer.parseInt(sizeField.getText().trim());
		} catch (NumberFormatException ex) {
			// A blank or non-numeric size becomes 0, so it gets the same message as 0 or -3.
			n = 0;
		}
		if (n <= 0) {
			messageLabel.setText("The size must be a whole number above 0.");
			return;
		}
		// Index 0 is the cycle, where n is its vertex count; otherwise n is the tree's levels,
		// e.g. 3 gives 7 vertices.
		Graph g = graphChoice.getSelectedIndex() == 0 ? new Cycle(n) : new CompleteBinaryTree(n);
		new JiggleWrapper().scramble(g);
		double k = 50;
		ForceModel fm = new ForceModel(g);
		fm.addForceLaw(new QuadraticSpringLaw(g, k));
		fm.addForceLaw(new InverseSquareVertexVertexRepulsionLaw(g, k));
		opt = new ConjugateGradients(g, fm, 0.5, 0.2);
		// The graph is assigned only after a valid size, so a bad size keeps the old graph and
		// optimiser.
		graph = g;
		messageLabel.setText(graphChoice.getSelectedItem() + ": " + g.numberOfVertices + " vertices, " + g.numberOfEdges + " edges.");
		canvas.repaint();
	}

	/** Steps the layout and repaints until it is stopped or the window closes. */
	private void runLayout() {
		Thread me = Thread.currentThread();
		while (layoutThread == me) {
			FirstOrderOptimizationProcedure o = opt;
			if (o != null)
				o.improveGraph();
			canvas.repaint();
			try {
				Thread.sleep(20);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}

	/** Draws the edges as lines and the vertices as small squares, scaled to fit. */
	private class GraphCanvas extends Canvas {

		public static final long serialVersionUID = 1L;

		private static final int MARGIN = 10;

		private double minX, minY, scale;

		@Override
		public void paint(Graphics gr) {
			Graph g = graph;
			if (g == null || g.numberOfVertices == 0)
				return;
			// These are fields because x and y read them, so they must be set before any drawing
			// call.
			minX = Double.MAX_VALUE;
			minY = Double.MAX_VALUE;
			double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
			for (int i = 0; i < g.numberOfVertices; i++) {
				double[] c = g.vertices[i].getCoords();
				minX = Math.min(minX, c[0]);
				maxX = Math.max(maxX, c[0]);
				minY = Math.min(minY, c[1]);
				maxY = Math.max(maxY, c[1]);
			}
			// Taking the smaller fit keeps the drawing inside both margins; e.g. extents 200 by
			// 100 on a 400 by 300 canvas give min(380/200, 280/100) = 1.9. The 1e-9 floor stops a
			// lone vertex or a straight line from dividing by zero.
			scale = Math.min((getWidth() - 2 * MARGIN) / Math.max(maxX - minX, 1e-9),
					(getHeight() - 2 * MARGIN) / Math.max(maxY - minY, 1e-9));
			for (int i = 0; i < g.numberOfEdges; i++) {
				Edge e = g.edges[i];
				double[] a = e.getFrom().getCoords();
				double[] b = e.getTo().getCoords();
				gr.drawLine(x(a), y(a), x(b), y(b));
			}
			for (int i = 0; i < g.numberOfVertices; i++) {
				double[] c = g.vertices[i].getCoords();
				// The 6 by 6 square is centred on the vertex's point.
				gr.fillRect(x(c) - 3, y(c) - 3, 6, 6);
			}
		}

		private int x(double[] c) {
			return MARGIN + (int) ((c[0] - minX) * scale);
		}

		private int y(double[] c) {
			return MARGIN + (int) ((c[1] - minY) * scale);
		}
	}
}
