/*
 * Models six 52-card decks with a second value array, cardPokerVal, which holds the rank 1 to 13
 * before face cards are cut to 10. switchCards swaps all four arrays so each index stays one card.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckplus {
	public int [] cardVal = new int[312];
	public int [] cardPokerVal = new int[312];
	public int [] cardPic= new int[312];
	public int [] cardSuit= new int[312];
	
	int curDeal;
	
public deckplus(){
		createDeck();
		curDeal=0;
	}

public void shuffle(){
	
	int i;
	
	curDeal=0;
	
	Random rand1 = new Random();
	
	for (int ct = 0; ct < 30; ct++) {
		for (i = 0; i < 312; i++) {
			switchCards(i, rand1.nextInt(312));
		}
	}
}	
	
public void createDeck(){
	
	int i,a,b,intSuit;

	//Create a new deck
			for (i=1;i<313;i++){
				b=i%52;
				if (b==0)b=52;
				
				if (b<14){
				a=b;
				} else{
				a=b%13;
				if (a==0)a=13;
				}
				
				if (b<=13)intSuit=1;
				else if (b<=26)intSuit=2;
				else if (b<=39)intSuit=3;
				else intSuit=4;
				
				// poker value keeps the face rank before face cards count as 10
				cardPokerVal[i-1]=a;
				
				// For example, b=25 gives rank 12, so poker value 12 and value 10.
				switch(a)
				{
				case 11:
				case 12:
				case 13:  
				a=10;
				break;            
				}
				
				cardPic[i-1]=b;
				cardVal[i-1]=a;
				cardSuit[i-1]=intSuit;
				
			}
			
			
	shuffle();
}

public void switchCards(int b,int c){
    int pict;
    int suitt;
    int valt;
    int valPoker;
    
 valt=cardVal[b];
 valPoker=cardPokerVal[b];
 pict=cardPic[b];
 suitt=cardSuit[b];
 	
 cardVal[b]=cardVal[c];
 cardPokerVal[b]=cardPokerVal[c];
 cardPic[b]=cardPic[c];	
 cardSuit[b]=cardSuit[c];

 cardVal[c]=valt;
 cardPokerVal[c]=valPoker;
 cardPic[c]=pict;	
 cardSuit[c]=suitt;
 	
}

	
public int getNextVal(){
  return cardVal[curDeal];
}

public int getNextSuit(){
	  return cardSuit[curDeal];
	}

public int getNextPic(){
  return cardPic[curDeal];
}

public int getNextPoker(){
	  // Reads the rank at curDeal without advancing, like the other getNext methods.
	  return cardPokerVal[curDeal];
	}

public void incrementDeal(){
	// Past 280 it reshuffles and curDeal stays 0, so the next card is the first of the new order.
	if (curDeal>280)shuffle();
	else
 curDeal++;
}

}
