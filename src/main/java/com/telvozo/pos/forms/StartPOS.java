package com.telvozo.pos.forms;

import com.telvozo.pos.util.DBUtils;

import fr.brivevio.procaisse.tasks.AppTimerTask;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

// the start of the till: the settings (AppLocal), the kitchen database, the main screen and its clock
public class StartPOS extends Application {

    @Override
    public void start(Stage stage) throws IOException {
        DBUtils.initDB();
        FXMLLoader loader = new FXMLLoader(getClass().getResource("/com/telvozo/views/main.fxml"));
        Scene scene = new Scene(loader.load());
        scene.getStylesheets().add("/styles/styles.css");
        stage.setTitle("ProCaisse - " + AppLocal.addressResto);
        stage.setScene(scene);
        stage.show();
        AppTimerTask.getInstance(loader.getController());
    }

    // the timer and the kitchen's threads end with the till
    @Override
    public void stop() {
        System.exit(0);
    }

    public static void main(String[] args) {
        launch(args);
    }
}
