/*
 * Drives the window through its action handler, building events whose source is a button as a
 * click would. A three-level tree must have 7 vertices and 6 edges, and a vertex must move during
 * half a second of layout. An empty size must leave the graph unchanged and give the whole-number
 * message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;

import org.junit.Test;

import jiggle.Graph;

/** Needs a display: run under xvfb-run, as .ci/run does. */
public class JiggleFrameTest {

	private static void click(JiggleFrame f, Object button) {
		f.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	@Test
	public void makesATreeAndLaysItOut() throws Exception {
		JiggleApplication.main(new String[0]);
		JiggleFrame f = JiggleApplication.f;
		try {
			f.graphChoice.select("Complete binary tree");
			f.sizeField.setText("3");
			click(f, f.makeButton);
			Graph g = f.graph;
			assertEquals(7, g.numberOfVertices);
			assertEquals(6, g.numberOfEdges);
			// The coordinates are cloned because getCoords returns the live array that the layout
			// moves.
			double[] before = g.vertices[3].getCoords().clone();
			click(f, f.runButton);
			// The sleep lets the layout thread take steps, and the next click stops it.
			Thread.sleep(500);
			click(f, f.runButton);
			assertNotEquals(before[0], g.vertices[3].getCoords()[0], 1e-6);

			f.sizeField.setText("");
			click(f, f.makeButton);
			assertSame(g, f.graph);
			assertTrue(f.messageLabel.getText().contains("whole number"));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void appletOpensTheWindow() {
		JiggleApplet applet = new JiggleApplet();
		applet.init();
		assertTrue(applet.f.isVisible());
		applet.f.dispose();
	}
}
