/*
 * Maps rows of the CENCMB_CALIDAD_AUTORIZADA table to an in-memory record and back. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise the modified flag, insert
 * and update build their SQL from the columns that carry it, and the flags are cleared once the
 * statement succeeds or a row is loaded. An OPTIMIST_LOCK counter is written on insert, checked
 * and advanced on update, and checked on delete, so a row changed elsewhere since it was read is
 * rejected. Static helpers run searches, counts and aggregates with caller-supplied SQL fragments,
 * and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

/**
 * Every column is a triple of fields: value, null flag and modified flag. Null flags start true
 * and modified flags start false, so a freshly built object is all-null with nothing pending.
 * Until a setter runs, insert would write only FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CencmbCalidadAutorizada {

    /**
     * The column order here must match the binding order in insertAll, which binds the parameters
     * in exactly this sequence, ending with the lock value.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_AUTORIZADA(N_CALIDAD_AUTORIZADA,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,FECHA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /**
     * Both the key and the lock value must match. A row whose lock was advanced by another update
     * since this object was read is therefore left alone, and delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_AUTORIZADA WHERE N_CALIDAD_AUTORIZADA=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column because loadResultSet reads each of them by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA WHERE N_CALIDAD_AUTORIZADA=?";

    /**
     * Key column; update, delete and read all use it in their WHERE clause.
     */
    private long nCalidadAutorizada;
    private boolean nCalidadAutorizadaNull = true;
    private boolean nCalidadAutorizadaModified = false;

    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Concurrency counter. Insert sets it to 1, each successful update moves it on within 1..99,
     * and update and delete require the stored value to still equal this one.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long codCentral;
    private boolean codCentralNull = true;
    private boolean codCentralModified = false;

    private Date fecha;
    private boolean fechaNull = true;
    private boolean fechaModified = false;

    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    public long getNCalidadAutorizada() {
        return this.nCalidadAutorizada;
    }

    /**
     * Marks the column modified and non-null, so the next insert or update writes this value.
     */
    public void setNCalidadAutorizada(long _nCalidadAutorizada) {
        this.nCalidadAutorizada = _nCalidadAutorizada;
        nCalidadAutorizadaModified = true;
        nCalidadAutorizadaNull = false;
    }

    /**
     * Leaves 0 in the value, but insert and update consult the null flag, so the column is written
     * as SQL NULL while the getter returns 0.
     */
    public void setNullNCalidadAutorizada() {
        this.nCalidadAutorizada = 0;
        nCalidadAutorizadaModified = true;
        nCalidadAutorizadaNull = true;
    }

    /**
     * Sums the column over the rows matching _where, which is raw SQL placed after WHERE. If no
     * rows match, SUM yields NULL, which getDouble reports as 0.
     */
    public static double sumNCalidadAutorizada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CALIDAD_AUTORIZADA");
    }

    public boolean isNullNCalidadAutorizada() {
        return nCalidadAutorizadaNull;
    }

    public long getNUsuario() {
        return this.nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        this.nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * A null argument raises the null flag just as setNullFecHorAct does. The value is stored
     * unchanged, time of day included.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Same effect as setFecHorAct; no normalisation is applied.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getCodCentral() {
        return this.codCentral;
    }

    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    public void setNullCodCentral() {
        this.codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    public Date getFecha() {
        return this.fecha;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and the null flag follows that stored result. setFechaExtended skips this step.
     */
    public void setFecha(Date _fecha) {
        this.fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
        fechaModified = true;
        fechaNull = (this.fecha == null);
    }

    /**
     * Stores the argument as given, without the helper applied by setFecha.
     */
    public void setFechaExtended(Date _fecha) {
        this.fecha = _fecha;
        fechaModified = true;
        fechaNull = (this.fecha == null);
    }

    public void setNullFecha() {
        this.fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    public boolean isNullFecha() {
        return fechaNull;
    }

    /**
     * Returns "" both for a null value and for the literal text "null", so callers cannot tell
     * these apart from an empty value. Use isNullObservaciones to detect SQL NULL.
     */
    public String getObservaciones() {
        if (observaciones == null) {
            return "";
        }
        if (observaciones.equals("null")) {
            return "";
        }
        return this.observaciones;
    }

    public void setObservaciones(String _observaciones) {
        this.observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (this.observaciones == null);
    }

    public void setNullObservaciones() {
        this.observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source flags were, and inserting the copy writes all columns. fecHorAct is
     * passed by reference, so both objects share one Date instance. fecha goes through setFecha
     * again. A stored "null" text becomes "" because getObservaciones is used.
     */
    public CencmbCalidadAutorizada copy() {
        CencmbCalidadAutorizada newObj;
        newObj = new CencmbCalidadAutorizada();
        if (nCalidadAutorizadaNull) {
            newObj.setNullNCalidadAutorizada();
        } else {
            newObj.setNCalidadAutorizada(getNCalidadAutorizada());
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
        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(getCodCentral());
        }
        if (fechaNull) {
            newObj.setNullFecha();
        } else {
            newObj.setFecha(getFecha());
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
        } else {
            newObj.setObservaciones(getObservaciones());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
     * later update sends only columns changed afterwards.
     */
    protected void resetModifiedFlags() {
        nCalidadAutorizadaModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        fechaModified = false;
        observacionesModified = false;
    }

    /**
     * Used after delete, so that inserting the same object again writes every column.
     */
    protected void setModifiedFlags() {
        nCalidadAutorizadaModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        fechaModified = true;
        observacionesModified = true;
    }

    /**
     * Writes only the modified columns, which lets the database apply its own defaults to the
     * rest. FEC_HOR_ACT is filled with the current time when not set explicitly, and OPTIMIST_LOCK
     * is always written as 1. For example, with only the key and codCentral set, the text becomes
     * INSERT INTO CENCMB_CALIDAD_AUTORIZADA(
     * "N_CALIDAD_AUTORIZADA","FEC_HOR_ACT","COD_CENTRAL","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(103);
        StringBuffer strValues = new StringBuffer(21);
        // Holds a space before the first item and a comma after it, so the list never needs a
        // trailing separator trimmed.
        char cFirstTime = ' ';
        StringBuffer strSentence;
        // Stamps the modification time unless the caller set one, which also puts FEC_HOR_ACT in
        // the column list.
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nCalidadAutorizadaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CALIDAD_AUTORIZADA");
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
        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA");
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
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 49 is only a capacity hint for the buffer; the fixed text appended below determines the
        // sentence.
        strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_AUTORIZADA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1 and advance only for modified columns. The binding
        // blocks below must test the same flags in the same order as the column list above, or
        // values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nCalidadAutorizadaModified) {
                if (nCalidadAutorizadaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nCalidadAutorizada);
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
                    // Bound as a Timestamp built from the stored milliseconds, so the time of day
                    // taken from currentTimeMillis reaches the database.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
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
            if (fechaModified) {
                if (fechaNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                }
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observaciones);
                }
                iIndex++;
            }
            // The lock always occupies the last placeholder, since OPTIMIST_LOCK was appended
            // after every optional column.
            ps.setLong(iIndex, 1L);
            // The object's lock now matches the inserted row, so an update or delete can follow
            // straight away.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only if executeUpdate did not throw. On failure the flags stay raised, and a
        // retry sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all seven columns through SQL_INSERT_ALL whatever the modified flags say, sending
     * NULL wherever a null flag is set. Unlike insert, it does not default FEC_HOR_ACT, so an
     * unset timestamp is stored as NULL. The lock is written as 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nCalidadAutorizadaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nCalidadAutorizada);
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
            if (codCentralNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codCentral);
            }
            iIndex++;
            if (fechaNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
            }
            iIndex++;
            if (observacionesNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, observaciones);
            }
            iIndex++;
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
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row on key
     * and current lock. The timestamp is set whenever it is not already modified, so FEC_HOR_ACT
     * always enters the list and the statement runs on every call.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(117);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Replaced below by the successor of the current lock. The object adopts it only after the
        // row was actually updated.
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nCalidadAutorizadaModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CALIDAD_AUTORIZADA");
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
        if (codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA");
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
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence;
            PreparedStatement psUpdate = null;
            int iIndex;
            // The WHERE text is appended after the SET list, so its two placeholders follow the
            // new lock value in the binding order.
            strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE CENCMB_CALIDAD_AUTORIZADA SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CALIDAD_AUTORIZADA=?" + " AND OPTIMIST_LOCK=?");
            iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nCalidadAutorizadaModified) {
                    if (nCalidadAutorizadaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nCalidadAutorizada);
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
                if (codCentralModified) {
                    if (codCentralNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codCentral);
                    }
                    iIndex++;
                }
                if (fechaModified) {
                    if (fechaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
                    }
                    iIndex++;
                }
                if (observacionesModified) {
                    if (observacionesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, observaciones);
                    }
                    iIndex++;
                }
                // The counter cycles within 1..99. For example, 5 becomes 6, 98 becomes 99, and 99
                // or anything larger wraps to 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Binds, in order, the new lock for the SET list, then the key and the old lock
                // for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nCalidadAutorizada);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key no longer exists or the lock changed since this object
                // was read. The exception leaves the lock and the modified flags untouched, though
                // FEC_HOR_ACT was already restamped.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in " + "table CENCMB_CALIDAD_AUTORIZADA");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The new lock is adopted only after success, so the next update or delete matches the
            // stored row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if both key and lock still match, and otherwise throws. Afterwards
     * every column is marked modified but the values are kept, so insert can recreate the row;
     * insert resets the lock to 1.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nCalidadAutorizada);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in " + "table CENCMB_CALIDAD_AUTORIZADA");
            }
        } finally {
            if (ps != null) ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key. Otherwise it returns a loaded object with no
     * pending changes and the stored lock, ready for update or delete. Closing the statement also
     * closes its result set under JDBC.
     */
    public static CencmbCalidadAutorizada read(Connection _connection, long _nCalidadAutorizada) throws SQLException {
        CencmbCalidadAutorizada refCencmbCalidadAutorizada = new CencmbCalidadAutorizada();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nCalidadAutorizada);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbCalidadAutorizada.loadResultSet(rs);
        } else {
            refCencmbCalidadAutorizada = null;
        }
        ps.close();
        return refCencmbCalidadAutorizada;
    }

    /**
     * Reads the current row of _rs by column name. Each wasNull call must come straight after the
     * getter for its own column, because it reports only the last value read. For the date
     * columns, getDate is called a second time before wasNull so that the check applies to that
     * column. Ends with no pending modifications.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nCalidadAutorizada = _rs.getLong("N_CALIDAD_AUTORIZADA");
        nCalidadAutorizadaNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        if (_rs.getDate("FECHA") != null) {
            fecha = new Date(_rs.getDate("FECHA").getTime());
        } else {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * _where and _sort are inserted as raw SQL text, and a null or blank value omits its clause.
     * Loads every matching row eagerly into a raw Vector, which is empty when nothing matches, and
     * closes the statement before returning.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query += " ORDER BY " + _sort + " ";
            }
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCencmbCalidadAutorizadaes = new java.util.Vector();
        while (ls_rs.next()) {
            CencmbCalidadAutorizada myCencmbCalidadAutorizada;
            myCencmbCalidadAutorizada = new CencmbCalidadAutorizada();
            myCencmbCalidadAutorizada.loadResultSet(ls_rs);
            myCencmbCalidadAutorizadaes.addElement(myCencmbCalidadAutorizada);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbCalidadAutorizadaes;
    }

    /**
     * Leaves the statement and result set open for the returned iterator, whose close() releases
     * both, so callers must call it when done.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws
            SQLException {
        String query = "SELECT * FROM CENCMB_CALIDAD_AUTORIZADA ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        if (_sort != null) {
            if (_sort.trim().length() > 0) {
                query += " ORDER BY " + _sort + " ";
            }
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbCalidadAutorizadaes = new SQLIterator(ls_rs);
        return itCencmbCalidadAutorizadaes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next() call is enough; a blank or null
     * _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_AUTORIZADA ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is concatenated into the SELECT list, so any column name or SQL expression valid
     * for this table works.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws
            SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_AUTORIZADA ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an SQL aggregate named by _function to _columnName. BigDecimal results become Double
     * and Timestamp results become java.sql.Date, while other types pass through as the driver
     * returns them. When no rows match, MAX and MIN yield NULL and the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_AUTORIZADA ";
        if (_where != null) {
            if (_where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns a Double for numeric columns and a Date for timestamp columns, or null if nothing
     * matched.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_CALIDAD_AUTORIZADA sequence from the default
     * generator, also passing this class name, and stores it as the key. The key is marked
     * modified, so the next insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setNCalidadAutorizada(
                SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_AUTORIZADA",
                        this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared pool and returns it in the finally block, even if
     * generating the key fails.
     */
    public void newId() throws SQLException {
        Pool refPool;
        Connection conn = null;
        refPool = Pool.getInstance();
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne records whether a current, not yet returned row exists, which lets
     * hasNext answer without touching the result set.
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Advances to the first row immediately, so an empty result gives hasNext() false from the
         * start.
         */
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            ne = (rs.next());
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new record, then advances and updates ne. Calling it after
         * the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbCalidadAutorizada myCencmbCalidadAutorizada;
                myCencmbCalidadAutorizada = new CencmbCalidadAutorizada();
                myCencmbCalidadAutorizada.loadResultSet(rs);
                ne = (rs.next());
                return myCencmbCalidadAutorizada;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, then the result set itself. This
         * releases what searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
