/*
 * Saves Items entities through the session all DAOs share on a thread.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.Items;

public class ItemDao extends GenericDao<Items> {
}
