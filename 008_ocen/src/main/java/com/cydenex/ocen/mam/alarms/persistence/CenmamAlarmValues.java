/*
 * Maps one row of the CENMAM_ALARM_VALUES table to an object and runs the JDBC statements that
 * insert, update, delete, read and search such rows. Each of the fourteen columns is held as a
 * value plus a null flag and a modified flag. Setters raise the modified flag. loadResultSet, a
 * successful insert or insertAll, and an update that runs a statement all clear every modified
 * flag, while delete raises them all. insert and update build their SQL from the modified flags
 * and bind parameters in that same column order, always adding OPTIMIST_LOCK, which update checks
 * in its WHERE clause and then advances. Static helpers run counts, sums, MAX and MIN over
 * caller-supplied WHERE text, and SQLIterator streams search results one object at a time.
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

public class CenmamAlarmValues
{
	//ATTRIBUTES
	private long idAlarmValue;
	/**
	 * Every column has three fields: the value, a null flag that starts true so a fresh object
	 * reads as all-NULL, and a modified flag that starts false. Apart from OPTIMIST_LOCK, insert
	 * and update write only the columns whose modified flag is set, and the null flag decides
	 * between binding the value and binding SQL NULL.
	 */
	private boolean idAlarmValueNull = true;
	private boolean idAlarmValueModified = false;
	private long idAlarm;
	private boolean idAlarmNull = true;
	private boolean idAlarmModified = false;
	private double value;
	private boolean valueNull = true;
	private boolean valueModified = false;
	private long samples;
	private boolean samplesNull = true;
	private boolean samplesModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long throwed;
	private boolean throwedNull = true;
	private boolean throwedModified = false;
	private long cycle;
	private boolean cycleNull = true;
	private boolean cycleModified = false;
	private long cycleOrder;
	private boolean cycleOrderNull = true;
	private boolean cycleOrderModified = false;
	private double valueAcumulated;
	private boolean valueAcumulatedNull = true;
	private boolean valueAcumulatedModified = false;
	private Timestamp dateAlarmTs;
	private boolean dateAlarmTsNull = true;
	private boolean dateAlarmTsModified = false;

	//SQLs
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENMAM_ALARM_VALUES(ID_ALARM_VALUE,ID_ALARM,VALUE,SAMPLES,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,THROWED," +
		"CYCLE,CYCLE_ORDER,VALUE_ACUMULATED,DATE_ALARM_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletion matches both the id and the lock value held in memory, so a row whose lock has been
	 * advanced by another update since this object was loaded is not deleted, and delete throws
	 * instead.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM_VALUE=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads every column by primary key; loadResultSet then picks the columns by name, so the
	 * column order in the table does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAM_ALARM_VALUES WHERE ID_ALARM_VALUE=?";
	
	//GETTERS - SETTERS
	public long getIdAlarmValue()
	{
		return idAlarmValue;
	}
	
	/**
	 * Any setter marks its column modified and not null, so the next insert or update writes it
	 * even when the value is unchanged. Setting 0 this way stores a real zero, unlike
	 * setNullIdAlarmValue, which also leaves 0 in the field but binds SQL NULL.
	 */
	public void setIdAlarmValue(long _idAlarmValue) 
	{
		this.idAlarmValue = _idAlarmValue;
		this.idAlarmValueModified = true;
		this.idAlarmValueNull = false;
	}
	
	public void setNullIdAlarmValue()
	{
		this.idAlarmValue = 0;
		this.idAlarmValueModified = true;
		this.idAlarmValueNull = true;
	}

	/**
	 * Each sumXxx method delegates to sumByCriteria with its own column name and returns 0 when
	 * the filter matches no rows or only NULLs, since getDouble reports SQL NULL as 0.
	 */
	public static double sumIdAlarmValue(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ALARM_VALUE");
	}
	
	/**
	 * Reports the null flag, not the value: after setNullIdAlarmValue the getter still returns 0,
	 * so callers must check this to tell NULL from zero.
	 */
	public boolean isNullIdAlarmValue()
	{
		return this.idAlarmValueNull;
	}
	
	public long getIdAlarm()
	{
		return idAlarm;
	}
	
	public void setIdAlarm(long _idAlarm) 
	{
		this.idAlarm = _idAlarm;
		this.idAlarmModified = true;
		this.idAlarmNull = false;
	}
	
	public void setNullIdAlarm()
	{
		this.idAlarm = 0;
		this.idAlarmModified = true;
		this.idAlarmNull = true;
	}

	public static double sumIdAlarm(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}
	
	public boolean isNullIdAlarm()
	{
		return this.idAlarmNull;
	}
	
	public double getValue()
	{
		return value;
	}
	
	public void setValue(double _value) 
	{
		this.value = _value;
		this.valueModified = true;
		this.valueNull = false;
	}
	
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
	
	public long getSamples()
	{
		return samples;
	}
	
	public void setSamples(long _samples) 
	{
		this.samples = _samples;
		this.samplesModified = true;
		this.samplesNull = false;
	}
	
	public void setNullSamples()
	{
		this.samples = 0;
		this.samplesModified = true;
		this.samplesNull = true;
	}

	public static double sumSamples(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "SAMPLES");
	}
	
	public boolean isNullSamples()
	{
		return this.samplesNull;
	}
	
	public Date getCreateDate()
	{
		return createDate;
	}
	
	public void setCreateDate(Date _createDate) 
	{
		// Unlike setCreateDateExtended, the date first goes through
		// SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows whatever that call
		// returns rather than the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	
	public void setCreateDateExtended(Date _createDate) 
	{
		// Stores the given Date reference as is, without the helper call made by setCreateDate.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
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
	
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate) 
	{
		// Same rule as setCreateDate: the stored value and its null flag come from the helper's
		// result.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	
	public void setUpdateDateExtended(Date _updateDate) 
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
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
	
	public String getUpdateProgram()
	{
		// Both a Java null and the four-letter text null come back as an empty string, so this
		// getter never returns null. isNullUpdateProgram still reports only the Java null case.
		if (updateProgram == null)
			return "";

		if (updateProgram.equals("null"))
			return "";

		return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram) 
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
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
	
	public String getUpdateUser()
	{
		// Same mapping as getUpdateProgram: null or the text null reads as an empty string.
		if (updateUser == null)
			return "";

		if (updateUser.equals("null"))
			return "";

		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser) 
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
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
	
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Setting the lock by hand changes the value that update and delete match in their WHERE
	 * clauses. Neither insert nor update reads optimistLockModified, because both always write the
	 * lock column themselves.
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	
	public long getThrowed()
	{
		return throwed;
	}
	
	public void setThrowed(long _throwed) 
	{
		this.throwed = _throwed;
		this.throwedModified = true;
		this.throwedNull = false;
	}
	
	public void setNullThrowed()
	{
		this.throwed = 0;
		this.throwedModified = true;
		this.throwedNull = true;
	}

	public static double sumThrowed(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "THROWED");
	}
	
	public boolean isNullThrowed()
	{
		return this.throwedNull;
	}
	
	public long getCycle()
	{
		return cycle;
	}
	
	public void setCycle(long _cycle) 
	{
		this.cycle = _cycle;
		this.cycleModified = true;
		this.cycleNull = false;
	}
	
	public void setNullCycle()
	{
		this.cycle = 0;
		this.cycleModified = true;
		this.cycleNull = true;
	}

	public static double sumCycle(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CYCLE");
	}
	
	public boolean isNullCycle()
	{
		return this.cycleNull;
	}
	
	public long getCycleOrder()
	{
		return cycleOrder;
	}
	
	public void setCycleOrder(long _cycleOrder) 
	{
		this.cycleOrder = _cycleOrder;
		this.cycleOrderModified = true;
		this.cycleOrderNull = false;
	}
	
	public void setNullCycleOrder()
	{
		this.cycleOrder = 0;
		this.cycleOrderModified = true;
		this.cycleOrderNull = true;
	}

	public static double sumCycleOrder(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CYCLE_ORDER");
	}
	
	public boolean isNullCycleOrder()
	{
		return this.cycleOrderNull;
	}
	
	public double getValueAcumulated()
	{
		return valueAcumulated;
	}
	
	public void setValueAcumulated(double _valueAcumulated) 
	{
		this.valueAcumulated = _valueAcumulated;
		this.valueAcumulatedModified = true;
		this.valueAcumulatedNull = false;
	}
	
	public void setNullValueAcumulated()
	{
		this.valueAcumulated = 0;
		this.valueAcumulatedModified = true;
		this.valueAcumulatedNull = true;
	}

	public static double sumValueAcumulated(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALUE_ACUMULATED");
	}
	
	public boolean isNullValueAcumulated()
	{
		return this.valueAcumulatedNull;
	}
	
	public Timestamp getDateAlarmTs()
	{
		return dateAlarmTs;
	}
	
	public void setDateAlarmTs(Timestamp _dateAlarmTs) 
	{
		// Keeps the caller's Timestamp instance, so later changes to that object show up here and
		// in the next insert or update.
		this.dateAlarmTs = _dateAlarmTs;
		this.dateAlarmTsModified = true;
		this.dateAlarmTsNull = (this.dateAlarmTs == null);
	}
	
	public void setNullDateAlarmTs()
	{
		this.dateAlarmTs = null;
		this.dateAlarmTsModified = true;
		this.dateAlarmTsNull = true;
	}
	
	public boolean isNullDateAlarmTs()
	{
		return this.dateAlarmTsNull;
	}
	
	//COPY
	public CenmamAlarmValues copy()
	{
		// The copy is filled through the public setters, so every modified flag in it is true and
		// inserting the copy writes every column. updateProgram and updateUser are read through
		// their getters, so a stored text null becomes an empty string. The dates pass through
		// setCreateDate and setUpdateDate again rather than the Extended setters.
		CenmamAlarmValues newObj = new CenmamAlarmValues();
		
		if (this.idAlarmValueNull)
			newObj.setNullIdAlarmValue();
		else
			newObj.setIdAlarmValue(this.getIdAlarmValue());
		if (this.idAlarmNull)
			newObj.setNullIdAlarm();
		else
			newObj.setIdAlarm(this.getIdAlarm());
		if (this.valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(this.getValue());
		if (this.samplesNull)
			newObj.setNullSamples();
		else
			newObj.setSamples(this.getSamples());
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.throwedNull)
			newObj.setNullThrowed();
		else
			newObj.setThrowed(this.getThrowed());
		if (this.cycleNull)
			newObj.setNullCycle();
		else
			newObj.setCycle(this.getCycle());
		if (this.cycleOrderNull)
			newObj.setNullCycleOrder();
		else
			newObj.setCycleOrder(this.getCycleOrder());
		if (this.valueAcumulatedNull)
			newObj.setNullValueAcumulated();
		else
			newObj.setValueAcumulated(this.getValueAcumulated());
		// The Timestamp is not cloned: both objects share one instance.
		if (this.dateAlarmTsNull)
			newObj.setNullDateAlarmTs();
		else
			newObj.setDateAlarmTs(this.getDateAlarmTs());
		
		return newObj;
	}
	
	//SQL METHODs
	protected void resetModifiedFlags()
	{
		// Called after a successful write or a load, so the object then counts as matching its
		// row, and a later update with no setter calls sends no statement.
		idAlarmValueModified = false;
		idAlarmModified = false;
		valueModified = false;
		samplesModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		throwedModified = false;
		cycleModified = false;
		cycleOrderModified = false;
		valueAcumulatedModified = false;
		dateAlarmTsModified = false;
	}
	
	protected void setModifiedFlags()
	{
		// Used after delete so that every column counts as changed; a later insert then lists all
		// of them.
		idAlarmValueModified = true;
		idAlarmModified = true;
		valueModified = true;
		samplesModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		throwedModified = true;
		cycleModified = true;
		cycleOrderModified = true;
		valueAcumulatedModified = true;
		dateAlarmTsModified = true;
	}
	
	/**
	* This method makes a sql insert in any type or genre of database columns.<br>
	* If any changes were done in the CenmamAlarmValues object fields,
	* any columns that have not be modified,
	* will not be inserted in the database.<br>
	* Except optimist lock column: this column will always be inserted,
	* initially with value 1 and updated in memory
	*
	* @param _connection database connection
	* 
	* @throws SQLException
	*/
	public boolean insert(Connection _connection) throws SQLException
	{	
		//For managing columns
		StringBuffer strColumns = new StringBuffer(188);
		// strColumns starts at 188 characters, which is the exact length when all fourteen quoted
		// columns with their separators are present. strValues needs two characters per column.
		StringBuffer strValues = new StringBuffer(42);
		// cFirstTime is a space before the first entry and a comma after it, so each list begins
		// with a space instead of a comma. The space is harmless in SQL.
		char cFirstTime = ' ';

		if (idAlarmValueModified)
		{
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, making them quoted identifiers, which standard
			// SQL matches exactly as written, uppercase here. update does not quote its names.
			strColumns.append('"');
			strColumns.append("ID_ALARM_VALUE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idAlarmModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALARM");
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
		
		if (samplesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SAMPLES");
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
		
		if (throwedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("THROWED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (cycleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CYCLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (cycleOrderModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CYCLE_ORDER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (valueAcumulatedModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALUE_ACUMULATED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (dateAlarmTsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_ALARM_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		

		//Add Optimist Lock forced
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is appended unconditionally and last, after any modified columns, which is
		// why the binding below sets it at the final index.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		//Build SQL
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
		// The fixed text around the two lists totals 43 characters, matching the initial capacity.
		// With only ID_ALARM_VALUE and VALUE modified, the sentence becomes INSERT INTO
		// CENMAM_ALARM_VALUES( "ID_ALARM_VALUE","VALUE","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strSentence.append("INSERT INTO CENMAM_ALARM_VALUES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		

		//Make Insert
		PreparedStatement ps = null;
		// iIndex advances only for columns that were added to the SQL. The binding blocks must
		// therefore test the same flags in the same order as the list-building blocks above, or
		// every later parameter lands on the wrong placeholder.
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idAlarmValueModified)
			{
				if (idAlarmValueNull)
				{
					// A NULL is bound with a type code for its column kind: NUMERIC for the long
					// columns, and DOUBLE, DATE, VARCHAR or TIMESTAMP for the others.
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idAlarmValue);
				}
				iIndex++;
			}
			
			if (idAlarmModified)
			{
				if (idAlarmNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idAlarm);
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
					ps.setDouble(iIndex, value);
				}
				iIndex++;
			}
			
			if (samplesModified)
			{
				if (samplesNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, samples);
				}
				iIndex++;
			}
			
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// CREATE_DATE is bound as a Timestamp built from the Date's milliseconds, so
					// any time part the Date carries is sent along.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
					ps.setString(iIndex, updateProgram);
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
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			
			if (throwedModified)
			{
				if (throwedNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, throwed);
				}
				iIndex++;
			}
			
			if (cycleModified)
			{
				if (cycleNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, cycle);
				}
				iIndex++;
			}
			
			if (cycleOrderModified)
			{
				if (cycleOrderNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, cycleOrder);
				}
				iIndex++;
			}
			
			if (valueAcumulatedModified)
			{
				if (valueAcumulatedNull)
				{
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, valueAcumulated);
				}
				iIndex++;
			}
			
			if (dateAlarmTsModified)
			{
				if (dateAlarmTsNull)
				{
					ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
				}
				else
				{
					ps.setTimestamp(iIndex, this.dateAlarmTs);
				}
				iIndex++;
			}
			
			//For optimist lock
			ps.setLong(iIndex, 1);
			// The lock is fixed at 1 for a new row, and the in-memory copy is set before
			// executeUpdate. If the insert fails, the object already holds lock 1 with its lock
			// flag raised.
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		// Flags are cleared only after executeUpdate returns. On an SQLException the finally block
		// closes the statement and the flags stay set, so a retry sends the same columns.
		resetModifiedFlags();
		
		// The result is always true; failure shows up only as an exception.
		return true;
	}

	/**
	* This method makes a sql insert in any type or genre of database columns: ALL the columns. 
	*
	* @param _connection database connection
	* @throws SQLException
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		//Make Insert
		PreparedStatement ps = null;
		// insertAll ignores the modified flags and binds all fourteen parameters in SQL_INSERT_ALL
		// order. There OPTIMIST_LOCK comes last, whereas among the fields optimistLock sits
		// between updateUser and throwed.
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// A column that was never set still has its null flag true from construction, so it is
			// written as an explicit NULL rather than left to a column default.
			if (idAlarmValueNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idAlarmValue);
			}
			iIndex++;
			if (idAlarmNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idAlarm);
			}
			iIndex++;
			if (valueNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, value);
			}
			iIndex++;
			if (samplesNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, samples);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (throwedNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, throwed);
			}
			iIndex++;
			if (cycleNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, cycle);
			}
			iIndex++;
			if (cycleOrderNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, cycleOrder);
			}
			iIndex++;
			if (valueAcumulatedNull)
			{
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, valueAcumulated);
			}
			iIndex++;
			if (dateAlarmTsNull)
			{
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}
			else
			{
				// Unlike insert and update, which bind the stored Timestamp itself, this builds a
				// new Timestamp from getTime(), which carries milliseconds only.
				ps.setTimestamp(iIndex, new Timestamp(dateAlarmTs.getTime()));
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Builds the SET list from the modified columns, always adds OPTIMIST_LOCK, and matches the
	 * row by ID_ALARM_VALUE and the lock held in memory. If no row is affected, the row is gone or
	 * its lock has moved, and a GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(216);
		char cFirstTime = ' ';
		// Tracks whether any real column was added. The lock column alone does not count, so when
		// nothing was modified no statement runs.
		boolean hasColumnToUpdate = false;
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		// The initial 1 is never used; when a statement runs, the next lock is recomputed from
		// optimistLock.
		long lNextOptimistLock = 1;

		if (idAlarmValueModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM_VALUE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (idAlarmModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM");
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
		
		if (samplesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SAMPLES");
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
		
		if (throwedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("THROWED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (cycleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CYCLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (cycleOrderModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CYCLE_ORDER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (valueAcumulatedModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALUE_ACUMULATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (dateAlarmTsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_ALARM_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		

		//Add Optimist Lock forced
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With nothing modified, the method returns true without touching the database, the lock
		// or the flags.
		if (hasColumnToUpdate)
		{
			// 74 is the combined length of the fixed UPDATE prefix and the WHERE suffix.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			// With ID_ALARM and VALUE modified and lock 5, the sentence is UPDATE
			// CENMAM_ALARM_VALUES SET  ID_ALARM=?,VALUE=?,OPTIMIST_LOCK=? WHERE ID_ALARM_VALUE=?
			// AND OPTIMIST_LOCK=?, bound with the two values, then 6, the id and 5.
			strSentence.append("UPDATE CENMAM_ALARM_VALUES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ALARM_VALUE=? AND OPTIMIST_LOCK=?");
			
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding follows the SET order, then the new lock, then the two WHERE parameters.
				if (idAlarmValueModified)
				{
					if (idAlarmValueNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idAlarmValue);
					}
					iIndex++;
				}
				if (idAlarmModified)
				{
					if (idAlarmNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idAlarm);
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
						psUpdate.setDouble(iIndex, value);
					}
					iIndex++;
				}
				if (samplesModified)
				{
					if (samplesNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, samples);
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
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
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
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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
						psUpdate.setString(iIndex, updateProgram);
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
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (throwedModified)
				{
					if (throwedNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, throwed);
					}
					iIndex++;
				}
				if (cycleModified)
				{
					if (cycleNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, cycle);
					}
					iIndex++;
				}
				if (cycleOrderModified)
				{
					if (cycleOrderNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, cycleOrder);
					}
					iIndex++;
				}
				if (valueAcumulatedModified)
				{
					if (valueAcumulatedNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, valueAcumulated);
					}
					iIndex++;
				}
				if (dateAlarmTsModified)
				{
					if (dateAlarmTsNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, this.dateAlarmTs);
					}
					iIndex++;
				}
				
				// The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
				// value wraps to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				// The WHERE clause uses the id field as it is now, so after setIdAlarmValue the
				// match is on the new id, not the one the object was loaded with.
				psUpdate.setLong(iIndex, idAlarmValue);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				
				// Zero rows means no row has this id with this lock value. The exception skips the
				// lines after the finally block, leaving the in-memory lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARM_VALUES");
				}
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Only after success does the object take the new lock, keeping it equal to the row's
			// lock for the next update or delete. setOptimistLock raises the lock's modified flag,
			// so resetModifiedFlags must run after it to leave all flags clear.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		
		return true;
	}
	
	/**
	 * Deletes the row matching the current id and optimist lock.
	 * 
	 * @param _connection database connection
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if no row was deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Only the id and the lock are used; other fields, modified or not, play no part.
			ps.setLong(iIndex, idAlarmValue);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARM_VALUES");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// After a successful delete every column is marked modified, so the object can be written
		// back with insert, which resets the lock to 1.
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Returns null when no row has the id; otherwise it returns a loaded object with all modified
	 * flags clear.
	 */
	public static CenmamAlarmValues read(Connection _connection, long _idAlarmValue) throws SQLException
	{
		CenmamAlarmValues refCenmamAlarmValues = new CenmamAlarmValues();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAlarmValue);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmamAlarmValues.loadResultSet(rs);
		}
		else
		{
			refCenmamAlarmValues = null;
		}
		// Closing the PreparedStatement also closes its ResultSet under JDBC rules.
		ps.close();
		
		return refCenmamAlarmValues;
	}
	
	/**
	 * Reads the current row of the given result set by column name without moving the cursor, so
	 * it serves read, search and SQLIterator alike.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idAlarmValue = _rs.getLong("ID_ALARM_VALUE"); 
		// wasNull must directly follow the getter it checks. getLong and getDouble return 0 for
		// SQL NULL, so the flag is the only way to tell NULL apart from zero.
		idAlarmValueNull = _rs.wasNull();
		
	    idAlarm = _rs.getLong("ID_ALARM"); 
		idAlarmNull = _rs.wasNull();
		
	    value = _rs.getDouble("VALUE"); 
		valueNull = _rs.wasNull();
		
	    samples = _rs.getLong("SAMPLES"); 
		samplesNull = _rs.wasNull();
		
		// When the value is not null, getDate is called twice. wasNull below then reflects the
		// last call on this same column, so the flag is right in both branches. The value is
		// rewrapped as a new Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
		    createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
 
		createDateNull = _rs.wasNull();
		
		if (_rs.getDate("UPDATE_DATE") != null)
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
		
	    throwed = _rs.getLong("THROWED"); 
		throwedNull = _rs.wasNull();
		
	    cycle = _rs.getLong("CYCLE"); 
		cycleNull = _rs.wasNull();
		
	    cycleOrder = _rs.getLong("CYCLE_ORDER"); 
		cycleOrderNull = _rs.wasNull();
		
	    valueAcumulated = _rs.getDouble("VALUE_ACUMULATED"); 
		valueAcumulatedNull = _rs.wasNull();
		
		if (_rs.getTimestamp("DATE_ALARM_TS") != null)
		    dateAlarmTs = _rs.getTimestamp("DATE_ALARM_TS");
		else
			dateAlarmTs = null;
 
		dateAlarmTsNull = _rs.wasNull();
		
		// Loading clears the modified flags, so an update on a freshly read object sends nothing
		// until a setter runs.
		resetModifiedFlags();
	}
		
	/**
	 * _where and _sort are pasted into the SQL as given and skipped when null or only whitespace.
	 * For example, ID_ALARM=3 and CYCLE give SELECT * FROM CENMAM_ALARM_VALUES WHERE ID_ALARM=3
	 * ORDER BY CYCLE. Every row is loaded into the Vector before the statement closes, and no
	 * match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALARM_VALUES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamAlarmValueses = new Vector();
    	while (ls_rs.next())
		{
    		CenmamAlarmValues myCenmamAlarmValues = new CenmamAlarmValues();
			myCenmamAlarmValues.loadResultSet(ls_rs);
			myCenmamAlarmValueses.addElement(myCenmamAlarmValues);
		}
		ls_rs.close();
		myStatement.close();
		
		return myCenmamAlarmValueses;
	}
	
	/**
	 * Unlike search, this leaves the Statement open and loads rows on demand. The caller must call
	 * close on the iterator, which closes both the Statement and the ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_ALARM_VALUES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamAlarmValueses = new SQLIterator(ls_rs);
		
		return itCenmamAlarmValueses;
	}
	
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// The WHERE text follows the same rule as in search: it is pasted as given, or dropped
		// when null or blank.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARM_VALUES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields one row, so the result of next() is not checked; no match gives
		// 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// The column name is inserted unquoted; as the method is private, it only receives the
		// fixed names passed by the sumXxx methods.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARM_VALUES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble turns into 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// Both the function and the column are pasted into the SQL; maxByCriteria and
		// minByCriteria pass MAX or MIN with a column chosen by the caller.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARM_VALUES ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become a Double, and Timestamp results become a java.sql.Date
			// built from their milliseconds. Any other type is returned as the driver gave it, and
			// a SQL NULL or missing row gives null.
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
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	public void newId(Connection _connection) throws SQLException
	{
		// Asks the default sequence generator for the next value of CENMAM_SEQ_ALARM_VALUES,
		// passing this class's name. The result is stored through setIdAlarmValue, so the id
		// counts as modified for the next insert.
		setIdAlarmValue(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALARM_VALUES", this.getClass().getName(), _connection));
	}
	
	public void newId() throws SQLException
	{
		// Borrows a connection from the Pool singleton and returns it in finally, even when the
		// sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * A read-ahead iterator: the constructor moves to the first row, ne records whether a row is
	 * waiting, and next() loads that row and then advances, so hasNext never touches the database.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmamAlarmValues myCenmamAlarmValues = new CenmamAlarmValues();
				myCenmamAlarmValues.loadResultSet(rs);
				// The cursor advances after loading, because loadResultSet reads the current row
				// and the following call must find the next row ready.
				ne = rs.next();
				return myCenmamAlarmValues;
			}
			else
			{
				// Called past the end, next() throws NoSuchElementException, as java.util
				// iterators do.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the Statement that produced the rows, which searchIterator left open, and
			// then the ResultSet itself.
			rs.getStatement().close();
			rs.close();
		}
	}

}
