/*
 * Keeps one preloaded banner ad view, either AdMob or AppLovin depending on the provider, so that
 * adaptive anchored banner requests can be answered at once. bannerState holds the latest preload
 * result. preloadNextBanner fills it from a coroutine on the main dispatcher. getBanner takes the
 * stored result and immediately starts the next preload. When nothing of a matching size is
 * stored, getBannerFromProvider and waitForBanner start a load, wait with a timeout and retry.
 * Other size types, or a disabled cache setting, go straight to loadBanner with the caller's
 * callback.
 */
package ads.banner

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.zipoapps.ads.config.PHAdSize
import ad.AdMobListener
import ad.PaidEventListener
import applovin.AppLovinListener
import applovin.AppLovinRevenueListener
import config.AdsManager
import config.AdsManager.Provider
import core.AppComponent
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import logging.LogDelegate
import util.LoadResult
import util.exceptionOrNull
import util.getOrNull
import util.isSuccess

class BannerViewCache(
    private val adsProvider: Provider,
    private val application: Application,
    private val adUnitId : String
) {

    private val log by LogDelegate(BannerViewCache::class.java.simpleName)

    /**
     * Set before the preload coroutine is launched and cleared only after it has stored its
     * result. While it is true, further preloadNextBanner calls return without starting a load.
     */
    private var preloadRunning = false
    /**
     * Null means no result is ready. A preload stores its result together with the size it was
     * requested with, and consumers reset this to null once they have taken it.
     */
    private val bannerState = MutableStateFlow<AdResultContainer?>(null)
    /**
     * True until the first cached getBanner finishes. It is only read to add a theme hint to the
     * size-mismatch log.
     */
    private var initialLoad : Boolean = true


    companion object{
        val adaptiveSizeTypes = listOf(
                PHAdSize.SizeType.ADAPTIVE_ANCHORED
            )
        /**
         * Shared by all instances and written by each cached request. init preloads at this width,
         * which is 0 before any request has been made.
         */
        var lastBannerWidth = 0

        fun sizesMatch(size1: PHAdSize, size2: PHAdSize?): Boolean {
            return if(size2 == null) {
                false
            } else {
                // Each dimension may differ by at most 2. For example, 360x50 matches 362x51, but
                // 360x50 does not match 363x50. Failure containers carry a null size, so they
                // never match.
                abs(size1.width - size2.width) < 3 && abs(size1.height - size2.height) < 3
            }
        }
    }

    /**
     * Preloading starts as soon as the cache is built, but only when the setting is exactly true.
     */
    init {
        with(AppComponent.get().settings) {
            if (get(AdsManager.BANNER_CACHE_ENABLED) == true) {
                preloadNextBanner(
                    PHAdSize(
                        PHAdSize.SizeType.ADAPTIVE_ANCHORED,
                        lastBannerWidth
                    )
                )
            }
        }
    }


    private data class AdResultContainer(
        val result: LoadResult<View>,
        val size: PHAdSize?
    )

    suspend fun getBanner(
        adUnitId: String,
        size: PHAdSize,
        adListener: BannerAdCallback
    ): LoadResult<View>{

        /**
         * A null or false setting disables the cache just as a non-adaptive size type does.
         */
        if(adaptiveSizeTypes.any{it == size.sizeType} && AppComponent.get().settings.get(AdsManager.BANNER_CACHE_ENABLED) == true){

            lastBannerWidth = size.width

            //Try to get preloaded banner
            val bannerFromCache = bannerState.value?.takeIf { sizesMatch(size, it.size) }
                ?: run {
                    log.a("Preloaded result not found. waiting")
                    getBannerFromProvider(size)
                }

            val bannerResult = bannerFromCache.result

            //Set actual ads callback if ad found
            if (bannerResult.isSuccess) {
                // The stored view was loaded with a placeholder callback. The caller's callback is
                // attached here through a provider-specific wrapper, and onAdLoaded is fired by
                // hand because the load has already completed.
                val view = bannerResult.getOrNull()!!
                when(adsProvider){
                    Provider.ADMOB -> (view as AdView).adListener = AdMobAdListener(adListener)
                    Provider.APPLOVIN -> (view as MaxAdView).setListener(AppLovinAdListener(adListener))
                }
                adListener.onAdLoaded()
            } else {
                adListener.onAdFailedToLoad(AdError(
                    1, bannerResult.exceptionOrNull()?.message ?: "","", null
                ))
            }

            // Cleared before the next preload so that a later caller waits for a fresh view
            // instead of reusing this one.
            bannerState.value = null

            //Immediate preloading of next banner
            preloadNextBanner(size)
            initialLoad = false

            return bannerResult

        }else{
            log.a("getBanner()-> SizeType is not ADAPTIVE_ANCHORED or caching is  disabled")
            return loadBanner(adUnitId, size, adListener)
        }
    }

    private suspend fun getBannerFromProvider(size: PHAdSize): AdResultContainer{

        var bannerProviderResult: AdResultContainer? = null
        var attempt = 0

        // Discards any stale or mismatched result, so the wait below only sees new output.
        bannerState.value = null

        //Try to load ad up to 2 times
        while((bannerProviderResult == null) && (attempt++ < 2)){

            //Restart preloading procedure
            preloadNextBanner(size)

            // On timeout, waitForBanner stores a failure container. That makes the following
            // first() return immediately instead of suspending.
            waitForBanner(10000L)

            bannerState.filterNotNull().first()
            log.a("Wait is complete. Banner result is ready")

            // Any non-success result, including the timeout failure, ends the loop with a generic
            // failure. Only a successful banner of the wrong size causes a retry.
            val bannerLoadResult = bannerState.value

            if(bannerLoadResult != null && bannerLoadResult.result is LoadResult.Success) {
                if (sizesMatch(size,bannerLoadResult.size)) {
                    bannerProviderResult = AdResultContainer(bannerLoadResult.result,size)
                } else {
                    log
                        .b("Banner size differs from requested. Requested:[${size}] Received:[${bannerLoadResult.size}]")

                    if(initialLoad) log.b("Please update 'ph_standard_banner_side_margin' attribute in SplashScreen theme")

                    // Reset so that the next pass waits for the preload that preloadNextBanner
                    // starts at the top of the loop.
                    bannerState.value = null
                }
            }else{
                bannerProviderResult = AdResultContainer(LoadResult.Failure(IOException("Can't load banner")), null)
            }

        }

        return bannerProviderResult ?: AdResultContainer(LoadResult.Failure(
            IOException("Failed to load banner with attempts: $attempt")), null)
    }

    /**
     * Turns the callback-based SDK load into a suspend call. The continuation is handed to the
     * provider listener, and here it is resumed only when setup throws. The isActive check avoids
     * resuming a cancelled continuation.
     */
    private suspend fun loadBanner(
        adUnitId: String,
        size: PHAdSize,
        adListener: BannerAdCallback
    ): LoadResult<View> = suspendCancellableCoroutine {
        log.a("loadBanner()-> Loading banner with width: ${size.width}")
        when (adsProvider) {
            Provider.ADMOB -> {
                try {
                    AdView(application).apply {
                        // Falls back to the standard banner size when asAdSize returns null.
                        setAdSize(size.asAdSize(application) ?: AdSize.BANNER)
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                        this.adUnitId = adUnitId
                        setOnPaidEventListener(PaidEventListener(this))
                        this.adListener =
                            AdMobListener(adListener, it, application, this)
                        loadAd(AdRequest.Builder().build())
                    }

                } catch (e: Exception) {
                    if (it.isActive) it.resume(LoadResult.Failure(e))
                }
            }
            Provider.APPLOVIN -> {
                try {
                    val maxAdFormat: MaxAdFormat =
                        when (size.sizeType) {
                            // Medium rectangle and large banner both map to the MREC format with a
                            // 250 dp height. Every other type becomes a 50 dp banner.
                            PHAdSize.SizeType.MEDIUM_RECTANGLE, PHAdSize.SizeType.LARGE_BANNER -> MaxAdFormat.MREC
                            else -> MaxAdFormat.BANNER
                        }
                    val appLovinAdView = MaxAdView(adUnitId, maxAdFormat, application)
                    appLovinAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                    appLovinAdView.setRevenueListener(AppLovinRevenueListener)
                    val heightPx = AppLovinSdkUtils.dpToPx(application,
                        when (size.sizeType) {
                            PHAdSize.SizeType.MEDIUM_RECTANGLE, PHAdSize.SizeType.LARGE_BANNER -> 250
                            else -> 50
                        }
                    )
                    appLovinAdView.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        heightPx
                    )
                    appLovinAdView.setListener(
                        AppLovinListener(it, adListener, appLovinAdView, application))
                    appLovinAdView.id = ViewCompat.generateViewId()
                    appLovinAdView.loadAd()
                } catch (e: Exception) {
                    if (it.isActive) it.resume(LoadResult.Failure(e))
                }
            }
        }
    }

    private fun preloadNextBanner(
        size: PHAdSize
    ){

        if(preloadRunning){
            return
        }

        preloadRunning = true

        // The scope is created fresh and is not tied to any lifecycle. The result is stored
        // whether the load succeeds or fails.
        CoroutineScope(Dispatchers.Main).launch {
            val bannerResult = loadBanner(
                adUnitId,
                size,
                object: BannerAdCallback(){
                    // This placeholder callback only logs failures. On success, getBanner replaces
                    // the listener before handing out the view.
                    override fun onAdFailedToLoad(adError: AdError?) {
                        log.b("onAdFailedToLoad()-> called. Error: $adError")
                    }
                }
            )

            log.a("preloadNextBanner()-> Banner load finished with success: ${bannerResult.isSuccess} Error: ${bannerResult.exceptionOrNull()}")

            bannerState.value = AdResultContainer(bannerResult,size)
            preloadRunning = false
        }
    }

    /**
     * Returns true if any result appears within the timeout. Otherwise it stores a failure
     * container with a null size and returns false. The in-flight preload keeps running and
     * overwrites that failure when it finishes.
     */
    suspend fun waitForBanner(timeout: Long): Boolean{
        var result = withTimeoutOrNull(timeout){
            bannerState.filterNotNull().first()
            true
        }

        if(result == null) {
            log.b("Can't load banner. Timeout reached")

            bannerState.value = AdResultContainer(
                LoadResult.Failure(IOException("Can't load banner. Timeout reached")), null
            )

            result = false
        }
        return result
    }

}
