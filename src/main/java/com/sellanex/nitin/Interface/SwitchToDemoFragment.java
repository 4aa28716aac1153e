/*
 * Single no-argument callback; what switching does is left to the implementer.
 */
package com.sellanex.nitin.Interface;

public interface SwitchToDemoFragment {
    public void switchToDemoFragment();
}
