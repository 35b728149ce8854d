/*
 * Maps one row of the CENLAB_TASK_NEW_PARAMETER table to a mutable object and runs that table's
 * SQL through JDBC. Each column has a value field, a null flag and a modified flag. Setters raise
 * these flags, read and loadResultSet fill the fields from a row and clear the modified flags, and
 * insert, update and copy use the flags to choose which columns to write. The OPTIMIST_LOCK column
 * holds a version number: inserts start it at 1, update raises it, and update and delete match it
 * in their WHERE clause, so a row changed elsewhere makes them throw
 * GcgcCorruptedRegisterException. Static helpers run searches, counts, sums and MAX/MIN over WHERE
 * and ORDER BY text supplied by the caller, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own. Every database method takes the Connection from its
 * caller, except newId(), which borrows one from the pool.
 */
public class CenlabTaskNewParameter {

/**
 * Used by insertAll. Its twelve placeholders follow the column order written here, which differs
 * from the field order: OPTIMIST_LOCK is bound last, after N_ID_CALIDAD_CMB, instead of between
 * UPDATE_USER and LOWER_LIMIT.
 */
private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TASK_NEW_PARAMETER(ID_TASK_NEW_PARAM,ID_TASK_ANALYSIS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,LOWER_LIMIT,UPPER_LIMIT,ID_PARAMETER,COD_STATE,N_ID_CALIDAD_CMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
/**
 * Matches on both the key and the version. If OPTIMIST_LOCK has moved on since this object was
 * loaded, the delete finds no row.
 */
private static final String SQL_DELETE = "DELETE FROM CENLAB_TASK_NEW_PARAMETER WHERE ID_TASK_NEW_PARAM=? AND OPTIMIST_LOCK=?";
/**
 * Selects every column so that loadResultSet can read each one by name.
 */
private static final String SQL_READ = "SELECT * FROM CENLAB_TASK_NEW_PARAMETER WHERE ID_TASK_NEW_PARAM=?";
  
// Fields
private long idTaskNewParam;
/**
 * Null flags start true, so a new instance reports every column as null until a setter or
 * loadResultSet runs. Modified flags start false, so insert and update leave untouched columns out
 * of their SQL.
 */
private boolean idTaskNewParamNull = true;
private boolean idTaskNewParamModified = false;

private long idTaskAnalysis;
private boolean idTaskAnalysisNull = true;
private boolean idTaskAnalysisModified = false;

private Date createDate;
private boolean createDateNull = true;
private boolean createDateModified = false;

private Date updateDate;
private boolean updateDateNull = true;
private boolean updateDateModified = false;

/**
 * Text columns keep the raw value, including any literal text "null". Only the getters map that
 * text to an empty string; insert and update bind the raw value.
 */
private String updateProgram;
private boolean updateProgramNull = true;
private boolean updateProgramModified = false;

private String updateUser;
private boolean updateUserNull = true;
private boolean updateUserModified = false;

/**
 * Version counter. Update and delete compare it with the stored row, and it is replaced after each
 * successful insert or update.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;

/**
 * The limits are doubles, bound with setDouble and nulled as Types.DOUBLE.
 */
private double lowerLimit;
private boolean lowerLimitNull = true;
private boolean lowerLimitModified = false;

private double upperLimit;
private boolean upperLimitNull = true;
private boolean upperLimitModified = false;

private long idParameter;
private boolean idParameterNull = true;
private boolean idParameterModified = false;

private String codState;
private boolean codStateNull = true;
private boolean codStateModified = false;

private long nIdCalidadCmb;
private boolean nIdCalidadCmbNull = true;
private boolean nIdCalidadCmbModified = false;


// Data access methods for column "ID_TASK_NEW_PARAM"

public long getIdTaskNewParam() {
	return idTaskNewParam;
}

/**
 * Setting a value clears the null flag and marks the column modified. The next insert or update
 * then writes it, even when it equals the stored value.
 */
public void setIdTaskNewParam(long _idTaskNewParam) {
	this.idTaskNewParam = _idTaskNewParam;
	this.idTaskNewParamModified = true;
	this.idTaskNewParamNull = false;
}

/**
 * Stores 0 and sets the null flag. Insert and update check the flag and bind SQL NULL, so this 0
 * is never written.
 */
public void setNullIdTaskNewParam() {
	this.idTaskNewParam = 0;
	this.idTaskNewParamModified = true;
	this.idTaskNewParamNull = true;
}

/**
 * Sums the column over the rows matching _where, which goes into the SQL as given. See
 * sumByCriteria for what happens when no row matches.
 */
public static double sumIdTaskNewParam(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"ID_TASK_NEW_PARAM");
}

public boolean isNullIdTaskNewParam() {
	return this.idTaskNewParamNull;
}

// Data access methods for column "ID_TASK_ANALYSIS"

public long getIdTaskAnalysis() {
	return idTaskAnalysis;
}

public void setIdTaskAnalysis(long _idTaskAnalysis) {
	this.idTaskAnalysis = _idTaskAnalysis;
	this.idTaskAnalysisModified = true;
	this.idTaskAnalysisNull = false;
}

public void setNullIdTaskAnalysis() {
	this.idTaskAnalysis = 0;
	this.idTaskAnalysisModified = true;
	this.idTaskAnalysisNull = true;
}

public static double sumIdTaskAnalysis(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"ID_TASK_ANALYSIS");
}

public boolean isNullIdTaskAnalysis() {
	return this.idTaskAnalysisNull;
}

// Data access methods for column "CREATE_DATE"

public Date getCreateDate() {
	return createDate;
}

/**
 * For object columns the null flag follows the argument, so passing null here has the same effect
 * as setNullCreateDate.
 */
public void setCreateDate(Date _createDate) {
	this.createDate = _createDate;
	this.createDateModified = true;
	this.createDateNull = (createDate == null);
}

/**
 * Behaves exactly like setCreateDate. Unlike the update date setter, neither create date setter
 * transforms the value.
 */
public void setCreateDateExtended(Date _createDate) {
	this.createDate = _createDate;
	this.createDateModified = true;
	this.createDateNull = (createDate == null);
}

public void setNullCreateDate() {
	this.createDate = null;
	this.createDateModified = true;
	this.createDateNull = true;
}

public boolean isNullCreateDate() {
	return this.createDateNull;
}

// Data access methods for column "UPDATE_DATE"

public Date getUpdateDate() {
	return updateDate;
}

/**
 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null
 * flag is taken from that result rather than from the argument.
 */
public void setUpdateDate(Date _updateDate) {
	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	this.updateDateModified = true;
	this.updateDateNull = (updateDate == null);
}

/**
 * Stores the date unchanged, unlike setUpdateDate.
 */
public void setUpdateDateExtended(Date _updateDate) {
	this.updateDate = _updateDate;
	this.updateDateModified = true;
	this.updateDateNull = (updateDate == null);
}

public void setNullUpdateDate() {
	this.updateDate = null;
	this.updateDateModified = true;
	this.updateDateNull = true;
}

public boolean isNullUpdateDate() {
	return this.updateDateNull;
}

// Data access methods for column "UPDATE_PROGRAM"

public String getUpdateProgram() {
	// Returns an empty string both for a real null and for the literal text "null", so callers
	// cannot tell these from an empty value. Use isNullUpdateProgram to test for SQL NULL.
	if(updateProgram==null) {
		return "";
	}
	else if(updateProgram.equals("null")) {
		return "";
	}
	else {
		return updateProgram;
	}
}

public void setUpdateProgram(String _updateProgram) {
	this.updateProgram = _updateProgram;
	this.updateProgramModified = true;
	this.updateProgramNull = (updateProgram == null);
}

public void setNullUpdateProgram() {
	this.updateProgram = null;
	this.updateProgramModified = true;
	this.updateProgramNull = true;
}

public boolean isNullUpdateProgram() {
	return this.updateProgramNull;
}

// Data access methods for column "UPDATE_USER"

public String getUpdateUser() {
	if(updateUser==null) {
		return "";
	}
	else if(updateUser.equals("null")) {
		return "";
	}
	else {
		return updateUser;
	}
}

public void setUpdateUser(String _updateUser) {
	this.updateUser = _updateUser;
	this.updateUserModified = true;
	this.updateUserNull = (updateUser == null);
}

public void setNullUpdateUser() {
	this.updateUser = null;
	this.updateUserModified = true;
	this.updateUserNull = true;
}

public boolean isNullUpdateUser() {
	return this.updateUserNull;
}

// Data access methods for column "OPTIMIST_LOCK"

public long getOptimistLock() {
	return optimistLock;
}

/**
 * A value set here becomes the version that the next update or delete must match in the database.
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

public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

public boolean isNullOptimistLock() {
	return this.optimistLockNull;
}

// Data access methods for column "LOWER_LIMIT"

public double getLowerLimit() {
	return lowerLimit;
}

public void setLowerLimit(double _lowerLimit) {
	this.lowerLimit = _lowerLimit;
	this.lowerLimitModified = true;
	this.lowerLimitNull = false;
}

public void setNullLowerLimit() {
	// The long literal widens to 0.0. As with the other setNull methods, the stored number is
	// ignored while the null flag is set.
	this.lowerLimit = 0L;
	this.lowerLimitModified = true;
	this.lowerLimitNull = true;
}

public static double sumLowerLimit(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"LOWER_LIMIT");
}

public boolean isNullLowerLimit() {
	return this.lowerLimitNull;
}

// Data access methods for column "UPPER_LIMIT"

public double getUpperLimit() {
	return upperLimit;
}

public void setUpperLimit(double _upperLimit) {
	this.upperLimit = _upperLimit;
	this.upperLimitModified = true;
	this.upperLimitNull = false;
}

public void setNullUpperLimit() {
	this.upperLimit = 0L;
	this.upperLimitModified = true;
	this.upperLimitNull = true;
}

public static double sumUpperLimit(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"UPPER_LIMIT");
}

public boolean isNullUpperLimit() {
	return this.upperLimitNull;
}

// Data access methods for column "ID_PARAMETER"

public long getIdParameter() {
	return idParameter;
}

public void setIdParameter(long _idParameter) {
	this.idParameter = _idParameter;
	this.idParameterModified = true;
	this.idParameterNull = false;
}

public void setNullIdParameter() {
	this.idParameter = 0;
	this.idParameterModified = true;
	this.idParameterNull = true;
}

public static double sumIdParameter(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"ID_PARAMETER");
}

public boolean isNullIdParameter() {
	return this.idParameterNull;
}

// Data access methods for column "COD_STATE"

public String getCodState() {
	// Same empty-string mapping as getUpdateProgram.
	if(codState==null) {
		return "";
	}
	else if(codState.equals("null")) {
		return "";
	}
	else {
		return codState;
	}
}

public void setCodState(String _codState) {
	this.codState = _codState;
	this.codStateModified = true;
	this.codStateNull = (codState == null);
}

public void setNullCodState() {
	this.codState = null;
	this.codStateModified = true;
	this.codStateNull = true;
}

public boolean isNullCodState() {
	return this.codStateNull;
}

// Data access methods for column "N_ID_CALIDAD_CMB"

public long getNIdCalidadCmb() {
	return nIdCalidadCmb;
}

public void setNIdCalidadCmb(long _nIdCalidadCmb) {
	this.nIdCalidadCmb = _nIdCalidadCmb;
	this.nIdCalidadCmbModified = true;
	this.nIdCalidadCmbNull = false;
}

public void setNullNIdCalidadCmb() {
	this.nIdCalidadCmb = 0;
	this.nIdCalidadCmbModified = true;
	this.nIdCalidadCmbNull = true;
}

public static double sumNIdCalidadCmb(Connection _connection,String _where) throws SQLException {
	return sumByCriteria(_connection,_where,"N_ID_CALIDAD_CMB");
}

public boolean isNullNIdCalidadCmb() {
	return this.nIdCalidadCmbNull;
}


/**
 * Builds a detached copy by replaying each column through the public setters. Every column of the
 * copy, the key included, ends up marked modified, so inserting the copy writes all of them.
 * String columns pass through their getters, so stored text "null" becomes "" in the copy. The
 * update date passes through setUpdateDate and therefore through its helper.
 */
public CenlabTaskNewParameter copy() {
	CenlabTaskNewParameter newObj = new CenlabTaskNewParameter();

	if (this.idTaskNewParamNull) {
		newObj.setNullIdTaskNewParam();
	}
	else
	{
		newObj.setIdTaskNewParam(this.getIdTaskNewParam());
	}
	if (this.idTaskAnalysisNull) {
		newObj.setNullIdTaskAnalysis();
	}
	else
	{
		newObj.setIdTaskAnalysis(this.getIdTaskAnalysis());
	}
	if (this.createDateNull) {
		newObj.setNullCreateDate();
	}
	else
	{
		newObj.setCreateDate(this.getCreateDate());
	}
	if (this.updateDateNull) {
		newObj.setNullUpdateDate();
	}
	else
	{
		newObj.setUpdateDate(this.getUpdateDate());
	}
	if (this.updateProgramNull) {
		newObj.setNullUpdateProgram();
	}
	else
	{
		newObj.setUpdateProgram(this.getUpdateProgram());
	}
	if (this.updateUserNull) {
		newObj.setNullUpdateUser();
	}
	else
	{
		newObj.setUpdateUser(this.getUpdateUser());
	}
	if (this.optimistLockNull) {
		newObj.setNullOptimistLock();
	}
	else
	{
		newObj.setOptimistLock(this.getOptimistLock());
	}
	if (this.lowerLimitNull) {
		newObj.setNullLowerLimit();
	}
	else
	{
		newObj.setLowerLimit(this.getLowerLimit());
	}
	if (this.upperLimitNull) {
		newObj.setNullUpperLimit();
	}
	else
	{
		newObj.setUpperLimit(this.getUpperLimit());
	}
	if (this.idParameterNull) {
		newObj.setNullIdParameter();
	}
	else
	{
		newObj.setIdParameter(this.getIdParameter());
	}
	if (this.codStateNull) {
		newObj.setNullCodState();
	}
	else
	{
		newObj.setCodState(this.getCodState());
	}
	if (this.nIdCalidadCmbNull) {
		newObj.setNullNIdCalidadCmb();
	}
	else
	{
		newObj.setNIdCalidadCmb(this.getNIdCalidadCmb());
	}
	return newObj;
}

/**
 * Called after each successful write or load, so a later update sends only the columns changed
 * after that point.
 */
protected void resetModifiedFlags() {
		this.idTaskNewParamModified = false;
		this.idTaskAnalysisModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.lowerLimitModified = false;
		this.upperLimitModified = false;
		this.idParameterModified = false;
		this.codStateModified = false;
		this.nIdCalidadCmbModified = false;
}

/**
 * Used after delete, so inserting the same object again writes every column.
 */
protected void setModifiedFlags() {
		this.idTaskNewParamModified = true;
		this.idTaskAnalysisModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.lowerLimitModified = true;
		this.upperLimitModified = true;
		this.idParameterModified = true;
		this.codStateModified = true;
		this.nIdCalidadCmbModified = true;
}

/**
 * Builds an INSERT that lists only the modified columns, in field order and with quoted names,
 * then binds values in that same order. OPTIMIST_LOCK is always appended with the value 1. For
 * example, with only the key and ID_PARAMETER set, the columns become ID_TASK_NEW_PARAM,
 * CREATE_DATE (defaulted below), ID_PARAMETER and OPTIMIST_LOCK, with four placeholders.
 */
public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(188);
	StringBuffer strValues = new StringBuffer(36);
	// Holds a space before the first column and a comma after it, so neither list needs a trailing
	// separator removed.
	char cFirstTime = ' ';

	// An untouched create date defaults to the current time. A date set explicitly is kept,
	// including null from setNullCreateDate, because that call also marks the column modified.
	if(!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
	if (idTaskNewParamModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_TASK_NEW_PARAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idTaskAnalysisModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_TASK_ANALYSIS");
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
	if (lowerLimitModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("LOWER_LIMIT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (upperLimitModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPPER_LIMIT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (idParameterModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_PARAMETER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (codStateModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_STATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	if (nIdCalidadCmbModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("N_ID_CALIDAD_CMB");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	// OPTIMIST_LOCK is written on every insert whatever its flag, which is why its flag is not
	// tested above.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';

	StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENLAB_TASK_NEW_PARAMETER(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	java.sql.PreparedStatement ps = null;
	int iIndex = 1;

	try {
		ps = _connection.prepareStatement(strSentence.toString());
		// The bind order must mirror the column-list order above exactly. iIndex advances only for
		// columns that were listed, so placeholders and values stay paired.
		if (idTaskNewParamModified)
		{
			if (idTaskNewParamNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTaskNewParam);
			}
			iIndex++;
		}
		if (idTaskAnalysisModified)
		{
			if (idTaskAnalysisNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTaskAnalysis);
			}
			iIndex++;
		}
		if (createDateModified)
		{
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				// The date is bound as a Timestamp built from its millisecond time, so any time of
				// day held by the Date is sent too.
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
		}
		if (updateDateModified)
		{
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
		}
		if (updateProgramModified)
		{
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
		}
		if (updateUserModified)
		{
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
		}
		if (lowerLimitModified)
		{
			if (lowerLimitNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,lowerLimit);
			}
			iIndex++;
		}
		if (upperLimitModified)
		{
			if (upperLimitNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,upperLimit);
			}
			iIndex++;
		}
		if (idParameterModified)
		{
			if (idParameterNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idParameter);
			}
			iIndex++;
		}
		if (codStateModified)
		{
			if (codStateNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codState);
			}
			iIndex++;
		}
		if (nIdCalidadCmbModified)
		{
			if (nIdCalidadCmbNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nIdCalidadCmb);
			}
			iIndex++;
		}
			// Every new row starts at version 1, and the object is set to match so that a
			// following update or delete can find the row.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
		ps.executeUpdate();
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	// Reached only when executeUpdate returns without throwing. On failure the flags stay set, so
	// a retry sends the same columns.
	resetModifiedFlags();
	return true;
}

/**
 * Writes all twelve columns in SQL_INSERT_ALL order regardless of the modified flags, binding SQL
 * NULL for any column flagged null. Unlike insert, it does not default the create date, so an
 * unset date is written as NULL.
 */
public boolean insertAll(Connection _connection) throws SQLException {

	java.sql.PreparedStatement ps = null;
	int iIndex = 1;

	try {
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idTaskNewParamNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTaskNewParam);
			}
			iIndex++;
			if (idTaskAnalysisNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTaskAnalysis);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (lowerLimitNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,lowerLimit);
			}
			iIndex++;
			if (upperLimitNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex,upperLimit);
			}
			iIndex++;
			if (idParameterNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idParameter);
			}
			iIndex++;
			if (codStateNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codState);
			}
			iIndex++;
			if (nIdCalidadCmbNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,nIdCalidadCmb);
			}
			iIndex++;
			// The version field is ignored and 1 is written, as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
		ps.executeUpdate();
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	resetModifiedFlags();
	return true;
}

/**
 * Builds a SET list of the modified columns plus OPTIMIST_LOCK, then matches the row on the key
 * and the current version. Returns true both when a row was updated and when no column was
 * modified. In the second case no SQL runs and the version stays as it is.
 */
public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(212);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	// Starting at 1 means any version of 99 or more wraps to 1. For example, version 5 becomes 6,
	// and version 99 becomes 1.
	long lNextOptimistLock = 1;

	if (idTaskNewParamModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_TASK_NEW_PARAM");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idTaskAnalysisModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_TASK_ANALYSIS");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (createDateModified) {
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateDateModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateProgramModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (updateUserModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (lowerLimitModified) {
		strSet.append(cFirstTime);
		strSet.append("LOWER_LIMIT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (upperLimitModified) {
		strSet.append(cFirstTime);
		strSet.append("UPPER_LIMIT");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (idParameterModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_PARAMETER");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (codStateModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_STATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	if (nIdCalidadCmbModified) {
		strSet.append(cFirstTime);
		strSet.append("N_ID_CALIDAD_CMB");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	// The version column is always in the SET list, but on its own it does not set
	// hasColumnToUpdate, so an update with only the version pending never executes.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");

	if(hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(83 + strSet.length());
		strSentence.append("UPDATE CENLAB_TASK_NEW_PARAMETER SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_TASK_NEW_PARAM=? AND OPTIMIST_LOCK=?");

		java.sql.PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idTaskNewParamModified)
			{
				if (idTaskNewParamNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idTaskNewParam);
				}
				iIndex++;
			}
			if (idTaskAnalysisModified)
			{
				if (idTaskAnalysisNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idTaskAnalysis);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if (lowerLimitModified)
			{
				if (lowerLimitNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,lowerLimit);
				}
				iIndex++;
			}
			if (upperLimitModified)
			{
				if (upperLimitNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					psUpdate.setDouble(iIndex,upperLimit);
				}
				iIndex++;
			}
			if (idParameterModified)
			{
				if (idParameterNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,idParameter);
				}
				iIndex++;
			}
			if (codStateModified)
			{
				if (codStateNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,codState);
				}
				iIndex++;
			}
			if (nIdCalidadCmbModified)
			{
				if (nIdCalidadCmbNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,nIdCalidadCmb);
				}
				iIndex++;
			}
			// The next version is computed here, after all modified values are bound, because its
			// placeholder comes after theirs in the SET list.
			if(this.optimistLock < 99)
			{
				lNextOptimistLock = this.optimistLock+1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The WHERE clause binds the key field's current value, the same value bound in SET
			// when the key is marked modified.
			psUpdate.setLong(iIndex,this.idTaskNewParam);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);
			// Zero rows means no row had this key with this version, for example because another
			// writer raised the version or removed the row. This is reported as
			// GcgcCorruptedRegisterException, and the local version stays unchanged.
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_NEW_PARAMETER");
			}
		}
		finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}
		// The object adopts the new version only after success, so it can be updated again without
		// reloading.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}
	return true;
}

/**
 * Deletes by key and current version. A mismatch on either raises GcgcCorruptedRegisterException,
 * and the flags are then left as they were.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	java.sql.PreparedStatement ps = null;
	int iIndex = 1;

	try {
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex, this.idTaskNewParam);
		iIndex++;
		ps.setLong(iIndex, this.optimistLock);
		if (ps.executeUpdate() == 0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASK_NEW_PARAMETER");
		}
	}
	finally {
		if (ps != null) {
			ps.close();
		}
	}
	// With every column marked modified, inserting this object again writes all its columns, with
	// the version reset to 1.
	setModifiedFlags();
	return true;
}

/**
 * Returns a populated instance, or null when no row has the given key.
 */
public static CenlabTaskNewParameter read(Connection _connection, long _idTaskNewParam) throws SQLException {
	CenlabTaskNewParameter refCenlabTaskNewParameter = new CenlabTaskNewParameter();
	java.sql.PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex,_idTaskNewParam);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	// Only the first returned row is loaded.
	if (rs.next()) {
		refCenlabTaskNewParameter.loadResultSet(rs);
	}
	else
	{
		refCenlabTaskNewParameter = null;
	}
	ps.close();
	return refCenlabTaskNewParameter;
}

/**
 * Reads each column by name from the current row and takes its null flag from wasNull right after
 * that read. It then clears the modified flags so the object counts as unchanged.
 */
public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idTaskNewParam = _rs.getLong("ID_TASK_NEW_PARAM");
		this.idTaskNewParamNull = _rs.wasNull();
		this.idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
		this.idTaskAnalysisNull = _rs.wasNull();
		// getDate is called twice, and the second call is the last read before wasNull, so the
		// null flag still reflects CREATE_DATE. The value is stored as a new Date built from the
		// millisecond time.
		if(_rs.getDate("CREATE_DATE") != null)
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.lowerLimit = _rs.getDouble("LOWER_LIMIT");
		this.lowerLimitNull = _rs.wasNull();
		this.upperLimit = _rs.getDouble("UPPER_LIMIT");
		this.upperLimitNull = _rs.wasNull();
		this.idParameter = _rs.getLong("ID_PARAMETER");
		this.idParameterNull = _rs.wasNull();
		this.codState = _rs.getString("COD_STATE");
		this.codStateNull = _rs.wasNull();
		this.nIdCalidadCmb = _rs.getLong("N_ID_CALIDAD_CMB");
		this.nIdCalidadCmbNull = _rs.wasNull();
	resetModifiedFlags();
}

/**
 * Loads every matching row into memory at once. _where and _sort are placed into the SQL text as
 * given, and each is skipped when null or blank. Returns an empty Vector when no row matches.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENLAB_TASK_NEW_PARAMETER ";
	if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	// ORDER BY follows the optional WHERE, so _sort needs only the sort terms, without the
	// keywords.
	if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCenlabTaskNewParameteres = new Vector();
	while (ls_rs.next()) {
		CenlabTaskNewParameter myCenlabTaskNewParameter = new CenlabTaskNewParameter();
		myCenlabTaskNewParameter.loadResultSet(ls_rs);
		myCenlabTaskNewParameteres.addElement(myCenlabTaskNewParameter);
	}
	ls_rs.close();
	myStatement.close();
	return myCenlabTaskNewParameteres;
}

/**
 * Runs the same query as search, but SQLIterator turns the rows into objects one at a time. The
 * caller must call close on the returned iterator, because it owns the open statement and result
 * set.
 */
public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
	String query = "SELECT * FROM CENLAB_TASK_NEW_PARAMETER ";
	if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	isf.persistence.ISQLIterator itCenlabTaskNewParameteres = new SQLIterator(ls_rs);
	return itCenlabTaskNewParameteres;
}

/**
 * COUNT(*) yields exactly one row even when nothing matches, so next() always finds a row, and no
 * match gives 0.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASK_NEW_PARAMETER ";
	if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}

/**
 * SUM returns one row. When no row matches, the sum is SQL NULL, which getDouble reports as 0, so
 * no matches and a true total of 0 look the same. _columnName is placed directly into the SQL
 * text.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_TASK_NEW_PARAMETER ";
	if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
}

/**
 * Applies the named SQL aggregate to the column and converts the JDBC result: BigDecimal becomes
 * Double and Timestamp becomes java.sql.Date. Other types pass through unchanged, as does null
 * when the aggregate has no input.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_TASK_NEW_PARAMETER ";
	if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof java.math.BigDecimal)
		{
			obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
		}
		else if (obj_result instanceof java.sql.Timestamp)
		{
			obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * The result type depends on the column's SQL type; see functionByCriteria.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Draws the sequence's next value and stores it as the key, which also marks the key modified. If
 * the query returns no row, the key is left as it was.
 */
public void newId(Connection _connection) throws SQLException {
	java.sql.ResultSet rs = null;
	java.sql.Statement st = null;
	try {
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENLAB_SEQ_TASK_NEW_PARAMETER.NEXTVAL FROM DUAL");
		if(rs.next())
		{
			this.setIdTaskNewParam(rs.getLong(1));
		}
		rs.close();
	}
	finally {
		if(st != null) st.close();
	}
}

/**
 * Borrows a connection from isf.db.Pool for the sequence query and returns it in finally, even
 * when the query throws.
 */
public void newId() throws SQLException {
	isf.db.Pool refPool = isf.db.Pool.getInstance();
	java.sql.Connection conn = null;
	try {
		conn = refPool.getConnection();
		newId(conn);
	}
	finally {
		if (conn != null) {
			refPool.freeConnection(conn);
		}
	}
}

/**
 * Wraps an open ResultSet with one row of look-ahead: ne records whether an unread current row
 * exists.
 */
protected static class SQLIterator implements isf.persistence.ISQLIterator
{
	ResultSet rs;
	boolean ne;
	public SQLIterator(ResultSet _rs) throws SQLException
	{
		rs = _rs;
		// Moves to the first row at construction, so hasNext already has its answer before any
		// call to next.
		ne = rs.next();
	}

	public boolean hasNext() throws SQLException
	{
		return ne;
	}

	/**
	 * Builds the object from the current row, then advances the cursor. Past the end it throws
	 * NoSuchElementException instead of returning null.
	 */
	public Object next() throws SQLException
	{
		if (hasNext()) {
			CenlabTaskNewParameter myCenlabTaskNewParameter = new CenlabTaskNewParameter();
			myCenlabTaskNewParameter.loadResultSet(rs);
			ne = rs.next();
			return myCenlabTaskNewParameter;
		}
		else
		{
			throw new NoSuchElementException();
		}
	}

	public void close() throws SQLException
	{
		// Closes the statement that searchIterator created. Under JDBC, closing a Statement also
		// closes its ResultSet, and closing an already closed ResultSet has no effect.
		rs.getStatement().close();
		rs.close();
	}

}

}
