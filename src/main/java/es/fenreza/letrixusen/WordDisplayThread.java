/*
 * Sets the ready label to the given word, places it at 240 minus half of f() at y 200 and shows
 * it, then wakes any thread waiting on this thread object.
 */
package es.fenreza.letrixusen;

final class WordDisplayThread extends Thread {
	
	private final String word;
	final WordCheckTask task;
	
	WordDisplayThread(WordCheckTask task, String word) {
		this.task = task;
		this.word = word;
	}
	
	@Override
	public void run() {
		try {
			task.game.readyLabel.a(word);
			float x = 240 - task.game.readyLabel.f() / 2;
			task.game.readyLabel.a_(x, 200f);
			task.game.readyLabel.b(true);
		} catch (Exception e) {
			e.printStackTrace(); 
		}
		synchronized (this) {
			notifyAll();
		}
	}
}
