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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class maps the table CENMAN_EM_PLANT_CORREOS
 */

public class CenmanEmPlantCorreos
{
	/**
	 *	Fields
	 */
	/**Controlador del id del registro. Clave principal*/
	private long idEmPlantCorreos;
	private boolean idEmPlantCorreosNull = true;
	private boolean idEmPlantCorreosModified = false;
	/**id de la plantilla*/
	private long idPlantilla;
	private boolean idPlantillaNull = true;
	private boolean idPlantillaModified = false;
	/**id del correo elecronico*/
	private long idCorreoElectronico;
	private boolean idCorreoElectronicoNull = true;
	private boolean idCorreoElectronicoModified = false;
	/**id del grupo del correo*/
	private long idCorreoGrupo;
	private boolean idCorreoGrupoNull = true;
	private boolean idCorreoGrupoModified = false;
	/**Auditoria 	- fecha creacion*/
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	/**Auditoria 	- fecha actualizacion*/
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/**Auditoria 	- usuario ultima actualizacion*/
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**Auditoria 	- programa ultima actualizacion*/
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**Control de optimista Version.*/
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 *	Accessors
	 */
	public long getIdEmPlantCorreos() 
	{ 
		return idEmPlantCorreos;
	}
	public void setIdEmPlantCorreos(long _idEmPlantCorreos) 
	{ 
		this.idEmPlantCorreos = _idEmPlantCorreos;
		this.idEmPlantCorreosModified = true;
		idEmPlantCorreosNull = false;		
	}
	
	public void setNullIdEmPlantCorreos()
	{
		this.idEmPlantCorreos = 0;
		this.idEmPlantCorreosModified = true;
		idEmPlantCorreosNull = true;		
	}
	
	public static double sumIdEmPlantCorreos(Connection _connection,String _where) throws SQLException		{
		return sumByCriteria(_connection,_where, "ID_EM_PLANT_CORREOS");
				}
	
	public boolean isNullIdEmPlantCorreos()
	{
		return idEmPlantCorreosNull;		
	}
	
	public long getIdPlantilla() 
	{ 
		return idPlantilla;
	}
	public void setIdPlantilla(long _idPlantilla) 
	{ 
		this.idPlantilla = _idPlantilla;
		this.idPlantillaModified = true;
		idPlantillaNull = false;		
	}
	
	public void setNullIdPlantilla()
	{
		this.idPlantilla = 0;
		this.idPlantillaModified = true;
		idPlantillaNull = true;		
	}
	
	public static double sumIdPlantilla(Connection _connection,String _where) throws SQLException		{
		return sumByCriteria(_connection,_where, "ID_PLANTILLA");
				}
	
	public boolean isNullIdPlantilla()
	{
		return idPlantillaNull;		
	}
	
	public long getIdCorreoElectronico() 
	{ 
		return idCorreoElectronico;
	}
	public void setIdCorreoElectronico(long _idCorreoElectronico) 
	{ 
		this.idCorreoElectronico = _idCorreoElectronico;
		this.idCorreoElectronicoModified = true;
		idCorreoElectronicoNull = false;		
	}
	
	public void setNullIdCorreoElectronico()
	{
		this.idCorreoElectronico = 0;
		this.idCorreoElectronicoModified = true;
		idCorreoElectronicoNull = true;		
	}
	
	public static double sumIdCorreoElectronico(Connection _connection,String _where) throws SQLException		{
		return sumByCriteria(_connection,_where, "ID_CORREO_ELECTRONICO");
				}
	
	public boolean isNullIdCorreoElectronico()
	{
		return idCorreoElectronicoNull;		
	}
	
	public long getIdCorreoGrupo() 
	{ 
		return idCorreoGrupo;
	}
	public void setIdCorreoGrupo(long _idCorreoGrupo) 
	{ 
		this.idCorreoGrupo = _idCorreoGrupo;
		this.idCorreoGrupoModified = true;
		idCorreoGrupoNull = false;		
	}
	
	public void setNullIdCorreoGrupo()
	{
		this.idCorreoGrupo = 0;
		this.idCorreoGrupoModified = true;
		idCorreoGrupoNull = true;		
	}
	
	public static double sumIdCorreoGrupo(Connection _connection,String _where) throws SQLException		{
		return sumByCriteria(_connection,_where, "ID_CORREO_GRUPO");
				}
	
	public boolean isNullIdCorreoGrupo()
	{
		return idCorreoGrupoNull;		
	}
	
	public Date getCreateDate() 
	{ 
		return createDate;
	}
	/**
	 * Stores the date with its time part removed
	 * @see isf.persistence.SQLLanguageHelper#simpleDateWithoutTime
	 */
	public void setCreateDate(Date _createDate) 
	{ 
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	/**
	 * 
	 * allow support dates with hours and minutes
	 */
	public void setCreateDateExtended(Date _createDate) 
	{ 
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;		
	}
	public boolean isNullCreateDate()
	{
		return createDateNull;		
	}
	public Date getUpdateDate() 
	{ 
		return updateDate;
	}
	/**
	 * Stores the date with its time part removed
	 * @see isf.persistence.SQLLanguageHelper#simpleDateWithoutTime
	 */
	public void setUpdateDate(Date _updateDate) 
	{ 
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	/**
	 * 
	 * allow support dates with hours and minutes
	 */
	public void setUpdateDateExtended(Date _updateDate) 
	{ 
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;		
	}
	public boolean isNullUpdateDate()
	{
		return updateDateNull;		
	}
	public String getUpdateUser() 
	{ 
		if(updateUser==null)
			return "";

		if(updateUser.equals("null"))
			return "";

		return updateUser;
	}
	public void setUpdateUser(String _updateUser) 
	{ 
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;		
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;		
	}
	public String getUpdateProgram() 
	{ 
		if(updateProgram==null)
			return "";

		if(updateProgram.equals("null"))
			return "";

		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) 
	{ 
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;		
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;		
	}
	public long getOptimistLock() 
	{ 
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) 
	{ 
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		optimistLockNull = false;		
	}
	
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		optimistLockNull = true;		
	}
	
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException		{
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
				}
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;		
	}
	
	/**
	 * Create a copy of the actual object
	 * @return copy of CenmanEmPlantCorreos
	 * 
	 */
	
	public CenmanEmPlantCorreos copy()
	{
		CenmanEmPlantCorreos newObj = new CenmanEmPlantCorreos();
		
		if (idEmPlantCorreosNull) 
			newObj.setNullIdEmPlantCorreos();
		else
			newObj.setIdEmPlantCorreos(getIdEmPlantCorreos());

		if (idPlantillaNull) 
			newObj.setNullIdPlantilla();
		else
			newObj.setIdPlantilla(getIdPlantilla());

		if (idCorreoElectronicoNull) 
			newObj.setNullIdCorreoElectronico();
		else
			newObj.setIdCorreoElectronico(getIdCorreoElectronico());

		if (idCorreoGrupoNull) 
			newObj.setNullIdCorreoGrupo();
		else
			newObj.setIdCorreoGrupo(getIdCorreoGrupo());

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

		if (updateProgramNull) 
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if (optimistLockNull) 
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		return newObj;		
	}
	
	/**
	 * Reset all flags created for detect changes on ...
	 * 
	 */
	
	protected void resetModifiedFlags()
	{
		idEmPlantCorreosModified = false;

		idPlantillaModified = false;

		idCorreoElectronicoModified = false;

		idCorreoGrupoModified = false;

		createDateModified = false;

		updateDateModified = false;

		updateUserModified = false;

		updateProgramModified = false;

		optimistLockModified = false;

	}
	
	/**
	 * Set all flags created for detect changes on ...
	 * 
	 */
	
	protected void setModifiedFlags()
	{
		idEmPlantCorreosModified = true;

		idPlantillaModified = true;

		idCorreoElectronicoModified = true;

		idCorreoGrupoModified = true;

		createDateModified = true;

		updateDateModified = true;

		updateUserModified = true;

		updateProgramModified = true;

		optimistLockModified = true;

	}
	
	
	/**
	 * Insert a CenmanEmPlantCorreos in database
	 * @param	_connection Database connection to be used
	 * @return	Always true
	 * @exception	SQLException Database operation exception
	 * 
	 */
	
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(154);
		StringBuffer strValues = new StringBuffer(27);
		
		char cFirstTime=' ';
		
		if (idEmPlantCorreosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_EM_PLANT_CORREOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (idPlantillaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (idCorreoElectronicoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_ELECTRONICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (idCorreoGrupoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CORREO_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// saco el insert
		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PLANT_CORREOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

		if (idEmPlantCorreosModified)
		{
			if (idEmPlantCorreosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idEmPlantCorreos);
			iIndex++;
		}

		if (idPlantillaModified)
		{
			if (idPlantillaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPlantilla);
			iIndex++;
		}

		if (idCorreoElectronicoModified)
		{
			if (idCorreoElectronicoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idCorreoElectronico);
			iIndex++;
		}

		if (idCorreoGrupoModified)
		{
			if (idCorreoGrupoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idCorreoGrupo);
			iIndex++;
		}

		if (createDateModified)
		{
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( createDate.getTime()));
			iIndex++;
		}

		if (updateDateModified)
		{
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime()));
			iIndex++;
		}

		if (updateUserModified)
		{
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
		}

		if (updateProgramModified)
		{
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
		}

		// Assign optimist lock
		ps.setLong(iIndex, 1L);
		setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// reset all flags
		resetModifiedFlags();

		return true;
	}
	
	/**
	 * Do a total insert of the register
	 * Only call this if supports all fields are set.
	 * @param	_connection Database connection to be used
	 * @return	Always true
	 * @exception	SQLException Database operation exception
	 * 
	 */
	
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_PLANT_CORREOS(ID_EM_PLANT_CORREOS,ID_PLANTILLA,ID_CORREO_ELECTRONICO,ID_CORREO_GRUPO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");

			if (idEmPlantCorreosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idEmPlantCorreos);
			iIndex++;

			if (idPlantillaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPlantilla);
			iIndex++;

			if (idCorreoElectronicoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idCorreoElectronico);
			iIndex++;

			if (idCorreoGrupoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idCorreoGrupo);
			iIndex++;

			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( createDate.getTime()));
			iIndex++;

			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime()));
			iIndex++;

			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			// When do a total insert, set to 1 the optimist lock
			ps.setLong(iIndex, 1L);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Reset all flags creates for detect changes on CenmanEmPlantCorreos...
		resetModifiedFlags();

		return true;
	}

	/**
	 * Update a CenmanEmPlantCorreos in database
	 * @param	_connection Database connection to be used
	 * @return	Always true
	 * @exception	SQLException Database operation exception
	 * @exception	GcgcCorruptedRegisterException raised when optimist lock fails
	 * 
	 */
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		int iIndex;

		StringBuffer strSet = new StringBuffer(172);

		long lNextOptimistLock;


		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;

		lNextOptimistLock = 1;

		if (idEmPlantCorreosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_EM_PLANT_CORREOS");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (idPlantillaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (idCorreoElectronicoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_ELECTRONICO");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (idCorreoGrupoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CORREO_GRUPO");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");			
			cFirstTime=',';
			hasColumnToUpdate = true;

		}

		// Assign next optimistlock value
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");	

		if(hasColumnToUpdate)
		{
			// saco el update 
			StringBuffer strSentence = new StringBuffer(83+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PLANT_CORREOS SET ");
			strSentence.append(strSet);

			strSentence.append(" WHERE ID_EM_PLANT_CORREOS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

			if (idEmPlantCorreosModified)
			{
				if (idEmPlantCorreosNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idEmPlantCorreos);
				iIndex++;
			}

			if (idPlantillaModified)
			{
				if (idPlantillaNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idPlantilla);
				iIndex++;
			}

			if (idCorreoElectronicoModified)
			{
				if (idCorreoElectronicoNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idCorreoElectronico);
				iIndex++;
			}

			if (idCorreoGrupoModified)
			{
				if (idCorreoGrupoNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idCorreoGrupo);
				iIndex++;
			}

			if (createDateModified)
			{
				if (createDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp( createDate.getTime()));
				iIndex++;
			}

			if (updateDateModified)
			{
				if (updateDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp( updateDate.getTime()));
				iIndex++;
			}

			if (updateUserModified)
			{
				if (updateUserNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateUser);
				iIndex++;
			}

			if (updateProgramModified)
			{
				if (updateProgramNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, updateProgram);
				iIndex++;
			}


				if(optimistLock<99)
				{
					lNextOptimistLock = optimistLock+1;
				}
				else
				{
					lNextOptimistLock=1;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;


			psUpdate.setLong(iIndex, idEmPlantCorreos);
			iIndex++;
			psUpdate.setLong(iIndex, this.optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_CORREOS");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// Save next optimist lock
			setOptimistLock(lNextOptimistLock);

			// reset all flags
			resetModifiedFlags();
		}		
		
		return true;
	}
	
	/**
	 * Delete a CenmanEmPlantCorreos from database
	 * @param	_connection Database connection to be used
	 * @return	Always true
	 * @exception	SQLException Database operation exception
	 * @exception	GcgcCorruptedRegisterException raised when optimist lock fails
	 * 
	 */
	
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_PLANT_CORREOS WHERE ID_EM_PLANT_CORREOS=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idEmPlantCorreos);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_CORREOS");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// mark all fields as modified
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Read a CenmanEmPlantCorreos from database
	 * @param	_connection Database connection to be used
	 * @param	_idEmPlantCorreos Key
	 * @return	A CenmanEmPlantCorreos
	 * @exception	SQLException Database operation exception
	 * 
	 */
	
	public static CenmanEmPlantCorreos read(Connection _connection, long _idEmPlantCorreos) throws SQLException
	{
		// CenmanEmPlantCorreos Ref
		CenmanEmPlantCorreos refCenmanEmPlantCorreos = new CenmanEmPlantCorreos();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_PLANT_CORREOS WHERE ID_EM_PLANT_CORREOS=?");
		ps.setLong(iIndex, _idEmPlantCorreos);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCenmanEmPlantCorreos.loadResultSet(rs);
		}
		else
		{
			refCenmanEmPlantCorreos = null;
		}
		ps.close();

		return refCenmanEmPlantCorreos;

	}
	
	/**
	 * Load a CenmanEmPlantCorreos from a ResultSet
	 * @param	_rs ResultSet
	 * @exception	SQLException Database operation exception
	 * 
	 */

	
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idEmPlantCorreos = _rs.getLong("ID_EM_PLANT_CORREOS");
		idEmPlantCorreosNull = _rs.wasNull();
		idPlantilla = _rs.getLong("ID_PLANTILLA");
		idPlantillaNull = _rs.wasNull();
		idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
		idCorreoElectronicoNull = _rs.wasNull();
		idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
		idCorreoGrupoNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} 
		else
		{
			createDate=null;
		}
		
		createDateNull = _rs.wasNull();
		
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} 
		else
		{
			updateDate=null;
		}
		
		updateDateNull = _rs.wasNull();
		
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		// Reset all flags creates for detect changes on CenmanEmPlantCorreos...
		resetModifiedFlags();
	}
	/**
	 * Search in the table. It returns a Vector to Bean with it.
	 * Use THIS ONLY IF you know the table will not return a lot of rows.
	 * Othewise, return a Iterator to loop over all the registers.<br>
	 * AllField that matches the criteria.
	 * @param	_connection Database connection to be used
	 * @param	_where SQL Sentence 
	 * @param	_sort Order to be reurned
	 * @return Vector containing CenmanEmPlantCorreos objects
	 * @exception	SQLException Database operation exception
	 * 
	 * @see #searchIterator
	 */
	
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{

		String query = "SELECT * FROM CENMAN_EM_PLANT_CORREOS ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmPlantCorreoses = new Vector();
		while(ls_rs.next())
		{
			CenmanEmPlantCorreos myCenmanEmPlantCorreos = new CenmanEmPlantCorreos();
			myCenmanEmPlantCorreos.loadResultSet(ls_rs);
			myCenmanEmPlantCorreoses.addElement(myCenmanEmPlantCorreos);
		}

		ls_rs.close();
		myStatement.close();

		return myCenmanEmPlantCorreoses;
	}	
	/**
	 * Search in the table. It returns a Iterator to Bean with it.<br>
	 * AllField that matches the criteria.
	 * @param	_connection Database connection to be used
	 * @param	_where SQL Sentence 
	 * @param	_sort Order to be reurned
	 * @return Iterator containing CenmanEmPlantCorreos objects
	 * @exception	SQLException Database operation exception
	 * 
	 * @see #search
	 */
	
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{

		String query = "SELECT * FROM CENMAN_EM_PLANT_CORREOS ";

		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmPlantCorreoses = new SQLIterator(ls_rs);

		return itCenmanEmPlantCorreoses;
	}
	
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
				CenmanEmPlantCorreos myCenmanEmPlantCorreos = new CenmanEmPlantCorreos();
				myCenmanEmPlantCorreos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmPlantCorreos;
			}
			else
				throw new NoSuchElementException();
		}
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
	
	
	/**
	 * Count records in the table which matchs                                         
	 * @param _connection Database connection to be used
	 * @param _where SQL Sentence
	 * @exception	SQLException Database operation exception
	 * 
	 * @return Long sthat represents the number of records.
	 * 	 */
	 
	public static long countByCriteria(Connection _connection,String _where) throws SQLException 
	{
			
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_CORREOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " "; 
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
	 * Do a sumatory of a numeric field on the table                                         
	 * @param _connection Database connection to be used
	 * @param _where SQL Sentence
	 * @exception	SQLException Database operation exception
	 * 
	 * @return double that represents the sumatory
	 * 	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException 
	{
			
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_CORREOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " "; 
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
	 * Do an aggregate function on a field of the table                                         
	 * @param _connection Database connection to be used
	 * @param _where SQL Sentence
	 * @exception	SQLException Database operation exception
	 * 
	 * @return result of the aggregate function
	 * 	 */
	private static Object functionByCriteria(Connection _connection,
									String _where, 
									String _columnName,
									String _function) throws SQLException 
	{
			
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_CORREOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " "; 
		}
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if(ls_rs.next())
		{
			// Retrieve an object
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	/**
	 * Do an aggregate function on a field of the table                                         
	 * @param _connection Database connection to be used
	 * @param _where SQL Sentence
	 * @exception	SQLException Database operation exception
	 * 
	 * @return maximum value of the column
	 * 	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException 
	{
	return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Do an aggregate function on a field of the table                                         
	 * @param _connection Database connection to be used
	 * @param _where SQL Sentence
	 * @exception	SQLException Database operation exception
	 * 
	 * @return minimum value of the column
	 * 	 */
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException 
	{
	return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * This method return the value of the new possible identifier for 
	 * the table on the database. The new identifier has to be in the table<br>
	 *
	 * @param _connection Database connection to be used
	 * @exception	SQLException Database operation exception
	 * 
	 * @see isf.db.SequenceGeneratorManager#getDefaultGenerator
	 * @see isf.db.ISequenceGenerator#getSequence
	 * */
	public void newId(Connection _connection) throws SQLException
	{
		setIdEmPlantCorreos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_CORREOS", this.getClass().getName(), _connection));
	}
	/**
	 * This method return the value of the new possible identifier for 
	 * the table on the database. The new identifier has to be in the table<br>
	 *
	 * @exception	SQLException Database operation exception
	 * 
	 * @see isf.db.Pool#getInstance
	 * @see isf.db.Pool#getConnection
	 * @see isf.db.Pool#freeConnection
	 * 
	 * @see #newId(Connection)
	 * 
	 * */
	public void newId( ) throws SQLException
	{
		Pool refPool  = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if( conn != null ) 
				refPool.freeConnection(conn);
		}
	}
}
