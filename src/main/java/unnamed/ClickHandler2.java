/*
 * One click listener serves three controls of the home fragment, chosen by the kind given at
 * construction. Kind 0 clears the active filters and renders the list again in a coroutine. Kind 1
 * opens the premium product list with the user id. Any other kind navigates to the add-vehicle
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.Profile;
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler2 implements View.OnClickListener {
    public final AioHomeFragment owner;

    public ClickHandler2(AioHomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AioHomeFragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                fragment.getActiveFilters().clear();
                // The filters are cleared before the launch, so the new render sees an empty
                // filter set. The lifecycle scope cancels the render when the fragment's lifecycle
                // ends.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> fragment.renderList(continuation));
                return;
            case 1:
                Intent intent = new Intent(fragment.getAppContext(), PremiumSkuListActivity.class);
                Profile profile = fragment.getPresenter().getProfileSync();
                // With no profile the extra is still put, with a null value, rather than skipped.
                intent.putExtra("uid", profile != null ? profile.getUid() : null);
                fragment.startActivity(intent);
                return;
            default:
                // requireActivity throws when the fragment is not attached; that error and any
                // navigation error are printed and swallowed, so the click cannot crash the app.
                try {
                    FragmentActivity activity = fragment.requireActivity();
                    NavControllersKt.findActivityNavController(activity).navigate(R.id.action_aioHome_to_addVehicleActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
