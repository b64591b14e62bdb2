/*
 * Runs a full-screen settings screen for the card game. onCreate reads every option from the
 * default SharedPreferences, fills and styles the widgets, and wires their listeners; saveData
 * writes the widget state back, and its one caller is onBackPressed. Table, card-face and
 * card-back pictures cycle through fixed drawable arrays using the farsh, rooyeKart and poshtKart
 * fields. Custom background, card-back and music files come from system pickers whose results
 * arrive in onActivityResult under request codes 1234, 1235 and 1236. The fields ending in 1 keep
 * the rule options as loaded, so saveData can flag a change, and two level choices are disabled
 * unless a stored shifted string matches the device's ANDROID_ID.
 */
package org.pelmero.shal;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;

/**
 * One Activity holds all state for the screen in its fields. Widgets are looked up once in
 * onCreate and then read by saveData, so saveData must never run before onCreate has assigned
 * them, or it would dereference null fields.
 */
public class SettingBaziActivity extends Activity
{
    /**
     * Assigned in onCreate and read by saveData; its checked button id is mapped both to the
     * "level" int and to the shifted "kartsImage54" string.
     */
    RadioGroup radioLevelGroup;
    /**
     * farsh, rooyeKart and poshtKart are indexes into farshRes, rooRes and backRes, kept inside
     * 0..13, 0..3 and 0..5 by the next/previous handlers; existBackground and existBackCard hold 1
     * for a built-in picture and 2 for a custom file.
     */
    int farsh,rooyeKart,poshtKart,existBackground,existBackCard;
    EditText txtYou,txtCpu1,txtCpu2,txtCpu3,txtFinalPoints;
    CheckBox chkSoorAkhar,chkJokerStart,chkE230,chkNegative,chkDblNegative,chkBoreshShake,chkBoreshSound,chkShelemBor;
    CheckBox chkBoreshVibre,chkShowNotification,chkScreenPoint,chkNoMorde,chksFirst;
    /**
     * Snapshot of the rule options as loaded in onCreate; saveData compares the checkboxes with
     * these to decide whether to set "taghirSettings".
     */
    boolean soorAkhar1,jokerStart1,e2301,negative1,dblNegative1,noMorde1;
    /**
     * Loaded rule value 1, 2 or 3, compared in saveData with the value derived from
     * radioGhanoonShelem.
     */
    int ghanoonShelem1;
    Switch swMusic,swEffect;
    /**
     * File-system paths of the chosen custom files; pathBackground and pathBackCard are set to ""
     * when not usable, and pathMusic is set to the literal "no File", which the label then shows
     * whole because it has no slash.
     */
    String pathMusic,pathBackground,pathBackCard;
    TextView lblPathMusic;
    RadioGroup radioSelectKart,radioNakhandan,radioGhanoonShelem,radioMusicGroup,radioBackgroundGroup,radioBackCardGroup,radioDurGroup;
    /**
     * Filled in onCreate from Settings.Secure.ANDROID_ID and compared with the decoded "dastBazi"
     * preference.
     */
    private String imei;
    /**
     * Card-face drawables; rooyeKart indexes this 4-element array, so valid values are 0..3.
     */
    static int []rooRes={R.drawable.c113,R.drawable.d113,R.drawable.e113,R.drawable.f113};
    /**
     * Card-back drawables; poshtKart indexes this 6-element array, so valid values are 0..5.
     */
    static int []backRes={R.drawable.c501,R.drawable.c502,R.drawable.c503,R.drawable.c504,R.drawable.c505,R.drawable.c506};
    /**
     * Table drawables, eight pictures followed by six gradients; farsh indexes these 14 entries,
     * so valid values are 0..13.
     */
    static int []farshRes={R.drawable.c601,R.drawable.c602,R.drawable.c603,R.drawable.c604,R.drawable.c605,R.drawable.c606,R.drawable.c607,
            R.drawable.c608,R.drawable.gradient,R.drawable.gradient2,R.drawable.gradient3,R.drawable.gradient4,R.drawable.gradient5,R.drawable.gradient6};

    /**
     * Shifts each character up by the key value at the same position, so "ZERO" becomes 'Z'+5,
     * 'E'+4, 'R'+7, 'O'+3. The key has 20 entries, so input must be at most 20 characters, or
     * code[i] indexes past the array.
     */
    private String _Code(String s){
        int[] code={5,4,7,3,8,2,1,9,6,3,2,4,8,5,3,6,2,1,9,8};
        // Strings are rebuilt by concatenation in the loop; this is cheap for the short level
        // words passed here.
        int len=s.length();
        String mystring="";
        for(int i=0;i<len;i++)
            mystring=mystring+Character.toString((char) (((int) s.charAt(i))+code[i]));
        return mystring;
    }
    /**
     * Inverse of _Code, subtracting the same position-keyed shifts, so _DeCode(_Code(s)) returns s
     * for any s of at most 20 characters. It is static, while _Code is an instance method.
     */
    static String _DeCode(String s){
        int[] code={5,4,7,3,8,2,1,9,6,3,2,4,8,5,3,6,2,1,9,8};
        int len=s.length();
        String mystring="";
        for(int i=0;i<len;i++)
            mystring=mystring+Character.toString((char) (((int) s.charAt(i))-code[i]));
        return mystring;
    }
    /**
     * Converts a dp size to a horizontal pixel size relative to the screen width rather than the
     * density. The divisor is 2 in portrait and 3.3334 in landscape; any other orientation leaves
     * it at 0.
     */
    private int dpToPxX(float dp) {
        float ScaleWidth=0;
        if(getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT){ScaleWidth=2f;}
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){ScaleWidth=3.3334f;}
        // densityDpi multiplies and then divides, so it cancels: the result is dp * widthPixels /
        // (160 * ScaleWidth). For a 1080-pixel-wide portrait screen, dp 75 gives 75*1080/320 =
        // 253.125, rounded to 253.
        return Math.round(((((dp*(getResources().getDisplayMetrics().densityDpi/160f))/getResources().getDisplayMetrics().densityDpi)*getResources().getDisplayMetrics().widthPixels))/ScaleWidth);
    }
    /**
     * Vertical counterpart of dpToPxX, scaled by screen height; the divisors are swapped, 3.3334
     * in portrait and 2 in landscape.
     */
    private int dpToPxY(float dp) {
        float ScaleHeight=0;
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){ScaleHeight=3.3334f;}
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){ScaleHeight=2f;}
        // Reduces to dp * heightPixels / (160 * ScaleHeight). For a 1920-pixel-high portrait
        // screen, dp 100 gives 192000/533.344, about 360.
        return Math.round(((((dp*(getResources().getDisplayMetrics().densityDpi/160f))/getResources().getDisplayMetrics().densityDpi)*getResources().getDisplayMetrics().heightPixels))/ScaleHeight);
    }
    /**
     * Builds a card-back image by drawing the user's picture inset in a blank canvas and then
     * laying the frame bitmap over the whole area. Both sizes come from dpToPxX and dpToPxY, so
     * the output depends on screen size and orientation.
     */
    private Bitmap mergeBitmap(Bitmap backgroundBitmap,Bitmap frontBitmap) {
        // A fresh ARGB_8888 canvas, so any part not covered by either drawable stays transparent.
        Bitmap bmOverlay = Bitmap.createBitmap(dpToPxX(75), dpToPxY(100), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Drawable background=new BitmapDrawable(backgroundBitmap);
        Drawable front=new BitmapDrawable(frontBitmap);
        // The user's picture fills the 2..73 by 2..98 inner box, leaving a border that the frame
        // covers.
        background.setBounds(dpToPxX(2),dpToPxY(2),dpToPxX(73),dpToPxY(98));
        // The frame spans the full 75 by 100 area.
        front.setBounds(0,0,dpToPxX(75),dpToPxY(100));
        // Drawing order matters: the picture goes first so the frame drawn next ends up on top.
        background.draw(canvas);
        front.draw(canvas);
        return bmOverlay;
    }
    /**
     * Scales a bitmap to exactly newWidth by newHeight, stretching if the aspect ratio differs.
     * The input bitmap may be recycled, so callers must use only the returned one afterward.
     */
    private Bitmap resizeBitmap(Bitmap bitmap,int newWidth,int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Separate x and y factors, so 600x800 to 300x400 scales by 0.5 in both directions, while
        // 400x400 to 300x400 scales only horizontally, by 0.75.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap with a scaling matrix returns a new bitmap of the scaled size; filter false
        // means nearest-neighbour sampling.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // Recycles the source only when a distinct bitmap came back, since createBitmap can return
        // the same instance when nothing changes.
        if(resizedBitmap!=bitmap) bitmap.recycle();
        return resizedBitmap;
    }
    /**
     * Writes every widget value to the default preferences and commits synchronously. Radio groups
     * are stored as small ints derived from the checked button id, with the last choice in each
     * chain acting as the fallback when no earlier id matches.
     */
    private void saveData(){
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed=pref.edit();
        // Compares the current rule widgets with the snapshot taken in onCreate. The rule value is
        // re-derived with the same chain used for "ghanoonShelem1": radioAdi gives 1, radioDoobl
        // 2, anything else 3.
        if(soorAkhar1!=chkSoorAkhar.isChecked()||jokerStart1!=chkJokerStart.isChecked()||e2301!=chkE230.isChecked()||
                negative1!=chkNegative.isChecked()||dblNegative1!=chkDblNegative.isChecked()||noMorde1!=chkNoMorde.isChecked()||
                ghanoonShelem1!=(radioGhanoonShelem.getCheckedRadioButtonId()==R.id.radioAdi?1:radioGhanoonShelem.getCheckedRadioButtonId()==R.id.radioDoobl?2:3)){
            // Only ever sets the flag to true; when nothing changed, the key keeps whatever value
            // it already had, so clearing it must happen elsewhere.
            ed.putBoolean("taghirSettings",true);
        }
        // Stored as raw text, unchecked, so a non-numeric or empty entry is saved as is.
        ed.putString("fPoints", txtFinalPoints.getText().toString());
        ed.putBoolean("soorAkhar", chkSoorAkhar.isChecked());
        ed.putBoolean("jokerStart", chkJokerStart.isChecked());
        ed.putBoolean("e230", chkE230.isChecked());
        ed.putBoolean("negative", chkNegative.isChecked());
        ed.putBoolean("dblNegative", chkDblNegative.isChecked());
        ed.putBoolean("boreshShake", chkBoreshShake.isChecked());
        ed.putBoolean("boreshSound", chkBoreshSound.isChecked());
        ed.putBoolean("boreshVibre", chkBoreshVibre.isChecked());
        ed.putBoolean("showNotification", chkShowNotification.isChecked());
        ed.putBoolean("screenPoint", chkScreenPoint.isChecked());
        ed.putBoolean("noMorde", chkNoMorde.isChecked());
        ed.putBoolean("shelemBor", chkShelemBor.isChecked());
        ed.putString("yourName", txtYou.getText().toString());
        ed.putString("cpu1Name", txtCpu1.getText().toString());
        ed.putString("cpu2Name", txtCpu2.getText().toString());
        ed.putString("cpu3Name", txtCpu3.getText().toString());
        // "level" maps the fourth button (radioHerfei) to 2, the same as radioSakht; the finer
        // distinction is kept only in "kartsImage54" below, and onCreate restores the level from
        // that key, not this one.
        ed.putInt("level", radioLevelGroup.getCheckedRadioButtonId()==R.id.radioMobtadi?0:radioLevelGroup.getCheckedRadioButtonId()==R.id.radioMamooli?1:2);
        // Stores the level as a shifted word; onCreate reverses it with _DeCode and matches ZERO,
        // ONE, TWO or THREE to radio positions 0..3.
        ed.putString("kartsImage54", radioLevelGroup.getCheckedRadioButtonId()==R.id.radioMobtadi?_Code("ZERO"):radioLevelGroup.getCheckedRadioButtonId()==R.id.radioMamooli?_Code("ONE"):radioLevelGroup.getCheckedRadioButtonId()==R.id.radioSakht?_Code("TWO"):_Code("THREE"));
        ed.putInt("farsh",farsh);
        ed.putInt("rooyeKart",rooyeKart);
        ed.putInt("poshtKart",poshtKart);
        // Speed choice: radioAheste 0, radioMamooli1 1, otherwise 2; onCreate maps these back in
        // its duration switch.
        ed.putInt("duration", radioDurGroup.getCheckedRadioButtonId()==R.id.radioAheste?0:radioDurGroup.getCheckedRadioButtonId()==R.id.radioMamooli1?1:2);
        // Card-selection mode 1, 2 or 3, with radioDrag and anything unmatched giving 3.
        ed.putInt("selectKart",radioSelectKart.getCheckedRadioButtonId()==R.id.radioOne?1:radioSelectKart.getCheckedRadioButtonId()==R.id.radioTwo?2:3);
        ed.putInt("nakhandan",radioNakhandan.getCheckedRadioButtonId()==R.id.radioE100?0:1);
        ed.putInt("ghanoonShelem1", radioGhanoonShelem.getCheckedRadioButtonId() == R.id.radioAdi ? 1 : radioGhanoonShelem.getCheckedRadioButtonId() == R.id.radioDoobl ? 2 : 3);
        // Music choice 0..4 for the built-in tracks and 5 for radioCustomMusic or no match;
        // onCreate keeps pathMusic only when this value is 5.
        ed.putInt("music", radioMusicGroup.getCheckedRadioButtonId() == R.id.radioMusic1 ? 0 : radioMusicGroup.getCheckedRadioButtonId() == R.id.radioMusic2 ? 1 : radioMusicGroup.getCheckedRadioButtonId() == R.id.radioMusic3 ? 2 : radioMusicGroup.getCheckedRadioButtonId() == R.id.radioMusic4 ? 3 : radioMusicGroup.getCheckedRadioButtonId() == R.id.radioMusic5 ? 4 : 5);
        ed.putBoolean("soundMusic", swMusic.isChecked());
        ed.putBoolean("soundEffect", swEffect.isChecked());
        ed.putBoolean("sFirst", chksFirst.isChecked());
        // 1 means a built-in table picture, 2 a custom file; onCreate shows the custom file only
        // for values other than 1.
        ed.putInt("existBackground", radioBackgroundGroup.getCheckedRadioButtonId() == R.id.radioAvailableBackground ? 1 : 2);
        ed.putString("pathBackground", pathBackground);
        // Same 1 or 2 encoding for the card back, read back in onCreate.
        ed.putInt("existBackCard", radioBackCardGroup.getCheckedRadioButtonId() == R.id.radioAvailableBackCard ? 1 : 2);
        ed.putString("pathBackCard", pathBackCard);
        ed.putString("pathMusic", pathMusic);
        // commit writes synchronously before onBackPressed calls finish, so the next screen
        // reading these keys sees the new values.
        ed.commit();
    }
    /**
     * Text size scaled to screen width: sp * widthPixels / 160 / 2 / scaledDensity, because
     * densityDpi cancels as in dpToPxX. For width 1080 and scaledDensity 3, sp 20 gives 22.5,
     * rounded to 23.
     */
    private int spToPx(float sp) {
        return Math.round(((((sp*(getResources().getDisplayMetrics().densityDpi/160f))/getResources().getDisplayMetrics().densityDpi)*getResources().getDisplayMetrics().widthPixels)/2)/getResources().getDisplayMetrics().scaledDensity);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImageUri;
        Bitmap bitmap;
        ImageView imageView;
        String tempPath="";
        // 1234 is the table background, 1235 the card back and 1236 the music file; these must
        // match the request codes passed to startActivityForResult in the click handlers.
        switch (requestCode) {
            // Cancelling the picker skips everything, so pathBackground keeps its earlier value
            // while the radio group may already have been switched to custom by the click handler.
            case 1234:
                if(resultCode==RESULT_OK){
                    selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    // If the query returns no cursor, tempPath stays "" and the exists check below
                    // routes to the placeholder.
                    if(cursor!=null){
                        // Reads only the first row, since a single picked item is expected.
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        tempPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    // Stored before validation, so a missing or unreadable path is also what
                    // saveData writes unless another pick replaces it.
                    pathBackground=tempPath;
                    // A null path from the DATA column, or a path whose file is gone, shows the
                    // generic placeholder drawable instead of decoding.
                    if(pathBackground==null||!new File(pathBackground).exists()) {
                        imageView = (ImageView) findViewById(R.id.imageViewCustomFarsh);
                        imageView.setBackground(getResources().getDrawable(R.drawable.image));
                        // This break leaves the whole switch, skipping the decode steps below.
                        break;
                    }
                    // ARGB_8888 decode keeps full colour and alpha for the preview.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(pathBackground, options);
                    // A fixed 300x400 preview; resizeBitmap may recycle the decoded original.
                    bitmap=resizeBitmap(bitmap,300,400);
                    Drawable myBackground = new BitmapDrawable(bitmap);
                    imageView = (ImageView) findViewById(R.id.imageViewCustomFarsh);
                    imageView.setBackground(myBackground);
                }
                break;
            // Card-back pick: same path handling as 1234, but the preview is framed with backframe
            // before scaling.
            case 1235:
                if(resultCode==RESULT_OK){
                    selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    if(cursor!=null){
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        tempPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    pathBackCard=tempPath;
                    if(pathBackCard==null||!new File(pathBackCard).exists()) {
                        imageView = (ImageView) findViewById(R.id.imageViewCustomBackCard);
                        imageView.setBackground(getResources().getDrawable(R.drawable.image));
                        break;
                    }
                    // The frame comes from the app's resources and is drawn over the user's
                    // picture by mergeBitmap.
                    Bitmap frontBackCard = BitmapFactory.decodeResource(getResources(), R.drawable.backframe);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    bitmap = BitmapFactory.decodeFile(pathBackCard, options);
                    // mergeBitmap creates a new screen-sized bitmap; the decoded original is not
                    // recycled here.
                    bitmap=mergeBitmap(bitmap,frontBackCard);
                    // The merged image is scaled to 195x260 for the preview, and the merged bitmap
                    // is recycled if a new one is returned.
                    bitmap=resizeBitmap(bitmap,195,260);
                    Drawable myBackground = new BitmapDrawable(bitmap);
                    imageView = (ImageView) findViewById(R.id.imageViewCustomBackCard);
                    imageView.setBackground(myBackground);
                }
                break;
            // Music pick: only the path and a label are updated; no audio is decoded or played
            // here.
            case 1236:
                if(resultCode==RESULT_OK){
                    selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    if(cursor!=null){
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        tempPath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    pathMusic=tempPath;
                    // A missing file is stored as the literal "no File", which onCreate also uses
                    // as its default and reset value.
                    if(pathMusic==null||!new File(pathMusic).exists()) {pathMusic="no File";}
                    // The label shows only the part after the last '/'; for "/sdcard/a/song.mp3"
                    // that is "song.mp3", and for "no File" the whole string.
                    String tempPathMusic[]=pathMusic.split("/");
                    lblPathMusic.setText(tempPathMusic[tempPathMusic.length-1]);
                }
                break;
        }
    }
    @Override
    public void onBackPressed(){
        saveData();
        this.finish();
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the title-bar removal and the fullscreen flag must come before setContentView for
        // the window feature to take effect.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting_bazi);
        SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(this);
        // Default names are Unicode-escaped strings, used only when the keys have never been
        // saved.
        String yourName=pref.getString("yourName","\u0634\u0645\u0627"),cpu1Name=pref.getString("cpu1Name","\u0634\u0631\u06cc\u06a9 \u0634\u0645\u0627"),cpu2Name=pref.getString("cpu2Name","\u0627\u0646\u062f\u0631\u0648\u06cc\u062f1"),cpu3Name=pref.getString("cpu3Name","\u0627\u0646\u062f\u0631\u0648\u06cc\u062f2");
        boolean soorAkharOrd=pref.getBoolean("soorAkhar",true),jokerStartOrd=pref.getBoolean("jokerStart",true),e230Ord=pref.getBoolean("e230",false),negativeOrd=pref.getBoolean("negative",true),boreshShakeOrd=pref.getBoolean("boreshShake",true),boreshSoundOrd=pref.getBoolean("boreshSound",true);
        boolean dblNegativeOrd=pref.getBoolean("dblNegative",true),boreshVibreOrd=pref.getBoolean("boreshVibre",false),sFirstOrd=pref.getBoolean("sFirst",true);
        // Kept as a string because saveData stores the raw text field content.
        String finalPointsOrd=pref.getString("fPoints","1200");
        // Defaults must stay inside the drawable arrays: farsh 4 of 0..13, rooyeKart 1 of 0..3,
        // poshtKart 5 of 0..5; a stored value outside these ranges would make the array lookups
        // below throw.
        farsh=pref.getInt("farsh",4);
        rooyeKart=pref.getInt("rooyeKart",1);
        poshtKart=pref.getInt("poshtKart",5);
        existBackground=pref.getInt("existBackground",1);
        existBackCard=pref.getInt("existBackCard",1);
        // The music default 3 selects the fourth built-in track; a custom music path survives only
        // when this value is 5.
        int durationDefValue=pref.getInt("duration",1),musicDefValue=pref.getInt("music",3),selectKartDefValue=pref.getInt("selectKart",3),nakhandanDefValue=pref.getInt("nakhandan",0),ghanoonShelemDefValue = pref.getInt("ghanoonShelem1", 1);
        boolean soundMusicDefValue=pref.getBoolean("soundMusic",true),soundEffectDefValue=pref.getBoolean("soundEffect",true);
        boolean showNotificationDefValue=pref.getBoolean("showNotification",true),screenPointDefValue=pref.getBoolean("screenPoint",true),noMordeDefValue=pref.getBoolean("noMorde",false),shelemBorDefValue=pref.getBoolean("shelemBor",false);
        // Read here and passed through _DeCode before the comparison with ANDROID_ID further down.
        String dastBaziDefValue=pref.getString("dastBazi","0000000000");
        // Empty defaults make new File("") fail the exists check, so without a saved path the
        // placeholder images are shown.
        pathBackground=pref.getString("pathBackground","");
        pathBackCard=pref.getString("pathBackCard","");
        pathMusic=pref.getString("pathMusic","no File");
        // Snapshot for saveData's change test; later edits to the checkboxes do not touch these
        // fields.
        soorAkhar1=soorAkharOrd;
        jokerStart1=jokerStartOrd;
        e2301=e230Ord;
        negative1=negativeOrd;
        dblNegative1=dblNegativeOrd;
        noMorde1=noMordeDefValue;
        ghanoonShelem1 = ghanoonShelemDefValue;
        // Stays 0 when the decoded string matches none of the four words, so a corrupt value falls
        // back to the first level.
        int level=0;
        // The default is the shifted "ZERO", so a fresh install decodes to ZERO and level 0.
        String imagesTemp=_DeCode(pref.getString("kartsImage54",_Code("ZERO")));
        if(imagesTemp.equals("ZERO")){level=0;}
        if(imagesTemp.equals("ONE")){level=1;}
        if(imagesTemp.equals("TWO")){level=2;}
        if(imagesTemp.equals("THREE")){level=3;}
        {
            // Each block previews the stored index from its drawable array; the blocks only scope
            // their local variables.
            ImageView farshImageView=(ImageView) findViewById(R.id.imageViewFarsh);
            farshImageView.setBackground(getResources().getDrawable(farshRes[farsh]));
        }
        {
            ImageView rooyeKartImageView=(ImageView) findViewById(R.id.imageViewRooyeKart);
            rooyeKartImageView.setBackground(getResources().getDrawable(rooRes[rooyeKart]));
        }
        {
            ImageView poshtKartImageView=(ImageView) findViewById(R.id.imageViewPoshtKart);
            poshtKartImageView.setBackground(getResources().getDrawable(backRes[poshtKart]));
        }
        // One permission check, taken once, gates the custom background, card back and music
        // restored below.
        int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File myFile=new File(pathBackground);
        ImageView imageView;
        // The custom background is previewed only if storage permission is held, the saved choice
        // is custom (not 1), and the file still exists.
        if(permissionCheck==PackageManager.PERMISSION_GRANTED&&existBackground!=1&&myFile.exists()) {
            Bitmap backgroundBitmap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            backgroundBitmap = BitmapFactory.decodeFile(pathBackground, options);
            // Same 300x400 preview as in onActivityResult.
            backgroundBitmap=resizeBitmap(backgroundBitmap,300,400);
            Drawable myBackground=new BitmapDrawable(backgroundBitmap);
            imageView = (ImageView) findViewById(R.id.imageViewCustomFarsh);
            imageView.setBackground(myBackground);
        }else{
            // Clearing the path here means saveData writes "" unless the user picks again, even
            // though existBackground may still select the custom radio further down.
            pathBackground="";
            imageView = (ImageView) findViewById(R.id.imageViewCustomFarsh);
            imageView.setBackground(getResources().getDrawable(R.drawable.image));
        }
        myFile=new File(pathBackCard);
        // Same three conditions as the background, using existBackCard and pathBackCard.
        if(permissionCheck==PackageManager.PERMISSION_GRANTED&&existBackCard!=1&&myFile.exists()) {
            Bitmap backCard;
            Bitmap frontBackCard = BitmapFactory.decodeResource(getResources(), R.drawable.backframe);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            backCard = BitmapFactory.decodeFile(pathBackCard, options);
            // Framed and scaled exactly as in the 1235 result branch so both preview paths look
            // the same.
            backCard=mergeBitmap(backCard,frontBackCard);
            backCard=resizeBitmap(backCard,195,260);
            Drawable myBackground = new BitmapDrawable(backCard);
            imageView = (ImageView) findViewById(R.id.imageViewCustomBackCard);
            imageView.setBackground(myBackground);
        }else{
            // Cleared for the same reason as pathBackground above.
            pathBackCard="";
            imageView = (ImageView) findViewById(R.id.imageViewCustomBackCard);
            imageView.setBackground(getResources().getDrawable(R.drawable.image));
        }
        lblPathMusic=(TextView)findViewById(R.id.lblPathMusic);
        myFile=new File(pathMusic);
        // The music path is kept only if permission is held, the music choice is the custom one
        // (5), and the file exists; otherwise the label shows "no File".
        if(permissionCheck!=PackageManager.PERMISSION_GRANTED||musicDefValue!=5||!myFile.exists()) {pathMusic="no File";}
        // Shows only the file name, as in onActivityResult.
        String pathMusicTemp[]=pathMusic.split("/");
        lblPathMusic.setText(pathMusicTemp[pathMusicTemp.length-1]);
        final TextView lblYou=(TextView) findViewById(R.id.lblYourName);
        TextView lblCpu1Name=(TextView) findViewById(R.id.lblCpu1Name);
        TextView lblCpu2Name=(TextView) findViewById(R.id.lblCpu2Name);
        TextView lblCpu3Name=(TextView) findViewById(R.id.lblCpu3Name);
        TextView lblFinalPoints=(TextView) findViewById(R.id.lblFinalPoints);
        TextView lblTitle=(TextView) findViewById(R.id.lblTitle);
        TextView lblLevel=(TextView) findViewById(R.id.lblLevel);
        TextView lblSelectKart=(TextView) findViewById(R.id.lblSelectKart);
        TextView lblGhanoonShelem=(TextView) findViewById(R.id.lblGhanoonShelem);
        TextView lblNegative=(TextView) findViewById(R.id.lblNegative);
        TextView lblBoresh=(TextView) findViewById(R.id.lblBoresh);
        TextView lblNakhandan=(TextView) findViewById(R.id.lblNakhandan);
        txtYou=(EditText)findViewById(R.id.txtYourName);
        txtCpu1=(EditText)findViewById(R.id.txtCpu1Name);
        txtCpu2=(EditText)findViewById(R.id.txtCpu2Name);
        txtCpu3=(EditText)findViewById(R.id.txtCpu3Name);
        chkSoorAkhar=(CheckBox)findViewById(R.id.chkSoorAkhar);
        chkJokerStart=(CheckBox)findViewById(R.id.chkJokerStart);
        chkE230=(CheckBox)findViewById(R.id.chkE230);
        chkNegative=(CheckBox)findViewById(R.id.chkNegative);
        chkDblNegative=(CheckBox)findViewById(R.id.chkDblNegative);
        chkBoreshShake=(CheckBox)findViewById(R.id.chkBoreshShake);
        chkBoreshSound=(CheckBox)findViewById(R.id.chkBoreshSound);
        chkBoreshVibre=(CheckBox)findViewById(R.id.chkBoreshVibre);
        chkShowNotification=(CheckBox)findViewById(R.id.chkShowNotification);
        chkScreenPoint=(CheckBox)findViewById(R.id.chkScreenPoint);
        chkNoMorde=(CheckBox)findViewById(R.id.chkNoMorde);
        chkShelemBor=(CheckBox)findViewById(R.id.chkShelemBor);
        txtFinalPoints=(EditText)findViewById(R.id.txtFinalPoints);
        chksFirst=(CheckBox)findViewById(R.id.chksFirst);
        radioLevelGroup=(RadioGroup)findViewById(R.id.radioLevel);
        RadioButton radioMobtadi=(RadioButton)findViewById(R.id.radioMobtadi);
        RadioButton radioMamooli=(RadioButton)findViewById(R.id.radioMamooli);
        RadioButton radioSakht=(RadioButton)findViewById(R.id.radioSakht);
        RadioButton radioHerfei=(RadioButton)findViewById(R.id.radioHerfei);
        radioSelectKart=(RadioGroup)findViewById(R.id.radioSelectKart);
        radioNakhandan=(RadioGroup)findViewById(R.id.radioNakhandan);
        radioGhanoonShelem=(RadioGroup)findViewById(R.id.radioGhanoonShelem);
        RadioButton radioOne=(RadioButton)findViewById(R.id.radioOne);
        RadioButton radioTwo=(RadioButton)findViewById(R.id.radioTwo);
        RadioButton radioDrag=(RadioButton)findViewById(R.id.radioDrag);
        RadioButton radioAdi = (RadioButton) findViewById(R.id.radioAdi);
        RadioButton radioDoobl = (RadioButton) findViewById(R.id.radioDoobl);
        RadioButton radioShelem = (RadioButton) findViewById(R.id.radioShelem);
        RadioButton radioE100=(RadioButton)findViewById(R.id.radioE100);
        RadioButton radioRepeat=(RadioButton)findViewById(R.id.radioRepeat);
        final ImageView imageViewNext=(ImageView) findViewById(R.id.imageViewNext);
        final ImageView imageViewOpenBackground=(ImageView) findViewById(R.id.imageViewOpenBackground);
        final ImageView imageViewPrevious=(ImageView) findViewById(R.id.imageViewPrevious);
        final ImageView imageViewNext1=(ImageView) findViewById(R.id.imageViewNext1);
        final ImageView imageViewPrevious1=(ImageView) findViewById(R.id.imageViewPrevious1);
        final ImageView imageViewNext2=(ImageView) findViewById(R.id.imageViewNext2);
        final ImageView imageViewOpenBackCard=(ImageView) findViewById(R.id.imageViewOpenBackCard);
        final ImageView imageViewPrevious2=(ImageView) findViewById(R.id.imageViewPrevious2);
        final ImageView imageViewOpenMusic=(ImageView) findViewById(R.id.imageViewOpenMusic);
        TextView lblFarsh=(TextView) findViewById(R.id.lblFarsh);
        TextView lblRooyeKart=(TextView) findViewById(R.id.lblRooyeKart);
        TextView lblPoshtKart=(TextView) findViewById(R.id.lblPoshtKart);
        final TextView lblTitle1 = (TextView) findViewById(R.id.lblTitleNamayesh);
        TextView lblDur = (TextView) findViewById(R.id.lblDur);
        TextView lblMusic = (TextView) findViewById(R.id.lblMusic);
        final TextView lblTrialMode0 = (TextView) findViewById(R.id.lblTrialMode0);
        final TextView lblTrialMode = (TextView) findViewById(R.id.lblTrialMode);
        RadioButton radioAheste = (RadioButton) findViewById(R.id.radioAheste);
        RadioButton radioMamooli1 = (RadioButton) findViewById(R.id.radioMamooli1);
        RadioButton radioSaria = (RadioButton) findViewById(R.id.radioSaria);
        radioDurGroup=(RadioGroup)findViewById(R.id.radioDur);
        RadioButton radioMusic1 = (RadioButton) findViewById(R.id.radioMusic1);
        RadioButton radioMusic2 = (RadioButton) findViewById(R.id.radioMusic2);
        RadioButton radioMusic3 = (RadioButton) findViewById(R.id.radioMusic3);
        RadioButton radioMusic4 = (RadioButton) findViewById(R.id.radioMusic4);
        RadioButton radioMusic5 = (RadioButton) findViewById(R.id.radioMusic5);
        RadioButton radioCustomMusic = (RadioButton) findViewById(R.id.radioCustomMusic);
        radioMusicGroup = (RadioGroup) findViewById(R.id.radioMusic);
        RadioButton radioAvailableBackground = (RadioButton) findViewById(R.id.radioAvailableBackground);
        RadioButton radioCustomBackground = (RadioButton) findViewById(R.id.radioCustomBackground);
        radioBackgroundGroup = (RadioGroup) findViewById(R.id.radioBackground);
        RadioButton radioAvailableBackCard = (RadioButton) findViewById(R.id.radioAvailableBackCard);
        RadioButton radioCustomBackCard = (RadioButton) findViewById(R.id.radioCustomBackCard);
        radioBackCardGroup = (RadioGroup) findViewById(R.id.radioBackCard);
        TextView lblTitleSound = (TextView) findViewById(R.id.lblTitleSound);
        swMusic = (Switch) findViewById(R.id.swMusic);
        swEffect = (Switch) findViewById(R.id.swEffect);
        // Hidden sequence of long presses opens the lock screen
        txtCpu2.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // lblYou is declared final above so this inner class can capture it.
                lblYou.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View v) {
                        // Third stage, reached only after lblYou has been long-pressed at least
                        // once.
                        lblTitle1.setOnLongClickListener(new View.OnLongClickListener() {
                            public boolean onLongClick(View v) {
                                // Opens LockActivity and closes this screen without calling
                                // saveData, so unsaved edits are dropped.
                                Intent myIntent = new Intent(SettingBaziActivity.this, LockActivity.class);
                                SettingBaziActivity.this.startActivity(myIntent);
                                SettingBaziActivity.this.finish();
                                // Returning false leaves the long-press unconsumed, so the view's
                                // default long-press handling can still run.
                                return false;
                            }
                        });
                        return false;
                    }
                });
                return false;
            }
        });
        // Values are loaded before any change listener is attached, so setChecked here does not
        // trigger the SoorAkhar and Negative listeners that would overwrite dependent boxes.
        txtYou.setText(yourName);
        txtCpu1.setText(cpu1Name);
        txtCpu2.setText(cpu2Name);
        txtCpu3.setText(cpu3Name);
        chkSoorAkhar.setChecked(soorAkharOrd);
        chkJokerStart.setChecked(jokerStartOrd);
        chkE230.setChecked(e230Ord);
        chkNegative.setChecked(negativeOrd);
        chkDblNegative.setChecked(dblNegativeOrd);
        chkBoreshShake.setChecked(boreshShakeOrd);
        chkBoreshSound.setChecked(boreshSoundOrd);
        chkBoreshVibre.setChecked(boreshVibreOrd);
        chkShowNotification.setChecked(showNotificationDefValue);
        chkScreenPoint.setChecked(screenPointDefValue);
        chkNoMorde.setChecked(noMordeDefValue);
        chkShelemBor.setChecked(shelemBorDefValue);
        txtFinalPoints.setText(finalPointsOrd);
        chksFirst.setChecked(sFirstOrd);
        // No default branch: level is always 0..3 from the decode above, so one button is always
        // checked.
        switch (level) {
            case 0:
                radioLevelGroup.check(R.id.radioMobtadi);
                break;
            case 1:
                radioLevelGroup.check(R.id.radioMamooli);
                break;
            case 2:
                radioLevelGroup.check(R.id.radioSakht);
                break;
            case 3:
                radioLevelGroup.check(R.id.radioHerfei);
                break;
        }
        // A stored value outside 1..3 leaves the group in its layout state.
        switch (selectKartDefValue){
            case 1:
                radioSelectKart.check(R.id.radioOne);
                break;
            case 2:
                radioSelectKart.check(R.id.radioTwo);
                break;
            case 3:
                radioSelectKart.check(R.id.radioDrag);
                break;
        }
        switch (ghanoonShelemDefValue) {
            case 1:
                radioGhanoonShelem.check(R.id.radioAdi);
                break;
            case 2:
                radioGhanoonShelem.check(R.id.radioDoobl);
                break;
            case 3:
                radioGhanoonShelem.check(R.id.radioShelem);
                break;
        }
        switch (nakhandanDefValue) {
            case 0:
                radioNakhandan.check(R.id.radioE100);
                break;
            case 1:
                radioNakhandan.check(R.id.radioRepeat);
                break;
        }
        // ANDROID_ID is stored in the field named imei and compared, case-insensitively, with the
        // decoded preference.
        imei= Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no saved "dastBazi" the default string is decoded and compared, and the higher
        // levels are disabled unless it matches.
        if(!_DeCode(dastBaziDefValue).toUpperCase().equals(imei.toUpperCase())){
            // Disabling happens after the level was checked, so a saved level 2 or 3 stays
            // selected on a disabled button and saveData writes it back unchanged.
            radioSakht.setEnabled(false);
            radioHerfei.setEnabled(false);
            lblTrialMode.setVisibility(View.VISIBLE);
        }else{
            radioMobtadi.setEnabled(true);
            radioMamooli.setEnabled(true);
            radioSakht.setEnabled(true);
            radioHerfei.setEnabled(true);
            lblTrialMode.setVisibility(View.GONE);
        }
        // Maps the stored speed 0..2 back to its button, reversing the chain in saveData.
        switch (durationDefValue) {
            case 0:
                radioDurGroup.check(R.id.radioAheste);
                break;
            case 1:
                radioDurGroup.check(R.id.radioMamooli1);
                break;
            case 2:
                radioDurGroup.check(R.id.radioSaria);
                break;
        }
        // Reverses the music chain from saveData; 5 selects the custom-music button even when
        // pathMusic was reset above.
        switch (musicDefValue) {
            case 0:
                radioMusicGroup.check(R.id.radioMusic1);
                break;
            case 1:
                radioMusicGroup.check(R.id.radioMusic2);
                break;
            case 2:
                radioMusicGroup.check(R.id.radioMusic3);
                break;
            case 3:
                radioMusicGroup.check(R.id.radioMusic4);
                break;
            case 4:
                radioMusicGroup.check(R.id.radioMusic5);
                break;
            case 5:
                radioMusicGroup.check(R.id.radioCustomMusic);
                break;
        }
        swMusic.setChecked(soundMusicDefValue);
        swEffect.setChecked(soundEffectDefValue);
        // Uses the stored choice, not the result of the preview check, so custom can be selected
        // while the placeholder is shown.
        switch (existBackground) {
            case 1:
                radioBackgroundGroup.check(R.id.radioAvailableBackground);
                break;
            case 2:
                radioBackgroundGroup.check(R.id.radioCustomBackground);
                break;
        }
        switch (existBackCard) {
            case 1:
                radioBackCardGroup.check(R.id.radioAvailableBackCard);
                break;
            case 2:
                radioBackCardGroup.check(R.id.radioCustomBackCard);
                break;
        }
        // Both sizes come from spToPx, so text scales with screen width; for a 1080-pixel width
        // and scaledDensity 3, the sizes are 23 and 17.
        int fontDefSize=spToPx(20),fontTitleSize=spToPx(15);
        // Loaded once from assets and shared by every styled widget below.
        Typeface mtf= Typeface.createFromAsset(getAssets(), "font/BNaznnBd.ttf");
        lblTitle.setTypeface(mtf);
        lblTitle.setTextSize(fontTitleSize);
        lblTitle.setTextColor(Color.YELLOW);
        lblTitle.setBackgroundColor(Color.GRAY);
        lblYou.setTypeface(mtf);
        lblYou.setTextSize(fontDefSize);
        lblYou.setTextColor(Color.BLACK);
        lblCpu1Name.setTextSize(fontDefSize);
        lblCpu1Name.setTypeface(mtf);
        lblCpu1Name.setTextColor(Color.BLACK);
        lblCpu2Name.setTextSize(fontDefSize);
        lblCpu2Name.setTypeface(mtf);
        lblCpu2Name.setTextColor(Color.BLACK);
        lblCpu3Name.setTextSize(fontDefSize);
        lblCpu3Name.setTypeface(mtf);
        lblCpu3Name.setTextColor(Color.BLACK);
        lblLevel.setTypeface(mtf);
        lblLevel.setTextSize(fontDefSize);
        lblLevel.setTextColor(Color.BLACK);
        lblSelectKart.setTypeface(mtf);
        lblSelectKart.setTextSize(fontDefSize);
        lblSelectKart.setTextColor(Color.BLACK);
        lblGhanoonShelem.setTypeface(mtf);
        lblGhanoonShelem.setTextSize(fontDefSize);
        lblGhanoonShelem.setTextColor(Color.BLACK);
        lblNegative.setTypeface(mtf);
        lblNegative.setTextSize(fontDefSize);
        lblNegative.setTextColor(Color.BLACK);
        lblBoresh.setTypeface(mtf);
        lblBoresh.setTextSize(fontDefSize);
        lblBoresh.setTextColor(Color.BLACK);
        lblNakhandan.setTypeface(mtf);
        lblNakhandan.setTextSize(fontDefSize);
        lblNakhandan.setTextColor(Color.BLACK);
        lblFinalPoints.setTextSize(fontDefSize);
        lblFinalPoints.setTypeface(mtf);
        lblFinalPoints.setTextColor(Color.BLACK);
        lblPathMusic.setTextSize(fontDefSize);
        lblPathMusic.setTextColor(Color.BLUE);
        txtYou.setTypeface(mtf);
        txtYou.setTextSize(fontDefSize);
        txtYou.setTextColor(Color.BLUE);
        txtCpu1.setTypeface(mtf);
        txtCpu1.setTextSize(fontDefSize);
        txtCpu1.setTextColor(Color.BLUE);
        txtCpu2.setTypeface(mtf);
        txtCpu2.setTextSize(fontDefSize);
        txtCpu2.setTextColor(Color.BLUE);
        txtCpu3.setTypeface(mtf);
        txtCpu3.setTextSize(fontDefSize);
        txtCpu3.setTextColor(Color.BLUE);
        txtFinalPoints.setTypeface(mtf);
        txtFinalPoints.setTextSize(fontDefSize);
        txtFinalPoints.setTextColor(Color.BLUE);
        chkSoorAkhar.setTypeface(mtf);
        chkSoorAkhar.setTextSize(fontDefSize);
        chkSoorAkhar.setTextColor(Color.BLACK);
        chkJokerStart.setTypeface(mtf);
        chkJokerStart.setTextSize(fontDefSize);
        chkJokerStart.setTextColor(Color.BLACK);
        chkE230.setTypeface(mtf);
        chkE230.setTextSize(fontDefSize);
        chkE230.setTextColor(Color.BLACK);
        chkNegative.setTypeface(mtf);
        chkNegative.setTextSize(fontDefSize);
        chkNegative.setTextColor(Color.BLUE);
        chkDblNegative.setTypeface(mtf);
        chkDblNegative.setTextSize(fontDefSize);
        chkDblNegative.setTextColor(Color.BLUE);
        chkBoreshShake.setTypeface(mtf);
        chkBoreshShake.setTextSize(fontDefSize);
        chkBoreshShake.setTextColor(Color.BLUE);
        chkBoreshSound.setTypeface(mtf);
        chkBoreshSound.setTextSize(fontDefSize);
        chkBoreshSound.setTextColor(Color.BLUE);
        chkBoreshVibre.setTypeface(mtf);
        chkBoreshVibre.setTextSize(fontDefSize);
        chkBoreshVibre.setTextColor(Color.BLUE);
        chksFirst.setTypeface(mtf);
        chksFirst.setTextSize(fontDefSize);
        chksFirst.setTextColor(Color.BLACK);
        chkShowNotification.setTypeface(mtf);
        chkShowNotification.setTextSize(fontDefSize);
        chkShowNotification.setTextColor(Color.BLACK);
        chkScreenPoint.setTypeface(mtf);
        chkScreenPoint.setTextSize(fontDefSize);
        chkScreenPoint.setTextColor(Color.BLACK);
        chkNoMorde.setTypeface(mtf);
        chkNoMorde.setTextSize(fontDefSize);
        chkNoMorde.setTextColor(Color.BLACK);
        chkShelemBor.setTypeface(mtf);
        chkShelemBor.setTextSize(fontDefSize);
        chkShelemBor.setTextColor(Color.BLACK);
        radioMobtadi.setTypeface(mtf);
        radioMobtadi.setTextSize(fontDefSize);
        radioMobtadi.setTextColor(Color.BLUE);
        radioMamooli.setTypeface(mtf);
        radioMamooli.setTextSize(fontDefSize);
        radioMamooli.setTextColor(Color.BLUE);
        radioSakht.setTypeface(mtf);
        radioSakht.setTextSize(fontDefSize);
        radioSakht.setTextColor(Color.BLUE);
        radioHerfei.setTypeface(mtf);
        radioHerfei.setTextSize(fontDefSize);
        radioHerfei.setTextColor(Color.BLUE);
        radioOne.setTypeface(mtf);
        radioOne.setTextSize(fontDefSize);
        radioOne.setTextColor(Color.BLUE);
        radioTwo.setTypeface(mtf);
        radioTwo.setTextSize(fontDefSize);
        radioTwo.setTextColor(Color.BLUE);
        radioDrag.setTypeface(mtf);
        radioDrag.setTextSize(fontDefSize);
        radioDrag.setTextColor(Color.BLUE);
        radioAdi.setTypeface(mtf);
        radioAdi.setTextSize(fontDefSize);
        radioAdi.setTextColor(Color.BLUE);
        radioDoobl.setTypeface(mtf);
        radioDoobl.setTextSize(fontDefSize);
        radioDoobl.setTextColor(Color.BLUE);
        radioShelem.setTypeface(mtf);
        radioShelem.setTextSize(fontDefSize);
        radioShelem.setTextColor(Color.BLUE);
        radioE100.setTypeface(mtf);
        radioE100.setTextSize(fontDefSize);
        radioE100.setTextColor(Color.BLUE);
        radioRepeat.setTypeface(mtf);
        radioRepeat.setTextSize(fontDefSize);
        radioRepeat.setTextColor(Color.BLUE);
        lblTitle1.setTypeface(mtf);
        lblTitle1.setTextSize(fontTitleSize);
        lblTitle1.setTextColor(Color.YELLOW);
        lblTitle1.setBackgroundColor(Color.GRAY);
        lblFarsh.setTypeface(mtf);
        lblFarsh.setTextSize(fontDefSize);
        lblFarsh.setTextColor(Color.BLACK);
        lblRooyeKart.setTypeface(mtf);
        lblRooyeKart.setTextSize(fontDefSize);
        lblRooyeKart.setTextColor(Color.BLACK);
        lblPoshtKart.setTypeface(mtf);
        lblPoshtKart.setTextSize(fontDefSize);
        lblPoshtKart.setTextColor(Color.BLACK);
        lblDur.setTypeface(mtf);
        lblDur.setTextSize(fontDefSize);
        lblDur.setTextColor(Color.BLACK);
        lblMusic.setTypeface(mtf);
        lblMusic.setTextSize(fontDefSize);
        lblMusic.setTextColor(Color.BLACK);
        radioAheste.setTypeface(mtf);
        radioAheste.setTextSize(fontDefSize);
        radioAheste.setTextColor(Color.BLUE);
        radioMamooli1.setTypeface(mtf);
        radioMamooli1.setTextSize(fontDefSize);
        radioMamooli1.setTextColor(Color.BLUE);
        radioSaria.setTypeface(mtf);
        radioSaria.setTextSize(fontDefSize);
        radioSaria.setTextColor(Color.BLUE);
        radioMusic1.setTypeface(mtf);
        radioMusic1.setTextSize(fontDefSize);
        radioMusic1.setTextColor(Color.BLUE);
        radioMusic2.setTypeface(mtf);
        radioMusic2.setTextSize(fontDefSize);
        radioMusic2.setTextColor(Color.BLUE);
        radioMusic3.setTypeface(mtf);
        radioMusic3.setTextSize(fontDefSize);
        radioMusic3.setTextColor(Color.BLUE);
        radioMusic4.setTypeface(mtf);
        radioMusic4.setTextSize(fontDefSize);
        radioMusic4.setTextColor(Color.BLUE);
        radioMusic5.setTypeface(mtf);
        radioMusic5.setTextSize(fontDefSize);
        radioMusic5.setTextColor(Color.BLUE);
        radioCustomMusic.setTypeface(mtf);
        radioCustomMusic.setTextSize(fontDefSize);
        radioCustomMusic.setTextColor(Color.BLUE);
        radioAvailableBackground.setTypeface(mtf);
        radioAvailableBackground.setTextSize(fontDefSize);
        radioAvailableBackground.setTextColor(Color.BLUE);
        radioCustomBackground.setTypeface(mtf);
        radioCustomBackground.setTextSize(fontDefSize);
        radioCustomBackground.setTextColor(Color.BLUE);
        radioAvailableBackCard.setTypeface(mtf);
        radioAvailableBackCard.setTextSize(fontDefSize);
        radioAvailableBackCard.setTextColor(Color.BLUE);
        radioCustomBackCard.setTypeface(mtf);
        radioCustomBackCard.setTextSize(fontDefSize);
        radioCustomBackCard.setTextColor(Color.BLUE);
        lblTitleSound.setTypeface(mtf);
        lblTitleSound.setTextSize(fontTitleSize);
        lblTitleSound.setTextColor(Color.YELLOW);
        lblTitleSound.setBackgroundColor(Color.GRAY);
        swMusic.setTypeface(mtf);
        swMusic.setTextSize(fontDefSize);
        swMusic.setTextColor(Color.BLACK);
        swEffect.setTypeface(mtf);
        swEffect.setTextSize(fontDefSize);
        swEffect.setTextColor(Color.BLACK);
        lblTrialMode0.setTypeface(mtf);
        lblTrialMode0.setTextSize(fontDefSize);
        lblTrialMode.setTypeface(mtf);
        lblTrialMode.setTextSize(fontDefSize);
        // Sets the initial enabled state from the loaded value, since the listener below fires
        // only on later changes.
        chkJokerStart.setEnabled(chkSoorAkhar.isChecked());
        chkE230.setEnabled(chkSoorAkhar.isChecked());
        // Makes chkJokerStart and chkE230 depend on chkSoorAkhar: both are enabled only while it
        // is checked.
        chkSoorAkhar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                chkJokerStart.setEnabled(isChecked);
                chkE230.setEnabled(isChecked);
                // Toggling chkSoorAkhar resets the dependents: JokerStart follows it, and E230 is
                // always cleared, so re-enabling starts with JokerStart on and E230 off.
                chkJokerStart.setChecked(isChecked);
                chkE230.setChecked(false);
            }
        });
        // chkDblNegative is usable only while chkNegative is checked; the initial state is set
        // first because the listener reacts only to later changes.
        chkDblNegative.setEnabled(chkNegative.isChecked());chkNegative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
            {
                chkDblNegative.setEnabled(isChecked);
                // Checking chkNegative also checks chkDblNegative, and unchecking clears it.
                chkDblNegative.setChecked(isChecked);
            }
        });
        // Steps to the next table picture, wrapping from 13 to 0, and switches the background
        // choice back to the built-in pictures.
        imageViewNext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Choosing a built-in picture flips the radio so saveData stores 1, even if a
                // custom file was picked earlier.
                radioBackgroundGroup.check(R.id.radioAvailableBackground);
                // Clears focus from every text field in the same order each handler uses, so an
                // edited field loses focus.
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // 13 is the last index of the 14-entry farshRes; this bound must change if the
                // array does.
                if(farsh<13){farsh++;}else{farsh=0;}
                ImageView farshImageView=(ImageView) findViewById(R.id.imageViewFarsh);
                farshImageView.setBackground(getResources().getDrawable(farshRes[farsh]));
            }
        });
        // Steps backward through the table pictures, wrapping from 0 to 13.
        imageViewPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioBackgroundGroup.check(R.id.radioAvailableBackground);
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // Wraps to 13, the last valid farshRes index.
                if(farsh>0){farsh--;}else{farsh=13;}
                ImageView farshImageView=(ImageView) findViewById(R.id.imageViewFarsh);
                farshImageView.setBackground(getResources().getDrawable(farshRes[farsh]));
            }
        });
        // Opens the image picker for a custom table background, or explains and offers a
        // permission request when storage write permission is missing.
        imageViewOpenBackground.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Checked on every click, because permission can change while the screen is open.
                int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // The alert texts and button labels are Unicode-escaped strings.
                    AlertDialog.Builder buildAlert = new AlertDialog.Builder(SettingBaziActivity.this);
                    buildAlert.setMessage("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0637\u0631\u062d \u0647\u0627\u06cc \u062f\u0644\u062e\u0648\u0627\u0647 \u0628\u0631\u0627\u06cc \u0632\u0645\u06cc\u0646\u0647 \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 \u0631\u0627 \u0635\u0627\u062f\u0631 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.")
                            .setPositiveButton(" \u0628\u06cc \u062e\u06cc\u0627\u0644 ", new DialogInterface.OnClickListener() {
                                // The positive button closes the dialog without doing anything.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0635\u062f\u0648\u0631 \u0645\u062c\u0648\u0632", new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runtime requests exist only from API 23 on; earlier versions
                                    // grant permissions at install.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String[] permissions = {
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        };
                                        // Request code 200 is used for all three dialogs. The
                                        // user's answer arrives later, so the check below reflects
                                        // only what was already granted when this line runs.
                                        requestPermissions(permissions, 200);
                                    }
                                    // The picker opens from this dialog only if the permission is
                                    // already granted when this line runs.
                                    int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent, 1234);
                                        // The radio is switched to custom before the picker
                                        // returns, so cancelling the picker leaves it selected
                                        // with the previous path.
                                        radioBackgroundGroup.check(R.id.radioCustomBackground);
                                        txtYou.clearFocus();
                                        txtCpu1.clearFocus();
                                        txtCpu2.clearFocus();
                                        txtCpu3.clearFocus();
                                        txtFinalPoints.clearFocus();
                                    }
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            })
                            .setIcon(R.drawable.alert);
                    AlertDialog alert = buildAlert.create();
                    alert.setTitle("\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 !!!");
                    alert.show();
                } else {
                    // With permission held, the picker opens at once; the result comes back to
                    // onActivityResult as 1234.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1234);
                    // Same early switch to the custom choice as in the dialog branch.
                    radioBackgroundGroup.check(R.id.radioCustomBackground);
                    txtYou.clearFocus();
                    txtCpu1.clearFocus();
                    txtCpu2.clearFocus();
                    txtCpu3.clearFocus();
                    txtFinalPoints.clearFocus();
                }
            }
        });
        // Steps to the next card back, wrapping from 5 to 0, and switches the back choice to the
        // built-in pictures.
        imageViewNext1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                radioBackCardGroup.check(R.id.radioAvailableBackCard);
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // 5 is the last index of the 6-entry backRes.
                if(poshtKart<5){poshtKart++;}else{poshtKart=0;}
                ImageView poshtKartImageView=(ImageView) findViewById(R.id.imageViewPoshtKart);
                poshtKartImageView.setBackground(getResources().getDrawable(backRes[poshtKart]));
            }
        });
        imageViewPrevious1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                radioBackCardGroup.check(R.id.radioAvailableBackCard);
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // Wraps to 5, the last valid backRes index.
                if(poshtKart>0){poshtKart--;}else{poshtKart=5;}
                ImageView poshtKartImageView=(ImageView) findViewById(R.id.imageViewPoshtKart);
                poshtKartImageView.setBackground(getResources().getDrawable(backRes[poshtKart]));
            }
        });
        // Same permission-and-picker flow as the background handler, but for the card back with
        // request code 1235.
        imageViewOpenBackCard.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Dialog shown only when storage write permission is missing; its message differs
                // from the background dialog.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder buildAlert=new AlertDialog.Builder(SettingBaziActivity.this);
                    buildAlert.setMessage("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0637\u0631\u062d \u0647\u0627\u06cc \u062f\u0644\u062e\u0648\u0627\u0647 \u0628\u0631\u0627\u06cc \u067e\u0634\u062a \u06a9\u0627\u0631\u062a\u0647\u0627 \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 \u0631\u0627 \u0635\u0627\u062f\u0631 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.")
                            .setPositiveButton(" \u0628\u06cc \u062e\u06cc\u0627\u0644 ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which){}
                            }).setNegativeButton("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0635\u062f\u0648\u0631 \u0645\u062c\u0648\u0632", new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Same API 23 guard and shared request code 200 as the
                                    // background dialog.
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String[] permissions = {
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        };
                                        requestPermissions(permissions, 200);
                                    }
                                    int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // Result comes back as 1235, which frames and resizes the
                                        // picture.
                                        startActivityForResult(intent,1235);
                                        radioBackCardGroup.check(R.id.radioCustomBackCard);
                                        txtYou.clearFocus();
                                        txtCpu1.clearFocus();
                                        txtCpu2.clearFocus();
                                        txtCpu3.clearFocus();
                                        txtFinalPoints.clearFocus();
                                    }
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog){
                        }
                    }).setIcon(R.drawable.alert);
                    AlertDialog alert = buildAlert.create();
                    alert.setTitle("\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 !!!");
                    alert.show();
                }else{
                    Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent,1235);
                    radioBackCardGroup.check(R.id.radioCustomBackCard);
                    txtYou.clearFocus();
                    txtCpu1.clearFocus();
                    txtCpu2.clearFocus();
                    txtCpu3.clearFocus();
                    txtFinalPoints.clearFocus();
                }
            }
        });
        // Steps to the next card face, wrapping from 3 to 0; no radio group is involved, because
        // card faces have only built-in pictures.
        imageViewNext2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // 3 is the last index of the 4-entry rooRes.
                if(rooyeKart<3){rooyeKart++;}else{rooyeKart=0;}
                ImageView rooyeKartImageView=(ImageView) findViewById(R.id.imageViewRooyeKart);
                rooyeKartImageView.setBackground(getResources().getDrawable(rooRes[rooyeKart]));
            }
        });
        // Steps backward through the card faces, wrapping from 0 to 3.
        imageViewPrevious2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                txtYou.clearFocus();
                txtCpu1.clearFocus();
                txtCpu2.clearFocus();
                txtCpu3.clearFocus();
                txtFinalPoints.clearFocus();
                // Wraps to 3, the last valid rooRes index.
                if(rooyeKart>0){rooyeKart--;}else{rooyeKart=3;}
                ImageView rooyeKartImageView=(ImageView) findViewById(R.id.imageViewRooyeKart);
                rooyeKartImageView.setBackground(getResources().getDrawable(rooRes[rooyeKart]));
            }
        });
        // Opens the audio picker for custom music, following the same permission flow as the image
        // pickers but with request code 1236.
        imageViewOpenMusic.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Missing permission leads to the explanatory dialog; its message differs from the
                // image dialogs.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder buildAlert=new AlertDialog.Builder(SettingBaziActivity.this);
                    buildAlert.setMessage("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0622\u0647\u0646\u06af \u062f\u0644\u062e\u0648\u0627\u0647\u060c \u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0645\u062c\u0648\u0632 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 \u0631\u0627 \u0635\u0627\u062f\u0631 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.")
                            .setPositiveButton(" \u0628\u06cc \u062e\u06cc\u0627\u0644 ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which){}
                            }).setNegativeButton("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0635\u062f\u0648\u0631 \u0645\u062c\u0648\u0632", new DialogInterface.OnClickListener() {
                                @TargetApi(Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        String[] permissions = {
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        };
                                        requestPermissions(permissions, 200);
                                    }
                                    int permissionCheck = ActivityCompat.checkSelfPermission(SettingBaziActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                                        // Picks from the audio MediaStore collection instead of
                                        // the images collection.
                                        Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent,1236);
                                        radioMusicGroup.check(R.id.radioCustomMusic);
                                        txtYou.clearFocus();
                                        txtCpu1.clearFocus();
                                        txtCpu2.clearFocus();
                                        txtCpu3.clearFocus();
                                        txtFinalPoints.clearFocus();
                                    }
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog){
                        }
                    }).setIcon(R.drawable.alert);
                    AlertDialog alert = buildAlert.create();
                    alert.setTitle("\u0639\u062f\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644\u0647\u0627\u06cc \u062d\u0627\u0641\u0638\u0647 !!!");
                    alert.show();
                }else{
                    // Result comes back as 1236, which updates pathMusic and the label.
                    Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent,1236);
                    // Selecting the custom-music radio makes saveData store music 5, which is the
                    // only value for which onCreate keeps pathMusic.
                    radioMusicGroup.check(R.id.radioCustomMusic);
                    txtYou.clearFocus();
                    txtCpu1.clearFocus();
                    txtCpu2.clearFocus();
                    txtCpu3.clearFocus();
                    txtFinalPoints.clearFocus();
                }
            }
        });
    }
}
