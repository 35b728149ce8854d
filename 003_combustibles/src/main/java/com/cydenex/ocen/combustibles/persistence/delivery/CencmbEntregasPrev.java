/*
 * Maps one row of table CENCMB_ENTREGAS_PREV onto a bean and reads and writes it over JDBC. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * while loadResultSet, insert, insertAll and a successful update clear all of them, so insert and
 * update write only the columns changed since the last load or save, and insertAll writes every
 * column. OPTIMIST_LOCK acts as a row version: inserts store 1, update and delete require the
 * stored value to match the bean's, and update advances it, wrapping after 99. Static helpers run
 * SELECT, COUNT, SUM, MAX and MIN with WHERE and ORDER BY text from the caller, and newId draws
 * the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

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
 * This class holds the information of table CENCMB_ENTREGAS_PREV.
 */
public class CencmbEntregasPrev
{
    /**
     * Used only by insertAll. Its column order is the order in which insertAll binds parameters,
     * so adding, removing or reordering a column here needs the same change to the binding
     * sequence in insertAll, or values land in the wrong columns. OPTIMIST_LOCK is last and always
     * receives 1.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENTREGAS_PREV(N_ENTREGAS_PREV,N_USUARIO,FEC_HOR_ACT,COD_REFERENCIA,FEC_HOR_ENTREGA_TS,COD_EMPRESA,COD_MEDIO_ENT,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,FEC_ALTA,PUNTO_ENTREGA,CANTIDAD_ENTREGA,COD_UNIDAD_ENT,FACTOR_CONV_ENT,CANTIDAD_ENT_PAGO,CANTIDAD_REFER,N_PROVISIONES,COD_TIPO_CALIDAD,COD_ALMACEN,COD_ELEM_ALMAC,PRECIO_REFER,PRECIO_ENT_PAGO,FECHA_RECALCULO,FECHA_AUTORIZACION,COD_TERM_EN_ENT,COD_TERM_EN_CON,N_SUMIN,N_CONSUMOS_PREV,N_CONCEPTOS_MARCO,TIPO_MUESTREO,PRECIO_REFER_PRO,PRECIO_ENT_PAGO_PRO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete. The row must match both the key and the version the bean holds, so a row
     * saved by someone else since this bean was loaded is not removed and delete raises
     * GcgcCorruptedRegisterException instead.
     */
    private final static String SQL_DELETE = "DELETE FROM CENCMB_ENTREGAS_PREV WHERE N_ENTREGAS_PREV=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read to fetch one row by primary key; read binds the single placeholder with the key
     * passed by the caller.
     */
    private final static String SQL_READ = "SELECT * FROM CENCMB_ENTREGAS_PREV WHERE N_ENTREGAS_PREV=?";

    /**
     * Each column is kept as three fields: the value, a Null flag and a Modified flag. A fresh
     * bean starts with every Null flag true and every Modified flag false, so insert and update
     * ignore a column until a setter or setNull method is called for it.
     */
    private long nEntregasPrev;
    /**
     * True while the column is to be treated as SQL NULL. For primitive columns the value field
     * then holds 0, which callers must not mistake for a stored zero; isNull is the only way to
     * tell them apart.
     */
    private boolean nEntregasPrevNull = true;
    /**
     * Drives insert and update: only columns whose Modified flag is set appear in the generated
     * SQL. loadResultSet and a successful save clear it, delete sets it again.
     */
    private boolean nEntregasPrevModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * The time of the last change. insert and update fill it with the current time whenever it was
     * not set explicitly, and it is bound as a Timestamp so the time of day reaches the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Row version used for optimistic locking. It is compared in the WHERE of update and delete,
     * set to 1 by both insert methods and advanced by update; insert and update never read
     * optimistLockModified.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * String columns keep the raw value given to the setter or read from the result set; only the
     * getter maps null and the text null to an empty string, while insert and update write the raw
     * value.
     */
    private String codReferencia;
    private boolean codReferenciaNull = true;
    private boolean codReferenciaModified = false;
    /**
     * Kept as a Timestamp rather than a Date, and passed unchanged to the statement in insert and
     * update, so the value is bound with the precision it was set with.
     */
    private Timestamp fecHorEntregaTs;
    private boolean fecHorEntregaTsNull = true;
    private boolean fecHorEntregaTsModified = false;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    private String codMedioEnt;
    private boolean codMedioEntNull = true;
    private boolean codMedioEntModified = false;
    private long nUnidadSumin;
    private boolean nUnidadSuminNull = true;
    private boolean nUnidadSuminModified = false;
    private long nMarcosEntrega;
    private boolean nMarcosEntregaNull = true;
    private boolean nMarcosEntregaModified = false;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;
    private long codSubtipoCombustible;
    private boolean codSubtipoCombustibleNull = true;
    private boolean codSubtipoCombustibleModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    /**
     * Date columns with a plain setter pass their value through
     * SQLLanguageHelper.simpleDateWithoutTime; the Extended setter stores the value exactly as
     * given.
     */
    private Date fecAlta;
    private boolean fecAltaNull = true;
    private boolean fecAltaModified = false;
    private String puntoEntrega;
    private boolean puntoEntregaNull = true;
    private boolean puntoEntregaModified = false;
    /**
     * Double columns follow the same pattern as long columns: when null, the value field is reset
     * to 0 and the Null flag carries the real state.
     */
    private double cantidadEntrega;
    private boolean cantidadEntregaNull = true;
    private boolean cantidadEntregaModified = false;
    private long codUnidadEnt;
    private boolean codUnidadEntNull = true;
    private boolean codUnidadEntModified = false;
    private double factorConvEnt;
    private boolean factorConvEntNull = true;
    private boolean factorConvEntModified = false;
    private double cantidadEntPago;
    private boolean cantidadEntPagoNull = true;
    private boolean cantidadEntPagoModified = false;
    private double cantidadRefer;
    private boolean cantidadReferNull = true;
    private boolean cantidadReferModified = false;
    private long nProvisiones;
    private boolean nProvisionesNull = true;
    private boolean nProvisionesModified = false;
    private String codTipoCalidad;
    private boolean codTipoCalidadNull = true;
    private boolean codTipoCalidadModified = false;
    private long codAlmacen;
    private boolean codAlmacenNull = true;
    private boolean codAlmacenModified = false;
    private long codElemAlmac;
    private boolean codElemAlmacNull = true;
    private boolean codElemAlmacModified = false;
    private double precioRefer;
    private boolean precioReferNull = true;
    private boolean precioReferModified = false;
    private double precioEntPago;
    private boolean precioEntPagoNull = true;
    private boolean precioEntPagoModified = false;
    private Date fechaRecalculo;
    private boolean fechaRecalculoNull = true;
    private boolean fechaRecalculoModified = false;
    private Date fechaAutorizacion;
    private boolean fechaAutorizacionNull = true;
    private boolean fechaAutorizacionModified = false;
    private String codTermEnEnt;
    private boolean codTermEnEntNull = true;
    private boolean codTermEnEntModified = false;
    private String codTermEnCon;
    private boolean codTermEnConNull = true;
    private boolean codTermEnConModified = false;
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    private long nConsumosPrev;
    private boolean nConsumosPrevNull = true;
    private boolean nConsumosPrevModified = false;
    private long nConceptosMarco;
    private boolean nConceptosMarcoNull = true;
    private boolean nConceptosMarcoModified = false;
    private long tipoMuestreo;
    private boolean tipoMuestreoNull = true;
    private boolean tipoMuestreoModified = false;
    private double precioReferPro;
    private boolean precioReferProNull = true;
    private boolean precioReferProModified = false;
    private double precioEntPagoPro;
    private boolean precioEntPagoProNull = true;
    private boolean precioEntPagoProModified = false;

    /**
     * Leaves every column null and unmodified; a bean built this way and inserted at once writes
     * only FEC_HOR_ACT, filled with the current time, and OPTIMIST_LOCK.
     */
    public CencmbEntregasPrev() {}
    
    public long getNEntregasPrev()
    {
        return nEntregasPrev;
    }

    /**
     * Sets the primary key and marks it for writing. update also uses the current value of this
     * field in its WHERE clause, and newId calls this setter with a sequence value.
     */
    public void setNEntregasPrev(long _nEntregasPrev)
    {
        nEntregasPrev = _nEntregasPrev;
        nEntregasPrevModified = true;
        nEntregasPrevNull = false;
    }

    /**
     * Stores 0 and marks the column as NULL and modified, so the next insert or update writes SQL
     * NULL to the column rather than 0.
     */
    public void setNullNEntregasPrev()
    {
        nEntregasPrev = 0;
        nEntregasPrevModified = true;
        nEntregasPrevNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNEntregasPrev(Connection _connection, String _where)
        throws SQLException
    {
        // sumByCriteria puts the column name into the query text and appends _where verbatim after
        // WHERE; if no rows match, SQL SUM yields NULL and getDouble turns that into 0.0.
        return sumByCriteria(_connection, _where, "N_ENTREGAS_PREV");
    }

    /**
     * Reports the flag only; after setNullNEntregasPrev or a NULL read from the database this is
     * true and getNEntregasPrev returns 0.
     */
    public boolean isNullNEntregasPrev()
    {
        return nEntregasPrevNull;
    }

    public long getNUsuario()
    {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario)
    {
        // The Null flag is cleared unconditionally because a primitive long cannot carry null;
        // setNullNUsuario is the only way to write NULL to this column.
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNUsuario(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * The Null flag follows the argument: passing null has the same effect as setNullFecHorAct.
     * Unlike setFecAlta, no time stripping is applied, so this setter and setFecHorActExtended
     * behave the same.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the date value regardless if it is Date or DateTime.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct()
    {
        // Because this marks the column modified, insert and update no longer fill in the current
        // time and write NULL instead.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Changing the lock by hand changes the version that update and delete compare in their WHERE
     * clause; insert and insertAll overwrite it with 1 regardless of this value.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        // With a null lock the field holds 0, and update and delete then compare OPTIMIST_LOCK
        // with 0; update would write 1 as the next version, since 0 is below 99.
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public String getCodReferencia()
    {
        // Returns an empty string both when the field is null and when it holds the literal text
        // null, so callers can compare the result without a null check; isNullCodReferencia is
        // needed to tell a real NULL apart.
        if (codReferencia == null)
            return "";
        if (codReferencia.equals("null"))
            return "";
        return codReferencia;
    }

    public void setCodReferencia(String _codReferencia)
    {
        // The Null flag is derived from the argument, so an empty string or the text null is kept
        // as a non-null value and written as such by insert and update.
        codReferencia = _codReferencia;
        codReferenciaModified = true;
        codReferenciaNull = (codReferencia == null);
    }

    public void setNullCodReferencia()
    {
        // After this call getCodReferencia returns an empty string and the next save writes SQL
        // NULL.
        codReferencia = null;
        codReferenciaModified = true;
        codReferenciaNull = true;
    }

    public boolean isNullCodReferencia()
    {
        return codReferenciaNull;
    }

    public Timestamp getFecHorEntregaTs()
    {
        return fecHorEntregaTs;
    }

    public void setFecHorEntregaTs(Timestamp _fecHorEntregaTs)
    {
        // Stores the reference given, so later changes to the same Timestamp object by the caller
        // are seen by this bean and by its copies.
        fecHorEntregaTs = _fecHorEntregaTs;
        fecHorEntregaTsModified = true;
        fecHorEntregaTsNull = (fecHorEntregaTs == null);
    }

    public void setNullFecHorEntregaTs()
    {
        fecHorEntregaTs = null;
        fecHorEntregaTsModified = true;
        fecHorEntregaTsNull = true;
    }

    public boolean isNullFecHorEntregaTs()
    {
        return fecHorEntregaTsNull;
    }

    public long getCodEmpresa()
    {
        return codEmpresa;
    }

    public void setCodEmpresa(long _codEmpresa)
    {
        // Numeric setters never validate the value; any long, including 0 and negative numbers, is
        // written as given.
        codEmpresa = _codEmpresa;
        codEmpresaModified = true;
        codEmpresaNull = false;
    }

    public void setNullCodEmpresa()
    {
        codEmpresa = 0;
        codEmpresaModified = true;
        codEmpresaNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodEmpresa(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }

    public boolean isNullCodEmpresa()
    {
        return codEmpresaNull;
    }

    public String getCodMedioEnt()
    {
        // Same mapping as getCodReferencia: null and the text null both come back as an empty
        // string.
        if (codMedioEnt == null)
            return "";
        if (codMedioEnt.equals("null"))
            return "";
        return codMedioEnt;
    }

    public void setCodMedioEnt(String _codMedioEnt)
    {
        // A null argument marks the column as NULL, matching setNullCodMedioEnt.
        codMedioEnt = _codMedioEnt;
        codMedioEntModified = true;
        codMedioEntNull = (codMedioEnt == null);
    }

    public void setNullCodMedioEnt()
    {
        codMedioEnt = null;
        codMedioEntModified = true;
        codMedioEntNull = true;
    }

    public boolean isNullCodMedioEnt()
    {
        return codMedioEntNull;
    }

    public long getNUnidadSumin()
    {
        return nUnidadSumin;
    }

    public void setNUnidadSumin(long _nUnidadSumin)
    {
        // Like every long setter, sets the value, marks it modified and clears the Null flag in
        // that order; none of the three steps depends on the others.
        nUnidadSumin = _nUnidadSumin;
        nUnidadSuminModified = true;
        nUnidadSuminNull = false;
    }

    public void setNullNUnidadSumin()
    {
        nUnidadSumin = 0;
        nUnidadSuminModified = true;
        nUnidadSuminNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNUnidadSumin(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
    }

    public boolean isNullNUnidadSumin()
    {
        return nUnidadSuminNull;
    }

    public long getNMarcosEntrega()
    {
        return nMarcosEntrega;
    }

    public void setNMarcosEntrega(long _nMarcosEntrega)
    {
        // Marks the column for the next insert or update even when the new value equals the old
        // one, because no comparison is made.
        nMarcosEntrega = _nMarcosEntrega;
        nMarcosEntregaModified = true;
        nMarcosEntregaNull = false;
    }

    public void setNullNMarcosEntrega()
    {
        nMarcosEntrega = 0;
        nMarcosEntregaModified = true;
        nMarcosEntregaNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNMarcosEntrega(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
    }

    public boolean isNullNMarcosEntrega()
    {
        return nMarcosEntregaNull;
    }

    public long getCodTipoCombustible()
    {
        return codTipoCombustible;
    }

    public void setCodTipoCombustible(long _codTipoCombustible)
    {
        codTipoCombustible = _codTipoCombustible;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = false;
    }

    public void setNullCodTipoCombustible()
    {
        codTipoCombustible = 0;
        codTipoCombustibleModified = true;
        codTipoCombustibleNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodTipoCombustible(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }

    public boolean isNullCodTipoCombustible()
    {
        return codTipoCombustibleNull;
    }

    public long getCodSubtipoCombustible()
    {
        return codSubtipoCombustible;
    }

    public void setCodSubtipoCombustible(long _codSubtipoCombustible)
    {
        codSubtipoCombustible = _codSubtipoCombustible;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = false;
    }

    public void setNullCodSubtipoCombustible()
    {
        codSubtipoCombustible = 0;
        codSubtipoCombustibleModified = true;
        codSubtipoCombustibleNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodSubtipoCombustible(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullCodSubtipoCombustible()
    {
        return codSubtipoCombustibleNull;
    }

    public long getNCombustible()
    {
        return nCombustible;
    }

    public void setNCombustible(long _nCombustible)
    {
        // Setting a value here after loadResultSet makes update include N_COMBUSTIBLE in its SET
        // list; untouched columns stay out of the statement.
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    public void setNullNCombustible()
    {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNCombustible(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible()
    {
        return nCombustibleNull;
    }

    public Date getFecAlta()
    {
        // Returns the stored reference, so changing the returned Date changes this bean's value
        // without raising the Modified flag.
        return fecAlta;
    }

    public void setFecAlta(Date _fecAlta)
    {
        // The value is normalised through SQLLanguageHelper.simpleDateWithoutTime before it is
        // stored, and the Null flag is taken from that result rather than from the argument.
        fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    /**
     * Sets the date value regardless if it is Date or DateTime.
     */
    public void setFecAltaExtended(Date _fecAlta)
    {
        // Stores the Date unchanged, skipping simpleDateWithoutTime, for callers that need to keep
        // the value exactly as given.
        fecAlta = _fecAlta;
        fecAltaModified = true;
        fecAltaNull = (fecAlta == null);
    }

    public void setNullFecAlta()
    {
        fecAlta = null;
        fecAltaModified = true;
        fecAltaNull = true;
    }

    public boolean isNullFecAlta()
    {
        return fecAltaNull;
    }

    public String getPuntoEntrega()
    {
        if (puntoEntrega == null)
            return "";
        if (puntoEntrega.equals("null"))
            return "";
        return puntoEntrega;
    }

    public void setPuntoEntrega(String _puntoEntrega)
    {
        // No trimming or length check is done; the string reaches the database as given.
        puntoEntrega = _puntoEntrega;
        puntoEntregaModified = true;
        puntoEntregaNull = (puntoEntrega == null);
    }

    public void setNullPuntoEntrega()
    {
        puntoEntrega = null;
        puntoEntregaModified = true;
        puntoEntregaNull = true;
    }

    public boolean isNullPuntoEntrega()
    {
        return puntoEntregaNull;
    }

    public double getCantidadEntrega()
    {
        return cantidadEntrega;
    }

    public void setCantidadEntrega(double _cantidadEntrega)
    {
        // Double columns are bound with setDouble in insert and update and read with getDouble, so
        // the value makes the round trip as a double.
        cantidadEntrega = _cantidadEntrega;
        cantidadEntregaModified = true;
        cantidadEntregaNull = false;
    }

    public void setNullCantidadEntrega()
    {
        // The field is zeroed so getCantidadEntrega returns 0.0 for a NULL column; only
        // isNullCantidadEntrega distinguishes this from a stored zero.
        cantidadEntrega = 0;
        cantidadEntregaModified = true;
        cantidadEntregaNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCantidadEntrega(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENTREGA");
    }

    public boolean isNullCantidadEntrega()
    {
        return cantidadEntregaNull;
    }

    public long getCodUnidadEnt()
    {
        return codUnidadEnt;
    }

    public void setCodUnidadEnt(long _codUnidadEnt)
    {
        codUnidadEnt = _codUnidadEnt;
        codUnidadEntModified = true;
        codUnidadEntNull = false;
    }

    public void setNullCodUnidadEnt()
    {
        codUnidadEnt = 0;
        codUnidadEntModified = true;
        codUnidadEntNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodUnidadEnt(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_UNIDAD_ENT");
    }

    public boolean isNullCodUnidadEnt()
    {
        return codUnidadEntNull;
    }

    public double getFactorConvEnt()
    {
        return factorConvEnt;
    }

    public void setFactorConvEnt(double _factorConvEnt)
    {
        factorConvEnt = _factorConvEnt;
        factorConvEntModified = true;
        // Clears the Null flag even for NaN or infinite values; no range is enforced on this
        // factor here.
        factorConvEntNull = false;
    }

    public void setNullFactorConvEnt()
    {
        factorConvEnt = 0;
        factorConvEntModified = true;
        factorConvEntNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumFactorConvEnt(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "FACTOR_CONV_ENT");
    }

    public boolean isNullFactorConvEnt()
    {
        return factorConvEntNull;
    }

    public double getCantidadEntPago()
    {
        return cantidadEntPago;
    }

    public void setCantidadEntPago(double _cantidadEntPago)
    {
        cantidadEntPago = _cantidadEntPago;
        cantidadEntPagoModified = true;
        cantidadEntPagoNull = false;
    }

    public void setNullCantidadEntPago()
    {
        cantidadEntPago = 0;
        cantidadEntPagoModified = true;
        cantidadEntPagoNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCantidadEntPago(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_ENT_PAGO");
    }

    public boolean isNullCantidadEntPago()
    {
        return cantidadEntPagoNull;
    }

    public double getCantidadRefer()
    {
        return cantidadRefer;
    }

    public void setCantidadRefer(double _cantidadRefer)
    {
        cantidadRefer = _cantidadRefer;
        cantidadReferModified = true;
        cantidadReferNull = false;
    }

    public void setNullCantidadRefer()
    {
        cantidadRefer = 0;
        cantidadReferModified = true;
        cantidadReferNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCantidadRefer(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "CANTIDAD_REFER");
    }

    public boolean isNullCantidadRefer()
    {
        return cantidadReferNull;
    }

    public long getNProvisiones()
    {
        return nProvisiones;
    }

    public void setNProvisiones(long _nProvisiones)
    {
        nProvisiones = _nProvisiones;
        nProvisionesModified = true;
        nProvisionesNull = false;
    }

    public void setNullNProvisiones()
    {
        nProvisiones = 0;
        nProvisionesModified = true;
        nProvisionesNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNProvisiones(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_PROVISIONES");
    }

    public boolean isNullNProvisiones()
    {
        return nProvisionesNull;
    }

    public String getCodTipoCalidad()
    {
        if (codTipoCalidad == null)
            return "";
        if (codTipoCalidad.equals("null"))
            return "";
        return codTipoCalidad;
    }

    public void setCodTipoCalidad(String _codTipoCalidad)
    {
        // The raw string is kept; getCodTipoCalidad hides null and the text null, but insert binds
        // this field directly.
        codTipoCalidad = _codTipoCalidad;
        codTipoCalidadModified = true;
        codTipoCalidadNull = (codTipoCalidad == null);
    }

    public void setNullCodTipoCalidad()
    {
        codTipoCalidad = null;
        codTipoCalidadModified = true;
        codTipoCalidadNull = true;
    }

    public boolean isNullCodTipoCalidad()
    {
        return codTipoCalidadNull;
    }

    public long getCodAlmacen()
    {
        return codAlmacen;
    }

    public void setCodAlmacen(long _codAlmacen)
    {
        codAlmacen = _codAlmacen;
        codAlmacenModified = true;
        codAlmacenNull = false;
    }

    public void setNullCodAlmacen()
    {
        codAlmacen = 0;
        codAlmacenModified = true;
        codAlmacenNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodAlmacen(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ALMACEN");
    }

    public boolean isNullCodAlmacen()
    {
        return codAlmacenNull;
    }

    public long getCodElemAlmac()
    {
        return codElemAlmac;
    }

    public void setCodElemAlmac(long _codElemAlmac)
    {
        codElemAlmac = _codElemAlmac;
        codElemAlmacModified = true;
        codElemAlmacNull = false;
    }

    public void setNullCodElemAlmac()
    {
        codElemAlmac = 0;
        codElemAlmacModified = true;
        codElemAlmacNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumCodElemAlmac(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC");
    }

    public boolean isNullCodElemAlmac()
    {
        return codElemAlmacNull;
    }

    public double getPrecioRefer()
    {
        return precioRefer;
    }

    public void setPrecioRefer(double _precioRefer)
    {
        precioRefer = _precioRefer;
        precioReferModified = true;
        precioReferNull = false;
    }

    public void setNullPrecioRefer()
    {
        precioRefer = 0;
        precioReferModified = true;
        precioReferNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumPrecioRefer(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "PRECIO_REFER");
    }

    public boolean isNullPrecioRefer()
    {
        return precioReferNull;
    }

    public double getPrecioEntPago()
    {
        return precioEntPago;
    }

    public void setPrecioEntPago(double _precioEntPago)
    {
        precioEntPago = _precioEntPago;
        precioEntPagoModified = true;
        precioEntPagoNull = false;
    }

    public void setNullPrecioEntPago()
    {
        precioEntPago = 0;
        precioEntPagoModified = true;
        precioEntPagoNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumPrecioEntPago(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "PRECIO_ENT_PAGO");
    }

    public boolean isNullPrecioEntPago()
    {
        return precioEntPagoNull;
    }

    public Date getFechaRecalculo()
    {
        return fechaRecalculo;
    }

    public void setFechaRecalculo(Date _fechaRecalculo)
    {
        // Same normalisation as setFecAlta: the stored value comes from simpleDateWithoutTime, and
        // the Null flag reflects that stored result.
        fechaRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fechaRecalculo);
        fechaRecalculoModified = true;
        fechaRecalculoNull = (fechaRecalculo == null);
    }

    /**
     * Sets the date value regardless if it is Date or DateTime.
     */
    public void setFechaRecalculoExtended(Date _fechaRecalculo)
    {
        // Keeps the value as given, without the normalisation that setFechaRecalculo applies.
        fechaRecalculo = _fechaRecalculo;
        fechaRecalculoModified = true;
        fechaRecalculoNull = (fechaRecalculo == null);
    }

    public void setNullFechaRecalculo()
    {
        fechaRecalculo = null;
        fechaRecalculoModified = true;
        fechaRecalculoNull = true;
    }

    public boolean isNullFechaRecalculo()
    {
        return fechaRecalculoNull;
    }

    public Date getFechaAutorizacion()
    {
        return fechaAutorizacion;
    }

    public void setFechaAutorizacion(Date _fechaAutorizacion)
    {
        // Normalised through simpleDateWithoutTime like the other plain date setters; use
        // setFechaAutorizacionExtended to keep the value untouched.
        fechaAutorizacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaAutorizacion);
        fechaAutorizacionModified = true;
        fechaAutorizacionNull = (fechaAutorizacion == null);
    }

    /**
     * Sets the date value regardless if it is Date or DateTime.
     */
    public void setFechaAutorizacionExtended(Date _fechaAutorizacion)
    {
        fechaAutorizacion = _fechaAutorizacion;
        fechaAutorizacionModified = true;
        fechaAutorizacionNull = (fechaAutorizacion == null);
    }

    public void setNullFechaAutorizacion()
    {
        fechaAutorizacion = null;
        fechaAutorizacionModified = true;
        fechaAutorizacionNull = true;
    }

    public boolean isNullFechaAutorizacion()
    {
        return fechaAutorizacionNull;
    }

    public String getCodTermEnEnt()
    {
        if (codTermEnEnt == null)
            return "";
        if (codTermEnEnt.equals("null"))
            return "";
        return codTermEnEnt;
    }

    public void setCodTermEnEnt(String _codTermEnEnt)
    {
        // A null argument is equivalent to setNullCodTermEnEnt.
        codTermEnEnt = _codTermEnEnt;
        codTermEnEntModified = true;
        codTermEnEntNull = (codTermEnEnt == null);
    }

    public void setNullCodTermEnEnt()
    {
        codTermEnEnt = null;
        codTermEnEntModified = true;
        codTermEnEntNull = true;
    }

    public boolean isNullCodTermEnEnt()
    {
        return codTermEnEntNull;
    }

    public String getCodTermEnCon()
    {
        if (codTermEnCon == null)
            return "";
        if (codTermEnCon.equals("null"))
            return "";
        return codTermEnCon;
    }

    public void setCodTermEnCon(String _codTermEnCon)
    {
        // A null argument is equivalent to setNullCodTermEnCon.
        codTermEnCon = _codTermEnCon;
        codTermEnConModified = true;
        codTermEnConNull = (codTermEnCon == null);
    }

    public void setNullCodTermEnCon()
    {
        codTermEnCon = null;
        codTermEnConModified = true;
        codTermEnConNull = true;
    }

    public boolean isNullCodTermEnCon()
    {
        return codTermEnConNull;
    }

    public long getNSumin()
    {
        return nSumin;
    }

    public void setNSumin(long _nSumin)
    {
        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }

    public void setNullNSumin()
    {
        nSumin = 0;
        nSuminModified = true;
        nSuminNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNSumin(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }

    public boolean isNullNSumin()
    {
        return nSuminNull;
    }

    public long getNConsumosPrev()
    {
        return nConsumosPrev;
    }

    public void setNConsumosPrev(long _nConsumosPrev)
    {
        nConsumosPrev = _nConsumosPrev;
        nConsumosPrevModified = true;
        nConsumosPrevNull = false;
    }

    public void setNullNConsumosPrev()
    {
        nConsumosPrev = 0;
        nConsumosPrevModified = true;
        nConsumosPrevNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNConsumosPrev(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CONSUMOS_PREV");
    }

    public boolean isNullNConsumosPrev()
    {
        return nConsumosPrevNull;
    }

    public long getNConceptosMarco()
    {
        return nConceptosMarco;
    }

    public void setNConceptosMarco(long _nConceptosMarco)
    {
        nConceptosMarco = _nConceptosMarco;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = false;
    }

    public void setNullNConceptosMarco()
    {
        nConceptosMarco = 0;
        nConceptosMarcoModified = true;
        nConceptosMarcoNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumNConceptosMarco(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CONCEPTOS_MARCO");
    }

    public boolean isNullNConceptosMarco()
    {
        return nConceptosMarcoNull;
    }

    public long getTipoMuestreo()
    {
        return tipoMuestreo;
    }

    public void setTipoMuestreo(long _tipoMuestreo)
    {
        // Any long is accepted; this class does not restrict the codes that may be stored here.
        tipoMuestreo = _tipoMuestreo;
        tipoMuestreoModified = true;
        tipoMuestreoNull = false;
    }

    public void setNullTipoMuestreo()
    {
        tipoMuestreo = 0;
        tipoMuestreoModified = true;
        tipoMuestreoNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumTipoMuestreo(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "TIPO_MUESTREO");
    }

    public boolean isNullTipoMuestreo()
    {
        return tipoMuestreoNull;
    }

    public double getPrecioReferPro()
    {
        return precioReferPro;
    }

    public void setPrecioReferPro(double _precioReferPro)
    {
        precioReferPro = _precioReferPro;
        precioReferProModified = true;
        precioReferProNull = false;
    }

    public void setNullPrecioReferPro()
    {
        precioReferPro = 0;
        precioReferProModified = true;
        precioReferProNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumPrecioReferPro(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "PRECIO_REFER_PRO");
    }

    public boolean isNullPrecioReferPro()
    {
        return precioReferProNull;
    }

    public double getPrecioEntPagoPro()
    {
        return precioEntPagoPro;
    }

    public void setPrecioEntPagoPro(double _precioEntPagoPro)
    {
        // The last column in the class's column order; it is bound just before OPTIMIST_LOCK in
        // insert, insertAll and update.
        precioEntPagoPro = _precioEntPagoPro;
        precioEntPagoProModified = true;
        precioEntPagoProNull = false;
    }

    public void setNullPrecioEntPagoPro()
    {
        precioEntPagoPro = 0;
        precioEntPagoProModified = true;
        precioEntPagoProNull = true;
    }

    /**
     * Returns the addition of the values of the same column between all the
     * rows that meet _where criteria
     */
    public static double sumPrecioEntPagoPro(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "PRECIO_ENT_PAGO_PRO");
    }

    public boolean isNullPrecioEntPagoPro()
    {
        return precioEntPagoProNull;
    }

    /**
     * Makes a copy of the current bean.
     * 
     * @return A copy of this class.
     */
    public CencmbEntregasPrev copy()
    {
        // Every branch below calls a setter or setNull method, so the copy has every Modified flag
        // set and a later insert of the copy writes all columns, while the original's flags are
        // left as they were.
        CencmbEntregasPrev newObj = new CencmbEntregasPrev();

        if (nEntregasPrevNull)
        {
            // Copying the null state through setNull rather than copying the value keeps the
            // copy's Null flag exact; a primitive copy alone would turn NULL into 0.
            newObj.setNullNEntregasPrev();
        }
        else
        {
            newObj.setNEntregasPrev(this.getNEntregasPrev());
        }

        if (nUsuarioNull)
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario(this.getNUsuario());
        }

        if (fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            // Goes through the getter and setter, so the copy holds the same Date object as the
            // original; changing that object changes both beans.
            newObj.setFecHorAct(this.getFecHorAct());
        }

        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The lock is copied as is, so the copy can update or delete the same row version as
            // the original.
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (codReferenciaNull)
        {
            newObj.setNullCodReferencia();
        }
        else
        {
            // Uses getCodReferencia, so an original holding the text null becomes an empty string
            // in the copy while staying non-null.
            newObj.setCodReferencia(this.getCodReferencia());
        }

        if (fecHorEntregaTsNull)
        {
            newObj.setNullFecHorEntregaTs();
        }
        else
        {
            // The Timestamp reference is shared with the original, not duplicated.
            newObj.setFecHorEntregaTs(this.getFecHorEntregaTs());
        }

        if (codEmpresaNull)
        {
            newObj.setNullCodEmpresa();
        }
        else
        {
            newObj.setCodEmpresa(this.getCodEmpresa());
        }

        if (codMedioEntNull)
        {
            newObj.setNullCodMedioEnt();
        }
        else
        {
            newObj.setCodMedioEnt(this.getCodMedioEnt());
        }

        if (nUnidadSuminNull)
        {
            newObj.setNullNUnidadSumin();
        }
        else
        {
            newObj.setNUnidadSumin(this.getNUnidadSumin());
        }

        if (nMarcosEntregaNull)
        {
            newObj.setNullNMarcosEntrega();
        }
        else
        {
            newObj.setNMarcosEntrega(this.getNMarcosEntrega());
        }

        if (codTipoCombustibleNull)
        {
            newObj.setNullCodTipoCombustible();
        }
        else
        {
            newObj.setCodTipoCombustible(this.getCodTipoCombustible());
        }

        if (codSubtipoCombustibleNull)
        {
            newObj.setNullCodSubtipoCombustible();
        }
        else
        {
            newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
        }

        if (nCombustibleNull)
        {
            newObj.setNullNCombustible();
        }
        else
        {
            newObj.setNCombustible(this.getNCombustible());
        }

        if (fecAltaNull)
        {
            newObj.setNullFecAlta();
        }
        else
        {
            // Uses setFecAlta, so the copied value passes through simpleDateWithoutTime even if
            // the original was set with setFecAltaExtended.
            newObj.setFecAlta(this.getFecAlta());
        }

        if (puntoEntregaNull)
        {
            newObj.setNullPuntoEntrega();
        }
        else
        {
            newObj.setPuntoEntrega(this.getPuntoEntrega());
        }

        if (cantidadEntregaNull)
        {
            newObj.setNullCantidadEntrega();
        }
        else
        {
            newObj.setCantidadEntrega(this.getCantidadEntrega());
        }

        if (codUnidadEntNull)
        {
            newObj.setNullCodUnidadEnt();
        }
        else
        {
            newObj.setCodUnidadEnt(this.getCodUnidadEnt());
        }

        if (factorConvEntNull)
        {
            newObj.setNullFactorConvEnt();
        }
        else
        {
            newObj.setFactorConvEnt(this.getFactorConvEnt());
        }

        if (cantidadEntPagoNull)
        {
            newObj.setNullCantidadEntPago();
        }
        else
        {
            newObj.setCantidadEntPago(this.getCantidadEntPago());
        }

        if (cantidadReferNull)
        {
            newObj.setNullCantidadRefer();
        }
        else
        {
            newObj.setCantidadRefer(this.getCantidadRefer());
        }

        if (nProvisionesNull)
        {
            newObj.setNullNProvisiones();
        }
        else
        {
            newObj.setNProvisiones(this.getNProvisiones());
        }

        if (codTipoCalidadNull)
        {
            newObj.setNullCodTipoCalidad();
        }
        else
        {
            newObj.setCodTipoCalidad(this.getCodTipoCalidad());
        }

        if (codAlmacenNull)
        {
            newObj.setNullCodAlmacen();
        }
        else
        {
            newObj.setCodAlmacen(this.getCodAlmacen());
        }

        if (codElemAlmacNull)
        {
            newObj.setNullCodElemAlmac();
        }
        else
        {
            newObj.setCodElemAlmac(this.getCodElemAlmac());
        }

        if (precioReferNull)
        {
            newObj.setNullPrecioRefer();
        }
        else
        {
            newObj.setPrecioRefer(this.getPrecioRefer());
        }

        if (precioEntPagoNull)
        {
            newObj.setNullPrecioEntPago();
        }
        else
        {
            newObj.setPrecioEntPago(this.getPrecioEntPago());
        }

        if (fechaRecalculoNull)
        {
            newObj.setNullFechaRecalculo();
        }
        else
        {
            // Copied through setFechaRecalculo, so the same normalisation as setFecAlta applies to
            // the copy.
            newObj.setFechaRecalculo(this.getFechaRecalculo());
        }

        if (fechaAutorizacionNull)
        {
            newObj.setNullFechaAutorizacion();
        }
        else
        {
            // Copied through setFechaAutorizacion, so the copy's value is the result of
            // simpleDateWithoutTime.
            newObj.setFechaAutorizacion(this.getFechaAutorizacion());
        }

        if (codTermEnEntNull)
        {
            newObj.setNullCodTermEnEnt();
        }
        else
        {
            newObj.setCodTermEnEnt(this.getCodTermEnEnt());
        }

        if (codTermEnConNull)
        {
            newObj.setNullCodTermEnCon();
        }
        else
        {
            newObj.setCodTermEnCon(this.getCodTermEnCon());
        }

        if (nSuminNull)
        {
            newObj.setNullNSumin();
        }
        else
        {
            newObj.setNSumin(this.getNSumin());
        }

        if (nConsumosPrevNull)
        {
            newObj.setNullNConsumosPrev();
        }
        else
        {
            newObj.setNConsumosPrev(this.getNConsumosPrev());
        }

        if (nConceptosMarcoNull)
        {
            newObj.setNullNConceptosMarco();
        }
        else
        {
            newObj.setNConceptosMarco(this.getNConceptosMarco());
        }

        if (tipoMuestreoNull)
        {
            newObj.setNullTipoMuestreo();
        }
        else
        {
            newObj.setTipoMuestreo(this.getTipoMuestreo());
        }

        if (precioReferProNull)
        {
            newObj.setNullPrecioReferPro();
        }
        else
        {
            newObj.setPrecioReferPro(this.getPrecioReferPro());
        }

        if (precioEntPagoProNull)
        {
            newObj.setNullPrecioEntPagoPro();
        }
        else
        {
            newObj.setPrecioEntPagoPro(this.getPrecioEntPagoPro());
        }

        // The copy has no link to a database row beyond sharing key and lock values with the
        // original.
        return newObj;
    }

    protected void resetModifiedFlags()
    {
        // Called after loadResultSet and after a successful insert, insertAll or update, so the
        // bean then matches the stored row and the next update writes only columns changed
        // afterwards.
        nEntregasPrevModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codReferenciaModified = false;
        fecHorEntregaTsModified = false;
        codEmpresaModified = false;
        codMedioEntModified = false;
        nUnidadSuminModified = false;
        nMarcosEntregaModified = false;
        codTipoCombustibleModified = false;
        codSubtipoCombustibleModified = false;
        nCombustibleModified = false;
        fecAltaModified = false;
        puntoEntregaModified = false;
        cantidadEntregaModified = false;
        codUnidadEntModified = false;
        factorConvEntModified = false;
        cantidadEntPagoModified = false;
        cantidadReferModified = false;
        nProvisionesModified = false;
        codTipoCalidadModified = false;
        codAlmacenModified = false;
        codElemAlmacModified = false;
        precioReferModified = false;
        precioEntPagoModified = false;
        fechaRecalculoModified = false;
        fechaAutorizacionModified = false;
        codTermEnEntModified = false;
        codTermEnConModified = false;
        nSuminModified = false;
        nConsumosPrevModified = false;
        nConceptosMarcoModified = false;
        tipoMuestreoModified = false;
        precioReferProModified = false;
        precioEntPagoProModified = false;
    }

    protected void setModifiedFlags()
    {
        // Called after delete so that a later insert of the same bean writes every column rather
        // than only those changed since the last save.
        nEntregasPrevModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codReferenciaModified = true;
        fecHorEntregaTsModified = true;
        codEmpresaModified = true;
        codMedioEntModified = true;
        nUnidadSuminModified = true;
        nMarcosEntregaModified = true;
        codTipoCombustibleModified = true;
        codSubtipoCombustibleModified = true;
        nCombustibleModified = true;
        fecAltaModified = true;
        puntoEntregaModified = true;
        cantidadEntregaModified = true;
        codUnidadEntModified = true;
        factorConvEntModified = true;
        cantidadEntPagoModified = true;
        cantidadReferModified = true;
        nProvisionesModified = true;
        codTipoCalidadModified = true;
        codAlmacenModified = true;
        codElemAlmacModified = true;
        precioReferModified = true;
        precioEntPagoModified = true;
        fechaRecalculoModified = true;
        fechaAutorizacionModified = true;
        codTermEnEntModified = true;
        codTermEnConModified = true;
        nSuminModified = true;
        nConsumosPrevModified = true;
        nConceptosMarcoModified = true;
        tipoMuestreoModified = true;
        precioReferProModified = true;
        precioEntPagoProModified = true;
    }

    public boolean insert(Connection _connection)
        throws SQLException
    {
        // Column and value lists are built side by side in the same order as the binding pass
        // further down; both passes must test the same Modified flags in the same order.
        StringBuffer strColumns = new StringBuffer(626);
        StringBuffer strValues = new StringBuffer(108);
        // Separator trick: the first appended entry is preceded by a space and every later one by
        // a comma. Example: with only N_USUARIO modified, columns become '
        // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and values ' ?,?,?'.
        char cFirstTime = ' ';

        if (!fecHorActModified)
        {
            // Unless the caller set or nulled FEC_HOR_ACT, the change time is filled with the
            // current time before the column list is built, so this column is always part of the
            // insert.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        if (nEntregasPrevModified)
        {
            // Each block adds the column name and one placeholder; the value itself is bound later
            // by the matching block in the binding pass.
            strColumns.append(cFirstTime);
            // Names are wrapped in double quotes, making them quoted identifiers, so they must
            // match the stored column names exactly in case.
            strColumns.append('"').append("N_ENTREGAS_PREV").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codReferenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_REFERENCIA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorEntregaTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ENTREGA_TS").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEmpresaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_EMPRESA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codMedioEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_MEDIO_ENT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nUnidadSuminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_UNIDAD_SUMIN").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nMarcosEntregaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_MARCOS_ENTREGA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codSubtipoCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_SUBTIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nCombustibleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fecAltaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_ALTA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (puntoEntregaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PUNTO_ENTREGA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadEntregaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANTIDAD_ENTREGA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codUnidadEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_UNIDAD_ENT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (factorConvEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FACTOR_CONV_ENT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadEntPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANTIDAD_ENT_PAGO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (cantidadReferModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CANTIDAD_REFER").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nProvisionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_PROVISIONES").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoCalidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_CALIDAD").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codAlmacenModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_ALMACEN").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codElemAlmacModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_ELEM_ALMAC").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (precioReferModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PRECIO_REFER").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (precioEntPagoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PRECIO_ENT_PAGO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaRecalculoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FECHA_RECALCULO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (fechaAutorizacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FECHA_AUTORIZACION").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTermEnEntModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TERM_EN_ENT").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTermEnConModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TERM_EN_CON").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nSuminModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_SUMIN").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nConsumosPrevModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_CONSUMOS_PREV").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nConceptosMarcoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_CONCEPTOS_MARCO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoMuestreoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("TIPO_MUESTREO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (precioReferProModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PRECIO_REFER_PRO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (precioEntPagoProModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PRECIO_ENT_PAGO_PRO").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally as the last column, whatever
        // optimistLockModified says, so every inserted row starts with a version.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The buffer is sized to the exact length of the final statement, so appending the pieces
        // does not need to grow it.
        StringBuffer strSentence = new StringBuffer("INSERT INTO CENCMB_ENTREGAS_PREV(".length() +
        strColumns.length() +
        ") VALUES (".length() +
        strValues.length() +
        ")".length());
        strSentence.append("INSERT INTO CENCMB_ENTREGAS_PREV(").append(strColumns)
            .append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;

        // Call the actual data base access
        try
        {
            // The statement text varies with the set of modified columns, so it is prepared anew
            // on every call.
            ps = _connection.prepareStatement(strSentence.toString());

            // iIndex starts at 1 and is advanced only for columns that were added to the column
            // list, keeping each value aligned with its placeholder.
            if (nEntregasPrevModified)
            {
                if (nEntregasPrevNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nEntregasPrev);
                }
                // Incrementing inside the Modified block is what keeps positions aligned; moving
                // it outside would shift every later parameter.
                iIndex++;
            }

            if (nUsuarioModified)
            {
                if (nUsuarioNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }

            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // The Date is widened to a Timestamp so the time of day is sent with it, while
                    // a null value is declared as DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (codReferenciaModified)
            {
                if (codReferenciaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    // The raw field is bound here, not getCodReferencia, so an empty string or the
                    // text null is stored as such.
                    ps.setString(iIndex, codReferencia);
                }
                iIndex++;
            }

            if (fecHorEntregaTsModified)
            {
                if (fecHorEntregaTsNull)
                {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                }
                else
                {
                    // Bound as given, unlike the Date columns, which are wrapped in a new
                    // Timestamp.
                    ps.setTimestamp(iIndex, fecHorEntregaTs);
                }
                iIndex++;
            }

            if (codEmpresaModified)
            {
                if (codEmpresaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codEmpresa);
                }
                iIndex++;
            }

            if (codMedioEntModified)
            {
                if (codMedioEntNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codMedioEnt);
                }
                iIndex++;
            }

            if (nUnidadSuminModified)
            {
                if (nUnidadSuminNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nUnidadSumin);
                }
                iIndex++;
            }

            if (nMarcosEntregaModified)
            {
                if (nMarcosEntregaNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nMarcosEntrega);
                }
                iIndex++;
            }

            if (codTipoCombustibleModified)
            {
                if (codTipoCombustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codTipoCombustible);
                }
                iIndex++;
            }

            if (codSubtipoCombustibleModified)
            {
                if (codSubtipoCombustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codSubtipoCombustible);
                }
                iIndex++;
            }

            if (nCombustibleModified)
            {
                if (nCombustibleNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nCombustible);
                }
                iIndex++;
            }

            if (fecAltaModified)
            {
                if (fecAltaNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // FEC_ALTA is bound as a Timestamp built from the stored Date.
                    ps.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
                }
                iIndex++;
            }

            if (puntoEntregaModified)
            {
                if (puntoEntregaNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, puntoEntrega);
                }
                iIndex++;
            }

            if (cantidadEntregaModified)
            {
                if (cantidadEntregaNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, cantidadEntrega);
                }
                iIndex++;
            }

            if (codUnidadEntModified)
            {
                if (codUnidadEntNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codUnidadEnt);
                }
                iIndex++;
            }

            if (factorConvEntModified)
            {
                if (factorConvEntNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, factorConvEnt);
                }
                iIndex++;
            }

            if (cantidadEntPagoModified)
            {
                if (cantidadEntPagoNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, cantidadEntPago);
                }
                iIndex++;
            }

            if (cantidadReferModified)
            {
                if (cantidadReferNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, cantidadRefer);
                }
                iIndex++;
            }

            if (nProvisionesModified)
            {
                if (nProvisionesNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nProvisiones);
                }
                iIndex++;
            }

            if (codTipoCalidadModified)
            {
                if (codTipoCalidadNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codTipoCalidad);
                }
                iIndex++;
            }

            if (codAlmacenModified)
            {
                if (codAlmacenNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codAlmacen);
                }
                iIndex++;
            }

            if (codElemAlmacModified)
            {
                if (codElemAlmacNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, codElemAlmac);
                }
                iIndex++;
            }

            if (precioReferModified)
            {
                if (precioReferNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, precioRefer);
                }
                iIndex++;
            }

            if (precioEntPagoModified)
            {
                if (precioEntPagoNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, precioEntPago);
                }
                iIndex++;
            }

            if (fechaRecalculoModified)
            {
                if (fechaRecalculoNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fechaRecalculo.getTime()));
                }
                iIndex++;
            }

            if (fechaAutorizacionModified)
            {
                if (fechaAutorizacionNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(fechaAutorizacion.getTime()));
                }
                iIndex++;
            }

            if (codTermEnEntModified)
            {
                if (codTermEnEntNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codTermEnEnt);
                }
                iIndex++;
            }

            if (codTermEnConModified)
            {
                if (codTermEnConNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, codTermEnCon);
                }
                iIndex++;
            }

            if (nSuminModified)
            {
                if (nSuminNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nSumin);
                }
                iIndex++;
            }

            if (nConsumosPrevModified)
            {
                if (nConsumosPrevNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nConsumosPrev);
                }
                iIndex++;
            }

            if (nConceptosMarcoModified)
            {
                if (nConceptosMarcoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, nConceptosMarco);
                }
                iIndex++;
            }

            if (tipoMuestreoModified)
            {
                if (tipoMuestreoNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, tipoMuestreo);
                }
                iIndex++;
            }

            if (precioReferProModified)
            {
                if (precioReferProNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, precioReferPro);
                }
                iIndex++;
            }

            if (precioEntPagoProModified)
            {
                if (precioEntPagoProNull)
                {
                    ps.setNull(iIndex, Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, precioEntPagoPro);
                }
                iIndex++;
            }

            // The last placeholder, OPTIMIST_LOCK, always receives 1.
            ps.setLong(iIndex, 1);
            // The bean's lock is set to 1 before execution, so a later update from this bean
            // expects version 1; if executeUpdate throws, the bean already holds 1 and its
            // Modified flags stay set.
            setOptimistLock(1);
            // The affected row count is not checked; a failing insert shows up only as an
            // SQLException.
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether execution succeeded or threw.
            if (ps != null)
            {
                ps.close();
            }
        }

        // Reached only after a successful execute, so after an exception the Modified flags
        // survive and the same bean can be inserted again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Save all fields to database.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        // Unlike insert, every column is written regardless of its Modified flag, and FEC_HOR_ACT
        // is not filled with the current time, so an unset change time is written as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;

        // Call the actual data base access
        try
        {
            // Uses the fixed SQL_INSERT_ALL text, so parameter positions are fixed: column N of
            // that list is parameter N.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Each column is bound as NULL when its Null flag is set and otherwise as its value;
            // iIndex is advanced after every column without exception.
            if (nEntregasPrevNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nEntregasPrev);
            }

            iIndex++;

            if (nUsuarioNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUsuario);
            }

            iIndex++;

            if (fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                // The Date is widened to a Timestamp so its time part is sent.
                ps.setTimestamp(iIndex,
                    new Timestamp(fecHorAct.getTime()));
            }

            iIndex++;

            if (codReferenciaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codReferencia);
            }

            iIndex++;

            if (fecHorEntregaTsNull)
            {
                ps.setNull(iIndex, Types.TIMESTAMP);
            }
            else
            {
                // Here the Timestamp is rebuilt from its millisecond value instead of being passed
                // unchanged as in insert and update.
                ps.setTimestamp(iIndex,
                    new Timestamp(fecHorEntregaTs.getTime()));
            }

            iIndex++;

            if (codEmpresaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codEmpresa);
            }

            iIndex++;

            if (codMedioEntNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codMedioEnt);
            }

            iIndex++;

            if (nUnidadSuminNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nUnidadSumin);
            }

            iIndex++;

            if (nMarcosEntregaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nMarcosEntrega);
            }

            iIndex++;

            if (codTipoCombustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codTipoCombustible);
            }

            iIndex++;

            if (codSubtipoCombustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codSubtipoCombustible);
            }

            iIndex++;

            if (nCombustibleNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nCombustible);
            }

            iIndex++;

            if (fecAltaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,
                    new Timestamp(fecAlta.getTime()));
            }

            iIndex++;

            if (puntoEntregaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, puntoEntrega);
            }

            iIndex++;

            if (cantidadEntregaNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidadEntrega);
            }

            iIndex++;

            if (codUnidadEntNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codUnidadEnt);
            }

            iIndex++;

            if (factorConvEntNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, factorConvEnt);
            }

            iIndex++;

            if (cantidadEntPagoNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidadEntPago);
            }

            iIndex++;

            if (cantidadReferNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, cantidadRefer);
            }

            iIndex++;

            if (nProvisionesNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nProvisiones);
            }

            iIndex++;

            if (codTipoCalidadNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTipoCalidad);
            }

            iIndex++;

            if (codAlmacenNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codAlmacen);
            }

            iIndex++;

            if (codElemAlmacNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, codElemAlmac);
            }

            iIndex++;

            if (precioReferNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, precioRefer);
            }

            iIndex++;

            if (precioEntPagoNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, precioEntPago);
            }

            iIndex++;

            if (fechaRecalculoNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,
                    new Timestamp(fechaRecalculo.getTime()));
            }

            iIndex++;

            if (fechaAutorizacionNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,
                    new Timestamp(fechaAutorizacion.getTime()));
            }

            iIndex++;

            if (codTermEnEntNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTermEnEnt);
            }

            iIndex++;

            if (codTermEnConNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, codTermEnCon);
            }

            iIndex++;

            if (nSuminNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nSumin);
            }

            iIndex++;

            if (nConsumosPrevNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nConsumosPrev);
            }

            iIndex++;

            if (nConceptosMarcoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, nConceptosMarco);
            }

            iIndex++;

            if (tipoMuestreoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, tipoMuestreo);
            }

            iIndex++;

            if (precioReferProNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, precioReferPro);
            }

            iIndex++;

            if (precioEntPagoProNull)
            {
                ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, precioEntPagoPro);
            }

            iIndex++;

            // OPTIMIST_LOCK, the last column of SQL_INSERT_ALL, always gets 1, and the bean's lock
            // is set to match before execution.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Clears the Modified flags only after a successful execute, as insert does.
        resetModifiedFlags();

        return true;
    }

    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list only from columns marked modified, in the same order as the binding
        // pass below.
        StringBuffer strSet = new StringBuffer(698);
        char cFirstTime = ' ';
        // Guards the database call: the statement is prepared and run only when at least one
        // column was added to the SET list.
        boolean hasColumnToUpdate = false;
        // The next version to store; computed from the current lock inside the try block and
        // copied to the bean only after the row was updated.
        long lNextOptimistLock = 1;

        if (!fecHorActModified)
        {
            // Unless the caller set or nulled it, FEC_HOR_ACT is refreshed with the current time
            // so every update records when it happened.
            setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Construct the set of modified columns and the where fields
        if (nEntregasPrevModified)
        {
            // Example: after loadResultSet and setCodEmpresa(7), the SET list becomes '
            // FEC_HOR_ACT=?,COD_EMPRESA=?,OPTIMIST_LOCK=?' because FEC_HOR_ACT precedes
            // COD_EMPRESA in this order.
            strSet.append(cFirstTime).append("N_ENTREGAS_PREV").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified)
        {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified)
        {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codReferenciaModified)
        {
            strSet.append(cFirstTime).append("COD_REFERENCIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorEntregaTsModified)
        {
            strSet.append(cFirstTime).append("FEC_HOR_ENTREGA_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEmpresaModified)
        {
            strSet.append(cFirstTime).append("COD_EMPRESA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codMedioEntModified)
        {
            strSet.append(cFirstTime).append("COD_MEDIO_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUnidadSuminModified)
        {
            strSet.append(cFirstTime).append("N_UNIDAD_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nMarcosEntregaModified)
        {
            strSet.append(cFirstTime).append("N_MARCOS_ENTREGA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoCombustibleModified)
        {
            strSet.append(cFirstTime).append("COD_TIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codSubtipoCombustibleModified)
        {
            strSet.append(cFirstTime).append("COD_SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nCombustibleModified)
        {
            strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecAltaModified)
        {
            strSet.append(cFirstTime).append("FEC_ALTA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (puntoEntregaModified)
        {
            strSet.append(cFirstTime).append("PUNTO_ENTREGA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadEntregaModified)
        {
            strSet.append(cFirstTime).append("CANTIDAD_ENTREGA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadEntModified)
        {
            strSet.append(cFirstTime).append("COD_UNIDAD_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (factorConvEntModified)
        {
            strSet.append(cFirstTime).append("FACTOR_CONV_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadEntPagoModified)
        {
            strSet.append(cFirstTime).append("CANTIDAD_ENT_PAGO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (cantidadReferModified)
        {
            strSet.append(cFirstTime).append("CANTIDAD_REFER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nProvisionesModified)
        {
            strSet.append(cFirstTime).append("N_PROVISIONES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoCalidadModified)
        {
            strSet.append(cFirstTime).append("COD_TIPO_CALIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codAlmacenModified)
        {
            strSet.append(cFirstTime).append("COD_ALMACEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codElemAlmacModified)
        {
            strSet.append(cFirstTime).append("COD_ELEM_ALMAC").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (precioReferModified)
        {
            strSet.append(cFirstTime).append("PRECIO_REFER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (precioEntPagoModified)
        {
            strSet.append(cFirstTime).append("PRECIO_ENT_PAGO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaRecalculoModified)
        {
            strSet.append(cFirstTime).append("FECHA_RECALCULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fechaAutorizacionModified)
        {
            strSet.append(cFirstTime).append("FECHA_AUTORIZACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTermEnEntModified)
        {
            strSet.append(cFirstTime).append("COD_TERM_EN_ENT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTermEnConModified)
        {
            strSet.append(cFirstTime).append("COD_TERM_EN_CON").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nSuminModified)
        {
            strSet.append(cFirstTime).append("N_SUMIN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nConsumosPrevModified)
        {
            strSet.append(cFirstTime).append("N_CONSUMOS_PREV").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nConceptosMarcoModified)
        {
            strSet.append(cFirstTime).append("N_CONCEPTOS_MARCO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoMuestreoModified)
        {
            strSet.append(cFirstTime).append("TIPO_MUESTREO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (precioReferProModified)
        {
            strSet.append(cFirstTime).append("PRECIO_REFER_PRO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (precioEntPagoProModified)
        {
            strSet.append(cFirstTime).append("PRECIO_ENT_PAGO_PRO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always set, to the next version, so every successful update changes the
        // row's version.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        //OPTIMIST_LOCK in where clause

        if (hasColumnToUpdate)
        {
            // The WHERE clause requires both the key and the version this bean holds, which is
            // what makes a concurrent change detectable.
            StringBuffer strSentence = new StringBuffer("UPDATE CENCMB_ENTREGAS_PREV SET ".length() +
            strSet.length() +
            " WHERE N_ENTREGAS_PREV=? AND OPTIMIST_LOCK=?".length());
            strSentence.append("UPDATE CENCMB_ENTREGAS_PREV SET ").append(strSet)
                .append(" WHERE N_ENTREGAS_PREV=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            // Call the actual data base access
            try
            {
                // Parameters are bound in SET order, then the new version, the key and the old
                // version; with the COD_EMPRESA example this gives positions 1 to 5.
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Each block binds one modified column and advances iIndex, mirroring the SET
                // construction above.
                if (nEntregasPrevModified)
                {
                    if (nEntregasPrevNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nEntregasPrev);
                    }

                    iIndex++;
                }

                if (nUsuarioModified)
                {
                    if (nUsuarioNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nUsuario);
                    }

                    iIndex++;
                }

                if (fecHorActModified)
                {
                    if (fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        // FEC_HOR_ACT is bound as a Timestamp so the time of the update, not only
                        // the day, is stored.
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }

                    iIndex++;
                }

                if (codReferenciaModified)
                {
                    if (codReferenciaNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        // The raw field is written, so the text null set on this column reaches
                        // the database as text.
                        psUpdate.setString(iIndex, codReferencia);
                    }

                    iIndex++;
                }

                if (fecHorEntregaTsModified)
                {
                    if (fecHorEntregaTsNull)
                    {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, fecHorEntregaTs);
                    }

                    iIndex++;
                }

                if (codEmpresaModified)
                {
                    if (codEmpresaNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codEmpresa);
                    }

                    iIndex++;
                }

                if (codMedioEntModified)
                {
                    if (codMedioEntNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codMedioEnt);
                    }

                    iIndex++;
                }

                if (nUnidadSuminModified)
                {
                    if (nUnidadSuminNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nUnidadSumin);
                    }

                    iIndex++;
                }

                if (nMarcosEntregaModified)
                {
                    if (nMarcosEntregaNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nMarcosEntrega);
                    }

                    iIndex++;
                }

                if (codTipoCombustibleModified)
                {
                    if (codTipoCombustibleNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codTipoCombustible);
                    }

                    iIndex++;
                }

                if (codSubtipoCombustibleModified)
                {
                    if (codSubtipoCombustibleNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codSubtipoCombustible);
                    }

                    iIndex++;
                }

                if (nCombustibleModified)
                {
                    if (nCombustibleNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nCombustible);
                    }

                    iIndex++;
                }

                if (fecAltaModified)
                {
                    if (fecAltaNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecAlta.getTime()));
                    }

                    iIndex++;
                }

                if (puntoEntregaModified)
                {
                    if (puntoEntregaNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, puntoEntrega);
                    }

                    iIndex++;
                }

                if (cantidadEntregaModified)
                {
                    if (cantidadEntregaNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, cantidadEntrega);
                    }

                    iIndex++;
                }

                if (codUnidadEntModified)
                {
                    if (codUnidadEntNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codUnidadEnt);
                    }

                    iIndex++;
                }

                if (factorConvEntModified)
                {
                    if (factorConvEntNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, factorConvEnt);
                    }

                    iIndex++;
                }

                if (cantidadEntPagoModified)
                {
                    if (cantidadEntPagoNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, cantidadEntPago);
                    }

                    iIndex++;
                }

                if (cantidadReferModified)
                {
                    if (cantidadReferNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, cantidadRefer);
                    }

                    iIndex++;
                }

                if (nProvisionesModified)
                {
                    if (nProvisionesNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nProvisiones);
                    }

                    iIndex++;
                }

                if (codTipoCalidadModified)
                {
                    if (codTipoCalidadNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codTipoCalidad);
                    }

                    iIndex++;
                }

                if (codAlmacenModified)
                {
                    if (codAlmacenNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codAlmacen);
                    }

                    iIndex++;
                }

                if (codElemAlmacModified)
                {
                    if (codElemAlmacNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, codElemAlmac);
                    }

                    iIndex++;
                }

                if (precioReferModified)
                {
                    if (precioReferNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, precioRefer);
                    }

                    iIndex++;
                }

                if (precioEntPagoModified)
                {
                    if (precioEntPagoNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, precioEntPago);
                    }

                    iIndex++;
                }

                if (fechaRecalculoModified)
                {
                    if (fechaRecalculoNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaRecalculo.getTime()));
                    }

                    iIndex++;
                }

                if (fechaAutorizacionModified)
                {
                    if (fechaAutorizacionNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fechaAutorizacion.getTime()));
                    }

                    iIndex++;
                }

                if (codTermEnEntModified)
                {
                    if (codTermEnEntNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codTermEnEnt);
                    }

                    iIndex++;
                }

                if (codTermEnConModified)
                {
                    if (codTermEnConNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, codTermEnCon);
                    }

                    iIndex++;
                }

                if (nSuminModified)
                {
                    if (nSuminNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nSumin);
                    }

                    iIndex++;
                }

                if (nConsumosPrevModified)
                {
                    if (nConsumosPrevNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nConsumosPrev);
                    }

                    iIndex++;
                }

                if (nConceptosMarcoModified)
                {
                    if (nConceptosMarcoNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, nConceptosMarco);
                    }

                    iIndex++;
                }

                if (tipoMuestreoModified)
                {
                    if (tipoMuestreoNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, tipoMuestreo);
                    }

                    iIndex++;
                }

                if (precioReferProModified)
                {
                    if (precioReferProNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, precioReferPro);
                    }

                    iIndex++;
                }

                if (precioEntPagoProModified)
                {
                    if (precioEntPagoProNull)
                    {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, precioEntPagoPro);
                    }

                    iIndex++;
                }

                // Versions cycle from 1 to 99: a lock of 98 becomes 99 and a lock of 99 becomes 1;
                // a lock of 0, as after setNullOptimistLock, becomes 1.
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }

                // The new version fills the OPTIMIST_LOCK placeholder at the end of the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key in WHERE is the bean's current nEntregasPrev value.
                psUpdate.setLong(iIndex, nEntregasPrev);
                iIndex++;
                // The old version fills the last placeholder, so the row is changed only if its
                // stored version still equals the one this bean holds.
                psUpdate.setLong(iIndex, optimistLock);

                // Zero affected rows means the key does not exist or another save changed the
                // version; the exception leaves the bean's lock and Modified flags untouched,
                // though FEC_HOR_ACT was already refreshed.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_PREV");
                }
            }
            finally
            {
                // The statement is closed on both success and failure.
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }

            // The bean takes the new version only after the database accepted it, so a further
            // update from the same bean matches the stored row.
            setOptimistLock(lNextOptimistLock);
            // Clears the flags so the next update writes only columns changed after this one.
            resetModifiedFlags();
        }

        // Returns true on every normal exit; failures arrive as exceptions.
        return true;
    }

    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // Binds the key, then the version, matching the two placeholders of SQL_DELETE.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nEntregasPrev);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows deleted means the key is unknown or the version changed since the bean was
            // loaded; the caller gets GcgcCorruptedRegisterException.
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_PREV");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }

        // Marks every column modified, so inserting this bean again writes all of its values back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded bean, or null when no row has the given key; only the first row of the
     * result is read.
     */
    public static CencmbEntregasPrev read(Connection _connection,
    long _nEntregasPrev)
        throws SQLException
    {
        CencmbEntregasPrev refCencmbEntregasPrev = new CencmbEntregasPrev();
        PreparedStatement ps = null;
        int iIndex = 1;

        // Prepared from the fixed SQL_READ text, whose only placeholder is the key.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nEntregasPrev);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            // loadResultSet also clears the Modified flags, so the returned bean updates only
            // columns changed after the read.
            refCencmbEntregasPrev.loadResultSet(rs);
        }
        else
        {
            // A missing row is reported as null rather than by an exception, so callers must check
            // the result.
            refCencmbEntregasPrev = null;
        }

        // Closing the statement also closes its result set, as JDBC requires of Statement.close.
        ps.close();
        return refCencmbEntregasPrev;
    }

    
    /**
     * Fills every field from the current row of the result set by column name, so the result set
     * must include all columns, as SELECT * does, and be positioned on a row.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        nEntregasPrev = _rs.getLong("N_ENTREGAS_PREV");
        // wasNull refers to the most recent get call, so each Null flag must be read right after
        // the get for its own column; inserting another read between them would break it.
        nEntregasPrevNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // getDate is called a second time to build the copy; wasNull below then reports on the
        // last getDate of this same column, which still gives the right flag.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            fecHorAct = null;
        }

        // In the null branch the only getDate call was for FEC_HOR_ACT, so wasNull is true there
        // as well.
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // The string is kept as read; getCodReferencia maps null or the text null to an empty
        // string only when read back.
        codReferencia = _rs.getString("COD_REFERENCIA");
        codReferenciaNull = _rs.wasNull();

        // The Timestamp returned by the driver is stored directly, without the copy made for Date
        // columns.
        if (_rs.getTimestamp("FEC_HOR_ENTREGA_TS") != null)
        {
            fecHorEntregaTs = _rs.getTimestamp("FEC_HOR_ENTREGA_TS");
        }
        else
        {
            fecHorEntregaTs = null;
        }

        fecHorEntregaTsNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        codMedioEnt = _rs.getString("COD_MEDIO_ENT");
        codMedioEntNull = _rs.wasNull();
        nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
        nUnidadSuminNull = _rs.wasNull();
        nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
        nMarcosEntregaNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
        codSubtipoCombustibleNull = _rs.wasNull();
        nCombustible = _rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull = _rs.wasNull();

        if (_rs.getDate("FEC_ALTA") != null)
        {
            fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime());
        }
        else
        {
            fecAlta = null;
        }

        fecAltaNull = _rs.wasNull();
        puntoEntrega = _rs.getString("PUNTO_ENTREGA");
        puntoEntregaNull = _rs.wasNull();
        // A NULL double comes back from getDouble as 0.0; the following wasNull keeps the real
        // state.
        cantidadEntrega = _rs.getDouble("CANTIDAD_ENTREGA");
        cantidadEntregaNull = _rs.wasNull();
        codUnidadEnt = _rs.getLong("COD_UNIDAD_ENT");
        codUnidadEntNull = _rs.wasNull();
        factorConvEnt = _rs.getDouble("FACTOR_CONV_ENT");
        factorConvEntNull = _rs.wasNull();
        cantidadEntPago = _rs.getDouble("CANTIDAD_ENT_PAGO");
        cantidadEntPagoNull = _rs.wasNull();
        cantidadRefer = _rs.getDouble("CANTIDAD_REFER");
        cantidadReferNull = _rs.wasNull();
        nProvisiones = _rs.getLong("N_PROVISIONES");
        nProvisionesNull = _rs.wasNull();
        codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
        codTipoCalidadNull = _rs.wasNull();
        codAlmacen = _rs.getLong("COD_ALMACEN");
        codAlmacenNull = _rs.wasNull();
        codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
        codElemAlmacNull = _rs.wasNull();
        precioRefer = _rs.getDouble("PRECIO_REFER");
        precioReferNull = _rs.wasNull();
        precioEntPago = _rs.getDouble("PRECIO_ENT_PAGO");
        precioEntPagoNull = _rs.wasNull();

        if (_rs.getDate("FECHA_RECALCULO") != null)
        {
            fechaRecalculo = new Date(_rs.getDate("FECHA_RECALCULO")
                .getTime());
        }
        else
        {
            fechaRecalculo = null;
        }

        fechaRecalculoNull = _rs.wasNull();

        if (_rs.getDate("FECHA_AUTORIZACION") != null)
        {
            fechaAutorizacion = new Date(_rs.getDate(
                    "FECHA_AUTORIZACION").getTime());
        }
        else
        {
            fechaAutorizacion = null;
        }

        fechaAutorizacionNull = _rs.wasNull();
        codTermEnEnt = _rs.getString("COD_TERM_EN_ENT");
        codTermEnEntNull = _rs.wasNull();
        codTermEnCon = _rs.getString("COD_TERM_EN_CON");
        codTermEnConNull = _rs.wasNull();
        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();
        nConsumosPrev = _rs.getLong("N_CONSUMOS_PREV");
        nConsumosPrevNull = _rs.wasNull();
        nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
        nConceptosMarcoNull = _rs.wasNull();
        tipoMuestreo = _rs.getLong("TIPO_MUESTREO");
        tipoMuestreoNull = _rs.wasNull();
        precioReferPro = _rs.getDouble("PRECIO_REFER_PRO");
        precioReferProNull = _rs.wasNull();
        precioEntPagoPro = _rs.getDouble("PRECIO_ENT_PAGO_PRO");
        precioEntPagoProNull = _rs.wasNull();

        // Clearing the flags last makes the bean count as unchanged, whatever setters were called
        // before loading.
        resetModifiedFlags();
    }

    
    /**
     * Returns every matching row as a loaded bean in a Vector; an empty Vector means no match.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENCMB_ENTREGAS_PREV ";

        // _where is appended verbatim after WHERE, so it must be complete SQL conditions; null or
        // blank text selects the whole table.
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        // Example: _where COD_EMPRESA=3 and _sort FEC_ALTA give SELECT * FROM CENCMB_ENTREGAS_PREV
        // WHERE COD_EMPRESA=3  ORDER BY FEC_ALTA; the doubled space is harmless.
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += (" ORDER BY " + _sort + " ");
        }

        // A plain Statement is used because the text is assembled from caller strings; there are
        // no parameters to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbEntregasPreves = new Vector();

        // Each row gets a new bean, so no state is shared between the returned elements.
        while (ls_rs.next())
        {
            CencmbEntregasPrev myCencmbEntregasPrev = new CencmbEntregasPrev();
            myCencmbEntregasPrev.loadResultSet(ls_rs);
            myCencmbEntregasPreves.addElement(myCencmbEntregasPrev);
        }

        // All rows are loaded before the result set and statement are closed, so the returned
        // beans do not depend on the connection.
        ls_rs.close();
        myStatement.close();
        return myCencmbEntregasPreves;
    }

    
    public static ISQLIterator searchIterator(Connection _connection, String _where,
    String _sort)
        throws SQLException
    {
        // Builds the same query as search, but returns an iterator that reads rows lazily.
        String query = "SELECT * FROM CENCMB_ENTREGAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += (" ORDER BY " + _sort + " ");
        }

        // The statement and result set stay open after this method returns; the caller must call
        // close on the iterator to release them.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row, so hasNext is valid right
        // away.
        ISQLIterator itCencmbEntregasPreves = new SQLIterator(ls_rs);
        return itCencmbEntregasPreves;
    }

    
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        // COUNT always returns one row, even for an empty table, so the next call below always
        // finds a row.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Positions on the single row; the return value is not needed because COUNT cannot return
        // zero rows.
        ls_rs.next();

        // Read by the RECORD_COUNT alias defined in the query.
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    
    private static double sumByCriteria(Connection _connection, String _where,
    String _columnName)
        throws SQLException
    {
        // The column name is inserted into the SQL text, not bound, so it must be a valid column
        // or expression of this table.
        String query = "SELECT SUM(" + _columnName +
        ") AS SUMATORY FROM CENCMB_ENTREGAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // SUM without GROUP BY returns exactly one row, so next is called without checking it.
        ls_rs.next();

        // When no rows match, SUM returns NULL and getDouble yields 0.0, so an empty selection and
        // a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    
    private static Object functionByCriteria(Connection _connection, String _where,
    String _columnName, String _function)
        throws SQLException
    {
        // Builds SELECT f(column) for an SQL aggregate name such as MAX or MIN; both the function
        // and the column are inserted as text.
        String query = "SELECT " + _function + "(" + _columnName +
        ") AS CALCULATION FROM CENCMB_ENTREGAS_PREV ";

        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // An aggregate without GROUP BY returns one row; if no row arrives, null is returned.
        if (ls_rs.next())
        {
            // A NULL aggregate, as MAX and MIN give over no rows, comes back from getObject as
            // null and is returned as null.
            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results returned as BigDecimal are converted to Double, so callers can cast
            // numbers to Double; other numeric classes pass through unchanged.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                // Timestamps become java.sql.Date values with the same millisecond time; other
                // types, such as strings, are returned unchanged.
                obj_result = new Date(((Timestamp)obj_result)
                    .getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        // The result set and statement are closed before returning, so the value does not depend
        // on the connection.
        return obj_result;
    }

    
    public static Object maxByCriteria(Connection _connection, String _where,
    String _columnName)
        throws SQLException
    {
        // Returns the largest value of the named column among rows matching _where, converted as
        // described in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    
    public static Object minByCriteria(Connection _connection, String _where,
    String _columnName)
        throws SQLException
    {
        // Returns the smallest value of the named column among rows matching _where, converted
        // like the maximum.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    
    public void newId( Connection _connection)
        throws SQLException
    {
        // Asks the default generator for the next value of sequence CENCMB_SEQ_ENTREGAS_PREV,
        // passing this class name, and stores it through setNEntregasPrev so the key is marked
        // modified for the next insert.
        setNEntregasPrev(SequenceGeneratorManager.getInstance()
                                                 .getDefaultGenerator()
                                                 .getSequence("CENCMB_SEQ_ENTREGAS_PREV",
                this.getClass().getName(), _connection));
    }

    
    public void newId()
        throws SQLException
    {
        // Borrows a connection from the shared Pool for the sequence call alone.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try
        {
            conn = refPool.getConnection();
            // The sequence value is fetched on the borrowed connection, not on any connection the
            // caller may have open.
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                // The connection goes back to the pool even when the sequence call throws.
                refPool.freeConnection(conn);
            }
        }
    }

    
    /**
     * Lazy iterator over the result set of searchIterator; it holds the result set and reads one
     * row ahead to answer hasNext.
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        /**
         * Owned by the iterator from construction on; close also closes the statement that
         * produced it.
         */
        ResultSet rs;
        /**
         * True while the result set is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moving to the first row here makes hasNext correct before the first next call; an
            // empty result makes ne false at once.
            ne = rs.next();
        }

        
        public boolean hasNext()
            throws SQLException
        {
            // No database access happens here; the answer was fetched by the constructor or by the
            // last next.
            return ne;
        }

        
        public Object next()
            throws SQLException
        {
            // The bean must be loaded before the cursor moves, because loadResultSet reads the
            // current row.
            if (hasNext())
            {
                CencmbEntregasPrev myCencmbEntregasPrev = new CencmbEntregasPrev();
                myCencmbEntregasPrev.loadResultSet(rs);
                // Reads one row ahead so the following hasNext needs no database call.
                ne = rs.next();

                return myCencmbEntregasPrev;
            }
            else
            {
                // Calling next after the last row follows the usual Iterator rule and throws
                // NoSuchElementException.
                throw new NoSuchElementException();
            }
        }

        
        public void close()
            throws SQLException
        {
            // Closes the statement through the result set, which is the only reference to it that
            // searchIterator passes on.
            rs.getStatement().close();
            rs.close();
        }
    }
}
