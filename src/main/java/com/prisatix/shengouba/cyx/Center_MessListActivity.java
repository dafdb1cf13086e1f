// Stand-in: the wider app's message list screen, not in this source.
package com.prisatix.shengouba.cyx;

import android.app.Activity;

public class Center_MessListActivity extends Activity {
}
