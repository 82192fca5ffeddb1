package com.amap.api.navi;

import android.app.Activity;

/**
 * Stand-in for the AMap navigation SDK's route screen (the navigation engine does not run here):
 * the type NaviController.bindActivity takes; the app never starts it.
 */
public class AmapRouteActivity extends Activity {
}
