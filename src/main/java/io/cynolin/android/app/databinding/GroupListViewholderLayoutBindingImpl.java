/*
 * Binds a GroupPresentation onto one group-list card. The constructor maps the inflated views into
 * a 12-slot array, passes them to the superclass fields and schedules a first bind.
 * setGroupPresentation, or setVariable with BR.groupPresentation, stores the model, sets bit 0x1
 * in mDirtyFlags and requests a rebind. executeBindings then snapshots those flags under the
 * object lock and, when bit 0x1 or 0x2 is set, copies text, visibility and the avatar onto the
 * views. mDirtyFlags and mGroupPresentation are the state shared between the setters and that bind
 * pass.
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.BR;

public class GroupListViewholderLayoutBindingImpl extends GroupListViewholderLayoutBinding {

    /**
     * Null here means mapBindings is given no included layouts to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs four keys with slots 8 to 11 of the bindings array; the constructor casts those
        // slots to ImageView, FrameLayout, ImageView and ImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363075, 8);
        sViewsWithIds.put(2131362451, 9);
        sViewsWithIds.put(2131362517, 10);
        sViewsWithIds.put(2131362152, 11);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public GroupListViewholderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 12 must exceed the highest index used (11), or a slot listed in
        // sViewsWithIds would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GroupListViewholderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false: no observable fields are
        // watched, so only the setter and invalidateAll trigger rebinding.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views, so each view starts
        // untagged; userAvatar is later re-tagged with the group gid.
        this.groupDetails.setTag(null);
        this.groupName.setTag(null);
        this.groupOptions.setTag(null);
        this.lastMessage.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.newMessage.setTag(null);
        this.statusText.setTag(null);
        this.userAvatar.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then sets bit 0x2 so the
        // first executeBindings runs even if no presentation has been set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; that is harmless because
                // 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, including the all-ones start value; executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.groupPresentation so callers can tell the
        // variable is not in this layout; an object of the wrong type for that id fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.groupPresentation == variableId) {
            setGroupPresentation((io.cynolin.android.app.model.GroupPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupPresentation(@Nullable io.cynolin.android.app.model.GroupPresentation GroupPresentation) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mGroupPresentation = GroupPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding's groupPresentation property,
        // and requestRebind schedules executeBindings rather than running it inline.
        notifyPropertyChanged(BR.groupPresentation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during this pass sets fresh
        // bits and its own rebind request instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.cynolin.android.app.model.GroupPresentation groupPresentation = mGroupPresentation;
        io.cynolin.android.app.model.Group groupPresentationGroup = null;
        java.lang.String groupPresentationStatusText = null;
        java.lang.String groupPresentationDetails = null;
        java.lang.String groupPresentationFooterMessage = null;
        java.lang.String groupPresentationGroupGroupName = null;
        java.lang.String groupPresentationGroupGid = null;
        java.lang.String groupPresentationGroupAvatarHash = null;
        int groupPresentationDetailsVisibility = 0;
        int groupPresentationMenuVisibility = 0;
        int groupPresentationTopNotch = 0;
        int groupPresentationStatusTextLength = 0;
        int groupPresentationFooterMessageLength = 0;
        int groupPresentationGroupGroupNameLength = 0;
        boolean statusTextShown = false;
        boolean lastMessageShown = false;
        boolean groupNameShown = false;
        int statusTextVisibility = 0;
        int lastMessageVisibility = 0;
        int groupNameVisibility = 0;

        // Mask 0x3 covers a new presentation (0x1) and invalidate all (0x2); with neither bit set,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation every derived value keeps its default: strings stay
                // null and ints 0, so the three length-tested views become GONE, while details,
                // menu and top notch get 0, which is View.VISIBLE.
                if (groupPresentation != null) {
                    // read groupPresentation.statusText
                    groupPresentationStatusText = groupPresentation.getStatusText();
                    // read groupPresentation.group
                    groupPresentationGroup = groupPresentation.getGroup();
                    // read groupPresentation.details
                    groupPresentationDetails = groupPresentation.getDetails();
                    // read groupPresentation.detailsVisibility
                    groupPresentationDetailsVisibility = groupPresentation.getDetailsVisibility();
                    // read groupPresentation.menuVisibility
                    groupPresentationMenuVisibility = groupPresentation.getMenuVisibility();
                    // read groupPresentation.topNotch
                    groupPresentationTopNotch = groupPresentation.getTopNotch();
                    // read groupPresentation.footerMessage
                    groupPresentationFooterMessage = groupPresentation.getFooterMessage();
                }


                // A null status text counts as length 0, so null and "" both hide the view.
                if (groupPresentationStatusText != null) {
                    // read groupPresentation.statusText.length()
                    groupPresentationStatusTextLength = groupPresentationStatusText.length();
                }
                if (groupPresentationGroup != null) {
                    // read groupPresentation.group.groupName
                    groupPresentationGroupGroupName = groupPresentationGroup.getGroupName();
                    // read groupPresentation.group.gid
                    groupPresentationGroupGid = groupPresentationGroup.getGid();
                    // read groupPresentation.group.avatarHash
                    groupPresentationGroupAvatarHash = groupPresentationGroup.getAvatarHash();
                }
                if (groupPresentationFooterMessage != null) {
                    // read groupPresentation.footerMessage.length()
                    groupPresentationFooterMessageLength = groupPresentationFooterMessage.length();
                }


                // read groupPresentation.statusText.length() > 0
                statusTextShown = groupPresentationStatusTextLength > 0;
                // read groupPresentation.footerMessage.length() > 0
                lastMessageShown = groupPresentationFooterMessageLength > 0;
            // Bits 0x4 to 0x80 record, on the local copy only, which branch each length test took,
            // as in the flag mapping; mDirtyFlags is not touched.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: statusText "Away" gives length 4, so statusTextShown is true, bit 0x20
                // is set and the view becomes VISIBLE; "" gives length 0, bit 0x10 and GONE.
                if(statusTextShown) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(lastMessageShown) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null group leaves the name null and its length 0, so groupName is hidden
                // exactly as for an empty name.
                if (groupPresentationGroupGroupName != null) {
                    // read groupPresentation.group.groupName.length()
                    groupPresentationGroupGroupNameLength = groupPresentationGroupGroupName.length();
                }
                // read groupPresentation.statusText.length() > 0 ? View.VISIBLE : View.GONE
                statusTextVisibility = ((statusTextShown) ? (View.VISIBLE) : (View.GONE));
                // read groupPresentation.footerMessage.length() > 0 ? View.VISIBLE : View.GONE
                lastMessageVisibility = ((lastMessageShown) ? (View.VISIBLE) : (View.GONE));
                // read groupPresentation.group.groupName.length() > 0
                groupNameShown = groupPresentationGroupGroupNameLength > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(groupNameShown) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read groupPresentation.group.groupName.length() > 0 ? View.VISIBLE : View.GONE
                groupNameVisibility = ((groupNameShown) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten together whenever the 0x3 test passes, even if only one
            // value changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupDetails, groupPresentationDetails);
            this.groupDetails.setVisibility(groupPresentationDetailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, groupPresentationGroupGroupName);
            this.groupName.setVisibility(groupNameVisibility);
            // menuVisibility, detailsVisibility and topNotch are passed straight to setVisibility,
            // so the model must supply View visibility codes.
            this.groupOptions.setVisibility(groupPresentationMenuVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessage, groupPresentationFooterMessage);
            this.lastMessage.setVisibility(lastMessageVisibility);
            this.newMessage.setVisibility(groupPresentationTopNotch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, groupPresentationStatusText);
            this.statusText.setVisibility(statusTextVisibility);
            // The gid tag is set before loadGroupImage runs, so the view already carries the
            // current group's gid when the avatar hash is loaded.
            this.userAvatar.setTag(groupPresentationGroupGid);
            io.cynolin.android.app.commons.CommonBindAdapters.loadGroupImage(this.userAvatar, groupPresentationGroupAvatarHash);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: groupPresentation
        0x2L: invalidate all
        0x4L / 0x8L: groupPresentation.group.groupName.length() > 0 false / true
        0x10L / 0x20L: groupPresentation.statusText.length() > 0 false / true
        0x40L / 0x80L: groupPresentation.footerMessage.length() > 0 false / true
    */
}
