/*
 * Maps one row of the CENMAN_EM_OT_PERM_TRAB_DATA table, keyed by ID_OT and ID_PERM_TRABAJO, to a
 * Java object and writes it back through JDBC. Each column is held as a value plus a null flag and
 * a modified flag. Setters raise the modified flag, and loading or a successful insert or update
 * clears it, so insert and update build their SQL only from columns changed since then.
 * OPTIMIST_LOCK is a version counter: insert writes 1, update advances it and needs the old value
 * in its WHERE clause, and delete also matches on it, so a stale object raises
 * GcgcCorruptedRegisterException. Static helpers read, search, count and aggregate rows, returning
 * either a filled Vector or a lazy iterator that the caller must close.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances hold no connection; every database method takes one from the caller and leaves it
 * open, and most close the statements they create before returning, while searchIterator leaves
 * its statement for the iterator to close.
 */
public class CenmanEmOtPermTrabData {

    private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PERM_TRAB_DATA(ID_OT,ID_PERM_TRABAJO,COD_PERM_TRABAJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Removes only the row whose key and lock both match; delete binds idOt, idPermTrabajo and
     * optimistLock in that order.
     */
    private final static String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT=? AND ID_PERM_TRABAJO=? AND OPTIMIST_LOCK=?";

    /**
     * Primary-key lookup used by read; because it selects every column, loadResultSet finds
     * columns by name rather than by position.
     */
    private final static String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT=? AND ID_PERM_TRABAJO=?";

    /**
     * Every column is kept as three fields: the value, a Null flag that starts true so a fresh
     * object reports all columns as null, and a Modified flag that starts false and decides
     * whether insert and update include the column.
     */
    private long idOt;

    private boolean idOtNull = true;

    private boolean idOtModified = false;

    private long idPermTrabajo;

    private boolean idPermTrabajoNull = true;

    private boolean idPermTrabajoModified = false;

    private String codPermTrabajo;

    private boolean codPermTrabajoNull = true;

    private boolean codPermTrabajoModified = false;

    /**
     * Held as java.sql.Date but bound as a Timestamp by insert, insertAll and update, so its full
     * millisecond value is sent.
     */
    private java.sql.Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private java.sql.Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    /**
     * Version counter for optimistic locking; insert sets it to 1 and update moves it through 1 to
     * 99 and then back to 1.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    public long getIdOt() {
        return idOt;
    }

    /**
     * Like every setter, it marks the column modified so the next insert or update writes it, and
     * it clears the null flag.
     */
    public void setIdOt(long _idOt) {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    /**
     * Stores 0 only as a placeholder; the null flag makes insert and update bind SQL NULL instead
     * of 0.
     */
    public void setNullIdOt() {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * Sums ID_OT over the rows matching _where; sumByCriteria describes the empty case.
     */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return idOtNull;
    }

    public long getIdPermTrabajo() {
        return idPermTrabajo;
    }

    public void setIdPermTrabajo(long _idPermTrabajo) {
        idPermTrabajo = _idPermTrabajo;
        idPermTrabajoModified = true;
        idPermTrabajoNull = false;
    }

    public void setNullIdPermTrabajo() {
        idPermTrabajo = 0;
        idPermTrabajoModified = true;
        idPermTrabajoNull = true;
    }

    public static double sumIdPermTrabajo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PERM_TRABAJO");
    }

    public boolean isNullIdPermTrabajo() {
        return idPermTrabajoNull;
    }

    /**
     * Returns an empty string both for a null value and for the literal text "null", so callers
     * cannot tell either from an empty value; isNullCodPermTrabajo reports the real SQL NULL
     * state.
     */
    public String getCodPermTrabajo() {
        if (codPermTrabajo == null) {
            return "";
        }
        if (codPermTrabajo.equals("null")) {
            return "";
        }
        return codPermTrabajo;
    }

    /**
     * Passing null has the same effect as setNullCodPermTrabajo, because the null flag follows the
     * argument.
     */
    public void setCodPermTrabajo(String _codPermTrabajo) {
        codPermTrabajo = _codPermTrabajo;
        codPermTrabajoModified = true;
        codPermTrabajoNull = (codPermTrabajo == null);
    }

    public void setNullCodPermTrabajo() {
        codPermTrabajo = null;
        codPermTrabajoModified = true;
        codPermTrabajoNull = true;
    }

    public boolean isNullCodPermTrabajo() {
        return codPermTrabajoNull;
    }

    /**
     * Returns the held reference itself, or null when the column is null.
     */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and takes
     * the null flag from that result rather than from the argument.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the date exactly as given, without the helper call that setCreateDate makes.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the date as given, unlike setUpdateDate, which first runs it through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Uses the same empty-string mapping as getCodPermTrabajo for null and for the text "null".
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * The modified flag set here does not matter to insert or update, which always write
     * OPTIMIST_LOCK themselves.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A null lock is held as 0, so a later update computes 0 + 1 and writes lock 1.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds a detached copy by replaying each value through the public setters, so every column
     * of the new object is marked modified and inserting the copy writes all of them. Strings pass
     * through their getters, so a stored "null" text becomes an empty string, and dates pass
     * through setCreateDate and setUpdateDate rather than the Extended variants.
     */
    public CenmanEmOtPermTrabData copy() {
        CenmanEmOtPermTrabData newObj = new CenmanEmOtPermTrabData();
        if (idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(getIdOt());
        }
        if (idPermTrabajoNull) {
            newObj.setNullIdPermTrabajo();
        } else {
            newObj.setIdPermTrabajo(getIdPermTrabajo());
        }
        if (codPermTrabajoNull) {
            newObj.setNullCodPermTrabajo();
        } else {
            newObj.setCodPermTrabajo(getCodPermTrabajo());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a row is loaded or written, so that a later update sends only the columns
     * changed since then.
     */
    protected void resetModifiedFlags() {
        idOtModified = false;
        idPermTrabajoModified = false;
        codPermTrabajoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks every column as pending; delete calls it so the same object can be inserted again with
     * all its values.
     */
    protected void setModifiedFlags() {
        idOtModified = true;
        idPermTrabajoModified = true;
        codPermTrabajoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts a row with only the modified columns plus OPTIMIST_LOCK; other columns get whatever
     * the table supplies. For example, after only setIdOt and setIdPermTrabajo, strColumns is '
     * "ID_OT","ID_PERM_TRABAJO","OPTIMIST_LOCK"' and strValues is ' ?,?,?'.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns, strValues;
        strColumns = new StringBuffer(120);
        strValues = new StringBuffer(24);
        // Separator written before the next item: a space before the first column and a comma
        // before each later one.
        char cFirstTime = ' ';
        if (idOtModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers.
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idPermTrabajoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PERM_TRABAJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPermTrabajoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERM_TRABAJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, so the statement has at least one column even when
        // nothing was modified.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 51 is only the initial capacity of the buffer; the buffer grows as needed.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_PERM_TRAB_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters must be bound in the same order and under the same modified checks as the
        // column list above, or values would land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idOtModified) {
                if (idOtNull) {
                    // The null flag takes precedence over the stored value, which is 0 for a null
                    // numeric column.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }
            if (idPermTrabajoModified) {
                if (idPermTrabajoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idPermTrabajo);
                }
                iIndex++;
            }
            if (codPermTrabajoModified) {
                if (codPermTrabajoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPermTrabajo);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            // Every new row starts at lock version 1; the field is set to match before execution,
            // so it already holds 1 even if executeUpdate throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate did not throw; the method always returns true, and
        // failures arrive as SQLException.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all eight columns whatever their modified flags, binding SQL NULL for each column
     * whose null flag is set; OPTIMIST_LOCK is still forced to 1 and the field set to match.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_OT_PERM_TRAB_DATA(ID_OT,ID_PERM_TRABAJO,COD_PERM_TRABAJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
            if (idOtNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idOt);
            }
            iIndex++;
            if (idPermTrabajoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idPermTrabajo);
            }
            iIndex++;
            if (codPermTrabajoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPermTrabajo);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns plus the next lock value, matching the row by ID_OT,
     * ID_PERM_TRABAJO and the lock currently held. If no data column is modified, no statement
     * runs and true is returned with the lock and flags unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        long lNextOptimistLock;
        StringBuffer strSet = new StringBuffer(136);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        lNextOptimistLock = 1;
        if (idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idPermTrabajoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PERM_TRABAJO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPermTrabajoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERM_TRABAJO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is always added to the SET clause, but the statement is built and run
        // only when hasColumnToUpdate is true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 95 is an initial capacity for the builder, covering the fixed UPDATE and WHERE text.
            StringBuffer strSentence = new StringBuffer(95 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_PERM_TRAB_DATA SET ");
            strSentence.append(strSet);
            // The key and lock values for this WHERE clause are bound after all SET parameters and
            // are read from the current fields.
            strSentence.append(" WHERE ID_OT=? AND ID_PERM_TRABAJO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idOtModified) {
                    if (idOtNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idOt);
                    }
                    iIndex++;
                }
                if (idPermTrabajoModified) {
                    if (idPermTrabajoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idPermTrabajo);
                    }
                    iIndex++;
                }
                if (codPermTrabajoModified) {
                    if (codPermTrabajoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPermTrabajo);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                // The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1;
                // any value below 99, including 0 from a null lock, simply gains one.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The new lock value is the last SET parameter, matching the position where the
                // SET clause placed OPTIMIST_LOCK.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idOt);
                iIndex++;
                psUpdate.setLong(iIndex, idPermTrabajo);
                iIndex++;
                // The old lock value for the WHERE check; if another writer advanced it since this
                // object was loaded, no row matches.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows means the row is gone or its lock has moved on, and this is
                // reported as GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_TRAB_DATA");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The lock and flags change only after a successful update, so after a failure the
            // object still holds its previous lock and pending columns.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and the current lock value; if the row is missing or its lock differs, it
     * throws GcgcCorruptedRegisterException instead of returning false.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idOt);
            iIndex++;
            ps.setLong(iIndex, idPermTrabajo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_TRAB_DATA");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified so that a following insert recreates the row with all held
        // values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a new object loaded from the row with the given key, or null when no row matches.
     */
    public static CenmanEmOtPermTrabData read(Connection _connection, long _idOt, long _idPermTrabajo) throws SQLException {
        CenmanEmOtPermTrabData refCenmanEmOtPermTrabData = new CenmanEmOtPermTrabData();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOt);
        iIndex++;
        ps.setLong(iIndex, _idPermTrabajo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmOtPermTrabData.loadResultSet(rs);
        } else {
            refCenmanEmOtPermTrabData = null;
        }
        ps.close();
        return refCenmanEmOtPermTrabData;
    }

    /**
     * Fills every field by column name from the row the result set currently points at, and clears
     * the modified flags, so the object mirrors the stored row with nothing pending.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idOt = _rs.getLong("ID_OT");
        // wasNull is needed because getLong returns 0 for SQL NULL, which would otherwise look
        // like a stored 0.
        idOtNull = _rs.wasNull();
        idPermTrabajo = _rs.getLong("ID_PERM_TRABAJO");
        idPermTrabajoNull = _rs.wasNull();
        codPermTrabajo = _rs.getString("COD_PERM_TRABAJO");
        codPermTrabajoNull = _rs.wasNull();
        // getDate is called a second time inside the branch, and wasNull below reports on
        // whichever getDate ran last; both read the same column. The value is wrapped in a new
        // java.sql.Date.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Clears flags that earlier setters may have left on a reused object, so a later update
        // does not rewrite columns that were just read.
        resetModifiedFlags();
    }

    /**
     * Runs a query for every column, with _where and _sort appended as SQL text and each skipped
     * when null or blank, and loads each row into a new object. For example, _where "ID_OT=5" and
     * _sort "ID_PERM_TRABAJO" give "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT=5  ORDER
     * BY ID_PERM_TRABAJO ". No matches give an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmOtPermTrabDataes = new Vector();
        while (ls_rs.next()) {
            CenmanEmOtPermTrabData myCenmanEmOtPermTrabData = new CenmanEmOtPermTrabData();
            myCenmanEmOtPermTrabData.loadResultSet(ls_rs);
            myCenmanEmOtPermTrabDataes.addElement(myCenmanEmOtPermTrabData);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtPermTrabDataes;
    }

    /**
     * Builds the same query as search but returns an SQLIterator over the open result set instead
     * of loading every row; the statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmOtPermTrabDataes = new SQLIterator(ls_rs);
        return itCenmanEmOtPermTrabDataes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the result of next is not checked; no matches
     * give 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PERM_TRAB_DATA ";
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
     * _columnName is placed into the SQL text as given. SUM over no rows is SQL NULL, which
     * getDouble returns as 0, so an empty match and a true zero sum give the same result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PERM_TRAB_DATA ";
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
     * Applies the named aggregate to _columnName and converts the result: BigDecimal becomes
     * Double, Timestamp becomes java.sql.Date, and any other type, or null for SQL NULL, is
     * returned unchanged. Returns null when the query yields no row.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PERM_TRAB_DATA ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * MAX of any column; the result types follow the conversions in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    }

    /**
     * Borrows a connection from the shared Pool, passes it to newId(Connection), and returns it to
     * the pool in finally, so it is released even when that call throws.
     */
    public void newId() throws SQLException {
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

    /**
     * Lazy iterator over a live result set; ne records whether the cursor sits on a row not yet
     * returned, so hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        /**
         * Moves to the first row at construction, so an empty result makes hasNext false at once.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row before advancing, since advancing first would skip the first row;
         * calling it past the end throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmOtPermTrabData myCenmanEmOtPermTrabData = new CenmanEmOtPermTrabData();
                myCenmanEmOtPermTrabData.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtPermTrabData;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the statement obtained from the result set, which searchIterator left open, and
         * then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
