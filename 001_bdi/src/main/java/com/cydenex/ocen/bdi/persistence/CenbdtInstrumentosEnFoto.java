package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtInstrumentosEnFoto  {


	/*
	 The SQL INSERT's and DELETE's
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INSTRUMENTOS_EN_FOTO(ID_INSTRUM_EN_FOTO,ID_FOTO,FEC_HOR_ACT,COD_USUARIO_ACT,ID_INSTRUMENTO,COORD_X,COORD_Y,PLAN_EMERGENCIA,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE    = "DELETE FROM CENBDT_INSTRUMENTOS_EN_FOTO WHERE ID_INSTRUM_EN_FOTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ      = "SELECT * FROM CENBDT_INSTRUMENTOS_EN_FOTO WHERE ID_INSTRUM_EN_FOTO=?";

	private long idInstrumEnFoto;
	private boolean idInstrumEnFotoNull = true;
	private boolean idInstrumEnFotoModified = false;
	
	private long idFoto;
	private boolean idFotoNull = true;
	private boolean idFotoModified = false;
	
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long idInstrumento;
	private boolean idInstrumentoNull = true;
	private boolean idInstrumentoModified = false;
	
	private long coordX;
	private boolean coordXNull = true;
	private boolean coordXModified = false;
	
	private long coordY;
	private boolean coordYNull = true;
	private boolean coordYModified = false;
	
	private boolean planEmergencia;
	private boolean planEmergenciaNull = true;
	private boolean planEmergenciaModified = false;
	
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	
	/**
	 * <br>Gets the column value [ID_INSTRUM_EN_FOTO]
	 *
	 * <br>Context:
	 * <br>Identificador del registro en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[PRIMARY_KEY]
	 * <br>[ON_CHANGE]
	 * 
	 */
	public long getIdInstrumEnFoto() {
		return(idInstrumEnFoto);
	}

	/**
	 * <br>Sets the column value [ID_INSTRUM_EN_FOTO]
	 *
	 * <br>Context:
	 * <br>Identificador del registro en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[PRIMARY_KEY]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _idInstrumEnFoto
	 */
	public void setIdInstrumEnFoto(long _idInstrumEnFoto) {
		idInstrumEnFoto = _idInstrumEnFoto;
		idInstrumEnFotoModified = true;
		idInstrumEnFotoNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [ID_INSTRUM_EN_FOTO]
	 *
	 * 

	 */
	public void setNullIdInstrumEnFoto() {
		idInstrumEnFoto = 0;
		idInstrumEnFotoModified = true;
		idInstrumEnFotoNull = true;
	}

	/**
	 * <br>Summation column value [ID_INSTRUM_EN_FOTO] according to filter _where
	 *
	 * <br>Context:
	 * <br>Identificador del registro en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[PRIMARY_KEY]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumIdInstrumEnFoto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INSTRUM_EN_FOTO");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [ID_INSTRUM_EN_FOTO] is null
	 *
	 * <br>Context:
	 * <br>Identificador del registro en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[PRIMARY_KEY]
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullIdInstrumEnFoto() {
		return(idInstrumEnFotoNull);
	}

	/**
	 * <br>Gets the column value [ID_FOTO]
	 *
	 * <br>Context:
	 * <br>Identificador de la foto en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_FOTOS->ID_FOTO]
	 * <br>[SECURITY]
	 * <br>[INDEX]
	 * <br>[ON_CHANGE]
	 * 
	 */
	public long getIdFoto() {
		return(idFoto);
	}

	/**
	 * <br>Sets the column value [ID_FOTO]
	 *
	 * <br>Context:
	 * <br>Identificador de la foto en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_FOTOS->ID_FOTO]
	 * <br>[SECURITY]
	 * <br>[INDEX]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _idFoto
	 */
	public void setIdFoto(long _idFoto) {
		idFoto = _idFoto;
		idFotoModified = true;
		idFotoNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [ID_FOTO]
	 *
	 * 

	 */
	public void setNullIdFoto() {
		idFoto = 0;
		idFotoModified = true;
		idFotoNull = true;
	}

	/**
	 * <br>Summation column value [ID_FOTO] according to filter _where
	 *
	 * <br>Context:
	 * <br>Identificador de la foto en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_FOTOS->ID_FOTO]
	 * <br>[SECURITY]
	 * <br>[INDEX]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumIdFoto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FOTO");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [ID_FOTO] is null
	 *
	 * <br>Context:
	 * <br>Identificador de la foto en el sistema
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_FOTOS->ID_FOTO]
	 * <br>[SECURITY]
	 * <br>[INDEX]
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullIdFoto() {
		return(idFotoNull);
	}

	/**
	 * <br>Gets the column value [FEC_HOR_ACT]
	 *
	 * <br>Context:
	 * <br>Fecha Hora de actualizaci&oacute;n del registro
	 * <br>[ON_CHANGE]
	 * 
	 */
	public Date getFecHorAct() {
		return(fecHorAct);
	}

	/**
	 * <br>Sets the column value [FEC_HOR_ACT]
	 *
	 * <br>Context:
	 * <br>Fecha Hora de actualizaci&oacute;n del registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <br>Sets the column value [FEC_HOR_ACT] with time
	 *
	 * <br>Context:
	 * <br>Fecha Hora de actualizaci&oacute;n del registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [FEC_HOR_ACT]
	 *
	 * 

	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [FEC_HOR_ACT] is null
	 *
	 * <br>Context:
	 * <br>Fecha Hora de actualizaci&oacute;n del registro
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullFecHorAct() {
		return(fecHorActNull);
	}

	/**
	 * <br>Gets the column value [COD_USUARIO_ACT]
	 *
	 * <br>Context:
	 * <br>Usuario que realiz&oacute; la &uacute;ltima modificaci&oacute;n en el registro
	 * <br>[ON_CHANGE]
	 * 
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) return("");
		if (codUsuarioAct.equals("null")) return("");
		return(codUsuarioAct);
	}

	/**
	 * <br>Sets the column value [COD_USUARIO_ACT]
	 *
	 * <br>Context:
	 * <br>Usuario que realiz&oacute; la &uacute;ltima modificaci&oacute;n en el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _codUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [COD_USUARIO_ACT]
	 *
	 * 

	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [COD_USUARIO_ACT] is null
	 *
	 * <br>Context:
	 * <br>Usuario que realiz&oacute; la &uacute;ltima modificaci&oacute;n en el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullCodUsuarioAct() {
		return(codUsuarioActNull);
	}

	/**
	 * <br>Gets the column value [OPTIMIST_LOCK]
	 *
	 * <br>Context:
	 * <br>Control de bloqueo optimista entre los usuarios 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[OPTIMEST_LOCK]
	 * <br>[ON_CHANGE]
	 * 
	 */
	public long getOptimistLock() {
		return(optimistLock);
	}

	/**
	 * <br>Sets the column value [OPTIMIST_LOCK]
	 *
	 * <br>Context:
	 * <br>Control de bloqueo optimista entre los usuarios 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[OPTIMEST_LOCK]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [OPTIMIST_LOCK]
	 *
		 * <br>THIS FIELD CANNOT BE NULL, LIMITATION OF OPTIMIST LOCK MANDATORY FIELD
	 * 

	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * <br>Summation column value [OPTIMIST_LOCK] according to filter _where
	 *
	 * <br>Context:
	 * <br>Control de bloqueo optimista entre los usuarios 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[OPTIMEST_LOCK]
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [OPTIMIST_LOCK] is null
	 *
	 * <br>Context:
	 * <br>Control de bloqueo optimista entre los usuarios 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[OPTIMEST_LOCK]
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullOptimistLock() {
		return(optimistLockNull);
	}

	/**
	 * <br>Gets the column value [ID_INSTRUMENTO]
	 *
	 * <br>Context:
	 * <br>Identificador del instrumento al que pertenece el registro 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_INSTRUMENTOS->ID_INSTRUMENTO]
	 * <br>[SECURITY]
	 * <br>[ON_CREATE]
	 * <br>[UNIQUE_GROUP]
	 * 
	 */
	public long getIdInstrumento() {
		return(idInstrumento);
	}

	/**
	 * <br>Sets the column value [ID_INSTRUMENTO]
	 *
	 * <br>Context:
	 * <br>Identificador del instrumento al que pertenece el registro 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_INSTRUMENTOS->ID_INSTRUMENTO]
	 * <br>[SECURITY]
	 * <br>[ON_CREATE]
	 * <br>[UNIQUE_GROUP]
	 * 
	 * @param _idInstrumento
	 */
	public void setIdInstrumento(long _idInstrumento) {
		idInstrumento = _idInstrumento;
		idInstrumentoModified = true;
		idInstrumentoNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [ID_INSTRUMENTO]
	 *
	 * 

	 */
	public void setNullIdInstrumento() {
		idInstrumento = 0;
		idInstrumentoModified = true;
		idInstrumentoNull = true;
	}

	/**
	 * <br>Summation column value [ID_INSTRUMENTO] according to filter _where
	 *
	 * <br>Context:
	 * <br>Identificador del instrumento al que pertenece el registro 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_INSTRUMENTOS->ID_INSTRUMENTO]
	 * <br>[SECURITY]
	 * <br>[ON_CREATE]
	 * <br>[UNIQUE_GROUP]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumIdInstrumento(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INSTRUMENTO");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [ID_INSTRUMENTO] is null
	 *
	 * <br>Context:
	 * <br>Identificador del instrumento al que pertenece el registro 
	 * <br>[NOT NULL]. No admite valores nulos
	 * <br>[REFERENCE]
	 * <br>[CENBDT_INSTRUMENTOS->ID_INSTRUMENTO]
	 * <br>[SECURITY]
	 * <br>[ON_CREATE]
	 * <br>[UNIQUE_GROUP]
	 * 
	 * @return
	 */
	public boolean isNullIdInstrumento() {
		return(idInstrumentoNull);
	}

	/**
	 * <br>Gets the column value [COORD_X]
	 *
	 * <br>Context:
	 * <br>Coordenada X del registro 
	 * <br>[ON_CHANGE]
	 * 
	 */
	public long getCoordX() {
		return(coordX);
	}

	/**
	 * <br>Sets the column value [COORD_X]
	 *
	 * <br>Context:
	 * <br>Coordenada X del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _coordX
	 */
	public void setCoordX(long _coordX) {
		coordX = _coordX;
		coordXModified = true;
		coordXNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [COORD_X]
	 *
	 * 

	 */
	public void setNullCoordX() {
		coordX = 0;
		coordXModified = true;
		coordXNull = true;
	}

	/**
	 * <br>Summation column value [COORD_X] according to filter _where
	 *
	 * <br>Context:
	 * <br>Coordenada X del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumCoordX(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COORD_X");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [COORD_X] is null
	 *
	 * <br>Context:
	 * <br>Coordenada X del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullCoordX() {
		return(coordXNull);
	}

	/**
	 * <br>Gets the column value [COORD_Y]
	 *
	 * <br>Context:
	 * <br>Coordenada Y del registro 
	 * <br>[ON_CHANGE]
	 * 
	 */
	public long getCoordY() {
		return(coordY);
	}

	/**
	 * <br>Sets the column value [COORD_Y]
	 *
	 * <br>Context:
	 * <br>Coordenada Y del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _coordY
	 */
	public void setCoordY(long _coordY) {
		coordY = _coordY;
		coordYModified = true;
		coordYNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [COORD_Y]
	 *
	 * 

	 */
	public void setNullCoordY() {
		coordY = 0;
		coordYModified = true;
		coordYNull = true;
	}

	/**
	 * <br>Summation column value [COORD_Y] according to filter _where
	 *
	 * <br>Context:
	 * <br>Coordenada Y del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumCoordY(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COORD_Y");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [COORD_Y] is null
	 *
	 * <br>Context:
	 * <br>Coordenada Y del registro 
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullCoordY() {
		return(coordYNull);
	}

	/**
	 * <br>Gets the column value [PLAN_EMERGENCIA]
	 *
	 * <br>Context:
	 * <br>Indica si el registro tiene un plan de emergencia asociado 
	 * <br>[ON_CHANGE]
	 * 
	 */
	public boolean getPlanEmergencia() {
		return(planEmergencia);
	}

	/**
	 * <br>Sets the column value [PLAN_EMERGENCIA]
	 *
	 * <br>Context:
	 * <br>Indica si el registro tiene un plan de emergencia asociado 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _planEmergencia
	 */
	public void setPlanEmergencia(boolean _planEmergencia) {
		planEmergencia = _planEmergencia;
		planEmergenciaModified = true;
		planEmergenciaNull = false;
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [PLAN_EMERGENCIA]
	 *
	 * 

	 */
	public void setNullPlanEmergencia() {
		planEmergencia = false;
		planEmergenciaModified = true;
		planEmergenciaNull = true;
	}

	/**
	 * <br>Summation column value [PLAN_EMERGENCIA] according to filter _where
	 *
	 * <br>Context:
	 * <br>Indica si el registro tiene un plan de emergencia asociado 
	 * <br>[ON_CHANGE]
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static double sumPlanEmergencia(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PLAN_EMERGENCIA");
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [PLAN_EMERGENCIA] is null
	 *
	 * <br>Context:
	 * <br>Indica si el registro tiene un plan de emergencia asociado 
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullPlanEmergencia() {
		return(planEmergenciaNull);
	}

	/**
	 * <br>Gets the column value [FEC_HOR_CREACION]
	 *
	 * <br>Context:
	 * <br>Fecha Hora que se cre&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 */
	public Date getFecHorCreacion() {
		return(fecHorCreacion);
	}

	/**
	 * <br>Sets the column value [FEC_HOR_CREACION]
	 *
	 * <br>Context:
	 * <br>Fecha Hora que se cre&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _fecHorCreacion
	 */
	public void setFecHorCreacion(Date _fecHorCreacion) {
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * <br>Sets the column value [FEC_HOR_CREACION] with time
	 *
	 * <br>Context:
	 * <br>Fecha Hora que se cre&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _fecHorCreacion
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [FEC_HOR_CREACION]
	 *
	 * 

	 */
	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [FEC_HOR_CREACION] is null
	 *
	 * <br>Context:
	 * <br>Fecha Hora que se cre&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullFecHorCreacion() {
		return(fecHorCreacionNull);
	}

	/**
	 * <br>Gets the column value [PROGRAMA_ACT]
	 *
	 * <br>Context:
	 * <br>Nombre del programa desde que se actualiz&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 */
	public String getProgramaAct() {
		if (programaAct == null) return("");
		if (programaAct.equals("null")) return("");
		return(programaAct);
	}

	/**
	 * <br>Sets the column value [PROGRAMA_ACT]
	 *
	 * <br>Context:
	 * <br>Nombre del programa desde que se actualiz&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @param _programaAct
	 */
	public void setProgramaAct(String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	/**
	 * <br>Sets a null value to DBMS undelying column [PROGRAMA_ACT]
	 *
	 * 

	 */
	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	/**
	 * <br>Indicates whether the DBMS underlying column value [PROGRAMA_ACT] is null
	 *
	 * <br>Context:
	 * <br>Nombre del programa desde que se actualiz&oacute; el registro
	 * <br>[ON_CHANGE]
	 * 
	 * @return
	 */
	public boolean isNullProgramaAct() {
		return(programaActNull);
	}

	/**
	 * <br>Creates a new CenbdtInstrumentosEnFoto based in actual one
	 * 
	 * @return
	 */
	public CenbdtInstrumentosEnFoto copy() {
		CenbdtInstrumentosEnFoto newObj;
		
		newObj = new CenbdtInstrumentosEnFoto();
		
		if (this.idInstrumEnFotoNull) {
			newObj.setNullIdInstrumEnFoto();
		} else {
			newObj.setIdInstrumEnFoto(this.getIdInstrumEnFoto());
		}
		
		if (this.idFotoNull) {
			newObj.setNullIdFoto();
		} else {
			newObj.setIdFoto(this.getIdFoto());
		}
		
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorActExtended(this.getFecHorAct());
		}
		
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		
		if (this.idInstrumentoNull) {
			newObj.setNullIdInstrumento();
		} else {
			newObj.setIdInstrumento(this.getIdInstrumento());
		}
		
		if (this.coordXNull) {
			newObj.setNullCoordX();
		} else {
			newObj.setCoordX(this.getCoordX());
		}
		
		if (this.coordYNull) {
			newObj.setNullCoordY();
		} else {
			newObj.setCoordY(this.getCoordY());
		}
		
		if (this.planEmergenciaNull) {
			newObj.setNullPlanEmergencia();
		} else {
			newObj.setPlanEmergencia(this.getPlanEmergencia());
		}
		
		if (this.fecHorCreacionNull) {
			newObj.setNullFecHorCreacion();
		} else {
			newObj.setFecHorCreacionExtended(this.getFecHorCreacion());
		}
		
		if (this.programaActNull) {
			newObj.setNullProgramaAct();
		} else {
			newObj.setProgramaAct(this.getProgramaAct());
		}
		
		return(newObj);
	}

	/**
	 * <br>Reset all object modifications flags
	 * 
	 */
	protected void resetModifiedFlags() {
		
		idInstrumEnFotoModified = false;
		idFotoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idInstrumentoModified = false;
		coordXModified = false;
		coordYModified = false;
		planEmergenciaModified = false;
		fecHorCreacionModified = false;
		programaActModified = false;
	}

	/**
	 * <br>Set all object modifications flags
	 * 
	 */
	protected void setModifiedFlags() {
		
		idInstrumEnFotoModified = true;
		idFotoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idInstrumentoModified = true;
		coordXModified = true;
		coordYModified = true;
		planEmergenciaModified = true;
		fecHorCreacionModified = true;
		programaActModified = true;
	}

	/**
	 * <br>Inserts a new CenbdtInstrumentosEnFoto inside DBMS instrumentos_en_foto table
	 * 
	 * @param _connection
	 * @return
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(168);
		StringBuffer strValues = new StringBuffer(33);
		char cFirstTime = ' ';
		
		if (this.idInstrumEnFotoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INSTRUM_EN_FOTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.idFotoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_FOTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.idInstrumentoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INSTRUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.coordXModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COORD_X");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.coordYModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COORD_Y");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.planEmergenciaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PLAN_EMERGENCIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (this.programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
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
		
		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_INSTRUMENTOS_EN_FOTO");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (this.idInstrumEnFotoModified) {
				if (this.idInstrumEnFotoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInstrumEnFoto);
				}
				++iIndex;
			}
			
			if (this.idFotoModified) {
				if (this.idFotoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idFoto);
				}
				++iIndex;
			}
			
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				++iIndex;
			}
			
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				++iIndex;
			}
			
			if (this.idInstrumentoModified) {
				if (this.idInstrumentoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInstrumento);
				}
				++iIndex;
			}
			
			if (this.coordXModified) {
				if (this.coordXNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.coordX);
				}
				++iIndex;
			}
			
			if (this.coordYModified) {
				if (this.coordYNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.coordY);
				}
				++iIndex;
			}
			
			if (this.planEmergenciaModified) {
				if (this.planEmergenciaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (this.planEmergencia) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				++iIndex;
			}
			
			if (this.fecHorCreacionModified) {
				if (this.fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
				}
				++iIndex;
			}
			
			if (this.programaActModified) {
				if (this.programaActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.programaAct);
				}
				++iIndex;
			}
			
			ps.setLong(iIndex, 1);   //insert!!
			this.setOptimistLock(1); //update our current bean too!!
			
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		
		this.resetModifiedFlags();
		
		return(true);
	}

	/**
	 * <br>Inserts a new CenbdtInstrumentosEnFoto inside DBMS instrumentos_en_foto table
	 * (Importat mark: ALL DATA WILL BE INSERTED NOT JUST MODIFIED ONES!!!)
	 * <br>SENTENCE: INSERT INTO CENBDT_INSTRUMENTOS_EN_FOTO(ID_INSTRUM_EN_FOTO,ID_FOTO,FEC_HOR_ACT,COD_USUARIO_ACT,ID_INSTRUMENTO,COORD_X,COORD_Y,PLAN_EMERGENCIA,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)
	 * 
	 * @param _connection
	 * @return
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			
			
			if (this.idInstrumEnFotoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInstrumEnFoto);
			}
			++iIndex;
			
			if (this.idFotoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idFoto);
			}
			++iIndex;
			
			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			++iIndex;
			
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			++iIndex;
			
			if (this.idInstrumentoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInstrumento);
			}
			++iIndex;
			
			if (this.coordXNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.coordX);
			}
			++iIndex;
			
			if (this.coordYNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.coordY);
			}
			++iIndex;
			
			if (this.planEmergenciaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (this.planEmergencia)?1:0);
			}
			++iIndex;
			
			if (this.fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
			}
			++iIndex;
			
			if (this.programaActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.programaAct);
			}
			++iIndex;
			
				ps.setLong(iIndex, 1);   //insert!!
				this.setOptimistLock(1); //update our current bean too!!
			
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		
		this.resetModifiedFlags();
		
		return(true);
	}

	/**
	 * <br>Updates a set of modified columns of the CenbdtInstrumentosEnFoto inside DBMS instrumentos_en_foto table
	 * 
	 * @param _connection
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		StringBuffer strSet = new StringBuffer(190);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		
		if (this.idInstrumEnFotoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INSTRUM_EN_FOTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.idFotoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_FOTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.idInstrumentoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INSTRUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.coordXModified) {
			strSet.append(cFirstTime);
			strSet.append("COORD_X");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.coordYModified) {
			strSet.append(cFirstTime);
			strSet.append("COORD_Y");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.planEmergenciaModified) {
			strSet.append(cFirstTime);
			strSet.append("PLAN_EMERGENCIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (this.programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
			
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_INSTRUMENTOS_EN_FOTO");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_INSTRUM_EN_FOTO=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (this.idInstrumEnFotoModified) {
					if (this.idInstrumEnFotoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idInstrumEnFoto);
					}
					++iIndex;
				}
				
				if (this.idFotoModified) {
					if (this.idFotoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idFoto);
					}
					++iIndex;
				}
				
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					++iIndex;
				}
				
				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					++iIndex;
				}
				
				if (this.idInstrumentoModified) {
					if (this.idInstrumentoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idInstrumento);
					}
					++iIndex;
				}
				
				if (this.coordXModified) {
					if (this.coordXNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.coordX);
					}
					++iIndex;
				}
				
				if (this.coordYModified) {
					if (this.coordYNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.coordY);
					}
					++iIndex;
				}
				
				if (this.planEmergenciaModified) {
					if (this.planEmergenciaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (this.planEmergencia) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					++iIndex;
				}
				
				if (this.fecHorCreacionModified) {
					if (this.fecHorCreacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));
					}
					++iIndex;
				}
				
				if (this.programaActModified) {
					if (this.programaActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.programaAct);
					}
					++iIndex;
				}
				
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				
				psUpdate.setLong(iIndex, lNextOptimistLock);
				++iIndex;
				
				//WHERE ...
				psUpdate.setLong(iIndex, this.idInstrumEnFoto);
				++iIndex;
				
				psUpdate.setLong(iIndex, this.optimistLock);
				
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INSTRUMENTOS_EN_FOTO");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		
		return(true);
	}

	/**
	 * <br>Deletes the current CenbdtInstrumentosEnFoto inside DBMS instrumentos_en_foto table
	 * 
	 * @param _connection
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			//ON...
			ps.setLong(iIndex, this.idInstrumEnFoto);
			++iIndex;
			
			ps.setLong(iIndex, this.optimistLock);
			
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INSTRUMENTOS_EN_FOTO");
		} finally {
			if (ps != null) ps.close();
		}
		
		this.setModifiedFlags();
		
		return(true);
	}

	/**
	 * <br>Reads a resultset.
	 * 
	 * @param _connection
	 * @param _idInstrumEnFoto
	 * @return
	 * @throws SQLException
	 */
	public static CenbdtInstrumentosEnFoto read(Connection _connection, long _idInstrumEnFoto) throws SQLException {
		
		CenbdtInstrumentosEnFoto refCenbdtInstrumentosEnFoto = new CenbdtInstrumentosEnFoto();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		
		
		ps = _connection.prepareStatement(SQL_READ);
		
		//ON...
		ps.setLong(iIndex, _idInstrumEnFoto);
		++iIndex;
		
		rs = ps.executeQuery();
		
		//Get the data
		if (rs.next()) {
			refCenbdtInstrumentosEnFoto.loadResultSet(rs);
		} else {
			refCenbdtInstrumentosEnFoto = null;
		}
		
		//Close the result set
		ps.close();
		
		return(refCenbdtInstrumentosEnFoto);
	}

	/**
	 * <br>Loads a resultset.
	 * 
	 * @param _rs
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idInstrumEnFoto = _rs.getLong("ID_INSTRUM_EN_FOTO");
		this.idInstrumEnFotoNull = _rs.wasNull();
		
		this.idFoto = _rs.getLong("ID_FOTO");
		this.idFotoNull = _rs.wasNull();
		
			if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
				this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
			} else {
				this.fecHorAct = null;
			}
		
		
			this.fecHorActNull = _rs.wasNull();
		
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		
		this.idInstrumento = _rs.getLong("ID_INSTRUMENTO");
		this.idInstrumentoNull = _rs.wasNull();
		
		this.coordX = _rs.getLong("COORD_X");
		this.coordXNull = _rs.wasNull();
		
		this.coordY = _rs.getLong("COORD_Y");
		this.coordYNull = _rs.wasNull();
		
		this.planEmergencia = _rs.getBoolean("PLAN_EMERGENCIA");
		this.planEmergenciaNull = _rs.wasNull();
		
			if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
				this.fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
			} else {
				this.fecHorCreacion = null;
			}
		
		
			this.fecHorCreacionNull = _rs.wasNull();
		
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		this.programaActNull = _rs.wasNull();
		
		
		
		
		this.resetModifiedFlags();
	}

	/**
	 * <br>Searches all CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _sort
	 * 
	 * @param _connection
	 * @param _where
	 * @param _sort
	 * @return
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INSTRUMENTOS_EN_FOTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		Vector myCenbdtInstrumentosEnFotoes = new Vector();
		
		//Get the data
		while (ls_rs.next()) {
			CenbdtInstrumentosEnFoto myCenbdtInstrumentosEnFoto = new CenbdtInstrumentosEnFoto();
			myCenbdtInstrumentosEnFoto.loadResultSet(ls_rs);
			myCenbdtInstrumentosEnFotoes.addElement(myCenbdtInstrumentosEnFoto);
		}
		
		//Close the result set
		ls_rs.close();
		
		//Close the statement
		myStatement.close();
		
		return(myCenbdtInstrumentosEnFotoes);
	}

	/**
	 * <br>Returns an iterator of all CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _sort
	 * 
	 * @param _connection
	 * @param _where
	 * @param _sort
	 * @return
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INSTRUMENTOS_EN_FOTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		ISQLIterator itCenbdtInstrumentosEnFotoes = new SQLIterator(ls_rs);
		
		return(itCenbdtInstrumentosEnFotoes);
	}

	/**
	 * <br>Counts CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where
	 * 
	 * @param _connection
	 * @param _where
	 * @return
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INSTRUMENTOS_EN_FOTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		long ll_recordCount;
		
		//By now 100% sure that we have the data so don't check nothing
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		//Close the result set
		ls_rs.close();
		
		//Close the statement
		myStatement.close();
		
		return(ll_recordCount);
	}

	/**
	 * <br> Sumarises CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _columnName
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INSTRUMENTOS_EN_FOTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		double ld_sumatory;
		
		//By now 100% sure that we have the data so don't check nothing
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		//Close the result set
		ls_rs.close();
		
		//Close the statement
		myStatement.close();
		
		return(ld_sumatory);
	}

	/**
	 * <br>Calculation functions of CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _columnName
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @param _function
	 * @return
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INSTRUMENTOS_EN_FOTO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		
		//Parse the result
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		
		//Close the result set
		ls_rs.close();
		
		//Close the statement
		myStatement.close();
		
		return(obj_result);
	}

	/**
	 * <br> Returns the maximum [FUNCTION(_columnName)] of CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _columnName
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * <br> Returns the minimum [FUNCTION(_columnName)] of CenbdtInstrumentosEnFotoes inside DBMS instrumentos_en_foto table fixed by the parameters _where and _columnName
	 * 
	 * @param _connection
	 * @param _where
	 * @param _columnName
	 * @return
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * <br> Sets a new pksecuencial(SequenceGenerator) for current column set
	 *
	 * 
	 * @param _connection
	 * @throws SQLException
	 */
	public void newId(Connection _connection) throws SQLException {
		
		setIdInstrumEnFoto(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INSTRUMENTOS_EN_FOT", this.getClass().getName(), _connection));
	}

	/**
	 * <br> Sets a new pksecuencial(SequenceGenerator) for current column set
	 *
	 * 
	 * @throws SQLException
	 */
	public void newId() throws SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/*
	 Iterator over the rows of the table.
	*/
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			ne = this.rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return(this.ne);
		}
		
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInstrumentosEnFoto myCenbdtInstrumentosEnFoto = new CenbdtInstrumentosEnFoto();
				myCenbdtInstrumentosEnFoto.loadResultSet(this.rs);
				
				//Move next
				ne = this.rs.next();
				
				return(myCenbdtInstrumentosEnFoto);
			} else {
				throw new NoSuchElementException();
			}
		}
		
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
		
	}

}
