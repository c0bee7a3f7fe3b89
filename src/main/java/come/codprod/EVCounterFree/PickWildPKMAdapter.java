/*
 * Backs the wild species picker list: each row shows a species' icon, name, number and six EV
 * values, and typing narrows the rows to names that start with the typed text. The constructor
 * keeps the caller's list as the displayed rows and copies it into originalItems, which every
 * search starts from. PickPKMFilter matches against that copy on a worker thread, then
 * publishResults empties the displayed list and refills it with the matches on the UI thread, so
 * the caller's own list changes. mLock serializes those two steps.
 */
package come.codprod.EVCounterFree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

public class PickWildPKMAdapter extends ArrayAdapter<WildPKM>{
	/*Adapter where all the pokemon are shown as a list before a wild pokemon is added. 
	Has searchability.*/
	
	private LayoutInflater mInflater;
	/**
	 * Static, so every instance reads the list handed to the most recent constructor; getCount,
	 * getItem and getView all take their rows from it.
	 */
	private static ArrayList<WildPKM> arrayList;
	private PickPKMFilter filter;
	/**
	 * Full unfiltered copy taken at construction; later sorts of the displayed list do not reach
	 * it, so clearing the search brings back the load order.
	 */
	private ArrayList<WildPKM> originalItems = new ArrayList<WildPKM>();
	private final Object mLock = new Object();

	
	public PickWildPKMAdapter(Context context, ArrayList<WildPKM> results){
		super(context, 0, results);
		arrayList = results;
		mInflater = LayoutInflater.from(context);
		cloneItems(results);
	}
	
	/**
	 * Copies the element references one by one so that clearing the displayed list in
	 * publishResults does not also empty the search source.
	 */
	protected void cloneItems(ArrayList<WildPKM> items) {
		Iterator<WildPKM> iterator = items.iterator();
		WildPKM item;
		while (iterator.hasNext()) {
			item = iterator.next();
			originalItems.add(item);
		}
	}
	
	@Override
	public int getCount(){
		return arrayList.size();
	}
	
	@Override
	public WildPKM getItem(int position){
		return arrayList.get(position);
	}
	
	@Override
	public long getItemId(int position){
		return position;
	}
	
	@Override 
	public View getView(int position, View convertView, ViewGroup parent){
		//A ViewHolder keeps references to children views to avoid unneccessary "findViewById()" calls
		
		
		ViewHolder holder;
		
		//When the view is not null, we con recycle this view
		if (convertView == null){
			convertView = mInflater.inflate(R.layout.wildpkmrow, null);
			
			
			//Hold pointers to each view of the row
			holder = new ViewHolder();
			holder.icon = (ImageView)convertView.findViewById  (R.id.wildIcon);
			holder.pkmName = (TextView)convertView.findViewById(R.id.wildName);			
			holder.pkmNumber = (TextView)convertView.findViewById(R.id.wildNum);
			holder.hp = (TextView)convertView.findViewById(R.id.wildHP);
			holder.atk  = (TextView)convertView.findViewById(R.id.wildATK);
			holder.def = (TextView)convertView.findViewById(R.id.wildDEF);
			holder.sATK = (TextView)convertView.findViewById(R.id.wildSATK); 
			holder.sDEF = (TextView)convertView.findViewById(R.id.wildSDEF); 
			holder.spd = (TextView)convertView.findViewById(R.id.wildSPD);

			
			convertView.setTag(holder);
		}
		else{
			//Get the ViewHolder back to get fast access to the TextViews
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field comes from the row's WildPKM; the stats are ints and are turned into text by
		// appending an empty string, because setText with an int would be read as a resource id.
		holder.pkmName.setText(arrayList.get(position).name);
		holder.pkmNumber.setText(arrayList.get(position).number);
		holder.hp.setText(arrayList.get(position).hp + "");
		holder.atk.setText(arrayList.get(position).attack + "");
		holder.def.setText(arrayList.get(position).defense + "");
		holder.sATK.setText(arrayList.get(position).specialAttack + "");
		holder.sDEF.setText(arrayList.get(position).specialDefense + "");
		holder.spd.setText(arrayList.get(position).speed + "");
		holder.icon.setImageResource(arrayList.get(position).imageResource);
		
		return convertView;
	}
	
	static class ViewHolder{
		ImageView icon;		
		TextView pkmName;	
		TextView pkmNumber;
		TextView hp;
		TextView atk;
		TextView def;
		TextView sATK;
		TextView sDEF;
		TextView spd;
	}

	
	@Override
	public Filter getFilter(){
		// Created lazily and then reused, so a new search on this same Filter cancels earlier
		// requests that have not run yet.
		if (filter == null){
			filter = new PickPKMFilter();
		}
		return filter;
	}
	
	private class PickPKMFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			
			// Null or empty text means no search, so the whole original copy is returned.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					results.values = originalItems;
					results.count = originalItems.size();
				}
			} else {
		        synchronized (mLock) {
		            // Matching is a case-insensitive prefix test: typing "pi" keeps names whose
		            // lower-cased form begins with "pi" and drops names that only contain it
		            // further in.
		            String prefixString = prefix.toString().toLowerCase();
		            final ArrayList<WildPKM> filteredItems = new ArrayList<WildPKM>();
		            final ArrayList<WildPKM> localItems = new ArrayList<WildPKM>();
		            // Works on a snapshot of originalItems rather than on the list itself.
		            localItems.addAll(originalItems);
		            final int count = localItems.size();
		            WildPKM item;
		            String itemName;
		            for (int i = 0; i < count; i++) {
		            	item = localItems.get(i);
		            	itemName = item.name.toLowerCase();
		            	
		            	//Add to the results if it starts with the same letters as what was typed in
		            	if (itemName.startsWith(prefixString)){
		                    filteredItems.add(item);
		                }
		            }
		            
		            results.values = filteredItems;
		            results.count = filteredItems.size();
				}
			}
			return results;

		}

		@Override
		protected void publishResults(CharSequence prefix, FilterResults results) {
			 synchronized (mLock) {       	
		            // Holds either originalItems or a fresh list of matches and never the
		            // displayed list, so clearing the displayed list below does not empty the list
		            // being copied from.
		            final ArrayList<WildPKM> localItems = (ArrayList<WildPKM>)results.values;
		            notifyDataSetChanged();
		            // clear and add act on the list given to the superclass constructor, which is
		            // the caller's list; each add also notifies the list view.
		            PickWildPKMAdapter.this.clear();
		            WildPKM item;
		            Iterator<WildPKM> iterator = localItems.iterator();
		            while (iterator.hasNext()) {
		            	item = iterator.next();
		                PickWildPKMAdapter.this.add(item);
		            }
			 }
		}
	}


	
}
