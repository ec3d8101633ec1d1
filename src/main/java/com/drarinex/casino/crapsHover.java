/*
 * Pairs a screen rectangle with a text and a point for placing chips.
 */
package com.drarinex.casino;

import android.graphics.Point;
import android.graphics.Rect;

public class crapsHover {
	public Rect _hoverbox;
	public String _hoverstring;
	public Point _chipplace;
	
	public crapsHover(Rect hoverbox,Point chipplace,String hoverstring){
		_hoverstring=hoverstring;
        // The Rect is copied, so the caller's later edits to its own Rect leave this box alone;
        // the Point is kept as passed.
        _hoverbox=new Rect(hoverbox);
        _chipplace=chipplace;
	}
	
	public Rect gethoverbox(){  return _hoverbox; }
	public String gethoverstring(){  return _hoverstring; }
	public Point getchipplace(){  return _chipplace; }
	public void sethoverstring(String aval){ _hoverstring=aval; }
	
		
}
