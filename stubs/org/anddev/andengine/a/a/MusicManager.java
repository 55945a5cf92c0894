// Stand-in for the engine's music manager (holds nothing).
package org.anddev.andengine.a.a;

public class MusicManager {
}
