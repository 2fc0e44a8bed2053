// Stand-in for AndEngine's resolution policy type.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
