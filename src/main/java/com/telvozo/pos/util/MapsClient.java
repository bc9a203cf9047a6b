/*
 * Asks an HTTP routing service, whose base URL is the routing.url setting, for the travel time
 * between two points. It returns the trimmed text body, or the string "error" on any non-200
 * status or I/O failure.
 */
package com.telvozo.pos.util;

import com.telvozo.pos.forms.AppLocal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MapsClient {

    // asks the routing service of the settings for the travel time between two coordinates
    public String duration(double latFrom, double lonFrom, double latTo, double lonTo) {
        try {
            // Coordinates are appended with Double.toString and no URL encoding, for example
            // ?from=48.85,2.35&to=48.86,2.29.
            URL url = new URL(AppLocal.settings.getProperty("routing.url") + "?from=" + latFrom + "," + lonFrom + "&to=" + latTo + "," + lonTo);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // The three-second connect and read limits stop a slow service from holding up the
            // caller for long.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (connection.getResponseCode() != 200) {
                return "error";
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
            return "error";
        }
    }
}
