package com.cydenex.ocen.lab.mnto.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CenlabFormulas
{
	private static final String SQL_DELETE = "DELETE FROM " +
											 "CENLAB_FORMULAS " +
											 "WHERE " +
											 "ID_FORMULA=? " +
											 "AND " +
											 "OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM " +
										   "CENLAB_FORMULAS " +
										   "WHERE " +
										   "ID_FORMULA=?";

	private	long idFormula;
	private boolean idFormulaNull = true;
	private boolean idFormulaModified = false;

	private	String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;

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
	 * Get the DESCRIPTION column value.
	 * @return The DESCRIPTION column value.
	 */
	public String getDescription()
	{
		if(description == null)
			return("");
		if(description.equals("null"))
			return("");
		return description;
	}

  /**
	 * Set the DESCRIPTION column value.
	 * @param _description The DESCRIPTION column value.
	 */
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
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

	private void resetModifiedFlags()
	{
		idFormulaModified = false;
		descriptionModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	private void setModifiedFlags()
	{
		idFormulaModified = true;
		descriptionModified = true;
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
		StringBuffer strColumns = new StringBuffer();
		StringBuffer strValues = new StringBuffer();
		char cFirstTime = ' ';
		if(idFormulaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_FORMULA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(descriptionModified)
		{
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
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
		strSentence.append("CENLAB_FORMULAS");
		strSentence.append('(').append(strColumns).append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(').append(strValues).append(')');

		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idFormulaModified)
			{
				if(idFormulaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idFormula);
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
	 * Updates a row in the database representing this object.
	 * @param _connection The database connection to use.
	 * @return True if the update succeeded.
	 * @throws SQLException If other error than concurrency occurs.
	 * @throws GcgcCorruptedRegisterException If concurrency error occurs.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer();
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idFormulaModified)
		{
			strSet.append(cFirstTime).append("ID_FORMULA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descriptionModified)
		{
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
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
			StringBuffer strSentence = new StringBuffer();
			strSentence.append("UPDATE ");
			strSentence.append("CENLAB_FORMULAS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ").append("ID_FORMULA").append("=?");
			strSentence.append(" AND ").append("OPTIMIST_LOCK").append("=?");

			PreparedStatement psUpdate = null;

			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idFormulaModified)
				{
					if(idFormulaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idFormula);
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
				psUpdate.setLong(iIndex, idFormula);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_FORMULAS");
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
			ps.setLong(iIndex, idFormula);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_FORMULAS");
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
	 * @param _idFormula The key to use for selection.
	 * @return The object created, or null if no row matches the key.
	 * @throws SQLException If a problem occurs.
	 */
	public static CenlabFormulas read(Connection _connection, long _idFormula) throws SQLException
	{
		CenlabFormulas refCenlabFormulas = new CenlabFormulas();
		PreparedStatement ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(1, _idFormula);
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenlabFormulas.loadResultSet(rs);
		else
			refCenlabFormulas = null;
		ps.close();
		return refCenlabFormulas;
	}

  /**
	 * Loads the columns of the current record of the provided ResultSet into the object.
	 * @param _rs The ResultSet to get the column values from.
	 * @throws SQLException If a problem occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idFormula = _rs.getLong("ID_FORMULA");
		idFormulaNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		if(_rs.getTimestamp("CREATE_DATE") != null)
			createDate = new Date(_rs.getTimestamp("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = (createDate == null);

		if(_rs.getTimestamp("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getTimestamp("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = (updateDate == null);

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}

  /**
	 * Returns a vector of CenlabFormulas objects representing the rows that match the criteria.
	 * @param _connection The database connection to use.
	 * @param _where The where sentence with the selection criteria.
	 * @param _sort The sort sentence with the order to use.
	 * @return A vector of CenlabFormulas objects.
	 * @throws SQLException If a problem occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM " + "CENLAB_FORMULAS" + " ";
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenlabFormulass = new Vector();
		CenlabFormulas myCenlabFormulas;
		while(ls_rs.next())
		{
			myCenlabFormulas = new CenlabFormulas();
			myCenlabFormulas.loadResultSet(ls_rs);
			myCenlabFormulass.addElement(myCenlabFormulas);
		}
		ls_rs.close();
		myStatement.close();
		return (myCenlabFormulass);
	}

  /**
	 * Generates and assigns a value to the primary key of the object, using
	 * a sequence. The CENLAB_SEQ_FORMULAS.NEXTVAL statement is used to create a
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
			rs = st.executeQuery("SELECT CENLAB_SEQ_FORMULAS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdFormula(rs.getLong(1));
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
