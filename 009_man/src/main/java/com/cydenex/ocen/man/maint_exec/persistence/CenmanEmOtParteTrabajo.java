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
 * Persistence object for table CENMAN_EM_OT_PARTE_TRABAJO
 */
public class CenmanEmOtParteTrabajo
{
	/** Holds value of property idParte. */
	private long idParte;
	
	/**
	 * idParte's null flag.
	 */
	private boolean idParteNull = true;
	
	/**
	 * idParte's property modified flag.
	 */
	private boolean idParteModified = false;
	
	/** Holds value of property createDate. */
	private Date createDate;
	
	/**
	 * createDate's null flag.
	 */
	private boolean createDateNull = true;
	
	/**
	 * createDate's property modified flag.
	 */
	private boolean createDateModified = false;
	
	/** Holds value of property updateDate. */
	private Date updateDate;
	
	/**
	 * updateDate's null flag.
	 */
	private boolean updateDateNull = true;
	
	/**
	 * updateDate's property modified flag.
	 */
	private boolean updateDateModified = false;
	
	/** Holds value of property updateUser. */
	private String updateUser;
	
	/**
	 * updateUser's null flag.
	 */
	private boolean updateUserNull = true;
	
	/**
	 * updateUser's property modified flag.
	 */
	private boolean updateUserModified = false;
	
	/** Holds value of property updateProgram. */
	private String updateProgram;
	
	/**
	 * updateProgram's null flag.
	 */
	private boolean updateProgramNull = true;
	
	/**
	 * updateProgram's property modified flag.
	 */
	private boolean updateProgramModified = false;
	
	/**
	 * Table locking control column
	 * Holds value of property optimistLock.
	 */
	private long optimistLock;
	
	/**
	 * optimistLock's null flag.
	 */
	private boolean optimistLockNull = true;
	
	/**
	 * optimistLock's property modified flag.
	 */
	private boolean optimistLockModified = false;
	
	/** Holds value of property idOt. */
	private long idOt;
	
	/**
	 * idOt's null flag.
	 */
	private boolean idOtNull = true;
	
	/**
	 * idOt's property modified flag.
	 */
	private boolean idOtModified = false;
	
	/** Holds value of property numParte. */
	private long numParte;
	
	/**
	 * numParte's null flag.
	 */
	private boolean numParteNull = true;
	
	/**
	 * numParte's property modified flag.
	 */
	private boolean numParteModified = false;
	
	/** Holds value of property fecParte. */
	private Date fecParte;
	
	/**
	 * fecParte's null flag.
	 */
	private boolean fecParteNull = true;
	
	/**
	 * fecParte's property modified flag.
	 */
	private boolean fecParteModified = false;
	
	/** Holds value of property desParte. */
	private String desParte;
	
	/**
	 * desParte's null flag.
	 */
	private boolean desParteNull = true;
	
	/**
	 * desParte's property modified flag.
	 */
	private boolean desParteModified = false;
	
	/** Holds value of property idSecuencialInventario. */
	private long idSecuencialInventario;
	
	/**
	 * idSecuencialInventario's null flag.
	 */
	private boolean idSecuencialInventarioNull = true;
	
	/**
	 * idSecuencialInventario's property modified flag.
	 */
	private boolean idSecuencialInventarioModified = false;
	
	/** Holds value of property idSecuencialElementos. */
	private long idSecuencialElementos;
	
	/**
	 * idSecuencialElementos's null flag.
	 */
	private boolean idSecuencialElementosNull = true;
	
	/**
	 * idSecuencialElementos's property modified flag.
	 */
	private boolean idSecuencialElementosModified = false;
	
	/** Holds value of property avance. */
	private double avance;
	
	/**
	 * avance's null flag.
	 */
	private boolean avanceNull = true;
	
	/**
	 * avance's property modified flag.
	 */
	private boolean avanceModified = false;
	
	/** Holds value of property fecEjecucion. */
	private Date fecEjecucion;
	
	/**
	 * fecEjecucion's null flag.
	 */
	private boolean fecEjecucionNull = true;
	
	/**
	 * fecEjecucion's property modified flag.
	 */
	private boolean fecEjecucionModified = false;
	
	/** Holds value of property flgRegularizacion. */
	private boolean flgRegularizacion;
	
	/**
	 * flgRegularizacion's null flag.
	 */
	private boolean flgRegularizacionNull = true;
	
	/**
	 * flgRegularizacion's property modified flag.
	 */
	private boolean flgRegularizacionModified = false;
	
	/** Holds value of property desAvance. */
	private String desAvance;
	
	/**
	 * desAvance's null flag.
	 */
	private boolean desAvanceNull = true;
	
	/**
	 * desAvance's property modified flag.
	 */
	private boolean desAvanceModified = false;
	
	/** Holds value of property desResumen. */
	private String desResumen;
	
	/**
	 * desResumen's null flag.
	 */
	private boolean desResumenNull = true;
	
	/**
	 * desResumen's property modified flag.
	 */
	private boolean desResumenModified = false;
	
	/** Holds value of property desTrabajos. */
	private String desTrabajos;
	
	/**
	 * desTrabajos's null flag.
	 */
	private boolean desTrabajosNull = true;
	
	/**
	 * desTrabajos's property modified flag.
	 */
	private boolean desTrabajosModified = false;
	
	/** Holds value of property flgRegularizar. */
	private boolean flgRegularizar;
	
	/**
	 * flgRegularizar's null flag.
	 */
	private boolean flgRegularizarNull = true;
	
	/**
	 * flgRegularizar's property modified flag.
	 */
	private boolean flgRegularizarModified = false;
	
	/**
	 * Getter for property idParte.
	 * @return Value of the property idParte.
	 */
	public long getIdParte()
	{
		return idParte;
	}
	
	/**
	 * Setter for property idParte.
	 * @param _idParte New value of property idParte.
	 */
	public void setIdParte(long _idParte)
	{
		idParte = _idParte;
		idParteModified = true;
		idParteNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'idParte'
	 */
	public void setNullIdParte()
	{
		idParte = 0;
		idParteModified = true;
		idParteNull = true;
	}
	
	/**
	 * Returns sum of values of idParte of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of idParte of all objects in _where
	 */
	public static double sumIdParte(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "ID_PARTE");
	}
	
	/**
	 * Method that report if 'idParte' is null or not
	 * @return 'true' if idParte is null, 'false' if not null
	 */
	public boolean isNullIdParte()
	{
		return idParteNull;
	}
	
	/**
	 * Getter for property createDate.
	 * @return Value of the property createDate.
	 */
	public Date getCreateDate()
	{
		return createDate;
	}
	
	/**
	 * Setter for property createDate.
	 * @param _createDate New value of property createDate.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate =  SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Setter for property createDate with time information
	 * @param _createDate New value of property createDate.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate =  _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Sets 'NULL' to 'createDate'
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/**
	 * Method that report if 'createDate' is null or not
	 * @return 'true' if createDate is null, 'false' if not null
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
	 * Getter for property updateDate.
	 * @return Value of the property updateDate.
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	/**
	 * Setter for property updateDate.
	 * @param _updateDate New value of property updateDate.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate =  SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Setter for property updateDate with time information
	 * @param _updateDate New value of property updateDate.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate =  _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Sets 'NULL' to 'updateDate'
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/**
	 * Method that report if 'updateDate' is null or not
	 * @return 'true' if updateDate is null, 'false' if not null
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
	 * Getter for property updateUser.
	 * @return Value of the property updateUser.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null) return "";
		else if (updateUser.equals("null")) return "";
		else return updateUser;
	}
	
	/**
	 * Setter for property updateUser.
	 * @param _updateUser New value of property updateUser.
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	/**
	 * Sets 'NULL' to 'updateUser'
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/**
	 * Method that report if 'updateUser' is null or not
	 * @return 'true' if updateUser is null, 'false' if not null
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/**
	 * Getter for property updateProgram.
	 * @return Value of the property updateProgram.
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null) return "";
		else if (updateProgram.equals("null")) return "";
		else return updateProgram;
	}
	
	/**
	 * Setter for property updateProgram.
	 * @param _updateProgram New value of property updateProgram.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	/**
	 * Sets 'NULL' to 'updateProgram'
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/**
	 * Method that report if 'updateProgram' is null or not
	 * @return 'true' if updateProgram is null, 'false' if not null
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
	 * Getter for property optimistLock.
	 * @return Value of the property optimistLock.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Setter for property optimistLock.
	 * @param _optimistLock New value of property optimistLock.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'optimistLock'
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Returns sum of values of optimistLock of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of optimistLock of all objects in _where
	 */
	public static double sumOptimistLock(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "OPTIMIST_LOCK");
	}
	
	/**
	 * Method that report if 'optimistLock' is null or not
	 * @return 'true' if optimistLock is null, 'false' if not null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Getter for property idOt.
	 * @return Value of the property idOt.
	 */
	public long getIdOt()
	{
		return idOt;
	}
	
	/**
	 * Setter for property idOt.
	 * @param _idOt New value of property idOt.
	 */
	public void setIdOt(long _idOt)
	{
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'idOt'
	 */
	public void setNullIdOt()
	{
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	
	/**
	 * Returns sum of values of idOt of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of idOt of all objects in _where
	 */
	public static double sumIdOt(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "ID_OT");
	}
	
	/**
	 * Method that report if 'idOt' is null or not
	 * @return 'true' if idOt is null, 'false' if not null
	 */
	public boolean isNullIdOt()
	{
		return idOtNull;
	}
	
	/**
	 * Getter for property numParte.
	 * @return Value of the property numParte.
	 */
	public long getNumParte()
	{
		return numParte;
	}
	
	/**
	 * Setter for property numParte.
	 * @param _numParte New value of property numParte.
	 */
	public void setNumParte(long _numParte)
	{
		numParte = _numParte;
		numParteModified = true;
		numParteNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'numParte'
	 */
	public void setNullNumParte()
	{
		numParte = 0;
		numParteModified = true;
		numParteNull = true;
	}
	
	/**
	 * Returns sum of values of numParte of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of numParte of all objects in _where
	 */
	public static double sumNumParte(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "NUM_PARTE");
	}
	
	/**
	 * Method that report if 'numParte' is null or not
	 * @return 'true' if numParte is null, 'false' if not null
	 */
	public boolean isNullNumParte()
	{
		return numParteNull;
	}
	
	/**
	 * Getter for property fecParte.
	 * @return Value of the property fecParte.
	 */
	public Date getFecParte()
	{
		return fecParte;
	}
	
	/**
	 * Setter for property fecParte.
	 * @param _fecParte New value of property fecParte.
	 */
	public void setFecParte(Date _fecParte)
	{
		fecParte =  SQLLanguageHelper.simpleDateWithoutTime(_fecParte);
		fecParteModified = true;
		fecParteNull = (fecParte == null);
	}
	
	/**
	 * Setter for property fecParte with time information
	 * @param _fecParte New value of property fecParte.
	 */
	public void setFecParteExtended(Date _fecParte)
	{
		fecParte =  _fecParte;
		fecParteModified = true;
		fecParteNull = (fecParte == null);
	}
	
	/**
	 * Sets 'NULL' to 'fecParte'
	 */
	public void setNullFecParte()
	{
		fecParte = null;
		fecParteModified = true;
		fecParteNull = true;
	}
	
	/**
	 * Method that report if 'fecParte' is null or not
	 * @return 'true' if fecParte is null, 'false' if not null
	 */
	public boolean isNullFecParte()
	{
		return fecParteNull;
	}
	
	/**
	 * Getter for property desParte.
	 * @return Value of the property desParte.
	 */
	public String getDesParte()
	{
		if (desParte == null) return "";
		else if (desParte.equals("null")) return "";
		else return desParte;
	}
	
	/**
	 * Setter for property desParte.
	 * @param _desParte New value of property desParte.
	 */
	public void setDesParte(String _desParte)
	{
		desParte = _desParte;
		desParteModified = true;
		desParteNull = (desParte == null);
	}
	
	/**
	 * Sets 'NULL' to 'desParte'
	 */
	public void setNullDesParte()
	{
		desParte = null;
		desParteModified = true;
		desParteNull = true;
	}
	
	/**
	 * Method that report if 'desParte' is null or not
	 * @return 'true' if desParte is null, 'false' if not null
	 */
	public boolean isNullDesParte()
	{
		return desParteNull;
	}
	
	/**
	 * Getter for property idSecuencialInventario.
	 * @return Value of the property idSecuencialInventario.
	 */
	public long getIdSecuencialInventario()
	{
		return idSecuencialInventario;
	}
	
	/**
	 * Setter for property idSecuencialInventario.
	 * @param _idSecuencialInventario New value of property idSecuencialInventario.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario)
	{
		idSecuencialInventario = _idSecuencialInventario;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'idSecuencialInventario'
	 */
	public void setNullIdSecuencialInventario()
	{
		idSecuencialInventario = 0;
		idSecuencialInventarioModified = true;
		idSecuencialInventarioNull = true;
	}
	
	/**
	 * Returns sum of values of idSecuencialInventario of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of idSecuencialInventario of all objects in _where
	 */
	public static double sumIdSecuencialInventario(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "ID_SECUENCIAL_INVENTARIO");
	}
	
	/**
	 * Method that report if 'idSecuencialInventario' is null or not
	 * @return 'true' if idSecuencialInventario is null, 'false' if not null
	 */
	public boolean isNullIdSecuencialInventario()
	{
		return idSecuencialInventarioNull;
	}
	
	/**
	 * Getter for property idSecuencialElementos.
	 * @return Value of the property idSecuencialElementos.
	 */
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}
	
	/**
	 * Setter for property idSecuencialElementos.
	 * @param _idSecuencialElementos New value of property idSecuencialElementos.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'idSecuencialElementos'
	 */
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}
	
	/**
	 * Returns sum of values of idSecuencialElementos of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of idSecuencialElementos of all objects in _where
	 */
	public static double sumIdSecuencialElementos(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "ID_SECUENCIAL_ELEMENTOS");
	}
	
	/**
	 * Method that report if 'idSecuencialElementos' is null or not
	 * @return 'true' if idSecuencialElementos is null, 'false' if not null
	 */
	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}
	
	/**
	 * Getter for property avance.
	 * @return Value of the property avance.
	 */
	public double getAvance()
	{
		return avance;
	}
	
	/**
	 * Setter for property avance.
	 * @param _avance New value of property avance.
	 */
	public void setAvance(double _avance)
	{
		avance = _avance;
		avanceModified = true;
		avanceNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'avance'
	 */
	public void setNullAvance()
	{
		avance = 0;
		avanceModified = true;
		avanceNull = true;
	}
	
	/**
	 * Returns sum of values of avance of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of avance of all objects in _where
	 */
	public static double sumAvance(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "AVANCE");
	}
	
	/**
	 * Method that report if 'avance' is null or not
	 * @return 'true' if avance is null, 'false' if not null
	 */
	public boolean isNullAvance()
	{
		return avanceNull;
	}
	
	/**
	 * Getter for property fecEjecucion.
	 * @return Value of the property fecEjecucion.
	 */
	public Date getFecEjecucion()
	{
		return fecEjecucion;
	}
	
	/**
	 * Setter for property fecEjecucion.
	 * @param _fecEjecucion New value of property fecEjecucion.
	 */
	public void setFecEjecucion(Date _fecEjecucion)
	{
		fecEjecucion =  SQLLanguageHelper.simpleDateWithoutTime(_fecEjecucion);
		fecEjecucionModified = true;
		fecEjecucionNull = (fecEjecucion == null);
	}
	
	/**
	 * Setter for property fecEjecucion with time information
	 * @param _fecEjecucion New value of property fecEjecucion.
	 */
	public void setFecEjecucionExtended(Date _fecEjecucion)
	{
		fecEjecucion =  _fecEjecucion;
		fecEjecucionModified = true;
		fecEjecucionNull = (fecEjecucion == null);
	}
	
	/**
	 * Sets 'NULL' to 'fecEjecucion'
	 */
	public void setNullFecEjecucion()
	{
		fecEjecucion = null;
		fecEjecucionModified = true;
		fecEjecucionNull = true;
	}
	
	/**
	 * Method that report if 'fecEjecucion' is null or not
	 * @return 'true' if fecEjecucion is null, 'false' if not null
	 */
	public boolean isNullFecEjecucion()
	{
		return fecEjecucionNull;
	}
	
	/**
	 * Getter for property flgRegularizacion.
	 * @return Value of the property flgRegularizacion.
	 */
	public boolean getFlgRegularizacion()
	{
		return flgRegularizacion;
	}
	
	/**
	 * Setter for property flgRegularizacion.
	 * @param _flgRegularizacion New value of property flgRegularizacion.
	 */
	public void setFlgRegularizacion(boolean _flgRegularizacion)
	{
		flgRegularizacion = _flgRegularizacion;
		flgRegularizacionModified = true;
		flgRegularizacionNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'flgRegularizacion'
	 */
	public void setNullFlgRegularizacion()
	{
		flgRegularizacion = false;
		flgRegularizacionModified = true;
		flgRegularizacionNull = true;
	}
	
	/**
	 * Returns sum of values of flgRegularizacion of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of flgRegularizacion of all objects in _where
	 */
	public static double sumFlgRegularizacion(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "FLG_REGULARIZACION");
	}
	
	/**
	 * Method that report if 'flgRegularizacion' is null or not
	 * @return 'true' if flgRegularizacion is null, 'false' if not null
	 */
	public boolean isNullFlgRegularizacion()
	{
		return flgRegularizacionNull;
	}
	
	/**
	 * Getter for property desAvance.
	 * @return Value of the property desAvance.
	 */
	public String getDesAvance()
	{
		if (desAvance == null) return "";
		else if (desAvance.equals("null")) return "";
		else return desAvance;
	}
	
	/**
	 * Setter for property desAvance.
	 * @param _desAvance New value of property desAvance.
	 */
	public void setDesAvance(String _desAvance)
	{
		desAvance = _desAvance;
		desAvanceModified = true;
		desAvanceNull = (desAvance == null);
	}
	
	/**
	 * Sets 'NULL' to 'desAvance'
	 */
	public void setNullDesAvance()
	{
		desAvance = null;
		desAvanceModified = true;
		desAvanceNull = true;
	}
	
	/**
	 * Method that report if 'desAvance' is null or not
	 * @return 'true' if desAvance is null, 'false' if not null
	 */
	public boolean isNullDesAvance()
	{
		return desAvanceNull;
	}
	
	/**
	 * Getter for property desResumen.
	 * @return Value of the property desResumen.
	 */
	public String getDesResumen()
	{
		if (desResumen == null) return "";
		else if (desResumen.equals("null")) return "";
		else return desResumen;
	}
	
	/**
	 * Setter for property desResumen.
	 * @param _desResumen New value of property desResumen.
	 */
	public void setDesResumen(String _desResumen)
	{
		desResumen = _desResumen;
		desResumenModified = true;
		desResumenNull = (desResumen == null);
	}
	
	/**
	 * Sets 'NULL' to 'desResumen'
	 */
	public void setNullDesResumen()
	{
		desResumen = null;
		desResumenModified = true;
		desResumenNull = true;
	}
	
	/**
	 * Method that report if 'desResumen' is null or not
	 * @return 'true' if desResumen is null, 'false' if not null
	 */
	public boolean isNullDesResumen()
	{
		return desResumenNull;
	}
	
	/**
	 * Getter for property desTrabajos.
	 * @return Value of the property desTrabajos.
	 */
	public String getDesTrabajos()
	{
		if (desTrabajos == null) return "";
		else if (desTrabajos.equals("null")) return "";
		else return desTrabajos;
	}
	
	/**
	 * Setter for property desTrabajos.
	 * @param _desTrabajos New value of property desTrabajos.
	 */
	public void setDesTrabajos(String _desTrabajos)
	{
		desTrabajos = _desTrabajos;
		desTrabajosModified = true;
		desTrabajosNull = (desTrabajos == null);
	}
	
	/**
	 * Sets 'NULL' to 'desTrabajos'
	 */
	public void setNullDesTrabajos()
	{
		desTrabajos = null;
		desTrabajosModified = true;
		desTrabajosNull = true;
	}
	
	/**
	 * Method that report if 'desTrabajos' is null or not
	 * @return 'true' if desTrabajos is null, 'false' if not null
	 */
	public boolean isNullDesTrabajos()
	{
		return desTrabajosNull;
	}
	
	/**
	 * Getter for property flgRegularizar.
	 * @return Value of the property flgRegularizar.
	 */
	public boolean getFlgRegularizar()
	{
		return flgRegularizar;
	}
	
	/**
	 * Setter for property flgRegularizar.
	 * @param _flgRegularizar New value of property flgRegularizar.
	 */
	public void setFlgRegularizar(boolean _flgRegularizar)
	{
		flgRegularizar = _flgRegularizar;
		flgRegularizarModified = true;
		flgRegularizarNull = false;
	}
	
	/**
	 * Sets 'NULL' to 'flgRegularizar'
	 */
	public void setNullFlgRegularizar()
	{
		flgRegularizar = false;
		flgRegularizarModified = true;
		flgRegularizarNull = true;
	}
	
	/**
	 * Returns sum of values of flgRegularizar of all objects in _where SQL parameter
	 * @param _connection SQL connection to use
	 * @param _where SQL 'where' part (don't use 'WHERE' word)
	 * @throws SQLException Any exception
	 * @return Sum of values of flgRegularizar of all objects in _where
	 */
	public static double sumFlgRegularizar(Connection _connection , String _where ) throws SQLException
	{
		return sumByCriteria(_connection , _where , "FLG_REGULARIZAR");
	}
	
	/**
	 * Method that report if 'flgRegularizar' is null or not
	 * @return 'true' if flgRegularizar is null, 'false' if not null
	 */
	public boolean isNullFlgRegularizar()
	{
		return flgRegularizarNull;
	}
	
	/**
	 * Returns a copy of this object
	 * @return a copy of the object
	 */
	public CenmanEmOtParteTrabajo copy()
	{
		CenmanEmOtParteTrabajo newObj = new CenmanEmOtParteTrabajo();
		if (idParteNull) newObj.setNullIdParte();
		else newObj.setIdParte(getIdParte());
		if (createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (idOtNull) newObj.setNullIdOt();
		else newObj.setIdOt(getIdOt());
		if (numParteNull) newObj.setNullNumParte();
		else newObj.setNumParte(getNumParte());
		if (fecParteNull) newObj.setNullFecParte();
		else newObj.setFecParte(getFecParte());
		if (desParteNull) newObj.setNullDesParte();
		else newObj.setDesParte(getDesParte());
		if (idSecuencialInventarioNull) newObj.setNullIdSecuencialInventario();
		else newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos();
		else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		if (avanceNull) newObj.setNullAvance();
		else newObj.setAvance(getAvance());
		if (fecEjecucionNull) newObj.setNullFecEjecucion();
		else newObj.setFecEjecucion(getFecEjecucion());
		if (flgRegularizacionNull) newObj.setNullFlgRegularizacion();
		else newObj.setFlgRegularizacion(getFlgRegularizacion());
		if (desAvanceNull) newObj.setNullDesAvance();
		else newObj.setDesAvance(getDesAvance());
		if (desResumenNull) newObj.setNullDesResumen();
		else newObj.setDesResumen(getDesResumen());
		if (desTrabajosNull) newObj.setNullDesTrabajos();
		else newObj.setDesTrabajos(getDesTrabajos());
		if (flgRegularizarNull) newObj.setNullFlgRegularizar();
		else newObj.setFlgRegularizar(getFlgRegularizar());
		return newObj;
	}
	
	/**
	 * Reset all modified flags
	 */
	protected void resetModifiedFlags()
	{
		idParteModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idOtModified = false;
		numParteModified = false;
		fecParteModified = false;
		desParteModified = false;
		idSecuencialInventarioModified = false;
		idSecuencialElementosModified = false;
		avanceModified = false;
		fecEjecucionModified = false;
		flgRegularizacionModified = false;
		desAvanceModified = false;
		desResumenModified = false;
		desTrabajosModified = false;
		flgRegularizarModified = false;
	}
	
	/**
	 * Set all modified flags
	 */
	protected void setModifiedFlags()
	{
		idParteModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idOtModified = true;
		numParteModified = true;
		fecParteModified = true;
		desParteModified = true;
		idSecuencialInventarioModified = true;
		idSecuencialElementosModified = true;
		avanceModified = true;
		fecEjecucionModified = true;
		flgRegularizacionModified = true;
		desAvanceModified = true;
		desResumenModified = true;
		desTrabajosModified = true;
		flgRegularizarModified = true;
	}
	
	/**
	 * SQL sentence for inserting a record
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO(ID_PARTE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,NUM_PARTE,FEC_PARTE,DES_PARTE,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,AVANCE,FEC_EJECUCION,FLG_REGULARIZACION,DES_AVANCE,DES_RESUMEN,DES_TRABAJOS,FLG_REGULARIZAR,OPTIMIST_LOCK)" + 
			" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * SQL sentence for deleting a record
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO" + 
			" WHERE ID_PARTE=?" + 
			" AND OPTIMIST_LOCK=?";
	
	/**
	 * SQL sentence for a direct record read
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PARTE_TRABAJO" + 
			" WHERE ID_PARTE=?";
	
	/**
	 * Insert a row with all information
	 * @param _connection SQL connection to use
	 * @throws SQLException Any exception
	 * @return allways TRUE
	 */
	public boolean insertAll(Connection _connection)  throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idParteNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idParte);
			iIndex++;
			if (createDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			if (idOtNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idOt);
			iIndex++;
			if (numParteNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, numParte);
			iIndex++;
			if (fecParteNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecParte.getTime()));
			iIndex++;
			if (desParteNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desParte);
			iIndex++;
			if (idSecuencialInventarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialInventario);
			iIndex++;
			if (idSecuencialElementosNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if (avanceNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, avance);
			iIndex++;
			if (fecEjecucionNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecEjecucion.getTime()));
			iIndex++;
			if (flgRegularizacionNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, (flgRegularizacion ? 1 : 0));
			iIndex++;
			if (desAvanceNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desAvance);
			iIndex++;
			if (desResumenNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desResumen);
			iIndex++;
			if (desTrabajosNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desTrabajos);
			iIndex++;
			if (flgRegularizarNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, (flgRegularizar ? 1 : 0));
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Insert a row in the database. Inserts all fields with modified flags on
	 * @param _connection SQL connection to use
	 * @throws SQLException Any exception
	 * @return boolean indicating if the insert has been successfull
	 */
	public boolean insert(Connection _connection)  throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(289);
		StringBuffer strValues = new StringBuffer(57);
		char cFirstTime = ' ';
		
		if (idParteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PARTE");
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
		if (idOtModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numParteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_PARTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecParteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_PARTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desParteModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_PARTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (avanceModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("AVANCE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecEjecucionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_EJECUCION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgRegularizacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_REGULARIZACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desAvanceModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_AVANCE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desResumenModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_RESUMEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_TRABAJOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgRegularizarModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_REGULARIZAR");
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
		
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (idParteModified)
			{
				if (idParteNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idParte);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (idOtModified)
			{
				if (idOtNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idOt);
				iIndex++;
			}
			if (numParteModified)
			{
				if (numParteNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, numParte);
				iIndex++;
			}
			if (fecParteModified)
			{
				if (fecParteNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecParte.getTime()));
				iIndex++;
			}
			if (desParteModified)
			{
				if (desParteNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desParte);
				iIndex++;
			}
			if (idSecuencialInventarioModified)
			{
				if (idSecuencialInventarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialInventario);
				iIndex++;
			}
			if (idSecuencialElementosModified)
			{
				if (idSecuencialElementosNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			if (avanceModified)
			{
				if (avanceNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, avance);
				iIndex++;
			}
			if (fecEjecucionModified)
			{
				if (fecEjecucionNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecEjecucion.getTime()));
				iIndex++;
			}
			if (flgRegularizacionModified)
			{
				if (flgRegularizacionNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setInt(iIndex, (flgRegularizacion ? 1 : 0));
				iIndex++;
			}
			if (desAvanceModified)
			{
				if (desAvanceNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desAvance);
				iIndex++;
			}
			if (desResumenModified)
			{
				if (desResumenNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desResumen);
				iIndex++;
			}
			if (desTrabajosModified)
			{
				if (desTrabajosNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desTrabajos);
				iIndex++;
			}
			if (flgRegularizarModified)
			{
				if (flgRegularizarNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setInt(iIndex, (flgRegularizar ? 1 : 0));
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		resetModifiedFlags();
		
		return true;
	}
	
	/**
	 * Update a row in the database. Updates all fields with modified flags on and
	 * moves the optimist lock to its next value
	 * @param _connection SQL connection to use
	 * @throws SQLException Any exception
	 * @throws GcgcCorruptedRegisterException Optimist lock violated or no rows modified
	 * @return allways TRUE
	 */
	public boolean update(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(327);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (idParteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PARTE");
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
		if (idOtModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numParteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecParteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desParteModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_PARTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (avanceModified)
		{
			strSet.append(cFirstTime);
			strSet.append("AVANCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecEjecucionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_EJECUCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgRegularizacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_REGULARIZACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desAvanceModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_AVANCE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desResumenModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_RESUMEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desTrabajosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgRegularizarModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_REGULARIZAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		// Nothing is written unless at least one column has been modified
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(75 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PARTE_TRABAJO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PARTE=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (idParteModified)
				{
					if (idParteNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idParte);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (idOtModified)
				{
					if (idOtNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idOt);
					iIndex++;
				}
				if (numParteModified)
				{
					if (numParteNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, numParte);
					iIndex++;
				}
				if (fecParteModified)
				{
					if (fecParteNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecParte.getTime()));
					iIndex++;
				}
				if (desParteModified)
				{
					if (desParteNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, desParte);
					iIndex++;
				}
				if (idSecuencialInventarioModified)
				{
					if (idSecuencialInventarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialInventario);
					iIndex++;
				}
				if (idSecuencialElementosModified)
				{
					if (idSecuencialElementosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				if (avanceModified)
				{
					if (avanceNull) psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, avance);
					iIndex++;
				}
				if (fecEjecucionModified)
				{
					if (fecEjecucionNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecEjecucion.getTime()));
					iIndex++;
				}
				if (flgRegularizacionModified)
				{
					if (flgRegularizacionNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setInt(iIndex, (flgRegularizacion ? 1 : 0));
					iIndex++;
				}
				if (desAvanceModified)
				{
					if (desAvanceNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, desAvance);
					iIndex++;
				}
				if (desResumenModified)
				{
					if (desResumenNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, desResumen);
					iIndex++;
				}
				if (desTrabajosModified)
				{
					if (desTrabajosNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, desTrabajos);
					iIndex++;
				}
				if (flgRegularizarModified)
				{
					if (flgRegularizarNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setInt(iIndex, (flgRegularizar ? 1 : 0));
					iIndex++;
				}
				// The optimist lock cycles from 1 to 99
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idParte);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int numrows = psUpdate.executeUpdate();
				if (numrows == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PARTE_TRABAJO");
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		
		return true;
	}
	
	/**
	 * Delete a row in the database.
	 * @param _connection SQL connection to use
	 * @throws SQLException Any exception
	 * @throws GcgcCorruptedRegisterException Optimist lock violated or no rows modifies
	 * @return boolean indicating if the delete has been successfull
	 */
	public boolean delete(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idParte);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int numrows = ps.executeUpdate();
			if (numrows == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PARTE_TRABAJO");
		}
		finally
		{
			if (ps != null) ps.close();
		}
		
		setModifiedFlags();
		
		return true;
	}
	
	/**
	 * Finds a CenmanEmOtParteTrabajo by its primary key
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the
	 * execution of a SQL statement
	 * @param _idParte 'Primary key'
	 * @return A CenmanEmOtParteTrabajo object having the requested primary key, or null if none
	 */
	public static CenmanEmOtParteTrabajo read(Connection _connection, long _idParte ) throws SQLException
	{
		CenmanEmOtParteTrabajo refCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idParte);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenmanEmOtParteTrabajo.loadResultSet(rs);
		else refCenmanEmOtParteTrabajo = null;
		
		ps.close();
		
		
		return refCenmanEmOtParteTrabajo;
	}
	
	/**
	 * Load all property values from the current row
	 * @param _rs The ResultSet where the search result is been cursored
	 * @throws SQLException This exception wraps any exception during data loading
	 */
	public void loadResultSet(ResultSet _rs)  throws SQLException
	{
		idParte = _rs.getLong("ID_PARTE");
		idParteNull = _rs.wasNull();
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
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		numParte = _rs.getLong("NUM_PARTE");
		numParteNull = _rs.wasNull();
		if (_rs.getDate("FEC_PARTE") != null)
		{
			fecParte = new Date(_rs.getDate("FEC_PARTE").getTime());
		}
		else
		{
			fecParte = null;
		}
		fecParteNull = _rs.wasNull();
		desParte = _rs.getString("DES_PARTE");
		desParteNull = _rs.wasNull();
		idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		avance = _rs.getDouble("AVANCE");
		avanceNull = _rs.wasNull();
		if (_rs.getDate("FEC_EJECUCION") != null)
		{
			fecEjecucion = new Date(_rs.getDate("FEC_EJECUCION").getTime());
		}
		else
		{
			fecEjecucion = null;
		}
		fecEjecucionNull = _rs.wasNull();
		flgRegularizacion = _rs.getBoolean("FLG_REGULARIZACION");
		flgRegularizacionNull = _rs.wasNull();
		desAvance = _rs.getString("DES_AVANCE");
		desAvanceNull = _rs.wasNull();
		desResumen = _rs.getString("DES_RESUMEN");
		desResumenNull = _rs.wasNull();
		desTrabajos = _rs.getString("DES_TRABAJOS");
		desTrabajosNull = _rs.wasNull();
		flgRegularizar = _rs.getBoolean("FLG_REGULARIZAR");
		flgRegularizarNull = _rs.wasNull();
		
		
		resetModifiedFlags();
	}
	
	/**
	 * Finds all the CenmanEmOtParteTrabajos having the given WHERE/SORT constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _sort SQL ORDER BY sentence helper
	 * @return A Collection object holding all the retrieved CenmanEmOtParteTrabajos found having the requested constraints
	 */
	public static Vector search(Connection _connection , String _where , String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_PARTE_TRABAJO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenmanEmOtParteTrabajo myCenmanEmOtParteTrabajo = null;
		Vector myCenmanEmOtParteTrabajoes = new Vector();
		
		while(ls_rs.next())
		{
			myCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
			myCenmanEmOtParteTrabajo.loadResultSet(ls_rs);
			myCenmanEmOtParteTrabajoes.addElement(myCenmanEmOtParteTrabajo);
		}
		ls_rs.close();
		myStatement.close();
		
		return myCenmanEmOtParteTrabajoes;
		
	}
	
	/**
	 * Finds all the CenmanEmOtParteTrabajos having the given WHERE/SORT constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _sort SQL ORDER BY sentence helper
	 * @return An iterator over the retrieved CenmanEmOtParteTrabajos found having the requested constraints
	 */
	public static ISQLIterator searchIterator(Connection _connection , String _where , String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_PARTE_TRABAJO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtParteTrabajoes = new SQLIterator( ls_rs );
		
		return itCenmanEmOtParteTrabajoes;
		
	}
	
	/**
	 * Method that return the number of objects having the given constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @return the number of all objects meeting the constraints
	 */
	public static long countByCriteria(Connection _connection , String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PARTE_TRABAJO ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount = 0;
		
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
		
	}
	
	/**
	 * Method that return the summarization value of the given column for all rows having the
	 * given constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _columnName Column to summarize
	 * @return the summarization value of the given column for all rows meeting the constraints
	 */
	private static double sumByCriteria(Connection _connection , String _where , String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PARTE_TRABAJO ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory = 0;
		
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
		
	}
	
	/**
	 * Method that return the function value of the given column for all rows having the
	 * given constraints. Usefull only for numeric or date fields in standard SQL functions
	 * (MIN, MAX)
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _columnName Column to apply the function
	 * @param _function SQL function name
	 * @return the function value of the given column for all rows meeting the constraints
	 */
	private static Object functionByCriteria(Connection _connection , String _where , String _columnName , String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PARTE_TRABAJO ";
		
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
		
	}
	
	/**
	 * Method that return the maximum value of the given column for all rows having the
	 * given constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _columnName Column from where the maximum value is required
	 * @return the maximum value found in the given column
	 */
	public static Object maxByCriteria(Connection _connection , String _where , String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection , _where, _columnName , "MAX" );
	}
	
	/**
	 * Method that return the minimum value of the given column for all rows having the
	 * given constraints
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 * @param _where SQL WHERE sentence helper
	 * @param _columnName Column from where the minimum value is required
	 * @return the manimum value found in the given column
	 */
	public static Object minByCriteria(Connection _connection , String _where , String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection , _where, _columnName , "MIN" );
	}
	
	/**
	 * Inner class for abstracting multiple SQL statements into 'Collection like' structure.
	 * This class provides an abstraction mechanism for iterating through multiple row SQL
	 * sentencies and ease the status and connection control
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/** Holds value of property rs. */
		ResultSet rs;
		
		/** Holds value of property ne. */
		boolean ne;
		
		/**
		 * SQL Iterator constructor. Initializes rs property and moves cursor to first position
		 * @param _rs Forward only,  read only ResultSet object
		 * @throws SQLException Any SQL exception
		 */
		public SQLIterator(ResultSet _rs)  throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		/**
		 * Check if there are more objects
		 * @return 'true' is there are more objects in this set, 'false' if not
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
		/**
		 * Return current object instance and move cursor to next object.
		 * @return CenmanEmOtParteTrabajo
		 * @throws NoSuchElementException if there are no more objects
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanEmOtParteTrabajo myCenmanEmOtParteTrabajo = new CenmanEmOtParteTrabajo();
				myCenmanEmOtParteTrabajo.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtParteTrabajo;
			}
			else throw new NoSuchElementException();
		}
		
		/**
		 * Close the ResultSet and its statement
		 */
		public void close()  throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
	
	/**
	 * Method that generate a new sequence value for the Primary Key column.
	 * @param _connection SQL connection to use
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 */
	public void newId(Connection _connection)  throws SQLException
	{
		setIdParte(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PARTE_TRABAJO", this.getClass().getName() , _connection));
	}
	
	/**
	 * Method that generate a new sequence value for the Primary Key column. This method borrows
	 * a new SQL connection from the pool
	 * @throws SQLException This exception wraps any exception ocurred during the database access
	 */
	public void newId()  throws SQLException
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
			if (conn != null) refPool.freeConnection(conn);
		}
	}
}
