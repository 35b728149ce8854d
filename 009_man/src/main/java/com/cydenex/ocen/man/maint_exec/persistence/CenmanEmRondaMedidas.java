/*
 * Maps one row of table CENMAN_EM_RONDA_MEDIDAS onto an object, and reads, inserts, updates and
 * deletes that row through JDBC. Each column is held as three fields: the value, a flag saying the
 * value is SQL NULL, and a flag saying it was set since the last load or write. insert and update
 * turn the raised Modified flags into a column list, so only touched columns reach the statement,
 * and a successful write or a load clears those flags again. OPTIMIST_LOCK is written as 1 by
 * insert and stepped by update. update and delete match the row on ID_RONDA_MEDIDAS plus that
 * lock, and throw GcgcCorruptedRegisterException when no row matches. Static helpers run searches,
 * counts and aggregates over the table with a WHERE text supplied by the caller.
 */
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
 * A new instance has every Null flag true, every Modified flag false and every primitive at 0 or
 * false, so calling insert on it at once writes only OPTIMIST_LOCK = 1 and names no other column
 * in the statement.
 */
public class CenmanEmRondaMedidas {

    /**
     * Fixed statement used by insertAll. It names all 31 columns in the exact order insertAll
     * binds them. OPTIMIST_LOCK comes last here, although its field is declared after
     * updateProgram, so adding or moving a column means changing this list and the bind sequence
     * in insertAll together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_MEDIDAS(ID_RONDA_MEDIDAS,ID_RONDA,ID_SECUENCIAL_INVENTARIO,ID_MEDIDA,FECHA_MEDIDA_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_OBSERV,FLG_MANUAL,ALARMA_SUP,ALARMA_INF,ALARMA_3,FLG_MARCHA,FLG_PARADA,COMENTARIOS,FLG_GENERAL,FLG_MOBILE,FLG_CHIP_LEIDO,ORDEN,FLG_OT_NTC_MOD,FLG_OT_NTC_GEN,FLG_OT_NTC_ACT,FLG_A1,FLG_A2,FLG_A3,FLG_COD_BARRAS_LEIDO,FLG_ACT_MAN,FLG_ENVIADO_TABLET,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The row is removed only when both the key and the lock still equal the object's values; a
     * lock that another write has since stepped makes this statement affect zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA_MEDIDAS=? AND OPTIMIST_LOCK=?";

    /**
     * Single-row read by key; loadResultSet fetches columns by name, not position, so the SELECT *
     * column order does not matter to it.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA_MEDIDAS=?";

    /**
     * Key value of the row, bound by update, delete and read in their WHERE clauses. Each column
     * below repeats the same triple: the value, a Null flag that starts true, and a Modified flag
     * that starts false and decides whether insert and update include the column.
     */
    private long idRondaMedidas;

    private boolean idRondaMedidasNull = true;

    private boolean idRondaMedidasModified = false;

    private long idRonda;

    private boolean idRondaNull = true;

    private boolean idRondaModified = false;

    private long idSecuencialInventario;

    private boolean idSecuencialInventarioNull = true;

    private boolean idSecuencialInventarioModified = false;

    private long idMedida;

    private boolean idMedidaNull = true;

    private boolean idMedidaModified = false;

    /**
     * Held as a Timestamp, so insert and update bind it with its full precision, unlike insertAll,
     * which rebuilds it from milliseconds.
     */
    private Timestamp fechaMedidaTs;

    private boolean fechaMedidaTsNull = true;

    private boolean fechaMedidaTsModified = false;

    /**
     * Held as java.sql.Date but always bound as a Timestamp built from its milliseconds, while a
     * null is bound with Types.DATE.
     */
    private Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    /**
     * Lock value read from OPTIMIST_LOCK or set by insert and update. update binds it as the
     * expected old value and delete binds it too, so a value that differs from the stored row
     * makes those calls throw.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private String codObserv;

    private boolean codObservNull = true;

    private boolean codObservModified = false;

    /**
     * Boolean columns such as this one are written as 1 or 0 and read back with getBoolean, which
     * maps 1 to true and 0 to false; a NULL reads as false, so only the Null flag tells NULL apart
     * from 0.
     */
    private boolean flgManual;

    private boolean flgManualNull = true;

    private boolean flgManualModified = false;

    /**
     * Double columns are bound with setDouble, and with Types.DOUBLE when NULL is written.
     */
    private double alarmaSup;

    private boolean alarmaSupNull = true;

    private boolean alarmaSupModified = false;

    private double alarmaInf;

    private boolean alarmaInfNull = true;

    private boolean alarmaInfModified = false;

    private double alarma3;

    private boolean alarma3Null = true;

    private boolean alarma3Modified = false;

    private boolean flgMarcha;

    private boolean flgMarchaNull = true;

    private boolean flgMarchaModified = false;

    private boolean flgParada;

    private boolean flgParadaNull = true;

    private boolean flgParadaModified = false;

    private String comentarios;

    private boolean comentariosNull = true;

    private boolean comentariosModified = false;

    private boolean flgGeneral;

    private boolean flgGeneralNull = true;

    private boolean flgGeneralModified = false;

    private boolean flgMobile;

    private boolean flgMobileNull = true;

    private boolean flgMobileModified = false;

    private boolean flgChipLeido;

    private boolean flgChipLeidoNull = true;

    private boolean flgChipLeidoModified = false;

    private long orden;

    private boolean ordenNull = true;

    private boolean ordenModified = false;

    private boolean flgOtNtcMod;

    private boolean flgOtNtcModNull = true;

    private boolean flgOtNtcModModified = false;

    private boolean flgOtNtcGen;

    private boolean flgOtNtcGenNull = true;

    private boolean flgOtNtcGenModified = false;

    private boolean flgOtNtcAct;

    private boolean flgOtNtcActNull = true;

    private boolean flgOtNtcActModified = false;

    private boolean flgA1;

    private boolean flgA1Null = true;

    private boolean flgA1Modified = false;

    private boolean flgA2;

    private boolean flgA2Null = true;

    private boolean flgA2Modified = false;

    private boolean flgA3;

    private boolean flgA3Null = true;

    private boolean flgA3Modified = false;

    private boolean flgCodBarrasLeido;

    private boolean flgCodBarrasLeidoNull = true;

    private boolean flgCodBarrasLeidoModified = false;

    private boolean flgActMan;

    private boolean flgActManNull = true;

    private boolean flgActManModified = false;

    private boolean flgEnviadoTablet;

    private boolean flgEnviadoTabletNull = true;

    private boolean flgEnviadoTabletModified = false;

    /**
     * Returns 0 while the column is NULL; isNullIdRondaMedidas is the only way to tell a stored 0
     * from NULL.
     */
    public long getIdRondaMedidas() {
        return idRondaMedidas;
    }

    /**
     * Any value, 0 included, marks the column as not NULL and as pending for the next insert or
     * update.
     */
    public void setIdRondaMedidas(long _idRondaMedidas) {
        idRondaMedidas = _idRondaMedidas;
        idRondaMedidasModified = true;
        idRondaMedidasNull = false;
    }

    /**
     * Unlike setIdRondaMedidas(0), this makes insert and update bind SQL NULL for the column,
     * while the getter still returns 0.
     */
    public void setNullIdRondaMedidas() {
        idRondaMedidas = 0;
        idRondaMedidasModified = true;
        idRondaMedidasNull = true;
    }

    /**
     * Sums the column over the rows matching the WHERE text, which is appended after "WHERE" as
     * given; a null or blank text sums the whole table. When no row matches, SQL SUM yields NULL,
     * which getDouble turns into 0.0.
     */
    public static double sumIdRondaMedidas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RONDA_MEDIDAS");
    }

    public boolean isNullIdRondaMedidas() {
        return idRondaMedidasNull;
    }

    public long getIdRonda() {
        return idRonda;
    }

    public void setIdRonda(long _idRonda) {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda() {
        idRonda = 0;
        idRondaModified = true;
        idRondaNull = true;
    }

    /**
     * Same delegation as the other sum helpers; the column name is pasted into the SELECT, so it
     * must match the table's column exactly.
     */
    public static double sumIdRonda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda() {
        return idRondaNull;
    }

    public long getIdSecuencialInventario() {
        return idSecuencialInventario;
    }

    public void setIdSecuencialInventario(long _idSecuencialInventario) {
        idSecuencialInventario = _idSecuencialInventario;
        idSecuencialInventarioModified = true;
        idSecuencialInventarioNull = false;
    }

    public void setNullIdSecuencialInventario() {
        idSecuencialInventario = 0;
        idSecuencialInventarioModified = true;
        idSecuencialInventarioNull = true;
    }

    public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
    }

    public boolean isNullIdSecuencialInventario() {
        return idSecuencialInventarioNull;
    }

    public long getIdMedida() {
        return idMedida;
    }

    public void setIdMedida(long _idMedida) {
        idMedida = _idMedida;
        idMedidaModified = true;
        idMedidaNull = false;
    }

    public void setNullIdMedida() {
        idMedida = 0;
        idMedidaModified = true;
        idMedidaNull = true;
    }

    public static double sumIdMedida(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEDIDA");
    }

    public boolean isNullIdMedida() {
        return idMedidaNull;
    }

    /**
     * Returns the stored instance itself, and may be null when the column is NULL.
     */
    public Timestamp getFechaMedidaTs() {
        return fechaMedidaTs;
    }

    /**
     * A null argument has the same effect as setNullFechaMedidaTs, since the Null flag is derived
     * from the stored value.
     */
    public void setFechaMedidaTs(Timestamp _fechaMedidaTs) {
        fechaMedidaTs = _fechaMedidaTs;
        fechaMedidaTsModified = true;
        fechaMedidaTsNull = (fechaMedidaTs == null);
    }

    public void setNullFechaMedidaTs() {
        fechaMedidaTs = null;
        fechaMedidaTsModified = true;
        fechaMedidaTsNull = true;
    }

    public boolean isNullFechaMedidaTs() {
        return fechaMedidaTsNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the date after passing it through SQLLanguageHelper.simpleDateWithoutTime, and
     * derives the Null flag from that result, so a null argument or a null result marks the column
     * NULL. setCreateDateExtended is the variant that keeps the Date exactly as given.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the given Date without the helper call. insert and update later bind it as a
     * Timestamp built from its milliseconds, so whatever time part it carries goes into the bound
     * value.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Same rule as setCreateDate: the helper is applied first and the Null flag follows its
     * result.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Never returns null: both a null field and the literal text "null" come back as an empty
     * string. Callers who need to detect SQL NULL must ask isNullUpdateUser, which is true only
     * for a real null.
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        else if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * A null argument marks the column NULL. The literal text "null" is stored and written as
     * ordinary text; only the getter hides it.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        else if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and update call this themselves after writing. Setting it by hand changes the lock
     * value that update and delete expect to find in the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Same rule as getUpdateUser: null and the text "null" both read as an empty string, while
     * isNullCodObserv reflects only a real null.
     */
    public String getCodObserv() {
        if (codObserv == null)
            return "";
        else if (codObserv.equals("null"))
            return "";
        return codObserv;
    }

    public void setCodObserv(String _codObserv) {
        codObserv = _codObserv;
        codObservModified = true;
        codObservNull = (codObserv == null);
    }

    public void setNullCodObserv() {
        codObserv = null;
        codObservModified = true;
        codObservNull = true;
    }

    public boolean isNullCodObserv() {
        return codObservNull;
    }

    /**
     * Returns false both for a stored 0 and for NULL; check isNullFlgManual to separate them.
     */
    public boolean getFlgManual() {
        return flgManual;
    }

    public void setFlgManual(boolean _flgManual) {
        flgManual = _flgManual;
        flgManualModified = true;
        flgManualNull = false;
    }

    public void setNullFlgManual() {
        flgManual = false;
        flgManualModified = true;
        flgManualNull = true;
    }

    /**
     * Because this class writes flags as 1 or 0, the sum counts rows with the flag set among the
     * matches: rows holding 1, 0 and 1 give 2.0. SUM skips rows where the flag is NULL.
     */
    public static double sumFlgManual(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_MANUAL");
    }

    public boolean isNullFlgManual() {
        return flgManualNull;
    }

    /**
     * Returns 0.0 while the column is NULL; isNullAlarmaSup distinguishes a real zero threshold
     * from a missing one.
     */
    public double getAlarmaSup() {
        return alarmaSup;
    }

    public void setAlarmaSup(double _alarmaSup) {
        alarmaSup = _alarmaSup;
        alarmaSupModified = true;
        alarmaSupNull = false;
    }

    public void setNullAlarmaSup() {
        alarmaSup = 0;
        alarmaSupModified = true;
        alarmaSupNull = true;
    }

    public static double sumAlarmaSup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ALARMA_SUP");
    }

    public boolean isNullAlarmaSup() {
        return alarmaSupNull;
    }

    public double getAlarmaInf() {
        return alarmaInf;
    }

    public void setAlarmaInf(double _alarmaInf) {
        alarmaInf = _alarmaInf;
        alarmaInfModified = true;
        alarmaInfNull = false;
    }

    public void setNullAlarmaInf() {
        alarmaInf = 0;
        alarmaInfModified = true;
        alarmaInfNull = true;
    }

    public static double sumAlarmaInf(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ALARMA_INF");
    }

    public boolean isNullAlarmaInf() {
        return alarmaInfNull;
    }

    public double getAlarma3() {
        return alarma3;
    }

    public void setAlarma3(double _alarma3) {
        alarma3 = _alarma3;
        alarma3Modified = true;
        alarma3Null = false;
    }

    public void setNullAlarma3() {
        alarma3 = 0;
        alarma3Modified = true;
        alarma3Null = true;
    }

    public static double sumAlarma3(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ALARMA_3");
    }

    public boolean isNullAlarma3() {
        return alarma3Null;
    }

    public boolean getFlgMarcha() {
        return flgMarcha;
    }

    public void setFlgMarcha(boolean _flgMarcha) {
        flgMarcha = _flgMarcha;
        flgMarchaModified = true;
        flgMarchaNull = false;
    }

    public void setNullFlgMarcha() {
        flgMarcha = false;
        flgMarchaModified = true;
        flgMarchaNull = true;
    }

    public static double sumFlgMarcha(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_MARCHA");
    }

    public boolean isNullFlgMarcha() {
        return flgMarchaNull;
    }

    public boolean getFlgParada() {
        return flgParada;
    }

    public void setFlgParada(boolean _flgParada) {
        flgParada = _flgParada;
        flgParadaModified = true;
        flgParadaNull = false;
    }

    public void setNullFlgParada() {
        flgParada = false;
        flgParadaModified = true;
        flgParadaNull = true;
    }

    public static double sumFlgParada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_PARADA");
    }

    public boolean isNullFlgParada() {
        return flgParadaNull;
    }

    /**
     * Same empty-string rule as the other text getters, so an empty result does not by itself mean
     * the column is NULL.
     */
    public String getComentarios() {
        if (comentarios == null)
            return "";
        else if (comentarios.equals("null"))
            return "";
        return comentarios;
    }

    public void setComentarios(String _comentarios) {
        comentarios = _comentarios;
        comentariosModified = true;
        comentariosNull = (comentarios == null);
    }

    public void setNullComentarios() {
        comentarios = null;
        comentariosModified = true;
        comentariosNull = true;
    }

    public boolean isNullComentarios() {
        return comentariosNull;
    }

    public boolean getFlgGeneral() {
        return flgGeneral;
    }

    public void setFlgGeneral(boolean _flgGeneral) {
        flgGeneral = _flgGeneral;
        flgGeneralModified = true;
        flgGeneralNull = false;
    }

    public void setNullFlgGeneral() {
        flgGeneral = false;
        flgGeneralModified = true;
        flgGeneralNull = true;
    }

    public static double sumFlgGeneral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_GENERAL");
    }

    public boolean isNullFlgGeneral() {
        return flgGeneralNull;
    }

    public boolean getFlgMobile() {
        return flgMobile;
    }

    public void setFlgMobile(boolean _flgMobile) {
        flgMobile = _flgMobile;
        flgMobileModified = true;
        flgMobileNull = false;
    }

    public void setNullFlgMobile() {
        flgMobile = false;
        flgMobileModified = true;
        flgMobileNull = true;
    }

    public static double sumFlgMobile(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_MOBILE");
    }

    public boolean isNullFlgMobile() {
        return flgMobileNull;
    }

    public boolean getFlgChipLeido() {
        return flgChipLeido;
    }

    public void setFlgChipLeido(boolean _flgChipLeido) {
        flgChipLeido = _flgChipLeido;
        flgChipLeidoModified = true;
        flgChipLeidoNull = false;
    }

    public void setNullFlgChipLeido() {
        flgChipLeido = false;
        flgChipLeidoModified = true;
        flgChipLeidoNull = true;
    }

    public static double sumFlgChipLeido(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_CHIP_LEIDO");
    }

    public boolean isNullFlgChipLeido() {
        return flgChipLeidoNull;
    }

    /**
     * Returns 0 while NULL; a row whose ORDEN is NULL and one holding 0 look alike unless
     * isNullOrden is checked.
     */
    public long getOrden() {
        return orden;
    }

    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    public boolean isNullOrden() {
        return ordenNull;
    }

    public boolean getFlgOtNtcMod() {
        return flgOtNtcMod;
    }

    public void setFlgOtNtcMod(boolean _flgOtNtcMod) {
        flgOtNtcMod = _flgOtNtcMod;
        flgOtNtcModModified = true;
        flgOtNtcModNull = false;
    }

    public void setNullFlgOtNtcMod() {
        flgOtNtcMod = false;
        flgOtNtcModModified = true;
        flgOtNtcModNull = true;
    }

    public static double sumFlgOtNtcMod(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_OT_NTC_MOD");
    }

    public boolean isNullFlgOtNtcMod() {
        return flgOtNtcModNull;
    }

    public boolean getFlgOtNtcGen() {
        return flgOtNtcGen;
    }

    public void setFlgOtNtcGen(boolean _flgOtNtcGen) {
        flgOtNtcGen = _flgOtNtcGen;
        flgOtNtcGenModified = true;
        flgOtNtcGenNull = false;
    }

    public void setNullFlgOtNtcGen() {
        flgOtNtcGen = false;
        flgOtNtcGenModified = true;
        flgOtNtcGenNull = true;
    }

    public static double sumFlgOtNtcGen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_OT_NTC_GEN");
    }

    public boolean isNullFlgOtNtcGen() {
        return flgOtNtcGenNull;
    }

    public boolean getFlgOtNtcAct() {
        return flgOtNtcAct;
    }

    public void setFlgOtNtcAct(boolean _flgOtNtcAct) {
        flgOtNtcAct = _flgOtNtcAct;
        flgOtNtcActModified = true;
        flgOtNtcActNull = false;
    }

    public void setNullFlgOtNtcAct() {
        flgOtNtcAct = false;
        flgOtNtcActModified = true;
        flgOtNtcActNull = true;
    }

    public static double sumFlgOtNtcAct(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_OT_NTC_ACT");
    }

    public boolean isNullFlgOtNtcAct() {
        return flgOtNtcActNull;
    }

    public boolean getFlgA1() {
        return flgA1;
    }

    public void setFlgA1(boolean _flgA1) {
        flgA1 = _flgA1;
        flgA1Modified = true;
        flgA1Null = false;
    }

    public void setNullFlgA1() {
        flgA1 = false;
        flgA1Modified = true;
        flgA1Null = true;
    }

    public static double sumFlgA1(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_A1");
    }

    public boolean isNullFlgA1() {
        return flgA1Null;
    }

    public boolean getFlgA2() {
        return flgA2;
    }

    public void setFlgA2(boolean _flgA2) {
        flgA2 = _flgA2;
        flgA2Modified = true;
        flgA2Null = false;
    }

    public void setNullFlgA2() {
        flgA2 = false;
        flgA2Modified = true;
        flgA2Null = true;
    }

    public static double sumFlgA2(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_A2");
    }

    public boolean isNullFlgA2() {
        return flgA2Null;
    }

    public boolean getFlgA3() {
        return flgA3;
    }

    public void setFlgA3(boolean _flgA3) {
        flgA3 = _flgA3;
        flgA3Modified = true;
        flgA3Null = false;
    }

    public void setNullFlgA3() {
        flgA3 = false;
        flgA3Modified = true;
        flgA3Null = true;
    }

    public static double sumFlgA3(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_A3");
    }

    public boolean isNullFlgA3() {
        return flgA3Null;
    }

    public boolean getFlgCodBarrasLeido() {
        return flgCodBarrasLeido;
    }

    public void setFlgCodBarrasLeido(boolean _flgCodBarrasLeido) {
        flgCodBarrasLeido = _flgCodBarrasLeido;
        flgCodBarrasLeidoModified = true;
        flgCodBarrasLeidoNull = false;
    }

    public void setNullFlgCodBarrasLeido() {
        flgCodBarrasLeido = false;
        flgCodBarrasLeidoModified = true;
        flgCodBarrasLeidoNull = true;
    }

    public static double sumFlgCodBarrasLeido(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_COD_BARRAS_LEIDO");
    }

    public boolean isNullFlgCodBarrasLeido() {
        return flgCodBarrasLeidoNull;
    }

    public boolean getFlgActMan() {
        return flgActMan;
    }

    public void setFlgActMan(boolean _flgActMan) {
        flgActMan = _flgActMan;
        flgActManModified = true;
        flgActManNull = false;
    }

    public void setNullFlgActMan() {
        flgActMan = false;
        flgActManModified = true;
        flgActManNull = true;
    }

    public static double sumFlgActMan(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ACT_MAN");
    }

    public boolean isNullFlgActMan() {
        return flgActManNull;
    }

    public boolean getFlgEnviadoTablet() {
        return flgEnviadoTablet;
    }

    public void setFlgEnviadoTablet(boolean _flgEnviadoTablet) {
        flgEnviadoTablet = _flgEnviadoTablet;
        flgEnviadoTabletModified = true;
        flgEnviadoTabletNull = false;
    }

    public void setNullFlgEnviadoTablet() {
        flgEnviadoTablet = false;
        flgEnviadoTabletModified = true;
        flgEnviadoTabletNull = true;
    }

    public static double sumFlgEnviadoTablet(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ENVIADO_TABLET");
    }

    public boolean isNullFlgEnviadoTablet() {
        return flgEnviadoTabletNull;
    }

    /**
     * Builds a new object by calling the matching setter or setNull for each column, so the copy
     * has the source's values and Null flags but every Modified flag raised, whatever the source's
     * flags were; inserting the copy therefore writes every column. The dates go through
     * setCreateDate and setUpdateDate, which apply SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenmanEmRondaMedidas copy() {
        CenmanEmRondaMedidas newObj = new CenmanEmRondaMedidas();
        // The key is copied as well, so a copy meant to become a new row keeps the source's key
        // until newId or setIdRondaMedidas replaces it.
        if (idRondaMedidasNull)
            newObj.setNullIdRondaMedidas();
        else
            newObj.setIdRondaMedidas(getIdRondaMedidas());
        if (idRondaNull)
            newObj.setNullIdRonda();
        else
            newObj.setIdRonda(getIdRonda());
        if (idSecuencialInventarioNull)
            newObj.setNullIdSecuencialInventario();
        else
            newObj.setIdSecuencialInventario(getIdSecuencialInventario());
        if (idMedidaNull)
            newObj.setNullIdMedida();
        else
            newObj.setIdMedida(getIdMedida());
        if (fechaMedidaTsNull)
            newObj.setNullFechaMedidaTs();
        else
            newObj.setFechaMedidaTs(getFechaMedidaTs());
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
        // The lock is copied, so update or delete on the copy expects the same stored lock as the
        // source.
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (codObservNull)
            newObj.setNullCodObserv();
        else
            newObj.setCodObserv(getCodObserv());
        if (flgManualNull)
            newObj.setNullFlgManual();
        else
            newObj.setFlgManual(getFlgManual());
        if (alarmaSupNull)
            newObj.setNullAlarmaSup();
        else
            newObj.setAlarmaSup(getAlarmaSup());
        if (alarmaInfNull)
            newObj.setNullAlarmaInf();
        else
            newObj.setAlarmaInf(getAlarmaInf());
        if (alarma3Null)
            newObj.setNullAlarma3();
        else
            newObj.setAlarma3(getAlarma3());
        if (flgMarchaNull)
            newObj.setNullFlgMarcha();
        else
            newObj.setFlgMarcha(getFlgMarcha());
        if (flgParadaNull)
            newObj.setNullFlgParada();
        else
            newObj.setFlgParada(getFlgParada());
        if (comentariosNull)
            newObj.setNullComentarios();
        else
            newObj.setComentarios(getComentarios());
        if (flgGeneralNull)
            newObj.setNullFlgGeneral();
        else
            newObj.setFlgGeneral(getFlgGeneral());
        if (flgMobileNull)
            newObj.setNullFlgMobile();
        else
            newObj.setFlgMobile(getFlgMobile());
        if (flgChipLeidoNull)
            newObj.setNullFlgChipLeido();
        else
            newObj.setFlgChipLeido(getFlgChipLeido());
        if (ordenNull)
            newObj.setNullOrden();
        else
            newObj.setOrden(getOrden());
        if (flgOtNtcModNull)
            newObj.setNullFlgOtNtcMod();
        else
            newObj.setFlgOtNtcMod(getFlgOtNtcMod());
        if (flgOtNtcGenNull)
            newObj.setNullFlgOtNtcGen();
        else
            newObj.setFlgOtNtcGen(getFlgOtNtcGen());
        if (flgOtNtcActNull)
            newObj.setNullFlgOtNtcAct();
        else
            newObj.setFlgOtNtcAct(getFlgOtNtcAct());
        if (flgA1Null)
            newObj.setNullFlgA1();
        else
            newObj.setFlgA1(getFlgA1());
        if (flgA2Null)
            newObj.setNullFlgA2();
        else
            newObj.setFlgA2(getFlgA2());
        if (flgA3Null)
            newObj.setNullFlgA3();
        else
            newObj.setFlgA3(getFlgA3());
        if (flgCodBarrasLeidoNull)
            newObj.setNullFlgCodBarrasLeido();
        else
            newObj.setFlgCodBarrasLeido(getFlgCodBarrasLeido());
        if (flgActManNull)
            newObj.setNullFlgActMan();
        else
            newObj.setFlgActMan(getFlgActMan());
        if (flgEnviadoTabletNull)
            newObj.setNullFlgEnviadoTablet();
        else
            newObj.setFlgEnviadoTablet(getFlgEnviadoTablet());
        // The source object is left untouched; only the new object has pending columns.
        return newObj;
    }

    /**
     * Clears the pending marks after a load, insert or update, so a later update writes only the
     * columns set afterwards. Values and Null flags are left as they are.
     */
    protected void resetModifiedFlags() {
        this.idRondaMedidasModified = false;
        this.idRondaModified = false;
        this.idSecuencialInventarioModified = false;
        this.idMedidaModified = false;
        this.fechaMedidaTsModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.codObservModified = false;
        this.flgManualModified = false;
        this.alarmaSupModified = false;
        this.alarmaInfModified = false;
        this.alarma3Modified = false;
        this.flgMarchaModified = false;
        this.flgParadaModified = false;
        this.comentariosModified = false;
        this.flgGeneralModified = false;
        this.flgMobileModified = false;
        this.flgChipLeidoModified = false;
        this.ordenModified = false;
        this.flgOtNtcModModified = false;
        this.flgOtNtcGenModified = false;
        this.flgOtNtcActModified = false;
        this.flgA1Modified = false;
        this.flgA2Modified = false;
        this.flgA3Modified = false;
        this.flgCodBarrasLeidoModified = false;
        this.flgActManModified = false;
        this.flgEnviadoTabletModified = false;
    }

    /**
     * Used by delete so that, once the row is gone, every column counts as pending and a following
     * insert writes all of them with the values still held.
     */
    protected void setModifiedFlags() {
        this.idRondaMedidasModified = true;
        this.idRondaModified = true;
        this.idSecuencialInventarioModified = true;
        this.idMedidaModified = true;
        this.fechaMedidaTsModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.codObservModified = true;
        this.flgManualModified = true;
        this.alarmaSupModified = true;
        this.alarmaInfModified = true;
        this.alarma3Modified = true;
        this.flgMarchaModified = true;
        this.flgParadaModified = true;
        this.comentariosModified = true;
        this.flgGeneralModified = true;
        this.flgMobileModified = true;
        this.flgChipLeidoModified = true;
        this.ordenModified = true;
        this.flgOtNtcModModified = true;
        this.flgOtNtcGenModified = true;
        this.flgOtNtcActModified = true;
        this.flgA1Modified = true;
        this.flgA2Modified = true;
        this.flgA3Modified = true;
        this.flgCodBarrasLeidoModified = true;
        this.flgActManModified = true;
        this.flgEnviadoTabletModified = true;
    }

    /**
     * Builds an INSERT that lists only the Modified columns plus OPTIMIST_LOCK, then binds values
     * in that same order. The column pass and the bind pass must visit columns in the same
     * sequence because iIndex only counts placeholders. Example: with only idRondaMedidas and
     * idRonda set, the statement is INSERT INTO CENMAN_EM_RONDA_MEDIDAS(
     * "ID_RONDA_MEDIDAS","ID_RONDA","OPTIMIST_LOCK") VALUES ( ?,?,?), and the lock 1 is bound at
     * index 3. It returns true or throws.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Both capacities are only initial sizes; StringBuffer grows past them as needed.
        StringBuffer strColumns = new StringBuffer(453);
        StringBuffer strValues = new StringBuffer(93);
        // The separator is a space before the first column and a comma afterwards, so neither list
        // needs trailing-comma trimming; the leading space is harmless in SQL.
        char cFirstTime = ' ';
        if (idRondaMedidasModified) {
            // Column names are emitted in double quotes here, so they must match the table's
            // upper-case names exactly.
            strColumns.append(cFirstTime).append('"').append("ID_RONDA_MEDIDAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idRondaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_RONDA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idSecuencialInventarioModified) {
            strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_INVENTARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idMedidaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_MEDIDA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaMedidaTsModified) {
            strColumns.append(cFirstTime).append('"').append("FECHA_MEDIDA_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codObservModified) {
            strColumns.append(cFirstTime).append('"').append("COD_OBSERV").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgManualModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_MANUAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (alarmaSupModified) {
            strColumns.append(cFirstTime).append('"').append("ALARMA_SUP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (alarmaInfModified) {
            strColumns.append(cFirstTime).append('"').append("ALARMA_INF").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (alarma3Modified) {
            strColumns.append(cFirstTime).append('"').append("ALARMA_3").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgMarchaModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_MARCHA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgParadaModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_PARADA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (comentariosModified) {
            strColumns.append(cFirstTime).append('"').append("COMENTARIOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgGeneralModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_GENERAL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgMobileModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_MOBILE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgChipLeidoModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_CHIP_LEIDO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (ordenModified) {
            strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcModModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_OT_NTC_MOD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcGenModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_OT_NTC_GEN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgOtNtcActModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_OT_NTC_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgA1Modified) {
            strColumns.append(cFirstTime).append('"').append("FLG_A1").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgA2Modified) {
            strColumns.append(cFirstTime).append('"').append("FLG_A2").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgA3Modified) {
            strColumns.append(cFirstTime).append('"').append("FLG_A3").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgCodBarrasLeidoModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_COD_BARRAS_LEIDO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgActManModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_ACT_MAN").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (flgEnviadoTabletModified) {
            strColumns.append(cFirstTime).append('"').append("FLG_ENVIADO_TABLET").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added whether or not optimistLockModified is set, and with whatever
        // separator is current: a comma after any modified column, or the initial space when none
        // was set.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 47 is the length of the fixed text: 36 for "INSERT INTO CENMAN_EM_RONDA_MEDIDAS(", 10
        // for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_RONDA_MEDIDAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each block binds either SQL NULL with the column's JDBC type or the value itself,
            // then moves iIndex on, mirroring the column pass above.
            if (idRondaMedidasModified) {
                if (idRondaMedidasNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRondaMedidas);
                iIndex++;
            }
            if (idRondaModified) {
                if (idRondaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRonda);
                iIndex++;
            }
            if (idSecuencialInventarioModified) {
                if (idSecuencialInventarioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSecuencialInventario);
                iIndex++;
            }
            if (idMedidaModified) {
                if (idMedidaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idMedida);
                iIndex++;
            }
            // The Timestamp object is bound as is, keeping sub-millisecond precision.
            if (fechaMedidaTsModified) {
                if (fechaMedidaTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, fechaMedidaTs);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (codObservModified) {
                if (codObservNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codObserv);
                iIndex++;
            }
            // Booleans become 1 or 0 so the column holds a number, and NULL stays distinct from
            // false.
            if (flgManualModified) {
                if (flgManualNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgManual)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (alarmaSupModified) {
                if (alarmaSupNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, alarmaSup);
                iIndex++;
            }
            if (alarmaInfModified) {
                if (alarmaInfNull)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, alarmaInf);
                iIndex++;
            }
            if (alarma3Modified) {
                if (alarma3Null)
                    ps.setNull(iIndex, Types.DOUBLE);
                else
                    ps.setDouble(iIndex, alarma3);
                iIndex++;
            }
            if (flgMarchaModified) {
                if (flgMarchaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgMarcha)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgParadaModified) {
                if (flgParadaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgParada)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (comentariosModified) {
                if (comentariosNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, comentarios);
                iIndex++;
            }
            if (flgGeneralModified) {
                if (flgGeneralNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgGeneral)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgMobileModified) {
                if (flgMobileNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgMobile)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgChipLeidoModified) {
                if (flgChipLeidoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgChipLeido)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (ordenModified) {
                if (ordenNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, orden);
                iIndex++;
            }
            if (flgOtNtcModModified) {
                if (flgOtNtcModNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgOtNtcMod)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgOtNtcGenModified) {
                if (flgOtNtcGenNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgOtNtcGen)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgOtNtcActModified) {
                if (flgOtNtcActNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgOtNtcAct)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgA1Modified) {
                if (flgA1Null)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgA1)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgA2Modified) {
                if (flgA2Null)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgA2)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgA3Modified) {
                if (flgA3Null)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgA3)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgCodBarrasLeidoModified) {
                if (flgCodBarrasLeidoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgCodBarrasLeido)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgActManModified) {
                if (flgActManNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgActMan)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (flgEnviadoTabletModified) {
                if (flgEnviadoTabletNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else if (flgEnviadoTablet)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            // OPTIMIST_LOCK
            ps.setLong(iIndex, 1);
            // Every row inserted here starts with lock 1, and the field takes that value so a
            // later update on this object expects 1.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // The flags are cleared only after executeUpdate returns. If it throws, the object keeps
        // its pending columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 31 columns through SQL_INSERT_ALL, ignoring the Modified flags and binding NULL
     * for each column whose Null flag is set. Unlike insert, a column that was never set is sent
     * as an explicit NULL rather than left out. Index 1 is ID_RONDA_MEDIDAS and index 31 is
     * OPTIMIST_LOCK, following the statement's column list.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idRondaMedidasNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idRondaMedidas);
            iIndex++;
            if (idRondaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idRonda);
            iIndex++;
            if (idSecuencialInventarioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSecuencialInventario);
            iIndex++;
            if (idMedidaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idMedida);
            iIndex++;
            // FECHA_MEDIDA_TS is rebuilt from getTime() here, which carries only whole
            // milliseconds; insert and update pass the Timestamp itself, nanoseconds included.
            if (fechaMedidaTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaMedidaTs.getTime()));
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (codObservNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codObserv);
            iIndex++;
            // The ternary gives the same 1 or 0 encoding that insert and update produce with
            // if/else.
            if (flgManualNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgManual ? 1 : 0);
            iIndex++;
            if (alarmaSupNull)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex, alarmaSup);
            iIndex++;
            if (alarmaInfNull)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex, alarmaInf);
            iIndex++;
            if (alarma3Null)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex, alarma3);
            iIndex++;
            if (flgMarchaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgMarcha ? 1 : 0);
            iIndex++;
            if (flgParadaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgParada ? 1 : 0);
            iIndex++;
            if (comentariosNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, comentarios);
            iIndex++;
            if (flgGeneralNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgGeneral ? 1 : 0);
            iIndex++;
            if (flgMobileNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgMobile ? 1 : 0);
            iIndex++;
            if (flgChipLeidoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgChipLeido ? 1 : 0);
            iIndex++;
            if (ordenNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, orden);
            iIndex++;
            if (flgOtNtcModNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgOtNtcMod ? 1 : 0);
            iIndex++;
            if (flgOtNtcGenNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgOtNtcGen ? 1 : 0);
            iIndex++;
            if (flgOtNtcActNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgOtNtcAct ? 1 : 0);
            iIndex++;
            if (flgA1Null)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgA1 ? 1 : 0);
            iIndex++;
            if (flgA2Null)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgA2 ? 1 : 0);
            iIndex++;
            if (flgA3Null)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgA3 ? 1 : 0);
            iIndex++;
            if (flgCodBarrasLeidoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgCodBarrasLeido ? 1 : 0);
            iIndex++;
            if (flgActManNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgActMan ? 1 : 0);
            iIndex++;
            if (flgEnviadoTabletNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, flgEnviadoTablet ? 1 : 0);
            iIndex++;
            // Index 31 takes the starting lock 1, the same value insert uses.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds the SET list from the Modified columns plus OPTIMIST_LOCK, and matches the row on
     * ID_RONDA_MEDIDAS and the lock this object holds. Worked case: with only comentarios and
     * orden modified and optimistLock 4, SET is " COMENTARIOS=?,ORDEN=?,OPTIMIST_LOCK=?".
     * comentarios binds at 1, orden at 2, the new lock 5 at 3, the key at 4 and the old lock 4 at
     * 5. When no column is Modified, nothing runs and true is returned with the flags untouched.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(515);
        char cFirstTime = ' ';
        // Only data columns set this. The lock column is always appended, but on its own it does
        // not cause a statement to run.
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is always recomputed before it is bound.
        long lNextOptimistLock = 1;
        if (idRondaMedidasModified) {
            strSet.append(cFirstTime).append("ID_RONDA_MEDIDAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRondaModified) {
            strSet.append(cFirstTime).append("ID_RONDA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSecuencialInventarioModified) {
            strSet.append(cFirstTime).append("ID_SECUENCIAL_INVENTARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMedidaModified) {
            strSet.append(cFirstTime).append("ID_MEDIDA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaMedidaTsModified) {
            strSet.append(cFirstTime).append("FECHA_MEDIDA_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codObservModified) {
            strSet.append(cFirstTime).append("COD_OBSERV").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgManualModified) {
            strSet.append(cFirstTime).append("FLG_MANUAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (alarmaSupModified) {
            strSet.append(cFirstTime).append("ALARMA_SUP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (alarmaInfModified) {
            strSet.append(cFirstTime).append("ALARMA_INF").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (alarma3Modified) {
            strSet.append(cFirstTime).append("ALARMA_3").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgMarchaModified) {
            strSet.append(cFirstTime).append("FLG_MARCHA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgParadaModified) {
            strSet.append(cFirstTime).append("FLG_PARADA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (comentariosModified) {
            strSet.append(cFirstTime).append("COMENTARIOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgGeneralModified) {
            strSet.append(cFirstTime).append("FLG_GENERAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgMobileModified) {
            strSet.append(cFirstTime).append("FLG_MOBILE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgChipLeidoModified) {
            strSet.append(cFirstTime).append("FLG_CHIP_LEIDO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified) {
            strSet.append(cFirstTime).append("ORDEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcModModified) {
            strSet.append(cFirstTime).append("FLG_OT_NTC_MOD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcGenModified) {
            strSet.append(cFirstTime).append("FLG_OT_NTC_GEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgOtNtcActModified) {
            strSet.append(cFirstTime).append("FLG_OT_NTC_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA1Modified) {
            strSet.append(cFirstTime).append("FLG_A1").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA2Modified) {
            strSet.append(cFirstTime).append("FLG_A2").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgA3Modified) {
            strSet.append(cFirstTime).append("FLG_A3").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgCodBarrasLeidoModified) {
            strSet.append(cFirstTime).append("FLG_COD_BARRAS_LEIDO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgActManModified) {
            strSet.append(cFirstTime).append("FLG_ACT_MAN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgEnviadoTabletModified) {
            strSet.append(cFirstTime).append("FLG_ENVIADO_TABLET").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST LOCK
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // The SET text is built even when this test fails; it is simply discarded.
        if (hasColumnToUpdate) {
            // 80 is the length of the fixed text: 35 for "UPDATE CENMAN_EM_RONDA_MEDIDAS SET " and
            // 45 for " WHERE ID_RONDA_MEDIDAS=? AND OPTIMIST_LOCK=?".
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_RONDA_MEDIDAS SET ").append(strSet).append(" WHERE ID_RONDA_MEDIDAS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Bindings follow the SET list order above; iIndex ends one past the last modified
                // column, ready for the lock.
                if (idRondaMedidasModified) {
                    if (idRondaMedidasNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRondaMedidas);
                    iIndex++;
                }
                if (idRondaModified) {
                    if (idRondaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idRonda);
                    iIndex++;
                }
                if (idSecuencialInventarioModified) {
                    if (idSecuencialInventarioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSecuencialInventario);
                    iIndex++;
                }
                if (idMedidaModified) {
                    if (idMedidaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idMedida);
                    iIndex++;
                }
                // As in insert, the Timestamp is bound directly, with full precision.
                if (fechaMedidaTsModified) {
                    if (fechaMedidaTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, fechaMedidaTs);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (codObservModified) {
                    if (codObservNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codObserv);
                    iIndex++;
                }
                if (flgManualModified) {
                    if (flgManualNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgManual)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (alarmaSupModified) {
                    if (alarmaSupNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, alarmaSup);
                    iIndex++;
                }
                if (alarmaInfModified) {
                    if (alarmaInfNull)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, alarmaInf);
                    iIndex++;
                }
                if (alarma3Modified) {
                    if (alarma3Null)
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, alarma3);
                    iIndex++;
                }
                if (flgMarchaModified) {
                    if (flgMarchaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgMarcha)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgParadaModified) {
                    if (flgParadaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgParada)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (comentariosModified) {
                    if (comentariosNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, comentarios);
                    iIndex++;
                }
                if (flgGeneralModified) {
                    if (flgGeneralNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgGeneral)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgMobileModified) {
                    if (flgMobileNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgMobile)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgChipLeidoModified) {
                    if (flgChipLeidoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgChipLeido)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, orden);
                    iIndex++;
                }
                if (flgOtNtcModModified) {
                    if (flgOtNtcModNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgOtNtcMod)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgOtNtcGenModified) {
                    if (flgOtNtcGenNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgOtNtcGen)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgOtNtcActModified) {
                    if (flgOtNtcActNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgOtNtcAct)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgA1Modified) {
                    if (flgA1Null)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgA1)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgA2Modified) {
                    if (flgA2Null)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgA2)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgA3Modified) {
                    if (flgA3Null)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgA3)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgCodBarrasLeidoModified) {
                    if (flgCodBarrasLeidoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgCodBarrasLeido)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgActManModified) {
                    if (flgActManNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgActMan)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (flgEnviadoTabletModified) {
                    if (flgEnviadoTabletNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else if (flgEnviadoTablet)
                        psUpdate.setInt(iIndex, 1);
                    else
                        psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                // OPTIMIST_LOCK
                if (this.optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // The next lock is optimistLock + 1 while the lock is below 99, and 1 otherwise: 4
                // becomes 5, 98 becomes 99 and 99 becomes 1, so locks written here cycle through 1
                // to 99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // WHERE post-UPDATE
                psUpdate.setLong(iIndex, idRondaMedidas);
                iIndex++;
                // The WHERE part binds the key field and the lock value held before this call.
                // Both come from the current fields, so the match uses whatever idRondaMedidas
                // holds now.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either no row has this key or the stored lock differs from
                // optimistLock, as happens after another update of the same row. The exception
                // leaves this object's lock and Modified flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_MEDIDAS");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new lock only after a successful statement, so its next update
            // matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // else If there are no attributes to update is not necessary to perform the SQL sentence.
        return true;
    }

    /**
     * Deletes the row matching the key and lock, and throws GcgcCorruptedRegisterException when no
     * row matched. The object's values are kept after the deletion.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenmanEmRondaMedidas.SQL_DELETE);
            ps.setLong(iIndex, idRondaMedidas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_MEDIDAS");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        // With all columns marked pending, the same object can be inserted again in full; insert
        // then replaces the lock with 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object, or null when no row has the key; only the first row is read.
     * Closing the PreparedStatement also closes its ResultSet under JDBC rules.
     */
    public static CenmanEmRondaMedidas read(Connection _connection, long _idRondaMedidas) throws SQLException {
        CenmanEmRondaMedidas refCenmanEmRondaMedidas = new CenmanEmRondaMedidas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenmanEmRondaMedidas.SQL_READ);
        ps.setLong(iIndex, _idRondaMedidas);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmRondaMedidas.loadResultSet(rs);
        } else {
            refCenmanEmRondaMedidas = null;
        }
        ps.close();
        return refCenmanEmRondaMedidas;
    }

    /**
     * Reads the current row by column name and sets each Null flag from wasNull right after the
     * matching get, so each get and its wasNull call must stay adjacent. It ends by clearing the
     * Modified flags, so a freshly loaded object has nothing pending and update runs no statement
     * until a setter is called. The cursor is not moved here; callers position it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idRondaMedidas = _rs.getLong("ID_RONDA_MEDIDAS");
        idRondaMedidasNull = _rs.wasNull();
        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull = _rs.wasNull();
        idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
        idSecuencialInventarioNull = _rs.wasNull();
        idMedida = _rs.getLong("ID_MEDIDA");
        idMedidaNull = _rs.wasNull();
        // When the value is present, getTimestamp is called twice. wasNull on the following line
        // reports on the last of those calls, which gives the same answer.
        if (_rs.getTimestamp("FECHA_MEDIDA_TS") != null)
            fechaMedidaTs = _rs.getTimestamp("FECHA_MEDIDA_TS");
        else
            fechaMedidaTs = null;
        fechaMedidaTsNull = _rs.wasNull();
        // Dates are rebuilt as new java.sql.Date objects from the driver's milliseconds, so the
        // object does not share the instance the ResultSet returned.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // The lock is loaded like any column, and update and delete then use it as the expected
        // stored value.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codObserv = _rs.getString("COD_OBSERV");
        codObservNull = _rs.wasNull();
        // getBoolean returns false for NULL, so flgManualNull is the only record that the column
        // was NULL.
        flgManual = _rs.getBoolean("FLG_MANUAL");
        flgManualNull = _rs.wasNull();
        alarmaSup = _rs.getDouble("ALARMA_SUP");
        alarmaSupNull = _rs.wasNull();
        alarmaInf = _rs.getDouble("ALARMA_INF");
        alarmaInfNull = _rs.wasNull();
        alarma3 = _rs.getDouble("ALARMA_3");
        alarma3Null = _rs.wasNull();
        flgMarcha = _rs.getBoolean("FLG_MARCHA");
        flgMarchaNull = _rs.wasNull();
        flgParada = _rs.getBoolean("FLG_PARADA");
        flgParadaNull = _rs.wasNull();
        comentarios = _rs.getString("COMENTARIOS");
        comentariosNull = _rs.wasNull();
        flgGeneral = _rs.getBoolean("FLG_GENERAL");
        flgGeneralNull = _rs.wasNull();
        flgMobile = _rs.getBoolean("FLG_MOBILE");
        flgMobileNull = _rs.wasNull();
        flgChipLeido = _rs.getBoolean("FLG_CHIP_LEIDO");
        flgChipLeidoNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        flgOtNtcMod = _rs.getBoolean("FLG_OT_NTC_MOD");
        flgOtNtcModNull = _rs.wasNull();
        flgOtNtcGen = _rs.getBoolean("FLG_OT_NTC_GEN");
        flgOtNtcGenNull = _rs.wasNull();
        flgOtNtcAct = _rs.getBoolean("FLG_OT_NTC_ACT");
        flgOtNtcActNull = _rs.wasNull();
        flgA1 = _rs.getBoolean("FLG_A1");
        flgA1Null = _rs.wasNull();
        flgA2 = _rs.getBoolean("FLG_A2");
        flgA2Null = _rs.wasNull();
        flgA3 = _rs.getBoolean("FLG_A3");
        flgA3Null = _rs.wasNull();
        flgCodBarrasLeido = _rs.getBoolean("FLG_COD_BARRAS_LEIDO");
        flgCodBarrasLeidoNull = _rs.wasNull();
        flgActMan = _rs.getBoolean("FLG_ACT_MAN");
        flgActManNull = _rs.wasNull();
        flgEnviadoTablet = _rs.getBoolean("FLG_ENVIADO_TABLET");
        flgEnviadoTabletNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the optional WHERE and ORDER BY texts pasted in as given (without their
     * keywords) and loads each row into a new object. It returns an empty Vector when nothing
     * matches. Example: search(c, "ID_RONDA=5", "ORDEN") runs "SELECT * FROM
     * CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA=5  ORDER BY ORDEN ".
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_MEDIDAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Every matching row is loaded before the Statement is closed; searchIterator instead
        // loads rows one at a time as the caller asks.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondaMedidases = new Vector();
        while (ls_rs.next()) {
            CenmanEmRondaMedidas myCenmanEmRondaMedidas = new CenmanEmRondaMedidas();
            myCenmanEmRondaMedidas.loadResultSet(ls_rs);
            myCenmanEmRondaMedidases.addElement(myCenmanEmRondaMedidas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmRondaMedidases;
    }

    /**
     * Builds the same query as search but leaves the Statement and ResultSet open inside the
     * SQLIterator. The caller must call close on the iterator, which closes both. The first row is
     * already fetched by the iterator's constructor.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_MEDIDAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondaMedidases = new SQLIterator(ls_rs);
        return itCenmanEmRondaMedidases;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is not checked, and an empty match gives
     * 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_MEDIDAS ";
        if (_where != null && _where.trim().length() > 0)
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
     * Method that implements a generic SUM grouping function
     * 
     * @param _connection
     *            The database connection
     * @param _where
     *            The WHERE predicate
     * @param _columnName
     *            The column for grouping
     * @return double value of the sumatory
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is pasted into SUM(...). Each public sum helper passes a fixed column
        // name of this table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_MEDIDAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An aggregate without GROUP BY yields one row even when no row matches, so next() is
        // called without a check.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Method that implements a generic aggregation function
     * 
     * @param _connection
     *            The database connection
     * @param _where
     *            The WHERE predicate
     * @param _columnName
     *            The column for grouping
     * @param _function
     *            The aggregation function
     * @return the aggregated value, or null if there is no row
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Conversion of the result: a BigDecimal becomes a Double, a Timestamp becomes a
        // java.sql.Date with the same milliseconds, and any other type is returned as the driver
        // gave it. For example, MAX(ORDEN) returned as BigDecimal 12 comes back as Double 12.0.
        // When no row matches, the aggregate is SQL NULL and null is returned.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_MEDIDAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type depends on the column and the driver after the conversions in
     * functionByCriteria, so callers cast it themselves.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Wraps an open ResultSet with one row of lookahead. ne holds the result of the last
     * rs.next(), so hasNext never moves the cursor and can be called any number of times.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at once, so for an empty result hasNext is false from the
            // start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances so that ne describes the
         * following row. Calling next past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmRondaMedidas myCenmanEmRondaMedidas = new CenmanEmRondaMedidas();
                myCenmanEmRondaMedidas.loadResultSet(rs);
                ne = rs.next();
                return (Object) myCenmanEmRondaMedidas;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning Statement first, through rs.getStatement(), and then the ResultSet.
         * Closing a Statement already closes its ResultSet under JDBC, and closing a closed
         * ResultSet does nothing.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Draws the next value of sequence CENMAN_SEQ_EM_RONDA_MEDIDAS from the default generator,
     * passing this class's name, and stores it through setIdRondaMedidas so the key is marked
     * pending. Call it before insert so the INSERT includes the key column.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdRondaMedidas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_MEDIDAS", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool, delegates to newId(Connection), and returns the connection
     * in finally, so it is freed even when drawing the sequence value throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            // get the connection
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
}
