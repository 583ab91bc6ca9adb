// Stand-in for Unity's player (the engine is not part of this project): it logs what the game is sent.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // In this stub the call is only logged; Unity delivers it to the named method of the named
        // game object.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
