/*
 * Gives each of the four complication slots a fixed string key from "0" to "3", and turns a saved
 * key back into a slot, defaulting to TOP.
 */
package com.ixmelia.richface.shared.settings.enums;

public enum ComplicationPosition {
    TOP("0"),
    RIGHT("1"),
    BOTTOM("2"),
    LEFT("3");

    private String keyValue;

    ComplicationPosition(String key){
        this.keyValue = key;
    }

    public String getKeyValue(){
        return keyValue;
    }

    /**
     * Matches the key field, not the constant name, so "1" yields RIGHT while "RIGHT" falls
     * through to TOP.
     */
    public static ComplicationPosition getComplicationPositionByValue(String key){
        for(ComplicationPosition position : ComplicationPosition.values()){
            if (position.keyValue.equals(key)){
                return position;
            }
        }

        return TOP;
    }
}
