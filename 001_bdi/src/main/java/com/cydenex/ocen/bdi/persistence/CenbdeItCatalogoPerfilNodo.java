/*
 * Maps one row of table CENBDE_IT_CATALOGO_PERFIL_NODO, keyed by ID_SECUENCIAL_ELEMENTOS, to a
 * mutable object, plus static query helpers over the same table. Each column keeps a value, a null
 * flag and a modified flag; setters raise the modified flag, and insert and update bind only
 * modified columns, in one fixed column order. OPTIMIST_LOCK versions the row: inserts always
 * write 1, and update and delete match on the lock the object holds and fail when no row matches.
 * The static helpers build their SQL by joining the caller's WHERE and ORDER BY text straight into
 * the statement, then load rows through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.Vector;

public class CenbdeItCatalogoPerfilNodo {

	/* full list columns used in inserts */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_IT_CATALOGO_PERFIL_NODO(ID_SECUENCIAL_ELEMENTOS,COD_PERFIL,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";

	/* delete criteria */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_IT_CATALOGO_PERFIL_NODO WHERE ID_SECUENCIAL_ELEMENTOS=? AND OPTIMIST_LOCK=?";

	/* filters criteria to read from table */
	private static final String SQL_READ = "SELECT * FROM CENBDE_IT_CATALOGO_PERFIL_NODO WHERE ID_SECUENCIAL_ELEMENTOS=?";

	/* declaring class attributes */
	private long idSecuencialElementos;
	/**
	 * For every column, the Null flag tells whether the value is SQL NULL and the Modified flag
	 * tells whether a setter has touched it; a new object starts with every column null and none
	 * modified, so an insert then writes only OPTIMIST_LOCK.
	 */
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	private String codPerfil;
	private boolean codPerfilNull = true;
	private boolean codPerfilModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/* Getters and Setters */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	/**
	 * Raising the modified flag is what puts this column into the column list of insert and the
	 * SET list of update.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos() {
		// A primitive long cannot hold null, so the value is zeroed and the flag carries the null
		// state; getIdSecuencialElementos then returns 0, and isNullIdSecuencialElementos tells
		// the two apart.
		idSecuencialElementos = (long) 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Sums the column over the rows matched by _where, through sumByCriteria.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public String getCodPerfil() {
		// Returns "" both for a null value and for the literal text "null", so callers must use
		// isNullCodPerfil to detect a real SQL NULL.
		if (codPerfil == null) {
			return "";
		}
		if (codPerfil.equals("null")) {
			return "";
		}
		return codPerfil;
	}

	public void setCodPerfil(String _codPerfil) {
		codPerfil = _codPerfil;
		codPerfilModified = true;
		// Passing null has the same effect as setNullCodPerfil: the column is still marked
		// modified and is written as VARCHAR NULL.
		codPerfilNull = (codPerfil == null);
	}

	public void setNullCodPerfil() {
		codPerfil = null;
		codPerfilModified = true;
		codPerfilNull = true;
	}

	public boolean isNullCodPerfil() {
		return codPerfilNull;
	}

	/**
	 * Same "" mapping as getCodPerfil: null and the literal text "null" both come back empty.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		}
		if (codUsuarioAct.equals("null")) {
			return "";
		}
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
	 * Besides callers, insert, insertAll and update call this to keep the held lock equal to the
	 * value just written, so a later update or delete matches the row.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = (long) 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct) {
		// The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// whereas setFecHorActExtended stores the date exactly as given.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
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
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * and an insert of it binds all columns. Strings are read through the getters, so a stored
	 * literal "null" becomes "" in the copy, and the date goes through setFecHorAct again.
	 */
	public CenbdeItCatalogoPerfilNodo copy() {
		CenbdeItCatalogoPerfilNodo newObj = new CenbdeItCatalogoPerfilNodo();

		if (idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (codPerfilNull) {
			newObj.setNullCodPerfil();
		} else {
			newObj.setCodPerfil(this.getCodPerfil());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		return newObj;
	}

	public boolean insert(Connection _connection) throws SQLException {

		// Builds the column list and the matching "?" list in one pass, in the same order that the
		// binding loop below uses.
		StringBuffer strColumns = new StringBuffer(87);
		StringBuffer strValues = new StringBuffer(15);
		// Separator trick: the first fragment gets a leading space and every later one a comma, so
		// no trailing comma needs trimming.
		char cFirstTime = ' ';

		if (idSecuencialElementosModified) {
			/* column names are always written double-quoted */
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		if (codPerfilModified) {
			/* column names are always written double-quoted */
			strColumns.append(cFirstTime).append('"').append("COD_PERFIL").append('"');
			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			/* column names are always written double-quoted */
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		if (fecHorActModified) {
			/* column names are always written double-quoted */
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}

		/* always append column for optimist lock control */
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// Example: with only codPerfil modified, this yields INSERT INTO
		// CENBDE_IT_CATALOGO_PERFIL_NODO( "COD_PERFIL","OPTIMIST_LOCK") VALUES ( ?,?).
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_IT_CATALOGO_PERFIL_NODO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		/* initialize Statement parameters index */
		PreparedStatement ps = null;
		// Parameters are bound in the same order and under the same modified flags as the columns
		// above; changing one sequence without the other shifts every later index.
		int iIndex = 1;
		try {
			/* preparing the insert statement */
			ps = _connection.prepareStatement(strSentence.toString());

			/* replacing each statement parameter */
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if (codPerfilModified) {
				if (codPerfilNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codPerfil);
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// The date is bound as a Timestamp built from its millisecond value, while a
					// null date is bound with type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			/* always set the first optimist lock value */
			ps.setLong(iIndex, 1);
			// Keeps the held lock equal to the 1 just written, so a following update matches the
			// new row on OPTIMIST_LOCK=1.
			setOptimistLock(1L);

			/* executing the statement */
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		return true;
	}

	/**
	 * Writes all five columns whatever the modified flags, using the fixed SQL_INSERT_ALL text;
	 * unset columns go in as NULL, and OPTIMIST_LOCK is again forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		/* initialize Statement parameters index */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			/* preparing the insert statement */
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			/* replacing each statement parameter ignoring modified flag for insert all */
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;

			if (codPerfilNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codPerfil);
			}
			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			/* always set the first optimist lock value */
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);

			/* executing the statement */
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Updates the modified columns of the row whose key and lock equal the values this object
	 * holds, and moves the lock to its next value. Throws GcgcCorruptedRegisterException when no
	 * row matches, for example when the row is gone or its lock has changed since this object was
	 * loaded.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		/* preparing full update statement */
		StringBuffer strSet = new StringBuffer(97);

		/* flag to control updates without modifications */
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Stays 1 unless the held lock is below 99, so the lock counts 1 to 99 and then starts
		// again at 1.
		long lNextOptimistLock = 1;

		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPerfilModified) {
			strSet.append(cFirstTime).append("COD_PERFIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		/* always add optimist lock to Set statement */
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// When no column is modified, nothing is sent to the database and the held lock stays as
		// it was, yet the method still returns true.
		if (hasColumnToUpdate) {
			/* if there is any modification add keys and execute update */
			StringBuffer strSentence = new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE CENBDE_IT_CATALOGO_PERFIL_NODO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SECUENCIAL_ELEMENTOS=? AND OPTIMIST_LOCK=?");

			/* initialize Statement parameters index */
			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				/* preparing the update statement */
				ps = _connection.prepareStatement(strSentence.toString());

				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if (codPerfilModified) {
					if (codPerfilNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codPerfil);
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				// Example: a held lock of 5 writes 6 and matches WHERE OPTIMIST_LOCK=5; a held
				// lock of 99 writes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1L;
				}
				/* add next value for optimist lock and its value for key search */
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key in the WHERE clause is the current field value, so after
				// setIdSecuencialElementos the row is searched for under the new value, which is
				// also the value written by SET.
				ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
				ps.setLong(iIndex, optimistLock);

				/* executing the statement */
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_IT_CATALOGO_PERFIL_NODO");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			// Only reached when the statement changed a row, so after any exception the held lock
			// keeps its old value.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Deletes the row only while its OPTIMIST_LOCK still equals the held lock; zero deleted rows
	 * raises GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		/* initialize Statement parameters index */
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			/* preparing the delete statement */
			ps = _connection.prepareStatement(SQL_DELETE);

			/* replacing each statement parameter */
			ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			/* executing the statement */
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_IT_CATALOGO_PERFIL_NODO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Loads the object when you already have the primary key; returns null if no row matches.
	 */
	public static CenbdeItCatalogoPerfilNodo read(Connection _connection, long _idSecuencialElementos) throws SQLException {
		// The object is filled by loadResultSet, which leaves every modified flag false, so the
		// next update sends only columns set after the read.
		CenbdeItCatalogoPerfilNodo refCenbdeItCatalogoPerfilNodo = new CenbdeItCatalogoPerfilNodo();

		/* initialize Statement parameters index */
		PreparedStatement ps = null;
		int iIndex = 1;

		/* preparing the read statement */
		ps = _connection.prepareStatement(SQL_READ);

		/* replacing each statement parameter */
		ps.setLong(iIndex, _idSecuencialElementos);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdeItCatalogoPerfilNodo.loadResultSet(rs);
		} else {
			refCenbdeItCatalogoPerfilNodo = null;
		}
		// When no row matches, the new object is dropped and null is returned.
		ps.close();
		return refCenbdeItCatalogoPerfilNodo;
	}

	/**
	 * Reads the columns by name; wasNull must follow each getter at once, because it reports only
	 * on the last column read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		codPerfil = _rs.getString("COD_PERFIL");
		codPerfilNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// getDate is called twice; the second call feeds the copy, and the wasNull below reports
		// on whichever getDate call ran last.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
	}

	/**
	 * _where and _sort are appended verbatim after WHERE and ORDER BY, so they must be valid SQL
	 * fragments; a null or blank value leaves out that clause. Returns an empty Vector when no row
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENBDE_IT_CATALOGO_PERFIL_NODO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		/* execute query */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeItCatalogoPerfilNodoes = new Vector();

		while (ls_rs.next()) {
			CenbdeItCatalogoPerfilNodo myCenbdeItCatalogoPerfilNodo = new CenbdeItCatalogoPerfilNodo();
			myCenbdeItCatalogoPerfilNodo.loadResultSet(ls_rs);
			myCenbdeItCatalogoPerfilNodoes.addElement(myCenbdeItCatalogoPerfilNodo);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdeItCatalogoPerfilNodoes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_IT_CATALOGO_PERFIL_NODO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		/* execute query */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always returns exactly one row, so next() is not checked here; an empty match
		// gives 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_IT_CATALOGO_PERFIL_NODO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		/* execute query */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble returns as 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {

		// _function and _columnName are joined into the SQL as given, as maxByCriteria and
		// minByCriteria do with "MAX" and "MIN".
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_IT_CATALOGO_PERFIL_NODO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		/* execute query */
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// Numeric results that arrive as BigDecimal become Double, and Timestamp results
			// become java.sql.Date; other types, and SQL NULL as null, are returned unchanged.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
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
	 * Does nothing; the key is whatever the caller sets with setIdSecuencialElementos.
	 */
	public void newId(Connection _connection) throws SQLException {
		/* no key generation for this table */
	}

	/**
	 * Borrows a connection from the Pool singleton, runs newId(Connection) and always hands the
	 * connection back in finally.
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
}
