// Stand-in for AndEngine's font: a typeface at a pixel size. No glyphs are drawn to a texture.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {

	private final Paint mPaint = new Paint();
	private boolean mLoaded;

	public Font(final FontManager pFontManager, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public void load() {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}
}
