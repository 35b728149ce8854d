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

public class CenmanEmAcMtoTareasRutina
{
	/** All table fields. */
	private static final String SQL_INSERT_ALL			= "INSERT INTO CENMAN_EM_AC_MTO_TAREAS_RUTINA(ID_AC_MTO_TAREAS_RUT,ID_ACCION_MTO,ID_DOCUMENTO,ID_TAREA,CODIGO,DESCRIPCION,COD_TIPO,FECHA,COMENTARIOS,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE				= "DELETE FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA WHERE ID_AC_MTO_TAREAS_RUT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ				= "SELECT * FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA WHERE ID_AC_MTO_TAREAS_RUT=?";
	
	/** Column ID_AC_MTO_TAREAS_RUT. */
	private long idAcMtoTareasRut;
	private boolean idAcMtoTareasRutNull				= true;
	private boolean idAcMtoTareasRutModified			= false;
	
	/** Column ID_ACCION_MTO. */
	private long idAccionMto;
	private boolean idAccionMtoNull						= true;
	private boolean idAccionMtoModified					= false;
	
	/** Column ID_DOCUMENTO. */
	private long idDocumento;
	private boolean idDocumentoNull						= true;
	private boolean idDocumentoModified					= false;
	
	/** Column ID_TAREA. */
	private long idTarea;
	private boolean idTareaNull							= true;
	private boolean idTareaModified						= false;
	
	/** Column CODIGO. */
	private String codigo;
	private boolean codigoNull							= true;
	private boolean codigoModified						= false;
	
	/** Column DESCRIPCION. */
	private String descripcion;
	private boolean descripcionNull						= true;
	private boolean descripcionModified					= false;
	
	/** Column COD_TIPO. */
	private String codTipo;
	private boolean codTipoNull							= true;
	private boolean codTipoModified						= false;
	
	/** Column FECHA. */
	private Date fecha;
	private boolean fechaNull							= true;
	private boolean fechaModified						= false;
	
	/** Column COMENTARIOS. */
	private String comentarios;
	private boolean comentariosNull						= true;
	private boolean comentariosModified					= false;
	
	/** Column ORDEN. */
	private long orden;
	private boolean ordenNull							= true;
	private boolean ordenModified						= false;
	
	/** Column CREATE_DATE. */
	private Date createDate;
	private boolean createDateNull						= true;
	private boolean createDateModified					= false;
	
	/** Column UPDATE_DATE. */
	private Date updateDate;
	private boolean updateDateNull						= true;
	private boolean updateDateModified					= false;
	
	/** Column UPDATE_PROGRAM. */
	private String updateProgram;
	private boolean updateProgramNull					= true;
	private boolean updateProgramModified				= false;
	
	/** Column UPDATE_USER. */
	private String updateUser;
	private boolean updateUserNull						= true;
	private boolean updateUserModified					= false;
	
	/** Column OPTIMIST_LOCK. */
	private long optimistLock;
	private boolean optimistLockNull					= true;
	private boolean optimistLockModified				= false;
	
	/** Column COD_UNIDAD. */
	private long codUnidad;
	private boolean codUnidadNull						= true;
	private boolean codUnidadModified					= false;
	
	/** Method for read the value for ID_AC_MTO_TAREAS_RUT. */
	public long getIdAcMtoTareasRut()
	{
		return idAcMtoTareasRut;
	}
	
	/** Method for set the value for ID_AC_MTO_TAREAS_RUT. */
	public void setIdAcMtoTareasRut(long _idAcMtoTareasRut)
	{
		idAcMtoTareasRut = _idAcMtoTareasRut;
		idAcMtoTareasRutModified = true;
		idAcMtoTareasRutNull = false;
	}
	/** Method for no value for ID_AC_MTO_TAREAS_RUT. */
	public void setNullIdAcMtoTareasRut()
	{
		idAcMtoTareasRut = 0L;
		idAcMtoTareasRutModified = true;
		idAcMtoTareasRutNull = true;
	}
	
	/**
	 * Method for get the sum for ID_AC_MTO_TAREAS_RUT of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by
	 * criteria. 
	 */
	public static double sumIdAcMtoTareasRut(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_AC_MTO_TAREAS_RUT");
	}
	
	/** Method for know if value is null for ID_AC_MTO_TAREAS_RUT. */
	public boolean isNullIdAcMtoTareasRut()
	{
		return idAcMtoTareasRutNull;
	}
	
	/** Method for read the value for ID_ACCION_MTO. */
	public long getIdAccionMto()
	{
		return idAccionMto;
	}
	
	/** Method for set the value for ID_ACCION_MTO. */
	public void setIdAccionMto(long _idAccionMto)
	{
		idAccionMto = _idAccionMto;
		idAccionMtoModified = true;
		idAccionMtoNull = false;
	}
	/** Method for no value for ID_ACCION_MTO. */
	public void setNullIdAccionMto()
	{
		idAccionMto = 0L;
		idAccionMtoModified = true;
		idAccionMtoNull = true;
	}
	
	/**
	 * Method for get the sum for ID_ACCION_MTO of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
	}
	
	/** Method for know if value is null for ID_ACCION_MTO. */
	public boolean isNullIdAccionMto()
	{
		return idAccionMtoNull;
	}
	
	/** Method for read the value for ID_DOCUMENTO. */
	public long getIdDocumento()
	{
		return idDocumento;
	}
	
	/** Method for set the value for ID_DOCUMENTO. */
	public void setIdDocumento(long _idDocumento)
	{
		idDocumento = _idDocumento;
		idDocumentoModified = true;
		idDocumentoNull = false;
	}
	/** Method for no value for ID_DOCUMENTO. */
	public void setNullIdDocumento()
	{
		idDocumento = 0L;
		idDocumentoModified = true;
		idDocumentoNull = true;
	}
	
	/**
	 * Method for get the sum for ID_DOCUMENTO of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumIdDocumento(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
	}
	
	/** Method for know if value is null for ID_DOCUMENTO. */
	public boolean isNullIdDocumento()
	{
		return idDocumentoNull;
	}
	
	/** Method for read the value for ID_TAREA. */
	public long getIdTarea()
	{
		return idTarea;
	}
	
	/** Method for set the value for ID_TAREA. */
	public void setIdTarea(long _idTarea)
	{
		idTarea = _idTarea;
		idTareaModified = true;
		idTareaNull = false;
	}
	/** Method for no value for ID_TAREA. */
	public void setNullIdTarea()
	{
		idTarea = 0L;
		idTareaModified = true;
		idTareaNull = true;
	}
	
	/**
	 * Method for get the sum for ID_TAREA of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumIdTarea(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_TAREA");
	}
	
	/** Method for know if value is null for ID_TAREA. */
	public boolean isNullIdTarea()
	{
		return idTareaNull;
	}
	
	/** Method for read the value for CODIGO. */
	public String getCodigo()
	{
		if (codigo == null)
        {
        	return "";
        }
        if (codigo.equals("null"))
        {
        	return "";
        }
				return codigo;
	}
	
	/** Method for set the value for CODIGO. */
	public void setCodigo(String _codigo)
	{
		codigo = _codigo;
		codigoModified = true;
		codigoNull = (codigo == null);
	}
	/** Method for no value for CODIGO. */
	public void setNullCodigo()
	{
		codigo = null;
		codigoModified = true;
		codigoNull = true;
	}
	
	/** Method for know if value is null for CODIGO. */
	public boolean isNullCodigo()
	{
		return codigoNull;
	}
	
	/** Method for read the value for DESCRIPCION. */
	public String getDescripcion()
	{
		if (descripcion == null)
        {
        	return "";
        }
        if (descripcion.equals("null"))
        {
        	return "";
        }
				return descripcion;
	}
	
	/** Method for set the value for DESCRIPCION. */
	public void setDescripcion(String _descripcion)
	{
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}
	/** Method for no value for DESCRIPCION. */
	public void setNullDescripcion()
	{
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}
	
	/** Method for know if value is null for DESCRIPCION. */
	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}
	
	/** Method for read the value for COD_TIPO. */
	public String getCodTipo()
	{
		if (codTipo == null)
        {
        	return "";
        }
        if (codTipo.equals("null"))
        {
        	return "";
        }
				return codTipo;
	}
	
	/** Method for set the value for COD_TIPO. */
	public void setCodTipo(String _codTipo)
	{
		codTipo = _codTipo;
		codTipoModified = true;
		codTipoNull = (codTipo == null);
	}
	/** Method for no value for COD_TIPO. */
	public void setNullCodTipo()
	{
		codTipo = null;
		codTipoModified = true;
		codTipoNull = true;
	}
	
	/** Method for know if value is null for COD_TIPO. */
	public boolean isNullCodTipo()
	{
		return codTipoNull;
	}
	
	/** Method for read the value for FECHA. */
	public Date getFecha()
	{
		return fecha;
	}
	
	/** Method for set the value for FECHA. */
	public void setFecha(Date _fecha)
	{
		fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	
	/** Method for set the value for FECHA. */
	public void setFechaExtended(Date _fecha)
	{
		fecha = _fecha;
		fechaModified = true;
		fechaNull = (fecha == null);
	}
	/** Method for no value for FECHA. */
	public void setNullFecha()
	{
		fecha = null;
		fechaModified = true;
		fechaNull = true;
	}
	
	/** Method for know if value is null for FECHA. */
	public boolean isNullFecha()
	{
		return fechaNull;
	}
	
	/** Method for read the value for COMENTARIOS. */
	public String getComentarios()
	{
		if (comentarios == null)
        {
        	return "";
        }
        if (comentarios.equals("null"))
        {
        	return "";
        }
				return comentarios;
	}
	
	/** Method for set the value for COMENTARIOS. */
	public void setComentarios(String _comentarios)
	{
		comentarios = _comentarios;
		comentariosModified = true;
		comentariosNull = (comentarios == null);
	}
	/** Method for no value for COMENTARIOS. */
	public void setNullComentarios()
	{
		comentarios = null;
		comentariosModified = true;
		comentariosNull = true;
	}
	
	/** Method for know if value is null for COMENTARIOS. */
	public boolean isNullComentarios()
	{
		return comentariosNull;
	}
	
	/** Method for read the value for ORDEN. */
	public long getOrden()
	{
		return orden;
	}
	
	/** Method for set the value for ORDEN. */
	public void setOrden(long _orden)
	{
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}
	/** Method for no value for ORDEN. */
	public void setNullOrden()
	{
		orden = 0L;
		ordenModified = true;
		ordenNull = true;
	}
	
	/**
	 * Method for get the sum for ORDEN of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumOrden(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ORDEN");
	}
	
	/** Method for know if value is null for ORDEN. */
	public boolean isNullOrden()
	{
		return ordenNull;
	}
	
	/** Method for read the value for CREATE_DATE. */
	public Date getCreateDate()
	{
		return createDate;
	}
	
	/** Method for set the value for CREATE_DATE. */
	public void setCreateDate(Date _createDate)
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/** Method for set the value for CREATE_DATE. */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/** Method for no value for CREATE_DATE. */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/** Method for know if value is null for CREATE_DATE. */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/** Method for read the value for UPDATE_DATE. */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	/** Method for set the value for UPDATE_DATE. */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/** Method for set the value for UPDATE_DATE. */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/** Method for no value for UPDATE_DATE. */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/** Method for know if value is null for UPDATE_DATE. */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/** Method for read the value for UPDATE_PROGRAM. */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
        {
        	return "";
        }
        if (updateProgram.equals("null"))
        {
        	return "";
        }
				return updateProgram;
	}
	
	/** Method for set the value for UPDATE_PROGRAM. */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/** Method for no value for UPDATE_PROGRAM. */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/** Method for know if value is null for UPDATE_PROGRAM. */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/** Method for read the value for UPDATE_USER. */
	public String getUpdateUser()
	{
		if (updateUser == null)
        {
        	return "";
        }
        if (updateUser.equals("null"))
        {
        	return "";
        }
				return updateUser;
	}
	
	/** Method for set the value for UPDATE_USER. */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/** Method for no value for UPDATE_USER. */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/** Method for know if value is null for UPDATE_USER. */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/** Method for read the value for OPTIMIST_LOCK. */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/** Method for set the value for OPTIMIST_LOCK. */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/** Method for no value for OPTIMIST_LOCK. */
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Method for get the sum for OPTIMIST_LOCK of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/** Method for know if value is null for OPTIMIST_LOCK. */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/** Method for read the value for COD_UNIDAD. */
	public long getCodUnidad()
	{
		return codUnidad;
	}
	
	/** Method for set the value for COD_UNIDAD. */
	public void setCodUnidad(long _codUnidad)
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}
	/** Method for no value for COD_UNIDAD. */
	public void setNullCodUnidad()
	{
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
	}
	
	/**
	 * Method for get the sum for COD_UNIDAD of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. 
	 */
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}
	
	/** Method for know if value is null for COD_UNIDAD. */
	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}
	
	/** Function the get a exact copy of the entity for this object. */
	public CenmanEmAcMtoTareasRutina copy()
	{
		CenmanEmAcMtoTareasRutina newObj;
			newObj = new CenmanEmAcMtoTareasRutina();
		
		/* idAcMtoTareasRut */
		if (idAcMtoTareasRutNull)
		{
			newObj.setNullIdAcMtoTareasRut();
		}
		else
		{
			newObj.setIdAcMtoTareasRut(getIdAcMtoTareasRut());
		}
		
		/* idAccionMto */
		if (idAccionMtoNull)
		{
			newObj.setNullIdAccionMto();
		}
		else
		{
			newObj.setIdAccionMto(getIdAccionMto());
		}
		
		/* idDocumento */
		if (idDocumentoNull)
		{
			newObj.setNullIdDocumento();
		}
		else
		{
			newObj.setIdDocumento(getIdDocumento());
		}
		
		/* idTarea */
		if (idTareaNull)
		{
			newObj.setNullIdTarea();
		}
		else
		{
			newObj.setIdTarea(getIdTarea());
		}
		
		/* codigo */
		if (codigoNull)
		{
			newObj.setNullCodigo();
		}
		else
		{
			newObj.setCodigo(getCodigo());
		}
		
		/* descripcion */
		if (descripcionNull)
		{
			newObj.setNullDescripcion();
		}
		else
		{
			newObj.setDescripcion(getDescripcion());
		}
		
		/* codTipo */
		if (codTipoNull)
		{
			newObj.setNullCodTipo();
		}
		else
		{
			newObj.setCodTipo(getCodTipo());
		}
		
		/* fecha */
		if (fechaNull)
		{
			newObj.setNullFecha();
		}
		else
		{
			newObj.setFecha(getFecha());
		}
		
		/* comentarios */
		if (comentariosNull)
		{
			newObj.setNullComentarios();
		}
		else
		{
			newObj.setComentarios(getComentarios());
		}
		
		/* orden */
		if (ordenNull)
		{
			newObj.setNullOrden();
		}
		else
		{
			newObj.setOrden(getOrden());
		}
		
		/* createDate */
		if (createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		
		/* updateDate */
		if (updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		
		/* updateProgram */
		if (updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		
		/* updateUser */
		if (updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		
		/* optimistLock */
		if (optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		
		/* codUnidad */
		if (codUnidadNull)
		{
			newObj.setNullCodUnidad();
		}
		else
		{
			newObj.setCodUnidad(getCodUnidad());
		}
		
		return newObj;
	}
	
	/** Function to set all internal flag of modified columns for not-modified values. */
	protected void resetModifiedFlags()
	{
		/* idAcMtoTareasRut */
		idAcMtoTareasRutModified = false;
		
		/* idAccionMto */
		idAccionMtoModified = false;
		
		/* idDocumento */
		idDocumentoModified = false;
		
		/* idTarea */
		idTareaModified = false;
		
		/* codigo */
		codigoModified = false;
		
		/* descripcion */
		descripcionModified = false;
		
		/* codTipo */
		codTipoModified = false;
		
		/* fecha */
		fechaModified = false;
		
		/* comentarios */
		comentariosModified = false;
		
		/* orden */
		ordenModified = false;
		
		/* createDate */
		createDateModified = false;
		
		/* updateDate */
		updateDateModified = false;
		
		/* updateProgram */
		updateProgramModified = false;
		
		/* updateUser */
		updateUserModified = false;
		
		/* optimistLock */
		optimistLockModified = false;
		
		/* codUnidad */
		codUnidadModified = false;
	}
	
	/** Function to set all internal flag of modified columns to modified value. */
	protected void setModifiedFlags()
	{
		/* idAcMtoTareasRut */
		idAcMtoTareasRutModified = true;
		
		/* idAccionMto */
		idAccionMtoModified = true;
		
		/* idDocumento */
		idDocumentoModified = true;
		
		/* idTarea */
		idTareaModified = true;
		
		/* codigo */
		codigoModified = true;
		
		/* descripcion */
		descripcionModified = true;
		
		/* codTipo */
		codTipoModified = true;
		
		/* fecha */
		fechaModified = true;
		
		/* comentarios */
		comentariosModified = true;
		
		/* orden */
		ordenModified = true;
		
		/* createDate */
		createDateModified = true;
		
		/* updateDate */
		updateDateModified = true;
		
		/* updateProgram */
		updateProgramModified = true;
		
		/* updateUser */
		updateUserModified = true;
		
		/* optimistLock */
		optimistLockModified = true;
		
		/* codUnidad */
		codUnidadModified = true;
	}
	
	/** Method for insert a register in table CENMAN_EM_AC_MTO_TAREAS_RUTINA. */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(217);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime = ' ';
		
		
		/* add column ID_AC_MTO_TAREAS_RUT to insert only if modified */
		if (idAcMtoTareasRutModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AC_MTO_TAREAS_RUT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column ID_ACCION_MTO to insert only if modified */
		if (idAccionMtoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column ID_DOCUMENTO to insert only if modified */
		if (idDocumentoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column ID_TAREA to insert only if modified */
		if (idTareaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TAREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column CODIGO to insert only if modified */
		if (codigoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column DESCRIPCION to insert only if modified */
		if (descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column COD_TIPO to insert only if modified */
		if (codTipoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column FECHA to insert only if modified */
		if (fechaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column COMENTARIOS to insert only if modified */
		if (comentariosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMENTARIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column ORDEN to insert only if modified */
		if (ordenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		/* add column CREATE_DATE to insert only if modified */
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
		/* add column UPDATE_DATE to insert only if modified */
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
		/* add column UPDATE_PROGRAM to insert only if modified */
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
		/* add column UPDATE_USER to insert only if modified */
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
		/* add column COD_UNIDAD to insert only if modified */
		if (codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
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
		
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_TAREAS_RUTINA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	
		PreparedStatement ps				= null;
		int iIndex							= 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			/* insert value for ID_AC_MTO_TAREAS_RUT only if modified */
			if (idAcMtoTareasRutModified)
			{
				if (idAcMtoTareasRutNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idAcMtoTareasRut);
				}
				iIndex++;
			}
			/* insert value for ID_ACCION_MTO only if modified */
			if (idAccionMtoModified)
			{
				if (idAccionMtoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idAccionMto);
				}
				iIndex++;
			}
			/* insert value for ID_DOCUMENTO only if modified */
			if (idDocumentoModified)
			{
				if (idDocumentoNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idDocumento);
				}
				iIndex++;
			}
			/* insert value for ID_TAREA only if modified */
			if (idTareaModified)
			{
				if (idTareaNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,idTarea);
				}
				iIndex++;
			}
			/* insert value for CODIGO only if modified */
			if (codigoModified)
			{
				if (codigoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codigo);
				}
				iIndex++;
			}
			/* insert value for DESCRIPCION only if modified */
			if (descripcionModified)
			{
				if (descripcionNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,descripcion);
				}
				iIndex++;
			}
			/* insert value for COD_TIPO only if modified */
			if (codTipoModified)
			{
				if (codTipoNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,codTipo);
				}
				iIndex++;
			}
			/* insert value for FECHA only if modified */
			if (fechaModified)
			{
				if (fechaNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
				}
				iIndex++;
			}
			/* insert value for COMENTARIOS only if modified */
			if (comentariosModified)
			{
				if (comentariosNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,comentarios);
				}
				iIndex++;
			}
			/* insert value for ORDEN only if modified */
			if (ordenModified)
			{
				if (ordenNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,orden);
				}
				iIndex++;
			}
			/* insert value for CREATE_DATE only if modified */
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
			/* insert value for UPDATE_DATE only if modified */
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
			/* insert value for UPDATE_PROGRAM only if modified */
			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			/* insert value for UPDATE_USER only if modified */
			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			/* insert value for COD_UNIDAD only if modified */
			if (codUnidadModified)
			{
				if (codUnidadNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,codUnidad);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			/* release the resources */
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	/** Method for insert a register in table CENMAN_EM_AC_MTO_TAREAS_RUTINA with all columns. */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps		= null;
		int iIndex					= 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idAcMtoTareasRutNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idAcMtoTareasRut);
			}
			iIndex++;
			if (idAccionMtoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idAccionMto);
			}
			iIndex++;
			if (idDocumentoNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idDocumento);
			}
			iIndex++;
			if (idTareaNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,idTarea);
			}
			iIndex++;
			if (codigoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codigo);
			}
			iIndex++;
			if (descripcionNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,descripcion);
			}
			iIndex++;
			if (codTipoNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,codTipo);
			}
			iIndex++;
			if (fechaNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
			}
			iIndex++;
			if (comentariosNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,comentarios);
			}
			iIndex++;
			if (ordenNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,orden);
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
			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (codUnidadNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,codUnidad);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			/* release the resources */
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	/** Method for update updateble columns in table CENMAN_EM_AC_MTO_TAREAS_RUTINA. */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(249);
		boolean hasColumnToUpdate = false;
		char cFirstTime = ' ';
		long lNextOptimistLock = 1L;
		
		if (idAcMtoTareasRutModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* idAcMtoTareasRut */"ID_AC_MTO_TAREAS_RUT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAccionMtoModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* idAccionMto */"ID_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idDocumentoModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* idDocumento */"ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idTareaModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* idTarea */"ID_TAREA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* codigo */"CODIGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* descripcion */"DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* codTipo */"COD_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* fecha */"FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (comentariosModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* comentarios */"COMENTARIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ordenModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* orden */"ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* createDate */"CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* updateDate */"UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* updateProgram */"UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* updateUser */"UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append(/* codUnidad */"COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append(/* optimistLock */"OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(91 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_TAREAS_RUTINA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_AC_MTO_TAREAS_RUT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				/* Insert value for the column idAcMtoTareasRut on UPDATE statement if modified. */
				if (idAcMtoTareasRutModified)
				{
					if (idAcMtoTareasRutNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idAcMtoTareasRut);
					}
					iIndex++;
				}
				/* Insert value for the column idAccionMto on UPDATE statement if modified. */
				if (idAccionMtoModified)
				{
					if (idAccionMtoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idAccionMto);
					}
					iIndex++;
				}
				/* Insert value for the column idDocumento on UPDATE statement if modified. */
				if (idDocumentoModified)
				{
					if (idDocumentoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idDocumento);
					}
					iIndex++;
				}
				/* Insert value for the column idTarea on UPDATE statement if modified. */
				if (idTareaModified)
				{
					if (idTareaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,idTarea);
					}
					iIndex++;
				}
				/* Insert value for the column codigo on UPDATE statement if modified. */
				if (codigoModified)
				{
					if (codigoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codigo);
					}
					iIndex++;
				}
				/* Insert value for the column descripcion on UPDATE statement if modified. */
				if (descripcionModified)
				{
					if (descripcionNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,descripcion);
					}
					iIndex++;
				}
				/* Insert value for the column codTipo on UPDATE statement if modified. */
				if (codTipoModified)
				{
					if (codTipoNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,codTipo);
					}
					iIndex++;
				}
				/* Insert value for the column fecha on UPDATE statement if modified. */
				if (fechaModified)
				{
					if (fechaNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
					}
					iIndex++;
				}
				/* Insert value for the column comentarios on UPDATE statement if modified. */
				if (comentariosModified)
				{
					if (comentariosNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,comentarios);
					}
					iIndex++;
				}
				/* Insert value for the column orden on UPDATE statement if modified. */
				if (ordenModified)
				{
					if (ordenNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,orden);
					}
					iIndex++;
				}
				/* Insert value for the column createDate on UPDATE statement if modified. */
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
				/* Insert value for the column updateDate on UPDATE statement if modified. */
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
				/* Insert value for the column updateProgram on UPDATE statement if modified. */
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				/* Insert value for the column updateUser on UPDATE statement if modified. */
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				/* Insert value for the column codUnidad on UPDATE statement if modified. */
				if (codUnidadModified)
				{
					if (codUnidadNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex,codUnidad);
					}
					iIndex++;
				}
				if (optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idAcMtoTareasRut);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TAREAS_RUTINA");
				}
			}
			finally
			{
				/* release the resources */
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
	
	/** Method for delete the actual instanced register in table CENMAN_EM_AC_MTO_TAREAS_RUTINA. */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps						= null;
		int iIndex									= 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAcMtoTareasRut);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TAREAS_RUTINA");
			}
		}
		finally
		{
			/* release the resources */
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}
	
	/** Method for read the actual register in table CENMAN_EM_AC_MTO_TAREAS_RUTINA. */
	public static CenmanEmAcMtoTareasRutina read(Connection _connection, 
														long _idAcMtoTareasRut) 
														throws SQLException
	{
		CenmanEmAcMtoTareasRutina refCenmanEmAcMtoTareasRutina = new CenmanEmAcMtoTareasRutina();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAcMtoTareasRut);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanEmAcMtoTareasRutina.loadResultSet(rs);
		}
		else
		{
			refCenmanEmAcMtoTareasRutina = null;
		}
		ps.close();
		return refCenmanEmAcMtoTareasRutina;
	}
	
	/** Method for load one register from the ResultSet of table CENMAN_EM_AC_MTO_TAREAS_RUTINA. */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idAcMtoTareasRut = _rs.getLong("ID_AC_MTO_TAREAS_RUT");
		idAcMtoTareasRutNull = _rs.wasNull();
		
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		idAccionMtoNull = _rs.wasNull();
		
		idDocumento = _rs.getLong("ID_DOCUMENTO");
		idDocumentoNull = _rs.wasNull();
		
		idTarea = _rs.getLong("ID_TAREA");
		idTareaNull = _rs.wasNull();
		
		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();
		
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		
		codTipo = _rs.getString("COD_TIPO");
		codTipoNull = _rs.wasNull();
		
		if (_rs.getDate("FECHA") != null)
		{
			fecha = new Date(_rs.getDate("FECHA").getTime());
		}
		else
		{
			fecha = null;
		}
		fechaNull = _rs.wasNull();
		
		comentarios = _rs.getString("COMENTARIOS");
		comentariosNull = _rs.wasNull();
		
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	
	/**
	 * Method for searching registers in the table CENMAN_EM_AC_MTO_TAREAS_RUTINA and return a vector with every
	 * register found. 
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement  = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmAcMtoTareasRutinaes = new Vector();
		
		while (ls_rs.next())
		{
			CenmanEmAcMtoTareasRutina myCenmanEmAcMtoTareasRutina = new CenmanEmAcMtoTareasRutina();
			myCenmanEmAcMtoTareasRutina.loadResultSet(ls_rs);
			myCenmanEmAcMtoTareasRutinaes.addElement(myCenmanEmAcMtoTareasRutina);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoTareasRutinaes;
	}
	
	/**
	 * Method for searching registers in the table CENMAN_EM_AC_MTO_TAREAS_RUTINA and return an iterator for get every
	 * register found. 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement  = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmAcMtoTareasRutinaes = new SQLIterator(ls_rs);
		
		return itCenmanEmAcMtoTareasRutinaes;
	}
	
	/** Method for get the count of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement  = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/** Method for get the sum for column in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement  = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Method for execute a function on an field of all registers in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by
	 * criteria. 
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_TAREAS_RUTINA ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement  = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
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
	
	/** Method for get the maximum for column in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/** Method for get the minimum for column in table CENMAN_EM_AC_MTO_TAREAS_RUTINA by criteria. */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/** Method to generate a correlative ID number for the primary key IDAcMtoTareasRut. */
	public void newId(Connection _connection) throws SQLException
	{
		setIdAcMtoTareasRut( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_TAR_RUT", getClass().getName(), _connection));
	}
	
	/** Method to generate a correlative ID number for the primary key IDAcMtoTareasRut. */
	public void newId() throws SQLException
	{
		Pool refPool			= Pool.getInstance();
		Connection conn			= null;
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
	
	/** Inner class for get each register in a ResultSet as an element of CenmanEmAcMtoTareasRutina. */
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
				CenmanEmAcMtoTareasRutina myCenmanEmAcMtoTareasRutina = new CenmanEmAcMtoTareasRutina();
				myCenmanEmAcMtoTareasRutina.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAcMtoTareasRutina;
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
