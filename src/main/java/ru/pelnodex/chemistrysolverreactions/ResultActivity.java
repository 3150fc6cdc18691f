package ru.pelnodex.chemistrysolverreactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class ResultActivity extends Activity {

	private ChemPackage SuggestedPackage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		// Both extras are HTML from MainActivity.Solve.
		TextView TextView = (TextView) findViewById(R.id.reactionTextView);
		TextView.setText(Html.fromHtml(getIntent().getStringExtra("reaction")));
		TextView = (TextView) findViewById(R.id.messagesTextView);
		TextView.setText(Html.fromHtml(getIntent().getStringExtra("messages")));

		SuggestedPackage = ChemPackageViewer.getRandom();
		TextView = (TextView) findViewById(R.id.packageTextView);
		TextView.setText(SuggestedPackage.TextID());
		TextView.setCompoundDrawablesWithIntrinsicBounds(SuggestedPackage.IconDrawableID(), 0, 0, 0);
	}

	public void packageTextView_onclick(View view) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SuggestedPackage.URL())));
	}

	public void backButton_onclick(View view) {
		setResult(RESULT_OK);
		finish();
	}
}
