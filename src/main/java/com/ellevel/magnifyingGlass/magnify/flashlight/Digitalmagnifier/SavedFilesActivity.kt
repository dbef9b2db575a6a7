/*
 * Displays the saved files in a list, reloading them from the view model each time the screen
 * resumes and feeding every loaded list into the injected adapter. Adapter callbacks switch
 * between the list and a placeholder image and keep the clear-list menu item's visibility in step
 * with the data and the selection state. Whether the adapter is in selection mode decides the
 * dialog text, what gets deleted and what the back button does. Images open through a viewer
 * launcher whose positive result triggers another reload.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.adapters.SavedFilesAdapter
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivitySavedFilesBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ExitDialogLayoutBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.ResponseState
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.SavedFilesViewModel
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.remoteConfig.remoteConfig
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.savedFilesNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getWindowWidth
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showToast
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.ViewImageLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class SavedFilesActivity : Hilt_SavedFilesActivity() {
    private lateinit var b: ActivitySavedFilesBinding
    /**
     * Shared with the adapter in initRecycler, so the adapter and the activity work on the same
     * view model instance.
     */
    private val vm: SavedFilesViewModel by viewModels()
    /**
     * Created in onCreate before the adapter's onViewImage callback is wired, so the null-safe
     * call there reaches a real launcher once the activity is set up.
     */
    private var viewImageLauncher: ViewImageLauncher?=null
    @Inject
    lateinit var adapter: SavedFilesAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivitySavedFilesBinding.inflate(layoutInflater)
        setContentView(b.root)
        setSupportActionBar(b.toolbarIncluded.toolbar,false)
        b.toolbarIncluded.toolbarTitle.text=getString(R.string.saved_files)
        showNavigationUp()
        initImageLauncher()
        initRecycler()
        setCollector()
    }

    /**
     * Loading here rather than only in onCreate refreshes the list every time the activity comes
     * back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        vm.loadAllFiles()
    }
    private fun initImageLauncher(){
        // The callback gets a Boolean; only true schedules a reload, posted on the main thread 100
        // ms later.
        viewImageLauncher= ViewImageLauncher(this){
            if (it){
                // Reload the list shortly after the viewer reports a change
                Looper.getMainLooper()?.also {
                    Handler(it).postDelayed({
                        vm.loadAllFiles()
                    }, 100)
                }
            }
        }
    }
    /**
     * Callbacks are set here, before setCollector submits any list, so the first list update
     * already triggers invalidateViews.
     */
    private fun initRecycler(){

        b.rvLIst.layoutManager=LinearLayoutManager(this)
        b.rvLIst.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
        b.rvLIst.adapter=adapter
        adapter.viewModel = vm

        adapter.onListUpdated = {
            invalidateViews()
        }
        adapter.onViewImage = {
            viewImageLauncher?.launchViewer(it)
        }
        adapter.selectionCallback = {
            updateDeleteButtonState()
        }
    }

    /**
     * Driven by the adapter's onListUpdated, so an empty list (for example after deleting
     * everything) swaps to the placeholder.
     */
    private fun invalidateViews(){
        if (adapter.getCurrentList().isNotEmpty()) showList() else showPlaceHolder()
        updateDeleteButtonState()
    }

    private fun showPlaceHolder(){
        b.ivPlaceHolder.show()
        b.rvLIst.gone()
        b.cvAdContainerSmall.gone()
    }
    private fun showList(){
        b.rvLIst.show()
        b.ivPlaceHolder.gone()
        // The native ad is loaded only when the remote value is exactly 1; otherwise the container
        // is left as it is.
        if (remoteConfig.saved_files_native.value == 1){
            showNativeAdSmall(b.cvAdContainerSmall,savedFilesNative)
        }
    }

    private fun setCollector(){
        // Collects for the activity's whole lifecycle scope. Loading shows the spinner, Success
        // hides it and submits the list, and Error hides it and toasts the message only when it is
        // non-null.
        lifecycleScope.launch {
            vm.savedFiles.collect{
                when(it){
                    is ResponseState.Loading ->{
                        showProgressBar()
                    }
                    is ResponseState.Success ->{
                        hideProgressBar()
                        adapter.submitList(it.filesList)

                    }
                    is ResponseState.Error ->{
                        hideProgressBar()
                        it.error.message?.let {it1-> showToast(it1) }
                    }
                }

            }
        }
    }
    fun showProgressBar(){
        b.progressBar.show()
    }
    fun hideProgressBar(){
        b.progressBar.gone()
    }
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateDeleteButtonState()

        shareItem?.isVisible=false
        rateUsItem?.isVisible=false
        privacyPolicyItem?.isVisible=false
        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateDeleteButtonState(){
        // Visible if there are items or a selection is active; an empty list with no selection
        // hides it.
        clearListItem?.isVisible=adapter.getCurrentList().isNotEmpty()||adapter.isSelectionStarted()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==R.id.action_clear_list){
            showClearListDialog()
        }
        // The super call still runs for every item, including the clear-list item.
        return super.onOptionsItemSelected(item)
    }
    private fun showClearListDialog(){
        val dialog=Dialog(this)
        val b=ExitDialogLayoutBinding.inflate(LayoutInflater.from(this),null,false)
        dialog.setContentView(b.root)
        // The dialog is 90 percent of the window width; the local b shadows the activity's binding
        // inside this method.
        dialog.window?.setLayout(getWindowWidth(0.9f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ResourcesCompat.getDrawable(resources,R.drawable.dialog_bg_drawable,theme))
        b.ivExitIcon.gone()
        // The message is chosen when the dialog opens. Yes checks selection mode again at click
        // time.
        b.tvText.text=if (adapter.isSelectionStarted()) getString(R.string.clear_selected_list_text) else getString(R.string.clear_list_text)

        b.btnYes.setOnClickListener {
            dialog.dismiss()
            if (adapter.isSelectionStarted()){
                // toMap passes a copy of the selected entries, so the deletion does not work on
                // the live selection map.
                adapter.deleteSelectedImages(adapter.selectedItems.toMap())
            }else{
                adapter.deleteImages(adapter.getCurrentList())
            }

        }
        b.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onBackPressed() {
        // While selecting, back only leaves selection mode, so a second press is needed to close
        // the screen.
        if (adapter.isSelectionStarted()){
            adapter.abortSelection()
            return
        }
        super.onBackPressed()
    }

}
