// Stand-in for the media player's video renderer builder.
package video;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.manager.m_2;
import renderer.RendererListener;

public final class Builder {
    public m_2 codecSelector;
    public long allowedJoiningTimeMs;
    public Handler eventHandler;
    public RendererListener eventListener;
    public int maxDroppedFramesToNotify;
    public boolean built;

    public Builder(Context context) {
    }
}
