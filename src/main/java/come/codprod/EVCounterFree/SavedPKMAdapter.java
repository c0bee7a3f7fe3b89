/*
 * Adapter of the saved Pokemon list that lets ArrayAdapter inflate or recycle each row, then
 * overwrites the row's text with the entry's pkmName.
 */
package come.codprod.EVCounterFree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each saved Pokemon as one R.layout.row with its name in R.id.savedPKMText. It holds the
 * activity's own list, so changes show after notifyDataSetChanged.
 */
public class SavedPKMAdapter extends ArrayAdapter<Pokemon> {

	public SavedPKMAdapter(Context context, ArrayList<Pokemon> pkm) {
		super(context, R.layout.row, R.id.savedPKMText, pkm);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView fills the text from the item's toString(); the next line replaces it, so
		// pkmName is what shows whatever Pokemon.toString returns.
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(R.id.savedPKMText)).setText(getItem(position).pkmName);
		return row;
	}

}
