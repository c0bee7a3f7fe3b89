/*
 * Holds one saved entry: its name, held item, six stat values and a pokerus flag, converted to and
 * from a single ", "-separated line for storage.
 */
package come.codprod.EVCounterFree;

public class Pokemon{
	//Basic pokemon class, used to keep track of saved pokemon
	public String pkmName, itemHeld;
	public int hp, attack, defense, specialAttack, specialDefense, speed;
	public boolean pokerus;
	
	public Pokemon(){
		pkmName = "";
		itemHeld = "";
		hp = 0;
		attack = 0;
		defense = 0;
		specialAttack = 0;
		specialDefense = 0;
		speed = 0;
		pokerus = false;
	}
	
	public Pokemon(String info){
		// Expects exactly the nine fields that toString writes, in the same order; a missing field
		// or a non-numeric stat throws.
		String [] brokenDown = info.split(", ");
		pkmName = brokenDown[0];
		itemHeld = brokenDown[1];
		hp = Integer.parseInt(brokenDown[2]);
		attack = Integer.parseInt(brokenDown[3]);
		defense = Integer.parseInt(brokenDown[4]);
		specialAttack = Integer.parseInt(brokenDown[5]);
		specialDefense = Integer.parseInt(brokenDown[6]);
		speed = Integer.parseInt(brokenDown[7]);
		pokerus = Boolean.parseBoolean(brokenDown[8]);
	}
	
	
	public String toString(){
		//If this changes, modify the constructor that takes input above
		return pkmName + ", " + itemHeld + ", " + hp + ", " + attack + ", " +defense +  ", " + 
				specialAttack + ", " + specialDefense + ", " + speed + ", " + pokerus;
	}
}
