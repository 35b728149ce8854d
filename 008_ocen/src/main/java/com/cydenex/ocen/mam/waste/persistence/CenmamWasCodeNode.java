/*
 * Maps one row of table CENMAM_WAS_CODE_NODE to an object with nine columns, each held as a value
 * plus a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from only the flagged columns, while insertAll writes every column. After a
 * successful write, and after loadResultSet, the flags are cleared, so a later update writes only
 * what changed since then. OPTIMIST_LOCK serves as a row version: inserts store 1, update and
 * delete match the row on key and version, and a miss raises GcgcCorruptedRegisterException.
 * Static methods read, search, count and aggregate rows with a caller-supplied WHERE fragment, and
 * newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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


public class CenmamWasCodeNode { 
	/**
	 * Column order here fixes the bind order used by insertAll, so adding or moving a column means
	 * changing both places together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAM_WAS_CODE_NODE" + "(" + "ID_W_CODE_NODE" + "," + "ID_W_CODE" + "," + "ID_W_WASTE" + "," + "ID_NODE" + "," + "CREATE_DATE" + "," + "UPDATE_DATE" + "," + "UPDATE_USER" + "," + "UPDATE_PROGRAM" + "," + "OPTIMIST_LOCK" + ") VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and version, so a row whose version differs from the one this object holds
	 * is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM " + "CENMAM_WAS_CODE_NODE" + " WHERE " + "ID_W_CODE_NODE" + "=? AND " + "OPTIMIST_LOCK" + "=?";
	/**
	 * Key lookup used by read; SELECT * lets loadResultSet fetch every column by its name.
	 */
	private static final String SQL_READ = "SELECT * FROM " + "CENMAM_WAS_CODE_NODE" + " WHERE " + "ID_W_CODE_NODE" + "=?";
	/**
	 * Every column has three fields: the value, a Null flag that starts true so an untouched
	 * column reads as SQL NULL, and a Modified flag that starts false and decides whether insert
	 * and update include the column.
	 */
	private long idWCodeNode;
	private boolean idWCodeNodeNull = true;
	private boolean idWCodeNodeModified = false;
	private long idWCode;
	private boolean idWCodeNull = true;
	private boolean idWCodeModified = false;
	private long idWWaste;
	private boolean idWWasteNull = true;
	private boolean idWWasteModified = false;
	private String idNode;
	private boolean idNodeNull = true;
	private boolean idNodeModified = false;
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
	 * Row version compared in the WHERE of update and delete; update moves it through 1 to 99 and
	 * then back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


	public CenmamWasCodeNode() {
	}



	public long getIdWCodeNode() {
		return idWCodeNode;
	}

	/**
	 * Numeric setters mark the column present and modified; the only way back to NULL is the
	 * matching setNull method.
	 */
	public void setIdWCodeNode(long _idWCodeNode) {
		this.idWCodeNode = _idWCodeNode;
		this.idWCodeNodeModified = true;
		this.idWCodeNodeNull = false;
	}



	/**
	 * Zeroes the value and flags it as NULL but still modified, so a following insert or update
	 * writes an explicit NULL instead of leaving the column out.
	 */
	public void setNullIdWCodeNode() {
		this.idWCodeNode = 0L;
		this.idWCodeNodeModified = true;
		this.idWCodeNodeNull = true;
	}

	/**
	 * Sums the column over rows matching _where through sumByCriteria; when no row matches, SQL
	 * SUM is NULL and the result is 0.0.
	 */
	public static double sumIdWCodeNode(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_W_CODE_NODE");
	}

	public boolean isNullIdWCodeNode( ) {
		return this.idWCodeNodeNull;
	}

	public long getIdWCode() {
		return idWCode;
	}

	public void setIdWCode(long _idWCode) {
		this.idWCode = _idWCode;
		this.idWCodeModified = true;
		this.idWCodeNull = false;
	}



	public void setNullIdWCode() {
		this.idWCode = 0L;
		this.idWCodeModified = true;
		this.idWCodeNull = true;
	}

	public static double sumIdWCode(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_W_CODE");
	}

	public boolean isNullIdWCode( ) {
		return this.idWCodeNull;
	}

	public long getIdWWaste() {
		return idWWaste;
	}

	public void setIdWWaste(long _idWWaste) {
		this.idWWaste = _idWWaste;
		this.idWWasteModified = true;
		this.idWWasteNull = false;
	}



	public void setNullIdWWaste() {
		this.idWWaste = 0L;
		this.idWWasteModified = true;
		this.idWWasteNull = true;
	}

	public static double sumIdWWaste(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_W_WASTE");
	}

	public boolean isNullIdWWaste( ) {
		return this.idWWasteNull;
	}

	/**
	 * Both a Java null and the four-character text null read back as an empty string, so
	 * isNullIdNode, not this getter, tells whether the column is NULL.
	 */
	public String getIdNode() {
		if (this.idNode == null) {
			return "";
		}
		if (this.idNode.equals("null")) {
			return "";
		}
		return idNode;
	}

	/**
	 * Passing null has the same effect as setNullIdNode, because the null flag follows the
	 * argument.
	 */
	public void setIdNode(String _idNode) {
		this.idNode = _idNode;
		this.idNodeModified = true;
		this.idNodeNull = (this.idNode == null);
	}



	public void setNullIdNode() {
		this.idNode = null;
		this.idNodeModified = true;
		this.idNodeNull = true;
	}

	public boolean isNullIdNode( ) {
		return this.idNodeNull;
	}
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument,
		// whereas setCreateDateExtended keeps the given Date as passed; both derive the null flag
		// from the stored value.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}


	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}



	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}


	public boolean isNullCreateDate( ) {
		return this.createDateNull;
	}
	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		// Same pattern as setCreateDate: the helper's result is what gets stored and what decides
		// the null flag.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}


	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}



	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}


	public boolean isNullUpdateDate( ) {
		return this.updateDateNull;
	}

	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}



	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser( ) {
		return this.updateUserNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}



	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram( ) {
		return this.updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update all call this after writing; a value set by hand changes the
	 * version that the next update or delete matches against.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}



	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock( ) {
		return this.optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is flagged
	 * modified and an insert of it writes all nine columns. String columns pass through their
	 * getters, so a value of null text arrives as an empty string, and dates go through
	 * setCreateDate and setUpdateDate rather than the Extended setters.
	 */
	public CenmamWasCodeNode copy() {
		CenmamWasCodeNode newObj = new CenmamWasCodeNode();



		if (this.idWCodeNodeNull)
			newObj.setNullIdWCodeNode();
		else
			newObj.setIdWCodeNode(this.getIdWCodeNode());



		if (this.idWCodeNull)
			newObj.setNullIdWCode();
		else
			newObj.setIdWCode(this.getIdWCode());



		if (this.idWWasteNull)
			newObj.setNullIdWWaste();
		else
			newObj.setIdWWaste(this.getIdWWaste());



		if (this.idNodeNull)
			newObj.setNullIdNode();
		else
			newObj.setIdNode(this.getIdNode());



		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());



		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());



		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());



		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());



		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());


		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the object then counts as matching its stored
	 * row.
	 */
	protected void resetModifiedFlags() {
		this.idWCodeNodeModified = false;
		this.idWCodeModified = false;
		this.idWWasteModified = false;
		this.idNodeModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete, so that a following insert on the same object includes every column
	 * again.
	 */
	protected void setModifiedFlags() {
		this.idWCodeNodeModified = true;
		this.idWCodeModified = true;
		this.idWWasteModified = true;
		this.idNodeModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Builds a column list and a matching placeholder list from the modified flags, then binds
	 * values in exactly the same order; OPTIMIST_LOCK is added last and bound to 1 whatever its
	 * own flag says.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(127);
		// cFirstTime puts a space before the first entry and a comma before each later one.
		// Example: with only idWCodeNode and idNode modified, the sentence becomes INSERT INTO
		// CENMAM_WAS_CODE_NODE( "ID_W_CODE_NODE","ID_NODE","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strValues = new StringBuffer(27);		char cFirstTime = ' ';
		if (this.idWCodeNodeModified) {			strColumns.append(cFirstTime).append('"').append("ID_W_CODE_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.idWCodeModified) {			strColumns.append(cFirstTime).append('"').append("ID_W_CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.idWWasteModified) {			strColumns.append(cFirstTime).append('"').append("ID_W_WASTE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.idNodeModified) {			strColumns.append(cFirstTime).append('"').append("ID_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.createDateModified) {			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.updateDateModified) {			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.updateUserModified) {			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		if (this.updateProgramModified) {			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';		}		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// 44 is the length of the fixed text around the two lists (12 + 20 + 1 + 10 + 1), so the
		// buffer is sized up front.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ").append("CENMAM_WAS_CODE_NODE").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		// Interactive Data Update
		PreparedStatement ps = null;
		// iIndex advances only for columns that were placed in the SQL, so each placeholder
		// receives the value of its own column.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idWCodeNodeModified) {
				if (this.idWCodeNodeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWCodeNode);
				iIndex++;
			}

			if (this.idWCodeModified) {
				if (this.idWCodeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWCode);
				iIndex++;
			}

			if (this.idWWasteModified) {
				if (this.idWWasteNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idWWaste);
				iIndex++;
			}

			if (this.idNodeModified) {
				if (this.idNodeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.idNode);
				iIndex++;
			}

			if (this.createDateModified) {
				// Dates are bound as Timestamps built from getTime, so any time of day held in the
				// Date reaches the database; NULLs are typed DATE.
				if (this.createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}

			if (this.updateDateModified) {
				if (this.updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}

			if (this.updateUserModified) {
				if (this.updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
						ps.setString(iIndex, this.updateUser);
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (this.updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
						ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			// The version placeholder is the last one, and the object's own lock is set to 1 to
			// match before the statement runs.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Flags are cleared only when executeUpdate returns normally; on an exception they stay
		// set, and the same columns would be sent again.
		resetModifiedFlags();
		return true;

	}

	/**
	 * Inserts every column in SQL_INSERT_ALL order regardless of modified flags, binding NULL
	 * where a null flag is set; the version is again forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idWCodeNodeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWCodeNode);
			iIndex++;

			if (this.idWCodeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWCode);
			iIndex++;

			if (this.idWWasteNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idWWaste);
			iIndex++;

			if (this.idNodeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.idNode);
			iIndex++;

			if (this.createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;

			if (this.updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;

			if (this.updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;

			if (this.updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
	 * Builds SET entries for modified columns, always adds OPTIMIST_LOCK, and matches the row on
	 * the current key and version. If no column other than the version is modified, nothing is
	 * sent to the database, the version stays as it is, and true is still returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(145);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the version the row will carry after a successful update.
		long lNextOptimistLock = 1L;
		if (this.idWCodeNodeModified) {
			strSet.append(cFirstTime).append("ID_W_CODE_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idWCodeModified) {
			strSet.append(cFirstTime).append("ID_W_CODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idWWasteModified) {
			strSet.append(cFirstTime).append("ID_W_WASTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idNodeModified) {
			strSet.append(cFirstTime).append("ID_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			// The WHERE binds this.idWCodeNode, so the in-memory key must equal the row's stored
			// key when this runs.
			strSentence.append("UPDATE ").append("CENMAM_WAS_CODE_NODE").append(" SET ").append(strSet).append(" WHERE ").append("ID_W_CODE_NODE").append("=? AND ").append("OPTIMIST_LOCK").append("=?");

		// Interactive Data Update
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (this.idWCodeNodeModified) {
				if (this.idWCodeNodeNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.idWCodeNode);
				iIndex++;
			}
			if (this.idWCodeModified) {
				if (this.idWCodeNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.idWCode);
				iIndex++;
			}
			if (this.idWWasteModified) {
				if (this.idWWasteNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.idWWaste);
				iIndex++;
			}
			if (this.idNodeModified) {
				if (this.idNodeNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
						psUpdate.setString(iIndex, this.idNode);
					iIndex++;
				}
			if (this.createDateModified) {
				if (this.createDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
			if (this.updateProgramModified) {
				if (this.updateProgramNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}

			// The version cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
			// larger goes back to 1.
			if (optimistLock < 99L)
				lNextOptimistLock = this.optimistLock + 1L;
			else
				lNextOptimistLock = 1L;
			// Placeholders after the SET values come in this order: the new version, then the key,
			// then the old version the row must still hold.
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, this.idWCodeNode);
			iIndex++;
			psUpdate.setLong(iIndex, this.optimistLock);
			// Zero affected rows means no row holds this key with this version; the exception
			// skips the lines below, so this object's version and flags stay unchanged.
			if (psUpdate.executeUpdate() == 0) {
		            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CODE_NODE");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}
			// The object takes the new version only after a successful statement, which keeps it
			// equal to the stored one for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and version; zero affected rows raises GcgcCorruptedRegisterException, just
	 * as update does.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idWCodeNode);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
	            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_WAS_CODE_NODE");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// After deletion every column counts as modified, so insert on this same object would
		// write all of them back.
		setModifiedFlags();
		return true;

	}

	/**
	 * Returns a loaded object when the key exists and null when no row matches.
	 */
	public static CenmamWasCodeNode read(Connection _connection, long _idWCodeNode) throws SQLException {
		CenmamWasCodeNode refCenmamWasCodeNode = new CenmamWasCodeNode();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idWCodeNode);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamWasCodeNode.loadResultSet(rs);
		} else {
			refCenmamWasCodeNode = null;
		}
		ps.close();
		
		return refCenmamWasCodeNode;

	}

	/**
	 * Reads each column by name and calls wasNull right after it, so each null flag reflects that
	 * column's own read. For the dates, getDate runs a second time when the first result is
	 * non-null, and wasNull then reflects that last call. Flags are cleared at the end, so a
	 * loaded object sends nothing on update until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idWCodeNode = _rs.getLong("ID_W_CODE_NODE");
		this.idWCodeNodeNull = _rs.wasNull();
		this.idWCode = _rs.getLong("ID_W_CODE");
		this.idWCodeNull = _rs.wasNull();
		this.idWWaste = _rs.getLong("ID_W_WASTE");
		this.idWWasteNull = _rs.wasNull();
		this.idNode = _rs.getString("ID_NODE");
		this.idNodeNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort go into the SQL text as given, without the WHERE and ORDER BY keywords,
	 * which are added here when the argument is non-blank. All matching rows are loaded into a
	 * Vector in result order; no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAM_WAS_CODE_NODE" + " ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamWasCodeNodees = new Vector();
		while (ls_rs.next()) {
		    CenmamWasCodeNode myCenmamWasCodeNode = new CenmamWasCodeNode();
		    myCenmamWasCodeNode.loadResultSet(ls_rs);
		    myCenmamWasCodeNodees.addElement(myCenmamWasCodeNode);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmamWasCodeNodees;
	}

	/**
	 * Runs the same query as search, but SQLIterator loads rows one at a time; the Statement stays
	 * open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAM_WAS_CODE_NODE" + " ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamWasCodeNodees = new SQLIterator(ls_rs);
		return itCenmamWasCodeNodees;
	}

	/**
	 * COUNT(*) with no grouping yields one row, so a single next call before reading RECORD_COUNT
	 * is enough; no match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAM_WAS_CODE_NODE" + " ";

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

	/**
	 * Backs every public sum method; getDouble turns a NULL sum, as with no matching rows, into
	 * 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAM_WAS_CODE_NODE" + " ";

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
	 * _function and _columnName go into the SQL text as given. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds; other types pass
	 * through unchanged, and a NULL result returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAM_WAS_CODE_NODE" + " ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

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
	 * Returns the column's largest value over matching rows, converted as in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Takes the next value of sequence CENMAM_SEQ_WAS_CODE_NODE from the default generator, also
	 * passing this class's name, and sets it as the key, which marks the key modified for the next
	 * insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdWCodeNode(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_WAS_CODE_NODE", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and gives it back in finally, even when
	 * newId throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}




	/**
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row that has not
	 * yet been handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Advancing here makes hasNext valid before the first call to next; an empty result
			// gives false at once.
			this.ne = this.rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		@Override
		public Object next() throws SQLException {
			// Loads the current row, then moves ahead so that ne is ready for the following
			// hasNext; past the end it throws NoSuchElementException.
			if (this.hasNext()) {
				CenmamWasCodeNode myCenmamWasCodeNode = new CenmamWasCodeNode();
				myCenmamWasCodeNode.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenmamWasCodeNode;
			}

			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException {
			// Closes the owning Statement, which searchIterator left open, and then the ResultSet.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
	
}
