/*
 * Maps rows of table CENBDT_CONF_INFORME_NODO to objects and reads and writes them over JDBC. Each
 * column is kept as a value field plus a Null flag, because a primitive long cannot hold SQL NULL,
 * and a Modified flag. The setters raise the Modified flags, insert and update write only the
 * flagged columns, and a successful write, loadResultSet or read clears them again. OPTIMIST_LOCK
 * works as a row version: inserts store 1, updates store the next value and match the old one, and
 * delete matches it too. The static query helpers paste caller text into the WHERE and ORDER BY
 * clauses.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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
 * This class represents the table CENBDT_CONF_INFORME_NODO and permits to
 * handle data in database
 */
public class CenbdtConfInformeNodo {

	/** Definition of the SQL statements used to handle the 
	exchange of information in the database */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONF_INFORME_NODO(ID_CONF_INF_NODO,FEC_HOR_ACT,COD_USUARIO_ACT,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
	/**
	 * Both the id and the lock value held by the object must match for a row to be removed; when
	 * none matches, delete throws GcgcCorruptedRegisterException.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONF_INFORME_NODO WHERE ID_CONF_INF_NODO=? AND OPTIMIST_LOCK=?";
	/**
	 * The query selects every column, and loadResultSet then picks them out by name, so the column
	 * order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONF_INFORME_NODO WHERE ID_CONF_INF_NODO=?";

	/** Attributes of the class */
	private long idConfInfNodo;
	/**
	 * Every column starts as null and unmodified, so a fresh object passed to insert writes only
	 * OPTIMIST_LOCK until setters flag other columns.
	 */
	private boolean idConfInfNodoNull = true;
	private boolean idConfInfNodoModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	/** Data accessors definitions */
	/** ID_CONF_INF_NODO table accessors */
	public long getIdConfInfNodo() {
		return idConfInfNodo;
	}

	/**
	 * Each setter of a numeric column raises both flags, so the value reaches the next insert or
	 * update even when it equals the old one.
	 */
	public void setIdConfInfNodo(long _idConfInfNodo) {
		idConfInfNodo = _idConfInfNodo;
		idConfInfNodoModified = true;
		idConfInfNodoNull = false;
	}

	/**
	 * The field becomes 0 only as a placeholder; insert and update look at the Null flag and bind
	 * SQL NULL of type NUMERIC instead.
	 */
	public void setNullIdConfInfNodo() {
		idConfInfNodo = 0;
		idConfInfNodoModified = true;
		idConfInfNodoNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column name; the where text is used as in search.
	 */
	public static double sumIdConfInfNodo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONF_INF_NODO");
	}

	public boolean isNullIdConfInfNodo() {
		return idConfInfNodoNull;
	}

	/** FEC_HOR_ACT table accessors */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime, unlike
		// setFecHorActExtended, which stores it as given; the Null flag follows the result of that
		// call, not the argument.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** 
	* Set the field with an extended date without the hours or minutes
	* being truncated.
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

	/** COD_USUARIO_ACT table accessors */
	public String getCodUsuarioAct() {
		// Both Java null and the literal text "null" come back as an empty string, so only
		// isNullCodUsuarioAct tells a missing value apart; copy uses this getter, so a stored text
		// "null" is copied as an empty string.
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

	/** OPTIMIST_LOCK table accessors */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this after writing, so the field holds the version they
	 * stored in the row.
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
	 * Delegates to sumByCriteria; the sum runs over every matching row's lock value.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** ID_SECUENCIAL_ELEMENTOS table accessors */
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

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

	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	/** Method to create a copy of this object
	* @return The copy of the object */
	public CenbdtConfInformeNodo copy() {
		// The copy is built through the setters, and the null and non-null setters both raise the
		// Modified flags, so every column of the copy is flagged and an insert of it writes all of
		// them.
		CenbdtConfInformeNodo newObj = new CenbdtConfInformeNodo();
		if (idConfInfNodoNull)
			newObj.setNullIdConfInfNodo();
		else
			newObj.setIdConfInfNodo(getIdConfInfNodo());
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
		return newObj;
	}

	/** Reset all modifications made to the object */
	protected void resetModifiedFlags() {
		// Called after a successful insert or update and by loadResultSet, so a freshly loaded
		// object has nothing pending and its update executes no statement.
		idConfInfNodoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idSecuencialElementosModified = false;
	}

	/** Set all modified flags to true */
	protected void setModifiedFlags() {
		// Used by delete, so an object whose row was deleted writes every column if it is inserted
		// again.
		idConfInfNodoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idSecuencialElementosModified = true;
	}

	/** Methods to handle the data in the database */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column and value lists only from flagged columns; cFirstTime is a space
		// before the first item and a comma after it. For example, with only the id and user code
		// flagged, the columns become ' "ID_CONF_INF_NODO","COD_USUARIO_ACT","OPTIMIST_LOCK"' and
		// the values ' ?,?,?'.
		StringBuffer strColumns = new StringBuffer(93);
		StringBuffer strValues = new StringBuffer(15);

		char cFirstTime = ' ';

		if (idConfInfNodoModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, making them quoted identifiers in the
			// generated SQL.
			strColumns.append('"');
			strColumns.append("ID_CONF_INF_NODO");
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
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its Modified flag, and is always bound to 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity is the sum of the part lengths, used only as a size hint for the buffer.
		StringBuffer strSentence =
				new StringBuffer(
						"INSERT INTO CENBDT_CONF_INFORME_NODO".length() + 1 + strColumns.length() + ")".length() + " VALUES ".length() + "(".length() + strValues.length() + ")".length());
		strSentence.append("INSERT INTO CENBDT_CONF_INFORME_NODO");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(")");
		strSentence.append(" VALUES ");
		strSentence.append("(");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		// Parameters are bound in the same column order used to build the lists above: id, date,
		// user, sequential element, lock. Reordering one block without the other would shift
		// values into the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idConfInfNodoModified) {
				if (idConfInfNodoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idConfInfNodo);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
					ps.setLong(iIndex, this.idSecuencialElementos);
				iIndex++;
			}

			// The field is set to 1 before executeUpdate runs, so it is already 1 if the statement
			// throws, while the modified flags are cleared only after success.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
		}
		finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all five columns through SQL_INSERT_ALL whatever the Modified flags say, binding in
	 * that statement's order, where ID_SECUENCIAL_ELEMENTOS comes before OPTIMIST_LOCK; unset
	 * columns go in as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idConfInfNodoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idConfInfNodo);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idSecuencialElementos);
			iIndex++;

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
		}
		finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from the flagged data columns plus OPTIMIST_LOCK, and matches the row on
	 * id and the current lock. When no data column is flagged, no statement runs, the flags stay
	 * as they are and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(103);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Placeholder; the real next version is computed just before binding.
		long lNextOptimistLock = 1;

		if (idConfInfNodoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONF_INF_NODO");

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

		// OPTIMIST_LOCK is always part of the SET clause
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';

		// hasColumnToUpdate ignores OPTIMIST_LOCK, so calling only setOptimistLock never triggers
		// a write.
		if (hasColumnToUpdate) {
			StringBuffer strSentence =
					new StringBuffer(
							"UPDATE ".length() + "CENBDT_CONF_INFORME_NODO".length() + " SET ".length() + strSet.length() + " WHERE ".length() + "ID_CONF_INF_NODO".length() + "=?".length() + " AND ".length() + "OPTIMIST_LOCK".length() + "=?".length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_CONF_INFORME_NODO");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_CONF_INF_NODO");
			strSentence.append("=?");
			strSentence.append(" AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idConfInfNodoModified) {
					if (idConfInfNodoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idConfInfNodo);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					iIndex++;
				}

				// Write down the next OPTIMIST_LOCK value
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The id used in WHERE is the one the object holds now; the lock bound next is the
				// old version, so the row only changes if nobody has changed it since it was read.
				psUpdate.setLong(iIndex, this.idConfInfNodo);
				iIndex++;
				// Check the OPTIMIST_LOCK has not changed
				psUpdate.setLong(iIndex, this.optimistLock);
				iIndex++;

				// Zero rows means that the id is absent or that the stored version differs from
				// the object's. The exception leaves the lock field and the modified flags
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_CONF_INFORME_NODO");
			}
			finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new version is copied into the object only after the row accepted it, so a later
			// update matches the stored value.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Needs the id and the lock of the row as last read or written by this object; a stale lock
	 * makes the delete match nothing and throw.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idConfInfNodo);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			iIndex++;

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONF_INFORME_NODO");
		}
		finally {
			if (ps != null)
				ps.close();
		}

		// After the row is gone, every column is flagged, so a following insert writes them all.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id; otherwise only the first returned row is loaded, and
	 * its flags come back cleared.
	 */
	public static CenbdtConfInformeNodo read(Connection _connection, long _idConfInfNodo) throws SQLException {
		CenbdtConfInformeNodo refCenbdtConfInformeNodo = new CenbdtConfInformeNodo();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConfInfNodo);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtConfInformeNodo.loadResultSet(rs);
		}
		else
			refCenbdtConfInformeNodo = null;
		ps.close();
		return refCenbdtConfInformeNodo;
	}

	/** Method used to populate an instance of this class from a ResultSet */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call refers to the getter just before it, so every get must stay directly
		// before its wasNull. For FEC_HOR_ACT the date is read twice when present, and the value
		// is copied into a new java.sql.Date through getTime.
		idConfInfNodo = _rs.getLong("ID_CONF_INF_NODO");
		idConfInfNodoNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		// A loaded object starts with nothing pending, so an update writes only what is changed
		// afterwards.
		resetModifiedFlags();
	}

	/** Returns a vector with all the records that match the search criteria */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query;
		query = "SELECT * FROM CENBDT_CONF_INFORME_NODO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfInformeNodoes = new Vector();
		while (ls_rs.next()) {
			CenbdtConfInformeNodo myCenbdtConfInformeNodo = new CenbdtConfInformeNodo();
			myCenbdtConfInformeNodo.loadResultSet(ls_rs);
			myCenbdtConfInformeNodoes.addElement(myCenbdtConfInformeNodo);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtConfInformeNodoes;
	}

	/**
	 * Builds the same query as search but returns rows lazily; the Statement and ResultSet stay
	 * open until the caller closes the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query;
		query = "SELECT * FROM CENBDT_CONF_INFORME_NODO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConfInformeNodoes = new SQLIterator(ls_rs);
		return itCenbdtConfInformeNodoes;
	}

	/** Calculate the number of records according to a criteria */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query;
		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONF_INFORME_NODO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Calculate the summatory according to a criteria */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query;
		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONF_INFORME_NODO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the given aggregate, such as MAX or MIN, over one column. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date, and other types are returned as the
	 * driver gives them. The result is null when there is no row or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query;
		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONF_INFORME_NODO ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Verify if the resultset contain a value
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Get the maximun value of a column */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Get the minimun value of a column */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_CONF_INFORME_NODO from the default generator,
	 * passing this class's name, and stores it through setIdConfInfNodo, so the id is flagged for
	 * the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdConfInfNodo(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_CONF_INFORME_NODO", this.getClass().getName(), _connection));
	}

	/** Method to create a sequential value */
	public void newId() throws SQLException {
		// Get a connection from the pool
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: the constructor moves to the first row, and ne records whether the
	 * cursor is on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances, so hasNext reflects the
		 * following row; once the rows are exhausted it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtConfInformeNodo myCenbdtConfInformeNodo = new CenbdtConfInformeNodo();
				myCenbdtConfInformeNodo.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtConfInformeNodo;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the Statement that produced the rows, then the ResultSet; this is the only place
		 * the statement opened by searchIterator gets closed.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	} // SQLIterator

} // CenbdtConfInformeNodo
