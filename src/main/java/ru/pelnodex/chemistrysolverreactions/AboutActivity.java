/*
 * Shows the about screen: three text views display HTML string resources with tappable links, and
 * the back handler closes the screen, reporting success to whoever opened it.
 */
package ru.pelnodex.chemistrysolverreactions;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about);
		
		TextView tv = (TextView) findViewById(R.id.textView5);
		tv.setText(Html.fromHtml(getString(R.string.about5)));
        // Without LinkMovementMethod the links from Html.fromHtml would look like links but ignore
        // taps; each of the three views needs its own call.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        
        tv = (TextView) findViewById(R.id.textView7);
		tv.setText(Html.fromHtml(getString(R.string.about7)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        
        tv = (TextView) findViewById(R.id.textView8);
		tv.setText(Html.fromHtml(getString(R.string.about8)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public void backButton_onclick(View view) {
		// The result is set before finish() so the calling activity receives RESULT_OK when this
		// one closes.
		setResult(RESULT_OK);
		finish();
	}
}
