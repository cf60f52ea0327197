/*
 * Record of one gift request: id, name, status text, and request and processing times, all set by
 * the constructor.
 */
package com.ralvelio.jqkpro.object;

public class HistoryGift {
    public int id;
    public String name, status, timeRequest, timeProcess;

    public HistoryGift(int id, String name, String status, String timeRequest, String timeProcess) {
        this.id = id;
        this.name = name;
        this.status = status;
        this.timeRequest = timeRequest;
        this.timeProcess = timeProcess;
    }
}
