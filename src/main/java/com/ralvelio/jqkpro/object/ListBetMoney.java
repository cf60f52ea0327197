/*
 * Singleton holding bet tiers for two money types and picking the bet list that matches a player's
 * balance.
 */
package com.ralvelio.jqkpro.object;

import java.util.ArrayList;

public class ListBetMoney {
    public ArrayList<BetMoney> listBetVip = new ArrayList<>() , listBetFree = new ArrayList<>();

    private static ListBetMoney instance;

    public static ListBetMoney gI() {
        if (instance == null) {
            instance = new ListBetMoney();
        }
        return instance;
    }

    /**
     * typeMoney 0 uses the VIP tiers and 1 the free tiers. Returns the first tier whose maxMoney
     * is above the balance; e.g. tiers capped at 1000 and 5000 give the second for 3000 and, as
     * the last tier, also for 9000. A list with fewer than two tiers and no match, or any other
     * type, falls through to a fresh default list.
     */
    public ArrayList<Long> getBet(int typeMoney, long maxMoney) {
        switch (typeMoney) {
            case 0:
                for (int i = 0; i < listBetVip.size(); i++) {
                    if (maxMoney < listBetVip.get(i).maxMoney) {
                        return listBetVip.get(i).listBet;
                    }
                }
                if (listBetVip.size() - 1 > 0) {
                    return listBetVip.get(listBetVip.size() - 1).listBet;
                }
                break;
            case 1:
                for (int i = 0; i < listBetFree.size(); i++) {
                    if (maxMoney < listBetFree.get(i).maxMoney) {
                        return listBetFree.get(i).listBet;
                    }
                }
                if (listBetFree.size() - 1 > 0) {
                    return listBetFree.get(listBetFree.size() - 1).listBet;
                }
                break;
        }
        ArrayList<Long> list = new ArrayList<>();
        list.add(50L);
        list.add(100L);
        list.add(200L);
        list.add(500L);
        list.add(700L);
        list.add(1000L);
        list.add(1500L);
        list.add(2000L);
        list.add(5000L);
        list.add(10000L);
        return list;
    }

}
