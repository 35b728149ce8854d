/*
 * Maps one row of table CENMAN_EM_AC_MTO_MEDIDAS onto a Java object and runs that row's SQL
 * through JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the flags, while loadResultSet and successful inserts and updates clear the modified flags, so
 * insert and update send only the columns changed since then. OPTIMIST_LOCK carries an
 * optimistic-locking counter: inserts write 1, each update advances it and matches the old value
 * in its WHERE clause, and delete matches it too. Static methods read by key, search with
 * caller-written WHERE and ORDER BY text, compute COUNT, SUM, MAX or MIN, and newId fills the key
 * from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so calling insert on it
 * straight away writes only OPTIMIST_LOCK and leaves every other column to the table's defaults.
 */
public class CenmanEmAcMtoMedidas {
// ----------------------------------------------------------------------
// Cadenas de Sentencias SQL
// ----------------------------------------------------------------------
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_MEDIDAS(ID_AC_MTO_MEDIDAS,ID_ACCION_MTO,COD_MEDIDA,FLG_MANUAL,ALARMA_SUP,ALARMA_INF,ALARMA_3,FLG_MARCHA,FLG_PARADA,FLG_GENERAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ORDEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_A1,FLG_A2,FLG_A3,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes a row only when both the key and the lock counter still match the values this object
     * holds. A row changed by another writer since it was read therefore matches nothing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_MEDIDAS WHERE ID_AC_MTO_MEDIDAS=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name from the same row.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_MEDIDAS WHERE ID_AC_MTO_MEDIDAS=?";

// ----------------------------------------------------------------------
// Definición de las columnas de la tabla
// ----------------------------------------------------------------------
// ID_AC_MTO_MEDIDAS NUMBER
    private long idAcMtoMedidas;
    /**
     * True while the column stands for SQL NULL. It starts true, so a field never set is written
     * as NULL, and the primitive value next to it is ignored whenever this flag is raised.
     */
    private boolean idAcMtoMedidasNull = true;
    /**
     * Raised by every setter and setNull call and cleared by resetModifiedFlags. insert and update
     * include the column only while this flag is true.
     */
    private boolean idAcMtoMedidasModified = false;

// ID_ACCION_MTO NUMBER
    private long idAccionMto;
    private boolean idAccionMtoNull = true;
    private boolean idAccionMtoModified = false;

// COD_MEDIDA NUMBER
    private long codMedida;
    private boolean codMedidaNull = true;
    private boolean codMedidaModified = false;

// FLG_MANUAL NUMBER
    private boolean flgManual;
    /**
     * Boolean columns are NUMBER in the table. They are written as 1 or 0 and read back with
     * getBoolean, and this separate flag is the only way to tell NULL from false.
     */
    private boolean flgManualNull = true;
    private boolean flgManualModified = false;

// ALARMA_SUP DOUBLE
    private double alarmaSup;
    /**
     * The ALARMA columns are bound as Types.DOUBLE. A NULL reads back as 0.0 with this flag
     * raised.
     */
    private boolean alarmaSupNull = true;
    private boolean alarmaSupModified = false;

// ALARMA_INF DOUBLE
    private double alarmaInf;
    private boolean alarmaInfNull = true;
    private boolean alarmaInfModified = false;

// ALARMA_3 DOUBLE
    private double alarma3;
    private boolean alarma3Null = true;
    private boolean alarma3Modified = false;

// FLG_MARCHA NUMBER
    private boolean flgMarcha;
    private boolean flgMarchaNull = true;
    private boolean flgMarchaModified = false;

// FLG_PARADA NUMBER
    private boolean flgParada;
    private boolean flgParadaNull = true;
    private boolean flgParadaModified = false;

// FLG_GENERAL NUMBER
    private boolean flgGeneral;
    private boolean flgGeneralNull = true;
    private boolean flgGeneralModified = false;

// CREATE_DATE DATE
    private Date createDate;
    /**
     * Unlike the numeric columns, the date and string null flags are derived from whether the
     * stored reference is null, so passing null to a setter gives the same result as calling its
     * setNull method.
     */
    private boolean createDateNull = true;
    private boolean createDateModified = false;

// UPDATE_DATE DATE
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

// UPDATE_USER VARCHAR
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

// UPDATE_PROGRAM VARCHAR
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

// OPTIMIST_LOCK NUMBER
    private long optimistLock;
    /**
     * update and delete never read this flag. They bind the long value, which is 0 after
     * setNullOptimistLock, so a NULL lock matches only a row whose lock is 0.
     */
    private boolean optimistLockNull = true;
    /**
     * Neither insert nor update checks this flag. OPTIMIST_LOCK is appended to every insert and
     * update regardless.
     */
    private boolean optimistLockModified = false;

// ORDEN NUMBER
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;

// FLG_MAINT_NTC_MOD NUMBER
    private boolean flgMaintNtcMod;
    private boolean flgMaintNtcModNull = true;
    private boolean flgMaintNtcModModified = false;

// FLG_MAINT_NTC_GEN NUMBER
    private boolean flgMaintNtcGen;
    private boolean flgMaintNtcGenNull = true;
    private boolean flgMaintNtcGenModified = false;

// FLG_A1 NUMBER
    private boolean flgA1;
    private boolean flgA1Null = true;
    private boolean flgA1Modified = false;

// FLG_A2 NUMBER
    private boolean flgA2;
    private boolean flgA2Null = true;
    private boolean flgA2Modified = false;

// FLG_A3 NUMBER
    private boolean flgA3;
    private boolean flgA3Null = true;
    private boolean flgA3Modified = false;

// ----------------------------------------------------------------------
// Accesores para los campos individuales
// ----------------------------------------------------------------------

    public long getIdAcMtoMedidas() {
    	return(idAcMtoMedidas);
    }

    /**
     * Stores the key and marks it non-null and modified. update uses this in-memory value in its
     * WHERE clause, so changing it also changes which row update and delete target.
     */
    public void setIdAcMtoMedidas(long _idAcMtoMedidas) {
    	this.idAcMtoMedidas = _idAcMtoMedidas;
    	this.idAcMtoMedidasModified = true;
    	this.idAcMtoMedidasNull = false;
    }

    /**
     * Zeroes the value but keeps the modified flag raised, so the next insert or update sends an
     * explicit SQL NULL instead of leaving the column out.
     */
    public void setNullIdAcMtoMedidas() {
    	this.idAcMtoMedidas = 0;
    	this.idAcMtoMedidasModified = true;
    	this.idAcMtoMedidasNull = true;
    }

    /**
     * Sums the column over rows matching _where, or over the whole table when _where is null or
     * blank. It returns 0.0 when no row matches, because SUM over no rows is NULL and getDouble
     * reports NULL as 0.
     */
    public static double sumIdAcMtoMedidas(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ID_AC_MTO_MEDIDAS"));
    }


    /**
     * Check this before trusting getIdAcMtoMedidas, because a NULL column reads as 0 and cannot
     * otherwise be told apart from a stored 0.
     */
    public boolean isNullIdAcMtoMedidas() {
    	return(idAcMtoMedidasNull);
    }

    public long getIdAccionMto() {
    	return(idAccionMto);
    }

    /**
     * The value is sent on the next insert or update because the modified flag is raised. Nothing
     * is written to the database here.
     */
    public void setIdAccionMto(long _idAccionMto) {
    	this.idAccionMto = _idAccionMto;
    	this.idAccionMtoModified = true;
    	this.idAccionMtoNull = false;
    }

    public void setNullIdAccionMto() {
    	this.idAccionMto = 0;
    	this.idAccionMtoModified = true;
    	this.idAccionMtoNull = true;
    }

    /**
     * The database computes the sum and it comes back as a double, so totals above 2^53 can lose
     * their lowest digits.
     */
    public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ID_ACCION_MTO"));
    }


    public boolean isNullIdAccionMto() {
    	return(idAccionMtoNull);
    }

    /**
     * Returns 0 both for a stored 0 and for NULL. isNullCodMedida separates the two cases.
     */
    public long getCodMedida() {
    	return(codMedida);
    }

    public void setCodMedida(long _codMedida) {
    	this.codMedida = _codMedida;
    	this.codMedidaModified = true;
    	this.codMedidaNull = false;
    }

    public void setNullCodMedida() {
    	this.codMedida = 0;
    	this.codMedidaModified = true;
    	this.codMedidaNull = true;
    }

    public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"COD_MEDIDA"));
    }


    public boolean isNullCodMedida() {
    	return(codMedidaNull);
    }

    /**
     * Reads false for NULL as well as for a stored 0. Use isNullFlgManual when the difference
     * matters.
     */
    public boolean getFlgManual() {
    	return(flgManual);
    }

    public void setFlgManual(boolean _flgManual) {
    	this.flgManual = _flgManual;
    	this.flgManualModified = true;
    	this.flgManualNull = false;
    }

    /**
     * Resets the value to false but sends NULL, not 0, on the next insert or update, because the
     * null flag takes precedence when parameters are bound.
     */
    public void setNullFlgManual() {
    	this.flgManual = false;
    	this.flgManualModified = true;
    	this.flgManualNull = true;
    }

    /**
     * FLG_MANUAL is stored as 1 or 0, so the sum counts the rows where the flag is true. Rows
     * holding 1, 0 and 1 give 2.0, and NULL rows add nothing.
     */
    public static double sumFlgManual(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_MANUAL"));
    }


    public boolean isNullFlgManual() {
    	return(flgManualNull);
    }

    /**
     * A NULL column reads as 0.0. Only isNullAlarmaSup shows whether the alarm value is really
     * absent.
     */
    public double getAlarmaSup() {
    	return(alarmaSup);
    }

    public void setAlarmaSup(double _alarmaSup) {
    	this.alarmaSup = _alarmaSup;
    	this.alarmaSupModified = true;
    	this.alarmaSupNull = false;
    }

    public void setNullAlarmaSup() {
    	this.alarmaSup = 0;
    	this.alarmaSupModified = true;
    	this.alarmaSupNull = true;
    }

    public static double sumAlarmaSup(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ALARMA_SUP"));
    }


    public boolean isNullAlarmaSup() {
    	return(alarmaSupNull);
    }

    public double getAlarmaInf() {
    	return(alarmaInf);
    }

    public void setAlarmaInf(double _alarmaInf) {
    	this.alarmaInf = _alarmaInf;
    	this.alarmaInfModified = true;
    	this.alarmaInfNull = false;
    }

    public void setNullAlarmaInf() {
    	this.alarmaInf = 0;
    	this.alarmaInfModified = true;
    	this.alarmaInfNull = true;
    }

    public static double sumAlarmaInf(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ALARMA_INF"));
    }


    public boolean isNullAlarmaInf() {
    	return(alarmaInfNull);
    }

    /**
     * Same value, null-flag and modified-flag handling as the other two alarm columns.
     */
    public double getAlarma3() {
    	return(alarma3);
    }

    public void setAlarma3(double _alarma3) {
    	this.alarma3 = _alarma3;
    	this.alarma3Modified = true;
    	this.alarma3Null = false;
    }

    public void setNullAlarma3() {
    	this.alarma3 = 0;
    	this.alarma3Modified = true;
    	this.alarma3Null = true;
    }

    public static double sumAlarma3(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ALARMA_3"));
    }


    public boolean isNullAlarma3() {
    	return(alarma3Null);
    }

    public boolean getFlgMarcha() {
    	return(flgMarcha);
    }

    public void setFlgMarcha(boolean _flgMarcha) {
    	this.flgMarcha = _flgMarcha;
    	this.flgMarchaModified = true;
    	this.flgMarchaNull = false;
    }

    public void setNullFlgMarcha() {
    	this.flgMarcha = false;
    	this.flgMarchaModified = true;
    	this.flgMarchaNull = true;
    }

    /**
     * Counts the matching rows whose FLG_MARCHA is 1, in the same way sumFlgManual counts its
     * flag.
     */
    public static double sumFlgMarcha(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_MARCHA"));
    }


    public boolean isNullFlgMarcha() {
    	return(flgMarchaNull);
    }

    public boolean getFlgParada() {
    	return(flgParada);
    }

    public void setFlgParada(boolean _flgParada) {
    	this.flgParada = _flgParada;
    	this.flgParadaModified = true;
    	this.flgParadaNull = false;
    }

    public void setNullFlgParada() {
    	this.flgParada = false;
    	this.flgParadaModified = true;
    	this.flgParadaNull = true;
    }

    public static double sumFlgParada(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_PARADA"));
    }


    public boolean isNullFlgParada() {
    	return(flgParadaNull);
    }

    public boolean getFlgGeneral() {
    	return(flgGeneral);
    }

    public void setFlgGeneral(boolean _flgGeneral) {
    	this.flgGeneral = _flgGeneral;
    	this.flgGeneralModified = true;
    	this.flgGeneralNull = false;
    }

    public void setNullFlgGeneral() {
    	this.flgGeneral = false;
    	this.flgGeneralModified = true;
    	this.flgGeneralNull = true;
    }

    public static double sumFlgGeneral(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_GENERAL"));
    }


    public boolean isNullFlgGeneral() {
    	return(flgGeneralNull);
    }

    public Date getCreateDate() {
    	return(createDate);
    }

    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument. The null
     * flag follows that result, so a null argument leaves the column NULL but still modified.
     */
    public void setCreateDate(Date _createDate) {
    	this.createDate =
        isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    	this.createDateModified = true;
    	this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the given Date without passing it through the helper. The object keeps the same
     * reference, so later changes to that Date object show up here.
     */
    public void setCreateDateExtended(Date _createDate) {
    	this.createDate = _createDate;
    	this.createDateModified = true;
    	this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
    	this.createDate = null;
    	this.createDateModified = true;
    	this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
    	return(createDateNull);
    }

    /**
     * Returns the stored reference, so changing the returned Date changes this object without
     * raising its modified flag.
     */
    public Date getUpdateDate() {
    	return(updateDate);
    }

    /**
     * Same helper and null handling as setCreateDate, applied to UPDATE_DATE.
     */
    public void setUpdateDate(Date _updateDate) {
    	this.updateDate =
        isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    	this.updateDateModified = true;
    	this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
    	this.updateDate = _updateDate;
    	this.updateDateModified = true;
    	this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
    	this.updateDate = null;
    	this.updateDateModified = true;
    	this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
    	return(updateDateNull);
    }

    /**
     * Returns an empty string both for a real NULL and for the literal text "null".
     * isNullUpdateUser is the only way to tell those cases from a stored empty string.
     */
    public String getUpdateUser() {
      if (updateUser == null) {
        return("");
      }
      else if (updateUser.equals("null")) {
        return("");
      }
      else {
        return(updateUser);
      }
    }

    /**
     * The modified flag is raised even for a null argument, so the next insert or update writes
     * SQL NULL.
     */
    public void setUpdateUser(String _updateUser) {
    	this.updateUser = _updateUser;
    	this.updateUserModified = true;
    	this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
    	this.updateUser = null;
    	this.updateUserModified = true;
    	this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
    	return(updateUserNull);
    }

    /**
     * Same mapping as getUpdateUser: null or the literal text "null" both read as an empty string.
     */
    public String getUpdateProgram() {
      if (updateProgram == null) {
        return("");
      }
      else if (updateProgram.equals("null")) {
        return("");
      }
      else {
        return(updateProgram);
      }
    }

    public void setUpdateProgram(String _updateProgram) {
    	this.updateProgram = _updateProgram;
    	this.updateProgramModified = true;
    	this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
    	this.updateProgram = null;
    	this.updateProgramModified = true;
    	this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
    	return(updateProgramNull);
    }

    /**
     * This counter must be carried unchanged from read or loadResultSet to update or delete,
     * because both send it back in their WHERE clause.
     */
    public long getOptimistLock() {
    	return(optimistLock);
    }

    /**
     * Changing the lock here alters which row version update and delete will match. A wrong value
     * makes them affect no row and throw GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock) {
    	this.optimistLock = _optimistLock;
    	this.optimistLockModified = true;
    	this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
    	this.optimistLock = 0;
    	this.optimistLockModified = true;
    	this.optimistLockNull = true;
    }

    /**
     * Sums lock counters across rows. Each counter is kept between 1 and 99 by update.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"OPTIMIST_LOCK"));
    }


    public boolean isNullOptimistLock() {
    	return(optimistLockNull);
    }

    public long getOrden() {
    	return(orden);
    }

    /**
     * ORDEN is written by insert and update only while its modified flag is raised, like every
     * other data column.
     */
    public void setOrden(long _orden) {
    	this.orden = _orden;
    	this.ordenModified = true;
    	this.ordenNull = false;
    }

    public void setNullOrden() {
    	this.orden = 0;
    	this.ordenModified = true;
    	this.ordenNull = true;
    }

    public static double sumOrden(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"ORDEN"));
    }


    public boolean isNullOrden() {
    	return(ordenNull);
    }

    public boolean getFlgMaintNtcMod() {
    	return(flgMaintNtcMod);
    }

    /**
     * Sent as 1 or 0 on the next write, or as NULL if setNullFlgMaintNtcMod is called afterwards.
     */
    public void setFlgMaintNtcMod(boolean _flgMaintNtcMod) {
    	this.flgMaintNtcMod = _flgMaintNtcMod;
    	this.flgMaintNtcModModified = true;
    	this.flgMaintNtcModNull = false;
    }

    public void setNullFlgMaintNtcMod() {
    	this.flgMaintNtcMod = false;
    	this.flgMaintNtcModModified = true;
    	this.flgMaintNtcModNull = true;
    }

    public static double sumFlgMaintNtcMod(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_MAINT_NTC_MOD"));
    }


    public boolean isNullFlgMaintNtcMod() {
    	return(flgMaintNtcModNull);
    }

    public boolean getFlgMaintNtcGen() {
    	return(flgMaintNtcGen);
    }

    public void setFlgMaintNtcGen(boolean _flgMaintNtcGen) {
    	this.flgMaintNtcGen = _flgMaintNtcGen;
    	this.flgMaintNtcGenModified = true;
    	this.flgMaintNtcGenNull = false;
    }

    public void setNullFlgMaintNtcGen() {
    	this.flgMaintNtcGen = false;
    	this.flgMaintNtcGenModified = true;
    	this.flgMaintNtcGenNull = true;
    }

    /**
     * Counts matching rows whose FLG_MAINT_NTC_GEN is 1.
     */
    public static double sumFlgMaintNtcGen(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_MAINT_NTC_GEN"));
    }


    public boolean isNullFlgMaintNtcGen() {
    	return(flgMaintNtcGenNull);
    }

    public boolean getFlgA1() {
    	return(flgA1);
    }

    public void setFlgA1(boolean _flgA1) {
    	this.flgA1 = _flgA1;
    	this.flgA1Modified = true;
    	this.flgA1Null = false;
    }

    public void setNullFlgA1() {
    	this.flgA1 = false;
    	this.flgA1Modified = true;
    	this.flgA1Null = true;
    }

    /**
     * Counts matching rows whose FLG_A1 is 1, with NULL rows ignored by SUM.
     */
    public static double sumFlgA1(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_A1"));
    }


    public boolean isNullFlgA1() {
    	return(flgA1Null);
    }

    public boolean getFlgA2() {
    	return(flgA2);
    }

    public void setFlgA2(boolean _flgA2) {
    	this.flgA2 = _flgA2;
    	this.flgA2Modified = true;
    	this.flgA2Null = false;
    }

    public void setNullFlgA2() {
    	this.flgA2 = false;
    	this.flgA2Modified = true;
    	this.flgA2Null = true;
    }

    public static double sumFlgA2(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_A2"));
    }


    public boolean isNullFlgA2() {
    	return(flgA2Null);
    }

    /**
     * Reads false for NULL as well. isNullFlgA3 tells the two apart.
     */
    public boolean getFlgA3() {
    	return(flgA3);
    }

    public void setFlgA3(boolean _flgA3) {
    	this.flgA3 = _flgA3;
    	this.flgA3Modified = true;
    	this.flgA3Null = false;
    }

    public void setNullFlgA3() {
    	this.flgA3 = false;
    	this.flgA3Modified = true;
    	this.flgA3Null = true;
    }

    public static double sumFlgA3(Connection _connection, String _where) throws SQLException {
    	return(sumByCriteria(_connection,_where,"FLG_A3"));
    }


    public boolean isNullFlgA3() {
    	return(flgA3Null);
    }

// ----------------------------------------------------------------------
// Copia el contenido de todos los campos del objeto actual a otro objeto
// ----------------------------------------------------------------------

    public CenmanEmAcMtoMedidas copy() {
      // Every field is copied through a setter or a setNull method, so the copy has all modified
      // flags raised even if the source had none. Inserting the copy therefore writes every
      // column, including explicit NULLs.
      CenmanEmAcMtoMedidas newObj = new CenmanEmAcMtoMedidas();

      if (this.idAcMtoMedidasNull)
        newObj.setNullIdAcMtoMedidas();
      else
        newObj.setIdAcMtoMedidas(this.getIdAcMtoMedidas());
      if (this.idAccionMtoNull)
        newObj.setNullIdAccionMto();
      else
        newObj.setIdAccionMto(this.getIdAccionMto());
      if (this.codMedidaNull)
        newObj.setNullCodMedida();
      else
        newObj.setCodMedida(this.getCodMedida());
      if (this.flgManualNull)
        newObj.setNullFlgManual();
      else
        newObj.setFlgManual(this.getFlgManual());
      if (this.alarmaSupNull)
        newObj.setNullAlarmaSup();
      else
        newObj.setAlarmaSup(this.getAlarmaSup());
      if (this.alarmaInfNull)
        newObj.setNullAlarmaInf();
      else
        newObj.setAlarmaInf(this.getAlarmaInf());
      if (this.alarma3Null)
        newObj.setNullAlarma3();
      else
        newObj.setAlarma3(this.getAlarma3());
      if (this.flgMarchaNull)
        newObj.setNullFlgMarcha();
      else
        newObj.setFlgMarcha(this.getFlgMarcha());
      if (this.flgParadaNull)
        newObj.setNullFlgParada();
      else
        newObj.setFlgParada(this.getFlgParada());
      if (this.flgGeneralNull)
        newObj.setNullFlgGeneral();
      else
        newObj.setFlgGeneral(this.getFlgGeneral());
      // Dates are copied through setCreateDate rather than setCreateDateExtended, so the copied
      // value passes through SQLLanguageHelper.simpleDateWithoutTime again.
      if (this.createDateNull)
        newObj.setNullCreateDate();
      else
        newObj.setCreateDate(this.getCreateDate());
      if (this.updateDateNull)
        newObj.setNullUpdateDate();
      else
        newObj.setUpdateDate(this.getUpdateDate());
      // The string is copied through its getter, so a stored literal "null" reaches the copy as an
      // empty string marked non-null.
      if (this.updateUserNull)
        newObj.setNullUpdateUser();
      else
        newObj.setUpdateUser(this.getUpdateUser());
      if (this.updateProgramNull)
        newObj.setNullUpdateProgram();
      else
        newObj.setUpdateProgram(this.getUpdateProgram());
      // The copy carries the same key and lock counter, so it matches the same stored row version
      // as the source in update or delete.
      if (this.optimistLockNull)
        newObj.setNullOptimistLock();
      else
        newObj.setOptimistLock(this.getOptimistLock());
      if (this.ordenNull)
        newObj.setNullOrden();
      else
        newObj.setOrden(this.getOrden());
      if (this.flgMaintNtcModNull)
        newObj.setNullFlgMaintNtcMod();
      else
        newObj.setFlgMaintNtcMod(this.getFlgMaintNtcMod());
      if (this.flgMaintNtcGenNull)
        newObj.setNullFlgMaintNtcGen();
      else
        newObj.setFlgMaintNtcGen(this.getFlgMaintNtcGen());
      if (this.flgA1Null)
        newObj.setNullFlgA1();
      else
        newObj.setFlgA1(this.getFlgA1());
      if (this.flgA2Null)
        newObj.setNullFlgA2();
      else
        newObj.setFlgA2(this.getFlgA2());
      if (this.flgA3Null)
        newObj.setNullFlgA3();
      else
        newObj.setFlgA3(this.getFlgA3());

      return(newObj);
    }

// ----------------------------------------------------------------------
// Resetea todos los flags de modificación
// ----------------------------------------------------------------------

    protected void resetModifiedFlags() {
    	// Called after a successful insert, insertAll or update, and at the end of loadResultSet.
    	// Afterwards update sends nothing until a setter or setNull method runs.
    	this.idAcMtoMedidasModified = false;
    	this.idAccionMtoModified = false;
    	this.codMedidaModified = false;
    	this.flgManualModified = false;
    	this.alarmaSupModified = false;
    	this.alarmaInfModified = false;
    	this.alarma3Modified = false;
    	this.flgMarchaModified = false;
    	this.flgParadaModified = false;
    	this.flgGeneralModified = false;
    	this.createDateModified = false;
    	this.updateDateModified = false;
    	this.updateUserModified = false;
    	this.updateProgramModified = false;
    	this.optimistLockModified = false;
    	this.ordenModified = false;
    	this.flgMaintNtcModModified = false;
    	this.flgMaintNtcGenModified = false;
    	this.flgA1Modified = false;
    	this.flgA2Modified = false;
    	this.flgA3Modified = false;
    }

// ----------------------------------------------------------------------
// Modifica todos los flags de modificación
// ----------------------------------------------------------------------

    protected void setModifiedFlags() {
    	// Called by delete once the row is gone, so a following insert lists every column and
    	// recreates the whole row from this object's values.
    	this.idAcMtoMedidasModified = true;
    	this.idAccionMtoModified = true;
    	this.codMedidaModified = true;
    	this.flgManualModified = true;
    	this.alarmaSupModified = true;
    	this.alarmaInfModified = true;
    	this.alarma3Modified = true;
    	this.flgMarchaModified = true;
    	this.flgParadaModified = true;
    	this.flgGeneralModified = true;
    	this.createDateModified = true;
    	this.updateDateModified = true;
    	this.updateUserModified = true;
    	this.updateProgramModified = true;
    	this.optimistLockModified = true;
    	this.ordenModified = true;
    	this.flgMaintNtcModModified = true;
    	this.flgMaintNtcGenModified = true;
    	this.flgA1Modified = true;
    	this.flgA2Modified = true;
    	this.flgA3Modified = true;
    }

// ----------------------------------------------------------------------
// Sentencia INSERT
// ----------------------------------------------------------------------

    public boolean insert(Connection _connection) throws SQLException {
    	// Both sizes are only initial capacities; the buffers grow when more text is appended.
    	StringBuffer strColumns = new StringBuffer(17*17);
    	StringBuffer strValues = new StringBuffer(21*3);
    	// Holds the separator written before the next entry: a space before the first column and a
    	// comma after that, so neither list gets a leading or trailing comma. With only
    	// ID_AC_MTO_MEDIDAS and COD_MEDIDA modified, the lists become
    	// "ID_AC_MTO_MEDIDAS","COD_MEDIDA","OPTIMIST_LOCK" and ?,?,?.
    	char cFirstTime = ' ';
    	if (idAcMtoMedidasModified) {
    		// Column names are written as double-quoted identifiers, which standard SQL matches
    		// case-sensitively, so they must keep the exact upper-case spelling used in the table.
    		strColumns.append(cFirstTime).append('\"').append("ID_AC_MTO_MEDIDAS").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (idAccionMtoModified) {
    		strColumns.append(cFirstTime).append('\"').append("ID_ACCION_MTO").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (codMedidaModified) {
    		strColumns.append(cFirstTime).append('\"').append("COD_MEDIDA").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgManualModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_MANUAL").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (alarmaSupModified) {
    		strColumns.append(cFirstTime).append('\"').append("ALARMA_SUP").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (alarmaInfModified) {
    		strColumns.append(cFirstTime).append('\"').append("ALARMA_INF").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (alarma3Modified) {
    		strColumns.append(cFirstTime).append('\"').append("ALARMA_3").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgMarchaModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_MARCHA").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgParadaModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_PARADA").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgGeneralModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_GENERAL").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (createDateModified) {
    		strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (updateDateModified) {
    		strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (updateUserModified) {
    		strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (updateProgramModified) {
    		strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (ordenModified) {
    		strColumns.append(cFirstTime).append('\"').append("ORDEN").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgMaintNtcModModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_MAINT_NTC_MOD").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgMaintNtcGenModified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_MAINT_NTC_GEN").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgA1Modified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_A1").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgA2Modified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_A2").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	if (flgA3Modified) {
    		strColumns.append(cFirstTime).append('\"').append("FLG_A3").append('\"');
    		strValues.append(cFirstTime).append('?');
    		cFirstTime = ',';
    	}
    	// OPTIMIST_LOCK is always appended last, whatever its flags say, so the column list is
    	// never empty even when no field was modified.
    	strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    	strValues.append(cFirstTime).append('?');
    	cFirstTime = ',';

    	// The 48 covers the fixed INSERT text around the two lists; it is only an initial
    	// capacity.
    	StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
    	strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_MEDIDAS(").
    		append(strColumns).
    		append(") VALUES (").
    		append(strValues).
    		append(")");
    		// Starts as null so the finally block closes the statement only if prepareStatement
    		// succeeded.
    		PreparedStatement ps = null;
    		// Walks the placeholders in the same order the columns were appended above. Each
    		// binding block must test the same modified flag, in the same order, or values land in
    		// the wrong columns.
    		int iIndex = 1;

    		try {
    			ps = _connection.prepareStatement(strSentence.toString());
    			// A null flag takes precedence over the stored value, so a column reset with
    			// setNull is sent as a typed NULL.
    			if (idAcMtoMedidasModified) {
    				if (this.idAcMtoMedidasNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					ps.setLong(iIndex,this.idAcMtoMedidas);
    				iIndex++;
    			}
    			if (idAccionMtoModified) {
    				if (this.idAccionMtoNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					ps.setLong(iIndex,this.idAccionMto);
    				iIndex++;
    			}
    			if (codMedidaModified) {
    				if (this.codMedidaNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					ps.setLong(iIndex,this.codMedida);
    				iIndex++;
    			}
    			// A NULL flag is sent as NULL; otherwise true is sent as 1 and false as 0, the
    			// encoding getBoolean reads back.
    			if (flgManualModified) {
    				if (this.flgManualNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgManual)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			// Alarm values are bound as doubles, and a NULL is typed DOUBLE to match the
    			// column.
    			if (alarmaSupModified) {
    				if (this.alarmaSupNull)
    					ps.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					ps.setDouble(iIndex,this.alarmaSup);
    				iIndex++;
    			}
    			if (alarmaInfModified) {
    				if (this.alarmaInfNull)
    					ps.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					ps.setDouble(iIndex,this.alarmaInf);
    				iIndex++;
    			}
    			if (alarma3Modified) {
    				if (this.alarma3Null)
    					ps.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					ps.setDouble(iIndex,this.alarma3);
    				iIndex++;
    			}
    			if (flgMarchaModified) {
    				if (this.flgMarchaNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMarcha)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgParadaModified) {
    				if (this.flgParadaNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgParada)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgGeneralModified) {
    				if (this.flgGeneralNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgGeneral)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			// The Date is sent as a Timestamp built from its milliseconds, so any time of day
    			// the value holds reaches the column. A NULL is typed DATE.
    			if (createDateModified) {
    				if (this.createDateNull)
    					ps.setNull(iIndex,java.sql.Types.DATE);
    				else
    					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
    				iIndex++;
    			}
    			if (updateDateModified) {
    				if (this.updateDateNull)
    					ps.setNull(iIndex,java.sql.Types.DATE);
    				else
    					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
    				iIndex++;
    			}
    			// Strings are bound from the field itself, not through the getter, so a stored
    			// "null" text is written as that text.
    			if (updateUserModified) {
    				if (this.updateUserNull)
    					ps.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					ps.setString(iIndex,this.updateUser);
    				iIndex++;
    			}
    			if (updateProgramModified) {
    				if (this.updateProgramNull)
    					ps.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					ps.setString(iIndex,this.updateProgram);
    				iIndex++;
    			}
    			if (ordenModified) {
    				if (this.ordenNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					ps.setLong(iIndex,this.orden);
    				iIndex++;
    			}
    			if (flgMaintNtcModModified) {
    				if (this.flgMaintNtcModNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMaintNtcMod)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgMaintNtcGenModified) {
    				if (this.flgMaintNtcGenNull)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMaintNtcGen)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA1Modified) {
    				if (this.flgA1Null)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA1)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA2Modified) {
    				if (this.flgA2Null)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA2)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA3Modified) {
    				if (this.flgA3Null)
    					ps.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA3)
    					ps.setInt(iIndex,1);
    				else
    					ps.setInt(iIndex,0);
    				iIndex++;
    			}
    			// OPTIMIST_LOCK is the last placeholder and always receives 1, whatever value the
    			// object held before.
    			ps.setLong(iIndex,1);
    		// The in-memory lock becomes 1 before the statement runs, so it stays 1 even when
    		// executeUpdate throws.
    		this.setOptimistLock(1);
    		// A failure such as a duplicate key surfaces as SQLException from here, and the
    		// finally block still closes the statement.
    		ps.executeUpdate();
    		} finally {
    			if (ps != null)
    				ps.close();
    		}

    		// Reached only when executeUpdate returned normally. On an exception the modified
    		// flags remain raised, so the same insert can be retried.
    		this.resetModifiedFlags();

    		// Never returns false; every failure is reported through SQLException instead.
    		return(true);
    }

// ----------------------------------------------------------------------
// Sentencia INSERT insertando todos los campos
// ----------------------------------------------------------------------

    public boolean insertAll(Connection _connection) throws SQLException {
    	PreparedStatement ps = null;
    	int iIndex = 1;

    	try {
    		// Binds all 21 parameters of SQL_INSERT_ALL regardless of the modified flags, so
    		// fields never set are written as explicit NULLs instead of being left to column
    		// defaults.
    		ps = _connection.prepareStatement(SQL_INSERT_ALL);
    		if (this.idAcMtoMedidasNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setLong(iIndex,this.idAcMtoMedidas);
    		iIndex++;
    		if (this.idAccionMtoNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setLong(iIndex,this.idAccionMto);
    		iIndex++;
    		if (this.codMedidaNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setLong(iIndex,this.codMedida);
    		iIndex++;
    		// Same encoding as insert: NULL if flagged, otherwise 1 for true and 0 for false.
    		if (this.flgManualNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgManual ? 1 : 0);
    		iIndex++;
    		if (this.alarmaSupNull)
    			ps.setNull(iIndex,java.sql.Types.DOUBLE);
    		else
    			ps.setDouble(iIndex,this.alarmaSup);
    		iIndex++;
    		if (this.alarmaInfNull)
    			ps.setNull(iIndex,java.sql.Types.DOUBLE);
    		else
    			ps.setDouble(iIndex,this.alarmaInf);
    		iIndex++;
    		if (this.alarma3Null)
    			ps.setNull(iIndex,java.sql.Types.DOUBLE);
    		else
    			ps.setDouble(iIndex,this.alarma3);
    		iIndex++;
    		if (this.flgMarchaNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgMarcha ? 1 : 0);
    		iIndex++;
    		if (this.flgParadaNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgParada ? 1 : 0);
    		iIndex++;
    		if (this.flgGeneralNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgGeneral ? 1 : 0);
    		iIndex++;
    		// As in insert, the date goes out as a Timestamp of its milliseconds.
    		if (this.createDateNull)
    			ps.setNull(iIndex,java.sql.Types.DATE);
    		else
    			ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
    		iIndex++;
    		if (this.updateDateNull)
    			ps.setNull(iIndex,java.sql.Types.DATE);
    		else
    			ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
    		iIndex++;
    		if (this.updateUserNull)
    			ps.setNull(iIndex,java.sql.Types.VARCHAR);
    		else
    			ps.setString(iIndex,this.updateUser);
    		iIndex++;
    		if (this.updateProgramNull)
    			ps.setNull(iIndex,java.sql.Types.VARCHAR);
    		else
    			ps.setString(iIndex,this.updateProgram);
    		iIndex++;
    		if (this.ordenNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setLong(iIndex,this.orden);
    		iIndex++;
    		if (this.flgMaintNtcModNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgMaintNtcMod ? 1 : 0);
    		iIndex++;
    		if (this.flgMaintNtcGenNull)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgMaintNtcGen ? 1 : 0);
    		iIndex++;
    		if (this.flgA1Null)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgA1 ? 1 : 0);
    		iIndex++;
    		if (this.flgA2Null)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgA2 ? 1 : 0);
    		iIndex++;
    		if (this.flgA3Null)
    			ps.setNull(iIndex,java.sql.Types.NUMERIC);
    		else
    			ps.setInt(iIndex,this.flgA3 ? 1 : 0);
    		iIndex++;
    		// Index 21 is OPTIMIST_LOCK, always written as 1, and the in-memory lock is set to
    		// match before the statement runs.
    		ps.setLong(iIndex,1);
    		this.setOptimistLock(1);
    		ps.executeUpdate();
    		} finally {
    			if (ps != null)
    				ps.close();
    		}

    		// Clears the flags only after a successful execute, so the object then matches the
    		// stored row.
    		this.resetModifiedFlags();

    		return(true);
    }

// ----------------------------------------------------------------------
// Sentencia UPDATE
// ----------------------------------------------------------------------

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    	// 331 is only an initial capacity for the SET clause text.
    	StringBuffer strSet = new StringBuffer(331);
    	char cFirstTime = ' ';
    	// Stays false unless some data column is modified. OPTIMIST_LOCK does not count, so
    	// changing only the lock never triggers an update.
    	boolean hasColumnToUpdate = false;
    	// The default is replaced inside the try block before it is bound. The value 1 is what a
    	// lock of 99 or more wraps to.
    	long lNextOptimistLock = 1;
    	if (idAcMtoMedidasModified) {
    		// Names here are unquoted, unlike in insert. Each modified column adds "NAME=?" with
    		// the same separator scheme.
    		strSet.append(cFirstTime).append("ID_AC_MTO_MEDIDAS").append("=?");
    		cFirstTime = ',';
    		hasColumnToUpdate = true;
    	}
    	if (idAccionMtoModified) {
    		strSet.append(cFirstTime).append("ID_ACCION_MTO").append("=?");
    		cFirstTime = ',';
    		hasColumnToUpdate = true;
    	}
    	if (codMedidaModified) {
    		strSet.append(cFirstTime).append("COD_MEDIDA").append("=?");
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
    	if (flgGeneralModified) {
    		strSet.append(cFirstTime).append("FLG_GENERAL").append("=?");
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
    	if (ordenModified) {
    		strSet.append(cFirstTime).append("ORDEN").append("=?");
    		cFirstTime = ',';
    		hasColumnToUpdate = true;
    	}
    	if (flgMaintNtcModModified) {
    		strSet.append(cFirstTime).append("FLG_MAINT_NTC_MOD").append("=?");
    		cFirstTime = ',';
    		hasColumnToUpdate = true;
    	}
    	if (flgMaintNtcGenModified) {
    		strSet.append(cFirstTime).append("FLG_MAINT_NTC_GEN").append("=?");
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
    	// OPTIMIST_LOCK=? is always the last SET entry. With COD_MEDIDA and ALARMA_SUP modified,
    	// the clause reads COD_MEDIDA=?,ALARMA_SUP=?,OPTIMIST_LOCK=?.
    	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    	// With nothing modified, the database is never contacted. The method still returns true
    	// and leaves the lock and flags unchanged.
    	if (hasColumnToUpdate) {
    		StringBuffer strSentence = new StringBuffer(82+strSet.length());
    		// The WHERE clause adds two more placeholders after those in SET: the key and the lock
    		// this object currently holds.
    		strSentence.append("UPDATE CENMAN_EM_AC_MTO_MEDIDAS SET ").append(strSet).append(" WHERE ID_AC_MTO_MEDIDAS=? AND OPTIMIST_LOCK=?");
    		PreparedStatement psUpdate = null;
    		int iIndex = 1;

    		try {
    			psUpdate = _connection.prepareStatement(strSentence.toString());
    			// These bindings must follow the SET clause's column order exactly, block for
    			// block.
    			if (idAcMtoMedidasModified) {
    				if (this.idAcMtoMedidasNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,this.idAcMtoMedidas);
    				iIndex++;
    			}
    			if (idAccionMtoModified) {
    				if (this.idAccionMtoNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,this.idAccionMto);
    				iIndex++;
    			}
    			if (codMedidaModified) {
    				if (this.codMedidaNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,this.codMedida);
    				iIndex++;
    			}
    			if (flgManualModified) {
    				if (this.flgManualNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgManual)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (alarmaSupModified) {
    				if (this.alarmaSupNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					psUpdate.setDouble(iIndex,this.alarmaSup);
    				iIndex++;
    			}
    			if (alarmaInfModified) {
    				if (this.alarmaInfNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					psUpdate.setDouble(iIndex,this.alarmaInf);
    				iIndex++;
    			}
    			if (alarma3Modified) {
    				if (this.alarma3Null)
    					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					psUpdate.setDouble(iIndex,this.alarma3);
    				iIndex++;
    			}
    			if (flgMarchaModified) {
    				if (this.flgMarchaNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMarcha)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgParadaModified) {
    				if (this.flgParadaNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgParada)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgGeneralModified) {
    				if (this.flgGeneralNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgGeneral)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (createDateModified) {
    				if (this.createDateNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DATE);
    				else
    					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
    				iIndex++;
    			}
    			if (updateDateModified) {
    				if (this.updateDateNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DATE);
    				else
    					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
    				iIndex++;
    			}
    			if (updateUserModified) {
    				if (this.updateUserNull)
    					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					psUpdate.setString(iIndex,this.updateUser);
    				iIndex++;
    			}
    			if (updateProgramModified) {
    				if (this.updateProgramNull)
    					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					psUpdate.setString(iIndex,this.updateProgram);
    				iIndex++;
    			}
    			if (ordenModified) {
    				if (this.ordenNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,this.orden);
    				iIndex++;
    			}
    			if (flgMaintNtcModModified) {
    				if (this.flgMaintNtcModNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMaintNtcMod)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgMaintNtcGenModified) {
    				if (this.flgMaintNtcGenNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgMaintNtcGen)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA1Modified) {
    				if (this.flgA1Null)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA1)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA2Modified) {
    				if (this.flgA2Null)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA2)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			if (flgA3Modified) {
    				if (this.flgA3Null)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if (this.flgA3)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    			// The counter wraps around: a lock of 5 writes 6, 98 writes 99, and 99 or anything
    			// above writes 1. From an initial 1 it therefore cycles through 1 to 99.
    			if (this.optimistLock < 99)
    				lNextOptimistLock = this.optimistLock + 1;
    			else
    				lNextOptimistLock = 1;
    		// The next lock fills the final SET placeholder, and the key and current lock then
    		// fill the two WHERE placeholders.
    		psUpdate.setLong(iIndex, lNextOptimistLock);
    		iIndex++;
    		psUpdate.setLong(iIndex, this.idAcMtoMedidas);
    		iIndex++;
    		psUpdate.setLong(iIndex, this.optimistLock);
    		// Zero rows means no row with this key still carries this lock value, because it was
    		// deleted or updated elsewhere since it was read. The exception leaves the object's
    		// lock and flags as they were.
    		if (psUpdate.executeUpdate() == 0)
    			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_MEDIDAS");
    		} finally {
    			if (psUpdate != null)
    				psUpdate.close();
    		}
    		// The in-memory lock advances only after a successful update, so the next update or
    		// delete matches the new row version.
    		this.setOptimistLock(lNextOptimistLock);
    		this.resetModifiedFlags();
    		}

    		// Returns true both when the update ran and when it was skipped because nothing was
    		// modified.
    		return(true);
    }
// ----------------------------------------------------------------------
// Sentencia DELETE
// ----------------------------------------------------------------------

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    	PreparedStatement ps = null;
    	int iIndex = 1;

    	try {
    		// Matches on the key and the current lock, so an object whose row has since been
    		// updated elsewhere cannot delete it.
    		ps = _connection.prepareStatement(SQL_DELETE);
    		ps.setLong(iIndex,this.idAcMtoMedidas);
    		iIndex++;
    		ps.setLong(iIndex,this.optimistLock);
    		// Zero rows means the key is gone or the lock has moved on. The exception skips
    		// setModifiedFlags.
    		if (ps.executeUpdate() == 0)
    			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_MEDIDAS");
    		} finally {
    			if (ps != null)
    				ps.close();
    		}

    		// Raises every modified flag so that a later insert of this object writes all of its
    		// columns back.
    		this.setModifiedFlags();

    		return(true);
    }

// ----------------------------------------------------------------------
// Sentencia SELECT por identificador
// ----------------------------------------------------------------------

    public static CenmanEmAcMtoMedidas read(Connection _connection, long _idAcMtoMedidas) throws SQLException {
    	// The object is created before the query and replaced with null when no row is found.
    	CenmanEmAcMtoMedidas refCenmanEmAcMtoMedidas = new CenmanEmAcMtoMedidas();
    	PreparedStatement ps = null;
    	int iIndex = 1;
    	// The statement is closed only after the query has succeeded and the row has been loaded.
    	ps = _connection.prepareStatement(SQL_READ);
    	ps.setLong(iIndex,_idAcMtoMedidas);
    	iIndex++;
    	ResultSet rs = ps.executeQuery();
    	// Only the first returned row is loaded.
    	if (rs.next()) {
    		refCenmanEmAcMtoMedidas.loadResultSet(rs);
    		}
    		else
    			refCenmanEmAcMtoMedidas = null;
    		// Closing the statement also closes its ResultSet, as JDBC requires.
    		ps.close();

    		return(refCenmanEmAcMtoMedidas);
    }

// ----------------------------------------------------------------------
// Carga los atributos de la tabla segun el ResultSet especificado
// ----------------------------------------------------------------------

    public void loadResultSet(ResultSet _rs) throws SQLException {
    	// Reads by column name from whatever row the caller has positioned _rs on. wasNull must
    	// come right after each getter, because it reports only the last column read.
    	this.idAcMtoMedidas = _rs.getLong("ID_AC_MTO_MEDIDAS");
    	this.idAcMtoMedidasNull = _rs.wasNull();
    	this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
    	this.idAccionMtoNull = _rs.wasNull();
    	this.codMedida = _rs.getLong("COD_MEDIDA");
    	this.codMedidaNull = _rs.wasNull();
    	// getBoolean maps a stored 0 to false and 1 to true. A NULL reads as false with wasNull
    	// returning true.
    	this.flgManual = _rs.getBoolean("FLG_MANUAL");
    	this.flgManualNull = _rs.wasNull();
    	this.alarmaSup = _rs.getDouble("ALARMA_SUP");
    	this.alarmaSupNull = _rs.wasNull();
    	this.alarmaInf = _rs.getDouble("ALARMA_INF");
    	this.alarmaInfNull = _rs.wasNull();
    	this.alarma3 = _rs.getDouble("ALARMA_3");
    	this.alarma3Null = _rs.wasNull();
    	this.flgMarcha = _rs.getBoolean("FLG_MARCHA");
    	this.flgMarchaNull = _rs.wasNull();
    	this.flgParada = _rs.getBoolean("FLG_PARADA");
    	this.flgParadaNull = _rs.wasNull();
    	this.flgGeneral = _rs.getBoolean("FLG_GENERAL");
    	this.flgGeneralNull = _rs.wasNull();
        // getDate is called twice, and wasNull then reflects the last call, which returns null
        // exactly when the column is NULL, so the flag agrees with the field. The value is copied
        // into a new Date built from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null)
         this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
         this.createDate = null;
    	this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
         this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
         this.updateDate = null;
    	this.updateDateNull = _rs.wasNull();
    	// Strings are stored as returned, so a NULL column leaves the field null and the getter
    	// reports an empty string.
    	this.updateUser = _rs.getString("UPDATE_USER");
    	this.updateUserNull = _rs.wasNull();
    	this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    	this.updateProgramNull = _rs.wasNull();
    	// The lock read here is the value that a later update or delete must send back to match
    	// this row version.
    	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    	this.optimistLockNull = _rs.wasNull();
    	this.orden = _rs.getLong("ORDEN");
    	this.ordenNull = _rs.wasNull();
    	this.flgMaintNtcMod = _rs.getBoolean("FLG_MAINT_NTC_MOD");
    	this.flgMaintNtcModNull = _rs.wasNull();
    	this.flgMaintNtcGen = _rs.getBoolean("FLG_MAINT_NTC_GEN");
    	this.flgMaintNtcGenNull = _rs.wasNull();
    	this.flgA1 = _rs.getBoolean("FLG_A1");
    	this.flgA1Null = _rs.wasNull();
    	this.flgA2 = _rs.getBoolean("FLG_A2");
    	this.flgA2Null = _rs.wasNull();
    	this.flgA3 = _rs.getBoolean("FLG_A3");
    	this.flgA3Null = _rs.wasNull();
    	// Clears every modified flag, so a freshly loaded object has no pending changes and update
    	// skips it until a setter runs.
    	this.resetModifiedFlags();
    }

// ----------------------------------------------------------------------
// Busqueda por criterios
// Si no hay criterios o si son vacios, se devuelve todo el contenido de
// la tabla
// Permite especificar el ordenamiento de los datos devueltos
// ----------------------------------------------------------------------

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    	// _where and _sort are inserted verbatim, so each must already be a valid SQL fragment.
    	// For example, "COD_MEDIDA = 7" and "ORDEN" produce "SELECT * FROM
    	// CENMAN_EM_AC_MTO_MEDIDAS WHERE COD_MEDIDA = 7  ORDER BY ORDEN ".
    	String query = "SELECT * FROM CENMAN_EM_AC_MTO_MEDIDAS ";
    	if (_where != null && _where.trim().length() > 0)
    		query += "WHERE " + _where + " ";
    	if (_sort != null && _sort.trim().length() > 0)
    		query += " ORDER BY " + _sort + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	// Untyped Vector whose elements are all CenmanEmAcMtoMedidas objects. It is empty when
    	// nothing matches.
    	Vector myCenmanEmAcMtoMedidases = new Vector();
    	while (ls_rs.next()) {
    		CenmanEmAcMtoMedidas myCenmanEmAcMtoMedidas = new CenmanEmAcMtoMedidas();
    		// Each object is loaded from the current cursor row and then has its modified flags
    		// cleared by loadResultSet.
    		myCenmanEmAcMtoMedidas.loadResultSet(ls_rs);
    		myCenmanEmAcMtoMedidases.addElement(myCenmanEmAcMtoMedidas);
    	}
    	// Every row is loaded before the result set and statement are closed, so the returned
    	// Vector needs no open connection.
    	ls_rs.close();
    	myStatement.close();

    	return(myCenmanEmAcMtoMedidases);
    }

// ----------------------------------------------------------------------
// Busqueda-->Leer por criterios
// Si no hay criterios o si son vacios, se devuelve todo el contenido de
// la tabla
// Permite especificar el ordenamiento de los datos devueltos
// ----------------------------------------------------------------------

	public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query text as search, but rows are loaded one at a time as the iterator
		// is advanced.
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_MEDIDAS ";
    	if (_where != null && _where.trim().length() > 0)
    		query += "WHERE " + _where + " ";
    	if (_sort != null && _sort.trim().length() > 0)
    		query += " ORDER BY " + _sort + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	// The statement and result set stay open inside the iterator. The caller must call close()
    	// on it and keep the connection open until then.
    	isf.persistence.ISQLIterator itCenmanEmAcMtoMedidases = new SQLIterator(ls_rs);

    	return (itCenmanEmAcMtoMedidases);
	}

// ----------------------------------------------------------------------
// Busqueda por criterios
// Si no hay criterios o si son vacios, se incluyen todos los registros de
// la tabla
// Devuelve el numero de registros que cumple el criterio de seleccion
// ----------------------------------------------------------------------

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_MEDIDAS ";
    	if (_where != null && _where.trim().length() > 0)
    		query += "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	// COUNT(*) always returns exactly one row, so the result of next() is not checked.
    	ls_rs.next();
    	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    	ls_rs.close();
    	myStatement.close();

    	return(ll_recordCount);
    }

// ----------------------------------------------------------------------
// Sumatorio de registros que cumplen los criterios suministrados
// Si los criterios son vacios, se tienen encuenta todos los registros
// de la tabla
// ----------------------------------------------------------------------

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	// The column name is concatenated into the SQL. It is private, and the public sum methods
    	// pass only fixed column names.
    	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_MEDIDAS ";
    	if (_where != null && _where.trim().length() > 0)
    		query += "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	ls_rs.next();
    	// SUM over no matching rows is NULL, which getDouble returns as 0.0.
    	double ld_sumatory = ls_rs.getDouble("SUMATORY");
    	ls_rs.close();
    	myStatement.close();

    	return(ld_sumatory);
    }


// ----------------------------------------------------------------------
// Calculo de una operacion de agregacion por criterios
// Si los criterios son vacios, se tienen encuenta todos los registros
// de la tabla
// ----------------------------------------------------------------------

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    	Object obj_result = null;

    	// Builds, for example, "SELECT MAX(ORDEN) AS CALCULATION FROM CENMAN_EM_AC_MTO_MEDIDAS
    	// WHERE ..." from the function and column names given.
    	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_MEDIDAS ";
    	if (_where != null && _where.trim().length() > 0)
    		query += "WHERE " + _where + " ";
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	if (ls_rs.next()) {
    		// getObject returns null for SQL NULL, which is what MAX or MIN give over no rows, so
    		// callers must expect null.
    		obj_result = ls_rs.getObject("CALCULATION");
    		// Numeric results that arrive as BigDecimal become Double, and timestamps become
    		// java.sql.Date with the same milliseconds. Every other type is returned as the driver
    		// produced it.
    		if (obj_result instanceof java.math.BigDecimal)
    			obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
    		else if (obj_result instanceof java.sql.Timestamp)
    			obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
    	}
    	ls_rs.close();
    	myStatement.close();

    	return(obj_result);

    }
	
	/**
	 * The column name goes into the SQL unchecked. The result is a Double for BigDecimal values, a
	 * Date for timestamps, or null when no row matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return (functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

	/**
	 * Same text building and result conversion as maxByCriteria, using MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return (functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    // ----------------------------------------------------------------------
		// Asigna nuevo identificador(ID_AC_MTO_MEDIDAS) al objeto mediante una secuencia
		// ----------------------------------------------------------------------
		public void newId(java.sql.Connection _connection) throws SQLException {
			// Nuevo identificador según la secuencia
			this.setIdAcMtoMedidas(isf.db.SequenceGeneratorManager.getInstance().
				getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_MEDIDAS",
					this.getClass().getName(), _connection));
		}

		// ----------------------------------------------------------------------
		// Asigna nuevo identificador(ID_AC_MTO_MEDIDAS) al objeto mediante una secuencia
		// ----------------------------------------------------------------------
		public void newId() throws SQLException {
			// Borrows a connection from the shared pool, so this overload works without a
			// caller-supplied connection.
			isf.db.Pool refPool = isf.db.Pool.getInstance();
			// Starts as null so the finally block returns a connection to the pool only if one was
			// actually obtained.
			java.sql.Connection conn = null;

			try {
				conn = refPool.getConnection();
				// Delegates to newId(Connection), which sets the key and marks it modified. The
				// connection goes back to the pool even if the sequence call throws.
				this.newId(conn);
			} finally {
				// Liberación de la conexión
				if (conn != null)
					refPool.freeConnection(conn);
			}
		}

// ----------------------------------------------------------------------
// Iterador sobre el resultado de una sentencia SQL
// ----------------------------------------------------------------------

  protected static class SQLIterator implements isf.persistence.ISQLIterator {
    /**
     * The cursor is shared with the caller's query. Each call to next moves it forward by one row.
     */
    ResultSet rs;
    /**
     * Look-ahead flag: true while the cursor rests on a row that next has not yet returned.
     */
    boolean     ne;

    /**
     * Moves to the first row at once, so an empty result makes hasNext false before any call to
     * next.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Reports the look-ahead flag without moving the cursor, so repeated calls return the same
     * answer.
     */
    public boolean hasNext() throws SQLException {
      return(ne);
    }

    /**
     * Loads the current row and only then advances the cursor. Calling it after the last row
     * throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmAcMtoMedidas myCenmanEmAcMtoMedidas = new CenmanEmAcMtoMedidas();
        myCenmanEmAcMtoMedidas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmAcMtoMedidas;
      } else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      // Closes the statement obtained from the result set, which releases the query. Closing an
      // already closed ResultSet afterwards is a no-op under JDBC.
      rs.getStatement().close();
      rs.close();
    }
  }


}
