package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Utility class for table CENMAN_EM_PLANT_DOC_EXT<br>
 * Gcgc
 */
public class CenmanEmPlantDocExt{
	/**
	 * Construct sentence for inserting all the columns
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_PLANT_DOC_EXT(ID_PLANT_DOC_EXT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTILLA,ID_DOCUMENTO,CEN_ID_ACCION_MTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Construct sentence for deleting the register.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_PLANT_DOC_EXT WHERE ID_PLANT_DOC_EXT=? AND OPTIMIST_LOCK=?";

	/**
	 * Construct sentence for reading the register.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_PLANT_DOC_EXT WHERE ID_PLANT_DOC_EXT=?";

	private long idPlantDocExt;

	private boolean idPlantDocExtNull = true;

	private boolean idPlantDocExtModified = false;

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

	private long idPlantilla;

	private boolean idPlantillaNull = true;

	private boolean idPlantillaModified = false;

	private long idDocumento;

	private boolean idDocumentoNull = true;

	private boolean idDocumentoModified = false;

	private long cenIdAccionMto;

	private boolean cenIdAccionMtoNull = true;

	private boolean cenIdAccionMtoModified = false;

	/**
	 * Gets the ID_PLANT_DOC_EXT
	 * 
	 * @return the value of ID_PLANT_DOC_EXT
	 */
	public long getIdPlantDocExt()
	{
		return idPlantDocExt;
	}

	/**
	 * Set the ID_PLANT_DOC_EXT
	 * 
	 * @param _idPlantDocExt
	 *            the new value for ID_PLANT_DOC_EXT
	 */
	public void setIdPlantDocExt(long _idPlantDocExt)
	{
		idPlantDocExt = _idPlantDocExt;
		idPlantDocExtModified = true;
		idPlantDocExtNull = false;
	}

	/**
	 * Set the ID_PLANT_DOC_EXT to null
	 */
	public void setNullIdPlantDocExt()
	{
		this.idPlantDocExt = 0;
		idPlantDocExtModified = true;
		idPlantDocExtNull = true;
	}

	/**
	 * Returns the SUM of ID_PLANT_DOC_EXT, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the SUM of ID_PLANT_DOC_EXT
	 */
	public static double sumIdPlantDocExt(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PLANT_DOC_EXT");
	}

	/**
	 * Is the value of ID_PLANT_DOC_EXT null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullIdPlantDocExt()
	{
		return idPlantDocExtNull;
	}

	/**
	 * Gets the CREATE_DATE
	 * 
	 * @return the value of CREATE_DATE
	 */
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Set the CREATE_DATE
	 * 
	 * @param _createDate
	 *            the new value for CREATE_DATE
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	/**
	 * Set the CREATE_DATE with Date and time.
	 * 
	 * @param _createDate
	 *            the new value for CREATE_DATE
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	/**
	 * Set the CREATE_DATE to null
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Is the value of CREATE_DATE null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Gets the UPDATE_DATE
	 * 
	 * @return the value of UPDATE_DATE
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Set the UPDATE_DATE
	 * 
	 * @param _updateDate
	 *            the new value for UPDATE_DATE
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	
	/**
	 * Set the UPDATE_DATE with Date and Time.
	 * 
	 * @param _updateDate
	 *            the new value for UPDATE_DATE
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	 * Set the UPDATE_DATE to null
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Is the value of UPDATE_DATE null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Gets the UPDATE_USER
	 * 
	 * @return the value of UPDATE_USER
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Set the UPDATE_USER
	 * 
	 * @param _updateUser
	 *            the new value for UPDATE_USER
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	/**
	 * Set the UPDATE_USER to null
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Is the value of UPDATE_USER null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Gets the UPDATE_PROGRAM
	 * 
	 * @return the value of UPDATE_PROGRAM
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Set the UPDATE_PROGRAM
	 * 
	 * @param _updateProgram
	 *            the new value for UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	/**
	 * Set the UPDATE_PROGRAM to null
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Is the value of UPDATE_PROGRAM null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Gets the OPTIMIST_LOCK
	 * 
	 * @return the value of OPTIMIST_LOCK
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Set the OPTIMIST_LOCK
	 * 
	 * @param _optimistLock
	 *            the new value for OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Set the OPTIMIST_LOCK to null
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Returns the SUM of OPTIMIST_LOCK, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the SUM of OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 * Is the value of OPTIMIST_LOCK null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Gets the ID_PLANTILLA
	 * 
	 * @return the value of ID_PLANTILLA
	 */
	public long getIdPlantilla()
	{
		return idPlantilla;
	}

	/**
	 * Set the ID_PLANTILLA
	 * 
	 * @param _idPlantilla
	 *            the new value for ID_PLANTILLA
	 */
	public void setIdPlantilla(long _idPlantilla)
	{
		idPlantilla = _idPlantilla;
		idPlantillaModified = true;
		idPlantillaNull = false;
	}

	/**
	 * Set the ID_PLANTILLA to null
	 */
	public void setNullIdPlantilla()
	{
		this.idPlantilla = 0;
		idPlantillaModified = true;
		idPlantillaNull = true;
	}

	/**
	 * Returns the SUM of ID_PLANTILLA, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the SUM of ID_PLANTILLA
	 */
	public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PLANTILLA");
	}


	/**
	 * Is the value of ID_PLANTILLA null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullIdPlantilla()
	{
		return idPlantillaNull;
	}

	/**
	 * Gets the ID_DOCUMENTO
	 * 
	 * @return the value of ID_DOCUMENTO
	 */
	public long getIdDocumento()
	{
		return idDocumento;
	}

	/**
	 * Set the ID_DOCUMENTO
	 * 
	 * @param _idDocumento
	 *            the new value for ID_DOCUMENTO
	 */
	public void setIdDocumento(long _idDocumento)
	{
		idDocumento = _idDocumento;
		idDocumentoModified = true;
		idDocumentoNull = false;
	}

	/**
	 * Set the ID_DOCUMENTO to null
	 */
	public void setNullIdDocumento()
	{
		this.idDocumento = 0;
		idDocumentoModified = true;
		idDocumentoNull = true;
	}

	/**
	 * Returns the SUM of ID_DOCUMENTO, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the SUM of ID_DOCUMENTO
	 */
	public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}


	/**
	 * Is the value of ID_DOCUMENTO null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullIdDocumento()
	{
		return idDocumentoNull;
	}

	/**
	 * Gets the CEN_ID_ACCION_MTO
	 * 
	 * @return the value of CEN_ID_ACCION_MTO
	 */
	public long getCenIdAccionMto()
	{
		return cenIdAccionMto;
	}

	/**
	 * Set the CEN_ID_ACCION_MTO
	 * 
	 * @param _cenIdAccionMto
	 *            the new value for CEN_ID_ACCION_MTO
	 */
	public void setCenIdAccionMto(long _cenIdAccionMto)
	{
		cenIdAccionMto = _cenIdAccionMto;
		cenIdAccionMtoModified = true;
		cenIdAccionMtoNull = false;
	}

	/**
	 * Set the CEN_ID_ACCION_MTO to null
	 */
	public void setNullCenIdAccionMto()
	{
		this.cenIdAccionMto = 0;
		cenIdAccionMtoModified = true;
		cenIdAccionMtoNull = true;
	}

	/**
	 * Returns the SUM of CEN_ID_ACCION_MTO, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the SUM of CEN_ID_ACCION_MTO
	 */
	public static double sumCenIdAccionMto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "CEN_ID_ACCION_MTO");
	}


	/**
	 * Is the value of CEN_ID_ACCION_MTO null
	 * 
	 * @return true if the value is NULL
	 */
	public boolean isNullCenIdAccionMto()
	{
		return cenIdAccionMtoNull;
	}

	/**
	 * Get a copy of the instance
	 * 
	 * @return the instance copy
	 */
	public CenmanEmPlantDocExt copy()
	{
		CenmanEmPlantDocExt newObj = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt();
		if (idPlantDocExtNull)
		{
			newObj.setNullIdPlantDocExt();
		}
		else
		{
			newObj.setIdPlantDocExt(getIdPlantDocExt());
		}
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idPlantillaNull)
		{
			newObj.setNullIdPlantilla();
		}
		else
		{
			newObj.setIdPlantilla(getIdPlantilla());
		}
		if (idDocumentoNull)
		{
			newObj.setNullIdDocumento();
		}
		else
		{
			newObj.setIdDocumento(getIdDocumento());
		}
		if (cenIdAccionMtoNull)
		{
			newObj.setNullCenIdAccionMto();
		}
		else
		{
			newObj.setCenIdAccionMto(getCenIdAccionMto());
		}
		return newObj;
	}

	/**
	 * Clear the modified flags
	 */
	protected void resetModifiedFlags()
	{
		idPlantDocExtModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idPlantillaModified = false;
		idDocumentoModified = false;
		cenIdAccionMtoModified = false;
	}

	/**
	 * Restore the modified flags
	 */
	protected void setModifiedFlags()
	{
		idPlantDocExtModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idPlantillaModified = true;
		idDocumentoModified = true;
		cenIdAccionMtoModified = true;
	}

	/**
	 * Insert the instance in the database. Due to the fact that this method resets the modified flags, this method can only be invoked once.
	 * 
	 * @param _connection
	 *            Database connection
	 * @exception SQLException
	 *                DBMS issues
	 * @return true
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(144);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (idPlantDocExtModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PLANT_DOC_EXT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPlantillaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PLANTILLA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idDocumentoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cenIdAccionMtoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CEN_ID_ACCION_MTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PLANT_DOC_EXT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPlantDocExtModified)
			{
				if (idPlantDocExtNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPlantDocExt);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if (idPlantillaModified)
			{
				if (idPlantillaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idPlantilla);
				iIndex++;
			}
			if (idDocumentoModified)
			{
				if (idDocumentoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idDocumento);
				iIndex++;
			}
			if (cenIdAccionMtoModified)
			{
				if (cenIdAccionMtoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.cenIdAccionMto);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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

	/**
	 * Insert all the columns
	 * 
	 * @param _connection
	 *            Database connection
	 * @exception SQLException
	 *                DBMS issues
	 * @return true
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPlantDocExtNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPlantDocExt);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if (idPlantillaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idPlantilla);
			iIndex++;
			if (idDocumentoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idDocumento);
			iIndex++;
			if (cenIdAccionMtoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.cenIdAccionMto);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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

	/**
	 * Update the modified columns of the instance in the database. This method uses the optimist lock, so an update will be executed only if the optimistLock property matches the optimistLock column in the database. Due to the fact that this method resets the modified flags, this method can only be invoked once.
	 * 
	 * @param _connection
	 *            Database connection
	 * @exception SQLException
	 *                DBMS issues
	 * @exception GcgcCorruptedRegisterException
	 *                The register to update cannot be found in the database
	 * @return true
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(162);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idPlantDocExtModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANT_DOC_EXT");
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
		if (idPlantillaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cenIdAccionMtoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CEN_ID_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PLANT_DOC_EXT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PLANT_DOC_EXT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPlantDocExtModified)
				{
					if (idPlantDocExtNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPlantDocExt);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (idPlantillaModified)
				{
					if (idPlantillaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idPlantilla);
					iIndex++;
				}
				if (idDocumentoModified)
				{
					if (idDocumentoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idDocumento);
					iIndex++;
				}
				if (cenIdAccionMtoModified)
				{
					if (cenIdAccionMtoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.cenIdAccionMto);
					iIndex++;
				}
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idPlantDocExt);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_DOC_EXT");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete the register in the database. This method uses the optimist lock, so the register is going to be removed only if the optimistLock property matches the optimistLock column in the database. Due to the fact that this method restores the modified flags, this method cannot be invoked twice for the same instance.
	 * 
	 * @param _connection
	 *            Database connection
	 * @exception SQLException
	 *                DBMS issues
	 * @exception GcgcCorruptedRegisterException
	 *                The register to delete cannot be found in the database
	 * @return true
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idPlantDocExt);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_DOC_EXT");
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads a register from the database.
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _idPlantDocExt
	 *            Primary key
	 * @exception SQLException
	 *                DBMS issues
	 * @return the register read or null if the register was not found
	 */
	public static CenmanEmPlantDocExt read(Connection _connection, long _idPlantDocExt) throws SQLException
	{
		CenmanEmPlantDocExt refCenmanEmPlantDocExt = null;
		refCenmanEmPlantDocExt = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPlantDocExt);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmPlantDocExt.loadResultSet(rs);
		else
			refCenmanEmPlantDocExt = null;
		ps.close();
		return refCenmanEmPlantDocExt;
	}

	/**
	 * Load the internal properties from the ResultSet.
	 * 
	 * @param _rs
	 *            Register to load
	 * @exception SQLException
	 *                DBMS issues
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idPlantDocExt = _rs.getLong("ID_PLANT_DOC_EXT");
		idPlantDocExtNull = _rs.wasNull();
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
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idPlantilla = _rs.getLong("ID_PLANTILLA");
		idPlantillaNull = _rs.wasNull();
		idDocumento = _rs.getLong("ID_DOCUMENTO");
		idDocumentoNull = _rs.wasNull();
		cenIdAccionMto = _rs.getLong("CEN_ID_ACCION_MTO");
		cenIdAccionMtoNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Reads a collection of registers from the database, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _sort
	 *            Sort first by... Do not include "ORDER BY" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return a Vector with the results
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PLANT_DOC_EXT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmPlantDocExtes = new Vector();
		while (ls_rs.next())
		{
			CenmanEmPlantDocExt myCenmanEmPlantDocExt = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt();
			myCenmanEmPlantDocExt.loadResultSet(ls_rs);
			myCenmanEmPlantDocExtes.addElement(myCenmanEmPlantDocExt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmPlantDocExtes;
	}

	/**
	 * Gets an ISQLIterator, with registers filtered by the criteria. Usage:
	 * 
	 * <pre>
	 * ISQLIterator itCenmanEmPlantDocExtes = searchIterator(connection, &quot;COLUMN=&apos;value&apos;&quot;, &quot;OTHER&apos;COLUMN&quot;);
	 * while (itCenmanEmPlantDocExtes.hasNext())
	 * {
	 * 	CenmanEmPlantDocExt myCenmanEmPlantDocExt = (CenmanEmPlantDocExt) itCenmanEmPlantDocExtes.next();
	 * }
	 * itCenmanEmPlantDocExtes.close();
	 * </pre>
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _sort
	 *            Sort first by... Do not include "ORDER BY" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return a ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PLANT_DOC_EXT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmPlantDocExtes;
		itCenmanEmPlantDocExtes = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt.SQLIterator(ls_rs);
		return itCenmanEmPlantDocExtes;
	}

	/**
	 * Returns a count of registers in the database, filtered by the criteria
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @exception SQLException
	 *                DBMS issues
	 * @return the count
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_DOC_EXT ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sum of a column. Internal usage only.
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _columnName
	 *            Column to sum
	 * @exception SQLException
	 *                DBMS issues
	 * @return the sumatory
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_DOC_EXT ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * Does an operation on a column. Internal usage only.
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _columnName
	 *            Column to do the operation
	 * @param _function
	 *            Operation to do
	 * @exception SQLException
	 *                DBMS issues
	 * @return the result of the operation
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_DOC_EXT ";
		if ((_where != null) && (_where.trim().length() > 0))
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
	 * Gets the highest value of a column.
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _columnName
	 *            Column to do the operation
	 * @exception SQLException
	 *                DBMS issues
	 * @return the result of the operation
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Gets the lowest value of a column.
	 * 
	 * @param _connection
	 *            Database connection
	 * @param _where
	 *            Criteria. Do not include "WHERE" clause
	 * @param _columnName
	 *            Column to do the operation
	 * @exception SQLException
	 *                DBMS issues
	 * @return the result of the operation
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Assigns the value of the primary key using the sequence CENMAN_SEQ_EM_PLANT_DOC_EXT
	 * 
	 * @param _connection
	 *            Database connection
	 * @exception SQLException
	 *                DBMS issues
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setIdPlantDocExt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_DOC_EXT",getClass().getName(), _connection));
	}

	/**
	 * Assigns the value of the primary key using the sequence CENMAN_SEQ_EM_PLANT_DOC_EXT. This method does not need a connection
	 * 
	 * @exception SQLException
	 *                DBMS issues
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
	}

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;

		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmPlantDocExt myCenmanEmPlantDocExt = new com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantDocExt();
				myCenmanEmPlantDocExt.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmanEmPlantDocExt;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
