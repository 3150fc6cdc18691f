package ru.pelnodex.chemistrysolverreactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.SubscriptSpan;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private EditText reagents;
    private EditText products;
    private TextView errors;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        reagents = activity.findViewById(R.id.reagentsEditText);
        products = activity.findViewById(R.id.productsEditText);
        errors = activity.findViewById(R.id.errorsTextView);
    }

    private Intent solve(String reagentsText, String productsText) {
        reagents.setText(reagentsText);
        products.setText(productsText);
        activity.findViewById(R.id.solveButton).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id, Object... args) {
        return String.format(activity.getString(id), args);
    }

    private static int subscripts(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), SubscriptSpan.class).length;
    }

    private static int background(TextView view) {
        Drawable background = view.getBackground();
        return shadowOf(background).getCreatedFromResId();
    }

    @Test
    public void opensMainScreen() {
        assertTrue(activity.getApplication() instanceof ApplicationController);
        TextView help = activity.findViewById(R.id.reagentsHelp);
        assertEquals("Reagents, e.g. Cu + H2SO4", help.getText().toString());
        assertEquals(2, subscripts(help.getText()));
        assertTrue(subscripts(((TextView) activity.findViewById(R.id.productsHelp)).getText()) > 0);
        assertTrue(ShadowLog.getLogsForTag(Tracker.LOG_TAG).stream().anyMatch(log -> log.msg.contains("hitType=screenview")));
    }

    @Test
    public void solveOpensResultWithBalancedReaction() {
        Intent intent = solve("H2 + O2", "H2O");
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2H<sub>2</sub> + O<sub>2</sub> = 2H<sub>2</sub>O", intent.getStringExtra("reaction"));
        assertEquals("", intent.getStringExtra("messages"));
        // Fractional ratios are scaled to whole numbers.
        assertEquals("4Fe + 3O<sub>2</sub> = 2Fe<sub>2</sub>O<sub>3</sub>", solve("Fe + O2", "Fe2O3").getStringExtra("reaction"));
    }

    @Test
    public void solveReportsWhatWasAdjusted() {
        Intent intent = solve("H2 + O2", "H2O + H2O");
        assertEquals("2H<sub>2</sub> + O<sub>2</sub> = 2H<sub>2</sub>O", intent.getStringExtra("reaction"));
        assertEquals(text(R.string.messagesTemplate) + "<br>* " + text(R.string.compoundDublicatedInProductsTemplate, "H<sub>2</sub>O"),
                intent.getStringExtra("messages"));

        intent = solve("CuO", "Cu + Cu2O");
        assertEquals("CuO + Cu = Cu<sub>2</sub>O", intent.getStringExtra("reaction"));
        assertTrue(intent.getStringExtra("messages").endsWith(text(R.string.moveFromProductsTemplate, "Cu")));
    }

    private void assertError(String reagentsText, String productsText, String... expected) {
        assertNull(solve(reagentsText, productsText));
        String shown = errors.getText().toString();
        for (String line : expected) {
            assertTrue(shown + " lacks " + line, shown.contains(Html.fromHtml(line).toString()));
        }
    }

    @Test
    public void solveReportsWhatIsWrong() {
        assertError("", "", text(R.string.reagentsErrorTemplate), text(R.string.noReagentsTemplate),
                text(R.string.productsErrorTemplate), text(R.string.noProductsTemplate));
        assertEquals(R.drawable.red_edit_text, background(reagents));
        assertEquals(R.drawable.red_edit_text, background(products));

        assertError("Cu!", "Cu", text(R.string.invalidSymbolsTemplate, "Cu!"));
        assertError("XyQz + Cu", "Cu", text(R.string.unknownElementsMultTemplate, "XyQz", "Xy, Qz"));
        assertError("Ca(OH2", "Ca()", text(R.string.invalidBracketsTemplate, "Ca(OH2"), text(R.string.emptyBracketsTemplate, "Ca()"));
        assertError("H0", "(2)", text(R.string.nullIndexTemplate, "H0", "H"), text(R.string.noElementsTemplate, "2"));
        assertError("H2 + O2", "H2 + H2O", text(R.string.errorsTemplate), text(R.string.compoundCancelOutTemplate, "H2"));
        assertError("Na", "H2O", text(R.string.elementsNotInPartSingleTemplate, text(R.string.in_products), "Na"),
                text(R.string.elementsNotInPartsMultTemplate, text(R.string.in_reagents), "H, O"));
        assertError("NaCl + H2O", "NaOH + HCl + Cl2", text(R.string.hasNullCoefficientTemplate, "Cl2"));
        assertError("H2O", "H2O2", text(R.string.onlyTrivialSolutionTemplate));
    }

    @Test
    public void clearEmptiesFieldsAndErrors() {
        solve("", "H2O");
        activity.findViewById(R.id.clearButton).performClick();
        assertEquals("", reagents.getText().toString());
        assertEquals("", products.getText().toString());
        assertEquals("", errors.getText().toString());
        assertEquals(R.drawable.gray_edit_text, background(reagents));
    }

    @Test
    public void helpButtonsInsertTheirLabelAtTheCursor() {
        reagents.setText("CaOH2");
        reagents.requestFocus();
        reagents.setSelection(2);
        activity.findViewById(R.id.roundOpenButton).performClick();
        assertEquals("Ca(OH2", reagents.getText().toString());
        reagents.setSelection(5, 3);
        activity.findViewById(R.id.roundCloseButton).performClick();
        assertEquals("Ca()2", reagents.getText().toString());

        products.setText("H2O");
        activity.findViewById(R.id.plusButton).requestFocus();
        activity.findViewById(R.id.plusButton).performClick();
        assertFalse(reagents.isFocused() || products.isFocused());
        assertEquals("Ca()2", reagents.getText().toString());
        assertEquals("H2O", products.getText().toString());
    }

    @Test
    public void typedDigitsBecomeSubscripts() {
        products.requestFocus();
        for (char c : "H2SO4".toCharArray()) {
            products.getText().insert(products.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("H2SO4", products.getText().toString());
        assertEquals(2, subscripts(products.getText()));
        assertEquals(5, products.getSelectionEnd());
    }

    @Test
    public void menuOpensTheoryAndAbout() {
        shadowOf(activity).clickMenuItem(R.id.action_theory);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TheoryActivity theory = Robolectric.buildActivity(TheoryActivity.class, intent).setup().get();
        TextView text = theory.findViewById(R.id.reagentsHelp);
        assertEquals(Html.fromHtml(theory.getString(R.string.theory_text)).toString(), text.getText().toString());
        theory.findViewById(R.id.backButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(theory).getResultCode());
        assertTrue(theory.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.action_about);
        intent = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        for (int id : new int[] {R.id.textView5, R.id.textView7, R.id.textView8}) {
            assertFalse(((TextView) about.findViewById(id)).getText().toString().contains("<"));
        }
        TextView links = about.findViewById(R.id.textView7);
        assertTrue(((Spanned) links.getText()).getSpans(0, links.length(), URLSpan.class).length > 0);
        assertTrue(links.getMovementMethod() instanceof android.text.method.LinkMovementMethod);
        about.findViewById(R.id.backButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertTrue(about.isFinishing());
    }

    @Test
    public void menuExitFinishesAndExits() {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            shadowOf(activity).clickMenuItem(R.id.action_exit);
            throw new AssertionError("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }
}
