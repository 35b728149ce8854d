/*
 * Maps one row of table CENMAN_LABOR_UNITS_LIST to an object and moves it to and from the database
 * over a JDBC connection that the caller supplies. Each column is held as a value, a null flag and
 * a modified flag. Setters raise the flags, insert and update build their column lists from the
 * modified flags, and a load or a successful write clears them. OPTIMIST_LOCK acts as a row
 * version: inserts write 1, update and delete match on the version the object holds and throw
 * GcgcCorruptedRegisterException when no row matches, and update advances it by one, wrapping to 1
 * after 99. Static methods search, count, sum and take min or max over rows chosen by a SQL
 * condition string, and searchIterator hands rows out one at a time through a nested iterator that
 * keeps its statement open until closed.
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

/*
    Java persistent class for the DB table CENMAN_LABOR_UNITS_LIST.
 */
public class CenmanLaborUnitsList {
    /**
     * Fixed statement used by insertAll. Its nine placeholders run in the order ID, CODIGO,
     * DESCRIPCION, TIPO, CREATE_DATE, UPDATE_DATE, UPDATE_PROGRAM, UPDATE_USER, OPTIMIST_LOCK, and
     * the binding sequence in insertAll must follow exactly that order.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_LABOR_UNITS_LIST(ID_LABOR_UNITS_LIST,CODIGO,DESCRIPCION,TIPO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Matches on both the key and the row version. A row whose OPTIMIST_LOCK has moved on since
     * this object was loaded is left untouched, and delete then sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_LABOR_UNITS_LIST WHERE ID_LABOR_UNITS_LIST=? AND OPTIMIST_LOCK=?";

    /**
     * Single-row lookup by key used by read; SELECT * lets loadResultSet pick columns by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_LABOR_UNITS_LIST WHERE ID_LABOR_UNITS_LIST=?";

    /**
     * Each column below is held as three fields: the value, a null flag that starts true and tells
     * SQL NULL apart from a zero or empty value, and a modified flag that starts false and selects
     * the column for insert and update. A fresh object therefore counts every column as NULL and
     * none as pending.
     */
    private long idLaborUnitsList;

    private boolean idLaborUnitsListNull = true;

    private boolean idLaborUnitsListModified = false;

    private String codigo;

    private boolean codigoNull = true;

    private boolean codigoModified = false;

    private String descripcion;

    private boolean descripcionNull = true;

    private boolean descripcionModified = false;

    private String tipo;

    private boolean tipoNull = true;

    private boolean tipoModified = false;

    /**
     * Row version for optimistic locking; update and delete bind it in their WHERE clause, and
     * insert, insertAll and a successful update overwrite it with the version they wrote.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    /**
     * Can carry a time of day when set through setCreateDateExtended; writes bind it as a
     * Timestamp, so that time reaches the statement.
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


    // Property access methods 

    public long getIdLaborUnitsList() {
        // Returns 0 while the key is NULL, so check isNullIdLaborUnitsList before treating 0 as a
        // real key.
        return (idLaborUnitsList);
    }

    public void setIdLaborUnitsList(long _idLaborUnitsList) {
        idLaborUnitsList = _idLaborUnitsList;
        idLaborUnitsListModified = true;
        idLaborUnitsListNull = false;
    }

    /**
     * Zeroes the value and flags the column as both NULL and pending, so the next insert or update
     * writes SQL NULL instead of skipping the column.
     */
    public void setNullIdLaborUnitsList() {
        idLaborUnitsList = 0;
        idLaborUnitsListModified = true;
        idLaborUnitsListNull = true;
    }

    /**
     * Sums the key column over rows matching the condition through sumByCriteria; yields 0 when no
     * row matches.
     */
    public static double sumIdLaborUnitsList(Connection _connection,
            String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_LABOR_UNITS_LIST");
    }

    public boolean isNullIdLaborUnitsList() {
        return (idLaborUnitsListNull);
    }

    /**
     * Never returns null: a missing value and the literal text "null" both come back as an empty
     * string, so use isNullCodigo to tell a NULL column from an empty one.
     */
    public String getCodigo() {
        if (codigo == null) return ("");
        else if (codigo.equals("null")) return ("");
        else return (codigo);
    }

    /**
     * Passing null works like setNullCodigo: the null flag follows the argument, and the column is
     * marked pending either way.
     */
    public void setCodigo(String _codigo) {
        codigo = _codigo;
        codigoModified = true;
        codigoNull = (codigo == null);
    }

    public void setNullCodigo() {
        codigo = null;
        codigoModified = true;
        codigoNull = true;
    }

    public boolean isNullCodigo() {
        return (codigoNull);
    }

    /**
     * Same rule as getCodigo: null and the text "null" both read as an empty string.
     */
    public String getDescripcion() {
        if (descripcion == null) return ("");
        else if (descripcion.equals("null")) return ("");
        else return (descripcion);
    }

    public void setDescripcion(String _descripcion) {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion() {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return (descripcionNull);
    }

    /**
     * Same empty-string rule as getCodigo; isNullTipo tells NULL apart.
     */
    public String getTipo() {
        if (tipo == null) return ("");
        else if (tipo.equals("null")) return ("");
        else return (tipo);
    }

    public void setTipo(String _tipo) {
        tipo = _tipo;
        tipoModified = true;
        tipoNull = (tipo == null);
    }

    public void setNullTipo() {
        tipo = null;
        tipoModified = true;
        tipoNull = true;
    }

    public boolean isNullTipo() {
        return (tipoNull);
    }

    public long getOptimistLock() {
        return (optimistLock);
    }

    /**
     * Sets the version by hand; insert, insertAll and update also call this to record the version
     * they wrote. The modified flag raised here is never consulted when statements are built,
     * because OPTIMIST_LOCK is always included.
     */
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
     * Sums the version column over matching rows; 0 when none match.
     */
    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (optimistLockNull);
    }

    public Date getCreateDate() {
        return (createDate);
    }

    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime and takes the null flag
     * from that result, not from the argument.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the date unchanged, with any time of day it carries; insert and update bind it as a
     * Timestamp, so that time reaches the database.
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
        return (createDateNull);
    }

    public Date getUpdateDate() {
        return (updateDate);
    }

    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, with the null flag
     * taken from that result.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the date unchanged, unlike setUpdateDate.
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
        return (updateDateNull);
    }

    /**
     * Same empty-string rule as getCodigo; isNullUpdateProgram tells NULL apart.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) return ("");
        else if (updateProgram.equals("null")) return ("");
        else return (updateProgram);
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
        return (updateProgramNull);
    }

    /**
     * Same empty-string rule as getCodigo; isNullUpdateUser tells NULL apart.
     */
    public String getUpdateUser() {
        if (updateUser == null) return ("");
        else if (updateUser.equals("null")) return ("");
        else return (updateUser);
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
        return (updateUserNull);
    }

    /**
     * Builds the new object through the public setters, so every column of the copy is flagged
     * pending whatever the source's flags were, and inserting the copy writes all columns
     * including the key. Strings go through the getters, so a stored text "null" becomes an empty
     * string in the copy. Dates go through setCreateDate and setUpdateDate rather than the
     * Extended setters.
     */
    public CenmanLaborUnitsList copy() {
        CenmanLaborUnitsList newObj = new CenmanLaborUnitsList();

        if (idLaborUnitsListNull) {
            newObj.setNullIdLaborUnitsList();
        } else {
            newObj.setIdLaborUnitsList(this.getIdLaborUnitsList());
        }

        if (codigoNull) {
            newObj.setNullCodigo();
        } else {
            newObj.setCodigo(this.getCodigo());
        }

        if (descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(this.getDescripcion());
        }

        if (tipoNull) {
            newObj.setNullTipo();
        } else {
            newObj.setTipo(this.getTipo());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }

        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        return (newObj);
    }

    /**
     * Called after each load or successful write so the object reports no pending columns; a
     * following update then has nothing to send.
     */
    protected void resetModifiedFlags() {
        idLaborUnitsListModified = false;
        codigoModified = false;
        descripcionModified = false;
        tipoModified = false;
        optimistLockModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
    }

    /**
     * Used after delete so every column counts as pending again, and a later insert of the same
     * object writes the full row back.
     */
    protected void setModifiedFlags() {
        idLaborUnitsListModified = true;
        codigoModified = true;
        descripcionModified = true;
        tipoModified = true;
        optimistLockModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
    }

    /**
     * Writes only the pending columns plus OPTIMIST_LOCK. Column names and placeholders are built
     * in one pass, and the binding pass below must visit the columns in the same order and under
     * the same flags, or values land in the wrong columns.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(127);
        StringBuffer strValues = new StringBuffer(27);
        // Separator written before each item: a space for the first, a comma after that. Example:
        // with only CODIGO and TIPO pending, the column list reads "CODIGO","TIPO","OPTIMIST_LOCK"
        // and the value list ?,?,? , each with a leading space.
        char cFirstTime = ' ';

        // The key is included only when it was set or nulled. An object that never had
        // setIdLaborUnitsList or newId called leaves ID_LABOR_UNITS_LIST out of the statement.
        if (idLaborUnitsListModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_LABOR_UNITS_LIST");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codigoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODIGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO");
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

        // OPTIMIST_LOCK is appended unconditionally and last, so it always takes the final
        // placeholder.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 47 is the length of the fixed text appended below: 36 for the INSERT prefix, 10 for the
        // VALUES part and 1 for the closing parenthesis. The buffer still grows if that is short.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAN_LABOR_UNITS_LIST(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Placeholder positions start at 1 and advance only for columns that were included.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idLaborUnitsListModified) {
                if (idLaborUnitsListNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idLaborUnitsList);
                }

                iIndex++;
            }

            if (codigoModified) {
                if (codigoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codigo);
                }

                iIndex++;
            }

            if (descripcionModified) {
                if (descripcionNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descripcion);
                }

                iIndex++;
            }

            if (tipoModified) {
                if (tipoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipo);
                }

                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp built from the millisecond value, which keeps any time
                    // of day; a NULL date is sent with type DATE.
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

            // The final placeholder receives version 1 for a new row, and the object records it so
            // a later update or delete matches that row.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        // Returns true on each normal completion; failures come out as SQLException instead.
        return (true);
    }

    /**
     * Writes every column whatever the modified flags say, using each null flag to choose between
     * SQL NULL and the value. The key is sent as NULL if it was never set.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idLaborUnitsListNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idLaborUnitsList);
            }

            iIndex++;

            if (codigoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codigo);
            }

            iIndex++;

            if (descripcionNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, descripcion);
            }

            iIndex++;

            if (tipoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipo);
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

            // Version fixed at 1, as in insert.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return (true);
    }

    /**
     * Sends only the pending columns and moves the row version forward. When nothing is pending,
     * no statement runs and true is returned with the flags and version unchanged.
     */
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(145);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Version to write; computed inside the try once all pending columns are bound.
        long lNextOptimistLock = 1;

        if (idLaborUnitsListModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_LABOR_UNITS_LIST");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codigoModified) {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (descripcionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO");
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

        // The version column is always in the SET list, but on its own it does not make
        // hasColumnToUpdate true.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 83 is the combined length of the UPDATE prefix (35) and the WHERE clause (48).
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());

            strSentence.append("UPDATE CENMAN_LABOR_UNITS_LIST SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_LABOR_UNITS_LIST=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idLaborUnitsListModified) {
                    if (idLaborUnitsListNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idLaborUnitsList);
                    }

                    iIndex++;
                }

                if (codigoModified) {
                    if (codigoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codigo);
                    }

                    iIndex++;
                }

                if (descripcionModified) {
                    if (descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descripcion);
                    }

                    iIndex++;
                }

                if (tipoModified) {
                    if (tipoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipo);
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

                // Version cycles through 1 to 99: 5 becomes 6, 99 wraps to 1, and 0 from a NULL or
                // never-set version becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);

                iIndex++;

                // The WHERE clause binds the key and the version this object holds now, not the
                // new one. The row matches only if its version has not advanced since this object
                // read or wrote it.
                psUpdate.setLong(iIndex, idLaborUnitsList);

                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero affected rows means no row had this key with this version, because it was
                // changed or removed elsewhere or never existed; the object keeps its old version
                // and pending flags.
                if (psUpdate.executeUpdate() == 0) {
                    throw (new GcgcCorruptedRegisterException("No rows updated in table CENMAN_LABOR_UNITS_LIST"));
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Recorded only after the row was written, so the object's version matches the stored
            // one and a further update or delete can find the row.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }

        return (true);
    }

    /**
     * Removes the row by key and current version. When nothing matched it throws
     * GcgcCorruptedRegisterException and leaves the flags as they were.
     */
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idLaborUnitsList);

            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw (new GcgcCorruptedRegisterException("No rows updated in table CENMAN_LABOR_UNITS_LIST"));
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        setModifiedFlags();

        return (true);
    }

    /**
     * Returns a loaded object with no pending columns, or null when no row has the key. Only the
     * first row is read, and the result set is released when the statement is closed.
     */
    public static CenmanLaborUnitsList read(Connection _connection,
            long _idLaborUnitsList) throws SQLException {
        CenmanLaborUnitsList refCenmanLaborUnitsList = new CenmanLaborUnitsList();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idLaborUnitsList);

        iIndex++;
        rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanLaborUnitsList.loadResultSet(rs);
        } else {
            refCenmanLaborUnitsList = null;
        }

        ps.close();

        return (refCenmanLaborUnitsList);
    }

    /**
     * Reads by column name from the row the cursor is on; the caller must already have moved it
     * there with next(). Each null flag comes from wasNull right after the matching getter, so
     * those pairs must stay adjacent.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idLaborUnitsList = _rs.getLong("ID_LABOR_UNITS_LIST");
        idLaborUnitsListNull = _rs.wasNull();
        codigo = _rs.getString("CODIGO");
        codigoNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        tipo = _rs.getString("TIPO");
        tipoNull = _rs.wasNull();
        optimistLock = (long) _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // getDate is called twice when the column has a value, and wasNull below reflects the last
        // call on this same column, so the flag still matches. The value is rewrapped as a new
        // java.sql.Date from its millisecond time.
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
        // Loaded values count as already stored, so nothing is pending after a load.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector at once and returns an empty Vector when none match.
     * The condition and sort text are appended as given after WHERE and ORDER BY, so they must be
     * valid SQL over this table's columns; null or blank text drops the clause.
     */
    public static Vector search(Connection _connection, String _where,
            String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_LABOR_UNITS_LIST ";

        if ((_where != null) && (_where.trim().length() > 0)) query += ("WHERE "
                + _where + " ");

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanLaborUnitsListes = new Vector();

        while (ls_rs.next()) {
            CenmanLaborUnitsList myCenmanLaborUnitsList = new CenmanLaborUnitsList();
            myCenmanLaborUnitsList.loadResultSet(ls_rs);
            myCenmanLaborUnitsListes.addElement(myCenmanLaborUnitsList);
        }

        ls_rs.close();
        myStatement.close();

        return (myCenmanLaborUnitsListes);
    }

    /**
     * Builds the same query as search, but SQLIterator turns rows into objects one at a time. The
     * statement stays open after return, so the caller must call close on the iterator to release
     * it and its result set.
     */
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_LABOR_UNITS_LIST ";

        if ((_where != null) && (_where.trim().length() > 0)) query += ("WHERE "
                + _where + " ");

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += (" ORDER BY " + _sort + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanLaborUnitsListes = new SQLIterator(ls_rs);

        return (itCenmanLaborUnitsListes);
    }

    /**
     * COUNT(*) yields exactly one row, so the result of next() is not checked.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_LABOR_UNITS_LIST ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        {
            long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

            ls_rs.close();
            myStatement.close();

            return (ll_recordCount);
        }
    }

    /**
     * Column name and condition are concatenated into the query. When no row matches, SUM yields
     * SQL NULL, which getDouble reports as 0, so an empty match and a true zero total look the
     * same.
     */
    private static double sumByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName
                + ") AS SUMATORY FROM CENMAN_LABOR_UNITS_LIST ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        {
            double ld_sumatory = ls_rs.getDouble("SUMATORY");

            ls_rs.close();
            myStatement.close();

            return (ld_sumatory);
        }
    }

    /**
     * Shared by maxByCriteria and minByCriteria. BigDecimal results become Double and Timestamp
     * results become java.sql.Date, while other types come back as the driver gives them. Null is
     * returned when there is no row or the aggregate is NULL, as MAX and MIN are over zero rows.
     */
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName
                + ") AS CALCULATION FROM CENMAN_LABOR_UNITS_LIST ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return (obj_result);
    }

    public static Object maxByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return (functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    public static Object minByCriteria(Connection _connection, String _where,
            String _columnName) throws SQLException {
        return (functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Draws the next key from sequence CENMAN_SEQ_LABOR_UNITS_LIST through the default generator
     * on the given connection, passing this class name along, and stores it as a pending key so
     * the next insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdLaborUnitsList(SequenceGeneratorManager.getInstance()
                                                    .getDefaultGenerator()
                                                    .getSequence("CENMAN_SEQ_LABOR_UNITS_LIST",
                getClass().getName(), _connection));
    }

    /**
     * Works like newId(Connection) but borrows a connection from Pool and hands it back in
     * finally, even when the sequence call fails.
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
     * Read-ahead iterator over an open result set. The constructor fetches the first row, so
     * hasNext only reports the stored outcome of the latest next() on the cursor, and an empty
     * result gives false at once.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on a row not yet handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return (ne);
        }

        /**
         * Loads the current row, then advances the cursor before returning; a call past the end
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanLaborUnitsList myCenmanLaborUnitsList = new CenmanLaborUnitsList();
                myCenmanLaborUnitsList.loadResultSet(rs);

                ne = rs.next();

                return (myCenmanLaborUnitsList);
            } else {
                throw (new NoSuchElementException());
            }
        }

        /**
         * Closes the statement behind the result set, then the result set itself; searchIterator
         * leaves both open until this is called.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
