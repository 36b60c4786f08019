/*
 * Part of the stand-in backend (see StandInServer): users, tokens, codes, passwords, the user status and the version prompt.
 */
package com.drarevan.loannote.server;

class Accounts {

    static void register(final StandInServer server) {
    }
}
