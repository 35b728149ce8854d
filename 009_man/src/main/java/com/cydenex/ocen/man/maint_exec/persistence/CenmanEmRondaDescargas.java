/*
 * Maps one row of table CENMAN_EM_RONDA_DESCARGAS to an object and moves it to and from the
 * database over plain JDBC. Each column is held as a value plus a null flag and a modified flag.
 * Setters raise the modified flag, loading a row clears it, and insert and update build their SQL
 * from the flagged columns only, binding parameters in the same column order they were listed.
 * OPTIMIST_LOCK is a version counter: inserts store 1, each update writes the next value in 1..99
 * only where the stored value still matches, and delete also needs a match. Static helpers read by
 * key, search or iterate with caller-given WHERE and ORDER BY text, and count, sum, max or min
 * over a filter; newId fills the key from a database sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
 * A fresh instance reports every column as null and none as modified, so insert on it writes only
 * OPTIMIST_LOCK and update on it sends no statement at all.
 */
public class CenmanEmRondaDescargas {
    /**
     * Lists all ten columns; insertAll binds its parameters in exactly this order, so the two must
     * change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_DESCARGAS(ID_EM_RONDA_DESCARGAS,ID_RONDA,USER_ID,ID_TABLET,COD_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes the row only when both the key and the lock still match the values this object
     * holds.
     */
    private static final String SQL_DELETE             = "DELETE FROM CENMAN_EM_RONDA_DESCARGAS WHERE ID_EM_RONDA_DESCARGAS=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; it selects every column so loadResultSet can find each one by name.
     */
    private static final String SQL_READ               = "SELECT * FROM CENMAN_EM_RONDA_DESCARGAS WHERE ID_EM_RONDA_DESCARGAS=?";

    //***** id_em_ronda_descargas *****//

    private long idEmRondaDescargas;
    /**
     * Starts true, so a key never set is bound as SQL NULL by insertAll rather than as 0.
     */
    private boolean idEmRondaDescargasNull = true;
    /**
     * Raised by every setter and cleared by resetModifiedFlags; insert and update include the
     * column only while this is true.
     */
    private boolean idEmRondaDescargasModified = false;

    public long getIdEmRondaDescargas() {
        return idEmRondaDescargas;
    }

    /**
     * Marks the column as present and changed even when the value equals the current one, so the
     * column is written again.
     */
    public void setIdEmRondaDescargas(long _idEmRondaDescargas) {
        idEmRondaDescargas = _idEmRondaDescargas;
        idEmRondaDescargasModified = true;
        idEmRondaDescargasNull = false;
    }

    /**
     * Stores 0 next to the null flag, so getIdEmRondaDescargas returns 0 and only
     * isNullIdEmRondaDescargas tells a real 0 from NULL.
     */
    public void setNullIdEmRondaDescargas() {
        idEmRondaDescargas = 0L;
        idEmRondaDescargasModified = true;
        idEmRondaDescargasNull = true;
    }

    /**
     * Sums the column over the rows that match the raw WHERE text; sumByCriteria explains the
     * result when no row matches.
     */
    public static double sumIdEmRondaDescargas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EM_RONDA_DESCARGAS");
    }

    public boolean isNullIdEmRondaDescargas() {
        return idEmRondaDescargasNull;
    }

    //***** id_ronda *****//

    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;

    public long getIdRonda() {
        return idRonda;
    }

    public void setIdRonda(long _idRonda) {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda() {
        idRonda = 0L;
        idRondaModified = true;
        idRondaNull = true;
    }

    public static double sumIdRonda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda() {
        return idRondaNull;
    }

    //***** user_id *****//

    private long userId;
    private boolean userIdNull = true;
    private boolean userIdModified = false;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    public void setNullUserId() {
        userId = 0L;
        userIdModified = true;
        userIdNull = true;
    }

    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    public boolean isNullUserId() {
        return userIdNull;
    }

    //***** id_tablet *****//

    private long idTablet;
    private boolean idTabletNull = true;
    private boolean idTabletModified = false;

    public long getIdTablet() {
        return idTablet;
    }

    public void setIdTablet(long _idTablet) {
        idTablet = _idTablet;
        idTabletModified = true;
        idTabletNull = false;
    }

    public void setNullIdTablet() {
        idTablet = 0L;
        idTabletModified = true;
        idTabletNull = true;
    }

    public static double sumIdTablet(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TABLET");
    }

    public boolean isNullIdTablet() {
        return idTabletNull;
    }

    //***** cod_estado *****//

    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;

    /**
     * Returns "" both for SQL NULL and for the literal text "null", so callers cannot tell these
     * from an empty code; isNullCodEstado is true only for the real NULL case.
     */
    public String getCodEstado() {
        if (codEstado == null) {
            return "";
        } else {
            if (codEstado.equals("null")) {
                return "";
            } else {
                return codEstado;
            }
        }
    }

    /**
     * A null argument is accepted and raises the null flag, with the same effect as
     * setNullCodEstado.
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

    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    //***** create_date *****//

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /**
     * Returns the held instance itself, so changing it through the returned reference does not
     * raise the modified flag.
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The null flag is taken from the result of SQLLanguageHelper.simpleDateWithoutTime, not from
     * the argument.
     */
    public void setCreateDate(Date _createDate) {
        // Delete hours, minutes, seconds and milliseconds for date only.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Keeps the given value unchanged, time of day included; insert and update bind it as a
     * Timestamp built from getTime.
     */
    public void setCreateDateExtended(Date _createDate) {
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

    //***** update_date *****//

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Delete hours, minutes, seconds and milliseconds for date only.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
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

    //***** update_user *****//

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     * Applies the same "" mapping for NULL and for the text "null" as getCodEstado.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.equals("null")) {
                return "";
            } else {
                return updateUser;
            }
        }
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

    //***** update_program *****//

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.equals("null")) {
                return "";
            } else {
                return updateProgram;
            }
        }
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

    //***** optimist_lock *****//

    private long optimistLock;
    /**
     * Holds the version read from the row or written by insert, insertAll or update; update and
     * delete send it back as the version they expect.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changing this by hand changes the version that update and delete expect, so a wrong value
     * makes them throw GcgcCorruptedRegisterException. The modified flag it raises is never read
     * by insert or update.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Uses the same path as the other sums; rows written only through this class hold locks in
     * 1..99.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    //***** Copy *****//

    public CenmanEmRondaDescargas copy() {
        // Builds the copy through the public setters, so every column of the result is flagged as
        // modified and insert on the copy writes all columns.
        CenmanEmRondaDescargas newObj = new CenmanEmRondaDescargas();

        if (idEmRondaDescargasNull) {
            newObj.setNullIdEmRondaDescargas();
        } else {
            newObj.setIdEmRondaDescargas(getIdEmRondaDescargas());
        }
        if (idRondaNull) {
            newObj.setNullIdRonda();
        } else {
            newObj.setIdRonda(getIdRonda());
        }
        if (userIdNull) {
            newObj.setNullUserId();
        } else {
            newObj.setUserId(getUserId());
        }
        if (idTabletNull) {
            newObj.setNullIdTablet();
        } else {
            newObj.setIdTablet(getIdTablet());
        }
        if (codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            // Goes through getCodEstado, so a stored text "null" becomes "" in the copy.
            newObj.setCodEstado(getCodEstado());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Passes through setCreateDate rather than the Extended setter, so the copied date
            // goes through simpleDateWithoutTime even if the source kept a time of day;
            // UPDATE_DATE below is handled the same way.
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
            // The copy keeps the source's lock, so update or delete on it expects the same version
            // as the source.
            newObj.setOptimistLock(getOptimistLock());
        }

        return newObj;
    }

    /**
     * Called after a successful write or load, so the object counts as matching its row.
     */
    protected void resetModifiedFlags() {
        idEmRondaDescargasModified = false;
        idRondaModified = false;
        userIdModified = false;
        idTabletModified = false;
        codEstadoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * In this class only delete calls this, so a deleted object can be inserted again with all its
     * columns.
     */
    protected void setModifiedFlags() {
        idEmRondaDescargasModified = true;
        idRondaModified = true;
        userIdModified = true;
        idTabletModified = true;
        codEstadoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException {
        // The capacities only size the buffers at the start; StringBuffer grows when needed.
        StringBuffer strColumns = new StringBuffer(145);
        StringBuffer strValues = new StringBuffer(30);
        // Holds the separator: a space before the first column and a comma after it, so the list
        // never starts with a comma. Example: with only ID_EM_RONDA_DESCARGAS and COD_ESTADO
        // modified, the statement becomes INSERT INTO CENMAN_EM_RONDA_DESCARGAS(
        // "ID_EM_RONDA_DESCARGAS","COD_ESTADO","OPTIMIST_LOCK") VALUES ( ?,?,?).
        char cFirstTime = ' ';

        if (idEmRondaDescargasModified) {
            // Column names are written as quoted identifiers here, while update writes them bare.
            strColumns.append(cFirstTime).append('"').append("ID_EM_RONDA_DESCARGAS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idRondaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_RONDA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (userIdModified) {
            strColumns.append(cFirstTime).append('"').append("USER_ID").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idTabletModified) {
            strColumns.append(cFirstTime).append('"').append("ID_TABLET").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codEstadoModified) {
            strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always the last column, whatever its flags say, so every row inserted
        // here starts at version 1.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAN_EM_RONDA_DESCARGAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // The index advances only for the columns included above; the binding blocks below must
        // test the same flags in the same order, or values land in the wrong columns.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idEmRondaDescargasModified) {
                if (idEmRondaDescargasNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEmRondaDescargas);
                }
                iIndex++;
            }
            if (idRondaModified) {
                if (idRondaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idRonda);
                }
                iIndex++;
            }
            if (userIdModified) {
                if (userIdNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, userId);
                }
                iIndex++;
            }
            if (idTabletModified) {
                if (idTabletNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTablet);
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
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp from getTime, so any time of day kept by
                    // setCreateDateExtended is passed to the driver.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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

            // Assign the optimist lock
            ps.setLong(iIndex, 1L);
            // The object's lock becomes 1 before the statement runs, so it already reads 1 if
            // executeUpdate throws.
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only when executeUpdate did not throw; the affected row count is not checked,
        // and the method always returns true.
        resetModifiedFlags();

        return true;
    }

    /**
     * Binds every column from its null flag and ignores the modified flags, so columns never set
     * are written as NULL and the rest with their current values.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idEmRondaDescargasNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEmRondaDescargas);
            }
            iIndex++;
            if (idRondaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idRonda);
            }
            iIndex++;
            if (userIdNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, userId);
            }
            iIndex++;
            if (idTabletNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTablet);
            }
            iIndex++;
            if (codEstadoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codEstado);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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

            // Assign the optimist lock
            ps.setLong(iIndex, 1L);
            // Whatever lock the object held is ignored; the row starts at 1 and the object is set
            // to match.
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
     * Returns true both when a row was written and when no column was modified and nothing was
     * sent.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(165);
        char cFirstTime = ' ';
        // Tracks the nine data columns only, so a change to the lock alone does not trigger a
        // statement.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idEmRondaDescargasModified) {
            strSet.append(cFirstTime).append("ID_EM_RONDA_DESCARGAS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idRondaModified) {
            strSet.append(cFirstTime).append("ID_RONDA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime).append("USER_ID").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTabletModified) {
            strSet.append(cFirstTime).append("ID_TABLET").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEstadoModified) {
            strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Optimist Lock column
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // With nothing modified the database is skipped, and the lock and the flags stay as they
        // are.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(56 + 31 + strSet.length());

            // Example: with only COD_ESTADO modified and a held lock of 7, this runs UPDATE
            // CENMAN_EM_RONDA_DESCARGAS SET COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
            // ID_EM_RONDA_DESCARGAS=? AND OPTIMIST_LOCK=? with the parameters code, 8, key, 7.
            strSentence.append("UPDATE CENMAN_EM_RONDA_DESCARGAS SET ").append(strSet).append(" WHERE ID_EM_RONDA_DESCARGAS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idEmRondaDescargasModified) {
                    if (idEmRondaDescargasNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEmRondaDescargas);
                    }
                    iIndex++;
                }
                if (idRondaModified) {
                    if (idRondaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idRonda);
                    }
                    iIndex++;
                }
                if (userIdModified) {
                    if (userIdNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, userId);
                    }
                    iIndex++;
                }
                if (idTabletModified) {
                    if (idTabletNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTablet);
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
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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

                // Optimist Lock, cycling from 1 to 99
                if (optimistLock < 99L) {
                    // Example: a held lock of 98 becomes 99 and 99 wraps to 1; any value below 99,
                    // 0 included, just gains one, so 0 becomes 1.
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key as it is now held, which is the new value if the
                // key itself was modified above.
                psUpdate.setLong(iIndex, idEmRondaDescargas);
                iIndex++;
                // The old lock limits the update to a row nobody has rewritten since this object
                // read or last wrote it.
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means the key is missing or the stored lock differs. The exception
                // leaves the object's lock and modified flags unchanged, because they are updated
                // only after this check.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DESCARGAS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * The null flags are not consulted here, so a null key or lock is bound as 0.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idEmRondaDescargas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means no row has this key and lock; the object is then left as it is.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_DESCARGAS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified, so a later insert writes the whole object back.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key; otherwise it returns a new object whose flags
     * loadResultSet has cleared.
     */
    public static CenmanEmRondaDescargas read(Connection _connection, long _idEmRondaDescargas) throws SQLException {
        CenmanEmRondaDescargas refCenmanEmRondaDescargas = new CenmanEmRondaDescargas();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEmRondaDescargas);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanEmRondaDescargas.loadResultSet(rs);
        } else {
            refCenmanEmRondaDescargas = null;
        }

        // Under JDBC rules, closing the statement also closes the ResultSet it produced.
        ps.close();

        return refCenmanEmRondaDescargas;
    }

    /**
     * Reads the current row by column name, so the caller must already have moved the ResultSet
     * with next and the query must select these names. Each wasNull call must follow its own get,
     * because it reports the most recent read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idEmRondaDescargas = _rs.getLong("ID_EM_RONDA_DESCARGAS");
        idEmRondaDescargasNull = _rs.wasNull();

        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull = _rs.wasNull();

        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();

        idTablet = _rs.getLong("ID_TABLET");
        idTabletNull = _rs.wasNull();

        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();

        // getDate runs twice here, so wasNull below reflects the last of those calls: the second
        // read when a value exists and the first when it is NULL. The value is wrapped in a new
        // Date so the object holds its own instance.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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

        // Leaves the object clean, so a following update sends only the columns changed after the
        // load.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are pasted into the SQL text as given, so they must be valid SQL fragments
     * for this table; null or blank values are skipped. Returns an empty Vector when no row
     * matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_DESCARGAS ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            // Example: search(c, "ID_RONDA=5", "CREATE_DATE") runs SELECT * FROM
            // CENMAN_EM_RONDA_DESCARGAS WHERE ID_RONDA=5 ORDER BY CREATE_DATE and closes its
            // statement once every row is loaded.
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondaDescargases = new Vector();

        while (ls_rs.next()) {
            CenmanEmRondaDescargas myCenmanEmRondaDescargas = new CenmanEmRondaDescargas();
            myCenmanEmRondaDescargas.loadResultSet(ls_rs);
            myCenmanEmRondaDescargases.addElement(myCenmanEmRondaDescargas);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanEmRondaDescargases;
    }

    /**
     * Reads one row ahead: ne is true while the cursor sits on a row that has not yet been
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The first next runs in the constructor, so an empty result makes hasNext false at
            // once.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmRondaDescargas myCenmanEmRondaDescargas = new CenmanEmRondaDescargas();
                myCenmanEmRondaDescargas.loadResultSet(rs);

                // Advances only after the row is loaded, so the returned object no longer depends
                // on the cursor.
                ne = rs.next();

                return myCenmanEmRondaDescargas;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that searchIterator created, then the result set; callers must
            // call close, since nothing else releases them.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Builds the query the same way search does, but turns rows into objects one at a time as the
     * iterator is walked; the statement stays open until the iterator's close.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_DESCARGAS ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondaDescargases = new CenmanEmRondaDescargas.SQLIterator(ls_rs);

        return itCenmanEmRondaDescargases;
    }

    /**
     * COUNT(*) always yields exactly one row, so a single next reaches it, and a filter that
     * matches nothing gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_DESCARGAS ";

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
     * SUM over no matching rows is SQL NULL, which getDouble reports as 0.0, so an empty match and
     * a real total of zero look alike. The column name is pasted into the SQL; the public sum
     * methods pass fixed names.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_DESCARGAS ";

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
     * Converts driver types: a BigDecimal result becomes a Double and a Timestamp becomes a
     * java.sql.Date, and other types pass through unchanged. Returns null when the aggregate is
     * NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_DESCARGAS ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * The caller's column name is pasted in as given. Example: maxByCriteria(c, null,
     * "OPTIMIST_LOCK") returns the highest lock in the table, as a Double when the driver yields a
     * BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Works like maxByCriteria, with MIN as the aggregate.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    //***** assign new id from sequence *****//

    public void newId(Connection _connection) throws SQLException {
        // Draws the next value of sequence CENMAN_SEQ_EM_RONDA_DESCARGAS on the given connection,
        // passing this class name to the generator. The value becomes the key and is flagged
        // modified, so insert writes it.
        setIdEmRondaDescargas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_DESCARGAS", this.getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool and returns it in finally, even when the
        // sequence call throws.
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
}
