package come.codprod.EVCounterFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J0: the launcher opens the three tabs, and each screen opens from it. Writes a PNG of every
 * screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void launcherOpensEveryScreen() throws Exception {
		MainActivity main = App.launcher();
		assertEquals("saved", main.getTabHost().getCurrentTabTag());
		App.screenshot(main, "launcher");
		String[] tags = { "saved", "counter", "help" };
		for (int i = 0; i < tags.length; i++) {
			main.getTabHost().setCurrentTab(i);
			assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
		}

		SavedPKMActivity saved = App.openTab(main, "saved", SavedPKMActivity.class);
		assertEquals(1, ((ListView) saved.findViewById(R.id.list)).getCount());
		App.screenshot(saved, "saved");
		App.click(saved, R.id.add);
		App.screenshot(App.next(saved, AddSavedPKMActivity.class), "editor");

		EVCounterActivity counter = App.openTab(main, "counter", EVCounterActivity.class);
		App.fillSlot(counter, 0, 25);
		App.screenshot(counter, "counter");
		App.click(counter, R.id.pkmbutton2);
		PickWildPKMActivity picker = App.next(counter, PickWildPKMActivity.class);
		assertEquals(649, ((ListView) picker.findViewById(R.id.wildpkmlistview)).getCount());
		App.screenshot(picker, "picker");

		HelpActivity help = App.openTab(main, "help", HelpActivity.class);
		assertEquals(12, ((ListView) help.findViewById(R.id.helplist)).getCount());
		App.screenshot(help, "help");
		App.tapRow(help, R.id.helplist, 8);
		HelpDetailActivity detail = App.next(help, HelpDetailActivity.class);
		assertEquals(help.getResources().getStringArray(R.array.help_topics)[8], App.text(detail, R.id.helpdetailtitle));
		App.screenshot(detail, "help_detail");
		assertNotNull(counter.findViewById(R.id.pkmbutton6));
	}

}
