/*
 * Runs one of several small jobs chosen by taskType, casting the stored target to the type that
 * job needs. Cases 0 to 7 bind a remote service, load a banner, clear the keep-screen-on flag,
 * queue an ad request, loop random sounds, show a server message, show instructions and animate a
 * grid restart. Any other value runs a countdown tick that re-posts itself every 50 ms. Cases 4, 5
 * and 7 call Thread.sleep, so they block whichever thread runs them.
 */
package app.worker2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.fyber.inneractive.sdk.ignite.k_2;
import com.obnevo.worldpuzzle.Game;
import com.obnevo.worldpuzzle.R;

import app.render.SoundEffect;
import app.core.MultiTargetCallback;
import app.countdown.CountdownListener;
import app.countdown.CountdownView;
import app.diagnostics.ErrorDetails;
import app.log.Logger2;
import app.media3.ErrorDialogTask;
import app.telemetry.ErrorCategory;
import app.telemetry.ErrorReason;
import app.telemetry.ErrorReporter;
import ads.AdMobBannerAd;
import game.ui.AdManager;
import game.ui.ContentLoader;
import game.ui.HintScene;
import game.ui.GameScene;
import game.ui.LevelScene;
import game.ui.TextureUtil;
import logging.InneractiveLogger;
import metrics.PlaybackMetrics;
import puzzle.GridLevel;

import io.bidmachine.nativead.view.VideoPlayerActivity;

import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public TaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {  // bind the Ignite remote service
                IgniteConnection connection = (IgniteConnection) target;
                // The bind happens under the connection's lock, and a null context skips it
                // without any log.
                synchronized (connection.lock) {
                    Intent intent = new Intent();
                    intent.setClassName(connection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    Context context = connection.context;
                    if (context != null) {
                        try {
                            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        }
                        catch (Throwable throwable) {
                            Object[] args = new Object[]{throwable};
                            k_2 sdkLogger = InneractiveLogger.INSTANCE.logger;
                            if (sdkLogger != null) {
                                sdkLogger.e("Failed to bind IgniteRemoteService", args);
                            }
                            String message = throwable.getMessage();
                            // A failure whose message mentions too many bind requests is only
                            // logged. Any other failure, including one with no message, is also
                            // sent to the error reporter.
                            if (message == null || !message.contains("Too many bind requests")) {
                                ErrorReporter.report(ErrorCategory.ONE_DT_GENERAL_ERROR, ErrorDetails.describe(throwable, ErrorReason.IGNITE_SERVICE_UNAVAILABLE));
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                ((AdMobBannerAd) target).load(null);
                return;
            }
            case 2: {
                try {
                    ((VideoPlayerActivity) target).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    return;
                }
                catch (Exception exception) {
                    Logger2.error(exception);
                    return;
                }
            }
            case 3: {
                AdManager advManager = (AdManager) target;
                advManager.loopQueue = true;
                advManager.requestAmazonAd(5, true);
                return;
            }
            case 4: {
                // plays a random sound, then waits for its duration or three minutes
                LevelScene levelScene = (LevelScene) target;
                ArrayList<SoundEffect> sounds = levelScene.listeners;
                try {
                    do {
                        levelScene.stopFinishedSounds();
                        SoundEffect playing = null;
                        if (!Game.paused && TextureUtil.soundEnabled) {
                            // nextDouble lies in [0, 1), so scaling by the list size and
                            // truncating picks an index from 0 to size minus 1; with 4 sounds, 0.8
                            // gives index 3.
                            playing = sounds.get((int) (levelScene.random.nextDouble() * (double) sounds.size()));
                            playing.play();
                            GameScene scene = Game.scene;
                            if (scene != null) {
                                scene.flashTimer = 15.0f;
                            }
                        }

                        // Waits for the sound's duration only when it lies strictly between 1 and
                        // 420 seconds. A 2.5 s sound waits 2500 ms, while no sound or a 0.5 s
                        // sound waits 180000 ms.
                        long delay = 180000L;
                        if (playing != null && playing.getDuration() > 1000L && playing.getDuration() < 420000L) {
                            delay = playing.getDuration();
                        }
                        Thread.sleep(delay);
                    } while (true);
                }
                catch (InterruptedException interrupted) {
                }
                // The loop has no exit condition; an interrupt ends it through the empty catch.
                return;
            }
            case 5: {
                try {
                    String message = ContentLoader.fetchServerMessage();
                    // The message is fetched first and shown only five seconds later.
                    Thread.sleep(5000L);
                    if (message != null && message.length() > 0) {
                        // The message is split on '~'. Field 0 goes to the dialog task and field 1
                        // to Game.messageData. Field 2 marks a show-once message when it equals 1,
                        // and field 3 names the preference key that records it was shown.
                        String[] fields = message.split("~");
                        if (Integer.parseInt(fields[2]) == 1) {
                            // A show-once message already recorded under msg_ plus its key is
                            // dropped. Otherwise the key is set to 1 and committed before display,
                            // so the message does not appear again.
                            if (Game.prefs.getInt("msg_" + fields[3], 0) != 0) {
                                return;
                            }
                            SharedPreferences.Editor editor = Game.prefs.edit();
                            editor.putInt("msg_" + fields[3], 1);
                            editor.commit();
                        }
                        Game.messageData = fields[1];
                        Game.instance.runOnUiThread(new ErrorDialogTask(18, this, fields[0]));
                        return;
                    }
                    return;
                }
                catch (Exception exception) {
                    // Missing fields, a non-numeric flag or any failure during the fetch just
                    // abandons the message.
                    return;
                }
            }
            case 6: {
                int currentLevel = Game.prefs.getInt("current_level", 0);
                // A saved level of 0 gets the first instruction text; any other saved level gets
                // the second.
                String text = currentLevel == 0 ? Game.resources.getString(R.string.game_instructions) : Game.resources.getString(R.string.game_instructions2);
                // The callback is built from this runnable with code 11, not from target, which
                // this case never reads.
                HintScene.showMessage(text, null, 10.0f, new MultiTargetCallback(this, 11));
                return;
            }
            case 7: {
                GridLevel gridLevel = (GridLevel) target;
                try {
                    LevelScene.playSound(LevelScene.soundMove);
                    Thread.sleep(3000L);
                    // cells and pieces are indexed column first, as [j][i], with j over cols and i
                    // over rows. Only cells holding 2 are animated, 100 ms apart.
                    for (int i = 0; i < gridLevel.rows; ++i) {
                        for (int j = 0; j < gridLevel.cols; ++j) {
                            if (gridLevel.cells[j][i] != 2) {
                                continue;
                            }
                            gridLevel.pieces[j][i].setAnim(0.03f, 10, 0);
                            Thread.sleep(100L);
                        }
                    }
                    Thread.sleep(1000L);
                    // The restart runs only after the full sequence; an interrupt prints the trace
                    // and skips it.
                    gridLevel.onRestart();
                    return;
                }
                catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
                return;
            }
            default:
                break;
        }

        CountdownView view = (CountdownView) target;
        PlaybackMetrics playbackMetrics = view.metrics;
        // Without a progress view the tick stops and is not re-posted.
        if (view.progressView == null) {
            return;
        }

        // updatedAt serves as elapsed milliseconds and createdAt as the total. Time advances only
        // while the view is shown, so a hidden view keeps re-posting without making progress.
        long status = playbackMetrics.updatedAt;

        // add interval period, update status
        if (view.isShown()) {
            status += 50L;
            playbackMetrics.updatedAt = status;

            // With a total of 5000 and 2500 elapsed, this tick makes 2550, giving progress
            // 2550*100/5000 = 51 and ceil(2450/1000) = 3 seconds left.
            int progress = (int) (status * 100L / playbackMetrics.createdAt);
            int remainingSec = (int) Math.ceil((playbackMetrics.createdAt - status) / 1000.0d);
            view.progressView.update(progress, remainingSec);
        }

        // keep running if not finished
        if (status < playbackMetrics.createdAt) {
            view.postDelayed(this, 50L);
            return;
        }

        // finish runs once elapsed reaches the total, but the listener is told of completion only
        // when ratio is above 0.
        view.finish();
        if (playbackMetrics.ratio > 0.0f) {
            CountdownListener listener = view.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
