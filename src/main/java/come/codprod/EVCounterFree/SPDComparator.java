package come.codprod.EVCounterFree;

import java.util.Comparator;

class SPDComparator implements Comparator<WildPKM>{
	//Sort from greatest to smallest base speed
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		// Positive when pkm2 is faster, so the fastest come first.
		return pkm2.speed - pkm1.speed; 
	}
	
}
