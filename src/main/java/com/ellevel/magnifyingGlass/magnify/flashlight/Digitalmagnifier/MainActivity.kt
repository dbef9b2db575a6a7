/*
 * Serves as the home screen: it inflates the main layout, may show a large native ad, preloads an
 * interstitial, and sends four tiles to the flashlight, live magnifier, saved files and
 * gallery-image magnifier screens. Each tile and menu action first checks the inherited clickable
 * flag and calls delayClickable, so taps made while the flag is false do nothing. Three tiles open
 * their screen inside showInterstitial's callback. The image tile goes through ImagePickerLauncher
 * and opens MagnifierActivity only when a file comes back. Back press and the menu share one
 * rate-us dialog, and its exit flag decides whether closing it also ends the task.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import android.widget.RatingBar

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityMainBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.DialogRateUsLayoutBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.dialogs.ExitDialog
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.remoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.ImagePickerLauncher
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.MyConstants
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.feedback
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getWindowWidth
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.homeNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.openActivity
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.privacyPolicy
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.rateUs
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.shareApp
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showToast

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Assigned in onCreate before initButtons and the ad callback read it; touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var b: ActivityMainBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.toolbar)
        // The remote config value is read inside lifecycleScope, which ties the check and the
        // network receiver setup to this activity's lifecycle; only a value of exactly 1 enables
        // the native ad in b.cvAd.
        lifecycleScope.launch {
            if (remoteConfig.home_native.value == 1) {
                setNetworkReceiver { showNativeAdLarge(b.cvAd, this@MainActivity.homeNative) }
            }
        }
        loadAds()
        initImagePicker()
        initButtons()
    }

    private fun loadAds() {
        // Loads only when no interstitial is held yet, so coming back to this screen does not
        // start a second load; the completion callback is left empty.
        if (interstitials.mInterstitialAd == null) {
            MyConstants.set30Sec(true)
            interstitials.loadInterstitialAd(this) {

            }
        }
    }


    /**
     * Null until initImagePicker runs in onCreate; the image tile's safe call skips picking while
     * it is still null.
     */
    private var imagePickerLauncher: ImagePickerLauncher? = null

    private fun initImagePicker() {
        // The callback ignores the uri and opens MagnifierActivity only for a non-null file,
        // passing that file along.
        imagePickerLauncher = ImagePickerLauncher(this) { imageFile, uri ->
            imageFile?.let { openActivity(MagnifierActivity::class.java, it) }
        }
    }

    private fun initButtons() {
        with(b) {
            llFlashLight.setOnClickListener {
                // All four tiles follow this pattern: they act only while clickable is true, and
                // they call delayClickable before doing anything else.
                if (clickable) {
                    delayClickable()
                    showInterstitial { openActivity(FlashLightActivity::class.java) }
                }
            }
            llLiveMagnifier.setOnClickListener {
                if (clickable) {
                    delayClickable()
                    showInterstitial { openActivity(LiveMagnifierActivity::class.java) }
                }
            }
            llSavedFiles.setOnClickListener {
                if (clickable) {
                    delayClickable()
                    showInterstitial { openActivity(SavedFilesActivity::class.java) }
                }
            }
            llImageMagnifier.setOnClickListener {
                if (clickable) {
                    delayClickable()
                    // Unlike the other tiles, this one shows no interstitial before the gallery
                    // picker.
                    imagePickerLauncher?.pickFromGallery()
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Safe calls make each line a no-op for any item that is still null.
        shareItem?.isVisible = true
        rateUsItem?.isVisible = true
        privacyPolicyItem?.isVisible = true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the flag is false, the selection goes straight to super without being handled here.
        if (!clickable) return super.onOptionsItemSelected(item)
        delayClickable()
        when (item.itemId) {
            R.id.action_share -> {
                shareApp()
            }

            R.id.action_rate_us -> {
                showRateUsDialog()
            }

            R.id.action_privacy_policy -> {
                privacyPolicy()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With exit = true, the cancel button reads Exit. Every closing path except the zero-star
     * toast then also calls finishAffinity, which ends this task.
     */
    private fun showRateUsDialog(exit: Boolean = false) {
        val dialog = Dialog(this).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        val binding = DialogRateUsLayoutBinding.inflate(LayoutInflater.from(this), null, false)

        dialog.setContentView(binding.root)
        dialog.window?.setLayout(getWindowWidth(0.9f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.dialog_bg_drawable,
                theme
            )
        )

        binding.btnCancel.text = if (exit) getString(R.string.exit) else getString(R.string.cancel)
        // Starts at 5, so Submit acts as rate-us even if the user never touches the bar.
        var feedbackRating = 5f
        // Looked up through the dialog after setContentView, so this is the bar inside
        // binding.root.
        dialog.findViewById<RatingBar>(R.id.rateUsRatingBar)
            .setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                feedbackRating = rating
                // Example: a rating of 0 keeps the Submit label, 2.5 shows Feedback and 3.5 shows
                // Rate Us; the click handler below uses the same bounds.
                binding.btnSubmit.text = when {
                    feedbackRating <= 0 -> getString(R.string.submit)
                    feedbackRating <= 3 -> getString(R.string.feedback)
                    else -> getString(R.string.rate_us)
                }
            }
        // Starts the bar at progress 5 to match the initial feedbackRating.
        binding.rateUsRatingBar.progress = 5
        binding.apply {
            btnCancel.setOnClickListener {
                dialog.dismiss()
                if (exit) finishAffinity()
            }
            // Low ratings lead to the feedback flow, higher ones to the store rating
            btnSubmit.setOnClickListener {
                // A zero rating keeps the dialog open and only shows a toast.
                if (feedbackRating <= 0) {
                    showToast("Please select at least one star!")
                } else if (feedbackRating <= 3) {
                    dialog.dismiss()
                    feedback()
                    if (exit) finishAffinity()
                } else {
                    dialog.dismiss()
                    rateUs()
                    // The rated flag is written only on the store-rating path, so after a feedback
                    // submission the back button still opens this dialog.
                    if (!prefs.isRated) prefs.setRated()
                    if (exit) finishAffinity()
                }
            }
        }
        dialog.show()
    }

    override fun onBackPressed() {
        // Once the rated flag is set, back opens the exit dialog; until then it reuses the rate-us
        // dialog in exit mode.
        if (prefs.isRated) {
            showExitDialog()
        } else {
            showRateUsDialog(true)
        }
    }

    private fun showExitDialog() {
        exitDialog.show(this) {
            finishAffinity()
        }
    }

    /**
     * Injected by Hilt during super.onCreate; showExitDialog relies on it being set by then.
     */
    @Inject
    lateinit var exitDialog: ExitDialog
}
