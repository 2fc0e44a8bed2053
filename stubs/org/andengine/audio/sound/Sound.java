// Stand-in for AndEngine's sound: nothing is heard here.
package org.andengine.audio.sound;

public class Sound {

	public Sound(final SoundManager pSoundManager) {
	}

	public void setVolume(final float pVolume) {
	}

	public void play() {
	}
}
