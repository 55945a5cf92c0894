package es.fenreza.letrix.network.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sent by the server to the client that joins: the word list's language, the protocol version and
 * the seconds of each level of the match.
 */
public class HandshakePacket implements org.anddev.andengine.e.a.a.a.a.a_2 {

    public String language;
    public int version;
    public int levelSeconds;

    @Override
    public short getFlag() {
        return -32763;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        language = in.readUTF();
        version = in.readInt();
        levelSeconds = in.readInt();
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(language);
        out.writeInt(version);
        out.writeInt(levelSeconds);
    }
}
