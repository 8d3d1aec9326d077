/*
 * Checks both halves of the PVRTC probe. HasPVRTC must start GLActivity only when the device
 * reports OpenGL ES 2, and GLActivity's renderer must turn an extension list into the right scene
 * message and then finish.
 */
package com.pelreno.xycard.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GLActivityTest extends Scene {

	/** Stands in for the GL driver, which Robolectric does not have. */
	private static GL10 driver(String extensions) {
		// Every GL10 call on this proxy returns the given string, so glGetString(GL_EXTENSIONS)
		// yields it.
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> extensions);
	}

	@Test
	public void hasPvrtcStartsGlActivityOnlyWithEs2() {
		activity.HasPVRTC();
		assertNull(shadowOf(activity).getNextStartedActivity());
		ConfigurationInfo es2 = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reads as ES 2.0.
		es2.reqGlEsVersion = 0x20000;
		shadowOf(activity.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(es2);
		activity.HasPVRTC();
		assertEquals(GLActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rendererReportsWhetherTheExtensionsListPvrtc() {
		GLActivity gl = Robolectric.buildActivity(GLActivity.class).setup().get();
		// The callback is called by hand with the proxy driver, and GLActivity never reads the
		// null EGLConfig.
		gl.onSurfaceCreated(driver("GL_OES_depth24 GL_IMG_texture_compression_pvrtc"), null);
		gl.onSurfaceCreated(driver("GL_OES_depth24"), null);
		assertEquals(List.of("FPS.PVRTCResult(1)", "FPS.PVRTCResult(0)"), scene());
		assertTrue(gl.isFinishing());
	}
}
