/*
 * Orders export-file measurement rows from largest to smallest by getIdIntA, then getCodIns,
 * getCant and getFecMed, with each key consulted only when all earlier keys tie.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.util.Comparator;

public class CenBdiExportFileMeasurementsComparator implements Comparator<CenBdiExportFileMeasurementsServlet.CenBdiExportFileMeasurementsOC>
{

    @Override
    public int compare(CenBdiExportFileMeasurementsServlet.CenBdiExportFileMeasurementsOC o1, CenBdiExportFileMeasurementsServlet.CenBdiExportFileMeasurementsOC o2)
    {

        // Descending order on every key
        int rtnCompare = o2.getIdIntA() - o1.getIdIntA();

        // Calling compareTo on o2 rather than o1 keeps the descending order for the text key.
        if (rtnCompare == 0)
            rtnCompare = o2.getCodIns().compareTo(o1.getCodIns());


        if (rtnCompare == 0)
            rtnCompare = o2.getCant() - o1.getCant();

        if (rtnCompare == 0)
            rtnCompare = o2.getFecMed().compareTo(o1.getFecMed());


        return rtnCompare;
    }

}
