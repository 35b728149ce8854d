package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

public class CenbdtTitTitulaciones
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIT_TITULACIONES(ID_TITULACION,DESCRIPTION,COD_TITULACION,ORDEM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_GENERACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_TIT_TITULACIONES WHERE ID_TITULACION=?";

	private long idTitulacion;
	private boolean idTitulacionNull = true;
	private boolean idTitulacionModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String codTitulacion;
	private boolean codTitulacionNull = true;
	private boolean codTitulacionModified = false;
	private long ordem;
	private boolean ordemNull = true;
	private boolean ordemModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private boolean isGeneracion;
	private boolean isGeneracionNull = true;
	private boolean isGeneracionModified = false;


	/**
	 * Retrieves idTitulacion.
	 *
	 * @return Returns the idTitulacion.
	 */
	public long getIdTitulacion()
	{
		return idTitulacion;
	}

	/**
	 * Sets idTitulacion.
	 *
	 * @param _idTitulacion The idTitulacion to set.
	 */
	public void setIdTitulacion(long _idTitulacion)
	{
		idTitulacion = _idTitulacion;
		idTitulacionModified = true;
		idTitulacionNull = false;
	}

	/**
	 * Sets idTitulacion to null.
	 */
	public void setNullIdTitulacion()
	{
		idTitulacion = 0;
		idTitulacionModified = true;
		idTitulacionNull = true;
	}

	/**
	 * Returns the sum of the idTitulacion column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 */
	static public double sumIdTitulacion(Connection _connection, String _where)
									throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TITULACION");
	}

	/**
	 * Returns true if the field idTitulacion is null. False in other case.
	 */
	public boolean isNullIdTitulacion()
	{
		return idTitulacionNull;
	}

	/**
	 * Retrieves description.
	 *
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		if (description == null){
			return "";
		}
		if (description.equals("null")){
			return "";
		}
		return description;
	}

	/**
	 * Sets description.
	 *
	 * @param _description The description to set.
	 */
	public void setDescription(String _description)
	{
		description = _description;
		descriptionModified = true;
		descriptionNull = description == null;
	}

	/**
	 * Sets description to null.
	 */
	public void setNullDescription()
	{
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	/**
	 * Returns true if the field description is null. False in other case.
	 */
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	/**
	 * Retrieves codTitulacion.
	 *
	 * @return Returns the codTitulacion.
	 */
	public String getCodTitulacion()
	{
		if (codTitulacion == null){
			return "";
		}
		if (codTitulacion.equals("null")){
			return "";
		}
		return codTitulacion;
	}

	/**
	 * Sets codTitulacion.
	 *
	 * @param _codTitulacion The codTitulacion to set.
	 */
	public void setCodTitulacion(String _codTitulacion)
	{
		codTitulacion = _codTitulacion;
		codTitulacionModified = true;
		codTitulacionNull = codTitulacion == null;
	}

	/**
	 * Sets codTitulacion to null.
	 */
	public void setNullCodTitulacion()
	{
		codTitulacion = null;
		codTitulacionModified = true;
		codTitulacionNull = true;
	}

	/**
	 * Returns true if the field codTitulacion is null. False in other case.
	 */
	public boolean isNullCodTitulacion()
	{
		return codTitulacionNull;
	}

	/**
	 * Retrieves ordem.
	 *
	 * @return Returns the ordem.
	 */
	public long getOrdem()
	{
		return ordem;
	}

	/**
	 * Sets ordem.
	 *
	 * @param _ordem The ordem to set.
	 */
	public void setOrdem(long _ordem)
	{
		ordem = _ordem;
		ordemModified = true;
		ordemNull = false;
	}

	/**
	 * Sets ordem to null.
	 */
	public void setNullOrdem()
	{
		ordem = 0;
		ordemModified = true;
		ordemNull = true;
	}

	/**
	 * Returns the sum of the ordem column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 */
	static public double sumOrdem(Connection _connection, String _where)
									throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEM");
	}

	/**
	 * Returns true if the field ordem is null. False in other case.
	 */
	public boolean isNullOrdem()
	{
		return ordemNull;
	}

	/**
	 * Retrieves optimistLock.
	 *
	 * @return Returns the optimistLock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Sets optimistLock.
	 *
	 * @param _optimistLock The optimistLock to set.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets optimistLock to null.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Returns the sum of the optimistLock column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 */
	static public double sumOptimistLock(Connection _connection, String _where)
									throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns true if the field optimistLock is null. False in other case.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Retrieves createDate.
	 *
	 * @return Returns the createDate.
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Sets createDate.
	 *
	 * @param _createDate The createDate to set.
	 */
	public void setCreateDate(java.sql.Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Sets the createDate extended precision with hours,minutes,seconds and miliseconds.
	 * @param _createDate The createDate to set.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Sets createDate to null.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns true if the field createDate is null. False in other case.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Retrieves updateDate.
	 *
	 * @return Returns the updateDate.
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Sets updateDate.
	 *
	 * @param _updateDate The updateDate to set.
	 */
	public void setUpdateDate(java.sql.Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	 * Sets the updateDate extended precision with hours,minutes,seconds and miliseconds.
	 * @param _updateDate The updateDate to set.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	 * Sets updateDate to null.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns true if the field updateDate is null. False in other case.
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Retrieves updateProgram.
	 *
	 * @return Returns the updateProgram.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null){
			return "";
		}
		if (updateProgram.equals("null")){
			return "";
		}
		return updateProgram;
	}

	/**
	 * Sets updateProgram.
	 *
	 * @param _updateProgram The updateProgram to set.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	/**
	 * Sets updateProgram to null.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns true if the field updateProgram is null. False in other case.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Retrieves updateUser.
	 *
	 * @return Returns the updateUser.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null){
			return "";
		}
		if (updateUser.equals("null")){
			return "";
		}
		return updateUser;
	}

	/**
	 * Sets updateUser.
	 *
	 * @param _updateUser The updateUser to set.
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	/**
	 * Sets updateUser to null.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns true if the field updateUser is null. False in other case.
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Retrieves isGeneracion.
	 *
	 * @return Returns the isGeneracion.
	 */
	public boolean getIsGeneracion()
	{
		return isGeneracion;
	}

	/**
	 * Sets isGeneracion.
	 *
	 * @param _isGeneracion The isGeneracion to set.
	 */
	public void setIsGeneracion(boolean _isGeneracion)
	{
		isGeneracion = _isGeneracion;
		isGeneracionModified = true;
		isGeneracionNull = false;
	}

	/**
	 * Sets isGeneracion to null.
	 */
	public void setNullIsGeneracion()
	{
		isGeneracion = false;
		isGeneracionModified = true;
		isGeneracionNull = true;
	}

	/**
	 * Returns the sum of the isGeneracion column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 */
	static public double sumIsGeneracion(Connection _connection, String _where)
									throws SQLException
	{
		return sumByCriteria(_connection, _where, "IS_GENERACION");
	}

	/**
	 * Returns true if the field isGeneracion is null. False in other case.
	 */
	public boolean isNullIsGeneracion()
	{
		return isGeneracionNull;
	}

	//**************************************************************************
	//***** SECTION 3:  Utilities Methods and general use
	//**************************************************************************
	/**
	 * Returns a copy of the current object, with the value of the cur object columns.
	 */
	public CenbdtTitTitulaciones copy()
	{
		CenbdtTitTitulaciones newObj = new CenbdtTitTitulaciones();
		if (this.idTitulacionNull)
		{
			newObj.setNullIdTitulacion();
		}			
		else
		{
			newObj.setIdTitulacion(this.getIdTitulacion());
		}

		if (this.descriptionNull)
		{
			newObj.setNullDescription();
		}			
		else
		{
			newObj.setDescription(this.getDescription());
		}

		if (this.codTitulacionNull)
		{
			newObj.setNullCodTitulacion();
		}			
		else
		{
			newObj.setCodTitulacion(this.getCodTitulacion());
		}

		if (this.ordemNull)
		{
			newObj.setNullOrdem();
		}			
		else
		{
			newObj.setOrdem(this.getOrdem());
		}

		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}			
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.createDateNull)
		{
			newObj.setNullCreateDate();
		}			
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}

		if (this.updateDateNull)
		{
			newObj.setNullUpdateDate();
		}			
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}

		if (this.updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}			
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (this.updateUserNull)
		{
			newObj.setNullUpdateUser();
		}			
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (this.isGeneracionNull)
		{
			newObj.setNullIsGeneracion();
		}			
		else
		{
			newObj.setIsGeneracion(this.getIsGeneracion());
		}

		return newObj;
	}

	/**
	 * Reset the modified flags.
	 */
	protected void resetModifiedFlags()
	{
		idTitulacionModified = false;
		descriptionModified = false;
		codTitulacionModified = false;
		ordemModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		isGeneracionModified = false;
	}

	/**
	 * Marks every column as modified.
	 */
	protected void setModifiedFlags()
	{
		idTitulacionModified = true;
		descriptionModified = true;
		codTitulacionModified = true;
		ordemModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		isGeneracionModified = true;
	}

	//************************************************************************************************************************************
	//**************************************************** REPOSITORY ********************************************************************
	//************************************************************************************************************************************

	//**************************************************************************
	//*              SECTION 7: INSERTS, update and delete OPERATIONS          *
	//**************************************************************************

	/**
	 * Makes an insert operation in the database table associated to the pojo,
	 * it only adds the columns of the pojo where has been assigned a value.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(146);
		StringBuffer strValues = new StringBuffer(30);

		char cFirstTime = ' ';

		if (idTitulacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TITULACION");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESCRIPTION");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (codTitulacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TITULACION");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (ordemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ORDEM");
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

		if (isGeneracionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IS_GENERACION");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_TIT_TITULACIONES");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(")");
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idTitulacionModified)
			{
				if (idTitulacionNull)
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, idTitulacion);
				}
				iIndex++;
			}
			if (descriptionModified)
			{
				if (descriptionNull)
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, description);
				}
				iIndex++;
			}
			if (codTitulacionModified)
			{
				if (codTitulacionNull)
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, codTitulacion);
				}
				iIndex++;
			}
			if (ordemModified)
			{
				if (ordemNull)
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, ordem);
				}
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull( iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull( iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, updateUser);
				}
				iIndex++;
			}
			if (isGeneracionModified)
			{
				if (isGeneracionNull)
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					if (isGeneracion)
					{
						ps.setInt(iIndex,1);
					}
					else
					{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			{
				ps.setLong( iIndex, 1);
				setOptimistLock(1);
			}
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}
	/**
	 * Makes an insert operation in the database table associated to the pojo,
	 * writing every column of the pojo, null or not.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idTitulacionNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, idTitulacion);
			}
			iIndex++;
			if (descriptionNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, description);
			}
			iIndex++;
			if (codTitulacionNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, codTitulacion);
			}
			iIndex++;
			if (ordemNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong( iIndex, ordem);
			}
			iIndex++;
			if (createDateNull)
			{
				ps.setNull( iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull)
			{
				ps.setNull( iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString( iIndex, updateUser);
			}
			iIndex++;
			if (isGeneracionNull)
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				 ps.setInt( iIndex, (isGeneracion==true)?1:0);
			}
			iIndex++;
			{
				ps.setLong( iIndex, 1);
				setOptimistLock(1);
			}
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Makes a update operation in the database table associated to the pojo.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(166);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
		if (idTitulacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TITULACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codTitulacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TITULACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (ordemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ORDEM");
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

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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

		if (isGeneracionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IS_GENERACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		{
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		}

		//Check if any data has been modified,
		//if no data has been change then no need to update the register
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_TIT_TITULACIONES");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_TITULACION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idTitulacionModified)
				{
					if (idTitulacionNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, idTitulacion);
					}
					iIndex++;
				}
				if (descriptionModified)
				{
					if (descriptionNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, description);
					}
					iIndex++;
				}
				if (codTitulacionModified)
				{
					if (codTitulacionNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, codTitulacion);
					}
					iIndex++;
				}
				if (ordemModified)
				{
					if (ordemNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong( iIndex, ordem);
					}
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString( iIndex, updateUser);
					}
					iIndex++;
				}
				if (isGeneracionModified)
				{
					if (isGeneracionNull)
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						if (isGeneracion)
						{
							psUpdate.setInt(iIndex,1);
						}
						else
						{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				{
					if (optimistLock < 99)
					{
						lNextOptimistLock = optimistLock + 1;
					}
					else
					{
						lNextOptimistLock = 1;
					}

					psUpdate.setLong( iIndex, lNextOptimistLock);
					iIndex++;
				}
				{
					psUpdate.setLong( iIndex, idTitulacion);
					iIndex++;
				}
				{
					psUpdate.setLong( iIndex, optimistLock);
				}

				int iNumUpdated = psUpdate.executeUpdate();

				if (iNumUpdated == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_TIT_TITULACIONES");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Makes a delete operation in the database table associated to the pojo,
	 * using like filter those fields id-markers, if one group of columns
	 * conform the id-marker, then all this columns in the same time are used
	 * as filter for delete this register.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			{
				ps.setLong( iIndex, idTitulacion);
				iIndex++;
			}
			{
				ps.setLong( iIndex, optimistLock);
			}

			int iNumUpdated = ps.executeUpdate();

			if (iNumUpdated == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_TIT_TITULACIONES");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();

		return true;
	}

	/**
	 * Query the database searching one register, using like filter those
	 * fields id-collumns, if one group of fields conform the id-collumns,
	 * then all the collumns in the same time, are used
	 * as filter for get this register.
	 */
	static public CenbdtTitTitulaciones read(java.sql.Connection _connection, long _idTitulacion) throws java.sql.SQLException
	{
		CenbdtTitTitulaciones refCenbdtTitTitulaciones = new CenbdtTitTitulaciones();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		{
			ps.setLong( iIndex, _idTitulacion);
			iIndex++;
		}

		ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCenbdtTitTitulaciones.loadResultSet(rs);
		}
		else
		{
		   	refCenbdtTitTitulaciones = null;
		}
		ps.close();
        return refCenbdtTitTitulaciones;
    }

	/**
 	 * Load the pojo with the attributes collumns. Used the resultSet of a query
	 * as data
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		idTitulacion = _rs.getLong("ID_TITULACION");
		idTitulacionNull = _rs.wasNull();

		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();

		codTitulacion = _rs.getString("COD_TITULACION");
		codTitulacionNull = _rs.wasNull();

		ordem = _rs.getLong("ORDEM");
		ordemNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		isGeneracion = _rs.getBoolean("IS_GENERACION");
		isGeneracionNull = _rs.wasNull();

		resetModifiedFlags();
	}

	//**************************************************************************
	//* SECTION: 8 Métodos y objetos de búsqueda.                  *
	//**************************************************************************

	public static java.util.Vector search( java.sql.Connection _connection,
										   String _where,
										   String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TIT_TITULACIONES ";
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE "+_where+" ";
	    }
	    if ((_sort != null) && ( _sort.trim().length() > 0))
	    {
	        query += " ORDER BY "+_sort+" ";
	    }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtTitTitulacioneses = new java.util.Vector();
		CenbdtTitTitulaciones myCenbdtTitTitulaciones;
		while (ls_rs.next())
	    {
	        myCenbdtTitTitulaciones =  new CenbdtTitTitulaciones();
	        myCenbdtTitTitulaciones.loadResultSet(ls_rs);
	        myCenbdtTitTitulacioneses.addElement(myCenbdtTitTitulaciones);
	    }
	    ls_rs.close();
	    myStatement.close();
		return myCenbdtTitTitulacioneses;
	}

	public static ISQLIterator searchIterator( java.sql.Connection _connection,
										   	   String _where,
										   	   String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TIT_TITULACIONES ";
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE "+_where+" ";
	    }
	    if ((_sort != null) && ( _sort.trim().length() > 0))
	    {
	        query += " ORDER BY "+_sort+" ";
	    }

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTitTitulacioneses = new SQLIterator( ls_rs);
		return itCenbdtTitTitulacioneses;
	}

	/**
	 * Returns the count of the all tuples inside the CENBDT_TIT_TITULACIONES table that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 */
	static public long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_TITULACIONES ";
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE "+_where+" ";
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
	 * Returns the sum of a column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 * @param _columnName String with the name of the column to perform the summatory.
	 */
	static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIT_TITULACIONES ";
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE "+_where+" ";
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
	 * Returns a runtime type according to the column name and the function specified in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 * @param _columnName String with the name of the column to evaluate.
	 * @param _function SQL aggregate function, such as MAX or MIN.
	 */
	static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIT_TITULACIONES ";
	    if ((_where != null) && ( _where.trim().length() > 0))
	    {
	        query += "WHERE "+_where+" ";
	    }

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
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
	    ls_rs.close();
	    myStatement.close();
	    return obj_result;
	}

	/**
	 * Returns the maximum in a column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 * @param _columnName String with the name of the column to evaluate.
	 */
	static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum in a column in a Connection that meets the specified filter.
	 *
	 * @param _connection Connection Object to sql conection
	 * @param _where String with the filter primitives
	 * @param _columnName String with the name of the column to evaluate.
	 */
	static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Generates the new ids values and assignes them to the POJO object.
	 *
	 * <b>Note: </b>This method must be called in advance to a INSERT.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
        Statement st = null;
		try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT " + "CENBDT_SEQ_TIT_TITULACIONES" + ".NEXTVAL FROM DUAL");
            if (rs.next())
            {
    			setIdTitulacion( rs.getLong(1));
            }
            rs.close();
        }
		finally
		{
			if (st != null)
			{
            	st.close();
        	}
		}
	}

	/**
	 * Generates the new ids values and assignes them to the POJO object using a connection from the PERSITANCE POOL.
	 *
	 * <b>Note: </b>This method must be called in advance to a INSERT.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
	    java.sql.Connection conn = null;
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

	//************************************************************************************************************************************
	//**************************************************** INTERNAL USE ******************************************************************
	//************************************************************************************************************************************

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs) throws SQLException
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
				CenbdtTitTitulaciones myCenbdtTitTitulaciones = new CenbdtTitTitulaciones();
				myCenbdtTitTitulaciones.loadResultSet( rs);
				ne = rs.next();
				return myCenbdtTitTitulaciones;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
