/*
 * Stores kitchen orders built by OrderDetailService and manages the daily kitchen order counter.
 * addOrder writes the order, its lines, and each line's screens, supplements, items and item
 * supplements in one transaction, saving every parent before the children that reference it. The
 * counter is incremented inside that same transaction, just before commit. Kitchen numbers restart
 * at 1 on the first allocation of a new calendar day. One shared instance holds all the DAOs, and
 * addOrder and getLastNumOrderKitchen close their session when they finish.
 */
package fr.brivevio.kitchen.services;

import com.telvozo.pos.util.LogToFile;

import fr.brivevio.kitchen.dao.entities.Items;
import fr.brivevio.kitchen.dao.entities.LinesOrder;
import fr.brivevio.kitchen.dao.entities.OrderNum;
import fr.brivevio.kitchen.dao.entities.Orders;
import fr.brivevio.kitchen.dao.entities.ScreenLine;
import fr.brivevio.kitchen.dao.entities.ScreenSupplement;
import fr.brivevio.kitchen.dao.entities.Supplements;
import fr.brivevio.kitchen.dao.impl.ItemDao;
import fr.brivevio.kitchen.dao.impl.LineOrderDao;
import fr.brivevio.kitchen.dao.impl.OrderDao;
import fr.brivevio.kitchen.dao.impl.OrderNumDao;
import fr.brivevio.kitchen.dao.impl.ScreenDao;
import fr.brivevio.kitchen.dao.impl.ScreenLineDao;
import fr.brivevio.kitchen.dao.impl.ScreenSupplementDao;
import fr.brivevio.kitchen.dao.impl.SupplementDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Transaction;

public class OrderService {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OrderService m_instance;
    private OrderDao orderDao;
    private LineOrderDao lineOrderDao;
    private SupplementDao supplementDao;
    private ScreenDao screenDao;
    private ScreenSupplementDao screenSupplementDao;
    private ItemDao itemDao;
    private ScreenLineDao screenLineDao;
    private OrderNumDao orderNumDao;

    private OrderService(){
        orderDao = new OrderDao();
        lineOrderDao = new LineOrderDao();
        supplementDao = new SupplementDao();
        screenDao = new ScreenDao();
        screenSupplementDao = new ScreenSupplementDao();
        itemDao = new ItemDao();
        screenLineDao = new ScreenLineDao();
        orderNumDao = new OrderNumDao();
    }

    public static OrderService getInstance(){
        if(m_instance == null){
            m_instance = new OrderService();
        }
        return m_instance;
    }

    /**
     * Returns true after commit and false after rollback, and OrderDetailService queues the ticket
     * on false. A kitchen number of -1 means none was chosen yet, so the next number is taken from
     * the counter.
     */
    public boolean addOrder(Orders order, List<LinesOrder> lines){
        orderDao.openSession();
        Transaction tx = orderDao.getCurrentSession().beginTransaction();
        try {
            if(order.getNumOrderKitchen() == -1) {
                order.setNumOrderKitchen(getLastNumOrder());
            }
            orderDao.save(order);
            for (LinesOrder line : lines){
                // Children are copied out and the line's collections emptied so that the line is
                // saved bare. Each copy is then saved with its link set to the already saved line.
                List<ScreenLine> screenLines = new ArrayList<>();
                if(line.getScreenLineCollection() != null) {
                    for (ScreenLine screenLine : line.getScreenLineCollection()){
                        screenLines.add((ScreenLine) screenLine.clone());
                    }
                    line.getScreenLineCollection().clear();
                }

                List<Supplements> supplements = new ArrayList<>();
                if(line.getSupplementsCollection() != null) {
                    for (Supplements supplement : line.getSupplementsCollection()){
                        supplements.add((Supplements) supplement.clone());
                    }
                    line.getSupplementsCollection().clear();
                }

                List<Items> items = new ArrayList<>();
                if(line.getItemsCollection() != null) {
                    for (Items item : line.getItemsCollection())
                    items.add((Items) item.clone());
                    line.getItemsCollection().clear();
                }

                line.setIdOrder(order);
                lineOrderDao.save(line);

                for (ScreenLine screenLine : screenLines){
                    screenLine.setIdLine(line);
                    screenLineDao.save(screenLine);
                }

                // Each line supplement is saved before its screen links, and each of those links
                // then points to it.
                for(Supplements supplement : supplements){
                    supplement.setIdLine(line);

                    List<ScreenSupplement> screens = new ArrayList<>();
                    if(supplement.getScreenSupplementCollection() != null) {
                        for (ScreenSupplement screen : supplement.getScreenSupplementCollection()){
                            screens.add((ScreenSupplement) screen.clone());
                        }
                        supplement.getScreenSupplementCollection().clear();
                    }

                    supplementDao.save(supplement);

                    for(ScreenSupplement screen : screens){
                        screen.setIdSupplement(supplement);
                        screenSupplementDao.save(screen);
                    }

                }

                for(Items item : items){
                    List<Supplements> supplements_items = new ArrayList<>();
                    // Expects every item to carry a supplement list. OrderDetailService only
                    // passes items whose list is non-empty.
                    for (Supplements supplement : item.getSupplementsCollection()){
                        supplements_items.add((Supplements) supplement.clone());
                    }
                    item.getSupplementsCollection().clear();
                    item.setIdLine(line);
                    itemDao.save(item);

                    for(Supplements supplement_item : supplements_items){
                        // Item supplements reference both their item and the line.
                        supplement_item.setIdItem(item);
                        supplement_item.setIdLine(line);

                        List<ScreenSupplement> screens = new ArrayList<>();
                        if(supplement_item.getScreenSupplementCollection() != null) {
                            for (ScreenSupplement screen : supplement_item.getScreenSupplementCollection()){
                                screens.add((ScreenSupplement) screen.clone());
                            }
                            supplement_item.getScreenSupplementCollection().clear();
                        }

                        supplementDao.save(supplement_item);
                        for(ScreenSupplement screen : screens){
                            screen.setIdSupplement(supplement_item);
                            screenSupplementDao.save(screen);
                        }
                    }
                }
            }

            // Runs for every stored order, including one whose kitchen number came from the
            // ticket, and takes effect only if the commit succeeds.
            orderNumDao.incrementNumOrder();
            tx.commit();
            return true;
        }catch (Exception e) {
            LogToFile.log("sever",e.getMessage(),e);
            e.printStackTrace();
            tx.rollback();
            return false;
        }finally {
            orderDao.close();
        }
    }

    public void cancelOrder(String id_ticket){
        orderDao.cancelOrder(id_ticket);
    }

    /**
     * Reads the stored counter. If its initialization day, month or year differs from today in
     * local time, the date is reset and 1 is returned; for example, a counter initialized on the
     * 14th and read on the 15th gives 1. Otherwise the stored number is returned unchanged, and
     * addOrder increments it only after saving. Expects an open transaction.
     */
    private int getLastNumOrder(){
        OrderNum orderNum = orderNumDao.getNumerOrderKitchen();
        int num_order=orderNum.getNumOrder();
        Date date_now = new Date();
        if( date_now.getDate() != orderNum.getInitializdAt().getDate()
                || date_now.getYear() != orderNum.getInitializdAt().getYear()
                || date_now.getMonth() != orderNum.getInitializdAt().getMonth()){
            orderNumDao.initializDate();
            num_order=1;
        }
        return num_order;
    }

    /**
     * NumberCall is the number of retries left: 2 allows up to three attempts, and -1 is returned
     * if all of them fail. Each attempt starts a fresh transaction, and each level's finally
     * closes the session after any inner retry has returned.
     */
    public int getLastNumOrderKitchen(int NumberCall){
        Transaction tx = null;
        int num_order = -1;
        try {
            tx = orderNumDao.getCurrentSession().beginTransaction();
            num_order = getLastNumOrder();
            tx.commit();
            return num_order;
        }catch (Exception e) {
            LogToFile.log("sever",e.getMessage(),e);
            e.printStackTrace();
            if(tx != null){
                tx.rollback();
            }
            System.out.println("+++++++++++++++++++++++++NumberCall : "+NumberCall);
            if(NumberCall == 0){
                return num_order;
            }else {
                NumberCall--;
                return getLastNumOrderKitchen(NumberCall);
            }
        }finally {
            orderNumDao.close();
        }
    }
}
