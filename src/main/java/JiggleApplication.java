/**
 * Command-line entry point that opens a JiggleFrame and keeps it in f.
 */
public class JiggleApplication {

	static JiggleFrame f = null;

	public static void main(String args[]) {
		f = new JiggleFrame();
	}

}
