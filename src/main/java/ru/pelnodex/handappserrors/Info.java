/*
 * Immutable pair of target type and value attached to an Error.
 */
package ru.pelnodex.handappserrors;

public class Info{

    private String _TargetType = "";
    private String _Value = "";

    public Info( String TargetType, String Value ){
        _TargetType = TargetType;
        _Value = Value;
    }

    public String TargetType(){ return _TargetType; }
    public String Value(){ return _Value; }

}
