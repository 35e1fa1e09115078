/*
 * Holds a native ad's prepared assets, grouped by kind into integer-keyed maps, plus a list of the
 * assets that failed.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import androidx.room.h
import java.util.ArrayList
import java.util.LinkedHashMap

data class PreparedNativeAssets(
    val data: LinkedHashMap<Int, AssetValue>,
    val images: LinkedHashMap<Int, Image>,
    val titles: LinkedHashMap<Int, Title>,
    val videos: LinkedHashMap<Int, Video>,
    val failedAssets: ArrayList<Asset>
) {
    init {
        // The lazy value is created but never read.
        lazy(h(this, 29))
    }

    fun getDataValue(dataTypeId: Int): String? {
        // Returns null when no data asset is stored under dataTypeId.
        return data[dataTypeId]?.value
    }
}
