/*
 * Implements the card network calls: listing saved cards, adding a card and deleting one by id.
 * Each public method logs its name, asks requestFactory for the URL and passes networkDataSource a
 * callback that turns the returned RequestData into the typed response. Every callback follows the
 * same path: ResponseDecoder decodes the body into a JSON model, the result is cast to
 * NetworkResponse, and toResponse converts it, with RequestMeta taken from the same RequestData.
 * Adding a card also builds a JSON request body whose shape depends on the WayToAddCard variant.
 */
package com.obvator.welritec.paylibpayment.impl.domain.network.cards

import com.obvator.welritec.payliblogging.api.logging.WelritecLogger
import com.obvator.welritec.payliblogging.api.logging.WelritecLoggerFactory
import com.obvator.welritec.paylibpayment.api.domain.entity.WayToAddCard
import com.obvator.welritec.paylibpayment.api.network.cards.CardsNetworkClient
import com.obvator.welritec.paylibpayment.api.network.response.RequestMeta
import com.obvator.welritec.paylibpayment.api.network.response.cards.AddCardResponse
import com.obvator.welritec.paylibpayment.api.network.response.cards.CardsResponse
import com.obvator.welritec.paylibpayment.api.network.response.cards.DeleteCardResponse
import com.obvator.welritec.paylibpayment.impl.domain.InfoMapper
import com.obvator.welritec.paylibpayment.impl.domain.info.WelritecInfo
import com.obvator.welritec.paylibpayment.impl.domain.network.applications.RequestMetaFactory
import com.obvator.welritec.paylibpayment.impl.domain.network.applications.ResponseDecoder
import com.obvator.welritec.paylibpayment.impl.domain.network.data.NetworkDataSource
import com.obvator.welritec.paylibpayment.impl.domain.network.data.RequestData
import com.obvator.welritec.paylibpayment.impl.domain.network.json.WelritecJson
import com.obvator.welritec.paylibpayment.impl.domain.network.model.RequestModelMapper
import com.obvator.welritec.paylibpayment.impl.domain.network.request.cards.AddCardBySbolpayRequestJson
import com.obvator.welritec.paylibpayment.impl.domain.network.request.cards.AddCardByWebRequestJson
import com.obvator.welritec.paylibpayment.impl.domain.network.response.NetworkResponse
import com.obvator.welritec.paylibpayment.impl.domain.network.response.cards.AddCardJson
import com.obvator.welritec.paylibpayment.impl.domain.network.response.cards.DeleteCardJson
import com.obvator.welritec.paylibpayment.impl.domain.network.response.cards.GetCardsJson
import kotlin.jvm.internal.Reflection

class CardsNetworkClientImpl(
    private val requestFactory: CardsRequestFactory,
    private val networkDataSource: NetworkDataSource,
    private val infoProvider: WelritecInfo,
    private val json: WelritecJson,
    loggerFactory: WelritecLoggerFactory,
) : CardsNetworkClient {
    /**
     * Created once per instance with a fixed tag, so every message from this client shares that
     * tag.
     */
    private val logger: WelritecLogger = loggerFactory.get("CardsNetworkClientImpl")

    /**
     * Sends no request body; the list endpoint is the same cardsUrl that addCard posts to, and
     * only the HTTP method differs.
     */
    override suspend fun getCards(): CardsResponse {
        logger.d { "getCards" }
        return networkDataSource.get(
            requestFactory.cardsUrl(),
            WelritecContextProvider.get(),
            { data ->
                requestCards(data)
            },
        )
    }

    /**
     * The token goes into the body as deviceHash and may be null. Because the when is used as a
     * value, it must cover every WayToAddCard case, so a new variant will not compile until it
     * gets a branch here.
     */
    override suspend fun addCard(token: String?, wayToAddCard: WayToAddCard): AddCardResponse {
        logger.d { "addCard" }
        return networkDataSource.post(
            requestFactory.cardsUrl(),
            WelritecContextProvider.get(),
            when (wayToAddCard) {
                is WayToAddCard.Sbolpay -> {
                    // The Sbolpay variant carries only a return deeplink, unlike the Web variant's
                    // two URLs.
                    val request = AddCardBySbolpayRequestJson(
                        params = getRequestParams(),
                        deviceHash = token,
                        returnDeeplink = wayToAddCard.returnDeeplink
                    )
                    json.encodeToString(
                        com.facebook.appevents.g.u(
                            json.serializersModule,
                            Reflection.typeOf(AddCardBySbolpayRequestJson::class.java),
                        ),
                        request,
                    )
                }

                is WayToAddCard.Web -> {
                    // The Web variant sends both returnUrl and failUrl taken from the chosen way.
                    val request = AddCardByWebRequestJson(
                        params = getRequestParams(),
                        deviceHash = token,
                        returnUrl = wayToAddCard.returnUrl,
                        failUrl = wayToAddCard.failUrl
                    )
                    json.encodeToString(
                        com.facebook.appevents.g.u(
                            json.serializersModule,
                            Reflection.typeOf(AddCardByWebRequestJson::class.java),
                        ),
                        request,
                    )
                }
            },
        ) { data ->
            requestAddCard(data)
        }
    }

    /**
     * The id selects the URL through cardUrl rather than going in a body, so the null argument
     * stands for the empty body.
     */
    override suspend fun deleteCard(cardId: String): DeleteCardResponse {
        logger.d { "deleteCard cardId: $cardId" }
        return networkDataSource.delete(
            requestFactory.cardUrl(cardId),
            WelritecContextProvider.get(),
            null,
        ) { data ->
            requestDeleteCard(data)
        }
    }

    /**
     * Decoding throws if the body does not match GetCardsJson. The final cast throws
     * ClassCastException if toResponse gives anything other than CardsResponse, so the model and
     * response types must stay paired.
     */
    private fun requestCards(data: RequestData): CardsResponse {
        val response = ResponseDecoder.decode(
            GetCardsJson::class.java,
            json.serializersModule,
            json,
            data.body,
        ) as NetworkResponse<*>

        // The meta is extracted from the same RequestData as the body, so it describes this exact
        // exchange.
        return response.toResponse(
            RequestMeta(RequestMetaFactory.extract(data)),
        ) as CardsResponse
    }

    /**
     * Same decode-then-convert path as requestCards, paired with AddCardJson and AddCardResponse.
     */
    private fun requestAddCard(data: RequestData): AddCardResponse {
        val response = ResponseDecoder.decode(
            AddCardJson::class.java,
            json.serializersModule,
            json,
            data.body,
        ) as NetworkResponse<*>

        return response.toResponse(
            RequestMeta(RequestMetaFactory.extract(data)),
        ) as AddCardResponse
    }

    /**
     * Same path again; DeleteCardJson must convert to DeleteCardResponse or the cast fails.
     */
    private fun requestDeleteCard(data: RequestData): DeleteCardResponse {
        val response = ResponseDecoder.decode(
            DeleteCardJson::class.java,
            json.serializersModule,
            json,
            data.body,
        ) as NetworkResponse<*>

        return response.toResponse(
            RequestMeta(RequestMetaFactory.extract(data)),
        ) as DeleteCardResponse
    }

    /**
     * Rebuilt on every addCard call, so the params reflect infoProvider's state at the moment of
     * the request, never a cached copy.
     */
    private fun getRequestParams(): Map<String, Any?> =
        RequestModelMapper.toMap(
            InfoMapper.map(infoProvider),
        )
}
