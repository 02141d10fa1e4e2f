/*
 * Binds one chat message to a chat row's text views through the data binding dirty-flag cycle. The
 * constructor maps 17 views from the inflated root, then calls invalidateAll so the first pass
 * always runs. setChatMessage stores the message, sets flag 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the same lock the setters use, reads datetime,
 * full name and chat body from the message, and writes them into five text views. The same body
 * and time go to both the received and the sent views.
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.model.ChatMessage;

public class GroupChatViewHolderLayoutBindingImpl extends GroupChatViewHolderLayoutBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is that view's slot in the bindings array. The
        // table fills slots 6 to 16; slots 0 to 5 hold the root and the five text views the
        // binding writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362855, 6);
        sViewsWithIds.put(2131362852, 7);
        sViewsWithIds.put(2131362850, 8);
        sViewsWithIds.put(2131362030, 9);
        sViewsWithIds.put(2131362031, 10);
        sViewsWithIds.put(2131362032, 11);
        sViewsWithIds.put(2131362954, 12);
        sViewsWithIds.put(2131362951, 13);
        sViewsWithIds.put(2131362033, 14);
        sViewsWithIds.put(2131362034, 15);
        sViewsWithIds.put(2131362035, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GroupChatViewHolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, covering slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private GroupChatViewHolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. The views are passed in the
        // superclass's parameter order, which is not slot order: slot 9 comes first and slot 1
        // comes eighth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the five text views written by executeBindings have their tags
        // cleared, after mapping has already placed them in the array.
        this.mboundView0.setTag(null);
        this.receivedName.setTag(null);
        this.receivedText.setTag(null);
        this.receivedTime.setTag(null);
        this.sentText.setTag(null);
        this.sentTime.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Leaves only flag 0x2 set, so the first executeBindings passes the 0x3 test even if no
        // message was ever set. All five texts are then set from null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced. 0x2
                // alone is enough because executeBindings tests against the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means work is pending. No child bindings are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable accepted. Other ids return false so the caller can tell that
        // nothing was set, and the value is not stored.
        if (2 == variableId) {
            setChatMessage((ChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatMessage(@Nullable ChatMessage ChatMessage) {
        this.mChatMessage = ChatMessage;
        synchronized(this) {
            // The field is written before the lock, and only the flag update is synchronized.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts, so observers of that property are notified.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so every change notification is ignored and
        // false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setChatMessage call made while
            // binding is in progress sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatMessageDatetime = null;
        java.lang.String chatMessageFullName = null;
        io.cynolin.android.app.model.chat.ChatData chatMessageChatData = null;
        java.lang.String chatMessageChatDataBody = null;
        io.cynolin.android.app.model.ChatMessage chatMessage = mChatMessage;

        // 0x3 covers both flag 0 (message changed) and flag 1 (invalidate all). For example, right
        // after construction 0x2 & 0x3 = 2, so the block runs even with a null message.
        if ((dirtyFlags & 0x3L) != 0) {



                if (chatMessage != null) {
                    // read chatMessage.datetime
                    chatMessageDatetime = chatMessage.getDatetime();
                    // read chatMessage.chatData
                    chatMessageChatData = chatMessage.getChatData();
                    // read chatMessage.fullName
                    chatMessageFullName = chatMessage.getFullName();
                }


                // A message with null chat data leaves the body null, so both text views that show
                // the body are set to null.
                if (chatMessageChatData != null) {
                    // read chatMessage.chatData.body
                    chatMessageChatDataBody = chatMessageChatData.getBody();
                }
        }
        // Tests the same mask again, so all five views are updated together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedName, chatMessageFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedText, chatMessageChatDataBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedTime, chatMessageDatetime);
            // The sent views get the same body and time as the received views. This method does
            // not choose which of them is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentText, chatMessageChatDataBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sentTime, chatMessageDatetime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatMessage
        flag 1 (0x2L): null
    flag mapping end*/
}
