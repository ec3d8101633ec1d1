/*
 * Builds a six-deck shoe of 312 cards, in which picture, value and suit cycle every 52 cards, and
 * reads each hand as a 13-card block starting at curDeal. Offsets 0 to 3 are the player's cards, 4
 * to 7 the dealer's and 8 to 12 the shared cards. shuffle advances curDeal by one block and only
 * scrambles the shoe, restarting at 0, once the position passes 250. The constructor sets curDeal
 * to 500 after createDeck, so the first call to shuffle scrambles the shoe and starts at the top.
 */
package com.drarinex.casino;

import java.util.Random;

public class decktexas
{
public int[] cardVal;
public int[] cardPic;
public int[] cardSuit;
/**
 * Start of the current 13-card hand block, not a single next-card pointer.
 */
int curDeal;

//DECK CONSTRUCTOR
public decktexas()
    {
        //CREATE DECK
        cardVal = new int[312];
        cardPic = new int[312];
        cardSuit = new int[312];
        // createDeck ends with a call to shuffle while curDeal still holds its default 0, which
        // only moves it to 13 without scrambling; the 500 set next makes the first later shuffle
        // call exceed 250, scramble, and start at 0.
        createDeck();
        
        //CURRENT DEAL
        curDeal = 500;
    }



//ADVANCE PAST THE LAST HAND, RESHUFFLE WHEN THE SHOE RUNS LOW
public void shuffle()
    {
        
        // Skips the 13 cards of the previous hand.
        curDeal += 13;
        
        // After this check curDeal is at most 250, so a block reaches slot 262 at most, well
        // inside the 312 slots.
        if(curDeal > 250)
        {
            curDeal = 0;
            
            //SHUFFLE
            Random rand = new Random();
            for(int k = 0; k < 30; k++)
            {
                for(int i = 0; i < 312; i++)
                {
                    // 30 passes, each swapping every position with a random one, which may be the
                    // same position.
                    switchCards(i, rand.nextInt(312));
                }
            }
        }
    }

//GENERATE CARD DECK
public void createDeck()
    {
        int cardNum = 1;
        
        while(cardNum < 313)
        {
            // Picture index cycles 1 to 52: card 53 gives 1, and card 104 gives 0, which becomes
            // 52.
            int curPic = cardNum % 52;
            
            if(curPic == 0)
                curPic = 52;
            
            
            int curVal = 0;
            
            // Value is derived from the picture index: 1 to 13 as is, otherwise modulo 13 with 0
            // mapped to 13, e.g. picture 40 gives 1, which becomes 14 below.
            if(curPic < 14){ curVal = curPic; }
            else
            {
                int temp =  curPic % 13;
                if( temp == 0 ){ temp = 13; }
                curVal = temp;
            }
            
            int curSuit = 1;
            
            
            // Suit comes from the picture index in blocks of 13, so each 52-card block repeats the
            // same suit runs.
            if(curPic <= 13){ curSuit = 1; }
            else if(curPic <= 26){ curSuit = 2; }
            else if(curPic <= 39){ curSuit=3; }
            else curSuit = 4;
            
            
            if(curVal == 1)
                curVal = 14;
                                                                                                                                                                                                                   
            cardPic[cardNum-1] = curPic;
            cardVal[cardNum-1] = curVal;
            cardSuit[cardNum-1] = curSuit;
            
            cardNum++;
        }
        
        //SHUFFLE CARD ORDER
        shuffle();
        
    }


//SWITCH CARDS IN LOCATIONS A AND B
public void switchCards(int a, int b)
{
    int temp = cardPic[a];
    int tempSuit = cardSuit[a];
    int tempVal = cardVal[a];
    
    cardPic[a] = cardPic[b];
    cardSuit[a] = cardSuit[b];
    cardVal[a] = cardVal[b];
    
    cardPic[b] = temp;
    cardSuit[b] = tempSuit;
    cardVal[b] = tempVal;
}

//RETURN SHARED CARDS
public int[] returnSharedCardsVal()
{
    // Shared cards are offsets 8 to 12 of the current block.
    int[] returnval = {cardVal[curDeal+8],cardVal[curDeal+9],cardVal[curDeal+10],cardVal[curDeal+11], cardVal[curDeal+12]};
    
    return returnval;
}

public int[] returnSharedCardsSuit()
{
    int[] returnval = {cardSuit[curDeal+8],cardSuit[curDeal+9],cardSuit[curDeal+10],cardSuit[curDeal+11], cardSuit[curDeal+12]};
    
    return returnval;
}

public int[] returnSharedCardsPic()
{
    int[] returnval = {cardPic[curDeal+8],cardPic[curDeal+9],cardPic[curDeal+10],cardPic[curDeal+11], cardPic[curDeal+12]};
    
    return returnval;
}

//RETURN DEALER CARDS
public int[] returnDealerCardsVal()
{
	// Dealer cards are offsets 4 to 7 of the current block.
	int[] returnval = {cardVal[curDeal+4],cardVal[curDeal+5],cardVal[curDeal+6],cardVal[curDeal+7]};
    
	return returnval;
}

public int[] returnDealerCardsSuit()
{
	int[] returnval = {cardSuit[curDeal+4],cardSuit[curDeal+5],cardSuit[curDeal+6],cardSuit[curDeal+7]};
    
	return returnval;
}

public int[] returnDealerCardsPic()
{
	int[] returnval = {cardPic[curDeal+4],cardPic[curDeal+5],cardPic[curDeal+6],cardPic[curDeal+7]};
	
	return returnval;
}

//RETURN PLAYER CARDS
public int[] returnPlayerCardsVal()
{
	// Player cards are offsets 0 to 3 of the current block.
	int[] returnval = {cardVal[curDeal+0],cardVal[curDeal+1],cardVal[curDeal+2],cardVal[curDeal+3]};
	
	return returnval;
}

public int[] returnPlayerCardsSuit()
{
	int[] returnval = {cardSuit[curDeal+0],cardSuit[curDeal+1],cardSuit[curDeal+2],cardSuit[curDeal+3]};
	
	return returnval;
}

public int[] returnPlayerCardsPic()
{
	int[] returnval = {cardPic[curDeal+0],cardPic[curDeal+1],cardPic[curDeal+2],cardPic[curDeal+3]};
	
	return returnval;
}

// RETURN CARD VAL/SUIT FOR CUR DEAL
public int getNextVal(){return cardVal[curDeal];}
public int getNextSuit(){return cardSuit[curDeal];}
public int getNextPic(){return cardPic[curDeal];}

public void incrementDeal()
    {
        // Moving curDeal also shifts every block offset read by the return methods.
        curDeal++;
    }


}
