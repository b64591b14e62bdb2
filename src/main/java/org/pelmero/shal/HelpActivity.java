/*
 * Shows the help layout full-screen with no title bar and gives its text view the bundled bold
 * font; the words shown are whatever the layout holds, since nothing here sets them.
 */
package org.pelmero.shal;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** How to play the game and use its screens, as text. */
public class HelpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_help);
        ((TextView) findViewById(R.id.txtHelp)).setTypeface(Typeface.createFromAsset(getAssets(), "font/BNaznnBd.ttf"));
    }
}
