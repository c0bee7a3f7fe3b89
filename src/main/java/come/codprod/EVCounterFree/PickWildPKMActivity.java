/*
 * Lets the user pick one wild species from a searchable, sortable list and hands it back to the
 * screen that launched it. onCreate builds an entry for every row of the name and EV tables, wraps
 * the list in PickWildPKMAdapter, and wires a tap to chosen and each search edit to the adapter's
 * filter. The activity and the adapter share one list, so sorting and filtering both rearrange the
 * same rows. The caller must pass a "buttonNumber" extra, which is returned unchanged with the
 * chosen entry.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class PickWildPKMActivity extends Activity{
	
	/**
	 * Every species in table order; after loadPKM, m_pkm refers to this same list object.
	 */
	private ArrayList<WildPKM> allPKM = new ArrayList<WildPKM>();
	private ArrayList<WildPKM> m_pkm = new ArrayList<WildPKM>();

	private ListView lv;
	private EditText searchName;

	private PickWildPKMAdapter m_adapter;
	
	private int buttonNumber;
	
	public void loadPKM(){
		String [] theArray;
		// The name table depends on the locale string resource, while both name tables are read at
		// the same index i as Strings.EV_LEVELS.
		if (getResources().getString(R.string.the_locale).equals("Korean"))
			theArray = Strings.PKM_NAMES_KOREAN;
		else
			theArray = Strings.PKM_NAMES_ENGLISH;
		for (int i=0; i<theArray.length; i++){
			String numberString;
			// Pads the one-based index to three digits so WildPKM can parse it back: index 0 gives
			// "001", 41 gives "042", 150 gives "151".
			if (i+1 < 10){
				numberString = "00"+ (i+1);
			}
			else if (i+1 < 100){
				numberString = "0" + (i+1);
			}
			else{
				numberString = "" + (i+1);
			}
			// Builds the ", "-joined text WildPKM parses: name, padded number, then the six EV
			// values in hp, attack, defense, special attack, special defense, speed order.
			allPKM.add(new WildPKM( theArray[i] + ", " + numberString + ", " + Strings.EV_LEVELS[i][0] + ", " 
					+ Strings.EV_LEVELS[i][1] + ", " + Strings.EV_LEVELS[i][2] + ", " + Strings.EV_LEVELS[i][3] + ", " 
					+ Strings.EV_LEVELS[i][4] + ", " + Strings.EV_LEVELS[i][5]));
		}
		m_pkm = allPKM;
	}
	
	public void chosen(int position){
		Bundle bundle = new Bundle();
		// Returns the row's WildPKM as its toString text so the caller can rebuild it; position
		// indexes the adapter's current rows, which may be filtered and sorted.
		bundle.putString("newWildPokemon", m_adapter.getItem(position).toString());
		bundle.putInt("buttonNumber", buttonNumber);
		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RESULT_OK, mIntent);
		finish();
	}
	
	public void sort(int position){
		// Position is the item index from the R.array.sort_types dialog; values 0 to 9 each pick a
		// comparator, and any other value leaves the order unchanged.
		if (position == 0)
			Collections.sort(m_pkm, new NumericalUpComparator());
		else if (position == 1)
			Collections.sort(m_pkm, new NumericalDownComparator());
		else if (position == 2)
			Collections.sort(m_pkm, new AtoZComparator());
		else if (position == 3)
			Collections.sort(m_pkm, new ZtoAComparator());
		else if (position == 4)
			Collections.sort(m_pkm, new HPComparator());
		else if (position == 5)
			Collections.sort(m_pkm, new ATKComparator());
		else if (position == 6)
			Collections.sort(m_pkm, new DEFComparator());
		else if (position == 7)
			Collections.sort(m_pkm, new sATKComparator());
		else if (position == 8)
			Collections.sort(m_pkm, new sDEFComparator());
		else if (position == 9)
			Collections.sort(m_pkm, new SPDComparator());

		// Sorting rearranges the list in place, so the adapter only needs telling that its rows
		// moved.
		m_adapter.notifyDataSetChanged();
	}
	
	public void sortPKM(View view){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);			
		builder.setTitle(R.string.sort_order);
		String [] theArray = getResources().getStringArray(R.array.sort_types);
		builder.setItems(theArray, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	sort(item);
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wildpkmlist);
		
		loadPKM();
		lv = (ListView)findViewById(R.id.wildpkmlistview);
		lv.setTextFilterEnabled(true);
		searchName = (EditText)findViewById(R.id.searchName);
		
		
		m_adapter = new PickWildPKMAdapter(this, m_pkm);
		lv.setAdapter(m_adapter);
		
		
		// Read once here; getExtras returns null, and this line throws, if the launching intent
		// carried no extras.
		buttonNumber = getIntent().getExtras().getInt("buttonNumber");
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				chosen(position);
			}
			
		});
		
		searchName.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs off the UI thread, and the adapter republishes the matching rows
				// itself when it finishes.
				m_adapter.getFilter().filter(s);
				m_adapter.notifyDataSetChanged();							
			}
			
		});
	}
}
