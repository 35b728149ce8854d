/*
 * Maps one row of table CENBDT_INFORME_INTERFACES onto an object and moves it to and from the
 * database over JDBC. Each column is kept as a value plus a Null flag and a Modified flag. Setters
 * raise the Modified flag, insert and update then name only the modified columns and bind values
 * in that same order, and a successful write clears the flags. OPTIMIST_LOCK serves as a version
 * check: insert writes 1, update matches the old value and stores the next one in the range 1 to
 * 99, and delete matches it too. Static helpers read by key, search or iterate with a
 * caller-written WHERE and ORDER BY, count, and compute SUM, MAX or MIN, while newId draws a key
 * from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;

/**
 * A fresh instance has every Null flag true and every Modified flag false, so it reads as an
 * all-NULL row; calling insert on it untouched writes only OPTIMIST_LOCK.
 */
public class CenbdtInformeInterfaces {

    //SQL Statements
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_INTERFACES(ID_INFORME_INTERFACES,COD_INFORME_PLANTILLA,VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matching on OPTIMIST_LOCK as well as the key means a row whose lock has moved on since this
     * object loaded it is not deleted, and delete then reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_INTERFACES WHERE ID_INFORME_INTERFACES=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_INTERFACES WHERE ID_INFORME_INTERFACES=?";

    //Fields
    private long idInformeInterfaces;
    /**
     * A primitive long cannot hold SQL NULL, so insert and update consult this flag, not the
     * value, to choose between setNull and setLong.
     */
    private boolean idInformeInterfacesNull = true;
    /**
     * Decides whether the column appears in the column list built by insert and update.
     */
    private boolean idInformeInterfacesModified = false;

    private long codInformePlantilla;
    private boolean codInformePlantillaNull = true;
    private boolean codInformePlantillaModified = false;

    /**
     * For the string columns the setters derive the Null flag from the argument, so a null string
     * counts as SQL NULL.
     */
    private String valor;
    private boolean valorNull = true;
    private boolean valorModified = false;

    /**
     * Holds a time of day only when set through setCreateDateExtended or copied from a loaded row,
     * because setCreateDate first passes the value through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Version counter for the row: insert sets it to 1 and each successful update moves it on,
     * cycling back to 1 after 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    //Methods

    /* ID_INFORME_INTERFACES */
    public long getIdInformeInterfaces() {
        return idInformeInterfaces;
    }

    /**
     * Also called by newId, so a generated key is marked modified and is included by the next
     * insert.
     */
    public void setIdInformeInterfaces(long _idInformeInterfaces) {
        idInformeInterfaces = _idInformeInterfaces;
        idInformeInterfacesModified = true;
        idInformeInterfacesNull = false;
    }

    //Esta funcion establece a la columna a NULL
    public void setNullIdInformeInterfaces() {
        // The value is zeroed while the Null flag is set, so getIdInformeInterfaces returns 0;
        // only isNullIdInformeInterfaces tells a NULL apart from a real 0.
        idInformeInterfaces = 0L;
        idInformeInterfacesModified = true;
        idInformeInterfacesNull = true;
    }

    //Esta funcion SUMA la columna con el criterio que se le envie
    //si el criterio es vacio "" los totaliza todos
    public static double sumIdInformeInterfaces(Connection _connection, String _where) throws java.sql.SQLException {
        // The column name goes into SELECT SUM(...) with the caller's WHERE text; for example, a
        // WHERE of COD_INFORME_PLANTILLA=5 over ids 3 and 4 returns 7.0.
        return sumByCriteria(_connection, _where, "ID_INFORME_INTERFACES");
    }

    public boolean isNullIdInformeInterfaces() {
        return idInformeInterfacesNull;
    }

    /* COD_INFORME_PLANTILLA */
    public long getCodInformePlantilla() {
        return codInformePlantilla;
    }

    public void setCodInformePlantilla(long _codInformePlantilla) {
        // Clears the Null flag, which undoes any earlier setNullCodInformePlantilla.
        codInformePlantilla = _codInformePlantilla;
        codInformePlantillaModified = true;
        codInformePlantillaNull = false;
    }

    //Esta funcion establece a la columna a NULL
    public void setNullCodInformePlantilla() {
        codInformePlantilla = 0L;
        codInformePlantillaModified = true;
        codInformePlantillaNull = true;
    }

    //Esta funcion SUMA la columna con el criterio que se le envie
    //si el criterio es vacio "" los totaliza todos
    public static double sumCodInformePlantilla(Connection _connection, String _where) throws java.sql.SQLException {
        // Shares sumByCriteria with the other sum methods; an empty or blank WHERE sums across the
        // whole table.
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }

    public boolean isNullCodInformePlantilla() {
        return codInformePlantillaNull;
    }

    /* VALOR */
    public String getValor() {
        // Returns "" both for a NULL column and for the literal text "null", so callers that must
        // tell these apart need isNullValor.
        if (valor == null) {
            return "";
        }
        if (valor.equals("null")) {
            return "";
        }
        return valor;
    }

    public void setValor(String _valor) {
        valor = _valor;
        valorModified = true;
        // Passing null here has the same effect as setNullValor.
        valorNull = (valor == null);
    }

    //Esta funcion establece a la columna a NULL
    public void setNullValor() {
        valor = null;
        valorModified = true;
        valorNull = true;
    }

    public boolean isNullValor() {
        return valorNull;
    }

    /* CREATE_DATE */
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) {
        // Unlike setCreateDateExtended, the value is stored as returned by
        // SQLLanguageHelper.simpleDateWithoutTime, and the Null flag is derived from that result.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    //Este metodo setea fecha y hora.
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    //Esta funcion establece a la columna a NULL
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /* UPDATE_DATE */
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same handling as setCreateDate: the value passes through
        // SQLLanguageHelper.simpleDateWithoutTime before being stored.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    //Este metodo setea fecha y hora.
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    //Esta funcion establece a la columna a NULL
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /* UPDATE_USER */
    public String getUpdateUser() {
        // Like getValor, maps both NULL and the literal text "null" to "".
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
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    //Esta funcion establece a la columna a NULL
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /* UPDATE_PROGRAM */
    public String getUpdateProgram() {
        // Like getValor, maps both NULL and the literal text "null" to "".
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
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    //Esta funcion establece a la columna a NULL
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /* OPTIMIST_LOCK */
    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        // insert and insertAll overwrite this with 1 and update replaces it after a successful
        // write, so a value set here matters mainly as the expected lock for update and delete.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    //Esta funcion establece a la columna a NULL
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    //Esta funcion SUMA la columna con el criterio que se le envie
    //si el criterio es vacio "" los totaliza todos
    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
        // Sums the lock counters of the matching rows, each between 1 and 99 once written through
        // this class.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Every field of the copy is set through a setter, so all of its Modified flags end up true
     * whatever the source's flags were, and insert on the copy writes every column.
     */
    public CenbdtInformeInterfaces copy() {
        CenbdtInformeInterfaces newObj = new CenbdtInformeInterfaces();

        if (idInformeInterfacesNull) {
            newObj.setNullIdInformeInterfaces();
        } else {
            newObj.setIdInformeInterfaces(getIdInformeInterfaces());
        }

        if (codInformePlantillaNull) {
            newObj.setNullCodInformePlantilla();
        } else {
            newObj.setCodInformePlantilla(getCodInformePlantilla());
        }

        // The copy receives getValor(), so stored text "null" arrives in the copy as "" and not as
        // the same text.
        if (valorNull) {
            newObj.setNullValor();
        } else {
            newObj.setValor(getValor());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // The copy receives the date through setCreateDate and not setCreateDateExtended, so
            // it passes through SQLLanguageHelper.simpleDateWithoutTime.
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
     * Called after a successful insert, insertAll, update or load, so the object then reads as in
     * step with the row.
     */
    protected void resetModifiedFlags() {
        idInformeInterfacesModified = false;
        codInformePlantillaModified = false;
        valorModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that a following insert writes every column of the deleted row back.
     */
    protected void setModifiedFlags() {
        idInformeInterfacesModified = true;
        codInformePlantillaModified = true;
        valorModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
     * Builds the column list and the placeholder list in one pass over the Modified flags, then
     * binds values in the same order; for example, with only the id and VALOR set, the statement
     * names ID_INFORME_INTERFACES, VALOR and OPTIMIST_LOCK with three placeholders.
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(131);
        StringBuffer strValues = new StringBuffer(8 * 3);

        // Holds a space before the first column and a comma after it, which avoids a leading comma
        // in both lists.
        char cFirstTime = ' ';

        if (idInformeInterfacesModified) {
            strColumns.append(cFirstTime).append('"').append("ID_INFORME_INTERFACES").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codInformePlantillaModified) {
            strColumns.append(cFirstTime).append('"').append("COD_INFORME_PLANTILLA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (valorModified) {
            strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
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

        // OPTIMIST_LOCK is appended whatever its Modified flag says, so every insert has at least
        // one column.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENBDT_INFORME_INTERFACES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // These checks must stay in the same order as the ones that built the column list;
            // otherwise iIndex would bind values to the wrong columns.
            if (idInformeInterfacesModified) {
                if (idInformeInterfacesNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInformeInterfaces);
                }
                iIndex++;
            }
            if (codInformePlantillaModified) {
                if (codInformePlantillaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codInformePlantilla);
                }
                iIndex++;
            }
            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, valor);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp built from getTime, so any time of day held in the
                    // field reaches the database.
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
            // The lock is always stored as 1 on insert, whatever the field held, and the field is
            // set to match.
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reached only if executeUpdate did not throw, so after a failure the flags stay raised
        // and a retry builds the same statement.
        resetModifiedFlags();

        return true;
    }

    //InsertAll es para cuando sabe que no se han tocado las columnas, o desea forzar los
    //valores del objeto sobre el registro.
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idInformeInterfacesNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInformeInterfaces);
            }
            iIndex++;
            if (codInformePlantillaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codInformePlantilla);
            }
            iIndex++;
            if (valorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, valor);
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
            // As in insert, the lock is written as 1 and the field is set to match.
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);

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
     * Builds a SET list from the Modified flags, adds OPTIMIST_LOCK, and matches the row on the
     * key and the current lock; the method returns true without touching the database when no data
     * column is modified.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(147);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        // Placeholder only; the real next lock value is computed just before binding.
        long lNextOptimistLock = 1l;

        if (idInformeInterfacesModified) {
            strSet.append(cFirstTime).append("ID_INFORME_INTERFACES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codInformePlantillaModified) {
            strSet.append(cFirstTime).append("COD_INFORME_PLANTILLA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified) {
            strSet.append(cFirstTime).append("VALOR").append("=?");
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

        // The lock column is always in the SET list, but it does not count toward
        // hasColumnToUpdate, so a change to the lock alone causes no write.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // Only the seven data columns raise this flag.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());

            strSentence.append("UPDATE CENBDT_INFORME_INTERFACES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_INFORME_INTERFACES=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {

                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idInformeInterfacesModified) {
                    if (idInformeInterfacesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInformeInterfaces);
                    }
                    iIndex++;
                }
                if (codInformePlantillaModified) {
                    if (codInformePlantillaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codInformePlantilla);
                    }
                    iIndex++;
                }
                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, valor);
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
                // The lock cycles from 1 to 99: 98 becomes 99, and 99 (or any larger value)
                // becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key comes from the current field, so after setIdInformeInterfaces the
                // row is matched by the new id, not the one it was read with.
                psUpdate.setLong(iIndex, idInformeInterfaces);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row had this key with this lock, for example because another
                // writer already moved the lock on; the field keeps its old lock and the flags
                // stay raised.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_INTERFACES");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The new lock is stored only after the write succeeded, so the next update or delete
            // expects the value now in the row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row only when both the key and the lock match this object.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idInformeInterfaces);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // An exception here leaves the Modified flags untouched.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_INTERFACES");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // After deletion every column is marked modified, so calling insert next would write the
        // whole object back.
        setModifiedFlags();

        return true;
    }

    /**
     * Returns null when no row has the key, and otherwise an object whose Modified flags are all
     * false.
     */
    public static CenbdtInformeInterfaces read(Connection _connection, long _idInformeInterfaces) throws java.sql.SQLException {
        CenbdtInformeInterfaces refCenbdtInformeInterfaces = new CenbdtInformeInterfaces();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInformeInterfaces);
        iIndex++;

        java.sql.ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtInformeInterfaces.loadResultSet(rs);
        } else {
            //No estaba!

            refCenbdtInformeInterfaces = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();

        return refCenbdtInformeInterfaces;
    }

    /**
     * Reads the columns by name from the current row, so the cursor must already be on a row; each
     * wasNull call must directly follow the get for its own column.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        idInformeInterfaces = _rs.getLong("ID_INFORME_INTERFACES");
        idInformeInterfacesNull = _rs.wasNull();
        // getLong yields 0 for SQL NULL, and the Null flag captured next keeps the difference from
        // a real 0.
        codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull = _rs.wasNull();
        valor = _rs.getString("VALOR");
        valorNull = _rs.wasNull();
        // getDate is called twice, once to test and once to read; wasNull below refers to the last
        // call, so it reports the column's nullness in both branches.
        if (_rs.getDate("CREATE_DATE") != null) {
            // A new Date is built from the milliseconds, which keeps any time of day the JDBC
            // driver returns.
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

        // A freshly loaded object has no pending changes, so update right after loading writes
        // only what the caller changes next.
        resetModifiedFlags();
    }

    //El criterio de busqueda debe ser provisto sin SQL Injection
    //Aqui se construye DIRECTAMENTE la sentencia SQL con el WHERE SQL
    //(e.g. cAnyColumn = abc)
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_INTERFACES ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        java.util.Vector myCenbdtInformeInterfaceses = new java.util.Vector();

        // A new object per row, because loadResultSet overwrites every field.
        while (ls_rs.next()) {
            CenbdtInformeInterfaces myCenbdtInformeInterfaces = new CenbdtInformeInterfaces();
            myCenbdtInformeInterfaces.loadResultSet(ls_rs);
            myCenbdtInformeInterfaceses.addElement(myCenbdtInformeInterfaces);
        }

        // Both are closed only on the success path, after all rows have been copied out.
        ls_rs.close();
        myStatement.close();

        return myCenbdtInformeInterfaceses;
    }

    /*Esta funcion usa un iterador tipo cursor para la lectura
     
     Uso:
     ISQLIterator it = CenbdtInformeInterfaces.searchIterator(conn,"",""); //Se le puede enviar WHERE y ORDER BY
     if (it != null) {
     while (it.hasNext()) {           // iteramos pues ...
     CenbdtInformeInterfaces toIterate=(CenbdtInformeInterfaces)it.next();
     ...
     ...                     // aqui hacemos lo que desemos con el objeto toIterate
     ...
     ...
     }   // fin de while resolviendo el hasNext()
     }    // fin de if nullity check
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_INTERFACES ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row, so hasNext is valid at once.
        ISQLIterator itCenbdtInformeInterfaceses = new SQLIterator(ls_rs);

        return (itCenbdtInformeInterfaceses);
    }

    /**
     * COUNT(*) always yields exactly one row, even when nothing matches, in which case the count
     * is 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_INTERFACES ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        // No check on the result of next() is needed, since an aggregate without GROUP BY returns
        // one row.
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Private engine behind the public sum methods; the column name is written into the SQL
     * unchanged.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_INTERFACES ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        // getDouble returns 0 when SUM yields SQL NULL, as it does when no row matches, so an
        // empty match and a true zero sum both give 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs an aggregate named by _function over one column; returns null when no row comes back or
     * the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_INTERFACES ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date with the
            // same milliseconds; any other type is returned as the driver gave it.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // The column name is free text, so any column of the table, including the string and date
        // columns, may be used.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Draws the next value from sequence CENBDT_SEQ_INFORME_INTERFACES via DUAL and stores it
     * through setIdInformeInterfaces, so the key is marked modified for the next insert.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_INTERFACES.NEXTVAL FROM DUAL");
            // If the query returns no row, the current id and its flags are left as they were.
            if (rs.next()) {
                setIdInformeInterfaces(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the Pool singleton just for the sequence read and always returns
     * it in the finally block, even when the query throws.
     */
    public void newId() throws java.sql.SQLException {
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
     * Cursor over a live ResultSet that builds one object per row on demand, so a large result is
     * not held in memory at once.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {

        ResultSet rs;
        /**
         * True while the cursor sits on a row that has not yet been returned by next.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Fetching the first row here lets hasNext answer without moving the cursor, so
            // repeated hasNext calls are harmless.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return (ne);
        }

        /**
         * Loads the current row before advancing; reversing these two steps would skip the first
         * row and read past the last.
         */
        public Object next() throws SQLException { // throws NoSuchElementException
            if (hasNext()) {
                CenbdtInformeInterfaces myCenbdtInformeInterfaces = new CenbdtInformeInterfaces();
                myCenbdtInformeInterfaces.loadResultSet(rs);
                // After the last row this becomes false and later calls throw
                // NoSuchElementException.
                ne = rs.next();
                return (myCenbdtInformeInterfaces);
            } else {
                throw (new NoSuchElementException());
            }
        }

        /**
         * Closes the Statement taken from the ResultSet, which searchIterator left open; the
         * caller must call this once the iteration ends.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
