// Stand-in for the android-inapp-update library (eu.dkaratzas.android.inapp.update), written for
// this project, with only the members the app calls. It never contacts any app store: every
// check answers that no update is available and no update flow is started.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.util.Log;

public class InAppUpdateManager {

    private final Activity activity;
    private final int requestCode;
    private boolean resumeUpdates = true;
    private Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;

    private InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @SuppressWarnings("MethodName")
    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public void checkForAppUpdate() {
        Log.d("InAppUpdateManager", "checkForAppUpdate: no update available");
    }
}
