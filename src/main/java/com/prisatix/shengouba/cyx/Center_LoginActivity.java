// Stand-in: the wider app's sign-in screen, not in this source.
package com.prisatix.shengouba.cyx;

import android.app.Activity;

public class Center_LoginActivity extends Activity {
}
