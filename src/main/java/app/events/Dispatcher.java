/*
 * Declares one abstract dispatch operation taking an InterstitialAdState, an Object and a Store.
 */
package app.events;

import ads.InterstitialAdState;

public abstract class Dispatcher {
    public abstract void dispatch(InterstitialAdState event, Object process, Store dispatcher);
}
