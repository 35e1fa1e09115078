/*
 * Drives a fixed-function OpenGL ES 1.x view: surface creation enables texturing, smooth shading,
 * a zero-alpha black clear colour and depth testing, each size change rebuilds a 45-degree
 * perspective projection for the new aspect ratio, and each frame clears colour and depth and
 * resets the model-view matrix.
 */
package game.ui;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {

	@Override
	public final void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glLoadIdentity();
		// The two translations compose to a net offset of (1, 1, -6).
		gl.glTranslatef(0.0f, 0.0f, -5.0f);

		gl.glTranslatef(1.0f, 1.0f, -1.0f);

	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int w, int h) {

		Logger2.verbose("Tutorial", "onSurfaceChanged Triggered");

        // Keeps the aspect ratio w / h finite; e.g. 800x0 gives aspect 800.
        if (h==0){h=1;}

        gl.glViewport(0,0, w, h);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl,45.0f,((float)w) / h, 0.1f,100.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {

		Logger2.verbose("Tutorial", "onSurfaceCreated Triggered");

		gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.0f,0.0f,0.0f,0.0f);
        gl.glClearDepthf(1.0f);

        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,GL10.GL_NICEST);

	}

}
