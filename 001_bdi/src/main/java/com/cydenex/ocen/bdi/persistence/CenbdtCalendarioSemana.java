/*
 * Maps one row of table CENBDT_CALENDARIO_SEMANA to an object and runs the JDBC statements that
 * read and write it. Each column keeps a value, a null flag and a modified flag: setters raise
 * both flags, loadResultSet clears the modified flags, and insert and update send only modified
 * columns, binding them in the same fixed order used to build the SQL text. update and delete
 * match the OPTIMIST_LOCK value held in the object and throw GcgcCorruptedRegisterException when
 * no row matches; update moves that value from 1 to 99 and then back to 1. Static search, count,
 * sum, min and max helpers build SELECT text from WHERE and ORDER BY fragments supplied by the
 * caller. searchIterator hands rows out one at a time through the nested SQLIterator, which the
 * caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.ResultSet;

/********************************************************************************/
/**                                                                            **/
/**		DOMAIN CLASS													  	  **/
/**		Table CENBDT_CALENDARIO_SEMANA				                          **/
/**                    														  **/
/********************************************************************************/
public class CenbdtCalendarioSemana
{
	/**
	 * Each column uses three fields: the value, a null flag that starts true so a fresh object
	 * reads as all NULL, and a modified flag that starts false; insert and update write only the
	 * columns whose modified flag is set.
	 */
	private long idCalendarioSemana;
	private boolean idCalendarioSemanaNull = true;
	private boolean idCalendarioSemanaModified = false;
	private long nSemanaAnio;
	private boolean nSemanaAnioNull = true;
	private boolean nSemanaAnioModified = false;
	private long nSemanaMes;
	private boolean nSemanaMesNull = true;
	private boolean nSemanaMesModified = false;
	private long anio;
	private boolean anioNull = true;
	private boolean anioModified = false;
	private long mes;
	private boolean mesNull = true;
	private boolean mesModified = false;
	private java.sql.Date fechaInicio;
	private boolean fechaInicioNull = true;
	private boolean fechaInicioModified = false;
	private java.sql.Date fechaFin;
	private boolean fechaFinNull = true;
	private boolean fechaFinModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Version counter compared in the WHERE clause of update and delete; insert and insertAll
	 * always write 1 here, and a successful update replaces it with the next value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	//Accessors
	public long getIdCalendarioSemana()
	{
		return idCalendarioSemana;
	}
	
	/**
	 * Marks the column as changed and not null, so the next insert or update includes it; a long
	 * cannot hold NULL, which is why the separate null flag exists.
	 */
	public void setIdCalendarioSemana(long _idCalendarioSemana)
	{
		idCalendarioSemana = _idCalendarioSemana;
		this.idCalendarioSemanaModified = true;
		this.idCalendarioSemanaNull = false;
	}

	/**
	 * Stores 0 but flags the column as NULL and modified, so insert and update bind SQL NULL
	 * rather than 0, while the getter still returns 0.
	 */
	public void setNullIdCalendarioSemana()
	{
		this.idCalendarioSemana = 0;
		this.idCalendarioSemanaModified = true;
		this.idCalendarioSemanaNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column name; when no row matches, SQL SUM yields NULL
	 * and getDouble turns that into 0.
	 */
	public static double sumIdCalendarioSemana(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CALENDARIO_SEMANA");
	}

	public boolean isNullIdCalendarioSemana()
	{
		return idCalendarioSemanaNull;
	}

	public long getNSemanaAnio()
	{
		return nSemanaAnio;
	}
	
	public void setNSemanaAnio(long _nSemanaAnio)
	{
		nSemanaAnio = _nSemanaAnio;
		this.nSemanaAnioModified = true;
		this.nSemanaAnioNull = false;
	}

	public void setNullNSemanaAnio()
	{
		this.nSemanaAnio = 0;
		this.nSemanaAnioModified = true;
		this.nSemanaAnioNull = true;
	}

	public static double sumNSemanaAnio(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "N_SEMANA_ANIO");
	}

	public boolean isNullNSemanaAnio()
	{
		return nSemanaAnioNull;
	}

	public long getNSemanaMes()
	{
		return nSemanaMes;
	}
	
	public void setNSemanaMes(long _nSemanaMes)
	{
		nSemanaMes = _nSemanaMes;
		this.nSemanaMesModified = true;
		this.nSemanaMesNull = false;
	}

	public void setNullNSemanaMes()
	{
		this.nSemanaMes = 0;
		this.nSemanaMesModified = true;
		this.nSemanaMesNull = true;
	}

	public static double sumNSemanaMes(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "N_SEMANA_MES");
	}

	public boolean isNullNSemanaMes()
	{
		return nSemanaMesNull;
	}

	public long getAnio()
	{
		return anio;
	}
	
	public void setAnio(long _anio)
	{
		anio = _anio;
		this.anioModified = true;
		this.anioNull = false;
	}

	public void setNullAnio()
	{
		this.anio = 0;
		this.anioModified = true;
		this.anioNull = true;
	}

	public static double sumAnio(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ANIO");
	}

	public boolean isNullAnio()
	{
		return anioNull;
	}

	public long getMes()
	{
		return mes;
	}
	
	public void setMes(long _mes)
	{
		mes = _mes;
		this.mesModified = true;
		this.mesNull = false;
	}

	public void setNullMes()
	{
		this.mes = 0;
		this.mesModified = true;
		this.mesNull = true;
	}

	public static double sumMes(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "MES");
	}

	public boolean isNullMes()
	{
		return mesNull;
	}

	public java.sql.Date getFechaInicio()
	{
		return fechaInicio;
	}
	
	//Sets the date without time
	public void setFechaInicio(java.sql.Date _fechaInicio)
	{
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the null flag follows the stored result, so a null argument leaves the column NULL
		// but still modified.
		fechaInicio = SQLLanguageHelper.simpleDateWithoutTime(_fechaInicio);
		this.fechaInicioModified = true;
		this.fechaInicioNull = (fechaInicio == null);
	}
	
	//Sets the date with time
	public void setFechaInicioExtended(java.sql.Date _fechaInicio)
	{
		// Stores the date exactly as given; insert and update bind it as a Timestamp built from
		// getTime, so any time part it carries reaches the database.
		fechaInicio = _fechaInicio;
		this.fechaInicioModified = true;
		this.fechaInicioNull = (fechaInicio == null);
	}

	public void setNullFechaInicio()
	{
		this.fechaInicio = null;
		this.fechaInicioModified = true;
		this.fechaInicioNull = true;
	}

	public boolean isNullFechaInicio()
	{
		return fechaInicioNull;
	}

	public java.sql.Date getFechaFin()
	{
		return fechaFin;
	}
	
	//Sets the date without time
	public void setFechaFin(java.sql.Date _fechaFin)
	{
		fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		this.fechaFinModified = true;
		this.fechaFinNull = (fechaFin == null);
	}
	
	//Sets the date with time
	public void setFechaFinExtended(java.sql.Date _fechaFin)
	{
		fechaFin = _fechaFin;
		this.fechaFinModified = true;
		this.fechaFinNull = (fechaFin == null);
	}

	public void setNullFechaFin()
	{
		this.fechaFin = null;
		this.fechaFinModified = true;
		this.fechaFinNull = true;
	}

	public boolean isNullFechaFin()
	{
		return fechaFinNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	//Sets the date with time
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		// Unlike setFechaInicio and setFechaFin, this setter stores the value unchanged, just as
		// setFecHorActExtended does.
		fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}
	
	//Sets the date with time
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	public String getCodUsuarioAct()
	{
		// Returns "" for a Java null and also for the text "null", so callers cannot tell those
		// cases from an empty code through this getter; isNullCodUsuarioAct reports the real null
		// flag.
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		// A null argument raises the null flag, so insert and update bind a VARCHAR NULL for this
		// column.
		codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	
	/**
	 * Builds a separate object by replaying the setters, so every column of the copy ends up
	 * flagged as modified, NULL ones included, and inserting the copy writes all columns. Dates go
	 * through setFechaInicio and setFechaFin, and so through
	 * SQLLanguageHelper.simpleDateWithoutTime. The code goes through getCodUsuarioAct, which turns
	 * the text "null" into "".
	 */
	public CenbdtCalendarioSemana copy()
	{
		CenbdtCalendarioSemana newObj;
		
		newObj = new CenbdtCalendarioSemana();

		if (idCalendarioSemanaNull)
			newObj.setNullIdCalendarioSemana();
		else
			newObj.setIdCalendarioSemana(getIdCalendarioSemana());

		if (nSemanaAnioNull)
			newObj.setNullNSemanaAnio();
		else
			newObj.setNSemanaAnio(getNSemanaAnio());

		if (nSemanaMesNull)
			newObj.setNullNSemanaMes();
		else
			newObj.setNSemanaMes(getNSemanaMes());

		if (anioNull)
			newObj.setNullAnio();
		else
			newObj.setAnio(getAnio());

		if (mesNull)
			newObj.setNullMes();
		else
			newObj.setMes(getMes());

		if (fechaInicioNull)
			newObj.setNullFechaInicio();
		else
			newObj.setFechaInicio(getFechaInicio());

		if (fechaFinNull)
			newObj.setNullFechaFin();
		else
			newObj.setFechaFin(getFechaFin());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	/** Resets isModified to all fields */
	protected void resetModifiedFlags()
	{
		// Run after a successful write or a load, so the next update sends only the changes made
		// after that point.
		idCalendarioSemanaModified = false;
		nSemanaAnioModified = false;
		nSemanaMesModified = false;
		anioModified = false;
		mesModified = false;
		fechaInicioModified = false;
		fechaFinModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}

	/** Sets isModified to all fields */
	protected void setModifiedFlags()
	{
		// Used after delete, so the same object, if inserted again, writes every column.
		idCalendarioSemanaModified = true;
		nSemanaAnioModified = true;
		nSemanaMesModified = true;
		anioModified = true;
		mesModified = true;
		fechaInicioModified = true;
		fechaFinModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}

	/**
	 * Fixed statement used only by insertAll; its ten placeholders must stay in the order in which
	 * insertAll binds them.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CALENDARIO_SEMANA"
		+ "(ID_CALENDARIO_SEMANA,N_SEMANA_ANIO,N_SEMANA_MES,ANIO,MES,FECHA_INICIO,FECHA_FIN,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK)"
		+ " VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Inserts only the modified columns, always followed by OPTIMIST_LOCK. Column names are
	 * wrapped in double quotes, unlike in SQL_INSERT_ALL.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(142);
		StringBuffer strValues = new StringBuffer(30);
		// A space before the first item and a comma before every later one, so neither list starts
		// with a stray comma.
		char cFirstTime=' ';
		StringBuffer strSentence;

		if (idCalendarioSemanaModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_CALENDARIO_SEMANA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (nSemanaAnioModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_SEMANA_ANIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (nSemanaMesModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("N_SEMANA_MES");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (anioModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ANIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (mesModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("MES");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (fechaInicioModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FECHA_INICIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (fechaFinModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FECHA_FIN");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime=',';

		// Example: with only the id and ANIO modified, the text becomes INSERT INTO
		// CENBDT_CALENDARIO_SEMANA( "ID_CALENDARIO_SEMANA","ANIO","OPTIMIST_LOCK") VALUES (
		// ?,?,?).
		strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_CALENDARIO_SEMANA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound with the same modified tests, in the same column order used
			// to build the column list; otherwise values land in the wrong columns or placeholders
			// stay unbound.
			if (idCalendarioSemanaModified) 
			{
				if (idCalendarioSemanaNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, idCalendarioSemana);
				iIndex++;
			}
			if (nSemanaAnioModified) 
			{
				if (nSemanaAnioNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, nSemanaAnio);
				iIndex++;
			}
			if (nSemanaMesModified) 
			{
				if (nSemanaMesNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, nSemanaMes);
				iIndex++;
			}
			if (anioModified) 
			{
				if (anioNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, anio);
				iIndex++;
			}
			if (mesModified) 
			{
				if (mesNull) 
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex, mes);
				iIndex++;
			}
			// Date columns are bound as Timestamps built from getTime, which keeps any time of
			// day, while NULL is declared as DATE.
			if (fechaInicioModified) 
			{
				if (fechaInicioNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
				iIndex++;
			}
			if (fechaFinModified) 
			{
				if (fechaFinNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
				iIndex++;
			}
			if (fecHorActModified) 
			{
				if (fecHorActNull) 
					ps.setNull(iIndex, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) 
			{
				if (codUsuarioActNull) 
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			// New rows always start with lock value 1. The field is set before execution, so if
			// executeUpdate throws, the object already holds 1 and its modified flags stay set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// The flags are cleared only after the insert has succeeded, so a failed insert can be
		// retried with the same columns.
		resetModifiedFlags();
		return true;
	}

	/**		Inserts a row in a table CENBDT_CALENDARIO_SEMANA		**/
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		// Writes all ten columns whatever the modified flags say, binding NULL wherever the null
		// flag is set, so fields never set on a new object become NULL and OPTIMIST_LOCK becomes
		// 1.
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCalendarioSemanaNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, idCalendarioSemana);
			iIndex++;
			if (nSemanaAnioNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, nSemanaAnio);
			iIndex++;
			if (nSemanaMesNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, nSemanaMes);
			iIndex++;
			if (anioNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, anio);
			iIndex++;
			if (mesNull) 
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else 
				ps.setLong(iIndex, mes);
			iIndex++;
			if (fechaInicioNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else 
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
			iIndex++;
			if (fechaFinNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else 
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
			iIndex++;
			if (fecHorActNull) 
				ps.setNull(iIndex, java.sql.Types.DATE);
			else 
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull) 
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else 
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**		Updates a row in a table CENBDT_CALENDARIO_SEMANA		**/
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		// Builds SET entries for the modified columns plus OPTIMIST_LOCK and matches the row by id
		// and the lock value held in the object. Returns true both when it writes and when there
		// is nothing to write.
		StringBuffer strSet = new StringBuffer(162);

		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		// The 1 is only an initial value; the branch below always computes the real next value
		// before binding it.
		long lNextOptimistLock = 1;
		
		if (idCalendarioSemanaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CALENDARIO_SEMANA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nSemanaAnioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SEMANA_ANIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (nSemanaMesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SEMANA_MES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (anioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ANIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (mesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaInicioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_INICIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fechaFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_FIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		//Add the optimist lock column
		strSet.append(cFirstTime);
		// OPTIMIST_LOCK is appended every time. Because cFirstTime is a comma by now whenever a
		// column was added, the SET list stays well formed; when nothing was added, the statement
		// is not run at all.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		// With no modified data column, the method touches no database row and leaves optimistLock
		// unchanged, so a change of the lock field alone is never written.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(85 + strSet.length());
	
			strSentence.append("UPDATE CENBDT_CALENDARIO_SEMANA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CALENDARIO_SEMANA=? AND OPTIMIST_LOCK=?");
	
			java.sql.PreparedStatement psUpdate = null;
			int iIndex=1;
			
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idCalendarioSemanaModified) 
				{
					if (idCalendarioSemanaNull) 
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, idCalendarioSemana);
					iIndex++;
				}
				if (nSemanaAnioModified) 
				{
					if (nSemanaAnioNull) 
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, nSemanaAnio);
					iIndex++;
				}
				if (nSemanaMesModified) 
				{
					if (nSemanaMesNull) 
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, nSemanaMes);
					iIndex++;
				}
				if (anioModified) 
				{
					if (anioNull) 
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, anio);
					iIndex++;
				}
				if (mesModified) 
				{
					if (mesNull) 
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex, mes);
					iIndex++;
				}
				if (fechaInicioModified) 
				{
					if (fechaInicioNull) 
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicio.getTime()));
					iIndex++;
				}
				if (fechaFinModified) 
				{
					if (fechaFinNull) 
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
					iIndex++;
				}
				if (fecHorActModified) 
				{
					if (fecHorActNull) 
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) 
				{
					if (codUsuarioActNull) 
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}

				//Set the next optimist lock value
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;

				// Binding order after the SET values is the new lock, then the id, then the old
				// lock. Example: with optimistLock 5 the row must still hold 5 and receives 6;
				// with 99 the next value wraps to 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the current idCalendarioSemana field, so if the id itself
				// was modified, the row searched for has the new id, not the one loaded.
				psUpdate.setLong(iIndex, idCalendarioSemana);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
	
				// Zero rows means no row with this id still carries the old lock value, for
				// instance because it was changed or deleted through another object after this one
				// was loaded. The exception leaves the in-memory lock and flags untouched.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_SEMANA");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}	
			// Keeps the in-memory lock equal to the stored one, so a following update or delete on
			// this object matches the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**		Deletes a row in a table CENBDT_CALENDARIO_SEMANA		**/
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CALENDARIO_SEMANA WHERE ID_CALENDARIO_SEMANA=? AND OPTIMIST_LOCK=?";
	/**
	 * Deletes the row matching both the id and the held lock value, and throws
	 * GcgcCorruptedRegisterException when none matches, as update does.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCalendarioSemana);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_SEMANA");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// The values stay in the object and every column is flagged as modified, so calling insert
		// next recreates the full row.
		setModifiedFlags();
		return true;
	}

	/**		Reads a row in a table CENBDT_CALENDARIO_SEMANA		**/
	private static final String SQL_READ = "SELECT * FROM CENBDT_CALENDARIO_SEMANA WHERE ID_CALENDARIO_SEMANA=?";
	/**
	 * Returns null when no row has the given id; otherwise it returns a new object loaded through
	 * loadResultSet with clean modified flags. Closing ps also closes its result set under JDBC.
	 */
	public static CenbdtCalendarioSemana read(java.sql.Connection _connection
												,long _idCalendarioSemana) throws java.sql.SQLException 
	{
		CenbdtCalendarioSemana refCenbdtCalendarioSemana = new CenbdtCalendarioSemana();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalendarioSemana);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtCalendarioSemana.loadResultSet(rs);
		}
		else
		{
			refCenbdtCalendarioSemana = null;
		}
		ps.close();
		return refCenbdtCalendarioSemana;
	}
	
	/**
	 * Reads columns by name from the current row, so column order in the table does not matter.
	 * wasNull refers to the last getter call, so each get and wasNull pair must stay adjacent.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		idCalendarioSemana = _rs.getLong("ID_CALENDARIO_SEMANA");
		idCalendarioSemanaNull = _rs.wasNull();
		nSemanaAnio = _rs.getLong("N_SEMANA_ANIO");
		nSemanaAnioNull = _rs.wasNull();
		nSemanaMes = _rs.getLong("N_SEMANA_MES");
		nSemanaMesNull = _rs.wasNull();
		anio = _rs.getLong("ANIO");
		anioNull = _rs.wasNull();
		mes = _rs.getLong("MES");
		mesNull = _rs.wasNull();
		// getDate is called twice for each date column, and wasNull then reflects the second call,
		// which agrees with the branch taken. The value is copied into a new java.sql.Date built
		// from getTime.
		if (_rs.getDate("FECHA_INICIO") != null)
			fechaInicio = new java.sql.Date(_rs.getDate("FECHA_INICIO").getTime());
		else
			fechaInicio = null;
		fechaInicioNull = _rs.wasNull();
		if (_rs.getDate("FECHA_FIN") != null)
			fechaFin = new java.sql.Date(_rs.getDate("FECHA_FIN").getTime());
		else
			fechaFin = null;
		fechaFinNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so a later update sends only the fields set
		// afterwards.
		resetModifiedFlags();
	}

	/**		Searches rows with a WHERE clause		**/
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException 
	{
		// _where and _sort are pasted into the SQL text as given, so they must be complete SQL
		// fragments; null or blank ones are dropped. Example: ("MES=3", "ANIO") runs SELECT * FROM
		// CENBDT_CALENDARIO_SEMANA WHERE MES=3  ORDER BY ANIO. Every matching row is loaded into
		// the Vector, which is empty when none match.
		String query = "SELECT * FROM CENBDT_CALENDARIO_SEMANA ";
		if ((_where != null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length()>0))
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtCalendarioSemanaes = new java.util.Vector();
		while (ls_rs.next())
		{
			CenbdtCalendarioSemana myCenbdtCalendarioSemana = new CenbdtCalendarioSemana();
			myCenbdtCalendarioSemana.loadResultSet(ls_rs);
			myCenbdtCalendarioSemanaes.addElement(myCenbdtCalendarioSemana);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtCalendarioSemanaes;
	}

	/**		Searches rows with a WHERE clause, returning an iterator		**/
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) 
		throws java.sql.SQLException 
	{
		// Builds the same query as search but leaves the statement and result set open inside the
		// returned SQLIterator; the caller must call close() on it to release them.
		String query = "SELECT * FROM CENBDT_CALENDARIO_SEMANA ";
		if ((_where != null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length()>0))
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtCalendarioSemanaes = new SQLIterator(ls_rs);
		return itCenbdtCalendarioSemanaes;
	}

	/**		Counts records by criteria										**/
	public static long countByCriteria(java.sql.Connection _connection, String _where) 
		throws java.sql.SQLException
	{
		// COUNT(*) always returns exactly one row, which is why next() is called without checking
		// its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CALENDARIO_SEMANA ";
		if ((_where != null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**		Sum records by criteria										**/
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
		throws java.sql.SQLException
	{
		// _columnName is concatenated into the SQL unchanged. SUM returns one row even when
		// nothing matches, and getDouble maps its NULL to 0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CALENDARIO_SEMANA ";
		if ((_where != null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**		Function result by criteria										**/
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) 
		throws java.sql.SQLException
	{
		// _function and _columnName are concatenated into the SQL. A BigDecimal result becomes a
		// Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver
		// gives them, and null comes back for no row or a SQL NULL.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CALENDARIO_SEMANA ";
		if ((_where != null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) 
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**		Function result by criteria (MAX)								**/
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
		throws java.sql.SQLException
	{
		// Example: maxByCriteria(c, "ANIO=2024", "N_SEMANA_ANIO") runs SELECT MAX(N_SEMANA_ANIO)
		// ... WHERE ANIO=2024 and, for a numeric column, typically returns a Double.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**		Function result by criteria (MIN)								**/
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) 
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/*	Assignes numerical value to idCalendarioSemana (get from a sequence) */
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException 
	{
		// Takes the next value of the sequence named CENBDT_SEQ_CALENDARIO_SEMANA, passing this
		// class's name, and stores it through the setter, so the id is flagged modified and
		// written by the next insert.
		setIdCalendarioSemana(SequenceGeneratorManager.getInstance().getDefaultGenerator().
				getSequence("CENBDT_SEQ_CALENDARIO_SEMANA", this.getClass().getName(), _connection));
	}

	/*	Assignes numerical value to idCalendarioSemana (get from a sequence) */
	public void newId() throws java.sql.SQLException 
	{
		// Borrows a connection from the Pool singleton for the sequence call and hands it back in
		// finally, even when the sequence call throws.
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try 
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally 
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**		class SQLIterator to define an object iterator, needed to manage big quantity of records		**/
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Reads one row ahead: ne records whether rs is positioned on a row that next() has not
		 * yet returned.
		 */
		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row right away, so hasNext is already correct for an empty result.
		 */
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException
		{
			this.rs = _rs;
			ne = this.rs.next();
		}
		
		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		/**
		 * Loads the row under the cursor, then advances to set ne for the following call. Once the
		 * rows are exhausted, it throws NoSuchElementException instead of returning null.
		 */
		public Object next() throws java.sql.SQLException
		{
			if (this.hasNext()) 
			{
				CenbdtCalendarioSemana myCenbdtCalendarioSemana = new CenbdtCalendarioSemana();
				myCenbdtCalendarioSemana.loadResultSet(this.rs);
				ne = this.rs.next();
				return myCenbdtCalendarioSemana;
			}
			throw new java.util.NoSuchElementException();
		}

		public void close() throws java.sql.SQLException
		{
			// Closes the statement that searchIterator created and left open, then the result set;
			// closing only rs would leave that statement open.
			rs.getStatement().close();
			rs.close();
		}
	}

}
