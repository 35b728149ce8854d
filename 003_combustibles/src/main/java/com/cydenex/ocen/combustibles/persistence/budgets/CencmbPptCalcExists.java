/*
 * Maps rows of table CENCMB_PPT_CALC_EXISTS to objects and back over JDBC. Each column is held in
 * a value field plus a null flag and a modified flag. Setters raise both flags, loadResultSet
 * fills them from a row and clears the modified flags, and insert and update build their SQL only
 * from modified columns before clearing the flags again. OPTIMIST_LOCK works as a version counter:
 * inserts write 1, while update and delete match the row on ID_CALC_EXISTS plus the current
 * counter and throw GcgcCorruptedRegisterException when no row matches. Static helpers read one
 * row by id, list or iterate rows for a caller-supplied condition, and compute COUNT, SUM, MAX or
 * MIN; newId fills the id from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

/**
 * One instance holds one row and is not bound to a connection, so every database method takes the
 * Connection to use; no method here commits, which leaves transaction control to the caller.
 */
public class CencmbPptCalcExists {
	
	/**
	 * Lists all eleven columns with OPTIMIST_LOCK last; insertAll binds its placeholders in
	 * exactly this order, so reordering either the SQL or the bindings puts values in the wrong
	 * columns.
	 */
	private final static String SQL_INSERT_ALL = 
		"INSERT INTO CENCMB_PPT_CALC_EXISTS(ID_CALC_EXISTS,ID_PRESUPUESTO,ID_TIPO,ID_SUBTIPO,ID_COMBUSTIBLE,ID_CFG_UNID_PRESUP,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,ID_UNIDAD_UE,OPTIMIST_LOCK) "+
		"VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches on both the id and the version counter, so a row changed by another writer since
	 * this object read it is not deleted.
	 */
	private final static String SQL_DELETE =
		"DELETE FROM CENCMB_PPT_CALC_EXISTS WHERE ID_CALC_EXISTS=? AND OPTIMIST_LOCK=?";

	/**
	 * Used by read, which binds the id as the only parameter.
	 */
	private final static String SQL_READ =
		"SELECT * FROM CENCMB_PPT_CALC_EXISTS WHERE ID_CALC_EXISTS=?";

	/**
	 * Each column is kept as a value, a null flag and a modified flag. The null flag decides
	 * whether setNull is bound instead of the value, and the modified flag decides whether insert
	 * and update include the column at all. A new object starts with every column null and
	 * unmodified.
	 */
	private long idCalcExists;
	private boolean idCalcExistsNull = true;
	private boolean idCalcExistsModified = false;
	private long idPresupuesto;
	private boolean idPresupuestoNull = true;
	private boolean idPresupuestoModified = false;
	private long idTipo;
	private boolean idTipoNull = true;
	private boolean idTipoModified = false;
	private long idSubtipo;
	private boolean idSubtipoNull = true;
	private boolean idSubtipoModified = false;
	private long idCombustible;
	private boolean idCombustibleNull = true;
	private boolean idCombustibleModified = false;
	private long idCfgUnidPresup;
	private boolean idCfgUnidPresupNull = true;
	private boolean idCfgUnidPresupModified = false;
	private long idUnidad;
	private boolean idUnidadNull = true;
	private boolean idUnidadModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter that update and delete compare against the row's OPTIMIST_LOCK; insert sets
	 * it to 1 and update advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Declared last, but bound just before OPTIMIST_LOCK in every statement, following the column
	 * order of SQL_INSERT_ALL.
	 */
	private long idUnidadUe;
	private boolean idUnidadUeNull = true;
	private boolean idUnidadUeModified = false;

	public long getIdCalcExists() {
		return idCalcExists;
	}

	/**
	 * Marks the column both modified and non-null, so the next insert or update binds this value.
	 * Update and delete also put the current value in their WHERE clause, so changing it first
	 * makes them target a different row.
	 */
	public void setIdCalcExists(long _idCalcExists) {
		idCalcExists = _idCalcExists;
		idCalcExistsModified = true;
		idCalcExistsNull = false;
	}

	/**
	 * Resets the value to 0 but keeps the column modified, so insert and update write SQL NULL
	 * instead of leaving the column out.
	 */
	public void setNullIdCalcExists() {
		idCalcExists = 0;
		idCalcExistsModified = true;
		idCalcExistsNull = true;
	}
	/**
	 * Like every sum method here, this delegates to sumByCriteria with its column name. _where is
	 * a raw SQL condition without the WHERE keyword, and when no rows match the result is 0.0.
	 */
	public static double sumIdCalcExists(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CALC_EXISTS");
	}

	public boolean isNullIdCalcExists() {
		return idCalcExistsNull;
	}
	public long getIdPresupuesto() {
		return idPresupuesto;
	}

	public void setIdPresupuesto(long _idPresupuesto) {
		idPresupuesto = _idPresupuesto;
		idPresupuestoModified = true;
		idPresupuestoNull = false;
	}

	public void setNullIdPresupuesto() {
		idPresupuesto = 0;
		idPresupuestoModified = true;
		idPresupuestoNull = true;
	}
	public static double sumIdPresupuesto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PRESUPUESTO");
	}

	public boolean isNullIdPresupuesto() {
		return idPresupuestoNull;
	}
	public long getIdTipo() {
		return idTipo;
	}

	public void setIdTipo(long _idTipo) {
		idTipo = _idTipo;
		idTipoModified = true;
		idTipoNull = false;
	}

	public void setNullIdTipo() {
		idTipo = 0;
		idTipoModified = true;
		idTipoNull = true;
	}
	public static double sumIdTipo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO");
	}

	public boolean isNullIdTipo() {
		return idTipoNull;
	}
	public long getIdSubtipo() {
		return idSubtipo;
	}

	public void setIdSubtipo(long _idSubtipo) {
		idSubtipo = _idSubtipo;
		idSubtipoModified = true;
		idSubtipoNull = false;
	}

	public void setNullIdSubtipo() {
		idSubtipo = 0;
		idSubtipoModified = true;
		idSubtipoNull = true;
	}
	public static double sumIdSubtipo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SUBTIPO");
	}

	public boolean isNullIdSubtipo() {
		return idSubtipoNull;
	}
	public long getIdCombustible() {
		return idCombustible;
	}

	public void setIdCombustible(long _idCombustible) {
		idCombustible = _idCombustible;
		idCombustibleModified = true;
		idCombustibleNull = false;
	}

	public void setNullIdCombustible() {
		idCombustible = 0;
		idCombustibleModified = true;
		idCombustibleNull = true;
	}
	public static double sumIdCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_COMBUSTIBLE");
	}

	public boolean isNullIdCombustible() {
		return idCombustibleNull;
	}
	public long getIdCfgUnidPresup() {
		return idCfgUnidPresup;
	}

	public void setIdCfgUnidPresup(long _idCfgUnidPresup) {
		idCfgUnidPresup = _idCfgUnidPresup;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = false;
	}

	public void setNullIdCfgUnidPresup() {
		idCfgUnidPresup = 0;
		idCfgUnidPresupModified = true;
		idCfgUnidPresupNull = true;
	}
	public static double sumIdCfgUnidPresup(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CFG_UNID_PRESUP");
	}

	public boolean isNullIdCfgUnidPresup() {
		return idCfgUnidPresupNull;
	}
	public long getIdUnidad() {
		return idUnidad;
	}

	public void setIdUnidad(long _idUnidad) {
		idUnidad = _idUnidad;
		idUnidadModified = true;
		idUnidadNull = false;
	}

	public void setNullIdUnidad() {
		idUnidad = 0;
		idUnidadModified = true;
		idUnidadNull = true;
	}
	public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD");
	}

	public boolean isNullIdUnidad() {
		return idUnidadNull;
	}
	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	/**
	 * Returns the held Date reference itself; changing that object changes this field.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * A null argument sets the null flag, so the column is written as SQL NULL. java.sql.Date
	 * keeps the full millisecond value, which insert and update pass on through a Timestamp.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Has the same effect as setFecHorAct.
	 */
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
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * A value set here is the one update and delete compare with the stored counter, so setting it
	 * by hand can make them fail with GcgcCorruptedRegisterException.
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
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public long getIdUnidadUe() {
		return idUnidadUe;
	}

	public void setIdUnidadUe(long _idUnidadUe) {
		idUnidadUe = _idUnidadUe;
		idUnidadUeModified = true;
		idUnidadUeNull = false;
	}

	public void setNullIdUnidadUe() {
		idUnidadUe = 0;
		idUnidadUeModified = true;
		idUnidadUeNull = true;
	}
	public static double sumIdUnidadUe(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD_UE");
	}

	public boolean isNullIdUnidadUe() {
		return idUnidadUeNull;
	}
	/**
	 * Works through the setters, so every column of the copy ends up marked modified even where
	 * the source column was unmodified; inserting a copy therefore writes all columns. The Date
	 * object is shared with the source, not cloned.
	 */
	public CencmbPptCalcExists copy() {
		CencmbPptCalcExists newObj = new CencmbPptCalcExists();
		if (idCalcExistsNull) newObj.setNullIdCalcExists();
		else newObj.setIdCalcExists(getIdCalcExists());
		if (idPresupuestoNull) newObj.setNullIdPresupuesto();
		else newObj.setIdPresupuesto(getIdPresupuesto());
		if (idTipoNull) newObj.setNullIdTipo();
		else newObj.setIdTipo(getIdTipo());
		if (idSubtipoNull) newObj.setNullIdSubtipo();
		else newObj.setIdSubtipo(getIdSubtipo());
		if (idCombustibleNull) newObj.setNullIdCombustible();
		else newObj.setIdCombustible(getIdCombustible());
		if (idCfgUnidPresupNull) newObj.setNullIdCfgUnidPresup();
		else newObj.setIdCfgUnidPresup(getIdCfgUnidPresup());
		if (idUnidadNull) newObj.setNullIdUnidad();
		else newObj.setIdUnidad(getIdUnidad());
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (idUnidadUeNull) newObj.setNullIdUnidadUe();
		else newObj.setIdUnidadUe(getIdUnidadUe());
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then counts as matching the stored row.
	 */
	protected void resetModifiedFlags() {
		idCalcExistsModified = false;
		idPresupuestoModified = false;
		idTipoModified = false;
		idSubtipoModified = false;
		idCombustibleModified = false;
		idCfgUnidPresupModified = false;
		idUnidadModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		idUnidadUeModified = false;
	}
	/**
	 * Counterpart of resetModifiedFlags; in this class only delete calls it.
	 */
	protected void setModifiedFlags() {
		idCalcExistsModified = true;
		idPresupuestoModified = true;
		idTipoModified = true;
		idSubtipoModified = true;
		idCombustibleModified = true;
		idCfgUnidPresupModified = true;
		idUnidadModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;

		idUnidadUeModified = true;
	}
	/**
	 * Builds the column list and the placeholder list from modified columns only, in field order,
	 * always ending with OPTIMIST_LOCK. For example, after setIdPresupuesto and setNUsuario on a
	 * new object, the statement is INSERT INTO CENCMB_PPT_CALC_EXISTS(
	 * "ID_PRESUPUESTO","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(41 * 4);
		StringBuffer strValues = new StringBuffer(11 * 3);
		// Holds a space before the first item and a comma after it, so neither list needs a
		// trailing separator removed.
		char cFirstTime = ' ';
		PreparedStatement ps;
		String strSentence;
		int iIndex = 1;

		// A FEC_HOR_ACT the caller never set is filled with the current time. That also marks it
		// modified, so the column is always part of the insert.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// Each block adds a double-quoted column name and one placeholder; quoted identifiers are
		// matched exactly, so the upper-case spelling matters.
		if (idCalcExistsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CALC_EXISTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPresupuestoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRESUPUESTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSubtipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUBTIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCfgUnidPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CFG_UNID_PRESUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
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
		if (idUnidadUeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD_UE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added no matter what its modified flag says.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		strSentence = new StringBuffer(46 + strColumns.length() + strValues.length()).append("INSERT INTO CENCMB_PPT_CALC_EXISTS(").append(strColumns).append(") VALUES (").append(strValues).append(")").toString();
		ps = null;
		iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence);
			// Bindings must follow the same field order and the same modified tests as the column
			// list above, with iIndex advancing once per included column; otherwise values land in
			// the wrong columns.
			if (idCalcExistsModified) {
				if (idCalcExistsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCalcExists);
				iIndex++;
			}
			if (idPresupuestoModified) {
				if (idPresupuestoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idPresupuesto);
				iIndex++;
			}
			if (idTipoModified) {
				if (idTipoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idTipo);
				iIndex++;
			}
			if (idSubtipoModified) {
				if (idSubtipoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSubtipo);
				iIndex++;
			}
			if (idCombustibleModified) {
				if (idCombustibleNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCombustible);
				iIndex++;
			}
			if (idCfgUnidPresupModified) {
				if (idCfgUnidPresupNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCfgUnidPresup);
				iIndex++;
			}
			if (idUnidadModified) {
				if (idUnidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idUnidad);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			// The Date is bound as a Timestamp so its time of day reaches the column; a null value
			// binds SQL NULL of type DATE.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (idUnidadUeModified) {
				if (idUnidadUeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idUnidadUe);
				iIndex++;
			}
			// A new row's counter always starts at 1. The field is set before the statement runs,
			// so it reads 1 even if executeUpdate then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// Runs whether or not the insert threw, so the statement is released on both paths.
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw; the method always returns true and
		// reports failures as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column regardless of the modified flags, sending SQL NULL wherever a null flag
	 * is set. Unlike insert, it does not fill a missing FEC_HOR_ACT, so that column stays NULL
	 * unless it was set. OPTIMIST_LOCK is again forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		int iIndex = 1;
		PreparedStatement ps;

		ps = null;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCalcExistsNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCalcExists);
			iIndex++;
			if (idPresupuestoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPresupuesto);
			iIndex++;
			if (idTipoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTipo);
			iIndex++;
			if (idSubtipoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSubtipo);
			iIndex++;
			if (idCombustibleNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCombustible);
			iIndex++;
			if (idCfgUnidPresupNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCfgUnidPresup);
			iIndex++;
			if (idUnidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idUnidad);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (idUnidadUeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idUnidadUe);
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
	 * Sends only the modified columns plus the next version counter, and matches the row on
	 * ID_CALC_EXISTS and the counter the object holds now.
	 */
	public boolean update(Connection _connection) throws SQLException,
	GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(31 * 6);
		char cFirstTime = ' ';
		PreparedStatement psUpdate;
		String strSentence;
		boolean hasColumnToUpdate = false;
		int iIndex = 1;
		int iRows;
		// Starts at 1, the value used when the counter wraps.
		long lNextOptimistLock = 1;

		// Stamping the current time when the caller set none also marks FEC_HOR_ACT modified, so
		// the SET list below has at least that column.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		if (idCalcExistsModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CALC_EXISTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPresupuestoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PRESUPUESTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTipoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSubtipoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUBTIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCfgUnidPresupModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CFG_UNID_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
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
		if (idUnidadUeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD_UE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list, so every successful update moves the counter.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Decides whether any SQL is sent; when false, the method returns true without touching
		// the database, the counter or the flags.
		if (hasColumnToUpdate) {
			// The two WHERE placeholders come after all the SET placeholders, so they are bound
			// last.
			strSentence = new StringBuffer(77 + strSet.length()).append("UPDATE CENCMB_PPT_CALC_EXISTS SET ").append(strSet).append(" WHERE ID_CALC_EXISTS=? AND OPTIMIST_LOCK=?").toString();
			psUpdate = null;
			iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence);
				if (idCalcExistsModified) {
					if (idCalcExistsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCalcExists);
					iIndex++;
				}
				if (idPresupuestoModified) {
					if (idPresupuestoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPresupuesto);
					iIndex++;
				}
				if (idTipoModified) {
					if (idTipoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTipo);
					iIndex++;
				}
				if (idSubtipoModified) {
					if (idSubtipoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSubtipo);
					iIndex++;
				}
				if (idCombustibleModified) {
					if (idCombustibleNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCombustible);
					iIndex++;
				}
				if (idCfgUnidPresupModified) {
					if (idCfgUnidPresupNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCfgUnidPresup);
					iIndex++;
				}
				if (idUnidadModified) {
					if (idUnidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idUnidad);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (idUnidadUeModified) {
					if (idUnidadUeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idUnidadUe);
					iIndex++;
				}
				// the optimistic lock counter wraps back to 1 after 99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Example: a row read with counter 5 is written with 6 where OPTIMIST_LOCK=5; one
				// read with 99 is written with 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The id bound here is the value held now, followed by the counter as it was
				// before this update.
				psUpdate.setLong(iIndex, idCalcExists);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				iRows = psUpdate.executeUpdate();
				// Zero rows means that either the id matches no row or another writer changed the
				// counter since this object loaded it. The exception skips the code after the try,
				// so the object keeps its old counter and its pending modified flags.
				if (iRows == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENCMB_PPT_CALC_EXISTS");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new counter only after a successful write, keeping it equal to
			// the row's value for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Removes the row only if both the id and the counter still match; zero rows throws
	 * GcgcCorruptedRegisterException. The object's field values are left as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		int iRows;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCalcExists);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			iRows = ps.executeUpdate();
			if (iRows == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CALC_EXISTS");
		} finally {
			if (ps != null)
				ps.close();
		}
		// Keeping the values and marking every column modified lets the same object be written
		// back by insert as a full row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id; otherwise returns an object loaded from the row with
	 * its modified flags cleared. Under JDBC, closing the statement also closes its result set.
	 */
	public static CencmbPptCalcExists read(Connection _connection, long _idCalcExists) throws SQLException {
		CencmbPptCalcExists refCencmbPptCalcExists = new CencmbPptCalcExists();
		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalcExists);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) 
			refCencmbPptCalcExists.loadResultSet(rs);
		else 
			refCencmbPptCalcExists = null;
		ps.close();
		return refCencmbPptCalcExists;
	}
	/**
	 * Reads the columns by name from the row the cursor stands on, without moving it, so the
	 * caller must have called next() first. getLong returns 0 for SQL NULL, and the wasNull call
	 * right after each read sets the matching null flag.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idCalcExists = _rs.getLong("ID_CALC_EXISTS");
		idCalcExistsNull = _rs.wasNull();
		idPresupuesto = _rs.getLong("ID_PRESUPUESTO");
		idPresupuestoNull = _rs.wasNull();
		idTipo = _rs.getLong("ID_TIPO");
		idTipoNull = _rs.wasNull();
		idSubtipo = _rs.getLong("ID_SUBTIPO");
		idSubtipoNull = _rs.wasNull();
		idCombustible = _rs.getLong("ID_COMBUSTIBLE");
		idCombustibleNull = _rs.wasNull();
		idCfgUnidPresup = _rs.getLong("ID_CFG_UNID_PRESUP");
		idCfgUnidPresupNull = _rs.wasNull();
		idUnidad = _rs.getLong("ID_UNIDAD");
		idUnidadNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice. The wasNull check below refers to the second call, which reads
		// the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idUnidadUe = _rs.getLong("ID_UNIDAD_UE");
		idUnidadUeNull = _rs.wasNull();
		// The loaded values match the row, so no column counts as modified.
		resetModifiedFlags();
	}

    /**
     * _where and _sort are pasted in as raw SQL fragments without the WHERE or ORDER BY keywords;
     * a null or blank string drops the clause. Every matching row is loaded into the returned
     * Vector before the statement is closed, and no match gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CALC_EXISTS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbPptCalcExistses = new Vector();
        while (ls_rs.next()) {
            CencmbPptCalcExists myCencmbPptCalcExists = new CencmbPptCalcExists();
            myCencmbPptCalcExists.loadResultSet(ls_rs);
            myCencmbPptCalcExistses.addElement(myCencmbPptCalcExists);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptCalcExistses;
    }
	/**
	 * Leaves the Statement and ResultSet open for the returned iterator. They stay open until its
	 * close() is called, so the caller is responsible for that call.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CALC_EXISTS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPptCalcExistses = new SQLIterator(ls_rs);
        return itCencmbPptCalcExistses;
    }
	
	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CALC_EXISTS ";
		long ll_recordCount;
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
	}
	
	/**
	 * Like COUNT, SUM returns exactly one row; when no rows match, SUM gives SQL NULL, which
	 * getDouble turns into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CALC_EXISTS ";
		double ld_sumatory;
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
	}
	/**
	 * _function and _columnName go into the SQL text as given. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types pass through unchanged. The
	 * result is null when the aggregate is SQL NULL, as MAX or MIN over no rows is.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CALC_EXISTS ";
		Object obj_result;
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement =  _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
        ls_rs.close();
        myStatement.close();
        return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}			
	/**
	 * Asks the default generator from SequenceGeneratorManager for a value of sequence
	 * CENCMB_SEQ_PPT_CALC_EXISTS on the given connection, and stores it through setIdCalcExists,
	 * which marks the id modified and non-null.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdCalcExists(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_PPT_CALC_EXISTS", getClass().getName(), _connection));
	}
	/**
	 * Borrows a connection from Pool for the lookup and returns it in finally, even if getting the
	 * connection or the sequence value throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}
	/**
	 * Reads one row ahead: ne records whether the cursor stands on a row that has not yet been
	 * handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Moves to the first row at once, so hasNext can answer without touching the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException { 
			return ne; 
		}
		/**
		 * Loads the current row, then advances the cursor; past the end it throws
		 * NoSuchElementException rather than returning null.
		 */
		public Object next() throws java.sql.SQLException {
			CencmbPptCalcExists myCencmbPptCalcExists;
			if (hasNext()) {
				myCencmbPptCalcExists = new CencmbPptCalcExists();
				myCencmbPptCalcExists.loadResultSet(rs);
				ne = rs.next();
				return myCencmbPptCalcExists;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement taken from the result set, then the result set itself; in this
		 * class, this is the only place the statement opened by searchIterator is released.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
