package es.fenreza.letrixusen;

import java.io.IOException;

import es.fenreza.letrix.network.packets.HandshakePacket;
import es.fenreza.letrix.network.packets.ScorePacket;

/**
 * The match server of the phone that hosts it, on port 4444. The first client gets the handshake;
 * the scores the client sends go to the game.
 */
final class MultiGameServer extends org.anddev.andengine.e.a.a.c.SocketServer
		implements org.anddev.andengine.e.a.a.b.a_2 {

	// Seconds of each level of the match
	static final int LEVEL_SECONDS = 30;

	final MultiGame game;
	private int levelSeconds;
	private String language;
	private org.anddev.andengine.e.a.a.c.a.a_2 client;

	MultiGameServer(MultiGame game) {
		super(4444, new ClientConnectionListener(game, (byte) 0));
		this.game = game;
		a((short) -32764, ScorePacket.class, this);
	}

	/**
	 * Starts listening; the handshake will name this language and the match parameter.
	 */
	final void listen(int levelSeconds, String language) {
		this.levelSeconds = levelSeconds;
		this.language = language;
		try {
			start();
		} catch (IOException e) {
			game.showToast(e.getMessage());
			game.finish();
		}
	}

	/**
	 * Sends the handshake to the client that has just joined.
	 */
	final void sendHandshake() {
		client = getClients().get(getClients().size() - 1);
		HandshakePacket handshake = new HandshakePacket();
		handshake.language = language;
		handshake.version = 1;
		handshake.levelSeconds = levelSeconds;
		client.send(handshake);
	}

	final int getLevelSeconds() {
		return LEVEL_SECONDS;
	}

	/**
	 * Sends a packet to the client playing the match, if there is one.
	 */
	final void send(org.anddev.andengine.e.a.a.a.a.a_2 packet) {
		if (client != null) {
			client.send(packet);
		}
	}

	@Override
	public void a(org.anddev.andengine.e.a.a.d.c connector, org.anddev.andengine.e.a.a.a.a.a_2 message) {
		ScorePacket score = (ScorePacket) message;
		game.updateOpponentScore(score.player, score.score);
	}
}
