package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeCaractEntidadAsocHis;

import java.sql.Date;
import java.util.Comparator;

/**
 * With this class it is compared the value of the characteristics added 
 * to the entity. 
 * <P>
 */
public class CenBdmEntityCharactComparatorHelper implements Comparator
{

  /** 
  * Compares the values of the entity characteristic among them to
  * sort them by start date, most recent first
  * 
  * @return int
  *  
  */
  @Override
  public int compare(Object stFirstArgument, Object stSecondArgument)
  {
    int iComparison = 0;
    CenbdeCaractEntidadAsocHis firstFileComparator = null;
    CenbdeCaractEntidadAsocHis secondFileComparator = null;
    
    
    firstFileComparator = (CenbdeCaractEntidadAsocHis)stFirstArgument;
    secondFileComparator = (CenbdeCaractEntidadAsocHis)stSecondArgument;
    
    // Date
    Date dFirstFecHorInicio = firstFileComparator.getFecHorInicio();
    Date dSecondFecHorInicio = secondFileComparator.getFecHorInicio();
    
    // Both start dates must be non-null, or compareTo throws.
    iComparison = dFirstFecHorInicio.compareTo(dSecondFecHorInicio);
    
    // Negating gives newest first: with starts on day 1 and day 5, compareTo is negative, so the
    // day-1 value sorts after the day-5 one.
    return -iComparison;
  }

}
