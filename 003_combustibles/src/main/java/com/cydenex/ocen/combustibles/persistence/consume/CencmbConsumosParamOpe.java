/*
 * Maps rows of table CENCMB_CONSUMOS_PARAM_OPE to an object that holds, for each column, a value,
 * a null flag and a modified flag. It runs inserts, updates, deletes, lookups and aggregates over
 * a JDBC connection that the caller supplies. Setters mark a column as modified, and insert and
 * update build their SQL from those flags; insert, insertAll, loadResultSet and a successful
 * update clear the flags again. OPTIMIST_LOCK works as a version counter: inserts write 1, and
 * update and delete match the row by ID_CONSUMOS_PARAM and the lock held in memory, throwing
 * GcgcCorruptedRegisterException when no row matches. A typical sequence is newId, then setters,
 * then insert; or read/search, then setters, then update.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbConsumosParamOpe {

    /**
     * Lists all nine columns in a fixed order; insertAll binds parameters 1 to 9 in exactly this
     * order, so the two must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_PARAM_OPE(ID_CONSUMOS_PARAM,ID_CONSUMO,ID_TEST_CALIDAD_OPE,VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Both conditions must hold, so a row whose lock was bumped by another update since it was
     * loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_PARAM_OPE WHERE ID_CONSUMOS_PARAM=? AND OPTIMIST_LOCK=?";

    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_PARAM_OPE WHERE ID_CONSUMOS_PARAM=?";

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private long idConsumosParam;

    /**
     * Each column has three fields: the value, a Null flag (true until a setter or loadResultSet
     * says otherwise) and a Modified flag that decides whether insert and update include the
     * column.
     */
    private boolean idConsumosParamNull = true;

    /**
     * Only setters, setNull methods and setModifiedFlags raise this flag; resetModifiedFlags and
     * loadResultSet lower it.
     */
    private boolean idConsumosParamModified = false;

    private long idConsumo;

    private boolean idConsumoNull = true;

    private boolean idConsumoModified = false;

    private long idTestCalidadOpe;

    private boolean idTestCalidadOpeNull = true;

    private boolean idTestCalidadOpeModified = false;

    private double valor;

    private boolean valorNull = true;

    private boolean valorModified = false;

    /**
     * A java.sql.Date that may still carry a time of day when set through setCreateDateExtended or
     * copied from a driver value; insert and update send it as a Timestamp, so that time is
     * written.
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
     * Version counter compared in the WHERE of update and delete; insert writes 1 and update
     * cycles it through 1 to 99, though setOptimistLock itself accepts any value.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Getters and Setters
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public long getIdConsumosParam() {
        return idConsumosParam;
    }

    /**
     * Besides storing the value, clears the Null flag and marks the column modified, so the next
     * insert or update writes it.
     */
    public void setIdConsumosParam(long _idConsumosParam) {
        this.idConsumosParam = _idConsumosParam;
        this.idConsumosParamModified = true;
        this.idConsumosParamNull = false;
    }

    /**
     * Value becomes 0 but the column is still marked modified, so insert or update binds SQL NULL
     * rather than 0.
     */
    public void setNullIdConsumosParam() {
        this.idConsumosParam = 0;
        this.idConsumosParamModified = true;
        this.idConsumosParamNull = true;
    }

    /**
     * Sums the column over rows matching _where; the id column is summed like any numeric column
     * through sumByCriteria.
     */
    public static double sumIdConsumosParam(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONSUMOS_PARAM");
    }

    public boolean isNullIdConsumosParam() {
        return idConsumosParamNull;
    }

    public long getIdConsumo() {
        return idConsumo;
    }

    public void setIdConsumo(long _idConsumo) {
        this.idConsumo = _idConsumo;
        this.idConsumoModified = true;
        this.idConsumoNull = false;
    }

    public void setNullIdConsumo() {
        this.idConsumo = 0;
        this.idConsumoModified = true;
        this.idConsumoNull = true;
    }

    public static double sumIdConsumo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONSUMO");
    }

    public boolean isNullIdConsumo() {
        return idConsumoNull;
    }

    public long getIdTestCalidadOpe() {
        return idTestCalidadOpe;
    }

    public void setIdTestCalidadOpe(long _idTestCalidadOpe) {
        this.idTestCalidadOpe = _idTestCalidadOpe;
        this.idTestCalidadOpeModified = true;
        this.idTestCalidadOpeNull = false;
    }

    public void setNullIdTestCalidadOpe() {
        this.idTestCalidadOpe = 0;
        this.idTestCalidadOpeModified = true;
        this.idTestCalidadOpeNull = true;
    }

    public static double sumIdTestCalidadOpe(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TEST_CALIDAD_OPE");
    }

    public boolean isNullIdTestCalidadOpe() {
        return idTestCalidadOpeNull;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double _valor) {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = false;
    }

    public void setNullValor() {
        this.valor = 0;
        this.valorModified = true;
        this.valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    public boolean isNullValor() {
        return valorNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Stores whatever the helper returns for the given date rather than the date itself; the
        // Null flag is derived from that result.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = createDate == null;
    }

    /**
     * Asigna la fecha conservando la hora, sin truncarla.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = createDate == null;
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = updateDate == null;
    }

    /**
     * Asigna la fecha conservando la hora, sin truncarla.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public String getUpdateProgram() {
        // Returns "" both for a stored null and for the literal text "null"; isNullUpdateProgram
        // still reports the stored state.
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        // The raw argument is stored, including the text "null", which insert and update then
        // write as a string.
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = updateUser == null;
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and an insert of the copy writes all nine columns. Dates go through setCreateDate
     * and setUpdateDate rather than the Extended setters, and strings go through the getters, so
     * they take the getters' form.
     */
    public CencmbConsumosParamOpe copy() {
        CencmbConsumosParamOpe newObj = new CencmbConsumosParamOpe();
        if (idConsumosParamNull) {
            newObj.setNullIdConsumosParam();
        } else {
            newObj.setIdConsumosParam(this.getIdConsumosParam());
        }
        if (idConsumoNull) {
            newObj.setNullIdConsumo();
        } else {
            newObj.setIdConsumo(this.getIdConsumo());
        }
        if (idTestCalidadOpeNull) {
            newObj.setNullIdTestCalidadOpe();
        } else {
            newObj.setIdTestCalidadOpe(this.getIdTestCalidadOpe());
        }
        if (valorNull) {
            newObj.setNullValor();
        } else {
            newObj.setValor(this.getValor());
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
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful write or load so that a following update sends only columns
     * changed afterwards.
     */
    protected void resetModifiedFlags() {
        idConsumosParamModified = false;
        idConsumoModified = false;
        idTestCalidadOpeModified = false;
        valorModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that re-inserting the same object writes every column, not just those
     * changed since loading.
     */
    protected void setModifiedFlags() {
        idConsumosParamModified = true;
        idConsumoModified = true;
        idTestCalidadOpeModified = true;
        valorModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // DB-aware Methods
    // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean insert(Connection _connection) throws SQLException {
        // Builds the column list and placeholder list in step; a column appears only if its
        // Modified flag is set, leaving unset columns to the table's defaults.
        StringBuffer strColumns = new StringBuffer(138);
        StringBuffer strValues = new StringBuffer(27);
        // Separator for the next item: a space before the first column, then a comma, so no
        // leading comma is produced.
        char cFirstTime = ' ';
        if (idConsumosParamModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONSUMOS_PARAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idConsumoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONSUMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTestCalidadOpeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TEST_CALIDAD_OPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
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
        // OPTIMIST_LOCK is always appended whatever its flag. For example, with only valor
        // modified the sentence becomes INSERT INTO CENCMB_CONSUMOS_PARAM_OPE(
        // "VALOR","OPTIMIST_LOCK") VALUES ( ?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // Capacity is only a starting size; the buffer grows if the fixed text is longer.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONSUMOS_PARAM_OPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter index advances only for included columns, so the bind order below must mirror
        // the column order built above exactly.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idConsumosParamModified) {
                if (idConsumosParamNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idConsumosParam);
                }
                iIndex++;
            }
            if (idConsumoModified) {
                if (idConsumoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idConsumo);
                }
                iIndex++;
            }
            if (idTestCalidadOpeModified) {
                if (idTestCalidadOpeNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idTestCalidadOpe);
                }
                iIndex++;
            }
            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex, Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.valor);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Bound as a Timestamp built from the date's milliseconds, so any time of day
                    // in the held Date reaches the database.
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }
            // The new row always starts at lock 1, and the in-memory lock is set to match before
            // the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without throwing; the return value is true in
        // every such case.
        resetModifiedFlags();
        return true;
    }

    /*
     * Inserta todas las columnas con una sentencia fija, sin construirla a partir de las columnas modificadas.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Ignores the Modified flags and binds every column, using SQL NULL for columns whose
            // Null flag is set, so unset columns are written as NULL instead of taking defaults.
            if (idConsumosParamNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idConsumosParam);
            }
            iIndex++;
            if (idConsumoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idConsumo);
            }
            iIndex++;
            if (idTestCalidadOpeNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idTestCalidadOpe);
            }
            iIndex++;
            if (valorNull) {
                ps.setNull(iIndex, Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.valor);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            // The ninth parameter is OPTIMIST_LOCK, fixed at 1 as in insert.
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
     * Writes only modified columns plus a new lock value to the row identified by the held id and
     * lock. It throws when no row matched, and leaves the object untouched when nothing was
     * modified.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(156);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next lock value, computed below from the current one.
        long lNextOptimistLock = 1;
        if (idConsumosParamModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSUMOS_PARAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idConsumoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CONSUMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTestCalidadOpeModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TEST_CALIDAD_OPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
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
        // OPTIMIST_LOCK is always in the SET list, but hasColumnToUpdate is not raised by it, so a
        // change to the lock alone does not trigger an update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified column the method returns true without any database call, and the lock
        // and flags stay as they were.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONSUMOS_PARAM_OPE SET ");
            strSentence.append(strSet);
            // The trailing two placeholders come after all SET placeholders, so they are bound
            // last.
            strSentence.append(" WHERE ID_CONSUMOS_PARAM=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idConsumosParamModified) {
                    if (idConsumosParamNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idConsumosParam);
                    }
                    iIndex++;
                }
                if (idConsumoModified) {
                    if (idConsumoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idConsumo);
                    }
                    iIndex++;
                }
                if (idTestCalidadOpeModified) {
                    if (idTestCalidadOpeNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idTestCalidadOpe);
                    }
                    iIndex++;
                }
                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex, Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.valor);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }
                // Wraps the counter: 5 becomes 6, 98 becomes 99, and 99 (or anything larger)
                // becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // Binds the id currently held, so if setIdConsumosParam was called since loading,
                // the row is looked up by the new value.
                psUpdate.setLong(iIndex, this.idConsumosParam);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means no row had this id with this lock, for example because another
                // update already advanced the lock; the in-memory lock and flags are then left
                // unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PARAM_OPE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after success does the object adopt the new lock, keeping it equal to the
            // stored row for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by held id and lock using SQL_DELETE; throws GcgcCorruptedRegisterException when no
     * row matched, in the same way as update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idConsumosParam);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_PARAM_OPE");
            }
        } finally {

            if (ps != null) {
                ps.close();
            }
        }
        // Marks every column modified so a later insert of this object writes the full row again.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a fully loaded object for the given id, or null when no row has that id.
     */
    public static CencmbConsumosParamOpe read(Connection _connection, long _idConsumosParam) throws SQLException {
        CencmbConsumosParamOpe refCencmbConsumosParamOpe = new CencmbConsumosParamOpe();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConsumosParam);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is used; the id is expected to identify at most one row.
        if (rs.next()) {
            refCencmbConsumosParamOpe.loadResultSet(rs);
        } else {
            refCencmbConsumosParamOpe = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCencmbConsumosParamOpe;
    }

    /**
     * Copies the current row of _rs into this object by column name; the caller positions the
     * cursor and this method does not advance it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idConsumosParam = _rs.getLong("ID_CONSUMOS_PARAM");
        // wasNull must be called right after the matching getter, because it reports only the most
        // recently read column.
        this.idConsumosParamNull = _rs.wasNull();
        this.idConsumo = _rs.getLong("ID_CONSUMO");
        this.idConsumoNull = _rs.wasNull();
        this.idTestCalidadOpe = _rs.getLong("ID_TEST_CALIDAD_OPE");
        this.idTestCalidadOpeNull = _rs.wasNull();
        this.valor = _rs.getDouble("VALOR");
        this.valorNull = _rs.wasNull();
        // When the date is present getDate is called twice, and wasNull below then refers to the
        // second call, which reads the same column.
        if (_rs.getDate("CREATE_DATE") != null) {
            // The driver's Date is rebuilt from its milliseconds, so the object holds its own Date
            // instance.
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
        // Flags are cleared so that a loaded row followed by update writes only the columns
        // changed afterwards.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CencmbConsumosParamOpe, or an empty Vector when
     * none match.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONSUMOS_PARAM_OPE ";
        // _where is pasted in as a raw SQL condition without the WHERE keyword; null or blank
        // means all rows.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        // _sort is a raw ORDER BY list; null or blank leaves the order to the database.
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbConsumosParamOpees = new Vector();
        // The whole result is read into memory before the statement is closed.
        while (ls_rs.next()) {
            CencmbConsumosParamOpe myCencmbConsumosParamOpe = new CencmbConsumosParamOpe();
            myCencmbConsumosParamOpe.loadResultSet(ls_rs);
            myCencmbConsumosParamOpees.addElement(myCencmbConsumosParamOpe);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbConsumosParamOpees;
    }

    /**
     * Same query as search, but rows are loaded one by one through SQLIterator. The statement
     * stays open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONSUMOS_PARAM_OPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row.
        ISQLIterator itCencmbConsumosParamOpees = new SQLIterator(ls_rs);
        return itCencmbConsumosParamOpees;
    }

    /**
     * COUNT(*) always yields exactly one row, so the unchecked next() below is sufficient.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        long ll_recordCount = 0;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_PARAM_OPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the SUM of the named column over matching rows; _columnName is concatenated into the
     * SQL as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        double ld_sumatory = 0;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_PARAM_OPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // With no matching rows SUM yields SQL NULL, which getDouble reports as 0, so an empty
        // match returns 0.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate such as MAX or MIN to a column and returns the driver's value,
     * normalised for the two types handled below; it returns null when the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_PARAM_OPE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arrive as BigDecimal from the driver and are handed back as Double,
            // so callers can cast them uniformly.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns Double for numeric columns, Date for date columns and null when no row matches,
     * through functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_CONSUMOS_PARAM_OPE from the default generator
     * and sets it as the id, which also marks the id modified so insert writes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdConsumosParam(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_PARAM_OPE", this.getClass().getName(), _connection));
    }

    /**
     * Variant for callers without a connection: it borrows one from the shared Pool for the
     * sequence call only.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                // The connection is returned to the pool even when the sequence call throws.
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Forward-only iterator over an open ResultSet that turns each row into a new
     * CencmbConsumosParamOpe.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        /**
         * Look-ahead flag: true while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Advances once at construction so hasNext can answer before the first next call; an
            // empty result gives false immediately.
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbConsumosParamOpe myCencmbConsumosParamOpe = new CencmbConsumosParamOpe();
                // Loads the current row first and only then advances, so the returned object
                // always reflects the row the cursor was on.
                myCencmbConsumosParamOpe.loadResultSet(rs);
                ne = rs.next();
                return myCencmbConsumosParamOpe;
            }
            // Calling next after the last row throws, as Iterator does.
            throw new NoSuchElementException();
        }

        @Override
        public void close() throws SQLException {
            // Closes the statement that produced the result set, obtained through the ResultSet,
            // and then the result set itself; searchIterator leaves both open for this call.
            rs.getStatement().close();
            rs.close();
        }
    }
}
