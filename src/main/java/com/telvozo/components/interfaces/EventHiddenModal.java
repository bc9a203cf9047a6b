/*
 * Two hide callbacks for a modal; the second also receives an AppLoaderBuilder.
 */
package com.telvozo.components.interfaces;

import com.telvozo.components.base.AppLoaderBuilder;

public interface EventHiddenModal {

    void onHidden();

    void onHidden(AppLoaderBuilder builder);
}
