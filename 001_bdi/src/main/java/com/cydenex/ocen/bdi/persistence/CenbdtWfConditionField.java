package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/* ------------------------------------------------------------------------------
File: CenbdtWfConditionField.java
 
Description: This class only deal with database.
             It contains the CRUD operations and 
             getter/setter atributes of the CenbdtWfConditionFieldes.

Constructors:
	CenbdtWfConditionField()	: default constructor

Methods:
	getIdField					: returns the IdField field
	setIdField(long _idField)	: sets  the IdField field
	setNullIdField				: sets to null the IdField value
	isNullIdField				: verifies if the IdField field has a null value
	static double sumIdField            (Connection _connection, String _where): sum of IdFields, restricted by the where param
	getIdEntityTable					: returns the IdEntityTable field
	setIdEntityTable(long _idEntityTable)	: sets  the IdEntityTable field
	setNullIdEntityTable				: sets to null the IdEntityTable value
	isNullIdEntityTable				: verifies if the IdEntityTable field has a null value
	static double sumIdEntityTable            (Connection _connection, String _where): sum of IdEntityTables, restricted by the where param
	getColumnName					: returns the ColumnName field
	setColumnName(String _columnName)	: sets  the ColumnName field
	setNullColumnName				: sets to null the ColumnName value
	isNullColumnName				: verifies if the ColumnName field has a null value
	getDesColumn					: returns the DesColumn field
	setDesColumn(String _desColumn)	: sets  the DesColumn field
	setNullDesColumn				: sets to null the DesColumn value
	isNullDesColumn				: verifies if the DesColumn field has a null value
	getColumnType					: returns the ColumnType field
	setColumnType(String _columnType)	: sets  the ColumnType field
	setNullColumnType				: sets to null the ColumnType value
	isNullColumnType				: verifies if the ColumnType field has a null value
	getServEjecView					: returns the ServEjecView field
	setServEjecView(String _servEjecView)	: sets  the ServEjecView field
	setNullServEjecView				: sets to null the ServEjecView value
	isNullServEjecView				: verifies if the ServEjecView field has a null value
	getCreateDate					: returns the CreateDate field
	setCreateDate(Date _createDate)	: sets and normalizes the CreateDate field
	setCreateDateExtended(Date _createDate)	: sets  the CreateDate field
	setNullCreateDate				: sets to null the CreateDate value
	isNullCreateDate				: verifies if the CreateDate field has a null value
	getUpdateDate					: returns the UpdateDate field
	setUpdateDate(Date _updateDate)	: sets and normalizes the UpdateDate field
	setUpdateDateExtended(Date _updateDate)	: sets  the UpdateDate field
	setNullUpdateDate				: sets to null the UpdateDate value
	isNullUpdateDate				: verifies if the UpdateDate field has a null value
	getUpdateUser					: returns the UpdateUser field
	setUpdateUser(String _updateUser)	: sets  the UpdateUser field
	setNullUpdateUser				: sets to null the UpdateUser value
	isNullUpdateUser				: verifies if the UpdateUser field has a null value
	getUpdateProgram					: returns the UpdateProgram field
	setUpdateProgram(String _updateProgram)	: sets  the UpdateProgram field
	setNullUpdateProgram				: sets to null the UpdateProgram value
	isNullUpdateProgram				: verifies if the UpdateProgram field has a null value
	getOptimistLock				: returns the OptimistLock field
	setOptimistLock(long _optimistLock)	: sets  the OptimistLock field
	setNullOptimistLock				: sets to null the OptimistLock value
	isNullOptimistLock				: verifies if the OptimistLock field has a null value
	static double sumOptimistLock            (Connection _connection, String _where): sum of OptimistLocks, restricted by the where param
	copy					: This operation returns a copy of the CenbdtWfConditionFieldes object
	resetModifiedFlags			: resets the Modified Flags
	setModifiedFlags			: sets the Modified Flags
	void loadResultSet (ResultSet _rs)
		: Here we read the information from the database.
	boolean insert(Connection _connection)
		: "_connection" is a DB connexion opened and manage for the user
		: Returns true if all goes right.
	boolean insertAll(Connection _connection)
		: "_connection" is a DB connexion opened and manage for the user
            returns true if all goes right.
	boolean update(Connection _connection)
		: "_connection" is a DB connexion opened and manage for the user
            returns true if all goes right.
	boolean delete(Connection _connection)
		: "_connection" is a DB connexion opened and manage for the user
            returns true if all goes right.
	static CenbdtWfConditionField read    
		(Connection _connection,
		           long _idField)
		: Method to read a specific CenbdtWfConditionField from the database
	static Vector search    (Connection _connection,
		                           String _where,
		                           String _sort)
		: Method to request a set of CenbdtWfConditionFieldes.
--------------------------------------------------------------------------- */

public class CenbdtWfConditionField
{
	//~ Methods ////////////////////////////////////////////////////////////////

	//////////////////
	// IdField getter/setter methods
	/**
	 * Getter for the IdField field
	 */
	public long getIdField()
	{
		return idField;
	}

	/**
	 * Setter for the IdField column
	 */
	public void setIdField(long _idField)
	{
		idField      = _idField;
		idFieldModified = true;
		idFieldNull    = false;
	}

	/**
	 * Sets the IdField field to null
	 */
	public void setNullIdField()
	{
		idField      = 0;
		idFieldModified = true;
		idFieldNull    = true;
	}

  /**
   * Method for total Sum of the IdField field. 
   * @param _connection Connection to perform the SQL operation
   * @param _where the WHERE clause in case you need to restrict the sum
   * @return the sum of IdFields
   * @exception java.sql.SQLException
   */
  public static double sumIdField(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_FIELD");
  }


	/**
	 * Returns true if the IdField field is null
	 */
	public boolean isNullIdField()
	{
		return idFieldNull;
	}

	//////////////////
	// IdEntityTable getter/setter methods
	/**
	 * Getter for the IdEntityTable field
	 */
	public long getIdEntityTable()
	{
		return idEntityTable;
	}

	/**
	 * Setter for the IdEntityTable column
	 */
	public void setIdEntityTable(long _idEntityTable)
	{
		idEntityTable      = _idEntityTable;
		idEntityTableModified = true;
		idEntityTableNull    = false;
	}

	/**
	 * Sets the IdEntityTable field to null
	 */
	public void setNullIdEntityTable()
	{
		idEntityTable      = 0;
		idEntityTableModified = true;
		idEntityTableNull    = true;
	}

  /**
   * Method for total Sum of the IdEntityTable field. 
   * @param _connection Connection to perform the SQL operation
   * @param _where the WHERE clause in case you need to restrict the sum
   * @return the sum of IdEntityTables
   * @exception java.sql.SQLException
   */
  public static double sumIdEntityTable(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_ENTITY_TABLE");
  }


	/**
	 * Returns true if the IdEntityTable field is null
	 */
	public boolean isNullIdEntityTable()
	{
		return idEntityTableNull;
	}

	//////////////////
	// ColumnName getter/setter methods
	/**
	 * Getter for the ColumnName field
	 */
	public String getColumnName()
	{
		if (columnName== null) return "";
		if (columnName.equals("null")) return "";
		return columnName;
	}

	/**
	 * Setter for the ColumnName column
	 */
	public void setColumnName(String _columnName)
	{
		columnName      = _columnName;
		columnNameModified = true;
		columnNameNull    = (columnName == null);
	}

	/**
	 * Sets the ColumnName field to null
	 */
	public void setNullColumnName()
	{
		columnName      = null;
		columnNameModified = true;
		columnNameNull    = true;
	}

	/**
	 * Returns true if the ColumnName field is null
	 */
	public boolean isNullColumnName()
	{
		return columnNameNull;
	}

	//////////////////
	// DesColumn getter/setter methods
	/**
	 * Getter for the DesColumn field
	 */
	public String getDesColumn()
	{
		if (desColumn== null) return "";
		if (desColumn.equals("null")) return "";
		return desColumn;
	}

	/**
	 * Setter for the DesColumn column
	 */
	public void setDesColumn(String _desColumn)
	{
		desColumn      = _desColumn;
		desColumnModified = true;
		desColumnNull    = (desColumn == null);
	}

	/**
	 * Sets the DesColumn field to null
	 */
	public void setNullDesColumn()
	{
		desColumn      = null;
		desColumnModified = true;
		desColumnNull    = true;
	}

	/**
	 * Returns true if the DesColumn field is null
	 */
	public boolean isNullDesColumn()
	{
		return desColumnNull;
	}

	//////////////////
	// ColumnType getter/setter methods
	/**
	 * Getter for the ColumnType field
	 */
	public String getColumnType()
	{
		if (columnType== null) return "";
		if (columnType.equals("null")) return "";
		return columnType;
	}

	/**
	 * Setter for the ColumnType column
	 */
	public void setColumnType(String _columnType)
	{
		columnType      = _columnType;
		columnTypeModified = true;
		columnTypeNull    = (columnType == null);
	}

	/**
	 * Sets the ColumnType field to null
	 */
	public void setNullColumnType()
	{
		columnType      = null;
		columnTypeModified = true;
		columnTypeNull    = true;
	}

	/**
	 * Returns true if the ColumnType field is null
	 */
	public boolean isNullColumnType()
	{
		return columnTypeNull;
	}

	//////////////////
	// ServEjecView getter/setter methods
	/**
	 * Getter for the ServEjecView field
	 */
	public String getServEjecView()
	{
		if (servEjecView== null) return "";
		if (servEjecView.equals("null")) return "";
		return servEjecView;
	}

	/**
	 * Setter for the ServEjecView column
	 */
	public void setServEjecView(String _servEjecView)
	{
		servEjecView      = _servEjecView;
		servEjecViewModified = true;
		servEjecViewNull    = (servEjecView == null);
	}

	/**
	 * Sets the ServEjecView field to null
	 */
	public void setNullServEjecView()
	{
		servEjecView      = null;
		servEjecViewModified = true;
		servEjecViewNull    = true;
	}

	/**
	 * Returns true if the ServEjecView field is null
	 */
	public boolean isNullServEjecView()
	{
		return servEjecViewNull;
	}

	//////////////////
	// CreateDate getter/setter methods
	/**
	 * Getter for the CreateDate field
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Setter for the CreateDate column
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate      = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull    = (createDate == null);
	}

	/**
	 * Setter for the CreateDate column with date containing hour, minutes, seconds
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate      = _createDate;
		createDateModified = true;
		createDateNull    = (createDate == null);
	}

	/**
	 * Sets the CreateDate field to null
	 */
	public void setNullCreateDate()
	{
		createDate      = null;
		createDateModified = true;
		createDateNull    = true;
	}

	/**
	 * Returns true if the CreateDate field is null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	//////////////////
	// UpdateDate getter/setter methods
	/**
	 * Getter for the UpdateDate field
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Setter for the UpdateDate column
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate      = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull    = (updateDate == null);
	}

	/**
	 * Setter for the UpdateDate column with date containing hour, minutes, seconds
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate      = _updateDate;
		updateDateModified = true;
		updateDateNull    = (updateDate == null);
	}

	/**
	 * Sets the UpdateDate field to null
	 */
	public void setNullUpdateDate()
	{
		updateDate      = null;
		updateDateModified = true;
		updateDateNull    = true;
	}

	/**
	 * Returns true if the UpdateDate field is null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	//////////////////
	// UpdateUser getter/setter methods
	/**
	 * Getter for the UpdateUser field
	 */
	public String getUpdateUser()
	{
		if (updateUser== null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	/**
	 * Setter for the UpdateUser column
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser      = _updateUser;
		updateUserModified = true;
		updateUserNull    = (updateUser == null);
	}

	/**
	 * Sets the UpdateUser field to null
	 */
	public void setNullUpdateUser()
	{
		updateUser      = null;
		updateUserModified = true;
		updateUserNull    = true;
	}

	/**
	 * Returns true if the UpdateUser field is null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	//////////////////
	// UpdateProgram getter/setter methods
	/**
	 * Getter for the UpdateProgram field
	 */
	public String getUpdateProgram()
	{
		if (updateProgram== null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	/**
	 * Setter for the UpdateProgram column
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram      = _updateProgram;
		updateProgramModified = true;
		updateProgramNull    = (updateProgram == null);
	}

	/**
	 * Sets the UpdateProgram field to null
	 */
	public void setNullUpdateProgram()
	{
		updateProgram      = null;
		updateProgramModified = true;
		updateProgramNull    = true;
	}

	/**
	 * Returns true if the UpdateProgram field is null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	//////////////////
	// OptimistLock getter/setter methods
	/**
	 * Getter for the OptimistLock field
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Setter for the OptimistLock column
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock      = _optimistLock;
		optimistLockModified = true;
		optimistLockNull    = false;
	}

	/**
	 * Sets the OptimistLock field to null
	 */
	public void setNullOptimistLock()
	{
		optimistLock      = 0;
		optimistLockModified = true;
		optimistLockNull    = true;
	}

  /**
   * Method for total Sum of the OptimistLock field. 
   * @param _connection Connection to perform the SQL operation
   * @param _where the WHERE clause in case you need to restrict the sum
   * @return the sum of OptimistLocks
   * @exception java.sql.SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }


	/**
	 * Returns true if the OptimistLock field is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	//////////////////////////////
  /////////
	// Copy object
	/**
	 * Copy the object
	 */
	public CenbdtWfConditionField copy()
	{
		CenbdtWfConditionField newObj = new CenbdtWfConditionField();

		if (idFieldNull)
		{
			newObj.setNullIdField();
		}
		else
		{
			newObj.setIdField(this.getIdField());
		}

		if (idEntityTableNull)
		{
			newObj.setNullIdEntityTable();
		}
		else
		{
			newObj.setIdEntityTable(this.getIdEntityTable());
		}

		if (columnNameNull)
		{
			newObj.setNullColumnName();
		}
		else
		{
			newObj.setColumnName(this.getColumnName());
		}

		if (desColumnNull)
		{
			newObj.setNullDesColumn();
		}
		else
		{
			newObj.setDesColumn(this.getDesColumn());
		}

		if (columnTypeNull)
		{
			newObj.setNullColumnType();
		}
		else
		{
			newObj.setColumnType(this.getColumnType());
		}

		if (servEjecViewNull)
		{
			newObj.setNullServEjecView();
		}
		else
		{
			newObj.setServEjecView(this.getServEjecView());
		}

		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}

		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
	}

	/**
	 * Set modified flags to false
	 */
	protected void resetModifiedFlags()
	{
		idFieldModified       = false;
		idEntityTableModified = false;
		columnNameModified    = false;
		desColumnModified     = false;
		columnTypeModified    = false;
		servEjecViewModified  = false;
		createDateModified    = false;
		updateDateModified    = false;
		updateUserModified    = false;
		updateProgramModified = false;
		optimistLockModified  = false;
	}

	/**
	 * Set modified flags to true
	 */
	protected void setModifiedFlags()
	{
		idFieldModified       = true;
		idEntityTableModified = true;
		columnNameModified    = true;
		desColumnModified     = true;
		columnTypeModified    = true;
		servEjecViewModified  = true;
		createDateModified    = true;
		updateDateModified    = true;
		updateUserModified    = true;
		updateProgramModified = true;
		optimistLockModified  = true;
	}

	/**
	 * This operation inserts the CenbdtWfConditionField in the database.
	 * Only modified fields will be inserted. Rest of the fields will be its default value.
	 * @return 'true' if it is correct
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		//build columns sentence and values sentence
		StringBuffer strColumns = new StringBuffer(9*2 * 9);
		StringBuffer strValues  = new StringBuffer(11 * 3 );
		char cFirstTime        = ' ';

		if (idFieldModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FIELD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (idEntityTableModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENTITY_TABLE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (columnNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMN_NAME");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (desColumnModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_COLUMN");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (columnTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMN_TYPE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (servEjecViewModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SERV_EJEC_VIEW");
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

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';

		//insert sentence
		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_CONDITION_FIELD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");


		PreparedStatement ps 	= null;
		int iIndex	       	= 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idFieldModified)
			{
				if (idFieldNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idField);
				}
				iIndex++;
			}

			if (idEntityTableModified)
			{
				if (idEntityTableNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idEntityTable);
				}
				iIndex++;
			}

			if (columnNameModified)
			{
				if (columnNameNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,columnName);
				}
				iIndex++;
			}

			if (desColumnModified)
			{
				if (desColumnNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,desColumn);
				}
				iIndex++;
			}

			if (columnTypeModified)
			{
				if (columnTypeNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,columnType);
				}
				iIndex++;
			}

			if (servEjecViewModified)
			{
				if (servEjecViewNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,servEjecView);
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

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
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
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}

			//Set the default optimistLock value
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			//do effective insert
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * This operation inserts the CenbdtWfConditionField in the database.
	 * All fields will be inserted.
	 * @return 'true' if it is correct
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps 	= null;
		int iIndex	       	= 1;
		try
		{
			//insert sentence
			ps = _connection.prepareStatement("INSERT INTO CENBDT_WF_CONDITION_FIELD(ID_FIELD,ID_ENTITY_TABLE,COLUMN_NAME,DES_COLUMN,COLUMN_TYPE,SERV_EJEC_VIEW,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)");
		

			if (idFieldNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idField);
			}
			iIndex++;

			if (idEntityTableNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idEntityTable);
			}
			iIndex++;

			if (columnNameNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,columnName);
			}
			iIndex++;

			if (desColumnNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,desColumn);
			}
			iIndex++;

			if (columnTypeNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,columnType);
			}
			iIndex++;

			if (servEjecViewNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,servEjecView);
			}
			iIndex++;

			if (createDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;

			if (updateProgramNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;

			//Set the default optimistLock value
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);

			//do effective insert
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * This operation updates the modified fields of the CenbdtWfConditionField,
	 * matching the row by ID_FIELD and the current OPTIMIST_LOCK value.
	 * @return 'true' if it is correct
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		//build column-value sentence
		StringBuffer strSet = new StringBuffer(184);
		char cFirstTime    = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idFieldModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_FIELD");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idEntityTableModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ENTITY_TABLE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (columnNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COLUMN_NAME");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desColumnModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_COLUMN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (columnTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COLUMN_TYPE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (servEjecViewModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SERV_EJEC_VIEW");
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

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		//do only if we have columns to update
		if (hasColumnToUpdate)
		{
			//update sentence
			StringBuffer strSentence = new StringBuffer(42 + strSet.length() + 32);
			strSentence.append("UPDATE CENBDT_WF_CONDITION_FIELD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_FIELD=? AND ");
			strSentence.append("OPTIMIST_LOCK=?");

			PreparedStatement psUpdate 	= null;
			int iIndex	       	= 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idFieldModified)
				{
					if (idFieldNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idField);
					}
					iIndex++;
				}

				if (idEntityTableModified)
				{
					if (idEntityTableNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idEntityTable);
					}
					iIndex++;
				}

				if (columnNameModified)
				{
					if (columnNameNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,columnName);
					}
					iIndex++;
				}

				if (desColumnModified)
				{
					if (desColumnNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,desColumn);
					}
					iIndex++;
				}

				if (columnTypeModified)
				{
					if (columnTypeNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,columnType);
					}
					iIndex++;
				}

				if (servEjecViewModified)
				{
					if (servEjecViewNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,servEjecView);
					}
					iIndex++;
				}

				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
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
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}

				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}

				//Set the new optimistLock value
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				//set the PK fields to do update where
				psUpdate.setLong(iIndex,idField);
				iIndex++;

				//set the old optimistLock value for the where
				psUpdate.setLong(iIndex,optimistLock);

				//do effective update
				int recordsUpdated = psUpdate.executeUpdate();
				if (recordsUpdated == 0)
				{
					//register corrupted
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION_FIELD");
				}

			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			//once the bean is update, we need update the new optimistLock value
			this.setOptimistLock(lNextOptimistLock);

			//we put all the modified flags to false
			this.resetModifiedFlags();
		}

		return true;
	}

	/**
	 * This operation deletes the CenbdtWfConditionField from the database,
	 * matching the row by ID_FIELD and the current OPTIMIST_LOCK value.
	 * @return 'true' if it is correct
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps 	= null;
		int iIndex	       	= 1;
		try
		{
			//delete sentence
			ps = _connection.prepareStatement("DELETE FROM CENBDT_WF_CONDITION_FIELD WHERE ID_FIELD=? AND OPTIMIST_LOCK=?");

			ps.setLong(iIndex,idField);
			iIndex++;

			//set the old optimistLock value for the where
			ps.setLong(iIndex,optimistLock);

			//do effective delete
			int recordsDeleted = ps.executeUpdate();
			if (recordsDeleted == 0)
			{
				//register corrupted
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION_FIELD");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		//mark all the fields as modified
		this.setModifiedFlags();

		return true;
	}

	/**
	 * Method to read a CenbdtWfConditionField from the database.
	 * Returns CenbdtWfConditionField read
	 */
	
	public static CenbdtWfConditionField read    
		(Connection _connection,
		           long _idField) 
		throws SQLException
	{
		CenbdtWfConditionField refCenbdtWfConditionField = new CenbdtWfConditionField();
		PreparedStatement ps 			= null;
		int iFirstIndex                 = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENBDT_WF_CONDITION_FIELD WHERE ID_FIELD=?");
		ps.setLong(iFirstIndex,_idField); iFirstIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtWfConditionField.loadResultSet(rs);
		}
		else
		{
			refCenbdtWfConditionField = null;
		}

		ps.close();
		return refCenbdtWfConditionField;
	}

	/**
	 * Method to load a CenbdtWfConditionField table from a ResultSet
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException
	{
		idField 			= _rs.getLong("ID_FIELD");
		idFieldNull 		= _rs.wasNull();

		idEntityTable 			= _rs.getLong("ID_ENTITY_TABLE");
		idEntityTableNull 		= _rs.wasNull();

		columnName 			= _rs.getString("COLUMN_NAME");
		columnNameNull 		= _rs.wasNull();

		desColumn 			= _rs.getString("DES_COLUMN");
		desColumnNull 		= _rs.wasNull();

		columnType 			= _rs.getString("COLUMN_TYPE");
		columnTypeNull 		= _rs.wasNull();

		servEjecView 			= _rs.getString("SERV_EJEC_VIEW");
		servEjecViewNull 		= _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull 			= _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull 			= _rs.wasNull();

		updateUser 			= _rs.getString("UPDATE_USER");
		updateUserNull 		= _rs.wasNull();

		updateProgram 			= _rs.getString("UPDATE_PROGRAM");
		updateProgramNull 		= _rs.wasNull();

		optimistLock 			= _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull 		= _rs.wasNull();

		//reset modified flags
		this.resetModifiedFlags();
	}

	/**
	 * Searchs for CenbdtWfConditionFieldes.
	 * @return a Vector object with CenbdtWfConditionFieldes
	 */
	public static Vector search 
		(Connection _connection, 
		 String _where, 
		 String _sort)
		 throws SQLException
	{
		//query
		String query = "SELECT * FROM CENBDT_WF_CONDITION_FIELD ";

		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		//execute opened query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//fill in the vector 
		Vector myCenbdtWfConditionFieldes = new Vector();
		while (ls_rs.next())
		{
			CenbdtWfConditionField myCenbdtWfConditionField = new CenbdtWfConditionField();
			myCenbdtWfConditionField.loadResultSet(ls_rs);

			//insert in the vector
			myCenbdtWfConditionFieldes.addElement(myCenbdtWfConditionField);
		}
		//close the opened objects
		ls_rs.close();
		myStatement.close();

		return myCenbdtWfConditionFieldes;
	}

	/**
	 * Searchs for CenbdtWfConditionFieldes and returns a ISQLIterator that provides methods 'hasNext' and 'next' to navigate through results
	 * To navigate through results use following methods:
	 * <BR>
	 * <PRE>
	 * ISQLIterator it = CenbdtWfConditionField.searchIterator(conn,null,null);
	 * while(it.hasNext())
	 * {
	 *      CenbdtWfConditionField objBean = (CenbdtWfConditionField) it.next();
	 * }
	 * </PRE>
	 * Remember Close database resources calling to close() method after using the iterator
	 * @return a ISQLIterator object that provides methods 'hasNext' and 'next' to walk through search results
	 */
	public static ISQLIterator searchIterator 
		(Connection _connection, 
		 String _where, 
		 String _sort)
		 throws SQLException
	{
		//query
		String query = "SELECT * FROM CENBDT_WF_CONDITION_FIELD ";

		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		//execute opened query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//return the Iterator        
		ISQLIterator itCenbdtWfConditionFieldes = new CenbdtWfConditionField.SQLIterator(ls_rs);		

		return itCenbdtWfConditionFieldes;
	}

	/**
	 * Request the COUNT for an specified query
	 */
	public static long countByCriteria (Connection _connection,String _where) throws SQLException
	{
		//query
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CONDITION_FIELD ";

		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		//execute opened query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//calculation of total
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		//close the opened objects
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Request the SUM for a field
	 */
	private static double sumByCriteria (Connection _connection,String _where, String _columnName) throws SQLException
	{
		//query
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_WF_CONDITION_FIELD ";

		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		//execute opened query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//calculation of the sum
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		//close the opened objects
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Generic Request for an especific function and column
	 */
	private static Object functionByCriteria (Connection _connection,String _where, String _columnName, String _function) throws SQLException
	{
		Object obj_result = null;

		//query
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_WF_CONDITION_FIELD ";

		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		//execute opened query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//calculation
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				//numeric results are returned as Double
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else
			{
				if (obj_result instanceof java.sql.Timestamp)
				{
					obj_result = new Date(((Timestamp)obj_result).getTime());
				}
			}
		}

		//close the opened objects
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Request the MAX for a field
	 */
	public static Object maxByCriteria (Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Request the MIN for a field
	 */
	public static Object minByCriteria (Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;

		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_WF_CONDITION_FIELD.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				this.setIdField(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}

	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	//~ Inner Classes //////////////////////////////////////////////////////////

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;

		boolean ne;

		public SQLIterator (ResultSet _rs)
				throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext()
				throws SQLException
		{
			return ne;
		}

		public Object next()
				throws SQLException
		{
			if (hasNext())
			{
				CenbdtWfConditionField myCenbdtWfConditionField = new CenbdtWfConditionField();
				myCenbdtWfConditionField.loadResultSet(rs);

				//go to next
				ne = rs.next();

				return myCenbdtWfConditionField;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/** This method closes the iterator releasing opened database resources
		  @exception SQLException
		 */
		public void close()
			throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	//~ Constructors ///////////////////////////////////////////////////////////

	/**
	 * Default constructor
	 */
	public CenbdtWfConditionField()
	{
	}

	//~ Instance fields ////////////////////////////////////////////////////////

	/**
	 * Column ID_FIELD 
	 */
	private long  idField;
	private boolean  idFieldNull = true;
	private boolean  idFieldModified = false;	

	/**
	 * Column ID_ENTITY_TABLE 
	 */
	private long  idEntityTable;
	private boolean  idEntityTableNull = true;
	private boolean  idEntityTableModified = false;	

	/**
	 * Column COLUMN_NAME 
	 */
	private String  columnName;
	private boolean  columnNameNull = true;
	private boolean  columnNameModified = false;	

	/**
	 * Column DES_COLUMN 
	 */
	private String  desColumn;
	private boolean  desColumnNull = true;
	private boolean  desColumnModified = false;	

	/**
	 * Column COLUMN_TYPE 
	 */
	private String  columnType;
	private boolean  columnTypeNull = true;
	private boolean  columnTypeModified = false;	

	/**
	 * Column SERV_EJEC_VIEW 
	 */
	private String  servEjecView;
	private boolean  servEjecViewNull = true;
	private boolean  servEjecViewModified = false;	

	/**
	 * Column CREATE_DATE 
	 */
	private Date  createDate;
	private boolean  createDateNull = true;
	private boolean  createDateModified = false;	

	/**
	 * Column UPDATE_DATE 
	 */
	private Date  updateDate;
	private boolean  updateDateNull = true;
	private boolean  updateDateModified = false;	

	/**
	 * Column UPDATE_USER 
	 */
	private String  updateUser;
	private boolean  updateUserNull = true;
	private boolean  updateUserModified = false;	

	/**
	 * Column UPDATE_PROGRAM 
	 */
	private String  updateProgram;
	private boolean  updateProgramNull = true;
	private boolean  updateProgramModified = false;	

	/**
	 * Column OPTIMIST_LOCK 
	 */
	private long  optimistLock;
	private boolean  optimistLockNull = true;
	private boolean  optimistLockModified = false;	

}
