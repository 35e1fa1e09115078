/*
 * Runs one of thirty fixed actions, chosen by caseIndex, on the target and payload it was built
 * with. Each branch first casts both values to the types it expects. Branch 0 swaps the shared
 * output surface for every cell of a SurfaceState. Branches 19 and 20 drive a PlayerHolder: 19
 * creates and stores the player, and 20 reads that stored player, so 20 only has an effect after
 * 19 has succeeded. Most other branches pass their pair straight to one static or instance call.
 */
package app.media4

import android.media.AudioManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.Surface
import async.ResumableContinuation
import audio.AudioHolder
import callback.PlayerCallback
import com.facebook.internal.y
import com.inmobi.media.fh_2
import com.inmobi.media.lj_2
import dispatch.HandlerDispatcher
import errors.PlayerError
import exo.ExoPlayerImpl
import listener.PlayerListener
import mediaplayer.MediaPlayerImpl
import playback.PlayerHolder
import player.Player
import yads.cq

/**
 * caseIndex selects the branch, and target and payload are held as Any. A pair built for a
 * different index therefore fails with ClassCastException only when run executes, not when the
 * runnable is constructed.
 */
class SwitchRunnable(
    val caseIndex: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val surfaceState = target as SurfaceState
                val surfaceTexture = payload as android.graphics.SurfaceTexture
                val previousTexture = surfaceState.surfaceTexture
                val previousSurface = surfaceState.surface
                // The new Surface wraps the incoming texture and is stored in the state before any
                // cell is switched, so the state and its cells name the same surface.
                val surface = Surface(surfaceTexture)
                surfaceState.surfaceTexture = surfaceTexture
                surfaceState.surface = surface
                for (cell in surfaceState.cells) {
                    cell.output.setSurface(surface)
                }
                // The old texture and surface are released only after every cell's output points
                // at the new surface, so no cell is left drawing into a released one. On the first
                // swap both are null and their release is skipped.
                previousTexture?.release()
                previousSurface?.release()
            }
            1 -> {
                val shell = target as android.content.Context
                val impl = payload as com.moloco.sdk.internal.d
                // The service is looked up by its string name and cast to a nullable AudioManager,
                // so a missing service stores null instead of throwing. The static holder is set
                // before impl.c() runs.
                AudioHolder.audioManager = shell.getSystemService("audio") as AudioManager?
                impl.c()
            }
            2 -> {
                val context = target as android.content.Context
                val factory = payload as com.inmobi.media.D1
                com.inmobi.media.D1.a(context, factory)
            }
            3 -> {
                val start = target as com.inmobi.media.Dk
                val event = payload as com.inmobi.media.gk
                com.inmobi.media.Dk.a(start, event)
            }
            4 -> {
                val start = target as com.inmobi.media.Dk
                val value = payload as String
                com.inmobi.media.Dk.a(start, value)
            }
            5 -> {
                val start = target as com.inmobi.media.Dk
                val status = payload as com.inmobi.ads.InMobiAdRequestStatus
                com.inmobi.media.Dk.a(start, status)
            }
            6 -> {
                val start = target as com.inmobi.media.Dk
                val v1 = payload as com.inmobi.media.V1
                com.inmobi.media.Dk.a(start, v1)
            }
            7 -> {
                val start = target as com.inmobi.media.Dk
                val adMetaInfo = payload as com.inmobi.ads.AdMetaInfo
                com.inmobi.media.Dk.a(start, adMetaInfo)
            }
            8 -> {
                val start = target as kotlin.collections.Map<*, *>
                val ofFile = payload as android.content.Context
                com.inmobi.media.J5.a(start, ofFile)
            }
            9 -> {
                // The cast to Int? lets a null target pass through to J5.a.
                val start = target as Int?
                val ofFile = payload as android.content.Context
                com.inmobi.media.J5.a(start, ofFile)
            }
            10 -> {
                val start = target as android.view.WindowInsets
                val ofFile = payload as android.content.Context
                com.inmobi.media.J5.b(start, ofFile)
            }
            11 -> {
                val start = target as android.content.Intent
                val ofFile = payload as android.content.Context
                com.inmobi.media.Jj.a(start, ofFile)
            }
            12 -> {
                val start = target as com.inmobi.media.W1
                val ofFile = payload as android.widget.RelativeLayout
                com.inmobi.media.W1.a(start, ofFile)
            }
            13 -> {
                val start = target as com.inmobi.media.ci_2
                val str = payload as String
                com.inmobi.media.ci_2.d(start, str)
            }
            14 -> {
                val trackProviderError = target as kotlin.jvm.functions.Function1<*, *>
                val sdkInfo = payload as com.inmobi.media.eh_2
                // This cast is unchecked, so a function that expects another parameter type fails
                // only when it is invoked, not here.
                fh_2.a(trackProviderError as (com.inmobi.media.eh_2) -> Unit, sdkInfo)
            }
            15 -> {
                val trackProviderError = target as com.inmobi.media.S2
                val controllerInfo = payload as com.inmobi.media.i3_2
                com.inmobi.media.i3_2.a(trackProviderError, controllerInfo)
            }
            16 -> {
                val trackProviderError = target as com.inmobi.media.l1_2
                val str = payload as com.inmobi.media.gk
                com.inmobi.media.l1_2.a(trackProviderError, str)
            }
            17 -> {
                val trackProviderError = target as com.inmobi.media.Cj
                val it = payload as Bitmap
                lj_2.a(trackProviderError, it)
            }
            18 -> {
                val trackProviderError = target as com.inmobi.media.I2
                val message = payload as com.inmobi.media.xc_2
                com.inmobi.media.xc_2.a(trackProviderError, message)
            }
            19 -> { // Creates the player implementation for the requested type
                val self = target as PlayerHolder
                val type = payload as String
                try {
                    val context = self.context
                    // Only the exact string "exo" selects ExoPlayerImpl, and any other value, in
                    // any casing, yields MediaPlayerImpl.
                    val player: Player = if (type == "exo") {
                        y.h("PlayerFactory", false, "Create player (ExoPlayerImpl)")
                        ExoPlayerImpl(context)
                    } else {
                        y.h("PlayerFactory", false, "Create player (MediaPlayerImpl)")
                        MediaPlayerImpl(context)
                    }
                    // The listener is attached and the callback receives the output handle before
                    // the player is stored. If either step throws, self.player keeps its previous
                    // value and the failure is reported through self.onError with code 1.
                    player.listener = PlayerListener(self)
                    (self.callback as PlayerCallback?)?.onPlayerCreated(player.outputHandle())
                    self.player = player
                } catch (e: Throwable) {
                    y.l(e)
                    // A null exception message is reported as "Unknown error".
                    self.onError(PlayerError(e.message ?: "Unknown error", 1))
                }
            }
            20 -> { // Sets the data source of the current player and prepares it
                val self = target as PlayerHolder
                val uri  = payload as Uri
                try {
                    // If case 19 has not run or did not store a player, this is null and the
                    // branch does nothing.
                    val player = self.player as Player?
                    if (player != null) {
                        // A setDataSource failure is passed to the outer handler, which reports it,
                        // and prepare() does not run. dataSource is recorded only when
                        // setDataSource returned normally.
                        player.setDataSource(uri)
                        player.dataSource = uri
                        try {
                            player.prepare()
                        } catch (e: Exception) {
                            val error = PlayerError(e.message ?: "Unknown error", 1)
                            // A prepare failure is reported through the listener's owner only
                            // while the player is not released, so errors from a player torn down
                            // during prepare are dropped, as they are when the listener or owner
                            // is null. A Throwable that is not an Exception skips this handler and
                            // reaches self.onError instead.
                            if (!player.released.get()) {
                                player.listener?.owner?.onError(error)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    y.l(e)
                    self.onError(PlayerError(e.message ?: "Unknown error", 1))
                }
            }
            21 -> {
                val trackProviderError = target as ResumableContinuation
                val it = payload as HandlerDispatcher
                // Resumes the continuation with Unit, passing the dispatcher taken from payload.
                trackProviderError.resumeUndispatched(it, Unit)
            }
            22 -> {
                val trackProviderError = target as yads.ao0
                val observer = payload as yads.do0
                trackProviderError.a(observer)
            }
            23 -> {
                val trackProviderError = target as yads.bt1
                // This local target shadows the constructor property for the rest of the branch.
                val target = payload as kotlin.collections.Map<*, *>
                yads.bt1.a(trackProviderError, target)
            }
            24 -> {
                val trackProviderError = target as yads.bt1
                val start = payload as yads.fo2
                yads.bt1.a(trackProviderError, start)
            }
            25 -> {
                val trackProviderError = target as yads.bt1
                val start = payload as Throwable
                yads.bt1.a(trackProviderError, start)
            }
            26 -> {
                val trackProviderError = target as yads.cl_2
                val str = payload as String
                trackProviderError.b(str)
            }
            27 -> {
                val trackProviderError = target as yads.cq
                val it = payload as Bitmap
                cq.a(trackProviderError, it)
            }
            28 -> {
                val trackProviderError = target as yads.dd0
                val start = payload as yads.nx0
                trackProviderError.b(start)
            }
            else -> {
                // Every caseIndex outside 0 to 28, negative ones included, lands here and must
                // carry a dj3 target and an Exception payload.
                val trackProviderError = target as yads.dj3
                val it = payload as Exception
                trackProviderError.a(it)
            }
        }
    }
}
