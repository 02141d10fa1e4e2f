/*
 * Gives typed access to the views of the content_dsmain layout, either by inflating that layout or
 * by wrapping a view tree that is already inflated. Both inflate methods funnel into bind, which
 * looks up each required view by id below the given root and passes them all to the private
 * constructor. Two included sub-layouts are exposed as their own binding objects rather than as
 * raw views. Once built, the object holds only final references, so it is a fixed snapshot of the
 * tree it was bound to. A required view that is absent makes bind throw instead of returning a
 * partly filled object.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.R;

/**
 * Holds one final, non-null reference per required view; only bind creates instances, so every
 * field is set whenever an instance exists.
 */
public final class ContentDsmainBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adsDivider;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A nested binding built from the included view with id bgWarning, not the view itself; its root
   * is the view found under that id.
   */
  @NonNull
  public final BackgroundLocationBinding bgWarning;

  @NonNull
  public final LinearLayout bottomNavView;

  /**
   * The day and night navigation views are separate required fields, so bind fails if the layout
   * lacks either one.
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
  public final FloatingActionButton fabPanikey;

  @NonNull
  public final ProgressBar fabProgress;

  @NonNull
  public final FloatingActionButton fabQAP;

  @NonNull
  public final FloatingActionButton fabReward;

  @NonNull
  public final Button groupList;

  @NonNull
  public final FrameLayout groupLoadingScreen;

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
  public final LinearLayout notSelected;

  @NonNull
  public final FloatingActionButton openChat;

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
  public final ProgressBar restorePbar;

  @NonNull
  public final LinearLayout selectedUserPane;

  @NonNull
  public final Chronometer simpleChronometer;

  @NonNull
  public final SpinKitView spinKitView;

  @NonNull
  public final ImageButton switchSearch;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout userList;

  @NonNull
  public final FrameLayout userSearch;

  /**
   * Another nested binding, wrapping the view found under userSearchIncl, so callers reach that
   * sub-layout's children through it.
   */
  @NonNull
  public final UsersearchLayoutBinding userSearchIncl;

  @NonNull
  public final EditText userSearchTerm;

  @NonNull
  public final ExpandableListView usersList;

  /**
   * Private so that bind is the only way in; it stores what it is given and checks nothing,
   * relying on bind having already rejected missing views.
   */
  private ContentDsmainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull View adsDivider, @NonNull AppBarLayout appBarLayout,
      @NonNull BackgroundLocationBinding bgWarning, @NonNull LinearLayout bottomNavView,
      @NonNull BottomNavigationView bottomNavViewDay,
      @NonNull BottomNavigationView bottomNavViewNight, @NonNull FloatingActionButton centerMap,
      @NonNull FrameLayout chatContainerView, @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabPanikey, @NonNull ProgressBar fabProgress,
      @NonNull FloatingActionButton fabQAP, @NonNull FloatingActionButton fabReward,
      @NonNull Button groupList, @NonNull FrameLayout groupLoadingScreen,
      @NonNull SpinKitView listLoading, @NonNull FrameLayout mainContentView,
      @NonNull FrameLayout mapItemsView, @NonNull FrameLayout mapLoadingScreen,
      @NonNull FragmentContainerView mapViewContainer, @NonNull LinearLayout notSelected,
      @NonNull FloatingActionButton openChat, @NonNull CircleImageView partnerAvatar,
      @NonNull TextView partnerCarPlate, @NonNull RelativeLayout partnerLayout,
      @NonNull TextView partnerName, @NonNull ImageButton partnerProfile,
      @NonNull TextView partnerUserTag, @NonNull FrameLayout partnersView,
      @NonNull FrameLayout pickupUserWaiting, @NonNull SmoothProgressBar pttLoading,
      @NonNull FloatingActionButton pttmic, @NonNull ProgressBar restorePbar,
      @NonNull LinearLayout selectedUserPane, @NonNull Chronometer simpleChronometer,
      @NonNull SpinKitView spinKitView, @NonNull ImageButton switchSearch,
      @NonNull TextView textView48, @NonNull Toolbar toolbar, @NonNull FrameLayout userList,
      @NonNull FrameLayout userSearch, @NonNull UsersearchLayoutBinding userSearchIncl,
      @NonNull EditText userSearchTerm, @NonNull ExpandableListView usersList) {
    // Each argument is assigned to the field of the same name; because many parameters share a
    // type (several FrameLayout and FloatingActionButton ones), a swapped argument in bind would
    // still compile but point a field at the wrong view.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adsDivider = adsDivider;
    this.appBarLayout = appBarLayout;
    this.bgWarning = bgWarning;
    this.bottomNavView = bottomNavView;
    this.bottomNavViewDay = bottomNavViewDay;
    this.bottomNavViewNight = bottomNavViewNight;
    this.centerMap = centerMap;
    this.chatContainerView = chatContainerView;
    this.fabAdd = fabAdd;
    this.fabPanikey = fabPanikey;
    this.fabProgress = fabProgress;
    this.fabQAP = fabQAP;
    this.fabReward = fabReward;
    this.groupList = groupList;
    this.groupLoadingScreen = groupLoadingScreen;
    this.listLoading = listLoading;
    this.mainContentView = mainContentView;
    this.mapItemsView = mapItemsView;
    this.mapLoadingScreen = mapLoadingScreen;
    this.mapViewContainer = mapViewContainer;
    this.notSelected = notSelected;
    this.openChat = openChat;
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
    this.restorePbar = restorePbar;
    this.selectedUserPane = selectedUserPane;
    this.simpleChronometer = simpleChronometer;
    this.spinKitView = spinKitView;
    this.switchSearch = switchSearch;
    this.textView48 = textView48;
    this.toolbar = toolbar;
    this.userList = userList;
    this.userSearch = userSearch;
    this.userSearchIncl = userSearchIncl;
    this.userSearchTerm = userSearchTerm;
    this.usersList = usersList;
  }

  /**
   * Returns the stored root, typed as ConstraintLayout instead of plain View so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters derived from a container and
   * nothing is attached; the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static ContentDsmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds; attachToParent true needs a
   * non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ContentDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, while a
    // non-null parent still supplies matching layout parameters; attaching happens separately
    // below so bind always gets the root.
    View root = inflater.inflate(R.layout.content_dsmain, parent, false);
    // Attachment is done by hand after inflation, so the root is added to the end of parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is the final step, so a layout missing a required id throws here even after the root
    // was already added to parent.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for 45 required ids, one after another, and builds the
   * binding only if all are found; rootView must be a ConstraintLayout.
   */
  @NonNull
  public static ContentDsmainBinding bind(@NonNull View rootView) {
    // Looks up every view in order; the first missing one leaves the block with its id.
    int id;
    // The id variable lives outside this labelled block so it still holds the failing id after a
    // break; for example, if adContainer is found but adsDivider is not, id is left at
    // R.id.adsDivider and the code after the block reports that name.
    missingId: {
      id = R.id.adContainer;
      // findViewById checks the root and then its children and returns the first match, so with
      // duplicate ids the first one in that order is used; a match of an unexpected type fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adsDivider;
      View adsDivider = rootView.findViewById(id);
      if (adsDivider == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bgWarning;
      // Looked up as a plain View because only its presence is checked here; the typed work
      // happens in the nested binding below.
      View bgWarning = rootView.findViewById(id);
      if (bgWarning == null) {
        break missingId;
      }
      // Wrapping happens immediately after the null check, so the nested binding is created before
      // the remaining lookups run.
      BackgroundLocationBinding bindingBgWarning = BackgroundLocationBinding.bind(bgWarning);

      id = R.id.bottomNavView;
      LinearLayout bottomNavView = rootView.findViewById(id);
      if (bottomNavView == null) {
        break missingId;
      }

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

      id = R.id.fabPanikey;
      FloatingActionButton fabPanikey = rootView.findViewById(id);
      if (fabPanikey == null) {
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

      id = R.id.groupList;
      Button groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.groupLoadingScreen;
      FrameLayout groupLoadingScreen = rootView.findViewById(id);
      if (groupLoadingScreen == null) {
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
      FragmentContainerView mapViewContainer = rootView.findViewById(id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.notSelected;
      LinearLayout notSelected = rootView.findViewById(id);
      if (notSelected == null) {
        break missingId;
      }

      id = R.id.openChat;
      FloatingActionButton openChat = rootView.findViewById(id);
      if (openChat == null) {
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

      id = R.id.restorePbar;
      ProgressBar restorePbar = rootView.findViewById(id);
      if (restorePbar == null) {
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

      id = R.id.switchSearch;
      ImageButton switchSearch = rootView.findViewById(id);
      if (switchSearch == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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
      // Like bgWarning, this include is found as a plain View and then handed to its own binding
      // class.
      View userSearchIncl = rootView.findViewById(id);
      if (userSearchIncl == null) {
        break missingId;
      }
      // The raw view is not kept; the field receives only the nested binding.
      UsersearchLayoutBinding bindingUserSearchIncl = UsersearchLayoutBinding.bind(userSearchIncl);

      id = R.id.userSearchTerm;
      EditText userSearchTerm = rootView.findViewById(id);
      if (userSearchTerm == null) {
        break missingId;
      }

      id = R.id.usersList;
      ExpandableListView usersList = rootView.findViewById(id);
      if (usersList == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has succeeded, so a root of another type fails
      // with ClassCastException only when all ids are present; argument order must match the
      // constructor's parameter order exactly.
      return new ContentDsmainBinding((ConstraintLayout) rootView, adContainer, adsDivider,
          appBarLayout, bindingBgWarning, bottomNavView, bottomNavViewDay, bottomNavViewNight,
          centerMap, chatContainerView, fabAdd, fabPanikey, fabProgress, fabQAP, fabReward,
          groupList, groupLoadingScreen, listLoading, mainContentView, mapItemsView,
          mapLoadingScreen, mapViewContainer, notSelected, openChat, partnerAvatar, partnerCarPlate,
          partnerLayout, partnerName, partnerProfile, partnerUserTag, partnersView, pickupUserWaiting,
          pttLoading, pttmic, restorePbar, selectedUserPane, simpleChronometer, spinKitView,
          switchSearch, textView48, toolbar, userList, userSearch, bindingUserSearchIncl,
          userSearchTerm, usersList);
    }
    // Reached only through a break, so id is the first required id that was not found;
    // getResourceName turns the integer into a readable name of the form package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives an instance with a null field; the message names
    // only the first missing view even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
