/*
 * Player exception for a call made in the wrong state, whose message has fixed guidance text
 * appended to the caller's text.
 */
package com.evnovio.player.exceptions;

import app.util.StringHelper;

public class WrongStateException extends PlayerException {

    private final static String MAIN_ERROR_MESSAGE = "\nYou should call all player methods according \nproper states, check accordance from Player api";

    public WrongStateException(String message) {
        super(StringHelper.concat(message, MAIN_ERROR_MESSAGE));
    }


}
