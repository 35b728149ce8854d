/*
 * Orders CenBdiMeasureReadingsValuesData objects for sorting: first by measure code, then by
 * measure date, then by the getCalendarDespl value. The difference at each level is reduced to -1,
 * 0 or 1. An argument of any other type raises ClassCastException. So does a tie on measure code
 * where either date is null.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.util.Comparator;

/**
 * Comparador auxiliar para ordenar un arraylist por
 * el atributo codigo de medida y despues por fecha
 *
 */
public class CenBdiMeasureValuesDataComparator implements Comparator{

	public int compare(Object stFirstArgument, Object stSecondArgument) throws ClassCastException {
		int iComparison = 0;
		long lComparison = 0;
		if ((stFirstArgument instanceof CenBdiMeasureReadingsValuesData)	&&
			(stSecondArgument instanceof CenBdiMeasureReadingsValuesData)){
			// The difference decides the order. For example, codes 7 and 3 give 4, so the first
			// sorts after the second. Dates are only compared when the codes are equal.
			lComparison = ((CenBdiMeasureReadingsValuesData)stFirstArgument).getMeasureCode() - ((CenBdiMeasureReadingsValuesData)stSecondArgument).getMeasureCode();
			if (lComparison == 0){
				/**
				 * Si alguna de las fechas es nula se lanza un error de casteo
				 */
				if (((CenBdiMeasureReadingsValuesData)stFirstArgument).getMeasureDateIsNull() ||
					((CenBdiMeasureReadingsValuesData)stSecondArgument).getMeasureDateIsNull()){
					throw new ClassCastException("Arguments are not valid com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData objects");
				}
				else{
					// Dates compare by milliseconds, so two readings in the same instant fall
					// through to the getCalendarDespl tie-break.
					lComparison = ((CenBdiMeasureReadingsValuesData)stFirstArgument).getMeasureDate().getTime() - ((CenBdiMeasureReadingsValuesData)stSecondArgument).getMeasureDate().getTime();
				}
				if (lComparison == 0){
					lComparison = ((CenBdiMeasureReadingsValuesData)stFirstArgument).getCalendarDespl() - ((CenBdiMeasureReadingsValuesData)stSecondArgument).getCalendarDespl();
				}
			}
			
			// Only the sign of the long difference is kept, so large gaps never reach the int
			// result.
			if (lComparison > 0){
				iComparison = 1;
			}
			else{
				if (lComparison < 0){
					iComparison = -1;
				}
				else{
					iComparison = 0;
				}
			}
		}
		else{
			throw new ClassCastException("Arguments are not valid com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData objects");
		}
		
		return iComparison;
	}

}
