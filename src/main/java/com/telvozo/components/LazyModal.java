/*
 * Loads an FXML-backed view through AppLoaderComponent into its own JavaFX Stage and shows it as a
 * popup owned by a parent scene's window. The constructors only store settings and create the
 * Stage, and nothing is built until load(). load() configures the stage, hands it and the caller's
 * arguments to the view's controller, shows it and registers it in AppLocal.listPopUp. When the
 * stage is hidden, the EventHiddenModal callback receives the same AppLoaderBuilder so it can read
 * the controller's outcome.
 */
package com.telvozo.components;

import com.telvozo.components.base.AppLoaderBuilder;
import com.telvozo.components.base.AppLoaderComponent;
import com.telvozo.components.interfaces.EventHiddenModal;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.util.ProLogger;

import java.awt.Dimension;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.EventHandler;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

public class LazyModal {

    private Stage modalStage;
    private String mUrlFileXml;
    private Dimension mDimension;
    private EventHiddenModal mEventHiddenModal;
    /**
     * Stays null until load() succeeds, so getLoadder() returns null before then or after a failed
     * build.
     */
    private AppLoaderBuilder mLoadder;
    private Scene mParentScene;
    /**
     * These defaults apply whenever a constructor without the matching argument is used.
     */
    private StageStyle mStageStyle = StageStyle.UTILITY;
    private Modality mModality = Modality.APPLICATION_MODAL;

    public LazyModal(Scene parentScene, String url, Dimension dimension, EventHiddenModal eventHiddenModal) {
        mParentScene = parentScene;
        this.mUrlFileXml = url;
        this.mDimension = dimension;
        mEventHiddenModal = eventHiddenModal;
        modalStage = new Stage();
    }

    public LazyModal(StageStyle stageStyle, Scene parentScene, String url, Dimension dimension, EventHiddenModal eventHiddenModal) {
        this(parentScene, url, dimension, eventHiddenModal);
        this.mStageStyle = stageStyle;
    }

    public LazyModal(Modality modality, Scene parentScene, String url, Dimension dimension, EventHiddenModal eventHiddenModal) {
        this(parentScene, url, dimension, eventHiddenModal);
        this.mModality = modality;
    }

    public LazyModal(Modality modality, StageStyle stageStyle, Scene parentScene, String url, Dimension dimension,
                     EventHiddenModal eventHiddenModal) {
        this(parentScene, url, dimension, eventHiddenModal);
        this.mModality = modality;
        this.mStageStyle = stageStyle;
    }

    public AppLoaderBuilder getLoadder() {
        return this.mLoadder;
    }

    public Stage getModalStage() {
        return this.modalStage;
    }

    /**
     * Meant to be called once per instance, because JavaFX throws IllegalStateException if
     * initModality or initStyle run on a stage that has already been shown.
     */
    public void load(Object... args) {
        try {
            // A null builder skips all setup, so the stage is neither shown nor registered; an
            // IOException is only logged.
            mLoadder = AppLoaderComponent.build(getClass().getResource(mUrlFileXml), mDimension.getWidth(), mDimension.getHeight());
            if (mLoadder != null) {
                modalStage.setResizable(false);
                modalStage.setScene(mLoadder.getScene());
                // Owner, modality and style must be set before show() below, because JavaFX
                // rejects these changes once the stage is visible.
                modalStage.initOwner(this.mParentScene.getWindow());
                modalStage.initModality(mModality);

                modalStage.initStyle(mStageStyle);
                modalStage.setAlwaysOnTop(true);
                // The controller receives the stage before it is shown, so its own handlers can
                // close or adjust it.
                mLoadder.getController().init(modalStage, args);
                mLoadder.getScene().getStylesheets().add("/styles/styles.css");
                show();
                appendToList();
                onHideAction();
            }
        } catch (IOException ex) {
            Logger.getLogger(LazyModal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void show() {
        if (modalStage != null) {
            modalStage.show();
        }
    }

    public void hide() {
        if (modalStage != null) {
            modalStage.hide();
        }
    }

    public void appendToList() {
        if (modalStage != null) {
            AppLocal.listPopUp.add(modalStage);
        }
    }

    /**
     * Hiding first fires the onHidden handler, so the EventHiddenModal callback runs before the
     * stage is removed from AppLocal.listPopUp.
     */
    public void removeFromList() {
        if (modalStage != null) {
            if (modalStage.isShowing()) {
                hide();
            }
            if (AppLocal.listPopUp.contains(modalStage)) {
                AppLocal.listPopUp.remove(modalStage);
            }
        }
    }

    /**
     * Passes mLoadder rather than the event, so the callback reads the result from the loaded
     * view's controller; with no callback set, the handler only logs.
     */
    private void onHideAction() {
        if (modalStage != null) {
            modalStage.setOnHidden(new EventHandler<WindowEvent>() {
                @Override
                public void handle(WindowEvent event) {
                    ProLogger.log("hidded action");
                    ProLogger.log(event);
                    if (mEventHiddenModal != null) {
                        mEventHiddenModal.onHidden(mLoadder);
                    }
                }
            });
        }
    }

}
