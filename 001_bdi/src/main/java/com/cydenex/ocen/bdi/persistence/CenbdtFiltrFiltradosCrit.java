/*
 * Maps rows of table CENBDT_FILTR_FILTRADOS_CRIT to objects and back over JDBC, each row holding
 * an ID_FILTRADO and an ID_FILTR_CRITERIO value under the key ID_FILTR_FILTRADOS_CRIT plus audit
 * users, dates and a version. Every column is held as a value, a null flag and a modified flag.
 * Setters raise the flags, loadResultSet and successful writes clear the modified flags, and
 * delete raises all of them. insert and update build their SQL from modified columns only, while
 * insertAll writes every column. OPTIMIST_LOCK works as a version: inserts write 1, update and
 * delete match on it and update advances it, so an object must come from read, search or a prior
 * insert before it is updated or deleted.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtFiltrFiltradosCrit {

    /**
     * Binds all eight columns in this fixed order, which insertAll must follow; OPTIMIST_LOCK
     * comes last here even though its field is declared before ID_FILTRADO.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FILTR_FILTRADOS_CRIT(ID_FILTR_FILTRADOS_CRIT,CREATE_USER,UPDATE_USER,CREATE_DATE,UPDATE_DATE,ID_FILTRADO,ID_FILTR_CRITERIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version match, so a row whose version has moved on
     * since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_FILTR_FILTRADOS_CRIT WHERE ID_FILTR_FILTRADOS_CRIT=? AND OPTIMIST_LOCK=?";
    /**
     * Single-key lookup used by read, which loads only the first matching row.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_FILTR_FILTRADOS_CRIT WHERE ID_FILTR_FILTRADOS_CRIT=?";

    // Attributes
    private long idFiltrFiltradosCrit;
    /**
     * Each column keeps three fields: the value, a null flag that starts true so a new object
     * reads as all NULL, and a modified flag that starts false and decides whether insert and
     * update include the column.
     */
    private boolean idFiltrFiltradosCritNull = true;
    private boolean idFiltrFiltradosCritModified = false;
    private String createUser;
    private boolean createUserNull = true;
    private boolean createUserModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * Version counter matched by update and delete; insert and insertAll always write 1 for it
     * whatever this field holds.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idFiltrado;
    private boolean idFiltradoNull = true;
    private boolean idFiltradoModified = false;
    private long idFiltrCriterio;
    private boolean idFiltrCriterioNull = true;
    private boolean idFiltrCriterioModified = false;

    /**
     *
     * @return long
     */
    public long getIdFiltrFiltradosCrit() {
        return idFiltrFiltradosCrit;
    }

    /**
     *
     * @param _idFiltrFiltradosCrit
     */
    public void setIdFiltrFiltradosCrit(long _idFiltrFiltradosCrit) {
        idFiltrFiltradosCrit = _idFiltrFiltradosCrit;
        // Marking the column modified makes insert and update write it; clearing the null flag
        // makes them bind this value rather than SQL NULL.
        idFiltrFiltradosCritModified = true;
        idFiltrFiltradosCritNull = false;
    }

    public void setNullIdFiltrFiltradosCrit() {
        // A primitive long cannot hold NULL, so 0 is stored and only the null flag tells insert
        // and update to bind SQL NULL.
        idFiltrFiltradosCrit = 0L;
        idFiltrFiltradosCritModified = true;
        idFiltrFiltradosCritNull = true;
    }

    /**
     * Sums the key column over rows matching the raw condition text; see sumByCriteria for why an
     * empty match yields 0.
     */
    public static double sumIdFiltrFiltradosCrit(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FILTR_FILTRADOS_CRIT");
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullIdFiltrFiltradosCrit() {
        return idFiltrFiltradosCritNull;
    }

    /**
     *
     * @return String
     */
    public String getCreateUser() {
        // Null and the literal text "null" both come back as an empty string, so callers cannot
        // tell them apart here; isNullCreateUser reports the flag, which is false for the text
        // "null".
        if (createUser == null) {
            return "";
        } else if (createUser.equals("null")) {
            return "";
        }
        return createUser;
    }

    /**
     *
     * @param _createUser
     */
    public void setCreateUser(String _createUser) {
        createUser = _createUser;
        createUserModified = true;
        // The null flag follows the argument, so passing null has the same effect as
        // setNullCreateUser.
        createUserNull = (createUser == null);
    }

    public void setNullCreateUser() {
        createUser = null;
        createUserModified = true;
        createUserNull = true;
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullCreateUser() {
        return createUserNull;
    }

    /**
     *
     * @return String
     */
    public String getUpdateUser() {
        // Same mapping as getCreateUser: a null value and the text "null" both read as an empty
        // string.
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     *
     * @param _updateUser
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        // Passing null here is equivalent to setNullUpdateUser.
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     *
     * @return Date
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     *
     * @param _createDate
     */
    public void setCreateDate(Date _createDate) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
        // and takes the null flag from that stored result; setCreateDateExtended stores the
        // argument unchanged.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     *
     * @param _createDate
     */
    public void setCreateDateExtended(Date _createDate) {
        // Stores the date as given; insert, insertAll and update later bind it as a Timestamp
        // built from its milliseconds.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /**
     *
     * @return Date
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     *
     * @param _updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Like setCreateDate, the stored value is the helper's result, and the null flag is
        // derived from it.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     *
     * @param _updateDate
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

    /**
     *
     * @return boolean
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     *
     * @return long
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     *
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update call this after binding, so the object tracks the version
        // the row is expected to hold next time.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     *
     * @return long
     */
    public long getIdFiltrado() {
        return idFiltrado;
    }

    /**
     *
     * @param _idFiltrado
     */
    public void setIdFiltrado(long _idFiltrado) {
        idFiltrado = _idFiltrado;
        idFiltradoModified = true;
        idFiltradoNull = false;
    }

    public void setNullIdFiltrado() {
        idFiltrado = 0L;
        idFiltradoModified = true;
        idFiltradoNull = true;
    }

    public static double sumIdFiltrado(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FILTRADO");
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullIdFiltrado() {
        return idFiltradoNull;
    }

    /**
     *
     * @return long
     */
    public long getIdFiltrCriterio() {
        return idFiltrCriterio;
    }

    /**
     *
     * @param _idFiltrCriterio
     */
    public void setIdFiltrCriterio(long _idFiltrCriterio) {
        idFiltrCriterio = _idFiltrCriterio;
        idFiltrCriterioModified = true;
        idFiltrCriterioNull = false;
    }

    public void setNullIdFiltrCriterio() {
        idFiltrCriterio = 0L;
        idFiltrCriterioModified = true;
        idFiltrCriterioNull = true;
    }

    public static double sumIdFiltrCriterio(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FILTR_CRITERIO");
    }

    /**
     *
     * @return boolean
     */
    public boolean isNullIdFiltrCriterio() {
        return idFiltrCriterioNull;
    }

    /**
     *
     * @return CenbdtFiltrFiltradosCrit
     */
    public CenbdtFiltrFiltradosCrit copy() {
        // Builds the copy through the public setters, so every column, null or not, ends up marked
        // modified and inserting the copy writes all of them. Non-null users are read through
        // their getters, so a stored "null" text copies as an empty string, and dates go through
        // setCreateDate and setUpdateDate rather than the Extended setters.
        CenbdtFiltrFiltradosCrit newObj = new CenbdtFiltrFiltradosCrit();

        if (this.idFiltrFiltradosCritNull) {
            newObj.setNullIdFiltrFiltradosCrit();
        } else {
            newObj.setIdFiltrFiltradosCrit(this.getIdFiltrFiltradosCrit());
        }
        if (this.createUserNull) {
            newObj.setNullCreateUser();
        } else {
            newObj.setCreateUser(this.getCreateUser());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.idFiltradoNull) {
            newObj.setNullIdFiltrado();
        } else {
            newObj.setIdFiltrado(this.getIdFiltrado());
        }
        if (this.idFiltrCriterioNull) {
            newObj.setNullIdFiltrCriterio();
        } else {
            newObj.setIdFiltrCriterio(this.getIdFiltrCriterio());
        }
        return newObj;
    }

    /**
     * Called after each successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then matches the row and a following update writes nothing until a setter runs.
     */
    protected void resetModifiedFlags() {
        idFiltrFiltradosCritModified = false;
        createUserModified = false;
        updateUserModified = false;
        createDateModified = false;
        updateDateModified = false;
        optimistLockModified = false;
        idFiltradoModified = false;
        idFiltrCriterioModified = false;
    }

    /**
     * Used after delete so every column counts as changed; a later insert of the same object then
     * writes all columns back.
     */
    protected void setModifiedFlags() {
        idFiltrFiltradosCritModified = true;
        createUserModified = true;
        updateUserModified = true;
        createDateModified = true;
        updateDateModified = true;
        optimistLockModified = true;
        idFiltradoModified = true;
        idFiltrCriterioModified = true;
    }

    /**
     *
     * @param _connection
     * @return boolean
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {

        // Column and placeholder lists are built in step: cFirstTime is a space before the first
        // entry and a comma after it, so no leading comma appears. With only idFiltrado and
        // idFiltrCriterio modified the columns read
        // "ID_FILTRADO","ID_FILTR_CRITERIO","OPTIMIST_LOCK" and the values ?,?,?.
        StringBuffer strColumns = new StringBuffer(132);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';

        if (idFiltrFiltradosCritModified) {
            strColumns.append(cFirstTime).append('"').append("ID_FILTR_FILTRADOS_CRIT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createUserModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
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
        if (idFiltradoModified) {
            strColumns.append(cFirstTime).append('"').append("ID_FILTRADO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idFiltrCriterioModified) {
            strColumns.append(cFirstTime).append('"').append("ID_FILTR_CRITERIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added whatever its flags say, so even an object with nothing modified
        // inserts a row listing only the version column.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length()).append("INSERT INTO CENBDT_FILTR_FILTRADOS_CRIT(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // Parameters are bound in the same flag order used to build the column list, and iIndex
        // advances only for included columns, so any change to one block must be mirrored in the
        // other.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idFiltrFiltradosCritModified) {
                if (idFiltrFiltradosCritNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFiltrFiltradosCrit);
                }
                iIndex++;
            }
            if (createUserModified) {
                if (createUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, createUser);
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
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Non-null dates are bound as Timestamps from the stored milliseconds, while
                    // null dates are bound with Types.DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (idFiltradoModified) {
                if (idFiltradoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFiltrado);
                }
                iIndex++;
            }
            if (idFiltrCriterioModified) {
                if (idFiltrCriterioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFiltrCriterio);
                }
                iIndex++;
            }

            // The new row always starts at version 1, and the object takes that value too, so it
            // matches what update and delete will look for.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();

            }
        }

        // Reached only when executeUpdate did not throw; the method returns true or throws, never
        // false.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes every column with SQL_INSERT_ALL whatever the modified flags say, binding SQL NULL
     * for each column whose null flag is set.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Binding follows the column order of SQL_INSERT_ALL: positions 1 to 7 are the data
            // columns and position 8 is the version.
            if (idFiltrFiltradosCritNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFiltrFiltradosCrit);
            }
            iIndex++;
            if (createUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, createUser);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (idFiltradoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFiltrado);
            }
            iIndex++;
            if (idFiltrCriterioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFiltrCriterio);
            }
            iIndex++;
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

    /**
     *
     * @param _connection
     * @return boolean
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws
            SQLException, GcgcCorruptedRegisterException {

        // Builds the SET list from modified columns only with the same space-then-comma separator
        // as insert; hasColumnToUpdate records whether any data column was included, since
        // OPTIMIST_LOCK is always appended and on its own does not trigger a write.
        StringBuffer strSet = new StringBuffer(148);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;

        if (idFiltrFiltradosCritModified) {
            strSet.append(cFirstTime).append("ID_FILTR_FILTRADOS_CRIT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createUserModified) {
            strSet.append(cFirstTime).append("CREATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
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
        if (idFiltradoModified) {
            strSet.append(cFirstTime).append("ID_FILTRADO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFiltrCriterioModified) {
            strSet.append(cFirstTime).append("ID_FILTR_CRITERIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // When no data column was modified no statement runs, the version stays unchanged and true
        // is still returned.
        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(91 + strSet.length()).append("UPDATE CENBDT_FILTR_FILTRADOS_CRIT SET ").append(strSet).append(" WHERE ID_FILTR_FILTRADOS_CRIT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Bound in SET order, then the new version, then the key and the current version
                // for the WHERE clause.
                if (idFiltrFiltradosCritModified) {
                    if (idFiltrFiltradosCritNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFiltrFiltradosCrit);
                    }
                    iIndex++;
                }
                if (createUserModified) {
                    if (createUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, createUser);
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
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (idFiltradoModified) {
                    if (idFiltradoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFiltrado);
                    }
                    iIndex++;
                }
                if (idFiltrCriterioModified) {
                    if (idFiltrCriterioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFiltrCriterio);
                    }
                    iIndex++;
                }
                // The version runs from 1 to 99 and wraps: a lock of 5 is written as 6, while a
                // lock of 99, or any larger value, becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the current field values, so if the key was changed
                // through its setter the new key is matched, and optimistLock must still hold the
                // version last read or written.
                psUpdate.setLong(iIndex, idFiltrFiltradosCrit);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with this version, for instance after
                // another writer advanced it; the exception leaves the object's version and flags
                // untouched.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_FILTRADOS_CRIT");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();

                }
            }
            // The object takes the new version only after a successful write, so the next update
            // or delete matches the row as now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     *
     * @param _connection
     * @return boolean
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws
            SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Matches on the key and version held in memory regardless of their null flags; an
            // object never read or inserted holds 0 in both.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idFiltrFiltradosCrit);
            iIndex = iIndex + 1;
            ps.setLong(iIndex, optimistLock);
            // No row matched, either because it is gone or because its version changed; the
            // message text is shared with update.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FILTR_FILTRADOS_CRIT");
            }
        } finally {
            if (ps != null) {
                ps.close();

            }
        }

        // The object keeps its values, now all marked modified, so insert can recreate the row;
        // insert writes version 1 whatever the field holds.
        setModifiedFlags();

        return true;
    }

    /**
     *
     * @param _connection
     * @param _idFiltrFiltradosCrit
     * @return CenbdtFiltrFiltradosCrit
     * @throws SQLException
     */
    public static CenbdtFiltrFiltradosCrit read(Connection _connection, long _idFiltrFiltradosCrit) throws SQLException {
        // Returns null rather than throwing when no row has the key.
        CenbdtFiltrFiltradosCrit refCenbdtFiltrFiltradosCrit = new CenbdtFiltrFiltradosCrit();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFiltrFiltradosCrit);
        iIndex = iIndex + 1;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtFiltrFiltradosCrit.loadResultSet(rs);
        } else {
            refCenbdtFiltrFiltradosCrit = null;
        }
        // Under JDBC, closing the statement also closes its result set.
        ps.close();

        return refCenbdtFiltrFiltradosCrit;
    }

    /**
     *
     * @param _rs
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull must directly follow the read of its own column, because it reports only
        // the last value fetched; reordering these pairs would attach a null flag to the wrong
        // column.
        idFiltrFiltradosCrit = _rs.getLong("ID_FILTR_FILTRADOS_CRIT");
        idFiltrFiltradosCritNull = _rs.wasNull();
        createUser = _rs.getString("CREATE_USER");
        createUserNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // getDate is called twice when the column holds a value, and wasNull after either call
        // reflects this column; the value is copied into a new Date object before being kept.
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
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idFiltrado = _rs.getLong("ID_FILTRADO");
        idFiltradoNull = _rs.wasNull();
        idFiltrCriterio = _rs.getLong("ID_FILTR_CRITERIO");
        idFiltrCriterioNull = _rs.wasNull();
        // Clearing the modified flags makes a freshly loaded object write nothing on update until
        // a setter is called.
        resetModifiedFlags();
    }

    /**
     *
     * @param _connection
     * @param _where
     * @param _sort
     * @return Vector
     * @throws SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Condition and sort text are appended verbatim and must be valid SQL for this table; null
        // or blank strings are skipped. For example, where ID_FILTRADO=7 and sort
        // ID_FILTR_CRITERIO give SELECT * FROM CENBDT_FILTR_FILTRADOS_CRIT WHERE ID_FILTRADO=7
        // ORDER BY ID_FILTR_CRITERIO.
        String query = "SELECT * FROM CENBDT_FILTR_FILTRADOS_CRIT ";
        // Set WHERE clause
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        // Set ORDER clause
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        //Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Retrieve values
        Vector myCenbdtFiltrFiltradosCrites = new Vector();

        // Every matching row is loaded into memory before returning; the Vector is empty, not
        // null, when nothing matches.
        while (ls_rs.next()) {
            CenbdtFiltrFiltradosCrit myCenbdtFiltrFiltradosCrit = new CenbdtFiltrFiltradosCrit();
            myCenbdtFiltrFiltradosCrit.loadResultSet(ls_rs);
            myCenbdtFiltrFiltradosCrites.addElement(myCenbdtFiltrFiltradosCrit);
        }
        //Free resources
        ls_rs.close();
        myStatement.close();
        return myCenbdtFiltrFiltradosCrites;
    }

    /**
     * Iterated search method, less memory intensive than search method
     * @param _connection
     * @param _where
     * @param _sort
     * @return ISQLIterator
     * @throws java.sql.SQLException
     */
    public static ISQLIterator
            searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        // Builds the same query as search but leaves the statement and result set open inside
        // SQLIterator; the caller must call close on the iterator to release them.
        String query = "SELECT * FROM CENBDT_FILTR_FILTRADOS_CRIT ";
        // Set WHERE clause
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        // Set ORDER clause
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        //Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Retrieve values
        ISQLIterator itCenbdtFiltrFiltradosCrites = new SQLIterator(ls_rs);

        return itCenbdtFiltrFiltradosCrites;
    }

    /**
     *
     * @param _connection
     * @param _where
     * @return long
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        // COUNT always yields exactly one row, so next is called without a check, and an empty
        // match returns 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTR_FILTRADOS_CRIT ";
        // Set WHERE clause
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        //Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Retrieve values
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        //Free resources
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return double
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is placed into the SQL as given; the public sum helpers pass fixed
        // names. SUM over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match
        // and a real total of zero look the same.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FILTR_FILTRADOS_CRIT ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        //Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Retrieve values
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        //Free resources
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;

    }

    /**
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @param _function
     * @return Object
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // The function name is placed into the SQL as given; the public wrappers pass MAX or MIN.
        // The aggregate over no rows is NULL, so the method then returns null.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FILTR_FILTRADOS_CRIT ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        //Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Retrieve values
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamps become java.sql.Date keeping their
            // milliseconds; any other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        //Free resources
        ls_rs.close();
        myStatement.close();

        return obj_result;

    }

    /**
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return Object
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The column name is concatenated into the SQL unchanged, so it must name a column of this
        // table.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     *
     * @param _connection
     * @param _where
     * @param _columnName
     * @return Object
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     *
     * @param _connection
     * @throws SQLException
     */
    public void newId(Connection _connection) throws
            SQLException {
        // Takes the next value of sequence CENBDT_SEQ_FILTR_FILTR_CRIT from the default generator,
        // passing this class's name along, and stores it through the key setter, which marks the
        // key modified so insert includes it.
        setIdFiltrFiltradosCrit(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FILTR_FILTR_CRIT", getClass().getName(), _connection));
    }

    /**
     *
     * @throws SQLException
     */
    public void newId() throws SQLException {
        // Retrieve one connection from the connection pool.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            // Borrows a pooled connection only for the sequence call and returns it in finally,
            // even when the generator throws.
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Turns an open result set into objects one row at a time, reading one row ahead so hasNext
     * never touches the database.
     */
    protected static class
            SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // ne holds whether the cursor sits on a row not yet returned; the constructor advances
            // once so the first row is ready.
            ne = rs.next();
        }

        /**
         *
         * @return boolean
         * @throws SQLException
         */
        public boolean
                hasNext() throws SQLException {
            return ne;
        }

        /**
         *
         * @return Object
         * @throws SQLException
         */
        public Object
                next() throws SQLException {

            if (hasNext()) {
                CenbdtFiltrFiltradosCrit myCenbdtFiltrFiltradosCrit = new CenbdtFiltrFiltradosCrit();
                // Loads the current row, then advances so ne already answers the next hasNext
                // call; calling next once ne is false throws NoSuchElementException.
                myCenbdtFiltrFiltradosCrit.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtFiltrFiltradosCrit;
            } else {
                throw new NoSuchElementException();
            }

        }

        /**
         *
         * @throws SQLException
         */
        public void
                close() throws SQLException {
            // Closes the statement taken from the result set first, which under JDBC also closes
            // the result set, then calls rs.close.
            rs.getStatement().close();
            rs.close();
        }

    }
}
