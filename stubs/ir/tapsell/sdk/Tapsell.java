// Stand-in for the Tapsell ad SDK, which no registry serves: no ad service exists here, so every
// request answers that no ad is available.
package ir.tapsell.sdk;

import android.content.Context;

public final class Tapsell {
    private Tapsell() {}

    public static void initialize(Context context, String appKey) {}

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options,
            TapsellAdRequestListener listener) {
        listener.onNoAdAvailable();
    }
}
