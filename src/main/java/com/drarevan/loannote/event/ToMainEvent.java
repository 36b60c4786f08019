package com.drarevan.loannote.event;

/**
 * 回到主
 */
public class ToMainEvent {
}
