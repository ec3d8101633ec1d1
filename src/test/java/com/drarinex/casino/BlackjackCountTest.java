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
        // the tap reshuffles the low shoe: a fresh count of the four cards dealt from it, the
        // dealer's hole card (the 5) not until it is turned over
        Tables.stack(table.myDeck, 4, 5, 6, 19);
        Screens.idle(3000);
        assertEquals(4, table.myDeck.curDeal);
        assertEquals("3", table.countText.getText().toString());
    }
}
