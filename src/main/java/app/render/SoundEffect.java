package app.render;

import android.media.MediaPlayer;

import com.obnevo.worldpuzzle.Game;

import java.io.IOException;

/**
 * Plays one sound resource through three MediaPlayers in turn, so up to three copies can overlap.
 */
public final class SoundEffect extends SceneNode {
    public float volume;
    public float targetVolume;
    public int nextIndex;
    public final Game game;
    public final int playerCount;
    public final MediaPlayer[] players;

    /**
     * Создание звукового эффекта на основе указанного звукового ресурса.
     * @param resourceId ID ресурса, представляющего собой звуковой файл.
     */
    public SoundEffect(Game game, int resourceId) {
        this.nextIndex = 0;
        this.playerCount = 3;
        this.players = new MediaPlayer[this.playerCount];

        this.game = game;

        // A resource id of 0 or less leaves every player null, and play then does nothing.
        if (resourceId > 0) {
            this.release();

            for (int i = 0; i < this.playerCount; i++) {
                // MediaPlayer.create may return null; every use below checks for null players.
                this.players[i] = MediaPlayer.create(this.game, resourceId);
            }
        }

    }

    /**
     * Выгрузка звукового эффекта из памяти устройства.
     */
    @Override
    public final void release() {
        this.stopAll();

        for (int i = 0; i < this.playerCount; i++) {
            if (this.players[i] != null) {
                this.players[i].release();
                this.players[i] = null;
            }
        }

    }

    /**
     * Запуск воспроизведения звукового эффекта; плееры используются по очереди.
     */
    public final void play() {
        if (this.players[this.nextIndex] != null) {
            this.targetVolume = 1;
            this.setVolume(1);
            this.players[this.nextIndex].setLooping(false);
            this.players[this.nextIndex].start();
        }

        // The index advances even past a null player, cycling 0, 1, 2, 0 with three players.
        this.nextIndex = ++this.nextIndex % this.playerCount;
    }

    /**
     * Длительность звука очередного плеера.
     * @return Длительность в миллисекундах или 0, если плеер не создан.
     */
    public final long getDuration() {
        // Reports the player that play will use next, not the one just started.
        return this.players != null && this.players[this.nextIndex] != null ? this.players[this.nextIndex].getDuration() : 0L;
    }

    @Override
    public final void update(float deltaTime) {
        if (volume < targetVolume) {
            volume += deltaTime * 0;
            if (volume > targetVolume) {
                volume = targetVolume;
            }
            setVolume(volume);
        } else if (volume > targetVolume) {
            volume -= deltaTime * 0;
            if (volume < targetVolume) {
                volume = targetVolume;
            }
            // A volume of zero is not passed on, because setVolume stops every playing player at
            // zero.
            if (volume > 0) {
                setVolume(volume);
            }
        }
    }

    @Override
    public final boolean isBusy() {
        // Sound never keeps the scene reported as busy.
        return false;
    }

    /**
     * Установка громкости звучания эффетка.
     * @param volume Десятичное положительное значение на интервале [0..1].
     */
    public final void setVolume(float volume) {
        this.volume = volume;

        if (this.volume > 1) {
            this.volume = 1;
        }

        if (this.volume < 0) {
            this.volume = 0;
        }

        // Only playing players get the new volume; at zero they are all stopped instead.
        for (int i = 0; i < this.playerCount; i++) {
            if (this.players[i] != null && this.players[i].isPlaying()) {
                if (this.volume > 0) {
                    this.players[i].setVolume(this.volume, this.volume);
                } else {
                    this.stopAll();
                }
            }
        }

    }

    /**
     * Остановка воспроизведения всех звуков текущего эффекта в данный момент.
     */
    public final void stopAll() {
        for (int i = 0; i < this.playerCount; i++) {
            if (this.players[i] != null && this.players[i].isPlaying()) {
                this.players[i].stop();
                // A stopped MediaPlayer starts again only after it is prepared again.
                try {
                    this.players[i].prepare();
                } catch (IOException e) {
                    this.players[i].release();
                    this.players[i] = null;
                }
            }
        }

    }
}
