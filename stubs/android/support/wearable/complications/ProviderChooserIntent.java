/*
 * Stand-in for android.support.wearable.complications.ProviderChooserIntent of the Wear support
 * library, which no registry serves. Only what this project calls.
 */
package android.support.wearable.complications;

public class ProviderChooserIntent {
    public static final String EXTRA_PROVIDER_INFO = "android.support.wearable.complications.EXTRA_PROVIDER_INFO";

    private ProviderChooserIntent() {
    }
}
