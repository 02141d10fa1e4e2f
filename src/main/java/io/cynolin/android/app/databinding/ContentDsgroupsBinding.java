/*
 * Wraps the views of the content_dsgroups layout so callers reach them through typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the six required children by id and builds the holder only if all
 * are found; otherwise it throws, naming the first missing id. getRoot gives back the same root
 * that bind received, for the caller to attach or set as content.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsgroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button createGroupBtn;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout noGroupFound;

  @NonNull
  public final Button searchGroupBtn;

  @NonNull
  public final TextView textView46;

  private ContentDsgroupsBinding(@NonNull FrameLayout rootView, @NonNull Button createGroupBtn,
      @NonNull ListView groupList, @NonNull ImageView imageView18,
      @NonNull LinearLayout noGroupFound, @NonNull Button searchGroupBtn,
      @NonNull TextView textView46) {
    this.rootView = rootView;
    this.createGroupBtn = createGroupBtn;
    this.groupList = groupList;
    this.imageView18 = imageView18;
    this.noGroupFound = noGroupFound;
    this.searchGroupBtn = searchGroupBtn;
    this.textView46 = textView46;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsgroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container type to build layout parameters from, so the
    // root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsgroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create layout parameters matching the
    // parent's type while leaving the adding to the check below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_dsgroups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsgroupsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on break, id still holds the one that failed;
      // with both buttons absent only createGroupBtn is reported, since the checks stop at the
      // first miss.
      id = R.id.createGroupBtn;
      Button createGroupBtn = rootView.findViewById(id);
      if (createGroupBtn == null) {
        break missingId;
      }

      id = R.id.groupList;
      ListView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.noGroupFound;
      LinearLayout noGroupFound = rootView.findViewById(id);
      if (noGroupFound == null) {
        break missingId;
      }

      id = R.id.searchGroupBtn;
      Button searchGroupBtn = rootView.findViewById(id);
      if (searchGroupBtn == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root itself to be a
      // FrameLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ContentDsgroupsBinding((FrameLayout) rootView, createGroupBtn, groupList,
          imageView18, noGroupFound, searchGroupBtn, textView46);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like id/textView46 rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
