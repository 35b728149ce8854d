package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Class that represents register CenbdtInformeDesfase managing it with persistence
    and another actions associated to the table CENBDT_INFORME_DESFASE.
 */

public class CenbdtInformeDesfase 
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_DESFASE(ID_DESFASE,N_ANO,N_MES,N_DIA,N_HORA,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)"; 
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_DESFASE WHERE ID_DESFASE=? AND OPTIMIST_LOCK=?"; 
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_DESFASE WHERE ID_DESFASE=?"; 

	/** Variable that represents ID_DESFASE field */
	private long idDesfase;
	/** Indicates if value ID_DESFASE is null in DB */
	private boolean idDesfaseNull = true;
	/** modified check flag  */
	private boolean idDesfaseModified = false;
	
	/** Variable that represents N_ANO field */
	private long nAno;
	/** Indicates if value N_ANO is null in DB */
	private boolean nAnoNull = true;
	/** modified check flag  */
	private boolean nAnoModified = false;
	
	/** Variable that represents N_MES field */
	private long nMes;
	/** Indicates if value N_MES is null in DB */
	private boolean nMesNull = true;
	/** modified check flag  */
	private boolean nMesModified = false;
	
	/** Variable that represents N_DIA field */
	private long nDia;
	/** Indicates if value N_DIA is null in DB */
	private boolean nDiaNull = true;
	/** modified check flag  */
	private boolean nDiaModified = false;
	
	/** Variable that represents N_HORA field */
	private long nHora;
	/** Indicates if value N_HORA is null in DB */
	private boolean nHoraNull = true;
	/** modified check flag  */
	private boolean nHoraModified = false;
	
	/** Variable that represents FEC_HOR_ACT field */
	private Date fecHorAct;
	/** Indicates if value FEC_HOR_ACT is null in DB */
	private boolean fecHorActNull = true;
	/** modified check flag  */
	private boolean fecHorActModified = false;
	
	/** Variable that represents COD_USUARIO_ACT field */
	private String codUsuarioAct;
	/** Indicates if value COD_USUARIO_ACT is null in DB */
	private boolean codUsuarioActNull = true;
	/** modified check flag  */
	private boolean codUsuarioActModified = false;
	
	/** Variable that represents OPTIMIST_LOCK field */
	private long optimistLock;
	/** Indicates if value OPTIMIST_LOCK is null in DB */
	private boolean optimistLockNull = true;
	/** modified check flag  */
	private boolean optimistLockModified = false;
	
	
	/** 
	 * Gets the ID_DESFASE value
	 * @see #setIdDesfase
	 * @return <code>long</code> with the ID_DESFASE value 
	 */
	public long getIdDesfase() 
	{
		return this.idDesfase;
	}

	/**
	 * Sets the ID_DESFASE value
	 * @see #getIdDesfase
	 * @param _idDesfase The ID_DESFASE value to set
	 */
	public void setIdDesfase(long _idDesfase) 
	{
		this.idDesfase = _idDesfase;
		idDesfaseModified = true;
		idDesfaseNull = false;
	}
	
	/** 
	 * Sets the ID_DESFASE as null value.
	 * @see #getIdDesfase
	 * @see #setIdDesfase
	 */
	public void setNullIdDesfase()
	{
		this.idDesfase = 0;
		idDesfaseModified = true;
		idDesfaseNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the ID_DESFASE field in DB
	 * @see #setIdDesfase
	 * @return <code>double</code> with the sum of ID_DESFASE field values 
	 */
	public static double sumIdDesfase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DESFASE");
	}
	
	/** 
	 * Indicates if the ID_DESFASE is null
	 * @return <code>boolean</code> indicating 
	 * if the ID_DESFASE is null.
	 */
	public boolean isNullIdDesfase()
	{
		return idDesfaseNull;
	}

	
	/** 
	 * Gets the N_ANO value
	 * @see #setNAno
	 * @return <code>long</code> with the N_ANO value 
	 */
	public long getNAno() 
	{
		return this.nAno;
	}

	/**
	 * Sets the N_ANO value
	 * @see #getNAno
	 * @param _nAno The N_ANO value to set
	 */
	public void setNAno(long _nAno) 
	{
		this.nAno = _nAno;
		nAnoModified = true;
		nAnoNull = false;
	}
	
	/** 
	 * Sets the N_ANO as null value.
	 * @see #getNAno
	 * @see #setNAno
	 */
	public void setNullNAno()
	{
		this.nAno = 0;
		nAnoModified = true;
		nAnoNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the N_ANO field in DB
	 * @see #setNAno
	 * @return <code>double</code> with the sum of N_ANO field values 
	 */
	public static double sumNAno(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_ANO");
	}
	
	/** 
	 * Indicates if the N_ANO is null
	 * @return <code>boolean</code> indicating 
	 * if the N_ANO is null.
	 */
	public boolean isNullNAno()
	{
		return nAnoNull;
	}

	
	/** 
	 * Gets the N_MES value
	 * @see #setNMes
	 * @return <code>long</code> with the N_MES value 
	 */
	public long getNMes() 
	{
		return this.nMes;
	}

	/**
	 * Sets the N_MES value
	 * @see #getNMes
	 * @param _nMes The N_MES value to set
	 */
	public void setNMes(long _nMes) 
	{
		this.nMes = _nMes;
		nMesModified = true;
		nMesNull = false;
	}
	
	/** 
	 * Sets the N_MES as null value.
	 * @see #getNMes
	 * @see #setNMes
	 */
	public void setNullNMes()
	{
		this.nMes = 0;
		nMesModified = true;
		nMesNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the N_MES field in DB
	 * @see #setNMes
	 * @return <code>double</code> with the sum of N_MES field values 
	 */
	public static double sumNMes(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MES");
	}
	
	/** 
	 * Indicates if the N_MES is null
	 * @return <code>boolean</code> indicating 
	 * if the N_MES is null.
	 */
	public boolean isNullNMes()
	{
		return nMesNull;
	}

	
	/** 
	 * Gets the N_DIA value
	 * @see #setNDia
	 * @return <code>long</code> with the N_DIA value 
	 */
	public long getNDia() 
	{
		return this.nDia;
	}

	/**
	 * Sets the N_DIA value
	 * @see #getNDia
	 * @param _nDia The N_DIA value to set
	 */
	public void setNDia(long _nDia) 
	{
		this.nDia = _nDia;
		nDiaModified = true;
		nDiaNull = false;
	}
	
	/** 
	 * Sets the N_DIA as null value.
	 * @see #getNDia
	 * @see #setNDia
	 */
	public void setNullNDia()
	{
		this.nDia = 0;
		nDiaModified = true;
		nDiaNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the N_DIA field in DB
	 * @see #setNDia
	 * @return <code>double</code> with the sum of N_DIA field values 
	 */
	public static double sumNDia(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_DIA");
	}
	
	/** 
	 * Indicates if the N_DIA is null
	 * @return <code>boolean</code> indicating 
	 * if the N_DIA is null.
	 */
	public boolean isNullNDia()
	{
		return nDiaNull;
	}

	
	/** 
	 * Gets the N_HORA value
	 * @see #setNHora
	 * @return <code>long</code> with the N_HORA value 
	 */
	public long getNHora() 
	{
		return this.nHora;
	}

	/**
	 * Sets the N_HORA value
	 * @see #getNHora
	 * @param _nHora The N_HORA value to set
	 */
	public void setNHora(long _nHora) 
	{
		this.nHora = _nHora;
		nHoraModified = true;
		nHoraNull = false;
	}
	
	/** 
	 * Sets the N_HORA as null value.
	 * @see #getNHora
	 * @see #setNHora
	 */
	public void setNullNHora()
	{
		this.nHora = 0;
		nHoraModified = true;
		nHoraNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the N_HORA field in DB
	 * @see #setNHora
	 * @return <code>double</code> with the sum of N_HORA field values 
	 */
	public static double sumNHora(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_HORA");
	}
	
	/** 
	 * Indicates if the N_HORA is null
	 * @return <code>boolean</code> indicating 
	 * if the N_HORA is null.
	 */
	public boolean isNullNHora()
	{
		return nHoraNull;
	}

	
	/** 
	 * Gets the FEC_HOR_ACT value
	 * @see #setFecHorAct
	 * @return <code>Date</code> with the FEC_HOR_ACT value 
	 */
	public Date getFecHorAct() 
	{
		return this.fecHorAct;
	}

	/**
	 * Sets the FEC_HOR_ACT value
	 * @see #getFecHorAct
	 * @param _fecHorAct The FEC_HOR_ACT value to set
	 */
	public void setFecHorAct(Date _fecHorAct) 
	{
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
		/**
	 * Sets the FEC_HOR_ACT value preserving all time
	 * @see #getFecHorAct
	 * @param _fecHorAct The FEC_HOR_ACT value to set
	 */
	public void setFecHorActExtended(Date _fecHorAct) 
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/** 
	 * Sets the FEC_HOR_ACT as null value.
	 * @see #getFecHorAct
	 * @see #setFecHorAct
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	

	/** 
	 * Indicates if the FEC_HOR_ACT is null
	 * @return <code>boolean</code> indicating 
	 * if the FEC_HOR_ACT is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	
	/** 
	 * Gets the COD_USUARIO_ACT value
	 * @see #setCodUsuarioAct
	 * @return <code>String</code> with the COD_USUARIO_ACT value 
	 */
	public String getCodUsuarioAct() 
	{
		if(this.codUsuarioAct==null || codUsuarioAct.equals("null")) return "";
		return this.codUsuarioAct;
	}

	/**
	 * Sets the COD_USUARIO_ACT value
	 * @see #getCodUsuarioAct
	 * @param _codUsuarioAct The COD_USUARIO_ACT value to set
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) 
	{
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	
	/** 
	 * Sets the COD_USUARIO_ACT as null value.
	 * @see #getCodUsuarioAct
	 * @see #setCodUsuarioAct
	 */
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	

	/** 
	 * Indicates if the COD_USUARIO_ACT is null
	 * @return <code>boolean</code> indicating 
	 * if the COD_USUARIO_ACT is null.
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	
	/** 
	 * Gets the OPTIMIST_LOCK value
	 * @see #setOptimistLock
	 * @return <code>long</code> with the OPTIMIST_LOCK value 
	 */
	public long getOptimistLock() 
	{
		return this.optimistLock;
	}

	/**
	 * Sets the OPTIMIST_LOCK value
	 * @see #getOptimistLock
	 * @param _optimistLock The OPTIMIST_LOCK value to set
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/** 
	 * Sets the OPTIMIST_LOCK as null value.
	 * @see #getOptimistLock
	 * @see #setOptimistLock
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
		/** 
	 * Gets the sum of all records for the OPTIMIST_LOCK field in DB
	 * @see #setOptimistLock
	 * @return <code>double</code> with the sum of OPTIMIST_LOCK field values 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/** 
	 * Indicates if the OPTIMIST_LOCK is null
	 * @return <code>boolean</code> indicating 
	 * if the OPTIMIST_LOCK is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	
	 /**
	 * Makes a field-by-field replication of this entity.
	 * @return <code>CenbdtInformeDesfase</code> that is a exact copy of this entity
	 */
	public CenbdtInformeDesfase copy()
	{
		CenbdtInformeDesfase newObj = new CenbdtInformeDesfase();
		if(idDesfaseNull)
		{
			newObj.setNullIdDesfase();
		}
		else
		{
			newObj.setIdDesfase(getIdDesfase());
		}
		if(nAnoNull)
		{
			newObj.setNullNAno();
		}
		else
		{
			newObj.setNAno(getNAno());
		}
		if(nMesNull)
		{
			newObj.setNullNMes();
		}
		else
		{
			newObj.setNMes(getNMes());
		}
		if(nDiaNull)
		{
			newObj.setNullNDia();
		}
		else
		{
			newObj.setNDia(getNDia());
		}
		if(nHoraNull)
		{
			newObj.setNullNHora();
		}
		else
		{
			newObj.setNHora(getNHora());
		}
		if(fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if(codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}
	
	protected void resetModifiedFlags()
	{
		idDesfaseModified = false;
		nAnoModified = false;
		nMesModified = false;
		nDiaModified = false;
		nHoraModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}
	
	protected void setModifiedFlags()
	{
		idDesfaseModified = true;
		nAnoModified = true;
		nMesModified = true;
		nDiaModified = true;
		nHoraModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}
	
	/** Insert this entity in DB with the fields modified from its creation
	   or since its last reading, copy or insertion.
	 * @param _connection Connection where the query will be executed
	 * @return <code>boolean</code> true if everything was ok
	 * @throws SQLException if some error occurs while executing the query
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
		PreparedStatement ps = null;
		StringBuffer strColumns = new StringBuffer(94);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		int iIndex = 1;
		
		if(idDesfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_DESFASE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nAnoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_ANO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nMesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_MES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nDiaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_DIA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nHoraModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_HORA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = 
			new StringBuffer(46 +
			                 strColumns.length() +
			                 strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_DESFASE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if(idDesfaseModified)
			{
				if(idDesfaseNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idDesfase);
				}
				iIndex++;
			}
			if(nAnoModified)
			{
				if(nAnoNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nAno);
				}
				iIndex++;
			}
			if(nMesModified)
			{
				if(nMesNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nMes);
				}
				iIndex++;
			}
			if(nDiaModified)
			{
				if(nDiaNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nDia);
				}
				iIndex++;
			}
			if(nHoraModified)
			{
				if(nHoraNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nHora);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true; 
	}
	
	/** Insert this entity in DB not checking its modified fields.
	 * @param _connection Connection where the query will be executed
	 * @return <code>boolean</code> true if everything was ok
	 * @throws SQLException if some error occurs while executing the query
	 */
	public boolean insertAll(Connection _connection) throws SQLException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(idDesfaseNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idDesfase);
			}
			iIndex++;
			if(nAnoNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nAno);
			}
			iIndex++;
			if(nMesNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nMes);
			}
			iIndex++;
			if(nDiaNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nDia);
			}
			iIndex++;
			if(nHoraNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nHora);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(codUsuarioActNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true; 
	}
	
	/** Update this entity in DB if some of its fields has been modified from its creation
	    or since its last reading, copy or insertion.
	 * @param _connection Connection where the query will be executed
	 * @return <code>boolean</code> true if everything was ok
	 * @throws SQLException if some error occurs while executing the query
	 * @throws GcgcCorruptedRegisterException if the register was modified by another user
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement psUpdate = null;
		StringBuffer strSentence;
		StringBuffer strSet = new StringBuffer(110);
		char cFirstTime = ' ';
		int iIndex = 1;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if(idDesfaseModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_DESFASE");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nAnoModified)
		{
			strSet.append(cFirstTime);strSet.append("N_ANO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nMesModified)
		{
			strSet.append(cFirstTime);strSet.append("N_MES");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nDiaModified)
		{
			strSet.append(cFirstTime);strSet.append("N_DIA");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nHoraModified)
		{
			strSet.append(cFirstTime);strSet.append("N_HORA");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		if(hasColumnToUpdate)
		{
			strSentence = new StringBuffer(73 +
	                                       strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_DESFASE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DESFASE=? AND OPTIMIST_LOCK=?");

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if(idDesfaseModified)
				{
					if(idDesfaseNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idDesfase);
					}
					iIndex++;
				}
				if(nAnoModified)
				{
					if(nAnoNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,nAno);
					}
					iIndex++;
				}
				if(nMesModified)
				{
					if(nMesNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,nMes);
					}
					iIndex++;
				}
				if(nDiaModified)
				{
					if(nDiaNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,nDia);
					}
					iIndex++;
				}
				if(nHoraModified)
				{
					if(nHoraNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,nHora);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if(optimistLock<99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idDesfase);iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
	
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_DESFASE");
				}
			}
			finally
			{
				if(psUpdate != null)
				{
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
		/** Delete this entity from DB.
	 * @param _connection Connection where the query will be executed
	 * @return <code>boolean</code> true if everything was ok
	 * @throws SQLException if some error occurs while executing the query
	 * @throws GcgcCorruptedRegisterException if the register was modified by another user
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idDesfase);iIndex++;
			ps.setLong(iIndex,optimistLock);

			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_DESFASE");
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}
	
/**
	 * Returns the CenbdtInformeDesfase object with the desired id
	 * @return CenbdtInformeDesfase object with the desired id, or null if it doesn't exist
	 */
	public static CenbdtInformeDesfase read(Connection _connection,
				long _idDesfase) 
			throws SQLException
	{
		CenbdtInformeDesfase refCenbdtInformeDesfase = new CenbdtInformeDesfase();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idDesfase);iIndex++;

		rs = ps.executeQuery();

		if(rs.next())
		{
			refCenbdtInformeDesfase.loadResultSet(rs);
		}
		else
		{
			refCenbdtInformeDesfase = null;
		}
		ps.close();
		return refCenbdtInformeDesfase;
	}
	
	public void loadResultSet(ResultSet _rs) throws SQLException 
	{
		idDesfase = _rs.getLong("ID_DESFASE");
		idDesfaseNull = _rs.wasNull();
		nAno = _rs.getLong("N_ANO");
		nAnoNull = _rs.wasNull();
		nMes = _rs.getLong("N_MES");
		nMesNull = _rs.wasNull();
		nDia = _rs.getLong("N_DIA");
		nDiaNull = _rs.wasNull();
		nHora = _rs.getLong("N_HORA");
		nHoraNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}
	

	/** 
	 * Returns a Vector (<code>java.util.Vector</code>) of CenbdtInformeDesfases
	 * that accomplish the search criteria given by <code>_where</code> and are sorted 
     * by criteria <code>_sort</code>.<BR>
	 * The fields of the entity have the same names as the columns.<BR>
	 * @param _where 	Search criteria. It represents the WHERE sentence of the
					    SQL instruction discarding the word "WHERE". 
	 * @param _sort 	Sort string.Is a comma separated list of column names 
	 *					and its order. The valid values for the order are 
	 *				    "ASC" and "DESC", that represent ascendant and 
	 *					descendent order respectively. For example,
	 *					"field1 ASC, field6 DESC, field8 DESC"
	 * @param _connection Connection where the query will be executed
	 * @return result an <code>java.util.Vector</code> of CenbdtInformeDesfases 
	 * that meets the search criteria.
	 * @exception SQLException if some error occurs while executing the query
	 * @see #countByCriteria
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
					 throws SQLException
	{
		String query="SELECT * FROM CENBDT_INFORME_DESFASE ";
		if(_where != null && _where.trim().length() > 0)
		{
			query=query + "WHERE " + _where + " ";
		}

		if(_sort!=null && _sort.trim().length() > 0)
		{
			query=query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformeDesfasees = new Vector();

		while(ls_rs.next())
		{
			CenbdtInformeDesfase myCenbdtInformeDesfase = new CenbdtInformeDesfase();
			myCenbdtInformeDesfase.loadResultSet(ls_rs);
			myCenbdtInformeDesfasees.addElement(myCenbdtInformeDesfase);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeDesfasees;
	}
	
	/** 
	 * Returns a ISQLIterator of CenbdtInformeDesfases
	 * that accomplish the search criteria given by <code>_where</code> and are sorted 
     * by criteria <code>_sort</code>.<BR>
	 * The fields of the entity have the same names as the columns.<BR>
	 * @param _where 	Search criteria. It represents the WHERE sentence of the
					    SQL instruction discarding the word "WHERE". 
	 * @param _sort 	Sort string.Is a comma separated list of column names 
	 *					and its order. The valid values for the order are 
	 *				    "ASC" and "DESC", that represent ascendant and 
	 *					descendent order respectively. For example,
	 *					"field1 ASC, field6 DESC, field8 DESC"
	 * @param _connection Connection where the query will be executed
	 * @return result a <code>ISQLIterator</code> of CenbdtInformeDesfases 
	 * that meets the search criteria.
	 * @exception SQLException if some error occurs while executing the query
	 * @see #search
	 * @see #countByCriteria
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
					 throws SQLException
	{
		String query="SELECT * FROM CENBDT_INFORME_DESFASE ";
		if(_where != null && _where.trim().length() > 0)
		{
			query=query + "WHERE " + _where + " ";
		}

		if(_sort!=null && _sort.trim().length() > 0)
		{
			query=query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeDesfasees = new SQLIterator(ls_rs);

		return itCenbdtInformeDesfasees;
	}
	
	/** Returns a long with the number of records that accomplish the 
	 * search criteria given by <code>_where</code>
	 * @param _where  Search criteria. It represents the WHERE sentence of the
					             SQL instruction discarding the word "WHERE". 
	 * @see #search
	 */
	public static long countByCriteria(Connection _connection, 
									   String _where)
		throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_DESFASE ";
		if(_where != null && _where.trim().length() > 0)
		{
			query=query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/** Returns a double with the sum of some column in the results 
	 * criteria given by <code>_where</code>
	 */
	private static double sumByCriteria(Connection _connection, String _where,
								String _columnName)
		throws SQLException
	{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_DESFASE ";
		if(_where != null && _where.trim().length() > 0)
		{
			query=query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/** Returns any object with some calculation 
	 * criteria given by <code>_where</code>
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
								String _columnName, String _function)
		throws SQLException
	{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_DESFASE ";
		if(_where != null && _where.trim().length() > 0)
		{
			query=query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/** Returns a any object in a field, that contains the maximum value
	 * for the results criteria given by <code>_where</code>
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
								String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, 
								  "MAX");
	}
	
	/** Returns a any object in a field, that contains the minimum value
	 * for the results criteria given by <code>_where</code>
	 */
	public static Object minByCriteria(Connection _connection, String _where,
								String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, 
								  "MIN");
	}

		/** 
	 * Searches for the next sequence value for the ID_DESFASE field.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdDesfase(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENBDT_SEQ_INFORME_DESFASE", 
			this.getClass().getName(),_connection));
	}
	
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/** Iterator for query results
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		/** Creates an instance given the ResultSet used to make the loop
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		/** Indicates if there exist more elements in the loop
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		/** Returns the next element in the loop
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenbdtInformeDesfase myCenbdtInformeDesfase = new CenbdtInformeDesfase();
				myCenbdtInformeDesfase.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInformeDesfase;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}
		
		/** Releases the ResultSet and the Statement implied
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
	
	
}
