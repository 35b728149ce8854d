/*
 * Maps one row of the CENBDT_WF_ENTITY_STATUS table onto an object and reads and writes it over
 * JDBC. Each column has a value, a null flag and a modified flag. Setters raise the modified flag.
 * insert and update build their SQL from the modified columns only, and loadResultSet, insert and
 * update clear the flags once the object matches the row. OPTIMIST_LOCK acts as a version number:
 * writes set it to 1 or advance it, and update and delete match it in their WHERE clause. The
 * static search, count, sum, min and max helpers paste caller-supplied WHERE and ORDER BY text
 * into SQL, and newId draws a key from a database sequence.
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

/**
 * One instance holds one row. It is not tied to a connection, so every database method takes a
 * Connection, except newId(), which borrows one from the pool.
 */
public class CenbdtWfEntityStatus {

    /**
     * Placeholder order here must match the binding order in insertAll: ID_ENTITY_TYPE is ninth
     * and OPTIMIST_LOCK tenth, unlike the field order of the class.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ENTITY_STATUS(ID_ENTITY_STATUS,ID_ENTITY,ID_GRAPH,CURRENT_STEP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ENTITY_TYPE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version still match, so a row changed by another
     * writer since it was loaded is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ENTITY_STATUS WHERE ID_ENTITY_STATUS=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ENTITY_STATUS WHERE ID_ENTITY_STATUS=?";

    /**
     * Each column uses three fields. The null flags start true, so a new object reads as all-null.
     * The modified flags start false, so insert on an untouched object lists only OPTIMIST_LOCK.
     */
    private long _idEntityStatus;
    private boolean _idEntityStatusNull = true;
    private boolean _idEntityStatusModified = false;
    private long _idEntity;
    private boolean _idEntityNull = true;
    private boolean _idEntityModified = false;
    private long _idGraph;
    private boolean _idGraphNull = true;
    private boolean _idGraphModified = false;
    private String _currentStep;
    private boolean _currentStepNull = true;
    private boolean _currentStepModified = false;
    private Date _createDate;
    private boolean _createDateNull = true;
    private boolean _createDateModified = false;
    private Date _updateDate;
    private boolean _updateDateNull = true;
    private boolean _updateDateModified = false;
    private String _updateUser;
    private boolean _updateUserNull = true;
    private boolean _updateUserModified = false;
    private String _updateProgram;
    private boolean _updateProgramNull = true;
    private boolean _updateProgramModified = false;
    /**
     * Version number read from the row. update moves it through 1..99 and compares it in its WHERE
     * clause.
     */
    private long _optimistLock;
    private boolean _optimistLockNull = true;
    private boolean _optimistLockModified = false;
    private String _idEntityType;
    private boolean _idEntityTypeNull = true;
    private boolean _idEntityTypeModified = false;

    public long getIdEntityStatus() {
        return _idEntityStatus;
    }

    /**
     * A value set here is bound even if it is 0, because the null flag is cleared.
     */
    public void setIdEntityStatus(long _idEntityStatus) {
        this._idEntityStatus = _idEntityStatus;
        this._idEntityStatusModified = true;
        this._idEntityStatusNull = false;
    }

    /**
     * Stores 0 but marks the column null, so insert and update bind SQL NULL. getIdEntityStatus
     * still returns 0, so callers must check isNullIdEntityStatus to tell the two apart.
     */
    public void setNullIdEntityStatus() {
        this._idEntityStatus = 0;
        this._idEntityStatusModified = true;
        this._idEntityStatusNull = true;
    }

    /**
     * Sums the column over the rows matching _where. The result is a double, so very large long
     * keys may lose precision.
     */
    public static double sumIdEntityStatus(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTITY_STATUS");
    }

    public boolean isNullIdEntityStatus() {
        return this._idEntityStatusNull;
    }

    public long getIdEntity() {
        return _idEntity;
    }

    public void setIdEntity(long _idEntity) {
        this._idEntity = _idEntity;
        this._idEntityModified = true;
        this._idEntityNull = false;
    }

    public void setNullIdEntity() {
        this._idEntity = 0;
        this._idEntityModified = true;
        this._idEntityNull = true;
    }

    public static double sumIdEntity(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTITY");
    }

    public boolean isNullIdEntity() {
        return this._idEntityNull;
    }

    public long getIdGraph() {
        return _idGraph;
    }

    public void setIdGraph(long _idGraph) {
        this._idGraph = _idGraph;
        this._idGraphModified = true;
        this._idGraphNull = false;
    }

    public void setNullIdGraph() {
        this._idGraph = 0;
        this._idGraphModified = true;
        this._idGraphNull = true;
    }

    public static double sumIdGraph(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_GRAPH");
    }

    public boolean isNullIdGraph() {
        return this._idGraphNull;
    }

    /**
     * A Java null and the literal text "null" both come back as "", so the getter cannot tell them
     * from an empty step. Use isNullCurrentStep for that.
     */
    public String getCurrentStep() {
        if (_currentStep == null) {
            return "";
        }
        if (_currentStep.equals("null")) {
            return "";
        }
        return _currentStep;
    }

    /**
     * The null flag follows the argument: null marks the column null, but an empty string is
     * stored and bound as given.
     */
    public void setCurrentStep(String _currentStep) {
        this._currentStep = _currentStep;
        this._currentStepModified = true;
        this._currentStepNull = (this._currentStep == null);
    }

    public void setNullCurrentStep() {
        this._currentStep = null;
        this._currentStepModified = true;
        this._currentStepNull = true;
    }

    public boolean isNullCurrentStep() {
        return this._currentStepNull;
    }

    public Date getCreateDate() {
        return _createDate;
    }

    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null flag is taken from the helper's result rather than from the argument.
     */
    public void setCreateDate(Date _createDate) {
        this._createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this._createDateModified = true;
        this._createDateNull = (this._createDate == null);
    }

    /**
     * Stores the argument unchanged, skipping the helper used by setCreateDate.
     */
    public void setCreateDateExtended(Date _createDate) {
        this._createDate = _createDate;
        this._createDateModified = true;
        this._createDateNull = (this._createDate == null);
    }

    public void setNullCreateDate() {
        this._createDate = null;
        this._createDateModified = true;
        this._createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this._createDateNull;
    }

    public Date getUpdateDate() {
        return _updateDate;
    }

    /**
     * Behaves like setCreateDate: the value passes through SQLLanguageHelper.simpleDateWithoutTime
     * first.
     */
    public void setUpdateDate(Date _updateDate) {
        this._updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this._updateDateModified = true;
        this._updateDateNull = (this._updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this._updateDate = _updateDate;
        this._updateDateModified = true;
        this._updateDateNull = (this._updateDate == null);
    }

    public void setNullUpdateDate() {
        this._updateDate = null;
        this._updateDateModified = true;
        this._updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this._updateDateNull;
    }

    /**
     * Returns "" for both null and the text "null", as getCurrentStep does.
     */
    public String getUpdateUser() {
        if (_updateUser == null) {
            return "";
        }
        if (_updateUser.equals("null")) {
            return "";
        }
        return _updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this._updateUser = _updateUser;
        this._updateUserModified = true;
        this._updateUserNull = (this._updateUser == null);
    }

    public void setNullUpdateUser() {
        this._updateUser = null;
        this._updateUserModified = true;
        this._updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this._updateUserNull;
    }

    public String getUpdateProgram() {
        if (_updateProgram == null) {
            return "";
        }
        if (_updateProgram.equals("null")) {
            return "";
        }
        return _updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this._updateProgram = _updateProgram;
        this._updateProgramModified = true;
        this._updateProgramNull = (this._updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this._updateProgram = null;
        this._updateProgramModified = true;
        this._updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this._updateProgramNull;
    }

    public long getOptimistLock() {
        return _optimistLock;
    }

    /**
     * loadResultSet, insert, insertAll and update set this. A caller who changes it changes which
     * version update and delete will require in the row.
     */
    public void setOptimistLock(long _optimistLock) {
        this._optimistLock = _optimistLock;
        this._optimistLockModified = true;
        this._optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this._optimistLock = 0;
        this._optimistLockModified = true;
        this._optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this._optimistLockNull;
    }

    public String getIdEntityType() {
        if (_idEntityType == null) {
            return "";
        }
        if (_idEntityType.equals("null")) {
            return "";
        }
        return _idEntityType;
    }

    /**
     * A null argument marks the column null, and any other string, including "", is written as is.
     */
    public void setIdEntityType(String _idEntityType) {
        this._idEntityType = _idEntityType;
        this._idEntityTypeModified = true;
        this._idEntityTypeNull = (this._idEntityType == null);
    }

    public void setNullIdEntityType() {
        this._idEntityType = null;
        this._idEntityTypeModified = true;
        this._idEntityTypeNull = true;
    }

    public boolean isNullIdEntityType() {
        return this._idEntityTypeNull;
    }

    /**
     * Builds the copy through the public setters, so every modified flag in the copy is true
     * whatever the source's flags, and insert on a copy lists every column. String columns go
     * through their getters, so stored text "null" becomes "". Dates go through setCreateDate and
     * setUpdateDate, so they pass through the date helper again. The version is copied as well.
     */
    public CenbdtWfEntityStatus copy() {
        CenbdtWfEntityStatus newObj = new CenbdtWfEntityStatus();
        if (this._idEntityStatusNull) {
            newObj.setNullIdEntityStatus();
        } else {
            newObj.setIdEntityStatus(getIdEntityStatus());
        }
        if (this._idEntityNull) {
            newObj.setNullIdEntity();
        } else {
            newObj.setIdEntity(getIdEntity());
        }
        if (this._idGraphNull) {
            newObj.setNullIdGraph();
        } else {
            newObj.setIdGraph(getIdGraph());
        }
        if (this._currentStepNull) {
            newObj.setNullCurrentStep();
        } else {
            newObj.setCurrentStep(getCurrentStep());
        }
        if (this._createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
        if (this._updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (this._updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (this._updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (this._optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (this._idEntityTypeNull) {
            newObj.setNullIdEntityType();
        } else {
            newObj.setIdEntityType(getIdEntityType());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. From
     * then on the object counts as matching its row, and update sends nothing until a setter runs.
     */
    protected void resetModifiedFlags() {
        this._idEntityStatusModified = false;
        this._idEntityModified = false;
        this._idGraphModified = false;
        this._currentStepModified = false;
        this._createDateModified = false;
        this._updateDateModified = false;
        this._updateUserModified = false;
        this._updateProgramModified = false;
        this._optimistLockModified = false;
        this._idEntityTypeModified = false;
    }

    /**
     * Used after delete so that a later insert lists every column again instead of only those
     * changed since the last load.
     */
    protected void setModifiedFlags() {
        this._idEntityStatusModified = true;
        this._idEntityModified = true;
        this._idGraphModified = true;
        this._currentStepModified = true;
        this._createDateModified = true;
        this._updateDateModified = true;
        this._updateUserModified = true;
        this._updateProgramModified = true;
        this._optimistLockModified = true;
        this._idEntityTypeModified = true;
    }

    /**
     * Writes only the modified columns, plus OPTIMIST_LOCK, which is always set to 1. Unlisted
     * columns take whatever the table supplies. Example: after setIdEntityStatus(7) and
     * setCurrentStep("A") the SQL is INSERT INTO CENBDT_WF_ENTITY_STATUS(
     * "ID_ENTITY_STATUS","CURRENT_STEP","OPTIMIST_LOCK") VALUES ( ?,?,?), bound to 7, "A" and 1.
     * Returns true; failures surface as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(149);
        StringBuffer strValues = new StringBuffer(30);
        // The separator starts as a space and becomes a comma after the first column, so the lists
        // never start with a comma.
        char cFirstTime = ' ';

        if (_idEntityStatusModified) {
            strColumns.append(cFirstTime).append('"').append("ID_ENTITY_STATUS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_idEntityModified) {
            strColumns.append(cFirstTime).append('"').append("ID_ENTITY").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_idGraphModified) {
            strColumns.append(cFirstTime).append('"').append("ID_GRAPH").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_currentStepModified) {
            strColumns.append(cFirstTime).append('"').append("CURRENT_STEP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (_idEntityTypeModified) {
            strColumns.append(cFirstTime).append('"').append("ID_ENTITY_TYPE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally, so the statement is valid even when no column
        // was modified. In that case the separator is still the space.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // The 47 is the length of the fixed text: 36 for "INSERT INTO CENBDT_WF_ENTITY_STATUS(",
        // 10 for ") VALUES (" and 1 for ")". It only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_ENTITY_STATUS(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Bindings must follow the same column order and the same modified tests as the column
            // list above. iIndex counts placeholders from 1, so any mismatch shifts every later
            // value.
            if (_idEntityStatusModified) {
                if (_idEntityStatusNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, _idEntityStatus);
                }
            }
            if (_idEntityModified) {
                if (_idEntityNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, _idEntity);
                }
            }
            if (_idGraphModified) {
                if (_idGraphNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, _idGraph);
                }
            }
            if (_currentStepModified) {
                if (_currentStepNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, _currentStep);
                }
            }
            if (_createDateModified) {
                if (_createDateNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    // The stored date is bound as a Timestamp with the same millisecond value, so
                    // any time part kept by setCreateDateExtended reaches the database.
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(_createDate.getTime()));
                }
            }
            if (_updateDateModified) {
                if (_updateDateNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new java.sql.Timestamp(_updateDate.getTime()));
                }
            }
            if (_updateUserModified) {
                if (_updateUserNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, _updateUser);
                }
            }
            if (_updateProgramModified) {
                if (_updateProgramNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, _updateProgram);
                }
            }
            if (_idEntityTypeModified) {
                if (_idEntityTypeNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, _idEntityType);
                }
            }

            // A new row always starts at version 1, whatever _optimistLock held. The local value
            // is set before executeUpdate, so it is already 1 if the statement then throws, while
            // the modified flags stay raised.
            ps.setLong(iIndex++, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw, so a failed insert keeps its modified
        // flags and can be retried.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns through the fixed SQL_INSERT_ALL, ignoring the modified flags. A
     * column whose null flag is set gets SQL NULL. The version is forced to 1, as in insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (_idEntityStatusNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, _idEntityStatus);
            }
            if (_idEntityNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, _idEntity);
            }
            if (_idGraphNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, _idGraph);
            }
            if (_currentStepNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, _currentStep);
            }
            if (_createDateNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(_createDate.getTime()));
            }
            if (_updateDateNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new java.sql.Timestamp(_updateDate.getTime()));
            }
            if (_updateUserNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, _updateUser);
            }
            if (_updateProgramNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, _updateProgram);
            }
            if (_idEntityTypeNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, _idEntityType);
            }

            // The tenth placeholder is OPTIMIST_LOCK. A new row starts at version 1, and the local
            // copy is set to match.
            ps.setLong(iIndex++, 1);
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
     * Sends only the modified columns, moves OPTIMIST_LOCK to the next version and matches the row
     * on ID_ENTITY_STATUS plus the current version. Example: with _optimistLock 5 and only
     * CURRENT_STEP modified, the SQL is UPDATE CENBDT_WF_ENTITY_STATUS SET
     * CURRENT_STEP=?,OPTIMIST_LOCK=? WHERE ID_ENTITY_STATUS=? AND OPTIMIST_LOCK=?, bound to the
     * step, 6, the id and 5.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(169);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next version value. It is only computed, and only used, when a statement is actually
        // sent.
        long lNextOptimistLock = 1;

        if (_idEntityStatusModified) {
            strSet.append(cFirstTime).append("ID_ENTITY_STATUS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_idEntityModified) {
            strSet.append(cFirstTime).append("ID_ENTITY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_idGraphModified) {
            strSet.append(cFirstTime).append("ID_GRAPH").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_currentStepModified) {
            strSet.append(cFirstTime).append("CURRENT_STEP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (_idEntityTypeModified) {
            strSet.append(cFirstTime).append("ID_ENTITY_TYPE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Appended every time, but it only reaches the database when some data column was
        // modified.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // With nothing modified, no statement is run, the version is not bumped, and the method
        // still returns true.
        if (hasColumnToUpdate) {
            // The 80 only pre-sizes the buffer for the fixed UPDATE and WHERE text around the SET
            // list.
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE CENBDT_WF_ENTITY_STATUS SET ").append(strSet).append(" WHERE ID_ENTITY_STATUS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (_idEntityStatusModified) {
                    if (_idEntityStatusNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, _idEntityStatus);
                    }
                }
                if (_idEntityModified) {
                    if (_idEntityNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, _idEntity);
                    }
                }
                if (_idGraphModified) {
                    if (_idGraphNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, _idGraph);
                    }
                }
                if (_currentStepModified) {
                    if (_currentStepNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, _currentStep);
                    }
                }
                if (_createDateModified) {
                    if (_createDateNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(_createDate.getTime()));
                    }
                }
                if (_updateDateModified) {
                    if (_updateDateNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(_updateDate.getTime()));
                    }
                }
                if (_updateUserModified) {
                    if (_updateUserNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, _updateUser);
                    }
                }
                if (_updateProgramModified) {
                    if (_updateProgramNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, _updateProgram);
                    }
                }
                if (_idEntityTypeModified) {
                    if (_idEntityTypeNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, _idEntityType);
                    }
                }

                // The version wraps inside 1..99: 5 becomes 6, 98 becomes 99, and 99 or more
                // becomes 1. A never-loaded object (0) goes to 1.
                if (_optimistLock < 99) {
                    lNextOptimistLock = _optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);

                // The WHERE clause uses the current _idEntityStatus field. If the id itself was
                // modified, the new id is both the value written and the one matched.
                psUpdate.setLong(iIndex++, _idEntityStatus);
                psUpdate.setLong(iIndex++, _optimistLock);
                // Zero rows means no row has this id and version, for example because another
                // writer already advanced the version or deleted the row. The exception leaves the
                // local version and the modified flags as they were before the call.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ENTITY_STATUS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after success does the object take the new version, so its next update or
            // delete matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if both the id and the version still match, and throws
     * GcgcCorruptedRegisterException when no row matched. The object keeps its values afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex++, _idEntityStatus);
            ps.setLong(iIndex++, _optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ENTITY_STATUS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified so the same object can be written back with insert.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object whose modified flags are clear, or null when no row has this id.
     * Closing the statement also closes its ResultSet under JDBC rules.
     */
    public static CenbdtWfEntityStatus read(Connection _connection, long _idEntityStatus) throws SQLException {
        CenbdtWfEntityStatus refCenbdtWfEntityStatus = new CenbdtWfEntityStatus();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex++, _idEntityStatus);
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtWfEntityStatus.loadResultSet(rs);
        } else {
            refCenbdtWfEntityStatus = null;
        }
        ps.close();
        return refCenbdtWfEntityStatus;
    }

    /**
     * Copies the current row by column name and marks every column unmodified. Each wasNull call
     * must come right after the getter for its column, because it reports only the most recent
     * read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        _idEntityStatus = _rs.getLong("ID_ENTITY_STATUS");
        _idEntityStatusNull = _rs.wasNull();

        _idEntity = _rs.getLong("ID_ENTITY");
        _idEntityNull = _rs.wasNull();

        _idGraph = _rs.getLong("ID_GRAPH");
        _idGraphNull = _rs.wasNull();

        _currentStep = _rs.getString("CURRENT_STEP");
        _currentStepNull = _rs.wasNull();

        // getDate is read twice when the value is present. wasNull then refers to the second read
        // of the same column, so the flag still matches. The copy into a new java.sql.Date keeps
        // only the milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            _createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            _createDate = null;
        }
        _createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            _updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            _updateDate = null;
        }
        _updateDateNull = _rs.wasNull();

        _updateUser = _rs.getString("UPDATE_USER");
        _updateUserNull = _rs.wasNull();

        _updateProgram = _rs.getString("UPDATE_PROGRAM");
        _updateProgramNull = _rs.wasNull();

        _optimistLock = _rs.getLong("OPTIMIST_LOCK");
        _optimistLockNull = _rs.wasNull();

        _idEntityType = _rs.getString("ID_ENTITY_TYPE");
        _idEntityTypeNull = _rs.wasNull();

        // Clearing the flags makes the object match the loaded row, so update sends nothing until
        // a setter changes something.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector, which is empty when nothing matches. _where and
     * _sort are inserted verbatim as SQL text, and null or blank ones are skipped. Example:
     * search(c, "ID_GRAPH=3", "CREATE_DATE") runs SELECT * FROM CENBDT_WF_ENTITY_STATUS WHERE
     * ID_GRAPH=3  ORDER BY CREATE_DATE.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_WF_ENTITY_STATUS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfEntityStatuses = new Vector();

        while (ls_rs.next()) {
            CenbdtWfEntityStatus myCenbdtWfEntityStatus = new CenbdtWfEntityStatus();
            myCenbdtWfEntityStatus.loadResultSet(ls_rs);
            myCenbdtWfEntityStatuses.addElement(myCenbdtWfEntityStatus);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfEntityStatuses;
    }

    /**
     * Same query text as search, but rows become objects one at a time as the iterator is read.
     * The open Statement is reached through the ResultSet when the iterator is closed.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_WF_ENTITY_STATUS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfEntityStatuses = new SQLIterator(ls_rs);
        //Not closing the statement or the resultset in order to keep the cursor
        //for the iterator open. The caller should close the ISQLIterator when done
        return itCenbdtWfEntityStatuses;
    }

    /**
     * COUNT(*) always yields exactly one row, so next() is called without checking its result. A
     * null or blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ENTITY_STATUS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * _columnName is pasted into the SQL. SUM over no matching rows is SQL NULL, and getDouble
     * turns that into 0.0, so "no rows" and "total 0" give the same result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ENTITY_STATUS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * _function and _columnName are pasted into the SQL. BigDecimal results come back as Double
     * and Timestamp results as java.sql.Date, and other types are returned as the driver gives
     * them. With no matching rows, MAX or MIN yields NULL, so the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ENTITY_STATUS ";
        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Returns the largest value of _columnName among the matching rows, or null when none match.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of _columnName among the matching rows, or null when none match.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of CENBDT_SEQ_WF_ENTITY_STATUS through DUAL and stores it as the id,
     * which also marks it modified so insert lists it. If the query returns no row, the id is left
     * unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_ENTITY_STATUS.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdEntityStatus(rs.getLong(1));
            }
            // The ResultSet is closed here on the normal path. The finally block closes the
            // Statement in every case, and under JDBC that also closes its ResultSet.
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool and returns it with
     * freeConnection even when the sequence query throws.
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
     * Iterator with one row of look-ahead: the ResultSet stays on the row that the next call to
     * next() will load.
     */
    static protected class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * True while the ResultSet sits on a row not yet returned. It is set by the constructor
         * and after each next().
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves onto the first row at once, so hasNext is correct before next() is ever called
            // and is false for an empty result.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor. After the last row it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtWfEntityStatus myCenbdtWfEntityStatus = new CenbdtWfEntityStatus();
                myCenbdtWfEntityStatus.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfEntityStatus;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement that produced the rows, which searchIterator left open, and then
         * the ResultSet.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
