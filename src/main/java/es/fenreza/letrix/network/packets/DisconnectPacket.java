package es.fenreza.letrix.network.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Sent by the server when it leaves the match; it carries nothing.
 */
public class DisconnectPacket implements org.anddev.andengine.e.a.a.a.a.a_2 {

    @Override
    public short getFlag() {
        return -32768;
    }

    @Override
    public void read(DataInputStream in) {
    }

    @Override
    public void write(DataOutputStream out) {
    }
}
