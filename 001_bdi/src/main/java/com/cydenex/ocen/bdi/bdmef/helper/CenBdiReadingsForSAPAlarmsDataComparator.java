/*
 * Orders readings for SAP alarms by measure code ascending, then by measure date ascending when
 * the codes match. Unset measure codes read as 0 and sort as code 0.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import java.util.Comparator;

public class CenBdiReadingsForSAPAlarmsDataComparator implements Comparator
{
    public CenBdiReadingsForSAPAlarmsDataComparator()
    {
    }

    /**
     * Throws ClassCastException when either argument is not a CenBdiReadingsForSAPAlarmsData,
     * including null arguments, since instanceof is false for null.
     */
    public int compare(Object stFirstArgument, Object stSecondArgument) throws ClassCastException
    {
        int iComparison = 0;

        if (stFirstArgument instanceof CenBdiReadingsForSAPAlarmsData &&
            stSecondArgument instanceof CenBdiReadingsForSAPAlarmsData) 
        {        
            iComparison = Long.compare(((CenBdiReadingsForSAPAlarmsData)stFirstArgument).getMeasureCode(),
                          ((CenBdiReadingsForSAPAlarmsData)stSecondArgument).getMeasureCode());
            // Dates are only consulted on a code tie. Codes 4 and 9 return negative without
            // looking at dates, even if one date is unset.
            if (iComparison == 0)
            {
                // On a code tie, an unset date on either side throws ClassCastException even
                // though both objects have the right type.
                if (((CenBdiReadingsForSAPAlarmsData)stFirstArgument).getMeasureDateIsNull() ||
                    ((CenBdiReadingsForSAPAlarmsData)stSecondArgument).getMeasureDateIsNull())
                {
                    throw new ClassCastException("Arguments are not valid com.cydenex.ocen.bdi.bdmef.helper.CenBdiReadingsForSAPAlarmsData objects");
                }
                else
                {
                    // Compares epoch milliseconds from getTime, so two readings with code 5 dated
                    // t1 before t2 return negative.
                    iComparison = Long.compare(((CenBdiReadingsForSAPAlarmsData)stFirstArgument).getMeasureDate().getTime(),
                                  ((CenBdiReadingsForSAPAlarmsData)stSecondArgument).getMeasureDate().getTime());
                }
            }
        }
        else
        {
            throw new ClassCastException("Arguments are not valid com.cydenex.ocen.bdi.bdmef.helper.CenBdiReadingsForSAPAlarmsData objects");
        }
        return iComparison;
    }
}
