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
}
