/*
 * Turns a package name into an integer edition id by testing it against a fixed chain of exact
 * string comparisons; the ids run from 0 to 25 with no gaps, and -1 marks an unknown name.
 */
package com.share;

@SuppressWarnings("unused")
public class EditionLookup {

    /**
     * Maps an edition's package name to its edition id.
     * 
     * @param pkg Edition package name
     * @return The edition id, or -1 if the package is not known.
     */
    public static int editionIdFor(String pkg) {
        // Starts at -1 and stays there when no branch matches, so any unlisted, misspelled or
        // differently cased name yields -1.
        int editionId = -1;

        // equals is invoked on the argument, so a null pkg throws NullPointerException instead of
        // returning -1; matching is exact and case-sensitive.
        if (pkg.equals("com.britenex.starnotedemo")) {
            editionId = 0;
        } else if (pkg.equals("com.britenex.starnoteproa")) {
            editionId = 1;
        } else if (pkg.equals("com.britenex.barcodeexpdemo")) {
            editionId = 2;
        } else if (pkg.equals("com.britenex.barcodeexpproa")) {
            editionId = 3;
        } else if (pkg.equals("com.britenex.flashcardsbuddydemo")) {
            editionId = 4;
        } else if (pkg.equals("com.britenex.flashcardsbuddyproa")) {
            editionId = 5;
        } else if (pkg.equals("com.britenex.fenridor")) {
            editionId = 6;
        } else if (pkg.equals("com.britenex.classbuddypro")) {
            editionId = 7;
        } else if (pkg.equals("com.britenex.orangediaryproa")) {
            editionId = 8;
        } else if (pkg.equals("com.britenex.orangediarydemo")) {
            editionId = 9;
        } else if (pkg.equals("com.britenex.timepunchproa")) {
            editionId = 10;
        } else if (pkg.equals("com.britenex.timepunchdemo")) {
            editionId = 11;
        } else if (pkg.equals("com.britenex.timepunchlite")) {
            // Example: the thirteenth string in the chain matches here and the method returns 12,
            // because ids count from 0 in the order the strings are tested.
            editionId = 12;
        } else if (pkg.equals("com.britenex.classbuddytest")) {
            editionId = 13;
        } else if (pkg.equals("com.britenex.smartgoalsproa")) {
            editionId = 14;
        } else if (pkg.equals("com.britenex.smartgoalsdemo")) {
            editionId = 15;
        } else if (pkg.equals("com.britenex.mtimerproa")) {
            editionId = 16;
        } else if (pkg.equals("com.britenex.mtimerdemo")) {
            editionId = 17;
        } else if (pkg.equals("com.britenex.movieexpproa")) {
            editionId = 18;
        } else if (pkg.equals("com.britenex.movieexpdemo")) {
            editionId = 19;
        } else if (pkg.equals("com.britenex.formsxpressproa")) {
            editionId = 20;
        } else if (pkg.equals("com.britenex.formsxpressdemo")) {
            editionId = 21;
        } else if (pkg.equals("com.britenex.booksxpressproa")) {
            editionId = 22;
        } else if (pkg.equals("com.britenex.booksxpressdemo")) {
            editionId = 23;
        } else if (pkg.equals("com.britenex.inventoryxproa")) {
            editionId = 24;
        } else if (pkg.equals("com.britenex.inventoryxdemo")) {
            // Last and highest id; the next free id is 26.
            editionId = 25;
        }

        // Every listed string is distinct, so at most one branch can assign a value before this
        // return.
        return editionId;
    }

}
