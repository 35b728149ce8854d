/*
 * Maps one row of the CENMAN_EM_TAREA_ESTADOS table to an object and runs the JDBC statements that
 * insert, update, delete, read and query such rows. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, insert and update build their SQL
 * from the raised flags, and a successful write or a load from a ResultSet lowers them again.
 * OPTIMIST_LOCK acts as a row version: insert writes 1, update and delete match on the current
 * value, and update writes the next value. Static helpers build SELECT, COUNT, SUM, MAX and MIN
 * queries from caller-supplied WHERE and ORDER BY text, and a nested iterator streams rows from an
 * open ResultSet.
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
 * A new instance starts with every column null and unmodified, so an insert right after
 * construction lists only OPTIMIST_LOCK unless setters or newId have been called first.
 */
public class CenmanEmTareaEstados {
    /**
     * Fixed statement used by insertAll; its ten placeholders are bound in exactly this column
     * order, so adding or reordering a column here needs the same change in insertAll's binding
     * sequence.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_TAREA_ESTADOS(ID_ESTADO,ID_TAREA,FEC_ESTADO_TS,COD_ESTADO,COD_RESPONSABLE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Delete matches on both key and lock value, so a row whose OPTIMIST_LOCK was moved on by
     * another update since this object saw it is not deleted, and delete then reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_TAREA_ESTADOS WHERE ID_ESTADO=? AND OPTIMIST_LOCK=?";
    /**
     * Single-row lookup by ID_ESTADO used by read; because it selects every column, loadResultSet
     * finds each column name it asks for.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_TAREA_ESTADOS WHERE ID_ESTADO=?";

    /**
     * Each column is held by three fields: the value, a null flag that starts true and a modified
     * flag that starts false. A primitive long cannot hold SQL NULL, so the null flag, not the
     * value, decides whether insert, update and insertAll bind NULL, and a null long column reads
     * back as 0 from its getter.
     */
    private long idEstado;
    private boolean idEstadoNull = true;
    private boolean idEstadoModified = false;
    private long idTarea;
    private boolean idTareaNull = true;
    private boolean idTareaModified = false;
    private Timestamp fecEstadoTs;
    private boolean fecEstadoTsNull = true;
    private boolean fecEstadoTsModified = false;
    private String codEstado;
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    private long codResponsable;
    private boolean codResponsableNull = true;
    private boolean codResponsableModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private long updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Returns 0 when the key is null; check isNullIdEstado to tell that case apart from a real 0.
     */
    public long getIdEstado() {
        return this.idEstado;
    }

    /**
     * Marks the key modified and not null, so the next insert lists ID_ESTADO and the next update
     * adds ID_ESTADO=? to its SET list; update also binds this field in its WHERE clause.
     */
    public void setIdEstado(long _idEstado) {
        this.idEstado = _idEstado;
        this.idEstadoModified = true;
        this.idEstadoNull = false;
    }

    /**
     * Zeroes the value and raises both flags, so insert or update binds SQL NULL for this column
     * rather than 0.
     */
    public void setNullIdEstado() {
        this.idEstado = 0L;
        this.idEstadoModified = true;
        this.idEstadoNull = true;
    }

    /**
    * 
    *
    * @return double 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static double sumIdEstado(Connection _connection, String _where) throws SQLException {
        // Sums ID_ESTADO over the rows matching the raw WHERE fragment; sumByCriteria explains how
        // an empty match is reported.
        return sumByCriteria(_connection, _where, "ID_ESTADO");
    }

    public boolean isNullIdEstado() {
        return idEstadoNull;
    }

    public long getIdTarea() {
        return this.idTarea;
    }

    public void setIdTarea(long _idTarea) {
        this.idTarea = _idTarea;
        this.idTareaModified = true;
        this.idTareaNull = false;
    }

    public void setNullIdTarea() {
        this.idTarea = 0L;
        this.idTareaModified = true;
        this.idTareaNull = true;
    }

    /**
    * 
    *
    * @return double 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static double sumIdTarea(Connection _connection, String _where) throws SQLException {
        // Same delegation as sumIdEstado, over the ID_TAREA column.
        return sumByCriteria(_connection, _where, "ID_TAREA");
    }

    public boolean isNullIdTarea() {
        return idTareaNull;
    }

    public Timestamp getFecEstadoTs() {
        return this.fecEstadoTs;
    }

    /**
     * Unlike the long setters, the null flag follows the argument, so passing null has the same
     * effect as setNullFecEstadoTs.
     */
    public void setFecEstadoTs(Timestamp _fecEstadoTs) {
        this.fecEstadoTs = _fecEstadoTs;
        this.fecEstadoTsModified = true;
        this.fecEstadoTsNull = this.fecEstadoTs == null;
    }

    public void setNullFecEstadoTs() {
        this.fecEstadoTs = null;
        this.fecEstadoTsModified = true;
        this.fecEstadoTsNull = true;
    }

    public boolean isNullFecEstadoTs() {
        return fecEstadoTsNull;
    }

    /**
     * Both a missing value and the literal text "null" come back as an empty string, so callers
     * need isNullCodEstado to learn whether the column is really NULL.
     */
    public String getCodEstado() {
        if (this.codEstado == null)
            return "";
        else if (this.codEstado.equals("null"))
            return "";
        return this.codEstado;
    }

    /**
     * The null flag follows the argument; an empty string counts as a value and is bound with
     * setString by insert and update.
     */
    public void setCodEstado(String _codEstado) {
        this.codEstado = _codEstado;
        this.codEstadoModified = true;
        this.codEstadoNull = this.codEstado == null;
    }

    public void setNullCodEstado() {
        this.codEstado = null;
        this.codEstadoModified = true;
        this.codEstadoNull = true;
    }

    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    public long getCodResponsable() {
        return this.codResponsable;
    }

    public void setCodResponsable(long _codResponsable) {
        this.codResponsable = _codResponsable;
        this.codResponsableModified = true;
        this.codResponsableNull = false;
    }

    public void setNullCodResponsable() {
        this.codResponsable = 0L;
        this.codResponsableModified = true;
        this.codResponsableNull = true;
    }

    /**
    * 
    *
    * @return double 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static double sumCodResponsable(Connection _connection, String _where) throws SQLException {
        // Same delegation as sumIdEstado, over the COD_RESPONSABLE column.
        return sumByCriteria(_connection, _where, "COD_RESPONSABLE");
    }

    public boolean isNullCodResponsable() {
        return codResponsableNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than the
     * argument, and derives the null flag from that returned value; setCreateDateExtended stores
     * the argument unchanged.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Stores the argument as given, without passing it through SQLLanguageHelper; the null flag
     * follows the argument.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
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
        return this.updateDate;
    }

    /**
     * Works like setCreateDate: the stored value and its null flag come from
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Works like setCreateDateExtended: the argument is stored as given.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    public long getUpdateUser() {
        return this.updateUser;
    }

    public void setUpdateUser(long _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = false;
    }

    public void setNullUpdateUser() {
        this.updateUser = 0L;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
    * 
    *
    * @return double 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
        // Same delegation as sumIdEstado, over the UPDATE_USER column.
        return sumByCriteria(_connection, _where, "UPDATE_USER");
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Same mapping as getCodEstado: a missing value and the text "null" both return an empty
     * string.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null)
            return "";
        else if (this.updateProgram.equals("null"))
            return "";
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Holds 1 after insert or insertAll, and after each update it holds the value that statement
     * wrote to the row.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Setting the lock by hand changes the value update and delete match in their WHERE clause,
     * while insert and insertAll overwrite it with 1. Insert and update never read the modified
     * flag raised here; they always write OPTIMIST_LOCK.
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

    /**
    * 
    *
    * @return double 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Same delegation as sumIdEstado, over the OPTIMIST_LOCK column.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Hace una copia del objeto con todos sus datos.
    *
    * @return CenmanEmTareaEstados 
     */
    public CenmanEmTareaEstados copy() {
        // Builds the copy through the public setters, so every column of the copy ends up with its
        // modified flag raised and the copy's next insert lists all ten columns. Null columns go
        // through the setNull methods, so the copy keeps this object's null flags.
        CenmanEmTareaEstados newObj = new CenmanEmTareaEstados();

        if (this.idEstadoNull == true)
            newObj.setNullIdEstado();
        else
            newObj.setIdEstado(this.getIdEstado());

        if (this.idTareaNull == true)
            newObj.setNullIdTarea();
        else
            newObj.setIdTarea(this.getIdTarea());

        if (this.fecEstadoTsNull == true)
            newObj.setNullFecEstadoTs();
        else
            newObj.setFecEstadoTs(this.getFecEstadoTs());

        if (this.codEstadoNull == true)
            newObj.setNullCodEstado();
        else
            newObj.setCodEstado(this.getCodEstado());

        if (this.codResponsableNull == true)
            newObj.setNullCodResponsable();
        else
            newObj.setCodResponsable(this.getCodResponsable());

        // Dates are copied through setCreateDate and setUpdateDate, so the copy holds what
        // SQLLanguageHelper.simpleDateWithoutTime returns for this object's dates.
        if (this.createDateNull == true)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(this.getCreateDate());

        if (this.updateDateNull == true)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(this.getUpdateDate());

        if (this.updateUserNull == true)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(this.getUpdateUser());

        if (this.updateProgramNull == true)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(this.getUpdateProgram());

        if (this.optimistLockNull == true)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. From
     * then on the object counts as matching its row, and an update with no later setter calls
     * sends nothing.
     */
    protected void resetModifiedFlags() {
        idEstadoModified = false;
        idTareaModified = false;
        fecEstadoTsModified = false;
        codEstadoModified = false;
        codResponsableModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after a successful delete; with every flag raised, a later insert on the same object
     * lists all columns and a later update sets every column.
     */
    protected void setModifiedFlags() {
        idEstadoModified = true;
        idTareaModified = true;
        fecEstadoTsModified = true;
        codEstadoModified = true;
        codResponsableModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    /**
    * 
    *
    * @return boolean 
    *
    * @param _connection of type Connection
    * @throws SQLException when error at database
    */
    public boolean insert(Connection _connection) throws SQLException {
        // cFirstTime starts as a space and becomes a comma after the first column, so the first
        // column name and placeholder get a leading space and each later one a leading comma.
        char cFirstTime = ' ';
        StringBuffer strColumns = new StringBuffer(145);
        StringBuffer strValues = new StringBuffer(30);

        // Only columns whose modified flag is raised are listed; the insert leaves out unset
        // columns, so the database fills them with its column defaults.
        if (this.idEstadoModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idTareaModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.fecEstadoTsModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_ESTADO_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codEstadoModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codResponsableModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_RESPONSABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.createDateModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateDateModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateUserModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateProgramModified == true) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended last and unconditionally, so the statement always names at
        // least one column. With only ID_ESTADO and COD_ESTADO set, the text becomes INSERT INTO
        // CENMAN_EM_TAREA_ESTADOS( "ID_ESTADO","COD_ESTADO","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 47 plus the two buffer lengths is only the initial capacity; StringBuffer grows if the
        // text turns out longer.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_TAREA_ESTADOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // The binding blocks below repeat the column tests in the same order as the column list
        // above, so iIndex walks the placeholders one by one. A column added above without a
        // matching block here would shift every later bind.
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idEstadoModified == true) {
                if (this.idEstadoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idEstado);
                iIndex++;
            }

            if (this.idTareaModified == true) {
                if (this.idTareaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idTarea);
                iIndex++;
            }

            // Binds the stored Timestamp object itself, with TIMESTAMP as the SQL type when the
            // null flag is set.
            if (this.fecEstadoTsModified == true) {
                if (this.fecEstadoTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, this.fecEstadoTs);
                iIndex++;
            }

            if (this.codEstadoModified == true) {
                if (this.codEstadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codEstado);
                iIndex++;
            }

            if (this.codResponsableModified == true) {
                if (this.codResponsableNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.codResponsable);
                iIndex++;
            }

            // DATE columns are bound as Timestamps built from the Date's millisecond value, so
            // whatever time part the java.sql.Date holds is sent with it.
            if (this.createDateModified == true) {
                if (this.createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex++;
            }

            if (this.updateDateModified == true) {
                if (this.updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex++;
            }

            if (this.updateUserModified == true) {
                if (this.updateUserNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.updateUser);
                iIndex++;
            }

            if (this.updateProgramModified == true) {
                if (this.updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }

            // The lock placeholder is always last and always gets 1. The field is set to 1 before
            // executeUpdate runs, so the object already holds 1 if the statement then throws.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Flags are lowered only after the statement ran without an exception; on failure they
        // stay raised, so the same call can be repeated with the same columns.
        resetModifiedFlags();
        // Always returns true; failures surface only as SQLException.
        return true;
    }

    /**
    * 
    *
    * @return boolean 
    *
    * @param _connection of type Connection
    * @throws SQLException when error at database
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Ignores the modified flags and binds all ten placeholders of SQL_INSERT_ALL, using each
        // null flag to choose between setNull and the value.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idEstadoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idEstado);
            iIndex++;
            if (this.idTareaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idTarea);
            iIndex++;
            // Binds a new Timestamp made from getTime(), which carries millisecond precision,
            // where insert and update bind the stored object itself.
            if (this.fecEstadoTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.fecEstadoTs.getTime()));
            iIndex++;
            if (this.codEstadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.codEstado);
            iIndex++;
            if (this.codResponsableNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.codResponsable);
            iIndex++;
            if (this.createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, this.updateUser);
            iIndex++;
            if (this.updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;
            // As in insert, the lock is written as 1 and the field is set to 1 before execution.
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Flags are lowered only after a successful execution, as in insert.
        resetModifiedFlags();
        return true;
    }

    /**
    * 
    *
    * @return boolean 
    *
    * @param _connection of type Connection
    * @throws SQLException when error at database
    * @throws GcgcCorruptedRegisterException Registro corrompido
    */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // cFirstTime separates the SET entries the same way it separates the column list in
        // insert.
        char cFirstTime = ' ';
        // The starting value is only a default; it is recomputed from optimistLock before any
        // statement runs.
        long lNextOptimistLock = 1L;
        // Records whether any data column was modified; OPTIMIST_LOCK alone does not count, so a
        // pending lock change by itself triggers no update.
        boolean hasColumnToUpdate = false;
        StringBuffer strSet = new StringBuffer(165);

        if (this.idEstadoModified == true) {
            strSet.append(cFirstTime);
            strSet.append("ID_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idTareaModified == true) {
            strSet.append(cFirstTime);
            strSet.append("ID_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecEstadoTsModified == true) {
            strSet.append(cFirstTime);
            strSet.append("FEC_ESTADO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codEstadoModified == true) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codResponsableModified == true) {
            strSet.append(cFirstTime);
            strSet.append("COD_RESPONSABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.createDateModified == true) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateDateModified == true) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateUserModified == true) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateProgramModified == true) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock column is always added to the SET list, after the data columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column the method runs no SQL, leaves the lock and flags as they
        // are, and still returns true.
        if (hasColumnToUpdate == true) {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_TAREA_ESTADOS SET ");
            strSentence.append(strSet);
            // The key and the old lock go last. With only COD_ESTADO modified and a lock of 5, the
            // text is UPDATE CENMAN_EM_TAREA_ESTADOS SET  COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
            // ID_ESTADO=? AND OPTIMIST_LOCK=?, bound as the code, 6, the current idEstado and 5.
            strSentence.append(" WHERE ID_ESTADO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idEstadoModified == true) {
                    if (this.idEstadoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idEstado);
                    iIndex++;
                }

                if (this.idTareaModified == true) {
                    if (this.idTareaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.idTarea);
                    iIndex++;
                }

                if (this.fecEstadoTsModified == true) {
                    if (this.fecEstadoTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, this.fecEstadoTs);
                    iIndex++;
                }

                if (this.codEstadoModified == true) {
                    if (this.codEstadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.codEstado);
                    iIndex++;
                }

                if (this.codResponsableModified == true) {
                    if (this.codResponsableNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.codResponsable);
                    iIndex++;
                }

                if (this.createDateModified == true) {
                    if (this.createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    iIndex++;
                }

                if (this.updateDateModified == true) {
                    if (this.updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }

                if (this.updateUserModified == true) {
                    if (this.updateUserNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, this.updateUser);
                    iIndex++;
                }

                if (this.updateProgramModified == true) {
                    if (this.updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }

                // The lock counts from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 or
                // any larger value becomes 1. A lock of 0, as on an object never inserted or
                // loaded, becomes 1.
                if (this.optimistLock < 99L)
                    lNextOptimistLock = this.optimistLock + 1L;
                else
                    lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The WHERE key is the current idEstado field, which is the same value bound in
                // the SET list when the key was modified.
                psUpdate.setLong(iIndex, this.idEstado);
                iIndex++;

                // The old lock goes into the WHERE clause. Zero updated rows means no row had this
                // key with this lock value, for example because another update already moved the
                // lock on, and then GcgcCorruptedRegisterException is thrown.
                psUpdate.setLong(iIndex, this.optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TAREA_ESTADOS");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The new lock and lowered flags are stored only after a successful execution; when
            // the exception fires, the object keeps its old lock and its raised flags.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
    * 
    *
    * @return boolean 
    *
    * @param _connection of type Connection
    * @throws SQLException when error at database
    * @throws GcgcCorruptedRegisterException Corrupted register
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Deletes by key and current lock only; the modified and null flags play no part.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idEstado);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // Zero deleted rows means no row had this key with this lock, and the same exception
            // type as update is thrown, with the same message text.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TAREA_ESTADOS");
        } finally {
            if (ps != null)
                ps.close();
        }
        // With the row gone, every modified flag is raised, so a later insert of this object
        // writes all its values in full.
        setModifiedFlags();
        return true;
    }

    /**
    * 
    *
    * @return CenmanEmTareaEstados 
    *
    * @param _connection of type Connection
    * @param _idEstado of type long
    * @throws SQLException when error at database
    */
    public static CenmanEmTareaEstados read(Connection _connection, long _idEstado) throws SQLException {
        // Returns null rather than an empty object when no row has the requested key.
        CenmanEmTareaEstados refCenmanEmTareaEstados = new CenmanEmTareaEstados();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idEstado);
        iIndex++;

        // Only the first returned row, if any, is loaded into the object.
        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenmanEmTareaEstados.loadResultSet(rs);
        else
            refCenmanEmTareaEstados = null;

        // The statement is closed after the row has been copied into fields, so the returned
        // object does not depend on the open result.
        ps.close();
        return refCenmanEmTareaEstados;
    }

    /**
    * 
    *
    * @return void 
    *
    * @param _rs of type ResultSet
    * @throws SQLException when error at database
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each getter is followed straight away by wasNull, which reports on the last column read,
        // so the pairs must stay adjacent. Another column read placed between them would set the
        // null flag from the wrong column.
        this.idEstado = _rs.getLong("ID_ESTADO");
        this.idEstadoNull = _rs.wasNull();

        this.idTarea = _rs.getLong("ID_TAREA");
        this.idTareaNull = _rs.wasNull();

        // The timestamp is read a second time when it is not null; that second read is the last
        // call before wasNull, so the flag still reflects FEC_ESTADO_TS.
        if (_rs.getTimestamp("FEC_ESTADO_TS") != null)
            this.fecEstadoTs = _rs.getTimestamp("FEC_ESTADO_TS");
        else
            this.fecEstadoTs = null;
        this.fecEstadoTsNull = _rs.wasNull();

        this.codEstado = _rs.getString("COD_ESTADO");
        this.codEstadoNull = _rs.wasNull();

        this.codResponsable = _rs.getLong("COD_RESPONSABLE");
        this.codResponsableNull = _rs.wasNull();

        // A non-null DATE is copied into a new java.sql.Date from its millisecond value; wasNull
        // then checks the second getDate call, or the first one when the value was null.
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();

        this.updateUser = _rs.getLong("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();

        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();

        // The lock read here is the value update and delete later match in their WHERE clauses.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();

        // Lowering the flags last marks the object as matching the row, so update sends only the
        // setter calls made after loading.
        resetModifiedFlags();
    }

    /**
    * 
    *
    * @return Vector 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @param _sort of type String
    * @throws SQLException when error at database
    */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // WHERE and ORDER BY text is appended as given, so the caller supplies valid SQL over the
        // table's columns; null or blank text leaves the clause out. For example, a _where of
        // ID_TAREA=7 and a _sort of FEC_ESTADO_TS select the task's states ordered by that
        // timestamp.
        String query = "SELECT * FROM CENMAN_EM_TAREA_ESTADOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // All matching rows are loaded into memory before the method returns; an empty Vector
        // means nothing matched.
        Vector myCenmanEmTareaEstadoses = new Vector();
        while (ls_rs.next()) {
            CenmanEmTareaEstados myCenmanEmTareaEstados = new CenmanEmTareaEstados();
            myCenmanEmTareaEstados.loadResultSet(ls_rs);
            myCenmanEmTareaEstadoses.addElement(myCenmanEmTareaEstados);
        }

        // Result set and statement are closed before returning, so the returned objects hold plain
        // values only.
        ls_rs.close();
        myStatement.close();

        return myCenmanEmTareaEstadoses;
    }

    /**
    * 
    *
    * @return ISQLIterator 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @param _sort of type String
    * @throws SQLException when error at database
    */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query text as search, with the same rules for blank WHERE and ORDER BY
        // text.
        String query = "SELECT * FROM CENMAN_EM_TAREA_ESTADOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        // The statement is left open here and closes only through the returned iterator's close
        // method, so callers must call close once they are done.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenmanEmTareaEstadoses = new SQLIterator(ls_rs);

        return itCenmanEmTareaEstadoses;
    }

    /**
    * 
    *
    * @return long 
    *
    * @param _connection of type Connection
    * @param _where of type String
    * @throws SQLException when error at database
    */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so next is called without checking it, and a
        // WHERE that matches nothing gives 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_TAREA_ESTADOS ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName goes into the SQL unquoted; the public sum methods pass fixed column names.
        // SUM over no rows yields SQL NULL, which getDouble returns as 0, so an empty match and a
        // real total of 0 look the same. Rows with values 3 and 4 give 7.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_TAREA_ESTADOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        // The expression is the function name wrapped around the column, for example
        // MAX(FEC_ESTADO_TS) for maxByCriteria.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_TAREA_ESTADOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Stays null when no row comes back or the computed value is SQL NULL, which getObject
        // returns as null.
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date with the
            // same millisecond value; any other type is returned as the driver gives it. A
            // BigDecimal of 42 from MAX(ID_TAREA) comes back as Double 42.0.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The caller names the column, so the returned type depends on that column and on the
     * conversions in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria, computed with MIN.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * 
    *
    * @return void 
    *
    * @param _connection of type Connection
    * @throws SQLException when error at database
    */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENMAN__SEQ_EM_TAREA_ESTADOS sequence from the default
        // generator, passing this class's name and the caller's connection. The value is stored
        // through setIdEstado, so the key becomes non-null and modified; call this before insert
        // when the key comes from the sequence.
        this.setIdEstado(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENMAN__SEQ_EM_TAREA_ESTADOS", this.getClass().getName(), _connection));
    }

    /**
    * 
    *
    * @return void 
    *
    * @throws SQLException when error at database
    */
    public void newId() throws SQLException {
        // Borrows a connection from the shared Pool for one sequence fetch and hands it back in
        // finally, also when the fetch throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Turns an open ResultSet into CenmanEmTareaEstados objects one at a time, always reading one
     * row ahead.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while rs sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The constructor already moves to the first row, so hasNext is accurate before any
            // next call and an empty result gives false at once.
            ne = rs.next();
        }

        /**
         * Returns true if the iteration has more elements. (In other words, returns true if next would return an element
         * rather than throwing an exception.)
         */
        public boolean hasNext() throws SQLException {
            // Reads only the read-ahead flag and does not touch the database.
            return ne;
        }

        /**
         * 
         * 
         * @return CenmanEmTareaEstados
         * @throws SQLException
         *             when error at database
         * @throws NoSuchElementException
         *             if there is no more element
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmTareaEstados myCenmanEmTareaEstados = new CenmanEmTareaEstados();

                // Fill in the column values
                myCenmanEmTareaEstados.loadResultSet(rs);

                // Advances after loading, so the cursor rests on the row the following next call
                // will return and ne says whether one exists.
                ne = rs.next();
                return myCenmanEmTareaEstados;
            }

            // Thrown once the read-ahead flag is false, that is after the last row has been
            // returned.
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            // Closes the statement obtained from the ResultSet, then the result set itself; within
            // this class this is where the statement opened by searchIterator gets closed.
            rs.getStatement().close();
            rs.close();
        }

    } // SQLIterator

}
