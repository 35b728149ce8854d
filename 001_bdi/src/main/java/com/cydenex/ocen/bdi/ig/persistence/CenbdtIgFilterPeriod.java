/*
 * Maps one row of table CENBDT_IG_FILTER_PERIOD to an object and moves it between the database and
 * memory over a JDBC connection the caller supplies. Each column is held as a value plus a null
 * flag and a modified flag; setters raise the modified flag, and insert and update build their SQL
 * from only the modified columns, then clear the flags. loadResultSet fills every field from the
 * current result-set row and clears the flags, and read, search and the iterator all create
 * objects through it. update and delete match the row on both the id and the OPTIMIST_LOCK
 * counter, so an object must come from a read or an insert before it can be changed or removed.
 * Static helpers run count, sum, max and min over a WHERE fragment the caller writes.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every null flag true and every modified flag false, so an insert on it
 * writes only OPTIMIST_LOCK until setters are called.
 */
public class CenbdtIgFilterPeriod {

	/**
	 * Fixed statement for insertAll with fifteen placeholders; insertAll binds them in exactly
	 * this column order, so adding or moving a column here needs the same change in the binding
	 * sequence there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_IG_FILTER_PERIOD(ID_FILTER_PERIOD,DESCRIPTION,COD_FOR_DATE_INI,COD_FOR_DATE_END,SHOW_DATE_INI,SHOW_DATE_END,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_VISIBLE_SIE_DAY,IS_VISIBLE_SIE_MONTH,IS_WEEK,INIT_WEEK,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the lock counter still match what this object holds; a
	 * mismatch affects zero rows, which delete turns into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_IG_FILTER_PERIOD WHERE ID_FILTER_PERIOD=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key used by read; loadResultSet fetches columns by name, so the
	 * column order of SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_IG_FILTER_PERIOD WHERE ID_FILTER_PERIOD=?";

	/**
	 * Each column uses three fields: the value, a Null flag telling whether the column is SQL
	 * NULL, and a Modified flag telling whether insert and update should include it. Null flags
	 * start true and Modified flags start false; for primitive columns the value carries no
	 * meaning while its Null flag is true.
	 */
	private long idFilterPeriod;
	private boolean idFilterPeriodNull=true;
	private boolean idFilterPeriodModified=false;
	private String description;
	private boolean descriptionNull=true;
	private boolean descriptionModified=false;
	private long codForDateIni;
	private boolean codForDateIniNull=true;
	private boolean codForDateIniModified=false;
	private long codForDateEnd;
	private boolean codForDateEndNull=true;
	private boolean codForDateEndModified=false;
	private boolean showDateIni;
	private boolean showDateIniNull=true;
	private boolean showDateIniModified=false;
	private boolean showDateEnd;
	private boolean showDateEndNull=true;
	private boolean showDateEndModified=false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	/**
	 * Row version counter compared in the WHERE clause of update and delete; insert always writes
	 * 1 and update advances it, so callers do not normally set it themselves.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private boolean isVisibleSieDay;
	private boolean isVisibleSieDayNull=true;
	private boolean isVisibleSieDayModified=false;
	private boolean isVisibleSieMonth;
	private boolean isVisibleSieMonthNull=true;
	private boolean isVisibleSieMonthModified=false;
	private boolean isWeek;
	private boolean isWeekNull=true;
	private boolean isWeekModified=false;
	private long initWeek;
	private boolean initWeekNull=true;
	private boolean initWeekModified=false;

	/**
	 * Returns 0 while the id is SQL NULL; isNullIdFilterPeriod tells that case apart from a stored
	 * 0.
	 */
	public long getIdFilterPeriod ( ) {
		return this.idFilterPeriod;
	}

	public void setIdFilterPeriod ( long _idFilterPeriod ) {
		this.idFilterPeriod = _idFilterPeriod;
		this.idFilterPeriodModified = true;
		this.idFilterPeriodNull = false;
	}

	/**
	 * Marks the id as SQL NULL yet still counts it as modified, so the next insert or update
	 * writes NULL into ID_FILTER_PERIOD instead of skipping the column; the value itself is
	 * zeroed.
	 */
	public void setNullIdFilterPeriod ( ) {
		this.idFilterPeriod = (long)0;
		this.idFilterPeriodModified = true;
		this.idFilterPeriodNull = true;
	}

	/**
	 * Column-specific wrapper over sumByCriteria; the same shape repeats for every numeric and
	 * boolean column below.
	 */
	public static double sumIdFilterPeriod ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"ID_FILTER_PERIOD" );
	}

	public boolean isNullIdFilterPeriod ( ) {
		return this.idFilterPeriodNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null", so callers cannot tell
	 * these apart from an empty description; isNullDescription still reports the real null state.
	 */
	public String getDescription ( ) {
		if ( this.description == null ) {
			return "";
		}
		if ( this.description.equals("null") ) {
			return "";
		}
		return this.description;
	}

	public void setDescription ( String _description ) {
		this.description = _description;
		this.descriptionModified = true;
		// Null state follows the argument, so setDescription(null) ends in the same state as
		// setNullDescription.
		this.descriptionNull = (this.description == null);
	}

	public void setNullDescription ( ) {
		this.description =null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	public boolean isNullDescription ( ) {
		return this.descriptionNull;
	}


	public long getCodForDateIni ( ) {
		return this.codForDateIni;
	}

	public void setCodForDateIni ( long _codForDateIni ) {
		this.codForDateIni = _codForDateIni;
		this.codForDateIniModified = true;
		this.codForDateIniNull = false;
	}

	public void setNullCodForDateIni ( ) {
		this.codForDateIni = (long)0;
		this.codForDateIniModified = true;
		this.codForDateIniNull = true;
	}

	public static double sumCodForDateIni ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"COD_FOR_DATE_INI" );
	}

	public boolean isNullCodForDateIni ( ) {
		return this.codForDateIniNull;
	}

	public long getCodForDateEnd ( ) {
		return this.codForDateEnd;
	}

	public void setCodForDateEnd ( long _codForDateEnd ) {
		this.codForDateEnd = _codForDateEnd;
		this.codForDateEndModified = true;
		this.codForDateEndNull = false;
	}

	public void setNullCodForDateEnd ( ) {
		this.codForDateEnd = (long)0;
		this.codForDateEndModified = true;
		this.codForDateEndNull = true;
	}

	public static double sumCodForDateEnd ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"COD_FOR_DATE_END" );
	}

	public boolean isNullCodForDateEnd ( ) {
		return this.codForDateEndNull;
	}

	/**
	 * Returns false while the column is SQL NULL, the same as a stored 0, so check
	 * isNullShowDateIni when the difference matters.
	 */
	public boolean getShowDateIni ( ) {
		return this.showDateIni;
	}

	public void setShowDateIni ( boolean _showDateIni ) {
		this.showDateIni = _showDateIni;
		this.showDateIniModified = true;
		this.showDateIniNull = false;
	}

	public void setNullShowDateIni ( ) {
		this.showDateIni = false;
		this.showDateIniModified = true;
		this.showDateIniNull = true;
	}

	/**
	 * SHOW_DATE_INI is written as 1 or 0, so this sum counts the rows whose flag is set; for
	 * example two rows holding 1 and three holding 0 give 2.0.
	 */
	public static double sumShowDateIni ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"SHOW_DATE_INI" );
	}

	public boolean isNullShowDateIni ( ) {
		return this.showDateIniNull;
	}

	public boolean getShowDateEnd ( ) {
		return this.showDateEnd;
	}

	public void setShowDateEnd ( boolean _showDateEnd ) {
		this.showDateEnd = _showDateEnd;
		this.showDateEndModified = true;
		this.showDateEndNull = false;
	}

	public void setNullShowDateEnd ( ) {
		this.showDateEnd = false;
		this.showDateEndModified = true;
		this.showDateEndNull = true;
	}

	public static double sumShowDateEnd ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"SHOW_DATE_END" );
	}

	public boolean isNullShowDateEnd ( ) {
		return this.showDateEndNull;
	}

	public Date getCreateDate ( ) {
		return this.createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself, and the null flag is taken from that result; setCreateDateExtended stores the given
	 * Date unchanged.
	 */
	public void setCreateDate ( Date _createDate ) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Keeps the Date exactly as passed; since insert and update bind dates as a Timestamp built
	 * from getTime, whatever time part it carries reaches the column.
	 */
	public void setCreateDateExtended ( Date _createDate ) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate ( ) {
		this.createDate =null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate ( ) {
		return this.createDateNull;
	}


	public Date getUpdateDate ( ) {
		return this.updateDate;
	}

	/**
	 * Same handling as setCreateDate: the helper's result is stored and decides the null flag.
	 */
	public void setUpdateDate ( Date _updateDate ) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended ( Date _updateDate ) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate ( ) {
		this.updateDate =null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate ( ) {
		return this.updateDateNull;
	}


	/**
	 * Same mapping of null and the text "null" to "" as getDescription.
	 */
	public String getUpdateProgram ( ) {
		if ( this.updateProgram == null ) {
			return "";
		}
		if ( this.updateProgram.equals("null") ) {
			return "";
		}
		return this.updateProgram;
	}

	public void setUpdateProgram ( String _updateProgram ) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram ( ) {
		this.updateProgram =null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram ( ) {
		return this.updateProgramNull;
	}


	public String getUpdateUser ( ) {
		if ( this.updateUser == null ) {
			return "";
		}
		if ( this.updateUser.equals("null") ) {
			return "";
		}
		return this.updateUser;
	}

	public void setUpdateUser ( String _updateUser ) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser ( ) {
		this.updateUser =null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser ( ) {
		return this.updateUserNull;
	}


	public long getOptimistLock ( ) {
		return this.optimistLock;
	}

	/**
	 * A value set here is not itself written by insert or update, but update and delete use it in
	 * their WHERE clause, so changing it by hand makes them look for a different row version.
	 */
	public void setOptimistLock ( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock ( ) {
		this.optimistLock = (long)0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"OPTIMIST_LOCK" );
	}

	public boolean isNullOptimistLock ( ) {
		return this.optimistLockNull;
	}

	public boolean getIsVisibleSieDay ( ) {
		return this.isVisibleSieDay;
	}

	public void setIsVisibleSieDay ( boolean _isVisibleSieDay ) {
		this.isVisibleSieDay = _isVisibleSieDay;
		this.isVisibleSieDayModified = true;
		this.isVisibleSieDayNull = false;
	}

	public void setNullIsVisibleSieDay ( ) {
		this.isVisibleSieDay = false;
		this.isVisibleSieDayModified = true;
		this.isVisibleSieDayNull = true;
	}

	public static double sumIsVisibleSieDay ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"IS_VISIBLE_SIE_DAY" );
	}

	public boolean isNullIsVisibleSieDay ( ) {
		return this.isVisibleSieDayNull;
	}

	public boolean getIsVisibleSieMonth ( ) {
		return this.isVisibleSieMonth;
	}

	public void setIsVisibleSieMonth ( boolean _isVisibleSieMonth ) {
		this.isVisibleSieMonth = _isVisibleSieMonth;
		this.isVisibleSieMonthModified = true;
		this.isVisibleSieMonthNull = false;
	}

	public void setNullIsVisibleSieMonth ( ) {
		this.isVisibleSieMonth = false;
		this.isVisibleSieMonthModified = true;
		this.isVisibleSieMonthNull = true;
	}

	public static double sumIsVisibleSieMonth ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"IS_VISIBLE_SIE_MONTH" );
	}

	public boolean isNullIsVisibleSieMonth ( ) {
		return this.isVisibleSieMonthNull;
	}

	/**
	 * Returns false for SQL NULL as well as for a stored 0; isNullIsWeek separates the two.
	 */
	public boolean getIsWeek ( ) {
		return this.isWeek;
	}

	public void setIsWeek ( boolean _isWeek ) {
		this.isWeek = _isWeek;
		this.isWeekModified = true;
		this.isWeekNull = false;
	}

	public void setNullIsWeek ( ) {
		this.isWeek = false;
		this.isWeekModified = true;
		this.isWeekNull = true;
	}

	public static double sumIsWeek ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"IS_WEEK" );
	}

	public boolean isNullIsWeek ( ) {
		return this.isWeekNull;
	}

	public long getInitWeek ( ) {
		return this.initWeek;
	}

	public void setInitWeek ( long _initWeek ) {
		this.initWeek = _initWeek;
		this.initWeekModified = true;
		this.initWeekNull = false;
	}

	public void setNullInitWeek ( ) {
		this.initWeek = (long)0;
		this.initWeekModified = true;
		this.initWeekNull = true;
	}

	public static double sumInitWeek ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection , _where ,"INIT_WEEK" );
	}

	public boolean isNullInitWeek ( ) {
		return this.initWeekNull;
	}




	/**
	 * Builds the new object through the public setters, so every modified flag on the copy ends up
	 * true and an insert of the copy lists every column. The lock counter is carried over as well,
	 * so an update on the copy matches the same row version as the original.
	 */
	public CenbdtIgFilterPeriod copy ( ) {
		CenbdtIgFilterPeriod newObj = new CenbdtIgFilterPeriod();
		if ( idFilterPeriodNull ) {
			newObj.setNullIdFilterPeriod() ;
		} else {
			newObj.setIdFilterPeriod( getIdFilterPeriod() ) ;
		}
		if ( descriptionNull ) {
			newObj.setNullDescription() ;
		} else {
			newObj.setDescription( getDescription() ) ;
		}
		if ( codForDateIniNull ) {
			newObj.setNullCodForDateIni() ;
		} else {
			newObj.setCodForDateIni( getCodForDateIni() ) ;
		}
		if ( codForDateEndNull ) {
			newObj.setNullCodForDateEnd() ;
		} else {
			newObj.setCodForDateEnd( getCodForDateEnd() ) ;
		}
		if ( showDateIniNull ) {
			newObj.setNullShowDateIni() ;
		} else {
			newObj.setShowDateIni( getShowDateIni() ) ;
		}
		if ( showDateEndNull ) {
			newObj.setNullShowDateEnd() ;
		} else {
			newObj.setShowDateEnd( getShowDateEnd() ) ;
		}
		if ( createDateNull ) {
			newObj.setNullCreateDate() ;
		} else {
			newObj.setCreateDate( getCreateDate() ) ;
		}
		if ( updateDateNull ) {
			newObj.setNullUpdateDate() ;
		} else {
			newObj.setUpdateDate( getUpdateDate() ) ;
		}
		if ( updateProgramNull ) {
			newObj.setNullUpdateProgram() ;
		} else {
			newObj.setUpdateProgram( getUpdateProgram() ) ;
		}
		if ( updateUserNull ) {
			newObj.setNullUpdateUser() ;
		} else {
			newObj.setUpdateUser( getUpdateUser() ) ;
		}
		if ( optimistLockNull ) {
			newObj.setNullOptimistLock() ;
		} else {
			newObj.setOptimistLock( getOptimistLock() ) ;
		}
		if ( isVisibleSieDayNull ) {
			newObj.setNullIsVisibleSieDay() ;
		} else {
			newObj.setIsVisibleSieDay( getIsVisibleSieDay() ) ;
		}
		if ( isVisibleSieMonthNull ) {
			newObj.setNullIsVisibleSieMonth() ;
		} else {
			newObj.setIsVisibleSieMonth( getIsVisibleSieMonth() ) ;
		}
		if ( isWeekNull ) {
			newObj.setNullIsWeek() ;
		} else {
			newObj.setIsWeek( getIsWeek() ) ;
		}
		if ( initWeekNull ) {
			newObj.setNullInitWeek() ;
		} else {
			newObj.setInitWeek( getInitWeek() ) ;
		}
		return newObj ;
	}

	/**
	 * Called after a successful write or a load so that later update calls send only columns
	 * changed since then; optimistLockModified is cleared too, though insert and update never
	 * consult it.
	 */
	protected void resetModifiedFlags ( ) {
		this.idFilterPeriodModified=false;
		this.descriptionModified=false;
		this.codForDateIniModified=false;
		this.codForDateEndModified=false;
		this.showDateIniModified=false;
		this.showDateEndModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateProgramModified=false;
		this.updateUserModified=false;
		this.optimistLockModified=false;
		this.isVisibleSieDayModified=false;
		this.isVisibleSieMonthModified=false;
		this.isWeekModified=false;
		this.initWeekModified=false;
	}

	/**
	 * Used by delete so that, once the row is gone, a later insert on this object lists every
	 * column again, including those whose null flag is set.
	 */
	protected void setModifiedFlags ( ) {
		this.idFilterPeriodModified=true;
		this.descriptionModified=true;
		this.codForDateIniModified=true;
		this.codForDateEndModified=true;
		this.showDateIniModified=true;
		this.showDateEndModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateProgramModified=true;
		this.updateUserModified=true;
		this.optimistLockModified=true;
		this.isVisibleSieDayModified=true;
		this.isVisibleSieMonthModified=true;
		this.isWeekModified=true;
		this.initWeekModified=true;
	}


	/**
	 * Builds a column list and a matching placeholder list from the modified flags, then binds
	 * values in the same order. cFirstTime is a space before the first column and a comma
	 * afterwards, so the lists never start with a comma. For example, with only description and
	 * isWeek modified the statement becomes INSERT INTO CENBDT_IG_FILTER_PERIOD(
	 * "DESCRIPTION","IS_WEEK","OPTIMIST_LOCK") VALUES ( ?,?,?), bound as placeholders 1, 2 and 3.
	 */
	public boolean insert ( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer( 244 ) ;
		StringBuffer strValues = new StringBuffer( 45 ) ;
		char cFirstTime = ' ';
		if (idFilterPeriodModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "ID_FILTER_PERIOD" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "DESCRIPTION" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (codForDateIniModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "COD_FOR_DATE_INI" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (codForDateEndModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "COD_FOR_DATE_END" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (showDateIniModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "SHOW_DATE_INI" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (showDateEndModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "SHOW_DATE_END" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "CREATE_DATE" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "UPDATE_DATE" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "UPDATE_PROGRAM" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "UPDATE_USER" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (isVisibleSieDayModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "IS_VISIBLE_SIE_DAY" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (isVisibleSieMonthModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "IS_VISIBLE_SIE_MONTH" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (isWeekModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "IS_WEEK" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if (initWeekModified) {
			strColumns.append( cFirstTime );
			strColumns.append( "\"" + "INIT_WEEK" + "\"" );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so even an object with nothing modified
		// produces a valid one-column insert.
		strColumns.append( cFirstTime );
		strColumns.append( "\"" + "OPTIMIST_LOCK" + "\"" );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_IG_FILTER_PERIOD");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(")");
		strSentence.append(" VALUES ");

		strSentence.append("(");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		// iIndex advances only for modified columns, mirroring the lists built above; the two
		// sequences must keep the same order or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (idFilterPeriodModified){
				if (idFilterPeriodNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex, idFilterPeriod );
				}
				iIndex++;
			}
			if (descriptionModified){
				if (descriptionNull){
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString( iIndex, description );
				}
				iIndex++;
			}
			if (codForDateIniModified){
				if (codForDateIniNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex, codForDateIni );
				}
				iIndex++;
			}
			if (codForDateEndModified){
				if (codForDateEndNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex, codForDateEnd );
				}
				iIndex++;
			}
			// Booleans are stored as NUMERIC 1 or 0, and NULL is sent when the null flag is set.
			if (showDateIniModified){
				if (showDateIniNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					if (showDateIni)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );
				}
				iIndex++;
			}
			if (showDateEndModified){
				if (showDateEndNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					if (showDateEnd)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );
				}
				iIndex++;
			}
			// Date columns are bound as a Timestamp built from getTime, keeping any time part; a
			// null date is bound with type DATE.
			if (createDateModified){
				if (createDateNull){
					ps.setNull( iIndex, java.sql.Types.DATE );
				} else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
				}
				iIndex++;
			}
			if (updateDateModified){
				if (updateDateNull){
					ps.setNull( iIndex, java.sql.Types.DATE );
				} else {
					ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
				}
				iIndex++;
			}
			if (updateProgramModified){
				if (updateProgramNull){
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString( iIndex, updateProgram );
				}
				iIndex++;
			}
			if (updateUserModified){
				if (updateUserNull){
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString( iIndex, updateUser );
				}
				iIndex++;
			}
			if (isVisibleSieDayModified){
				if (isVisibleSieDayNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					if (isVisibleSieDay)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );
				}
				iIndex++;
			}
			if (isVisibleSieMonthModified){
				if (isVisibleSieMonthNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					if (isVisibleSieMonth)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );
				}
				iIndex++;
			}
			if (isWeekModified){
				if (isWeekNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					if (isWeek)
						ps.setInt( iIndex, 1 );
					else
						ps.setInt( iIndex, 0 );
				}
				iIndex++;
			}
			if (initWeekModified){
				if (initWeekNull){
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else {
					ps.setLong( iIndex, initWeek );
				}
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, fixed at 1 for a new row, and the
			// field is set to match so an immediate update or delete on this object finds the row.
			ps.setLong( iIndex, 1 );
			// setOptimistLock raises optimistLockModified, but resetModifiedFlags below clears it
			// again.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null) ps.close();
		}



		// Flags are cleared only after executeUpdate succeeds; on an SQLException they stay set,
		// so a retry sends the same columns.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all fifteen columns regardless of modified flags, sending NULL wherever a null flag
	 * is set, so columns the caller never touched receive an explicit NULL rather than any column
	 * default.
	 */
	public boolean insertAll ( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idFilterPeriodNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex, idFilterPeriod );
			}
			iIndex++;
			if (descriptionNull){
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString( iIndex, description );
			}
			iIndex++;
			if (codForDateIniNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex, codForDateIni );
			}
			iIndex++;
			if (codForDateEndNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex, codForDateEnd );
			}
			iIndex++;
			if (showDateIniNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setInt( iIndex, (showDateIni)?1:0 );
			}
			iIndex++;
			if (showDateEndNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setInt( iIndex, (showDateEnd)?1:0 );
			}
			iIndex++;
			if (createDateNull){
				ps.setNull( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
			}
			iIndex++;
			if (updateDateNull){
				ps.setNull( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
			}
			iIndex++;
			if (updateProgramNull){
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString( iIndex, updateProgram );
			}
			iIndex++;
			if (updateUserNull){
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString( iIndex, updateUser );
			}
			iIndex++;
			if (isVisibleSieDayNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setInt( iIndex, (isVisibleSieDay)?1:0 );
			}
			iIndex++;
			if (isVisibleSieMonthNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setInt( iIndex, (isVisibleSieMonth)?1:0 );
			}
			iIndex++;
			if (isWeekNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setInt( iIndex, (isWeek)?1:0 );
			}
			iIndex++;
			if (initWeekNull){
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setLong( iIndex, initWeek );
			}
			iIndex++;
			// The lock is again fixed at 1, as in insert.
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from the modified columns, appends OPTIMIST_LOCK, and matches the row on
	 * the id and the lock value this object holds. If nothing is modified it sends no statement,
	 * leaves the lock unchanged and still returns true.
	 */
	public boolean update ( Connection _connection ) throws SQLException , GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer( 274 ) ;
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idFilterPeriodModified) {
			strSet.append( cFirstTime );
			strSet.append( "ID_FILTER_PERIOD" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append( cFirstTime );
			strSet.append( "DESCRIPTION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateIniModified) {
			strSet.append( cFirstTime );
			strSet.append( "COD_FOR_DATE_INI" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateEndModified) {
			strSet.append( cFirstTime );
			strSet.append( "COD_FOR_DATE_END" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (showDateIniModified) {
			strSet.append( cFirstTime );
			strSet.append( "SHOW_DATE_INI" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (showDateEndModified) {
			strSet.append( cFirstTime );
			strSet.append( "SHOW_DATE_END" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isVisibleSieDayModified) {
			strSet.append( cFirstTime );
			strSet.append( "IS_VISIBLE_SIE_DAY" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isVisibleSieMonthModified) {
			strSet.append( cFirstTime );
			strSet.append( "IS_VISIBLE_SIE_MONTH" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (isWeekModified) {
			strSet.append( cFirstTime );
			strSet.append( "IS_WEEK" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (initWeekModified) {
			strSet.append( cFirstTime );
			strSet.append( "INIT_WEEK" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			// The lock assignment is appended even when no other column changed, but the statement
			// is built only when hasColumnToUpdate is true, so a lock-only update never reaches
			// the database.
			strSet.append( cFirstTime );
			strSet.append( "OPTIMIST_LOCK" );
			strSet.append( "=?" );

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_IG_FILTER_PERIOD");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_FILTER_PERIOD=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			// Placeholder order: modified columns in declaration order, then the new lock value,
			// then the id and old lock for the WHERE clause.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFilterPeriodModified){
					if (idFilterPeriodNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex, idFilterPeriod );
					}
					iIndex++;
				}
				if (descriptionModified){
					if (descriptionNull){
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString( iIndex, description );
					}
					iIndex++;
				}
				if (codForDateIniModified){
					if (codForDateIniNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex, codForDateIni );
					}
					iIndex++;
				}
				if (codForDateEndModified){
					if (codForDateEndNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex, codForDateEnd );
					}
					iIndex++;
				}
				if (showDateIniModified){
					if (showDateIniNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						if (showDateIni)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if (showDateEndModified){
					if (showDateEndNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						if (showDateEnd)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if (createDateModified){
					if (createDateNull){
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()) );
					}
					iIndex++;
				}
				if (updateDateModified){
					if (updateDateNull){
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()) );
					}
					iIndex++;
				}
				if (updateProgramModified){
					if (updateProgramNull){
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString( iIndex, updateProgram );
					}
					iIndex++;
				}
				if (updateUserModified){
					if (updateUserNull){
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString( iIndex, updateUser );
					}
					iIndex++;
				}
				if (isVisibleSieDayModified){
					if (isVisibleSieDayNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						if (isVisibleSieDay)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if (isVisibleSieMonthModified){
					if (isVisibleSieMonthNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						if (isVisibleSieMonth)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if (isWeekModified){
					if (isWeekNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						if (isWeek)
							psUpdate.setInt( iIndex, 1 );
						else
							psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if (initWeekModified){
					if (initWeekNull){
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong( iIndex, initWeek );
					}
					iIndex++;
				}
				// The counter cycles within 1 to 99: for example 5 becomes 6, 98 becomes 99 and 99
				// wraps to 1; a value of 0 simply becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				// The WHERE clause uses the id field as it stands at this moment.
				psUpdate.setLong( iIndex, idFilterPeriod );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				// Zero rows means no row has this id with this lock value, for instance because
				// another writer changed or removed it after this object was read; the exception
				// leaves the local lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_FILTER_PERIOD");
				}
			} finally {
				if ( psUpdate != null) psUpdate.close();
			}
			// The local lock moves to the new value only after the row changed, so the next update
			// or delete matches the database again.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row matched by id and lock counter; the other fields play no part. Throws
	 * GcgcCorruptedRegisterException when no row matched, and on success marks every column
	 * modified.
	 */
	public boolean delete ( Connection _connection ) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, idFilterPeriod );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IG_FILTER_PERIOD");
			}
		} finally {
			if ( ps != null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}


	/**
	 * Returns null when no row has the id, otherwise an object with all modified flags cleared and
	 * the lock counter ready for update or delete.
	 */
	public static CenbdtIgFilterPeriod read ( Connection _connection , long _idFilterPeriod ) throws SQLException {
		CenbdtIgFilterPeriod refCenbdtIgFilterPeriod = new CenbdtIgFilterPeriod();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong( iIndex, _idFilterPeriod );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) {
			refCenbdtIgFilterPeriod.loadResultSet(rs);
		} else {
			refCenbdtIgFilterPeriod = null ;
		}
		ps.close() ;

		return refCenbdtIgFilterPeriod;
	}

	/**
	 * Reads the current row by column name, calling wasNull right after each getter because
	 * primitive getters return 0 or false for SQL NULL. Ends by clearing modified flags, so a
	 * loaded object's first update sends only what the caller changes afterwards.
	 */
	public void loadResultSet ( ResultSet _rs ) throws SQLException {
		idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
		idFilterPeriodNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		codForDateIni = _rs.getLong("COD_FOR_DATE_INI");
		codForDateIniNull = _rs.wasNull();
		codForDateEnd = _rs.getLong("COD_FOR_DATE_END");
		codForDateEndNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 to true or false.
		showDateIni = _rs.getBoolean("SHOW_DATE_INI");
		showDateIniNull = _rs.wasNull();
		showDateEnd = _rs.getBoolean("SHOW_DATE_END");
		showDateEndNull = _rs.wasNull();
		// When the date is present getDate is called twice, and wasNull below refers to the later
		// call; both read the same column, so the flag still matches. When absent, only the first
		// call runs and wasNull reports true.
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime()) ;
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()) ;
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
		isVisibleSieDay = _rs.getBoolean("IS_VISIBLE_SIE_DAY");
		isVisibleSieDayNull = _rs.wasNull();
		isVisibleSieMonth = _rs.getBoolean("IS_VISIBLE_SIE_MONTH");
		isVisibleSieMonthNull = _rs.wasNull();
		isWeek = _rs.getBoolean("IS_WEEK");
		isWeekNull = _rs.wasNull();
		initWeek = _rs.getLong("INIT_WEEK");
		initWeekNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Joins _where after WHERE and _sort after ORDER BY as raw SQL text, so they must be
	 * expressions valid for this table; a null or blank argument drops its clause. Returns a
	 * possibly empty Vector of loaded objects and closes its statement before returning.
	 */
	public static Vector search ( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENBDT_IG_FILTER_PERIOD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenbdtIgFilterPeriodes = new Vector();
		while (ls_rs.next()) {
			CenbdtIgFilterPeriod myCenbdtIgFilterPeriod = new CenbdtIgFilterPeriod();
			myCenbdtIgFilterPeriod.loadResultSet(ls_rs);
			myCenbdtIgFilterPeriodes.addElement(myCenbdtIgFilterPeriod);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtIgFilterPeriodes;
	}

	/**
	 * Runs the same query as search but hands the open result set to an SQLIterator instead of
	 * loading every row at once. The statement stays open, so the caller must call close on the
	 * returned iterator to release it.
	 */
	static public ISQLIterator searchIterator ( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENBDT_IG_FILTER_PERIOD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenbdtIgFilterPeriodes = new SQLIterator(ls_rs);
		return itCenbdtIgFilterPeriodes;
	}

	/**
	 * COUNT(*) always returns one row, even with no matches, so next is not checked; no matching
	 * rows gives 0.
	 */
	public static long countByCriteria ( Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IG_FILTER_PERIOD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return  ll_recordCount;
	}

	/**
	 * SUM always yields one row; over zero matching rows its value is SQL NULL, which getDouble
	 * returns as 0.0, so no matches and all-zero values both give 0.0. Boolean columns hold 1 or
	 * 0, so summing one counts its true rows.
	 */
	private static double sumByCriteria ( Connection _connection,String _where , String _columnName ) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IG_FILTER_PERIOD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return  ld_sumatory;
	}

	/**
	 * Builds _function(_columnName) from raw text and returns the single aggregate value, or null
	 * when the aggregate is SQL NULL, for example MAX over no matching rows.
	 */
	private static Object functionByCriteria ( Connection _connection,String _where , String _columnName ,String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IG_FILTER_PERIOD ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			/* Oracle driver returns a java.math.BigDecimal type that we have to convert to Double
					   */
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double ( ((java.math.BigDecimal)obj_result).doubleValue() );
			/* Oracle driver returns a java.sql.Timestamp type that we have to convert to java.sql.Date
							   */
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date ( ((java.sql.Timestamp)obj_result).getTime() );

		}
		ls_rs.close();
		myStatement.close();
		return  obj_result;
	}

	/**
	 * Returns Double for numeric columns and java.sql.Date for timestamp results, as converted in
	 * functionByCriteria; callers must cast accordingly.
	 */
	public static Object maxByCriteria ( Connection _connection,String _where , String _columnName ) throws SQLException {
		return functionByCriteria ( _connection,_where ,_columnName ,"MAX" );
	}

	public static Object minByCriteria ( Connection _connection,String _where , String _columnName ) throws SQLException {
		return functionByCriteria ( _connection,_where ,_columnName ,"MIN" );
	}

	/**
	 * Takes the next value of sequence CENBDT_IG_SEQ_FILTER_PERIOD and stores it through
	 * setIdFilterPeriod, which marks the id modified so the following insert includes it. If the
	 * query returns no row the id is left as it was.
	 */
	public void newId ( Connection _connection ) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_IG_SEQ_FILTER_PERIOD.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdFilterPeriod(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	 * Same as the overload above, but borrows a connection from Pool for the sequence call and
	 * hands it back in finally, even when the query throws.
	 */
	public void newId ( ) throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId ( conn );
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Cursor over a searchIterator result; ne tells whether rs sits on a row not yet returned. The
	 * constructor advances to the first row, so hasNext is true at once for a non-empty result and
	 * false for an empty one.
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext( ) throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row and then advances, keeping ne one row ahead; calling next when ne
		 * is false throws NoSuchElementException.
		 */
		public Object next ( ) throws SQLException {
			if(hasNext()){
				CenbdtIgFilterPeriod myCenbdtIgFilterPeriod = new CenbdtIgFilterPeriod();
				myCenbdtIgFilterPeriod.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtIgFilterPeriod;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement obtained from the result set, then the result set itself; this is
		 * the only place the statement opened by searchIterator is released.
		 */
		public void close( ) throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}// class SQLIterator

}
