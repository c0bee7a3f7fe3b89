/*
 * Parses one wild species line (name, three-digit number and six stat values) and picks its icon
 * from the number.
 */
package come.codprod.EVCounterFree;

public class WildPKM {
	boolean valid;
	String name;
	String number;
	int hp, attack, defense, specialAttack, specialDefense, speed, imageResource;
	
	public WildPKM(String data){
		valid = false;
		// Exactly this placeholder text leaves valid false and every field at its default; any
		// other text must hold all eight fields.
		if (!data.equals(", 0, 0, 0, 0, 0, 0, 0")){
			String [] brokenDown = data.split(", ");			
			name = brokenDown[0];
			number = brokenDown[1];
			hp = Integer.parseInt(brokenDown[2]);
			attack = Integer.parseInt(brokenDown[3]);
			defense = Integer.parseInt(brokenDown[4]);
			specialAttack = Integer.parseInt(brokenDown[5]);
			specialDefense = Integer.parseInt(brokenDown[6]);
			speed = Integer.parseInt(brokenDown[7]);		
			// The number is one-based, so "007" reads icon index 6.
			imageResource = Strings.IMAGE_REFERENCES[Integer.parseInt(number)-1];	
			valid = true;
		}
	}
	
	public String toString(){
		//If this changes, modify the constructor that takes input above
		return name + ", " +number+", " + hp + ", " + attack + ", " +defense +  ", " + 
				specialAttack + ", " + specialDefense + ", " + speed;
	}
	
}
