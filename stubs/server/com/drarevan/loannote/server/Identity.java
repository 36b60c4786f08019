/*
 * Part of the stand-in backend (see StandInServer): identity verification and uploads.
 */
package com.drarevan.loannote.server;

class Identity {

    static void register(final StandInServer server) {
    }
}
