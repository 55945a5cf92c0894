// Stand-in for the engine's sound manager (holds nothing).
package org.anddev.andengine.a.b;

public class SoundManager {
}
