package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;

/**
 * Parámetros de rendimiento exclusivos para el cálculo Excel
 */
public class CenBdmExcelCalcOpt {
    /** se hacen commit en las llamadas a los sp-s si el calculo es OnLine (por defecto CIERTO) */
    private boolean bOnLine = true;

    /** qué registros se recuperan, valores:
     * 0 - del 2000 hasta la fecha de último cálculo
     * 1 - los pendientes
     * 2 - del 2000 hasta la actualidad
     */
    private int iTypePending = 0;
    
    /** se hacen commit en las llamadas a los sp-s si el calculo es render (heredado de la cte. BDM_ExcelCalcDoCommits) */
    private boolean bDoCommits = "1".equals(CenBdiShared.getCteValueWithOutException("BDM_ExcelCalcDoCommits"));
    
    /** se calculan dependientes de CFes-s (por defecto FALSO) */
    private boolean bCalcDep = false;
    
    /** se ejecuta la preselección de mediciones (NULL es lo convencional, los valores de preselección aplicables a la entidad o no; 0 la preselección queda sin efecto; 1 sólo se tiene en cuenta la preselección de mediciones) */
    private Boolean bFilterMea = null;
    
    /** se insertan los resultados dentro de si mismo (por defecto FALSO) */
    private boolean bInsertResults = false;
    
    /** se montan los resultados (lista de _ae por cada _meaEnt calculada y lista de no calculados) dentro de si mismo (por defecto CIERTO) */
    private boolean bReturnResults = true;
    
    /** se ejecuta en modod debug o nó */
    private boolean boDebug = false;
    
    /** dado el boDebug si está a cierto, el path del directorio donde se han de recuperar los ficheros con la información cacheada de la ejecución */
    private String szTempDebugPath = null;
    
    /** se devuelven (true) los números redondeados según las configuraciones en relación a decimales y coma*/
    private boolean bFormatResults = true;

    public boolean getOnLine() {
        return bOnLine;
    }

    public void setOnLine(boolean online) {
        this.bOnLine = online;
    }

    /**
     * There is no range check, so values other than 0, 1 and 2 are stored as given.
     */
    public int getTypePending() {
        return iTypePending;
    }

    public void setTypePending(int typePending) {
        this.iTypePending = typePending;
    }

    /**
     * The default comes from the constant BDM_ExcelCalcDoCommits, read when the object is created.
     * Only the exact text "1" makes it true.
     */
    public boolean getDoCommits() {
        return bDoCommits;
    }

    public void setDoCommits(boolean doCommits) {
        this.bDoCommits = doCommits;
    }

    public boolean getCalcDep() {
        return bCalcDep;
    }

    public void setCalcDep(boolean bCalcDep) {
        this.bCalcDep = bCalcDep;
    }

    /**
     * This flag has three states. Callers must test for null before unboxing it, because unboxing
     * null throws NullPointerException.
     */
    public Boolean getFilterMea() {
        return bFilterMea;
    }

    public void setFilterMea(Boolean bFilterMea) {
        this.bFilterMea = bFilterMea;
    }

    public boolean getInsertResults() {
        return bInsertResults;
    }

    public void setInsertResults(boolean bInsertResults) {
        this.bInsertResults = bInsertResults;
    }

    public boolean getReturnResults() {
        return bReturnResults;
    }

    public void setReturnResults(boolean bReturnResults) {
        this.bReturnResults = bReturnResults;
    }

    /**
     * Protected, so only this package and subclasses can switch formatting off. The default is
     * true.
     */
    protected boolean getFormatResults() {
        return bFormatResults;
    }

    protected void setFormatResults(boolean bFormatResults) {
        this.bFormatResults = bFormatResults;
    }

    public boolean getDebug() {
        return boDebug;
    }

    public void setDebug(boolean boDebug) {
        this.boDebug = boDebug;
    }

    public String getTempDebugPath() {
        return szTempDebugPath;
    }

    public void setTempDebugPath(String szTempDebugPath) {
        this.szTempDebugPath = szTempDebugPath;
    }
}
