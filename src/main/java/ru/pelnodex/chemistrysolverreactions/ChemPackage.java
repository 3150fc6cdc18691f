package ru.pelnodex.chemistrysolverreactions;

public class ChemPackage {
    private int _IconDrawableID = 0;
    private int _TextID = 0;
    private String _URL = "";

    public ChemPackage(int iconId, int textId, String URL) {
        _IconDrawableID = iconId;
        _TextID = textId;
        // The argument is a bare package id; URL() returns the full market URI.
        _URL = "market://details?id=" + URL;
    }

    public int IconDrawableID() {
        return _IconDrawableID;
    }

    public int TextID() {
        return _TextID;
    }
    
    public String URL() {
    	return _URL;
    }
}
