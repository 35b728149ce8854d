package com.cydenex.ocen.bdi.funexp.helper;

import java.util.Comparator;

/**
 * Comparador para arbol virtual
 */

public class ComparatorIdVirtualElem implements Comparator{

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		
		// Compares numeric strings by value, largest first: "10" sorts before "9".
		Long l1 = Long.valueOf((String)o1); 
		Long l2 = Long.valueOf((String)o2);
		int result=l1.compareTo(l2);
				
		return result * -1 ;  // orden descendente
	}	

}
