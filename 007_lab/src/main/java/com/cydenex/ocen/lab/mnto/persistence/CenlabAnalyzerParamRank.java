/*
 * Maps one row of the CENLAB_ANALYZER_PARAM_RANK table to a Java object and holds the JDBC code to
 * insert, update, delete and query such rows. Each column is kept as a value plus a Null flag and
 * a Modified flag. Setters raise these flags, and insert and update write only the columns whose
 * Modified flag is set. loadResultSet fills every field from the current row and clears the
 * Modified flags; read, search and SQLIterator all build objects through it. OPTIMIST_LOCK is a
 * version counter: inserts store 1, while update and delete match on the in-memory value, so that
 * value must equal the stored one.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance mirrors one row and carries no synchronisation; the Connection passed to each
 * method is used but never closed here.
 */
public class CenlabAnalyzerParamRank
{
	/**
	 * Fixed twelve-placeholder statement for insertAll; its column order is the order insertAll
	 * binds parameters, so the two must change together.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYZER_PARAM_RANK(ID_ANALYZER_PARAM_RANK,ID_ANALYZER_PARAM,DESCRIPTION_RANK,ID_PATTERN,UPPER_LIMIT,LOWER_LIMIT,TOLERANCE_PERMISSIBLE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both key and lock value, so a row whose version moved on since this object saw it
	 * is left in place and zero rows are reported.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENLAB_ANALYZER_PARAM_RANK WHERE ID_ANALYZER_PARAM_RANK=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key, used by read.
	 */
	private final static String SQL_READ = "SELECT * FROM CENLAB_ANALYZER_PARAM_RANK WHERE ID_ANALYZER_PARAM_RANK=?";

	/**
	 * Every column follows this three-field pattern: the value, a Null flag that is true until a
	 * value is set or loaded, and a Modified flag that decides whether insert and update include
	 * the column. Primitive columns hold 0 when null, so callers must check isNull rather than the
	 * value.
	 */
	private long idAnalyzerParamRank;
	private boolean idAnalyzerParamRankNull = true;
	private boolean idAnalyzerParamRankModified = false;

	public long getIdAnalyzerParamRank() { return idAnalyzerParamRank; }
	/**
	 * Sets the value and clears the Null flag; the Modified flag stays set until a successful
	 * insert, update or loadResultSet clears it.
	 */
	public void setIdAnalyzerParamRank(long _idAnalyzerParamRank){ idAnalyzerParamRank = _idAnalyzerParamRank; idAnalyzerParamRankModified = true; idAnalyzerParamRankNull = false; }
	/**
	 * Marks the column to be written as SQL NULL; the 0 stored in the field is not bound in that
	 * case.
	 */
	public void setNullIdAnalyzerParamRank(){ idAnalyzerParamRank = 0; idAnalyzerParamRankModified = true; idAnalyzerParamRankNull = true; }
	/**
	 * Static helper that sums this column over rows matching a raw WHERE fragment; see
	 * sumByCriteria for what an empty match returns.
	 */
	public static double sumIdAnalyzerParamRank(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "ID_ANALYZER_PARAM_RANK"); }
	public boolean isNullIdAnalyzerParamRank() { return idAnalyzerParamRankNull; }

	private long idAnalyzerParam;
	private boolean idAnalyzerParamNull = true;
	private boolean idAnalyzerParamModified = false;

	public long getIdAnalyzerParam() { return idAnalyzerParam; }
	public void setIdAnalyzerParam(long _idAnalyzerParam){ idAnalyzerParam = _idAnalyzerParam; idAnalyzerParamModified = true; idAnalyzerParamNull = false; }
	public void setNullIdAnalyzerParam(){ idAnalyzerParam = 0; idAnalyzerParamModified = true; idAnalyzerParamNull = true; }
	public static double sumIdAnalyzerParam(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "ID_ANALYZER_PARAM"); }
	public boolean isNullIdAnalyzerParam() { return idAnalyzerParamNull; }

	private String descriptionRank;
	private boolean descriptionRankNull = true;
	private boolean descriptionRankModified = false;

	/**
	 * Returns an empty string both for a Java null and for the literal text "null", so the result
	 * cannot tell these from a stored empty string; isNullDescriptionRank is the way to tell.
	 */
	public String getDescriptionRank() { if(descriptionRank == null) return ""; if(descriptionRank.equals("null")) return ""; return descriptionRank; }
	/**
	 * Unlike the numeric setters, passing null here also marks the column null, so
	 * setDescriptionRank(null) acts like setNullDescriptionRank.
	 */
	public void setDescriptionRank(String _descriptionRank){ descriptionRank = _descriptionRank; descriptionRankModified = true; descriptionRankNull = (descriptionRank == null); }
	public void setNullDescriptionRank(){ descriptionRank = null; descriptionRankModified = true; descriptionRankNull = true; }
	public boolean isNullDescriptionRank() { return descriptionRankNull; }

	private long idPattern;
	private boolean idPatternNull = true;
	private boolean idPatternModified = false;

	/**
	 * As with the keys, a null pattern id reads back as 0, and only isNullIdPattern separates it
	 * from a real 0.
	 */
	public long getIdPattern() { return idPattern; }
	public void setIdPattern(long _idPattern){ idPattern = _idPattern; idPatternModified = true; idPatternNull = false; }
	public void setNullIdPattern(){ idPattern = 0; idPatternModified = true; idPatternNull = true; }
	public static double sumIdPattern(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "ID_PATTERN"); }
	public boolean isNullIdPattern() { return idPatternNull; }

	/**
	 * The limit and tolerance columns are bound as Types.DOUBLE and read back with getDouble.
	 */
	private double upperLimit;
	private boolean upperLimitNull = true;
	private boolean upperLimitModified = false;

	public double getUpperLimit() { return upperLimit; }
	public void setUpperLimit(double _upperLimit){ upperLimit = _upperLimit; upperLimitModified = true; upperLimitNull = false; }
	public void setNullUpperLimit(){ upperLimit = 0; upperLimitModified = true; upperLimitNull = true; }
	public static double sumUpperLimit(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "UPPER_LIMIT"); }
	public boolean isNullUpperLimit() { return upperLimitNull; }

	private double lowerLimit;
	private boolean lowerLimitNull = true;
	private boolean lowerLimitModified = false;

	public double getLowerLimit() { return lowerLimit; }
	public void setLowerLimit(double _lowerLimit){ lowerLimit = _lowerLimit; lowerLimitModified = true; lowerLimitNull = false; }
	public void setNullLowerLimit(){ lowerLimit = 0; lowerLimitModified = true; lowerLimitNull = true; }
	public static double sumLowerLimit(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "LOWER_LIMIT"); }
	public boolean isNullLowerLimit() { return lowerLimitNull; }

	private double tolerancePermissible;
	private boolean tolerancePermissibleNull = true;
	private boolean tolerancePermissibleModified = false;

	public double getTolerancePermissible() { return tolerancePermissible; }
	public void setTolerancePermissible(double _tolerancePermissible){ tolerancePermissible = _tolerancePermissible; tolerancePermissibleModified = true; tolerancePermissibleNull = false; }
	public void setNullTolerancePermissible(){ tolerancePermissible = 0; tolerancePermissibleModified = true; tolerancePermissibleNull = true; }
	public static double sumTolerancePermissible(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "TOLERANCE_PERMISSIBLE"); }
	public boolean isNullTolerancePermissible() { return tolerancePermissibleNull; }

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * Returns the held Date object itself, so a caller who mutates it changes this field without
	 * raising the Modified flag.
	 */
	public Date getCreateDate() { return createDate; }
	/**
	 * Stores the Date as given, with the same effect as setCreateDateExtended.
	 */
	public void setCreateDate(Date _createDate){ createDate = _createDate; createDateModified = true; createDateNull = (createDate == null); }
	public void setCreateDateExtended(Date _createDate){ createDate = _createDate; createDateModified = true; createDateNull = (createDate == null); }
	public void setNullCreateDate(){createDate = null; createDateModified = true; createDateNull = true; }
	public boolean isNullCreateDate() { return createDateNull; }

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	public Date getUpdateDate() { return updateDate; }
	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, whereas
	 * setUpdateDateExtended keeps it unchanged; copy uses this setter, so a copy holds the
	 * helper's result.
	 */
	public void setUpdateDate(Date _updateDate){ updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); updateDateModified = true; updateDateNull = (updateDate == null); }
	public void setUpdateDateExtended(Date _updateDate){ updateDate = _updateDate; updateDateModified = true; updateDateNull = (updateDate == null); }
	public void setNullUpdateDate(){updateDate = null; updateDateModified = true; updateDateNull = true; }
	public boolean isNullUpdateDate() { return updateDateNull; }

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Same "null"-to-empty mapping as getDescriptionRank; use isNullUpdateProgram to detect a real
	 * null.
	 */
	public String getUpdateProgram() { if(updateProgram == null) return ""; if(updateProgram.equals("null")) return ""; return updateProgram; }
	public void setUpdateProgram(String _updateProgram){ updateProgram = _updateProgram; updateProgramModified = true; updateProgramNull = (updateProgram == null); }
	public void setNullUpdateProgram(){ updateProgram = null; updateProgramModified = true; updateProgramNull = true; }
	public boolean isNullUpdateProgram() { return updateProgramNull; }

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * Same "null"-to-empty mapping as the other string getters.
	 */
	public String getUpdateUser() { if(updateUser == null) return ""; if(updateUser.equals("null")) return ""; return updateUser; }
	public void setUpdateUser(String _updateUser){ updateUser = _updateUser; updateUserModified = true; updateUserNull = (updateUser == null); }
	public void setNullUpdateUser(){ updateUser = null; updateUserModified = true; updateUserNull = true; }
	public boolean isNullUpdateUser() { return updateUserNull; }

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Holds the version last read or written; update and delete put it in their WHERE clause.
	 */
	public long getOptimistLock() { return optimistLock; }
	/**
	 * Setting this by hand changes which stored version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock){ optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
	public void setNullOptimistLock(){ optimistLock = 0; optimistLockModified = true; optimistLockNull = true; }
	public static double sumOptimistLock(Connection _connection, String _where)throws SQLException{ return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
	public boolean isNullOptimistLock() { return optimistLockNull; }

	/**
	 * Builds a separate object field by field through the public setters, so every column of the
	 * copy is flagged Modified and inserting it writes all columns. String columns go through
	 * their getters, so a description holding the text "null" is copied as "" with its Null flag
	 * false.
	 */
	public CenlabAnalyzerParamRank copy() {
		CenlabAnalyzerParamRank newObj = new CenlabAnalyzerParamRank();
		if(idAnalyzerParamRankNull)
			newObj.setNullIdAnalyzerParamRank();
		else
			newObj.setIdAnalyzerParamRank(getIdAnalyzerParamRank());
		if(idAnalyzerParamNull)
			newObj.setNullIdAnalyzerParam();
		else
			newObj.setIdAnalyzerParam(getIdAnalyzerParam());
		if(descriptionRankNull)
			newObj.setNullDescriptionRank();
		else
			newObj.setDescriptionRank(getDescriptionRank());
		if(idPatternNull)
			newObj.setNullIdPattern();
		else
			newObj.setIdPattern(getIdPattern());
		if(upperLimitNull)
			newObj.setNullUpperLimit();
		else
			newObj.setUpperLimit(getUpperLimit());
		if(lowerLimitNull)
			newObj.setNullLowerLimit();
		else
			newObj.setLowerLimit(getLowerLimit());
		if(tolerancePermissibleNull)
			newObj.setNullTolerancePermissible();
		else
			newObj.setTolerancePermissible(getTolerancePermissible());
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	 * Run after a successful insert, insertAll, update or loadResultSet, so the next update writes
	 * only columns changed afterwards.
	 */
	protected void resetModifiedFlags() {
		idAnalyzerParamRankModified = false;
		idAnalyzerParamModified = false;
		descriptionRankModified = false;
		idPatternModified = false;
		upperLimitModified = false;
		lowerLimitModified = false;
		tolerancePermissibleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column, including
	 * ones that were never changed.
	 */
	protected void setModifiedFlags() {
		idAnalyzerParamRankModified = true;
		idAnalyzerParamModified = true;
		descriptionRankModified = true;
		idPatternModified = true;
		upperLimitModified = true;
		lowerLimitModified = true;
		tolerancePermissibleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT naming only Modified columns, then binds parameters in the same order; the
	 * two passes must stay in step or values land in the wrong columns. Example: after only
	 * setIdAnalyzerParamRank(7) and setUpperLimit(2.5), the statement lists
	 * ID_ANALYZER_PARAM_RANK, UPPER_LIMIT, CREATE_DATE and OPTIMIST_LOCK with four placeholders
	 * bound to 7, 2.5, the current time and 1.
	 */
	public boolean insert(Connection _connection)throws SQLException {
		StringBuffer strColumns = new StringBuffer(102*2);
		StringBuffer strValues = new StringBuffer(9*4);
		// Separator for the next column: a space before the first and a comma after that, which
		// avoids a leading or trailing comma.
		char cFirstTime = ' ';
		// A CREATE_DATE never set is filled with the current time; the setter also flags it
		// Modified, so the column is included below.
		if(!createDateModified) setCreateDate(new Date(System.currentTimeMillis()));
		if(idAnalyzerParamRankModified) {
			strColumns.append(cFirstTime);
			// Column names are written inside double quotes here, while update writes them bare.
			strColumns.append('"');
			strColumns.append("ID_ANALYZER_PARAM_RANK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idAnalyzerParamModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ANALYZER_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(descriptionRankModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION_RANK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idPatternModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PATTERN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(upperLimitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPPER_LIMIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(lowerLimitModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOWER_LIMIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(tolerancePermissibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TOLERANCE_PERMISSIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is added whatever its Modified flag, so every inserted row gets a version.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// The extra capacity of 50 is the length of the fixed text: 39 characters for the INSERT
		// INTO prefix, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENLAB_ANALYZER_PARAM_RANK(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameter indexes start at 1 and advance only for columns placed in the statement.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Each block binds either the value or setNull with the column's JDBC type, chosen by
			// the Null flag.
			if(idAnalyzerParamRankModified){
				if(idAnalyzerParamRankNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAnalyzerParamRank);
				iIndex ++;
			}
			if(idAnalyzerParamModified){
				if(idAnalyzerParamNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idAnalyzerParam);
				iIndex ++;
			}
			if(descriptionRankModified){
				if(descriptionRankNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,descriptionRank);
				iIndex ++;
			}
			if(idPatternModified){
				if(idPatternNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idPattern);
				iIndex ++;
			}
			if(upperLimitModified){
				if(upperLimitNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,upperLimit);
				iIndex ++;
			}
			if(lowerLimitModified){
				if(lowerLimitNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,lowerLimit);
				iIndex ++;
			}
			if(tolerancePermissibleModified){
				if(tolerancePermissibleNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,tolerancePermissible);
				iIndex ++;
			}
			if(createDateModified){
				if(createDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex ++;
			}
			if(updateDateModified){
				if(updateDateNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex ++;
			}
			if(updateProgramModified){
				if(updateProgramNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex ++;
			}
			if(updateUserModified){
				if(updateUserNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex ++;
			}
			// The last placeholder is always OPTIMIST_LOCK, bound to 1 whatever the field held
			// before.
			ps.setLong(iIndex,1);
			// The field changes before executeUpdate runs, so if the insert throws, the object
			// already holds 1 while its Modified flags stay set.
			setOptimistLock(1);	// Initialization of optimist lock
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		// Reached only when executeUpdate returned without throwing; the result is always true and
		// failures surface as SQLException.
		resetModifiedFlags();
		return true;
	}

	/*
	* Insert all the columns in order, doesn't check if were used or not for use the insert statement
	*/
	public boolean insertAll(Connection _connection)throws SQLException {

		// Unlike insert, every column is bound and only the Null flags choose between value and
		// SQL NULL; CREATE_DATE is not filled in automatically, so an unset one is stored as NULL.
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idAnalyzerParamRankNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idAnalyzerParamRank);
			iIndex ++;
			if(idAnalyzerParamNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idAnalyzerParam);
			iIndex ++;
			if(descriptionRankNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,descriptionRank);
			iIndex ++;
			if(idPatternNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idPattern);
			iIndex ++;
			if(upperLimitNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,upperLimit);
			iIndex ++;
			if(lowerLimitNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,lowerLimit);
			iIndex ++;
			if(tolerancePermissibleNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,tolerancePermissible);
			iIndex ++;
			if(createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex ++;
			if(updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex ++;
			if(updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex ++;
			if(updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex ++;
			// Twelfth placeholder is the lock column, set to 1 as in insert.
			ps.setLong(iIndex,1);
			setOptimistLock(1);	// Initialization of optimist lock
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only Modified columns and bumps the version in one statement. The WHERE clause
	 * matches the key and the version this object last saw; zero affected rows, for a missing row
	 * or one whose OPTIMIST_LOCK has moved on, raises GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(114*2);
		char cFirstTime = ' ';
		// Stays false when no data column changed; the OPTIMIST_LOCK entry added later does not
		// count, so an unchanged object issues no SQL and still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idAnalyzerParamRankModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYZER_PARAM_RANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idAnalyzerParamModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYZER_PARAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(descriptionRankModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION_RANK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idPatternModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PATTERN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(upperLimitModified) {
			strSet.append(cFirstTime);
			strSet.append("UPPER_LIMIT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(lowerLimitModified) {
			strSet.append(cFirstTime);
			strSet.append("LOWER_LIMIT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(tolerancePermissibleModified) {
			strSet.append(cFirstTime);
			strSet.append("TOLERANCE_PERMISSIBLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		// Always appended, so the SET list ends with the new version; a change made only through
		// setOptimistLock does not by itself trigger an update.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(34+55+strSet.length());
			strSentence.append("UPDATE CENLAB_ANALYZER_PARAM_RANK SET ");
			strSentence.append(strSet);
			// The key placeholder takes the current idAnalyzerParamRank field, including any value
			// set since loading, so the row is located by the key held in memory.
			strSentence.append(" WHERE ID_ANALYZER_PARAM_RANK=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idAnalyzerParamRankModified){
					if(idAnalyzerParamRankNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAnalyzerParamRank);
					iIndex ++;
				}
				if(idAnalyzerParamModified){
					if(idAnalyzerParamNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAnalyzerParam);
					iIndex ++;
				}
				if(descriptionRankModified){
					if(descriptionRankNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,descriptionRank);
					iIndex ++;
				}
				if(idPatternModified){
					if(idPatternNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPattern);
					iIndex ++;
				}
				if(upperLimitModified){
					if(upperLimitNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,upperLimit);
					iIndex ++;
				}
				if(lowerLimitModified){
					if(lowerLimitNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,lowerLimit);
					iIndex ++;
				}
				if(tolerancePermissibleModified){
					if(tolerancePermissibleNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,tolerancePermissible);
					iIndex ++;
				}
				if(createDateModified){
					if(createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex ++;
				}
				if(updateDateModified){
					if(updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex ++;
				}
				if(updateProgramModified){
					if(updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex ++;
				}
				if(updateUserModified){
					if(updateUserNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex ++;
				}
				// The version cycles through 1 to 99: a lock of 5 becomes 6, a lock of 99 wraps to
				// 1, and any value of 99 or more restarts at 1.
				if(optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex ++;
				// After the SET values come the key and then the old version, in the order of the
				// WHERE clause.
				psUpdate.setLong(iIndex,idAnalyzerParamRank);
				iIndex ++;
				psUpdate.setLong(iIndex,optimistLock);
				// The executeUpdate count drives the optimistic check: zero means nothing matched
				// both key and old version.
				if (psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_PARAM_RANK");
			} finally {
				if(psUpdate != null) psUpdate.close();
			}
			// The new version and cleared flags are applied only after the row was written, so
			// after an exception the object keeps its old lock and pending changes.
			setOptimistLock(lNextOptimistLock);	// Set the next optimist lock
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and version; like update, zero affected rows raise
	 * GcgcCorruptedRegisterException. The object's field values are left as they were, so it can
	 * be inserted again.
	 */
	public boolean delete(Connection _connection)throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idAnalyzerParamRank); iIndex ++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYZER_PARAM_RANK");
		} finally {
			if(ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a new object loaded from the matching row, or null when no row has the given key;
	 * only the first row of the result is read.
	 */
	public static CenlabAnalyzerParamRank read(Connection _connection, long _idAnalyzerParamRank)throws SQLException{
		CenlabAnalyzerParamRank refCenlabAnalyzerParamRank = new CenlabAnalyzerParamRank();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex=1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAnalyzerParamRank);iIndex ++;
		rs = ps.executeQuery();
		if (rs.next()){
			refCenlabAnalyzerParamRank.loadResultSet(rs);
		} else {
			refCenlabAnalyzerParamRank = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenlabAnalyzerParamRank;
	}

	/**
	 * Reads columns by name from the row the cursor is on, so the caller must have called next()
	 * first. Each primitive read is followed by wasNull(), since getLong and getDouble return 0
	 * for SQL NULL. Clearing the Modified flags at the end makes the loaded object count as
	 * unchanged.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
			idAnalyzerParamRank = _rs.getLong("ID_ANALYZER_PARAM_RANK");
			idAnalyzerParamRankNull = _rs.wasNull();
			idAnalyzerParam = _rs.getLong("ID_ANALYZER_PARAM");
			idAnalyzerParamNull = _rs.wasNull();
			descriptionRank = _rs.getString("DESCRIPTION_RANK");
			descriptionRankNull = _rs.wasNull();
			idPattern = _rs.getLong("ID_PATTERN");
			idPatternNull = _rs.wasNull();
			upperLimit = _rs.getDouble("UPPER_LIMIT");
			upperLimitNull = _rs.wasNull();
			lowerLimit = _rs.getDouble("LOWER_LIMIT");
			lowerLimitNull = _rs.wasNull();
			tolerancePermissible = _rs.getDouble("TOLERANCE_PERMISSIBLE");
			tolerancePermissibleNull = _rs.wasNull();
			// getDate is called twice when a value exists, and the value is copied into a new
			// java.sql.Date from its millisecond time; wasNull below then refers to this column's
			// last read.
			if(_rs.getDate("CREATE_DATE") != null)
				createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
			else
				createDate = null;
			createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
			updateDateNull = _rs.wasNull();
			updateProgram = _rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();
			updateUser = _rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Loads all matching rows at once into a Vector of CenlabAnalyzerParamRank objects. _where and
	 * _sort are pasted into the SQL text as given, without the WHERE or ORDER BY keywords, and
	 * each is skipped when null or blank.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)throws SQLException {
		String query = "SELECT * FROM CENLAB_ANALYZER_PARAM_RANK ";
		if(_where != null) { if(_where.trim().length() > 0) { query += "WHERE " + _where + " "; } }
		if(_sort != null) { if(_sort.trim().length() > 0) { query += " ORDER BY " + _sort + " "; } }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabAnalyzerParamRankes = new Vector();
		// Each row gets its own new object, so elements share no state.
		while (ls_rs.next()) {
			CenlabAnalyzerParamRank myCenlabAnalyzerParamRank = new CenlabAnalyzerParamRank();
			myCenlabAnalyzerParamRank.loadResultSet(ls_rs);
			myCenlabAnalyzerParamRankes.addElement(myCenlabAnalyzerParamRank);
		}
		ls_rs.close();
		myStatement.close();
		return myCenlabAnalyzerParamRankes;
	}

	/**
	 * Same query as search, but returns a lazy iterator over the open ResultSet; the Statement
	 * stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)throws SQLException {
		String query = "SELECT * FROM CENLAB_ANALYZER_PARAM_RANK ";
		if(_where != null) { if(_where.trim().length() > 0) { query += "WHERE " + _where + " "; } }
		if(_sort != null) { if(_sort.trim().length() > 0) { query += " ORDER BY " + _sort + " "; } }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator	itCenlabAnalyzerParamRankes = new SQLIterator(ls_rs);
		return itCenlabAnalyzerParamRankes;
	}

	/**
	 * Counts rows matching the raw WHERE fragment; COUNT(*) always yields exactly one row, so
	 * next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYZER_PARAM_RANK ";
		if(_where != null) { if(_where.trim().length() > 0) { query += "WHERE " + _where + " "; } }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over an empty match yields SQL NULL, which getDouble reports as 0, so no matching rows
	 * and a real total of zero both return 0.0. The column name becomes part of the SQL text; the
	 * public callers pass fixed names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYZER_PARAM_RANK ";
		if(_where != null) { if(_where.trim().length() > 0) { query += "WHERE " + _where + " "; } }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Shared by maxByCriteria and minByCriteria, with _function placed before the column in the
	 * SELECT. BigDecimal results become Double and Timestamp results become java.sql.Date, other
	 * types pass through, and null comes back when no row is returned or the aggregate is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYZER_PARAM_RANK ";
		if(_where != null) { if(_where.trim().length() > 0) { query += "WHERE " + _where + " "; } }
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of any named column among matching rows, converted as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)throws SQLException {
		return functionByCriteria(_connection,_where, _columnName,"MAX");
	}

	/**
	 * Counterpart of maxByCriteria using MIN, with the same conversions.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)throws SQLException {
		return functionByCriteria(_connection,_where, _columnName,"MIN");
	}

	/**
	 * Iterator with one-row lookahead: ne records whether the cursor sits on a row not yet handed
	 * out.
	 */
	protected static class SQLIterator implements ISQLIterator{

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			// Advancing once here lets hasNext answer without moving the cursor; an empty result
			// makes ne false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances so ne describes the following row; calling this
		 * after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()){

				CenlabAnalyzerParamRank myCenlabAnalyzerParamRank = new CenlabAnalyzerParamRank();
				myCenlabAnalyzerParamRank.loadResultSet(rs);
				ne=rs.next();
				return myCenlabAnalyzerParamRank;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the owning Statement first, then the ResultSet; this is the only place the
		 * Statement created by searchIterator is closed.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	 * Draws the next value of CENLAB_SEQ_ANALYZER_PARAM_RANK from the default sequence generator,
	 * passing this class name and the given connection, and stores it as the key, which flags it
	 * Modified for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdAnalyzerParamRank(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_ANALYZER_PARAM_RANK",this.getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

}
