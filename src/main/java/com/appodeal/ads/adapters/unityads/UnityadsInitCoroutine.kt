/*
 * Initializes the Unity Ads SDK and reports the result to the mediation listener. After the name
 * check, restricted-data metadata is applied. An already-initialized network then finishes at
 * once; otherwise initialization metadata and impression subscription are set up before
 * UnityAds.initialize, whose callback maps success or failure onto the listener.
 */
package com.appodeal.ads.adapters.unityads

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.AdNetworkMediationParams
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds

class UnityadsInitCoroutine(
    private val network: UnityadsNetwork,
    private val provider: ContextProvider,
    private val listener: AdNetworkInitializationListener,
    private val params: AdNetworkMediationParams,
    private val adNetworkData: UnityadsInitParams
) {

    suspend fun initialize() {
        val networkName = adNetworkData.networkName
        // An empty name fails as an incorrect ad unit because this value is what
        // UnityAds.initialize receives as its game ID.
        if (networkName.isEmpty()) {
            listener.onInitializationFailed(LoadingError.IncorrectAdunit)
        } else {
            val context = provider.applicationContext
            val gameId = adNetworkData.gameId
            val restrictedData = params.restrictedData
            // Runs on Dispatchers.IO inside the metadata holder
            network.unityMetaData.applyRestrictedData(restrictedData, context, gameId)
            // Restricted data is applied before this check, so it reaches the SDK on every call,
            // even when initialization is skipped.
            if (network.isInitialized) {
                listener.onInitializationFinished()
            } else {
                network.unityMetaData.applyInitializationMetaData(context)
                network.subscribeOnImpressionEvents(context)
                UnityAds.initialize(
                    provider.applicationContext,
                    networkName,
                    params.isTestMode,
                    object : IUnityAdsInitializationListener {
                        override fun onInitializationComplete() {
                            listener.onInitializationFinished()
                        }

                        override fun onInitializationFailed(
                            error: UnityAds.UnityAdsInitializationError?,
                            message: String?
                        ) {
                            // The SDK's error type and message are discarded, so every failure is
                            // reported as InternalError.
                            listener.onInitializationFailed(LoadingError.InternalError)
                        }
                    }
                )
            }
        }
    }
}
