/*
 * Handles a score packet from the server by passing its player and score to the game's opponent
 * score update, with no other effect.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.network.packets.ScorePacket;

final class ScorePacketListener implements org.anddev.andengine.e.a.a.b.a_2 {

	final MultiplayerConnection connection;
	
	ScorePacketListener(MultiplayerConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {
		
		final ScorePacket scorePacket = (ScorePacket)pPacket;
		connection.game.updateOpponentScore(scorePacket.player, scorePacket.score);
			
	} 
}
