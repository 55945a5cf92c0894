/*
 * Handles the disconnect packet registered by MultiplayerConnection by finishing the multiplayer
 * game activity as soon as that packet arrives.
 */
package es.fenreza.letrixusen;

final class ConnectionLostListener implements org.anddev.andengine.e.a.a.b.a_2 {
	
	final MultiplayerConnection connection;
	
	ConnectionLostListener(MultiplayerConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {
		connection.game.finish();
	}
}
