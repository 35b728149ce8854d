package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CenlabFormulasData
{
	private static final String SQL_INSERT_ALL = "INSERT INTO " +
												 "CENLAB_FORMULAS_DATA" +
												 "(" +
												 "ID_FORM_DATA," +
												 "ID_FORMULA," +
												 "ORDEN," +
												 "COD_TYPE_DATA," +
												 "COD_FOR," +
												 "VALUE," +
												 "CREATE_DATE," +
												 "UPDATE_DATE," +
												 "UPDATE_PROGRAM," +
												 "UPDATE_USER," +
												 "OPTIMIST_LOCK" +
												 ")" +
												 " VALUES(?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM " +
											 "CENLAB_FORMULAS_DATA " +
											 "WHERE " +
											 "ID_FORM_DATA=? " +
											 "AND " +
											 "OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM " +
										   "CENLAB_FORMULAS_DATA " +
										   "WHERE " +
										   "ID_FORM_DATA=?";

	private	long idFormData;
	private boolean idFormDataNull = true;
	private boolean idFormDataModified = false;

	private	long idFormula;
	private boolean idFormulaNull = true;
	private boolean idFormulaModified = false;

	private	long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	private	String codTypeData;
	private boolean codTypeDataNull = true;
	private boolean codTypeDataModified = false;

	private	long codFor;
	private boolean codForNull = true;
	private boolean codForModified = false;

	private	String value;
	private boolean valueNull = true;
	private boolean valueModified = false;

	private	Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private	Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private	String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private	String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private	long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


  /**
	 * Get the ID_FORM_DATA column value.
	 * @return The ID_FORM_DATA column value.
	 */
	public long getIdFormData()
	{
		return idFormData;
	}

  /**
	 * Set the ID_FORM_DATA column value.
	 * @param _idFormData The ID_FORM_DATA column value.
	 */
	public void setIdFormData(long _idFormData)
	{
		idFormData = _idFormData;
		idFormDataModified = true;
		idFormDataNull = false;
	}

  /**
	 * Set the ID_FORM_DATA column value to a NULL value.
	 */
	public void setNullIdFormData()
	{
		idFormData = 0;
		idFormDataModified = true;
		idFormDataNull = true;
	}

  /**
	 * Compute the sum of the ID_FORM_DATA column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @return The computed sum.
	 */
	public static double sumIdFormData(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FORM_DATA");
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullIdFormData()
	{
		return idFormDataNull;
	}

  /**
	 * Get the ID_FORMULA column value.
	 * @return The ID_FORMULA column value.
	 */
	public long getIdFormula()
	{
		return idFormula;
	}

  /**
	 * Set the ID_FORMULA column value.
	 * @param _idFormula The ID_FORMULA column value.
	 */
	public void setIdFormula(long _idFormula)
	{
		idFormula = _idFormula;
		idFormulaModified = true;
		idFormulaNull = false;
	}

  /**
	 * Set the ID_FORMULA column value to a NULL value.
	 */
	public void setNullIdFormula()
	{
		idFormula = 0;
		idFormulaModified = true;
		idFormulaNull = true;
	}

  /**
	 * Compute the sum of the ID_FORMULA column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @return The computed sum.
	 */
	public static double sumIdFormula(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_FORMULA");
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullIdFormula()
	{
		return idFormulaNull;
	}

  /**
	 * Get the ORDEN column value.
	 * @return The ORDEN column value.
	 */
	public long getOrden()
	{
		return orden;
	}

  /**
	 * Set the ORDEN column value.
	 * @param _orden The ORDEN column value.
	 */
	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

  /**
	 * Set the ORDEN column value to a NULL value.
	 */
	public void setNullOrden()
	{
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}

  /**
	 * Compute the sum of the ORDEN column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @return The computed sum.
	 */
	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullOrden()
	{
		return ordenNull;
	}

  /**
	 * Get the COD_TYPE_DATA column value.
	 * @return The COD_TYPE_DATA column value.
	 */
	public String getCodTypeData()
	{
		if(codTypeData == null)
			return("");
		if(codTypeData.equals("null"))
			return("");
		return codTypeData;
	}

  /**
	 * Set the COD_TYPE_DATA column value.
	 * @param _codTypeData The COD_TYPE_DATA column value.
	 */
	public void setCodTypeData(String _codTypeData)
	{
		codTypeData = _codTypeData;
		codTypeDataModified = true;
		codTypeDataNull = (codTypeData == null);
	}

  /**
	 * Set the COD_TYPE_DATA column value to a NULL value.
	 */
	public void setNullCodTypeData()
	{
		codTypeData = null;
		codTypeDataModified = true;
		codTypeDataNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullCodTypeData()
	{
		return codTypeDataNull;
	}

  /**
	 * Get the COD_FOR column value.
	 * @return The COD_FOR column value.
	 */
	public long getCodFor()
	{
		return codFor;
	}

  /**
	 * Set the COD_FOR column value.
	 * @param _codFor The COD_FOR column value.
	 */
	public void setCodFor(long _codFor)
	{
		codFor = _codFor;
		codForModified = true;
		codForNull = false;
	}

  /**
	 * Set the COD_FOR column value to a NULL value.
	 */
	public void setNullCodFor()
	{
		codFor = 0;
		codForModified = true;
		codForNull = true;
	}

  /**
	 * Compute the sum of the COD_FOR column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @return The computed sum.
	 */
	public static double sumCodFor(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_FOR");
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullCodFor()
	{
		return codForNull;
	}

  /**
	 * Get the VALUE column value.
	 * @return The VALUE column value.
	 */
	public String getValue()
	{
		if(value == null)
			return("");
		if(value.equals("null"))
			return("");
		return value;
	}

  /**
	 * Set the VALUE column value.
	 * @param _value The VALUE column value.
	 */
	public void setValue(String _value)
	{
		value = _value;
		valueModified = true;
		valueNull = (value == null);
	}

  /**
	 * Set the VALUE column value to a NULL value.
	 */
	public void setNullValue()
	{
		value = null;
		valueModified = true;
		valueNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullValue()
	{
		return valueNull;
	}

  /**
	 * Get the CREATE_DATE column value.
	 * @return The CREATE_DATE column value.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

  /**
	 * Set the CREATE_DATE column value.
	 * @param _createDate The CREATE_DATE column value.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

  /**
	 * Set the CREATE_DATE column value maintaining the time.
	 * @param _createDate The CREATE_DATE column value.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

  /**
	 * Set the CREATE_DATE column value to a NULL value.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

  /**
	 * Get the UPDATE_DATE column value.
	 * @return The UPDATE_DATE column value.
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

  /**
	 * Set the UPDATE_DATE column value.
	 * @param _updateDate The UPDATE_DATE column value.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

  /**
	 * Set the UPDATE_DATE column value maintaining the time.
	 * @param _updateDate The UPDATE_DATE column value.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

  /**
	 * Set the UPDATE_DATE column value to a NULL value.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

  /**
	 * Get the UPDATE_PROGRAM column value.
	 * @return The UPDATE_PROGRAM column value.
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return("");
		if(updateProgram.equals("null"))
			return("");
		return updateProgram;
	}

  /**
	 * Set the UPDATE_PROGRAM column value.
	 * @param _updateProgram The UPDATE_PROGRAM column value.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

  /**
	 * Set the UPDATE_PROGRAM column value to a NULL value.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

  /**
	 * Get the UPDATE_USER column value.
	 * @return The UPDATE_USER column value.
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
			return("");
		if(updateUser.equals("null"))
			return("");
		return updateUser;
	}

  /**
	 * Set the UPDATE_USER column value.
	 * @param _updateUser The UPDATE_USER column value.
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

  /**
	 * Set the UPDATE_USER column value to a NULL value.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

  /**
	 * Get the OPTIMIST_LOCK column value.
	 * @return The OPTIMIST_LOCK column value.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

  /**
	 * Set the OPTIMIST_LOCK column value.
	 * @param _optimistLock The OPTIMIST_LOCK column value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

  /**
	 * Set the OPTIMIST_LOCK column value to a NULL value.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

  /**
	 * Compute the sum of the OPTIMIST_LOCK column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @return The computed sum.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

  /**
	 * Returns if the column value is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

  /**
	 * Creates a copy of the object.
	 * @return A cloned copy of the object.
	 */
	public CenlabFormulasData copy()
	{
		CenlabFormulasData newObj = new CenlabFormulasData();

		if(idFormDataNull)
			newObj.setNullIdFormData();
		else
			newObj.setIdFormData(getIdFormData());

		if(idFormulaNull)
			newObj.setNullIdFormula();
		else
			newObj.setIdFormula(getIdFormula());

		if(ordenNull)
			newObj.setNullOrden();
		else
			newObj.setOrden(getOrden());

		if(codTypeDataNull)
			newObj.setNullCodTypeData();
		else
			newObj.setCodTypeData(getCodTypeData());

		if(codForNull)
			newObj.setNullCodFor();
		else
			newObj.setCodFor(getCodFor());

		if(valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(getValue());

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

		return (newObj);
	}

	/**
	 * Resets all the modified flags of all the columns to false.
	 */
	protected void resetModifiedFlags()
	{
		idFormDataModified = false;
		idFormulaModified = false;
		ordenModified = false;
		codTypeDataModified = false;
		codForModified = false;
		valueModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

  /**
	 * Sets all the modified flags of all the columns to true.
	 */
	protected void setModifiedFlags()
	{
		idFormDataModified = true;
		idFormulaModified = true;
		ordenModified = true;
		codTypeDataModified = true;
		codForModified = true;
		valueModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

  /**
	 * Inserts the object onto the database.
	 * @param _connection The database connection to use.
	 * @return True if the insertion succeeded.
	 * @throws SQLException If a problem occurs.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(145);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		if(idFormDataModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_FORM_DATA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idFormulaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_FORMULA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(ordenModified)
		{
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codTypeDataModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_TYPE_DATA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codForModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_FOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(valueModified)
		{
			strColumns.append(cFirstTime).append('"').append("VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
    // The optimistLock column is always written.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENLAB_FORMULAS_DATA");
		strSentence.append('(').append(strColumns).append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(').append(strValues).append(')');

		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idFormDataModified)
			{
				if(idFormDataNull)
      		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, idFormData);
				iIndex++;
			}
			if(idFormulaModified)
			{
				if(idFormulaNull)
      		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, idFormula);
				iIndex++;
			}
			if(ordenModified)
			{
				if(ordenNull)
      		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, orden);
				iIndex++;
			}
			if(codTypeDataModified)
			{
				if(codTypeDataNull)
      		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, codTypeData);
				iIndex++;
			}
			if(codForModified)
			{
				if(codForNull)
      		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, codFor);
				iIndex++;
			}
			if(valueModified)
			{
				if(valueNull)
      		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, value);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
    			ps.setNull(iIndex, Types.DATE);
    		else
    			ps.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
    			ps.setNull(iIndex, Types.DATE);
    		else
    			ps.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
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
			if(updateUserModified)
			{
				if(updateUserNull)
      		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, updateUser);
				iIndex++;
			}

      ps.setLong(iIndex, 1);
			setOptimistLock(1);

  		ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

  /**
	 * Inserts all the columns of the object onto the database.
	 * @param _connection The database connection to use.
	 * @return True if the insertion succeeded.
	 * @throws SQLException If a problem occurs.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idFormDataNull)
    		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, idFormData);
			iIndex++;
			if(idFormulaNull)
    		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, idFormula);
			iIndex++;
			if(ordenNull)
    		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, orden);
			iIndex++;
			if(codTypeDataNull)
    		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, codTypeData);
			iIndex++;
			if(codForNull)
    		ps.setNull(iIndex, Types.NUMERIC);
    		else
    			ps.setLong(iIndex, codFor);
			iIndex++;
			if(valueNull)
    		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, value);
			iIndex++;
			if(createDateNull)
    			ps.setNull(iIndex, Types.DATE);
    		else
    			ps.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
    			ps.setNull(iIndex, Types.DATE);
    		else
    			ps.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateProgramNull)
    		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, updateProgram);
			iIndex++;
			if(updateUserNull)
    		ps.setNull(iIndex, Types.VARCHAR);
    		else
    			ps.setString(iIndex, updateUser);
			iIndex++;
      ps.setLong(iIndex, 1);
			setOptimistLock(1);

  		ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates a row in the database representing this object.
	 * @param _connection The database connection to use.
	 * @return True if the update succeeded.
	 * @throws SQLException If other error than concurrency occurs.
	 * @throws GcgcCorruptedRegisterException If concurrency error occurs.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(167);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idFormDataModified)
		{
			strSet.append(cFirstTime).append("ID_FORM_DATA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idFormulaModified)
		{
			strSet.append(cFirstTime).append("ID_FORMULA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(ordenModified)
		{
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTypeDataModified)
		{
			strSet.append(cFirstTime).append("COD_TYPE_DATA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codForModified)
		{
			strSet.append(cFirstTime).append("COD_FOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(valueModified)
		{
			strSet.append(cFirstTime).append("VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
    // The OPTIMIST_LOCK column is always updated.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    
    if (hasColumnToUpdate)
    {
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENLAB_FORMULAS_DATA");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ").append("ID_FORM_DATA").append("=?");
			strSentence.append(" AND ").append("OPTIMIST_LOCK").append("=?");


			PreparedStatement psUpdate = null;

			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idFormDataModified)
				{
					if(idFormDataNull)
      			psUpdate.setNull(iIndex, Types.NUMERIC);
    			else
    				psUpdate.setLong(iIndex, idFormData);
    			iIndex++;
				}
				if(idFormulaModified)
				{
					if(idFormulaNull)
      			psUpdate.setNull(iIndex, Types.NUMERIC);
    			else
    				psUpdate.setLong(iIndex, idFormula);
    			iIndex++;
				}
				if(ordenModified)
				{
					if(ordenNull)
      			psUpdate.setNull(iIndex, Types.NUMERIC);
    			else
    				psUpdate.setLong(iIndex, orden);
    			iIndex++;
				}
				if(codTypeDataModified)
				{
					if(codTypeDataNull)
      			psUpdate.setNull(iIndex, Types.VARCHAR);
    			else
    				psUpdate.setString(iIndex, codTypeData);
    			iIndex++;
				}
				if(codForModified)
				{
					if(codForNull)
      			psUpdate.setNull(iIndex, Types.NUMERIC);
    			else
    				psUpdate.setLong(iIndex, codFor);
    			iIndex++;
				}
				if(valueModified)
				{
					if(valueNull)
      			psUpdate.setNull(iIndex, Types.VARCHAR);
    			else
    				psUpdate.setString(iIndex, value);
    			iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
    				psUpdate.setNull(iIndex, Types.DATE);
    			else
    				psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(createDate.getTime()));
    			iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
    				psUpdate.setNull(iIndex, Types.DATE);
    			else
    				psUpdate.setTimestamp(iIndex,  new java.sql.Timestamp(updateDate.getTime()));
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
				if(updateUserModified)
				{
					if(updateUserNull)
      			psUpdate.setNull(iIndex, Types.VARCHAR);
    			else
    				psUpdate.setString(iIndex, updateUser);
    			iIndex++;
				}

      	if (optimistLock < 99)
      	{
        	lNextOptimistLock = optimistLock + 1;
      	}

      	psUpdate.setLong(iIndex, lNextOptimistLock);
    		iIndex++;
    		psUpdate.setLong(iIndex, idFormData);
    		iIndex++;
      	psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
      	{
        	throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_FORMULAS_DATA");
      	}
			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row from the database that this object represents.
	 * @param _connection The database connection to use.
	 * @return True if the deletion succeeded.
	 * @throws SQLException If other error than concurrency occurs.
	 * @throws GcgcCorruptedRegisterException If concurrency error occurs.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, idFormData);
			iIndex++;
      ps.setLong(iIndex, optimistLock);

     	if (ps.executeUpdate() == 0)
      {
			 	throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_FORMULAS_DATA");
      }
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads a row from the database representing this object and creates a new object from it.
	 * @param _connection The database connection to use.
	 * @param _idFormData The key to use for selection.
	 * @return The object created, or null if no row matches the key.
	 * @throws SQLException If a problem occurs.
	 */
	public static CenlabFormulasData read(Connection _connection, 
										  long _idFormData) throws SQLException
	{
		CenlabFormulasData refCenlabFormulasData = new CenlabFormulasData();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idFormData);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenlabFormulasData. loadResultSet(rs);
		else
			refCenlabFormulasData = null;
		ps.close();
		return refCenlabFormulasData;
	}

  /**
	 * Loads the columns of the current record of the provided ResultSet into the object.
	 * @param _rs The ResultSet to get the column values from.
	 * @throws SQLException If a problem occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
			idFormData = _rs.getLong("ID_FORM_DATA");
			idFormDataNull = _rs.wasNull();

			idFormula = _rs.getLong("ID_FORMULA");
			idFormulaNull = _rs.wasNull();

			orden = _rs.getLong("ORDEN");
			ordenNull = _rs.wasNull();

			codTypeData = _rs.getString("COD_TYPE_DATA");
			codTypeDataNull = _rs.wasNull();

			codFor = _rs.getLong("COD_FOR");
			codForNull = _rs.wasNull();

			value = _rs.getString("VALUE");
			valueNull = _rs.wasNull();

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
	 * Returns a vector of CenlabFormulasData objects representing the rows that match the criteria.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence with the selection criteria.
	 * @param _sort The sort sentence with the order to use.
	 * @return A vector of CenlabFormulasData objects.
	 * @throws SQLException If a problem occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENLAB_FORMULAS_DATA" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabFormulasDataes = new Vector();
		CenlabFormulasData myCenlabFormulasData;
		while(ls_rs.next())
		{
			myCenlabFormulasData = new CenlabFormulasData();

			myCenlabFormulasData.loadResultSet(ls_rs);

			myCenlabFormulasDataes.addElement(myCenlabFormulasData);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenlabFormulasDataes);
	}

  /**
	 * Returns an iterator of CenlabFormulasData objects representing the rows that match the criteria.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence with the selection criteria.
	 * @param _sort The sort sentence with the order to use.
	 * @return An iterator of CenlabFormulasData objects.
	 * @throws SQLException If a problem occurs.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENLAB_FORMULAS_DATA" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabFormulasDataes = new SQLIterator(ls_rs);
		return (itCenlabFormulasDataes);
	}

  /**
	 * Returns the number of rows that match the where criteria.
	 * @param _connection The database connection to use.
	 * @param _where Where sentence to use for the count operation.
	 * @return The number of rows that match the criteria.
	 * @throws SQLException If a problem occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENLAB_FORMULAS_DATA" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return (ll_recordCount);
	}

  /**
	 * Compute the sum of a column over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @param _columnName The column name to compute the sum of.
	 * @return The computed sum.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENLAB_FORMULAS_DATA" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return (ld_sumatory);
	}

  /**
	 * Calls a function over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @param _columnName The column name to compute the function of.
	 * @param _function The function to apply on the column over the set of rows indicated.
	 * @return The computed value.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENLAB_FORMULAS_DATA" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
		ls_rs.close();
		myStatement.close();
		return (obj_result);
	}

  /**
	 * Calls the SQL MAX function over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @param _columnName The column name to get the maximum value of.
	 * @return The maximum value in the set of rows.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
	 * Calls the SQL MIN function over a set of rows in the database.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence to delimit the set of rows to use.
	 * @param _columnName The column name to get the minimum value of.
	 * @return The minimum value in the set of rows.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
    return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

  /**
	 * Generates and assigns a value to the primary key of the object, using
	 * a sequence. The CENLAB_SEQ_FORMULAS_DATA.NEXTVAL statement is used to create a
	 * new value for the key.
	 * @param _connection The database connection to use to insert the new object.
	 * @throws SQLException If a problem occurs.
	 */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
  	{
    	st = _connection.createStatement();
    	rs = st.executeQuery("SELECT CENLAB_SEQ_FORMULAS_DATA.NEXTVAL FROM DUAL");
    	if (rs.next())
    	{
    		setIdFormData(rs.getLong(1));
    	}
    	rs.close();
		}
		finally
		{
  		if((st != null))
 		  	st.close();
  	}
  }

  /**
	 * Generates and assigns a value to the primary key of the object, using
	 * a sequence. The CENLAB_SEQ_FORMULAS_DATA.NEXTVAL statement is used to create a
	 * new value for the key. Obtains a connection from a pool to do this operation.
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
   * An iterator to use when executing a query that returns a set of CenlabFormulasData
   * rows. This iterator holds the associated statement open, so
   * {@link #close() close} it explicitly after consuming all the rows.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    /**
     * Class constructor.
     * @param _rs The prepared {@link java.sql.ResultSet ResultSet} to iterate.
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Returns if there are still CenlabFormulasData objects to retrieve.
     * @return True if more objects can be retrieved, false otherwise.
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Get the next CenlabFormulasData object in the iterator.
     * @return The next CenlabFormulasData object in the iterator.
     */
    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CenlabFormulasData myCenlabFormulasData = new CenlabFormulasData();

        myCenlabFormulasData.loadResultSet(rs);
        ne = rs.next();
        return myCenlabFormulasData;
      }
      else
        throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the prepared {@link java.sql.ResultSet ResultSet} held by
     * this iterator and its statement.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
