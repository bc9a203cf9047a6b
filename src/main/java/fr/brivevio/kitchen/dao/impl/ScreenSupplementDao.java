/*
 * Saves ScreenSupplement entities via the session GenericDao keeps for each thread.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.ScreenSupplement;

public class ScreenSupplementDao extends GenericDao<ScreenSupplement> {
}
