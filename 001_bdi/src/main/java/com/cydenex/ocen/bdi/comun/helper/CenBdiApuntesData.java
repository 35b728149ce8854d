/*
 * Plain value holder for one note entry: its note code, user id, date, value and optimistic-lock
 * number. It is filled through the constructor or the setters. CenBdiApuntesHelper.insertApunte
 * reads a list of these objects. That method matches rows by code, user and calendar day, and it
 * writes only the value when the entry already exists.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.Date;

public class CenBdiApuntesData
{
	private String			szCodApunte;
	private long			lIdUsuario;
	/**
	 * insertApunte compares only the day part of this date, so entries on the same day with
	 * different times are treated as one entry.
	 */
	private Date			dtFecha;
	private String			szValor;
	private long            lOptimistLock;

	public CenBdiApuntesData()
	{
	}

	public CenBdiApuntesData( String codApunte
						    , long idUsuario
						    , Date fecha
						    , String valor
						    , long optimistLock
						    )
	{
		szCodApunte=codApunte;
		lIdUsuario=idUsuario;
		dtFecha=fecha;
		szValor=valor;
		lOptimistLock=optimistLock;
	}


    public String getCodApunte()
    {
        return szCodApunte;
    }

    public void setCodApunte(String codApunte)
    {
        szCodApunte = codApunte;
    }

    public Date getFecha()
    {
        return dtFecha;
    }

    public void setFecha(Date fecha)
    {
        dtFecha = fecha;
    }

    public long getIdUsuario()
    {
        return lIdUsuario;
    }

    public void setIdUsuario(long idUsuario)
    {
        lIdUsuario = idUsuario;
    }

    public String getValor()
    {
        return szValor;
    }

    public void setValor(String valor)
    {
        szValor = valor;
    }


	public long getOptimistLock()
	{
		return lOptimistLock;
	}

	public void setOptimistLock(long optimistLock)
	{
		this.lOptimistLock = optimistLock;
	}

}
