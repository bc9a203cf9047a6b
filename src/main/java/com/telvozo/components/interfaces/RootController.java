/*
 * Contract for a window controller that receives its stage and free arguments.
 */
package com.telvozo.components.interfaces;

import javafx.stage.Stage;

public interface RootController {

    void init(Stage stage, Object... args);
}
