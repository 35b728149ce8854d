/*
 * Maps one row of table CENBDT_WF_STEP_GRAPH_CONF to an object and back, and offers static queries
 * over that table. Each column is held as a value plus a null flag and a modified flag. Setters
 * raise those flags, while loadResultSet and successful writes clear the modified flags; insert
 * and update read the flags to decide which columns go into their SQL. OPTIMIST_LOCK acts as a
 * version counter: inserts write 1, update and delete match the row on both the id and the lock
 * held in memory, and update advances the lock. Typical use is read or search to load rows,
 * setters to change them, then update or delete; new rows get an id from newId before insert.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;

public class CenbdtWfStepGraphConf
{
	/**
	 * Binds all twelve columns by position with OPTIMIST_LOCK last; insertAll sets its parameters
	 * in exactly this order, so adding a column means editing both places.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_WF_STEP_GRAPH_CONF(" +
		"ID_STEP_GRAPH_CONF," +
		"CREATE_DATE," +
		"UPDATE_DATE," +
		"UPDATE_USER," +
		"UPDATE_PROGRAM," +
		"COD_STEP," +
		"ID_GRAPH," +
		"COD_GROUP_TYPE," +
		"EXPIRATION_DAYS," +
		"WARNING_DAYS," +
		"FLG_FINAL_STATUS," +
		"OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";


	/**
	 * Matches on both the id and the lock value, so a row whose lock has moved on since this
	 * object loaded it is not deleted and zero rows are reported.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_WF_STEP_GRAPH_CONF " +
		"WHERE ID_STEP_GRAPH_CONF=? " +
		"AND OPTIMIST_LOCK=?";


	/**
	 * loadResultSet reads columns by name, so the column order SELECT * returns does not matter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_WF_STEP_GRAPH_CONF " +
		"WHERE ID_STEP_GRAPH_CONF=?";


	/**
	 * Every column has three fields: the value, a Null flag that starts true and a Modified flag
	 * that starts false. Primitive values cannot hold SQL NULL, so the Null flag alone tells
	 * whether NULL is meant, and a fresh object reports every column as null until a setter or
	 * loadResultSet runs.
	 */
	private long idStepGraphConf;
	private boolean idStepGraphConfNull = true;
	private boolean idStepGraphConfModified = false;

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

	private String codStep;
	private boolean codStepNull = true;
	private boolean codStepModified = false;

	private long idGraph;
	private boolean idGraphNull = true;
	private boolean idGraphModified = false;

	private String codGroupType;
	private boolean codGroupTypeNull = true;
	private boolean codGroupTypeModified = false;

	private long expirationDays;
	private boolean expirationDaysNull = true;
	private boolean expirationDaysModified = false;

	private long warningDays;
	private boolean warningDaysNull = true;
	private boolean warningDaysModified = false;

	private boolean flgFinalStatus;
	private boolean flgFinalStatusNull = true;
	private boolean flgFinalStatusModified = false;


	/**
	 * Returns 0 both for a stored 0 and for NULL; use isNullIdStepGraphConf to tell them apart.
	 */
	public long getIdStepGraphConf()
	{
		return idStepGraphConf;
	}

	/**
	 * Any setter raises the Modified flag even when the value is unchanged, which puts the column
	 * into the next insert or update.
	 */
	public void setIdStepGraphConf(long _idStepGraphConf)
	{
		this.idStepGraphConf = _idStepGraphConf;
		this.idStepGraphConfModified = true;
		this.idStepGraphConfNull = false;
	}

	/**
	 * The value is zeroed, but writers check the Null flag, so insert and update bind SQL NULL
	 * rather than 0.
	 */
	public void setNullIdStepGraphConf()
	{
		idStepGraphConf = 0;
		idStepGraphConfModified = true;
		idStepGraphConfNull = true;
	}
	/**
	 * Returns 0.0 when no row matches, because SUM yields NULL there and ResultSet.getDouble maps
	 * NULL to 0.
	 */
	public static double sumIdStepGraphConf(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_STEP_GRAPH_CONF");
	}

	public boolean isNullIdStepGraphConf()
	{
		return idStepGraphConfNull;
	}

	public java.sql.Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, and the Null flag follows that
	 * result rather than the argument; setCreateDateExtended keeps the date exactly as passed.
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument unchanged; on write either setter's value is bound as a Timestamp built
	 * from its milliseconds.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public java.sql.Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * Same helper path as setCreateDate; setUpdateDateExtended skips the helper.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	/**
	 * Returns "" both for a null value and for the literal text "null", so the result alone cannot
	 * be told from an empty string; isNullUpdateUser says whether the column is SQL NULL.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "" ;
		}
		if (updateUser.equals("null"))
		{
			return "" ;
		}
		return this.updateUser;
	}

	/**
	 * A null argument also sets the Null flag, giving the same state as setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "" ;
		}
		if (updateProgram.equals("null"))
		{
			return "" ;
		}
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert and insertAll call this with 1 and update with the next counter value; setting it by
	 * hand changes the lock that update and delete will match on.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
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

	/**
	 * Same empty-string mapping for null and "null" as getUpdateUser.
	 */
	public String getCodStep()
	{
		if (codStep == null)
		{
			return "" ;
		}
		if (codStep.equals("null"))
		{
			return "" ;
		}
		return this.codStep;
	}

	public void setCodStep(String _codStep)
	{
		this.codStep = _codStep;
		this.codStepModified = true;
		this.codStepNull = (codStep == null);
	}

	public void setNullCodStep()
	{
		this.codStep = null;
		this.codStepModified = true;
		this.codStepNull = true;
	}

	public boolean isNullCodStep()
	{
		return this.codStepNull;
	}

	public long getIdGraph()
	{
		return idGraph;
	}

	public void setIdGraph(long _idGraph)
	{
		this.idGraph = _idGraph;
		this.idGraphModified = true;
		this.idGraphNull = false;
	}

	public void setNullIdGraph()
	{
		idGraph = 0;
		idGraphModified = true;
		idGraphNull = true;
	}
	public static double sumIdGraph(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_GRAPH");
	}

	public boolean isNullIdGraph()
	{
		return idGraphNull;
	}

	public String getCodGroupType()
	{
		if (codGroupType == null)
		{
			return "" ;
		}
		if (codGroupType.equals("null"))
		{
			return "" ;
		}
		return this.codGroupType;
	}

	public void setCodGroupType(String _codGroupType)
	{
		this.codGroupType = _codGroupType;
		this.codGroupTypeModified = true;
		this.codGroupTypeNull = (codGroupType == null);
	}

	public void setNullCodGroupType()
	{
		this.codGroupType = null;
		this.codGroupTypeModified = true;
		this.codGroupTypeNull = true;
	}

	public boolean isNullCodGroupType()
	{
		return this.codGroupTypeNull;
	}

	public long getExpirationDays()
	{
		return expirationDays;
	}

	public void setExpirationDays(long _expirationDays)
	{
		this.expirationDays = _expirationDays;
		this.expirationDaysModified = true;
		this.expirationDaysNull = false;
	}

	public void setNullExpirationDays()
	{
		expirationDays = 0;
		expirationDaysModified = true;
		expirationDaysNull = true;
	}
	public static double sumExpirationDays(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "EXPIRATION_DAYS");
	}

	public boolean isNullExpirationDays()
	{
		return expirationDaysNull;
	}

	public long getWarningDays()
	{
		return warningDays;
	}

	public void setWarningDays(long _warningDays)
	{
		this.warningDays = _warningDays;
		this.warningDaysModified = true;
		this.warningDaysNull = false;
	}

	public void setNullWarningDays()
	{
		warningDays = 0;
		warningDaysModified = true;
		warningDaysNull = true;
	}
	public static double sumWarningDays(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "WARNING_DAYS");
	}

	public boolean isNullWarningDays()
	{
		return warningDaysNull;
	}

	/**
	 * Returns false for a NULL column as well; check isNullFlgFinalStatus first.
	 */
	public boolean getFlgFinalStatus()
	{
		return flgFinalStatus;
	}

	public void setFlgFinalStatus(boolean _flgFinalStatus)
	{
		this.flgFinalStatus = _flgFinalStatus;
		this.flgFinalStatusModified = true;
		this.flgFinalStatusNull = false;
	}

	public void setNullFlgFinalStatus()
	{
		flgFinalStatus = false;
		flgFinalStatusModified = true;
		flgFinalStatusNull = true;
	}
	/**
	 * Writers store the flag as 1 or 0, so this sum counts matching rows whose flag is true; rows
	 * holding 1, 0 and 1 give 2.0.
	 */
	public static double sumFlgFinalStatus(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_FINAL_STATUS");
	}

	public boolean isNullFlgFinalStatus()
	{
		return flgFinalStatusNull;
	}

	/**
	 * Builds the copy through the public setters, so every Modified flag in the copy is true and
	 * its first insert or update writes all columns. Dates go through setCreateDate and
	 * setUpdateDate and therefore through SQLLanguageHelper.simpleDateWithoutTime again. The
	 * string getters turn a stored "null" text into "", so the copy can differ from the source in
	 * those values.
	 */
	public CenbdtWfStepGraphConf copy()
	{
		CenbdtWfStepGraphConf newObj = new CenbdtWfStepGraphConf();

		if (this.idStepGraphConfNull)
			newObj.setNullIdStepGraphConf();
		else
			newObj.setIdStepGraphConf(this.getIdStepGraphConf());

		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if (this.codStepNull)
			newObj.setNullCodStep();
		else
			newObj.setCodStep(this.getCodStep());

		if (this.idGraphNull)
			newObj.setNullIdGraph();
		else
			newObj.setIdGraph(this.getIdGraph());

		if (this.codGroupTypeNull)
			newObj.setNullCodGroupType();
		else
			newObj.setCodGroupType(this.getCodGroupType());

		if (this.expirationDaysNull)
			newObj.setNullExpirationDays();
		else
			newObj.setExpirationDays(this.getExpirationDays());

		if (this.warningDaysNull)
			newObj.setNullWarningDays();
		else
			newObj.setWarningDays(this.getWarningDays());

		if (this.flgFinalStatusNull)
			newObj.setNullFlgFinalStatus();
		else
			newObj.setFlgFinalStatus(this.getFlgFinalStatus());


		return newObj;
	}

	/**
	 * Run after a load or a successful write so that the next update sends only columns changed
	 * since then.
	 */
	protected void resetModifiedFlags()
	{
		this.idStepGraphConfModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.codStepModified = false;
		this.idGraphModified = false;
		this.codGroupTypeModified = false;
		this.expirationDaysModified = false;
		this.warningDaysModified = false;
		this.flgFinalStatusModified = false;
	}

	/**
	 * Used by delete so that inserting the same object again sends every column.
	 */
	protected void setModifiedFlags()
	{
		this.idStepGraphConfModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.codStepModified = true;
		this.idGraphModified = true;
		this.codGroupTypeModified = true;
		this.expirationDaysModified = true;
		this.warningDaysModified = true;
		this.flgFinalStatusModified = true;
	}

	/**
	 * Builds an INSERT of only the modified columns plus OPTIMIST_LOCK, which is always included;
	 * columns left out get whatever the table defines for them. Returns true or throws, never
	 * false.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(187);
		StringBuffer strValues = new StringBuffer(36);
		// cFirstTime is a space before the first column and a comma afterwards, so neither list
		// needs trimming. With only codStep and idGraph modified, strColumns becomes "
		// "COD_STEP","ID_GRAPH","OPTIMIST_LOCK"" and strValues " ?,?,?".
		char cFirstTime = ' ';

		if (idStepGraphConfModified)
		{
			strColumns.append(cFirstTime);
			// Names are written as double-quoted SQL identifiers, so they must match the table's
			// column names exactly, including case.
			strColumns.append('"');
			strColumns.append("ID_STEP_GRAPH_CONF");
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

		if (codStepModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_STEP");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (idGraphModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRAPH");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (codGroupTypeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GROUP_TYPE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (expirationDaysModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXPIRATION_DAYS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (warningDaysModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("WARNING_DAYS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (flgFinalStatusModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FINAL_STATUS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended last and unconditionally, so its placeholder is always the
		// final parameter.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_WF_STEP_GRAPH_CONF(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");


		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Parameters are bound by testing the same flags in the same order as the column list,
			// which keeps iIndex aligned with each placeholder; reordering one block without the
			// other would bind values to the wrong columns.
			if (idStepGraphConfModified)
			{
				if (idStepGraphConfNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idStepGraphConf);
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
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
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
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

			if (codStepModified)
			{
				if (codStepNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codStep);
				}
				iIndex++;
			}

			if (idGraphModified)
			{
				if (idGraphNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idGraph);
				}
				iIndex++;
			}

			if (codGroupTypeModified)
			{
				if (codGroupTypeNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codGroupType);
				}
				iIndex++;
			}

			if (expirationDaysModified)
			{
				if (expirationDaysNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, expirationDays);
				}
				iIndex++;
			}

			if (warningDaysModified)
			{
				if (warningDaysNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, warningDays);
				}
				iIndex++;
			}

			if (flgFinalStatusModified)
			{
				if (flgFinalStatusNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					 // The boolean goes out as NUMERIC 1 or 0, which loadResultSet reads back
					 // through getBoolean.
					 if (flgFinalStatus) ps.setInt(iIndex, 1);
					 else ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// Every new row starts at lock 1, and the in-memory lock is set to match so later
			// update and delete calls find the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		// Flags are cleared only once executeUpdate has returned; if it throws, the object keeps
		// its Modified flags.
		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all twelve columns regardless of Modified flags, using only the Null flags to choose
	 * SQL NULL; an id that was never set is therefore sent as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idStepGraphConfNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idStepGraphConf);
			}
			iIndex++;

			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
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

			if (codStepNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codStep);
			}
			iIndex++;

			if (idGraphNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idGraph);
			}
			iIndex++;

			if (codGroupTypeNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codGroupType);
			}
			iIndex++;

			if (expirationDaysNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, expirationDays);
			}
			iIndex++;

			if (warningDaysNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, warningDays);
			}
			iIndex++;

			if (flgFinalStatusNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				// Same 1 or 0 encoding as insert.
				ps.setInt(iIndex, flgFinalStatus ? 1 : 0);
			}
			iIndex++;

			// As in insert, the row starts at lock 1 and the object's lock is set to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		this.resetModifiedFlags();

		return true;
	}

	/**
	 * Sends an UPDATE of the modified columns plus the next lock value, matching the row on its id
	 * and the lock loaded earlier. On success the in-memory lock advances and the Modified flags
	 * clear. When no row matches, GcgcCorruptedRegisterException is thrown and the object keeps
	 * its old lock and flags.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(211);

		char cFirstTime = ' ';


		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if (idStepGraphConfModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_STEP_GRAPH_CONF");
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

		if (codStepModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_STEP");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idGraphModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codGroupTypeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_GROUP_TYPE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (expirationDaysModified)
		{
			strSet.append(cFirstTime);
			strSet.append("EXPIRATION_DAYS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (warningDaysModified)
		{
			strSet.append(cFirstTime);
			strSet.append("WARNING_DAYS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (flgFinalStatusModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_FINAL_STATUS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment is always appended, but on its own it does not count as a change.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified data column the method returns true without touching the database or
		// clearing any flag.
		if (!hasColumnToUpdate)
			return true;

		StringBuffer strSentence = new StringBuffer(84 + strSet.length());

		strSentence.append("UPDATE CENBDT_WF_STEP_GRAPH_CONF SET ");
		strSentence.append(strSet);
		// With only warningDays modified and a loaded lock of 7, the statement reads "UPDATE
		// CENBDT_WF_STEP_GRAPH_CONF SET  WARNING_DAYS=?,OPTIMIST_LOCK=? WHERE ID_STEP_GRAPH_CONF=?
		// AND OPTIMIST_LOCK=?" and is bound with warningDays, 8, the id and 7.
		strSentence.append(" WHERE ID_STEP_GRAPH_CONF=? AND OPTIMIST_LOCK=?");


		PreparedStatement psUpdate = null;

		int iIndex = 1;

		try
		{
			psUpdate = _connection.prepareStatement(strSentence.toString());

			// Bound in the same flag order as the SET list above, so each value lands on its
			// placeholder.
			if (idStepGraphConfModified)
			{
				if (idStepGraphConfNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, idStepGraphConf);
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
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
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
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex, updateUser);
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

			if (codStepModified)
			{
				if (codStepNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex, codStep);
				}
				iIndex++;
			}

			if (idGraphModified)
			{
				if (idGraphNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, idGraph);
				}
				iIndex++;
			}

			if (codGroupTypeModified)
			{
				if (codGroupTypeNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex, codGroupType);
				}
				iIndex++;
			}

			if (expirationDaysModified)
			{
				if (expirationDaysNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, expirationDays);
				}
				iIndex++;
			}

			if (warningDaysModified)
			{
				if (warningDaysNull)
				{
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex, warningDays);
				}
				iIndex++;
			}

			if (flgFinalStatusModified)
			{
				if (flgFinalStatusNull)
				{
					// Booleans go out as NUMERIC 1 or 0, the same encoding insert uses.
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					 if (flgFinalStatus) psUpdate.setInt(iIndex, 1);
					 else psUpdate.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// the lock counter cycles through 1..99
			if (optimistLock < 99)
			{
				// A lock of 98 becomes 99 and a lock of 99 goes back to 1; a lock of 0, as on an
				// object never loaded or inserted, becomes 1.
				lNextOptimistLock = optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;


			// The WHERE parameters follow every SET value: first the id, then the lock as it was
			// before this call.
			psUpdate.setLong(iIndex, idStepGraphConf);
			iIndex++;

			psUpdate.setLong(iIndex, optimistLock);

			// Zero affected rows means no row has this id with this lock value, for example
			// because another writer advanced the lock after this object loaded the row.
			if (psUpdate.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GRAPH_CONF");
			}
		}
		finally
		{
				if (psUpdate != null)
					psUpdate.close();
		}

		// Reached only after a matched update, so the object's lock stays equal to the row's lock.
		setOptimistLock(lNextOptimistLock);
		this.resetModifiedFlags();

		return true ;
	}

	/**
	 * Deletes by id and current lock; if nothing is deleted, GcgcCorruptedRegisterException is
	 * thrown and the flags are left as they were.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;

		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idStepGraphConf);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GRAPH_CONF");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}

		// After deletion every Modified flag is raised, so insert on this same object writes every
		// column again.
		this.setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the given id; otherwise it returns an object loaded with all
	 * columns and with its Modified flags cleared.
	 */
	public static CenbdtWfStepGraphConf read(Connection _connection, long _idStepGraphConf) throws java.sql.SQLException
	{
		CenbdtWfStepGraphConf refCenbdtWfStepGraphConf = new CenbdtWfStepGraphConf();

		PreparedStatement ps = null;

		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idStepGraphConf);
        iIndex++;

        ResultSet rs = ps.executeQuery();

		// Only the first matching row is loaded.
		if (rs.next())
		{
			refCenbdtWfStepGraphConf.loadResultSet(rs);
		}
		else
		{
			refCenbdtWfStepGraphConf = null;
		}

		ps.close();

		return refCenbdtWfStepGraphConf;
	}

	/**
	 * Reads each column by name and takes its Null flag from wasNull right after that read, so
	 * each read and its wasNull check must stay paired. Ends by clearing the Modified flags, which
	 * makes the loaded state the baseline for update.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		idStepGraphConf = _rs.getLong("ID_STEP_GRAPH_CONF");
		idStepGraphConfNull = (_rs.wasNull());

		// The date is copied into a new java.sql.Date built from its milliseconds; createDateNull
		// comes from wasNull after the last getDate call on this column.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = (_rs.wasNull());

		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = (_rs.wasNull());
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = (_rs.wasNull());
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = (_rs.wasNull());
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = (_rs.wasNull());
		codStep = _rs.getString("COD_STEP");
		codStepNull = (_rs.wasNull());
		idGraph = _rs.getLong("ID_GRAPH");
		idGraphNull = (_rs.wasNull());
		codGroupType = _rs.getString("COD_GROUP_TYPE");
		codGroupTypeNull = (_rs.wasNull());
		expirationDays = _rs.getLong("EXPIRATION_DAYS");
		expirationDaysNull = (_rs.wasNull());
		warningDays = _rs.getLong("WARNING_DAYS");
		warningDaysNull = (_rs.wasNull());
		// getBoolean maps the stored 1 and 0 to true and false, and a NULL column to false.
		flgFinalStatus = _rs.getBoolean("FLG_FINAL_STATUS");
		flgFinalStatusNull = (_rs.wasNull());

		this.resetModifiedFlags();
	}

	/**
	 * Returns a Vector of fully loaded objects, empty when nothing matches. _where and _sort are
	 * placed into the SQL text as given after "WHERE " and " ORDER BY ", and each is skipped when
	 * null or blank. For example, "ID_GRAPH = 5" and "COD_STEP" give "SELECT * FROM
	 * CENBDT_WF_STEP_GRAPH_CONF WHERE ID_GRAPH = 5  ORDER BY COD_STEP ".
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_STEP_GRAPH_CONF ";

		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort!= null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtWfStepGraphConfes = new java.util.Vector();
		while (ls_rs.next())
		{
			CenbdtWfStepGraphConf myCenbdtWfStepGraphConf = new CenbdtWfStepGraphConf();

			myCenbdtWfStepGraphConf.loadResultSet(ls_rs);
			myCenbdtWfStepGraphConfes.addElement(myCenbdtWfStepGraphConf);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfStepGraphConfes;
	}

	/**
	 * Returns an iterator that loads rows one at a time instead of all at once; the Statement
	 * stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_STEP_GRAPH_CONF ";

		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort!= null && _sort.trim().length() >0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtWfStepGraphConfes = new SQLIterator(ls_rs);
		return itCenbdtWfStepGraphConfes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next is called without checking its result; the
	 * count is 0 when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_GRAPH_CONF ";

		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sum methods, which each pass one fixed column name; the result is 0.0 when SUM
	 * yields NULL.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM("+ _columnName +") AS SUMATORY FROM CENBDT_WF_STEP_GRAPH_CONF ";

		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Wraps _columnName in the SQL function named by _function. Returns null when there is no row
	 * or the result is SQL NULL. A BigDecimal becomes a Double and a Timestamp becomes a
	 * java.sql.Date; other types pass through as the driver returns them.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "("+ _columnName +") AS CALCULATION FROM CENBDT_WF_STEP_GRAPH_CONF ";

		if (_where!= null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * maxByCriteria(conn, null, "EXPIRATION_DAYS") runs MAX over the whole table; when the driver
	 * returns a BigDecimal the caller gets a Double, and an empty table gives null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Takes the next value of sequence CENBDT_SEQ_WF_STEP_GRAPH_CONF from the default generator,
	 * passing this class name, and stores it through setIdStepGraphConf, so the id is marked
	 * modified and goes into the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		this.setIdStepGraphConf(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_GRAPH_CONF" , this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool and returns it in finally, whether or not the sequence
	 * call fails.
	 */
	public void newId() throws java.sql.SQLException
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

	/**
	 * Stays one row ahead: the constructor moves to the first row, hasNext reports whether a
	 * current row exists, and next loads that row and then advances.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet  _rs) throws java.sql.SQLException
		{
			rs = _rs;
			// ne records whether the cursor rests on a row, and it is false at once for an empty
			// result.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		public Object next() throws java.sql.SQLException
		{
			if (hasNext())
			{
				CenbdtWfStepGraphConf myCenbdtWfStepGraphConf = new CenbdtWfStepGraphConf();

				myCenbdtWfStepGraphConf.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfStepGraphConf;
			}
			// Calling next past the end throws NoSuchElementException instead of returning null.
			throw new NoSuchElementException();
		}

		public void close() throws java.sql.SQLException
		{
			// Closes the Statement created in searchIterator, reached through the result set, and
			// then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
