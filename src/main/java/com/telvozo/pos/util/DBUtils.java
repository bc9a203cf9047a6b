/*
 * Builds the Hibernate SessionFactory for the kitchen database once per run, using the kitchen.*
 * settings and eight mapped entity classes. The factory is published in a static field for the
 * rest of the till. initDB is synchronized and returns early once the factory exists, so later
 * calls do nothing. A failed build is only logged and leaves sessionFactory null, so code that
 * uses it must check for null.
 */
package com.telvozo.pos.util;

import com.telvozo.pos.forms.AppLocal;

import fr.brivevio.kitchen.dao.entities.Items;
import fr.brivevio.kitchen.dao.entities.LinesOrder;
import fr.brivevio.kitchen.dao.entities.OrderNum;
import fr.brivevio.kitchen.dao.entities.Orders;
import fr.brivevio.kitchen.dao.entities.Screen;
import fr.brivevio.kitchen.dao.entities.ScreenLine;
import fr.brivevio.kitchen.dao.entities.ScreenSupplement;
import fr.brivevio.kitchen.dao.entities.Supplements;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class DBUtils {

    public static SessionFactory sessionFactory;

    // the kitchen database: its tables follow the entities' mapping
    public static synchronized void initDB() {
        if (sessionFactory != null) {
            return;
        }
        try {
            // hbm2ddl "update" creates missing tables and columns to match the entities at startup
            // but drops nothing, so renaming an entity field adds a new column and leaves the old
            // one in place.
            sessionFactory = new Configuration()
                    .setProperty("hibernate.connection.url", AppLocal.settings.getProperty("kitchen.url"))
                    .setProperty("hibernate.connection.username", AppLocal.settings.getProperty("kitchen.user"))
                    .setProperty("hibernate.connection.password", AppLocal.settings.getProperty("kitchen.password"))
                    .setProperty("hibernate.hbm2ddl.auto", "update")
                    .addAnnotatedClass(Orders.class).addAnnotatedClass(LinesOrder.class)
                    .addAnnotatedClass(Supplements.class).addAnnotatedClass(Items.class)
                    .addAnnotatedClass(Screen.class).addAnnotatedClass(ScreenLine.class)
                    .addAnnotatedClass(ScreenSupplement.class).addAnnotatedClass(OrderNum.class)
                    .buildSessionFactory();
        } catch (Exception ex) {
            LogToFile.log("sever", ex.getMessage(), ex);
        }
    }
}
