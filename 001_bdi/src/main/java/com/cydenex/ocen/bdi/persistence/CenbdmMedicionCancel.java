/*
 * Maps one row of the CENBDM_MEDICION_CANCEL table to an object and back, holding each column as a
 * value plus a null flag and a modified flag. Setters mark a column modified, and insert and
 * update build SQL that names only the modified columns, binding parameters in the same fixed
 * column order. OPTIMIST_LOCK acts as a row version: insert writes 1, while update and delete
 * require the row's current value and fail with GcgcCorruptedRegisterException when no row
 * matches. Static read, search, count, sum, min and max build SELECT statements from
 * caller-supplied WHERE and ORDER BY fragments and fill objects through loadResultSet. newId draws
 * the primary key from a sequence generator.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * One instance holds one row; its modified flags decide which columns the next insert or update
 * sends, so the order of setter calls and persistence calls matters.
 */
public class CenbdmMedicionCancel {

	/**
	 * Every column uses three fields: the value, a Null flag that stays true until a setter or
	 * loadResultSet gives it a value, and a Modified flag that any setter, setNull included, turns
	 * on.
	 */
	private long idMedicionCancel;
	private boolean idMedicionCancelNull = true;
	private boolean idMedicionCancelModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private long calenDesp;
	private boolean calenDespNull = true;
	private boolean calenDespModified = false;
	private Date fecHorInsercion;
	private boolean fecHorInsercionNull = true;
	private boolean fecHorInsercionModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioInsercion;
	private boolean codUsuarioInsercionNull = true;
	private boolean codUsuarioInsercionModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Row version; for update and delete to match, it must hold the value last read from or
	 * written to the database.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long flag;
	private boolean flagNull = true;
	private boolean flagModified = false;

	public CenbdmMedicionCancel() {

	}

	public long getIdMedicionCancel() {
		return idMedicionCancel;
	}

	/**
	 * Records a non-null value and marks the column for the next insert or update; the other
	 * numeric setters work the same way.
	 */
	public void setIdMedicionCancel(long _idMedicionCancel) {
		idMedicionCancel = _idMedicionCancel;
		idMedicionCancelModified = true;
		idMedicionCancelNull = false;
	}

	/**
	 * The value is reset to 0, so the getter alone cannot tell SQL NULL from a stored 0; callers
	 * check isNullIdMedicionCancel for that.
	 */
	public void setNullIdMedicionCancel() {
		idMedicionCancel = 0;
		idMedicionCancelModified = true;
		idMedicionCancelNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column's name; _where is appended as given after WHERE,
	 * and a null or blank _where sums the whole table.
	 */
	public static double sumIdMedicionCancel(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEDICION_CANCEL");
	}

	public boolean isNullIdMedicionCancel() {
		return idMedicionCancelNull;
	}

	public long getCodMedida() {
		return codMedida;
	}

	public void setCodMedida(long _codMedida) {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
	}

	public void setNullCodMedida() {
		codMedida = 0;
		codMedidaModified = true;
		codMedidaNull = true;
	}

	public static double sumCodMedida(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	public boolean isNullCodMedida() {
		return codMedidaNull;
	}

	public Date getFecha() {
		return fecha;
	}

	/**
	 * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
	 * and the null flag is taken from that result rather than from the argument.
	 */
	public void setFecha(Date _fecha) {
		fecha = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	/**
	 * Stores the argument exactly as given, skipping the helper used by setFecha.
	 */
	public void setFechaExtended(Date _fecha) {
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}

	public void setNullFecha() {
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}

	public boolean isNullFecha() {
		return fechaNull;
	}

	public double getValor() {
		return valor;
	}

	public void setValor(double _valor) {
		valor = _valor;
		valorModified = true;
		valorNull = false;
	}

	public void setNullValor() {
		valor = 0;
		valorModified = true;
		valorNull = true;
	}

	public static double sumValor(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR");
	}

	public boolean isNullValor() {
		return valorNull;
	}

	public long getCalenDesp() {
		return calenDesp;
	}

	public void setCalenDesp(long _calenDesp) {
		calenDesp = _calenDesp;
		calenDespModified = true;
		calenDespNull = false;
	}

	public void setNullCalenDesp() {
		calenDesp = 0;
		calenDespModified = true;
		calenDespNull = true;
	}

	public static double sumCalenDesp(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "CALEN_DESP");
	}

	public boolean isNullCalenDesp() {
		return calenDespNull;
	}

	public Date getFecHorInsercion() {
		return fecHorInsercion;
	}

	/**
	 * For this column the plain and Extended setters do the same thing; a null argument marks the
	 * column null.
	 */
	public void setFecHorInsercion(Date _fecHorInsercion) {
		fecHorInsercion = _fecHorInsercion;
		fecHorInsercionModified = true;
		fecHorInsercionNull = (fecHorInsercion == null);
	}

	public void setFecHorInsercionExtended(Date _fecHorInsercion) {
		fecHorInsercion = _fecHorInsercion;
		fecHorInsercionModified = true;
		fecHorInsercionNull = (fecHorInsercion == null);
	}

	public void setNullFecHorInsercion() {
		fecHorInsercion = null;
		fecHorInsercionModified = true;
		fecHorInsercionNull = true;
	}

	public boolean isNullFecHorInsercion() {
		return fecHorInsercionNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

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
	 * A null field and the literal text "null" both come back as an empty string, while
	 * isNullCodUsuarioInsercion reports only the flag set by the setters or by loadResultSet.
	 */
	public String getCodUsuarioInsercion() {
		if (codUsuarioInsercion == null)
			return "";
		if (codUsuarioInsercion.equals("null"))
			return "";
		return codUsuarioInsercion;
	}

	/**
	 * A null argument sets the null flag, so insert and update bind SQL NULL for it.
	 */
	public void setCodUsuarioInsercion(String _codUsuarioInsercion) {
		codUsuarioInsercion = _codUsuarioInsercion;
		codUsuarioInsercionModified = true;
		codUsuarioInsercionNull = (codUsuarioInsercion == null);
	}

	public void setNullCodUsuarioInsercion() {
		codUsuarioInsercion = null;
		codUsuarioInsercionModified = true;
		codUsuarioInsercionNull = true;
	}

	public boolean isNullCodUsuarioInsercion() {
		return codUsuarioInsercionNull;
	}

	/**
	 * Same mapping as getCodUsuarioInsercion: null or the text "null" returns "".
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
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
	 * Setting this by hand changes the version that update and delete put in their WHERE clause.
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

	public long getFlag() {
		return flag;
	}

	public void setFlag(long _flag) {
		flag = _flag;
		flagModified = true;
		flagNull = false;
	}

	public void setNullFlag() {
		flag = 0;
		flagModified = true;
		flagNull = true;
	}

	public static double sumFlag(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "FLAG");
	}

	public boolean isNullFlag() {
		return flagNull;
	}

	/**
	 * Each column goes through a setter on the new object, and both branches mark it modified, so
	 * a copy carries every column as modified and its insert writes them all. The date is passed
	 * through setFecha, so it goes through the helper again.
	 */
	public CenbdmMedicionCancel copy() {
		CenbdmMedicionCancel newObj = new CenbdmMedicionCancel();

		if (this.idMedicionCancelNull)
			newObj.setNullIdMedicionCancel();
		else
			newObj.setIdMedicionCancel(this.getIdMedicionCancel());
		if (this.codMedidaNull)
			newObj.setNullCodMedida();
		else
			newObj.setCodMedida(this.getCodMedida());
		if (this.fechaNull)
			newObj.setNullFecha();
		else
			newObj.setFecha(this.getFecha());
		if (this.valorNull)
			newObj.setNullValor();
		else
			newObj.setValor(this.getValor());
		if (this.calenDespNull)
			newObj.setNullCalenDesp();
		else
			newObj.setCalenDesp(this.getCalenDesp());
		if (this.fecHorInsercionNull)
			newObj.setNullFecHorInsercion();
		else
			newObj.setFecHorInsercion(this.getFecHorInsercion());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.codUsuarioInsercionNull)
			newObj.setNullCodUsuarioInsercion();
		else
			newObj.setCodUsuarioInsercion(this.getCodUsuarioInsercion());
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.flagNull)
			newObj.setNullFlag();
		else
			newObj.setFlag(this.getFlag());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update sends only the changes made after that point.
	 */
	protected void resetModifiedFlags() {
		this.idMedicionCancelModified = false;
		this.codMedidaModified = false;
		this.fechaModified = false;
		this.valorModified = false;
		this.calenDespModified = false;
		this.fecHorInsercionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioInsercionModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.flagModified = false;

	}

	/**
	 * Used after delete so that a following insert writes every column, including those never
	 * touched since the row was read.
	 */
	protected void setModifiedFlags() {
		this.idMedicionCancelModified = true;
		this.codMedidaModified = true;
		this.fechaModified = true;
		this.valorModified = true;
		this.calenDespModified = true;
		this.fecHorInsercionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioInsercionModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.flagModified = true;

	}

	/**
	 * Fixed column list for insertAll; the 11 placeholders must line up with the 11 binding steps
	 * in insertAll, FLAG tenth and OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICION_CANCEL("
			+ "ID_MEDICION_CANCEL,"
			+ "COD_MEDIDA,"
			+ "FECHA,"
			+ "VALOR,"
			+ "CALEN_DESP,"
			+ "FEC_HOR_INSERCION,"
			+ "FEC_HOR_ACT,"
			+ "COD_USUARIO_INSERCION,"
			+ "COD_USUARIO_ACT,"
			+ "FLAG,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Builds the column list and placeholder list side by side. cFirstTime starts as a space and
	 * becomes a comma after the first column, so separators fall only between entries. Example:
	 * with only codMedida and valor modified, the SQL is INSERT INTO CENBDM_MEDICION_CANCEL(
	 * "COD_MEDIDA","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The capacities are only starting sizes; StringBuffer grows when needed.
		StringBuffer strColumns = new StringBuffer(162);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';

		if (idMedicionCancelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEDICION_CANCEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (calenDespModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALEN_DESP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorInsercionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_INSERCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioInsercionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_INSERCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flagModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last, whatever the flags say, so with no column modified
		// the statement inserts only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The constant 46 only sizes the buffer for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDICION_CANCEL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex advances only for modified columns, so the binding below must test the flags in
		// exactly the order the column list was built.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMedicionCancelModified) {
				if (idMedicionCancelNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idMedicionCancel);
				iIndex++;
			}
			if (codMedidaModified) {
				if (codMedidaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codMedida);
				iIndex++;
			}
			// Dates are bound as Timestamp built from the stored milliseconds, so any time part
			// the field holds is written; a null-flagged date is bound as SQL NULL of type DATE.
			if (fechaModified) {
				if (fechaNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecha.getTime()));
				iIndex++;
			}
			if (valorModified) {
				if (valorNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			if (calenDespModified) {
				if (calenDespNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.calenDesp);
				iIndex++;
			}
			if (fecHorInsercionModified) {
				if (fecHorInsercionNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							this.fecHorInsercion.getTime()));
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioInsercionModified) {
				if (codUsuarioInsercionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioInsercion);
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			if (flagModified) {
				if (flagNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.flag);
				iIndex++;
			}
			// The lock placeholder is always the last one and always gets 1; the object's own lock
			// is set to 1 so it agrees with the new row for a later update or delete.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();

		// Always true; every failure comes out as an SQLException.
		return true;
	}

	/**
	 * Binds all 11 columns regardless of modified flags; a field never set still has its Null flag
	 * true, so it is written as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idMedicionCancelNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMedicionCancel);
			iIndex++;
			if (codMedidaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMedida);
			iIndex++;
			if (fechaNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecha.getTime()));
			iIndex++;
			if (valorNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valor);
			iIndex++;
			if (calenDespNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.calenDesp);
			iIndex++;
			if (fecHorInsercionNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(
						this.fecHorInsercion.getTime()));
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioInsercionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioInsercion);
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;
			if (flagNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.flag);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds the SET clause from modified columns only. When nothing is modified,
	 * hasColumnToUpdate stays false, no statement runs, the lock is not advanced and true is still
	 * returned.
	 */
	public boolean update(Connection _connection) throws SQLException,
			isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(184);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version to write; it is computed only once the statement is being bound.
		long lNextOptimistLock = 1;
		if (idMedicionCancelModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEDICION_CANCEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (calenDespModified) {
			strSet.append(cFirstTime);
			strSet.append("CALEN_DESP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorInsercionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_INSERCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioInsercionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_INSERCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flagModified) {
			strSet.append(cFirstTime);
			strSet.append("FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is always appended to the SET text, but that text is used only if
		// some other column was modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEDICION_CANCEL SET ");
			strSentence.append(strSet);
			// The row is matched by id and by the lock value held in memory, so if the stored lock
			// has moved on since this object was loaded, no row matches.
			strSentence
					.append(" WHERE ID_MEDICION_CANCEL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMedicionCancelModified) {
					if (idMedicionCancelNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idMedicionCancel);
					iIndex++;
				}
				if (codMedidaModified) {
					if (codMedidaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codMedida);
					iIndex++;
				}
				if (fechaModified) {
					if (fechaNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.fecha.getTime()));
					iIndex++;
				}
				if (valorModified) {
					if (valorNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valor);
					iIndex++;
				}
				if (calenDespModified) {
					if (calenDespNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.calenDesp);
					iIndex++;
				}
				if (fecHorInsercionModified) {
					if (fecHorInsercionNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.fecHorInsercion.getTime()));
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioInsercionModified) {
					if (codUsuarioInsercionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioInsercion);
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioAct);
					iIndex++;
				}
				if (flagModified) {
					if (flagNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.flag);
					iIndex++;
				}
				// The version cycles from 1 to 99: lock 5 writes 6, lock 98 writes 99, and lock 99
				// wraps to 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// After the SET values come, in order, the new lock, the id and the old lock,
				// matching the three trailing placeholders.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE id comes from the same field the setter changes, so if the id was
				// modified, the statement looks for a row with the new id.
				psUpdate.setLong(iIndex, this.idMedicionCancel);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero matched rows means the row is gone or its lock differs; the exception
				// leaves the in-memory lock and modified flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException(
							"No rows updated in table CENBDM_MEDICION_CANCEL");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new version only after the database accepted it, so the next
			// update matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICION_CANCEL WHERE ID_MEDICION_CANCEL=? AND OPTIMIST_LOCK=?";

	/**
	 * Removes the row only if both id and lock match, with the same exception on zero rows as
	 * update. Afterwards every column is marked modified, so an insert on this object would
	 * recreate the row in full.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idMedicionCancel);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException(
						"No rows updated in table CENBDM_MEDICION_CANCEL");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();

		return true;
	}

	private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICION_CANCEL WHERE ID_MEDICION_CANCEL=?";

	/**
	 * Returns null when no row has that id; otherwise returns an object whose modified flags are
	 * clear, ready for update or delete.
	 */
	public static CenbdmMedicionCancel read(Connection _connection,
			long _idMedicionCancel) throws SQLException {
		CenbdmMedicionCancel refCenbdmMedicionCancel = new CenbdmMedicionCancel();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMedicionCancel);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdmMedicionCancel.loadResultSet(rs);
		else
			refCenbdmMedicionCancel = null;
		ps.close();

		return refCenbdmMedicionCancel;
	}

	/**
	 * Reads the current row by column name. Each wasNull call must come straight after the get
	 * call for its column, because it reports only on the last value read. For dates, getTimestamp
	 * is the last read, and the milliseconds are kept in a java.sql.Date, so the time of day is
	 * preserved.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idMedicionCancel = _rs.getLong("ID_MEDICION_CANCEL");
		this.idMedicionCancelNull = _rs.wasNull();
		this.codMedida = _rs.getLong("COD_MEDIDA");
		this.codMedidaNull = _rs.wasNull();
		if (_rs.getTimestamp("FECHA") != null)
			this.fecha = new Date(
					_rs.getTimestamp("FECHA").getTime());
		else
			this.fecha = null;
		this.fechaNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		this.calenDesp = _rs.getLong("CALEN_DESP");
		this.calenDespNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_INSERCION") != null)
			this.fecHorInsercion = new Date(_rs.getTimestamp(
					"FEC_HOR_INSERCION").getTime());
		else
			this.fecHorInsercion = null;
		this.fecHorInsercionNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs
					.getTimestamp("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioInsercion = _rs.getString("COD_USUARIO_INSERCION");
		this.codUsuarioInsercionNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.flag = _rs.getLong("FLAG");
		this.flagNull = _rs.wasNull();

		// Loaded values count as unchanged, so a later update sends only columns set after this
		// point.
		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended as given, and each clause is left out when its argument is
	 * null or blank. Example: "COD_MEDIDA=7" and "FECHA" give SELECT * FROM CENBDM_MEDICION_CANCEL
	 * WHERE COD_MEDIDA=7  ORDER BY FECHA. Every row is loaded into the returned Vector, which is
	 * empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEDICION_CANCEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMedicionCanceles = new Vector();
		while (ls_rs.next()) {
			CenbdmMedicionCancel myCenbdmMedicionCancel = new CenbdmMedicionCancel();
			myCenbdmMedicionCancel.loadResultSet(ls_rs);
			myCenbdmMedicionCanceles.addElement(myCenbdmMedicionCancel);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedicionCanceles;
	}

	/**
	 * Builds the same query as search, but the statement and result set stay open and pass to the
	 * returned iterator; the caller must call close on it to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEDICION_CANCEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedicionCanceles = new SQLIterator(ls_rs);
		return itCenbdmMedicionCanceles;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICION_CANCEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Only the sum methods call this, each with a fixed column name. SUM over no matching rows
	 * gives SQL NULL, which getDouble turns into 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENBDM_MEDICION_CANCEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Returns null when there is no row or the aggregate is SQL NULL. A BigDecimal result becomes
	 * a Double and a Timestamp becomes a java.sql.Date with the same milliseconds; any other type
	 * is returned as the driver gave it.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENBDM_MEDICION_CANCEL ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result)
						.doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result)
						.getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName and _where both go into the SQL text as given, so the caller supplies a valid
	 * column name and condition.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default generator for the next value of sequence CENBDM_SEQ_MEDICION_CANCEL,
	 * passing this class's name, and sets it as the id, which marks the id modified so insert will
	 * write it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdMedicionCancel(isf.db.SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence(
						"CENBDM_SEQ_MEDICION_CANCEL", getClass().getName(),
						_connection));
	}

	/**
	 * Borrows a pool connection only for the sequence call and returns it in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne says whether the result set is positioned on a row not yet handed
	 * out, and the constructor moves onto the first row.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and only then advances, so the stored flag
		 * always describes the next row. Past the end, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdmMedicionCancel myCenbdmMedicionCancel = new CenbdmMedicionCancel();
				myCenbdmMedicionCancel.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmMedicionCancel;
			} else
				throw new java.util.NoSuchElementException();
		}

		/**
		 * Closes the statement taken from the result set, which under JDBC also closes the result
		 * set, then closes the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
