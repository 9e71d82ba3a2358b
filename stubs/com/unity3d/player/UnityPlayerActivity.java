// Stand-in for Unity's UnityPlayerActivity (the Unity engine is not available here): an Activity that
// shows a plain game view as its content, so the host activities built on it can run.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    /** The plain view that stands where Unity would render the game. */
    protected View mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        // Unity puts its rendering UnityPlayer here instead.
        mUnityPlayer = new View(this);
        mUnityPlayer.setBackgroundColor(Color.rgb(32, 48, 96));
        setContentView(mUnityPlayer);
    }
}
