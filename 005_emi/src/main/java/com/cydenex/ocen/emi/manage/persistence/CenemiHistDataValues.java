package com.cydenex.ocen.emi.manage.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class CenemiHistDataValues
{
	private	long idHistDataValue;
	private boolean idHistDataValueNull = true;
	private boolean idHistDataValueModified = false;

	private	long idHistData;
	private boolean idHistDataNull = true;
	private boolean idHistDataModified = false;

	private	long idInfoManagRow;
	private boolean idInfoManagRowNull = true;
	private boolean idInfoManagRowModified = false;

	private	Timestamp dateValueTs;
	private boolean dateValueTsNull = true;
	private boolean dateValueTsModified = false;

	private	double value;
	private boolean valueNull = true;
	private boolean valueModified = false;

	private	long codMeasure;
	private boolean codMeasureNull = true;
	private boolean codMeasureModified = false;

	private	String idCode;
	private boolean idCodeNull = true;
	private boolean idCodeModified = false;

	private	long year;
	private boolean yearNull = true;
	private boolean yearModified = false;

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
	 * Set the ID_HIST_DATA_VALUE column value.
	 * @param _idHistDataValue The ID_HIST_DATA_VALUE column value.
	 */
	public void setIdHistDataValue(long _idHistDataValue)
	{
		idHistDataValue = _idHistDataValue;
		idHistDataValueModified = true;
		idHistDataValueNull = false;
	}

  /**
	 * Set the ID_HIST_DATA column value.
	 * @param _idHistData The ID_HIST_DATA column value.
	 */
	public void setIdHistData(long _idHistData)
	{
		idHistData = _idHistData;
		idHistDataModified = true;
		idHistDataNull = false;
	}

  /**
	 * Set the ID_INFO_MANAG_ROW column value.
	 * @param _idInfoManagRow The ID_INFO_MANAG_ROW column value.
	 */
	public void setIdInfoManagRow(long _idInfoManagRow)
	{
		idInfoManagRow = _idInfoManagRow;
		idInfoManagRowModified = true;
		idInfoManagRowNull = false;
	}

  /**
	 * Set the DATE_VALUE_TS column value.
	 * @param _dateValueTs The DATE_VALUE_TS column value.
	 */
	public void setDateValueTs(Timestamp _dateValueTs)
	{
		dateValueTs = _dateValueTs;
		dateValueTsModified = true;
		dateValueTsNull = (dateValueTs == null);
	}

  /**
	 * Set the VALUE column value.
	 * @param _value The VALUE column value.
	 */
	public void setValue(double _value)
	{
		value = _value;
		valueModified = true;
		valueNull = false;
	}

  /**
	 * Set the VALUE column value to a NULL value.
	 */
	public void setNullValue()
	{
		value = 0;
		valueModified = true;
		valueNull = true;
	}

  /**
	 * Set the COD_MEASURE column value.
	 * @param _codMeasure The COD_MEASURE column value.
	 */
	public void setCodMeasure(long _codMeasure)
	{
		codMeasure = _codMeasure;
		codMeasureModified = true;
		codMeasureNull = false;
	}

  /**
	 * Set the ID_CODE column value.
	 * @param _idCode The ID_CODE column value.
	 */
	public void setIdCode(String _idCode)
	{
		idCode = _idCode;
		idCodeModified = true;
		idCodeNull = (idCode == null);
	}

  /**
	 * Set the ID_CODE column value to a NULL value.
	 */
	public void setNullIdCode()
	{
		idCode = null;
		idCodeModified = true;
		idCodeNull = true;
	}

  /**
	 * Set the YEAR column value.
	 * @param _year The YEAR column value.
	 */
	public void setYear(long _year)
	{
		year = _year;
		yearModified = true;
		yearNull = false;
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
	 * Set the OPTIMIST_LOCK column value.
	 * @param _optimistLock The OPTIMIST_LOCK column value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	private void resetModifiedFlags()
	{
		idHistDataValueModified = false;
		idHistDataModified = false;
		idInfoManagRowModified = false;
		dateValueTsModified = false;
		valueModified = false;
		codMeasureModified = false;
		idCodeModified = false;
		yearModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

  /**
	 * Inserts the object onto the database.
	 * @param _connection The database connection to use.
	 * @return True if the insertion succeeded.
	 * @throws SQLException If a problem occurs.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer();
		StringBuffer strValues = new StringBuffer();
		char cFirstTime = ' ';
		if(idHistDataValueModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_HIST_DATA_VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idHistDataModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_HIST_DATA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idInfoManagRowModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_INFO_MANAG_ROW").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateValueTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_VALUE_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(valueModified)
		{
			strColumns.append(cFirstTime).append('"').append("VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codMeasureModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_MEASURE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idCodeModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(yearModified)
		{
			strColumns.append(cFirstTime).append('"').append("YEAR").append('"');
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

		StringBuffer strSentence = new StringBuffer();
		strSentence.append("INSERT INTO ");
		strSentence.append("CENEMI_HIST_DATA_VALUES");
		strSentence.append('(').append(strColumns).append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(').append(strValues).append(')');

		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idHistDataValueModified)
			{
				if(idHistDataValueNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistDataValue);
				iIndex++;
			}
			if(idHistDataModified)
			{
				if(idHistDataNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistData);
				iIndex++;
			}
			if(idInfoManagRowModified)
			{
				if(idInfoManagRowNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idInfoManagRow);
				iIndex++;
			}
			if(dateValueTsModified)
			{
				if(dateValueTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateValueTs);
				iIndex++;
			}
			if(valueModified)
			{
				if(valueNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setDouble(iIndex, value);
				iIndex++;
			}
			if(codMeasureModified)
			{
				if(codMeasureNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codMeasure);
				iIndex++;
			}
			if(idCodeModified)
			{
				if(idCodeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, idCode);
				iIndex++;
			}
			if(yearModified)
			{
				if(yearNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, year);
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
	 * Generates and assigns a value to the primary key of the object, using
	 * a sequence. The CENEMI_SEQ_HIST_DATA_VALUES.NEXTVAL statement is used to create a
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
			rs = st.executeQuery("SELECT CENEMI_SEQ_HIST_DATA_VALUES.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdHistDataValue(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if(st != null)
				st.close();
		}
	}
}
