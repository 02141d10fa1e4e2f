package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final int action;
    public final SearchView searchView;

    public SearchViewClickListener(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View clicked) {
        int action = this.action;
        SearchView searchView = this.searchView;
        // Action 1 clears both text fields before calling e(); action 0 calls b(), and every other
        // value calls g().
        switch (action) {
            case 0: {
                int r = SearchView.R;
                searchView.b();
                return;
            }
            case 1:
                searchView.v.setText("");
                searchView.u.setText("");
                searchView.e();
                return;
            default: {
                int r = SearchView.R;
                searchView.g();
            }
        }
    }
}
