// Stand-in for the JPush Android client (cn.jpush.android) (not served by any registry): the push
// service can't be had here, so starting it only logs that.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
        // nothing to debug without the push service
    }

    public static void init(Context context) {
        // This only logs, unlike JPush, which starts its push service here.
        Log.i("JPush", "push service not available (stand-in)");
    }
}
