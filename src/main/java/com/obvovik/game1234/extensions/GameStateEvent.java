/*
 * Carries one boolean state value as an event object.
 */
package com.obvovik.game1234.extensions;

public class GameStateEvent {
    public boolean state;

    public GameStateEvent(boolean state) {
        this.state = state;
    }
}
