/*
 * Opens a socket to the given server address on port 4444 and registers one packet class and
 * listener per message flag, so each incoming packet type reaches its own listener. Every listener
 * gets this object and acts on the shared MultiGame through its game field.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.network.packets.AckPacket;
import es.fenreza.letrix.network.packets.DisconnectPacket;
import es.fenreza.letrix.network.packets.HandshakePacket;
import es.fenreza.letrix.network.packets.ResultPacket;
import es.fenreza.letrix.network.packets.ScorePacket;
import es.fenreza.letrix.network.packets.WordPacket;
import java.io.IOException;
import java.net.Socket;

final class MultiplayerConnection extends org.anddev.andengine.e.a.a.b.a.a_2 {
	
	final MultiGame game;
	
	public MultiplayerConnection(MultiGame game, String pServerIP, org.anddev.andengine.e.a.a.b.a.f pListener)
			throws IOException {
		// The socket is made inside the super call, so an unreachable server throws IOException
		// from this constructor before any listener is registered.
		super(new org.anddev.andengine.e.a.a.d.g(new Socket(
				pServerIP, 4444)), pListener);
		this.game = game;
		
		// one listener per server message flag
		a((short) -32768,
				DisconnectPacket.class, new ConnectionLostListener(this));
		a((short) -32767,
				AckPacket.class, new ConnectedListener(this));
		a((short) -32766,
				ResultPacket.class, new ResultPacketListener(this));
		a((short) -32764,
				ScorePacket.class, new ScorePacketListener(this));
		a((short) -32762,
				WordPacket.class, new WordPacketListener(this));
		a((short) -32763,
				HandshakePacket.class, new HandshakeListener(this)); 
	
	}

}
