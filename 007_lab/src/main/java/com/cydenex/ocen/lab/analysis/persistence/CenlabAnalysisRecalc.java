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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class used to access the table <code>CENLAB_ANALYSIS_RECALC</code>.
 * <br><br>
 * PRIMARY TABLE
 * <ul>
 * <li>CENLAB_ANALYSIS_RECALC</li>
 * </ul>
 * <br>
 * DETAIL TABLE
 * <ul>
 * <li>NONE</li>
 * </ul>
 *
 */
public class CenlabAnalysisRecalc
{
	/**
	 * SQL to insert all fields.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYSIS_RECALC(ID_RECALC,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_ACCION,"
                                                         + "ID_ANALYSIS,ID_SECUENCIAL_ELEMENTS,ID_SAMPLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * SQL to delete the record.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYSIS_RECALC WHERE ID_RECALC=? AND OPTIMIST_LOCK=?";

	/**
	 * SQL to load the record.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYSIS_RECALC WHERE ID_RECALC=?";

	//------------------------------------------------------------------------------------------------
	// COLUMNAS
	//------------------------------------------------------------------------------------------------

	/** column ID_RECALC. */
	private long idRecalc;

	/** null state for column ID_RECALC. */
	private boolean idRecalcNull = true;

	/** modification state for column ID_RECALC. */
	private boolean idRecalcModified = false;

	/** column CREATE_DATE. */
	private Date createDate;

	/** null state for column CREATE_DATE. */
	private boolean createDateNull = true;

	/** modification state for column CREATE_DATE. */
	private boolean createDateModified = false;

	/** column UPDATE_DATE. */
	private Date updateDate;

	/** null state for column UPDATE_DATE. */
	private boolean updateDateNull = true;

	/** modification state for column UPDATE_DATE. */
	private boolean updateDateModified = false;

	/** column UPDATE_PROGRAM. */
	private String updateProgram;

	/** null state for column UPDATE_PROGRAM. */
	private boolean updateProgramNull = true;

	/** modification state for column UPDATE_PROGRAM. */
	private boolean updateProgramModified = false;

	/** column UPDATE_USER. */
	private String updateUser;

	/** null state for column UPDATE_USER. */
	private boolean updateUserNull = true;

	/** modification state for column UPDATE_USER. */
	private boolean updateUserModified = false;

	/** column OPTIMIST_LOCK. */
	private long optimistLock;

	/** null state for column OPTIMIST_LOCK. */
	private boolean optimistLockNull = true;

	/** modification state for column OPTIMIST_LOCK. */
	private boolean optimistLockModified = false;

	/** column COD_ACCION. */
	private String codAccion;

	/** null state for column COD_ACCION. */
	private boolean codAccionNull = true;

	/** modification state for column COD_ACCION. */
	private boolean codAccionModified = false;

	/** column ID_ANALYSIS. */
	private long idAnalysis;

	/** null state for column ID_ANALYSIS. */
	private boolean idAnalysisNull = true;

	/** modification state for column ID_ANALYSIS. */
	private boolean idAnalysisModified = false;

	/** column ID_SECUENCIAL_ELEMENTS. */
	private long idSecuencialElements;

	/** null state for column ID_SECUENCIAL_ELEMENTS. */
	private boolean idSecuencialElementsNull = true;

	/** modification state for column ID_SECUENCIAL_ELEMENTS. */
	private boolean idSecuencialElementsModified = false;

	/** column ID_SAMPLE. */
	private long idSample;

	/** null state for column ID_SAMPLE. */
	private boolean idSampleNull = true;

	/** modification state for column ID_SAMPLE. */
	private boolean idSampleModified = false;

	//------------------------------------------------------------------------------------------------
	// METODOS ACCESO COLUMNAS
	//------------------------------------------------------------------------------------------------

	/**
	 * Return the value of the column <code>ID_RECALC</code>.
	 *
	 * @return     Column value.
	 */
	public long getIdRecalc()
	{
		return idRecalc;
	}

	/**
	 * Set the value of the column <code>ID_RECALC</code>.
	 *
	 * @param _idRecalc   Value to be assigned to the column.
	 */
	public void setIdRecalc(long _idRecalc)
	{
		idRecalc = _idRecalc;

		idRecalcModified = true;
		idRecalcNull = false;
	}

	/**
	 * Set null the column <code>ID_RECALC</code>.
	 */
	public void setNullIdRecalc()
	{
		idRecalc = 0L;

		idRecalcModified = true;
		idRecalcNull = true;
	}

	/**
	 * Adds numbers from a column <code>ID_RECALC</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 *
	 */
	public static double sumIdRecalc(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_RECALC");
	}

	/**
	 * Check if the column is null <code>ID_RECALC</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullIdRecalc()
	{
		return idRecalcNull;
	}

	/**
	 * Return the value of the column <code>CREATE_DATE</code>.
	 *
	 * @return     Column value.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Set the value of the column <code>CREATE_DATE</code>.
	 *
	 * @param _createDate   Value to be assigned to the column.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set the value of the column <code>CREATE_DATE</code>.
	 *
	 * @param _createDate   Value to be assigned to the column.
	 * @see setCreateDate
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;

		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Set null the column <code>CREATE_DATE</code>.
	 */
	public void setNullCreateDate()
	{
		createDate = null;

		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Check if the column is null <code>CREATE_DATE</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Return the value of the column <code>UPDATE_DATE</code>.
	 *
	 * @return     Column value.
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set the value of the column <code>UPDATE_DATE</code>.
	 *
	 * @param _updateDate   Value to be assigned to the column.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set the value of the column <code>UPDATE_DATE</code>.
	 *
	 * @param _updateDate   Value to be assigned to the column.
	 * @see setUpdateDate
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;

		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Set null the column <code>UPDATE_DATE</code>.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;

		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Check if the column is null <code>UPDATE_DATE</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Return the value of the column <code>UPDATE_PROGRAM</code>.
	 *
	 * @return     Column value.
	 */
	public String getUpdateProgram()
	{
		if(updateProgram == null)
			return "";

		if(updateProgram.equals("null"))
			return "";

		return updateProgram;
	}

	/**
	 * Set the value of the column <code>UPDATE_PROGRAM</code>.
	 *
	 * @param _updateProgram   Value to be assigned to the column.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;

		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Set null the column <code>UPDATE_PROGRAM</code>.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;

		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Check if the column is null <code>UPDATE_PROGRAM</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Return the value of the column <code>UPDATE_USER</code>.
	 *
	 * @return     Column value.
	 */
	public String getUpdateUser()
	{
		if(updateUser == null)
			return "";

		if(updateUser.equals("null"))
			return "";

		return updateUser;
	}

	/**
	 * Set the value of the column <code>UPDATE_USER</code>.
	 *
	 * @param _updateUser   Value to be assigned to the column.
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;

		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Set null the column <code>UPDATE_USER</code>.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;

		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Check if the column is null <code>UPDATE_USER</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Return the value of the column <code>OPTIMIST_LOCK</code>.
	 *
	 * @return     Column value.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set the value of the column <code>OPTIMIST_LOCK</code>.
	 *
	 * @param _optimistLock   Value to be assigned to the column.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;

		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set null the column <code>OPTIMIST_LOCK</code>.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;

		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Adds numbers from a column <code>OPTIMIST_LOCK</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 *
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Check if the column is null <code>OPTIMIST_LOCK</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Return the value of the column <code>COD_ACCION</code>.
	 *
	 * @return     Column value.
	 */
	public String getCodAccion()
	{
		if(codAccion == null)
			return "";

		if(codAccion.equals("null"))
			return "";

		return codAccion;
	}

	/**
	 * Set the value of the column <code>COD_ACCION</code>.
	 *
	 * @param _codAccion   Value to be assigned to the column.
	 */
	public void setCodAccion(String _codAccion)
	{
		codAccion = _codAccion;

		codAccionModified = true;
		codAccionNull = (codAccion == null);
	}

	/**
	 * Set null the column <code>COD_ACCION</code>.
	 */
	public void setNullCodAccion()
	{
		codAccion = null;

		codAccionModified = true;
		codAccionNull = true;
	}

	/**
	 * Check if the column is null <code>COD_ACCION</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullCodAccion()
	{
		return codAccionNull;
	}

	/**
	 * Return the value of the column <code>ID_ANALYSIS</code>.
	 *
	 * @return     Column value.
	 */
	public long getIdAnalysis()
	{
		return idAnalysis;
	}

	/**
	 * Set the value of the column <code>ID_ANALYSIS</code>.
	 *
	 * @param _idAnalysis   Value to be assigned to the column.
	 */
	public void setIdAnalysis(long _idAnalysis)
	{
		idAnalysis = _idAnalysis;

		idAnalysisModified = true;
		idAnalysisNull = false;
	}

	/**
	 * Set null the column <code>ID_ANALYSIS</code>.
	 */
	public void setNullIdAnalysis()
	{
		idAnalysis = 0L;

		idAnalysisModified = true;
		idAnalysisNull = true;
	}

	/**
	 * Adds numbers from a column <code>ID_ANALYSIS</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 *
	 */
	public static double sumIdAnalysis(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ANALYSIS");
	}

	/**
	 * Check if the column is null <code>ID_ANALYSIS</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullIdAnalysis()
	{
		return idAnalysisNull;
	}

	/**
	 * Return the value of the column <code>ID_SECUENCIAL_ELEMENTS</code>.
	 *
	 * @return     Column value.
	 */
	public long getIdSecuencialElements()
	{
		return idSecuencialElements;
	}

	/**
	 * Set the value of the column <code>ID_SECUENCIAL_ELEMENTS</code>.
	 *
	 * @param _idSecuencialElements   Value to be assigned to the column.
	 */
	public void setIdSecuencialElements(long _idSecuencialElements)
	{
		idSecuencialElements = _idSecuencialElements;

		idSecuencialElementsModified = true;
		idSecuencialElementsNull = false;
	}

	/**
	 * Set null the column <code>ID_SECUENCIAL_ELEMENTS</code>.
	 */
	public void setNullIdSecuencialElements()
	{
		idSecuencialElements = 0L;

		idSecuencialElementsModified = true;
		idSecuencialElementsNull = true;
	}

	/**
	 * Adds numbers from a column <code>ID_SECUENCIAL_ELEMENTS</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 *
	 */
	public static double sumIdSecuencialElements(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTS");
	}

	/**
	 * Check if the column is null <code>ID_SECUENCIAL_ELEMENTS</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullIdSecuencialElements()
	{
		return idSecuencialElementsNull;
	}

	/**
	 * Return the value of the column <code>ID_SAMPLE</code>.
	 *
	 * @return     Column value.
	 */
	public long getIdSample()
	{
		return idSample;
	}

	/**
	 * Set the value of the column <code>ID_SAMPLE</code>.
	 *
	 * @param _idSample   Value to be assigned to the column.
	 */
	public void setIdSample(long _idSample)
	{
		idSample = _idSample;

		idSampleModified = true;
		idSampleNull = false;
	}

	/**
	 * Set null the column <code>ID_SAMPLE</code>.
	 */
	public void setNullIdSample()
	{
		idSample = 0L;

		idSampleModified = true;
		idSampleNull = true;
	}

	/**
	 * Adds numbers from a column <code>ID_SAMPLE</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 *
	 */
	public static double sumIdSample(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SAMPLE");
	}

	/**
	 * Check if the column is null <code>ID_SAMPLE</code>.
	 *
	 * @return    True if the column is null. False if not.
	 */
	public boolean isNullIdSample()
	{
		return idSampleNull;
	}

	/**
	 * Copy the content into a new <code> CenlabAnalysisRecalc</code>.
	 *
	 */
	public CenlabAnalysisRecalc copy()
	{
		CenlabAnalysisRecalc newObj = new CenlabAnalysisRecalc();

		if (idRecalcNull)
			newObj.setNullIdRecalc();
		else
			newObj.setIdRecalc(getIdRecalc());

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

		if (codAccionNull)
			newObj.setNullCodAccion();
		else
			newObj.setCodAccion(getCodAccion());

		if (idAnalysisNull)
			newObj.setNullIdAnalysis();
		else
			newObj.setIdAnalysis(getIdAnalysis());

		if (idSecuencialElementsNull)
			newObj.setNullIdSecuencialElements();
		else
			newObj.setIdSecuencialElements(getIdSecuencialElements());

		if (idSampleNull)
			newObj.setNullIdSample();
		else
			newObj.setIdSample(getIdSample());
		return newObj;
   	}

	/**
	 * Reset flags of modification.
	 */
	protected void resetModifiedFlags()
	{
		idRecalcModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		codAccionModified = false;
		idAnalysisModified = false;
		idSecuencialElementsModified = false;
		idSampleModified = false;
	}

	/**
	 * Set as modified all columns.
	 */
	protected void setModifiedFlags()
	{
		idRecalcModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		codAccionModified = true;
		idAnalysisModified = true;
		idSecuencialElementsModified = true;
		idSampleModified = true;
	}

	/**
	 * Inserts only the columns marked as modified.
	 *
	 * @param _connection Connection to the database.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(151);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		if(idRecalcModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RECALC");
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
		if(codAccionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ACCION");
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
		if(idSecuencialElementsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idSampleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SAMPLE");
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

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENLAB_ANALYSIS_RECALC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idRecalcModified)
			{
				if(idRecalcNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idRecalc);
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
			if(codAccionModified)
			{
				if(codAccionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codAccion);
				iIndex++;
			}
			if(idAnalysisModified)
			{
				if(idAnalysisNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idAnalysis);
				iIndex++;
			}
			if(idSecuencialElementsModified)
			{
				if(idSecuencialElementsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElements);
				iIndex++;
			}
			if(idSampleModified)
			{
				if(idSampleNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idSample);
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
	 * Inserts all columns.
	 *
	 * @param _connection Connection to the database.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idRecalcNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idRecalc);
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

			if(codAccionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codAccion);
			iIndex++;

			if(idAnalysisNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idAnalysis);
			iIndex++;

			if(idSecuencialElementsNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElements);
			iIndex++;

			if(idSampleNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSample);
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
	 * Updates record.
	 *
	 * @param _connection Connection to the database.
	 * @exception SQLException the SQL exception
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(171);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if(idRecalcModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_RECALC");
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

		if(codAccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ACCION");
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

		if(idSecuencialElementsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if(idSampleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SAMPLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENLAB_ANALYSIS_RECALC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_RECALC=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idRecalcModified)
				{
					if(idRecalcNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRecalc);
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
				if(codAccionModified)
				{
					if(codAccionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAccion);
					iIndex++;
				}
				if(idAnalysisModified)
				{
					if(idAnalysisNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idAnalysis);
					iIndex++;
				}
				if(idSecuencialElementsModified)
				{
					if(idSecuencialElementsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecuencialElements);
					iIndex++;
				}
				if(idSampleModified)
				{
					if(idSampleNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSample);
					iIndex++;
				}
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRecalc);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_RECALC");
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
	 * It removes the register.
	 *
	 * @param _connection Connection to the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRecalc);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ANALYSIS_RECALC");
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	//------------------------------------------------------------------------------------------------
	// METODOS DE RECUPERACION (read)
	//------------------------------------------------------------------------------------------------

	/**
	 * Read method through the primary key.
	 *
	 * @param _connection Connection to the database.
	 * @param _idRecalc Value to the column.
	 */
	public static CenlabAnalysisRecalc read(Connection _connection, long _idRecalc) throws SQLException
	{
		CenlabAnalysisRecalc refCenlabAnalysisRecalc = new CenlabAnalysisRecalc();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRecalc);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenlabAnalysisRecalc.loadResultSet(rs);
		else
			refCenlabAnalysisRecalc = null;

		ps.close();

		return refCenlabAnalysisRecalc;
	}

	/**
	 * Read method through a record <code>ResultSet</code>.
	 *
	 * @param _rs A record <code>ResultSet</code> with the values to load the object.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idRecalc = _rs.getLong("ID_RECALC");
		idRecalcNull = _rs.wasNull();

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

		codAccion = _rs.getString("COD_ACCION");
		codAccionNull = _rs.wasNull();

		idAnalysis = _rs.getLong("ID_ANALYSIS");
		idAnalysisNull = _rs.wasNull();

		idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
		idSecuencialElementsNull = _rs.wasNull();

		idSample = _rs.getLong("ID_SAMPLE");
		idSampleNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Carga una colecci&oacute;n de elementos CenlabAnalysisRecalc
	 * que cumplen la condici&oacute;n de <code>_where</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition.
	 * @param _sort Sort.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENLAB_ANALYSIS_RECALC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement	myStatement = _connection.createStatement();
		ResultSet	ls_rs = myStatement.executeQuery(query);

		Vector	myCenlabAnalysisRecalces = new Vector();

		while(ls_rs.next())
		{
			CenlabAnalysisRecalc myCenlabAnalysisRecalc = new CenlabAnalysisRecalc();
			myCenlabAnalysisRecalc.loadResultSet(ls_rs);
			myCenlabAnalysisRecalces.addElement(myCenlabAnalysisRecalc);
		}

		ls_rs.close();
		myStatement.close();
		return myCenlabAnalysisRecalces;
	}

	/**
	 * Carga un iterador de una colecci&oacute;n de elementos CenlabAnalysisRecalc
	 * que cumplen la condici&oacute;n de <code>_where</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition.
	 * @param _sort Sort.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENLAB_ANALYSIS_RECALC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenlabAnalysisRecalces = new SQLIterator(ls_rs);
		return itCenlabAnalysisRecalces;
	}


	/**
	 * Cuenta cuantos elementos CenlabAnalysisRecalc
	 * cumplen la condici&oacute;n de <code>_where</code>.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken condition where aggregation functions.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS_RECALC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	//------------------------------------------------------------------------------------------------
	// AGGREGATION FUNCTIONS
	//------------------------------------------------------------------------------------------------

	/**
	 * Adds numbers from a column.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Part broken sum condition.
	 * @param _columnName Column name to sum.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_ANALYSIS_RECALC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Performs a function on a column.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Valid SQL condition to evaluate.
	 * @param _columnName Column name.
	 * @param _function Function to be used.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_ANALYSIS_RECALC ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Returns the maximum value of a column.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Valid SQL condition to evaluate.
	 * @param _columnName Column name.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum value of a column.
	 *
	 * @param _connection Connection to the database.
	 * @param _where Valid SQL condition to evaluate.
	 * @param _columnName Column name.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	//------------------------------------------------------------------------------------------------
	// GENERACION SECUENCIA
	//------------------------------------------------------------------------------------------------

	/**
	 * Generate id by database sequence
	 *
	 * @param _connection Connection to the database.
	 *
	 * @throws SQLException	SQLException
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet         rs = null;
		Statement         st = null;

		try{
			st   = _connection.createStatement();
			rs   = st.executeQuery("SELECT CENLAB_SEQ_ANALYSIS_RECALC.NEXTVAL FROM DUAL");

			if(rs.next())
				setIdRecalc(rs.getLong(1));
			rs.close();
		}
		finally
		{
			if(st != null)
				st.close();
		}
	}

	/**
	 * Generate id by database sequence
	 *
	 * @throws SQLException	SQLException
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
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

	//------------------------------------------------------------------------------------------------
	// INTERNAL CLASSES
	//------------------------------------------------------------------------------------------------

	/**
	 * Class used to access the collection <code> CenlabAnalysisRecalc </code>
	 * through the <code> ISQLIterator </code> interface.
	 */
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
				CenlabAnalysisRecalc  myCenlabAnalysisRecalc = new CenlabAnalysisRecalc();
				myCenlabAnalysisRecalc.loadResultSet(rs);
				ne = rs.next();
				return myCenlabAnalysisRecalc;
			} else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
} // End CenlabAnalysisRecalc
