package com.drarinex.casino.pokercheck;

import java.util.Arrays;

/**
 * Deuces-wild ranking. cardVal must be sorted ascending, so the wild 2s sit in the first wildCount
 * positions and the real cards fill the rest.
 */
public class pokercheckdeuces {
	int [] cardVal = new int [5];
	int [] cardSuit = new int [5];
	/**
	 * Set once in the constructor, and every check below relies on it.
	 */
	int wildCount;
	
	public pokercheckdeuces(int [] cardVal1, int [] cardSuit1) {
		this.cardVal = cardVal1;
		this.cardSuit = cardSuit1;
		for(int i = 0; i<5; i++) {
			if(this.cardVal[i] == 2) {
				wildCount++;
			}
		}
	}
	
	/**
	 * Codes run from 0 to 8, lower is better, and -1 means no win. flag is set once the
	 * flush-and-straight branch produces a code, so the chain below is skipped.
	 */
	public int checkWins() {
		boolean rtnFlush = checkFlush();
		boolean flag = false;
		int rtnStraightFlush = -1;
		if(rtnFlush) {
			boolean rtnStraight = checkStraight();
			if(rtnStraight) {
				//Royal check: every real card must be 10 or higher. Wild cards fill in the remaining cards
				boolean rtnHighLow = true;
				for(int i = 0; i < 5; i++) {
					if(cardVal[i] < 10 && cardVal[i] != 2) {
						rtnHighLow = false;
					}
				}
				// A straight whose real cards are all 10 or higher can only be 10 to ace, so it is
				// a royal.
				if(rtnHighLow) {
					if(wildCount == 0) {
						rtnStraightFlush = 0;	// High straight flush
					} else {
						rtnStraightFlush = 1;	// Wild card high straight flush
					}
					
				} else {
					//Check for 5 of a kind
					boolean rtnFiveOfAKind = checkFiveOfAKind();
					if(rtnFiveOfAKind) {
						rtnStraightFlush = 2;	// 5 of a kind
					} else {
						// With no wilds, a straight flush that is not a royal also ends up here.
						rtnStraightFlush = 3; // Wild card straight flush
					}
				}
			} else { // This is not a straight flush
				rtnStraightFlush = -1;
			}
			if(rtnStraightFlush != -1) flag = true;
		} else { // There is no flush and therefore no straight flush				
			rtnStraightFlush = -1;
		}
		if(!flag) {
			//Check for 5 of a kind
			boolean rtnFiveOfAKind = checkFiveOfAKind();
			if(rtnFiveOfAKind) {
				return 2;	// 5 of a kind
			}
			
			//There is no straight flush and no five of a kind so check for 4 of a kind
			boolean rtnFourOfAKind = checkFourOfAKind();
			// This must come before checkFullHouse, which returns true for any pair plus two
			// wilds.
			if(rtnFourOfAKind) {
				return 4; 	// 4 of a kind
			} 
			// There is no straight flush, no five of a kind and no four of a kind to check for a full house
			boolean rtnFullHouse = checkFullHouse();
			if(rtnFullHouse) {
				return 5;	// Full House
			}
			// There is no straight flush, no five of a kind, no four of a kind and no full house so check for a flush
			boolean rtnFlush1 = checkFlush();
			if(rtnFlush1) {
				return 6;	// Flush
			}
			// There is no straight flush, no five of a kind, no four of a kind, no full house and no flush so check for only a straight
			boolean rtnStraight1 = checkStraight();
			if(rtnStraight1) {
				return 7;	// Straight
			}
			// There is no straight flush, no five of a kind, no four of a kind, no full house, no flush and no straight so check for a 3 of a kind
			boolean rtnThreeOfAKind = checkThreeOfAKind();
			if(rtnThreeOfAKind) {
				return 8;	// 3 of a kind
			}
			return -1;
		} else {
			return rtnStraightFlush;
		}
	}
	
	public boolean checkFlush() {
		// Wild suits are ignored, so only the real cards from index wildCount onward must match.
		if(wildCount == 0) {
			if (cardSuit[0] == cardSuit[1] && cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]) {
				//This is a flush
				return true;
			} else {
				return false;
			}
		} else if (wildCount == 1) {
			if(cardSuit[1] == cardSuit[2] && cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]) {
				return true;
			} else {
				return false;
			}
		} else if(wildCount == 2) {
			if(cardSuit[2] == cardSuit[3] && cardSuit[3] == cardSuit[4]) {
				return true;
			} else {
				return false;
			}
		} else if(wildCount == 3) {
			if(cardSuit[3] == cardSuit[4]) {
				return true;
			}
		} else if(wildCount == 4) {
			return true;
		}
		return false;
	}
	
	public boolean checkStraight() {
		if(wildCount == 0) {
			if (cardVal[0]+1 == cardVal[1] && cardVal[1]+1 == cardVal[2] && cardVal[2]+1 == cardVal[3] && cardVal[3]+1 == cardVal[4]) {
				//This is a straight
				return true;
			}
			if (cardVal[0] == 2 && cardVal[4] == 14 && cardVal[1] == 3 && cardVal[2] == 4 && cardVal[3] == 5) {
				//This is a low straight
				return true;
			}
			return false;
		} else if(wildCount == 1) {
			// Copy the cards into a new array and replace the wild card with each value from 2 to 14
			int [] cardArray = new int [5];
			int rn0 = cardVal[0];
			int rn1 = cardVal[1];
			int rn2 = cardVal[2];
			int rn3 = cardVal[3];
			int rn4 = cardVal[4];
			cardArray[0] = rn0;
			cardArray[1] = rn1;
			cardArray[2] = rn2;
			cardArray[3] = rn3;
			cardArray[4] = rn4;
			boolean r = false;
			for(int i0 = 2; i0 < 15; i0++) {
				// Generate a new array and test for a straight
				if(!r) {
					cardArray[0] = i0;
					r = checkStraight1(cardArray);
					cardArray[0] = rn0;
					cardArray[1] = rn1;
					cardArray[2] = rn2;
					cardArray[3] = rn3;
					cardArray[4] = rn4;
				}
			}
			cardVal[0] = rn0;
			cardVal[1] = rn1;
			cardVal[2] = rn2;
			cardVal[3] = rn3;
			cardVal[4] = rn4;
			if(r) return true;
		} else if(wildCount == 2) {
			// Copy the cards into a new array and replace both wild cards with each value from 2 to 14
			int [] cardArray = new int [5];
			int rn0 = cardVal[0];
			int rn1 = cardVal[1];
			int rn2 = cardVal[2];
			int rn3 = cardVal[3];
			int rn4 = cardVal[4];
			cardArray[0] = rn0;
			cardArray[1] = rn1;
			cardArray[2] = rn2;
			cardArray[3] = rn3;
			cardArray[4] = rn4;
			boolean r = false;
			for(int i0 = 2; i0 < 15; i0++) {
				for(int i1 = 2; i1 < 15; i1++) {
					// Generate a new array and test for a straight
					if(!r) {
						// Both wilds sit at indices 0 and 1, so all 13 x 13 value pairs are tried.
						cardArray[0] = i0;
						cardArray[1] = i1;
						r = checkStraight1(cardArray);
						cardArray[0] = rn0;
						cardArray[1] = rn1;
						cardArray[2] = rn2;
						cardArray[3] = rn3;
						cardArray[4] = rn4;
					}
				}
			}
			cardVal[0] = rn0;
			cardVal[1] = rn1;
			cardVal[2] = rn2;
			cardVal[3] = rn3;
			cardVal[4] = rn4;
			if(r) return true;
		} else if(wildCount == 3) {	// Two real cards: a straight if they fit within five consecutive values
			// The ace can play high or low. If the other real card is under 6 it completes A to 5,
			// and if it is above 9 it completes 10 to A.
			if(cardVal[4] == 14) {
				if(cardVal[3]  < 6) {
					return true;
				} else if(cardVal[3] > 9) {
					return true;
				}
			} else {
				// Example: 6 and 9 differ by 3, and the three wilds fill 7, 8 and one end. Equal
				// values are excluded because a pair cannot form a straight.
				if (cardVal[4] - cardVal[3] < 5 && cardVal[4] != cardVal[3]) {
					return true;
				}
			}
		} else if(wildCount == 4) { // This is always a straight with 4 wild cards
			return true;
		}
		return false;
	}
	
	/**
	 * Sorts the given array in place, then applies the plain straight test.
	 */
	public boolean checkStraight1(int [] cardArray) {
		Arrays.sort(cardArray);
		if (cardArray[0]+1 == cardArray[1] && cardArray[1]+1 == cardArray[2] && cardArray[2]+1 == cardArray[3] && cardArray[3]+1 == cardArray[4]) {
			//This is a straight
			return true;
		}
		if (cardArray[0] == 2 && cardArray[4] == 14 && cardArray[1] == 3 && cardArray[2] == 4 && cardArray[3] == 5) {
			//This is a low straight
			return true;
		}
		return false;
	}
	
	public boolean checkFullHouse() {
		if(wildCount == 0) {
			if(cardVal[0] == cardVal[1]) {
				if(cardVal[1] == cardVal[2]) {
					if(cardVal[3] == cardVal[4]) {
						return true;
					} else {
						return false;
					}
				} else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else if(wildCount == 1) {
			// One wild plus two pairs among the real cards makes a full house.
			if(cardVal[1] == cardVal[2]) {
				if (cardVal[3] == cardVal[4]) {
					return true;
				}
			}
		} else if(wildCount == 2) {
			// With two wilds any pair of real cards is enough, and sorted order keeps that pair
			// adjacent.
			if(cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount > 2) {
			return true;
		}
		return false;
	}
	
	public boolean checkFourOfAKind() {
		if(wildCount == 0) {
			if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		} else if(wildCount == 1) {
			// With one wild, three equal real cards are needed, at either indices 1-3 or 2-4.
			if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount == 2) {
			if(cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount > 2) {
			return true;
		}
		return false;
	}
	
	public boolean checkFiveOfAKind() {
		if(wildCount == 0) {
			if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		} else if(wildCount == 1) {
			if(cardVal[1] == cardVal[2]&& cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount == 2) {
			if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount == 3) {
			if(cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount == 4) {	// 4 wild cards plus any card is an automatic five of a kind
			return true;
		}
		return false;
	}
	
	public boolean checkThreeOfAKind() {
		if(wildCount == 0) {
			if(cardVal[0] == cardVal[1] && cardVal[1] == cardVal[2]) {
				return true;
			} else if(cardVal[1] == cardVal[2] && cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[2] == cardVal[3] && cardVal[3] == cardVal[4]) {
				return true;
			} else {
				return false;
			}
		}  else if(wildCount == 1) {
			// With one wild, one adjacent pair among the real cards is enough.
			if(cardVal[1] == cardVal[2]) {
				return true;
			} else if(cardVal[2] == cardVal[3]) {
				return true;
			} else if(cardVal[3] == cardVal[4]) {
				return true;
			}
		} else if(wildCount > 1) {
			return true;
		}
		return false;
	}
}
