@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION")

package app.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.SparseArrayCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import blocks.Block
import blocks.BlockAction
import blocks.BlockBase
import blocks.BlockData
import blocks.ContainerBlock
import blocks.CustomBlock
import blockviews.CutBlockViewPlaceholder
import blockviews.FrameBlockView
import blockviews.GifBlockView
import blockviews.GridBlockView
import blockviews.ImageBlockView
import blockviews.IndicatorBlockView
import blockviews.LinearBlockView
import blockviews.PagerBlockView
import blockviews.RecyclerBlockView
import blockviews.SelectBlockView
import blockviews.SeparatorBlockView
import blockviews.SliderBlockView
import blockviews.StateBlockView
import blockviews.TextBlockView
import blockviews.VideoBlockView
import blockviews.WrapBlockView
import buffers.TextBuffer
import cache.FileCache
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.internal.ads.xa_2
import com.google.android.gms.internal.auth.b2_2
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import containers.ContainerUtils
import corners.CornerStyle
import engine.CacheWriter
import evaluation.EvaluationException
import expressions.ValueList
import expressions.ValueResolver
import flows.CollectionAbort
import host.ViewHost
import hosting.DefaultViewHost
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.net.IDN
import java.net.InetAddress
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import keys.CacheKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.withContext
import logging.ActionLogId
import logging.LogScope
import logs.Logger
import matching.IntMatcher
import net.NetUtils
import org.json.JSONArray
import org.json.JSONObject
import packages.PackageUtils
import params.BlockLayoutParams
import parsing.JsonModel
import parsing.ParsingEnv
import parsing.ParsingError
import parsing.Template
import premium.PremiumManager
import provision.LazyValue
import shape.CutCorner
import shape.ElevatedShapeDrawable
import shape.RoundedCorner
import tabs.TabsBlockView
import templates.TemplateField
import testing.TesterAppCheck
import time.ZonedTime
import transitions.TransitionGroup
import transitions.TransitionItem
import validation.ListValidator
import visitors.BlockViewVisitor

/**
 * Every instance shares the companion helpers; the overrides at the bottom make an instance a
 * cache that has no storage file, an int matcher and an ad revenue listener.
 */
open class SharedUtils : MaxAdRevenueListener,
    FileCache,
    IntMatcher,
    RateBarDialog.b_2 {

    companion object {
        /**
         * Shared instance; defaultInstance below is a separate object, so the two are never
         * identical by ===.
         */
        @JvmField
        val instance = SharedUtils()


        /**
         * Built on first use by calculateRating and then reused. It is a public var, so a format
         * assigned elsewhere replaces the English two-decimal format that calculateRating would
         * build.
         */
        @JvmField
        var decimalFormat: DecimalFormat? = null
        /**
         * Each marker is one shared val instance, so code can recognise it with an identity check.
         */
        @JvmField
        val UNDEFINED = kotlinx.coroutines.internal.p_2("UNDEFINED")
        @JvmField
        val REUSABLE_CLAIMED = kotlinx.coroutines.internal.p_2("REUSABLE_CLAIMED")
        @JvmField
        val defaultInstance = SharedUtils()


        /**
         * Returns the highest view, from this view up through its View ancestors, that has no size
         * or has a layout request pending; returns null when no view on the chain qualifies. Each
         * later match overwrites root, so the top one wins: for view (100x50, no request) ->
         * parent (0x0) -> grandparent (layout requested), the grandparent is returned.
         */
        @JvmStatic
        fun findRootPendingLayout(view: View?): View? {
            var root: View? = null
            var it = view
            while (it != null) {
                if (!it.hasSize() || it.isLayoutRequested) root = it
                val parent = it.parent
                // A parent that is not a View, such as the window root, ends the walk.
                it = (parent as? View)
            }
            return root
        }


        /**
         * Suspends until the flow hands its first value to the collector, then returns it. The
         * collector stops the flow by throwing CollectionAbort, and that exception is swallowed
         * only when it carries this collector as owner.
         */
        @JvmStatic
        suspend fun <T> first(flow: kotlinx.coroutines.flow.i_2<T>): T {
            val resultRef = ObjectRef<Any?>()
            // The slot starts out holding a marker object, so a flow whose first value is null can
            // still be told apart from a flow that emitted nothing.
            resultRef.element = androidx.activity.n_2.m
            val collector = kotlinx.coroutines.flow.e_2(resultRef)
            try {
                flow.a(collector)
            } catch (e: CollectionAbort) {
                // only the abort raised by this collector ends the collection
                if (e.owner !== collector) throw e
            }
            val result = resultRef.element
            // The marker is still in place only when the flow completed without emitting, which
            // throws here instead of returning the marker.
            if (result === androidx.activity.n_2.m) throw NoSuchElementException("Expected at least one element")
            return result as T
        }


        /**
         * Works like first, but the collector built from predicate and resultRef decides which
         * value is kept. The predicate is a suspend function passed in its continuation-taking
         * form, and the message of the thrown exception includes its toString.
         */
        @JvmStatic
        suspend fun <T> firstMatching(flow: kotlinx.coroutines.flow.q_2<T>, predicate: Function2<Any?, Continuation<Boolean>, Any?>): T {
            val resultRef = ObjectRef<Any?>()
            resultRef.element = androidx.activity.n_2.m
            val collector = kotlinx.coroutines.flow.f_2(predicate, resultRef)
            try {
                flow.a(collector)
            } catch (e: CollectionAbort) {
                if (e.owner !== collector) throw e
            }
            val result = resultRef.element
            if (result === androidx.activity.n_2.m) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            return result as T
        }


        /**
         * Views that are already a ViewHost are returned as they are. Any other view gets a
         * SparseArrayCompat stored under a view tag, with a DefaultViewHost in slot 0 that is
         * created on the first call, so every later call on the same view returns that same host.
         */
        @JvmStatic
        fun View.getOrCreateHost(): ViewHost {
            if (this is ViewHost) {
                return this
            }
            val tag = getTag(R.id.div_view_bind_component_tag)
            // A tag holding any other type is treated as absent and is overwritten by a new
            // holder.
            var holder = tag as? SparseArrayCompat<Any?>
            if (holder == null) {
                holder = SparseArrayCompat()
                setTag(R.id.div_view_bind_component_tag, holder)
            }
            var host = holder.get(0, null) as? ViewHost
            if (host == null) {
                host = DefaultViewHost()
                holder.put(0, host)
            }
            return host
        }

        @JvmStatic
        fun <T> List<T>.lastIndex(): Int {
            return size - 1
        }


        /**
         * One positive dimension is enough, so a 0x50 view counts as sized and
         * findRootPendingLayout does not pick it for size alone.
         */
        @JvmStatic
        fun View.hasSize(): Boolean = width > 0 || height > 0


        /**
         * True only for the fullscreen activities of the three ad libraries imported above.
         */
        @JvmStatic
        fun Activity.isAdActivity(): Boolean {
            return this is AdActivity
                    || this is AppLovinFullscreenActivity
                    || this is AudienceNetworkActivity
        }


        /**
         * Returns false for the billing proxy, for the relaunch-premium screen, for ad activities,
         * and for an AppCompatActivity whose fragment manager already holds a fragment tagged
         * "RATE_DIALOG", which keeps a second dialog from being stacked. Activities that are not
         * AppCompatActivity skip the fragment check and get true.
         */
        @JvmStatic
        fun Activity.canShowRateDialog(): Boolean {
            if (this is ProxyBillingActivity
                || this is RelaunchPremiumActivity
                || isAdActivity()
            ) {
                return false
            }

            if (this is AppCompatActivity) {
                val host = this
                val inforDialog = if (host is AppCompatActivity) {
                    host.supportFragmentManager.findFragmentByTag("RATE_DIALOG") != null
                } else {
                    val message = "Please use AppCompatActivity for ${javaClass.name}"
                    if (PremiumManager.getInstance().isDebugMode()) {
                        throw IllegalStateException(message)
                    } else {
                        Logger.error(message)
                        false
                    }
                }
                if (inforDialog) {
                    return false
                }
            }
            return true
        }


        @JvmStatic
        fun isAtMostMode(i: Int): Boolean {
            return View.MeasureSpec.getMode(i) == View.MeasureSpec.AT_MOST
        }


        @JvmStatic
        fun isItemChanged(oldData: BlockData?, newData: BlockData, itemId: Long, resolver: ValueResolver): Boolean {
            if (oldData == null) {
                return false
            }
            val oldItem = oldData.states.firstOrNull { previousItem ->
                previousItem.stateId == itemId
            } ?: return false
            val newItem = newData.states.firstOrNull { item ->
                item.stateId == itemId
            } ?: return false
            return isSameDiv(oldItem.block, newItem.block, resolver)
        }


        @JvmStatic
        fun isExactlyMode(i: Int): Boolean {
            return View.MeasureSpec.getMode(i) == View.MeasureSpec.EXACTLY
        }


        @JvmStatic
        val com.android.billingclient.api.l_2.isSuccess: Boolean
            get() {
                return a == 0
            }


        @JvmStatic
        val com.android.billingclient.api.w_2.hasPurchases: Boolean
            get() {
                // A null b counts as empty, so it gives false even when a.a is 0.
                val purchases = b as Collection<*>?
                return a.a == 0 && !purchases.isNullOrEmpty()
            }


        /**
         * The returned list cannot be changed: set, add and remove all throw.
         */
        @JvmStatic
        fun <T> listOf(element: T): List<T> = Collections.singletonList(element)


        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> {
            // With no arguments this returns the shared empty list instead of wrapping a
            // zero-length array.
            return if (elements.size > 0) elements.asList() else emptyList()
        }

        @JvmStatic
        fun makeAtMostSpec(i: Int): Int {
            // The size is passed on unchanged; MeasureSpec keeps only the low 30 bits for size, so
            // larger values lose their high bits.
            return View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.AT_MOST)
        }

        @JvmStatic
        fun makeExactlySpec(i: Int): Int {
            return View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY)
        }


        /**
         * Picks a hash-map capacity large enough that expectedSize entries stay under a 0.75 load
         * factor. Traces: -1 -> -1 is returned as is; 2 -> 3; 12 -> 12 / 0.75 + 1 = 17; any value
         * of 2^30 or more -> Integer.MAX_VALUE.
         */
        @JvmStatic
        fun capacityFor(expectedSize: Int): Int {
            return when {
                expectedSize < 0 -> expectedSize
                expectedSize < 3 -> expectedSize + 1
                expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
                else -> Integer.MAX_VALUE
            }
        }

        @JvmStatic
        fun <K, V> Map<K, V>.toSingletonMap(): Map<K, V> {
            // Only the first entry is kept and any others are dropped; an empty map throws
            // NoSuchElementException from next().
            val entry = entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }


        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int {
            return when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        @JvmStatic
        fun <K, V> mapOf(pair: Pair<K, V>): Map<K, V> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, isVarargs = true))
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, isVarargs = true))
        }


        @JvmStatic
        fun <T> normalizeList(list: List<T>): List<T> {
            return when (list.size) {
                0 -> emptyList()
                1 -> listOf(list[0])
                else -> list
            }
        }


        @JvmStatic
        fun addItems(target: TransitionGroup, list: ArrayList<TransitionItem>) {
            for (i in list) {
                target.addTransition(i)
            }
        }


        /**
         * The buffer starts at the larger of 8192 bytes and available(), so a stream reporting
         * 20000 bytes needs no regrowth. Reads continue until read returns -1, and the stream is
         * left open for the caller.
         */
        @JvmStatic
        fun readBytes(stream: InputStream): ByteArray {
            val initialSize = Math.max(DEFAULT_BUFFER_SIZE, stream.available())
            val buffer = ByteArrayOutputStream(initialSize)

            val chunkSize = DEFAULT_BUFFER_SIZE
            val bytesBuffer = ByteArray(size = chunkSize)
            while (true) {
                val readBytes = stream.read(bytesBuffer)
                if (readBytes < 0) break
                buffer.write(bytesBuffer, 0, readBytes)
            }
            return buffer.toByteArray()
        }


        @JvmStatic
        fun File.readTextFile(): String {
            return InputStreamReader(inputStream(), Charsets.UTF_8).use { inputStreamReader ->
                inputStreamReader.readText()
            }
        }


        @JvmStatic
        fun TemplateField<*>.readOptional(env: ParsingEnv, key: String, data: JSONObject, reader: Function3<String, JSONObject, ParsingEnv, Any?>): Any? {
            return when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> value
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> throw androidx.activity.n_2.m0(key, data)
            }
        }


        @JvmStatic
        fun TemplateField<*>.readColors(env: ParsingEnv, data: JSONObject, reader: Function3<String, JSONObject, ParsingEnv, Any?>): ValueList {
            val result = when {
                this.overridable && data.has("colors") -> reader.invoke("colors", data, env)
                this is TemplateField.Value<*> -> value
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> throw androidx.activity.n_2.m0("colors", data)
            }
            return result as ValueList
        }


        @JvmStatic
        fun TemplateField<*>.readOptionalOrNull(env: ParsingEnv, key: String, data: JSONObject, reader: Function3<String, JSONObject, ParsingEnv, Any?>): Any? {
            return when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> value
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> null
            }
        }

        @JvmStatic
        fun <T : JsonModel> Template<T>.resolveTemplateOrNull(env: ParsingEnv, data: JSONObject): T? {
            return try {
                this.resolve(env, data)
            } catch (e: ParsingError) {
                env.logger.logError(e)
                null
            }
        }

        @JvmStatic
        fun copyLayoutParams(target: ViewGroup.LayoutParams, source: ViewGroup.LayoutParams?) {
            if (source == null) return
            target.width = source.width
            target.height = source.height
            if (target is ViewGroup.MarginLayoutParams && source is ViewGroup.MarginLayoutParams) {
                target.leftMargin = source.leftMargin
                target.topMargin = source.topMargin
                target.rightMargin = source.rightMargin
                target.bottomMargin = source.bottomMargin
                if (source.isMarginRelative) {
                    target.marginStart = source.marginStart
                    target.marginEnd = source.marginEnd
                }
            }
            if (target is BlockLayoutParams && source is BlockLayoutParams) {
                target.horizontalSpan = source.horizontalSpan
                target.verticalSpan = source.verticalSpan
            }
        }


        @JvmStatic
        fun TemplateField<*>.readTransitionTriggers(env: ParsingEnv, data: JSONObject, validator: ListValidator, reader: Function3<String, JSONObject, ParsingEnv, List<Any?>?>): List<Any?>? {
            val result = when {
                this.overridable && data.has("transition_triggers") -> reader.invoke("transition_triggers", data, env)
                this is TemplateField.Value<*> -> value as List<Any?>?
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> null
            }
            if (result == null) return null
            return if (validator.isValid(result)) result else {
                env.logger.logError(androidx.activity.n_2.c0(data, "transition_triggers", result))
                null
            }
        }

        @JvmStatic
        fun TemplateField<*>.readOptionalTemplate(env: ParsingEnv, key: String, data: JSONObject, reader: Function3<String, JSONObject, ParsingEnv, Any?>): JsonModel? {
            val result = when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> return (value as Template<JsonModel>).resolveTemplateOrNull(env, data)
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> return null
            }
            return result as JsonModel?
        }

        @JvmStatic
        fun checkNoZoneLetter(pattern: String) {
            if (pattern.toLowerCase().contains("z")) {
                throw EvaluationException("z/Z not supported in [$pattern]")
            }
        }


        @JvmStatic
        fun TemplateField<*>.readValidList(env: ParsingEnv, key: String, data: JSONObject, validator: ListValidator, reader: Function3<String, JSONObject, ParsingEnv, List<Any?>?>): List<Any?>? {
            val result = when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> (value as Iterable<Template<JsonModel>>).mapNotNull { template ->
                    template.resolveTemplateOrNull(env, data)
                }
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> null
            }
            if (result == null) return null
            return if (validator.isValid(result)) result else {
                env.logger.logError(androidx.activity.n_2.c0(data, key, result))
                null
            }
        }

        @JvmStatic
        fun ZonedTime.toCalendar(): Calendar {
            val calendar = Calendar.getInstance()
            calendar.timeZone = this.timezone
            calendar.timeInMillis = this.timestampMillis
            return calendar
        }


        @JvmStatic
        fun TemplateField<*>.readTemplate(env: ParsingEnv, key: String, data: JSONObject, reader: Function3<String, JSONObject, ParsingEnv, Any?>): JsonModel {
            val result = when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> {
                    val template = value as Template<JsonModel>
                    try {
                        return template.resolve(env, data)
                    } catch (e: ParsingError) {
                        throw androidx.activity.n_2.H(data, key, e)
                    }
                }
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> throw androidx.activity.n_2.m0(key, data)
            }
            return result as JsonModel
        }


        @JvmStatic
        fun ZonedTime.toDate(): Date {
            return Date(this.timestampMillis - this.timezone.rawOffset)
        }

        @JvmStatic
        fun TemplateField<*>.readRequiredList(env: ParsingEnv, key: String, data: JSONObject, validator: ListValidator, reader: Function3<String, JSONObject, ParsingEnv, List<Any?>>): List<Any?> {
            val result = when {
                this.overridable && data.has(key) -> reader.invoke(key, data, env)
                this is TemplateField.Value<*> -> (value as Iterable<Template<JsonModel>>).mapNotNull { template ->
                    template.resolveTemplateOrNull(env, data)
                }
                this is TemplateField.Reference<*> -> reader.invoke(reference, data, env)
                else -> throw androidx.activity.n_2.m0(key, data)
            }
            return if (validator.isValid(result)) result else throw androidx.activity.n_2.c0(data, key, result)
        }


        @JvmStatic
        fun Throwable.addSuppressedException(exception: Throwable) {
            if (this !== exception) {
                kotlin.internal.IMPLEMENTATIONS.addSuppressed(this, exception)
            }
        }


        /**
         * Resumes a continuation from result. When it is the dispatched type, the result is first
         * turned into a state object: a success value is paired with onCancellation when a handler
         * is given, and a failure is wrapped without it. The dispatcher check then decides whether
         * the dispatcher runs the continuation or it runs on this thread through the event loop.
         * Continuations of any other type are resumed directly with resumeWith.
         */
        @JvmStatic
        fun <T> Continuation<T>.resumeCancellable(
            result: Result<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            if (this is kotlinx.coroutines.internal.d_2<*>) {
                val dispatched = this as kotlinx.coroutines.internal.d_2<T>
                val failure = result.exceptionOrNull()
                var cancelled = false
                val state: Any? = if (failure == null) {
                    // The cancellation handler is attached only to a successful value, never to a
                    // failure.
                    if (onCancellation != null) kotlinx.coroutines.s_2(result.getOrNull(), onCancellation) else result.getOrNull()
                } else {
                    kotlinx.coroutines.r_2(failure, false)
                }
                val delegate = dispatched.g
                val context = dispatched.context
                val dispatcher = dispatched.f
                if (dispatcher.e0(context)) {
                    dispatched.h = state
                    dispatched.e = 1
                    dispatcher.d0(dispatched.context, dispatched)
                } else {
                    val eventLoop = kotlinx.coroutines.t1_2.a()
                    // an unconfined event loop is already running on this thread: queue instead of nesting
                    if (eventLoop.e >= 4294967296L) {
                        dispatched.h = state
                        dispatched.e = 1
                        eventLoop.g0(dispatched)
                    } else {
                        eventLoop.h0(true)
                        try {
                            // When the context holds a job and its check fails, the continuation
                            // is resumed with the job's cause as a failure, and the delegate is
                            // not resumed with result.
                            val job = dispatched.context[kotlinx.coroutines.c1_2.b_2.c]
                            if (job != null && !job.a()) {
                                val cause = job.i()
                                dispatched.c(state, cause)
                                dispatched.resumeWith(Result.failure(cause))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val countOrElement = dispatched.i
                                val delegateContext = delegate.context
                                // The delegate's context is switched using the element in i before
                                // resuming and restored in finally, so code run during the resume
                                // sees the resumed coroutine's context elements.
                                val oldValue = kotlinx.coroutines.internal.r_2.b(delegateContext, countOrElement)
                                val undispatched = if (oldValue !== kotlinx.coroutines.internal.r_2.a_6) {
                                    kotlinx.coroutines.v_2.b(delegate, delegateContext, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    if (undispatched == null || undispatched.m0()) {
                                        kotlinx.coroutines.internal.r_2.a(delegateContext, oldValue)
                                    }
                                }
                            }
                            // The empty body keeps calling i0() until it returns false, so queued
                            // work finishes before this call returns.
                            while (eventLoop.i0()) {
                            }
                        } catch (e: Throwable) {
                            // A throwable raised on this inline path is passed to k instead of
                            // reaching the caller, and finally still calls f0 on the event loop.
                            dispatched.k(e, null)
                        } finally {
                            eventLoop.f0()
                        }
                    }
                }
            } else {
                resumeWith(result)
            }
        }


        @JvmStatic
        fun areListsEquivalent(firstItems: List<Block>, secondItems: List<Block>, secondResolver: ValueResolver): Boolean {

            if (firstItems.size != secondItems.size) return false
            val pairs = firstItems zip secondItems

            return pairs.isEmpty() || pairs.all { (first, second) ->
                isSameDiv(first, second, secondResolver)
            }
        }

        @JvmStatic
        fun updateElevationOffset(view: View, divView: ElevatedShapeDrawable) {
            val overlayProvider = divView.drawableState.overlayProvider
            if (overlayProvider != null && overlayProvider.enabled) {
                var offsetExecutioner = view.parent
                var offsetToParent = 0f
                while (offsetExecutioner is View) {
                    offsetToParent += ViewCompat.getElevation(offsetExecutioner)
                    offsetExecutioner = offsetExecutioner.getParent()
                }
                val state = divView.drawableState
                if (state.parentElevation != offsetToParent) {
                    state.parentElevation = offsetToParent
                    divView.updateZ()
                }
            }
        }

        @JvmStatic
        fun isSameDiv(first: Block?, second: Block?, resolver: ValueResolver): Boolean {
            if (first?.javaClass != second?.javaClass) return false
            if (first != null && second != null && first !== second) {
                return isSameDivBase(first.base(), second.base(), resolver) && areListsEquivalent(
                    firstItems = getDivChildren(first), secondItems = getDivChildren(second),
                    secondResolver = resolver
                )
            }
            return true
        }


        @JvmStatic
        fun String.utf8Size(): Long {
            val beginIndex = 0
            val endIndex = length

            require(endIndex - beginIndex >= 0) { "endIndex < beginIndex: $endIndex < $beginIndex" }
            require(endIndex <= length) { "endIndex > string.length: $endIndex > ${this.length}" }

            var result = 0L
            var i = beginIndex
            while (i < endIndex) {
                when (val c = get(i)) {
                    in '\u0000'..'\u007f' -> {
                        result++
                        i++
                    }
                    in '\u0080'..'\u07ff' -> {
                        result += 2L
                        i++
                    }
                    in '\ud800'..'\udfff' -> {
                        // a valid surrogate pair is one 4-byte code point, a lone surrogate becomes '?'
                        val high = c
                        val low = if (i + 1 < endIndex) this[i + 1] else '\u0000'
                        // A low surrogate standing first, or a high surrogate that is not followed
                        // by a low one, counts as a single byte.
                        if (high > '\udbff' || low !in '\udc00'..'\udfff') {
                            result++
                            i++
                        } else {
                            result += 4L
                            i += 2
                        }
                    }
                    else -> {
                        result += 3L
                        i++
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun isSameDivBase(first: BlockBase, second: BlockBase, resolver: ValueResolver): Boolean {
            if (first.id != null && second.id != null && first.id != second.id) return false
            if (first is CustomBlock && second is CustomBlock && first.customType != second.customType) return false
            return first !is ContainerBlock || second !is ContainerBlock
                    || ContainerUtils.layoutMode(first, resolver) == ContainerUtils.layoutMode(second, resolver)
        }

        @JvmStatic
        fun Throwable.stackTraceAsString(): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun <T> startUndispatchedOrReturn(
            coroutine: kotlinx.coroutines.internal.o_2<T>,
            receiver: kotlinx.coroutines.internal.o_2<T>,
            block: Function2<Any?, Any?, Any?>
        ): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                kotlinx.coroutines.r_2(e, false)
            }
            var returned: Any? = COROUTINE_SUSPENDED
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.b0(result)
                if (state !== com.google.android.play.core.appupdate.s_2.p) {
                    if (state is kotlinx.coroutines.r_2) {
                        throw state.a
                    }
                    returned = com.google.android.play.core.appupdate.s_2.s(state)
                }
            }
            return returned
        }

        @JvmStatic
        fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun copyAsString(array: JSONArray): String {
            val copy = b2_2.g(array, 1)
            return copy.toString()
        }

        @JvmStatic
        fun calculateRating(partialView: com.willy.ratingbar.c_2, stepSize: Float, eventX: Float): Float {
            if (decimalFormat == null) {
                val symbols = DecimalFormatSymbols(Locale.ENGLISH)
                symbols.decimalSeparator = '.'
                decimalFormat = DecimalFormat("#.##", symbols)
            }
            // The '.' separator is fixed so that format output can be parsed back by toFloat
            // whatever the device locale.
            val format: NumberFormat = decimalFormat!!
            val ratioOfView = Math.round(
                format.format(((eventX - partialView.left) / partialView.width).toDouble()).toFloat() / stepSize
            ) * stepSize
            return format.format(((partialView.tag as Int) - (1.0F - ratioOfView)).toDouble()).toFloat()
        }

        @JvmStatic
        fun JSONObject.copyAsString(): String {
            val copy = b2_2.h(this, 1)
            return copy.toString()
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun String.toCanonicalHost(): String? {
            if (contains(":")) {
                val address = (if (startsWith("[") && endsWith("]")) {
                    decodeIpv6(1, length - 1, this)
                } else {
                    decodeIpv6(0, length, this)
                }) ?: return null
                val bytes = address.address
                if (bytes.size == 16) {
                    // the longest run of at least two zero groups is written as "::"
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var runStart = 0
                    while (runStart < bytes.size) {
                        var runEnd = runStart
                        while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLength = runEnd - runStart
                        // Single zero groups are never compressed, and because the comparison is
                        // strict the first of two equally long runs wins: 2001:db8:0:0:1:0:0:1
                        // becomes "2001:db8::1:0:0:1".
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart
                            longestRunLength = runLength
                        }
                        runStart = runEnd + 2
                    }
                    val buffer = TextBuffer()
                    var i = 0
                    while (i < bytes.size) {
                        if (i == longestRunOffset) {
                            // Only one ':' is written here; the next group adds the second through
                            // its separator, and a run that reaches the end writes its second ':'
                            // itself, so "1::" and "::1" both come out right.
                            buffer.writeByte(':'.code)
                            i += longestRunLength
                            if (i == 16) {
                                buffer.writeByte(':'.code)
                            }
                            continue
                        }
                        if (i > 0) {
                            buffer.writeByte(':'.code)
                        }
                        val group = ((bytes[i].toInt() and 0xff) shl 8) or (bytes[i + 1].toInt() and 0xff)
                        buffer.writeHexadecimal(group.toLong())
                        i += 2
                    }
                    return buffer.readUtf8()
                }
                if (bytes.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$this'")
                }
                return address.hostAddress
            }
            try {
                val ascii = IDN.toASCII(this)
                val result = ascii.toLowerCase(Locale.US)
                if (result.length == 0) {
                    return null
                }
                var invalid = false
                for (c in result) {
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        invalid = true
                        break
                    }
                }
                if (invalid) {
                    return null
                }
                return result
            } catch (e: IllegalArgumentException) {
            }
            return null
        }

        @JvmStatic
        fun withOverride(field: TemplateField<*>?, overridable: Boolean): TemplateField<*> {
            var result: TemplateField<*> = TemplateField.Null
            val placeholder = TemplateField.Placeholder
            if (field != null && field != placeholder && field != result) {
                if (field is TemplateField.Value<*>) {
                    result = TemplateField.Value(field.value, overridable)
                } else {
                    if (field !is TemplateField.Reference<*>) {
                        throw IllegalStateException("Unknown field type")
                    }
                    result = TemplateField.Reference<Any?>(overridable, field.reference)
                }
            } else if (!overridable) {
                result = placeholder
            }
            return result
        }

        @JvmStatic
        fun BlockViewVisitor.visitViewTree(view: View) {
            when (view) {
                is WrapBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is FrameBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is GridBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is LinearBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is PagerBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is RecyclerBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is StateBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is TabsBlockView -> {
                    visit(view)
                    for (child in view.children) visitViewTree(child)
                }
                is SeparatorBlockView -> visit(view)
                is GifBlockView -> visit(view)
                is ImageBlockView -> visit(view)
                is TextBlockView -> visit(view)
                is IndicatorBlockView -> visit(view)
                is SliderBlockView -> visit(view)
                is SelectBlockView -> visit(view)
                is VideoBlockView -> visit(view)
                else -> {
                    defaultVisit(view)
                    if (view is ViewGroup) {
                        for (child in view.children) visitViewTree(child)
                    }
                }
            }
        }

        @JvmStatic
        fun actionLogId(scope: LogScope, action: BlockAction): ActionLogId {
            val logId = scope.logId
            val id = scope.dataTag.id
            val actionLogId = action.logId
            return ActionLogId(logId, id, actionLogId)
        }

        @JvmStatic
        fun writeFileBytes(file: File, bytes: ByteArray) {
            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
        }

        @OptIn(ExperimentalUnsignedTypes::class)
        @JvmStatic
        fun appendDeepContents(array: Array<*>, builder: StringBuilder, visited: ArrayList<Array<*>>) {
            // an array that contains itself is printed as "[...]"
            if (visited.contains(array)) {
                builder.append("[...]")
                return
            }
            visited.add(array)
            builder.append('[')
            for (i in array.indices) {
                if (i != 0) {
                    builder.append(", ")
                }
                val element = array[i]
                when (element) {
                    null -> builder.append("null")
                    is Array<*> -> appendDeepContents(element, builder, visited)
                    is ByteArray -> builder.append(Arrays.toString(element))
                    is ShortArray -> builder.append(Arrays.toString(element))
                    is IntArray -> builder.append(Arrays.toString(element))
                    is LongArray -> builder.append(Arrays.toString(element))
                    is FloatArray -> builder.append(Arrays.toString(element))
                    is DoubleArray -> builder.append(Arrays.toString(element))
                    is CharArray -> builder.append(Arrays.toString(element))
                    is BooleanArray -> builder.append(Arrays.toString(element))
                    is UByteArray -> builder.append(element.joinToString(", ", "[", "]"))
                    is UShortArray -> builder.append(element.joinToString(", ", "[", "]"))
                    is UIntArray -> builder.append(element.joinToString(", ", "[", "]"))
                    is ULongArray -> builder.append(element.joinToString(", ", "[", "]"))
                    else -> builder.append(element.toString())
                }
            }
            builder.append(']')
            // Popping on the way out lets the same array appear twice side by side, as [x, x], and
            // print in full both times instead of as "[...]".
            visited.removeAt(visited.lastIndex())
        }

        @JvmStatic
        fun createRevenueBundle(ad: MaxAd): Bundle {
            val revenue = ad.revenue
            val networkName = ad.networkName
            val adUnitId = ad.adUnitId
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("valuemicros", (1000000 * revenue).toLong()),
                Pair("value", revenue.toFloat()),
                Pair("currency", "USD"),
                Pair(
                    "precision", when (ad.revenuePrecision) {
                        "estimated" -> 1
                        "publisher_defined" -> 2
                        "exact" -> 3
                        else -> 0
                    }
                ),
                Pair("adunitid", adUnitId),
                Pair("mediation", "applovin"),
                Pair("ad_format", ad.format.label),
                Pair("network", networkName ?: "unknown")
            )
            return com.google.android.play.core.appupdate.s_2.j(*pairs)
        }

        @JvmStatic
        fun createAppUpdateManager(context: Context): com.google.android.play.core.appupdate.b_2 {
            val component: xa_2
            synchronized(com.google.android.play.core.appupdate.s_2::class.java) {
                if (com.google.android.play.core.appupdate.s_2.c == null) {
                    val applicationContext = context.applicationContext
                    val module = com.google.android.play.core.appupdate.i_2(applicationContext ?: context)
                    com.google.android.play.core.appupdate.s_2.c = xa_2(module)
                }
                component = com.google.android.play.core.appupdate.s_2.c
            }
            return (component.h as LazyValue).get() as com.google.android.play.core.appupdate.b_2
        }

        @JvmStatic
        fun cornerStyleFor(cornerFamily: Int): CornerStyle {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCorner()
                }
                return CutCorner()
            }
            return RoundedCorner()
        }

        @JvmStatic
        fun decodeIpv6(pos: Int, limit: Int, input: String): InetAddress? {
            var index = pos
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            while (index < limit) {
                if (b == 16) {
                    return null
                }
                val afterDoubleColon = index + 2
                if (afterDoubleColon <= limit && input.startsWith("::", index)) {
                    if (compress != -1) {
                        return null
                    }
                    // Advancing two bytes here means "::" always stands for at least one zero
                    // group.
                    b += 2
                    if (afterDoubleColon == limit) {
                        compress = b
                        break
                    }
                    compress = b
                    groupOffset = afterDoubleColon
                } else {
                    if (b != 0) {
                        if (input.startsWith(":", index)) {
                            index++
                        } else if (input.startsWith(".", index)) {
                            // a dotted IPv4 suffix fills the last group decoded so far and the one after it
                            val addressOffset = b - 2
                            var ipv4Index = addressOffset
                            var decoded: Boolean
                            while (true) {
                                if (groupOffset < limit) {
                                    if (ipv4Index == 16) {
                                        decoded = false
                                        break
                                    }
                                    if (ipv4Index != addressOffset) {
                                        if (input[groupOffset] != '.') {
                                            decoded = false
                                            break
                                        }
                                        groupOffset++
                                    }
                                    var value = 0
                                    var digitIndex = groupOffset
                                    var invalid = false
                                    while (digitIndex < limit) {
                                        val c = input[digitIndex]
                                        if (c < '0' || c > '9') {
                                            break
                                        }
                                        // Leading zeros are rejected, so "01" fails while a lone
                                        // "0" passes.
                                        if (value == 0 && groupOffset != digitIndex) {
                                            invalid = true
                                            break
                                        }
                                        value = value * 10 + c.code - '0'.code
                                        if (value > 255) {
                                            invalid = true
                                            break
                                        }
                                        digitIndex++
                                    }
                                    if (invalid || digitIndex - groupOffset == 0) {
                                        decoded = false
                                        break
                                    }
                                    address[ipv4Index++] = value.toByte()
                                    groupOffset = digitIndex
                                } else {
                                    decoded = ipv4Index == addressOffset + 4
                                    break
                                }
                            }
                            if (!decoded) {
                                return null
                            }
                            b += 2
                            break
                        } else {
                            return null
                        }
                    }
                    groupOffset = index
                }
                index = groupOffset
                var value = 0
                while (index < limit) {
                    val hexDigit = NetUtils.parseHexDigit(input[index])
                    if (hexDigit == -1) {
                        break
                    }
                    value = (value shl 4) + hexDigit
                    index++
                }
                val groupLength = index - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }
            if (b != 16) {
                if (compress == -1) {
                    return null
                }
                val tailLength = b - compress
                // Moves the groups after "::" to the end of the array and zeros the gap left
                // between them and the groups before.
                System.arraycopy(address, compress, address, 16 - tailLength, tailLength)
                Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
            }
            return InetAddress.getByAddress(address)
        }

        @JvmStatic
        fun <T> distinctUntilChanged(flow: kotlinx.coroutines.flow.m_2<T>): kotlinx.coroutines.flow.b_2<T> {
            var result: kotlinx.coroutines.flow.b_2<T> = flow
            if (flow !is kotlinx.coroutines.flow.q_2<*>) {
                val candidate = flow as Any
                if (candidate is kotlinx.coroutines.flow.a_2<*>) {
                    if (candidate.d === kotlinx.coroutines.flow.d_2.a_6 && candidate.e === kotlinx.coroutines.flow.d_2.b_4) {
                        return result
                    }
                }
                result = kotlinx.coroutines.flow.a_2(flow)
            }
            return result
        }

        @JvmStatic
        fun getDivChildren(divBase: Block): List<Block> {
            return when (divBase) {
                is Block.Container -> divBase.value.items
                is Block.Grid -> divBase.value.items
                is Block.Image, is Block.GifImage, is Block.Text, is Block.Separator, is Block.Gallery,
                is Block.Pager, is Block.Tabs, is Block.State, is Block.Custom,
                is Block.Input, is Block.Select, is Block.Indicator, is Block.Slider,
                is Block.Video -> {
                    emptyList()
                }
            }
        }

    }


    /**
     * No file is ever provided, and completion callbacks are ignored, so this cache keeps nothing.
     */
    override fun getStorageFile(key: CacheKey): File? {
        return null
    }

    override fun onCompleted(key: CacheKey, writer: CacheWriter) {}

    override fun areEqual(first: Int, second: Int): Boolean {
        return first == second
    }

    /**
     * Returns true only when two checks both pass. The first takes the first signing certificate
     * of a fixed package (read from signingInfo on API 28 and later, from signatures before that)
     * and compares a hash of its public key's string with a fixed value; any exception or missing
     * signer counts as false. The second is TesterAppCheck run through withContext, and it runs
     * even when the first check has already failed.
     */
    open suspend fun isTesterDevice(wrapper: ContextWrapper): Boolean {
        val signatureMatches: Boolean = try {
            val signature: Signature? = if (Build.VERSION.SDK_INT >= 28) {
                val info = PackageUtils.getPackageInfo(wrapper, 134217728, "com.zipoapps.testykal")
                val apkContentsSigners = info?.signingInfo?.apkContentsSigners
                if (apkContentsSigners != null && apkContentsSigners.isNotEmpty()) apkContentsSigners[0] else null
            } else {
                val info = PackageUtils.getPackageInfo(wrapper, 64, "com.zipoapps.testykal")
                val signatures = info?.signatures
                if (signatures != null && signatures.isNotEmpty()) signatures[0] else null
            }
            if (signature == null) {
                false
            } else {
                val certificate = ByteArrayInputStream(signature.toByteArray()).use { stream ->
                    CertificateFactory.getInstance("X509").generateCertificate(stream) as? X509Certificate
                }
                if (certificate != null) {
                    "2e1a4db5f9be9d82747e791845a00669205f3c4" == PackageUtils.hashOf(certificate.publicKey.toString())
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
        val checked = withContext(kotlinx.coroutines.m0_2.b, TesterAppCheck(wrapper, null))
        return signatureMatches && checked
    }


    /**
     * Each paid impression is converted by createRevenueBundle and reported once through the
     * premium manager's analytics.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val premiumManager = PremiumManager.getInstance()
        val bundle = createRevenueBundle(ad)
        premiumManager.analytics.reportRevenue(bundle)
    }

}
