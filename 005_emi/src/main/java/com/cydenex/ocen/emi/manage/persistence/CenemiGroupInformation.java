/*
 * Maps rows of the CENEMI_GROUP_INFORMATION table to objects, one field per column, and runs reads
 * and writes against that table over a JDBC connection the caller supplies. Each column keeps
 * three pieces of state: its value, a null flag that decides whether SQL NULL is bound, and a
 * modified flag that decides whether the column takes part in insert and update. Setters raise the
 * modified flag. loadResultSet and a successful insert, insertAll or update clear all of them,
 * while delete raises all of them. Writes use OPTIMIST_LOCK as a version number: inserts store 1,
 * and update and delete only touch the row whose lock still equals the in-memory value. Static
 * helpers count, sum, search and aggregate using SQL fragments the caller writes.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Column names in the SQL text and the order in which parameters are bound must stay in step; each
 * write method walks the columns in one fixed order for both.
 */
public class CenemiGroupInformation{

	/**
	 * The placeholder order here is what insertAll binds, with OPTIMIST_LOCK last, so adding a
	 * column means changing this text and insertAll together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_GROUP_INFORMATION(ID_GROUP_INFO,DESCRIPTION,COD_INFO_TYPE,BATCH,ACTIVE,COD_PERIODICITY,ID_OFFSET,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DATE_REFERENCE_TS,NUM_PER,DATE_GENERATION_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the version match, so a row whose version has moved on
	 * since it was read is left alone.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_GROUP_INFORMATION WHERE ID_GROUP_INFO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENEMI_GROUP_INFORMATION WHERE ID_GROUP_INFO=?";

	/**
	 * Every column uses this same trio: the value, a Null flag that starts true so insertAll
	 * writes SQL NULL for a field never set, and a Modified flag that starts false so an untouched
	 * field is left out of insert and update.
	 */
	private long idGroupInfo;
	private boolean idGroupInfoNull = true;

	private boolean idGroupInfoModified = false;

	private String description;
	private boolean descriptionNull = true;

	private boolean descriptionModified = false;

	private String codInfoType;
	private boolean codInfoTypeNull = true;

	private boolean codInfoTypeModified = false;

	private boolean batch;
	private boolean batchNull = true;

	private boolean batchModified = false;

	private boolean active;
	private boolean activeNull = true;

	private boolean activeModified = false;

	private String codPeriodicity;
	private boolean codPeriodicityNull = true;

	private boolean codPeriodicityModified = false;

	private long idOffset;
	private boolean idOffsetNull = true;

	private boolean idOffsetModified = false;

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
	 * The version read from the row; update and delete bind it in their WHERE clause, and insert
	 * and update write OPTIMIST_LOCK every time instead of checking optimistLockModified.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private Timestamp dateReferenceTs;
	private boolean dateReferenceTsNull = true;

	private boolean dateReferenceTsModified = false;

	private long numPer;
	private boolean numPerNull = true;

	private boolean numPerModified = false;

	private Timestamp dateGenerationTs;
	private boolean dateGenerationTsNull = true;

	private boolean dateGenerationTsModified = false;

	/**
	 * Creates a record with every column null and unmodified; values come from the setters,
	 * loadResultSet or newId.
	 */
	public CenemiGroupInformation() { }

	public long getIdGroupInfo(){
		return idGroupInfo;
	}

	/**
	 * Marks the column both set and modified, so the next insert or update writes it.
	 */
	public void setIdGroupInfo(long _idGroupInfo){
		idGroupInfo = _idGroupInfo;
		idGroupInfoModified = true;
		idGroupInfoNull = false;
	}

	/**
	 * The value is zeroed, but it is the null flag that makes writes bind SQL NULL; the modified
	 * flag still puts the column into the next statement.
	 */
	public void setNullIdGroupInfo(){
		idGroupInfo = 0;
		idGroupInfoModified = true;
		idGroupInfoNull = true;
	}

	/**
	 * Passes the where text unchanged to sumByCriteria, where the result for no matching rows is
	 * explained.
	 */
	public static double sumIdGroupInfo(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "ID_GROUP_INFO");
	}

	public boolean isNullIdGroupInfo(){
		return idGroupInfoNull;
	}

	/**
	 * Hides both Java null and the literal text "null" behind an empty string; use
	 * isNullDescription to tell a missing value from an empty one. Because copy reads through this
	 * getter, a stored "null" becomes "" in a copy.
	 */
	public String getDescription(){
		if(this.description == null){
			return "";
		}
		else if(description.equals("null")){
			return "";
		}
		else{
			return description;
		}
	}

	/**
	 * Passing null counts as setting SQL NULL: the null flag follows the argument, and the column
	 * is marked modified either way.
	 */
	public void setDescription(String _description){
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	public void setNullDescription(){
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription(){
		return descriptionNull;
	}

	/**
	 * Same rule as getDescription: null or the literal text "null" come back as "".
	 */
	public String getCodInfoType(){
		if(this.codInfoType == null){
			return "";
		}
		else if(codInfoType.equals("null")){
			return "";
		}
		else{
			return codInfoType;
		}
	}

	public void setCodInfoType(String _codInfoType){
		codInfoType = _codInfoType;
		codInfoTypeModified = true;
		codInfoTypeNull = (codInfoType == null);
	}

	public void setNullCodInfoType(){
		codInfoType = null;
		codInfoTypeModified = true;
		codInfoTypeNull = true;
	}

	public boolean isNullCodInfoType(){
		return codInfoTypeNull;
	}

	/**
	 * Returns false when the column is null, so pair it with isNullBatch.
	 */
	public boolean getBatch(){
		return batch;
	}

	public void setBatch(boolean _batch){
		batch = _batch;
		batchModified = true;
		batchNull = false;
	}

	public void setNullBatch(){
		batch = false;
		batchModified = true;
		batchNull = true;
	}

	/**
	 * BATCH is written as 1 or 0, so the sum counts matching rows with batch set; for example,
	 * three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumBatch(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "BATCH");
	}

	public boolean isNullBatch(){
		return batchNull;
	}

	public boolean getActive(){
		return active;
	}

	public void setActive(boolean _active){
		active = _active;
		activeModified = true;
		activeNull = false;
	}

	public void setNullActive(){
		active = false;
		activeModified = true;
		activeNull = true;
	}

	/**
	 * ACTIVE is also stored as 1 or 0, so this counts the active rows among those matched.
	 */
	public static double sumActive(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "ACTIVE");
	}

	public boolean isNullActive(){
		return activeNull;
	}

	/**
	 * Null and the literal text "null" both read as "".
	 */
	public String getCodPeriodicity(){
		if(this.codPeriodicity == null){
			return "";
		}
		else if(codPeriodicity.equals("null")){
			return "";
		}
		else{
			return codPeriodicity;
		}
	}

	public void setCodPeriodicity(String _codPeriodicity){
		codPeriodicity = _codPeriodicity;
		codPeriodicityModified = true;
		codPeriodicityNull = (codPeriodicity == null);
	}

	public void setNullCodPeriodicity(){
		codPeriodicity = null;
		codPeriodicityModified = true;
		codPeriodicityNull = true;
	}

	public boolean isNullCodPeriodicity(){
		return codPeriodicityNull;
	}

	/**
	 * Returns 0 when the column is null; check isNullIdOffset.
	 */
	public long getIdOffset(){
		return idOffset;
	}

	public void setIdOffset(long _idOffset){
		idOffset = _idOffset;
		idOffsetModified = true;
		idOffsetNull = false;
	}

	public void setNullIdOffset(){
		idOffset = 0;
		idOffsetModified = true;
		idOffsetNull = true;
	}

	public static double sumIdOffset(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "ID_OFFSET");
	}

	public boolean isNullIdOffset(){
		return idOffsetNull;
	}

	public Date getCreateDate(){
		return createDate;
	}

	/**
	 * This is a java.sql.Date; insert, insertAll and update widen it to a Timestamp, so the time
	 * of day is kept.
	 */
	public void setCreateDate(Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Same effect as setCreateDate.
	 */
	public void setCreateDateExtended(Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate(){
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate(){
		return createDateNull;
	}

	public Date getUpdateDate(){
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Same effect as setUpdateDate.
	 */
	public void setUpdateDateExtended(Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate(){
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	/**
	 * Null and the literal text "null" both read as "".
	 */
	public String getUpdateProgram(){
		if(this.updateProgram == null){
			return "";
		}
		else if(updateProgram.equals("null")){
			return "";
		}
		else{
			return updateProgram;
		}
	}

	public void setUpdateProgram(String _updateProgram){
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram(){
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	/**
	 * Null and the literal text "null" both read as "".
	 */
	public String getUpdateUser(){
		if(this.updateUser == null){
			return "";
		}
		else if(updateUser.equals("null")){
			return "";
		}
		else{
			return updateUser;
		}
	}

	public void setUpdateUser(String _updateUser){
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser(){
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * Only changes the in-memory version. Insert and insertAll overwrite it with 1, and update
	 * replaces it after a successful write, so setting it by hand chiefly decides which version
	 * update or delete must match.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	public Timestamp getDateReferenceTs(){
		return dateReferenceTs;
	}

	/**
	 * Insert and update bind this object as it is, without the Date-to-Timestamp widening the
	 * create and update dates get.
	 */
	public void setDateReferenceTs(Timestamp _dateReferenceTs){
		dateReferenceTs = _dateReferenceTs;
		dateReferenceTsModified = true;
		dateReferenceTsNull = (dateReferenceTs == null);
	}

	public void setNullDateReferenceTs(){
		dateReferenceTs = null;
		dateReferenceTsModified = true;
		dateReferenceTsNull = true;
	}

	public boolean isNullDateReferenceTs(){
		return dateReferenceTsNull;
	}

	public long getNumPer(){
		return numPer;
	}

	public void setNumPer(long _numPer){
		numPer = _numPer;
		numPerModified = true;
		numPerNull = false;
	}

	public void setNullNumPer(){
		numPer = 0;
		numPerModified = true;
		numPerNull = true;
	}

	public static double sumNumPer(Connection _connection, String _where) throws SQLException {
		return CenemiGroupInformation.sumByCriteria(_connection, _where, "NUM_PER");
	}

	public boolean isNullNumPer(){
		return numPerNull;
	}

	public Timestamp getDateGenerationTs(){
		return dateGenerationTs;
	}

	public void setDateGenerationTs(Timestamp _dateGenerationTs){
		dateGenerationTs = _dateGenerationTs;
		dateGenerationTsModified = true;
		dateGenerationTsNull = (dateGenerationTs == null);
	}

	public void setNullDateGenerationTs(){
		dateGenerationTs = null;
		dateGenerationTsModified = true;
		dateGenerationTsNull = true;
	}

	public boolean isNullDateGenerationTs(){
		return dateGenerationTsNull;
	}

	/**
	 * Builds the copy through the setters, so every column of the new object, null or not, is
	 * marked modified and would all go into a following insert or update. The Date and Timestamp
	 * objects are shared with the original rather than duplicated, and strings pass through the
	 * getters' mapping of "null" to "".
	 */
	public CenemiGroupInformation copy(){
		CenemiGroupInformation newObj = new CenemiGroupInformation();
		if(idGroupInfoNull){
			newObj.setNullIdGroupInfo();
		} else {
			newObj.setIdGroupInfo(getIdGroupInfo());
		}
		if(descriptionNull){
			newObj.setNullDescription();
		} else {
			newObj.setDescription(getDescription());
		}
		if(codInfoTypeNull){
			newObj.setNullCodInfoType();
		} else {
			newObj.setCodInfoType(getCodInfoType());
		}
		if(batchNull){
			newObj.setNullBatch();
		} else {
			newObj.setBatch(getBatch());
		}
		if(activeNull){
			newObj.setNullActive();
		} else {
			newObj.setActive(getActive());
		}
		if(codPeriodicityNull){
			newObj.setNullCodPeriodicity();
		} else {
			newObj.setCodPeriodicity(getCodPeriodicity());
		}
		if(idOffsetNull){
			newObj.setNullIdOffset();
		} else {
			newObj.setIdOffset(getIdOffset());
		}
		if(createDateNull){
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull){
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateProgramNull){
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(updateUserNull){
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if(dateReferenceTsNull){
			newObj.setNullDateReferenceTs();
		} else {
			newObj.setDateReferenceTs(getDateReferenceTs());
		}
		if(numPerNull){
			newObj.setNullNumPer();
		} else {
			newObj.setNumPer(getNumPer());
		}
		if(dateGenerationTsNull){
			newObj.setNullDateGenerationTs();
		} else {
			newObj.setDateGenerationTs(getDateGenerationTs());
		}
		return newObj;
	}

	/**
	 * Called after each successful write and at the end of loadResultSet, so the object then
	 * matches the row and a following update with no setter calls runs no statement.
	 */
	protected void resetModifiedFlags(){
		idGroupInfoModified = false;
		descriptionModified = false;
		codInfoTypeModified = false;
		batchModified = false;
		activeModified = false;
		codPeriodicityModified = false;
		idOffsetModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		dateReferenceTsModified = false;
		numPerModified = false;
		dateGenerationTsModified = false;
	}

	/**
	 * Used after delete so that every column, including ones never set, takes part in the next
	 * insert or update.
	 */
	protected void setModifiedFlags(){
		idGroupInfoModified = true;
		descriptionModified = true;
		codInfoTypeModified = true;
		batchModified = true;
		activeModified = true;
		codPeriodicityModified = true;
		idOffsetModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		dateReferenceTsModified = true;
		numPerModified = true;
		dateGenerationTsModified = true;
	}

	/**
	 * Writes only the modified columns and leaves the others out of the statement, but always adds
	 * OPTIMIST_LOCK with value 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		StringBuffer strColumns = new StringBuffer(219);
		StringBuffer strValues = new StringBuffer(45);
		// The first column is preceded by a space and every later one by a comma. For example,
		// with only DESCRIPTION and COD_INFO_TYPE set, the column list becomes
		// "DESCRIPTION","COD_INFO_TYPE","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" and the values
		// become " ?,?,?,?,?".
		char cFirstTime = ' ';
		// Unless the caller set them, both dates get the current time here. That also marks them
		// modified, so they join the column list below.
		if(!createDateModified){
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if(!updateDateModified){
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		if(idGroupInfoModified){
			// Column names are double-quoted, so the database matches them exactly as written, in
			// upper case.
			strColumns.append(cFirstTime).append('"').append("ID_GROUP_INFO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(descriptionModified){
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codInfoTypeModified){
			strColumns.append(cFirstTime).append('"').append("COD_INFO_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(batchModified){
			strColumns.append(cFirstTime).append('"').append("BATCH").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(activeModified){
			strColumns.append(cFirstTime).append('"').append("ACTIVE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codPeriodicityModified){
			strColumns.append(cFirstTime).append('"').append("COD_PERIODICITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idOffsetModified){
			strColumns.append(cFirstTime).append('"').append("ID_OFFSET").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateReferenceTsModified){
			strColumns.append(cFirstTime).append('"').append("DATE_REFERENCE_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(numPerModified){
			strColumns.append(cFirstTime).append('"').append("NUM_PER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateGenerationTsModified){
			strColumns.append(cFirstTime).append('"').append("DATE_GENERATION_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// The lock column is appended with no flag check, so a new row always starts at version 1.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 48 is the length of the fixed INSERT text around the two lists, used as a size hint; the
		// buffer grows if needed.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_GROUP_INFORMATION(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		// Parameter positions start at 1 and advance only for columns added above, which keeps
		// each value aligned with its placeholder.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idGroupInfoModified){
				if(idGroupInfoNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex, idGroupInfo);
				}
				iIndex++;
			}
			if(descriptionModified){
				if(descriptionNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else{
					ps.setString(iIndex, description);
				}
				iIndex++;
			}
			if(codInfoTypeModified){
				if(codInfoTypeNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else{
					ps.setString(iIndex, codInfoType);
				}
				iIndex++;
			}
			// Booleans are written as 1 or 0 into a numeric column.
			if(batchModified){
				if(batchNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else if(batch){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if(activeModified){
				if(activeNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else if(active){
					ps.setInt(iIndex, 1);
				} else {
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if(codPeriodicityModified){
				if(codPeriodicityNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else{
					ps.setString(iIndex, codPeriodicity);
				}
				iIndex++;
			}
			if(idOffsetModified){
				if(idOffsetNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex, idOffset);
				}
				iIndex++;
			}
			// Widened to a Timestamp so the time part of the Date is bound, not just the day.
			if(createDateModified){
				if(createDateNull){
					ps.setNull(iIndex, Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull){
					ps.setNull(iIndex, Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull){
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if(dateReferenceTsModified){
				if(dateReferenceTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else{
					ps.setTimestamp(iIndex, dateReferenceTs);
				}
				iIndex++;
			}
			if(numPerModified){
				if(numPerNull){
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex, numPer);
				}
				iIndex++;
			}
			if(dateGenerationTsModified){
				if(dateGenerationTsNull){
					ps.setNull(iIndex, Types.TIMESTAMP);
				}
				else{
					ps.setTimestamp(iIndex, dateGenerationTs);
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK. The field is set to 1 before the statement
			// runs, so it holds 1 even if executeUpdate then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			// The finally block frees the statement whether or not executeUpdate throws. Modified
			// flags are cleared only after success, so a failed insert can be retried with the
			// same columns.
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/*
	* Inserts every column, binding SQL NULL for fields marked as null (isNullXXXX)
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, this does not fill in the two dates, so a date never set is written as
		// SQL NULL. All fifteen placeholders are bound in SQL_INSERT_ALL order, with iIndex
		// running from 1 to 15.
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idGroupInfoNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex, idGroupInfo);
			}
			iIndex++;
			if(descriptionNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else{
				ps.setString(iIndex, description);
			}
			iIndex++;
			if(codInfoTypeNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else{
				ps.setString(iIndex, codInfoType);
			}
			iIndex++;
			if(batchNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex, (batch) ? 1 : 0);
			}
			iIndex++;
			if(activeNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex, (active) ? 1 : 0);
			}
			iIndex++;
			if(codPeriodicityNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else{
				ps.setString(iIndex, codPeriodicity);
			}
			iIndex++;
			if(idOffsetNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex, idOffset);
			}
			iIndex++;
			if(createDateNull){
				ps.setNull(iIndex, Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull){
				ps.setNull(iIndex, Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateProgramNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(updateUserNull){
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(dateReferenceTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else{
				ps.setTimestamp(iIndex, new Timestamp(dateReferenceTs.getTime()));
			}
			iIndex++;
			if(numPerNull){
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex, numPer);
			}
			iIndex++;
			if(dateGenerationTsNull){
				ps.setNull(iIndex, Types.TIMESTAMP);
			}
			else{
				ps.setTimestamp(iIndex, new Timestamp(dateGenerationTs.getTime()));
			}
			iIndex++;
			// OPTIMIST_LOCK, the fifteenth placeholder, always gets 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sets only the modified columns plus the new version, and only on the row whose id and
	 * version still equal the in-memory ones. When no column is modified, nothing is sent to the
	 * database and true is returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(249);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The new version is computed below from optimistLock: 42 becomes 43, and 99 becomes 1
		// rather than 100.
		long lNextOptimistLock = 1;
		if(idGroupInfoModified){
			strSet.append(cFirstTime).append("ID_GROUP_INFO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionModified){
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codInfoTypeModified){
			strSet.append(cFirstTime).append("COD_INFO_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(batchModified){
			strSet.append(cFirstTime).append("BATCH").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(activeModified){
			strSet.append(cFirstTime).append("ACTIVE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codPeriodicityModified){
			strSet.append(cFirstTime).append("COD_PERIODICITY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idOffsetModified){
			strSet.append(cFirstTime).append("ID_OFFSET").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified){
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(dateReferenceTsModified){
			strSet.append(cFirstTime).append("DATE_REFERENCE_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numPerModified){
			strSet.append(cFirstTime).append("NUM_PER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(dateGenerationTsModified){
			strSet.append(cFirstTime).append("DATE_GENERATION_TS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended regardless of the flags, but hasColumnToUpdate ignores it, so
		// a version bump alone never runs an update.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			// 78 is the length of the fixed UPDATE text plus the WHERE clause, used as a size
			// hint.
			strSentence.append("UPDATE CENEMI_GROUP_INFORMATION SET ").append(strSet).append(" WHERE ID_GROUP_INFO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idGroupInfoModified){
					if(idGroupInfoNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex, idGroupInfo);
					}
					iIndex++;
				}
				if(descriptionModified){
					if(descriptionNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex, description);
					}
					iIndex++;
				}
				if(codInfoTypeModified){
					if(codInfoTypeNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex, codInfoType);
					}
					iIndex++;
				}
				if(batchModified){
					if(batchNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if(batch){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if(activeModified){
					if(activeNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if(active){
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if(codPeriodicityModified){
					if(codPeriodicityNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex, codPeriodicity);
					}
					iIndex++;
				}
				if(idOffsetModified){
					if(idOffsetNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex, idOffset);
					}
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull){
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull){
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateProgramModified){
					if(updateProgramNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(updateUserModified){
					if(updateUserNull){
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(dateReferenceTsModified){
					if(dateReferenceTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else{
						psUpdate.setTimestamp(iIndex, dateReferenceTs);
					}
					iIndex++;
				}
				if(numPerModified){
					if(numPerNull){
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else{
						psUpdate.setLong(iIndex, numPer);
					}
					iIndex++;
				}
				if(dateGenerationTsModified){
					if(dateGenerationTsNull){
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					}
					else{
						psUpdate.setTimestamp(iIndex, dateGenerationTs);
					}
					iIndex++;
				}
				// lock counter wraps back to 1 after 99
				if(this.optimistLock < 99){
					lNextOptimistLock = this.optimistLock + 1; 
				}
				else{
					lNextOptimistLock = 1;
				}
				// After the SET values come the new version, then the id and the old version for
				// the WHERE clause. The id bound is the current field, so after setIdGroupInfo the
				// row is looked up by the new id.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idGroupInfo);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this id with this version, either because the row was
				// removed or because another writer already moved the version on. The throw leaves
				// the object's version and flags unchanged.
				if(psUpdate.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_INFORMATION");
				}
			}
			finally{
				if(psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new version only after a successful write, so the next update
			// or delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if its version still equals optimistLock, and throws when nothing
	 * matched. Afterwards all columns are marked modified, so the same object can be inserted
	 * again with every value.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idGroupInfo);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_INFORMATION");
			}
		}
		finally{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id; otherwise returns a loaded object with no modified
	 * flags set.
	 */
	public static CenemiGroupInformation read(Connection _connection, long _idGroupInfo) throws SQLException{
		CenemiGroupInformation refCenemiGroupInformation = new CenemiGroupInformation();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGroupInfo);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next()) {
			refCenemiGroupInformation.loadResultSet(rs);
		}
		else{
			refCenemiGroupInformation = null;
		}
		ps.close();
		return refCenemiGroupInformation;
	}

	/**
	 * Reads by column name, so the result set may hold the columns in any order but must include
	 * all fifteen. Each wasNull call reports on the get just before it, which is how a driver's 0
	 * or false is told apart from SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idGroupInfo = _rs.getLong("ID_GROUP_INFO");
		idGroupInfoNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		codInfoType = _rs.getString("COD_INFO_TYPE");
		codInfoTypeNull = _rs.wasNull();

		// The driver turns the stored 1 or 0 into true or false; SQL NULL comes back as false with
		// the null flag set.
		batch = _rs.getBoolean("BATCH");
		batchNull = _rs.wasNull();

		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();

		codPeriodicity = _rs.getString("COD_PERIODICITY");
		codPeriodicityNull = _rs.wasNull();

		idOffset = _rs.getLong("ID_OFFSET");
		idOffsetNull = _rs.wasNull();

		// getDate is called a second time to copy the value, and wasNull below reflects that last
		// call on the same column.
		if(_rs.getDate("CREATE_DATE") != null){
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else{
			this.createDate = null;
		}
		createDateNull = _rs.wasNull();

		if(_rs.getDate("UPDATE_DATE") != null){
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else{
			this.updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		if(_rs.getTimestamp("DATE_REFERENCE_TS") != null){
			this.dateReferenceTs = _rs.getTimestamp("DATE_REFERENCE_TS");
		}
		else{
			this.dateReferenceTs = null;
		}
		dateReferenceTsNull = _rs.wasNull();

		numPer = _rs.getLong("NUM_PER");
		numPerNull = _rs.wasNull();

		if(_rs.getTimestamp("DATE_GENERATION_TS") != null){
			this.dateGenerationTs = _rs.getTimestamp("DATE_GENERATION_TS");
		}
		else{
			this.dateGenerationTs = null;
		}
		dateGenerationTsNull = _rs.wasNull();
		// Clearing the flags last makes the loaded object look unchanged, so update writes nothing
		// until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * The where and sort texts are pasted into the SQL unchanged, so they must be valid SQL
	 * fragments such as "ACTIVE = 1" and "DESCRIPTION"; null or blank text drops the clause. All
	 * matching rows are loaded into the Vector before the statement is closed, and an empty Vector
	 * means nothing matched.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		ResultSet ls_rs;
		CenemiGroupInformation myCenemiGroupInformation;
		String query = "SELECT * FROM CENEMI_GROUP_INFORMATION ";
		if(_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCenemiGroupInformationes = new Vector();
		while (ls_rs.next()){
			myCenemiGroupInformation = new CenemiGroupInformation();
			myCenemiGroupInformation.loadResultSet(ls_rs);
			myCenemiGroupInformationes.addElement(myCenemiGroupInformation);
		}

		ls_rs.close();
		myStatement.close();
		return myCenemiGroupInformationes;
	}

	/**
	 * Builds the same query as search but returns an iterator over the open result set instead of
	 * loading every row. The statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		ResultSet ls_rs;
		ISQLIterator itCenemiGroupInformationes;
		String query = "SELECT * FROM CENEMI_GROUP_INFORMATION ";
		if(_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		itCenemiGroupInformationes = new SQLIterator(ls_rs);
		return itCenemiGroupInformationes;
	}

	/**
	 * COUNT always yields exactly one row, so the unconditional next() lands on it; a where that
	 * matches nothing gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		ResultSet ls_rs;
		long ll_recordCount;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_GROUP_INFORMATION ";
		if(_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows is SQL NULL, and getDouble then returns 0, so an empty match and a real
	 * total of zero both read as 0.0. The column name is pasted into the SQL text, so it must name
	 * a real column or expression.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		ResultSet ls_rs;
		double ld_sumatory;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_GROUP_INFORMATION ";
		if(_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the named aggregate over one column and normalises the result type: BigDecimal becomes
	 * Double, Timestamp becomes a java.sql.Date with the same milliseconds, and other types pass
	 * through. Returns null when the aggregate is SQL NULL or no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		ResultSet ls_rs;
		Object obj_result;
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_GROUP_INFORMATION ";
		if(_where != null && _where.trim().length()>0){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION"); 
			if(obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof java.sql.Timestamp){
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns whatever functionByCriteria produced, for example a Double when the driver reports
	 * the maximum as a BigDecimal.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENEMI_SEQ_GROUP_INFORMATION sequence through DUAL and stores it
	 * with setIdGroupInfo, which marks the id modified so a following insert includes it. If the
	 * query returns no row, the id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException{
		ResultSet rs = null;
		Statement st = null;
		try{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_GROUP_INFORMATION.NEXTVAL FROM DUAL");
			if(rs.next()) {
				setIdGroupInfo(rs.getLong(1));
			}
			rs.close();
		}
		finally{
			if(st != null)
				st.close();
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it even
	 * when the query throws.
	 */
	public void newId() throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Keeps one row of lookahead: the constructor and each next() advance the result set, and ne
	 * records whether a row is waiting to be loaded.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException  {
			return ne;
		}

		/**
		 * Loads the current row before advancing, because loadResultSet reads whichever row the
		 * cursor is on. Throws NoSuchElementException once the rows are used up.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenemiGroupInformation myCenemiGroupInformation;
				myCenemiGroupInformation = new CenemiGroupInformation();
				myCenemiGroupInformation.loadResultSet(rs);
				ne = rs.next();
				return myCenemiGroupInformation;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement behind the result set, which searchIterator leaves open, and then
		 * the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();	
		}
	}

}
