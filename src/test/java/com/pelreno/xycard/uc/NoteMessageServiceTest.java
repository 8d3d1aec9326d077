/*
 * Checks NoteMessageService's timing on Robolectric's main Looper, whose tasks run only when the
 * test idles it or moves its clock forward.
 */
package com.pelreno.xycard.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelreno.xycard.uc.service.NoteMessageService;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoteMessageServiceTest extends Scene {

	private static void pass(long minutes) {
		// Moves the Looper clock forward and runs every task due by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
	}

	private static String info(String title, long showtime) {
		return "{\"title\":\"" + title + "\",\"note\":\"n\",\"showtime\":" + showtime + "}";
	}

	@Test
	public void notificationsShowWhenDueSideBySide() {
		long now = System.currentTimeMillis();
		activity.showNotification("Later", "b", now + 60000);
		activity.showNotification("Energy", "full", now);
		idle();
		assertEquals(List.of("Energy:full"), shown());
		pass(1);
		// Later is listed first although it showed second, so the list does not follow the order
		// of showing.
		assertEquals(List.of("Later:b", "Energy:full"), shown());
	}

	@Test
	public void savedInfoShowsWhenDueAndIsScheduledAgainOnCreate() {
		long now = System.currentTimeMillis();
		activity.saveNotification("[" + info("Past", now - 1000) + "," + info("Soon", now + 60000) + "]");
		idle();
		assertEquals(List.of("Past:n"), shown());
		Robolectric.buildService(NoteMessageService.class).create();
		pass(1);
		// Soon shows twice: once from saveNotification, and once from the new service's onCreate,
		// which skips Past because its time has gone.
		assertEquals(List.of("Past:n", "Soon:n", "Soon:n"), shown());
	}

	@Test
	public void clearRemovesShownWaitingAndKept() {
		long now = System.currentTimeMillis();
		activity.showNotification("Energy", "full", now);
		activity.saveNotification("[" + info("Soon", now + 60000) + "]");
		idle();
		activity.clearNotification();
		assertEquals(List.of(), shown());
		Robolectric.buildService(NoteMessageService.class).create();
		pass(1);
		// clearNotification also removed the stored list, so the new service schedules nothing.
		assertEquals(List.of(), shown());
	}
}
