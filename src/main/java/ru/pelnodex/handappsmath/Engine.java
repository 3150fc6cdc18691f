/*
 * Solves a homogeneous linear system whose rows are equations and whose columns are unknowns, then
 * scales the solution to whole numbers when it can. FindCoefficients eliminates column by column,
 * with SortMatrix moving the largest entry onto the pivot row. It then drops all-zero rows, sets
 * free unknowns to 1 and back-substitutes. FormatedCoefficients divides by the smallest nonzero
 * value, turns each ratio into a fraction by continued fractions and multiplies by the least
 * common multiple of the denominators. Each call clears Errors and Messages first; an error yields
 * an empty array, while trouble in formatting leaves the values unscaled.
 */
package ru.pelnodex.handappsmath;

import java.util.ArrayList;

import ru.pelnodex.handappserrors.Error;

public class Engine {

    /**
     * Errors end the calculation; Messages only report that whole-number scaling was not done.
     * Both lists are returned directly and reused across calls.
     */
    private ArrayList<Error> _Errors = new ArrayList<Error>();
    private ArrayList<Error> _Messages = new ArrayList<Error>();

    public ArrayList<Error> Errors(){ return _Errors; }
    public ArrayList<Error> Messages(){ return _Messages; }

    public double[] FindCoefficients(double[][] Matrix ){

        _Errors.clear();
        _Messages.clear();

        try {

            // No copy is made: SortMatrix returns a new outer array but shares the row arrays, so
            // the scaling below writes into the caller's rows.
            double[][] _Matrix = Matrix;

            int rows = Matrix.length;
            if (rows == 0) {
                _Errors.add(new Error(Constants.ERROR_CODE.NO_ROWS.name(), Constants.TARGET.MATRIX.name()));
                return (new double[0]);
            }

            // Every row is taken to have this length; a shorter row raises an exception that the
            // catch turns into UNKNOWN_ERROR.
            int columns = Matrix[0].length;
            if (columns == 0) {
                _Errors.add(new Error(Constants.ERROR_CODE.NO_COLUMNS.name(), Constants.TARGET.MATRIX.name()));
                return (new double[0]);
            }

            // The row that takes the next leading 1. It stays put for a column that is zero in
            // every row left, so the leading 1 of a later row may sit right of the diagonal.
            int pivot_index = 0;

            for (int diagonal_index = 0; diagonal_index < columns; diagonal_index++) {

                // Moves the row with the largest magnitude in this column onto the pivot row.
                _Matrix = SortMatrix(_Matrix, pivot_index, diagonal_index);

                // Each row is scaled so this column holds 1. Rows below the pivot row then subtract
                // the pivot row, which was scaled earlier in this same loop.
                for (int row_index = pivot_index; row_index < rows; row_index++) {

                    double k = _Matrix[row_index][diagonal_index];

                    if (k == 0) {
                        continue;
                    }

                    // Rows at or below the pivot are already zero left of the diagonal, so the
                    // work starts at the diagonal.
                    for (int col_index = diagonal_index; col_index < columns; col_index++) {

                        _Matrix[row_index][col_index] = _Matrix[row_index][col_index] / k;

                        // Убираем на месте _Matrix[row_index][col_index] дроби типа -2.5142479564032697E-16
                        if (Math.abs(_Matrix[row_index][col_index]) < 0.000001) {
                            _Matrix[row_index][col_index] = 0;
                        }

                        if (row_index > pivot_index) {
                            _Matrix[row_index][col_index] -= _Matrix[pivot_index][col_index];

                            // Убираем на месте _Matrix[row_index][col_index] дроби типа -2.5142479564032697E-16
                            if (Math.abs(_Matrix[row_index][col_index]) < 0.000001) {
                                _Matrix[row_index][col_index] = 0;
                            }

                        }

                    }

                }

                // The bound check stops indexing past the last row once every row has taken a
                // leading 1.
                if (pivot_index < rows && _Matrix[pivot_index][diagonal_index] != 0) {
                    ++pivot_index;
                }

            }

            // All-zero rows are dropped and the rest keep their order; slots past
            // count_not_null_equations stay null.
            double[][] not_null_equations = new double[_Matrix.length][];

            int row_itrm = 0;
            int count_not_null_equations = 0;

            do {

                if (IsNotNullEquation(_Matrix[row_itrm])) {
                    not_null_equations[count_not_null_equations] = _Matrix[row_itrm];
                    ++count_not_null_equations;
                }

                ++row_itrm;
            } while (row_itrm < rows);

            double[] coefs = new double[columns];

            // Unknowns without a leading 1 are free and set to 1. For example, 2 equations in 3
            // unknowns give coefs[2] = 1.
            for (row_itrm = 0; row_itrm < columns; row_itrm++) {
                coefs[row_itrm ] = 1;
            }

            // Back-substitution takes each row's own leading entry as 1, so the coefficient of its
            // column equals minus the sum of row[c] * coef[c] right of it.
            for (row_itrm = count_not_null_equations - 1; row_itrm > -1; row_itrm--) {

                int lead_index = firstNotNullIndex(not_null_equations[row_itrm]);

                // Example: rows [1, 0, -2] and [0, 1, -1] give coefs[2] = 1, then coefs[1] = 1 and
                // coefs[0] = 2.
                coefs[lead_index] = 0;

                for (int col_index = lead_index + 1; col_index < columns; col_index++) {

                    coefs[lead_index] -= not_null_equations[row_itrm][col_index] * coefs[col_index];

                }

            }

            return FormatedCoefficients(coefs);


        } catch (Exception e){
            // Any errors gathered so far are replaced by one UNKNOWN_ERROR carrying the exception
            // message.
            _Errors.clear();
            _Errors.add(new Error(Constants.ERROR_CODE.UNKNOWN_ERROR.name(), Constants.TARGET.EXCEPTION.name(), e.getMessage() ));
            return (new double[0]);
        }

    }

    /**
     * Example: [1, 1.5, 2] has smallest value 1 and gives the fractions 1/1, 3/2 and 2/1; their
     * least common multiple is 2, so the result is [2, 3, 4].
     */
    private double[] FormatedCoefficients( double[] real_coefs ){

        try {

            // An all-zero vector is returned as it is.
            if (IsNotNullEquation(real_coefs)) {


                // coefs is the same array as real_coefs, so the division below changes the
                // argument in place.
                double[] coefs = real_coefs;

                int elements_count = coefs.length;

                double min_value = minNotNullValue(coefs);
                if (min_value == 0) {
                    return real_coefs;
                }

                int[] nominators = new int[elements_count];
                int[] denominators = new int[elements_count];
                String[] strs_fractions = new String[elements_count];

                for (int t = 0; t < elements_count; t++) {

                    // Dividing by the signed smallest value turns that entry into 1 and flips
                    // every sign when it is negative.
                    coefs[t] = coefs[t] / min_value;

                    strs_fractions[t] = approximateFractions(Math.abs(coefs[t]));

                    // When no fraction was produced, an APPROXIMATE message is recorded and
                    // scaling stops.
                    if (strs_fractions[t] == "") {
                        _Messages.add(new Error(Constants.MESSAGE_CODE.APPROXIMATE.name(), Constants.TARGET.MATRIX.name()));
                        return real_coefs;
                    }

                    String[] arr_nominator_and_denominator = strs_fractions[t].split("/");
                    // The fraction was built from the magnitude, so the sign goes back onto the
                    // numerator.
                    int sign = (coefs[t] < 0) ? -1 : 1;

                    nominators[t] = Integer.parseInt(arr_nominator_and_denominator[0]) * sign;
                    denominators[t] = Integer.parseInt(arr_nominator_and_denominator[1]);

                }

                int NOK = NOK(denominators);

                // NOK is a multiple of every denominator, so the integer division that follows is
                // exact.
                for (int t = 0; t < elements_count; t++) {

                    //Коэфициенты теперь не дробные коэфициенты, но целочисленные
                    coefs[t] = (((NOK * nominators[t]) / denominators[t]));

                }

                return coefs;

            }

        } catch (Exception e){
            // Any exception, including a parse failure, becomes an APPROXIMATE message with the
            // exception text, and the array is returned as it stands.
            _Messages.clear();
            _Messages.add(new Error(Constants.MESSAGE_CODE.APPROXIMATE.name(), Constants.TARGET.EXCEPTION.name(), e.getMessage() ));
        }

        return real_coefs;

    }

    /**
     * Finds the least common multiple by trial, counting up from the largest number until every
     * number divides it: [2, 3] tries 3, 4 and 5 and stops at 6. A 0 in the array makes % throw
     * ArithmeticException.
     */
    private int NOK(int[] Numbers){

        int nok = maxValue(Numbers);
        boolean Fly = excessDivision(nok, Numbers) ? false : true ;
        while(Fly){

            nok += 1;

            if ( excessDivision(nok, Numbers) ) {
                Fly = false;
            } else { Fly = true; }

        }

        return nok;

    }

    /**
     * True only when checkK is divisible by every number; an empty array gives true.
     */
    private boolean excessDivision(int checkK, int[] Numbers){

        for(int i = 0; i < Numbers.length; i++){
            if( checkK % Numbers[i] != 0 ){ return false; }
        }

        return true;

    }

    /**
     * Returns the nonzero entry of smallest magnitude with its sign, or 0 when all entries are
     * zero: [0, -0.5, 2] gives -0.5.
     */
    private double minNotNullValue(double[] Numbers){

        double min = 0;

        int f = firstNotNullIndex( Numbers );
        if ( f < 0 ) { return 0; }
        else { min = Numbers[f]; }

        for( int i = 1; i < Numbers.length; i++ ) {
            if ( Numbers[i] != 0 && Math.abs(Numbers[i]) < Math.abs(min) ) { min = Numbers[i]; }
        }

        return min;

    }

    private int firstNotNullIndex(double[] Numbers ){

        for( int i = 0; i < Numbers.length; i++ ) { if ( Numbers[i] != 0 ) { return i; } }

        return -1;

    }

    private int maxValue(int[] Numbers){

        int max = Numbers[0];

        for(int i = 1; i < Numbers.length; i++){
            if ( Numbers[i] > max ) { max = Numbers[i]; }
        }

        return max;

    }

    /**
     * Returns the digits of d with the decimal point removed, used as the upper bound for a
     * numerator: 1.5 gives 15 and 2.25 gives 225. Double.toString uses E notation below 0.001 or
     * from 10^7 upward, and parseLong then throws NumberFormatException.
     */
    private long getMaxNumerator(double d){

        double orig_double = d;
        long    temp = Long.parseLong( Double.toString(orig_double).replace(".","").replace(",","") );

        int  nFractionDigits = String.valueOf(temp).length();
        int    nRealDigits = String.valueOf(orig_double).length();

        if (orig_double == 0) { nRealDigits = 0; }
        int nBetweenDigits = nFractionDigits - nRealDigits;
        int i = nBetweenDigits;
        while(i > 0 && temp % 2 == 0){ temp /= 2; i -= 1; }
        i = nBetweenDigits;
        while(i > 0 && temp % 5 == 0){ temp /= 5; i -= 1; }

        return temp;

    }

    /**
     * Builds continued-fraction convergents P[i]/Q[i] from the seeds P = [0, 1] and Q = [1, 0]. It
     * stops when a numerator exceeds the getMaxNumerator bound, when two convergents in a row
     * agree, or when one matches the input, and returns the last "p/q" kept, or "" if none was
     * kept. For 1.5 this gives 1/1, then 3/2, which matches.
     */
    private String approximateFractions(double inpvalue ){

        String strvalue = "";

        double auxVal;
        double lastCalcD = 0;
        boolean isLastCalcDefined = false;

        ArrayList<Double> P = new ArrayList<Double>();
        P.add(0.0);
        P.add(1.0);

        ArrayList<Double> Q = new ArrayList<Double>();
        Q.add(1.0);
        Q.add(0.0);

        int iIteration;

        double restValueD = inpvalue;
        long maxNumerator = getMaxNumerator(restValueD);
        double integerPartD;

        for (iIteration = 2; iIteration < 1000; iIteration++) {

            // The integer part passes through Integer.parseInt, so a value of 2^31 or more throws
            // NumberFormatException.
            integerPartD = Integer.parseInt(String.valueOf(Math.round(Math.floor(restValueD))));

            auxVal = (integerPartD * P.get(iIteration - 1)) + P.get(iIteration - 2);
            P.add(auxVal);
            if (Math.abs(P.get(iIteration)) > maxNumerator)
                break;

            auxVal = (integerPartD * Q.get(iIteration - 1)) + Q.get(iIteration - 2);
            Q.add(auxVal);

            double calcD = P.get(iIteration) / Q.get(iIteration);

            if (isLastCalcDefined && approximateEqual(calcD, lastCalcD))
                break;

            strvalue = Math.abs(Math.round(P.get(iIteration))) + "/" + Math.abs(Math.round(Q.get(iIteration)));

            if (approximateEqual(calcD, inpvalue)) {
                break;
            }

            lastCalcD = calcD;
            isLastCalcDefined = true;

            // Continues with the reciprocal of the fractional remainder: 1.5 leaves 0.5, which
            // gives 2.
            restValueD = 1 / (restValueD - integerPartD );

        }

        return strvalue;

    }

    /**
     * True when the values are equal or the difference is below 0.01 percent of a. When a is zero
     * and b is not, the ratio is infinite, so the result is false.
     */
    private boolean approximateEqual(double a, double b) {

        double diff = Math.abs(a - b);

        double currentPrecision = 100 * diff / a;
        double neededPrecision = 0.01;

        if (diff == 0 || currentPrecision < neededPrecision) {
            return true;
        } else {return false;}

    }

    /**
     * Finds the row from start_index down with the largest magnitude in column_index, keeping the
     * earliest row on ties. It returns a new outer array with the rows above start_index in place,
     * the found row at start_index, and the rest in their old order; the row arrays themselves are
     * shared.
     */
    private double[][] SortMatrix(double[][] matrix, int start_index, int column_index){

        int sub_index = start_index;

        // Ищем строку с наибольшим по модулю элементом в столбце column_index
        for (int row_index = start_index + 1; row_index < matrix.length; row_index++) {

            if (Math.abs(matrix[row_index][column_index]) > Math.abs(matrix[sub_index][column_index])) {
                sub_index = row_index;
            }

        }

        double[][] new_matrix = new double[matrix.length][];

        if (start_index >= matrix.length) {
            return matrix;
        }

        int new_row_index = 0;
        for (int row_index = 0; row_index < start_index; row_index++) {

            new_matrix[new_row_index] = matrix[row_index];

            ++new_row_index;
        }

        // Найденную строку ставим на место диагонали
        new_matrix[new_row_index] = matrix[sub_index];
        ++new_row_index;

        for (int row_index = start_index; row_index < matrix.length; row_index++) {

            if (row_index != sub_index){
                new_matrix[new_row_index] = matrix[row_index];
                ++new_row_index;
            }

        }

        return new_matrix;

    }

    /**
     * True when any entry is nonzero; an empty array gives false.
     */
    static public boolean IsNotNullEquation(double[] equation) {

        for (int col_index = 0; col_index < equation.length; col_index++) {
            if (equation[col_index] != 0) { return true; }
        }

        return false;

    }

    static public boolean HasNullElement(double[] equation) {

        for (int col_index = 0; col_index < equation.length; col_index++) {
            if (equation[col_index] == 0) { return true; }
        }
        return false;

    }

    /**
     * Prints the comment, then each row tab-separated on its own line, skipping null rows such as
     * the unused slots of a compacted array.
     */
    public void TraceMatrix(double[][] matrix, String comment) {

        if(comment != ""){ System.out.println(comment); }

        for (int i = 0; i < matrix.length; i++){

            if(matrix[i] == null){ continue; }

            for(int j = 0; j < matrix[i].length; j++){
                System.out.print( (matrix[i][j]) + "\t" );
            }
            System.out.println( "" );

        }

    }

}
