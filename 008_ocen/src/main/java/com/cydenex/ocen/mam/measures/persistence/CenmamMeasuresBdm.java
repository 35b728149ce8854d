package com.cydenex.ocen.mam.measures.persistence;

import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class CenmamMeasuresBdm
{
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES_BDM(ID_MEASURE_BDM,ID_MEASURE,COD_MEASURE,COD_MAXIMUN_BDM,COD_MINIMUN_BDM,COD_SAMPLES_BDM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DETECTION_LIMIT,FLG_DET_CORR,ACTIVE_CORR,COD_MEASURE_VALID,DELAY_MINUTES,SAMPLES_MANDATORY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASURES_BDM WHERE ID_MEASURE_BDM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_MEASURES_BDM WHERE ID_MEASURE_BDM=?";
	private long idMeasureBdm; //(key)
	private boolean idMeasureBdmNull = true;
	private boolean idMeasureBdmModified = false;
	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;
	private long codMeasure;
	private boolean codMeasureNull = true;
	private boolean codMeasureModified = false;
	private long codMaximunBdm;
	private boolean codMaximunBdmNull = true;
	private boolean codMaximunBdmModified = false;
	private long codMinimunBdm;
	private boolean codMinimunBdmNull = true;
	private boolean codMinimunBdmModified = false;
	private long codSamplesBdm;
	private boolean codSamplesBdmNull = true;
	private boolean codSamplesBdmModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private double detectionLimit;
	private boolean detectionLimitNull = true;
	private boolean detectionLimitModified = false;
	private boolean flgDetCorr;
	private boolean flgDetCorrNull = true;
	private boolean flgDetCorrModified = false;
	private boolean activeCorr;
	private boolean activeCorrNull = true;
	private boolean activeCorrModified = false;
	private long codMeasureValid;
	private boolean codMeasureValidNull = true;
	private boolean codMeasureValidModified = false;
	private long delayMinutes;
	private boolean delayMinutesNull = true;
	private boolean delayMinutesModified = false;
	private boolean samplesMandatory;
	private boolean samplesMandatoryNull = true;
	private boolean samplesMandatoryModified = false;
	/**
	 * Getter del campo ID_MEASURE_BDM.
	 * @return Returns the idMeasureBdm.
	 */
	public long getIdMeasureBdm() {
		return idMeasureBdm;
	}
	/**
	 * Setter del campo ID_MEASURE_BDM.
	 * @param  _idMeasureBdm El valor a fijar
	 */
	public void setIdMeasureBdm(long _idMeasureBdm) {
		this.idMeasureBdm = _idMeasureBdm;
		this.idMeasureBdmModified = true;
		this.idMeasureBdmNull = false;
	}
	/** Fijamos el campo ID_MEASURE_BDM a null
	 */
	public void setNullIdMeasureBdm() {
		this.idMeasureBdm = 0L;
		this.idMeasureBdmModified = true;
		this.idMeasureBdmNull = true;
	}
	/** Calcula la suma de los valores del campo ID_MEASURE_BDM
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumIdMeasureBdm(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"ID_MEASURE_BDM");
	}
	public boolean isNullIdMeasureBdm() {
		return idMeasureBdmNull;
	}
	/**
	 * Getter del campo ID_MEASURE.
	 * @return Returns the idMeasure.
	 */
	public long getIdMeasure() {
		return idMeasure;
	}
	/**
	 * Setter del campo ID_MEASURE.
	 * @param  _idMeasure El valor a fijar
	 */
	public void setIdMeasure(long _idMeasure) {
		this.idMeasure = _idMeasure;
		this.idMeasureModified = true;
		this.idMeasureNull = false;
	}
	/** Fijamos el campo ID_MEASURE a null
	 */
	public void setNullIdMeasure() {
		this.idMeasure = 0L;
		this.idMeasureModified = true;
		this.idMeasureNull = true;
	}
	/** Calcula la suma de los valores del campo ID_MEASURE
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumIdMeasure(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"ID_MEASURE");
	}
	public boolean isNullIdMeasure() {
		return idMeasureNull;
	}
	/**
	 * Getter del campo COD_MEASURE.
	 * @return Returns the codMeasure.
	 */
	public long getCodMeasure() {
		return codMeasure;
	}
	/**
	 * Setter del campo COD_MEASURE.
	 * @param  _codMeasure El valor a fijar
	 */
	public void setCodMeasure(long _codMeasure) {
		this.codMeasure = _codMeasure;
		this.codMeasureModified = true;
		this.codMeasureNull = false;
	}
	/** Fijamos el campo COD_MEASURE a null
	 */
	public void setNullCodMeasure() {
		this.codMeasure = 0L;
		this.codMeasureModified = true;
		this.codMeasureNull = true;
	}
	/** Calcula la suma de los valores del campo COD_MEASURE
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumCodMeasure(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_MEASURE");
	}
	public boolean isNullCodMeasure() {
		return codMeasureNull;
	}
	/**
	 * Getter del campo COD_MAXIMUN_BDM.
	 * @return Returns the codMaximunBdm.
	 */
	public long getCodMaximunBdm() {
		return codMaximunBdm;
	}
	/**
	 * Setter del campo COD_MAXIMUN_BDM.
	 * @param  _codMaximunBdm El valor a fijar
	 */
	public void setCodMaximunBdm(long _codMaximunBdm) {
		this.codMaximunBdm = _codMaximunBdm;
		this.codMaximunBdmModified = true;
		this.codMaximunBdmNull = false;
	}
	/** Fijamos el campo COD_MAXIMUN_BDM a null
	 */
	public void setNullCodMaximunBdm() {
		this.codMaximunBdm = 0L;
		this.codMaximunBdmModified = true;
		this.codMaximunBdmNull = true;
	}
	/** Calcula la suma de los valores del campo COD_MAXIMUN_BDM
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumCodMaximunBdm(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_MAXIMUN_BDM");
	}
	public boolean isNullCodMaximunBdm() {
		return codMaximunBdmNull;
	}
	/**
	 * Getter del campo COD_MINIMUN_BDM.
	 * @return Returns the codMinimunBdm.
	 */
	public long getCodMinimunBdm() {
		return codMinimunBdm;
	}
	/**
	 * Setter del campo COD_MINIMUN_BDM.
	 * @param  _codMinimunBdm El valor a fijar
	 */
	public void setCodMinimunBdm(long _codMinimunBdm) {
		this.codMinimunBdm = _codMinimunBdm;
		this.codMinimunBdmModified = true;
		this.codMinimunBdmNull = false;
	}
	/** Fijamos el campo COD_MINIMUN_BDM a null
	 */
	public void setNullCodMinimunBdm() {
		this.codMinimunBdm = 0L;
		this.codMinimunBdmModified = true;
		this.codMinimunBdmNull = true;
	}
	/** Calcula la suma de los valores del campo COD_MINIMUN_BDM
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumCodMinimunBdm(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_MINIMUN_BDM");
	}
	public boolean isNullCodMinimunBdm() {
		return codMinimunBdmNull;
	}
	/**
	 * Getter del campo COD_SAMPLES_BDM.
	 * @return Returns the codSamplesBdm.
	 */
	public long getCodSamplesBdm() {
		return codSamplesBdm;
	}
	/**
	 * Setter del campo COD_SAMPLES_BDM.
	 * @param  _codSamplesBdm El valor a fijar
	 */
	public void setCodSamplesBdm(long _codSamplesBdm) {
		this.codSamplesBdm = _codSamplesBdm;
		this.codSamplesBdmModified = true;
		this.codSamplesBdmNull = false;
	}
	/** Fijamos el campo COD_SAMPLES_BDM a null
	 */
	public void setNullCodSamplesBdm() {
		this.codSamplesBdm = 0L;
		this.codSamplesBdmModified = true;
		this.codSamplesBdmNull = true;
	}
	/** Calcula la suma de los valores del campo COD_SAMPLES_BDM
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumCodSamplesBdm(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_SAMPLES_BDM");
	}
	public boolean isNullCodSamplesBdm() {
		return codSamplesBdmNull;
	}
	/**
	 * Getter del campo CREATE_DATE.
	 * @return Returns the createDate.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * Setter del campo CREATE_DATE.
	 * @param  _createDate El valor a fijar
	 */
	public void setCreateDate(Date _createDate) {
		_createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/**
	 * Setter del campo CREATE_DATE.
	 * @param  _createDate El valor a fijar
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	/** Fijamos el campo CREATE_DATE a null
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	/**
	 * Getter del campo UPDATE_DATE.
	 * @return Returns the updateDate.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	/**
	 * Setter del campo UPDATE_DATE.
	 * @param  _updateDate El valor a fijar
	 */
	public void setUpdateDate(Date _updateDate) {
		_updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/**
	 * Setter del campo UPDATE_DATE.
	 * @param  _updateDate El valor a fijar
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	/** Fijamos el campo UPDATE_DATE a null
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Getter del campo UPDATE_PROGRAM.
	 * @return Returns the updateProgram.
	 */
	public String getUpdateProgram() {
		if(updateProgram == null)
		{
			return "";
		}
		else
		{
			if(updateProgram.equals("null"))
			{
				return "";
			}
			else
			{
				return updateProgram;
			}
		}
	}
	/**
	 * Setter del campo UPDATE_PROGRAM.
	 * @param  _updateProgram El valor a fijar
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}
	/** Fijamos el campo UPDATE_PROGRAM a null
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * Getter del campo UPDATE_USER.
	 * @return Returns the updateUser.
	 */
	public String getUpdateUser() {
		if(updateUser == null)
		{
			return "";
		}
		else
		{
			if(updateUser.equals("null"))
			{
				return "";
			}
			else
			{
				return updateUser;
			}
		}
	}
	/**
	 * Setter del campo UPDATE_USER.
	 * @param  _updateUser El valor a fijar
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}
	/** Fijamos el campo UPDATE_USER a null
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	/**
	 * Getter del campo OPTIMIST_LOCK.
	 * @return Returns the optimistLock.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * Setter del campo OPTIMIST_LOCK.
	 * @param  _optimistLock El valor a fijar
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	/** Fijamos el campo OPTIMIST_LOCK a null
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/** Calcula la suma de los valores del campo OPTIMIST_LOCK
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * Getter del campo DETECTION_LIMIT.
	 * @return Returns the detectionLimit.
	 */
	public double getDetectionLimit() {
		return detectionLimit;
	}
	/**
	 * Setter del campo DETECTION_LIMIT.
	 * @param  _detectionLimit El valor a fijar
	 */
	public void setDetectionLimit(double _detectionLimit) {
		this.detectionLimit = _detectionLimit;
		this.detectionLimitModified = true;
		this.detectionLimitNull = false;
	}
	/** Fijamos el campo DETECTION_LIMIT a null
	 */
	public void setNullDetectionLimit() {
		this.detectionLimit = 0.0;
		this.detectionLimitModified = true;
		this.detectionLimitNull = true;
	}
	/** Calcula la suma de los valores del campo DETECTION_LIMIT
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumDetectionLimit(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"DETECTION_LIMIT");
	}
	public boolean isNullDetectionLimit() {
		return detectionLimitNull;
	}
	/**
	 * Getter del campo FLG_DET_CORR.
	 * @return Returns the flgDetCorr.
	 */
	public boolean getFlgDetCorr() {
		return flgDetCorr;
	}
	/**
	 * Setter del campo FLG_DET_CORR.
	 * @param  _flgDetCorr El valor a fijar
	 */
	public void setFlgDetCorr(boolean _flgDetCorr) {
		this.flgDetCorr = _flgDetCorr;
		this.flgDetCorrModified = true;
		this.flgDetCorrNull = false;
	}
	/** Fijamos el campo FLG_DET_CORR a null
	 */
	public void setNullFlgDetCorr() {
		this.flgDetCorr = false;
		this.flgDetCorrModified = true;
		this.flgDetCorrNull = true;
	}
	/** Calcula la suma de los valores del campo FLG_DET_CORR
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumFlgDetCorr(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"FLG_DET_CORR");
	}
	public boolean isNullFlgDetCorr() {
		return flgDetCorrNull;
	}
	/**
	 * Getter del campo ACTIVE_CORR.
	 * @return Returns the activeCorr.
	 */
	public boolean getActiveCorr() {
		return activeCorr;
	}
	/**
	 * Setter del campo ACTIVE_CORR.
	 * @param  _activeCorr El valor a fijar
	 */
	public void setActiveCorr(boolean _activeCorr) {
		this.activeCorr = _activeCorr;
		this.activeCorrModified = true;
		this.activeCorrNull = false;
	}
	/** Fijamos el campo ACTIVE_CORR a null
	 */
	public void setNullActiveCorr() {
		this.activeCorr = false;
		this.activeCorrModified = true;
		this.activeCorrNull = true;
	}
	/** Calcula la suma de los valores del campo ACTIVE_CORR
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumActiveCorr(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"ACTIVE_CORR");
	}
	public boolean isNullActiveCorr() {
		return activeCorrNull;
	}
	/**
	 * Getter del campo COD_MEASURE_VALID.
	 * @return Returns the codMeasureValid.
	 */
	public long getCodMeasureValid() {
		return codMeasureValid;
	}
	/**
	 * Setter del campo COD_MEASURE_VALID.
	 * @param  _codMeasureValid El valor a fijar
	 */
	public void setCodMeasureValid(long _codMeasureValid) {
		this.codMeasureValid = _codMeasureValid;
		this.codMeasureValidModified = true;
		this.codMeasureValidNull = false;
	}
	/** Fijamos el campo COD_MEASURE_VALID a null
	 */
	public void setNullCodMeasureValid() {
		this.codMeasureValid = 0L;
		this.codMeasureValidModified = true;
		this.codMeasureValidNull = true;
	}
	/** Calcula la suma de los valores del campo COD_MEASURE_VALID
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumCodMeasureValid(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"COD_MEASURE_VALID");
	}
	public boolean isNullCodMeasureValid() {
		return codMeasureValidNull;
	}
	/**
	 * Getter del campo DELAY_MINUTES.
	 * @return Returns the delayMinutes.
	 */
	public long getDelayMinutes() {
		return delayMinutes;
	}
	/**
	 * Setter del campo DELAY_MINUTES.
	 * @param  _delayMinutes El valor a fijar
	 */
	public void setDelayMinutes(long _delayMinutes) {
		this.delayMinutes = _delayMinutes;
		this.delayMinutesModified = true;
		this.delayMinutesNull = false;
	}
	/** Fijamos el campo DELAY_MINUTES a null
	 */
	public void setNullDelayMinutes() {
		this.delayMinutes = 0L;
		this.delayMinutesModified = true;
		this.delayMinutesNull = true;
	}
	/** Calcula la suma de los valores del campo DELAY_MINUTES
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumDelayMinutes(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"DELAY_MINUTES");
	}
	public boolean isNullDelayMinutes() {
		return delayMinutesNull;
	}
	/**
	 * Getter del campo SAMPLES_MANDATORY.
	 * @return Returns the samplesMandatory.
	 */
	public boolean getSamplesMandatory() {
		return samplesMandatory;
	}
	/**
	 * Setter del campo SAMPLES_MANDATORY.
	 * @param  _samplesMandatory El valor a fijar
	 */
	public void setSamplesMandatory(boolean _samplesMandatory) {
		this.samplesMandatory = _samplesMandatory;
		this.samplesMandatoryModified = true;
		this.samplesMandatoryNull = false;
	}
	/** Fijamos el campo SAMPLES_MANDATORY a null
	 */
	public void setNullSamplesMandatory() {
		this.samplesMandatory = false;
		this.samplesMandatoryModified = true;
		this.samplesMandatoryNull = true;
	}
	/** Calcula la suma de los valores del campo SAMPLES_MANDATORY
	 * @param _connection La conexion a utilizar en la BD. 
	 * @param _where La clausula where en SQL
	 * @return El valor de la suma, 0.0 si no hay ningun registro.
	 */
	public static double sumSamplesMandatory(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"SAMPLES_MANDATORY");
	}
	public boolean isNullSamplesMandatory() {
		return samplesMandatoryNull;
	}
	/** Realizamos una copia exacta del objeto
	 * @return El nuevo objeto clonado
	 */
	public CenmamMeasuresBdm copy() {
		CenmamMeasuresBdm newObj = new CenmamMeasuresBdm();
		if (this.idMeasureBdmNull)
			newObj.setNullIdMeasureBdm();
		else
			newObj.setIdMeasureBdm(getIdMeasureBdm());
		if (this.idMeasureNull)
			newObj.setNullIdMeasure();
		else
			newObj.setIdMeasure(getIdMeasure());
		if (this.codMeasureNull)
			newObj.setNullCodMeasure();
		else
			newObj.setCodMeasure(getCodMeasure());
		if (this.codMaximunBdmNull)
			newObj.setNullCodMaximunBdm();
		else
			newObj.setCodMaximunBdm(getCodMaximunBdm());
		if (this.codMinimunBdmNull)
			newObj.setNullCodMinimunBdm();
		else
			newObj.setCodMinimunBdm(getCodMinimunBdm());
		if (this.codSamplesBdmNull)
			newObj.setNullCodSamplesBdm();
		else
			newObj.setCodSamplesBdm(getCodSamplesBdm());
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (this.detectionLimitNull)
			newObj.setNullDetectionLimit();
		else
			newObj.setDetectionLimit(getDetectionLimit());
		if (this.flgDetCorrNull)
			newObj.setNullFlgDetCorr();
		else
			newObj.setFlgDetCorr(getFlgDetCorr());
		if (this.activeCorrNull)
			newObj.setNullActiveCorr();
		else
			newObj.setActiveCorr(getActiveCorr());
		if (this.codMeasureValidNull)
			newObj.setNullCodMeasureValid();
		else
			newObj.setCodMeasureValid(getCodMeasureValid());
		if (this.delayMinutesNull)
			newObj.setNullDelayMinutes();
		else
			newObj.setDelayMinutes(getDelayMinutes());
		if (this.samplesMandatoryNull)
			newObj.setNullSamplesMandatory();
		else
			newObj.setSamplesMandatory(getSamplesMandatory());
		return newObj;
	}
	/** Ponemos a 0 todas las banderas de los campos modificados
	 */
	protected void resetModifiedFlags() {
			this.idMeasureBdmModified = false;
			this.idMeasureModified = false;
			this.codMeasureModified = false;
			this.codMaximunBdmModified = false;
			this.codMinimunBdmModified = false;
			this.codSamplesBdmModified = false;
			this.createDateModified = false;
			this.updateDateModified = false;
			this.updateProgramModified = false;
			this.updateUserModified = false;
			this.optimistLockModified = false;
			this.detectionLimitModified = false;
			this.flgDetCorrModified = false;
			this.activeCorrModified = false;
			this.codMeasureValidModified = false;
			this.delayMinutesModified = false;
			this.samplesMandatoryModified = false;
	}
	/** Ponemos a 1 todas las banderas de los campos modificados
	 */
	protected void setModifiedFlags() {
			this.idMeasureBdmModified = true;
			this.idMeasureModified = true;
			this.codMeasureModified = true;
			this.codMaximunBdmModified = true;
			this.codMinimunBdmModified = true;
			this.codSamplesBdmModified = true;
			this.createDateModified = true;
			this.updateDateModified = true;
			this.updateProgramModified = true;
			this.updateUserModified = true;
			this.optimistLockModified = true;
			this.detectionLimitModified = true;
			this.flgDetCorrModified = true;
			this.activeCorrModified = true;
			this.codMeasureValidModified = true;
			this.delayMinutesModified = true;
			this.samplesMandatoryModified = true;
	}
	/** Insertamos el objeto en la tabla 'CENMAM_MEASURES_BDM'
	 * @param _connection Le conexion a utilizar en la BD. 
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
	StringBuffer strColumns = new StringBuffer(276);
	StringBuffer strValues = new StringBuffer(51);
	char cFirstTime = ' ';
	if (idMeasureBdmModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_MEASURE_BDM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (idMeasureModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_MEASURE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (codMeasureModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_MEASURE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (codMaximunBdmModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_MAXIMUN_BDM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (codMinimunBdmModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_MINIMUN_BDM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (codSamplesBdmModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_SAMPLES_BDM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (createDateModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (updateDateModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (updateProgramModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (updateUserModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (detectionLimitModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DETECTION_LIMIT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (flgDetCorrModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FLG_DET_CORR");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (activeCorrModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ACTIVE_CORR");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (codMeasureValidModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_MEASURE_VALID");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (delayMinutesModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DELAY_MINUTES");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
cFirstTime = ',';
		}
	if (samplesMandatoryModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("SAMPLES_MANDATORY");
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
	StringBuffer strSentence = new StringBuffer(43+strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENMAM_MEASURES_BDM(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
	ps = _connection.prepareStatement(strSentence.toString());
		if (idMeasureBdmModified) {
			if (idMeasureBdmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMeasureBdm);
			iIndex++;
			}
		if (idMeasureModified) {
			if (idMeasureNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idMeasure);
			iIndex++;
			}
		if (codMeasureModified) {
			if (codMeasureNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMeasure);
			iIndex++;
			}
		if (codMaximunBdmModified) {
			if (codMaximunBdmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMaximunBdm);
			iIndex++;
			}
		if (codMinimunBdmModified) {
			if (codMinimunBdmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMinimunBdm);
			iIndex++;
			}
		if (codSamplesBdmModified) {
			if (codSamplesBdmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codSamplesBdm);
			iIndex++;
			}
		if (createDateModified) {
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			}
		if (updateDateModified) {
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			}
		if (updateProgramModified) {
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			}
		if (updateUserModified) {
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			}
		if (detectionLimitModified) {
			if (detectionLimitNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.detectionLimit);
			iIndex++;
			}
		if (flgDetCorrModified) {
			if (flgDetCorrNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else	
				if (this.flgDetCorr) { 
					ps.setInt(iIndex, 1); 
				} else { 
					ps.setInt(iIndex, 0); 
				};
				iIndex++;
			}
		if (activeCorrModified) {
			if (activeCorrNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else	
				if (this.activeCorr) { 
					ps.setInt(iIndex, 1); 
				} else { 
					ps.setInt(iIndex, 0); 
				};
				iIndex++;
			}
		if (codMeasureValidModified) {
			if (codMeasureValidNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codMeasureValid);
			iIndex++;
			}
		if (delayMinutesModified) {
			if (delayMinutesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.delayMinutes);
			iIndex++;
			}
		if (samplesMandatoryModified) {
			if (samplesMandatoryNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else	
				if (this.samplesMandatory) { 
					ps.setInt(iIndex, 1); 
				} else { 
					ps.setInt(iIndex, 0); 
				};
				iIndex++;
			}
			ps.setLong(iIndex, 1); 
			setOptimistLock(1);
		ps.executeUpdate();
		}
		finally {
		if ( ps != null )
			ps.close();
	}
	resetModifiedFlags();
	return true;
	}
	/**
	 * Inserta un objeto dentro de la tabla CENMAM_MEASURES_BDM indicando 
	 * el valor de todos los campos de la tabla
	 * @param _connection La conexion a la base de datos. 
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
	ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (idMeasureBdmNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.idMeasureBdm);
		iIndex++;
		if (idMeasureNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.idMeasure);
		iIndex++;
		if (codMeasureNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.codMeasure);
		iIndex++;
		if (codMaximunBdmNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.codMaximunBdm);
		iIndex++;
		if (codMinimunBdmNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.codMinimunBdm);
		iIndex++;
		if (codSamplesBdmNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.codSamplesBdm);
		iIndex++;
		if (createDateNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
		iIndex++;
		if (updateDateNull)
			ps.setNull(iIndex, java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
		iIndex++;
		if (updateProgramNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, this.updateProgram);
		iIndex++;
		if (updateUserNull)
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		else
			ps.setString(iIndex, this.updateUser);
		iIndex++;
		if (detectionLimitNull)
			ps.setNull(iIndex, java.sql.Types.DOUBLE);
		else
			ps.setDouble(iIndex, this.detectionLimit);
		iIndex++;
		if (flgDetCorrNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			if (this.flgDetCorr) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			};
		iIndex++;
		if (activeCorrNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			if (this.activeCorr) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			};
		iIndex++;
		if (codMeasureValidNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.codMeasureValid);
		iIndex++;
		if (delayMinutesNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			ps.setLong(iIndex, this.delayMinutes);
		iIndex++;
		if (samplesMandatoryNull)
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		else
			if (this.samplesMandatory) {
				ps.setInt(iIndex, 1);
			} else {
				ps.setInt(iIndex, 0);
			};
		iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
		ps.executeUpdate();
		}
		finally {
		if ( ps != null )
			ps.close();
		}
	resetModifiedFlags();
	return true;
	}
	/** Actualizamos los campos modificados del objeto en la tabla 'CENMAM_MEASURES_BDM'
	 * Comprobando el optimistLock
	 * @param _connection Le conexion a utilizar en la BD. 
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(310);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;
	if (idMeasureBdmModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_MEASURE_BDM");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (idMeasureModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_MEASURE");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codMeasureModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_MEASURE");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codMaximunBdmModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_MAXIMUN_BDM");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codMinimunBdmModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_MINIMUN_BDM");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codSamplesBdmModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_SAMPLES_BDM");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (createDateModified) {
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateDateModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateProgramModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (updateUserModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (detectionLimitModified) {
		strSet.append(cFirstTime);
		strSet.append("DETECTION_LIMIT");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (flgDetCorrModified) {
		strSet.append(cFirstTime);
		strSet.append("FLG_DET_CORR");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (activeCorrModified) {
		strSet.append(cFirstTime);
		strSet.append("ACTIVE_CORR");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (codMeasureValidModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_MEASURE_VALID");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (delayMinutesModified) {
		strSet.append(cFirstTime);
		strSet.append("DELAY_MINUTES");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	if (samplesMandatoryModified) {
		strSet.append(cFirstTime);
		strSet.append("SAMPLES_MANDATORY");
		strSet.append("=?");
cFirstTime = ',';
		hasColumnToUpdate = true;
		}
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(74+strSet.length());
		strSentence.append("UPDATE CENMAM_MEASURES_BDM SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_MEASURE_BDM=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idMeasureBdmModified) {
				if (idMeasureBdmNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.idMeasureBdm);
				iIndex++;
				}
			if (idMeasureModified) {
				if (idMeasureNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.idMeasure);
				iIndex++;
				}
			if (codMeasureModified) {
				if (codMeasureNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.codMeasure);
				iIndex++;
				}
			if (codMaximunBdmModified) {
				if (codMaximunBdmNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.codMaximunBdm);
				iIndex++;
				}
			if (codMinimunBdmModified) {
				if (codMinimunBdmNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.codMinimunBdm);
				iIndex++;
				}
			if (codSamplesBdmModified) {
				if (codSamplesBdmNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.codSamplesBdm);
				iIndex++;
				}
			if (createDateModified) {
				if (createDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
				}
			if (updateDateModified) {
				if (updateDateNull)
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
				}
			if (updateProgramModified) {
				if (updateProgramNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, this.updateProgram);
				iIndex++;
				}
			if (updateUserModified) {
				if (updateUserNull)
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, this.updateUser);
				iIndex++;
				}
			if (detectionLimitModified) {
				if (detectionLimitNull)
					psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					psUpdate.setDouble(iIndex, this.detectionLimit);
				iIndex++;
				}
			if (flgDetCorrModified) {
				if (flgDetCorrNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else	
				if (this.flgDetCorr) { 
					psUpdate.setInt(iIndex, 1); 
				} else { 
					psUpdate.setInt(iIndex, 0); 
				};
				iIndex++;
				}
			if (activeCorrModified) {
				if (activeCorrNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else	
				if (this.activeCorr) { 
					psUpdate.setInt(iIndex, 1); 
				} else { 
					psUpdate.setInt(iIndex, 0); 
				};
				iIndex++;
				}
			if (codMeasureValidModified) {
				if (codMeasureValidNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.codMeasureValid);
				iIndex++;
				}
			if (delayMinutesModified) {
				if (delayMinutesNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, this.delayMinutes);
				iIndex++;
				}
			if (samplesMandatoryModified) {
				if (samplesMandatoryNull)
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (this.samplesMandatory) {
						psUpdate.setInt(iIndex, 1);
					} else {
						psUpdate.setInt(iIndex, 0);
					};
					iIndex++;
					}
			if (optimistLock<99) {
				lNextOptimistLock = optimistLock+1;
			} else {
				lNextOptimistLock = 1;
			};
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
		psUpdate.setLong(iIndex, this.idMeasureBdm);
		iIndex++;
		psUpdate.setLong(iIndex, this.optimistLock);
		if (psUpdate.executeUpdate()==0)
			throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_BDM");
			}
			finally {
			if ( psUpdate != null )
				psUpdate.close();
				}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
	return true;
	}
	/**
	 * Borra un objeto de la tabla CENMAM_MEASURES_BDM 
	 * @param _connection La conexion a la base de datos. 
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
	PreparedStatement ps = null;
	int iIndex = 1;
	try {
	ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex, this.idMeasureBdm);
		iIndex++;
		ps.setLong(iIndex, this.optimistLock);
		if (ps.executeUpdate()==0)
			throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_BDM");
			}
		finally {
		if ( ps != null )
			ps.close();
		}
	setModifiedFlags();
	return true;
	}
	/**
	 * Read the table CENMAM_MEASURES_BDM  
	 * @param _connection La conexion a la base de datos. 
	 * @return A bean CenmamMeasuresBdm or null if can't read
	 */
	public static CenmamMeasuresBdm read(java.sql.Connection _connection,long _idMeasureBdm) throws java.sql.SQLException {
	CenmamMeasuresBdm refCenmamMeasuresBdm = new CenmamMeasuresBdm();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMeasureBdm);
		iIndex++;
	ResultSet rs = ps.executeQuery();
	if (rs.next()) {
			refCenmamMeasuresBdm.loadResultSet(rs);
	} else {
	refCenmamMeasuresBdm = null;
	}
	ps.close();
	return refCenmamMeasuresBdm;
	}
	/**
	 * Carga el resultado de un SQL Query sobre una entidad en el objeto indicado
	 * @param _rs El ResultSet que contiene los datos cuyo primer elemento
	 * es una entidad de la tabla CENMAM_MEASURES_BDM
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idMeasureBdm = _rs.getLong("ID_MEASURE_BDM"); 
		this.idMeasureBdmNull = _rs.wasNull();
		this.idMeasure = _rs.getLong("ID_MEASURE"); 
		this.idMeasureNull = _rs.wasNull();
		this.codMeasure = _rs.getLong("COD_MEASURE"); 
		this.codMeasureNull = _rs.wasNull();
		this.codMaximunBdm = _rs.getLong("COD_MAXIMUN_BDM"); 
		this.codMaximunBdmNull = _rs.wasNull();
		this.codMinimunBdm = _rs.getLong("COD_MINIMUN_BDM"); 
		this.codMinimunBdmNull = _rs.wasNull();
		this.codSamplesBdm = _rs.getLong("COD_SAMPLES_BDM"); 
		this.codSamplesBdmNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM"); 
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER"); 
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); 
		this.optimistLockNull = _rs.wasNull();
		this.detectionLimit = _rs.getDouble("DETECTION_LIMIT"); 
		this.detectionLimitNull = _rs.wasNull();
		this.flgDetCorr = _rs.getBoolean("FLG_DET_CORR"); 
		this.flgDetCorrNull = _rs.wasNull();
		this.activeCorr = _rs.getBoolean("ACTIVE_CORR"); 
		this.activeCorrNull = _rs.wasNull();
		this.codMeasureValid = _rs.getLong("COD_MEASURE_VALID"); 
		this.codMeasureValidNull = _rs.wasNull();
		this.delayMinutes = _rs.getLong("DELAY_MINUTES"); 
		this.delayMinutesNull = _rs.wasNull();
		this.samplesMandatory = _rs.getBoolean("SAMPLES_MANDATORY"); 
		this.samplesMandatoryNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/** Buscamos en la tabla 'CENMAM_MEASURES_BDM' retornando un Vector de objetos CenmamMeasuresBdm
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where La condicion de filtrado que debe ser una clausula SQL.
	 * @param _sort Si no es NULL, contendra una lista de columnas de CENMAM_MEASURES_BDM para ordenar
	 * el resultado como por ejemplo "NAME ASC, CODE DESC"
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
	String query = "SELECT * FROM CENMAM_MEASURES_BDM ";
	if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	java.util.Vector myCenmamMeasuresBdmes = new java.util.Vector();
	while (ls_rs.next()) {
		CenmamMeasuresBdm myCenmamMeasuresBdm = new CenmamMeasuresBdm();
		myCenmamMeasuresBdm.loadResultSet(ls_rs);
		myCenmamMeasuresBdmes.addElement(myCenmamMeasuresBdm);
		}
	ls_rs.close();
	myStatement.close();
	return myCenmamMeasuresBdmes;
	}
	/** Buscamos en la tabla 'CENMAM_MEASURES_BDM' retornando un iterador de objetos CenmamMeasuresBdm
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where La condicion de filtrado que debe ser una clausula SQL.
	 * @param _sort Si no es NULL, contendra una lista de columnas de CENMAM_MEASURES_BDM para ordenar
	 * el resultado como por ejemplo "NAME ASC, CODE DESC"
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
	String query = "SELECT * FROM CENMAM_MEASURES_BDM ";
	if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	isf.persistence.ISQLIterator itCenmamMeasuresBdmes = new SQLIterator(ls_rs);
	return itCenmamMeasuresBdmes;
	}
	/**
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where Una clausula SQL
	 * @return el número de elementos
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_BDM ";
	if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
	}
	/**
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where Una clausula SQL
	 * @param _columnName El nombre de la columna
	 * @return la suma de los valores de la columna
	 */
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASURES_BDM ";
	if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
	}
	/**
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where Una clausula SQL
	 * @param _columnName El nombre de la columna
	 * @param _function La funcion SQL
	 * @return el resultado de la funcion
	 */
	private static Object functionByCriteria(java.sql.Connection _connection, 
			                           String _where, 
			                           String _columnName, 
			                           String _function) throws java.sql.SQLException {
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASURES_BDM ";
	if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if (obj_result instanceof BigDecimal) {
			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		} else if (obj_result instanceof Timestamp) {
			obj_result = new Date(((Timestamp)obj_result).getTime());
		}
	}	
	ls_rs.close();
	myStatement.close();
	return obj_result;
	}
	/**
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where Una clausula SQL
	 * @param _columnName El nombre de la columna
	 * @return el valor maximo de la columna
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * @param _connection Le conexion a utilizar en la BD. 
	 * @param _where Una clausula SQL
	 * @param _columnName El nombre de la columna
	 * @return el valor minimo de la columna
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/** Obtiene un identificador de la secuencia y lo inserta en el campo
	 * ID_MEASURE_BDM.
	 */
	public void newId (java.sql.Connection _connection) throws java.sql.SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_MEASURES_BDM.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdMeasureBdm(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st!=null)
				st.close();
		}
	}
	/** Obtiene un identificador de la secuencia y lo inserta en el campo
	 * ID_MEASURE_BDM.
	 */
	public void newId () throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}
	/** Clase para iterar a traves del resultado de una consulta SQL
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator {
			ResultSet rs;
			boolean ne;
			/** Creamos un iterador sobre un ResultSet
			*/
			public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
				rs = _rs;
				ne = rs.next();
			}
			/** @return Si existe el siguiente elemento
			*/
			public boolean hasNext() throws java.sql.SQLException {
				return ne;
			}
			/** @return El siguiente elemento
			*/
			public Object next() throws java.sql.SQLException {
				if (hasNext()) {
					CenmamMeasuresBdm myCenmamMeasuresBdm = new CenmamMeasuresBdm();
					myCenmamMeasuresBdm.loadResultSet(rs);
					ne = rs.next();
					return myCenmamMeasuresBdm;
				} else {
					throw new java.util.NoSuchElementException();
				}
			}
			/** Liberamos los objetos del iterador.
			*/
			public void close() throws java.sql.SQLException {
				rs.getStatement().close();
				rs.close();
			}
	}
}
