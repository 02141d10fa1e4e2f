/*
 * Wraps many unrelated actions in one Runnable that picks a branch by the kind number and casts
 * target to the type that branch needs. Most branches make a single call on target. Kind 24 loads
 * emoji font metadata and reports it to a callback under a lock. Kind 9 checks constraints and
 * starts a delegate worker. Kind 2 steps spring animations for one frame and reposts itself while
 * any remain. The secondary constructor sets kind 29, which falls into the empty else branch.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.DefaultTimeBar
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.airbnb.lottie.LottieTask
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.installations.FirebaseInstallations
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import org.maplibre.android.snapshotter.MapSnapshotter

/**
 * The runtime type of target must match what the branch for kind casts it to, otherwise run throws
 * ClassCastException.
 */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    constructor(snapshotter: MapSnapshotter, name: String) : this(snapshotter, 29)

    /**
     * Fetches a font, builds a typeface and the metadata read from the mapped font file, and hands
     * the pair to the callback. Any throwable on the way goes to onFailed instead. Both outcomes
     * end with a single cleanup call. The one path that skips cleanup is a null callback at the
     * start.
     */
    private fun initEmojiCompat() {
        val self = target as KeyTypeFactoryHolder

        // The callback is checked under the lock. If no one is waiting, the method returns before
        // fetching anything and without calling cleanup.
        synchronized(self.lock) {
            if (self.callback == null) {
                return
            }
        }

        try {
            val fontResult = self.fetchFont()
            val resultCode = fontResult.resultCode

            if (resultCode == 2) {
                synchronized(self.lock) {
                }
            }
            // Every nonzero code throws here, including 2, and lands in the catch below. For
            // example, code 1 leads to onFailed and then to cleanup.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                TraceSections.begin("TypefaceCompat.createFromFontInfo")
                // This inner try closes the section begun by TraceSections.begin even when
                // createFromFontInfo throws.
                val typeface = try {
                    FontHolder.impl.createFromFontInfo(self.context, arrayOf(fontResult), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = CoroutineScopes2.mapFile(self.context, fontResult.uri)
                // Both the mapped buffer and the typeface are required, and a null in either is
                // reported through the catch as a failure.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    ChannelHolder(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                // Closes the section opened by Trace.beginSection before the typeface was built.
                Trace.endSection()
            }
            // The callback is read again under the lock, because it may have become null while
            // loading ran outside the lock.
            synchronized(self.lock) {
                self.callback?.onLoaded(metadata)
            }
            // Returning here keeps the success path from reaching the cleanup call at the end a
            // second time.
            self.cleanup()
            return
        } catch (throwable: Throwable) {
            synchronized(self.lock) {
                self.callback?.onFailed(throwable)
            }
        }

        self.cleanup()
    }

    private fun release() {

    }

    /**
     * Kinds without a branch, such as 29, do nothing.
     */
    override fun run() {

        when (kind) {
            20 -> {
                DefaultTrackSelector.c(target as DefaultTrackSelector)
            }

            12 -> {
                val self = target as CriticalZonesHolder
                // The job is launched on an IO-backed scope, so CriticalZonesJob does not run on
                // the calling thread.
                CoroutineLaunchers.launch(
                    CoroutineScopes2.scopeOf(Dispatchers.IO), null,
                    CriticalZonesJob(self, null, 1), 3
                )
            }

            10 -> {
                // Kind 9 registers a runnable of this kind with the value from
                // ConstraintListeners.listen as its target.
                val future = target as ConstraintJob
                future.cancel(null)
            }

            26 -> {
                for (element in (target as androidx.fragment.app.x).o as ArrayList<*>) {
                    // Every entry is expected to be a back stack listener
                    element as BackStackListener
                }
            }

            7 -> {
                // The action runs once and is cleared afterwards, so a repeated run does nothing.
                // If the action throws, it stays set.
                val saver = target as PendingAction
                saver.action?.let {
                    it.run()
                    saver.action = null
                }
            }

            11 -> {
                val self = target as CoroutineWorker
                val worker = self.c.value
                // The cancel happens only when the value read from self.c is a FutureCancellation.
                if (worker is FutureCancellation)
                    self.a.cancel(null)
            }

            28 -> {
                val self = target as FloatingHeadDrag
                // invokeOnCompletion runs CompletionCallback kind 12 when the launched job
                // finishes, whether it finishes normally, by failure or by cancellation.
                CoroutineLaunchers.launch(CoroutineScopes2.scopeOf(Dispatchers.IO), null,
                    UpdateCoroutine(self, null), 3
                ).invokeOnCompletion(
                    CompletionCallback(self, 12)
                )
            }

            17 -> {
                val self = target as ArrayList<*>

                ListOps.handle(self, 4)
            }

            13 -> {
                DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            }

            14 -> {
                DefaultAudioSink.b(target as DefaultAudioSink)
            }

            27 -> {
                LottieTask.a(target as LottieTask<*>)
            }

            6 -> {
                (target as StateRefresher).refresh(true)
            }

            16 -> {
                // A null element is skipped through the safe call.
                val self = target as Ref.ObjectRef<*>
                (self.element as NoArgCallback?)?.invoke()
            }

            24 -> {
                initEmojiCompat()
            }

            4 -> {
                AudioTrackAudioOutput.b(target as ListenerSet<*>)
            }

            0 -> {
                ActivityCompat.a(target as Activity)
            }

            25 -> {
                Fragment.a(target as Fragment)
            }

            23 -> {
                (target as AlertRouter).apply {
                    // A long click fires only if the press is still held and was not cancelled.
                    // longClickFired is set before performLongClick, so code run by the click
                    // already sees it as true.
                    if (!cancelled && pressed) {
                        longClickFired = true
                        view?.performLongClick()
                    }
                }
            }

            21 -> {
                (target as Refreshable).apply {
                    // The popup state is read once and used for both the update and the stored
                    // flag, so the two always agree.
                    val playerPopupActive = dropdownView.isPopupShowing
                    updateDropdownState(playerPopupActive)
                    dropdownShowing = playerPopupActive
                }
            }

            1 -> {
                AdsMediaSource.d(target as AdsMediaSource)
            }

            9 -> {
                val self = target as ConstraintTrackingWorker
                // This returns without work when self.e already holds a FutureCancellation.
                if (self.e.value is FutureCancellation) {
                    return
                }
                val className = self.inputData.a("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val workerClass = WorkLog.get()
                val logger = workerClass

                val tag = WorkerTag.tag

                // A missing or empty class name ends with FailureResult. The result is set instead
                // of thrown, so whoever waits on self.e still gets a value.
                if (className.isNullOrEmpty()) {
                    logger.error(tag, "No worker to delegate to.")
                    self.e.set(FailureResult())
                    return
                }

                self.g =
                    self.workerFactory.a(self.applicationContext, className, self.a)
                val workerInstance = self.g

                // A null from the factory also ends with FailureResult.
                if (workerInstance == null) {
                    logger.debug(tag, "No worker to delegate to.")
                    self.e.set(FailureResult())
                    return
                }

                val workManager = WorkManagerRuntime.getInstance(self.applicationContext)
                val workSpecId = self.id.toString()
                // The spec is looked up by the worker id as a string. A missing spec fails the
                // work the same way.
                val workSpec = workManager.database.workSpecDao().getWorkSpec(workSpecId)
                if (workSpec == null) {
                    self.e.set(FailureResult())
                    return
                }

                // workManager.trackers must be non-null, or the !! throws NullPointerException.
                val trackers = ConstraintChecker(workManager.trackers!!)
                val workConstraintsTracker = workManager.taskExecutor as ChannelHolder
                val constraintsTracker = ConstraintListeners.listen(
                    trackers,
                    workSpec,
                    workConstraintsTracker.dispatcher,
                    self
                )

                // The kind-10 runnable is added as a listener before the constraints are checked,
                // so it is in place on the met and unmet paths alike.
                self.e.addListener(DispatchRunnable(constraintsTracker, 10), KindExecutor(2))
                // When the constraints are met, the delegate starts, and its future reports back
                // through KindedPairRunnable kind 12 on the background executor. When they are not
                // met, RetryResult is set straight away.
                if (trackers.areConstraintsMet(workSpec)) {
                    logger.debug(tag, "Constraints met for delegate $className")

                    try {
                        val startWorkFuture = self.g!!.startWork()
                        startWorkFuture.addListener(
                            KindedPairRunnable(12, self, startWorkFuture),
                            self.backgroundExecutor
                        )

                    } catch (throwable: Throwable) {
                        val message = TextParts.concat("Delegated worker ", className, " threw exception in startWork.")
                        // 3 is Log.DEBUG, so the stack trace is logged only when the minimum level
                        // allows debug output.
                        if (logger.minLevel <= 3) {
                            Log.d(tag, message, throwable)
                        }
                        // Under the self.c lock, a true self.d gives RetryResult and anything else
                        // gives FailureResult.
                        synchronized(self.c) {
                            if (self.d) {
                                logger.debug(tag, "Constraints were unmet, Retrying.")
                                self.e.set(RetryResult())
                            } else {
                                self.e.set(FailureResult())
                            }
                        }
                    }
                } else {
                    logger.debug(tag, "Constraints not met for delegate $className. Requesting retry.")
                    self.e.set(RetryResult())
                }
            }

            18 -> {
                val self = target as androidx.fragment.app.g
                if (androidx.fragment.app.x.M(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed")
                }
                // Each effect's operation is completed with self as the argument.
                for (effect in self.c as ArrayList<EffectEntry>) {
                    effect.operation.complete(self)
                }
            }

            8 -> {
                ScheduledCallback.execute(target as ScheduledCallback)
            }

            3 -> {
                AudioCapabilitiesReceiver.a(target as AudioCapabilitiesReceiver)
            }

            22 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }

            2 -> {
                // The target is unwrapped to the HolderRef held by its owner, and that inner
                // object holds the animation list and its bookkeeping.
                val self = (target as HolderRef).owner.handler as HolderRef

                // uptimeMillis is used, so every time in this branch is in milliseconds despite
                // the variable name.
                val frameTimeNanos = SystemClock.uptimeMillis()
                val parentEffects = self.animations
                // A delayed start whose time is at or after this reading is skipped for this
                // frame. An earlier one is removed from delayedStarts and animated.
                val expirationTime = SystemClock.uptimeMillis()

                var effectIndex = 0
                while (effectIndex < parentEffects.size) {
                    // Null slots are skipped here and removed later when listDirty is set.
                    val effect = parentEffects[effectIndex++] as SpringMotion? ?: continue

                    val endCallbacks = self.delayedStarts

                    val startTime = endCallbacks[effect] as Long?
                    if (startTime != null) {
                        if (startTime >= expirationTime) {
                            continue
                        }
                        endCallbacks.remove(effect)
                    }

                    val lastStartFrameTime = effect.lastFrameTime
                    val playTime: Long
                    val animationStartedElsewhereThisFrame: Boolean

                    // On an animation's first frame, only its time is recorded and its current
                    // value pushed out, with no stepping.
                    if (lastStartFrameTime == 0L) {
                        effect.lastFrameTime = frameTimeNanos
                        effect.updateValue(effect.value)
                        animationStartedElsewhereThisFrame = false
                    } else {
                        effect.lastFrameTime = frameTimeNanos
                        // Elapsed time is divided by the duration scale. For example, 16 ms at
                        // scale 0.5 gives playTime 32. Scale 0 gives Int.MAX_VALUE, so a single
                        // step covers an effectively unlimited time.
                        val durationScale: Float = SpringMotion.handler().durationScale

                        playTime = if (durationScale == 0.0f)
                            Int.MAX_VALUE.toLong()
                        else
                            ((frameTimeNanos - lastStartFrameTime) / durationScale).toLong()

                        val animationVolume = effect.endRequested
                        val animationValue = effect.pendingPosition

                        // An end request first applies any pending final position (Float.MAX_VALUE
                        // means none). It then snaps the value to the final position, zeroes the
                        // velocity and marks the animation as finished.
                        if (animationVolume) {
                            if (animationValue != Float.MAX_VALUE) {
                                val value = animationValue

                                effect.spring.finalPosition = value.toDouble()
                                effect.pendingPosition = Float.MAX_VALUE
                            }

                            effect.value = effect.spring.finalPosition.toFloat()
                            effect.velocity = 0f
                            effect.endRequested = false

                            animationStartedElsewhereThisFrame = true
                        } else {
                            val spring = effect.spring

                            val value = effect.value
                            val velocity = effect.velocity
                            // With a pending position, the spring is stepped for half the time
                            // toward the old target, switched to the new one, and stepped for the
                            // other half. For example, playTime 33 gives halfTime 16, so 32 ms are
                            // simulated.
                            if (animationValue != Float.MAX_VALUE) {
                                val halfTime = playTime / 2
                                val updateValuesResult = spring.step(value, velocity, halfTime)
                                val aValue = effect.pendingPosition

                                effect.spring.finalPosition = aValue.toDouble()
                                effect.pendingPosition = Float.MAX_VALUE

                                val updateValuesResult2 = spring.step(updateValuesResult.value, updateValuesResult.velocity, halfTime)
                                effect.value = updateValuesResult2.value
                                effect.velocity = updateValuesResult2.velocity
                            } else {
                                val updateValuesResult =
                                    spring.step(value, velocity, playTime)

                                effect.value = updateValuesResult.value
                                effect.velocity = updateValuesResult.velocity
                            }

                            // The stepped value is clamped into the range from minValue to
                            // maxValue before the rest check.
                            val min = Math.min(
                                Math.max(effect.value, effect.minValue),
                                effect.maxValue
                            )

                            effect.value = min
                            val velocity2 = effect.velocity
                            val equilibriumSpring = effect.spring

                            // At rest once both speed and distance to the target are under their thresholds
                            if (Math.abs(velocity2) < equilibriumSpring.velocityThreshold &&
                                Math.abs(min - equilibriumSpring.finalPosition.toFloat()) < equilibriumSpring.valueThreshold
                            ) {
                                // A spring judged at rest snaps exactly to its final position with
                                // zero velocity.
                                effect.value = effect.spring.finalPosition.toFloat()
                                effect.velocity = 0f
                                animationStartedElsewhereThisFrame = true
                            } else {
                                animationStartedElsewhereThisFrame = false
                            }
                        }

                        // The value is clamped again and stored before updateValue, because a
                        // snapped final position can lie outside the range.
                        effect.updateValue(Math.max(Math.min(effect.value, effect.maxValue), effect.minValue).also {
                            effect.value = it
                        })

                        // The flag marks a finished animation, whether it finished by an end
                        // request or by coming to rest, and endAnimation is then called with
                        // false.
                        if (animationStartedElsewhereThisFrame) {
                            effect.endAnimation(false)
                        }
                    }
                }
                if (self.listDirty) {
                    // Removal runs backwards, so deleting index i does not shift the indices still
                    // to be visited.
                    for (i in parentEffects.size - 1 downTo 0) {
                        if (parentEffects[i] == null) {
                            parentEffects.removeAt(i)
                        }
                    }

                    // On API 33 and above, an empty list unregisters the duration scale listener
                    // and drops the stored reference.
                    if (parentEffects.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val callback = self.scaleListenerBox

                        ValueAnimator.unregisterDurationScaleChangeListener(callback.value as DurationScaleListener)
                        callback.value = null
                    }
                    self.listDirty = false
                }
                // A new frame callback is posted only while animations remain, so the loop stops
                // by itself once the list is empty.
                if (parentEffects.size > 0) {
                    val choreographer = self.choreographerBox.value as Choreographer
                    choreographer.postFrameCallback(FrameCallbackAdapter(self.frameRunnable))
                }
            }

            5 -> {
                (target as CarouselLayoutManager).requestLayout()
            }

            15 -> {
                DefaultPreloadManager.k(target as DefaultPreloadManager)
            }

            19 -> {
                DefaultTimeBar.b(target as DefaultTimeBar)
            }

            else -> {}
        }
    }
}
