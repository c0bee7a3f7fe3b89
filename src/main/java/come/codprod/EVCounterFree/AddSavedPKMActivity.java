/*
 * Edits a saved Pokemon that arrives as a string extra, showing its name, six stat values, pokerus
 * toggle and held item, and then returns it. onCreate parses the "pkm" extra and reads "position".
 * The user picks a held item through itemHeldSelection. backToSavedPKMActivity fills blank stat
 * fields with 0, lets checkForEdit note any change, and copies the fields into pkm. It then
 * validates, and on success sends back the serialized Pokemon, the edited flag and the position as
 * the result. If the shared SDK has an ad ready, one is shown on creation.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.greystripe.android.sdk.GSSDK;

public class AddSavedPKMActivity extends Activity {
	
	/**
	 * Input fields for the name and the six stats; each stat field must hold a parseable integer
	 * whenever it is read.
	 */
	EditText name, hp, attack, defense, specialAttack, specialDefense, speed;
	ToggleButton pkrs;
	Button itemHeld;
	/**
	 * Working copy parsed from the "pkm" extra; a save attempt overwrites it with the field values
	 * even when validation then rejects them.
	 */
	Pokemon pkm;
	/**
	 * Index supplied by the caller and handed back unchanged in the result.
	 */
	int position;
	/**
	 * Starts false, or true for a nameless entry; after that it is only ever set to true.
	 */
	boolean wasEdited;
	GSSDK sdk = GSSDK.getSharedInstance();
	boolean showedAd;

	/**
	 * Sets wasEdited at the first field that differs from pkm and never resets it to false. It
	 * must run before the fields are copied into pkm, or every comparison would match. Non-numeric
	 * stat text makes parseInt throw.
	 */
	public void checkForEdit() {
		if (!name.getText().toString().equals(pkm.pkmName)) {
			wasEdited = true;
		} else if (Integer.parseInt(hp.getText().toString()) != pkm.hp) {
			wasEdited = true;
		} else if (Integer.parseInt(attack.getText().toString()) != pkm.attack) {
			wasEdited = true;
		} else if (Integer.parseInt(defense.getText().toString()) != pkm.defense) {
			wasEdited = true;
		} else if (Integer.parseInt(specialAttack.getText().toString()) != pkm.specialAttack) {
			wasEdited = true;
		} else if (Integer.parseInt(specialDefense.getText().toString()) != pkm.specialDefense) {
			wasEdited = true;
		} else if (Integer.parseInt(speed.getText().toString()) != pkm.speed) {
			wasEdited = true;
		} else if (pkrs.isChecked() != pkm.pokerus) {
			wasEdited = true;
		} else if (!itemHeld.getText().toString().equals(pkm.itemHeld)) {
			wasEdited = true;
		}

	}

	/**
	 * Sums the six stats stored in pkm, for example 252 + 252 + 6 = 510, the largest total a save
	 * accepts.
	 */
	public int getTotalEVs() {
		return pkm.hp + pkm.attack + pkm.defense + pkm.specialAttack + pkm.specialDefense + pkm.speed;
	}

	public void backToSavedPKMActivity(View view) {
		// Blank stat fields become "0" so that checkForEdit and the parses below do not throw.
		if (hp.getText().toString().equals("")) {
			hp.setText("0");
		}
		if (attack.getText().toString().equals("")) {
			attack.setText("0");
		}
		if (defense.getText().toString().equals("")) {
			defense.setText("0");
		}
		if (specialAttack.getText().toString().equals("")) {
			specialAttack.setText("0");
		}
		if (specialDefense.getText().toString().equals("")) {
			specialDefense.setText("0");
		}
		if (speed.getText().toString().equals("")) {
			speed.setText("0");
		}
		checkForEdit();
		pkm.pkmName = name.getText().toString();
		pkm.hp = Integer.parseInt(hp.getText().toString());
		pkm.attack = Integer.parseInt(attack.getText().toString());
		pkm.defense = Integer.parseInt(defense.getText().toString());
		pkm.specialAttack = Integer.parseInt(specialAttack.getText().toString());
		pkm.specialDefense = Integer.parseInt(specialDefense.getText().toString());
		pkm.speed = Integer.parseInt(speed.getText().toString());

		pkm.pokerus = pkrs.isChecked();
		pkm.itemHeld = itemHeld.getText().toString();

		// The checks run in order and only the first failing one shows a dialog; the activity
		// stays open with pkm already changed.
		if (pkm.pkmName.equals(null) || pkm.pkmName.equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.error_no_name);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
		} else if (getTotalEVs() > 510) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.error_over_510);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
		} else if (pkm.hp > 255 || pkm.attack > 255 || pkm.defense > 255 || pkm.specialAttack > 255 || pkm.specialDefense > 255
				|| pkm.speed > 255) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.error_over_255);
			builder.setPositiveButton(R.string.ok, null);
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			Bundle bundle = new Bundle();
			// The Pokemon goes back as its toString text, the same string form onCreate reads from
			// the "pkm" extra.
			bundle.putString("pkm", pkm.toString());
			bundle.putBoolean("edited", wasEdited);
			bundle.putInt("position", position);

			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			setResult(RESULT_OK, mIntent);
			finish();
		}

	}

	/**
	 * Left empty; the toggle's state is read directly when saving.
	 */
	public void pkrs(View view) {

	}

	public void itemHeldSelection(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(AddSavedPKMActivity.this);
		builder.setTitle(R.string.pick_held_title);
		// Declared final so the listener can index it; the tapped row's text becomes the held
		// item.
		final String[] theArray = getResources().getStringArray(R.array.items);
		builder.setItems(theArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				itemHeld.setText(theArray[item]);

			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showedAd = false;

		// Shows an ad only when the shared instance exists and reports one ready; showedAd records
		// whether it did.
		if(sdk != null && sdk.isAdReady()) {
			sdk.displayAd(this);
			showedAd = true;
		}
		
		// Android requires the window feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.addsavedpkm);

		name = (EditText) findViewById(R.id.name);
		hp = (EditText) findViewById(R.id.hpfield);
		attack = (EditText) findViewById(R.id.attackfield);
		defense = (EditText) findViewById(R.id.defensefield);
		specialAttack = (EditText) findViewById(R.id.specialattackfield);
		specialDefense = (EditText) findViewById(R.id.specialdefensefield);
		speed = (EditText) findViewById(R.id.speedfield);

		pkrs = (ToggleButton) findViewById(R.id.pkrs);
		itemHeld = (Button) findViewById(R.id.itemheld);

		// The launching Intent is expected to carry a "pkm" string and a "position" int.
		Bundle bundle = getIntent().getExtras();
		pkm = new Pokemon(bundle.getString("pkm"));

		name.setText(pkm.pkmName);
		hp.setText("" + pkm.hp);
		attack.setText("" + pkm.attack);
		defense.setText("" + pkm.defense);
		specialAttack.setText("" + pkm.specialAttack);
		specialDefense.setText("" + pkm.specialDefense);
		speed.setText("" + pkm.speed);
		pkrs.setChecked(pkm.pokerus);
		itemHeld.setText(pkm.itemHeld);
		wasEdited = false;
		// An entry with an empty name counts as edited from the start, so the result flags it as
		// edited even if nothing else changes.
		if (pkm.pkmName.equals(null) || pkm.pkmName.equals("")) {
			wasEdited = true;
		}
		position = bundle.getInt("position");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
