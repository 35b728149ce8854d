/*
 * Maps one row of table CENCMB_SIE_CC_UUPP, keyed by N_SIE_CC_UUPP, onto an object and reads and
 * writes it over JDBC. Each column is held as a value, a null flag and a modified flag. insert and
 * update build their SQL only from columns whose modified flag is set and bind parameters in that
 * same column order. update and delete also require the stored OPTIMIST_LOCK to equal the
 * in-memory one. Static queries (read, search, searchIterator, count, sum, min, max) fill new
 * objects through loadResultSet, which clears every modified flag so a freshly read object writes
 * nothing until a setter runs.
 */
package com.cydenex.ocen.combustibles.persistence.sie;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CencmbSieCcUupp {

	//SQL Sentences
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SIE_CC_UUPP(N_SIE_CC_UUPP,N_USUARIO,FEC_HOR_ACT,COD_EMPRESA_SIE,COD_UUPP,COD_TIPO_OPERACION,COD_CENTRAL,COD_GRUPO,ENVIO_SIE,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,DESGLOSAR_CONSUMO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches only when both the key and the lock value equal what this object holds, so a row
	 * changed since it was read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_SIE_CC_UUPP WHERE N_SIE_CC_UUPP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_SIE_CC_UUPP WHERE N_SIE_CC_UUPP=?";
	
	/**
	 * Every column follows the same three-field pattern: the value, a Null flag (true until a
	 * setter or loadResultSet says otherwise) and a Modified flag that decides whether insert and
	 * update include the column.
	 */
	private  long nSieCcUupp;
	private  boolean nSieCcUuppNull = true;
	private  boolean nSieCcUuppModified = false;
	private  long nUsuario;
	private  boolean nUsuarioNull = true;
	private  boolean nUsuarioModified = false;
	/**
	 * Kept as java.sql.Date but written with setTimestamp from its millisecond value, so the time
	 * of day set in memory is sent to the database.
	 */
	private  Date fecHorAct;
	private  boolean fecHorActNull = true;
	private  boolean fecHorActModified = false;
	/**
	 * Set to 1 by both insert paths and advanced by update through 1..99, wrapping from 99 back to
	 * 1.
	 */
	private  long optimistLock;
	private  boolean optimistLockNull = true;
	private  boolean optimistLockModified = false;
	private  String codEmpresaSie;
	private  boolean codEmpresaSieNull = true;
	private  boolean codEmpresaSieModified = false;
	private  String codUupp;
	private  boolean codUuppNull = true;
	private  boolean codUuppModified = false;
	private  String codTipoOperacion;
	private  boolean codTipoOperacionNull = true;
	private  boolean codTipoOperacionModified = false;
	private  long codCentral;
	private  boolean codCentralNull = true;
	private  boolean codCentralModified = false;
	private  long codGrupo;
	private  boolean codGrupoNull = true;
	private  boolean codGrupoModified = false;
	/**
	 * Written to the database as 1 or 0 rather than as a SQL boolean.
	 */
	private  boolean envioSie;
	private  boolean envioSieNull = true;
	private  boolean envioSieModified = false;
	private  long codTipoCombustible;
	private  boolean codTipoCombustibleNull = true;
	private  boolean codTipoCombustibleModified = false;
	private  long codSubtipoCombustible;
	private  boolean codSubtipoCombustibleNull = true;
	private  boolean codSubtipoCombustibleModified = false;
	private  boolean desglosarConsumo;
	private  boolean desglosarConsumoNull = true;
	private  boolean desglosarConsumoModified = false;

	public  long getNSieCcUupp()
	{
		return nSieCcUupp;
	}

	/**
	 * Any value, zero included, counts as non-null; only setNullNSieCcUupp produces a NULL column.
	 */
	public  void setNSieCcUupp(long _nSieCcUupp)
	{
		this.nSieCcUupp = _nSieCcUupp;
		this.nSieCcUuppModified = true;
		this.nSieCcUuppNull = false;
	}

	/**
	 * The value drops to 0, but the null flag makes insert and update bind SQL NULL instead.
	 */
	public  void setNullNSieCcUupp()
	{
		this.nSieCcUupp = 0;
		this.nSieCcUuppModified = true;
		this.nSieCcUuppNull = true;
	}


	/**
	 * _where is pasted into the SQL text after WHERE as written, so it must be a valid condition
	 * on this table; null or blank sums every row.
	 */
	public static  double sumNSieCcUupp(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_SIE_CC_UUPP");
	}

	public boolean isNullNSieCcUupp(){
		return this.nSieCcUuppNull;
	}
	
	public  long getNUsuario()
	{
		return nUsuario;
	}

	public  void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public  void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}


	public static  double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario(){
		return this.nUsuarioNull;
	}
	
	public  Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Unlike the primitive setters, passing null here marks the column null, so setFecHorAct(null)
	 * and setNullFecHorAct end in the same state.
	 */
	public  void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( this.fecHorAct == null );
	}

	/**
	 * Same effect as setFecHorAct: stores the date, marks it modified and derives the null flag
	 * from the argument.
	 */
	public  void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = ( this.fecHorAct == null );
	}
	public  void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}


	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}
	
	public  long getOptimistLock()
	{
		return optimistLock;
	}

	public  void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public  void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}


	public static  double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}
	
	/**
	 * Both a Java null and the four-character text "null" come back as an empty string, so callers
	 * cannot tell these apart from a stored empty string through this getter; isNullCodEmpresaSie
	 * tells them apart.
	 */
	public  String getCodEmpresaSie()
	{
		if(this.codEmpresaSie == null) return "";
		if(this.codEmpresaSie.equals("null")) return "";
		return this.codEmpresaSie;
	}

	/**
	 * The null flag follows the argument: null marks the column null, while an empty string is a
	 * real value.
	 */
	public  void setCodEmpresaSie(String _codEmpresaSie)
	{
		this.codEmpresaSie = _codEmpresaSie;
		this.codEmpresaSieModified = true;
		this.codEmpresaSieNull = ( this.codEmpresaSie == null );
	}

	public  void setNullCodEmpresaSie()
	{
		this.codEmpresaSie = null;
		this.codEmpresaSieModified = true;
		this.codEmpresaSieNull = true;
	}


	public boolean isNullCodEmpresaSie(){
		return this.codEmpresaSieNull;
	}
	
	/**
	 * Same empty-string mapping as getCodEmpresaSie.
	 */
	public  String getCodUupp()
	{
		if(this.codUupp == null) return "";
		if(this.codUupp.equals("null")) return "";
		return this.codUupp;
	}

	public  void setCodUupp(String _codUupp)
	{
		this.codUupp = _codUupp;
		this.codUuppModified = true;
		this.codUuppNull = ( this.codUupp == null );
	}

	public  void setNullCodUupp()
	{
		this.codUupp = null;
		this.codUuppModified = true;
		this.codUuppNull = true;
	}


	public boolean isNullCodUupp(){
		return this.codUuppNull;
	}
	
	/**
	 * Same empty-string mapping as getCodEmpresaSie.
	 */
	public  String getCodTipoOperacion()
	{
		if(this.codTipoOperacion == null) return "";
		if(this.codTipoOperacion.equals("null")) return "";
		return this.codTipoOperacion;
	}

	public  void setCodTipoOperacion(String _codTipoOperacion)
	{
		this.codTipoOperacion = _codTipoOperacion;
		this.codTipoOperacionModified = true;
		this.codTipoOperacionNull = ( this.codTipoOperacion == null );
	}

	public  void setNullCodTipoOperacion()
	{
		this.codTipoOperacion = null;
		this.codTipoOperacionModified = true;
		this.codTipoOperacionNull = true;
	}


	public boolean isNullCodTipoOperacion(){
		return this.codTipoOperacionNull;
	}
	
	public  long getCodCentral()
	{
		return codCentral;
	}

	public  void setCodCentral(long _codCentral)
	{
		this.codCentral = _codCentral;
		this.codCentralModified = true;
		this.codCentralNull = false;
	}

	public  void setNullCodCentral()
	{
		this.codCentral = 0;
		this.codCentralModified = true;
		this.codCentralNull = true;
	}


	public static  double sumCodCentral(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	public boolean isNullCodCentral(){
		return this.codCentralNull;
	}
	
	public  long getCodGrupo()
	{
		return codGrupo;
	}

	public  void setCodGrupo(long _codGrupo)
	{
		this.codGrupo = _codGrupo;
		this.codGrupoModified = true;
		this.codGrupoNull = false;
	}

	public  void setNullCodGrupo()
	{
		this.codGrupo = 0;
		this.codGrupoModified = true;
		this.codGrupoNull = true;
	}


	public static  double sumCodGrupo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	public boolean isNullCodGrupo(){
		return this.codGrupoNull;
	}
	
	public  boolean getEnvioSie()
	{
		return envioSie;
	}

	public  void setEnvioSie(boolean _envioSie)
	{
		this.envioSie = _envioSie;
		this.envioSieModified = true;
		this.envioSieNull = false;
	}

	public  void setNullEnvioSie()
	{
		this.envioSie = false;
		this.envioSieModified = true;
		this.envioSieNull = true;
	}


	/**
	 * Because the column holds 1 or 0, the sum counts the rows where the flag is true, for example
	 * three true rows out of five sum to 3.0.
	 */
	public static  double sumEnvioSie(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ENVIO_SIE");
	}

	public boolean isNullEnvioSie(){
		return this.envioSieNull;
	}
	
	public  long getCodTipoCombustible()
	{
		return codTipoCombustible;
	}

	public  void setCodTipoCombustible(long _codTipoCombustible)
	{
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public  void setNullCodTipoCombustible()
	{
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}


	public static  double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible(){
		return this.codTipoCombustibleNull;
	}
	
	public  long getCodSubtipoCombustible()
	{
		return codSubtipoCombustible;
	}

	public  void setCodSubtipoCombustible(long _codSubtipoCombustible)
	{
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public  void setNullCodSubtipoCombustible()
	{
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}


	public static  double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible(){
		return this.codSubtipoCombustibleNull;
	}
	
	public  boolean getDesglosarConsumo()
	{
		return desglosarConsumo;
	}

	public  void setDesglosarConsumo(boolean _desglosarConsumo)
	{
		this.desglosarConsumo = _desglosarConsumo;
		this.desglosarConsumoModified = true;
		this.desglosarConsumoNull = false;
	}

	public  void setNullDesglosarConsumo()
	{
		this.desglosarConsumo = false;
		this.desglosarConsumoModified = true;
		this.desglosarConsumoNull = true;
	}


	/**
	 * As with sumEnvioSie, this sums 1/0 values and so counts rows whose flag is set.
	 */
	public static  double sumDesglosarConsumo(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "DESGLOSAR_CONSUMO");
	}

	public boolean isNullDesglosarConsumo(){
		return this.desglosarConsumoNull;
	}
	/**
	 * Default constructor
	 */
	public CencmbSieCcUupp()
	{
	}

	/**
	 * Copies through the public setters, so every column of the new object is marked modified and
	 * an insert of the copy writes all of them. String values pass through the getters, so a
	 * string holding the text "null" is copied as an empty string.
	 */
	public CencmbSieCcUupp copy(){
		CencmbSieCcUupp newObj = new CencmbSieCcUupp();
		if(this.nSieCcUuppNull)
			newObj.setNullNSieCcUupp();
		else
			newObj.setNSieCcUupp(this.getNSieCcUupp());
		if(this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if(this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.codEmpresaSieNull)
			newObj.setNullCodEmpresaSie();
		else
			newObj.setCodEmpresaSie(this.getCodEmpresaSie());
		if(this.codUuppNull)
			newObj.setNullCodUupp();
		else
			newObj.setCodUupp(this.getCodUupp());
		if(this.codTipoOperacionNull)
			newObj.setNullCodTipoOperacion();
		else
			newObj.setCodTipoOperacion(this.getCodTipoOperacion());
		if(this.codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());
		if(this.codGrupoNull)
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(this.getCodGrupo());
		if(this.envioSieNull)
			newObj.setNullEnvioSie();
		else
			newObj.setEnvioSie(this.getEnvioSie());
		if(this.codTipoCombustibleNull)
			newObj.setNullCodTipoCombustible();
		else
			newObj.setCodTipoCombustible(this.getCodTipoCombustible());
		if(this.codSubtipoCombustibleNull)
			newObj.setNullCodSubtipoCombustible();
		else
			newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
		if(this.desglosarConsumoNull)
			newObj.setNullDesglosarConsumo();
		else
			newObj.setDesglosarConsumo(this.getDesglosarConsumo());
		return newObj;
	}

	/**
	 * Reset all modified flags
	 */
	protected void resetModifiedFlags()
	{
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so the object then matches the stored row and a later update sends only columns changed
		// afterwards.
		this.nSieCcUuppModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codEmpresaSieModified = false;
		this.codUuppModified = false;
		this.codTipoOperacionModified = false;
		this.codCentralModified = false;
		this.codGrupoModified = false;
		this.envioSieModified = false;
		this.codTipoCombustibleModified = false;
		this.codSubtipoCombustibleModified = false;
		this.desglosarConsumoModified = false;
	}

	protected void setModifiedFlags()
	{
		// Used after delete so that inserting the same object again writes every column.
		this.nSieCcUuppModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codEmpresaSieModified = true;
		this.codUuppModified = true;
		this.codTipoOperacionModified = true;
		this.codCentralModified = true;
		this.codGrupoModified = true;
		this.envioSieModified = true;
		this.codTipoCombustibleModified = true;
		this.codSubtipoCombustibleModified = true;
		this.desglosarConsumoModified = true;
	}

	public boolean insert(Connection _connection) throws SQLException
	{
		// Builds the column list and the placeholder list side by side so both lists always have
		// the same number of entries.
		StringBuffer strColumns = new StringBuffer(215);
		StringBuffer strValues = new StringBuffer(39);
		// Starts as a space and becomes a comma after the first column, so the lists read like "
		// "N_USUARIO","FEC_HOR_ACT"" with no leading comma.
		char cFirstTime = ' ';
		// Without an explicit date the current time is stored, which also guarantees FEC_HOR_ACT
		// is always part of the insert.
		if(!this.fecHorActModified)
		{
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// Column names are written in double quotes here, which makes them case-sensitive
		// identifiers in standard SQL.
		if(this.nSieCcUuppModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_SIE_CC_UUPP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.nUsuarioModified)
		{
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codEmpresaSieModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_EMPRESA_SIE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codUuppModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_UUPP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codTipoOperacionModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_OPERACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codCentralModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codGrupoModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.envioSieModified)
		{
			strColumns.append(cFirstTime).append('"').append("ENVIO_SIE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codTipoCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.codSubtipoCombustibleModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(this.desglosarConsumoModified)
		{
			strColumns.append(cFirstTime).append('"').append("DESGLOSAR_CONSUMO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// The lock column is appended unconditionally, whatever its modified flag, because the
		// insert always starts it at 1.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 42 is the exact length of the fixed text around the two lists ("INSERT INTO
		// CENCMB_SIE_CC_UUPP(", ") VALUES (" and ")").
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT").append(" INTO CENCMB_SIE_CC_UUPP").append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same modified tests as the
		// column list above, or values land in the wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(this.nSieCcUuppModified)
			{
				if(this.nSieCcUuppNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nSieCcUupp);
				}
				iIndex++;
			}
			if(this.nUsuarioModified)
			{
				if(this.nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if(this.fecHorActModified)
			{
				if(this.fecHorActNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(this.codEmpresaSieModified)
			{
				if(this.codEmpresaSieNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEmpresaSie);
				}
				iIndex++;
			}
			if(this.codUuppModified)
			{
				if(this.codUuppNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUupp);
				}
				iIndex++;
			}
			if(this.codTipoOperacionModified)
			{
				if(this.codTipoOperacionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoOperacion);
				}
				iIndex++;
			}
			if(this.codCentralModified)
			{
				if(this.codCentralNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codCentral);
				}
				iIndex++;
			}
			if(this.codGrupoModified)
			{
				if(this.codGrupoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codGrupo);
				}
				iIndex++;
			}
			if(this.envioSieModified)
			{
				if(this.envioSieNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					// True becomes 1 and false 0, matching how loadResultSet reads the column back
					// with getBoolean.
					if(this.envioSie) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if(this.codTipoCombustibleModified)
			{
				if(this.codTipoCombustibleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codTipoCombustible);
				}
				iIndex++;
			}
			if(this.codSubtipoCombustibleModified)
			{
				if(this.codSubtipoCombustibleNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codSubtipoCombustible);
				}
				iIndex++;
			}
			if(this.desglosarConsumoModified)
			{
				if(this.desglosarConsumoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					if(this.desglosarConsumo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, bound to 1, and the in-memory lock is
			// set to match so a following update or delete finds the row.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; on a failure the modified flags stay set
		// so the same insert can be retried.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 13 columns regardless of modified flags, using NULL for columns whose null flag
	 * is set. Unlike insert it does not fill in the current date when FEC_HOR_ACT was never set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(this.nSieCcUuppNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nSieCcUupp);
			}
			iIndex++;
			if(this.nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if(this.fecHorActNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(this.codEmpresaSieNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codEmpresaSie);
			}
			iIndex++;
			if(this.codUuppNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUupp);
			}
			iIndex++;
			if(this.codTipoOperacionNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTipoOperacion);
			}
			iIndex++;
			if(this.codCentralNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codCentral);
			}
			iIndex++;
			if(this.codGrupoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codGrupo);
			}
			iIndex++;
			if(this.envioSieNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// The boolean becomes 1 or 0, the same encoding insert uses.
				ps.setInt(iIndex, this.envioSie?1:0);
			}
			iIndex++;
			if(this.codTipoCombustibleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codTipoCombustible);
			}
			iIndex++;
			if(this.codSubtipoCombustibleNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codSubtipoCombustible);
			}
			iIndex++;
			if(this.desglosarConsumoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.desglosarConsumo?1:0);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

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

	/**
	 * Sends only modified columns plus a new lock value and throws GcgcCorruptedRegisterException
	 * when no row has this key and the current lock, which is how a concurrent change is detected.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(241);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value the row will have after the update; computed inside the try once
		// all column parameters are bound.
		long lNextOptimistLock = 1L;
		// The timestamp is refreshed on every update unless the caller set it, so FEC_HOR_ACT is
		// always marked modified from here on.
		if(!this.fecHorActModified)
		{
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if(this.nSieCcUuppModified)
		{
			strSet.append(cFirstTime).append("N_SIE_CC_UUPP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.nUsuarioModified)
		{
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codEmpresaSieModified)
		{
			strSet.append(cFirstTime).append("COD_EMPRESA_SIE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codUuppModified)
		{
			strSet.append(cFirstTime).append("COD_UUPP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codTipoOperacionModified)
		{
			strSet.append(cFirstTime).append("COD_TIPO_OPERACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codCentralModified)
		{
			strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codGrupoModified)
		{
			strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.envioSieModified)
		{
			strSet.append(cFirstTime).append("ENVIO_SIE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codTipoCombustibleModified)
		{
			strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codSubtipoCombustibleModified)
		{
			strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.desglosarConsumoModified)
		{
			strSet.append(cFirstTime).append("DESGLOSAR_CONSUMO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, whatever its modified flag, because every update advances
		// it.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// Since the step above always marks FEC_HOR_ACT modified, at least one column is flagged
		// and this branch runs on every call.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENCMB_SIE_CC_UUPP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SIE_CC_UUPP=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(this.nSieCcUuppModified)
				{
					if(this.nSieCcUuppNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nSieCcUupp);
					}
					iIndex++;
				}
				if(this.nUsuarioModified)
				{
					if(this.nUsuarioNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if(this.fecHorActModified)
				{
					if(this.fecHorActNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(this.codEmpresaSieModified)
				{
					if(this.codEmpresaSieNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEmpresaSie);
					}
					iIndex++;
				}
				if(this.codUuppModified)
				{
					if(this.codUuppNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUupp);
					}
					iIndex++;
				}
				if(this.codTipoOperacionModified)
				{
					if(this.codTipoOperacionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codTipoOperacion);
					}
					iIndex++;
				}
				if(this.codCentralModified)
				{
					if(this.codCentralNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codCentral);
					}
					iIndex++;
				}
				if(this.codGrupoModified)
				{
					if(this.codGrupoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codGrupo);
					}
					iIndex++;
				}
				if(this.envioSieModified)
				{
					if(this.envioSieNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if(this.envioSie) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if(this.codTipoCombustibleModified)
				{
					if(this.codTipoCombustibleNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codTipoCombustible);
					}
					iIndex++;
				}
				if(this.codSubtipoCombustibleModified)
				{
					if(this.codSubtipoCombustibleNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, codSubtipoCombustible);
					}
					iIndex++;
				}
				if(this.desglosarConsumoModified)
				{
					if(this.desglosarConsumoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if(this.desglosarConsumo) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				// The lock counts 1..99 and wraps: a row read with lock 98 is written with 99, and
				// one read with 99 is written with 1.
				if(optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the current in-memory N_SIE_CC_UUPP; if setNSieCcUupp changed
				// it, this new value is what must match the stored row, and the SET clause writes
				// the same value.
				psUpdate.setLong(iIndex, nSieCcUupp);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means either no row with this key or a lock value that no longer
				// matches; both are reported as the same exception.
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_UUPP");
				}
			}
			finally
			{
				if(psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Updated only after the statement succeeds, so a failed update leaves the old lock
			// and the modified flags in place.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and lock together; zero affected rows raises GcgcCorruptedRegisterException
	 * as in update.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Uses the in-memory key and lock, so the object must have been read or written first
			// for them to match the stored row.
			ps.setLong(iIndex, nSieCcUupp);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SIE_CC_UUPP");
			}
		}
		finally
		{
			if(ps != null)
			{
				ps.close();
			}
		}
		// Marks every column modified so the object can be inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a filled object, or null when no row has this key.
	 */
	public static CencmbSieCcUupp read(Connection _connection, long _nSieCcUupp) throws SQLException
	{
		CencmbSieCcUupp refCencmbSieCcUupp = new CencmbSieCcUupp();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nSieCcUupp);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCencmbSieCcUupp.loadResultSet(rs);
		} else {
			// The caller receives null, not an empty object, when the key is absent.
			refCencmbSieCcUupp = null;
		}
		ps.close();
		return refCencmbSieCcUupp;
	}

	/**
	 * Reads every column by name from the cursor's current row, so the caller must have already
	 * moved the ResultSet onto a row. Each wasNull call must follow the read of its own column,
	 * because it reports only on the last column read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nSieCcUupp = _rs.getLong("N_SIE_CC_UUPP");
		nSieCcUuppNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The column is read twice; the second getDate is the last read before wasNull, so the
		// null flag reflects FEC_HOR_ACT.
		if(_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codEmpresaSie = _rs.getString("COD_EMPRESA_SIE");
		codEmpresaSieNull = _rs.wasNull();
		codUupp = _rs.getString("COD_UUPP");
		codUuppNull = _rs.wasNull();
		codTipoOperacion = _rs.getString("COD_TIPO_OPERACION");
		codTipoOperacionNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		// getBoolean turns the stored 1/0 back into true/false; a NULL column reads as false with
		// the null flag set.
		envioSie = _rs.getBoolean("ENVIO_SIE");
		envioSieNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		codSubtipoCombustibleNull = _rs.wasNull();
		desglosarConsumo = _rs.getBoolean("DESGLOSAR_CONSUMO");
		desglosarConsumoNull = _rs.wasNull();
		// A loaded object counts as unmodified, so saving it without changes writes only the
		// refreshed timestamp and the lock.
		resetModifiedFlags();
	}

	/**
	 * Loads all matching rows into a Vector at once and closes the statement before returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SIE_CC_UUPP ";
		// _where and _sort are inserted as written; null or blank omits the clause, so
		// search(conn, null, null) returns the whole table.
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE "+_where+" ";
		}
		if(_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCencmbSieCcUuppes = new Vector();
		while(ls_rs.next())
		{
			CencmbSieCcUupp myCencmbSieCcUupp = new CencmbSieCcUupp();
			myCencmbSieCcUupp.loadResultSet(ls_rs);
			myCencmbSieCcUuppes.addElement(myCencmbSieCcUupp);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbSieCcUuppes;
	}

	/**
	 * Returns a lazy iterator over an open statement; the caller must call close on the iterator
	 * to release the statement and result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_SIE_CC_UUPP ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE "+_where+" ";
		}
		if(_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCencmbSieCcUuppes = new SQLIterator(ls_rs);
		return itCencmbSieCcUuppes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so the unchecked next() is enough here; an empty
	 * match yields 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SIE_CC_UUPP ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Builds the SUM query from the column name given by the caller's public sum method.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_SIE_CC_UUPP ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		// When no row matches, SUM gives SQL NULL and getDouble returns 0.0, so an empty match and
		// a true total of zero look alike.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * It implements an SQL function or calculation by criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// _function and _columnName are placed directly in the SQL text; the result column is
		// always aliased CALCULATION.
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_SIE_CC_UUPP ";
		if(_where != null && _where.trim().length()>0)
		{
			query += "WHERE "+_where+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and become Double; timestamps become
			// java.sql.Date, losing the Timestamp type; other types are returned as the driver
			// gives them, and a NULL result comes back as null.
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
	 * Returns maximum value of a column
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Returns null when no row matches, since MAX over no rows is SQL NULL.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum value from a column
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**   New PK sequence ID
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Sets the key from the next value of sequence CENCMB_SEQ_SIE_CC_UUPP obtained through the
		// default sequence generator, which marks the key modified so insert includes it.
		this.setNSieCcUupp(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SIE_CC_UUPP",this.getClass().getName(),_connection));
	}

	/**   New PK sequence ID
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared pool and frees it in finally, even when fetching
		// the sequence value throws.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if( conn != null ) {
				refPool.freeConnection( conn );
			}
		}
	}

	/**
	 * SQL iterator class
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * rs is the open cursor; ne records whether rs is currently on an unread row.
		 */
		ResultSet rs;
		boolean ne;

		/**
		 * Advances once in the constructor so hasNext can answer without touching the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row, then advances, so ne always describes the row the next call will
		 * return; calling it when ne is false throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(this.hasNext())
			{
				CencmbSieCcUupp myCencmbSieCcUupp = new CencmbSieCcUupp();
				myCencmbSieCcUupp.loadResultSet(rs);
				ne = rs.next();
				return myCencmbSieCcUupp;
			}
			else
				throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the result set and then the result set itself,
		 * releasing what searchIterator left open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
