/*
 * Pairs a loaded view's RootController with its Scene, so callers such as LazyModal can reach both
 * from one object returned by AppLoaderComponent.build.
 */
package com.telvozo.components.base;

import com.telvozo.components.interfaces.RootController;

import javafx.scene.Scene;

public class AppLoaderBuilder {

    RootController mController;

    Scene mScene;

    public AppLoaderBuilder(RootController controller, Scene scene) {
        this.mController = controller;
        this.mScene = scene;
    }

    public RootController getController() {
        return this.mController;
    }

    public Scene getScene() {
        return this.mScene;
    }

}
