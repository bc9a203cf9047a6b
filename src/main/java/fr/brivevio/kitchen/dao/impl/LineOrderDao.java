/*
 * Saves LinesOrder entities through the session GenericDao shares across one thread.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.LinesOrder;

public class LineOrderDao extends GenericDao<LinesOrder> {
}
