/*
 * Maps one row of the CENLAB_ANALYSIS_PARAMETER table onto an object and runs the JDBC statements
 * that create, change, remove and query such rows. Each column lives in a value field paired with
 * a null flag and a modified flag: setters and loadResultSet maintain the flags, and insert and
 * update read them to choose which columns enter the SQL they build, then bind parameters in that
 * same column order. The OPTIMIST_LOCK column holds an optimistic-lock counter: inserts store 1,
 * while update and delete match the row by ID_ANALYSIS_PARAM plus the counter held in memory and
 * throw GcgcCorruptedRegisterException when no row matches. Static search, iterator, count, sum,
 * max and min helpers add caller-supplied WHERE and ORDER BY text to fixed queries, and newId
 * fills the key from a named sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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

/**
 * A new instance starts with every column null and unmodified. It becomes a copy of a stored row
 * only through loadResultSet, which read, search and the iterator call for each row.
 */
public class CenlabAnalysisParameter
{
	// Lista para insercion de registros con valores nulos
	// Nuevos campos van antes de OPTIMIST_LOCK.
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYSIS_PARAMETER(ID_ANALYSIS_PARAM,ID_ANALYSIS,ID_PARAMETER,VALUE,VALUE_K,PARAM_ANALYZER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_PATTERN,OUT_RANGE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock counter means a row whose counter has moved on since
	 * this object last saw it is left alone, and delete then reports zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column, so loadResultSet can find each column it reads by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM=?";

	////////////////////////
	// Property ID_ANALYSIS_PARAM
	////////////////////////
	private long idAnalysisParam;
	/**
	 * True until a setter or loadResultSet supplies a value. While it is true the primitive field
	 * holds 0, and the write methods bind SQL NULL instead of that 0.
	 */
	private boolean idAnalysisParamNull = true;
	/**
	 * Only modified columns go into the column list that insert builds and the SET list that
	 * update builds. loadResultSet, insert, insertAll and a successful update clear the flag.
	 */
	private boolean idAnalysisParamModified = false;

	/**
	 * Returns 0 both for a stored 0 and for a null column, so callers must check
	 * isNullIdAnalysisParam to tell them apart.
	 */
	public long getIdAnalysisParam()
	{
		return this.idAnalysisParam;
	}

	/**
	 * The value is written to the database only on the next insert or update, and any value,
	 * including 0, counts as non-null.
	 */
	public void setIdAnalysisParam(long _idAnalysisParam)
	{
		this.idAnalysisParam = _idAnalysisParam;
		this.idAnalysisParamModified = true;
		this.idAnalysisParamNull = false;
	}

	/**
	 * Marks the column modified as well as null, so the next insert or update writes an explicit
	 * SQL NULL instead of leaving the column out.
	 */
	public void setNullIdAnalysisParam()
	{
		this.idAnalysisParam = 0;
		this.idAnalysisParamModified = true;
		this.idAnalysisParamNull = true;
	}

	/**
	 * Sums the column over every table row matching _where, not just this object's row. The WHERE
	 * text goes into the SQL exactly as given.
	 */
	public static double sumIdAnalysisParam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ANALYSIS_PARAM");
	}

	public boolean isNullIdAnalysisParam()
	{
		return this.idAnalysisParamNull;
	}


	////////////////////////
	// Property ID_ANALYSIS
	////////////////////////
	private long idAnalysis;
	/**
	 * Same null and modified bookkeeping as the key column: a new object reports ID_ANALYSIS as
	 * null until it is set or loaded.
	 */
	private boolean idAnalysisNull = true;
	private boolean idAnalysisModified = false;

	public long getIdAnalysis()
	{
		return this.idAnalysis;
	}

	public void setIdAnalysis(long _idAnalysis)
	{
		this.idAnalysis = _idAnalysis;
		this.idAnalysisModified = true;
		this.idAnalysisNull = false;
	}

	public void setNullIdAnalysis()
	{
		this.idAnalysis = 0;
		this.idAnalysisModified = true;
		this.idAnalysisNull = true;
	}

	/**
	 * Like the other sum helpers, this one is static and reads the database. It does not touch the
	 * fields of any instance.
	 */
	public static double sumIdAnalysis(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ANALYSIS");
	}

	public boolean isNullIdAnalysis()
	{
		return this.idAnalysisNull;
	}


	////////////////////////
	// Property ID_PARAMETER
	////////////////////////
	private long idParameter;
	/**
	 * Defaults to null, so insert leaves ID_PARAMETER out of the column list unless a setter has
	 * run.
	 */
	private boolean idParameterNull = true;
	private boolean idParameterModified = false;

	public long getIdParameter()
	{
		return this.idParameter;
	}

	public void setIdParameter(long _idParameter)
	{
		this.idParameter = _idParameter;
		this.idParameterModified = true;
		this.idParameterNull = false;
	}

	public void setNullIdParameter()
	{
		this.idParameter = 0;
		this.idParameterModified = true;
		this.idParameterNull = true;
	}

	public static double sumIdParameter(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARAMETER");
	}

	public boolean isNullIdParameter()
	{
		return this.idParameterNull;
	}


	////////////////////////
	// Property VALUE
	////////////////////////
	private double value;
	/**
	 * VALUE is bound with setDouble, or as a DOUBLE-typed NULL when this flag is set.
	 */
	private boolean valueNull = true;
	private boolean valueModified = false;

	public double getValue()
	{
		return this.value;
	}

	public void setValue(double _value)
	{
		this.value = _value;
		this.valueModified = true;
		this.valueNull = false;
	}

	/**
	 * Stores 0 as a placeholder. getValue then returns 0.0, and only isNullValue shows that the
	 * column is actually null.
	 */
	public void setNullValue()
	{
		this.value = 0;
		this.valueModified = true;
		this.valueNull = true;
	}

	public static double sumValue(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALUE");
	}

	public boolean isNullValue()
	{
		return this.valueNull;
	}


	////////////////////////
	// Property VALUE_K
	////////////////////////
	private double valueK;
	/**
	 * VALUE_K follows the same double handling as VALUE in every write method.
	 */
	private boolean valueKNull = true;
	private boolean valueKModified = false;

	public double getValueK()
	{
		return this.valueK;
	}

	public void setValueK(double _valueK)
	{
		this.valueK = _valueK;
		this.valueKModified = true;
		this.valueKNull = false;
	}

	public void setNullValueK()
	{
		this.valueK = 0;
		this.valueKModified = true;
		this.valueKNull = true;
	}

	public static double sumValueK(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALUE_K");
	}

	public boolean isNullValueK()
	{
		return this.valueKNull;
	}


	////////////////////////
	// Property PARAM_ANALYZER
	////////////////////////
	private boolean paramAnalyzer;
	/**
	 * PARAM_ANALYZER is written as the integer 1 or 0 and read back with getBoolean, so a null
	 * column reads as false with this flag set.
	 */
	private boolean paramAnalyzerNull = true;
	private boolean paramAnalyzerModified = false;

	public boolean getParamAnalyzer()
	{
		return this.paramAnalyzer;
	}

	public void setParamAnalyzer(boolean _paramAnalyzer)
	{
		this.paramAnalyzer = _paramAnalyzer;
		this.paramAnalyzerModified = true;
		this.paramAnalyzerNull = false;
	}

	public void setNullParamAnalyzer()
	{
		this.paramAnalyzer = false;
		this.paramAnalyzerModified = true;
		this.paramAnalyzerNull = true;
	}

	/**
	 * Because true is stored as 1 and false as 0, the sum counts the matching rows whose
	 * PARAM_ANALYZER is true.
	 */
	public static double sumParamAnalyzer(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PARAM_ANALYZER");
	}

	public boolean isNullParamAnalyzer()
	{
		return this.paramAnalyzerNull;
	}


	////////////////////////
	// Property CREATE_DATE
	////////////////////////
	private Date createDate;
	/**
	 * insert sets CREATE_DATE to the current time when no setter has marked this column modified.
	 */
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Stores the date object as given. Passing null marks the column null rather than throwing an
	 * exception.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		// The null flag comes from the stored reference, so setCreateDate(null) behaves like
		// setNullCreateDate.
		this.createDateNull = this.createDate == null;
	}

	/**
	 * Sets the creation date keeping its time part.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}


	////////////////////////
	// Property UPDATE_DATE
	////////////////////////
	private Date updateDate;
	/**
	 * update fills UPDATE_DATE with the current time through setUpdateDateExtended when this
	 * column has not been marked modified.
	 */
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * The date first passes through SQLLanguageHelper.simpleDateWithoutTime. The null flag is
	 * taken from that helper's result, not from the argument.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}

	/**
	 * Sets the update date keeping its time part, unlike <code>setUpdateDate</code>, which drops it.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}


	////////////////////////
	// Property UPDATE_PROGRAM
	////////////////////////
	private String updateProgram;
	/**
	 * The null flag follows the stored reference only. Storing the text "null" leaves it false.
	 */
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Returns an empty string both for a null column and for the literal text "null", so
	 * isNullUpdateProgram is the only reliable null test.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	/**
	 * A null argument is accepted and marks the column null, the same as setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}


	////////////////////////
	// Property UPDATE_USER
	////////////////////////
	private String updateUser;
	/**
	 * Same string handling as UPDATE_PROGRAM, including the special case for the text "null".
	 */
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Returns "" for a null reference or the text "null". Otherwise it returns the stored user
	 * string unchanged.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}


	////////////////////////
	// Property OPTIMIST_LOCK
	////////////////////////
	private long optimistLock;
	/**
	 * Stays null on a fresh object until insert, insertAll, update or loadResultSet sets the
	 * counter.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * insert and insertAll set this to 1, and each successful update moves it through 1 to 99 and
	 * back to 1. update and delete send this value in their WHERE clause.
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * insert, insertAll and update call this after binding the new counter, so the object holds
	 * the value that was written.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Adds lock counters across matching rows. The result comes from the database, not from this
	 * object.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}


	////////////////////////
	// Property ID_PATTERN
	////////////////////////
	private long idPattern;
	/**
	 * Defaults to null, and ID_PATTERN is bound as a NUMERIC-typed NULL when written in that
	 * state.
	 */
	private boolean idPatternNull = true;
	private boolean idPatternModified = false;

	public long getIdPattern()
	{
		return this.idPattern;
	}

	public void setIdPattern(long _idPattern)
	{
		this.idPattern = _idPattern;
		this.idPatternModified = true;
		this.idPatternNull = false;
	}

	public void setNullIdPattern()
	{
		this.idPattern = 0;
		this.idPatternModified = true;
		this.idPatternNull = true;
	}

	public static double sumIdPattern(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PATTERN");
	}

	public boolean isNullIdPattern()
	{
		return this.idPatternNull;
	}


	////////////////////////
	// Property OUT_RANGE
	////////////////////////
	private boolean outRange;
	/**
	 * OUT_RANGE uses the same 1/0 integer encoding as PARAM_ANALYZER.
	 */
	private boolean outRangeNull = true;
	private boolean outRangeModified = false;

	public boolean getOutRange()
	{
		return this.outRange;
	}

	public void setOutRange(boolean _outRange)
	{
		this.outRange = _outRange;
		this.outRangeModified = true;
		this.outRangeNull = false;
	}

	public void setNullOutRange()
	{
		this.outRange = false;
		this.outRangeModified = true;
		this.outRangeNull = true;
	}

	/**
	 * Since true is stored as 1, the sum counts the matching rows flagged out of range.
	 */
	public static double sumOutRange(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OUT_RANGE");
	}

	public boolean isNullOutRange()
	{
		return this.outRangeNull;
	}


	/**
	 * Returns a copy of this object. The returned new object has all the fields with the same
	 * values that this object has, and all of them are marked as modified.
	 */
	public CenlabAnalysisParameter copy()
	{
		// Each field is copied through its public setter or setNull method, so every flag in the
		// new object ends up modified and its null state matches the source.
		CenlabAnalysisParameter newObj = new CenlabAnalysisParameter();
		if (this.idAnalysisParamNull) {
			newObj.setNullIdAnalysisParam();
		} else {
			newObj.setIdAnalysisParam(this.getIdAnalysisParam());
		}
		if (this.idAnalysisNull) {
			newObj.setNullIdAnalysis();
		} else {
			newObj.setIdAnalysis(this.getIdAnalysis());
		}
		if (this.idParameterNull) {
			newObj.setNullIdParameter();
		} else {
			newObj.setIdParameter(this.getIdParameter());
		}
		if (this.valueNull) {
			newObj.setNullValue();
		} else {
			newObj.setValue(this.getValue());
		}
		if (this.valueKNull) {
			newObj.setNullValueK();
		} else {
			newObj.setValueK(this.getValueK());
		}
		if (this.paramAnalyzerNull) {
			newObj.setNullParamAnalyzer();
		} else {
			newObj.setParamAnalyzer(this.getParamAnalyzer());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			// Passes the same Date reference to the copy, so both objects share one Date instance.
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			// Going through setUpdateDate runs the copied date through
			// SQLLanguageHelper.simpleDateWithoutTime again.
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			// The copy reads through getUpdateProgram, so a stored text "null" becomes an empty,
			// non-null string in the copy. UPDATE_USER below behaves the same way.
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
		if (this.idPatternNull) {
			newObj.setNullIdPattern();
		} else {
			newObj.setIdPattern(this.getIdPattern());
		}
		if (this.outRangeNull) {
			newObj.setNullOutRange();
		} else {
			newObj.setOutRange(this.getOutRange());
		}
		// The copy keeps the source's lock counter, so it can update or delete the same row only
		// while that counter still matches the table.
		return newObj;
	}

	/**
	 * Runs after loading and after a successful write, so the next update sends only the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags()
	{
		idAnalysisParamModified = false;
		idAnalysisModified = false;
		idParameterModified = false;
		valueModified = false;
		valueKModified = false;
		paramAnalyzerModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idPatternModified = false;
		outRangeModified = false;
	}

	/**
	 * delete calls this, so an insert on the same object afterwards writes every column, nulls
	 * included.
	 */
	protected void setModifiedFlags()
	{
		idAnalysisParamModified = true;
		idAnalysisModified = true;
		idParameterModified = true;
		valueModified = true;
		valueKModified = true;
		paramAnalyzerModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idPatternModified = true;
		outRangeModified = true;
	}


	/**
	 * <p>Si el campo <code>CREATE_DATE</code> no ha sido modificado (mediante el <code>setter</code>
	 *  correspondiente), el método inicializará el <code>CREATE_DATE</code> con la fecha actual.</p>
	 * <p>El método añadirá, en el <code>INSERT</code> de la base de datos, solo las columnas modificadas.</p>
	*/
	public boolean insert(Connection _connection) throws SQLException
	{
		// Both buffers use initial capacities only as sizing hints; they grow as needed.
		StringBuffer strColumns = new StringBuffer(184);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and switches to a comma after the first column, so the
		// list reads ' "A","B"' without a leading comma.
		char cFirstTime = ' ';

		// This runs before the column checks, so CREATE_DATE is always part of the insert: either
		// the caller's value or the current time.
		if (!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));


		// Column names are wrapped in double quotes here, unlike the SET list that update builds.
		if (idAnalysisParamModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ANALYSIS_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idAnalysisModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ANALYSIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idParameterModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PARAMETER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valueModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALUE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valueKModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALUE_K");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (paramAnalyzerModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PARAM_ANALYZER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idPatternModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PATTERN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (outRangeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OUT_RANGE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is added regardless of its flags and always last. With only ID_ANALYSIS
		// modified, the SQL becomes INSERT ... ( "ID_ANALYSIS","CREATE_DATE","OPTIMIST_LOCK")
		// VALUES ( ?,?,?).
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity is an estimate; StringBuffer grows if the text turns out longer.
		StringBuffer strSentence = new StringBuffer(32 + 7 + strColumns.length() + 9 + strValues.length() + 1);
		strSentence.append("INSERT INTO CENLAB_ANALYSIS_PARAMETER(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameter positions must follow the exact order in which the column list was built
		// above. A new column has to be added at the same place in both sequences.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());


			if (idAnalysisParamModified)
			{
				// A modified column flagged as null is bound as a typed SQL NULL, so setting a
				// column null still writes it explicitly.
				if (idAnalysisParamNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idAnalysisParam);
				}
				iIndex++;
			}

			if (idAnalysisModified)
			{
				if (idAnalysisNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idAnalysis);
				}
				iIndex++;
			}

			if (idParameterModified)
			{
				if (idParameterNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idParameter);
				}
				iIndex++;
			}

			if (valueModified)
			{
				if (valueNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, this.value);
				}
				iIndex++;
			}

			if (valueKModified)
			{
				if (valueKNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, this.valueK);
				}
				iIndex++;
			}

			// Booleans become the integer 1 or 0, and null becomes a NUMERIC-typed NULL.
			if (paramAnalyzerModified)
			{
				if (paramAnalyzerNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else if (this.paramAnalyzer)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// The date is bound as a Timestamp built from its milliseconds, so any time part it
			// carries reaches the database.
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}

			if (idPatternModified)
			{
				if (idPatternNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, this.idPattern);
				}
				iIndex++;
			}

			if (outRangeModified)
			{
				if (outRangeNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else if (this.outRange)
				{
					ps.setInt(iIndex, 1);
				}
				else
				{
					ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// The last placeholder is always OPTIMIST_LOCK, and a new row always starts at 1
			// whatever value the field held before.
			ps.setLong(iIndex, 1);
			// The object now mirrors the stored counter, so a following update can match the row
			// it just inserted.
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether or not the insert succeeded.
			if(ps != null)  	ps.close();
		}

		// Reached only when executeUpdate returns normally. After an exception the flags stay set,
		// so a retry sends the same columns.
		resetModifiedFlags();
		// Always returns true. Failures reach the caller only as SQLException.
		return true;
	}

	/**
	 * Inserta todos campos con las propiedades establecidas, independientemente del estado del
	 * Flag <code>Modified</code>.
	 * @param _connection
	 * @return boolean
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
        // Unlike insert, nothing here supplies a creation date, so an unset CREATE_DATE is stored
        // as NULL.
        PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
            // Uses the fixed thirteen-column statement, so every column is written whatever the
            // modified flags say.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Binding order follows the column order of SQL_INSERT_ALL, ending with OPTIMIST_LOCK
			// at position 13.
			if (idAnalysisParamNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idAnalysisParam);
			}
			iIndex++;
			if (idAnalysisNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idAnalysis);
			}
			iIndex++;
			if (idParameterNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idParameter);
			}
			iIndex++;
			if (valueNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, this.value);
			}
			iIndex++;
			if (valueKNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, this.valueK);
			}
			iIndex++;
			// Same 1/0 encoding as in insert, written here with a conditional expression.
			if (paramAnalyzerNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, this.paramAnalyzer ? 1 : 0);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (idPatternNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, this.idPattern);
			}
			iIndex++;
			if (outRangeNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, this.outRange ? 1 : 0);
			}
			iIndex++;
			// The counter starts at 1 for a new row, as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)	ps.close();
		}
		// Clears the flags only after executeUpdate has returned, so a failed insert keeps them.
		this.resetModifiedFlags();
		return true;
	}


	/**
	 * <p>Actualiza solo los campos modificados. Si el campo <code>UPDATE_DATE</code> no ha sido
	 * 	modificado, se inicializa con la fecha actual.</p>
	 *
	 * @param _connection Connection de la sesión de BBDD (objeto de tipo Connection)
	 * @return boolean que indica que el update fue completado exitosamente.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException si no se actualiza ningún registro
	 * 	(bloqueo optimista).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// The capacity is only a sizing hint for the SET list.
		StringBuffer strSet = new StringBuffer(210);
		StringBuffer strSentence;
		PreparedStatement psUpdate = null;
		boolean hasColumnToUpdate = false;
		// Only used as-is if the statement is never run. Otherwise it is recomputed from the
		// current counter before binding.
		long lNextOptimistLock = 1L;
		char cFirstTime = ' ';
		int iIndex = 1;

		// Uses the time-keeping setter, so an automatic UPDATE_DATE keeps the current time of day.
		// After this line UPDATE_DATE is always marked modified.
		if (!updateDateModified) setUpdateDateExtended(new Date(System.currentTimeMillis()));



		// Columns are listed unquoted as NAME=?, in the same order insert uses, and the binding
		// code below must keep that order.
		if (idAnalysisParamModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYSIS_PARAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idAnalysisModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYSIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idParameterModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valueModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valueKModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALUE_K");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (paramAnalyzerModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PARAM_ANALYZER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idPatternModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PATTERN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (outRangeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OUT_RANGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock column is always appended last, so the new counter is bound just before the two
		// WHERE parameters.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		// Because UPDATE_DATE is always modified by this point, this flag is true on every call
		// and the statement always runs.
		if (hasColumnToUpdate)
		{

			strSentence = new StringBuffer(21 + 7 + 5 + strSet.length() + 31 + 19);
			strSentence.append("UPDATE CENLAB_ANALYSIS_PARAMETER SET ");
			strSentence.append(strSet);
			// The WHERE clause uses the key and the counter held in memory, not a fresh read, so a
			// row changed elsewhere in the meantime will not match.
			strSentence.append(" WHERE ID_ANALYSIS_PARAM=? AND OPTIMIST_LOCK=?");

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				// Each modified column takes the next parameter index, in the same order as the
				// SET list.
				if (idAnalysisParamModified)
				{
					if (idAnalysisParamNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idAnalysisParam);
					}
					iIndex++;
				}

				if (idAnalysisModified)
				{
					if (idAnalysisNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idAnalysis);
					}
					iIndex++;
				}

				if (idParameterModified)
				{
					if (idParameterNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idParameter);
					}
					iIndex++;
				}

				if (valueModified)
				{
					if (valueNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, this.value);
					}
					iIndex++;
				}

				if (valueKModified)
				{
					if (valueKNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, this.valueK);
					}
					iIndex++;
				}

				if (paramAnalyzerModified)
				{
					if (paramAnalyzerNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else if (this.paramAnalyzer)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (idPatternModified)
				{
					if (idPatternNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, this.idPattern);
					}
					iIndex++;
				}

				if (outRangeModified)
				{
					if (outRangeNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else if (this.outRange)
					{
						psUpdate.setInt(iIndex, 1);
					}
					else
					{
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				// The counter wraps instead of growing: 5 becomes 6, 98 becomes 99, and 99 (or any
				// larger value) becomes 1.
				if ( this.optimistLock < 99L ) lNextOptimistLock = this.optimistLock + 1;
				else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The key is bound with setLong even when its null flag is set, in which case the
				// field holds 0.
				psUpdate.setLong(iIndex, this.idAnalysisParam);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero affected rows means the key is missing or the counter has changed. The
				// exception skips the lines below, leaving the counter and flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_PARAMETER");
				}

			}
			finally
			{
				if(psUpdate != null)  	psUpdate.close();
			}

			// Runs only after a successful update, so the object's counter matches the new row
			// value.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		// Returns true whether or not a statement ran. Failures arrive as exceptions.
		return true;
	}


	/**
	 * Deletes the row only if both the key and the counter held in memory still match the table.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

        try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			// The key and counter are bound whatever their null flags say; a null field binds 0.
			ps.setLong(iIndex, this.idAnalysisParam);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// Zero deleted rows, meaning the row is gone or its counter has moved on, raises the
			// exception. The message text says "updated".
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_PARAMETER");
			}

		}
		finally
		{
            if(ps != null) 	ps.close();

		}

		// After deletion every field counts as modified, so calling insert again would recreate
		// the row with all current values.
		setModifiedFlags();
		return true;
    }

	/**
	 * Returns a loaded object for the given key, or null when no row has that key.
	 */
	public static CenlabAnalysisParameter read(Connection _connection, long _idAnalysisParam) throws SQLException
	{
		// =================================
		// Declaración de variables locales
		// =================================
		CenlabAnalysisParameter refCenlabAnalysisParameter = new CenlabAnalysisParameter();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		// =============================
		// Preparar y ejecutar consulta
		// =============================
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAnalysisParam);
		iIndex++;

		rs = ps.executeQuery();

		// ID_ANALYSIS_PARAM is compared for equality, and only the first returned row is loaded.
		if ( rs.next() )
		{
			refCenlabAnalysisParameter.loadResultSet(rs);
		}
		else
		{
 			// A missing row gives null, not an empty object, so callers must check the result
 			// before using it.
 			refCenlabAnalysisParameter = null;
 		}

		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();

		return refCenlabAnalysisParameter;
	}

	/**
	 * Reads the current row of the given ResultSet into this object. It does not move the cursor,
	 * so callers position it first.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each getter is followed at once by wasNull, because wasNull reports only on the most
		// recent column read.
		this.idAnalysisParam = _rs.getLong("ID_ANALYSIS_PARAM");
		this.idAnalysisParamNull = _rs.wasNull();
		this.idAnalysis = _rs.getLong("ID_ANALYSIS");
		this.idAnalysisNull = _rs.wasNull();
		this.idParameter = _rs.getLong("ID_PARAMETER");
		this.idParameterNull = _rs.wasNull();
		this.value = _rs.getDouble("VALUE");
		this.valueNull = _rs.wasNull();
		this.valueK = _rs.getDouble("VALUE_K");
		this.valueKNull = _rs.wasNull();
		// A null PARAM_ANALYZER reads as false, and the null flag is what records the NULL.
		this.paramAnalyzer = _rs.getBoolean("PARAM_ANALYZER");
		this.paramAnalyzerNull = _rs.wasNull();

		// getDate is called twice when the value is present. The second call is the last read
		// before wasNull, so the null flag still reflects CREATE_DATE.
		if ( _rs.getDate("CREATE_DATE") !=null )
		{
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
 			this.createDate = null;
 		}
		// When the column is null, wasNull refers to the single getDate call in the test above.
		this.createDateNull = _rs.wasNull();

		if ( _rs.getDate("UPDATE_DATE") !=null )
		{
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
 			this.updateDate = null;
 		}
		this.updateDateNull = _rs.wasNull();
		// The string is stored exactly as read, so a database NULL becomes a null reference and
		// sets the null flag.
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idPattern = _rs.getLong("ID_PATTERN");
		this.idPatternNull = _rs.wasNull();
		this.outRange = _rs.getBoolean("OUT_RANGE");
		this.outRangeNull = _rs.wasNull();

		// A freshly loaded object has nothing pending, so an update straight after loading writes
		// only UPDATE_DATE and the lock column.
		this.resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CenlabAnalysisParameter objects. An empty result
	 * gives an empty Vector, not null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// =================================
		// Declaración de variables locales
		// =================================
		String query = "SELECT * FROM CENLAB_ANALYSIS_PARAMETER ";
		CenlabAnalysisParameter myCenlabAnalysisParameter;
		Vector myCenlabAnalysisParameteres;
		Statement myStatement;
		ResultSet ls_rs;

		// ====================================
		// Insertar where condition a la query
		// ====================================
		if ( _where != null && _where.trim().length() > 0 )
		{
			// _where is inserted as raw SQL without the WHERE keyword; blank or null text means no
			// filter.
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 )
		{
			// _sort is raw ORDER BY text, such as a column list; blank or null leaves the order to
			// the database.
			query += " ORDER BY " + _sort + " ";
		}

		// =============================
		// Preparar y ejecutar consulta
		// =============================
		myStatement = _connection.createStatement();
		// A plain Statement is used because the query text is built from caller strings, not
		// placeholders.
		ls_rs = myStatement.executeQuery(query);

		// ===============================
		// Crear vector de CenlabAnalysisParameter
		// ===============================
		myCenlabAnalysisParameteres = new Vector();
		// Each row gets its own object, so the rows in the Vector share no state.
		while( ls_rs.next() )
		{
			myCenlabAnalysisParameter = new CenlabAnalysisParameter();
			myCenlabAnalysisParameter.loadResultSet(ls_rs);
			myCenlabAnalysisParameteres.addElement(myCenlabAnalysisParameter);
		}

		// Both resources are closed only after all rows are read, so the whole result sits in
		// memory at once.
		ls_rs.close();
		myStatement.close();

		return myCenlabAnalysisParameteres;
	}


	/**
	 * Look-ahead iterator over an open ResultSet that creates one object per row. It owns the
	 * ResultSet and its Statement until close is called.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * Holds the result of the last rs.next(): true means the cursor is on a row not yet
		 * returned.
		 */
		boolean ne; // true:hay siguiente

		/**
		 * Advances to the first row immediately, so hasNext is accurate before any call to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// On an empty result this is false from the start, and next throws at once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Returns the current row as a new object, then advances the cursor for the following
		 * call.
		 */
		public Object next() throws SQLException
		{
			// ===============================================
			// (ne==true) asegura que haya más filas en la tabla
			// ===============================================
			if (hasNext())
			{
				CenlabAnalysisParameter myCenlabAnalysisParameter = new CenlabAnalysisParameter();
				myCenlabAnalysisParameter.loadResultSet(this.rs);
				// The object is filled before the cursor moves, because loadResultSet reads the
				// current row.
				this.ne = rs.next();
				return myCenlabAnalysisParameter;
			}
			// Calling next after the last row throws NoSuchElementException instead of returning
			// null.
			throw new NoSuchElementException();
		}

		/**
		 * Closes the owning Statement and then the ResultSet. Without this call the statement made
		 * by searchIterator stays open.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	};

	/**
	 * Works like search but returns rows lazily through SQLIterator, keeping the statement open
	 * until the caller closes the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		// =================================
		// Declaración de variables locales
		// =================================
		String query = "SELECT * FROM CENLAB_ANALYSIS_PARAMETER ";
		ISQLIterator itCenlabAnalysisParameteres;
		Statement myStatement;
		ResultSet ls_rs;

		// ====================================
		// Insertar where condition a la query
		// ====================================
		if ( _where != null && _where.trim().length() >0 )
		{
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() >0 )
		{
			query += " ORDER BY " + _sort + " ";
		}

		// =============================
		// Preparar y ejecutar consulta
		// =============================
		myStatement = _connection.createStatement();
		// Neither the Statement nor the ResultSet is closed here. The returned iterator takes over
		// both.
		ls_rs = myStatement.executeQuery(query);

		// ===============================
		// Crear iterador de CenlabAnalysisParameter
		// ===============================
		itCenlabAnalysisParameteres = new SQLIterator(ls_rs);

		// The caller must call close on the iterator when finished, even after reading every row.
		return itCenlabAnalysisParameteres;
	}

	/**
	 * Counts rows matching the raw _where text; a blank or null filter counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS_PARAMETER ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;
		// COUNT(*) always returns exactly one row, so the row is read without checking next's
		// result.
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Backs the public sum methods with a fixed column name. Matching no rows gives a SQL NULL
	 * sum, which getDouble returns as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYSIS_PARAMETER ";
		if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;
		ls_rs.next();
		// The alias SUMATORY set in the query is the name used to read the result.
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN on one column and returns the result converted to a
	 * simpler Java type.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYSIS_PARAMETER ";
		if ( _where != null && _where.trim().length() > 0 ) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Aggregates return one row even when nothing matches, so a null result usually means the
		// aggregate itself was NULL.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results that arrive as BigDecimal become Double, so callers can cast to
			// Double.
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				// Timestamp results become java.sql.Date with the same milliseconds. Other types,
				// such as strings, are returned unchanged.
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName goes straight into the SQL, so it must be a valid column name or expression of
	 * the table.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns null when the MIN is NULL, for example when no row matches _where.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Replaces the key with the next value of the CENLAB_SEQ_ANALYSIS_PARAMETER sequence, using
	 * the caller's connection.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// The class name is passed along with the sequence name, and setIdAnalysisParam marks the
		// key modified and non-null for the next insert.
		this.setIdAnalysisParam(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENLAB_SEQ_ANALYSIS_PARAMETER", getClass().getName(), _connection));
	}

	/**
	 * Se calcula un valor de la secuencia, obteniendo para ello
	 * una conexión del pool. Es preferible usar
	 * newId(Connection _connection)
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared pool just for fetching the sequence value.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if ( conn != null )
			{
				// The connection goes back to the pool in finally, so it is released even if
				// fetching the sequence value throws.
				refPool.freeConnection(conn);
			}
		}
	}
}
