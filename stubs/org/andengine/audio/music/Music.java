// Stand-in for AndEngine's music: keeps whether it plays, loops and at what volume; nothing is heard.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying, mLooping;

	public Music(final MusicManager pMusicManager) {
	}

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}
}
