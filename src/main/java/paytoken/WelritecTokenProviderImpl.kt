package paytoken

import android.content.Context
import com.facebook.internal.y
import com.obvator.welritec.paylibpayment.api.domain.WelritecTokenProvider
import com.obvator.welritec.paylibpayment.api.domain.entity.WelritecContext
import com.obvator.welritec.paylibpayment.api.domain.entity.WelritecToken
import config.ConfigStore
import di.Injector
import requester.RemotePayTokenRequester
import tracker.SendCallback
import tracker.TokenEvents
import tracker.TokenRequest

/**
 * Implementation of WelritecTokenProvider that obtains tokens from [remoteTokenRequester]
 *
 * @property remoteTokenRequester Used to request pay tokens
 * @property context Context passed to the token request
 * @property callingApplicationId The application ID of the calling application
 */
internal class WelritecTokenProviderImpl(
    private val remoteTokenRequester: RemotePayTokenRequester,
    private val context: Context,
    private val callingApplicationId: String,
) : WelritecTokenProvider {

    /**
     * Requests a token for the specified cause; an authorization error is tracked before the request
     *
     * @param cause The reason for requesting a new token
     * @param welritecContext Context information for the token request
     * @return A WelritecToken object containing the token data
     */
    override suspend fun requestToken(cause: WelritecTokenProvider.RequestCause, welritecContext: WelritecContext?): WelritecToken {
        // Only authorization-error requests are tracked. The same flag is passed on to the remote
        // requester.
        val isAuthorizationError = cause == WelritecTokenProvider.RequestCause.AUTHORIZATION_ERROR
        if (isAuthorizationError) {
            ConfigStore.instance
            val tracker = Injector.component().tracker.value
            val event = TokenEvents.authorizationError
            val hub = tracker.hub
            val eventName = TokenEvents.authorizationErrorName
            // Event params go in after the base params, so on a duplicate key the event's value
            // wins.
            val params = buildMap {
                putAll(tracker.baseParams.value)
                putAll(event.params)
            }
            y.U(hub.send(TokenRequest(eventName, params), tracker.currentSession()), SendCallback.instance)
        }
        // Runs after the tracking send is dispatched. The flag lets the requester tell an
        // authorization-error retry from a normal request.
        val token = remoteTokenRequester.requestPayToken(
            context,
            isAuthorizationError,
            callingApplicationId
        )
        return WelritecToken(token)
    }
}
