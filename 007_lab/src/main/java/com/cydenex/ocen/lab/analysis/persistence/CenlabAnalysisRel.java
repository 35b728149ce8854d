/*
 * Maps one row of the CENLAB_ANALYSIS_REL table onto an object whose eight columns each carry a
 * value, a null flag and a modified flag, and moves that row to and from the database through
 * JDBC. Setters and loadResultSet fill the fields. insert and update then write only the columns
 * whose modified flag is set, always adding OPTIMIST_LOCK, while insertAll writes every column.
 * OPTIMIST_LOCK works as a version counter: inserts store 1, update and delete match the row by
 * ID_ANALYSIS_REL plus the current lock, and a zero row count raises
 * GcgcCorruptedRegisterException. Static helpers read by key, search, count, sum or apply MAX and
 * MIN over caller-supplied WHERE text, and newId draws a fresh key from a database sequence before
 * an insert.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A freshly constructed instance has every column null and unmodified, so inserting it before any
 * setter is called writes only OPTIMIST_LOCK with the value 1.
 */
public class CenlabAnalysisRel {

    /**
     * Lists all eight columns in the same order in which insertAll binds its eight placeholders;
     * adding a column means changing both this text and that binding sequence together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ANALYSIS_REL(ID_ANALYSIS_REL,"
        + "ID_ANALYSIS,"
        + "ID_ANALYSIS_PATTER,"
        + "CREATE_DATE,"
        + "UPDATE_DATE,"
        + "UPDATE_PROGRAM,"
        + "UPDATE_USER,"
        + "OPTIMIST_LOCK"
        + ") VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Deletes by key only while the stored lock still equals the caller's copy, so a row changed
     * since this object last read or wrote it is left alone and delete sees zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_ANALYSIS_REL "
        + "WHERE ID_ANALYSIS_REL=? "
        + "AND OPTIMIST_LOCK=?";

    /**
     * Used by read; the key is the single placeholder, and every column is returned so that
     * loadResultSet can map the columns by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_ANALYSIS_REL "
        + "WHERE ID_ANALYSIS_REL=?";
    // variables con nombres propios de base de datos
    private long idAnalysisRel;
    /**
     * Each column keeps three fields: the value, a null flag that starts true, and a modified flag
     * that starts false. insert and update look only at the flags to decide which columns to write
     * and whether to bind SQL NULL.
     */
    private boolean idAnalysisRelNull = true;
    private boolean idAnalysisRelModified = false;
// variables con nombres propios de base de datos
    private long idAnalysis;
    private boolean idAnalysisNull = true;
    private boolean idAnalysisModified = false;
// variables con nombres propios de base de datos
    private long idAnalysisPatter;
    private boolean idAnalysisPatterNull = true;
    private boolean idAnalysisPatterModified = false;
// variables con nombres propios de base de datos
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
// variables con nombres propios de base de datos
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
// variables con nombres propios de base de datos
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
// variables con nombres propios de base de datos
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
// variables con nombres propios de base de datos
    private long optimistLock;
    /**
     * The lock also starts null, but insert and insertAll never read this field: they always store
     * 1 and then set this field to 1.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Getter method for idAnalysisRel
     *
     * @return long
     */
    public long getIdAnalysisRel() {
        // Returns 0 when the column is null, so only isNullIdAnalysisRel can tell a stored zero
        // from a null.
        return idAnalysisRel;
    }

    /**
     * Setter method for idAnalysisRel
     *
     * @param _idAnalysisRel
     */
    public void setIdAnalysisRel(long _idAnalysisRel) {
        // Marks the column modified so the next insert or update writes it, and clears the null
        // flag so the value is bound with setLong rather than setNull.
        idAnalysisRel = _idAnalysisRel;
        idAnalysisRelModified = true;
        idAnalysisRelNull = false;
    }

    /**
     * Sets the value to 0 but keeps the column marked modified, so the next insert or update
     * writes SQL NULL instead of leaving the column out.
     */
    public void setNullIdAnalysisRel() {
        idAnalysisRel = 0;
        idAnalysisRelModified = true;
        idAnalysisRelNull = true;
    }

    /**
     * Static method sumIdAnalysisRel
     *
     * @return double
     * @param _connection A connection to use for the query
     * @param _where The where clause
     */
    public static double sumIdAnalysisRel(Connection _connection, String _where)
            throws java.sql.SQLException {
        // Delegates to sumByCriteria with a fixed column name; only the WHERE text comes from the
        // caller.
        return sumByCriteria(_connection, _where, "ID_ANALYSIS_REL");
    }

    public boolean isNullIdAnalysisRel() {
        return idAnalysisRelNull;
    }
    /**
     * Getter method for idAnalysis
     *
     * @return long
     */
    public long getIdAnalysis() {
        return idAnalysis;
    }

    /**
     * Setter method for idAnalysis
     *
     * @param _idAnalysis
     */
    public void setIdAnalysis(long _idAnalysis) {
        idAnalysis = _idAnalysis;
        idAnalysisModified = true;
        idAnalysisNull = false;
    }

    public void setNullIdAnalysis() {
        idAnalysis = 0;
        idAnalysisModified = true;
        idAnalysisNull = true;
    }

    /**
     * Static method sumIdAnalysis
     *
     * @return double
     * @param _connection A connection to use for the query
     * @param _where The where clause
     */
    public static double sumIdAnalysis(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ANALYSIS");
    }

    public boolean isNullIdAnalysis() {
        return idAnalysisNull;
    }
    /**
     * Getter method for idAnalysisPatter
     *
     * @return long
     */
    public long getIdAnalysisPatter() {
        return idAnalysisPatter;
    }

    /**
     * Setter method for idAnalysisPatter
     *
     * @param _idAnalysisPatter
     */
    public void setIdAnalysisPatter(long _idAnalysisPatter) {
        idAnalysisPatter = _idAnalysisPatter;
        idAnalysisPatterModified = true;
        idAnalysisPatterNull = false;
    }

    public void setNullIdAnalysisPatter() {
        idAnalysisPatter = 0;
        idAnalysisPatterModified = true;
        idAnalysisPatterNull = true;
    }

    /**
     * Static method sumIdAnalysisPatter
     *
     * @return double
     * @param _connection A connection to use for the query
     * @param _where The where clause
     */
    public static double sumIdAnalysisPatter(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_ANALYSIS_PATTER");
    }

    public boolean isNullIdAnalysisPatter() {
        return idAnalysisPatterNull;
    }
    /**
     * Getter method for createDate
     *
     * @return Date
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Setter method for createDate
     *
     * @param _createDate
     */
    public void setCreateDate(Date _createDate) {
        // The date is passed through SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
        // taken from that call's result rather than from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the argument unchanged, unlike setCreateDate, so whatever time part it holds reaches
     * the Timestamp that insert and update bind.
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
    /**
     * Getter method for updateDate
     *
     * @return Date
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter method for updateDate
     *
     * @param _updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Same handling as setCreateDate: both the stored value and its null flag come from the
        // helper's result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Keeps the date as given, time part included, for the Timestamp that insert and update write.
     */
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
     * Getter method for updateProgram
     *
     * @return String
     */
    public String getUpdateProgram() {
        // Hides both a Java null and the literal text "null" behind an empty string, while
        // isNullUpdateProgram still reports the real state. Example: after
        // setUpdateProgram("null") this returns "" with the null flag false, and insert binds the
        // text "null".
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * Setter method for updateProgram
     *
     * @param _updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullUpdateProgram.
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
    /**
     * Getter method for updateUser
     *
     * @return String
     */
    public String getUpdateUser() {
        // Same masking as getUpdateProgram: null and the text "null" both read as an empty string.
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * Setter method for updateUser
     *
     * @param _updateUser
     */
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
    /**
     * Getter method for optimistLock
     *
     * @return long
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter method for optimistLock
     *
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update call this to record the lock value they write, which keeps
        // this field in step with the row for the next update or delete.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * A null lock is still bound as 0 by update and delete, which compare it against the stored
     * lock.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Static method sumOptimistLock
     *
     * @return double
     * @param _connection A connection to use for the query
     * @param _where The where clause
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds the new object through its public setters, so every column of the copy is marked
     * modified and a following insert writes all of them. Dates go through setCreateDate and
     * setUpdateDate and so pass the helper again. Strings are read through the getters, so a
     * stored "null" text is copied as an empty, non-null string.
     */
    public CenlabAnalysisRel copy() {
        CenlabAnalysisRel newObj = new CenlabAnalysisRel();
        if (idAnalysisRelNull) {
            newObj.setNullIdAnalysisRel();
        } else {
            newObj.setIdAnalysisRel(getIdAnalysisRel());
        }
        if (idAnalysisNull) {
            newObj.setNullIdAnalysis();
        } else {
            newObj.setIdAnalysis(getIdAnalysis());
        }
        if (idAnalysisPatterNull) {
            newObj.setNullIdAnalysisPatter();
        } else {
            newObj.setIdAnalysisPatter(getIdAnalysisPatter());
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
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful write or load so the object counts as matching its row; later
     * setters then mark only what changed.
     */
    protected void resetModifiedFlags() {
        idAnalysisRelModified = false;
        idAnalysisModified = false;
        idAnalysisPatterModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Used by delete so that every column counts as changed, which lets a later insert of the same
     * object write each of them.
     */
    protected void setModifiedFlags() {
        idAnalysisRelModified = true;
        idAnalysisModified = true;
        idAnalysisPatterModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // Column and placeholder lists are built side by side; cFirstTime puts a space before the
        // first entry and a comma before each later one. Example: with only ID_ANALYSIS_REL and
        // ID_ANALYSIS modified, the lists end as  "ID_ANALYSIS_REL","ID_ANALYSIS","OPTIMIST_LOCK"
        // and  ?,?,? with a leading space.
        StringBuffer strColumns = new StringBuffer(128);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';
        if (idAnalysisRelModified) {
            strColumns.append(cFirstTime);
            // Column names are written as quoted identifiers, so they must match the table's
            // stored names exactly, including case.
            strColumns.append("\"");
            strColumns.append("ID_ANALYSIS_REL");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (idAnalysisModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("ID_ANALYSIS");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (idAnalysisPatterModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("ID_ANALYSIS_PATTER");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("CREATE_DATE");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("UPDATE_DATE");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append("\"");
            strColumns.append("UPDATE_USER");
            strColumns.append("\"");
            strValues.append(cFirstTime);
            strValues.append("?");
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended with no flag check, so every insert names at least one column
        // even when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append("\"");
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append("\"");
        strValues.append(cFirstTime);
        strValues.append("?");
        cFirstTime = ',';
        // 43 is the length of the fixed text appended below, 32 for the opening, 10 for the VALUES
        // part and 1 for the closing parenthesis, so the buffer is sized to the finished
        // statement.
        StringBuffer strSentence = new StringBuffer(43
                + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_ANALYSIS_REL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // iIndex must advance through the flags in exactly the order used to build the column
        // list, or values would be bound to the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idAnalysisRelModified) {
                if (idAnalysisRelNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAnalysisRel);
                }
                iIndex++;
            }
            if (idAnalysisModified) {
                if (idAnalysisNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAnalysis);
                }
                iIndex++;
            }
            if (idAnalysisPatterModified) {
                if (idAnalysisPatterNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idAnalysisPatter);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its milliseconds, which carries
                    // any time part, while the setNull branch declares the type as DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.
                                    getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.
                                    getTime()));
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
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
			}
            // The lock placeholder is always last and always 1. The field is set to 1 before
            // executeUpdate, so if the statement fails the object already holds 1 and its modified
            // flags stay set, since the reset below runs only after success.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without an exception; the finally block closes
        // the statement on both paths.
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection)
            throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds every column regardless of the modified flags; a column never set is null by
            // default and is therefore written as SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAnalysisRelNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAnalysisRel);
            }
            iIndex++;
            if (idAnalysisNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAnalysis);
            }
            iIndex++;
            if (idAnalysisPatterNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idAnalysisPatter);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // As in insert, the stored lock is always 1, and the in-memory lock is set to match
            // before the statement runs.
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
     * Updates the actual instance in the database Updates the actual instance in
     * the repository
     *
     * @param _connection A connection to use to update the instance
     * @return true
     */
    public boolean update(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list for modified columns only, in the same order as insert, with
        // OPTIMIST_LOCK always last.
        StringBuffer strSet = new StringBuffer(144);
        char cFirstTime = ' ';
        // hasColumnToUpdate ignores OPTIMIST_LOCK, so an object with no modified column sends no
        // statement and still returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idAnalysisRelModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("ID_ANALYSIS_REL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAnalysisModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("ID_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAnalysisPatterModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("ID_ANALYSIS_PATTER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet
                    .append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock entry is appended even when nothing else is, but in that case the check below
        // discards the buffer.
        strSet.append(cFirstTime);
        strSet
                .append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 75 is the length of the fixed text around strSet: 31 for the UPDATE prefix, 7 for
            // WHERE, and 18 and 19 for the two conditions.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENLAB_ANALYSIS_REL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");

            // The key comes from the current idAnalysisRel field. If the key itself was changed
            // with setIdAnalysisRel, the WHERE looks for the new value rather than the one the
            // object was loaded with.
            strSentence.append("ID_ANALYSIS_REL=? ");

            strSentence.append("AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idAnalysisRelModified) {
                    if (idAnalysisRelNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAnalysisRel);
                    }
                    iIndex++;
                }
                if (idAnalysisModified) {
                    if (idAnalysisNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAnalysis);
                    }
                    iIndex++;
                }
                if (idAnalysisPatterModified) {
                    if (idAnalysisPatterNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idAnalysisPatter);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
                                        createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex,
                                new java.sql.Timestamp(updateDate.getTime()));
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
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if (optimistLock < 99) {
                    // Example: a stored lock of 5 is written as 6 and 98 as 99, while 99, or any
                    // larger value found in the row, becomes 1.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET values the placeholders come in a fixed order: the new lock, then
                // the key, then the old lock for the WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idAnalysisRel);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with the lock value held in memory, for
                // instance when another writer has already moved the lock on; the exception leaves
                // this object's lock and flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENLAB_ANALYSIS_REL");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after a successful update does the object adopt the new lock, so its next
            // update or delete matches the row it just wrote.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the actual instance in the database Deletes the actual instance
     * from the repository
     *
     * @param _connection A connection to use to delete the instance
     * @return true
     */
    public boolean delete(Connection _connection)
            throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the key and the in-memory lock; a row whose lock has moved on since this
            // object last read or wrote it is not deleted.
            ps.setLong(iIndex, idAnalysisRel);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENLAB_ANALYSIS_REL");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // After deletion every flag is set, so the object can be inserted again with all its
        // current values; the in-memory lock stays as it was until that insert sets it to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Static method read Loads in memory the instance requested from the
     * repository
     *
     * @param _connection A connection to use to load the instance
     * @return com.cydenex.ocen.lab.analysis.persistence.CenlabAnalysisRel
     * @param _idAnalysisRel
     */
    public static CenlabAnalysisRel read(Connection _connection,
            long _idAnalysisRel) throws java.sql.SQLException {
        CenlabAnalysisRel refCenlabAnalysisRel = new CenlabAnalysisRel();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAnalysisRel);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is used; a missing key yields null rather than an exception, so
        // callers must check the result.
        if (rs.next()) {
            refCenlabAnalysisRel.loadResultSet(rs);
        } else {
            refCenlabAnalysisRel = null;
        }
        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenlabAnalysisRel;
    }

    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        // getLong returns 0 for SQL NULL, so the null flag comes from wasNull, which must be
        // called right after reading the same column.
        idAnalysisRel = _rs.getLong("ID_ANALYSIS_REL");
        idAnalysisRelNull = _rs.wasNull();

        idAnalysis = _rs.getLong("ID_ANALYSIS");

        idAnalysisNull = _rs.wasNull();

        idAnalysisPatter = _rs.getLong("ID_ANALYSIS_PATTER");

        idAnalysisPatterNull = _rs.wasNull();

        // When the column is present it is read twice. wasNull below then refers to the last
        // getDate call, which in both branches is a read of CREATE_DATE, so the flag still
        // matches. The value is rebuilt as a new Date from its milliseconds.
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
        // For strings the value is itself null when the column is null, so the field and its flag
        // agree.
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // The loaded object counts as unmodified, so a following update sends only the columns set
        // after the load.
        resetModifiedFlags();
    }

    /**
     * The WHERE and ORDER BY fragments are pasted into the SQL text as given, so they must be
     * valid SQL over this table's columns; null or blank fragments are left out. Each row becomes
     * a new instance through loadResultSet, and no matching rows gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENLAB_ANALYSIS_REL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenlabAnalysisReles = new Vector();
        while (ls_rs.next()) {
            CenlabAnalysisRel myCenlabAnalysisRel = new CenlabAnalysisRel();
            myCenlabAnalysisRel.loadResultSet(ls_rs);
            myCenlabAnalysisReles.addElement(myCenlabAnalysisRel);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabAnalysisReles;
    }

    /**
     * Same query building as search, but the rows are turned into objects one at a time. The
     * caller owns the open statement and must call close on the iterator to release it.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENLAB_ANALYSIS_REL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabAnalysisReles = new SQLIterator(ls_rs);
        return itCenlabAnalysisReles;
    }

    public static long countByCriteria(Connection _connection, String _where)
            throws java.sql.SQLException {
        // COUNT(*) always yields exactly one row, so next is called without a check.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ANALYSIS_REL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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

    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName) throws java.sql.SQLException {
        // The column name is joined into the SQL text; the public sum methods in this class pass
        // only fixed column names.
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENLAB_ANALYSIS_REL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows yields SQL NULL, which getDouble reads as 0.0, so an empty
        // match and a real zero total look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws java.sql.SQLException {
        // Both the function name and the column name are inserted as text; maxByCriteria and
        // minByCriteria pass fixed function names but a caller-supplied column name.
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENLAB_ANALYSIS_REL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results are turned into Double, and Timestamp results into a
            // java.sql.Date with the same milliseconds. Any other type, or null for SQL NULL or an
            // empty result, is returned as the driver gave it.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).
                    doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).
                    getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The returned Object's runtime type depends on the column and on the conversions in
     * functionByCriteria, so callers must cast accordingly.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next key from the CENLAB_SEQ_ANALYSIS_REL sequence using NEXTVAL selected from
     * DUAL.
     */
    private static final String SQL_SEQUENCE =
        "SELECT CENLAB_SEQ_ANALYSIS_REL.NEXTVAL FROM DUAL";

    public void newId(Connection _connection) throws java.sql.SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery(SQL_SEQUENCE);
            // Going through setIdAnalysisRel marks the key modified and non-null, so the next
            // insert includes it; if the query returns no row, the key is left as it was.
            if (rs.next()) {
                setIdAnalysisRel(
                    rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    public void newId() throws java.sql.SQLException {
        // Borrows a connection from the shared Pool instance for the single sequence query and
        // hands it back in finally, even when the query fails.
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
     * Walks a result set one row ahead: ne records whether a row is waiting, so hasNext needs no
     * database call.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            // The constructor already moves to the first row, so an empty result makes hasNext
            // false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }

        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenlabAnalysisRel myCenlabAnalysisRel = new CenlabAnalysisRel();
                // The current row is loaded before the cursor advances; advancing first would skip
                // it.
                myCenlabAnalysisRel.loadResultSet(rs);
                ne = rs.next();
                return myCenlabAnalysisRel;
            } else {
                // Calling next after the rows run out throws rather than returning null.
                throw new NoSuchElementException();
            }
        }

        public void close() throws java.sql.SQLException {
            // Closes the statement that produced the result set, which searchIterator created and
            // left open, and then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
