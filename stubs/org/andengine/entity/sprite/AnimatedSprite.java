// Stand-in for AndEngine's animated sprite: shows one tile of its tiled region at a time and
// steps through the frames given to animate in engine time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	public static final int LOOP_CONTINUOUS = -1;

	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount, mLoop, mFrameIndex;
	private float mFrameMillisElapsed;
	private boolean mAnimationRunning;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	/**
	 * Loops for ever.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.animate(pFrameDurations, pFrames, LOOP_CONTINUOUS, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// Passing false gives a loop count of 1, meaning one play, because this stub counts total
		// plays. AndEngine passes 0 here and counts only the repeats after the first play.
		this.animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 1, pAnimationListener);
	}

	/**
	 * Plays the frames pLoopCount times in all, or for ever with LOOP_CONTINUOUS.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mLoop = 0;
		this.mFrameIndex = 0;
		this.mFrameMillisElapsed = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFrames[0];
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoopCount);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mFrameMillisElapsed += pSecondsElapsed * 1000;
		while (this.mAnimationRunning && this.mFrameMillisElapsed >= this.mFrameDurations[this.mFrameIndex]) {
			this.mFrameMillisElapsed -= this.mFrameDurations[this.mFrameIndex];
			final int oldFrameIndex = this.mFrameIndex;
			this.mFrameIndex++;
			if (this.mFrameIndex == this.mFrames.length) {
				this.mLoop++;
				final boolean finished = this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount;
				if (this.mAnimationListener != null) {
					this.mAnimationListener.onAnimationLoopFinished(this, finished ? 0 : this.mLoopCount - this.mLoop, this.mLoopCount);
				}
				if (finished) {
					this.mAnimationRunning = false;
					if (this.mAnimationListener != null) {
						this.mAnimationListener.onAnimationFinished(this);
					}
					return;
				}
				this.mFrameIndex = 0;
			}
			this.mCurrentTileIndex = this.mFrames[this.mFrameIndex];
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationFrameChanged(this, oldFrameIndex, this.mFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
