/*
 * Part of the stand-in backend (see StandInServer): loan notes.
 */
package com.drarevan.loannote.server;

class Loans {

    static void register(final StandInServer server) {
    }
}
