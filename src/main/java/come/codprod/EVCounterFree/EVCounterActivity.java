/*
 * Tracks effort values (EVs) for a trained Pokemon loaded from the "pokemonList" shared
 * preferences, and adds to them when the user taps one of six wild Pokemon slots. updatePKM reads
 * every saved Pokemon into m_pkm and selects the first one. changeToThisPKM copies the selected
 * one into the labels, and stat and item edits then write that single entry back through
 * saveSelectedPKM. Tapping a slot that is not valid opens PickWildPKMActivity, and
 * onActivityResult fills that slot and redraws the buttons. Held items and Pokerus scale each
 * yield, the total is held to 510 and each stat to 255.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.millennialmedia.android.MMAdView;

import java.util.ArrayList;

public class EVCounterActivity extends Activity implements MMAdView.MMAdListener {
	
	/**
	 * Six wild Pokemon slots, indexed 0 to 5 to match buttons pkm1 to pkm6; onCreate fills every
	 * entry before any handler reads it, so the handlers never index a null slot.
	 */
	WildPKM[] wildPKM = new WildPKM[6];
	
	/**
	 * Every saved trained Pokemon in key order: list index i came from preference key "m_" + i,
	 * which is what lets saveSelectedPKM write an edit back under the right key.
	 */
	ArrayList<Pokemon> m_pkm;
	
	ImageButton pkm1;
	ImageButton pkm2;
	ImageButton pkm3;
	ImageButton pkm4;
	ImageButton pkm5;
	ImageButton pkm6;
	
	TextView hp;
	TextView attack;
	TextView defense;
	TextView specialAttack;
	TextView specialDefense;
	TextView speed;
	
	Button trainingPKM;
	TextView pkrs;
	Button itemHeld;
	
	/**
	 * Stays null until updatePKM finds at least one saved Pokemon; it is always set together with
	 * selectedPKMPosition in changeToThisPKM, so the pair names one list entry.
	 */
	Pokemon selectedPKM;
	int selectedPKMPosition;
	
	/**
	 * Full-screen ad view created in onCreate; it is fetched on every slot tap and shown at most
	 * after every 15th counted battle.
	 */
	private MMAdView adView;
	
	/**
	 * Rebuilds the list from preferences: with pokemonListSize 3 it reads keys m_0, m_1 and m_2,
	 * and a missing key falls back to the null_pokemon resource string. Selection always resets to
	 * index 0 afterwards, and with size 0 nothing is selected and the labels keep their old text.
	 */
	public void updatePKM() {
		
		SharedPreferences pref = getSharedPreferences("pokemonList", Context.MODE_PRIVATE);
		int size = pref.getInt("pokemonListSize", 0);
		// A fresh list on every call keeps repeated reloads from appending duplicates.
		m_pkm = new ArrayList<Pokemon> ();
		
		if (size != 0) {
			
			for (int i=0; i < size; i++) {
				
				Pokemon temp = new Pokemon(pref.getString("m_" + i, getResources().getString(R.string.null_pokemon)));
				m_pkm.add(temp);
			}
			changeToThisPKM(0);
		}
		
	}
	
	/**
	 * Shows the Pokemon at position and makes it the target of later edits; position must be
	 * inside m_pkm or get throws. Every edit path calls this again to refresh the labels.
	 */
	public void changeToThisPKM(int position) {
		
		selectedPKM = m_pkm.get(position);
		selectedPKMPosition = position;
		
		trainingPKM.setText(selectedPKM.pkmName);
		itemHeld.setText(selectedPKM.itemHeld);
		if (m_pkm.get(position).pokerus) {
			pkrs.setText("PKRS");
		} else {
			pkrs.setText("");
		}
		
		hp.setText(selectedPKM.hp + "");
		attack.setText(selectedPKM.attack + "");
		defense.setText(selectedPKM.defense + "");
		specialAttack.setText(selectedPKM.specialAttack + "");
		specialDefense.setText(selectedPKM.specialDefense + "");
		speed.setText(selectedPKM.speed + "");

		// stats at the 255 cap are shown in red
		if (selectedPKM.hp == 255) {
			hp.setTextColor(Color.RED);
		} else {
			hp.setTextColor(Color.WHITE);
		}
		if (selectedPKM.attack == 255) {
			attack.setTextColor(Color.RED);
		} else {
			attack.setTextColor(Color.WHITE);
		}
		if (selectedPKM.defense == 255) {
			defense.setTextColor(Color.RED);
		} else {
			defense.setTextColor(Color.WHITE);
		}
		if (selectedPKM.specialAttack == 255) {
			specialAttack.setTextColor(Color.RED);
		} else {
			specialAttack.setTextColor(Color.WHITE);
		}
		if (selectedPKM.specialDefense == 255) {
			specialDefense.setTextColor(Color.RED);
		} else {
			specialDefense.setTextColor(Color.WHITE);
		}
		if (selectedPKM.speed == 255) {
			speed.setTextColor(Color.RED);
		} else {
			speed.setTextColor(Color.WHITE);
		}
		
	}
	
	/**
	 * Dialog entries are built in m_pkm order, so the tapped index is also the list index.
	 */
	public void chooseTrainingPKM(View view) {
		
		
		CharSequence[] items = new CharSequence[m_pkm.size()];
		for (int i = 0; i < m_pkm.size(); i++) {
			items[i] = m_pkm.get(i).pkmName;
		}
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(R.string.training_pokemon);
    	builder.setPositiveButton(R.string.cancel, null);
    	builder.setItems(items, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int item) {
    	    	// Reloads from preferences before selecting, so the tapped index is applied to a
    	    	// freshly read list that holds every edit saved so far.
    	    	updatePKM();
    	    	changeToThisPKM(item);
    	    }
    	});
    	AlertDialog alert = builder.create();
    	
    	alert.show();
		
	}
	
	/**
	 * The chosen name string itself is stored as the held item, and pkmClicked matches it against
	 * the same items array by text, so that array's order decides what each item does.
	 */
	public void chooseTrainingItem(View view) {
		
		final String[] itemNames = getResources().getStringArray(R.array.items);
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(R.string.pick_held_title);
    	builder.setPositiveButton(R.string.cancel, null);
    	builder.setItems(itemNames, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int item) {
    	    	selectedPKM.itemHeld = itemNames[item];
    	    	// Saving before the refresh means the stored string already holds the new item
    	    	// when the labels redraw.
    	    	saveSelectedPKM();
    	    	changeToThisPKM(selectedPKMPosition);
    	    }
    	});
    	AlertDialog alert = builder.create();
    	
    	alert.show();
		
	}
	
	// positions 0-5 add 10, 6-11 remove 10 but stop at 0, the rest add 1; position % 6 picks the stat
	public void itemChosen(int position) {
		
		// Set only when the chosen stat would pass 255; the stat is then left unchanged and
		// nothing is saved.
		boolean error = false;
		
		int statAdded = position % 6;
		int amountAdded;
		
		// The total over all six stats is checked against 510 before any single stat is touched.
		int totalEVs = selectedPKM.hp + selectedPKM.attack + selectedPKM.defense + selectedPKM.specialAttack
				+ selectedPKM.specialDefense + selectedPKM.speed;
		
		// Example: position 8 gives statAdded 2 (defense) and -10, so a defense of 4 becomes
		// max(0, -6) = 0; position 13 gives statAdded 1 (attack) and +1.
		if (position < 6) {
			amountAdded = 10;
		} else if (position < 12) {
			amountAdded = -10;
		} else {
			amountAdded = 1;
		}
		
		// With a total of 505, adding 10 makes 515 and is refused while adding 1 is allowed; a
		// removal of 10 can never fail this check.
		if (totalEVs + amountAdded > 510) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.error_over_510);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
			
		} else {	
		
			switch (statAdded) {
			
				case 0:
					if (selectedPKM.hp + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.hp = Math.max(0, selectedPKM.hp + amountAdded);
					}
					break;
				case 1:
					if (selectedPKM.attack + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.attack = Math.max(0, selectedPKM.attack + amountAdded);
					}
					break;
				case 2:
					if (selectedPKM.defense + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.defense = Math.max(0, selectedPKM.defense + amountAdded);
					}
					break;
				case 3:
					if (selectedPKM.specialAttack + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.specialAttack = Math.max(0, selectedPKM.specialAttack + amountAdded);
					}
					break;
				case 4:
					if (selectedPKM.specialDefense + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.specialDefense = Math.max(0, selectedPKM.specialDefense + amountAdded);
					}
					break;
				case 5:
					if (selectedPKM.speed + amountAdded > 255) {
						error = true;
					} else {
						selectedPKM.speed = Math.max(0, selectedPKM.speed + amountAdded);
					}
					break;
				
			}
			
			if (error) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.error_over_255);
				builder.setPositiveButton(R.string.ok, null);
				AlertDialog alert = builder.create();
				alert.show();
				
			} else {
			
				// The labels refresh first, then the edited Pokemon is written back under its own
				// key.
				changeToThisPKM(selectedPKMPosition);
				saveSelectedPKM();
			
			}
		
		}
		
	}
	
	/**
	 * The tapped index goes straight to itemChosen, so give_items must be ordered in the 6 + 6 + 6
	 * layout that itemChosen decodes.
	 */
	public void giveItem(View view) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(R.string.pick_held_title);
    	builder.setPositiveButton(R.string.cancel, null);
    	
    	final String[] giveItemNames = getResources().getStringArray(R.array.give_items);
    	builder.setItems(giveItemNames, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int item) {
    	    	itemChosen(item);
    	    }
    	});
    	AlertDialog alert = builder.create();
    	
    	alert.show();
		
	}
	
	/**
	 * Only valid slots are offered for deletion; when there are none, a message is shown instead
	 * of an empty dialog.
	 */
	public void deletePKM(View view) {
		
		ArrayList<CharSequence> validNames = new ArrayList<CharSequence>();
		for (int i = 0; i < wildPKM.length; i++) {
			if (wildPKM[i].valid) {
				validNames.add(wildPKM[i].name);
			}
		}
		
		// Final so the click listener can read it after this method returns.
		final CharSequence[] names = new CharSequence[validNames.size()];
		
		if (validNames.size() != 0) {
			
			for (int i = 0; i < validNames.size(); i++) {
				names[i] = validNames.get(i);
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.choose_to_delete);
			builder.setPositiveButton(R.string.cancel, null);
	    	builder.setItems(names, new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int item) {
	    	    	
	    	    	// Matches by name across all slots, so if two valid slots hold the same name,
	    	    	// both are reset.
	    	    	for (int i = 0; i < wildPKM.length; i++) {
	    	    		if (wildPKM[i].valid) {
	    	    			if (wildPKM[i].name.equals(names[item].toString())) {
	    	    				// Resets the slot to the same initial value onCreate gives every
	    	    				// slot.
	    	    				wildPKM[i] = new WildPKM(", 0, 0, 0, 0, 0, 0, 0");
	    	    			}
	    	    		}
	    	    	}
	    	    	updateButtons();
	    	    }
	    	});
	    	AlertDialog alert = builder.create();
	    	alert.show();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.none_to_delete);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
			
		}
		
	}
	
	/**
	 * Writes only the selected Pokemon's string under "m_" + its position; pokemonListSize is left
	 * alone, so the stored list keeps its length. commit writes synchronously before returning.
	 */
	public void saveSelectedPKM() {
		
		SharedPreferences pref = getSharedPreferences("pokemonList", 
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
					
		editor.putString("m_" + selectedPKMPosition, selectedPKM.toString());
		editor.commit();
		
	}
	
	/**
	 * For a valid slot, adds that wild Pokemon's EV yield to the selected Pokemon; for any other
	 * slot, opens the picker for that slot instead.
	 */
	public void pkmClicked(int p) {

		adView.fetch();
		
		if (wildPKM[p].valid) {
			
			int addedHP = wildPKM[p].hp;
			int addedATK = wildPKM[p].attack;
			int addedDEF = wildPKM[p].defense;
			int addedSATK = wildPKM[p].specialAttack;
			int addedSDEF = wildPKM[p].specialDefense;
			int addedSPD = wildPKM[p].speed;
			
			// Compares the held item by text against the items array: entries 2 to 7 each add 4 to
			// HP, attack, defense, special attack, special defense or speed, entry 1 doubles all
			// six, and any other entry has no effect. Only the first match applies.
			if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[2])) {
				addedHP += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[3])) {
				addedATK += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[4])) {
				addedDEF += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[5])) {
				addedSATK += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[6])) {
				addedSDEF += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[7])) {
				addedSPD += 4;
			} else if (selectedPKM.itemHeld.equals(getResources().getStringArray(R.array.items)[1])) {
				addedHP *= 2;
				addedATK *= 2;
				addedDEF *= 2;
				addedSATK *= 2;
				addedSDEF *= 2;
				addedSPD *= 2;
			}
			
			// Pokerus doubles after the item, so the two stack: an attack yield of 1 with item 3
			// becomes 5, then 10; with item 1 it becomes 2, then 4.
			if (selectedPKM.pokerus) {
				addedHP *= 2;
				addedATK *= 2;
				addedDEF *= 2;
				addedSATK *= 2;
				addedSDEF *= 2;
				addedSPD *= 2;
			}
			
			int totalEVs = selectedPKM.hp + selectedPKM.attack + selectedPKM.defense + selectedPKM.specialAttack
					+ selectedPKM.specialDefense + selectedPKM.speed;
			int addedEVs = addedHP + addedATK + addedDEF + addedSATK + addedSDEF + addedSPD;
			
			// The whole battle is refused if the total would pass 510, with nothing applied even
			// in part: a total of 508 plus a yield of 3 is rejected.
			if (totalEVs + addedEVs > 510) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.error_over_510);
				builder.setPositiveButton(R.string.ok, null);
				AlertDialog alert = builder.create();
				alert.show();
				
			} else {
			
				// Unlike itemChosen, a stat that would pass 255 is clamped rather than refused:
				// attack 250 plus 10 becomes 255, and the extra 5 is dropped, so the total can
				// rise by less than addedEVs.
				if (selectedPKM.hp + addedHP <= 255) {
					selectedPKM.hp += addedHP;
				} else {
					selectedPKM.hp = 255;
				}
			
				if (selectedPKM.attack + addedATK <= 255) {
					selectedPKM.attack += addedATK;
				} else {
					selectedPKM.attack = 255;
				}
			
				if (selectedPKM.defense + addedDEF <= 255) {
					selectedPKM.defense += addedDEF;
				} else {
					selectedPKM.defense = 255;
				}
				
				if (selectedPKM.specialAttack + addedSATK <= 255) {
					selectedPKM.specialAttack += addedSATK;
				} else {
					selectedPKM.specialAttack = 255;
				}
			
				if (selectedPKM.specialDefense + addedSDEF <= 255) {
					selectedPKM.specialDefense += addedSDEF;
				} else {
					selectedPKM.specialDefense = 255;
				}
			
				if (selectedPKM.speed + addedSPD <= 255) {
					selectedPKM.speed += addedSPD;
				} else {
					selectedPKM.speed = 255;
				}
				
				changeToThisPKM(selectedPKMPosition);
				saveSelectedPKM();
				
				// show a full screen ad every 15th counted battle
				int theCount = GSCount.getGSCountSingleton().addCount();
				// addCount increments before it returns, so the first battle returns 1 and an ad
				// is only attempted on the 15th, 30th and later multiples.
				if (theCount % 15 == 0 && theCount != 0) {
					if (adView.check()) {
						adView.display();
					} 
				}
			
			
			}
		} else {
		
			// The slot index travels as "buttonNumber" so onActivityResult knows which slot to
			// fill; request code 0 is not checked on return.
			Bundle bundle = new Bundle();
			bundle.putInt("buttonNumber", p);
		
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, PickWildPKMActivity.class);
			startActivityForResult(intent, 0);
		}
		
	}
	
	/**
	 * The six layout click handlers map buttons one to six onto slots 0 to 5.
	 */
	public void pkm1Clicked(View view) {
		
		pkmClicked(0);
		
	}
	public void pkm2Clicked(View view) {
		
		pkmClicked(1);
		
	}
	public void pkm3Clicked(View view) {
		
		pkmClicked(2);
		
	}
	public void pkm4Clicked(View view) {
		
		pkmClicked(3);
		
	}
	public void pkm5Clicked(View view) {
		
		pkmClicked(4);
		
	}
	public void pkm6Clicked(View view) {
		
		pkmClicked(5);
		
	}
	
	/**
	 * A valid slot shows its own image on the selected background; any other slot shows the blank
	 * image on the unselected background.
	 */
	public void updateButtons() {
		
		if (wildPKM[0].valid) {
			
			pkm1.setImageResource(wildPKM[0].imageResource);
			pkm1.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm1.setImageResource(R.drawable.blank96);
			pkm1.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
		if (wildPKM[1].valid) {
			
			pkm2.setImageResource(wildPKM[1].imageResource);
			pkm2.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm2.setImageResource(R.drawable.blank96);
			pkm2.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
		if (wildPKM[2].valid) {
			
			pkm3.setImageResource(wildPKM[2].imageResource);
			pkm3.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm3.setImageResource(R.drawable.blank96);
			pkm3.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
		if (wildPKM[3].valid) {
			
			pkm4.setImageResource(wildPKM[3].imageResource);
			pkm4.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm4.setImageResource(R.drawable.blank96);
			pkm4.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
		if (wildPKM[4].valid) {
			
			pkm5.setImageResource(wildPKM[4].imageResource);
			pkm5.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm5.setImageResource(R.drawable.blank96);
			pkm5.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
		if (wildPKM[5].valid) {
			
			pkm6.setImageResource(wildPKM[5].imageResource);
			pkm6.setBackgroundResource(R.drawable.selected_pkm_button);
			
		} else {
			
			pkm6.setImageResource(R.drawable.blank96);
			pkm6.setBackgroundResource(R.drawable.unselected_pkm_button);
		}
		
	}
	
	/**
	 * A null intent leaves every slot unchanged; otherwise the slot index is read back from
	 * "buttonNumber" and that slot is replaced with a WildPKM built from "newWildPokemon".
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (data != null) {
			Bundle bundle = data.getExtras();			
			int button = bundle.getInt("buttonNumber");
			
			wildPKM[button] = new WildPKM(bundle.getString("newWildPokemon"));
			updateButtons();
		}
	}     
	
    /**
     * The order matters: the slots are filled and the views are bound before updatePKM and
     * updateButtons run, since both write to those views and updateButtons reads every slot.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evcounter);
        
        adView = new MMAdView(this, "YOUR_MILLENNIAL_APP_ID",
				"MMFullScreenAdTransition", true,
				null);
        adView.setId(1897808290);
        adView.fetch();
        
        // Gives every slot the initial value that deletePKM also uses to reset a slot.
        for (int i=0; i< 6;i++) {
        	wildPKM[i] = new WildPKM(", 0, 0, 0, 0, 0, 0, 0");
        }
        
        pkm1 = (ImageButton) findViewById(R.id.pkmbutton1);
        pkm2 = (ImageButton) findViewById(R.id.pkmbutton2);
        pkm3 = (ImageButton) findViewById(R.id.pkmbutton3);
        pkm4 = (ImageButton) findViewById(R.id.pkmbutton4);
        pkm5 = (ImageButton) findViewById(R.id.pkmbutton5);
        pkm6 = (ImageButton) findViewById(R.id.pkmbutton6);
        
        hp = (TextView) findViewById(R.id.hplabelEVNumber);
        attack = (TextView) findViewById(R.id.attacklabelEVNumber);
        defense = (TextView) findViewById(R.id.defenselabelEVNumber);
        specialAttack = (TextView) findViewById(R.id.specialattacklabelEVNumber);
        specialDefense = (TextView) findViewById(R.id.specialdefenselabelEVNumber);
        speed = (TextView) findViewById(R.id.speedlabelEVNumber);
        
        trainingPKM = (Button) findViewById(R.id.trainingPKMbuttonEV);
        pkrs = (TextView) findViewById(R.id.pkrslabelEV);
        itemHeld = (Button) findViewById(R.id.itemheldlabelEV);
        
        updatePKM();
        updateButtons();

    }
	
	/**
	 * The ad listener callbacks are empty, so ad events never affect counting or display.
	 */
	public void MMAdCachingCompleted(MMAdView adView, boolean success) {}
	public void MMAdClickedToOverlay(MMAdView adView) {}
	public void MMAdFailed(MMAdView adView) {}
	public void MMAdOverlayLaunched(MMAdView adView) {}
	public void MMAdRequestIsCaching(MMAdView adView) {}
	public void MMAdReturned(MMAdView adView) {}

}
