/*
 * Maps one row of table CENLAB_ANALYSIS_DEP onto an object that keeps, for each column, a value, a
 * null flag and a modified flag. Setters mark columns modified, and insert() and update() build
 * SQL from the modified columns only, then clear the flags; delete() sets every flag again so a
 * later insert writes all columns. The OPTIMIST_LOCK column acts as a row version: inserts write
 * 1, each update advances it from 1 to 99 and back to 1, and update and delete match on both the
 * key and the lock they last saw, throwing when no row matches. Static read, search, iterator,
 * count, sum, max and min methods build SELECT text by appending the caller's condition and sort
 * text to the table query. newId fills the key from a database sequence, using either a given
 * connection or one borrowed from the pool.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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

public class CenlabAnalysisDep
{
	//Constant
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYSIS_DEP(ID_ANALYSIS_DEP,ID_ANALYSIS,ID_ANALYSIS_CAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_PARAMETER,ID_PARAMETER_CAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock value held by this object, so a row whose lock has moved
	 * on since it was read is left in place and delete() throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYSIS_DEP WHERE ID_ANALYSIS_DEP=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read(); the key is bound as the only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYSIS_DEP WHERE ID_ANALYSIS_DEP=?";


	//Attributes
	private long idAnalysisDep;
	/**
	 * Each column has three fields: the value, a Null flag that starts true until a setter or
	 * loadResultSet fills it, and a Modified flag. A primitive column that is null holds 0.
	 */
	private boolean idAnalysisDepNull = true;
	/**
	 * Modified flags decide which columns insert() and update() write, and which parameters they
	 * bind.
	 */
	private boolean idAnalysisDepModified = false;
	private long idAnalysis;
	private boolean idAnalysisNull = true;
	private boolean idAnalysisModified = false;
	private long idAnalysisCal;
	private boolean idAnalysisCalNull = true;
	private boolean idAnalysisCalModified = false;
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
	private long idParameter;
	private boolean idParameterNull = true;
	private boolean idParameterModified = false;
	private long idParameterCal;
	private boolean idParameterCalNull = true;
	private boolean idParameterCalModified = false;


//******** Properties

	public long getIdAnalysisDep()
	{
		return idAnalysisDep;
	}

	public void setIdAnalysisDep(long _idAnalysisDep)
	{
		// Every setter marks the column modified even when the new value equals the old one, so
		// update() will write it again.
		idAnalysisDep = _idAnalysisDep;
		idAnalysisDepModified = true;
		idAnalysisDepNull = false;
	}

	public void setNullIdAnalysisDep()
	{
		// A null key is stored as 0, so the getter cannot tell SQL NULL from a real 0; use
		// isNullIdAnalysisDep for that.
		idAnalysisDep = 0;
		idAnalysisDepModified = true;
		idAnalysisDepNull = true;
  }

	public static double sumIdAnalysisDep(Connection _connection, String _where) throws SQLException
	{
		// Sums the column over the rows matching _where; see sumByCriteria for the empty and
		// all-null cases.
		return sumByCriteria(_connection, _where, "ID_ANALYSIS_DEP");
	}

	public boolean isNullIdAnalysisDep()
	{
		return idAnalysisDepNull;
  }

	public long getIdAnalysis()
	{
		return idAnalysis;
	}

	public void setIdAnalysis(long _idAnalysis)
	{
		idAnalysis = _idAnalysis;
		idAnalysisModified = true;
		idAnalysisNull = false;
	}

	public void setNullIdAnalysis()
	{
		idAnalysis = 0;
		idAnalysisModified = true;
		idAnalysisNull = true;
  }

	public static double sumIdAnalysis(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ANALYSIS");
	}

	public boolean isNullIdAnalysis()
	{
		return idAnalysisNull;
  }

	public long getIdAnalysisCal()
	{
		return idAnalysisCal;
	}

	public void setIdAnalysisCal(long _idAnalysisCal)
	{
		idAnalysisCal = _idAnalysisCal;
		idAnalysisCalModified = true;
		idAnalysisCalNull = false;
	}

	public void setNullIdAnalysisCal()
	{
		idAnalysisCal = 0;
		idAnalysisCalModified = true;
		idAnalysisCalNull = true;
  }

	public static double sumIdAnalysisCal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ANALYSIS_CAL");
	}

	public boolean isNullIdAnalysisCal()
	{
		return idAnalysisCalNull;
  }

	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		// The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the null flag is taken from the helper's result, not from the argument.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the date exactly as given; insert and update bind it as a Timestamp built from
		// getTime(), so any time part reaches the driver.
		createDate = _createDate;
		createDateModified = true;
    createDateNull = (createDate == null);
	}

	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
    createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
  }

	public Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
    updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
    updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
  }

	public String getUpdateProgram()
	{
		// Both a real null and the literal text "null" come back as an empty string, so an empty
		// result does not prove the column is null; check isNullUpdateProgram instead.
		if (updateProgram == null) return "";

		if (updateProgram.equals("null")) return "";

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
    updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
  }

	public String getUpdateUser()
	{
		// Same mapping as getUpdateProgram: null and the text "null" both read as an empty string.
		if (updateUser == null) return "";

		if (updateUser.equals("null")) return "";

		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
    updateUserNull = true;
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
		// Insert, update and loadResultSet normally maintain this value; setting it by hand
		// changes the lock that update() and delete() match in their WHERE clause.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
  }

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
  }

	public long getIdParameter()
	{
		return idParameter;
	}

	public void setIdParameter(long _idParameter)
	{
		idParameter = _idParameter;
		idParameterModified = true;
		idParameterNull = false;
	}

	public void setNullIdParameter()
	{
		idParameter = 0;
		idParameterModified = true;
		idParameterNull = true;
  }

	public static double sumIdParameter(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARAMETER");
	}

	public boolean isNullIdParameter()
	{
		return idParameterNull;
  }

	public long getIdParameterCal()
	{
		return idParameterCal;
	}

	public void setIdParameterCal(long _idParameterCal)
	{
		idParameterCal = _idParameterCal;
		idParameterCalModified = true;
		idParameterCalNull = false;
	}

	public void setNullIdParameterCal()
	{
		idParameterCal = 0;
		idParameterCalModified = true;
		idParameterCalNull = true;
  }

	public static double sumIdParameterCal(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARAMETER_CAL");
	}

	public boolean isNullIdParameterCal()
	{
		return idParameterCalNull;
  }


//******** Other methods

	public CenlabAnalysisDep copy()
	{
		// Every column of the copy goes through a setter or setNull, so all its modified flags end
		// up true and inserting it writes every column. Dates go through setCreateDate and
		// setUpdateDate, which re-apply the date helper, and strings go through the getters, so a
		// stored "null" text becomes an empty string in the copy.
		CenlabAnalysisDep newObj = new CenlabAnalysisDep();
		if(idAnalysisDepNull)
			newObj.setNullIdAnalysisDep();
		else
			newObj.setIdAnalysisDep(getIdAnalysisDep());

		if(idAnalysisNull)
			newObj.setNullIdAnalysis();
		else
			newObj.setIdAnalysis(getIdAnalysis());

		if(idAnalysisCalNull)
			newObj.setNullIdAnalysisCal();
		else
			newObj.setIdAnalysisCal(getIdAnalysisCal());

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

		if(idParameterNull)
			newObj.setNullIdParameter();
		else
			newObj.setIdParameter(getIdParameter());

		if(idParameterCalNull)
			newObj.setNullIdParameterCal();
		else
			newObj.setIdParameterCal(getIdParameterCal());

		return newObj;
	}


	//************ SQL methods

/** Reset modified flags to false */
	protected void resetModifiedFlags()
	{
		// Called after a successful write and after loadResultSet, so the object counts as
		// matching the database row.
		idAnalysisDepModified = false;
		idAnalysisModified = false;
		idAnalysisCalModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idParameterModified = false;
		idParameterCalModified = false;
  }

	/** Set modified flags to true */
	protected void setModifiedFlags()
	{
		// Used by delete() so that inserting the same object again writes every column.
		idAnalysisDepModified = true;
		idAnalysisModified = true;
		idAnalysisCalModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idParameterModified = true;
		idParameterCalModified = true;
  }

	/** Inserts the Object into the database, only with the modified columns.
	@param _connection Connection to the database.
	*/
	public boolean insert(Connection _connection) throws SQLException
	{

		// The initial capacities are only size hints; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(159);
		StringBuffer strValues = new StringBuffer(30);
		// cFirstTime is a space before the first column and a comma after it. With only idAnalysis
		// modified, the columns become ` "ID_ANALYSIS","OPTIMIST_LOCK"` and the values ` ?,?`.
		char cFirstTime = ' ';

		if(idAnalysisDepModified)
		{
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_ANALYSIS_DEP");
      strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(idAnalysisModified)
		{
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_ANALYSIS");
      strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(idAnalysisCalModified)
		{
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_ANALYSIS_CAL");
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

		if(idParameterModified)
		{
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_PARAMETER");
      strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if(idParameterCalModified)
		{
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("ID_PARAMETER_CAL");
      strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			// OPTIMIST_LOCK is always written last, whatever its flag, because the bind step below
			// always sets it to 1.
			strColumns.append(cFirstTime);
      strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

    // 43 covers the fixed INSERT text around the two lists.
    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENLAB_ANALYSIS_DEP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex counts only the bound columns, so the bind order below must mirror the column
		// order built above exactly.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Each block tests the same flag as the matching column block, which keeps
			// placeholders and values aligned.
			if(idAnalysisDepModified)
			{
				if(idAnalysisDepNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idAnalysisDep);
				iIndex++;
			}

			if(idAnalysisModified)
			{
				if(idAnalysisNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idAnalysis);
				iIndex++;
			}

			if(idAnalysisCalModified)
			{
				if(idAnalysisCalNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idAnalysisCal);
				iIndex++;
			}

			if(createDateModified)
			{
				// A null date is bound with type DATE, while a non-null one is bound as a
				// Timestamp from its millisecond value.
				if(createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}

			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}

			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}

			if(idParameterModified)
			{
				if(idParameterNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idParameter);
				iIndex++;
			}

			if(idParameterCalModified)
			{
				if(idParameterCalNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idParameterCal);
				iIndex++;
			}


			// A new row starts at lock 1, and the object is set to the same value so that its
			// first update() matches the row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			// If this throws, the finally block still closes the statement and the modified flags
			// stay set, so retrying insert() binds the same columns.
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}

		//We put the flags to false before doing anything else that modifies the object
		resetModifiedFlags();

		return true;

	}

	/** Inserts the Object into the database inserting all the columns of the table.
	@param _connection Connection to the database.
	*/
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// All ten columns are bound whatever the modified flags say, in the order of
			// SQL_INSERT_ALL: the two parameter ids come before OPTIMIST_LOCK, which is last.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idAnalysisDepNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idAnalysisDep);
			iIndex++;

			if(idAnalysisNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idAnalysis);
			iIndex++;

			if(idAnalysisCalNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idAnalysisCal);
			iIndex++;

			if(createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;

			if(updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;

			if(updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;

			if(updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;

			if(idParameterNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idParameter);
			iIndex++;

			if(idParameterCalNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idParameterCal);
			iIndex++;

			// As in insert(), the lock placeholder is always the last one and always gets 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}

		//We put the flags to false before doing anything else that modifies the object
		resetModifiedFlags();

		return true;

	}

	/** Updates the modified columns of the Object in the database.
	@param _connection Connection to the database.
	*/
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {

		StringBuffer strSet = new StringBuffer(179);
		char cFirstTime = ' ';
		// Only real data columns set this flag; OPTIMIST_LOCK alone does not count, so an
		// unmodified object runs no statement.
		boolean hasColumnToUpdate = false;
		// Holds the lock value the row will carry after a successful update.
		long lNextOptimistLock = 1;



		if(idAnalysisDepModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYSIS_DEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(idAnalysisModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYSIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(idAnalysisCalModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ANALYSIS_CAL");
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

		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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

		if(idParameterModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(idParameterCalModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARAMETER_CAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			// The lock is always part of the SET list, so each update that runs moves the row's
			// version forward.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");

		// When no column is modified, no SQL runs, the lock and flags stay as they are, and the
		// method still returns true.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENLAB_ANALYSIS_DEP SET ");

			strSentence.append(strSet);
			// The row is located by the current idAnalysisDep field and the lock this object last
			// saw.
			strSentence.append(" WHERE ID_ANALYSIS_DEP=? AND OPTIMIST_LOCK=?");


			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if(idAnalysisDepModified)
				{
					if(idAnalysisDepNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAnalysisDep);
					iIndex++;
				}

				if(idAnalysisModified)
				{
					if(idAnalysisNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAnalysis);
					iIndex++;
				}

				if(idAnalysisCalModified)
				{
					if(idAnalysisCalNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idAnalysisCal);
					iIndex++;
				}

				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}

				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}

				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}

				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}

				if(idParameterModified)
				{
					if(idParameterNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idParameter);
					iIndex++;
				}

				if(idParameterCalModified)
				{
					if(idParameterCalNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idParameterCal);
					iIndex++;
				}


				// The lock cycles through 1 to 99: a lock of 5 becomes 6, a lock of 99 becomes 1.
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// The binding order follows the SQL text: the SET values, then the new lock, then
				// the key and old lock for the WHERE clause.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idAnalysisDep);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				// Zero rows means the key no longer exists or another writer changed the lock. The
				// object's lock and flags stay unchanged, so the caller can read the row again.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_DEP");
			}
			finally
			{
				if(psUpdate != null) psUpdate.close();
			}

			// The new lock is stored only after the row was written. The reset that follows also
			// clears the modified flag this setter turns on.
			setOptimistLock(lNextOptimistLock);

			//We put the flags to false before doing anything else that modifies the object
			resetModifiedFlags();
		}

		return true;

	}

	/** Deletes the Object from the database.
	@param _connection Connection to the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			// Key first, then the lock, matching SQL_DELETE.
			ps.setLong(iIndex,idAnalysisDep);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			// As in update(), zero rows means a missing row or a moved lock, and the object's
			// flags stay as they were.
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_DEP");
		}
		finally
		{
			if(ps != null) ps.close();
		}

		//We put the flags to true so that a later insert writes every column
		setModifiedFlags();

		return true;

	}

	/** Reads the Object from the database.
	@param _connection Connection to the database.
	@param _idAnalysisDep long Unique identifier of the row in the database
	 */
	public static CenlabAnalysisDep read(Connection _connection, long _idAnalysisDep) throws SQLException
	{

		// Returns null instead of throwing when no row has this key.
		CenlabAnalysisDep refCenlabAnalysisDep = new CenlabAnalysisDep();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex,_idAnalysisDep);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded; the key is expected to be unique.
		if(rs.next())
			refCenlabAnalysisDep.loadResultSet(rs);
		else
			refCenlabAnalysisDep = null;
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();

		return refCenlabAnalysisDep;

	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		// Reads the current row by column name without moving the cursor; callers position it
		// first with next().
		idAnalysisDep = _rs.getLong("ID_ANALYSIS_DEP");
		// wasNull refers to the last getter call, so it must come right after the matching get.
		idAnalysisDepNull = _rs.wasNull();

		idAnalysis = _rs.getLong("ID_ANALYSIS");
		idAnalysisNull = _rs.wasNull();

		idAnalysisCal = _rs.getLong("ID_ANALYSIS_CAL");
		idAnalysisCalNull = _rs.wasNull();

		// getDate is called twice when the value is present. wasNull then reflects the second
		// call; when the value is absent it reflects the single null read.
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

		idParameter = _rs.getLong("ID_PARAMETER");
		idParameterNull = _rs.wasNull();

		idParameterCal = _rs.getLong("ID_PARAMETER_CAL");
		idParameterCalNull = _rs.wasNull();


		// A freshly loaded object has no pending changes, so update() does nothing until a setter
		// runs.
		resetModifiedFlags();

	}

	/** Reads a Vector of Objects from the database.
	@param _connection Connection to the database.
	@param _where String SQL sentence to retrieve the data
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{

		 String query = "SELECT * FROM CENLAB_ANALYSIS_DEP ";

		// _where is a SQL condition without the WHERE keyword and is appended as given; null or
		// blank text selects every row.
		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		// _sort is the text after ORDER BY and is appended as given; null or blank leaves the
		// order to the database.
		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		// Every matching row is loaded before the method returns; no match gives an empty Vector.
		Vector myCenlabAnalysisDepes = new Vector();

		while (ls_rs.next())
		{
			CenlabAnalysisDep myCenlabAnalysisDep = new CenlabAnalysisDep();
			myCenlabAnalysisDep.loadResultSet(ls_rs);
			myCenlabAnalysisDepes.addElement(myCenlabAnalysisDep);
		}

		// The result set and statement are closed here only when no exception occurs during the
		// loop.
		ls_rs.close();
		myStatement.close();

		return myCenlabAnalysisDepes;

	}

	/** Reads an Iterator of Objects from the database.
	@param _connection Connection to the database.
	@param _where String SQL sentence to retrieve the data
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{

		 String query = "SELECT * FROM CENLAB_ANALYSIS_DEP ";

		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if(_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

    // The result set stays open and belongs to the iterator; the caller must call its close(),
    // which also closes the statement.
    ISQLIterator itCenlabAnalysisDepes = new SQLIterator(ls_rs);

		return itCenlabAnalysisDepes;

	}

	/** Provides the number of registers that meet the criteria passed
	 *@param _where The criteria to be matched. Can be null to select all registers.
	*/
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
  {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS_DEP ";

		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		// COUNT(*) always yields exactly one row, so next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;

  }

	/** Provides the summatory of the values of the column passed for all the registers
	 *that meet the passed criteria
	 *@param _where The criteria to be matched. Can be null to select all registers.
	*/
	private static double sumByCriteria( Connection _connection, String _where,
																	String _columnName) throws SQLException
  {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYSIS_DEP ";

		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		// getDouble returns 0 for SQL NULL, so no matching rows and a column that is null in every
		// match both give 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;

  }

	private static Object functionByCriteria( Connection _connection, String _where,
																	String _columnName, String _function) throws SQLException
  {

		// The function and column names are placed into the SQL text as given, so they must be
		// valid SQL identifiers.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYSIS_DEP ";

		if(_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal result becomes a Double and a Timestamp becomes java.sql.Date; other
			// types are returned as the driver gives them. A NULL aggregate, for example MAX over
			// no rows, returns null.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;

  }

	/** Provides the maximum of the values of the column passed for all the registers
	 *that meet the passed criteria
	 *@param _where The criteria to be matched. Can be null to select all registers.
	*/
	public static Object maxByCriteria( Connection _connection, String _where,
																											String _columnName) throws SQLException
  {
		// Returns the largest value of the named column among matching rows; the result type
		// follows functionByCriteria's conversions.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

	/** Provides the minimum of the values of the column passed for all the registers
	 *that meet the passed criteria
	 *@param _where The criteria to be matched. Can be null to select all registers.
	*/
	public static Object minByCriteria( Connection _connection, String _where,
																											String _columnName) throws SQLException
  {
		// Same as maxByCriteria but with MIN.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

	/** Series of utility classes **/


	protected static class SQLIterator implements ISQLIterator
	{
    ResultSet rs;
    /**
     * ne tells whether the cursor sits on an unread row. The constructor advances once, so
     * hasNext() can answer without moving the cursor.
     */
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
      // The current row is loaded first and the cursor is then moved, so ne always describes the
      // next call.
      if (hasNext())
      {
        CenlabAnalysisDep myCenlabAnalysisDep = new CenlabAnalysisDep();
        myCenlabAnalysisDep.loadResultSet(rs);
        ne = rs.next();
        return myCenlabAnalysisDep;
      }
      else
        throw new NoSuchElementException();
    }
    public void close() throws SQLException
    {
      // Closes the owning statement before the result set; after close() the iterator must not be
      // used.
      rs.getStatement().close();
      rs.close();
    }
	}

	/** Utilities **/
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			// Takes the next value of the table's sequence with a one-row query against DUAL.
			rs = st.executeQuery("SELECT CENLAB_SEQ_ANALYSIS_DEP.NEXTVAL FROM DUAL");
			// When the query returns no row the key stays as it was. Otherwise setIdAnalysisDep
			// marks it modified, so the next insert() includes it.
			if (rs.next())
				setIdAnalysisDep(rs.getLong(1));
      // The result set is closed inside the try, while the statement is closed in finally, which
      // also covers a failed query.
      rs.close();
		}
		finally
		{
			if(st != null) st.close();
		}

	}

	public void newId() throws SQLException
	{
		// Borrows a connection from the shared pool for this one sequence query.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The connection goes back to the pool even when newId(conn) throws.
			if(conn != null) refPool.freeConnection(conn);
		}
	}


}
