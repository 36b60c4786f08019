/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.drarevan.loannote.bean;

public class RegisterBean {
}
