package org.pelmero.shal;

import android.app.Activity;

public class Play1Activity extends Activity {
}
