/*
 * Maps rows of table CENCMB_CALIDAD_CONSUMOS_MAM to a mutable object and back through plain JDBC.
 * Each of the ten columns is held as a primitive or Date value plus a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update use those flags to choose which
 * columns go into their generated SQL. Loading from a ResultSet clears the flags again. Update and
 * delete match both the key and the OPTIMIST_LOCK counter, so a row changed by someone else since
 * it was read is reported as an exception. Static helpers build SELECT, COUNT, SUM, MAX and MIN
 * statements by appending caller-supplied WHERE and ORDER BY text verbatim.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance stands for one row, keyed by N_CALIDAD_CONSUMOS_MAM; a fresh instance has every
 * column null and unmodified, so insert writes only what the caller set plus the timestamp and
 * lock.
 */
public class CencmbCalidadConsumosMam {

    /**
     * Column order here is the exact order in which insertAll binds its ten parameters; reordering
     * either side shifts every value into the wrong column.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_CONSUMOS_MAM(N_CALIDAD_CONSUMOS_MAM,FEC_HOR_ACT,N_USUARIO,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_CONSUMOS_MAM,COD_VERSION,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both key and lock still match, so a zero row count means the row is gone
     * or its lock has moved on.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_CONSUMOS_MAM WHERE N_CALIDAD_CONSUMOS_MAM=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_MAM WHERE N_CALIDAD_CONSUMOS_MAM=?";

    /**
     * Primary key; update and delete bind it in their WHERE clauses, and newId fills it from a
     * sequence.
     */
    private long nCalidadConsumosMam;

    /**
     * Each *Null flag starts true and is what insert, update and copy consult to decide between
     * binding SQL NULL and the stored value.
     */
    private boolean nCalidadConsumosMamNull = true;

    /**
     * Each *Modified flag marks a column to include in insert's column list and update's SET list;
     * loadResultSet, insert and update clear them all.
     */
    private boolean nCalidadConsumosMamModified = false;

    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * Row version counter: insert always stores 1, update moves it to the next value in the 1..99
     * cycle, and delete and update require it to match the database.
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

    private long nConsumosMam;

    private boolean nConsumosMamNull = true;

    private boolean nConsumosMamModified = false;

    private long codVersion;

    private boolean codVersionNull = true;

    private boolean codVersionModified = false;

    private double factorHumedad;

    private boolean factorHumedadNull = true;

    private boolean factorHumedadModified = false;

    public long getNCalidadConsumosMam() {
        return nCalidadConsumosMam;
    }

    /**
     * Marks the key as set and non-null so insert and update include it as a parameter.
     */
    public void setNCalidadConsumosMam(long _nCalidadConsumosMam) {
        this.nCalidadConsumosMam = _nCalidadConsumosMam;
        this.nCalidadConsumosMamModified = true;
        this.nCalidadConsumosMamNull = false;
    }

    /**
     * The value is zeroed only so getters return 0; the null flag, not the zero, makes insert and
     * update bind SQL NULL.
     */
    public void setNullNCalidadConsumosMam() {
        this.nCalidadConsumosMam = 0L;
        this.nCalidadConsumosMamModified = true;
        this.nCalidadConsumosMamNull = true;
    }

    /**
     * Sums the key column over the rows matching the raw WHERE text; see sumByCriteria for how an
     * empty match is reported.
     */
    public static double sumNCalidadConsumosMam(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CALIDAD_CONSUMOS_MAM");
    }

    public boolean isNullNCalidadConsumosMam() {
        return nCalidadConsumosMamNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Unlike the long setters, the null flag here follows the argument, so passing null is the
     * same as calling setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Stores and flags the date exactly as setFecHorAct does.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Marking the column modified while null keeps insert and update from stamping the current
     * time, so they bind SQL NULL instead.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Insert and update ignore this column's modified flag and bind the lock themselves; a value
     * set here matters only as the expected lock in update and delete.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getCodParametro() {
        return codParametro;
    }

    public void setCodParametro(long _codParametro) {
        this.codParametro = _codParametro;
        this.codParametroModified = true;
        this.codParametroNull = false;
    }

    public void setNullCodParametro() {
        this.codParametro = 0L;
        this.codParametroModified = true;
        this.codParametroNull = true;
    }

    public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    public long getCodUnidad() {
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad) {
        this.codUnidad = _codUnidad;
        this.codUnidadModified = true;
        this.codUnidadNull = false;
    }

    public void setNullCodUnidad() {
        this.codUnidad = 0L;
        this.codUnidadModified = true;
        this.codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    public double getResultado() {
        return resultado;
    }

    /**
     * Any double is accepted, including NaN or infinities, and is bound unchanged with setDouble.
     */
    public void setResultado(double _resultado) {
        this.resultado = _resultado;
        this.resultadoModified = true;
        this.resultadoNull = false;
    }

    /**
     * Resets the value to 0 and marks it modified so the next write stores SQL NULL in RESULTADO.
     */
    public void setNullResultado() {
        this.resultado = 0;
        this.resultadoModified = true;
        this.resultadoNull = true;
    }

    public static double sumResultado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RESULTADO");
    }

    public boolean isNullResultado() {
        return resultadoNull;
    }

    public long getNConsumosMam() {
        return nConsumosMam;
    }

    public void setNConsumosMam(long _nConsumosMam) {
        this.nConsumosMam = _nConsumosMam;
        this.nConsumosMamModified = true;
        this.nConsumosMamNull = false;
    }

    public void setNullNConsumosMam() {
        this.nConsumosMam = 0L;
        this.nConsumosMamModified = true;
        this.nConsumosMamNull = true;
    }

    public static double sumNConsumosMam(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONSUMOS_MAM");
    }

    public boolean isNullNConsumosMam() {
        return nConsumosMamNull;
    }

    public long getCodVersion() {
        return codVersion;
    }

    public void setCodVersion(long _codVersion) {
        this.codVersion = _codVersion;
        this.codVersionModified = true;
        this.codVersionNull = false;
    }

    public void setNullCodVersion() {
        this.codVersion = 0L;
        this.codVersionModified = true;
        this.codVersionNull = true;
    }

    public static double sumCodVersion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_VERSION");
    }

    public boolean isNullCodVersion() {
        return codVersionNull;
    }

    public double getFactorHumedad() {
        return factorHumedad;
    }

    /**
     * Like setResultado, the value is bound later with setDouble and null flag cleared.
     */
    public void setFactorHumedad(double _factorHumedad) {
        this.factorHumedad = _factorHumedad;
        this.factorHumedadModified = true;
        this.factorHumedadNull = false;
    }

    public void setNullFactorHumedad() {
        this.factorHumedad = 0;
        this.factorHumedadModified = true;
        this.factorHumedadNull = true;
    }

    public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
    }

    public boolean isNullFactorHumedad() {
        return factorHumedadNull;
    }

    /**
     * Every column goes through a setter or setNull*, so the copy has all ten modified flags true
     * and a later insert on it writes every column; the Date reference is shared with the source,
     * not duplicated.
     */
    public CencmbCalidadConsumosMam copy() {
        CencmbCalidadConsumosMam newObj = new CencmbCalidadConsumosMam();
        if (nCalidadConsumosMamNull) {
            newObj.setNullNCalidadConsumosMam();
        } else {
            newObj.setNCalidadConsumosMam(getNCalidadConsumosMam());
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
        if (nConsumosMamNull) {
            newObj.setNullNConsumosMam();
        } else {
            newObj.setNConsumosMam(getNConsumosMam());
        }
        if (codVersionNull) {
            newObj.setNullCodVersion();
        } else {
            newObj.setCodVersion(getCodVersion());
        }
        if (factorHumedadNull) {
            newObj.setNullFactorHumedad();
        } else {
            newObj.setFactorHumedad(getFactorHumedad());
        }
        return newObj;
    }

    /**
     * Called after a load or a successful write so the object is treated as matching its row and
     * the next update sends only later changes.
     */
    protected void resetModifiedFlags() {
        nCalidadConsumosMamModified = false;
        fecHorActModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        codParametroModified = false;
        codUnidadModified = false;
        resultadoModified = false;
        nConsumosMamModified = false;
        codVersionModified = false;
        factorHumedadModified = false;
    }

    /**
     * Used after delete so a following insert writes every column, including those that were never
     * changed.
     */
    protected void setModifiedFlags() {
        nCalidadConsumosMamModified = true;
        fecHorActModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        codParametroModified = true;
        codUnidadModified = true;
        resultadoModified = true;
        nConsumosMamModified = true;
        codVersionModified = true;
        factorHumedadModified = true;
    }

    /**
     * Builds an INSERT naming only modified columns, binds their values in the same order, and
     * always adds OPTIMIST_LOCK bound to 1; returns true or throws.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(156);
        StringBuffer strValues = new StringBuffer(30);
        char cFirstTime = ' ';
        // A timestamp the caller did not set is replaced by the current time, which also marks it
        // modified so FEC_HOR_ACT is always part of the column list.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // cFirstTime is a space before the first column and a comma after it; for example with
        // only COD_PARAMETRO set, columns become ' "FEC_HOR_ACT","COD_PARAMETRO","OPTIMIST_LOCK"'
        // and values ' ?,?,?'.
        if (nCalidadConsumosMamModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CALIDAD_CONSUMOS_MAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codParametroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (resultadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RESULTADO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nConsumosMamModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_CONSUMOS_MAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codVersionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_VERSION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (factorHumedadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FACTOR_HUMEDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag, so the list always ends with it
        // and its placeholder is always last.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 51 is the length of the fixed text "INSERT INTO CENCMB_CALIDAD_CONSUMOS_MAM(" (40) plus
        // ") VALUES (" (10) plus ")" (1).
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_CONSUMOS_MAM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter indexes are 1-based and advance only for included columns, so the checks below
        // must run in exactly the order used to build the column list.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nCalidadConsumosMamModified) {
                if (nCalidadConsumosMamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCalidadConsumosMam);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Bound as a Timestamp from the millisecond value so the time of day is kept,
                    // not just the calendar date.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
            if (codParametroModified) {
                if (codParametroNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codParametro);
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
            if (resultadoModified) {
                if (resultadoNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, resultado);
                }
                iIndex++;
            }
            if (nConsumosMamModified) {
                if (nConsumosMamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nConsumosMam);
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
            if (factorHumedadModified) {
                if (factorHumedadNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, factorHumedad);
                }
                iIndex++;
            }
            // The last placeholder is the lock; new rows always start at version 1.
            ps.setLong(iIndex, 1);
            // The in-memory lock is set to 1 before the statement runs, so a later update expects
            // version 1.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without throwing; on failure the flags stay set
        // and a retry writes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns with the fixed statement regardless of modified flags; unlike insert,
     * the timestamp is not stamped, so an unset FEC_HOR_ACT is stored as SQL NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Each column binds either SQL NULL or its value and always advances the index,
            // keeping positions aligned with SQL_INSERT_ALL.
            if (nCalidadConsumosMamNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCalidadConsumosMam);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (codParametroNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codParametro);
            }
            iIndex++;
            if (codUnidadNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            if (resultadoNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, resultado);
            }
            iIndex++;
            if (nConsumosMamNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nConsumosMam);
            }
            iIndex++;
            if (codVersionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codVersion);
            }
            iIndex++;
            if (factorHumedadNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, factorHumedad);
            }
            iIndex++;
            // Position 10 is OPTIMIST_LOCK, the last column in SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The flags are cleared only after the statement succeeded.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified columns of the row with this key and the current lock, advancing the
     * lock; throws GcgcCorruptedRegisterException when no row matched.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(176);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        // Same stamping rule as insert: an unchanged timestamp is refreshed on every update, which
        // also guarantees FEC_HOR_ACT is in the SET list.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // SET entries are unquoted NAME=? pairs joined by commas; their order must match the
        // binding sequence below.
        if (nCalidadConsumosMamModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_CONSUMOS_MAM");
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
        if (codParametroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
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
        if (resultadoModified) {
            strSet.append(cFirstTime);
            strSet.append("RESULTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nConsumosMamModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONSUMOS_MAM");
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
        if (factorHumedadModified) {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_HUMEDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is always the last SET entry, so its value is the last parameter
        // before the two WHERE parameters.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // The statement and the lock and flag changes after it are skipped when no column was
        // marked modified.
        if (hasColumnToUpdate) {
            // 90 is the length of the fixed text: "UPDATE CENCMB_CALIDAD_CONSUMOS_MAM SET " is 39
            // characters and the WHERE suffix is 51.
            StringBuffer strSentence = new StringBuffer(90 + strSet.length());
            strSentence.append("UPDATE CENCMB_CALIDAD_CONSUMOS_MAM SET ");
            strSentence.append(strSet);
            // Matching on the lock read earlier means a concurrent update that already advanced
            // the counter makes this statement affect no rows.
            strSentence.append(" WHERE N_CALIDAD_CONSUMOS_MAM=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nCalidadConsumosMamModified) {
                    if (nCalidadConsumosMamNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCalidadConsumosMam);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
                if (codParametroModified) {
                    if (codParametroNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codParametro);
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
                if (resultadoModified) {
                    if (resultadoNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, resultado);
                    }
                    iIndex++;
                }
                if (nConsumosMamModified) {
                    if (nConsumosMamNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nConsumosMam);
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
                if (factorHumedadModified) {
                    if (factorHumedadNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, factorHumedad);
                    }
                    iIndex++;
                }
                // The lock counter cycles from 1 to 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // For example a row read with lock 7 is written with 8, while one at 99 wraps to
                // 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key and the old lock fill the two WHERE placeholders, after all SET
                // parameters.
                psUpdate.setLong(iIndex, nCalidadConsumosMam);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key no longer exists or the lock was changed by another
                // writer since this object was read.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_CONSUMOS_MAM");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The in-memory lock advances only after a successful update, so the object can be
            // updated again without rereading the row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if key and lock both match; a zero count raises
     * GcgcCorruptedRegisterException and leaves the flags unchanged.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Uses the in-memory key and lock directly; their null flags are not checked, so a
            // null field binds as 0.
            ps.setLong(iIndex, nCalidadConsumosMam);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_CONSUMOS_MAM");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marking every column modified lets the same object be reinserted with all of its values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a populated object for the given key, or null when no row matches; only the first
     * row of the result is read.
     */
    public static CencmbCalidadConsumosMam read(Connection _connection, long _nCalidadConsumosMam) throws SQLException {
        CencmbCalidadConsumosMam refCencmbCalidadConsumosMam = new CencmbCalidadConsumosMam();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCalidadConsumosMam);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // When loaded, the object's flags are clear, so an immediate update sends only the
        // timestamp and lock.
        if (rs.next()) {
            refCencmbCalidadConsumosMam.loadResultSet(rs);
        } else {
            refCencmbCalidadConsumosMam = null;
        }
        // Only the statement is closed here; closing a JDBC statement also closes its current
        // ResultSet.
        ps.close();
        return refCencmbCalidadConsumosMam;
    }

    /**
     * Reads columns by name, so SELECT * column order does not matter; each wasNull call must
     * follow the getter for its own column to record NULL correctly.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nCalidadConsumosMam = _rs.getLong("N_CALIDAD_CONSUMOS_MAM");
        nCalidadConsumosMamNull = _rs.wasNull();
        // The column is read twice when present; the second read supplies the value and also
        // becomes the read that the wasNull check below refers to.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        // In the null branch wasNull refers to the first getDate call, which returned null, so the
        // flag is true in both paths.
        fecHorActNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        resultado = _rs.getDouble("RESULTADO");
        resultadoNull = _rs.wasNull();
        nConsumosMam = _rs.getLong("N_CONSUMOS_MAM");
        nConsumosMamNull = _rs.wasNull();
        codVersion = _rs.getLong("COD_VERSION");
        codVersionNull = _rs.wasNull();
        factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
        factorHumedadNull = _rs.wasNull();
        // A loaded object starts with no pending changes.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of objects; the WHERE and ORDER BY texts are inserted
     * unchanged, e.g. "COD_UNIDAD=3" and "RESULTADO DESC" give "... WHERE COD_UNIDAD=3  ORDER BY
     * RESULTADO DESC ".
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_MAM ";
        // A null, empty or all-blank filter omits the WHERE clause and returns the whole table.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        // The same rule applies to sorting: blank means no ORDER BY and the database's own row
        // order.
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbCalidadConsumosMames = new Vector();
        CencmbCalidadConsumosMam myCencmbCalidadConsumosMam;
        // Each row becomes a separate object with clear modified flags.
        while (ls_rs.next()) {
            myCencmbCalidadConsumosMam = new CencmbCalidadConsumosMam();
            myCencmbCalidadConsumosMam.loadResultSet(ls_rs);
            myCencmbCalidadConsumosMames.addElement(myCencmbCalidadConsumosMam);
        }
        // All rows are already copied into objects, so both the ResultSet and Statement can be
        // closed before returning.
        ls_rs.close();
        myStatement.close();
        return myCencmbCalidadConsumosMames;
    }

    /**
     * Same query building as search, but rows are turned into objects one at a time; the caller
     * must call close on the iterator to release the statement and result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        // The statement is left open here; SQLIterator.close reaches it through the ResultSet to
        // close it.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator constructor already advances to the first row.
        ISQLIterator itCencmbCalidadConsumosMames = new SQLIterator(ls_rs);
        return itCencmbCalidadConsumosMames;
    }

    /**
     * Returns the number of rows matching the raw WHERE text; COUNT(*) always yields exactly one
     * row, so the single next call is enough.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Returns SUM of the named column over matching rows; the column name and WHERE text are
     * concatenated into the SQL as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        double ld_sumatory;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a true
        // zero total look the same.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate function such as MAX or MIN to a column and normalises the driver's
     * result type; returns null when there is no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_CONSUMOS_MAM ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Object obj_result;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arriving as BigDecimal are converted to Double; for example 12.50
            // becomes 12.5.
            if (obj_result instanceof BigDecimal) {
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
     * The result's type depends on the column: Double for BigDecimal results, java.sql.Date for
     * Timestamps, otherwise the driver's own object.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same conversions and null rule as maxByCriteria, using MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_CAL_CONSUMOS_MAM from the default generator on
     * the given connection and stores it as the key, marking it modified so insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {

        setNCalidadConsumosMam(
                SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CAL_CONSUMOS_MAM",
                        getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared pool for the sequence call and returns it in the
     * finally block, even when the call throws.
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
     * Wraps an open ResultSet and always reads one row ahead, so hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the ResultSet is positioned on a row that next has not yet returned.
         */
        boolean ne;

        /**
         * The first rs.next happens here, so an empty result makes hasNext false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Builds an object from the current row, then advances; calling it after the last row
         * throws NoSuchElementException.
         */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCalidadConsumosMam myCencmbCalidadConsumosMam = new CencmbCalidadConsumosMam();
                myCencmbCalidadConsumosMam.loadResultSet(rs);
                // Advancing after loading keeps ne describing the row the following call will
                // return.
                ne = rs.next();
                return myCencmbCalidadConsumosMam;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that searchIterator left open, then the ResultSet itself.
         */
        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
