/*
 * Checks once whether the GPU offers PVRTC: onCreate makes this activity the renderer of an ES 2
 * surface, and when the GL thread first creates that surface, onSurfaceCreated reads the extension
 * list, reports to the scene and closes the activity.
 */
package com.pelreno.xycard.uc;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Opens an OpenGL ES 2 surface to read the GPU's extensions, and sends "FPS" PVRTCResult "1" when
 * they list PVRTC texture compression, else "0".
 */
public class GLActivity extends Activity implements GLSurfaceView.Renderer {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GLSurfaceView view = new GLSurfaceView(this);
		view.setEGLContextClientVersion(2);
		view.setRenderer(this);
		setContentView(view);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
		// A null extension string counts as no PVRTC, so the scene always gets an answer.
		boolean pvrtc = extensions != null
				&& extensions.contains("GL_IMG_texture_compression_pvrtc");
		UnityPlayer.UnitySendMessage("FPS", "PVRTCResult", pvrtc ? "1" : "0");
		// onSurfaceCreated runs on the GL thread, so finish is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
