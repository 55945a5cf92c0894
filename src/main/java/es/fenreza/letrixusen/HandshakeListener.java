/*
 * Checks the server handshake before a match starts. A language other than USEN or a version other
 * than 1 shows an error toast and calls b() on the connector's d() result; otherwise the match
 * starts with the handshake's level seconds.
 */
package es.fenreza.letrixusen;

import es.fenreza.letrix.network.packets.HandshakePacket;

final class HandshakeListener implements org.anddev.andengine.e.a.a.b.a_2 {
	
	final MultiplayerConnection connection;
	
	HandshakeListener(MultiplayerConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {
			
		// Both casts rely on this listener being registered only for the handshake flag on a
		// connector.
		final org.anddev.andengine.e.a.a.b.a.a_2 pConnector = (org.anddev.andengine.e.a.a.b.a.a_2) pConnection;
		final HandshakePacket lHandshakePacket = (HandshakePacket) pPacket;
		if(!lHandshakePacket.language.equals("USEN")) {
			connection.game.showToast(
				connection.game.getResources().getString(R.string.ERROR_IDIOMA));
			((org.anddev.andengine.e.a.a.d.g) pConnector.d()).b();
		} else if(lHandshakePacket.version != 1) {
			connection.game.showToast(
			connection.game.getResources().getString(R.string.ERROR_VERSION_MP));
			((org.anddev.andengine.e.a.a.d.g) pConnector.d()).b();
		} else {
			connection.game.startMatch(lHandshakePacket.levelSeconds);
		}		
			
	}
}
