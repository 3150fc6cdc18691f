package ru.pelnodex.handappschem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EngineTest {

    private final Engine engine = new Engine();

    private List<String> codes() {
        List<String> codes = new ArrayList<String>();
        for (ru.pelnodex.handappserrors.Error error : engine.Errors()) {
            codes.add(error.Code());
        }
        return codes;
    }

    private void assertError(String code, Object result) {
        assertEquals(List.of(code), codes());
    }

    @Test
    public void balancesReactionWithBrackets() {
        LinkedHashMap<String, Compound> reagents = engine.ParseEquation("Ca(OH)2 + H3PO4");
        LinkedHashMap<String, Compound> products = engine.ParseEquation("Ca3(PO4)2 + H2O");
        double[][] matrix = engine.GenerateMatrix(reagents, products);
        assertArrayEquals(new String[] {"Ca(OH)2", "H3PO4", "Ca3(PO4)2", "H2O"}, engine.MatrixColumnDescription());

        ru.pelnodex.handappsmath.Engine math = new ru.pelnodex.handappsmath.Engine();
        double[] coefficients = math.FindCoefficients(matrix);
        assertTrue(math.Errors().isEmpty());
        LinkedHashMap<String, Compound> reaction = engine.GenerateReaction(reagents, products, coefficients);
        assertTrue(codes().isEmpty());
        assertEquals("3Ca(OH)2 + 2H3PO4 = Ca3(PO4)2 + 6H2O", Engine.ReturnReaction(reaction, false));

        assertEquals(Map.of("K", 4, "Fe", 1, "C", 6, "N", 6), engine.ParseEquation("K4[Fe(CN)6]").get("K4[Fe(CN)6]").ElementList());
        // A leading coefficient and brackets without an index are dropped, first letters are
        // raised, and a repeated element adds up.
        LinkedHashMap<String, Compound> compounds = engine.ParseEquation("2CH3(COOH) + h2o");
        assertEquals(List.of("CH3COOH", "H2O"), new ArrayList<String>(compounds.keySet()));
        assertEquals(Map.of("C", 2, "H", 4, "O", 2), compounds.get("CH3COOH").ElementList());
        // An indexed group ends at its own bracket, and a group nested after an element leaves
        // the element the outer index.
        assertEquals(Map.of("Cu", 2, "O", 5, "H", 2, "C", 1), new Compound("Cu2(OH)2(CO3)").ElementList());
        assertEquals(Map.of("C", 8, "H", 18, "O", 1), new Compound("(CH3(CH2)3)2O").ElementList());
        // A target type equal in content finds the detail.
        engine.ParseEquation("H2O + h2o");
        assertEquals("H2O", engine.Messages().get(0).GetInfo(new String(Constants.TARGET.FORMULA.name())).Value());
    }

    @Test
    public void findsElementBySymbolOrName() {
        MendeleevElement sodium = engine.ParseElement("na");
        assertEquals("Na", sodium.Label());
        assertEquals(11, sodium.Index());
        assertEquals("Na", engine.ParseElement("sodium").Label());
        assertEquals("Al", engine.ParseElement("Aluminum").Label());

        assertError("UNKNOWN_ELEMENTS", engine.ParseElement("Xx"));
        assertError("INVALID_SYMBOLS", engine.ParseElement("1"));
        assertError("EMPTY_INPUT", engine.ParseElement(""));
    }

    @Test
    public void makesIonsWithinTheExternalLevel() {
        MendeleevElement chloride = engine.ParseIon("Cl", "-");
        assertTrue(codes().isEmpty());
        assertEquals("3s2 3p6", chloride.ExternalLevel());
        assertEquals("Cl-", chloride.IonLabel());
        MendeleevElement oxide = engine.ParseIon("O", "2-");
        assertEquals("1s2 2s2 2p6", oxide.Configuration());
        MendeleevElement sodium = engine.ParseIon("Na", "+");
        assertEquals(11, sodium.CountProtons());
        assertEquals(10, sodium.CountElectrons());
        assertEquals(12, sodium.CountNeitrons());
        // The table hands out new elements, so the ion leaves the next lookup neutral.
        assertEquals("3s1", engine.ParseElement("Na").ExternalLevel());

        assertError("NEGATIVE_CHARGE_TOO_BIG", engine.ParseIon("Cl", "2-"));
        assertError("INVALID_NEGATIVE_CHARGE", engine.ParseIon("Fe", "-"));
        assertError("POSITIVE_CHARGE_TOO_BIG", engine.ParseIon("Na", "2+"));
        assertError("INVALID_CHARGE_FORMAT", engine.ParseIon("Na", "+2"));
        assertError("NULL_CHARGE", engine.ParseIon("Na", "0+"));
    }

    @Test
    public void makesIsotopesOfTheElement() {
        assertEquals(14, engine.ParseIsotope("C", "6", "14").AtomicMass(), 0);
        assertTrue(codes().isEmpty());
        assertError("INVALID_ELEMENT_INDEX", engine.ParseIsotope("C", "7", "14"));
        assertError("INVALID_ELEMENT_MASS", engine.ParseIsotope("C", "6", "5"));
    }

    @Test
    public void tableHoldsEveryElementWithItsConfiguration() {
        List<String> labels = MendeleevTable.ElementLabels();
        assertEquals(118, labels.size());
        assertEquals("H", labels.get(0));
        assertEquals("Og", labels.get(117));
        for (MendeleevElement element : MendeleevTable.ElementsMap().values()) {
            assertTrue(element.Label(), element.Configuration().endsWith(" " + element.ExternalLevel()) || element.Configuration().equals(element.ExternalLevel()));
            int electrons = 0;
            for (ElectronSublevel sublevel : element.ElectronSublevels()) {
                electrons += sublevel.CountElectron();
            }
            assertEquals(element.Label(), element.Index(), electrons);
            assertEquals(element.Label(), element.Index(), labels.indexOf(element.Label()) + 1);
        }
    }
}
