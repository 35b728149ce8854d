/*
 * Maps one row of table CENCMB_CALIDAD_EXIST_TRAN to an object in which each of the nine columns
 * has a value, a null flag and a modified flag. Setters flag a column as modified. insert and
 * update build their SQL from the flagged columns only, bind values in the same order, and clear
 * the flags afterwards; loadResultSet fills every field from a row and also clears them.
 * OPTIMIST_LOCK works as an optimistic lock: inserts write 1, update and delete must match the
 * stored value, and update advances it cyclically. Static methods read a row by key, search with
 * caller-supplied WHERE and ORDER BY text, and compute counts, sums, maxima and minima. newId
 * draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance mirrors at most one row. The key is nCalidadExistTran, which update and delete put
 * in their WHERE clause together with optimistLock.
 */
public class CencmbCalidadExistTran {

	//N_CALIDAD_EXIST_TRAN
	private long nCalidadExistTran;
	/**
	 * Every column keeps three fields: the value, a null flag and a modified flag. Null flags
	 * start true, so a new object reports every column as null. Modified flags start false, and
	 * only flagged columns are written by insert and update.
	 */
	private boolean nCalidadExistTranNull = true;
	private boolean nCalidadExistTranModified = false;

	//N_USUARIO
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	//FEC_HOR_ACT
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	//OPTIMIST_LOCK
	private long optimistLock;
	/**
	 * insert and insertAll set the lock counter to 1, and update advances it. update and delete
	 * compare it in their WHERE clause, so it must hold the value last read or written before
	 * those calls.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	//COD_TIPO_COMBUSTIBLE
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;

	//COD_SUBTIPO_COMBUSTIBLE
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;

	//COD_PARAMETRO
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;

	//VALOR
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;

	//FEC_REGISTRO
	private Date fecRegistro;
	private boolean fecRegistroNull = true;
	private boolean fecRegistroModified = false;

	//Static literals: SQL commands
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_EXIST_TRAN(N_CALIDAD_EXIST_TRAN,N_USUARIO,FEC_HOR_ACT,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,COD_PARAMETRO,VALOR,FEC_REGISTRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Both the key and the lock must match, so a row changed by another update since this object
	 * was loaded is left alone and delete sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_EXIST_TRAN WHERE N_CALIDAD_EXIST_TRAN=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_EXIST_TRAN WHERE N_CALIDAD_EXIST_TRAN=?";

	public long getNCalidadExistTran() {
		return this.nCalidadExistTran;
	}

	/**
	 * Flagging the key as modified makes insert include it and makes update list it in SET as well
	 * as in the WHERE clause.
	 */
	public void setNCalidadExistTran(long _nCalidadExistTran) {
		this.nCalidadExistTran = _nCalidadExistTran;
		this.nCalidadExistTranModified = true;
		this.nCalidadExistTranNull = false;
	}

	/**
	 * Clearing a primitive column stores 0 and flags it both null and modified, so the next insert
	 * or update binds SQL NULL, not 0. Every setNull method below follows the same pattern.
	 */
	public void setNullNCalidadExistTran() {
		this.nCalidadExistTran = 0;
		this.nCalidadExistTranModified = true;
		this.nCalidadExistTranNull = true;
	}

	/**
	 * Sums the column over the rows that match the caller's WHERE text; sumByCriteria explains how
	 * an empty match comes out.
	 */
	public static double sumNCalidadExistTran(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_CALIDAD_EXIST_TRAN");
	}

	public boolean isNullNCalidadExistTran() {
		return this.nCalidadExistTranNull;
	}

	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Stores the reference as given. Passing null flags the column null, and insert and update
	 * then bind SQL NULL.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Stores the date exactly as setFecHorAct does; unlike the FEC_REGISTRO pair, neither variant
	 * transforms the value.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * insert, insertAll and update call this after writing. Setting it by hand changes which row
	 * version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getCodTipoCombustible() {
		return this.codTipoCombustible;
	}

	public void setCodTipoCombustible(long _codTipoCombustible) {
		this.codTipoCombustible = _codTipoCombustible;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = false;
	}

	public void setNullCodTipoCombustible() {
		this.codTipoCombustible = 0;
		this.codTipoCombustibleModified = true;
		this.codTipoCombustibleNull = true;
	}

	public static double sumCodTipoCombustible(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_TIPO_COMBUSTIBLE");
	}

	public boolean isNullCodTipoCombustible() {
		return this.codTipoCombustibleNull;
	}

	public long getCodSubtipoCombustible() {
		return this.codSubtipoCombustible;
	}

	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
		this.codSubtipoCombustible = _codSubtipoCombustible;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = false;
	}

	public void setNullCodSubtipoCombustible() {
		this.codSubtipoCombustible = 0;
		this.codSubtipoCombustibleModified = true;
		this.codSubtipoCombustibleNull = true;
	}

	public static double sumCodSubtipoCombustible(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullCodSubtipoCombustible() {
		return this.codSubtipoCombustibleNull;
	}

	public long getCodParametro() {
		return this.codParametro;
	}

	public void setCodParametro(long _codParametro) {
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	public void setNullCodParametro() {
		this.codParametro = 0;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	public static double sumCodParametro(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_PARAMETRO");
	}

	public boolean isNullCodParametro() {
		return this.codParametroNull;
	}

	public double getValor() {
		return this.valor;
	}

	/**
	 * VALOR is the only floating-point column; it is bound with setDouble and read with getDouble.
	 */
	public void setValor(double _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}

	public void setNullValor() {
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
	}

	public static double sumValor(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VALOR");
	}

	public boolean isNullValor() {
		return this.valorNull;
	}

	public Date getFecRegistro() {
		return this.fecRegistro;
	}

	/**
	 * The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
	 * null flag comes from that helper's result rather than from the argument.
	 */
	public void setFecRegistro(Date _fecRegistro) {
		this.fecRegistro=SQLLanguageHelper.simpleDateWithoutTime(_fecRegistro);
		this.fecRegistroModified = true;
		this.fecRegistroNull = (this.fecRegistro == null);
	}

	/**
	 * Keeps the date as given, skipping the helper step that setFecRegistro applies.
	 */
	public void setFecRegistroExtended(Date _fecRegistro) {
		this.fecRegistro=_fecRegistro;
		this.fecRegistroModified = true;
		this.fecRegistroNull = (this.fecRegistro == null);
	}

	public void setNullFecRegistro() {
		this.fecRegistro = null;
		this.fecRegistroModified = true;
		this.fecRegistroNull = true;
	}

	public boolean isNullFecRegistro() {
		return this.fecRegistroNull;
	}

	/**
	 * Copies through the public setters, so every column of the copy ends up flagged as modified
	 * and an insert of the copy writes all of them. The copy shares the source's Date objects, and
	 * FEC_REGISTRO goes through the helper in setFecRegistro a second time.
	 */
	public CencmbCalidadExistTran copy() {
		CencmbCalidadExistTran newObj = new CencmbCalidadExistTran();

		if (this.nCalidadExistTranNull ) {
			newObj.setNullNCalidadExistTran();
		} else {
			newObj.setNCalidadExistTran(this.getNCalidadExistTran());
		}
		if (this.nUsuarioNull ) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(this.getNUsuario());
		}
		if (this.fecHorActNull ) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.optimistLockNull ) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.codTipoCombustibleNull ) {
			newObj.setNullCodTipoCombustible();
		} else {
			newObj.setCodTipoCombustible(this.getCodTipoCombustible());
		}
		if (this.codSubtipoCombustibleNull ) {
			newObj.setNullCodSubtipoCombustible();
		} else {
			newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
		}
		if (this.codParametroNull ) {
			newObj.setNullCodParametro();
		} else {
			newObj.setCodParametro(this.getCodParametro());
		}
		if (this.valorNull ) {
			newObj.setNullValor();
		} else {
			newObj.setValor(this.getValor());
		}
		if (this.fecRegistroNull ) {
			newObj.setNullFecRegistro();
		} else {
			newObj.setFecRegistro(this.getFecRegistro());
		}
		return newObj;
	}

	/**
	 * Called after a successful write or load, so later insert and update calls send only the
	 * columns changed since then.
	 */
	protected void resetModifiedFlags() {

		this.nCalidadExistTranModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codTipoCombustibleModified = false;
		this.codSubtipoCombustibleModified = false;
		this.codParametroModified = false;
		this.valorModified = false;
		this.fecRegistroModified = false;
	}

	/**
	 * delete calls this, so inserting the same object again writes every column, nulls included.
	 */
	protected void setModifiedFlags() {
		this.nCalidadExistTranModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codTipoCombustibleModified = true;
		this.codSubtipoCombustibleModified = true;
		this.codParametroModified = true;
		this.valorModified = true;
		this.fecRegistroModified = true;
	}

	/**
	 * Builds the column and placeholder lists from the modified flags and binds values in the same
	 * order. OPTIMIST_LOCK is always appended with value 1. The flags are cleared only after
	 * executeUpdate returns, so a SQLException leaves them set.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns= new StringBuffer(21*7+6);
		StringBuffer strValues= new StringBuffer(3*7+6);
		char cFirstTime=' ';
		// FEC_HOR_ACT is stamped with the current time unless the caller set or cleared it, so it
		// is always part of the insert.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		// cFirstTime starts as a space and becomes a comma after the first column. For example,
		// with only N_USUARIO and VALOR set, the lists become the quoted names N_USUARIO,
		// FEC_HOR_ACT, VALOR and OPTIMIST_LOCK, with four placeholders " ?,?,?,?".
		if (this.nCalidadExistTranModified) {
			strColumns.append(cFirstTime).append('"').append("N_CALIDAD_EXIST_TRAN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codTipoCombustibleModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codSubtipoCombustibleModified) {
			strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.codParametroModified) {
			strColumns.append(cFirstTime).append('"').append("COD_PARAMETRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.valorModified) {
			strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if (this.fecRegistroModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_REGISTRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// The lock column is appended unconditionally after every modified column, so its
		// placeholder is always the last one.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CALIDAD_EXIST_TRAN(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex=1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// These blocks must test the flags in the same order as the list building above,
			// because iIndex counts placeholders by position.
			if (this.nCalidadExistTranModified){
				if (this.nCalidadExistTranNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nCalidadExistTran);
				}
				iIndex++;
			}
			if (this.nUsuarioModified){
				if (this.nUsuarioNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			if (this.fecHorActModified){
				if (this.fecHorActNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// Dates are bound as timestamps built from the stored millisecond value, so
					// any time part held in the Date is sent as well.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codTipoCombustibleModified){
				if (this.codTipoCombustibleNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codTipoCombustible);
				}
				iIndex++;
			}
			if (this.codSubtipoCombustibleModified){
				if (this.codSubtipoCombustibleNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codSubtipoCombustible);
				}
				iIndex++;
			}
			if (this.codParametroModified){
				if (this.codParametroNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codParametro);
				}
				iIndex++;
			}
			// A null VALOR is bound with type DOUBLE, null date columns with DATE, and the other
			// null columns with NUMERIC.
			if (this.valorModified){
				if (this.valorNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,this.valor);
				}
				iIndex++;
			}
			if (this.fecRegistroModified){
				if (this.fecRegistroNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegistro.getTime()));
				}
				iIndex++;
			}

			// A new row always starts with lock value 1 whatever optimistLock held, and the object
			// is set to match before the statement runs.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns in the fixed order of SQL_INSERT_ALL whatever the modified flags
	 * say, binding SQL NULL for null columns. Unlike insert it does not stamp FEC_HOR_ACT, so a
	 * null FEC_HOR_ACT is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(CencmbCalidadExistTran.SQL_INSERT_ALL);
			if (this.nCalidadExistTranNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nCalidadExistTran);
			}
			iIndex++;
			if (this.nUsuarioNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nUsuario);
			}
			iIndex++;
			if (this.fecHorActNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codTipoCombustibleNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codTipoCombustible);
			}
			iIndex++;
			if (this.codSubtipoCombustibleNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codSubtipoCombustible);
			}
			iIndex++;
			if (this.codParametroNull ) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codParametro);
			}
			iIndex++;
			if (this.valorNull ) {
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,this.valor);
			}
			iIndex++;
			if (this.fecRegistroNull ) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegistro.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns and binds them in the same order. It then binds
	 * the next lock value, the key and the current lock for the WHERE clause. The row changes only
	 * if its OPTIMIST_LOCK still equals this object's value.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		StringBuffer strSet= new StringBuffer(171);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;

		long lNextOptimistLock = 1;



		// Stamping FEC_HOR_ACT flags it as modified, so an update always rewrites that column.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.nCalidadExistTranModified) {
			strSet.append(cFirstTime).append("N_CALIDAD_EXIST_TRAN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codTipoCombustibleModified) {
			strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codSubtipoCombustibleModified) {
			strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.codParametroModified) {
			strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.valorModified) {
			strSet.append(cFirstTime).append("VALOR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (this.fecRegistroModified) {
			strSet.append(cFirstTime).append("FEC_REGISTRO").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK is always the last SET item, so its placeholder comes right after the
		// modified columns and before the two WHERE placeholders.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// Returns true without touching the database when no data column is flagged.
		if (!hasColumnToUpdate) {
			return true;
		}
		StringBuffer strSentence = new StringBuffer(86+strSet.length());
		strSentence.append("UPDATE CENCMB_CALIDAD_EXIST_TRAN SET ").append(strSet).append(" WHERE N_CALIDAD_EXIST_TRAN=? AND OPTIMIST_LOCK=?");


		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.nCalidadExistTranModified){
				if (this.nCalidadExistTranNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nCalidadExistTran);
				}
				iIndex++;
			}
			if (this.nUsuarioModified){
				if (this.nUsuarioNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			if (this.fecHorActModified){
				if (this.fecHorActNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codTipoCombustibleModified){
				if (this.codTipoCombustibleNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codTipoCombustible);
				}
				iIndex++;
			}
			if (this.codSubtipoCombustibleModified){
				if (this.codSubtipoCombustibleNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codSubtipoCombustible);
				}
				iIndex++;
			}
			if (this.codParametroModified){
				if (this.codParametroNull ) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codParametro);
				}
				iIndex++;
			}
			if (this.valorModified){
				if (this.valorNull ) {
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,this.valor);
				}
				iIndex++;
			}
			if (this.fecRegistroModified){
				if (this.fecRegistroNull ) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegistro.getTime()));
				}
				iIndex++;
			}

			// Lock counter cycles from 1 to 99
			if (this.optimistLock<99) {
				// For example, a stored lock of 5 writes 6 and 98 writes 99, while 99 or any
				// higher value wraps back to 1.
				lNextOptimistLock = this.optimistLock+1;
			} else {
				lNextOptimistLock = 1;
			}
			// The new lock fills the SET placeholder; the key and the old lock then fill the two
			// WHERE placeholders, in that order.
			ps.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			ps.setLong(iIndex, this.nCalidadExistTran);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);

			int updatedRows = ps.executeUpdate();
			// Zero rows means no row has this key with this lock. The exception skips the code
			// after the try, so the object keeps its old lock and its modified flags.
			if (updatedRows == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_EXIST_TRAN");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object takes the new lock value only after a successful update, so the next update
		// or delete matches the row just written.
		this.setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes by key and lock without looking at the modified flags, and zero rows raises
	 * GcgcCorruptedRegisterException. On success every column is flagged as modified while the
	 * values stay in memory.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(CencmbCalidadExistTran.SQL_DELETE);
			ps.setLong(iIndex,this.nCalidadExistTran);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			int updatedRows = ps.executeUpdate();
			if (updatedRows == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_EXIST_TRAN");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}


	/**
	 * Returns an object for the first row with the given key, or null when no row matches. The
	 * loaded object has no modified flags set.
	 */
	public static CencmbCalidadExistTran read(Connection _connection,long _nCalidadExistTran) throws SQLException {
		CencmbCalidadExistTran refCencmbCalidadExistTran  = new CencmbCalidadExistTran();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(CencmbCalidadExistTran.SQL_READ);
		ps.setLong(iIndex,_nCalidadExistTran);
		iIndex++;
		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCencmbCalidadExistTran.loadResultSet(rs);
		} else {
			refCencmbCalidadExistTran = null;
		}
		ps.close();
		return refCencmbCalidadExistTran;
	}

	/**
	 * Reads every column by name from the current row. Each null flag comes from wasNull right
	 * after that column's read, so each get must stay directly before its wasNull. Modified flags
	 * are cleared, so the object matches the stored row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nCalidadExistTran = _rs.getLong("N_CALIDAD_EXIST_TRAN");
		this.nCalidadExistTranNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called twice here, but wasNull below still reports on the last read, which is
		// always this column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			// The driver's date is copied into a new java.sql.Date built from its millisecond
			// value.
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
		this.codTipoCombustibleNull = _rs.wasNull();
		this.codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
		this.codSubtipoCombustibleNull = _rs.wasNull();
		this.codParametro = _rs.getLong("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		if (_rs.getDate("FEC_REGISTRO") != null) {
			this.fecRegistro = new Date(_rs.getDate("FEC_REGISTRO").getTime());
		} else {
			this.fecRegistro = null;
		}
		this.fecRegistroNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * The WHERE and ORDER BY texts go into the SQL as given, after the keywords, so callers pass a
	 * condition and a column list. Null or blank text leaves the clause out. All matching rows are
	 * loaded into memory before the method returns.
	 */
	public static Vector search(Connection _connection, String _where,String _sort) throws SQLException {
		Statement myStatement = null;
		String query= "SELECT * FROM CENCMB_CALIDAD_EXIST_TRAN ";

		if ((null != _where) && (_where.trim().length() > 0)) {
			query += "WHERE "+_where + " ";
		}

		if ((null != _sort) && (_sort.trim().length() > 0)) {
			query += " ORDER BY "+_sort + " ";
		}

		myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCalidadExistTranes = new Vector();
		while (ls_rs.next()) {
			CencmbCalidadExistTran myCencmbCalidadExistTran = new CencmbCalidadExistTran();
			myCencmbCalidadExistTran.loadResultSet(ls_rs);
			myCencmbCalidadExistTranes.addElement(myCencmbCalidadExistTran);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCalidadExistTranes;
	}

	/**
	 * Runs the same query as search but leaves the statement and result set open. The caller reads
	 * rows through the returned iterator and must call its close method to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where,String _sort) throws SQLException {
		Statement myStatement = null;
		String query= "SELECT * FROM CENCMB_CALIDAD_EXIST_TRAN ";
		if ((null != _where) && (_where.trim().length() > 0)) {
			query += "WHERE "+_where + " ";
		}
		if ((null != _sort) && (_sort.trim().length() > 0)) {
			query += " ORDER BY "+_sort + " ";
		}
		myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCalidadExistTranes = new SQLIterator(ls_rs);
		return itCencmbCalidadExistTranes;
	}

	/**
	 * COUNT(*) always yields one row, so a single next call is enough; the count is 0 when nothing
	 * matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query=  "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_EXIST_TRAN ";
		if ((null != _where) && (_where.trim().length() > 0)) {
			query += "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name goes into the SQL as given. SUM over no rows gives SQL NULL, which getDouble
	 * returns as 0, so an empty match sums to 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query=  "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CALIDAD_EXIST_TRAN ";
		if ((null != _where) && (_where.trim().length() > 0)) {
			query += "WHERE "+_where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named SQL aggregate to the column. A BigDecimal result comes back as Double, a
	 * Timestamp as java.sql.Date, and other types as the driver returns them. A SQL NULL result
	 * gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	    String query=  "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CALIDAD_EXIST_TRAN ";
	    if ((null != _where) && (_where.trim().length() > 0)) {
	    	query += "WHERE "+_where + " ";
	    }
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Object obj_result = null;
	    if (ls_rs.next()) {
	    	obj_result = ls_rs.getObject("CALCULATION");
	    	if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	    	else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
	    }
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
  	}

  	/**
  	 * Returns the largest value of any column among the rows matching the WHERE text, typed as
  	 * described in functionByCriteria.
  	 */
  	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
   		return functionByCriteria(_connection,_where, _columnName, "MAX");
   	}

	/**
	 * Returns the smallest value, with the same typing and null handling as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where, _columnName, "MIN");
	}	

	/**
	 * Takes the next value of CENCMB_SEQ_CALIDAD_EXIST_TRAN and stores it as the key, flagging it
	 * as modified. If the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs= null;
		Statement st=null;
		try {
			st=_connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CALIDAD_EXIST_TRAN.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setNCalidadExistTran(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence query and returns it with
	 * freeConnection, even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn=null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Walks a result set one row ahead: ne records whether the cursor sits on an unread row.
	 */
	protected static class SQLIterator implements ISQLIterator {
  		ResultSet rs;
  		boolean ne;
  		/**
  		 * Moves to the first row at once, so hasNext is already correct before the first next
  		 * call; an empty result gives false.
  		 */
  		public SQLIterator(ResultSet _rs) throws SQLException {
  			this.rs=_rs;
  			ne=this.rs.next();
  		}
  		public boolean hasNext() throws SQLException {
  			return this.ne;
  		}
  		/**
  		 * Loads the current row into a new object, then advances the cursor. Calling it after the
  		 * last row throws NoSuchElementException.
  		 */
  		public Object next() throws SQLException {
  			if (hasNext()) {
  				CencmbCalidadExistTran myCencmbCalidadExistTran = new CencmbCalidadExistTran();
  				myCencmbCalidadExistTran.loadResultSet(this.rs);
  				this.ne=this.rs.next();
  				return myCencmbCalidadExistTran;
  			} else {
  				throw new NoSuchElementException();
  			}
  		}
 		/**
 		 * Closes the statement that produced the result set, then the result set itself; call it
 		 * once reading ends.
 		 */
 		public void close() throws SQLException {
  			this.rs.getStatement().close();
  			this.rs.close();
  		}
 	}
}
