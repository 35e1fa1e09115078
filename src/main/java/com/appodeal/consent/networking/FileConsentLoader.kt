/*
 * Loads consent information for an update request and returns it as a Result. It builds a
 * ByteSource from a context, the parameters and the cache, prepares a path for an HTML form file,
 * and sends both in a FileRequest through y.d. The CMP type in the response then chooses the
 * result: UMP data loaded through reflection, or a non-UMP status. Any exception thrown along the
 * way becomes a failed Result instead of propagating.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.utils.reflection.UmpReflectionHelper
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.NonUmpConsentInformation
import com.appodeal.consent.UmpConsentInformation
import com.appodeal.consent.cache.ConsentCache
import com.facebook.appevents.j_2
import com.facebook.internal.y
import com.moloco.sdk.internal.publisher.f0_2
import java.io.File
import app.listener.ByteSource

internal class FileConsentLoader {

    suspend fun loadInformation(
        parameters: ConsentUpdateRequestParameters,
        cache: ConsentCache,
    ): Result<ConsentInformation> {
        return runCatching {
            val context = f0_2.d(parameters)
            val bytesToSend = ByteSource(
                context = context,
                parameters = parameters,
                cache = cache,
            )
            // The directory is created before the form path inside it is handed on; mkdirs simply
            // returns false when the directory already exists.
            context.cacheDir.resolve("stack_consent_dir").mkdirs()
            val fileStorageLocation = context.cacheDir.resolve("stack_consent_dir")
            val formPath = File(fileStorageLocation, "form.html").absolutePath
            val response = y.d(FileRequest(source = bytesToSend, formFilePath = formPath))
            // getOrThrow rethrows a failed response inside runCatching, so request failures and
            // local exceptions both end as the same failed Result.
            response.map { fileInformation ->
                j_2.f("[FileLoader] - Response: $fileInformation", null)
                when (fileInformation.cmpType) {
                    CmpType.Ump -> {
                        j_2.f("[FileLoader] - UMP.", null)
                        // For UMP, only the type comes from the response, and the information
                        // itself is loaded from the parameters.
                        val umpConsentInformation = UmpReflectionHelper().load(parameters)
                        UmpConsentInformation(umpConsentInformation)
                    }
                    CmpType.None -> {
                        j_2.f("[FileLoader] - None. Status ${fileInformation.status}, Consent Form file: $formPath", null)
                        NonUmpConsentInformation(fileInformation.status)
                    }
                }
            }.getOrThrow()
        }
    }
}
