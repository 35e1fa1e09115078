/*
 * Builds the state of the saved-cards screen and routes the user's actions on it. The cards,
 * invoice and selected-card streams are chained into one collector that rewrites the cards list,
 * invoice, flags and title together. A second collector turns SbolPay widget events into either a
 * cleared selection or an error screen. The widget is started at the end of init and released in
 * onCleared, so its lifetime matches the ViewModel's. User actions (add card, select card, open
 * invoice details, finish payment) only push routes or update the holders, and the streams then
 * refresh the state.
 */
package com.obvator.welritec.paylibnative.ui.screens.cards

import androidx.lifecycle.viewModelScope
import com.obvator.welritec.paylibdomain.api.cards.CardsHolder
import com.obvator.welritec.paylibdomain.api.invoice.InvoiceHolder
import com.obvator.welritec.paylibnative.ui.R
import com.obvator.welritec.paylibnative.ui.analytics.WelritecAnalyticsContext
import com.obvator.welritec.paylibnative.ui.analytics.logAddCard
import com.obvator.welritec.paylibnative.ui.analytics.logAddCardWithProfile
import com.obvator.welritec.paylibnative.ui.analytics.logCardsScreen
import com.obvator.welritec.paylibnative.ui.common.ErrorKind
import com.obvator.welritec.paylibnative.ui.common.viewmodel.BaseViewModel
import com.obvator.welritec.paylibnative.ui.config.CalraTec
import com.obvator.welritec.paylibnative.ui.domain.CardSelection
import com.obvator.welritec.paylibnative.ui.domain.ErrorEvent
import com.obvator.welritec.paylibnative.ui.domain.savecardscreen.SaveCardScreenProvider
import com.obvator.welritec.paylibnative.ui.domain.savecardscreen.SaveCardScreenState
import com.obvator.welritec.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.welritec.paylibnative.ui.routing.ErrorAction
import com.obvator.welritec.paylibnative.ui.routing.InternalWelritecRouter
import com.obvator.welritec.paylibnative.ui.routing.RouterScreen
import com.obvator.welritec.paylibnative.ui.routing.ScreenRoute
import com.obvator.welritec.paylibnative.ui.screens.cards.viewobjects.CardItemViewObject
import com.obvator.welritec.paylibnative.ui.screens.cards.viewobjects.toCardItemViewObjects
import com.obvator.welritec.paylibnative.ui.screens.paymenterror.PaymentErrorScreen
import com.obvator.welritec.paylibnative.ui.screens.webpayment.viewobjects.WebPaymentViewObject
import com.obvator.welritec.paylibnative.ui.utils.ext.toCardViewObject
import com.obvator.welritec.paylibnative.ui.utils.ext.toErrorMessage
import com.obvator.welritec.paylibnative.ui.utils.ext.toErrorPresentation
import com.obvator.welritec.paylibnative.ui.utils.ext.toInvoiceViewObject
import com.obvator.welritec.paylibnative.ui.widgets.card.viewobjects.CardSelectionTracker
import com.obvator.welritec.paylibnative.ui.widgets.card.viewobjects.CardViewObject
import com.obvator.welritec.paylibnative.ui.widgets.paymentways.PaymentWayId
import com.obvator.welritec.paylibnative.ui.widgets.paymentways.PaymentWaysSelector
import com.obvator.welritec.paylibnative.ui.widgets.sbolpay.SbolPayEvent
import com.obvator.welritec.paylibnative.ui.widgets.sbolpay.SbolPayWidget
import com.obvator.welritec.paylibpayment.api.domain.entity.PaymentWay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class CardsViewModel(
    private val finishCodeReceiver: FinishCodeReceiver,
    private val invoiceHolder: InvoiceHolder,
    private val router: InternalWelritecRouter,
    private val sbolPayWidget: SbolPayWidget,
    private val config: CalraTec,
    private val cardSelectionTracker: CardSelectionTracker,
    private val analytics: WelritecAnalyticsContext,
    private val paymentWaysSelector: PaymentWaysSelector,
    private val cardsHolder: CardsHolder,
    private val saveCardScreenProvider: SaveCardScreenProvider,
) : BaseViewModel() {
    init {
        // flatMapLatest switches to the inner flow for the latest outer value,
        // so a later cards emission cancels the invoice flow for the previous list.
        // The state is not updated until a selected card exists, because of filterNotNull.
        launchCollect(
            cardsHolder.getCards()
                .map { cards -> cards.map { it.toCardViewObject() } }
                .flatMapLatest { cards ->
                    invoiceHolder.getInvoice().map { invoice -> cards to invoice }
                }
                .flatMapLatest { (cards, invoice) ->
                    cardsHolder.getSelectedCard().filterNotNull()
                        .map { selectedCard -> Triple(cards, invoice, selectedCard) }
                }
                .map { (cards, invoice, selectedCard) ->
                    cards.toCardItemViewObjects(selectedCard.id) to invoice
                }
        ) { (cards, invoice) ->
            updateState {
                // isNewCardAvailable is true when any payment way on the invoice has type NEW. For
                // example, ways [CARD, NEW] give true, while [CARD] or an empty list give false.
                copy(
                    cards = cards,
                    isNewCardAvailable = invoice.paymentWays.any {
                        it.type == PaymentWay.Type.NEW
                    },
                    invoice = invoice.toInvoiceViewObject(false),
                    isButtonEnabled = !config.isWelritecPayButtonDisabled(),
                    isSandbox = config.isSandbox,
                    titleRes = if (config.isWelritecAddCardFlowWithProfileEnabled) {
                        // The title depends only on the add-card-with-profile flag, so the same
                        // flag chooses both this title and the branch taken in addCard.
                        R.string.welritec_native_title_add_card
                    } else {
                        R.string.welritec_native_title_cards
                    }
                )
            }
        }
        // Both error event types end in the same error screen. Only SbolPayCompleted changes this
        // screen's own state.
        launchCollect(sbolPayWidget.events()) { event ->
            when (event) {
                is SbolPayEvent.SbolPayCompleted -> {
                    // Only cardSelection is cleared here. The cards list, invoice and flags keep
                    // their last values.
                    resetState()
                }

                is SbolPayEvent.SbolPayEventError -> {
                    showError(event.error)
                }

                is ErrorEvent -> {
                    showError(event.error)
                }
            }
        }

        // The widget is started after both collectors are launched. It is released in onCleared.
        sbolPayWidget.init()
        analytics.logCardsScreen()
    }

    /**
     * Puts cardSelection back to CardSelection.Empty, the same value createInitialState uses.
     */
    private fun resetState() {
        updateState {
            copy(
                cardSelection = CardSelection.Empty
            )
        }
    }

    /**
     * Pushes the error screen with CARDS as the screen its action refers to. The message and the
     * presentation both come from the same throwable, and the kind is always UNHANDLED_FORM_ERROR.
     */
    fun showError(error: Throwable) {
        val errorPresentation = error.toErrorPresentation()
        router.push(
            PaymentErrorScreen(
                errorMessage = error.toErrorMessage(),
                errorAction = ErrorAction(RouterScreen.CARDS, errorPresentation),
                errorKind = ErrorKind.UNHANDLED_FORM_ERROR
            )
        )
    }

    /**
     * The receiver is notified before the router finishes the payment flow.
     */
    fun completePayment() {
        finishCodeReceiver.notifyPaymentComplete()
        router.finishPayment()
    }

    /**
     * Shown until the first combined emission in init. After that, isButtonEnabled, isSandbox and
     * titleRes come from config, and cards and invoice come from the holders.
     */
    override fun createInitialState(): CardsScreenState =
        CardsScreenState(
            cards = emptyList(),
            isNewCardAvailable = false,
            cardSelection = CardSelection.Empty,
            invoice = null,
            isButtonEnabled = true,
            isSandbox = false,
            titleRes = R.string.welritec_native_title_cards
        )

    fun openInvoiceDetails() {
        router.pushInvoiceDetailsScreen()
    }

    /**
     * WEBPAY is selected in both branches before any navigation.
     */
    fun addCard() {
        paymentWaysSelector.select(PaymentWayId.PaymentWayOption.WEBPAY)
        val isProfileFlowWithProfile = config.isWelritecAddCardFlowWithProfileEnabled
        if (isProfileFlowWithProfile) {
            analytics.logAddCardWithProfile()
            router.openAddCardWithProfile()
        } else {
            analytics.logAddCard()
            // The invoice is read in a coroutine because first() suspends until the holder emits
            // one.
            viewModelScope.launch {
                val invoice = invoiceHolder.getInvoice().first()

                // The save-card screen is pushed only when all three conditions hold. For example,
                // with the flag on, a non-subscription invoice and SHOW_SCREEN, SAVE_CARD is
                // pushed. If the invoice is a subscription, the web payment route is pushed
                // instead, with saving turned off.
                val needProfileFlow =
                    config.isWelritecUseSaveCardFlowEnabled
                            && !invoice.isSubscription
                            && saveCardScreenProvider.getState() == SaveCardScreenState.SHOW_SCREEN

                if (needProfileFlow) {
                    router.push(ScreenRoute.SAVE_CARD)
                } else {
                    router.push(
                        WebPaymentViewObject(
                            isSaveCard = false,
                            isStartPaymentAfterAdd = false,
                            selectedPaymentWayId = null,
                            isSandbox = false,
                        )
                    )
                }
            }
        }
    }

    /**
     * Delegates to the widget. Its result comes back through the events collected in init.
     */
    fun retry() {
        sbolPayWidget.retry()
    }

    /**
     * The widget is released before the base class clears the ViewModel.
     */
    override fun onCleared() {
        sbolPayWidget.release()
        super.onCleared()
    }

    /**
     * Selects a card, then opens the invoice details. It suspends until some card is selected,
     * because it needs the previous id to compare with.
     */
    fun selectCard(card: CardViewObject) {
        viewModelScope.launch {
            // The previous id must be read before selectCard below, or it would already equal
            // card.id.
            val alreadySelectedCardId = cardsHolder.getSelectedCard().filterNotNull().first().id
            val isCardChanged = alreadySelectedCardId != card.id
            cardsHolder.selectCard(card.id)
            // The list is marked here directly instead of waiting for the holder's streams to emit
            // again.
            updateState {
                copy(
                    cards = cards.markSelectedCards(card),
                )
            }

            // The tracker is reset only when the id really changes. Tapping the already selected
            // card keeps its tracking.
            if (isCardChanged) {
                cardSelectionTracker.reset()
            }

            router.pushInvoiceDetailsScreen()
        }
    }

    /**
     * Matches by equality of the whole CardViewObject, not by id. For cards [A, B, C] with B
     * chosen, only B gets isSelected = true. If no item equals the chosen card, all three get
     * false.
     */
    private fun List<CardItemViewObject>.markSelectedCards(selectedCard: CardViewObject) =
        asSequence()
            .map { it.copy(isSelected = it.card == selectedCard) }
            .toList()
}
