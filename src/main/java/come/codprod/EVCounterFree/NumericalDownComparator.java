/*
 * Sorts wild Pokemon by number in descending order, using number's own compareTo.
 */
package come.codprod.EVCounterFree;

import java.util.Comparator;

class NumericalDownComparator implements Comparator<WildPKM> {

	@Override
	public int compare(WildPKM pkm1, WildPKM pkm2) {
		return pkm2.number.compareTo(pkm1.number);
	}

}
