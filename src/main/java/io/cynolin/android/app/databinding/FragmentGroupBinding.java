/*
 * Gives typed, final references to the views of the fragment_group layout, so callers can reach
 * them without calling findViewById themselves. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up thirty-eight views by ID and wraps the two included
 * sub-layouts in their own binding classes. It then hands everything to the private constructor.
 * Because bind is the only way to reach that constructor, an instance exists only when every
 * lookup succeeded; otherwise bind throws a NullPointerException naming the first ID it could not
 * find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.R;

public final class FragmentGroupBinding implements ViewBinding {
  /**
   * Stays private and is reached through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout there, so a layout whose root is another type fails in bind before any
   * instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLocationAlertBar;

  @NonNull
  public final Button bgLocationMore;

  /**
   * A nested binding rather than a raw view: bind finds the included layout's root by the
   * bgWarning ID and wraps it with BackgroundLocationBinding.bind, so that sub-layout's children
   * are reached through this object.
   */
  @NonNull
  public final BackgroundLocationBinding bgWarning;

  @NonNull
  public final LinearLayout bottomNavView;

  /**
   * Required just like the night variant below; the layout must declare both IDs, or bind throws
   * before an instance exists.
   */
  @NonNull
  public final BottomNavigationView bottomNavViewDay;

  @NonNull
  public final BottomNavigationView bottomNavViewNight;

  @NonNull
  public final FloatingActionButton centerMap;

  @NonNull
  public final FrameLayout chatContainerView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ProgressBar fabProgress;

  @NonNull
  public final FloatingActionButton fabQAP;

  @NonNull
  public final FloatingActionButton fabReward;

  @NonNull
  public final FrameLayout groupLoadingScreen;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final SpinKitView listLoading;

  @NonNull
  public final FrameLayout mainContentView;

  @NonNull
  public final FrameLayout mapItemsView;

  @NonNull
  public final FrameLayout mapLoadingScreen;

  @NonNull
  public final FragmentContainerView mapViewContainer;

  @NonNull
  public final CircleImageView partnerAvatar;

  @NonNull
  public final TextView partnerCarPlate;

  @NonNull
  public final RelativeLayout partnerLayout;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ImageButton partnerProfile;

  @NonNull
  public final TextView partnerUserTag;

  @NonNull
  public final FrameLayout partnersView;

  @NonNull
  public final FrameLayout pickupUserWaiting;

  @NonNull
  public final SmoothProgressBar pttLoading;

  @NonNull
  public final FloatingActionButton pttmic;

  @NonNull
  public final LinearLayout selectedUserPane;

  @NonNull
  public final Chronometer simpleChronometer;

  @NonNull
  public final SpinKitView spinKitView;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView57;

  @NonNull
  public final FrameLayout userList;

  @NonNull
  public final FrameLayout userSearch;

  /**
   * Like bgWarning, this holds a nested binding: bind finds the included view by ID and passes it
   * to UsersearchLayoutBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final UsersearchLayoutBinding userSearchIncl;

  @NonNull
  public final ExpandableListView usersList;

  /**
   * Only stores its arguments and checks nothing itself; since it is private and called only from
   * bind, bind's null checks are what keep every public field non-null.
   */
  private FragmentGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLocationAlertBar, @NonNull Button bgLocationMore,
      @NonNull BackgroundLocationBinding bgWarning, @NonNull LinearLayout bottomNavView,
      @NonNull BottomNavigationView bottomNavViewDay,
      @NonNull BottomNavigationView bottomNavViewNight, @NonNull FloatingActionButton centerMap,
      @NonNull FrameLayout chatContainerView, @NonNull FloatingActionButton fabAdd,
      @NonNull ProgressBar fabProgress, @NonNull FloatingActionButton fabQAP,
      @NonNull FloatingActionButton fabReward, @NonNull FrameLayout groupLoadingScreen,
      @NonNull ImageView imageView20, @NonNull SpinKitView listLoading,
      @NonNull FrameLayout mainContentView, @NonNull FrameLayout mapItemsView,
      @NonNull FrameLayout mapLoadingScreen, @NonNull FragmentContainerView mapViewContainer,
      @NonNull CircleImageView partnerAvatar, @NonNull TextView partnerCarPlate,
      @NonNull RelativeLayout partnerLayout, @NonNull TextView partnerName,
      @NonNull ImageButton partnerProfile, @NonNull TextView partnerUserTag,
      @NonNull FrameLayout partnersView, @NonNull FrameLayout pickupUserWaiting,
      @NonNull SmoothProgressBar pttLoading, @NonNull FloatingActionButton pttmic,
      @NonNull LinearLayout selectedUserPane, @NonNull Chronometer simpleChronometer,
      @NonNull SpinKitView spinKitView, @NonNull TextView textView48, @NonNull TextView textView57,
      @NonNull FrameLayout userList, @NonNull FrameLayout userSearch,
      @NonNull UsersearchLayoutBinding userSearchIncl, @NonNull ExpandableListView usersList) {
    this.rootView = rootView;
    this.backgroundLocationAlertBar = backgroundLocationAlertBar;
    this.bgLocationMore = bgLocationMore;
    this.bgWarning = bgWarning;
    this.bottomNavView = bottomNavView;
    this.bottomNavViewDay = bottomNavViewDay;
    this.bottomNavViewNight = bottomNavViewNight;
    this.centerMap = centerMap;
    this.chatContainerView = chatContainerView;
    this.fabAdd = fabAdd;
    this.fabProgress = fabProgress;
    this.fabQAP = fabQAP;
    this.fabReward = fabReward;
    this.groupLoadingScreen = groupLoadingScreen;
    this.imageView20 = imageView20;
    this.listLoading = listLoading;
    this.mainContentView = mainContentView;
    this.mapItemsView = mapItemsView;
    this.mapLoadingScreen = mapLoadingScreen;
    this.mapViewContainer = mapViewContainer;
    this.partnerAvatar = partnerAvatar;
    this.partnerCarPlate = partnerCarPlate;
    this.partnerLayout = partnerLayout;
    this.partnerName = partnerName;
    this.partnerProfile = partnerProfile;
    this.partnerUserTag = partnerUserTag;
    this.partnersView = partnersView;
    this.pickupUserWaiting = pickupUserWaiting;
    this.pttLoading = pttLoading;
    this.pttmic = pttmic;
    this.selectedUserPane = selectedUserPane;
    this.simpleChronometer = simpleChronometer;
    this.spinKitView = spinKitView;
    this.textView48 = textView48;
    this.textView57 = textView57;
    this.userList = userList;
    this.userSearch = userSearch;
    this.userSearchIncl = userSearchIncl;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers get the
    // layout root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, because
    // LayoutInflater would otherwise return the parent rather than the new root. bind must receive
    // the layout's own root. The parent is still passed so the root gets layout parameters that
    // suit it.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root pointing at the inflated layout; when attachToParent is true,
      // parent must be non-null, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: any break skips the return and lands on the error lines after the block, with
    // id still holding the ID whose lookup failed. If no break happens, the block ends by
    // returning, so the error lines are never reached.
    missingId: {
      id = R.id.backgroundLocationAlertBar;
      // findViewById checks rootView itself and then its descendants. Assigning the result to a
      // typed local adds a cast, which throws ClassCastException if the view found has another
      // class.
      LinearLayout backgroundLocationAlertBar = rootView.findViewById(id);
      if (backgroundLocationAlertBar == null) {
        break missingId;
      }

      id = R.id.bgLocationMore;
      Button bgLocationMore = rootView.findViewById(id);
      if (bgLocationMore == null) {
        break missingId;
      }

      id = R.id.bgWarning;
      // Fetched as a plain View because only its presence is checked here; its inner structure is
      // left to the nested binding's bind.
      View bgWarning = rootView.findViewById(id);
      if (bgWarning == null) {
        break missingId;
      }
      // Any checks on the included layout's own children happen inside
      // BackgroundLocationBinding.bind, not in this method.
      BackgroundLocationBinding binding_bgWarning = BackgroundLocationBinding.bind(bgWarning);

      id = R.id.bottomNavView;
      LinearLayout bottomNavView = rootView.findViewById(id);
      if (bottomNavView == null) {
        break missingId;
      }

      // Because lookups run in a fixed order, if both navigation views are missing, id stops at
      // bottomNavViewDay and only that ID is named in the error.
      id = R.id.bottomNavViewDay;
      BottomNavigationView bottomNavViewDay = rootView.findViewById(id);
      if (bottomNavViewDay == null) {
        break missingId;
      }

      id = R.id.bottomNavViewNight;
      BottomNavigationView bottomNavViewNight = rootView.findViewById(id);
      if (bottomNavViewNight == null) {
        break missingId;
      }

      id = R.id.centerMap;
      FloatingActionButton centerMap = rootView.findViewById(id);
      if (centerMap == null) {
        break missingId;
      }

      id = R.id.chatContainerView;
      FrameLayout chatContainerView = rootView.findViewById(id);
      if (chatContainerView == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fabProgress;
      ProgressBar fabProgress = rootView.findViewById(id);
      if (fabProgress == null) {
        break missingId;
      }

      id = R.id.fabQAP;
      FloatingActionButton fabQAP = rootView.findViewById(id);
      if (fabQAP == null) {
        break missingId;
      }

      id = R.id.fabReward;
      FloatingActionButton fabReward = rootView.findViewById(id);
      if (fabReward == null) {
        break missingId;
      }

      id = R.id.groupLoadingScreen;
      FrameLayout groupLoadingScreen = rootView.findViewById(id);
      if (groupLoadingScreen == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.listLoading;
      SpinKitView listLoading = rootView.findViewById(id);
      if (listLoading == null) {
        break missingId;
      }

      id = R.id.mainContentView;
      FrameLayout mainContentView = rootView.findViewById(id);
      if (mainContentView == null) {
        break missingId;
      }

      id = R.id.mapItemsView;
      FrameLayout mapItemsView = rootView.findViewById(id);
      if (mapItemsView == null) {
        break missingId;
      }

      id = R.id.mapLoadingScreen;
      FrameLayout mapLoadingScreen = rootView.findViewById(id);
      if (mapLoadingScreen == null) {
        break missingId;
      }

      id = R.id.mapViewContainer;
      // Only the container view is bound; whatever it hosts is not reachable through this binding.
      FragmentContainerView mapViewContainer = rootView.findViewById(id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.partnerAvatar;
      CircleImageView partnerAvatar = rootView.findViewById(id);
      if (partnerAvatar == null) {
        break missingId;
      }

      id = R.id.partnerCarPlate;
      TextView partnerCarPlate = rootView.findViewById(id);
      if (partnerCarPlate == null) {
        break missingId;
      }

      id = R.id.partnerLayout;
      RelativeLayout partnerLayout = rootView.findViewById(id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = rootView.findViewById(id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.partnerProfile;
      ImageButton partnerProfile = rootView.findViewById(id);
      if (partnerProfile == null) {
        break missingId;
      }

      id = R.id.partnerUserTag;
      TextView partnerUserTag = rootView.findViewById(id);
      if (partnerUserTag == null) {
        break missingId;
      }

      id = R.id.partnersView;
      FrameLayout partnersView = rootView.findViewById(id);
      if (partnersView == null) {
        break missingId;
      }

      id = R.id.pickupUserWaiting;
      FrameLayout pickupUserWaiting = rootView.findViewById(id);
      if (pickupUserWaiting == null) {
        break missingId;
      }

      id = R.id.pttLoading;
      SmoothProgressBar pttLoading = rootView.findViewById(id);
      if (pttLoading == null) {
        break missingId;
      }

      id = R.id.pttmic;
      FloatingActionButton pttmic = rootView.findViewById(id);
      if (pttmic == null) {
        break missingId;
      }

      id = R.id.selectedUserPane;
      LinearLayout selectedUserPane = rootView.findViewById(id);
      if (selectedUserPane == null) {
        break missingId;
      }

      id = R.id.simpleChronometer;
      Chronometer simpleChronometer = rootView.findViewById(id);
      if (simpleChronometer == null) {
        break missingId;
      }

      id = R.id.spinKitView;
      SpinKitView spinKitView = rootView.findViewById(id);
      if (spinKitView == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.userList;
      FrameLayout userList = rootView.findViewById(id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.userSearch;
      FrameLayout userSearch = rootView.findViewById(id);
      if (userSearch == null) {
        break missingId;
      }

      id = R.id.userSearchIncl;
      View userSearchIncl = rootView.findViewById(id);
      if (userSearchIncl == null) {
        break missingId;
      }
      // As with bgWarning, checks on the included search layout's children are left to
      // UsersearchLayoutBinding.bind.
      UsersearchLayoutBinding binding_userSearchIncl = UsersearchLayoutBinding.bind(userSearchIncl);

      // Last lookup: if usersList alone is absent, id is still R.id.usersList when the break runs,
      // so the error names usersList.
      id = R.id.usersList;
      ExpandableListView usersList = rootView.findViewById(id);
      if (usersList == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another view type. The two included layouts are passed as their binding objects, not as
      // raw views.
      return new FragmentGroupBinding((ConstraintLayout) rootView, backgroundLocationAlertBar,
          bgLocationMore, binding_bgWarning, bottomNavView, bottomNavViewDay, bottomNavViewNight,
          centerMap, chatContainerView, fabAdd, fabProgress, fabQAP, fabReward, groupLoadingScreen,
          imageView20, listLoading, mainContentView, mapItemsView, mapLoadingScreen,
          mapViewContainer, partnerAvatar, partnerCarPlate, partnerLayout, partnerName,
          partnerProfile, partnerUserTag, partnersView, pickupUserWaiting, pttLoading, pttmic,
          selectedUserPane, simpleChronometer, spinKitView, textView48, textView57, userList,
          userSearch, binding_userSearchIncl, usersList);
    }
    // getResourceName turns the int ID into its full name in package:type/entry form; for example,
    // a missing partnerName view gives a message ending in id/partnerName.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so both inflate overloads pass it to their callers
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
