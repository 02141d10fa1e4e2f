package io.cynolin.android.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;

/**
 * The owner's settings of one group (DSMainAct passes "gid"): hosts the program's group settings
 * screen, GroupSettingsFragment, with that gid.
 */
public class DSGroupSettingsAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GroupSettingsFragment fragment = new GroupSettingsFragment();
            Bundle args = new Bundle();
            args.putString("gid", getIntent().getStringExtra("gid"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
