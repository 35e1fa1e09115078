package com.appodeal.ads.adapters.unityads

import android.content.Context

class UnityadsMetaDataCoroutine(
    private val network: UnityadsNetwork,
    private val context: Context
) {

    /**
     * Applies metadata only; it neither checks nor triggers SDK initialization.
     */
    suspend fun run() {
        // Runs on Dispatchers.IO inside the metadata holder
        network.unityMetaData.applyMetaData(context)
    }
}
