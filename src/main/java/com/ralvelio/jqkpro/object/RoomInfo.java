/*
 * A room description that is filled only through setters. The fields are private and the class
 * declares no getters, so the values stored here are read nowhere outside this class.
 */
package com.ralvelio.jqkpro.object;

public class RoomInfo {
    private String name;
    private int id;
    private long money;
    private long needMoney;
    private int nUser;
    private int level;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setNeedMoney(long needMoney) {
        this.needMoney = needMoney;
    }

    public void setnUser(int nUser) {
        this.nUser = nUser;
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
