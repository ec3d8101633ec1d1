/*
 * Scores a three-card hand that is filled one card at a time through setValAndSuit, and returns a
 * rank number from checkHand. checkHand sorts the values in place before testing them, and
 * checkStraight depends on that ascending order. Suits are not reordered along with the values,
 * but checkFlush only tests that all three suits are equal, so it is unaffected.
 */
package com.drarinex.casino;

import java.util.Arrays;

public class plushand
{

public int[] cardVal;
public int[] cardSuit;
/**
 * Next slot for setValAndSuit; reset must run before a fourth card, since index 3 is out of range.
 */
int curLoc;

public plushand()
{
    cardVal = new int[3];
    cardSuit = new int[3];
    curLoc = 0;
}

//SET VALUE/SUIT IN PLAYER CARDS
public void setValAndSuit(int val, int suit)
{
    cardVal[curLoc] = val;
    cardSuit[curLoc] = suit;
    
    curLoc += 1;
}

//RESET CURRENT ANTE HOLDING
public void reset()
{
    curLoc = 0;
    
}

/*
NOTHING = 0
FLUSH = 5
STRAIGHT = 10
THREEKIND = 33
STRAIGHTFLUSH = 35
SUITED THREEKIND = 100
*/
public int checkHand()
    {
        int retval = 0;
        
        // Ascending order is needed by checkStraight, e.g. 13, 1, 12 becomes 1, 12, 13.
        Arrays.sort(cardVal);
        
        //THREE OF A KIND
        if(checkThreeOfAKind())
            if(checkFlush())
                retval = 100;
            else
                retval = 33;
        else if(checkFlush())
            if(checkStraight())
                retval = 35;
            else
                retval = 5;
        else if(checkStraight())
            retval = 10;
        
        
        return retval;
    }


public boolean checkFlush()
{
    if(cardSuit[0] ==  cardSuit[1] && cardSuit[1]  ==  cardSuit[2])
        return true;
    
    return false;
}

public boolean checkStraight()
{
    // Sorted 1, 12, 13 also counts as a straight, alongside three consecutive values such as 4, 5,
    // 6.
    if(cardVal[0] == 1 && cardVal[1] == 12 && cardVal[2] == 13)
        return true;
    
    if( cardVal[0] == cardVal[1] -1 && cardVal[1] == cardVal[2] -1 )
        return true;
    return false;
}

public boolean checkThreeOfAKind()
{
    if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] )
        return true;
    
    return false;
}

}
