/*
 * Maps one row of table CENMAN_EM_OT_HERRAMIENTAS to a Java object and carries out its JDBC reads
 * and writes. Each column is held as a value plus a Modified flag and a Null flag. Setters raise
 * both flags, while loadResultSet and a successful insert or update clear Modified, so insert and
 * update send only the columns touched since the last load or write. OPTIMIST_LOCK acts as a row
 * version: inserts store 1, update and delete match on the in-memory id and lock and throw
 * GcgcCorruptedRegisterException when no row matches, and update then advances the lock. Static
 * search, count, sum, max and min helpers append caller-supplied WHERE and ORDER BY text to a
 * SELECT, and newId draws the key from a named sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row; a fresh instance has every column null and unmodified until setters,
 * loadResultSet or read fill it.
 */
public class CenmanEmOtHerramientas { 

    /*** Table fields ***/
    private long idHerramienta;
    /**
     * Every column keeps this pair of flags: Modified decides whether insert and update include
     * the column, and Null decides whether setNull is bound instead of the field's value.
     */
    private boolean idHerramientaModified;
    private boolean idHerramientaNull;

    private Date createDate;
    private boolean createDateModified;
    private boolean createDateNull;

    private Date updateDate;
    private boolean updateDateModified;
    private boolean updateDateNull;

    private String updateUser;
    private boolean updateUserModified;
    private boolean updateUserNull;

    private String updateProgram;
    private boolean updateProgramModified;
    private boolean updateProgramNull;

    /**
     * Version counter compared in the WHERE clause of update and delete; it only changes through
     * setOptimistLock, loadResultSet, insert, insertAll and a successful update.
     */
    private long optimistLock;
    private boolean optimistLockModified;
    private boolean optimistLockNull;

    private long idOt;
    private boolean idOtModified;
    private boolean idOtNull;

    /**
     * Held as a primitive, so an SQL NULL is represented by 0.0 together with numUnidadesNull set
     * to true.
     */
    private double numUnidades;
    private boolean numUnidadesModified;
    private boolean numUnidadesNull;

    private long idHerram;
    private boolean idHerramModified;
    private boolean idHerramNull;

    /**
     * The two timestamp columns keep their time of day, unlike the setCreateDate and setUpdateDate
     * path, which passes values through a date helper.
     */
    private java.sql.Timestamp fechaInicioTs;
    private boolean fechaInicioTsModified;
    private boolean fechaInicioTsNull;

    private java.sql.Timestamp fechaFinTs;
    private boolean fechaFinTsModified;
    private boolean fechaFinTsNull;

    /**
     * Used only by insertAll; the eleven placeholders are bound in exactly this column order, with
     * OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_HERRAMIENTAS(ID_HERRAMIENTA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,NUM_UNIDADES,ID_HERRAM,FECHA_INICIO_TS,FECHA_FIN_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version still match the row, so a row changed
     * elsewhere since it was loaded is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_HERRAMIENTAS WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, so loadResultSet can read each column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_HERRAMIENTAS WHERE ID_HERRAMIENTA=?";

    /********** Constructors *************/

    public CenmanEmOtHerramientas() {
        // Every Null flag starts true, so an untouched primitive field such as idOt reads as SQL
        // NULL rather than 0.
        idHerramientaModified = false;
        idHerramientaNull = true;
        createDateModified = false;
        createDateNull = true;
        updateDateModified = false;
        updateDateNull = true;
        updateUserModified = false;
        updateUserNull = true;
        updateProgramModified = false;
        updateProgramNull = true;
        optimistLockNull = true;
        idOtModified = false;
        idOtNull = true;
        numUnidadesModified = false;
        numUnidadesNull = true;
        idHerramModified = false;
        idHerramNull = true;
        fechaInicioTsModified = false;
        fechaInicioTsNull = true;
        fechaFinTsModified = false;
        fechaFinTsNull = true;
    }

    /***** Accessors *****/

    public long getIdHerramienta() {
        return idHerramienta;
    }

    /**
     * Marks the key as modified, so insert includes it and update writes it into the SET list.
     */
    public void setIdHerramienta(long _idHerramienta) {
        idHerramienta = _idHerramienta;
        idHerramientaModified = true;
        idHerramientaNull = false;
    }

    /**
     * The 0L is only a placeholder value; isNullIdHerramienta and the bind code rely on the flag,
     * not on the value.
     */
    public void setNullIdHerramienta() {
        idHerramienta = 0L;
        idHerramientaModified = true;
        idHerramientaNull = true;
    }

    /**
     * Returns SUM(ID_HERRAMIENTA) over the rows matched by the raw WHERE text; it gives 0 when no
     * row matches, because getDouble maps SQL NULL to 0.
     */
    public static double sumIdHerramienta(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_HERRAMIENTA");
    }

    public boolean isNullIdHerramienta() {
        return idHerramientaNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
        // the Null flag follows the stored result rather than the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the Date exactly as passed, bypassing the helper used by setCreateDate.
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

    public String getUpdateUser() {
        // Callers never receive null here, and isNullUpdateUser is the only way to tell a real SQL
        // NULL from an empty value.
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return ""; // the literal text "null" is treated as empty
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        // Passing null is equivalent to setNullUpdateUser, since the Null flag is derived from the
        // argument.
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

    public String getUpdateProgram() {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return ""; // the literal text "null" is treated as empty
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Normally set by insert, insertAll and update themselves; callers need it when they build an
     * object by hand and then update or delete it.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getIdOt() {
        return idOt;
    }

    public void setIdOt(long _idOt) {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    public void setNullIdOt() {
        idOt = 0L;
        idOtModified = true;
        idOtNull = true;
    }

    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return idOtNull;
    }

    public double getNumUnidades() {
        return numUnidades;
    }

    public void setNumUnidades(double _numUnidades) {
        numUnidades = _numUnidades;
        numUnidadesModified = true;
        numUnidadesNull = false;
    }

    public void setNullNumUnidades() {
        numUnidades = 0.0;
        numUnidadesModified = true;
        numUnidadesNull = true;
    }

    public static double sumNumUnidades(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_UNIDADES");
    }

    public boolean isNullNumUnidades() {
        return numUnidadesNull;
    }

    public long getIdHerram() {
        return idHerram;
    }

    public void setIdHerram(long _idHerram) {
        idHerram = _idHerram;
        idHerramModified = true;
        idHerramNull = false;
    }

    public void setNullIdHerram() {
        idHerram = 0L;
        idHerramModified = true;
        idHerramNull = true;
    }

    public static double sumIdHerram(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_HERRAM");
    }

    public boolean isNullIdHerram() {
        return idHerramNull;
    }

    public java.sql.Timestamp getFechaInicioTs() {
        return fechaInicioTs;
    }

    public void setFechaInicioTs(java.sql.Timestamp _fechaInicioTs) {
        fechaInicioTs = _fechaInicioTs;
        fechaInicioTsModified = true;
        fechaInicioTsNull = (fechaInicioTs == null);
    }

    public void setNullFechaInicioTs() {
        fechaInicioTs = null;
        fechaInicioTsModified = true;
        fechaInicioTsNull = true;
    }

    public boolean isNullFechaInicioTs() {
        return fechaInicioTsNull;
    }

    public java.sql.Timestamp getFechaFinTs() {
        return fechaFinTs;
    }

    public void setFechaFinTs(java.sql.Timestamp _fechaFinTs) {
        fechaFinTs = _fechaFinTs;
        fechaFinTsModified = true;
        fechaFinTsNull = (fechaFinTs==null);
    }

    public void setNullFechaFinTs() {
        fechaFinTs = null;
        fechaFinTsModified = true;
        fechaFinTsNull = true;
    }

    public boolean isNullFechaFinTs() {
        return fechaFinTsNull;
    }


    /**
     * Set all the modified flags to true.
     */
    protected void setModifiedFlags() {
        // Used after delete, so that a following insert of the same object writes every column
        // again.
        idHerramientaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idOtModified = true;
        numUnidadesModified = true;
        idHerramModified = true;
        fechaInicioTsModified = true;
        fechaFinTsModified = true;
    }

    public CenmanEmOtHerramientas copy() {
        // Every setter and setNull call marks its column as modified, so the copy has all Modified
        // flags true, and inserting it writes each column.
        CenmanEmOtHerramientas newObj = new CenmanEmOtHerramientas();
        if (idHerramientaNull) {
            newObj.setNullIdHerramienta();
        } else {
            newObj.setIdHerramienta(getIdHerramienta());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate, not setCreateDateExtended, so the copied date passes
            // through the date helper once more.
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
            // Uses getUpdateUser, so a stored literal "null" string is copied as an empty string
            // while still counting as non-null.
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
        if (idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(getIdOt());
        }
        if (numUnidadesNull) {
            newObj.setNullNumUnidades();
        } else {
            newObj.setNumUnidades(getNumUnidades());
        }
        if (idHerramNull) {
            newObj.setNullIdHerram();
        } else {
            newObj.setIdHerram(getIdHerram());
        }
        if (fechaInicioTsNull) {
            newObj.setNullFechaInicioTs();
        } else {
            newObj.setFechaInicioTs(getFechaInicioTs());
        }
        if (fechaFinTsNull) {
            newObj.setNullFechaFinTs();
        } else {
            newObj.setFechaFinTs(getFechaFinTs());
        }
        return newObj;
    }


    /**
     * Set all the modified flags to false.
     */
    protected void resetModifiedFlags() {
        idHerramientaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idOtModified = false;
        numUnidadesModified = false;
        idHerramModified = false;
        fechaInicioTsModified = false;
        fechaFinTsModified = false;
    }

    public boolean insert(Connection _connection) throws SQLException {
        int iIndex = 1;
        // The capacities are only initial sizes; StringBuffer grows when the text is longer.
        StringBuffer strColumns = new StringBuffer(4 * 40); // 40 is my estimation for the size of a column
        StringBuffer strValues = new StringBuffer(33);
        // Separator for the next column: a space before the first entry and a comma after it, so
        // the lists never begin or end with a comma.
        char cFirstTime = ' ';
        // Each block below appends a quoted column name and one placeholder when its Modified flag
        // is set. For example, with only idHerramienta and idOt modified, the columns become '
        // "ID_HERRAMIENTA","ID_OT","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        if (idHerramientaModified) {

            strColumns.append(cFirstTime).append('"').append("ID_HERRAMIENTA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {

            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {

            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {

            strColumns.append(cFirstTime).append('"').append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {

            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idOtModified) {

            strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (numUnidadesModified) {

            strColumns.append(cFirstTime).append('"').append("NUM_UNIDADES");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (idHerramModified) {

            strColumns.append(cFirstTime).append('"').append("ID_HERRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaInicioTsModified) {

            strColumns.append(cFirstTime).append('"').append("FECHA_INICIO_TS");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fechaFinTsModified) {

            strColumns.append(cFirstTime).append('"').append("FECHA_FIN_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

            // OPTIMIST_LOCK is appended unconditionally and comes last, so its placeholder is
            // always the final one.
            strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';

        // The SQL is rebuilt on every call because the column list depends on which flags are set.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_HERRAMIENTAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // The bind blocks must visit the columns in the same order and under the same flags as
            // the append blocks above; iIndex only advances for included columns, so any mismatch
            // shifts every later parameter.
            if (idHerramientaModified) {
                if (idHerramientaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idHerramienta);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is bound as a Timestamp built from its milliseconds, so any time
                    // portion still held by the field reaches the database.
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
            if (idOtModified) {
                if (idOtNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }
            if (numUnidadesModified) {
                if (numUnidadesNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, numUnidades);
                }
                iIndex++;
            }
            if (idHerramModified) {
                if (idHerramNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idHerram);
                }
                iIndex++;
            }
            if (fechaInicioTsModified) {
                if (fechaInicioTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    // The timestamp is bound as stored, unlike insertAll, which rebuilds it from
                    // getTime().
                    ps.setTimestamp(iIndex, fechaInicioTs);
                }
                iIndex++;
            }
            if (fechaFinTsModified) {
                if (fechaFinTsNull) {
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, fechaFinTs);
                }
                iIndex++;
            }
            // iIndex now points at the OPTIMIST_LOCK placeholder, so every new row starts with
            // version 1.
            ps.setLong(iIndex, 1);
            // The in-memory lock is set to 1 before executeUpdate runs, so it is already 1 even
            // when the statement then throws.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }

        // Reached only when executeUpdate did not throw; it clears every Modified flag, so an
        // immediate update would write only OPTIMIST_LOCK, and since hasColumnToUpdate would be
        // false it would write nothing at all.
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException {
        int iIndex = 1;
        PreparedStatement ps = null;
        try {
            // Unlike insert, every column is written here whatever the Modified flags say, with
            // null columns bound as SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idHerramientaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idHerramienta);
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
            if (idOtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idOt);
            }
            iIndex++;
            if (numUnidadesNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, numUnidades);
            }
            iIndex++;
            if (idHerramNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idHerram);
            }
            iIndex++;
            if (fechaInicioTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                // Rebuilding from getTime() keeps whole milliseconds only, so any finer nanosecond
                // part of the Timestamp is not sent.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaInicioTs.getTime()));
            }
            iIndex++;
            if (fechaFinTsNull) {
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaFinTs.getTime()));
            }
            iIndex++;
            // iIndex is 11 here, the OPTIMIST_LOCK position in SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
            //set optimist lock value
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Only reached when the insert did not throw; the object can then be updated with version
        // 1.
        resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(182);
        int iIndex = 1;
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Default next version; it is replaced by optimistLock + 1 unless the current lock has
        // reached 99.
        long lNextOptimistLock = 1L;
        // Builds the SET list from the Modified flags, using the same space-then-comma separator
        // scheme as insert; hasColumnToUpdate records whether any real column was added.
        if (idHerramientaModified) {
            strSet.append(cFirstTime).append("ID_HERRAMIENTA").append("=?");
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
        if (idOtModified) {
            strSet.append(cFirstTime).append("ID_OT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numUnidadesModified) {
            strSet.append(cFirstTime).append("NUM_UNIDADES").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idHerramModified) {
            strSet.append(cFirstTime).append("ID_HERRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaInicioTsModified) {
            strSet.append(cFirstTime).append("FECHA_INICIO_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaFinTsModified) {
            strSet.append(cFirstTime).append("FECHA_FIN_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Labeled block with no control transfer; it always appends OPTIMIST_LOCK=? as the last
        // SET item.
        generateNextOptimistLock:
        {

            strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        }

        // When nothing is modified, no statement runs, the lock stays unchanged, and the method
        // still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            // The two WHERE placeholders follow the SET placeholders, so they are bound last: the
            // key first, then the current version.
            strSentence.append("UPDATE CENMAN_EM_OT_HERRAMIENTAS SET ").append(strSet).append(" WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding order must match the SET order built above; an included column advances
                // iIndex whether it is bound to a value or to NULL.
                if (idHerramientaModified) {

                    if (idHerramientaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idHerramienta);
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

                if (idOtModified) {

                    if (idOtNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idOt);
                    }
                    iIndex++;
                }
                if (numUnidadesModified) {

                    if (numUnidadesNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, numUnidades);
                    }
                    iIndex++;

                }
                if (idHerramModified) {

                    if (idHerramNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idHerram);
                    }
                    iIndex++;

                }
                if (fechaInicioTsModified) {

                    if (fechaInicioTsNull) {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, fechaInicioTs);
                    }
                    iIndex++;

                }
                if (fechaFinTsModified) {

                    if (fechaFinTsNull) {
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, fechaFinTs);
                    }
                    iIndex++;

                }

                // Binds the new version into the OPTIMIST_LOCK=? slot of the SET list. For
                // example, a lock of 5 writes 6, while a lock of 99 keeps the default and writes
                // 1.
                generateNextOptimistLock:
                {

                    // the lock counter wraps back to 1 after 99
                    if (optimistLock < 99L) {
                        lNextOptimistLock = optimistLock + 1L;
                    }
                    psUpdate.setLong(iIndex, lNextOptimistLock);
                    iIndex++;
                }
                // The WHERE binds the in-memory key and the version as it was before this update,
                // so the statement matches only if no other write has changed the row's version
                // since it was loaded.
                psUpdate.setLong(iIndex, idHerramienta);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version; the exception leaves the
                // in-memory lock and the Modified flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HERRAMIENTAS");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // Done only after a successful update, so the object now holds the version stored in
            // the row and can be updated again.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the in-memory key and version into SQL_DELETE; no Modified or Null flag is
            // consulted.
            ps.setLong(iIndex, idHerramienta);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means the row is already gone or its version differs from optimistLock.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_HERRAMIENTAS");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // The field values are kept and all marked modified, so insert can write the deleted row
        // back.
        setModifiedFlags();
        return true;
    }

    public static CenmanEmOtHerramientas read(Connection _connection, long _idHerramienta) throws SQLException {

        // Returns null when no row has this key; otherwise it returns an instance loaded from the
        // first row, with no pending modifications.
        CenmanEmOtHerramientas refCenmanEmOtHerramientas = new CenmanEmOtHerramientas();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idHerramienta);
        iIndex++;
        rs = ps.executeQuery();

        // Only the first row is read; the key is expected to match at most one row.
        if (rs.next()) {
            refCenmanEmOtHerramientas.loadResultSet(rs);
        } else {
            refCenmanEmOtHerramientas = null;
        }

        // Closing the statement also closes its ResultSet under JDBC rules, so rs needs no
        // separate close here.
        ps.close();
        return refCenmanEmOtHerramientas;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getter is followed by wasNull on that same column, which gives the Null flag even
        // for primitives that read SQL NULL as 0.
        idHerramienta = _rs.getLong("ID_HERRAMIENTA");
        idHerramientaNull = _rs.wasNull();
        // The column is read twice when it is present; wasNull below reflects the last read of
        // this column, which returns the same value in both branches.
        if (_rs.getDate("CREATE_DATE") != null) {
            // Wraps the driver's value in a new java.sql.Date, so the object does not share the
            // instance returned by the ResultSet.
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
        // The version read here is what a later update or delete must match.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        numUnidades = _rs.getDouble("NUM_UNIDADES");
        numUnidadesNull = _rs.wasNull();
        idHerram = _rs.getLong("ID_HERRAM");
        idHerramNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_INICIO_TS") != null) {
            fechaInicioTs = _rs.getTimestamp("FECHA_INICIO_TS");
        } else {
            fechaInicioTs = null;
        }
        fechaInicioTsNull = _rs.wasNull();
        if (_rs.getTimestamp("FECHA_FIN_TS") != null) {
            fechaFinTs = _rs.getTimestamp("FECHA_FIN_TS");
        } else {
            fechaFinTs = null;
        }
        fechaFinTsNull = _rs.wasNull();
        // Loaded values count as unmodified, so an immediate insert writes only OPTIMIST_LOCK, and
        // an immediate update writes nothing.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_HERRAMIENTAS ";
        // The WHERE and sort text is appended as given, without parameters, so it must already be
        // valid SQL for this table; blank or null text omits the clause.
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenmanEmOtHerramientases = new Vector();
        // Loads every matching row into memory at once; searchIterator streams the rows instead.
        while (ls_rs.next()) {
            CenmanEmOtHerramientas myCenmanEmOtHerramientas = new CenmanEmOtHerramientas();
            myCenmanEmOtHerramientas.loadResultSet(ls_rs);
            myCenmanEmOtHerramientases.addElement(myCenmanEmOtHerramientas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmOtHerramientases;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_OT_HERRAMIENTAS ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        // The Statement stays open after this method returns; only the returned iterator's close()
        // releases it.
        ResultSet ls_rs = myStatement.executeQuery(query);

        // SQLIterator moves to the first row in its constructor, so hasNext is valid immediately.
        ISQLIterator itCenmanEmOtHerramientases = new SQLIterator(ls_rs);
        return itCenmanEmOtHerramientases;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_HERRAMIENTAS ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the result of next() is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_HERRAMIENTAS ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, which getDouble reports as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // The function name and column name are concatenated into the SQL text, so they must be
        // valid SQL identifiers for this table.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_HERRAMIENTAS ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalizes driver types: BigDecimal becomes Double and Timestamp becomes
            // java.sql.Date; other types pass through, and SQL NULL yields null.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // For example, maxByCriteria(conn, null, "NUM_UNIDADES") runs SELECT MAX(NUM_UNIDADES) AS
        // CALCULATION FROM CENMAN_EM_OT_HERRAMIENTAS and returns a Double if the driver supplies a
        // BigDecimal.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException{
        // Takes the next value of sequence CENMAN_SEQ_EM_OT_HERRAMIENTAS from the default
        // generator, passing this class name, and marks the key as modified so insert writes it.
        setIdHerramienta(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_HERRAMIENTAS",getClass().getName(),_connection));
    }
    
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            // Borrows a pooled connection just for the sequence call; the finally block returns it
            // even when newId(conn) throws.
            conn = refPool.getConnection();
            newId(conn);
        }finally{
            if(conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }    

    /********** Iterator Class *****************/

    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor shared with the caller's Statement; it is consumed one row per next() call.
         */
        ResultSet rs;
        /**
         * True while rs is positioned on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Prefetches the first row, so an empty result gives hasNext() false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor, so ne always describes the row for the
         * following call.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmOtHerramientas myCenmanEmOtHerramientas = new CenmanEmOtHerramientas();
                myCenmanEmOtHerramientas.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtHerramientas;
            }
            // Reached only after the last row has been returned, or on an empty result.
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            // Closes the Statement left open by searchIterator, then the ResultSet; close() must
            // be called to release both.
            rs.getStatement().close();
            rs.close();
        }
    }


}
