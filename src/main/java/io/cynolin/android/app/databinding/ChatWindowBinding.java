/*
 * Binds R.layout.chat_window, a LinearLayout root containing a ScrollView, a LinearLayout and a
 * RelativeLayout, and exposes them as final fields. chatInnerLayout is the root itself, so it and
 * getRoot return one object. Both inflate paths finish in bind, which looks up the three children
 * by id before building the instance.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ChatWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatInnerLayout;

  @NonNull
  public final ScrollView chatScroll;

  @NonNull
  public final LinearLayout msgView;

  @NonNull
  public final RelativeLayout preMsgView;

  private ChatWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatInnerLayout, @NonNull ScrollView chatScroll,
      @NonNull LinearLayout msgView, @NonNull RelativeLayout preMsgView) {
    this.rootView = rootView;
    this.chatInnerLayout = chatInnerLayout;
    this.chatScroll = chatScroll;
    this.msgView = msgView;
    this.preMsgView = preMsgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatWindowBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // This runs before any id is assigned, which works because this cast never breaks out of the
      // block; a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      LinearLayout chatInnerLayout = (LinearLayout) rootView;

      id = R.id.chatScroll;
      ScrollView chatScroll = (ScrollView) rootView.findViewById(id);
      if (chatScroll == null) {
        break missingId;
      }

      id = R.id.msgView;
      LinearLayout msgView = (LinearLayout) rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.preMsgView;
      RelativeLayout preMsgView = (RelativeLayout) rootView.findViewById(id);
      if (preMsgView == null) {
        break missingId;
      }

      return new ChatWindowBinding((LinearLayout) rootView, chatInnerLayout, chatScroll, msgView,
          preMsgView);
    }
    // id is read here only after a break from one of the three lookups, so it is always assigned;
    // for instance, a missing preMsgView reports the resource name of R.id.preMsgView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
