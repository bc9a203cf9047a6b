/*
 * Drives the till's main screen. Product codes and a misc-item modal build the current ticket,
 * which the basket list shows. A delivery address can be attached to it, with the travel time
 * looked up. The ticket can be sent to the kitchen, and the last one sent can be cancelled.
 * Closing the till chains two close-cash dialogs: the first takes the amount removed and the
 * second the real fund left. The class is also the timer's runnable and updates the clock label on
 * each tick. JavaFX controls are changed on the FX thread, while the close-cash dialogs are Swing,
 * so work hops between the two threads.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.components.LazyModal;
import com.telvozo.dao.DataLogicProduct;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.AddressInfo;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.PaymentLine;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.LogToFile;
import com.telvozo.pos.util.MapsClient;

import fr.brivevio.kitchen.services.OrderDetailService;
import fr.brivevio.kitchen.services.OrderService;
import fr.brivevio.procaisse.tasks.AppTimerRunnable;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

// the main screen of the till
public class Controller implements AppTimerRunnable {

    @FXML
    Button btn_trajet;

    @FXML
    ListView<String> panier;

    @FXML
    TextField codeProduct;

    @FXML
    TextField address;

    @FXML
    TextField latitude;

    @FXML
    TextField longitude;

    @FXML
    Label numKitchen;

    @FXML
    Label clotureCaisse;

    @FXML
    Label clock;

    /**
     * The ticket being built; newTicket replaces it after each kitchen send.
     */
    TicketInfo ticket;

    MapsClient client = new MapsClient();

    AddressInfo addressInfo;

    /**
     * Choices waiting for the next product added; addProduct hands all three lists to the new line
     * and then starts fresh ones.
     */
    List<ItemOrderInfo> listChoiceIngredient = new ArrayList<>();

    List<OptionItemOrder> listChoiceSupplement = new ArrayList<>();

    List<ProductTicket> listProducts = new ArrayList<>();

    private final DataLogicSales dlSales = new DataLogicSales();

    private final DataLogicProduct dlProduct = new DataLogicProduct();

    /**
     * Pre-incremented by newTicket, so the first ticket is number 1; it lives only in memory and
     * restarts with the till.
     */
    private int numero_order;

    /**
     * Id of the last ticket sent to the kitchen, the one annuler cancels; null until the first
     * send.
     */
    private String lastTicketSent;

    @FXML
    void initialize() {
        newTicket();
    }

    private void newTicket() {
        ticket = new TicketInfo(++numero_order, AppLocal.settings.getProperty("caisse.name"));
        addressInfo = null;
        // Clears any travel time that the previous ticket's address left on the button.
        btn_trajet.setText("Trajet");
        loadPanier();
    }

    void loadPanier() {
        panier.getItems().clear();
        for (TicketLineInfo line : ticket.getLines()) {
            // One row per line: a quantity of 1.0 at 9.5 shows as "Burger   x1   9,50 €". The
            // pattern drops trailing zeros and keeps at most two decimals.
            panier.getItems().add(line.getNameProduct() + "   x" + new DecimalFormat("#.##").format(line.getMultiply())
                    + "   " + Formats.CURRENCY.formatValue(line.getPrice()));
        }
    }

    @FXML
    void addProduct() {
        try {
            // Blank or non-numeric text throws NumberFormatException, which is caught below. An
            // unknown id gives null and adds nothing.
            ProductInfoExt product = dlSales.getProductInfoById(Integer.parseInt(codeProduct.getText().trim()));
            if (product != null) {
                ticket.addLine(new TicketLineInfo(product, listChoiceIngredient, listChoiceSupplement, listProducts));
                // New lists rather than cleared ones, so the lists just given to the line are left
                // untouched.
                listChoiceIngredient = new ArrayList<>();
                listChoiceSupplement = new ArrayList<>();
                listProducts = new ArrayList<>();
                loadPanier();
            }
        } catch (BasicException | NumberFormatException ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
        // Outside the try, so the field is emptied whether or not a line was added.
        codeProduct.clear();
    }

    @FXML
    void divers() {
        try {
            // The modal gets the taxes to choose from and this controller, wrapped in
            // DiversHiddenModal.
            new LazyModal(btn_trajet.getScene(), "/com/telvozo/views/divers.fxml", new Dimension(360, 240), new DiversHiddenModal(this))
                    .load(dlSales.getTaxes());
        } catch (BasicException ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
    }

    @FXML
    void setAddress() {
        try {
            // Both coordinates are parsed before anything is assigned, so a bad number leaves the
            // previous address and ticket as they were.
            addressInfo = new AddressInfo(address.getText(), Double.parseDouble(latitude.getText()), Double.parseDouble(longitude.getText()));
            ticket.setAddressInfo(addressInfo);
            // The travel time is looked up later on the FX thread. An out-of-range coordinate
            // still parses here, and TillTest expects the routing service to refuse it.
            Platform.runLater(new AddressDurationRunnable(this));
        } catch (NumberFormatException ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
    }

    @FXML
    void trajet() {
        Platform.runLater(new TicketDurationRunnable(this));
    }

    @FXML
    void cuisine() {
        // The kitchen number is set on the ticket before the send, which receives the whole
        // ticket.
        ticket.setNum_order_kitchen(OrderService.getInstance().getLastNumOrderKitchen(2));
        numKitchen.setText("Commande cuisine n° " + ticket.getNum_order_kitchen());
        new OrderDetailService(dlSales, dlProduct).sendOrderToKitchen(ticket, false);
        // Taken before newTicket replaces the ticket, so annuler can still reach the one sent.
        lastTicketSent = ticket.getId();
        newTicket();
    }

    @FXML
    void annuler() {
        // Only the latest ticket sent can be cancelled, and nothing happens before the first send.
        if (lastTicketSent != null) {
            OrderService.getInstance().cancelOrder(lastTicketSent);
            numKitchen.setText("Dernière commande annulée");
        }
    }

    // "Sortie" is the cash taken out during the day; the fund is the cash less it
    @FXML
    void cloture() {
        try {
            List<PaymentLine> payments = new ArrayList<>();
            double course = 0;
            double cash = 0;
            // Sortie lines are kept out of the list shown. If several lines share a type, the
            // value of the last one is kept.
            for (PaymentLine payment : dlSales.getPayments()) {
                if ("Sortie".equals(payment.getM_PaymentType())) {
                    course = payment.getM_PaymentValue();
                } else {
                    payments.add(payment);
                    if ("Espece".equals(payment.getM_PaymentType())) {
                        cash = payment.getM_PaymentValue();
                    }
                }
            }
            // Copies the lambdas can capture, since course is reassigned in the loop and so is not
            // effectively final.
            double sortie = course;
            double fund = cash - course;
            // Two dialogs in a row: the first takes the amount removed, and the second, told to
            // write, takes the real fund. With Espece 150 and Sortie 20 the fund is 130. Taking
            // 100 leaves 30 to check, and entering 28.5 shows "Retiré : 100,00 €   Fond de caisse
            // réel : 28,50 €".
            closeCaisse(fund, payments, sortie, false, taken -> closeCaisse(fund - taken, payments, sortie, true,
                    real -> clotureCaisse.setText("Retiré : " + Formats.CURRENCY.formatValue(taken)
                            + "   Fond de caisse réel : " + Formats.CURRENCY.formatValue(real))));
        } catch (BasicException ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
    }

    // the close-cash dialog, a JFXPanel in a modal JDialog; next gets the amount validated
    void closeCaisse(double fund, List<PaymentLine> payments, double course, boolean write_fondCaisse, Consumer<Double> next) {
        // The dialog is Swing, so it is built on the event thread, while its FXML content is built
        // on the FX thread.
        SwingUtilities.invokeLater(() -> {
            JDialog dialog = new JDialog((Frame) null, "Clôture de caisse", true);
            JFXPanel panel = new JFXPanel();
            dialog.add(panel);
            dialog.setSize(520, 560);
            dialog.setLocationRelativeTo(null);
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/com/telvozo/views/closecaisse.fxml"));
            Platform.runLater(() -> {
                try {
                    Scene scene = new Scene(loader.load());
                    scene.getStylesheets().add("/styles/styles.css");
                    panel.setScene(scene);
                    // The controller is fetched only after load has created it.
                    loader.<CloseCaisseController>getController().init(fund, payments, course, dialog, write_fondCaisse);
                } catch (IOException ex) {
                    LogToFile.log("sever", ex.getMessage(), ex);
                }
            });
            // The dialog is modal, so this call blocks the event thread until it closes. The FX
            // content may appear only after the window does.
            dialog.setVisible(true);
            CloseCaisseController controller = loader.getController();
            // Result[1] flags a validated entry and result[0] holds the amount. A cancelled
            // dialog, or one whose FXML failed to load and so has no controller, calls nothing.
            if (controller != null && (boolean) controller.getResult()[1]) {
                double value = (double) controller.getResult()[0];
                // Back on the FX thread, since next may change JavaFX controls.
                Platform.runLater(() -> next.accept(value));
            }
        });
    }

    @Override
    public void executor() {
        // Formatted on the calling thread; only the label change is queued to the FX thread.
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
        Platform.runLater(() -> clock.setText(time));
    }

    @Override
    public void doFinalize() {
        // Blanks the clock once the timer stops running this controller; AppTimerTaskTest expects
        // that to happen when another runnable is registered.
        Platform.runLater(() -> clock.setText(""));
    }
}
