/*
 * Displays the activity_dszaconfig layout when created and defines no other behavior, handlers or
 * state.
 */
package io.cynolin.android.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DSZAConfigAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dszaconfig);
    }

}
