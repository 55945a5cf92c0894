/*
 * Handles the server's result packet by reading the winner and then finishing the multiplayer game
 * activity, whatever the winner value is.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.network.packets.ResultPacket;

final class ResultPacketListener implements org.anddev.andengine.e.a.a.b.a_2 {
	
	final MultiplayerConnection connection;
	
	ResultPacketListener(MultiplayerConnection connection) {
		this.connection = connection;
	}

	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {
		
		final ResultPacket resultPacket = (ResultPacket)pPacket;
		
		if(resultPacket.getWinner() > 1) { 
		} else if(resultPacket.getWinner() <=1) {
		} 
		
		connection.game.finish();
	}
}
