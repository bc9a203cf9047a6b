package fr.brivevio.kitchen.dao.entities;

import javax.persistence.Entity;

// a screen of the kitchen
@Entity
public class Screen extends KitchenEntity {

    private String name;
}
