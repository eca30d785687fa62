package app.menu;

import android.view.Menu;

/**
 * AppMenu is the Interface for managing menu items.
 */
public interface AppMenu extends Menu {
}
