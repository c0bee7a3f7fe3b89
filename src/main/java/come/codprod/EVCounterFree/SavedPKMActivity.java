/*
 * Shows the user's saved entries and lets them add, edit or delete one, keeping the list in
 * SharedPreferences under "pokemonListSize" plus one Pokemon text per key "m_0", "m_1" and so on.
 * onCreate loads the entries and seeds a default when none exist. Edits and additions go through
 * AddSavedPKMActivity and come back in onActivityResult, which writes the list and then rereads
 * it. Deletion refuses to leave the list empty.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

//Layout of the saved pokemon

public class SavedPKMActivity extends Activity{
	private ListView lv;
	private SavedPKMAdapter m_adapter;
	
	private ArrayList<Pokemon> m_pkm = new ArrayList<Pokemon>();

	public void saveList(){
		//Save the saved pokemon list into permanent memory
		
		SharedPreferences pref = getSharedPreferences("pokemonList", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Only indices below the stored size are ever read back, so keys left over from a longer
		// earlier list are ignored.
		editor.putInt("pokemonListSize", m_pkm.size());
		for (int i=0; i<m_pkm.size(); i++){
			editor.putString("m_" + i, m_pkm.get(i).toString());
		}
		editor.commit();
	}
	
	public void updatePKM(){
		//Something occured that requires the list of pokemon to be up dated. Ex) A pokemon is edited or added.
		
		SharedPreferences pref = getSharedPreferences("pokemonList", Context.MODE_PRIVATE);
		int size = pref.getInt("pokemonListSize", 0);
		// Empties the existing list in place rather than replacing it, because the adapter keeps a
		// reference to this same list.
		if (m_pkm != null){
			while (m_pkm.size() != 0){
				m_pkm.remove(m_pkm.size()-1);
			}
		}
		else
			m_pkm = new ArrayList<Pokemon>();
		
		if (size != 0){
			for (int i=0; i<size; i++){
				// A key missing below the stored size falls back to the null_pokemon resource
				// text, which must itself parse as a Pokemon.
				Pokemon temp = new Pokemon(pref.getString("m_" + i, getResources().getString(R.string.null_pokemon)));
				m_pkm.add(temp);
			}
		}
		m_adapter.notifyDataSetChanged();
	}
	
	public ArrayList<Pokemon> loadPKM(){
		// Always returns a new list, empty when nothing was stored; onCreate uses it before the
		// adapter exists.
		ArrayList<Pokemon> thePKM = new ArrayList<Pokemon>(); //returned value
		SharedPreferences pref = getSharedPreferences("pokemonList", Context.MODE_PRIVATE);
		int size = pref.getInt("pokemonListSize", 0);
		if (size !=0){
			for (int i=0; i<size; i++){
				Pokemon temp = new Pokemon(pref.getString("m_" + i, getResources().getString(R.string.null_pokemon)));
				thePKM.add(temp);
			}
			return thePKM;
		}
		else
			return thePKM;
	}
	
	public void delete(int position){
		// Removes the entry from memory first, then rewrites storage so the stored size drops by
		// one.
		m_pkm.remove(position);
		m_adapter.notifyDataSetChanged();
		saveList();
	}
	
	public void deleteSavedPKM(View view){
		// With two or more entries the dialog offers each one; with a single entry the user is
		// told the list must keep one.
		if (m_pkm.size() > 1){
			CharSequence [] items = new CharSequence[m_pkm.size()];
			for (int i=0; i<m_pkm.size(); i++){
				items[i] = m_pkm.get(i).pkmName;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.sp_delete_pkm);
			builder.setPositiveButton(R.string.cancel, null);
			builder.setItems(items, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	 delete(item);
			    }
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
		else{ //There is only 1 pokemon in the list, give a pop up explaining this
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.must_have_one);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	public void addSavedPKM(View view){
		Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();	
		//Add a new pokemon to the saves pokemon list
		Intent intent = new Intent();
		intent.setClass(this, AddSavedPKMActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("pkm", getResources().getString(R.string.null_pokemon));
		// A position of -1 tells onActivityResult to append the returned entry instead of
		// replacing an existing one.
		bundle.putInt("position", -1);	
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}
	
	public void editSavedPKM(int position){
		Toast.makeText(this, "Loading...", Toast.LENGTH_SHORT).show();	
		//Convert Pokemon to a string 
		Intent intent = new Intent();
		intent.setClass(this, AddSavedPKMActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("pkm", m_pkm.get(position).toString());
		bundle.putInt("position", position);		
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // A null intent means nothing came back; otherwise the result is applied whatever
	    // requestCode and resultCode are.
	    if( data != null )
	    {

		    Bundle bundle = data.getExtras();
		    int position = bundle.getInt("position");
		    Pokemon thePKM = new Pokemon(bundle.getString("pkm"));
		    if (position == -1)
		    	m_pkm.add(thePKM);
		    else
		    	m_pkm.set(position, thePKM);
		    saveList();
		    // Saving first and then reloading makes the displayed list match exactly what storage
		    // now holds.
		    updatePKM();
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.savedpkm);
		m_pkm = loadPKM();
		// Seeds one default entry and stores it at once, so that a first launch starts with a
		// one-entry list.
		if (m_pkm.size() == 0){
			m_pkm.add(new Pokemon(getResources().getString(R.string.durchleonista_default)));
			saveList();
		}		
		lv = (ListView)findViewById(R.id.list);
		m_adapter = new SavedPKMAdapter(this, m_pkm);
		lv.setAdapter(m_adapter);
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				editSavedPKM(position);
			}
			
		});
	}
}
