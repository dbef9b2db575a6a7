/*
 * Splash screen that, when online, loads remote config and requests the splash interstitial,
 * splash app-open and native ads whose flags equal 1, while a ten-second countdown fills a
 * progress bar. The start button, progress bar and ad card are switched by updateUI, which is
 * reached from the app-open load callback, from the timer's finish while isSplashAppOpenLoaded is
 * false, or after the delay started by initViews. Tapping the button shows the splash
 * interstitial, then opens PermissionsActivity.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.SplashAppOpen
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.app.MagnifyingApp
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityStartScreenBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.RemoteConfigData
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.getRemoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.splashNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.isInternetOn
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartScreen : BaseActivity() {
    lateinit var b: ActivityStartScreenBinding
    var countDownTimer: CountDownTimer? = null
    var isSplashAppOpenLoaded = false
    /**
     * Replaced by changeDelayTime before each delay in initViews.
     */
    private var splashDelay: Long = 1000 * 10
    private val TAG = StartScreen::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityStartScreenBinding.inflate(layoutInflater)
        setContentView(b.root)

        lifecycleScope.launch{
            if (this@StartScreen.isInternetOn) {
                RemoteConfigData.loadRemoteConfig(this@StartScreen) { remoteConfig ->
                    if (remoteConfig.splash_interstitial_ad_id.value == 1) {
                        splashInterstitials.loadSplashInterstitialAd(this@StartScreen) { }
                    }
                    if (remoteConfig.splash_app_open_ad_id.value == 1) {
                        SplashAppOpen(this@StartScreen, this@StartScreen).fetchAd({
                            updateUI()
                        }, {
                        })
                    }
                    if (remoteConfig.splash_native.value == 1) {
                        showNativeAdLarge(b.cvAd, splashNative)
                    }
                }
            } else {
                b.cvAd.gone()
            }
        }
        lifecycleScope.launch {
            // Cancelling before reassigning keeps a single timer driving the progress bar.
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates the seconds left; with 7000 ms left, 7000 / 1000
                    // = 7 gives progress 13.
                    val progress = 20 - ((millisUntilFinished / 1000).toInt())
                    b.progressbar.progress = progress
                }

                override fun onFinish() {
                    // If isSplashAppOpenLoaded is true, the timer's end does not call updateUI.
                    if (!isSplashAppOpenLoaded) {
                        updateUI()
                    }
                }


            }.start()

        }


        setNetworkReceiver {
            initViews()
        }
        // Offline, initViews is called directly, so the button appears after the 3.5 s delay.
        if (!this.isInternetOn) {
            initViews()
        }

        b.getStartedBtn.setOnClickListener {
            gotoNextActivity()
        }

        // The type check comes before the cast, so another Application subclass skips the app-open
        // fetch.
        if (application is MagnifyingApp && getRemoteConfig().app_open_ad_id.value==1) {
            (application as MagnifyingApp).appOpenAd?.fetchAd()
        }
    }

    private fun gotoNextActivity() {
        showSplashInterstitial {
            startActivity(Intent(this, PermissionsActivity::class.java))
            finish()
            // The regular interstitial is requested only after the next activity has been started
            // and this one finished.
            if (getRemoteConfig().interstitial_ad_id.value==1){
                interstitials.loadInterstitialAd(this) { }
            }
        }
    }

    /**
     * The delay is 10000 ms online and 3500 ms offline.
     */
    private fun changeDelayTime() {
        if (isInternetOn)
            splashDelay = 1000 * 10
        else
            splashDelay = 1000 * 3 + 500
    }

    fun updateUI() {
        Log.d(TAG, "updateUI: ")
        b.getStartedBtn.show()
        b.progressbar.gone()
        b.cvAd.show()
    }

    private fun initViews() {
        // Each call launches its own coroutine, so repeated calls each end in updateUI. The
        // coroutine is tied to the activity's lifecycle.
        lifecycleScope.launch {
            changeDelayTime()
            delay(splashDelay)
            updateUI()
        }
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
