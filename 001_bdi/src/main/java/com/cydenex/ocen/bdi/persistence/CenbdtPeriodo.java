/*
 * Maps one row of table CENBDT_PERIODO to an object and runs its inserts, updates, deletes, reads
 * and aggregate queries over JDBC. Every column is held as a value plus a null flag and a modified
 * flag. Setters raise the modified flag, and the flag decides which columns insert and update
 * write. A successful load, insert or update clears all modified flags, and a delete raises all of
 * them. OPTIMIST_LOCK is a row version: insert sets it to 1, and update and delete match the
 * stored value, so the object must hold the lock from its last read before calling them.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not shared between rows: each holds one row's values, and the static methods build
 * fresh instances from result sets.
 */
public class CenbdtPeriodo {
	/**
	 * The column order here must match the binding order in insertAll: twelve data columns, then
	 * OPTIMIST_LOCK as the thirteenth placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PERIODO(COD_PERIODO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_PERIODO,DES_PERIODO,EQV_REF_BD_D,EQV_REF_BD_F,EQV_REF_BD_N,EQV_REF_SS_D,EQV_REF_SS_F,EQV_REF_SS_N,EQV_REF_MONTH_N,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The delete matches both the key and the row version, so a row changed by another writer
	 * since this object was read is left alone.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_PERIODO WHERE COD_PERIODO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_PERIODO WHERE COD_PERIODO=?";
	/**
	 * Each column uses three fields: the value, a Null flag that tells database NULL apart from
	 * the value's default (0 or null), and a Modified flag that selects the column for insert and
	 * update.
	 */
	private long codPeriodo;
	private boolean codPeriodoNull;
	private boolean codPeriodoModified;
	private Date fecHorAct;
	private boolean fecHorActNull;
	private boolean fecHorActModified;
	private String codUsuarioAct;
	private boolean codUsuarioActNull;
	private boolean codUsuarioActModified;
	/**
	 * Row version counter. update cycles it through 1 to 99, and insert and insertAll reset it to
	 * 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;
	private long codTipoPeriodo;
	private boolean codTipoPeriodoNull;
	private boolean codTipoPeriodoModified;
	private String desPeriodo;
	private boolean desPeriodoNull;
	private boolean desPeriodoModified;
	/**
	 * Date columns hold java.sql.Date. Non-null ones are bound as Timestamps built from getTime(),
	 * so the time part they carry reaches the database.
	 */
	private Date eqvRefBdD;
	private boolean eqvRefBdDNull;
	private boolean eqvRefBdDModified;
	private String eqvRefBdF;
	private boolean eqvRefBdFNull;
	private boolean eqvRefBdFModified;
	private double eqvRefBdN;
	private boolean eqvRefBdNNull;
	private boolean eqvRefBdNModified;
	private Date eqvRefSsD;
	private boolean eqvRefSsDNull;
	private boolean eqvRefSsDModified;
	private String eqvRefSsF;
	private boolean eqvRefSsFNull;
	private boolean eqvRefSsFModified;
	private double eqvRefSsN;
	private boolean eqvRefSsNNull;
	private boolean eqvRefSsNModified;
	private long eqvRefMonthN;
	private boolean eqvRefMonthNNull;
	private boolean eqvRefMonthNModified;

	/**
	 * A new object has every column null and none modified. An insert right after construction
	 * therefore writes only OPTIMIST_LOCK.
	 */
	public CenbdtPeriodo() {
		codPeriodoNull = true;
		codPeriodoModified = false;
		fecHorActNull = true;
		fecHorActModified = false;
		codUsuarioActNull = true;
		codUsuarioActModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
		codTipoPeriodoNull = true;
		codTipoPeriodoModified = false;
		desPeriodoNull = true;
		desPeriodoModified = false;
		eqvRefBdDNull = true;
		eqvRefBdDModified = false;
		eqvRefBdFNull = true;
		eqvRefBdFModified = false;
		eqvRefBdNNull = true;
		eqvRefBdNModified = false;
		eqvRefSsDNull = true;
		eqvRefSsDModified = false;
		eqvRefSsFNull = true;
		eqvRefSsFModified = false;
		eqvRefSsNNull = true;
		eqvRefSsNModified = false;
		eqvRefMonthNNull = true;
		eqvRefMonthNModified = false;
	}

	public long getCodPeriodo() {
		return codPeriodo;
	}

	/**
	 * Primitive setters always clear the Null flag. Use setNullCodPeriodo to store NULL.
	 */
	public void setCodPeriodo(long _codPeriodo) {
		codPeriodo = _codPeriodo;
		codPeriodoModified = true;
		codPeriodoNull = false;
	}

	/**
	 * The value is zeroed as well, so getCodPeriodo returns 0 for a NULL column. Check
	 * isNullCodPeriodo to tell NULL from a real 0.
	 */
	public void setNullCodPeriodo() {
		codPeriodo = 0;
		codPeriodoModified = true;
		codPeriodoNull = true;
	}

	/**
	 * Sums COD_PERIODO over the rows matching _where. The other sum methods follow the same
	 * pattern, each with its own fixed column.
	 */
	public static double sumCodPeriodo(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PERIODO");
	}

	public boolean isNullCodPeriodo() {
		return codPeriodoNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Unlike the reference-date setters, this setter and setFecHorActExtended both store the date
	 * unchanged. The Null flag follows whether the argument is null.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Returns "" both for NULL and for the stored text "null". Callers cannot tell these apart
	 * from a real empty string without isNullCodUsuarioAct.
	 */
	public String getCodUsuarioAct() {
		if(codUsuarioAct == null)return "";
		if(codUsuarioAct.equals("null"))return "";
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * The value set here does not reach the database on insert, because insert always binds 1. On
	 * update and delete, it is the version that the WHERE clause must match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getCodTipoPeriodo() {
		return codTipoPeriodo;
	}

	public void setCodTipoPeriodo(long _codTipoPeriodo) {
		codTipoPeriodo = _codTipoPeriodo;
		codTipoPeriodoModified = true;
		codTipoPeriodoNull = false;
	}

	public void setNullCodTipoPeriodo() {
		codTipoPeriodo = 0;
		codTipoPeriodoModified = true;
		codTipoPeriodoNull = true;
	}

	public static double sumCodTipoPeriodo(Connection _connection,
		String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_TIPO_PERIODO");
	}

	public boolean isNullCodTipoPeriodo() {
		return codTipoPeriodoNull;
	}

	public String getDesPeriodo() {
		if(desPeriodo == null)return "";
		if(desPeriodo.equals("null"))return "";
		return desPeriodo;
	}

	public void setDesPeriodo(String _desPeriodo) {
		desPeriodo = _desPeriodo;
		desPeriodoModified = true;
		desPeriodoNull = (desPeriodo == null);
	}

	public void setNullDesPeriodo() {
		desPeriodo = null;
		desPeriodoModified = true;
		desPeriodoNull = true;
	}

	public boolean isNullDesPeriodo() {
		return desPeriodoNull;
	}

	public Date getEqvRefBdD() {
		return eqvRefBdD;
	}

	/**
	 * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime. The Null flag is
	 * taken from that helper's result, not from the argument.
	 */
	public void setEqvRefBdD(Date _eqvRefBdD) {
		eqvRefBdD = SQLLanguageHelper.simpleDateWithoutTime(_eqvRefBdD);
		eqvRefBdDModified = true;
		eqvRefBdDNull = (eqvRefBdD == null);
	}

	/**
	 * Stores the argument as given, skipping the helper that setEqvRefBdD applies.
	 */
	public void setEqvRefBdDExtended(Date _eqvRefBdD) {
		eqvRefBdD = _eqvRefBdD;
		eqvRefBdDModified = true;
		eqvRefBdDNull = (eqvRefBdD == null);
	}

	public void setNullEqvRefBdD() {
		eqvRefBdD = null;
		eqvRefBdDModified = true;
		eqvRefBdDNull = true;
	}

	public boolean isNullEqvRefBdD() {
		return eqvRefBdDNull;
	}

	public String getEqvRefBdF() {
		if(eqvRefBdF == null)return "";
		if(eqvRefBdF.equals("null"))return "";
		return eqvRefBdF;
	}

	public void setEqvRefBdF(String _eqvRefBdF) {
		eqvRefBdF = _eqvRefBdF;
		eqvRefBdFModified = true;
		eqvRefBdFNull = (eqvRefBdF == null);
	}

	public void setNullEqvRefBdF() {
		eqvRefBdF = null;
		eqvRefBdFModified = true;
		eqvRefBdFNull = true;
	}

	public boolean isNullEqvRefBdF() {
		return eqvRefBdFNull;
	}

	public double getEqvRefBdN() {
		return eqvRefBdN;
	}

	/**
	 * For a double column, NULL is stored as 0 with eqvRefBdNNull set, the same as for the long
	 * columns.
	 */
	public void setEqvRefBdN(double _eqvRefBdN) {
		eqvRefBdN = _eqvRefBdN;
		eqvRefBdNModified = true;
		eqvRefBdNNull = false;
	}

	public void setNullEqvRefBdN() {
		eqvRefBdN = 0;
		eqvRefBdNModified = true;
		eqvRefBdNNull = true;
	}

	public static double sumEqvRefBdN(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "EQV_REF_BD_N");
	}

	public boolean isNullEqvRefBdN() {
		return eqvRefBdNNull;
	}

	public Date getEqvRefSsD() {
		return eqvRefSsD;
	}

	public void setEqvRefSsD(Date _eqvRefSsD) {
		eqvRefSsD = SQLLanguageHelper.simpleDateWithoutTime(_eqvRefSsD);
		eqvRefSsDModified = true;
		eqvRefSsDNull = (eqvRefSsD == null);
	}

	public void setEqvRefSsDExtended(Date _eqvRefSsD) {
		eqvRefSsD = _eqvRefSsD;
		eqvRefSsDModified = true;
		eqvRefSsDNull = (eqvRefSsD == null);
	}

	public void setNullEqvRefSsD() {
		eqvRefSsD = null;
		eqvRefSsDModified = true;
		eqvRefSsDNull = true;
	}

	public boolean isNullEqvRefSsD() {
		return eqvRefSsDNull;
	}

	public String getEqvRefSsF() {
		if(eqvRefSsF == null)return "";
		if(eqvRefSsF.equals("null"))return "";
		return eqvRefSsF;
	}

	public void setEqvRefSsF(String _eqvRefSsF) {
		eqvRefSsF = _eqvRefSsF;
		eqvRefSsFModified = true;
		eqvRefSsFNull = (eqvRefSsF == null);
	}

	public void setNullEqvRefSsF() {
		eqvRefSsF = null;
		eqvRefSsFModified = true;
		eqvRefSsFNull = true;
	}

	public boolean isNullEqvRefSsF() {
		return eqvRefSsFNull;
	}

	public double getEqvRefSsN() {
		return eqvRefSsN;
	}

	public void setEqvRefSsN(double _eqvRefSsN) {
		eqvRefSsN = _eqvRefSsN;
		eqvRefSsNModified = true;
		eqvRefSsNNull = false;
	}

	public void setNullEqvRefSsN() {
		eqvRefSsN = 0;
		eqvRefSsNModified = true;
		eqvRefSsNNull = true;
	}

	public static double sumEqvRefSsN(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "EQV_REF_SS_N");
	}

	public boolean isNullEqvRefSsN() {
		return eqvRefSsNNull;
	}

	public long getEqvRefMonthN() {
		return eqvRefMonthN;
	}

	public void setEqvRefMonthN(long _eqvRefMonthN) {
		eqvRefMonthN = _eqvRefMonthN;
		eqvRefMonthNModified = true;
		eqvRefMonthNNull = false;
	}

	public void setNullEqvRefMonthN() {
		eqvRefMonthN = 0;
		eqvRefMonthNModified = true;
		eqvRefMonthNNull = true;
	}

	public static double sumEqvRefMonthN(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "EQV_REF_MONTH_N");
	}

	public boolean isNullEqvRefMonthN() {
		return eqvRefMonthNNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy ends up marked
	 * modified and its insert writes every column. String columns pass through their getters, so
	 * the copy receives "" where this object holds the text "null". The reference dates go through
	 * the date-stripping setters.
	 */
	public CenbdtPeriodo copy() {
		CenbdtPeriodo newObj = new CenbdtPeriodo();
		if(codPeriodoNull)
			newObj.setNullCodPeriodo();
		else
			newObj.setCodPeriodo(getCodPeriodo());
		if(fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if(codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(codTipoPeriodoNull)
			newObj.setNullCodTipoPeriodo();
		else
			newObj.setCodTipoPeriodo(getCodTipoPeriodo());
		if(desPeriodoNull)
			newObj.setNullDesPeriodo();
		else
			newObj.setDesPeriodo(getDesPeriodo());
		if(eqvRefBdDNull)
			newObj.setNullEqvRefBdD();
		else
			newObj.setEqvRefBdD(getEqvRefBdD());
		if(eqvRefBdFNull)
			newObj.setNullEqvRefBdF();
		else
			newObj.setEqvRefBdF(getEqvRefBdF());
		if(eqvRefBdNNull)
			newObj.setNullEqvRefBdN();
		else
			newObj.setEqvRefBdN(getEqvRefBdN());
		if(eqvRefSsDNull)
			newObj.setNullEqvRefSsD();
		else
			newObj.setEqvRefSsD(getEqvRefSsD());
		if(eqvRefSsFNull)
			newObj.setNullEqvRefSsF();
		else
			newObj.setEqvRefSsF(getEqvRefSsF());
		if(eqvRefSsNNull)
			newObj.setNullEqvRefSsN();
		else
			newObj.setEqvRefSsN(getEqvRefSsN());
		if(eqvRefMonthNNull)
			newObj.setNullEqvRefMonthN();
		else
			newObj.setEqvRefMonthN(getEqvRefMonthN());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update or load, so the next update only sends
	 * columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		codPeriodoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codTipoPeriodoModified = false;
		desPeriodoModified = false;
		eqvRefBdDModified = false;
		eqvRefBdFModified = false;
		eqvRefBdNModified = false;
		eqvRefSsDModified = false;
		eqvRefSsFModified = false;
		eqvRefSsNModified = false;
		eqvRefMonthNModified = false;
	}

	/**
	 * Used after delete, so that inserting the same object again writes every column rather than
	 * only those changed since the last save.
	 */
	protected void setModifiedFlags() {
		codPeriodoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codTipoPeriodoModified = true;
		desPeriodoModified = true;
		eqvRefBdDModified = true;
		eqvRefBdFModified = true;
		eqvRefBdNModified = true;
		eqvRefSsDModified = true;
		eqvRefSsFModified = true;
		eqvRefSsNModified = true;
		eqvRefMonthNModified = true;
	}

	/**
	 * Builds a column list from the modified flags and binds the same columns in the same order.
	 * Columns that are not modified are left out of the statement, so the database fills them.
	 * Returns true whenever no SQLException is thrown.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {
		StringBuffer strColumns = new StringBuffer(203);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// with only COD_PERIODO and DES_PERIODO modified, the list is `
		// "COD_PERIODO","DES_PERIODO","OPTIMIST_LOCK"` and the values are ` ?,?,?`.
		char cFirstTime = ' ';

		if(codPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTipoPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(desPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_PERIODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefBdDModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_BD_D");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefBdFModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_BD_F");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefBdNModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_BD_N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefSsDModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_SS_D");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefSsFModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_SS_F");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefSsNModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_SS_N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(eqvRefMonthNModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EQV_REF_MONTH_N");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag says. Its
		// placeholder is therefore always the final one.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 38 is the combined length of the fixed text "INSERT INTO CENBDT_PERIODO(", ") VALUES ("
		// and ")". It only sizes the buffer.
		StringBuffer strSentence = new StringBuffer(38+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_PERIODO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholders are numbered from 1 in JDBC. Each bound column advances iIndex, which keeps
		// the binds in step with the list built above.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// The checks below must stay in exactly the same order as the appends above. Any
			// mismatch binds values to the wrong columns.
			if(codPeriodoModified) {
				if(codPeriodoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codPeriodo);
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if(codTipoPeriodoModified) {
				if(codTipoPeriodoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codTipoPeriodo);
				iIndex++;
			}
			if(desPeriodoModified) {
				if(desPeriodoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desPeriodo);
				iIndex++;
			}
			if(eqvRefBdDModified) {
				if(eqvRefBdDNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefBdD.getTime()));
				iIndex++;
			}
			if(eqvRefBdFModified) {
				if(eqvRefBdFNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, eqvRefBdF);
				iIndex++;
			}
			if(eqvRefBdNModified) {
				if(eqvRefBdNNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, eqvRefBdN);
				iIndex++;
			}
			if(eqvRefSsDModified) {
				if(eqvRefSsDNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefSsD.getTime()));
				iIndex++;
			}
			if(eqvRefSsFModified) {
				if(eqvRefSsFNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, eqvRefSsF);
				iIndex++;
			}
			if(eqvRefSsNModified) {
				if(eqvRefSsNNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, eqvRefSsN);
				iIndex++;
			}
			if(eqvRefMonthNModified) {
				if(eqvRefMonthNNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, eqvRefMonthN);
				iIndex++;
			}
			// The new row always starts at version 1, and the object is updated to match so that a
			// following update or delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		// Reached only if executeUpdate did not throw. On failure the flags stay raised, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all twelve data columns from the Null flags, ignoring the modified flags, then sets
	 * the version to 1. NULL columns are sent as explicit NULLs.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(codPeriodoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codPeriodo);
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if(codTipoPeriodoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codTipoPeriodo);
			iIndex++;
			if(desPeriodoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desPeriodo);
			iIndex++;
			if(eqvRefBdDNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefBdD.getTime()));
			iIndex++;
			if(eqvRefBdFNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, eqvRefBdF);
			iIndex++;
			if(eqvRefBdNNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, eqvRefBdN);
			iIndex++;
			if(eqvRefSsDNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefSsD.getTime()));
			iIndex++;
			if(eqvRefSsFNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, eqvRefSsF);
			iIndex++;
			if(eqvRefSsNNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, eqvRefSsN);
			iIndex++;
			if(eqvRefMonthNNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, eqvRefMonthN);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns, guarded by the key and the current version. On success the
	 * version in the object advances and the flags clear. Returns true both when a row was updated
	 * and when nothing was modified.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(229);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The version to write. It is computed before binding and copied into the object only
		// after the row was updated.
		long lNextOptimistLock = 1;

		if(codPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTipoPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(desPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_PERIODO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefBdDModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_BD_D");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefBdFModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_BD_F");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefBdNModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_BD_N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefSsDModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_SS_D");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefSsFModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_SS_F");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefSsNModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_SS_N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(eqvRefMonthNModified) {
			strSet.append(cFirstTime);
			strSet.append("EQV_REF_MONTH_N");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK always closes the SET list, so every successful update bumps the version
		// even if it is not marked modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no data column modified, no statement runs, and a modified lock alone is not enough
		// to trigger a statement. The version and flags then stay as they were.
		if(hasColumnToUpdate) {
			// 66 is the length of "UPDATE CENBDT_PERIODO SET " plus the WHERE clause text, and is
			// used only as the buffer size.
			StringBuffer strSentence = new StringBuffer(66+strSet.length());
			strSentence.append("UPDATE CENBDT_PERIODO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_PERIODO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(codPeriodoModified) {
					if(codPeriodoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codPeriodo);
					iIndex++;
				}
				if(fecHorActModified) {
					if(fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(codUsuarioActModified) {
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if(codTipoPeriodoModified) {
					if(codTipoPeriodoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codTipoPeriodo);
					iIndex++;
				}
				if(desPeriodoModified) {
					if(desPeriodoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desPeriodo);
					iIndex++;
				}
				if(eqvRefBdDModified) {
					if(eqvRefBdDNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefBdD.getTime()));
					iIndex++;
				}
				if(eqvRefBdFModified) {
					if(eqvRefBdFNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, eqvRefBdF);
					iIndex++;
				}
				if(eqvRefBdNModified) {
					if(eqvRefBdNNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, eqvRefBdN);
					iIndex++;
				}
				if(eqvRefSsDModified) {
					if(eqvRefSsDNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(eqvRefSsD.getTime()));
					iIndex++;
				}
				if(eqvRefSsFModified) {
					if(eqvRefSsFNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, eqvRefSsF);
					iIndex++;
				}
				if(eqvRefSsNModified) {
					if(eqvRefSsNNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, eqvRefSsN);
					iIndex++;
				}
				if(eqvRefMonthNModified) {
					if(eqvRefMonthNNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, eqvRefMonthN);
					iIndex++;
				}
				// The version wraps at 99. For example, 5 becomes 6 and 99 becomes 1. A reader
				// holding version 1 from 99 updates earlier would match again.
				if(optimistLock<99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds use the object's current key and version fields, after the SET
				// binds.
				psUpdate.setLong(iIndex, codPeriodo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row had this key with this version: it was deleted or updated
				// by someone else since this object was read. The exception leaves the object
				// unchanged.
				if(psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PERIODO");
				}
			} finally {
				if(psUpdate != null) psUpdate.close();
			}
			// Keeps the object in step with the row, so a second update or delete without
			// rereading still matches.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if its version still equals this object's optimistLock. Zero matching
	 * rows raises GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codPeriodo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			iIndex++;
			if(ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PERIODO");
			}
		} finally {
			if(ps != null) ps.close();
		}
		// The object keeps its values after the delete and is now fully marked for a later insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the key, or null when no row has it. If several rows matched,
	 * only the first would be loaded.
	 */
	public static CenbdtPeriodo read(Connection _connection, long _codPeriodo)
		throws SQLException {
		CenbdtPeriodo refCenbdtPeriodo = new CenbdtPeriodo();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codPeriodo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtPeriodo.loadResultSet(rs);
		}else{
			refCenbdtPeriodo=null;
		}
		// Closing the statement also closes its open ResultSet under JDBC.
		ps.close();
		return refCenbdtPeriodo;
	}

	/**
	 * Reads the current row of _rs by column name. The caller positions the cursor and keeps
	 * ownership of the ResultSet. Each Null flag comes from wasNull() right after the matching get
	 * call.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codPeriodo = _rs.getLong("COD_PERIODO");
		codPeriodoNull = _rs.wasNull();
		// getDate is called again to build the copy, and wasNull below reports on that last call.
		// Both calls read the same column, so the flag matches the value.
		if(_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoPeriodo = _rs.getLong("COD_TIPO_PERIODO");
		codTipoPeriodoNull = _rs.wasNull();
		desPeriodo = _rs.getString("DES_PERIODO");
		desPeriodoNull = _rs.wasNull();
		if(_rs.getDate("EQV_REF_BD_D")!=null)
			eqvRefBdD = new Date(_rs.getDate("EQV_REF_BD_D").getTime());
		else
			eqvRefBdD = null;
		eqvRefBdDNull = _rs.wasNull();
		eqvRefBdF = _rs.getString("EQV_REF_BD_F");
		eqvRefBdFNull = _rs.wasNull();
		eqvRefBdN = _rs.getDouble("EQV_REF_BD_N");
		eqvRefBdNNull = _rs.wasNull();
		if(_rs.getDate("EQV_REF_SS_D")!=null)
			eqvRefSsD = new Date(_rs.getDate("EQV_REF_SS_D").getTime());
		else
			eqvRefSsD = null;
		eqvRefSsDNull = _rs.wasNull();
		eqvRefSsF = _rs.getString("EQV_REF_SS_F");
		eqvRefSsFNull = _rs.wasNull();
		eqvRefSsN = _rs.getDouble("EQV_REF_SS_N");
		eqvRefSsNNull = _rs.wasNull();
		eqvRefMonthN = _rs.getLong("EQV_REF_MONTH_N");
		eqvRefMonthNNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so an immediate update sends no statement.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CenbdtPeriodo, in _sort order if given. An empty
	 * Vector means no match.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENBDT_PERIODO ";
		// _where and _sort are pasted into the SQL text as given, without the keywords, so callers
		// write column names and operators themselves. A null or blank value omits the clause.
		if(_where != null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPeriodoes = new Vector();
		CenbdtPeriodo myCenbdtPeriodo = null;
		while(ls_rs.next()) {
			myCenbdtPeriodo = new CenbdtPeriodo();
			myCenbdtPeriodo.loadResultSet(ls_rs);
			myCenbdtPeriodoes.addElement(myCenbdtPeriodo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtPeriodoes;
	}

	/**
	 * Builds the same query as search but returns the rows lazily through SQLIterator. The
	 * Statement stays open until the iterator's close is called, so the caller must call it.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort)
		throws SQLException {
		String query = "SELECT * FROM CENBDT_PERIODO ";
		if(_where != null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row.
		ISQLIterator itCenbdtPeriodoes = new SQLIterator(ls_rs);
		return itCenbdtPeriodoes;
	}

	/**
	 * Returns the number of rows matching _where, or all rows when _where is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PERIODO ";
		if(_where != null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Serves the public sum methods. Their column names are fixed strings, and only _where comes
	 * from the caller.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_PERIODO ";
		if(_where != null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// With no matching rows SUM yields NULL, and getDouble returns 0 for NULL, so an empty
		// match sums to 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs _function over _columnName and hands back the driver's object, normalised so that
	 * numbers come out as Double and timestamps as java.sql.Date. Other types, such as strings,
	 * are returned as the driver gives them.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_PERIODO ";
		if(_where != null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Without a result row the method returns null. MAX or MIN over no matching rows also
		// returns null, because getObject yields null for SQL NULL.
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// For example, MAX over COD_PERIODO returned as BigDecimal 42 comes back as Double
			// 42.0.
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is placed into the SQL text as given, so it must be a real column of
	 * CENBDT_PERIODO.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of sequence CENBDT_SEQ_PERIODO on the given connection and stores it
	 * as the key, marking it modified so a following insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setCodPeriodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PERIODO", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and always returns it in finally, even
	 * if the sequence call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(null!=conn)refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterates a ResultSet one row ahead. The constructor positions on the first row, and each
	 * next() loads the current row and then advances.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the ResultSet sits on a row that next() has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here lets hasNext answer without touching the ResultSet. An empty result
			// makes ne false immediately.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Throws NoSuchElementException once the rows are used up. Each call returns a new object
		 * with cleared modified flags.
		 */
		public Object next() throws SQLException {
			if(hasNext()) {
				CenbdtPeriodo myCenbdtPeriodo = new CenbdtPeriodo();
				myCenbdtPeriodo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtPeriodo;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the owning Statement first, which under JDBC also closes this ResultSet. The
		 * explicit rs.close() that follows is then a no-op.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
