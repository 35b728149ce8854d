/*
 * Maps one row of table CENBDT_EST_USU_PANEL, keyed by COD_PANEL, onto an object that keeps a
 * value, a null flag and a modified flag for each column, and reads, inserts, updates and deletes
 * that row through JDBC. Setters record each column's value and nullness and mark it modified.
 * Insert and update build SQL that lists only the modified columns and bind parameters in that
 * same order, then clear the flags. OPTIMIST_LOCK works as a version counter: inserts write 1,
 * while update and delete match the current value in their WHERE clause, throw
 * GcgcCorruptedRegisterException when no row matches, and update advances it from 1 to 99 before
 * wrapping back to 1. Static helpers run SELECT, COUNT, SUM, MAX and MIN with a caller-supplied
 * WHERE fragment, and return either a filled Vector or a lazy iterator over the result set.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdtEstUsuPanel {

    /**
     * Columna COD_PANEL de la tabla CENBDT_EST_USU_PANEL
     */
    private String codPanel;

    /**
     * Starts true, so a new object reports COD_PANEL as null until a setter or loadResultSet
     * changes it.
     */
    private boolean codPanelNull = true;

    /**
     * Decides whether insert and update include COD_PANEL; setters set it, and a successful write
     * or a load clears it.
     */
    private boolean codPanelModified = false;

    /**
     * Columna DES_PANEL de la tabla CENBDT_EST_USU_PANEL
     */
    private String desPanel;

    /**
     * Starts true, so DES_PANEL counts as null until it is set or loaded.
     */
    private boolean desPanelNull = true;

    /**
     * When true, insert and update write DES_PANEL; otherwise insert leaves the column out and
     * update does not touch it.
     */
    private boolean desPanelModified = false;

    /**
     * Columna COD_MODULO de la tabla CENBDT_EST_USU_PANEL
     */
    private String codModulo;

    /**
     * Starts true, so COD_MODULO counts as null until it is set or loaded.
     */
    private boolean codModuloNull = true;

    /**
     * When true, insert and update write COD_MODULO.
     */
    private boolean codModuloModified = false;

    /**
     * Columna FEC_HOR_ACT de la tabla CENBDT_EST_USU_PANEL
     */
    private Date fecHorAct;

    /**
     * Derived from the stored value after conversion, not from the argument passed to a setter.
     */
    private boolean fecHorActNull = true;

    /**
     * When true, insert and update bind FEC_HOR_ACT as a Timestamp, or as SQL NULL.
     */
    private boolean fecHorActModified = false;

    /**
     * Columna COD_USUARIO_ACT de la tabla CENBDT_EST_USU_PANEL
     */
    private String codUsuarioAct;

    /**
     * Starts true, so COD_USUARIO_ACT counts as null until it is set or loaded.
     */
    private boolean codUsuarioActNull = true;

    /**
     * When true, insert and update write COD_USUARIO_ACT.
     */
    private boolean codUsuarioActModified = false;

    /**
     * Columna OPTIMIST_LOCK de la tabla CENBDT_EST_USU_PANEL
     */
    private long optimistLock;

    /**
     * Needed because the primitive long cannot hold null; it records SQL NULL separately from the
     * value.
     */
    private boolean optimistLockNull = true;

    /**
     * Setters set it, but insert and update write OPTIMIST_LOCK whether or not this flag is set.
     */
    private boolean optimistLockModified = false;

    /*************************** COD_PANEL **********************************/
    /**
     * Devuelve el valor de la columna COD_PANEL
     *
     * @return El valor de la columna, o cadena vacia si es null o "null"
     */
    public String getCodPanel() {

        // A SQL NULL and an unset field both come back as an empty string, so callers must use
        // isNullCodPanel to tell them apart.
        if (codPanel == null) {
            return "";
        }
        // The literal text "null" is also returned as empty, although isNullCodPanel still reports
        // false for it.
        if (codPanel.equals("null")) {
            return "";
        }
        return codPanel;
    }

    /**
     * Establece el valor de la columna COD_PANEL
     *
     */
    public void setCodPanel(String _codPanel) {
        codPanel = _codPanel;
        codPanelModified = true;
        // Passing null has the same effect as setNullCodPanel, so the next insert or update writes
        // SQL NULL.
        codPanelNull = codPanel == null;
    }

    /**
     * Establece el valor null para la columna COD_PANEL
     *
     */
    public void setNullCodPanel() {
        this.codPanel = null;
        this.codPanelModified = true;
        codPanelNull = true;
    }

    /**
     * Comprueba si el valor de la columna es null para la columna COD_PANEL
     *
     */
    public boolean isNullCodPanel() {
        return codPanelNull;
    }

    /*************************** DES_PANEL **********************************/
    /**
     * Devuelve el valor de la columna DES_PANEL
     *
     * @return El valor de la columna, o cadena vacia si es null o "null"
     */
    public String getDesPanel() {

        if (desPanel == null) {
            return "";
        }
        // Same rule as getCodPanel: the stored text "null" comes back as an empty string.
        if (desPanel.equals("null")) {
            return "";
        }
        return desPanel;
    }

    /**
     * Establece el valor de la columna DES_PANEL
     *
     */
    public void setDesPanel(String _desPanel) {
        desPanel = _desPanel;
        desPanelModified = true;
        // A null argument marks DES_PANEL as SQL NULL for the next write.
        desPanelNull = desPanel == null;
    }

    /**
     * Establece el valor null para la columna DES_PANEL
     *
     */
    public void setNullDesPanel() {
        this.desPanel = null;
        this.desPanelModified = true;
        desPanelNull = true;
    }

    /**
     * Comprueba si el valor de la columna es null para la columna DES_PANEL
     *
     */
    public boolean isNullDesPanel() {
        return desPanelNull;
    }

    /*************************** COD_MODULO **********************************/
    /**
     * Devuelve el valor de la columna COD_MODULO
     *
     * @return El valor de la columna, o cadena vacia si es null o "null"
     */
    public String getCodModulo() {

        if (codModulo == null) {
            return "";
        }
        // Same rule as getCodPanel: the stored text "null" comes back as an empty string.
        if (codModulo.equals("null")) {
            return "";
        }
        return codModulo;
    }

    /**
     * Establece el valor de la columna COD_MODULO
     *
     */
    public void setCodModulo(String _codModulo) {
        codModulo = _codModulo;
        codModuloModified = true;
        // A null argument marks COD_MODULO as SQL NULL for the next write.
        codModuloNull = codModulo == null;
    }

    /**
     * Establece el valor null para la columna COD_MODULO
     *
     */
    public void setNullCodModulo() {
        this.codModulo = null;
        this.codModuloModified = true;
        codModuloNull = true;
    }

    /**
     * Comprueba si el valor de la columna es null para la columna COD_MODULO
     *
     */
    public boolean isNullCodModulo() {
        return codModuloNull;
    }

    /*************************** FEC_HOR_ACT **********************************/
    /**
     * Devuelve el valor de la columna FEC_HOR_ACT
     *
     * @return El valor de la columna
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Establece el valor de la columna FEC_HOR_ACT sin la hora
     *
     */
    public void setFecHorAct(Date _fecHorAct) {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and insert and update later bind whatever that returns as a Timestamp.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        // Nullness is taken from the helper's result, so it follows whatever simpleDateWithoutTime
        // returns for the argument.
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Establece el valor de la columna FEC_HOR_ACT considerando la hora
     *
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the Date exactly as given, so its time of day reaches the database when it is
        // bound as a Timestamp.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Establece el valor null para la columna FEC_HOR_ACT
     *
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Comprueba si el valor de la columna es null para la columna FEC_HOR_ACT
     *
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /*************************** COD_USUARIO_ACT **********************************/
    /**
     * Devuelve el valor de la columna COD_USUARIO_ACT
     *
     * @return El valor de la columna, o cadena vacia si es null o "null"
     */
    public String getCodUsuarioAct() {

        if (codUsuarioAct == null) {
            return "";
        }
        // Same rule as getCodPanel: the stored text "null" comes back as an empty string.
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * Establece el valor de la columna COD_USUARIO_ACT
     *
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // A null argument marks COD_USUARIO_ACT as SQL NULL for the next write.
        codUsuarioActNull = codUsuarioAct == null;
    }

    /**
     * Establece el valor null para la columna COD_USUARIO_ACT
     *
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * Comprueba si el valor de la columna es null para la columna COD_USUARIO_ACT
     *
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /*************************** OPTIMIST_LOCK **********************************/
    /**
     * Devuelve el valor de la columna OPTIMIST_LOCK
     *
     * @return El valor de la columna
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Establece el valor de la columna OPTIMIST_LOCK
     *
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        // A primitive argument can never be null, so the flag is always cleared here.
        optimistLockNull = false;
    }

    /**
     * Establece el valor null para la columna OPTIMIST_LOCK
     *
     */
    public void setNullOptimistLock() {
        // The field is zeroed, and only the flag carries the null state; an update made after this
        // sends 0 in its WHERE clause.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the rows that match _where by delegating to sumByCriteria, and
     * returns the total as a double.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Comprueba si el valor de la columna es null para la columna OPTIMIST_LOCK
     *
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Crea una copia del objeto actual
     *
     * @return La copia del objeto provisto
     */
    public CenbdtEstUsuPanel copy() {
        // Each column is copied through its setter, so every modified flag on the copy ends up
        // true, and insert on the copy writes all six columns.
        CenbdtEstUsuPanel newObj = new CenbdtEstUsuPanel();

        if (codPanelNull) {
            newObj.setNullCodPanel();
        } else {
            // Going through getCodPanel means a stored "null" text becomes an empty string in the
            // copy.
            newObj.setCodPanel(getCodPanel());
        }
        if (desPanelNull) {
            newObj.setNullDesPanel();
        } else {
            newObj.setDesPanel(getDesPanel());
        }
        if (codModuloNull) {
            newObj.setNullCodModulo();
        } else {
            newObj.setCodModulo(getCodModulo());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // Uses setFecHorAct rather than setFecHorActExtended, so the copied value passes
            // through SQLLanguageHelper.simpleDateWithoutTime.
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so the object then has
     * no pending changes against the stored row.
     */
    protected void resetModifiedFlags() {
        this.codPanelModified = false;
        this.desPanelModified = false;
        this.codModuloModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Called after delete so that every column counts as modified, which lets a later insert write
     * the whole object back.
     */
    protected void setModifiedFlags() {
        this.codPanelModified = true;
        this.desPanelModified = true;
        this.codModuloModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK and returns true; any failure comes out
     * as a SQLException instead of false.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(85);
        StringBuffer strValues = new StringBuffer(18);
        // The separator starts as a space and becomes a comma after the first column, so commas
        // appear only between items; with COD_PANEL and DES_PANEL modified the columns read
        // "COD_PANEL","DES_PANEL","OPTIMIST_LOCK" and the values read ?,?,?.
        char cFirstTime = ' ';
        if (codPanelModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PANEL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (desPanelModified) {
            strColumns.append(cFirstTime).append('"').append("DES_PANEL").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codModuloModified) {
            strColumns.append(cFirstTime).append('"').append("COD_MODULO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always listed, whatever its modified flag, so even an object with no
        // modified columns produces a valid single-column insert.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // The number 44 only sizes the buffer's initial capacity; the buffer grows if the text is
        // longer.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO").append(" ").append("CENBDT_EST_USU_PANEL").append("(");
        strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        // Parameters must be bound under the same conditions and in the same order as the column
        // list above, or values would land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codPanelModified) {
                if (codPanelNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codPanel);
                }
            }
            if (desPanelModified) {
                if (desPanelNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, desPanel);
                }
            }
            if (codModuloModified) {
                if (codModuloNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codModulo);
                }
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
                }
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codUsuarioAct);
                }
            }
            // A new row always starts at version 1, whatever the field held; the field is set to
            // match so that the next update's WHERE OPTIMIST_LOCK=1 finds the row.
            ps.setLong(iIndex++, 1L);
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
     * Writes all six columns through SQL_INSERT_ALL whatever the modified flags say; each null
     * flag decides between setNull and the stored value.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codPanelNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codPanel);
            }
            if (desPanelNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, desPanel);
            }
            if (codModuloNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codModulo);
            }
            if (fecHorActNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                // Building the Timestamp from getTime keeps the full millisecond value, including
                // any time of day the field holds.
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            if (codUsuarioActNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codUsuarioAct);
            }
            // As in insert, the version is always written as 1 and mirrored into the field.
            ps.setLong(iIndex++, 1L);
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
     * Writes only the modified columns plus the next OPTIMIST_LOCK, and only on the row whose key
     * and current version match the object.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(97);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (codPanelModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desPanelModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_PANEL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codModuloModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always added to SET, but it alone does not count as a change, so
        // hasColumnToUpdate stays false.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");
        // When no data column is modified, no statement runs, the version stays the same, and the
        // method still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(70 + strSet.length());
            strSentence.append("UPDATE").append(" ").append("CENBDT_EST_USU_PANEL").append(" SET ");
            // The WHERE clause binds the current codPanel field and the version last read or
            // written by this object.
            strSentence.append(strSet).append(" WHERE COD_PANEL=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (codPanelModified) {
                    if (codPanelNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codPanel);
                    }
                }
                if (desPanelModified) {
                    if (desPanelNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, desPanel);
                    }
                }
                if (codModuloModified) {
                    if (codModuloNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codModulo);
                    }
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codUsuarioAct);
                    }
                }
                // The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and
                // any value of 99 or more (or below 1) ends at 1 or at value plus one according to
                // this test, so 0 becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                psUpdate.setString(iIndex++, codPanel);
                psUpdate.setLong(iIndex++, optimistLock);
                // Zero affected rows means no row had this key with this version, for example
                // because another writer already advanced it; the exception leaves the field and
                // the flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_PANEL"); //$NON-NLS-1$
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new version is stored only after the row was written, so the object keeps
            // matching the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row only if both its key and its version still match; returns true on success
     * and throws GcgcCorruptedRegisterException when nothing was deleted.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex++, codPanel);
            ps.setLong(iIndex++, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USU_PANEL"); //$NON-NLS-1$
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The field values stay in memory and all flags are set, so calling insert afterwards
        // writes every column back, with version 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Loads the row with the given COD_PANEL and returns it with no pending changes, or returns
     * null when no row matches; only the first matching row is used.
     */
    public static CenbdtEstUsuPanel read(Connection _connection, String _codPanel) throws SQLException {
        CenbdtEstUsuPanel refCenbdtEstUsuPanel = new CenbdtEstUsuPanel();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex++, _codPanel);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtEstUsuPanel.loadResultSet(rs);
        } else {
            refCenbdtEstUsuPanel = null;
        }
        ps.close();
        return refCenbdtEstUsuPanel;
    }

    /**
     * Establece los valores de los atributos del objeto a partir de la fila
     * actual del ResultSet.
     * @param _rs Objeto ResultSet que contiene los datos de la consulta
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call comes straight after its getter, because wasNull reports on the most
        // recent column read.
        codPanel = _rs.getString("COD_PANEL");
        codPanelNull = _rs.wasNull();
        desPanel = _rs.getString("DES_PANEL");
        desPanelNull = _rs.wasNull();
        codModulo = _rs.getString("COD_MODULO");
        codModuloNull = _rs.wasNull();
        // The date is read through getDate and copied into a new java.sql.Date from its
        // millisecond value; a SQL NULL leaves the field null.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        // wasNull here refers to the last getDate call above, which reads the same column.
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // getLong returns 0 for SQL NULL, so the value alone cannot show nullness and the flag
        // records it.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so a following update writes only the
        // columns changed after this point.
        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with optional WHERE and ORDER BY text inserted as given, then loads each row
     * into a new object; with _where "COD_MODULO='A'" and _sort "DES_PANEL" the query ends in
     * WHERE COD_MODULO='A' ORDER BY DES_PANEL.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_EST_USU_PANEL ";
        // A null or blank fragment is skipped entirely, so an empty _where returns every row of
        // the table.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // An empty Vector is returned when no rows match; it is never null.
        Vector myCenbdtEstUsuPaneles = new Vector();
        while (ls_rs.next()) {
            CenbdtEstUsuPanel myCenbdtEstUsuPanel = new CenbdtEstUsuPanel();
            myCenbdtEstUsuPanel.loadResultSet(ls_rs);
            myCenbdtEstUsuPaneles.addElement(myCenbdtEstUsuPanel);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtEstUsuPaneles;
    }

    /**
     * Builds the same query as search but returns an iterator; the statement and result set stay
     * open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_EST_USU_PANEL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtEstUsuPaneles = new CenbdtEstUsuPanel.SQLIterator(ls_rs);
        return itCenbdtEstUsuPaneles;
    }

    /**
     * COUNT(*) always yields exactly one row, so next is called without checking its result; an
     * empty _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USU_PANEL ";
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
     * The column name is placed straight into SUM; getDouble turns a SQL NULL sum, as happens when
     * no rows match, into 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USU_PANEL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Applies the given aggregate to the column and converts the result: BigDecimal becomes Double
     * and Timestamp becomes java.sql.Date, while other types pass through unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USU_PANEL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Returns null when there is no row, or when the aggregate itself is SQL NULL, for example
        // MAX over zero matching rows.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of the column among rows matching _where, converted as in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of the column among rows matching _where, converted as in
     * functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {}

    /**
     * Takes a connection from the Pool singleton, runs newId(Connection), and returns the
     * connection to the pool in finally, even when newId throws.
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
     * Reads one row ahead: ne holds whether the result set is positioned on a row that next has
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here lets hasNext answer before the first call to next; an empty result
            // leaves ne false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtEstUsuPanel myCenbdtEstUsuPanel = new CenbdtEstUsuPanel();
                myCenbdtEstUsuPanel.loadResultSet(rs);
                // The current row is loaded before the cursor moves on, and ne then records
                // whether another row follows.
                ne = rs.next();
                return myCenbdtEstUsuPanel;
            } else {
                // Calling next after the last row throws, in the same way as java.util.Iterator.
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set, which searchIterator left open, and
         * then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /** Sentencia Query auxiliar para insertar todas las columnas
     * de la tabla
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USU_PANEL(COD_PANEL,"
            + // $NON-NLS-1$
            "DES_PANEL,"
            + // $NON-NLS-1$
            "COD_MODULO,"
            + // $NON-NLS-1$
            "FEC_HOR_ACT,"
            + // $NON-NLS-1$
            "COD_USUARIO_ACT,"
            + // $NON-NLS-1$
            "OPTIMIST_LOCK"
            + // $NON-NLS-1$
            ") VALUES(?,?,?,?,?,?)"; //$NON-NLS-1$

    /** Sentencia Query auxiliar para borrar por Clave Primaria
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USU_PANEL WHERE COD_PANEL=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$

    /** Sentencia Query auxiliar para Leer POR Clave Primaria
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USU_PANEL WHERE COD_PANEL=?"; //$NON-NLS-1$
}
