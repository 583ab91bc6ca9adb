/*
 * Activity whose creation only defers to the platform default, adding no behaviour.
 */
package com.veldevia.gamex;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity
{
      @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
     }
}
