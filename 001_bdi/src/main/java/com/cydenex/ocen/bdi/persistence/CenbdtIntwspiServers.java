/*
 * Maps rows of table CENBDT_INTWSPI_SERVERS to objects holding a numeric id and three string
 * columns, each kept with a null flag and a modified flag. Setters mark a column modified, and
 * insert and update build their SQL from only the modified columns, binding values in the same
 * fixed order before clearing the flags. loadResultSet fills the fields from the current row and
 * clears the flags, while delete sets every flag so a later insert writes all columns. Static
 * search, count, sum and max/min queries append the caller's WHERE and ORDER BY text to the query
 * as given. newId draws the key from a named sequence, using either a given connection or a pooled
 * one that is handed back afterwards.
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
 *
 * <p>Class CenbdtIntwspiServers mapping table CENBDT_INTWSPI_SERVERS</p>
 *
 */
public class CenbdtIntwspiServers {

	/**
	 * Fixed insert used by insertAll; its placeholders are bound in the order id, code, assigned
	 * URL, default URL, matching the column list.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTWSPI_SERVERS(" 
											 + "ID_INTWSPI_SERVERS,"
											 + "COD_SERVER,"
											 + "ASSIGNED_URL,"
											 + "DEFAULT_URL"
										 	 + ") VALUES("
											 + "?,"
											 + "?,"
											 + "?,"
											 + "?"
											 + ")";

	/**
	 * Deletes by primary key, bound from the current idIntwspiServers field.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INTWSPI_SERVERS WHERE "
											 + "ID_INTWSPI_SERVERS=?";

	/**
	 * Reads one row by primary key; read returns null when it matches nothing.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_INTWSPI_SERVERS WHERE "
											 + "ID_INTWSPI_SERVERS=?";

	/**
	 * Each column keeps a value, a null flag and a modified flag; the null flag starts true so a
	 * fresh object reads as all-null, and the modified flag decides whether insert and update send
	 * the column.
	 */
	private long idIntwspiServers;
	private boolean idIntwspiServersNull = true;
	private boolean idIntwspiServersModified = false;

	private String codServer;
	private boolean codServerNull = true;
	private boolean codServerModified = false;

	private String assignedUrl;
	private boolean assignedUrlNull = true;
	private boolean assignedUrlModified = false;

	private String defaultUrl;
	private boolean defaultUrlNull = true;
	private boolean defaultUrlModified = false;

	/** returns property idIntwspiServers
	 *@return idIntwspiServers
	 */
	public long getIdIntwspiServers() {
		// Returns 0 while the column is null, so only isNullIdIntwspiServers can tell a null id
		// from a stored 0.
		return idIntwspiServers;
	}

	/** set property idIntwspiServers
	 *@param _idIntwspiServers new idIntwspiServers
	 */
	public void setIdIntwspiServers(long _idIntwspiServers) {
		// Clears the null flag even for 0, so the value is written as a number rather than SQL
		// NULL.
		this.idIntwspiServers = _idIntwspiServers;
		this.idIntwspiServersModified = true;
		this.idIntwspiServersNull = false;

	}

	/** sets null property idIntwspiServers
	 */
	public void setNullIdIntwspiServers() {
		// Stores 0 but keeps the column modified, so the next insert or update binds SQL NULL for
		// it.
		this.idIntwspiServers = 0;
		this.idIntwspiServersModified = true;
		this.idIntwspiServersNull = true;
	}

	/** sums property idIntwspiServers
	 *@return idIntwspiServers sumatory
 	 *@see sumByCriteria
	 */
	public static double sumIdIntwspiServers(Connection _connection, String _where) throws SQLException {
		// With no matching rows SUM yields SQL NULL, and getDouble turns that into 0.
		return sumByCriteria(_connection, _where, "ID_INTWSPI_SERVERS");
	}

	/** checks if property idIntwspiServers is null
	 *@return boolean idIntwspiServers is null
	 */
	public boolean isNullIdIntwspiServers() {
		return idIntwspiServersNull;
	}

	/** returns property codServer
	 *@return codServer
	 */
	public String getCodServer() {
		// Returns "" both for null and for the literal text "null", so callers never get null; use
		// isNullCodServer to tell these cases apart.
		if (codServer == null) {
			return "";
		}	else if (codServer.equals("null")) {
			return "";
		} else {
			return codServer;
		}
	}

	/** set property codServer
	 *@param _codServer new codServer
	 */
	public void setCodServer(String _codServer) {
		this.codServer = _codServer;
		this.codServerModified = true;
		// The null flag follows the argument, so setCodServer(null) has the same effect as
		// setNullCodServer.
		this.codServerNull = this.codServer == null;

	}

	/** sets null property codServer
	 */
	public void setNullCodServer() {
		this.codServer = null;
		this.codServerModified = true;
		this.codServerNull = true;
	}

	/** checks if property codServer is null
	 *@return boolean codServer is null
	 */
	public boolean isNullCodServer() {
		return codServerNull;
	}

	/** returns property assignedUrl
	 *@return assignedUrl
	 */
	public String getAssignedUrl() {
		// Same mapping as getCodServer: null or "null" come back as "".
		if (assignedUrl == null) {
			return "";
		}	else if (assignedUrl.equals("null")) {
			return "";
		} else {
			return assignedUrl;
		}
	}

	/** set property assignedUrl
	 *@param _assignedUrl new assignedUrl
	 */
	public void setAssignedUrl(String _assignedUrl) {
		this.assignedUrl = _assignedUrl;
		this.assignedUrlModified = true;
		// Passing null leaves the column null and modified.
		this.assignedUrlNull = this.assignedUrl == null;

	}

	/** sets null property assignedUrl
	 */
	public void setNullAssignedUrl() {
		this.assignedUrl = null;
		this.assignedUrlModified = true;
		this.assignedUrlNull = true;
	}

	/** checks if property assignedUrl is null
	 *@return boolean assignedUrl is null
	 */
	public boolean isNullAssignedUrl() {
		return assignedUrlNull;
	}

	/** returns property defaultUrl
	 *@return defaultUrl
	 */
	public String getDefaultUrl() {
		// Same mapping as getCodServer: null or "null" come back as "".
		if (defaultUrl == null) {
			return "";
		}	else if (defaultUrl.equals("null")) {
			return "";
		} else {
			return defaultUrl;
		}
	}

	/** set property defaultUrl
	 *@param _defaultUrl new defaultUrl
	 */
	public void setDefaultUrl(String _defaultUrl) {
		this.defaultUrl = _defaultUrl;
		this.defaultUrlModified = true;
		// Passing null leaves the column null and modified.
		this.defaultUrlNull = this.defaultUrl == null;

	}

	/** sets null property defaultUrl
	 */
	public void setNullDefaultUrl() {
		this.defaultUrl = null;
		this.defaultUrlModified = true;
		this.defaultUrlNull = true;
	}

	/** checks if property defaultUrl is null
	 *@return boolean defaultUrl is null
	 */
	public boolean isNullDefaultUrl() {
		return defaultUrlNull;
	}

	/** return copy of this object
	 *@return copy of this object
	 */
	public CenbdtIntwspiServers copy() {

		// The copy is filled through setters, so every column of it is marked modified whatever
		// the source's flags were.
		CenbdtIntwspiServers newObj = new CenbdtIntwspiServers();
		if (idIntwspiServersNull) {
			newObj.setNullIdIntwspiServers();
		} else {
			newObj.setIdIntwspiServers(getIdIntwspiServers());
		}
		if (codServerNull) {
			newObj.setNullCodServer();
		} else {
			// Copies through the getter, so a stored text "null" arrives in the copy as "" with
			// its null flag false.
			newObj.setCodServer(getCodServer());
		}
		if (assignedUrlNull) {
			newObj.setNullAssignedUrl();
		} else {
			newObj.setAssignedUrl(getAssignedUrl());
		}
		if (defaultUrlNull) {
			newObj.setNullDefaultUrl();
		} else {
			newObj.setDefaultUrl(getDefaultUrl());
		}
		return newObj;

	}

	/**
	 * reset modified flags
	 *
	 */

	protected void resetModifiedFlags() {

	 	// Called after a successful write or load, so the next dynamic insert or update sends only
	 	// later changes.
	 	idIntwspiServersModified = false;
	 	codServerModified = false;
	 	assignedUrlModified = false;
	 	defaultUrlModified = false;
	}

/**
	 * set modified flags
	 *
	 */

	protected void setModifiedFlags() {

	 	// Used after delete so that inserting the same object again writes every column.
	 	idIntwspiServersModified = true;
	 	codServerModified = true;
	 	assignedUrlModified = true;
	 	defaultUrlModified = true;
	}

/**
	 * insert operation for dynamic sql
	 *
	 */

public boolean insert(Connection _connection) throws SQLException {

	// cFirstTime is a space before the first column and a comma after it, so the lists need no
	// trimming; with only codServer and defaultUrl modified the statement becomes INSERT INTO
	// CENBDT_INTWSPI_SERVERS( "COD_SERVER","DEFAULT_URL") VALUES ( ?,?).
	StringBuffer	strColumns = new StringBuffer(21*3);
	StringBuffer	strValues = new StringBuffer(4*3);
	char cFirstTime = ' ';

	if (idIntwspiServersModified) {
		strColumns.append(cFirstTime);
		// Column names are wrapped in double quotes, which makes them quoted identifiers in
		// standard SQL.
		strColumns.append('"').append("ID_INTWSPI_SERVERS").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}

	if (codServerModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"').append("COD_SERVER").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}

	if (assignedUrlModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"').append("ASSIGNED_URL").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}

	if (defaultUrlModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"').append("DEFAULT_URL").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
	}

	// The capacity only sizes the buffer; the text comes from the appends below.
	StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());

	strSentence.append("INSERT INTO ");
	strSentence.append("CENBDT_INTWSPI_SERVERS");
	strSentence.append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");

	PreparedStatement ps = null;
	int iIndex = 1;

	try {
		ps = _connection.prepareStatement(strSentence.toString());

	// The binding must test the same flags in the same order as the column list above, or iIndex
	// would no longer match the placeholders.
	if (idIntwspiServersModified) {

		if (idIntwspiServersNull) {
			ps.setNull(iIndex, Types.NUMERIC);
		} else {
			ps.setLong(iIndex, idIntwspiServers);
		}
		iIndex ++;
	}

	if (codServerModified) {

		if (codServerNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, codServer);
		}
		iIndex ++;
	}

	if (assignedUrlModified) {

		if (assignedUrlNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, assignedUrl);
		}
		iIndex ++;
	}

	if (defaultUrlModified) {

		if (defaultUrlNull) {
			ps.setNull(iIndex, Types.VARCHAR);
		} else {
			ps.setString(iIndex, defaultUrl);
		}
		iIndex ++;
	}
		// Flags are reset only after executeUpdate returns, so if it throws they stay set and a
		// retry sends the same columns.
		ps.executeUpdate();
	} finally {

		if (ps != null) {
			ps.close();
		}
	}
	resetModifiedFlags();
	return true;
}
/**
 *persistence method insert
 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Writes all four columns whatever the modified flags say; each null flag becomes SQL
			// NULL of the column's type.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idIntwspiServersNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idIntwspiServers);
			}
			iIndex ++;
			if (codServerNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codServer);
			}
			iIndex ++;
			if (assignedUrlNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, assignedUrl);
			}
			iIndex ++;
			if (defaultUrlNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, defaultUrl);
			}
			iIndex ++;
			ps.executeUpdate();
		}	finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
/**
 * dynamic update method
 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{

		// Builds the SET list from the modified columns with the same space-then-comma join used
		// by insert.
		StringBuffer	strSet = new StringBuffer(71);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;


		if (idIntwspiServersModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTWSPI_SERVERS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
	}
		if (codServerModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERVER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
	}
		if (assignedUrlModified) {
			strSet.append(cFirstTime);
			strSet.append("ASSIGNED_URL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
	}
		if (defaultUrlModified) {
			strSet.append(cFirstTime);
			strSet.append("DEFAULT_URL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
	}

	// With nothing modified no statement runs, true is returned and the flags are left as they
	// were.
	if (hasColumnToUpdate) {

		StringBuffer strSentence = new StringBuffer(27 + 34 + strSet.length());

		strSentence.append("UPDATE ");
		strSentence.append("CENBDT_INTWSPI_SERVERS");
		strSentence.append(" SET ").append(strSet);
		strSentence.append(" WHERE ");
		// The key is bound from the current field, so after changing the id from 3 to 5 the
		// statement is SET ID_INTWSPI_SERVERS=? ... WHERE ID_INTWSPI_SERVERS=? with 5 in both, and
		// it targets row 5.
		strSentence.append("ID_INTWSPI_SERVERS").append("=?");

		PreparedStatement	psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

	if (idIntwspiServersModified) {

				if (idIntwspiServersNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idIntwspiServers);
				}
				iIndex ++;
			}

	if (codServerModified) {

				if (codServerNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, codServer);
				}
				iIndex ++;
			}

	if (assignedUrlModified) {

				if (assignedUrlNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, assignedUrl);
				}
				iIndex ++;
			}

	if (defaultUrlModified) {

				if (defaultUrlNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, defaultUrl);
				}
				iIndex ++;
			}
			// The WHERE placeholder always comes last, after every SET value.
			psUpdate.setLong(iIndex, idIntwspiServers);
			iIndex ++;
			// A count of zero means no row had this id; the exception is thrown before
			// resetModifiedFlags, so the flags stay set.
			if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_INTWSPI_SERVERS");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}
		resetModifiedFlags();
	}
		return true;
			}
	/**
	 * delete method 
	 */
	public boolean delete(Connection _connection) throws SQLException , GcgcCorruptedRegisterException{

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Deletes the row whose key equals the current field value.
			ps.setLong(iIndex, idIntwspiServers);
			iIndex ++;
			// A missing row raises the exception, and the flags are not changed then.
			if (ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_INTWSPI_SERVERS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Marks all columns modified so a following insert recreates the whole row.
		setModifiedFlags();
		return true;
	}
	/**
	 * read method 
	 */
	public static CenbdtIntwspiServers read(Connection _connection, long _idIntwspiServers) throws SQLException {

		// Returns a loaded object for the first matching row, or null when none matches.
		CenbdtIntwspiServers refCenbdtIntwspiServers = new CenbdtIntwspiServers();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idIntwspiServers);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtIntwspiServers.loadResultSet(rs);
		} else {
			refCenbdtIntwspiServers = null;
		}
		// Closing the statement also closes the result set it produced.
		ps.close();
		return refCenbdtIntwspiServers;
	}

/**
	 * loads the current row of the result set
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
	// getLong returns 0 for SQL NULL, so wasNull must be read right after each get to set the null
	// flag; reordering these pairs would attach the wrong flag.
	this.idIntwspiServers = _rs.getLong("ID_INTWSPI_SERVERS");
	this.idIntwspiServersNull = _rs.wasNull();
	this.codServer = _rs.getString("COD_SERVER");
	this.codServerNull = _rs.wasNull();
	this.assignedUrl = _rs.getString("ASSIGNED_URL");
	this.assignedUrlNull = _rs.wasNull();
	this.defaultUrl = _rs.getString("DEFAULT_URL");
	this.defaultUrlNull = _rs.wasNull();
	// A freshly loaded object counts as unchanged, so update sends nothing until a setter is
	// called.
	resetModifiedFlags();
	}
	/**
	 * dynamic search method
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		
		// _where and _sort are appended as given and skipped when null or blank; each row is
		// loaded into a new object and kept in result-set order.
		String query = "SELECT * FROM " + "CENBDT_INTWSPI_SERVERS" + " ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			// The extra leading space is harmless, since the query text already ends in a space.
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtIntwspiServerses = new Vector();

		while (ls_rs.next()) {
			CenbdtIntwspiServers myCenbdtIntwspiServers = new CenbdtIntwspiServers();
			myCenbdtIntwspiServers.loadResultSet(ls_rs);
			myCenbdtIntwspiServerses.addElement(myCenbdtIntwspiServers);
		}
		ls_rs.close();
		myStatement.close();		
		return myCenbdtIntwspiServerses;
		}

	/**
	 * The result set and its statement stay open after return; the caller must close the iterator
	 * to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM " + "CENBDT_INTWSPI_SERVERS" + " ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row when constructed, so an empty result gives hasNext
		// false at once.
		ISQLIterator itCenbdtIntwspiServerses = new SQLIterator(ls_rs);
		return itCenbdtIntwspiServerses;
	}
	/**
	 * count method
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always returns one row, so next is called once without checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_INTWSPI_SERVERS" + " ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is inserted as given; sumIdIntwspiServers passes ID_INTWSPI_SERVERS.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTWSPI_SERVERS" + " ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * _function is placed before the parenthesised column, so MAX over COD_SERVER becomes SELECT
	 * MAX(COD_SERVER) AS CALCULATION.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTWSPI_SERVERS" + " ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date built
			// from the same milliseconds; other types are returned unchanged, and null comes back
			// when no row is read.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp){
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX"); 
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN"); 
	}
	public void newId(Connection _connection) throws SQLException {
		// Passes the sequence name and this class's name to the default generator; storing the
		// result through the setter marks the id modified for the next insert.
		this.setIdIntwspiServers(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTWSPI_SERVERS", getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
		// The pooled connection is freed in finally, so it goes back even when the generator
		// throws.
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
	 * cursor class
	 *
	 */

	protected static class SQLIterator implements ISQLIterator {
		/**
		 * ne records whether the cursor sits on a row not yet handed out.
		 */
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {

			this.rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the result set.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row before advancing, so hasNext then tells whether another row
		 * follows.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtIntwspiServers myCenbdtIntwspiServers = new CenbdtIntwspiServers();
				myCenbdtIntwspiServers.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtIntwspiServers;
			} else {
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
		     // Closes the statement that produced the result set, then the result set itself.
		     rs.getStatement().close();
		     rs.close();
		}
	} 
/**
 * gcgc constructor
 */
	public CenbdtIntwspiServers() {
	}
}
// END OF CLASS CenbdtIntwspiServers
