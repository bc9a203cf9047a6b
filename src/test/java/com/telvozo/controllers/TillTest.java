/*
 * Drives the main screen end to end. It starts the screen as StartPOS does, then presses buttons
 * and fills fields by fx:id on the FX thread and reads labels and the basket back. The tests cover
 * ringing up products and a misc line, travel times from the routing service, and the two-step
 * till close through its Swing dialogs. They need the till database, the AppLocal settings and a
 * display.
 */
package com.telvozo.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.StartPOS;

import java.awt.Window;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.event.ActionEvent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// the main screen as StartPOS opens it, driven through its controls (under xvfb-run)
class TillTest {

    /**
     * Shared by every test, so the ticket and field contents carry from one test to the next.
     */
    static Scene main;

    @BeforeAll
    static void start() throws Exception {
        // Implicit exit off keeps the FX runtime alive when the last window closes, as stages and
        // dialogs come and go.
        Platform.startup(() -> Platform.setImplicitExit(false));
        main = fx(() -> {
            Stage stage = new Stage();
            // Must run on the FX thread, since it builds and shows a Stage.
            new StartPOS().start(stage);
            return stage.getScene();
        });
    }

    // runs on the FX thread, after what is already queued there, and waits for it
    static <T> T fx(Callable<T> action) throws Exception {
        CompletableFuture<T> done = new CompletableFuture<>();
        // Queued behind earlier runLater work, so a later call sees the effects of work that a
        // press queued.
        Platform.runLater(() -> {
            try {
                done.complete(action.call());
            } catch (Exception ex) {
                done.completeExceptionally(ex);
            }
        });
        // Gives up after 10 seconds; an exception from the action comes back wrapped in an
        // ExecutionException.
        return done.get(10, TimeUnit.SECONDS);
    }

    static Object press(Scene scene, String... ids) {
        for (String id : ids) {
            ((Button) scene.lookup("#" + id)).fire();
        }
        // Returns null so press can be the body of an fx Callable.
        return null;
    }

    // fields and their texts, in pairs
    static Object type(Scene scene, String... fieldsAndTexts) {
        // An odd count throws when the last field has no text to pair with it.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((TextField) scene.lookup("#" + fieldsAndTexts[i])).setText(fieldsAndTexts[i + 1]);
        }
        return null;
    }

    static String text(Scene scene, String id) throws Exception {
        // Labeled covers both labels and buttons; anything else is read as a TextField.
        return fx(() -> scene.lookup("#" + id) instanceof Labeled labeled ? labeled.getText() : ((TextField) scene.lookup("#" + id)).getText());
    }

    @Test
    void ringsUpProductsAndADiversLine() throws Exception {
        Stage divers = fx(() -> {
            TextField code = (TextField) main.lookup("#codeProduct");
            // 99 is not expected to be a product, so only two rows come from these codes.
            for (String product : List.of("1", "99", "2")) {
                code.setText(product);
                // Fires the field's action handler as pressing Enter would.
                code.fireEvent(new ActionEvent());
            }
            press(main, "btn_divers");
            // The modal just opened is the last stage in AppLocal.listPopUp.
            return AppLocal.listPopUp.get(AppLocal.listPopUp.size() - 1);
        });
        Scene modal = divers.getScene();
        fx(() -> press(modal, "btn_valider"));
        assertTrue(divers.isShowing(), "an empty price is refused");

        // The price uses a comma as the decimal separator.
        fx(() -> type(modal, "name", "Boisson", "price", "2,5", "quantity", "2"));
        fx(() -> press(modal, "btn_valider"));
        assertFalse(divers.isShowing());
        assertFalse(AppLocal.listPopUp.contains(divers));
        List<String> lines = fx(() -> List.copyOf(((ListView<String>) main.lookup("#panier")).getItems()));
        // French currency formatting puts in no-break spaces, which \h matches, so they are turned
        // into plain spaces before comparing.
        assertEquals(List.of("Burger   x1   9,50 €", "Frites   x1   3,00 €", "Boisson   x2   2,50 €"),
                lines.stream().map(line -> line.replaceAll("\\h", " ")).toList());
    }

    @Test
    void showsTheTravelTimeToTheDeliveryAddress() throws Exception {
        fx(() -> type(main, "address", "Gare Matabiau", "latitude", "43.6113", "longitude", "1.4536"));
        fx(() -> press(main, "btn_address"));
        // Read in a later fx call, so after the lookup that the press queued on the FX thread.
        String near = text(main, "btn_trajet");
        assertTrue(near.matches("Trajet \\d+ min"), near);

        fx(() -> type(main, "address", "Blagnac", "latitude", "43.6290", "longitude", "1.3638"));
        fx(() -> press(main, "btn_address"));
        fx(() -> {
            ((Button) main.lookup("#btn_trajet")).setText("Trajet");
            return press(main, "btn_trajet");
        });
        String far = text(main, "btn_trajet");
        assertTrue(far.matches("Trajet \\d+ min"), far);
        assertNotEquals(near, far);

        // 95 parses as a number but is past the ±90 latitude range, so the routing service answers
        // with an error.
        fx(() -> type(main, "latitude", "95"));
        fx(() -> press(main, "btn_address"));
        fx(() -> press(main, "btn_trajet"));
        assertEquals(far, text(main, "btn_trajet"), "the routing service refuses: the text stays");
    }

    static JDialog dialog(JDialog previous) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds.
        for (int i = 0; i < 100; i++) {
            JDialog shown = (JDialog) Arrays.stream(Window.getWindows())
                    .filter(w -> w instanceof JDialog && w.isShowing() && w != previous).findFirst().orElse(null);
            // Also waits for the JFXPanel's scene, which closeCaisse sets later on the FX thread.
            if (shown != null && ((JFXPanel) shown.getContentPane().getComponent(0)).getScene() != null) {
                return shown;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no close-cash dialog");
    }

    @Test
    void closesTheTill() throws Exception {
        try (var till = DriverManager.getConnection(AppLocal.settings.getProperty("till.url"), "procaisse", "procaisse")) {
            // Espece totals 150 and Sortie is 20, so the fund offered is 130.
            till.createStatement().execute("delete from payments; insert into payments (payment, total) values"
                    + " ('Espece', 100), ('Espece', 50), ('CB', 40), ('Avoir', -5), ('Sortie', 20)");
        }
        fx(() -> press(main, "btn_cloture"));
        JDialog takeOut = dialog(null);
        Scene scene = ((JFXPanel) takeOut.getContentPane().getComponent(0)).getScene();
        assertEquals("130.0", text(scene, "fondCaisse"));
        assertEquals(4, fx(() -> ((javafx.scene.layout.FlowPane) scene.lookup("#panePayments")).getChildren().size()));
        // The keys make 200, which is more than the fund of 130.
        fx(() -> press(scene, "select2", "select0", "select0", "valid"));
        assertTrue(takeOut.isShowing(), "more than the fund is refused");

        // Three backspaces clear the 200, then 100 is taken out, which opens the second dialog.
        fx(() -> press(scene, "selectBack", "selectBack", "selectBack", "select1", "select0", "select0", "valid"));
        JDialog real = dialog(takeOut);
        Scene second = ((JFXPanel) real.getContentPane().getComponent(0)).getScene();
        assertEquals("Fond de caisse Réel", text(second, "text_course_fond"));
        // 130 less the 100 taken out.
        assertEquals("30.0", text(second, "fondCaisse"));
        // Enters 28.5 as the real fund.
        fx(() -> press(second, "select2", "select8", "selectPoint", "select5", "valid"));
        // The label is set through next on the FX thread after the dialog closes, so it is polled
        // for up to 5 seconds.
        for (int i = 0; i < 50 && text(main, "clotureCaisse").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("Retiré : 100,00 €   Fond de caisse réel : 28,50 €", text(main, "clotureCaisse").replaceAll("\\h", " "));
    }
}
