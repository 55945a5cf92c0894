package es.fenreza.letrix.network.packets;

/**
 * A player's score as a word packet; the client takes it as it takes a score packet.
 */
public class WordPacket extends ScorePacket {

    @Override
    public short getFlag() {
        return -32762;
    }
}
