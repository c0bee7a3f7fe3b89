/*
 * Tests the EV counter end to end through App. The training Pokemon is chosen by its index in the
 * dialog behind the training button, so the Pokemon given to counterWith at position k is picked
 * with k + 1. Persistence is checked with restart, which builds a new launcher and counter over
 * the same preferences.
 */
package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The counter, started from the launcher on a fresh install, where the saved tab
 * seeds its default as entry 0 and the Pokemon added here follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class EVCounterTest {

	/**
	 * Storage text: name, held item, the six EVs from HP to Speed, then pokerus.
	 */
	private static final String ASH = "Ash, None, 0, 0, 0, 0, 0, 0, false";
	private static final String MISTY = "Misty, None, 0, 0, 0, 0, 0, 0, false";

	private static void select(EVCounterActivity counter, int position) {
		App.click(counter, R.id.trainingPKMbuttonEV);
		App.pickItem(position);
	}

	/** The six EVs on screen, HP to Speed. */
	private static String stats(EVCounterActivity counter) {
		int[] ids = { R.id.hplabelEVNumber, R.id.attacklabelEVNumber, R.id.defenselabelEVNumber,
				R.id.specialattacklabelEVNumber, R.id.specialdefenselabelEVNumber, R.id.speedlabelEVNumber };
		String stats = "";
		for (int id : ids) {
			stats += App.text(counter, id) + " ";
		}
		return stats.trim();
	}

	private static EVCounterActivity restart() {
		return App.openTab(App.launcher(), "counter", EVCounterActivity.class);
	}

	private static int slotImage(EVCounterActivity counter, int id) {
		// Compares the resource id each drawable was created from, since drawables cannot be
		// compared by value.
		return shadowOf(((ImageButton) counter.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheSelectedPokemon() {
		EVCounterActivity counter = App.counterWith("Ash, Power Weight, 255, 0, 4, 0, 0, 0, true");
		// Before any selection the button shows the seeded default, whose pokerus label is empty.
		assertEquals("Durchleonista", App.text(counter, R.id.trainingPKMbuttonEV));
		assertEquals("", App.text(counter, R.id.pkrslabelEV));
		select(counter, 1);
		assertEquals("Ash", App.text(counter, R.id.trainingPKMbuttonEV));
		assertEquals("Power Weight", App.text(counter, R.id.itemheldlabelEV));
		assertEquals("PKRS", App.text(counter, R.id.pkrslabelEV));
		assertEquals("255 0 4 0 0 0", stats(counter));
		// HP at the 255 cap shows red, while defense at 4 shows white.
		assertEquals(Color.RED, ((TextView) counter.findViewById(R.id.hplabelEVNumber)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) counter.findViewById(R.id.defenselabelEVNumber)).getCurrentTextColor());
	}

	@Test
	public void choosesTheTrainingPokemon() {
		EVCounterActivity counter = App.counterWith(ASH, "Misty, None, 1, 2, 3, 4, 5, 6, false");
		select(counter, 2);
		assertEquals("Misty", App.text(counter, R.id.trainingPKMbuttonEV));
		assertEquals("1 2 3 4 5 6", stats(counter));
	}

	@Test
	public void heldItemIsSavedForTheSelectedPokemon() {
		EVCounterActivity counter = App.counterWith(ASH, MISTY);
		select(counter, 2);
		App.click(counter, R.id.itemheldlabelEV);
		App.pickItem(3);
		assertEquals("Misty", App.text(counter, R.id.trainingPKMbuttonEV));
		assertEquals("Power Bracer", App.text(counter, R.id.itemheldlabelEV));

		counter = restart();
		select(counter, 2);
		assertEquals("Power Bracer", App.text(counter, R.id.itemheldlabelEV));
		// Ash keeps None, so the item was stored only for the selected entry.
		select(counter, 1);
		assertEquals("None", App.text(counter, R.id.itemheldlabelEV));
	}

	@Test
	public void givesItems() {
		EVCounterActivity counter = App.counterWith(ASH);
		select(counter, 1);
		// The five picks take the EVs from all zero to "10 0 1 0 0 1"; the later pick at index 8
		// takes defense back to 0, and the restart shows both changes were saved.
		for (int item : new int[] { 0, 1, 7, 14, 17 }) {
			App.click(counter, R.id.giveitembutton);
			App.pickItem(item);
		}
		assertEquals("10 0 1 0 0 1", stats(counter));
		App.click(counter, R.id.giveitembutton);
		App.pickItem(8);
		assertEquals("10 0 0 0 0 1", stats(counter));
		counter = restart();
		select(counter, 1);
		assertEquals("10 0 0 0 0 1", stats(counter));
	}

	@Test
	public void giveItemRefusesPast510AndPast255() {
		// Full has 252 + 252 + 6 = 510 EVs in all, and Cap has 250 HP, near the 255 limit for one
		// stat.
		EVCounterActivity counter = App.counterWith("Full, None, 252, 252, 6, 0, 0, 0, false",
				"Cap, None, 250, 0, 0, 0, 0, 0, false");
		select(counter, 1);
		App.click(counter, R.id.giveitembutton);
		// Both refusals leave the EVs unchanged: item 17 on Full would pass the 510 total, and
		// item 0 on Cap would take HP past 255.
		App.pickItem(17);
		assertEquals(counter.getString(R.string.error_over_510), App.message());
		assertEquals("252 252 6 0 0 0", stats(counter));

		select(counter, 2);
		App.click(counter, R.id.giveitembutton);
		App.pickItem(0);
		assertEquals(counter.getString(R.string.error_over_255), App.message());
		assertEquals("250 0 0 0 0 0", stats(counter));
	}

	@Test
	public void pickedWildPokemonFillsTheSlot() {
		EVCounterActivity counter = App.counterWith();
		App.fillSlot(counter, 2, 25);
		assertEquals(R.drawable.pkm025, slotImage(counter, R.id.pkmbutton3));
		assertEquals(R.drawable.blank96, slotImage(counter, R.id.pkmbutton1));
	}

	@Test
	public void battleAddsTheYieldToTheSelectedPokemonAndIsSaved() {
		EVCounterActivity counter = App.counterWith(ASH, MISTY);
		select(counter, 2);
		App.fillSlot(counter, 0, 25);
		// Each round battles both slots, so the yields of 25 and 646 are each added to Misty three
		// times.
		App.fillSlot(counter, 1, 646);
		for (int i = 0; i < 3; i++) {
			App.click(counter, R.id.pkmbutton1);
			App.click(counter, R.id.pkmbutton2);
		}
		assertEquals("Misty", App.text(counter, R.id.trainingPKMbuttonEV));
		assertEquals("3 3 0 3 0 6", stats(counter));

		counter = restart();
		select(counter, 2);
		assertEquals("3 3 0 3 0 6", stats(counter));
		select(counter, 1);
		// Ash stays at zero, so a battle credits only the selected Pokemon.
		assertEquals("0 0 0 0 0 0", stats(counter));
	}

	@Test
	public void battleRules() {
		EVCounterActivity counter = App.counterWith("Weight, Power Weight, 0, 0, 0, 0, 0, 0, false",
				"Brace, Macho Brace, 0, 0, 0, 0, 0, 0, false",
				"WeightPkrs, Power Weight, 0, 0, 0, 0, 0, 0, true",
				"BracePkrs, Macho Brace, 0, 0, 0, 0, 0, 0, true",
				"Full, None, 252, 252, 6, 0, 0, 0, false",
				"Cap, None, 0, 0, 0, 0, 0, 254, false");
		App.fillSlot(counter, 0, 25);
		// Number 25 yields 2 Speed. Power Weight adds 4 HP to that, and Macho Brace doubles it to
		// 4. Pokerus doubles either result, giving 8 HP and 4 Speed or 8 Speed. Full at 510 gains
		// nothing, and Cap goes from 254 to 255, not 256.
		String[] after = { "4 0 0 0 0 2", "0 0 0 0 0 4", "8 0 0 0 0 4", "0 0 0 0 0 8", "252 252 6 0 0 0",
				"0 0 0 0 0 255" };
		for (int i = 0; i < after.length; i++) {
			select(counter, i + 1);
			App.click(counter, R.id.pkmbutton1);
			// The entry's name is the failure message, so a wrong row says which rule broke.
			assertEquals(counter.m_pkm.get(i + 1).pkmName, after[i], stats(counter));
		}
		select(counter, 5);
		App.click(counter, R.id.pkmbutton1);
		assertEquals(counter.getString(R.string.error_over_510), App.message());
		assertEquals("252 252 6 0 0 0", stats(counter));
		select(counter, 6);
		assertEquals(Color.RED, ((TextView) counter.findViewById(R.id.speedlabelEVNumber)).getCurrentTextColor());
	}

	@Test
	public void deleteEmptiesEverySlotWithThePickedName() {
		EVCounterActivity counter = App.counterWith();
		App.click(counter, R.id.deletepkmbutton);
		// With every slot empty, delete shows a message instead of a list of names.
		assertEquals(counter.getString(R.string.none_to_delete), App.message());

		App.fillSlot(counter, 0, 25);
		App.fillSlot(counter, 3, 1);
		App.fillSlot(counter, 5, 25);
		App.click(counter, R.id.deletepkmbutton);
		// Entry 0 clears slots 0 and 5, which both hold number 25, and leaves slot 3 with number
		// 1, so one pick empties every slot with that name.
		App.pickItem(0);
		assertFalse(counter.wildPKM[0].valid);
		assertFalse(counter.wildPKM[5].valid);
		assertTrue(counter.wildPKM[3].valid);
		assertEquals(R.drawable.blank96, slotImage(counter, R.id.pkmbutton6));
	}

}
