/*
 * Drives a cash-drawer closing dialog that shows one tile per payment line, plus an optional
 * "Sortie" tile, and takes an amount from an on-screen numeric pad. init() must run first: it sets
 * the mode, rounds and displays the drawer amount, resets result and stores the Swing dialog. The
 * pad methods append to or trim val_course_fond. valid() parses that text, checks it against the
 * drawer amount unless a new float is being written, stores it in result and closes the dialog.
 * Callers read the outcome through getResult() once the dialog is gone.
 */
package com.telvozo.controllers;

import com.telvozo.format.Formats;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.ticket.PaymentLine;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.text.TextAlignment;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class CloseCaisseController {

    @FXML
    FlowPane panePayments;

    @FXML
    TextField fondCaisse;

    @FXML
    TextField val_course_fond;

    @FXML
    Label text_course_fond;

    /**
     * Two slots: [0] holds the entered amount and [1] whether it was confirmed; until valid()
     * succeeds they hold Integer 0 and false.
     */
    private Object result[];

    private double course;
    private JDialog dialog;

    /**
     * The rounded drawer amount, which caps what valid() accepts when write_fondCaisse is false.
     */
    private double turnover_cash;

    /**
     * True when the entry is the real float to record, which lifts the cap; false when it is an
     * amount to withdraw.
     */
    private boolean write_fondCaisse;

    public void init(double fondCaisse_, List<PaymentLine> payments, double course, JDialog dialog, boolean write_fondCaisse) {
        this.write_fondCaisse = write_fondCaisse;
        if (write_fondCaisse) {
            text_course_fond.setText("Fond de caisse Réel");
        } else {
            text_course_fond.setText("retirer de la caisse");
        }
        // "#.##" rounds to two decimals, and the default locale may use a comma as separator, so
        // the comma is swapped for a point before parsing; for example 123.456 becomes "123,46",
        // then "123.46", then 123.46.
        DecimalFormat df = new DecimalFormat("#.##");
        String value_turnover = df.format(fondCaisse_);
        value_turnover = value_turnover.replaceAll(",", ".");
        fondCaisse_ = Double.valueOf(value_turnover);
        this.fondCaisse.setText(String.valueOf(fondCaisse_));
        this.turnover_cash = fondCaisse_;
        result = new Object[2];
        result[0] = 0;
        result[1] = false;
        this.course = course;
        this.dialog = dialog;
        loadFondCaisse(payments);
    }

    private void loadFondCaisse(List<PaymentLine> payments) {
        for (PaymentLine payment : payments) {
            try {
                GridPane panePayment = new GridPane();
                panePayment.setPrefWidth(90);
                panePayment.getStyleClass().add("bg-white");
                panePayment.setPrefHeight(115);
                panePayment.setHgap(5);
                panePayment.setVgap(5);

                Button btnPayment = new Button();
                btnPayment.setPrefHeight(panePayment.getPrefHeight() * 0.6);
                btnPayment.setPrefWidth(panePayment.getPrefWidth());
                btnPayment.getStyleClass().add("bg-c91ead");
                // Payment types outside these seven cases get a button with no graphic.
                switch (payment.getM_PaymentType()) {
                    case "Espece":
                        Image imageCash = new Image(getClass().getResourceAsStream("/com/telvozo/images/change.png"));
                        btnPayment.setGraphic(new ImageView(imageCash));
                        break;
                    case "CB":
                        Image imagebCb = new Image(getClass().getResourceAsStream("/com/telvozo/images/carteB.png"));
                        btnPayment.setGraphic(new ImageView(imagebCb));
                        break;
                    case "Ticket Resto":
                        Image imageTr = new Image(getClass().getResourceAsStream("/com/telvozo/images/ticketResto.png"));
                        btnPayment.setGraphic(new ImageView(imageTr));
                        break;
                    case "cashdro":
                        Image imageCashDro = new Image(getClass().getResourceAsStream("/com/telvozo/images/cashdro.png"));
                        btnPayment.setGraphic(new ImageView(imageCashDro));
                        break;
                    case "Debit":
                        // Only this case loads through a URI at a fixed 30x30 size, which is why
                        // the loop catches URISyntaxException; that exception skips only this
                        // payment's tile.
                        Image imageDebit = new Image(getClass().getResource("/com/telvozo/images/debit-card.png").toURI().toString(), 30, 30, false, false);
                        btnPayment.setGraphic(new ImageView(imageDebit));
                        break;
                    case "Avoir":
                        Image imageFree = new Image(getClass().getResourceAsStream("/com/telvozo/images/avoir.png"));
                        btnPayment.setGraphic(new ImageView(imageFree));
                        break;
                        case "cheque":
                        Image imageCheque = new Image(getClass().getResourceAsStream("/com/telvozo/images/check.png"));
                        btnPayment.setGraphic(new ImageView(imageCheque));
                }

                Label labelPayment = new Label();
                labelPayment.setPrefHeight(panePayment.getPrefHeight() * 0.4);
                labelPayment.setPrefWidth(panePayment.getPrefWidth());
                labelPayment.setAlignment(Pos.CENTER);
                labelPayment.setTextAlignment(TextAlignment.CENTER);
                labelPayment.setWrapText(true);

                String namePayment = payment.getM_PaymentType();
                // "Avoir" tiles show direction by sign: a value of 5 reads "Avoir Encaissé", while
                // 0 or -5 reads "Avoir Décaissé".
                if (namePayment.equals("Avoir")) {
                    if (payment.getM_PaymentValue() > 0) {
                        namePayment = namePayment + " Encaissé";
                    } else {
                        namePayment = namePayment + " Décaissé";
                    }
                }

                labelPayment.setText(namePayment + "\n" + Formats.CURRENCY.formatValue(payment.getM_PaymentValue()));

                panePayment.add(btnPayment, 0, 0);
                panePayment.add(labelPayment, 0, 1);
                panePayments.getChildren().add(panePayment);

            } catch (URISyntaxException ex) {
                Logger.getLogger(CloseCaisseController.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // The withdrawal tile appears only for a non-zero course and shows it with a leading
        // minus, so 20 displays as "-" followed by the formatted 20.
        if (course != 0.0) {
            GridPane paneCourse = new GridPane();
            paneCourse.setPrefWidth(90);
            paneCourse.setPrefHeight(115);
            paneCourse.setHgap(5);
            paneCourse.setVgap(5);

            Label labelCourse = new Label();
            labelCourse.setPrefHeight(paneCourse.getPrefHeight() * 0.6);
            labelCourse.setPrefWidth(paneCourse.getPrefWidth());
            labelCourse.setAlignment(Pos.CENTER);
            labelCourse.setTextAlignment(TextAlignment.CENTER);
            labelCourse.setText("Sortie");
            labelCourse.getStyleClass().add("bg-c91ead");

            Label valueCourse = new Label();
            valueCourse.setPrefHeight(paneCourse.getPrefHeight() * 0.4);
            valueCourse.setPrefWidth(paneCourse.getPrefWidth());
            valueCourse.setAlignment(Pos.CENTER);
            valueCourse.setTextAlignment(TextAlignment.CENTER);
            valueCourse.setText("-" + Formats.CURRENCY.formatValue(course));

            paneCourse.add(labelCourse, 0, 0);
            paneCourse.add(valueCourse, 0, 1);
            panePayments.getChildren().add(paneCourse);
        }
    }

    public void select7() {
        writeNumber("7");
    }

    public void select8() {
        writeNumber("8");
    }

    public void select9() {
        writeNumber("9");
    }

    public void select6() {
        writeNumber("6");
    }

    public void select5() {
        writeNumber("5");
    }

    public void select4() {
        writeNumber("4");
    }

    public void select3() {
        writeNumber("3");
    }

    public void select2() {
        writeNumber("2");
    }

    public void select1() {
        writeNumber("1");
    }

    public void select0() {
        writeNumber("0");
    }

    /**
     * Does nothing on empty text; otherwise it drops the last typed character.
     */
    public void selectBack() {
        if (this.val_course_fond.getText().length() >= 1) {
            this.val_course_fond.setText(this.val_course_fond.getText().substring(0, this.val_course_fond.getText().length() - 1));
        }
    }

    /**
     * Appends a point only after at least one character, so the text never starts with a point.
     */
    public void selectPoint() {
        if (this.val_course_fond.getText().length() >= 1) {
            this.val_course_fond.setText(this.val_course_fond.getText() + ".");
        }
    }

    public void writeNumber(String number) {
        this.val_course_fond.setText(this.val_course_fond.getText() + number);
    }

    public Object[] getResult() {
        return result;
    }

    public void valid() {

        // An empty field counts as 0.
        double course_result = Double.parseDouble(val_course_fond.getText().isEmpty() ? "0" : val_course_fond.getText());
        // With a drawer amount of 150 and write_fondCaisse false, entering 100 stores
        // result[0]=100.0 and result[1]=true and closes the dialog, while entering 200 only shows
        // an error notification and leaves the dialog open.
        if (write_fondCaisse || course_result <= turnover_cash) {
            result[0] = course_result;
            result[1] = true;
            dialog.dispose();
        } else {
            new NotifyWindow(new JFrame(), NotifyType.ERROR_NOTIFICATION, "Merci de saisir une somme qui ne dépasse pas Fond de caisse.", 1500, NPosition.BOTTOM_RIGHT);
        }
    }

}
