/*
 * Loads an FXML view, puts its root in a scene of the given width and height, and passes that
 * scene with the view's controller to a new AppLoaderBuilder.
 */
package com.telvozo.components.base;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;

public class AppLoaderComponent {

    public static AppLoaderBuilder build(URL fxml, double width, double height) throws IOException {
        FXMLLoader loader = new FXMLLoader(fxml);
        Parent root = loader.load();
        return new AppLoaderBuilder(loader.getController(), new Scene(root, width, height));
    }
}
