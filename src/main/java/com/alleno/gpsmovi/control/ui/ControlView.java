/*
 * Calls a presenter makes on the control screen: error dialogs, progress outcome, button state and
 * opening the main screen.
 */
package com.alleno.gpsmovi.control.ui;

/**
 * Interface para el Presenter
 */

public interface ControlView {
    void showError(String errorMessage);
    void createLayers();

    void disableButtons();

    void enableButtons();

    void showProgressBar();

    void startMainActivity();

    void stopOkProgressBar();

    void stopFailureProgressBar();
}
