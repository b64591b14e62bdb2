// Stand-in for the Tapsell ad SDK's ad: the stand-in never makes one, as no ad service exists here.
package ir.tapsell.sdk;

import android.content.Context;

public class TapsellAd {
    public boolean isValid() {
        return false;
    }

    public boolean isFileRemoved() {
        return true;
    }

    public String getId() {
        return "";
    }

    public void show(Context context, TapsellShowOptions options, TapsellAdShowListener listener) {}
}
