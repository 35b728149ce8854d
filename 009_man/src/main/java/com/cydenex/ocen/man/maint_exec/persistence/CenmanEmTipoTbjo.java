/*
 * Maps one row of the CENMAN_EM_TIPO_TBJO table to an object and runs the JDBC statements that
 * read, insert, update, delete and aggregate those rows. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, insert and update build their
 * column lists from those flags, and loads and successful writes clear them. Rows are versioned
 * through OPTIMIST_LOCK: inserts start it at 1, updates advance it, and update and delete only
 * match a row whose id and lock equal the values held in memory. Static search, count, sum, min
 * and max helpers append caller-supplied SQL text to fixed queries, and searchIterator returns a
 * lazy cursor that the caller must close. A typical new-row path is newId, then setters, then
 * insert; a change path is read, then setters, then update.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not bound to a connection: every database method takes the Connection to use,
 * except newId(), which borrows one from the pool. No method commits, so transaction boundaries
 * belong to the caller's connection.
 */
public class CenmanEmTipoTbjo {

	/**
	 * Column order here fixes the parameter order in insertAll: fourteen placeholders with
	 * OPTIMIST_LOCK last, so adding a column means changing both this text and the bindings in
	 * insertAll.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_TIPO_TBJO(ID_TIPO_TBJO,COD_TIPO_TBJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_TIPO_TBJO,FLG_ACC_MTO,FLG_AVERIA,ORDEN,FLG_INSPECCION,TIPO_PRESUP,FLG_PREVENTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the version match, so a row changed by another writer
	 * since it was read is left in place and delete reports it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of one row by id; loadResultSet reads columns by name, so the order
	 * that SELECT * returns them in does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that stays true until a value is
	 * set or loaded, and a Modified flag that puts the column into the next insert or update.
	 * Primitive values hold 0 or false while their Null flag is true.
	 */
	private long idTipoTbjo;
	private boolean idTipoTbjoNull = true;
	private boolean idTipoTbjoModified = false;
	private String codTipoTbjo;
	private boolean codTipoTbjoNull = true;
	private boolean codTipoTbjoModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Version counter for optimistic locking: insert writes 1, update advances it through 1..99
	 * and wraps, and update and delete both require the stored value to equal this one.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String desTipoTbjo;
	private boolean desTipoTbjoNull = true;
	private boolean desTipoTbjoModified = false;
	private boolean flgAccMto;
	private boolean flgAccMtoNull = true;
	private boolean flgAccMtoModified = false;
	private boolean flgAveria;
	private boolean flgAveriaNull = true;
	private boolean flgAveriaModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private boolean flgInspeccion;
	private boolean flgInspeccionNull = true;
	private boolean flgInspeccionModified = false;
	private String tipoPresup;
	private boolean tipoPresupNull = true;
	private boolean tipoPresupModified = false;
	private boolean flgPreventivo;
	private boolean flgPreventivoNull = true;
	private boolean flgPreventivoModified = false;

	/**
	 * Returns 0 both for a stored 0 and for SQL NULL; isNullIdTipoTbjo tells the two apart.
	 */
	public long getIdTipoTbjo() {
		return idTipoTbjo;
	}

	/**
	 * Setting a value clears the null flag and marks the column, so the next insert or update
	 * writes it.
	 */
	public void setIdTipoTbjo(long _idTipoTbjo) {
		idTipoTbjo = _idTipoTbjo;
		idTipoTbjoModified = true;
		idTipoTbjoNull = false;
	}

	/**
	 * Marks the column to be written as SQL NULL and zeroes the held value.
	 */
	public void setNullIdTipoTbjo() {
		idTipoTbjo = 0;
		idTipoTbjoModified = true;
		idTipoTbjoNull = true;
	}

	/**
	 * Sums the id column over the rows matching _where; sumByCriteria describes what comes back
	 * when nothing matches.
	 */
	public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TIPO_TBJO");
	}

	public boolean isNullIdTipoTbjo() {
		return idTipoTbjoNull;
	}

	/**
	 * Hides both a Java null and the literal four-character text "null" behind an empty string, so
	 * an empty result does not mean the column is NULL; isNullCodTipoTbjo answers that.
	 */
	public String getCodTipoTbjo() {
		if (codTipoTbjo == null) {
			return "";
		}
		if (codTipoTbjo.equals("null")) {
			return "";
		}
		return codTipoTbjo;
	}

	/**
	 * The null flag follows the argument, so passing null here has the same effect as
	 * setNullCodTipoTbjo.
	 */
	public void setCodTipoTbjo(String _codTipoTbjo) {
		codTipoTbjo = _codTipoTbjo;
		codTipoTbjoModified = true;
		codTipoTbjoNull = (codTipoTbjo == null);
	}

	public void setNullCodTipoTbjo() {
		codTipoTbjo = null;
		codTipoTbjoModified = true;
		codTipoTbjoNull = true;
	}

	public boolean isNullCodTipoTbjo() {
		return codTipoTbjoNull;
	}

	/**
	 * Returns the held Date object itself, so changing it through this reference changes this
	 * object's value without raising the modified flag.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Performs exactly the same assignments as setCreateDate.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Same empty-string rule as getCodTipoTbjo: null and the text "null" both come back as "".
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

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

	/**
	 * Adds up version counters; values written by this class lie in 1..99, so for such rows the
	 * total is at most 99 times the row count.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Same empty-string rule as getCodTipoTbjo; check isNullDesTipoTbjo to learn whether the
	 * column is NULL.
	 */
	public String getDesTipoTbjo() {
		if (desTipoTbjo == null) {
			return "";
		}
		if (desTipoTbjo.equals("null")) {
			return "";
		}
		return desTipoTbjo;
	}

	public void setDesTipoTbjo(String _desTipoTbjo) {
		desTipoTbjo = _desTipoTbjo;
		desTipoTbjoModified = true;
		desTipoTbjoNull = (desTipoTbjo == null);
	}

	public void setNullDesTipoTbjo() {
		desTipoTbjo = null;
		desTipoTbjoModified = true;
		desTipoTbjoNull = true;
	}

	public boolean isNullDesTipoTbjo() {
		return desTipoTbjoNull;
	}

	/**
	 * Returns false for SQL NULL as well as for a stored 0; isNullFlgAccMto separates the two
	 * cases.
	 */
	public boolean getFlgAccMto() {
		return flgAccMto;
	}

	public void setFlgAccMto(boolean _flgAccMto) {
		flgAccMto = _flgAccMto;
		flgAccMtoModified = true;
		flgAccMtoNull = false;
	}

	public void setNullFlgAccMto() {
		flgAccMto = false;
		flgAccMtoModified = true;
		flgAccMtoNull = true;
	}

	/**
	 * Flags are stored as 1 or 0, so the sum counts matching rows with the flag set: three rows at
	 * 1 and two at 0 give 3.0.
	 */
	public static double sumFlgAccMto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ACC_MTO");
	}

	public boolean isNullFlgAccMto() {
		return flgAccMtoNull;
	}

	public boolean getFlgAveria() {
		return flgAveria;
	}

	public void setFlgAveria(boolean _flgAveria) {
		flgAveria = _flgAveria;
		flgAveriaModified = true;
		flgAveriaNull = false;
	}

	public void setNullFlgAveria() {
		flgAveria = false;
		flgAveriaModified = true;
		flgAveriaNull = true;
	}

	/**
	 * Counts matching rows whose FLG_AVERIA is 1, by the same 1/0 encoding; NULL flags add
	 * nothing.
	 */
	public static double sumFlgAveria(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_AVERIA");
	}

	public boolean isNullFlgAveria() {
		return flgAveriaNull;
	}

	public long getOrden() {
		return orden;
	}

	public void setOrden(long _orden) {
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	public void setNullOrden() {
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}

	public static double sumOrden(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	public boolean isNullOrden() {
		return ordenNull;
	}

	public boolean getFlgInspeccion() {
		return flgInspeccion;
	}

	public void setFlgInspeccion(boolean _flgInspeccion) {
		flgInspeccion = _flgInspeccion;
		flgInspeccionModified = true;
		flgInspeccionNull = false;
	}

	public void setNullFlgInspeccion() {
		flgInspeccion = false;
		flgInspeccionModified = true;
		flgInspeccionNull = true;
	}

	public static double sumFlgInspeccion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_INSPECCION");
	}

	public boolean isNullFlgInspeccion() {
		return flgInspeccionNull;
	}

	public String getTipoPresup() {
		if (tipoPresup == null) {
			return "";
		}
		if (tipoPresup.equals("null")) {
			return "";
		}
		return tipoPresup;
	}

	public void setTipoPresup(String _tipoPresup) {
		tipoPresup = _tipoPresup;
		tipoPresupModified = true;
		tipoPresupNull = (tipoPresup == null);
	}

	public void setNullTipoPresup() {
		tipoPresup = null;
		tipoPresupModified = true;
		tipoPresupNull = true;
	}

	public boolean isNullTipoPresup() {
		return tipoPresupNull;
	}

	public boolean getFlgPreventivo() {
		return flgPreventivo;
	}

	public void setFlgPreventivo(boolean _flgPreventivo) {
		flgPreventivo = _flgPreventivo;
		flgPreventivoModified = true;
		flgPreventivoNull = false;
	}

	public void setNullFlgPreventivo() {
		flgPreventivo = false;
		flgPreventivoModified = true;
		flgPreventivoNull = true;
	}

	public static double sumFlgPreventivo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_PREVENTIVO");
	}

	public boolean isNullFlgPreventivo() {
		return flgPreventivoNull;
	}

	/**
	 * Duplicates the state through the public setters, so every column of the new object is marked
	 * modified and an insert of it writes all of them. String columns pass through their getters,
	 * so held text "null" arrives as an empty, non-null string. The copy shares the same Date
	 * objects with this one.
	 */
	public CenmanEmTipoTbjo copy() {
		CenmanEmTipoTbjo newObj = new CenmanEmTipoTbjo();

		if (this.idTipoTbjoNull) {
			newObj.setNullIdTipoTbjo();
		} else {
			newObj.setIdTipoTbjo(this.getIdTipoTbjo());
		}

		if (this.codTipoTbjoNull) {
			newObj.setNullCodTipoTbjo();
		} else {
			newObj.setCodTipoTbjo(this.getCodTipoTbjo());
		}

		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}

		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.desTipoTbjoNull) {
			newObj.setNullDesTipoTbjo();
		} else {
			newObj.setDesTipoTbjo(this.getDesTipoTbjo());
		}

		if (this.flgAccMtoNull) {
			newObj.setNullFlgAccMto();
		} else {
			newObj.setFlgAccMto(this.getFlgAccMto());
		}

		if (this.flgAveriaNull) {
			newObj.setNullFlgAveria();
		} else {
			newObj.setFlgAveria(this.getFlgAveria());
		}

		if (this.ordenNull) {
			newObj.setNullOrden();
		} else {
			newObj.setOrden(this.getOrden());
		}

		if (this.flgInspeccionNull) {
			newObj.setNullFlgInspeccion();
		} else {
			newObj.setFlgInspeccion(this.getFlgInspeccion());
		}

		if (this.tipoPresupNull) {
			newObj.setNullTipoPresup();
		} else {
			newObj.setTipoPresup(this.getTipoPresup());
		}

		if (this.flgPreventivoNull) {
			newObj.setNullFlgPreventivo();
		} else {
			newObj.setFlgPreventivo(this.getFlgPreventivo());
		}

		return newObj;
	}

	/**
	 * Called after a successful write or load so that only later setter calls count as pending
	 * changes.
	 */
	protected void resetModifiedFlags() {
		this.idTipoTbjoModified = false;
		this.codTipoTbjoModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.desTipoTbjoModified = false;
		this.flgAccMtoModified = false;
		this.flgAveriaModified = false;
		this.ordenModified = false;
		this.flgInspeccionModified = false;
		this.tipoPresupModified = false;
		this.flgPreventivoModified = false;
	}

	//usefull when you want to save all fields of a BO
	protected void setModifiedFlags() {
		// Marks every column pending, so the next insert or update lists all of them; delete calls
		// this after removing the row.
		this.idTipoTbjoModified = true;
		this.codTipoTbjoModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.desTipoTbjoModified = true;
		this.flgAccMtoModified = true;
		this.flgAveriaModified = true;
		this.ordenModified = true;
		this.flgInspeccionModified = true;
		this.tipoPresupModified = true;
		this.flgPreventivoModified = true;
	}

	/**
	 * @param _connection	A user database conection.
	 * @return	boolean
	 * @exception	SQLException
	 * insert
	 */
	public boolean insert(Connection _connection) throws SQLException {

		// The two buffers grow in step: each modified column adds one quoted name to strColumns
		// and one placeholder to strValues. The capacities are only starting sizes.
		StringBuffer strColumns = new StringBuffer(205);
		StringBuffer strValues = new StringBuffer(42);

		// cFirstTime is the separator written before the next entry: a space before the first and
		// a comma afterwards, which keeps the lists free of a leading comma.
		char cFirstTime = ' ';
		// Creation and update dates default to now unless the caller set them; setNullCreateDate
		// also counts as set, so the row is then inserted with NULL there.
		if (!this.createDateModified) {
			this.setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		}
		if (!this.updateDateModified) {
			this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		}

		// Column blocks run in a fixed order that the binding section repeats; placeholder
		// positions depend on both sections keeping the same order and the same conditions.
		if (this.idTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.codTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.desTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.flgAccMtoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ACC_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.flgAveriaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_AVERIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.flgInspeccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_INSPECCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.tipoPresupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_PRESUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.flgPreventivoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_PREVENTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always listed last, whatever its modified flag, and is bound to 1
		// below. Example: with only id and code set, the statement lists ID_TIPO_TBJO,
		// COD_TIPO_TBJO, CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK against five placeholders.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity adds room for the fixed text around the two lists; the figure only affects
		// buffer growth, not the statement.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_TIPO_TBJO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex walks the placeholders from 1 and advances once per listed column, so after the
		// last block it points at the OPTIMIST_LOCK placeholder.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// The id is not generated here: it must have been set, for instance through newId, or
			// the column is left out of the statement.
			if (this.idTipoTbjoModified) {
				if (this.idTipoTbjoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idTipoTbjo);
				}
				iIndex++;
			}

			if (this.codTipoTbjoModified) {
				if (this.codTipoTbjoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codTipoTbjo);
				}
				iIndex++;
			}

			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The java.sql.Date is bound as a Timestamp built from its milliseconds, so
					// any time of day it carries is passed to the database.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}

			if (this.desTipoTbjoModified) {
				if (this.desTipoTbjoNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.desTipoTbjo);
				}
				iIndex++;
			}

			// Booleans are written as numeric 1 or 0, and a null flag writes a NUMERIC NULL.
			if (this.flgAccMtoModified) {
				if (this.flgAccMtoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (this.flgAccMto) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (this.flgAveriaModified) {
				if (this.flgAveriaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (this.flgAveria) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (this.ordenModified) {
				if (this.ordenNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.orden);
				}
				iIndex++;
			}

			if (this.flgInspeccionModified) {
				if (this.flgInspeccionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (this.flgInspeccion) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (this.tipoPresupModified) {
				if (this.tipoPresupNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.tipoPresup);
				}
				iIndex++;
			}

			if (this.flgPreventivoModified) {
				if (this.flgPreventivoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else if (this.flgPreventivo) {
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// The held lock is set to 1 before execution, so it already reads 1 even if
			// executeUpdate then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();

		} finally {
			// The statement is closed whether or not the insert succeeds; the flags are reset only
			// after success, so a failed insert keeps its pending columns for another attempt.
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();
		// Every normal exit returns true; failures surface as SQLException.
		return true;
	}

	/**
	 * @param _connection	A user database conection.
	 * @return	boolean
	 * @exception	SQLException
	 * insertAll
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Writes all fourteen columns regardless of the modified flags, in the order of
			// SQL_INSERT_ALL. Unlike insert, it does not default the dates, so an unset date is
			// stored as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idTipoTbjoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idTipoTbjo);
			}
			iIndex++;

			if (this.codTipoTbjoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codTipoTbjo);
			}
			iIndex++;

			if (this.createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;

			if (this.updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;

			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;

			if (this.updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;

			if (this.desTipoTbjoNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.desTipoTbjo);
			}
			iIndex++;

			if (this.flgAccMtoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// The conditional gives the same 1/0 encoding that insert uses.
				ps.setInt(iIndex, this.flgAccMto ? 1 : 0);
			}
			iIndex++;

			if (this.flgAveriaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.flgAveria ? 1 : 0);
			}
			iIndex++;

			if (this.ordenNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.orden);
			}
			iIndex++;

			if (this.flgInspeccionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.flgInspeccion ? 1 : 0);
			}
			iIndex++;

			if (this.tipoPresupNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.tipoPresup);
			}
			iIndex++;

			if (this.flgPreventivoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, this.flgPreventivo ? 1 : 0);
			}
			iIndex++;

			// A new row's version always starts at 1, matching insert.
			ps.setLong(iIndex, 1);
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
	   * @param _connection	A user database conection.
	   * @return	boolean
	   * @exception	SQLException, GcgcCorruptedRegisterException
	   * update
	   */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		// Only modified columns go into the SET list, each as NAME=?; unlike insert, the names
		// here are not quoted.
		StringBuffer strSet = new StringBuffer(233);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Holds the version that will be written; its real value is computed from the held lock
		// just before binding.
		long lNextOptimistLock = 1;

		// UPDATE_DATE is refreshed to now on each update unless the caller set it, which also puts
		// at least UPDATE_DATE in the SET list.
		if (!this.updateDateModified) {
			this.setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		}

		if (this.idTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.codTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.desTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.flgAccMtoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ACC_MTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.flgAveriaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_AVERIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.flgInspeccionModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INSPECCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.tipoPresupModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_PRESUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.flgPreventivoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_PREVENTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list, after the caller's columns, so every successful
		// update advances the version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// The capacity covers the fixed UPDATE and WHERE text around the SET list; it only
			// affects buffer growth.
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_TIPO_TBJO SET ");
			strSentence.append(strSet);
			// The WHERE clause matches the held id and the held lock. The id bound there is the
			// in-memory value, so it must still equal the stored row's id when this runs.
			strSentence.append(" WHERE ID_TIPO_TBJO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idTipoTbjoModified) {
					if (this.idTipoTbjoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idTipoTbjo);
					}
					iIndex++;
				}

				if (this.codTipoTbjoModified) {
					if (this.codTipoTbjoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codTipoTbjo);
					}
					iIndex++;
				}

				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				if (this.desTipoTbjoModified) {
					if (this.desTipoTbjoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.desTipoTbjo);
					}
					iIndex++;
				}

				if (this.flgAccMtoModified) {
					if (this.flgAccMtoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (this.flgAccMto) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (this.flgAveriaModified) {
					if (this.flgAveriaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (this.flgAveria) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (this.ordenModified) {
					if (this.ordenNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.orden);
					}
					iIndex++;
				}

				if (this.flgInspeccionModified) {
					if (this.flgInspeccionNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (this.flgInspeccion) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (this.tipoPresupModified) {
					if (this.tipoPresupNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.tipoPresup);
					}
					iIndex++;
				}

				if (this.flgPreventivoModified) {
					if (this.flgPreventivoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else if (this.flgPreventivo) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				// The next version cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps
				// to 1. Any held value of 99 or more restarts at 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				// Bind order is the SET values, then the new lock, then the WHERE id and the old
				// lock, matching the statement text.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, this.idTipoTbjo);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means the id no longer exists or another writer has moved the lock
				// since this object was read; the exception leaves the held lock and the modified
				// flags untouched.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_TBJO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The new version is stored only after the row changed, so the object can be updated
			// again without rereading. setOptimistLock raises the lock's modified flag, so the
			// reset must come after it.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	   * @param _connection	A user database conection.
	   * @return	boolean
	   * @exception	SQLException, GcgcCorruptedRegisterException
	   * delete
	   */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Binds the held id and lock; the row is removed only if nobody changed it since it
			// was read or last written through this object.
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idTipoTbjo);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// Zero rows affected raises the same exception and message as update.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_TBJO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// After the row is gone every column is marked pending, so calling insert on this object
		// would write all held values back, with the lock restarting at 1.
		this.setModifiedFlags();
		return true;
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _idTipoTbjo
	   * @return	CenmanEmTipoTbjo
	   * @exception	SQLException
	   * read
	   */
	public static CenmanEmTipoTbjo read(Connection _connection, long _idTipoTbjo) throws SQLException {

		// Returns a fresh object loaded from the row, or null when no row has the id.
		CenmanEmTipoTbjo refCenmanEmTipoTbjo = new CenmanEmTipoTbjo();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idTipoTbjo);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// Only the first row returned is loaded.
		if (rs.next()) {
			refCenmanEmTipoTbjo.loadResultSet(rs);

		} else {
			refCenmanEmTipoTbjo = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();

		return refCenmanEmTipoTbjo;
	}

	/**
	 * Reads the current row by column name and does not move the cursor. Each wasNull call must
	 * come right after the getter for its own column, because it reports only the most recent
	 * read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
		this.idTipoTbjoNull = _rs.wasNull();
		this.codTipoTbjo = _rs.getString("COD_TIPO_TBJO");
		this.codTipoTbjoNull = _rs.wasNull();
		// getDate is called again inside the branch, so the following wasNull refers to that
		// second read; both reads are of CREATE_DATE, so the flag still matches the column.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.desTipoTbjo = _rs.getString("DES_TIPO_TBJO");
		this.desTipoTbjoNull = _rs.wasNull();
		// getBoolean turns the stored 1 or 0 back into true or false; a NULL reads as false with
		// the null flag set.
		this.flgAccMto = _rs.getBoolean("FLG_ACC_MTO");
		this.flgAccMtoNull = _rs.wasNull();
		this.flgAveria = _rs.getBoolean("FLG_AVERIA");
		this.flgAveriaNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		this.flgInspeccion = _rs.getBoolean("FLG_INSPECCION");
		this.flgInspeccionNull = _rs.wasNull();
		this.tipoPresup = _rs.getString("TIPO_PRESUP");
		this.tipoPresupNull = _rs.wasNull();
		this.flgPreventivo = _rs.getBoolean("FLG_PREVENTIVO");
		this.flgPreventivoNull = _rs.wasNull();

		// Loaded values count as unchanged, so a following update writes only the columns changed
		// afterwards, plus UPDATE_DATE and the lock.
		this.resetModifiedFlags();
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _sort	Order by string
	   * @return	Vector containing BOs
	   * @exception	SQLException
	   * search
	   */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort go into the SQL text as given, without their keywords; null or blank
		// values leave the clause out. Example: "ORDEN > 3" and "ORDEN" give SELECT * FROM
		// CENMAN_EM_TIPO_TBJO WHERE ORDEN > 3 ORDER BY ORDEN.
		String query = "SELECT * FROM CENMAN_EM_TIPO_TBJO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Every row is loaded before returning; when nothing matches, the Vector is empty.
		Vector myCenmanEmTipoTbjoes = new Vector();

		while (ls_rs.next()) {
			CenmanEmTipoTbjo myCenmanEmTipoTbjo = new CenmanEmTipoTbjo();
			myCenmanEmTipoTbjo.loadResultSet(ls_rs);
			myCenmanEmTipoTbjoes.addElement(myCenmanEmTipoTbjo);
		}

		// Both are closed here, so the returned objects hold plain values and no longer depend on
		// the connection.
		ls_rs.close();
		myStatement.close();

		return myCenmanEmTipoTbjoes;
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _sort	Order by string
	   * @return	ISQLIterator containing BOs
	   * @exception	SQLException
	   * searchIterator
	   */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		// Builds the same query as search, with the same rules for null or blank _where and _sort.
		String query = "SELECT * FROM CENMAN_EM_TIPO_TBJO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		// The statement stays open after return: the iterator owns it and its close() closes both,
		// so the caller must call close() when done.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanEmTipoTbjoes = new SQLIterator(ls_rs);

		return itCenmanEmTipoTbjoes;
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @return	Number of matching records
	   * @exception	SQLException
	   * countByCriteria
	   */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) yields exactly one row even when nothing matches, so next() below is called
		// without a check and an empty match returns 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_TIPO_TBJO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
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

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _columnName Column name
	   * @return	Sum of the column over the matching records
	   * @exception	SQLException
	   * sumByCriteria
	   */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is placed into the SQL unchanged; the public sum wrappers pass fixed
		// column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_TIPO_TBJO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// SUM over no rows gives SQL NULL, which getDouble returns as 0.0, so an empty match and a
		// real total of zero look the same.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _columnName Column name
	   * @param _function	Function name
	   * @return	Object that indicates the result
	   * @exception	SQLException
	   * functionByCriteria
	   */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function and _columnName are concatenated into the SELECT, so both must be valid SQL;
		// in this class only maxByCriteria and minByCriteria call it, with MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_TIPO_TBJO ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		// An aggregate without GROUP BY returns one row; MIN or MAX over no rows yields NULL,
		// which getObject returns as null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// Results that come back as BigDecimal become Double and Timestamps become
			// java.sql.Date; other types pass through as the driver returns them. Example:
			// MAX(ORDEN) returned as BigDecimal 12 becomes Double 12.0.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _columnName Column name
	   * @return	Object that indicates the result
	   * @exception	SQLException
	   * maxByCriteria
	   */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName may be any column of the table; the result type follows that column, after
		// functionByCriteria converts it.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	   * @param _connection	A user database conection.
	   * @param _where	Where string
	   * @param _columnName Column name
	   * @return	Object that indicates the result
	   * @exception	SQLException
	   * minByCriteria
	   */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	   * Assigns a new ID taken from the BO sequence, without inserting this BO
	   * in the database.
	   */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of CENMAN_SEQ_EM_TIPO_TBJO from the default generator, passing this
		// class's name, and sets it as the id, which marks the id modified so insert includes it.
		// No row is written.
		this.setIdTipoTbjo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_TIPO_TBJO", this
				.getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection) with a connection borrowed from the shared pool; the finally block
	 * returns it even when the sequence call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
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
	 * Wraps an open ResultSet as a read-ahead cursor: ne records whether a current row exists, so
	 * hasNext never touches the database.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Advances once on construction, so the cursor starts on the first row, if there is
			// one.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenmanEmTipoTbjo myCenmanEmTipoTbjo = new CenmanEmTipoTbjo();
				// Loads the current row first and only then moves on, keeping ne one row ahead;
				// calling next after the last row throws NoSuchElementException.
				myCenmanEmTipoTbjo.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenmanEmTipoTbjo;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// The statement is fetched through the result set while the set is still open. Closing
			// the statement also closes the ResultSet, so the second close acts on an already
			// closed object, which JDBC treats as a no-op.
			this.rs.getStatement().close();
			this.rs.close();

		}
	}

}
