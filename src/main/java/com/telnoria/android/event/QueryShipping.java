/*
 * Holds one State value (Success, Failed or Start) passed to the constructor.
 */
package com.telnoria.android.event;

public class QueryShipping {

    public State state;

    public QueryShipping(State state) {
        this.state = state;
    }

    public enum State {
        Success, Failed, Start
    }
}
