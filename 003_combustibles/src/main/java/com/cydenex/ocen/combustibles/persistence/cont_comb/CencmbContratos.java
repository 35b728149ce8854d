/*
 * Maps one row of the CENCMB_CONTRATOS table to an object and provides its insert, update, delete,
 * read and query operations over JDBC. Each column has a value field, a null flag and a modified
 * flag: setters raise the modified flag, and insert and update write only flagged columns, in a
 * fixed column order that the SQL text and the parameter binding share. OPTIMIST_LOCK is a version
 * counter: insert writes 1, update raises it and matches the old value in its WHERE clause, and
 * delete matches it too. Reading a row, or a successful insert or update, clears every modified
 * flag. Static helpers run search, count, sum, max and min queries built from caller-supplied SQL
 * fragments, and newId takes the key from a sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one contract row in memory. Every column starts with its null flag true and its modified
 * flag false, so a new object writes nothing for a column until a setter or setNull touches it.
 * Instances are not synchronized and keep mutable state between calls, so one instance belongs to
 * one caller at a time.
 */
public class CencmbContratos
{
    /**
     * The column order here must match the order in which insertAll binds its parameters.
     * OPTIMIST_LOCK comes last and is always bound to 1.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTRATOS(N_CONTRATOS,N_USUARIO,FEC_HOR_ACT,COD_CONTRATO,COD_TIPO_CONTRATO,COD_ESTADO,COD_EMPRESA,DES_CONTRATO,COD_TIPO_COMBUSTIBLE,VAR_ENTREGAS,VAR_PRECIOS,VAR_PAGOS,VAR_CALIDAD,VAR_SOLICITUDES,FEC_VIGENCIA_DESDE,FEC_VIGENCIA_HASTA,RENOVACION,NUM_RENOV,FEC_PRIM_VIGEN,N_SUMIN,PUNTO_ENTREGA,FEC_FIRMA,COND_RESCISION,OBSERVACIONES,VAR_CANTIDAD,TIPO_GESTION,FECHA_ADJUDICACION,CANT_MAXIMA,COD_UNIDAD,URL_CC_PDF,LIST_EMP_INF,COD_PRETIPO_CONTRATO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Deletes only when both the key and the version counter match the in-memory values. If
     * another writer changed the row first, no row matches and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTRATOS WHERE N_CONTRATOS=? AND OPTIMIST_LOCK=?";
    
    /**
     * Reads by primary key. SELECT * is used because loadResultSet reads every column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONTRATOS WHERE N_CONTRATOS=?";
    /**
     * Primary key. Like every primitive column here it holds 0 while null, so callers must consult
     * the matching null flag to tell SQL NULL from a real zero.
     */
    private long nContratos;
    /**
     * True while the column is SQL NULL. A new object starts null, and loadResultSet sets this
     * flag from wasNull.
     */
    private boolean nContratosNull = true;
    /**
     * Marks the column for inclusion in the next insert or update. Setters and setNull raise it,
     * and resetModifiedFlags clears it after a successful write or a load.
     */
    private boolean nContratosModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Stamped with the current time by insert and update when no caller set it, so every write
     * carries FEC_HOR_ACT.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter for optimistic locking. insert sets it to 1, and update cycles it from 1 to
     * 99 and back to 1 after each successful write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codContrato;
    private boolean codContratoNull = true;
    private boolean codContratoModified = false;
    private String codTipoContrato;
    private boolean codTipoContratoNull = true;
    private boolean codTipoContratoModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private long codEmpresa;
    private boolean codEmpresaNull = true;
    private boolean codEmpresaModified = false;
    private String desContrato;
    private boolean desContratoNull = true;
    private boolean desContratoModified = false;
    private long codTipoCombustible;
    private boolean codTipoCombustibleNull = true;
    private boolean codTipoCombustibleModified = false;
    /**
     * Boolean columns are written as NUMERIC 1 or 0 and read back with getBoolean, which JDBC maps
     * from 0 and non-zero numbers.
     */
    private boolean varEntregas;
    private boolean varEntregasNull = true;
    private boolean varEntregasModified = false;
    private boolean varPrecios;
    private boolean varPreciosNull = true;
    private boolean varPreciosModified = false;
    private boolean varPagos;
    private boolean varPagosNull = true;
    private boolean varPagosModified = false;
    private boolean varCalidad;
    private boolean varCalidadNull = true;
    private boolean varCalidadModified = false;
    private boolean varSolicitudes;
    private boolean varSolicitudesNull = true;
    private boolean varSolicitudesModified = false;
    /**
     * Date columns come in two setter forms. The plain setter passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime, and the Extended setter stores the value as given.
     */
    private Date fecVigenciaDesde;
    private boolean fecVigenciaDesdeNull = true;
    private boolean fecVigenciaDesdeModified = false;
    private Date fecVigenciaHasta;
    private boolean fecVigenciaHastaNull = true;
    private boolean fecVigenciaHastaModified = false;
    private boolean renovacion;
    private boolean renovacionNull = true;
    private boolean renovacionModified = false;
    private long numRenov;
    private boolean numRenovNull = true;
    private boolean numRenovModified = false;
    private Date fecPrimVigen;
    private boolean fecPrimVigenNull = true;
    private boolean fecPrimVigenModified = false;
    private long nSumin;
    private boolean nSuminNull = true;
    private boolean nSuminModified = false;
    private String puntoEntrega;
    private boolean puntoEntregaNull = true;
    private boolean puntoEntregaModified = false;
    private Date fecFirma;
    private boolean fecFirmaNull = true;
    private boolean fecFirmaModified = false;
    private String condRescision;
    private boolean condRescisionNull = true;
    private boolean condRescisionModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    private boolean varCantidad;
    private boolean varCantidadNull = true;
    private boolean varCantidadModified = false;
    private String tipoGestion;
    private boolean tipoGestionNull = true;
    private boolean tipoGestionModified = false;
    private Date fechaAdjudicacion;
    private boolean fechaAdjudicacionNull = true;
    private boolean fechaAdjudicacionModified = false;
    /**
     * The only floating-point column. It is bound with setDouble and nulled as
     * java.sql.Types.DOUBLE.
     */
    private double cantMaxima;
    private boolean cantMaximaNull = true;
    private boolean cantMaximaModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private String urlCcPdf;
    private boolean urlCcPdfNull = true;
    private boolean urlCcPdfModified = false;
    private String listEmpInf;
    private boolean listEmpInfNull = true;
    private boolean listEmpInfModified = false;
    private String codPretipoContrato;
    private boolean codPretipoContratoNull = true;
    private boolean codPretipoContratoModified = false;
    /**
     * Returns 0 when the column is null; use isNullNContratos to tell the two apart.
     */
    public long getNContratos() { return nContratos; }
    /**
     * Marks the key as set and modified, so the next insert includes N_CONTRATOS and the next
     * update also sets it in the SET list. newId calls this method with a sequence value.
     */
    public void setNContratos(long _nContratos) {
        nContratos = _nContratos;
        nContratosModified = true;
        nContratosNull = false;
    }
    /**
     * Zeroes the field and keeps it modified, so the next insert or update binds SQL NULL for
     * N_CONTRATOS rather than leaving the column out.
     */
    public void setNullNContratos() {
        nContratos = 0;
        nContratosModified = true;
        nContratosNull = true;
    }
    /**
     * Sums the column over rows chosen by a raw SQL WHERE fragment. A null or blank fragment sums
     * the whole table.
     */
    public static double sumNContratos(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_CONTRATOS");
    }
    /**
     * Reflects the last setter, setNull or load, not the current database row.
     */
    public boolean isNullNContratos() { return nContratosNull; }
    /**
     * Returns 0 while the column is null.
     */
    public long getNUsuario() { return nUsuario; }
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

    /**
     * Sums N_USUARIO over the rows that match the fragment, returned as a double.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    public boolean isNullNUsuario() { return nUsuarioNull; }
    
    /**
     * Returns null while the column is null.
     */
    public Date getFecHorAct() { return fecHorAct; }
    /**
     * Unlike the other date setters this one applies no time truncation, so the full timestamp
     * passed in is kept. A null argument marks the column null.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Same effect as setFecHorAct; the Extended form exists here for symmetry with the other date
     * columns.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Makes insert and update bind SQL NULL for FEC_HOR_ACT. Because the column then counts as
     * modified, those methods skip their automatic timestamp.
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }
    public boolean isNullFecHorAct() { return fecHorActNull; }

    /**
     * Holds the version the caller last read or wrote; update and delete use it to match the
     * database row.
     */
    public long getOptimistLock() { return optimistLock; }
    /**
     * insert, insertAll and update call this after choosing the version they write, keeping the
     * object in step with the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    /**
     * Zeroes the counter. A later update would then match OPTIMIST_LOCK=0 in its WHERE clause.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version counters of the matching rows.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() { return optimistLockNull; }
    
    /**
     * Returns an empty string both for SQL NULL and for the literal text "null", so callers cannot
     * tell those cases apart from an empty value. isNullCodContrato reports real nulls.
     */
    public String getCodContrato() {
        if (codContrato == null) return "";
        else if(codContrato.equals("null")) return "";
        else return codContrato;
    }
    /**
     * A null argument sets the null flag, so the column is written as SQL NULL rather than left
     * out.
     */
    public void setCodContrato(String _codContrato) {
        codContrato = _codContrato;
        codContratoModified = true;
        codContratoNull = (codContrato == null);
    }
    
    /**
     * Marks the column for SQL NULL on the next write.
     */
    public void setNullCodContrato() {
        codContrato = null;
        codContratoModified = true;
        codContratoNull = true;
    }
    public boolean isNullCodContrato() { return codContratoNull; }
    
    /**
     * Same empty-string normalization as getCodContrato.
     */
    public String getCodTipoContrato() {
        if (codTipoContrato == null) return "";
        else if(codTipoContrato.equals("null")) return "";
        else return codTipoContrato;
    }
    /**
     * The null flag follows the argument: null gives SQL NULL on write.
     */
    public void setCodTipoContrato(String _codTipoContrato) {
        codTipoContrato = _codTipoContrato;
        codTipoContratoModified = true;
        codTipoContratoNull = (codTipoContrato == null);
    }
    public void setNullCodTipoContrato() {
        codTipoContrato = null;
        codTipoContratoModified = true;
        codTipoContratoNull = true;
    }
    public boolean isNullCodTipoContrato() { return codTipoContratoNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getCodEstado() {
        if (codEstado == null) return "";
        else if(codEstado.equals("null")) return "";
        else return codEstado;
    }
    /**
     * Setting this after read makes the next update write FEC_HOR_ACT, COD_ESTADO and
     * OPTIMIST_LOCK only.
     */
    public void setCodEstado(String _codEstado) {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = (codEstado == null);
    }
    public void setNullCodEstado() {
        codEstado = null;
        codEstadoModified = true;
        codEstadoNull = true;
    }
    public boolean isNullCodEstado() { return codEstadoNull; }
    /**
     * Returns 0 while the column is null.
     */
    public long getCodEmpresa() { return codEmpresa; }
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
    
    /**
     * Sums COD_EMPRESA over the matching rows.
     */
    public static double sumCodEmpresa(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_EMPRESA");
    }
    public boolean isNullCodEmpresa() { return codEmpresaNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getDesContrato() {
        if (desContrato == null) return "";
        else if(desContrato.equals("null")) return "";
        else return desContrato;
    }
    public void setDesContrato(String _desContrato) {
        desContrato = _desContrato;
        desContratoModified = true;
        desContratoNull = (desContrato == null);
    }
    public void setNullDesContrato() {
        desContrato = null;
        desContratoModified = true;
        desContratoNull = true;
    }
    public boolean isNullDesContrato() { return desContratoNull; }
    /**
     * Returns 0 while the column is null.
     */
    public long getCodTipoCombustible() { return codTipoCombustible; }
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
    
    /**
     * Sums COD_TIPO_COMBUSTIBLE; a sum of codes is only meaningful as an aggregate the caller
     * chooses.
     */
    public static double sumCodTipoCombustible(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
    }
    public boolean isNullCodTipoCombustible() { return codTipoCombustibleNull; }
    
    /**
     * Returns false while the column is null, so isNullVarEntregas is needed to tell null from
     * false.
     */
    public boolean getVarEntregas() { return varEntregas; }
    
    /**
     * Marks the flag non-null; on write it becomes 1 for true and 0 for false.
     */
    public void setVarEntregas(boolean _varEntregas) {
        varEntregas = _varEntregas;
        varEntregasModified = true;
        varEntregasNull = false;
    }
    /**
     * Resets to false and marks for SQL NULL on the next write.
     */
    public void setNullVarEntregas() {
        varEntregas = false;
        varEntregasModified = true;
        varEntregasNull = true;
    }

    /**
     * Because this class stores the flag as 1 or 0, the sum counts rows whose flag is true: three
     * matching rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumVarEntregas(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_ENTREGAS");
    }
    public boolean isNullVarEntregas() { return varEntregasNull; }

    /**
     * Returns false while the column is null.
     */
    public boolean getVarPrecios() { return varPrecios; }

    public void setVarPrecios(boolean _varPrecios) {
        varPrecios = _varPrecios;
        varPreciosModified = true;
        varPreciosNull = false;
    }
    public void setNullVarPrecios() {
        varPrecios = false;
        varPreciosModified = true;
        varPreciosNull = true;
    }

    /**
     * Counts matching rows with VAR_PRECIOS stored as 1.
     */
    public static double sumVarPrecios(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_PRECIOS");
    }
    public boolean isNullVarPrecios() { return varPreciosNull; }

    /**
     * Returns false while the column is null.
     */
    public boolean getVarPagos() { return varPagos; }

    public void setVarPagos(boolean _varPagos) {
        varPagos = _varPagos;
        varPagosModified = true;
        varPagosNull = false;
    }
    public void setNullVarPagos() {
        varPagos = false;
        varPagosModified = true;
        varPagosNull = true;
    }

    /**
     * Counts matching rows with VAR_PAGOS stored as 1.
     */
    public static double sumVarPagos(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_PAGOS");
    }
    public boolean isNullVarPagos() { return varPagosNull; }

    /**
     * Returns false while the column is null.
     */
    public boolean getVarCalidad() { return varCalidad; }

    public void setVarCalidad(boolean _varCalidad) {
        varCalidad = _varCalidad;
        varCalidadModified = true;
        varCalidadNull = false;
    }
    public void setNullVarCalidad() {
        varCalidad = false;
        varCalidadModified = true;
        varCalidadNull = true;
    }

    /**
     * Counts matching rows with VAR_CALIDAD stored as 1.
     */
    public static double sumVarCalidad(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_CALIDAD");
    }
    public boolean isNullVarCalidad() { return varCalidadNull; }

    /**
     * Returns false while the column is null.
     */
    public boolean getVarSolicitudes() { return varSolicitudes; }

    public void setVarSolicitudes(boolean _varSolicitudes) {
        varSolicitudes = _varSolicitudes;
        varSolicitudesModified = true;
        varSolicitudesNull = false;
    }
    public void setNullVarSolicitudes() {
        varSolicitudes = false;
        varSolicitudesModified = true;
        varSolicitudesNull = true;
    }

    /**
     * Counts matching rows with VAR_SOLICITUDES stored as 1.
     */
    public static double sumVarSolicitudes(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_SOLICITUDES");
    }
    public boolean isNullVarSolicitudes() { return varSolicitudesNull; }

    /**
     * Returns null while the column is null.
     */
    public Date getFecVigenciaDesde() { return fecVigenciaDesde; }
    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
     * derives the null flag from the result. copy uses this form, so copied dates also go through
     * that helper.
     */
    public void setFecVigenciaDesde(Date _fecVigenciaDesde) {
        fecVigenciaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaDesde);
        fecVigenciaDesdeModified= true;
        fecVigenciaDesdeNull = (fecVigenciaDesde == null);
    }
    /**
     * Stores the Date exactly as given, without the helper applied by setFecVigenciaDesde.
     */
    public void setFecVigenciaDesdeExtended(Date _fecVigenciaDesde) {
        fecVigenciaDesde = _fecVigenciaDesde;
        fecVigenciaDesdeModified= true;
        fecVigenciaDesdeNull = (fecVigenciaDesde == null);
    }
    public void setNullFecVigenciaDesde() {
        fecVigenciaDesde = null;
        fecVigenciaDesdeModified= true;
        fecVigenciaDesdeNull = true;
    }
    public boolean isNullFecVigenciaDesde() { return fecVigenciaDesdeNull; }

    /**
     * Returns null while the column is null.
     */
    public Date getFecVigenciaHasta() { return fecVigenciaHasta; }
    /**
     * Goes through SQLLanguageHelper.simpleDateWithoutTime, like the other plain date setters.
     */
    public void setFecVigenciaHasta(Date _fecVigenciaHasta) {
        fecVigenciaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaHasta);
        fecVigenciaHastaModified= true;
        fecVigenciaHastaNull = (fecVigenciaHasta == null);
    }
    /**
     * Stores the value unchanged; use it when the full time value must be kept.
     */
    public void setFecVigenciaHastaExtended(Date _fecVigenciaHasta) {
        fecVigenciaHasta = _fecVigenciaHasta;
        fecVigenciaHastaModified= true;
        fecVigenciaHastaNull = (fecVigenciaHasta == null);
    }
    public void setNullFecVigenciaHasta() {
        fecVigenciaHasta = null;
        fecVigenciaHastaModified= true;
        fecVigenciaHastaNull = true;
    }
    public boolean isNullFecVigenciaHasta() { return fecVigenciaHastaNull; }

    /**
     * Returns false while the column is null.
     */
    public boolean getRenovacion() { return renovacion; }

    public void setRenovacion(boolean _renovacion) {
        renovacion = _renovacion;
        renovacionModified = true;
        renovacionNull = false;
    }
    public void setNullRenovacion() {
        renovacion = false;
        renovacionModified = true;
        renovacionNull = true;
    }

    /**
     * Counts matching rows with RENOVACION stored as 1.
     */
    public static double sumRenovacion(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "RENOVACION");
    }
    public boolean isNullRenovacion() { return renovacionNull; }
    /**
     * Returns 0 while the column is null.
     */
    public long getNumRenov() { return numRenov; }
    public void setNumRenov(long _numRenov) {
        numRenov = _numRenov;
        numRenovModified = true;
        numRenovNull = false;
    }
    public void setNullNumRenov() {
        numRenov = 0;
        numRenovModified = true;
        numRenovNull = true;
    }

    /**
     * Sums NUM_RENOV over the matching rows.
     */
    public static double sumNumRenov(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "NUM_RENOV");
    }
    public boolean isNullNumRenov() { return numRenovNull; }

    /**
     * Returns null while the column is null.
     */
    public Date getFecPrimVigen() { return fecPrimVigen; }
    /**
     * Applies SQLLanguageHelper.simpleDateWithoutTime before storing the value.
     */
    public void setFecPrimVigen(Date _fecPrimVigen) {
        fecPrimVigen = SQLLanguageHelper.simpleDateWithoutTime(_fecPrimVigen);
        fecPrimVigenModified= true;
        fecPrimVigenNull = (fecPrimVigen == null);
    }
    /**
     * Stores the value unchanged.
     */
    public void setFecPrimVigenExtended(Date _fecPrimVigen) {
        fecPrimVigen = _fecPrimVigen;
        fecPrimVigenModified= true;
        fecPrimVigenNull = (fecPrimVigen == null);
    }
    public void setNullFecPrimVigen() {
        fecPrimVigen = null;
        fecPrimVigenModified= true;
        fecPrimVigenNull = true;
    }
    public boolean isNullFecPrimVigen() { return fecPrimVigenNull; }
    /**
     * Returns 0 while the column is null.
     */
    public long getNSumin() { return nSumin; }
    public void setNSumin(long _nSumin) {
        nSumin = _nSumin;
        nSuminModified = true;
        nSuminNull = false;
    }
    public void setNullNSumin() {
        nSumin = 0;
        nSuminModified = true;
        nSuminNull = true;
    }

    /**
     * Sums N_SUMIN over the matching rows.
     */
    public static double sumNSumin(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "N_SUMIN");
    }
    public boolean isNullNSumin() { return nSuminNull; }
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getPuntoEntrega() {
        if (puntoEntrega == null) return "";
        else if(puntoEntrega.equals("null")) return "";
        else return puntoEntrega;
    }
    public void setPuntoEntrega(String _puntoEntrega) {
        puntoEntrega = _puntoEntrega;
        puntoEntregaModified = true;
        puntoEntregaNull = (puntoEntrega == null);
    }
    public void setNullPuntoEntrega() {
        puntoEntrega = null;
        puntoEntregaModified = true;
        puntoEntregaNull = true;
    }
    public boolean isNullPuntoEntrega() { return puntoEntregaNull; }
    /**
     * Returns null while the column is null.
     */
    public Date getFecFirma() { return fecFirma; }
    /**
     * Applies SQLLanguageHelper.simpleDateWithoutTime before storing the value.
     */
    public void setFecFirma(Date _fecFirma) {
        fecFirma = SQLLanguageHelper.simpleDateWithoutTime(_fecFirma);
        fecFirmaModified= true;
        fecFirmaNull = (fecFirma == null);
    }
    /**
     * Stores the value unchanged.
     */
    public void setFecFirmaExtended(Date _fecFirma) {
        fecFirma = _fecFirma;
        fecFirmaModified= true;
        fecFirmaNull = (fecFirma == null);
    }
    public void setNullFecFirma() {
        fecFirma = null;
        fecFirmaModified= true;
        fecFirmaNull = true;
    }
    public boolean isNullFecFirma() { return fecFirmaNull; }
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getCondRescision() {
        if (condRescision == null) return "";
        else if(condRescision.equals("null")) return "";
        else return condRescision;
    }
    public void setCondRescision(String _condRescision) {
        condRescision = _condRescision;
        condRescisionModified = true;
        condRescisionNull = (condRescision == null);
    }
    public void setNullCondRescision() {
        condRescision = null;
        condRescisionModified = true;
        condRescisionNull = true;
    }
    public boolean isNullCondRescision() { return condRescisionNull; }
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getObservaciones() {
        if (observaciones == null) return "";
        else if(observaciones.equals("null")) return "";
        else return observaciones;
    }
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
    public boolean isNullObservaciones() { return observacionesNull; }
    
    /**
     * Returns false while the column is null.
     */
    public boolean getVarCantidad() { return varCantidad; }

    public void setVarCantidad(boolean _varCantidad) {
        varCantidad = _varCantidad;
        varCantidadModified = true;
        varCantidadNull = false;
    }
    public void setNullVarCantidad() {
        varCantidad = false;
        varCantidadModified = true;
        varCantidadNull = true;
    }

    /**
     * Counts matching rows with VAR_CANTIDAD stored as 1.
     */
    public static double sumVarCantidad(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "VAR_CANTIDAD");
    }
    public boolean isNullVarCantidad() { return varCantidadNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getTipoGestion() {
        if (tipoGestion == null) return "";
        else if(tipoGestion.equals("null")) return "";
        else return tipoGestion;
    }
    public void setTipoGestion(String _tipoGestion) {
        tipoGestion = _tipoGestion;
        tipoGestionModified = true;
        tipoGestionNull = (tipoGestion == null);
    }
    public void setNullTipoGestion() {
        tipoGestion = null;
        tipoGestionModified = true;
        tipoGestionNull = true;
    }
    public boolean isNullTipoGestion() { return tipoGestionNull; }

    /**
     * Returns null while the column is null.
     */
    public Date getFechaAdjudicacion() { return fechaAdjudicacion; }
    /**
     * Applies SQLLanguageHelper.simpleDateWithoutTime before storing the value.
     */
    public void setFechaAdjudicacion(Date _fechaAdjudicacion) {
        fechaAdjudicacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaAdjudicacion);
        fechaAdjudicacionModified= true;
        fechaAdjudicacionNull = (fechaAdjudicacion == null);
    }

    /**
     * Stores the value unchanged.
     */
    public void setFechaAdjudicacionExtended(Date _fechaAdjudicacion) {
        fechaAdjudicacion = _fechaAdjudicacion;
        fechaAdjudicacionModified= true;
        fechaAdjudicacionNull = (fechaAdjudicacion == null);
    }

    public void setNullFechaAdjudicacion() {
        fechaAdjudicacion = null;
        fechaAdjudicacionModified= true;
        fechaAdjudicacionNull = true;
    }

    public boolean isNullFechaAdjudicacion() { return fechaAdjudicacionNull; }
    
    /**
     * Returns 0.0 while the column is null.
     */
    public double getCantMaxima() { return cantMaxima; }

    /**
     * Any double is accepted, including NaN, and is passed to setDouble as is.
     */
    public void setCantMaxima(double _cantMaxima) {
    	cantMaxima = _cantMaxima;
    	cantMaximaModified = true;
    	cantMaximaNull = false;
    }
    public void setNullCantMaxima() {
    	cantMaxima = 0;
    	cantMaximaModified = true;
        cantMaximaNull = true;
    }

    /**
     * Sums CANT_MAXIMA; with no matching rows SQL SUM yields NULL, which getDouble reports as 0.0.
     */
    public static double sumCantMaxima(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANT_MAXIMA");
    }
    public boolean isNullCantMaxima() { return cantMaximaNull; }
    
    /**
     * Returns 0 while the column is null.
     */
    public long getCodUnidad() { return codUnidad; }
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

    /**
     * Sums COD_UNIDAD over the matching rows.
     */
    public static double sumCodUnidad(Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }
    public boolean isNullCodUnidad() { return codUnidadNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getUrlCcPdf() {
        if (urlCcPdf == null) return "";
        else if(urlCcPdf.equals("null")) return "";
        else return urlCcPdf;
    }
    public void setUrlCcPdf(String _urlCcPdf) {
        urlCcPdf = _urlCcPdf;
        urlCcPdfModified = true;
        urlCcPdfNull = (urlCcPdf == null);
    }
    public void setNullUrlCcPdf() {
        urlCcPdf = null;
        urlCcPdfModified = true;
        urlCcPdfNull = true;
    }
    public boolean isNullUrlCcPdf() { return urlCcPdfNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getListEmpInf() {
        if (listEmpInf == null) return "";
        else if(listEmpInf.equals("null")) return "";
        else return listEmpInf;
    }
    public void setListEmpInf(String _listEmpInf) {
        listEmpInf = _listEmpInf;
        listEmpInfModified = true;
        listEmpInfNull = (listEmpInf == null);
    }
    public void setNullListEmpInf() {
        listEmpInf = null;
        listEmpInfModified = true;
        listEmpInfNull = true;
    }
    public boolean isNullListEmpInf() { return listEmpInfNull; }
    
    /**
     * Returns an empty string for null or the literal "null".
     */
    public String getCodPretipoContrato() {
        if (codPretipoContrato == null) return "";
        else if(codPretipoContrato.equals("null")) return "";
        else return codPretipoContrato;
    }
    public void setCodPretipoContrato(String _codPretipoContrato) {
        codPretipoContrato = _codPretipoContrato;
        codPretipoContratoModified = true;
        codPretipoContratoNull = (codPretipoContrato == null);
    }
    public void setNullCodPretipoContrato() {
        codPretipoContrato = null;
        codPretipoContratoModified = true;
        codPretipoContratoNull = true;
    }
    public boolean isNullCodPretipoContrato() { return codPretipoContratoNull; }
    /**
     * Builds a detached copy field by field through the public setters. Each branch calls either a
     * setter or a setNull method, so every modified flag in the copy is raised and its insert
     * writes every column. Values pass through the getters and setters, so string and date
     * normalization applies to the copy.
     */
    public CencmbContratos copy() {
        CencmbContratos newObj = new CencmbContratos();
        // Null columns are copied with setNull so the copy keeps SQL NULL, rather than getting the
        // 0 or empty string the getters return.
        if (nContratosNull) newObj.setNullNContratos();
        else newObj.setNContratos(getNContratos());
        if (nUsuarioNull) newObj.setNullNUsuario();
        else newObj.setNUsuario(getNUsuario());
        if (fecHorActNull) newObj.setNullFecHorAct();
        else newObj.setFecHorAct(getFecHorAct());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if (codContratoNull) newObj.setNullCodContrato();
        else newObj.setCodContrato(getCodContrato());
        if (codTipoContratoNull) newObj.setNullCodTipoContrato();
        else newObj.setCodTipoContrato(getCodTipoContrato());
        if (codEstadoNull) newObj.setNullCodEstado();
        else newObj.setCodEstado(getCodEstado());
        if (codEmpresaNull) newObj.setNullCodEmpresa();
        else newObj.setCodEmpresa(getCodEmpresa());
        if (desContratoNull) newObj.setNullDesContrato();
        else newObj.setDesContrato(getDesContrato());
        if (codTipoCombustibleNull) newObj.setNullCodTipoCombustible();
        else newObj.setCodTipoCombustible(getCodTipoCombustible());
        if (varEntregasNull) newObj.setNullVarEntregas();
        else newObj.setVarEntregas(getVarEntregas());
        if (varPreciosNull) newObj.setNullVarPrecios();
        else newObj.setVarPrecios(getVarPrecios());
        if (varPagosNull) newObj.setNullVarPagos();
        else newObj.setVarPagos(getVarPagos());
        if (varCalidadNull) newObj.setNullVarCalidad();
        else newObj.setVarCalidad(getVarCalidad());
        if (varSolicitudesNull) newObj.setNullVarSolicitudes();
        else newObj.setVarSolicitudes(getVarSolicitudes());
        if (fecVigenciaDesdeNull) newObj.setNullFecVigenciaDesde();
        else newObj.setFecVigenciaDesde(getFecVigenciaDesde());
        if (fecVigenciaHastaNull) newObj.setNullFecVigenciaHasta();
        else newObj.setFecVigenciaHasta(getFecVigenciaHasta());
        if (renovacionNull) newObj.setNullRenovacion();
        else newObj.setRenovacion(getRenovacion());
        if (numRenovNull) newObj.setNullNumRenov();
        else newObj.setNumRenov(getNumRenov());
        if (fecPrimVigenNull) newObj.setNullFecPrimVigen();
        else newObj.setFecPrimVigen(getFecPrimVigen());
        if (nSuminNull) newObj.setNullNSumin();
        else newObj.setNSumin(getNSumin());
        if (puntoEntregaNull) newObj.setNullPuntoEntrega();
        else newObj.setPuntoEntrega(getPuntoEntrega());
        if (fecFirmaNull) newObj.setNullFecFirma();
        else newObj.setFecFirma(getFecFirma());
        if (condRescisionNull) newObj.setNullCondRescision();
        else newObj.setCondRescision(getCondRescision());
        if (observacionesNull) newObj.setNullObservaciones();
        else newObj.setObservaciones(getObservaciones());
        if (varCantidadNull) newObj.setNullVarCantidad();
        else newObj.setVarCantidad(getVarCantidad());
        if (tipoGestionNull) newObj.setNullTipoGestion();
        else newObj.setTipoGestion(getTipoGestion());
        if (fechaAdjudicacionNull) newObj.setNullFechaAdjudicacion();
        else newObj.setFechaAdjudicacion(getFechaAdjudicacion());
        if (cantMaximaNull) newObj.setNullCantMaxima();
        else newObj.setCantMaxima(getCantMaxima());
        if (codUnidadNull) newObj.setNullCodUnidad();
        else newObj.setCodUnidad(getCodUnidad());
        if (urlCcPdfNull) newObj.setNullUrlCcPdf();
        else newObj.setUrlCcPdf(getUrlCcPdf());
        if (listEmpInfNull) newObj.setNullListEmpInf();
        else newObj.setListEmpInf(getListEmpInf());
        if (codPretipoContratoNull) newObj.setNullCodPretipoContrato();
        else newObj.setCodPretipoContrato(getCodPretipoContrato());
        return newObj;
    }
    /**
     * Clears every modified flag. insert, insertAll, update and loadResultSet call this so that
     * the object matches the row and a following update writes only later changes.
     */
    protected void resetModifiedFlags() {
        nContratosModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codContratoModified = false;
        codTipoContratoModified = false;
        codEstadoModified = false;
        codEmpresaModified = false;
        desContratoModified = false;
        codTipoCombustibleModified = false;
        varEntregasModified = false;
        varPreciosModified = false;
        varPagosModified = false;
        varCalidadModified = false;
        varSolicitudesModified = false;
        fecVigenciaDesdeModified = false;
        fecVigenciaHastaModified = false;
        renovacionModified = false;
        numRenovModified = false;
        fecPrimVigenModified = false;
        nSuminModified = false;
        puntoEntregaModified = false;
        fecFirmaModified = false;
        condRescisionModified = false;
        observacionesModified = false;
        varCantidadModified = false;
        tipoGestionModified = false;
        fechaAdjudicacionModified = false;
        cantMaximaModified = false;
        codUnidadModified = false;
        urlCcPdfModified = false;
        listEmpInfModified = false;
        codPretipoContratoModified = false;
    }
    /**
     * Raises every modified flag so that the next insert lists every column. delete calls this so
     * that a deleted object can be re-inserted whole.
     */
    protected void setModifiedFlags() {
        nContratosModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codContratoModified = true;
        codTipoContratoModified = true;
        codEstadoModified = true;
        codEmpresaModified = true;
        desContratoModified = true;
        codTipoCombustibleModified = true;
        varEntregasModified = true;
        varPreciosModified = true;
        varPagosModified = true;
        varCalidadModified = true;
        varSolicitudesModified = true;
        fecVigenciaDesdeModified = true;
        fecVigenciaHastaModified = true;
        renovacionModified = true;
        numRenovModified = true;
        fecPrimVigenModified = true;
        nSuminModified = true;
        puntoEntregaModified = true;
        fecFirmaModified = true;
        condRescisionModified = true;
        observacionesModified = true;
        varCantidadModified = true;
        tipoGestionModified = true;
        fechaAdjudicacionModified = true;
        cantMaximaModified = true;
        codUnidadModified = true;
        urlCcPdfModified = true;
        listEmpInfModified = true;
        codPretipoContratoModified = true;
    }
    /**
     * Builds an INSERT that lists only the modified columns plus OPTIMIST_LOCK, then binds values
     * in the same order. For a new object after newId and setCodEstado the columns are
     * "N_CONTRATOS","FEC_HOR_ACT","COD_ESTADO","OPTIMIST_LOCK" with four placeholders. Columns
     * that were never touched are omitted from the statement. Returns true or throws SQLException.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // The sizes are only initial capacities; StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(513);
        StringBuffer strValues = new StringBuffer(99);
        // Separator written before each column: a space for the first and a comma afterwards, so
        // no trailing comma needs to be trimmed.
        char cFirstTime = ' ';
        java.sql.PreparedStatement ps = null;
        // JDBC parameter positions start at 1; the binding phase advances this counter once per
        // included column.
        int iIndex=1;
        // Stamps the update time unless the caller set or nulled FEC_HOR_ACT. This marks the
        // column modified, so it is always part of the statement.
        if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        // Each block adds a quoted column name and a placeholder. The block order here must match
        // the binding blocks below, or values would land in the wrong columns.
        if (nContratosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTRATOS");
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
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codContratoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoContratoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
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
        if (desContratoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_CONTRATO");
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
        if (varEntregasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_ENTREGAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (varPreciosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_PRECIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (varPagosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_PAGOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (varCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (varSolicitudesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_SOLICITUDES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecVigenciaDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_VIGENCIA_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecVigenciaHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_VIGENCIA_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (renovacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RENOVACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numRenovModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_RENOV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecPrimVigenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PRIM_VIGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nSuminModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_SUMIN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (puntoEntregaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PUNTO_ENTREGA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFirmaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (condRescisionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COND_RESCISION");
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
        if (varCantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VAR_CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoGestionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_GESTION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaAdjudicacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_ADJUDICACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (cantMaximaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANT_MAXIMA");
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
        if (urlCcPdfModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("URL_CC_PDF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (listEmpInfModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIST_EMP_INF");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPretipoContratoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PRETIPO_CONTRATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
	// OPTIMIST_LOCK is appended unconditionally as the last column, whatever its modified flag
	// says.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';
        // The 40 extra characters cover the fixed INSERT text around the two lists.
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTRATOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        try {
            // Uses a PreparedStatement, so values are bound as parameters rather than spliced into
            // the SQL text.
            ps = _connection.prepareStatement(strSentence.toString());
            // Re-tests the same flags in the same order used to build the column list; iIndex
            // advances only for included columns, so the placeholders line up.
            if (nContratosModified) {
                if (nContratosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, nContratos);
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if (fecHorActModified) {
                // Dates are bound as Timestamp from the stored milliseconds, so any time portion
                // the Date carries is kept; nulls are bound as DATE.
                if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codContratoModified) {
                if (codContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, codContrato);
                iIndex++;
            }
            if (codTipoContratoModified) {
                if (codTipoContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, codTipoContrato);
                iIndex++;
            }
            if (codEstadoModified) {
                if (codEstadoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, codEstado);
                iIndex++;
            }
            if (codEmpresaModified) {
                if (codEmpresaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, codEmpresa);
                iIndex++;
            }
            if (desContratoModified) {
                if (desContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, desContrato);
                iIndex++;
            }
            if (codTipoCombustibleModified) {
                if (codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, codTipoCombustible);
                iIndex++;
            }
            // Boolean columns are written as the integers 1 and 0, and a null flag is bound as
            // NUMERIC NULL.
            if (varEntregasModified) {
                if (varEntregasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varEntregas) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (varPreciosModified) {
                if (varPreciosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varPrecios) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (varPagosModified) {
                if (varPagosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varPagos) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (varCalidadModified) {
                if (varCalidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varCalidad) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (varSolicitudesModified) {
                if (varSolicitudesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varSolicitudes) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (fecVigenciaDesdeModified) {
                if (fecVigenciaDesdeNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
                iIndex++;
            }
            if (fecVigenciaHastaModified) {
                if (fecVigenciaHastaNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
                iIndex++;
            }
            if (renovacionModified) {
                if (renovacionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(renovacion) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (numRenovModified) {
                if (numRenovNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, numRenov);
                iIndex++;
            }
            if (fecPrimVigenModified) {
                if (fecPrimVigenNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
                iIndex++;
            }
            if (nSuminModified) {
                if (nSuminNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, nSumin);
                iIndex++;
            }
            if (puntoEntregaModified) {
                if (puntoEntregaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, puntoEntrega);
                iIndex++;
            }
            if (fecFirmaModified) {
                if (fecFirmaNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
                iIndex++;
            }
            if (condRescisionModified) {
                if (condRescisionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, condRescision);
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, observaciones);
                iIndex++;
            }
            if (varCantidadModified) {
                if (varCantidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if(varCantidad) ps.setInt(iIndex, 1);
                else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (tipoGestionModified) {
                if (tipoGestionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, tipoGestion);
                iIndex++;
            }
            if (fechaAdjudicacionModified) {
                if (fechaAdjudicacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
                else ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
                iIndex++;
            }
            if (cantMaximaModified) {
                // CANT_MAXIMA is nulled as DOUBLE, unlike the NUMERIC type used for the long
                // columns.
                if (cantMaximaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else ps.setDouble(iIndex, cantMaxima);
                iIndex++;
            }
            if (codUnidadModified) {
                if (codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else ps.setLong(iIndex, codUnidad);
                iIndex++;
            }
            if (urlCcPdfModified) {
                if (urlCcPdfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, urlCcPdf);
                iIndex++;
            }
            if (listEmpInfModified) {
                if (listEmpInfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, listEmpInf);
                iIndex++;
            }
            if (codPretipoContratoModified) {
                if (codPretipoContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else ps.setString(iIndex, codPretipoContrato);
                iIndex++;
            }
            // After all flagged columns, the final placeholder is OPTIMIST_LOCK, which always
            // starts at 1 for a new row.
            ps.setLong(iIndex, 1);
            // Keeps the object's counter equal to the version just written, so a following update
            // matches OPTIMIST_LOCK=1.
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            // The statement is closed even when preparing, binding or executing throws; the
            // exception still propagates.
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only after executeUpdate succeeds, so a failed insert leaves the modified flags
        // raised for a retry.
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes every column regardless of the modified flags, using the fixed SQL_INSERT_ALL order.
     * Unlike insert it does not stamp FEC_HOR_ACT, so a never-set time is written as NULL. Null
     * flags still decide between setNull and the value.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        java.sql.PreparedStatement ps = null;
        int iIndex=1;
        try {
            // The bindings below must follow the SQL_INSERT_ALL column order one to one.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nContratosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, nContratos);
            iIndex++;
            if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, nUsuario);
            iIndex++;
            // Null dates bind as DATE; others are bound as a Timestamp built from the stored
            // milliseconds.
            if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (codContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, codContrato);
            iIndex++;
            if (codTipoContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, codTipoContrato);
            iIndex++;
            if (codEstadoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, codEstado);
            iIndex++;
            if (codEmpresaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, codEmpresa);
            iIndex++;
            if (desContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, desContrato);
            iIndex++;
            if (codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, codTipoCombustible);
            iIndex++;
            // The ternary writes 1 for true and 0 for false, matching insert and update.
            if (varEntregasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varEntregas?1:0));
            iIndex++;
            if (varPreciosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varPrecios?1:0));
            iIndex++;
            if (varPagosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varPagos?1:0));
            iIndex++;
            if (varCalidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varCalidad?1:0));
            iIndex++;
            if (varSolicitudesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varSolicitudes?1:0));
            iIndex++;
            if (fecVigenciaDesdeNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
            iIndex++;
            if (fecVigenciaHastaNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
            iIndex++;
            if (renovacionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (renovacion?1:0));
            iIndex++;
            if (numRenovNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, numRenov);
            iIndex++;
            if (fecPrimVigenNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
            iIndex++;
            if (nSuminNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, nSumin);
            iIndex++;
            if (puntoEntregaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, puntoEntrega);
            iIndex++;
            if (fecFirmaNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
            iIndex++;
            if (condRescisionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, condRescision);
            iIndex++;
            if (observacionesNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, observaciones);
            iIndex++;
            if (varCantidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setInt(iIndex, (varCantidad?1:0));
            iIndex++;
            if (tipoGestionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, tipoGestion);
            iIndex++;
            if (fechaAdjudicacionNull) ps.setNull(iIndex, java.sql.Types.DATE);
            else ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
            iIndex++;
            if (cantMaximaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else ps.setDouble(iIndex, cantMaxima);
            iIndex++;
            if (codUnidadNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else ps.setLong(iIndex, codUnidad);
            iIndex++;
            if (urlCcPdfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, urlCcPdf);
            iIndex++;
            if (listEmpInfNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, listEmpInf);
            iIndex++;
            if (codPretipoContratoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else ps.setString(iIndex, codPretipoContrato);
            iIndex++;
            // OPTIMIST_LOCK, the last placeholder, starts at 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Runs only after a successful executeUpdate.
        resetModifiedFlags();
        return true;
    }
    /**
     * Writes the modified columns plus a new OPTIMIST_LOCK to the row with this key and the
     * current counter. If no row matches, because the row is gone or its counter moved on, it
     * throws GcgcCorruptedRegisterException. After a read followed by setCodEstado the SET list is
     * " FEC_HOR_ACT=?,COD_ESTADO=?,OPTIMIST_LOCK=?", and the parameters are time, state, next
     * version, key and old version.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(579);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Placeholder for the next version; it is computed from the current counter just before
        // binding.
        long lNextOptimistLock = 1;
        // Stamps the write time when the caller did not set it. This marks FEC_HOR_ACT modified,
        // so the SET list always has at least one flagged column before OPTIMIST_LOCK.
        if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        // Builds "COLUMN=?" pairs in the same order the binding blocks use. A leading space, then
        // commas, separate the pairs.
        if (nContratosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTRATOS");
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
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codContratoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoContratoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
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
        if (desContratoModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_CONTRATO");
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
        if (varEntregasModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_ENTREGAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (varPreciosModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_PRECIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (varPagosModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_PAGOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (varCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_CALIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (varSolicitudesModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_SOLICITUDES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecVigenciaDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_VIGENCIA_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecVigenciaHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_VIGENCIA_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (renovacionModified) {
            strSet.append(cFirstTime);
            strSet.append("RENOVACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numRenovModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_RENOV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecPrimVigenModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_PRIM_VIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nSuminModified) {
            strSet.append(cFirstTime);
            strSet.append("N_SUMIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (puntoEntregaModified) {
            strSet.append(cFirstTime);
            strSet.append("PUNTO_ENTREGA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFirmaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (condRescisionModified) {
            strSet.append(cFirstTime);
            strSet.append("COND_RESCISION");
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
        if (varCantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("VAR_CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoGestionModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_GESTION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaAdjudicacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_ADJUDICACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (cantMaximaModified) {
            strSet.append(cFirstTime);
            strSet.append("CANT_MAXIMA");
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
        if (urlCcPdfModified) {
            strSet.append(cFirstTime);
            strSet.append("URL_CC_PDF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (listEmpInfModified) {
            strSet.append(cFirstTime);
            strSet.append("LIST_EMP_INF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPretipoContratoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PRETIPO_CONTRATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The version column is always set. The separator already holds a comma because at least
        // FEC_HOR_ACT was appended.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // True whenever a flagged column was added, which the timestamp step ensures.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(68 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONTRATOS SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the in-memory key and the old version, so a row that another
            // writer changed in between is not touched.
            strSentence.append(" WHERE N_CONTRATOS=? AND OPTIMIST_LOCK=?");
            java.sql.PreparedStatement psUpdate = null;
            int iIndex=1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds the SET values in the order the SET list was built; iIndex then points at
                // the OPTIMIST_LOCK placeholder.
                if (nContratosModified) {
                    if (nContratosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nContratos);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (codContratoModified) {
                    if (codContratoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, codContrato);
                    iIndex++;
                }
                if (codTipoContratoModified) {
                    if (codTipoContratoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, codTipoContrato);
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, codEstado);
                    iIndex++;
                }
                if (codEmpresaModified) {
                    if (codEmpresaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codEmpresa);
                    iIndex++;
                }
                if (desContratoModified) {
                    if (desContratoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, desContrato);
                    iIndex++;
                }
                if (codTipoCombustibleModified) {
                    if (codTipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codTipoCombustible);
                    iIndex++;
                }
                if (varEntregasModified) {
                    if (varEntregasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varEntregas) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (varPreciosModified) {
                    if (varPreciosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varPrecios) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (varPagosModified) {
                    if (varPagosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varPagos) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (varCalidadModified) {
                    if (varCalidadNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varCalidad) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (varSolicitudesModified) {
                    if (varSolicitudesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varSolicitudes) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (fecVigenciaDesdeModified) {
                    if (fecVigenciaDesdeNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaDesde.getTime()));
                    iIndex++;
                }
                if (fecVigenciaHastaModified) {
                    if (fecVigenciaHastaNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecVigenciaHasta.getTime()));
                    iIndex++;
                }
                if (renovacionModified) {
                    if (renovacionNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(renovacion) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (numRenovModified) {
                    if (numRenovNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, numRenov);
                    iIndex++;
                }
                if (fecPrimVigenModified) {
                    if (fecPrimVigenNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPrimVigen.getTime()));
                    iIndex++;
                }
                if (nSuminModified) {
                    if (nSuminNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nSumin);
                    iIndex++;
                }
                if (puntoEntregaModified) {
                    if (puntoEntregaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, puntoEntrega);
                    iIndex++;
                }
                if (fecFirmaModified) {
                    if (fecFirmaNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirma.getTime()));
                    iIndex++;
                }
                if (condRescisionModified) {
                    if (condRescisionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, condRescision);
                    iIndex++;
                }
                if (observacionesModified) {
                    if (observacionesNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }
                if (varCantidadModified) {
                    if (varCantidadNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else if(varCantidad) psUpdate.setInt(iIndex, 1);
                    else psUpdate.setInt(iIndex, 0);
                    iIndex++;
                }
                if (tipoGestionModified) {
                    if (tipoGestionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, tipoGestion);
                    iIndex++;
                }
                if (fechaAdjudicacionModified) {
                    if (fechaAdjudicacionNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaAdjudicacion.getTime()));
                    iIndex++;
                }
                if (cantMaximaModified) {
                    if (cantMaximaNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else psUpdate.setDouble(iIndex, cantMaxima);
                    iIndex++;
                }
                if (codUnidadModified) {
                    if (codUnidadNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codUnidad);
                    iIndex++;
                }
                if (urlCcPdfModified) {
                    if (urlCcPdfNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, urlCcPdf);
                    iIndex++;
                }
                if (listEmpInfModified) {
                    if (listEmpInfNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, listEmpInf);
                    iIndex++;
                }
                if (codPretipoContratoModified) {
                    if (codPretipoContratoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else psUpdate.setString(iIndex, codPretipoContrato);
                    iIndex++;
                }
                // Cycles the version within 1..99: a counter of 5 becomes 6, 98 becomes 99, and 99
                // wraps to 1. Any value at or above 99, or a negative one, also goes to 1 or to
                // counter+1 as this test decides.
                if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The last two parameters are the key and the old version used to match the row.
                psUpdate.setLong(iIndex, nContratos);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the key or version did not match, which is reported as
                // an exception instead of a false return.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS");
                }
            }
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after a successful write does the object take the new version, so a later
            // update matches the row again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
    /**
     * Deletes the row that has this key and current version. Zero affected rows throws
     * GcgcCorruptedRegisterException, and a successful delete returns true.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nContratos);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // A version mismatch means the row changed after this object last read or wrote it, so
            // nothing is deleted.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS");
            }
        }
        finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Raises every modified flag so that a later insert of this object writes every column
        // back.
        setModifiedFlags();
        return true;
    }
    /**
     * Loads the row with the given key, or returns null when none exists. Only the first row is
     * used.
     */
    public static CencmbContratos read(Connection _connection, long _nContratos) throws java.sql.SQLException {
        CencmbContratos refCencmbContratos = new CencmbContratos();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nContratos);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // On a hit the fields are filled and the modified flags cleared; on a miss the new object
        // is dropped and null returned.
        if (rs.next()) refCencmbContratos.loadResultSet(rs);
        else refCencmbContratos = null;
        // Closing the statement also releases its result set under JDBC rules.
        ps.close();
        return refCencmbContratos;
    }

    /**
     * Fills every field from the current row of the given result set, reading columns by name, so
     * the query must select all mapped columns. The caller positions the cursor, and the method
     * does not advance it.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        nContratos = _rs.getLong("N_CONTRATOS");
        // wasNull reports on the last getter call, so each null flag must be read right after its
        // own column.
        nContratosNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice for a non-null column, once for the test and once for the value;
        // wasNull then refers to the latest call on this same column, so the flag stays correct.
        if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else fecHorAct = null;
        // For a null date the first getDate returned null, and wasNull reports that call.
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codContrato = _rs.getString("COD_CONTRATO");
        codContratoNull = _rs.wasNull();
        codTipoContrato = _rs.getString("COD_TIPO_CONTRATO");
        codTipoContratoNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codEmpresa = _rs.getLong("COD_EMPRESA");
        codEmpresaNull = _rs.wasNull();
        desContrato = _rs.getString("DES_CONTRATO");
        desContratoNull = _rs.wasNull();
        codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
        codTipoCombustibleNull = _rs.wasNull();
        // getBoolean maps the stored 1 or 0 back to true or false; a SQL NULL yields false with
        // wasNull true.
        varEntregas = _rs.getBoolean("VAR_ENTREGAS");
        varEntregasNull = _rs.wasNull();
        varPrecios = _rs.getBoolean("VAR_PRECIOS");
        varPreciosNull = _rs.wasNull();
        varPagos = _rs.getBoolean("VAR_PAGOS");
        varPagosNull = _rs.wasNull();
        varCalidad = _rs.getBoolean("VAR_CALIDAD");
        varCalidadNull = _rs.wasNull();
        varSolicitudes = _rs.getBoolean("VAR_SOLICITUDES");
        varSolicitudesNull = _rs.wasNull();
        if (_rs.getDate("FEC_VIGENCIA_DESDE") != null) fecVigenciaDesde = new Date(_rs.getDate("FEC_VIGENCIA_DESDE").getTime());
        else fecVigenciaDesde = null;
        fecVigenciaDesdeNull = _rs.wasNull();
        if (_rs.getDate("FEC_VIGENCIA_HASTA") != null) fecVigenciaHasta = new Date(_rs.getDate("FEC_VIGENCIA_HASTA").getTime());
        else fecVigenciaHasta = null;
        fecVigenciaHastaNull = _rs.wasNull();
        renovacion = _rs.getBoolean("RENOVACION");
        renovacionNull = _rs.wasNull();
        numRenov = _rs.getLong("NUM_RENOV");
        numRenovNull = _rs.wasNull();
        if (_rs.getDate("FEC_PRIM_VIGEN") != null) fecPrimVigen = new Date(_rs.getDate("FEC_PRIM_VIGEN").getTime());
        else fecPrimVigen = null;
        fecPrimVigenNull = _rs.wasNull();
        nSumin = _rs.getLong("N_SUMIN");
        nSuminNull = _rs.wasNull();
        puntoEntrega = _rs.getString("PUNTO_ENTREGA");
        puntoEntregaNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIRMA") != null) fecFirma = new Date(_rs.getDate("FEC_FIRMA").getTime());
        else fecFirma = null;
        fecFirmaNull = _rs.wasNull();
        condRescision = _rs.getString("COND_RESCISION");
        condRescisionNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        varCantidad = _rs.getBoolean("VAR_CANTIDAD");
        varCantidadNull = _rs.wasNull();
        tipoGestion = _rs.getString("TIPO_GESTION");
        tipoGestionNull = _rs.wasNull();
        if (_rs.getDate("FECHA_ADJUDICACION") != null) fechaAdjudicacion = new Date(_rs.getDate("FECHA_ADJUDICACION").getTime());
        else fechaAdjudicacion = null;
        fechaAdjudicacionNull = _rs.wasNull();
        // A SQL NULL yields 0.0 here, and the null flag keeps the distinction.
        cantMaxima = _rs.getDouble("CANT_MAXIMA");
        cantMaximaNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        urlCcPdf = _rs.getString("URL_CC_PDF");
        urlCcPdfNull = _rs.wasNull();
        listEmpInf = _rs.getString("LIST_EMP_INF");
        listEmpInfNull = _rs.wasNull();
        codPretipoContrato = _rs.getString("COD_PRETIPO_CONTRATO");
        codPretipoContratoNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so an immediate update writes only
        // FEC_HOR_ACT and OPTIMIST_LOCK.
        resetModifiedFlags();
    }
    /**
     * Returns every matching row as loaded objects in a Vector, which is empty when nothing
     * matches. _where and _sort are inserted verbatim as SQL text after WHERE and ORDER BY, so
     * callers pass column expressions, not bare values. A null or whitespace-only argument leaves
     * its clause out.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_CONTRATOS ";
        // trim() only decides whether the clause is present; the untrimmed text is what gets
        // appended.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContratoses = new Vector();
        // Each row gets its own object, filled and flag-cleared by loadResultSet.
        while (ls_rs.next()) {
            CencmbContratos myCencmbContratos = new CencmbContratos();
            myCencmbContratos.loadResultSet(ls_rs);
            myCencmbContratoses.addElement(myCencmbContratos);
        }
        // The result set and statement are closed only after the loop completes normally.
        ls_rs.close();
        myStatement.close();
        return myCencmbContratoses;
    }
    /**
     * Returns a lazy iterator over the matching rows instead of loading them all at once. The
     * statement stays open until the caller closes the iterator; SQLIterator.close closes both
     * statement and result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_CONTRATOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row, so hasNext is known
        // immediately.
        ISQLIterator itCencmbContratoses = new SQLIterator(ls_rs);

        return itCencmbContratoses;
    }
    /**
     * Counts the rows that match a raw WHERE fragment; null or blank counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
    throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTRATOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, even for no matches, so next() is called
        // without a check; no matches gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * Shared helper for the per-column sum methods. The column name and WHERE fragment are
     * inserted into the SQL text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTRATOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows returns NULL, which getDouble reports as 0.0, so an empty
        // match and a true zero sum look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Runs an aggregate such as MAX or MIN on one column and returns the raw value with two
     * conversions. Returns null when the query yields no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, 
    String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " 
        + _function + "(" + _columnName 
        + ") AS CALCULATION FROM CENCMB_CONTRATOS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate query normally returns one row. The check still keeps the result null if a
        // driver returns none.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal are returned as Double, for example a MAX of
            // 12.5 becomes Double 12.5; other numeric classes pass through as is.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Largest value of the given column among matching rows; the return type depends on the
     * column, for example Double or Date.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * Smallest value of the given column among matching rows, with the same type conversions as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
     /**
      * Assigns a new key from the CENCMB_SEQ_CONTRATOS sequence through the default generator of
      * SequenceGeneratorManager, passing this class name. The key becomes set and modified, so the
      * next insert includes N_CONTRATOS.
      */
     public void newId(Connection _connection) throws java.sql.SQLException {
        setNContratos(SequenceGeneratorManager.getInstance().getDefaultGenerator()
            .getSequence("CENCMB_SEQ_CONTRATOS", getClass().getName(), _connection));
    }
    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool for the call.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) {
                // The borrowed connection is always handed back to the pool, including when the
                // sequence call throws.
                refPool.freeConnection(conn);
            }
        }
    }
    /**
     * Iterator over a live result set that reads one row ahead. The constructor fetches the first
     * row, next returns the current row and then advances, and hasNext reports the cached result.
     * With two rows, next returns row one, then row two, and a third call throws
     * NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * Whether the cursor currently sits on an unread row; set by the constructor and by every
         * next().
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            // Moves to the first row at construction time, so an empty result gives hasNext false
            // right away.
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }
        /**
         * Loads the row under the cursor into a new object before moving on, because after
         * rs.next() the previous row is no longer readable.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CencmbContratos myCencmbContratos = new CencmbContratos();
                myCencmbContratos.loadResultSet(rs);
                // Advances and caches whether another row exists, for the following hasNext call.
                ne = rs.next();
                return myCencmbContratos;
            }
            else {
                // Follows the java.util.Iterator rule of NoSuchElementException when no rows
                // remain.
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the statement that produced the result set, then the result set itself; closing
         * an already closed result set is a no-op under JDBC. Callers must call this, because
         * searchIterator leaves the statement open.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
