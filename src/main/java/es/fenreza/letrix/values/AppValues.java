package es.fenreza.letrix.values;

import es.fenreza.letrix.tiles.GameSettings;

/**
 * The menu's name for the shared settings: every field is GameSettings' own.
 */
public class AppValues extends GameSettings {
}
