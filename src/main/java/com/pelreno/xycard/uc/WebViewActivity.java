/*
 * Gets one picture for the scene. onCreate asks the camera or the gallery for it, and
 * onActivityResult writes the returned bitmap to the files folder and then always closes the
 * activity.
 */
package com.pelreno.xycard.uc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes a photo with the camera when the extra "type" is "camera", else picks one from the album,
 * saves it as a PNG in the files folder and sends its path to "FPS" as PhotoResult.
 */
public class WebViewActivity extends Activity {

	private static final int CAMERA = 1;
	private static final int ALBUM = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comparing from the literal makes a missing type, null or any other value open the album.
		if ("camera".equals(getIntent().getStringExtra("type"))) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ALBUM);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消时不通知场景
		if (resultCode == RESULT_OK && data != null) {
			// Any failure here, such as a missing extra or an unreadable image, is only printed,
			// and nothing is sent to the scene.
			try {
				Bitmap photo;
				if (requestCode == CAMERA) {
					// ACTION_IMAGE_CAPTURE with no output file returns only a small thumbnail
					// bitmap, in the extra "data".
					photo = (Bitmap) data.getExtras().get("data");
				} else {
					photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(
							data.getData()));
				}
				// The name is fixed, so each photo overwrites the one before it.
				File file = new File(getFilesDir(), "photo.png");
				FileOutputStream out = new FileOutputStream(file);
				photo.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				UnityPlayer.UnitySendMessage("FPS", "PhotoResult", file.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
