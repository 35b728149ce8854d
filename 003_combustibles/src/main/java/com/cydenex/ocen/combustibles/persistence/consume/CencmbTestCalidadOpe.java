/*
 * Maps one row of table CENCMB_TEST_CALIDAD_OPE to an object and moves it between memory and the
 * database through JDBC. Each column has a value field plus a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their SQL only from flagged
 * columns, then clear the flags. An OPTIMIST_LOCK column guards update and delete: both match the
 * row on the id together with the lock value last read or written, and throw
 * GcgcCorruptedRegisterException when no row matches. Static finders and aggregates build SELECT
 * text from caller-supplied WHERE and ORDER BY fragments, and the nested iterator streams rows
 * lazily over an open result set.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every column null and unmodified, so inserting a fresh object without
 * calling any setter writes only OPTIMIST_LOCK.
 */
public class CencmbTestCalidadOpe {

    /**
     * Lists all eight columns in the same order in which insertAll binds its eight parameters; the
     * last placeholder always receives 1 for OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TEST_CALIDAD_OPE(ID_TEST_CALIDAD_OPE,N_COMBUSTIBLE,COD_PARAMETRO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the id and the lock value match, so a row whose lock was advanced by
     * another writer since it was read is left alone and zero rows are reported.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_TEST_CALIDAD_OPE WHERE ID_TEST_CALIDAD_OPE=? AND OPTIMIST_LOCK=?";
    /**
     * May match several rows only if ids repeat; read uses just the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_TEST_CALIDAD_OPE WHERE ID_TEST_CALIDAD_OPE=?";
    /**
     * Every column is held as three fields: the value, a Null flag telling whether the value
     * stands for SQL NULL, and a Modified flag telling insert and update whether to include the
     * column. Numeric values start at 0 with the Null flag true, so 0 alone never means a stored
     * zero.
     */
    private long idTestCalidadOpe;
    private boolean idTestCalidadOpeNull = true;
    private boolean idTestCalidadOpeModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    private long codParametro;
    private boolean codParametroNull = true;
    private boolean codParametroModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Version counter for optimistic locking; insert and insertAll set it to 1 and each successful
     * update advances it, wrapping from 99 back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdTestCalidadOpe() {
        return idTestCalidadOpe;
    }

    /**
     * Every setter of this kind marks the column modified and not null, so the next insert or
     * update writes it even when the value equals what the database already holds.
     */
    public void setIdTestCalidadOpe(long _idTestCalidadOpe) {
        idTestCalidadOpe = _idTestCalidadOpe;
        idTestCalidadOpeModified = true;
        idTestCalidadOpeNull = false;
    }

    /**
     * Stores 0 but flags the column null, so insert and update bind SQL NULL rather than 0.
     */
    public void setNullIdTestCalidadOpe() {
        idTestCalidadOpe = 0;
        idTestCalidadOpeModified = true;
        idTestCalidadOpeNull = true;
    }

    /**
     * Sums the column over rows matching the WHERE fragment through sumByCriteria; with no
     * matching rows SQL SUM yields NULL, which comes back as 0.0.
     */
    public static double sumIdTestCalidadOpe(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TEST_CALIDAD_OPE");
    }

    public boolean isNullIdTestCalidadOpe() {
        return idTestCalidadOpeNull;
    }

    public long getNCombustible() {
        return nCombustible;
    }

    public void setNCombustible(long _nCombustible) {
        nCombustible = _nCombustible;
        nCombustibleModified = true;
        nCombustibleNull = false;
    }

    public void setNullNCombustible() {
        nCombustible = 0;
        nCombustibleModified = true;
        nCombustibleNull = true;
    }

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    public long getCodParametro() {
        return codParametro;
    }

    public void setCodParametro(long _codParametro) {
        codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    public void setNullCodParametro() {
        codParametro = 0;
        codParametroModified = true;
        codParametroNull = true;
    }

    public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, and the null flag
     * follows that result, so passing null leaves the column null but still marked modified.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the given Date unchanged, unlike setCreateDate, so whatever time part it carries
     * reaches the Timestamp bound by insert and update.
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

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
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

    /**
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * cannot tell these from an empty value; isNullUpdateProgram reports the null flag instead.
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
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

    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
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

    public long getOptimistLock() {
        return optimistLock;
    }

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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds the copy by replaying setters, so every column of the copy is marked modified even
     * when the source had none modified, and inserting the copy writes all columns. Dates pass
     * through setCreateDate and setUpdateDate, so the copy holds what
     * SQLLanguageHelper.simpleDateWithoutTime returns for them. Strings pass through their
     * getters, so a stored literal "null" becomes an empty string that is not flagged null.
     */
    public CencmbTestCalidadOpe copy() {

        CencmbTestCalidadOpe newObj = new CencmbTestCalidadOpe();

        if (idTestCalidadOpeNull)
            newObj.setNullIdTestCalidadOpe();
        else
            newObj.setIdTestCalidadOpe(getIdTestCalidadOpe());
        if (nCombustibleNull)
            newObj.setNullNCombustible();
        else
            newObj.setNCombustible(getNCombustible());
        if (codParametroNull)
            newObj.setNullCodParametro();
        else
            newObj.setCodParametro(getCodParametro());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then matches the row and a later update sends only new changes.
     */
    protected void resetModifiedFlags() {

        idTestCalidadOpeModified = false;
        nCombustibleModified = false;
        codParametroModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Marks every column as pending; delete calls it so that inserting the same object again
     * writes every column.
     */
    protected void setModifiedFlags() {

        idTestCalidadOpeModified = true;
        nCombustibleModified = true;
        codParametroModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1. For example, after only setIdTestCalidadOpe and setNCombustible the statement
     * lists ID_TEST_CALIDAD_OPE, N_COMBUSTIBLE and OPTIMIST_LOCK with three placeholders, and the
     * other columns are left to the database.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(129);
        StringBuffer strValues = new StringBuffer(24);
        // Holds a space before the first column and a comma afterwards, so neither list starts
        // with a comma.
        char cFirstTime = ' ';
        if (idTestCalidadOpeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TEST_CALIDAD_OPE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nCombustibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_COMBUSTIBLE");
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
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when
        // no setter was called.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_TEST_CALIDAD_OPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters must be bound in the same order and under the same flag checks used to append
        // the columns above; any mismatch would shift every later value into the wrong column.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idTestCalidadOpeModified) {
                if (idTestCalidadOpeNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTestCalidadOpe);
                iIndex++;
            }
            if (nCombustibleModified) {
                if (nCombustibleNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, nCombustible);
                iIndex++;
            }
            if (codParametroModified) {
                if (codParametroNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, codParametro);
                iIndex++;
            }
            if (createDateModified) {
                // Dates are bound as a Timestamp built from the Date's milliseconds, so any time
                // part held by the stored Date is sent too.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }

            // The in-memory lock becomes 1 before executeUpdate runs; if the insert then throws,
            // the object still shows lock 1 while its modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; the returned true carries no further
        // information.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eight columns regardless of the modified flags, binding SQL NULL for each column
     * whose null flag is set; like insert, it forces OPTIMIST_LOCK to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idTestCalidadOpeNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idTestCalidadOpe);
            iIndex++;
            if (nCombustibleNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, nCombustible);
            iIndex++;
            if (codParametroNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, codParametro);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;

            ps.setLong(iIndex, 1);
            setOptimistLock(1);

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
     * Writes only the modified columns and advances the lock, matching the row on the id and the
     * lock value held now. When no value column is modified, no statement runs, true is returned
     * and the lock and flags stay as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(145);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // Starts at 1 and is recomputed from the held lock below once a statement is going to run.
        long lNextOptimistLock=1;

        if (idTestCalidadOpeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TEST_CALIDAD_OPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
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
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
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

        // The lock column goes after the value columns, so its placeholder follows theirs and
        // precedes the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENCMB_TEST_CALIDAD_OPE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TEST_CALIDAD_OPE=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idTestCalidadOpeModified) {
                    if (idTestCalidadOpeNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTestCalidadOpe);
                    iIndex++;
                }
                if (nCombustibleModified) {
                    if (nCombustibleNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nCombustible);
                    iIndex++;
                }
                if (codParametroModified) {
                    if (codParametroNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, codParametro);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                // Keeps the lock within 1 to 99: a held lock of 5 becomes 6, 98 becomes 99, 99
                // wraps to 1, and 0 from a null lock becomes 1.
                if (optimistLock < 99)
                    lNextOptimistLock=optimistLock+1;
                else
                    lNextOptimistLock=1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE binds the current id field and the old lock; if another writer has
                // already advanced the lock, no row matches.
                psUpdate.setLong(iIndex, idTestCalidadOpe);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means the row is gone or its lock changed since this object last saw
                // it. The exception leaves the held lock and the modified flags untouched, so the
                // caller can reload and retry.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD_OPE");

            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a successful update does the object adopt the new lock, keeping it equal
            // to the stored value for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by id and current lock, throwing GcgcCorruptedRegisterException when no row matches,
     * as update does.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idTestCalidadOpe);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD_OPE");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks all columns pending so the object can be inserted again as a whole; the field
        // values themselves are kept.
        setModifiedFlags();
        return true;
    }

    /**
     * Get a CencmbTestCalidadOpe given its id
     *
     * @param _connection
     * @param _idTestCalidadOpe
     * @return the CencmbTestCalidadOpe found, or null if not exists
     * @throws SQLException
     */
    public static CencmbTestCalidadOpe read(Connection _connection, long _idTestCalidadOpe) throws SQLException {
        // Starts with an empty object, which is dropped and replaced by null when no row has the
        // id.
        CencmbTestCalidadOpe refCencmbTestCalidadOpe = new CencmbTestCalidadOpe();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTestCalidadOpe);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbTestCalidadOpe.loadResultSet(rs);
        }
        else
            refCencmbTestCalidadOpe = null;
        // Closing the statement also closes its result set under JDBC; this line is reached only
        // when nothing above threw.
        ps.close();
        return refCencmbTestCalidadOpe;
    }

    /**
     * Copies the current row of the result set into this object; the caller must first position
     * the cursor with next. Each null flag comes from wasNull right after that column's read,
     * since getLong returns 0 for SQL NULL.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        //ID_TEST_CALIDAD_OPE
        idTestCalidadOpe=_rs.getLong("ID_TEST_CALIDAD_OPE");
        idTestCalidadOpeNull=_rs.wasNull();
        //N_COMBUSTIBLE
        nCombustible=_rs.getLong("N_COMBUSTIBLE");
        nCombustibleNull=_rs.wasNull();
        //COD_PARAMETRO
        codParametro=_rs.getLong("COD_PARAMETRO");
        codParametroNull=_rs.wasNull();
        //CREATE_DATE
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull=_rs.wasNull();
        //UPDATE_DATE
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull=_rs.wasNull();
        //UPDATE_PROGRAM
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        //UPDATE_USER
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        //OPTIMIST_LOCK
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();

        // Clears the modified flags so the loaded object counts as matching the database row.
        resetModifiedFlags();
    }

    /**
     * Search for CencmbTestCalidadOpe. You may specify criteria.
     *
     * @param _connection
     * @param _where
     * @param _sort
     * @return a Vector with objects CencmbTestCalidadOpe
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // The WHERE and ORDER BY fragments are pasted into the SQL text as given, not as
        // parameters, so they must be valid SQL for this table; a null or blank fragment leaves
        // out its clause.
        String query = "SELECT * FROM CENCMB_TEST_CALIDAD_OPE ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Reads all matching rows into memory at once; with no match an empty Vector is returned,
        // not null.
        Vector myCencmbTestCalidadOpees = new Vector();
        while (ls_rs.next()) {
            CencmbTestCalidadOpe myCencmbTestCalidadOpe = new CencmbTestCalidadOpe();
            myCencmbTestCalidadOpe.loadResultSet(ls_rs);
            myCencmbTestCalidadOpees.addElement(myCencmbTestCalidadOpe);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbTestCalidadOpees;
    }

    /**
     * Runs the same query as search but returns a lazy iterator; the statement stays open until
     * the caller calls close on the iterator, which reaches it through the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_TEST_CALIDAD_OPE ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbTestCalidadOpees = new SQLIterator(ls_rs);
        return itCencmbTestCalidadOpees;
    }

    /**
     * returns the number of registers that mach the criteria
     *
     * @param _connection
     * @param _where      the criteria you may specify
     * @return the number of CencmbTestCalidadOpe objects estiming that criteria
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TEST_CALIDAD_OPE ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) returns exactly one row even when nothing matches, so the result of next is not
        // checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the per-column sum methods; the column name is inserted into the SQL text
     * unchanged.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TEST_CALIDAD_OPE ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // getDouble turns a NULL sum, from no matching rows or only null values, into 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the single-argument SQL aggregate named by _function over the column. BigDecimal
     * results become Double and Timestamps become java.sql.Date, other types come back as the
     * driver returned them, and a NULL aggregate or an empty result comes back as null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_TEST_CALIDAD_OPE ";
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                // Date here is java.sql.Date through the import, built from the timestamp's
                // milliseconds.
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new ID to the object from the sequence CENCMB_SEQ_TEST_CALIDAD_OPE
     *
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of sequence CENCMB_SEQ_TEST_CALIDAD_OPE from the default generator,
        // passing this class's name, and assigns it through the setter so the id is marked
        // modified for the next insert.
        setIdTestCalidadOpe(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_TEST_CALIDAD_OPE", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the Pool for the sequence call and hands it back in finally, even
     * when the call throws.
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
     * Keeps the cursor one row ahead: ne tells whether rs currently sits on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing in the constructor lets hasNext answer without touching the database; an
            // empty result makes hasNext false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row and then moves the cursor, so each row is returned once; calling
         * next after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbTestCalidadOpe myCencmbTestCalidadOpe = new CencmbTestCalidadOpe();
                myCencmbTestCalidadOpe.loadResultSet(rs);
                ne = rs.next();
                return myCencmbTestCalidadOpe;
            } else
                throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set, because searchIterator keeps no other
         * reference to it, and then the result set itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
    
}
