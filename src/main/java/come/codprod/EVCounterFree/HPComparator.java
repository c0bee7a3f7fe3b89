/*
 * Orders wild Pokemon by HP yield, highest first.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class HPComparator implements Comparator<WildPKM> {

	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm2.hp - pkm1.hp;
	}

}
