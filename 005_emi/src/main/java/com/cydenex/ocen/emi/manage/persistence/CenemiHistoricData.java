package com.cydenex.ocen.emi.manage.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class CenemiHistoricData
{
	private	long idHistData;
	private boolean idHistDataNull = true;
	private boolean idHistDataModified = false;

	private	long idGroupInfo;
	private boolean idGroupInfoNull = true;
	private boolean idGroupInfoModified = false;

	private	long idInfoManagement;
	private boolean idInfoManagementNull = true;
	private boolean idInfoManagementModified = false;

	private	Timestamp dateGenerationTs;
	private boolean dateGenerationTsNull = true;
	private boolean dateGenerationTsModified = false;

	private	Timestamp dateInfoIniTs;
	private boolean dateInfoIniTsNull = true;
	private boolean dateInfoIniTsModified = false;

	private	Timestamp dateInfoEndTs;
	private boolean dateInfoEndTsNull = true;
	private boolean dateInfoEndTsModified = false;

	private	String observations;
	private boolean observationsNull = true;
	private boolean observationsModified = false;

	private	boolean batch;
	private boolean batchNull = true;
	private boolean batchModified = false;

	private	String userUpdate;
	private boolean userUpdateNull = true;
	private boolean userUpdateModified = false;

	private	long histUpdateOrder;
	private boolean histUpdateOrderNull = true;
	private boolean histUpdateOrderModified = false;

	private	long idFilterPeriod;
	private boolean idFilterPeriodNull = true;
	private boolean idFilterPeriodModified = false;

	private	long idSeqGroupInfo;
	private boolean idSeqGroupInfoNull = true;
	private boolean idSeqGroupInfoModified = false;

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
	 * Get the ID_HIST_DATA column value.
	 * @return The ID_HIST_DATA column value.
	 */
	public long getIdHistData()
	{
		return idHistData;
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
	 * Set the ID_GROUP_INFO column value.
	 * @param _idGroupInfo The ID_GROUP_INFO column value.
	 */
	public void setIdGroupInfo(long _idGroupInfo)
	{
		idGroupInfo = _idGroupInfo;
		idGroupInfoModified = true;
		idGroupInfoNull = false;
	}

  /**
	 * Set the ID_GROUP_INFO column value to a NULL value.
	 */
	public void setNullIdGroupInfo()
	{
		idGroupInfo = 0;
		idGroupInfoModified = true;
		idGroupInfoNull = true;
	}

  /**
	 * Set the ID_INFO_MANAGEMENT column value.
	 * @param _idInfoManagement The ID_INFO_MANAGEMENT column value.
	 */
	public void setIdInfoManagement(long _idInfoManagement)
	{
		idInfoManagement = _idInfoManagement;
		idInfoManagementModified = true;
		idInfoManagementNull = false;
	}

  /**
	 * Set the DATE_GENERATION_TS column value.
	 * @param _dateGenerationTs The DATE_GENERATION_TS column value.
	 */
	public void setDateGenerationTs(Timestamp _dateGenerationTs)
	{
		dateGenerationTs = _dateGenerationTs;
		dateGenerationTsModified = true;
		dateGenerationTsNull = (dateGenerationTs == null);
	}

  /**
	 * Set the DATE_INFO_INI_TS column value.
	 * @param _dateInfoIniTs The DATE_INFO_INI_TS column value.
	 */
	public void setDateInfoIniTs(Timestamp _dateInfoIniTs)
	{
		dateInfoIniTs = _dateInfoIniTs;
		dateInfoIniTsModified = true;
		dateInfoIniTsNull = (dateInfoIniTs == null);
	}

  /**
	 * Set the DATE_INFO_END_TS column value.
	 * @param _dateInfoEndTs The DATE_INFO_END_TS column value.
	 */
	public void setDateInfoEndTs(Timestamp _dateInfoEndTs)
	{
		dateInfoEndTs = _dateInfoEndTs;
		dateInfoEndTsModified = true;
		dateInfoEndTsNull = (dateInfoEndTs == null);
	}

  /**
	 * Set the OBSERVATIONS column value.
	 * @param _observations The OBSERVATIONS column value.
	 */
	public void setObservations(String _observations)
	{
		observations = _observations;
		observationsModified = true;
		observationsNull = (observations == null);
	}

  /**
	 * Set the BATCH column value.
	 * @param _batch The BATCH column value.
	 */
	public void setBatch(boolean _batch)
	{
		batch = _batch;
		batchModified = true;
		batchNull = false;
	}

  /**
	 * Set the USER_UPDATE column value.
	 * @param _userUpdate The USER_UPDATE column value.
	 */
	public void setUserUpdate(String _userUpdate)
	{
		userUpdate = _userUpdate;
		userUpdateModified = true;
		userUpdateNull = (userUpdate == null);
	}

  /**
	 * Set the HIST_UPDATE_ORDER column value.
	 * @param _histUpdateOrder The HIST_UPDATE_ORDER column value.
	 */
	public void setHistUpdateOrder(long _histUpdateOrder)
	{
		histUpdateOrder = _histUpdateOrder;
		histUpdateOrderModified = true;
		histUpdateOrderNull = false;
	}

  /**
	 * Set the ID_FILTER_PERIOD column value.
	 * @param _idFilterPeriod The ID_FILTER_PERIOD column value.
	 */
	public void setIdFilterPeriod(long _idFilterPeriod)
	{
		idFilterPeriod = _idFilterPeriod;
		idFilterPeriodModified = true;
		idFilterPeriodNull = false;
	}

  /**
	 * Set the ID_SEQ_GROUP_INFO column value.
	 * @param _idSeqGroupInfo The ID_SEQ_GROUP_INFO column value.
	 */
	public void setIdSeqGroupInfo(long _idSeqGroupInfo)
	{
		idSeqGroupInfo = _idSeqGroupInfo;
		idSeqGroupInfoModified = true;
		idSeqGroupInfoNull = false;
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
		idHistDataModified = false;
		idGroupInfoModified = false;
		idInfoManagementModified = false;
		dateGenerationTsModified = false;
		dateInfoIniTsModified = false;
		dateInfoEndTsModified = false;
		observationsModified = false;
		batchModified = false;
		userUpdateModified = false;
		histUpdateOrderModified = false;
		idFilterPeriodModified = false;
		idSeqGroupInfoModified = false;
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
		if(idHistDataModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_HIST_DATA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idGroupInfoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_GROUP_INFO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idInfoManagementModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_INFO_MANAGEMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateGenerationTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_GENERATION_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateInfoIniTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_INFO_INI_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(dateInfoEndTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_INFO_END_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(observationsModified)
		{
			strColumns.append(cFirstTime).append('"').append("OBSERVATIONS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(batchModified)
		{
			strColumns.append(cFirstTime).append('"').append("BATCH").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(userUpdateModified)
		{
			strColumns.append(cFirstTime).append('"').append("USER_UPDATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(histUpdateOrderModified)
		{
			strColumns.append(cFirstTime).append('"').append("HIST_UPDATE_ORDER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idFilterPeriodModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_FILTER_PERIOD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idSeqGroupInfoModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_SEQ_GROUP_INFO").append('"');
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
		strSentence.append("CENEMI_HISTORIC_DATA");
		strSentence.append('(').append(strColumns).append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(').append(strValues).append(')');

		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idHistDataModified)
			{
				if(idHistDataNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistData);
				iIndex++;
			}
			if(idGroupInfoModified)
			{
				if(idGroupInfoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idGroupInfo);
				iIndex++;
			}
			if(idInfoManagementModified)
			{
				if(idInfoManagementNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idInfoManagement);
				iIndex++;
			}
			if(dateGenerationTsModified)
			{
				if(dateGenerationTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateGenerationTs);
				iIndex++;
			}
			if(dateInfoIniTsModified)
			{
				if(dateInfoIniTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateInfoIniTs);
				iIndex++;
			}
			if(dateInfoEndTsModified)
			{
				if(dateInfoEndTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, dateInfoEndTs);
				iIndex++;
			}
			if(observationsModified)
			{
				if(observationsNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observations);
				iIndex++;
			}
			if(batchModified)
			{
				if(batchNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, batch ? 1 : 0);
				iIndex++;
			}
			if(userUpdateModified)
			{
				if(userUpdateNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, userUpdate);
				iIndex++;
			}
			if(histUpdateOrderModified)
			{
				if(histUpdateOrderNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, histUpdateOrder);
				iIndex++;
			}
			if(idFilterPeriodModified)
			{
				if(idFilterPeriodNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idFilterPeriod);
				iIndex++;
			}
			if(idSeqGroupInfoModified)
			{
				if(idSeqGroupInfoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSeqGroupInfo);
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
	 * a sequence. The CENEMI_SEQ_HISTORIC_DATA.NEXTVAL statement is used to create a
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
			rs = st.executeQuery("SELECT CENEMI_SEQ_HISTORIC_DATA.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdHistData(rs.getLong(1));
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
