/*
 * Holds the outcome of a measurement-list insert: counts of inserted, rejected and blocked
 * measurements, a log text, file and notes strings, and start and end times, with toString giving
 * a one-line bracketed summary.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CenBdmInsertMeasurementListResultData
{

	//Datos del log de salida
	private String szLog = "";

	/**
	 * Not set by the constructor, so it stays empty until setFiles is called.
	 */
	private String szFiles = "";

	/**
	 * Both notes strings start empty and their setters turn null into an empty string, so their
	 * getters never return null.
	 */
	private String szNotesCount = "";

	private String szNotesErrors = "";

	/**
	 * The counts are totals supplied by the caller; this class never increments them or checks
	 * them against each other.
	 */
	private long lInsertadas = 0;

	private long lRechazadas = 0;

	private long lBloqueadas = 0;

	/**
	 * Either date may be null, and toString then prints the word null in its place.
	 */
	private Date dtIniDate = null;

	private Date dtEndDate = null;

	/**
	 * Takes the log, the three counters and both dates, while files and notes keep their empty
	 * defaults.
	 */
	public CenBdmInsertMeasurementListResultData(String szLog,
		long lInsertadas, long lRechazadas, long lBloqueadas, Date dtIniDate,
		Date dtEndDate)
	{
		super();
		this.szLog = szLog;
		this.lInsertadas = lInsertadas;
		this.lRechazadas = lRechazadas;
		this.lBloqueadas = lBloqueadas;
		this.dtIniDate = dtIniDate;
		this.dtEndDate = dtEndDate;

	}

	public long getBloqueadas()
	{
		return lBloqueadas;
	}

	public void setBloqueadas(long bloqueadas)
	{
		this.lBloqueadas = bloqueadas;
	}

	public long getInsertadas()
	{
		return lInsertadas;
	}

	public void setInsertadas(long insertadas)
	{
		this.lInsertadas = insertadas;
	}

	public long getRechazadas()
	{
		return lRechazadas;
	}

	public void setRechazadas(long rechazadas)
	{
		this.lRechazadas = rechazadas;
	}

	public String getFiles()
	{
		return szFiles;
	}

	public void setFiles(String files)
	{
		this.szFiles = files;
	}

	public String getLog()
	{
		return szLog;
	}

	public void setLog(String log)
	{
		this.szLog = log;
	}

	public Date getEndDate()
	{
		return dtEndDate;
	}

	public void setEndDate(Date dtEndDate)
	{
		this.dtEndDate = dtEndDate;
	}

	public Date getIniDate()
	{
		return dtIniDate;
	}

	public void setIniDate(Date dtIniDate)
	{
		this.dtIniDate = dtIniDate;
	}

	public String getNotesCount()
	{
		return szNotesCount;
	}

	public void setNotesCount(String szNotesCount)
	{
		if (szNotesCount == null)
		{
			this.szNotesCount = "";
		}
		else
		{
			this.szNotesCount = szNotesCount;
		}
	}

	public String getNotesErrors()
	{
		return szNotesErrors;
	}

	public void setNotesErrors(String szNotesErrors)
	{
		if (szNotesErrors == null)
		{
			this.szNotesErrors = "";
		}
		else
		{
			this.szNotesErrors = szNotesErrors;
		}
	}

	public String toString()
	{
		String szIniDate = null;
		String szEndDate = null;
		// A fresh formatter is made on each call because SimpleDateFormat keeps mutable state and
		// must not be shared between threads.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		if(dtIniDate != null)
		{
			szIniDate = df.format(dtIniDate);
		}

		if(dtEndDate != null)
		{
			szEndDate = df.format(dtEndDate);
		}

		// The result looks like [IniDate:yyyy-MM-dd
		// HH:mm:ss][EndDate:...][Insertadas:5][Rechazadas:1][Bloqueadas:0], and the log, files and
		// notes are left out.
		return "[IniDate:" + szIniDate + "]" + "[EndDate:" + szEndDate
			+ "]" + "[Insertadas:"
			+ lInsertadas + "]" + "[Rechazadas:"
			+ lRechazadas + "]" + "[Bloqueadas:"
			+ lBloqueadas + "]";
	}
}
