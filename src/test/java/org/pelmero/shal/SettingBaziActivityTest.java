/*
 * Robolectric tests for SettingBaziActivity and the LockActivity it can open. Each test drives the
 * real views, then calls onBackPressed and reads the keys the activity wrote to the default
 * SharedPreferences, often reopening the activity to check that saved values come back. setUp
 * fixes the secure ANDROID_ID so the lock screen has a known device id to show. MediaProvider and
 * the helpers pick and media stand in for the device gallery: they return a chosen file path, or
 * none, when the activity resolves a picked uri.
 */
package org.pelmero.shal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class SettingBaziActivityTest {
    /** Plays the device's media provider: answers the DATA path that the test names in the uri. */
    public static class MediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection and selection and always returns a one-row cursor whose DATA column
         * holds the uri's "path" parameter, or null when the uri has none.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {uri.getQueryParameter("path")});
            return c;
        }
        /**
         * The remaining operations do nothing and return null or 0, since the tests only ever
         * query this provider.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The same default preferences the activity uses, so assertions read exactly what
     * onBackPressed stored.
     */
    private SharedPreferences pref;

    @Before
    public void setUp() {
        pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A fixed device id, which the lock-screen test later expects to find in lblDeviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9f2d4e61");
    }

    /**
     * setupActivity runs the activity through create, start and resume, so its views are already
     * filled from the preferences.
     */
    private SettingBaziActivity open() {
        return Robolectric.setupActivity(SettingBaziActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void backSavesSettingsAndReopenShowsThem() {
        SettingBaziActivity a = open();
        // With empty preferences the final-points field starts at 1200.
        assertEquals("1200", text(a, R.id.txtFinalPoints));
        ((EditText) a.findViewById(R.id.txtYourName)).setText("Sara");
        ((EditText) a.findViewById(R.id.txtFinalPoints)).setText("600");
        ((RadioGroup) a.findViewById(R.id.radioSelectKart)).check(R.id.radioOne);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("600", pref.getString("fPoints", null));
        // Checking radioOne is stored as 1 under selectKart.
        assertEquals(1, pref.getInt("selectKart", 0));
        // Changing only the name, points and kart leaves taghirSettings false: either it is stored
        // as false or never written.
        assertFalse(pref.getBoolean("taghirSettings", false));
        a = open();
        assertEquals("Sara", text(a, R.id.txtYourName));
        assertEquals(R.id.radioOne, ((RadioGroup) a.findViewById(R.id.radioSelectKart)).getCheckedRadioButtonId());
        ((RadioGroup) a.findViewById(R.id.radioGhanoonShelem)).check(R.id.radioDoobl);
        a.onBackPressed();
        // Choosing radioDoobl stores rule value 2, and because this is a rule change,
        // taghirSettings becomes true.
        assertEquals(2, pref.getInt("ghanoonShelem1", 0));
        assertTrue(pref.getBoolean("taghirSettings", false));
    }

    @Test
    public void ruleBoxesDependOnEachOther() {
        SettingBaziActivity a = open();
        CheckBox soorAkhar = a.findViewById(R.id.chkSoorAkhar), jokerStart = a.findViewById(R.id.chkJokerStart),
                e230 = a.findViewById(R.id.chkE230), negative = a.findViewById(R.id.chkNegative), dblNegative = a.findViewById(R.id.chkDblNegative);
        soorAkhar.setChecked(false);
        // Unchecking soorAkhar both disables and unchecks jokerStart and also disables e230.
        assertFalse(jokerStart.isEnabled() || jokerStart.isChecked() || e230.isEnabled());
        soorAkhar.setChecked(true);
        // Rechecking restores jokerStart as enabled and checked, but e230 comes back enabled and
        // unchecked.
        assertTrue(jokerStart.isEnabled() && jokerStart.isChecked() && e230.isEnabled() && !e230.isChecked());
        negative.setChecked(false);
        assertFalse(dblNegative.isEnabled() || dblNegative.isChecked());
        a.onBackPressed();
        // The default passed here is true, so reading false proves the forced uncheck was actually
        // saved.
        assertFalse(pref.getBoolean("dblNegative", true));
        assertTrue(pref.getBoolean("taghirSettings", false));
    }

    @Test
    public void pickersWrapAround() {
        SettingBaziActivity a = open();
        for (int i = 0; i < 5; i++) a.findViewById(R.id.imageViewPrevious).performClick();
        a.findViewById(R.id.imageViewNext1).performClick();
        a.findViewById(R.id.imageViewPrevious2).performClick();
        a.findViewById(R.id.imageViewPrevious2).performClick();
        a.onBackPressed();
        // Five steps back on the table picker end at 13, and two steps back on the card-face
        // picker end at 3.
        assertEquals(13, pref.getInt("farsh", -1));
        assertEquals(0, pref.getInt("poshtKart", -1));
        assertEquals(3, pref.getInt("rooyeKart", -1));
        // The reopened activity starts from the saved 13, 0 and 3.
        a = open();
        a.findViewById(R.id.imageViewNext).performClick();
        a.findViewById(R.id.imageViewPrevious1).performClick();
        a.findViewById(R.id.imageViewNext2).performClick();
        a.onBackPressed();
        // Stepping forward from 13 wraps to 0 and from 3 wraps to 0, while stepping back from 0 on
        // the card-back picker wraps to 5.
        assertEquals(0, pref.getInt("farsh", -1));
        assertEquals(5, pref.getInt("poshtKart", -1));
        assertEquals(0, pref.getInt("rooyeKart", -1));
    }

    @Test
    public void customPickerAsksForPermissionFirst() {
        SettingBaziActivity a = open();
        a.findViewById(R.id.imageViewOpenBackground).performClick();
        // Without the storage permission, tapping the picker shows a dialog instead of launching
        // anything.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        // A null result means no activity was started for a result.
        assertEquals(null, shadowOf(a).getNextStartedActivityForResult());
    }

    /** Opens a picker, checks that it browses the user's own media at {@code from}, and answers {@code picked}. */
    private void pick(SettingBaziActivity a, int openId, int requestCode, Uri from, Uri picked) {
        a.findViewById(openId).performClick();
        // Reading the started intent removes it from the shadow's queue, so each pick sees only
        // its own launch.
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(from, started.intent.getData());
        assertEquals(requestCode, started.requestCode);
        // Feeds the reply back through onActivityResult under the request code the activity used.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The media entry of {@code file}; with null, an entry that has no file path. */
    private static Uri media(File file) {
        // This authority is served by MediaProvider once a test registers it.
        Uri uri = Uri.parse("content://test.media/item");
        return file == null ? uri : uri.buildUpon().appendQueryParameter("path", file.getPath()).build();
    }

    @Test
    public void customBackgroundCardBackAndMusicComeFromThePicker() throws Exception {
        // The permission is granted up front so that the picker opens directly, without the
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, "test.media");
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "table.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40x60 PNG is written so the activity can decode it into a BitmapDrawable.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File music = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        // The music file only has to exist, so it is left empty.
        music.createNewFile();
        SettingBaziActivity a = open();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI, audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // No provider is registered for this authority, so resolving the picked uri yields no
        // cursor.
        Uri noCursor = Uri.parse("content://gone/item");
        pick(a, R.id.imageViewOpenBackground, 1234, images, media(null));
        pick(a, R.id.imageViewOpenMusic, 1236, audio, media(null));
        pick(a, R.id.imageViewOpenBackground, 1234, images, noCursor);
        pick(a, R.id.imageViewOpenBackCard, 1235, images, noCursor);
        pick(a, R.id.imageViewOpenMusic, 1236, audio, noCursor);
        // Picks that yield no path, or no cursor at all, leave the default image resource on both
        // previews.
        assertEquals(R.drawable.image, shadowOf(a.findViewById(R.id.imageViewCustomFarsh).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.image, shadowOf(a.findViewById(R.id.imageViewCustomBackCard).getBackground()).getCreatedFromResId());
        // Failed music picks show "no File" instead of a name.
        assertEquals("no File", text(a, R.id.lblPathMusic));
        pick(a, R.id.imageViewOpenBackground, 1234, images, media(image));
        pick(a, R.id.imageViewOpenBackCard, 1235, images, media(image));
        pick(a, R.id.imageViewOpenMusic, 1236, audio, media(music));
        assertTrue(a.findViewById(R.id.imageViewCustomFarsh).getBackground() instanceof BitmapDrawable);
        assertTrue(a.findViewById(R.id.imageViewCustomBackCard).getBackground() instanceof BitmapDrawable);
        // A successful music pick shows just the file name, not the full path.
        assertEquals("song.mp3", text(a, R.id.lblPathMusic));
        a.onBackPressed();
        assertEquals(2, pref.getInt("existBackground", 0));
        // The full file paths, not the uris, are what gets saved.
        assertEquals(image.getPath(), pref.getString("pathBackground", null));
        assertEquals(image.getPath(), pref.getString("pathBackCard", null));
        assertEquals(music.getPath(), pref.getString("pathMusic", null));
        assertEquals(5, pref.getInt("music", 0));
    }

    @Test
    public void trialModeStaysWithDefaultOrWrongCode() {
        SettingBaziActivity a = open();
        // With no stored code, the two harder levels stay disabled and the trial label is visible.
        assertFalse(a.findViewById(R.id.radioSakht).isEnabled() || a.findViewById(R.id.radioHerfei).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lblTrialMode).getVisibility());
        // commit writes synchronously, so the reopened activity sees the code, yet an unaccepted
        // one keeps trial mode.
        pref.edit().putString("dastBazi", "0123456789abcdef").commit();
        a = open();
        assertFalse(a.findViewById(R.id.radioSakht).isEnabled());
    }

    @Test
    public void hiddenSequenceOpensLockScreenWhichSavesTheCode() {
        SettingBaziActivity a = open();
        // Long-clicking these three views in this order starts LockActivity and finishes the
        // settings screen.
        a.findViewById(R.id.txtCpu2Name).performLongClick();
        a.findViewById(R.id.lblYourName).performLongClick();
        a.findViewById(R.id.lblTitleNamayesh).performLongClick();
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The lock screen is built from the started intent, so it receives whatever that intent
        // carries.
        LockActivity l = Robolectric.buildActivity(LockActivity.class, lock).setup().get();
        assertTrue(text(l, R.id.lblDeviceId).contains("5a1e0c3b9f2d4e61"));
        ((EditText) l.findViewById(R.id.txtUnlockCode)).setText("ABC123");
        l.findViewById(R.id.buttonUnlock).performClick();
        // Unlocking stores the typed code under dastBazi as entered, with no check, then reopens
        // settings and finishes itself.
        assertEquals("ABC123", pref.getString("dastBazi", null));
        assertEquals(SettingBaziActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        assertTrue(l.isFinishing());
    }
}
