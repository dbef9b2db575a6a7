/*
 * Exposes saved-file loading to the UI as a StateFlow that starts at Loading; loadAllFiles fills
 * it, and each call goes back to Loading, then ends at Success or Error.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class SavedFilesViewModel @Inject constructor(private val repo: Repository) : ViewModel() {


    internal val _savedFiles = MutableStateFlow<ResponseState>(ResponseState.Loading)
    var savedFiles : StateFlow<ResponseState> = _savedFiles


    fun loadAllFiles(){
        viewModelScope.launch {
            // onStart resets to Loading so a reload shows progress; catch turns any upstream
            // exception, including one from the IO read, into Error.
            repo.getAllFiles().onStart { _savedFiles.value = ResponseState.Loading }
                .catch {
                    _savedFiles.value = ResponseState.Error(it)
                }
                .collect {
                    _savedFiles.value = ResponseState.Success(it)
                }
        }
    }

    fun checkIfNameAlreadyExists(name: String, exists: (Boolean) -> Unit){
        // Runs on the caller's thread, so the callback fires before this returns.
        return repo.checkIfNameAlreadyExists(name,exists)
    }

}
