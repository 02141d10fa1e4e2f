/*
 * Popup menu listener for group screens, with the tag choosing the handler. Tag 0 passes the click
 * and a String payload to GroupListFragment. Any other tag treats the payload as a group member
 * and, for one menu item, starts navigation to that member's latitude and longitude. A config flag
 * picks both the navigation app and the URI form.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import io.cynolin.android.app.model.GroupPartnerPresentation;
import io.cynolin.android.app.presentation.basefragment.BaseFragment;
import io.cynolin.android.app.presentation.groupListFragment.GroupListFragment;
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment;
import io.cynolin.android.app.usecases.ConfigUseCase;

public final class FragmentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int tag;
    public final BaseFragment fragment;
    public final Object payload;

    public FragmentMenuItemListener(BaseFragment fragment, Object payload, int tag) {
        this.tag = tag;
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.tag) {
            case 0:
                return GroupListFragment.handleOptionsMenuItem((GroupListFragment) this.fragment, (String) this.payload, menuItem);
            default:
                GroupMemberInfoFragment groupMemberInfoFragment = (GroupMemberInfoFragment) this.fragment;
                GroupPartnerPresentation member = (GroupPartnerPresentation) this.payload;
                // Only this item id triggers navigation, yet every item is reported as handled by
                // returning true.
                if (menuItem.getItemId() == 2131362679) {
                    Context act = groupMemberInfoFragment.getAct();
                    String latitude = String.valueOf(member.getPartnerData().getLatitude());
                    String longitude = String.valueOf(member.getPartnerData().getLongitude());
                    ConfigUseCase configUseCase = groupMemberInfoFragment.presenter.getConfigUseCase();
                    boolean useWazeAsNavigator = configUseCase.getConfig().getUseWazeAsNavigator();
                    // With latitude -23.5 and longitude -46.6, a set flag gives "geo:-23.5,-46.6".
                    // Otherwise the URI is "google.navigation:q=-23.5,-46.6&dir_action=navigate".
                    Uri navigationUri = useWazeAsNavigator ? Uri.parse("geo:" + latitude + ',' + longitude) : Uri.parse("google.navigation:q=" + latitude + ',' + longitude + "&dir_action=navigate");
                    String packageName = useWazeAsNavigator ? "com.waze" : "com.google.android.apps.maps";
                    Intent intent = new Intent("android.intent.action.VIEW", navigationUri);
                    // Setting the package makes the intent open only the chosen app, not any app
                    // that handles the URI.
                    intent.setPackage(packageName);
                    try {
                        // Throws NameNotFoundException when the chosen app is absent, which skips
                        // startActivity.
                        act.getPackageManager().getApplicationInfo(packageName, 0);
                        act.startActivity(intent);
                    } catch (PackageManager.NameNotFoundException notInstalled) {
                        // navigation app not installed: nothing is started
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other launch failure is printed and reported to the user as a short
                        // error message.
                        MessagesKt.showMessage(act, "Erro ao iniciar navega\u00e7\u00e3o.", false);
                    }
                }
                return true;
        }
    }
}
