/*
 * Maps one row of table CENMAM_REPORT_CONF_ALARMS, keyed by ID_REP_ALARMS, onto a Java object and
 * runs its SQL through plain JDBC. Each of the eight columns has a value field, a null flag and a
 * modified flag. Setters raise the modified flag, insert and update write only flagged columns,
 * and resetModifiedFlags clears the flags afterwards. read, search and SQLIterator fill objects
 * through loadResultSet, which also clears the flags, so a later update writes only what was set
 * after loading. OPTIMIST_LOCK acts as a version counter: inserts store 1, and update and delete
 * match on the loaded value, throwing GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.mam.reports.persistence;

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

public class CenmamReportConfAlarms
{

	public long getIdRepAlarms()
	{
		return m_idRepAlarms;
	}

	/**
	 * Clearing the null flag lets insert and update bind the long, and raising the modified flag
	 * puts the column into the next insert or update.
	 */
	public void setIdRepAlarms(long _idRepAlarms)
	{
		m_idRepAlarms = _idRepAlarms;
		m_bIdRepAlarmsModified = true;
		m_bNullIdRepAlarms = false;
	}

	/**
	 * Stores 0 only as a value to hold; the null flag, not this value, decides that insert and
	 * update bind SQL NULL.
	 */
	public void setNullIdRepAlarms()
	{
		m_idRepAlarms = 0L;
		m_bIdRepAlarmsModified = true;
		m_bNullIdRepAlarms = true;
	}


	/**
	 * Delegates to sumByCriteria with the fixed column name; see there for what a match with no
	 * rows returns.
	 */
	public static double sumIdRepAlarms(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_REP_ALARMS");
	}



	public boolean isNullIdRepAlarms()
	{
		return m_bNullIdRepAlarms;
	}

	public long getIdRepElement()
	{
		return m_idRepElement;
	}

	public void setIdRepElement(long _idRepElement)
	{
		m_idRepElement = _idRepElement;
		m_bIdRepElementModified = true;
		m_bNullIdRepElement = false;
	}

	public void setNullIdRepElement()
	{
		m_idRepElement = 0L;
		m_bIdRepElementModified = true;
		m_bNullIdRepElement = true;
	}


	public static double sumIdRepElement(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");
	}



	public boolean isNullIdRepElement()
	{
		return m_bNullIdRepElement;
	}

	public long getIdAlarm()
	{
		return m_idAlarm;
	}

	public void setIdAlarm(long _idAlarm)
	{
		m_idAlarm = _idAlarm;
		m_bIdAlarmModified = true;
		m_bNullIdAlarm = false;
	}

	public void setNullIdAlarm()
	{
		m_idAlarm = 0L;
		m_bIdAlarmModified = true;
		m_bNullIdAlarm = true;
	}


	public static double sumIdAlarm(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ALARM");
	}



	public boolean isNullIdAlarm()
	{
		return m_bNullIdAlarm;
	}

	public Date getCreateDate()
	{
		return m_createDate;
	}

	/**
	 * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null flag is taken from that call's result rather than from the argument itself.
	 */
	public void setCreateDate(Date _createDate)
	{
		m_createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		m_bCreateDateModified = true;
		m_bNullCreateDate = (m_createDate == null);
	}

	/**
	 * Stores the date as given, without the helper call that setCreateDate makes, so any time part
	 * the value carries reaches the timestamp bound in insert and update.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		m_createDate = _createDate;
		m_bCreateDateModified = true;
		m_bNullCreateDate = (m_createDate == null);
	}

	public void setNullCreateDate()
	{
		m_createDate = null;
		m_bCreateDateModified = true;
		m_bNullCreateDate = true;
	}

	public boolean isNullCreateDate()
	{
		return m_bNullCreateDate;
	}

	public Date getUpdateDate()
	{
		return m_updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		m_updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		m_bUpdateDateModified = true;
		m_bNullUpdateDate = (m_updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		m_updateDate = _updateDate;
		m_bUpdateDateModified = true;
		m_bNullUpdateDate = (m_updateDate == null);
	}

	public void setNullUpdateDate()
	{
		m_updateDate = null;
		m_bUpdateDateModified = true;
		m_bNullUpdateDate = true;
	}

	public boolean isNullUpdateDate()
	{
		return m_bNullUpdateDate;
	}

	/**
	 * Returns an empty string both for a missing value and for the literal text "null", so the
	 * result cannot be told from a stored empty string; isNullUpdateProgram reports the flag
	 * instead.
	 */
	public String getUpdateProgram()
	{
		if(m_updateProgram == null) return "";
		if(m_updateProgram.equals("null")) return "";
		return m_updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		m_updateProgram = _updateProgram;
		m_bUpdateProgramModified = true;
		m_bNullUpdateProgram = (m_updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		m_updateProgram = null;
		m_bUpdateProgramModified = true;
		m_bNullUpdateProgram = true;
	}

	public boolean isNullUpdateProgram()
	{
		return m_bNullUpdateProgram;
	}

	public String getUpdateUser()
	{
		if(m_updateUser == null) return "";
		if(m_updateUser.equals("null")) return "";
		return m_updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		m_updateUser = _updateUser;
		m_bUpdateUserModified = true;
		m_bNullUpdateUser = (m_updateUser == null);
	}

	public void setNullUpdateUser()
	{
		m_updateUser = null;
		m_bUpdateUserModified = true;
		m_bNullUpdateUser = true;
	}

	public boolean isNullUpdateUser()
	{
		return m_bNullUpdateUser;
	}

	/**
	 * Holds the version last loaded or written; update and delete use it to match the row.
	 */
	public long getOptimistLock()
	{
		return m_optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		m_optimistLock = _optimistLock;
		m_bOptimistLockModified = true;
		m_bNullOptimistLock = false;
	}

	public void setNullOptimistLock()
	{
		m_optimistLock = 0L;
		m_bOptimistLockModified = true;
		m_bNullOptimistLock = true;
	}


	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}



	public boolean isNullOptimistLock()
	{
		return m_bNullOptimistLock;
	}

	/**
	 * Copies through the public setters, so every column is flagged modified in the new object and
	 * an insert of it writes all eight columns. Dates pass through setCreateDate and
	 * setUpdateDate, hence through SQLLanguageHelper.simpleDateWithoutTime, and the text columns
	 * pass through their getters, so a stored "null" text arrives as an empty string in the copy.
	 */
	public CenmamReportConfAlarms copy()
	{
		CenmamReportConfAlarms newObj = new CenmamReportConfAlarms();

		if(m_bNullIdRepAlarms)
		{
			newObj.setNullIdRepAlarms();
        }
		else
		{
			newObj.setIdRepAlarms(getIdRepAlarms());
        }

		if(m_bNullIdRepElement)
		{
			newObj.setNullIdRepElement();
        }
		else
		{
			newObj.setIdRepElement(getIdRepElement());
        }

		if(m_bNullIdAlarm)
		{
			newObj.setNullIdAlarm();
        }
		else
		{
			newObj.setIdAlarm(getIdAlarm());
        }

		if(m_bNullCreateDate)
		{
			newObj.setNullCreateDate();
        }
		else
		{
			newObj.setCreateDate(getCreateDate());
        }

		if(m_bNullUpdateDate)
		{
			newObj.setNullUpdateDate();
        }
		else
		{
			newObj.setUpdateDate(getUpdateDate());
        }

		if(m_bNullUpdateProgram)
		{
			newObj.setNullUpdateProgram();
        }
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
        }

		if(m_bNullUpdateUser)
		{
			newObj.setNullUpdateUser();
        }
		else
		{
			newObj.setUpdateUser(getUpdateUser());
        }

		if(m_bNullOptimistLock)
		{
			newObj.setNullOptimistLock();
        }
		else
		{
			newObj.setOptimistLock(getOptimistLock());
        }

		return newObj;
    }

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then reports no pending changes.
	 */
	protected void resetModifiedFlags()
	{
		m_bIdRepAlarmsModified = false;
		m_bIdRepElementModified = false;
		m_bIdAlarmModified = false;
		m_bCreateDateModified = false;
		m_bUpdateDateModified = false;
		m_bUpdateProgramModified = false;
		m_bUpdateUserModified = false;
		m_bOptimistLockModified = false;
	}

	/**
	 * Called after delete so that every column counts as pending, letting a following insert write
	 * the whole row back.
	 */
	protected void setModifiedFlags()
	{
		m_bIdRepAlarmsModified = true;
		m_bIdRepElementModified = true;
		m_bIdAlarmModified = true;
		m_bCreateDateModified = true;
		m_bUpdateDateModified = true;
		m_bUpdateProgramModified = true;
		m_bUpdateUserModified = true;
		m_bOptimistLockModified = true;
	}

	/**
	 * Builds the column and placeholder lists from the modified flags, then binds values in the
	 * same order, so both passes must test the same flags in the same sequence. With only
	 * ID_REP_ALARMS and ID_ALARM set, the statement becomes INSERT INTO CENMAM_REPORT_CONF_ALARMS(
	 * "ID_REP_ALARMS","ID_ALARM","OPTIMIST_LOCK") VALUES ( ?,?,?). It returns true whenever no
	 * SQLException is thrown.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{

		// The initial capacities are sizing hints only; both buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(119);
		StringBuffer strValues = new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, so the first entry gets a
		// leading space and each later entry a separating comma.
		char cFirstTime = ' ';

		if(m_bIdRepAlarmsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_ALARMS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bIdRepElementModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_ELEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bIdAlarmModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ALARM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bCreateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bUpdateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bUpdateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		if(m_bUpdateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		// The optimistic lock column is always inserted
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		// The extra 49 characters are exactly the fixed text: 38 for the opening up to the
		// parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAM_REPORT_CONF_ALARMS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;

		// JDBC parameter positions start at 1, and each bound column advances the index by one.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if(m_bIdRepAlarmsModified)
			{
				if(m_bNullIdRepAlarms)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idRepAlarms);
                }
				iIndex++;
            }

			if(m_bIdRepElementModified)
			{
				if(m_bNullIdRepElement)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idRepElement);
                }
				iIndex++;
            }

			if(m_bIdAlarmModified)
			{
				if(m_bNullIdAlarm)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idAlarm);
                }
				iIndex++;
            }

			if(m_bCreateDateModified)
			{
				if(m_bNullCreateDate)
				{
					ps.setNull(iIndex,91/*Types.DATE*/);
                }
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(m_createDate.getTime()));
                }
				iIndex++;
            }

			if(m_bUpdateDateModified)
			{
				if(m_bNullUpdateDate)
				{
					ps.setNull(iIndex,91/*Types.DATE*/);
                }
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(m_updateDate.getTime()));
                }
				iIndex++;
            }

			if(m_bUpdateProgramModified)
			{
				if(m_bNullUpdateProgram)
				{
					ps.setNull(iIndex,12/*Types.VARCHAR*/);
                }
				else
				{
					ps.setString(iIndex, m_updateProgram);
                }
				iIndex++;
            }

			if(m_bUpdateUserModified)
			{
				if(m_bNullUpdateUser)
				{
					ps.setNull(iIndex,12/*Types.VARCHAR*/);
                }
				else
				{
					ps.setString(iIndex, m_updateUser);
                }
				iIndex++;
            }

			// A new record always starts with optimistic lock 1
			{
				ps.setLong(iIndex, 1L);
				// The object's own lock is set to match the stored 1 so a later update or delete
				// can find the row; the modified flag this raises is cleared by resetModifiedFlags
				// below.
				setOptimistLock(1L);
            }

			ps.executeUpdate();
        }
		finally
		{
			if(ps != null) ps.close();
        }
		// Reached only after executeUpdate returned; if it threw, the flags stay set and a retry
		// writes the same columns.
		resetModifiedFlags();

		return true;
    }

	/**
	 * Writes all eight columns through SQL_INSERT_ALL regardless of the modified flags, binding
	 * SQL NULL wherever a null flag is set; the binding order must match that constant's column
	 * list.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{


		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

				if(m_bNullIdRepAlarms)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idRepAlarms);
                }
				iIndex++;

				if(m_bNullIdRepElement)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idRepElement);
                }
				iIndex++;

				if(m_bNullIdAlarm)
				{
					ps.setNull(iIndex,2/*Types.NUMERIC*/);
                }
				else
				{
					ps.setLong(iIndex, m_idAlarm);
                }
				iIndex++;

				if(m_bNullCreateDate)
				{
					ps.setNull(iIndex,91/*Types.DATE*/);
                }
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(m_createDate.getTime()));
                }
				iIndex++;

				if(m_bNullUpdateDate)
				{
					ps.setNull(iIndex,91/*Types.DATE*/);
                }
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(m_updateDate.getTime()));
                }
				iIndex++;

				if(m_bNullUpdateProgram)
				{
					ps.setNull(iIndex,12/*Types.VARCHAR*/);
                }
				else
				{
					ps.setString(iIndex, m_updateProgram);
                }
				iIndex++;

				if(m_bNullUpdateUser)
				{
					ps.setNull(iIndex,12/*Types.VARCHAR*/);
                }
				else
				{
					ps.setString(iIndex, m_updateUser);
                }
				iIndex++;

			// A new record always starts with optimistic lock 1
			{
				ps.setLong(iIndex, 1L);
				setOptimistLock(1L);
            }

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
        }
		resetModifiedFlags();

		return true;
    }

	/**
	 * Builds a SET list from the modified flags, appends OPTIMIST_LOCK, and matches the row on
	 * ID_REP_ALARMS and the loaded lock value. When no column besides the lock is flagged, no
	 * statement runs and the method still returns true without touching the lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{


		StringBuffer strSet = new StringBuffer(135);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Keeps 1 only when no statement runs; otherwise the cycled value below replaces it.
		long lNextOptimistLock = 1L;

		if(m_bIdRepAlarmsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ALARMS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bIdRepElementModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ELEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bIdAlarmModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ALARM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bCreateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bUpdateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bUpdateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		if(m_bUpdateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }

		// The optimistic lock column is always updated
		{
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
        }

		if(hasColumnToUpdate)
		{
			// The extra 79 characters are exactly the fixed text: 37 before the SET list and 42
			// for the WHERE clause after it.
			StringBuffer strSentence = new StringBuffer(79+strSet.length());
			strSentence.append("UPDATE CENMAM_REPORT_CONF_ALARMS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REP_ALARMS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if(m_bIdRepAlarmsModified)
				{
					if(m_bNullIdRepAlarms)
					{
						psUpdate.setNull(iIndex,2/*Types.NUMERIC*/);
                    }
					else
					{
						psUpdate.setLong(iIndex, m_idRepAlarms);
                    }
					iIndex++;
                }

				if(m_bIdRepElementModified)
				{
					if(m_bNullIdRepElement)
					{
						psUpdate.setNull(iIndex,2/*Types.NUMERIC*/);
                    }
					else
					{
						psUpdate.setLong(iIndex, m_idRepElement);
                    }
					iIndex++;
                }

				if(m_bIdAlarmModified)
				{
					if(m_bNullIdAlarm)
					{
						psUpdate.setNull(iIndex,2/*Types.NUMERIC*/);
                    }
					else
					{
						psUpdate.setLong(iIndex, m_idAlarm);
                    }
					iIndex++;
                }

				if(m_bCreateDateModified)
				{
					if(m_bNullCreateDate)
					{
						psUpdate.setNull(iIndex,91/*Types.DATE*/);
                    }
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(m_createDate.getTime()));
                    }
					iIndex++;
                }

				if(m_bUpdateDateModified)
				{
					if(m_bNullUpdateDate)
					{
						psUpdate.setNull(iIndex,91/*Types.DATE*/);
                    }
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(m_updateDate.getTime()));
                    }
					iIndex++;
                }

				if(m_bUpdateProgramModified)
				{
					if(m_bNullUpdateProgram)
					{
						psUpdate.setNull(iIndex,12/*Types.VARCHAR*/);
                    }
					else
					{
						psUpdate.setString(iIndex, m_updateProgram);
                    }
					iIndex++;
                }

				if(m_bUpdateUserModified)
				{
					if(m_bNullUpdateUser)
					{
						psUpdate.setNull(iIndex,12/*Types.VARCHAR*/);
                    }
					else
					{
						psUpdate.setString(iIndex, m_updateUser);
                    }
					iIndex++;
                }

				// The optimistic lock cycles from 1 to 99
				{
					// Worked through: a loaded lock of 5 writes 6, 98 writes 99, and 99 wraps to
					// 1; a null lock, held as 0, writes 1.
					if(m_optimistLock < 99)
                    {
						lNextOptimistLock = m_optimistLock + 1;
                    }
					else
                    {
						lNextOptimistLock = 1;
                    }
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;
                }
	
				// The WHERE key is the current m_idRepAlarms field, so the row is matched under
				// the id the object holds now, while the lock is matched on its value from before
				// this update.
				psUpdate.setLong(iIndex,m_idRepAlarms);
				iIndex++;

				psUpdate.setLong(iIndex, m_optimistLock);

				// Zero rows means no row has this id with this lock, for example when another
				// writer already advanced the lock or removed the row; the object's lock and flags
				// then stay unchanged.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_ALARMS");
            }
			finally
			{
				if(psUpdate != null) psUpdate.close();
            }

			// Done only after the row was written, so the object's lock tracks the stored one; the
			// flag reset also clears the modified flag raised by setOptimistLock.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
        }

		return true;
    }

	/**
	 * Removes the row matching both the id and the loaded lock, so a row changed elsewhere since
	 * loading is left in place and GcgcCorruptedRegisterException is thrown instead. The field
	 * values stay in the object after deletion.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{


		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,m_idRepAlarms);
			iIndex++;

			ps.setLong(iIndex, m_optimistLock);

			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CONF_ALARMS");
        }
		finally
		{
			if(ps != null) ps.close();
        }

		setModifiedFlags();

		return true;
    }


	/**
	 * Each column keeps three fields: the value, a null flag starting true, and a modified flag
	 * starting false, so a new object holds nulls and has nothing pending.
	 */
	private long m_idRepAlarms;
	private boolean m_bNullIdRepAlarms = true;
	private boolean m_bIdRepAlarmsModified = false;

	private long m_idRepElement;
	private boolean m_bNullIdRepElement = true;
	private boolean m_bIdRepElementModified = false;

	private long m_idAlarm;
	private boolean m_bNullIdAlarm = true;
	private boolean m_bIdAlarmModified = false;

	private Date m_createDate;
	private boolean m_bNullCreateDate = true;
	private boolean m_bCreateDateModified = false;

	private Date m_updateDate;
	private boolean m_bNullUpdateDate = true;
	private boolean m_bUpdateDateModified = false;

	private String m_updateProgram;
	private boolean m_bNullUpdateProgram = true;
	private boolean m_bUpdateProgramModified = false;

	private String m_updateUser;
	private boolean m_bNullUpdateUser = true;
	private boolean m_bUpdateUserModified = false;

	private long m_optimistLock;
	private boolean m_bNullOptimistLock = true;
	private boolean m_bOptimistLockModified = false;

	/**
	 * The placeholders follow the column order that insertAll binds.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CONF_ALARMS(ID_REP_ALARMS,ID_REP_ELEMENT,ID_ALARM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Uses the same key and lock match as the WHERE clause built in update.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CONF_ALARMS WHERE ID_REP_ALARMS=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CONF_ALARMS WHERE ID_REP_ALARMS=?";

	/**
	 * Returns null when no row has the given id; otherwise returns an object loaded from the first
	 * row, with no pending changes.
	 */
	public static CenmamReportConfAlarms read(Connection _connection,long _idRepAlarms) throws SQLException
	{

		CenmamReportConfAlarms refCenmamReportConfAlarms = new CenmamReportConfAlarms();

		PreparedStatement ps = null;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idRepAlarms);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmamReportConfAlarms.loadResultSet(rs);
        }
		else
		{
			refCenmamReportConfAlarms = null;
        }

		// Under JDBC rules, closing the statement also closes its current result set.
		ps.close();

		return refCenmamReportConfAlarms;
    }

	/**
	 * Reads columns by name from the current row, so the caller must already have moved the cursor
	 * onto it with next. Numeric columns come back as 0 when SQL NULL, and each null flag comes
	 * from wasNull right after that column's read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		//java.sql.Types.NUMERIC
		m_idRepAlarms = _rs.getLong("ID_REP_ALARMS");
		m_bNullIdRepAlarms = _rs.wasNull();
		m_idRepElement = _rs.getLong("ID_REP_ELEMENT");
		m_bNullIdRepElement = _rs.wasNull();
		m_idAlarm = _rs.getLong("ID_ALARM");
		m_bNullIdAlarm = _rs.wasNull();

		//java.sql.Types.DATE
		if(_rs.getDate("CREATE_DATE") != null)
		{
			// Building a new java.sql.Date from the millisecond value keeps any time part the
			// driver returned.
			m_createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
		else
		{
			m_createDate = null;
        }
		m_bNullCreateDate = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			m_updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
		else
		{
			m_updateDate = null;
        }
		m_bNullUpdateDate = _rs.wasNull();

		//java.sql.Types.VARCHAR
		m_updateProgram = _rs.getString("UPDATE_PROGRAM");
		m_bNullUpdateProgram = _rs.wasNull();
		m_updateUser = _rs.getString("UPDATE_USER");
		m_bNullUpdateUser = _rs.wasNull();

		//java.sql.Types.NUMERIC
		m_optimistLock = _rs.getLong("OPTIMIST_LOCK");
		m_bNullOptimistLock = _rs.wasNull();

		resetModifiedFlags();
    }


	/**
	 * _where and _sort are pasted as raw SQL fragments after WHERE and ORDER BY, and each is left
	 * out when null or blank. Every row is loaded into a new object and added to a Vector, which
	 * is empty when nothing matches.
	 */
	public static Vector search(Connection _connection,String _where, String _sort) throws SQLException
	{

		String query = "SELECT * FROM CENMAM_REPORT_CONF_ALARMS ";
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

		CenmamReportConfAlarms myCenmamReportConfAlarms;
		Vector myCenmamReportConfAlarmses = new Vector();
		while(ls_rs.next())
		{
			myCenmamReportConfAlarms = new CenmamReportConfAlarms();
			myCenmamReportConfAlarms.loadResultSet(ls_rs);
			myCenmamReportConfAlarmses.addElement(myCenmamReportConfAlarms);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmamReportConfAlarmses;

	}

	/**
	 * Unlike search, this leaves the Statement and ResultSet open and hands them to SQLIterator,
	 * which loads rows one at a time; the caller must call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
	{

		String query = "SELECT * FROM CENMAM_REPORT_CONF_ALARMS ";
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

		ISQLIterator itCenmamReportConfAlarmses = new SQLIterator(ls_rs);

		return itCenmamReportConfAlarmses;
	}

	/**
	 * COUNT(*) yields one row even when nothing matches, so the single call to next finds a value,
	 * and an empty match gives 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CONF_ALARMS ";
		if (_where != null && _where.trim().length() > 0)
        {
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
	 * SUM over no matching rows, or over only NULL values, gives SQL NULL, which getDouble turns
	 * into 0.0, so such a result looks like a real zero. _columnName is concatenated into the SQL
	 * text.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CONF_ALARMS ";
		if (_where != null && _where.trim().length() > 0)
        {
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
	 * Builds _function(_columnName) as SQL text and returns the single value, or null when the
	 * result is SQL NULL. BigDecimal results become Double and Timestamp results become
	 * java.sql.Date, so callers of maxByCriteria and minByCriteria receive those types; other
	 * types pass through as the driver returns them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CONF_ALARMS ";
		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
        }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
            {
					obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
			else if(obj_result instanceof Timestamp)
            {
					obj_result = new Date(((Timestamp)obj_result).getTime());
            }
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Takes the next value of sequence CENMAM_SEQ_REPORT_CONF_ALARMS through the DUAL table and
	 * stores it as ID_REP_ALARMS, which marks that column modified for the next insert. If the
	 * query returns no row, the id stays as it was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_CONF_ALARMS.NEXTVAL FROM DUAL");
			if(rs.next())
			{
				setIdRepAlarms(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if(st != null) st.close();
		}
	}

	/**
	 * Works like newId(Connection) but borrows a connection from the shared Pool and returns it in
	 * the finally block, even when the sequence query throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor sits on an unread row, and it is set
	 * first in the constructor and again after each call to next.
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

		/**
		 * Loads the current row into a new object, then advances the cursor to learn whether
		 * another row follows; once the rows are used up it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmamReportConfAlarms myCenmamReportConfAlarms = new CenmamReportConfAlarms();
				myCenmamReportConfAlarms.loadResultSet(rs);
				ne = rs.next();
				return myCenmamReportConfAlarms;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the Statement that produced the result set, which searchIterator left open, and
		 * then the result set itself.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
    }
}
