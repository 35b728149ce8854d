/*
 * Maps one row of the CENMAN_EM_OT_TAREAS_PERS table to a mutable object and runs the JDBC
 * statements that create, read, change, delete and aggregate such rows. Every column is held as a
 * value plus a null flag and a modified flag. Setters raise the modified flag, insert and update
 * write only the flagged columns, and resetModifiedFlags clears the flags once a write succeeds or
 * a row is loaded. OPTIMIST_LOCK serves as a row version: inserts write 1, while update and delete
 * match the version this object holds. Update then advances the version, so a stale object hits no
 * row and raises GcgcCorruptedRegisterException. The static read, search, searchIterator, count,
 * sum, max and min methods build objects or values from query results through loadResultSet. Each
 * database method works on the caller's connection, except the no-argument newId, which borrows
 * one from the pool.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Date;

public class CenmanEmOtTareasPers {
    /**
     * Names all eighteen columns in the same order in which insertAll binds its parameters, with
     * one placeholder per column.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_TAREAS_PERS(ID_TAREA,COD_TAREA,DES_TAREA,NUM_TAREA,ID_OT,ID_DOCUMENTO,CANTIDAD,DURACION,FEC_INI_PREV,FEC_FIN_PREV,FEC_INI_REAL,FEC_FIN_REAL,COD_EQUIP_TBJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the row version match, so the statement affects zero rows
     * when the stored row has since been changed to another version or removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_TAREAS_PERS WHERE ID_TAREA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects the row by primary key; read binds the requested id as the only parameter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_TAREAS_PERS WHERE ID_TAREA=?";

    /**
     * Each column is stored as three fields. The value comes first. The Null flag starts true, so
     * an untouched column means SQL NULL. The Modified flag starts false and decides whether
     * insert and update include the column. For numeric columns the value is 0 whenever the Null
     * flag is set by default, by setNull or by loading a NULL column.
     */
    private long idTarea;
    private boolean idTareaNull = true;
    private boolean idTareaModified = false;
    /**
     * String columns keep their Null flag in step with the value: setting null through the
     * ordinary setter also marks the column null, and the write methods read the flag to choose
     * between setNull and setString.
     */
    private String codTarea;
    private boolean codTareaNull = true;
    private boolean codTareaModified = false;
    private String desTarea;
    private boolean desTareaNull = true;
    private boolean desTareaModified = false;
    private long numTarea;
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;
    private long cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    private double duracion;
    private boolean duracionNull = true;
    private boolean duracionModified = false;
    /**
     * Date columns hold java.sql.Date references and are written as Timestamps; their Null flag is
     * derived from whether the stored reference is null.
     */
    private Date fecIniPrev;
    private boolean fecIniPrevNull = true;
    private boolean fecIniPrevModified = false;
    private Date fecFinPrev;
    private boolean fecFinPrevNull = true;
    private boolean fecFinPrevModified = false;
    private Date fecIniReal;
    private boolean fecIniRealNull = true;
    private boolean fecIniRealModified = false;
    private Date fecFinReal;
    private boolean fecFinRealNull = true;
    private boolean fecFinRealModified = false;
    private String codEquipTbjo;
    private boolean codEquipTbjoNull = true;
    private boolean codEquipTbjoModified = false;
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
     * Row version for optimistic concurrency: insert and insertAll write 1, and update advances
     * it, wrapping after 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Returns 0 when the column is null, so callers must check isNullIdTarea to tell a null key
     * from a zero key.
     */
    public long getIdTarea() {
        return idTarea;
    }

    /**
     * Any value, including 0, marks the column non-null and flags it for the next insert or
     * update.
     */
    public void setIdTarea(long _idTarea) {
        this.idTarea = _idTarea;
        idTareaModified = true;
        idTareaNull = false;
    }

    /**
     * Stores 0 but keeps the column flagged as modified, so the next insert or update writes SQL
     * NULL instead of leaving the column out.
     */
    public void setNullIdTarea() {
        idTarea = 0;
        idTareaModified = true;
        idTareaNull = true;
    }

    /**
     * Sums ID_TAREA over the rows that match the where text by delegating to sumByCriteria; the
     * result is a double even though the column is held as a long.
     */
    public static double sumIdTarea(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_TAREA");
    }

    /**
     * True for a fresh object until a value is set or loaded, and true again after setNullIdTarea
     * or when the loaded column is NULL.
     */
    public boolean isNullIdTarea() {
        return idTareaNull;
    }

    /**
     * Never returns null: a missing value and the literal text "null" both come back as an empty
     * string, so only isNullCodTarea can tell them apart from a stored empty string.
     */
    public String getCodTarea() {
        if (codTarea==null) return "";
        if (codTarea.equals("null")) return "";
        return codTarea;
    }

    /**
     * Passing null is accepted and has the same effect as setNullCodTarea, because the Null flag
     * follows the new value.
     */
    public void setCodTarea(String _codTarea) {
        this.codTarea = _codTarea;
        codTareaModified = true;
        codTareaNull = (codTarea == null);
    }

    public void setNullCodTarea() {
        codTarea = null;
        codTareaModified = true;
        codTareaNull = true;
    }

    public boolean isNullCodTarea() {
        return codTareaNull;
    }

    /**
     * Same mapping as the other string getters: a null field or the text "null" yields an empty
     * string, and the raw field is what insert and update send.
     */
    public String getDesTarea() {
        if (desTarea==null) return "";
        if (desTarea.equals("null")) return "";
        return desTarea;
    }

    public void setDesTarea(String _desTarea) {
        this.desTarea = _desTarea;
        desTareaModified = true;
        desTareaNull = (desTarea == null);
    }

    public void setNullDesTarea() {
        desTarea = null;
        desTareaModified = true;
        desTareaNull = true;
    }

    public boolean isNullDesTarea() {
        return desTareaNull;
    }

    /**
     * Like every long getter here, it returns 0 for a NULL column; isNullNumTarea is the only way
     * to tell the two apart.
     */
    public long getNumTarea() {
        return numTarea;
    }

    public void setNumTarea(long _numTarea) {
        this.numTarea = _numTarea;
        numTareaModified = true;
        numTareaNull = false;
    }

    public void setNullNumTarea() {
        numTarea = 0;
        numTareaModified = true;
        numTareaNull = true;
    }

    /**
     * Example: three matching rows with NUM_TAREA 1, 2 and NULL sum to 3.0, because SQL SUM
     * ignores NULL values.
     */
    public static double sumNumTarea(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "NUM_TAREA");
    }

    public boolean isNullNumTarea() {
        return numTareaNull;
    }

    public long getIdOt() {
        return idOt;
    }

    public void setIdOt(long _idOt) {
        this.idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    public void setNullIdOt() {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * When no row matches, the result is 0.0 rather than null, because sumByCriteria reads the SQL
     * NULL that SUM returns through getDouble.
     */
    public static double sumIdOt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return idOtNull;
    }

    public long getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(long _idDocumento) {
        this.idDocumento = _idDocumento;
        idDocumentoModified = true;
        idDocumentoNull = false;
    }

    public void setNullIdDocumento() {
        idDocumento = 0;
        idDocumentoModified = true;
        idDocumentoNull = true;
    }

    public static double sumIdDocumento(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }

    public boolean isNullIdDocumento() {
        return idDocumentoNull;
    }

    public long getCantidad() {
        return cantidad;
    }

    public void setCantidad(long _cantidad) {
        this.cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    public void setNullCantidad() {
        cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;
    }

    public static double sumCantidad(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "CANTIDAD");
    }

    public boolean isNullCantidad() {
        return cantidadNull;
    }

    public double getDuracion() {
        return duracion;
    }

    /**
     * This column alone is a double; it is bound with setDouble and Types.DOUBLE, while the other
     * numeric columns use setLong and Types.NUMERIC.
     */
    public void setDuracion(double _duracion) {
        this.duracion = _duracion;
        duracionModified = true;
        duracionNull = false;
    }

    public void setNullDuracion() {
        duracion = 0;
        duracionModified = true;
        duracionNull = true;
    }

    public static double sumDuracion(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "DURACION");
    }

    public boolean isNullDuracion() {
        return duracionNull;
    }

    /**
     * Returns the stored Date object itself, so changing it through setTime alters this object
     * without raising the modified flag.
     */
    public Date getFecIniPrev() {
        return fecIniPrev;
    }

    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
     * Null flag follows the helper's result rather than the argument. The copy method also takes
     * this path for every date column.
     */
    public void setFecIniPrev(Date _fecIniPrev) {
        this.fecIniPrev = SQLLanguageHelper.simpleDateWithoutTime(_fecIniPrev);
        fecIniPrevModified = true;
        fecIniPrevNull = (fecIniPrev == null);
    }

    /**
     * Stores the date exactly as given, without the helper used by setFecIniPrev. loadResultSet
     * also assigns the field directly, so a loaded value is not passed through the helper either.
     */
    public void setFecIniPrevExtended(Date _fecIniPrev) {
        this.fecIniPrev = _fecIniPrev;
        fecIniPrevModified = true;
        fecIniPrevNull = (fecIniPrev == null);
    }

    public void setNullFecIniPrev() {
        fecIniPrev = null;
        fecIniPrevModified = true;
        fecIniPrevNull = true;
    }

    public boolean isNullFecIniPrev() {
        return fecIniPrevNull;
    }

    public Date getFecFinPrev() {
        return fecFinPrev;
    }

    public void setFecFinPrev(Date _fecFinPrev) {
        this.fecFinPrev = SQLLanguageHelper.simpleDateWithoutTime(_fecFinPrev);
        fecFinPrevModified = true;
        fecFinPrevNull = (fecFinPrev == null);
    }

    public void setFecFinPrevExtended(Date _fecFinPrev) {
        this.fecFinPrev = _fecFinPrev;
        fecFinPrevModified = true;
        fecFinPrevNull = (fecFinPrev == null);
    }

    public void setNullFecFinPrev() {
        fecFinPrev = null;
        fecFinPrevModified = true;
        fecFinPrevNull = true;
    }

    public boolean isNullFecFinPrev() {
        return fecFinPrevNull;
    }

    public Date getFecIniReal() {
        return fecIniReal;
    }

    public void setFecIniReal(Date _fecIniReal) {
        this.fecIniReal = SQLLanguageHelper.simpleDateWithoutTime(_fecIniReal);
        fecIniRealModified = true;
        fecIniRealNull = (fecIniReal == null);
    }

    public void setFecIniRealExtended(Date _fecIniReal) {
        this.fecIniReal = _fecIniReal;
        fecIniRealModified = true;
        fecIniRealNull = (fecIniReal == null);
    }

    public void setNullFecIniReal() {
        fecIniReal = null;
        fecIniRealModified = true;
        fecIniRealNull = true;
    }

    public boolean isNullFecIniReal() {
        return fecIniRealNull;
    }

    public Date getFecFinReal() {
        return fecFinReal;
    }

    public void setFecFinReal(Date _fecFinReal) {
        this.fecFinReal = SQLLanguageHelper.simpleDateWithoutTime(_fecFinReal);
        fecFinRealModified = true;
        fecFinRealNull = (fecFinReal == null);
    }

    public void setFecFinRealExtended(Date _fecFinReal) {
        this.fecFinReal = _fecFinReal;
        fecFinRealModified = true;
        fecFinRealNull = (fecFinReal == null);
    }

    public void setNullFecFinReal() {
        fecFinReal = null;
        fecFinRealModified = true;
        fecFinRealNull = true;
    }

    public boolean isNullFecFinReal() {
        return fecFinRealNull;
    }

    public String getCodEquipTbjo() {
        if (codEquipTbjo==null) return "";
        if (codEquipTbjo.equals("null")) return "";
        return codEquipTbjo;
    }

    public void setCodEquipTbjo(String _codEquipTbjo) {
        this.codEquipTbjo = _codEquipTbjo;
        codEquipTbjoModified = true;
        codEquipTbjoNull = (codEquipTbjo == null);
    }

    public void setNullCodEquipTbjo() {
        codEquipTbjo = null;
        codEquipTbjoModified = true;
        codEquipTbjoNull = true;
    }

    public boolean isNullCodEquipTbjo() {
        return codEquipTbjoNull;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * insert writes CREATE_DATE only after one of these setters has flagged it; otherwise the
     * column is left out of the generated statement.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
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
     * update sends UPDATE_DATE only when it has been set on this object, so a caller that wants
     * the column refreshed must set it before calling update; the same holds for UPDATE_USER and
     * UPDATE_PROGRAM.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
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
        if (updateUser==null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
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

    public String getUpdateProgram() {
        if (updateProgram==null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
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

    /**
     * Holds the row version as read from the database or as written by the last insert or update;
     * update and delete compare it with the stored value.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting it by hand changes the version that update and delete match against. It does not by
     * itself make update run, because update counts only the data columns when deciding whether a
     * statement is needed.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Rebuilds each column on a new object through the public setters, so every column of the copy
     * is flagged as modified, null or not, and a following insert writes all of them. String
     * values pass through their getters, so a stored "null" text reaches the copy as an empty
     * string. Dates pass through the plain setters and therefore through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public CenmanEmOtTareasPers copy () {
        CenmanEmOtTareasPers newObj = new CenmanEmOtTareasPers();
	if (idTareaNull)
	    newObj.setNullIdTarea();
	else
	    newObj.setIdTarea(getIdTarea());
	if (codTareaNull)
	    newObj.setNullCodTarea();
	else
	    newObj.setCodTarea(getCodTarea());
	if (desTareaNull)
	    newObj.setNullDesTarea();
	else
	    newObj.setDesTarea(getDesTarea());
	if (numTareaNull)
	    newObj.setNullNumTarea();
	else
	    newObj.setNumTarea(getNumTarea());
	if (idOtNull)
	    newObj.setNullIdOt();
	else
	    newObj.setIdOt(getIdOt());
	if (idDocumentoNull)
	    newObj.setNullIdDocumento();
	else
	    newObj.setIdDocumento(getIdDocumento());
	if (cantidadNull)
	    newObj.setNullCantidad();
	else
	    newObj.setCantidad(getCantidad());
	if (duracionNull)
	    newObj.setNullDuracion();
	else
	    newObj.setDuracion(getDuracion());
	if (fecIniPrevNull)
	    newObj.setNullFecIniPrev();
	else
	    newObj.setFecIniPrev(getFecIniPrev());
	if (fecFinPrevNull)
	    newObj.setNullFecFinPrev();
	else
	    newObj.setFecFinPrev(getFecFinPrev());
	if (fecIniRealNull)
	    newObj.setNullFecIniReal();
	else
	    newObj.setFecIniReal(getFecIniReal());
	if (fecFinRealNull)
	    newObj.setNullFecFinReal();
	else
	    newObj.setFecFinReal(getFecFinReal());
	if (codEquipTbjoNull)
	    newObj.setNullCodEquipTbjo();
	else
	    newObj.setCodEquipTbjo(getCodEquipTbjo());
	if (createDateNull)
	    newObj.setNullCreateDate();
	else
	    newObj.setCreateDate(getCreateDate());
	if (updateDateNull)
	    newObj.setNullUpdateDate();
	else
	    newObj.setUpdateDate(getUpdateDate());
	if (updateUserNull)
	    newObj.setNullUpdateUser();
	else
	    newObj.setUpdateUser(getUpdateUser());
	if (updateProgramNull)
	    newObj.setNullUpdateProgram();
	else
	    newObj.setUpdateProgram(getUpdateProgram());
	if (optimistLockNull)
	    newObj.setNullOptimistLock();
	else
	    newObj.setOptimistLock(getOptimistLock());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then counts as matching the stored row; values and Null flags are left as they
     * are.
     */
    protected void resetModifiedFlags() {
        idTareaModified = false;
	codTareaModified = false;
	desTareaModified = false;
	numTareaModified = false;
	idOtModified = false;
	idDocumentoModified = false;
	cantidadModified = false;
	duracionModified = false;
	fecIniPrevModified = false;
	fecFinPrevModified = false;
	fecIniRealModified = false;
	fecFinRealModified = false;
	codEquipTbjoModified = false;
	createDateModified = false;
	updateDateModified = false;
	updateUserModified = false;
	updateProgramModified = false;
	optimistLockModified = false;
    }

    /**
     * Used after delete: flagging every column means a later insert of the same object writes all
     * its columns again.
     */
    protected void setModifiedFlags() {
        idTareaModified = true;
	codTareaModified = true;
	desTareaModified = true;
	numTareaModified = true;
	idOtModified = true;
	idDocumentoModified = true;
	cantidadModified = true;
	duracionModified = true;
	fecIniPrevModified = true;
	fecFinPrevModified = true;
	fecIniRealModified = true;
	fecFinRealModified = true;
	codEquipTbjoModified = true;
	createDateModified = true;
	updateDateModified = true;
	updateUserModified = true;
	updateProgramModified = true;
	optimistLockModified = true;
    }

    /**
     * Builds an INSERT that names only the flagged columns, each in double quotes, and then binds
     * parameters in the same order. The two chains of flag tests must stay in step when a column
     * is added or moved. OPTIMIST_LOCK is appended unconditionally and bound to 1.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
        // These sizes are only starting capacities; the buffers grow as text is appended.
        StringBuffer strColumns = new StringBuffer(244);
        StringBuffer strValues = new StringBuffer(54);
        // cFirstTime holds a space before the first column and a comma after it, so neither list
        // starts with a comma. Example: with only ID_TAREA and COD_TAREA flagged, the columns read
        // "ID_TAREA","COD_TAREA","OPTIMIST_LOCK" and the values ?,?,? (each list led by a space).
        char cFirstTime=' ';
        if (idTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TAREA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_TAREA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (desTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_TAREA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (numTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("NUM_TAREA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idOtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_OT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idDocumentoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_DOCUMENTO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CANTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (duracionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DURACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (fecIniPrevModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_INI_PREV");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (fecFinPrevModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_FIN_PREV");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (fecIniRealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_INI_REAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (fecFinRealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_FIN_REAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (codEquipTbjoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_EQUIP_TBJO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
            // The version column is added whatever its flag says, and it comes last, which matches
            // the final binding after the data columns.
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        // For the example above this yields INSERT INTO CENMAN_EM_OT_TAREAS_PERS(
        // "ID_TAREA","COD_TAREA","OPTIMIST_LOCK") VALUES ( ?,?,?).
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_TAREAS_PERS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        java.sql.PreparedStatement ps=null;
        // iIndex advances once per flagged column, so after the chain it points at the
        // OPTIMIST_LOCK placeholder.
        int iIndex=1;
        try {
            ps=_connection.prepareStatement(strSentence.toString());
            // The Null flag chooses between setNull with a JDBC type matching the column kind and
            // a typed setter. Dates are sent as Timestamps built from their milliseconds, so any
            // time part the Date carries is sent as well.
            if (idTareaModified) {
                if (idTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idTarea);
                iIndex++;
            }
            if (codTareaModified) {
                if (codTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.codTarea);
                iIndex++;
            }
            if (desTareaModified) {
                if (desTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.desTarea);
                iIndex++;
            }
            if (numTareaModified) {
                if (numTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.numTarea);
                iIndex++;
            }
            if (idOtModified) {
                if (idOtNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idOt);
                iIndex++;
            }
            if (idDocumentoModified) {
                if (idDocumentoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idDocumento);
                iIndex++;
            }
            if (cantidadModified) {
                if (cantidadNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.cantidad);
                iIndex++;
            }
            if (duracionModified) {
                if (duracionNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,this.duracion);
                iIndex++;
            }
            if (fecIniPrevModified) {
                if (fecIniPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecIniPrev.getTime()));
                iIndex++;
            }
            if (fecFinPrevModified) {
                if (fecFinPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinPrev.getTime()));
                iIndex++;
            }
            if (fecIniRealModified) {
                if (fecIniRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecIniReal.getTime()));
                iIndex++;
            }
            if (fecFinRealModified) {
                if (fecFinRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinReal.getTime()));
                iIndex++;
            }
            if (codEquipTbjoModified) {
                if (codEquipTbjoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.codEquipTbjo);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.updateProgram);
                iIndex++;
            }
                // A new row starts at version 1. The field is set to 1 before the statement runs,
                // so it already reads 1 even if executeUpdate then throws.
                ps.setLong(iIndex, 1);
                setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            // Closing in finally releases the statement on failure too; the exception still
            // propagates, and because resetModifiedFlags is skipped the flags stay raised for a
            // retry.
            if (ps!=null) ps.close();
        }
        // Runs only after a successful executeUpdate, and also clears the flag raised by
        // setOptimistLock(1) above.
        resetModifiedFlags ();
        return true;
    }

    /**
     * Writes all eighteen columns whatever their modified flags say, sending SQL NULL for each
     * column whose Null flag is set, so untouched columns are inserted as NULL instead of being
     * omitted.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
        java.sql.PreparedStatement ps=null;
        int iIndex=1;
        try {
            // The parameter order follows the column list in this statement, and the iIndex steps
            // below must match it one for one.
            ps=_connection.prepareStatement("INSERT INTO CENMAN_EM_OT_TAREAS_PERS(ID_TAREA,COD_TAREA,DES_TAREA,NUM_TAREA,ID_OT,ID_DOCUMENTO,CANTIDAD,DURACION,FEC_INI_PREV,FEC_FIN_PREV,FEC_INI_REAL,FEC_FIN_REAL,COD_EQUIP_TBJO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (idTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                    ps.setLong(iIndex,this.idTarea);
                iIndex++;
            if (codTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                    ps.setString(iIndex,this.codTarea);
                iIndex++;
            if (desTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                    ps.setString(iIndex,this.desTarea);
                iIndex++;
            if (numTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                    ps.setLong(iIndex,this.numTarea);
                iIndex++;
            if (idOtNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                    ps.setLong(iIndex,this.idOt);
                iIndex++;
            if (idDocumentoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                    ps.setLong(iIndex,this.idDocumento);
                iIndex++;
            if (cantidadNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                    ps.setLong(iIndex,this.cantidad);
                iIndex++;
            if (duracionNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                    ps.setDouble(iIndex,this.duracion);
                iIndex++;
            if (fecIniPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecIniPrev.getTime()));
                iIndex++;
            if (fecFinPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinPrev.getTime()));
                iIndex++;
            if (fecIniRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecIniReal.getTime()));
                iIndex++;
            if (fecFinRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinReal.getTime()));
                iIndex++;
            if (codEquipTbjoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                    ps.setString(iIndex,this.codEquipTbjo);
                iIndex++;
            if (createDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            if (updateDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
            else
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            if (updateUserNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                    ps.setString(iIndex,this.updateUser);
                iIndex++;
            if (updateProgramNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                    ps.setString(iIndex,this.updateProgram);
                iIndex++;
                // As in insert, the version is forced to 1 regardless of the field's previous
                // value.
                ps.setLong(iIndex,1);
                setOptimistLock(1);
            ps.executeUpdate();
        }
        finally {
            if (ps!=null) ps.close();
        }
        resetModifiedFlags ();
        return true;
    }

    /**
     * Sends an UPDATE with one SET entry for each flagged column plus the next row version, and
     * matches the row by ID_TAREA and the version this object holds. When no data column is
     * flagged, it runs nothing and still returns true.
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(280);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is recomputed from optimistLock before binding, and it reaches the field
        // only after the statement has updated a row.
        long lNextOptimistLock = 1;
        // The SET list and the bindings further down test the same flags in the same order, which
        // keeps each placeholder paired with its column.
        if (idTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (desTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (numTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (idDocumentoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUMENTO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (duracionModified) {
            strSet.append(cFirstTime);
            strSet.append("DURACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecIniPrevModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_PREV");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecFinPrevModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_PREV");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecIniRealModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_REAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (fecFinRealModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_REAL");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (codEquipTbjoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_EQUIP_TBJO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
            // The version column goes after every data column, but hasColumnToUpdate is not raised
            // here, so a pending version change alone never triggers a statement.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        // When no data column is flagged, this whole block is skipped: the version is not advanced
        // and the modified flags stay as they are.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_TAREAS_PERS SET ");
            strSentence.append(strSet);
            // The key placeholder is bound from the idTarea field as it is now, so if the key
            // itself was changed through setIdTarea, the statement looks for the row under the new
            // key.
            strSentence.append(" WHERE ID_TAREA=? AND OPTIMIST_LOCK=?");
            java.sql.PreparedStatement psUpdate=null;
            int iIndex=1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idTareaModified) {
                    if (idTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idTarea);
                    iIndex++;
                }
                if (codTareaModified) {
                    if (codTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codTarea);
                    iIndex++;
                }
                if (desTareaModified) {
                    if (desTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,desTarea);
                    iIndex++;
                }
                if (numTareaModified) {
                    if (numTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,numTarea);
                    iIndex++;
                }
                if (idOtModified) {
                    if (idOtNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idOt);
                    iIndex++;
                }
                if (idDocumentoModified) {
                    if (idDocumentoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idDocumento);
                    iIndex++;
                }
                if (cantidadModified) {
                    if (cantidadNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,cantidad);
                    iIndex++;
                }
                if (duracionModified) {
                    if (duracionNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,duracion);
                    iIndex++;
                }
                if (fecIniPrevModified) {
                    if (fecIniPrevNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecIniPrev.getTime()));
                    iIndex++;
                }
                if (fecFinPrevModified) {
                    if (fecFinPrevNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFinPrev.getTime()));
                    iIndex++;
                }
                if (fecIniRealModified) {
                    if (fecIniRealNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecIniReal.getTime()));
                    iIndex++;
                }
                if (fecFinRealModified) {
                    if (fecFinRealNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFinReal.getTime()));
                    iIndex++;
                }
                if (codEquipTbjoModified) {
                    if (codEquipTbjoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,codEquipTbjo);
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    iIndex++;
                }
                // The version wraps within 1 to 99. For example, 5 becomes 6, while 99, or any
                // larger value, becomes 1.
                if (optimistLock<99)
                    lNextOptimistLock=optimistLock+1;
                else
                    lNextOptimistLock=1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                    // Binds the key and then the version held before this update, matching the two
                    // WHERE placeholders in order.
                    psUpdate.setLong(iIndex,idTarea);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row has this key with this version, for example because
                // another session already advanced the version or removed the row; the exception
                // leaves this object's version and flags unchanged.
                if (psUpdate.executeUpdate()==0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS_PERS");
            }
            finally {
                if (psUpdate!=null) psUpdate.close();
            }
            // Adopting the new version only after success lets the object match the row on its
            // next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags ();
        }
        return true;
    }

    /**
     * Removes the row that matches this object's key and version. Like update, it raises
     * GcgcCorruptedRegisterException when nothing matched; on success the field values stay in
     * place.
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
        java.sql.PreparedStatement ps=null;
        int iIndex=1;
        try {
            // The row is identified by key and version together, both taken from the object's
            // current fields.
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idTarea);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            if (ps.executeUpdate()==0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS_PERS");
        }
        finally {
            if (ps!=null) ps.close();
        }
        setModifiedFlags ();
        return true;
    }

    /**
     * Looks up one row by key and returns a fully loaded object with no flags raised, or null when
     * no row has that key; only the first row of the result is used.
     */
    public static CenmanEmOtTareasPers read(java.sql.Connection _connection, long _idTarea) throws java.sql.SQLException {
        CenmanEmOtTareasPers refCenmanEmOtTareasPers = null;
        refCenmanEmOtTareasPers = new CenmanEmOtTareasPers();
        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
            // The key is the only parameter, and iIndex is not used again after this step.
            ps.setLong(iIndex,_idTarea);
            iIndex++;
        rs=ps.executeQuery();
        if (rs.next()) {
            refCenmanEmOtTareasPers.loadResultSet(rs);
        }
        else {
            refCenmanEmOtTareasPers=null;
        }
        // Closing the statement also closes its result set, as JDBC specifies.
        ps.close();
        return refCenmanEmOtTareasPers;
    }

    /**
     * Copies the current row of the result set into this object by column name. The result set
     * must already be positioned on a row and must include every column of this table. The cursor
     * is not advanced here.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        this.idTarea = _rs.getLong("ID_TAREA");
        // wasNull refers to the last value read, so each Null flag must be taken right after its
        // own column's getter, before any other read.
        idTareaNull = _rs.wasNull();
        this.codTarea = _rs.getString("COD_TAREA");
        codTareaNull = _rs.wasNull();
        this.desTarea = _rs.getString("DES_TAREA");
        desTareaNull = _rs.wasNull();
        this.numTarea = _rs.getLong("NUM_TAREA");
        numTareaNull = _rs.wasNull();
        this.idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        this.idDocumento = _rs.getLong("ID_DOCUMENTO");
        idDocumentoNull = _rs.wasNull();
        this.cantidad = _rs.getLong("CANTIDAD");
        cantidadNull = _rs.wasNull();
        this.duracion = _rs.getDouble("DURACION");
        duracionNull = _rs.wasNull();
        // The date is read twice, once to test it and once to copy it, and the Null flag below
        // reflects the second read. The field gets a new java.sql.Date built from the
        // milliseconds, not the driver's own object.
        if (_rs.getDate("FEC_INI_PREV")!=null)
            this.fecIniPrev = new java.sql.Date(_rs.getDate("FEC_INI_PREV").getTime());
        else
            this.fecIniPrev = null;
        fecIniPrevNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIN_PREV")!=null)
            this.fecFinPrev = new java.sql.Date(_rs.getDate("FEC_FIN_PREV").getTime());
        else
            this.fecFinPrev = null;
        fecFinPrevNull = _rs.wasNull();
        if (_rs.getDate("FEC_INI_REAL")!=null)
            this.fecIniReal = new java.sql.Date(_rs.getDate("FEC_INI_REAL").getTime());
        else
            this.fecIniReal = null;
        fecIniRealNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIN_REAL")!=null)
            this.fecFinReal = new java.sql.Date(_rs.getDate("FEC_FIN_REAL").getTime());
        else
            this.fecFinReal = null;
        fecFinRealNull = _rs.wasNull();
        this.codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
        codEquipTbjoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE")!=null)
            this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null)
            this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags ();
    }

    /**
     * Selects from the whole table and loads every row into a Vector of objects. The where text
     * follows WHERE verbatim and the sort text follows ORDER BY verbatim; a null or blank argument
     * drops its clause. Example: a where of ID_OT=7 and a sort of NUM_TAREA give SELECT * FROM
     * CENMAN_EM_OT_TAREAS_PERS WHERE ID_OT=7 ORDER BY NUM_TAREA.
     */
    public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query="SELECT * FROM CENMAN_EM_OT_TAREAS_PERS ";
        // Callers pass the condition without the WHERE keyword, which is added here.
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        if (_sort!=null && _sort.trim().length()>0)
            query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // All matching rows are held in memory at once; searchIterator instead builds objects one
        // at a time as the caller asks for them.
        java.util.Vector myCenmanEmOtTareasPerses = new java.util.Vector();
        while (ls_rs.next()) {
            CenmanEmOtTareasPers myCenmanEmOtTareasPers = new CenmanEmOtTareasPers();
            myCenmanEmOtTareasPers.loadResultSet(ls_rs);
            myCenmanEmOtTareasPerses.addElement(myCenmanEmOtTareasPers);
        }
        ls_rs.close();
        myStatement.close();

        return myCenmanEmOtTareasPerses;
    }

    /**
     * Builds the same query as search but hands the open result set to an SQLIterator instead of
     * reading it. The statement stays open, so the caller must call close on the returned iterator
     * to release it.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query="SELECT * FROM CENMAN_EM_OT_TAREAS_PERS ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        if (_sort!=null && _sort.trim().length()>0)
            query = query + " ORDER BY " + _sort + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmOtTareasPerses = new CenmanEmOtTareasPers.SQLIterator(ls_rs);
        return itCenmanEmOtTareasPerses;
    }

    /**
     * COUNT(*) returns exactly one row even when nothing matches, so a single next() call is
     * enough, and the count is 0 for no matches.
     */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_TAREAS_PERS ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        // A plain Statement is used because the where text is joined into the SQL rather than
        // bound as a parameter.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Being private, it is reached only through the public sum methods, each of which passes a
     * fixed column name of this table.
     */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_TAREAS_PERS ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // SUM yields one row; when no row matches, its value is SQL NULL, which getDouble turns
        // into 0.0.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies the given SQL aggregate to one column and returns the result as a Java object, or
     * null when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_TAREAS_PERS ";
        if (_where!=null && _where.trim().length()>0)
            query = query + "WHERE " + _where + " ";
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		// An aggregate without grouping returns at most one row, so a single next() call decides
		// between a value and null.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result comes back as a Double and a Timestamp result as a
            // java.sql.Date, so MAX over a date column returned as a Timestamp gives a
            // java.sql.Date. Any other type is returned as the driver gives it.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * The column name is inserted into the SQL text as given, so it must name a column of this
     * table.
     */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for the next value of CENMAN_SEQ_EM_OT_TAREAS_PERS,
     * passing this class's name along. The value is stored through setIdTarea, which flags the key
     * for the next insert.
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
        setIdTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_TAREAS_PERS",getClass().getName(),_connection));
    }

    /**
     * Borrows a pooled connection for the lookup and returns it in finally, so it goes back to the
     * pool even when the sequence call throws.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn!=null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Walks a result set one row ahead, with ne recording whether a current row exists that has
     * not yet been returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at construction, so an empty result makes hasNext false from the
         * start.
         */
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }
        /**
         * Loads the current row, then advances the cursor so that hasNext reflects the following
         * row. Calling it when no row remains throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmanEmOtTareasPers myCenmanEmOtTareasPers = new CenmanEmOtTareasPers();
                myCenmanEmOtTareasPers.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmOtTareasPers;
            }
            throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set and then the result set itself;
         * searchIterator leaves both open until this is called.
         */
        public void close() throws java.sql.SQLException {
            rs.getStatement().close();
            rs.close();
        }
	}
}
