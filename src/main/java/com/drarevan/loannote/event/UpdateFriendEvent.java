/*
 * Marker event with no fields; only its class identifies it.
 */
package com.drarevan.loannote.event;

public class UpdateFriendEvent {
}
