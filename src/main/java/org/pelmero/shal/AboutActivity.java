/*
 * Fills a full-screen about screen with no title bar. Both labels get the bundled bold font. The
 * name label shows the application label, and the version label shows the version string resource
 * filled with the package's versionName. If the package lookup throws, the version line is left
 * blank instead.
 */
package org.pelmero.shal;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** The app's name and version, as the manifest gives them. */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws; every
        // activity here keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/BNaznnBd.ttf");
        TextView lblAppName = (TextView) findViewById(R.id.lblAppName);
        TextView lblVersion = (TextView) findViewById(R.id.lblVersion);
        lblAppName.setTypeface(tf);
        lblVersion.setTypeface(tf);
        lblAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            lblVersion.setText(getString(R.string.version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            lblVersion.setText("");
        }
    }
}
