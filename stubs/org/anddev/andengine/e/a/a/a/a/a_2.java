// Stand-in for the multiplayer extension's message interface (payload after the short flag).
package org.anddev.andengine.e.a.a.a.a;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface a_2 {
    short getFlag();

    void read(DataInputStream in) throws IOException;

    void write(DataOutputStream out) throws IOException;
}
