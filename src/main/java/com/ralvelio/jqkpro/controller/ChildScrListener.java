/*
 * Defines a one-method callback that a dialog such as DialogDocEvent runs when it closes.
 */
package com.ralvelio.jqkpro.controller;

public interface ChildScrListener {
    void onChildScrDismiss();
}
