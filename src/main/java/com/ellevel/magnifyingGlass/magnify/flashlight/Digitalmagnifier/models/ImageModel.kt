/*
 * Pairs an optional ImageFile with a view type integer that defaults to 0.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models

data class ImageModel(var viewType: Int=0, var imageFile: ImageFile?=null)
