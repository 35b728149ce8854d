package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CencmbPrefComprPenper
{
	/* Attributes */
	private long nPrefComprPenper;
	private boolean nPrefComprPenperNull = true;
	private boolean nPrefComprPenperModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nEntregas;
	private boolean nEntregasNull = true;
	private boolean nEntregasModified = false;
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private long nComprVersion;
	private boolean nComprVersionNull = true;
	private boolean nComprVersionModified = false;
	private long nPrefacVersion;
	private boolean nPrefacVersionNull = true;
	private boolean nPrefacVersionModified = false;

	/* SQL Statements */
	private static final String SQL_INSERT_ALL=
			"INSERT INTO CENCMB_PREF_COMPR_PENPER(N_PREF_COMPR_PENPER,N_USUARIO,FEC_HOR_ACT,N_ENTREGAS,COD_VERSION,N_COMPR_VERSION,N_PREFAC_VERSION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE=
			"DELETE FROM CENCMB_PREF_COMPR_PENPER WHERE N_PREF_COMPR_PENPER=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ=
			"SELECT * FROM CENCMB_PREF_COMPR_PENPER WHERE N_PREF_COMPR_PENPER=?";

	/* Accessory Methods */
	/* NPREF_COMPR_PENPER */
	public long getNPrefComprPenper()
	{
		return nPrefComprPenper;
	}
	public void setNPrefComprPenper(long _nPrefComprPenper)
	{
		this.nPrefComprPenper=_nPrefComprPenper;
		nPrefComprPenperModified=true;
		nPrefComprPenperNull=false;
	}
	public void setNullNPrefComprPenper()
	{
		this.nPrefComprPenper=0;
		nPrefComprPenperModified=true;
		nPrefComprPenperNull=true;
	}
	/**
	 * Sum all the database NPrefComprPenper.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumNPrefComprPenper(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PREF_COMPR_PENPER");
	}
	public boolean isNullNPrefComprPenper()
	{
		return nPrefComprPenperNull;
	}
	/* NUSUARIO */
	public long getNUsuario()
	{
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario()
	{
		this.nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}
	/**
	 * Sum all the database NUsuario.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}
	/* FECHORACT */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(this.fecHorAct==null);
	}
	/**
	 * Special method to set the date including its time.
	 *
	 * @param _fecHorAct The date to set.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(this.fecHorAct==null);
	}
	public void setNullFecHorAct()
	{
		this.fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	/* Optimist Lock */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	 * Sum all the database OptimistLock.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	/* NENTREGAS */
	public long getNEntregas()
	{
		return nEntregas;
	}
	public void setNEntregas(long _nEntregas)
	{
		this.nEntregas=_nEntregas;
		nEntregasModified=true;
		nEntregasNull=false;
	}
	public void setNullNEntregas()
	{
		this.nEntregas=0;
		nEntregasModified=true;
		nEntregasNull=true;
	}
	/**
	 * Sum all the database NEntregas.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumNEntregas(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_ENTREGAS");
	}
	public boolean isNullNEntregas()
	{
		return nEntregasNull;
	}
	/* CODVERSION */
	public long getCodVersion()
	{
		return codVersion;
	}
	public void setCodVersion(long _codVersion)
	{
		this.codVersion=_codVersion;
		codVersionModified=true;
		codVersionNull=false;
	}
	public void setNullCodVersion()
	{
		this.codVersion=0;
		codVersionModified=true;
		codVersionNull=true;
	}
	/**
	 * Sum all the database CodVersion.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumCodVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}
	public boolean isNullCodVersion()
	{
		return codVersionNull;
	}
	/* NCOMPRVERSION */
	public long getNComprVersion()
	{
		return nComprVersion;
	}
	public void setNComprVersion(long _nComprVersion)
	{
		this.nComprVersion=_nComprVersion;
		nComprVersionModified=true;
		nComprVersionNull=false;
	}
	public void setNullNComprVersion()
	{
		this.nComprVersion=0;
		nComprVersionModified=true;
		nComprVersionNull=true;
	}
	/**
	 * Sum all the database NComprVersion.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumNComprVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_COMPR_VERSION");
	}
	public boolean isNullNComprVersion()
	{
		return nComprVersionNull;
	}
	/* NPREFACVERSION */
	public long getNPrefacVersion()
	{
		return nPrefacVersion;
	}
	public void setNPrefacVersion(long _nPrefacVersion)
	{
		this.nPrefacVersion=_nPrefacVersion;
		nPrefacVersionModified=true;
		nPrefacVersionNull=false;
	}
	public void setNullNPrefacVersion()
	{
		this.nPrefacVersion=0;
		nPrefacVersionModified=true;
		nPrefacVersionNull=true;
	}
	/**
	 * Sum all the database NPrefacVersion.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The summatory.
	 */
	public static double sumNPrefacVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_PREFAC_VERSION");
	}
	public boolean isNullNPrefacVersion()
	{
		return nPrefacVersionNull;
	}

	/* Utility Methods */
	/**
	 * Copy values to another object.
	 * @return The new copy.
	 */
	public CencmbPrefComprPenper copy()
	{
		CencmbPrefComprPenper newObj=new CencmbPrefComprPenper();
		if (nPrefComprPenperNull)
		{
			newObj.setNullNPrefComprPenper();
		}
		else
		{
			newObj.setNPrefComprPenper(getNPrefComprPenper());
		}
		if (nUsuarioNull)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(getNUsuario());
		}
		if (fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (nEntregasNull)
		{
			newObj.setNullNEntregas();
		}
		else
		{
			newObj.setNEntregas(getNEntregas());
		}
		if (codVersionNull)
		{
			newObj.setNullCodVersion();
		}
		else
		{
			newObj.setCodVersion(getCodVersion());
		}
		if (nComprVersionNull)
		{
			newObj.setNullNComprVersion();
		}
		else
		{
			newObj.setNComprVersion(getNComprVersion());
		}
		if (nPrefacVersionNull)
		{
			newObj.setNullNPrefacVersion();
		}
		else
		{
			newObj.setNPrefacVersion(getNPrefacVersion());
		}
		return newObj;
	}

	/**
	 * Method that adds a new record in database.
	 *
	 * @param _connection It is the database connection.
	 * @return True if the record was correctly inserted.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(128);
		StringBuffer strValues=new StringBuffer(1*7+17);
		char cFirstTime=' ';
		if(nPrefComprPenperModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_PREF_COMPR_PENPER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(nEntregasModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_ENTREGAS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(codVersionModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(nComprVersionModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_COMPR_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(nPrefacVersionModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_PREFAC_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_PREF_COMPR_PENPER(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if(nPrefComprPenperModified)
			{
				if(nPrefComprPenperNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nPrefComprPenper);
				}
				iIndex++;
			}
			if(nUsuarioModified)
			{
				if(nUsuarioNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(nEntregasModified)
			{
				if(nEntregasNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nEntregas);
				}
				iIndex++;
			}
			if(codVersionModified)
			{
				if(codVersionNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,codVersion);
				}
				iIndex++;
			}
			if(nComprVersionModified)
			{
				if(nComprVersionNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nComprVersion);
				}
				iIndex++;
			}
			if(nPrefacVersionModified)
			{
				if(nPrefacVersionNull)
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,nPrefacVersion);
				}
				iIndex++;
			}
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}
	/**
	 * Method that adds a new record in database.
	 *
	 * @param _connection It is the database connection.
	 * @return True if the record was correctly inserted.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(nPrefComprPenperNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nPrefComprPenper);
			}
			iIndex++;
			if(nUsuarioNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(nEntregasNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nEntregas);
			}
			iIndex++;
			if(codVersionNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,codVersion);
			}
			iIndex++;
			if(nComprVersionNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nComprVersion);
			}
			iIndex++;
			if(nPrefacVersionNull)
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nPrefacVersion);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}
	/**
	 * Method that modifies a record in database.
	 *
	 * @param _connection It is the database connection.
	 * @return True if the record was correctly modified.
	 * @exception GcgcCorruptedRegisterException If the record was modified by other user.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(16*9);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if(nPrefComprPenperModified)
		{
			strSet.append(cFirstTime).append("N_PREF_COMPR_PENPER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nEntregasModified)
		{
			strSet.append(cFirstTime).append("N_ENTREGAS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codVersionModified)
		{
			strSet.append(cFirstTime).append("COD_VERSION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nComprVersionModified)
		{
			strSet.append(cFirstTime).append("N_COMPR_VERSION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nPrefacVersionModified)
		{
			strSet.append(cFirstTime).append("N_PREFAC_VERSION").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate!=false)
		{
			StringBuffer strSentence=new StringBuffer(84+strSet.length());
			strSentence.append("UPDATE CENCMB_PREF_COMPR_PENPER").append(" SET ").append(strSet).append(" WHERE N_PREF_COMPR_PENPER=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps=null;
			int iIndex=1;
			try
			{
				ps=_connection.prepareStatement(strSentence.toString());
				if(nPrefComprPenperModified)
				{
					if(nPrefComprPenperNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nPrefComprPenper);
					}
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
					{
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(nEntregasModified)
				{
					if(nEntregasNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nEntregas);
					}
					iIndex++;
				}
				if(codVersionModified)
				{
					if(codVersionNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,codVersion);
					}
					iIndex++;
				}
				if(nComprVersionModified)
				{
					if(nComprVersionNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nComprVersion);
					}
					iIndex++;
				}
				if(nPrefacVersionModified)
				{
					if(nPrefacVersionNull)
					{
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex,nPrefacVersion);
					}
					iIndex++;
				}
				if(optimistLock<99)
				{
					lNextOptimistLock=optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex,nPrefComprPenper);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				if(ps.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREF_COMPR_PENPER");
				}
			}
			finally
			{
				if(ps!=null)
				{
					ps.close();
				}
			}
			/* Update Optimist Lock */
			setOptimistLock(lNextOptimistLock);
		}	/* If there are modified columns. */
		return true;
	}

	/**
	 * Method that deletes a record in database.
	 *
	 * @param _connection It is the database connection.
	 * @return True if the record was correctly deleted.
	 * @exception GcgcCorruptedRegisterException If the record was modified by other user.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nPrefComprPenper);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREF_COMPR_PENPER");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}
	
	/* Static Methods */
	/**
	 * Static method that return a record from database.
	 *
	 * @param _connection It is the database connection.
	 * @param _nPrefComprPenper It is the nPrefComprPenper value to read.
	 * @return The CencmbPrefComprPenper read.
	 */
	public static CencmbPrefComprPenper read(Connection _connection,long _nPrefComprPenper) throws SQLException
	{
		CencmbPrefComprPenper refCencmbPrefComprPenper=new CencmbPrefComprPenper();
		PreparedStatement ps=null;
		int iIndex=1;
			ps=_connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_nPrefComprPenper);
			iIndex++;
			ResultSet rs=ps.executeQuery();
			if (rs.next()!=false)
			{
				refCencmbPrefComprPenper.loadResultSet(rs);
			}
			else
			{
				refCencmbPrefComprPenper=null;
			}
			ps.close();
		return refCencmbPrefComprPenper;
	}

	/**
	 * Loads class values from a result set.
	 *
	 * @param _rs The result set with proper registers.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nPrefComprPenper=_rs.getLong("N_PREF_COMPR_PENPER");	nPrefComprPenperNull=_rs.wasNull();
		nUsuario=_rs.getLong("N_USUARIO");	nUsuarioNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!=null)
		{
			fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct=null;
		}
		fecHorActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");	optimistLockNull=_rs.wasNull();
		nEntregas=_rs.getLong("N_ENTREGAS");	nEntregasNull=_rs.wasNull();
		codVersion=_rs.getLong("COD_VERSION");	codVersionNull=_rs.wasNull();
		nComprVersion=_rs.getLong("N_COMPR_VERSION");	nComprVersionNull=_rs.wasNull();
		nPrefacVersion=_rs.getLong("N_PREFAC_VERSION");	nPrefacVersionNull=_rs.wasNull();
	}

	/**
	 * Static method that returns a Vector of records that matches a search criteria (it can be null).
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @param _sort The column to sort (if any).
	 * @return A Vector containing all coincident records.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		StringBuffer query=new StringBuffer("SELECT * FROM CENCMB_PREF_COMPR_PENPER ");
		if( _where != null && _where.trim().length()>0 )
		{
			query.append("WHERE ").append(_where).append(" ");
		}
		if( _sort != null && _sort.trim().length()>0 )
		{
			query.append(" ORDER BY ").append(_sort).append(" ");
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query.toString());
		Vector myCencmbPrefComprPenperes = new Vector();
		while( ls_rs.next() )
		{
			CencmbPrefComprPenper myCencmbPrefComprPenper = new CencmbPrefComprPenper();
			myCencmbPrefComprPenper.loadResultSet( ls_rs );
			myCencmbPrefComprPenperes.addElement( myCencmbPrefComprPenper );
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPrefComprPenperes;
	}

	/**
	 * Count the records that match a search criteria (it can be null).
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @return The number of records found.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		StringBuffer query=new StringBuffer("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREF_COMPR_PENPER ");
		if( _where != null && _where.trim().length() > 0)
		{
			query.append("WHERE ").append(_where).append(" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query.toString());
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum all the database values of a column.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @param _columnName The name of the column from which the summatory will be calculated.
	 * @return The summatory.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		StringBuffer query=new StringBuffer("SELECT SUM(").append(_columnName).append(") AS SUMATORY FROM CENCMB_PREF_COMPR_PENPER ");
		if( _where != null && _where.trim().length() > 0 )
		{
			query.append("WHERE ").append(_where).append(" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query.toString());
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies a function to a column in the database.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @param _columnName The name of the column on which the function will be applied.
	 * @param _function Type of function to implement (MAX, MIN,...).
	 * @return The result of the function.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		StringBuffer query=new StringBuffer("SELECT ").append(_function).append("(").append(_columnName).append(") AS CALCULATION FROM CENCMB_PREF_COMPR_PENPER ");
		if( _where != null && _where.trim().length() > 0 )
		{
			query.append("WHERE ").append(_where).append(" ");
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query.toString());
		Object obj_result = null;
		if(ls_rs.next())
		{
			// Numeric results become Double, timestamps become dates
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Calculate the maximum value for a column in the database.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @param _columnName The name of the column from which the maximum will be calculated.
	 * @return The maximum value.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Calculate the minimum value for a column in the database.
	 *
	 * @param _connection It is the database connection.
	 * @param _where It is the WHERE filter (if any).
	 * @param _columnName The name of the column from which the minimum will be calculated.
	 * @return The minimum value.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Calculate a new id using a sequence in the database.
	 *
	 * Obtains the next value of the sequence and assigns it to the identifier field.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		Connection conn=null;
		ResultSet rs=null;
		Statement st=null;
		try
		{
			st=_connection.createStatement();
			rs=st.executeQuery("SELECT CENCMB_SEQ_PREF_COMPR_PENPER.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setNPrefComprPenper(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if(st!=null)
			{
				st.close();
			}
		}
	}

	/**
	 * Calculate a new id using a sequence in the database.
	 *
	 * Uses a connection taken from the pool, which is freed afterwards.
	 */
	public void newId() throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
