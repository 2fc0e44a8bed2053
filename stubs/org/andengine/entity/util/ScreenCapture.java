// Stand-in for AndEngine's screen capture. Grabbing the frame is the renderer's part, and there is
// no renderer here: at the first tick after capture it writes an opaque PNG of the size asked,
// without the sprites, to the path and calls back.
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {

	private int mCaptureWidth, mCaptureHeight;
	private String mFilePath;
	private IScreenCaptureCallback mScreenCaptureCallback;

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		this.mCaptureWidth = pCaptureWidth;
		this.mCaptureHeight = pCaptureHeight;
		this.mFilePath = pFilePath;
		this.mScreenCaptureCallback = pScreenCaptureCallback;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mScreenCaptureCallback == null) {
			return;
		}
		final IScreenCaptureCallback callback = this.mScreenCaptureCallback;
		this.mScreenCaptureCallback = null;
		final Bitmap bitmap = Bitmap.createBitmap(this.mCaptureWidth, this.mCaptureHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		try (FileOutputStream out = new FileOutputStream(this.mFilePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (final IOException e) {
			callback.onScreenCaptureFailed(this.mFilePath, e);
			return;
		}
		callback.onScreenCaptured(this.mFilePath);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
