/*
 * Maps one row of table CENBDT_WF_MODULE_ENTITY, keyed by ID_MODULE and ID_ENTITY, to a Java
 * object and writes it back over JDBC. Each column has three fields: a value, a null flag and a
 * modified flag. Setters set the flags; insert and update write only the modified columns, and
 * loading, inserting or updating clears the flags again. OPTIMIST_LOCK works as a row version:
 * insert sets it to 1, update advances it, and both update and delete match on it. Static helpers
 * run SELECT, COUNT, SUM, MAX and MIN with caller-supplied WHERE text, and a nested iterator
 * streams search results row by row.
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
 * Every database method takes the Connection to use as an argument. None of the shown methods
 * commits or closes that connection; it stays with the caller.
 */
public class CenbdtWfModuleEntity {
    /**
     * Used only by insertAll, whose binding sequence must follow this column order exactly.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_MODULE_ENTITY(ID_MODULE,ID_ENTITY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    /**
     * The lock value is part of the match, so the row is removed only while its stored
     * OPTIMIST_LOCK still equals the in-memory value.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_MODULE_ENTITY WHERE ID_MODULE=? AND ID_ENTITY=? AND OPTIMIST_LOCK=?";
    /**
     * read binds ID_MODULE first, then ID_ENTITY, matching this placeholder order.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_MODULE_ENTITY WHERE ID_MODULE=? AND ID_ENTITY=?";

    /**
     * Every column uses the same value / Null / Modified triple. The Null flags start true and the
     * Modified flags start false, so a fresh object reads as all-null, and insert() on it lists
     * only OPTIMIST_LOCK.
     */
    private long idModule;
    private boolean idModuleNull = true;
    private boolean idModuleModified = false;

    private long idEntity;
    private boolean idEntityNull = true;
    private boolean idEntityModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Row version copied from the table. insert and insertAll force it to 1, update moves it to
     * the next value, and update and delete use it in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdModule() {
        return idModule;
    }

    /**
     * Clears the null flag and marks the column, so the next insert or update includes it.
     */
    public void setIdModule(long _idModule) {
        idModule = _idModule;
        idModuleModified = true;
        idModuleNull = false;
    }

    /**
     * The value drops to 0, so getIdModule returns 0 for a null column; only isNullIdModule tells
     * a null from a stored 0.
     */
    public void setNullIdModule() {
        idModule = 0;
        idModuleModified = true;
        idModuleNull = true;
    }

    /**
     * Delegates to sumByCriteria; see there for what an empty match returns.
     */
    public static double sumIdModule(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MODULE");
    }

    public boolean isNullIdModule() {
        return idModuleNull;
    }

    public long getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(long _idEntity) {
        idEntity = _idEntity;
        idEntityModified = true;
        idEntityNull = false;
    }

    public void setNullIdEntity() {
        idEntity = 0;
        idEntityModified = true;
        idEntityNull = true;
    }

    public static double sumIdEntity(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTITY");
    }

    public boolean isNullIdEntity() {
        return idEntityNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null flag follows the helper's result, not the raw argument.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the Date as given, without the helper that setCreateDate applies.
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

    /**
     * Same handling as setCreateDate: the value goes through simpleDateWithoutTime, and the null
     * flag follows the result.
     */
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
     * Returns "" both for a null value and for the literal text "null", so a caller cannot tell
     * these from a stored empty string. isNullUpdateUser reports the real null state.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * A null argument sets the null flag, so it then acts like setNullUpdateUser.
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
     * Same mapping as getUpdateUser: null and the text "null" both come back as "".
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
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

    /**
     * SUM over the version column; delegates to sumByCriteria like the other sum helpers.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Every column of the copy goes through a setter, so all seven are marked modified, and
     * insert() on the copy writes each one. Dates pass through setCreateDate and setUpdateDate,
     * which apply simpleDateWithoutTime, not the Extended setters. Strings pass through the
     * getters, so a stored text "null" becomes "" in the copy.
     */
    public CenbdtWfModuleEntity copy() {
        CenbdtWfModuleEntity newObj = new CenbdtWfModuleEntity();
        if (idModuleNull) {
            newObj.setNullIdModule();
        } else {
            newObj.setIdModule(getIdModule());
        }
        if (idEntityNull) {
            newObj.setNullIdEntity();
        } else {
            newObj.setIdEntity(getIdEntity());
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
     * Runs after a successful write or load, so a later update sends only changes made after that
     * point.
     */
    protected void resetModifiedFlags() {
        idModuleModified = false;
        idEntityModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;

    }

    /**
     * Called after delete, so every column counts as changed. An insert() that follows would list
     * all seven columns.
     */
    protected void setModifiedFlags() {
        idModuleModified = true;
        idEntityModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;

    }

    /**
     * Works in two passes: it first builds the column and placeholder lists from the modified
     * flags, then binds values in the same order. A column appended in one pass but not bound in
     * the other would shift every later placeholder.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(99);
        StringBuffer strValues = new StringBuffer(21);
        // Separator for the next item: a space before the first column, then a comma for every
        // column after it.
        char cFirstTime = ' ';
        if (idModuleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MODULE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idEntityModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTITY");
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
        // For optimist locking
        strColumns.append(cFirstTime);
        // OPTIMIST_LOCK is appended whatever its modified flag says, and always last, so the lists
        // are never empty. Example: with only ID_MODULE and ID_ENTITY set, the lists become `
        // "ID_MODULE","ID_ENTITY","OPTIMIST_LOCK"` and ` ?,?,?`.
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 47 is only the initial capacity; StringBuffer grows as needed.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENBDT_WF_MODULE_ENTITY");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idModuleModified) {
                if (idModuleNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idModule);
                }
                iIndex++;
            }
            if (idEntityModified) {
                if (idEntityNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idEntity);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Bound as a Timestamp built from getTime(), so the stored Date's milliseconds
                    // reach the driver. The null case is typed as DATE.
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
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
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
            // For optimist locking
            ps.setLong(iIndex, 1L);
            // The object takes version 1 before executeUpdate runs. If execution throws, the
            // object already holds 1, and resetModifiedFlags below is skipped, so its flags stay
            // set.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned normally. This also clears the modified flag
        // that setOptimistLock just set.
        resetModifiedFlags();
        return true;
    }

    /**
     * Binds all seven columns from in-memory state, whatever the modified flags say, and writes
     * null-flagged columns as SQL NULL. The version is still forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idModuleNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idModule);
            }
            iIndex++;
            if (idEntityNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idEntity);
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
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            // For optimist locking
            ps.setLong(iIndex, 1L);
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

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(113);
        char cFirstTime = ' ';
        // Only the six data columns set this flag. Changing just the version through
        // setOptimistLock never runs a statement.
        boolean hasColumnToUpdate = false;
        // Control optimist locking
        long lNextOptimistLock = 1L;
        if (idModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MODULE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idEntityModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTITY");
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
        // For optimist locking
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // When no data column is modified, nothing is sent, and the version and flags stay as they
        // were. The method still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENBDT_WF_MODULE_ENTITY");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the current in-memory idModule and idEntity. After
            // setIdModule, it matches on the new key, not the one that was loaded.
            strSentence.append(" WHERE ID_MODULE=? AND ID_ENTITY=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idModuleModified) {
                    if (idModuleNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idModule);
                    }
                    iIndex++;
                }
                if (idEntityModified) {
                    if (idEntityNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idEntity);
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
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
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
                // For optimist locking
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key values follow the SET placeholders. At this point iIndex already points
                // past the version's SET slot.
                psUpdate.setLong(iIndex, idModule);
                iIndex++;
                psUpdate.setLong(iIndex, idEntity);
                iIndex++;
                // For optimist locking
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with the expected version. For example, this
                // object read version 5, but another writer already moved the row to 6. The
                // exception skips the steps below, so the in-memory version and flags stay
                // unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODULE_ENTITY");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // When update creation is correct then assign next value to optimistLock
            setOptimistLock(lNextOptimistLock);
            // Also clears the modified flag that setOptimistLock just set on the line above.
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key plus version. The in-memory values survive, and afterwards every column is
     * flagged modified, so insert() would recreate the row in full.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idModule);
            iIndex++;
            ps.setLong(iIndex, idEntity);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means the row is gone or its version no longer matches the one held here.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_MODULE_ENTITY");
                // Some one change the register
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by both key values. Returns null when no row matches; otherwise returns an
     * object whose modified flags are all clear.
     */
    public static CenbdtWfModuleEntity read(Connection _connection, long _idModule, long _idEntity) throws SQLException {
        CenbdtWfModuleEntity refCenbdtWfModuleEntity = new CenbdtWfModuleEntity();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idModule);
        iIndex++;
        ps.setLong(iIndex, _idEntity);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfModuleEntity.loadResultSet(rs);
        } else {
            refCenbdtWfModuleEntity = null;
        }
        ps.close();
        return refCenbdtWfModuleEntity;
    }

    /**
     * Reads the cursor's current row by column name without advancing it, so callers position the
     * cursor first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idModule = _rs.getLong("ID_MODULE");
        idModuleNull = _rs.wasNull();
        idEntity = _rs.getLong("ID_ENTITY");
        idEntityNull = _rs.wasNull();
        // getDate is called twice, and the wasNull check below reflects the second call. The
        // result is copied into a new java.sql.Date built from its millisecond value.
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
        // Leaves the object with no modified columns, so a following update sends only what
        // setters change afterwards.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are inserted verbatim after WHERE and ORDER BY, so they must be valid SQL
     * over this table's columns. A null or blank value drops that clause. All rows are loaded into
     * the Vector at once, and the Vector is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENBDT_WF_MODULE_ENTITY" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfModuleEntityes = new Vector();
        while (ls_rs.next()) {
            CenbdtWfModuleEntity myCenbdtWfModuleEntity = new CenbdtWfModuleEntity();
            myCenbdtWfModuleEntity.loadResultSet(ls_rs);
            myCenbdtWfModuleEntityes.addElement(myCenbdtWfModuleEntity);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfModuleEntityes;
    }

    /**
     * Builds the same query as search, but leaves the Statement open. The caller must call close()
     * on the returned iterator, which closes both the statement and the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        String query = "SELECT * FROM " + "CENBDT_WF_MODULE_ENTITY" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfModuleEntityes = new SQLIterator(ls_rs);
        return itCenbdtWfModuleEntityes;
    }

    /**
     * COUNT(*) always returns exactly one row, so the single unchecked next() call lands on it.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENBDT_WF_MODULE_ENTITY" + " ";
        if (_where != null && _where.trim().length() > 0) {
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

    /**
     * _columnName is inserted verbatim into SUM(...). When no rows match, SUM yields NULL and
     * getDouble returns 0, so an empty match and a real zero sum look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENBDT_WF_MODULE_ENTITY" + " ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     * The aggregate result is returned as an Object. BigDecimal becomes Double, Timestamp becomes
     * java.sql.Date, and any other type passes through as the driver returns it. The result is
     * null when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENBDT_WF_MODULE_ENTITY"
                + " ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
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

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the Pool singleton, passes it to newId(Connection), and returns it
     * to the pool in the finally block, even if that call throws.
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
     * Wraps an open result set with a one-row look-ahead. ne records whether the cursor sits on a
     * row not yet handed out.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is true right after construction only when
         * the query returned rows.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor, so ne already describes what the next
         * call will see. Once the rows run out, this throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtWfModuleEntity myCenbdtWfModuleEntity = new CenbdtWfModuleEntity();
                myCenbdtWfModuleEntity.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfModuleEntity;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * The statement is reached through the result set, since it is the only handle kept; it is
         * closed before the result set.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
