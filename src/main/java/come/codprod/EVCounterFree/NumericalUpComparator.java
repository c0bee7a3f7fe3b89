/*
 * Sorts wild Pokemon by number in ascending order, using number's own compareTo.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class NumericalUpComparator implements Comparator<WildPKM> {

	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm1.number.compareTo(pkm2.number);
	}

}
