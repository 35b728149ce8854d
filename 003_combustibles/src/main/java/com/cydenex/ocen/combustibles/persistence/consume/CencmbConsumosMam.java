/*
 * Maps one row of the CENCMB_CONSUMOS_MAM table to an object and moves it to and from a JDBC
 * Connection. Each column is held as a value plus a Null flag and a Modified flag. Setters raise
 * these flags, insert and update write only the columns whose Modified flag is set, and
 * loadResultSet or a successful write clears the flags again. Rows are found by N_CONSUMOS_MAM and
 * guarded by OPTIMIST_LOCK, a counter that insert sets to 1, update checks and advances, and
 * delete checks. Static helpers read one row by key, search, count, sum, or take MIN or MAX over
 * rows chosen by caller-supplied SQL conditions, and newId draws a key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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
 * A fresh instance has every Null flag true and every Modified flag false. Calling insert on it
 * therefore writes only FEC_HOR_ACT, stamped with the current time, and OPTIMIST_LOCK set to 1;
 * every other column is left to the table's defaults.
 */
public class CencmbConsumosMam {
    
    /**
     * Key value: read looks rows up by it, and update and delete put it in their WHERE clause next
     * to OPTIMIST_LOCK. Set it with setNConsumosMam or newId before insert, because insert sends
     * N_CONSUMOS_MAM only when its Modified flag is set.
     */
    private long nConsumosMam;
    /**
     * Null flags start true, so an unset column counts as null. Insert or update binds SQL NULL
     * for it only if its Modified flag is also set, and copy rebuilds it with the matching setNull
     * method.
     */
    private boolean nConsumosMamNull = true;
    /**
     * Modified flags start false and decide which columns insert and update name in their SQL.
     * resetModifiedFlags clears them after a successful write or a load, and setModifiedFlags
     * raises them all after a delete.
     */
    private boolean nConsumosMamModified = false;
    /**
     * Stamp column: insert and update fill it with the current time whenever the caller has not
     * set or nulled it since the last flag reset, so each write refreshes it unless a value was
     * supplied.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Version counter for optimistic locking that cycles from 1 to 99. Insert sets it to 1, update
     * writes the next value only if the stored row still holds this one, and delete matches on it.
     * Insert and update never add it through its Modified flag; they always append OPTIMIST_LOCK
     * themselves.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codConsumo;
    private boolean codConsumoNull = true;
    private boolean codConsumoModified = false;
    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;
    /**
     * Loaded with getTimestamp, so the time of day read from the database is kept. It is written
     * back as a Timestamp built from the stored milliseconds.
     */
    private Date fecHorConsumo;
    private boolean fecHorConsumoNull = true;
    private boolean fecHorConsumoModified = false;
    private String codTipoConsumo;
    private boolean codTipoConsumoNull = true;
    private boolean codTipoConsumoModified = false;
    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;
    private long codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    /**
     * The only floating-point column: it is bound with setDouble, and its SQL NULL uses
     * Types.DOUBLE where the long columns use Types.NUMERIC.
     */
    private double cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    /**
     * Loaded through getDate, like FEC_REGUL and FEC_RECALCULO, while the two FEC_HOR columns use
     * getTimestamp. All five date columns are written as a Timestamp built from getTime().
     */
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    private long codElemAlmacSimple;
    private boolean codElemAlmacSimpleNull = true;
    private boolean codElemAlmacSimpleModified = false;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    private long nUsuarioRegul;
    private boolean nUsuarioRegulNull = true;
    private boolean nUsuarioRegulModified = false;
    private Date fecRegul;
    private boolean fecRegulNull = true;
    private boolean fecRegulModified = false;
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    private Date fecRecalculo;
    private boolean fecRecalculoNull = true;
    private boolean fecRecalculoModified = false;
    /**
     * Like the other three String columns, the setter marks it null only for a null argument. The
     * getter turns both null and the literal text null into an empty string.
     */
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    

    /************************************************
    *                                               *
    *           Getters/setters/resetters           *
    *                                               *
    ************************************************/
    public long getNConsumosMam() {
        // Returns 0 when the column is null, so callers must check isNullNConsumosMam to tell a
        // missing key from a stored 0.
        return nConsumosMam;
    }
    
    /**
     * Always clears the Null flag, since a long cannot carry null; use setNullNConsumosMam to
     * store SQL NULL instead.
     */
    public void setNConsumosMam(long _nConsumosMam) {
        nConsumosMam = _nConsumosMam;
        nConsumosMamModified = true;
        nConsumosMamNull = false;
    }
    
    /**
     * Stores 0 as a placeholder but marks the column modified, so the next insert or update binds
     * SQL NULL for N_CONSUMOS_MAM.
     */
    public void setNullNConsumosMam() {
        nConsumosMam = 0;
        nConsumosMamModified = true;
        nConsumosMamNull = true;
    }
    
    /**
     * Reports the flag, not the value. After loadResultSet it holds what wasNull returned for this
     * column.
     */
    public boolean isNullNConsumosMam() {
        return nConsumosMamNull;
    }
    
    public Date getFecHorAct() {
        return fecHorAct;
    }
    
    /**
     * The Null flag follows the argument, so passing null acts like setNullFecHorAct on the next
     * write. Unlike setFecHorConsumo and the other date setters, this one stores the value exactly
     * as given.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * Same body as setFecHorAct: for this column both variants keep the argument unchanged.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    
    /**
     * Counts as setting the stamp, so the next insert or update binds NULL for FEC_HOR_ACT instead
     * of putting in the current time.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    
    public long getNUsuario() {
        return nUsuario;
    }
    
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }
    
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }
    
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }
    
    /**
     * After insert or a successful update this holds the value written to the row. A value of 0
     * with the Null flag set means the object was never loaded or written.
     */
    public long getOptimistLock() {
        return optimistLock;
    }
    
    /**
     * Update and delete put this value in their WHERE clause. If it differs from the stored
     * OPTIMIST_LOCK, they match no row and throw GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    
    /**
     * Leaves the field at 0, so a following update matches rows whose OPTIMIST_LOCK is 0 and
     * writes 1 as the next value.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    
    /**
     * Returns an empty string both for a null field and for the literal text null, so the result
     * cannot tell those cases apart; isNullCodConsumo can.
     */
    public String getCodConsumo() {
        if (codConsumo == null) {
            return "";
        }
        if (codConsumo.equals("null")) {
            return "";
        }
        return codConsumo;
    }
    
    /**
     * Stores the argument unchanged. The mapping from null to an empty string applies only on
     * read, so insert and update bind the raw value.
     */
    public void setCodConsumo(String _codConsumo) {
        codConsumo = _codConsumo;
        codConsumoModified = true;
        codConsumoNull = (codConsumo == null);
    }
    
    public void setNullCodConsumo() {
        codConsumo = null;
        codConsumoModified = true;
        codConsumoNull = true;
    }
    
    public boolean isNullCodConsumo() {
        return codConsumoNull;
    }
    
    public long getCodVersion() {
        return codVersion;
    }
    
    public void setCodVersion(long _codVersion) {
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }
    
    public void setNullCodVersion() {
        codVersion = 0;
        codVersionModified = true;
        codVersionNull = true;
    }
    
    public boolean isNullCodVersion() {
        return codVersionNull;
    }
    
    public Date getFecHorConsumo() {
        return fecHorConsumo;
    }
    
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime applied to the argument, not
     * the argument itself, and takes the Null flag from that result. setFecHorConsumoExtended
     * stores the argument untouched.
     */
    public void setFecHorConsumo(Date _fecHorConsumo) {
        fecHorConsumo = SQLLanguageHelper.simpleDateWithoutTime(_fecHorConsumo);
        fecHorConsumoModified = true;
        fecHorConsumoNull = (fecHorConsumo == null);
    }
    
    /**
     * Keeps the Date exactly as passed, so insert and update bind its full millisecond value as a
     * Timestamp.
     */
    public void setFecHorConsumoExtended(Date _fecHorConsumo) {
        fecHorConsumo = _fecHorConsumo;
        fecHorConsumoModified = true;
        fecHorConsumoNull = (fecHorConsumo == null);
    }
    
    public void setNullFecHorConsumo() {
        fecHorConsumo = null;
        fecHorConsumoModified = true;
        fecHorConsumoNull = true;
    }
    
    public boolean isNullFecHorConsumo() {
        return fecHorConsumoNull;
    }
    
    /**
     * Same read rule as getCodConsumo: both null and the text null come back as an empty string.
     */
    public String getCodTipoConsumo() {
        if (codTipoConsumo == null) {
            return "";
        }
        if (codTipoConsumo.equals("null")) {
            return "";
        }
        return codTipoConsumo;
    }
    
    public void setCodTipoConsumo(String _codTipoConsumo) {
        codTipoConsumo = _codTipoConsumo;
        codTipoConsumoModified = true;
        codTipoConsumoNull = (codTipoConsumo == null);
    }
    
    public void setNullCodTipoConsumo() {
        codTipoConsumo = null;
        codTipoConsumoModified = true;
        codTipoConsumoNull = true;
    }
    
    public boolean isNullCodTipoConsumo() {
        return codTipoConsumoNull;
    }
    
    public long getCodCentral() {
        return codCentral;
    }
    
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }
    
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }
    
    public boolean isNullCodCentral() {
        return codCentralNull;
    }
    
    public long getCodGrupo() {
        return codGrupo;
    }
    
    public void setCodGrupo(long _codGrupo) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = false;
    }
    
    public void setNullCodGrupo() {
        codGrupo = 0;
        codGrupoModified = true;
        codGrupoNull = true;
    }
    
    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }
    
    /**
     * Returns 0.0 for a null column, so check isNullCantidad before treating 0.0 as a stored
     * amount.
     */
    public double getCantidad() {
        return cantidad;
    }
    
    public void setCantidad(double _cantidad) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }
    
    public void setNullCantidad() {
        cantidad = 0.0;
        cantidadModified = true;
        cantidadNull = true;
    }
    
    public boolean isNullCantidad() {
        return cantidadNull;
    }
    
    public long getCodUnidad() {
        return codUnidad;
    }
    
    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }
    
    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }
    
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }
    
    public long getCodEmpresa() {
        return codEmpresa;
    }
    
    public void setCodEmpresa(long _codEmpresa) {
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }
    
    public void setNullCodEmpresa() {
        codEmpresa = 0;
        codEmpresaModified = true;
        codEmpresaNull = true;
    }
    
    public boolean isNullCodEmpresa() {
        return codEmpresaNull;
    }
    
    public Date getFecAlta() {
        return fecAlta;
    }
    
    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime, like setFecHorConsumo.
     * setFecAltaExtended keeps the argument as given.
     */
    public void setFecAlta(Date _fecAlta) {
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }
    
    public void setFecAltaExtended(Date _fecAlta) {
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }
    
    /**
     * Marks FEC_ALTA for a NULL write, replacing whatever date insert or update would otherwise
     * have sent.
     */
    public void setNullFecAlta() {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }
    
    public boolean isNullFecAlta() {
        return fecAltaNull;
    }
    
    public long getCodElemAlmacSimple() {
        return codElemAlmacSimple;
    }
    
    public void setCodElemAlmacSimple(long _codElemAlmacSimple) {
        codElemAlmacSimple = _codElemAlmacSimple;
        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = false;
    }
    
    public void setNullCodElemAlmacSimple() {
        codElemAlmacSimple = 0;
        codElemAlmacSimpleModified = true;
        codElemAlmacSimpleNull = true;
    }
    
    public boolean isNullCodElemAlmacSimple() {
        return codElemAlmacSimpleNull;
    }
    
    public long getCodTipoCombustible() {
        return codTipoCombustible;
    }
    
    public void setCodTipoCombustible(long _codTipoCombustible) {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }
    
    public void setNullCodTipoCombustible() {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }
    
    public boolean isNullCodTipoCombustible() {
        return codTipoCombustibleNull;
    }
    
    public long getCodSubtipoCombustible() {
        return codSubtipoCombustible;
    }
    
    public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }
    
    public void setNullCodSubtipoCombustible() {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }
    
    public boolean isNullCodSubtipoCombustible() {
        return codSubtipoCombustibleNull;
    }
    
    public long getNCombustible() {
        return nCombustible;
    }
    
    public void setNCombustible(long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }
    
    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }
    
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }
    
    public long getNUsuarioRegul() {
        return nUsuarioRegul;
    }
    
    public void setNUsuarioRegul(long _nUsuarioRegul) {
        nUsuarioRegul = _nUsuarioRegul;
        nUsuarioRegulModified = true;
        nUsuarioRegulNull = false;
    }
    
    public void setNullNUsuarioRegul() {
        nUsuarioRegul = 0;
        nUsuarioRegulModified = true;
        nUsuarioRegulNull = true;
    }
    
    public boolean isNullNUsuarioRegul() {
        return nUsuarioRegulNull;
    }
    
    public Date getFecRegul() {
        return fecRegul;
    }
    
    /**
     * Same route as setFecAlta: the stored value and its Null flag come from
     * SQLLanguageHelper.simpleDateWithoutTime, not from the raw argument.
     */
    public void setFecRegul(Date _fecRegul) {
        fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }
    
    public void setFecRegulExtended(Date _fecRegul) {
        fecRegul = _fecRegul;
        fecRegulModified = true;
        fecRegulNull = (fecRegul == null);
    }
    
    public void setNullFecRegul() {
        fecRegul = null;
        fecRegulModified = true;
        fecRegulNull = true;
    }
    
    public boolean isNullFecRegul() {
        return fecRegulNull;
    }
    
    public String getCodTermEn() {
        if (codTermEn == null) {
            return "";
        }
        if (codTermEn.equals("null")) {
            return "";
        }
        return codTermEn;
    }
    
    public void setCodTermEn(String _codTermEn) {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }
    
    public void setNullCodTermEn() {
        codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }
    
    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }
    
    public Date getFecRecalculo() {
        return fecRecalculo;
    }
    
    /**
     * Also passes through SQLLanguageHelper.simpleDateWithoutTime. Use setFecRecalculoExtended
     * when the exact argument must be kept.
     */
    public void setFecRecalculo(Date _fecRecalculo) {
        fecRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
        fecRecalculoModified = true;
        fecRecalculoNull = (fecRecalculo == null);
    }
    
    public void setFecRecalculoExtended(Date _fecRecalculo) {
        fecRecalculo = _fecRecalculo;
        fecRecalculoModified = true;
        fecRecalculoNull = (fecRecalculo == null);
    }
    
    public void setNullFecRecalculo() {
        fecRecalculo = null;
        fecRecalculoModified = true;
        fecRecalculoNull = true;
    }
    
    public boolean isNullFecRecalculo() {
        return fecRecalculoNull;
    }
    
    /**
     * Both null and the text null come back as an empty string; an ordinary empty value is
     * returned as is.
     */
    public String getObservaciones() {
        if (observaciones == null) {
            return "";
        }
        if (observaciones.equals("null")) {
            return "";
        }
        return observaciones;
    }
    
    /**
     * An empty string is stored as such and marked non-null. Only a null argument marks
     * OBSERVACIONES as null.
     */
    public void setObservaciones(String _observaciones) {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }
    
    public void setNullObservaciones() {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }
    
    public boolean isNullObservaciones() {
        return observacionesNull;
    }
    
    
    
    /************************************************
    *                                               *
    *                 Sum functions                 *
    *                                               *
    ************************************************/
    ///
    /// Adds all the N_CONSUMOS_MAMs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the N_CONSUMOS_MAM to add.
    /// @return a double containing the sum of N_CONSUMOS_MAMs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumNConsumosMam(Connection _connection, String _where) throws SQLException {
        // The column name is fixed here, so _where is the only SQL text the caller supplies. It is
        // inserted after WHERE word for word and must be valid SQL for this table.
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "N_CONSUMOS_MAM");
    }
    
    ///
    /// Adds all the N_USUARIOs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the N_USUARIO to add.
    /// @return a double containing the sum of N_USUARIOs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "N_USUARIO");
    }
    
    ///
    /// Adds all the OPTIMIST_LOCKs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the OPTIMIST_LOCK to add.
    /// @return a double containing the sum of OPTIMIST_LOCKs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Adds the lock counters of the matching rows through the same SUM query as the other
        // wrappers, read back as a double.
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
        ///
    /// Adds all the COD_VERSIONs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_VERSION to add.
    /// @return a double containing the sum of COD_VERSIONs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_VERSION");
    }
    
    ///
    /// Adds all the COD_CENTRALs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_CENTRAL to add.
    /// @return a double containing the sum of COD_CENTRALs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_CENTRAL");
    }
    
        ///
    /// Adds all the COD_GRUPOs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_GRUPO to add.
    /// @return a double containing the sum of COD_GRUPOs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_GRUPO");
    }
    
    ///
    /// Adds all the CANTIDADs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the CANTIDAD to add.
    /// @return a double containing the sum of CANTIDADs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCantidad(Connection _connection, String _where) throws SQLException {
        // CANTIDAD is the only double column, so this is the sum that can hold a fraction. The
        // long-column sums come back as double too.
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "CANTIDAD");
    }
    
        ///
    /// Adds all the COD_UNIDADs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_UNIDAD to add.
    /// @return a double containing the sum of COD_UNIDADs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_UNIDAD");
    }
    
    ///
    /// Adds all the COD_EMPRESAs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_EMPRESA to add.
    /// @return a double containing the sum of COD_EMPRESAs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_EMPRESA");
    }
    
        ///
    /// Adds all the COD_ELEM_ALMAC_SIMPLEs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_ELEM_ALMAC_SIMPLE to add.
    /// @return a double containing the sum of COD_ELEM_ALMAC_SIMPLEs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodElemAlmacSimple(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_ELEM_ALMAC_SIMPLE");
    }
    
    ///
    /// Adds all the COD_TIPO_COMBUSTIBLEs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_TIPO_COMBUSTIBLE to add.
    /// @return a double containing the sum of COD_TIPO_COMBUSTIBLEs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }
    
    ///
    /// Adds all the COD_SUBTIPO_COMBUSTIBLEs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the COD_SUBTIPO_COMBUSTIBLE to add.
    /// @return a double containing the sum of COD_SUBTIPO_COMBUSTIBLEs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }
    
    ///
    /// Adds all the N_COMBUSTIBLEs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the N_COMBUSTIBLE to add.
    /// @return a double containing the sum of N_COMBUSTIBLEs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }
    
    ///
    /// Adds all the N_USUARIO_REGULs in the table that met the criteria.
    ///
    /// @param _connection the database connection to be used.
    /// @param _where the criteria used to select the N_USUARIO_REGUL to add.
    /// @return a double containing the sum of N_USUARIO_REGULs in the table that met the criteria.
    /// @exception SQLException if an error happens.
    public static double sumNUsuarioRegul(Connection _connection, String _where) throws SQLException {
        // Adds N_USUARIO_REGUL over the matching rows. Rows where that column is NULL are skipped
        // by SQL SUM.
        return CencmbConsumosMam.sumByCriteria(_connection, _where, "N_USUARIO_REGUL");
    }
    
    
    
    /************************************************
    *                                               *
    *                    Methods                    *
    *                                               *
    ************************************************/
    public CencmbConsumosMam copy() {
        // Builds a new instance column by column, replaying each value or null through the public
        // setters. Every Modified flag of the copy ends up true, whatever this object's flags
        // were, so inserting the copy names all columns.
        CencmbConsumosMam newObj = new CencmbConsumosMam();
        if (nConsumosMamNull) {
            newObj.setNullNConsumosMam();
        } else {
            newObj.setNConsumosMam(getNConsumosMam());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codConsumoNull) {
            newObj.setNullCodConsumo();
        } else {
            // Copies through getCodConsumo, so a stored literal text null reaches the copy as an
            // empty string. The other three String columns are copied the same way.
            newObj.setCodConsumo(getCodConsumo());
        }
        if (codVersionNull) {
            newObj.setNullCodVersion();
        } else {
            newObj.setCodVersion(getCodVersion());
        }
        if (fecHorConsumoNull) {
            newObj.setNullFecHorConsumo();
        } else {
            // Goes through setFecHorConsumo, so the copy holds the simpleDateWithoutTime result of
            // this object's value. FEC_ALTA, FEC_REGUL and FEC_RECALCULO are copied the same way.
            newObj.setFecHorConsumo(getFecHorConsumo());
        }
        if (codTipoConsumoNull) {
            newObj.setNullCodTipoConsumo();
        } else {
            newObj.setCodTipoConsumo(getCodTipoConsumo());
        }
        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(getCodCentral());
        }
        if (codGrupoNull) {
            newObj.setNullCodGrupo();
        } else {
            newObj.setCodGrupo(getCodGrupo());
        }
        if (cantidadNull) {
            newObj.setNullCantidad();
        } else {
            newObj.setCantidad(getCantidad());
        }
        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }
        if (codEmpresaNull) {
            newObj.setNullCodEmpresa();
        } else {
            newObj.setCodEmpresa(getCodEmpresa());
        }
        if (fecAltaNull) {
            newObj.setNullFecAlta();
        } else {
            newObj.setFecAlta(getFecAlta());
        }
        if (codElemAlmacSimpleNull) {
            newObj.setNullCodElemAlmacSimple();
        } else {
            newObj.setCodElemAlmacSimple(getCodElemAlmacSimple());
        }
        if (codTipoCombustibleNull) {
            newObj.setNullCodTipoCombustible();
        } else {
            newObj.setCodTipoCombustible(getCodTipoCombustible());
        }
        if (codSubtipoCombustibleNull) {
            newObj.setNullCodSubtipoCombustible();
        } else {
            newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
        }
        if (nCombustibleNull) {
            newObj.setNullNCombustible();
        } else {
            newObj.setNCombustible(getNCombustible());
        }
        if (nUsuarioRegulNull) {
            newObj.setNullNUsuarioRegul();
        } else {
            newObj.setNUsuarioRegul(getNUsuarioRegul());
        }
        if (fecRegulNull) {
            newObj.setNullFecRegul();
        } else {
            newObj.setFecRegul(getFecRegul());
        }
        if (codTermEnNull) {
            newObj.setNullCodTermEn();
        } else {
            newObj.setCodTermEn(getCodTermEn());
        }
        if (fecRecalculoNull) {
            newObj.setNullFecRecalculo();
        } else {
            newObj.setFecRecalculo(getFecRecalculo());
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
        } else {
            newObj.setObservaciones(getObservaciones());
        }
        return newObj;
    }
    
    /***
     * Resets all the 'modified' flags to false
     */
    protected void resetModifiedFlags() {
        // Clears the flags without touching values or Null flags. Afterwards, an update on an
        // unchanged object writes only FEC_HOR_ACT and OPTIMIST_LOCK.
        nConsumosMamModified = false;
        fecHorActModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        codConsumoModified = false;
        codVersionModified = false;
        fecHorConsumoModified = false;
        codTipoConsumoModified = false;
        codCentralModified = false;
        codGrupoModified = false;
        cantidadModified = false;
        codUnidadModified = false;
        codEmpresaModified = false;
        fecAltaModified = false;
        codElemAlmacSimpleModified = false;
        codTipoCombustibleModified = false;
        codSubtipoCombustibleModified = false;
        nCombustibleModified = false;
        nUsuarioRegulModified = false;
        fecRegulModified = false;
        codTermEnModified = false;
        fecRecalculoModified = false;
        observacionesModified = false;
    }
    
    /***
     * Sets all the 'modified' flags to true
     */
    protected void setModifiedFlags() {
        // Marks every column as changed, including OPTIMIST_LOCK, which insert and update never
        // check. A following insert then names all 22 other columns and binds their current values
        // or NULL. Because FEC_HOR_ACT now counts as set, insert keeps its old value instead of
        // stamping the current time.
        nConsumosMamModified = true;
        fecHorActModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        codConsumoModified = true;
        codVersionModified = true;
        fecHorConsumoModified = true;
        codTipoConsumoModified = true;
        codCentralModified = true;
        codGrupoModified = true;
        cantidadModified = true;
        codUnidadModified = true;
        codEmpresaModified = true;
        fecAltaModified = true;
        codElemAlmacSimpleModified = true;
        codTipoCombustibleModified = true;
        codSubtipoCombustibleModified = true;
        nCombustibleModified = true;
        nUsuarioRegulModified = true;
        fecRegulModified = true;
        codTermEnModified = true;
        fecRecalculoModified = true;
        observacionesModified = true;
    }
    
    /**
     * Inserts this object as a new row, naming only the columns whose Modified flag is set and
     * always appending OPTIMIST_LOCK with value 1. The column pass and the binding pass walk the
     * columns in the same order, and iIndex advances once per named column, so a new column must
     * go at the same position in both passes. On success the lock field is 1, the flags are
     * cleared and true is returned. A failing statement throws SQLException and leaves the flags
     * set.
     */
    public boolean insert(Connection _connection) throws SQLException {
            int iIndex = 1; /// Index of the current parameter
            
            PreparedStatement ps = null;
            StringBuffer strColumns = new StringBuffer(364); /// Will contain the list of columns
            StringBuffer strValues = new StringBuffer(69);  /// Will contain the list of value placeholders
            
            // Separator written before each column and placeholder: a space before the first, then
            // a comma. If only N_CONSUMOS_MAM and CANTIDAD were set, this yields
            // "N_CONSUMOS_MAM","FEC_HOR_ACT","CANTIDAD","OPTIMIST_LOCK" and ?,?,?,?.
            char cFirstTime = ' ';
            
                    // Stamps FEC_HOR_ACT with the current time unless the caller set or nulled it
                    // since the last reset. The setter also raises its Modified flag, so the
                    // column joins the list built below.
                    if(!fecHorActModified)
           		setFecHorAct(new Date(System.currentTimeMillis()));
        
            if (nConsumosMamModified) {
                strColumns.append(cFirstTime);
                // Column names are wrapped in double quotes here, making them quoted identifiers,
                // which standard SQL matches case-sensitively. Update writes the same names
                // unquoted.
                strColumns.append('"');
                strColumns.append("N_CONSUMOS_MAM");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (fecHorActModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_HOR_ACT");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (nUsuarioModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("N_USUARIO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codConsumoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_CONSUMO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codVersionModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_VERSION");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (fecHorConsumoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_HOR_CONSUMO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codTipoConsumoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_TIPO_CONSUMO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codCentralModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_CENTRAL");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codGrupoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_GRUPO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (cantidadModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CANTIDAD");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codUnidadModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_UNIDAD");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codEmpresaModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_EMPRESA");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (fecAltaModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_ALTA");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codElemAlmacSimpleModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_ELEM_ALMAC_SIMPLE");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codTipoCombustibleModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_TIPO_COMBUSTIBLE");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codSubtipoCombustibleModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (nCombustibleModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("N_COMBUSTIBLE");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (nUsuarioRegulModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("N_USUARIO_REGUL");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (fecRegulModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_REGUL");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (codTermEnModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_TERM_EN");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (fecRecalculoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("FEC_RECALCULO");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
            if (observacionesModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("OBSERVACIONES");
                strColumns.append('"');
                
                strValues.append(cFirstTime);
                strValues.append('?');
                
                cFirstTime = ',';
            }
            
                        // Appended unconditionally and last, so its placeholder is always the
                        // final one and its value is bound after all the optional columns.
                        strColumns.append(cFirstTime);
                        strColumns.append('"');
                        strColumns.append("OPTIMIST_LOCK");
                        strColumns.append('"');
                        
                        strValues.append(cFirstTime);
                        strValues.append('?');
                
            cFirstTime = ',';

            // The extra 43 covers the fixed text: 32 characters for INSERT INTO
            // CENCMB_CONSUMOS_MAM(, 10 for ) VALUES ( and 1 for the closing parenthesis.
            StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
            strSentence.append("INSERT INTO CENCMB_CONSUMOS_MAM(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");
            
            try {
                // Every value goes through a placeholder, so the statement text depends only on
                // which Modified flags are set.
                ps = _connection.prepareStatement(strSentence.toString());
                
                // Binding pass: each block mirrors one column block above. It binds SQL NULL with
                // a type code when the Null flag is set, binds the value otherwise, and then
                // advances iIndex.
                if (nConsumosMamModified) {
                    if (nConsumosMamNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nConsumosMam);
                    }
                    iIndex++;
                }
                
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        // Dates are sent as a Timestamp built from getTime(), so any time of day
                        // held in the field is written, even though the NULL case uses Types.DATE.
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                
                if (codConsumoModified) {
                    if (codConsumoNull) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codConsumo);
                    }
                    iIndex++;
                }
                
                if (codVersionModified) {
                    if (codVersionNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codVersion);
                    }
                    iIndex++;
                }
                
                if (fecHorConsumoModified) {
                    if (fecHorConsumoNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
                    }
                    iIndex++;
                }
                
                if (codTipoConsumoModified) {
                    if (codTipoConsumoNull) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codTipoConsumo);
                    }
                    iIndex++;
                }
                
                if (codCentralModified) {
                    if (codCentralNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codCentral);
                    }
                    iIndex++;
                }
                
                if (codGrupoModified) {
                    if (codGrupoNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codGrupo);
                    }
                    iIndex++;
                }
                
                if (cantidadModified) {
                    if (cantidadNull) {
                        ps.setNull(iIndex, Types.DOUBLE);
                    } else {
                        ps.setDouble(iIndex, cantidad);
                    }
                    iIndex++;
                }
                
                if (codUnidadModified) {
                    if (codUnidadNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                
                if (codEmpresaModified) {
                    if (codEmpresaNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codEmpresa);
                    }
                    iIndex++;
                }
                
                if (fecAltaModified) {
                    if (fecAltaNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                    }
                    iIndex++;
                }
                
                if (codElemAlmacSimpleModified) {
                    if (codElemAlmacSimpleNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codElemAlmacSimple);
                    }
                    iIndex++;
                }
                
                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codTipoCombustible);
                    }
                    iIndex++;
                }
                
                if (codSubtipoCombustibleModified) {
                    if (codSubtipoCombustibleNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codSubtipoCombustible);
                    }
                    iIndex++;
                }
                
                if (nCombustibleModified) {
                    if (nCombustibleNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nCombustible);
                    }
                    iIndex++;
                }
                
                if (nUsuarioRegulModified) {
                    if (nUsuarioRegulNull) {
                        ps.setNull(iIndex, Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nUsuarioRegul);
                    }
                    iIndex++;
                }
                
                if (fecRegulModified) {
                    if (fecRegulNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                    }
                    iIndex++;
                }
                
                if (codTermEnModified) {
                    if (codTermEnNull) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codTermEn);
                    }
                    iIndex++;
                }
                
                if (fecRecalculoModified) {
                    if (fecRecalculoNull) {
                        ps.setNull(iIndex, Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
                    }
                    iIndex++;
                }
                
                if (observacionesModified) {
                    if (observacionesNull) {
                        ps.setNull(iIndex, Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, observaciones);
                    }
                    iIndex++;
                }

                // The last placeholder is OPTIMIST_LOCK, always 1 for a new row, whatever the
                // field held before.
                ps.setLong(iIndex, 1L);

                // The field is set to 1 before executeUpdate runs, so it reads 1 even when the
                // insert then throws. The Modified flag this raises is cleared below only on
                // success.
                setOptimistLock(1L);
                
                
                ps.executeUpdate();
            } finally {
                if (ps != null) {
                    ps.close();
                }
                
            }
            
            // With the flags cleared, a following update sends only the stamp and the lock unless
            // setters are called in between.
            resetModifiedFlags();
            
            return true;
    }
    
    /**
     * Inserts every column, null or not, ignoring the Modified flags, with OPTIMIST_LOCK fixed at
     * 1. Unlike insert it does not stamp FEC_HOR_ACT, so an unset stamp is written as NULL. The 23
     * placeholders are bound strictly in the order of the column list, so the list and the
     * bindings must change together.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
            PreparedStatement ps = null;
            int iIndex = 1; /// Index of the current parameter
            
            try {
                // The column order here sets the binding order below: position 1 is N_CONSUMOS_MAM
                // and position 23 is OPTIMIST_LOCK.
                ps = _connection.prepareStatement("INSERT INTO CENCMB_CONSUMOS_MAM(N_CONSUMOS_MAM,FEC_HOR_ACT,N_USUARIO,COD_CONSUMO,COD_VERSION,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_CENTRAL,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_ELEM_ALMAC_SIMPLE,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                
                // The Null flags still matter here: a column never set is bound as SQL NULL, not
                // as its 0 placeholder.
                if (nConsumosMamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nConsumosMam);
                }
                iIndex++;
                
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
                
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
                
                if (codConsumoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codConsumo);
                }
                iIndex++;
                
                if (codVersionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codVersion);
                }
                iIndex++;
                
                if (fecHorConsumoNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
                }
                iIndex++;
                
                if (codTipoConsumoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoConsumo);
                }
                iIndex++;
                
                if (codCentralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codCentral);
                }
                iIndex++;
                
                if (codGrupoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codGrupo);
                }
                iIndex++;
                
                if (cantidadNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, cantidad);
                }
                iIndex++;
                
                if (codUnidadNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
                
                if (codEmpresaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codEmpresa);
                }
                iIndex++;
                
                if (fecAltaNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                }
                iIndex++;
                
                if (codElemAlmacSimpleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codElemAlmacSimple);
                }
                iIndex++;
                
                if (codTipoCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codTipoCombustible);
                }
                iIndex++;
                
                if (codSubtipoCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codSubtipoCombustible);
                }
                iIndex++;
                
                if (nCombustibleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCombustible);
                }
                iIndex++;
                
                if (nUsuarioRegulNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuarioRegul);
                }
                iIndex++;
                
                if (fecRegulNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                }
                iIndex++;
                
                if (codTermEnNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTermEn);
                }
                iIndex++;
                
                if (fecRecalculoNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
                }
                iIndex++;
                
                if (observacionesNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observaciones);
                }
                iIndex++;
                

                // Position 23, the lock, reached after 22 iIndex increments starting from 1.
                ps.setLong(iIndex, 1L);

                setOptimistLock(1L);
                
                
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
     * Writes the modified columns back to the row whose N_CONSUMOS_MAM and OPTIMIST_LOCK equal
     * this object's current fields, and moves OPTIMIST_LOCK to the next value in its 1 to 99
     * cycle. If no row matches, it throws GcgcCorruptedRegisterException and leaves the lock field
     * and the Modified flags unchanged; the FEC_HOR_ACT stamp taken at the start stays in the
     * field. On success it stores the new lock, clears the flags and returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            int iIndex = 1; /// Index for the current parameter
            
            StringBuffer strSet = new StringBuffer(410); /// Will contain the sql that sets the information.
            
            // Same separator scheme as insert. If only CANTIDAD was changed after a load, the SET
            // list becomes FEC_HOR_ACT=?,CANTIDAD=?,OPTIMIST_LOCK=?.
            char cFirstTime = ' ';
            // Set by each column block. The UPDATE is built and run only when this is true;
            // otherwise the method returns true without touching the database.
            boolean hasColumnToUpdate = false;
            // Replaced by the computed next lock before it is bound. It is copied into the field
            // only after the row was updated.
            long lNextOptimistLock = 1;
            
                    // Refreshes the stamp on every update that did not set FEC_HOR_ACT explicitly,
                    // which also puts FEC_HOR_ACT into the SET list.
                    if(!fecHorActModified)
            		setFecHorAct(new Date(System.currentTimeMillis()));
       /// Add all the modified values 
            
            if (nConsumosMamModified) {
                // N_CONSUMOS_MAM goes into SET only when the key was changed. The WHERE clause
                // binds the same current field, so SET and WHERE then carry the same key value.
                strSet.append(cFirstTime);
                strSet.append("N_CONSUMOS_MAM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (fecHorActModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_HOR_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (nUsuarioModified) {
                strSet.append(cFirstTime);
                strSet.append("N_USUARIO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codConsumoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_CONSUMO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codVersionModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_VERSION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (fecHorConsumoModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_HOR_CONSUMO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codTipoConsumoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_TIPO_CONSUMO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codCentralModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_CENTRAL");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codGrupoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_GRUPO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (cantidadModified) {
                strSet.append(cFirstTime);
                strSet.append("CANTIDAD");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codUnidadModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_UNIDAD");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codEmpresaModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_EMPRESA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (fecAltaModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_ALTA");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codElemAlmacSimpleModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_ELEM_ALMAC_SIMPLE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codTipoCombustibleModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_TIPO_COMBUSTIBLE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codSubtipoCombustibleModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_SUBTIPO_COMBUSTIBLE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (nCombustibleModified) {
                strSet.append(cFirstTime);
                strSet.append("N_COMBUSTIBLE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (nUsuarioRegulModified) {
                strSet.append(cFirstTime);
                strSet.append("N_USUARIO_REGUL");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (fecRegulModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_REGUL");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (codTermEnModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_TERM_EN");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (fecRecalculoModified) {
                strSet.append(cFirstTime);
                strSet.append("FEC_RECALCULO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
            if (observacionesModified) {
                strSet.append(cFirstTime);
                strSet.append("OBSERVACIONES");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            
                        // Unlike the column blocks, this assignment is always added and does not
                        // set hasColumnToUpdate, so the lock alone never triggers an UPDATE.
                        strSet.append(cFirstTime);
                        strSet.append("OPTIMIST_LOCK");
                        strSet.append("=?");
                        
            
            
            /// Now add the restrictions
            
            
            if (hasColumnToUpdate) {
                // The extra 74 covers the fixed text: 31 characters for UPDATE CENCMB_CONSUMOS_MAM
                // SET, 23 for the key condition and 20 for the lock condition.
                StringBuffer strSentence = new StringBuffer(74 + strSet.length());
                strSentence.append("UPDATE CENCMB_CONSUMOS_MAM SET ");
                strSentence.append(strSet);
                strSentence.append(" WHERE N_CONSUMOS_MAM=?");
                // Matching on the old lock value makes the update hit zero rows if another writer
                // has advanced OPTIMIST_LOCK since this object was read.
                strSentence.append(" AND OPTIMIST_LOCK=?");
                
                PreparedStatement psUpdate = null;
                
                try {
                    psUpdate = _connection.prepareStatement(strSentence.toString());
                    
                    // The binding order must follow the SET list exactly. The new lock value, the
                    // key and the old lock take the last three positions.
                    if (nConsumosMamModified) {
                        if (nConsumosMamNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, nConsumosMam);
                        }
                        iIndex++;
                    }
                    
                    if (fecHorActModified) {
                        if (fecHorActNull) {
                            psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                        }
                        iIndex++;
                    }
                    
                    if (nUsuarioModified) {
                        if (nUsuarioNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, nUsuario);
                        }
                        iIndex++;
                    }
                    
                    if (codConsumoModified) {
                        if (codConsumoNull) {
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codConsumo);
                        }
                        iIndex++;
                    }
                    
                    if (codVersionModified) {
                        if (codVersionNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codVersion);
                        }
                        iIndex++;
                    }
                    
                    if (fecHorConsumoModified) {
                        if (fecHorConsumoNull) {
                            psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorConsumo.getTime()));
                        }
                        iIndex++;
                    }
                    
                    if (codTipoConsumoModified) {
                        if (codTipoConsumoNull) {
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codTipoConsumo);
                        }
                        iIndex++;
                    }
                    
                    if (codCentralModified) {
                        if (codCentralNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codCentral);
                        }
                        iIndex++;
                    }
                    
                    if (codGrupoModified) {
                        if (codGrupoNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codGrupo);
                        }
                        iIndex++;
                    }
                    
                    if (cantidadModified) {
                        if (cantidadNull) {
                            psUpdate.setNull(iIndex, Types.DOUBLE);
                        } else {
                            psUpdate.setDouble(iIndex, cantidad);
                        }
                        iIndex++;
                    }
                    
                    if (codUnidadModified) {
                        if (codUnidadNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codUnidad);
                        }
                        iIndex++;
                    }
                    
                    if (codEmpresaModified) {
                        if (codEmpresaNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codEmpresa);
                        }
                        iIndex++;
                    }
                    
                    if (fecAltaModified) {
                        if (fecAltaNull) {
                            psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
                        }
                        iIndex++;
                    }
                    
                    if (codElemAlmacSimpleModified) {
                        if (codElemAlmacSimpleNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codElemAlmacSimple);
                        }
                        iIndex++;
                    }
                    
                    if (codTipoCombustibleModified) {
                        if (codTipoCombustibleNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codTipoCombustible);
                        }
                        iIndex++;
                    }
                    
                    if (codSubtipoCombustibleModified) {
                        if (codSubtipoCombustibleNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, codSubtipoCombustible);
                        }
                        iIndex++;
                    }
                    
                    if (nCombustibleModified) {
                        if (nCombustibleNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, nCombustible);
                        }
                        iIndex++;
                    }
                    
                    if (nUsuarioRegulModified) {
                        if (nUsuarioRegulNull) {
                            psUpdate.setNull(iIndex, Types.NUMERIC);
                        } else {
                            psUpdate.setLong(iIndex, nUsuarioRegul);
                        }
                        iIndex++;
                    }
                    
                    if (fecRegulModified) {
                        if (fecRegulNull) {
                            psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
                        }
                        iIndex++;
                    }
                    
                    if (codTermEnModified) {
                        if (codTermEnNull) {
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, codTermEn);
                        }
                        iIndex++;
                    }
                    
                    if (fecRecalculoModified) {
                        if (fecRecalculoNull) {
                            psUpdate.setNull(iIndex, Types.DATE);
                        } else {
                            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRecalculo.getTime()));
                        }
                        iIndex++;
                    }
                    
                    if (observacionesModified) {
                        if (observacionesNull) {
                            psUpdate.setNull(iIndex, Types.VARCHAR);
                        } else {
                            psUpdate.setString(iIndex, observaciones);
                        }
                        iIndex++;
                    }
                    
                                        // The next lock value stays within 1 to 99: 5 becomes 6,
                                        // 98 becomes 99, and 99 becomes 1. A field of 0 from a
                                        // never-loaded object becomes 1.
                                        if (optimistLock < 99L) {
                                            lNextOptimistLock = optimistLock + 1;
                                        } else {
                                            lNextOptimistLock = 1L;
                                        }
                                        
                                        // Binds the OPTIMIST_LOCK=? assignment, the last
                                        // placeholder of the SET list.
                                        psUpdate.setLong(iIndex, lNextOptimistLock);
                                        iIndex++;
                    
                 
                        // WHERE placeholders: the current key, then the lock value this object
                        // last read or wrote.
                        psUpdate.setLong(iIndex, nConsumosMam);
                        iIndex++;
                        psUpdate.setLong(iIndex, optimistLock);   
                    
                    // Zero affected rows means no row had both this key and this lock. The
                    // exception is thrown before the lock field and flags change, so the caller
                    // can reload and try again.
                    if (psUpdate.executeUpdate() == 0) {
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_MAM");
                    }
                    
                    
                } finally {
                    if (psUpdate != null) {
                        psUpdate.close();
                    }
                    
                }
                
                // The field takes the new lock only after a successful update, so it stays equal
                // to the stored row for the next update or delete.
                setOptimistLock(lNextOptimistLock);
                resetModifiedFlags();
                
            }
            return true;
    }
    
    /**
     * Deletes the row that matches both the key and the current lock, throwing
     * GcgcCorruptedRegisterException when none does. After success every Modified flag is raised.
     * Calling insert on the same object then recreates the row with all its values, and
     * FEC_HOR_ACT is written as stored rather than freshly stamped.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement("DELETE FROM CENCMB_CONSUMOS_MAM WHERE N_CONSUMOS_MAM=? AND OPTIMIST_LOCK=?");
                
                // Binds the same two values update uses in its WHERE clause, so a lock that no
                // longer matches stops a delete just as it stops an update.
                ps.setLong(iIndex, nConsumosMam);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_MAM");
                }
                
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
            // Runs only after a row was actually removed; the exception path above skips it and
            // leaves the flags as they were.
            setModifiedFlags();
            return true;
    }
    
    /************************************************
    *                                               *
    *                  Static read                  *
    *                                               *
    ************************************************/
    public static CencmbConsumosMam read(Connection _connection, long _nConsumosMam) throws SQLException {
            // Looks up the row by key and loads it into a new object, or returns null when no row
            // has that key.
            CencmbConsumosMam refCencmbConsumosMam = new CencmbConsumosMam(); /// The object being read
            
            PreparedStatement ps = null; /// The prepared statement;
            int iIndex = 1; /// Index that holds the current index to use....
            
            // SQL_READ has a single placeholder, the key, bound just below.
            ps = _connection.prepareStatement(SQL_READ);
            
            ps.setLong(iIndex, _nConsumosMam);
            iIndex++;

            
            ResultSet rs = ps.executeQuery();
            
            // Only the first returned row is loaded; the cursor is not advanced further.
            if (rs.next()) {
                refCencmbConsumosMam.loadResultSet(rs);
            } else {
                // A missing row yields null rather than an empty object, so callers must test the
                // result before use.
                refCencmbConsumosMam = null;
            }
            // Closing the PreparedStatement also closes the ResultSet it produced, under JDBC
            // rules, so rs needs no separate close.
            ps.close();
           
            return refCencmbConsumosMam;
    }

    /************************************************
    *                                               *
    *                 Loading result set            *
    *                                               *
    ************************************************/
    public void loadResultSet( ResultSet _rs ) throws SQLException {
        // Copies every column of the current row into the fields by column name, taking each Null
        // flag from wasNull right after that column is read. It then clears the Modified flags.
        // The caller must have positioned the ResultSet on a row, since this method never calls
        // next.
        nConsumosMam = _rs.getLong("N_CONSUMOS_MAM");
        // wasNull reports only the most recent getter, so each flag must be read right after its
        // own column; reordering a pair would give one column another's null state.
        nConsumosMamNull = _rs.wasNull();
        // When present, the timestamp is fetched twice, and wasNull then refers to the second
        // fetch of the same column, so the flag is right in both branches.
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // The lock is loaded like any other column; update and delete then require the row to
        // still hold this value.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codConsumo = _rs.getString("COD_CONSUMO");
        codConsumoNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_CONSUMO") != null) {
            fecHorConsumo = new Date(_rs.getTimestamp("FEC_HOR_CONSUMO").getTime());
        } else {
            fecHorConsumo = null;
        }
        fecHorConsumoNull = _rs.wasNull();
        codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
        codTipoConsumoNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();
        cantidad = _rs.getDouble("CANTIDAD");
        cantidadNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        // Fields are assigned directly here, not through the setters, so
        // SQLLanguageHelper.simpleDateWithoutTime is not applied to loaded dates.
        if (_rs.getDate("FEC_ALTA") != null) {
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        } else {
            fecAlta = null;
        }
        fecAltaNull = _rs.wasNull();
        codElemAlmacSimple = _rs.getLong("COD_ELEM_ALMAC_SIMPLE");
        codElemAlmacSimpleNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();
        nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
        nUsuarioRegulNull = _rs.wasNull();
        if (_rs.getDate("FEC_REGUL") != null) {
            fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
        } else {
            fecRegul = null;
        }
        fecRegulNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        if (_rs.getDate("FEC_RECALCULO") != null) {
            fecRecalculo = new Date(_rs.getDate("FEC_RECALCULO").getTime());
        } else {
            fecRecalculo = null;
        }
        fecRecalculoNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();

            // Clearing the flags last makes an object reused for another row drop any pending
            // changes. An update right after loading sends only the stamp and the lock.
            resetModifiedFlags();
    }
    
    
    /************************************************
    *                                               *
    *                 Search methods                *
    *                                               *
    ************************************************/
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds SELECT * with the caller's condition after WHERE and the sort text after ORDER
        // BY, each skipped when null or blank. Every returned row is loaded into its own object in
        // a Vector, which is empty when nothing matches. Both strings are inserted into the SQL
        // word for word, so they must be valid SQL for this table.
        String query = "SELECT * FROM CENCMB_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        
        // Example: a _where of COD_CENTRAL=3 and a _sort of FEC_HOR_CONSUMO give SELECT * FROM
        // CENCMB_CONSUMOS_MAM WHERE COD_CENTRAL=3  ORDER BY FEC_HOR_CONSUMO, with the doubled
        // space being harmless.
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbConsumosMames = new Vector();
        // Each row gets a new object, because loadResultSet overwrites every field of the object
        // it is called on.
        while (ls_rs.next()) {
            CencmbConsumosMam myCencmbConsumosMam = new CencmbConsumosMam();
            myCencmbConsumosMam.loadResultSet(ls_rs);
            myCencmbConsumosMames.addElement(myCencmbConsumosMam);
        }
        
        // The result set and statement are closed only after every row has been loaded into the
        // returned objects.
        ls_rs.close();
        myStatement.close();
        
        return myCencmbConsumosMames;
    }    
    
    /**
     * Builds the same query text as search, but rows are loaded one at a time by SQLIterator,
     * which holds the open Statement and ResultSet. The caller must call close on the iterator to
     * release them, even after reading every row.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves to the first row, so hasNext gives a usable
        // answer at once.
        ISQLIterator itCencmbConsumosMames = new SQLIterator(ls_rs);
        return itCencmbConsumosMames;
    }  
    
    /************************************************
    *                                               *
    *                 Utility methods               *
    *                                               *
    ************************************************/
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, so the single next() call is enough, and a
        // condition that matches nothing gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Builds a SUM over the named column, which is inserted without quoting and so must name a
     * real column. SUM over no rows is SQL NULL, which getDouble turns into 0.0, so an empty match
     * and a real zero sum both return 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        ls_rs.next();
        // The value comes back as a double, so a sum of long columns above 2^53 can lose its
        // lowest digits.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }
    
    /**
     * Applies the aggregate named by _function to _columnName, with both inserted into the SQL as
     * text; the public wrappers pass MAX or MIN. A NULL aggregate, such as MAX over no rows, makes
     * getObject return null, which is passed back as is.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
    String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A Timestamp result becomes a java.sql.Date carrying the same milliseconds, the type
            // the date fields use. Any other type, such as a String from a text column, is
            // returned unchanged.
            if (obj_result instanceof java.math.BigDecimal) {
                /// We make sure we return a double
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
    }
    
    /**
     * The result type depends on the column: Double for numbers reported as BigDecimal, Date for
     * timestamps, and null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Same conversion rules as maxByCriteria; MIN over no rows gives null, not 0.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Draws the next value of the sequence CENCMB_SEQ_CONSUMOS_MAM from the default generator,
     * passing this class's name and the given connection. The value is stored through
     * setNConsumosMam so that insert includes the key.
     */
    public void newId(Connection _connection) throws SQLException {
        setNConsumosMam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_MAM", getClass().getName(), _connection));
    }
    
    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * even when the call throws.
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
    
    
    /***********************************************
     *                                             *
     *                SQLIterator                  *
     *                                             *
     ***********************************************/
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The result set this iterator walks; close reaches the Statement through it, so it must
         * be the one the query returned.
         */
        ResultSet rs; /// The resultset that will be used
        /**
         * True while rs sits on a row not yet returned. The constructor and each next() call set
         * it from rs.next().
         */
        boolean ne;   /// Flag : if there are more to come
        
        /**
         * Moves to the first row at once, so for an empty result hasNext is false before next is
         * ever called.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        
        /**
         * Reports the flag without touching the cursor, so repeated calls do not skip rows.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        /**
         * Loads the current row into a new object and then advances the cursor. Once the rows run
         * out it throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                // Load the information
                CencmbConsumosMam myCencmbConsumosMam = new CencmbConsumosMam();
                myCencmbConsumosMam.loadResultSet(rs);
                ne = rs.next();
                return myCencmbConsumosMam;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }
        
        /**
         * Closes the statement obtained from the result set, then the result set itself; under
         * JDBC, closing the statement already closes its result set.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
    
    
    
    /************************************************
    *                                               *
    *                 Static fields                 *
    *                                               *
    ************************************************/
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_MAM(N_CONSUMOS_MAM,FEC_HOR_ACT,N_USUARIO,COD_CONSUMO,COD_VERSION,FEC_HOR_CONSUMO,COD_TIPO_CONSUMO,COD_CENTRAL,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_ELEM_ALMAC_SIMPLE,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Same text as the statement delete prepares: both the key and the lock must match for a row
     * to be removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_MAM WHERE N_CONSUMOS_MAM=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; it selects all columns so that loadResultSet finds every name it asks for.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_MAM WHERE N_CONSUMOS_MAM=?";
    
}
