/*
 * Mutable record of one image: identifier, name, path, date and size.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.models

data class ImageFile(
    var id: String,
    var name: String,
    var path: String,
    var date: Long,
    var size: Long
)
