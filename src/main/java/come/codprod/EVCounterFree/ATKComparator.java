/*
 * Orders WildPKM entries by attack, largest first, by subtracting the values.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class ATKComparator implements Comparator<WildPKM> {
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm2.attack - pkm1.attack;
	}
}
