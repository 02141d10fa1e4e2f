/*
 * Binds fragment_group_partners_layout, a ConstraintLayout screen with a search toolbar and term
 * field, filter and chip areas, several FrameLayout slots, a loading shimmer, a reload button and
 * a user RecyclerView, to typed references. Either inflate overload or a direct bind call leads to
 * bind, which checks seventeen child IDs in a fixed order and stops at the first absent one. The
 * root itself is also exposed as partnersView, so that field and getRoot return the same view.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.presentation.shared.AppSwitcherGroup;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupPartnersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView chipScroll;

  /**
   * error, filtersPlaceholder, fragmentPlaceholder, listView and selectedPartner are all plain
   * FrameLayouts, told apart only by ID.
   */
  @NonNull
  public final FrameLayout error;

  @NonNull
  public final ImageButton filterBtn;

  @NonNull
  public final FrameLayout filtersPlaceholder;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final ImageButton iconBar;

  @NonNull
  public final ImageView imageView4;

  /**
   * A FrameLayout, not a ListView; the RecyclerView in this binding is usersList.
   */
  @NonNull
  public final FrameLayout listView;

  @NonNull
  public final ShimmerFrameLayout loading;

  /**
   * Same object as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final ConstraintLayout partnersView;

  @NonNull
  public final MaterialButton reload;

  /**
   * The AppCompat Toolbar, not android.widget.Toolbar; the layout must declare the androidx class
   * or the cast fails.
   */
  @NonNull
  public final Toolbar searchBar;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final EditText searchTerm;

  @NonNull
  public final FrameLayout selectedPartner;

  /**
   * AppSwitcherGroup is the app's own class from the presentation.shared package; the layout must
   * use it at selection_chip_group.
   */
  @NonNull
  public final AppSwitcherGroup selectionChipGroup;

  @NonNull
  public final MaterialCardView toStart;

  @NonNull
  public final RecyclerView usersList;

  private FragmentGroupPartnersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView chipScroll, @NonNull FrameLayout error,
      @NonNull ImageButton filterBtn, @NonNull FrameLayout filtersPlaceholder,
      @NonNull FrameLayout fragmentPlaceholder, @NonNull ImageButton iconBar,
      @NonNull ImageView imageView4, @NonNull FrameLayout listView,
      @NonNull ShimmerFrameLayout loading, @NonNull ConstraintLayout partnersView,
      @NonNull MaterialButton reload, @NonNull Toolbar searchBar,
      @NonNull ImageButton searchIcon, @NonNull EditText searchTerm,
      @NonNull FrameLayout selectedPartner, @NonNull AppSwitcherGroup selectionChipGroup,
      @NonNull MaterialCardView toStart, @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.chipScroll = chipScroll;
    this.error = error;
    this.filterBtn = filterBtn;
    this.filtersPlaceholder = filtersPlaceholder;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.iconBar = iconBar;
    this.imageView4 = imageView4;
    this.listView = listView;
    this.loading = loading;
    this.partnersView = partnersView;
    this.reload = reload;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.searchTerm = searchTerm;
    this.selectedPartner = selectedPartner;
    this.selectionChipGroup = selectionChipGroup;
    this.toStart = toStart;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupPartnersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupPartnersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the manual addView below requires a non-null parent whenever
    // attachToParent is true, else NullPointerException.
    View root = inflater.inflate(R.layout.fragment_group_partners_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupPartnersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID; e.g. a layout
    // lacking only search_term breaks with id == R.id.search_term after twelve successful lookups.
    missingId: {
      id = R.id.chip_scroll;
      HorizontalScrollView chipScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      ImageButton filterBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.filters_placeholder;
      FrameLayout filtersPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersPlaceholder == null) {
        break missingId;
      }

      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.icon_bar;
      ImageButton iconBar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBar == null) {
        break missingId;
      }

      id = R.id.imageView4;
      // These casts assume the declared widget types; a mismatch throws ClassCastException rather
      // than taking the missing-ID path.
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.listView;
      FrameLayout listView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loading;
      // R.id.loading is also used in fragment_aio_home_layout; the search is confined to this
      // root, so the shared ID does not cross layouts.
      ShimmerFrameLayout loading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root carries this field's ID and findChildViewById looks only at descendants, so the
      // root is cast instead; id is not updated because this step cannot break.
      ConstraintLayout partnersView = (ConstraintLayout) rootView;

      id = R.id.reload;
      MaterialButton reload = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.search_bar;
      Toolbar searchBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_term;
      EditText searchTerm = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchTerm == null) {
        break missingId;
      }

      id = R.id.selected_partner;
      FrameLayout selectedPartner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedPartner == null) {
        break missingId;
      }

      id = R.id.selection_chip_group;
      AppSwitcherGroup selectionChipGroup = (AppSwitcherGroup) ViewBindings.findChildViewById(rootView, id);
      if (selectionChipGroup == null) {
        break missingId;
      }

      id = R.id.to_start;
      MaterialCardView toStart = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (toStart == null) {
        break missingId;
      }

      id = R.id.users_list;
      RecyclerView usersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so a swap would compile and bind views to the wrong fields.
      return new FragmentGroupPartnersLayoutBinding((ConstraintLayout) rootView, chipScroll, error,
          filterBtn, filtersPlaceholder, fragmentPlaceholder, iconBar, imageView4, listView,
          loading, partnersView, reload, searchBar, searchIcon, searchTerm, selectedPartner,
          selectionChipGroup, toStart, usersList);
    }
    // Reached only via break; the resource name gives the full package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
