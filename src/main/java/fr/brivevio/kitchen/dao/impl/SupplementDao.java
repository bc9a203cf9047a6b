/*
 * Saves Supplements entities via the session GenericDao keeps per thread.
 */
package fr.brivevio.kitchen.dao.impl;

import fr.brivevio.kitchen.dao.entities.Supplements;

public class SupplementDao extends GenericDao<Supplements> {
}
