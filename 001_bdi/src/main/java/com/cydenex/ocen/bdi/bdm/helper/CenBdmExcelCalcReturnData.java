package com.cydenex.ocen.bdi.bdm.helper;

import java.util.List;

/**
 * Datos parseados del retorno del ejecución de cálculo Excel
 */
public class CenBdmExcelCalcReturnData {
    /** lstActualizados de _medEnt.jsec calcualdas*/
    private List lstCalculated = null;
    /** lstActualizados de _medEnt.jsec no calcualdas*/
    private List lstNotCalculated = null;

    /**
     * Both lists are kept by reference, not copied, and either may be null.
     */
    public CenBdmExcelCalcReturnData(List calculatedRegisters, List notCalculatedRegisters) {
        this.lstCalculated = calculatedRegisters;
        this.lstNotCalculated = notCalculatedRegisters;
    }

    public List getCalculated() {
        return lstCalculated;

    }

    public List getNotCalculated() {
        return lstNotCalculated;
    }
}
