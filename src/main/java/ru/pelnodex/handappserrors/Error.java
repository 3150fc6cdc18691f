/*
 * An error or message record: a code string plus a list of target/value Info pairs.
 */
package ru.pelnodex.handappserrors;

import java.util.ArrayList;
import java.util.List;

public class Error{

    public List<Info>  Info = new ArrayList<Info>();
    private String _Code;

    public Error(String ErrorCode){
        _Code = ErrorCode;
    }

    public Error(String ErrorCode, String TargetType ){
        _Code = ErrorCode;
        Info.add(new Info(TargetType, "" ) );
    }

    public Error(String ErrorCode, String TargetType, String Value  ){
        _Code = ErrorCode;
        Info.add(new Info(TargetType, Value) );
    }

    public String Code(){ return _Code; }

    /**
     * Returns the first Info whose TargetType equals the argument, or else a fresh Info with two
     * empty strings; both paths return on the first pass.
     */
    public Info GetInfo(String TargetType) {
        do {
            for( Info tmp:Info){
                if( tmp.TargetType().equals(TargetType) ){ return tmp; }
            }
            return new Info("", "");
        } while (true);
    }


}
