/*
 * Holds a loaded image's file path and compares, hashes and prints by that path alone, so
 * instances with equal paths are interchangeable.
 */
package com.appodeal.ads.nativead.downloader

class ImagePath(val imagePath: String) : ImageSource {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ImagePath) {
            return false
        }
        return imagePath == other.imagePath
    }

    override fun hashCode(): Int = imagePath.hashCode()

    override fun toString(): String = "Path(imagePath=$imagePath)"
}
