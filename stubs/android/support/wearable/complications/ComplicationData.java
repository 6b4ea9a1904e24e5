/*
 * Stand-in for android.support.wearable.complications.ComplicationData of the Wear support
 * library (com.google.android.support:wearable), which no registry serves. Only what this project
 * calls.
 */
package android.support.wearable.complications;

public class ComplicationData {
}
