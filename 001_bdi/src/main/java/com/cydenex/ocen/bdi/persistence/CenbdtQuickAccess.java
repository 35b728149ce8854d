package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Cenbdt_quick_access table persistence.
 *  
 */
public class CenbdtQuickAccess 
{
 

	// queries for local use
	private static final String SQL_INSERT_ALL = 
			"INSERT INTO CENBDT_QUICK_ACCESS(" +
			"ID_QUICK_ACCESS,ID_ENTRY,USER_ID,DESCRIPTION," +
			"CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM," +
			"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)"; 
	private static final String SQL_DELETE = 
			"DELETE FROM CENBDT_QUICK_ACCESS WHERE " +
			"ID_QUICK_ACCESS=? AND " +
			"OPTIMIST_LOCK=?"; 
	private static final String SQL_READ =
			"SELECT * FROM CENBDT_QUICK_ACCESS WHERE " +
			"ID_QUICK_ACCESS=?"; 
 

 

	// columns
	private long idQuickAccess;
	private boolean idQuickAccessNull = true;
	private boolean idQuickAccessModified = false;
	private long idEntry;
	private boolean idEntryNull = true;
	private boolean idEntryModified = false;
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	// idQuickAccess column methods


	/** Gets the idQuickAccess column
	 *  @return idQuickAccess column
	 **/
	public long getIdQuickAccess() 
	{
		return idQuickAccess;
	}

	/** Sets the idQuickAccess column
	 * @param _idQuickAccess idQuickAccess column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setIdQuickAccess(long _idQuickAccess) 
	{
		idQuickAccess = _idQuickAccess;
		idQuickAccessModified = true;
		idQuickAccessNull = false;
	}

	/** Sets the idQuickAccess column to null
	 **/
	public void setNullIdQuickAccess() 
	{
		idQuickAccess = 0;
		idQuickAccessModified = true;
		idQuickAccessNull = true;
	}

	/** Adds the column idQuickAccess for the records that meets the criteria.
	 * @param _connection DB connection
	 * @param _where Criteria string
	 * @return a double value with the result sum.
	 * @throws SQLException
	 **/
	public static double sumIdQuickAccess(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where,
				"ID_QUICK_ACCESS");
	}

	/** Gets if the idQuickAccess column is null
	 * @return true if idQuickAccess is null
	 **/
	public boolean isNullIdQuickAccess() 
	{
		return idQuickAccessNull;
	}

	// idEntry column methods


	/** Gets the idEntry column
	 *  @return idEntry column
	 **/
	public long getIdEntry() 
	{
		return idEntry;
	}

	/** Sets the idEntry column
	 * @param _idEntry idEntry column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setIdEntry(long _idEntry) 
	{
		idEntry = _idEntry;
		idEntryModified = true;
		idEntryNull = false;
	}

	/** Sets the idEntry column to null
	 **/
	public void setNullIdEntry() 
	{
		idEntry = 0;
		idEntryModified = true;
		idEntryNull = true;
	}

	/** Adds the column idEntry for the records that meets the criteria.
	 * @param _connection DB connection
	 * @param _where Criteria string
	 * @return a double value with the result sum.
	 * @throws SQLException
	 **/
	public static double sumIdEntry(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where,
				"ID_ENTRY");
	}

	/** Gets if the idEntry column is null
	 * @return true if idEntry is null
	 **/
	public boolean isNullIdEntry() 
	{
		return idEntryNull;
	}

	// userId column methods


	/** Gets the userId column
	 *  @return userId column
	 **/
	public long getUserId() 
	{
		return userId;
	}

	/** Sets the userId column
	 * @param _userId userId column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setUserId(long _userId) 
	{
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}

	/** Sets the userId column to null
	 **/
	public void setNullUserId() 
	{
		userId = 0;
		userIdModified = true;
		userIdNull = true;
	}

	/** Adds the column userId for the records that meets the criteria.
	 * @param _connection DB connection
	 * @param _where Criteria string
	 * @return a double value with the result sum.
	 * @throws SQLException
	 **/
	public static double sumUserId(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where,
				"USER_ID");
	}

	/** Gets if the userId column is null
	 * @return true if userId is null
	 **/
	public boolean isNullUserId() 
	{
		return userIdNull;
	}

	// description column methods


	/** Gets the description column. If the column has a null value then an empty string is returned.
	 *  @return description column
	 **/
	public String getDescription() 
	{
		if (description == null)
			return "";
		else if(description.equals("null"))
			return "";
		else
			return description;
	}

	/** Sets the description column
	 * @param _description description column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setDescription(String _description) 
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	/** Sets the description column to null
	 **/
	public void setNullDescription() 
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	/** Gets if the description column is null
	 * @return true if description is null
	 **/
	public boolean isNullDescription() 
	{
		return descriptionNull;
	}

	// createDate column methods


	/** Gets the createDate column
	 *  @return createDate column
	 **/
	public Date getCreateDate() 
	{
		return createDate;
	}

	/** Sets the createDate column
	 * @param _createDate createDate column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setCreateDate(Date _createDate) 
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	  * Sets the createDate column; behaves like setCreateDate.
	  * @param _createDate. Date. Object to be stored as Date in new createDate column
	  * @precondition Do not use this method to set the optimist lock
	  */
	public void setCreateDateExtended(Date _createDate) 
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/** Sets the createDate column to null 
	 **/
	public void setNullCreateDate() 
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/** Gets if the createDate column is null
	 * @return true if createDate is null
	 **/
	public boolean isNullCreateDate() 
	{
		return createDateNull;
	}

	// updateDate column methods


	/** Gets the updateDate column
	 *  @return updateDate column
	 **/
	public Date getUpdateDate() 
	{
		return updateDate;
	}

	/** Sets the updateDate column
	 * @param _updateDate updateDate column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setUpdateDate(Date _updateDate) 
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	  * Sets the updateDate column; behaves like setUpdateDate.
	  * @param _updateDate. Date. Object to be stored as Date in new updateDate column
	  * @precondition Do not use this method to set the optimist lock
	  */
	public void setUpdateDateExtended(Date _updateDate) 
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/** Sets the updateDate column to null 
	 **/
	public void setNullUpdateDate() 
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/** Gets if the updateDate column is null
	 * @return true if updateDate is null
	 **/
	public boolean isNullUpdateDate() 
	{
		return updateDateNull;
	}

	// updateUser column methods


	/** Gets the updateUser column. If the column has a null value then an empty string is returned.
	 *  @return updateUser column
	 **/
	public String getUpdateUser() 
	{
		if (updateUser == null)
			return "";
		else if(updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}

	/** Sets the updateUser column
	 * @param _updateUser updateUser column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setUpdateUser(String _updateUser) 
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/** Sets the updateUser column to null
	 **/
	public void setNullUpdateUser() 
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/** Gets if the updateUser column is null
	 * @return true if updateUser is null
	 **/
	public boolean isNullUpdateUser() 
	{
		return updateUserNull;
	}

	// updateProgram column methods


	/** Gets the updateProgram column. If the column has a null value then an empty string is returned.
	 *  @return updateProgram column
	 **/
	public String getUpdateProgram() 
	{
		if (updateProgram == null)
			return "";
		else if(updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}

	/** Sets the updateProgram column
	 * @param _updateProgram updateProgram column
	 * @precondition Do not use this method to set the optimist lock
	 **/
	public void setUpdateProgram(String _updateProgram) 
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/** Sets the updateProgram column to null
	 **/
	public void setNullUpdateProgram() 
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/** Gets if the updateProgram column is null
	 * @return true if updateProgram is null
	 **/
	public boolean isNullUpdateProgram() 
	{
		return updateProgramNull;
	}

	// optimistLock column methods


	/** Gets the optimistLock column
	 *  @return optimistLock column
	 **/
	public long getOptimistLock() 
	{
		return optimistLock;
	}

	/** Sets the optimistLock column
	 * @param _optimistLock optimistLock column
	 **/
	public void setOptimistLock(long _optimistLock) 
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Sets the optimistLock column to null
	 **/
	public void setNullOptimistLock() 
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Adds the column optimistLock for the records that meets the criteria.
	 * @param _connection DB connection
	 * @param _where Criteria string
	 * @return a double value with the result sum.
	 * @throws SQLException
	 **/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where,
				"OPTIMIST_LOCK");
	}

	/** Gets if the optimistLock column is null
	 * @return true if optimistLock is null
	 **/
	public boolean isNullOptimistLock() 
	{
		return optimistLockNull;
	}

	/** Gets a complete copy of the object.The optimist lock is copied too.
	 * @return a clone instance of this object
	 **/
	public CenbdtQuickAccess copy() 
	{
		CenbdtQuickAccess newObj;

		newObj = new CenbdtQuickAccess();

		if (idQuickAccessNull)
			newObj.setNullIdQuickAccess();
		else
			newObj.setIdQuickAccess(getIdQuickAccess());

		if (idEntryNull)
			newObj.setNullIdEntry();
		else
			newObj.setIdEntry(getIdEntry());

		if (userIdNull)
			newObj.setNullUserId();
		else
			newObj.setUserId(getUserId());

		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());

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

		return newObj;
	}

	/** Reset the modified flags for every attribute. */
	protected void resetModifiedFlags()
	{
			idQuickAccessModified = false;
			idEntryModified = false;
			userIdModified = false;
			descriptionModified = false;
			createDateModified = false;
			updateDateModified = false;
			updateUserModified = false;
			updateProgramModified = false;
			optimistLockModified = false;
	}

	/** Set the modified flags for every attribute. */
	protected void setModifiedFlags()
	{
			idQuickAccessModified = true;
			idEntryModified = true;
			userIdModified = true;
			descriptionModified = true;
			createDateModified = true;
			updateDateModified = true;
			updateUserModified = true;
			updateProgramModified = true;
			optimistLockModified = true;
	}

	// object methods for persistence
	/** Inserts an instance of CenbdtQuickAccess into the DB
	 * @param _connection DB connection
	 * @return true if the operation was sucessful. False in other case
	 * @throws SQLException
	 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(128);
		StringBuffer strValues = new StringBuffer(27);
		StringBuffer strSentence;
		char cFirstTime = ' ';
		PreparedStatement ps = null;
		int iIndex = 1;

		// Create date and update date
		if(!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		if(!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));

		if(idQuickAccessModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_QUICK_ACCESS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(idEntryModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENTRY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(userIdModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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

		strSentence = new StringBuffer(
				      43+
				      strColumns.length()+
				      strValues.length());
		strSentence.append("INSERT INTO CENBDT_QUICK_ACCESS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try {
			// Create the preparedStatement
			ps = _connection.prepareStatement(strSentence.toString());

			// Set the values
			if(idQuickAccessModified)
			{
				if(idQuickAccessNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idQuickAccess);
				iIndex++;
			}

			if(idEntryModified)
			{
				if(idEntryNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idEntry);
				iIndex++;
			}

			if(userIdModified)
			{
				if(userIdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, userId);
				iIndex++;
			}

			if(descriptionModified)
			{
				if(descriptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}

			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}

			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}

			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// execute statement
			ps.executeUpdate();
		}
		finally 
		{
			// free resources
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Inserts an instance of CenbdtQuickAccess into the DB with every column, then resets the modified flags
	 * @param _connection DB connection
	 * @return true if the operation was sucessful. False in other case
	 * @throws SQLException
	 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Create the preparedStatement
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Set the values
			if(idQuickAccessNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idQuickAccess);
			iIndex++;

			if(idEntryNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idEntry);
			iIndex++;

			if(userIdNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, userId);
			iIndex++;

			if(descriptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;

			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			// execute statement
			ps.executeUpdate();
		}
		finally 
		{
			// free resources
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Updates the record in the DB with the object attributes.
	 * @param _connection DB connection
	 * @return true if the operation was sucessful. False in other case
	 * @throws SQLException,GcgcCorruptedRegisterException
	 */
		

	public boolean update(Connection _connection) 
		throws SQLException, GcgcCorruptedRegisterException
	{ 
		StringBuffer strSet = new StringBuffer(146);
		StringBuffer strSentence; 
		char cFirstTime = ' ';
		PreparedStatement psUpdate = null;
		int iIndex = 1;

		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Update date
		if(!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));

		// Construct the SET clause
		if(idQuickAccessModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_QUICK_ACCESS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(idEntryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ENTRY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(userIdModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		if(hasColumnToUpdate)
		{
			strSentence = new StringBuffer(
							75+
							strSet.length());
			strSentence.append("UPDATE CENBDT_QUICK_ACCESS SET ");
			strSentence.append(strSet);
			strSentence.append(
					" WHERE " +
					"ID_QUICK_ACCESS=? AND " +
					"OPTIMIST_LOCK=?"); 
			try {
				// create the PreparedStatement
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Set values
				if(idQuickAccessModified)
				{
					if(idQuickAccessNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idQuickAccess);
					iIndex++;
				}

				if(idEntryModified)
				{
					if(idEntryNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idEntry);
					iIndex++;
				}

				if(userIdModified)
				{
					if(userIdNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, userId);
					iIndex++;
				}

				if(descriptionModified)
				{
					if(descriptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}

				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}

				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}

				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}

				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}

				if(optimistLock<99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idQuickAccess);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// execute statement. Process the result.
				if( psUpdate.executeUpdate() != 0 ) 
				{ 
				} 
				else 
				{ 
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_QUICK_ACCESS"); 
				} 
			}
			finally 
			{ 
				// free resources
				if(psUpdate != null) 
					psUpdate.close(); 
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	 

	/** Deletes the CenbdtQuickAccess from the DB
	 * @param _connection DB connection
	 * @return true if the operation was sucessful. False in other case
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) 
			throws SQLException, GcgcCorruptedRegisterException
	{ 
		PreparedStatement ps = null; 
		int iIndex = 1; 
		try { 
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idQuickAccess);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// execute statement. Process the result.
			if( ps.executeUpdate() != 0 ) 
			{ 
			} 
			else 
			{ 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_QUICK_ACCESS"); 
			} 
		}
		finally 
		{ 
			// free resources
			if(ps != null) 
			{ 
				ps.close(); 
			}
		}
		setModifiedFlags();
		return true;
	}

	/** Reads an instance of CenbdtQuickAccess from the DB
	 * @param _connection DB connection
	 * @param _idQuickAccess identifier of the record
	 * @return the read instance, or null if no record was found
	 * @throws SQLException 
	 */

	public static CenbdtQuickAccess read(
					Connection _connection,
					long _idQuickAccess)
							throws SQLException 
	{ 
		CenbdtQuickAccess refCenbdtQuickAccess = new CenbdtQuickAccess(); 
		PreparedStatement ps = null; 
		ResultSet rs = null; 
		int iIndex = 1; 

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idQuickAccess);
		iIndex++;
		rs = ps.executeQuery();

		if(rs.next()) 
		{ 
			refCenbdtQuickAccess.loadResultSet(rs);
		} 
		else 
		{ 
			refCenbdtQuickAccess = null; 
		} 
		ps.close(); 
		return refCenbdtQuickAccess; 
	} 

	 
	/** Load the object from a ResultSet
	 * @param _rs result set
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{ 
		idQuickAccess = _rs.getLong("ID_QUICK_ACCESS"); 
		idQuickAccessNull = _rs.wasNull() ;
		idEntry = _rs.getLong("ID_ENTRY"); 
		idEntryNull = _rs.wasNull() ;
		userId = _rs.getLong("USER_ID"); 
		userIdNull = _rs.wasNull() ;
		description = _rs.getString("DESCRIPTION"); 
		descriptionNull = _rs.wasNull() ;
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull() ;
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull() ;
		updateUser = _rs.getString("UPDATE_USER"); 
		updateUserNull = _rs.wasNull() ;
		updateProgram = _rs.getString("UPDATE_PROGRAM"); 
		updateProgramNull = _rs.wasNull() ;
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
		optimistLockNull = _rs.wasNull() ;
		resetModifiedFlags();
	} 

	 

	/** Returns a collection of objects that meets the specified criteria
	 * @param _connection DB connection
	 * @param _where where clause used
	 * @param _sort sentence to sort returned elements
	 * @return collection of CenbdtQuickAccess
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where,
				               String _sort) throws SQLException 
	{ 
		String query = "SELECT * FROM CENBDT_QUICK_ACCESS ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE "+_where+" ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtQuickAccesses = new Vector();
		
		while(ls_rs.next())
		{
			CenbdtQuickAccess myCenbdtQuickAccess = new CenbdtQuickAccess();
			myCenbdtQuickAccess.loadResultSet(ls_rs);
			myCenbdtQuickAccesses.addElement(myCenbdtQuickAccess);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtQuickAccesses;
	}

	/** Returns a iterator of objects that meets the specified criteria
	 * @param _connection DB connection
	 * @param _where where clause used
	 * @param _sort sentence to sort returned elements
	 * @return iterator of CenbdtQuickAccess
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where,
				               String _sort) throws SQLException 
	{ 
		String query = "SELECT * FROM CENBDT_QUICK_ACCESS ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE "+_where+" ";
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtQuickAccesses = new SQLIterator(ls_rs);

		return itCenbdtQuickAccesses;
	}

	/** Returns the number of elements that meets the specified criteria
	 * @param _connection DB connection
	 * @param _where where clause used
	 * @return number of elements that meets the specified criteria
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException 
	{ 
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_QUICK_ACCESS ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/** Adds the column for the records that meets the criteria.
	 * @param _where Criteria string
	 * @param _connection DB connection
	 * @param _columnName Column to be summed
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, 
				String _columnName) throws SQLException 
	{ 
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_QUICK_ACCESS ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;	
	}

	/** Invokes the sql function with the certain parameter for the records that meets the criteria.
	 * @param _where Criteria string
	 * @param _connection DB connection
	 * @param _columnName Column
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, 
				String _columnName, String _function) throws SQLException 
	{ 
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_QUICK_ACCESS ";
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if(ls_rs.next())
		{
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

	/** Returns the MAX value for the records that meets the criteria.
	 * @param _where Criteria string
	 * @param _connection DB connection
	 * @param _columnName Column to obtain the maximum
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, 
				String _columnName) throws SQLException 
	{ 
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Returns the MIN value for the records that meets the criteria.
	 * @param _where Criteria string
	 * @param _connection DB connection
	 * @param _columnName Column to obtain the minimum
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, 
				String _columnName) throws SQLException 
	{ 
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Sets a new identifier from the Sequence Generator Manager in the column idQuickAccess.
	  * @param _connection DB connection
	  * @throws SQLException
	  */
	public void newId(Connection _connection) throws SQLException
	{
		setIdQuickAccess(SequenceGeneratorManager.getInstance().getDefaultGenerator().
					getSequence("CENBDT_SEQ_QUICK_ACCESS", this.getClass().getName(), _connection));
	}

	/** Sets a new identifier from the Sequence Generator Manager in the column idQuickAccess.
	  * @throws SQLException
	  */
	public void newId() throws SQLException
	{
		Connection conn = null;
		Pool refPool = null;

		refPool = Pool.getInstance();
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	}
 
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
			if(hasNext())
			{
				CenbdtQuickAccess myCenbdtQuickAccess = new CenbdtQuickAccess();
				myCenbdtQuickAccess.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtQuickAccess;
			}
			else
				throw new NoSuchElementException();
		}
		
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
