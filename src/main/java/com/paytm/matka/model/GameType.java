package com.paytm.matka.model;

/**
 * One session of a market (its open or its close game): the id bids are placed on and the name
 * shown to the user.
 */
public class GameType {
    String id;
    String name;
    String type;

    public GameType() {
    }

    public GameType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
