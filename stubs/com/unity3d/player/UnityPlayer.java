// Stand-in for Unity's UnityPlayer (the Unity engine is not available here): the current activity and
// UnitySendMessage, which keeps every message it is sent so that a caller can read them.
package com.unity3d.player;

import android.app.Activity;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {
    /** The activity that runs the game. */
    public static Activity currentActivity;

    /** The messages sent to the game, each as {gameObject, method, message}, oldest first. */
    public static final List<String[]> sentMessages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only records it; Unity calls the method on that object.
        sentMessages.add(new String[] {gameObject, method, message});
    }
}
