/*
 * Holds a fixed list of package entries, and getRandom picks one with equal chance by mapping a
 * random double onto an inclusive index range.
 */
package ru.pelnodex.chemistrysolverreactions;

import java.util.Random;

public class ChemPackageViewer {
    public static final ChemPackage[] PackageList = {
    	new ChemPackage(R.drawable.chemistrysolveratomstructurepro, R.string.chemistrysolveratomstructurepro, "ru.pelnodex.chemistrysolveratomstructurepro"),
    	new ChemPackage(R.drawable.rating, R.string.rating, "ru.pelnodex.chemistrysolverreactions")
    };

    public static ChemPackage getRandom() {
        int LIFE_NUMBER_LOWER_BOUND = 0;
        // The upper bound is inclusive, so it is the last index; with two entries the range is
        // 0..1. An empty list would make it -1 and trigger the exception below.
        int LIFE_NUMBER_UPPER_BOUND = PackageList.length-1;

        Random generator = new Random();
        int randomNumber =
            getRandomInteger(
              LIFE_NUMBER_LOWER_BOUND, LIFE_NUMBER_UPPER_BOUND, generator
            );

        return PackageList[randomNumber];
    }

    private static int getRandomInteger(int aStart, int aEnd, Random aRandom){
        if ( aStart > aEnd ) {
          throw new IllegalArgumentException("Start cannot exceed End.");
        }

        // Long arithmetic keeps the width from overflowing int; +1 makes aEnd reachable.
        long range = (long)aEnd - (long)aStart + 1;

        // nextDouble() is below 1, so truncation stays under range; e.g. range 2, double 0.7 gives
        // 1.4, which becomes index 1.
        long fraction = (long)(range * aRandom.nextDouble());
        return (int)(fraction + aStart);
    }
}
