import jiggle.Graph;
import jiggle.Vertex;

public class Cycle extends Graph {
	public Cycle(int n){
		initialize(n);
	}
	
	private void initialize(int n)
	{
		// Vertex i is joined to i+1 and the last to the first, e.g. n=4 gives 4 edges.
		Vertex[] vertices = new Vertex[n];
		for (int i=0;i<n;i++)
			vertices[i] = insertVertex();
		
		for (int i=0;i<n;i++)
			insertEdge(vertices[i],vertices[(i+1)%n]);
	}	
}
