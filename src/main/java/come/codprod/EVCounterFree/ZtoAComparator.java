package come.codprod.EVCounterFree;

import java.util.Comparator;

class ZtoAComparator implements Comparator<WildPKM>{
	//Sort from the Z to A
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		// Arguments swapped for descending order; String.compareTo is case-sensitive.
		return pkm2.name.compareTo(pkm1.name);
	}
}
