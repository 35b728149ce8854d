/*
 * Maps one row of CENMAN_FORMULARIOS onto an object that holds a value, a null flag and a modified
 * flag for each column, and runs the JDBC statements that read and write that row. Setters store a
 * value and mark its column modified. insert and update build their SQL from the modified columns
 * only, bind parameters in the same column order, and clear the flags once the statement succeeds.
 * OPTIMIST_LOCK works as a row version: insert writes 1, while update and delete match the held
 * value and raise GcgcCorruptedRegisterException when no row matches. Static methods read by
 * ID_FORMULARIO, search with a caller-written WHERE fragment, and run COUNT, SUM, MAX and MIN, so
 * an object should be read or loaded before update or delete.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/*******************************************************************************************************************
 * Class representing a CENMAN_FORMULARIOS object and the operations that can be done.
 *******************************************************************************************************************/
public class CenmanFormularios {
    /** Constant INSERT statement for every column */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_FORMULARIOS(ID_FORMULARIO,COD_TIPO_FORM,ORDEN,NODO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,SECCION,CAMPO1,FLG_MOD_MOBILE,ID_DOCUM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /** Constant DELETE statement */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_FORMULARIOS WHERE ID_FORMULARIO=? AND OPTIMIST_LOCK=?";

    /** Constant SELECT statement */
    private static final String SQL_READ = "SELECT * FROM CENMAN_FORMULARIOS WHERE ID_FORMULARIO=?";

    /** Cenman_formularios ID_FORMULARIO */
    private long idFormulario;
    /**
     * Every column below follows the same pattern: a Null flag that starts true until a setter or
     * loadResultSet gives it a value, and a Modified flag that decides whether insert and update
     * send the column at all.
     */
    private boolean idFormularioNull = true;
    private boolean idFormularioModified = false;

    /** Cenman_formularios COD_TIPO_FORM */
    private String codTipoForm;
    /**
     * For text columns the null flag is derived from the reference, so a null string and a null
     * flag always agree after any setter or load.
     */
    private boolean codTipoFormNull = true;
    private boolean codTipoFormModified = false;

    /** Cenman_formularios ORDEN */
    private long orden;
    private boolean ordenNull = true;
    private boolean ordenModified = false;

    /** Cenman_formularios NODO */
    private long nodo;
    private boolean nodoNull = true;
    private boolean nodoModified = false;

    /** Cenman_formularios DESCRIPCION */
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    /** Cenman_formularios CREATE_DATE */
    private java.sql.Date createDate;
    /**
     * CREATE_DATE and UPDATE_DATE are held as java.sql.Date but bound as Timestamp, so any
     * time-of-day carried in the millisecond value reaches the database.
     */
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /** Cenman_formularios UPDATE_DATE */
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /** Cenman_formularios UPDATE_USER */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /** Cenman_formularios UPDATE_PROGRAM */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /** Cenman_formularios OPTIMIST_LOCK */
    private long optimistLock;
    /**
     * Held row version; insert sets it to 1, update compares it in the WHERE clause and then
     * replaces it with the next value, and delete compares it too, so it must match the stored
     * row.
     */
    private boolean optimistLockNull = true;
    /**
     * insert and update write OPTIMIST_LOCK whatever this flag says; it only matters for copies
     * and flag resets.
     */
    private boolean optimistLockModified = false;

    /** Cenman_formularios ID_OT */
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;

    /** Cenman_formularios SECCION */
    private long seccion;
    private boolean seccionNull = true;
    private boolean seccionModified = false;

    /** Cenman_formularios CAMPO1 */
    private String campo1;
    private boolean campo1Null = true;
    private boolean campo1Modified = false;

    /** Cenman_formularios FLG_MOD_MOBILE */
    private boolean flgModMobile;
    /**
     * Written as NUMERIC 1 or 0 by insert and update, and read back with getBoolean.
     */
    private boolean flgModMobileNull = true;
    private boolean flgModMobileModified = false;

    /** Cenman_formularios ID_DOCUM */
    private long idDocum;
    private boolean idDocumNull = true;
    private boolean idDocumModified = false;

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.ID_FORMULARIO
     *********************************************************************************************/
    public long getIdFormulario() {
        // Returns 0 both for a stored zero and for SQL NULL; isNullIdFormulario tells the two
        // apart.
        return idFormulario;
    }

    /**
     * Marking the column modified and non-null is what makes the next insert or update bind this
     * value, and update also uses this field as the key in its WHERE clause.
     */
    public void setIdFormulario(long _idFormulario) {
        idFormulario = _idFormulario;
        idFormularioModified = true;
        idFormularioNull = false;
    }

    /**
     * The value is zeroed but the column stays modified, so the next insert or update binds SQL
     * NULL rather than skipping the column.
     */
    public void setNullIdFormulario() {
        idFormulario = 0;
        idFormularioModified = true;
        idFormularioNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name fixed; _where is appended after WHERE
     * exactly as given, and an empty or null _where sums the whole table.
     */
    public static double sumIdFormulario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULARIO");
    }

    /**
     * Reports the flag, not the value, since the primitive field cannot hold SQL NULL.
     */
    public boolean isNullIdFormulario() {
        return idFormularioNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.COD_TIPO_FORM
     *********************************************************************************************/
    public String getCodTipoForm() {
        // Callers never receive null: both a null reference and the literal text "null" come back
        // as "", so a stored "null" and a real SQL NULL look the same through this getter.
        if (codTipoForm == null) {
            return "";
        }

        if (codTipoForm.equals("null")) {
            return "";
        }

        return codTipoForm;
    }

    /**
     * Passing null has the same effect as setNullCodTipoForm; either way the column is marked
     * modified and will be written.
     */
    public void setCodTipoForm(String _codTipoForm) {
        codTipoForm = _codTipoForm;
        codTipoFormModified = true;
        codTipoFormNull = (codTipoForm == null);
    }

    /**
     * Leaves the column modified so insert or update binds VARCHAR NULL.
     */
    public void setNullCodTipoForm() {
        codTipoForm = null;
        codTipoFormModified = true;
        codTipoFormNull = true;
    }

    public boolean isNullCodTipoForm() {
        // Unlike getCodTipoForm, this flag reflects the stored state, so it is true for SQL NULL
        // but false for a stored text "null".
        return codTipoFormNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.ORDEN
     *********************************************************************************************/
    public long getOrden() {
        // Same numeric pattern as ID_FORMULARIO: 0 when null, with isNullOrden to distinguish.
        return orden;
    }

    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
     * Sums ORDEN over rows matching _where; with no matching rows or only nulls the result is 0.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    public boolean isNullOrden() {
        return ordenNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.NODO
     *********************************************************************************************/
    public long getNodo() {
        // Returns 0 for SQL NULL; check isNullNodo when 0 is a meaningful node value.
        return nodo;
    }

    public void setNodo(long _nodo) {
        nodo = _nodo;
        nodoModified = true;
        nodoNull = false;
    }

    public void setNullNodo() {
        nodo = 0;
        nodoModified = true;
        nodoNull = true;
    }

    public static double sumNodo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NODO");
    }

    public boolean isNullNodo() {
        return nodoNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.DESCRIPCION
     *********************************************************************************************/
    public String getDescripcion() {
        // Applies the same empty-string mapping as getCodTipoForm to null and to the text "null".
        if (descripcion == null) {
            return "";
        }

        if (descripcion.equals("null")) {
            return "";
        }

        return descripcion;
    }

    /**
     * A null argument flags the column null but still marks it modified.
     */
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
        return descripcionNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.CREATE_DATE
     *********************************************************************************************/
    public java.sql.Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(java.sql.Date _createDate) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself,
        // and derives the null flag from that result, so a null returned by the helper leaves the
        // column flagged null.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the argument unchanged, keeping whatever time part it carries, which the Timestamp
     * binding in insert and update then sends as-is.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Keeps the column modified so DATE NULL is bound on the next write.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.UPDATE_DATE
     *********************************************************************************************/
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same normalisation as setCreateDate, applied to UPDATE_DATE.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        // Unnormalised variant for UPDATE_DATE, kept as given.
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

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.UPDATE_USER
     *********************************************************************************************/
    public String getUpdateUser() {
        // Empty string for null or the text "null", as with the other text getters.
        if (updateUser == null) {
            return "";
        }

        if (updateUser.equals("null")) {
            return "";
        }

        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        // The null flag follows the argument, so setUpdateUser(null) equals setNullUpdateUser.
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

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.UPDATE_PROGRAM
     *********************************************************************************************/
    public String getUpdateProgram() {
        // Maps null and the text "null" to "".
        if (updateProgram == null) {
            return "";
        }

        if (updateProgram.equals("null")) {
            return "";
        }

        return updateProgram;
    }

    /**
     * Marks UPDATE_PROGRAM modified whether or not the argument is null.
     */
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

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.OPTIMIST_LOCK
     *********************************************************************************************/
    public long getOptimistLock() {
        // After insert this is 1, and after a successful update it is the value update wrote.
        return optimistLock;
    }

    /**
     * Called by insert and update themselves to record the lock written; callers setting it by
     * hand change which row version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Zero leaves update and delete matching OPTIMIST_LOCK=0, which rows written by insert do not
     * hold.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums stored lock values; mainly useful as a generic numeric aggregate.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.ID_OT
     *********************************************************************************************/
    public long getIdOt() {
        // 0 when ID_OT is null; isNullIdOt distinguishes.
        return idOt;
    }

    /**
     * Marks ID_OT for inclusion in the next insert or update.
     */
    public void setIdOt(long _idOt) {
        idOt = _idOt;
        idOtModified = true;
        idOtNull = false;
    }

    public void setNullIdOt() {
        idOt = 0;
        idOtModified = true;
        idOtNull = true;
    }

    /**
     * Aggregates ID_OT over rows matching _where, 0 when none match.
     */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }

    public boolean isNullIdOt() {
        return idOtNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.SECCION
     *********************************************************************************************/
    public long getSeccion() {
        // 0 when SECCION is null.
        return seccion;
    }

    public void setSeccion(long _seccion) {
        seccion = _seccion;
        seccionModified = true;
        seccionNull = false;
    }

    public void setNullSeccion() {
        seccion = 0;
        seccionModified = true;
        seccionNull = true;
    }

    /**
     * Sums SECCION for rows matching _where.
     */
    public static double sumSeccion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SECCION");
    }

    public boolean isNullSeccion() {
        return seccionNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.CAMPO1
     *********************************************************************************************/
    public String getCampo1() {
        // Empty string for null or the text "null".
        if (campo1 == null) {
            return "";
        }

        if (campo1.equals("null")) {
            return "";
        }

        return campo1;
    }

    /**
     * Null argument sets the null flag while still marking CAMPO1 modified.
     */
    public void setCampo1(String _campo1) {
        campo1 = _campo1;
        campo1Modified = true;
        campo1Null = (campo1 == null);
    }

    public void setNullCampo1() {
        campo1 = null;
        campo1Modified = true;
        campo1Null = true;
    }

    public boolean isNullCampo1() {
        return campo1Null;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.FLG_MOD_MOBILE
     *********************************************************************************************/
    public boolean getFlgModMobile() {
        // Returns false both for a stored 0 and for SQL NULL; use isNullFlgModMobile to tell them
        // apart.
        return flgModMobile;
    }

    /**
     * Writes bind this as 1 for true and 0 for false.
     */
    public void setFlgModMobile(boolean _flgModMobile) {
        flgModMobile = _flgModMobile;
        flgModMobileModified = true;
        flgModMobileNull = false;
    }

    public void setNullFlgModMobile() {
        flgModMobile = false;
        flgModMobileModified = true;
        flgModMobileNull = true;
    }

    /**
     * For rows written by this class the column holds 1 or 0, so the sum equals the number of
     * matching rows with the flag set; e.g. three matching rows holding 1, 0, 1 give 2.0.
     */
    public static double sumFlgModMobile(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_MOD_MOBILE");
    }

    public boolean isNullFlgModMobile() {
        return flgModMobileNull;
    }

    /*********************************************************************************************
     * Getter, setter and util methods for Cenman_formularios.ID_DOCUM
     *********************************************************************************************/
    public long getIdDocum() {
        // 0 when ID_DOCUM is null.
        return idDocum;
    }

    public void setIdDocum(long _idDocum) {
        idDocum = _idDocum;
        idDocumModified = true;
        idDocumNull = false;
    }

    public void setNullIdDocum() {
        idDocum = 0;
        idDocumModified = true;
        idDocumNull = true;
    }

    /**
     * Sums ID_DOCUM over rows matching _where.
     */
    public static double sumIdDocum(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUM");
    }

    public boolean isNullIdDocum() {
        return idDocumNull;
    }

    /*
    * Copy every field to a new CenmanFormularios object
    */
    public CenmanFormularios copy() {
        // Builds the copy through the public setters, so every column of the new object, null ones
        // included, ends up marked modified and a following insert writes all of them.
        CenmanFormularios newObj = new CenmanFormularios();

        if (idFormularioNull) {
            newObj.setNullIdFormulario();
        } else {
            newObj.setIdFormulario(getIdFormulario());
        }

        if (codTipoFormNull) {
            newObj.setNullCodTipoForm();
        } else {
            // Strings are copied through their getters, so a value held as the text "null" arrives
            // in the copy as "".
            newObj.setCodTipoForm(getCodTipoForm());
        }

        if (ordenNull) {
            newObj.setNullOrden();
        } else {
            newObj.setOrden(getOrden());
        }

        if (nodoNull) {
            newObj.setNullNodo();
        } else {
            newObj.setNodo(getNodo());
        }

        if (descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(getDescripcion());
        }

        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Dates pass through setCreateDate and setUpdateDate, so the copy holds the value
            // returned by simpleDateWithoutTime rather than the exact millisecond value.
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
            // The lock value is copied too, so an update on the copy matches the same row version
            // as the original.
            newObj.setOptimistLock(getOptimistLock());
        }

        if (idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(getIdOt());
        }

        if (seccionNull) {
            newObj.setNullSeccion();
        } else {
            newObj.setSeccion(getSeccion());
        }

        if (campo1Null) {
            newObj.setNullCampo1();
        } else {
            newObj.setCampo1(getCampo1());
        }

        if (flgModMobileNull) {
            newObj.setNullFlgModMobile();
        } else {
            newObj.setFlgModMobile(getFlgModMobile());
        }

        if (idDocumNull) {
            newObj.setNullIdDocum();
        } else {
            newObj.setIdDocum(getIdDocum());
        }

        return newObj;
    }

    /*
     * Clear the modified flag for every field
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll, update and loadResultSet, so the next
        // update sends only columns changed after that point.
        idFormularioModified = false;
        codTipoFormModified = false;
        ordenModified = false;
        nodoModified = false;
        descripcionModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idOtModified = false;
        seccionModified = false;
        campo1Modified = false;
        flgModMobileModified = false;
        idDocumModified = false;
    }

    /*
     * Set modified flags for every field
     */
    protected void setModifiedFlags() {
        // Used after delete so that a later insert of the same object writes every column again;
        // field values themselves are left untouched.
        idFormularioModified = true;
        codTipoFormModified = true;
        ordenModified = true;
        nodoModified = true;
        descripcionModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idOtModified = true;
        seccionModified = true;
        campo1Modified = true;
        flgModMobileModified = true;
        idDocumModified = true;
    }

    /*
     * Insert a CenmanFormularios object into the database. No primary key needed.
     * This method has a preliminary analisys of the fields that have been modified,
     * to create the SQL statement dynamically, omiting those fields who don't have
     * a value.
     */
    public boolean insert(Connection _connection) throws SQLException {

        // The capacities are only starting sizes; the buffers grow if more columns are appended.
        StringBuffer strColumns = new StringBuffer(191);
        StringBuffer strValues = new StringBuffer(45);
        // Separator that starts as a space and becomes a comma after the first column, so no
        // leading comma appears; e.g. with only ORDEN and NODO modified the columns read '
        // "ORDEN","NODO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime = ' ';

        if (idFormularioModified) {
            strColumns.append(cFirstTime);
            // Names are double-quoted, which makes them case-sensitive identifiers in standard
            // SQL, so they must match the table's upper-case column names exactly.
            strColumns.append('"');
            strColumns.append("ID_FORMULARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoFormModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_FORM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (nodoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NODO");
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

        if (idOtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (seccionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SECCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (campo1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CAMPO1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (flgModMobileModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_MOD_MOBILE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended unconditionally and last, so even an object with no modified
        // column produces a valid INSERT that writes only the lock.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Sized from the fixed text plus both lists, so the buffer needs no resizing.
        StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_FORMULARIOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Parameters are bound in exactly the order the columns were appended above; a column
            // added to one sequence must be added at the same position in the other or values land
            // in the wrong columns.
            ps = _connection.prepareStatement(strSentence.toString());

            if (idFormularioModified) {
                if (idFormularioNull) {
                    // Each null is bound with its column's SQL type: NUMERIC for numbers and the
                    // flag, VARCHAR for text, DATE for dates.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idFormulario);
                }
                iIndex++;
            }

            if (codTipoFormModified) {
                if (codTipoFormNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoForm);
                }
                iIndex++;
            }

            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }

            if (nodoModified) {
                if (nodoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nodo);
                }
                iIndex++;
            }

            if (descripcionModified) {
                if (descripcionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, descripcion);
                }
                iIndex++;
            }

            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Timestamp is built from the Date's millisecond value, so the time part
                    // held in the field is sent as well.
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

            if (idOtModified) {
                if (idOtNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idOt);
                }
                iIndex++;
            }

            if (seccionModified) {
                if (seccionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, seccion);
                }
                iIndex++;
            }

            if (campo1Modified) {
                if (campo1Null) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, campo1);
                }
                iIndex++;
            }

            if (flgModMobileModified) {
                if (flgModMobileNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    // The boolean is written as 1 or 0.
                    if (flgModMobile) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (idDocumModified) {
                if (idDocumNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idDocum);
                }
                iIndex++;
            }

            // The trailing placeholder is OPTIMIST_LOCK, bound to 1, and the object records 1
            // before executing so that its held lock matches the inserted row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Flags are cleared only when executeUpdate returned normally, so after a failure the same
        // columns are still pending; the method returns true and reports failure only through
        // exceptions.
        resetModifiedFlags();
        return true;
    }

    /*
     * Insert a CenmanFormularios object into the database. No primary key needed.
     * Every field in the database is included in the INSERT statement.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Unlike insert, every column is sent regardless of its modified flag, and columns
            // never set go in as NULL because their null flags start true.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // The binding order follows the column list of SQL_INSERT_ALL, which ends with
            // OPTIMIST_LOCK as the fifteenth placeholder.
            if (idFormularioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idFormulario);
            }
            iIndex++;

            if (codTipoFormNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoForm);
            }
            iIndex++;

            if (ordenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orden);
            }
            iIndex++;

            if (nodoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nodo);
            }
            iIndex++;

            if (descripcionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, descripcion);
            }
            iIndex++;

            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                // Bound as a Timestamp from the held milliseconds, as in insert.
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

            if (idOtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idOt);
            }
            iIndex++;

            if (seccionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, seccion);
            }
            iIndex++;

            if (campo1Null) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, campo1);
            }
            iIndex++;

            if (flgModMobileNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // Stores true as 1 and false as 0.
                ps.setInt(iIndex, flgModMobile ? 1 : 0);
            }
            iIndex++;

            if (idDocumNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idDocum);
            }
            iIndex++;

            // The lock is written as 1 and recorded on the object, matching what insert does.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Clears the modified flags even though this method ignored them, so the next update sends
        // only later changes.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates a CenmanFormularios object into the database, taking the primary key fields as criteria.
     * This method has a preliminary analisys of the fields that have been modified,
     * to create the SQL statement dynamically, based only on the modified fields.
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {

        // Builds the SET list from modified columns using the same space-then-comma separator
        // technique as insert.
        StringBuffer strSet = new StringBuffer(221);
        char cFirstTime = ' ';
        // Tracks whether any data column was modified; the lock alone does not count.
        boolean hasColumnToUpdate = false;
        // Holds the version written by this update; it is computed later from the held lock.
        long lNextOptimistLock = 1;

        if (idFormularioModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FORMULARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codTipoFormModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_FORM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nodoModified) {
            strSet.append(cFirstTime);
            strSet.append("NODO");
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

        if (idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (seccionModified) {
            strSet.append(cFirstTime);
            strSet.append("SECCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (campo1Modified) {
            strSet.append(cFirstTime);
            strSet.append("CAMPO1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (flgModMobileModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_MOD_MOBILE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK always closes the SET list, so every executed update also bumps the row
        // version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column nothing is executed: the method still returns true and
        // leaves the lock and flags as they were.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENMAN_FORMULARIOS SET ");
            strSentence.append(strSet);
            // The WHERE clause uses the held idFormulario, the same field bound in SET when
            // ID_FORMULARIO was modified, together with the held lock value.
            strSentence.append(" WHERE ID_FORMULARIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Binding order must mirror the SET list above, one parameter per modified column.
                if (idFormularioModified) {
                    if (idFormularioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idFormulario);
                    }
                    iIndex++;
                }

                if (codTipoFormModified) {
                    if (codTipoFormNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoForm);
                    }
                    iIndex++;
                }

                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }

                if (nodoModified) {
                    if (nodoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nodo);
                    }
                    iIndex++;
                }

                if (descripcionModified) {
                    if (descripcionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }

                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        // Dates are bound as Timestamp with their full millisecond value.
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

                if (idOtModified) {
                    if (idOtNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idOt);
                    }
                    iIndex++;
                }

                if (seccionModified) {
                    if (seccionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, seccion);
                    }
                    iIndex++;
                }

                if (campo1Modified) {
                    if (campo1Null) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, campo1);
                    }
                    iIndex++;
                }

                if (flgModMobileModified) {
                    if (flgModMobileNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        // The flag is written as 1 or 0.
                        if (flgModMobile) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                if (idDocumModified) {
                    if (idDocumNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idDocum);
                    }
                    iIndex++;
                }

                // The version advances by one while it is below 99 and otherwise restarts at 1;
                // e.g. 5 becomes 6, 98 becomes 99, and 99 becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock;
                    lNextOptimistLock++;
                } else {
                    lNextOptimistLock = 1;
                }

                // The last three parameters are the new lock for SET, then the key and the old
                // lock for the WHERE clause, in that order.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idFormulario);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no row has this key with this lock, either because it was
                // removed or because another writer changed its version since it was read; the
                // object's lock and flags are left unchanged in that case.
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORMULARIOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The object adopts the new version only after the row was written, so the next update
            // or delete matches it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return true;
    }

    /**
     * Removes the row only when both the key and the held lock match; zero affected rows raises
     * GcgcCorruptedRegisterException, as update does.
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idFormulario);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORMULARIOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Field values are kept and every column is marked modified, so a later insert would
        // recreate the row in full.
        setModifiedFlags();
        return true;
    }

    /*
     * Reads a registry and returns the object built from it
     */
    public static CenmanFormularios read(Connection _connection, long _idFormulario) throws SQLException {
        // Returns a loaded object for the first matching row, or null when no row has that
        // ID_FORMULARIO.
        CenmanFormularios refCenmanFormularios = new CenmanFormularios();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFormulario);
        iIndex++;

        // The ResultSet is not closed separately; closing its statement below also closes it under
        // JDBC rules.
        ResultSet rs = ps.executeQuery();

        // Only the first row is loaded, and loadResultSet clears the modified flags so the object
        // starts unmodified.
        if (rs.next()) {
            refCenmanFormularios.loadResultSet(rs);
        } else {
            refCenmanFormularios = null;
        }

        ps.close();
        return refCenmanFormularios;
    }

    /**
     * Loads the current record of the ResultSet into the CenmanFormularios fields,
     * so be sure to invoke next() before you invoke loadResultSet.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name, and each wasNull call must come right after its getter because
        // it reports only on the last value read.
        idFormulario = _rs.getLong("ID_FORMULARIO");
        idFormularioNull = _rs.wasNull();
        codTipoForm = _rs.getString("COD_TIPO_FORM");
        codTipoFormNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        nodo = _rs.getLong("NODO");
        nodoNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();

        // getDate is called a second time to copy the value into a new java.sql.Date, and the
        // wasNull that follows reflects that second read.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new java.sql.Date((_rs.getDate("CREATE_DATE")).getTime());
        } else {
            createDate = null;
        }

        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new java.sql.Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else {
            updateDate = null;
        }

        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        // Loading the lock here is what lets a later update or delete match the current row
        // version.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idOt = _rs.getLong("ID_OT");
        idOtNull = _rs.wasNull();
        seccion = _rs.getLong("SECCION");
        seccionNull = _rs.wasNull();
        campo1 = _rs.getString("CAMPO1");
        campo1Null = _rs.wasNull();
        // getBoolean reads a stored 1 as true and 0 as false; SQL NULL reads as false with the
        // null flag set.
        flgModMobile = _rs.getBoolean("FLG_MOD_MOBILE");
        flgModMobileNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        // The object now mirrors the row, so only later setter calls count as changes.
        resetModifiedFlags();
    }

    /*
     * Searches for a set of CenmanFormularios objects based on a criteria. If no _where is specified,
     * every record is returned.
     * The CenmanFormularios objects are returned ordered by _sort.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // WHERE and ORDER BY are appended only when the argument is non-blank, and their text goes
        // into the query verbatim; e.g. "NODO = 3" and "ORDEN" give "SELECT * FROM
        // CENMAN_FORMULARIOS WHERE NODO = 3  ORDER BY ORDEN ".
        String query = "SELECT * FROM CENMAN_FORMULARIOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenmanFormularios myCenmanFormularios;
        // The Vector is empty, not null, when no rows match.
        Vector myCenmanFormularioses = new Vector();

        // Each row becomes a fresh object loaded with cleared modified flags, kept in result-set
        // order.
        while (ls_rs.next()) {
            myCenmanFormularios = new CenmanFormularios();
            myCenmanFormularios.loadResultSet(ls_rs);
            myCenmanFormularioses.addElement(myCenmanFormularios);
        }

        // All rows are materialised before the result set and statement are closed, so the
        // returned objects need no open connection.
        ls_rs.close();
        myStatement.close();
        return myCenmanFormularioses;
    }

    /*
     * Searches for a set of CenmanFormularios objects based on a criteria. A ISQLIterator is returned
     * instead of a set of CenmanFormularios objects. If no _where is specified, every record is returned.
     * The CenmanFormularios objects are included in the iterator ordered by _sort.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException {
        // Builds the same query as search, but rows are turned into objects one at a time as the
        // iterator advances.
        String query = "SELECT * FROM CENMAN_FORMULARIOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement and result set stay open; the caller must call close on the iterator,
        // which closes the statement.
        ISQLIterator itCenmanFormularioses = new SQLIterator(ls_rs);
        return itCenmanFormularioses;
    }

    /*
     * obtains the quantity of rows returned by the received criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Counts rows matching _where, or the whole table when _where is blank or null.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_FORMULARIOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY always yields exactly one row, so the result of next() is not
        // checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /*
     * Summarize the values of a quantitative column for the received criteria
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        // The column name and _where are both inserted into the query as text.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_FORMULARIOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // SUM without GROUP BY returns one row; over no rows it is SQL NULL, which getDouble
        // returns as 0.
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /*
     * Applies an aggregate function such as MAX or MIN to a column.
     * This is a private method to be invoked through a public method according the function
     * wanted.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
        String _function) throws SQLException {
        // Both the aggregate name and the column name are inserted as text, so one helper serves
        // MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_FORMULARIOS ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results arrive as BigDecimal and become Double, and timestamps become
            // java.sql.Date with the same millisecond value; other types are returned as the
            // driver gave them, and null when the aggregate is NULL.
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

    /**
     * Obtains the max value of a quantitative/datetime column for the received criteria
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        // Returns Double for numeric columns, java.sql.Date for timestamp results, and null when
        // no rows match.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Obtains the min value of a quantitative/datetime column for the received criteria
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        // Same result types as maxByCriteria, computed with MIN.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Obtains a new sequence value for the primary key of the object and saves it in the corresponding attribute.
     */
    public void newId(Connection _connection) throws SQLException {
        // Takes the next value of the CENMAN_SEQ_FORMULARIOS sequence from the default generator,
        // passing this class's name, and stores it through setIdFormulario, which marks the key
        // modified so insert includes it.
        setIdFormulario(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator()
                            .getSequence("CENMAN_SEQ_FORMULARIOS", this.getClass().getName(), _connection));
    }

    /**
     * Obtains a new sequence value for the primary key of the object and saves it in the corresponding attribute.
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared pool and returns it in finally, even when the
        // sequence call throws.
        isf.db.Pool refPool = isf.db.Pool.getInstance();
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
     * An internal class providing an iterator over the rows of a query result.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        /**
         * Result set shared with the statement that created it; close releases both.
         */
        ResultSet rs;
        /**
         * Look-ahead flag: true while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances once at construction so hasNext can answer without moving the cursor.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanFormularios myCenmanFormularios = new CenmanFormularios();
                myCenmanFormularios.loadResultSet(rs);
                // Advancing after loading keeps the look-ahead flag in step; e.g. with two rows
                // the flag reads true, true, then false.
                ne = rs.next();

                return myCenmanFormularios;
            } else {
                // Calling next after the last row raises NoSuchElementException rather than
                // returning null.
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the statement that produced the result set, then the result set itself.
            rs.getStatement().close();
            rs.close();
        }
    }
}
