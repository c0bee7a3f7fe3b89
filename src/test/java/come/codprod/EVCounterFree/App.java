/*
 * Helpers that drive the app under Robolectric the way a user taps. launcher and openTab build
 * activities, next follows the last startActivity, and back returns a finished activity's result
 * to its caller. The dialog helpers act on whichever AlertDialog opened last, and each launcher or
 * openTab call builds a new activity instance.
 */
package come.codprod.EVCounterFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

/**
 * Drives the app from its launcher as a user does. Robolectric's TabHost records the tabs but
 * starts none, so a tab is opened from its own intent.
 */
class App {

	static MainActivity launcher() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static <T extends Activity> T openTab(MainActivity main, String tag, Class<T> cls) {
		TabHost tabHost = main.getTabHost();
		tabHost.setCurrentTabByTag(tag);
		// The tab must be made current first, because the intent is read from the current tab
		// spec.
		Intent intent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that from asked for last. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the oldest recorded intent, so each start can be
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Hands what the finished activity set back to the activity that started it. */
	static void back(Activity from, Activity finished) {
		shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void pickItem(int index) {
		shadowOf(dialog()).clickOnItem(index);
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Taps the row of a list, as a user does. */
	static void tapRow(Activity activity, int listId, int position) {
		ListView lv = (ListView) activity.findViewById(listId);
		// populateItems lays out the rows; without it there is no child view at that position to
		// click.
		shadowOf(lv).populateItems();
		shadowOf(lv).performItemClick(position);
	}

	/** Saves a new Pokemon through the saved list's editor; info is in Pokemon's storage text. */
	static void addSaved(SavedPKMActivity saved, String info) {
		click(saved, R.id.add);
		AddSavedPKMActivity editor = next(saved, AddSavedPKMActivity.class);
		// Parsing the storage text lets each field be typed into the editor, and the editor builds
		// what is saved.
		Pokemon pkm = new Pokemon(info);
		setText(editor, R.id.name, pkm.pkmName);
		setText(editor, R.id.hpfield, "" + pkm.hp);
		setText(editor, R.id.attackfield, "" + pkm.attack);
		setText(editor, R.id.defensefield, "" + pkm.defense);
		setText(editor, R.id.specialattackfield, "" + pkm.specialAttack);
		setText(editor, R.id.specialdefensefield, "" + pkm.specialDefense);
		setText(editor, R.id.speedfield, "" + pkm.speed);
		// The pokerus box is set directly, since a click would toggle it from whatever state it
		// starts in.
		editor.pkrs.setChecked(pkm.pokerus);
		setText(editor, R.id.itemheld, pkm.itemHeld);
		// Back only finishes the editor with a result; the next line delivers that result to the
		// saved list.
		click(editor, R.id.back);
		back(saved, editor);
	}

	/** A fresh install: the launcher, the saved tab with these Pokemon added, then the counter. */
	static EVCounterActivity counterWith(String... pkm) {
		MainActivity main = launcher();
		SavedPKMActivity saved = openTab(main, "saved", SavedPKMActivity.class);
		for (String info : pkm) {
			addSaved(saved, info);
		}
		return openTab(main, "counter", EVCounterActivity.class);
	}

	/** Fills a wild slot (0 to 5) through the picker with the Pokemon of this national number. */
	static void fillSlot(EVCounterActivity counter, int slot, int number) {
		// Slot n uses id pkmbutton1 + n, so the six button ids must be consecutive; slot 2 gives
		// pkmbutton3.
		click(counter, R.id.pkmbutton1 + slot);
		PickWildPKMActivity picker = next(counter, PickWildPKMActivity.class);
		// Row number - 1 is right only while the picker lists all Pokemon in national order;
		// number 25 taps row 24.
		tapRow(picker, R.id.wildpkmlistview, number - 1);
		back(counter, picker);
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View view = activity.getWindow().getDecorView();
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the stream throws if target/ does not
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

}
