/*
 * Hosts a DSChatView fragment for the group whose "gid" and "groupName" come from the launching
 * intent. The toolbar shows the group name and an up arrow. The fragment is looked up by tag
 * first, so recreating the activity reuses the restored fragment instead of adding a second one.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class DSChatAct extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private DSChatView dsChatView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dschat);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        fragmentManager = getSupportFragmentManager();
        // Finds the fragment the FragmentManager restored after recreation; a new one is created
        // and added only when none is found.
        dsChatView = (DSChatView) fragmentManager.findFragmentByTag("chatViewAct");
        if (dsChatView == null) {
            dsChatView = DSChatView.newInstance(intent.getStringExtra("gid"));
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.chat_fragment_container_view, dsChatView, "chatViewAct");
            // Lets the add proceed even after state has been saved; the add is then lost if the
            // activity is killed before it is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
        getSupportActionBar().setTitle(intent.getStringExtra("groupName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes whichever instance the field holds, the restored one or the newly added one,
        // when the activity is destroyed.
        fragmentManager.beginTransaction().remove(dsChatView).commitAllowingStateLoss();
        fragmentManager = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
