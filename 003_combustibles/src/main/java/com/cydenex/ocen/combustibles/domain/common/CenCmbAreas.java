/*
 * Holds the data of an area: a description, an area type and a company code. Each has a getter and
 * setter with no checks; the strings start as null and the code starts at zero.
 */
package com.cydenex.ocen.combustibles.domain.common;

public class CenCmbAreas
{
	private String sDescripcion = null;
	private String sTipoArea = null;
	private long nCodEmpresa = 0;
	
	/**
	 * Funcin gets/sets de sDescripcin
	 */	
	public String getSDescripcion()
	{
		return sDescripcion;
	}

	public void setSDescripcion(String psDescripcion)
	{
		this.sDescripcion = psDescripcion;
	}
	
	/**
	 * Funcin gets/sets de sTipoArea
	 */	
	public String getSTipoArea()
	{
		return sTipoArea;
	}

	public void setSTipoArea(String psTipoArea)
	{
		this.sTipoArea = psTipoArea;
	}
	
	/**
	 * Funcin gets/sets de nCodEmpresa
	 */	
	public long getNCodEmpresa()
	{
		return nCodEmpresa;
	}

	public void setNCodEmpresa(long pnCodEmpresa)
	{
		this.nCodEmpresa = pnCodEmpresa;
	}
}
