/*
 * Holds one income row's four strings, set once in the constructor and read by TransctionAdapter
 * when it binds a row.
 */
package com.nordato.official.model;

/**
 * One income: what earned it, its points (cpc), its date and type.
 */
public class TransctionItems {

    private final String name;
    /**
     * The points are kept as text so that the adapter can pass them straight to setText.
     */
    private final String cpc;
    private final String date;
    private final String type;

    public TransctionItems(String name, String cpc, String date, String type) {
        this.name = name;
        this.cpc = cpc;
        this.date = date;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCpc() {
        return cpc;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
