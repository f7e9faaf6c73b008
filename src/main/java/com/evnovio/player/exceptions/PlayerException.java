/*
 * Checked base exception for player errors that carries a message and, optionally, the underlying
 * cause.
 */
package com.evnovio.player.exceptions;

public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }

    public PlayerException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
