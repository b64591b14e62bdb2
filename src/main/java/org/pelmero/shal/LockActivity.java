/*
 * Builds a full-screen form showing the device's ANDROID_ID inside the device_id string, with a
 * field and a button that share the bundled font. Pressing the button stores the typed text in the
 * default shared preferences, starts SettingBaziActivity and finishes this screen.
 */
package org.pelmero.shal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The unlock screen: shows this device's id and saves the code the user types as dastBazi. It
 * decides nothing itself; the settings screen checks the saved code when it opens.
 */
public class LockActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/BNaznnBd.ttf");
        TextView lblDeviceId = (TextView) findViewById(R.id.lblDeviceId);
        final EditText txtUnlockCode = (EditText) findViewById(R.id.txtUnlockCode);
        Button btnUnlock = (Button) findViewById(R.id.buttonUnlock);
        lblDeviceId.setTypeface(tf);
        txtUnlockCode.setTypeface(tf);
        btnUnlock.setTypeface(tf);
        lblDeviceId.setText(getString(R.string.device_id, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the code is stored before the settings screen
                // starts. The text is saved exactly as typed, with no trimming, and an empty field
                // is saved as well.
                PreferenceManager.getDefaultSharedPreferences(LockActivity.this).edit()
                        .putString("dastBazi", txtUnlockCode.getText().toString()).commit();
                startActivity(new Intent(LockActivity.this, SettingBaziActivity.class));
                // Finishing takes the lock screen off the back stack, so Back from the settings
                // screen does not return here.
                finish();
            }
        });
    }
}
