/*
 * FragmentActivity subclass whose single override only forwards to the superclass.
 */
package com.mivilia.library.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity{
    /**
     * Android calls this overload only for persistable activities; the usual one-argument onCreate
     * stays inherited.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
    
    
}
