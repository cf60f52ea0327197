package com.ralvelio.jqkpro.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Card array helpers, and the Phỏm rules on card-type-0 ids (suit = id / 13, id % 13 is 0 = A
 * ... 12 = K, a card scores id % 13 + 1). A phỏm is three or more cards of one rank, or three or
 * more cards in a row of one suit (the ace is low, no wrap). A card taken (ăn) from another
 * player must lie in a phỏm, and no phỏm may hold two taken cards.
 */
public class RTL {

    /**
     * Ascending copy.
     */
    public static int[] sort(int[] arr) {
        // Clones first, so the caller's array keeps its order.
        int[] a = arr.clone();
        Arrays.sort(a);
        return a;
    }

    /**
     * Appends v; a null array gives {v}.
     */
    public static int[] insertArray(int[] arr, int v) {
        if (arr == null) {
            return new int[]{v};
        }
        int[] a = new int[arr.length + 1];
        System.arraycopy(arr, 0, a, 0, arr.length);
        a[arr.length] = v;
        return a;
    }

    /**
     * Phom points: the sum of the card values.
     */
    public static int getScoreFinal(int[] sorted) {
        // Each card counts its rank from 1 to 13: A, 5 and K of any suits give 1 + 5 + 13 = 19.
        int sc = 0;
        for (int i = 0; i < sorted.length; i++) {
            sc += sorted[i] % 13 + 1;
        }
        return sc;
    }

    /**
     * The chosen cards split into phỏm with none left over, holding every taken card and at most
     * one per phỏm; null when they do not. eaten may be null.
     */
    public static int[][] checkPhom(int[] chosen, int[] eaten) {
        // Fewer than three cards can never split into phỏm.
        if (chosen == null || chosen.length < 3) {
            return null;
        }
        // Masks are over indexes of chosen, so a taken card outside chosen sets no bit here; the
        // loop below rejects it instead.
        int eatMask = maskOf(chosen, eaten);
        if (eaten != null) {
            for (int i = 0; i < eaten.length; i++) {
                if (eaten[i] >= 0 && indexOf(chosen, eaten[i]) < 0) {
                    return null;
                }
            }
        }
        Best best = bestSplit(chosen, melds(chosen, eatMask), eatMask);
        // Every card scores at least 1, so a leftScore of 0 means no card was left outside a phỏm.
        if (best == null || best.leftScore > 0) {
            return null;
        }
        return toCards(chosen, best.pick);
    }

    /**
     * The phỏm that leave the fewest points outside them (then the fewest phỏm), keeping each
     * taken card in its own phỏm. eaten may be null or hold -1 for empty slots. Never null.
     */
    public static int[][] getPhom3(int[] hand, int[] eaten) {
        int eatMask = maskOf(hand, eaten);
        Best best = bestSplit(hand, melds(hand, eatMask), eatMask);
        // When the taken cards cannot each sit in its own phỏm, the split is made as if nothing
        // was taken. With eatMask 0 the search always ends with at least the empty pick, so best
        // is not null here.
        if (best == null) {
            best = bestSplit(hand, melds(hand, 0), 0);
        }
        return toCards(hand, best.pick);
    }

    /**
     * Every phỏm the hand can form, none holding two taken cards.
     */
    public static int[][] getPhom3Minh(int[] hand, int[] eaten) {
        return toCards(hand, melds(hand, maskOf(hand, eaten)));
    }

    /**
     * The hand with the given phỏm first, each in ascending order, then the other cards by rank
     * and suit.
     */
    public static int[] sortPhom(int[] hand, int[][] melds) {
        int used = 0;
        List<Integer> picks = new ArrayList<Integer>();
        if (melds != null) {
            for (int i = 0; i < melds.length; i++) {
                int m = maskOfAll(hand, melds[i]);
                // A meld not wholly in the hand, or sharing a card with an earlier one, is
                // skipped, so earlier melds win.
                if (m != 0 && (m & used) == 0) {
                    picks.add(m);
                    used |= m;
                }
            }
        }
        return arrange(hand, picks, used);
    }

    /**
     * The arrangements "Xếp bài" cycles through: one per way to lay out the given phỏm that no
     * further phỏm fits and that keeps each taken card in its own phỏm, fewest points outside
     * first. With no such way, the hand by rank.
     */
    public static int[][] sortPhom1(int[] hand, int[][] melds, int[] eaten) {
        int eatMask = maskOf(hand, eaten);
        List<Integer> ms = new ArrayList<Integer>();
        if (melds != null) {
            for (int i = 0; i < melds.length; i++) {
                int m = maskOfAll(hand, melds[i]);
                // A meld holding two taken cards is dropped before combining, as in melds().
                if (m != 0 && Integer.bitCount(m & eatMask) <= 1) {
                    ms.add(m);
                }
            }
        }
        List<List<Integer>> combos = new ArrayList<List<Integer>>();
        collect(ms, 0, 0, new ArrayList<Integer>(), eatMask, combos);
        final int[] h = hand;
        Collections.sort(combos, new Comparator<List<Integer>>() {
            @Override
            public int compare(List<Integer> a, List<Integer> b) {
                int d = leftScore(h, union(a)) - leftScore(h, union(b));
                return d != 0 ? d : a.size() - b.size();
            }
        });
        // Empty only when no layout keeps every taken card in a phỏm. The empty layout then gives
        // the hand by rank and suit.
        if (combos.isEmpty()) {
            combos.add(new ArrayList<Integer>());
        }
        int[][] result = new int[combos.size()][];
        for (int i = 0; i < combos.size(); i++) {
            result[i] = arrange(hand, combos.get(i), union(combos.get(i)));
        }
        return result;
    }

    /**
     * The phỏm that taking preCard would make with the hand, smallest first, leaving every card
     * taken before in a phỏm of its own; null when there is none or preCard is not a card.
     */
    public static int[][] getCardFromPlayer(int[] hand, int[] eaten, int preCard) {
        // preCard must be a card id that the hand does not already hold.
        if (preCard < 0 || preCard > 51 || indexOf(hand, preCard) >= 0) {
            return null;
        }
        int[] all = insertArray(hand, preCard);
        // insertArray put preCard last, so its bit is the top index.
        int pre = 1 << (all.length - 1);
        // preCard counts as taken, so a phỏm through it may hold no other taken card.
        int eatMask = maskOf(all, eaten) | pre;
        int[] ms = melds(all, eatMask);
        List<Integer> ok = new ArrayList<Integer>();
        for (int i = 0; i < ms.length; i++) {
            if ((ms[i] & pre) != 0) {
                // The taken cards this phỏm leaves out must still fit phỏm that are disjoint from
                // it.
                int rest = eatMask & ~ms[i];
                int[] others = new int[ms.length];
                int n = 0;
                for (int j = 0; j < ms.length; j++) {
                    if ((ms[j] & ms[i]) == 0) {
                        others[n++] = ms[j];
                    }
                }
                if (rest == 0 || search(Arrays.copyOf(others, n), rest, 0, all) != null) {
                    ok.add(ms[i]);
                }
            }
        }
        if (ok.isEmpty()) {
            return null;
        }
        // Collections.sort is stable, so phỏm of one size keep the order melds() made them in.
        Collections.sort(ok, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.bitCount(a) - Integer.bitCount(b);
            }
        });
        int[] picks = new int[ok.size()];
        for (int i = 0; i < picks.length; i++) {
            picks[i] = ok.get(i);
        }
        return toCards(all, picks);
    }

    /**
     * A split: the masks laid, in ms order, and the points of the cards outside them.
     */
    private static class Best {
        int[] pick;
        int leftScore;
    }

    /**
     * Every phỏm of the cards as a bit mask over their indexes, leaving out those holding two
     * cards of eatMask.
     */
    private static int[] melds(int[] cards, int eatMask) {
        // Bit i stands for cards[i], so a hand may hold at most 31 cards.
        List<Integer> list = new ArrayList<Integer>();
        for (int r = 0; r < 13; r++) {
            int same = 0;
            for (int i = 0; i < cards.length; i++) {
                // Ids outside 0..51, such as -1 slots, join no phỏm.
                if (cards[i] >= 0 && cards[i] <= 51 && cards[i] % 13 == r) {
                    same |= 1 << i;
                }
            }
            // (sub - 1) & same steps through every non-empty subset of same. Four aces give four
            // triples and one quad.
            for (int sub = same; sub != 0; sub = (sub - 1) & same) {
                if (Integer.bitCount(sub) >= 3) {
                    list.add(sub);
                }
            }
        }
        for (int s = 0; s < 4; s++) {
            // Every start and every length from three counts: 3-4-5-6 of one suit gives 3-4-5,
            // 3-4-5-6 and 4-5-6. A gap ends the run, and K never wraps to A.
            for (int start = 0; start < 13; start++) {
                int run = 0;
                for (int r = start; r < 13; r++) {
                    // indexOf finds the first copy only, so a repeated id adds no second run.
                    int i = indexOf(cards, s * 13 + r);
                    if (i < 0) {
                        break;
                    }
                    run |= 1 << i;
                    if (r - start >= 2) {
                        list.add(run);
                    }
                }
            }
        }
        List<Integer> out = new ArrayList<Integer>();
        for (int m : list) {
            if (Integer.bitCount(m & eatMask) <= 1) {
                out.add(m);
            }
        }
        int[] a = new int[out.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = out.get(i);
        }
        return a;
    }

    /**
     * The best set of disjoint phỏm covering every card of eatMask, or null when none does.
     */
    private static Best bestSplit(int[] cards, int[] ms, int eatMask) {
        return search(ms, eatMask, 0, cards);
    }

    /**
     * Include/exclude over ms. Each call takes the first meld still free, then tries laying it and
     * tries never laying it. The work grows exponentially with the number of melds.
     */
    private static Best search(int[] ms, int eatMask, int used, int[] cards) {
        Best best = null;
        int first = -1;
        for (int i = 0; i < ms.length; i++) {
            if ((ms[i] & used) == 0) {
                first = i;
                break;
            }
        }
        // With no free meld left, the branch counts only if every taken card is laid.
        if (first < 0) {
            if ((eatMask & ~used) != 0) {
                return null;
            }
            best = new Best();
            best.pick = new int[0];
            best.leftScore = leftScore(cards, used);
            return best;
        }
        // Either ms[first] is laid, or it is never laid in this branch.
        Best with = search(ms, eatMask, used | ms[first], cards);
        if (with != null) {
            // Prepending keeps pick in ms order.
            int[] p = new int[with.pick.length + 1];
            p[0] = ms[first];
            System.arraycopy(with.pick, 0, p, 1, with.pick.length);
            with.pick = p;
        }
        // The melds before first already clash with used, and used only grows, so dropping them
        // loses nothing.
        int[] rest = new int[ms.length - first - 1];
        System.arraycopy(ms, first + 1, rest, 0, rest.length);
        Best without = search(rest, eatMask, used, cards);
        if (with == null) {
            return without;
        }
        if (without == null) {
            return with;
        }
        // A tie on points goes to fewer phỏm. A full tie goes to laying ms[first].
        if (without.leftScore < with.leftScore
                || (without.leftScore == with.leftScore && without.pick.length < with.pick.length)) {
            return without;
        }
        return with;
    }

    /**
     * Collects each set of disjoint phỏm to which no further phỏm fits and that covers eatMask.
     */
    private static void collect(List<Integer> ms, int from, int used, List<Integer> cur, int eatMask,
                                List<List<Integer>> out) {
        // Each set is built in increasing index order, so it is reached only once.
        boolean extended = false;
        for (int i = from; i < ms.size(); i++) {
            if ((ms.get(i) & used) == 0) {
                extended = true;
                cur.add(ms.get(i));
                collect(ms, i + 1, used | ms.get(i), cur, eatMask, out);
                cur.remove(cur.size() - 1);
            }
        }
        if (!extended && (eatMask & ~used) == 0) {
            // A free meld skipped earlier would still fit, so this set is not maximal.
            for (int i = 0; i < from; i++) {
                if ((ms.get(i) & used) == 0) {
                    return;
                }
            }
            out.add(new ArrayList<Integer>(cur));
        }
    }

    private static int union(List<Integer> picks) {
        int u = 0;
        for (int m : picks) {
            u |= m;
        }
        return u;
    }

    private static int leftScore(int[] cards, int used) {
        int sc = 0;
        for (int i = 0; i < cards.length; i++) {
            if ((used & (1 << i)) == 0) {
                sc += cards[i] % 13 + 1;
            }
        }
        return sc;
    }

    /**
     * The phỏm in order, each ascending, then the rest by rank and suit.
     */
    private static int[] arrange(int[] cards, List<Integer> picks, int used) {
        int[] out = new int[cards.length];
        int k = 0;
        for (int m : picks) {
            int[] meld = sort(cardsOf(cards, m));
            for (int i = 0; i < meld.length; i++) {
                out[k++] = meld[i];
            }
        }
        // ~used also sets every bit above the hand; cardsOf keeps only the hand's bits.
        int[] rest = cardsOf(cards, ~used);
        // Leftovers go by rank, then by id, which orders cards of one rank by suit.
        for (int i = 0; i < rest.length - 1; i++) {
            for (int j = i + 1; j < rest.length; j++) {
                if (rest[j] % 13 < rest[i] % 13 || (rest[j] % 13 == rest[i] % 13 && rest[j] < rest[i])) {
                    int t = rest[i];
                    rest[i] = rest[j];
                    rest[j] = t;
                }
            }
        }
        for (int i = 0; i < rest.length; i++) {
            out[k++] = rest[i];
        }
        return out;
    }

    private static int[][] toCards(int[] cards, int[] masks) {
        int[][] out = new int[masks.length][];
        for (int i = 0; i < masks.length; i++) {
            out[i] = sort(cardsOf(cards, masks[i]));
        }
        return out;
    }

    private static int[] cardsOf(int[] cards, int mask) {
        // Only the low cards.length bits count; (1 << 31) - 1 is still exact for 31 cards.
        int[] out = new int[Integer.bitCount(mask & ((1 << cards.length) - 1))];
        int k = 0;
        for (int i = 0; i < cards.length; i++) {
            if ((mask & (1 << i)) != 0) {
                out[k++] = cards[i];
            }
        }
        return out;
    }

    /**
     * Mask of the cards of sub found in cards; ids that are not there (or -1) are skipped.
     */
    private static int maskOf(int[] cards, int[] sub) {
        int m = 0;
        if (sub != null) {
            for (int i = 0; i < sub.length; i++) {
                int k = indexOf(cards, sub[i]);
                // -1 slots and ids not in cards set no bit. A repeated id sets its bit once.
                if (sub[i] >= 0 && k >= 0) {
                    m |= 1 << k;
                }
            }
        }
        return m;
    }

    /**
     * Mask of sub when every card of it is in cards, else 0.
     */
    private static int maskOfAll(int[] cards, int[] sub) {
        int m = 0;
        for (int i = 0; i < sub.length; i++) {
            int k = indexOf(cards, sub[i]);
            // One missing card voids the whole mask. An empty sub also gives 0, which callers
            // skip.
            if (k < 0) {
                return 0;
            }
            m |= 1 << k;
        }
        return m;
    }

    private static int indexOf(int[] cards, int id) {
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == id) {
                return i;
            }
        }
        return -1;
    }
}
