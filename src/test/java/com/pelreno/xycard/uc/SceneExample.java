/*
 * Runs most scene calls once in a workable order and prints what came out. CheckUpdate must come
 * before ShowUserView, which needs the SDK started. idle lets the notification due now show, and
 * destroy comes before printing so its messages are included.
 */
package com.pelreno.xycard.uc;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/**
 * The start: MainActivity under Robolectric, its Android host, called as the Unity scene calls
 * it. Run with: mvn -q test -Dtest=SceneExample
 */
public class SceneExample extends Scene {

	@Test
	public void play() {
		shadowOf(activity.tm).setDeviceId("358240051111110");
		activity.CheckUpdate();
		activity.ShowUserView("0");
		activity.SetExtData("enterServer", "10001", "Hero", "12", "1", "Zone 1", "300", "2", "Guild");
		activity.ShowPayment("order-1", "6.00", "60 gems", "1", "10001", "Hero");
		activity.showNotification("Energy", "Your energy is full", System.currentTimeMillis());
		// Nothing from these reaches the scene, because started activities are not run here, and
		// HasPVRTC starts none without an ES 2 config.
		activity.TakePhoto("camera");
		activity.HasPVRTC();
		System.out.println("GetDeviceID: " + activity.GetDeviceID());
		System.out.println("GetVersion: " + activity.GetVersion());
		activity.GC();
		activity.ShowUserView("1");
		activity.Exit();
		idle();
		for (String notification : shown()) {
			System.out.println("notification: " + notification);
		}
		controller.destroy();
		for (String message : scene()) {
			System.out.println("scene: " + message);
		}
	}
}
