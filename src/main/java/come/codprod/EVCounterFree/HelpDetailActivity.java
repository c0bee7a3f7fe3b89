/*
 * Shows one help topic chosen by the "itemNumber" extra, which defaults to 0. That index picks the
 * title from help_topics, the text from help_text and the image from
 * Strings.HELP_IMAGE_REFERENCES, so all three must stay in the same order and be at least as long
 * as the topic list. backToHelp just finishes the activity.
 */
package come.codprod.EVCounterFree;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpDetailActivity extends Activity {
	
	ImageView image;
	TextView text;
	
	public void backToHelp(View view) {
		this.finish();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helpdetail);
        
        Bundle bundle = this.getIntent().getExtras();			
		int topic = bundle.getInt("itemNumber", 0);
        
        String[] topics = getResources().getStringArray(R.array.help_topics);
        String[] texts = getResources().getStringArray(R.array.help_text);
        
		
        TextView title = (TextView) findViewById(R.id.helpdetailtitle);
        title.setText(topics[topic]);
        
        
        image = (ImageView) findViewById(R.id.helpdetailimage);
    	image.setImageResource(Strings.HELP_IMAGE_REFERENCES[topic]);
    	
    	
    	text = (TextView) findViewById(R.id.helpdetailtext);
    	text.setText(texts[topic]);
    	// Lets help text longer than the TextView scroll inside it.
    	text.setMovementMethod(new ScrollingMovementMethod());
        
    
	}

}
