/*
 * Models six 52-card decks, 312 cards, as parallel value, picture and suit arrays swapped
 * together. createDeck builds them in order, with face ranks scoring 10 and aces scoring 1, then
 * shuffles them.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckbj {
	public int [] cardVal = new int[312];
	public int [] cardPic= new int[312];
	public int [] cardSuit= new int[312];
	
	int curDeal;
	
public deckbj(){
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
				// Picture numbers repeat in each deck: i=53 gives 1, and i=52 gives 52 instead of
				// 0.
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
    
 valt=cardVal[b];
 pict=cardPic[b];
 suitt=cardSuit[b];
 	
 cardVal[b]=cardVal[c];
 cardPic[b]=cardPic[c];	
 cardSuit[b]=cardSuit[c];

 cardVal[c]=valt;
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

public void incrementDeal(){
	// Once curDeal passes 280, it reshuffles and stays at 0 instead of advancing, so the next read
	// takes the first card of the new order.
	if (curDeal>280)shuffle();
	else
 curDeal++;
}

}
