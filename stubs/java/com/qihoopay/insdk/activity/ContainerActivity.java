package com.qihoopay.insdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 game SDK's screen (login, pay, quit, real-name registration): an empty
 * activity. Matrix gives the answer in its place.
 */
public class ContainerActivity extends Activity {
}
