/*
 * Lets ScreenLine entities be saved through GenericDao's per-thread shared session.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.ScreenLine;

public class ScreenLineDao extends GenericDao<ScreenLine> {
}
