/*
 * Maps one row of table CENMAM_XUNTA_CENTRAL onto an object, keeping each column as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from only the flagged columns. They bind parameters in the same fixed column order,
 * then clear the flags, as loadResultSet also does. OPTIMIST_LOCK serves as a version counter:
 * insert writes 1, while update and delete match the in-memory value in their WHERE clause, and
 * update writes the next value. Static helpers read by key or by caller-supplied WHERE and ORDER
 * BY text, count rows, sum a column, apply MAX or MIN, and draw new keys from a database sequence.
 */
package com.cydenex.ocen.mam.xunta.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class java that represents the CENMAM_XUNTA_CENTRAL
 */
public class CenmamXuntaCentral {
	//---------------------------------------------------------------------------------------------------
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_XUNTA_CENTRAL(ID_XUNTA_CENTRAL," +
			"DESCRIPTION,ID_SECUENCIAL_ELEMENTOS,ID_SUBRED,ACTIVE,REMOTE_IP,REMOTE_DIRECTORY," +
			"USER_XUNTA,PASSWORD_XUNTA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER," +
			"LOCAL_DIRECTORY,LAST_DATE_MEASURE_TS," +
			"OPTIMIST_LOCK) " +
			"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		//---------------------------------------------------------------------------------------------------
	private static final String SQL_DELETE = "DELETE FROM CENMAM_XUNTA_CENTRAL " +
			"WHERE ID_XUNTA_CENTRAL=? AND OPTIMIST_LOCK=?";
		//---------------------------------------------------------------------------------------------------
	private static final String SQL_READ = "SELECT * FROM CENMAM_XUNTA_CENTRAL "+
			"WHERE ID_XUNTA_CENTRAL=?";
		//---------------------------------------------------------------------------------------------------
	//---------------------------------------------------------------------------------------------------
	private long idXuntaCentral;
	/**
	 * Every null flag starts true, so a freshly built object reports all columns as null until a
	 * setter or loadResultSet assigns them. The paired modified flag starts false, so insert and
	 * update skip the column until it is touched.
	 */
	private boolean idXuntaCentralNull = true;
	/**
	 * Read by insert and update to choose which columns go into the generated statement. Cleared
	 * by resetModifiedFlags after a successful write or a load.
	 */
	private boolean idXuntaCentralModified = false;
	//---------------------------------------------------------------------------------------------------
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	//---------------------------------------------------------------------------------------------------
	private String idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	//---------------------------------------------------------------------------------------------------
	private String idSubred;
	private boolean idSubredNull = true;
	private boolean idSubredModified = false;
	//---------------------------------------------------------------------------------------------------
	private boolean active;
	/**
	 * ACTIVE is written as the number 1 or 0 with SQL type NUMERIC, and read back with getBoolean.
	 */
	private boolean activeNull = true;
	private boolean activeModified = false;
	//---------------------------------------------------------------------------------------------------
	private String remoteIp;
	private boolean remoteIpNull = true;
	private boolean remoteIpModified = false;
	//---------------------------------------------------------------------------------------------------
	private String remoteDirectory;
	private boolean remoteDirectoryNull = true;
	private boolean remoteDirectoryModified = false;
	//---------------------------------------------------------------------------------------------------
	private String userXunta;
	private boolean userXuntaNull = true;
	private boolean userXuntaModified = false;
	//---------------------------------------------------------------------------------------------------
	private String passwordXunta;
	private boolean passwordXuntaNull = true;
	private boolean passwordXuntaModified = false;
	//---------------------------------------------------------------------------------------------------
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	//---------------------------------------------------------------------------------------------------
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	//---------------------------------------------------------------------------------------------------
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	//---------------------------------------------------------------------------------------------------
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	//---------------------------------------------------------------------------------------------------
	private long optimistLock;
	/**
	 * The version number of the row as last read or written. update and delete put it in their
	 * WHERE clause, so it must hold the stored value before either is called.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	//---------------------------------------------------------------------------------------------------
	private String localDirectory;
	private boolean localDirectoryNull = true;
	private boolean localDirectoryModified = false;
	//---------------------------------------------------------------------------------------------------
	private java.sql.Timestamp lastDateMeasureTs;
	private boolean lastDateMeasureTsNull = true;
	private boolean lastDateMeasureTsModified = false;
	//---------------------------------------------------------------------------------------------------

	//---------------------------------------------------------------------------------------------------
	//IdXuntaCentral
	//---------------------------------------------------------------------------------------------------
	public long getIdXuntaCentral() {
		// A null key also comes back as 0, since setNullIdXuntaCentral and a null column both
		// leave 0 here. Use isNullIdXuntaCentral to tell the two apart.
		return this.idXuntaCentral;
	}

	//---------------------------------------------------------------------------------------------------
	public void setIdXuntaCentral(long _idXuntaCentral) {
		// Marks the column modified and non-null, so the next insert or update writes this value.
		// update also uses the current value in its WHERE clause.
		this.idXuntaCentral = _idXuntaCentral;
		this.idXuntaCentralModified = true;
		this.idXuntaCentralNull = false;
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullIdXuntaCentral() {
		// Zeroes the value but keeps the modified flag raised, so insert and update bind an SQL
		// NULL for the column instead of skipping it.
		this.idXuntaCentral = 0;
		this.idXuntaCentralModified = true;
		this.idXuntaCentralNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public static double sumIdXuntaCentral(Connection _connection,
			String _where) throws SQLException {
		// Delegates to sumByCriteria with this column name, so _where is appended verbatim as the
		// WHERE text. With no matching rows the result is 0.0.
		return sumByCriteria(_connection, _where, "ID_XUNTA_CENTRAL");
	}
	//---------------------------------------------------------------------------------------------------
	public boolean isNullIdXuntaCentral() {
		// The only way to see that the key is null, because the getter returns 0 in that case.
		return this.idXuntaCentralNull;
	}

	//---------------------------------------------------------------------------------------------------
	//Description
	//---------------------------------------------------------------------------------------------------
	public String getDescription() {
		// Both a Java null and the literal four-character text "null" come back as "", so the
		// result alone cannot tell null from empty. isNullDescription reports the null flag
		// instead.
		if (this.description == null) {
			return "";
		} else if (this.description.equals("null")) {
			return "";
		} else {
			return this.description;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		// Passing null here has the same effect as setNullDescription: the flag follows the
		// argument, and the column is still marked modified.
		this.descriptionNull = (this.description == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullDescription() {
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullDescription() {
		return this.descriptionNull;
	}

	//---------------------------------------------------------------------------------------------------
	//IdSecuencialElementos
	//---------------------------------------------------------------------------------------------------
	public String getIdSecuencialElementos() {
		// Same mapping as the other string getters: null or the text "null" become "".
		if (this.idSecuencialElementos == null) {
			return "";
		} else if (this.idSecuencialElementos.equals("null")) {
			return "";
		} else {
			return this.idSecuencialElementos;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setIdSecuencialElementos(String _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		// A null argument raises the null flag, so insert and update bind SQL NULL for this
		// column.
		this.idSecuencialElementosNull = (this.idSecuencialElementos == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = null;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}

	//---------------------------------------------------------------------------------------------------
	//IdSubred
	//---------------------------------------------------------------------------------------------------
	public String getIdSubred() {
		// Returns "" for both a Java null and the stored text "null".
		if (this.idSubred == null) {
			return "";
		} else if (this.idSubred.equals("null")) {
			return "";
		} else {
			return this.idSubred;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setIdSubred(String _idSubred) {
		this.idSubred = _idSubred;
		this.idSubredModified = true;
		this.idSubredNull = (this.idSubred == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullIdSubred() {
		this.idSubred = null;
		this.idSubredModified = true;
		this.idSubredNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullIdSubred() {
		return this.idSubredNull;
	}

	//---------------------------------------------------------------------------------------------------
	//Active
	//---------------------------------------------------------------------------------------------------
	public boolean getActive() {
		// When the column is null the field holds false, so false here may mean null. Check
		// isNullActive.
		return this.active;
	}

	//---------------------------------------------------------------------------------------------------
	public void setActive(boolean _active) {
		this.active = _active;
		this.activeModified = true;
		// Clears the null flag; insert and update then bind 1 for true and 0 for false.
		this.activeNull = false;
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullActive() {
		this.active = false;
		this.activeModified = true;
		this.activeNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public static double sumActive(Connection _connection,
			String _where) throws SQLException {
		// Rows written by this class store 1 or 0 in ACTIVE, so for those rows the sum equals the
		// number of active rows that match _where.
		return sumByCriteria(_connection, _where, "ACTIVE");
	}
	//---------------------------------------------------------------------------------------------------
	public boolean isNullActive() {
		return this.activeNull;
	}

	//---------------------------------------------------------------------------------------------------
	//RemoteIp
	//---------------------------------------------------------------------------------------------------
	public String getRemoteIp() {
		// Returns "" for null and for the literal text "null".
		if (this.remoteIp == null) {
			return "";
		} else if (this.remoteIp.equals("null")) {
			return "";
		} else {
			return this.remoteIp;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setRemoteIp(String _remoteIp) {
		this.remoteIp = _remoteIp;
		this.remoteIpModified = true;
		this.remoteIpNull = (this.remoteIp == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullRemoteIp() {
		this.remoteIp = null;
		this.remoteIpModified = true;
		this.remoteIpNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullRemoteIp() {
		return this.remoteIpNull;
	}

	//---------------------------------------------------------------------------------------------------
	//RemoteDirectory
	//---------------------------------------------------------------------------------------------------
	public String getRemoteDirectory() {
		// Same empty-string mapping as the other string getters.
		if (this.remoteDirectory == null) {
			return "";
		} else if (this.remoteDirectory.equals("null")) {
			return "";
		} else {
			return this.remoteDirectory;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setRemoteDirectory(String _remoteDirectory) {
		this.remoteDirectory = _remoteDirectory;
		this.remoteDirectoryModified = true;
		this.remoteDirectoryNull = (this.remoteDirectory == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullRemoteDirectory() {
		this.remoteDirectory = null;
		this.remoteDirectoryModified = true;
		this.remoteDirectoryNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullRemoteDirectory() {
		return this.remoteDirectoryNull;
	}

	//---------------------------------------------------------------------------------------------------
	//UserXunta
	//---------------------------------------------------------------------------------------------------
	public String getUserXunta() {
		// Null and the text "null" both read as "".
		if (this.userXunta == null) {
			return "";
		} else if (this.userXunta.equals("null")) {
			return "";
		} else {
			return this.userXunta;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setUserXunta(String _userXunta) {
		this.userXunta = _userXunta;
		this.userXuntaModified = true;
		this.userXuntaNull = (this.userXunta == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullUserXunta() {
		this.userXunta = null;
		this.userXuntaModified = true;
		this.userXuntaNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullUserXunta() {
		return this.userXuntaNull;
	}

	//---------------------------------------------------------------------------------------------------
	//PasswordXunta
	//---------------------------------------------------------------------------------------------------
	public String getPasswordXunta() {
		// Null and the text "null" both read as "", so an unset value and an empty value look the
		// same here.
		if (this.passwordXunta == null) {
			return "";
		} else if (this.passwordXunta.equals("null")) {
			return "";
		} else {
			return this.passwordXunta;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setPasswordXunta(String _passwordXunta) {
		this.passwordXunta = _passwordXunta;
		this.passwordXuntaModified = true;
		// The value is bound as a plain VARCHAR by insert, insertAll and update, exactly as stored
		// in this field.
		this.passwordXuntaNull = (this.passwordXunta == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullPasswordXunta() {
		this.passwordXunta = null;
		this.passwordXuntaModified = true;
		this.passwordXuntaNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullPasswordXunta() {
		return this.passwordXuntaNull;
	}

	//---------------------------------------------------------------------------------------------------
	//CreateDate
	//---------------------------------------------------------------------------------------------------
	public java.sql.Date getCreateDate() {
		// Unlike the string getters, a null date comes back as null rather than an empty value.
		return this.createDate;
	}

	//---------------------------------------------------------------------------------------------------
	public void setCreateDate(java.sql.Date _createDate) {
		// Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
		// argument itself, and the null flag follows that returned value. setCreateDateExtended
		// stores the argument unchanged.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setCreateDateExtended(java.sql.Date _createDate) {
		// Keeps the given Date exactly as passed. Insert and update send its full millisecond
		// value as a Timestamp.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	//---------------------------------------------------------------------------------------------------
	//UpdateDate
	//---------------------------------------------------------------------------------------------------
	public java.sql.Date getUpdateDate() {
		return this.updateDate;
	}

	//---------------------------------------------------------------------------------------------------
	public void setUpdateDate(java.sql.Date _updateDate) {
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime, like setCreateDate.
		// Use setUpdateDateExtended to store the argument unchanged.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		// Stores the argument unchanged; the null flag is raised only when it is null.
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	//---------------------------------------------------------------------------------------------------
	//UpdateProgram
	//---------------------------------------------------------------------------------------------------
	public String getUpdateProgram() {
		// Returns "" for null or the text "null".
		if (this.updateProgram == null) {
			return "";
		} else if (this.updateProgram.equals("null")) {
			return "";
		} else {
			return this.updateProgram;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	//---------------------------------------------------------------------------------------------------
	//UpdateUser
	//---------------------------------------------------------------------------------------------------
	public String getUpdateUser() {
		// Returns "" for null or the text "null".
		if (this.updateUser == null) {
			return "";
		} else if (this.updateUser.equals("null")) {
			return "";
		} else {
			return this.updateUser;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	//---------------------------------------------------------------------------------------------------
	//OptimistLock
	//---------------------------------------------------------------------------------------------------
	public long getOptimistLock() {
		// The value used by update and delete to match the stored row, and replaced after each
		// successful insert or update.
		return this.optimistLock;
	}

	//---------------------------------------------------------------------------------------------------
	public void setOptimistLock(long _optimistLock) {
		// Also called internally by insert, insertAll and update. The modified flag it raises is
		// not consulted when deciding whether update has columns to write.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public static double sumOptimistLock(Connection _connection,
			String _where) throws SQLException {
		// Sums the version counters of the matching rows. With no match the result is 0.0.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	//---------------------------------------------------------------------------------------------------
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	//---------------------------------------------------------------------------------------------------
	//LocalDirectory
	//---------------------------------------------------------------------------------------------------
	public String getLocalDirectory() {
		// Returns "" for null or the literal text "null".
		if (this.localDirectory == null) {
			return "";
		} else if (this.localDirectory.equals("null")) {
			return "";
		} else {
			return this.localDirectory;
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void setLocalDirectory(String _localDirectory) {
		this.localDirectory = _localDirectory;
		this.localDirectoryModified = true;
		this.localDirectoryNull = (this.localDirectory == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullLocalDirectory() {
		this.localDirectory = null;
		this.localDirectoryModified = true;
		this.localDirectoryNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullLocalDirectory() {
		return this.localDirectoryNull;
	}

	//---------------------------------------------------------------------------------------------------
	//LastDateMeasureTs
	//---------------------------------------------------------------------------------------------------
	public java.sql.Timestamp getLastDateMeasureTs() {
		// Returns the stored Timestamp itself, or null.
		return this.lastDateMeasureTs;
	}

	//---------------------------------------------------------------------------------------------------
	public void setLastDateMeasureTs(java.sql.Timestamp _lastDateMeasureTs) {
		// insert binds this object as given. insertAll rebuilds it from getTime(), which keeps
		// only milliseconds.
		this.lastDateMeasureTs = _lastDateMeasureTs;
		this.lastDateMeasureTsModified = true;
		this.lastDateMeasureTsNull = (this.lastDateMeasureTs == null);
	}

	//---------------------------------------------------------------------------------------------------
	public void setNullLastDateMeasureTs() {
		this.lastDateMeasureTs = null;
		this.lastDateMeasureTsModified = true;
		this.lastDateMeasureTsNull = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean isNullLastDateMeasureTs() {
		return this.lastDateMeasureTsNull;
	}

	//---------------------------------------------------------------------------------------------------
	public CenmamXuntaCentral copy() {
		// Builds the copy through the public setters, so every column of the copy is flagged
		// modified whatever the source flags were, and insert on the copy writes all columns.
		// String columns pass through the getters, so a stored text "null" becomes "". Dates pass
		// through setCreateDate and setUpdateDate, and so through
		// SQLLanguageHelper.simpleDateWithoutTime. Example: a source with descriptionNull false
		// and description "null" yields a copy whose description is "" and non-null.
		CenmamXuntaCentral newObj = new CenmamXuntaCentral();
		if (this.idXuntaCentralNull) {
			newObj.setNullIdXuntaCentral();
		} else {
			newObj.setIdXuntaCentral(this.getIdXuntaCentral());
		}
		if (this.descriptionNull) {
			newObj.setNullDescription();
		} else {
			newObj.setDescription(this.getDescription());
		}
		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (this.idSubredNull) {
			newObj.setNullIdSubred();
		} else {
			newObj.setIdSubred(this.getIdSubred());
		}
		if (this.activeNull) {
			newObj.setNullActive();
		} else {
			newObj.setActive(this.getActive());
		}
		if (this.remoteIpNull) {
			newObj.setNullRemoteIp();
		} else {
			newObj.setRemoteIp(this.getRemoteIp());
		}
		if (this.remoteDirectoryNull) {
			newObj.setNullRemoteDirectory();
		} else {
			newObj.setRemoteDirectory(this.getRemoteDirectory());
		}
		if (this.userXuntaNull) {
			newObj.setNullUserXunta();
		} else {
			newObj.setUserXunta(this.getUserXunta());
		}
		if (this.passwordXuntaNull) {
			newObj.setNullPasswordXunta();
		} else {
			newObj.setPasswordXunta(this.getPasswordXunta());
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
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.localDirectoryNull) {
			newObj.setNullLocalDirectory();
		} else {
			newObj.setLocalDirectory(this.getLocalDirectory());
		}
		if (this.lastDateMeasureTsNull) {
			newObj.setNullLastDateMeasureTs();
		} else {
			newObj.setLastDateMeasureTs(this.getLastDateMeasureTs());
		}
		// The copy carries the source optimistLock, so update or delete on the copy matches the
		// same stored version.
		return newObj;
	}

	//---------------------------------------------------------------------------------------------------
	protected void resetModifiedFlags() {
		// Run after a successful insert or update and at the end of loadResultSet, so a following
		// update with no setter calls writes nothing. After a failed write the flags stay set, and
		// a retry rebinds the same columns.
		this.idXuntaCentralModified = false;
		this.descriptionModified = false;
		this.idSecuencialElementosModified = false;
		this.idSubredModified = false;
		this.activeModified = false;
		this.remoteIpModified = false;
		this.remoteDirectoryModified = false;
		this.userXuntaModified = false;
		this.passwordXuntaModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.localDirectoryModified = false;
		this.lastDateMeasureTsModified = false;
	}

	//---------------------------------------------------------------------------------------------------
	protected void setModifiedFlags() {
		// Used after delete, so every column counts as modified and a later insert writes all of
		// them back.
		this.idXuntaCentralModified = true;
		this.descriptionModified = true;
		this.idSecuencialElementosModified = true;
		this.idSubredModified = true;
		this.activeModified = true;
		this.remoteIpModified = true;
		this.remoteDirectoryModified = true;
		this.userXuntaModified = true;
		this.passwordXuntaModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.localDirectoryModified = true;
		this.lastDateMeasureTsModified = true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and the placeholder list side by side. cFirstTime is a space
		// before the first column and a comma after it, so separators land correctly. Example:
		// with only DESCRIPTION and ACTIVE modified, the columns become '
		// "DESCRIPTION","ACTIVE","OPTIMIST_LOCK"' and the values become ' ?,?,?'. The buffer sizes
		// are only starting capacities.
		StringBuffer strColumns = new StringBuffer(257);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime = ' ';
		if (this.idXuntaCentralModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which standard SQL treats as exact
			// identifiers, so the names must match the table's column case.
			strColumns.append('"');
			strColumns.append("ID_XUNTA_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idSubredModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUBRED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.remoteIpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REMOTE_IP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.remoteDirectoryModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REMOTE_DIRECTORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.userXuntaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_XUNTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.passwordXuntaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PASSWORD_XUNTA");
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
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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
		if (this.localDirectoryModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOCAL_DIRECTORY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.lastDateMeasureTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LAST_DATE_MEASURE_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added unconditionally, so every inserted row gets a version, even when
		// no other column was modified and the list holds only this column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 44 is an initial capacity for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_XUNTA_CENTRAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// iIndex is the 1-based JDBC parameter position. The binding blocks below must test the
		// same flags in the same order as the list-building blocks above. A new column has to be
		// added to both, at the same position, or values shift into the wrong columns.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idXuntaCentralModified) {
				if (this.idXuntaCentralNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, this.idXuntaCentral);
				iIndex++;
			}
			if (this.descriptionModified) {
				if (this.descriptionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.description);
				iIndex++;
			}
			if (this.idSecuencialElementosModified) {
				if (this.idSecuencialElementosNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.idSecuencialElementos);
				iIndex++;
			}
			if (this.idSubredModified) {
				if (this.idSubredNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.idSubred);
				iIndex++;
			}
			if (this.activeModified) {
				// A null ACTIVE is bound as NUMERIC NULL; otherwise true becomes 1 and false
				// becomes 0.
				if (this.activeNull) ps.setNull(iIndex, Types.NUMERIC);
				else if (this.active) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (this.remoteIpModified) {
				if (this.remoteIpNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.remoteIp);
				iIndex++;
			}
			if (this.remoteDirectoryModified) {
				if (this.remoteDirectoryNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.remoteDirectory);
				iIndex++;
			}
			if (this.userXuntaModified) {
				if (this.userXuntaNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.userXunta);
				iIndex++;
			}
			if (this.passwordXuntaModified) {
				if (this.passwordXuntaNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.passwordXunta);
				iIndex++;
			}
			if (this.createDateModified) {
				// The Date is turned into a Timestamp from its millisecond value, so any time of
				// day it carries is sent along.
				if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if (this.localDirectoryModified) {
				if (this.localDirectoryNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, this.localDirectory);
				iIndex++;
			}
			if (this.lastDateMeasureTsModified) {
				// Bound directly as the stored Timestamp, without rebuilding it.
				if (this.lastDateMeasureTsNull) ps.setNull(iIndex, Types.TIMESTAMP);
				else ps.setTimestamp(iIndex, this.lastDateMeasureTs);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK and is always bound to 1. The object's
			// lock is set to 1 before executeUpdate, so it already holds 1 if the statement
			// throws, while the modified flags stay set.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			// The statement is closed whether or not the insert succeeded. An SQLException still
			// propagates, which skips resetModifiedFlags below.
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		// Always returns true; failures arrive only as SQLException.
		return true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes all sixteen columns in the fixed order of SQL_INSERT_ALL, whatever the modified
		// flags say. A raised null flag binds SQL NULL, so unset columns are stored as NULL rather
		// than left to table defaults.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Each bind below must follow the column order of SQL_INSERT_ALL, where
			// LOCAL_DIRECTORY and LAST_DATE_MEASURE_TS come after UPDATE_USER and before
			// OPTIMIST_LOCK.
			if (this.idXuntaCentralNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, this.idXuntaCentral);
			iIndex++;
			if (this.descriptionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.description);
			iIndex++;
			if (this.idSecuencialElementosNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.idSecuencialElementos);
			iIndex++;
			if (this.idSubredNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.idSubred);
			iIndex++;
			if (this.activeNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, (this.active?1:0));
			iIndex++;
			if (this.remoteIpNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.remoteIp);
			iIndex++;
			if (this.remoteDirectoryNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.remoteDirectory);
			iIndex++;
			if (this.userXuntaNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.userXunta);
			iIndex++;
			if (this.passwordXuntaNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.passwordXunta);
			iIndex++;
			if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (this.localDirectoryNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, this.localDirectory);
			iIndex++;
			// Unlike insert, the Timestamp here is rebuilt from getTime(), which keeps
			// milliseconds, so any finer fraction stored in the object is not sent.
			if (this.lastDateMeasureTsNull) ps.setNull(iIndex, Types.TIMESTAMP);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(this.lastDateMeasureTs.getTime()));
			iIndex++;
			// Parameter 16, OPTIMIST_LOCK, is always 1 for a new row, and the object is set to
			// match before executing.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean update(Connection _connection) throws SQLException,
		GcgcCorruptedRegisterException {
		// Builds the SET list from the modified columns, with the same space-then-comma separator
		// trick as insert, and always appends OPTIMIST_LOCK=? last. When no data column is
		// modified, hasColumnToUpdate stays false. No statement runs, the lock is not advanced,
		// and the method still returns true.
		StringBuffer strSet = new StringBuffer(289);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Replaced below by the next version computed from the current optimistLock.
		long lNextOptimistLock = 1;
		// The key column can itself be in the SET list. The WHERE clause binds the current
		// idXuntaCentral, so after setIdXuntaCentral with a different value the statement targets
		// a row carrying that new key.
		if (this.idXuntaCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_XUNTA_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idSubredModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUBRED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.activeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.remoteIpModified) {
			strSet.append(cFirstTime);
			strSet.append("REMOTE_IP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.remoteDirectoryModified) {
			strSet.append(cFirstTime);
			strSet.append("REMOTE_DIRECTORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.userXuntaModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_XUNTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.passwordXuntaModified) {
			strSet.append(cFirstTime);
			strSet.append("PASSWORD_XUNTA");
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
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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
		if (this.localDirectoryModified) {
			strSet.append(cFirstTime);
			strSet.append("LOCAL_DIRECTORY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.lastDateMeasureTsModified) {
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_MEASURE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only OPTIMIST_LOCK modified does not count, since it is appended outside the flag
		// checks.
		if (hasColumnToUpdate) {
			// The 77 is an initial capacity for the fixed UPDATE text and WHERE clause.
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENMAM_XUNTA_CENTRAL SET ");
			strSentence.append(strSet);
			// The WHERE clause matches both the key and the version read earlier. If another
			// writer has advanced the version since then, no row matches.
			strSentence.append(" WHERE ID_XUNTA_CENTRAL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding order mirrors the SET list built above. The three extra parameters after
				// the data columns are the new lock, the key and the old lock, in that order.
				if (this.idXuntaCentralModified) {
					if (this.idXuntaCentralNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, this.idXuntaCentral);
					iIndex++;
				}
				if (this.descriptionModified) {
					if (this.descriptionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.description);
					iIndex++;
				}
				if (this.idSecuencialElementosModified) {
					if (this.idSecuencialElementosNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.idSecuencialElementos);
					iIndex++;
				}
				if (this.idSubredModified) {
					if (this.idSubredNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.idSubred);
					iIndex++;
				}
				if (this.activeModified) {
					// As in insert, ACTIVE is sent as 1 or 0, or as NUMERIC NULL.
					if (this.activeNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.active) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (this.remoteIpModified) {
					if (this.remoteIpNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.remoteIp);
					iIndex++;
				}
				if (this.remoteDirectoryModified) {
					if (this.remoteDirectoryNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.remoteDirectory);
					iIndex++;
				}
				if (this.userXuntaModified) {
					if (this.userXuntaNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.userXunta);
					iIndex++;
				}
				if (this.passwordXuntaModified) {
					if (this.passwordXuntaNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.passwordXunta);
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (this.localDirectoryModified) {
					if (this.localDirectoryNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, this.localDirectory);
					iIndex++;
				}
				if (this.lastDateMeasureTsModified) {
					if (this.lastDateMeasureTsNull) psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else psUpdate.setTimestamp(iIndex, this.lastDateMeasureTs);
					iIndex++;
				}
				// The version cycles from 1 to 99. For example, 5 becomes 6, while 99, or anything
				// at or above 99, wraps to 1. A value below 1, such as 0 from a null lock, becomes
				// 1.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// The new version is bound into SET, and the old one is bound into WHERE further
				// down.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idXuntaCentral);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero affected rows means no row has this key with this version, because it was
				// deleted or changed by another writer since it was read. The exception leaves the
				// object's lock and flags unchanged, so the caller can re-read before retrying.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_CENTRAL");
				}
			}
			finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Advanced only after the row was written, so the next update or delete matches the
			// stored version.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		// Also returns true when nothing needed writing.
		return true;
	}

	//---------------------------------------------------------------------------------------------------
	public boolean delete(Connection _connection) throws SQLException,
		GcgcCorruptedRegisterException {
		// Deletes only when both the key and the in-memory version match the stored row. A stale
		// version gives the same zero-row exception as update.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idXuntaCentral);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_CENTRAL");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// After the row is gone every column is flagged modified, so calling insert on this object
		// writes the whole record back. The version is left as it was.
		this.setModifiedFlags();
		return true;
	}

	//---------------------------------------------------------------------------------------------------
	public static CenmamXuntaCentral read(Connection _connection,
		long _idXuntaCentral) throws SQLException {
		// Returns null when no row has the given key. When a row exists, it is loaded with all
		// modified flags cleared, ready for update or delete.
		CenmamXuntaCentral refCenmamXuntaCentral = new CenmamXuntaCentral();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idXuntaCentral);
		iIndex++;
		// Only the first row of the result is used.
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamXuntaCentral.loadResultSet(rs);
		} else {
			refCenmamXuntaCentral = null;
		}
		// Per JDBC, closing the statement also closes rs.
		ps.close();
		return refCenmamXuntaCentral;
	}

	//---------------------------------------------------------------------------------------------------
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// The caller must have the cursor on a row. Columns are read by name, and each wasNull
		// call comes right after the getter for its column, because wasNull reports only the most
		// recent read.
		this.idXuntaCentral = _rs.getLong("ID_XUNTA_CENTRAL");
		this.idXuntaCentralNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.idSubred = _rs.getString("ID_SUBRED");
		this.idSubredNull = _rs.wasNull();
		// For a null ACTIVE, getBoolean yields false and the null flag is raised by the next line.
		this.active = (_rs.getBoolean("ACTIVE") ? true : false);
		this.activeNull = _rs.wasNull();
		this.remoteIp = _rs.getString("REMOTE_IP");
		this.remoteIpNull = _rs.wasNull();
		this.remoteDirectory = _rs.getString("REMOTE_DIRECTORY");
		this.remoteDirectoryNull = _rs.wasNull();
		this.userXunta = _rs.getString("USER_XUNTA");
		this.userXuntaNull = _rs.wasNull();
		this.passwordXunta = _rs.getString("PASSWORD_XUNTA");
		this.passwordXuntaNull = _rs.wasNull();
		// getDate is called twice for the same column, so the following wasNull reflects the
		// second call. The stored value is a new Date built from the returned millisecond value.
		if (_rs.getDate("CREATE_DATE")!= null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!= null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.localDirectory = _rs.getString("LOCAL_DIRECTORY");
		this.localDirectoryNull = _rs.wasNull();
		// Keeps the Timestamp returned by the driver as is, including its fraction of a second.
		if (_rs.getTimestamp("LAST_DATE_MEASURE_TS")!= null) {
			this.lastDateMeasureTs = _rs.getTimestamp("LAST_DATE_MEASURE_TS");
		} else {
			this.lastDateMeasureTs = null;
		}
		this.lastDateMeasureTsNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate update writes nothing.
		this.resetModifiedFlags();
	}

	//---------------------------------------------------------------------------------------------------
	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException {
		// _where and _sort are appended verbatim, so they must be valid SQL text for this table.
		// Null or blank values leave the clause out. Example: where "ACTIVE=1" and sort
		// "DESCRIPTION" give "SELECT * FROM CENMAM_XUNTA_CENTRAL WHERE ACTIVE=1  ORDER BY
		// DESCRIPTION ".
		String query = "SELECT * FROM CENMAM_XUNTA_CENTRAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamXuntaCentrales = new Vector();
		// Loads every matching row into memory before returning. Each element is a
		// CenmamXuntaCentral with its modified flags cleared.
		while (ls_rs.next()) {
			CenmamXuntaCentral myCenmamXuntaCentral = new CenmamXuntaCentral();
			myCenmamXuntaCentral.loadResultSet(ls_rs);
			myCenmamXuntaCentrales.addElement(myCenmamXuntaCentral);
		}
		// Both the result set and the statement are closed here, so the returned Vector does not
		// depend on the connection.
		ls_rs.close();
		myStatement.close();
		return myCenmamXuntaCentrales;
	}

	//---------------------------------------------------------------------------------------------------
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort) throws SQLException {
		// Builds the same query text as search, but returns rows lazily instead of loading them
		// all.
		String query = "SELECT * FROM CENMAM_XUNTA_CENTRAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}
		// The statement is not closed here. Its lifetime passes to SQLIterator, whose close method
		// closes it, so the caller must call close when done.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamXuntaCentrales = new SQLIterator(ls_rs);
		return itCenmamXuntaCentrales;
	}

	//---------------------------------------------------------------------------------------------------
	public static long countByCriteria(Connection _connection, String _where) 
		throws SQLException {
		// COUNT(*) always yields exactly one row, even when nothing matches, which is why next()
		// is called without checking its result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XUNTA_CENTRAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount = 0;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	//---------------------------------------------------------------------------------------------------
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		// _columnName is spliced into the SQL text, so it must be a column or expression valid for
		// this table. SUM over no rows is SQL NULL, which getDouble reports as 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XUNTA_CENTRAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory = 0.0;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	//---------------------------------------------------------------------------------------------------
	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function) throws SQLException {
		// _function and _columnName are inserted as text, giving for example "SELECT
		// MAX(OPTIMIST_LOCK) AS CALCULATION FROM CENMAM_XUNTA_CENTRAL ".
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XUNTA_CENTRAL ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// The result stays null when there is no row or when the aggregate is SQL NULL.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal result becomes a Double, so a BigDecimal 7 is returned as 7.0. A
			// Timestamp becomes a java.sql.Date with the same millisecond value. Any other type is
			// returned as the driver supplied it.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	//---------------------------------------------------------------------------------------------------
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		// Returns the maximum of _columnName over the matching rows, converted as described in
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	//---------------------------------------------------------------------------------------------------
	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		// Returns the minimum of _columnName over the matching rows, converted as described in
		// functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	//---------------------------------------------------------------------------------------------------
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of the CENMAM_SEQ_XUNTA_CENTRAL sequence and stores it with
		// setIdXuntaCentral, which marks the key modified so a later insert includes it. If the
		// query returns no row, the key is left unchanged.
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_XUNTA_CENTRAL.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdXuntaCentral(rs.getLong(1));
			}
			rs.close();
		} finally {
			// Closing the statement in finally also closes rs when an exception skipped the
			// explicit close.
			if (st != null) st.close();
		}
	}

	//---------------------------------------------------------------------------------------------------
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool only for the sequence query, and hands it back
		// with freeConnection even when the query fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	//---------------------------------------------------------------------------------------------------
	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The open result set produced by searchIterator, read one row per call to next.
		 */
		ResultSet rs;
		/**
		 * Holds the outcome of the most recent rs.next(), so hasNext can answer without moving the
		 * cursor.
		 */
		boolean ne;

		//---------------------------------------------------------------------------------------------------
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Advances once when constructed, so the first row is already positioned when next is
			// first called.
			ne = this.rs.next();
		}

		//---------------------------------------------------------------------------------------------------
		public boolean hasNext() throws SQLException {
			return ne;
		}

		//---------------------------------------------------------------------------------------------------
		public Object next() throws SQLException {
			// Loads the row under the cursor into a new object, then moves to the following row
			// and records whether one exists. Past the last row, next throws
			// NoSuchElementException.
			if (hasNext()) {
				CenmamXuntaCentral myCenmamXuntaCentral = new CenmamXuntaCentral();
				myCenmamXuntaCentral.loadResultSet(this.rs);
				ne = this.rs.next();
				return myCenmamXuntaCentral;
			} else {
				throw new NoSuchElementException();
			}
		}

		//---------------------------------------------------------------------------------------------------
		public void close() throws SQLException {
			// Closes the Statement created in searchIterator, then the result set. Per JDBC,
			// closing the statement already closes rs, and a second close is a no-op.
			rs.getStatement().close();
			rs.close();
		}
	}
}
