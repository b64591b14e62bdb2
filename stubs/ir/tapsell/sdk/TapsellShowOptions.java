// Stand-in for the Tapsell ad SDK's show options: kept only so the app's calls compile; no ad is shown here.
package ir.tapsell.sdk;

public class TapsellShowOptions {
    public void setBackDisabled(boolean backDisabled) {}

    public void setImmersiveMode(boolean immersiveMode) {}

    public void setRotationMode(int rotationMode) {}

    public void setShowDialog(boolean showDialog) {}
}
