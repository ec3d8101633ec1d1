/*
 * Models a chosen number of 52-card decks with a running count. getNextVal feeds each value it
 * reads to updateCount, while getNextValDeal reads without counting and addDealer counts a value
 * supplied by the caller. checkSuffle reshuffles near the end, and every shuffle resets both the
 * count and the deal to zero.
 */
package com.drarinex.casino;

import java.util.Random;

public class deckcount {
	public int [] cardVal;
	public int [] cardPic;
	public int [] cardSuit;
	
	int curCount;
	int curDeal;
	int deckSize;
	
// Create a deck of cards of deckSize decks	
public deckcount(int aval){
		deckSize=aval;
		
		cardVal= new int[deckSize*52];
		cardPic= new int[deckSize*52];
		cardSuit= new int[deckSize*52];
		
        createDeck();
		curDeal=0;
	}

public void shuffle(){
	int i;
	curCount=0;
	curDeal=0;
	int aval = deckSize*52;
	
	Random rand1 = new Random();
	
	for (int ct = 0; ct < 30; ct++) {
		for (i = 0; i < deckSize*52; i++) {
			switchCards(i, rand1.nextInt(aval));
		}
	}
}	
	
public void createDeck(){
	
	int i,a,b,intSuit;
	// Create a new deck
			for (i=1;i<(deckSize*52)+1;i++){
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
// Every call counts again, so reading the same card twice changes the count twice.
updateCount(cardVal[curDeal]);
return cardVal[curDeal];
}

public int getNextValDeal(){
	return cardVal[curDeal];
	}

public void addDealer(int aval){
updateCount(aval);
}

public int getNextSuit(){
	  return cardSuit[curDeal];
	}

public int getNextPic(){
  return cardPic[curDeal];
}

public int getCurCount(){
	  return curCount;
	}

public void incrementDeal(){
 curDeal++;
}

public boolean checkSuffle(){
	// Leaves a 20-card margin: with 2 decks, 104 cards, it reshuffles once curDeal reaches 85.
	if (curDeal>((deckSize*52)-20)){
		shuffle();
		return true;
	}
	return false;
}


public void updateCount(int aval) {
		// Values 2 to 6 add one, aces (value 1) and tens or faces (value 10) subtract one, and 7
		// to 9 leave the count unchanged.
		if (aval==2 || aval==3 || aval==4 || aval==5 || aval==6){
			curCount++;
		}
		if(aval==1 || aval==10){
	   curCount--;
		}
	}
	
}
