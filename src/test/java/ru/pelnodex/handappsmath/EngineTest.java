package ru.pelnodex.handappsmath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EngineTest {

    @Test
    public void reportsEmptyMatrices() {
        Engine engine = new Engine();
        assertArrayEquals(new double[0], engine.FindCoefficients(new double[0][]), 0);
        assertEquals(Constants.ERROR_CODE.NO_ROWS.name(), engine.Errors().get(0).Code());
        engine.FindCoefficients(new double[][] {{}});
        assertEquals(Constants.ERROR_CODE.NO_COLUMNS.name(), engine.Errors().get(0).Code());
        // Rows left unfilled by a failed matrix end in UNKNOWN_ERROR, not an exception.
        engine.FindCoefficients(new double[1][]);
        assertEquals(Constants.ERROR_CODE.UNKNOWN_ERROR.name(), engine.Errors().get(0).Code());
    }

    @Test
    public void solvesAroundUnusedUnknownsAndZeroCoefficients() {
        Engine engine = new Engine();
        // The second unknown is in no equation: it stays free and the leading 1 moves right.
        assertArrayEquals(new double[] {2, 1, 2, 1}, engine.FindCoefficients(new double[][] {{1, 0, -1, 0}, {0, 0, 1, -2}}), 0);
        // A zero coefficient leaves the others scaled alike.
        assertArrayEquals(new double[] {1, 0, 2}, engine.FindCoefficients(new double[][] {{2, 0, -1}, {0, 1, 0}}), 0);
        assertEquals(0, engine.Messages().size());
    }
}
