/*
 * Binds nine required children of the content_dsjoin_group layout to final fields of a holder
 * rooted at a LinearLayout: text labels, a ScrollView, a divider View and one Button. inflate
 * builds the tree and delegates to bind. bind checks each id in turn and throws on the first one
 * not found, so a holder only exists with every field non-null. The fields are public and never
 * reassigned, so callers read the views straight from them after construction.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsjoinGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider28;

  @NonNull
  public final TextView founderName;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final Button grpActionButton;

  @NonNull
  public final TextView partnerQuantity;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private ContentDsjoinGroupBinding(@NonNull LinearLayout rootView, @NonNull View divider28,
      @NonNull TextView founderName, @NonNull TextView groupDesc,
      @NonNull Button grpActionButton, @NonNull TextView partnerQuantity,
      @NonNull ScrollView scrollView2, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.divider28 = divider28;
    this.founderName = founderName;
    this.groupDesc = groupDesc;
    this.grpActionButton = grpActionButton;
    this.partnerQuantity = partnerQuantity;
    this.scrollView2 = scrollView2;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsjoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsjoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout parameters; it is attached in the next
    // step, and only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_dsjoin_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsjoinGroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // id is set before each lookup so a break carries the failing id out of the labeled block.
      id = R.id.divider28;
      View divider28 = rootView.findViewById(id);
      if (divider28 == null) {
        break missingId;
      }

      id = R.id.founderName;
      TextView founderName = rootView.findViewById(id);
      if (founderName == null) {
        break missingId;
      }

      id = R.id.groupDesc;
      TextView groupDesc = rootView.findViewById(id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.grpActionButton;
      Button grpActionButton = rootView.findViewById(id);
      if (grpActionButton == null) {
        break missingId;
      }

      id = R.id.partnerQuantity;
      TextView partnerQuantity = rootView.findViewById(id);
      if (partnerQuantity == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      // Every lookup starts at rootView and searches its whole subtree, so nesting inside
      // scrollView2 or other containers does not hide a view from the checks.
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // Last check in the chain; if textView2 and textView3 were both absent, the error would name
      // textView2, because it is checked first.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Only reached with all nine views found; the root must itself be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ContentDsjoinGroupBinding((LinearLayout) rootView, divider28, founderName,
          groupDesc, grpActionButton, partnerQuantity, scrollView2, textView, textView2, textView3);
    }
    // Builds the message from the full resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
