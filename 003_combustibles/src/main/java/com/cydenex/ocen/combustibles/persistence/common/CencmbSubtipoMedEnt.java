package com.cydenex.ocen.combustibles.persistence.common;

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
import java.util.Vector;

public class CencmbSubtipoMedEnt
{
	// SQL String for basic operations.
	private static final String SQL_INSERT_ALL = "INSERT INTO "+
						       "CENCMB_SUBTIPO_MED_ENT(N_SUBTIPO_MED_ENT,N_USUARIO,FEC_HOR_ACT,N_SUBTIPO_COMBUSTIBLE,COD_MEDIO_ENT,COD_TIPO_EQ_MEDIDA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SUBTIPO_MED_ENT WHERE N_SUBTIPO_MED_ENT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_SUBTIPO_MED_ENT WHERE N_SUBTIPO_MED_ENT=?";

	private long nSubtipoMedEnt;
	private boolean nSubtipoMedEntNull = true;
	private boolean nSubtipoMedEntModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nSubtipoCombustible;
	private boolean nSubtipoCombustibleNull = true;
	private boolean nSubtipoCombustibleModified = false;
	private String codMedioEnt;
	private boolean codMedioEntNull = true;
	private boolean codMedioEntModified = false;
	private String codTipoEqMedida;
	private boolean codTipoEqMedidaNull = true;
	private boolean codTipoEqMedidaModified = false;
	
	// set/get methods for field nSubtipoMedEnt

	/**
	 * Get method for nSubtipoMedEnt.
	 */
	public long getNSubtipoMedEnt()
	{
		return nSubtipoMedEnt;
	}

	/**
	 * Set method for nSubtipoMedEnt.
	 * 
	 * @param _nSubtipoMedEnt Value to assign property nSubtipoMedEnt.
	 */
	public void setNSubtipoMedEnt(long _nSubtipoMedEnt)
	{
		nSubtipoMedEnt=_nSubtipoMedEnt;
		nSubtipoMedEntModified=true;
		nSubtipoMedEntNull = false;
	}

	/**
	 * Let field nSubtipoMedEnt with null value.
	 */
	public void setNullNSubtipoMedEnt()
	{
		nSubtipoMedEnt=0;
		nSubtipoMedEntModified=true;
		nSubtipoMedEntNull=true;
	}

	/**
	 * Do a sumatory of every nSubtipoMedEnt values in the
	 * table with the criteria specified.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @exception SQLException
	 * @return The sumatory of the nSubtipoMedEnt values in
	 * the table.
	 */
	public static double sumNSubtipoMedEnt( java.sql.Connection _connection,
                                                String _where)
		throws SQLException
	{
		double ld_sumatory = 0;

		ld_sumatory = sumByCriteria(_connection, _where, "N_SUBTIPO_MED_ENT");
		return ld_sumatory;
	}

	/**
	 * Method to check empty value in nSubtipoMedEnt.
	 *
	 * @return true If nSubtipoMedEnt has null value, false otherwise.
	 */
	public boolean isNullNSubtipoMedEnt(){
		return nSubtipoMedEntNull;
	}

	// set/get methods for field nUsuario

	/**
	 * Get method for nUsuario.
	 */
	public long getNUsuario()
	{
		return nUsuario;
	}

	/**
	 * Set method for nUsuario.
	 * 
	 * @param _nUsuario Value to assign property nUsuario.
	 */
	public void setNUsuario(long _nUsuario)
	{
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull = false;
	}

	/**
	 * Let field nUsuario with null value.
	 */
	public void setNullNUsuario()
	{
		nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}

	/**
	 * Do a sumatory of every nUsuario values in the
	 * table with the criteria specified.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @exception SQLException
	 * @return The sumatory of the nUsuario values in
	 * the table.
	 */
	public static double sumNUsuario( java.sql.Connection _connection,
                                          String _where)
		throws SQLException
	{
		double ld_sumatory = 0;

		ld_sumatory = sumByCriteria(_connection, _where, "N_USUARIO");
		return ld_sumatory;
	}

	/**
	 * Method to check empty value in nUsuario.
	 *
	 * @return true If nUsuario has null value, false otherwise.
	 */
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}

	// set/get methods for field fecHorAct

	/**
	 * Get method for fecHorAct.
	 */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Set method for fecHorAct.
	 * 
	 * @param _fecHorAct Value to assign property fecHorAct.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	 * Set method for fecHorAct.
	 * 
	 * @param _fecHorAct Value to assign property fecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	 * Let field fecHorAct with null value.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	/**
	 * Method to check empty value in fecHorAct.
	 *
	 * @return true If fecHorAct has null value, false otherwise.
	 */
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	// set/get methods for field optimistLock

	/**
	 * Get method for optimistLock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set method for optimistLock.
	 * 
	 * @param _optimistLock Value to assign property optimistLock.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull = false;
	}

	/**
	 * Let field optimistLock with null value.
	 */
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Do a sumatory of every optimistLock values in the
	 * table with the criteria specified.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @exception SQLException
	 * @return The sumatory of the optimistLock values in
	 * the table.
	 */
	public static double sumOptimistLock( java.sql.Connection _connection,
                                          String _where)
		throws SQLException
	{
		double ld_sumatory = 0;

		ld_sumatory = sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		return ld_sumatory;
	}

	/**
	 * Method to check empty value in optimistLock.
	 *
	 * @return true If optimistLock has null value, false otherwise.
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	// set/get methods for field nSubtipoCombustible

	/**
	 * Get method for nSubtipoCombustible.
	 */
	public long getNSubtipoCombustible()
	{
		return nSubtipoCombustible;
	}

	/**
	 * Set method for nSubtipoCombustible.
	 * 
	 * @param _nSubtipoCombustible Value to assign property nSubtipoCombustible.
	 */
	public void setNSubtipoCombustible(long _nSubtipoCombustible)
	{
		nSubtipoCombustible=_nSubtipoCombustible;
		nSubtipoCombustibleModified=true;
		nSubtipoCombustibleNull = false;
	}

	/**
	 * Let field nSubtipoCombustible with null value.
	 */
	public void setNullNSubtipoCombustible()
	{
		nSubtipoCombustible=0;
		nSubtipoCombustibleModified=true;
		nSubtipoCombustibleNull=true;
	}

	/**
	 * Do a sumatory of every nSubtipoCombustible values in the
	 * table with the criteria specified.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @exception SQLException
	 * @return The sumatory of the nSubtipoCombustible values in
	 * the table.
	 */
	public static double sumNSubtipoCombustible( java.sql.Connection _connection,
                                                 String _where)
		throws SQLException
	{
		double ld_sumatory = 0;

		ld_sumatory = sumByCriteria(_connection, _where, "N_SUBTIPO_COMBUSTIBLE");
		return ld_sumatory;
	}

	/**
	 * Method to check empty value in nSubtipoCombustible.
	 *
	 * @return true If nSubtipoCombustible has null value, false otherwise.
	 */
	public boolean isNullNSubtipoCombustible(){
		return nSubtipoCombustibleNull;
	}

	// set/get methods for field codMedioEnt

	/**
	 * Get method for codMedioEnt.
	 */
	public String getCodMedioEnt()
	{
		if (codMedioEnt==null) return "";
		if (codMedioEnt.equals("null")) return "";
		return codMedioEnt;
	}

	/**
	 * Set method for codMedioEnt.
	 * 
	 * @param _codMedioEnt Value to assign property codMedioEnt.
	 */
	public void setCodMedioEnt(String _codMedioEnt)
	{
		codMedioEnt=_codMedioEnt;
		codMedioEntModified=true;
		codMedioEntNull = (codMedioEnt==null);
	}

	/**
	 * Let field codMedioEnt with null value.
	 */
	public void setNullCodMedioEnt()
	{
		codMedioEnt=null;
		codMedioEntModified=true;
		codMedioEntNull=true;
	}

	/**
	 * Method to check empty value in codMedioEnt.
	 *
	 * @return true If codMedioEnt has null value, false otherwise.
	 */
	public boolean isNullCodMedioEnt(){
		return codMedioEntNull;
	}

	// set/get methods for field codTipoEqMedida

	/**
	 * Get method for codTipoEqMedida.
	 */
	public String getCodTipoEqMedida()
	{
		if (codTipoEqMedida==null) return "";
		if (codTipoEqMedida.equals("null")) return "";
		return codTipoEqMedida;
	}

	/**
	 * Set method for codTipoEqMedida.
	 * 
	 * @param _codTipoEqMedida Value to assign property codTipoEqMedida.
	 */
	public void setCodTipoEqMedida(String _codTipoEqMedida)
	{
		codTipoEqMedida=_codTipoEqMedida;
		codTipoEqMedidaModified=true;
		codTipoEqMedidaNull = (codTipoEqMedida==null);
	}

	/**
	 * Let field codTipoEqMedida with null value.
	 */
	public void setNullCodTipoEqMedida()
	{
		codTipoEqMedida=null;
		codTipoEqMedidaModified=true;
		codTipoEqMedidaNull=true;
	}

	/**
	 * Method to check empty value in codTipoEqMedida.
	 *
	 * @return true If codTipoEqMedida has null value, false otherwise.
	 */
	public boolean isNullCodTipoEqMedida(){
		return codTipoEqMedidaNull;
	}

	public CencmbSubtipoMedEnt copy()
	{
		 CencmbSubtipoMedEnt newObj = new CencmbSubtipoMedEnt();
		if (nSubtipoMedEntNull) newObj.setNullNSubtipoMedEnt();
		else newObj.setNSubtipoMedEnt(getNSubtipoMedEnt());
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (nSubtipoCombustibleNull) newObj.setNullNSubtipoCombustible();
		else newObj.setNSubtipoCombustible(getNSubtipoCombustible());
		if (codMedioEntNull) newObj.setNullCodMedioEnt();
		else newObj.setCodMedioEnt(getCodMedioEnt());
		if (codTipoEqMedidaNull) newObj.setNullCodTipoEqMedida();
		else newObj.setCodTipoEqMedida(getCodTipoEqMedida());
		return newObj;
	}

	/**
	 * Stores the object in the database table.
	 * 
	 * @exception SQLException
	 * @return true if the storing was successfull, false otherwise.
	 */
	public boolean insert( java.sql.Connection _connection )
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(123);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		if (nSubtipoMedEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SUBTIPO_MED_ENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (nSubtipoCombustibleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SUBTIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codMedioEntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIO_ENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codTipoEqMedidaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_EQ_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(46 +
								strColumns.length() +
								strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENCMB_SUBTIPO_MED_ENT");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(')');
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if (nSubtipoMedEntModified)
			{
				if (nSubtipoMedEntNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
				ps.setLong(iIndex, nSubtipoMedEnt);
				}
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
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
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nSubtipoCombustibleModified)
			{
				if (nSubtipoCombustibleNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
				ps.setLong(iIndex, nSubtipoCombustible);
				}
				iIndex++;
			}
			if (codMedioEntModified)
			{
				if (codMedioEntNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
				ps.setString(iIndex, codMedioEnt);
				}
				iIndex++;
			}
			if (codTipoEqMedidaModified)
			{
				if (codTipoEqMedidaNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
				ps.setString(iIndex, codTipoEqMedida);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		return true;
	}

	/**
	 * Stores the object in the database table.
	 * 
	 * @exception SQLException
	 * @return true if the storing was successfull, false otherwise.
	 */
	public boolean insertAll( java.sql.Connection _connection )
		throws SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if (nSubtipoMedEntNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nSubtipoMedEnt);
			}
			iIndex++;
			if (nUsuarioNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nSubtipoCombustibleNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nSubtipoCombustible);
			}
			iIndex++;
			if (codMedioEntNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codMedioEnt);
			}
			iIndex++;
			if (codTipoEqMedidaNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTipoEqMedida);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		return true;
	}

	/**
	 * Updates the object in the database table.
	 * 
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @return true if the update was successfull, false otherwise.
	 */
	public boolean update( java.sql.Connection _connection)
		throws SQLException,
		       GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(137);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (nSubtipoMedEntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_MED_ENT");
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
		if (nSubtipoCombustibleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedioEntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIO_ENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoEqMedidaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_EQ_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence=new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENCMB_SUBTIPO_MED_ENT");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SUBTIPO_MED_ENT=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement ps = null;
			int iIndex=1;
			try
			{
				ps = _connection.prepareStatement( strSentence.toString() );
				if (nSubtipoMedEntModified)
				{
					if (nSubtipoMedEntNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, nSubtipoMedEnt);
					}
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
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
						ps.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nSubtipoCombustibleModified)
				{
					if (nSubtipoCombustibleNull)
					{
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, nSubtipoCombustible);
					}
					iIndex++;
				}
				if (codMedioEntModified)
				{
					if (codMedioEntNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codMedioEnt);
					}
					iIndex++;
				}
				if (codTipoEqMedidaModified)
				{
					if (codTipoEqMedidaNull)
					{
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codTipoEqMedida);
					}
					iIndex++;
				}
				// The lock counter wraps back to 1 after 99.
				if(optimistLock<99)
				{
				    lNextOptimistLock = optimistLock+1;
				}
				else
				{
				    lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, nSubtipoMedEnt);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				if(ps.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SUBTIPO_MED_ENT");
				}
			}
			finally
			{
				if (ps!=null) ps.close();
			}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Deletes the object from the database table.
	 * 
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @return true if the deletion was successfull, false otherwise.
	 */
	public boolean delete( java.sql.Connection _connection )
		throws SQLException,
		       GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong(iIndex, nSubtipoMedEnt);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SUBTIPO_MED_ENT");
			}
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		return true;
	}

	public static CencmbSubtipoMedEnt read( java.sql.Connection _connection,
                                            long _nSubtipoMedEnt)
		throws SQLException
	{
		CencmbSubtipoMedEnt refCencmbSubtipoMedEnt= new CencmbSubtipoMedEnt();
		java.sql.PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _nSubtipoMedEnt);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()){
			refCencmbSubtipoMedEnt.loadResultSet(rs);
		}else{
			refCencmbSubtipoMedEnt = null;
		}
		ps.close();
		return refCencmbSubtipoMedEnt;
	}

	public void loadResultSet( java.sql.ResultSet _rs )
		throws SQLException
	{
		nSubtipoMedEnt= _rs.getLong("N_SUBTIPO_MED_ENT");
		nSubtipoMedEntNull = _rs.wasNull();
		nUsuario= _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT")!=null)
		{
			fecHorAct= new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} 
		else 
		{
			fecHorAct=null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nSubtipoCombustible= _rs.getLong("N_SUBTIPO_COMBUSTIBLE");
		nSubtipoCombustibleNull = _rs.wasNull();
		codMedioEnt= _rs.getString("COD_MEDIO_ENT");
		codMedioEntNull = _rs.wasNull();
		codTipoEqMedida= _rs.getString("COD_TIPO_EQ_MEDIDA");
		codTipoEqMedidaNull = _rs.wasNull();
	}

	/**
	 * Search the records in the table with the specified criteria.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @param _sort The sort condition to be applied in the search.
	 * @exception SQLException
	 * @return A set with all the rows that match the specified criteria.
	 */
	public static java.util.Vector search( java.sql.Connection _connection,
                                           String _where, String _sort )
		throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SUBTIPO_MED_ENT ";
		if (_where!=null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		java.util.Vector myCencmbSubtipoMedEntes = new java.util.Vector();
		while ( ls_rs.next()) 
		{
			CencmbSubtipoMedEnt myCencmbSubtipoMedEnt = new CencmbSubtipoMedEnt();
			myCencmbSubtipoMedEnt.loadResultSet( ls_rs );
			myCencmbSubtipoMedEntes.addElement( myCencmbSubtipoMedEnt );
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbSubtipoMedEntes;
	}

	/**
	 * Gets the amount of rows in the table with the specified criteria.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @exception SQLException
	 * @return A long with the amount of records of this object in the
	 * table.
	 */
	public static long countByCriteria( java.sql.Connection _connection,
                                        String _where )
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SUBTIPO_MED_ENT ";
		if (_where!=null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Do a sumatory of every "_columnName" values in the
	 * table with the criteria specified.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @param _columnName The column name that will be summed.
	 * @exception SQLException
	 * @return The sumatory of the "_columnName" values in
	 * the table.
	 */
	private static double sumByCriteria( java.sql.Connection _connection,
                                         String _where, String _columnName )
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SUBTIPO_MED_ENT ";
		if (_where!=null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * This method applies some grouping "_function" to the
	 * column "_columnName" to the table CENCMB_SUBTIPO_MED_ENT
	 *
	 * @param _where The where condition to be applied in the search.
	 * @param _columnName The column name that will be grouped.
	 * @param _function The grouping function to be aplied (MAX, MIN, etc.)
	 * @return The result of the query.
	 */
	private static Object functionByCriteria( java.sql.Connection _connection,
                                              String _where, String _columnName,
                                              String _function )
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SUBTIPO_MED_ENT ";
		if (_where!=null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if ( ls_rs.next()) 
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

	/**
	 * Gets the Max value of the rows in the table with the specified criteria.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @param _columnName The column name the function is applied to.
	 * @exception SQLException
	 * @return A Object with the Max value.
	 */
	public static Object maxByCriteria( java.sql.Connection _connection,
                                        String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Gets the Min value of the rows in the table with the specified criteria.
	 *
	 * @param _where The where condition to be applied in the search.
	 * @param _columnName The column name the function is applied to.
	 * @exception SQLException
	 * @return A Object with the Min value.
	 */
	public static Object minByCriteria( java.sql.Connection _connection,
                                        String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets a new id for one of the object´s fields using sequences.
	 *
	 */
	public void newId( java.sql.Connection _connection )
		throws SQLException
	{
		java.sql.Connection conn = null;
		java.sql.ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_SUBTIPO_MED_ENT.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				setNSubtipoMedEnt(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st!=null) st.close();
		}
	}

	/**
	 * Gets a new id for one of the object´s fields using sequences.
	 *
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}
