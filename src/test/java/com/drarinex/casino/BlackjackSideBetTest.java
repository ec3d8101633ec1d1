/*
 * Robolectric tests of the blackjack side bets. A 21+3 bet on blackjackplus and a pair bet on
 * blackjackpair are each paid from their own table, and a later deal with nothing new does not
 * give a settled side bet back. A split on hand 2 is settled across both hand and bet holders. The
 * hand classes' checkHand results are also checked directly from value and suit pairs.
 */
package com.drarinex.casino;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class BlackjackSideBetTest {

    @Test
    public void a21Plus3BetIsPaidFromItsTable() throws Exception {
        blackjackplus table = Screens.start(blackjackplus.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        Tables.drop(table.chipBtn1, table.hand1PlusOver);
        // 2000 less the 25 main bet and the 5 side bet leaves 1970.
        assertEquals("1970", table.chipText.getText().toString());
        // the player's 5 and 6 and the dealer's 7 up, all of one suit: a straight flush, 35:1
        Tables.deal(table, 5, 10, 6, 7);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        // The player's 11 loses to the dealer's 17. Of the 30 staked, the side bet returns 5 × (35
        // + 1) = 180.
        assertEquals(2000 - 30 + 5 * 36, Screens.balance());
        // Deal with nothing new on the table: the settled side bet is not handed back
        Tables.tap(table, R.id.dealbtn);
        assertEquals("" + Screens.balance(), table.chipText.getText().toString());
    }

    @Test
    public void aPairBetIsPaidFromItsTable() throws Exception {
        blackjackpair table = Screens.start(blackjackpair.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        Tables.drop(table.chipBtn1, table.hand1PlusOver);
        // two eights of one suit: a perfect pair, 25:1; the 16 then loses to 17
        Tables.deal(table, 8, 10, 8, 7);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        // The main 25 is lost and the pair returns 5 × (25 + 1) = 130.
        assertEquals(2000 - 30 + 5 * 26, Screens.balance());
        Tables.tap(table, R.id.dealbtn);
        assertEquals("" + Screens.balance(), table.chipText.getText().toString());
    }

    @Test
    public void aLostFirstHalfOfSplitHand2TakesHand2sChips() throws Exception {
        blackjackplus table = Screens.start(blackjackplus.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        Screens.drag(table.chipBtn2, table.hand2over);
        // hand 1 stands on 20; hand 2 splits its eights into 17 and 18; the dealer has 18
        Tables.deal(table, 10, 8, 23, 36, 21, 34, 9, 10);
        for (int button : new int[] {R.id.standbtn, R.id.splitbtn, R.id.standbtn, R.id.standbtn}) {
            Tables.tap(table, button);
            Screens.idle(800);
        }
        Screens.idle(2000);
        // 75 is staked. The 20 wins 50, the 17 loses and the 18 ties the dealer and returns its
        // 25, so 75 comes back and the balance stays 2000.
        assertEquals(2000, Screens.balance());
        assertEquals(0, table.betHolder2.getChildCount());
        assertEquals(2, table.betHolder1.getChildCount());
    }

    @Test
    public void threeCardsPayBy21Plus3Rank() {
        // Three suited sevens give 100, three sevens of mixed suits 33, the runs 13-1-12 and 3-1-2
        // both 10, one suit alone 5, and nothing 0.
        assertEquals(100, plus(7, 1, 7, 1, 7, 1));
        assertEquals(33, plus(7, 1, 7, 2, 7, 3));
        assertEquals(10, plus(13, 1, 1, 2, 12, 3));
        assertEquals(10, plus(3, 1, 1, 2, 2, 3));
        assertEquals(5, plus(2, 4, 9, 4, 13, 4));
        assertEquals(0, plus(2, 4, 9, 1, 13, 4));
    }

    private static int plus(int... cards) {
        plushand hand = new plushand();
        // Steps two at a time, taking each card as a value then a suit, so exactly six numbers
        // must be passed.
        for (int i = 0; i < 6; i += 2) {
            hand.setValAndSuit(cards[i], cards[i + 1]);
        }
        return hand.checkHand();
    }

    @Test
    public void twoCardsPayByPairRank() {
        // The same value with suits 1 and 4 gives 12, with suits 1 and 2 gives 6, and different
        // values give 0.
        assertEquals(12, pair(9, 1, 9, 4));
        assertEquals(6, pair(9, 1, 9, 2));
        assertEquals(0, pair(9, 1, 10, 1));
    }

    private static int pair(int... cards) {
        pairhand hand = new pairhand();
        hand.setValAndSuit(cards[0], cards[1]);
        hand.setValAndSuit(cards[2], cards[3]);
        return hand.checkHand();
    }
}
