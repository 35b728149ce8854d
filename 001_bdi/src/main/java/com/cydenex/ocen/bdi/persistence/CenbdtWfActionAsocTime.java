package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtWfActionAsocTime
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_ASOC_TIME(ID_ASOC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_YEARS,NUM_MONTHS,NUM_DAYS,DIF_DAYS,COD_ALARM_ITF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_ASOC_TIME WHERE ID_ASOC=? AND OPTIMIST_LOCK=?";	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TIME WHERE ID_ASOC=?";	private long	idAsoc;
	private boolean idAsocNull = true;
	private boolean idAsocModified = false;	private Date	createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;	private Date	updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;	private String	updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;	private String	updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;	private long	optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;	private long	numYears;
	private boolean numYearsNull = true;
	private boolean numYearsModified = false;	private long	numMonths;
	private boolean numMonthsNull = true;
	private boolean numMonthsModified = false;	private long	numDays;
	private boolean numDaysNull = true;
	private boolean numDaysModified = false;	private long	difDays;
	private boolean difDaysNull = true;
	private boolean difDaysModified = false;	private String	codAlarmItf;
	private boolean codAlarmItfNull = true;
	private boolean codAlarmItfModified = false;	/**
	* this method returns the attribute idAsoc value
	* @return the attribute idAsoc value
	*/
	public long getIdAsoc()
	{
		return idAsoc;
	}

	/**
	* this method sets the attribute idAsoc value
	* @param _idAsoc (long)
	*/
	public void setIdAsoc(long _idAsoc)
	{
		idAsoc = _idAsoc;
		idAsocModified = true;
		idAsocNull = false;
	}

	/**
	* this method sets the attribute idAsoc in NULL associated to this entity
	*/
	public void setNullIdAsoc()
	{
		idAsoc = 0L;
		idAsocModified = true;
		idAsocNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumIdAsoc(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ASOC");
	}



	/**
	* this method gets if the attribute idAsoc is null
	* @return true if idAsoc is null
	*/
	public boolean isNullIdAsoc()
	{
		return idAsocNull;
	}

	/**
	* this method returns the attribute createDate value
	* @return the attribute createDate value
	*/
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	* this method sets the attribute createDate value
	* @param _createDate (Date)
	*/
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (this.createDate == null);
	}

	/**
	* this method sets the attribute createDate value.  This method
	* does not simplify the source date, it keeps the initial time
	* @param _createDate (Date)
	*/
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (this.createDate == null);
	}

	/**
	* this method sets the attribute createDate in NULL associated to this entity
	*/
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	* this method gets if the attribute createDate is null
	* @return true if createDate is null
	*/
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	* this method returns the attribute updateDate value
	* @return the attribute updateDate value
	*/
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	* this method sets the attribute updateDate value
	* @param _updateDate (Date)
	*/
	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
	}

	/**
	* this method sets the attribute updateDate value.  This method
	* does not simplify the source date, it keeps the initial time
	* @param _updateDate (Date)
	*/
	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
	}

	/**
	* this method sets the attribute updateDate in NULL associated to this entity
	*/
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	* this method gets if the attribute updateDate is null
	* @return true if updateDate is null
	*/
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	* this method returns the attribute updateUser value
	* @return the attribute updateUser value
	*/
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	* this method sets the attribute updateUser value
	* @param _updateUser (String)
	*/
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	* this method sets the attribute updateUser in NULL associated to this entity
	*/
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	* this method gets if the attribute updateUser is null
	* @return true if updateUser is null
	*/
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	* this method returns the attribute updateProgram value
	* @return the attribute updateProgram value
	*/
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	* this method sets the attribute updateProgram value
	* @param _updateProgram (String)
	*/
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	* this method sets the attribute updateProgram in NULL associated to this entity
	*/
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	* this method gets if the attribute updateProgram is null
	* @return true if updateProgram is null
	*/
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	* this method returns the attribute optimistLock value
	* @return the attribute optimistLock value
	*/
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	* this method sets the attribute optimistLock value
	* @param _optimistLock (long)
	*/
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	* this method sets the attribute optimistLock in NULL associated to this entity
	*/
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}



	/**
	* this method gets if the attribute optimistLock is null
	* @return true if optimistLock is null
	*/
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	* this method returns the attribute numYears value
	* @return the attribute numYears value
	*/
	public long getNumYears()
	{
		return numYears;
	}

	/**
	* this method sets the attribute numYears value
	* @param _numYears (long)
	*/
	public void setNumYears(long _numYears)
	{
		numYears = _numYears;
		numYearsModified = true;
		numYearsNull = false;
	}

	/**
	* this method sets the attribute numYears in NULL associated to this entity
	*/
	public void setNullNumYears()
	{
		numYears = 0L;
		numYearsModified = true;
		numYearsNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumNumYears(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_YEARS");
	}



	/**
	* this method gets if the attribute numYears is null
	* @return true if numYears is null
	*/
	public boolean isNullNumYears()
	{
		return numYearsNull;
	}

	/**
	* this method returns the attribute numMonths value
	* @return the attribute numMonths value
	*/
	public long getNumMonths()
	{
		return numMonths;
	}

	/**
	* this method sets the attribute numMonths value
	* @param _numMonths (long)
	*/
	public void setNumMonths(long _numMonths)
	{
		numMonths = _numMonths;
		numMonthsModified = true;
		numMonthsNull = false;
	}

	/**
	* this method sets the attribute numMonths in NULL associated to this entity
	*/
	public void setNullNumMonths()
	{
		numMonths = 0L;
		numMonthsModified = true;
		numMonthsNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumNumMonths(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_MONTHS");
	}



	/**
	* this method gets if the attribute numMonths is null
	* @return true if numMonths is null
	*/
	public boolean isNullNumMonths()
	{
		return numMonthsNull;
	}

	/**
	* this method returns the attribute numDays value
	* @return the attribute numDays value
	*/
	public long getNumDays()
	{
		return numDays;
	}

	/**
	* this method sets the attribute numDays value
	* @param _numDays (long)
	*/
	public void setNumDays(long _numDays)
	{
		numDays = _numDays;
		numDaysModified = true;
		numDaysNull = false;
	}

	/**
	* this method sets the attribute numDays in NULL associated to this entity
	*/
	public void setNullNumDays()
	{
		numDays = 0L;
		numDaysModified = true;
		numDaysNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumNumDays(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_DAYS");
	}



	/**
	* this method gets if the attribute numDays is null
	* @return true if numDays is null
	*/
	public boolean isNullNumDays()
	{
		return numDaysNull;
	}

	/**
	* this method returns the attribute difDays value
	* @return the attribute difDays value
	*/
	public long getDifDays()
	{
		return difDays;
	}

	/**
	* this method sets the attribute difDays value
	* @param _difDays (long)
	*/
	public void setDifDays(long _difDays)
	{
		difDays = _difDays;
		difDaysModified = true;
		difDaysNull = false;
	}

	/**
	* this method sets the attribute difDays in NULL associated to this entity
	*/
	public void setNullDifDays()
	{
		difDays = 0L;
		difDaysModified = true;
		difDaysNull = true;
	}

	/**
	* this method returns the SUM for the specified column
	* @exception SQLException
	* @return double value
	**/
	public static double sumDifDays(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "DIF_DAYS");
	}



	/**
	* this method gets if the attribute difDays is null
	* @return true if difDays is null
	*/
	public boolean isNullDifDays()
	{
		return difDaysNull;
	}

	/**
	* this method returns the attribute codAlarmItf value
	* @return the attribute codAlarmItf value
	*/
	public String getCodAlarmItf()
	{
		if (codAlarmItf == null)
			return "";
		if (codAlarmItf.equals("null"))
			return "";
		return codAlarmItf;
	}

	/**
	* this method sets the attribute codAlarmItf value
	* @param _codAlarmItf (String)
	*/
	public void setCodAlarmItf(String _codAlarmItf)
	{
		codAlarmItf = _codAlarmItf;
		codAlarmItfModified = true;
		codAlarmItfNull = (codAlarmItf == null);
	}

	/**
	* this method sets the attribute codAlarmItf in NULL associated to this entity
	*/
	public void setNullCodAlarmItf()
	{
		codAlarmItf = null;
		codAlarmItfModified = true;
		codAlarmItfNull = true;
	}

	/**
	* this method gets if the attribute codAlarmItf is null
	* @return true if codAlarmItf is null
	*/
	public boolean isNullCodAlarmItf()
	{
		return codAlarmItfNull;
	}

	/**
	* This method returns a new object with the same values that this object
	* @return CenbdtWfActionAsocTime
	*/
	public CenbdtWfActionAsocTime copy()
	{
		CenbdtWfActionAsocTime newObj = new CenbdtWfActionAsocTime();
		if (idAsocNull)
			newObj.setNullIdAsoc();
		else
			newObj.setIdAsoc(getIdAsoc());

		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());

		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());

		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (numYearsNull)
			newObj.setNullNumYears();
		else
			newObj.setNumYears(getNumYears());

		if (numMonthsNull)
			newObj.setNullNumMonths();
		else
			newObj.setNumMonths(getNumMonths());

		if (numDaysNull)
			newObj.setNullNumDays();
		else
			newObj.setNumDays(getNumDays());

		if (difDaysNull)
			newObj.setNullDifDays();
		else
			newObj.setDifDays(getDifDays());

		if (codAlarmItfNull)
			newObj.setNullCodAlarmItf();
		else
			newObj.setCodAlarmItf(getCodAlarmItf());

		return newObj;
	}

	/**
	* This protected method reset all modified flags when a sql
	* statement is executed.
	*/
	protected void resetModifiedFlags()
	{
		idAsocModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		numYearsModified = false;
		numMonthsModified = false;
		numDaysModified = false;
		difDaysModified = false;
		codAlarmItfModified = false;
	}

	/**
	* This protected method sets all modified flags to true.
	*/
	protected void setModifiedFlags()
	{
		idAsocModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		numYearsModified = true;
		numMonthsModified = true;
		numDaysModified = true;
		difDaysModified = true;
		codAlarmItfModified = true;
	}

	/**
	* this method inserts a tuple in the database
	* @param _connection (Connection)
	* @return indicates when the action is success.
	* @exception SQLException
	*/
	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(148);
		StringBuffer strValues = new StringBuffer(33);

		char cFirstTime = ' ';
		if (idAsocModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ASOC");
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
		if (numYearsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_YEARS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numMonthsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_MONTHS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numDaysModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_DAYS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (difDaysModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIF_DAYS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAlarmItfModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ALARM_ITF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACTION_ASOC_TIME(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idAsocModified)
			{
				if (idAsocNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idAsoc);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (numYearsModified)
			{
				if (numYearsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numYears);
				iIndex++;
			}
			if (numMonthsModified)
			{
				if (numMonthsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numMonths);
				iIndex++;
			}
			if (numDaysModified)
			{
				if (numDaysNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numDays);
				iIndex++;
			}
			if (difDaysModified)
			{
				if (difDaysNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, difDays);
				iIndex++;
			}
			if (codAlarmItfModified)
			{
				if (codAlarmItfNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codAlarmItf);
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			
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
	* this method inserts a tuple in the database with all columns,
	* whether they have been modified or not.
	* @param _connection (Connection)
	* @return indicates when the action is success.
	* @exception SQLException
	*/
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = 
				_connection.prepareStatement(
					"INSERT INTO CENBDT_WF_ACTION_ASOC_TIME(ID_ASOC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_YEARS,NUM_MONTHS,NUM_DAYS,DIF_DAYS,COD_ALARM_ITF,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
			if (idAsocNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idAsoc);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (numYearsNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numYears);
			iIndex++;
			if (numMonthsNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numMonths);
			iIndex++;
			if (numDaysNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numDays);
			iIndex++;
			if (difDaysNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, difDays);
			iIndex++;
			if (codAlarmItfNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codAlarmItf);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			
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
	* this method updates a tuple in the database
	* @param _connection (Connection)
	* @return indicates when the action is success.
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(170); 
		char   cFirstTime = ' ';
		boolean	hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idAsocModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ASOC");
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
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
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
		if (numYearsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_YEARS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numMonthsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_MONTHS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numDaysModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_DAYS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (difDaysModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DIF_DAYS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlarmItfModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALARM_ITF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(74+strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ACTION_ASOC_TIME SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ASOC=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString()); 
				if (idAsocModified)
				{
					if (idAsocNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idAsoc);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (numYearsModified)
				{
					if (numYearsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numYears);
					iIndex++;
				}
				if (numMonthsModified)
				{
					if (numMonthsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numMonths);
					iIndex++;
				}
				if (numDaysModified)
				{
					if (numDaysNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numDays);
					iIndex++;
				}
				if (difDaysModified)
				{
					if (difDaysNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, difDays);
					iIndex++;
				}
				if (codAlarmItfModified)
				{
					if (codAlarmItfNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAlarmItf);
					iIndex++;
				}
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idAsoc);  iIndex++;
					psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ASOC_TIME");

			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	* this method delete a tuple in the database
	* @param _connection (Connection)
	* @return indicates when the action is success.
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAsoc);	iIndex++;
			ps.setLong(iIndex, optimistLock);
			
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_ASOC_TIME");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	* this method reads the entity searching for the PK.
	* @param _connection (Connection)
	* @param _idAsoc (long)
	* @return the entity, or null if it is not found
	* @exception SQLException
	*/
	public static CenbdtWfActionAsocTime read(Connection _connection, long _idAsoc)
		throws SQLException
	{
		CenbdtWfActionAsocTime refCenbdtWfActionAsocTime =
			new CenbdtWfActionAsocTime();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idAsoc);	iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtWfActionAsocTime.loadResultSet(rs);
		}
		else
			refCenbdtWfActionAsocTime = null;
		ps.close();
		return refCenbdtWfActionAsocTime;
	}

	/**
	* this method loads a resultset with a select * from...
	* @param _rs (ResultSet)
	* @exception SQLException
	*/
	public void loadResultSet(ResultSet _rs)
	throws SQLException
{
	idAsoc = _rs.getLong("ID_ASOC");
	idAsocNull = _rs.wasNull();
	if (_rs.getDate("CREATE_DATE") != null)
		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	else
		createDate = null;
	createDateNull = _rs.wasNull();
	if (_rs.getDate("UPDATE_DATE") != null)
		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	else
		updateDate = null;
	updateDateNull = _rs.wasNull();
	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();
	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();
	numYears = _rs.getLong("NUM_YEARS");
	numYearsNull = _rs.wasNull();
	numMonths = _rs.getLong("NUM_MONTHS");
	numMonthsNull = _rs.wasNull();
	numDays = _rs.getLong("NUM_DAYS");
	numDaysNull = _rs.wasNull();
	difDays = _rs.getLong("DIF_DAYS");
	difDaysNull = _rs.wasNull();
	codAlarmItf = _rs.getString("COD_ALARM_ITF");
	codAlarmItfNull = _rs.wasNull();

	resetModifiedFlags();
	}

	/**
	* method search in the entity for specified where case additionated for order.
	* @param _connection (Connection)
	* @param _where (String)
	* @param _sort (String)
	* @return Vector containing the result
	* @exception SQLException
	*/
	public static Vector search(
			Connection _connection,
			String _where,
			String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TIME ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfActionAsocTimees = new Vector();
		while (ls_rs.next())
		{
			CenbdtWfActionAsocTime myCenbdtWfActionAsocTime = 
				new CenbdtWfActionAsocTime();
			myCenbdtWfActionAsocTime.loadResultSet(ls_rs);
			myCenbdtWfActionAsocTimees.addElement(myCenbdtWfActionAsocTime);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfActionAsocTimees;
	}

	/**
	* method search in the entity for specified where case additionated for order.
	* The iterator returned contains objects of the entity.
	* @param _connection (Connection)
	* @param _where (String)
	* @param _sort (String)
	* @return ISQLIterator containing the result
	* @exception SQLException
	*/
	public static ISQLIterator searchIterator(Connection _connection,
			String _where,
			String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC_TIME ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfActionAsocTimees =
			new SQLIterator(ls_rs);
		return itCenbdtWfActionAsocTimees;
	}

	/**
	* this method returns the RECORD COUNT for the specified criteria
	* in your WHERE.
	* @exception SQLException
	* @return long value
	**/
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_ASOC_TIME ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query =
			"SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_ASOC_TIME ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection,
							String _where,
							String _columnName,
							String _function)
		throws SQLException
	{
		String query =
			"SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_ASOC_TIME ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else
			if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,
							String _where,
							String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,
							String _where,
							String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	public void newId(Connection _connection)
		throws SQLException
	{
		setIdAsoc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_ACTION_ASOC_TIME", this.getClass().getName(), _connection));
	}

	public void newId()
		throws SQLException
	{
		Pool refPool= Pool.getInstance();
		Connection conn= null;

		try
		{
			conn= refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	
	/**
	* This internal class implements the iterator over this entity
	*/
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		/**
		* Constructs the iterator starting at the specific ResultSet
		* @param _rs (ResultSet)
		*/
		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		* Returns true if the iteration has more elements.
		* @return true if the iteration has more elements.
		*/
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		/**
		* Returns the next object in the iteration.
		* @return the next object in the iteration.
		* @exception java.util.NoSuchElementException no element found.
		* @exception SQLException some problem in the sql operation.
		*/
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtWfActionAsocTime myCenbdtWfActionAsocTime = new CenbdtWfActionAsocTime();
				myCenbdtWfActionAsocTime.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfActionAsocTime;
			}
			else
				throw new NoSuchElementException();
		}
		
		/**
		* This method closes the underlying ResultSet and its Statement.
		* @exception SQLException
		*/
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}	

}
