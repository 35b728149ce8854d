package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

//
// Pojo class for table CENBDT_SORT_TYPE
//
public class CenbdtSortType
{
	//
	// Fields declaration
	//
	private long idSortType;
	private boolean idSortTypeNull = true;
	private boolean idSortTypeModified = false;
	private long idCriteriaType;
	private boolean idCriteriaTypeNull = true;
	private boolean idCriteriaTypeModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String codModule;
	private boolean codModuleNull = true;
	private boolean codModuleModified = false;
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

	//
	// SQL statements
	//
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SORT_TYPE(ID_SORT_TYPE,ID_CRITERIA_TYPE,DESCRIPTION,COD_MODULE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SORT_TYPE WHERE ID_SORT_TYPE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_SORT_TYPE WHERE ID_SORT_TYPE=?";

	//
	// Constructor de la clase Cenbdt_Sort_Type.
	//
	public CenbdtSortType()
	{
	}

	//
	// Getter method for idSortType
	//
	public long getIdSortType()
	{
		return idSortType;
	}
	
	//
	// Setter method for idSortType
	//
	public void setIdSortType(long _idSortType)
	{
		idSortType = _idSortType;
		idSortTypeModified = true;
		idSortTypeNull = false;
	}

	//
	// Set null the field idSortType
	//
	public void setNullIdSortType()
	{
		idSortType = 0;
		idSortTypeModified = true;
		idSortTypeNull = true;
	}

	//
	// Sum all the values (if any) of the field idSortType in the table
	//
	public static double sumIdSortType(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SORT_TYPE");
	}

	//
	// Return true if the field idSortType is null in the object
	//
	public boolean isNullIdSortType()
	{
		return idSortTypeNull;
	}

	//
	// Getter method for idCriteriaType
	//
	public long getIdCriteriaType()
	{
		return idCriteriaType;
	}
	
	//
	// Setter method for idCriteriaType
	//
	public void setIdCriteriaType(long _idCriteriaType)
	{
		idCriteriaType = _idCriteriaType;
		idCriteriaTypeModified = true;
		idCriteriaTypeNull = false;
	}

	//
	// Set null the field idCriteriaType
	//
	public void setNullIdCriteriaType()
	{
		idCriteriaType = 0;
		idCriteriaTypeModified = true;
		idCriteriaTypeNull = true;
	}

	//
	// Sum all the values (if any) of the field idCriteriaType in the table
	//
	public static double sumIdCriteriaType(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CRITERIA_TYPE");
	}

	//
	// Return true if the field idCriteriaType is null in the object
	//
	public boolean isNullIdCriteriaType()
	{
		return idCriteriaTypeNull;
	}

	//
	// Getter method for description
	//
	public String getDescription()
	{
		if (description == null)
			return "";
		if (description.equals("null"))
			return "";
		return description;
	}
	
	//
	// Setter method for description
	//
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	//
	// Set null the field description
	//
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	//
	// Return true if the field description is null in the object
	//
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	//
	// Getter method for codModule
	//
	public String getCodModule()
	{
		if (codModule == null)
			return "";
		if (codModule.equals("null"))
			return "";
		return codModule;
	}
	
	//
	// Setter method for codModule
	//
	public void setCodModule(String _codModule)
	{
		codModule = _codModule;
		codModuleModified = true;
		codModuleNull = (codModule == null);
	}

	//
	// Set null the field codModule
	//
	public void setNullCodModule()
	{
		codModule = null;
		codModuleModified = true;
		codModuleNull = true;
	}

	//
	// Return true if the field codModule is null in the object
	//
	public boolean isNullCodModule()
	{
		return codModuleNull;
	}

	//
	// Getter method for createDate
	//
	public Date getCreateDate()
	{
		return createDate;
	}
	
	//
	// Setter method for createDate
	//
	public void setCreateDate(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	//
	// Version of setCreateDate to force a date
	//
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	//
	// Set null the field createDate
	//
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	//
	// Return true if the field createDate is null in the object
	//
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	//
	// Getter method for updateDate
	//
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	//
	// Setter method for updateDate
	//
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	//
	// Version of setUpdateDate to force a date
	//
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	//
	// Set null the field updateDate
	//
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	//
	// Return true if the field updateDate is null in the object
	//
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	//
	// Getter method for updateProgram
	//
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}
	
	//
	// Setter method for updateProgram
	//
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	//
	// Set null the field updateProgram
	//
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	//
	// Return true if the field updateProgram is null in the object
	//
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	//
	// Getter method for updateUser
	//
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}
	
	//
	// Setter method for updateUser
	//
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	//
	// Set null the field updateUser
	//
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	//
	// Return true if the field updateUser is null in the object
	//
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	//
	// Getter method for optimistLock
	//
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	//
	// Setter method for optimistLock
	//
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	//
	// Set null the field optimistLock
	//
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	//
	// Sum all the values (if any) of the field optimistLock in the table
	//
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	//
	// Return true if the field optimistLock is null in the object
	//
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	//
	// Metodo copy de la clase Cenbdt_Sort_Type.
	//
	public CenbdtSortType copy()
	{
		CenbdtSortType newObj = new CenbdtSortType();
		if (idSortTypeNull)
			newObj.setNullIdSortType();
		else
			newObj.setIdSortType(getIdSortType());
		if (idCriteriaTypeNull)
			newObj.setNullIdCriteriaType();
		else
			newObj.setIdCriteriaType(getIdCriteriaType());
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if (codModuleNull)
			newObj.setNullCodModule();
		else
			newObj.setCodModule(getCodModule());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	//
	// Set to false the modified flags of the fields in the object
	//
	protected void resetModifiedFlags()
	{
		idSortTypeModified = false;
		idCriteriaTypeModified = false;
		descriptionModified = false;
		codModuleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	//
	// Set to true / active the modified flags of the fields in the object
	//
	protected void setModifiedFlags()
	{
		idSortTypeModified = true;
		idCriteriaTypeModified = true;
		descriptionModified = true;
		codModuleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	//
	// Insert the current state of the object into the database.
	//
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(136);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		//
		// Default the system dates if not modified
		//
		if (!createDateModified)
			setCreateDate(new java.sql.Date(System.currentTimeMillis()));
		if (!updateDateModified)
			setUpdateDate(new java.sql.Date(System.currentTimeMillis()));
		//
		// Insert all the provided fields
		//
		if (idSortTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_SORT_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idCriteriaTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_CRITERIA_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codModuleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_MODULE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		//
		// The optimist lock value must always be inserted
		//
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		//
		// Construct the final query
		//
		StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_SORT_TYPE");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			//
			// Prepare the statement and assign the values
			//
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSortTypeModified)
			{
				if (idSortTypeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSortType);
				iIndex++;
			}
			if (idCriteriaTypeModified)
			{
				if (idCriteriaTypeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idCriteriaType);
				iIndex++;
			}
			if (descriptionModified)
			{
				if (descriptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			if (codModuleModified)
			{
				if (codModuleNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codModule);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			//
			// Insert the optimist lock value = 1 at last
			//
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			//
			// Execute the insert
			//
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

	//
	// Insert all the fields of the current state of the object into the database.
	//
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			//
			// Prepare the statement and assign the values
			//
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSortTypeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSortType);
			iIndex++;
			if (idCriteriaTypeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idCriteriaType);
			iIndex++;
			if (descriptionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
			if (codModuleNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codModule);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			//
			// Insert the optimist lock value = 1 at last
			//
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			//
			// Execute the insert
			//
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

	//
	// Update the modified fields of the current state of the object into the database.
	//
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(154);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		//
		// Update all the provided fields
		//
		if (idSortTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SORT_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idCriteriaTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CRITERIA_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codModuleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULE");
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
		//
		// The optimist lock value must always be updated
		//
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		//
		// Update if there is at least one column to update
		//
		if (hasColumnToUpdate)
		{
			//
			// Construct the final query
			//
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_SORT_TYPE");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SORT_TYPE=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				//
				// Prepare the statement and assign the values
				//
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSortTypeModified)
				{
					if (idSortTypeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSortType);
					iIndex++;
				}
				if (idCriteriaTypeModified)
				{
					if (idCriteriaTypeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idCriteriaType);
					iIndex++;
				}
				if (descriptionModified)
				{
					if (descriptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}
				if (codModuleModified)
				{
					if (codModuleNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codModule);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				//
				// Prepare the next optimist lock value
				//
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				//
				// Update the optimist lock value
				//
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//
				// Filter by the primary key and the current optimist lock
				//
				psUpdate.setLong(iIndex, idSortType);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				//
				// Perform the update
				//
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_TYPE");
				}
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			//
			// Set the next optimist lock value
			//
			setOptimistLock(lNextOptimistLock);
			//
			// Reset the modified flags of the object
			//
			resetModifiedFlags();
		}
		return true;
	}

	//
	// Delete from the database the record matching the primary key and optimist lock of the object.
	//
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			//
			// Prepare the statement and assign the filter values
			//
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSortType);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			//
			// Execute the delete
			//
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SORT_TYPE");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		//
		// Set to true / active the modified flags of the fields in the object
		//
		setModifiedFlags();
		return true;
	}

	//
	// Search and return a object with the values retrieved from the database.
	//
	public static CenbdtSortType read(Connection _connection, long _idSortType) throws SQLException
	{
		//
		// Create a new reference object
		//
		CenbdtSortType refCenbdtSortType = new CenbdtSortType();
		PreparedStatement ps = null;
		int iIndex = 1;
		//
		// Prepare the statement and assign filter values
		//
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSortType);
		iIndex++;
		//
		// Execute the query
		//
		ResultSet rs = ps.executeQuery();
		//
		// Retrieve the first element from the result set
		//
		if (rs.next())
		{
			refCenbdtSortType.loadResultSet(rs);
		}
		else
			refCenbdtSortType = null;
		//
		// Close the statement, which also closes the result set
		//
		ps.close();
		return refCenbdtSortType;
	}

	//
	// Retrieve and cast the fields of the result set into the fields of the object.
	//
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idSortType = _rs.getLong("ID_SORT_TYPE");
		idSortTypeNull = _rs.wasNull();
		idCriteriaType = _rs.getLong("ID_CRITERIA_TYPE");
		idCriteriaTypeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		codModule = _rs.getString("COD_MODULE");
		codModuleNull = _rs.wasNull();
		//
		// Copy the database date into a new java.sql.Date
		//
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		//
		// Copy the database date into a new java.sql.Date
		//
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
		//
		// Set to false the modified flags of the fields in the object
		//
		resetModifiedFlags();
	}

	//
	// Search and return a collection of objects with the values retrieved from the database.
	//
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		//
		// Construct the final query
		//
		String query = "SELECT * FROM CENBDT_SORT_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		//
		// Create the statement
		//
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//
		// Cast all the result set
		//
		Vector myCenbdtSortTypees = new Vector();
		while (ls_rs.next())
		{
			CenbdtSortType myCenbdtSortType = new CenbdtSortType();
			//
			// Load the result set fields into the actual object
			//
			myCenbdtSortType.loadResultSet(ls_rs);
			//
			// Add the result object into the collection
			//
			myCenbdtSortTypees.addElement(myCenbdtSortType);
		}
		//
		// Close the result set and the statement objects
		//
		ls_rs.close();
		myStatement.close();
		return myCenbdtSortTypees;
	}

	//
	// Search and return an iterator over the elements returned.
	//
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		//
		// Construct the final query
		//
		String query = "SELECT * FROM CENBDT_SORT_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		//
		// Create the statement
		//
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtSortTypees = new SQLIterator(ls_rs);
		return itCenbdtSortTypees;
	}

	//
	// Calculate a COUNT(*) function over the given query filters.
	//
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		//
		// Construct the final query
		//
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SORT_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		//
		// Create the statement
		//
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//
		// Fetch the function result to the object
		//
		long ll_recordCount;
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		//
		// Close the result set and the statement objects
		//
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	//
	// Calculate a SUM function over the given column and query filters.
	//
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		//
		// Construct the final query
		//
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SORT_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		//
		// Create the statement
		//
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//
		// Fetch the function result to the object
		//
		double ld_sumatory;
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		//
		// Close the result set and the statement objects
		//
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	//
	// Calculate a generic function over the given column and query filters.
	//
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		//
		// Construct the final query
		//
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SORT_TYPE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		//
		// Create the statement
		//
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		//
		// Fetch the function result to the object
		//
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else
				if (obj_result instanceof java.sql.Timestamp)
					obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		//
		// Close the result set and the statement objects
		//
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	//
	// Calculate a MAX function over the given column and query filters.
	//
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	//
	// Calculate a MIN function over the given column and query filters.
	//
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	//
	// Get a new sequence value for the primary key for the object.
	//
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_SORT_TYPE.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdSortType(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null)
				st.close();
		}
	}

	//
	// Get a new sequence value for the primary key from the static pool connection.
	//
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
				refPool.freeConnection(conn);
		}
	}

	//
	// ISQLIterator implementation class
	//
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
				CenbdtSortType myCenbdtSortType = new CenbdtSortType();
				//
				// Load the result set fields into the actual object
				//
				myCenbdtSortType.loadResultSet(rs);
				//
				// Advance the result set to the next row
				//
				ne = rs.next();
				return myCenbdtSortType;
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
