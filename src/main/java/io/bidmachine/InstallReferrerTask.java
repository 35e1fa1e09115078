/*
 * Reads the install referrer and persists it. The task takes the context, install info provider
 * and referrer client from the owner's worker and converts the referrer details with the provider.
 * When any field carries a value, it stores the result on the provider and writes it to
 * preferences. The client connection is ended afterward in every mode.
 */
package io.bidmachine;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.moloco.sdk.internal.publisher.z_2;

import common.Logger2;
import install.InstallInfo;
import storage.PreferencesProvider;
import app.svg.SvgWorker;
import task.ViewTask;

public final class InstallReferrerTask implements ViewTask {
    public final int mode;
    public final z_2 owner;

    public InstallReferrerTask(z_2 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onRun() {
        final SvgWorker svgWorker = (SvgWorker) this.owner.c_3;
        InstallInfoProvider installInfoProvider = (InstallInfoProvider) svgWorker.tertiary;
        InstallReferrerClient installReferrerClient = (InstallReferrerClient) svgWorker.secondary;
        // Any mode other than 0 skips reading and only ends the connection.
        if (this.mode == 0) {
            try {
                InstallInfo installInfo = installInfoProvider.toInstallInfo(installReferrerClient.getInstallReferrer());
                // Referrer data is only kept when at least one value is set
                if (installInfo.referrerUrl != null || installInfo.installVersion != null
                        || isValid(installInfo.referrerClickTime) || isValid(installInfo.installBeginTime)
                        || isValid(installInfo.referrerClickServerTime) || isValid(installInfo.installBeginServerTime)
                        || installInfo.googlePlayInstant != null) {
                    installInfoProvider.installInfo = installInfo;
                    SharedPreferences preferences = PreferencesProvider.getPreferences((Context) svgWorker.primary);
                    InstallInfoEditorAction action = new InstallInfoEditorAction(installInfo);
                    try {
                        SharedPreferences.Editor editor = preferences.edit();
                        action.invoke(editor);
                        // Editor failures are swallowed, so the in-memory install info set above
                        // remains even if persisting fails.
                        editor.apply();
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable th) {
                Logger2.logError(th);
            }
        }
        // Reached after success, after a skipped read and after a caught failure alike, because
        // every throwable from the read is caught above.
        installReferrerClient.endConnection();
    }

    private static boolean isValid(Long l) {
        // Null and 0 both count as unset, so a click time of 0 on its own does not make the data
        // worth keeping.
        return l != null && l.longValue() != 0L;
    }
}
