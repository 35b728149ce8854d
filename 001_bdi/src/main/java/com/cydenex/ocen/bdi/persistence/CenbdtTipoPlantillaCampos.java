/*
 * Maps rows of the CENBDT_TIPO_PLANTILLA_CAMPOS table to objects and writes them back over a
 * caller-supplied JDBC connection. Each of the 17 columns is held as a value plus a null flag and
 * a modified flag: setters raise the modified flag, and insert and update build their SQL from the
 * raised flags only. OPTIMIST_LOCK acts as a row version. Insert starts it at 1, update requires
 * the stored value to match before writing and then advances it, and delete also requires it to
 * match. A row loaded through read, search or searchIterator goes through loadResultSet, which
 * clears every modified flag, so a later update sends only what was changed afterwards. The static
 * search, count, sum, max and min helpers paste the caller's WHERE and ORDER BY text into the
 * query as given; newId draws the key from a database sequence before an insert.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * One instance stands for one row, keyed by ID_TIPO_CAMPO. Instances carry no connection of their
 * own, so every database method takes the connection from its caller, and the caller keeps
 * ownership of that connection and its transaction.
 */
public class CenbdtTipoPlantillaCampos {

    /**
     * Lists all 17 columns in a fixed order. insertAll binds its parameters by position in exactly
     * this order, so a column added or moved here must be matched there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPO_PLANTILLA_CAMPOS(ID_TIPO_CAMPO,ID_TIPO_PLANTILLA,CAMPO,DESCRIPCION,OBLIGATORIO,TIPO_DATO,DETALLE_DATO,DES_ENTIDAD,COD_ENTIDAD,HOJA,COLUMNA,ACTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
    /**
     * Deletes only when both the key and the version this object last saw still match, so a row
     * changed by someone else since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPO_PLANTILLA_CAMPOS WHERE ID_TIPO_CAMPO=? AND OPTIMIST_LOCK=?"; 
    /**
     * Selects every column by key; loadResultSet then picks the columns out by name, so column
     * order in the table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CAMPOS WHERE ID_TIPO_CAMPO=?"; 

    /**
     * Every column follows the same three-field pattern: the value, a null flag that starts true,
     * and a modified flag that starts false. A fresh object therefore reports every column as null
     * and has nothing for update to send.
     */
    private long idTipoCampo;
    private boolean idTipoCampoNull = true;
    private boolean idTipoCampoModified = false;

    private long idTipoPlantilla;
    private boolean idTipoPlantillaNull = true;
    private boolean idTipoPlantillaModified = false;

    private String campo;
    private boolean campoNull = true;
    private boolean campoModified = false;

    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    private boolean obligatorio;
    private boolean obligatorioNull = true;
    private boolean obligatorioModified = false;

    private String tipoDato;
    private boolean tipoDatoNull = true;
    private boolean tipoDatoModified = false;

    private String detalleDato;
    private boolean detalleDatoNull = true;
    private boolean detalleDatoModified = false;

    private String desEntidad;
    private boolean desEntidadNull = true;
    private boolean desEntidadModified = false;

    private long codEntidad;
    private boolean codEntidadNull = true;
    private boolean codEntidadModified = false;

    private String hoja;
    private boolean hojaNull = true;
    private boolean hojaModified = false;

    private String columna;
    private boolean columnaNull = true;
    private boolean columnaModified = false;

    private boolean activo;
    private boolean activoNull = true;
    private boolean activoModified = false;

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

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Leaves every column null and unmodified; set the key with setIdTipoCampo or newId before
     * update or delete, because both match on idTipoCampo.
     */
    public CenbdtTipoPlantillaCampos() {
    }

    // Getters and Setters methods

    public long getIdTipoCampo() {
        // When the column is null this returns 0, the same as a stored 0; use isNullIdTipoCampo to
        // tell the two apart.
        return idTipoCampo;
    }

    /**
     * Besides storing the value, clears the null flag and raises the modified flag, so insert and
     * update will include this column. If the object is later updated, the WHERE clause binds this
     * same field, so changing the key here makes update and delete look for the new key value.
     */
    public void setIdTipoCampo(long _idTipoCampo) {
        idTipoCampo = _idTipoCampo;
        idTipoCampoModified = true;
        idTipoCampoNull = false;
    }

    /**
     * Stores 0 only as a placeholder; the null flag makes insert and update bind SQL NULL for this
     * column instead of the 0.
     */
    public void setNullIdTipoCampo()  {
        idTipoCampo = 0;
        idTipoCampoModified = true;
        idTipoCampoNull = true;
    }

    /**
     * Sums ID_TIPO_CAMPO over the rows matching the caller's WHERE text through sumByCriteria; an
     * empty or null _where sums the whole table.
     */
    public static double sumIdTipoCampo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_CAMPO");
    }

    /**
     * Reflects the last setter or loadResultSet call, not the database; it starts true on a new
     * object.
     */
    public boolean isNullIdTipoCampo() {
        return idTipoCampoNull;
    }

    public long getIdTipoPlantilla() {
        return idTipoPlantilla;
    }

    /**
     * Same pattern as setIdTipoCampo: marks the column modified and not null so the next insert or
     * update writes it.
     */
    public void setIdTipoPlantilla(long _idTipoPlantilla) {
        idTipoPlantilla = _idTipoPlantilla;
        idTipoPlantillaModified = true;
        idTipoPlantillaNull = false;
    }

    public void setNullIdTipoPlantilla()  {
        idTipoPlantilla = 0;
        idTipoPlantillaModified = true;
        idTipoPlantillaNull = true;
    }

    /**
     * Delegates to sumByCriteria; when no rows match, SUM yields SQL NULL and the result comes
     * back as 0.0.
     */
    public static double sumIdTipoPlantilla(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_PLANTILLA");
    }

    public boolean isNullIdTipoPlantilla() {
        return idTipoPlantillaNull;
    }

    /**
     * Returns an empty string both for a real null and for the literal text null, so callers never
     * get null back. isNullCampo still reports only a real null, and insert and update send the
     * raw field, not this cleaned value.
     */
    public String getCampo() {
        if (campo == null) {
            return "";
        } else {
            if (campo.equals("null")) {
				return "";
			}else{
				return campo;
			}
        }
    }

    /**
     * The null flag is taken from the argument, so setCampo(null) has the same effect as
     * setNullCampo.
     */
    public void setCampo(String _campo) {
        campo = _campo;
        campoModified = true;
        campoNull = (campo == null);
    }

    public void setNullCampo()  {
        campo = null;
        campoModified = true;
        campoNull = true;
    }

    public boolean isNullCampo() {
        return campoNull;
    }

    /**
     * Same cleanup as getCampo: null and the text null both come back as an empty string.
     */
    public String getDescripcion() {
        if (descripcion == null) {
            return "";
        } else {
            if (descripcion.equals("null")) {
				return "";
			}else{
				return descripcion;
			}
        }
    }

    /**
     * Passing null marks the column null as well as modified, so update will write SQL NULL.
     */
    public void setDescripcion(String _descripcion) {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = (descripcion == null);
    }

    public void setNullDescripcion()  {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return descripcionNull;
    }

    /**
     * Returns false both for a stored false and for a null column; check isNullObligatorio to
     * distinguish them.
     */
    public boolean getObligatorio() {
        return obligatorio;
    }

    /**
     * Insert and update write this flag as the number 1 or 0, not as a SQL boolean.
     */
    public void setObligatorio(boolean _obligatorio) {
        obligatorio = _obligatorio;
        obligatorioModified = true;
        obligatorioNull = false;
    }

    /**
     * The false stored here is only a placeholder; the null flag makes the write bind SQL NULL
     * with NUMERIC type.
     */
    public void setNullObligatorio()  {
        obligatorio = false;
        obligatorioModified = true;
        obligatorioNull = true;
    }

    /**
     * For rows written by this class, true is stored as 1 and false as 0, so this sum counts the
     * matching rows whose OBLIGATORIO is true; null rows add nothing.
     */
    public static double sumObligatorio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OBLIGATORIO");
    }

    public boolean isNullObligatorio() {
        return obligatorioNull;
    }

    /**
     * Empty string for null or for the text null; the raw field is what gets written.
     */
    public String getTipoDato() {
        if (tipoDato == null) {
            return "";
        } else {
            if (tipoDato.equals("null")) {
				return "";
			}else{
				return tipoDato;
			}
        }
    }

    public void setTipoDato(String _tipoDato) {
        tipoDato = _tipoDato;
        tipoDatoModified = true;
        tipoDatoNull = (tipoDato == null);
    }

    public void setNullTipoDato()  {
        tipoDato = null;
        tipoDatoModified = true;
        tipoDatoNull = true;
    }

    public boolean isNullTipoDato() {
        return tipoDatoNull;
    }

    /**
     * Same null and null-text handling as the other string getters.
     */
    public String getDetalleDato() {
        if (detalleDato == null) {
            return "";
        } else {
            if (detalleDato.equals("null")) {
				return "";
			}else{
				return detalleDato;
			}
        }
    }

    public void setDetalleDato(String _detalleDato) {
        detalleDato = _detalleDato;
        detalleDatoModified = true;
        detalleDatoNull = (detalleDato == null);
    }

    public void setNullDetalleDato()  {
        detalleDato = null;
        detalleDatoModified = true;
        detalleDatoNull = true;
    }

    public boolean isNullDetalleDato() {
        return detalleDatoNull;
    }

    /**
     * Same null and null-text handling as the other string getters.
     */
    public String getDesEntidad() {
        if (desEntidad == null) {
            return "";
        } else {
            if (desEntidad.equals("null")) {
				return "";
			}else{
				return desEntidad;
			}
        }
    }

    public void setDesEntidad(String _desEntidad) {
        desEntidad = _desEntidad;
        desEntidadModified = true;
        desEntidadNull = (desEntidad == null);
    }

    public void setNullDesEntidad()  {
        desEntidad = null;
        desEntidadModified = true;
        desEntidadNull = true;
    }

    public boolean isNullDesEntidad() {
        return desEntidadNull;
    }

    /**
     * Returns 0 when the column is null; isNullCodEntidad tells the difference.
     */
    public long getCodEntidad() {
        return codEntidad;
    }

    /**
     * Marks COD_ENTIDAD for the next insert or update.
     */
    public void setCodEntidad(long _codEntidad) {
        codEntidad = _codEntidad;
        codEntidadModified = true;
        codEntidadNull = false;
    }

    public void setNullCodEntidad()  {
        codEntidad = 0;
        codEntidadModified = true;
        codEntidadNull = true;
    }

    /**
     * Sums COD_ENTIDAD over the matching rows; SQL NULL values are skipped by SUM.
     */
    public static double sumCodEntidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_ENTIDAD");
    }

    public boolean isNullCodEntidad() {
        return codEntidadNull;
    }

    /**
     * Same null and null-text handling as the other string getters.
     */
    public String getHoja() {
        if (hoja == null) {
            return "";
        } else {
            if (hoja.equals("null")) {
				return "";
			}else{
				return hoja;
			}
        }
    }

    public void setHoja(String _hoja) {
        hoja = _hoja;
        hojaModified = true;
        hojaNull = (hoja == null);
    }

    public void setNullHoja()  {
        hoja = null;
        hojaModified = true;
        hojaNull = true;
    }

    public boolean isNullHoja() {
        return hojaNull;
    }

    /**
     * Same null and null-text handling as the other string getters.
     */
    public String getColumna() {
        if (columna == null) {
            return "";
        } else {
            if (columna.equals("null")) {
				return "";
			}else{
				return columna;
			}
        }
    }

    public void setColumna(String _columna) {
        columna = _columna;
        columnaModified = true;
        columnaNull = (columna == null);
    }

    public void setNullColumna()  {
        columna = null;
        columnaModified = true;
        columnaNull = true;
    }

    public boolean isNullColumna() {
        return columnaNull;
    }

    /**
     * Returns false for a null column as well as for a stored false.
     */
    public boolean getActivo() {
        return activo;
    }

    /**
     * Written as 1 or 0 by insert and update, like OBLIGATORIO.
     */
    public void setActivo(boolean _activo) {
        activo = _activo;
        activoModified = true;
        activoNull = false;
    }

    public void setNullActivo()  {
        activo = false;
        activoModified = true;
        activoNull = true;
    }

    /**
     * With true stored as 1 and false as 0, this counts the matching rows that are active.
     */
    public static double sumActivo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ACTIVO");
    }

    public boolean isNullActivo() {
        return activoNull;
    }

    /**
     * Returns the stored Date object itself, or null when the column is null.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // The value is first passed through SQLLanguageHelper.simpleDateWithoutTime and the null
        // flag comes from that helper's result. Use setCreateDateExtended to store the argument
        // exactly as given.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Stores the Date exactly as passed, with no call to the helper; the null flag follows the
     * argument.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()  {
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
     * Routed through SQLLanguageHelper.simpleDateWithoutTime like setCreateDate; the Extended
     * variant below skips that step.
     */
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

    public void setNullUpdateDate()  {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Empty string for null or for the text null, like the other string getters.
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.equals("null")) {
				return "";
			}else{
				return updateUser;
			}
        }
    }

    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()  {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Same null and null-text handling as the other string getters.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.equals("null")) {
				return "";
			}else{
				return updateProgram;
			}
        }
    }

    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()  {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Holds the version this object expects the row to have; update and delete bind it in their
     * WHERE clause.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting this by hand changes which row version update and delete will match. insert,
     * insertAll and update also call it to record the version they wrote.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()  {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums the version counters of the matching rows, each between 1 and 99 when written by this
     * class.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    // Methods to copy objects
 
    public CenbdtTipoPlantillaCampos copy() {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified whether null or not, and an insert of the copy writes every column. Strings
        // come through the getters, so a value equal to the text null becomes an empty string in
        // the copy, and dates pass through setCreateDate and setUpdateDate and so through the
        // helper again. The version is copied too, so an update of the copy expects the same row
        // version as the original.
        CenbdtTipoPlantillaCampos newObj = new CenbdtTipoPlantillaCampos();
        if (idTipoCampoNull) {
            newObj.setNullIdTipoCampo();
        } else {
            newObj.setIdTipoCampo(getIdTipoCampo());
        }
        if (idTipoPlantillaNull) {
            newObj.setNullIdTipoPlantilla();
        } else {
            newObj.setIdTipoPlantilla(getIdTipoPlantilla());
        }
        if (campoNull) {
            newObj.setNullCampo();
        } else {
            newObj.setCampo(getCampo());
        }
        if (descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(getDescripcion());
        }
        if (obligatorioNull) {
            newObj.setNullObligatorio();
        } else {
            newObj.setObligatorio(getObligatorio());
        }
        if (tipoDatoNull) {
            newObj.setNullTipoDato();
        } else {
            newObj.setTipoDato(getTipoDato());
        }
        if (detalleDatoNull) {
            newObj.setNullDetalleDato();
        } else {
            newObj.setDetalleDato(getDetalleDato());
        }
        if (desEntidadNull) {
            newObj.setNullDesEntidad();
        } else {
            newObj.setDesEntidad(getDesEntidad());
        }
        if (codEntidadNull) {
            newObj.setNullCodEntidad();
        } else {
            newObj.setCodEntidad(getCodEntidad());
        }
        if (hojaNull) {
            newObj.setNullHoja();
        } else {
            newObj.setHoja(getHoja());
        }
        if (columnaNull) {
            newObj.setNullColumna();
        } else {
            newObj.setColumna(getColumna());
        }
        if (activoNull) {
            newObj.setNullActivo();
        } else {
            newObj.setActivo(getActivo());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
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

    // Protected methods

    protected void resetModifiedFlags() {
        // Marks all 17 columns unchanged. It runs after a successful insert, insertAll or update
        // and at the end of loadResultSet, so the next update sends only columns changed
        // afterwards.
        idTipoCampoModified = false;
        idTipoPlantillaModified = false;
        campoModified = false;
        descripcionModified = false;
        obligatorioModified = false;
        tipoDatoModified = false;
        detalleDatoModified = false;
        desEntidadModified = false;
        codEntidadModified = false;
        hojaModified = false;
        columnaModified = false;
        activoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
    }

    protected void setModifiedFlags() {
        // Marks all 17 columns changed. delete calls this after removing the row, so inserting the
        // same object again would write every column, nulls included.
        idTipoCampoModified = true;
        idTipoPlantillaModified = true;
        campoModified = true;
        descripcionModified = true;
        obligatorioModified = true;
        tipoDatoModified = true;
        detalleDatoModified = true;
        desEntidadModified = true;
        codEntidadModified = true;
        hojaModified = true;
        columnaModified = true;
        activoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException 
    {
        // Builds the column list and the placeholder list side by side, adding only columns whose
        // modified flag is set, in the fixed order below. Example: with only setCampo and
        // setActivo(true) called, the columns become "CAMPO","ACTIVO","OPTIMIST_LOCK" with values
        // ?,?,? bound to campo, 1 and 1. The buffer sizes are only starting capacities and grow as
        // needed.
        StringBuffer strColumns = new StringBuffer(228);
        StringBuffer strValues = new StringBuffer(51);
        // Separator for the next item: a space before the first column, a comma before each later
        // one, which keeps the list free of a leading comma.
        char cFirstTime = ' ';
        if (idTipoCampoModified) {
            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers, which SQL compares exactly,
            // case included, so they must match the stored upper-case names.
            strColumns.append('\"');
            strColumns.append("ID_TIPO_CAMPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTipoPlantillaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TIPO_PLANTILLA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (campoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DESCRIPCION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (obligatorioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OBLIGATORIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoDatoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TIPO_DATO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (detalleDatoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DETALLE_DATO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desEntidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_ENTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codEntidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ENTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (hojaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("HOJA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (columnaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COLUMNA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTIVO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added unconditionally, whatever its modified flag, so every insert has
        // at least one column even when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Joins the fixed INSERT text with the two lists; the number is only a capacity hint for
        // the buffer.
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_TIPO_PLANTILLA_CAMPOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Parameters must be bound in the same order the columns were listed above. iIndex
            // advances only for modified columns, which keeps each value on its own placeholder.
            ps = _connection.prepareStatement(strSentence.toString());
            if (idTipoCampoModified) {
				// A null column is bound with setNull and the SQL type matching the column, here
				// NUMERIC.
				if (idTipoCampoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idTipoCampo);
				}	
				iIndex++;
			}
            if (idTipoPlantillaModified) {
				if (idTipoPlantillaNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idTipoPlantilla);
				}	
				iIndex++;
			}
            if (campoModified) {
				if (campoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, campo);
				}	
				iIndex++;
			}
            if (descripcionModified) {
				if (descripcionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, descripcion);
				}	
				iIndex++;
			}
            // Booleans are sent as the integers 1 and 0; loadResultSet reads them back with
            // getBoolean.
            if (obligatorioModified) {
				if (obligatorioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					if (obligatorio) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}	
				}
				iIndex++;
			}
            if (tipoDatoModified) {
				if (tipoDatoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, tipoDato);
				}	
				iIndex++;
			}
            if (detalleDatoModified) {
				if (detalleDatoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, detalleDato);
				}	
				iIndex++;
			}
            if (desEntidadModified) {
				if (desEntidadNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, desEntidad);
				}	
				iIndex++;
			}
            if (codEntidadModified) {
				if (codEntidadNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, codEntidad);
				}	
				iIndex++;
			}
            if (hojaModified) {
				if (hojaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, hoja);
				}	
				iIndex++;
			}
            if (columnaModified) {
				if (columnaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, columna);
				}	
				iIndex++;
			}
            if (activoModified) {
				if (activoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					if (activo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}	
				}
				iIndex++;
			}
            // Dates are sent as a Timestamp built from the Date's milliseconds, so any time part
            // held in the field is passed on; null goes as SQL NULL with DATE type.
            if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}	
				iIndex++;
			}
            if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}	
				iIndex++;
			}
            if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateUser);
				}	
				iIndex++;
			}
            if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateProgram);
				}	
				iIndex++;
			}
            // The new row always starts at version 1, and the object records 1 as well. Any value
            // set earlier with setOptimistLock is replaced here.
            ps.setLong(iIndex, 1);
			setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw, so after a failure the modified flags
        // stay set and the same insert can be retried.
        resetModifiedFlags();
        // Returns true on every path that does not throw; failures surface as SQLException.
        return true;
   }
 
    /**
     * Writes every column through the fixed SQL_INSERT_ALL, ignoring the modified flags. Columns
     * never set are sent as SQL NULL because their null flags start true, and the version is set
     * to 1 as in insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Positions 1 to 16 follow the column order of SQL_INSERT_ALL exactly, with one bind
            // per column and no skips.
            if (idTipoCampoNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idTipoCampo);
				}	
				iIndex++;
			
            if (idTipoPlantillaNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, idTipoPlantilla);
				}	
				iIndex++;
			
            if (campoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, campo);
				}	
				iIndex++;
			
            if (descripcionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, descripcion);
				}	
				iIndex++;
			
            // Same 1 or 0 encoding for booleans as insert.
            if (obligatorioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					if (obligatorio) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}	
				}
				iIndex++;
			
            if (tipoDatoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, tipoDato);
				}	
				iIndex++;
			
            if (detalleDatoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, detalleDato);
				}	
				iIndex++;
			
            if (desEntidadNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, desEntidad);
				}	
				iIndex++;
			
            if (codEntidadNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, codEntidad);
				}	
				iIndex++;
			
            if (hojaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, hoja);
				}	
				iIndex++;
			
            if (columnaNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, columna);
				}	
				iIndex++;
			
            if (activoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}else{
					if (activo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}	
				}
				iIndex++;
			
            // Same Timestamp conversion as insert; a null date is sent as SQL NULL with DATE type.
            if (createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}	
				iIndex++;
			
            if (updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}	
				iIndex++;
			
            if (updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateUser);
				}	
				iIndex++;
			
            if (updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, updateProgram);
				}	
				iIndex++;
			
            // Position 17 is OPTIMIST_LOCK, the last column in SQL_INSERT_ALL.
            ps.setLong(iIndex, 1);
			setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Clears the flags only after a successful insert, as in insert.
        resetModifiedFlags();
        return true;
   }
 
    /**
     * Builds a SET list from the modified columns plus OPTIMIST_LOCK and writes it only to the row
     * whose key and version still match this object. Example: with the version at 5 and only
     * setDescripcion called, the statement becomes SET DESCRIPCION=?,OPTIMIST_LOCK=? WHERE
     * ID_TIPO_CAMPO=? AND OPTIMIST_LOCK=?, bound to the new text, 6, the key and 5.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(262);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // The version to write; it is recomputed from optimistLock once the statement is being
        // bound.
        long lNextOptimistLock = 1;
        if (idTipoCampoModified) {
            strSet.append(cFirstTime);
            // Unlike insert, the column names here are not quoted.
            strSet.append("ID_TIPO_CAMPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTipoPlantillaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (campoModified) {
            strSet.append(cFirstTime);
            strSet.append("CAMPO");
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
        if (obligatorioModified) {
            strSet.append(cFirstTime);
            strSet.append("OBLIGATORIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoDatoModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_DATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (detalleDatoModified) {
            strSet.append(cFirstTime);
            strSet.append("DETALLE_DATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codEntidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ENTIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hojaModified) {
            strSet.append(cFirstTime);
            strSet.append("HOJA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (columnaModified) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activoModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVO");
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
        // OPTIMIST_LOCK is always appended but does not set hasColumnToUpdate, so a change to the
        // version alone never causes a write.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified column, no statement is sent and the object is left as it was.
        if (hasColumnToUpdate) {
	        StringBuffer strSentence = new StringBuffer(82 + strSet.length());
	        strSentence.append("UPDATE CENBDT_TIPO_PLANTILLA_CAMPOS SET ");
	        strSentence.append(strSet);
	        strSentence.append(" WHERE ID_TIPO_CAMPO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
		        // Binding follows the SET order above, and iIndex skips unmodified columns exactly
		        // as the SET list does.
		        psUpdate = _connection.prepareStatement(strSentence.toString());
		        if (idTipoCampoModified) {
					if (idTipoCampoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idTipoCampo);
					}	
					iIndex++;
				}
		        if (idTipoPlantillaModified) {
					if (idTipoPlantillaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, idTipoPlantilla);
					}	
					iIndex++;
				}
		        if (campoModified) {
					if (campoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, campo);
					}	
					iIndex++;
				}
		        if (descripcionModified) {
					if (descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, descripcion);
					}	
					iIndex++;
				}
		        if (obligatorioModified) {
					if (obligatorioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
					if (obligatorio) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}	
					}
					iIndex++;
				}
		        if (tipoDatoModified) {
					if (tipoDatoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, tipoDato);
					}	
					iIndex++;
				}
		        if (detalleDatoModified) {
					if (detalleDatoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, detalleDato);
					}	
					iIndex++;
				}
		        if (desEntidadModified) {
					if (desEntidadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, desEntidad);
					}	
					iIndex++;
				}
		        if (codEntidadModified) {
					if (codEntidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, codEntidad);
					}	
					iIndex++;
				}
		        if (hojaModified) {
					if (hojaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, hoja);
					}	
					iIndex++;
				}
		        if (columnaModified) {
					if (columnaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, columna);
					}	
					iIndex++;
				}
		        if (activoModified) {
					if (activoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}else{
					if (activo) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}	
					}
					iIndex++;
				}
		        if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}	
					iIndex++;
				}
		        if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}	
					iIndex++;
				}
		        if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, updateUser);
					}	
					iIndex++;
				}
		        if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, updateProgram);
					}	
					iIndex++;
				}
				// The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
				// A version of 0, as on a null or unset lock, becomes 1.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
	            // The last three parameters are the new version for SET, then the key and the
	            // expected old version for WHERE.
	            psUpdate.setLong(iIndex, lNextOptimistLock);
	            iIndex++;
            	// Binds the current idTipoCampo field, so if the key was changed through
            	// setIdTipoCampo, the WHERE looks for the new key value.
            	psUpdate.setLong(iIndex, idTipoCampo);
            	iIndex++;
	            psUpdate.setLong(iIndex, optimistLock);
        		// Zero rows means no row has this key with this version, either because it is gone
        		// or because another writer has advanced the version since this object read it.
        		// The exception skips the lines below, so the object keeps its old version and
        		// modified flags.
        		if (psUpdate.executeUpdate() == 0) {
                	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_PLANTILLA_CAMPOS");
               	}
	        } finally {
		        if (psUpdate != null) {
			        psUpdate.close();
               	}
           	}
			// Records the version now in the database so a following update or delete matches it.
			// resetModifiedFlags then also clears the modified flag that setOptimistLock raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
        // Returns true both after a write and when there was nothing to write.
        return true;
	}
	/**
	 * Deletes by key and expected version, ignoring the modified flags. Zero rows affected,
	 * meaning a missing row or a changed version, throws GcgcCorruptedRegisterException. On
	 * success the object keeps its values and is marked fully modified, ready to be inserted
	 * again.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTipoCampo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPO_PLANTILLA_CAMPOS");
            }
                } finally {
            if (ps != null) {
                ps.close();
            }
        }
		// Marks every column modified, so an insert of this object after the delete would write
		// all of its values.
		setModifiedFlags();
        return true;
	}
	/**
	 * Looks the row up by key and returns a loaded object, or null when no row has that key. Only
	 * the first row is read, since the key selects at most one. The statement is closed before
	 * returning.
	 */
	public static CenbdtTipoPlantillaCampos read(Connection _connection, long _idTipoCampo) throws SQLException {
	        CenbdtTipoPlantillaCampos refCenbdtTipoPlantillaCampos = new CenbdtTipoPlantillaCampos();
		PreparedStatement ps = null;
        int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTipoCampo);
        iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
		        refCenbdtTipoPlantillaCampos.loadResultSet(rs);
		} else {
		        // A missing row is reported by returning null rather than by an exception, so
		        // callers must check for null.
		        refCenbdtTipoPlantillaCampos = null;
		}
		ps.close();
		return refCenbdtTipoPlantillaCampos;
	}
	/**
	 * Fills the object from the row the result set is currently on; the caller must already have
	 * called next() with a true result. Each value is read by column name, and wasNull right after
	 * the read sets the matching null flag, so a NULL number reads as 0 with its flag set. The
	 * modified flags are cleared at the end, so a freshly loaded object has nothing for update to
	 * send.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{

		idTipoCampo = _rs.getLong("ID_TIPO_CAMPO");
		idTipoCampoNull = _rs.wasNull();		

		idTipoPlantilla = _rs.getLong("ID_TIPO_PLANTILLA");
		idTipoPlantillaNull = _rs.wasNull();		

		campo = _rs.getString("CAMPO");
		campoNull = _rs.wasNull();		

		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();		

		// getBoolean turns the 1 or 0 written by insert and update back into true or false.
		obligatorio = _rs.getBoolean("OBLIGATORIO");
		obligatorioNull = _rs.wasNull();		

		tipoDato = _rs.getString("TIPO_DATO");
		tipoDatoNull = _rs.wasNull();		

		detalleDato = _rs.getString("DETALLE_DATO");
		detalleDatoNull = _rs.wasNull();		

		desEntidad = _rs.getString("DES_ENTIDAD");
		desEntidadNull = _rs.wasNull();		

		codEntidad = _rs.getLong("COD_ENTIDAD");
		codEntidadNull = _rs.wasNull();		

		hoja = _rs.getString("HOJA");
		hojaNull = _rs.wasNull();		

		columna = _rs.getString("COLUMNA");
		columnaNull = _rs.wasNull();		

		activo = _rs.getBoolean("ACTIVO");
		activoNull = _rs.wasNull();		
// The date is read twice, once to test for null and once to copy its milliseconds into a new Date
// owned by this object.
if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		// wasNull refers to the most recent getDate call: the second read when a value exists, the
		// first when it was NULL. Either way the flag comes out right.
		createDateNull = _rs.wasNull();		

if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();		

		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();		

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();		

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();		

	   	// Clears the flags so the loaded values count as matching the database.
	   	resetModifiedFlags();

	}
	/**
	 * Builds SELECT * with optional WHERE and ORDER BY text taken as given; a null or blank
	 * argument drops its clause. Example: _where "ID_TIPO_PLANTILLA = 3" and _sort "CAMPO" give
	 * SELECT * FROM CENBDT_TIPO_PLANTILLA_CAMPOS WHERE ID_TIPO_PLANTILLA = 3  ORDER BY CAMPO. All
	 * rows are loaded into the Vector before the result set and statement are closed, and the
	 * Vector is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CAMPOS ";
		if (_where != null && _where.trim().length()>0) 
                    query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0)
                    query += " ORDER BY "+ _sort + " ";
		Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtTipoPlantillaCamposes = new Vector();
		while(ls_rs.next())
		{
			CenbdtTipoPlantillaCampos myCenbdtTipoPlantillaCampos = new CenbdtTipoPlantillaCampos();
			myCenbdtTipoPlantillaCampos.loadResultSet(ls_rs);
			myCenbdtTipoPlantillaCamposes.addElement(myCenbdtTipoPlantillaCampos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtTipoPlantillaCamposes;
	}
	/**
	 * Builds the same query as search but loads rows lazily through SQLIterator. The statement
	 * stays open until the caller calls close on the returned iterator, which closes both the
	 * statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_TIPO_PLANTILLA_CAMPOS ";
		if (_where != null && _where.trim().length()>0) 
                    query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0)
                    query += " ORDER BY "+ _sort + " ";
		Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtTipoPlantillaCamposes = new SQLIterator(ls_rs);
		return itCenbdtTipoPlantillaCamposes;
	}
	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so next() is called without
	 * checking its result and 0 comes back for no matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPO_PLANTILLA_CAMPOS ";
		if (_where != null && _where.trim().length()>0) 
                    query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
		long ll_recordCount  = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM returns one row; when no rows match or all values are NULL the sum is SQL NULL, which
	 * getDouble reports as 0.0. The column name is pasted into the query text.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPO_PLANTILLA_CAMPOS ";
		if (_where != null && _where.trim().length()>0) 
                    query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
		double ld_sumatory  = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the named SQL aggregate to one column over the matching rows. A BigDecimal result
	 * becomes a Double and a Timestamp becomes a java.sql.Date; other types are returned as the
	 * driver gives them. The result is null when the aggregate is SQL NULL, as for MAX over no
	 * rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)  throws SQLException {
		String query ="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPO_PLANTILLA_CAMPOS ";
		if (_where != null && _where.trim().length()>0) 
                    query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Any column name may be passed; the result type follows the column, as converted by
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Same as maxByCriteria with MIN; null when no row matches.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Fetches the next value of the sequence CENBDT_SEQ_TIPO_PLANT_CAMPOS and stores it as the key
	 * through setIdTipoCampo, which marks the key modified so insert includes it. Call this before
	 * insert; if the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_TIPO_PLANT_CAMPOS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdTipoCampo(rs.getLong(1));
			}
			rs.close();
		} 
		finally {
			// Closing the statement also releases any result set still open on it.
			if (st != null) st.close();
		}
	}
	/**
	 * Borrows a connection from the Pool singleton only to draw the sequence value and returns it
	 * in finally, so the key is taken outside the caller's own connection and transaction.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} 
		finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead. ne records whether the cursor is currently on a row that next() has not
	 * yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
	        ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so for an empty result hasNext is false at
			// once.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object, then advances the cursor, so the following
		 * hasNext reflects the row after it.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
			        CenbdtTipoPlantillaCampos myCenbdtTipoPlantillaCampos = new CenbdtTipoPlantillaCampos();
			        myCenbdtTipoPlantillaCampos.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtTipoPlantillaCampos;
			} 
			else {
				// Calling next() once the rows are used up throws NoSuchElementException, as
				// java.util.Iterator does.
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			// Closes the statement that searchIterator created and left open, then the result set.
			rs.getStatement().close();
			rs.close();
		}

	}

}
