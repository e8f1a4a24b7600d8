import jiggle.Graph;
import jiggle.Vertex;

public class CompleteBinaryTree extends Graph {
	public CompleteBinaryTree(int h){
		initialize(h);
	}
	
	public CompleteBinaryTree(int h,int d){
		super(d);
		initialize(h);
	}

	
	private void initialize(int h)
	{
		// A tree of h levels holds 2^h-1 vertices, e.g. h=3 gives 7; h=0 gives no vertices and no
		// edges.
		int twoToTheHMinusOne = (int)Math.pow(2,h)-1;
		Vertex[] vertices = new Vertex[twoToTheHMinusOne];
		for (int i=0;i<twoToTheHMinusOne;i++)
			vertices[i] = insertVertex();
		
		/* Because of the "binary tree property":
		 * 
		 * for 0<=i<=twoToTheHMinusOne-1, 
		 * 
		 * a. The number's children are 2i+1 and 2i+2
		 * b. The numbers ancestor is floor((i-1)/2)
		 * 
		 * once you've ensured that
		 * your child and ancestors are in range,
		 * you only have to add an edge from each
		 * number to its ancestory.  All edges *
		 * will already be accounted for.
		 **/
		for (int i=1;i<twoToTheHMinusOne;i++)
			insertEdge(vertices[(i-1)/2],vertices[i]);
	}	
}
