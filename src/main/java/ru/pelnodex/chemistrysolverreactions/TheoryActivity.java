/*
 * Shows the theory screen, rendering the theory_text string resource as HTML into its text view;
 * the back button finishes the activity with RESULT_OK.
 */
package ru.pelnodex.chemistrysolverreactions;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class TheoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theory);
        TextView TextView = (TextView) findViewById(R.id.reagentsHelp);
        TextView.setText(Html.fromHtml(getString(R.string.theory_text)));
	}
	
    public void backButton_onclick(View view) {
        setResult(RESULT_OK);
        finish();
    }
	
}
