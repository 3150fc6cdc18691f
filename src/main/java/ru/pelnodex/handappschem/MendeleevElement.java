/*
 * Holds one element's table data and electron configuration, and can turn the element into an ion.
 * The constructors store the configuration and external-level strings. They parse each string into
 * ElectronSublevel lists and also sum the external level's electrons and capacity. Callers set the
 * public Charge field and then call SetCharge, which moves electrons in the external sublevels,
 * rewrites both strings and parses them again. IonLabel and CountElectrons read Charge directly,
 * so they reflect it even before SetCharge runs.
 */
package ru.pelnodex.handappschem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MendeleevElement  implements Cloneable {
	
    /**
     * Matches a charge written as optional digits followed by exactly one sign, such as "2+", "3-"
     * or "+".
     */
    public final static String CHARGE_PATTERN = "^([0-9]*)?(\\+|-){1}$";
    /**
     * Matches one capital letter followed by any number of lowercase letters, such as "Fe" or "C".
     */
    public final static String ELEMENT_PATTERN = "[A-Z]{1}[a-z]*";

	private String _Label = "";
	private double _AtomicMass = 0;
	private int _Group = 0;
	private int _Period = 0;
	private int _Index = 0;
    private boolean _IsMainSubgroup = true;
	private String _ConfigurationString = "";
    private String _ExternalLevel = "";
    /**
     * Excited-state configurations kept as plain strings; unlike the configuration, they are never
     * parsed into sublevels.
     */
    private ArrayList<String> _ExcitedLevels = new ArrayList<String>();
	private ArrayList<String> _Names = new ArrayList<String>();
    private ArrayList<ElectronSublevel> _ElectronSublevels = new ArrayList<ElectronSublevel>();
    private ArrayList<ElectronSublevel> _ElectronSublevelsExternal = new ArrayList<ElectronSublevel>();
    /**
     * Electrons summed over the external sublevels, and on the next line their capacity at two per
     * cell from ElectronSublevel.CountCells; ParseElectronSublevelsExternal refills both.
     */
    private int _ExternalLevelElectronCount = 0;
    private int _ExternalLevelElectronTotal = 0;
    /**
     * Signed ion charge: positive means electrons are removed, negative means electrons are added,
     * once SetCharge applies it.
     */
    public int Charge = 0;

	public MendeleevElement( ){ }

	public MendeleevElement(int pIndex, String pLabel, int pPeriod, int pGroup, double pAtomicMass, boolean pIsMainSubgroup, String pConfigurationString, String pExternalLevel, String pNames  ) {
		_Index = pIndex;
		_Label = pLabel;
		_Period = pPeriod;
		_Group = pGroup;
		_AtomicMass = pAtomicMass; 
        _IsMainSubgroup = pIsMainSubgroup;
		_ConfigurationString = pConfigurationString;
        _ExternalLevel = pExternalLevel;
        _ExcitedLevels = new ArrayList<>( );
        // Names arrive as one comma-separated string; each item is trimmed and blank items are
        // dropped, so "a, ,b" gives two names.
        for (String name: pNames.split(",")){
            if( name.trim().length() > 0 ) { _Names.add(name.trim()); }
        }

        ParseElectronSublevels( );
        ParseElectronSublevelsExternal( );

	}

	public MendeleevElement( int pIndex, String pLabel, int pPeriod, int pGroup, double pAtomicMass, boolean pIsMainSubgroup, String pConfigurationString, String pExternalLevel, String pNames, String excitedLevels  ) {
		_Index = pIndex;
		_Label = pLabel;
		_Period = pPeriod;
		_Group = pGroup;
		_AtomicMass = pAtomicMass;
        _IsMainSubgroup = pIsMainSubgroup;
		_ConfigurationString = pConfigurationString;
        _ExternalLevel = pExternalLevel;
        for( String excited: excitedLevels.split(",")) {
            if(excited.trim().length()>0) {_ExcitedLevels.add(excited.trim());}
        }
        for (String name: pNames.split(",")){
            if( name.trim().length() > 0 ) { _Names.add(name.trim()); }
        }

        ParseElectronSublevels( );
        ParseElectronSublevelsExternal( );

    }

    public int ExternalLevelElectronCount() {
        return _ExternalLevelElectronCount;
    }
    public int ExternalLevelElectronTotal() {
        return _ExternalLevelElectronTotal;
    }


	public String Label() {
		return _Label;
	}

    /**
     * The magnitude is omitted when it is 1, and the sign follows it: Charge 2 on "Fe" gives
     * "Fe2+", Charge -1 on "Cl" gives "Cl-".
     */
    public String IonLabel(){
        return _Label + ((Math.abs(Charge) == 1)?"":Math.abs(Charge) ) + ( (Charge > 0)?"+":"-" ) ;
    }

    public String ChargeLabel(){
        return ((Math.abs(Charge) == 1)?"":Math.abs(Charge) ) + ( (Charge > 0)?"+":"-" ) ;
    }

	public double AtomicMass() {
		return _AtomicMass;
	}

	public int Group() {
		return _Group;
	}

    public String GroupRoman() {

        switch (_Group){
            case 1: return "I";
            case 2: return "II";
            case 3: return "III";
            case 4: return "IV";
            case 5: return "V";
            case 6: return "VI";
            case 7: return "VII";
            case 8: return "VIII";
            default: return "-";
        }

    }

	public int Period() {
		return _Period;
	}

	public int Index() {
		return _Index;
	}

    /**
     * Index is the proton count, so a charge of 2 on index 26 gives 24 electrons and a charge of
     * -1 gives 27.
     */
    public int CountElectrons() { return _Index-Charge; }

    public int CountProtons() { return _Index; }

    /**
     * The mass number is the atomic mass rounded to the nearest integer: mass 55.845 with index 26
     * gives 56 - 26 = 30.
     */
    public int CountNeitrons() { return (int)Math.round(AtomicMass()) - CountProtons(); }

    public boolean IsMainSubgroup() { return _IsMainSubgroup; }

	public String Configuration() {
		return _ConfigurationString;
	}

    public String ExternalLevel() {
        return _ExternalLevel;
    }

    public ArrayList<String> ExсitedLevels() { return _ExcitedLevels; }

	public ArrayList<String> Names() {
		return _Names;
	}

    public ArrayList<ElectronSublevel> ElectronSublevels() {
        return _ElectronSublevels;
    }

    public ArrayList<ElectronSublevel> ElectronSublevelsExternal() {
        return _ElectronSublevelsExternal;
    }

	/**
	 * Builds a copy by joining names and excited levels with commas and passing them through the
	 * full constructor, so the lists and parsed sublevels are new objects while Charge starts
	 * again at 0.
	 */
	public static MendeleevElement newInstance(MendeleevElement pValueType)
	{
        return new MendeleevElement(pValueType.Index(), pValueType.Label(), pValueType.Period(), pValueType.Group(), pValueType.AtomicMass(), pValueType.IsMainSubgroup(), pValueType.Configuration(), pValueType.ExternalLevel(), implodeArray(pValueType.Names(), ","), implodeArray(pValueType.ExсitedLevels(), ",") );
	}

    /**
     * Splits on single spaces and skips the empty tokens left by repeated spaces; each remaining
     * token becomes one ElectronSublevel, and the list is replaced rather than appended to.
     */
    private void ParseElectronSublevels() {

        _ElectronSublevels = new ArrayList<ElectronSublevel>();
        String[] conf = _ConfigurationString.split(" ");
        for (String name: conf){
            if( name.trim().length() > 0 ) { _ElectronSublevels.add(new ElectronSublevel(name)); }
        }

    }

    /**
     * Resets both external counters before summing, so repeated calls do not accumulate.
     */
    private void ParseElectronSublevelsExternal() {

        _ElectronSublevelsExternal = new ArrayList<ElectronSublevel>();
        _ExternalLevelElectronCount = 0;
        _ExternalLevelElectronTotal = 0;
        String[] confExternal = _ExternalLevel.split(" ");
        for (String name: confExternal){
            if( name.trim().length() > 0 ) {
                ElectronSublevel s = new ElectronSublevel(name);
                _ElectronSublevelsExternal.add(s);
                _ExternalLevelElectronCount += s.CountElectron();
                _ExternalLevelElectronTotal += ElectronSublevel.CountCells(s.Type()) * 2;
            }
        }

    }

    public void SetIsotope( double AtomicMass ){
        _AtomicMass = AtomicMass;
    }

    /**
     * Moves |Charge| electrons in the external level. Each call works on the configuration as it
     * now stands, so calling it twice applies the charge twice.
     */
    public void SetCharge(){

        int charge = Math.abs(Charge);

        Map<Integer,ElectronSublevel> sortElectonSublevelsMap = new HashMap<Integer, ElectronSublevel>();
        // Keys are positions 0..n-1 in _ElectronSublevelsExternal, so after sorting they still
        // index the original list.
        for (ElectronSublevel item : _ElectronSublevelsExternal){ sortElectonSublevelsMap.put(sortElectonSublevelsMap.size(), item); }
        sortElectonSublevelsMap = MendeleevElement.sortElectonSublevel(sortElectonSublevelsMap);

        System.out.println("**********************************************");
        System.out.print("Unsorted external level: ");
        for (ElectronSublevel item : _ElectronSublevelsExternal){ System.out.print( " " + item.Label() ); }
        System.out.println("");
        System.out.print("Sorted external level: ");
        for (Map.Entry<Integer,ElectronSublevel> entry : sortElectonSublevelsMap.entrySet() ){ System.out.print( " " + entry.getValue().Label() ); }
        System.out.println("");

        int sortedIndex = 0;
        Integer[] keys = sortElectonSublevelsMap.keySet().toArray(new Integer[ sortElectonSublevelsMap.size() ] );
        System.out.print("keys: ");
        for (Integer entry : keys){ System.out.print( " " + entry ); }
        System.out.println("");
        int index = 0;
        ArrayList<Integer> indexesToRemove = new ArrayList<Integer>();

        // The body runs at least once; with Charge 0 neither branch acts and the loop ends, so the
        // string is only rebuilt.
        do {

            index = keys[sortedIndex];
            ElectronSublevel item = _ElectronSublevelsExternal.get(index);

            // An anion fills the current sublevel until IsFill() is true; a cation empties it, and
            // each emptied position is recorded so it can be dropped below.
            if(Charge < 0 && !item.IsFill()){
                item.AddElectron();
                --charge;
            } else if ( Charge > 0 && item.CountElectron() > 0  ){
                item.RemoveElectron();
                if (  item.CountElectron() == 0 ){
                    indexesToRemove.add(index);
                }
                --charge;
            }

            // The cursor moves on only once the current sublevel is full or empty. Example: Charge
            // 2 with keys [1, 0], sublevel 1 holding one electron and sublevel 0 holding two:
            // sublevel 1 loses its electron, the cursor advances, and sublevel 0 loses one. If
            // |Charge| exceeds what the sublevels can take or give, sortedIndex passes the end of
            // keys and ArrayIndexOutOfBoundsException is thrown.
            if( ( ( Charge < 0 && item.IsFill() ) || ( Charge > 0 && item.CountElectron() == 0 ) ) ){ ++sortedIndex; }

        } while (charge > 0 );

        // Rebuilds the external string from the level, type and count of each sublevel. Emptied
        // sublevels are left out unless every one was emptied, in which case all are written with
        // count 0.
        String conf = "";
        for(int i =0; i < _ElectronSublevelsExternal.size(); i++){
            if (indexesToRemove.contains(i) && !(indexesToRemove.size() == _ElectronSublevelsExternal.size()) ){ continue; }
            conf += ( ( conf.length() > 0 ) ? " " : "" ) + _ElectronSublevelsExternal.get(i).LevelIndex() + _ElectronSublevelsExternal.get(i).Type() + _ElectronSublevelsExternal.get(i).CountElectron();
        }
        // Plain substring replacement, so the full configuration changes only where it contains
        // the old external string verbatim.
        _ConfigurationString = _ConfigurationString.replace(_ExternalLevel, conf);
        _ExternalLevel = conf;

        ParseElectronSublevels() ;
        ParseElectronSublevelsExternal();

    }

    /**
     * Puts sublevels whose IsFill() is false first, then orders by higher LevelIndex before lower.
     * Collections.sort is stable, so ties keep their original position order.
     */
    private static Map<Integer, ElectronSublevel> sortElectonSublevel(Map<Integer, ElectronSublevel> unsortMap) {

        List<Map.Entry<Integer, ElectronSublevel>> list =
                new LinkedList<Map.Entry<Integer, ElectronSublevel>>(unsortMap.entrySet());

        Collections.sort( list, new Comparator<Map.Entry<Integer, ElectronSublevel>>() {
            @Override
            public int compare(Map.Entry<Integer, ElectronSublevel> o1,
                               Map.Entry<Integer, ElectronSublevel> o2) {

                if( (!o1.getValue().IsFill()) && o2.getValue().IsFill() ){ return -1; }
                if(   o1.getValue().IsFill() && (!o2.getValue().IsFill()) ){ return 1; }

                if( o1.getValue().LevelIndex() > o2.getValue().LevelIndex() ){ return -1; }
                if( o1.getValue().LevelIndex() < o2.getValue().LevelIndex() ){ return 1; }
                return 0;
            }
        });

        Map<Integer, ElectronSublevel> sortedMap = new LinkedHashMap<Integer, ElectronSublevel>();
        for (Map.Entry<Integer, ElectronSublevel> entry : list) {
            sortedMap.put( entry.getKey(),entry.getValue() );
        }

        return sortedMap;
    }

    /**
     * Joins items with the glue string: ["a", "b"] with "," gives "a,b", and an empty list gives
     * "".
     */
    public static String implodeArray(ArrayList<String> inputArray, String glueString)
    {
        /** Output variable */
        String output = "";

        if (inputArray.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(inputArray.get(0));

            for (int i=1; i<inputArray.size(); i++) {
                sb.append(glueString);
                sb.append(inputArray.get(i));
            }

            output = sb.toString();
        }

        return output;
    }

}
