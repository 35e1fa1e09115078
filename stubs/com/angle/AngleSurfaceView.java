// Stand-in for the Angle engine's GL surface view: screen metrics, texture engine and the frame loop; it draws nothing.
package com.angle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.render.TextureEngine;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class AngleSurfaceView extends View {
    /** Surface width and height in pixels, and their ratio to the 1280x720 layout the game is drawn for. */
    public static int k, l;
    public static float m, n;
    public static Context o;

    /** What the frame loop drives: the root scene's surface change, update, draw and touch. */
    public interface Root {
        void onPause();
        void update(float dt);
        void draw(GL10 gl);
        boolean handleTouch(MotionEvent event);
    }

    private final TextureEngine textureEngine = new TextureEngine();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GL10 gl = newGl();
    private Root root;
    private boolean running, sizeChanged = true;
    private long lastFrame;
    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running || root == null) return;
            // A real surface reports its size before the first frame.
            if (getWidth() == 0) {
                handler.postDelayed(this, 16);
                return;
            }
            textureEngine.glContext = gl;
            if (sizeChanged) {
                sizeChanged = false;
                root.onPause();
            }
            long now = SystemClock.uptimeMillis();
            root.update((now - lastFrame) / 1000f);
            lastFrame = now;
            root.draw(gl);
            handler.postDelayed(this, 16);
        }
    };

    public AngleSurfaceView(Context context) {
        super(context);
        o = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        setMetrics(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
    }

    private static void setMetrics(int w, int h) {
        k = w;
        l = h;
        m = w / 1280f;
        n = h / 720f;
    }

    public TextureEngine getTextureEngine() {
        return textureEngine;
    }

    /** Sets the scene the frame loop drives and starts the loop. */
    public void setRoot(Root root) {
        this.root = root;
        onResume();
    }

    public void onResume() {
        if (running) return;
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.post(frame);
    }

    public void onPause() {
        running = false;
        handler.removeCallbacks(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            setMetrics(w, h);
            sizeChanged = true;
        }
    }

    /** Takes every gesture, so the root also gets the moves and the release of a press it did not claim. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (root != null) root.handleTouch(event);
        return true;
    }

    /** A GL context that draws nothing and only hands out texture ids. */
    private static GL10 newGl() {
        final int[] next = {1};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[]{GL10.class, GL10Ext.class, GL11.class, GL11Ext.class, GL11ExtensionPack.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        if (method.getName().equals("equals")) return proxy == args[0];
                        if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                        return "GL stand-in";
                    }
                    if (method.getName().equals("glGetIntegerv") && (Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE) {
                        ((int[]) args[1])[(Integer) args[2]] = 4096;
                    }
                    if (method.getName().equals("glGenTextures")) {
                        int count = (Integer) args[0];
                        for (int i = 0; i < count; i++) {
                            if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = next[0]++;
                            else ((IntBuffer) args[1]).put(next[0]++);
                        }
                    }
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == float.class) return 0f;
                    return null;
                });
    }
}
