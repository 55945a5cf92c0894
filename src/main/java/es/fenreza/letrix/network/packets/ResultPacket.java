package es.fenreza.letrix.network.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The result of the match: the number of the player who won. The client leaves on it.
 */
public class ResultPacket implements org.anddev.andengine.e.a.a.a.a.a_2 {

    public int winner;

    public int getWinner() {
        return winner;
    }

    @Override
    public short getFlag() {
        return -32766;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        winner = in.readInt();
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(winner);
    }
}
