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
 * Permisos
 * 
 * Persistence class for the table CENMAN_EM_PERM_RADIOLOGICOS.
 * 
 */
public class CenmanEmPermRadiologicos
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PERM_RADIOLOGICOS(ID_PERM_RADIOLOGICOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_DOCUM,COD_TIPO_PERMISO,COD_PERMISO,FEC_INI_PERMISO,FEC_FIN_PERMISO,COD_ESTADO,VERSION,FLG_FIRMADO,ID_USU_FIRMA,FLG_BLOQUEANTE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PERM_RADIOLOGICOS WHERE ID_PERM_RADIOLOGICOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PERM_RADIOLOGICOS WHERE ID_PERM_RADIOLOGICOS=?";
// This field is the Key field of the object
	private long idPermRadiologicos;
	private boolean idPermRadiologicosNull = true;
	private boolean idPermRadiologicosModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
// This is the field to manage the Optimistic Lock of the class
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;
	private String codTipoPermiso;
	private boolean codTipoPermisoNull = true;
	private boolean codTipoPermisoModified = false;
	private String codPermiso;
	private boolean codPermisoNull = true;
	private boolean codPermisoModified = false;
	private java.sql.Date fecIniPermiso;
	private boolean fecIniPermisoNull = true;
	private boolean fecIniPermisoModified = false;
	private java.sql.Date fecFinPermiso;
	private boolean fecFinPermisoNull = true;
	private boolean fecFinPermisoModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private long version;
	private boolean versionNull = true;
	private boolean versionModified = false;
// This field is of a BOOLEAN type
	private boolean flgFirmado;
	private boolean flgFirmadoNull = true;
	private boolean flgFirmadoModified = false;
	private long idUsuFirma;
	private boolean idUsuFirmaNull = true;
	private boolean idUsuFirmaModified = false;
// This field is of a BOOLEAN type
	private boolean flgBloqueante;
	private boolean flgBloqueanteNull = true;
	private boolean flgBloqueanteModified = false;
	/**
	 *	Cuando el permiso es para hacer estudios de tipo Radiología o Medicina Nuclear
	 *
	 **@see getIdPermRadiologicos
	 **@see setIdPermRadiologicos
	 **@see isNullIdPermRadiologicos
	 **@see setNullIdPermRadiologicos
	 **@see sumIdPermRadiologicos
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public long getIdPermRadiologicos()
	{
		return idPermRadiologicos;
	}


	/**
	 *	Cuando el permiso es para hacer estudios de tipo Radiología o Medicina Nuclear
	 *
	 *	@param _idPermRadiologicos the object which value have to be stored
	 *
	 **@see getIdPermRadiologicos
	 **@see setIdPermRadiologicos
	 **@see isNullIdPermRadiologicos
	 **@see setNullIdPermRadiologicos
	 **@see sumIdPermRadiologicos
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setIdPermRadiologicos(long _idPermRadiologicos)
	{
		idPermRadiologicos = _idPermRadiologicos;
		idPermRadiologicosModified = true;
		idPermRadiologicosNull = false;
	}


	/**
	 *	Cuando el permiso es para hacer estudios de tipo Radiología o Medicina Nuclear
	 *
	 **@see getIdPermRadiologicos
	 **@see setIdPermRadiologicos
	 **@see isNullIdPermRadiologicos
	 **@see setNullIdPermRadiologicos
	 **@see sumIdPermRadiologicos
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullIdPermRadiologicos()
	{
		idPermRadiologicos = (long) 0;
		idPermRadiologicosModified = true;
		idPermRadiologicosNull = true;
	}


	/**
	 *	Cuando el permiso es para hacer estudios de tipo Radiología o Medicina Nuclear
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getIdPermRadiologicos
	 **@see setIdPermRadiologicos
	 **@see isNullIdPermRadiologicos
	 **@see setNullIdPermRadiologicos
	 **@see sumIdPermRadiologicos
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumIdPermRadiologicos(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "ID_PERM_RADIOLOGICOS");
	}


	/**
	 *	Cuando el permiso es para hacer estudios de tipo Radiología o Medicina Nuclear
	 *
	 **@see getIdPermRadiologicos
	 **@see setIdPermRadiologicos
	 **@see isNullIdPermRadiologicos
	 **@see setNullIdPermRadiologicos
	 **@see sumIdPermRadiologicos
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullIdPermRadiologicos()
	{
		return idPermRadiologicosNull;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was created
	 *
	 **@see getCreateDate
	 **@see setCreateDate
	 **@see setCreateDateExtended
	 **@see isNullCreateDate
	 **@see setNullCreateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public Date getCreateDate()
	{
		return createDate;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was created
	 *
	 *	@param _createDate the object which value have to be stored
	 *
	 **@see getCreateDate
	 **@see setCreateDate
	 **@see setCreateDateExtended
	 **@see isNullCreateDate
	 **@see setNullCreateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}


	/**
	 *	Date employed for the persistence layer to know when the object was created
	 *
	 *	@param _createDate the object which value have to be stored
	 *
	 **@see getCreateDate
	 **@see setCreateDate
	 **@see setCreateDateExtended
	 **@see isNullCreateDate
	 **@see setNullCreateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}


	/**
	 *	Date employed for the persistence layer to know when the object was created
	 *
	 **@see getCreateDate
	 **@see setCreateDate
	 **@see setCreateDateExtended
	 **@see isNullCreateDate
	 **@see setNullCreateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was created
	 *
	 **@see getCreateDate
	 **@see setCreateDate
	 **@see setCreateDateExtended
	 **@see isNullCreateDate
	 **@see setNullCreateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was updated
	 *
	 **@see getUpdateDate
	 **@see setUpdateDate
	 **@see setUpdateDateExtended
	 **@see isNullUpdateDate
	 **@see setNullUpdateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was updated
	 *
	 *	@param _updateDate the object which value have to be stored
	 *
	 **@see getUpdateDate
	 **@see setUpdateDate
	 **@see setUpdateDateExtended
	 **@see isNullUpdateDate
	 **@see setNullUpdateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}


	/**
	 *	Date employed for the persistence layer to know when the object was updated
	 *
	 *	@param _updateDate the object which value have to be stored
	 *
	 **@see getUpdateDate
	 **@see setUpdateDate
	 **@see setUpdateDateExtended
	 **@see isNullUpdateDate
	 **@see setNullUpdateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}


	/**
	 *	Date employed for the persistence layer to know when the object was updated
	 *
	 **@see getUpdateDate
	 **@see setUpdateDate
	 **@see setUpdateDateExtended
	 **@see isNullUpdateDate
	 **@see setNullUpdateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}


	/**
	 *	Date employed for the persistence layer to know when the object was updated
	 *
	 **@see getUpdateDate
	 **@see setUpdateDate
	 **@see setUpdateDateExtended
	 **@see isNullUpdateDate
	 **@see setNullUpdateDate
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}


	/**
	 *	User of the last update
	 *
	 **@see getUpdateUser
	 **@see setUpdateUser
	 **@see isNullUpdateUser
	 **@see setNullUpdateUser
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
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
	 *	User of the last update
	 *
	 *	@param _updateUser the object which value have to be stored
	 *
	 **@see getUpdateUser
	 **@see setUpdateUser
	 **@see isNullUpdateUser
	 **@see setNullUpdateUser
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}


	/**
	 *	User of the last update
	 *
	 **@see getUpdateUser
	 **@see setUpdateUser
	 **@see isNullUpdateUser
	 **@see setNullUpdateUser
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}


	/**
	 *	User of the last update
	 *
	 **@see getUpdateUser
	 **@see setUpdateUser
	 **@see isNullUpdateUser
	 **@see setNullUpdateUser
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}


	/**
	 *	Program which executed the last update
	 *
	 **@see getUpdateProgram
	 **@see setUpdateProgram
	 **@see isNullUpdateProgram
	 **@see setNullUpdateProgram
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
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
	 *	Program which executed the last update
	 *
	 *	@param _updateProgram the object which value have to be stored
	 *
	 **@see getUpdateProgram
	 **@see setUpdateProgram
	 **@see isNullUpdateProgram
	 **@see setNullUpdateProgram
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}


	/**
	 *	Program which executed the last update
	 *
	 **@see getUpdateProgram
	 **@see setUpdateProgram
	 **@see isNullUpdateProgram
	 **@see setNullUpdateProgram
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}


	/**
	 *	Program which executed the last update
	 *
	 **@see getUpdateProgram
	 **@see setUpdateProgram
	 **@see isNullUpdateProgram
	 **@see setNullUpdateProgram
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}


	/**
	 *	Last update made to the object   
	 *
	 **@see getOptimistLock
	 **@see setOptimistLock
	 **@see isNullOptimistLock
	 **@see setNullOptimistLock
	 **@see sumOptimistLock
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}


	/**
	 *	Last update made to the object   
	 *
	 *	@param _optimistLock the object which value have to be stored
	 *
	 **@see getOptimistLock
	 **@see setOptimistLock
	 **@see isNullOptimistLock
	 **@see setNullOptimistLock
	 **@see sumOptimistLock
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}


	/**
	 *	Last update made to the object   
	 *
	 **@see getOptimistLock
	 **@see setOptimistLock
	 **@see isNullOptimistLock
	 **@see setNullOptimistLock
	 **@see sumOptimistLock
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullOptimistLock()
	{
		optimistLock = (long) 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}


	/**
	 *	Last update made to the object   
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getOptimistLock
	 **@see setOptimistLock
	 **@see isNullOptimistLock
	 **@see setNullOptimistLock
	 **@see sumOptimistLock
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 *	Last update made to the object   
	 *
	 **@see getOptimistLock
	 **@see setOptimistLock
	 **@see isNullOptimistLock
	 **@see setNullOptimistLock
	 **@see sumOptimistLock
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 *	Documento que corresponde al permiso
	 *
	 **@see getIdDocum
	 **@see setIdDocum
	 **@see isNullIdDocum
	 **@see setNullIdDocum
	 **@see sumIdDocum
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public long getIdDocum()
	{
		return idDocum;
	}


	/**
	 *	Documento que corresponde al permiso
	 *
	 *	@param _idDocum the object which value have to be stored
	 *
	 **@see getIdDocum
	 **@see setIdDocum
	 **@see isNullIdDocum
	 **@see setNullIdDocum
	 **@see sumIdDocum
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setIdDocum(long _idDocum)
	{
		idDocum = _idDocum;
		idDocumModified = true;
		idDocumNull = false;
	}


	/**
	 *	Documento que corresponde al permiso
	 *
	 **@see getIdDocum
	 **@see setIdDocum
	 **@see isNullIdDocum
	 **@see setNullIdDocum
	 **@see sumIdDocum
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullIdDocum()
	{
		idDocum = (long) 0;
		idDocumModified = true;
		idDocumNull = true;
	}


	/**
	 *	Documento que corresponde al permiso
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getIdDocum
	 **@see setIdDocum
	 **@see isNullIdDocum
	 **@see setNullIdDocum
	 **@see sumIdDocum
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "ID_DOCUM");
	}


	/**
	 *	Documento que corresponde al permiso
	 *
	 **@see getIdDocum
	 **@see setIdDocum
	 **@see isNullIdDocum
	 **@see setNullIdDocum
	 **@see sumIdDocum
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullIdDocum()
	{
		return idDocumNull;
	}


	/**
	 *	Código del Tipo de Permiso
	 *
	 **@see getCodTipoPermiso
	 **@see setCodTipoPermiso
	 **@see isNullCodTipoPermiso
	 **@see setNullCodTipoPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public String getCodTipoPermiso()
	{
		if(codTipoPermiso == null)
			return "";
		if(codTipoPermiso.equals("null"))
			return "";
		return codTipoPermiso;
	}


	/**
	 *	Código del Tipo de Permiso
	 *
	 *	@param _codTipoPermiso the object which value have to be stored
	 *
	 **@see getCodTipoPermiso
	 **@see setCodTipoPermiso
	 **@see isNullCodTipoPermiso
	 **@see setNullCodTipoPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setCodTipoPermiso(String _codTipoPermiso)
	{
		codTipoPermiso = _codTipoPermiso;
		codTipoPermisoModified = true;
		codTipoPermisoNull = (codTipoPermiso == null);
	}


	/**
	 *	Código del Tipo de Permiso
	 *
	 **@see getCodTipoPermiso
	 **@see setCodTipoPermiso
	 **@see isNullCodTipoPermiso
	 **@see setNullCodTipoPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullCodTipoPermiso()
	{
		codTipoPermiso = null;
		codTipoPermisoModified = true;
		codTipoPermisoNull = true;
	}


	/**
	 *	Código del Tipo de Permiso
	 *
	 **@see getCodTipoPermiso
	 **@see setCodTipoPermiso
	 **@see isNullCodTipoPermiso
	 **@see setNullCodTipoPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullCodTipoPermiso()
	{
		return codTipoPermisoNull;
	}


	/**
	 *	Código del Permiso
	 *
	 **@see getCodPermiso
	 **@see setCodPermiso
	 **@see isNullCodPermiso
	 **@see setNullCodPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public String getCodPermiso()
	{
		if(codPermiso == null)
			return "";
		if(codPermiso.equals("null"))
			return "";
		return codPermiso;
	}


	/**
	 *	Código del Permiso
	 *
	 *	@param _codPermiso the object which value have to be stored
	 *
	 **@see getCodPermiso
	 **@see setCodPermiso
	 **@see isNullCodPermiso
	 **@see setNullCodPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setCodPermiso(String _codPermiso)
	{
		codPermiso = _codPermiso;
		codPermisoModified = true;
		codPermisoNull = (codPermiso == null);
	}


	/**
	 *	Código del Permiso
	 *
	 **@see getCodPermiso
	 **@see setCodPermiso
	 **@see isNullCodPermiso
	 **@see setNullCodPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullCodPermiso()
	{
		codPermiso = null;
		codPermisoModified = true;
		codPermisoNull = true;
	}


	/**
	 *	Código del Permiso
	 *
	 **@see getCodPermiso
	 **@see setCodPermiso
	 **@see isNullCodPermiso
	 **@see setNullCodPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullCodPermiso()
	{
		return codPermisoNull;
	}


	/**
	 *	Fecha de Inicio del Permiso
	 *
	 **@see getFecIniPermiso
	 **@see setFecIniPermiso
	 **@see setFecIniPermisoExtended
	 **@see isNullFecIniPermiso
	 **@see setNullFecIniPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public Date getFecIniPermiso()
	{
		return fecIniPermiso;
	}


	/**
	 *	Fecha de Inicio del Permiso
	 *
	 *	@param _fecIniPermiso the object which value have to be stored
	 *
	 **@see getFecIniPermiso
	 **@see setFecIniPermiso
	 **@see setFecIniPermisoExtended
	 **@see isNullFecIniPermiso
	 **@see setNullFecIniPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFecIniPermiso(Date _fecIniPermiso)
	{
		fecIniPermiso = SQLLanguageHelper.simpleDateWithoutTime(_fecIniPermiso);
		fecIniPermisoModified = true;
		fecIniPermisoNull = (fecIniPermiso == null);
	}


	/**
	 *	Fecha de Inicio del Permiso
	 *
	 *	@param _fecIniPermiso the object which value have to be stored
	 *
	 **@see getFecIniPermiso
	 **@see setFecIniPermiso
	 **@see setFecIniPermisoExtended
	 **@see isNullFecIniPermiso
	 **@see setNullFecIniPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFecIniPermisoExtended(Date _fecIniPermiso)
	{
		fecIniPermiso = _fecIniPermiso;
		fecIniPermisoModified = true;
		fecIniPermisoNull = (fecIniPermiso == null);
	}


	/**
	 *	Fecha de Inicio del Permiso
	 *
	 **@see getFecIniPermiso
	 **@see setFecIniPermiso
	 **@see setFecIniPermisoExtended
	 **@see isNullFecIniPermiso
	 **@see setNullFecIniPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullFecIniPermiso()
	{
		fecIniPermiso = null;
		fecIniPermisoModified = true;
		fecIniPermisoNull = true;
	}


	/**
	 *	Fecha de Inicio del Permiso
	 *
	 **@see getFecIniPermiso
	 **@see setFecIniPermiso
	 **@see setFecIniPermisoExtended
	 **@see isNullFecIniPermiso
	 **@see setNullFecIniPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullFecIniPermiso()
	{
		return fecIniPermisoNull;
	}


	/**
	 *	Fecha de Finalización del Permiso
	 *
	 **@see getFecFinPermiso
	 **@see setFecFinPermiso
	 **@see setFecFinPermisoExtended
	 **@see isNullFecFinPermiso
	 **@see setNullFecFinPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public Date getFecFinPermiso()
	{
		return fecFinPermiso;
	}


	/**
	 *	Fecha de Finalización del Permiso
	 *
	 *	@param _fecFinPermiso the object which value have to be stored
	 *
	 **@see getFecFinPermiso
	 **@see setFecFinPermiso
	 **@see setFecFinPermisoExtended
	 **@see isNullFecFinPermiso
	 **@see setNullFecFinPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFecFinPermiso(Date _fecFinPermiso)
	{
		fecFinPermiso = SQLLanguageHelper.simpleDateWithoutTime(_fecFinPermiso);
		fecFinPermisoModified = true;
		fecFinPermisoNull = (fecFinPermiso == null);
	}


	/**
	 *	Fecha de Finalización del Permiso
	 *
	 *	@param _fecFinPermiso the object which value have to be stored
	 *
	 **@see getFecFinPermiso
	 **@see setFecFinPermiso
	 **@see setFecFinPermisoExtended
	 **@see isNullFecFinPermiso
	 **@see setNullFecFinPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFecFinPermisoExtended(Date _fecFinPermiso)
	{
		fecFinPermiso = _fecFinPermiso;
		fecFinPermisoModified = true;
		fecFinPermisoNull = (fecFinPermiso == null);
	}


	/**
	 *	Fecha de Finalización del Permiso
	 *
	 **@see getFecFinPermiso
	 **@see setFecFinPermiso
	 **@see setFecFinPermisoExtended
	 **@see isNullFecFinPermiso
	 **@see setNullFecFinPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullFecFinPermiso()
	{
		fecFinPermiso = null;
		fecFinPermisoModified = true;
		fecFinPermisoNull = true;
	}


	/**
	 *	Fecha de Finalización del Permiso
	 *
	 **@see getFecFinPermiso
	 **@see setFecFinPermiso
	 **@see setFecFinPermisoExtended
	 **@see isNullFecFinPermiso
	 **@see setNullFecFinPermiso
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullFecFinPermiso()
	{
		return fecFinPermisoNull;
	}


	/**
	 *	Estado
	 *
	 **@see getCodEstado
	 **@see setCodEstado
	 **@see isNullCodEstado
	 **@see setNullCodEstado
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public String getCodEstado()
	{
		if(codEstado == null)
			return "";
		if(codEstado.equals("null"))
			return "";
		return codEstado;
	}


	/**
	 *	Estado
	 *
	 *	@param _codEstado the object which value have to be stored
	 *
	 **@see getCodEstado
	 **@see setCodEstado
	 **@see isNullCodEstado
	 **@see setNullCodEstado
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setCodEstado(String _codEstado)
	{
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}


	/**
	 *	Estado
	 *
	 **@see getCodEstado
	 **@see setCodEstado
	 **@see isNullCodEstado
	 **@see setNullCodEstado
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullCodEstado()
	{
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}


	/**
	 *	Estado
	 *
	 **@see getCodEstado
	 **@see setCodEstado
	 **@see isNullCodEstado
	 **@see setNullCodEstado
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullCodEstado()
	{
		return codEstadoNull;
	}


	/**
	 *	Numero de Version
	 *
	 **@see getVersion
	 **@see setVersion
	 **@see isNullVersion
	 **@see setNullVersion
	 **@see sumVersion
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public long getVersion()
	{
		return version;
	}


	/**
	 *	Numero de Version
	 *
	 *	@param _version the object which value have to be stored
	 *
	 **@see getVersion
	 **@see setVersion
	 **@see isNullVersion
	 **@see setNullVersion
	 **@see sumVersion
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setVersion(long _version)
	{
		version = _version;
		versionModified = true;
		versionNull = false;
	}


	/**
	 *	Numero de Version
	 *
	 **@see getVersion
	 **@see setVersion
	 **@see isNullVersion
	 **@see setNullVersion
	 **@see sumVersion
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullVersion()
	{
		version = (long) 0;
		versionModified = true;
		versionNull = true;
	}


	/**
	 *	Numero de Version
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getVersion
	 **@see setVersion
	 **@see isNullVersion
	 **@see setNullVersion
	 **@see sumVersion
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumVersion(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "VERSION");
	}


	/**
	 *	Numero de Version
	 *
	 **@see getVersion
	 **@see setVersion
	 **@see isNullVersion
	 **@see setNullVersion
	 **@see sumVersion
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullVersion()
	{
		return versionNull;
	}


	/**
	 *	Indica documento Firmado
	 *
	 **@see getFlgFirmado
	 **@see setFlgFirmado
	 **@see isNullFlgFirmado
	 **@see setNullFlgFirmado
	 **@see sumFlgFirmado
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public boolean getFlgFirmado()
	{
		return flgFirmado;
	}


	/**
	 *	Indica documento Firmado
	 *
	 *	@param _flgFirmado the object which value have to be stored
	 *
	 **@see getFlgFirmado
	 **@see setFlgFirmado
	 **@see isNullFlgFirmado
	 **@see setNullFlgFirmado
	 **@see sumFlgFirmado
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFlgFirmado(boolean _flgFirmado)
	{
		flgFirmado = _flgFirmado;
		flgFirmadoModified = true;
		flgFirmadoNull = false;
	}


	/**
	 *	Indica documento Firmado
	 *
	 **@see getFlgFirmado
	 **@see setFlgFirmado
	 **@see isNullFlgFirmado
	 **@see setNullFlgFirmado
	 **@see sumFlgFirmado
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullFlgFirmado()
	{
		flgFirmado = (boolean) false;
		flgFirmadoModified = true;
		flgFirmadoNull = true;
	}


	/**
	 *	Indica documento Firmado
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getFlgFirmado
	 **@see setFlgFirmado
	 **@see isNullFlgFirmado
	 **@see setNullFlgFirmado
	 **@see sumFlgFirmado
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumFlgFirmado(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "FLG_FIRMADO");
	}


	/**
	 *	Indica documento Firmado
	 *
	 **@see getFlgFirmado
	 **@see setFlgFirmado
	 **@see isNullFlgFirmado
	 **@see setNullFlgFirmado
	 **@see sumFlgFirmado
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullFlgFirmado()
	{
		return flgFirmadoNull;
	}


	/**
	 *	Usuario que Firma el documento
	 *
	 **@see getIdUsuFirma
	 **@see setIdUsuFirma
	 **@see isNullIdUsuFirma
	 **@see setNullIdUsuFirma
	 **@see sumIdUsuFirma
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public long getIdUsuFirma()
	{
		return idUsuFirma;
	}


	/**
	 *	Usuario que Firma el documento
	 *
	 *	@param _idUsuFirma the object which value have to be stored
	 *
	 **@see getIdUsuFirma
	 **@see setIdUsuFirma
	 **@see isNullIdUsuFirma
	 **@see setNullIdUsuFirma
	 **@see sumIdUsuFirma
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setIdUsuFirma(long _idUsuFirma)
	{
		idUsuFirma = _idUsuFirma;
		idUsuFirmaModified = true;
		idUsuFirmaNull = false;
	}


	/**
	 *	Usuario que Firma el documento
	 *
	 **@see getIdUsuFirma
	 **@see setIdUsuFirma
	 **@see isNullIdUsuFirma
	 **@see setNullIdUsuFirma
	 **@see sumIdUsuFirma
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullIdUsuFirma()
	{
		idUsuFirma = (long) 0;
		idUsuFirmaModified = true;
		idUsuFirmaNull = true;
	}


	/**
	 *	Usuario que Firma el documento
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getIdUsuFirma
	 **@see setIdUsuFirma
	 **@see isNullIdUsuFirma
	 **@see setNullIdUsuFirma
	 **@see sumIdUsuFirma
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumIdUsuFirma(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "ID_USU_FIRMA");
	}


	/**
	 *	Usuario que Firma el documento
	 *
	 **@see getIdUsuFirma
	 **@see setIdUsuFirma
	 **@see isNullIdUsuFirma
	 **@see setNullIdUsuFirma
	 **@see sumIdUsuFirma
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullIdUsuFirma()
	{
		return idUsuFirmaNull;
	}


	/**
	 *	Indica un Permiso Bloqueante
	 *
	 **@see getFlgBloqueante
	 **@see setFlgBloqueante
	 **@see isNullFlgBloqueante
	 **@see setNullFlgBloqueante
	 **@see sumFlgBloqueante
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return value of previously described object in the class
	 */
	public boolean getFlgBloqueante()
	{
		return flgBloqueante;
	}


	/**
	 *	Indica un Permiso Bloqueante
	 *
	 *	@param _flgBloqueante the object which value have to be stored
	 *
	 **@see getFlgBloqueante
	 **@see setFlgBloqueante
	 **@see isNullFlgBloqueante
	 **@see setNullFlgBloqueante
	 **@see sumFlgBloqueante
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setFlgBloqueante(boolean _flgBloqueante)
	{
		flgBloqueante = _flgBloqueante;
		flgBloqueanteModified = true;
		flgBloqueanteNull = false;
	}


	/**
	 *	Indica un Permiso Bloqueante
	 *
	 **@see getFlgBloqueante
	 **@see setFlgBloqueante
	 **@see isNullFlgBloqueante
	 **@see setNullFlgBloqueante
	 **@see sumFlgBloqueante
	 **@see CenmanEmPermRadiologicos
	 *
	 */
	public void setNullFlgBloqueante()
	{
		flgBloqueante = (boolean) false;
		flgBloqueanteModified = true;
		flgBloqueanteNull = true;
	}


	/**
	 *	Indica un Permiso Bloqueante
	 *
	 *	@param _connection a connection to the database
	 *	@param _where a well constructed WHERE statement to tell what kind of rows do we sum 
	 *
	 **@see getFlgBloqueante
	 **@see setFlgBloqueante
	 **@see isNullFlgBloqueante
	 **@see setNullFlgBloqueante
	 **@see sumFlgBloqueante
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@exception java.sql.SQLException if there is any problem executing the query
	 *
	 *	@return sumatory of the field of previously described object in the class
	 */
	public static double sumFlgBloqueante(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmPermRadiologicos.sumByCriteria(_connection, _where, "FLG_BLOQUEANTE");
	}


	/**
	 *	Indica un Permiso Bloqueante
	 *
	 **@see getFlgBloqueante
	 **@see setFlgBloqueante
	 **@see isNullFlgBloqueante
	 **@see setNullFlgBloqueante
	 **@see sumFlgBloqueante
	 **@see CenmanEmPermRadiologicos
	 *
	 *	@return true if the value of the previously described object in the class is null
	 */
	public boolean isNullFlgBloqueante()
	{
		return flgBloqueanteNull;
	}


	/**
	 *	Duplicates the object
	 *
	 *	@return CenmanEmPermRadiologicos the copy of the object
	 */
	public CenmanEmPermRadiologicos copy()
	{
		CenmanEmPermRadiologicos newObj = new CenmanEmPermRadiologicos();
		if(idPermRadiologicosNull)
			newObj.setNullIdPermRadiologicos();
		else
			newObj.setIdPermRadiologicos(this.getIdPermRadiologicos());

		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if(idDocumNull)
			newObj.setNullIdDocum();
		else
			newObj.setIdDocum(this.getIdDocum());

		if(codTipoPermisoNull)
			newObj.setNullCodTipoPermiso();
		else
			newObj.setCodTipoPermiso(this.getCodTipoPermiso());

		if(codPermisoNull)
			newObj.setNullCodPermiso();
		else
			newObj.setCodPermiso(this.getCodPermiso());

		if(fecIniPermisoNull)
			newObj.setNullFecIniPermiso();
		else
			newObj.setFecIniPermiso(this.getFecIniPermiso());

		if(fecFinPermisoNull)
			newObj.setNullFecFinPermiso();
		else
			newObj.setFecFinPermiso(this.getFecFinPermiso());

		if(codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(this.getCodEstado());

		if(versionNull)
			newObj.setNullVersion();
		else
			newObj.setVersion(this.getVersion());

		if(flgFirmadoNull)
			newObj.setNullFlgFirmado();
		else
			newObj.setFlgFirmado(this.getFlgFirmado());

		if(idUsuFirmaNull)
			newObj.setNullIdUsuFirma();
		else
			newObj.setIdUsuFirma(this.getIdUsuFirma());

		if(flgBloqueanteNull)
			newObj.setNullFlgBloqueante();
		else
			newObj.setFlgBloqueante(this.getFlgBloqueante());

		return newObj;
	}

	/**
	 *	Sets all the modified fields to not modified so the
	 *  class is able to recreate the SQL sentence that makes the object permanent
	 *
	 */
	protected void resetModifiedFlags()
	{
		idPermRadiologicosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idDocumModified = false;
		codTipoPermisoModified = false;
		codPermisoModified = false;
		fecIniPermisoModified = false;
		fecFinPermisoModified = false;
		codEstadoModified = false;
		versionModified = false;
		flgFirmadoModified = false;
		idUsuFirmaModified = false;
		flgBloqueanteModified = false;
	}

	/**
	 *	Marks all the fields as modified
	 *
	 */
	protected void setModifiedFlags()
	{
		idPermRadiologicosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idDocumModified = true;
		codTipoPermisoModified = true;
		codPermisoModified = true;
		fecIniPermisoModified = true;
		fecFinPermisoModified = true;
		codEstadoModified = true;
		versionModified = true;
		flgFirmadoModified = true;
		idUsuFirmaModified = true;
		flgBloqueanteModified = true;
	}

	/**
	 * Inserts the object in the database
	 *
	 *  @throws SQLException
	 *  @return true if the object was inserted
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(247);
		StringBuffer strValues = new StringBuffer(48);
		PreparedStatement ps = null;

		char cFirstTime = ' ';
		if(idPermRadiologicosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PERM_RADIOLOGICOS");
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
		if(idDocumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTipoPermisoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_PERMISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codPermisoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERMISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecIniPermisoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_INI_PERMISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecFinPermisoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_FIN_PERMISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codEstadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(versionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(flgFirmadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FIRMADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idUsuFirmaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USU_FIRMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(flgBloqueanteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_BLOQUEANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// Optimist Lock relative execution
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// prepare the string buffer to create the SQL sentence
		StringBuffer strSentence = new StringBuffer(51+ strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENMAN_EM_PERM_RADIOLOGICOS");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		// Index of the next parameter in the sentence
		int iIndex = 1;

		try
		{
			// Prepare the SQL and set the parameter values
			ps = _connection.prepareStatement(strSentence.toString());
			if(idPermRadiologicosModified)
			{
				if(idPermRadiologicosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPermRadiologicos);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(idDocumModified)
			{
				if(idDocumNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idDocum);
				iIndex++;
			}
			if(codTipoPermisoModified)
			{
				if(codTipoPermisoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipoPermiso);
				iIndex++;
			}
			if(codPermisoModified)
			{
				if(codPermisoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codPermiso);
				iIndex++;
			}
			if(fecIniPermisoModified)
			{
				if(fecIniPermisoNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecIniPermiso.getTime()));
				iIndex++;
			}
			if(fecFinPermisoModified)
			{
				if(fecFinPermisoNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecFinPermiso.getTime()));
				iIndex++;
			}
			if(codEstadoModified)
			{
				if(codEstadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codEstado);
				iIndex++;
			}
			if(versionModified)
			{
				if(versionNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, version);
				iIndex++;
			}
			if(flgFirmadoModified)
			{
				if(flgFirmadoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(flgFirmado)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(idUsuFirmaModified)
			{
				if(idUsuFirmaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idUsuFirma);
				iIndex++;
			}
			if(flgBloqueanteModified)
			{
				if(flgBloqueanteNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if(flgBloqueante)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			// Setting the optimist lock value in the sentence
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			// Executes the insert
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all the fields of the object in the database
	 *
	 *  @throws SQLException
	 *  @return true if the object was inserted
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;

		// Index of the next parameter in the sentence
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Set the values to insert in the sentence
			if(idPermRadiologicosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPermRadiologicos);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if(idDocumNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDocum);
			iIndex++;
			if(codTipoPermisoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoPermiso);
			iIndex++;
			if(codPermisoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codPermiso);
			iIndex++;
			if(fecIniPermisoNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecIniPermiso.getTime()));
			iIndex++;
			if(fecFinPermisoNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecFinPermiso.getTime()));
			iIndex++;
			if(codEstadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codEstado);
			iIndex++;
			if(versionNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, version);
			iIndex++;
			if(flgFirmadoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, flgFirmado ? 1 : 0);
			iIndex++;
			if(idUsuFirmaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idUsuFirma);
			iIndex++;
			if(flgBloqueanteNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, flgBloqueante ? 1 : 0);
			iIndex++;
			// Setting the initial Optimist Lock value into the sentence
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			// Executes the insert
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates all the modified fields
	 *
	 *  @throws SQLException, GcgcCorruptedRegisterException
	 *  @return true
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement psUpdate = null;
		StringBuffer strSet = new StringBuffer(279);
		char cFirstTime = ' ';
		boolean lb_updatedColumns = false;
		long lNextOptimistLock = 1;
		if(idPermRadiologicosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PERM_RADIOLOGICOS");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(idDocumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(codTipoPermisoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_PERMISO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(codPermisoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PERMISO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(fecIniPermisoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_INI_PERMISO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(fecFinPermisoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_PERMISO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(codEstadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(versionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(flgFirmadoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_FIRMADO");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(idUsuFirmaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_USU_FIRMA");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		if(flgBloqueanteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_BLOQUEANTE");
			strSet.append("=?");
			cFirstTime = ',';
			lb_updatedColumns = true;
		}
		

		// Set the Optimist Lock in the set column list
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		
		if(lb_updatedColumns)
		{
			// prepare the string buffer to create the SQL sentence
			StringBuffer strSentence = new StringBuffer(88+ strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENMAN_EM_PERM_RADIOLOGICOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_PERM_RADIOLOGICOS=? AND OPTIMIST_LOCK=?");
			
			// Index of the next parameter in the sentence
			int iIndex = 1;
			try
			{
				psUpdate= _connection.prepareStatement(strSentence.toString());
				// Set the values to update in the sentence
				if(idPermRadiologicosModified)
				{
					if(idPermRadiologicosNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPermRadiologicos);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(idDocumModified)
				{
					if(idDocumNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDocum);
					iIndex++;
				}
				if(codTipoPermisoModified)
				{
					if(codTipoPermisoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipoPermiso);
					iIndex++;
				}
				if(codPermisoModified)
				{
					if(codPermisoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codPermiso);
					iIndex++;
				}
				if(fecIniPermisoModified)
				{
					if(fecIniPermisoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecIniPermiso.getTime()));
					iIndex++;
				}
				if(fecFinPermisoModified)
				{
					if(fecFinPermisoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecFinPermiso.getTime()));
					iIndex++;
				}
				if(codEstadoModified)
				{
					if(codEstadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codEstado);
					iIndex++;
				}
				if(versionModified)
				{
					if(versionNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, version);
					iIndex++;
				}
				if(flgFirmadoModified)
				{
					if(flgFirmadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (flgFirmado)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(idUsuFirmaModified)
				{
					if(idUsuFirmaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idUsuFirma);
					iIndex++;
				}
				if(flgBloqueanteModified)
				{
					if(flgBloqueanteNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (flgBloqueante)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				// Setting the next value of the optimist lock taken from
				// the optimistLock class variable and stored in lNextOptimistLock
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
					
				// Setting the values that identify the current object
				psUpdate.setLong(iIndex, idPermRadiologicos);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
					
				// Executes the update
				int iUpdated = psUpdate.executeUpdate();
				if (iUpdated==0) throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_PERM_RADIOLOGICOS");
			}
			finally
			{
				if(psUpdate != null)
					psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the object of the database
	 *
	 *  @throws SQLException, GcgcCorruptedRegisterException
	 *  @return true if the object was deleted
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		
		// Index of the next parameter in the sentence
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Setting the values that identify the current object
			// into the primary key and Optimist Lock.
			ps.setLong(iIndex, idPermRadiologicos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			
			// Executes the delete
			int iDeleted = ps.executeUpdate();
			if(iDeleted == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAN_EM_PERM_RADIOLOGICOS");
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		// Mark every field as modified, as the object is no longer stored
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Constructs the object based in the key fields
	 *
	 *  @throws SQLException
	 */
	public static CenmanEmPermRadiologicos read(Connection _connection, 
		long _idPermRadiologicos) throws SQLException
	{
		CenmanEmPermRadiologicos refCenmanEmPermRadiologicos = new CenmanEmPermRadiologicos();
		PreparedStatement ps = null;
		// Index of the next parameter in the sentence
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPermRadiologicos);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		// Load the values into the object, or return null if there is no row
		if(rs.next())
			refCenmanEmPermRadiologicos.loadResultSet(rs);
		else
			refCenmanEmPermRadiologicos = null;
		ps.close();
		return refCenmanEmPermRadiologicos;
	}

	/**
	 * Sets the fields of the object to the resultSet field values
	 *
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Field ID_PERM_RADIOLOGICOS
		idPermRadiologicos = _rs.getLong("ID_PERM_RADIOLOGICOS");
		idPermRadiologicosNull = _rs.wasNull();
		// Field CREATE_DATE
		if(_rs.getDate("CREATE_DATE")!=null)
		  createDate = new Date(((java.sql.Date)_rs.getDate("CREATE_DATE")).getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		// Field UPDATE_DATE
		if(_rs.getDate("UPDATE_DATE")!=null)
		  updateDate = new Date(((java.sql.Date)_rs.getDate("UPDATE_DATE")).getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		// Field UPDATE_USER
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// Field UPDATE_PROGRAM
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// Field OPTIMIST_LOCK
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// Field ID_DOCUM
		idDocum = _rs.getLong("ID_DOCUM");
		idDocumNull = _rs.wasNull();
		// Field COD_TIPO_PERMISO
		codTipoPermiso = _rs.getString("COD_TIPO_PERMISO");
		codTipoPermisoNull = _rs.wasNull();
		// Field COD_PERMISO
		codPermiso = _rs.getString("COD_PERMISO");
		codPermisoNull = _rs.wasNull();
		// Field FEC_INI_PERMISO
		if(_rs.getDate("FEC_INI_PERMISO")!=null)
		  fecIniPermiso = new Date(((java.sql.Date)_rs.getDate("FEC_INI_PERMISO")).getTime());
		else
			fecIniPermiso = null;
		fecIniPermisoNull = _rs.wasNull();
		// Field FEC_FIN_PERMISO
		if(_rs.getDate("FEC_FIN_PERMISO")!=null)
		  fecFinPermiso = new Date(((java.sql.Date)_rs.getDate("FEC_FIN_PERMISO")).getTime());
		else
			fecFinPermiso = null;
		fecFinPermisoNull = _rs.wasNull();
		// Field COD_ESTADO
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		// Field VERSION
		version = _rs.getLong("VERSION");
		versionNull = _rs.wasNull();
		// Field FLG_FIRMADO
		flgFirmado = _rs.getBoolean("FLG_FIRMADO");
		flgFirmadoNull = _rs.wasNull();
		// Field ID_USU_FIRMA
		idUsuFirma = _rs.getLong("ID_USU_FIRMA");
		idUsuFirmaNull = _rs.wasNull();
		// Field FLG_BLOQUEANTE
		flgBloqueante = _rs.getBoolean("FLG_BLOQUEANTE");
		flgBloqueanteNull = _rs.wasNull();
		/** The loaded values match the database, so no field
		 * is pending to be stored
		 */
		this.resetModifiedFlags();
	}

	/**
	 * Returns all the objects CENMAN_EM_PERM_RADIOLOGICOS which meet the selection criteria (where)
	 *
	 * @throws SQLException
	 *
	 *	@see SQLLanguageHelper
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PERM_RADIOLOGICOS ";
		
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmPermRadiologicoses = new Vector();
		
		while(ls_rs.next())
		{
			CenmanEmPermRadiologicos myCenmanEmPermRadiologicos = new CenmanEmPermRadiologicos();
			myCenmanEmPermRadiologicos.loadResultSet(ls_rs);
			myCenmanEmPermRadiologicoses.addElement(myCenmanEmPermRadiologicos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmPermRadiologicoses;
	}

	/**
	 * Returns an iterator over the objects CENMAN_EM_PERM_RADIOLOGICOS which meet the selection criteria (where)
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 * @see ISQLIterator
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PERM_RADIOLOGICOS ";
		
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmPermRadiologicoses = new SQLIterator(ls_rs);
		return itCenmanEmPermRadiologicoses;
	}

	/**
	 * Returns the number of objects which meet the where selection parameters.
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PERM_RADIOLOGICOS ";
		
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// It is knowed that this kind of request always returns data
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Returns the sumatory of a given column in the table and which meet the where selection parameters.
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PERM_RADIOLOGICOS ";
		
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// It is knowed that this kind of request always returns data
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Returns the result of the given aggregate function over a column in the table
	 * for the rows which meet the where selection parameters.
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		String _function) throws SQLException
	{
		String query = "SELECT "+ _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PERM_RADIOLOGICOS ";
		
		if(_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// It can return no results
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// numeric results are returned as Double
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			// timestamps are returned as Date
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum of a given column in the table for the rows which meet the where selection parameters.
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum of a given column in the table for the rows which meet the where selection parameters.
	 *
	 * @throws SQLException
	 *
	 * @see SQLLanguageHelper
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Set the new values of the key fields from the sequence.
	 *
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdPermRadiologicos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PERM_RADIOLOGICOS", getClass().getName(), _connection));
	}

	/**
	 * Set the new values of the key fields from the sequence, using a pooled connection.
	 *
	 * @throws SQLException
	 *
	 */
	public void newId() throws SQLException
	{
		Connection conn = null;
		Pool refPool = Pool.getInstance();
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
		ResultSet rs = null;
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
				CenmanEmPermRadiologicos myCenmanEmPermRadiologicos = new CenmanEmPermRadiologicos();
				myCenmanEmPermRadiologicos.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmPermRadiologicos;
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
}
