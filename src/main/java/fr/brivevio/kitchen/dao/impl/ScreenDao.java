/*
 * Lets Screen entities be saved through the per-thread session in GenericDao.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.Screen;

public class ScreenDao extends GenericDao<Screen> {
}
