/*
 * Supplies the saved-file list from getStorageFiles: getAllFiles wraps it in a one-shot flow run
 * on the IO dispatcher, while the name check reads it directly on the calling thread.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm

import android.content.Context
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models.ImageModel
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getFileNameWithoutExtension
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.getStorageFiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class Repository(private val c: Context) {

    fun getAllFiles(): Flow<List<ImageModel>> {
        return  flow {
            emit(c.getStorageFiles())
        }.flowOn(Dispatchers.IO)
    }

    fun checkIfNameAlreadyExists(name: String, exists: (Boolean) -> Unit) {
        val files = c.getStorageFiles()

            // Both names pass through getFileNameWithoutExtension before comparing; an empty list
            // gives false, and exists is called once, synchronously.
            val isExist = files.any {
                val imgName = it.imageFile?.name
                imgName?.let { getFileNameWithoutExtension(it) } == getFileNameWithoutExtension(name)
            }

            exists(isExist)

    }
}
