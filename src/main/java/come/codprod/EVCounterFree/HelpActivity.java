/*
 * Shows the help topic titles from the help_topics array and, on a tap, starts HelpDetailActivity
 * with the row's position as the itemNumber extra.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the help topics. Picking topic n opens HelpDetailActivity with itemNumber n.
 */
public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helplist);

		ListView lv = (ListView) findViewById(R.id.helplist);
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.helprow, R.id.helpText,
				getResources().getStringArray(R.array.help_topics)));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
				// The position is used as an index, so the help arrays and the help_topic pictures
				// must keep one order.
				intent.putExtra("itemNumber", position);
				startActivity(intent);
			}

		});
	}

}
