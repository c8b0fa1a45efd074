// Stand-in for the android-inapp-update library (eu.dkaratzas.android.inapp.update), written for
// this project, with only the members the app calls.
package eu.dkaratzas.android.inapp.update;

public class Constants {

    public enum UpdateMode {
        FLEXIBLE,
        IMMEDIATE
    }

    private Constants() {
    }
}
