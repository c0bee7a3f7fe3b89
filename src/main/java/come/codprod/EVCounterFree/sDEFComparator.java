package come.codprod.EVCounterFree;

import java.util.Comparator;

class sDEFComparator implements Comparator<WildPKM>{
	//Sort from greatest to smallest base special defense
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		// Positive when pkm2 has more special defense, so the largest come first.
		return pkm2.specialDefense - pkm1.specialDefense; 
	}
	
}
