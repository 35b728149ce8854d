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

/**
 * Persistence class for the database table CENBDT_ZONA_HORARIA_QRY_NO_CON
 */

public class CenbdtZonaHorariaQryNoCon
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ZONA_HORARIA_QRY_NO_CON(QUERY_NAME,FIELD_NAME,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_ZONA_HORARIA_QRY_NO_CON WHERE QUERY_NAME=? AND FIELD_NAME=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_ZONA_HORARIA_QRY_NO_CON WHERE QUERY_NAME=? AND FIELD_NAME=?";

	private String queryName;
	private boolean queryNameNull = true;
	private boolean queryNameModified = false;

	private String fieldName;
	private boolean fieldNameNull = true;
	private boolean fieldNameModified = false;

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Return field queryName
	 */
	public String getQueryName() {
		if (queryName == null)
			return "";
		if (queryName.equals("null"))
			return "";
		return queryName;
	} //end-public-getQueryName

	/**
	 * Set the field queryName.
	 * @param _queryName
	 */
	public void setQueryName(String _queryName) {
		queryName = _queryName;
		queryNameModified = true;
		queryNameNull = (queryName == null);
	}  //end-public-setQueryName

	/**
	 * Set the field queryName as null
	 */
	public void setNullQueryName() {
		queryName = null;
		queryNameModified = true;
		queryNameNull = true;
	}  //end-public-setNullQueryName

	/**
	 * Return true if the field queryName is null
	 */
	public boolean isNullQueryName() {
		return queryNameNull;
	} //end-public-isNullQueryName

	/**
	 * Return field fieldName
	 */
	public String getFieldName() {
		if (fieldName == null)
			return "";
		if (fieldName.equals("null"))
			return "";
		return fieldName;
	} //end-public-getFieldName

	/**
	 * Set the field fieldName.
	 * @param _fieldName
	 */
	public void setFieldName(String _fieldName) {
		fieldName = _fieldName;
		fieldNameModified = true;
		fieldNameNull = (fieldName == null);
	}  //end-public-setFieldName

	/**
	 * Set the field fieldName as null
	 */
	public void setNullFieldName() {
		fieldName = null;
		fieldNameModified = true;
		fieldNameNull = true;
	}  //end-public-setNullFieldName

	/**
	 * Return true if the field fieldName is null
	 */
	public boolean isNullFieldName() {
		return fieldNameNull;
	} //end-public-isNullFieldName

	/**
	 * Return field createDate
	 */
	public Date getCreateDate() {
		return createDate;
	} //end-public-getCreateDate

	/**
	 * Set the field *without time component* createDate.
	 * @param _createDate
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}  //end-public-setCreateDate

	/**
	 * Set the field createDate.
	 * @param _createDate
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}  //end-public-setCreateDateExtended

	/**
	 * Set the field createDate as null
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}  //end-public-setNullCreateDate

	/**
	 * Return true if the field createDate is null
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	} //end-public-isNullCreateDate

	/**
	 * Return field updateDate
	 */
	public Date getUpdateDate() {
		return updateDate;
	} //end-public-getUpdateDate

	/**
	 * Set the field *without time component* updateDate.
	 * @param _updateDate
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}  //end-public-setUpdateDate

	/**
	 * Set the field updateDate.
	 * @param _updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}  //end-public-setUpdateDateExtended

	/**
	 * Set the field updateDate as null
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}  //end-public-setNullUpdateDate

	/**
	 * Return true if the field updateDate is null
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	} //end-public-isNullUpdateDate

	/**
	 * Return field updateUser
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	} //end-public-getUpdateUser

	/**
	 * Set the field updateUser.
	 * @param _updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}  //end-public-setUpdateUser

	/**
	 * Set the field updateUser as null
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}  //end-public-setNullUpdateUser

	/**
	 * Return true if the field updateUser is null
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	} //end-public-isNullUpdateUser

	/**
	 * Return field optimistLock
	 */
	public long getOptimistLock() {
		return optimistLock;
	} //end-public-getOptimistLock

	/**
	 * Set the field optimistLock.
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}  //end-public-setOptimistLock

	/**
	 * Set the field optimistLock as null
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}  //end-public-setNullOptimistLock

	/**
	 * Return the sum of the field optimistLock for the rows matching _where
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	} //end-public-sumOptimistLock

	/**
	 * Return true if the field optimistLock is null
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	} //end-public-isNullOptimistLock

	/**
	 * Return field updateProgram
	 */
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	} //end-public-getUpdateProgram

	/**
	 * Set the field updateProgram.
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}  //end-public-setUpdateProgram

	/**
	 * Set the field updateProgram as null
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}  //end-public-setNullUpdateProgram

	/**
	 * Return true if the field updateProgram is null
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	} //end-public-isNullUpdateProgram

	/**
	 * Return a copy of this element
	 */
	public CenbdtZonaHorariaQryNoCon copy() {
		CenbdtZonaHorariaQryNoCon newObj = new CenbdtZonaHorariaQryNoCon();

		if (queryNameNull)
			newObj.setNullQueryName();
		else
			newObj.setQueryName(getQueryName());

		if (fieldNameNull)
			newObj.setNullFieldName();
		else
			newObj.setFieldName(getFieldName());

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

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		return newObj;
	}  //end-public-copy

	/**
	 * Reset all the modified fields of this item
	 */
	protected void resetModifiedFlags() {
		queryNameModified = false;
		fieldNameModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		updateProgramModified = false;
	} //end-protected-resetModifiedFlags

	/**
	 * Set all the modified fields of this item
	 */
	protected void setModifiedFlags() {
		queryNameModified = true;
		fieldNameModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		updateProgramModified = true;
	} //end-protected-setModifiedFlags

	/**
	 * Creates a new Id for the object. Use only one of the new_ID() functions of all the objects.
	 * @param _connection An active connection
	 */
	public void newId(Connection _connection) throws SQLException
	{
		//If there is no sequence or id in this class, do nothing in this function
		return;
	}  //end-public-newId

	/**
	 * Creates a new Id for the object. Use only one of the new_ID() functions of all the objects.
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
				refPool.freeConnection(conn);
		}
	} //end-public-newId

	/**
	 * Insert the item in the database
	 * @param _connection Connection
	 * @return True if the operation was successful
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(101);	//Approximate string lenght
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		if (queryNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("QUERY_NAME"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fieldNameModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("FIELD_NAME"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("CREATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_DATE"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_USER"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}


		strColumns.append(cFirstTime);
		strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_ZONA_HORARIA_QRY_NO_CON(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (queryNameModified)
			{
				if (queryNameNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, queryName);
				iIndex++;
			}

			if (fieldNameModified)
			{
				if (fieldNameNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, fieldName);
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


			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} //end-try

		finally
		{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}  //end-public-insert

	/**
	 * Insert the object and its dependent objects in the database
	 * @param _connection Connection
	 * @return True if the operation was successful
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (queryNameNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, queryName);
			iIndex++;

			if (fieldNameNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, fieldName);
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


			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();  //insert master object
		} //end-try

		finally
		{
			if (ps != null)
				ps.close();
		}


		resetModifiedFlags();
		return true;
	} //end-public-insertAll

	/**
	 * Update the item in the database
	 * @param _connection Connection
	 * @return True if the operation was successful
	 * @throws GcgcCorruptedRegisterException if executeUpdate doesn't find its row (database sync problems)
	 * @throws SQLException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(115);	//Approximate string lenght
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		
		//Obtain next optimistic lock
		long lNextOptimistLock = 1;
		
		if (queryNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("QUERY_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fieldNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FIELD_NAME");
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

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(98 + strSet.length());
			strSentence.append("UPDATE CENBDT_ZONA_HORARIA_QRY_NO_CON SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE QUERY_NAME=? AND FIELD_NAME=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (queryNameModified)
				{
					if (queryNameNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, queryName);
					iIndex++;
				}

				if (fieldNameModified)
				{
					if (fieldNameNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, fieldName);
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


				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
					
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setString(iIndex, queryName);
				iIndex++;
				psUpdate.setString(iIndex, fieldName);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ZONA_HORARIA_QRY_NO_CON");
			} //end-try

			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}  //end-public-update

	/**
	 * Delete the item in the database
	 * @param _connection Connection
	 * @return True if the operation was successful
	 * @throws GcgcCorruptedRegisterException if executeUpdate doesn't find its row (database sync problems)
	 * @throws SQLException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setString(iIndex, queryName);
			iIndex++;
			ps.setString(iIndex, fieldName);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ZONA_HORARIA_QRY_NO_CON");
		}

		finally
		{
			if (ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}  //end-public-delete

	/**
	 * Search the primary key in the JDBC Connection and load the object from the database.
	 * @param _connection
	 * @param _queryName
	 * @param _fieldName
	 * @return Object loaded if exists or null if not exists
	 */
	public static CenbdtZonaHorariaQryNoCon read(Connection _connection, String _queryName, String _fieldName) throws SQLException
	{
		CenbdtZonaHorariaQryNoCon refCenbdtZonaHorariaQryNoCon = new CenbdtZonaHorariaQryNoCon();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setString(iIndex, _queryName);
		iIndex++;
		ps.setString(iIndex, _fieldName);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenbdtZonaHorariaQryNoCon.loadResultSet(rs);
		else
			refCenbdtZonaHorariaQryNoCon = null;

		ps.close();
		return refCenbdtZonaHorariaQryNoCon;
	}  //end-public-read

	/**
	 * Load the itemfields data from the database. Table name: CENBDT_ZONA_HORARIA_QRY_NO_CON
	 * @param _rs ResultSet, it must be over a row
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		queryName = _rs.getString("QUERY_NAME");
		queryNameNull = _rs.wasNull();
		fieldName = _rs.getString("FIELD_NAME");
		fieldNameNull = _rs.wasNull();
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
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();


		resetModifiedFlags();
	}  //end-public-loadResultSet

	/**
	 * Returns an array of components, each represente a row in the database
	 * that satifies the requirements of the input variables
	 * @param _connection The connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 * @param _sort This string expression goes after the clause ORDER BY on the
	 * query string (optional)
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ZONA_HORARIA_QRY_NO_CON ";

		if	(_where != null)
			if	(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";

		if	(_sort != null)
			if	(_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtZonaHorariaQryNoCones = new Vector( );

		while (ls_rs.next())
		{
			com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaQryNoCon myCenbdtZonaHorariaQryNoCon = new com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaQryNoCon();
			myCenbdtZonaHorariaQryNoCon.loadResultSet(ls_rs);
			myCenbdtZonaHorariaQryNoCones.addElement(myCenbdtZonaHorariaQryNoCon);
		}
		
		ls_rs.close();
		myStatement.close();
		return myCenbdtZonaHorariaQryNoCones;
	}  //end-public-search

	/**
	 * Object that implements the ISQLIterator interface for CenbdtZonaHorariaQryNoCon
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			super();
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException
		{
			return ne;
		}  //end-public-hasNext
	
		public Object next() throws SQLException
		{
			if	(hasNext())
			{
				com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaQryNoCon myCenbdtZonaHorariaQryNoCon = new com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaQryNoCon();
				myCenbdtZonaHorariaQryNoCon.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtZonaHorariaQryNoCon;
			}
			else
				throw new NoSuchElementException();
		}  //end-public-next
	
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}  //end-public-close
	}  //end-class-SQLIterator

	/**
	 * Returns an iterator of components, each represente a row in the database
	 * that satifies the requirements of the input variables
	 * @param _connection The current connection. It must not be closed before
	 *  accessing all the elements.
	 * @param _where The predicate for the criteria of search without the clause WHERE (optional). Must do not contain the clause ORDER BY.
	 * @param _sort This string expression goes after the clause ORDER BY on the query string (optional)
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ZONA_HORARIA_QRY_NO_CON ";

		if	(_where != null)
			if	(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";

		if	(_sort != null)
			if	(_sort.trim().length() > 0)
				query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtZonaHorariaQryNoCones = new SQLIterator(ls_rs);
		return itCenbdtZonaHorariaQryNoCones;
	}  //end-public-searchIterator

	/**
	 * Use this function to count the number of elements you
	 * could obtain from the search with the same parameters
	 * @param _connection The current connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ZONA_HORARIA_QRY_NO_CON ";

		if	(_where != null)
			if	(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}  //end-public-countByCriteria

	/**
	 * Use this function to obtain the sumatory of a column for all the
	 * elements obtain with the same parameters.
	 * @param _connection An active JDBC connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 * @param _columnName The name of the column
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ZONA_HORARIA_QRY_NO_CON ";

		if	(_where != null)
			if	(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}  //end-private-sumByCriteria
	
	/**
	 * Use this function to make a calculation for all the elements
	 * returned by search().
	 * This function could be used only with the functions provided by the
	 * database.
	 * This function returns a Double object or Date object, please
	 * review your JDBC driver documentation. If the query returned null,
	 * this function returns null.
	 * @param _connection An active JDBC connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 * @param _columnName The name of the column where the function will be applied
	 * @param _function The name of the desired function. Please, review your RDBMS
	 * manual to know which functions you can call.
	 */	
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ZONA_HORARIA_QRY_NO_CON ";

		if	(_where != null)
			if	(_where.trim().length() > 0)
				query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		if (ls_rs.next())
		{
			//The result type depends on your JDBC driver and your database.
			//Please review your JDBC driver documentation.
			obj_result = ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}  //end-private-functionByCriteria
	
	/**
	 * Use this function to obtain the maximun value of a column for all the
	 * elements obtain with the same parameters.
	 * @param _connection An active JDBC connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 * @param _columnName The name of the column
	 */	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}  //end-public-maxByCriteria

	/**
	 * Use this function to obtain the minimun value of a column for all the
	 * elements obtain with the same parameters.
	 * @param _connection An active JDBC connection
	 * @param _where The predicate for the criteria of search without the clause
	 * WHERE (optional). Must do not contains the clause ORDER BY
	 * @param _columnName The name of the column
	 */	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}  //end-public-minByCriteria
}
