package es.fenreza.letrix.network.packets;

/**
 * The server's acknowledgement that the connection is established; it carries nothing.
 */
public class AckPacket extends DisconnectPacket {

    @Override
    public short getFlag() {
        return -32767;
    }
}
