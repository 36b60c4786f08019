/*
 * Part of the stand-in backend (see StandInServer): friends and credit reports.
 */
package com.drarevan.loannote.server;

class Friends {

    static void register(final StandInServer server) {
    }
}
