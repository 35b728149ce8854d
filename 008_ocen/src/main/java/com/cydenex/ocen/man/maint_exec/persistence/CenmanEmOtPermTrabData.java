/*
 * Maps one row of the CENMAN_EM_OT_PERM_TRAB_DATA table to an object, and reads, writes and
 * queries that table over a JDBC Connection that the caller supplies. Each column is kept as a
 * value plus a Null flag and a Modified flag. Setters raise those flags, insert and update turn
 * the Modified flags into their column lists, and a successful write or loadResultSet clears them.
 * Rows are identified by ID_OT, ID_PERM_TRABAJO, COD_PERM_TRABAJO and ID_DOCUM_PLANTILLA, and
 * update and delete also match OPTIMIST_LOCK, which insert sets to 1 and update advances. Static
 * methods run read, search, count and aggregate queries, and a nested iterator streams search
 * results.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * Holds a single row's column values in memory. A new instance starts with every Null flag true
 * and every Modified flag false, so it stands for an all-NULL row; insert on it would write only
 * OPTIMIST_LOCK until setters are called. Update and delete read the four key fields directly, so
 * those fields must hold the row's stored key before either call.
 */
public class CenmanEmOtPermTrabData {
    //##########################################################################
    //# Begin attributes
    //##########################################################################
    private long idOt;
    /**
     * Null flags start true, so isNullIdOt reports null until setIdOt, copy or loadResultSet runs.
     * In that state the value field holds the Java default 0, which is what getIdOt returns.
     */
    private boolean idOtNull=true;
    /**
     * Modified flags decide which columns insert and update put in their statements. Every setter
     * and setNull method raises them, and resetModifiedFlags clears them after a successful
     * insert, insertAll, update or loadResultSet.
     */
    private boolean idOtModified=false;
    /**
     * ID_PERM_TRABAJO is the second of the four key columns that read, update and delete bind in
     * their WHERE clauses, after ID_OT and before COD_PERM_TRABAJO.
     */
    private long idPermTrabajo;
    private boolean idPermTrabajoNull=true;
    private boolean idPermTrabajoModified=false;
    /**
     * The raw text is kept as given, including a Java null or the literal "null". Only
     * getCodPermTrabajo masks those; insert, update and delete bind this field itself.
     */
    private String codPermTrabajo;
    private boolean codPermTrabajoNull=true;
    private boolean codPermTrabajoModified=false;
    /**
     * createDate is a java.sql.Date, but insert and update bind it through a Timestamp built from
     * getTime(), so any time of day held here reaches the database.
     */
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;
    /**
     * Version counter for optimistic locking. Insert and insertAll write 1, update writes the next
     * value in the range 1..99 and matches the old one, and delete matches it as well. Its
     * Modified flag is raised by the setters, but no write path checks it, because OPTIMIST_LOCK
     * is written on every insert and update.
     */
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long idEstado;
    private boolean idEstadoNull=true;
    private boolean idEstadoModified=false;
    private long numOtTemp;
    private boolean numOtTempNull=true;
    private boolean numOtTempModified=false;
    /**
     * Boolean columns such as this one are written as NUMERIC 1 or 0 and read back with
     * ResultSet.getBoolean, so the table column holds integers while the field holds a boolean.
     */
    private boolean flgOtTemp;
    private boolean flgOtTempNull=true;
    private boolean flgOtTempModified=false;
    private long idPlanta;
    private boolean idPlantaNull=true;
    private boolean idPlantaModified=false;
    /**
     * ID_DOCUM_PLANTILLA is the fourth and last key column. It is bound after COD_PERM_TRABAJO in
     * read, update and delete.
     */
    private long idDocumPlantilla;
    private boolean idDocumPlantillaNull=true;
    private boolean idDocumPlantillaModified=false;
    private long idDocumDuplicado;
    private boolean idDocumDuplicadoNull=true;
    private boolean idDocumDuplicadoModified=false;
    private long idJefeTrabajoOt;
    private boolean idJefeTrabajoOtNull=true;
    private boolean idJefeTrabajoOtModified=false;
    private long idPuestoTrabResp;
    private boolean idPuestoTrabRespNull=true;
    private boolean idPuestoTrabRespModified=false;
    private boolean flgReglasOro;
    private boolean flgReglasOroNull=true;
    private boolean flgReglasOroModified=false;
    private boolean flgAceptacion;
    private boolean flgAceptacionNull=true;
    private boolean flgAceptacionModified=false;
    private boolean flgDevolucion;
    private boolean flgDevolucionNull=true;
    private boolean flgDevolucionModified=false;
    private boolean flgAceptacionDevol;
    private boolean flgAceptacionDevolNull=true;
    private boolean flgAceptacionDevolModified=false;
    private boolean flgSolicPruebas;
    private boolean flgSolicPruebasNull=true;
    private boolean flgSolicPruebasModified=false;
    private boolean flgOtPrinc;
    private boolean flgOtPrincNull=true;
    private boolean flgOtPrincModified=false;
    private boolean flgPaquetePrinc;
    private boolean flgPaquetePrincNull=true;
    private boolean flgPaquetePrincModified=false;
    private boolean flgSolRt;
    private boolean flgSolRtNull=true;
    private boolean flgSolRtModified=false;
    private boolean flgSolRepo;
    private boolean flgSolRepoNull=true;
    private boolean flgSolRepoModified=false;
    /**
     * MOTIVO_RET_TEMP is one of the four VARCHAR columns. Like the other three, its getter turns a
     * Java null or the text "null" into an empty string.
     */
    private String motivoRetTemp;
    private boolean motivoRetTempNull=true;
    private boolean motivoRetTempModified=false;
    /**
     * solicitanteRt is a boolean handled exactly like the FLG_ columns: it is written as 1 or 0,
     * read with getBoolean and summed by sumSolicitanteRt.
     */
    private boolean solicitanteRt;
    private boolean solicitanteRtNull=true;
    private boolean solicitanteRtModified=false;
    private boolean flgEntrega;
    private boolean flgEntregaNull=true;
    private boolean flgEntregaModified=false;
    private boolean flgAutorizado;
    private boolean flgAutorizadoNull=true;
    private boolean flgAutorizadoModified=false;
    //##########################################################################
    //# End attributes
    //##########################################################################

    /**
     * Return the value associated with the column: ID_OT
     */
    public long getIdOt() 
    { 
        // Returns the primitive as held. When the column is NULL this is 0, whether set by
        // setNullIdOt or by loadResultSet (getLong maps SQL NULL to 0), so only isNullIdOt tells a
        // real 0 from NULL.
        return this.idOt; 
    }

    /**
     * Set the value related to the column: ID_OT
     * @param _idOt the ID_OT value
     */
    public void setIdOt(long _idOt) 
    {
        // Raising the Modified flag puts ID_OT into the next insert or update. Clearing the Null
        // flag makes those calls write the value, so setIdOt(0) stores 0 rather than NULL.
        this.idOt = _idOt;
        this.idOtModified = true;
        this.idOtNull = false;
    }

    public void setNullIdOt() {
        // Zeroing the value keeps getIdOt predictable, while the Null flag makes insert and update
        // bind SQL NULL with Types.NUMERIC for this column.
        this.idOt = 0;
        this.idOtModified = true;
        this.idOtNull = true;
    }

        /**
         * Runs SELECT SUM(ID_OT) over the rows matching _where through sumByCriteria and returns
         * the total as a double. When no row matches, SUM yields NULL, which getDouble returns as
         * 0.0.
         */
        public static double sumIdOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_OT");
    }
    /**
     * Indicate whether the ID_OT column has null value or not
     */
    public boolean isNullIdOt() { 
        // Reflects the last setter, copy or loadResultSet call on this object, not the current
        // database row. A freshly constructed instance returns true.
        return this.idOtNull;
    }

    /**
     * Return the value associated with the column: ID_PERM_TRABAJO
     */
    public long getIdPermTrabajo() 
    { 
        // As with getIdOt, a NULL ID_PERM_TRABAJO reads as 0 here. Update and delete bind this
        // value into their WHERE clause without consulting the Null flag.
        return this.idPermTrabajo; 
    }

    /**
     * Set the value related to the column: ID_PERM_TRABAJO
     * @param _idPermTrabajo the ID_PERM_TRABAJO value
     */
    public void setIdPermTrabajo(long _idPermTrabajo) 
    {
        // Update and delete use this field in their WHERE clause, so it must still hold the row's
        // stored key when those run.
        this.idPermTrabajo = _idPermTrabajo;
        this.idPermTrabajoModified = true;
        this.idPermTrabajoNull = false;
    }

    public void setNullIdPermTrabajo() {
        this.idPermTrabajo = 0;
        this.idPermTrabajoModified = true;
        this.idPermTrabajoNull = true;
    }

        /**
         * Example: three matching rows holding 10, 20 and NULL give 30.0, because SUM skips NULL
         * values.
         */
        public static double sumIdPermTrabajo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PERM_TRABAJO");
    }
    /**
     * Indicate whether the ID_PERM_TRABAJO column has null value or not
     */
    public boolean isNullIdPermTrabajo() { 
        return this.idPermTrabajoNull;
    }

    /**
     * Return the value associated with the column: COD_PERM_TRABAJO
     */
    public String getCodPermTrabajo() 
    { 
        // A Java null and the four-character text "null" both come back as "", so this getter
        // cannot tell them apart from an empty code. isNullCodPermTrabajo is true only in the Java
        // null case.
        if (this.codPermTrabajo == null) {
            return "";
        } else {
            if (this.codPermTrabajo.equals("null")) {
                return "";
            } else {
                return this.codPermTrabajo; 
            }
        }
    }

    /**
     * Set the value related to the column: COD_PERM_TRABAJO
     * @param _codPermTrabajo the COD_PERM_TRABAJO value
     */
    public void setCodPermTrabajo(String _codPermTrabajo) 
    {
        // The Null flag follows the argument. A null marks the column NULL, while "" or "null" are
        // kept as non-null strings and written to the database as given.
        this.codPermTrabajo = _codPermTrabajo;
        this.codPermTrabajoModified = true;
        this.codPermTrabajoNull = (_codPermTrabajo == null);
    }

    public void setNullCodPermTrabajo() {
        // Besides raising the flags, this clears the held text, so getCodPermTrabajo returns ""
        // afterwards and insert or update bind NULL as Types.VARCHAR.
        this.codPermTrabajo = null;
        this.codPermTrabajoModified = true;
        this.codPermTrabajoNull = true;
    }

    /**
     * Indicate whether the COD_PERM_TRABAJO column has null value or not
     */
    public boolean isNullCodPermTrabajo() { 
        return this.codPermTrabajoNull;
    }

    /**
     * Return the value associated with the column: CREATE_DATE
     */
    public Date getCreateDate() 
    { 
        // Returns the held java.sql.Date object itself. Changing that object through its mutators
        // alters this object's value without raising the Modified flag.
        return this.createDate; 
    }

    /**
     * Set the value related to the column: CREATE_DATE
     * @param _createDate the CREATE_DATE value
     */
    public void setCreateDate(Date _createDate) 
    {
        // avoid time persistence if it's not needed... 
        // use setCreateDateExtended(_createDate) 
        // if time persistence is required.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        // The Null flag is taken from the stored result rather than from the argument, so it
        // follows whatever SQLLanguageHelper.simpleDateWithoutTime returns for the given date.
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setCreateDateExtended(Date _createDate) 
    {
        // Stores the date as given. Insert and update bind createDate as a Timestamp, so a value
        // set here is written with its hours, minutes and seconds.
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
        // After this, insert and update bind NULL with Types.DATE for CREATE_DATE.
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Indicate whether the CREATE_DATE column has null value or not
     */
    public boolean isNullCreateDate() { 
        return this.createDateNull;
    }

    /**
     * Return the value associated with the column: UPDATE_DATE
     */
    public Date getUpdateDate() 
    { 
        return this.updateDate; 
    }

    /**
     * Set the value related to the column: UPDATE_DATE
     * @param _updateDate the UPDATE_DATE value
     */
    public void setUpdateDate(Date _updateDate) 
    {
        // avoid time persistence if it's not needed... 
        // use setUpdateDateExtended(_updateDate) 
        // if time persistence is required.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        // Like setCreateDate, the Null flag comes from the helper's result. Copy uses this method
        // and not the Extended one, so a copied object's UPDATE_DATE passes through the helper as
        // well.
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) 
    {
        // Use this variant when UPDATE_DATE must keep a time of day, since the value reaches the
        // database unchanged as a Timestamp.
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Indicate whether the UPDATE_DATE column has null value or not
     */
    public boolean isNullUpdateDate() { 
        return this.updateDateNull;
    }

    /**
     * Return the value associated with the column: UPDATE_USER
     */
    public String getUpdateUser() 
    { 
        // Same masking as getCodPermTrabajo: a Java null or the text "null" is read back as "".
        if (this.updateUser == null) {
            return "";
        } else {
            if (this.updateUser.equals("null")) {
                return "";
            } else {
                return this.updateUser; 
            }
        }
    }

    /**
     * Set the value related to the column: UPDATE_USER
     * @param _updateUser the UPDATE_USER value
     */
    public void setUpdateUser(String _updateUser) 
    {
        // Insert and update write only what is held here; neither method fills UPDATE_USER by
        // itself, so callers set it before writing if the column should change.
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (_updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Indicate whether the UPDATE_USER column has null value or not
     */
    public boolean isNullUpdateUser() { 
        return this.updateUserNull;
    }

    /**
     * Return the value associated with the column: UPDATE_PROGRAM
     */
    public String getUpdateProgram() 
    { 
        if (this.updateProgram == null) {
            return "";
        } else {
            if (this.updateProgram.equals("null")) {
                return "";
            } else {
                return this.updateProgram; 
            }
        }
    }

    /**
     * Set the value related to the column: UPDATE_PROGRAM
     * @param _updateProgram the UPDATE_PROGRAM value
     */
    public void setUpdateProgram(String _updateProgram) 
    {
        // Same rule as setUpdateUser, for UPDATE_PROGRAM: passing null marks the column NULL, and
        // any string, including "", is written as given.
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (_updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Indicate whether the UPDATE_PROGRAM column has null value or not
     */
    public boolean isNullUpdateProgram() { 
        return this.updateProgramNull;
    }

    /**
     * Return the value associated with the column: OPTIMIST_LOCK
     */
    public long getOptimistLock() 
    { 
        // This is the version that update and delete put in their WHERE clause. After a successful
        // update it holds the new version, so a second update on the same object matches the row
        // again.
        return this.optimistLock; 
    }

    /**
     * Set the value related to the column: OPTIMIST_LOCK
     * @param _optimistLock the OPTIMIST_LOCK value
     */
    public void setOptimistLock(long _optimistLock) 
    {
        // Insert and update write OPTIMIST_LOCK whether or not this flag is set, so here the
        // Modified flag has no effect. What matters is the value, because update and delete match
        // rows against it.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        // After this the field is 0, so update would match OPTIMIST_LOCK=0 and write 1, and delete
        // would match 0.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

        /**
         * Adds up the version numbers of the matching rows. Each one is between 1 and 99 when
         * written by this class's insert or update.
         */
        public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    /**
     * Indicate whether the OPTIMIST_LOCK column has null value or not
     */
    public boolean isNullOptimistLock() { 
        return this.optimistLockNull;
    }

    /**
     * Return the value associated with the column: ID_ESTADO
     */
    public long getIdEstado() 
    { 
        // ID_ESTADO is a plain numeric column outside the key. A NULL value reads as 0 here, so
        // check isNullIdEstado before relying on the number.
        return this.idEstado; 
    }

    /**
     * Set the value related to the column: ID_ESTADO
     * @param _idEstado the ID_ESTADO value
     */
    public void setIdEstado(long _idEstado) 
    {
        this.idEstado = _idEstado;
        this.idEstadoModified = true;
        this.idEstadoNull = false;
    }

    public void setNullIdEstado() {
        this.idEstado = 0;
        this.idEstadoModified = true;
        this.idEstadoNull = true;
    }

        /**
         * Summing an identifier column adds the identifiers themselves. Rows with 2, 2 and 5 give
         * 9.0, not a row count; countByCriteria gives the count.
         */
        public static double sumIdEstado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ESTADO");
    }
    /**
     * Indicate whether the ID_ESTADO column has null value or not
     */
    public boolean isNullIdEstado() { 
        return this.idEstadoNull;
    }

    /**
     * Return the value associated with the column: NUM_OT_TEMP
     */
    public long getNumOtTemp() 
    { 
        return this.numOtTemp; 
    }

    /**
     * Set the value related to the column: NUM_OT_TEMP
     * @param _numOtTemp the NUM_OT_TEMP value
     */
    public void setNumOtTemp(long _numOtTemp) 
    {
        this.numOtTemp = _numOtTemp;
        this.numOtTempModified = true;
        this.numOtTempNull = false;
    }

    public void setNullNumOtTemp() {
        this.numOtTemp = 0;
        this.numOtTempModified = true;
        this.numOtTempNull = true;
    }

        public static double sumNumOtTemp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUM_OT_TEMP");
    }
    /**
     * Indicate whether the NUM_OT_TEMP column has null value or not
     */
    public boolean isNullNumOtTemp() { 
        return this.numOtTempNull;
    }

    /**
     * Return the value associated with the column: FLG_OT_TEMP
     */
    public boolean getFlgOtTemp() 
    { 
        // Returns false both when the flag is false and when the column is NULL. isNullFlgOtTemp
        // separates the two cases.
        return this.flgOtTemp; 
    }

    /**
     * Set the value related to the column: FLG_OT_TEMP
     * @param _flgOtTemp the FLG_OT_TEMP value
     */
    public void setFlgOtTemp(boolean _flgOtTemp) 
    {
        // true is written as 1 and false as 0 by insert, insertAll and update.
        this.flgOtTemp = _flgOtTemp;
        this.flgOtTempModified = true;
        this.flgOtTempNull = false;
    }

    public void setNullFlgOtTemp() {
        // A NULL flag is written with Types.NUMERIC, matching the numeric 1 and 0 used for values
        // that are set.
        this.flgOtTemp = false;
        this.flgOtTempModified = true;
        this.flgOtTempNull = true;
    }

        /**
         * Because flags are written as 1 or 0, this sum counts the matching rows whose FLG_OT_TEMP
         * is set: rows holding 1, 0, 1 and NULL give 2.0.
         */
        public static double sumFlgOtTemp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_OT_TEMP");
    }
    /**
     * Indicate whether the FLG_OT_TEMP column has null value or not
     */
    public boolean isNullFlgOtTemp() { 
        return this.flgOtTempNull;
    }

    /**
     * Return the value associated with the column: ID_PLANTA
     */
    public long getIdPlanta() 
    { 
        // ID_PLANTA is outside the key, so changing it and calling update rewrites it on the row
        // that the four key fields identify.
        return this.idPlanta; 
    }

    /**
     * Set the value related to the column: ID_PLANTA
     * @param _idPlanta the ID_PLANTA value
     */
    public void setIdPlanta(long _idPlanta) 
    {
        this.idPlanta = _idPlanta;
        this.idPlantaModified = true;
        this.idPlantaNull = false;
    }

    public void setNullIdPlanta() {
        this.idPlanta = 0;
        this.idPlantaModified = true;
        this.idPlantaNull = true;
    }

        public static double sumIdPlanta(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PLANTA");
    }
    /**
     * Indicate whether the ID_PLANTA column has null value or not
     */
    public boolean isNullIdPlanta() { 
        return this.idPlantaNull;
    }

    /**
     * Return the value associated with the column: ID_DOCUM_PLANTILLA
     */
    public long getIdDocumPlantilla() 
    { 
        // ID_DOCUM_PLANTILLA completes the key; read takes it as its last argument.
        return this.idDocumPlantilla; 
    }

    /**
     * Set the value related to the column: ID_DOCUM_PLANTILLA
     * @param _idDocumPlantilla the ID_DOCUM_PLANTILLA value
     */
    public void setIdDocumPlantilla(long _idDocumPlantilla) 
    {
        // Update and delete bind this field in their WHERE clause, so it must still hold the row's
        // stored value when those run.
        this.idDocumPlantilla = _idDocumPlantilla;
        this.idDocumPlantillaModified = true;
        this.idDocumPlantillaNull = false;
    }

    public void setNullIdDocumPlantilla() {
        this.idDocumPlantilla = 0;
        this.idDocumPlantillaModified = true;
        this.idDocumPlantillaNull = true;
    }

        public static double sumIdDocumPlantilla(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUM_PLANTILLA");
    }
    /**
     * Indicate whether the ID_DOCUM_PLANTILLA column has null value or not
     */
    public boolean isNullIdDocumPlantilla() { 
        return this.idDocumPlantillaNull;
    }

    /**
     * Return the value associated with the column: ID_DOCUM_DUPLICADO
     */
    public long getIdDocumDuplicado() 
    { 
        return this.idDocumDuplicado; 
    }

    /**
     * Set the value related to the column: ID_DOCUM_DUPLICADO
     * @param _idDocumDuplicado the ID_DOCUM_DUPLICADO value
     */
    public void setIdDocumDuplicado(long _idDocumDuplicado) 
    {
        this.idDocumDuplicado = _idDocumDuplicado;
        this.idDocumDuplicadoModified = true;
        this.idDocumDuplicadoNull = false;
    }

    public void setNullIdDocumDuplicado() {
        this.idDocumDuplicado = 0;
        this.idDocumDuplicadoModified = true;
        this.idDocumDuplicadoNull = true;
    }

        public static double sumIdDocumDuplicado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_DOCUM_DUPLICADO");
    }
    /**
     * Indicate whether the ID_DOCUM_DUPLICADO column has null value or not
     */
    public boolean isNullIdDocumDuplicado() { 
        return this.idDocumDuplicadoNull;
    }

    /**
     * Return the value associated with the column: ID_JEFE_TRABAJO_OT
     */
    public long getIdJefeTrabajoOt() 
    { 
        return this.idJefeTrabajoOt; 
    }

    /**
     * Set the value related to the column: ID_JEFE_TRABAJO_OT
     * @param _idJefeTrabajoOt the ID_JEFE_TRABAJO_OT value
     */
    public void setIdJefeTrabajoOt(long _idJefeTrabajoOt) 
    {
        this.idJefeTrabajoOt = _idJefeTrabajoOt;
        this.idJefeTrabajoOtModified = true;
        this.idJefeTrabajoOtNull = false;
    }

    public void setNullIdJefeTrabajoOt() {
        this.idJefeTrabajoOt = 0;
        this.idJefeTrabajoOtModified = true;
        this.idJefeTrabajoOtNull = true;
    }

        public static double sumIdJefeTrabajoOt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_JEFE_TRABAJO_OT");
    }
    /**
     * Indicate whether the ID_JEFE_TRABAJO_OT column has null value or not
     */
    public boolean isNullIdJefeTrabajoOt() { 
        return this.idJefeTrabajoOtNull;
    }

    /**
     * Return the value associated with the column: ID_PUESTO_TRAB_RESP
     */
    public long getIdPuestoTrabResp() 
    { 
        return this.idPuestoTrabResp; 
    }

    /**
     * Set the value related to the column: ID_PUESTO_TRAB_RESP
     * @param _idPuestoTrabResp the ID_PUESTO_TRAB_RESP value
     */
    public void setIdPuestoTrabResp(long _idPuestoTrabResp) 
    {
        this.idPuestoTrabResp = _idPuestoTrabResp;
        this.idPuestoTrabRespModified = true;
        this.idPuestoTrabRespNull = false;
    }

    public void setNullIdPuestoTrabResp() {
        this.idPuestoTrabResp = 0;
        this.idPuestoTrabRespModified = true;
        this.idPuestoTrabRespNull = true;
    }

        public static double sumIdPuestoTrabResp(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PUESTO_TRAB_RESP");
    }
    /**
     * Indicate whether the ID_PUESTO_TRAB_RESP column has null value or not
     */
    public boolean isNullIdPuestoTrabResp() { 
        return this.idPuestoTrabRespNull;
    }

    /**
     * Return the value associated with the column: FLG_REGLAS_ORO
     */
    public boolean getFlgReglasOro() 
    { 
        return this.flgReglasOro; 
    }

    /**
     * Set the value related to the column: FLG_REGLAS_ORO
     * @param _flgReglasOro the FLG_REGLAS_ORO value
     */
    public void setFlgReglasOro(boolean _flgReglasOro) 
    {
        this.flgReglasOro = _flgReglasOro;
        this.flgReglasOroModified = true;
        this.flgReglasOroNull = false;
    }

    public void setNullFlgReglasOro() {
        this.flgReglasOro = false;
        this.flgReglasOroModified = true;
        this.flgReglasOroNull = true;
    }

        public static double sumFlgReglasOro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_REGLAS_ORO");
    }
    /**
     * Indicate whether the FLG_REGLAS_ORO column has null value or not
     */
    public boolean isNullFlgReglasOro() { 
        return this.flgReglasOroNull;
    }

    /**
     * Return the value associated with the column: FLG_ACEPTACION
     */
    public boolean getFlgAceptacion() 
    { 
        return this.flgAceptacion; 
    }

    /**
     * Set the value related to the column: FLG_ACEPTACION
     * @param _flgAceptacion the FLG_ACEPTACION value
     */
    public void setFlgAceptacion(boolean _flgAceptacion) 
    {
        this.flgAceptacion = _flgAceptacion;
        this.flgAceptacionModified = true;
        this.flgAceptacionNull = false;
    }

    public void setNullFlgAceptacion() {
        this.flgAceptacion = false;
        this.flgAceptacionModified = true;
        this.flgAceptacionNull = true;
    }

        public static double sumFlgAceptacion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ACEPTACION");
    }
    /**
     * Indicate whether the FLG_ACEPTACION column has null value or not
     */
    public boolean isNullFlgAceptacion() { 
        return this.flgAceptacionNull;
    }

    /**
     * Return the value associated with the column: FLG_DEVOLUCION
     */
    public boolean getFlgDevolucion() 
    { 
        return this.flgDevolucion; 
    }

    /**
     * Set the value related to the column: FLG_DEVOLUCION
     * @param _flgDevolucion the FLG_DEVOLUCION value
     */
    public void setFlgDevolucion(boolean _flgDevolucion) 
    {
        this.flgDevolucion = _flgDevolucion;
        this.flgDevolucionModified = true;
        this.flgDevolucionNull = false;
    }

    public void setNullFlgDevolucion() {
        this.flgDevolucion = false;
        this.flgDevolucionModified = true;
        this.flgDevolucionNull = true;
    }

        public static double sumFlgDevolucion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_DEVOLUCION");
    }
    /**
     * Indicate whether the FLG_DEVOLUCION column has null value or not
     */
    public boolean isNullFlgDevolucion() { 
        return this.flgDevolucionNull;
    }

    /**
     * Return the value associated with the column: FLG_ACEPTACION_DEVOL
     */
    public boolean getFlgAceptacionDevol() 
    { 
        return this.flgAceptacionDevol; 
    }

    /**
     * Set the value related to the column: FLG_ACEPTACION_DEVOL
     * @param _flgAceptacionDevol the FLG_ACEPTACION_DEVOL value
     */
    public void setFlgAceptacionDevol(boolean _flgAceptacionDevol) 
    {
        this.flgAceptacionDevol = _flgAceptacionDevol;
        this.flgAceptacionDevolModified = true;
        this.flgAceptacionDevolNull = false;
    }

    public void setNullFlgAceptacionDevol() {
        this.flgAceptacionDevol = false;
        this.flgAceptacionDevolModified = true;
        this.flgAceptacionDevolNull = true;
    }

        public static double sumFlgAceptacionDevol(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ACEPTACION_DEVOL");
    }
    /**
     * Indicate whether the FLG_ACEPTACION_DEVOL column has null value or not
     */
    public boolean isNullFlgAceptacionDevol() { 
        return this.flgAceptacionDevolNull;
    }

    /**
     * Return the value associated with the column: FLG_SOLIC_PRUEBAS
     */
    public boolean getFlgSolicPruebas() 
    { 
        return this.flgSolicPruebas; 
    }

    /**
     * Set the value related to the column: FLG_SOLIC_PRUEBAS
     * @param _flgSolicPruebas the FLG_SOLIC_PRUEBAS value
     */
    public void setFlgSolicPruebas(boolean _flgSolicPruebas) 
    {
        this.flgSolicPruebas = _flgSolicPruebas;
        this.flgSolicPruebasModified = true;
        this.flgSolicPruebasNull = false;
    }

    public void setNullFlgSolicPruebas() {
        this.flgSolicPruebas = false;
        this.flgSolicPruebasModified = true;
        this.flgSolicPruebasNull = true;
    }

        public static double sumFlgSolicPruebas(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_SOLIC_PRUEBAS");
    }
    /**
     * Indicate whether the FLG_SOLIC_PRUEBAS column has null value or not
     */
    public boolean isNullFlgSolicPruebas() { 
        return this.flgSolicPruebasNull;
    }

    /**
     * Return the value associated with the column: FLG_OT_PRINC
     */
    public boolean getFlgOtPrinc() 
    { 
        return this.flgOtPrinc; 
    }

    /**
     * Set the value related to the column: FLG_OT_PRINC
     * @param _flgOtPrinc the FLG_OT_PRINC value
     */
    public void setFlgOtPrinc(boolean _flgOtPrinc) 
    {
        this.flgOtPrinc = _flgOtPrinc;
        this.flgOtPrincModified = true;
        this.flgOtPrincNull = false;
    }

    public void setNullFlgOtPrinc() {
        this.flgOtPrinc = false;
        this.flgOtPrincModified = true;
        this.flgOtPrincNull = true;
    }

        public static double sumFlgOtPrinc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_OT_PRINC");
    }
    /**
     * Indicate whether the FLG_OT_PRINC column has null value or not
     */
    public boolean isNullFlgOtPrinc() { 
        return this.flgOtPrincNull;
    }

    /**
     * Return the value associated with the column: FLG_PAQUETE_PRINC
     */
    public boolean getFlgPaquetePrinc() 
    { 
        return this.flgPaquetePrinc; 
    }

    /**
     * Set the value related to the column: FLG_PAQUETE_PRINC
     * @param _flgPaquetePrinc the FLG_PAQUETE_PRINC value
     */
    public void setFlgPaquetePrinc(boolean _flgPaquetePrinc) 
    {
        this.flgPaquetePrinc = _flgPaquetePrinc;
        this.flgPaquetePrincModified = true;
        this.flgPaquetePrincNull = false;
    }

    public void setNullFlgPaquetePrinc() {
        this.flgPaquetePrinc = false;
        this.flgPaquetePrincModified = true;
        this.flgPaquetePrincNull = true;
    }

        public static double sumFlgPaquetePrinc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_PAQUETE_PRINC");
    }
    /**
     * Indicate whether the FLG_PAQUETE_PRINC column has null value or not
     */
    public boolean isNullFlgPaquetePrinc() { 
        return this.flgPaquetePrincNull;
    }

    /**
     * Return the value associated with the column: FLG_SOL_RT
     */
    public boolean getFlgSolRt() 
    { 
        return this.flgSolRt; 
    }

    /**
     * Set the value related to the column: FLG_SOL_RT
     * @param _flgSolRt the FLG_SOL_RT value
     */
    public void setFlgSolRt(boolean _flgSolRt) 
    {
        this.flgSolRt = _flgSolRt;
        this.flgSolRtModified = true;
        this.flgSolRtNull = false;
    }

    public void setNullFlgSolRt() {
        this.flgSolRt = false;
        this.flgSolRtModified = true;
        this.flgSolRtNull = true;
    }

        public static double sumFlgSolRt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_SOL_RT");
    }
    /**
     * Indicate whether the FLG_SOL_RT column has null value or not
     */
    public boolean isNullFlgSolRt() { 
        return this.flgSolRtNull;
    }

    /**
     * Return the value associated with the column: FLG_SOL_REPO
     */
    public boolean getFlgSolRepo() 
    { 
        return this.flgSolRepo; 
    }

    /**
     * Set the value related to the column: FLG_SOL_REPO
     * @param _flgSolRepo the FLG_SOL_REPO value
     */
    public void setFlgSolRepo(boolean _flgSolRepo) 
    {
        this.flgSolRepo = _flgSolRepo;
        this.flgSolRepoModified = true;
        this.flgSolRepoNull = false;
    }

    public void setNullFlgSolRepo() {
        this.flgSolRepo = false;
        this.flgSolRepoModified = true;
        this.flgSolRepoNull = true;
    }

        public static double sumFlgSolRepo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_SOL_REPO");
    }
    /**
     * Indicate whether the FLG_SOL_REPO column has null value or not
     */
    public boolean isNullFlgSolRepo() { 
        return this.flgSolRepoNull;
    }

    /**
     * Return the value associated with the column: MOTIVO_RET_TEMP
     */
    public String getMotivoRetTemp() 
    { 
        // Same masking as the other string getters: a Java null or "null" becomes "", and
        // isNullMotivoRetTemp tells whether a Java null is held.
        if (this.motivoRetTemp == null) {
            return "";
        } else {
            if (this.motivoRetTemp.equals("null")) {
                return "";
            } else {
                return this.motivoRetTemp; 
            }
        }
    }

    /**
     * Set the value related to the column: MOTIVO_RET_TEMP
     * @param _motivoRetTemp the MOTIVO_RET_TEMP value
     */
    public void setMotivoRetTemp(String _motivoRetTemp) 
    {
        this.motivoRetTemp = _motivoRetTemp;
        this.motivoRetTempModified = true;
        // The Null flag follows the argument, so an empty string is written as an empty string,
        // not as NULL.
        this.motivoRetTempNull = (_motivoRetTemp == null);
    }

    public void setNullMotivoRetTemp() {
        this.motivoRetTemp = null;
        this.motivoRetTempModified = true;
        this.motivoRetTempNull = true;
    }

    /**
     * Indicate whether the MOTIVO_RET_TEMP column has null value or not
     */
    public boolean isNullMotivoRetTemp() { 
        return this.motivoRetTempNull;
    }

    /**
     * Return the value associated with the column: SOLICITANTE_RT
     */
    public boolean getSolicitanteRt() 
    { 
        // Returns false both for a stored 0 and for NULL; isNullSolicitanteRt separates them.
        return this.solicitanteRt; 
    }

    /**
     * Set the value related to the column: SOLICITANTE_RT
     * @param _solicitanteRt the SOLICITANTE_RT value
     */
    public void setSolicitanteRt(boolean _solicitanteRt) 
    {
        this.solicitanteRt = _solicitanteRt;
        this.solicitanteRtModified = true;
        this.solicitanteRtNull = false;
    }

    public void setNullSolicitanteRt() {
        this.solicitanteRt = false;
        this.solicitanteRtModified = true;
        this.solicitanteRtNull = true;
    }

        /**
         * Counts the matching rows whose SOLICITANTE_RT is 1, since this class writes that column
         * as 1 or 0.
         */
        public static double sumSolicitanteRt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SOLICITANTE_RT");
    }
    /**
     * Indicate whether the SOLICITANTE_RT column has null value or not
     */
    public boolean isNullSolicitanteRt() { 
        return this.solicitanteRtNull;
    }

    /**
     * Return the value associated with the column: FLG_ENTREGA
     */
    public boolean getFlgEntrega() 
    { 
        return this.flgEntrega; 
    }

    /**
     * Set the value related to the column: FLG_ENTREGA
     * @param _flgEntrega the FLG_ENTREGA value
     */
    public void setFlgEntrega(boolean _flgEntrega) 
    {
        this.flgEntrega = _flgEntrega;
        this.flgEntregaModified = true;
        this.flgEntregaNull = false;
    }

    public void setNullFlgEntrega() {
        this.flgEntrega = false;
        this.flgEntregaModified = true;
        this.flgEntregaNull = true;
    }

        public static double sumFlgEntrega(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_ENTREGA");
    }
    /**
     * Indicate whether the FLG_ENTREGA column has null value or not
     */
    public boolean isNullFlgEntrega() { 
        return this.flgEntregaNull;
    }

    /**
     * Return the value associated with the column: FLG_AUTORIZADO
     */
    public boolean getFlgAutorizado() 
    { 
        return this.flgAutorizado; 
    }

    /**
     * Set the value related to the column: FLG_AUTORIZADO
     * @param _flgAutorizado the FLG_AUTORIZADO value
     */
    public void setFlgAutorizado(boolean _flgAutorizado) 
    {
        this.flgAutorizado = _flgAutorizado;
        this.flgAutorizadoModified = true;
        this.flgAutorizadoNull = false;
    }

    public void setNullFlgAutorizado() {
        this.flgAutorizado = false;
        this.flgAutorizadoModified = true;
        this.flgAutorizadoNull = true;
    }

        public static double sumFlgAutorizado(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLG_AUTORIZADO");
    }
    /**
     * Indicate whether the FLG_AUTORIZADO column has null value or not
     */
    public boolean isNullFlgAutorizado() { 
        return this.flgAutorizadoNull;
    }

    /**
     * Create an image of this data access object.
     * @return the cloned object
     */
    public CenmanEmOtPermTrabData copy() {
        // Builds an independent object column by column through the public setters. Every column
        // of the copy therefore has its Modified flag raised, and an insert of the copy writes all
        // 29 columns, including the NULL ones.
        CenmanEmOtPermTrabData newObj = new CenmanEmOtPermTrabData();

        if (this.idOtNull) {
            // NULL columns go through setNull, so the copy's Null flags match this object's
            // instead of turning into 0 values.
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(this.getIdOt());
        }

        if (this.idPermTrabajoNull) {
            newObj.setNullIdPermTrabajo();
        } else {
            newObj.setIdPermTrabajo(this.getIdPermTrabajo());
        }

        if (this.codPermTrabajoNull) {
            newObj.setNullCodPermTrabajo();
        } else {
            // The getter is used here, so held text "null" arrives in the copy as "" and is then a
            // non-null empty string.
            newObj.setCodPermTrabajo(this.getCodPermTrabajo());
        }

        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // setCreateDate rather than setCreateDateExtended is used, so the copy's date passes
            // through simpleDateWithoutTime; the same holds for UPDATE_DATE below.
            newObj.setCreateDate(this.getCreateDate());
        }

        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // The version is copied, but insert and insertAll write 1 and reset the copy's field
            // to 1 in any case.
            newObj.setOptimistLock(this.getOptimistLock());
        }

        if (this.idEstadoNull) {
            newObj.setNullIdEstado();
        } else {
            newObj.setIdEstado(this.getIdEstado());
        }

        if (this.numOtTempNull) {
            newObj.setNullNumOtTemp();
        } else {
            newObj.setNumOtTemp(this.getNumOtTemp());
        }

        if (this.flgOtTempNull) {
            newObj.setNullFlgOtTemp();
        } else {
            newObj.setFlgOtTemp(this.getFlgOtTemp());
        }

        if (this.idPlantaNull) {
            newObj.setNullIdPlanta();
        } else {
            newObj.setIdPlanta(this.getIdPlanta());
        }

        if (this.idDocumPlantillaNull) {
            newObj.setNullIdDocumPlantilla();
        } else {
            newObj.setIdDocumPlantilla(this.getIdDocumPlantilla());
        }

        if (this.idDocumDuplicadoNull) {
            newObj.setNullIdDocumDuplicado();
        } else {
            newObj.setIdDocumDuplicado(this.getIdDocumDuplicado());
        }

        if (this.idJefeTrabajoOtNull) {
            newObj.setNullIdJefeTrabajoOt();
        } else {
            newObj.setIdJefeTrabajoOt(this.getIdJefeTrabajoOt());
        }

        if (this.idPuestoTrabRespNull) {
            newObj.setNullIdPuestoTrabResp();
        } else {
            newObj.setIdPuestoTrabResp(this.getIdPuestoTrabResp());
        }

        if (this.flgReglasOroNull) {
            newObj.setNullFlgReglasOro();
        } else {
            newObj.setFlgReglasOro(this.getFlgReglasOro());
        }

        if (this.flgAceptacionNull) {
            newObj.setNullFlgAceptacion();
        } else {
            newObj.setFlgAceptacion(this.getFlgAceptacion());
        }

        if (this.flgDevolucionNull) {
            newObj.setNullFlgDevolucion();
        } else {
            newObj.setFlgDevolucion(this.getFlgDevolucion());
        }

        if (this.flgAceptacionDevolNull) {
            newObj.setNullFlgAceptacionDevol();
        } else {
            newObj.setFlgAceptacionDevol(this.getFlgAceptacionDevol());
        }

        if (this.flgSolicPruebasNull) {
            newObj.setNullFlgSolicPruebas();
        } else {
            newObj.setFlgSolicPruebas(this.getFlgSolicPruebas());
        }

        if (this.flgOtPrincNull) {
            newObj.setNullFlgOtPrinc();
        } else {
            newObj.setFlgOtPrinc(this.getFlgOtPrinc());
        }

        if (this.flgPaquetePrincNull) {
            newObj.setNullFlgPaquetePrinc();
        } else {
            newObj.setFlgPaquetePrinc(this.getFlgPaquetePrinc());
        }

        if (this.flgSolRtNull) {
            newObj.setNullFlgSolRt();
        } else {
            newObj.setFlgSolRt(this.getFlgSolRt());
        }

        if (this.flgSolRepoNull) {
            newObj.setNullFlgSolRepo();
        } else {
            newObj.setFlgSolRepo(this.getFlgSolRepo());
        }

        if (this.motivoRetTempNull) {
            newObj.setNullMotivoRetTemp();
        } else {
            newObj.setMotivoRetTemp(this.getMotivoRetTemp());
        }

        if (this.solicitanteRtNull) {
            newObj.setNullSolicitanteRt();
        } else {
            newObj.setSolicitanteRt(this.getSolicitanteRt());
        }

        if (this.flgEntregaNull) {
            newObj.setNullFlgEntrega();
        } else {
            newObj.setFlgEntrega(this.getFlgEntrega());
        }

        if (this.flgAutorizadoNull) {
            newObj.setNullFlgAutorizado();
        } else {
            newObj.setFlgAutorizado(this.getFlgAutorizado());
        }

        // Unlike an object returned by read or search, the copy has all Modified flags set, so
        // update on it would rewrite every column.
        return newObj;
    }

    /**
     * Resets the modified flags of the attributes
     */
    protected void resetModifiedFlags() { 
        // After this, update on the same object finds no modified data column and returns true
        // without running a statement, until a setter is called again.
        this.idOtModified = false;
        this.idPermTrabajoModified = false;
        this.codPermTrabajoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.idEstadoModified = false;
        this.numOtTempModified = false;
        this.flgOtTempModified = false;
        this.idPlantaModified = false;
        this.idDocumPlantillaModified = false;
        this.idDocumDuplicadoModified = false;
        this.idJefeTrabajoOtModified = false;
        this.idPuestoTrabRespModified = false;
        this.flgReglasOroModified = false;
        this.flgAceptacionModified = false;
        this.flgDevolucionModified = false;
        this.flgAceptacionDevolModified = false;
        this.flgSolicPruebasModified = false;
        this.flgOtPrincModified = false;
        this.flgPaquetePrincModified = false;
        this.flgSolRtModified = false;
        this.flgSolRepoModified = false;
        this.motivoRetTempModified = false;
        this.solicitanteRtModified = false;
        this.flgEntregaModified = false;
        this.flgAutorizadoModified = false;
    }

    /**
     * Sets the modified flags of the attributes
     */
    protected void setModifiedFlags() { 
        // Marks every column, OPTIMIST_LOCK included, as changed. Delete calls this so that a
        // later insert of the same object writes every column.
        this.idOtModified = true;
        this.idPermTrabajoModified = true;
        this.codPermTrabajoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.idEstadoModified = true;
        this.numOtTempModified = true;
        this.flgOtTempModified = true;
        this.idPlantaModified = true;
        this.idDocumPlantillaModified = true;
        this.idDocumDuplicadoModified = true;
        this.idJefeTrabajoOtModified = true;
        this.idPuestoTrabRespModified = true;
        this.flgReglasOroModified = true;
        this.flgAceptacionModified = true;
        this.flgDevolucionModified = true;
        this.flgAceptacionDevolModified = true;
        this.flgSolicPruebasModified = true;
        this.flgOtPrincModified = true;
        this.flgPaquetePrincModified = true;
        this.flgSolRtModified = true;
        this.flgSolRepoModified = true;
        this.motivoRetTempModified = true;
        this.solicitanteRtModified = true;
        this.flgEntregaModified = true;
        this.flgAutorizadoModified = true;
    }

    //##########################################################################
    //# Begin SQL statements
    //##########################################################################
    private static final String SQL_INSERT_ALL
        = "INSERT INTO CENMAN_EM_OT_PERM_TRAB_DATA(" + "ID_OT,"  + "ID_PERM_TRABAJO,"  + "COD_PERM_TRABAJO,"  + "CREATE_DATE,"  + "UPDATE_DATE,"  + "UPDATE_USER,"  + "UPDATE_PROGRAM,"  + "ID_ESTADO,"  + "NUM_OT_TEMP,"  + "FLG_OT_TEMP,"  + "ID_PLANTA,"  + "ID_DOCUM_PLANTILLA,"  + "ID_DOCUM_DUPLICADO,"  + "ID_JEFE_TRABAJO_OT,"  + "ID_PUESTO_TRAB_RESP,"  + "FLG_REGLAS_ORO,"  + "FLG_ACEPTACION,"  + "FLG_DEVOLUCION,"  + "FLG_ACEPTACION_DEVOL,"  + "FLG_SOLIC_PRUEBAS,"  + "FLG_OT_PRINC,"  + "FLG_PAQUETE_PRINC,"  + "FLG_SOL_RT,"  + "FLG_SOL_REPO,"  + "MOTIVO_RET_TEMP,"  + "SOLICITANTE_RT,"  + "FLG_ENTREGA,"  + "FLG_AUTORIZADO," + "OPTIMIST_LOCK"
            + ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Delete matches the four key columns plus the version, so a row that another update has
     * advanced since this object was loaded is not removed.
     */
    private static final String SQL_DELETE 
        = "DELETE FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT=? AND ID_PERM_TRABAJO=? AND COD_PERM_TRABAJO=? AND ID_DOCUM_PLANTILLA=? AND OPTIMIST_LOCK=?";

    /**
     * Read matches only the key, not the version, and selects every column.
     */
    private static final String SQL_READ
        = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT=? AND ID_PERM_TRABAJO=? AND COD_PERM_TRABAJO=? AND ID_DOCUM_PLANTILLA=?";
    //##########################################################################
    //# End SQL statements
    //##########################################################################

    //##########################################################################
    //# Begin SQL methods
    //##########################################################################
    /**
     * Inserts the SQL value into the CENMAN_EM_OT_PERM_TRAB_DATA table
     * @return true if everything was successful
     */
    public boolean insert(Connection _connection)  throws SQLException {
        // Builds the column list and the placeholder list side by side from the Modified flags.
        // The values 480 and 87 are only initial buffer capacities.
        StringBuffer strColumns = new StringBuffer(480);
        StringBuffer strValues = new StringBuffer(87);
        // cFirstTime is the separator written before each entry: a space before the first one and
        // a comma after that. With only ID_OT and ID_PERM_TRABAJO modified, the lists become '
        // "ID_OT","ID_PERM_TRABAJO","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime = ' ';

        if (this.idOtModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes here, while SQL_INSERT_ALL and update use
            // bare names.
            strColumns.append('"');
            strColumns.append("ID_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idPermTrabajoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PERM_TRABAJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.codPermTrabajoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERM_TRABAJO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.numOtTempModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_OT_TEMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgOtTempModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OT_TEMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idPlantaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PLANTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idDocumPlantillaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM_PLANTILLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idDocumDuplicadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM_DUPLICADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idJefeTrabajoOtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_JEFE_TRABAJO_OT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idPuestoTrabRespModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PUESTO_TRAB_RESP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgReglasOroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_REGLAS_ORO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgAceptacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_ACEPTACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgDevolucionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_DEVOLUCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgAceptacionDevolModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_ACEPTACION_DEVOL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgSolicPruebasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_SOLIC_PRUEBAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgOtPrincModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_OT_PRINC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgPaquetePrincModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_PAQUETE_PRINC");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgSolRtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_SOL_RT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgSolRepoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_SOL_REPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.motivoRetTempModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MOTIVO_RET_TEMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.solicitanteRtModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SOLICITANTE_RT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgEntregaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_ENTREGA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (this.flgAutorizadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_AUTORIZADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added unconditionally and last. The statement therefore has at least
        // one column even when no setter was called, and its placeholder is the final index bound
        // below.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 51 is exactly the length of the fixed text appended around the two lists: 40 characters
        // before the columns, 10 between the lists and 1 at the end.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_OT_PERM_TRAB_DATA(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // The binding below walks the same flags in the same order as the lists above, and iIndex
        // advances once per included column. Changing the order or a condition in one place and
        // not the other shifts every later value into the wrong column.
        int iIndex = 1;
        try{
            ps = _connection.prepareStatement(strSentence.toString());
        if (this.idOtModified) {
                if (this.idOtNull) {
                    // A NULL numeric column is bound with Types.NUMERIC, the JDBC type used here
                    // for every long and boolean column.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idOt);
                }
                iIndex++;
            }

            if (this.idPermTrabajoModified) {
                if (this.idPermTrabajoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPermTrabajo);
                }
                iIndex++;
            }

            if (this.codPermTrabajoModified) {
                if (this.codPermTrabajoNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codPermTrabajo);
                }
                iIndex++;
            }

            if (this.createDateModified) {
                if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
                } else {
                // Dates go in as Timestamps, so a time part set through the Extended setters
                // reaches the column; NULL dates use Types.DATE.
                ps.setTimestamp(iIndex,
                        new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }

            if (this.updateDateModified) {
                if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
                } else {
                ps.setTimestamp(iIndex,
                        new Timestamp(this.updateDate.getTime()));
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

            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }

            if (this.idEstadoModified) {
                if (this.idEstadoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idEstado);
                }
                iIndex++;
            }

            if (this.numOtTempModified) {
                if (this.numOtTempNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.numOtTemp);
                }
                iIndex++;
            }

            if (this.flgOtTempModified) {
                if (this.flgOtTempNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgOtTemp) {
                        // Flags become 1 or 0, the same encoding that insertAll and update use.
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.idPlantaModified) {
                if (this.idPlantaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPlanta);
                }
                iIndex++;
            }

            if (this.idDocumPlantillaModified) {
                if (this.idDocumPlantillaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idDocumPlantilla);
                }
                iIndex++;
            }

            if (this.idDocumDuplicadoModified) {
                if (this.idDocumDuplicadoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idDocumDuplicado);
                }
                iIndex++;
            }

            if (this.idJefeTrabajoOtModified) {
                if (this.idJefeTrabajoOtNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idJefeTrabajoOt);
                }
                iIndex++;
            }

            if (this.idPuestoTrabRespModified) {
                if (this.idPuestoTrabRespNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idPuestoTrabResp);
                }
                iIndex++;
            }

            if (this.flgReglasOroModified) {
                if (this.flgReglasOroNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgReglasOro) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgAceptacionModified) {
                if (this.flgAceptacionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAceptacion) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgDevolucionModified) {
                if (this.flgDevolucionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgDevolucion) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgAceptacionDevolModified) {
                if (this.flgAceptacionDevolNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAceptacionDevol) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgSolicPruebasModified) {
                if (this.flgSolicPruebasNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolicPruebas) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgOtPrincModified) {
                if (this.flgOtPrincNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgOtPrinc) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgPaquetePrincModified) {
                if (this.flgPaquetePrincNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgPaquetePrinc) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgSolRtModified) {
                if (this.flgSolRtNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolRt) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgSolRepoModified) {
                if (this.flgSolRepoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolRepo) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.motivoRetTempModified) {
                if (this.motivoRetTempNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.motivoRetTemp);
                }
                iIndex++;
            }

            if (this.solicitanteRtModified) {
                if (this.solicitanteRtNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.solicitanteRt) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgEntregaModified) {
                if (this.flgEntregaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgEntrega) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            if (this.flgAutorizadoModified) {
                if (this.flgAutorizadoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAutorizado) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // A new row's version is 1. The field is set to match, so a following update on this
            // object matches the row with OPTIMIST_LOCK=1 and writes 2.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            // Any failure surfaces as an SQLException; otherwise the method returns true without
            // looking at the affected-row count.
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                // Closing in finally releases the statement whether executeUpdate succeeds or
                // throws.
                ps.close();
            }
        }
        // Flags are cleared only after the statement has run, so an exception leaves them set and
        // a retry includes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts the SQL value into the CENMAN_EM_OT_PERM_TRAB_DATA table ensuring persistence of every column.
     * @return true if everything was successful
     */
    public boolean insertAll(Connection _connection)  throws SQLException {
        // Unlike insert, this binds every column whatever its Modified flag, in the fixed order of
        // SQL_INSERT_ALL: 28 data columns, then OPTIMIST_LOCK as the 29th placeholder. Columns
        // never set still have their Null flag true and are written as NULL.
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
        if (this.idOtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idOt);
            }
            iIndex++;
            if (this.idPermTrabajoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPermTrabajo);
            }
            iIndex++;
            if (this.codPermTrabajoNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codPermTrabajo);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                         new Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex,
                         new Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.idEstadoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idEstado);
            }
            iIndex++;
            if (this.numOtTempNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.numOtTemp);
            }
            iIndex++;
            if (this.flgOtTempNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // Same 1/0 encoding as insert, written as a conditional expression.
                ps.setInt(iIndex, (this.flgOtTemp? 1:0));
            }
            iIndex++;
            if (this.idPlantaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPlanta);
            }
            iIndex++;
            if (this.idDocumPlantillaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idDocumPlantilla);
            }
            iIndex++;
            if (this.idDocumDuplicadoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idDocumDuplicado);
            }
            iIndex++;
            if (this.idJefeTrabajoOtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idJefeTrabajoOt);
            }
            iIndex++;
            if (this.idPuestoTrabRespNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idPuestoTrabResp);
            }
            iIndex++;
            if (this.flgReglasOroNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgReglasOro? 1:0));
            }
            iIndex++;
            if (this.flgAceptacionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgAceptacion? 1:0));
            }
            iIndex++;
            if (this.flgDevolucionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgDevolucion? 1:0));
            }
            iIndex++;
            if (this.flgAceptacionDevolNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgAceptacionDevol? 1:0));
            }
            iIndex++;
            if (this.flgSolicPruebasNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgSolicPruebas? 1:0));
            }
            iIndex++;
            if (this.flgOtPrincNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgOtPrinc? 1:0));
            }
            iIndex++;
            if (this.flgPaquetePrincNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgPaquetePrinc? 1:0));
            }
            iIndex++;
            if (this.flgSolRtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgSolRt? 1:0));
            }
            iIndex++;
            if (this.flgSolRepoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgSolRepo? 1:0));
            }
            iIndex++;
            if (this.motivoRetTempNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.motivoRetTemp);
            }
            iIndex++;
            if (this.solicitanteRtNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.solicitanteRt? 1:0));
            }
            iIndex++;
            if (this.flgEntregaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgEntrega? 1:0));
            }
            iIndex++;
            if (this.flgAutorizadoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.flgAutorizado? 1:0));
            }
            iIndex++;
            // Index 29 here is OPTIMIST_LOCK, the last column in SQL_INSERT_ALL, and a new row
            // always gets version 1.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // As in insert, the flags are cleared only once executeUpdate has returned.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the SQL value into the CENMAN_EM_OT_PERM_TRAB_DATA table
     * @return true if everything was successful
     */
    public boolean update(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from the Modified flags, in the same column order as insert; 538 is
        // only an initial capacity.
        StringBuffer strSet = new StringBuffer(538);
        char cFirstTime = ' ';
        // Stays false when OPTIMIST_LOCK is the only column that would be written. In that case no
        // statement runs, and the object, its version and its flags are left as they are.
        boolean hasColumnToUpdate = false;
        // Holds the version to write; it is computed from the current optimistLock just before
        // binding.
        long lNextOptimistLock = 1;
        if (this.idOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idPermTrabajoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PERM_TRABAJO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codPermTrabajoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERM_TRABAJO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.numOtTempModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_OT_TEMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgOtTempModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_OT_TEMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idPlantaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PLANTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idDocumPlantillaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idDocumDuplicadoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM_DUPLICADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idJefeTrabajoOtModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_JEFE_TRABAJO_OT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idPuestoTrabRespModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PUESTO_TRAB_RESP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgReglasOroModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_REGLAS_ORO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgAceptacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_ACEPTACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgDevolucionModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_DEVOLUCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgAceptacionDevolModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_ACEPTACION_DEVOL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgSolicPruebasModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_SOLIC_PRUEBAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgOtPrincModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_OT_PRINC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgPaquetePrincModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_PAQUETE_PRINC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgSolRtModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_SOL_RT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgSolRepoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_SOL_REPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.motivoRetTempModified) {
            strSet.append(cFirstTime);
            strSet.append("MOTIVO_RET_TEMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.solicitanteRtModified) {
            strSet.append(cFirstTime);
            strSet.append("SOLICITANTE_RT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgEntregaModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_ENTREGA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.flgAutorizadoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_AUTORIZADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? always closes the SET list, so its placeholder follows the data columns
        // and comes before the five WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // 143 is exactly the length of the fixed UPDATE ... SET text plus the WHERE clause
            // appended below.
            StringBuffer strSentence = new StringBuffer(143 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_OT_PERM_TRAB_DATA SET ");
            strSentence.append(strSet);
            // The WHERE clause matches the key fields as held in this object plus the version read
            // earlier. If a concurrent update has advanced OPTIMIST_LOCK, this statement matches
            // nothing.
            strSentence.append(" WHERE ID_OT=? AND ID_PERM_TRABAJO=? AND COD_PERM_TRABAJO=? AND ID_DOCUM_PLANTILLA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate=_connection.prepareStatement(strSentence.toString());
            // Binding must follow the same flags and order as the SET list built above.
            if (this.idOtModified) {
                if (this.idOtNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idOt);
                }
                iIndex++;
            }
            if (this.idPermTrabajoModified) {
                if (this.idPermTrabajoNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idPermTrabajo);
                }
                iIndex++;
            }
            if (this.codPermTrabajoModified) {
                if (this.codPermTrabajoNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.codPermTrabajo);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    psUpdate.setNull(iIndex, Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,
                              new Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    psUpdate.setNull(iIndex, Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex,
                              new Timestamp(this.updateDate.getTime()));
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
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.idEstadoModified) {
                if (this.idEstadoNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idEstado);
                }
                iIndex++;
            }
            if (this.numOtTempModified) {
                if (this.numOtTempNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.numOtTemp);
                }
                iIndex++;
            }
            if (this.flgOtTempModified) {
                if (this.flgOtTempNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgOtTemp) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.idPlantaModified) {
                if (this.idPlantaNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idPlanta);
                }
                iIndex++;
            }
            if (this.idDocumPlantillaModified) {
                if (this.idDocumPlantillaNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idDocumPlantilla);
                }
                iIndex++;
            }
            if (this.idDocumDuplicadoModified) {
                if (this.idDocumDuplicadoNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idDocumDuplicado);
                }
                iIndex++;
            }
            if (this.idJefeTrabajoOtModified) {
                if (this.idJefeTrabajoOtNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idJefeTrabajoOt);
                }
                iIndex++;
            }
            if (this.idPuestoTrabRespModified) {
                if (this.idPuestoTrabRespNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    psUpdate.setLong(iIndex, this.idPuestoTrabResp);
                }
                iIndex++;
            }
            if (this.flgReglasOroModified) {
                if (this.flgReglasOroNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgReglasOro) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgAceptacionModified) {
                if (this.flgAceptacionNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAceptacion) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgDevolucionModified) {
                if (this.flgDevolucionNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgDevolucion) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgAceptacionDevolModified) {
                if (this.flgAceptacionDevolNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAceptacionDevol) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgSolicPruebasModified) {
                if (this.flgSolicPruebasNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolicPruebas) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgOtPrincModified) {
                if (this.flgOtPrincNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgOtPrinc) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgPaquetePrincModified) {
                if (this.flgPaquetePrincNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgPaquetePrinc) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgSolRtModified) {
                if (this.flgSolRtNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolRt) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgSolRepoModified) {
                if (this.flgSolRepoNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgSolRepo) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.motivoRetTempModified) {
                if (this.motivoRetTempNull) {
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                } else {
                    psUpdate.setString(iIndex, this.motivoRetTemp);
                }
                iIndex++;
            }
            if (this.solicitanteRtModified) {
                if (this.solicitanteRtNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.solicitanteRt) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgEntregaModified) {
                if (this.flgEntregaNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgEntrega) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (this.flgAutorizadoModified) {
                if (this.flgAutorizadoNull) {
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (this.flgAutorizado) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            // The version cycles through 1..99: 5 becomes 6 and 98 becomes 99, while 99 or
            // anything larger wraps to 1. A version of 0 from setNullOptimistLock becomes 1.
            if (this.optimistLock < 99 ) {
                lNextOptimistLock = this.optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }
            // After the data columns the indexes run: new version, then ID_OT, ID_PERM_TRABAJO,
            // COD_PERM_TRABAJO and ID_DOCUM_PLANTILLA, then the old version for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
                // The key values are bound straight from the fields, without looking at their Null
                // flags.
                psUpdate.setLong(iIndex,this.idOt);
                iIndex++;
                psUpdate.setLong(iIndex,this.idPermTrabajo);
                iIndex++;
                psUpdate.setString(iIndex,this.codPermTrabajo);
                iIndex++;
                psUpdate.setLong(iIndex,this.idDocumPlantilla);
                iIndex++;
                // The old version goes last. With a held version of 5, the statement sets
                // OPTIMIST_LOCK=6 WHERE ... OPTIMIST_LOCK=5.
                psUpdate.setLong(iIndex,this.optimistLock);
                // No matching row means the key is absent, or another update advanced the version
                // since this object was loaded. The exception leaves this object's version and
                // flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                   throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_TRAB_DATA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Only after success does the object take the new version, so the next update or
            // delete on it matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the SQL value into the CENMAN_EM_OT_PERM_TRAB_DATA table
     * @return true if everything was successful
     */
    public boolean delete(Connection _connection)  throws SQLException, GcgcCorruptedRegisterException {
        // Deletes the row matching the key fields and the version held in this object, using the
        // fixed SQL_DELETE statement.
        PreparedStatement ps = null;
        int iIndex = 1;
        try{
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,this.idOt);
            iIndex++;
            ps.setLong(iIndex,this.idPermTrabajo);
            iIndex++;
            ps.setString(iIndex,this.codPermTrabajo);
            iIndex++;
            ps.setLong(iIndex,this.idDocumPlantilla);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            // A count of zero means the row is gone or its version has moved on. This is reported
            // as a GcgcCorruptedRegisterException, not as a false result.
            if (ps.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PERM_TRAB_DATA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The object keeps its values after the row is removed. Raising every Modified flag lets a
        // following insert recreate the row with all its columns.
        setModifiedFlags();
        return true;
    }

    /**
     * Reads the SQL value into the CENMAN_EM_OT_PERM_TRAB_DATA table according to the PrimaryKey
     * @return a CenmanEmOtPermTrabData with current db values
     */
    public static CenmanEmOtPermTrabData read(Connection _connection, long _idOt, long _idPermTrabajo, String _codPermTrabajo, long _idDocumPlantilla) throws SQLException {
        // Builds the result on a new object and binds the key in the order of SQL_READ; the
        // version is not part of this lookup.
        CenmanEmOtPermTrabData refCenmanEmOtPermTrabData= new CenmanEmOtPermTrabData();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps=_connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex,_idOt);
            iIndex++;
            ps.setLong(iIndex,_idPermTrabajo);
            iIndex++;
            ps.setString(iIndex,_codPermTrabajo);
            iIndex++;
            ps.setLong(iIndex,_idDocumPlantilla);
            iIndex++;
        rs = ps.executeQuery();
        // Only the first matching row is loaded. With no match the method returns null rather than
        // an empty object, so callers must check for null.
        if (rs.next()) {
            refCenmanEmOtPermTrabData.loadResultSet(rs);
        } else {
            refCenmanEmOtPermTrabData = null;
        }
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();

        return refCenmanEmOtPermTrabData;
    }

    /**
     * Load the resultset values into bean properties
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each get is immediately followed by wasNull, which reports only on the most recent read.
        // Putting another read between such a pair would make the Null flag describe the wrong
        // column. Columns are fetched by name, so the column order of SELECT * does not matter.
        this.idOt = _rs.getLong("ID_OT");
        this.idOtNull = _rs.wasNull();
        this.idPermTrabajo = _rs.getLong("ID_PERM_TRABAJO");
        this.idPermTrabajoNull = _rs.wasNull();
        this.codPermTrabajo = _rs.getString("COD_PERM_TRABAJO");
        this.codPermTrabajoNull = _rs.wasNull();
        // getDate is called twice here. The new java.sql.Date carries only the millisecond value,
        // so the object does not share the driver's instance.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        // wasNull here refers to the last getDate call on CREATE_DATE. That is the second call
        // when a value was present and the call in the condition otherwise; both read the same
        // column.
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        // Loading the version is what lets later update and delete calls match this row.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idEstado = _rs.getLong("ID_ESTADO");
        this.idEstadoNull = _rs.wasNull();
        this.numOtTemp = _rs.getLong("NUM_OT_TEMP");
        this.numOtTempNull = _rs.wasNull();
        // getBoolean turns a stored 1 into true and 0 into false, the reverse of the encoding used
        // when writing. NULL reads as false, with the Null flag set.
        this.flgOtTemp = _rs.getBoolean("FLG_OT_TEMP");
        this.flgOtTempNull = _rs.wasNull();
        this.idPlanta = _rs.getLong("ID_PLANTA");
        this.idPlantaNull = _rs.wasNull();
        this.idDocumPlantilla = _rs.getLong("ID_DOCUM_PLANTILLA");
        this.idDocumPlantillaNull = _rs.wasNull();
        this.idDocumDuplicado = _rs.getLong("ID_DOCUM_DUPLICADO");
        this.idDocumDuplicadoNull = _rs.wasNull();
        this.idJefeTrabajoOt = _rs.getLong("ID_JEFE_TRABAJO_OT");
        this.idJefeTrabajoOtNull = _rs.wasNull();
        this.idPuestoTrabResp = _rs.getLong("ID_PUESTO_TRAB_RESP");
        this.idPuestoTrabRespNull = _rs.wasNull();
        this.flgReglasOro = _rs.getBoolean("FLG_REGLAS_ORO");
        this.flgReglasOroNull = _rs.wasNull();
        this.flgAceptacion = _rs.getBoolean("FLG_ACEPTACION");
        this.flgAceptacionNull = _rs.wasNull();
        this.flgDevolucion = _rs.getBoolean("FLG_DEVOLUCION");
        this.flgDevolucionNull = _rs.wasNull();
        this.flgAceptacionDevol = _rs.getBoolean("FLG_ACEPTACION_DEVOL");
        this.flgAceptacionDevolNull = _rs.wasNull();
        this.flgSolicPruebas = _rs.getBoolean("FLG_SOLIC_PRUEBAS");
        this.flgSolicPruebasNull = _rs.wasNull();
        this.flgOtPrinc = _rs.getBoolean("FLG_OT_PRINC");
        this.flgOtPrincNull = _rs.wasNull();
        this.flgPaquetePrinc = _rs.getBoolean("FLG_PAQUETE_PRINC");
        this.flgPaquetePrincNull = _rs.wasNull();
        this.flgSolRt = _rs.getBoolean("FLG_SOL_RT");
        this.flgSolRtNull = _rs.wasNull();
        this.flgSolRepo = _rs.getBoolean("FLG_SOL_REPO");
        this.flgSolRepoNull = _rs.wasNull();
        this.motivoRetTemp = _rs.getString("MOTIVO_RET_TEMP");
        this.motivoRetTempNull = _rs.wasNull();
        this.solicitanteRt = _rs.getBoolean("SOLICITANTE_RT");
        this.solicitanteRtNull = _rs.wasNull();
        this.flgEntrega = _rs.getBoolean("FLG_ENTREGA");
        this.flgEntregaNull = _rs.wasNull();
        this.flgAutorizado = _rs.getBoolean("FLG_AUTORIZADO");
        this.flgAutorizadoNull = _rs.wasNull();
        // Clears every Modified flag, so a freshly loaded object updates nothing until a setter
        // changes a column.
        resetModifiedFlags();
    }

    /**
     * Searches for entries in the CENMAN_EM_OT_PERM_TRAB_DATA table that match the WHERE and ORDER BY clauses and returns them in a Vector.
     * @return A Vector with the queried bds.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        // The WHERE and ORDER BY texts are inserted as given, and null, blank or whitespace-only
        // values are skipped. With _where "ID_OT = 5" and _sort "ID_PERM_TRABAJO", the query
        // becomes SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = 5  ORDER BY
        // ID_PERM_TRABAJO.
        String query = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }

        if ( _sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Each row becomes a new object loaded through loadResultSet, so its flags are clear and
        // its version is current. When no row matches, the result is an empty Vector.
        Vector myCenmanEmOtPermTrabDataes = new Vector();
        while (ls_rs.next()) {
            CenmanEmOtPermTrabData myCenmanEmOtPermTrabData = new CenmanEmOtPermTrabData();
            myCenmanEmOtPermTrabData.loadResultSet(ls_rs);
            myCenmanEmOtPermTrabDataes.addElement(myCenmanEmOtPermTrabData );
        }
        // The result set and statement are closed only after every row has been copied into
        // objects.
        ls_rs.close();
        myStatement.close();

        return myCenmanEmOtPermTrabDataes;
    }

    /**
     * Searches for entries in the CENMAN_EM_OT_PERM_TRAB_DATA table that match the WHERE and ORDER BY clauses and returns them in a SQLIterator. Be careful because it maintains a connection open while reading the results.
     * @return A SQL iterator with the searched bds.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        // Builds the same query as search, but hands the open result set to SQLIterator instead of
        // copying the rows. The caller must call close on the iterator to release the statement.
        String query = "SELECT * FROM CENMAN_EM_OT_PERM_TRAB_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where + " ";
        }

        if ( _sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator constructor already moves to the first row, so an empty result shows up at
        // once as hasNext returning false.
        ISQLIterator itCenmanEmOtPermTrabDataes = new SQLIterator(ls_rs);
        return itCenmanEmOtPermTrabDataes;
    }

    /**
     * Counting the number of bds that match the criteria.
     * @return A long with the record count
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        // Handles _where the same way as search; there is no ORDER BY, since only a count is
        // returned.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PERM_TRAB_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) without GROUP BY yields exactly one row, so the result of next is not checked.
        // When no row matches, the count is 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * A private method for sumatory calculation by a given column
     * @return A double with the sumatory
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        // The column name is placed into the SQL text as given; the public sum methods pass fixed
        // column names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PERM_TRAB_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // SUM without GROUP BY also yields one row. When no row matches, or all values are NULL,
        // the sum is NULL, which getDouble returns as 0.0.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * A private method for aggregated function value calculation by a given column
     * @return The value of the function
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        // Builds SELECT function(column) with both parts inserted as given; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PERM_TRAB_DATA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // With no row the result stays null, and a NULL aggregate also comes back as null from
        // getObject.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results that arrive as BigDecimal are turned into Double, so a MAX(ID_OT) of
            // 42 becomes 42.0. Timestamps become java.sql.Date with the same milliseconds, and
            // other types are returned as the driver gives them.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result =
                    new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Return the value of the aggregated function MAX by a given column
     * @return The maximum value
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns Object because the type depends on the column: Double for numbers delivered as
        // BigDecimal, java.sql.Date for timestamps, and null when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Return the value of the aggregated function MIN by a given column
     * @return The minimum value
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException {
        // Applies the same conversions as maxByCriteria to the MIN result.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Updates the id when the primary key is not automatic internaly generated
     */
    public void newId(Connection _connection) throws SQLException { }

    /**
     * Updates the id when the primary key is not automatic internaly generated
     */
    public void newId() throws SQLException {
       // Borrows a connection from the shared Pool and passes it to newId(Connection), whose body
       // in this class is empty. The connection goes back to the pool in finally, even if that
       // call throws.
       Pool refPool = Pool.getInstance();
       Connection conn = null;
       try {
           conn = refPool.getConnection();
           newId(conn);
       } finally  {
           if (conn != null) {
               // The null check skips freeConnection when getConnection itself failed and conn was
               // never assigned.
               refPool.freeConnection(conn);
           }
       }
    }
    //##########################################################################
    //# End SQL methods
    //##########################################################################

   protected static class SQLIterator implements ISQLIterator {
       /**
        * rs is the open result set from searchIterator; this iterator owns it, and its statement,
        * until close is called.
        */
       ResultSet rs;
       /**
        * ne records whether rs currently sits on a row that next has not yet returned.
        */
       boolean ne;
       public SQLIterator(ResultSet _rs) throws SQLException {
           this.rs=_rs;
           // Advancing once here lets hasNext answer without moving the cursor.
           this.ne=this.rs.next();
       }
       public boolean hasNext() throws SQLException {
           return ne;
       }
       /**
        * Loads the current row into a new object, then advances rs and stores whether another row
        * follows.
        */
       public Object next() throws SQLException {
           if (hasNext()) {
               CenmanEmOtPermTrabData myCenmanEmOtPermTrabData= new CenmanEmOtPermTrabData();
               myCenmanEmOtPermTrabData.loadResultSet(this.rs);
               this.ne=this.rs.next();
               return myCenmanEmOtPermTrabData;
           } else {
               // Past the last row this throws NoSuchElementException instead of returning null.
               throw new NoSuchElementException();
           }
      }
      public void close() throws SQLException {
           // Closes the statement obtained from the result set first, which under JDBC also closes
           // the result set, so the second close has no further effect.
           this.rs.getStatement().close();
           this.rs.close();
      }
   }
   
}
