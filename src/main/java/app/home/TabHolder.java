package app.home;

import navigator.BaseHolder;

/**
 * Keeps the object tab clicks act on. TabClickListener casts target to HomeFragment or
 * MainActivity.
 */
public final class TabHolder extends BaseHolder {
  public final int tabIndex;
  public final Object target;

  public TabHolder(Object target, int index) {
    super();
    this.tabIndex = index;
    this.target = target;
  }
}
