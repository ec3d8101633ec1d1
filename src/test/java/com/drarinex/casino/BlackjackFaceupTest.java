package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class BlackjackFaceupTest {

    @Test
    public void theHoleCardShowsBeforeThePlayerActsAndATieLoses() throws Exception {
        blackjackfaceup table = Screens.start(blackjackfaceup.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        // player 10 and 7 against a 9 in the hole and an 8 up
        Tables.deal(table, 10, 9, 7, 8);
        ImageView hole = (ImageView) table.dealerholder.getChildAt(0);
        assertEquals(R.drawable.scs9, shadowOf(hole.getDrawable()).getCreatedFromResId());
        Tables.tap(table.standbtn);
        Screens.idle(2000);
        assertEquals(1975, Screens.balance());

        // Against an ace up without a blackjack, the hole card shows once insurance is declined.
        Tables.stack(table.myDeck, 10, 9, 7, 1);
        Tables.tap(table.rebetbtn);
        Screens.idle(3000);
        Tables.tap(table.mhnobtn);
        Screens.idle(2000);
        hole = (ImageView) table.dealerholder.getChildAt(0);
        assertEquals(R.drawable.scs9, shadowOf(hole.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBlackjackOnTheThirdHandPaysEvenMoneyAsOnTheOthers() throws Exception {
        blackjackfaceup table = Screens.start(blackjackfaceup.class);
        Screens.drag(table.chipBtn2, table.hand3over);
        // an ace and a king against a 10 in the hole and a 7 up
        Tables.deal(table, 1, 10, 13, 7);
        Screens.idle(2000);
        assertEquals(2025, Screens.balance());
    }

    @Test
    public void anInsuredBlackjackAgainstADealerBlackjackGetsTheInsuranceBack() throws Exception {
        blackjackfaceup table = Screens.start(blackjackfaceup.class);
        Screens.drag(table.chipBtn2, table.hand1over);
        // an ace and a king against a king in the hole and an ace up
        Tables.deal(table, 1, 13, 13, 1);
        Tables.tap(table.mhyesbtn);
        Screens.idle(2000);
        assertEquals(2000, Screens.balance());
    }
}
