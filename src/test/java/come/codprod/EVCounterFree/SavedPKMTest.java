/*
 * Tests the saved list, its editor and the help detail, each built from a fresh launcher.
 * shownAndStored puts the names the list shows above the entries in storage, so one comparison
 * covers both the screen and the preferences.
 */
package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved list and its editor, opened from the launcher's saved tab, and help.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPKMTest {

	private static SavedPKMActivity saved() {
		return App.openTab(App.launcher(), "saved", SavedPKMActivity.class);
	}

	/** The names that the list shows, then what storage holds, one entry a line. */
	private static String shownAndStored(SavedPKMActivity saved) {
		ListView lv = (ListView) saved.findViewById(R.id.list);
		String shown = "";
		for (int i = 0; i < lv.getCount(); i++) {
			// Each row goes through the adapter's getView, so the text is pkmName as
			// SavedPKMAdapter sets it.
			TextView row = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.savedPKMText);
			shown += row.getText() + "\n";
		}
		// pokemonListSize holds the count, and m_0, m_1 and so on each hold one storage text.
		SharedPreferences pref = saved.getSharedPreferences("pokemonList", 0);
		String stored = "";
		for (int i = 0; i < pref.getInt("pokemonListSize", 0); i++) {
			stored += pref.getString("m_" + i, null) + "\n";
		}
		return shown + "--\n" + stored;
	}

	private static AddSavedPKMActivity edit(SavedPKMActivity saved, int position) {
		App.tapRow(saved, R.id.list, position);
		return App.next(saved, AddSavedPKMActivity.class);
	}

	@Test
	public void seedsTheDefaultOnFirstStartOnly() {
		String seeded = "Durchleonista\n--\nDurchleonista, None, 0, 0, 0, 0, 0, 0, false\n";
		assertEquals(seeded, shownAndStored(saved()));
		// A second saved() runs onCreate again over the same preferences, and the seed must not be
		// added twice.
		assertEquals(seeded, shownAndStored(saved()));
	}

	@Test
	public void addAppendsAndStores() {
		SavedPKMActivity saved = saved();
		App.addSaved(saved, "Ash, Power Lens, 1, 2, 3, 4, 5, 6, true");
		String both = "Durchleonista\nAsh\n--\nDurchleonista, None, 0, 0, 0, 0, 0, 0, false\n"
				+ "Ash, Power Lens, 1, 2, 3, 4, 5, 6, true\n";
		assertEquals(both, shownAndStored(saved));
		// Rebuilding the screen from storage gives the same list, so the add was saved and not
		// only shown.
		assertEquals(both, shownAndStored(saved()));
	}

	@Test
	public void editReplacesAndStores() {
		SavedPKMActivity saved = saved();
		App.addSaved(saved, "Ash, None, 0, 0, 0, 0, 0, 0, false");
		AddSavedPKMActivity editor = edit(saved, 0);
		assertEquals("Durchleonista", App.text(editor, R.id.name));
		App.setText(editor, R.id.name, "Leo");
		App.setText(editor, R.id.speedfield, "252");
		App.click(editor, R.id.back);
		// The result carries edited as true, and afterwards entry 0 is replaced in place rather
		// than a new entry appended.
		assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("edited", false));
		App.back(saved, editor);
		assertEquals("Leo\nAsh\n--\nLeo, None, 0, 0, 0, 0, 0, 252, false\nAsh, None, 0, 0, 0, 0, 0, 0, false\n",
				shownAndStored(saved));
	}

	@Test
	public void deleteRemovesThePickedButNeverTheLast() {
		SavedPKMActivity saved = saved();
		App.click(saved, R.id.delete);
		// With only the seed left, delete refuses with must_have_one instead of offering a list.
		assertEquals(saved.getString(R.string.must_have_one), App.message());
		App.addSaved(saved, "Ash, None, 0, 0, 0, 0, 0, 0, false");
		App.click(saved, R.id.delete);
		// Picking index 0 deletes the seed, leaving Ash alone.
		App.pickItem(0);
		assertEquals("Ash\n--\nAsh, None, 0, 0, 0, 0, 0, 0, false\n", shownAndStored(saved));
	}

	@Test
	public void editorSavesItsEntryWithBlankFieldsAsZero() {
		SavedPKMActivity saved = saved();
		App.click(saved, R.id.add);
		AddSavedPKMActivity editor = App.next(saved, AddSavedPKMActivity.class);
		App.setText(editor, R.id.name, "Ash");
		// A blank HP field is stored as 0, as the expected text shows.
		App.setText(editor, R.id.hpfield, "");
		App.setText(editor, R.id.attackfield, "252");
		// The click sets pokerus to true, and held-item entry 1 is Macho Brace.
		App.click(editor, R.id.pkrs);
		App.click(editor, R.id.itemheld);
		App.pickItem(1);
		App.click(editor, R.id.back);
		assertTrue(editor.isFinishing());
		assertEquals("Ash, Macho Brace, 0, 252, 0, 0, 0, 0, true",
				shadowOf(editor).getResultIntent().getStringExtra("pkm"));
	}

	@Test
	public void editorRefusalsInTheirOrder() {
		AddSavedPKMActivity editor = edit(saved(), 0);
		// Each case is name, HP, defense and expected message, in the editor's order of checks. An
		// empty name is reported even past 510. 256 + 255 = 511 is reported as over 510 before the
		// single stat over 255. 256 alone gives over 255.
		String[][] cases = { { "", "300", "300", "error_no_name" }, { "Ash", "256", "255", "error_over_510" },
				{ "Ash", "256", "0", "error_over_255" } };
		for (String[] c : cases) {
			App.setText(editor, R.id.name, c[0]);
			App.setText(editor, R.id.hpfield, c[1]);
			App.setText(editor, R.id.defensefield, c[2]);
			App.click(editor, R.id.back);
			// The message name becomes a resource id at run time, so the cases stay plain strings.
			int message = editor.getResources().getIdentifier(c[3], "string", editor.getPackageName());
			assertEquals(editor.getString(message), App.message());
			// A refused save leaves the editor open, so the next case reuses it.
			assertFalse(editor.isFinishing());
		}
	}

	@Test
	public void helpTopicOpensTitlePictureAndText() {
		HelpActivity help = App.openTab(App.launcher(), "help", HelpActivity.class);
		App.tapRow(help, R.id.helplist, 3);
		HelpDetailActivity detail = App.next(help, HelpDetailActivity.class);
		assertEquals(help.getResources().getStringArray(R.array.help_topics)[3], App.text(detail, R.id.helpdetailtitle));
		assertEquals(help.getResources().getStringArray(R.array.help_text)[3], App.text(detail, R.id.helpdetailtext));
		// Title, text and picture all follow the tapped position 3.
		assertEquals(R.drawable.help_topic_3, shadowOf(
				((ImageView) detail.findViewById(R.id.helpdetailimage)).getDrawable()).getCreatedFromResId());
		App.click(detail, R.id.helpbackbutton);
		assertTrue(detail.isFinishing());
	}

}
