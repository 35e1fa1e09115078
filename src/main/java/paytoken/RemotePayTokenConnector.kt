package paytoken

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.ads2.ServiceResolver
import bind.BindCallback
import callback.ConnectCallback
import connection.ServiceConnectionImpl
import errors.ServiceNotFoundException
import errors.StoreNotInstalledException
import kotlin.jvm.internal.Ref
import packages.PackageUtils

/**
 * Object that provides a static method for binding to the RemotePayToken service.
 */
internal object RemotePayTokenConnector {

    /**
     * Binds to the RemotePayToken provider service.
     *
     * @param context The context used to find and bind the service.
     * @param callingApplicationId The calling application id passed to the service connection.
     * @param isAuthorized Authorization flag passed to the service connection.
     * @param onServiceConnected Callback to handle service connection.
     * @param onServiceDisconnected Callback to handle service disconnection.
     */
    @JvmStatic
    fun bindRemotePayTokenService(
        context: Context,
        callingApplicationId: String,
        isAuthorized: Boolean,
        onServiceConnected: ConnectCallback,
        onServiceDisconnected: ConnectCallback
    ) {
        // The store app must be installed, either the QA or the release package
        if (!PackageUtils.isAppInstalled(context, "ru.vk.store.qa") &&
            !PackageUtils.isAppInstalled(context, "ru.vk.store")
        ) {
            // Checked before any service lookup, so a missing store is reported separately from a
            // missing service.
            throw StoreNotInstalledException()
        }

        val intent = Intent("ru.vk.store.provider.RemotePayTokenProvider")

        // The lookup matches on the action alone. Flags 0 adds no further filtering.
        @SuppressLint("QueryPermissionsNeeded") val infos = context.packageManager.queryIntentServices(
            intent, 0
        )
        // Throws when no installed service answers this action.
        val targetComponent = ServiceResolver.resolveService(infos)
            ?: throw ServiceNotFoundException(1)

        // Services can only be bound with an explicit intent, hence the resolved component.
        intent.setComponent(targetComponent)

        // The callbacks need the connection, but it is created after them, so they get a holder
        // filled just below.
        val serviceConnectionRef =
            Ref.ObjectRef<ServiceConnectionImpl?>()

        val serviceConnection = ServiceConnectionImpl(
            isAuthorized,
            callingApplicationId,
            onServiceConnected = BindCallback(
                onServiceConnected,
                context,
                serviceConnectionRef,
                5
            ),
            onServiceDisconnected = BindCallback(
                onServiceDisconnected,
                context,
                serviceConnectionRef,
                6
            )
        )

        // Filled before bindService so any callback finds the connection set.
        serviceConnectionRef.element = serviceConnection

        // BIND_AUTO_CREATE starts the service if it is not running.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

}
