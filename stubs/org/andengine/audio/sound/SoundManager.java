// Stand-in for AndEngine's sound manager; nothing is heard here.
package org.andengine.audio.sound;

public class SoundManager {
}
