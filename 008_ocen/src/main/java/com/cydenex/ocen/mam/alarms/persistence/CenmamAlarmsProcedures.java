/*
 * Maps one row of table CENMAM_ALARMS_PROCEDURES to an object whose nine columns are each held as
 * a value, a null flag and a modified flag. Setters mark a column modified, and insert and update
 * build their SQL from only the modified columns, then clear the flags once the statement
 * succeeds. OPTIMIST_LOCK works as a row version: insert writes 1, update matches the old value in
 * its WHERE and writes the next one, delete matches it, and zero affected rows raise
 * GcgcCorruptedRegisterException. Static read, search and searchIterator fill instances through
 * loadResultSet, while the count, sum, max and min helpers run aggregate queries over
 * caller-supplied WHERE text.
 */
package com.cydenex.ocen.mam.alarms.persistence;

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

public class CenmamAlarmsProcedures {
	/**
	 * Column order here is the parameter order insertAll binds in, with ID_SECUENCIAL_ELEMENTOS
	 * placed before OPTIMIST_LOCK, so both must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_PROCEDURES(ID_PROCEDURE,NAME_PROCEDURE,DES_PROCEDURE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * A row is deleted only when both the key and the version held in memory still match the
	 * stored row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_PROCEDURES WHERE ID_PROCEDURE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_PROCEDURES WHERE ID_PROCEDURE=?";
    /**
     * Every column follows the same three-field pattern. Null flags start true, so a new object
     * reads as all-null, and modified flags start false, so a fresh object's insert writes only
     * OPTIMIST_LOCK.
     */
    private long idProcedure;
    private boolean idProcedureNull = true;
    private boolean idProcedureModified = false;
    private String nameProcedure;
    private boolean nameProcedureNull = true;
    private boolean nameProcedureModified = false;
    private String desProcedure;
    private boolean desProcedureNull = true;
    private boolean desProcedureModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Row version used by update and delete to detect that the stored row changed after this
     * object was loaded.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
 
    public long getIdProcedure() {
		return idProcedure;
	}
    
	/**
	 * Clears the null flag and marks the column modified, so the next insert or update binds this
	 * value.
	 */
	public void setIdProcedure(long _idProcedure) {
		this.idProcedure = _idProcedure;
		this.idProcedureModified = true;
		this.idProcedureNull = false;	
	}
	
	/**
	 * A primitive long cannot hold null, so 0 is stored and the null flag is what insert and
	 * update use to bind SQL NULL.
	 */
	public void setNullIdProcedure() {
		this.idProcedure = 0;
		this.idProcedureModified = true;
		this.idProcedureNull = true;	
	}
	
    /**
	 * @SQL SELECT SUM(ID_PROCEDURE) FROM CENMAM_ALARMS_PROCEDURES...
	 */
	public static double sumIdProcedure(Connection _connection, String _where) throws SQLException {
    	// The _where text is appended as-is after WHERE; see sumByCriteria for how an empty match
    	// is reported.
    	return sumByCriteria(_connection, _where, "ID_PROCEDURE");
    }
	
	public boolean isNullIdProcedure() {
		return this.idProcedureNull;
	}
	
    /**
     * Both a Java null and the literal text "null" come back as an empty string, so callers must
     * use isNullNameProcedure to tell a null column from an empty one.
     */
    public String getNameProcedure() {
		if (nameProcedure == null) { 
			return "";
		}
		else {
			if (nameProcedure.equals("null")) { 
				return "";
			}
			else { 
				return this.nameProcedure;
			}
		}
	}
	
	/**
	 * The null flag is taken from the argument, so passing null has the same effect as
	 * setNullNameProcedure.
	 */
	public void setNameProcedure(String _nameProcedure) {
		this.nameProcedure = _nameProcedure;
		this.nameProcedureModified = true;
		this.nameProcedureNull = (this.nameProcedure == null);	
	}
	
	public void setNullNameProcedure() {
		this.nameProcedure = null;
		this.nameProcedureModified = true;
		this.nameProcedureNull = true;	
	}
	
	public boolean isNullNameProcedure() {
		return this.nameProcedureNull;
	}
	
    public String getDesProcedure() {
		if (desProcedure == null) { 
			return "";
		}
		else {
			if (desProcedure.equals("null")) { 
				return "";
			}
			else { 
				return this.desProcedure;
			}
		}
	}
	
	public void setDesProcedure(String _desProcedure) {
		this.desProcedure = _desProcedure;
		this.desProcedureModified = true;
		this.desProcedureNull = (this.desProcedure == null);	
	}
	
	public void setNullDesProcedure() {
		this.desProcedure = null;
		this.desProcedureModified = true;
		this.desProcedureNull = true;	
	}
	
	public boolean isNullDesProcedure() {
		return this.desProcedureNull;
	}
	
    public Date getCreateDate() {
		return this.createDate;
	}
	
	public void setCreateDate(Date _createDate) {
		// The stored value and the null flag both come from what
		// SQLLanguageHelper.simpleDateWithoutTime returns, not from the raw argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);	
	}
	
	public void setCreateDateExtended(Date _createDate) {
		// Stores the argument unchanged, unlike setCreateDate, which passes it through
		// SQLLanguageHelper first.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);	
	}
	
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;	
	}
	
	public boolean isNullCreateDate() {
		return this.createDateNull;
	}
	
    public Date getUpdateDate() {
		return this.updateDate;
	}
	
	public void setUpdateDate(Date _updateDate) {
		// As with setCreateDate, the stored value is what SQLLanguageHelper.simpleDateWithoutTime
		// returns; setUpdateDateExtended keeps the argument as given.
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
	
	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}
	
    public String getUpdateProgram() {
		if (updateProgram == null) { 
			return "";
		}
		else {
			if (updateProgram.equals("null")) { 
				return "";
			}
			else { 
				return this.updateProgram;
			}
		}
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
	
	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}
	
    public String getUpdateUser() {
		if (updateUser == null) { 
			return "";
		}
		else {
			if (updateUser.equals("null")) { 
				return "";
			}
			else { 
				return this.updateUser;
			}
		}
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
	
	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}
	
    public long getOptimistLock() {
		return optimistLock;
	}
    
	/**
	 * Normally set by insert, insertAll, update and loadResultSet; a caller changing it by hand
	 * changes which version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;	
	}
	
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;	
	}
	
    /**
	 * @SQL SELECT SUM(OPTIMIST_LOCK) FROM CENMAM_ALARMS_PROCEDURES...
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	// Sums the version column over the rows matched by _where, through the same helper as
    	// sumIdProcedure.
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
	
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	
    /**
     * Like the other string getters, a null value and the text "null" both read as "", so
     * isNullIdSecuencialElementos is the reliable null test.
     */
    public String getIdSecuencialElementos() {
		if (idSecuencialElementos == null) { 
			return "";
		}
		else {
			if (idSecuencialElementos.equals("null")) { 
				return "";
			}
			else { 
				return this.idSecuencialElementos;
			}
		}
	}
	
	public void setIdSecuencialElementos(String _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = (this.idSecuencialElementos == null);	
	}
	
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = null;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;	
	}
	
	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}
	
	/**
	 * Copies through the public setters, so every column of the copy ends up marked modified
	 * whatever the source's flags were, and an insert of the copy writes all nine columns. String
	 * values pass through the getters, so a stored text "null" arrives in the copy as "". Dates go
	 * through setCreateDate and setUpdateDate, so the copy holds what simpleDateWithoutTime
	 * returns for the source values.
	 */
	public CenmamAlarmsProcedures copy() {
		CenmamAlarmsProcedures newObj = new CenmamAlarmsProcedures();
		if (isNullIdProcedure()) {
			newObj.setNullIdProcedure();
		}
		else {
		 	newObj.setIdProcedure(getIdProcedure());
		}
		if (isNullNameProcedure()) {
			newObj.setNullNameProcedure();
		}
		else {
		 	newObj.setNameProcedure(getNameProcedure());
		}
		if (isNullDesProcedure()) {
			newObj.setNullDesProcedure();
		}
		else {
		 	newObj.setDesProcedure(getDesProcedure());
		}
		if (isNullCreateDate()) {
			newObj.setNullCreateDate();
		}
		else {
		 	newObj.setCreateDate(getCreateDate());
		}
		if (isNullUpdateDate()) {
			newObj.setNullUpdateDate();
		}
		else {
		 	newObj.setUpdateDate(getUpdateDate());
		}
		if (isNullUpdateProgram()) {
			newObj.setNullUpdateProgram();
		}
		else {
		 	newObj.setUpdateProgram(getUpdateProgram());
		}
		if (isNullUpdateUser()) {
			newObj.setNullUpdateUser();
		}
		else {
		 	newObj.setUpdateUser(getUpdateUser());
		}
		if (isNullOptimistLock()) {
			newObj.setNullOptimistLock();
		}
		else {
		 	newObj.setOptimistLock(getOptimistLock());
		}
		if (isNullIdSecuencialElementos()) {
			newObj.setNullIdSecuencialElementos();
		}
		else {
		 	newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		return newObj;
	}
	
	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so that
	 * afterwards only later setter calls count as pending changes.
	 */
	protected void resetModifiedFlags() {
		this.idProcedureModified = false;
		this.nameProcedureModified = false;
		this.desProcedureModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.idSecuencialElementosModified = false;
	}
	
	/**
	 * Called after delete so that re-inserting the same object writes every column, not just the
	 * ones changed before the delete.
	 */
	protected void setModifiedFlags() {
		this.idProcedureModified = true;
		this.nameProcedureModified = true;
		this.desProcedureModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.idSecuencialElementosModified = true;
	}
    
 	/**
 	 * Builds the column list and the placeholder list in one pass over the modified flags, then
 	 * binds values in that same order. For example, with only name and user set the lists become
 	 * "NAME_PROCEDURE","UPDATE_USER","OPTIMIST_LOCK" and ?,?,? behind a single leading space.
 	 */
 	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
		// The capacities are only initial buffer sizes; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(149);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first item and a comma before every later one, which keeps both
		// lists free of a leading comma.
		char cFirstTime = ' ';
		if (idProcedureModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PROCEDURE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nameProcedureModified) {
			strColumns.append(cFirstTime).append('"').append("NAME_PROCEDURE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desProcedureModified) {
			strColumns.append(cFirstTime).append('"').append("DES_PROCEDURE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added whatever its flag says, so the list is never empty and every
		// inserted row gets a version.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 48 is the length of the fixed text: 37 for the INSERT prefix with its parenthesis, 10
		// for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_ALARMS_PROCEDURES(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Each bind is guarded by the same flag as the column list above and in the same
			// order; any mismatch shifts every later placeholder index.
			if (idProcedureModified) {
				if (idProcedureNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idProcedure);
				}
				iIndex++;
			}
			if (nameProcedureModified) {
				if (nameProcedureNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, nameProcedure);
				}
				iIndex++;
			}
			if (desProcedureModified) {
				if (desProcedureNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, desProcedure);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// Dates are bound as Timestamp built from getTime, so whatever time of day the
					// stored Date carries is sent with it.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			// The version is always written as 1 whatever the field held, and the field is set to
			// match so a following update looks for version 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Reached only when executeUpdate returns; if it throws, the modified flags stay set and a
		// retry builds the same column list.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Binds all nine columns in SQL_INSERT_ALL order regardless of the modified flags, so only the
	 * null flags decide which columns receive SQL NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idProcedureNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idProcedure);
			}
			iIndex++;
			if (nameProcedureNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, nameProcedure);
			}
			iIndex++;
			if (desProcedureNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, desProcedure);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, idSecuencialElementos);
			}
			iIndex++;
			// As in insert, the new row's version is 1 and the field is brought in line with it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK and limits the update to the
	 * row whose key and version equal the values held in memory.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(167);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Stays 1 unless the current version is below 99; see the wrap rule further down.
		long lNextOptimistLock = 1;
		if (idProcedureModified) {
			strSet.append(cFirstTime).append("ID_PROCEDURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameProcedureModified) {
			strSet.append(cFirstTime).append("NAME_PROCEDURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desProcedureModified) {
			strSet.append(cFirstTime).append("DES_PROCEDURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended unconditionally, which is why hasColumnToUpdate is tracked
		// separately: with no other modified column nothing runs, the version and flags are left
		// as they are, and true is returned.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			// 77 is the length of the fixed text: 36 for "UPDATE CENMAM_ALARMS_PROCEDURES SET "
			// and 41 for the WHERE clause with its two placeholders.
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENMAM_ALARMS_PROCEDURES SET ").append(strSet).append(" WHERE ID_PROCEDURE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idProcedureModified) {
					if (idProcedureNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idProcedure);
					}
					iIndex++;
				}
				if (nameProcedureModified) {
					if (nameProcedureNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nameProcedure);
					}
					iIndex++;
				}
				if (desProcedureModified) {
					if (desProcedureNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desProcedure);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				// The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything
				// above falls back to the default 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the current in-memory idProcedure, so when idProcedure itself
				// was modified the row is looked up by the new value.
				psUpdate.setLong(iIndex, idProcedure);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this version, for instance because
				// another writer bumped the version after this object was read.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_PROCEDURES");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The field takes the version just written, so a second update on the same object
			// matches the stored row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Ignores the modified flags and identifies the row only by key and version, failing with
	 * GcgcCorruptedRegisterException when neither matches.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idProcedure);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_PROCEDURES");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// The field values stay in the object and all flags are set, so calling insert afterwards
		// writes the whole row back.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns null when no row has the key, otherwise an object loaded from the first row
	 * returned, with no pending modifications.
	 */
	public static CenmamAlarmsProcedures read(java.sql.Connection _connection, long _idProcedure) throws java.sql.SQLException {
		CenmamAlarmsProcedures refCenmamAlarmsProcedures = new CenmamAlarmsProcedures();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idProcedure);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamAlarmsProcedures.loadResultSet(rs);
		} else {
			refCenmamAlarmsProcedures = null;
		}
		ps.close();
		return refCenmamAlarmsProcedures;
	}
    
    /**
     * Reads the current row of the result set by column name. Calling wasNull right after each
     * read is what fills the null flags, since the long getters return 0 for SQL NULL. Finally
     * clears the modified flags.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
    	idProcedure = _rs.getLong("ID_PROCEDURE");
   		idProcedureNull = _rs.wasNull();
    	nameProcedure = _rs.getString("NAME_PROCEDURE");
   		nameProcedureNull = _rs.wasNull();
    	desProcedure = _rs.getString("DES_PROCEDURE");
   		desProcedureNull = _rs.wasNull();
		// The date is re-wrapped from its milliseconds into a new java.sql.Date; on either branch
		// the last read before wasNull is of CREATE_DATE, so the flag reflects that column.
		if (_rs.getDate("CREATE_DATE") != null) {
    		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
    	createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
    		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
    	updateDateNull = _rs.wasNull();
    	updateProgram = _rs.getString("UPDATE_PROGRAM");
   		updateProgramNull = _rs.wasNull();
    	updateUser = _rs.getString("UPDATE_USER");
   		updateUserNull = _rs.wasNull();
    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
   		optimistLockNull = _rs.wasNull();
    	idSecuencialElementos = _rs.getString("ID_SECUENCIAL_ELEMENTOS");
   		idSecuencialElementosNull = _rs.wasNull();
   		resetModifiedFlags();
    }
    
	/**
	 * The _where and _sort texts are appended verbatim, and a null or blank argument drops its
	 * clause. All rows are loaded into the Vector before returning, and an empty Vector means no
	 * match.
	 */
	public static Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_PROCEDURES ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
    	}
    	if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamAlarmsProcedureses = new Vector();
		while (ls_rs.next()) {
			CenmamAlarmsProcedures myCenmamAlarmsProcedures = new CenmamAlarmsProcedures();
			myCenmamAlarmsProcedures.loadResultSet(ls_rs);
			myCenmamAlarmsProcedureses.addElement(myCenmamAlarmsProcedures);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamAlarmsProcedureses;
	}
	
	/**
	 * Builds the same query as search but leaves the statement and result set open; the caller
	 * must call close on the returned iterator to release them.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAM_ALARMS_PROCEDURES ";
    	if (_where != null && _where.trim().length() > 0) {
    		query += "WHERE " + _where + " ";
    	}
    	if (_sort != null && _sort.trim().length() > 0) {
        	query += " ORDER BY " + _sort + " ";
        }
    	Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamAlarmsProcedureses = new SQLIterator(ls_rs);
    	return itCenmamAlarmsProcedureses;
	}
	
    /**
     * Reads one row ahead: ne records whether the result set is positioned on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at once, so hasNext is correct before the first call to next.
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Loads the current row into a new object, then advances so that ne describes the
         * following row; once rows are exhausted it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
            	CenmamAlarmsProcedures myCenmamAlarmsProcedures = new CenmamAlarmsProcedures();
            	myCenmamAlarmsProcedures.loadResultSet(rs);
                ne = rs.next();
                return myCenmamAlarmsProcedures;
            } else {
                throw new NoSuchElementException();
            }
        }
 
    	public void close() throws SQLException {
        	// The statement is reached through the result set because the iterator holds no other
        	// reference to it.
        	rs.getStatement().close();
    		rs.close();
    	}
    }

	/**
	 * COUNT(*) always yields exactly one row, so the single next call needs no check; _where is
	 * appended verbatim after WHERE.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_PROCEDURES ";
		if (_where != null && _where.trim().length() > 0) {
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
	 * The column name is concatenated into the SQL. SUM over no matching rows gives SQL NULL,
	 * which getDouble returns as 0.0, so an empty match and a true zero total look the same.
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS_PROCEDURES ";
		if (_where != null && _where.trim().length() > 0) {
    		query += "WHERE " + _where + " ";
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
   	 * The function and column names are inserted as SQL text. Numeric results arriving as
   	 * BigDecimal become Double and Timestamp results become java.sql.Date, while other types are
   	 * returned as the driver gives them. The result is null when there is no row or the aggregate
   	 * is SQL NULL.
   	 */
   	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS_PROCEDURES ";
		if (_where != null && _where.trim().length() > 0) {
    		query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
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
	
   	/**
   	 * MAX over the named column; the result type follows the conversions in functionByCriteria.
   	 */
   	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}  		
   	 
   	/**
   	 * MIN over the named column, with the same conversions and null result as maxByCriteria.
   	 */
   	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
   	/**
   	 * Takes the next value of sequence CENMAM_SEQ_ALARMS_PROCEDURES from the default generator,
   	 * passing this class's name, and stores it through setIdProcedure so the next insert includes
   	 * the key.
   	 */
   	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		this.setIdProcedure(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALARMS_PROCEDURES", getClass().getName(), _connection));
	}
 	
 	/**
 	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
 	 * finally, even when the generator throws.
 	 */
 	public void newId() throws java.sql.SQLException {
 		Pool refPool = Pool.getInstance();
		Connection conn = null;
 		try {
			conn = refPool.getConnection();
 			newId(conn);
 		}
 		finally {
 			if (conn != null) refPool.freeConnection(conn);
 		}
 	}
}
