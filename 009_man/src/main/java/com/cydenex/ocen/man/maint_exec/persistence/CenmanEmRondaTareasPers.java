/*
 * Maps rows of the CENMAN_EM_RONDA_TAREAS_PERS table to objects and writes them back through JDBC.
 * Every column is kept as three fields: the value, a null flag and a modified flag. Setters raise
 * the modified flag, insert and update build their SQL from the modified columns only, and
 * loadResultSet fills the fields from a row and clears every modified flag. The OPTIMIST_LOCK
 * column is a counter: insert writes it, and update and delete only touch a row whose counter
 * still matches the object's. Static methods run counts, sums, maxima, minima and searches using
 * where and order clauses given as raw SQL text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.Vector;

//CHECKSTYLE:OFF
@SuppressWarnings({ "unused" })
public class CenmanEmRondaTareasPers {

    // Names all eighteen columns in the same order that insertAll binds them. The column count and
    // the placeholder count must both stay eighteen and in step with that binding sequence, or
    // parameters land in the wrong columns.
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_RONDA_TAREAS_PERS(ID_TAREA,COD_TAREA,"
      + "DES_TAREA,NUM_TAREA,ID_RONDA,ID_DOCUMENTO,CANTIDAD,DURACION,"
      + "FEC_INI_PREV,FEC_FIN_PREV,FEC_INI_REAL,"
      + "FEC_FIN_REAL,COD_EQUIP_TBJO,CREATE_DATE,"
      + "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK"
      + ") VALUES(" + "?,?,?,"
      + "?,?,?,"
      + "?,?,?,"
      + "?,?,?,"
      + "?,?,?,?,"
      + "?,?)";
    // Deletes only when both the key and the lock counter match. A row changed by someone else
    // since it was read has a different counter, so no row matches and delete reports it.
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_RONDA_TAREAS_PERS WHERE "
      + "ID_TAREA=? AND OPTIMIST_LOCK=?";
    // Fetches at most the one row whose ID_TAREA equals the bound key, with every column, so
    // loadResultSet can read each column by name.
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_RONDA_TAREAS_PERS WHERE "
      + "ID_TAREA=?";

    // For each column, the value field is only meaningful when its Null flag is false. For the
    // long and double columns a null is stored as 0, so a 0 value alone cannot tell a null from a
    // real zero.
    private long idTarea;
    // Null flags start true, so a freshly built object reports every column as null until a setter
    // or loadResultSet changes that.
    private boolean idTareaNull = true;
    // Modified flags start false. On a new object, insert sends only OPTIMIST_LOCK until setters
    // mark other columns, and update sends nothing.
    private boolean idTareaModified = false;
    private String codTarea;
    private boolean codTareaNull = true;
    private boolean codTareaModified = false;
    private String desTarea;
    private boolean desTareaNull = true;
    private boolean desTareaModified = false;
    private long numTarea;
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;
    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;
    private long cantidad;
    private boolean cantidadNull = true;
    private boolean cantidadModified = false;
    // The one floating-point column. It is bound with setDouble, and a null is bound as
    // Types.DOUBLE rather than NUMERIC.
    private double duracion;
    private boolean duracionNull = true;
    private boolean duracionModified = false;
    // Each date column is held as java.sql.Date but written as a Timestamp built from its
    // millisecond value. Any time of day kept in the object therefore reaches the statement as
    // well.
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
    // Lock counter compared in the WHERE clause of update and delete. insert and insertAll always
    // reset it to 1, and update moves it to the next value after a successful write.
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // Returns 0 when the column is null, so callers that need to tell null from zero must check
    // isNullIdTarea.
    public long getIdTarea() {
        return (idTarea);
    }

    // Also clears the null flag and marks the column modified. The next insert or update then
    // sends this value, and update uses it in its WHERE clause as well.
    public void setIdTarea(long _idTarea) {
        idTarea = _idTarea;
        idTareaModified = true;
        idTareaNull = false;
    }

    // Marks the column modified as well as null, so the next insert or update writes SQL NULL
    // rather than leaving the column out.
    public void setNullIdTarea() {
        idTarea = 0;
        idTareaModified = true;
        idTareaNull = true;
    }

    // Adds up ID_TAREA over the rows that match the raw where text, through sumByCriteria. With no
    // matching rows the result is 0.0.
    public static double sumIdTarea(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_TAREA");
    }

    public boolean isNullIdTarea() {
        return (idTareaNull);
    }
    // A null value and a value holding the literal text null both come back as an empty string.
    // isNullCodTarea is the only way to tell them apart from a real empty value.
    public String getCodTarea() {
        if (codTarea == null)
            return "";
        if (codTarea.equals("null"))
            return "";
        return (codTarea);
    }

    // The null flag follows the argument: passing null here has the same effect as
    // setNullCodTarea.
    public void setCodTarea(String _codTarea) {
        codTarea = _codTarea;
        codTareaModified = true;
        codTareaNull = (codTarea == null);
    }

    // Like setCodTarea(null): the column is marked modified so the next write stores SQL NULL.
    public void setNullCodTarea() {
        codTarea = null;
        codTareaModified = true;
        codTareaNull = true;
    }

    public boolean isNullCodTarea() {
        return (codTareaNull);
    }
    public String getDesTarea() {
        if (desTarea == null)
            return "";
        if (desTarea.equals("null"))
            return "";
        return (desTarea);
    }

    public void setDesTarea(String _desTarea) {
        desTarea = _desTarea;
        desTareaModified = true;
        desTareaNull = (desTarea == null);
    }

    public void setNullDesTarea() {
        desTarea = null;
        desTareaModified = true;
        desTareaNull = true;
    }

    public boolean isNullDesTarea() {
        return (desTareaNull);
    }
    public long getNumTarea() {
        return (numTarea);
    }

    public void setNumTarea(long _numTarea) {
        numTarea = _numTarea;
        numTareaModified = true;
        numTareaNull = false;
    }

    public void setNullNumTarea() {
        numTarea = 0;
        numTareaModified = true;
        numTareaNull = true;
    }

    public static double sumNumTarea(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"NUM_TAREA");
    }

    public boolean isNullNumTarea() {
        return (numTareaNull);
    }
    public long getIdRonda() {
        return (idRonda);
    }

    public void setIdRonda(long _idRonda) {
        idRonda = _idRonda;
        idRondaModified = true;
        idRondaNull = false;
    }

    public void setNullIdRonda() {
        idRonda = 0;
        idRondaModified = true;
        idRondaNull = true;
    }

    public static double sumIdRonda(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_RONDA");
    }

    public boolean isNullIdRonda() {
        return (idRondaNull);
    }
    public long getIdDocumento() {
        return (idDocumento);
    }

    public void setIdDocumento(long _idDocumento) {
        idDocumento = _idDocumento;
        idDocumentoModified = true;
        idDocumentoNull = false;
    }

    public void setNullIdDocumento() {
        idDocumento = 0;
        idDocumentoModified = true;
        idDocumentoNull = true;
    }

    public static double sumIdDocumento(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"ID_DOCUMENTO");
    }

    public boolean isNullIdDocumento() {
        return (idDocumentoNull);
    }
    // Returns 0 for a null column, as the other numeric getters do.
    public long getCantidad() {
        return (cantidad);
    }

    public void setCantidad(long _cantidad) {
        cantidad = _cantidad;
        cantidadModified = true;
        cantidadNull = false;
    }

    public void setNullCantidad() {
        cantidad = 0;
        cantidadModified = true;
        cantidadNull = true;
    }

    public static double sumCantidad(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"CANTIDAD");
    }

    public boolean isNullCantidad() {
        return (cantidadNull);
    }
    public double getDuracion() {
        return (duracion);
    }

    public void setDuracion(double _duracion) {
        duracion = _duracion;
        duracionModified = true;
        duracionNull = false;
    }

    public void setNullDuracion() {
        duracion = 0;
        duracionModified = true;
        duracionNull = true;
    }

    // Sums DURACION over the matching rows. The result keeps fractions, unlike the long columns,
    // whose sums come back as doubles holding whole numbers.
    public static double sumDuracion(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"DURACION");
    }

    public boolean isNullDuracion() {
        return (duracionNull);
    }
    public java.sql.Date getFecIniPrev() {
        return (fecIniPrev);
    }

    // Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
    // flag is taken from that helper's result, not from the argument directly.
    public void setFecIniPrev(java.sql.Date _fecIniPrev) {
        fecIniPrev =
            SQLLanguageHelper.simpleDateWithoutTime(_fecIniPrev);
        fecIniPrevModified = true;
        fecIniPrevNull = (fecIniPrev == null);
    }

    // Stores the date exactly as given, with no pass through the helper. This is the setter to use
    // when the time of day must reach the database.
    public void setFecIniPrevExtended(java.sql.Date _fecIniPrev) {
        fecIniPrev = _fecIniPrev;
        fecIniPrevModified = true;
        fecIniPrevNull = (fecIniPrev == null);
    }

    public void setNullFecIniPrev() {
        fecIniPrev = null;
        fecIniPrevModified = true;
        fecIniPrevNull = true;
    }

    public boolean isNullFecIniPrev() {
        return (fecIniPrevNull);
    }
    public java.sql.Date getFecFinPrev() {
        return (fecFinPrev);
    }

    public void setFecFinPrev(java.sql.Date _fecFinPrev) {
        fecFinPrev =
            SQLLanguageHelper.simpleDateWithoutTime(_fecFinPrev);
        fecFinPrevModified = true;
        fecFinPrevNull = (fecFinPrev == null);
    }

    public void setFecFinPrevExtended(java.sql.Date _fecFinPrev) {
        fecFinPrev = _fecFinPrev;
        fecFinPrevModified = true;
        fecFinPrevNull = (fecFinPrev == null);
    }

    public void setNullFecFinPrev() {
        fecFinPrev = null;
        fecFinPrevModified = true;
        fecFinPrevNull = true;
    }

    public boolean isNullFecFinPrev() {
        return (fecFinPrevNull);
    }
    public java.sql.Date getFecIniReal() {
        return (fecIniReal);
    }

    public void setFecIniReal(java.sql.Date _fecIniReal) {
        fecIniReal =
            SQLLanguageHelper.simpleDateWithoutTime(_fecIniReal);
        fecIniRealModified = true;
        fecIniRealNull = (fecIniReal == null);
    }

    public void setFecIniRealExtended(java.sql.Date _fecIniReal) {
        fecIniReal = _fecIniReal;
        fecIniRealModified = true;
        fecIniRealNull = (fecIniReal == null);
    }

    public void setNullFecIniReal() {
        fecIniReal = null;
        fecIniRealModified = true;
        fecIniRealNull = true;
    }

    public boolean isNullFecIniReal() {
        return (fecIniRealNull);
    }
    public java.sql.Date getFecFinReal() {
        return (fecFinReal);
    }

    public void setFecFinReal(java.sql.Date _fecFinReal) {
        fecFinReal =
            SQLLanguageHelper.simpleDateWithoutTime(_fecFinReal);
        fecFinRealModified = true;
        fecFinRealNull = (fecFinReal == null);
    }

    public void setFecFinRealExtended(java.sql.Date _fecFinReal) {
        fecFinReal = _fecFinReal;
        fecFinRealModified = true;
        fecFinRealNull = (fecFinReal == null);
    }

    public void setNullFecFinReal() {
        fecFinReal = null;
        fecFinRealModified = true;
        fecFinRealNull = true;
    }

    public boolean isNullFecFinReal() {
        return (fecFinRealNull);
    }
    public String getCodEquipTbjo() {
        if (codEquipTbjo == null)
            return "";
        if (codEquipTbjo.equals("null"))
            return "";
        return (codEquipTbjo);
    }

    public void setCodEquipTbjo(String _codEquipTbjo) {
        codEquipTbjo = _codEquipTbjo;
        codEquipTbjoModified = true;
        codEquipTbjoNull = (codEquipTbjo == null);
    }

    public void setNullCodEquipTbjo() {
        codEquipTbjo = null;
        codEquipTbjoModified = true;
        codEquipTbjoNull = true;
    }

    public boolean isNullCodEquipTbjo() {
        return (codEquipTbjoNull);
    }
    public java.sql.Date getCreateDate() {
        return (createDate);
    }

    // Same path as the other plain date setters: the value goes through
    // SQLLanguageHelper.simpleDateWithoutTime, and the null flag follows the helper's result.
    public void setCreateDate(java.sql.Date _createDate) {
        createDate =
            SQLLanguageHelper.simpleDateWithoutTime(
                    _createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(java.sql.Date _createDate) {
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
    public java.sql.Date getUpdateDate() {
        return (updateDate);
    }

    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate =
            SQLLanguageHelper.simpleDateWithoutTime(
                    _updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    // Stores the update date as given, so its full millisecond value is written as a Timestamp.
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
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
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return (updateUser);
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
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return (updateProgram);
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
    public long getOptimistLock() {
        return (optimistLock);
    }

    // insert, insertAll, update and loadResultSet all set the counter themselves. A value set here
    // matters mainly as the expected value that update and delete put in their WHERE clause.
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

    public static double sumOptimistLock(
            Connection    _connection,
            String        _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return (optimistLockNull);
    }
    // Builds a new object through the public setters, so every modified flag on the copy ends up
    // true. An insert or update of the copy therefore sends every column, even ones the source
    // never changed.
    public CenmanEmRondaTareasPers copy() {
        CenmanEmRondaTareasPers newObj = new CenmanEmRondaTareasPers();
        // Each column is copied as null or as its value according to the source's null flag, never
        // by testing the value itself.
        if (idTareaNull)
            newObj.setNullIdTarea();
        else
            newObj.setIdTarea(getIdTarea());

        // Goes through getCodTarea, so a non-null field holding the text null reaches the copy as
        // an empty string.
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

        if (idRondaNull)
            newObj.setNullIdRonda();
        else
            newObj.setIdRonda(getIdRonda());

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

        // Dates are copied through the plain setters, so they pass through
        // SQLLanguageHelper.simpleDateWithoutTime rather than being stored as the source holds
        // them.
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

        // The copy shares the same Date objects as the source only if the date helper returns them
        // unchanged; the String values are shared either way.
        return newObj;
    }


    // Marks the object as matching the database, so the next update sends only columns changed
    // after this point. It is called after a successful insert, insertAll and update, and at the
    // end of loadResultSet.
    protected void resetModifiedFlags() {
        this.idTareaModified = false;
        this.codTareaModified = false;
        this.desTareaModified = false;
        this.numTareaModified = false;
        this.idRondaModified = false;
        this.idDocumentoModified = false;
        this.cantidadModified = false;
        this.duracionModified = false;
        this.fecIniPrevModified = false;
        this.fecFinPrevModified = false;
        this.fecIniRealModified = false;
        this.fecFinRealModified = false;
        this.codEquipTbjoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    // Flags every column as changed. delete calls this afterwards, so a later insert of the same
    // object writes every column again.
    protected void setModifiedFlags() {
        this.idTareaModified = true;
        this.codTareaModified = true;
        this.desTareaModified = true;
        this.numTareaModified = true;
        this.idRondaModified = true;
        this.idDocumentoModified = true;
        this.cantidadModified = true;
        this.duracionModified = true;
        this.fecIniPrevModified = true;
        this.fecFinPrevModified = true;
        this.fecIniRealModified = true;
        this.fecFinRealModified = true;
        this.codEquipTbjoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }

    // Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, then binds values in
    // the same order the column list was built. The two sequences must stay in step or values land
    // in the wrong columns.
    public boolean insert(Connection _connection)
        throws SQLException {

        // These sizes are only initial capacities; StringBuffer grows past them when needed.
        StringBuffer strColumns = new StringBuffer(247);
        StringBuffer strValues = new StringBuffer(54);
        // Starts as a space and becomes a comma after the first column is added, so the first
        // entry gets a leading space and every later one a separating comma.
        char cFirstTime = ' ';
        // Each column name is wrapped in double quotes. In SQL this makes the name a quoted
        // identifier, matched with its exact upper-case spelling.
        if (this.idTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.desTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DES_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.numTareaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_TAREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idRondaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RONDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idDocumentoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.cantidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CANTIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.duracionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DURACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecIniPrevModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_INI_PREV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecFinPrevModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_FIN_PREV");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecIniRealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_INI_REAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecFinRealModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_FIN_REAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codEquipTbjoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_EQUIP_TBJO");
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
        // OPTIMIST_LOCK is added with no check of its modified flag, so every insert writes it. If
        // no other column is modified, it is the only column in the statement.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // With only ID_TAREA and COD_TAREA modified, the text comes out as INSERT INTO
        // CENMAN_EM_RONDA_TAREAS_PERS( "ID_TAREA","COD_TAREA","OPTIMIST_LOCK") VALUES ( ?,?,?),
        // with the values bound to indexes 1 to 3.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length()
                                        + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_RONDA_TAREAS_PERS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1 and advance only for columns that were put in the
        // column list.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // The null flag chooses between setNull with the column's SQL type and the typed
            // setter for the value.
            if (idTareaModified){
                if (this.idTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idTarea);
                iIndex++;
            }
            if (codTareaModified){
                if (this.codTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.codTarea);
                iIndex++;
            }
            if (desTareaModified){
                if (this.desTareaNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.desTarea);
                iIndex++;
            }
            if (numTareaModified){
                if (this.numTareaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.numTarea);
                iIndex++;
            }
            if (idRondaModified){
                if (this.idRondaNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idRonda);
                iIndex++;
            }
            if (idDocumentoModified){
                if (this.idDocumentoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.idDocumento);
                iIndex++;
            }
            if (cantidadModified){
                if (this.cantidadNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,this.cantidad);
                iIndex++;
            }
            if (duracionModified){
                if (this.duracionNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,this.duracion);
                iIndex++;
            }
            // A date with a non-null flag is sent as a Timestamp. A null date is bound as
            // Types.DATE.
            if (fecIniPrevModified){
                if (this.fecIniPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.fecIniPrev.getTime()));
                iIndex++;
            }
            if (fecFinPrevModified){
                if (this.fecFinPrevNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.fecFinPrev.getTime()));
                iIndex++;
            }
            if (fecIniRealModified){
                if (this.fecIniRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.fecIniReal.getTime()));
                iIndex++;
            }
            if (fecFinRealModified){
                if (this.fecFinRealNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.fecFinReal.getTime()));
                iIndex++;
            }
            if (codEquipTbjoModified){
                if (this.codEquipTbjoNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.codEquipTbjo);
                iIndex++;
            }
            if (createDateModified){
                if (this.createDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified){
                if (this.updateDateNull)
                    ps.setNull(iIndex,java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex,
                        new java.sql.Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified){
                if (this.updateUserNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.updateUser);
                iIndex++;
            }
            if (updateProgramModified){
                if (this.updateProgramNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,this.updateProgram);
                iIndex++;
            }
            // The lock always goes into the last placeholder with value 1, matching the column
            // appended last to the column list.
            ps.setLong(iIndex,1);
            // The field is set to 1 before the statement runs, so it already reads 1 if
            // executeUpdate then throws.
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
                if (ps != null)
                    ps.close();
        }
        // Flags are cleared only when the insert succeeded; an exception skips this, so the
        // pending changes stay marked.
        resetModifiedFlags();
        return true;
    }

    // Writes all eighteen columns through the fixed SQL_INSERT_ALL text, whatever the modified
    // flags say. Unchanged columns go in as null or as their stored value, according to their null
    // flags.
    public boolean insertAll(Connection _connection)
        throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binding follows the column order of SQL_INSERT_ALL exactly, one index per column
            // from ID_TAREA through UPDATE_PROGRAM, with OPTIMIST_LOCK last.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idTareaNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.idTarea);
            iIndex++;
            if (this.codTareaNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.codTarea);
            iIndex++;
            if (this.desTareaNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.desTarea);
            iIndex++;
            if (this.numTareaNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.numTarea);
            iIndex++;
            if (this.idRondaNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.idRonda);
            iIndex++;
            if (this.idDocumentoNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.idDocumento);
            iIndex++;
            if (this.cantidadNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,this.cantidad);
            iIndex++;
            if (this.duracionNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex,this.duracion);
            iIndex++;
            if (this.fecIniPrevNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.fecIniPrev.getTime()));
            iIndex++;
            if (this.fecFinPrevNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.fecFinPrev.getTime()));
            iIndex++;
            if (this.fecIniRealNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.fecIniReal.getTime()));
            iIndex++;
            if (this.fecFinRealNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.fecFinReal.getTime()));
            iIndex++;
            if (this.codEquipTbjoNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.codEquipTbjo);
            iIndex++;
            if (this.createDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull)
                ps.setNull(iIndex,java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex,
                    new java.sql.Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.updateUser);
            iIndex++;
            if (this.updateProgramNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,this.updateProgram);
            iIndex++;
            // As in insert, the lock is written as 1 and the field set to match.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
                if (ps != null)
                    ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    // Builds an UPDATE that sets only the modified columns plus a new lock value, and matches the
    // row on ID_TAREA and the old lock value. A match of zero rows is reported as
    // GcgcCorruptedRegisterException.
    public boolean update(Connection _connection)
        throws SQLException,GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(283);
        char cFirstTime = ' ';
        // Stays false when no column is modified. In that case no statement is run and the method
        // still returns true.
        boolean hasColumnToUpdate = false;
        // Placeholder only; the real next value is computed just before binding.
        long lNextOptimistLock = 1;
        if (this.idTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.numTareaModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_TAREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idRondaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idDocumentoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.cantidadModified) {
            strSet.append(cFirstTime);
            strSet.append("CANTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.duracionModified) {
            strSet.append(cFirstTime);
            strSet.append("DURACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecIniPrevModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_PREV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecFinPrevModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_PREV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecIniRealModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_REAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecFinRealModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_REAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codEquipTbjoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_EQUIP_TBJO");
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
        // OPTIMIST_LOCK is always added to the SET list, after the modified columns, whether or
        // not its own flag is set.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // OPTIMIST_LOCK alone does not count as a change, so an object with nothing pending makes
        // no round trip to the database.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(76 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_RONDA_TAREAS_PERS SET ");
            strSentence.append(strSet);
            // The last two placeholders follow the SET values: first the key, then the lock the
            // object currently holds.
            strSentence.append(" WHERE ID_TAREA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idTareaModified) {
                    if (this.idTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,this.idTarea);
                    iIndex++;
                }
                if (this.codTareaModified) {
                    if (this.codTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.codTarea);
                    iIndex++;
                }
                if (this.desTareaModified) {
                    if (this.desTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.desTarea);
                    iIndex++;
                }
                if (this.numTareaModified) {
                    if (this.numTareaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,this.numTarea);
                    iIndex++;
                }
                if (this.idRondaModified) {
                    if (this.idRondaNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,this.idRonda);
                    iIndex++;
                }
                if (this.idDocumentoModified) {
                    if (this.idDocumentoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,this.idDocumento);
                    iIndex++;
                }
                if (this.cantidadModified) {
                    if (this.cantidadNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,this.cantidad);
                    iIndex++;
                }
                if (this.duracionModified) {
                    if (this.duracionNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,this.duracion);
                    iIndex++;
                }
                if (this.fecIniPrevModified) {
                    if (this.fecIniPrevNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.fecIniPrev.getTime()));
                    iIndex++;
                }
                if (this.fecFinPrevModified) {
                    if (this.fecFinPrevNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.fecFinPrev.getTime()));
                    iIndex++;
                }
                if (this.fecIniRealModified) {
                    if (this.fecIniRealNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.fecIniReal.getTime()));
                    iIndex++;
                }
                if (this.fecFinRealModified) {
                    if (this.fecFinRealNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.fecFinReal.getTime()));
                    iIndex++;
                }
                if (this.codEquipTbjoModified) {
                    if (this.codEquipTbjoNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.codEquipTbjo);
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex,
                            new java.sql.Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.updateUser);
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,this.updateProgram);
                    iIndex++;
                }
                // The counter runs from 1 to 99 and then wraps: a lock of 5 becomes 6, 98 becomes
                // 99, and 99 becomes 1 again.
                if (this.optimistLock < 99)
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The key is taken from the current idTarea field. If setIdTarea was called since
                // the row was read, the WHERE clause looks for the new key.
                psUpdate.setLong(iIndex,this.idTarea);
                iIndex++;
                psUpdate.setLong(iIndex,this.optimistLock);
                // Zero rows means no row has this key with this lock value, either because it is
                // gone or because its counter has moved on.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table " + 
                            "CENMAN_EM_RONDA_TAREAS_PERS");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The new counter and the cleared flags are kept only after the statement succeeded.
            // On an exception the object keeps its old lock, so a retry still matches the old row
            // state.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Also returns true when nothing was updated because no column was modified.
        return true;
    }

    // Removes the row matching both the key and the current lock value. A missing match raises
    // GcgcCorruptedRegisterException, as update does.
    public boolean delete(Connection _connection)
        throws SQLException,GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Uses the idTarea and optimistLock fields as they stand, whether or not they are
            // flagged null. A null key or lock is bound as 0.
            ps.setLong(iIndex,this.idTarea);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);
            // With a key of 42 and a lock of 3, the row is removed only if the table still holds
            // ID_TAREA=42 with OPTIMIST_LOCK=3.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_EM_RONDA_TAREAS_PERS");
        } finally {
            if (ps != null)
                ps.close();
        }
        // After the row is gone, all columns are marked changed, so an insert of the same object
        // would recreate it in full.
        setModifiedFlags();
        return true;
    }

    // Loads the row with the given key, or returns null when there is none. Read works on a new
    // object, so no state of an existing instance is touched.
    public static CenmanEmRondaTareasPers read(
            Connection _connection,long _idTarea) throws SQLException {
    	CenmanEmRondaTareasPers refCenmanEmRondaTareasPers 
                            = new CenmanEmRondaTareasPers();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idTarea);
        iIndex++;
        rs = ps.executeQuery();
        // The key is unique in the WHERE clause, so only the first row is read.
        if (rs.next())
            refCenmanEmRondaTareasPers.loadResultSet(rs);
        else
            refCenmanEmRondaTareasPers = null;
        // Closing the statement also closes its result set under JDBC rules.
        ps.close();
        return refCenmanEmRondaTareasPers;
    }

    // Copies every column of the result set's current row into this object. The caller must
    // already have moved the cursor onto a row.
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // getLong returns 0 for SQL NULL, so the null flag is taken from wasNull straight after
        // each read.
        this.idTarea = _rs.getLong("ID_TAREA");
        this.idTareaNull = _rs.wasNull();
        this.codTarea = _rs.getString("COD_TAREA");
        this.codTareaNull = _rs.wasNull();
        this.desTarea = _rs.getString("DES_TAREA");
        this.desTareaNull = _rs.wasNull();
        this.numTarea = _rs.getLong("NUM_TAREA");
        this.numTareaNull = _rs.wasNull();
        this.idRonda = _rs.getLong("ID_RONDA");
        this.idRondaNull = _rs.wasNull();
        this.idDocumento = _rs.getLong("ID_DOCUMENTO");
        this.idDocumentoNull = _rs.wasNull();
        this.cantidad = _rs.getLong("CANTIDAD");
        this.cantidadNull = _rs.wasNull();
        this.duracion = _rs.getDouble("DURACION");
        this.duracionNull = _rs.wasNull();
        // getDate is called once to test for null and again to take the value. wasNull then refers
        // to this column's last read in either branch.
        if (_rs.getDate("FEC_INI_PREV") != null)
            this.fecIniPrev = new java.sql.Date(
                _rs.getDate("FEC_INI_PREV").getTime());
        else
            this.fecIniPrev = null;
        // True exactly when the column was SQL NULL, which also matches the field having been set
        // to null just above.
        this.fecIniPrevNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIN_PREV") != null)
            this.fecFinPrev = new java.sql.Date(
                _rs.getDate("FEC_FIN_PREV").getTime());
        else
            this.fecFinPrev = null;
        this.fecFinPrevNull = _rs.wasNull();
        if (_rs.getDate("FEC_INI_REAL") != null)
            this.fecIniReal = new java.sql.Date(
                _rs.getDate("FEC_INI_REAL").getTime());
        else
            this.fecIniReal = null;
        this.fecIniRealNull = _rs.wasNull();
        if (_rs.getDate("FEC_FIN_REAL") != null)
            this.fecFinReal = new java.sql.Date(
                _rs.getDate("FEC_FIN_REAL").getTime());
        else
            this.fecFinReal = null;
        this.fecFinRealNull = _rs.wasNull();
        this.codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
        this.codEquipTbjoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new java.sql.Date(
                _rs.getDate("CREATE_DATE").getTime());
        else
            this.createDate = null;
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new java.sql.Date(
                _rs.getDate("UPDATE_DATE").getTime());
        else
            this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        // Clearing the flags last makes a freshly loaded object count as unchanged, so an
        // immediate update sends nothing.
        resetModifiedFlags();
    }

    // Loads every matching row into a Vector of objects, in the order the database returns them.
    // _where and _sort are put into the SQL as given, without quoting or parameters.
    public static Vector search(Connection _connection,
            String _where,String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS_PERS ";
        // A null or blank clause is left out. For example, _where ID_RONDA=5 and _sort NUM_TAREA
        // give SELECT * FROM CENMAN_EM_RONDA_TAREAS_PERS WHERE ID_RONDA=5  ORDER BY NUM_TAREA.
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";
        if (_sort != null)
            if (_sort.trim().length() > 0)
                query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondaTareasPerses = new Vector();
        // Each row gets its own new object, loaded through loadResultSet, so every element starts
        // with its modified flags cleared.
        while (ls_rs.next()) {
            CenmanEmRondaTareasPers myCenmanEmRondaTareasPers = new CenmanEmRondaTareasPers();
            myCenmanEmRondaTareasPers.loadResultSet(ls_rs);
            myCenmanEmRondaTareasPerses.addElement(myCenmanEmRondaTareasPers);
        }
        ls_rs.close();
        myStatement.close();
        return (myCenmanEmRondaTareasPerses);
    }

    // Builds the same query as search but hands back an iterator over the open result set instead
    // of loading every row. The statement stays open until the iterator's close is called.
    public static ISQLIterator searchIterator(Connection _connection,
            String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDA_TAREAS_PERS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE " + _where + " ";
        if (_sort != null)
            if (_sort.trim().length() > 0)
                query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row, so an empty result shows as
        // hasNext returning false.
        ISQLIterator itCenmanEmRondaTareasPerses 
                = new SQLIterator(ls_rs);
        return itCenmanEmRondaTareasPerses;
    }

    // Counts the rows matching the raw where text; a null or blank where counts the whole table.
    public static long countByCriteria(Connection _connection,
            String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " +
              "CENMAN_EM_RONDA_TAREAS_PERS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, even when no rows match, so the cursor is moved
        // without checking the result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return (ll_recordCount);
    }

    // Shared by the seven public sum methods. The column name and where text are put into the SQL
    // as given.
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " +
              "CENMAN_EM_RONDA_TAREAS_PERS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows gives SQL NULL, which getDouble turns into 0.0. Long columns are summed
        // as doubles, so totals above 2^53 cannot be represented exactly.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return (ld_sumatory);
    }

    // Runs an aggregate, here MAX or MIN, over one column of the matching rows and returns the
    // single result as an Object. The function and column names are inserted as raw text.
    private static Object functionByCriteria(Connection _connection,
            String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " +
              "CENMAN_EM_RONDA_TAREAS_PERS ";
        if (_where != null)
            if (_where.trim().length() > 0)
                query += "WHERE "+_where+" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // When there is no row, or the aggregate is SQL NULL, the method returns null.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal comes back as a Double and a Timestamp as a java.sql.Date with the same
            // milliseconds. Any other type is returned as the driver gave it.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result =
                    new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else
            if (obj_result instanceof java.sql.Timestamp)
                obj_result =
                    new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();
        return (obj_result);
    }

    // Largest value of the named column over the matching rows, converted as in
    // functionByCriteria; null when nothing matches.
    public static Object maxByCriteria(Connection _connection,
            String _where, String _columnName) throws SQLException {
        return (functionByCriteria(_connection,_where,_columnName,"MAX"));
    }

    // Smallest value of the named column over the matching rows, with the same conversions and
    // null result as maxByCriteria.
    public static Object minByCriteria(Connection _connection,
            String _where, String _columnName) throws SQLException {
        return (functionByCriteria(_connection,_where,_columnName,"MIN"));

    }

    // Takes the next value of the CENMAN_SEQ_EM_RND_TAREAS_PERS sequence from the default
    // generator and stores it as the key. setIdTarea marks the key modified, so the following
    // insert sends it.
    public void newId (Connection _connection)
        throws SQLException {
        this.setIdTarea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
			"CENMAN_SEQ_EM_RND_TAREAS_PERS",this.getClass().getName(),_connection));
    }

    // Same as newId(Connection), but borrows a connection from the Pool for the call.
    public void newId ()
        throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
                conn = refPool.getConnection();
                newId(conn);
        } finally {
                // The borrowed connection goes back to the pool even when the sequence call
                // throws.
                if (conn != null) refPool.freeConnection(conn);
        }
    }

    // Walks a result set one row at a time, turning each row into a new object through
    // loadResultSet. It reads one row ahead so hasNext needs no database call.
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * Holds what the last rs.next() returned, set first in the constructor and again after
         * each row is handed out.
         */
        boolean ne;

        /**
         * Moves onto the first row right away, so the result set must not have been advanced by
         * the caller.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor before returning. When no row is left it
         * throws NoSuchElementException.
         */
        public Object next () throws SQLException {
            if (hasNext()) {
                CenmanEmRondaTareasPers myCenmanEmRondaTareasPers = new CenmanEmRondaTareasPers();
                myCenmanEmRondaTareasPers.loadResultSet(rs);
                ne = rs.next();
                return (myCenmanEmRondaTareasPers);
            } else
            throw new java.util.NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set and then the result set itself.
         * Callers of searchIterator must call this to release both.
         */
        public void close()
            throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
