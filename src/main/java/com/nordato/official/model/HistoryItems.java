package com.nordato.official.model;

/**
 * One payment: the number paid to, its points, the method, its status (1 paid, else pending) and date.
 */
public class HistoryItems {

    private final String number;
    private final String point;
    private final String method;
    private final int status;
    private final String date;

    public HistoryItems(String number, String point, String method, int status, String date) {
        this.number = number;
        this.point = point;
        this.method = method;
        this.status = status;
        this.date = date;
    }

    public String getNumber() {
        return number;
    }

    public String getPoint() {
        return point;
    }

    public String getMethod() {
        return method;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }
}
