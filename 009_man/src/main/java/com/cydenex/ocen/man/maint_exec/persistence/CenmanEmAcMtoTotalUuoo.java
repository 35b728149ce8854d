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
 * Represents the <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> table of the database.
 * <p>
 * Insert, update or delete one of this objects will modify the corresponding
 * database table.
 */

public class CenmanEmAcMtoTotalUuoo {
    //-------------------  SQL Sentences ---------------------
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_TOTAL_UUOO(" + 
                                                 "ID_ACCION_MTO," + 
                                                 "CREATE_DATE," + 
                                                 "UPDATE_DATE," + 
                                                 "UPDATE_USER," + 
                                                 "UPDATE_PROGRAM," + 
                                                 "NUM_PERSONAS," + 
                                                 "NUM_HORAS," + 
                                                 "IMP_TOTAL," + 
                                                 "OBSERVACIONES," +
                                                 "OPTIMIST_LOCK)" + 
                                                 " VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_TOTAL_UUOO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_TOTAL_UUOO WHERE ID_ACCION_MTO=?";

    //----------------------- Bean API ------------------------

    //-------- Field ID_ACCION_MTO --------
    /**
     * Gets the value of the <b>idAccionMto</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * @return Value of the table field <b>idAccionMto</b>.
     */
    public long getIdAccionMto() {
        return idAccionMto;
    }
    
    /**
     * Sets the value of the <b>idAccionMto</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * @param _idAccionMto New value for the table field <b>idAccionMto</b>.
     */
    public void setIdAccionMto(final long _idAccionMto) {
        idAccionMto = _idAccionMto;
        __flagsMod |= FLG_ID_ACCION_MTO;
        __flagsNul &= ~FLG_ID_ACCION_MTO;
    }
    
    /**
     * Sets the value of the <b>idAccionMto</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     */
    public void setNullIdAccionMto() {
        idAccionMto = 0L;
        __flagsMod |= FLG_ID_ACCION_MTO;
        __flagsNul |= FLG_ID_ACCION_MTO;
    }
    
    /** Indicates whether the value of <b>idAccionMto</b> field is null.
     * @return true if the field <b>idAccionMto</b> is null; false, otherwise.
     */
    public boolean isNullIdAccionMto() { return (__flagsNul & FLG_ID_ACCION_MTO) != 0L; }
    
    /**
     * Gets the sum of values of all fields set to <b>idAccionMto</b>.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Sumatory of the <b>idAccionMto</b> field values.
     * @exception SQLException Wraps an SQL exception.
     */
    public static double sumIdAccionMto(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
    }
    //-------- Field CREATE_DATE --------
    /**
     * Gets the value of the <b>createDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * Date of data creation
     * </pre>
     * @return Value of the table field <b>createDate</b>.
     */
    public Date getCreateDate() {
        return createDate; 
    }
    
    /**
     * Sets the value of the <b>createDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * Hours, minutes, seconds and milli-secods are ignored.
     * <pre>
     * * Date of data creation
     * </pre>
     * @param _createDate New value for the table field <b>createDate</b>.
     */
    public void setCreateDate(final Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= FLG_CREATE_DATE;
        __flagsNul = (short) (createDate == null ? __flagsNul | FLG_CREATE_DATE : __flagsNul & ~FLG_CREATE_DATE);
    }
    
    /**
     * Sets the value of the <b>createDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * Complete Date will be stored, including Hours, minutes, seconds and milli-secods.
     * <b>Use it with caution, only if you need to store hours too.</b>
     * <pre>
     * * Date of data creation
     * </pre>
     * @param _createDate New value for the table field <b>createDate</b>.
     */
    public void setCreateDateExtended(final Date _createDate) {
        createDate = _createDate;
        __flagsMod |= FLG_CREATE_DATE;
        __flagsNul = (short) (createDate == null ? __flagsNul | FLG_CREATE_DATE : __flagsNul & ~FLG_CREATE_DATE);
    }
    
    /**
     * Sets the value of the <b>createDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     * * Date of data creation
     * </pre>
     */
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= FLG_CREATE_DATE;
        __flagsNul |= FLG_CREATE_DATE;
    }
    
    /** Indicates whether the value of <b>createDate</b> field is null.
     * <pre>
     * * Date of data creation
     * </pre>
     * @return true if the field <b>createDate</b> is null; false, otherwise.
     */
    public boolean isNullCreateDate() { return (__flagsNul & FLG_CREATE_DATE) != 0L; }
    
    //-------- Field UPDATE_DATE --------
    /**
     * Gets the value of the <b>updateDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * Date of last update
     * </pre>
     * @return Value of the table field <b>updateDate</b>.
     */
    public Date getUpdateDate() {
        return updateDate; 
    }
    
    /**
     * Sets the value of the <b>updateDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * Hours, minutes, seconds and milli-secods are ignored.
     * <pre>
     * * Date of last update
     * </pre>
     * @param _updateDate New value for the table field <b>updateDate</b>.
     */
    public void setUpdateDate(final Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= FLG_UPDATE_DATE;
        __flagsNul = (short) (updateDate == null ? __flagsNul | FLG_UPDATE_DATE : __flagsNul & ~FLG_UPDATE_DATE);
    }
    
    /**
     * Sets the value of the <b>updateDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * Complete Date will be stored, including Hours, minutes, seconds and milli-secods.
     * <b>Use it with caution, only if you need to store hours too.</b>
     * <pre>
     * * Date of last update
     * </pre>
     * @param _updateDate New value for the table field <b>updateDate</b>.
     */
    public void setUpdateDateExtended(final Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= FLG_UPDATE_DATE;
        __flagsNul = (short) (updateDate == null ? __flagsNul | FLG_UPDATE_DATE : __flagsNul & ~FLG_UPDATE_DATE);
    }
    
    /**
     * Sets the value of the <b>updateDate</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     * * Date of last update
     * </pre>
     */
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= FLG_UPDATE_DATE;
        __flagsNul |= FLG_UPDATE_DATE;
    }
    
    /** Indicates whether the value of <b>updateDate</b> field is null.
     * <pre>
     * * Date of last update
     * </pre>
     * @return true if the field <b>updateDate</b> is null; false, otherwise.
     */
    public boolean isNullUpdateDate() { return (__flagsNul & FLG_UPDATE_DATE) != 0L; }
    
    //-------- Field UPDATE_USER --------
    /**
     * Gets the value of the <b>updateUser</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * User who made the last update
     * </pre>
     * @return Value of the table field <b>updateUser</b>.
     */
    public String getUpdateUser() {
        if (updateUser == null) return ""; else {
        if (updateUser.equals("null")) return ""; else {
        return updateUser; } }
    }
    
    /**
     * Sets the value of the <b>updateUser</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * User who made the last update
     * </pre>
     * @param _updateUser New value for the table field <b>updateUser</b>.
     */
    public void setUpdateUser(final String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= FLG_UPDATE_USER;
        __flagsNul = (short) (updateUser == null ? __flagsNul | FLG_UPDATE_USER : __flagsNul & ~FLG_UPDATE_USER);
    }
    
    /**
     * Sets the value of the <b>updateUser</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     * * User who made the last update
     * </pre>
     */
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= FLG_UPDATE_USER;
        __flagsNul |= FLG_UPDATE_USER;
    }
    
    /** Indicates whether the value of <b>updateUser</b> field is null.
     * <pre>
     * * User who made the last update
     * </pre>
     * @return true if the field <b>updateUser</b> is null; false, otherwise.
     */
    public boolean isNullUpdateUser() { return (__flagsNul & FLG_UPDATE_USER) != 0L; }
    
    //-------- Field UPDATE_PROGRAM --------
    /**
     * Gets the value of the <b>updateProgram</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * A way to know what process carried out the last update
     * </pre>
     * @return Value of the table field <b>updateProgram</b>.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) return ""; else {
        if (updateProgram.equals("null")) return ""; else {
        return updateProgram; } }
    }
    
    /**
     * Sets the value of the <b>updateProgram</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * A way to know what process carried out the last update
     * </pre>
     * @param _updateProgram New value for the table field <b>updateProgram</b>.
     */
    public void setUpdateProgram(final String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= FLG_UPDATE_PROGRAM;
        __flagsNul = (short) (updateProgram == null ? __flagsNul | FLG_UPDATE_PROGRAM : __flagsNul & ~FLG_UPDATE_PROGRAM);
    }
    
    /**
     * Sets the value of the <b>updateProgram</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     * * A way to know what process carried out the last update
     * </pre>
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= FLG_UPDATE_PROGRAM;
        __flagsNul |= FLG_UPDATE_PROGRAM;
    }
    
    /** Indicates whether the value of <b>updateProgram</b> field is null.
     * <pre>
     * * A way to know what process carried out the last update
     * </pre>
     * @return true if the field <b>updateProgram</b> is null; false, otherwise.
     */
    public boolean isNullUpdateProgram() { return (__flagsNul & FLG_UPDATE_PROGRAM) != 0L; }
    
    //-------- Field OPTIMIST_LOCK --------
    /**
     * Gets the value of the <b>optimistLock</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * Field to manage optimistic locks
     * </pre>
     * @return Value of the table field <b>optimistLock</b>.
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * Sets the value of the <b>optimistLock</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     * * Field to manage optimistic locks
     * </pre>
     * @param _optimistLock New value for the table field <b>optimistLock</b>.
     */
    public void setOptimistLock(final long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= FLG_OPTIMIST_LOCK;
        __flagsNul &= ~FLG_OPTIMIST_LOCK;
    }
    
    /**
     * Sets the value of the <b>optimistLock</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     * * Field to manage optimistic locks
     * </pre>
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        __flagsMod |= FLG_OPTIMIST_LOCK;
        __flagsNul |= FLG_OPTIMIST_LOCK;
    }
    
    /** Indicates whether the value of <b>optimistLock</b> field is null.
     * <pre>
     * * Field to manage optimistic locks
     * </pre>
     * @return true if the field <b>optimistLock</b> is null; false, otherwise.
     */
    public boolean isNullOptimistLock() { return (__flagsNul & FLG_OPTIMIST_LOCK) != 0L; }
    
    /**
     * Gets the sum of values of all fields set to <b>optimistLock</b>.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Sumatory of the <b>optimistLock</b> field values.
     * @exception SQLException Wraps an SQL exception.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    //-------- Field NUM_PERSONAS --------
    /**
     * Gets the value of the <b>numPersonas</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Numero de personas que participan 
     * </pre>
     * @return Value of the table field <b>numPersonas</b>.
     */
    public long getNumPersonas() {
        return numPersonas;
    }
    
    /**
     * Sets the value of the <b>numPersonas</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Numero de personas que participan 
     * </pre>
     * @param _numPersonas New value for the table field <b>numPersonas</b>.
     */
    public void setNumPersonas(final long _numPersonas) {
        numPersonas = _numPersonas;
        __flagsMod |= FLG_NUM_PERSONAS;
        __flagsNul &= ~FLG_NUM_PERSONAS;
    }
    
    /**
     * Sets the value of the <b>numPersonas</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     *  Numero de personas que participan 
     * </pre>
     */
    public void setNullNumPersonas() {
        numPersonas = 0L;
        __flagsMod |= FLG_NUM_PERSONAS;
        __flagsNul |= FLG_NUM_PERSONAS;
    }
    
    /** Indicates whether the value of <b>numPersonas</b> field is null.
     * <pre>
     *  Numero de personas que participan 
     * </pre>
     * @return true if the field <b>numPersonas</b> is null; false, otherwise.
     */
    public boolean isNullNumPersonas() { return (__flagsNul & FLG_NUM_PERSONAS) != 0L; }
    
    /**
     * Gets the sum of values of all fields set to <b>numPersonas</b>.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Sumatory of the <b>numPersonas</b> field values.
     * @exception SQLException Wraps an SQL exception.
     */
    public static double sumNumPersonas(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_PERSONAS");
    }
    //-------- Field NUM_HORAS --------
    /**
     * Gets the value of the <b>numHoras</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  NUmero de horas que se requiten para tal 
     * </pre>
     * @return Value of the table field <b>numHoras</b>.
     */
    public double getNumHoras() {
        return numHoras;
    }
    
    /**
     * Sets the value of the <b>numHoras</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  NUmero de horas que se requiten para tal 
     * </pre>
     * @param _numHoras New value for the table field <b>numHoras</b>.
     */
    public void setNumHoras(final double _numHoras) {
        numHoras = _numHoras;
        __flagsMod |= FLG_NUM_HORAS;
        __flagsNul &= ~FLG_NUM_HORAS;
    }
    
    /**
     * Sets the value of the <b>numHoras</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     *  NUmero de horas que se requiten para tal 
     * </pre>
     */
    public void setNullNumHoras() {
        numHoras = 0.0;
        __flagsMod |= FLG_NUM_HORAS;
        __flagsNul |= FLG_NUM_HORAS;
    }
    
    /** Indicates whether the value of <b>numHoras</b> field is null.
     * <pre>
     *  NUmero de horas que se requiten para tal 
     * </pre>
     * @return true if the field <b>numHoras</b> is null; false, otherwise.
     */
    public boolean isNullNumHoras() { return (__flagsNul & FLG_NUM_HORAS) != 0L; }
    
    /**
     * Gets the sum of values of all fields set to <b>numHoras</b>.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Sumatory of the <b>numHoras</b> field values.
     * @exception SQLException Wraps an SQL exception.
     */
    public static double sumNumHoras(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_HORAS");
    }
    //-------- Field IMP_TOTAL --------
    /**
     * Gets the value of the <b>impTotal</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Importe total de la tarea
     * </pre>
     * @return Value of the table field <b>impTotal</b>.
     */
    public double getImpTotal() {
        return impTotal;
    }
    
    /**
     * Sets the value of the <b>impTotal</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Importe total de la tarea
     * </pre>
     * @param _impTotal New value for the table field <b>impTotal</b>.
     */
    public void setImpTotal(final double _impTotal) {
        impTotal = _impTotal;
        __flagsMod |= FLG_IMP_TOTAL;
        __flagsNul &= ~FLG_IMP_TOTAL;
    }
    
    /**
     * Sets the value of the <b>impTotal</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     *  Importe total de la tarea
     * </pre>
     */
    public void setNullImpTotal() {
        impTotal = 0.0;
        __flagsMod |= FLG_IMP_TOTAL;
        __flagsNul |= FLG_IMP_TOTAL;
    }
    
    /** Indicates whether the value of <b>impTotal</b> field is null.
     * <pre>
     *  Importe total de la tarea
     * </pre>
     * @return true if the field <b>impTotal</b> is null; false, otherwise.
     */
    public boolean isNullImpTotal() { return (__flagsNul & FLG_IMP_TOTAL) != 0L; }
    
    /**
     * Gets the sum of values of all fields set to <b>impTotal</b>.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Sumatory of the <b>impTotal</b> field values.
     * @exception SQLException Wraps an SQL exception.
     */
    public static double sumImpTotal(final Connection _connection, final String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IMP_TOTAL");
    }
    //-------- Field OBSERVACIONES --------
    /**
     * Gets the value of the <b>observaciones</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Observaciones generales del equipo para la realizaci\u00f3n de las acciones.
     * </pre>
     * @return Value of the table field <b>observaciones</b>.
     */
    public String getObservaciones() {
        if (observaciones == null) return ""; else {
        if (observaciones.equals("null")) return ""; else {
        return observaciones; } }
    }
    
    /**
     * Sets the value of the <b>observaciones</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b>.
     * <pre>
     *  Observaciones generales del equipo para la realizaci\u00f3n de las acciones.
     * </pre>
     * @param _observaciones New value for the table field <b>observaciones</b>.
     */
    public void setObservaciones(final String _observaciones) {
        observaciones = _observaciones;
        __flagsMod |= FLG_OBSERVACIONES;
        __flagsNul = (short) (observaciones == null ? __flagsNul | FLG_OBSERVACIONES : __flagsNul & ~FLG_OBSERVACIONES);
    }
    
    /**
     * Sets the value of the <b>observaciones</b> field included in the database table <b>CENMAN_EM_AC_MTO_TOTAL_UUOO</b> to null.
     * <pre>
     *  Observaciones generales del equipo para la realizaci\u00f3n de las acciones.
     * </pre>
     */
    public void setNullObservaciones() {
        observaciones = null;
        __flagsMod |= FLG_OBSERVACIONES;
        __flagsNul |= FLG_OBSERVACIONES;
    }
    
    /** Indicates whether the value of <b>observaciones</b> field is null.
     * <pre>
     *  Observaciones generales del equipo para la realizaci\u00f3n de las acciones.
     * </pre>
     * @return true if the field <b>observaciones</b> is null; false, otherwise.
     */
    public boolean isNullObservaciones() { return (__flagsNul & FLG_OBSERVACIONES) != 0L; }
    
    //-------- Copy --------
    /** 
     * Copies this object.
     * @return A CenmanEmAcMtoTotalUuoo object that represents this configuration.
     */
    public CenmanEmAcMtoTotalUuoo copy() {
        final CenmanEmAcMtoTotalUuoo newObj = new CenmanEmAcMtoTotalUuoo();
        if ((__flagsNul & FLG_ID_ACCION_MTO) != 0L) newObj.setNullIdAccionMto();
        else newObj.setIdAccionMto(getIdAccionMto());
        if ((__flagsNul & FLG_CREATE_DATE) != 0L) newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());
        if ((__flagsNul & FLG_UPDATE_DATE) != 0L) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());
        if ((__flagsNul & FLG_UPDATE_USER) != 0L) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());
        if ((__flagsNul & FLG_UPDATE_PROGRAM) != 0L) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());
        if ((__flagsNul & FLG_OPTIMIST_LOCK) != 0L) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if ((__flagsNul & FLG_NUM_PERSONAS) != 0L) newObj.setNullNumPersonas();
        else newObj.setNumPersonas(getNumPersonas());
        if ((__flagsNul & FLG_NUM_HORAS) != 0L) newObj.setNullNumHoras();
        else newObj.setNumHoras(getNumHoras());
        if ((__flagsNul & FLG_IMP_TOTAL) != 0L) newObj.setNullImpTotal();
        else newObj.setImpTotal(getImpTotal());
        if ((__flagsNul & FLG_OBSERVACIONES) != 0L) newObj.setNullObservaciones();
        else newObj.setObservaciones(getObservaciones());
        return newObj;
    }
    //----------------- Insert/Update/Delete ------------------
    protected void resetModifiedFlags() {
	    __flagsMod &= ~FLG_ID_ACCION_MTO;
	    __flagsMod &= ~FLG_CREATE_DATE;
	    __flagsMod &= ~FLG_UPDATE_DATE;
	    __flagsMod &= ~FLG_UPDATE_USER;
	    __flagsMod &= ~FLG_UPDATE_PROGRAM;
	    __flagsMod &= ~FLG_OPTIMIST_LOCK;
	    __flagsMod &= ~FLG_NUM_PERSONAS;
	    __flagsMod &= ~FLG_NUM_HORAS;
	    __flagsMod &= ~FLG_IMP_TOTAL;
	    __flagsMod &= ~FLG_OBSERVACIONES;
    }

    protected void setModifiedFlags() {
	    __flagsMod |= FLG_ID_ACCION_MTO;
	    __flagsMod |= FLG_CREATE_DATE;
	    __flagsMod |= FLG_UPDATE_DATE;
	    __flagsMod |= FLG_UPDATE_USER;
	    __flagsMod |= FLG_UPDATE_PROGRAM;
	    __flagsMod |= FLG_OPTIMIST_LOCK;
	    __flagsMod |= FLG_NUM_PERSONAS;
	    __flagsMod |= FLG_NUM_HORAS;
	    __flagsMod |= FLG_IMP_TOTAL;
	    __flagsMod |= FLG_OBSERVACIONES;
    }

    /**
     * Inserts this object in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @return <b>true</b> if the object was successfully inserted in the database; <b>false</b>, otherwise.
     * @exception SQLException Wraps an SQL exception.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        final StringBuffer strColumns = new StringBuffer(146);
        final StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        if ((__flagsMod & FLG_ID_ACCION_MTO) != 0L) { strColumns.append(cFirstTime).append('"').append("ID_ACCION_MTO").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_CREATE_DATE) != 0L) { strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_UPDATE_DATE) != 0L) { strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_UPDATE_USER) != 0L) { strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_UPDATE_PROGRAM) != 0L) { strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_NUM_PERSONAS) != 0L) { strColumns.append(cFirstTime).append('"').append("NUM_PERSONAS").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_NUM_HORAS) != 0L) { strColumns.append(cFirstTime).append('"').append("NUM_HORAS").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_IMP_TOTAL) != 0L) { strColumns.append(cFirstTime).append('"').append("IMP_TOTAL").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
        if ((__flagsMod & FLG_OBSERVACIONES) != 0L) { strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; }
                                                      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"'); 
                                                      strValues.append(cFirstTime).append('?');
                                                      cFirstTime = ','; 
        final StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_TOTAL_UUOO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & FLG_ID_ACCION_MTO) != 0L) {
                 if ((__flagsNul & FLG_ID_ACCION_MTO) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else { ps.setLong(iIndex, idAccionMto); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_CREATE_DATE) != 0L) {
                 if ((__flagsNul & FLG_CREATE_DATE) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.DATE);
                } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime())); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_UPDATE_DATE) != 0L) {
                 if ((__flagsNul & FLG_UPDATE_DATE) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.DATE);
                } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime())); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_UPDATE_USER) != 0L) {
                 if ((__flagsNul & FLG_UPDATE_USER) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else { ps.setString(iIndex, updateUser); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_UPDATE_PROGRAM) != 0L) {
                 if ((__flagsNul & FLG_UPDATE_PROGRAM) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else { ps.setString(iIndex, updateProgram); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_NUM_PERSONAS) != 0L) {
                 if ((__flagsNul & FLG_NUM_PERSONAS) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else { ps.setLong(iIndex, numPersonas); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_NUM_HORAS) != 0L) {
                 if ((__flagsNul & FLG_NUM_HORAS) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else { ps.setDouble(iIndex, numHoras); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_IMP_TOTAL) != 0L) {
                 if ((__flagsNul & FLG_IMP_TOTAL) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else { ps.setDouble(iIndex, impTotal); }
                 iIndex++;
            }
            if ((__flagsMod & FLG_OBSERVACIONES) != 0L) {
                 if ((__flagsNul & FLG_OBSERVACIONES) != 0L) {
                     ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else { ps.setString(iIndex, observaciones); }
                 iIndex++;
            }
            ps.setLong(iIndex, 1); setOptimistLock(1);
            ps.executeUpdate();
        }
        finally { if (ps != null) ps.close(); }
        resetModifiedFlags();
        return true;
    }
    
    /**
     * Inserts all fields of this object in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @return <b>true</b> if the object was successfully inserted in the database; <b>false</b>, otherwise.
     * @exception SQLException Wraps an SQL exception.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((__flagsNul & FLG_ID_ACCION_MTO) != 0L) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, idAccionMto);
            iIndex++;
            if ((__flagsNul & FLG_CREATE_DATE) != 0L) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if ((__flagsNul & FLG_UPDATE_DATE) != 0L) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if ((__flagsNul & FLG_UPDATE_USER) != 0L) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, updateUser);
            iIndex++;
            if ((__flagsNul & FLG_UPDATE_PROGRAM) != 0L) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, updateProgram);
            iIndex++;
            if ((__flagsNul & FLG_NUM_PERSONAS) != 0L) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, numPersonas);
            iIndex++;
            if ((__flagsNul & FLG_NUM_HORAS) != 0L) ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, numHoras);
            iIndex++;
            if ((__flagsNul & FLG_IMP_TOTAL) != 0L) ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, impTotal);
            iIndex++;
            if ((__flagsNul & FLG_OBSERVACIONES) != 0L) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, observaciones);
            iIndex++;
            ps.setLong(iIndex, 1); setOptimistLock(1);
            ps.executeUpdate();
        }
        finally { if (ps != null) ps.close(); }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates this object in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @return <b>true</b> if the object was successfully updated in the database; <b>false</b>, otherwise.
     * @exception SQLException Wraps an SQL exception.
     * @exception GcgcCorruptedRegisterException Exists a more updated register in the database.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        final StringBuffer strSet = new StringBuffer(166);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if ((__flagsMod & FLG_ID_ACCION_MTO) != 0L) { strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_CREATE_DATE) != 0L) { strSet.append(cFirstTime).append("CREATE_DATE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_UPDATE_DATE) != 0L) { strSet.append(cFirstTime).append("UPDATE_DATE").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_UPDATE_USER) != 0L) { strSet.append(cFirstTime).append("UPDATE_USER").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_UPDATE_PROGRAM) != 0L) { strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_NUM_PERSONAS) != 0L) { strSet.append(cFirstTime).append("NUM_PERSONAS").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_NUM_HORAS) != 0L) { strSet.append(cFirstTime).append("NUM_HORAS").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_IMP_TOTAL) != 0L) { strSet.append(cFirstTime).append("IMP_TOTAL").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
        if ((__flagsMod & FLG_OBSERVACIONES) != 0L) { strSet.append(cFirstTime).append("OBSERVACIONES").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
														  strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            final StringBuffer strSentence = new StringBuffer(81 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_TOTAL_UUOO ").append("SET ").append(strSet).append(" WHERE ID_ACCION_MTO=?").append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
			int iIndex = 1;
            try {
                 psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((__flagsMod & FLG_ID_ACCION_MTO) != 0L) {
                    if ((__flagsNul & FLG_ID_ACCION_MTO) != 0L) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, idAccionMto);
                    iIndex++;
                }
                if ((__flagsMod & FLG_CREATE_DATE) != 0L) {
                    if ((__flagsNul & FLG_CREATE_DATE) != 0L) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & FLG_UPDATE_DATE) != 0L) {
                    if ((__flagsNul & FLG_UPDATE_DATE) != 0L) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & FLG_UPDATE_USER) != 0L) {
                    if ((__flagsNul & FLG_UPDATE_USER) != 0L) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if ((__flagsMod & FLG_UPDATE_PROGRAM) != 0L) {
                    if ((__flagsNul & FLG_UPDATE_PROGRAM) != 0L) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if ((__flagsMod & FLG_NUM_PERSONAS) != 0L) {
                    if ((__flagsNul & FLG_NUM_PERSONAS) != 0L) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, numPersonas);
                    iIndex++;
                }
                if ((__flagsMod & FLG_NUM_HORAS) != 0L) {
                    if ((__flagsNul & FLG_NUM_HORAS) != 0L) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, numHoras);
                    iIndex++;
                }
                if ((__flagsMod & FLG_IMP_TOTAL) != 0L) {
                    if ((__flagsNul & FLG_IMP_TOTAL) != 0L) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, impTotal);
                    iIndex++;
                }
                if ((__flagsMod & FLG_OBSERVACIONES) != 0L) {
                    if ((__flagsNul & FLG_OBSERVACIONES) != 0L) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }
                if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, idAccionMto); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) { throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TOTAL_UUOO"); }
            }
            finally { if (psUpdate != null) psUpdate.close(); }
	        setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @return <b>true</b> if this object was successfully deleted in the database; <b>false</b>, otherwise.
     * @exception SQLException Wraps an SQL exception.
     * @exception GcgcCorruptedRegisterException Exists a more updated register in the database.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idAccionMto); iIndex++;
            ps.setLong(iIndex, optimistLock); 
            if (ps.executeUpdate() == 0) { throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_TOTAL_UUOO"); }
        }
        finally { if (ps != null) ps.close(); }
        setModifiedFlags();
        return true;
    }
    /**
     * Loads a register from the database.
     * @param _connection Database connection used.
	 * @param _idAccionMto Value of the primary key <b>idAccionMto</b>.
     * @return Object loaded or <b>null</b> if no rows matched.
     * @exception SQLException Wraps an SQL exception.
     */
    public static CenmanEmAcMtoTotalUuoo read(final Connection _connection,  final long _idAccionMto) throws SQLException {
        CenmanEmAcMtoTotalUuoo refCenmanEmAcMtoTotalUuoo = new CenmanEmAcMtoTotalUuoo();
        PreparedStatement ps = null;
        int iIndex = 1;
    	ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAccionMto); iIndex++;
    	ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenmanEmAcMtoTotalUuoo.loadResultSet(rs);
        else refCenmanEmAcMtoTotalUuoo = null;
	    ps.close();
    	return refCenmanEmAcMtoTotalUuoo;
	}

    //--------------------  Low level --------------------------

    public void loadResultSet(final ResultSet _rs) throws SQLException {
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_ID_ACCION_MTO : __flagsNul & ~FLG_ID_ACCION_MTO);
        if (_rs.getDate("CREATE_DATE") != null) { createDate = new Date(_rs.getDate("CREATE_DATE").getTime()); } else createDate = null;
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_CREATE_DATE : __flagsNul & ~FLG_CREATE_DATE);
        if (_rs.getDate("UPDATE_DATE") != null) { updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime()); } else updateDate = null;
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_UPDATE_DATE : __flagsNul & ~FLG_UPDATE_DATE);
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_UPDATE_USER : __flagsNul & ~FLG_UPDATE_USER);
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_UPDATE_PROGRAM : __flagsNul & ~FLG_UPDATE_PROGRAM);
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_OPTIMIST_LOCK : __flagsNul & ~FLG_OPTIMIST_LOCK);
		numPersonas = _rs.getLong("NUM_PERSONAS");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_NUM_PERSONAS : __flagsNul & ~FLG_NUM_PERSONAS);
		numHoras = _rs.getDouble("NUM_HORAS");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_NUM_HORAS : __flagsNul & ~FLG_NUM_HORAS);
		impTotal = _rs.getDouble("IMP_TOTAL");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_IMP_TOTAL : __flagsNul & ~FLG_IMP_TOTAL);
		observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = (short) (_rs.wasNull() ? __flagsNul | FLG_OBSERVACIONES : __flagsNul & ~FLG_OBSERVACIONES);
        resetModifiedFlags();
    }

    //-------------------------- Search -------------------------
    /**
     * Searchs registers that verify certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
	 * @param _sort SQL sort criteria.
     * @return Vector of objects CenmanEmAcMtoTotalUuoo
     * @exception SQLException Wraps an SQL exception.
     */
    public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException{
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_TOTAL_UUOO ";
        if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null) if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        CenmanEmAcMtoTotalUuoo myCenmanEmAcMtoTotalUuoo;
        final Vector myCenmanEmAcMtoTotalUuooes = new Vector();
        while (ls_rs.next()) {
            myCenmanEmAcMtoTotalUuoo = new CenmanEmAcMtoTotalUuoo(); 
            myCenmanEmAcMtoTotalUuoo.loadResultSet(ls_rs);
            myCenmanEmAcMtoTotalUuooes.addElement(myCenmanEmAcMtoTotalUuoo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoTotalUuooes;
    }

    /**
     * Searchs registers that verify certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * This method should be used when a large set of results will be obtained, it returns a Iterator object
     * for a more efficient handling.
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
	 * @param _sort SQL sort criteria.
     * @return Iterator over objects CenmanEmAcMtoTotalUuoo
     * @exception SQLException Wraps an SQL exception.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException{
        String query = "SELECT * FROM CENMAN_EM_AC_MTO_TOTAL_UUOO ";
        if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null) if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        final ISQLIterator itCenmanEmAcMtoTotalUuooes = new SQLIterator(ls_rs);
        return itCenmanEmAcMtoTotalUuooes;
    }

    /**
     * Count the number of registers that verify certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @return Number of registers that verify certain criteria
     * @exception SQLException Wraps an SQL exception.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_TOTAL_UUOO ";
        if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Calculates the sumatory of a field matching certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @param _columnName Field name over the function is to be calculated. 
     * @return Sumatory matching certain criteria.
     * @exception SQLException Wraps an SQL exception.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_TOTAL_UUOO ";
        if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Calculates a function over a field matching certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @param _columnName Field name over the function is to be calculated. 
     * @param _function SQL function applied.
     * @return Result of the function over a field matching certain criteria or <b>null</b> if no row matched.
     * @exception SQLException Wraps an SQL exception.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_TOTAL_UUOO ";
        if (_where != null) if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
        final Statement myStatement = _connection.createStatement();
        final ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
    		if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    
    /**
     * Gets the maximun over a field matching certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @param _columnName Field name over the function is to be calculated. 
     * @return Maximum over a column matching certain criteria or <b>null</b> if no row matched.
     * @exception SQLException Wraps an SQL exception.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Gets the minimun over a field matching certain criteria in the table CENMAN_EM_AC_MTO_TOTAL_UUOO
     * @param _connection Database connection used.
     * @param _where SQL criteria to restrict the operation to a range of results.
     * @param _columnName Field name over the function is to be calculated. 
     * @return Minimum over a column matching certain criteria or <b>null</b> if no row matched.
     * @exception SQLException Wraps an SQL exception.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    //-------------------  Identifier generation ---------------
    public void newId(Connection _connection) throws SQLException {
        setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_TOTAL_UUO", this.getClass().getName(), _connection));
    }
    
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally { if (conn != null) refPool.freeConnection(conn); }
    }
    //------------------------ Iterator -------------------------
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        
        public SQLIterator(final ResultSet _rs) throws SQLException { rs = _rs; ne = rs.next(); }
        public boolean hasNext() throws SQLException { return ne; }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmAcMtoTotalUuoo myCenmanEmAcMtoTotalUuoo = new CenmanEmAcMtoTotalUuoo();
                myCenmanEmAcMtoTotalUuoo.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmAcMtoTotalUuoo;
            } else throw new NoSuchElementException();
        }
        public void close() throws SQLException { rs.getStatement().close(); rs.close(); }
    }
    //----------------------- Attributes ------------------------
    private long idAccionMto;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private long numPersonas;
    private double numHoras;
    private double impTotal;
    private String observaciones;

    //---------------------- Dirty Flags ------------------------
    private short __flagsNul = (short) 0xFFFF;
    private short __flagsMod = 0;
	private static final short FLG_ID_ACCION_MTO = (short) 0x0001; //bit = 0
	private static final short FLG_CREATE_DATE = (short) 0x0002; //bit = 1
	private static final short FLG_UPDATE_DATE = (short) 0x0004; //bit = 2
	private static final short FLG_UPDATE_USER = (short) 0x0008; //bit = 3
	private static final short FLG_UPDATE_PROGRAM = (short) 0x0010; //bit = 4
	private static final short FLG_OPTIMIST_LOCK = (short) 0x0020; //bit = 5
	private static final short FLG_NUM_PERSONAS = (short) 0x0040; //bit = 6
	private static final short FLG_NUM_HORAS = (short) 0x0080; //bit = 7
	private static final short FLG_IMP_TOTAL = (short) 0x0100; //bit = 8
	private static final short FLG_OBSERVACIONES = (short) 0x0200; //bit = 9
}
