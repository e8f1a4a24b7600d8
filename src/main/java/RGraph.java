/*
 * Graph of n vertices with one edge per 1-based vertex pair in es.
 */
import jiggle.Graph;
import jiggle.Vertex;

public class RGraph extends Graph {
	public RGraph(int[][] es, int n){
		initialize(es,n);
	}
	
	private void initialize(int[][] es,int n)
	{
		Vertex[] vertices = new Vertex[n];
		for (int i=0;i<n;i++)
			vertices[i] = insertVertex();
		
		for (int i=0;i<es.length;i++){
			// Each label must be in 1..n.
			insertEdge(vertices[es[i][0]-1],vertices[es[i][1]-1]);
		}
	}	
}
