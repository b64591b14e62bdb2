// Stand-in for the Tapsell ad SDK's show callbacks.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onClosed(TapsellAd ad);

    void onOpened(TapsellAd ad);
}
