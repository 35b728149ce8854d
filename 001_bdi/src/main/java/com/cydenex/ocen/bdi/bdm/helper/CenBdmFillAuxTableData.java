package com.cydenex.ocen.bdi.bdm.helper;

/**
 * Parámetros de entrada dedicados a la ejecución de rellenado de tablas auxiliares
 */
public class CenBdmFillAuxTableData {
    /**
     * se hacen commit en las llamadas a los sp's si el cálculo es OnLine (por defecto CIERTO)
     */
    private boolean bOnLine = true;

    /**
     * se hacen commit en las llamadas a los sp's sea cual sea el caso
     */
    private boolean bDoCommits = false;
    
    /**
     * se vigila o no que no se supere el máximo número de periodos establecido por cte.
     */
    private boolean bCheckExcMaxNumberOfPeriods = true;

    /**
     * Defaults to true, like the period-limit check.
     */
    private boolean bDivideIntoIntervals = true;

/**
 * Constructor de la clase
 */
    public CenBdmFillAuxTableData() {
	}


/**
 * Reads bCheckExcMaxNumberOfPeriods, which defaults to true; the accessor names differ from the
 * field name.
 */
public boolean getCheckIfExceedMaximunNumberOfPeriods() {
	return bCheckExcMaxNumberOfPeriods;
}

public void setCheckIfExceedMaximunNumberOfPeriods(boolean checkIfExceedMaximunNumberOfPeriods) {
	this.bCheckExcMaxNumberOfPeriods = checkIfExceedMaximunNumberOfPeriods;
}

public boolean getOnLine() {
        return bOnLine;
    }

    public void setOnLine(boolean online) {
        this.bOnLine = online;
    }

    /**
     * Defaults to false here, and is set independently of bOnLine.
     */
    public boolean getDoCommits() {
        return bDoCommits;
    }

    public void setDoCommits(boolean doCommits) {
        this.bDoCommits = doCommits;
    }

	public boolean getDivideIntoIntervals() {
		return bDivideIntoIntervals;
	}
	public void setDivideIntoIntervals(boolean divideIntoIntervals) {
		this.bDivideIntoIntervals = divideIntoIntervals;
	}
}
