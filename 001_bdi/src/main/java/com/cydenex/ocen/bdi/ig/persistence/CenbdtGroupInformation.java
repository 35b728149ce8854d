/*
 * Maps one row of CENBDT_GROUP_INFORMATION onto an object and performs its insert, update, delete
 * and lookup over JDBC. Each column has three fields: a value, a Null flag and a Modified flag.
 * Setters raise the flags, loadResultSet fills the values and clears Modified, and insert and
 * update turn the Modified flags into the column lists of their SQL. OPTIMIST_LOCK works as a
 * version number: inserts write 1, update raises it, and both update and delete must match it or
 * they fail with GcgcCorruptedRegisterException. Static helpers run searches, counts, sums and
 * MIN/MAX over WHERE and ORDER BY text supplied by the caller, and newId takes the key from a
 * database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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


public class CenbdtGroupInformation
{
	/**
	 * Lists all fifteen columns with fifteen placeholders, and insertAll binds them strictly by
	 * position, so a column added here needs a matching bind at the same place there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_GROUP_INFORMATION" + "(ID_GROUP_INFO,DESCRIPTION,COD_INFO_TYPE,BATCH,ACTIVE,COD_PERIODICITY,NUM_PER,ID_OFFSET,DATE_REFERENCE_TS,DATE_GENERATION_TS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK" +	") VALUES" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ")";
	/**
	 * Matches both key and version, so if OPTIMIST_LOCK changed after the row was read, no row is
	 * deleted and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_GROUP_INFORMATION WHERE ID_GROUP_INFO=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the key as its only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_GROUP_INFORMATION WHERE ID_GROUP_INFO=?";

	/**
	 * Primary key; update and delete bind this field's current value in their WHERE clause.
	 */
	private long idGroupInfo;
	/**
	 * Starts true, so a fresh object reports every column as NULL until it is set or loaded; a
	 * primitive value field cannot show NULL by itself, which is why these flags exist.
	 */
	private boolean idGroupInfoNull = true;
	/**
	 * Decides whether insert and update put this column into their SQL at all; setters and setNull
	 * methods raise it, while loadResultSet and a successful write clear it.
	 */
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
	private long numPer;
	private boolean numPerNull = true;
	private boolean numPerModified = false;
	private long idOffset;
	private boolean idOffsetNull = true;
	private boolean idOffsetModified = false;
	/**
	 * Bound as is by insert and update, but rebuilt from its milliseconds by insertAll.
	 */
	private Timestamp dateReferenceTs;
	private boolean dateReferenceTsNull = true;
	private boolean dateReferenceTsModified = false;
	private Timestamp dateGenerationTs;
	private boolean dateGenerationTsNull = true;
	private boolean dateGenerationTsModified = false;
	/**
	 * A date-only Java type, yet insert, insertAll and update all bind it as a Timestamp built
	 * from its milliseconds, so any time of day it carries is sent too.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter: insert sets it to 1, update advances it after a match, and update and
	 * delete both require the stored value to equal this one.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdGroupInfo() {
		return (idGroupInfo);
	}

	/**
	 * Marks the column as changed and non-NULL, so the next insert or update writes it.
	 */
	public void setIdGroupInfo(long _idGroupInfo) {
		idGroupInfo= _idGroupInfo;
		idGroupInfoModified = true;
		idGroupInfoNull = false;
	}

	public void setNullIdGroupInfo() {
		// The value is zeroed, but insert and update consult the NULL flag, not the zero, when
		// binding.
		idGroupInfo=0;
		idGroupInfoModified = true;
		idGroupInfoNull = true;
	}

	/**
	 * Sums the column over the rows picked by _where, which goes into the SQL exactly as given; a
	 * blank or null filter sums the whole table.
	 */
	public static double sumIdGroupInfo(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"ID_GROUP_INFO");
	}

	public boolean isNullIdGroupInfo() {
		return (idGroupInfoNull);
	 }

	public String getDescription() {
		// A NULL column and the stored text "null" both come back as "", so only isNullDescription
		// tells a real NULL from an empty string.
		if (description == null)
			return ("");
		if (description.equals("null"))
			return ("");
		return (description);
	}

	public void setDescription(String _description) {
		description= _description;
		descriptionModified = true;
		// Passing null has the same effect as setNullDescription; an empty string stays a non-NULL
		// value and is written as one.
		descriptionNull = (description == null)?true:false;
	}

	public void setNullDescription() {
		description=null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription() {
		return (descriptionNull);
	 }

	public String getCodInfoType() {
		// Same rule as getDescription: null or the text "null" yields "".
		if (codInfoType == null)
			return ("");
		if (codInfoType.equals("null"))
			return ("");
		return (codInfoType);
	}

	public void setCodInfoType(String _codInfoType) {
		codInfoType= _codInfoType;
		codInfoTypeModified = true;
		codInfoTypeNull = (codInfoType == null)?true:false;
	}

	public void setNullCodInfoType() {
		codInfoType=null;
		codInfoTypeModified = true;
		codInfoTypeNull = true;
	}

	public boolean isNullCodInfoType() {
		return (codInfoTypeNull);
	 }

	public boolean getBatch() {
		// Returns false both for a stored 0 and for NULL; isNullBatch tells them apart.
		return (batch);
	}

	public void setBatch(boolean _batch) {
		// Written to the database as 1 or 0 by insert, insertAll and update.
		batch= _batch;
		batchModified = true;
		batchNull = false;
	}

	public void setNullBatch() {
		batch=false;
		batchModified = true;
		batchNull = true;
	}

	/**
	 * BATCH holds 1 for true and 0 for false, so the sum counts matching rows flagged true; for
	 * example rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumBatch(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"BATCH");
	}

	public boolean isNullBatch() {
		return (batchNull);
	 }

	public boolean getActive() {
		return (active);
	}

	public void setActive(boolean _active) {
		active= _active;
		activeModified = true;
		activeNull = false;
	}

	public void setNullActive() {
		active=false;
		activeModified = true;
		activeNull = true;
	}

	/**
	 * As with sumBatch, the result is the number of matching rows whose ACTIVE was written as 1.
	 */
	public static double sumActive(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"ACTIVE");
	}

	public boolean isNullActive() {
		return (activeNull);
	 }

	public String getCodPeriodicity() {
		// Gives an empty string for NULL or "null", like the other text getters.
		if (codPeriodicity == null)
			return ("");
		if (codPeriodicity.equals("null"))
			return ("");
		return (codPeriodicity);
	}

	public void setCodPeriodicity(String _codPeriodicity) {
		codPeriodicity= _codPeriodicity;
		codPeriodicityModified = true;
		codPeriodicityNull = (codPeriodicity == null)?true:false;
	}

	public void setNullCodPeriodicity() {
		codPeriodicity=null;
		codPeriodicityModified = true;
		codPeriodicityNull = true;
	}

	public boolean isNullCodPeriodicity() {
		return (codPeriodicityNull);
	 }

	public long getNumPer() {
		return (numPer);
	}

	public void setNumPer(long _numPer) {
		numPer= _numPer;
		numPerModified = true;
		numPerNull = false;
	}

	public void setNullNumPer() {
		numPer=0;
		numPerModified = true;
		numPerNull = true;
	}

	public static double sumNumPer(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"NUM_PER");
	}

	public boolean isNullNumPer() {
		return (numPerNull);
	 }

	public long getIdOffset() {
		return (idOffset);
	}

	public void setIdOffset(long _idOffset) {
		idOffset= _idOffset;
		idOffsetModified = true;
		idOffsetNull = false;
	}

	public void setNullIdOffset() {
		idOffset=0;
		idOffsetModified = true;
		idOffsetNull = true;
	}

	public static double sumIdOffset(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"ID_OFFSET");
	}

	public boolean isNullIdOffset() {
		return (idOffsetNull);
	 }

	public Timestamp getDateReferenceTs() {
		return (dateReferenceTs);
	}

	public void setDateReferenceTs(Timestamp _dateReferenceTs) {
		dateReferenceTs= _dateReferenceTs;
		dateReferenceTsModified = true;
		// Unlike the setters for long values, a null argument here records NULL rather than a
		// value.
		dateReferenceTsNull = (dateReferenceTs == null)?true:false;
	}

	public void setNullDateReferenceTs() {
		dateReferenceTs=null;
		dateReferenceTsModified = true;
		dateReferenceTsNull = true;
	}

	public boolean isNullDateReferenceTs() {
		return (dateReferenceTsNull);
	 }

	public Timestamp getDateGenerationTs() {
		return (dateGenerationTs);
	}

	public void setDateGenerationTs(Timestamp _dateGenerationTs) {
		dateGenerationTs= _dateGenerationTs;
		dateGenerationTsModified = true;
		dateGenerationTsNull = (dateGenerationTs == null)?true:false;
	}

	public void setNullDateGenerationTs() {
		dateGenerationTs=null;
		dateGenerationTsModified = true;
		dateGenerationTsNull = true;
	}

	public boolean isNullDateGenerationTs() {
		return (dateGenerationTsNull);
	 }

	public java.sql.Date getCreateDate() {
		return (createDate);
	}

	public void setCreateDate(java.sql.Date _createDate) {
		createDate= _createDate;
		createDateModified = true;
		createDateNull = (createDate == null)?true:false;
	}

	/**
	 * Behaves exactly like setCreateDate: it stores the date, marks it modified and derives the
	 * NULL flag from the argument.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate= _createDate;
		createDateModified = true;
		createDateNull = (createDate == null)?true:false;
	}

	public void setNullCreateDate() {
		createDate=null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return (createDateNull);
	 }

	public java.sql.Date getUpdateDate() {
		return (updateDate);
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate= _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null)?true:false;
	}

	/**
	 * Has the same effect as setUpdateDate.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate= _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null)?true:false;
	}

	public void setNullUpdateDate() {
		updateDate=null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return (updateDateNull);
	 }

	public String getUpdateProgram() {
		if (updateProgram == null)
			return ("");
		if (updateProgram.equals("null"))
			return ("");
		return (updateProgram);
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram= _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null)?true:false;
	}

	public void setNullUpdateProgram() {
		updateProgram=null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return (updateProgramNull);
	 }

	public String getUpdateUser() {
		if (updateUser == null)
			return ("");
		if (updateUser.equals("null"))
			return ("");
		return (updateUser);
	}

	public void setUpdateUser(String _updateUser) {
		updateUser= _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null)?true:false;
	}

	public void setNullUpdateUser() {
		updateUser=null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return (updateUserNull);
	 }

	public long getOptimistLock() {
		return (optimistLock);
	}

	public void setOptimistLock(long _optimistLock) {
		// Raises the Modified flag, but update builds a statement only when some other column is
		// modified, so changing the version alone writes nothing.
		optimistLock= _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException { 
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return (optimistLockNull);
	 }

	/**
	 * Create a new CenbdtGroupInformation instance from this instance.
	 * 
	 * @return The new copy of CenbdtGroupInformation object.
	 */	public CenbdtGroupInformation copy() {
		// Each field of the copy goes through a setter or a setNull method, so all of its Modified
		// flags end up true and inserting the copy writes every column; text fields pass through
		// their getters, so a stored "null" string arrives as "".
		CenbdtGroupInformation newObj = new CenbdtGroupInformation();
		if (idGroupInfoNull)
			newObj.setNullIdGroupInfo();
		else
			newObj.setIdGroupInfo(getIdGroupInfo());	
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());	
		if (codInfoTypeNull)
			newObj.setNullCodInfoType();
		else
			newObj.setCodInfoType(getCodInfoType());	
		if (batchNull)
			newObj.setNullBatch();
		else
			newObj.setBatch(getBatch());	
		if (activeNull)
			newObj.setNullActive();
		else
			newObj.setActive(getActive());	
		if (codPeriodicityNull)
			newObj.setNullCodPeriodicity();
		else
			newObj.setCodPeriodicity(getCodPeriodicity());	
		if (numPerNull)
			newObj.setNullNumPer();
		else
			newObj.setNumPer(getNumPer());	
		if (idOffsetNull)
			newObj.setNullIdOffset();
		else
			newObj.setIdOffset(getIdOffset());	
		if (dateReferenceTsNull)
			newObj.setNullDateReferenceTs();
		else
			newObj.setDateReferenceTs(getDateReferenceTs());	
		if (dateGenerationTsNull)
			newObj.setNullDateGenerationTs();
		else
			newObj.setDateGenerationTs(getDateGenerationTs());	
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());	
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());	
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());	
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());	
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());	
		return (newObj);
	}

	/**
	 * Indicates that all fields are not modified.
	 */	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so later writes send only the columns changed since then.
		idGroupInfoModified = false;
		descriptionModified = false;
		codInfoTypeModified = false;
		batchModified = false;
		activeModified = false;
		codPeriodicityModified = false;
		numPerModified = false;
		idOffsetModified = false;
		dateReferenceTsModified = false;
		dateGenerationTsModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Indicates that all fields are modified.
	 */	protected void setModifiedFlags() {
		// Used by delete, so a deleted object that is inserted again writes every column.
		idGroupInfoModified = true;
		descriptionModified = true;
		codInfoTypeModified = true;
		batchModified = true;
		activeModified = true;
		codPeriodicityModified = true;
		numPerModified = true;
		idOffsetModified = true;
		dateReferenceTsModified = true;
		dateGenerationTsModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts a Cenbdt_group_information table to database.
	 * 
	 * Only the modified columns and OPTIMIST_LOCK are written.
	 * 
	 * @param _connection database connection.
	 * 
	 * @return boolean, True if the transaction was successfully performed.
	 * 
	 * @throws SQLException If any database access fails.
	 */	public boolean insert(Connection _connection) throws SQLException {

/**********************************************************************
// Variables Definition
**********************************************************************/
		PreparedStatement ps = null;
		StringBuffer strColumns;
		StringBuffer strValues;
		StringBuffer strSentence;
		char cFirstTime;
		int iIndex = 1;
/**********************************************************************
// Initialize variables
**********************************************************************/
		cFirstTime = ' ';
		// These capacities only presize the buffers, which grow as needed.
		strColumns = new StringBuffer(219);
		strValues = new StringBuffer(45);
		// CREATE_DATE and UPDATE_DATE default to the current time only when the caller has neither
		// set nor nulled them; after setNullCreateDate, for example, the insert writes NULL
		// instead.
		if (createDateModified == false)
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		if (updateDateModified == false)
			setUpdateDate(new java.sql.Date(System.currentTimeMillis()));

		// cFirstTime starts as a space and becomes a comma after the first column, so the lists
		// join with no leading comma; with only DESCRIPTION modified, the columns come out as
		// "DESCRIPTION","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK" with placeholders ?,?,?,?
		// after a leading space.
		if (idGroupInfoModified) {
			strColumns.append(cFirstTime);
			// Column names are double-quoted in the insert, which makes them exact-case
			// identifiers in standard SQL; they are already written in upper case.
			strColumns.append('"');
			strColumns.append("ID_GROUP_INFO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codInfoTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INFO_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (batchModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BATCH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codPeriodicityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERIODICITY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (numPerModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_PER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idOffsetModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OFFSET");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (dateReferenceTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_REFERENCE_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (dateGenerationTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_GENERATION_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always added last, whatever its Modified flag says, so the statement
		// always has at least this column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 48 is the length of the fixed text: 37 for the INSERT prefix up to the opening
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_GROUP_INFORMATION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try
		{
			// Placeholders are bound below in the same column order used to build the lists, and
			// iIndex advances only for included columns, so skipping a column here but not above
			// would shift every later value.
			ps = _connection.prepareStatement(strSentence.toString());
			/**********************************************************************
			// ID_GROUP_INFO (java type: long)
			**********************************************************************/
			if (idGroupInfoModified == true) {
				if (idGroupInfoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idGroupInfo);
				iIndex++;
			}
			/**********************************************************************
			// DESCRIPTION (java type: String)
			**********************************************************************/
			if (descriptionModified == true) {
				if (descriptionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			/**********************************************************************
			// COD_INFO_TYPE (java type: String)
			**********************************************************************/
			if (codInfoTypeModified == true) {
				if (codInfoTypeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codInfoType);
				iIndex++;
			}
			/**********************************************************************
			// BATCH (java type: boolean)
			**********************************************************************/
			if (batchModified == true) {
				// Booleans are written as 1 or 0 into a numeric column, matching how loadResultSet
				// reads them back with getBoolean.
				if (batchNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				if (batch == true)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			/**********************************************************************
			// ACTIVE (java type: boolean)
			**********************************************************************/
			if (activeModified == true) {
				if (activeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				if (active == true)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			/**********************************************************************
			// COD_PERIODICITY (java type: String)
			**********************************************************************/
			if (codPeriodicityModified == true) {
				if (codPeriodicityNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codPeriodicity);
				iIndex++;
			}
			/**********************************************************************
			// NUM_PER (java type: long)
			**********************************************************************/
			if (numPerModified == true) {
				if (numPerNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numPer);
				iIndex++;
			}
			/**********************************************************************
			// ID_OFFSET (java type: long)
			**********************************************************************/
			if (idOffsetModified == true) {
				if (idOffsetNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOffset);
				iIndex++;
			}
			/**********************************************************************
			// DATE_REFERENCE_TS (java type: java.sql.Timestamp)
			**********************************************************************/
			if (dateReferenceTsModified == true) {
				if (dateReferenceTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateReferenceTs);
				iIndex++;
			}
			/**********************************************************************
			// DATE_GENERATION_TS (java type: java.sql.Timestamp)
			**********************************************************************/
			if (dateGenerationTsModified == true) {
				if (dateGenerationTsNull)
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateGenerationTs);
				iIndex++;
			}
			/**********************************************************************
			// CREATE_DATE (java type: java.sql.Date)
			**********************************************************************/
			if (createDateModified == true) {
				// The date is sent as a Timestamp built from its milliseconds, so in the default
				// case the time of day from System.currentTimeMillis also reaches the column.
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			/**********************************************************************
			// UPDATE_DATE (java type: java.sql.Date)
			**********************************************************************/
			if (updateDateModified == true) {
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			/**********************************************************************
			// UPDATE_PROGRAM (java type: String)
			**********************************************************************/
			if (updateProgramModified == true) {
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			/**********************************************************************
			// UPDATE_USER (java type: String)
			**********************************************************************/
			if (updateUserModified == true) {
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			// OPTIMIST_LOCK (java type: long)
			ps.setLong(iIndex, 1);
			// Every new row starts at version 1, whatever the field held before; the field is set
			// before the statement runs, so it reads 1 even if executeUpdate throws, and in that
			// case the Modified flags are left alone because resetModifiedFlags is skipped.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// Closes the statement whether or not the insert succeeded.
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		// Always returns true; failures arrive only as SQLException.
		return (true);
	}


/**
 * Insert a Cenbdt_group_information table to database with all data.
 * 
 * All columns of the table are written, whether modified or not.
 * 
 * @param _connection Database connection.
 * 
 * @return True if the transaction was successfully performed.
 * 
 * @throws SQLException If any database access fails.
 */
	public boolean insertAll(Connection _connection) throws SQLException {

/**********************************************************************
// Variables Definition
**********************************************************************/
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Unlike insert, this method fills in no default dates, so a NULL CREATE_DATE or
			// UPDATE_DATE is written as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			/**********************************************************************
			// ID_GROUP_INFO (java type: long)
			**********************************************************************/
			if (idGroupInfoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idGroupInfo);
			iIndex++;
			/**********************************************************************
			// DESCRIPTION (java type: String)
			**********************************************************************/
			if (descriptionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
			/**********************************************************************
			// COD_INFO_TYPE (java type: String)
			**********************************************************************/
			if (codInfoTypeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codInfoType);
			iIndex++;
			/**********************************************************************
			// BATCH (java type: boolean)
			**********************************************************************/
			if (batchNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, batch? 1 : 0);
			iIndex++;
			/**********************************************************************
			// ACTIVE (java type: boolean)
			**********************************************************************/
			if (activeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, active? 1 : 0);
			iIndex++;
			/**********************************************************************
			// COD_PERIODICITY (java type: String)
			**********************************************************************/
			if (codPeriodicityNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codPeriodicity);
			iIndex++;
			/**********************************************************************
			// NUM_PER (java type: long)
			**********************************************************************/
			if (numPerNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numPer);
			iIndex++;
			/**********************************************************************
			// ID_OFFSET (java type: long)
			**********************************************************************/
			if (idOffsetNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOffset);
			// The two timestamp columns next are bound as new Timestamps built from getTime, which
			// keeps only milliseconds, so any finer nanoseconds in the fields are not written
			// here, while insert and update bind the fields themselves.
			iIndex++;
			/**********************************************************************
			// DATE_REFERENCE_TS (java type: java.sql.Timestamp)
			**********************************************************************/
			if (dateReferenceTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new Timestamp(dateReferenceTs.getTime()));
			iIndex++;
			/**********************************************************************
			// DATE_GENERATION_TS (java type: java.sql.Timestamp)
			**********************************************************************/
			if (dateGenerationTsNull)
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex, new Timestamp(dateGenerationTs.getTime()));
			iIndex++;
			/**********************************************************************
			// CREATE_DATE (java type: java.sql.Date)
			**********************************************************************/
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			/**********************************************************************
			// UPDATE_DATE (java type: java.sql.Date)
			**********************************************************************/
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			/**********************************************************************
			// UPDATE_PROGRAM (java type: String)
			**********************************************************************/
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			/**********************************************************************
			// UPDATE_USER (java type: String)
			**********************************************************************/
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			// OPTIMIST_LOCK (java type: long)
			ps.setLong(iIndex, 1);
			// As with insert, every row written by insertAll starts at version 1.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return (true);
	}


/**
 * Updates a Cenbdt_group_information table to database.
 * 
 * Only the modified columns are written; OPTIMIST_LOCK is incremented (wrapping back to 1 after 99).
 * 
 * @param _connection database connection.
 * 
 * @return boolean, True if the transaction was successfully performed.
 * 
 * @throws SQLException If any database access fails.
 * @throws GcgcCorruptedRegisterException If the register to update does not exist.
 */	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

/**********************************************************************
// Variables Definition
**********************************************************************/
		PreparedStatement psUpdate = null;
		StringBuffer strSet;
		StringBuffer strSentence;
		char cFirstTime;
		// Only the regular columns set this; OPTIMIST_LOCK is appended anyway but does not count,
		// so when nothing else is modified no statement runs.
		boolean hasColumnToUpdate = false;
		int iIndex = 1;
		// Starts at 1 but is always recomputed from optimistLock before it is bound.
		long lNextOptimistLock = 1;
/**********************************************************************
// Initialize variables
**********************************************************************/
		cFirstTime = ' '; 
		// Presizes the SET buffer, which grows as needed.
		strSet = new StringBuffer(249);

		// The SET list uses the same space-then-comma approach as insert; with ACTIVE and
		// UPDATE_USER modified it becomes ACTIVE=?,UPDATE_USER=?,OPTIMIST_LOCK=? after a leading
		// space. Names are not quoted here.
		if (idGroupInfoModified == true) {
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_INFO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descriptionModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codInfoTypeModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_INFO_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (batchModified == true) {
			strSet.append(cFirstTime);
			strSet.append("BATCH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (activeModified == true) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codPeriodicityModified == true) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODICITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numPerModified == true) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idOffsetModified == true) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFFSET");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dateReferenceTsModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DATE_REFERENCE_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dateGenerationTsModified == true) {
			strSet.append(cFirstTime);
			strSet.append("DATE_GENERATION_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified == true) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified == true) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified == true) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified == true) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The version column is added whether or not anything else was, and the hasColumnToUpdate
		// check below then decides whether the statement runs.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified columns the method returns true without touching the database, leaving
		// the version and flags as they were.
		if (hasColumnToUpdate)
		{
			// 78 is the length of the fixed text: 36 for "UPDATE CENBDT_GROUP_INFORMATION SET "
			// and 42 for the WHERE clause.
			strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENBDT_GROUP_INFORMATION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GROUP_INFO=? AND OPTIMIST_LOCK=?");

			try
			{
				// Binds in the same order as the SET list was built, then the new version, then
				// the two WHERE values.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idGroupInfoModified == true) {
					/**********************************************
					// ID_GROUP_INFO
					**********************************************/
					if (idGroupInfoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idGroupInfo);
					iIndex++;
				}
				if (descriptionModified == true) {
					/**********************************************
					// DESCRIPTION
					**********************************************/
					if (descriptionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}
				if (codInfoTypeModified == true) {
					/**********************************************
					// COD_INFO_TYPE
					**********************************************/
					if (codInfoTypeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codInfoType);
					iIndex++;
				}
				if (batchModified == true) {
					/**********************************************
					// BATCH
					**********************************************/
					if (batchNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					if (batch == true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (activeModified == true) {
					/**********************************************
					// ACTIVE
					**********************************************/
					if (activeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					if (active == true)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (codPeriodicityModified == true) {
					/**********************************************
					// COD_PERIODICITY
					**********************************************/
					if (codPeriodicityNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codPeriodicity);
					iIndex++;
				}
				if (numPerModified == true) {
					/**********************************************
					// NUM_PER
					**********************************************/
					if (numPerNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numPer);
					iIndex++;
				}
				if (idOffsetModified == true) {
					/**********************************************
					// ID_OFFSET
					**********************************************/
					if (idOffsetNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idOffset);
					iIndex++;
				}
				// Timestamp columns are bound as is, while CREATE_DATE and UPDATE_DATE below are
				// converted through getTime.
				if (dateReferenceTsModified == true) {
					/**********************************************
					// DATE_REFERENCE_TS
					**********************************************/
					if (dateReferenceTsNull)
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, dateReferenceTs);
					iIndex++;
				}
				if (dateGenerationTsModified == true) {
					/**********************************************
					// DATE_GENERATION_TS
					**********************************************/
					if (dateGenerationTsNull)
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, dateGenerationTs);
					iIndex++;
				}
				if (createDateModified == true) {
					/**********************************************
					// CREATE_DATE
					**********************************************/
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified == true) {
					/**********************************************
					// UPDATE_DATE
					**********************************************/
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified == true) {
					/**********************************************
					// UPDATE_PROGRAM
					**********************************************/
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified == true) {
					/**********************************************
					// UPDATE_USER
					**********************************************/
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				// The next version wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or
				// anything above it restarts at 1; a zero left by a NULL version becomes 1.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				// The new version fills the OPTIMIST_LOCK placeholder, which sits after all the
				// modified columns.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
	
				// The WHERE key is this field's current value, including any value set after the
				// row was read, and the version is the one read or last written.
				psUpdate.setLong(iIndex, idGroupInfo);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this version, either because the row is
				// gone or because another write changed OPTIMIST_LOCK; the field keeps its old
				// version and the Modified flags stay set.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUP_INFORMATION");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// Runs only after a matched update, so the object's version now equals the stored one
			// and the next update can match again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return (true);
	}

/**
 * Deletes the cenbdt_group_information table.
 * 
 * Deletes the record matching this entity's primary key and optimistic lock from the database.
 * 
 * @param _connection Database connection.
 * 
 * @return True if the transaction was successfully performed.
 * 
 * @throws SQLException If an error occurs while accessing the database.
 * @throws GcgcCorruptedRegisterException If the register does not exist.
 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

/**********************************************************************
// Variables Definition
**********************************************************************/
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and then the version, in the order of SQL_DELETE.
			ps.setLong(iIndex, idGroupInfo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// A version that no longer matches fails in the same way as a missing row.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_GROUP_INFORMATION");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Flags every column as modified so that a later insert of this object writes the whole
		// row back.
		setModifiedFlags();
		return (true);
	}

	/**
	 * Read CENBDT_GROUP_INFORMATION table record from database (by primary key constraint) and return
	 * an object with read data.
	 * 
	 * @param  _connection database connection.
	 * @param  _idGroupInfo primary key value.
	 * @return CenbdtGroupInformation object or null if database not contain data that match primary key constraint.
	 * @throws SQLException If an error occurs while accessing the database.
	 */
	public static CenbdtGroupInformation read(Connection _connection,
			long _idGroupInfo) throws SQLException {

/**********************************************************************
// Variables Definition
**********************************************************************/
		CenbdtGroupInformation refCenbdtGroupInformation = new CenbdtGroupInformation();

		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		// The key is the only parameter; only the first row returned is loaded.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idGroupInfo);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtGroupInformation.loadResultSet(rs);
		}
		else
		{
			// Returns null rather than throwing when no row has the key.
			refCenbdtGroupInformation = null;
		}
		ps.close();
		return (refCenbdtGroupInformation);
	}
	/**
	 * Load a resultset with Cenbdt_group_information data into this object data.
	 * 
	 * @param _rs with current record set.
	 * @throws SQLException If an error occurs while accessing the database.
	 */
	public void loadResultSet (ResultSet _rs)
	throws java.sql.SQLException
	{
		// wasNull must directly follow each getter because it reports only the last column read;
		// getLong gives 0 for NULL, so only the flag keeps NULL apart from 0.
		idGroupInfo= _rs.getLong("ID_GROUP_INFO");
		idGroupInfoNull = _rs.wasNull();
		description= _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		codInfoType= _rs.getString("COD_INFO_TYPE");
		codInfoTypeNull = _rs.wasNull();
		// getBoolean reads 1 as true and 0 as false, the values that insert and update write; NULL
		// reads as false with the flag set.
		batch = _rs.getBoolean("BATCH");
		batchNull = _rs.wasNull();
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		codPeriodicity= _rs.getString("COD_PERIODICITY");
		codPeriodicityNull = _rs.wasNull();
		numPer= _rs.getLong("NUM_PER");
		numPerNull = _rs.wasNull();
		idOffset= _rs.getLong("ID_OFFSET");
		idOffsetNull = _rs.wasNull();
		// A non-NULL column is read twice; either way the last read is of this column, so the
		// wasNull call after the branch still reflects it.
		if (_rs.getTimestamp("DATE_REFERENCE_TS") != null) {
		  dateReferenceTs= _rs.getTimestamp("DATE_REFERENCE_TS");
		} else {
		  dateReferenceTs= null;
		}
		dateReferenceTsNull = _rs.wasNull();
		if (_rs.getTimestamp("DATE_GENERATION_TS") != null) {
		  dateGenerationTs= _rs.getTimestamp("DATE_GENERATION_TS");
		} else {
		  dateGenerationTs= null;
		}
		dateGenerationTsNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
		  // Keeps a new java.sql.Date built from the milliseconds the driver returned.
		  createDate= new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
		} else {
		  createDate= null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
		  updateDate= new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
		} else {
		  updateDate= null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram= _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser= _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object reports no changes, so an update right after loading writes only
		// the columns set afterward.
		resetModifiedFlags();
	}

	/**
	 * Search for records in the table cenbdt_group_information.
	 * 
	 * Search for records in the table Cenbdt_group_information matching the specified string criterial. These will be put into a vector of entities of type CenbdtGroupInformation and returned. If no hits are achieved, the vector will be empty. The record set is sorted by the sort.
	 * 
	 * @param _connection database conection
	 * @param _where criteria for the query
	 * @param _sort sort order for the query
	 * @return entity vector which meets the criteria
	 * @throws SQLException If an error occurs while accessing the database.
	 */
	public static Vector search(Connection _connection,
		String _where,
		String _sort)
	throws java.sql.SQLException
	{
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		CenbdtGroupInformation myCenbdtGroupInformation;
		Vector myCenbdtGroupInformationes;
		query = "SELECT * FROM CENBDT_GROUP_INFORMATION ";
		// _where and _sort go into the SQL text unchanged, so they must be valid SQL fragments
		// that use column names; a blank or null value drops its clause.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		myCenbdtGroupInformationes = new Vector();
		// Each row becomes a new entity with its Modified flags cleared; an empty result gives an
		// empty Vector.
		while (ls_rs.next())
		{
			 myCenbdtGroupInformation = new CenbdtGroupInformation();
			 myCenbdtGroupInformation.loadResultSet(ls_rs);
			 myCenbdtGroupInformationes.addElement(myCenbdtGroupInformation);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenbdtGroupInformationes);
	}

	/**
	 * Search for records in the table cenbdt_group_information
	 *  
	 * Search for records in the table Cenbdt_group_information matching the specified string criterial. These will be put into an iterator of entities of type CenbdtGroupInformation and returned. If no hits are achieved, the iterator will be empty.The record set is sorted by the sort. 
	 * Note: User must call close() method of iterator when all records will be read.
	 * 
	 * @param _connection database connection
	 * @param _where criteria for the query
	 * @param _sort sort order for the query
	 * @return entity iterator which meets the criteria
	 * @throws SQLException If an error occurs while accessing the database.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
	{
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		ISQLIterator itCenbdtGroupInformationes;
		query = "SELECT * FROM CENBDT_GROUP_INFORMATION ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		// The Statement stays open behind the ResultSet, and the iterator's close reaches it
		// through getStatement, so the caller must call close to release both.
		itCenbdtGroupInformationes = new SQLIterator(ls_rs);
		return (itCenbdtGroupInformationes);
	}
	/**
	* Number of hits in DB, by where criteria.
	* 
	* @param _connection database connection
	* @param _where criteria for the query
	* @return record count of the query
	* @throws SQLException If an error occurs while accessing the database.
	*
	**/
	public static long countByCriteria(Connection _connection, String _where) throws SQLException 
	{
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		long ll_recordCount;

		// COUNT(*) always yields exactly one row, so the result of next() is not checked; a filter
		// that matches nothing gives 0.
		query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_GROUP_INFORMATION ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return (ll_recordCount);
	}

	/**
	* Returns the sum of a value in a table according to criteria.
	* 
	* @param _connection database connection
	* @param _where criteria for the query
	* @param _columnName column to compute a sumatory according to criteria
	* @return sum the sum of the selected columns according to propertis
	* @throws SQLException If an error occurs while accessing the database.
	*
	**/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		double ld_sumatory;

		// _columnName is inserted as text, so it must be a real column name; the sum wrappers pass
		// fixed names.
		query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_GROUP_INFORMATION ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match
		// gives 0 rather than an error.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return (ld_sumatory);
	}


	/**
	* Aplica una función a un campo numérico o de fecha en la tabla según los criterios de la consulta.
	* 
	* Numeric results are returned as Double, timestamps as java.sql.Date.
	* 
	* @param _connection database connection
	* @param _where criteria for the query
	* @param _columnName column to compute a function according to criteria
	* @param _function name of the funcion, MIN or MAX
	* @return result of the function, or null if no row was returned
	* @throws SQLException If an error occurs while accessing the database.
	*
	**/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
	{
		String query;
		Statement myStatement;
		ResultSet ls_rs;
		Object obj_result;

		// _function comes only from maxByCriteria and minByCriteria, as MAX or MIN; the column
		// name and filter are inserted as text.
		query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_GROUP_INFORMATION ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		obj_result = null;
		if (ls_rs.next())
		{
			// getObject returns null when the aggregate is NULL, as when no row matches, and that
			// null is what the method returns.
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				// Numeric results arrive as BigDecimal and are narrowed to Double, so a MAX of 7
				// comes back as 7.0 and very long values lose digits.
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				// A Timestamp becomes a java.sql.Date with the same millisecond value, so the time
				// of day is still inside it.
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return (obj_result);
	}


	/**
	* Aplica la función MAX sobre un campo numérico o de fecha en la tabla según los criterios seleccionados.
	* @param _connection database connection
	* @param _where criteria for the query
	* @param _columnName column to compute a function according to criteria
	* @return maximun of the selected object
	* @throws SQLException If an error occurs while accessing the database.
	*
	**/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		Object obj_result;

		// Returns a Double for numeric columns, a java.sql.Date for timestamp columns, or the
		// driver's own object for any other type.
		obj_result = functionByCriteria(_connection, _where, _columnName, "MAX");
		return (obj_result);
	}


	/**
	* Aplica la función MIN sobre un campo numérico o de fecha en la tabla según los criterios seleccionados.
	* 
	* @param _connection database connection
	* @param _where criteria for the query
	* @param _columnName column to compute a function according to criteria
	* @return minimun of the selected object
	* @throws SQLException If an error occurs while accessing the database.
	*
	**/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		Object obj_result;

		// Takes the same conversion path as maxByCriteria, using MIN.
		obj_result = functionByCriteria(_connection, _where, _columnName, "MIN");
		return (obj_result);
	}

	/**
	 * Runs on the caller's connection and leaves it open; the form with no arguments below borrows
	 * a connection from the pool instead.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			// Takes the next value from the CENBDT_SEQ_GROUP_INFORMATION sequence; each call uses
			// up one value whether or not the row is inserted later.
			rs = st.executeQuery("SELECT CENBDT_SEQ_GROUP_INFORMATION.NEXTVAL FROM DUAL");
			// setIdGroupInfo marks the key as modified, so the next insert includes it; if no row
			// comes back the key is left unchanged.
			if (rs.next()) setIdGroupInfo(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool only for the sequence query and returns it in
		// the finally block, even when the query fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}
	
	/**
	 * A cursor over a search result that keeps one row ahead, so hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * True while the ResultSet sits on a row that has not been returned yet.
		 */
		boolean ne;
		 
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Reading the first row here makes hasNext report false straight away for an empty
			// result.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}

		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtGroupInformation myCenbdtGroupInformation = new CenbdtGroupInformation();
				// The current row is loaded before the cursor advances, so the returned entity
				// holds this row and ne then tells whether another follows.
				myCenbdtGroupInformation.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtGroupInformation;
			} else {
				// Calling next past the end throws NoSuchElementException rather than reading past
				// the last row.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException {
			// Closes the Statement that searchIterator left open, then the ResultSet; both stay
			// open until this is called.
			rs.getStatement().close();
			rs.close();
		}
	}

}
