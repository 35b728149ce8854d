/*
 * Maps one row of CENMAN_EM_AC_MTO_VINCULADAS, keyed by ID_VINCULADA, to a mutable object and
 * moves it to and from the database over a JDBC connection the caller supplies. Every setter
 * records two bits per column, one in a null mask and one in a modified mask. Insert, update and
 * copy read those masks to decide which columns to bind and whether to bind SQL NULL.
 * loadResultSet fills the fields and clears the modified mask, so an object just read or searched
 * writes only what changes afterwards. OPTIMIST_LOCK serves as a version counter: inserts store 1,
 * update matches the old value and writes the next one, and delete matches it too.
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
 * Both masks use the same bit for each column: 1 ID_VINCULADA, 2 CREATE_DATE, 4 UPDATE_DATE, 8
 * UPDATE_USER, 16 UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 ID_ACCION_MTO, 128 ID_ACCION_VINC. Each
 * clearing mask is the complement of its bit, so 253 clears bit 2 and 127 clears bit 128.
 */
public class CenmanEmAcMtoVinculadas {

    /**
     * insertAll binds its eight parameters in this column order, which puts the two action ids
     * before OPTIMIST_LOCK. Reordering either the list or the bindings would put values into the
     * wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_VINCULADAS(ID_VINCULADA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,ID_ACCION_VINC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Matching both the key and the version makes the delete affect nothing if another writer has
     * changed OPTIMIST_LOCK since this object was loaded.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_VINCULADAS WHERE ID_VINCULADA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_VINCULADAS WHERE ID_VINCULADA=?";

    /**
     * The long fields cannot hold null, so a null column keeps 0 here and only the null mask
     * records it. For example, setNullIdVinculada stores 0L and sets bit 1.
     */
    private long idVinculada;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private long idAccionMto;
    private long idAccionVinc;

    // One bit per column: nullFlags marks null columns, modFlags marks columns changed since the last load or save.
    private byte nullFlags = (byte) 255;
    /**
     * A new object starts with every null bit set and no modified bit. Inserting it unchanged
     * therefore writes only OPTIMIST_LOCK.
     */
    private byte modFlags = 0;

    public long getIdVinculada() {
        return idVinculada;
    }

    public void setIdVinculada(long _idVinculada) {
        idVinculada = _idVinculada;
        modFlags |= 1;
        // Clears only bit 1 and leaves the other null bits as they were. Starting from 255, the
        // mask becomes 254.
        nullFlags &= (byte) 254;
    }

    public void setNullIdVinculada() {
        idVinculada = 0L;
        modFlags |= 1;
        nullFlags |= 1;
    }

    /**
     * _where is a condition without the WHERE keyword, or null or blank for the whole table. When
     * no rows match, the result is 0.0 (see sumByCriteria).
     */
    public static double sumIdVinculada(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_VINCULADA");
    }

    public boolean isNullIdVinculada() {
        return (nullFlags & 1) != 0;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The value is passed through SQLLanguageHelper.simpleDateWithoutTime, while
        // setCreateDateExtended stores it as given. In both setters the null bit follows the value
        // actually stored, so passing null marks the column null.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        modFlags |= 2;
        nullFlags = (byte) (createDate == null ? (nullFlags | 2) : (nullFlags & 253));
    }

    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        modFlags |= 2;
        nullFlags = (byte) (createDate == null ? (nullFlags | 2) : (nullFlags & 253));
    }

    public void setNullCreateDate() {
        createDate = null;
        modFlags |= 2;
        nullFlags |= 2;
    }

    public boolean isNullCreateDate() {
        return (nullFlags & 2) != 0;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        modFlags |= 4;
        nullFlags = (byte) (updateDate == null ? (nullFlags | 4) : (nullFlags & 251));
    }

    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        modFlags |= 4;
        nullFlags = (byte) (updateDate == null ? (nullFlags | 4) : (nullFlags & 251));
    }

    public void setNullUpdateDate() {
        updateDate = null;
        modFlags |= 4;
        nullFlags |= 4;
    }

    public boolean isNullUpdateDate() {
        return (nullFlags & 4) != 0;
    }

    public String getUpdateUser() {
        // Returns an empty string both for a Java null and for the literal text "null". Callers
        // that must tell a null column apart from these values use isNullUpdateUser.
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
        modFlags |= 8;
        nullFlags = (byte) (updateUser == null ? (nullFlags | 8) : (nullFlags & 247));
    }

    public void setNullUpdateUser() {
        updateUser = null;
        modFlags |= 8;
        nullFlags |= 8;
    }

    public boolean isNullUpdateUser() {
        return (nullFlags & 8) != 0;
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
        modFlags |= 16;
        nullFlags = (byte) (updateProgram == null ? (nullFlags | 16) : (nullFlags & 239));
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        modFlags |= 16;
        nullFlags |= 16;
    }

    public boolean isNullUpdateProgram() {
        return (nullFlags & 16) != 0;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        modFlags |= 32;
        // insert, insertAll and update call this setter after writing the version. The modified
        // bit it sets is then cleared by resetModifiedFlags.
        nullFlags &= (byte) 223;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        modFlags |= 32;
        nullFlags |= 32;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (nullFlags & 32) != 0;
    }

    public long getIdAccionMto() {
        return idAccionMto;
    }

    public void setIdAccionMto(long _idAccionMto) {
        idAccionMto = _idAccionMto;
        modFlags |= 64;
        nullFlags &= (byte) 191;
    }

    public void setNullIdAccionMto() {
        idAccionMto = 0L;
        modFlags |= 64;
        nullFlags |= 64;
    }

    public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
    }

    public boolean isNullIdAccionMto() {
        return (nullFlags & 64) != 0;
    }

    public long getIdAccionVinc() {
        return idAccionVinc;
    }

    public void setIdAccionVinc(long _idAccionVinc) {
        idAccionVinc = _idAccionVinc;
        modFlags |= 128;
        nullFlags &= (byte) 127;
    }

    public void setNullIdAccionVinc() {
        idAccionVinc = 0L;
        modFlags |= 128;
        nullFlags |= 128;
    }

    public static double sumIdAccionVinc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACCION_VINC");
    }

    public boolean isNullIdAccionVinc() {
        return (nullFlags & 128) != 0;
    }

    /**
     * Builds the copy through the public setters, so every modified bit of the copy is set. An
     * insert or update of the copy writes all eight columns. Null columns are copied through the
     * setNull methods, so the null mask carries over.
     */
    public CenmanEmAcMtoVinculadas copy() {
        CenmanEmAcMtoVinculadas newObj = new CenmanEmAcMtoVinculadas();
        if ((nullFlags & 1) != 0) {
            newObj.setNullIdVinculada();
        } else {
            newObj.setIdVinculada(getIdVinculada());
        }

        if ((nullFlags & 2) != 0) {
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate rather than setCreateDateExtended, so the copied date
            // gets that setter's SQLLanguageHelper processing.
            newObj.setCreateDate(getCreateDate());
        }

        if ((nullFlags & 4) != 0) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }

        if ((nullFlags & 8) != 0) {
            newObj.setNullUpdateUser();
        } else {
            // Reads through getUpdateUser, so a stored "null" text arrives in the copy as an empty
            // string that is not null.
            newObj.setUpdateUser(getUpdateUser());
        }

        if ((nullFlags & 16) != 0) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }

        if ((nullFlags & 32) != 0) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if ((nullFlags & 64) != 0) {
            newObj.setNullIdAccionMto();
        } else {
            newObj.setIdAccionMto(getIdAccionMto());
        }

        if ((nullFlags & 128) != 0) {
            newObj.setNullIdAccionVinc();
        } else {
            newObj.setIdAccionVinc(getIdAccionVinc());
        }

        return newObj;
    }

    /**
     * The eight steps clear one bit each, which leaves modFlags at 0.
     */
    protected void resetModifiedFlags() {
        modFlags = (byte) (modFlags & 254);
        modFlags = (byte) (modFlags & 253);
        modFlags = (byte) (modFlags & 251);
        modFlags = (byte) (modFlags & 247);
        modFlags = (byte) (modFlags & 239);
        modFlags = (byte) (modFlags & 223);
        modFlags = (byte) (modFlags & 191);
        modFlags = (byte) (modFlags & 127);
    }

    /**
     * Marks all eight columns modified. delete calls this so that inserting the same object again
     * writes every column.
     */
    protected void setModifiedFlags() {
        modFlags |= 1;
        modFlags |= 2;
        modFlags |= 4;
        modFlags |= 8;
        modFlags |= 16;
        modFlags |= 32;
        modFlags |= 64;
        modFlags |= 128;
    }

    /**
     * Builds an INSERT listing only the columns whose modified bit is set, plus OPTIMIST_LOCK. It
     * binds values in the same order and stores 1 as the version. Columns left out take whatever
     * the database supplies for an omitted column.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(24);
        // The first column gets a leading space and every later one a leading comma. With only
        // bits 1 and 64 set, the columns read ` "ID_VINCULADA","ID_ACCION_MTO","OPTIMIST_LOCK"`
        // and the values ` ?,?,?`.
        char cFirstTime = ' ';
        if ((modFlags & 1) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_VINCULADA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 2) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 4) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 8) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 16) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 64) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACCION_MTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if ((modFlags & 128) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACCION_VINC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always appended, whether or not bit 32 is set, and it is always last.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 51 is the length of the fixed SQL text: 40 characters up to "(", 10 for ") VALUES (" and
        // 1 for ")". It only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_VINCULADAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // The parameter index must advance in the same order and under the same tests as the
        // column list above. Otherwise each value is bound to a different column.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((modFlags & 1) != 0) {
                if ((nullFlags & 1) != 0) {
                    // Binds SQL NULL with a JDBC type code when the column is marked null;
                    // otherwise the field value is bound.
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idVinculada);
                }

                ++iIndex;
            }

            if ((modFlags & 2) != 0) {
                if ((nullFlags & 2) != 0) {
                    ps.setNull(iIndex, 91);
                } else {
                    // Binding a Timestamp keeps any time of day the stored Date carries. For
                    // example, a value set through setCreateDateExtended is written with its time.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }

                ++iIndex;
            }

            if ((modFlags & 4) != 0) {
                if ((nullFlags & 4) != 0) {
                    ps.setNull(iIndex, 91);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }

                ++iIndex;
            }

            if ((modFlags & 8) != 0) {
                if ((nullFlags & 8) != 0) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, updateUser);
                }

                ++iIndex;
            }

            if ((modFlags & 16) != 0) {
                if ((nullFlags & 16) != 0) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, updateProgram);
                }

                ++iIndex;
            }

            if ((modFlags & 64) != 0) {
                if ((nullFlags & 64) != 0) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idAccionMto);
                }

                ++iIndex;
            }

            if ((modFlags & 128) != 0) {
                if ((nullFlags & 128) != 0) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idAccionVinc);
                }

                ++iIndex;
            }

            // The version parameter is always the last placeholder. The field is set to match, so
            // a later update or delete on this object finds the row.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            // If this throws, the finally block still closes the statement and resetModifiedFlags
            // is skipped, so the marked columns stay marked. The field has already been set to 1.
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
     * Writes all eight columns whatever the modified bits say. The null bits alone choose between
     * SQL NULL and the field value, and the version is again written as 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((nullFlags & 1) != 0) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idVinculada);
            }

            ++iIndex;
            if ((nullFlags & 2) != 0) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }

            ++iIndex;
            if ((nullFlags & 4) != 0) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }

            ++iIndex;
            if ((nullFlags & 8) != 0) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateUser);
            }

            ++iIndex;
            if ((nullFlags & 16) != 0) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, updateProgram);
            }

            ++iIndex;
            if ((nullFlags & 64) != 0) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idAccionMto);
            }

            ++iIndex;
            if ((nullFlags & 128) != 0) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idAccionVinc);
            }

            ++iIndex;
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
     * Builds SET entries for the modified columns plus OPTIMIST_LOCK, then updates only the row
     * whose key and current version both match. On success the in-memory version moves to the
     * value written and the modified bits are cleared.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(139);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Stays 1 if no statement runs. It is recomputed from the current version before binding.
        long lNextOptimistLock = 1L;
        if ((modFlags & 1) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_VINCULADA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 2) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 4) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 8) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 16) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 64) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((modFlags & 128) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_VINC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // If the only change is bit 32, or nothing changed, no SQL runs. The method still returns
        // true and optimistLock is left unchanged.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_AC_MTO_VINCULADAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_VINCULADA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((modFlags & 1) != 0) {
                    if ((nullFlags & 1) != 0) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idVinculada);
                    }

                    ++iIndex;
                }

                if ((modFlags & 2) != 0) {
                    if ((nullFlags & 2) != 0) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }

                    ++iIndex;
                }

                if ((modFlags & 4) != 0) {
                    if ((nullFlags & 4) != 0) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }

                    ++iIndex;
                }

                if ((modFlags & 8) != 0) {
                    if ((nullFlags & 8) != 0) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }

                    ++iIndex;
                }

                if ((modFlags & 16) != 0) {
                    if ((nullFlags & 16) != 0) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }

                    ++iIndex;
                }

                if ((modFlags & 64) != 0) {
                    if ((nullFlags & 64) != 0) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idAccionMto);
                    }

                    ++iIndex;
                }

                if ((modFlags & 128) != 0) {
                    if ((nullFlags & 128) != 0) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idAccionVinc);
                    }

                    ++iIndex;
                }

                // The version cycles through 1 to 99: a row at 98 is written as 99, and a row at
                // 99 wraps to 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                // The WHERE parameters are the in-memory idVinculada and the version this object
                // last saw, not the new one.
                psUpdate.setLong(iIndex, idVinculada);
                ++iIndex;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this id with this version, for example because
                // another writer has already moved the version. The exception leaves the fields
                // and flags as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_VINCULADAS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }

            }

            // This is reached only after a one-or-more-row update, so the object now carries the
            // version stored in the row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Deletes the row matching both id and version and throws GcgcCorruptedRegisterException when
     * nothing matched. The fields are kept, so the object can be inserted again.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idVinculada);
            ++iIndex;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_VINCULADAS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }

        }

        // This runs only after a successful delete. A failed delete throws first and leaves the
        // flags untouched.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given id, or null when the query yields no row.
     */
    public static CenmanEmAcMtoVinculadas read(Connection _connection, long _idVinculada) throws SQLException {
        CenmanEmAcMtoVinculadas refCenmanEmAcMtoVinculadas = new CenmanEmAcMtoVinculadas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idVinculada);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        // Only the first row returned is loaded.
        if (rs.next()) {
            refCenmanEmAcMtoVinculadas.loadResultSet(rs);
        } else {
            refCenmanEmAcMtoVinculadas = null;
        }

        // Under JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenmanEmAcMtoVinculadas;
    }

    /**
     * Copies every column of the current row into the fields, sets each null bit from wasNull,
     * then clears the modified mask. The cursor must already be on a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idVinculada = _rs.getLong("ID_VINCULADA");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 1) : (nullFlags & 254));
        // getDate is called twice. wasNull below reports on the most recent read, which for a null
        // column is the test read that returned null.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }

        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 2) : (nullFlags & 253));
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }

        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 4) : (nullFlags & 251));
        updateUser = _rs.getString("UPDATE_USER");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 8) : (nullFlags & 247));
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 16) : (nullFlags & 239));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 32) : (nullFlags & 223));
        idAccionMto = _rs.getLong("ID_ACCION_MTO");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 64) : (nullFlags & 191));
        idAccionVinc = _rs.getLong("ID_ACCION_VINC");
        nullFlags = (byte) (_rs.wasNull() ? (nullFlags | 128) : (nullFlags & 127));
        // Clearing here means a loaded object counts as unchanged, so update writes only setters
        // called afterwards.
        resetModifiedFlags();
    }

    /**
     * Returns every row matching _where, sorted by _sort, as a Vector of loaded objects. The
     * Vector is empty when nothing matches. Both fragments omit their keywords and are appended to
     * the SQL exactly as passed.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = new String("SELECT * FROM CENMAN_EM_AC_MTO_VINCULADAS ");
        // A where of "ID_ACCION_MTO = 5" and a sort of "CREATE_DATE DESC" give `SELECT * FROM
        // CENMAN_EM_AC_MTO_VINCULADAS WHERE ID_ACCION_MTO = 5  ORDER BY CREATE_DATE DESC `. The
        // doubled space is harmless.
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmAcMtoVinculadases = new Vector();

        while (ls_rs.next()) {
            CenmanEmAcMtoVinculadas myCenmanEmAcMtoVinculadas = new CenmanEmAcMtoVinculadas();
            myCenmanEmAcMtoVinculadas.loadResultSet(ls_rs);
            myCenmanEmAcMtoVinculadases.addElement(myCenmanEmAcMtoVinculadas);
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoVinculadases;
    }

    /**
     * Builds the same query as search but loads rows one at a time. The statement and result set
     * stay open until the caller closes the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = new String("SELECT * FROM CENMAN_EM_AC_MTO_VINCULADAS ");
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmAcMtoVinculadases = new SQLIterator(ls_rs);
        return itCenmanEmAcMtoVinculadases;
    }

    /**
     * COUNT always yields exactly one row, even when nothing matches. That is why next() is called
     * without checking its result.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = new String("SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_VINCULADAS ");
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
     * When no rows match, SUM yields SQL NULL, and getDouble returns 0.0 for it. The column name
     * is inserted into the SQL text as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = new String("SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_VINCULADAS ");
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
     * Runs one aggregate over a column and returns its value. A BigDecimal becomes a Double and a
     * Timestamp becomes a java.sql.Date, while other types are returned as the driver gives them.
     * The result is null when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = new String("SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_VINCULADAS ");
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName may be any column of this table, including the date columns. For a date column
     * the result arrives as a java.sql.Date if the driver returns a Timestamp.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENMAN_SEQ_EM_AC_MTO_VINCULADA sequence and sets it as the id.
     * This marks bit 1 modified, so a following insert includes ID_VINCULADA.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdVinculada(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_VINCULADA", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the pool for the sequence call. The finally block returns it even
     * when the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads one row ahead: the constructor moves to the first row, and each next() loads the
     * current row and then advances. hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * Holds the result of the last rs.next(), that is, whether the cursor currently sits on an
         * unread row.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // The first row is fetched here, so an empty result makes hasNext false straight away.
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the row under the cursor before advancing. Calling it after the rows are exhausted
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmanEmAcMtoVinculadas myCenmanEmAcMtoVinculadas = new CenmanEmAcMtoVinculadas();
                myCenmanEmAcMtoVinculadas.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenmanEmAcMtoVinculadas;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that produced the result set, then the result set itself. This is
         * the only place the statement opened by searchIterator is released.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
