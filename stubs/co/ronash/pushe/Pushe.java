// Stand-in for the Pushe push-notification SDK, which no registry serves: there is no push
// service here, so initialize only notes that the app asked for it.
package co.ronash.pushe;

import android.content.Context;
import android.util.Log;

public final class Pushe {
    private Pushe() {}

    public static void initialize(Context context, boolean showDialog) {
        Log.i("Pushe", "push service not available; initialize ignored");
    }
}
