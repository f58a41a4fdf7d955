/*
 * Stand-in for the AndEngine engine (GLES2 branch): only what the game calls, no GL and no drawing.
 */
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.andengine.entity.Entity;

/**
 * Captures on the next step it is updated. There is no renderer, so the picture written is a blank
 * white one of the asked size.
 */
public class ScreenCapture extends Entity {
	private int captureWidth, captureHeight;
	private String filePath;
	private IScreenCaptureCallback callback;

	/**
	 * pCaptureX and pCaptureY are ignored here, unlike AndEngine, which reads the framebuffer from
	 * that corner.
	 */
	public void capture(int pCaptureX, int pCaptureY, int pCaptureWidth, int pCaptureHeight, String pFilePath,
			IScreenCaptureCallback pCallback) {
		captureWidth = pCaptureWidth;
		captureHeight = pCaptureHeight;
		filePath = pFilePath;
		callback = pCallback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (callback == null) {
			return;
		}
		IScreenCaptureCallback pending = callback;
		callback = null;
		Bitmap bitmap = Bitmap.createBitmap(captureWidth, captureHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		try (OutputStream out = new FileOutputStream(filePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			pending.onScreenCaptureFailed(filePath, e);
			return;
		}
		pending.onScreenCaptured(filePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
