package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CencmbContServAlmac
{

	/**
	 * The SQL sentence that insert all data of this object.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_CONT_SERV_ALMAC(" +
		"N_CONT_SERV_ALMAC,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS," +
		"COD_ALMACEN,OPTIMIST_LOCK" +
		") VALUES(" +
		"?,?,?,?,?,?" +
		")";
	/**
	 * The delete sentence with primary key and optimistic lock.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_CONT_SERV_ALMAC WHERE " +
		"N_CONT_SERV_ALMAC=? AND OPTIMIST_LOCK=?";
	/**
	 * The select sentence with primary key.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_CONT_SERV_ALMAC WHERE " +
		"N_CONT_SERV_ALMAC=?";

	/**
	 * Value to store the data in N_CONT_SERV_ALMAC column.
	 */
	private long nContServAlmac;
	
	/**
	 * Flag to store if N_CONT_SERV_ALMAC column is null.
	 */
	private boolean nContServAlmacNull = true;
	
	/**
	 * Flag to store if N_CONT_SERV_ALMAC column data has been modified.
	 */
	private boolean nContServAlmacModified = false;

	/**
	 * Returns the data stored in N_CONT_SERV_ALMAC column, if this field is null, 0 will be returned, to check if this field is null, you have to use isNullNContServAlmac() method.
	 * @return value stored in N_CONT_SERV_ALMAC column.
	 */
	public long getNContServAlmac()
	{
		return nContServAlmac;
	}

	/**
	 * Set the value in N_CONT_SERV_ALMAC column.
	 * @param _nContServAlmac value to set in N_CONT_SERV_ALMAC column.
	 */
	public void setNContServAlmac(long _nContServAlmac)
	{
		nContServAlmac = _nContServAlmac;
		nContServAlmacModified = true;
		nContServAlmacNull = false;
	}
	
	/**
	 * Sets N_CONT_SERV_ALMAC column to null.
	 */
	public void setNullNContServAlmac()
	{
		this.nContServAlmac = 0;
		this.nContServAlmacModified = true;
		this.nContServAlmacNull = true;
	}
	
	public static double sumNContServAlmac(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONT_SERV_ALMAC");
	}
	
	/**
	 * Checks if column N_CONT_SERV_ALMAC is null.
	 * @return true if data in N_CONT_SERV_ALMAC column is null.
	 */
	public boolean isNullNContServAlmac()
	{
		return nContServAlmacNull;
	}
	
	/**
	 * Value to store the data in N_USUARIO column.
	 */
	private long nUsuario;
	
	/**
	 * Flag to store if N_USUARIO column is null.
	 */
	private boolean nUsuarioNull = true;
	
	/**
	 * Flag to store if N_USUARIO column data has been modified.
	 */
	private boolean nUsuarioModified = false;

	/**
	 * Returns the data stored in N_USUARIO column, if this field is null, 0 will be returned, to check if this field is null, you have to use isNullNUsuario() method.
	 * @return value stored in N_USUARIO column.
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/**
	 * Set the value in N_USUARIO column.
	 * @param _nUsuario value to set in N_USUARIO column.
	 */
	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	
	/**
	 * Sets N_USUARIO column to null.
	 */
	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
	 * Checks if column N_USUARIO is null.
	 * @return true if data in N_USUARIO column is null.
	 */
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	
	/**
	 * Value to store the data in FEC_HOR_ACT column.
	 */
	private java.sql.Date fecHorAct;
	
	/**
	 * Flag to store if FEC_HOR_ACT column is null.
	 */
	private boolean fecHorActNull = true;
	
	/**
	 * Flag to store if FEC_HOR_ACT column data has been modified.
	 */
	private boolean fecHorActModified = false;

	/**
	 * Returns the data stored in FEC_HOR_ACT column, if this field is null, null will be returned, to check if this field is null, you have to use isNullFecHorAct() method.
	 * @return value stored in FEC_HOR_ACT column.
	 */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set the value in FEC_HOR_ACT column.
	 * @param _fecHorAct value to set in FEC_HOR_ACT column.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	
	/**
	 * Set the value in FEC_HOR_ACT column keeping the time part.
	 * @param _fecHorAct value to set in FEC_HOR_ACT column.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
	}
	
	/**
	 * Sets FEC_HOR_ACT column to null.
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	/**
	 * Checks if column FEC_HOR_ACT is null.
	 * @return true if data in FEC_HOR_ACT column is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	
	/**
	 * Value to store the data in OPTIMIST_LOCK column.
	 */
	private long optimistLock;
	
	/**
	 * Flag to store if OPTIMIST_LOCK column is null.
	 */
	private boolean optimistLockNull = true;
	
	/**
	 * Flag to store if OPTIMIST_LOCK column data has been modified.
	 */
	private boolean optimistLockModified = false;

	/**
	 * Returns the data stored in OPTIMIST_LOCK column, if this field is null, 0 will be returned, to check if this field is null, you have to use isNullOptimistLock() method.
	 * @return value stored in OPTIMIST_LOCK column.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set the value in OPTIMIST_LOCK column.
	 * @param _optimistLock value to set in OPTIMIST_LOCK column.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Sets OPTIMIST_LOCK column to null.
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Checks if column OPTIMIST_LOCK is null.
	 * @return true if data in OPTIMIST_LOCK column is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Value to store the data in N_CONT_SERVICIOS column.
	 */
	private long nContServicios;
	
	/**
	 * Flag to store if N_CONT_SERVICIOS column is null.
	 */
	private boolean nContServiciosNull = true;
	
	/**
	 * Flag to store if N_CONT_SERVICIOS column data has been modified.
	 */
	private boolean nContServiciosModified = false;

	/**
	 * Returns the data stored in N_CONT_SERVICIOS column, if this field is null, 0 will be returned, to check if this field is null, you have to use isNullNContServicios() method.
	 * @return value stored in N_CONT_SERVICIOS column.
	 */
	public long getNContServicios()
	{
		return nContServicios;
	}

	/**
	 * Set the value in N_CONT_SERVICIOS column.
	 * @param _nContServicios value to set in N_CONT_SERVICIOS column.
	 */
	public void setNContServicios(long _nContServicios)
	{
		nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}
	
	/**
	 * Sets N_CONT_SERVICIOS column to null.
	 */
	public void setNullNContServicios()
	{
		this.nContServicios = 0;
		this.nContServiciosModified = true;
		this.nContServiciosNull = true;
	}
	
	public static double sumNContServicios(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}
	
	/**
	 * Checks if column N_CONT_SERVICIOS is null.
	 * @return true if data in N_CONT_SERVICIOS column is null.
	 */
	public boolean isNullNContServicios()
	{
		return nContServiciosNull;
	}
	
	/**
	 * Value to store the data in COD_ALMACEN column.
	 */
	private long codAlmacen;
	
	/**
	 * Flag to store if COD_ALMACEN column is null.
	 */
	private boolean codAlmacenNull = true;
	
	/**
	 * Flag to store if COD_ALMACEN column data has been modified.
	 */
	private boolean codAlmacenModified = false;

	/**
	 * Returns the data stored in COD_ALMACEN column, if this field is null, 0 will be returned, to check if this field is null, you have to use isNullCodAlmacen() method.
	 * @return value stored in COD_ALMACEN column.
	 */
	public long getCodAlmacen()
	{
		return codAlmacen;
	}

	/**
	 * Set the value in COD_ALMACEN column.
	 * @param _codAlmacen value to set in COD_ALMACEN column.
	 */
	public void setCodAlmacen(long _codAlmacen)
	{
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull = false;
	}
	
	/**
	 * Sets COD_ALMACEN column to null.
	 */
	public void setNullCodAlmacen()
	{
		this.codAlmacen = 0;
		this.codAlmacenModified = true;
		this.codAlmacenNull = true;
	}
	
	public static double sumCodAlmacen(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}
	
	/**
	 * Checks if column COD_ALMACEN is null.
	 * @return true if data in COD_ALMACEN column is null.
	 */
	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}
	
	public CencmbContServAlmac copy()
	{
		CencmbContServAlmac newObj = new CencmbContServAlmac();
		
		if (nContServAlmacNull)
		{
			newObj.setNullNContServAlmac();
		}
		else
		{
			newObj.setNContServAlmac(this.getNContServAlmac());
		}
		
		if (nUsuarioNull)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(this.getNUsuario());
		}
		
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		
		if (nContServiciosNull)
		{
			newObj.setNullNContServicios();
		}
		else
		{
			newObj.setNContServicios(this.getNContServicios());
		}
		
		if (codAlmacenNull)
		{
			newObj.setNullCodAlmacen();
		}
		else
		{
			newObj.setCodAlmacen(this.getCodAlmacen());
		}
		
		return newObj;
	}

	/**
	 * This method inserts all data stored in this object witch all fields null or modified.
	 * @param _connection An open connection with the data base.
	 * @return true in all cases, else SQLException will be thrown.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// We'll build the SQL statement step to step.
		StringBuffer strColumns = new StringBuffer(95);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
	
		if (nContServAlmacModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SERV_ALMAC");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
			
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
			
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
			
		if (nContServiciosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONT_SERVICIOS");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
			
		if (codAlmacenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			
			cFirstTime = ',';
		}
		

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		
		strValues.append(cFirstTime);
		strValues.append('?');
		
		cFirstTime = ',';
	

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_SERV_ALMAC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (nContServAlmacModified)
			{
				if (nContServAlmacNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nContServAlmac);
				}
				iIndex++;
			}
			
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			
			if (nContServiciosModified)
			{
				if (nContServiciosNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nContServicios);
				}
				iIndex++;
			}
			
			if (codAlmacenModified)
			{
				if (codAlmacenNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, codAlmacen);
				}
				iIndex++;
			}
			
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
	
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		
		return true;
	}
	
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nContServAlmacNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nContServAlmac);
			}
			iIndex++;
			if (nUsuarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nContServiciosNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nContServicios);
			}
			iIndex++;
			if (codAlmacenNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, codAlmacen);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
	
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		
		return true;
	}

	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// We'll build the SQL statement step to step.
		StringBuffer strSet = new StringBuffer(107);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
	
		
		if (nContServAlmacModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERV_ALMAC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (nContServiciosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONT_SERVICIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		if (codAlmacenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_SERV_ALMAC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE " +
				"N_CONT_SERV_ALMAC=? AND OPTIMIST_LOCK=?");			
			PreparedStatement ps = null;
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
				
				if (nContServAlmacModified)
				{
					if (nContServAlmacNull)
					{
						ps.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, nContServAlmac);
					}
					iIndex++;
				}
				
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
					{
						ps.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						ps.setNull(iIndex, Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				
				if (nContServiciosModified)
				{
					if (nContServiciosNull)
					{
						ps.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, nContServicios);
					}
					iIndex++;
				}
				
				if (codAlmacenModified)
				{
					if (codAlmacenNull)
					{
						ps.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, codAlmacen);
					}
					iIndex++;
				}
				
				// The optimistic lock counter cycles from 1 to 99.
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = this.optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				ps.setLong(iIndex, nContServAlmac);

				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_CONT_SERV_ALMAC");
				}
			}
			finally
			{
				if (ps != null)
				{
					ps.close();
				}
			}
			
			this.setOptimistLock(lNextOptimistLock);
		}
		
		return true;
	}

	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nContServAlmac);
			iIndex++;
			
			ps.setLong(iIndex, this.optimistLock);
			
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENCMB_CONT_SERV_ALMAC");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		
		return true;
	}
	
	public static CencmbContServAlmac read(Connection _connection,
		long _nContServAlmac)
		throws SQLException
	{
		CencmbContServAlmac refCencmbContServAlmac = new CencmbContServAlmac();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nContServAlmac);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		
		if (rs.next())
		{
			refCencmbContServAlmac.loadResultSet(rs);
		}
		else
		{
			refCencmbContServAlmac = null;
		}
		
		ps.close();

		return refCencmbContServAlmac;
	}
		
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		nContServAlmac = _rs.getLong("N_CONT_SERV_ALMAC");
		nContServAlmacNull = _rs.wasNull();
			
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
			
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date((_rs.getDate("FEC_HOR_ACT")).getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
			
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
			
		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();
			
		codAlmacen = _rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
	}

	public static Vector search(Connection _connection,
		String _where, String _sort)
		throws SQLException
	{		
		String query = "SELECT * FROM CENCMB_CONT_SERV_ALMAC ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Vector myCencmbContServAlmaces = new Vector();
	
		while (ls_rs.next())
		{	
			CencmbContServAlmac myCencmbContServAlmac = new CencmbContServAlmac();
			
			myCencmbContServAlmac.loadResultSet(ls_rs);		
			
			myCencmbContServAlmaces.addElement(myCencmbContServAlmac);
		}
	
		ls_rs.close();
		myStatement.close();		
		
		return myCencmbContServAlmaces;
	}
	
	public static long countByCriteria(Connection _connection,
		String _where)
		throws SQLException
	{		
		String query = "SELECT COUNT(*) AS RECORD_COUNT " +
			"FROM CENCMB_CONT_SERV_ALMAC ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();			
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection,
		String _where, String _columnName)
		throws SQLException
	{		
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
			"FROM CENCMB_CONT_SERV_ALMAC ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();			
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException
	{		
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
			"FROM CENCMB_CONT_SERV_ALMAC ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();		
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,
		String _where, String _columnName)
		throws SQLException
	{		
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,
		String _where, String _columnName)
		throws SQLException
	{		
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection)
		throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT " + "CENCMB_SEQ_CONT_SERV_ALMAC.NEXTVAL"
				+ " FROM DUAL");
			if (rs.next())
			{
				setNContServAlmac(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}

	public void newId()
		throws SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
