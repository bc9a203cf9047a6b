/*
 * Turns a point-of-sale ticket into a kitchen order and passes it to OrderService for storage,
 * doing the work on a background thread so the caller does not wait. Each ticket line becomes a
 * LinesOrder holding line-level supplements, per-product items with their own supplements, and the
 * screens it must appear on. Those screens come from the screen mappings of the product, its
 * ingredients and its option groups. The screen list is loaded once per run into a field that
 * addIngredient and addSupplement read, so both helpers need that load to have happened first. A
 * ticket whose order cannot be built or stored is appended to the shared kitchen queue in
 * AppVarUtils.
 */
package fr.brivevio.kitchen.services;

import com.telvozo.basic.BasicException;
import com.telvozo.dao.DataLogicProduct;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.pos.ticket.ItemOrderInfo;
import com.telvozo.pos.ticket.OptionItemOrder;
import com.telvozo.pos.ticket.ProductInfoExt;
import com.telvozo.pos.ticket.ProductTicket;
import com.telvozo.pos.ticket.ScreenProduct;
import com.telvozo.pos.ticket.ScreenSupplementInfo;
import com.telvozo.pos.ticket.ScreenSupplementItem;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketLineInfo;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.ColorUtils;
import com.telvozo.pos.util.DBUtils;
import com.telvozo.pos.util.LogToFile;

import fr.brivevio.kitchen.dao.entities.Items;
import fr.brivevio.kitchen.dao.entities.LinesOrder;
import fr.brivevio.kitchen.dao.entities.Orders;
import fr.brivevio.kitchen.dao.entities.Screen;
import fr.brivevio.kitchen.dao.entities.ScreenLine;
import fr.brivevio.kitchen.dao.entities.ScreenSupplement;
import fr.brivevio.kitchen.dao.entities.Supplements;
import fr.brivevio.kitchen.dao.impl.OrderDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class OrderDetailService {

    /**
     * Shared singleton, used here only to fetch the screen list at the start of each background
     * run.
     */
    private ScreenService screenService = ScreenService.getInstance();
    private DataLogicSales dlSales;
    private DataLogicProduct dlProduct;
    /**
     * Reloaded at every run of sendOrderToKitchen. addIngredient and addSupplement match screen
     * ids against it, and they produce no screen links while it is null.
     */
    private List<Screen> screens;

    /**
     * dlSales resolves products and ingredients by id, and dlProduct resolves the screen mappings
     * of products, ingredients and option groups.
     */
    public OrderDetailService(DataLogicSales dlSales, DataLogicProduct dlProduct) {
        this.dlSales = dlSales;
        this.dlProduct = dlProduct;
    }
    /**
     * Returns at once, and all work runs on a new single-thread executor. after_restart is copied
     * onto the order unchanged. The whole ticket is queued when there is no session, when any
     * exception is thrown, or when addOrder returns false. When every line is filtered out,
     * nothing is stored or queued.
     */
    public void sendOrderToKitchen(TicketInfo ticket, boolean after_restart){
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrderDao orderDao = new OrderDao();
                // The database is initialised and a session attached only when none exists. The
                // second check below then decides whether to build the order or queue the ticket.
                if(orderDao.getCurrentSession() == null){
                    DBUtils.initDB();
                    orderDao.setSession();
                }
                if(orderDao.getCurrentSession() != null){
                    try {
                        // Must run before any addIngredient or addSupplement call, since both read
                        // this field.
                        screens = screenService.getScreens();
                        Orders order = new Orders();
                        order.setNumberOrder(ticket.getNumero_order());
                        order.setBipper(ticket.getBipper());
                        order.setSource(ticket.getCaisse());
                        order.setType(ticket.getType());
                        order.setStatus("pending");
                        order.setCreated(new Date());
                        order.setAfterRestart(after_restart);
                        order.setIdTicket(ticket.getId());

                        // numline is bumped only after the filter, so kept lines are numbered 1,
                        // 2, 3 and skipped lines leave no gap.
                        int numline = 0;
                        int number_supplement_sortie=0;
                        List<LinesOrder> lines = new ArrayList<>();
                        for(TicketLineInfo line : ticket.getLines()){
                            // Reset for each line. It counts only this line's supplements flagged
                            // for the exit screen, and the count is later compared with the size
                            // of the line-level supplement list.
                            number_supplement_sortie=0;
                            //filter by the product send order
                            if(line.isNext() || line.isDiver()){
                                continue;
                            }

                            String color_line = null;
                            // color_line stays null when the product is not found or has no color.
                            ProductInfoExt product_line = dlSales.getProductInfoById(line.getProductID());
                            if(product_line != null){
                                if(product_line.getColor() != null) {
                                    color_line = ColorUtils.getColor(product_line.getColor());
                                }
                            }
                            List<Supplements> supplements_kitchen = new ArrayList<>();

                            List<Items> items = new ArrayList<>();
                            // One Items entry is created for each product bundled in the line, and
                            // each starts as pending.
                            for (ProductTicket product : line.getListProducts()){
                                items.add(new Items(product.getNameProduct(),product.getNumberProduct(),"pending",product.getIdProduct(),product.getIdCarte()));
                            }
                            for(Items item : items){
                                List<Supplements> supplements_items = new ArrayList<>();
                                // Every item receives a "Sans" entry for every ingredient of the
                                // whole line. For example, a line with two items and one
                                // ingredient gives each item its own copy.
                                for(ItemOrderInfo ingredient : line.getListIngredients()){
                                    Supplements ingredient_to_add = addIngredient(ingredient);
                                    if(ingredient_to_add != null){
                                        supplements_items.add(ingredient_to_add);
                                    }
                                }

                                 dlSales.getIngredientsByProducts(item.getId_item());
                                 // A supplement is attached to an item only when both its product
                                 // id and its carte id match those of the item.
                                 for(OptionItemOrder supplement : line.getListSupplements()){
                                     if(supplement.getIdProduct() == item.getId_item()){
                                         if(supplement.getIdCarte() == item.getId_carte()){
                                             Supplements supplement_to_add = addSupplement(supplement);
                                             if(supplement_to_add != null){
                                                 supplements_items.add(supplement_to_add);
                                             }
                                         }
                                     }
                                 }

                                item.setSupplementsCollection(supplements_items);
                            }

                            // The same ingredients are built again at line level, so each
                            // ingredient appears once per item and once more on the line itself.
                            for(ItemOrderInfo ingredient : line.getListIngredients()){
                                Supplements ingredient_to_add = addIngredient(ingredient);
                                if(ingredient_to_add != null){
                                    supplements_kitchen.add(ingredient_to_add);
                                }
                            }

                            for(OptionItemOrder supplement : line.getListSupplements()){
                                // Supplements flagged for the exit screen are built directly,
                                // using the supplement's own color and no screen-mapping lookup,
                                // and they are counted. Otherwise only supplements with product id
                                // -1 are kept at line level. Other supplements reach only the
                                // matching items above.
                                if(supplement.isDisplay_screen_sorti()){
                                    number_supplement_sortie++;
                                    String name_suppelement = supplement.getNameSupplement();
                                    if(supplement.getAlias_name_supplement() != null && !supplement.getAlias_name_supplement().isEmpty()){
                                        name_suppelement = supplement.getAlias_name_supplement();
                                    }
                                    supplements_kitchen.add(new Supplements(true,supplement.getColor(),name_suppelement,
                                            supplement.getNumberOption(),false,"","start"));
                                }else if(supplement.getIdProduct() == -1) {
                                    Supplements supplement_to_add = addSupplement(supplement);
                                    if(supplement_to_add != null){
                                        supplements_kitchen.add(supplement_to_add);
                                    }
                                }
                            }

                            // An item is kept only when it received at least one ingredient or
                            // matching supplement.
                            List<Items> items_to_add = new ArrayList<>();
                            for(Items item : items){
                                if(item.getSupplementsCollection() == null || item.getSupplementsCollection().isEmpty()){
                                }else {
                                    items_to_add.add(item);
                                }
                            }

                            List<ScreenLine> screens_to_add = new ArrayList<>();
                            // A screen is linked once for each matching ScreenProduct entry, so
                            // two mappings to the same screen id give two ScreenLine entries.
                            // Unlike the supplement screens below, these are not deduplicated.
                            List<ScreenProduct> screens_line = dlProduct.getScreenByProduct(line.getProductID());
                            if(screens != null) {
                                for (Screen screen : screens) {
                                    for (ScreenProduct screenProduct : screens_line) {
                                        if (screenProduct.getId_screen() == screen.getId().intValue()) {
                                            screens_to_add.add(new ScreenLine("start", screen, "line"));
                                        }
                                    }
                                }
                            }

                            numline++;
                            // A null size becomes an empty string, and an empty alias keeps the
                            // original product name.
                            String size_product = line.getSizeProduct() == null ? "" : line.getSizeProduct();
                            String name_product = line.getNameProduct();
                            if(line.getAlias_name_product() != null && !line.getAlias_name_product().isEmpty()){
                                name_product=line.getAlias_name_product();
                            }
                            LinesOrder newLine = new LinesOrder(name_product,
                                    "pending",line.getMultiply(),size_product,numline,line.getPlace_served(),line.getTime_served(),line.getNote());
                            newLine.setPrintWarning(false);
                            newLine.setColor(color_line);
                            // setLineSuivi(true) is applied when every line-level supplement is an
                            // exit-screen one and the line has no items and no screens. Two
                            // supplements that are both flagged give 2 == 2. A line with no
                            // supplements at all gives 0 == 0 and is marked too.
                            if(number_supplement_sortie == supplements_kitchen.size() && items_to_add.isEmpty()
                                    && screens_to_add.isEmpty()){
                                newLine.setLineSuivi(true);
                            }
                            // When there is nothing to attach, the line is still stored, just with
                            // no collections set.
                            if(!supplements_kitchen.isEmpty() || !items_to_add.isEmpty() || !screens_to_add.isEmpty()){
                                if(supplements_kitchen.isEmpty()){

                                }else {
                                    newLine.setSupplementsCollection(supplements_kitchen);
                                }
                                if(items_to_add.isEmpty()){

                                }else {
                                    newLine.setItemsCollection(items_to_add);
                                }

                                // Screens reached through item supplements are merged first. A
                                // screen id already in the list, whether it came from the product
                                // or from an earlier supplement, is skipped. Each new entry uses a
                                // clone of the screen and the type "supplement".
                                if (newLine.getItemsCollection() != null){
                                    for (Items item : newLine.getItemsCollection()){
                                        if(item.getSupplementsCollection() != null && !item.getSupplementsCollection().isEmpty()){
                                            for(Supplements supplement : item.getSupplementsCollection()){
                                                if(supplement.getScreenSupplementCollection() == null || supplement.getScreenSupplementCollection().isEmpty()){

                                                }else {
                                                    for(ScreenSupplement screenSupplement : supplement.getScreenSupplementCollection()){
                                                        int found=-1;
                                                        for(ScreenLine screenLine : screens_to_add){
                                                            if(Objects.equals(screenLine.getIdScreen().getId(), screenSupplement.getIdScreen().getId())){
                                                                found = 1;
                                                            }
                                                        }
                                                        if(found == -1){
                                                            screens_to_add.add(new ScreenLine("start",
                                                                    (Screen) screenSupplement.getIdScreen().clone(),
                                                                    "supplement"));
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Applies the same merge to line-level supplements, checking
                                // against the list that now also holds the item-supplement
                                // screens.
                                if(newLine.getSupplementsCollection() == null || newLine.getSupplementsCollection().isEmpty()){

                                }else {
                                    for(Supplements supplement : newLine.getSupplementsCollection()){
                                        if(supplement.getScreenSupplementCollection() == null || supplement.getScreenSupplementCollection().isEmpty()){

                                        }else {
                                            for(ScreenSupplement screenSupplement : supplement.getScreenSupplementCollection()){
                                                int found=-1;
                                                for(ScreenLine screenLine : screens_to_add){
                                                    if(Objects.equals(screenLine.getIdScreen().getId(), screenSupplement.getIdScreen().getId())){
                                                        found = 1;
                                                    }
                                                }
                                                if(found == -1){
                                                    screens_to_add.add(new ScreenLine("start",
                                                            (Screen) screenSupplement.getIdScreen().clone(),
                                                            "supplement"));
                                                }
                                            }
                                        }
                                    }
                                }
                                if(screens_to_add.isEmpty()){

                                }else {
                                    newLine.setScreenLineCollection(screens_to_add);
                                }
                            }
                            // Every line that passed the filter is added, even one with nothing
                            // attached.
                            lines.add(newLine);
                        }
                        // The ticket's kitchen number is passed on as is. addOrder allocates a
                        // number itself only when this value is -1.
                        if(lines.size() > 0) {
                            OrderService orderService = OrderService.getInstance();
                            order.setNumOrderKitchen(ticket.getNum_order_kitchen());
                            boolean result = orderService.addOrder(order,lines);
                            if(!result){
                                addTicketToQUEUE(ticket);
                            }
                        }

                    } catch (BasicException  ex) {
                        LogToFile.log("sever",ex.getMessage(),ex);
                        addTicketToQUEUE(ticket);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        LogToFile.log("sever",ex.getMessage(),ex);
                        addTicketToQUEUE(ticket);
                    }
                }else {
                    addTicketToQUEUE(ticket);
                }
            }
        });
    }

    /**
     * Builds a "Sans <name>" kitchen supplement for an ingredient, using a non-empty alias when
     * there is one and the fixed number 1.0. The supplement is linked to every loaded screen
     * mapped to the ingredient. Returns null on a lookup failure, and callers skip that null.
     */
    private Supplements addIngredient(ItemOrderInfo ingredient){
        try {
            String name_ingredient = ingredient.getNameSupplement();
            if(ingredient.getAlias_name_ingredient() != null && !ingredient.getAlias_name_ingredient().isEmpty()){
                name_ingredient = ingredient.getAlias_name_ingredient();
            }
            Supplements supplement_kitchen = new Supplements("Sans " + name_ingredient,
                    1.0,true,"","start",false,false);
            List<ScreenSupplement> screens_to_add = new ArrayList<>();
            List<ScreenSupplementItem> screen_ingredient = dlProduct.getScreenByIngredient(ingredient.getSupplement());
            if(screens != null) {
                for (Screen screen : screens) {
                    // The loaded screens drive the outer loop, so mappings to screens not in that
                    // list are ignored. An empty list is attached when nothing matches.
                    for (ScreenSupplementItem screenSupplement : screen_ingredient) {
                        if (screenSupplement.getId_screen() == screen.getId().intValue()) {
                            screens_to_add.add(new ScreenSupplement(screen, "start"));
                        }
                    }
                }
            }
            supplement_kitchen.setScreenSupplementCollection(screens_to_add);
            return supplement_kitchen;
        } catch (BasicException  ex) {
            LogToFile.log("sever",ex.getMessage(),ex);
            return null;
        }
    }

    /**
     * Builds a kitchen supplement from an option, using a non-empty alias when there is one and
     * keeping the option count and bold flag. It is linked to every loaded screen mapped to the
     * option's group. Returns null on a lookup failure.
     */
    private Supplements addSupplement(OptionItemOrder supplement){
        try {
            String name_supplement = supplement.getNameSupplement();
            if(supplement.getAlias_name_supplement() != null && !supplement.getAlias_name_supplement().isEmpty()){
                name_supplement = supplement.getAlias_name_supplement();
            }
            Supplements supplement_kitchen = new Supplements(name_supplement,supplement.getNumberOption(),false,
                    "","start",false,supplement.getIsBold());
            List<ScreenSupplement> screens_to_add = new ArrayList<>();
            List<ScreenSupplementInfo> screen_supplement = dlProduct.getScreenByGoption(supplement.getId_groupe_option());
            if(screens != null) {
                for (Screen screen : screens) {
                    for (ScreenSupplementInfo screenSupplement : screen_supplement) {
                        if (screenSupplement.getId_screen() == screen.getId().intValue()) {
                            screens_to_add.add(new ScreenSupplement(screen, "start"));
                        }
                    }
                }
            }
            supplement_kitchen.setScreenSupplementCollection(screens_to_add);
            return supplement_kitchen;
        } catch (BasicException  ex) {
            LogToFile.log("sever",ex.getMessage(),ex);
            return null;
        }
    }

    /**
     * Appends to the process-wide queue, creating it on first use. Duplicates are not checked, so
     * a ticket that is sent and fails twice is queued twice.
     */
    private void addTicketToQUEUE(TicketInfo ticket){
        if(AppVarUtils.QUEUE_TICKET_KITCHEN == null){
            AppVarUtils.QUEUE_TICKET_KITCHEN = new ArrayList<>();
        }
        AppVarUtils.QUEUE_TICKET_KITCHEN.add(ticket);
    }
}
