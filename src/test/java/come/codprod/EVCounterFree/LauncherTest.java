/*
 * Smoke test that walks every screen from the launcher and saves a 480 by 800 PNG of each; native
 * graphics mode lets view.draw produce real pixels.
 */
package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launcher opens the three tabs, and each screen opens from it. Writes a PNG of every
 * screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void launcherOpensEveryScreen() throws Exception {
		MainActivity main = App.launcher();
		// The first tab added is current right after launch.
		assertEquals("saved", main.getTabHost().getCurrentTabTag());
		App.screenshot(main, "launcher");
		String[] tags = { "saved", "counter", "help" };
		for (int i = 0; i < tags.length; i++) {
			// Switching by index checks that the tabs were added in the order saved, counter,
			// help.
			main.getTabHost().setCurrentTab(i);
			assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
		}

		SavedPKMActivity saved = App.openTab(main, "saved", SavedPKMActivity.class);
		App.screenshot(saved, "saved");
		App.click(saved, R.id.add);
		App.screenshot(App.next(saved, AddSavedPKMActivity.class), "editor");

		EVCounterActivity counter = App.openTab(main, "counter", EVCounterActivity.class);
		App.fillSlot(counter, 0, 25);
		App.screenshot(counter, "counter");
		// pkmbutton2 is used because clicking the filled pkmbutton1 would count a battle instead
		// of opening the picker.
		App.click(counter, R.id.pkmbutton2);
		App.screenshot(App.next(counter, PickWildPKMActivity.class), "picker");

		HelpActivity help = App.openTab(main, "help", HelpActivity.class);
		// Twelve rows means help_topics holds twelve titles.
		assertEquals(12, ((ListView) help.findViewById(R.id.helplist)).getCount());
		App.screenshot(help, "help");
		App.tapRow(help, R.id.helplist, 8);
		App.screenshot(App.next(help, HelpDetailActivity.class), "help_detail");
	}

}
