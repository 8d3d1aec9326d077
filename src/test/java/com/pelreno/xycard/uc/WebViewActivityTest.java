/*
 * Checks the photo round trip. TakePhoto starts WebViewActivity, which asks for a camera shot or
 * an album pick. The test feeds a result back and expects a PNG in the files folder, exactly one
 * PhotoResult with its path, and a finished activity.
 */
package com.pelreno.xycard.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends Scene {

	private WebViewActivity photo;

	/**
	 * Starts WebViewActivity with the intent MainActivity sent, checks the action of the request
	 * it made, and returns that request.
	 */
	private Intent takePhoto(String type, String action) {
		activity.TakePhoto(type);
		photo = Robolectric.buildActivity(WebViewActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Intent request = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(action, request.getAction());
		return request;
	}

	private void assertSent() {
		File file = new File(photo.getFilesDir(), "photo.png");
		// A non-empty file shows that the bitmap was written.
		assertTrue(file.length() > 0);
		assertEquals(List.of("FPS.PhotoResult(" + file.getAbsolutePath() + ")"), scene());
		assertTrue(photo.isFinishing());
	}

	@Test
	public void cameraPictureIsSavedAndSent() {
		Intent request = takePhoto("camera", MediaStore.ACTION_IMAGE_CAPTURE);
		// A 4x4 bitmap in the "data" extra, which is the form the camera's thumbnail answer takes.
		shadowOf(photo).receiveResult(request, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertSent();
	}

	@Test
	public void albumImageIsSavedAndSent() {
		Intent request = takePhoto("album", Intent.ACTION_PICK);
		Uri image = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The resolver shadow serves these PNG bytes for the picked Uri, and decodeStream reads
		// them.
		shadowOf(photo.getContentResolver()).registerInputStream(image,
				new ByteArrayInputStream(png.toByteArray()));
		shadowOf(photo).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
		assertSent();
	}

	@Test
	public void cancelSendsNothingAndFinishes() {
		Intent request = takePhoto("camera", MediaStore.ACTION_IMAGE_CAPTURE);
		// A cancelled result with null data sends nothing, but the activity still closes.
		shadowOf(photo).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(), scene());
		assertTrue(photo.isFinishing());
	}
}
