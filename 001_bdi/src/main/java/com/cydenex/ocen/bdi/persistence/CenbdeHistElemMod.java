/*
 * Maps rows of the CENBDE_HIST_ELEM_MOD table to objects and back. Each object holds one row's
 * eleven columns, and every column has a null flag and a modified flag. Setters and loadResultSet
 * fill the values. insert and update then build their SQL from the modified flags, so only changed
 * columns are written, while insertAll writes every column. The OPTIMIST_LOCK column holds a
 * version that insert sets to 1 and that update advances and checks; delete also checks it, so a
 * stale object gets GcgcCorruptedRegisterException instead of silently overwriting. Static search,
 * count, sum, max and min helpers run queries built from caller text, and searchIterator hands
 * rows out one at a time through the nested SQLIterator, which the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * Each instance stands for one row. The modified flags are cleared after loadResultSet, insert,
 * insertAll or a successful update, so only setter calls made afterwards decide what the next
 * update writes.
 */
public class CenbdeHistElemMod {
	//-- SQL Sentences
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_HIST_ELEM_MOD(ID_HIST_ELEM_MOD,FEC_HOR_ACT,COD_USUARIO_ACT,ID_SECUENCIAL_ELEMENTOS,ACCION,USER_ID,FECHA_TS,CAMPO,VALOR_ANTERIOR,VALOR_NUEVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the in-memory version. If another write has advanced OPTIMIST_LOCK
	 * since this object was read, the statement removes no row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_HIST_ELEM_MOD WHERE ID_HIST_ELEM_MOD=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column because loadResultSet reads each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDE_HIST_ELEM_MOD WHERE ID_HIST_ELEM_MOD=?";

	//-- DDL Fields
	private long idHistElemMod;
	/**
	 * Every column has three fields: a value, a null flag and a modified flag. The null flag
	 * starts true, so a fresh object reports every column as null until a setter or loadResultSet
	 * changes it.
	 */
	private boolean idHistElemModNull = true ;
	/**
	 * The modified flags decide which columns insert and update put into their SQL. They start
	 * false, so insert leaves out any column that was never set, and the database supplies
	 * whatever it uses for omitted columns.
	 */
	private boolean idHistElemModModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true ;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true ;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true ;
	private boolean optimistLockModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true ;
	private boolean idSecuencialElementosModified = false;

	private String accion;
	private boolean accionNull = true ;
	private boolean accionModified = false;

	private long userId;
	private boolean userIdNull = true ;
	private boolean userIdModified = false;

	private Timestamp fechaTs;
	private boolean fechaTsNull = true ;
	private boolean fechaTsModified = false;

	private String campo;
	private boolean campoNull = true ;
	private boolean campoModified = false;

	private String valorAnterior;
	private boolean valorAnteriorNull = true ;
	private boolean valorAnteriorModified = false;

	private String valorNuevo;
	private boolean valorNuevoNull = true ;
	private boolean valorNuevoModified = false;

	//-- DDL Getters and Setters
	public long getIdHistElemMod() {
		return idHistElemMod;
	}

	/**
	 * Raises the modified flag even when the value is unchanged, so the next insert or update
	 * writes the column.
	 */
	public void setIdHistElemMod(long _idHistElemMod) {
		idHistElemMod = _idHistElemMod;
		idHistElemModModified = true;
		idHistElemModNull = false;
	}

	/**
	 * A numeric column keeps 0 when null. The getter returns 0 both for NULL and for a stored
	 * zero, so only isNullIdHistElemMod tells them apart.
	 */
	public void setNullIdHistElemMod() {
		idHistElemMod = 0;
		idHistElemModModified = true;
		idHistElemModNull = true;
	}

	/**
	 *@return sum for ID_HIST_ELEM_MOD field per criteria.
	 */
	public static double sumIdHistElemMod(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria. That method puts _where into the SQL text as given and
		// returns 0 when no row matches.
		return sumByCriteria(_connection, _where, "ID_HIST_ELEM_MOD");
	}

	/**
	 *@return true if the ID_HIST_ELEM_MOD field is null and false elsewhere.
	 */
	public boolean isNullIdHistElemMod() {
		return idHistElemModNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Passing null here has the same effect as setNullFecHorAct, because the null flag follows the
	 * argument.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Same as setFecHorAct; a null parameter marks the field as null.
	 */
	public void setFecHorActExtended( Date _fecHorAct) {
		// Has the same body as setFecHorAct.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 *@return true if the FEC_HOR_ACT field is null and false elsewhere.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Turns both a Java null and the literal text "null" into an empty string. For the text "null"
	 * the null flag stays false, so the getter and isNullCodUsuarioAct can disagree.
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

	/**
	 *@return true if the COD_USUARIO_ACT field is null and false elsewhere.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert and insertAll overwrite this with 1, and update replaces it with the next version.
	 * Setting it by hand mostly decides which version update and delete expect to find in the row.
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

	/**
	 *@return sum for OPTIMIST_LOCK field per criteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		// Sums the version column over the matching rows through sumByCriteria.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 *@return true if the OPTIMIST_LOCK field is null and false elsewhere.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
	 * Like every numeric setter, this clears the null flag. To store SQL NULL, call
	 * setNullIdSecuencialElementos instead.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 *@return sum for ID_SECUENCIAL_ELEMENTOS field per criteria.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	/**
	 *@return true if the ID_SECUENCIAL_ELEMENTOS field is null and false elsewhere.
	 */
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	/**
	 * Follows the same empty-string rule as getCodUsuarioAct.
	 */
	public String getAccion() {
		if (accion == null)
			return "";
		if (accion.equals("null"))
			return "";
		return accion;
	}

	public void setAccion(String _accion) {
		accion = _accion;
		accionModified = true;
		accionNull = (accion == null);
	}

	public void setNullAccion() {
		accion = null;
		accionModified = true;
		accionNull = true;
	}

	/**
	 *@return true if the ACCION field is null and false elsewhere.
	 */
	public boolean isNullAccion() {
		return accionNull;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}

	public void setNullUserId() {
		userId = 0;
		userIdModified = true;
		userIdNull = true;
	}

	/**
	 *@return sum for USER_ID field per criteria.
	 */
	public static double sumUserId(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	/**
	 *@return true if the USER_ID field is null and false elsewhere.
	 */
	public boolean isNullUserId() {
		return userIdNull;
	}

	public Timestamp getFechaTs() {
		return fechaTs;
	}

	/**
	 * Stores the Timestamp reference as given. insert and update bind that same object, while
	 * insertAll binds a new Timestamp built from its milliseconds.
	 */
	public void setFechaTs(Timestamp _fechaTs) {
		fechaTs = _fechaTs;
		fechaTsModified = true;
		fechaTsNull = (fechaTs == null);
	}

	public void setNullFechaTs() {
		fechaTs = null;
		fechaTsModified = true;
		fechaTsNull = true;
	}

	/**
	 *@return true if the FECHA_TS field is null and false elsewhere.
	 */
	public boolean isNullFechaTs() {
		return fechaTsNull;
	}

	/**
	 * Follows the same empty-string rule as getCodUsuarioAct, and so do the two value getters
	 * below.
	 */
	public String getCampo() {
		if (campo == null)
			return "";
		if (campo.equals("null"))
			return "";
		return campo;
	}

	public void setCampo(String _campo) {
		campo = _campo;
		campoModified = true;
		campoNull = (campo == null);
	}

	public void setNullCampo() {
		campo = null;
		campoModified = true;
		campoNull = true;
	}

	/**
	 *@return true if the CAMPO field is null and false elsewhere.
	 */
	public boolean isNullCampo() {
		return campoNull;
	}

	public String getValorAnterior() {
		if (valorAnterior == null)
			return "";
		if (valorAnterior.equals("null"))
			return "";
		return valorAnterior;
	}

	public void setValorAnterior(String _valorAnterior) {
		valorAnterior = _valorAnterior;
		valorAnteriorModified = true;
		valorAnteriorNull = (valorAnterior == null);
	}

	public void setNullValorAnterior() {
		valorAnterior = null;
		valorAnteriorModified = true;
		valorAnteriorNull = true;
	}

	/**
	 *@return true if the VALOR_ANTERIOR field is null and false elsewhere.
	 */
	public boolean isNullValorAnterior() {
		return valorAnteriorNull;
	}

	public String getValorNuevo() {
		if (valorNuevo == null)
			return "";
		if (valorNuevo.equals("null"))
			return "";
		return valorNuevo;
	}

	public void setValorNuevo(String _valorNuevo) {
		valorNuevo = _valorNuevo;
		valorNuevoModified = true;
		valorNuevoNull = (valorNuevo == null);
	}

	public void setNullValorNuevo() {
		valorNuevo = null;
		valorNuevoModified = true;
		valorNuevoNull = true;
	}

	/**
	 *@return true if the VALOR_NUEVO field is null and false elsewhere.
	 */
	public boolean isNullValorNuevo() {
		return valorNuevoNull;
	}

	/**
	 *@return a copy of this CenbdeHistElemMod
	 */
	public CenbdeHistElemMod copy() {
		// Every branch calls a setter, so all of the copy's modified flags end up true and
		// inserting the copy writes every column. Values pass through the getters, so a String
		// field holding the text "null" arrives as an empty string with its null flag false. The
		// Date and Timestamp references are shared rather than duplicated, and the version is
		// carried over, so update and delete on the copy expect the same row version.
		CenbdeHistElemMod newObj = new CenbdeHistElemMod();
		if (idHistElemModNull)
			newObj.setNullIdHistElemMod();
		else
			newObj.setIdHistElemMod(getIdHistElemMod());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if (accionNull)
			newObj.setNullAccion();
		else
			newObj.setAccion(getAccion());
		if (userIdNull)
			newObj.setNullUserId();
		else
			newObj.setUserId(getUserId());
		if (fechaTsNull)
			newObj.setNullFechaTs();
		else
			newObj.setFechaTs(getFechaTs());
		if (campoNull)
			newObj.setNullCampo();
		else
			newObj.setCampo(getCampo());
		if (valorAnteriorNull)
			newObj.setNullValorAnterior();
		else
			newObj.setValorAnterior(getValorAnterior());
		if (valorNuevoNull)
			newObj.setNullValorNuevo();
		else
			newObj.setValorNuevo(getValorNuevo());

		return newObj;
	}

	//-- Crud Methods
	protected void resetModifiedFlags() {
		// Called after a successful write or a load, so the object counts as matching its row.
		// optimistLockModified is cleared here too, but insert and update write OPTIMIST_LOCK
		// whatever that flag says.
		idHistElemModModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idSecuencialElementosModified = false;
		accionModified = false;
		userIdModified = false;
		fechaTsModified = false;
		campoModified = false;
		valorAnteriorModified = false;
		valorNuevoModified = false;

	}

	protected void setModifiedFlags() {
		// Used after delete, so inserting the same object again writes every column and rebuilds
		// the row in full.
		idHistElemModModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idSecuencialElementosModified = true;
		accionModified = true;
		userIdModified = true;
		fechaTsModified = true;
		campoModified = true;
		valorAnteriorModified = true;
		valorNuevoModified = true;

	}

	/**
	 * Inserts this object into the DataBase.
	 *@param _connection is the jdbc connection to use in the operation.
	 *@return a boolean indicating the success of the operation.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list together. cFirstTime is a space before
		// the first item and a comma after it, so with only CAMPO modified the parts become
		// "CAMPO","OPTIMIST_LOCK" and ?,?, each starting with a space.
		StringBuffer strColumns = new StringBuffer(162);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		if (idHistElemModModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HIST_ELEM_MOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (accionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("USER_ID");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FECHA_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (campoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CAMPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorAnteriorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALOR_ANTERIOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorNuevoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VALOR_NUEVO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended regardless of the flags. An object with no modified column
		// therefore still inserts a row that holds only the version.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 44 is only an initial capacity; the StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_HIST_ELEM_MOD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// The binding below must visit the columns in exactly the order they were appended above,
		// advancing iIndex only for included columns. Reordering one list without the other shifts
		// every later parameter.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idHistElemModModified) {
				if (idHistElemModNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistElemMod);
				iIndex++;
			}
			// FEC_HOR_ACT is bound as a Timestamp built from the Date's milliseconds, so the time
			// of day the value carries is passed along. The null case uses the DATE type.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if (accionModified) {
				if (accionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, accion);
				iIndex++;
			}
			if (userIdModified) {
				if (userIdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, userId);
				iIndex++;
			}
			if (fechaTsModified) {
				if (fechaTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, fechaTs);
				iIndex++;
			}
			if (campoModified) {
				if (campoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, campo);
				iIndex++;
			}
			if (valorAnteriorModified) {
				if (valorAnteriorNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, valorAnterior);
				iIndex++;
			}
			if (valorNuevoModified) {
				if (valorNuevoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, valorNuevo);
				iIndex++;
			}
			// A new row's version always starts at 1, and the field is set to match, so a
			// following update or delete expects 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, they stay set and a
		// retry writes the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts this object into the DataBase using all columns, including those with default values.
	 *@param _connection is the jdbc connection to use in the operation.
	 *@return a boolean indicating the success of the operation.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Binds all eleven placeholders of SQL_INSERT_ALL in its column order and ignores the
		// modified flags. Because null flags start true, any column never set is written as NULL
		// instead of being omitted.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idHistElemModNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idHistElemMod);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if (accionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, accion);
			iIndex++;
			if (userIdNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, userId);
			iIndex++;
			if (fechaTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaTs.getTime()));
			iIndex++;
			if (campoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, campo);
			iIndex++;
			if (valorAnteriorNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, valorAnterior);
			iIndex++;
			if (valorNuevoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, valorNuevo);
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
	 * Updates the information for this object in the DB.
	 *@param _connection is the jdbc connection to use in the operation.
	 *@return a boolean indicating the success of the operation.
	 *@exception GcgcCorruptedRegisterException if some other user has modified the DB for this register during the transaction.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds the SET list from the modified columns the same way insert builds its column
		// list, except that names are not quoted here.
		StringBuffer strSet = new StringBuffer(184);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (idHistElemModModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_ELEM_MOD");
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
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (accionModified) {
			strSet.append(cFirstTime);
			strSet.append("ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaTsModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (campoModified) {
			strSet.append(cFirstTime);
			strSet.append("CAMPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorAnteriorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_ANTERIOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorNuevoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always added to SET, but hasColumnToUpdate ignores it. When no data
		// column is modified, the method runs no SQL, keeps the version and still returns true.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENBDE_HIST_ELEM_MOD SET ");
			strSentence.append(strSet);
			// The WHERE part pins the statement to one key and to the version this object last
			// saw.
			strSentence.append(" WHERE ID_HIST_ELEM_MOD=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idHistElemModModified) {
					if (idHistElemModNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idHistElemMod);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if (accionModified) {
					if (accionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, accion);
					iIndex++;
				}
				if (userIdModified) {
					if (userIdNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, userId);
					iIndex++;
				}
				if (fechaTsModified) {
					if (fechaTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, fechaTs);
					iIndex++;
				}
				if (campoModified) {
					if (campoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, campo);
					iIndex++;
				}
				if (valorAnteriorModified) {
					if (valorAnteriorNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, valorAnterior);
					iIndex++;
				}
				if (valorNuevoModified) {
					if (valorNuevoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, valorNuevo);
					iIndex++;
				}
				// The version cycles from 1 to 99. For example, 5 becomes 6, while 99 or anything
				// above 98 wraps to 1.
				if (optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key bound here is the same idHistElemMod value bound in SET, so the matched
				// row is the one whose key equals the field's current value.
				psUpdate.setLong(iIndex, idHistElemMod);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is gone or the version has moved on. For example,
				// another writer set it from 5 to 6 while this object still holds 5. The exception
				// skips the lines below, so this object's version and flags stay as they were.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HIST_ELEM_MOD");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Runs only after success. Moving to the version just written lets the next update or
			// delete match the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes this object from the DB.
	 *@param _connection is the jdbc connection to use in the operation.
	 *@return a boolean indicating the success of the operation.
	 *@exception GcgcCorruptedRegisterException if some other user has modified the DB for this register during the transaction.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idHistElemMod);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero deleted rows means the row is missing or its version differs from optimistLock.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HIST_ELEM_MOD");
		} finally {
			if (ps != null)
				ps.close();
		}
		// The fields keep their values, and every column is marked modified, so a later insert of
		// this object writes all of them.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise it returns a loaded object with cleared
	 * modified flags. Closing the PreparedStatement at the end also closes its ResultSet under
	 * JDBC.
	 */
	public static CenbdeHistElemMod read(Connection _connection, long _idHistElemMod) throws SQLException {
		CenbdeHistElemMod refCenbdeHistElemMod = new CenbdeHistElemMod();
		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs = null;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistElemMod);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next())
		    refCenbdeHistElemMod.loadResultSet(rs);
		else
			refCenbdeHistElemMod = null;

		ps.close();
		return refCenbdeHistElemMod;
	}

	/**
	 * Loads the information for this CenbdeHistElemMod from the ResultSet.
	 * @param _rs with all the columns of the table CENBDE_HIST_ELEM_MOD.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call must come right after the getter for its column, because it reports on
		// the last column read. Putting another read between them would attach the wrong null
		// flag.
		idHistElemMod = _rs.getLong("ID_HIST_ELEM_MOD");
		idHistElemModNull = _rs.wasNull();
		// When the column is not null it is read twice, and wasNull then reflects the second read.
		// A new Date built from those milliseconds is stored.
		if(_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// Loading the version here lets update and delete compare against the value the row had at
		// read time.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		accion = _rs.getString("ACCION");
		accionNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		if(_rs.getTimestamp("FECHA_TS") != null) {
			fechaTs = _rs.getTimestamp("FECHA_TS");
		} else {
			fechaTs = null;
		}
		fechaTsNull = _rs.wasNull();
		campo = _rs.getString("CAMPO");
		campoNull = _rs.wasNull();
		valorAnterior = _rs.getString("VALOR_ANTERIOR");
		valorAnteriorNull = _rs.wasNull();
		valorNuevo = _rs.getString("VALOR_NUEVO");
		valorNuevoNull = _rs.wasNull();

		// Clearing the flags makes the object match the row, so an update right after a read
		// writes only the columns changed afterwards.
		resetModifiedFlags();
	}

	/**
	 * Puts _where and _sort into the query text as given, after WHERE and ORDER BY. A null or
	 * blank argument is skipped, so search(conn, null, null) returns every row. Each row becomes a
	 * fresh object through loadResultSet and is added to the Vector in result order; no match
	 * gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_HIST_ELEM_MOD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeHistElemModes = new Vector();
		while (ls_rs.next()) {
			CenbdeHistElemMod myCenbdeHistElemMod = new CenbdeHistElemMod();
			myCenbdeHistElemMod.loadResultSet(ls_rs);
			myCenbdeHistElemModes.addElement(myCenbdeHistElemMod);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeHistElemModes;
	}

	/**
	 * Runs the same query as search but loads rows lazily. The Statement stays open until the
	 * caller closes the returned iterator, which reaches it through the ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_HIST_ELEM_MOD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeHistElemModes = new SQLIterator(ls_rs);
		return itCenbdeHistElemModes;
	}

	/**
	 *@return the number of records for the Table CenbdeHistElemMod that satisfies the where clause.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always returns exactly one row, so the result of next() is not checked; with no
		// match the count is 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_HIST_ELEM_MOD ";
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
	 *@return the sum of all the values of the _columnName for the Table CenbdeHistElemMod that satisfies the where clause.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// SUM over no matching rows gives SQL NULL, which getDouble reads as 0. "No rows" and
		// "rows summing to 0" therefore look the same, and the column name goes into the SQL text
		// as given.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_HIST_ELEM_MOD ";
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
	 *@return the result of the aggregate _function over _columnName for the rows that satisfy the where clause.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function and _columnName form the SQL text directly. A BigDecimal result becomes a
		// Double and a Timestamp becomes a java.sql.Date with the same milliseconds. Other types
		// pass through unchanged, and a NULL aggregate or an empty result returns null.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_HIST_ELEM_MOD ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 *@return the maximun of all the values of the _columnName for the Table CenbdeHistElemMod that satisfies the where clause.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// For example, maxByCriteria(conn, "USER_ID = 7", "FECHA_TS") returns the latest FECHA_TS
		// for that user as a java.sql.Date, or null if the user has no row.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 *@return the mimimum of all the values of the _columnName for the Table CenbdeHistElemMod that satisfies the where clause.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Redefines the key for this object in the DB.
	 *@param _connection is the jdbc connection to use in the operation.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Gets a value for the sequence named CENBDE_SEQ_HIST_ELEM_MOD from the default generator,
		// passing the class name and the connection. The value is stored through setIdHistElemMod,
		// which marks the key modified so the next insert includes it. insert itself never
		// generates a key.
		setIdHistElemMod(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_HIST_ELEM_MOD", getClass().getName(), _connection));
	}

	/**
	 * Redefines the key for this object from the DB, opening and closing the connection to DB.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the Pool and returns it in finally, so it goes back even if
		// the sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne is true while rs sits on a row not yet handed out. The constructor
	 * moves to the first row, so for an empty result hasNext is false from the start.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return (ne);
		}
		/**
		 * Loads the current row into a new object, then advances rs and records whether another
		 * row exists. Calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if(hasNext()){
				CenbdeHistElemMod myCenbdeHistElemMod = new CenbdeHistElemMod();
				myCenbdeHistElemMod.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeHistElemMod;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			// Closes the producing Statement first, which under JDBC also closes rs. The next
			// close is then a no-op.
			rs.getStatement().close();
			rs.close();
		}

	}
}
