/*
 * Fetches the SBP bank list from the network client on the IO dispatcher and converts each entry
 * to SbpBankInfo. A bank's isHintRequired flag is set when its package name is in a set that is
 * read once, lazily, from a bundled JSON resource.
 */
package com.obvator.welritec.paylibdomain.impl.sbp.interactors

import android.content.Context

import com.obvator.welritec.paylibdomain.api.entity.SbpBankInfo
import com.obvator.welritec.paylibdomain.api.sbp.interactors.BanksInteractor
import com.obvator.welritec.paylibdomain.impl.sbp.entity.KnownSbpPackages
import com.obvator.welritec.paylibpayment.api.network.bistro.BistroNetworkClient
import com.obvator.welritec.paylibplatform.api.coroutines.CoroutineDispatchers
import com.obvator.welritec.paylibutils.lib.UtilsHolder
import com.obvator.welritec.paylibutils.lib.checkResult

import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class BanksInteractorImpl(
    private val bistroClient: BistroNetworkClient,
    private val dispatchers: CoroutineDispatchers,
    private val context: Context,
    private val json: Json
) : BanksInteractor {

    /**
     * Loaded on first use and then cached; any failure while reading or parsing the resource gives
     * an empty set, so no bank is then flagged as needing a hint.
     */
    private val knownPackages: Set<String> by lazy {
        runCatching {
            val banksListString = context.resources
                .openRawResource(R.raw.sbp_known_packages)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }

            // The lock symbol in stored package names is substituted before matching
            json.decodeFromString<KnownSbpPackages>(banksListString)
                .packages
                .map { it.replace("\ud83d\udd12", UtilsHolder.performance.removePrivateChar, false) }
                .toSet()
        }.getOrDefault(emptySet())
    }

    override suspend fun getSbpBanks(): Result<List<SbpBankInfo>> = withContext(dispatchers.io) {
        // Exceptions thrown by the request become a failed Result instead of escaping, and the
        // mapping below applies only to a successful Result.
        runCatching { bistroClient.getBanksList() }
            .checkResult()
            .map { response ->
                response.banksList
                    .map {
                        // Matching is exact, so the bank's package name must equal a stored entry
                        // after the substitution above.
                        SbpBankInfo(
                            bankName = it.bankName,
                            bankLogoUrl = it.bankLogoUrl.toString(),
                            bankPackageName = it.bankPackageName,
                            bankSchema = it.bankSchema,
                            isHintRequired = knownPackages.contains(it.bankPackageName)
                        )
                    }
            }
    }
}
