/*
 * Maps rows of the CENCMB_CC_PRODUCCION table to objects and back over JDBC, keyed by
 * N_PRODUCCION_CONTABLE. Each column is held as a value, a null flag and a modified flag. Setters
 * raise the modified flag, insert and update write only the modified columns, and loadResultSet or
 * a successful write clears the flags. OPTIMIST_LOCK is a version counter: insert writes 1, update
 * matches the old value and writes the next one, and delete matches it too. Static helpers build
 * SELECT, COUNT, SUM, MIN and MAX queries by appending caller-supplied WHERE and ORDER BY text,
 * and newId draws keys from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance stands for one row. Instances carry no connection; every database method takes a
 * Connection from the caller, except newId(), which borrows one from the pool.
 */
public class CencmbCcProduccion {

    // SQL statements

    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CC_PRODUCCION(N_PRODUCCION_CONTABLE,FEC_HOR_ACT,N_USUARIO,COD_CENTRAL,COD_GRUPO,VALOR_PRODUCCION_PREVISTA,FEC_PRODUCCION_PREVISTA,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Matches both the key and the version, so a row whose OPTIMIST_LOCK has moved on since it was
     * read is not deleted, and delete then reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CC_PRODUCCION WHERE N_PRODUCCION_CONTABLE=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CC_PRODUCCION WHERE N_PRODUCCION_CONTABLE=?";

    // attributes

    private long nProduccionContable;

    /**
     * Null flags start true, so a freshly built object counts every column as null until a setter
     * or loadResultSet runs.
     */
    private boolean nProduccionContableNull = true;

    /**
     * Modified flags decide which columns insert and update send. Setters raise them, and
     * resetModifiedFlags clears them after a successful write or a load.
     */
    private boolean nProduccionContableModified = false;

    /**
     * Date-typed columns keep null in the value field itself when the column is null, alongside
     * the separate null flag.
     */
    private java.sql.Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * Version counter used for optimistic concurrency. insert and insertAll set it to 1, and
     * update moves it forward in the range 1 to 99.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long codCentral;

    private boolean codCentralNull = true;

    private boolean codCentralModified = false;

    private long codGrupo;

    private boolean codGrupoNull = true;

    private boolean codGrupoModified = false;

    /**
     * Stored as a double, so SUM and the insert and update bindings use floating-point values for
     * this column.
     */
    private double valorProduccionPrevista;

    private boolean valorProduccionPrevistaNull = true;

    private boolean valorProduccionPrevistaModified = false;

    private java.sql.Date fecProduccionPrevista;

    private boolean fecProduccionPrevistaNull = true;

    private boolean fecProduccionPrevistaModified = false;

    private long codUnidad;

    private boolean codUnidadNull = true;

    private boolean codUnidadModified = false;

    // getters and setters

    /**
     * Returns Column N_PRODUCCION_CONTABLE
     *
     * @return long
     */
    public long getNProduccionContable() {
        return nProduccionContable;
    }

    /**
     * Sets Column N_PRODUCCION_CONTABLE
     *
     * @param _nProduccionContable
     *            The new value for this column
     */
    public void setNProduccionContable(long _nProduccionContable) {
        // Primitive setters always clear the null flag. There is no way to pass null through them,
        // so setNullNProduccionContable is the only route to SQL NULL.
        nProduccionContable = _nProduccionContable;
        nProduccionContableModified = true;
        nProduccionContableNull = false;
    }

    /**
     * Sets Column N_PRODUCCION_CONTABLE to null.
     */
    public void setNullNProduccionContable() {
        // The zero is only a placeholder. insert and update test the null flag first and bind SQL
        // NULL, and copy uses the flag, so the 0 is never written as a value.
        nProduccionContable = 0;
        nProduccionContableModified = true;
        nProduccionContableNull = true;
    }

    /**
     * Sums Column N_PRODUCCION_CONTABLE.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumNProduccionContable(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with this column's name. If no matching row has a non-null
        // value, the SQL SUM is NULL, which getDouble turns into 0.0.
        return sumByCriteria(_connection, _where, "N_PRODUCCION_CONTABLE");
    }

    /**
     * Returns true if Column N_PRODUCCION_CONTABLE is null.
     *
     * @return boolean
     */
    public boolean isNullNProduccionContable() {
        return nProduccionContableNull;
    }

    /**
     * Returns Column FEC_HOR_ACT
     *
     * @return java.sql.Date
     */
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets Column FEC_HOR_ACT
     *
     * @param _fecHorAct
     *            The new value for this column
     *
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        // The null flag follows the argument, so passing null here has the same effect as
        // setNullFecHorAct.
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets Column FEC_HOR_ACT. This method is used to set date with time
     *
     * @param _fecHorAct
     *            The new value for this column
     *
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        // Stores the argument unchanged, exactly as setFecHorAct does. Neither setter converts the
        // value.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets Column FEC_HOR_ACT to null.
     */
    public void setNullFecHorAct() {
        // Still marks the column as modified, so insert writes NULL instead of stamping the
        // current time.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Returns true if Column FEC_HOR_ACT is null.
     *
     * @return boolean
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Returns Column N_USUARIO
     *
     * @return long
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Sets Column N_USUARIO
     *
     * @param _nUsuario
     *            The new value for this column
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets Column N_USUARIO to null.
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Sums Column N_USUARIO.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        // Sums the raw numeric values through sumByCriteria. Rows where this column is NULL add
        // nothing, because SQL SUM ignores NULLs.
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Returns true if Column N_USUARIO is null.
     *
     * @return boolean
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Returns Column OPTIMIST_LOCK
     *
     * @return long
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets Column OPTIMIST_LOCK
     *
     * @param _optimistLock
     *            The new value for this column
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        // Marks the lock as modified, but insert and update build the OPTIMIST_LOCK column on
        // their own. They bind 1 or the next value whatever this flag holds.
        optimistLockNull = false;
    }

    /**
     * Sets Column OPTIMIST_LOCK to null.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums Column OPTIMIST_LOCK.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums version numbers through the shared SUM helper. The result is 0.0 when nothing
        // matches.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Returns true if Column OPTIMIST_LOCK is null.
     *
     * @return boolean
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Returns Column COD_CENTRAL
     *
     * @return long
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Sets Column COD_CENTRAL
     *
     * @param _codCentral
     *            The new value for this column
     */
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        // Clears the null flag, so a later insert or update binds this long and not SQL NULL.
        codCentralNull = false;
    }

    /**
     * Sets Column COD_CENTRAL to null.
     */
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * Sums Column COD_CENTRAL.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        // Sums COD_CENTRAL over the rows the caller's WHERE text selects. An empty or null WHERE
        // sums the whole table.
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
     * Returns true if Column COD_CENTRAL is null.
     *
     * @return boolean
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * Returns Column COD_GRUPO
     *
     * @return long
     */
    public long getCodGrupo() {
        return codGrupo;
    }

    /**
     * Sets Column COD_GRUPO
     *
     * @param _codGrupo
     *            The new value for this column
     */
    public void setCodGrupo(long _codGrupo) {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        // Like the other long setters, this sets the value, marks it modified and clears the null
        // flag.
        codGrupoNull = false;
    }

    /**
     * Sets Column COD_GRUPO to null.
     */
    public void setNullCodGrupo() {
        codGrupo = 0;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    /**
     * Sums Column COD_GRUPO.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
        // Sums COD_GRUPO through sumByCriteria. The WHERE text goes into the query unchanged.
        return sumByCriteria(_connection, _where, "COD_GRUPO");
    }

    /**
     * Returns true if Column COD_GRUPO is null.
     *
     * @return boolean
     */
    public boolean isNullCodGrupo() {
        return codGrupoNull;
    }

    /**
     * Returns Column VALOR_PRODUCCION_PREVISTA
     *
     * @return double
     */
    public double getValorProduccionPrevista() {
        return valorProduccionPrevista;
    }

    /**
     * Sets Column VALOR_PRODUCCION_PREVISTA
     *
     * @param _valorProduccionPrevista
     *            The new value for this column
     */
    public void setValorProduccionPrevista(double _valorProduccionPrevista) {
        valorProduccionPrevista = _valorProduccionPrevista;
        valorProduccionPrevistaModified = true;
        // Any double, including zero, counts as non-null once set here.
        valorProduccionPrevistaNull = false;
    }

    /**
     * Sets Column VALOR_PRODUCCION_PREVISTA to null.
     */
    public void setNullValorProduccionPrevista() {
        valorProduccionPrevista = 0;
        valorProduccionPrevistaModified = true;
        valorProduccionPrevistaNull = true;
    }

    /**
     * Sums Column VALOR_PRODUCCION_PREVISTA.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumValorProduccionPrevista(Connection _connection, String _where) throws SQLException {
        // Sums VALOR_PRODUCCION_PREVISTA as double values. An empty match gives 0.0, not null.
        return sumByCriteria(_connection, _where, "VALOR_PRODUCCION_PREVISTA");
    }

    /**
     * Returns true if Column VALOR_PRODUCCION_PREVISTA is null.
     *
     * @return boolean
     */
    public boolean isNullValorProduccionPrevista() {
        return valorProduccionPrevistaNull;
    }

    /**
     * Returns Column FEC_PRODUCCION_PREVISTA
     *
     * @return java.sql.Date
     */
    public java.sql.Date getFecProduccionPrevista() {
        return fecProduccionPrevista;
    }

    /**
     * Sets Column FEC_PRODUCCION_PREVISTA. This method is used to set date without time
     *
     * @param _fecProduccionPrevista
     *            The new value for this column
     *
     */
    public void setFecProduccionPrevista(java.sql.Date _fecProduccionPrevista) {
        // The argument goes through SQLLanguageHelper.simpleDateWithoutTime before being stored.
        // The null flag is then taken from the helper's result, not from the raw argument.
        fecProduccionPrevista = SQLLanguageHelper.simpleDateWithoutTime(_fecProduccionPrevista);
        fecProduccionPrevistaModified = true;
        fecProduccionPrevistaNull = (fecProduccionPrevista == null);
    }

    /**
     * Sets Column FEC_PRODUCCION_PREVISTA. This method is used to set date with time
     *
     * @param _fecProduccionPrevista
     *            The new value for this column
     *
     */
    public void setFecProduccionPrevistaExtended(java.sql.Date _fecProduccionPrevista) {
        // Stores the argument as given, skipping the helper that the plain setter applies.
        fecProduccionPrevista = _fecProduccionPrevista;
        fecProduccionPrevistaModified = true;
        fecProduccionPrevistaNull = (fecProduccionPrevista == null);
    }

    /**
     * Sets Column FEC_PRODUCCION_PREVISTA to null.
     */
    public void setNullFecProduccionPrevista() {
        // Clears both the value and the flag, so insert and update bind a DATE-typed NULL.
        fecProduccionPrevista = null;
        fecProduccionPrevistaModified = true;
        fecProduccionPrevistaNull = true;
    }

    /**
     * Returns true if Column FEC_PRODUCCION_PREVISTA is null.
     *
     * @return boolean
     */
    public boolean isNullFecProduccionPrevista() {
        return fecProduccionPrevistaNull;
    }

    /**
     * Returns Column COD_UNIDAD
     *
     * @return long
     */
    public long getCodUnidad() {
        return codUnidad;
    }

    /**
     * Sets Column COD_UNIDAD
     *
     * @param _codUnidad
     *            The new value for this column
     */
    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        // After this call, insert and update bind the long value at this column's place in their
        // parameter order.
        codUnidadNull = false;
    }

    /**
     * Sets Column COD_UNIDAD to null.
     */
    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    /**
     * Sums Column COD_UNIDAD.
     *
     * @param _connection
     * @param _where
     * @return double
     * @throws java.sql.SQLException
     */
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        // Sums COD_UNIDAD through sumByCriteria. The SUMATORY alias is read back as a double.
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    /**
     * Returns true if Column COD_UNIDAD is null.
     *
     * @return boolean
     */
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /**
     * Copies current object by value.
     *
     * @return CencmbCcProduccion
     */
    public CencmbCcProduccion copy() {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified even if it was unmodified here. An insert of the copy lists every column.
        CencmbCcProduccion newObj = new CencmbCcProduccion();

        // copy column values
        if (nProduccionContableNull) {
            newObj.setNullNProduccionContable();
        } else {
            newObj.setNProduccionContable(getNProduccionContable());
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
        if (valorProduccionPrevistaNull) {
            newObj.setNullValorProduccionPrevista();
        } else {
            newObj.setValorProduccionPrevista(getValorProduccionPrevista());
        }
        if (fecProduccionPrevistaNull) {
            // A non-null date is copied through setFecProduccionPrevista, not the Extended setter.
            // The copy's date therefore passes through SQLLanguageHelper.simpleDateWithoutTime
            // again.
            newObj.setNullFecProduccionPrevista();
        } else {
            newObj.setFecProduccionPrevista(getFecProduccionPrevista());
        }
        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }

        // return new object
        return newObj;
    }

    // =========destroy modified flags================================
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update, and at the end of loadResultSet,
        // so only later setter calls count as pending changes.
        nProduccionContableModified = false;
        fecHorActModified = false;
        nUsuarioModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        codGrupoModified = false;
        valorProduccionPrevistaModified = false;
        fecProduccionPrevistaModified = false;
        codUnidadModified = false;

    }

    // ================internal set of all modified flags=============
    protected void setModifiedFlags() {
        // delete calls this after removing the row, so a following insert call lists every column.
        nProduccionContableModified = true;
        fecHorActModified = true;
        nUsuarioModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        codGrupoModified = true;
        valorProduccionPrevistaModified = true;
        fecProduccionPrevistaModified = true;
        codUnidadModified = true;

    }

    /**
     * Inserts the row
     *
     * @param _connection
     * @return boolean
     * @throws java.sql.SQLException
     */

    // ============== CRUD METHODS=======================

    public boolean insert(Connection _connection) throws SQLException {
        // 159 and 27 are only starting capacities. The buffers grow when the quoted column list
        // needs more room.
        StringBuffer strColumns = new StringBuffer(159);
        StringBuffer strValues = new StringBuffer(27);
        // Separator written before each entry: a space for the first entry, then a comma. This
        // keeps the column and placeholder lists free of a leading comma.
        char cFirstTime = ' ';
        if (!fecHorActModified) {
            // Stamps the current time when the caller has not touched FEC_HOR_ACT. Because this
            // goes through setFecHorAct, the object keeps the stamped value and FEC_HOR_ACT is
            // always among the inserted columns.
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // The columns are appended in a fixed order, and the binding block below must follow the
        // same order. For example, with only the key and COD_CENTRAL set, the columns are
        // "N_PRODUCCION_CONTABLE","FEC_HOR_ACT","COD_CENTRAL","OPTIMIST_LOCK" with four
        // placeholders.
        if (nProduccionContableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_PRODUCCION_CONTABLE");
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
        if (valorProduccionPrevistaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_PRODUCCION_PREVISTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecProduccionPrevistaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_PRODUCCION_PREVISTA");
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
        // OPTIMIST_LOCK is always appended last, whatever its modified flag says. Since
        // FEC_HOR_ACT was always added before it, the separator here is a comma.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 44 is a starting-capacity allowance for the fixed INSERT text around the two lists. It
        // only sizes the buffer and does not limit it.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CC_PRODUCCION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;

        // JDBC parameter indexes start at 1. The index advances only for columns that were
        // appended above, so placeholders and values stay aligned.
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(strSentence.toString());
            // A modified column binds either SQL NULL or its value, depending on its null flag. An
            // unmodified column binds nothing and leaves the database default in place.
            if (nProduccionContableModified) {
                if (nProduccionContableNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nProduccionContable);
                }
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The Date is widened to a Timestamp from its millisecond value, so any
                    // time-of-day it carries is sent along. A null value is sent typed as DATE
                    // instead.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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

            if (codCentralModified) {
                if (codCentralNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codCentral);
                }
                iIndex++;
            }

            if (codGrupoModified) {
                if (codGrupoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codGrupo);
                }
                iIndex++;
            }

            if (valorProduccionPrevistaModified) {
                if (valorProduccionPrevistaNull) {
                    // The NULL for this column is typed DOUBLE, matching the setDouble binding
                    // used when it has a value.
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valorProduccionPrevista);
                }
                iIndex++;
            }

            if (fecProduccionPrevistaModified) {
                if (fecProduccionPrevistaNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecProduccionPrevista.getTime()));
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
            // Every new row starts at version 1. The object's own lock is set to 1 as well, so a
            // later update or delete matches the stored row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }
        // Reached only when executeUpdate did not throw. On an exception the flags stay set, and a
        // second call sends the same columns again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts the row with all columns of current object
     *
     * @param _connection
     * @return boolean
     * @throws java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Unlike insert, this ignores the modified flags and binds all nine placeholders in
        // SQL_INSERT_ALL order. It also stamps no default time, so a null FEC_HOR_ACT is inserted
        // as NULL.
        PreparedStatement ps = null;

        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nProduccionContableNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nProduccionContable);
            }
            iIndex++;

            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;

            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;

            if (codCentralNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codCentral);
            }
            iIndex++;

            if (codGrupoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codGrupo);
            }
            iIndex++;

            if (valorProduccionPrevistaNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valorProduccionPrevista);
            }
            iIndex++;

            if (fecProduccionPrevistaNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecProduccionPrevista.getTime()));
            }
            iIndex++;

            if (codUnidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            // The ninth placeholder, OPTIMIST_LOCK, is fixed at 1, just as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }

        }
        // Clearing the flags after the write means a later update sends only the columns changed
        // from here on.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates modified columns on existing row
     *
     * @param _connection
     * @return boolean
     * @throws java.sql.SQLException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // 177 is only the starting capacity of the SET list buffer.
        StringBuffer strSet = new StringBuffer(177);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version to write. It is computed from the current lock just before binding and
        // stored back only after the row has been updated.
        long lNextOptimistLock = 1;
        // Stamps the update time unless the caller set or nulled FEC_HOR_ACT. Because of this
        // stamp, hasColumnToUpdate is true on every call and the UPDATE is always built.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // The SET list follows the same fixed column order as the binding block below. For
        // example, a loaded row with only setCodGrupo(7) gives "
        // FEC_HOR_ACT=?,COD_GRUPO=?,OPTIMIST_LOCK=?".
        if (nProduccionContableModified) {
            strSet.append(cFirstTime);
            strSet.append("N_PRODUCCION_CONTABLE");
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
        if (valorProduccionPrevistaModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_PRODUCCION_PREVISTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecProduccionPrevistaModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_PRODUCCION_PREVISTA");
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
        // The version column always closes the SET list, and its value is the one placeholder not
        // tied to a modified flag.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (!hasColumnToUpdate) {
            // no columns to update
        } else {
            // 82 is a starting-capacity allowance for the UPDATE keyword, table name and WHERE
            // clause around the SET list.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENCMB_CC_PRODUCCION");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // The two WHERE placeholders come after every SET placeholder, so they are bound last,
            // in key-then-lock order.
            strSentence.append(" WHERE N_PRODUCCION_CONTABLE=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {

                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nProduccionContableModified) {
                    if (nProduccionContableNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nProduccionContable);
                    }
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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

                if (codCentralModified) {
                    if (codCentralNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codCentral);
                    }
                    iIndex++;
                }

                if (codGrupoModified) {
                    if (codGrupoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codGrupo);
                    }
                    iIndex++;
                }

                if (valorProduccionPrevistaModified) {
                    if (valorProduccionPrevistaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valorProduccionPrevista);
                    }
                    iIndex++;
                }

                if (fecProduccionPrevistaModified) {
                    if (fecProduccionPrevistaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecProduccionPrevista.getTime()));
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
                // Wraps within 1 to 99. For example, 5 becomes 6, 98 becomes 99 and 99 becomes 1.
                // A lock of 0, as on a null or unset lock, becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key and lock as they are in memory now, and the old
                // lock is the last parameter. In the COD_GRUPO example, the parameters are time,
                // 7, next lock, key and old lock.
                psUpdate.setLong(iIndex, nProduccionContable);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock value, for example because
                // the stored lock moved on after the row was read. That case is reported as
                // GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_PRODUCCION");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The in-memory version advances only after a matched update. This keeps the next
            // update or delete in step with the stored row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes existing row
     *
     * @param _connection
     * @return boolean
     * @throws java.sql.SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {

            // The row is matched by key and current lock. No row matching gives the same exception
            // as a failed update.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nProduccionContable);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CC_PRODUCCION");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }

        }
        // Runs only after a row was deleted, leaving every column marked for a following insert.
        setModifiedFlags();

        return true;
    }

    /**
     * Reads existing row
     *
     * @param _connection
     * @param _nProduccionContable
     * @return CencmbCcProduccion
     * @throws java.sql.SQLException
     */
    public static CencmbCcProduccion read(Connection _connection, long _nProduccionContable) throws SQLException {

        // Returns null, not an empty object, when no row has the given key.
        CencmbCcProduccion refCencmbCcProduccion = new CencmbCcProduccion();
        PreparedStatement ps = null;

        int iIndex = 1;

        // The key is bound as a parameter here, unlike the search helpers, which splice text into
        // the query.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nProduccionContable);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbCcProduccion.loadResultSet(rs);
        } else {
            refCencmbCcProduccion = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCencmbCcProduccion;
    }

    /**
     * Loads values from current row of resultset
     *
     * @param _rs
     * @throws java.sql.SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each value is read by column name and followed at once by wasNull, which reports on the
        // most recent get call. The order of each read and its flag matters.
        nProduccionContable = _rs.getLong("N_PRODUCCION_CONTABLE");
        nProduccionContableNull = _rs.wasNull();
        // The column is read twice when non-null. wasNull below refers to whichever getDate ran
        // last, and both read this same column, so the flag still matches.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codGrupo = _rs.getLong("COD_GRUPO");
        codGrupoNull = _rs.wasNull();
        valorProduccionPrevista = _rs.getDouble("VALOR_PRODUCCION_PREVISTA");
        valorProduccionPrevistaNull = _rs.wasNull();
        if (_rs.getDate("FEC_PRODUCCION_PREVISTA") != null) {
            fecProduccionPrevista = new java.sql.Date(_rs.getDate("FEC_PRODUCCION_PREVISTA").getTime());
        } else {
            fecProduccionPrevista = null;
        }
        // Same pattern as FEC_HOR_ACT: the Date is rebuilt from its millisecond value, and the
        // null flag comes from the last getDate on this column.
        fecProduccionPrevistaNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        // Clearing the flags makes the loaded state the baseline, so an update after a load sends
        // only FEC_HOR_ACT, OPTIMIST_LOCK and the columns set since.
        resetModifiedFlags();
        return;

    }

    /**
     * Returns the list of CencmbCcProduccions that complies the Criteria
     *
     * @param _connection
     * @param _where
     * @param _sort
     * @return java.util.Vector
     * @throws java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // The WHERE and ORDER BY fragments are appended verbatim. Null, empty or whitespace-only
        // values are skipped, so both omitted selects the whole table in database order.
        String query = "SELECT * FROM CENCMB_CC_PRODUCCION ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        // Every matching row is loaded into memory at once. No matches returns an empty Vector,
        // not null.
        Vector myCencmbCcProducciones = new Vector();

        while (ls_rs.next()) {
            CencmbCcProduccion myCencmbCcProduccion = new CencmbCcProduccion();

            myCencmbCcProduccion.loadResultSet(ls_rs);

            myCencmbCcProducciones.addElement(myCencmbCcProduccion);
        }

        ls_rs.close();
        myStatement.close();
        return myCencmbCcProducciones;
    }

    /**
     * Returns an ISQLIterator wich will iterate over CencmbCcProducciones
     *
     * @param _connection
     * @param _where
     * @param _sort
     * @return isf.persistence.ISQLIterator
     * @throws java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query as search but leaves the Statement and ResultSet open inside the
        // iterator. The caller must call close() on the returned iterator to release both.
        String query = "SELECT * FROM CENCMB_CC_PRODUCCION ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbCcProducciones = new SQLIterator(ls_rs);

        return itCencmbCcProducciones;
    }

    /**
     * Counts records of the table by criteria
     *
     * @param _connection
     * @param _where
     * @return long
     * @throws java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so the unchecked next() below always has a row
        // to read.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CC_PRODUCCION ";

        if (_where != null && _where.trim().length() > 0) {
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
     * Shared by the per-column sum methods. _columnName and _where are pasted into the SQL text,
     * and one result row is always returned by the aggregate.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CC_PRODUCCION ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // An empty match makes SUM NULL, which getDouble returns as 0.0. Callers cannot tell "no
        // rows" apart from a true zero total.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs any single-argument aggregate named by _function. A BigDecimal result is turned into a
     * Double and a Timestamp into a java.sql.Date; other types pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CC_PRODUCCION ";

        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            // getObject gives null for a SQL NULL, which is what MIN or MAX produce over no rows,
            // so the caller then receives null.
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName may be any column; the result type follows the conversions in
     * functionByCriteria, for example a Double for a numeric column.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN. It returns null when no row matches or every value is
     * NULL.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // ================ Sequences and Generators================

    /**
     * Executes sequence to get new N_PRODUCCION_CONTABLE id.
     *
     * @param _connection
     * @throws java.sql.SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENCMB_SEQ_CC_PRODUCCION sequence from the default generator
        // and stores it through the setter, which marks the key as modified and non-null for the
        // next insert.
        setNProduccionContable(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CC_PRODUCCION",
                getClass().getName(), _connection));
    }

    /**
     * Executes sequence to get new N_PRODUCCION_CONTABLE id. This method gets a connection from the Pool.
     *
     * @throws java.sql.SQLException
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared pool for the sequence call. The finally block hands
        // it back even when the sequence call throws.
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
     * Reads one row ahead: ne records whether the ResultSet is positioned on a row that has not
     * yet been returned.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        /**
         * Creates a SQLIterator based on a ResultSet
         *
         * @param _rs
         * @throws java.sql.SQLException
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at construction time, so hasNext is known before next is ever
            // called.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {

            // Loads the current row, then advances. For two rows: the constructor finds row 1, the
            // first next returns it and finds row 2, the second returns row 2 and sets ne to
            // false, and a third call throws NoSuchElementException.
            if (hasNext()) {
                CencmbCcProduccion myCencmbCcProduccion = new CencmbCcProduccion();
                myCencmbCcProduccion.loadResultSet(rs);
                ne = rs.next();
                return myCencmbCcProduccion;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the Statement obtained from the ResultSet, which search left open, and then
            // the ResultSet itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
// .end of value-object class CencmbCcProduccion
