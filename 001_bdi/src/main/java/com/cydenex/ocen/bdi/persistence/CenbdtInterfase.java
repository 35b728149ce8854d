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
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Data Access Object CenbdtInterfase
 */
public class CenbdtInterfase
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE" +
		"(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,COD_INTERFASE,DES_INTERFASE,ID_CLASE_INTERFASE,ID_MOD_INTERFASE,FECHA_INI,FECHA_FIN,NUM_PERIODOS,PERIOD_RECUP,ACTIVO_FLAG,BATCH_FLAG,ON_LINE_FLAG,DIRECTO_FLAG,FORMATO_FECHA,SEPARADOR_DECIMALES,OFFSET_INI_MESES,OFFSET_INI_DIAS,OFFSET_INI_HORAS,OFFSET_INI_MINS,OFFSET_INI_SEGS,OFFSET_FIN_MESES,OFFSET_FIN_DIAS,OFFSET_FIN_HORAS,OFFSET_FIN_MINS,OFFSET_FIN_SEGS,LOG_FLAG,PERIOD_RECUP_HORA,TRUNC_INI,TRUNC_FIN,ID_ZONA_HORARIA,FLG_CONV_FEC_RET,FLG_NOACTIVO_RET_VACIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE WHERE ID_INTERFASE=?";

	/**
	 * ID_INTERFASE Id Interfase
	 */
	private long idInterfase;
	private boolean idInterfaseNull = true;
	private boolean idInterfaseModified = false;
	/**
	 * FEC_HOR_ACT Fecha ACT
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * COD_USUARIO_ACT USU ACT
	 */
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * OPTIMIST_LOCK Versión de concurrencia optimista
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * COD_INTERFASE Cod Interface
	 */
	private String codInterfase;
	private boolean codInterfaseNull = true;
	private boolean codInterfaseModified = false;
	/**
	 * DES_INTERFASE DES Interface
	 */
	private String desInterfase;
	private boolean desInterfaseNull = true;
	private boolean desInterfaseModified = false;
	/**
	 * ID_CLASE_INTERFASE Clase Interface
	 */
	private long idClaseInterfase;
	private boolean idClaseInterfaseNull = true;
	private boolean idClaseInterfaseModified = false;
	/**
	 * ID_MOD_INTERFASE Modo Interface
	 */
	private long idModInterfase;
	private boolean idModInterfaseNull = true;
	private boolean idModInterfaseModified = false;
	/**
	 * FECHA_INI
	 */
	private Date fechaIni;
	private boolean fechaIniNull = true;
	private boolean fechaIniModified = false;
	/**
	 * FECHA_FIN
	 */
	private Date fechaFin;
	private boolean fechaFinNull = true;
	private boolean fechaFinModified = false;
	/**
	 * NUM_PERIODOS Periodos Interface
	 */
	private long numPeriodos;
	private boolean numPeriodosNull = true;
	private boolean numPeriodosModified = false;
	/**
	 * PERIOD_RECUP Periodos Recup
	 */
	private long periodRecup;
	private boolean periodRecupNull = true;
	private boolean periodRecupModified = false;
	/**
	 * ACTIVO_FLAG Activo Flag
	 */
	private String activoFlag;
	private boolean activoFlagNull = true;
	private boolean activoFlagModified = false;
	/**
	 * BATCH_FLAG Batch Flag
	 */
	private String batchFlag;
	private boolean batchFlagNull = true;
	private boolean batchFlagModified = false;
	/**
	 * ON_LINE_FLAG On Line Flag
	 */
	private String onLineFlag;
	private boolean onLineFlagNull = true;
	private boolean onLineFlagModified = false;
	/**
	 * DIRECTO_FLAG Directo Flag
	 */
	private String directoFlag;
	private boolean directoFlagNull = true;
	private boolean directoFlagModified = false;
	/**
	 * FORMATO_FECHA
	 */
	private String formatoFecha;
	private boolean formatoFechaNull = true;
	private boolean formatoFechaModified = false;
	/**
	 * SEPARADOR_DECIMALES
	 */
	private String separadorDecimales;
	private boolean separadorDecimalesNull = true;
	private boolean separadorDecimalesModified = false;
	/**
	 * OFFSET_INI_MESES
	 */
	private long offsetIniMeses;
	private boolean offsetIniMesesNull = true;
	private boolean offsetIniMesesModified = false;
	/**
	 * OFFSET_INI_DIAS
	 */
	private long offsetIniDias;
	private boolean offsetIniDiasNull = true;
	private boolean offsetIniDiasModified = false;
	/**
	 * OFFSET_INI_HORAS
	 */
	private long offsetIniHoras;
	private boolean offsetIniHorasNull = true;
	private boolean offsetIniHorasModified = false;
	/**
	 * OFFSET_INI_MINS
	 */
	private long offsetIniMins;
	private boolean offsetIniMinsNull = true;
	private boolean offsetIniMinsModified = false;
	/**
	 * OFFSET_INI_SEGS
	 */
	private long offsetIniSegs;
	private boolean offsetIniSegsNull = true;
	private boolean offsetIniSegsModified = false;
	/**
	 * OFFSET_FIN_MESES
	 */
	private long offsetFinMeses;
	private boolean offsetFinMesesNull = true;
	private boolean offsetFinMesesModified = false;
	/**
	 * OFFSET_FIN_DIAS
	 */
	private long offsetFinDias;
	private boolean offsetFinDiasNull = true;
	private boolean offsetFinDiasModified = false;
	/**
	 * OFFSET_FIN_HORAS
	 */
	private long offsetFinHoras;
	private boolean offsetFinHorasNull = true;
	private boolean offsetFinHorasModified = false;
	/**
	 * OFFSET_FIN_MINS
	 */
	private long offsetFinMins;
	private boolean offsetFinMinsNull = true;
	private boolean offsetFinMinsModified = false;
	/**
	 * OFFSET_FIN_SEGS
	 */
	private long offsetFinSegs;
	private boolean offsetFinSegsNull = true;
	private boolean offsetFinSegsModified = false;
	/**
	 * LOG_FLAG Log Flag
	 */
	private String logFlag;
	private boolean logFlagNull = true;
	private boolean logFlagModified = false;
	/**
	 * PERIOD_RECUP_HORA Periodos Recup Hora
	 */
	private long periodRecupHora;
	private boolean periodRecupHoraNull = true;
	private boolean periodRecupHoraModified = false;
	/**
	 * TRUNC_INI
	 */
	private String truncIni;
	private boolean truncIniNull = true;
	private boolean truncIniModified = false;
	/**
	 * TRUNC_FIN
	 */
	private String truncFin;
	private boolean truncFinNull = true;
	private boolean truncFinModified = false;
	/**
	 * ID_ZONA_HORARIA
	 */
	private long idZonaHoraria;
	private boolean idZonaHorariaNull = true;
	private boolean idZonaHorariaModified = false;
	/**
	 * FLG_CONV_FEC_RET
	 */
	private boolean flgConvFecRet;
	private boolean flgConvFecRetNull = true;
	private boolean flgConvFecRetModified = false;
	/**
	 * FLG_NOACTIVO_RET_VACIO
	 */
	private boolean flgNoactivoRetVacio;
	private boolean flgNoactivoRetVacioNull = true;
	private boolean flgNoactivoRetVacioModified = false;
	
	/**
	 * Returns the value of idInterfase
	 *
	 * @return The value of idInterfase
	 */
	public long getIdInterfase()
	{
		return idInterfase;
	}
	
	/**
	 * Sets the value of idInterfase
	 *
	 * @param _idInterfase The value to assign idInterfase
	 */
	public void setIdInterfase(long _idInterfase)
	{
		this.idInterfase = _idInterfase;
		this.idInterfaseModified = true;
		this.idInterfaseNull = false;
	}
	
	/**
	 * Sets null the value of idInterfase
	 */
	public void setNullIdInterfase()
	{
		this.idInterfase = 0L;
		this.idInterfaseModified = true;
		this.idInterfaseNull = true;
	}
	
	/**
	 * Sum of ID_INTERFASE
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of idInterfase
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumIdInterfase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_INTERFASE");
	}
	
	/**
	 * Returns true if the value of idInterfase is null
	 *
	 * @return true if the value of idInterfase is null
	 */
	public boolean isNullIdInterfase()
	{
		return idInterfaseNull;
	}
	
	/**
	 * Returns the value of fecHorAct
	 *
	 * @return The value of fecHorAct
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}
	
	/**
	 * Sets the value of fecHorAct
	 *
	 * @param _fecHorAct The value to assign fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Sets the value of fecHorAct
	 *
	 * @param _fecHorAct The value to assign fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Sets null the value of fecHorAct
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	
	/**
	 * Returns true if the value of fecHorAct is null
	 *
	 * @return true if the value of fecHorAct is null
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
	
	/**
	 * Returns the value of codUsuarioAct
	 *
	 * @return The value of codUsuarioAct
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null)
			return "";
		if (this.codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	
	/**
	 * Sets the value of codUsuarioAct
	 *
	 * @param _codUsuarioAct The value to assign codUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}
	
	/**
	 * Sets null the value of codUsuarioAct
	 */
	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}
	
	/**
	 * Returns true if the value of codUsuarioAct is null
	 *
	 * @return true if the value of codUsuarioAct is null
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}
	
	/**
	 * Returns the value of optimistLock
	 *
	 * @return The value of optimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Sets the value of optimistLock
	 *
	 * @param _optimistLock The value to assign optimistLock
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	/**
	 * Sets null the value of optimistLock
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	/**
	 * Sum of OPTIMIST_LOCK
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of optimistLock
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Returns true if the value of optimistLock is null
	 *
	 * @return true if the value of optimistLock is null
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Returns the value of codInterfase
	 *
	 * @return The value of codInterfase
	 */
	public String getCodInterfase()
	{
		if (this.codInterfase == null)
			return "";
		if (this.codInterfase.equals("null"))
			return "";
		return codInterfase;
	}
	
	/**
	 * Sets the value of codInterfase
	 *
	 * @param _codInterfase The value to assign codInterfase
	 */
	public void setCodInterfase(String _codInterfase)
	{
		this.codInterfase = _codInterfase;
		this.codInterfaseModified = true;
		this.codInterfaseNull = (this.codInterfase == null);
	}
	
	/**
	 * Sets null the value of codInterfase
	 */
	public void setNullCodInterfase()
	{
		this.codInterfase = null;
		this.codInterfaseModified = true;
		this.codInterfaseNull = true;
	}
	
	/**
	 * Returns true if the value of codInterfase is null
	 *
	 * @return true if the value of codInterfase is null
	 */
	public boolean isNullCodInterfase()
	{
		return codInterfaseNull;
	}
	
	/**
	 * Returns the value of desInterfase
	 *
	 * @return The value of desInterfase
	 */
	public String getDesInterfase()
	{
		if (this.desInterfase == null)
			return "";
		if (this.desInterfase.equals("null"))
			return "";
		return desInterfase;
	}
	
	/**
	 * Sets the value of desInterfase
	 *
	 * @param _desInterfase The value to assign desInterfase
	 */
	public void setDesInterfase(String _desInterfase)
	{
		this.desInterfase = _desInterfase;
		this.desInterfaseModified = true;
		this.desInterfaseNull = (this.desInterfase == null);
	}
	
	/**
	 * Sets null the value of desInterfase
	 */
	public void setNullDesInterfase()
	{
		this.desInterfase = null;
		this.desInterfaseModified = true;
		this.desInterfaseNull = true;
	}
	
	/**
	 * Returns true if the value of desInterfase is null
	 *
	 * @return true if the value of desInterfase is null
	 */
	public boolean isNullDesInterfase()
	{
		return desInterfaseNull;
	}
	
	/**
	 * Returns the value of idClaseInterfase
	 *
	 * @return The value of idClaseInterfase
	 */
	public long getIdClaseInterfase()
	{
		return idClaseInterfase;
	}
	
	/**
	 * Sets the value of idClaseInterfase
	 *
	 * @param _idClaseInterfase The value to assign idClaseInterfase
	 */
	public void setIdClaseInterfase(long _idClaseInterfase)
	{
		this.idClaseInterfase = _idClaseInterfase;
		this.idClaseInterfaseModified = true;
		this.idClaseInterfaseNull = false;
	}
	
	/**
	 * Sets null the value of idClaseInterfase
	 */
	public void setNullIdClaseInterfase()
	{
		this.idClaseInterfase = 0L;
		this.idClaseInterfaseModified = true;
		this.idClaseInterfaseNull = true;
	}
	
	/**
	 * Sum of ID_CLASE_INTERFASE
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of idClaseInterfase
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumIdClaseInterfase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CLASE_INTERFASE");
	}
	
	/**
	 * Returns true if the value of idClaseInterfase is null
	 *
	 * @return true if the value of idClaseInterfase is null
	 */
	public boolean isNullIdClaseInterfase()
	{
		return idClaseInterfaseNull;
	}
	
	/**
	 * Returns the value of idModInterfase
	 *
	 * @return The value of idModInterfase
	 */
	public long getIdModInterfase()
	{
		return idModInterfase;
	}
	
	/**
	 * Sets the value of idModInterfase
	 *
	 * @param _idModInterfase The value to assign idModInterfase
	 */
	public void setIdModInterfase(long _idModInterfase)
	{
		this.idModInterfase = _idModInterfase;
		this.idModInterfaseModified = true;
		this.idModInterfaseNull = false;
	}
	
	/**
	 * Sets null the value of idModInterfase
	 */
	public void setNullIdModInterfase()
	{
		this.idModInterfase = 0L;
		this.idModInterfaseModified = true;
		this.idModInterfaseNull = true;
	}
	
	/**
	 * Sum of ID_MOD_INTERFASE
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of idModInterfase
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumIdModInterfase(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_MOD_INTERFASE");
	}
	
	/**
	 * Returns true if the value of idModInterfase is null
	 *
	 * @return true if the value of idModInterfase is null
	 */
	public boolean isNullIdModInterfase()
	{
		return idModInterfaseNull;
	}
	
	/**
	 * Returns the value of fechaIni
	 *
	 * @return The value of fechaIni
	 */
	public Date getFechaIni()
	{
		return fechaIni;
	}
	
	/**
	 * Sets the value of fechaIni
	 *
	 * @param _fechaIni The value to assign fechaIni
	 */
	public void setFechaIni(Date _fechaIni)
	{
		this.fechaIni = SQLLanguageHelper.simpleDateWithoutTime(_fechaIni);
		this.fechaIniModified = true;
		this.fechaIniNull = (this.fechaIni == null);
	}
	
	/**
	 * Sets the value of fechaIni
	 *
	 * @param _fechaIni The value to assign fechaIni
	 */
	public void setFechaIniExtended(Date _fechaIni)
	{
		this.fechaIni = _fechaIni;
		this.fechaIniModified = true;
		this.fechaIniNull = (this.fechaIni == null);
	}
	
	/**
	 * Sets null the value of fechaIni
	 */
	public void setNullFechaIni()
	{
		this.fechaIni = null;
		this.fechaIniModified = true;
		this.fechaIniNull = true;
	}
	
	/**
	 * Returns true if the value of fechaIni is null
	 *
	 * @return true if the value of fechaIni is null
	 */
	public boolean isNullFechaIni()
	{
		return fechaIniNull;
	}
	
	/**
	 * Returns the value of fechaFin
	 *
	 * @return The value of fechaFin
	 */
	public Date getFechaFin()
	{
		return fechaFin;
	}
	
	/**
	 * Sets the value of fechaFin
	 *
	 * @param _fechaFin The value to assign fechaFin
	 */
	public void setFechaFin(Date _fechaFin)
	{
		this.fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		this.fechaFinModified = true;
		this.fechaFinNull = (this.fechaFin == null);
	}
	
	/**
	 * Sets the value of fechaFin
	 *
	 * @param _fechaFin The value to assign fechaFin
	 */
	public void setFechaFinExtended(Date _fechaFin)
	{
		this.fechaFin = _fechaFin;
		this.fechaFinModified = true;
		this.fechaFinNull = (this.fechaFin == null);
	}
	
	/**
	 * Sets null the value of fechaFin
	 */
	public void setNullFechaFin()
	{
		this.fechaFin = null;
		this.fechaFinModified = true;
		this.fechaFinNull = true;
	}
	
	/**
	 * Returns true if the value of fechaFin is null
	 *
	 * @return true if the value of fechaFin is null
	 */
	public boolean isNullFechaFin()
	{
		return fechaFinNull;
	}
	
	/**
	 * Returns the value of numPeriodos
	 *
	 * @return The value of numPeriodos
	 */
	public long getNumPeriodos()
	{
		return numPeriodos;
	}
	
	/**
	 * Sets the value of numPeriodos
	 *
	 * @param _numPeriodos The value to assign numPeriodos
	 */
	public void setNumPeriodos(long _numPeriodos)
	{
		this.numPeriodos = _numPeriodos;
		this.numPeriodosModified = true;
		this.numPeriodosNull = false;
	}
	
	/**
	 * Sets null the value of numPeriodos
	 */
	public void setNullNumPeriodos()
	{
		this.numPeriodos = 0L;
		this.numPeriodosModified = true;
		this.numPeriodosNull = true;
	}
	
	/**
	 * Sum of NUM_PERIODOS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of numPeriodos
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumNumPeriodos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "NUM_PERIODOS");
	}
	
	/**
	 * Returns true if the value of numPeriodos is null
	 *
	 * @return true if the value of numPeriodos is null
	 */
	public boolean isNullNumPeriodos()
	{
		return numPeriodosNull;
	}
	
	/**
	 * Returns the value of periodRecup
	 *
	 * @return The value of periodRecup
	 */
	public long getPeriodRecup()
	{
		return periodRecup;
	}
	
	/**
	 * Sets the value of periodRecup
	 *
	 * @param _periodRecup The value to assign periodRecup
	 */
	public void setPeriodRecup(long _periodRecup)
	{
		this.periodRecup = _periodRecup;
		this.periodRecupModified = true;
		this.periodRecupNull = false;
	}
	
	/**
	 * Sets null the value of periodRecup
	 */
	public void setNullPeriodRecup()
	{
		this.periodRecup = 0L;
		this.periodRecupModified = true;
		this.periodRecupNull = true;
	}
	
	/**
	 * Sum of PERIOD_RECUP
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of periodRecup
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumPeriodRecup(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PERIOD_RECUP");
	}
	
	/**
	 * Returns true if the value of periodRecup is null
	 *
	 * @return true if the value of periodRecup is null
	 */
	public boolean isNullPeriodRecup()
	{
		return periodRecupNull;
	}
	
	/**
	 * Returns the value of activoFlag
	 *
	 * @return The value of activoFlag
	 */
	public String getActivoFlag()
	{
		if (this.activoFlag == null)
			return "";
		if (this.activoFlag.equals("null"))
			return "";
		return activoFlag;
	}
	
	/**
	 * Sets the value of activoFlag
	 *
	 * @param _activoFlag The value to assign activoFlag
	 */
	public void setActivoFlag(String _activoFlag)
	{
		this.activoFlag = _activoFlag;
		this.activoFlagModified = true;
		this.activoFlagNull = (this.activoFlag == null);
	}
	
	/**
	 * Sets null the value of activoFlag
	 */
	public void setNullActivoFlag()
	{
		this.activoFlag = null;
		this.activoFlagModified = true;
		this.activoFlagNull = true;
	}
	
	/**
	 * Returns true if the value of activoFlag is null
	 *
	 * @return true if the value of activoFlag is null
	 */
	public boolean isNullActivoFlag()
	{
		return activoFlagNull;
	}
	
	/**
	 * Returns the value of batchFlag
	 *
	 * @return The value of batchFlag
	 */
	public String getBatchFlag()
	{
		if (this.batchFlag == null)
			return "";
		if (this.batchFlag.equals("null"))
			return "";
		return batchFlag;
	}
	
	/**
	 * Sets the value of batchFlag
	 *
	 * @param _batchFlag The value to assign batchFlag
	 */
	public void setBatchFlag(String _batchFlag)
	{
		this.batchFlag = _batchFlag;
		this.batchFlagModified = true;
		this.batchFlagNull = (this.batchFlag == null);
	}
	
	/**
	 * Sets null the value of batchFlag
	 */
	public void setNullBatchFlag()
	{
		this.batchFlag = null;
		this.batchFlagModified = true;
		this.batchFlagNull = true;
	}
	
	/**
	 * Returns true if the value of batchFlag is null
	 *
	 * @return true if the value of batchFlag is null
	 */
	public boolean isNullBatchFlag()
	{
		return batchFlagNull;
	}
	
	/**
	 * Returns the value of onLineFlag
	 *
	 * @return The value of onLineFlag
	 */
	public String getOnLineFlag()
	{
		if (this.onLineFlag == null)
			return "";
		if (this.onLineFlag.equals("null"))
			return "";
		return onLineFlag;
	}
	
	/**
	 * Sets the value of onLineFlag
	 *
	 * @param _onLineFlag The value to assign onLineFlag
	 */
	public void setOnLineFlag(String _onLineFlag)
	{
		this.onLineFlag = _onLineFlag;
		this.onLineFlagModified = true;
		this.onLineFlagNull = (this.onLineFlag == null);
	}
	
	/**
	 * Sets null the value of onLineFlag
	 */
	public void setNullOnLineFlag()
	{
		this.onLineFlag = null;
		this.onLineFlagModified = true;
		this.onLineFlagNull = true;
	}
	
	/**
	 * Returns true if the value of onLineFlag is null
	 *
	 * @return true if the value of onLineFlag is null
	 */
	public boolean isNullOnLineFlag()
	{
		return onLineFlagNull;
	}
	
	/**
	 * Returns the value of directoFlag
	 *
	 * @return The value of directoFlag
	 */
	public String getDirectoFlag()
	{
		if (this.directoFlag == null)
			return "";
		if (this.directoFlag.equals("null"))
			return "";
		return directoFlag;
	}
	
	/**
	 * Sets the value of directoFlag
	 *
	 * @param _directoFlag The value to assign directoFlag
	 */
	public void setDirectoFlag(String _directoFlag)
	{
		this.directoFlag = _directoFlag;
		this.directoFlagModified = true;
		this.directoFlagNull = (this.directoFlag == null);
	}
	
	/**
	 * Sets null the value of directoFlag
	 */
	public void setNullDirectoFlag()
	{
		this.directoFlag = null;
		this.directoFlagModified = true;
		this.directoFlagNull = true;
	}
	
	/**
	 * Returns true if the value of directoFlag is null
	 *
	 * @return true if the value of directoFlag is null
	 */
	public boolean isNullDirectoFlag()
	{
		return directoFlagNull;
	}
	
	/**
	 * Returns the value of formatoFecha
	 *
	 * @return The value of formatoFecha
	 */
	public String getFormatoFecha()
	{
		if (this.formatoFecha == null)
			return "";
		if (this.formatoFecha.equals("null"))
			return "";
		return formatoFecha;
	}
	
	/**
	 * Sets the value of formatoFecha
	 *
	 * @param _formatoFecha The value to assign formatoFecha
	 */
	public void setFormatoFecha(String _formatoFecha)
	{
		this.formatoFecha = _formatoFecha;
		this.formatoFechaModified = true;
		this.formatoFechaNull = (this.formatoFecha == null);
	}
	
	/**
	 * Sets null the value of formatoFecha
	 */
	public void setNullFormatoFecha()
	{
		this.formatoFecha = null;
		this.formatoFechaModified = true;
		this.formatoFechaNull = true;
	}
	
	/**
	 * Returns true if the value of formatoFecha is null
	 *
	 * @return true if the value of formatoFecha is null
	 */
	public boolean isNullFormatoFecha()
	{
		return formatoFechaNull;
	}
	
	/**
	 * Returns the value of separadorDecimales
	 *
	 * @return The value of separadorDecimales
	 */
	public String getSeparadorDecimales()
	{
		if (this.separadorDecimales == null)
			return "";
		if (this.separadorDecimales.equals("null"))
			return "";
		return separadorDecimales;
	}
	
	/**
	 * Sets the value of separadorDecimales
	 *
	 * @param _separadorDecimales The value to assign separadorDecimales
	 */
	public void setSeparadorDecimales(String _separadorDecimales)
	{
		this.separadorDecimales = _separadorDecimales;
		this.separadorDecimalesModified = true;
		this.separadorDecimalesNull = (this.separadorDecimales == null);
	}
	
	/**
	 * Sets null the value of separadorDecimales
	 */
	public void setNullSeparadorDecimales()
	{
		this.separadorDecimales = null;
		this.separadorDecimalesModified = true;
		this.separadorDecimalesNull = true;
	}
	
	/**
	 * Returns true if the value of separadorDecimales is null
	 *
	 * @return true if the value of separadorDecimales is null
	 */
	public boolean isNullSeparadorDecimales()
	{
		return separadorDecimalesNull;
	}
	
	/**
	 * Returns the value of offsetIniMeses
	 *
	 * @return The value of offsetIniMeses
	 */
	public long getOffsetIniMeses()
	{
		return offsetIniMeses;
	}
	
	/**
	 * Sets the value of offsetIniMeses
	 *
	 * @param _offsetIniMeses The value to assign offsetIniMeses
	 */
	public void setOffsetIniMeses(long _offsetIniMeses)
	{
		this.offsetIniMeses = _offsetIniMeses;
		this.offsetIniMesesModified = true;
		this.offsetIniMesesNull = false;
	}
	
	/**
	 * Sets null the value of offsetIniMeses
	 */
	public void setNullOffsetIniMeses()
	{
		this.offsetIniMeses = 0L;
		this.offsetIniMesesModified = true;
		this.offsetIniMesesNull = true;
	}
	
	/**
	 * Sum of OFFSET_INI_MESES
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetIniMeses
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetIniMeses(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_INI_MESES");
	}
	
	/**
	 * Returns true if the value of offsetIniMeses is null
	 *
	 * @return true if the value of offsetIniMeses is null
	 */
	public boolean isNullOffsetIniMeses()
	{
		return offsetIniMesesNull;
	}
	
	/**
	 * Returns the value of offsetIniDias
	 *
	 * @return The value of offsetIniDias
	 */
	public long getOffsetIniDias()
	{
		return offsetIniDias;
	}
	
	/**
	 * Sets the value of offsetIniDias
	 *
	 * @param _offsetIniDias The value to assign offsetIniDias
	 */
	public void setOffsetIniDias(long _offsetIniDias)
	{
		this.offsetIniDias = _offsetIniDias;
		this.offsetIniDiasModified = true;
		this.offsetIniDiasNull = false;
	}
	
	/**
	 * Sets null the value of offsetIniDias
	 */
	public void setNullOffsetIniDias()
	{
		this.offsetIniDias = 0L;
		this.offsetIniDiasModified = true;
		this.offsetIniDiasNull = true;
	}
	
	/**
	 * Sum of OFFSET_INI_DIAS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetIniDias
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetIniDias(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_INI_DIAS");
	}
	
	/**
	 * Returns true if the value of offsetIniDias is null
	 *
	 * @return true if the value of offsetIniDias is null
	 */
	public boolean isNullOffsetIniDias()
	{
		return offsetIniDiasNull;
	}
	
	/**
	 * Returns the value of offsetIniHoras
	 *
	 * @return The value of offsetIniHoras
	 */
	public long getOffsetIniHoras()
	{
		return offsetIniHoras;
	}
	
	/**
	 * Sets the value of offsetIniHoras
	 *
	 * @param _offsetIniHoras The value to assign offsetIniHoras
	 */
	public void setOffsetIniHoras(long _offsetIniHoras)
	{
		this.offsetIniHoras = _offsetIniHoras;
		this.offsetIniHorasModified = true;
		this.offsetIniHorasNull = false;
	}
	
	/**
	 * Sets null the value of offsetIniHoras
	 */
	public void setNullOffsetIniHoras()
	{
		this.offsetIniHoras = 0L;
		this.offsetIniHorasModified = true;
		this.offsetIniHorasNull = true;
	}
	
	/**
	 * Sum of OFFSET_INI_HORAS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetIniHoras
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetIniHoras(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_INI_HORAS");
	}
	
	/**
	 * Returns true if the value of offsetIniHoras is null
	 *
	 * @return true if the value of offsetIniHoras is null
	 */
	public boolean isNullOffsetIniHoras()
	{
		return offsetIniHorasNull;
	}
	
	/**
	 * Returns the value of offsetIniMins
	 *
	 * @return The value of offsetIniMins
	 */
	public long getOffsetIniMins()
	{
		return offsetIniMins;
	}
	
	/**
	 * Sets the value of offsetIniMins
	 *
	 * @param _offsetIniMins The value to assign offsetIniMins
	 */
	public void setOffsetIniMins(long _offsetIniMins)
	{
		this.offsetIniMins = _offsetIniMins;
		this.offsetIniMinsModified = true;
		this.offsetIniMinsNull = false;
	}
	
	/**
	 * Sets null the value of offsetIniMins
	 */
	public void setNullOffsetIniMins()
	{
		this.offsetIniMins = 0L;
		this.offsetIniMinsModified = true;
		this.offsetIniMinsNull = true;
	}
	
	/**
	 * Sum of OFFSET_INI_MINS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetIniMins
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetIniMins(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_INI_MINS");
	}
	
	/**
	 * Returns true if the value of offsetIniMins is null
	 *
	 * @return true if the value of offsetIniMins is null
	 */
	public boolean isNullOffsetIniMins()
	{
		return offsetIniMinsNull;
	}
	
	/**
	 * Returns the value of offsetIniSegs
	 *
	 * @return The value of offsetIniSegs
	 */
	public long getOffsetIniSegs()
	{
		return offsetIniSegs;
	}
	
	/**
	 * Sets the value of offsetIniSegs
	 *
	 * @param _offsetIniSegs The value to assign offsetIniSegs
	 */
	public void setOffsetIniSegs(long _offsetIniSegs)
	{
		this.offsetIniSegs = _offsetIniSegs;
		this.offsetIniSegsModified = true;
		this.offsetIniSegsNull = false;
	}
	
	/**
	 * Sets null the value of offsetIniSegs
	 */
	public void setNullOffsetIniSegs()
	{
		this.offsetIniSegs = 0L;
		this.offsetIniSegsModified = true;
		this.offsetIniSegsNull = true;
	}
	
	/**
	 * Sum of OFFSET_INI_SEGS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetIniSegs
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetIniSegs(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_INI_SEGS");
	}
	
	/**
	 * Returns true if the value of offsetIniSegs is null
	 *
	 * @return true if the value of offsetIniSegs is null
	 */
	public boolean isNullOffsetIniSegs()
	{
		return offsetIniSegsNull;
	}
	
	/**
	 * Returns the value of offsetFinMeses
	 *
	 * @return The value of offsetFinMeses
	 */
	public long getOffsetFinMeses()
	{
		return offsetFinMeses;
	}
	
	/**
	 * Sets the value of offsetFinMeses
	 *
	 * @param _offsetFinMeses The value to assign offsetFinMeses
	 */
	public void setOffsetFinMeses(long _offsetFinMeses)
	{
		this.offsetFinMeses = _offsetFinMeses;
		this.offsetFinMesesModified = true;
		this.offsetFinMesesNull = false;
	}
	
	/**
	 * Sets null the value of offsetFinMeses
	 */
	public void setNullOffsetFinMeses()
	{
		this.offsetFinMeses = 0L;
		this.offsetFinMesesModified = true;
		this.offsetFinMesesNull = true;
	}
	
	/**
	 * Sum of OFFSET_FIN_MESES
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetFinMeses
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetFinMeses(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_FIN_MESES");
	}
	
	/**
	 * Returns true if the value of offsetFinMeses is null
	 *
	 * @return true if the value of offsetFinMeses is null
	 */
	public boolean isNullOffsetFinMeses()
	{
		return offsetFinMesesNull;
	}
	
	/**
	 * Returns the value of offsetFinDias
	 *
	 * @return The value of offsetFinDias
	 */
	public long getOffsetFinDias()
	{
		return offsetFinDias;
	}
	
	/**
	 * Sets the value of offsetFinDias
	 *
	 * @param _offsetFinDias The value to assign offsetFinDias
	 */
	public void setOffsetFinDias(long _offsetFinDias)
	{
		this.offsetFinDias = _offsetFinDias;
		this.offsetFinDiasModified = true;
		this.offsetFinDiasNull = false;
	}
	
	/**
	 * Sets null the value of offsetFinDias
	 */
	public void setNullOffsetFinDias()
	{
		this.offsetFinDias = 0L;
		this.offsetFinDiasModified = true;
		this.offsetFinDiasNull = true;
	}
	
	/**
	 * Sum of OFFSET_FIN_DIAS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetFinDias
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetFinDias(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_FIN_DIAS");
	}
	
	/**
	 * Returns true if the value of offsetFinDias is null
	 *
	 * @return true if the value of offsetFinDias is null
	 */
	public boolean isNullOffsetFinDias()
	{
		return offsetFinDiasNull;
	}
	
	/**
	 * Returns the value of offsetFinHoras
	 *
	 * @return The value of offsetFinHoras
	 */
	public long getOffsetFinHoras()
	{
		return offsetFinHoras;
	}
	
	/**
	 * Sets the value of offsetFinHoras
	 *
	 * @param _offsetFinHoras The value to assign offsetFinHoras
	 */
	public void setOffsetFinHoras(long _offsetFinHoras)
	{
		this.offsetFinHoras = _offsetFinHoras;
		this.offsetFinHorasModified = true;
		this.offsetFinHorasNull = false;
	}
	
	/**
	 * Sets null the value of offsetFinHoras
	 */
	public void setNullOffsetFinHoras()
	{
		this.offsetFinHoras = 0L;
		this.offsetFinHorasModified = true;
		this.offsetFinHorasNull = true;
	}
	
	/**
	 * Sum of OFFSET_FIN_HORAS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetFinHoras
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetFinHoras(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_FIN_HORAS");
	}
	
	/**
	 * Returns true if the value of offsetFinHoras is null
	 *
	 * @return true if the value of offsetFinHoras is null
	 */
	public boolean isNullOffsetFinHoras()
	{
		return offsetFinHorasNull;
	}
	
	/**
	 * Returns the value of offsetFinMins
	 *
	 * @return The value of offsetFinMins
	 */
	public long getOffsetFinMins()
	{
		return offsetFinMins;
	}
	
	/**
	 * Sets the value of offsetFinMins
	 *
	 * @param _offsetFinMins The value to assign offsetFinMins
	 */
	public void setOffsetFinMins(long _offsetFinMins)
	{
		this.offsetFinMins = _offsetFinMins;
		this.offsetFinMinsModified = true;
		this.offsetFinMinsNull = false;
	}
	
	/**
	 * Sets null the value of offsetFinMins
	 */
	public void setNullOffsetFinMins()
	{
		this.offsetFinMins = 0L;
		this.offsetFinMinsModified = true;
		this.offsetFinMinsNull = true;
	}
	
	/**
	 * Sum of OFFSET_FIN_MINS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetFinMins
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetFinMins(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_FIN_MINS");
	}
	
	/**
	 * Returns true if the value of offsetFinMins is null
	 *
	 * @return true if the value of offsetFinMins is null
	 */
	public boolean isNullOffsetFinMins()
	{
		return offsetFinMinsNull;
	}
	
	/**
	 * Returns the value of offsetFinSegs
	 *
	 * @return The value of offsetFinSegs
	 */
	public long getOffsetFinSegs()
	{
		return offsetFinSegs;
	}
	
	/**
	 * Sets the value of offsetFinSegs
	 *
	 * @param _offsetFinSegs The value to assign offsetFinSegs
	 */
	public void setOffsetFinSegs(long _offsetFinSegs)
	{
		this.offsetFinSegs = _offsetFinSegs;
		this.offsetFinSegsModified = true;
		this.offsetFinSegsNull = false;
	}
	
	/**
	 * Sets null the value of offsetFinSegs
	 */
	public void setNullOffsetFinSegs()
	{
		this.offsetFinSegs = 0L;
		this.offsetFinSegsModified = true;
		this.offsetFinSegsNull = true;
	}
	
	/**
	 * Sum of OFFSET_FIN_SEGS
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of offsetFinSegs
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumOffsetFinSegs(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OFFSET_FIN_SEGS");
	}
	
	/**
	 * Returns true if the value of offsetFinSegs is null
	 *
	 * @return true if the value of offsetFinSegs is null
	 */
	public boolean isNullOffsetFinSegs()
	{
		return offsetFinSegsNull;
	}
	
	/**
	 * Returns the value of logFlag
	 *
	 * @return The value of logFlag
	 */
	public String getLogFlag()
	{
		if (this.logFlag == null)
			return "";
		if (this.logFlag.equals("null"))
			return "";
		return logFlag;
	}
	
	/**
	 * Sets the value of logFlag
	 *
	 * @param _logFlag The value to assign logFlag
	 */
	public void setLogFlag(String _logFlag)
	{
		this.logFlag = _logFlag;
		this.logFlagModified = true;
		this.logFlagNull = (this.logFlag == null);
	}
	
	/**
	 * Sets null the value of logFlag
	 */
	public void setNullLogFlag()
	{
		this.logFlag = null;
		this.logFlagModified = true;
		this.logFlagNull = true;
	}
	
	/**
	 * Returns true if the value of logFlag is null
	 *
	 * @return true if the value of logFlag is null
	 */
	public boolean isNullLogFlag()
	{
		return logFlagNull;
	}
	
	/**
	 * Returns the value of periodRecupHora
	 *
	 * @return The value of periodRecupHora
	 */
	public long getPeriodRecupHora()
	{
		return periodRecupHora;
	}
	
	/**
	 * Sets the value of periodRecupHora
	 *
	 * @param _periodRecupHora The value to assign periodRecupHora
	 */
	public void setPeriodRecupHora(long _periodRecupHora)
	{
		this.periodRecupHora = _periodRecupHora;
		this.periodRecupHoraModified = true;
		this.periodRecupHoraNull = false;
	}
	
	/**
	 * Sets null the value of periodRecupHora
	 */
	public void setNullPeriodRecupHora()
	{
		this.periodRecupHora = 0L;
		this.periodRecupHoraModified = true;
		this.periodRecupHoraNull = true;
	}
	
	/**
	 * Sum of PERIOD_RECUP_HORA
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of periodRecupHora
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumPeriodRecupHora(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "PERIOD_RECUP_HORA");
	}
	
	/**
	 * Returns true if the value of periodRecupHora is null
	 *
	 * @return true if the value of periodRecupHora is null
	 */
	public boolean isNullPeriodRecupHora()
	{
		return periodRecupHoraNull;
	}
	
	/**
	 * Returns the value of truncIni
	 *
	 * @return The value of truncIni
	 */
	public String getTruncIni()
	{
		if (this.truncIni == null)
			return "";
		if (this.truncIni.equals("null"))
			return "";
		return truncIni;
	}
	
	/**
	 * Sets the value of truncIni
	 *
	 * @param _truncIni The value to assign truncIni
	 */
	public void setTruncIni(String _truncIni)
	{
		this.truncIni = _truncIni;
		this.truncIniModified = true;
		this.truncIniNull = (this.truncIni == null);
	}
	
	/**
	 * Sets null the value of truncIni
	 */
	public void setNullTruncIni()
	{
		this.truncIni = null;
		this.truncIniModified = true;
		this.truncIniNull = true;
	}
	
	/**
	 * Returns true if the value of truncIni is null
	 *
	 * @return true if the value of truncIni is null
	 */
	public boolean isNullTruncIni()
	{
		return truncIniNull;
	}
	
	/**
	 * Returns the value of truncFin
	 *
	 * @return The value of truncFin
	 */
	public String getTruncFin()
	{
		if (this.truncFin == null)
			return "";
		if (this.truncFin.equals("null"))
			return "";
		return truncFin;
	}
	
	/**
	 * Sets the value of truncFin
	 *
	 * @param _truncFin The value to assign truncFin
	 */
	public void setTruncFin(String _truncFin)
	{
		this.truncFin = _truncFin;
		this.truncFinModified = true;
		this.truncFinNull = (this.truncFin == null);
	}
	
	/**
	 * Sets null the value of truncFin
	 */
	public void setNullTruncFin()
	{
		this.truncFin = null;
		this.truncFinModified = true;
		this.truncFinNull = true;
	}
	
	/**
	 * Returns true if the value of truncFin is null
	 *
	 * @return true if the value of truncFin is null
	 */
	public boolean isNullTruncFin()
	{
		return truncFinNull;
	}
	
	/**
	 * Returns the value of idZonaHoraria
	 *
	 * @return The value of idZonaHoraria
	 */
	public long getIdZonaHoraria()
	{
		return idZonaHoraria;
	}
	
	/**
	 * Sets the value of idZonaHoraria
	 *
	 * @param _idZonaHoraria The value to assign idZonaHoraria
	 */
	public void setIdZonaHoraria(long _idZonaHoraria)
	{
		this.idZonaHoraria = _idZonaHoraria;
		this.idZonaHorariaModified = true;
		this.idZonaHorariaNull = false;
	}
	
	/**
	 * Sets null the value of idZonaHoraria
	 */
	public void setNullIdZonaHoraria()
	{
		this.idZonaHoraria = 0L;
		this.idZonaHorariaModified = true;
		this.idZonaHorariaNull = true;
	}
	
	/**
	 * Sum of ID_ZONA_HORARIA
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of idZonaHoraria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ZONA_HORARIA");
	}
	
	/**
	 * Returns true if the value of idZonaHoraria is null
	 *
	 * @return true if the value of idZonaHoraria is null
	 */
	public boolean isNullIdZonaHoraria()
	{
		return idZonaHorariaNull;
	}
	
	/**
	 * Returns the value of flgConvFecRet
	 *
	 * @return The value of flgConvFecRet
	 */
	public boolean getFlgConvFecRet()
	{
		return flgConvFecRet;
	}
	
	/**
	 * Sets the value of flgConvFecRet
	 *
	 * @param _flgConvFecRet The value to assign flgConvFecRet
	 */
	public void setFlgConvFecRet(boolean _flgConvFecRet)
	{
		this.flgConvFecRet = _flgConvFecRet;
		this.flgConvFecRetModified = true;
		this.flgConvFecRetNull = false;
	}
	
	/**
	 * Sets null the value of flgConvFecRet
	 */
	public void setNullFlgConvFecRet()
	{
		this.flgConvFecRet = false;
		this.flgConvFecRetModified = true;
		this.flgConvFecRetNull = true;
	}
	
	/**
	 * Sum of FLG_CONV_FEC_RET
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of flgConvFecRet
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumFlgConvFecRet(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_CONV_FEC_RET");
	}
	
	/**
	 * Returns true if the value of flgConvFecRet is null
	 *
	 * @return true if the value of flgConvFecRet is null
	 */
	public boolean isNullFlgConvFecRet()
	{
		return flgConvFecRetNull;
	}
	
	/**
	 * Returns the value of flgNoactivoRetVacio
	 *
	 * @return The value of flgNoactivoRetVacio
	 */
	public boolean getFlgNoactivoRetVacio()
	{
		return flgNoactivoRetVacio;
	}
	
	/**
	 * Sets the value of flgNoactivoRetVacio
	 *
	 * @param _flgNoactivoRetVacio The value to assign flgNoactivoRetVacio
	 */
	public void setFlgNoactivoRetVacio(boolean _flgNoactivoRetVacio)
	{
		this.flgNoactivoRetVacio = _flgNoactivoRetVacio;
		this.flgNoactivoRetVacioModified = true;
		this.flgNoactivoRetVacioNull = false;
	}
	
	/**
	 * Sets null the value of flgNoactivoRetVacio
	 */
	public void setNullFlgNoactivoRetVacio()
	{
		this.flgNoactivoRetVacio = false;
		this.flgNoactivoRetVacioModified = true;
		this.flgNoactivoRetVacioNull = true;
	}
	
	/**
	 * Sum of FLG_NOACTIVO_RET_VACIO
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return sum of flgNoactivoRetVacio
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static double sumFlgNoactivoRetVacio(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FLG_NOACTIVO_RET_VACIO");
	}
	
	/**
	 * Returns true if the value of flgNoactivoRetVacio is null
	 *
	 * @return true if the value of flgNoactivoRetVacio is null
	 */
	public boolean isNullFlgNoactivoRetVacio()
	{
		return flgNoactivoRetVacioNull;
	}
	
	/**
	 * Return a copy of the current object
	 *
	 * @return a copy of the current object
	 */
	public CenbdtInterfase copy()
	{
		// Copy all attributes
		CenbdtInterfase newObj = new CenbdtInterfase();
		if (this.idInterfaseNull)
			newObj.setNullIdInterfase();
		else
			newObj.setIdInterfase(this.getIdInterfase());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.codInterfaseNull)
			newObj.setNullCodInterfase();
		else
			newObj.setCodInterfase(this.getCodInterfase());
		if (this.desInterfaseNull)
			newObj.setNullDesInterfase();
		else
			newObj.setDesInterfase(this.getDesInterfase());
		if (this.idClaseInterfaseNull)
			newObj.setNullIdClaseInterfase();
		else
			newObj.setIdClaseInterfase(this.getIdClaseInterfase());
		if (this.idModInterfaseNull)
			newObj.setNullIdModInterfase();
		else
			newObj.setIdModInterfase(this.getIdModInterfase());
		if (this.fechaIniNull)
			newObj.setNullFechaIni();
		else
			newObj.setFechaIni(this.getFechaIni());
		if (this.fechaFinNull)
			newObj.setNullFechaFin();
		else
			newObj.setFechaFin(this.getFechaFin());
		if (this.numPeriodosNull)
			newObj.setNullNumPeriodos();
		else
			newObj.setNumPeriodos(this.getNumPeriodos());
		if (this.periodRecupNull)
			newObj.setNullPeriodRecup();
		else
			newObj.setPeriodRecup(this.getPeriodRecup());
		if (this.activoFlagNull)
			newObj.setNullActivoFlag();
		else
			newObj.setActivoFlag(this.getActivoFlag());
		if (this.batchFlagNull)
			newObj.setNullBatchFlag();
		else
			newObj.setBatchFlag(this.getBatchFlag());
		if (this.onLineFlagNull)
			newObj.setNullOnLineFlag();
		else
			newObj.setOnLineFlag(this.getOnLineFlag());
		if (this.directoFlagNull)
			newObj.setNullDirectoFlag();
		else
			newObj.setDirectoFlag(this.getDirectoFlag());
		if (this.formatoFechaNull)
			newObj.setNullFormatoFecha();
		else
			newObj.setFormatoFecha(this.getFormatoFecha());
		if (this.separadorDecimalesNull)
			newObj.setNullSeparadorDecimales();
		else
			newObj.setSeparadorDecimales(this.getSeparadorDecimales());
		if (this.offsetIniMesesNull)
			newObj.setNullOffsetIniMeses();
		else
			newObj.setOffsetIniMeses(this.getOffsetIniMeses());
		if (this.offsetIniDiasNull)
			newObj.setNullOffsetIniDias();
		else
			newObj.setOffsetIniDias(this.getOffsetIniDias());
		if (this.offsetIniHorasNull)
			newObj.setNullOffsetIniHoras();
		else
			newObj.setOffsetIniHoras(this.getOffsetIniHoras());
		if (this.offsetIniMinsNull)
			newObj.setNullOffsetIniMins();
		else
			newObj.setOffsetIniMins(this.getOffsetIniMins());
		if (this.offsetIniSegsNull)
			newObj.setNullOffsetIniSegs();
		else
			newObj.setOffsetIniSegs(this.getOffsetIniSegs());
		if (this.offsetFinMesesNull)
			newObj.setNullOffsetFinMeses();
		else
			newObj.setOffsetFinMeses(this.getOffsetFinMeses());
		if (this.offsetFinDiasNull)
			newObj.setNullOffsetFinDias();
		else
			newObj.setOffsetFinDias(this.getOffsetFinDias());
		if (this.offsetFinHorasNull)
			newObj.setNullOffsetFinHoras();
		else
			newObj.setOffsetFinHoras(this.getOffsetFinHoras());
		if (this.offsetFinMinsNull)
			newObj.setNullOffsetFinMins();
		else
			newObj.setOffsetFinMins(this.getOffsetFinMins());
		if (this.offsetFinSegsNull)
			newObj.setNullOffsetFinSegs();
		else
			newObj.setOffsetFinSegs(this.getOffsetFinSegs());
		if (this.logFlagNull)
			newObj.setNullLogFlag();
		else
			newObj.setLogFlag(this.getLogFlag());
		if (this.periodRecupHoraNull)
			newObj.setNullPeriodRecupHora();
		else
			newObj.setPeriodRecupHora(this.getPeriodRecupHora());
		if (this.truncIniNull)
			newObj.setNullTruncIni();
		else
			newObj.setTruncIni(this.getTruncIni());
		if (this.truncFinNull)
			newObj.setNullTruncFin();
		else
			newObj.setTruncFin(this.getTruncFin());
		if (this.idZonaHorariaNull)
			newObj.setNullIdZonaHoraria();
		else
			newObj.setIdZonaHoraria(this.getIdZonaHoraria());
		if (this.flgConvFecRetNull)
			newObj.setNullFlgConvFecRet();
		else
			newObj.setFlgConvFecRet(this.getFlgConvFecRet());
		if (this.flgNoactivoRetVacioNull)
			newObj.setNullFlgNoactivoRetVacio();
		else
			newObj.setFlgNoactivoRetVacio(this.getFlgNoactivoRetVacio());
		return newObj;
	}
	
	/**
	 * Reset all modified flags
	 */
	protected void resetModifiedFlags()
	{
		this.idInterfaseModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.codInterfaseModified = false;
		this.desInterfaseModified = false;
		this.idClaseInterfaseModified = false;
		this.idModInterfaseModified = false;
		this.fechaIniModified = false;
		this.fechaFinModified = false;
		this.numPeriodosModified = false;
		this.periodRecupModified = false;
		this.activoFlagModified = false;
		this.batchFlagModified = false;
		this.onLineFlagModified = false;
		this.directoFlagModified = false;
		this.formatoFechaModified = false;
		this.separadorDecimalesModified = false;
		this.offsetIniMesesModified = false;
		this.offsetIniDiasModified = false;
		this.offsetIniHorasModified = false;
		this.offsetIniMinsModified = false;
		this.offsetIniSegsModified = false;
		this.offsetFinMesesModified = false;
		this.offsetFinDiasModified = false;
		this.offsetFinHorasModified = false;
		this.offsetFinMinsModified = false;
		this.offsetFinSegsModified = false;
		this.logFlagModified = false;
		this.periodRecupHoraModified = false;
		this.truncIniModified = false;
		this.truncFinModified = false;
		this.idZonaHorariaModified = false;
		this.flgConvFecRetModified = false;
		this.flgNoactivoRetVacioModified = false;
	}
	
	/**
	 * Set all modified flags
	 */
	protected void setModifiedFlags()
	{
		this.idInterfaseModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.codInterfaseModified = true;
		this.desInterfaseModified = true;
		this.idClaseInterfaseModified = true;
		this.idModInterfaseModified = true;
		this.fechaIniModified = true;
		this.fechaFinModified = true;
		this.numPeriodosModified = true;
		this.periodRecupModified = true;
		this.activoFlagModified = true;
		this.batchFlagModified = true;
		this.onLineFlagModified = true;
		this.directoFlagModified = true;
		this.formatoFechaModified = true;
		this.separadorDecimalesModified = true;
		this.offsetIniMesesModified = true;
		this.offsetIniDiasModified = true;
		this.offsetIniHorasModified = true;
		this.offsetIniMinsModified = true;
		this.offsetIniSegsModified = true;
		this.offsetFinMesesModified = true;
		this.offsetFinDiasModified = true;
		this.offsetFinHorasModified = true;
		this.offsetFinMinsModified = true;
		this.offsetFinSegsModified = true;
		this.logFlagModified = true;
		this.periodRecupHoraModified = true;
		this.truncIniModified = true;
		this.truncFinModified = true;
		this.idZonaHorariaModified = true;
		this.flgConvFecRetModified = true;
		this.flgNoactivoRetVacioModified = true;
	}
	
	/**
	 * Inserts into the database only modified fields
	 *
	 * @param _connection SQL connection to database
	 *
	 * @return true if no error
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// Prepare column and values
		StringBuffer strColumns = new StringBuffer(585);
		StringBuffer strValues = new StringBuffer(105);
		char cFirstTime = ' ';

		// Set Cur date
		if (!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idClaseInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CLASE_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idModInterfaseModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MOD_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaIniModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fechaFinModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numPeriodosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_PERIODOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodRecupModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIOD_RECUP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activoFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVO_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (batchFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BATCH_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (onLineFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ON_LINE_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (directoFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIRECTO_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (formatoFechaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FORMATO_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (separadorDecimalesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEPARADOR_DECIMALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetIniMesesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_INI_MESES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetIniDiasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_INI_DIAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetIniHorasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_INI_HORAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetIniMinsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_INI_MINS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetIniSegsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_INI_SEGS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetFinMesesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_FIN_MESES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetFinDiasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_FIN_DIAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetFinHorasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_FIN_HORAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetFinMinsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_FIN_MINS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (offsetFinSegsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OFFSET_FIN_SEGS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (logFlagModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LOG_FLAG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodRecupHoraModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERIOD_RECUP_HORA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (truncIniModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRUNC_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (truncFinModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TRUNC_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idZonaHorariaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ZONA_HORARIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgConvFecRetModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CONV_FEC_RET");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgNoactivoRetVacioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_NOACTIVO_RET_VACIO");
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
		
		// Build Sentence
		StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INTERFASE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		// Create prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (idInterfaseModified)
			{
				if (idInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idInterfase);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if (codInterfaseModified)
			{
				if (codInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codInterfase);
				iIndex++;
			}
			if (desInterfaseModified)
			{
				if (desInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desInterfase);
				iIndex++;
			}
			if (idClaseInterfaseModified)
			{
				if (idClaseInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idClaseInterfase);
				iIndex++;
			}
			if (idModInterfaseModified)
			{
				if (idModInterfaseNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idModInterfase);
				iIndex++;
			}
			if (fechaIniModified)
			{
				if (fechaIniNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaIni.getTime()));
				iIndex++;
			}
			if (fechaFinModified)
			{
				if (fechaFinNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
				iIndex++;
			}
			if (numPeriodosModified)
			{
				if (numPeriodosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numPeriodos);
				iIndex++;
			}
			if (periodRecupModified)
			{
				if (periodRecupNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, periodRecup);
				iIndex++;
			}
			if (activoFlagModified)
			{
				if (activoFlagNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, activoFlag);
				iIndex++;
			}
			if (batchFlagModified)
			{
				if (batchFlagNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, batchFlag);
				iIndex++;
			}
			if (onLineFlagModified)
			{
				if (onLineFlagNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, onLineFlag);
				iIndex++;
			}
			if (directoFlagModified)
			{
				if (directoFlagNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, directoFlag);
				iIndex++;
			}
			if (formatoFechaModified)
			{
				if (formatoFechaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, formatoFecha);
				iIndex++;
			}
			if (separadorDecimalesModified)
			{
				if (separadorDecimalesNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, separadorDecimales);
				iIndex++;
			}
			if (offsetIniMesesModified)
			{
				if (offsetIniMesesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetIniMeses);
				iIndex++;
			}
			if (offsetIniDiasModified)
			{
				if (offsetIniDiasNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetIniDias);
				iIndex++;
			}
			if (offsetIniHorasModified)
			{
				if (offsetIniHorasNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetIniHoras);
				iIndex++;
			}
			if (offsetIniMinsModified)
			{
				if (offsetIniMinsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetIniMins);
				iIndex++;
			}
			if (offsetIniSegsModified)
			{
				if (offsetIniSegsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetIniSegs);
				iIndex++;
			}
			if (offsetFinMesesModified)
			{
				if (offsetFinMesesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetFinMeses);
				iIndex++;
			}
			if (offsetFinDiasModified)
			{
				if (offsetFinDiasNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetFinDias);
				iIndex++;
			}
			if (offsetFinHorasModified)
			{
				if (offsetFinHorasNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetFinHoras);
				iIndex++;
			}
			if (offsetFinMinsModified)
			{
				if (offsetFinMinsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetFinMins);
				iIndex++;
			}
			if (offsetFinSegsModified)
			{
				if (offsetFinSegsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, offsetFinSegs);
				iIndex++;
			}
			if (logFlagModified)
			{
				if (logFlagNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, logFlag);
				iIndex++;
			}
			if (periodRecupHoraModified)
			{
				if (periodRecupHoraNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, periodRecupHora);
				iIndex++;
			}
			if (truncIniModified)
			{
				if (truncIniNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, truncIni);
				iIndex++;
			}
			if (truncFinModified)
			{
				if (truncFinNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, truncFin);
				iIndex++;
			}
			if (idZonaHorariaModified)
			{
				if (idZonaHorariaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idZonaHoraria);
				iIndex++;
			}
			if (flgConvFecRetModified)
			{
				if (flgConvFecRetNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (flgConvFecRet)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (flgNoactivoRetVacioModified)
			{
				if (flgNoactivoRetVacioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if (flgNoactivoRetVacio)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			
			// Run prepared statement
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
	 * Inserts into table ALL fields using a static sentence.
	 *
	 * @param _connection SQL connection to database
	 *
	 * @return true if no error
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		// Create prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idInterfase);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (codInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codInterfase);
			iIndex++;
			if (desInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desInterfase);
			iIndex++;
			if (idClaseInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idClaseInterfase);
			iIndex++;
			if (idModInterfaseNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idModInterfase);
			iIndex++;
			if (fechaIniNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaIni.getTime()));
			iIndex++;
			if (fechaFinNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
			iIndex++;
			if (numPeriodosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numPeriodos);
			iIndex++;
			if (periodRecupNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, periodRecup);
			iIndex++;
			if (activoFlagNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, activoFlag);
			iIndex++;
			if (batchFlagNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, batchFlag);
			iIndex++;
			if (onLineFlagNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, onLineFlag);
			iIndex++;
			if (directoFlagNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, directoFlag);
			iIndex++;
			if (formatoFechaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, formatoFecha);
			iIndex++;
			if (separadorDecimalesNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, separadorDecimales);
			iIndex++;
			if (offsetIniMesesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetIniMeses);
			iIndex++;
			if (offsetIniDiasNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetIniDias);
			iIndex++;
			if (offsetIniHorasNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetIniHoras);
			iIndex++;
			if (offsetIniMinsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetIniMins);
			iIndex++;
			if (offsetIniSegsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetIniSegs);
			iIndex++;
			if (offsetFinMesesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetFinMeses);
			iIndex++;
			if (offsetFinDiasNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetFinDias);
			iIndex++;
			if (offsetFinHorasNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetFinHoras);
			iIndex++;
			if (offsetFinMinsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetFinMins);
			iIndex++;
			if (offsetFinSegsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, offsetFinSegs);
			iIndex++;
			if (logFlagNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, logFlag);
			iIndex++;
			if (periodRecupHoraNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, periodRecupHora);
			iIndex++;
			if (truncIniNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, truncIni);
			iIndex++;
			if (truncFinNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, truncFin);
			iIndex++;
			if (idZonaHorariaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idZonaHoraria);
			iIndex++;
			if (flgConvFecRetNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, flgConvFecRet ? 1 : 0);
			iIndex++;
			if (flgNoactivoRetVacioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, flgNoactivoRetVacio ? 1 : 0);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			
			// Run prepared statement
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
	 * Updates in the database only modified fields
	 *
	 * @param _connection SQL connection to database
	 *
	 * @return true if no error
	 *
	 * @throws java.sql.SQLException SQLException if error
	 * @throws isf.persistence.GcgcCorruptedRegisterException GcgcCorruptedRegisterException if error
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		// Set String Buffer
		StringBuffer strSet = new StringBuffer(655);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Set Cur date
		if (!fecHorActModified)
		{
			setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if (idInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idClaseInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CLASE_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idModInterfaseModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_MOD_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaIniModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fechaFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FECHA_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numPeriodosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_PERIODOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodRecupModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PERIOD_RECUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activoFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACTIVO_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (batchFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("BATCH_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (onLineFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ON_LINE_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (directoFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DIRECTO_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (formatoFechaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FORMATO_FECHA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (separadorDecimalesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SEPARADOR_DECIMALES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetIniMesesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_INI_MESES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetIniDiasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_INI_DIAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetIniHorasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_INI_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetIniMinsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_INI_MINS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetIniSegsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_INI_SEGS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetFinMesesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_FIN_MESES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetFinDiasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_FIN_DIAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetFinHorasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_FIN_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetFinMinsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_FIN_MINS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (offsetFinSegsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OFFSET_FIN_SEGS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (logFlagModified)
		{
			strSet.append(cFirstTime);
			strSet.append("LOG_FLAG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodRecupHoraModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PERIOD_RECUP_HORA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (truncIniModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TRUNC_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (truncFinModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TRUNC_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idZonaHorariaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ZONA_HORARIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgConvFecRetModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_CONV_FEC_RET");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgNoactivoRetVacioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FLG_NOACTIVO_RET_VACIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			// Build Sentence
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_INTERFASE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?");

			// Create prepared statement
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idInterfaseModified)
				{
					if (idInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idInterfase);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if (codInterfaseModified)
				{
					if (codInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codInterfase);
					iIndex++;
				}
				if (desInterfaseModified)
				{
					if (desInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desInterfase);
					iIndex++;
				}
				if (idClaseInterfaseModified)
				{
					if (idClaseInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idClaseInterfase);
					iIndex++;
				}
				if (idModInterfaseModified)
				{
					if (idModInterfaseNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idModInterfase);
					iIndex++;
				}
				if (fechaIniModified)
				{
					if (fechaIniNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaIni.getTime()));
					iIndex++;
				}
				if (fechaFinModified)
				{
					if (fechaFinNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaFin.getTime()));
					iIndex++;
				}
				if (numPeriodosModified)
				{
					if (numPeriodosNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numPeriodos);
					iIndex++;
				}
				if (periodRecupModified)
				{
					if (periodRecupNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, periodRecup);
					iIndex++;
				}
				if (activoFlagModified)
				{
					if (activoFlagNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, activoFlag);
					iIndex++;
				}
				if (batchFlagModified)
				{
					if (batchFlagNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, batchFlag);
					iIndex++;
				}
				if (onLineFlagModified)
				{
					if (onLineFlagNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, onLineFlag);
					iIndex++;
				}
				if (directoFlagModified)
				{
					if (directoFlagNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, directoFlag);
					iIndex++;
				}
				if (formatoFechaModified)
				{
					if (formatoFechaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, formatoFecha);
					iIndex++;
				}
				if (separadorDecimalesModified)
				{
					if (separadorDecimalesNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, separadorDecimales);
					iIndex++;
				}
				if (offsetIniMesesModified)
				{
					if (offsetIniMesesNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetIniMeses);
					iIndex++;
				}
				if (offsetIniDiasModified)
				{
					if (offsetIniDiasNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetIniDias);
					iIndex++;
				}
				if (offsetIniHorasModified)
				{
					if (offsetIniHorasNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetIniHoras);
					iIndex++;
				}
				if (offsetIniMinsModified)
				{
					if (offsetIniMinsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetIniMins);
					iIndex++;
				}
				if (offsetIniSegsModified)
				{
					if (offsetIniSegsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetIniSegs);
					iIndex++;
				}
				if (offsetFinMesesModified)
				{
					if (offsetFinMesesNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetFinMeses);
					iIndex++;
				}
				if (offsetFinDiasModified)
				{
					if (offsetFinDiasNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetFinDias);
					iIndex++;
				}
				if (offsetFinHorasModified)
				{
					if (offsetFinHorasNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetFinHoras);
					iIndex++;
				}
				if (offsetFinMinsModified)
				{
					if (offsetFinMinsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetFinMins);
					iIndex++;
				}
				if (offsetFinSegsModified)
				{
					if (offsetFinSegsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, offsetFinSegs);
					iIndex++;
				}
				if (logFlagModified)
				{
					if (logFlagNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, logFlag);
					iIndex++;
				}
				if (periodRecupHoraModified)
				{
					if (periodRecupHoraNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, periodRecupHora);
					iIndex++;
				}
				if (truncIniModified)
				{
					if (truncIniNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, truncIni);
					iIndex++;
				}
				if (truncFinModified)
				{
					if (truncFinNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, truncFin);
					iIndex++;
				}
				if (idZonaHorariaModified)
				{
					if (idZonaHorariaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idZonaHoraria);
					iIndex++;
				}
				if (flgConvFecRetModified)
				{
					if (flgConvFecRetNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (flgConvFecRet)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (flgNoactivoRetVacioModified)
				{
					if (flgNoactivoRetVacioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (flgNoactivoRetVacio)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				// Set the next optimistlock
				if (this.optimistLock < 99)
					lNextOptimistLock = (this.optimistLock + 1);
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				// Sets where
				psUpdate.setLong(iIndex, idInterfase);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Run prepared statement
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Update the next optimistlock
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes in the database records this object
	 *
	 * @param _connection SQL connection to database
	 *
	 * @return true if no error
	 *
	 * @throws java.sql.SQLException SQLException if error
	 * @throws isf.persistence.GcgcCorruptedRegisterException GcgcCorruptedRegisterException if error
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		// Create prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idInterfase);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// Run prepared statement
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INTERFASE");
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
	 * Returns the CenbdtInterfase object created with database data
	 *
	 * @param _connection SQL connection to database
	 * @param _idInterfase Id Interfase
	 *
	 * @return the CenbdtInterfase object created with database data
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static CenbdtInterfase read(Connection _connection, long _idInterfase) throws SQLException
	{
		CenbdtInterfase refCenbdtInterfase = new CenbdtInterfase();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInterfase);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtInterfase.loadResultSet(rs);
		else
			refCenbdtInterfase = null;
		ps.close();
		return refCenbdtInterfase;
	}
	
	/**
	 * Loads the fields of the current object with the values of the current result set
	 *
	 * @param _rs SQL result set of a executed query
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idInterfase = _rs.getLong("ID_INTERFASE");
		this.idInterfaseNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codInterfase = _rs.getString("COD_INTERFASE");
		this.codInterfaseNull = _rs.wasNull();
		this.desInterfase = _rs.getString("DES_INTERFASE");
		this.desInterfaseNull = _rs.wasNull();
		this.idClaseInterfase = _rs.getLong("ID_CLASE_INTERFASE");
		this.idClaseInterfaseNull = _rs.wasNull();
		this.idModInterfase = _rs.getLong("ID_MOD_INTERFASE");
		this.idModInterfaseNull = _rs.wasNull();
		if (_rs.getDate("FECHA_INI") != null)
			this.fechaIni = new Date(_rs.getDate("FECHA_INI").getTime());
		else
			this.fechaIni = null;
		this.fechaIniNull = _rs.wasNull();
		if (_rs.getDate("FECHA_FIN") != null)
			this.fechaFin = new Date(_rs.getDate("FECHA_FIN").getTime());
		else
			this.fechaFin = null;
		this.fechaFinNull = _rs.wasNull();
		this.numPeriodos = _rs.getLong("NUM_PERIODOS");
		this.numPeriodosNull = _rs.wasNull();
		this.periodRecup = _rs.getLong("PERIOD_RECUP");
		this.periodRecupNull = _rs.wasNull();
		this.activoFlag = _rs.getString("ACTIVO_FLAG");
		this.activoFlagNull = _rs.wasNull();
		this.batchFlag = _rs.getString("BATCH_FLAG");
		this.batchFlagNull = _rs.wasNull();
		this.onLineFlag = _rs.getString("ON_LINE_FLAG");
		this.onLineFlagNull = _rs.wasNull();
		this.directoFlag = _rs.getString("DIRECTO_FLAG");
		this.directoFlagNull = _rs.wasNull();
		this.formatoFecha = _rs.getString("FORMATO_FECHA");
		this.formatoFechaNull = _rs.wasNull();
		this.separadorDecimales = _rs.getString("SEPARADOR_DECIMALES");
		this.separadorDecimalesNull = _rs.wasNull();
		this.offsetIniMeses = _rs.getLong("OFFSET_INI_MESES");
		this.offsetIniMesesNull = _rs.wasNull();
		this.offsetIniDias = _rs.getLong("OFFSET_INI_DIAS");
		this.offsetIniDiasNull = _rs.wasNull();
		this.offsetIniHoras = _rs.getLong("OFFSET_INI_HORAS");
		this.offsetIniHorasNull = _rs.wasNull();
		this.offsetIniMins = _rs.getLong("OFFSET_INI_MINS");
		this.offsetIniMinsNull = _rs.wasNull();
		this.offsetIniSegs = _rs.getLong("OFFSET_INI_SEGS");
		this.offsetIniSegsNull = _rs.wasNull();
		this.offsetFinMeses = _rs.getLong("OFFSET_FIN_MESES");
		this.offsetFinMesesNull = _rs.wasNull();
		this.offsetFinDias = _rs.getLong("OFFSET_FIN_DIAS");
		this.offsetFinDiasNull = _rs.wasNull();
		this.offsetFinHoras = _rs.getLong("OFFSET_FIN_HORAS");
		this.offsetFinHorasNull = _rs.wasNull();
		this.offsetFinMins = _rs.getLong("OFFSET_FIN_MINS");
		this.offsetFinMinsNull = _rs.wasNull();
		this.offsetFinSegs = _rs.getLong("OFFSET_FIN_SEGS");
		this.offsetFinSegsNull = _rs.wasNull();
		this.logFlag = _rs.getString("LOG_FLAG");
		this.logFlagNull = _rs.wasNull();
		this.periodRecupHora = _rs.getLong("PERIOD_RECUP_HORA");
		this.periodRecupHoraNull = _rs.wasNull();
		this.truncIni = _rs.getString("TRUNC_INI");
		this.truncIniNull = _rs.wasNull();
		this.truncFin = _rs.getString("TRUNC_FIN");
		this.truncFinNull = _rs.wasNull();
		this.idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
		this.idZonaHorariaNull = _rs.wasNull();
		this.flgConvFecRet = _rs.getBoolean("FLG_CONV_FEC_RET");
		this.flgConvFecRetNull = _rs.wasNull();
		this.flgNoactivoRetVacio = _rs.getBoolean("FLG_NOACTIVO_RET_VACIO");
		this.flgNoactivoRetVacioNull = _rs.wasNull();
		resetModifiedFlags();
	}
	
	/**
	 * Executes the query indicated and returns a vector with the resultset.
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _sort 	String with the sort statement
	 *
	 * @return Vector with the result of the criteria executed.
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_INTERFASE ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInterfasees = new Vector();
		while (ls_rs.next())
		{
			CenbdtInterfase myCenbdtInterfase = new CenbdtInterfase();
			myCenbdtInterfase.loadResultSet(ls_rs);
			myCenbdtInterfasees.addElement(myCenbdtInterfase);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInterfasees;
	}

	/**
	 * Executes the query indicated and returns a iterator class.
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _sort 	String with the sort statement
	 *
	 * @return SQLIterator over the result of the criteria executed
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_INTERFASE ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInterfasees = new SQLIterator(ls_rs);
		return itCenbdtInterfasees;
	}
	
	/**
	 * Number of registers that match the criteria
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 *
	 * @return number of registers that satisfy a criteria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE ";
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
	 * Sumatory of the indicated column with matched criteria
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _columnName String with the column name
	 *
	 * @return sumatory of column with matched criteria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE ";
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
	 * Function of the indicated column with matched criteria
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _columnName String with the column name
	 * @param _function String with the SQL function name
	 *
	 * @return result of function column with matched criteria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INTERFASE ";
		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{		
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * Maximum value of the indicated column with matched criteria
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _columnName String with the column name
	 *
	 * @return MAX value column with matched criteria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Minimum value of the indicated column with matched criteria
	 *
	 * @param _connection SQL connection to database
	 * @param _where 	String with the where statement
	 * @param _columnName String with the column name
	 *
	 * @return MIN value column with matched criteria
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Assigns a new identificator number to the current objetc
	 *
	 * @param _connection SQL connection to database
	 *
	 * @throws java.sql.SQLException SQLException if error
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setIdInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INTERFASE", this.getClass().getName(), _connection));
	}
	
	/**
	 * Assigns a new identificator number to the current objetc
	 *
	 * @throws java.sql.SQLException SQLException if error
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
	/**
	 *  Iterator Class for search method
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		// Result set to iterate
		ResultSet rs;
		// Flag: true if there is next object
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
				CenbdtInterfase myCenbdtInterfase = new CenbdtInterfase();
				myCenbdtInterfase.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInterfase;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}

	}	
}
