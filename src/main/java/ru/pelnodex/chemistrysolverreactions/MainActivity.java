/*
 * Runs the main screen of a chemical equation solver: the user types reagents and products, digits
 * are shown as subscripts while typing, and the Solve button runs a chain of steps. The steps are:
 * parse each side with the chemistry Engine, build a matrix from both sides, find coefficients
 * with the math Engine, then build the reaction. The Errors() and Messages() of whichever engine
 * was just called are read right after each step. A failure stops the chain, turns fields red,
 * shows HTML error text on this screen and sends an analytics event. Success starts ResultActivity
 * with the reaction and any warning messages.
 */
package ru.pelnodex.chemistrysolverreactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.SubscriptSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelnodex.handappschem.Compound;
import ru.pelnodex.handappschem.Constants.ERROR_CODE;
import ru.pelnodex.handappschem.Constants.MESSAGE_CODE;
import ru.pelnodex.handappschem.Constants.TARGET;
import ru.pelnodex.handappschem.Engine;

public class MainActivity extends Activity {

	/**
	 * When false, the next afterTextChanged on the reagents field skips EditToHtml. EditToHtml
	 * sets it to false just before its own setText, and the watcher sets it back to true after
	 * every callback, so exactly one callback is skipped.
	 */
	private boolean REAGENTS_CALL_HTML_EDIT_TEXT = true;
	private int REAGENTS_HTML_EDIT_TEXT_FOCUS = 0;
	/**
	 * Same guard as the reagents flag, for the products field.
	 */
	private boolean PRODUCTS_CALL_HTML_EDIT_TEXT = true;
	private int PRODUCTS_HTML_EDIT_TEXT_FOCUS = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Get tracker.
        Tracker t = ((ApplicationController)getApplication()).getTracker(ApplicationController.TrackerName.GLOBAL_TRACKER);
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());

		// The layout must be set before any findViewById call below, or the lookups return null.
		setContentView(R.layout.activity_main);

        // The help labels under both fields are HTML string resources, so Html.fromHtml renders
        // their markup such as subscripts.
        TextView TextView = (TextView) findViewById(R.id.reagentsHelp);
        TextView.setText(Html.fromHtml(getString(R.string.reagents_example)));
        TextView = (TextView) findViewById(R.id.productsHelp);
        TextView.setText(Html.fromHtml(getString(R.string.products_example)));

        EditText ReagentsEditText = (EditText) findViewById(R.id.reagentsEditText);
        // Each edit re-styles the whole reagents text. For example, typing "H2" runs EditToHtml,
        // which sets the flag to false and calls setText. That call fires this watcher again,
        // which sees false, skips, and resets the flag to true.
        ReagentsEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
            public void afterTextChanged(Editable s) {
                // Any exception from restyling is swallowed, so a failed restyle leaves the text
                // as typed instead of ending the activity.
                try {
    	            if (REAGENTS_CALL_HTML_EDIT_TEXT)
    	            	EditToHtml(true);
                } catch (Exception ignored) {	
				}
	            // The reset runs whether or not EditToHtml was called, so a suppressed callback
	            // never blocks later edits.
	            REAGENTS_CALL_HTML_EDIT_TEXT = true;
            }
        });

        EditText ProductsEditText = (EditText) findViewById(R.id.productsEditText);
        // Mirrors the reagents watcher, using the products flag and EditToHtml(false).
        ProductsEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

            public void afterTextChanged(Editable s) {
                try {	            
    	            if (PRODUCTS_CALL_HTML_EDIT_TEXT)
    	            	EditToHtml(false);
                } catch (Exception ignored) {
				}
	            PRODUCTS_CALL_HTML_EDIT_TEXT = true;
            }
        });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv;
		switch (item.getItemId()) {
		// Theory and About are opened with request code -1; a negative code means onActivityResult
		// is not called for them.
		case R.id.action_theory:
			Intent intentTheory = new Intent(this, TheoryActivity.class);
			startActivityForResult(intentTheory, -1);
			rv = true;
			break;
		case R.id.action_about:
			Intent intentAbout = new Intent(this, AboutActivity.class);
			startActivityForResult(intentAbout, -1);
			rv = true;
			break;
		// Exit finishes this activity and then ends the whole process.
		case R.id.action_exit:
			finish();
			System.exit(0);
		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}
		return rv;
	}

	/**
	 * This override and the lifecycle overrides below it, through onDestroy, only delegate to the
	 * superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Any exception thrown inside Solve is logged and reported as an exception event, so a bad
	 * input cannot end the activity.
	 */
	public void solveButton_onclick(View view) {
		try {
			Solve();			
	        // Invalidating the layout asks it to redraw after backgrounds and error text have
	        // changed.
	        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
	        linearLayout.invalidate();
		} catch (Exception e) {
			Log.d(Constants.DEBUG_TAG, "error in solve: " + e.getMessage());
            Tracker t = ((ApplicationController)getApplication()).getTracker(ApplicationController.TrackerName.APP_TRACKER);
	        t.send(new HitBuilders.EventBuilder().setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_EXCEPTION).build());				
		}
	}

	/**
	 * Puts both fields back to the gray background and empties them and the error text. Emptying a
	 * field still fires its watcher, but EditToHtml does nothing for empty text.
	 */
	public void clearButton_onclick(View view) {
		try {
	        EditText ReagentsEditText = (EditText) findViewById(R.id.reagentsEditText);
	        EditText ProductsEditText = (EditText) findViewById(R.id.productsEditText);
	        TextView errorsTextView = (TextView) findViewById(R.id.errorsTextView);
	        
	        ProductsEditText.setBackgroundResource(R.drawable.gray_edit_text);
	        ReagentsEditText.setBackgroundResource(R.drawable.gray_edit_text);
	        ReagentsEditText.setText("");
	        ProductsEditText.setText("");
	        errorsTextView.setText("");
	        
	        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
	        linearLayout.invalidate();
		} catch (Exception e) {
			Log.d(Constants.DEBUG_TAG, "error in clear: " + e.getMessage());
		}
	}

	/**
	 * Inserts the pressed button's label into whichever input field has focus, replacing any
	 * selection. If neither field has focus, nothing happens.
	 */
	public void helpButtons_onclick(View view) {
		try {
	        EditText ReagentsEditText = (EditText) findViewById(R.id.reagentsEditText);
	        EditText ProductsEditText = (EditText) findViewById(R.id.productsEditText);
			
	        Button b = (Button) view;
	        String buttonText = b.getText().toString();
	        
			boolean insert = false;
			// This placeholder only gives et a starting value; it is used only when insert is
			// true, and then et always points at a real field.
			EditText et = new EditText(view.getContext());
			if (ReagentsEditText.isFocused()) {
				insert = true;
				et = ReagentsEditText;
			}
			else if (ProductsEditText.isFocused()) {
				insert = true;
				et = ProductsEditText;
			}
			if (insert) {
				int start = et.getSelectionStart();
			    int end = et.getSelectionEnd();
			    // Start can be greater than end when a selection is dragged backwards; for example
			    // start 5 and end 2 replace characters 2 to 5. The replacement fires the field's
			    // watcher, so inserted digits get subscripted too.
			    et.getText().replace(Math.min(start, end), Math.max(start, end), buttonText, 0, buttonText.length());
			}
		} catch (Exception e) {
			Log.d(Constants.DEBUG_TAG, "error in helpButtons_onclick: " + e.getMessage());
		}
	}

	/**
	 * Runs the whole solving chain. Each step runs only if the steps before it reported no errors,
	 * and each error branch writes its own text and sends its own analytics label.
	 */
	private void Solve() {

        Tracker t = ((ApplicationController)getApplication()).getTracker(ApplicationController.TrackerName.APP_TRACKER);
		
        EditText ReagentsEditText = (EditText) findViewById(R.id.reagentsEditText);
        EditText ProductsEditText = (EditText) findViewById(R.id.productsEditText);
        TextView errorsTextView = (TextView) findViewById(R.id.errorsTextView);

        // Clears red backgrounds and error text left over from the previous run before anything is
        // checked.
        ProductsEditText.setBackgroundResource(R.drawable.gray_edit_text);
        ReagentsEditText.setBackgroundResource(R.drawable.gray_edit_text);
        errorsTextView.setText("");

		String messages = "";
        String errors = "";

		// One chemistry Engine is used for parsing both sides, generating the matrix and building
		// the reaction; its Errors() and Messages() are checked after each of these calls.
		Engine EngineObject = new Engine();
		ru.pelnodex.handappsmath.Engine MathEngineObject = new ru.pelnodex.handappsmath.Engine();
		
        String reagentsString = ReagentsEditText.getText().toString();
        String productsString = ProductsEditText.getText().toString();

		boolean reagentsIsOK = true, productsIsOK = true;
		
        // Used only as an analytics dimension. With spaces removed, "H2 + O2" and "H2O" become
        // "H2+O2=H2O".
        String reactionString = reagentsString + " = " + productsString;
        reactionString = reactionString.replace(" ", "");
        		
        // Messages are kept per side so the duplicate-compound wording can name reagents or
        // products.
        ArrayList<ru.pelnodex.handappserrors.Error> reagentsMessages = new ArrayList<ru.pelnodex.handappserrors.Error>();
        ArrayList<ru.pelnodex.handappserrors.Error> productsMessages = new ArrayList<ru.pelnodex.handappserrors.Error>();
        
		LinkedHashMap<String, Compound> reagents = EngineObject.ParseEquation(reagentsString);
        // Errors are checked before messages, so a side that has errors adds no messages.
        if (EngineObject.Errors().size() > 0) {
			ReagentsEditText.setBackgroundResource(R.drawable.red_edit_text);
			
        	errors = addTitle(errors, getString(R.string.reagentsErrorTemplate));
        	errors = addString(errors, ShowParseEquationErrors(EngineObject.Errors(), true));
        	
			reagentsIsOK = false;
        } else
        if (EngineObject.Messages().size() > 0) {
        	reagentsMessages.addAll(EngineObject.Messages());      	
        }
        
		// Products are parsed even if reagents failed, so errors for both sides can be shown
		// together.
		LinkedHashMap<String, Compound> products = EngineObject.ParseEquation(productsString);
        if (EngineObject.Errors().size() > 0) {
        	ProductsEditText.setBackgroundResource(R.drawable.red_edit_text);
        	
        	errors = addTitle(errors, getString(R.string.productsErrorTemplate));
        	errors = addString(errors, ShowParseEquationErrors(EngineObject.Errors(), false));
        	
        	productsIsOK = false;
        } else
        if (EngineObject.Messages().size() > 0) {
        	productsMessages.addAll(EngineObject.Messages());      	
        }

        // Any parse error on either side ends the run here, with the analytics label
        // GA_LABEL_EMPTY_INPUT.
        if (!reagentsIsOK || !productsIsOK) {
			errorsTextView.setText(Html.fromHtml(errors));
            t.send(new HitBuilders.EventBuilder().setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_EMPTY_INPUT).build());			
		} else {

	    	// The messages title is added once, before the reagent messages and then the product
	    	// messages.
	    	if (productsMessages.size() > 0 || reagentsMessages.size() > 0) {
	    		messages = addTitle(messages, getString(R.string.messagesTemplate));
	    		if (reagentsMessages.size() > 0)
	    			messages = addString(messages, ShowParseEquationMessages(reagentsMessages, true));
	    		if (productsMessages.size() > 0)
	    			messages = addString(messages, ShowParseEquationMessages(productsMessages, false));
	    	}
			
			// Reached only when both sides parsed without errors; the matrix is built from both
			// parsed compound maps.
			double matrix[][] = EngineObject.GenerateMatrix(reagents, products);

	        // Errors at this stage concern the whole equation, so both fields turn red. Passing
	        // true changes only the NO_COMPOUNDS wording, which then names reagents.
	        if (EngineObject.Errors().size() > 0) {
				ReagentsEditText.setBackgroundResource(R.drawable.red_edit_text);
				ProductsEditText.setBackgroundResource(R.drawable.red_edit_text);
	        	
	        	errors = addTitle(errors, getString(R.string.errorsTemplate));
	        	errors = addString(errors, ShowParseEquationErrors(EngineObject.Errors(), true));
	        	errorsTextView.setText(Html.fromHtml(errors));
				
	            t.send(new HitBuilders.EventBuilder().setCustomDimension(Constants.GA_SPECIAL_PARAMS_ERROR_SOLUTION, reactionString).setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_GENERATE_MATRIX_ERROR).build());			
	        } else {

				EngineObject.MatrixColumnDescription();
				// The math Engine has its own Errors() and Messages(), separate from the chemistry
				// Engine's.
				double coefficients[] = MathEngineObject.FindCoefficients(matrix);

		        if (MathEngineObject.Errors().size() > 0) {
					ReagentsEditText.setBackgroundResource(R.drawable.red_edit_text);
					ProductsEditText.setBackgroundResource(R.drawable.red_edit_text);
		        	
		        	errors = addTitle(errors, getString(R.string.errorsTemplate));
		        	errors = addString(errors, ShowParseEquationErrors(MathEngineObject.Errors(), true));
		        	errorsTextView.setText(Html.fromHtml(errors));
					
		            t.send(new HitBuilders.EventBuilder().setCustomDimension(Constants.GA_SPECIAL_PARAMS_ERROR_SOLUTION, reactionString).setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_FIND_COEFFICIENTS_ERROR).build());			
		        } else {	            
	            	// Math messages, such as an approximate solution, are appended after the parse
	            	// messages; the title is added only if no earlier message added it.
	            	if (MathEngineObject.Messages().size() > 0) {
	            		if (messages.length() == 0)
	            			messages = addTitle(messages, getString(R.string.messagesTemplate));

	            		messages = addString(messages, ShowParseEquationMessages(MathEngineObject.Messages(), true));	    		
	            	}

	    			// Combines both compound maps with the computed coefficients into a single
	    			// reaction.
	    			LinkedHashMap<String, Compound> reaction = EngineObject.GenerateReaction(reagents, products, coefficients);
	            	
	    	        if (EngineObject.Errors().size() > 0) {
						ReagentsEditText.setBackgroundResource(R.drawable.red_edit_text);
						ProductsEditText.setBackgroundResource(R.drawable.red_edit_text);
			        	
			        	errors = addTitle(errors, getString(R.string.errorsTemplate));
			        	errors = addString(errors, ShowParseEquationErrors(EngineObject.Errors(), true));
			        	errorsTextView.setText(Html.fromHtml(errors));
						
			            t.send(new HitBuilders.EventBuilder().setCustomDimension(Constants.GA_SPECIAL_PARAMS_ERROR_SOLUTION, reactionString).setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_GENERATE_REACTION_ERROR).build());
	    	        }
	    	        else {
		            	if (EngineObject.Messages().size() > 0) {
		            		if (messages.length() == 0)
		            			messages = addTitle(messages, getString(R.string.messagesTemplate));
		            		messages = addString(messages, ShowParseEquationMessages(EngineObject.Messages(), true));	    		
		            	}
						
						// Success path: ResultActivity gets the HTML messages text (possibly
						// empty) and the reaction text from Engine.ReturnReaction.
						Intent intent = new Intent(this, ResultActivity.class);
						intent.putExtra("messages", messages);
						intent.putExtra("reaction", Engine.ReturnReaction(reaction, true));
						
						// A non-empty messages string marks the solution as a warning rather than
						// a plain success in analytics.
						if (messages.length() > 0) {
				            t.send(new HitBuilders.EventBuilder().setCustomDimension(Constants.GA_SPECIAL_PARAMS_WARNING_SOLUTION, reactionString).setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_WARNING).build());
						} else {
				            t.send(new HitBuilders.EventBuilder().setCustomDimension(Constants.GA_SPECIAL_PARAMS_SUCCESS_SOLUTION, reactionString).setCategory(Constants.GA_CATEGORY).setAction(Constants.GA_ACTION_SOLVE).setLabel(Constants.GA_LABEL_SUCCESS).build());							
						}

						startActivityForResult(intent, -1);
	    	        }
		        }

	        }
		}
	}
	
	/**
	 * Adds the separator "<br>* " only when text is already present. For example, "" plus "a"
	 * gives "a", and then adding "b" gives "a<br>* b". After a title, the first item therefore
	 * shows as a bulleted line.
	 */
	private String addString(String oldString, String stringToAdd) {
        if (oldString.length() > 0)
        	oldString += "<br>* ";
    	oldString += stringToAdd;
        return oldString;
    }
    
    /**
     * Like addString, but joins with a plain "<br>" and no bullet, so titles start a new line
     * without a bullet.
     */
    private String addTitle(String oldString, String stringToAdd) {
    	if (oldString.length() > 0)
    		oldString += "<br>";
    	oldString += stringToAdd;
        return oldString;
    }
	
	/**
	 * Turns each message code into text from a string resource, with digits in the formula
	 * subscripted. Codes with no branch fall back to missedErrorTemplate with the raw code. The
	 * Reagents flag only chooses the wording for duplicated compounds.
	 */
	private String ShowParseEquationMessages(ArrayList<ru.pelnodex.handappserrors.Error> messages, boolean Reagents) {
		String outString = "";
		for(ru.pelnodex.handappserrors.Error message : messages) {
			String formula = FormulaToHTML(message.GetInfo(TARGET.FORMULA.name()).Value());
			
			if (message.Code() == MESSAGE_CODE.COMPOUND_DUBLICATED.name()) {
			    outString = addString(outString, 
		    		String.format(
	    				Reagents ? getString(R.string.compoundDublicatedInReagentsTemplate) : getString(R.string.compoundDublicatedInProductsTemplate),
			    		formula)
	    		);
				
			} else if (message.Code() == ru.pelnodex.handappsmath.Constants.MESSAGE_CODE.APPROXIMATE.name()) {
			    outString = addString(outString, 
		    		String.format(
		    				getString(R.string.approximateTemplate)
			    		)
	    		);

			} else if (message.Code() == MESSAGE_CODE.COMPOUND_MOVE_FROM_PRODUCTS.name()) {
				outString = addString(outString,  
					String.format(
    					getString(R.string.moveFromProductsTemplate),
    					formula)
    				);
				
			} else if (message.Code() == MESSAGE_CODE.COMPOUND_MOVE_FROM_REAGENTS.name()) {
				outString = addString(outString,  
					String.format(
    					getString(R.string.moveFromReagentsTemplate),
    					formula)
    				);
				
			} else {
				outString = addString(outString,  String.format(getString(R.string.missedErrorTemplate), message.Code()));
			}
		}
		
		return outString;
	}
	
	/**
	 * Turns each error code into text from a string resource. UNKNOWN_ELEMENTS errors are held
	 * back and grouped by formula, then written after all other errors. The Reagents flag only
	 * chooses the wording for NO_COMPOUNDS.
	 */
	private String ShowParseEquationErrors(ArrayList<ru.pelnodex.handappserrors.Error> errors, boolean Reagents) {
		String outString = "";
		// Maps a subscripted formula to its unknown elements joined by ", ". For example, formula
		// "QW" with elements "Q" and then "W" becomes "Q, W". Being a HashMap, the order of the
		// grouped lines is not fixed.
		Map<String, String> unknownElements = new HashMap<String, String>();
		String element, formula, templateString;
		
		for(ru.pelnodex.handappserrors.Error error : errors) {

			// Formula and element are read for every error, even for codes whose template uses
			// neither.
			formula = FormulaToHTML(error.GetInfo(TARGET.FORMULA.name()).Value());
			element = error.GetInfo(TARGET.ELEMENT.name()).Value();
			
			if (error.Code() == ERROR_CODE.INVALID_SYMBOLS.name()) {
			    outString = addString(outString, 
		    		String.format(
		    			getString(R.string.invalidSymbolsTemplate),
			    		formula)
	    		);
				
			} else if (error.Code() == ERROR_CODE.INVALID_BRACKETS.name()) {
				
			    outString = addString(outString, 
	    			String.format(
		    			getString(R.string.invalidBracketsTemplate),
	    				formula)
    			);
				
			} else if (error.Code() == ERROR_CODE.UNKNOWN_ELEMENTS.name()) {
				if (unknownElements.containsKey(formula)) {
					unknownElements.put(formula, unknownElements.get(formula) + ", " + element);
				} else {
					unknownElements.put(formula, element);
				}
				
			} else if (error.Code() == ERROR_CODE.EMPTY_BRACKETS.name()) {
				outString = addString(outString,  
					String.format(
    					getString(R.string.emptyBracketsTemplate),
    					formula)
    				);
				
			} else if (error.Code() == ERROR_CODE.NO_ELEMENTS.name()) {
				outString = addString(outString, 
					String.format(
	    				getString(R.string.noElementsTemplate),
	    				formula)
				);
				
			} else if (error.Code() == ERROR_CODE.NULL_INDEX.name()) {
				outString = addString(outString,  
					String.format(
		    			getString(R.string.nullIndexTemplate), 
		    			formula, element)
	    			);
				
			} else if (error.Code() == ERROR_CODE.NO_COMPOUNDS.name()) {
				outString = addString(outString, 
					Reagents ? String.format(
	    				getString(R.string.noReagentsTemplate))
	    			: String.format(
            				getString(R.string.noProductsTemplate))
				);
				
			} else if (error.Code() == ERROR_CODE.COMPOUND_CANCEL_OUT.name()) {
				outString = addString(outString, 
					String.format(
            				getString(R.string.compoundCancelOutTemplate),
            				formula)
    			);
				
			} else if (error.Code() == ERROR_CODE.ELEMENTS_NOT_IN_PRODUCTS.name() || error.Code() == ERROR_CODE.ELEMENTS_NOT_IN_REAGENTS.name()) {
				// A comma in the element text means several elements, so the plural template is
				// chosen. The second branch decides whether the text says products or reagents.
				if (element.contains(","))
					templateString = getString(R.string.elementsNotInPartsMultTemplate);
    			else
    				templateString = getString(R.string.elementsNotInPartSingleTemplate);
				
				outString = addString(outString, 
					String.format(
       					templateString,
       					(error.Code() == ERROR_CODE.ELEMENTS_NOT_IN_PRODUCTS.name()) ? getString(R.string.in_products) : getString(R.string.in_reagents),
	    				element)
				);
				
			} else if (error.Code() == ERROR_CODE.HAS_NULL_COEFFICIENT.name()) {
				outString = addString(outString,  
					String.format(
       					getString(R.string.hasNullCoefficientTemplate),
       					formula
        			)
				);
				
			} else if (error.Code() == ERROR_CODE.ONLY_TRIVIAL_SOLUTION.name()) {
				outString = addString(outString, 
					String.format(
            				getString(R.string.onlyTrivialSolutionTemplate)
            		)
				);
				
			} else if (error.Code() == ru.pelnodex.handappsmath.Constants.ERROR_CODE.NO_ROWS.name() || 
					   error.Code() == ru.pelnodex.handappsmath.Constants.ERROR_CODE.NO_COLUMNS.name()) {
				outString = addString(outString, 
					String.format(
            				getString(R.string.emptyMatrixTemplate)
					)
				);
				
			} else if (error.Code() == ERROR_CODE.UNKNOWN_ERROR.name()) {
				
				// The chemistry engine's unknown error carries the exception text under its own
				// TARGET.EXCEPTION key.
				outString = addString(outString, 
					String.format(
            				getString(R.string.unexpectedErrorTemplate),
            				error.GetInfo(TARGET.EXCEPTION.name()).Value()
            		)
				);
				
			} else if (error.Code() == ru.pelnodex.handappsmath.Constants.ERROR_CODE.UNKNOWN_ERROR.name()) {
				
				// The math engine's unknown error uses the same template but reads the math
				// engine's EXCEPTION key.
				outString = addString(outString, 
					String.format(
            				getString(R.string.unexpectedErrorTemplate),
            				error.GetInfo(ru.pelnodex.handappsmath.Constants.TARGET.EXCEPTION.name()).Value()
            		)
				);
							
			} else {
				outString = addString(outString,  String.format(getString(R.string.missedErrorTemplate), error.Code()));
			}
		}
		
		// Writes one line per formula once all errors are seen; a value containing a comma selects
		// the plural template.
		for (Map.Entry<String, String> entry : unknownElements.entrySet()) {	
			if (entry.getValue().contains(","))
				templateString = getString(R.string.unknownElementsMultTemplate);
			else
				templateString = getString(R.string.unknownElementsSingleTemplate);
			
			outString = addString(outString, String.format(
				templateString, entry.getKey(), entry.getValue()
				)
			);
		}
		
		return outString;
	}

	/**
	 * Wraps every digit in <sub>, including a leading one. For example, "H2O" becomes
	 * "H<sub>2</sub>O" and "2H" becomes "<sub>2</sub>H". This differs from EditToHtml, which never
	 * subscripts the first character.
	 */
	private String FormulaToHTML(String formula) {
		String outString = "";
		for (char c : formula.toCharArray()) {
			if(Character.isDigit(c))
				outString += "<sub>" + c + "</sub>";
			else
				outString += c;
		}
		return outString;
	}
	
	/**
	 * Re-applies subscript spans to the chosen field's current text. It runs from that field's
	 * watcher after each edit.
	 */
	private void EditToHtml(boolean Reagents) {
		EditText et;
		if (Reagents) {
			et = (EditText) findViewById(R.id.reagentsEditText);
		} else {
			et = (EditText) findViewById(R.id.productsEditText);
		}
		
        String s = et.getText().toString();
        // Empty text is left untouched, so clearing a field ends here without calling setText.
        if (s.length() != 0) {
        	char[] oldString = s.toCharArray();
        	// The first character is never subscripted, so a leading digit keeps normal size; e.g.
        	// in "H2SO4" the 2 and the 4 get subscript spans. The text itself stays as typed.
        	SpannableString newString = new SpannableString(s);
        	for (int i = 1; i < oldString.length; i++)
        		if(Character.isDigit(oldString[i]))
        			newString.setSpan(new SubscriptSpan(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Suppress the watcher for the text change caused by the rewrite below
            if (Reagents)
            	REAGENTS_CALL_HTML_EDIT_TEXT = false;
            else
            	PRODUCTS_CALL_HTML_EDIT_TEXT = false;

            // setText resets the cursor, so its position is saved first; the text keeps its
            // length, so n still points at the same place.
            int n = et.getSelectionEnd();
            et.setText(newString);
            et.setSelection(n);
        }
	}

}
