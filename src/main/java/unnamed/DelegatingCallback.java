/*
 * Adapts one object to several Android, Media3, Play services tasks and app callback interfaces by
 * casting target to the type each method needs and forwarding the call. Callbacks that do slow
 * work hand it to coroutines. Group info and avatar updates run in the fragment's lifecycle scope,
 * while a token from a successful Task is sent from a fresh IO scope. The image picker path reads
 * the chosen content through the content resolver, decodes it to a Bitmap and passes it to an
 * updater job. Track selector and preload manager invalidations are relayed directly.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment;
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment;
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity;
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// Forwards many callback interfaces to the wrapped target; kind selects the variant where one method serves several uses.
public final class DelegatingCallback implements RankingDataComparator.InvalidationListener, Runnable,
        TrackSelector.InvalidationListener,
        ButtonCallback, NegativeCallback, ActivityResultCallback, OnCompleteListener, OnApplyWindowInsetsListener {
    /**
     * kind picks a branch only in invoke and onTrackSelectionsInvalidated; every
     * other method ignores it. Each method casts target to its own type, so a callback built for
     * one interface throws ClassCastException if it is invoked through another.
     */
    public final int kind;
    public final Object target;

    /**
     * kind is stored as given; only 18 in invoke and 9 in onTrackSelectionsInvalidated pick
     * special branches, and any other value takes the default branch.
     */
    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Runnable entry point: restyles the partner fragment's chips through its static helper,
        // so target must be a GroupPartnerFragment here.
        GroupPartnerFragment.restyleChipsAfterAlert((GroupPartnerFragment)this.target);
    }

    @Override // unnamed.ButtonCallback, unnamed.NegativeCallback
    public final void invoke() {
        // kind 18 starts a GroupInfoIoJob for the group info fragment; every other kind treats
        // target as a LoginOrRegisterActivity and re-renders its pre-auth state.
        switch (this.kind) {
            case 18:
                GroupInfoFragment groupInfoFragment = (GroupInfoFragment)this.target;
                // The job runs on the IO dispatcher inside the fragment's lifecycle scope, so it
                // is cancelled when that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(groupInfoFragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new GroupInfoIoJob(groupInfoFragment).invoke(continuation));
                return;
            default:
                ((LoginOrRegisterActivity) this.target).renderPreAuth();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return NetworkViewerFragment.onApplyWindowInsets((NetworkViewerFragment) this.target, view, windowInsetsCompat);
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Handles the picker result for GroupSettingsFragment: only RESULT_OK with a non-null
        // Intent leads to decoding the picked image and starting an avatar update.
        GroupSettingsFragment groupSettingsFragment = (GroupSettingsFragment)this.target;
        ActivityResult result = (ActivityResult) obj;
        // getClass() is a null check, so a null result throws before anything is logged.
        result.getClass();
        Intent data = result.getData();
        Log.d("GroupSettingsFragment", "result: " + result + ", data: " + data);
        // Cancelled picks and results without an Intent are ignored.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // Grants read-only access to the picked URI.
            groupSettingsFragment.requireActivity().grantUriPermission("com.example.app", data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                ContentResolver contentResolver = groupSettingsFragment.requireActivity().getContentResolver();
                Uri pickedUri = data.getData();
                // A null URI throws here; the catch below logs it and no update is started.
                pickedUri.getClass();
                // Opens the content read-only; the resolver may return null, which the ternary
                // below turns into a null descriptor argument.
                ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(pickedUri, "r");
                Bitmap bitmapDecodeFileDescriptor;
                try {
                    bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptorOpenFileDescriptor != null ? parcelFileDescriptorOpenFileDescriptor.getFileDescriptor() : null);
                } finally {
                    // Runs in finally so the descriptor is closed whether or not decoding throws.
                    if (parcelFileDescriptorOpenFileDescriptor != null) {
                        parcelFileDescriptorOpenFileDescriptor.close();
                    }
                }
                Log.d("GroupSettingsFragment", "loaded bitmap: " + bitmapDecodeFileDescriptor);
                // BitmapFactory returns null when the content cannot be decoded, and that null is
                // handed to the updater unchanged.
                GroupSettingsFragment.GroupAvatarUpdater updater = groupSettingsFragment.new GroupAvatarUpdater(groupSettingsFragment, bitmapDecodeFileDescriptor);
                // EmptyCoroutineContext adds nothing, so the job inherits the lifecycle scope's
                // dispatcher and is cancelled with the fragment's lifecycle.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(groupSettingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> updater.invoke(continuation));
            } catch (Exception e) {
                // Any failure while opening, decoding or launching is logged with its stack trace
                // and not rethrown to the result dispatcher.
                Log.e("GroupSettingsFragment", "error uploading new photo");
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        FcmTokenManager fcmTokenManager = (FcmTokenManager) this.target;
        // Null check on the task before its status is read.
        task.getClass();
        // Failed or cancelled tasks are ignored without any log.
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            // A new scope on the IO dispatcher is created on each call and is not bound to any
            // lifecycle, so the update job can outlive its caller.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new FcmTokenUpdateJob(fcmTokenManager, token).run(continuation));
        }
    }

    @Override
    public final void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) this.target).invalidate();
    }

    @Override
    public final void onTrackSelectionsInvalidated(TrackSelectionParameters trackSelectionParameters) {
        // kind 9 forwards through the TrackSelector type; any other kind casts target to
        // DefaultTrackSelector. Both pass the new parameters to onParametersActivated.
        switch (this.kind) {
            case 9:
                ((TrackSelector) this.target).onParametersActivated(trackSelectionParameters);
                return;
            default:
                ((DefaultTrackSelector) this.target).onParametersActivated(trackSelectionParameters);
        }
    }
}
