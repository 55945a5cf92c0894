/*
 * Handles the acknowledgement packet registered by MultiplayerConnection by logging that the
 * client connection is established.
 */
package es.fenreza.letrixusen;

final class ConnectedListener implements org.anddev.andengine.e.a.a.b.a_2 {

	final MultiplayerConnection connection;
	
	ConnectedListener(MultiplayerConnection connection) {
		this.connection = connection;
	}
	
	@Override
	public void a(org.anddev.andengine.e.a.a.d.c pConnection, org.anddev.andengine.e.a.a.a.a.a_2 pPacket) {
		org.anddev.andengine.g.a_2.a("CLIENT: Connection established.");
	}
}
