/*
 * Mutable holder for one row of table data: ids, language code, codes, short and long
 * descriptions, order, optimistic-lock value and an alternate code. Every field starts as null.
 * Each setNull method has the same effect as passing null to the matching setter.
 */
package com.cydenex.ocen.bdi.funexp.helper;


public class CenBdiCenbdtTablaData {
	public Long getIdTabla()
	{
		return _idTabla;
	}
	public void setIdTabla(Long idTabla)
	{
		this._idTabla= idTabla;
	}
	public String getCodIdioma()
	{
		return _codIdioma;
	}
	public void setCodIdioma(String codIdioma)
	{
		this._codIdioma = codIdioma;
	}
	public String getIdTab()
	{
		return _idTab;
	}
	public void setIdTab(String idTab)
	{
		this._idTab = idTab;
	}
	public void setNullIdTab()
	{
		this._idTab = null;
	}

	public String getCod()
	{
		return _cod;
	}
	public void setCod(String cod)
	{
		this._cod = cod;
	}
	public void setNullCod()
	{
		this._cod = null;
	}
	public String getDes()
	{
		return _des;
	}
	public void setDes(String des)
	{
		this._des = des;
	}
	public void setNullDes()
	{
		this._des = null;
	}
	public String getDesLarga()
	{
		return _desLarga;
	}
	public void setDesLarga(String desLarga)
	{
		this._desLarga = desLarga;
	}
	public void setNullDesLarga()
	{
		this._desLarga = null;
	}
	public Long getOrden()
	{
		return _orden;
	}
	public void setOrden(Long orden)
	{
		this._orden = orden;
	}
	public void setNullOrden()
	{
		this._orden = null;
	}
	/**
	 * Only stored and returned here; nothing in this class compares or increments it.
	 */
	public Long getOptimistLock()
	{
		return _optimistLock;
	}
	public void setOptimistLock(Long optimistLock)
	{
		this._optimistLock = optimistLock;
	}
	public void setNullOptimistLock()
	{
		this._optimistLock = null;
	}
	public String getCodAlter()
	{
		return _cod_alter;
	}
	public void setCodAlter(String cod_alter)
	{
		this._cod_alter = cod_alter;
	}
	public void setNullCodAlter()
	{
		this._cod_alter = null;
	}

	  /**
	   * Delegates to Object.toString, so the text shows the class name and hash code, not any
	   * field values.
	   */
	  public String toString(){
		  return super.toString();
	  }

	  private Long _idTabla = null;
	  private String _codIdioma = null;
	  private String _idTab = null;
	  private String _cod = null;
	  private String _des = null;
	  private String _desLarga = null;
	  private Long _orden = null;
	  private Long _optimistLock = null;
	  private String _cod_alter = null;
}
