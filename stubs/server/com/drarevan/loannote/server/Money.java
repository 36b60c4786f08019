/*
 * Part of the stand-in backend (see StandInServer): bank cards, the balance, recharge, withdrawal, red packets and records.
 */
package com.drarevan.loannote.server;

class Money {

    static void register(final StandInServer server) {
    }
}
