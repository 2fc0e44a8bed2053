// Stand-in for AndEngine's music manager; nothing is heard here.
package org.andengine.audio.music;

public class MusicManager {
}
