/*
 * Maps one row of table CENMAN_PRP_PRPS_CPTOS to an object and moves it to and from the database
 * over JDBC. Each column has a field and one bit in each of two int masks. __flagsNul records
 * which columns are SQL NULL, and __flagsMod records which were set since the last load or write.
 * Each setter marks its modified bit and sets or clears its null bit. insert and update build
 * their SQL from the modified bits and bind values in that same bit order, while insertAll writes
 * every column; update and delete match on the id and the OPTIMIST_LOCK value held, and update
 * advances the lock. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries from
 * caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.man.budgeting.persistence;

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
 * A freshly constructed instance has every column flagged null and none flagged modified. An
 * insert before any setter call therefore writes only OPTIMIST_LOCK. Each instance carries its own
 * flag state, and nothing here is synchronized, so one object should be driven by one thread at a
 * time.
 */
public class CenmanPrpPrpsCptos {
    /**
     * Fixed statement used by insertAll. Its 22 placeholders follow the column order written here,
     * with OPTIMIST_LOCK last. insertAll binds in exactly this order, so adding or moving a column
     * means changing the text and the binding sequence together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PRP_PRPS_CPTOS(ID_PRPS_CPTOS,ID_PRESUP,ID_CONCEPTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_TIPO_TBJO,COD_SERV_EJEC,COD_TRABAJO,TIPO_PRESUP,CANTIDAD_EXT,CANT_INI_COSTE_PERSONAL,CANT_INI_COSTE_UO,CANT_INI_COSTE_MATERIAL,CANT_INI_COSTE_OTROS,COSTE_REAL_PERSONAL_CERRADO,COSTE_REAL_UO_CERRADO,COSTE_REAL_MATERIAL_CERRADO,COSTE_REAL_OTROS_CERRADO,COSTE_PLANIFICADO_CERRADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete. The row is removed only when both the id and the lock value held by the
     * object still match; otherwise zero rows are affected and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_PRP_PRPS_CPTOS WHERE ID_PRPS_CPTOS=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read. It selects every column because loadResultSet fetches each one by name and
     * would fail on a missing column.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_PRP_PRPS_CPTOS WHERE ID_PRPS_CPTOS=?";
    /**
     * Maps to ID_PRPS_CPTOS, the key that the WHERE clauses of update, delete and read filter on.
     * It is set by newId or by the setter.
     */
    private long idPrpsCptos;
    private long idPresup;
    private long idConcepto;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Holds the OPTIMIST_LOCK value last loaded or written. update matches on it and then replaces
     * it with the next value, which wraps from 99 back to 1; insert and insertAll reset it to 1.
     */
    private long optimistLock;
    private long idTipoTbjo;
    private String codServEjec;
    private String codTrabajo;
    private String tipoPresup;
    private double cantidadExt;
    private double cantIniCostePersonal;
    private double cantIniCosteUo;
    private double cantIniCosteMaterial;
    private double cantIniCosteOtros;
    private double costeRealPersonalCerrado;
    private double costeRealUoCerrado;
    private double costeRealMaterialCerrado;
    private double costeRealOtrosCerrado;
    private double costePlanificadoCerrado;
    /**
     * One bit per column, set when that column is SQL NULL. Bit 1 is ID_PRPS_CPTOS, and the bits
     * double in the field order above, with OPTIMIST_LOCK at 128, up to 2097152 for
     * COSTE_PLANIFICADO_CERRADO. Clearing masks such as -3 are the bitwise complement of the bit
     * (~2), so "&= -3" clears bit 2 and keeps all the others.
     */
    private int __flagsNul;
    /**
     * Same bit layout as __flagsNul, but a bit is set when a setter touched its column since the
     * last load, insert or update. insert and update send only these columns. Bit 128 is never
     * used to choose columns, because OPTIMIST_LOCK is always written.
     */
    private int __flagsMod;

    /**
     * -1 has all 32 bits set, so a new object reports every column as null and its getters return
     * 0, null or "" until values are set or loaded. A zero __flagsMod means nothing is pending.
     */
    public CenmanPrpPrpsCptos() {
        __flagsNul = -1;
        __flagsMod = 0;
    }

    public long getIdPrpsCptos() {
        return idPrpsCptos;
    }

    /**
     * Marks bit 1 as modified and clears its null bit; -2 is ~1. The id set here is also the value
     * that update and delete use in their WHERE clause.
     */
    public void setIdPrpsCptos(long _idPrpsCptos) {
        idPrpsCptos = _idPrpsCptos;
        __flagsMod |= 1L;
        __flagsNul &= -2L;
    }

    /**
     * Stores 0 only as a placeholder. The null bit is what makes insert and update bind SQL NULL
     * for this column, and isNullIdPrpsCptos is the only way to tell a null from a real 0.
     */
    public void setNullIdPrpsCptos() {
        idPrpsCptos = 0L;
        __flagsMod |= 1L;
        __flagsNul |= 1L;
    }

    /**
     * Sums the column over the rows that match the WHERE text, through sumByCriteria. The result
     * is 0.0 when nothing matches, because SUM yields NULL and getDouble reads NULL as 0.
     */
    public static double sumIdPrpsCptos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PRPS_CPTOS");
    }

    /**
     * Reads the bit from __flagsNul, not from the field, so a NULL loaded from the database reads
     * true even though getIdPrpsCptos returns 0.
     */
    public boolean isNullIdPrpsCptos() {
        return (__flagsNul & 1L) != 0;
    }

    public long getIdPresup() {
        return idPresup;
    }

    /**
     * Bit 2, cleared with -3 (~2). Worked example: on a new object __flagsNul is -1, and after
     * this call it is -3, so only ID_PRESUP stops being null while __flagsMod becomes 2.
     */
    public void setIdPresup(long _idPresup) {
        idPresup = _idPresup;
        __flagsMod |= 2L;
        __flagsNul &= -3L;
    }

    public void setNullIdPresup() {
        idPresup = 0L;
        __flagsMod |= 2L;
        __flagsNul |= 2L;
    }

    public static double sumIdPresup(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PRESUP");
    }

    public boolean isNullIdPresup() {
        return (__flagsNul & 2L) != 0;
    }

    public long getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(long _idConcepto) {
        idConcepto = _idConcepto;
        // Bit 4. -5 is ~4, so the null bit is cleared and the other 21 column bits keep their
        // state.
        __flagsMod |= 4L;
        __flagsNul &= -5L;
    }

    public void setNullIdConcepto() {
        idConcepto = 0L;
        __flagsMod |= 4L;
        __flagsNul |= 4L;
    }

    public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONCEPTO");
    }

    public boolean isNullIdConcepto() {
        return (__flagsNul & 4L) != 0;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null bit follows the stored result rather than the argument. insert and update later send
     * this value with setTimestamp built from its milliseconds.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 8L;
        if (createDate == null) {
            __flagsNul |= 8L;
        } else {
            __flagsNul &= -9L;
        }
    }

    /**
     * Same bookkeeping on bit 8 as setCreateDate, but the Date is stored exactly as passed,
     * without the helper call. Whatever milliseconds it carries reach the database through
     * setTimestamp.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= 8L;
        if (createDate == null) {
            __flagsNul |= 8L;
        } else {
            __flagsNul &= -9L;
        }
    }

    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 8L;
        __flagsNul |= 8L;
    }

    public boolean isNullCreateDate() {
        return (__flagsNul & 8L) != 0;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Bit 16 counterpart of setCreateDate. The helper is applied, and the null bit is taken from
     * its result.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 16L;
        if (updateDate == null) {
            __flagsNul |= 16L;
        } else {
            __flagsNul &= -17L;
        }
    }

    /**
     * Bit 16 counterpart of setCreateDateExtended. It stores the argument unchanged.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 16L;
        if (updateDate == null) {
            __flagsNul |= 16L;
        } else {
            __flagsNul &= -17L;
        }
    }

    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 16L;
        __flagsNul |= 16L;
    }

    public boolean isNullUpdateDate() {
        return (__flagsNul & 16L) != 0;
    }

    /**
     * A Java null and the literal text "null" both come back as "", so callers cannot tell them
     * apart through the getter. isNullUpdateUser reports only the flag, which stays clear for the
     * text "null".
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * Any non-null string, including "" or "null", clears the null bit, and insert and update
     * write it as that exact text.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= 32L;
        if (updateUser == null) {
            __flagsNul |= 32L;
        } else {
            __flagsNul &= -33L;
        }
    }

    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 32L;
        __flagsNul |= 32L;
    }

    public boolean isNullUpdateUser() {
        return (__flagsNul & 32L) != 0;
    }

    /**
     * Same mapping as getUpdateUser: a Java null or the text "null" reads as "", while the stored
     * field keeps the original value.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 64L;
        if (updateProgram == null) {
            __flagsNul |= 64L;
        } else {
            __flagsNul &= -65L;
        }
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 64L;
        __flagsNul |= 64L;
    }

    public boolean isNullUpdateProgram() {
        return (__flagsNul & 64L) != 0;
    }

    /**
     * Returns the lock value that the next update or delete will put in its WHERE clause.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Marks bit 128, but insert and update never choose columns by that bit. Setting the lock
     * therefore changes only the value matched by update and delete, and insert still writes 1.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= 128L;
        __flagsNul &= -129L;
    }

    /**
     * Stores 0 and flags the lock null. update and delete bind the field with setLong whatever the
     * null bit says, so they would then match OPTIMIST_LOCK=0.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        __flagsMod |= 128L;
        __flagsNul |= 128L;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (__flagsNul & 128L) != 0;
    }

    public long getIdTipoTbjo() {
        return idTipoTbjo;
    }

    public void setIdTipoTbjo(long _idTipoTbjo) {
        idTipoTbjo = _idTipoTbjo;
        // Bit 256 comes right after the lock bit. Both insert and update list this column directly
        // after UPDATE_PROGRAM, because 128 is skipped there.
        __flagsMod |= 256L;
        __flagsNul &= -257L;
    }

    public void setNullIdTipoTbjo() {
        idTipoTbjo = 0L;
        __flagsMod |= 256L;
        __flagsNul |= 256L;
    }

    public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_TBJO");
    }

    public boolean isNullIdTipoTbjo() {
        return (__flagsNul & 256L) != 0;
    }

    /**
     * The getter applies the same "" mapping as the other string getters. insert, update and copy
     * differ in what they read: the first two bind the raw field, while copy goes through this
     * getter.
     */
    public String getCodServEjec() {
        if (codServEjec == null) {
            return "";
        } else if (codServEjec.equals("null")) {
            return "";
        } else {
            return codServEjec;
        }
    }

    public void setCodServEjec(String _codServEjec) {
        codServEjec = _codServEjec;
        __flagsMod |= 512L;
        if (codServEjec == null) {
            __flagsNul |= 512L;
        } else {
            __flagsNul &= -513L;
        }
    }

    public void setNullCodServEjec() {
        codServEjec = null;
        __flagsMod |= 512L;
        __flagsNul |= 512L;
    }

    public boolean isNullCodServEjec() {
        return (__flagsNul & 512L) != 0;
    }

    public String getCodTrabajo() {
        if (codTrabajo == null) {
            return "";
        } else if (codTrabajo.equals("null")) {
            return "";
        } else {
            return codTrabajo;
        }
    }

    public void setCodTrabajo(String _codTrabajo) {
        codTrabajo = _codTrabajo;
        // Bit 1024; -1025 is its complement. A null argument sets the null bit, so insert binds
        // NULL as VARCHAR rather than the text.
        __flagsMod |= 1024L;
        if (codTrabajo == null) {
            __flagsNul |= 1024L;
        } else {
            __flagsNul &= -1025L;
        }
    }

    public void setNullCodTrabajo() {
        codTrabajo = null;
        __flagsMod |= 1024L;
        __flagsNul |= 1024L;
    }

    public boolean isNullCodTrabajo() {
        return (__flagsNul & 1024L) != 0;
    }

    public String getTipoPresup() {
        if (tipoPresup == null) {
            return "";
        } else if (tipoPresup.equals("null")) {
            return "";
        } else {
            return tipoPresup;
        }
    }

    public void setTipoPresup(String _tipoPresup) {
        tipoPresup = _tipoPresup;
        __flagsMod |= 2048L;
        if (tipoPresup == null) {
            __flagsNul |= 2048L;
        } else {
            __flagsNul &= -2049L;
        }
    }

    public void setNullTipoPresup() {
        tipoPresup = null;
        __flagsMod |= 2048L;
        __flagsNul |= 2048L;
    }

    public boolean isNullTipoPresup() {
        return (__flagsNul & 2048L) != 0;
    }

    public double getCantidadExt() {
        return cantidadExt;
    }

    /**
     * The ten double columns start at bit 4096. Each is bound with setDouble, or with setNull
     * typed DOUBLE when it is flagged null.
     */
    public void setCantidadExt(double _cantidadExt) {
        cantidadExt = _cantidadExt;
        __flagsMod |= 4096L;
        __flagsNul &= -4097L;
    }

    /**
     * Assigns 0 only as a placeholder. getCantidadExt then returns 0.0, and only isNullCantidadExt
     * separates it from a real zero.
     */
    public void setNullCantidadExt() {
        cantidadExt = 0;
        __flagsMod |= 4096L;
        __flagsNul |= 4096L;
    }

    /**
     * Only the WHERE text comes from the caller here, because the column name is fixed.
     * maxByCriteria and minByCriteria differ: there the caller names the column.
     */
    public static double sumCantidadExt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD_EXT");
    }

    public boolean isNullCantidadExt() {
        return (__flagsNul & 4096L) != 0;
    }

    public double getCantIniCostePersonal() {
        return cantIniCostePersonal;
    }

    public void setCantIniCostePersonal(double _cantIniCostePersonal) {
        cantIniCostePersonal = _cantIniCostePersonal;
        __flagsMod |= 8192L;
        __flagsNul &= -8193L;
    }

    public void setNullCantIniCostePersonal() {
        cantIniCostePersonal = 0;
        __flagsMod |= 8192L;
        __flagsNul |= 8192L;
    }

    public static double sumCantIniCostePersonal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANT_INI_COSTE_PERSONAL");
    }

    public boolean isNullCantIniCostePersonal() {
        return (__flagsNul & 8192L) != 0;
    }

    public double getCantIniCosteUo() {
        return cantIniCosteUo;
    }

    public void setCantIniCosteUo(double _cantIniCosteUo) {
        cantIniCosteUo = _cantIniCosteUo;
        // 16384 is 2 to the 14th; -16385 is ~16384, so only this column's null bit is cleared.
        __flagsMod |= 16384L;
        __flagsNul &= -16385L;
    }

    public void setNullCantIniCosteUo() {
        cantIniCosteUo = 0;
        __flagsMod |= 16384L;
        __flagsNul |= 16384L;
    }

    public static double sumCantIniCosteUo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANT_INI_COSTE_UO");
    }

    public boolean isNullCantIniCosteUo() {
        return (__flagsNul & 16384L) != 0;
    }

    public double getCantIniCosteMaterial() {
        return cantIniCosteMaterial;
    }

    public void setCantIniCosteMaterial(double _cantIniCosteMaterial) {
        cantIniCosteMaterial = _cantIniCosteMaterial;
        __flagsMod |= 32768L;
        __flagsNul &= -32769L;
    }

    public void setNullCantIniCosteMaterial() {
        cantIniCosteMaterial = 0;
        __flagsMod |= 32768L;
        __flagsNul |= 32768L;
    }

    public static double sumCantIniCosteMaterial(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANT_INI_COSTE_MATERIAL");
    }

    public boolean isNullCantIniCosteMaterial() {
        return (__flagsNul & 32768L) != 0;
    }

    public double getCantIniCosteOtros() {
        return cantIniCosteOtros;
    }

    public void setCantIniCosteOtros(double _cantIniCosteOtros) {
        cantIniCosteOtros = _cantIniCosteOtros;
        __flagsMod |= 65536L;
        __flagsNul &= -65537L;
    }

    public void setNullCantIniCosteOtros() {
        cantIniCosteOtros = 0;
        __flagsMod |= 65536L;
        __flagsNul |= 65536L;
    }

    public static double sumCantIniCosteOtros(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CANT_INI_COSTE_OTROS");
    }

    public boolean isNullCantIniCosteOtros() {
        return (__flagsNul & 65536L) != 0;
    }

    public double getCosteRealPersonalCerrado() {
        return costeRealPersonalCerrado;
    }

    public void setCosteRealPersonalCerrado(double _costeRealPersonalCerrado) {
        costeRealPersonalCerrado = _costeRealPersonalCerrado;
        // 131072 is 2 to the 17th, the first of the five COSTE_REAL and COSTE_PLANIFICADO bits,
        // which run up to 2097152.
        __flagsMod |= 131072L;
        __flagsNul &= -131073L;
    }

    public void setNullCosteRealPersonalCerrado() {
        costeRealPersonalCerrado = 0;
        __flagsMod |= 131072L;
        __flagsNul |= 131072L;
    }

    public static double sumCosteRealPersonalCerrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_REAL_PERSONAL_CERRADO");
    }

    public boolean isNullCosteRealPersonalCerrado() {
        return (__flagsNul & 131072L) != 0;
    }

    public double getCosteRealUoCerrado() {
        return costeRealUoCerrado;
    }

    public void setCosteRealUoCerrado(double _costeRealUoCerrado) {
        costeRealUoCerrado = _costeRealUoCerrado;
        __flagsMod |= 262144L;
        __flagsNul &= -262145L;
    }

    public void setNullCosteRealUoCerrado() {
        costeRealUoCerrado = 0;
        __flagsMod |= 262144L;
        __flagsNul |= 262144L;
    }

    public static double sumCosteRealUoCerrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_REAL_UO_CERRADO");
    }

    public boolean isNullCosteRealUoCerrado() {
        return (__flagsNul & 262144L) != 0;
    }

    public double getCosteRealMaterialCerrado() {
        return costeRealMaterialCerrado;
    }

    public void setCosteRealMaterialCerrado(double _costeRealMaterialCerrado) {
        costeRealMaterialCerrado = _costeRealMaterialCerrado;
        __flagsMod |= 524288L;
        __flagsNul &= -524289L;
    }

    public void setNullCosteRealMaterialCerrado() {
        costeRealMaterialCerrado = 0;
        __flagsMod |= 524288L;
        __flagsNul |= 524288L;
    }

    public static double sumCosteRealMaterialCerrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_REAL_MATERIAL_CERRADO");
    }

    public boolean isNullCosteRealMaterialCerrado() {
        return (__flagsNul & 524288L) != 0;
    }

    public double getCosteRealOtrosCerrado() {
        return costeRealOtrosCerrado;
    }

    public void setCosteRealOtrosCerrado(double _costeRealOtrosCerrado) {
        costeRealOtrosCerrado = _costeRealOtrosCerrado;
        __flagsMod |= 1048576L;
        __flagsNul &= -1048577L;
    }

    public void setNullCosteRealOtrosCerrado() {
        costeRealOtrosCerrado = 0;
        __flagsMod |= 1048576L;
        __flagsNul |= 1048576L;
    }

    public static double sumCosteRealOtrosCerrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_REAL_OTROS_CERRADO");
    }

    public boolean isNullCosteRealOtrosCerrado() {
        return (__flagsNul & 1048576L) != 0;
    }

    public double getCostePlanificadoCerrado() {
        return costePlanificadoCerrado;
    }

    public void setCostePlanificadoCerrado(double _costePlanificadoCerrado) {
        costePlanificadoCerrado = _costePlanificadoCerrado;
        // 2097152 is 2 to the 21st, the highest bit any column uses. All 22 bits therefore fit
        // well inside the int masks, and the (int) casts in loadResultSet lose nothing.
        __flagsMod |= 2097152L;
        __flagsNul &= -2097153L;
    }

    public void setNullCostePlanificadoCerrado() {
        costePlanificadoCerrado = 0;
        __flagsMod |= 2097152L;
        __flagsNul |= 2097152L;
    }

    public static double sumCostePlanificadoCerrado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COSTE_PLANIFICADO_CERRADO");
    }

    public boolean isNullCostePlanificadoCerrado() {
        return (__flagsNul & 2097152L) != 0;
    }

    /**
     * Builds a new object through the public setters, so every one of the copy's 22 modified bits
     * ends up set, and an insert or update from it would send all columns. Null columns go through
     * setNullXxx and stay null. Dates pass through setCreateDate and setUpdateDate, so the helper
     * runs again. Strings are read through the getters, so a stored "null" text is copied as "".
     */
    public CenmanPrpPrpsCptos copy() {
        CenmanPrpPrpsCptos newObj = new CenmanPrpPrpsCptos();
        if ((__flagsNul & 1L) != 0) {
            newObj.setNullIdPrpsCptos();
        } else {
            newObj.setIdPrpsCptos(getIdPrpsCptos());
        }
        if ((__flagsNul & 2L) != 0) {
            newObj.setNullIdPresup();
        } else {
            newObj.setIdPresup(getIdPresup());
        }
        if ((__flagsNul & 4L) != 0) {
            newObj.setNullIdConcepto();
        } else {
            newObj.setIdConcepto(getIdConcepto());
        }
        if ((__flagsNul & 8L) != 0) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if ((__flagsNul & 16L) != 0) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if ((__flagsNul & 32L) != 0) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if ((__flagsNul & 64L) != 0) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        // The lock is copied as well, so an update from the copy matches the same OPTIMIST_LOCK
        // value that this object holds.
        if ((__flagsNul & 128L) != 0) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if ((__flagsNul & 256L) != 0) {
            newObj.setNullIdTipoTbjo();
        } else {
            newObj.setIdTipoTbjo(getIdTipoTbjo());
        }
        if ((__flagsNul & 512L) != 0) {
            newObj.setNullCodServEjec();
        } else {
            newObj.setCodServEjec(getCodServEjec());
        }
        if ((__flagsNul & 1024L) != 0) {
            newObj.setNullCodTrabajo();
        } else {
            newObj.setCodTrabajo(getCodTrabajo());
        }
        if ((__flagsNul & 2048L) != 0) {
            newObj.setNullTipoPresup();
        } else {
            newObj.setTipoPresup(getTipoPresup());
        }
        if ((__flagsNul & 4096L) != 0) {
            newObj.setNullCantidadExt();
        } else {
            newObj.setCantidadExt(getCantidadExt());
        }
        if ((__flagsNul & 8192L) != 0) {
            newObj.setNullCantIniCostePersonal();
        } else {
            newObj.setCantIniCostePersonal(getCantIniCostePersonal());
        }
        if ((__flagsNul & 16384L) != 0) {
            newObj.setNullCantIniCosteUo();
        } else {
            newObj.setCantIniCosteUo(getCantIniCosteUo());
        }
        if ((__flagsNul & 32768L) != 0) {
            newObj.setNullCantIniCosteMaterial();
        } else {
            newObj.setCantIniCosteMaterial(getCantIniCosteMaterial());
        }
        if ((__flagsNul & 65536L) != 0) {
            newObj.setNullCantIniCosteOtros();
        } else {
            newObj.setCantIniCosteOtros(getCantIniCosteOtros());
        }
        if ((__flagsNul & 131072L) != 0) {
            newObj.setNullCosteRealPersonalCerrado();
        } else {
            newObj.setCosteRealPersonalCerrado(getCosteRealPersonalCerrado());
        }
        if ((__flagsNul & 262144L) != 0) {
            newObj.setNullCosteRealUoCerrado();
        } else {
            newObj.setCosteRealUoCerrado(getCosteRealUoCerrado());
        }
        if ((__flagsNul & 524288L) != 0) {
            newObj.setNullCosteRealMaterialCerrado();
        } else {
            newObj.setCosteRealMaterialCerrado(getCosteRealMaterialCerrado());
        }
        if ((__flagsNul & 1048576L) != 0) {
            newObj.setNullCosteRealOtrosCerrado();
        } else {
            newObj.setCosteRealOtrosCerrado(getCosteRealOtrosCerrado());
        }
        if ((__flagsNul & 2097152L) != 0) {
            newObj.setNullCostePlanificadoCerrado();
        } else {
            newObj.setCostePlanificadoCerrado(getCostePlanificadoCerrado());
        }
        return newObj;
    }

    /**
     * Clears all 22 modified bits one mask at a time, from -2 (~1) to -2097153 (~2097152).
     * Afterwards insert and update treat nothing as changed until a setter runs again. It is
     * called after each successful write and at the end of loadResultSet.
     */
    protected void resetModifiedFlags() {
        __flagsMod &= -2L;
        __flagsMod &= -3L;
        __flagsMod &= -5L;
        __flagsMod &= -9L;
        __flagsMod &= -17L;
        __flagsMod &= -33L;
        __flagsMod &= -65L;
        __flagsMod &= -129L;
        __flagsMod &= -257L;
        __flagsMod &= -513L;
        __flagsMod &= -1025L;
        __flagsMod &= -2049L;
        __flagsMod &= -4097L;
        __flagsMod &= -8193L;
        __flagsMod &= -16385L;
        __flagsMod &= -32769L;
        __flagsMod &= -65537L;
        __flagsMod &= -131073L;
        __flagsMod &= -262145L;
        __flagsMod &= -524289L;
        __flagsMod &= -1048577L;
        __flagsMod &= -2097153L;
    }

    /**
     * Marks all 22 columns as modified. delete calls it so that a later insert of the same object
     * writes every column again, with the null bits still deciding between NULL and the value.
     */
    protected void setModifiedFlags() {
        __flagsMod |= 1L;
        __flagsMod |= 2L;
        __flagsMod |= 4L;
        __flagsMod |= 8L;
        __flagsMod |= 16L;
        __flagsMod |= 32L;
        __flagsMod |= 64L;
        __flagsMod |= 128L;
        __flagsMod |= 256L;
        __flagsMod |= 512L;
        __flagsMod |= 1024L;
        __flagsMod |= 2048L;
        __flagsMod |= 4096L;
        __flagsMod |= 8192L;
        __flagsMod |= 16384L;
        __flagsMod |= 32768L;
        __flagsMod |= 65536L;
        __flagsMod |= 131072L;
        __flagsMod |= 262144L;
        __flagsMod |= 524288L;
        __flagsMod |= 1048576L;
        __flagsMod |= 2097152L;
    }

    /**
     * Builds an INSERT that lists only the columns whose modified bit is set, always appends
     * OPTIMIST_LOCK with the value 1, and stores 1 in the object. It returns true on success, and
     * a driver error propagates as SQLException. The modified flags are cleared only after
     * executeUpdate returns normally.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(425);
        StringBuffer strValues = new StringBuffer(66);
        // cFirstTime is the separator: 32 is a space before the first item, then 44, a comma,
        // before each later one. Example: with only bits 1 and 2 modified, strColumns becomes
        // "ID_PRPS_CPTOS","ID_PRESUP","OPTIMIST_LOCK" and strValues becomes  ?,?,? after the lock
        // is added.
        char cFirstTime = 32;
        if ((__flagsMod & 1L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PRPS_CPTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 2L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PRESUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 4L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONCEPTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 8L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 16L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 32L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 64L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        // Bit 128 is skipped between UPDATE_PROGRAM and ID_TIPO_TBJO, because OPTIMIST_LOCK is
        // appended unconditionally after the last optional column.
        if ((__flagsMod & 256L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_TBJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 512L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SERV_EJEC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 1024L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TRABAJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 2048L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_PRESUP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 4096L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD_EXT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 8192L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_INI_COSTE_PERSONAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 16384L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_INI_COSTE_UO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 32768L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_INI_COSTE_MATERIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 65536L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_INI_COSTE_OTROS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 131072L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE_REAL_PERSONAL_CERRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 262144L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE_REAL_UO_CERRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 524288L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE_REAL_MATERIAL_CERRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 1048576L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE_REAL_OTROS_CERRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        if ((__flagsMod & 2097152L) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COSTE_PLANIFICADO_CERRADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = 44;
        }
        // Appended last and always, so even an object with no modified bits yields a valid INSERT
        // with OPTIMIST_LOCK as its only column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = 44;
        // 45 is the length of the fixed text: 34 characters for the INSERT prefix with its
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis. The buffer therefore
        // needs no growth.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_PRP_PRPS_CPTOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(')');
        PreparedStatement ps = null;
        // iIndex counts placeholders and advances only inside a modified block. The bindings below
        // must follow exactly the bit order used for the column list above, or values land in the
        // wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 1L) != 0) {
                if ((__flagsNul & 1L) != 0) {
                    // A flagged null binds SQL NULL typed NUMERIC; otherwise the long field value
                    // is sent.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPrpsCptos);
                }
                iIndex++;
            }
            if ((__flagsMod & 2L) != 0) {
                if ((__flagsNul & 2L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPresup);
                }
                iIndex++;
            }
            if ((__flagsMod & 4L) != 0) {
                if ((__flagsNul & 4L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idConcepto);
                }
                iIndex++;
            }
            if ((__flagsMod & 8L) != 0) {
                if ((__flagsNul & 8L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date goes in as a Timestamp built from its millisecond value, while a
                    // null is typed DATE.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if ((__flagsMod & 16L) != 0) {
                if ((__flagsNul & 16L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if ((__flagsMod & 32L) != 0) {
                if ((__flagsNul & 32L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    // The string is sent as held, even the literal "null" that getUpdateUser hides
                    // as "".
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if ((__flagsMod & 64L) != 0) {
                if ((__flagsNul & 64L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if ((__flagsMod & 256L) != 0) {
                if ((__flagsNul & 256L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTipoTbjo);
                }
                iIndex++;
            }
            if ((__flagsMod & 512L) != 0) {
                if ((__flagsNul & 512L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codServEjec);
                }
                iIndex++;
            }
            if ((__flagsMod & 1024L) != 0) {
                if ((__flagsNul & 1024L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTrabajo);
                }
                iIndex++;
            }
            if ((__flagsMod & 2048L) != 0) {
                if ((__flagsNul & 2048L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipoPresup);
                }
                iIndex++;
            }
            if ((__flagsMod & 4096L) != 0) {
                if ((__flagsNul & 4096L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidadExt);
                }
                iIndex++;
            }
            if ((__flagsMod & 8192L) != 0) {
                if ((__flagsNul & 8192L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantIniCostePersonal);
                }
                iIndex++;
            }
            if ((__flagsMod & 16384L) != 0) {
                if ((__flagsNul & 16384L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantIniCosteUo);
                }
                iIndex++;
            }
            if ((__flagsMod & 32768L) != 0) {
                if ((__flagsNul & 32768L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantIniCosteMaterial);
                }
                iIndex++;
            }
            if ((__flagsMod & 65536L) != 0) {
                if ((__flagsNul & 65536L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantIniCosteOtros);
                }
                iIndex++;
            }
            if ((__flagsMod & 131072L) != 0) {
                if ((__flagsNul & 131072L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeRealPersonalCerrado);
                }
                iIndex++;
            }
            if ((__flagsMod & 262144L) != 0) {
                if ((__flagsNul & 262144L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeRealUoCerrado);
                }
                iIndex++;
            }
            if ((__flagsMod & 524288L) != 0) {
                if ((__flagsNul & 524288L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeRealMaterialCerrado);
                }
                iIndex++;
            }
            if ((__flagsMod & 1048576L) != 0) {
                if ((__flagsNul & 1048576L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costeRealOtrosCerrado);
                }
                iIndex++;
            }
            if ((__flagsMod & 2097152L) != 0) {
                if ((__flagsNul & 2097152L) != 0) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, costePlanificadoCerrado);
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK. A new row always starts at lock 1, whatever
            // optimistLock held before.
            ps.setLong(iIndex, 1L);
            // The object's lock is set before execution. A failing executeUpdate therefore leaves
            // optimistLock at 1, with the other modified bits and bit 128 still set.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Runs only when executeUpdate returned without throwing. It also clears bit 128, which
        // setOptimistLock raised just above.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 22 columns with the fixed SQL_INSERT_ALL and ignores __flagsMod. Columns never
     * set still carry the constructor's null bits and go in as NULL. The lock is forced to 1, as
     * in insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Only the null bits decide each value here. The index advances after every column, so
            // it stays aligned with the placeholders of SQL_INSERT_ALL.
            if ((__flagsNul & 1L) != 0) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPrpsCptos);
            }
            iIndex++;
            if ((__flagsNul & 2L) != 0) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPresup);
            }
            iIndex++;
            if ((__flagsNul & 4L) != 0) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idConcepto);
            }
            iIndex++;
            if ((__flagsNul & 8L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if ((__flagsNul & 16L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if ((__flagsNul & 32L) != 0) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if ((__flagsNul & 64L) != 0) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            // As in insert, bit 128 is skipped here; OPTIMIST_LOCK is the 22nd placeholder and is
            // bound after the last cost column.
            if ((__flagsNul & 256L) != 0) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTipoTbjo);
            }
            iIndex++;
            if ((__flagsNul & 512L) != 0) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codServEjec);
            }
            iIndex++;
            if ((__flagsNul & 1024L) != 0) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTrabajo);
            }
            iIndex++;
            if ((__flagsNul & 2048L) != 0) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipoPresup);
            }
            iIndex++;
            if ((__flagsNul & 4096L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantidadExt);
            }
            iIndex++;
            if ((__flagsNul & 8192L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantIniCostePersonal);
            }
            iIndex++;
            if ((__flagsNul & 16384L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantIniCosteUo);
            }
            iIndex++;
            if ((__flagsNul & 32768L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantIniCosteMaterial);
            }
            iIndex++;
            if ((__flagsNul & 65536L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, cantIniCosteOtros);
            }
            iIndex++;
            if ((__flagsNul & 131072L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeRealPersonalCerrado);
            }
            iIndex++;
            if ((__flagsNul & 262144L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeRealUoCerrado);
            }
            iIndex++;
            if ((__flagsNul & 524288L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeRealMaterialCerrado);
            }
            iIndex++;
            if ((__flagsNul & 1048576L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costeRealOtrosCerrado);
            }
            iIndex++;
            if ((__flagsNul & 2097152L) != 0) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, costePlanificadoCerrado);
            }
            iIndex++;
            // The 22nd placeholder is always 1, matching the lock that a new row starts with.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends an UPDATE only when some column other than OPTIMIST_LOCK is modified. Otherwise
     * nothing runs, the flags stay as they are and true is returned. The row is matched on the id
     * and the lock held now. Zero affected rows raise GcgcCorruptedRegisterException and leave the
     * object's lock and flags untouched.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(469);
        char cFirstTime = 32;
        boolean hasColumnToUpdate = false;
        // Placeholder value; it is replaced by the computed next lock just before binding.
        long lNextOptimistLock = 1L;
        // Uses the same separator scheme as insert, but without quoting the names; each modified
        // column adds NAME=?. Example: with bits 2 and 8 modified the list starts "
        // ID_PRESUP=?,CREATE_DATE=?" and then gets ",OPTIMIST_LOCK=?".
        if ((__flagsMod & 1L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_PRPS_CPTOS");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 2L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_PRESUP");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 4L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONCEPTO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 8L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 16L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 32L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 64L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 256L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_TBJO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 512L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COD_SERV_EJEC");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 1024L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COD_TRABAJO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 2048L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_PRESUP");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 4096L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD_EXT");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 8192L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CANT_INI_COSTE_PERSONAL");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 16384L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CANT_INI_COSTE_UO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 32768L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CANT_INI_COSTE_MATERIAL");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 65536L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CANT_INI_COSTE_OTROS");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 131072L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COSTE_REAL_PERSONAL_CERRADO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 262144L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COSTE_REAL_UO_CERRADO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 524288L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COSTE_REAL_MATERIAL_CERRADO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 1048576L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COSTE_REAL_OTROS_CERRADO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 2097152L) != 0) {
            strSet.append(cFirstTime);
            strSet.append("COSTE_PLANIFICADO_CERRADO");
            strSet.append("=?");
            cFirstTime = 44;
            hasColumnToUpdate = true;
        }
        // Añadimos el optimistLock
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // hasColumnToUpdate ignores the lock column appended just above, so a change to
        // optimistLock alone never triggers an UPDATE.
        if (hasColumnToUpdate) {
            // 75 is the length of the fixed text: 33 characters for "UPDATE CENMAN_PRP_PRPS_CPTOS
            // SET " and 42 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENMAN_PRP_PRPS_CPTOS SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the current idPrpsCptos field. That field must hold the
            // stored key of the row, because a modified id is both written in SET and used to
            // locate the row.
            strSentence.append(" WHERE ID_PRPS_CPTOS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            // Placeholders run in SET-list order, then three trailing ones follow: the new lock,
            // the id and the old lock.
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Each block mirrors one test in the SET builder above; a column skipped there
                // must be skipped here too.
                if ((__flagsMod & 1L) != 0) {
                    if ((__flagsNul & 1L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPrpsCptos);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 2L) != 0) {
                    if ((__flagsNul & 2L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPresup);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 4L) != 0) {
                    if ((__flagsNul & 4L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idConcepto);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 8L) != 0) {
                    if ((__flagsNul & 8L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if ((__flagsMod & 16L) != 0) {
                    if ((__flagsNul & 16L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if ((__flagsMod & 32L) != 0) {
                    if ((__flagsNul & 32L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 64L) != 0) {
                    if ((__flagsNul & 64L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 256L) != 0) {
                    if ((__flagsNul & 256L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTipoTbjo);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 512L) != 0) {
                    if ((__flagsNul & 512L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codServEjec);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 1024L) != 0) {
                    if ((__flagsNul & 1024L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTrabajo);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 2048L) != 0) {
                    if ((__flagsNul & 2048L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipoPresup);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 4096L) != 0) {
                    if ((__flagsNul & 4096L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantidadExt);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 8192L) != 0) {
                    if ((__flagsNul & 8192L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantIniCostePersonal);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 16384L) != 0) {
                    if ((__flagsNul & 16384L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantIniCosteUo);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 32768L) != 0) {
                    if ((__flagsNul & 32768L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantIniCosteMaterial);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 65536L) != 0) {
                    if ((__flagsNul & 65536L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, cantIniCosteOtros);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 131072L) != 0) {
                    if ((__flagsNul & 131072L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeRealPersonalCerrado);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 262144L) != 0) {
                    if ((__flagsNul & 262144L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeRealUoCerrado);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 524288L) != 0) {
                    if ((__flagsNul & 524288L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeRealMaterialCerrado);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 1048576L) != 0) {
                    if ((__flagsNul & 1048576L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costeRealOtrosCerrado);
                    }
                    iIndex++;
                }
                if ((__flagsMod & 2097152L) != 0) {
                    if ((__flagsNul & 2097152L) != 0) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, costePlanificadoCerrado);
                    }
                    iIndex++;
                }
                // Fill the optimist lock
                if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1L;
                // Binds the new lock to the OPTIMIST_LOCK=? that closes the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Fill the where conditions
                psUpdate.setLong(iIndex, idPrpsCptos);
                iIndex++;
                // Fill the optimist lock to locate the register
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either that no row has this id, or that its lock no longer
                // equals the value held here. The exception skips setOptimistLock and
                // resetModifiedFlags below, so the object keeps its old lock and its pending
                // changes.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_PRPS_CPTOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object adopts the new lock only after success, so its next update or delete
            // matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row that matches the id and lock; zero rows raise the exception. The fields and
     * null bits are kept, and every modified bit is set, so the same object can be inserted again
     * as it stands.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Fill the where conditions
            ps.setLong(iIndex, idPrpsCptos);
            iIndex++;
            // Fill the optimist lock
            ps.setLong(iIndex, optimistLock);
            // When the id and lock pair matches nothing, the exception skips setModifiedFlags, and
            // the flags stay as they were.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRP_PRPS_CPTOS");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // Marks all columns modified so that a following insert writes every column, not just
        // those changed since the last load.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the id; otherwise it returns a loaded object with no modified
     * bits, ready for update or delete.
     */
    public static CenmanPrpPrpsCptos read(Connection _connection, long _idPrpsCptos) throws SQLException {
        CenmanPrpPrpsCptos refCenmanPrpPrpsCptos = new CenmanPrpPrpsCptos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPrpsCptos);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // rs.next is called once, so only the first returned row is loaded.
        if (rs.next()) {
            refCenmanPrpPrpsCptos.loadResultSet(rs);
        } else {
            refCenmanPrpPrpsCptos = null;
        }
        // Under JDBC, closing the PreparedStatement also closes its open ResultSet.
        ps.close();
        return refCenmanPrpPrpsCptos;
    }

    /**
     * Copies the current row of _rs into the fields, reading columns by name. It rebuilds
     * __flagsNul from wasNull after each read and ends by clearing the modified bits, so the
     * object counts as unchanged. The caller positions the cursor, and this method neither
     * advances nor closes it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idPrpsCptos = _rs.getLong("ID_PRPS_CPTOS");
        // wasNull must be called right after the getter of the same column; putting another read
        // between them would record the wrong column's nullity. The (int) cast narrows the long
        // expression back, and all the bits used fit in an int.
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 1L : __flagsNul & -2L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        idPresup = _rs.getLong("ID_PRESUP");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 2L : __flagsNul & -3L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        idConcepto = _rs.getLong("ID_CONCEPTO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 4L : __flagsNul & -5L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        if (_rs.getDate("CREATE_DATE") != null) {
            // For a non-null value getDate is called twice, and the Date is rebuilt from its
            // milliseconds. The wasNull test that follows refers to the second call on the same
            // column.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 8L : __flagsNul & -9L);
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 16L : __flagsNul & -17L);
        // getString returns null for SQL NULL, so the field holds null while getUpdateUser still
        // reports "".
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 32L : __flagsNul & -33L);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 64L : __flagsNul & -65L);
        // The lock is assigned directly, not through setOptimistLock, so no modified bit is
        // raised. It becomes the value that update and delete match on.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 128L : __flagsNul & -129L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 256L : __flagsNul & -257L);
        codServEjec = _rs.getString("COD_SERV_EJEC");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 512L : __flagsNul & -513L);
        codTrabajo = _rs.getString("COD_TRABAJO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 1024L : __flagsNul & -1025L);
        tipoPresup = _rs.getString("TIPO_PRESUP");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 2048L : __flagsNul & -2049L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        cantidadExt = _rs.getDouble("CANTIDAD_EXT");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 4096L : __flagsNul & -4097L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        cantIniCostePersonal = _rs.getDouble("CANT_INI_COSTE_PERSONAL");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 8192L : __flagsNul & -8193L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        cantIniCosteUo = _rs.getDouble("CANT_INI_COSTE_UO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 16384L : __flagsNul & -16385L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        cantIniCosteMaterial = _rs.getDouble("CANT_INI_COSTE_MATERIAL");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 32768L : __flagsNul & -32769L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        cantIniCosteOtros = _rs.getDouble("CANT_INI_COSTE_OTROS");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 65536L : __flagsNul & -65537L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        costeRealPersonalCerrado = _rs.getDouble("COSTE_REAL_PERSONAL_CERRADO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 131072L : __flagsNul & -131073L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        costeRealUoCerrado = _rs.getDouble("COSTE_REAL_UO_CERRADO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 262144L : __flagsNul & -262145L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        costeRealMaterialCerrado = _rs.getDouble("COSTE_REAL_MATERIAL_CERRADO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 524288L : __flagsNul & -524289L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        costeRealOtrosCerrado = _rs.getDouble("COSTE_REAL_OTROS_CERRADO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 1048576L : __flagsNul & -1048577L);
        // If it was a null value, the returned value should be 0 :( Anyway the bit vector of nulls it
        // will say the nullity of the column
        costePlanificadoCerrado = _rs.getDouble("COSTE_PLANIFICADO_CERRADO");
        __flagsNul = (int) (_rs.wasNull() ? __flagsNul | 2097152L : __flagsNul & -2097153L);
        // Without this call, bits left by earlier setter calls on the same object would make
        // update resend columns that were just loaded.
        resetModifiedFlags();
    }

    /**
     * Returns a raw Vector of loaded objects, which is empty when no row matches. _where and _sort
     * are pasted into the SQL as given, so they must be valid SQL fragments over this table's
     * column names; null or blank ones are left out.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PRP_PRPS_CPTOS ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                // Example: _where "ID_PRESUP=7" with _sort "ID_CONCEPTO" gives SELECT * FROM
                // CENMAN_PRP_PRPS_CPTOS WHERE ID_PRESUP=7  ORDER BY ID_CONCEPTO, and the doubled
                // space is harmless.
                query += "WHERE " + _where + ' ';
            }
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query += " ORDER BY " + _sort + ' ';
            }
        }
        // A plain Statement runs the already complete text. The result set and statement are
        // closed after the loop on the normal path.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Elements are CenmanPrpPrpsCptos objects in the order the query returns them. Each object
        // is independent, with its modified bits cleared by loadResultSet.
        Vector myCenmanPrpPrpsCptoses = new Vector();
        while (ls_rs.next()) {
            CenmanPrpPrpsCptos myCenmanPrpPrpsCptos = new CenmanPrpPrpsCptos();
            myCenmanPrpPrpsCptos.loadResultSet(ls_rs);
            myCenmanPrpPrpsCptoses.addElement(myCenmanPrpPrpsCptos);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanPrpPrpsCptoses;
    }

    /**
     * Builds the same query as search, but loads rows lazily through SQLIterator. The Statement
     * stays open, and the caller must call close on the returned iterator to release it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PRP_PRPS_CPTOS ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + ' ';
            }
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query += " ORDER BY " + _sort + ' ';
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanPrpPrpsCptoses = new SQLIterator(ls_rs);
        return itCenmanPrpPrpsCptoses;
    }

    /**
     * Counts the rows that match the WHERE text, or all rows when it is null or blank; the sort
     * argument has no counterpart here.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRP_PRPS_CPTOS ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + ' ';
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so next is called without checking its result.
        // The value is 0 when nothing matches.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Backs all the public sumXxx methods, with the column name concatenated into the SELECT. SUM
     * over no matching rows yields NULL, which getDouble reads as 0.0, so an empty match and a
     * zero total look alike.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PRP_PRPS_CPTOS ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + ' ';
            }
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
     * Runs the single-argument aggregate named by _function over _columnName, both inserted as
     * text. A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date built
     * from the same milliseconds. Other types are returned as the driver supplies them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PRP_PRPS_CPTOS ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + ' ';
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row. getObject gives null when the aggregate
        // is NULL, as with MAX over no rows, so the caller receives null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // doubleValue may round a BigDecimal that has more digits than a double can hold.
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
     * Example: maxByCriteria(conn, "ID_PRESUP=7", "CANTIDAD_EXT") runs SELECT MAX(CANTIDAD_EXT) AS
     * CALCULATION FROM CENMAN_PRP_PRPS_CPTOS WHERE ID_PRESUP=7. It returns a Double when the
     * driver reports a BigDecimal, and null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN counterpart of maxByCriteria, with the same conversions and the same null result when
     * nothing matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of sequence CENMAN_SEQ_PRP_PRPS_CPTOS from the default generator of
     * SequenceGeneratorManager, passing this class name and the caller's connection. The value is
     * stored through setIdPrpsCptos, so the id is flagged modified and not null, and a following
     * insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdPrpsCptos(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENMAN_SEQ_PRP_PRPS_CPTOS", getClass().getName(), _connection));
    }

    /**
     * Serves callers without a connection by borrowing one from Pool. The finally block returns it
     * with freeConnection even if fetching the sequence fails. conn stays null when getConnection
     * throws, so nothing is freed in that case.
     */
    public void newId() throws SQLException {
        // Pedimos una conexion al pool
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
     * Forward-only iterator over a ResultSet that reads one row ahead. ne tells whether the cursor
     * currently rests on a row that has not yet been handed out.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is known before any call to next. An empty
         * result sets ne to false.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object and then advances, so the following call sees
         * the next row. Once ne is false it throws NoSuchElementException instead of returning
         * null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanPrpPrpsCptos myCenmanPrpPrpsCptos = new CenmanPrpPrpsCptos();
                myCenmanPrpPrpsCptos.loadResultSet(rs);
                ne = rs.next();
                return myCenmanPrpPrpsCptos;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning Statement, which under JDBC also closes this ResultSet; the second
         * close on an already closed ResultSet does nothing. It must be called after
         * searchIterator, whose Statement is otherwise left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
