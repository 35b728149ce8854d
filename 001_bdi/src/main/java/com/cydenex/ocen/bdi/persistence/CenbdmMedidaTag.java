/*
 * Maps one row of the CENBDM_MEDIDA_TAG table, keyed by COD_MEDIDA, ID_TAG and FECHA_DESDE, to an
 * object and runs JDBC statements for it. Each column is held as a value plus a Null flag and a
 * Modified flag. Setters raise these flags, loadResultSet fills values and Null flags from a query
 * row, and insert and update write only the columns whose Modified flag is set. OPTIMIST_LOCK
 * works as a version counter: inserts store 1, update and delete match the row on the key plus the
 * current counter, and update advances it. Static helpers run free-form searches, counts and
 * aggregates, and newId draws ID_TAG from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances are not tied to a connection. Every database method takes the Connection to use,
 * except newId() without arguments, which borrows one from Pool.
 */
public class CenbdmMedidaTag {
    /**
     * These hold the same SQL text that insertAll, delete and read pass to prepareStatement as
     * literals.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDA_TAG(COD_MEDIDA,ID_TAG,FECHA_DESDE,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDIDA_TAG WHERE COD_MEDIDA=? AND ID_TAG=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEDIDA_TAG WHERE COD_MEDIDA=? AND ID_TAG=? AND FECHA_DESDE=?";
    /**
     * Each column has three fields: the value, a Null flag telling whether it stands for SQL NULL,
     * and a Modified flag that selects the column for insert and update.
     */
    private long codMedida;
    private boolean codMedidaNull;
    private boolean codMedidaModified;
    private long idTag;
    private boolean idTagNull;
    private boolean idTagModified;
    private Date fechaDesde;
    private boolean fechaDesdeNull;
    private boolean fechaDesdeModified;
    private Date fecHorAct;
    private boolean fecHorActNull;
    private boolean fecHorActModified;
    private String codUsuarioAct;
    private boolean codUsuarioActNull;
    private boolean codUsuarioActModified;
    /**
     * Version counter of the row. Insert and insertAll set it to 1, update advances it, and update
     * and delete match it in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;
    private Date fechaHasta;
    private boolean fechaHastaNull;
    private boolean fechaHastaModified;

    /**
     * Starts with every column NULL and no column modified, so an insert right after construction
     * lists only OPTIMIST_LOCK.
     */
    public CenbdmMedidaTag() {
        this.codMedidaNull = true;
        this.codMedidaModified = false;
        this.idTagNull = true;
        this.idTagModified = false;
        this.fechaDesdeNull = true;
        this.fechaDesdeModified = false;
        this.fecHorActNull = true;
        this.fecHorActModified = false;
        this.codUsuarioActNull = true;
        this.codUsuarioActModified = false;
        this.optimistLockNull = true;
        this.optimistLockModified = false;
        this.fechaHastaNull = true;
        this.fechaHastaModified = false;
    }

    public long getCodMedida() {
        return this.codMedida;
    }

    /**
     * Clears the Null flag and marks the column for the next insert or update.
     */
    public void setCodMedida(long _codMedida) {
        this.codMedida = _codMedida;
        this.codMedidaModified = true;
        this.codMedidaNull = false;
    }

    /**
     * Stores 0 as a placeholder; the Null flag makes insert and update bind SQL NULL instead of
     * the 0.
     */
    public void setNullCodMedida() {
        this.codMedida = 0;
        this.codMedidaModified = true;
        this.codMedidaNull = true;
    }

    /**
     * Sums the column over the rows matching _where through sumByCriteria; when no row matches the
     * result is 0.
     */
    public static double sumCodMedida(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }

    public boolean isNullCodMedida() {
        return this.codMedidaNull;
    }

    public long getIdTag() {
        return this.idTag;
    }

    public void setIdTag(long _idTag) {
        this.idTag = _idTag;
        this.idTagModified = true;
        this.idTagNull = false;
    }

    public void setNullIdTag() {
        this.idTag = 0;
        this.idTagModified = true;
        this.idTagNull = true;
    }

    public static double sumIdTag(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TAG");
    }

    public boolean isNullIdTag() {
        return this.idTagNull;
    }

    public Date getFechaDesde() {
        return this.fechaDesde;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime and derives the Null flag from
     * that result, not from the argument.
     */
    public void setFechaDesde(Date _fechaDesde) {
        this.fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = this.fechaDesde == null;
    }

    /**
     * Stores the argument as given, without the helper; a null argument marks the column NULL.
     */
    public void setFechaDesdeExtended(Date _fechaDesde) {
        this.fechaDesde = _fechaDesde;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = this.fechaDesde == null;
    }

    public void setNullFechaDesde() {
        this.fechaDesde = null;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = true;
    }

    public boolean isNullFechaDesde() {
        return this.fechaDesdeNull;
    }

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Same contrast as for FECHA_DESDE: this variant keeps the Date exactly as passed, while
     * setFecHorAct routes it through the helper.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * Maps both a Java null and the literal text "null" to an empty string, so callers never get
     * null. isNullCodUsuarioAct reports only the Java null case, because the text "null" leaves
     * the Null flag false.
     */
    public String getCodUsuarioAct() {
        if (this.codUsuarioAct == null)
            return "";
        if (this.codUsuarioAct.equals("null"))
            return "";
        return this.codUsuarioAct;
    }

    /**
     * A null argument sets the Null flag; the string "null" is stored as text, and only the getter
     * hides it.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = this.codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Sets the Modified flag too, but insert and update bind OPTIMIST_LOCK themselves and never
     * read optimistLockModified.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public Date getFechaHasta() {
        return this.fechaHasta;
    }

    public void setFechaHasta(Date _fechaHasta) {
        this.fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        this.fechaHastaModified = true;
        this.fechaHastaNull = this.fechaHasta == null;
    }

    public void setFechaHastaExtended(Date _fechaHasta) {
        this.fechaHasta = _fechaHasta;
        this.fechaHastaModified = true;
        this.fechaHastaNull = this.fechaHasta == null;
    }

    public void setNullFechaHasta() {
        this.fechaHasta = null;
        this.fechaHastaModified = true;
        this.fechaHastaNull = true;
    }

    public boolean isNullFechaHasta() {
        return this.fechaHastaNull;
    }

    /**
     * Copies through the public setters, so every column in the copy has its Modified flag set,
     * including NULL ones; an insert of the copy therefore lists all columns. Values are read
     * through the getters and plain setters, so dates pass again through simpleDateWithoutTime. A
     * source holding codUsuarioAct "null" with its Null flag false yields a copy holding "".
     */
    public CenbdmMedidaTag copy() {
        CenbdmMedidaTag newObj = new CenbdmMedidaTag();
        if (this.codMedidaNull) {
            newObj.setNullCodMedida();
        } else {
            newObj.setCodMedida(getCodMedida());
        }
        if (this.idTagNull) {
            newObj.setNullIdTag();
        } else {
            newObj.setIdTag(getIdTag());
        }
        if (this.fechaDesdeNull) {
            newObj.setNullFechaDesde();
        } else {
            newObj.setFechaDesde(getFechaDesde());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this.fechaHastaNull) {
            newObj.setNullFechaHasta();
        } else {
            newObj.setFechaHasta(getFechaHasta());
        }
        return newObj;
    }

    /**
     * Builds the column and placeholder lists from the Modified flags, then binds parameters by
     * checking the same flags in the same order. The two passes must stay in step, or values land
     * in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(98);
        StringBuffer strValues = new StringBuffer(21);
        // cFirstTime is a space before the first entry and a comma after it. With COD_MEDIDA and
        // ID_TAG modified, the lists become ' "COD_MEDIDA","ID_TAG","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';
        if (this.codMedidaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTagModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TAG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fechaDesdeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fechaHastaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally as the last column, so its placeholder is
        // always the last index bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 41 is only a capacity hint for the fixed text around the two lists; StringBuffer grows
        // if the hint is short.
        StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDM_MEDIDA_TAG(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding mirrors the column list above; iIndex advances only for columns that were
            // listed.
            if (this.codMedidaModified) {
                if (this.codMedidaNull) {
                    // 2 is java.sql.Types.NUMERIC, as used for both long columns; 91 below is
                    // Types.DATE and 12 is Types.VARCHAR.
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.codMedida);
                }
                iIndex++;
            }
            if (this.idTagModified) {
                if (this.idTagNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.idTag);
                }
                iIndex++;
            }
            if (this.fechaDesdeModified) {
                if (this.fechaDesdeNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    // Date columns are bound as a Timestamp built from the millisecond value, so
                    // any time part held in the Date is sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
                }
                iIndex++;
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codUsuarioAct);
                }
                iIndex++;
            }
            if (this.fechaHastaModified) {
                if (this.fechaHastaNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
                }
                iIndex++;
            }
            // A new row always starts at version 1, and the object is set to match, so a following
            // update or delete finds the row by its counter.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Returns true whenever no exception is thrown; the Modified flags are left set, so a
        // later update writes the same columns again.
        return true;
    }

    /**
     * Writes every column regardless of the Modified flags, binding NULL wherever the Null flag is
     * set, in the fixed order of the column list.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENBDM_MEDIDA_TAG(COD_MEDIDA,ID_TAG,FECHA_DESDE,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)");
            if (this.codMedidaNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.codMedida);
            }
            iIndex++;
            if (this.idTagNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.idTag);
            }
            iIndex++;
            if (this.fechaDesdeNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
            }
            iIndex++;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codUsuarioAct);
            }
            iIndex++;
            if (this.fechaHastaNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Builds a SET list from the Modified flags, always ends it with OPTIMIST_LOCK, and locates
     * the row by the key fields and the current counter.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(112);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (this.codMedidaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idTagModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fechaDesdeModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fechaHastaModified) {
            strSet.append(cFirstTime);
            strSet.append("FECHA_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified column nothing is executed, the counter is unchanged, and the method
        // still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(99 + strSet.length());
            strSentence.append("UPDATE CENBDM_MEDIDA_TAG SET ");
            strSentence.append(strSet);
            // The WHERE clause uses the current key field values, so they must hold the stored
            // row's key. fechaDesde must be non-null, or getTime throws NullPointerException.
            strSentence.append(" WHERE COD_MEDIDA=? AND ID_TAG=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                // Parameters follow the SET order; the four WHERE values are bound right after
                // OPTIMIST_LOCK's index.
                if (this.codMedidaModified) {
                    if (this.codMedidaNull) {
                        ps.setNull(iIndex, 2);
                    } else {
                        ps.setLong(iIndex, this.codMedida);
                    }
                    iIndex++;
                }
                if (this.idTagModified) {
                    if (this.idTagNull) {
                        ps.setNull(iIndex, 2);
                    } else {
                        ps.setLong(iIndex, this.idTag);
                    }
                    iIndex++;
                }
                if (this.fechaDesdeModified) {
                    if (this.fechaDesdeNull) {
                        ps.setNull(iIndex, 91);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
                    }
                    iIndex++;
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        ps.setNull(iIndex, 91);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull) {
                        ps.setNull(iIndex, 12);
                    } else {
                        ps.setString(iIndex, this.codUsuarioAct);
                    }
                    iIndex++;
                }
                if (this.fechaHastaModified) {
                    if (this.fechaHastaNull) {
                        ps.setNull(iIndex, 91);
                    } else {
                        ps.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
                    }
                    iIndex++;
                }
                // The optimistic lock counter wraps back to 1 after 99
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                // For example, a counter of 5 writes 6 and matches 5, while a counter of 99 writes
                // 1 and matches 99.
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                ps.setLong(iIndex, this.codMedida);
                iIndex++;
                ps.setLong(iIndex, this.idTag);
                iIndex++;
                ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
                iIndex++;
                ps.setLong(iIndex, this.optimistLock);
                // Zero rows means the key is absent, or the stored counter no longer equals the
                // one this object holds.
                if (ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_TAG");
            } finally {
                if (ps != null)
                    ps.close();
            }
            // Runs only after a successful execute, so a failed update leaves the in-memory
            // counter at its old value.
            setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * Deletes only when the key and the counter both match; fechaDesde must be non-null.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENBDM_MEDIDA_TAG WHERE COD_MEDIDA=? AND ID_TAG=? AND FECHA_DESDE=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.codMedida);
            iIndex++;
            ps.setLong(iIndex, this.idTag);
            iIndex++;
            ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // Zero rows again means a missing row or a stored counter that differs from this
            // object's.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_TAG");
        } finally {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Returns a populated object when a row matches the key, or null otherwise; _fechaDesde must
     * be non-null. The loaded object has no Modified flags set.
     */
    public static CenbdmMedidaTag read(Connection _connection, long _codMedida, long _idTag, Date _fechaDesde) throws SQLException {
        CenbdmMedidaTag refCenbdmMedidaTag = new CenbdmMedidaTag();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDM_MEDIDA_TAG WHERE COD_MEDIDA=? AND ID_TAG=? AND FECHA_DESDE=?");
        ps.setLong(iIndex, _codMedida);
        iIndex++;
        ps.setLong(iIndex, _idTag);
        iIndex++;
        ps.setTimestamp(iIndex, new Timestamp(_fechaDesde.getTime()));
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdmMedidaTag.loadResultSet(rs);
        } else {
            refCenbdmMedidaTag = null;
        }
        ps.close();
        return refCenbdmMedidaTag;
    }

    /**
     * Fills values and Null flags only; Modified flags are not touched, so loading an object and
     * then calling a few setters makes update write just those columns.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.codMedida = _rs.getLong("COD_MEDIDA");
        this.codMedidaNull = _rs.wasNull();
        this.idTag = _rs.getLong("ID_TAG");
        this.idTagNull = _rs.wasNull();
        // wasNull refers to the last getter call. That call is the second getTimestamp when the
        // value is present and the first when it is NULL, so the flag still reflects the column.
        if (_rs.getTimestamp("FECHA_DESDE") != null) {
            this.fechaDesde = new Date(_rs.getTimestamp("FECHA_DESDE").getTime());
        } else {
            this.fechaDesde = null;
        }
        this.fechaDesdeNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_HASTA") != null) {
            this.fechaHasta = new Date(_rs.getTimestamp("FECHA_HASTA").getTime());
        } else {
            this.fechaHasta = null;
        }
        this.fechaHastaNull = _rs.wasNull();
    }

    /**
     * _where and _sort are appended verbatim after WHERE and ORDER BY; a null or blank value skips
     * its clause. Returns an empty Vector when no row matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDM_MEDIDA_TAG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdmMedidaTages = new Vector();
        while (ls_rs.next()) {
            CenbdmMedidaTag myCenbdmMedidaTag = new CenbdmMedidaTag();
            myCenbdmMedidaTag.loadResultSet(ls_rs);
            myCenbdmMedidaTages.addElement(myCenbdmMedidaTag);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdmMedidaTages;
    }

    /**
     * COUNT(*) always yields one row, so the result of next() is not checked; the method returns 0
     * when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_TAG ";
        if (_where != null && _where.trim().length() > 0)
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
     * getDouble returns 0 for the NULL that SUM gives over no rows, so callers cannot tell an
     * empty match from a true zero sum.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDIDA_TAG ";
        if (_where != null && _where.trim().length() > 0)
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
     * Runs _function over _columnName and normalises the driver's result: BigDecimal becomes
     * Double and Timestamp becomes java.sql.Date, other types pass through, and a NULL result
     * gives null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDIDA_TAG ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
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
     * Returns null when no row matches, since MAX over no rows is NULL; numeric columns usually
     * come back as Double after normalisation.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Reads the next value of the CENBDM_SEQ_MEDIDA_TAG sequence through the given connection and
     * stores it as ID_TAG with its Modified flag set, so a following insert includes it. If no row
     * comes back, idTag keeps its previous value.
     */
    public void newId(Connection _connection)
            throws SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDM_SEQ_MEDIDA_TAG.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdTag(rs.getLong(1));
            rs.close();
        } finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence read and returns it through
     * freeConnection, even when the read throws.
     */
    public void newId()
            throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
}
