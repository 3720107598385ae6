/*
 * Routes many unrelated callback interfaces through one object: each override casts `target` to
 * the receiver type that entry point expects, then forwards to it or does the work inline. Only
 * `execute` and `then` read `kind`, and they use it to pick between variants that share one
 * method. Every other override ignores `kind`. A target of the wrong type fails with
 * ClassCastException at the cast at the top of the method. No state is kept beyond the two
 * constructor values, so the caller must pair the right target with the right kind.
 */
package app.dispatch

import analytics.AnalyticsBridge
import analytics.AnalyticsEventListener
import android.app.AlertDialog
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.preference.Preference

import breadcrumbs.BreadcrumbSink
import cache.ConfigSnapshot
import com.draviza.utils.internet_state_manager.InternetConnectivitySnackBar
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.gms.internal.auth.b2_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.firebase.messaging.FirebaseMessaging
import compat.ContextSupport
import config.RemoteSettings
import connectivity.ConnectivityActivity
import connector.AnalyticsConnection
import deferred.DeferredValue
import deferred.ValueProvider
import events.BreadcrumbEventReceiver
import events.TimedEventLogger
import experiments.ExperimentException
import graphics.InsetValues
import helper.Component
import helper.LocalSource
import helper.RemoteSource
import logging.ReportLogger
import scheduling.StartupRescheduler
import settings.PremiumSettingsFragment
import store.EventRepository
import sync.LockGuard
import topics.TopicSubscriber
import viewcompat.InsetsListener
import viewcompat.ViewSupport
import viewcompat.WindowInsetsState

import java.util.Objects
import java.util.concurrent.TimeUnit

import org.json.JSONException

/*
 * One callback object serving many listener interfaces; `target` is the captured
 * receiver and `kind` selects the variant where an entry point is shared.
 */
class DelegatingCallback(val target: Any?, val kind: Int) :
    Continuation<Any?, Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    androidx.lifecycle.y_2<Any?>,
    DaemonRequest.Callback,
    androidx.activity.result.a_2<Any?>,
    LockGuard.GuardedWork<Any?>,
    DeferredValue.ReadyHandler<Any?>,
    OnSuccessListener<Any?>,
    LocalSource.IntProvider,
    RemoteSource.IntProvider,
    InsetsListener,
    Preference.c_2 {

    /**
     * Registers one analytics listener under origin "clx" and, if that returns a null handle,
     * retries under "crash". Only a non-null handle leads to wiring a breadcrumb receiver and a
     * timed event logger into both the listener and the bridge.
     */
    override fun onReady(provider: ValueProvider<Any?>) {
        val bridge = target as AnalyticsBridge
        val logger = ReportLogger.instance
        logger.debug("AnalyticsConnector now available.")
        val connection = provider.get() as AnalyticsConnection
        val originLogger = androidx.appcompat.app.b0_2(connection)
        val listener = AnalyticsEventListener()
        var handle = connection.registerListener("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null
                )
            }
            // The second attempt reuses the same listener instance, and a success here also logs a
            // warning that suggests updating the SDK.
            handle = connection.registerListener("crash", listener)
            if (handle != null) {
                Log.w(
                    "FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null
                )
            }
        }
        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbEventReceiver()
            val eventLogger = TimedEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // The pending handlers are read and both bridge fields are assigned in one block under
            // the bridge's monitor, so the handover happens as a single locked step.
            synchronized(bridge) {
                // Hand over the handlers queued before analytics became available.
                for (handler in bridge.pendingHandlers as ArrayList<BreadcrumbSink>) {
                    breadcrumbReceiver.registerHandler(handler)
                }
                // The listener and the bridge end up holding the same receiver and logger
                // instances.
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.eventReceiver = eventLogger
                bridge.breadcrumbSource = breadcrumbReceiver
                bridge.eventLogger = eventLogger
            }
        } else {
            // Reached only when both origins returned a null handle, and then nothing is wired.
            logger.warn(
                "Could not register Firebase Analytics listener; a listener is already registered.",
                null
            )
        }
    }

    /**
     * When `activity.c` is null the result is dropped without any call.
     */
    override fun b(o: Any?) {
        val activity = target as ImagePickerActivity
        val result = o as ActivityResult
        val provider = activity.c
        if (provider != null) {
            val resultCode = result.resultCode
            val pickerActivity = provider.activity
            // A result code of -1 with a URI calls j(false, uri), and -1 without a URI shows the
            // error resource. Any other code calls k() and ignores the data.
            if (resultCode == -1) {
                val data = result.data
                val uri = data?.data
                if (uri != null) {
                    pickerActivity.j(false, uri)
                } else {
                    provider.showError(2131886284)
                }
            } else {
                pickerActivity.k()
            }
        }
    }

    /**
     * Launches the stored delete-account URL only when both the config and its URL are non-null.
     * It returns true in every case, including when nothing was launched.
     */
    override fun c(preference: Preference): Boolean {
        val fragment = target as PremiumSettingsFragment
        val config = fragment.config
        if (config != null) {
            val url = config.deleteAccountUrl
            if (url != null) {
                val launcher = fragment.deleteAccountLauncher
                launcher.c(url)
            }
        }
        return true
    }

    /**
     * Kind 8 returns whatever cleanUp returns. Any other kind, for example 3, treats the target as
     * a StartupRescheduler, schedules each active context with 1 as the second argument, and
     * returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            8 -> (target as EventRepository).cleanUp()
            else -> {
                val rescheduler = target as StartupRescheduler
                for (context in rescheduler.eventStore.loadActiveContexts()) {
                    rescheduler.workScheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    /**
     * If insetsOf(-1) and insetsIgnoringVisibility(-9) both equal NONE and there is no cutout,
     * nothing changes and the listener stays installed. Otherwise it removes itself, so the margin
     * is set once, and copies the bottom of insetsOf(7) into the exit text's bottom margin. The
     * same insets object is returned in both cases.
     */
    override fun onInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val bottomSheetView = target as View
        val impl = insets.impl
        val none = InsetValues.NONE
        if (!(impl.insetsOf(-1) == none && impl.insetsIgnoringVisibility(-9) == none && impl.cutout() == null)) {
            ViewSupport.Impl.setInsetsListener(bottomSheetView, null)
            val exitText: View = bottomSheetView.findViewById(R.id.confirm_exit_text)
            val params = exitText.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = impl.insetsOf(7).bottom
            exitText.layoutParams = params
        }
        return insets
    }

    /**
     * A false value shows the offline dialog. Both true and null take the else branch, which
     * dismisses the dialog and shows a snackbar.
     */
    override fun f(o: Any?) {
        val activity = target as ConnectivityActivity
        val isConnected = o as Boolean?
        activity.onConnectivityChanged(isConnected)
        var dialog: AlertDialog? = null
        if (isConnected == false) {
            // A dialog is built only when none is stored, so repeated false values do not stack
            // dialogs.
            if (activity.offlineDialog == null) {
                val view = activity.layoutInflater.inflate(2131558506, null, false)
                    ?: throw NullPointerException("rootView")
                val layout = view as ConstraintLayout
                // While the activity is finishing, `dialog` stays null and is stored as null, so
                // the next false value tries again.
                if (!activity.isFinishing) {
                    dialog = AlertDialog.Builder(activity).create()
                    dialog.setCancelable(false)
                    dialog.show()
                    dialog.window!!.setContentView(layout)
                    dialog.window!!.clearFlags(131080)
                }
                activity.offlineDialog = dialog
                if (dialog != null) {
                    // Any exception while adjusting the window is discarded, and the dialog stays
                    // as already shown.
                    try {
                        val window = dialog.window
                        if (window != null) {
                            val attributes = window.attributes
                            window.setLayout(-1, -2)
                            attributes.gravity = 48
                            // Clears only bit 2 of the window flags and keeps every other bit.
                            attributes.flags = attributes.flags and 2.inv()
                            window.attributes = attributes
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            // The snackbar appears only when an offline dialog was stored, so going online without
            // having been offline shows nothing.
            val offlineDialog = activity.offlineDialog
            if (offlineDialog != null) {
                offlineDialog.dismiss()
                activity.offlineDialog = null
                val anchor = activity.anchorView()
                val color = ContextSupport.Api23.getColor(activity, 2131099840)
                val snackView = LayoutInflater.from(anchor.context).inflate(2131558505, null)
                val contentCallback = b2_2()
                // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout.
                var current: View? = anchor
                var parentGroup: ViewGroup? = null
                // Example: anchor inside FrameLayout A inside FrameLayout B under a LinearLayout
                // root, with neither being the content frame. The loop records A, then overwrites
                // it with B, and stops at the root, giving B. With no FrameLayout and no
                // CoordinatorLayout on the path, parentGroup stays null.
                while (current != null) {
                    if (current is CoordinatorLayout) {
                        parentGroup = current
                        break
                    }
                    if (current is FrameLayout) {
                        if (current.id == android.R.id.content) {
                            parentGroup = current
                            break
                        }
                        parentGroup = current
                    }
                    val parent = current.parent
                    current = if (parent is View) parent else null
                }
                val bar: BaseTransientBottomBar<*> =
                    InternetConnectivitySnackBar(parentGroup, snackView, contentCallback)
                bar.c.setBackgroundColor(color)
                bar.l = InternetConnectivitySnackBar.NoSwipeBehavior()
                // `e` is set to -1 here and read back two lines below as the duration handed to
                // the manager.
                bar.e = -1
                val manager = com.google.android.material.snackbar.g_2.b()
                val duration = bar.e
                val callback = bar.n
                // All manager fields are read and written under the manager.a monitor. When
                // c(callback) is true, the current record gets the new duration, its queued
                // messages are removed, and d is called on it. Otherwise the next record is
                // updated or replaced.
                synchronized(manager.a) {
                    if (manager.c(callback)) {
                        val current = manager.c
                        current.b = duration
                        manager.b.removeCallbacksAndMessages(current)
                        manager.d(manager.c)
                    } else {
                        val next = manager.d
                        // The existing next record is reused only when its a.get() is the very
                        // same callback object, checked by identity.
                        if (next != null && callback != null && next.a.get() === callback) {
                            manager.d.b = duration
                        } else {
                            manager.d = com.google.android.material.snackbar.g_2.c_2(duration, callback)
                        }
                        val current = manager.c
                        // The pending record is promoted and shown only when there is no current
                        // record or a(current, 4) returns false. If its a.get() yields null,
                        // current is reset to null and nothing is shown.
                        if (current == null || !manager.a(current, 4)) {
                            manager.c = null
                            val pending = manager.d
                            if (pending != null) {
                                manager.c = pending
                                manager.d = null
                                val shown = pending.a.get()
                                if (shown != null) {
                                    shown.show()
                                } else {
                                    manager.c = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun readValue(): Int {
        return Component.intValueOf(target as Component)
    }

    /**
     * Only begins the transaction and returns null. SQLiteDatabase requires each beginTransaction
     * to be matched by endTransaction, which this method never calls.
     */
    fun beginTransaction(): Any? {
        val database = target as SQLiteDatabase
        database.beginTransaction()
        return null
    }

    override fun invoke(o: Any?) {
        com.applovin.exoplayer2.a.a_2.p(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            o as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onCompleted(response: GraphResponse?) {
        ContextChooseDialog.b(target as ContextChooseDialog, response)
    }

    /**
     * Reads the auto-init setting under autoInit's monitor: a() runs first, then c is used when
     * non-null, otherwise messaging.a.h().
     */
    override fun onSuccess(o: Any?) {
        val messaging = target as FirebaseMessaging
        val subscriber = o as TopicSubscriber
        val autoInit = messaging.g
        val enabled = synchronized(autoInit) {
            autoInit.a()
            autoInit.c ?: messaging.a.h()
        }
        // Sync starts with delay 0 only when auto-init is enabled, a pending operation exists, and
        // syncRunning was false when read under the subscriber's monitor.
        if (enabled && subscriber.store.nextPendingOperation() != null) {
            val running = synchronized(subscriber) {
                subscriber.syncRunning
            }
            if (!running) {
                subscriber.startSync(0L)
            }
        }
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2?) {
        (target as com.applovin.exoplayer2.i.d_2).a(outputBuffer as com.applovin.exoplayer2.i.k_2?)
    }

    /**
     * Kinds 0 and 2 return a Boolean for success, and kind 1 returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        var succeeded = true
        when (kind) {
            0 -> {
                if (task.isSuccessful) {
                    val result = task.result as ReportWithSessionId
                    val logger = ReportLogger.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
                    val file = result.reportFile()
                    // A failed file deletion is only logged, and kind 0 still returns true.
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    succeeded = false
                }
                return succeeded
            }
            1 -> {
                // Copies the task's outcome into the completion source. trySet leaves a source
                // that is already completed unchanged instead of throwing.
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else {
                    val exception = task.exception
                    // Throws NullPointerException if a failed task carries no exception.
                    Objects.requireNonNull(exception)
                    source.trySetException(exception!!)
                }
                return null
            }
            else -> {
                // Any kind other than 0 and 1 lands here, not just kind 2.
                val remoteSettings = target as RemoteSettings
                // After activation, the fetched cache's task is reset to an empty result and its
                // file is removed, as its configs are now the activated ones.
                if (task.isSuccessful) {
                    val fetchedCache = remoteSettings.fetchedCache
                    synchronized(fetchedCache) {
                        fetchedCache.cachedTask = Tasks.forResult(null)
                    }
                    val storage = fetchedCache.storage
                    synchronized(storage) {
                        storage.context.deleteFile(storage.fileName)
                    }
                    // A null activated result only logs an error and still returns true, because
                    // the cache reset and file deletion have already run.
                    if (task.result != null) {
                        val experiments = (task.result as ConfigSnapshot).experiments
                        val tracker = remoteSettings.experimentTracker
                        if (tracker != null) {
                            // JSON and experiment errors are logged and do not change the true
                            // result.
                            try {
                                tracker.replaceAll(RemoteSettings.toExperimentMaps(experiments))
                            } catch (e: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    e
                                )
                            } catch (e: ExperimentException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                } else {
                    // A failed activation returns false and leaves the fetched cache and its file
                    // untouched.
                    succeeded = false
                }
                return succeeded
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as com.applovin.exoplayer2.e.p_2).a(timeUs)
    }
}
