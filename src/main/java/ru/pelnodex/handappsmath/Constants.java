/*
 * Enum names serve as the code and target strings of Error records.
 */
package ru.pelnodex.handappsmath;

public class Constants {

    public enum ERROR_CODE {UNKNOWN_ERROR,NO_ROWS,NO_COLUMNS }

    public enum TARGET {MATRIX,EXCEPTION }

    public enum MESSAGE_CODE {APPROXIMATE }

}
