/*
 * Orders WildPKM entries by name with case-sensitive lexicographic String comparison.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class AtoZComparator implements Comparator<WildPKM> {
	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm1.name.compareTo(pkm2.name);
	}
}
