/*
 * Static helpers that read puzzle and level data from the app's bundled text assets, exchange
 * requests with a game server over HTTP, encrypt and decrypt strings with AES, and report errors.
 * Asset data is read on first use and cached in the public static arrays, so later calls index
 * into memory. postForm builds a query string, posts it and hands the response to readEntity for
 * decoding; fetchServerMessage is one caller. encrypt and decrypt each keep one initialised Cipher
 * per key in their own map. logError assembles a text report and sends it both to Logger2 and to
 * an error dialog on the UI thread.
 */
package game.ui;

import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.media3.ErrorDialogTask;
import app.util.Base64Codec;
import com.obnevo.worldpuzzle.Game;
import util.Errors;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public abstract class ContentLoader {
   /**
    * Lines of the sudoku.txt asset, filled by getSudoku on its first call; null until then.
    */
   public static String[] sudokuPuzzles = null;
   /**
    * Lines of the qgame.txt asset, filled by getQgame; two consecutive lines make one entry.
    */
   public static String[] qgamePuzzles = null;
   /**
    * Level table built by loadLevels; null until the first successful load, then returned
    * unchanged by every later call.
    */
   public static String[] levels = null;
   /**
    * Initialised encryption ciphers keyed by the key string, filled lazily by encrypt;
    * decryptCiphers does the same for decrypt.
    */
   public static final HashMap encryptCiphers = new HashMap();
   public static final HashMap decryptCiphers = new HashMap();
   /**
    * Text placed at the head of every report that logError builds.
    */
   public static String logPrefix = "";

   public static String postForm(String url, String[] keys, String[] values) {
      try {
         NetworkInfo networkInfo = ((ConnectivityManager)Game.instance.getSystemService("connectivity")).getActiveNetworkInfo();
         // The empty string for the offline case lets callers tell it apart from a failed request,
         // which yields null.
         if(networkInfo == null || !networkInfo.isConnected()) {
            return "";
         } else {
            HttpClient client = new DefaultHttpClient();
            try {
               HttpParams params = client.getParams();
               // Connect and read timeouts are both 20 seconds; the values are in milliseconds.
               HttpConnectionParams.setConnectionTimeout(params, 20000);
               HttpConnectionParams.setSoTimeout(params, 20000);

               // append each non-empty value as a query parameter
               for(int i = 0; i < keys.length; ++i) {
                  if(values[i] != null && values[i].length() > 0) {
                     url = url + keys[i] + "=" + URLEncoder.encode(values[i], "utf-8") + "&";
                  }
               }

               HttpResponse response = client.execute(new HttpPost(url));
               // The body is read before the status check so that it can be logged when the status
               // is not 200.
               String body = readEntity(response.getEntity());
               if(response.getStatusLine().getStatusCode() != 200) {
                  Logger2.error("WORLD-PUZZLE", body);
                  return null;
               }

               // Zero means no timeout; these calls run only on the success path, just before the
               // finally block shuts the connection manager down.
               HttpConnectionParams.setConnectionTimeout(params, 0);
               HttpConnectionParams.setSoTimeout(params, 0);
               return body;
            } finally {
               // Runs on every exit from the inner try, including the early null return for a
               // non-200 status.
               client.getConnectionManager().shutdown();
            }
         }
      } catch (Exception e) {
         Logger2.error("WORLD-PUZZLE", "Can`t connect to scanwords server: ");
         return null;
      }
   }

   /**
    * Reads the whole entity into a String, decoding it with the charset named in Content-Type, or
    * ISO-8859-1 when none is named. A null entity, or one whose declared length exceeds
    * Integer.MAX_VALUE, goes to Errors.illegalArgument and yields null if that call returns. A
    * null content stream yields "". An unknown length (-1) passes the size check.
    */
   public static String readEntity(HttpEntity entity) throws IOException {
      String result;
      if(entity != null) {
         InputStream content = entity.getContent();
         if(content == null) {
            result = "";
         } else {
            if(entity.getContentLength() > Integer.MAX_VALUE) {
               Errors.illegalArgument("HTTP entity too large to be buffered in memory");
               return null;
            }

            // charset from the Content-Type header, ISO-8859-1 when none is given
            String charset;
            if(entity.getContentType() != null) {
               // Only the first header element is searched for a charset parameter; for example,
               // "text/html; charset=utf-8" gives "utf-8".
               HeaderElement[] elements = entity.getContentType().getElements();
               if(elements.length > 0) {
                  NameValuePair charsetParam = elements[0].getParameterByName("charset");
                  charset = null;
                  if(charsetParam != null) {
                     charset = charsetParam.getValue();
                  }
               } else {
                  charset = null;
               }
            } else {
               charset = null;
            }

            if(charset == null) {
               charset = "ISO-8859-1";
            }

            Reader reader = new InputStreamReader(content, charset);
            StringBuilder builder = new StringBuilder();

            try {
               // Reads 1024 characters at a time until read returns -1. Closing the reader in
               // finally also closes the wrapped content stream, even when decoding fails.
               char[] buffer = new char[1024];

               while(true) {
                  int read = reader.read(buffer);
                  if(read == -1) {
                     break;
                  }

                  builder.append(buffer, 0, read);
               }
            } finally {
               reader.close();
            }

            result = builder.toString();
         }
      } else {
         Errors.illegalArgument("HTTP entity may not be null");
         return null;
      }

      return result;
   }

   /**
    * On the first call, builds the table from the non-empty lines of levels.txt. If the
    * remote-config value mindgames_levels_queue, split on ";", has more than 100 entries, that
    * list replaces the asset lines. Entries are then trimmed and blank ones dropped. The result is
    * cached, so later remote values are ignored. Returns null, with nothing cached, if the asset
    * cannot be read.
    */
   public static String[] loadLevels() {
      try {
         if(levels != null) {
            return levels;
         } else {
            String text = "";
            AssetManager assets = Game.instance.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("levels.txt")));

            String line;
            try {
               while((line = reader.readLine()) != null) {
                  // Only zero-length lines are skipped here; lines holding only spaces survive
                  // until the trim pass below.
                  if(line.length() > 0) {
                     text = text + line + "\n";
                  }
               }
            } finally {
               reader.close();
            }

            levels = text.split("\n");
            text = Game.remoteConfig.getString("mindgames_levels_queue");
            if(!TextUtils.isEmpty(text)) {
               String[] queue = text.split(";");
               // A queue of 120 entries replaces the asset list; one of 80 is ignored and the
               // asset list stays.
               levels = queue.length > 100?queue:levels;
            }

            ArrayList list = new ArrayList();
            String[] entries = levels;
            int count = entries.length;

            for(int i = 0; i < count; ++i) {
               text = entries[i];
               if(!TextUtils.isEmpty(text.trim())) {
                  list.add(text.trim());
               }
            }

            levels = (String[])list.toArray(new String[0]);
            return levels;
         }
      } catch (IOException e) {
         System.err.println("Failed to open asset txt file");
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Encrypts the default-charset bytes of plain with AES/CBC, using the BC provider, a fixed key
    * and Game.cipherIv, and returns Base64 text. Returns null on any failure, such as a missing
    * provider or an invalid key length.
    */
   public static String encrypt(String plain) {
      try {
         Cipher cipher = (Cipher)encryptCiphers.get("YOUR_32_BYTE_AES_KEY_PLACEHOLDER");
         if(cipher == null) {
            // Built once and reused from the map, since doFinal resets the cipher to its
            // initialised state. Any failure yields null.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("windows-1251"), "AES/CBC/PKCS5Padding"), new IvParameterSpec(Game.cipherIv));
            encryptCiphers.put("YOUR_32_BYTE_AES_KEY_PLACEHOLDER", cipher);
         }

         return Base64Codec.encode(cipher.doFinal(plain.getBytes()));
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Reverses encrypt: Base64-decodes encoded, decrypts it with the same key and IV, and decodes
    * the bytes with the default charset. The cipher is cached in decryptCiphers the same way
    * encrypt caches its own. Returns null on any failure, including bad padding from a wrong key
    * or corrupted input.
    */
   public static String decrypt(String encoded) {
      try {
         Cipher cipher = (Cipher)decryptCiphers.get("YOUR_32_BYTE_AES_KEY_PLACEHOLDER");
         if(cipher == null) {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("windows-1251"), "AES/CBC/PKCS5Padding"), new IvParameterSpec(Game.cipherIv));
            decryptCiphers.put("YOUR_32_BYTE_AES_KEY_PLACEHOLDER", cipher);
         }

         byte[] decrypted = cipher.doFinal(Base64Codec.decode(encoded));
         return new String(decrypted);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Returns line index of sudoku.txt, reading and caching every line on the first call. An index
    * at or past the line count gives null, and a negative index throws
    * ArrayIndexOutOfBoundsException, which is not caught. Returns null if the asset cannot be
    * read.
    */
   public static String getSudoku(int index) {
      try {
         if(sudokuPuzzles != null) {
            return index >= sudokuPuzzles.length?null:sudokuPuzzles[index];
         } else {
            InputStream stream = Game.instance.getAssets().open("sudoku.txt");
            StringBuilder builder = new StringBuilder();
            byte[] buffer = new byte[2048];

            int read;
            try {
               while((read = stream.read(buffer)) >= 0) {
                  builder.append(new String(buffer, 0, read));
               }
            } finally {
               stream.close();
            }

            sudokuPuzzles = builder.toString().split("\n");
            if(sudokuPuzzles != null) {
               return index >= sudokuPuzzles.length?null:sudokuPuzzles[index];
            }
         }
      } catch (IOException e) {
         System.err.println("Failed to open sudoku asset txt file");
         e.printStackTrace();
      }

      return null;
   }

   public static String[] getQgame(int index) {
      try {
         // entries are stored as consecutive line pairs
         if(qgamePuzzles != null) {
            return index >= qgamePuzzles.length / 2?null:new String[]{qgamePuzzles[2 * index], qgamePuzzles[2 * index + 1]};
         } else {
            InputStream in = Game.instance.getAssets().open("qgame.txt");
            StringBuilder stringBuffer = new StringBuilder();
            byte[] tmpBytes = new byte[2048];

            int len;
            // The whole asset is collected as bytes first, so it is decoded in one piece with the
            // default charset.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
               while((len = in.read(tmpBytes)) >= 0) {
                  bytes.write(tmpBytes, 0, len);
               }
            } finally {
               in.close();
            }
            stringBuffer.append(new String(bytes.toByteArray()));

            qgamePuzzles = stringBuffer.toString().split("\n");
            if(qgamePuzzles != null) {
               return index >= qgamePuzzles.length / 2?null:new String[]{qgamePuzzles[2 * index], qgamePuzzles[2 * index + 1]};
            }
         }
      } catch (IOException e) {
         System.err.println("Failed to open qgame asset txt file");
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Sends fixed parameters e=i and g=0 along with Game.version and Game.language, and returns the
    * trimmed body. Returns "" when offline, on a failed request, or on an empty reply. A null
    * language is simply omitted from the query by postForm.
    */
   public static String fetchServerMessage() {
      // The system property worldpuzzle.server points the request at another server (tests: this machine).
      String response = postForm(System.getProperty("worldpuzzle.server", "http://www.game-server.example") + "/wpuzzle.aspx?", new String[]{"e", "v", "g", "l"}, new String[]{"i", "" + Game.version, "0", Game.language});
      if(response != null && response.length() > 0) {
         try {
            response = response.trim();
            return response;
         } catch (Exception e) {
            return "";
         }
      } else {
         return "";
      }
   }

   /**
    * Builds a CRLF-separated report from logPrefix, the optional message and the current level's
    * name. For an exception it then adds the exception's message (or toString when the message is
    * null), the message line again, and one line per stack frame. The report goes to
    * Logger2.logException when there is an exception, or to Logger2.error otherwise. When
    * Game.instance exists, it is also posted to the UI thread as an ErrorDialogTask.
    */
   public static void logError(Exception exception, String message) {
      String text = logPrefix + "\r\n";
      if(message != null) {
         text = text + message + "\r\n";
      }

      // Each link is null-checked because a report can be built before a scene or level exists.
      if(Game.scene != null && Game.scene.level != null && Game.scene.level.currentLevel != null) {
         text = text + "\r\n" + Game.scene.level.currentLevel.getLevelName() + "\r\n";
      }

      String report = text;
      if(exception != null) {
         if(exception.getMessage() != null) {
            report = text + exception.getMessage() + "\r\n";
         } else {
            report = text + exception.toString() + "\r\n";
         }

         StackTraceElement[] stackTrace = exception.getStackTrace();
         report = report + exception.getMessage() + "\r\n";
         int count = stackTrace.length;

         for(int i = 0; i < count; ++i) {
            StackTraceElement element = stackTrace[i];
            report = report + element.toString() + "\r\n";
         }
      }

      if(exception != null) {
         Logger2.logException(report, exception);
      } else {
         Logger2.error("WORLD-PUZZLE", report);
      }

      if(Game.instance != null) {
         Game.instance.runOnUiThread(new ErrorDialogTask(17, report, false, exception));
      }

   }
}
