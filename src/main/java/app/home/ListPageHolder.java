/*
 * Presenter whose view field points at the owning package list fragment.
 */
package app.home;

import mvp.BasePresenter;

public final class ListPageHolder extends BasePresenter<PackageListFragment> {
  public ListPageHolder(int type, int value) {
    super(type, value);
  }
}
