package com.telvozo.pos.util;

import com.telvozo.pos.ticket.TicketInfo;

import java.util.List;

public class AppVarUtils {

    // tickets that could not reach the kitchen database
    public static List<TicketInfo> QUEUE_TICKET_KITCHEN = null;
}
