package com.cydenex.ocen.bdi.comun.domain;

import java.sql.Date;

/**
 * Describe una celda de un informe genérico. Es el valor que entra asociado 
 * a una celda de un informe.
 * 
 *
 */
public class CenBdiReportGenericValuesCell {
    
    /**
     * Hora del valor almacenado en la celda
     */
    private Long	idSecuencialElemento= null;
    

    /**
     * Fecha inicio del intervalo para el que almacena el dato
     */
    private Date	tsDateBegin;
	
    /**
     * Fecha final del intervalo para el que almacena el dato
     */
    private Date	tsDateEnd;

    /**
     * Identificador del contenido del informe
     */
    private Long	idInformeContenido= null;
    
    /**
     * Identificador de la familia de grafica
     * se le sustituye el valor asociado al tipo de Medida Informe
     */
    
    private Long	idGraFam= null;
    
    /**
     * Descripcion de la familia de grafica
     */
    
    private String	desGraFam= null;
    
    
	/**
	 * @return Returns the tsDateBegin.
	 */
	public Date getTsDateBegin()
	{
		// All fields start null, so any getter in this class returns null until its setter runs.
		return tsDateBegin;
	}
	/**
	 * @return Returns the tsDateEnd.
	 */
	public Date getTsDateEnd()
	{
		// Returns the stored reference. java.sql.Date is mutable, so changing the returned object
		// changes this cell's interval end.
		return tsDateEnd;
	}

    
    /**
     * @return Returns the idSecuencialElemento.
     */
    public Long getIdSecuencialElemento()
    {
        return idSecuencialElemento;
    }

    /**
     * @return Returns the idGraFam.
     */
    public Long getIdGraFam()
    {
        return idGraFam;
    }
    
    /**
     * @param idInformeContenido The idInformeContenido to set.
     */
    public void setIdInformeContenido(Long idInformeContenido)
    {
        this.idInformeContenido = idInformeContenido;
    }
	/**
	 * @param tsDateBegin The tsDateBegin to set.
	 */
	public void setTsDateBegin(Date tsDateBegin)
	{
		// Keeps the caller's Date object, not a copy; later changes to it by the caller show up in
		// this cell.
		this.tsDateBegin = tsDateBegin;
	}
	/**
	 * @param tsDateEnd The tsDateEnd to set.
	 */
	public void setTsDateEnd(Date tsDateEnd)
	{
		this.tsDateEnd = tsDateEnd;
	}
    

    /**
     * @param idSecuencialElemento The idSecuencialElemento to set.
     */
    public void setIdSecuencialElemento(Long idSecuencialElemento)
    {
        this.idSecuencialElemento = idSecuencialElemento;
    }
    

    /**
     * @param idGraFam The idGraFam to set.
     */
    public void setIdGraFam(Long idGraFam)
    {
        this.idGraFam = idGraFam;
    }
    

    /**
     * @param desGraFam The desGraFam to set.
     */
    public void setDesGraFam(String desGraFam)
    {
        this.desGraFam = desGraFam;
    }
    /**
     * @return Returns the idInformeContenido.
     */
    public Long getIdInformeContenido()
    {
        return idInformeContenido;
    }

    /**
     * @return Returns the desGraFam.
     */
    public String getDesGraFam()
    {
        return desGraFam;
    }

}
