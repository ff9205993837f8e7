// Stand-in for the cocos2d-x engine's activity: the engine and its renderer are not rebuilt here.
// A plain Activity, so that HelloCpp and PayService run on top of it.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
