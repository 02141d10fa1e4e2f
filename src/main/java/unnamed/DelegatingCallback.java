package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment;
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupAvatarUpdater;
import io.cynolin.android.app.presentation.groupinfofragment.GroupInfoFragment;
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment;
import io.cynolin.android.app.presentation.loginOrRegisterActivity.LoginOrRegisterActivity;
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.Dispatchers;

// Forwards many callback interfaces to the wrapped target; kind selects the variant where one method serves several uses.
public final class DelegatingCallback implements AudioCapabilitiesReceiver.Listener, RankingDataComparator.InvalidationListener, VoidAction,
        ByteArrayDataSource.UriResolver, SuccessContinuation, Deferred.DeferredHandler, Continuation,
        TrackSelector.InvalidationListener, DefaultTrackSelector.TrackInfo.Factory, DrmSessionManagerProvider,
        RequirementsWatcher.Listener, ReaderConfig, BinarySearchSeeker.SeekTimestampConverter,
        ReorderingBufferQueue.OutputConsumer, ButtonCallback, NegativeCallback, ActivityResultHandler, ValueTransformer, FixedFrameRateEstimator.Listener, OnCompleteListener,
        ViewCallback, Combiner, InsetsListener {
    /**
     * kind picks a branch only in dispatch, onTrackSelectionsInvalidated and then(Task); every
     * other method ignores it. Each method casts target to its own type, so a callback built for
     * one interface throws ClassCastException if it is invoked through another.
     */
    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        GroupPartnerFragment.restyleChipsAfterAlert((GroupPartnerFragment)this.target);
    }

    @Override
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    /**
     * Kind 18 starts GroupInfoIoJob on the IO dispatcher. Any other kind expects a
     * LoginOrRegisterActivity target and renders its pre-auth state.
     */
    @Override
    public final void dispatch() {
        switch (this.kind) {
            case 18:
                GroupInfoFragment groupInfoFragment = (GroupInfoFragment)this.target;
                od2.E(n90.B(groupInfoFragment), Dispatchers.getIO(), new GroupInfoIoJob(groupInfoFragment, null), 2);
                return;
            default:
                ((LoginOrRegisterActivity) this.target).renderPreAuth();
        }
    }

    /**
     * obj2 must be a List. It is ordered by a comparator built from the state's value holder and
     * obj.
     */
    @Override
    public final Object combine(Object obj, Object obj2) {
        SortingState sortingState = (SortingState) this.target;
        List list = (List) ((Collection) obj2);
        ValueHolder2 valueHolder = sortingState.valueHolder;
        return Preconditions2.sortedWith(list, new ValueComparator(valueHolder, obj));
    }

    @Override
    public final void consume(long j, ParsableByteArray parsableByteArray) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, j, parsableByteArray);
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    /**
     * Posts one gzip-compressed JSON batch and maps the outcome to an HttpResponse. An unreachable
     * host gives 500, a failure while writing the body gives 400, and any other outcome gives the
     * server's status. IOExceptions from reading the status code propagate to the caller.
     */
    public final HttpResponse send(RetryHandler request) throws IOException {
        BackendConfig cctTransportBackend = (BackendConfig) this.target;
        URL url = (URL) request.url;
        String str = "TRuntime." + "CctTransportBackend";
        // Level 4 is Log.INFO, so the URL is formatted only when that level is enabled for the
        // tag.
        if (Log.isLoggable(str, 4)) {
            Log.i(str, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the backend
        // config.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status check
        // below.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        // This header must stay in step with the GZIPOutputStream used for the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream writes its trailer, so the request body is only complete once
        // this block exits.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            cctTransportBackend.dataEncoder.encode((LogBatch) request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logger2.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logger2.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        String str3 = "TRuntime." + "CctTransportBackend";
        if (Log.isLoggable(str3, 4)) {
            Log.i(str3, String.format("Status Code: %d", responseCode));
        }
        Logger2.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logger2.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any status other than 200 or a redirect is returned without reading the body.
            if (responseCode != 200) {
                return new HttpResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // nextRequestWaitMillis is the only field kept from the parsed response.
                return new HttpResponse(responseCode, null, JsonDecoder.decode(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestWaitMillis);
            }
        }
        // Redirects are handed back with their target for the caller to retry.
        String headerField = httpURLConnection.getHeaderField("Location");
        return new HttpResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public final boolean onTouch(View view) {
        TouchTarget touchTarget = (TouchTarget) this.target;
        int i = TouchTarget.STATE;
        return touchTarget.handle();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return NetworkViewerFragment.onApplyWindowInsets((NetworkViewerFragment) this.target, view, windowInsetsCompat);
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        return DownloadHelper.b((DrmSessionManager) this.target, mediaItem);
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public final void onActivityResult(Object obj) {
        GroupSettingsFragment groupSettingsFragment = (GroupSettingsFragment)this.target;
        ActivityResultData result = (ActivityResultData) obj;
        result.getClass();
        Intent data = result.data;
        Log.d("GroupSettingsFragment", "result: " + result + ", data: " + data);
        // -1 is Activity.RESULT_OK. Cancelled picks and results without an Intent are ignored.
        if (result.resultCode == -1 && data != null) {
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which grants read-only access to
            // the picked URI.
            groupSettingsFragment.requireActivity().grantUriPermission("com.example.app", data.getData(), 1);
            // A failure while opening or decoding the image is logged and not rethrown, and no
            // upload job starts.
            try {
                ContentResolver contentResolver = groupSettingsFragment.requireActivity().getContentResolver();
                Uri data2 = data.getData();
                // A result without a URI throws here and lands in the catch below.
                data2.getClass();
                ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(data2, "r");
                // BitmapFactory returns null for undecodable bytes, so the updater can receive a
                // null bitmap.
                Bitmap bitmapDecodeFileDescriptor = BitmapFactory.decodeFileDescriptor(parcelFileDescriptorOpenFileDescriptor != null ? parcelFileDescriptorOpenFileDescriptor.getFileDescriptor() : null);
                Log.d("GroupSettingsFragment", "loaded bitmap: " + bitmapDecodeFileDescriptor);
                od2.E(n90.B(groupSettingsFragment), null, new GroupAvatarUpdater(groupSettingsFragment, bitmapDecodeFileDescriptor, null), 3);
            } catch (Exception e) {
                Log.e("GroupSettingsFragment", "error uploading new photo");
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        ((AudioTrackAudioOutputProvider) this.target).onAudioCapabilitiesChanged(audioCapabilities);
    }

    @Override
    public final void onComplete(Task task) {
        FcmTokenManager fcmTokenManager = (FcmTokenManager) this.target;
        task.getClass();
        // A failed token task is dropped without logging. Only a successful result starts the
        // update job on the IO dispatcher.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            od2.E(ClassReflector.scopeOf(Dispatchers.getIO()), null, new FcmTokenUpdateJob(fcmTokenManager, str, null), 3);
        }
    }

    @Override
    public final void onFrameRateEstimateChanged(float f) {
        MediaCodecVideoRenderer.b((MediaCodecVideoRenderer) this.target, f);
    }

    @Override
    public final void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) this.target).invalidate();
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override
    public final void onTrackSelectionsInvalidated(TrackSelectionParameters trackSelectionParameters) {
        // Kind 9 forwards to a plain TrackSelector target; every other kind expects a
        // DefaultTrackSelector.
        switch (this.kind) {
            case 9:
                ((TrackSelector) this.target).onParametersActivated(trackSelectionParameters);
                return;
            default:
                ((DefaultTrackSelector) this.target).onParametersActivated(trackSelectionParameters);
        }
    }

    @Override
    public final byte[] resolve(Uri uri) {
        return ByteArrayDataSource.b((byte[]) this.target, uri);
    }

    @Override
    public final Object then(Task task) {
        // Kind 7 expects a Runnable target and kind 8 a SuccessContinuation; any other kind treats
        // the target as a Task.
        switch (this.kind) {
            case 7:
                return CrashlyticsWorker.d((Runnable) this.target, task);
            case 8:
                return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
            default:
                return FirebaseRemoteConfig.e((Task) this.target, task);
        }
    }

    /**
     * Converts a microsecond timestamp into a FLAC sample number, the unit the seeker compares
     * against.
     */
    @Override
    public final long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }
}
