package ru.pelnodex.chemistrysolverreactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsReactionMessagesAndSuggestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("reaction", "2H<sub>2</sub> + O<sub>2</sub> = 2H<sub>2</sub>O")
                .putExtra("messages", "<b>Messages:</b><br>* approximate");
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        TextView reaction = activity.findViewById(R.id.reactionTextView);
        assertEquals("2H2 + O2 = 2H2O", reaction.getText().toString());
        assertEquals(3, ((Spanned) reaction.getText()).getSpans(0, reaction.length(), SubscriptSpan.class).length);
        assertEquals("Messages:\n* approximate", ((TextView) activity.findViewById(R.id.messagesTextView)).getText().toString());

        TextView suggestion = activity.findViewById(R.id.packageTextView);
        ChemPackage shown = null;
        for (ChemPackage chemPackage : ChemPackageViewer.PackageList) {
            if (activity.getString(chemPackage.TextID()).equals(suggestion.getText().toString())) {
                shown = chemPackage;
            }
        }
        assertEquals(shown.IconDrawableID(), shadowOf(suggestion.getCompoundDrawables()[0]).getCreatedFromResId());
        suggestion.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(shown.URL(), market.getData().toString());
        assertTrue(shown.URL().startsWith("market://details?id="));

        activity.findViewById(R.id.backButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
