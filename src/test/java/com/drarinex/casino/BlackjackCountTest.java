package com.drarinex.casino;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class BlackjackCountTest {

    @Test
    public void theCountFollowsTheCardsAndALowShoeIsReshuffled() throws Exception {
        blackjackcount table = Screens.start(blackjackcount.class);
        Tables.tap(table.deckone);
        Screens.idle(1500);
        Screens.drag(table.chipBtn2, table.hand1over);
        // player 4 and 6; the dealer's 5 and 6 draw a 3 and a ten: five low cards and a ten
        Tables.deal(table, 4, 5, 6, 19, 3, 10);
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        assertEquals(2025, Screens.balance());
        assertEquals("4", table.countText.getText().toString());

        table.myDeck.curDeal = 40;
        Tables.tap(table.rebetbtn);
        Screens.idle(3000);
        // a fresh shoe: only the four cards just dealt are counted, the hole card (the second) only
        // once a dealer 21 turns it over
        assertEquals(4, table.myDeck.curDeal);
        boolean holeShown = table.dealertotal == 21 && !table.isDealerAce;
        int count = 0;
        for (int i = 0; i < 4; i += i == 0 && !holeShown ? 2 : 1) {
            int card = table.myDeck.cardVal[i];
            count += card == 1 || card == 10 ? -1 : card <= 6 ? 1 : 0;
        }
        assertEquals("" + count, table.countText.getText().toString());
    }
}
