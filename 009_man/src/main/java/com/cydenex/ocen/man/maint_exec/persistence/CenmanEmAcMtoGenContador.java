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

public class CenmanEmAcMtoGenContador {

    /**
     * Insert sentence for all columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_GEN_CONTADOR(" +
            "ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CONTADOR,VAL_ULT_GEN,VAL_INTERVALO,VAL_INT_INHI,VAL_REFERENCIA,VAL_PROX_GEN,DAILY_METER_INCREASE,OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Delete sentence for CENMAN_EM_AC_MTO_GEN_CONTADOR with primary key and optimistic lock.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
    /**
     * Read sentence for CENMAN_EM_AC_MTO_GEN_CONTADOR with primary key.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO=?";
    /**
     * Instance variable that maps the attribute: idAccionMto
     * Identificador de la accion de mantenimiento.
     */
    private long idAccionMto;
    /**
     * Status of the idAccionMto reference
     */
    private boolean idAccionMtoNull = true;
    private boolean idAccionMtoModified = false;
    /**
     * Instance variable that maps the attribute: createDate
     * Fecha de alta.
     */
    private Date createDate;
    /**
     * Status of the createDate reference
     */
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * Instance variable that maps the attribute: updateDate
     * Fecha de actualizacion del registro.
     */
    private Date updateDate;
    /**
     * Status of the updateDate reference
     */
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * Instance variable that maps the attribute: updateUser
     * Identificacion del usuario que ha creado o modificado el registro.
     */
    private String updateUser;
    /**
     * Status of the updateUser reference
     */
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Instance variable that maps the attribute: updateProgram
     * Programa que acciona la actualizacion del registro.
     */
    private String updateProgram;
    /**
     * Status of the updateProgram reference
     */
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Instance variable that maps the attribute: optimistLock
     * Estrategia optimistlock.
     */
    private long optimistLock;
    /**
     * Status of the optimistLock reference
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Instance variable that maps the attribute: codContador
     * Codigo del contador
     */
    private long codContador;
    /**
     * Status of the codContador reference
     */
    private boolean codContadorNull = true;
    private boolean codContadorModified = false;
    /**
     * Instance variable that maps the attribute: valUltGen
     * Valor que se registro para la ultima generacion.
     */
    private double valUltGen;
    /**
     * Status of the valUltGen reference
     */
    private boolean valUltGenNull = true;
    private boolean valUltGenModified = false;
    /**
     * Instance variable that maps the attribute: valIntervalo
     * Intervalo de generacion.
     */
    private double valIntervalo;
    /**
     * Status of the valIntervalo reference
     */
    private boolean valIntervaloNull = true;
    private boolean valIntervaloModified = false;
    /**
     * Instance variable that maps the attribute: valIntInhi
     * Intervalo de inhibicion.
     */
    private long valIntInhi;
    /**
     * Status of the valIntInhi reference
     */
    private boolean valIntInhiNull = true;
    private boolean valIntInhiModified = false;
    /**
     * Instance variable that maps the attribute: valReferencia
     * Valor de referencia.
     */
    private double valReferencia;
    /**
     * Status of the valReferencia reference
     */
    private boolean valReferenciaNull = true;
    private boolean valReferenciaModified = false;
    /**
     * Instance variable that maps the attribute: valProxGen
     * Valor de la proxima generacion.
     */
    private double valProxGen;
    /**
     * Status of the valProxGen reference
     */
    private boolean valProxGenNull = true;
    private boolean valProxGenModified = false;
    /**
     * Instance variable that maps the attribute: dailyMeterIncrease
     * Incremento diario del contador.
     */
    private double dailyMeterIncrease;
    /**
     * Status of the dailyMeterIncrease reference
     */
    private boolean dailyMeterIncreaseNull = true;
    private boolean dailyMeterIncreaseModified = false;

    /**
     * idAccionMto getter.
     * @return a long object.
     */
    public long getIdAccionMto() {
        return idAccionMto;
    }

    /**
     * idAccionMto setter.
     * @param _idAccionMto the idAccionMto to set.
     */
    public void setIdAccionMto(long _idAccionMto) {
        this.idAccionMto = _idAccionMto;
        this.idAccionMtoModified = true;
        this.idAccionMtoNull = false;
    }

    /**
     * idAccionMto setter to set a null value.
     */
    public void setNullIdAccionMto() {
        this.idAccionMto = 0l;
        this.idAccionMtoModified = true;
        this.idAccionMtoNull = true;
    }

    /**
     * idAccionMto sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
    }

    /**
     * idAccionMto null-checker.
     * @return a boolean.
     */
    public boolean isNullIdAccionMto() {
        return idAccionMtoNull;
    }

    /**
     * createDate getter.
     * @return a java.sql.Date object.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * createDate setter.
     * @param _createDate the createDate to set.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * createDate setter.
     * @param _createDate the createDate to set.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * createDate setter to set a null value.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * createDate null-checker.
     * @return a boolean.
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     * updateDate getter.
     * @return a java.sql.Date object.
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * updateDate setter.
     * @param _updateDate the updateDate to set.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * updateDate setter.
     * @param _updateDate the updateDate to set.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * updateDate setter to set a null value.
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * updateDate null-checker.
     * @return a boolean.
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * updateUser getter.
     * @return a String object.
     */
    public String getUpdateUser() {
        if ((updateUser == null) || updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * updateUser setter.
     * @param _updateUser the updateUser to set.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    /**
     * updateUser setter to set a null value.
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * updateUser null-checker.
     * @return a boolean.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * updateProgram getter.
     * @return a String object.
     */
    public String getUpdateProgram() {
        if ((updateProgram == null) || updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    /**
     * updateProgram setter.
     * @param _updateProgram the updateProgram to set.
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    /**
     * updateProgram setter to set a null value.
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * updateProgram null-checker.
     * @return a boolean.
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * optimistLock getter.
     * @return a long object.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * optimistLock setter.
     * @param _optimistLock the optimistLock to set.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * optimistLock setter to set a null value.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0l;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * optimistLock sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * optimistLock null-checker.
     * @return a boolean.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * codContador getter.
     * @return a long object.
     */
    public long getCodContador() {
        return codContador;
    }

    /**
     * codContador setter.
     * @param _codContador the codContador to set.
     */
    public void setCodContador(long _codContador) {
        this.codContador = _codContador;
        this.codContadorModified = true;
        this.codContadorNull = false;
    }

    /**
     * codContador setter to set a null value.
     */
    public void setNullCodContador() {
        this.codContador = 0l;
        this.codContadorModified = true;
        this.codContadorNull = true;
    }

    /**
     * codContador sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumCodContador(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CONTADOR");
    }

    /**
     * codContador null-checker.
     * @return a boolean.
     */
    public boolean isNullCodContador() {
        return codContadorNull;
    }

    /**
     * valUltGen getter.
     * @return a double object.
     */
    public double getValUltGen() {
        return valUltGen;
    }

    /**
     * valUltGen setter.
     * @param _valUltGen the valUltGen to set.
     */
    public void setValUltGen(double _valUltGen) {
        this.valUltGen = _valUltGen;
        this.valUltGenModified = true;
        this.valUltGenNull = false;
    }

    /**
     * valUltGen setter to set a null value.
     */
    public void setNullValUltGen() {
        this.valUltGen = 0.0d;
        this.valUltGenModified = true;
        this.valUltGenNull = true;
    }

    /**
     * valUltGen sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumValUltGen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_ULT_GEN");
    }

    /**
     * valUltGen null-checker.
     * @return a boolean.
     */
    public boolean isNullValUltGen() {
        return valUltGenNull;
    }

    /**
     * valIntervalo getter.
     * @return a double object.
     */
    public double getValIntervalo() {
        return valIntervalo;
    }

    /**
     * valIntervalo setter.
     * @param _valIntervalo the valIntervalo to set.
     */
    public void setValIntervalo(double _valIntervalo) {
        this.valIntervalo = _valIntervalo;
        this.valIntervaloModified = true;
        this.valIntervaloNull = false;
    }

    /**
     * valIntervalo setter to set a null value.
     */
    public void setNullValIntervalo() {
        this.valIntervalo = 0.0d;
        this.valIntervaloModified = true;
        this.valIntervaloNull = true;
    }

    /**
     * valIntervalo sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumValIntervalo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_INTERVALO");
    }

    /**
     * valIntervalo null-checker.
     * @return a boolean.
     */
    public boolean isNullValIntervalo() {
        return valIntervaloNull;
    }

    /**
     * valIntInhi getter.
     * @return a long object.
     */
    public long getValIntInhi() {
        return valIntInhi;
    }

    /**
     * valIntInhi setter.
     * @param _valIntInhi the valIntInhi to set.
     */
    public void setValIntInhi(long _valIntInhi) {
        this.valIntInhi = _valIntInhi;
        this.valIntInhiModified = true;
        this.valIntInhiNull = false;
    }

    /**
     * valIntInhi setter to set a null value.
     */
    public void setNullValIntInhi() {
        this.valIntInhi = 0l;
        this.valIntInhiModified = true;
        this.valIntInhiNull = true;
    }

    /**
     * valIntInhi sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumValIntInhi(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_INT_INHI");
    }

    /**
     * valIntInhi null-checker.
     * @return a boolean.
     */
    public boolean isNullValIntInhi() {
        return valIntInhiNull;
    }

    /**
     * valReferencia getter.
     * @return a double object.
     */
    public double getValReferencia() {
        return valReferencia;
    }

    /**
     * valReferencia setter.
     * @param _valReferencia the valReferencia to set.
     */
    public void setValReferencia(double _valReferencia) {
        this.valReferencia = _valReferencia;
        this.valReferenciaModified = true;
        this.valReferenciaNull = false;
    }

    /**
     * valReferencia setter to set a null value.
     */
    public void setNullValReferencia() {
        this.valReferencia = 0.0d;
        this.valReferenciaModified = true;
        this.valReferenciaNull = true;
    }

    /**
     * valReferencia sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumValReferencia(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_REFERENCIA");
    }

    /**
     * valReferencia null-checker.
     * @return a boolean.
     */
    public boolean isNullValReferencia() {
        return valReferenciaNull;
    }

    /**
     * valProxGen getter.
     * @return a double object.
     */
    public double getValProxGen() {
        return valProxGen;
    }

    /**
     * valProxGen setter.
     * @param _valProxGen the valProxGen to set.
     */
    public void setValProxGen(double _valProxGen) {
        this.valProxGen = _valProxGen;
        this.valProxGenModified = true;
        this.valProxGenNull = false;
    }

    /**
     * valProxGen setter to set a null value.
     */
    public void setNullValProxGen() {
        this.valProxGen = 0.0d;
        this.valProxGenModified = true;
        this.valProxGenNull = true;
    }

    /**
     * valProxGen sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumValProxGen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VAL_PROX_GEN");
    }

    /**
     * valProxGen null-checker.
     * @return a boolean.
     */
    public boolean isNullValProxGen() {
        return valProxGenNull;
    }

    /**
     * dailyMeterIncrease getter.
     * @return a double object.
     */
    public double getDailyMeterIncrease() {
        return dailyMeterIncrease;
    }

    /**
     * dailyMeterIncrease setter.
     * @param _dailyMeterIncrease the dailyMeterIncrease to set.
     */
    public void setDailyMeterIncrease(double _dailyMeterIncrease) {
        this.dailyMeterIncrease = _dailyMeterIncrease;
        this.dailyMeterIncreaseModified = true;
        this.dailyMeterIncreaseNull = false;
    }

    /**
     * dailyMeterIncrease setter to set a null value.
     */
    public void setNullDailyMeterIncrease() {
        this.dailyMeterIncrease = 0.0d;
        this.dailyMeterIncreaseModified = true;
        this.dailyMeterIncreaseNull = true;
    }

    /**
     * dailyMeterIncrease sumatory of all results for the field by a criteria.
     * @return a double value.
     */
    public static double sumDailyMeterIncrease(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DAILY_METER_INCREASE");
    }

    /**
     * dailyMeterIncrease null-checker.
     * @return a boolean.
     */
    public boolean isNullDailyMeterIncrease() {
        return dailyMeterIncreaseNull;
    }

    /**
     * return a full copy of a cenmanEmAcMtoGenContador object.
     */
    public CenmanEmAcMtoGenContador copy () {
        CenmanEmAcMtoGenContador newObj = new CenmanEmAcMtoGenContador();
        if (this.idAccionMtoNull) {
            newObj.setNullIdAccionMto();
        } else {
            newObj.setIdAccionMto(this.getIdAccionMto());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.codContadorNull) {
            newObj.setNullCodContador();
        } else {
            newObj.setCodContador(this.getCodContador());
        }
        if (this.valUltGenNull) {
            newObj.setNullValUltGen();
        } else {
            newObj.setValUltGen(this.getValUltGen());
        }
        if (this.valIntervaloNull) {
            newObj.setNullValIntervalo();
        } else {
            newObj.setValIntervalo(this.getValIntervalo());
        }
        if (this.valIntInhiNull) {
            newObj.setNullValIntInhi();
        } else {
            newObj.setValIntInhi(this.getValIntInhi());
        }
        if (this.valReferenciaNull) {
            newObj.setNullValReferencia();
        } else {
            newObj.setValReferencia(this.getValReferencia());
        }
        if (this.valProxGenNull) {
            newObj.setNullValProxGen();
        } else {
            newObj.setValProxGen(this.getValProxGen());
        }
        if (this.dailyMeterIncreaseNull) {
            newObj.setNullDailyMeterIncrease();
        } else {
            newObj.setDailyMeterIncrease(this.getDailyMeterIncrease());
        }
        return newObj;
    }

    /**
     * reset all modified flags of all columns.
     */
    protected void resetModifiedFlags() {
        this.idAccionMtoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.codContadorModified = false;
        this.valUltGenModified = false;
        this.valIntervaloModified = false;
        this.valIntInhiModified = false;
        this.valReferenciaModified = false;
        this.valProxGenModified = false;
        this.dailyMeterIncreaseModified = false;
    }

    /**
     * set all modified flags of all columns.
     */
    protected void setModifiedFlags() {
        this.idAccionMtoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.codContadorModified = true;
        this.valUltGenModified = true;
        this.valIntervaloModified = true;
        this.valIntInhiModified = true;
        this.valReferenciaModified = true;
        this.valProxGenModified = true;
        this.dailyMeterIncreaseModified = true;
    }

    /**
     * Inserts this object into the persistent storage.
     * @return a boolean.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(206);
        StringBuffer strValues = new StringBuffer(39);
        char cFirstTime = ' ';
        if (this.idAccionMtoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACCION_MTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codContadorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONTADOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valUltGenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_ULT_GEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valIntervaloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_INTERVALO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valIntInhiModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_INT_INHI");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valReferenciaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_REFERENCIA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valProxGenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAL_PROX_GEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.dailyMeterIncreaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DAILY_METER_INCREASE");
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
        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_GEN_CONTADOR(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idAccionMtoModified) {
                if (this.idAccionMtoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idAccionMto);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.codContadorModified) {
                if (this.codContadorNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codContador);
                }
                iIndex++;
            }
            if (this.valUltGenModified) {
                if (this.valUltGenNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valUltGen);
                }
                iIndex++;
            }
            if (this.valIntervaloModified) {
                if (this.valIntervaloNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valIntervalo);
                }
                iIndex++;
            }
            if (this.valIntInhiModified) {
                if (this.valIntInhiNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.valIntInhi);
                }
                iIndex++;
            }
            if (this.valReferenciaModified) {
                if (this.valReferenciaNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valReferencia);
                }
                iIndex++;
            }
            if (this.valProxGenModified) {
                if (this.valProxGenNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valProxGen);
                }
                iIndex++;
            }
            if (this.dailyMeterIncreaseModified) {
                if (this.dailyMeterIncreaseNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.dailyMeterIncrease);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts this object into the persistent storage with all its columns.
     * @return a boolean.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idAccionMtoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idAccionMto);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.codContadorNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codContador);
            }
            iIndex++;
            if (this.valUltGenNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valUltGen);
            }
            iIndex++;
            if (this.valIntervaloNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valIntervalo);
            }
            iIndex++;
            if (this.valIntInhiNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.valIntInhi);
            }
            iIndex++;
            if (this.valReferenciaNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valReferencia);
            }
            iIndex++;
            if (this.valProxGenNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valProxGen);
            }
            iIndex++;
            if (this.dailyMeterIncreaseNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.dailyMeterIncrease);
            }
            iIndex++;
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates this object into the persistent storage.
     * @return a boolean.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(232);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1l;
        if (this.idAccionMtoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codContadorModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTADOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valUltGenModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_ULT_GEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valIntervaloModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_INTERVALO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valIntInhiModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_INT_INHI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valReferenciaModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_REFERENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valProxGenModified) {
            strSet.append(cFirstTime);
            strSet.append("VAL_PROX_GEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dailyMeterIncreaseModified) {
            strSet.append(cFirstTime);
            strSet.append("DAILY_METER_INCREASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_GEN_CONTADOR SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idAccionMtoModified) {
                    if (this.idAccionMtoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idAccionMto);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.codContadorModified) {
                    if (this.codContadorNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codContador);
                    }
                    iIndex++;
                }
                if (this.valUltGenModified) {
                    if (this.valUltGenNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valUltGen);
                    }
                    iIndex++;
                }
                if (this.valIntervaloModified) {
                    if (this.valIntervaloNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valIntervalo);
                    }
                    iIndex++;
                }
                if (this.valIntInhiModified) {
                    if (this.valIntInhiNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.valIntInhi);
                    }
                    iIndex++;
                }
                if (this.valReferenciaModified) {
                    if (this.valReferenciaNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valReferencia);
                    }
                    iIndex++;
                }
                if (this.valProxGenModified) {
                    if (this.valProxGenNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valProxGen);
                    }
                    iIndex++;
                }
                if (this.dailyMeterIncreaseModified) {
                    if (this.dailyMeterIncreaseNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.dailyMeterIncrease);
                    }
                    iIndex++;
                }
                if (optimistLock < 99l) {
                    lNextOptimistLock = optimistLock + 1l;
                } else {
                    lNextOptimistLock = 1l;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Clausula where por clave primaria
                psUpdate.setLong(iIndex, this.idAccionMto);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_CONTADOR");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the persistent storage.
     * @return a boolean.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            //Clausula where por clave primaria
            ps.setLong(iIndex, this.idAccionMto);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_CONTADOR");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads an object from the persistent storage by its primary key.
     * @return one CenmanEmAcMtoGenContador, or null if not found.
     */
    public static CenmanEmAcMtoGenContador read(Connection _connection, long _idAccionMto) throws SQLException {
        CenmanEmAcMtoGenContador refCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAccionMto);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmAcMtoGenContador.loadResultSet(rs);
        } else {
            refCenmanEmAcMtoGenContador = null;
        }
        ps.close();
        return refCenmanEmAcMtoGenContador;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
        this.idAccionMtoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codContador = _rs.getLong("COD_CONTADOR");
        this.codContadorNull = _rs.wasNull();
        this.valUltGen = _rs.getDouble("VAL_ULT_GEN");
        this.valUltGenNull = _rs.wasNull();
        this.valIntervalo = _rs.getDouble("VAL_INTERVALO");
        this.valIntervaloNull = _rs.wasNull();
        this.valIntInhi = _rs.getLong("VAL_INT_INHI");
        this.valIntInhiNull = _rs.wasNull();
        this.valReferencia = _rs.getDouble("VAL_REFERENCIA");
        this.valReferenciaNull = _rs.wasNull();
        this.valProxGen = _rs.getDouble("VAL_PROX_GEN");
        this.valProxGenNull = _rs.wasNull();
        this.dailyMeterIncrease = _rs.getDouble("DAILY_METER_INCREASE");
        this.dailyMeterIncreaseNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Searches all objects using a criteria.
     * @return a Vector
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CONTADOR ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmAcMtoGenContadores = new Vector();
        while (ls_rs.next()) {
            CenmanEmAcMtoGenContador myCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador();
            myCenmanEmAcMtoGenContador.loadResultSet(ls_rs);
            myCenmanEmAcMtoGenContadores.addElement(myCenmanEmAcMtoGenContador);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoGenContadores;
    }

    /**
     * Searches all objects using a criteria with an iterator over the open result set.
     * @return a ISQLIterator
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_CONTADOR ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmAcMtoGenContadores = new SQLIterator(ls_rs);
        return itCenmanEmAcMtoGenContadores;
    }

    /**
     * Counts all objects using a criteria.
     * @return a long value with the count.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_GEN_CONTADOR ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Sumatory using a criteria and a giving column name.
     * @return a double result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_GEN_CONTADOR ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Applies an SQL aggregate function using a criteria and a giving column name.
     * @return the result, or null if there is no row.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_GEN_CONTADOR ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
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
     * Maximum using a criteria and a giving column name.
     * @return an Object result.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Minimum using a criteria and a giving column name.
     * @return an Object result.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Gets a new id from the sequence CENMAN_SEQ_EM_AC_MTO_GEN_CONTA, setting it into idAccionMto.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_GEN_CONTA", getClass().getName(), _connection));
    }

    /**
     * Gets a new id from the sequence CENMAN_SEQ_EM_AC_MTO_GEN_CONTA, setting it into idAccionMto.
     * This method will get the connection from the pool and free it afterwards.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Class to iterate through a SQL query without getting all objects in memory.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmAcMtoGenContador myCenmanEmAcMtoGenContador = new CenmanEmAcMtoGenContador();
                myCenmanEmAcMtoGenContador.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenmanEmAcMtoGenContador;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
