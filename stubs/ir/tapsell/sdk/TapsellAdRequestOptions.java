// Stand-in for the Tapsell ad SDK's request options: the caching mode the app asks for.
package ir.tapsell.sdk;

public class TapsellAdRequestOptions {
    public TapsellAdRequestOptions(int cacheType) {}
}
