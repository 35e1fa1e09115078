/*
 * Reads one fixed raw resource from Android Resources as UTF-8 text through a buffered reader of
 * 8192 chars. It returns null and logs an error if the resource cannot be opened or read.
 */
package app.ads2;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class RawResourceReader {
   public final Resources resources;

   public RawResourceReader(Resources resources) {
      Intrinsics.checkNotNullParameter(resources, "resources");
      this.resources = resources;
   }

   public final String readRawText() {
      InputStream stream;
      // A failure to open returns null at once, so the read block below always has a stream to
      // close.
      try {
         stream = this.resources.openRawResource(2131886098);
      } catch (Exception e) {
         Logger2.log(LogLevel2.ERROR, "Raw resource file exception", e);
         return null;
      }

      try {
         String text;
         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
            try {
               text = com.bumptech.glide.e.v(reader);
            } catch (Throwable readError) {
               // Closes the reader while keeping readError as the primary failure.
               com.bumptech.glide.d.h(reader, readError);
               throw readError;
            }
            reader.close();
         } catch (Throwable streamError) {
            com.bumptech.glide.d.h(stream, streamError);
            throw streamError;
         }
         // On success the reader is closed first, then the underlying stream.
         stream.close();
         return text;
      } catch (Exception e) {
         Logger2.log(LogLevel2.ERROR, "Raw resource file exception", e);
         return null;
      }
   }
}
