/*
 * Maps one row of table CENMAM_XUNTA_STATION_PARAM to an object and writes it back. Each column
 * has a value field, a null flag and a modified flag. Setters raise the modified flag.
 * loadResultSet fills values and null flags from a result row and then clears every modified flag.
 * insert and update build their SQL only from modified columns, then bind parameters in the same
 * fixed column order, so the text-building and binding passes must stay in step. OPTIMIST_LOCK is
 * always written: insert stores 1, while update and delete match the current value together with
 * ID_STPARAM. Static helpers append caller-supplied where and sort text to SELECT, COUNT, SUM, MIN
 * and MAX queries.
 */
package com.cydenex.ocen.mam.xunta.persistence;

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
 * A new instance has every null flag true and every modified flag false. Calling insert before any
 * setter therefore writes a row containing only OPTIMIST_LOCK=1.
 */
public class CenmamXuntaStationParam  {

    /**
     * Lists all 16 columns with OPTIMIST_LOCK last. insertAll binds parameters positionally in
     * exactly this order, so reordering columns here means reordering the binds there.
     */
    private static final String SQL_INSERT_ALL = 
	 "INSERT INTO CENMAM_XUNTA_STATION_PARAM(ID_STPARAM,ID_XUNTA_STATION,ID_TECHNICAL,ID_PARAMETER_RQ,ID_PARAMETER_RS,ID_MEASURE,COD_MEASURE_INSTANT,UNIT,INTERVAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_MEASURE_INSTANT_CV,COD_MEASURE_INSTANT_AUX,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock value still match the stored row. Zero affected
     * rows makes delete throw.
     */
    private static final String SQL_DELETE = 
	"DELETE FROM CENMAM_XUNTA_STATION_PARAM WHERE ID_STPARAM=? AND OPTIMIST_LOCK=?";

    /**
     * Used by read, which binds the key as its only parameter.
     */
    private static final String SQL_READ = 
	 "SELECT * FROM CENMAM_XUNTA_STATION_PARAM WHERE ID_STPARAM=?";

    /**
     * Primary key. update, delete and read use it in their WHERE clauses, and newId fills it from
     * a sequence.
     */
    private long idStparam;

    /**
     * True by default, so each column counts as NULL until a setter or loadResultSet gives it a
     * value.
     */
    private boolean idStparamNull = true;

    /**
     * Decides whether insert and update include this column at all. A set value that is never
     * flagged as modified is never written by those two methods.
     */
    private boolean idStparamModified = false;

    private long idXuntaStation;

    private boolean idXuntaStationNull = true;

    private boolean idXuntaStationModified = false;

    private String  idTechnical;

    private boolean idTechnicalNull = true;

    private boolean idTechnicalModified = false;

    private long idParameterRq;

    private boolean idParameterRqNull = true;

    private boolean idParameterRqModified = false;

    private long idParameterRs;

    private boolean idParameterRsNull = true;

    private boolean idParameterRsModified = false;

    private long idMeasure;

    private boolean idMeasureNull = true;

    private boolean idMeasureModified = false;

    private long codMeasureInstant;

    private boolean codMeasureInstantNull = true;

    private boolean codMeasureInstantModified = false;

    private String  unit;

    private boolean unitNull = true;

    private boolean unitModified = false;

    private long interval;

    private boolean intervalNull = true;

    private boolean intervalModified = false;

    private Date    createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private Date    updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    private String  updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    private String  updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * Version counter. insert starts it at 1 and update cycles it through 1..99. It is compared in
     * the WHERE clause of update and delete so that a row changed by another writer is not
     * overwritten.
     */
    private long 	optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long codMeasureInstantCv;

    private boolean codMeasureInstantCvNull = true;

    private boolean codMeasureInstantCvModified = false;

    private long codMeasureInstantAux;

    private boolean codMeasureInstantAuxNull = true;

    private boolean codMeasureInstantAuxModified = false;

    public long getIdStparam(){
	return idStparam;
    }

    public void setIdStparam(long _idStparam){
	this.idStparam = _idStparam;
	this.idStparamModified=true;
	this.idStparamNull=false;
    }

    /**
     * Stores 0 but keeps the modified flag raised. insert and update therefore write SQL NULL for
     * the column, not 0.
     */
    public void setNullIdStparam(){
	this.idStparam = 0;
	this.idStparamModified=true;
	this.idStparamNull=true;
    }

    /**
     * Sums the column over rows matching _where. When no row matches, SUM yields NULL, and
     * getDouble returns 0 for SQL NULL.
     */
    public static double sumIdStparam( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "ID_STPARAM");
    }

    public boolean isNullIdStparam(){
	return this.idStparamNull;
    }

    public long getIdXuntaStation(){
	return idXuntaStation;
    }

    public void setIdXuntaStation(long _idXuntaStation){
	this.idXuntaStation = _idXuntaStation;
	this.idXuntaStationModified=true;
	this.idXuntaStationNull=false;
    }

    public void setNullIdXuntaStation(){
	this.idXuntaStation = 0;
	this.idXuntaStationModified=true;
	this.idXuntaStationNull=true;
    }

    public static double sumIdXuntaStation( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "ID_XUNTA_STATION");
    }

    public boolean isNullIdXuntaStation(){
	return this.idXuntaStationNull;
    }

    /**
     * Returns "" both for a Java null and for the literal text "null". Callers that must tell a
     * real NULL apart should use isNullIdTechnical.
     */
    public String getIdTechnical(){
	if(this.idTechnical == null)
		return "";
	if(this.idTechnical.equals("null"))
		return "";
	return this.idTechnical;
    }

    public void setIdTechnical(String _idTechnical){
	this.idTechnical = _idTechnical;
	this.idTechnicalModified=true;
	// The null flag follows the argument, so setIdTechnical(null) has the same effect as
	// setNullIdTechnical.
	this.idTechnicalNull=(this.idTechnical == null);
    }

    public void setNullIdTechnical(){
	this.idTechnical = null;
	this.idTechnicalModified=true;
	this.idTechnicalNull=true;
    }

    public boolean isNullIdTechnical(){
	return this.idTechnicalNull;
    }

    public long getIdParameterRq(){
	return idParameterRq;
    }

    public void setIdParameterRq(long _idParameterRq){
	this.idParameterRq = _idParameterRq;
	this.idParameterRqModified=true;
	this.idParameterRqNull=false;
    }

    public void setNullIdParameterRq(){
	this.idParameterRq = 0;
	this.idParameterRqModified=true;
	this.idParameterRqNull=true;
    }

    public static double sumIdParameterRq( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "ID_PARAMETER_RQ");
    }

    public boolean isNullIdParameterRq(){
	return this.idParameterRqNull;
    }

    public long getIdParameterRs(){
	return idParameterRs;
    }

    public void setIdParameterRs(long _idParameterRs){
	this.idParameterRs = _idParameterRs;
	this.idParameterRsModified=true;
	this.idParameterRsNull=false;
    }

    public void setNullIdParameterRs(){
	this.idParameterRs = 0;
	this.idParameterRsModified=true;
	this.idParameterRsNull=true;
    }

    public static double sumIdParameterRs( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "ID_PARAMETER_RS");
    }

    public boolean isNullIdParameterRs(){
	return this.idParameterRsNull;
    }

    public long getIdMeasure(){
	return idMeasure;
    }

    public void setIdMeasure(long _idMeasure){
	this.idMeasure = _idMeasure;
	this.idMeasureModified=true;
	this.idMeasureNull=false;
    }

    public void setNullIdMeasure(){
	this.idMeasure = 0;
	this.idMeasureModified=true;
	this.idMeasureNull=true;
    }

    public static double sumIdMeasure( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "ID_MEASURE");
    }

    public boolean isNullIdMeasure(){
	return this.idMeasureNull;
    }

    public long getCodMeasureInstant(){
	return codMeasureInstant;
    }

    public void setCodMeasureInstant(long _codMeasureInstant){
	this.codMeasureInstant = _codMeasureInstant;
	this.codMeasureInstantModified=true;
	this.codMeasureInstantNull=false;
    }

    public void setNullCodMeasureInstant(){
	this.codMeasureInstant = 0;
	this.codMeasureInstantModified=true;
	this.codMeasureInstantNull=true;
    }

    public static double sumCodMeasureInstant( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "COD_MEASURE_INSTANT");
    }

    public boolean isNullCodMeasureInstant(){
	return this.codMeasureInstantNull;
    }

    /**
     * Same rule as getIdTechnical: a null value and the text "null" both come back as "". Only
     * isNullUnit distinguishes them.
     */
    public String getUnit(){
	if(this.unit == null)
		return "";
	if(this.unit.equals("null"))
		return "";
	return this.unit;
    }

    public void setUnit(String _unit){
	this.unit = _unit;
	this.unitModified=true;
	this.unitNull=(this.unit == null);
    }

    public void setNullUnit(){
	this.unit = null;
	this.unitModified=true;
	this.unitNull=true;
    }

    public boolean isNullUnit(){
	return this.unitNull;
    }

    /**
     * Plain getter. A NULL column reads as 0 here, so check isNullInterval to tell NULL from zero.
     */
    public long getInterval(){
	return interval;
    }

    public void setInterval(long _interval){
	this.interval = _interval;
	this.intervalModified=true;
	this.intervalNull=false;
    }

    public void setNullInterval(){
	this.interval = 0;
	this.intervalModified=true;
	this.intervalNull=true;
    }

    public static double sumInterval( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "INTERVAL");
    }

    public boolean isNullInterval(){
	return this.intervalNull;
    }

    public Date getCreateDate(){
	return createDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag is computed from what that helper returns, not from the argument.
     */
    public void setCreateDate(Date _createDate){
	this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	this.createDateModified=true;
	this.createDateNull=(this.createDate == null);
    }

    /**
     * Stores the date exactly as given, without the helper. Use this variant when the value must
     * stay unchanged.
     */
    public void setCreateDateExtended(Date _createDate){
	this.createDate = _createDate;
	this.createDateModified=true;
	this.createDateNull=(this.createDate == null);
    }

    public void setNullCreateDate(){
	this.createDate = null;
	this.createDateModified=true;
	this.createDateNull=true;
    }

    public boolean isNullCreateDate(){
	return this.createDateNull;
    }

    public Date getUpdateDate(){
	return updateDate;
    }

    /**
     * Same pattern as setCreateDate: the value goes through the helper, and the null flag is taken
     * from the helper's result.
     */
    public void setUpdateDate(Date _updateDate){
	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	this.updateDateModified=true;
	this.updateDateNull=(this.updateDate == null);
    }

    /**
     * Stores the update date unchanged, as setCreateDateExtended does.
     */
    public void setUpdateDateExtended(Date _updateDate){
	this.updateDate = _updateDate;
	this.updateDateModified=true;
	this.updateDateNull=(this.updateDate == null);
    }

    public void setNullUpdateDate(){
	this.updateDate = null;
	this.updateDateModified=true;
	this.updateDateNull=true;
    }

    public boolean isNullUpdateDate(){
	return this.updateDateNull;
    }

    /**
     * Returns "" for null or for the text "null", like the other string getters.
     */
    public String getUpdateProgram(){
	if(this.updateProgram == null)
		return "";
	if(this.updateProgram.equals("null"))
		return "";
	return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram){
	this.updateProgram = _updateProgram;
	this.updateProgramModified=true;
	this.updateProgramNull=(this.updateProgram == null);
    }

    public void setNullUpdateProgram(){
	this.updateProgram = null;
	this.updateProgramModified=true;
	this.updateProgramNull=true;
    }

    public boolean isNullUpdateProgram(){
	return this.updateProgramNull;
    }

    /**
     * Returns "" for null or for the text "null". isNullUpdateUser is the reliable NULL test.
     */
    public String getUpdateUser(){
	if(this.updateUser == null)
		return "";
	if(this.updateUser.equals("null"))
		return "";
	return this.updateUser;
    }

    public void setUpdateUser(String _updateUser){
	this.updateUser = _updateUser;
	this.updateUserModified=true;
	this.updateUserNull=(this.updateUser == null);
    }

    public void setNullUpdateUser(){
	this.updateUser = null;
	this.updateUserModified=true;
	this.updateUserNull=true;
    }

    public boolean isNullUpdateUser(){
	return this.updateUserNull;
    }

    /**
     * The current lock value, which update and delete send as the expected stored value.
     */
    public long getOptimistLock(){
	return optimistLock;
    }

    public void setOptimistLock(long _optimistLock){
	this.optimistLock = _optimistLock;
	this.optimistLockModified=true;
	this.optimistLockNull=false;
    }

    public void setNullOptimistLock(){
	this.optimistLock = 0;
	this.optimistLockModified=true;
	this.optimistLockNull=true;
    }

    public static double sumOptimistLock( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock(){
	return this.optimistLockNull;
    }

    public long getCodMeasureInstantCv(){
	return codMeasureInstantCv;
    }

    public void setCodMeasureInstantCv(long _codMeasureInstantCv){
	this.codMeasureInstantCv = _codMeasureInstantCv;
	this.codMeasureInstantCvModified=true;
	this.codMeasureInstantCvNull=false;
    }

    public void setNullCodMeasureInstantCv(){
	this.codMeasureInstantCv = 0;
	this.codMeasureInstantCvModified=true;
	this.codMeasureInstantCvNull=true;
    }

    public static double sumCodMeasureInstantCv( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "COD_MEASURE_INSTANT_CV");
    }

    public boolean isNullCodMeasureInstantCv(){
	return this.codMeasureInstantCvNull;
    }

    public long getCodMeasureInstantAux(){
	return codMeasureInstantAux;
    }

    public void setCodMeasureInstantAux(long _codMeasureInstantAux){
	this.codMeasureInstantAux = _codMeasureInstantAux;
	this.codMeasureInstantAuxModified=true;
	this.codMeasureInstantAuxNull=false;
    }

    public void setNullCodMeasureInstantAux(){
	this.codMeasureInstantAux = 0;
	this.codMeasureInstantAuxModified=true;
	this.codMeasureInstantAuxNull=true;
    }

    public static double sumCodMeasureInstantAux( 
	    Connection _connection,
	    String _where) throws SQLException{
	return sumByCriteria( 
	    _connection, _where, "COD_MEASURE_INSTANT_AUX");
    }

    public boolean isNullCodMeasureInstantAux(){
	return this.codMeasureInstantAuxNull;
    }

    /**
     * Goes through the public setters, so every column of the copy ends up marked modified,
     * whatever the source's flags. An insert of the copy therefore writes all 16 columns,
     * including NULLs. String values pass through the getters, so the text "null" becomes "".
     * Dates pass through setCreateDate and setUpdateDate, which means the helper is applied again.
     */
    public CenmamXuntaStationParam copy(){
	CenmamXuntaStationParam newObj = new CenmamXuntaStationParam();
	if(this.idStparamNull)
		newObj.setNullIdStparam();
	else
		newObj.setIdStparam(this.getIdStparam());
	if(this.idXuntaStationNull)
		newObj.setNullIdXuntaStation();
	else
		newObj.setIdXuntaStation(this.getIdXuntaStation());
	if(this.idTechnicalNull)
		newObj.setNullIdTechnical();
	else
		newObj.setIdTechnical(this.getIdTechnical());
	if(this.idParameterRqNull)
		newObj.setNullIdParameterRq();
	else
		newObj.setIdParameterRq(this.getIdParameterRq());
	if(this.idParameterRsNull)
		newObj.setNullIdParameterRs();
	else
		newObj.setIdParameterRs(this.getIdParameterRs());
	if(this.idMeasureNull)
		newObj.setNullIdMeasure();
	else
		newObj.setIdMeasure(this.getIdMeasure());
	if(this.codMeasureInstantNull)
		newObj.setNullCodMeasureInstant();
	else
		newObj.setCodMeasureInstant(this.getCodMeasureInstant());
	if(this.unitNull)
		newObj.setNullUnit();
	else
		newObj.setUnit(this.getUnit());
	if(this.intervalNull)
		newObj.setNullInterval();
	else
		newObj.setInterval(this.getInterval());
	if(this.createDateNull)
		newObj.setNullCreateDate();
	else
		newObj.setCreateDate(this.getCreateDate());
	if(this.updateDateNull)
		newObj.setNullUpdateDate();
	else
		newObj.setUpdateDate(this.getUpdateDate());
	if(this.updateProgramNull)
		newObj.setNullUpdateProgram();
	else
		newObj.setUpdateProgram(this.getUpdateProgram());
	if(this.updateUserNull)
		newObj.setNullUpdateUser();
	else
		newObj.setUpdateUser(this.getUpdateUser());
	if(this.optimistLockNull)
		newObj.setNullOptimistLock();
	else
		newObj.setOptimistLock(this.getOptimistLock());
	if(this.codMeasureInstantCvNull)
		newObj.setNullCodMeasureInstantCv();
	else
		newObj.setCodMeasureInstantCv(this.getCodMeasureInstantCv());
	if(this.codMeasureInstantAuxNull)
		newObj.setNullCodMeasureInstantAux();
	else
		newObj.setCodMeasureInstantAux(this.getCodMeasureInstantAux());
	return newObj;
    }


    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
     * object then counts as matching the database row.
     */
    protected void resetModifiedFlags(){
	idStparamModified = false;
	idXuntaStationModified = false;
	idTechnicalModified = false;
	idParameterRqModified = false;
	idParameterRsModified = false;
	idMeasureModified = false;
	codMeasureInstantModified = false;
	unitModified = false;
	intervalModified = false;
	createDateModified = false;
	updateDateModified = false;
	updateProgramModified = false;
	updateUserModified = false;
	optimistLockModified = false;
	codMeasureInstantCvModified = false;
	codMeasureInstantAuxModified = false;
    }
    /**
     * Called by delete, which keeps the field values. A later insert would then write every
     * column.
     */
    protected void setModifiedFlags(){
	idStparamModified = true;
	idXuntaStationModified = true;
	idTechnicalModified = true;
	idParameterRqModified = true;
	idParameterRsModified = true;
	idMeasureModified = true;
	codMeasureInstantModified = true;
	unitModified = true;
	intervalModified = true;
	createDateModified = true;
	updateDateModified = true;
	updateProgramModified = true;
	updateUserModified = true;
	optimistLockModified = true;
	codMeasureInstantCvModified = true;
	codMeasureInstantAuxModified = true;
    }

    /**
     * cFirstTime starts as a space and becomes a comma after the first column, so neither list
     * starts with a comma. Example: with only idXuntaStation and unit set, the columns become '
     * "ID_XUNTA_STATION","UNIT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
     */
    public boolean insert(Connection _connection) throws SQLException{
	StringBuffer strColumns = new StringBuffer(262);
	StringBuffer strValues = new StringBuffer(48);
	char cFirstTime = ' ';
	if(this.idStparamModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_STPARAM");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.idXuntaStationModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_XUNTA_STATION");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.idTechnicalModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_TECHNICAL");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.idParameterRqModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_PARAMETER_RQ");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.idParameterRsModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_PARAMETER_RS");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.idMeasureModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("ID_MEASURE");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.codMeasureInstantModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("COD_MEASURE_INSTANT");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.unitModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("UNIT");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.intervalModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("INTERVAL");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.createDateModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.updateDateModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.updateProgramModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.updateUserModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.codMeasureInstantCvModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("COD_MEASURE_INSTANT_CV");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
	if(this.codMeasureInstantAuxModified){
	    strColumns.append(cFirstTime);
	    strColumns.append('"');
            strColumns.append("COD_MEASURE_INSTANT_AUX");
            strColumns.append('"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';
	}
        // OPTIMIST_LOCK is appended unconditionally, even if no other column was modified; its own
        // modified flag is not consulted here.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

	// The capacity is only a size hint for the fixed text plus both lists.
	StringBuffer strSentence = new StringBuffer(50 + strColumns.length()+ strValues.length());
	strSentence.append("INSERT INTO CENMAM_XUNTA_STATION_PARAM(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

        PreparedStatement ps = null;
	// Parameter positions follow the order of the column blocks above. Each block advances iIndex
	// only when it bound a value, so the positions match the placeholders.
	int iIndex = 1;
	try{
	    ps = _connection.prepareStatement(strSentence.toString());
	    // Within each modified column, the null flag picks setNull with the column's SQL type;
	    // otherwise the typed setter binds the stored value.
	    if(this.idStparamModified){
		if(this.idStparamNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idStparam); 
		iIndex++;
	    }
	    if(this.idXuntaStationModified){
		if(this.idXuntaStationNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idXuntaStation); 
		iIndex++;
	    }
	    if(this.idTechnicalModified){
		if(this.idTechnicalNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.idTechnical); 
		iIndex++;
	    }
	    if(this.idParameterRqModified){
		if(this.idParameterRqNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idParameterRq); 
		iIndex++;
	    }
	    if(this.idParameterRsModified){
		if(this.idParameterRsNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idParameterRs); 
		iIndex++;
	    }
	    if(this.idMeasureModified){
		if(this.idMeasureNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idMeasure); 
		iIndex++;
	    }
	    if(this.codMeasureInstantModified){
		if(this.codMeasureInstantNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstant); 
		iIndex++;
	    }
	    if(this.unitModified){
		if(this.unitNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.unit); 
		iIndex++;
	    }
	    if(this.intervalModified){
		if(this.intervalNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.interval); 
		iIndex++;
	    }
	    // Non-null dates are sent as a Timestamp built from the stored milliseconds. Any time part
	    // the Date carries is passed on.
	    if(this.createDateModified){
		if(this.createDateNull)
		    ps.setNull(iIndex,Types.DATE);
		else
		    ps.setTimestamp(iIndex, (new Timestamp(this.createDate.getTime()))); 
		iIndex++;
	    }
	    if(this.updateDateModified){
		if(this.updateDateNull)
		    ps.setNull(iIndex,Types.DATE);
		else
		    ps.setTimestamp(iIndex, (new Timestamp(this.updateDate.getTime()))); 
		iIndex++;
	    }
	    if(this.updateProgramModified){
		if(this.updateProgramNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.updateProgram); 
		iIndex++;
	    }
	    if(this.updateUserModified){
		if(this.updateUserNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.updateUser); 
		iIndex++;
	    }
	    if(this.codMeasureInstantCvModified){
		if(this.codMeasureInstantCvNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstantCv); 
		iIndex++;
	    }
	    if(this.codMeasureInstantAuxModified){
		if(this.codMeasureInstantAuxNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstantAux); 
		iIndex++;
	    }
	    // The lock always occupies the last placeholder and is fixed at 1. It is stored on the
	    // object before executeUpdate, so if executeUpdate throws, the object already holds lock 1
	    // and keeps its modified flags.
	    ps.setLong(iIndex,1); 
	    this.setOptimistLock(1); 
	    ps.executeUpdate();
	}
	finally{
	    if(ps!=null)
		ps.close();
	}
	// Reached only when executeUpdate returns without an exception. This also clears the lock's
	// modified flag, which setOptimistLock raised. The method always returns true; failures arrive
	// as SQLException.
	resetModifiedFlags();
	return true;
    }

    /**
     * Binds all 16 parameters of SQL_INSERT_ALL whatever the modified flags say. The null flags
     * alone choose between NULL and the stored value.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);
	    if(this.idStparamNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idStparam); 
		// This increment sits outside the if/else despite its indentation, so each column advances
		// iIndex exactly once. After the fifteen data columns iIndex is 16, the lock's position.
		iIndex++;
	    if(this.idXuntaStationNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idXuntaStation); 
		iIndex++;
	    if(this.idTechnicalNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.idTechnical); 
		iIndex++;
	    if(this.idParameterRqNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idParameterRq); 
		iIndex++;
	    if(this.idParameterRsNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idParameterRs); 
		iIndex++;
	    if(this.idMeasureNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.idMeasure); 
		iIndex++;
	    if(this.codMeasureInstantNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstant); 
		iIndex++;
	    if(this.unitNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.unit); 
		iIndex++;
	    if(this.intervalNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.interval); 
		iIndex++;
	    if(this.createDateNull)
		    ps.setNull(iIndex,Types.DATE);
		else
		    ps.setTimestamp(iIndex, (new Timestamp(this.createDate.getTime()))); 
		iIndex++;
	    if(this.updateDateNull)
		    ps.setNull(iIndex,Types.DATE);
		else
		    ps.setTimestamp(iIndex, (new Timestamp(this.updateDate.getTime()))); 
		iIndex++;
	    if(this.updateProgramNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.updateProgram); 
		iIndex++;
	    if(this.updateUserNull)
		    ps.setNull(iIndex,Types.VARCHAR);
		else
		    ps.setString(iIndex,this.updateUser); 
		iIndex++;
	    if(this.codMeasureInstantCvNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstantCv); 
		iIndex++;
	    if(this.codMeasureInstantAuxNull)
		    ps.setNull(iIndex,Types.NUMERIC);
		else
		    ps.setLong(iIndex,this.codMeasureInstantAux); 
		iIndex++;
	    // Position 16 is OPTIMIST_LOCK, the last column of SQL_INSERT_ALL. As in insert, the
	    // object's lock becomes 1.
	    ps.setLong(iIndex,1); 
	    this.setOptimistLock(1); 
	    ps.executeUpdate();
	}
	finally{
	    if(ps!=null)
		ps.close();
	}
	resetModifiedFlags();
	return true;
    }

    /**
     * The SET list holds the modified data columns plus OPTIMIST_LOCK. If no data column is
     * modified, nothing runs and true is returned. The lock's own modified flag does not count
     * toward that test.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
	StringBuffer strSet = new StringBuffer(294);
	char cFirstTime = ' ';
	// Only the data-column blocks raise this. The unconditional lock entry below does not, so a
	// lock-only change is never sent.
	boolean hasColumnToUpdate = false;
	// Starts at 1 but is always recomputed from the current lock before it is bound.
	long lNextOptimistLock = 1;
	// ID_STPARAM may itself appear in SET. The WHERE clause binds the field's current value, so
	// after setIdStparam the statement looks for the row with the new key.
	if(this.idStparamModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_STPARAM");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.idXuntaStationModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_XUNTA_STATION");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.idTechnicalModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_TECHNICAL");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.idParameterRqModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_PARAMETER_RQ");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.idParameterRsModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_PARAMETER_RS");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.idMeasureModified){
	    strSet.append(cFirstTime);
	    strSet.append("ID_MEASURE");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.codMeasureInstantModified){
	    strSet.append(cFirstTime);
	    strSet.append("COD_MEASURE_INSTANT");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.unitModified){
	    strSet.append(cFirstTime);
	    strSet.append("UNIT");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.intervalModified){
	    strSet.append(cFirstTime);
	    strSet.append("INTERVAL");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.createDateModified){
	    strSet.append(cFirstTime);
	    strSet.append("CREATE_DATE");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.updateDateModified){
	    strSet.append(cFirstTime);
	    strSet.append("UPDATE_DATE");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.updateProgramModified){
	    strSet.append(cFirstTime);
	    strSet.append("UPDATE_PROGRAM");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.updateUserModified){
	    strSet.append(cFirstTime);
	    strSet.append("UPDATE_USER");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.codMeasureInstantCvModified){
	    strSet.append(cFirstTime);
	    strSet.append("COD_MEASURE_INSTANT_CV");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
	if(this.codMeasureInstantAuxModified){
	    strSet.append(cFirstTime);
	    strSet.append("COD_MEASURE_INSTANT_AUX");
	    strSet.append("=?");
	    cFirstTime = ',';
	    hasColumnToUpdate = true;
	}
        // The lock is always the last SET entry, so its new value takes the parameter right after
        // the modified columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
	if(hasColumnToUpdate){
	    // si el bloqueo optimista está "a tope" volvemos a poner
	    // el contador a 1, si no seguimos sumando uno
	    StringBuffer strSentence = new StringBuffer(77 + strSet.length());
	    // Only the table name, the SET list and a WHERE clause on the key and the current lock
	    // make up the statement.
	    strSentence.append("UPDATE CENMAM_XUNTA_STATION_PARAM SET ");
	    strSentence.append(strSet);
	    strSentence.append(" WHERE ID_STPARAM=? AND OPTIMIST_LOCK=?");
	    
	    PreparedStatement psUpdate = null;
	    int iIndex = 1;
	    try{
		psUpdate = _connection.prepareStatement(strSentence.toString());
		// Binding must visit the columns in the same order used to build strSet; otherwise values
		// would land on the wrong placeholders.
		if(this.idStparamModified){
		    if(this.idStparamNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.idStparam); 
		    iIndex++;
		}
		if(this.idXuntaStationModified){
		    if(this.idXuntaStationNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.idXuntaStation); 
		    iIndex++;
		}
		if(this.idTechnicalModified){
		    if(this.idTechnicalNull)
			psUpdate.setNull(iIndex,Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,this.idTechnical); 
		    iIndex++;
		}
		if(this.idParameterRqModified){
		    if(this.idParameterRqNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.idParameterRq); 
		    iIndex++;
		}
		if(this.idParameterRsModified){
		    if(this.idParameterRsNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.idParameterRs); 
		    iIndex++;
		}
		if(this.idMeasureModified){
		    if(this.idMeasureNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.idMeasure); 
		    iIndex++;
		}
		if(this.codMeasureInstantModified){
		    if(this.codMeasureInstantNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.codMeasureInstant); 
		    iIndex++;
		}
		if(this.unitModified){
		    if(this.unitNull)
			psUpdate.setNull(iIndex,Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,this.unit); 
		    iIndex++;
		}
		if(this.intervalModified){
		    if(this.intervalNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.interval); 
		    iIndex++;
		}
		if(this.createDateModified){
		    if(this.createDateNull)
			psUpdate.setNull(iIndex,Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex, (new Timestamp(this.createDate.getTime()))); 
		    iIndex++;
		}
		if(this.updateDateModified){
		    if(this.updateDateNull)
			psUpdate.setNull(iIndex,Types.DATE);
		    else
			psUpdate.setTimestamp(iIndex, (new Timestamp(this.updateDate.getTime()))); 
		    iIndex++;
		}
		if(this.updateProgramModified){
		    if(this.updateProgramNull)
			psUpdate.setNull(iIndex,Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,this.updateProgram); 
		    iIndex++;
		}
		if(this.updateUserModified){
		    if(this.updateUserNull)
			psUpdate.setNull(iIndex,Types.VARCHAR);
		    else
			psUpdate.setString(iIndex,this.updateUser); 
		    iIndex++;
		}
		if(this.codMeasureInstantCvModified){
		    if(this.codMeasureInstantCvNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.codMeasureInstantCv); 
		    iIndex++;
		}
		if(this.codMeasureInstantAuxModified){
		    if(this.codMeasureInstantAuxNull)
			psUpdate.setNull(iIndex,Types.NUMERIC);
		    else
			psUpdate.setLong(iIndex,this.codMeasureInstantAux); 
		    iIndex++;
		}
		// Examples: a current lock of 5 gives 6, 98 gives 99, and 99 or any larger value gives 1.
		// A stored NULL lock reads as 0 and gives 1.
		if (this.optimistLock < 99)
		    lNextOptimistLock = this.optimistLock + 1;
		else
		    lNextOptimistLock = 1;
		psUpdate.setLong(iIndex,lNextOptimistLock); 
		iIndex++;
		// With three modified columns the positions are: 1 to 3 for the columns, 4 for the new
		// lock, 5 for the key, 6 for the expected old lock.
		psUpdate.setLong(iIndex,this.idStparam); 
		iIndex++;
		// the current lock value is only checked here; the new one is set by hand after the update
		psUpdate.setLong(iIndex,this.optimistLock); 
		// Zero rows means the key is absent or the stored lock differs from this object's. The
		// exception is thrown before the lock and the flags change, so the object keeps its
		// pending changes.
		if(psUpdate.executeUpdate()==0){
		    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_STATION_PARAM");
		}
	    }
	    finally{
		if(psUpdate!=null)
		    psUpdate.close();
	    }
	    // Runs only after a non-zero update count. The object's lock then equals the stored value,
	    // so the next update or delete matches.
	    this.setOptimistLock(lNextOptimistLock);
	    this.resetModifiedFlags();
	}
	return true;
    }

    /**
     * Matches on both the key and the current lock. On success, every column is marked modified
     * while the field values are kept, so calling insert next would write the whole row back.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
	    ps = _connection.prepareStatement(SQL_DELETE);
	    // idStparam and optimistLock are bound as they stand. A NULL key or lock reads as 0 in
	    // these fields and is bound as 0.
	    ps.setLong(iIndex,this.idStparam); 
	    iIndex++;
	    ps.setLong(iIndex,this.optimistLock); 
	    if(ps.executeUpdate()==0){
		throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_STATION_PARAM");
	    }
	}
	finally{
	    if(ps!=null)
		ps.close();
	}
	setModifiedFlags();
	return true;
    }

    /**
     * Returns null when no row has the key. Otherwise only the first row returned is loaded.
     * Closing the statement also closes its ResultSet under JDBC rules.
     */
    public static CenmamXuntaStationParam read(Connection _connection, long _idStparam) throws SQLException{
	CenmamXuntaStationParam refCenmamXuntaStationParam = new CenmamXuntaStationParam();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex,_idStparam); 
	iIndex++;
	ResultSet rs = ps.executeQuery();
	if(rs.next()){
	    refCenmamXuntaStationParam.loadResultSet(rs);
	}
	else{
	    refCenmamXuntaStationParam=null;
	}
	ps.close();
	return refCenmamXuntaStationParam;
    }


    /**
     * Columns are read by name, so any row selected with SELECT * from this table works. wasNull
     * after each getter sets the null flag. For NULL numbers, getLong has already stored 0.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{
	this.idStparam = _rs.getLong("ID_STPARAM");
	this.idStparamNull=_rs.wasNull();
	this.idXuntaStation = _rs.getLong("ID_XUNTA_STATION");
	this.idXuntaStationNull=_rs.wasNull();
	this.idTechnical = _rs.getString("ID_TECHNICAL");
	this.idTechnicalNull=_rs.wasNull();
	this.idParameterRq = _rs.getLong("ID_PARAMETER_RQ");
	this.idParameterRqNull=_rs.wasNull();
	this.idParameterRs = _rs.getLong("ID_PARAMETER_RS");
	this.idParameterRsNull=_rs.wasNull();
	this.idMeasure = _rs.getLong("ID_MEASURE");
	this.idMeasureNull=_rs.wasNull();
	this.codMeasureInstant = _rs.getLong("COD_MEASURE_INSTANT");
	this.codMeasureInstantNull=_rs.wasNull();
	this.unit = _rs.getString("UNIT");
	this.unitNull=_rs.wasNull();
	this.interval = _rs.getLong("INTERVAL");
	this.intervalNull=_rs.wasNull();
	// getDate is called twice when the value is present. wasNull at the flag line reflects the
	// most recent getDate, which reads the same column in either branch.
	if (_rs.getDate("CREATE_DATE")!=null)
		this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	else
	    this.createDate=null;
	this.createDateNull=_rs.wasNull();
	// The same pattern as CREATE_DATE: the value is copied into a new Date by milliseconds, and
	// the flag comes from the last getDate call.
	if (_rs.getDate("UPDATE_DATE")!=null)
		this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	else
	    this.updateDate=null;
	this.updateDateNull=_rs.wasNull();
	this.updateProgram = _rs.getString("UPDATE_PROGRAM");
	this.updateProgramNull=_rs.wasNull();
	this.updateUser = _rs.getString("UPDATE_USER");
	this.updateUserNull=_rs.wasNull();
	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	this.optimistLockNull=_rs.wasNull();
	this.codMeasureInstantCv = _rs.getLong("COD_MEASURE_INSTANT_CV");
	this.codMeasureInstantCvNull=_rs.wasNull();
	this.codMeasureInstantAux = _rs.getLong("COD_MEASURE_INSTANT_AUX");
	this.codMeasureInstantAuxNull=_rs.wasNull();
	// A freshly loaded object has no pending changes, so update sends nothing until a setter is
	// called.
	this.resetModifiedFlags();
    }

    /**
     * _where and _sort are raw SQL text, skipped when null or blank. For example,
     * "ID_XUNTA_STATION=7" and "UNIT" give "SELECT * FROM CENMAM_XUNTA_STATION_PARAM WHERE
     * ID_XUNTA_STATION=7  ORDER BY UNIT ". Every row is loaded into the Vector before the
     * statement closes.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
	String query = "SELECT * FROM CENMAM_XUNTA_STATION_PARAM ";
	if(_where != null){
	    if(_where.trim().length() > 0){
		query = query + "WHERE " + _where + " ";
            }
        }
	if(_sort != null){
	    if(_sort.trim().length() > 0){
		query = query + " ORDER BY " + _sort + " ";
            }
	}
        // The result set and statement are closed only on the normal path, after all rows are
        // read.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamXuntaStationParames = new Vector();
        while(ls_rs.next()){
            CenmamXuntaStationParam myCenmamXuntaStationParam = new CenmamXuntaStationParam();
	    myCenmamXuntaStationParam.loadResultSet(ls_rs);
	    myCenmamXuntaStationParames.addElement(myCenmamXuntaStationParam);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamXuntaStationParames;
    }

    /**
     * Builds the same query as search but returns a lazy iterator. The statement stays open until
     * the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
	String query = "SELECT * FROM CENMAM_XUNTA_STATION_PARAM ";
	if(_where != null){
	    if(_where.trim().length() > 0){
		query = query + "WHERE " + _where + " ";
            }
        }
	if(_sort != null){
	    if(_sort.trim().length() > 0){
		query = query + " ORDER BY " + _sort + " ";
            }
	}
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamXuntaStationParames = new CenmamXuntaStationParam.SQLIterator(ls_rs);
        return itCenmamXuntaStationParames;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is not checked. The result is 0 when
     * nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where ) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XUNTA_STATION_PARAM ";
	if(_where != null){
	    if(_where.trim().length() > 0){
		query = query + "WHERE " + _where + " ";
            }
         }
	long ll_recordCount;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
    }

    /**
     * _columnName is inserted verbatim into the SQL. In the shown code it comes only from the
     * fixed names in the public sum methods.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException{
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XUNTA_STATION_PARAM ";
	if(_where != null){
	    if(_where.trim().length() > 0){
		query = query + "WHERE " + _where + " ";
            }
	}
	double ld_sumatory;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();
	return ld_sumatory;
    }

    /**
     * Builds "SELECT f(column) AS CALCULATION ...". A BigDecimal result becomes a Double and a
     * Timestamp becomes a java.sql.Date with the same milliseconds. Any other type is returned as
     * the driver gives it. The result is null when the aggregate is NULL or no row is returned.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XUNTA_STATION_PARAM ";
	if(_where != null){
	    if(_where.trim().length() > 0){
		query = query + "WHERE " + _where + " ";
            }
	}
	Object obj_result;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
	obj_result = null;
	if(ls_rs.next())
	    {
		obj_result = ls_rs.getObject("CALCULATION");
		if(obj_result instanceof BigDecimal)
		    obj_result = new Double( ((BigDecimal)obj_result).doubleValue());
		else if(obj_result instanceof Timestamp)
		    obj_result = new Date(((Timestamp)obj_result).getTime());
	    }
	ls_rs.close();
	myStatement.close();
	return obj_result;
    }

    /**
     * Here both the column name and the where text come from the caller and go into the SQL
     * unchanged.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
	return functionByCriteria( 
	    _connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria, but with MIN. An empty match returns null.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
	return functionByCriteria( 
	    _connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAM_SEQ_XUNTA_STATION_PARAM and stores it through
     * setIdStparam, which marks the key modified. insert then includes the new key. Call this
     * before insert when the key is not set by hand.
     */
    public void newId(Connection _connection) throws SQLException{
	setIdStparam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAM_SEQ_XUNTA_STATION_PARAM", this.getClass().getName(), _connection) );
    }


    /**
     * Borrows a connection from the shared Pool for the sequence call. The finally block returns
     * it even when the sequence lookup throws.
     */
    public void newId() throws SQLException{
	Pool refPool = Pool.getInstance();
	Connection conn =null;
	try{
	    conn = refPool.getConnection();
	    newId(conn);
	}
	finally{
	    if (conn != null)
		refPool.freeConnection(conn);    
	}
    }


    /**
     * A read-ahead cursor. ne records whether the ResultSet is positioned on a row not yet handed
     * out.
     */
    protected static class SQLIterator implements ISQLIterator{

	ResultSet rs;
	boolean ne;

	/**
	 * Advances to the first row at once, so hasNext is true exactly when the query returned at
	 * least one row.
	 */
	public SQLIterator(ResultSet _rs) throws SQLException{
	    this.rs=_rs;
	    this.ne=rs.next();
	}

	public boolean hasNext() throws SQLException{
	    return ne;
	}

	/**
	 * Loads the current row, then advances the cursor. After the last row, ne becomes false and
	 * further calls throw NoSuchElementException.
	 */
	public Object next() throws SQLException{
	    if(this.hasNext()){
		CenmamXuntaStationParam myCenmamXuntaStationParam = new CenmamXuntaStationParam();
		myCenmamXuntaStationParam.loadResultSet(rs);
		ne = rs.next();
		return myCenmamXuntaStationParam; 
	    }
            throw new NoSuchElementException();
	}

	/**
	 * Closes the owning Statement first, which under JDBC also closes this ResultSet. The second
	 * close then has no further effect.
	 */
	public void close() throws SQLException{
	    rs.getStatement().close();
	    rs.close();
	}    
    }

}
