/*
 * Handles a word packet by passing its player and score to the game's opponent score update, the
 * same call the score packet listener makes.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.network.packets.WordPacket;

final class WordPacketListener implements org.anddev.andengine.e.a.a.b.a_2 {

	final MultiplayerConnection connection;
	
	WordPacketListener(MultiplayerConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {

		final WordPacket wordPacket = (WordPacket)pPacket;
			
		connection.game.updateOpponentScore(wordPacket.player,
				wordPacket.score);
			
	}

}
