/*
 * Maps single rows of the CENCMB_CALIDAD_RESULTADOS table to a mutable bean and runs the SQL that
 * reads, inserts, updates, deletes, searches and aggregates them over a JDBC connection the caller
 * supplies. Each column is held as a value plus a null flag and a modified flag; setters raise the
 * modified flag, insert and update write only flagged columns, and afterwards the flags are
 * cleared. Rows are keyed by N_CALIDAD_RESULTADOS, which newId can draw from a database sequence.
 * OPTIMIST_LOCK holds a counter cycling from 1 to 99 that update and delete match in their WHERE
 * clause, so a row rewritten since this bean last saw it is reported by exception instead of being
 * overwritten. Rows come in through loadResultSet, which read, search and the nested iterator
 * share, so every loaded bean starts with no modified flags.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CencmbCalidadResultados {

    // Members for table CENCMB_CALIDAD_RESULTADOS

    private long nCalidadResultados;
    /**
     * Every column uses the same three fields: the value, a null flag that starts true so a new
     * bean reads as all-null, and a modified flag that starts false. When a column is written, the
     * null flag, not the value, decides whether SQL NULL is sent, and the setNull methods park
     * numeric values at zero.
     */
    private boolean nCalidadResultadosNull = true;
    private boolean nCalidadResultadosModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    /**
     * Declared as java.sql.Date, but insert, insertAll and update bind it as a Timestamp built
     * from its milliseconds, so the time of day held here reaches the driver as well.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Holds the counter last read or written for this row. Update and delete put it in their WHERE
     * clause, and insert, insertAll and a successful update overwrite it with the value they
     * stored.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codParametro;
    private boolean codParametroNull = true;
    private boolean codParametroModified = false;

    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;

    private double resultado;
    private boolean resultadoNull = true;
    private boolean resultadoModified = false;

    private long nCalidadMuestras;
    private boolean nCalidadMuestrasNull = true;
    private boolean nCalidadMuestrasModified = false;

    private long nEntregas;
    private boolean nEntregasNull = true;
    private boolean nEntregasModified = false;

    private long codVersion;
    private boolean codVersionNull = true;
    private boolean codVersionModified = false;

    private long nEntregasLote;
    private boolean nEntregasLoteNull = true;
    private boolean nEntregasLoteModified = false;

    /**
     * For string columns the null flag is derived from the argument in the setter, so passing null
     * to setCodTipoCalidad has the same effect as setNullCodTipoCalidad.
     */
    private String codTipoCalidad;
    private boolean codTipoCalidadNull = true;
    private boolean codTipoCalidadModified = false;

    private double factorHumedad;
    private boolean factorHumedadNull = true;
    private boolean factorHumedadModified = false;

    private String codIncumplimientoCalidad;
    private boolean codIncumplimientoCalidadNull = true;
    private boolean codIncumplimientoCalidadModified = false;

    /**
     * Boolean columns are written as the integers 1 and 0 and read back with getBoolean; the
     * separate null flag is what tells SQL NULL apart, since the primitive value falls back to
     * false.
     */
    private boolean analisisLaboratorio;
    private boolean analisisLaboratorioNull = true;
    private boolean analisisLaboratorioModified = false;

    private boolean calidadEstimada;
    private boolean calidadEstimadaNull = true;
    private boolean calidadEstimadaModified = false;

    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    private double penalizacion;
    private boolean penalizacionNull = true;
    private boolean penalizacionModified = false;

    /////////////////////////////////////////////////
    // Getters and setters for NCalidadResultados column

    public long getNCalidadResultados() {
        return nCalidadResultados;
    }

    public void setNCalidadResultados(long _nCalidadResultados) {
        // Any call marks the column for the next insert or update, even when the new value equals
        // the current one.
        nCalidadResultados = _nCalidadResultados;
        nCalidadResultadosModified = true;
        nCalidadResultadosNull = false;
    }

    public void setNullNCalidadResultados() {
        // This zero is never bound: insert and update test the null flag first and send SQL NULL
        // instead.
        nCalidadResultados = 0L;
        nCalidadResultadosModified = true;
        nCalidadResultadosNull = true;
    }

    /**
     * Sums the column over rows matching _where by delegating to sumByCriteria. Each numeric and
     * boolean column has such a method; the string and date columns do not.
     */
    public static double sumNCalidadResultados(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CALIDAD_RESULTADOS");
    }

    public boolean isNullNCalidadResultados() {
        return nCalidadResultadosNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for NUsuario column

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for FecHorAct column

    public Date getFecHorAct() {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // Passing null here leaves the bean in the same state as setNullFecHorAct, because the
        // flag follows the argument.
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        // The body is identical to setFecHorAct, so both setters have the same effect on the value
        // and both flags.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for OptimistLock column

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        // Besides outside callers, insert and insertAll call this with 1 and update calls it with
        // the counter it wrote, which keeps the bean in step with the stored row.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodParametro column

    public long getCodParametro() {
        return codParametro;
    }

    public void setCodParametro(long _codParametro) {
        codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    public void setNullCodParametro() {
        codParametro = 0L;
        codParametroModified = true;
        codParametroNull = true;
    }

    public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodUnidad column

    public long getCodUnidad() {
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad() {
        codUnidad = 0L;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for Resultado column

    public double getResultado() {
        return resultado;
    }

    public void setResultado(double _resultado) {
        resultado = _resultado;
        resultadoModified = true;
        resultadoNull = false;
    }

    public void setNullResultado() {
        resultado = 0.0;
        resultadoModified = true;
        resultadoNull = true;
    }

    /**
     * Adds up RESULTADO over the matching rows; rows whose RESULTADO is NULL are ignored by SUM,
     * and no match at all gives 0.0.
     */
    public static double sumResultado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RESULTADO");
    }

    public boolean isNullResultado() {
        return resultadoNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for NCalidadMuestras column

    public long getNCalidadMuestras() {
        return nCalidadMuestras;
    }

    public void setNCalidadMuestras(long _nCalidadMuestras) {
        nCalidadMuestras = _nCalidadMuestras;
        nCalidadMuestrasModified = true;
        nCalidadMuestrasNull = false;
    }

    public void setNullNCalidadMuestras() {
        nCalidadMuestras = 0L;
        nCalidadMuestrasModified = true;
        nCalidadMuestrasNull = true;
    }

    public static double sumNCalidadMuestras(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CALIDAD_MUESTRAS");
    }

    public boolean isNullNCalidadMuestras() {
        return nCalidadMuestrasNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for NEntregas column

    public long getNEntregas() {
        return nEntregas;
    }

    public void setNEntregas(long _nEntregas) {
        nEntregas = _nEntregas;
        nEntregasModified = true;
        nEntregasNull = false;
    }

    public void setNullNEntregas() {
        nEntregas = 0L;
        nEntregasModified = true;
        nEntregasNull = true;
    }

    public static double sumNEntregas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS");
    }

    public boolean isNullNEntregas() {
        return nEntregasNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodVersion column

    public long getCodVersion() {
        return codVersion;
    }

    public void setCodVersion(long _codVersion) {
        codVersion = _codVersion;
        codVersionModified = true;
        codVersionNull = false;
    }

    public void setNullCodVersion() {
        codVersion = 0L;
        codVersionModified = true;
        codVersionNull = true;
    }

    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_VERSION");
    }

    public boolean isNullCodVersion() {
        return codVersionNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for NEntregasLote column

    public long getNEntregasLote() {
        return nEntregasLote;
    }

    public void setNEntregasLote(long _nEntregasLote) {
        nEntregasLote = _nEntregasLote;
        nEntregasLoteModified = true;
        nEntregasLoteNull = false;
    }

    public void setNullNEntregasLote() {
        nEntregasLote = 0L;
        nEntregasLoteModified = true;
        nEntregasLoteNull = true;
    }

    public static double sumNEntregasLote(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_ENTREGAS_LOTE");
    }

    public boolean isNullNEntregasLote() {
        return nEntregasLoteNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodTipoCalidad column

    public String getCodTipoCalidad() {
        // Both null and the literal text null come back as an empty string, so callers never
        // receive null here; isNullCodTipoCalidad is the way to tell SQL NULL from an empty value.
        // Insert and update bind the raw field, not this result.
        if (codTipoCalidad == null) {
            return "";
        } else if (codTipoCalidad.equals("null")) {
            return "";
        } else {
            return codTipoCalidad;
        }
    }

    public void setCodTipoCalidad(String _codTipoCalidad) {
        codTipoCalidad = _codTipoCalidad;
        codTipoCalidadModified = true;
        codTipoCalidadNull = (codTipoCalidad == null);
    }

    public void setNullCodTipoCalidad() {
        codTipoCalidad = null;
        codTipoCalidadModified = true;
        codTipoCalidadNull = true;
    }

    public boolean isNullCodTipoCalidad() {
        return codTipoCalidadNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for FactorHumedad column

    public double getFactorHumedad() {
        return factorHumedad;
    }

    public void setFactorHumedad(double _factorHumedad) {
        factorHumedad = _factorHumedad;
        factorHumedadModified = true;
        factorHumedadNull = false;
    }

    public void setNullFactorHumedad() {
        factorHumedad = 0.0;
        factorHumedadModified = true;
        factorHumedadNull = true;
    }

    public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
    }

    public boolean isNullFactorHumedad() {
        return factorHumedadNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodIncumplimientoCalidad column

    public String getCodIncumplimientoCalidad() {
        // Same mapping as getCodTipoCalidad: null or the text null yields an empty string.
        if (codIncumplimientoCalidad == null) {
            return "";
        } else if (codIncumplimientoCalidad.equals("null")) {
            return "";
        } else {
            return codIncumplimientoCalidad;
        }
    }

    public void setCodIncumplimientoCalidad(String _codIncumplimientoCalidad) {
        codIncumplimientoCalidad = _codIncumplimientoCalidad;
        codIncumplimientoCalidadModified = true;
        codIncumplimientoCalidadNull = (codIncumplimientoCalidad == null);
    }

    public void setNullCodIncumplimientoCalidad() {
        codIncumplimientoCalidad = null;
        codIncumplimientoCalidadModified = true;
        codIncumplimientoCalidadNull = true;
    }

    public boolean isNullCodIncumplimientoCalidad() {
        return codIncumplimientoCalidadNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for AnalisisLaboratorio column

    public boolean getAnalisisLaboratorio() {
        // Also returns false when the column is NULL; check isNullAnalisisLaboratorio to tell the
        // two cases apart.
        return analisisLaboratorio;
    }

    public void setAnalisisLaboratorio(boolean _analisisLaboratorio) {
        analisisLaboratorio = _analisisLaboratorio;
        analisisLaboratorioModified = true;
        analisisLaboratorioNull = false;
    }

    public void setNullAnalisisLaboratorio() {
        analisisLaboratorio = false;
        analisisLaboratorioModified = true;
        analisisLaboratorioNull = true;
    }

    /**
     * Because this class stores the flag as 1 or 0, the sum counts rows holding 1; for example
     * rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumAnalisisLaboratorio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ANALISIS_LABORATORIO");
    }

    public boolean isNullAnalisisLaboratorio() {
        return analisisLaboratorioNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CalidadEstimada column

    public boolean getCalidadEstimada() {
        return calidadEstimada;
    }

    public void setCalidadEstimada(boolean _calidadEstimada) {
        calidadEstimada = _calidadEstimada;
        calidadEstimadaModified = true;
        calidadEstimadaNull = false;
    }

    public void setNullCalidadEstimada() {
        calidadEstimada = false;
        calidadEstimadaModified = true;
        calidadEstimadaNull = true;
    }

    public static double sumCalidadEstimada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CALIDAD_ESTIMADA");
    }

    public boolean isNullCalidadEstimada() {
        return calidadEstimadaNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for CodEstado column

    public String getCodEstado() {
        // Same mapping as the other string getters: null or the text null gives an empty string.
        if (codEstado == null) {
            return "";
        } else if (codEstado.equals("null")) {
            return "";
        } else {
            return codEstado;
        }
    }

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

    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    /////////////////////////////////////////////////
    // Getters and setters for Penalizacion column

    public double getPenalizacion() {
        return penalizacion;
    }

    public void setPenalizacion(double _penalizacion) {
        penalizacion = _penalizacion;
        penalizacionModified = true;
        penalizacionNull = false;
    }

    public void setNullPenalizacion() {
        penalizacion = 0.0;
        penalizacionModified = true;
        penalizacionNull = true;
    }

    public static double sumPenalizacion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PENALIZACION");
    }

    public boolean isNullPenalizacion() {
        return penalizacionNull;
    }

    /////////////////////////////////////////////////
    // Sentences for table CENCMB_CALIDAD_RESULTADOS

    private static final String SQL_INSERT_ALL = "INSERT INTO " +
            "CENCMB_CALIDAD_RESULTADOS(" +
            "N_CALIDAD_RESULTADOS,"
            + "N_USUARIO,"
            + "FEC_HOR_ACT,"
            + "COD_PARAMETRO,"
            + "COD_UNIDAD,"
            + "RESULTADO,"
            + "N_CALIDAD_MUESTRAS,"
            + "N_ENTREGAS,"
            + "COD_VERSION,"
            + "N_ENTREGAS_LOTE,"
            + "COD_TIPO_CALIDAD,"
            + "FACTOR_HUMEDAD,"
            + "COD_INCUMPLIMIENTO_CALIDAD,"
            + "ANALISIS_LABORATORIO,"
            + "CALIDAD_ESTIMADA,"
            + "COD_ESTADO,"
            + "PENALIZACION,"
            + "OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matching both key and lock means a row whose lock has moved on since this bean last read or
     * wrote it is left in place, and delete then throws.
     */
    private static final String SQL_DELETE = "DELETE FROM " +
            "CENCMB_CALIDAD_RESULTADOS " +
            "WHERE N_CALIDAD_RESULTADOS=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can find each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM " +
            "CENCMB_CALIDAD_RESULTADOS " +
            "WHERE N_CALIDAD_RESULTADOS=?";

    /////////////////////////////////////////////////
    // Other methods

    public CencmbCalidadResultados copy() {

        // Builds a separate bean through the public setters, so the copy keeps each null state but
        // has every column marked modified, and inserting it writes all columns. The Date object
        // is shared by reference, and string columns pass through their getters, so a stored text
        // null becomes an empty string in the copy.
        CencmbCalidadResultados newObj = new CencmbCalidadResultados();

        if (nCalidadResultadosNull) {
            newObj.setNullNCalidadResultados();
        } else {
            newObj.setNCalidadResultados(getNCalidadResultados());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (codParametroNull) {
            newObj.setNullCodParametro();
        } else {
            newObj.setCodParametro(getCodParametro());
        }

        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }

        if (resultadoNull) {
            newObj.setNullResultado();
        } else {
            newObj.setResultado(getResultado());
        }

        if (nCalidadMuestrasNull) {
            newObj.setNullNCalidadMuestras();
        } else {
            newObj.setNCalidadMuestras(getNCalidadMuestras());
        }

        if (nEntregasNull) {
            newObj.setNullNEntregas();
        } else {
            newObj.setNEntregas(getNEntregas());
        }

        if (codVersionNull) {
            newObj.setNullCodVersion();
        } else {
            newObj.setCodVersion(getCodVersion());
        }

        if (nEntregasLoteNull) {
            newObj.setNullNEntregasLote();
        } else {
            newObj.setNEntregasLote(getNEntregasLote());
        }

        if (codTipoCalidadNull) {
            newObj.setNullCodTipoCalidad();
        } else {
            newObj.setCodTipoCalidad(getCodTipoCalidad());
        }

        if (factorHumedadNull) {
            newObj.setNullFactorHumedad();
        } else {
            newObj.setFactorHumedad(getFactorHumedad());
        }

        if (codIncumplimientoCalidadNull) {
            newObj.setNullCodIncumplimientoCalidad();
        } else {
            newObj.setCodIncumplimientoCalidad(getCodIncumplimientoCalidad());
        }

        if (analisisLaboratorioNull) {
            newObj.setNullAnalisisLaboratorio();
        } else {
            newObj.setAnalisisLaboratorio(getAnalisisLaboratorio());
        }

        if (calidadEstimadaNull) {
            newObj.setNullCalidadEstimada();
        } else {
            newObj.setCalidadEstimada(getCalidadEstimada());
        }

        if (codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            newObj.setCodEstado(getCodEstado());
        }

        if (penalizacionNull) {
            newObj.setNullPenalizacion();
        } else {
            newObj.setPenalizacion(getPenalizacion());
        }

        return newObj;
    }

    protected void resetModifiedFlags() {
        // Runs after a successful write or a load, so the next update sends only the columns
        // changed since then. A column added to the class needs its flag cleared here and raised
        // in setModifiedFlags.
        nCalidadResultadosModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codParametroModified = false;
        codUnidadModified = false;
        resultadoModified = false;
        nCalidadMuestrasModified = false;
        nEntregasModified = false;
        codVersionModified = false;
        nEntregasLoteModified = false;
        codTipoCalidadModified = false;
        factorHumedadModified = false;
        codIncumplimientoCalidadModified = false;
        analisisLaboratorioModified = false;
        calidadEstimadaModified = false;
        codEstadoModified = false;
        penalizacionModified = false;
    }

    protected void setModifiedFlags() {
        // Used after delete, so every column, set or not, is pending again; a later insert on the
        // same bean then lists each column and binds NULL for the unset ones.
        nCalidadResultadosModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codParametroModified = true;
        codUnidadModified = true;
        resultadoModified = true;
        nCalidadMuestrasModified = true;
        nEntregasModified = true;
        codVersionModified = true;
        nEntregasLoteModified = true;
        codTipoCalidadModified = true;
        factorHumedadModified = true;
        codIncumplimientoCalidadModified = true;
        analisisLaboratorioModified = true;
        calidadEstimadaModified = true;
        codEstadoModified = true;
        penalizacionModified = true;
    }

    // Allows insertion of current fields

    public boolean insert(Connection _connection) throws SQLException {

        // constructs the sentence to be prepared

        StringBuffer strColumns = new StringBuffer(307);
        // These are initial capacities only; both buffers grow if the lists turn out longer.
        StringBuffer strValues = new StringBuffer(12 * 4 + 6);
        // Separator written before each column: a space before the first and a comma afterwards,
        // which avoids a trailing comma without trimming later.
        char cFirstTime = ' ';

        // defaults fecHorAct if not already set

        if (!fecHorActModified) {
            // Unless the caller set it, the timestamp becomes the current time; setFecHorAct also
            // marks it modified, so FEC_HOR_ACT always appears in the INSERT.
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        if (nCalidadResultadosModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, which makes them quoted identifiers in
            // SQL, so their spelling and case must match the table definition exactly.
            strColumns.append('"').append("N_CALIDAD_RESULTADOS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_USUARIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codParametroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_PARAMETRO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_UNIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (resultadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("RESULTADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nCalidadMuestrasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_CALIDAD_MUESTRAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nEntregasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_ENTREGAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_VERSION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nEntregasLoteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("N_ENTREGAS_LOTE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codTipoCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_TIPO_CALIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (factorHumedadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FACTOR_HUMEDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codIncumplimientoCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_INCUMPLIMIENTO_CALIDAD").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (analisisLaboratorioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ANALISIS_LABORATORIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (calidadEstimadaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CALIDAD_ESTIMADA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_ESTADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (penalizacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PENALIZACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OptimistLock is a special case because there is a default value always.

        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended without a flag check and always last, matching the final bind.
        // Example: with only the key and the timestamp set, the columns become
        // "N_CALIDAD_RESULTADOS","FEC_HOR_ACT","OPTIMIST_LOCK" and the values ?,?,?.
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // The extra 49 characters are exactly the fixed text appended below: 38 for the INSERT
        // INTO prefix with its parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_CALIDAD_RESULTADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // prepares the sentence and fills it with the modified fields

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Placeholders are bound below in the same order the columns were appended, and iIndex
            // advances only for flagged columns, so the two sequences must be edited together or
            // values land in the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());

            if (nCalidadResultadosModified) {
                if (nCalidadResultadosNull) {
                    // Null columns are sent with setNull and a type code; NUMERIC is used for all
                    // long keys and codes, and also for the boolean columns.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCalidadResultados);
                }
                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // A non-null Date is sent as a Timestamp made from its milliseconds, while a
                    // null uses the DATE type code.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }

            if (codParametroModified) {
                if (codParametroNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codParametro);
                }
                iIndex++;
            }

            if (codUnidadModified) {
                if (codUnidadNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }

            if (resultadoModified) {
                if (resultadoNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, resultado);
                }
                iIndex++;
            }

            if (nCalidadMuestrasModified) {
                if (nCalidadMuestrasNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCalidadMuestras);
                }
                iIndex++;
            }

            if (nEntregasModified) {
                if (nEntregasNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nEntregas);
                }
                iIndex++;
            }

            if (codVersionModified) {
                if (codVersionNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codVersion);
                }
                iIndex++;
            }

            if (nEntregasLoteModified) {
                if (nEntregasLoteNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nEntregasLote);
                }
                iIndex++;
            }

            if (codTipoCalidadModified) {
                if (codTipoCalidadNull) {
                    // String values are bound as they are, so a literal text null stored in the
                    // field is written as text, even though the getter reports it as an empty
                    // string.
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoCalidad);
                }
                iIndex++;
            }

            if (factorHumedadModified) {
                if (factorHumedadNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, factorHumedad);
                }
                iIndex++;
            }

            if (codIncumplimientoCalidadModified) {
                if (codIncumplimientoCalidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codIncumplimientoCalidad);
                }
                iIndex++;
            }

            if (analisisLaboratorioModified) {
                if (analisisLaboratorioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    // True is stored as 1 and false as 0, the same encoding used by insertAll and
                    // update.
                    if (analisisLaboratorio) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (calidadEstimadaModified) {
                if (calidadEstimadaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (calidadEstimada) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (codEstadoModified) {
                if (codEstadoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codEstado);
                }
                iIndex++;
            }

            if (penalizacionModified) {
                if (penalizacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, penalizacion);
                }
                iIndex++;
            }

            // OptimistLock is a special case because there is a default value always,
            // and we do not have to check flags

            ps.setLong(iIndex, 1L);
            // A new row always starts at lock 1, and the bean records that value before the
            // statement runs.
            setOptimistLock(1L);

            // A failure here propagates as SQLException, after the finally block has closed the
            // statement.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate returned without an exception; if it throws, every
        // modified flag stays set as it was.
        resetModifiedFlags();

        // Returns true whenever no exception occurred; failures surface as SQLException rather
        // than as false.
        return true;
    }

    // Allows insertion of all columns, even if they are not set

    public boolean insertAll(Connection _connection) throws SQLException {

        // prepares the sentence and fills it with the values

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Uses the fixed statement with all 18 columns and binds SQL NULL for each column
            // whose null flag is set, ignoring modified flags. Unlike insert it does not default
            // the timestamp, so a bean that never set FEC_HOR_ACT stores NULL there.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nCalidadResultadosNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCalidadResultados);
            }
            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            if (codParametroNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codParametro);
            }
            iIndex++;

            if (codUnidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;

            if (resultadoNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, resultado);
            }
            iIndex++;

            if (nCalidadMuestrasNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCalidadMuestras);
            }
            iIndex++;

            if (nEntregasNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nEntregas);
            }
            iIndex++;

            if (codVersionNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codVersion);
            }
            iIndex++;

            if (nEntregasLoteNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nEntregasLote);
            }
            iIndex++;

            if (codTipoCalidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoCalidad);
            }
            iIndex++;

            if (factorHumedadNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, factorHumedad);
            }
            iIndex++;

            if (codIncumplimientoCalidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codIncumplimientoCalidad);
            }
            iIndex++;

            if (analisisLaboratorioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                // Same 1 or 0 encoding as insert, written as a conditional expression.
                ps.setInt(iIndex, (analisisLaboratorio ? 1 : 0));
            }
            iIndex++;

            if (calidadEstimadaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (calidadEstimada ? 1 : 0));
            }
            iIndex++;

            if (codEstadoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEstado);
            }
            iIndex++;

            if (penalizacionNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, penalizacion);
            }
            iIndex++;

            // OptimistLock is a special case because there is a default value always,
            // and we do not have to check flags

            ps.setLong(iIndex, 1L);
            // Lock 1 goes into the eighteenth placeholder, the last one, because OPTIMIST_LOCK
            // ends the column list of SQL_INSERT_ALL.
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

    // Allows update of modified fields. Uses optimistic locking.

    public boolean update(Connection _connection)
            throws
            SQLException,
            GcgcCorruptedRegisterException {

        // constructs the sentence to be prepared

        StringBuffer strSet = new StringBuffer(343);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // defaults fecHorAct if not already set

        if (!fecHorActModified) {
            // Stamps the current time unless the caller set one. Since this marks FEC_HOR_ACT
            // modified, every call writes the timestamp and advances the lock, even when nothing
            // else changed.
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }

        // Placeholder value; the counter actually written is computed inside the try block before
        // it is bound.
        long lNextOptimistLock = 1L;

        if (nCalidadResultadosModified) {
            strSet.append(cFirstTime);
            // A changed key is written to the row here as well, but the WHERE clause binds the
            // same key field, so the field must still hold the key stored in the row for any row
            // to match.
            strSet.append("N_CALIDAD_RESULTADOS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParametroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (resultadoModified) {
            strSet.append(cFirstTime);
            strSet.append("RESULTADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nCalidadMuestrasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_MUESTRAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nEntregasModified) {
            strSet.append(cFirstTime);
            strSet.append("N_ENTREGAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codVersionModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_VERSION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nEntregasLoteModified) {
            strSet.append(cFirstTime);
            strSet.append("N_ENTREGAS_LOTE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_CALIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (factorHumedadModified) {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_HUMEDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codIncumplimientoCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INCUMPLIMIENTO_CALIDAD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (analisisLaboratorioModified) {
            strSet.append(cFirstTime);
            strSet.append("ANALISIS_LABORATORIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (calidadEstimadaModified) {
            strSet.append(cFirstTime);
            strSet.append("CALIDAD_ESTIMADA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (penalizacionModified) {
            strSet.append(cFirstTime);
            strSet.append("PENALIZACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        // The lock is always assigned and always last in the SET list, so its placeholder follows
        // directly after those of the flagged columns.
        strSet.append("OPTIMIST_LOCK").append("=?");

        // only update if there are modified fields

        if (hasColumnToUpdate) {
            // The extra 86 characters are exactly the fixed text added below: 37 for the UPDATE
            // prefix ending in SET and a space, and 49 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());

            strSentence.append("UPDATE CENCMB_CALIDAD_RESULTADOS SET ");
            strSentence.append(strSet);
            // Example: with only RESULTADO changed by the caller, the text is UPDATE
            // CENCMB_CALIDAD_RESULTADOS SET FEC_HOR_ACT=?,RESULTADO=?,OPTIMIST_LOCK=? WHERE
            // N_CALIDAD_RESULTADOS=? AND OPTIMIST_LOCK=?, with five placeholders in all.
            strSentence.append(" WHERE N_CALIDAD_RESULTADOS=? AND OPTIMIST_LOCK=?");

            // prepares the sentence and fills it with the primary key and the modified fields

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nCalidadResultadosModified) {
                    // The binding below mirrors the SET list built above, column for column and in
                    // the same order.
                    if (nCalidadResultadosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCalidadResultados);
                    }
                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }

                if (codParametroModified) {
                    if (codParametroNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codParametro);
                    }
                    iIndex++;
                }

                if (codUnidadModified) {
                    if (codUnidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }

                if (resultadoModified) {
                    if (resultadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, resultado);
                    }
                    iIndex++;
                }

                if (nCalidadMuestrasModified) {
                    if (nCalidadMuestrasNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCalidadMuestras);
                    }
                    iIndex++;
                }

                if (nEntregasModified) {
                    if (nEntregasNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nEntregas);
                    }
                    iIndex++;
                }

                if (codVersionModified) {
                    if (codVersionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codVersion);
                    }
                    iIndex++;
                }

                if (nEntregasLoteModified) {
                    if (nEntregasLoteNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nEntregasLote);
                    }
                    iIndex++;
                }

                if (codTipoCalidadModified) {
                    if (codTipoCalidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoCalidad);
                    }
                    iIndex++;
                }

                if (factorHumedadModified) {
                    if (factorHumedadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, factorHumedad);
                    }
                    iIndex++;
                }

                if (codIncumplimientoCalidadModified) {
                    if (codIncumplimientoCalidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codIncumplimientoCalidad);
                    }
                    iIndex++;
                }

                if (analisisLaboratorioModified) {
                    if (analisisLaboratorioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (analisisLaboratorio) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                if (calidadEstimadaModified) {
                    if (calidadEstimadaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (calidadEstimada) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                if (codEstadoModified) {
                    if (codEstadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }

                if (penalizacionModified) {
                    if (penalizacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, penalizacion);
                    }
                    iIndex++;
                }

                // special case
                if (optimistLock < 99L) {
                    // The counter cycles through 1 to 99: lock 5 becomes 6, 98 becomes 99, and 99
                    // or anything larger wraps to 1. A bean whose lock was never loaded holds 0
                    // and sends 1.
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                // The new counter fills the last SET placeholder.
                psUpdate.setLong(iIndex, lNextOptimistLock);

                iIndex++;
                // The WHERE placeholders follow the SET ones: the key first, then the lock the
                // bean currently holds, not the new one.
                psUpdate.setLong(iIndex, nCalidadResultados);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero affected rows means no row has this key together with this lock, because it
                // was removed or because another write advanced the counter. The bean then keeps
                // its old lock and its modified flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RESULTADOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Only after success does the bean adopt the new counter, so its next update or delete
            // matches the row as just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true whenever no exception was thrown.
        return true;
    }

    // Allows deletion of current fields. Uses optimistic locking.

    public boolean delete(Connection _connection)
            throws
            SQLException,
            GcgcCorruptedRegisterException {

        // prepares the sentence and fills it with the primary key

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // Binds the key and the current lock into SQL_DELETE; a bean that never loaded or set
            // them sends the zero values held in both fields.
            ps.setLong(iIndex, nCalidadResultados);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Same check as update: zero affected rows means the key and lock no longer match a
            // stored row, and the statement is still closed by the finally block.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_RESULTADOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // The bean keeps its values after the row is gone, now all marked pending for a possible
        // insert.
        setModifiedFlags();
        return true;
    }

    // Allows get of all columns. Creates a new bean for them.

    public static CencmbCalidadResultados read(Connection _connection, long _nCalidadResultados) throws SQLException {
        // Returns a loaded bean for the key, or null when no row has it; only the first row
        // fetched is used.
        CencmbCalidadResultados refCencmbCalidadResultados = new CencmbCalidadResultados();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCalidadResultados);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCencmbCalidadResultados.loadResultSet(rs);
        } else {
            // Null, not an empty bean, signals a missing key, so callers must check the result
            // before using it.
            refCencmbCalidadResultados = null;
        }
        // Closing the statement also closes the result set obtained from it, as JDBC defines.
        ps.close();

        return refCencmbCalidadResultados;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException {

        // Each getter is followed at once by wasNull, which reports on the last column read;
        // putting another read between the two would give the wrong null flag.
        nCalidadResultados = _rs.getLong("N_CALIDAD_RESULTADOS");
        nCalidadResultadosNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // For a non-null value getDate is called twice and wasNull below reflects the second call.
        // A new Date is built from the milliseconds, so the bean does not keep the object returned
        // by the driver.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();

        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();

        resultado = _rs.getDouble("RESULTADO");
        resultadoNull = _rs.wasNull();

        nCalidadMuestras = _rs.getLong("N_CALIDAD_MUESTRAS");
        nCalidadMuestrasNull = _rs.wasNull();

        nEntregas = _rs.getLong("N_ENTREGAS");
        nEntregasNull = _rs.wasNull();

        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();

        nEntregasLote = _rs.getLong("N_ENTREGAS_LOTE");
        nEntregasLoteNull = _rs.wasNull();

        codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
        codTipoCalidadNull = _rs.wasNull();

        factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
        factorHumedadNull = _rs.wasNull();

        codIncumplimientoCalidad = _rs.getString("COD_INCUMPLIMIENTO_CALIDAD");
        codIncumplimientoCalidadNull = _rs.wasNull();

        // getBoolean maps a stored 1 to true and 0 to false; a NULL gives false with the null flag
        // set.
        analisisLaboratorio = _rs.getBoolean("ANALISIS_LABORATORIO");
        analisisLaboratorioNull = _rs.wasNull();

        calidadEstimada = _rs.getBoolean("CALIDAD_ESTIMADA");
        calidadEstimadaNull = _rs.wasNull();

        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();

        penalizacion = _rs.getDouble("PENALIZACION");
        penalizacionNull = _rs.wasNull();

        // Clearing the flags last makes a freshly loaded bean look unchanged, so a following
        // update writes only the columns set afterwards, plus the timestamp and the lock.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // The _where and _sort strings are appended as SQL text, so they must be valid fragments
        // using the real column names, and null or blank ones are left out. Example: N_ENTREGAS=5
        // and RESULTADO DESC give SELECT * FROM CENCMB_CALIDAD_RESULTADOS WHERE N_ENTREGAS=5 ORDER
        // BY RESULTADO DESC.
        String query = "SELECT * FROM CENCMB_CALIDAD_RESULTADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += (" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbCalidadResultadoses = new Vector();
        CencmbCalidadResultados myCencmbCalidadResultados;
        // Every row is loaded into its own bean before the method returns, so the whole result is
        // held in memory; searchIterator yields one row at a time instead.
        while (ls_rs.next()) {
            myCencmbCalidadResultados = new CencmbCalidadResultados();
            myCencmbCalidadResultados.loadResultSet(ls_rs);
            myCencmbCalidadResultadoses.addElement(myCencmbCalidadResultados);
        }
        // The result set and the statement are closed before returning; the beans in the Vector do
        // not depend on them.
        ls_rs.close();
        myStatement.close();
        
        return myCencmbCalidadResultadoses;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CALIDAD_RESULTADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += (" ORDER BY " + _sort + " ");
        }
        // This statement is not closed here; it stays open for the iterator, whose close method
        // closes it, so callers must call close when they are done.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbCalidadResultadoses = new CencmbCalidadResultados.SQLIterator(ls_rs);
        
        return itCencmbCalidadResultadoses;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_RESULTADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, even with no matches, so one call to next is
        // enough and zero matches give 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is placed in the SQL text unquoted; the public sum methods pass the table's
        // column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_RESULTADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only NULLs, is SQL NULL, which getDouble returns as 0.0, so an
        // empty match and a real zero total look alike.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Both _function and _columnName become SQL text; maxByCriteria and minByCriteria pass MAX
        // and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_RESULTADOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += ("WHERE " + _where + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            
            // Numeric results that arrive as BigDecimal become Double and timestamps become
            // java.sql.Date, the date type the bean uses; other types pass through unchanged. A
            // NULL aggregate, as when nothing matches, leaves the result null.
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

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
         // Returns the largest value of the column as an Object converted by functionByCriteria,
         // or null when no row matches.
         return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
         // Returns the smallest value in the same way, with the same conversions and the same null
         // result when nothing matches.
         return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the sequence named here from the default generator, passing this
        // class's name as well, and stores it as the key. This marks the key modified, so a
        // following insert includes it.
        setNCalidadResultados(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_RESULTADOS", this.getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
        // Borrows a pooled connection for the sequence call and hands it back in the finally
        // block, even when the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    ////////////////////////
    // SQL Iterator class
    ////////////////////////

    protected static class SQLIterator implements ISQLIterator {

        /**
         * The result set being walked; the iterator only moves forward through it.
         */
        ResultSet rs;
        /**
         * True while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances once on creation, so hasNext can answer without touching the result set; an
            // empty result leaves it false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCalidadResultados myCencmbCalidadResultados = new CencmbCalidadResultados();
                // Loads the current row before advancing; moving first would skip the row reached
                // by the previous step.
                myCencmbCalidadResultados.loadResultSet (rs);
                ne = rs.next();
                return myCencmbCalidadResultados;
            } else {
                // An exhausted iterator throws rather than returning null.
                throw new NoSuchElementException();
            }
        }
        
        public void close() throws SQLException {
            // Closes the statement that searchIterator opened, then the result set; nothing else
            // closes that statement.
            rs.getStatement().close();
            rs.close();
        }
    }
}
