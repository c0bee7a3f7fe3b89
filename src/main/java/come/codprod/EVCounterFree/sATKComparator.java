package come.codprod.EVCounterFree;

import java.util.Comparator;

class sATKComparator implements Comparator<WildPKM>{
	//Sort from greatest to smallest base special attack
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		// Positive when pkm2 has more special attack, so the largest come first.
		return pkm2.specialAttack - pkm1.specialAttack; 
	}
	
}
