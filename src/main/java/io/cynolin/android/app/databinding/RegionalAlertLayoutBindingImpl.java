/*
 * Binds a RegionAlertPresentation to the views of a regional alert layout through the Android data
 * binding library. The constructor maps the inflated hierarchy into a 22-slot array, hands the
 * views to the RegionalAlertLayoutBinding superclass and to its own fields, and marks everything
 * dirty. setPresentation or setVariable stores the model and sets a dirty bit. executeBindings
 * then snapshots and clears mDirtyFlags under the object's lock, reads every value from the
 * presentation and its partner, and pushes texts, visibilities and images onto the views.
 * mDirtyFlags is the state shared between the setters and the binding pass.
 */
package io.cynolin.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.R;

public class RegionalAlertLayoutBindingImpl extends RegionalAlertLayoutBinding  {

    /**
     * Null because the layout maps no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 15 to 21 of the bindings array are filled from these resource ids, and the
        // constructor reads each slot back with a fixed cast, so changing an index here means
        // changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertCommentLayout, 15);
        sViewsWithIds.put(R.id.dislikeContainer, 16);
        sViewsWithIds.put(R.id.dislikeIcon, 17);
        sViewsWithIds.put(R.id.likeContainer, 18);
        sViewsWithIds.put(R.id.likeIcon, 19);
        sViewsWithIds.put(R.id.alertCommentIcon, 20);
        sViewsWithIds.put(R.id.commentCount, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The dislike, like and comment count texts (slots 10, 12 and 14) are written only in
     * executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * This container's visibility follows the presentation's avatar visibility.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView2;

    public RegionalAlertLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the length of the bindings array, one slot for each index 0 to 21 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RegionalAlertLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the count of observable fields this binding watches, which is
        // why onFieldChange has nothing to handle. Each slot is cast to the type the superclass
        // field expects, so a layout change that alters a view's type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (com.skyfishjy.library.RippleBackground) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view has its tag cleared once it is stored, and setRootTag then marks the
        // root.
        this.alertDescription.setTag(null);
        this.alertIcon.setTag(null);
        this.avatar.setTag(null);
        this.commentsContainer.setTag(null);
        this.dislikesContainer.setTag(null);
        this.feedPhoto.setTag(null);
        this.feedPhotoContainer.setTag(null);
        this.likesContainer.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.ripple.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass with flag 0x2 set, so the views are filled even before
        // any presentation is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, so a pending 0x1 bit is dropped; 0x2 alone
        // still triggers the full pass in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, after a setter or invalidateAll has run
            // and before executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one this binding accepts. Any other id returns false so the
        // caller knows nothing was set, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (6 == variableId) {
            setPresentation((io.cynolin.android.app.model.RegionAlertPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresentation(@Nullable io.cynolin.android.app.model.RegionAlertPresentation Presentation) {
        // The field is written outside the lock; only the dirty bit is updated under it.
        this.mPresentation = Presentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 6 that setVariable accepts, then asks the library to
        // schedule executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding registers no observable fields, so no change can reach it from
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String presentationPartnerFullName = null;
        java.lang.String presentationLikes = null;
        int presentationCommentsVisibility = 0;
        int presentationLikeVisibility = 0;
        java.lang.String presentationPartnerAvatarHash = null;
        android.graphics.Bitmap presentationIcon = null;
        java.lang.String presentationDisplayDescription = null;
        int presentationViewedGetVisibility = 0;
        android.graphics.Bitmap presentationFeedImage = null;
        java.lang.String presentationDislikes = null;
        int presentationPhotoVisibility = 0;
        int presentationDescriptionVisibility = 0;
        io.cynolin.android.app.model.Partner presentationPartner = null;
        int presentationAvatarVisibility = 0;
        java.lang.String presentationComments = null;
        // Read once into a local so that a concurrent setPresentation cannot swap the model
        // partway through this pass.
        io.cynolin.android.app.model.RegionAlertPresentation presentation = mPresentation;
        int presentationDislikeVisibility = 0;

        // The mask 0x3 covers both flags, bit 0x1 from setPresentation and bit 0x2 from
        // invalidateAll; either one makes every value below be re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation every text and image stays null and every visibility
                // stays 0, which is View.VISIBLE, so all the toggled views are shown with no
                // content.
                if (presentation != null) {
                    // read presentation.commentsVisibility
                    presentationCommentsVisibility = presentation.getCommentsVisibility();
                    // read presentation.viewed
                    presentationViewedGetVisibility = presentation.isViewed();
                    // read presentation.likeVisibility
                    presentationLikeVisibility = presentation.getLikeVisibility();
                    // read presentation.icon
                    presentationIcon = presentation.getIcon();
                    // read presentation.likes
                    presentationLikes = presentation.getLikes();
                    // read presentation.feedImage
                    presentationFeedImage = presentation.getFeedImage();
                    // read presentation.displayDescription
                    presentationDisplayDescription = presentation.getDisplayDescription();
                    // read presentation.dislikes
                    presentationDislikes = presentation.getDislikes();
                    // read presentation.photoVisibility
                    presentationPhotoVisibility = presentation.getPhotoVisibility();
                    // read presentation.descriptionVisibility
                    presentationDescriptionVisibility = presentation.getDescriptionVisibility();
                    // read presentation.partner
                    presentationPartner = presentation.getPartner();
                    // read presentation.comments
                    presentationComments = presentation.getComments();
                    // read presentation.dislikeVisibility
                    presentationDislikeVisibility = presentation.getDislikeVisibility();
                    // read presentation.avatarVisibility
                    presentationAvatarVisibility = presentation.getAvatarVisibility();
                }


                // Partner fields are read only when the presentation returned a partner. Otherwise
                // avatarHash and fullName stay null, and the avatar loader and the user name both
                // receive null.
                if (presentationPartner != null) {
                    // read presentation.partner.avatarHash
                    presentationPartnerAvatarHash = presentationPartner.getAvatarHash();
                }
                if (presentationPartner != null) {
                    // read presentation.partner.fullName
                    presentationPartnerFullName = presentationPartner.getFullName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The visibility ints go straight to setVisibility, so the presentation must return
            // View constants such as VISIBLE, INVISIBLE or GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDescription, presentationDisplayDescription);
            this.alertDescription.setVisibility(presentationDescriptionVisibility);
            // alertIcon and feedPhoto both go through loadAlertIcon with a Bitmap, while the
            // avatar goes through loadImage with the partner's avatar hash string.
            io.cynolin.android.app.commons.CommonBindAdapters.loadAlertIcon(this.alertIcon, presentationIcon);
            io.cynolin.android.app.commons.CommonBindAdapters.loadImage(this.avatar, presentationPartnerAvatarHash);
            this.commentsContainer.setVisibility(presentationCommentsVisibility);
            this.dislikesContainer.setVisibility(presentationDislikeVisibility);
            io.cynolin.android.app.commons.CommonBindAdapters.loadAlertIcon(this.feedPhoto, presentationFeedImage);
            this.feedPhotoContainer.setVisibility(presentationPhotoVisibility);
            this.likesContainer.setVisibility(presentationLikeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presentationDislikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, presentationLikes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, presentationComments);
            this.mboundView2.setVisibility(presentationAvatarVisibility);
            // The ripple's visibility comes from the presentation's isViewed value.
            this.ripple.setVisibility(presentationViewedGetVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, presentationPartnerFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentation
        flag 1 (0x2L): null
    flag mapping end*/
}
