// Stand-in for the engine's sound effect (plays nothing).
package org.anddev.andengine.a.b;

public class a_2 {
    /** play */
    public void e() {
    }

    /** release */
    public void d() {
    }
}
