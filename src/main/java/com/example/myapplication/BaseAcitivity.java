package com.example.myapplication;

import com.example.jxky.myapplication.MyBaseAcitivity;

/**
 * The module's name for the app's base screen.
 */
public abstract class BaseAcitivity extends MyBaseAcitivity {
}
