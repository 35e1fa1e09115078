package paytoken

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.ads2.ServiceResolver
import bind.BindCallback
import callback.ConnectCallback
import com.appodeal.ads.utils.reflection.a_2
import connection.ServiceConnectionImpl
import errors.ServiceNotFoundException
import errors.StoreNotInstalledException
import kotlin.jvm.internal.Ref
import packages.PackageUtils

/**
 * Object that provides a static method for binding to the PayInfo service.
 */
internal object PayInfoProviderConnector  {

    /**
     * Binds to the PayInfo provider service.
     *
     * @param context The context used to find and bind the service.
     * @param callingApplicationId The calling application id passed to the service connection.
     * @param isAuthorized Authorization flag passed to the service connection.
     * @param onServiceConnected Callback to handle service connection.
     * @param onServiceDisconnected Callback to handle service disconnection.
     */
    @JvmStatic
    fun bindPayInfoService(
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
            // Thrown before any service lookup, so callers can tell a missing store from a missing
            // service.
            throw StoreNotInstalledException()
        }

        val intent = Intent("ru.vk.store.provider.PayInfoProvider")

        // The lookup matches on the action only. Flags 0 adds no extra filtering.
        @SuppressLint("QueryPermissionsNeeded") val infos = context.packageManager.queryIntentServices(
            intent, 0
        )
        // If no installed service matches, this throws instead of attempting an unresolved bind.
        val targetComponent = ServiceResolver.resolveService(infos)
            ?: throw ServiceNotFoundException(1)

        // bindService requires an explicit intent for services, so the resolved component is set
        // here.
        intent.setComponent(targetComponent)

        // The callbacks are built before the connection exists, so they share a holder that is
        // filled right after construction.
        val serviceConnectionRef =
            Ref.ObjectRef<ServiceConnectionImpl?>()
        val serviceConnection = ServiceConnectionImpl(
            isAuthorized,
            callingApplicationId,
            a_2(),
            onServiceConnected = BindCallback(
                onServiceConnected,
                context,
                serviceConnectionRef,
                3
            ),
            onServiceDisconnected = BindCallback(
                onServiceDisconnected,
                context,
                serviceConnectionRef,
                4
            )
        )

        // Must be set before bindService, so the callbacks never see an empty holder.
        serviceConnectionRef.element = serviceConnection

        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

}
