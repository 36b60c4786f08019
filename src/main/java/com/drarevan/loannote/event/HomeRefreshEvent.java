package com.drarevan.loannote.event;

/**
 * 主页刷新
 */
public class HomeRefreshEvent {
}
