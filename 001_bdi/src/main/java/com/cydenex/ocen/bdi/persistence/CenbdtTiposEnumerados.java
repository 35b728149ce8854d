/*
 * Maps one row of table CENBDT_TIPOS_ENUMERADOS to an object and provides JDBC insert, update,
 * delete and read plus queries over the table. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update write only modified
 * columns, binding parameters in the same fixed column order they used to build the SQL. Update
 * and delete match on ID_ENUMERADO and the held OPTIMIST_LOCK value, and throw
 * GcgcCorruptedRegisterException when no row matches. Objects from read, search and SQLIterator
 * are filled by loadResultSet, which clears the modified flags, so the usual order is read, set
 * some fields, then update.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * Instances are not tied to a connection: every database method takes a Connection from the
 * caller, except newId() without arguments, which borrows one from Pool.
 */
public class CenbdtTiposEnumerados {

    /* Statement de inserción */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPOS_ENUMERADOS(ID_ENUMERADO,DES_ENUMERADO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /* Statement de borrado */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPOS_ENUMERADOS WHERE ID_ENUMERADO=? AND OPTIMIST_LOCK=?";

    /* Declaración del sentencia de lectura */
    private static final String SQL_READ = "SELECT * FROM CENBDT_TIPOS_ENUMERADOS WHERE ID_ENUMERADO=?";

    /**
     * Each column is held by three fields: the value, a null flag that starts true so a fresh
     * object reports every column as null, and a modified flag that starts false and decides
     * whether insert and update include the column.
     */
    private long idEnumerado;
    private boolean idEnumeradoNull = true;
    private boolean idEnumeradoModified = false;

    private String desEnumerado;
    private boolean desEnumeradoNull = true;
    private boolean desEnumeradoModified = false;

    /**
     * Dates are stored as java.sql.Date, and whether a time of day is kept depends on which setter
     * filled them. Insert and update bind them as Timestamp with the full millisecond value.
     */
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;

    /**
     * Version counter for optimistic locking: insert and insertAll set it to 1, and update moves
     * it through 1 to 99 and back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Every null flag starts true and every modified flag false, so insert on a fresh object names
     * only OPTIMIST_LOCK, while insertAll binds NULL for the other six columns.
     */
    public CenbdtTiposEnumerados() {
    }

    public long getIdEnumerado() {
        return idEnumerado;
    }

    /**
     * Marks the column as written and not null. A primitive long has no null of its own, so
     * setNullIdEnumerado is the only way to clear it.
     */
    public void setIdEnumerado(long _idEnumerado) {
        idEnumerado = _idEnumerado;
        idEnumeradoModified = true;
        idEnumeradoNull = false;
    }

    /**
     * The stored 0 is only a placeholder; because the null flag is set, insert and update bind SQL
     * NULL instead.
     */
    public void setNullIdEnumerado() {
        idEnumerado = 0;
        idEnumeradoModified = true;
        idEnumeradoNull = true;
    }

    /**
     * Sums the column over rows matching _where through sumByCriteria. With no matching rows, the
     * SQL sum is NULL and the result is 0.0.
     */
    public static double sumIdEnumerado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ENUMERADO");
    }

    public boolean isNullIdEnumerado() {
        return idEnumeradoNull;
    }

    /**
     * Returns an empty string both when the value is Java null and when it is the text null, so
     * callers see these the same as an empty value; isNullDesEnumerado reports the Java null case.
     */
    public String getDesEnumerado() {
        if (desEnumerado == null)
            return "";
        if (desEnumerado.equals("null"))
            return "";
        return desEnumerado;
    }

    /**
     * A null argument marks the column null, with the same effect on the flags as
     * setNullDesEnumerado.
     */
    public void setDesEnumerado(String _desEnumerado) {
        desEnumerado = _desEnumerado;
        desEnumeradoModified = true;
        desEnumeradoNull = (desEnumerado == null);
    }

    public void setNullDesEnumerado() {
        desEnumerado = null;
        desEnumeradoModified = true;
        desEnumeradoNull = true;
    }

    public boolean isNullDesEnumerado() {
        return desEnumeradoNull;
    }

    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it;
     * setFecHorCreacionExtended stores the value exactly as given.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Stores the reference as given, without the conversion that setFecHorCreacion applies.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Applies the same conversion as setFecHorCreacion, here to FEC_HOR_ACT; setFecHorActExtended
     * skips it.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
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

    /**
     * Same empty-string rule as getDesEnumerado: both Java null and the text null come back as an
     * empty string.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    public String getProgramaAct() {
        if (programaAct == null)
            return "";
        if (programaAct.equals("null"))
            return "";
        return programaAct;
    }

    public void setProgramaAct(String _programaAct) {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    public void setNullProgramaAct() {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    public boolean isNullProgramaAct() {
        return programaActNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Also raises optimistLockModified, but insert and update add the OPTIMIST_LOCK column
     * whatever that flag holds.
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

    /**
     * Sums OPTIMIST_LOCK over rows matching _where; an empty match gives 0.0, as in
     * sumIdEnumerado.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * and an insert of it writes all columns. Strings are read through the getters, so a stored
     * text null arrives as an empty string. Dates pass through the trimming setters rather than
     * the Extended ones.
     */
    public CenbdtTiposEnumerados copy() {
        CenbdtTiposEnumerados newObj = new CenbdtTiposEnumerados();
        if (idEnumeradoNull)
            newObj.setNullIdEnumerado();
        else
            newObj.setIdEnumerado(getIdEnumerado());
        if (desEnumeradoNull)
            newObj.setNullDesEnumerado();
        else
            newObj.setDesEnumerado(getDesEnumerado());
        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacion(getFecHorCreacion());
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        if (programaActNull)
            newObj.setNullProgramaAct();
        else
            newObj.setProgramaAct(getProgramaAct());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then matches the stored row, and a later update writes only fields set afterwards.
     */
    protected void resetModifiedFlags() {
        idEnumeradoModified = false;
        desEnumeradoModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        programaActModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete, so a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags() {
        idEnumeradoModified = true;
        desEnumeradoModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        programaActModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts a new row in the table using the modified fields.
     * @param _connection The database connection
     * @return Always true
     * @exception SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Both capacities are only starting sizes; StringBuffer grows as columns are appended.
        StringBuffer strColumns = new StringBuffer(113);
        StringBuffer strValues = new StringBuffer(21);
        // Holds the separator for the next column: a space before the first one, then a comma, so
        // the list never starts with a comma. Example: with only desEnumerado and codUsuarioAct
        // modified, the columns become "DES_ENUMERADO","COD_USUARIO_ACT","OPTIMIST_LOCK" and the
        // values ?,?,?, each list with one leading space.
        char cFirstTime = ' ';

        if (idEnumeradoModified) {
            strColumns.append(cFirstTime);
            // Column names are written inside double quotes, so the database matches them as
            // quoted identifiers.
            strColumns.append('"');
            strColumns.append("ID_ENUMERADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desEnumeradoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_ENUMERADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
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
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
        // when no other field was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 47 is the length of the fixed text appended below: 36 characters up to the opening
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_TIPOS_ENUMERADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions must follow the same field order used to build the column list
        // above; otherwise values land in the wrong columns.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEnumeradoModified) {
                if (idEnumeradoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEnumerado);
                }
                iIndex++;
            }
            if (desEnumeradoModified) {
                if (desEnumeradoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desEnumerado);
                }
                iIndex++;
            }
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (programaActModified) {
                if (programaActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, programaAct);
                }
                iIndex++;
            }
            // A new row always starts with lock value 1, and the object is set to match before the
            // statement runs. If executeUpdate throws, the object keeps lock 1 but its modified
            // flags stay set, because the reset below is skipped.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // Ejecutamos la sentencia SQL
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
     * Inserts a new row in the table using all the fields.
     * @param _connection The database connection
     * @return Always true
     * @exception SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds all seven columns in the order of SQL_INSERT_ALL, whatever the modified flags
        // hold. Columns whose null flag is set, including ones never assigned, are written as
        // NULL.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idEnumeradoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEnumerado);
            }
            iIndex++;
            if (desEnumeradoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, desEnumerado);
            }
            iIndex++;
            if (fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (programaActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, programaAct);
            }
            iIndex++;
            // As in insert, the lock column is written as 1, and the object is set to match before
            // execution.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // Ejecutamos la sentencia SQL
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
     * Updates the row in the table using the modified fields.
     * @param _connection The database connection
     * @return Always true
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException No row matches the primary key and the optimistic lock
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(127);
        char cFirstTime = ' ';
        // Only the six data columns set this flag. If none of them was modified, the method
        // returns true without contacting the database, even when the lock was changed.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (idEnumeradoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENUMERADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desEnumeradoModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ENUMERADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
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
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (programaActModified) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is appended last without setting hasColumnToUpdate, so its parameter
        // follows all data columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 76 is the length of the fixed text: 35 characters for the UPDATE ... SET prefix and
            // 41 for the WHERE clause.
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENBDT_TIPOS_ENUMERADOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ENUMERADO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idEnumeradoModified) {
                    if (idEnumeradoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEnumerado);
                    }
                    iIndex++;
                }
                if (desEnumeradoModified) {
                    if (desEnumeradoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desEnumerado);
                    }
                    iIndex++;
                }
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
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
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (programaActModified) {
                    if (programaActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    iIndex++;
                }
                // The next lock value cycles from 1 to 99: a held 5 becomes 6, 98 becomes 99, and
                // 99 or anything larger goes back to 1. Values below 99, including 0, are simply
                // incremented.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Where part
                psUpdate.setLong(iIndex, idEnumerado);
                iIndex++;
                // The lock held before this update goes into the WHERE clause, so the row matches
                // only if its OPTIMIST_LOCK still equals the value this object last read or wrote.
                // A change by another writer in between leaves zero rows matched.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key or lock no longer matches. The exception leaves the
                // object's lock and modified flags unchanged, so the object still carries its
                // pending changes.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPOS_ENUMERADOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after the row was written, keeping it in step
            // with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row represented by this object.
     * @param _connection The database connection
     * @return Always true
     * @exception SQLException
     * @exception GcgcCorruptedRegisterException No row matches the primary key and the optimistic lock
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Matches on the held key and lock, the same check that update applies.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEnumerado);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // No matching row means the row is gone or its lock moved on since this object last
            // saw it.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPOS_ENUMERADOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every field modified, so inserting this object again writes all its columns, with
        // the lock reset to 1 by insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Read a row from the table in base of its primary key.
     * @param _connection The database connection
     * @param _idEnumerado Column 1 of the primary key
     * @return An object representing the row if it exits, otherwise, return null
     * @exception SQLException
     */
    public static CenbdtTiposEnumerados read(Connection _connection, long _idEnumerado) throws SQLException {
        // Returns null when no row has the key. Otherwise the object is filled by loadResultSet
        // and has no modified flags set.
        CenbdtTiposEnumerados refCenbdtTiposEnumerados = new CenbdtTiposEnumerados();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEnumerado);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtTiposEnumerados.loadResultSet(rs);
        } else {
            refCenbdtTiposEnumerados = null;
        }
        ps.close();
        return refCenbdtTiposEnumerados;
    }

    /**
     * Initialize the object with the current row from a resultSet.
     * @param _rs The result set to read from
     * @exception SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call must come straight after the getter for its column, because it reports
        // only on the last value read.
        idEnumerado = _rs.getLong("ID_ENUMERADO");
        idEnumeradoNull = _rs.wasNull();
        desEnumerado = _rs.getString("DES_ENUMERADO");
        desEnumeradoNull = _rs.wasNull();
        // When present, the timestamp is read twice, and wasNull below refers to the second read;
        // when the column is NULL, it refers to the only read. The java.sql.Date built from the
        // millisecond value keeps the time of day.
        if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
        } else {
            fecHorCreacion = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clearing the flags here means an update right after loading writes nothing until a
        // setter is called.
        resetModifiedFlags();
    }

    /**
     * Gets all rows that overcome the provided filter and ordered by the given sort.
     * @param _connection The database connection
     * @param _where The filter to apply to the query
     * @param _sort The field(s) to order by
     * @return A vector of CenbdtTiposEnumerados
     * @exception SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are inserted as SQL text, and null or whitespace-only values are left
        // out. Example: _where ID_ENUMERADO > 5 and _sort DES_ENUMERADO give SELECT * FROM
        // CENBDT_TIPOS_ENUMERADOS WHERE ID_ENUMERADO > 5  ORDER BY DES_ENUMERADO.
        String query = "SELECT * FROM CENBDT_TIPOS_ENUMERADOS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        if (_sort != null)
            if (_sort.trim().length() > 0) {
                query = query + " ORDER BY " + _sort + " ";
            }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtTiposEnumeradoses = new Vector();

        // All matching rows are loaded into memory before the result set and statement are closed.
        // An empty result gives an empty Vector, not null.
        while (ls_rs.next()) {
            CenbdtTiposEnumerados myCenbdtTiposEnumerados = new CenbdtTiposEnumerados();
            myCenbdtTiposEnumerados.loadResultSet(ls_rs);
            myCenbdtTiposEnumeradoses.addElement(myCenbdtTiposEnumerados);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtTiposEnumeradoses;
    }

    /**
     * Gets an iterator that goes through all rows that overcome the provided filter and ordered by the given sort.
     * @param _connection The database connetion
     * @param _where The filter to apply to the query
     * @param _sort The field(s) to order by
     * @return A iterator to the all rows that overcome the filter. This iterator returns CenbdtTiposEnumerados
     * @exception SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_TIPOS_ENUMERADOS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        if (_sort != null)
            if (_sort.trim().length() > 0) {
                query = query + " ORDER BY " + _sort + " ";
            }
        // The statement and result set stay open after this method returns. The caller must call
        // close on the returned iterator, which closes them through rs.getStatement().
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row on construction, so hasNext is accurate before any
        // call to next.
        ISQLIterator itCenbdtTiposEnumeradoses = new SQLIterator(ls_rs);
        return itCenbdtTiposEnumeradoses;
    }

    /**
     * Counts the number of rows that overcome the filter.
     * @param _connection The database connection
     * @param _where The filter to apply to the query
     * @return The number of rows that overcome the filter
     * @exception SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so next is called without checking its result; a
        // filter that matches nothing gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPOS_ENUMERADOS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Internal function to do the sumatory of a column.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is placed into the SQL as given. SUM over no rows is SQL NULL, which
        // getDouble returns as 0.0 under JDBC.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPOS_ENUMERADOS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Internal function to calculate some brief operations on a column.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // The function name and the column are both inserted as text. For example, MAX and
        // ID_ENUMERADO give SELECT MAX(ID_ENUMERADO) AS CALCULATION FROM CENBDT_TIPOS_ENUMERADOS.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPOS_ENUMERADOS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date with
            // the same milliseconds. Other types pass through as the driver returns them. An SQL
            // NULL result, as for MAX over no rows, gives null.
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
     * Gets the maximum value of a column.
     * @param _connection The database connection
     * @param _where The filter to apply to the query
     * @param _columnName The name of the column to apply the operation
     * @return The maximum value for _columnName
     * @exception SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Result types follow the conversions in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Gets the minimum value of a column.
     * @param _connection The database connection
     * @param _where The filter to apply to the query
     * @param _columnName The name of the column to apply the operation
     * @return The minumum value for _columnName
     * @exception SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // Takes the next identifier from the CENBDT_SEQ_TIPOS_ENUMERADOS sequence
    public void newId(Connection _connection) throws SQLException {
        // Asks the default generator of SequenceGeneratorManager for the next value of
        // CENBDT_SEQ_TIPOS_ENUMERADOS, passing this class's name. The value is stored through
        // setIdEnumerado, so insert then includes the key.
        setIdEnumerado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TIPOS_ENUMERADOS", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and hands it back in the finally block,
     * also when the call throws.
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
     * Streams rows of an open result set, building one object per row on demand instead of loading
     * them all as search does.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * True while the cursor sits on a row not yet returned; it holds the result of the last
         * rs.next call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor so ne reflects the following row.
         * Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtTiposEnumerados myCenbdtTiposEnumerados = new CenbdtTiposEnumerados();
                myCenbdtTiposEnumerados.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtTiposEnumerados;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, then the result set itself. Under
         * JDBC, closing a statement also closes its result set, and closing an already closed
         * result set has no effect.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
