/*
 * Builds the launcher's tab host, where each tab's content is an Intent that starts its own
 * activity, with the tags saved, counter and help.
 */
package come.codprod.EVCounterFree;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The launcher: three tabs, the saved Pokemon, the EV counter and help.
 */
public class MainActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The first tab added is started at once. SavedPKMActivity seeds the default Pokemon in its
		// onCreate, and the counter needs a training Pokemon, so the saved tab comes first.
		TabHost tabHost = getTabHost();
		// The tests open tabs by these tag strings, so renaming one breaks the App.openTab calls.
		tabHost.addTab(tabHost.newTabSpec("saved").setIndicator(getString(R.string.saved_pkm_tab_label))
				.setContent(new Intent(this, SavedPKMActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("counter").setIndicator(getString(R.string.app_name))
				.setContent(new Intent(this, EVCounterActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("help").setIndicator(getString(R.string.help_tab_label))
				.setContent(new Intent(this, HelpActivity.class)));
	}

}
