/*
 * Shows saved image files in a RecyclerView, mixed with ad rows whose model viewType is 2, and
 * takes its rows from an AsyncListDiffer. File rows show a name, a size and date line, and a
 * thumbnail. A tap opens the image through onViewImage, and a long press starts a multi-select
 * held in selectedItems. Selection mode is on exactly while that map is non-empty, and every row
 * re-reads it on bind. Single and batch deletes remove files from storage, then submit the current
 * list minus ad rows and deleted items, and submitting a list always clears the selection first.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.adapters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAd
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.MagnifierActivity
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.ads.NativeAds
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ExitDialogLayoutBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ListitemAdBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ListitemSavedFilesBinding
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models.ImageModel
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm.SavedFilesViewModel
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.deleteImage
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.savedFilesNative
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getWindowWidth
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.gone
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.invisible
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.openActivity
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.show
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showLog
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.showToast
import java.io.File
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context c gives the ad unit for ad rows and is used for batch deletes and their toasts.
 */
class SavedFilesAdapter(private val c: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by file name, so a name holds one entry; starting, toggling and checking a selection
     * all look up by that name.
     */
    var selectedItems: MutableMap<String, ImageModel> = mutableMapOf()
    /**
     * Called after a selection starts and after it is aborted, but not on toggles that leave the
     * map non-empty.
     */
    var selectionCallback: (() -> Unit)? = null
    var viewModel: SavedFilesViewModel? = null
    /**
     * Fired by the differ's list listener each time a submitted list is committed.
     */
    var onListUpdated: (() -> Unit)? = null
    var onViewImage: ((File)->Unit)?=null

    /**
     * Formats as two-digit day, two-digit month and four-digit year, joined by dashes, in the
     * device's default locale.
     */
    private val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    /**
     * Rows match as the same item when the ImageModel objects are equal, and count as unchanged
     * when their file ids match.
     */
    private var differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ImageModel>() {
        override fun areItemsTheSame(oldItem: ImageModel, newItem: ImageModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ImageModel, newItem: ImageModel): Boolean {
            return oldItem.imageFile?.id == newItem.imageFile?.id
        }
    })

    init {
        differ.addListListener { _, _ ->
            onListUpdated?.invoke()
        }
    }


    /**
     * Clearing the selection before the swap keeps selectedItems from holding models that the new
     * list no longer has.
     */
    fun submitList(list: List<ImageModel>) {
        if (isSelectionStarted())
            abortSelection()
        differ.submitList(list)
    }

    /**
     * View type 2 gets an ad row; every other type gets a file row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2)
            return ADViewHolder(
                ListitemAdBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        else
            return VH(
                ListitemSavedFilesBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
    }

    /**
     * Branches on the holder's class rather than the position's view type, and file rows read
     * their model from the differ's current list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ADViewHolder)
            holder.showAd()
        else
            (holder as VH).bindData(differ.currentList[position])


    }

    inner class VH(private val b: ListitemSavedFilesBinding) : RecyclerView.ViewHolder(b.root) {
        private var job: Job? = null

        /**
         * If imageFile is null, nothing in the row is updated, so its views and listeners stay as
         * set by the last bind.
         */
        fun bindData(m: ImageModel) {
            m.imageFile?.also { imageFile ->

                b.tvFileName.text = imageFile.name


                // Size and date are formatted off the main thread; only the text update runs on
                // Main. A rebind cancels the job of the file this row showed before.
                job?.cancel()
                job = CoroutineScope(Dispatchers.Default).launch {
                    val fileSize = getFormattedFileSize(imageFile.size)
                    val fileDate = getFormattedDate(imageFile.date)
                    val sb = "$fileSize | $fileDate"
                    withContext(Dispatchers.Main) {
                        b.tvFileDate.text = sb
                    }
                }

                // The disk cache is off, so each bind decodes the thumbnail from the file path at
                // 180 by 120.
                Glide.with(b.root.context).load(imageFile.path).diskCacheStrategy(
                        DiskCacheStrategy.NONE
                    ).override(180, 120).into(b.ivImage)

                // Runs on every bind, so a recycled row shows the radio or the options button to
                // match the current mode.
                checkSelection(imageFile.name)


                b.clItem.setOnClickListener {
                    if (isSelectionStarted())
                        toggleSelectedItem(imageFile.name, m)
                    else
                        onViewImage?.invoke(File(imageFile.path))
                }

                // Returning true consumes the press, so the click listener does not also fire;
                // during selection mode a long press does nothing else.
                b.clItem.setOnLongClickListener {
                    showLog("file path: ${imageFile.path} | file id: ${imageFile.id}")
                    if (!isSelectionStarted() && !selectedItems.containsKey(imageFile.name))
                        startSelection(m)
                    return@setOnLongClickListener true
                }

                b.ivOptions.setOnClickListener { v ->
                    showOptions(v, File(imageFile.path))
                }
            }
        }


        private fun toggleSelectedItem(fileName: String, m: ImageModel) {
            // The map is changed on Main, where the rows read it; the icon update follows after
            // 30 ms.
            CoroutineScope(Dispatchers.Main).launch {
                if (selectedItems.containsKey(fileName))
                    selectedItems.remove(fileName)
                else
                    selectedItems[fileName] = m
                delay(30)
                withContext(Dispatchers.Main) {
                    // Removing the last selected item leaves the map empty, which ends selection
                    // mode for every row and fires selectionCallback.
                    if (selectedItems.isEmpty()) {
                        abortSelection()
                    } else {
                        // While other items stay selected, only this row's radio icon is
                        // refreshed.
                        setSelectionIcon(fileName)
                    }
                }
            }
        }


        private fun checkSelection(fileName: String) {
            if (isSelectionStarted()) {
                b.ivSelectedRadio.show()
                b.ivOptions.invisible()
                setSelectionIcon(fileName)
            } else {
                b.ivSelectedRadio.invisible()
                b.ivOptions.show()
            }
        }

        private fun setSelectionIcon(fileName: String) {
            if (selectedItems.containsKey(fileName))
                b.ivSelectedRadio.setImageResource(R.drawable.ic_radio_selected)
            else
                b.ivSelectedRadio.setImageResource(R.drawable.ic_radio_unselected)
        }

        /**
         * Putting the first entry in the map turns selection mode on, and the following notify
         * rebinds every file row to show its radio.
         */
        private fun startSelection(m: ImageModel) {

            m.imageFile?.also { imageFile ->

                CoroutineScope(Dispatchers.Main).launch {
                    selectedItems[imageFile.name] = m
                    delay(30)
                    withContext(Dispatchers.Main) {
                        notifyAdapter()
                        selectionCallback?.invoke()
                    }
                }
            }
        }


        private fun getFormattedDate(timeInMillis: Long): String {
            val date = Date(timeInMillis)
            // One formatter serves every row's job, so they take turns.
            return synchronized(dateFormatter) { dateFormatter.format(date) }
        }

        /**
         * Bytes go to KB by dividing by 1000, and KB go to MB by dividing by 1024. For example,
         * 2,048,000 bytes gives 2048 KB and then "2.00M", while 1,500 bytes gives "1.5K".
         */
        private fun getFormattedFileSize(length: Long): String {
            val sizeInKB = length / 1000f
            return if (sizeInKB >= 1024) {
                val sizeInMB = sizeInKB / 1024f
                String.format("%.2f", sizeInMB) + "M"
            } else {
                var kb = String.format("%.1f", sizeInKB) + "K"
                // A whole KB value such as "3.0K" splits into "3" and "0K", so it is shortened to
                // "3K".
                val iDots = kb.split(".")
                if (iDots.size > 1 && iDots[1] == "0K")
                    kb = iDots[0] + "K"
                kb
            }
        }

        /**
         * The menu is built on Main, inflated and patched on Default, then given its listener and
         * shown back on Main.
         */
        private fun showOptions(v: View, file: File) {
            CoroutineScope(Dispatchers.Main).launch {
                val menu = PopupMenu(v.context, v)
                withContext(Dispatchers.Default) {
                    try {
                        menu.inflate(R.menu.popup_menu)
                        // Force the popup menu to show item icons
                        val fields: Array<Field> = menu.javaClass.declaredFields
                        for (field in fields) {
                            if ("mPopup" == field.name) {
                                field.setAccessible(true)
                                val menuPopupHelper = field.get(menu)
                                if (menuPopupHelper != null) {
                                    val cls = Class.forName(menuPopupHelper.javaClass.name)
                                    val setForceIcons = cls.getMethod(
                                        "setForceShowIcon", Boolean::class.javaPrimitiveType
                                    )
                                    setForceIcons.invoke(menuPopupHelper, true)
                                }
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                menu.setOnMenuItemClickListener {

                    menu.dismiss()
                    // Edit opens MagnifierActivity with the file; delete only opens a confirmation
                    // dialog, and nothing is removed until Yes.
                    when (it.itemId) {
                        R.id.action_edit -> {
                            editImage(file)
                        }

                        R.id.action_delete -> {
                            showDeleteImageDialog()
                        }
                    }
                    return@setOnMenuItemClickListener true
                }

                menu.show()
            }
        }

        private fun editImage(file: File) {
            b.root.context.openActivity(MagnifierActivity::class.java, file)
        }

        /**
         * Uses the exit dialog layout with its icon hidden and the delete text, sized to 90% of
         * the window width.
         */
        private fun showDeleteImageDialog() {
            b.root.context?.apply {
                val alertDialog = Dialog(this)

                val bb = ExitDialogLayoutBinding.inflate(
                    LayoutInflater.from(
                        this
                    ), null, false
                )

                alertDialog.setContentView(bb.root)

                alertDialog.window?.setLayout(
                    getWindowWidth(.90f), ViewGroup.LayoutParams.WRAP_CONTENT
                )
                alertDialog.window?.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.dialog_bg_drawable, theme
                    )
                )
                bb.ivExitIcon.gone()
                bb.tvText.text = getString(R.string.delete_text)
                bb.btnYes.setOnClickListener {
                    alertDialog.dismiss()
                    // The position is read when Yes is tapped, so it points at whatever this
                    // holder is bound to at that moment.
                    val m = differ.currentList[adapterPosition]
                    m.imageFile?.also { imageFile ->
                        if (deleteImage(imageFile.path)) {
                            showToast("Image deleted!")
                            // getCurrentList returns a copy without ad rows, so the removal leaves
                            // the differ's list untouched until it is submitted.
                            val list = getCurrentList().also {
                                it.remove(m)
                            }
                            submitList(list)
                        } else
                            showToast("Something went wrong, Please try again!")
                    }
                }
                bb.btnNo.setOnClickListener {
                    alertDialog.dismiss()
                }
                alertDialog.show()
            }
        }
    }


    /**
     * Keeps the NativeAd handed back by the loader callback and passes it to the next load call
     * for this holder.
     */
    inner class ADViewHolder(private val b: ListitemAdBinding) : RecyclerView.ViewHolder(b.root) {
        var nativeAd: NativeAd? = null

        fun showAd() {
            b.cvAdContainerSmall.show()
            b.cvAdContainerSmall.apply {
                NativeAds.loadNativeAd(
                    b.root.context as ComponentActivity,
                    b.cvAdContainerSmall,
                    R.layout.layout_native_ad_small,
                    R.layout.layout_native_ad_small_shimmer,
                    c.savedFilesNative,
                    nativeAd
                ) {
                    this@ADViewHolder.nativeAd = it
                }
            }
        }
    }


    /**
     * Returns a new mutable list that excludes ad rows, for callers that edit it and submit it
     * back.
     */
    fun getCurrentList() = differ.currentList.filter {
        it.viewType != 2
    }.toMutableList()

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
    }

    /**
     * Selection mode has no flag of its own; it is derived from the map being non-empty.
     */
    fun isSelectionStarted() = selectedItems.isNotEmpty()

    fun abortSelection() {
        selectedItems.clear()
        notifyAdapter()
        selectionCallback?.invoke()
    }


    /**
     * Only file rows are rebound, so ad rows keep their loaded ads while the selection UI changes.
     */
    private fun notifyAdapter() {
        val list = differ.currentList
        for (i in list.indices)
            if (list[i].viewType != 2)
                notifyItemChanged(i)
    }

    /**
     * Runs on Default and removes from a copy of the list each model whose file was deleted.
     * Models with a null imageFile are skipped and stay in the list. One failure sets the error
     * toast, but the successful removals are still submitted on Main.
     */
    fun deleteImages(listToDelete: List<ImageModel>) {
        CoroutineScope(Dispatchers.Default).launch {
            val list = getCurrentList()
            var failed = false
            listToDelete.forEach { im ->
                im.imageFile?.also {
                    if (c.deleteImage(it.path))
                        list.remove(im)
                    else
                        failed = true
                }
            }
            withContext(Dispatchers.Main) {
                c.showToast(if (failed) "Something went wrong, Please try again!" else "Images deleted!")
                submitList(list)
            }
        }
    }

    /**
     * Same flow as deleteImages but on IO, walking the given map, whose parameter hides the
     * selectedItems field. Entries with a null file or path are kept. Submitting the result also
     * clears the live selection.
     */
    fun deleteSelectedImages(selectedItems: Map<String, ImageModel>) {
        CoroutineScope(Dispatchers.IO).launch {
            val list = getCurrentList()
            var failed = false
            selectedItems.keys.forEach {
                selectedItems[it]?.also { im ->
                    im.imageFile?.also { imageFile ->
                        imageFile.path?.let { path ->
                            if (c.deleteImage(path))
                                list.remove(im)
                            else
                                failed = true
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                c.showToast(if (failed) "Something went wrong, Please try again!" else "Images deleted!")
                submitList(list)
            }
        }
    }
}
