/*
 * Mutable data holder with one getter and one setter for each of its fourteen fields: ids, codes,
 * a description, state and type strings, and six Timestamps paired as real, planned and validity
 * start and end. It validates nothing and computes nothing.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

public class CenManDataPedidosBean 
{
	/**
	 * The long fields idNodoGestion, codContratista and idRevision read as 0 until set, and the
	 * String and Timestamp fields read as null.
	 */
	private long idNodoGestion;
	private String desContrato;
	private String codContrato;
	private long codContratista;
	private String codSerEjec;
	/**
	 * The Timestamp setters store the reference they are given without copying it, so later
	 * changes the caller makes to that object show up through the getters.
	 */
	private Timestamp fechaRealInicio;
	private Timestamp fechaRealFin;
	private Timestamp fechaPrevInicio;
	private Timestamp fechaPrevFin;
	private Timestamp fechaEntVigor;
	private Timestamp fechaFinVigor;
	private String estadoContrato;
	private String tipoContrato;
	private long idRevision;
	
	public long getIdNodoGestion() 
	{
		return idNodoGestion;
	}
	public void setIdNodoGestion(long idNodoGestion) 
	{
		this.idNodoGestion = idNodoGestion;
	}
	public String getDesContrato() 
	{
		return desContrato;
	}
	public void setDesContrato(String desContrato) 
	{
		this.desContrato = desContrato;
	}
	
	public String getCodContrato() 
	{
		return codContrato;
	}
	public void setCodContrato(String codContrato) 
	{
		this.codContrato = codContrato;
	}
	public long getCodContratista() 
	{
		return codContratista;
	}
	public void setCodContratista(long codContratista) 
	{
		this.codContratista = codContratista;
	}
	public String getCodSerEjec() 
	{
		return codSerEjec;
	}
	public void setCodSerEjec(String codSerEjec) 
	{
		this.codSerEjec = codSerEjec;
	}
	public Timestamp getFechaRealInicio() 
	{
		return fechaRealInicio;
	}
	public void setFechaRealInicio(Timestamp fechaRealInicio) 
	{
		this.fechaRealInicio = fechaRealInicio;
	}
	public Timestamp getFechaRealFin() 
	{
		return fechaRealFin;
	}
	public void setFechaRealFin(Timestamp fechaRealFin) 
	{
		this.fechaRealFin = fechaRealFin;
	}
	public Timestamp getFechaPrevInicio() 
	{
		return fechaPrevInicio;
	}
	public void setFechaPrevInicio(Timestamp fechaPrevInicio) 
	{
		this.fechaPrevInicio = fechaPrevInicio;
	}
	public Timestamp getFechaPrevFin() 
	{
		return fechaPrevFin;
	}
	public void setFechaPrevFin(Timestamp fechaPrevFin) 
	{
		this.fechaPrevFin = fechaPrevFin;
	}
	public Timestamp getFechaEntVigor() 
	{
		return fechaEntVigor;
	}
	public void setFechaEntVigor(Timestamp fechaEntVigor) 
	{
		this.fechaEntVigor = fechaEntVigor;
	}
	public Timestamp getFechaFinVigor() 
	{
		return fechaFinVigor;
	}
	public void setFechaFinVigor(Timestamp fechaFinVigor) 
	{
		this.fechaFinVigor = fechaFinVigor;
	}
	public String getEstadoContrato() 
	{
		return estadoContrato;
	}
	public void setEstadoContrato(String estadoContrato) 
	{
		this.estadoContrato = estadoContrato;
	}
	public String getTipoContrato() 
	{
		return tipoContrato;
	}
	public void setTipoContrato(String tipoContrato) 
	{
		this.tipoContrato = tipoContrato;
	}
	public long getIdRevision() 
	{
		return idRevision;
	}
	public void setIdRevision(long idRevision) 
	{
		this.idRevision = idRevision;
	}
}
