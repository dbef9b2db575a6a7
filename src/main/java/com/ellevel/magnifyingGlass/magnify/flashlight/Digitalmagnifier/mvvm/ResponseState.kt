/*
 * Holds the load states: Loading before data, Success with the list, Error with the thrown cause.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.mvvm

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models.ImageModel

sealed class ResponseState {
    object Loading : ResponseState()
    class Success(val filesList: List<ImageModel>) : ResponseState()

    class Error(val error: Throwable) : ResponseState()
}
