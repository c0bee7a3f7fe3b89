/*
 * Process-wide battle counter kept in one lazily created shared instance; addCount increments and
 * returns the new value, so its first call returns 1.
 */
package come.codprod.EVCounterFree;

public class GSCount {
	
	private static GSCount ref;
	private int count = 0;
	
	private GSCount() {}
	
	public void resetCount() {
		this.count = 0;
	}
	
	public int addCount() {
		this.count++;
		return this.count;
	}
	
	public static GSCount getGSCountSingleton()
	{
		if(ref == null)
	    {
	      // it's ok, we can call this constructor
	      ref = new GSCount();
	    }
	    return ref;
	
	}

}
