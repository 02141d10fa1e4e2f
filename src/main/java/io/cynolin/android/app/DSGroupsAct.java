package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.cynolin.android.app.databinding.ContentDsgroupsBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The user's groups (DSMainAct opens it with request code 12). Rows come from the local groups
 * table, refreshed from the server (DSUpdateGroupsListTask) on start and on each "updateGroups"
 * broadcast; tapping an online group returns it to DSMainAct (DSGroupListAdapter). With no group,
 * the create and search buttons are shown.
 */
public class DSGroupsAct extends AppCompatActivity {

    private ContentDsgroupsBinding binding;

    private final BroadcastReceiver updateGroups = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshGroups();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentDsgroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.createGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DSGroupsAct.this, DSNewGroupAct.class));
            }
        });
        binding.searchGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DSGroupsAct.this, DSGroupSearchAct.class));
            }
        });
        ContextCompat.registerReceiver(this, updateGroups, new IntentFilter("updateGroups"), ContextCompat.RECEIVER_NOT_EXPORTED);
        showGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshGroups();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateGroups);
        super.onDestroy();
    }

    private void refreshGroups() {
        DSUpdateGroupsListTask task = new DSUpdateGroupsListTask();
        task.setOnGetGroupsTaskListener(new DSUpdateGroupsTaskListener() {
            @Override
            public void onGetGroupsTask(JSONObject result) {
                if (!isFinishing()) showGroups();
            }
        });
        task.execute();
    }

    private void showGroups() {
        List<DSGroupListModel> groups = DSGroupManagerDb.getInstance().getGroupsLocally();
        if (groups == null) groups = new ArrayList<>(); // no row
        binding.groupList.setAdapter(new DSGroupListAdapter(groups, this));
        binding.noGroupFound.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
