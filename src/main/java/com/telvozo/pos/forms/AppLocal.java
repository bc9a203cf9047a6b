/*
 * Holds the till's global state: the stages of open popups, and the settings loaded once when the
 * class is initialised. The settings file is named by the procaisse.settings system property and
 * defaults to procaisse.properties.
 */
package com.telvozo.pos.forms;

import com.telvozo.pos.util.LogToFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javafx.stage.Stage;

public class AppLocal {

    /**
     * DiversController.close removes its own stage from this list.
     */
    public static List<Stage> listPopUp = new ArrayList<>();

    // procaisse.properties of the working folder, or the one shipped with the till
    public static final Properties settings = new Properties();

    static {
        String file = System.getProperty("procaisse.settings", "procaisse.properties");
        try (InputStream in = new File(file).exists() ? new FileInputStream(file) : AppLocal.class.getResourceAsStream("/procaisse.properties")) {
            settings.load(in);
        } catch (IOException ex) {
            // A read error is only logged, so the till runs with whatever settings were loaded.
            LogToFile.log("sever", ex.getMessage(), ex);
        }
    }

    /**
     * These fields come after the static block and so read the settings already loaded; declared
     * above it, they would be null.
     */
    public static String addressResto = settings.getProperty("resto.address");
    public static String lat = settings.getProperty("resto.lat");
    public static String lon = settings.getProperty("resto.lon");
}
