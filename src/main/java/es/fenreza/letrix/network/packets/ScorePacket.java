/*
 * Carries a player number and a score as two ints; sendScore in MultiGame fills them with 1 for
 * the server or 2 for the client and the running total.
 */
package es.fenreza.letrix.network.packets;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player's score, sent to the other side after each accepted word.
 */
public class ScorePacket implements org.anddev.andengine.e.a.a.a.a.a_2 {

    public int player;
    public int score;

    @Override
    public short getFlag() {
        return -32764;
    }

    @Override
    public void read(DataInputStream in) throws IOException {
        // Read order must match write's, player then score, or the two ints swap places on the
        // other side.
        player = in.readInt();
        score = in.readInt();
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(player);
        out.writeInt(score);
    }
}
