/*
 * Prefuse item force that pulls every item toward the origin with strength proportional to its
 * distance, scaled by forceConstant.
 */
package weldaTix;

import prefuse.util.force.AbstractForce;
import prefuse.util.force.ForceItem;

public class CenterForce extends AbstractForce{

	private float forceConstant;
	
	public CenterForce(float forceConstant){
    	this.forceConstant = forceConstant;
	}

    /**
     * @see prefuse.util.force.Force#getParameterNames()
     */
    @Override
	protected String[] getParameterNames() {
        return new String[] { "Gravitation" };
    }
	
	
	/**
	 * @see prefuse.util.force.Force#isItemForce()
	 */
	@Override
	public boolean isItemForce() {
		return true;
	}

	/**
	 * @see prefuse.util.force.Force#getForce(prefuse.util.force.ForceItem)
	 */
	@Override
	public void getForce(ForceItem item) {
		float[] x = item.location;
		
		// Subtracts k times the location; with k 0.1 at (10, -5), this adds (-1, 0.5).
		item.force[0] -= forceConstant*x[0];
		item.force[1] -= forceConstant*x[1];
	}

}
