/*
 * Maps one row of CENMAM_MEASURES_RECALC_SECTION to an object and reads, inserts, updates and
 * deletes that row through JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update build their SQL from only the
 * modified columns, while insertAll writes every column through a fixed statement. OPTIMIST_LOCK
 * works as a version counter: inserts write 1, update writes the next value in the range 1 to 99
 * only while the row still holds the old one, and delete also matches on it. Static helpers run
 * list, count, sum, max and min queries over caller-supplied WHERE text, and newId fills the key
 * from a database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CenmamMeasuresRecalcSection { 

	/**
	 * Lists all fifteen columns with IS_SECTION before OPTIMIST_LOCK; insertAll binds its
	 * parameters in exactly this order, so a change to the column order here needs the same change
	 * to the binds.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES_RECALC_SECTION(ID_RECALC_SECTION,ID_RECALC_DELAY,ID_MEASURE,LAST_DATE_MEASURE_TS,LAST_DATE_MEASURE_END_TS,LAST_DATE_MEA_CORR_TS,LAST_DATE_MEA_CORR_END_TS,LAST_DATE_MEA_CV_TS,LAST_DATE_MEA_CV_END_TS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_SECTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value match, so a row whose lock was moved on by
	 * another update is left alone and zero rows are reported.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASURES_RECALC_SECTION WHERE ID_RECALC_SECTION=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of the row with the given key; loadResultSet then reads the columns by
	 * name, so the column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_MEASURES_RECALC_SECTION WHERE ID_RECALC_SECTION=?";

	/**
	 * Each column has three fields: the value, a Null flag that stays true until a setter or
	 * loadResultSet supplies a value, and a Modified flag that every setter raises. Nothing in the
	 * class lowers a Modified flag again, so after a save the same columns are written on the next
	 * update.
	 */
	private long idRecalcSection;
	private boolean idRecalcSectionNull = true;
	private boolean idRecalcSectionModified = false;

	private long idRecalcDelay;
	private boolean idRecalcDelayNull = true;
	private boolean idRecalcDelayModified = false;

	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;

	private Timestamp lastDateMeasureTs;
	private boolean lastDateMeasureTsNull = true;
	private boolean lastDateMeasureTsModified = false;

	private Timestamp lastDateMeasureEndTs;
	private boolean lastDateMeasureEndTsNull = true;
	private boolean lastDateMeasureEndTsModified = false;

	private Timestamp lastDateMeaCorrTs;
	private boolean lastDateMeaCorrTsNull = true;
	private boolean lastDateMeaCorrTsModified = false;

	private Timestamp lastDateMeaCorrEndTs;
	private boolean lastDateMeaCorrEndTsNull = true;
	private boolean lastDateMeaCorrEndTsModified = false;

	private Timestamp lastDateMeaCvTs;
	private boolean lastDateMeaCvTsNull = true;
	private boolean lastDateMeaCvTsModified = false;

	private Timestamp lastDateMeaCvEndTs;
	private boolean lastDateMeaCvEndTsNull = true;
	private boolean lastDateMeaCvEndTsModified = false;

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
	 * Version number compared in the WHERE clause of update and delete. insert and insertAll
	 * always write it, whatever its Modified flag says, and set it to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Stored in the database as NUMERIC 1 for true and 0 for false by insert, insertAll and
	 * update.
	 */
	private boolean isSection;
	private boolean isSectionNull = true;
	private boolean isSectionModified = false;
 
	/**
	 * Getter method for idRecalcSection
	 */
	public long getIdRecalcSection()
	{
		return this.idRecalcSection;
	}
	/**
	 * Setter method for idRecalcSection
	 */
	public void setIdRecalcSection(long _idRecalcSection)
	{
		this.idRecalcSection = _idRecalcSection;
		this.idRecalcSectionModified = true;
		this.idRecalcSectionNull = false;
	}
	
	/**
	 * Setter method to null for idRecalcSection
	 */
	public void setNullIdRecalcSection()
	{
		// The primitive is reset to 0, so getIdRecalcSection returns 0 for a null column; only
		// isNullIdRecalcSection tells a null apart from a stored 0.
		this.idRecalcSection = 0;
		this.idRecalcSectionModified = true;
		this.idRecalcSectionNull = true;
	}	
	
	/**
	 * idRecalcSection - SUM value from database columna 
	 */
	public static double sumIdRecalcSection(Connection _connection, String _where) throws SQLException
	{
		// Runs SELECT SUM over ID_RECALC_SECTION for rows matching _where. When no row matches,
		// SQL SUM gives NULL and getDouble turns that into 0.0.
		return sumByCriteria(_connection, _where, "ID_RECALC_SECTION");
	}
	public boolean isNullIdRecalcSection()
	{
		return this.idRecalcSectionNull;
	}
	/**
	 * Getter method for idRecalcDelay
	 */
	public long getIdRecalcDelay()
	{
		return this.idRecalcDelay;
	}
	/**
	 * Setter method for idRecalcDelay
	 */
	public void setIdRecalcDelay(long _idRecalcDelay)
	{
		this.idRecalcDelay = _idRecalcDelay;
		this.idRecalcDelayModified = true;
		this.idRecalcDelayNull = false;
	}
	
	/**
	 * Setter method to null for idRecalcDelay
	 */
	public void setNullIdRecalcDelay()
	{
		this.idRecalcDelay = 0;
		this.idRecalcDelayModified = true;
		this.idRecalcDelayNull = true;
	}	
	
	/**
	 * idRecalcDelay - SUM value from database columna 
	 */
	public static double sumIdRecalcDelay(Connection _connection, String _where) throws SQLException
	{
		// Same sum query over ID_RECALC_DELAY; the _where text is placed into the SQL as given.
		return sumByCriteria(_connection, _where, "ID_RECALC_DELAY");
	}
	public boolean isNullIdRecalcDelay()
	{
		return this.idRecalcDelayNull;
	}
	/**
	 * Getter method for idMeasure
	 */
	public long getIdMeasure()
	{
		return this.idMeasure;
	}
	/**
	 * Setter method for idMeasure
	 */
	public void setIdMeasure(long _idMeasure)
	{
		this.idMeasure = _idMeasure;
		this.idMeasureModified = true;
		this.idMeasureNull = false;
	}
	
	/**
	 * Setter method to null for idMeasure
	 */
	public void setNullIdMeasure()
	{
		this.idMeasure = 0;
		this.idMeasureModified = true;
		this.idMeasureNull = true;
	}	
	
	/**
	 * idMeasure - SUM value from database columna 
	 */
	public static double sumIdMeasure(Connection _connection, String _where) throws SQLException
	{
		// Same sum query over ID_MEASURE; an empty or null _where sums the whole table.
		return sumByCriteria(_connection, _where, "ID_MEASURE");
	}
	public boolean isNullIdMeasure()
	{
		return this.idMeasureNull;
	}
	/**
	 * Getter method for lastDateMeasureTs
	 */
	public Timestamp getLastDateMeasureTs()
	{
		return this.lastDateMeasureTs;
	}
	/**
	 * Setter method for lastDateMeasureTs
	 */
	public void setLastDateMeasureTs(Timestamp _lastDateMeasureTs)
	{
		this.lastDateMeasureTs = _lastDateMeasureTs;
		this.lastDateMeasureTsModified = true;
		// The Null flag follows the argument, so passing null here has the same effect as
		// setNullLastDateMeasureTs. The Timestamp object itself is kept, not a new one.
		this.lastDateMeasureTsNull = this.lastDateMeasureTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeasureTs
	 */
	public void setNullLastDateMeasureTs()
	{
		this.lastDateMeasureTs = null;
		this.lastDateMeasureTsModified = true;
		this.lastDateMeasureTsNull = true;
	}	
	
	public boolean isNullLastDateMeasureTs()
	{
		return this.lastDateMeasureTsNull;
	}
	/**
	 * Getter method for lastDateMeasureEndTs
	 */
	public Timestamp getLastDateMeasureEndTs()
	{
		return this.lastDateMeasureEndTs;
	}
	/**
	 * Setter method for lastDateMeasureEndTs
	 */
	public void setLastDateMeasureEndTs(Timestamp _lastDateMeasureEndTs)
	{
		this.lastDateMeasureEndTs = _lastDateMeasureEndTs;
		this.lastDateMeasureEndTsModified = true;
		// Same rule as the other timestamp setters: a null argument marks the column null but
		// still modified, so insert and update send SQL NULL for it.
		this.lastDateMeasureEndTsNull = this.lastDateMeasureEndTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeasureEndTs
	 */
	public void setNullLastDateMeasureEndTs()
	{
		this.lastDateMeasureEndTs = null;
		this.lastDateMeasureEndTsModified = true;
		this.lastDateMeasureEndTsNull = true;
	}	
	
	public boolean isNullLastDateMeasureEndTs()
	{
		return this.lastDateMeasureEndTsNull;
	}
	/**
	 * Getter method for lastDateMeaCorrTs
	 */
	public Timestamp getLastDateMeaCorrTs()
	{
		return this.lastDateMeaCorrTs;
	}
	/**
	 * Setter method for lastDateMeaCorrTs
	 */
	public void setLastDateMeaCorrTs(Timestamp _lastDateMeaCorrTs)
	{
		this.lastDateMeaCorrTs = _lastDateMeaCorrTs;
		this.lastDateMeaCorrTsModified = true;
		this.lastDateMeaCorrTsNull = this.lastDateMeaCorrTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeaCorrTs
	 */
	public void setNullLastDateMeaCorrTs()
	{
		this.lastDateMeaCorrTs = null;
		this.lastDateMeaCorrTsModified = true;
		this.lastDateMeaCorrTsNull = true;
	}	
	
	public boolean isNullLastDateMeaCorrTs()
	{
		return this.lastDateMeaCorrTsNull;
	}
	/**
	 * Getter method for lastDateMeaCorrEndTs
	 */
	public Timestamp getLastDateMeaCorrEndTs()
	{
		return this.lastDateMeaCorrEndTs;
	}
	/**
	 * Setter method for lastDateMeaCorrEndTs
	 */
	public void setLastDateMeaCorrEndTs(Timestamp _lastDateMeaCorrEndTs)
	{
		this.lastDateMeaCorrEndTs = _lastDateMeaCorrEndTs;
		this.lastDateMeaCorrEndTsModified = true;
		this.lastDateMeaCorrEndTsNull = this.lastDateMeaCorrEndTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeaCorrEndTs
	 */
	public void setNullLastDateMeaCorrEndTs()
	{
		this.lastDateMeaCorrEndTs = null;
		this.lastDateMeaCorrEndTsModified = true;
		this.lastDateMeaCorrEndTsNull = true;
	}	
	
	public boolean isNullLastDateMeaCorrEndTs()
	{
		return this.lastDateMeaCorrEndTsNull;
	}
	/**
	 * Getter method for lastDateMeaCvTs
	 */
	public Timestamp getLastDateMeaCvTs()
	{
		return this.lastDateMeaCvTs;
	}
	/**
	 * Setter method for lastDateMeaCvTs
	 */
	public void setLastDateMeaCvTs(Timestamp _lastDateMeaCvTs)
	{
		this.lastDateMeaCvTs = _lastDateMeaCvTs;
		this.lastDateMeaCvTsModified = true;
		this.lastDateMeaCvTsNull = this.lastDateMeaCvTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeaCvTs
	 */
	public void setNullLastDateMeaCvTs()
	{
		this.lastDateMeaCvTs = null;
		this.lastDateMeaCvTsModified = true;
		this.lastDateMeaCvTsNull = true;
	}	
	
	public boolean isNullLastDateMeaCvTs()
	{
		return this.lastDateMeaCvTsNull;
	}
	/**
	 * Getter method for lastDateMeaCvEndTs
	 */
	public Timestamp getLastDateMeaCvEndTs()
	{
		return this.lastDateMeaCvEndTs;
	}
	/**
	 * Setter method for lastDateMeaCvEndTs
	 */
	public void setLastDateMeaCvEndTs(Timestamp _lastDateMeaCvEndTs)
	{
		this.lastDateMeaCvEndTs = _lastDateMeaCvEndTs;
		this.lastDateMeaCvEndTsModified = true;
		this.lastDateMeaCvEndTsNull = this.lastDateMeaCvEndTs == null;
	}
	
	/**
	 * Setter method to null for lastDateMeaCvEndTs
	 */
	public void setNullLastDateMeaCvEndTs()
	{
		this.lastDateMeaCvEndTs = null;
		this.lastDateMeaCvEndTsModified = true;
		this.lastDateMeaCvEndTsNull = true;
	}	
	
	public boolean isNullLastDateMeaCvEndTs()
	{
		return this.lastDateMeaCvEndTsNull;
	}
	/**
	 * Getter method for createDate
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}
	/**
	 * Setter method for createDate; the time part is removed
	 */
	public void setCreateDate(Date _createDate)
	{
		// The Null flag is computed from the value after simpleDateWithoutTime has run, so it
		// reflects what is actually stored rather than the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/**
	    * Setter method for createDate
	    * The value is stored as given, keeping its time part.
	*/
	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the given Date object itself; insert, insertAll and update bind it through new
		// Timestamp(getTime()), so its time part reaches the column.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/**
	 * Setter method to null for createDate
	 */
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
	/**
	 * Getter method for updateDate
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	/**
	 * Setter method for updateDate; the time part is removed
	 */
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/**
	    * Setter method for updateDate
	    * The value is stored as given, keeping its time part.
	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/**
	 * Setter method to null for updateDate
	 */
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
	/**
	 * Getter method for updateProgram
	 */
	public String getUpdateProgram()
	{
		// Both a Java null and the literal text "null" come back as an empty string, so this
		// getter cannot show which of the two is held; isNullUpdateProgram reads the flag instead.
		if (this.updateProgram == null)
		{
			return "";
		}
		if (this.updateProgram.equals("null"))
		{
			return "";
		}
		return this.updateProgram;
	}
	/**
	 * Setter method for updateProgram
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		// Only a Java null sets the Null flag; the text "null" is stored and written to the
		// database as that text.
		this.updateProgramNull = this.updateProgram == null;
	}
	
	/**
	 * Setter method to null for updateProgram
	 */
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
	/**
	 * Getter method for updateUser
	 */
	public String getUpdateUser()
	{
		// Same mapping as getUpdateProgram: null and the text "null" both read as "". copy goes
		// through this getter, so a stored "null" becomes "" in the copy.
		if (this.updateUser == null)
		{
			return "";
		}
		if (this.updateUser.equals("null"))
		{
			return "";
		}
		return this.updateUser;
	}
	/**
	 * Setter method for updateUser
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}
	
	/**
	 * Setter method to null for updateUser
	 */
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
	/**
	 * Getter method for optimistLock
	 */
	public long getOptimistLock()
	{
		// Holds whatever was last loaded, inserted or set; update and delete put this value in
		// their WHERE clause, so changing it by hand makes them miss the row.
		return this.optimistLock;
	}
	/**
	 * Setter method for optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	/**
	 * Setter method to null for optimistLock
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}	
	
	/**
	 * optimistLock - SUM value from database columna 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		// Sums the lock column; each value lies between 1 and 99 when it was written by insert or
		// update in this class.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/**
	 * Getter method for isSection
	 */
	public boolean getIsSection()
	{
		// Returns false both for a stored 0 and for a null column; isNullIsSection separates the
		// two.
		return this.isSection;
	}
	/**
	 * Setter method for isSection
	 */
	public void setIsSection(boolean _isSection)
	{
		this.isSection = _isSection;
		this.isSectionModified = true;
		this.isSectionNull = false;
	}
	
	/**
	 * Setter method to null for isSection
	 */
	public void setNullIsSection()
	{
		this.isSection = false;
		this.isSectionModified = true;
		this.isSectionNull = true;
	}	
	
	/**
	 * isSection - SUM value from database columna 
	 */
	public static double sumIsSection(Connection _connection, String _where) throws SQLException
	{
		// For rows written by this class, which store 1 or 0, the sum equals the number of rows
		// whose flag is true.
		return sumByCriteria(_connection, _where, "IS_SECTION");
	}
	public boolean isNullIsSection()
	{
		return this.isSectionNull;
	}

	/**
	 * Builds the new object only through its setters, so every column of the copy is marked
	 * Modified whatever the source's flags were. An insert of the copy therefore lists every
	 * column.
	 */
	public CenmamMeasuresRecalcSection copy()
	{
		CenmamMeasuresRecalcSection newObj = new CenmamMeasuresRecalcSection();
		if (this.idRecalcSectionNull)
		{
			newObj.setNullIdRecalcSection();
		}
		else
		{
			newObj.setIdRecalcSection(this.getIdRecalcSection());
		}
		if (this.idRecalcDelayNull)
		{
			newObj.setNullIdRecalcDelay();
		}
		else
		{
			newObj.setIdRecalcDelay(this.getIdRecalcDelay());
		}
		if (this.idMeasureNull)
		{
			newObj.setNullIdMeasure();
		}
		else
		{
			newObj.setIdMeasure(this.getIdMeasure());
		}
		if (this.lastDateMeasureTsNull)
		{
			newObj.setNullLastDateMeasureTs();
		}
		else
		{
			// Passes the same Timestamp object to the copy, so both objects refer to one
			// Timestamp.
			newObj.setLastDateMeasureTs(this.getLastDateMeasureTs());
		}
		if (this.lastDateMeasureEndTsNull)
		{
			newObj.setNullLastDateMeasureEndTs();
		}
		else
		{
			newObj.setLastDateMeasureEndTs(this.getLastDateMeasureEndTs());
		}
		if (this.lastDateMeaCorrTsNull)
		{
			newObj.setNullLastDateMeaCorrTs();
		}
		else
		{
			newObj.setLastDateMeaCorrTs(this.getLastDateMeaCorrTs());
		}
		if (this.lastDateMeaCorrEndTsNull)
		{
			newObj.setNullLastDateMeaCorrEndTs();
		}
		else
		{
			newObj.setLastDateMeaCorrEndTs(this.getLastDateMeaCorrEndTs());
		}
		if (this.lastDateMeaCvTsNull)
		{
			newObj.setNullLastDateMeaCvTs();
		}
		else
		{
			newObj.setLastDateMeaCvTs(this.getLastDateMeaCvTs());
		}
		if (this.lastDateMeaCvEndTsNull)
		{
			newObj.setNullLastDateMeaCvEndTs();
		}
		else
		{
			newObj.setLastDateMeaCvEndTs(this.getLastDateMeaCvEndTs());
		}
		if (this.createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			// Uses setCreateDate rather than setCreateDateExtended, so the copied date goes
			// through simpleDateWithoutTime again.
			newObj.setCreateDate(this.getCreateDate());
		}
		if (this.updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (this.updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			// The value comes through getUpdateProgram, which turns the text "null" into "", so
			// the copy stores "" for it.
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (this.updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.isSectionNull)
		{
			newObj.setNullIsSection();
		}
		else
		{
			newObj.setIsSection(this.getIsSection());
		}
		return newObj;
	}
  
	/**
	 * Save data into to database (INSERT)
	 * @return returns boolean flag
	 */
	public boolean insert(Connection _connection) throws SQLException 
	{
	    // Builds the quoted column list and the placeholder list side by side, one entry per
	    // modified column. With only ID_RECALC_SECTION and ID_MEASURE modified, the columns become
	    // ' "ID_RECALC_SECTION","ID_MEASURE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
	    StringBuffer strColumns = new StringBuffer(289);
	    StringBuffer strValues = new StringBuffer(45);
	    char cFirstTime = ' '; // This is due to the column sequence of comma or no comma. For first time don't put a comma.
	    if (idRecalcSectionModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("ID_RECALC_SECTION");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (idRecalcDelayModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("ID_RECALC_DELAY");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (idMeasureModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("ID_MEASURE");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    // Timestamp columns are listed in the same order as in SQL_INSERT_ALL; the bind loop below
	    // must visit them in this same order so that each ? gets the right value.
	    if (lastDateMeasureTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEASURE_TS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (lastDateMeasureEndTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEASURE_END_TS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (lastDateMeaCorrTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEA_CORR_TS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (lastDateMeaCorrEndTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEA_CORR_END_TS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (lastDateMeaCvTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEA_CV_TS");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    if (lastDateMeaCvEndTsModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("LAST_DATE_MEA_CV_END_TS");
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
	    if (isSectionModified)
	    {
	        strColumns.append(cFirstTime);
	        strColumns.append('"');
	        strColumns.append("IS_SECTION");
	        strColumns.append('"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
	    }
	    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
	    // final parameter; when no other column is modified the statement inserts only the lock.
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
	    strColumns.append("OPTIMIST_LOCK");
	    strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	    // The 54 is only a capacity hint; StringBuffer grows if the text is longer.
	    StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_MEASURES_RECALC_SECTION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Binds values in the same order and under the same flag tests as the lists above. A
			// column that is modified but null is sent with setNull and its SQL type code instead
			// of a value.
			if (idRecalcSectionModified)
			{
		  		if (idRecalcSectionNull)
		  		{
					ps.setNull(iIndex, Types.NUMERIC);
		  		}
		  		else
		  		{
					ps.setLong(iIndex, idRecalcSection);
		  		}
		  		iIndex++;
			}
			if (idRecalcDelayModified)
			{
		  		if (idRecalcDelayNull)
		  		{
					ps.setNull(iIndex, Types.NUMERIC);
		  		}
		  		else
		  		{
					ps.setLong(iIndex, idRecalcDelay);
		  		}
		  		iIndex++;
			}
			if (idMeasureModified)
			{
		  		if (idMeasureNull)
		  		{
					ps.setNull(iIndex, Types.NUMERIC);
		  		}
		  		else
		  		{
					ps.setLong(iIndex, idMeasure);
		  		}
		  		iIndex++;
			}
			if (lastDateMeasureTsModified)
			{
		  		if (lastDateMeasureTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeasureTs);
		  		}
		  		iIndex++;
			}
			if (lastDateMeasureEndTsModified)
			{
		  		if (lastDateMeasureEndTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeasureEndTs);
		  		}
		  		iIndex++;
			}
			if (lastDateMeaCorrTsModified)
			{
		  		if (lastDateMeaCorrTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeaCorrTs);
		  		}
		  		iIndex++;
			}
			if (lastDateMeaCorrEndTsModified)
			{
		  		if (lastDateMeaCorrEndTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeaCorrEndTs);
		  		}
		  		iIndex++;
			}
			if (lastDateMeaCvTsModified)
			{
		  		if (lastDateMeaCvTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeaCvTs);
		  		}
		  		iIndex++;
			}
			if (lastDateMeaCvEndTsModified)
			{
		  		if (lastDateMeaCvEndTsNull)
		  		{
					ps.setNull(iIndex, Types.TIMESTAMP);
		  		}
		  		else
		  		{
					ps.setTimestamp(iIndex, lastDateMeaCvEndTs);
		  		}
		  		iIndex++;
			}
			if (createDateModified)
			{
		  		if (createDateNull)
		  		{
					ps.setNull(iIndex, Types.DATE);
		  		}
		  		else
		  		{
		  			// The Date is bound as a Timestamp built from its milliseconds, while the null
		  			// case is typed as Types.DATE.
		  			ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		  		}
		  		iIndex++;
			}
			if (updateDateModified)
			{
		  		if (updateDateNull)
		  		{
					ps.setNull(iIndex, Types.DATE);
		  		}
		  		else
		  		{
		  			ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		  		}
		  		iIndex++;
			}
			if (updateProgramModified)
			{
		  		if (updateProgramNull)
		  		{
					ps.setNull(iIndex, Types.VARCHAR);
		  		}
		  		else
		  		{
					ps.setString(iIndex, updateProgram);
		  		}
		  		iIndex++;
			}
			if (updateUserModified)
			{
		  		if (updateUserNull)
		  		{
					ps.setNull(iIndex, Types.VARCHAR);
		  		}
		  		else
		  		{
					ps.setString(iIndex, updateUser);
		  		}
		  		iIndex++;
			}
			if (isSectionModified)
			{
		  		if (isSectionNull)
		  		{
					ps.setNull(iIndex, Types.NUMERIC);
		  		}
		  		else
		  		{
		  			// The boolean becomes NUMERIC 1 or 0, matching how loadResultSet reads it back
		  			// through getBoolean.
		  			if (isSection)
		  			{
						ps.setInt(iIndex, 1);
		  			}
		  			else
		  			{
		  				ps.setInt(iIndex, 0);
		  			}
		  		}
		  		iIndex++;
			}
	  		// The last placeholder always gets 1. The object's lock is set to 1 before
	  		// executeUpdate, so it holds 1 even if the statement then fails.
	  		ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close(); 
			}
		}
		// Always returns true when it returns at all; a failed insert surfaces only as
		// SQLException.
		return true;
	}
  
	/**
	 * Writes all fifteen columns whatever their Modified flags say. Columns never set still have
	 * their Null flag at its initial true and go to the database as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
	  		if (idRecalcSectionNull)
	  		{
	  			ps.setNull(iIndex, Types.NUMERIC);
	  		}
	  		else
	  		{
				ps.setLong(iIndex, this.idRecalcSection);
	  		}
	  		iIndex++;
	  		if (idRecalcDelayNull)
	  		{
	  			ps.setNull(iIndex, Types.NUMERIC);
	  		}
	  		else
	  		{
				ps.setLong(iIndex, this.idRecalcDelay);
	  		}
	  		iIndex++;
	  		if (idMeasureNull)
	  		{
	  			ps.setNull(iIndex, Types.NUMERIC);
	  		}
	  		else
	  		{
				ps.setLong(iIndex, this.idMeasure);
	  		}
	  		iIndex++;
	  		if (lastDateMeasureTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			// Each Timestamp is rebuilt from getTime, which keeps millisecond precision,
	  			// whereas insert and update bind the held Timestamp object unchanged.
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeasureTs.getTime()));
	  		}
	  		iIndex++;
	  		if (lastDateMeasureEndTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeasureEndTs.getTime()));
	  		}
	  		iIndex++;
	  		if (lastDateMeaCorrTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeaCorrTs.getTime()));
	  		}
	  		iIndex++;
	  		if (lastDateMeaCorrEndTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeaCorrEndTs.getTime()));
	  		}
	  		iIndex++;
	  		if (lastDateMeaCvTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeaCvTs.getTime()));
	  		}
	  		iIndex++;
	  		if (lastDateMeaCvEndTsNull)
	  		{
	  			ps.setNull(iIndex, Types.TIMESTAMP);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.lastDateMeaCvEndTs.getTime()));
	  		}
	  		iIndex++;
	  		if (createDateNull)
	  		{
	  			ps.setNull(iIndex, Types.DATE);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
	  		}
	  		iIndex++;
	  		if (updateDateNull)
	  		{
	  			ps.setNull(iIndex, Types.DATE);
	  		}
	  		else
	  		{
	  			ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
	  		}
	  		iIndex++;
	  		if (updateProgramNull)
	  		{
	  			ps.setNull(iIndex, Types.VARCHAR);
	  		}
	  		else
	  		{
				ps.setString(iIndex, this.updateProgram);
	  		}
	  		iIndex++;
	  		if (updateUserNull)
	  		{
	  			ps.setNull(iIndex, Types.VARCHAR);
	  		}
	  		else
	  		{
				ps.setString(iIndex, this.updateUser);
	  		}
	  		iIndex++;
	  		if (isSectionNull)
	  		{
	  			ps.setNull(iIndex, Types.NUMERIC);
	  		}
	  		else
	  		{
				// The boolean becomes NUMERIC 1 or 0, as in insert.
				ps.setInt(iIndex, (this.isSection?1:0));
	  		}
	  		iIndex++;
	  		// Index is 15 at this point, the OPTIMIST_LOCK placeholder of SQL_INSERT_ALL, which
	  		// always receives 1.
	  		ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) 
			{
				ps.close(); 
			}
		}
		return true;
	}
  
	/**
	 * Update data in of database (UPDATE)
	 * @return returns boolean flag
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
	{
	    // Builds the SET list from modified columns only, without quoting the names.
	    // OPTIMIST_LOCK=? is always added last, but the statement runs only when at least one
	    // other column is modified.
	    StringBuffer strSet = new StringBuffer(319);
	    char cFirstTime = ' ';
	    boolean hasColumnToUpdate = false;
	    long lNextOptimistLock = 1;
	    if (idRecalcSectionModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("ID_RECALC_SECTION");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (idRecalcDelayModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("ID_RECALC_DELAY");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (idMeasureModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("ID_MEASURE");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeasureTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEASURE_TS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeasureEndTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEASURE_END_TS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeaCorrTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEA_CORR_TS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeaCorrEndTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEA_CORR_END_TS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeaCvTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEA_CV_TS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    if (lastDateMeaCvEndTsModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("LAST_DATE_MEA_CV_END_TS");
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
	    if (isSectionModified)
	    {
	        strSet.append(cFirstTime);
	        strSet.append("IS_SECTION");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
	    }
	    strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");

		// When no column is modified, nothing is sent, the lock is left unchanged and true is
		// returned.
		if (hasColumnToUpdate)
		{

			// The 88 is only a capacity hint for the fixed text around the SET list.
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENMAM_MEASURES_RECALC_SECTION SET ");
			strSentence.append(strSet);
			// Both the SET entry for ID_RECALC_SECTION and this WHERE clause bind the same field,
			// so the row is located by the key the object holds now, not the key it was read with.
			strSentence.append(" WHERE ID_RECALC_SECTION=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try
			{
				ps = _connection.prepareStatement(strSentence.toString());
				// Parameters are bound in the same order the SET entries were appended; the lock
				// and the two WHERE values follow after them.
				if (idRecalcSectionModified)
				{
			  		if (idRecalcSectionNull)
			  		{
						ps.setNull(iIndex, Types.NUMERIC);
			  		}
			  		else
			  		{
						ps.setLong(iIndex, idRecalcSection);
			  		}
			  		iIndex++;
				}
				if (idRecalcDelayModified)
				{
			  		if (idRecalcDelayNull)
			  		{
						ps.setNull(iIndex, Types.NUMERIC);
			  		}
			  		else
			  		{
						ps.setLong(iIndex, idRecalcDelay);
			  		}
			  		iIndex++;
				}
				if (idMeasureModified)
				{
			  		if (idMeasureNull)
			  		{
						ps.setNull(iIndex, Types.NUMERIC);
			  		}
			  		else
			  		{
						ps.setLong(iIndex, idMeasure);
			  		}
			  		iIndex++;
				}
				if (lastDateMeasureTsModified)
				{
			  		if (lastDateMeasureTsNull)
			  		{
						ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
						ps.setTimestamp(iIndex, lastDateMeasureTs);
			  		}
			  		iIndex++;
				}
				if (lastDateMeasureEndTsModified)
				{
			  		if (lastDateMeasureEndTsNull)
			  		{
			  			ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, lastDateMeasureEndTs);
			  		}
			  		iIndex++;
				}
				if (lastDateMeaCorrTsModified)
				{
			  		if (lastDateMeaCorrTsNull)
			  		{
			  			ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, lastDateMeaCorrTs);
			  		}
			  		iIndex++;
				}
				if (lastDateMeaCorrEndTsModified)
				{
			  		if (lastDateMeaCorrEndTsNull)
			  		{
			  			ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, lastDateMeaCorrEndTs);
			  		}
			  		iIndex++;
				}
				if (lastDateMeaCvTsModified)
				{
			  		if (lastDateMeaCvTsNull)
			  		{
			  			ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, lastDateMeaCvTs);
			  		}
			  		iIndex++;
				}
				if (lastDateMeaCvEndTsModified)
				{
			  		if (lastDateMeaCvEndTsNull)
			  		{
			  			ps.setNull(iIndex, Types.TIMESTAMP);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, lastDateMeaCvEndTs);
			  		}
			  		iIndex++;
				}
				if (createDateModified)
				{
			  		if (createDateNull)
			  		{
						ps.setNull(iIndex, Types.DATE);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			  		}
			  		iIndex++;
				}
				if (updateDateModified)
				{
			  		if (updateDateNull)
			  		{
						ps.setNull(iIndex, Types.DATE);
			  		}
			  		else
			  		{
			  			ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			  		}
			  		iIndex++;
				}
				if (updateProgramModified)
				{
			  		if (updateProgramNull)
			  		{
						ps.setNull(iIndex, Types.VARCHAR);
			  		}
			  		else
			  		{
						ps.setString(iIndex, updateProgram);
			  		}
			  		iIndex++;
				}
				if (updateUserModified)
				{
			  		if (updateUserNull)
			  		{
						ps.setNull(iIndex, Types.VARCHAR);
			  		}
			  		else
			  		{
						ps.setString(iIndex, updateUser);
			  		}
			  		iIndex++;
				}
				if (isSectionModified)
				{
			  		if (isSectionNull)
			  		{
						ps.setNull(iIndex, Types.NUMERIC);
			  		}
			  		else
			  		{
			  			if (isSection)
			  			{
							ps.setInt(iIndex, 1);
			  			}
			  			else
			  			{
			  				ps.setInt(iIndex, 0);
			  			}
			  		}
			  		iIndex++;
				}
				// The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back
				// to 1. A value of 0, as for a null lock, becomes 1.
				if (this.optimistLock < 99)
				{
					lNextOptimistLock = this.optimistLock + 1; 
				}
				else
				{
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
		  		ps.setLong(iIndex, idRecalcSection);
		  		iIndex++;
				// The WHERE clause gets the old lock, so the row is changed only if no other
				// update moved its lock on since this object loaded or last saved it.
				ps.setLong(iIndex, this.optimistLock);
				// Zero rows means the key is absent or the lock differs. The exception leaves this
				// object's lock at the old value, because setOptimistLock runs only after success.
				if (ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC_SECTION");
				}
			}
			finally
			{
				if (ps != null) 
				{
					ps.close(); 
				}
			}
			// Keeps the object in step with the row, so a following update or delete matches the
			// new lock value.
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Delete data of database (DELETE)
	 * @return returns boolean flag
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
	  		// A null key or lock was reset to 0 by its setNull method, so 0 is what gets bound
	  		// here.
	  		ps.setLong(iIndex, this.idRecalcSection);
	  		iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			// Throws when no row has this key with this lock, for example after another update has
			// moved the lock on.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC_SECTION");
			}
		}
		finally
		{
			if (ps != null) 
			{
				ps.close(); 
			}
		}
		return true;
	}

	/**
	 * Read data of database (SELECT)
	 * @return returns an object instance with values from DB
	 */
	public static CenmamMeasuresRecalcSection read(Connection _connection, long _idRecalcSection) throws SQLException
	{
		// Returns null when no row has the key. An object that is found has every Modified flag
		// still false, so calling update right after read sends nothing until a setter is called.
		CenmamMeasuresRecalcSection refCenmamMeasuresRecalcSection = new CenmamMeasuresRecalcSection();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRecalcSection);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmamMeasuresRecalcSection.loadResultSet(rs);
		}
		else
		{
			refCenmamMeasuresRecalcSection = null;
		}
		ps.close();
		return refCenmamMeasuresRecalcSection;
	}

	/**
	 * Reads each column by name, so it accepts any result set that holds these columns, such as
	 * the SELECT * of read and search. Each wasNull call must follow the get for its own column,
	 * because wasNull reports only the most recent get.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idRecalcSection = _rs.getLong("ID_RECALC_SECTION");
		this.idRecalcSectionNull = _rs.wasNull();
		this.idRecalcDelay = _rs.getLong("ID_RECALC_DELAY");
		this.idRecalcDelayNull = _rs.wasNull();
		this.idMeasure = _rs.getLong("ID_MEASURE");
		this.idMeasureNull = _rs.wasNull();
		// A non-null timestamp is fetched twice, once for the test and once to store; the
		// following wasNull reports on whichever of the two reads came last.
		if (_rs.getTimestamp("LAST_DATE_MEASURE_TS") != null)
		{
			this.lastDateMeasureTs = _rs.getTimestamp("LAST_DATE_MEASURE_TS");
		}
		else
		{
			this.lastDateMeasureTs = null;
		}
		this.lastDateMeasureTsNull = _rs.wasNull();
		if (_rs.getTimestamp("LAST_DATE_MEASURE_END_TS") != null)
		{
			this.lastDateMeasureEndTs = _rs.getTimestamp("LAST_DATE_MEASURE_END_TS");
		}
		else
		{
			this.lastDateMeasureEndTs = null;
		}
		this.lastDateMeasureEndTsNull = _rs.wasNull();
		if (_rs.getTimestamp("LAST_DATE_MEA_CORR_TS") != null)
		{
			this.lastDateMeaCorrTs = _rs.getTimestamp("LAST_DATE_MEA_CORR_TS");
		}
		else
		{
			this.lastDateMeaCorrTs = null;
		}
		this.lastDateMeaCorrTsNull = _rs.wasNull();
		if (_rs.getTimestamp("LAST_DATE_MEA_CORR_END_TS") != null)
		{
			this.lastDateMeaCorrEndTs = _rs.getTimestamp("LAST_DATE_MEA_CORR_END_TS");
		}
		else
		{
			this.lastDateMeaCorrEndTs = null;
		}
		this.lastDateMeaCorrEndTsNull = _rs.wasNull();
		if (_rs.getTimestamp("LAST_DATE_MEA_CV_TS") != null)
		{
			this.lastDateMeaCvTs = _rs.getTimestamp("LAST_DATE_MEA_CV_TS");
		}
		else
		{
			this.lastDateMeaCvTs = null;
		}
		this.lastDateMeaCvTsNull = _rs.wasNull();
		if (_rs.getTimestamp("LAST_DATE_MEA_CV_END_TS") != null)
		{
			this.lastDateMeaCvEndTs = _rs.getTimestamp("LAST_DATE_MEA_CV_END_TS");
		}
		else
		{
			this.lastDateMeaCvEndTs = null;
		}
		this.lastDateMeaCvEndTsNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
		{
			// A new java.sql.Date is built from the driver's milliseconds; whether a time part is
			// kept depends on what getDate returns.
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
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
		// Loads the lock that update and delete will match on, so the object must come from this
		// method or a setter before either of them is called.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// For a numeric column, JDBC getBoolean reads 0 as false and any other value as true; SQL
		// NULL gives false with wasNull true.
		this.isSection = _rs.getBoolean("IS_SECTION");
		this.isSectionNull = _rs.wasNull();
	}

	/**
	 * Returns a Vector containing one object for each row found for the
	 * given criteria received as parameter.  The criteria is included in the WHERE
	 * clause of the sentence and must be built in accordance. Moreover the Order
	 * By clause can be passed to indicate the way of sorting.
	 * @param  _where Where clause example: (table.column = value) AND (other condition);
	 *                 	Another example ID_MEASURE = 1
	 * @param  _sort The columns that the sorting is done upon, along with 
	 *                ASC ascending (default value) or DESC descending direction. 
	 *                Examples: 
	 *                "ID_MEASURE DESC, ID_RECALC_DELAY"
	 *                "ID_RECALC_SECTION"
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// The _where and _sort texts are pasted into the SQL unchanged, so they must be valid SQL
		// fragments; null or blank text leaves out that clause.
		String query = "SELECT * FROM CENMAM_MEASURES_RECALC_SECTION ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}	
		if (_sort != null && _sort.trim().length() > 0)
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		// Returns a raw Vector holding one object per row in result order, and an empty Vector
		// when nothing matches.
		Vector myCenmamMeasuresRecalcSectiones = new Vector();
		
		while (ls_rs.next())
		{
			CenmamMeasuresRecalcSection myCenmamMeasuresRecalcSection = new CenmamMeasuresRecalcSection();
			myCenmamMeasuresRecalcSection.loadResultSet(ls_rs);
			myCenmamMeasuresRecalcSectiones.addElement(myCenmamMeasuresRecalcSection);
		}
		
		ls_rs.close();
		myStatement.close();
		return myCenmamMeasuresRecalcSectiones;
	}

	/**
	 * Calculate the count of rows by criteria
	 * @param  _where Where clause example: (table.column = value) AND (other condition);
	 *                 	Another example ID_MEASURE = 1
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_RECALC_SECTION ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, even for an empty table, so the result of next()
		// is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Called only by the public sum methods, each with its own fixed column name; the _where
		// text is added as given.
		String query = "SELECT SUM(" + _columnName +  ") AS SUMATORY FROM CENMAM_MEASURES_RECALC_SECTION ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SQL NULL, which SUM gives when no row matches, reads as 0.0 through getDouble.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException
	{
		// Both _function and _columnName are pasted into the SQL, so any single-argument SQL
		// aggregate over any column can be run here.
		String query = "SELECT " + _function + "(" + _columnName +  ") AS CALCULATION FROM CENMAM_MEASURES_RECALC_SECTION ";
		if (_where != null && _where.trim().length() > 0)
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Returns null when the query gives no row or the aggregate is SQL NULL, for example MAX
		// over no matching rows.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			// Numeric results that arrive as BigDecimal become Double, and Timestamp results
			// become java.sql.Date with the same milliseconds. Other types are returned as the
			// driver gives them.
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue()); 
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		// _columnName is free text, so any column or expression can be given; a timestamp column
		// comes back as java.sql.Date.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
	{
		// Same as maxByCriteria with MIN; the result is null when no row matches.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 The method newId sets the next PK read from the sequence
	 CENMAM_SEQ_MEA_RECALC_SECTION using the given connection.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try 
		{
			st = _connection.createStatement();
			// Takes the next value of the sequence through the caller's connection and does not
			// close or commit that connection.
			rs = st.executeQuery("SELECT CENMAM_SEQ_MEA_RECALC_SECTION.NEXTVAL FROM DUAL");
			if (rs.next()) 
			{
				// setIdRecalcSection marks the key as modified, so a following insert includes it;
				// if the query gives no row, the key is left unchanged.
				this.setIdRecalcSection(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
			{
				st.close();
			}
		}
	}
  
	/**
	 The method newId sets the next PK read from the sequence, using a
	 connection taken from the pool.
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool for the sequence query and hands it back in
		// the finally block, also when the query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}		
	}

}
