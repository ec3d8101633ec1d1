package com.drarinex.casino;

import android.graphics.Point;

/**
 * A winning bet location, the summed amount of its chips and the place its chips stack.
 */
public class CrapsChipWin {
	public int _betloc=0;
	public int _betamount=0;
	public Point _chipplace;
	
	public CrapsChipWin(int betloc,int betamount,Point chipplace){
		_betloc=betloc;
		_betamount=betamount;
		_chipplace=chipplace;
	}
	
	public int getbetloc(){  return _betloc; }
	
	public int getbetamount(){  return _betamount; }
	
}
