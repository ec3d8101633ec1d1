package com.drarinex.casino;

public class pairhand
{

public int[] cardVal;
public int[] cardSuit;
int curLoc;

public pairhand()
{
    cardVal = new int[2];
    cardSuit = new int[2];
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
 25 for suited pair
 12 for pair of suits 1/4 or 2/3
 6 for any other pair
 */
public int checkHand()
    {
        int retval = 0;
        
        //PAIR
        if( cardVal[0] == cardVal[1])
        {
            
            if(cardSuit[0] == cardSuit[1])
            {
                retval = 25;
            }
            else if( cardSuit[0] == 1 && cardSuit[1] == 4 || cardSuit[0] == 4 && cardSuit[1] == 1 ||
                    cardSuit[0] == 2 && cardSuit[1] == 3 || cardSuit[0] == 3 && cardSuit[1] == 2 )
            {retval = 12;}
            
            if(retval == 0)
                retval = 6;
            
        }
        
        return retval;
    }



}
