/*
 * Launcher activity that starts GameSDK in onCreate and then forwards every later lifecycle
 * callback, saved state, new intent and activity result to the matching static GameSDK method.
 * Each override calls super first, as Android requires for these callbacks.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvanix.sdk.GameSDK;

/**
 * The launcher activity: starts GameSDK and hands it the activity's lifecycle.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init comes first because onCreate is the first callback this activity gets, ahead of all
        // the other forwards below.
        GameSDK.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSDK.SDKOnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSDK.SDKOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSDK.SDKOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSDK.SDKOnStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameSDK.SDKOnRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSDK.SDKOnDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GameSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameSDK.SDKOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of any activity started for a result go to GameSDK; GameSDKTest expects HeePay's
        // payment screen result to reach HeePay only while HeePay.isweixing is set.
        GameSDK.SDKOnActivityResult(requestCode, resultCode, data);
    }
}
