/*
 * Checks the kitchen order path against the test databases. Sending a ticket writes an order with
 * its lines, supplements and screen rows, and cancelling marks it. The daily order counter
 * restarts on a new day. A failed save leaves nothing behind and queues the ticket. Setup maps
 * product 1, ingredient 1 and option group 7 to one kitchen screen. Short native-SQL sessions read
 * the kitchen database back, and polling waits out the send.
 */
package fr.brivevio.kitchen.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.dao.DataLogicProduct;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.TaxInfo;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.DBUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.hibernate.Session;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// against the *_test databases of services.sh
class OrderServiceTest {

    static final OrderService orders = OrderService.getInstance();
    static final TaxInfo tax = new TaxInfo("TVA 10%", 0.1);

    // a kitchen screen shows product 1, ingredient 1 and the options of group 7
    @BeforeAll
    static void screens() throws Exception {
        DBUtils.initDB();
        // "returning id" makes the insert yield the new screen's id as a row.
        int screen = ((Number) kitchen("insert into screen (name) values ('Grill') returning id").get(0)).intValue();
        try (Connection till = DriverManager.getConnection(AppLocal.settings.getProperty("till.url"), "procaisse", "procaisse")) {
            // Earlier mappings are deleted first, so only this run's screen is mapped.
            till.createStatement().execute("delete from screen_product; delete from screen_ingredient; delete from screen_goption;"
                    + "insert into screen_product values (1, " + screen + "); insert into screen_ingredient values (1, " + screen + ");"
                    + "insert into screen_goption values (7, " + screen + ")");
        }
    }

    static List<?> kitchen(String sql, Object... params) {
        // Each call opens its own session and commits before returning, so its writes are visible
        // to the code under test.
        try (Session session = DBUtils.sessionFactory.openSession()) {
            session.beginTransaction();
            var query = session.createNativeQuery(sql);
            for (int i = 0; i < params.length; i++) {
                // Parameters are positional, ?1 being the first.
                query.setParameter(i + 1, params[i]);
            }
            List<?> rows = query.getResultList();
            session.getTransaction().commit();
            // Multi-column rows become lists so they compare equal to List.of(...); single-column
            // rows stay scalars.
            return rows.stream().map(row -> row instanceof Object[] ? List.of((Object[]) row) : row).toList();
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 polls of 100 ms; the final assert turns a timeout into a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    static void send(TicketInfo ticket) {
        new OrderDetailService(new DataLogicSales(), new DataLogicProduct()).sendOrderToKitchen(ticket, false);
    }

    static TicketLineInfo burger(List<ItemOrderInfo> ingredients, List<OptionItemOrder> options, List<ProductTicket> products) throws Exception {
        return new TicketLineInfo(new DataLogicSales().getProductInfoById(1), ingredients, options, products);
    }

    @Test
    void sendsTheTicketLinesToTheKitchenAndCancelsIt() throws Exception {
        // Reading the counter does not advance it; the assert at the end expects a saved order to.
        int num = orders.getLastNumOrderKitchen(0);
        TicketInfo ticket = new TicketInfo(1, "Caisse test");
        ticket.setNum_order_kitchen(num);
        // A burger without onion, with two options of group 7 and a side of fries; the Boisson
        // line is built by name rather than from a product.
        ticket.addLine(burger(List.of(new ItemOrderInfo(1, "Oignon", null)),
                List.of(new OptionItemOrder(-1, 0, 7, "Bacon", null, 1, null, false, true),
                        new OptionItemOrder(2, 5, 7, "Sel", null, 1, null, false, false)),
                List.of(new ProductTicket("Frites", 1, 2, 5))));
        ticket.addLine(new TicketLineInfo("Boisson", 1, 2.5, tax, 0.1, true, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        send(ticket);

        String ofTicket = " join linesorder l on l.id = x.idline_id join orders o on o.id = l.idorder_id where o.idticket = ?1";
        // Four screen supplement rows mark the send as finished; they are awaited because the
        // order is written in the background.
        await(() -> kitchen("select count(*) from screensupplement s join supplements x on x.id = s.idsupplement_id" + ofTicket, ticket.getId())
                .get(0).toString().equals("4"));
        assertEquals(List.of(List.of(num, "pending", "sur place")),
                kitchen("select numorderkitchen, status, type from orders where idticket = ?1", ticket.getId()));
        // Only the burger reaches linesorder, so the by-name Boisson line is not sent to the
        // kitchen.
        assertEquals(List.of(List.of("Burger", 1.0, "#e67e22")), kitchen("select x.name, x.quantity, x.color from linesorder x"
                + " join orders o on o.id = x.idorder_id where o.idticket = ?1", ticket.getId()));
        List<Object> supplements = new ArrayList<>(kitchen("select x.name || '/' || coalesce(i.name, '-') from supplements x"
                + " left join items i on i.id = x.iditem_id" + ofTicket, ticket.getId()));
        // Sorted, since the insertion order is not fixed.
        supplements.sort(null);
        // The removed onion appears both on the burger and on the fries item, and Sel on the fries
        // item.
        assertEquals(List.of("Bacon/-", "Sans Oignon/-", "Sans Oignon/Frites", "Sel/Frites"), supplements);
        assertEquals("1", kitchen("select count(*) from screenline x" + ofTicket, ticket.getId()).get(0).toString());
        // A saved order moves the counter on by one.
        assertEquals(num + 1, orders.getLastNumOrderKitchen(0));

        orders.cancelOrder(ticket.getId());
        assertEquals(List.of("canceled"), kitchen("select status from orders where idticket = ?1", ticket.getId()));
    }

    @Test
    void counterStartsAgainAtOneOnAnotherDay() {
        // Makes sure the counter row exists before it is rewritten.
        orders.getLastNumOrderKitchen(0);
        // Backdates the counter to yesterday at 9; "returning id" gives the update a result list
        // for getResultList.
        kitchen("update ordernum set numorder = 9, initializdat = now() - interval '1 day' returning id");
        // A new day restarts the counter at 1, and a second read still gives 1.
        assertEquals(1, orders.getLastNumOrderKitchen(0));
        assertEquals(1, orders.getLastNumOrderKitchen(0));
    }

    @Test
    void aFailedSaveRollsBackTheWholeOrderAndQueuesTheTicket() throws Exception {
        int num = orders.getLastNumOrderKitchen(0);
        TicketInfo ticket = new TicketInfo(2, "Caisse test");
        ticket.addLine(burger(new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        // A line with a null name is expected to make the save fail.
        ticket.addLine(new TicketLineInfo(null, 1, 3, tax, 0.1, false, new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        send(ticket);

        await(() -> AppVarUtils.QUEUE_TICKET_KITCHEN != null && AppVarUtils.QUEUE_TICKET_KITCHEN.contains(ticket));
        // Nothing of the order remains: the first line's rows are rolled back as well.
        assertEquals("0", kitchen("select count(*) from orders where idticket = ?1", ticket.getId()).get(0).toString());
        // A failed save leaves the counter where it was.
        assertEquals(num, orders.getLastNumOrderKitchen(0));
    }
}
