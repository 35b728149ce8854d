/*
 * Maps rows of table CENMAN_PERSONAL_SUST to objects. Each instance holds one row's eight columns,
 * and each column has a value, a null flag and a modified flag. Setters set the modified flag, and
 * insert and update build SQL that names only the modified columns, then bind them in that same
 * order. OPTIMIST_LOCK is set to 1 on insert and moved forward on each update; update and delete
 * match on both ID_PERSONAL_SUST and the current lock value. The static read, search, count, sum,
 * max and min methods query the table, and loadResultSet fills an instance from the cursor's
 * current row. newId takes the key from a sequence generator.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanPersonalSust
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PERSONAL_SUST(ID_PERSONAL_SUST,ID_PERSONAL,ID_PERSONAL_SUSTITUTO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PERSONAL_SUST WHERE ID_PERSONAL_SUST=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_PERSONAL_SUST WHERE ID_PERSONAL_SUST=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag and a Modified flag. For numeric
	 * columns a null is stored as 0, so only the Null flag tells a real 0 apart from a missing
	 * value.
	 */
	private long idPersonalSust;
	/**
	 * Null flags start true, so a new instance reads as an all-null row until a setter or
	 * loadResultSet runs.
	 */
	private boolean idPersonalSustNull = true;
	/**
	 * Modified flags start false, and insert and update leave out every column whose flag is still
	 * false.
	 */
	private boolean idPersonalSustModified = false;
	private long idPersonal;
	private boolean idPersonalNull = true;
	private boolean idPersonalModified = false;
	private long idPersonalSustituto;
	private boolean idPersonalSustitutoNull = true;
	private boolean idPersonalSustitutoModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdPersonalSust()
	{
		return idPersonalSust;
	}

	/**
	 * Marks the column as modified and not null, so the next insert or update writes it.
	 */
	public void setIdPersonalSust(long _idPersonalSust)
	{
		idPersonalSust=_idPersonalSust;
		idPersonalSustModified=true;
		idPersonalSustNull=false;
	}

	/**
	 * Stores 0 and marks the column modified, so the next insert or update writes SQL NULL rather
	 * than skipping the column.
	 */
	public void setNullIdPersonalSust()
	{
		idPersonalSust=0;    
		idPersonalSustModified=true;
		idPersonalSustNull=true;
	}

	/**
	 * Delegates to sumByCriteria. The _where text is placed after WHERE exactly as given, so it
	 * must be valid SQL for this table.
	 */
	public static double sumIdPersonalSust(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PERSONAL_SUST");
	}

	public boolean isNullIdPersonalSust()
	{
		return idPersonalSustNull;
	}

	public long getIdPersonal()
	{
		return idPersonal;
	}

	public void setIdPersonal(long _idPersonal)
	{
		idPersonal=_idPersonal;
		idPersonalModified=true;
		idPersonalNull=false;
	}

	public void setNullIdPersonal()
	{
		idPersonal=0;    
		idPersonalModified=true;
		idPersonalNull=true;
	}

	public static double sumIdPersonal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PERSONAL");
	}

	public boolean isNullIdPersonal()
	{
		return idPersonalNull;
	}

	public long getIdPersonalSustituto()
	{
		return idPersonalSustituto;
	}

	public void setIdPersonalSustituto(long _idPersonalSustituto)
	{
		idPersonalSustituto=_idPersonalSustituto;
		idPersonalSustitutoModified=true;
		idPersonalSustitutoNull=false;
	}

	public void setNullIdPersonalSustituto()
	{
		idPersonalSustituto=0;    
		idPersonalSustitutoModified=true;
		idPersonalSustitutoNull=true;
	}

	public static double sumIdPersonalSustituto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PERSONAL_SUSTITUTO");
	}

	public boolean isNullIdPersonalSustituto()
	{
		return idPersonalSustitutoNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate)
	{
		// The time part is removed through SQLLanguageHelper.simpleDateWithoutTime, and the null
		// flag follows whatever that call returns rather than the argument.
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/**
	 * Keeps the date exactly as given, time of day included, unlike setCreateDate.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	public void setNullCreateDate()
	{
		createDate=null;    
		createDateModified=true;
		createDateNull=true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate)
	{
		// Removes the time part the same way setCreateDate does.
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setNullUpdateDate()
	{
		updateDate=null;    
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null". Callers therefore cannot
	 * tell these apart from an empty value; isNullUpdateProgram reports only the Java null case.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		else if (updateProgram.equals("null"))
		{
			return "";
		}

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram=null;    
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public long getUpdateUser()
	{
		return updateUser;
	}

	public void setUpdateUser(long _updateUser)
	{
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=false;
	}

	public void setNullUpdateUser()
	{
		updateUser=0;    
		updateUserModified=true;
		updateUserNull=true;
	}

	public static double sumUpdateUser(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "UPDATE_USER");
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock()
	{
		optimistLock=0;    
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * and a later insert of the copy writes all of them. Dates go through setCreateDate and
	 * setUpdateDate, which drop the time of day. An updateProgram holding the text "null" is
	 * copied as "" because getUpdateProgram maps it.
	 */
	public CenmanPersonalSust copy()
	{
		CenmanPersonalSust newObj = new CenmanPersonalSust();

		if (idPersonalSustNull)
		{
			newObj.setNullIdPersonalSust();
		}
		else
		{
			newObj.setIdPersonalSust(getIdPersonalSust());
		}
		if (idPersonalNull)
		{
			newObj.setNullIdPersonal();
		}
		else
		{
			newObj.setIdPersonal(getIdPersonal());
		}
		if (idPersonalSustitutoNull)
		{
			newObj.setNullIdPersonalSustituto();
		}
		else
		{
			newObj.setIdPersonalSustituto(getIdPersonalSustituto());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull)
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
	 * Called after a successful insert, insertAll or update, and after loadResultSet, so the
	 * object then matches the stored row.
	 */
	protected void resetModifiedFlags()
	{
		idPersonalSustModified=false;
		idPersonalModified=false;
		idPersonalSustitutoModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
	}

	/**
	 * Called after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		idPersonalSustModified=true;
		idPersonalModified=true;
		idPersonalSustitutoModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
	}

	/**
	 * Builds an INSERT naming only the modified columns. For example, if only setIdPersonalSust
	 * and setIdPersonal were called, the statement is INSERT INTO CENMAN_PERSONAL_SUST(
	 * "ID_PERSONAL_SUST","ID_PERSONAL","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left out get
	 * whatever the database supplies for them.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(132);
		StringBuffer strValues = new StringBuffer(24);

		// The separator is a space before the first column and a comma before each later one, so
		// the lists never start with a comma.
		char cFirstTime = ' ';

		if (idPersonalSustModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PERSONAL_SUST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idPersonalModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PERSONAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idPersonalSustitutoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PERSONAL_SUSTITUTO");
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

		// OPTIMIST_LOCK is always included, whatever its flag says, because every insert starts
		// the lock at 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 44 is only a capacity hint for the fixed text around the two lists; the buffer grows
		// if it is exceeded.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENMAN_PERSONAL_SUST(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Parameters must be bound in exactly the order the columns were appended above.
			// iIndex moves forward only for included columns, so any change to one block must be
			// made in both places.
			if (idPersonalSustModified)
			{
				if (idPersonalSustNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPersonalSust);
				}
				iIndex++;
			}

			if (idPersonalModified)
			{
				if (idPersonalNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPersonal);
				}
				iIndex++;
			}

			if (idPersonalSustitutoModified)
			{
				if (idPersonalSustitutoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPersonalSustituto);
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
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, updateUser);
				}
				iIndex++;
			}

			// The lock is bound as the last parameter, matching its place at the end of the column
			// list, and the object is given the same value 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
				ps = null;
			}
		}

		// This runs only when executeUpdate did not throw. On failure the finally block still
		// closes the statement and the modified flags stay set, so a retry writes the same
		// columns.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Always writes all eight columns in the order of SQL_INSERT_ALL, whatever the modified flags
	 * say. A column never set is written as NULL, or as 0 for a numeric column that was set
	 * through its setter.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);


			if (idPersonalSustNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPersonalSust);
			}
			iIndex++;

			if (idPersonalNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPersonal);
			}
			iIndex++;

			if (idPersonalSustitutoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPersonalSustituto);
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
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, updateUser);
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
				ps = null;
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds UPDATE ... SET with only the modified columns plus OPTIMIST_LOCK, and matches on key
	 * and current lock. For example, if only updateUser is modified and the lock is 5, it runs SET
	 * UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_PERSONAL_SUST=? AND OPTIMIST_LOCK=? with values
	 * (user, 6, id, 5).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(148);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idPersonalSustModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PERSONAL_SUST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idPersonalModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PERSONAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idPersonalSustitutoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PERSONAL_SUSTITUTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock column is appended every time, but it alone does not cause an update:
		// hasColumnToUpdate stays false unless some data column was modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		// With nothing modified, no statement runs, the lock stays unchanged and the method still
		// returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENMAN_PERSONAL_SUST SET ").append(strSet).append(" WHERE ID_PERSONAL_SUST").append("=?").append(" AND OPTIMIST_LOCK").append("=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPersonalSustModified)
				{
					if (idPersonalSustNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPersonalSust);
					}
					iIndex++;
				}

				if (idPersonalModified)
				{
					if (idPersonalNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPersonal);
					}
					iIndex++;
				}

				if (idPersonalSustitutoModified)
				{
					if (idPersonalSustitutoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPersonalSustituto);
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
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, updateUser);
					}
					iIndex++;
				}

				// The lock cycles through 1 to 99: a value of 5 becomes 6, and 99 (or anything
				// larger) wraps back to 1.
				if (optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE binds the current idPersonalSust field, so if the key itself was
				// changed on this object, the row is looked up by the new key value.
				psUpdate.setLong(iIndex, idPersonalSust);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means either that no row has this key or that the stored lock no
				// longer equals this object's lock, for example because another writer updated the
				// row first. The exception leaves the object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERSONAL_SUST");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
					psUpdate = null;
				}
			}

			// Only after success does the object take the new lock value, so its next update
			// matches the row as now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes only when both the key and the lock match. A stale lock or a missing row throws, and
	 * in that case setModifiedFlags is not reached.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idPersonalSust);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERSONAL_SUST");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
				ps = null;
			}
		}

		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns an instance filled from the first
	 * row, with its modified flags cleared.
	 */
	public static CenmanPersonalSust read(Connection _connection, long _idPersonalSust) throws SQLException
	{
		CenmanPersonalSust refCenmanPersonalSust = new CenmanPersonalSust();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPersonalSust);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanPersonalSust.loadResultSet(rs);
		}
		else
		{
			refCenmanPersonalSust = null;
		}
		ps.close();
		return refCenmanPersonalSust;
	}

	/**
	 * wasNull is checked right after each getter, because it reports only on the most recent
	 * column read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idPersonalSust = _rs.getLong("ID_PERSONAL_SUST");
		idPersonalSustNull = _rs.wasNull();
		idPersonal = _rs.getLong("ID_PERSONAL");
		idPersonalNull = _rs.wasNull();
		idPersonalSustituto = _rs.getLong("ID_PERSONAL_SUSTITUTO");
		idPersonalSustitutoNull = _rs.wasNull();
		// getDate is called a second time to build the copy, so the wasNull below reflects that
		// second read of CREATE_DATE.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getLong("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Clearing the flags means an update right after a load writes nothing until a setter is
		// called.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into memory as instances, in result order. _where and _sort are
	 * inserted exactly as given after WHERE and ORDER BY; when null or blank they are left out.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_PERSONAL_SUST";

		if (_where != null && _where.trim().length() > 0)
		{
			query += " WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmanPersonalSustes = new Vector();

		while (ls_rs.next())
		{
			CenmanPersonalSust myCenmanPersonalSust = new CenmanPersonalSust();
			myCenmanPersonalSust.loadResultSet(ls_rs);
			myCenmanPersonalSustes.addElement(myCenmanPersonalSust);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanPersonalSustes;
	}

	/**
	 * Unlike search, this leaves the statement and result set open for the iterator to read row by
	 * row. The caller must call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_PERSONAL_SUST";

		if (_where != null && _where.trim().length() > 0)
		{
			query += " WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanPersonalSustes = new SQLIterator(ls_rs);
		return itCenmanPersonalSustes;
	}

	/**
	 * Calls next without checking its result, relying on COUNT(*) always returning one row, which
	 * is 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PERSONAL_SUST";

		if (_where != null && _where.trim().length() > 0)
		{
			query += " WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Returns the SUM of the given column. When no rows match, SUM yields SQL NULL, which
	 * getDouble reports as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PERSONAL_SUST";

		if (_where != null && _where.trim().length() > 0)
		{
			query += " WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Applies an SQL aggregate such as MAX or MIN to one column. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; any other type is returned as is, and null
	 * is returned when there is no row.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PERSONAL_SUST";

		if (_where != null && _where.trim().length() > 0)
		{
			query += " WHERE " + _where + " ";
		}

		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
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

	/**
	 * Sets the key from sequence CENMAN_SEQ_PERSONAL_SUST through the default generator, passing
	 * this class name. Because it uses setIdPersonalSust, the key is marked modified, so a
	 * following insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdPersonalSust(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PERSONAL_SUST", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the pool only for the sequence call, and returns it in finally
	 * even when the call throws.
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: the constructor moves to the first row, and ne records whether a
	 * current row exists to be returned.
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
		 * Loads the current row into a new instance, then advances, so hasNext always describes
		 * the row the next call will return.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanPersonalSust myCenmanPersonalSust = new CenmanPersonalSust();
				myCenmanPersonalSust.loadResultSet(rs);
				ne = rs.next();
				return myCenmanPersonalSust;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, which is the only handle on it that
		 * searchIterator keeps, and then the result set itself.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
