/*
 * Runs one of fourteen tasks as a Callable chosen by b, with c as the object acted on and d as its
 * argument, so that the work can be handed to an executor. Cases 0 to 7 forward to bitmap loading,
 * latch-guarded calls, remote-config setters, cache writes and diagnostic helpers. Cases 8 to 11
 * serialize a Sentry object into bytes through j1_2.e. Case 12 passes f0_2's b and the options to
 * h0_2.c, and the default turns a bitmap into PNG bytes. Nothing checks that b matches the runtime
 * types of c and d until the casts in call() fail with ClassCastException.
 */
package androidx.media3.datasource;

import android.graphics.Bitmap;
import android.net.Uri;

import com.appodeal.ads.s5;
import com.facebook.k_2;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import io.sentry.ILogger;
import io.sentry.android.core.ScreenshotEventProcessor;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.f0_2;
import io.sentry.android.core.h0_2;
import io.sentry.c7;
import io.sentry.h5;
import io.sentry.j1_2;
import io.sentry.v4;
import io.sentry.w5;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;

public final class d implements Callable {
	// Selects which task call() runs.
	public final int b;
	public final Object c;
	public final Object d;

	public d(int i, Object obj, Object obj2) {
		this.b = i;
		this.c = obj;
		this.d = obj2;
	}

	@Override
	public final Object call() throws Exception {
		switch (this.b) {
			case 0:
				return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.c, (byte[]) this.d);
			case 1:
				return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.c, (Uri) this.d);
			case 2: {
				s5 owner = (s5) this.c;
				k_2 input = (k_2) this.d;
				// The latch is read once before the call. Counting it down in finally releases
				// waiters even if input.call() throws, and that exception still propagates.
				CountDownLatch latch = (CountDownLatch) owner.d_3;
				try {
					owner.c_3 = input.call();
				} finally {
					if (latch != null) {
						latch.countDown();
					}
				}
				return null;
			}
			case 3: {
				FirebaseRemoteConfig owner = (FirebaseRemoteConfig) this.c;
				CustomSignals input = (CustomSignals) this.d;
				owner.i.setCustomSignals(input.a);
				return null;
			}
			case 4: {
				FirebaseRemoteConfig owner = (FirebaseRemoteConfig) this.c;
				FirebaseRemoteConfigSettings input = (FirebaseRemoteConfigSettings) this.d;
				owner.i.setConfigSettings(input);
				return null;
			}
			case 5: {
				ConfigCacheClient owner = (ConfigCacheClient) this.c;
				ConfigContainer input = (ConfigContainer) this.d;
				// Unlike cases 3 and 4, this case returns the result of write to the caller.
				return owner.b.write(input);
			}
			case 6:
				return AndroidDiagnosticEventRepository.a((AndroidDiagnosticEventRepository) this.c, (List) this.d);
			case 7:
				return VungleThreadPoolExecutor.Companion.a((Callable) this.c, (Function0) this.d);
			case 8: {
				j1_2 owner = (j1_2) this.c;
				v4 input = (v4) this.d;
				// Text goes through a writer using charset h5.d into a memory buffer. The bytes
				// are taken before try-with-resources closes both streams.
				try (
				     ByteArrayOutputStream stream = new ByteArrayOutputStream();
				     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, h5.d))) {
					owner.e(input, writer);
					return stream.toByteArray();
				}
			}
			// This is the same serialization as case 8 with a different input type. Cases 10 and
			// 11 repeat it for w5 and c7.
			case 9: {
				j1_2 owner = (j1_2) this.c;
				io.sentry.clientreport.d input = (io.sentry.clientreport.d) this.d;
				try (
				     ByteArrayOutputStream stream = new ByteArrayOutputStream();
				     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, h5.d))) {
					owner.e(input, writer);
					return stream.toByteArray();
				}
			}
			case 10: {
				j1_2 owner = (j1_2) this.c;
				w5 input = (w5) this.d;
				try (
				     ByteArrayOutputStream stream = new ByteArrayOutputStream();
				     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, h5.d))) {
					owner.e(input, writer);
					return stream.toByteArray();
				}
			}
			case 11: {
				j1_2 owner = (j1_2) this.c;
				c7 input = (c7) this.d;
				try (
				     ByteArrayOutputStream stream = new ByteArrayOutputStream();
				     BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, h5.d))) {
					owner.e(input, writer);
					return stream.toByteArray();
				}
			}
			case 12: {
				f0_2 owner = (f0_2) this.c;
				SentryAndroidOptions input = (SentryAndroidOptions) this.d;
				return h0_2.c(owner.b, input);
			}
			default: {
				ScreenshotEventProcessor owner = (ScreenshotEventProcessor) this.c;
				Bitmap input = (Bitmap) this.d;
				ILogger logger = owner.b.getLogger();
				// A recycled bitmap is skipped entirely, so null is returned without any log
				// entry.
				boolean recycled = input.isRecycled();
				byte[] result = null;
				if (!recycled) {
					try {
						try (
						     ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
							// PNG is lossless, so quality 0 does not degrade the image. Recycling
							// right after frees the pixels, and the bitmap cannot be compressed or
							// drawn again.
							input.compress(Bitmap.CompressFormat.PNG, 0, stream);
							input.recycle();
							// An empty stream falls through to the debug log and a null result.
							if (stream.size() > 0) {
								return stream.toByteArray();
							}
							logger.g(io.sentry.SentryLevel.DEBUG, "Screenshot is 0 bytes, not attaching the image.");
						}
					} catch (Throwable e) {
						// Any failure, including one from compress or recycle, is logged at ERROR
						// and yields null instead of propagating.
						logger.b(io.sentry.SentryLevel.ERROR, "Compressing bitmap failed.", e);
					}
				}
				return result;
			}
		}
	}
}
