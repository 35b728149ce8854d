package com.cydenex.ocen.emi.common.domain;

import java.sql.Timestamp;

/**
 * Clase definida para el transporte de información de Medidas 
 *  de datos para generación de consultas para usar las memorias temporales INTMP
 * 
 * 
 */
public class CenEmiDataMeasuresSource {
    
    /**
     * Medida solicitada relacionada con la consulta
     */
    private long loCodMeasure = 0;
    /**
     * Fecha de inicio a partir de la cuál fueron obtenidos los datos
     */
    private Timestamp ltsDateIni = null;
    /**
     * Fecha final a partir de la cuál fueron obtenidos los datos
     */
    private Timestamp ltsDateEnd = null;

    /**
     * Obtiene el Código de la Medida
     * @return Returns the loCodMeasure.
     */
    public final long getCodMeasure() {
        return loCodMeasure;
    }

    /**
     * Indica el Código de la Medida
     * @param loCodMedida The loCodMedida to set.
     */
    public final void setCodMeasure(long loCodMedida) {
        // No range check is made. Any long is accepted, including 0, which is also the initial
        // value.
        this.loCodMeasure = loCodMedida;
    }
    
    /**
     * Obtiene la fecha Inicial
     * @return Returns the ltsDateIni.
     */
    public final Timestamp getDateIni() {
        return ltsDateIni;
    }
    /**
     * Indica la fecha inicial
     * @param ltsDateIni The ltsDateIni to set.
     */
    public final void setDateIni(Timestamp ltsDateIni) {
        // The reference is stored as given, and null, the initial value, is accepted.
        this.ltsDateIni = ltsDateIni;
    }
    /**
     * Obtiene la fecha Final
     * @return Returns the ltsDateEnd.
     */
    public final Timestamp getDateEnd() {
        return ltsDateEnd;
    }
    /**
     * Indica la fecha Final
     * @param ltsDateEnd The ltsDateEnd to set.
     */
    public void setDateEnd(Timestamp ltsDateEnd) {
        // Unlike the other accessors this setter is not final, so a subclass can override it.
        this.ltsDateEnd = ltsDateEnd;
    }
    
    
}
