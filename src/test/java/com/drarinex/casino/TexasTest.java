package com.drarinex.casino;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class TexasTest {

    private TexasPokerActivity table;

    private String shown(int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    /** The dragged chip is drawn 95 dp left of and 22 dp above the finger. */
    private void bet(int chip, int spot) {
        Tables.dragOnto(table.findViewById(chip), table.findViewById(spot), 75, 2);
    }

    /**
     * Puts the next hand on top of the shoe: four player cards, four dealer cards, five shared,
     * each as value and suit; Deal then moves 13 cards on.
     */
    private void stack(int... cards) {
        int top = table.myDeck.curDeal + 13;
        for (int i = 0; i < cards.length / 2; i++) {
            table.myDeck.cardVal[top + i] = cards[2 * i];
            table.myDeck.cardSuit[top + i] = cards[2 * i + 1];
        }
    }

    /** Deals, picks the first two player cards and plays the hand out. */
    private void play() {
        table.findViewById(R.id.dealbtn).performClick();
        Screens.idle(2500);
        assertEquals("Go!", shown(R.id.dealbtn));
        table.findViewById(R.id.player1).performClick();
        table.findViewById(R.id.player2).performClick();
        table.findViewById(R.id.dealbtn).performClick();
        Screens.idle(3000);
        assertEquals("Rebet", shown(R.id.dealbtn));
    }

    @Test
    public void betBonusDealPickGoAndRebet() {
        Screens.setBalance(50);
        table = Screens.start(TexasPokerActivity.class);
        bet(R.id.chip100, R.id.bethover);
        Tables.buyPack(2);
        bet(R.id.chip25, R.id.bethover);
        bet(R.id.chip5, R.id.bonushover);
        assertEquals("25", shown(R.id.betText));
        assertEquals("5", shown(R.id.bonusText));
        assertEquals("1020", shown(R.id.chipText));

        // Kings: three of a kind beats the dealer's best pair; the bonus pushes on trips.
        table.myDeck.curDeal = 0;
        stack(13, 1, 13, 2, 2, 3, 7, 4, 3, 1, 4, 3, 8, 2, 9, 4, 13, 3, 5, 1, 9, 2, 12, 4, 2, 4);
        play();
        assertEquals("3 of a Kind", shown(R.id.playerResult));
        assertEquals("Pair", shown(R.id.dealerResult));
        assertEquals(1020 + 50 + 5, Screens.balance());

        // Dealing again bets 25 and 5 again: a royal flush pays the bonus 200:1.
        stack(14, 4, 13, 4, 2, 3, 7, 1, 3, 1, 4, 3, 8, 2, 9, 1, 12, 4, 11, 4, 10, 4, 2, 2, 3, 3);
        play();
        assertEquals("Royal Flush", shown(R.id.playerResult));
        assertEquals(1075 - 30 + 50 + 1005, Screens.balance());
    }

    @Test
    public void aTypedBetBeyondAnyBalanceAsksForChips() {
        Screens.setBalance(1000);
        table = Screens.start(TexasPokerActivity.class);
        bet(R.id.chipcustom, R.id.bethover);
        Screens.keyIn("99999999999");
        assertEquals("You do not have enough chips.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("1000", shown(R.id.chipText));
    }

    /** Scores the two picked cards with the five shared ones, each card as value and suit. */
    private String best(int... cards) {
        table.cardSelect = new int[] {1, 1, 0, 0};
        table.playerval = new int[] {cards[0], cards[2], 2, 2};
        table.playersuit = new int[] {cards[1], cards[3], 1, 1};
        for (int i = 0; i < 5; i++) {
            table.sharedval[i] = cards[4 + 2 * i];
            table.sharedsuit[i] = cards[5 + 2 * i];
        }
        table.findPlayerHighHand();
        return shown(R.id.playerResult);
    }

    @Test
    public void handsRankWithAcesHigh() {
        table = Screens.start(TexasPokerActivity.class);
        assertEquals("Straight Flush", best(13, 4, 12, 4, 11, 4, 10, 4, 9, 4, 2, 1, 3, 2));
        assertEquals(13, table.playerHigh1);
        assertEquals("Straight", best(14, 1, 2, 4, 3, 2, 4, 3, 5, 1, 9, 4, 13, 2));
        assertEquals("the wheel ranks by its five", 5, table.playerHigh1);
        assertEquals("Five of a kind suited", best(7, 1, 7, 1, 7, 1, 7, 1, 7, 1, 2, 2, 3, 3));
        assertEquals("Five of a kind", best(7, 1, 7, 2, 7, 3, 7, 4, 7, 1, 2, 2, 3, 3));
        assertEquals("2 Pair", best(9, 1, 9, 2, 5, 3, 5, 4, 13, 1, 2, 2, 3, 3));
        assertEquals("Pair", best(14, 1, 14, 2, 2, 3, 5, 4, 7, 1, 9, 2, 11, 3));
        assertEquals("", best(13, 1, 2, 2, 4, 3, 6, 4, 8, 1, 10, 2, 12, 3));
        assertEquals("a hand ranks by its own cards only", 13, table.playerHigh1);
    }

    @Test
    public void dealerKeepsAPairOfNinesOverAceKing() {
        table = Screens.start(TexasPokerActivity.class);
        table.dealerval = new int[] {9, 9, 13, 14};
        table.dealersuit = new int[] {1, 2, 3, 3};
        table.evalDealerHand();
        assertEquals(1, table.dealerCard1);
        assertEquals(2, table.dealerCard2);
    }
}
