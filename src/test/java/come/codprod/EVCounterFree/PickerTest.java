/*
 * Tests the wild picker, always opened through a counter slot on a fresh install. Rows are read
 * from the list adapter as WildPKM objects, so search and sort are checked by what the adapter
 * holds, not by drawn views.
 */
package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The wild picker, opened from a slot of the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	private static PickWildPKMActivity picker(int slotId) {
		EVCounterActivity counter = App.counterWith();
		App.click(counter, slotId);
		return App.next(counter, PickWildPKMActivity.class);
	}

	private static ListView list(PickWildPKMActivity picker) {
		return (ListView) picker.findViewById(R.id.wildpkmlistview);
	}

	private static WildPKM row(PickWildPKMActivity picker, int position) {
		return (WildPKM) list(picker).getAdapter().getItem(position);
	}

	/** Types into the search field and waits for the filter to publish. */
	private static void search(PickWildPKMActivity picker, String text) throws InterruptedException {
		App.setText(picker, R.id.searchName, text);
		// The filter publishes on the main looper after running off it, so this polls for about
		// two seconds, sleeping and idling the looper each time.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void listsAll649WithNumberNamePictureAndYields() {
		PickWildPKMActivity picker = picker(R.id.pkmbutton1);
		assertEquals(649, list(picker).getCount());
		// Position 24 is number 25, with a speed yield of 2 and the pkm025 picture.
		View row = list(picker).getAdapter().getView(24, null, list(picker));
		assertEquals("025", ((TextView) row.findViewById(R.id.wildNum)).getText().toString());
		assertEquals("Pikachu", ((TextView) row.findViewById(R.id.wildName)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.wildSPD)).getText().toString());
		assertEquals(R.drawable.pkm025,
				shadowOf(((ImageView) row.findViewById(R.id.wildIcon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void searchKeepsNamesStartingWithTheTextInAnyCase() throws Exception {
		PickWildPKMActivity picker = picker(R.id.pkmbutton1);
		search(picker, "pI");
		int starting = 0;
		for (String name : Strings.PKM_NAMES_ENGLISH) {
			// The expected count uses the same rule the search must apply: a lowercase prefix
			// match on the English names.
			starting += name.toLowerCase().startsWith("pi") ? 1 : 0;
		}
		assertEquals(starting, list(picker).getCount());
		for (int i = 0; i < list(picker).getCount(); i++) {
			assertTrue(row(picker, i).name, row(picker, i).name.startsWith("Pi"));
		}
		search(picker, "");
		assertEquals(649, list(picker).getCount());
	}

	@Test
	public void sortsInTheOrderOfSortTypes() {
		PickWildPKMActivity picker = picker(R.id.pkmbutton1);
		String[] first = { "Bulbasaur", "Genesect", "Abomasnow", "Zweilous" };
		for (int i = 0; i < first.length; i++) {
			App.click(picker, R.id.sortwildbutton);
			// Dialog entries 0 to 3 sort by number up, number down, A to Z and Z to A.
			App.pickItem(i);
			assertEquals(first[i], row(picker, 0).name);
		}
		App.click(picker, R.id.sortwildbutton);
		// Entry 9 sorts by speed yield, highest first, with 3 at the top and 0 at the bottom.
		App.pickItem(9);
		assertEquals(3, row(picker, 0).speed);
		assertEquals(0, row(picker, 648).speed);
	}

	@Test
	public void pickReturnsTheRowWithItsSlot() throws Exception {
		PickWildPKMActivity picker = picker(R.id.pkmbutton5);
		search(picker, "pika");
		App.tapRow(picker, R.id.wildpkmlistview, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// pkmbutton5 comes back as buttonNumber 4, its index counted from zero.
		assertEquals(4, result.getIntExtra("buttonNumber", -1));
		// The row returns as storage text: name, three-digit number, then six yields, here 2
		// Speed.
		assertEquals("Pikachu, 025, 0, 0, 0, 0, 0, 2", result.getStringExtra("newWildPokemon"));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanLocaleShowsKoreanNames() {
		PickWildPKMActivity picker = picker(R.id.pkmbutton1);
		assertEquals("이상해씨", row(picker, 0).name);
		assertEquals(Strings.PKM_NAMES_KOREAN[648], row(picker, 648).name);
	}

}
