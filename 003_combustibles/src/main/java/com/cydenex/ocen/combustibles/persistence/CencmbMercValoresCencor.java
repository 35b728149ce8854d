package com.cydenex.ocen.combustibles.persistence;

import isf.db.Pool;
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

public class CencmbMercValoresCencor
{
	// SQL Sentences
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_MERC_VALORES_CENCOR(N_MERC_VALORES_CENCOR,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_MERC_VALORES_CENCOR WHERE N_MERC_VALORES_CENCOR=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR WHERE N_MERC_VALORES_CENCOR=?";

	// Columns Declaration	
	// Primary Keys
	// Property: nMercValoresCencor
	// Property type: long
	private long nMercValoresCencor;
	private boolean nMercValoresCencorNull = true;
	private boolean nMercValoresCencorModified = false;
	// Property: nUsuario
	// Property type: long
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	// Property: fecHorAct
	// Property type: Date
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	// Property: optimistLock
	// Property type: long
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	// Property: nConcepto
	// Property type: long
	private long nConcepto;
	private boolean nConceptoNull = true;
	private boolean nConceptoModified = false;
	// Property: fecConcepto
	// Property type: Date
	private Date fecConcepto;
	private boolean fecConceptoNull = true;
	private boolean fecConceptoModified = false;
	// Property: valor
	// Property type: double
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	/**
	 * Getters methods of class CencmbMercValoresCencor.
	 */
	public long getNMercValoresCencor()
	{
		return this.nMercValoresCencor;
	}
	public void setNMercValoresCencor(long _nMercValoresCencor)
	{
		this.nMercValoresCencor = _nMercValoresCencor;
		nMercValoresCencorModified = true;
		nMercValoresCencorNull = false;
	}
	public void setNullNMercValoresCencor()
	{
		this.nMercValoresCencor = 0L;
		nMercValoresCencorModified = true;
		nMercValoresCencorNull = true;
	}
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return double
	 */
	public static double sumNMercValoresCencor(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MERC_VALORES_CENCOR");
	} // end SumNMercValoresCencor
	public boolean isNullNMercValoresCencor() { return nMercValoresCencorNull; }// end NMERCVALORESCENCORIsNull method 
	public long getNUsuario()
	{
		return this.nUsuario;
	}
	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	public void setNullNUsuario()
	{
		this.nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return double
	 */
	public static double sumNUsuario(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	} // end SumNUsuario
	public boolean isNullNUsuario() { return nUsuarioNull; }// end NUSUARIOIsNull method 
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
public boolean isNullFecHorAct() { return fecHorActNull; }
	public long getOptimistLock()
	{
		return this.optimistLock;
	}
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return double
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	} // end SumOptimistLock
	public boolean isNullOptimistLock() { return optimistLockNull; }// end OPTIMISTLOCKIsNull method 
	public long getNConcepto()
	{
		return this.nConcepto;
	}
	public void setNConcepto(long _nConcepto)
	{
		this.nConcepto = _nConcepto;
		nConceptoModified = true;
		nConceptoNull = false;
	}
	public void setNullNConcepto()
	{
		this.nConcepto = 0L;
		nConceptoModified = true;
		nConceptoNull = true;
	}
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return double
	 */
	public static double sumNConcepto(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONCEPTO");
	} // end SumNConcepto
	public boolean isNullNConcepto() { return nConceptoNull; }// end NCONCEPTOIsNull method 
	public Date getFecConcepto()
	{
		return this.fecConcepto;
	}
	public void setFecConcepto(Date _fecConcepto)
	{
		this.fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
		fecConceptoModified = true;
		fecConceptoNull = (fecConcepto == null);
	}
	public void setFecConceptoExtended(Date _fecConcepto)
	{
		this.fecConcepto = _fecConcepto;
		fecConceptoModified = true;
		fecConceptoNull = (fecConcepto == null);
	}
	public void setNullFecConcepto()
	{
		this.fecConcepto = null;
		fecConceptoModified = true;
		fecConceptoNull = true;
	}
public boolean isNullFecConcepto() { return fecConceptoNull; }
	public double getValor()
	{
		return this.valor;
	}
	public void setValor(double _valor)
	{
		this.valor = _valor;
		valorModified = true;
		valorNull = false;
	}
	public void setNullValor()
	{
		this.valor = 0;
		valorModified = true;
		valorNull = true;
	}
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return double
	 */
	public static double sumValor(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR");
	} // end SumValor
	public boolean isNullValor() { return valorNull; }// end VALORIsNull method 
	/**
	 * Makes a copy of the current object
	 * @return CencmbMercValoresCencor
	 */
	public CencmbMercValoresCencor copy()
	{
		CencmbMercValoresCencor newObj = new CencmbMercValoresCencor();
		// Attribute nMercValoresCencor copy
		if(nMercValoresCencorNull) newObj.setNullNMercValoresCencor(); else
		{
			newObj.setNMercValoresCencor(this.getNMercValoresCencor());
		}
		// Attribute nUsuario copy
		if(nUsuarioNull) newObj.setNullNUsuario(); else
		{
			newObj.setNUsuario(this.getNUsuario());
		}
		// Attribute fecHorAct copy
		if(fecHorActNull) newObj.setNullFecHorAct(); else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		// Attribute optimistLock copy
		if(optimistLockNull) newObj.setNullOptimistLock(); else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		// Attribute nConcepto copy
		if(nConceptoNull) newObj.setNullNConcepto(); else
		{
			newObj.setNConcepto(this.getNConcepto());
		}
		// Attribute fecConcepto copy
		if(fecConceptoNull) newObj.setNullFecConcepto(); else
		{
			newObj.setFecConcepto(this.getFecConcepto());
		}
		// Attribute valor copy
		if(valorNull) newObj.setNullValor(); else
		{
			newObj.setValor(this.getValor());
		}
		return newObj;
	} // end copy method
	/**
	 * Sets all the modified flags to false.
	 */
	protected void resetModifiedFlags()
	{
		// Primary Keys
		// Property: nMercValoresCencor
		nMercValoresCencorModified = false;
		// Property: nUsuario
		nUsuarioModified = false;
		// Property: fecHorAct
		fecHorActModified = false;
		// Property: optimistLock
		optimistLockModified = false;
		// Property: nConcepto
		nConceptoModified = false;
		// Property: fecConcepto
		fecConceptoModified = false;
		// Property: valor
		valorModified = false;
	} // end resetModifiedFlags method
	// Modified Flags Methods
	/**
	 * Sets all modified flags to true
	 */
	protected void setModifiedFlags()
	{
		// Primary Keys
		// Property: nMercValoresCencor
		nMercValoresCencorModified = true;
		// Property: nUsuario
		nUsuarioModified = true;
		// Property: fecHorAct
		fecHorActModified = true;
		// Property: optimistLock
		optimistLockModified = true;
		// Property: nConcepto
		nConceptoModified = true;
		// Property: fecConcepto
		fecConceptoModified = true;
		// Property: valor
		valorModified = true;
	} // end setModifiedFlags
	/**
	 * Write the information in the object into the database.
	 * @param _connection Connection
	 * @throws SQLException
	 * @return boolean
	 */
	public boolean insert(Connection _connection)
	throws SQLException
	{
		// Creates sentence
		StringBuffer strColumns = new StringBuffer(102);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		if(nMercValoresCencorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MERC_VALORES_CENCOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(valorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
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
		StringBuffer strSentence = new StringBuffer(18 + 32 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");strSentence.append("CENCMB_MERC_VALORES_CENCOR");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// Executes sentence
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(nMercValoresCencorModified)
			{
				if(nMercValoresCencorNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex, nMercValoresCencor);
				iIndex++;
			}
			if(nUsuarioModified)
			{
				if(nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(nConceptoModified)
			{
				if(nConceptoNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex, nConcepto);
				iIndex++;
			}
			if(fecConceptoModified)
			{
				if(fecConceptoNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecConcepto.getTime()));
				iIndex++;
			}
			if(valorModified)
			{
				if(valorNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex, valor);
				iIndex++;
			}
			// Setting the isolation property (optimistLock)
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	} // end insert method
	/**
	 * Write all the information in the object into the database. It will be used only in special cases and is not recommended.
	 * @param _connection Connection
	 * @throws SQLException
	 * @return boolean
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException
	{
		// Executes sentence
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nMercValoresCencorNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex, nMercValoresCencor);
			iIndex++;
			if(nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(nConceptoNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex, nConcepto);
			iIndex++;
			if(fecConceptoNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecConcepto.getTime()));
			iIndex++;
			if(valorNull) ps.setNull(iIndex,Types.DOUBLE);
			else ps.setDouble(iIndex, valor);
			iIndex++;
			// Setting the isolation property (optimistLock)
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally
		{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	} // end insertAll method
	/** 
	 * Updates the object information into the database throwing isolation property exceptions.
	 * @param _connection Connection
	 * @throws SQLException, GcgcCorruptedRegisterException
	 * @return boolean
	 */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		// Creates sentence
		StringBuffer strSet = new StringBuffer(116);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(nMercValoresCencorModified)
		{
			strSet.append(cFirstTime);strSet.append("N_MERC_VALORES_CENCOR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime);strSet.append("N_USUARIO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nConceptoModified)
		{
			strSet.append(cFirstTime);strSet.append("N_CONCEPTO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecConceptoModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_CONCEPTO");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valorModified)
		{
			strSet.append(cFirstTime);strSet.append("VALOR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Setting the isolation property (optimistLock)
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
		// Executes sentence
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE ");strSentence.append("CENCMB_MERC_VALORES_CENCOR");
			strSentence.append(" SET ");strSentence.append(strSet);strSentence.append(" ");
			strSentence.append("WHERE ");strSentence.append("N_MERC_VALORES_CENCOR");strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");strSentence.append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nMercValoresCencorModified)
				{
					if(nMercValoresCencorNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex, nMercValoresCencor);
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(nConceptoModified)
				{
					if(nConceptoNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex, nConcepto);
					iIndex++;
				}
				if(fecConceptoModified)
				{
					if(fecConceptoNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecConcepto.getTime()));
					iIndex++;
				}
				if(valorModified)
				{
					if(valorNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex, valor);
					iIndex++;
				}
				// Setting the isolation property (optimistLock)
				if(optimistLock < 99) lNextOptimistLock = optimistLock+1; else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// Setting the where clause
				psUpdate.setLong(iIndex, nMercValoresCencor);
				iIndex++;
				// Setting the isolation property (optimistLock)
				psUpdate.setLong(iIndex, optimistLock);
				int iUpdatedRows = psUpdate.executeUpdate();
				if(iUpdatedRows == 0) throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENCMB_MERC_VALORES_CENCOR");
			} finally
			{
				if(psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			// Resets modified flags
			resetModifiedFlags();
		}
		return true;
	} // end update method
	/**
	 * Delete the object information from the database throwing isolation property exceptions.
	 * @param _connection Connection
	 * @throws SQLException, GcgcCorruptedRegisterException
	 * @return boolean
	 */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		// Executes sentence
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Setting the where clause
			ps.setLong(iIndex, nMercValoresCencor);
			iIndex++;
			// Setting the isolation property (optimistLock)
			ps.setLong(iIndex, optimistLock);
			int iUpdatedRows = ps.executeUpdate();
			if(iUpdatedRows == 0) throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENCMB_MERC_VALORES_CENCOR");
		} finally
		{
			if(ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}// end delete method
	/**
	 * Load the primary key columns information from the table into the object script.
	 * @param _connection Connection
	 * @param _nMercValoresCencor long
	 * @throws SQLException
	 * @return CencmbMercValoresCencor
	 */
	public static CencmbMercValoresCencor read(Connection _connection, long _nMercValoresCencor)
	throws SQLException
	{
		CencmbMercValoresCencor refCencmbMercValoresCencor = new CencmbMercValoresCencor();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nMercValoresCencor);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCencmbMercValoresCencor.loadResultSet(rs);
		} // end if
		else
		{
			refCencmbMercValoresCencor = null;
		}
		ps.close();
		return refCencmbMercValoresCencor;
	} // end read method
	/**
	 * Load all the columns information from the table into the object script.
	 * @param _rs ResultSet
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		nMercValoresCencor = _rs.getLong("N_MERC_VALORES_CENCOR");
		nMercValoresCencorNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!= null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nConcepto = _rs.getLong("N_CONCEPTO");
		nConceptoNull = _rs.wasNull();
		if(_rs.getDate("FEC_CONCEPTO")!= null)
		{
			fecConcepto = new java.sql.Date(_rs.getDate("FEC_CONCEPTO").getTime());
		} else fecConcepto = null;
		fecConceptoNull = _rs.wasNull();
		valor = _rs.getDouble("VALOR");
		valorNull = _rs.wasNull();
		// Reset the modified flags
		resetModifiedFlags();
	} // end loadResultSet method
	/**
	 * Search DB records looking for those that complains the std where statement. It returns a Vector of  ojects that satisfied the query
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @throws SQLException
	 * @return Vector
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		// All variable definitions
		CencmbMercValoresCencor myCencmbMercValoresCencor;
		String query = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		} // end if
		if(_sort != null && _sort.trim().length() > 0)
		{
			query = query +" ORDER BY "+_sort+" ";
		} // end if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbMercValoresCencores = new Vector();
		while(ls_rs.next())
		{
			myCencmbMercValoresCencor = new CencmbMercValoresCencor();
			myCencmbMercValoresCencor.loadResultSet(ls_rs);
			myCencmbMercValoresCencores.addElement(myCencmbMercValoresCencor);
		} // end while
		ls_rs.close();
		myStatement.close();
		return myCencmbMercValoresCencores;
	} // end search method
	/**
	 * Search DB records looking for those that complains the std where statement. It returns a ISQLIterator object reference for 
	 * scrolling the results. It does not instantiate the objects until a next() call is requested.
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @throws SQLException
	 * @return ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException
	{
		// All variable definitions
		String query = "SELECT * FROM CENCMB_MERC_VALORES_CENCOR ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		} // end if
		if(_sort != null && _sort.trim().length() > 0)
		{
			query = query +" ORDER BY "+_sort+" ";
		} // end if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMercValoresCencores = new SQLIterator(ls_rs);
		return itCencmbMercValoresCencores;
	} // end searchIterator method
	/**
	 * Count DB records in table that complains the std where statement.
	 * @param _connection Connection
	 * @param _where String
	 * @throws SQLException
	 * @return long
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		long ll_recordCount;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MERC_VALORES_CENCOR ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		} // end if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	} // end countByCriteria method
	/**
	 * Simple function to sum the content of table records allowing a Where clause.
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @throws SQLException
	 * @return double
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		double ld_sumatory;
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_MERC_VALORES_CENCOR ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		} // end if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	} // end sumByCriteria method
	/**
	 * Generic function to call a column function, for example MAX or MIN.
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @param _function String
	 * @throws SQLException
	 * @return Object
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
	{
		Object obj_result;
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_MERC_VALORES_CENCOR ";
		if(_where != null && _where.trim().length() > 0)
		{
			query = query+"WHERE "+_where+" ";
		} // end if
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else 
			if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		} // end if
		ls_rs.close();
		myStatement.close();
		return obj_result;
	} // end functionByCriteria method
	/**
	 * Get the MAX value of a specific column into a table, allowing a Where clause. It returns an Object because it can be of different data types.
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @throws SQLException
	 * @return Object
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	} // end maxByCriteria method
	/**
	 * Get the MIN value of a specific column into a table, allowing a Where clause. It returns an Object because it can be of different data types.
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @throws SQLException
	 * @return Object
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	} // end minByCriteria method
	/**
	 * Query the DB to get the next sequence value for the primary key into a numeric type. Also set that value into the field.
	 * @param _connection Connection
	 * @throws SQLException
	 */
	public void newId(Connection _connection)
	throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			String sql = "SELECT "+"CENCMB_SEQ_MERC_VALORES_CENCOR"+".NEXTVAL FROM DUAL";
			rs = st.executeQuery(sql);
			if (rs.next())
			{
				long ll = rs.getLong(1);
				setNMercValoresCencor(ll);
			}
			rs.close();
		} finally
		{
			if(st !=null) st.close();
		}
	} // end newId method
	/**
	 * Query the DB to get the next sequence value for the primary key into a numeric type. Also set that value into the field.
	 * @throws SQLException
	 */
	public void newId()
	throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	} // end newId method
	/**
	 * Iterator class associated with CencmbMercValoresCencor object, and used to scroll ResultSets. Objects are instantiated 
	 * only when needed.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		} // end constructor
		public boolean hasNext()
		throws SQLException
		{
			return ne;
		} // end hasNext method
		public Object next()
		throws SQLException
		{
			if(this.hasNext())
			{
				CencmbMercValoresCencor myCencmbMercValoresCencor = new CencmbMercValoresCencor();
				myCencmbMercValoresCencor.loadResultSet(rs);
				ne = rs.next();
				return myCencmbMercValoresCencor;
			} // end if
			else 
			{
				throw new NoSuchElementException();
			} // end else
		} // end next method
		/**
		 * Closes the result set and its statement.
		 */
		public void close()
		throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		} // end close method
	} // end SQLIterator class
} // end CencmbMercValoresCencor class
