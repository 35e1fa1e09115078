/*
 * Packs many small deferred actions into one Function0 whose invoke picks a branch by caseId and
 * casts the stored input to the type that branch expects. Callers build it with the two-argument
 * constructor and a matching pair, or through the typed constructors that fix case 0 or 1; a
 * mismatched pair fails with ClassCastException only when invoke runs. Branches range from log
 * text and decoding to reading the app version, posting JSON over HTTPS, and listing classpath
 * roots. The largest, case 19, parses the zip central directory of each manifest-bearing jar into
 * an ArchiveStorage.
 */
package app.ads2

import adapters.ItemList
import adconfig.AdConfig
import adevents.LoadEvent
import android.content.Context
import android.os.Build
import androidx.activity.i_2
import archive.CentralDirectoryInfo
import closebutton.CloseButtonView
import contexts.ContextUnwrapper
import displayerrors.DisplayError
import eventlog.MetricsEvent
import feed.FeedState
import initstate.InitState
import io.bidmachine.ads.networks.amazon.b_2
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.net.URL
import java.nio.charset.Charset
import java.security.cert.X509Certificate
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import loaderrors.LoadErrorCode
import metrics.AppVersion
import metrics.MetricsDbHelper
import metrics.MetricsModule
import metrics.MetricsRow
import metrics.UrlHostnameVerifier
import org.bidon.chartboost.impl.g
import org.bidon.yandex.impl.k_2
import org.json.JSONObject
import paths.PathUtils
import payments.PaymentTokenRequest
import resources.ArchiveEntry
import resources.ArchiveFormat
import resources.EntryFilter
import resources.ResourceRoots
import responses.RawResponse
import screens.Screen
import screens.ScreenController
import sessions.SessionTracker
import tasks.ScheduledTask
import tls.TlsSession
import vfs.ArchiveStorage
import vfs.ByteReader
import views.ViewProvider
import widgets.AdWidget
import kotlin.text.Charsets

public class DispatchLambda2 : Function0<Any?> {
  /**
   * Selects the branch in invoke; any value with no matching case falls to the close-button
   * branch.
   */
  public val caseId: Int

  /**
   * Untyped payload that each branch casts to its own expected type, so it must agree with caseId.
   */
  public val input: Any

  /**
   * The bridge argument is not stored; only the message is kept, under case 1.
   */
  public constructor(bridge: WebViewBridge, message: JSONObject) : this(message, 1)

  public constructor(input: Any, caseId: Int) : super() {
    this.caseId = caseId
    this.input = input
  }

  /**
   * The config argument is not stored; only the adapter is kept, under case 0.
   */
  public constructor(adapter: g, config: AdConfig) : this(adapter, 0)

  /**
   * Returns the branch result: Unit for side-effect branches, otherwise a String, list, database,
   * version, response or root list.
   */
  public override fun invoke(): Any? {
    return when (this.caseId) {
      0 -> {
        val adapter: g = this.input as g
        // Passes a fresh LoadEvent and a value built from SESSION_NOT_STARTED and 10 to the
        // adapter's f.
        adapter.f(LoadEvent(), b_2(LoadErrorCode.SESSION_NOT_STARTED, 10))
        Unit
      }
      1 -> {
        val message: JSONObject = this.input as JSONObject
        // Formatting failures are logged at error level instead of escaping invoke, so case 1
        // always yields Unit.
        try {
          Logger.debug("Debug message: " + WebViewBridge.formatMessage(message, "JS->Native Debug message: "), null)
        } catch (e: Exception) {
          Logger.log(LogLevel.ERROR, "Exception occurred while parsing the message for webview debug track event", e)
        }
        Unit
      }
      2 -> {
        val provider: LazySetProvider = this.input as LazySetProvider
        provider.factory.invoke()
      }
      3 -> {
        val body: ResponseBody = this.input as ResponseBody
        val bytes = body.bytes
        if (bytes != null) {
          // A null charset falls back to UTF-8; null bytes make the whole branch return null.
          val charsetName = body.charset ?: Charsets.UTF_8.name()
          try {
            String(bytes, Charset.forName(charsetName))
          } catch (e: Exception) {
            String(bytes, Charsets.UTF_8)
          }
        } else {
          null
        }
      }
      4 -> {
        Logger.warn("Cannot display on host because view was not created!", null)
        (this.input as DisplayHost).onDisplayError(DisplayError.ERROR_CREATING_VIEW)
        Unit
      }
      5 -> {
        val state: FeedState = this.input as FeedState
        ItemList(state.items)
      }
      6 -> {
        val session: TlsSession = this.input as TlsSession
        // Each certificate is cast, so a non-X509 entry throws ClassCastException.
        session.certificates.value().map { it as X509Certificate }
      }
      7 -> {
        val module: MetricsModule = this.input as MetricsModule
        val writableDatabase = (module.dependency as MetricsDbHelper).writableDatabase
        // Write-ahead logging is switched on before the database is handed out, so every caller
        // gets it already enabled.
        writableDatabase.enableWriteAheadLogging()
        writableDatabase
      }
      8 -> {
        val row: MetricsRow = this.input as MetricsRow
        "Create row in storage " + "MetricsEventUuid(value=" + row.uuid + ")"
      }
      9 -> {
        val event: MetricsEvent = this.input as MetricsEvent
        "Insert new event with name: " + event.name
      }
      10 -> {
        val context: Context = (this.input as MetricsModule).dependency as Context
        runCatching {
          val packageManager = context.packageManager
          val packageName = context.packageName
          // API 33 and later take the flags from i_2.c(); older levels pass 0.
          val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, i_2.c())
          } else {
            packageManager.getPackageInfo(packageName, 0)
          }
          // A null versionName makes requireNotNull throw, which runCatching turns into a null
          // result rather than an exception.
          AppVersion(requireNotNull(packageInfo.versionName))
        }.getOrNull()
      }
      11 -> {
        val task: ScheduledTask = this.input as ScheduledTask
        (task.module as MetricsModule).initialize()
        Unit
      }
      12 -> {
        val error: Throwable = this.input as Throwable
        "Http request was failed with: " + error
      }
      13 -> {
        val context: Context = (this.input as k_2).c_3 as Context
        runCatching {
          val packageManager = context.packageManager
          val packageName = context.packageName
          val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, i_2.c())
          } else {
            packageManager.getPackageInfo(packageName, 0)
          }
          // Unlike case 10, a null versionName is returned as is, not turned into a failure.
          packageInfo.versionName
        }.getOrNull()
      }
      14 -> {
        val tracker: SessionTracker = this.input as SessionTracker
        tracker.stop()
        Unit
      }
      15 -> {
        val request: PaymentTokenRequest = this.input as PaymentTokenRequest
        var connection: HttpsURLConnection? = null
        try {
          val url = URL("https://api.rustore.ru/payment-token-management/public/v2/smartpay/no_rustore_user/product/token")
          val opened = url.openConnection() as HttpsURLConnection
          // Host name checks on this connection go through UrlHostnameVerifier built from the
          // request URL.
          opened.hostnameVerifier = UrlHostnameVerifier(url, 1)
          opened.requestMethod = "POST"
          opened.setRequestProperty("Device-Id", request.settings.deviceIdProvider.deviceId())
          opened.setRequestProperty("Content-Type", "application/json")
          // Connect and read each give up after 20000 ms, that is 20 seconds.
          opened.connectTimeout = 20000
          opened.readTimeout = 20000
          opened.doOutput = true
          // use closes the output stream after the body is written, so the request is complete
          // before the status is read.
          opened.outputStream.use { output ->
            output.write(PaymentTokenRequest.buildBody(request).toByteArray(Charsets.UTF_8))
            output.flush()
          }
          // the connection is only disconnected once the request body has been sent
          connection = opened
          val responseUrl = opened.url
          val responseCode = opened.responseCode
          // For an error status getInputStream throws IOException, which leaves invoke after the
          // finally block disconnects.
          val responseText = InputStreamReader(opened.inputStream).use { it.readText() }
          RawResponse(responseUrl, responseCode, responseText)
        } finally {
          connection?.disconnect()
        }
      }
      16 -> {
        val provider: ViewProvider = this.input as ViewProvider
        provider.factory.invoke()
      }
      17 -> {
        val widget: AdWidget = this.input as AdWidget
        val context: Context = widget.context
        InitState.resolve(ContextUnwrapper.unwrap(context))
      }
      18 -> {
        val screen: Screen = this.input as Screen
        ScreenController(screen, screen.state)
      }
      19 -> {
        val roots: ResourceRoots = this.input as ResourceRoots
        val classLoader = roots.classLoader
        val storage = roots.storage
        // Only file: URLs become roots, each paired with the shared storage; other protocols are
        // dropped.
        val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
          if (url.protocol != "file") {
            null
          } else {
            storage to PathUtils.toPath(File(url.toURI()))
          }
        }
        val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
          val location = url.toString()
          // Only manifests inside local jars are kept; anything without a "!" separator is
          // skipped.
          if (!location.startsWith("jar:file:")) return@mapNotNull null
          val separator = location.indexOf("!")
          if (separator == -1) return@mapNotNull null
          // For "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, separator) yields
          // "file:/a/b.jar", the archive's own file URI.
          val archivePath = PathUtils.toPath(File(URI.create(location.substring(4, separator))))
          val filter: (ArchiveEntry) -> Boolean = EntryFilter
          val archive = storage.openReadOnly(archivePath).use { handle ->
            // scan backwards for the end of central directory record
            var scanOffset = handle.size() - 22
            if (scanOffset < 0L) {
              throw IOException("not a zip: size=" + handle.size())
            }
            // The record may be followed by a comment of up to 65535 bytes, so the backward scan
            // is bounded; for a size of 1000 the scan starts at 978 and may reach 0.
            val stopOffset = Math.max(scanOffset - 65536L, 0L)
            lateinit var record: CentralDirectoryInfo
            var commentByteCount = 0
            while (true) {
              val reader = ByteReader(handle.sourceAt(scanOffset))
              try {
                // end of central directory signature
                if (reader.readIntLe() == 101010256) {
                  // Masking with 0xffff reads the fields as unsigned, so a raw short of -1 becomes
                  // 65535.
                  val diskNumber = reader.readShortLe().toInt() and 0xffff
                  val diskWithCentralDirectory = reader.readShortLe().toInt() and 0xffff
                  val entryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                  val totalEntryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                  // Archives split over several disks are rejected.
                  if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                    throw IOException("unsupported zip: spanned")
                  }
                  reader.skip(4L)
                  // The mask keeps the 32-bit offset unsigned, so values above Int.MAX_VALUE stay
                  // positive.
                  val directoryOffset = reader.readIntLe().toLong() and 0xffffffffL
                  commentByteCount = reader.readShortLe().toInt() and 0xffff
                  record = CentralDirectoryInfo(entryCount, directoryOffset, commentByteCount)
                  // The comment is read and thrown away; only its length is kept in the record.
                  reader.readUtf8(commentByteCount.toLong())
                  break
                }
              } finally {
                reader.close()
              }
              // Each miss moves the scan back one byte until the signature matches or the bound is
              // passed.
              scanOffset -= 1L
              if (scanOffset < stopOffset) {
                throw IOException("not a zip: end of central directory signature not found")
              }
            }
            // The zip64 locator, when present, sits 20 bytes before the end record.
            val locatorOffset = scanOffset - 20
            if (locatorOffset > 0L) {
              ByteReader(handle.sourceAt(locatorOffset)).use { locator ->
                // zip64 end of central directory locator signature
                if (locator.readIntLe() == 117853008) {
                  val diskWithZip64Record = locator.readIntLe()
                  val zip64RecordOffset = locator.readLongLe()
                  // The locator must name exactly one disk, and the zip64 record must be on disk
                  // 0.
                  if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                    throw IOException("unsupported zip: spanned")
                  }
                  ByteReader(handle.sourceAt(zip64RecordOffset)).use { zip64 ->
                    val signature = zip64.readIntLe()
                    // zip64 end of central directory signature
                    if (signature != 101075792) {
                      throw IOException("bad zip: expected " + ArchiveFormat.hex(101075792) + " but was " + ArchiveFormat.hex(signature))
                    }
                    // Skips the size and version fields to reach the disk numbers.
                    zip64.skip(12L)
                    val diskNumber = zip64.readIntLe()
                    val diskWithCentralDirectory = zip64.readIntLe()
                    val entryCount = zip64.readLongLe()
                    if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                      throw IOException("unsupported zip: spanned")
                    }
                    // Skips the central directory size to reach its offset.
                    zip64.skip(8L)
                    val directoryOffset = zip64.readLongLe()
                    // The zip64 counts and offset replace the 16- and 32-bit ones, while the
                    // comment length from the end record is kept.
                    record = CentralDirectoryInfo(entryCount, directoryOffset, commentByteCount)
                  }
                }
              }
            }
            val directoryOffset = record.directoryOffset
            val entries = ArrayList<ArchiveEntry>()
            ByteReader(handle.sourceAt(directoryOffset)).use { directory ->
              val entryCount = record.entryCount
              // Entries are read one after another from the directory start, so the count must
              // match the real entries.
              for (index in 0L until entryCount) {
                val entry = ArchiveFormat.readCentralEntry(directory)
                // Every local header must lie before the central directory; otherwise the archive
                // is refused.
                if (entry.localHeaderOffset >= directoryOffset) {
                  throw IOException("bad zip: local file header offset >= central directory offset")
                }
                // Only entries accepted by EntryFilter are kept in the archive's entry map.
                if (filter(entry)) {
                  entries.add(entry)
                }
              }
            }
            ArchiveStorage(archivePath, storage, ArchiveFormat.buildEntryMap(entries))
          }
          // Each jar is paired with ResourceRoots.ROOT, while directory roots carry their own
          // paths.
          archive to ResourceRoots.ROOT
        }
        // Directory roots come first, then jar roots, each in class loader order.
        fileRoots + jarRoots
      }
      else -> {
        // Every caseId not matched above lands here and runs the view's close listener.
        val view: CloseButtonView = this.input as CloseButtonView
        view.onCloseClickListener.invoke()
        Unit
      }
    }
  }
}
