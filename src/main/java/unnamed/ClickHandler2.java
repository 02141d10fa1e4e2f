package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.Profile;
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity;

public final class ClickHandler2 implements View.OnClickListener {
    public final AioHomeFragment owner;

    public ClickHandler2(AioHomeFragment aioHomeFragment, int id) {
        this.kind = id;
        this.owner = aioHomeFragment;
    }

    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AioHomeFragment fragment = this.owner;
        // kind 0 clears the filters and reloads, and kind 1 opens the premium list. Every other
        // kind navigates to add-vehicle.
        switch (this.kind) {
            case 0:
                // The filters are cleared before the reload launches, so the reload sees none.
                fragment.activeFilters.clear();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new ReloadCoroutine(fragment, null), 3);
                return;
            case 1:
                Intent intent = new Intent(fragment.appContext, PremiumSkuListActivity.class);
                Profile profile = fragment.presenter.getProfileSync();
                // The uid extra is null when no profile is loaded.
                intent.putExtra("uid", profile != null ? profile.getUid() : null);
                fragment.startActivity(intent);
                return;
            default:
                // requireActivity and the navigation lookup can throw. Failures are printed and
                // swallowed, so the click then does nothing.
                try {
                    FragmentActivity activity = fragment.requireActivity();
                    TypeUtils.findNavController(activity).navigate(R.id.action_aioHome_to_addVehicleActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
