package com.cydenex.ocen.mam.common.domain;

/**
 * Bean de Datos de Centrales
 *
 * Contiene la información de una central.
 * La participación corresponde con el valor de la característica de central del tipo 135.
 */
public class CenMamCentrals
{
	/**
	 * This stays 0 until the loader sets it from COD_CENTRAL.
	 */
	private long nCodCentral = 0;
	private String sCodFuncional;
	private String sDescripcion;
	/**
	 * This stays 0 when the central has no participation row (code 135) or when its value cannot
	 * be parsed.
	 */
	private double dParticipacion = 0;
	/** Atributo Código de área. */
	private String sCodArea = "";
	/**
	 * CenMamBdiElements never sets this, so it stays null for loaded centrals.
	 */
	private String sTipo = null;


	public String getSCodArea() {
		return sCodArea;
	}
	public void setSCodArea(String sCodarea) {
		sCodArea = sCodarea;
	}

	/**
	 * getNCodCentral
	 * Obtiene el código de la central BackStage
	 * @return Código de la central BackStage.
	 */
	public long getNCodCentral()
	{
		return nCodCentral;
	}

	/**
	 * setNCodCentral
	 * Se añade el Código de la central BackStage.
	 * @param nCodCentral Código de la central BackStage.
	 */
	public void setNCodCentral(long nCodCentral)
	{
		this.nCodCentral = nCodCentral;
	}

	/**
	 * getSCodFuncional
	 * Obtiene el Código Funcional de la central BackStage
	 * @return Código Funcional de la central BackStage.
	 */
	public String getSCodFuncional()
	{
		return sCodFuncional;
	}

	/**
	 * setSCodFuncional
	 * Se añade el Código Funcional de la central BackStage.
	 * @param sCodFuncional Código Funcional de la central BackStage.
	 */
	public void setSCodFuncional(String sCodFuncional)
	{
		this.sCodFuncional = sCodFuncional;
	}

	/**
	 * getSDescripcion
	 * Obtiene la Descripción de la central BackStage
	 * @return Descripción de la central BackStage.
	 */
	public String getSDescripcion()
	{
		return sDescripcion;
	}

	/**
	 * setSDescripcion
	 * Se añade la Descripción de la central BackStage.
	 * @param sDescripcion Descripción de la central BackStage.
	 */
	public void setSDescripcion(String sDescripcion)
	{
		this.sDescripcion = sDescripcion;
	}

	/**
	 * getDParticipacion
	 * Obtiene la Participación de la central BackStage.
	 * @return Participación de la central BackStage.
	 */
	public double getDParticipacion()
	{
		return dParticipacion;
	}

	/**
	 * setDParticipacion
	 *  Se añade la Participación de la central BackStage.
	 * @param dParticipacion Participación de la central BackStage.
	 */
	public void setDParticipacion(double dParticipacion)
	{
		this.dParticipacion = dParticipacion;
	}

	/**
	 * getSTipo
	 * Obtiene el Tipo la central BackStage.
	 * @return Tipo la central BackStage.
	 */
	public String getSTipo()
	{
		return sTipo;
	}

	/**
	 * setSTipo
	 *  Se añade el Tipo a la central BackStage.
	 * @param sTipo Tipo de la central BackStage.
	 */
	public void setSTipo(String sTipo)
	{
		this.sTipo = sTipo;
	}
}
