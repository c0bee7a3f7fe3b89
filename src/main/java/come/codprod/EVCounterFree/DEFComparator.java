/*
 * Orders WildPKM entries by defense, largest first, by subtracting the values.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class DEFComparator implements Comparator<WildPKM> {
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm2.defense - pkm1.defense;
	}
}
