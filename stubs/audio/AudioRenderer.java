// Stand-in for the media player's audio renderer.
package audio;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.manager.m_2;
import renderer.Renderer;
import renderer.RendererListener;

public final class AudioRenderer implements Renderer {
    public AudioRenderer(Context context, m_2 codecSelector, Handler eventHandler, RendererListener listener, AudioSink sink) {
    }
}
