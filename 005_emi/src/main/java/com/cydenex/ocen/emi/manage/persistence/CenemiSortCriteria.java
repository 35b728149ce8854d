/*
 * Maps one row of the CENEMI_SORT_CRITERIA table to an object and holds the JDBC code to create,
 * read, change, delete and query such rows. Each column is kept as a value plus a null flag and a
 * modified flag. Setters raise the modified flag, insert and update build their SQL from the
 * raised flags and then clear them, and loadResultSet fills every field from a row and clears them
 * too. Writes rely on an OPTIMIST_LOCK counter: insert starts it at 1, while update and delete
 * match the row on ID_SORT_CRITERIA together with the lock held here, so that lock must equal the
 * stored one for them to succeed. Static finder and aggregate methods append caller-supplied WHERE
 * and ORDER BY text to a SELECT on the same table.
 */
package com.cydenex.ocen.emi.manage.persistence;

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

public class CenemiSortCriteria {

    /**
     * Lists all twelve columns with FORMAT before OPTIMIST_LOCK. insertAll binds its parameters in
     * exactly this order, so reordering this column list means reordering those binds too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_SORT_CRITERIA(ID_SORT_CRITERIA,ID_MANAGE_CRITERIA,ID_SORT_TYPE,DESCRIPTION,ID_PARENT_SORT_CRITERIA,SORT_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FORMAT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock counter match. delete treats zero affected rows
     * as a stale or missing row.
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_SORT_CRITERIA WHERE ID_SORT_CRITERIA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, which loadResultSet then reads back by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENEMI_SORT_CRITERIA WHERE ID_SORT_CRITERIA=?";



    /**
     * Each column below is kept as three fields: the value, a flag saying the column is SQL NULL,
     * and a flag saying it was set since the last load or write. A new object starts with every
     * column null and unmodified. For numeric columns the value is 0 while null, so callers must
     * check isNull rather than compare the value with 0.
     */
    private long idSortCriteria;
    private boolean idSortCriteriaNull = true;
    private boolean idSortCriteriaModified = false;

    public long getIdSortCriteria() {
        return this.idSortCriteria;
    }

    /**
     * Any set, even to the current value, marks the column for inclusion in the next insert or
     * update.
     */
    public void setIdSortCriteria(long _idSortCriteria) {
        this.idSortCriteria = _idSortCriteria;
        this.idSortCriteriaModified = true;
        this.idSortCriteriaNull = false;
    }

    /**
     * Marks the column to be written as NULL. The stored 0 is never bound, because every write
     * checks the null flag first.
     */
    public void setNullIdSortCriteria() {
        this.idSortCriteria = 0L;
        this.idSortCriteriaModified = true;
        this.idSortCriteriaNull = true;
    }

    /**
     * Sums the column over the rows matching _where through sumByCriteria. _where is raw SQL
     * without the WHERE keyword, and null or blank means all rows. Example: "ID_MANAGE_CRITERIA=5"
     * yields SELECT SUM(ID_SORT_CRITERIA) ... WHERE ID_MANAGE_CRITERIA=5.
     */
    public static double sumIdSortCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SORT_CRITERIA");
    }

    public boolean isNullIdSortCriteria() {
        return this.idSortCriteriaNull;
    }

    private long idManageCriteria;
    private boolean idManageCriteriaNull = true;
    private boolean idManageCriteriaModified = false;

    public long getIdManageCriteria() {
        return this.idManageCriteria;
    }

    public void setIdManageCriteria(long _idManageCriteria) {
        this.idManageCriteria = _idManageCriteria;
        this.idManageCriteriaModified = true;
        this.idManageCriteriaNull = false;
    }

    public void setNullIdManageCriteria() {
        this.idManageCriteria = 0L;
        this.idManageCriteriaModified = true;
        this.idManageCriteriaNull = true;
    }

    public static double sumIdManageCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MANAGE_CRITERIA");
    }

    public boolean isNullIdManageCriteria() {
        return this.idManageCriteriaNull;
    }

    private long idSortType;
    private boolean idSortTypeNull = true;
    private boolean idSortTypeModified = false;

    public long getIdSortType() {
        return this.idSortType;
    }

    public void setIdSortType(long _idSortType) {
        this.idSortType = _idSortType;
        this.idSortTypeModified = true;
        this.idSortTypeNull = false;
    }

    public void setNullIdSortType() {
        this.idSortType = 0L;
        this.idSortTypeModified = true;
        this.idSortTypeNull = true;
    }

    public static double sumIdSortType(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SORT_TYPE");
    }

    public boolean isNullIdSortType() {
        return this.idSortTypeNull;
    }

    /**
     * String column. The null flag follows the argument, so setDescription(null) has the same
     * effect as setNullDescription.
     */
    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

    /**
     * Hides NULL from callers: both a Java null and the literal text "null" come back as an empty
     * string. Use isNullDescription to tell a real NULL from an empty value.
     */
    public String getDescription() {
        if (this.description == null) return "";
        if (this.description.equals("null")) return "";
        return this.description;
    }

    /**
     * The modified flag is raised even for null, so the next write sends NULL for this column.
     */
    public void setDescription(String _description) {
        this.description = _description;
        this.descriptionModified = true;
        this.descriptionNull = (this.description == null);
    }

    public void setNullDescription() {
        this.description = null;
        this.descriptionModified = true;
        this.descriptionNull = true;
    }

    /**
     * Reports the flag, not the text. A description holding "null" reports false here, while
     * getDescription returns an empty string for it.
     */
    public boolean isNullDescription() {
        return this.descriptionNull;
    }

    private long idParentSortCriteria;
    private boolean idParentSortCriteriaNull = true;
    private boolean idParentSortCriteriaModified = false;

    public long getIdParentSortCriteria() {
        return this.idParentSortCriteria;
    }

    public void setIdParentSortCriteria(long _idParentSortCriteria) {
        this.idParentSortCriteria = _idParentSortCriteria;
        this.idParentSortCriteriaModified = true;
        this.idParentSortCriteriaNull = false;
    }

    public void setNullIdParentSortCriteria() {
        this.idParentSortCriteria = 0L;
        this.idParentSortCriteriaModified = true;
        this.idParentSortCriteriaNull = true;
    }

    public static double sumIdParentSortCriteria(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARENT_SORT_CRITERIA");
    }

    public boolean isNullIdParentSortCriteria() {
        return this.idParentSortCriteriaNull;
    }

    private long sortOrder;
    private boolean sortOrderNull = true;
    private boolean sortOrderModified = false;

    public long getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(long _sortOrder) {
        this.sortOrder = _sortOrder;
        this.sortOrderModified = true;
        this.sortOrderNull = false;
    }

    public void setNullSortOrder() {
        this.sortOrder = 0L;
        this.sortOrderModified = true;
        this.sortOrderNull = true;
    }

    public static double sumSortOrder(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SORT_ORDER");
    }

    public boolean isNullSortOrder() {
        return this.sortOrderNull;
    }

    /**
     * Date columns hold java.sql.Date values. Writes bind them as Timestamps built from getTime,
     * so any time of day carried in the value reaches the database.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /**
     * Returns the held reference, not a copy. Changing the returned Date therefore changes this
     * object without raising the modified flag.
     */
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Identical in effect to setCreateDate. Unlike the UPDATE_DATE pair, neither variant passes
     * the value through SQLLanguageHelper.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag is computed from the helper's result, not from the argument.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    /**
     * Stores the value unchanged, whatever time part it carries. This is the way to write
     * UPDATE_DATE without going through the helper used by setUpdateDate.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Same masking of null and of the text "null" as getDescription.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    public String getUpdateUser() {
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Lock counter compared in the WHERE clause of update and delete. Setting it by hand changes
     * both the value update matches against and the next value update writes.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Raises the modified flag, but insert, insertAll and update write OPTIMIST_LOCK whatever that
     * flag says.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Numeric column. It sits after OPTIMIST_LOCK in the fields, but every write binds it before
     * the lock.
     */
    private long format;
    private boolean formatNull = true;
    private boolean formatModified = false;

    public long getFormat() {
        return this.format;
    }

    public void setFormat(long _format) {
        this.format = _format;
        this.formatModified = true;
        this.formatNull = false;
    }

    public void setNullFormat() {
        this.format = 0L;
        this.formatModified = true;
        this.formatNull = true;
    }

    public static double sumFormat(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FORMAT");
    }

    public boolean isNullFormat() {
        return this.formatNull;
    }

    /**
     * Builds a new object with the same values and null flags by calling each public setter. As a
     * result every column of the copy is marked modified, so insert on the copy names every
     * column. Going through the getters and setters has side effects: DESCRIPTION, UPDATE_PROGRAM
     * or UPDATE_USER holding the text "null" becomes an empty string, and UPDATE_DATE passes again
     * through SQLLanguageHelper.simpleDateWithoutTime. The copy shares the same Date instances and
     * the same lock value as the source.
     */
    public CenemiSortCriteria copy() {
        CenemiSortCriteria newObj = new CenemiSortCriteria();

        if (this.idSortCriteriaNull) {
            newObj.setNullIdSortCriteria();
        } else {
            newObj.setIdSortCriteria(getIdSortCriteria());
        }

        if (this.idManageCriteriaNull) {
            newObj.setNullIdManageCriteria();
        } else {
            newObj.setIdManageCriteria(getIdManageCriteria());
        }

        if (this.idSortTypeNull) {
            newObj.setNullIdSortType();
        } else {
            newObj.setIdSortType(getIdSortType());
        }

        if (this.descriptionNull) {
            newObj.setNullDescription();
        } else {
            newObj.setDescription(getDescription());
        }

        if (this.idParentSortCriteriaNull) {
            newObj.setNullIdParentSortCriteria();
        } else {
            newObj.setIdParentSortCriteria(getIdParentSortCriteria());
        }

        if (this.sortOrderNull) {
            newObj.setNullSortOrder();
        } else {
            newObj.setSortOrder(getSortOrder());
        }

        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }

        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (this.formatNull) {
            newObj.setNullFormat();
        } else {
            newObj.setFormat(getFormat());
        }

        return newObj;
    }

    /**
     * Called after each successful insert, insertAll and update, and at the end of loadResultSet,
     * so later writes send only the columns changed since then. Values and null flags are left
     * alone.
     */
    protected void resetModifiedFlags() {
        this.idSortCriteriaModified = false;
        this.idManageCriteriaModified = false;
        this.idSortTypeModified = false;
        this.descriptionModified = false;
        this.idParentSortCriteriaModified = false;
        this.sortOrderModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.formatModified = false;
    }

    /**
     * Marks every column as changed. delete calls it so that inserting the same object again names
     * every column.
     */
    protected void setModifiedFlags() {
        this.idSortCriteriaModified = true;
        this.idManageCriteriaModified = true;
        this.idSortTypeModified = true;
        this.descriptionModified = true;
        this.idParentSortCriteriaModified = true;
        this.sortOrderModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.formatModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns, plus OPTIMIST_LOCK, which is always
     * written as 1. Columns not named get whatever the database supplies for them. The column list
     * and the bind sequence below walk the fields in the same order. A change to one must be
     * mirrored in the other, or values land in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacities are sizing hints only; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(192);
        StringBuffer strValues = new StringBuffer(36);
        // Separator written before each entry: a space before the first and a comma after that.
        // Example: with ID_SORT_CRITERIA and DESCRIPTION set and CREATE_DATE filled in, the lists
        // become "ID_SORT_CRITERIA","DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK" and ?,?,?,?, each
        // with one leading space.
        char cFirstTime = ' ';
        // Fills CREATE_DATE with the current time unless the caller set it or set it null. The
        // setter raises the modified flag, so CREATE_DATE is always named in the statement.
        if (!this.createDateModified) {
            setCreateDate(new java.sql.Date(System.currentTimeMillis()));
        }

        if (this.idSortCriteriaModified) {
            // Column names go inside double quotes, so they are matched exactly as spelled here.
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_SORT_CRITERIA").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idManageCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_MANAGE_CRITERIA").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSortTypeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_SORT_TYPE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("DESCRIPTION").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idParentSortCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("ID_PARENT_SORT_CRITERIA").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.sortOrderModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("SORT_ORDER").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.formatModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"').append("FORMAT").append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally. Because CREATE_DATE is always present,
        // cFirstTime is already a comma at this point.
        strColumns.append(cFirstTime);
        strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 44 is the length of the fixed text: "INSERT INTO " (12) + table name (20) + "(" (1) + ")
        // VALUES (" (10) + ")" (1).
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENEMI_SORT_CRITERIA").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // JDBC parameter positions start at 1 and advance only for columns named above, so the nth
        // placeholder receives the nth named column.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idSortCriteriaModified) {
                if (this.idSortCriteriaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSortCriteria);
                }
                iIndex++;
            }
            if (this.idManageCriteriaModified) {
                if (this.idManageCriteriaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idManageCriteria);
                }
                iIndex++;
            }
            if (this.idSortTypeModified) {
                if (this.idSortTypeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSortType);
                }
                iIndex++;
            }
            if (this.descriptionModified) {
                if (this.descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.description);
                }
                iIndex++;
            }
            if (this.idParentSortCriteriaModified) {
                if (this.idParentSortCriteriaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idParentSortCriteria);
                }
                iIndex++;
            }
            if (this.sortOrderModified) {
                if (this.sortOrderNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.sortOrder);
                }
                iIndex++;
            }
            // A NULL date is bound with Types.DATE, while a present date is bound as a Timestamp
            // from its millisecond value.
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            if (this.formatModified) {
                if (this.formatNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.format);
                }
                iIndex++;
            }

            // The last placeholder is OPTIMIST_LOCK. A new row always starts at 1, and the object
            // is set to match so that a following update or delete finds the row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            // If this throws, the statement is still closed, but the modified flags stay raised,
            // so the same object can be written again.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only after a successful insert. This also clears the optimistLockModified flag
        // raised by setOptimistLock.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column with the fixed statement, using the null flags to choose between NULL
     * and the value, whatever the modified flags say. Unlike insert, it does not fill CREATE_DATE,
     * so an unset creation date is stored as NULL. OPTIMIST_LOCK is again forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenemiSortCriteria.SQL_INSERT_ALL);
            if (this.idSortCriteriaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSortCriteria);
            }
            iIndex++;
            if (this.idManageCriteriaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idManageCriteria);
            }
            iIndex++;
            if (this.idSortTypeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSortType);
            }
            iIndex++;
            if (this.descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.description);
            }
            iIndex++;
            if (this.idParentSortCriteriaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idParentSortCriteria);
            }
            iIndex++;
            if (this.sortOrderNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.sortOrder);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.formatNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.format);
            }
            iIndex++;

            // Parameter 12, the last column of SQL_INSERT_ALL, after the eleven binds above.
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
     * Builds an UPDATE from the modified columns and matches the row by ID_SORT_CRITERIA and the
     * lock held here. When only the lock would change, no statement runs and the method still
     * returns true. On success, the held lock advances to the value written and the modified flags
     * are cleared. If no row matched, GcgcCorruptedRegisterException is thrown and the object is
     * left unchanged.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(216);
        char cFirstTime = ' ';
        // Stays false unless some column other than OPTIMIST_LOCK is modified. It decides whether
        // any SQL runs at all.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (this.idSortCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SORT_CRITERIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idManageCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MANAGE_CRITERIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSortTypeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SORT_TYPE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idParentSortCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PARENT_SORT_CRITERIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.sortOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("SORT_ORDER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.formatModified) {
            strSet.append(cFirstTime);
            strSet.append("FORMAT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK always joins the SET list, with a leading comma when other columns precede
        // it.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append("=?");

        if (hasColumnToUpdate) {
            // 77 is the length of the fixed text: "UPDATE " (7) + table name (20) + " SET " (5) +
            // the 45-character WHERE clause.
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE ").append("CENEMI_SORT_CRITERIA").append(" SET ").append(strSet).append(" WHERE ID_SORT_CRITERIA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idSortCriteriaModified) {
                    if (this.idSortCriteriaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSortCriteria);
                    }
                    iIndex++;
                }
                if (this.idManageCriteriaModified) {
                    if (this.idManageCriteriaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idManageCriteria);
                    }
                    iIndex++;
                }
                if (this.idSortTypeModified) {
                    if (this.idSortTypeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSortType);
                    }
                    iIndex++;
                }
                if (this.descriptionModified) {
                    if (this.descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.description);
                    }
                    iIndex++;
                }
                if (this.idParentSortCriteriaModified) {
                    if (this.idParentSortCriteriaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idParentSortCriteria);
                    }
                    iIndex++;
                }
                if (this.sortOrderModified) {
                    if (this.sortOrderNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.sortOrder);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                if (this.formatModified) {
                    if (this.formatNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.format);
                    }
                    iIndex++;
                }
                // The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
                // or anything above wraps to 1. A value of 0, as on an object that was never
                // loaded or inserted, becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the key and the lock as held before this update. If the
                // stored lock has moved on or the row is gone, no row matches.
                psUpdate.setLong(iIndex, this.idSortCriteria);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENEMI_SORT_CRITERIA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Reached only after a matched update. The object now holds the lock value stored in
            // the row and can be updated again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching the key and lock held here, and throws
     * GcgcCorruptedRegisterException when nothing matched. The object keeps all its values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenemiSortCriteria.SQL_DELETE);
            ps.setLong(iIndex, this.idSortCriteria);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENEMI_SORT_CRITERIA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column changed so that insert can write the object back in full.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key. Otherwise it returns an object whose modified
     * flags are clear and whose lock matches the row, ready for update or delete.
     */
    public static CenemiSortCriteria read(Connection _connection, long _idSortCriteria) throws SQLException {
        CenemiSortCriteria refCenemiSortCriteria = new CenemiSortCriteria();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenemiSortCriteria.SQL_READ);
        ps.setLong(iIndex, _idSortCriteria);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenemiSortCriteria.loadResultSet(rs);
        } else {
            refCenemiSortCriteria = null;
        }
        ps.close();

        return refCenemiSortCriteria;
    }

    /**
     * Reads the current row by column name, so it works with any query on this table that selects
     * all these columns, such as search and the iterator. getLong returns 0 for SQL NULL, and
     * wasNull, called right after, sets the matching null flag.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idSortCriteria = _rs.getLong("ID_SORT_CRITERIA");
        this.idSortCriteriaNull = _rs.wasNull();

        this.idManageCriteria = _rs.getLong("ID_MANAGE_CRITERIA");
        this.idManageCriteriaNull = _rs.wasNull();

        this.idSortType = _rs.getLong("ID_SORT_TYPE");
        this.idSortTypeNull = _rs.wasNull();

        this.description = _rs.getString("DESCRIPTION");
        this.descriptionNull = _rs.wasNull();

        this.idParentSortCriteria = _rs.getLong("ID_PARENT_SORT_CRITERIA");
        this.idParentSortCriteriaNull = _rs.wasNull();

        this.sortOrder = _rs.getLong("SORT_ORDER");
        this.sortOrderNull = _rs.wasNull();

        // For a non-null value, getDate is called twice, and wasNull below reflects the last call
        // on this column. The value is rebuilt as a new java.sql.Date from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();

        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();

        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        this.format = _rs.getLong("FORMAT");
        this.formatNull = _rs.wasNull();

        // Freshly loaded state counts as unchanged, so a following update sends only the columns
        // set after this.
        resetModifiedFlags();
    }

    /**
     * _where and _sort are placed into the SQL as given, after WHERE and ORDER BY, and each is
     * left out when null or blank. Every matching row is loaded before returning, so the Vector
     * holds plain objects and needs no closing. Example: "ID_MANAGE_CRITERIA=5" and "SORT_ORDER"
     * give SELECT * FROM CENEMI_SORT_CRITERIA WHERE ID_MANAGE_CRITERIA=5 ORDER BY SORT_ORDER.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENEMI_SORT_CRITERIA" + " ";
        // Text made only of whitespace counts as absent, so no empty WHERE clause is produced.
        if ((_where != null) && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenemiSortCriteriaes = new Vector();
        while (ls_rs.next()) {
            CenemiSortCriteria myCenemiSortCriteria = new CenemiSortCriteria();
            myCenemiSortCriteria.loadResultSet(ls_rs);
            myCenemiSortCriteriaes.addElement(myCenemiSortCriteria);
        }
        ls_rs.close();
        myStatement.close();

        return myCenemiSortCriteriaes;
    }

    /**
     * Runs the same query as search, but rows are loaded one at a time through SQLIterator while
     * the statement and result set stay open. The caller must call close on the iterator to
     * release both, and must keep the connection open until then.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM " + "CENEMI_SORT_CRITERIA" + " ";
        if ((_where != null) && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenemiSortCriteriaes = new SQLIterator(ls_rs);
        return itCenemiSortCriteriaes;
    }

    /**
     * COUNT(*) always yields exactly one row, so the result of next is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENEMI_SORT_CRITERIA" + " ";
        if ((_where != null) && _where.trim().length() > 0) {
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
     * Shared by the sum accessors, each of which passes a fixed column name. SUM over no rows is
     * SQL NULL, which getDouble turns into 0.0, so an empty match and a true zero both return 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENEMI_SORT_CRITERIA" + " ";
        if ((_where != null) && _where.trim().length() > 0) {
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
     * Applies the aggregate named by _function (MAX or MIN from the callers) to _columnName. A
     * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other types are
     * returned as the driver gives them. Returns null when the aggregate is SQL NULL, as it is
     * over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENEMI_SORT_CRITERIA" + " ";
        if ((_where != null) && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Unlike the sum helpers, the column is chosen by the caller and placed in the SQL as given.
     * The result type depends on that column, as described for functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value of CENEMI_SEQ_SORT_CRITERIA with an Oracle-style query on DUAL and
     * stores it as ID_SORT_CRITERIA, marking it modified so insert includes it. insert does not
     * assign a key, so call this or setIdSortCriteria first. If the query returns no row, the key
     * is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENEMI_SEQ_SORT_CRITERIA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdSortCriteria(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Same as newId(Connection), but borrows a connection from the Pool singleton and hands it
     * back even if the query fails.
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
     * Wraps an open result set and reads one row ahead: ne records whether a row is under the
     * cursor. Example with two rows: the constructor moves to row 1 (ne true); next returns row 1
     * and moves on (ne true); next returns row 2 and finds no more (ne false); a third call to
     * next throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moves to the first row at once, so an empty result gives hasNext false before any
            // call to next.
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the object before advancing, because loadResultSet reads the row under the cursor.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenemiSortCriteria myCenemiSortCriteria = new CenemiSortCriteria();
                myCenemiSortCriteria.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenemiSortCriteria;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning statement first, which searchIterator created and does not close
         * itself, then the result set.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
