/*
 * Stands in for the Unity player activity and forwards each lifecycle step to the facade's static
 * hooks. The facade is called after super on the way up (create, start, resume) and before super
 * on the way down (pause, stop, destroy). It therefore always sees the activity fully set up.
 */
package com.valvolia.example;

import android.app.Activity;
import android.os.Bundle;

import com.valvolia.HualeFacade4Unity;

/**
 * Plays the Unity player's activity: its lifecycle drives the plug-in, and back asks it to quit.
 */
public class UnityHostActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HualeFacade4Unity.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        HualeFacade4Unity.OnStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HualeFacade4Unity.OnResume();
    }

    @Override
    protected void onPause() {
        HualeFacade4Unity.OnPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        HualeFacade4Unity.OnStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        HualeFacade4Unity.OnDestroy();
        super.onDestroy();
    }

    /**
     * super is not called, so back never finishes the activity itself; what happens is left to
     * OnQuit.
     */
    @Override
    public void onBackPressed() {
        HualeFacade4Unity.OnQuit();
    }
}
