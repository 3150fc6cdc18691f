/*
 * Gathers shared values: a log tag, a property id, event category, action and label strings for
 * solve outcomes, numeric outcome codes 1 to 3, and a one-value enum.
 */
package ru.pelnodex.chemistrysolverreactions;

public class Constants {
	public static final String DEBUG_TAG = "ChemistrySolverReactions";
	
	public static final String GA_PROPERTY_ID = "UA-00000000-0";
	public static final String GA_CATEGORY = "Application";
	public static final String GA_ACTION_SOLVE = "Solve";
	public static final String GA_LABEL_SUCCESS = "Success";
	public static final String GA_LABEL_WARNING = "Warning";
	public static final String GA_LABEL_EXCEPTION = "Exception";
	public static final String GA_LABEL_EMPTY_INPUT = "Empty Input Error";
	public static final String GA_LABEL_GENERATE_REACTION_ERROR = "Generate Reaction Error";
	public static final String GA_LABEL_GENERATE_MATRIX_ERROR = "Generate Matrix Error";
	public static final String GA_LABEL_FIND_COEFFICIENTS_ERROR = "Find Coefficients Error";
	
	/**
	 * These three codes separate the solve outcomes as success, warning and error.
	 */
	public static final int GA_SPECIAL_PARAMS_SUCCESS_SOLUTION = 1;
	public static final int GA_SPECIAL_PARAMS_WARNING_SOLUTION = 2;
	public static final int GA_SPECIAL_PARAMS_ERROR_SOLUTION = 3;
	
	public enum MESSAG {
		APPROXIMATE
	}
}
