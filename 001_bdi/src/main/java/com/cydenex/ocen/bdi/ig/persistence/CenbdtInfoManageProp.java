/*
 * Maps one row of table CENBDT_INFO_MANAGE_PROP to an object with nine columns. Each column is
 * held as a value plus a null flag and a modified flag. Setters mark a column modified, and insert
 * and update build their SQL from only the modified columns before clearing the flags;
 * loadResultSet fills every field from a query row and clears them too. OPTIMIST_LOCK works as a
 * version counter: inserts write 1, and updates advance it and, like deletes, match the row by key
 * and current counter. Static methods run reads, searches, counts and aggregates against the same
 * table, and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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
 * A new instance has every column null and none modified, so calling insert on it at once writes
 * only the OPTIMIST_LOCK column.
 */
public class CenbdtInfoManageProp {
    /**
     * Fixed statement used by insertAll; its nine placeholders must be bound in exactly this
     * column order, with DEFAULT_VALUE eighth and OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFO_MANAGE_PROP(ID_INFO_MANAGE_PROP,ID_INFO_MANAGEMENT,ID_PROPERTY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DEFAULT_VALUE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches the row by key and current counter, so it removes nothing if the row's OPTIMIST_LOCK
     * has moved on since this object last read or wrote it.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFO_MANAGE_PROP WHERE ID_INFO_MANAGE_PROP=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFO_MANAGE_PROP WHERE ID_INFO_MANAGE_PROP=?";

    /**
     * Primary key value; read, update and delete all locate the row by it.
     */
    private long idInfoManageProp;

    /**
     * Null flags start true, so a column never set is bound as SQL NULL by insertAll and reported
     * null by the isNull methods, while the primitive value beside it holds 0.
     */
    private boolean idInfoManagePropNull = true;

    /**
     * Modified flags start false; insert and update include a column only while its flag is set,
     * and resetModifiedFlags clears them after a successful write or load.
     */
    private boolean idInfoManagePropModified = false;

    private long idInfoManagement;

    private boolean idInfoManagementNull = true;

    private boolean idInfoManagementModified = false;

    private long idProperty;

    private boolean idPropertyNull = true;

    private boolean idPropertyModified = false;

    /**
     * Held as java.sql.Date but written with setTimestamp built from its millisecond value, so any
     * time part it carries is sent to the database.
     */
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
     * Version counter for optimistic locking; update and delete require the row's OPTIMIST_LOCK to
     * equal this value.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private String defaultValue;

    private boolean defaultValueNull = true;

    private boolean defaultValueModified = false;

    public long getIdInfoManageProp() {
        return idInfoManageProp;
    }

    /**
     * Marks the column modified and non-null, so the next insert or update writes this value.
     */
    public void setIdInfoManageProp(long _idInfoManageProp) {
        idInfoManageProp = _idInfoManageProp;
        idInfoManagePropModified = true;
        idInfoManagePropNull = false;
    }

    /**
     * Stores 0 but sets the null flag, so writes bind SQL NULL rather than 0, although
     * getIdInfoManageProp still returns 0.
     */
    public void setNullIdInfoManageProp() {
        idInfoManageProp = 0;
        idInfoManagePropModified = true;
        idInfoManagePropNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column's name; _where goes into the SQL text exactly as
     * given.
     */
    public static double sumIdInfoManageProp(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGE_PROP");
    }

    public boolean isNullIdInfoManageProp() {
        return idInfoManagePropNull;
    }

    public long getIdInfoManagement() {
        return idInfoManagement;
    }

    public void setIdInfoManagement(long _idInfoManagement) {
        idInfoManagement = _idInfoManagement;
        idInfoManagementModified = true;
        idInfoManagementNull = false;
    }

    public void setNullIdInfoManagement() {
        idInfoManagement = 0;
        idInfoManagementModified = true;
        idInfoManagementNull = true;
    }

    public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }

    public boolean isNullIdInfoManagement() {
        return idInfoManagementNull;
    }

    public long getIdProperty() {
        return idProperty;
    }

    public void setIdProperty(long _idProperty) {
        idProperty = _idProperty;
        idPropertyModified = true;
        idPropertyNull = false;
    }

    public void setNullIdProperty() {
        idProperty = 0;
        idPropertyModified = true;
        idPropertyNull = true;
    }

    public static double sumIdProperty(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ID_PROPERTY");
    }

    public boolean isNullIdProperty() {
        return idPropertyNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag is taken from that result rather than from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null ? true : false;
    }

    public void setCreateDateExtended(Date _createDate) {
        // Stores the date as given, without the helper conversion that setCreateDate applies.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null ? true : false;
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
        // Same helper conversion as setCreateDate; use setUpdateDateExtended to store the value
        // untouched.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null ? true : false;
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null ? true : false;
    }

    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateProgram() {
        // Both a Java null and the literal text "null" come back as an empty string, so only
        // isNullUpdateProgram tells a real NULL apart.
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        // The null flag follows the argument, so passing null has the same effect as
        // setNullUpdateProgram.
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null ? true : false;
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
        // Same empty-string mapping as getUpdateProgram; check isNullUpdateUser for a real NULL.
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null ? true : false;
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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public String getDefaultValue() {
        // Same empty-string mapping as the other string getters; isNullDefaultValue reflects only
        // a Java null.
        if (defaultValue == null) return "";
        if (defaultValue.equals("null")) return "";
        return defaultValue;
    }

    public void setDefaultValue(String _defaultValue) {
        defaultValue = _defaultValue;
        defaultValueModified = true;
        defaultValueNull = defaultValue == null ? true : false;
    }

    public void setNullDefaultValue() {
        defaultValue = null;
        defaultValueModified = true;
        defaultValueNull = true;
    }

    public boolean isNullDefaultValue() {
        return defaultValueNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * and inserting it writes all columns. String fields are read through their getters, so a
     * stored "null" string arrives in the copy as an empty string. Dates go through setCreateDate
     * and setUpdateDate, not the Extended setters.
     */
    public CenbdtInfoManageProp copy() {
        CenbdtInfoManageProp newObj = new CenbdtInfoManageProp();
        if (idInfoManagePropNull) {
            newObj.setNullIdInfoManageProp();
        } else {
            newObj.setIdInfoManageProp(getIdInfoManageProp());
        }
        if (idInfoManagementNull) {
            newObj.setNullIdInfoManagement();
        } else {
            newObj.setIdInfoManagement(getIdInfoManagement());
        }
        if (idPropertyNull) {
            newObj.setNullIdProperty();
        } else {
            newObj.setIdProperty(getIdProperty());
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
        if (defaultValueNull) {
            newObj.setNullDefaultValue();
        } else {
            newObj.setDefaultValue(getDefaultValue());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so later writes send
     * only the columns changed since then.
     */
    protected void resetModifiedFlags() {
        idInfoManagePropModified = false;
        idInfoManagementModified = false;
        idPropertyModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        defaultValueModified = false;
    }

    /**
     * The opposite of resetModifiedFlags: once it runs, insert and update include every column.
     */
    protected void setModifiedFlags() {
        idInfoManagePropModified = true;
        idInfoManagementModified = true;
        idPropertyModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        defaultValueModified = true;
    }

    /**
     * Inserts a row holding the modified columns plus OPTIMIST_LOCK, which is always written as 1;
     * unmodified columns are left out of the statement. It returns true or throws, and on an
     * exception the modified flags stay set, so a retry builds the same statement.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(148);
        StringBuffer strValues = new StringBuffer(27);
        // cFirstTime is a space before the first column and a comma after it, so the same append
        // code yields a valid list. Example: with only ID_INFO_MANAGE_PROP and UPDATE_USER
        // modified, the columns become ' "ID_INFO_MANAGE_PROP","UPDATE_USER","OPTIMIST_LOCK"' and
        // the values ' ?,?,?'.
        char cFirstTime = ' ';
        if (idInfoManagePropModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFO_MANAGE_PROP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idInfoManagementModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFO_MANAGEMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idPropertyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PROPERTY");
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
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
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
        if (defaultValueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DEFAULT_VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
        // final one bound below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFO_MANAGE_PROP(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters must be bound in the same order and under the same flags used to build the
        // column list, or values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idInfoManagePropModified) {
                if (idInfoManagePropNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInfoManageProp);
                }
                iIndex++;
            }
            if (idInfoManagementModified) {
                if (idInfoManagementNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInfoManagement);
                }
                iIndex++;
            }
            if (idPropertyModified) {
                if (idPropertyNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idProperty);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The date goes in as a Timestamp built from its millisecond value, while a
                    // null date is typed as DATE.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (defaultValueModified) {
                if (defaultValueNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, defaultValue);
                }
                iIndex++;
            }
            // New rows always start at version 1, and the field is set to match so that a later
            // update sends 1 in its WHERE clause.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate returns normally; the flags cleared here include the one
        // setOptimistLock has just set.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns whatever the modified flags say, binding SQL NULL for every column
     * whose null flag is set; OPTIMIST_LOCK is again forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idInfoManagePropNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInfoManageProp);
            }
            iIndex++;
            if (idInfoManagementNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInfoManagement);
            }
            iIndex++;
            if (idPropertyNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idProperty);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (defaultValueNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, defaultValue);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Sends only the modified columns plus a new OPTIMIST_LOCK, guarded by key and current
     * counter. If no column is modified, nothing is sent and it returns true with the counter
     * unchanged. When no row matches, it throws GcgcCorruptedRegisterException and leaves the
     * counter and flags as they were.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(166);
        char cFirstTime = ' ';
        // Records whether any data column is modified; the counter column alone does not count.
        boolean hasColumnToUpdate = false;
        // Stays 1 unless a statement is built; the real next value is computed just before
        // binding.
        long lNextOptimistLock = 1;
        if (idInfoManagePropModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAGE_PROP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idInfoManagementModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAGEMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idPropertyModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PROPERTY");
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
        if (defaultValueModified) {
            strSet.append(cFirstTime);
            strSet.append("DEFAULT_VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The counter column is always in the SET list, but it does not set hasColumnToUpdate.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // Skipped entirely when only the counter would change, so no statement runs and the
        // counter does not advance.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFO_MANAGE_PROP SET ");
            strSentence.append(strSet);
            // Two more placeholders follow the SET list: the key and the counter value this object
            // last read or wrote.
            strSentence.append(" WHERE ID_INFO_MANAGE_PROP=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idInfoManagePropModified) {
                    if (idInfoManagePropNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInfoManageProp);
                    }
                    iIndex++;
                }
                if (idInfoManagementModified) {
                    if (idInfoManagementNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInfoManagement);
                    }
                    iIndex++;
                }
                if (idPropertyModified) {
                    if (idPropertyNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idProperty);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (defaultValueModified) {
                    if (defaultValueNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, defaultValue);
                    }
                    iIndex++;
                }
                // The optimistic lock counter cycles through 1..99
                if (optimistLock < 99) {
                    // Example: a counter of 5 is written as 6, while 99 or any larger value wraps
                    // to 1. A counter of 0, which is how a NULL OPTIMIST_LOCK loads, is written as
                    // 1.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Binding order: the new counter for SET, then the key and the old counter for
                // WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idInfoManageProp);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this counter. The exception is thrown
                // before the local counter advances, so the object keeps the value it had.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGE_PROP");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The object takes the new counter only after success, so its next update or delete
            // matches the row just written; the modified flag that setOptimistLock sets is cleared
            // by the reset that follows.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and current counter, and throws GcgcCorruptedRegisterException when no row
     * matched. The object keeps all its field values afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idInfoManageProp);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFO_MANAGE_PROP");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // Once every column is marked modified, inserting this object again writes all of them and
        // recreates the row from the values still held.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key; otherwise it returns an object whose modified
     * flags are clear, ready for update or delete.
     */
    public static CenbdtInfoManageProp read(Connection _connection, long _idInfoManageProp) throws SQLException {
        CenbdtInfoManageProp refCenbdtInfoManageProp = new CenbdtInfoManageProp();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInfoManageProp);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInfoManageProp.loadResultSet(rs);
        } else {
            refCenbdtInfoManageProp = null;
        }
        ps.close();
        return refCenbdtInfoManageProp;
    }

    /**
     * Reads columns by name from the current row without moving the cursor, so the caller must
     * position it first. Each null flag comes from wasNull right after that column's getter. For
     * the dates, the second getDate call in the non-null branch is the last read before wasNull.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // getLong returns 0 for SQL NULL, so wasNull is the only way to tell a NULL from a stored
        // 0.
        idInfoManageProp = _rs.getLong("ID_INFO_MANAGE_PROP");
        idInfoManagePropNull = _rs.wasNull();
        idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
        idInfoManagementNull = _rs.wasNull();
        idProperty = _rs.getLong("ID_PROPERTY");
        idPropertyNull = _rs.wasNull();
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
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        defaultValue = _rs.getString("DEFAULT_VALUE");
        defaultValueNull = _rs.wasNull();
        // Clearing the flags last means values just read are not treated as pending changes.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into memory at once and returns an empty Vector when nothing
     * matches. _where and _sort go into the SQL text verbatim, without the WHERE or ORDER BY
     * keywords, and a null or blank value leaves that clause out.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFO_MANAGE_PROP ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInfoManagePropes = new Vector();
        while (ls_rs.next()) {
            CenbdtInfoManageProp myCenbdtInfoManageProp = new CenbdtInfoManageProp();
            myCenbdtInfoManageProp.loadResultSet(ls_rs);
            myCenbdtInfoManagePropes.addElement(myCenbdtInfoManageProp);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInfoManagePropes;
    }

    /**
     * Returns the rows one at a time through SQLIterator, reading them as it goes. The Statement
     * stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFO_MANAGE_PROP ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator takes over the result set, and it reaches the Statement later through
        // rs.getStatement in close.
        ISQLIterator itCenbdtInfoManagePropes = new SQLIterator(ls_rs);
        return itCenbdtInfoManagePropes;
    }

    /**
     * COUNT(*) always returns exactly one row, so the unchecked next() has a row to read.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFO_MANAGE_PROP ";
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
     * _columnName goes into the SQL text as given. When no row matches, SUM yields NULL and
     * getDouble returns 0, so an empty match and a true zero sum both give 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFO_MANAGE_PROP ";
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
     * Applies _function, which is MAX or MIN from the two callers here, to one column and
     * normalises the JDBC type: BigDecimal becomes Double, Timestamp becomes java.sql.Date, and
     * other types pass through. Returns null if there is no row or the aggregate is NULL, as on an
     * empty match.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFO_MANAGE_PROP ";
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
            } else if (obj_result instanceof java.sql.Timestamp) {
                // Date here is java.sql.Date, per the import, and it is built from the full
                // millisecond value of the Timestamp.
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName may be any column of this table and is placed into the SQL text; the Java type
     * of the result depends on that column, after the conversions in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value from sequence CENBDT_SEQ_INFO_MANAG_PROP and stores it as the key,
     * marking it modified so that insert includes it. If the query returns no row, the key stays
     * as it was.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INFO_MANAG_PROP.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdInfoManageProp(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) st.close();
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence query and hands it back in
     * finally, even when the query throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Keeps one row of look-ahead: ne is true while the cursor sits on a row that next has not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            // Advancing here is what lets hasNext answer before any call to next; an empty result
            // makes hasNext false straight away.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Builds an object from the current row, then moves the cursor to work out the next
         * hasNext value; past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtInfoManageProp myCenbdtInfoManageProp = new CenbdtInfoManageProp();
                myCenbdtInfoManageProp.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInfoManageProp;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the Statement obtained from the result set, then the result set itself;
         * searchIterator does not close them, so callers must call this.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
