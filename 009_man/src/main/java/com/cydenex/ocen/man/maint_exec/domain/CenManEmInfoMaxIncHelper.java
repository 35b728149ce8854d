package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.List;

/**
 * Sorts lists of CenManEmInfoMaxInc by descending total cost (non-programmed plus programmed).
 */
public class CenManEmInfoMaxIncHelper {

	public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
	
	/**
	 * Sort a List of CenManEmInfoMaxInc objects
	 */
	public static void quickSort (List list) {
		// Lists with 0 or 1 entries are left as they are. The list must support set() and hold
		// only CenManEmInfoMaxInc, otherwise a ClassCastException is thrown. Costs 5, 20, 10 come
		// out as 20, 10, 5. Equal costs may end up in any order.
		if (list.size() > 1)
			quickSort (list, 0, list.size()-1);
	}
	
	/**
	 * private method that quick sort the list.
	 */
	private static void quickSort (List list, int low, int high) {
        int i = low;
        int j = high;
        // Get the pivot element from the middle of the list
        int middle = ( low + high ) / 2;
        // is_greater is strict, so neither scan moves past an entry whose cost equals the pivot's.
        // This keeps i and j inside low..high.
        CenManEmInfoMaxInc pivot = (CenManEmInfoMaxInc) list.get(middle);
        // Divide into two lists
        while (true) {
            // If the current value from the left list is greater than the pivot
        	// ELEMENT, then get the next element from the left list
            while ( is_greater( (CenManEmInfoMaxInc) list.get(i), pivot ) )
                i++;
            // If the current value from the right list is smaller then the pivot
        	// ELEMENT, then get the next element from the right list
            while ( is_greater( pivot, (CenManEmInfoMaxInc) list.get(j) ) )
                j--;
            // If we have found a values in the left list which is smaller then
            // the pivot ELEMENT and if we have found a value in the right list
            // which is greater then the pivot ELEMENT, then we exchange the
            // values.
            // As we are done we can increase i and j
            if (i <= j) {
                // Swapping when i == j still advances both indexes past that entry, so the loop
                // always ends.
                swapReferences(list, i, j);
                i++;
                j--;
            }
            if (i > j)
                break;
        }
        // Recursion
        if (low < j)
            quickSort(list, low, j);
        if (i < high)
            quickSort(list, i, high);
   }

	/**
    * private method to change the elements reference in the List without
    * special elements in the List.
    */
	private static void swapReferences (List list, int index1, int index2) {
        CenManEmInfoMaxInc tmp =  (CenManEmInfoMaxInc) list.get(index1);
        list.set( index1, list.get(index2) );
        list.set( index2, tmp );
    }

	/**
    * private method to evaluate if value of first parameter is more greater than
    * second parameter.
    */
	/**
	 * Método privado para evaluar si el valor del PRIMER parametro es mas 
	 * importante que el SEGUNDO.
	 */
	private static boolean is_greater ( CenManEmInfoMaxInc info_high,
	 							 		CenManEmInfoMaxInc info_low  ) {
		double cost_low = 0;
		double cost_high = 0;
		boolean boo_result = true;
		/*
		 * Metodo de Analsis
		 * 1.- Se suman los componentes NO PROGRAMADOS y PROGRAMADOS de cada
		 * 	   "elemento"
		 * 2.- Se comparan ambas cantidades
		 */
		
		// 1 y 2
		cost_low = info_low.getCostsNoProg().doubleValue() 
				 + info_low.getCostsProg().doubleValue() ;
		// A null cost throws NullPointerException here. Non-programmed 3.0 plus programmed 4.5
		// gives 7.5.
		cost_high = info_high.getCostsNoProg().doubleValue() 
				  + info_high.getCostsProg().doubleValue() ;
		// Equal totals return false, which the partition scans rely on to stop.
		if (cost_low < cost_high)
			boo_result = true;
		else
			boo_result = false ;
		
		return boo_result;
    } 
}
