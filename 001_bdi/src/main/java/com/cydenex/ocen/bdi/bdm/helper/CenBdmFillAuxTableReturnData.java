package com.cydenex.ocen.bdi.bdm.helper;

import java.util.List;

/**
 * Datos parseados del retorno del ejecución de rellenado de tablas auxiliares
 */
public class CenBdmFillAuxTableReturnData {
    /** lstActualizados de _medEnt.jsec calculadas*/
    private List lstCalculated = null;
    /** lstActualizados de _medEnt.jsec no calculadas*/
    private List lstNotCalculated = null;
    /** lista lstActualizados de exceptions por superación del número máximo de periodos de entidad */
    private List lstMaxNumPeriodsExceededExceptions = null;

    /**
     * The constructor stores all three lists by reference without copying them, and any of them
     * may be null.
     */
    public CenBdmFillAuxTableReturnData(List calculatedRegisters, List notCalculatedRegisters, List maxNumPeriodsExceededExceptions) {
        this.lstCalculated = calculatedRegisters;
        this.lstNotCalculated = notCalculatedRegisters;
        this.lstMaxNumPeriodsExceededExceptions = maxNumPeriodsExceededExceptions;
    }

    public List getCalculated() {
        return lstCalculated;
    }

    public List getNotCalculated() {
        return lstNotCalculated;
    }
    
    public List getMaxNumPeriodsExceededExceptions() {
        return lstMaxNumPeriodsExceededExceptions;
    }
}
