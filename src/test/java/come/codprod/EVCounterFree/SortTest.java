/*
 * Checks each comparator by sorting the 649 rows, then walking neighbouring pairs to assert the
 * key never goes the wrong way; the first row is also compared to a known value.
 */
package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.Function;

/**
 * The ten sort orders of the wild picker, on the 649 rows that loadPKM builds from Strings.
 */
public class SortTest {

	private static ArrayList<WildPKM> rows() {
		ArrayList<WildPKM> rows = new ArrayList<WildPKM>();
		for (int i = 0; i < 649; i++) {
			int[] ev = Strings.EV_LEVELS[i];
			// Rows use the picker's storage text: name, three-digit number, then the six yields
			// from EV_LEVELS.
			rows.add(new WildPKM(Strings.PKM_NAMES_ENGLISH[i] + ", " + String.format("%03d", i + 1) + ", " + ev[0]
					+ ", " + ev[1] + ", " + ev[2] + ", " + ev[3] + ", " + ev[4] + ", " + ev[5]));
		}
		// Shuffling first means a comparator that does nothing would fail the pair check.
		Collections.shuffle(rows);
		return rows;
	}

	private static <K extends Comparable<K>> ArrayList<WildPKM> sorted(Comparator<WildPKM> order,
			Function<WildPKM, K> key, boolean up) {
		ArrayList<WildPKM> rows = rows();
		Collections.sort(rows, order);
		for (int i = 1; i < rows.size(); i++) {
			// Using c <= 0 for ascending and c >= 0 for descending allows equal keys next to each
			// other, which the stat sorts have many of.
			int c = key.apply(rows.get(i - 1)).compareTo(key.apply(rows.get(i)));
			assertTrue(rows.get(i - 1) + " before " + rows.get(i), up ? c <= 0 : c >= 0);
		}
		return rows;
	}

	@Test
	public void tenSortOrders() {
		assertEquals("Bulbasaur", sorted(new NumericalUpComparator(), p -> p.number, true).get(0).name);
		assertEquals("Genesect", sorted(new NumericalDownComparator(), p -> p.number, false).get(0).name);
		assertEquals("Abomasnow", sorted(new AtoZComparator(), p -> p.name, true).get(0).name);
		assertEquals("Zweilous", sorted(new ZtoAComparator(), p -> p.name, false).get(0).name);
		// For each stat the largest yield among all rows is 3, so a descending sort puts 3 first.
		assertEquals(3, sorted(new HPComparator(), p -> p.hp, false).get(0).hp);
		assertEquals(3, sorted(new ATKComparator(), p -> p.attack, false).get(0).attack);
		assertEquals(3, sorted(new DEFComparator(), p -> p.defense, false).get(0).defense);
		assertEquals(3, sorted(new sATKComparator(), p -> p.specialAttack, false).get(0).specialAttack);
		assertEquals(3, sorted(new sDEFComparator(), p -> p.specialDefense, false).get(0).specialDefense);
		assertEquals(3, sorted(new SPDComparator(), p -> p.speed, false).get(0).speed);
	}

}
