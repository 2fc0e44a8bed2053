// Stand-in for AndEngine's fill policy: the game view fills the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
