/*
 * Keeps a shared instance that reads and writes a first-launch flag and a tag token in one private
 * SharedPreferences file, through a context held in a static field.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    public static AppPrefs instance;
    public static Context appContext;

    public AppPrefs(Context context){
        appContext=context;
    }

    /**
     * Only the context from the first call is kept; contexts passed later are ignored.
     */
    public static synchronized AppPrefs getInstance(Context context){
        if(instance==null)
        {
            instance=new AppPrefs(context);
        }
        return instance;
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        SharedPreferences pref = appContext.getSharedPreferences("baliyatraPref", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("IsFirstTimeLaunch", isFirstTime);
        // commit writes synchronously, while saveTagToken uses apply, which writes in the
        // background.
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        SharedPreferences pref = appContext.getSharedPreferences("baliyatraPref", 0); // 0 - for private mode
        // Defaults to true when never set, so a fresh install counts as a first launch.
        return pref.getBoolean("IsFirstTimeLaunch", true);
    }

    /*================================== Tag Token =======================================*/
    public boolean saveTagToken(String value) {
        String prefName = "baliyatraPref";
        String KeyName = "TagToken";
        SharedPreferences pref = appContext.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KeyName, value);
        editor.apply();
        // Returns true even though apply has not yet written to disk.
        return true;
    }
}
