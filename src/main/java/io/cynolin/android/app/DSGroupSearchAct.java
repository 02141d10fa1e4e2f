package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import io.cynolin.android.app.databinding.ContentDsgroupSearchBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches groups by name (groupSearchTask); the term may come in the "searchTerm" extra
 * (DSNewGroupAct). Tapping a result opens DSJoinGroupAct for that gid.
 */
public class DSGroupSearchAct extends AppCompatActivity {

    private ContentDsgroupSearchBinding binding;
    private final List<String> gids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContentDsgroupSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.resultView.setAdapter(new ArrayAdapter<>(this, R.layout.groupsearch_result, R.id.groupItem, names));
        binding.resultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DSGroupSearchAct.this, DSJoinGroupAct.class);
                intent.putExtra("gid", gids.get(position));
                intent.putExtra("groupName", names.get(position));
                startActivity(intent);
            }
        });
        binding.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(String.valueOf(binding.searchTerm.getText()));
            }
        });
        String term = getIntent().getStringExtra("searchTerm");
        if (term != null) {
            binding.searchTerm.setText(term);
            search(term);
        }
    }

    private void search(String term) {
        groupSearchTask task = new groupSearchTask(term);
        task.setOnGroupSearchTaskListener(new OnGroupSearchTaskListener() {
            @Override
            public void onGroupSearchTask(JSONObject result) {
                gids.clear();
                names.clear();
                try {
                    if (result != null && result.getString("result").equals("true")) {
                        JSONObject data = new JSONObject(result.getString("data"));
                        JSONObject list = data.optJSONObject("grouplist");
                        if (list != null) {
                            Iterator<String> keys = list.keys();
                            while (keys.hasNext()) {
                                String gid = keys.next();
                                gids.add(gid);
                                names.add(list.getJSONObject(gid).getString("groupName"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter<?>) binding.resultView.getAdapter()).notifyDataSetChanged();
            }
        });
        task.execute();
    }
}
