/*
 * Groups key codes, key actions, touch actions and reading states as nested enums.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIEnum {
    public enum KeyCode {
        KeyCode_Unknow, Keycode_Back, KeyCode_Volume_Down, KeyCode_Volume_Up, KeyCode_Menu, KeyCode_Search, KeyCode_Media_Prev, KeyCode_Media_Next
    }

    public enum KeyAction {
        KeyAction_Unknow, KeyAction_Down, KeyAction_Up, KeyAction_Move, KeyAction_Scroll
    }

    public enum TouchAction {
        TouchAction_Unknow, TouchAction_Down, TouchAction_Up, TouchAction_Move, TouchAction_Cancel
    }

    public enum ReadStatus {
        /**
         * Reading states: normal reading, hand or auto scrolling, and selection.
         */
        Read, HandScroll, AutoScroll, Select
    }
}
