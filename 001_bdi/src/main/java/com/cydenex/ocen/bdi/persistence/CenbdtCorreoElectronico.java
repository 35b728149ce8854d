/*
 * Maps one row of CENBDT_CORREO_ELECTRONICO to an object that keeps three things per column: a
 * value, a null flag and a modified flag. Setters and setNull methods raise the modified flag, and
 * loadResultSet fills every column and clears all modified flags. insert and update build their
 * SQL from the modified columns only, while insertAll writes every column. update and delete match
 * on both ID_CORREO_ELECTRONICO and OPTIMIST_LOCK, and throw GcgcCorruptedRegisterException when
 * no row matches. Static helpers run SELECT, COUNT, SUM, MIN and MAX with caller-supplied WHERE
 * and ORDER BY text, returning rows as a Vector or through an iterator that reads one row ahead.
 * Usual sequences are read or search, then setters, then update or delete; or newId, then setters,
 * then insert.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/** 
Persistence class for CENBDT_CORREO_ELECTRONICO table
*/
public class CenbdtCorreoElectronico {

    /**
     * The order of the placeholders fixes the binding order in insertAll: the id first, then
     * FEC_HOR_ACT through NUM_TELEFONO, with OPTIMIST_LOCK last. Changing one side without the
     * other binds values to the wrong columns.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENBDT_CORREO_ELECTRONICO(ID_CORREO_ELECTRONICO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_USUARIO,NOMBRE_USUARIO,DIRECCION_CORREO,PRIVADO,USER_ID,TIPO,NUM_TELEFONO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The match is on both the key and the lock value. A row whose OPTIMIST_LOCK has moved on
     * since this object was loaded is therefore left in place, and delete() throws instead.
     */
    private final static String SQL_DELETE = "DELETE FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO=? AND OPTIMIST_LOCK=?";

    /**
     * Only read() uses this statement, and its single parameter is the id passed to read().
     */
    private final static String SQL_READ = "SELECT * FROM CENBDT_CORREO_ELECTRONICO WHERE ID_CORREO_ELECTRONICO=?";

    /**
    Attribute that holds value for ID_CORREO_ELECTRONICO column.
    */
    private long idCorreoElectronico;

    /**
    Boolean value that indicates if ID_CORREO_ELECTRONICO column is null.
    */
    private boolean idCorreoElectronicoNull = true;

    /**
    Boolean value that indicates if ID_CORREO_ELECTRONICO column has been modified.
    */
    private boolean idCorreoElectronicoModified = false;

    /**
    Attribute that holds value for FEC_HOR_ACT column.
    */
    private java.sql.Date fecHorAct;

    /**
    Boolean value that indicates if FEC_HOR_ACT column is null.
    */
    private boolean fecHorActNull = true;

    /**
    Boolean value that indicates if FEC_HOR_ACT column has been modified.
    */
    private boolean fecHorActModified = false;

    /**
    Attribute that holds value for COD_USUARIO_ACT column.
    */
    private String codUsuarioAct;

    /**
    Boolean value that indicates if COD_USUARIO_ACT column is null.
    */
    private boolean codUsuarioActNull = true;

    /**
    Boolean value that indicates if COD_USUARIO_ACT column has been modified.
    */
    private boolean codUsuarioActModified = false;

    /**
    Attribute that holds value for OPTIMIST_LOCK column.
    */
    private long optimistLock;

    /**
    Boolean value that indicates if OPTIMIST_LOCK column is null.
    */
    private boolean optimistLockNull = true;

    /**
    Boolean value that indicates if OPTIMIST_LOCK column has been modified.
    */
    private boolean optimistLockModified = false;

    /**
    Attribute that holds value for COD_USUARIO column.
    */
    private String codUsuario;

    /**
    Boolean value that indicates if COD_USUARIO column is null.
    */
    private boolean codUsuarioNull = true;

    /**
    Boolean value that indicates if COD_USUARIO column has been modified.
    */
    private boolean codUsuarioModified = false;

    /**
    Attribute that holds value for NOMBRE_USUARIO column.
    */
    private String nombreUsuario;

    /**
    Boolean value that indicates if NOMBRE_USUARIO column is null.
    */
    private boolean nombreUsuarioNull = true;

    /**
    Boolean value that indicates if NOMBRE_USUARIO column has been modified.
    */
    private boolean nombreUsuarioModified = false;

    /**
    Attribute that holds value for DIRECCION_CORREO column.
    */
    private String direccionCorreo;

    /**
    Boolean value that indicates if DIRECCION_CORREO column is null.
    */
    private boolean direccionCorreoNull = true;

    /**
    Boolean value that indicates if DIRECCION_CORREO column has been modified.
    */
    private boolean direccionCorreoModified = false;

    /**
    Attribute that holds value for PRIVADO column.
    */
    private String privado;

    /**
    Boolean value that indicates if PRIVADO column is null.
    */
    private boolean privadoNull = true;

    /**
    Boolean value that indicates if PRIVADO column has been modified.
    */
    private boolean privadoModified = false;

    /**
    Attribute that holds value for USER_ID column.
    */
    private long userId;

    /**
    Boolean value that indicates if USER_ID column is null.
    */
    private boolean userIdNull = true;

    /**
    Boolean value that indicates if USER_ID column has been modified.
    */
    private boolean userIdModified = false;

    /**
    Attribute that holds value for TIPO column.
    */
    private long tipo;

    /**
    Boolean value that indicates if TIPO column is null.
    */
    private boolean tipoNull = true;

    /**
    Boolean value that indicates if TIPO column has been modified.
    */
    private boolean tipoModified = false;

    /**
    Attribute that holds value for NUM_TELEFONO column.
    */
    private String numTelefono;

    /**
    Boolean value that indicates if NUM_TELEFONO column is null.
    */
    private boolean numTelefonoNull = true;

    /**
    Boolean value that indicates if NUM_TELEFONO column has been modified.
    */
    private boolean numTelefonoModified = false;

    /**
    Method to get IdCorreoElectronico property.
    */
    public long getIdCorreoElectronico() {
        // Returns 0 for a stored zero, after setNullIdCorreoElectronico, and after loading SQL
        // NULL, because getLong yields 0 for NULL. Use isNullIdCorreoElectronico to tell these
        // cases apart.
        return idCorreoElectronico;
    }

    /**
    Method to set IdCorreoElectronico property.
    */
    public void setIdCorreoElectronico(long _idCorreoElectronico) {
        // Raising the modified flag makes insert() and update() include ID_CORREO_ELECTRONICO in
        // their column lists. Clearing the null flag makes them bind this value rather than NULL.
        idCorreoElectronico = _idCorreoElectronico;
        idCorreoElectronicoModified = true;
        idCorreoElectronicoNull = false;
    }

    /**
    Method to set null value to property IdCorreoElectronico.
    */
    public void setNullIdCorreoElectronico() {
        // The value is zeroed but the column is still marked modified, so the next insert() or
        // update() writes an explicit NULL instead of leaving the column out.
        idCorreoElectronico = 0 ;
        idCorreoElectronicoModified = true;
        idCorreoElectronicoNull = true;
    }

    /**
    Method to get sum for IdCorreoElectronico records.
    */
    public static double sumIdCorreoElectronico(Connection _connection, String _where) throws SQLException {
        // Delegates to sumByCriteria with a fixed column name. _where is appended after WHERE
        // exactly as given, and a null or blank _where sums over the whole table.
        return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
    }

    /**
    Method to test if IdCorreoElectronico is null.
    */
    public boolean isNullIdCorreoElectronico() {
        // The flag starts true, so a new object reports null until a setter or loadResultSet
        // changes it.
        return idCorreoElectronicoNull;
    }

    /**
    Method to get FecHorAct property.
    */
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
    Method to set FecHorAct property.
    */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        
        // The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns for the
        // argument. The null flag is derived from that result, not from the argument itself.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
        
    }

    /**
    Method to set FecHorAct property keeping the time part.
    */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
        
        // The reference is stored as given, without the helper. insert and update bind it as a
        // Timestamp built from getTime(), so any time component it carries reaches the database.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
        
    }

    /**
    Method to set null value to property FecHorAct.
    */
    public void setNullFecHorAct() {
        // As with the other setNull methods, the column stays marked modified so that an explicit
        // NULL is written.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
    Method to test if FecHorAct is null.
    */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
    Method to get CodUsuarioAct property.
    */
    public String getCodUsuarioAct() {
        // Both a Java null and the literal text "null" come back as an empty string, so this
        // getter never returns null. Only isNullCodUsuarioAct shows a real null.
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
    Method to set CodUsuarioAct property.
    */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        // Passing null here has the same effect as setNullCodUsuarioAct: the null flag follows the
        // argument and the column is still marked modified.
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
    Method to set null value to property CodUsuarioAct.
    */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
    Method to test if CodUsuarioAct is null.
    */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
    Method to get OptimistLock property.
    */
    public long getOptimistLock() {
        // This value goes into the WHERE clause of update() and delete(), so it has to equal the
        // lock currently stored in the row for those calls to match.
        return optimistLock;
    }

    /**
    Method to set OptimistLock property.
    */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update call this setter themselves after binding. A value set here
        // by hand changes which row version update() and delete() will match.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
    Method to set null value to property OptimistLock.
    */
    public void setNullOptimistLock() {
        // With the value zeroed, a following update() binds 0 in its WHERE clause and writes 1 as
        // the new lock, because 0 is below 99.
        optimistLock = 0 ;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
    Method to get sum for OptimistLock records.
    */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums the lock values of the matching rows through sumByCriteria. No rows gives 0.0.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
    Method to test if OptimistLock is null.
    */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
    Method to get CodUsuario property.
    */
    public String getCodUsuario() {
        if (codUsuario == null) {
            return "";
        }
        if (codUsuario.equals("null")) {
            return "";
        }
        // The stored field is left untouched. insert and update bind the field directly, not this
        // getter's result.
        return codUsuario;
    }

    /**
    Method to set CodUsuario property.
    */
    public void setCodUsuario(String _codUsuario) {
        codUsuario = _codUsuario;
        codUsuarioModified = true;
        // A null argument marks the column for an explicit NULL write, exactly like
        // setNullCodUsuario.
        codUsuarioNull = (codUsuario == null);
    }

    /**
    Method to set null value to property CodUsuario.
    */
    public void setNullCodUsuario() {
        codUsuario = null;
        codUsuarioModified = true;
        codUsuarioNull = true;
    }

    /**
    Method to test if CodUsuario is null.
    */
    public boolean isNullCodUsuario() {
        return codUsuarioNull;
    }

    /**
    Method to get NombreUsuario property.
    */
    public String getNombreUsuario() {
        if (nombreUsuario == null) {
            return "";
        }
        if (nombreUsuario.equals("null")) {
            return "";
        }
        // Like the other String getters, this hides null and the text "null" behind an empty
        // string.
        return nombreUsuario;
    }

    /**
    Method to set NombreUsuario property.
    */
    public void setNombreUsuario(String _nombreUsuario) {
        nombreUsuario = _nombreUsuario;
        nombreUsuarioModified = true;
        // The null flag follows the argument, so setNombreUsuario(null) and setNullNombreUsuario
        // leave the same state.
        nombreUsuarioNull = (nombreUsuario == null);
    }

    /**
    Method to set null value to property NombreUsuario.
    */
    public void setNullNombreUsuario() {
        nombreUsuario = null;
        nombreUsuarioModified = true;
        nombreUsuarioNull = true;
    }

    /**
    Method to test if NombreUsuario is null.
    */
    public boolean isNullNombreUsuario() {
        return nombreUsuarioNull;
    }

    /**
    Method to get DireccionCorreo property.
    */
    public String getDireccionCorreo() {
        if (direccionCorreo == null) {
            return "";
        }
        if (direccionCorreo.equals("null")) {
            return "";
        }
        // An empty string stored in the field is returned as is; only null and "null" are mapped.
        return direccionCorreo;
    }

    /**
    Method to set DireccionCorreo property.
    */
    public void setDireccionCorreo(String _direccionCorreo) {
        direccionCorreo = _direccionCorreo;
        direccionCorreoModified = true;
        // The string is stored unchanged; only null is treated as SQL NULL.
        direccionCorreoNull = (direccionCorreo == null);
    }

    /**
    Method to set null value to property DireccionCorreo.
    */
    public void setNullDireccionCorreo() {
        direccionCorreo = null;
        direccionCorreoModified = true;
        direccionCorreoNull = true;
    }

    /**
    Method to test if DireccionCorreo is null.
    */
    public boolean isNullDireccionCorreo() {
        return direccionCorreoNull;
    }

    /**
    Method to get Privado property.
    */
    public String getPrivado() {
        if (privado == null) {
            return "";
        }
        if (privado.equals("null")) {
            return "";
        }
        return privado;
    }

    /**
    Method to set Privado property.
    */
    public void setPrivado(String _privado) {
        // The argument is stored unchanged, including the text "null". insert and update bind that
        // text as a literal string, even though getPrivado then reports an empty string.
        privado = _privado;
        privadoModified = true;
        privadoNull = (privado == null);
    }

    /**
    Method to set null value to property Privado.
    */
    public void setNullPrivado() {
        privado = null;
        privadoModified = true;
        privadoNull = true;
    }

    /**
    Method to test if Privado is null.
    */
    public boolean isNullPrivado() {
        return privadoNull;
    }

    /**
    Method to get UserId property.
    */
    public long getUserId() {
        // A loaded SQL NULL also shows up here as 0, so check isNullUserId first.
        return userId;
    }

    /**
    Method to set UserId property.
    */
    public void setUserId(long _userId) {
        userId = _userId;
        userIdModified = true;
        userIdNull = false;
    }

    /**
    Method to set null value to property UserId.
    */
    public void setNullUserId() {
        userId = 0 ;
        userIdModified = true;
        userIdNull = true;
    }

    /**
    Method to get sum for UserId records.
    */
    public static double sumUserId(Connection _connection, String _where) throws SQLException {
        // Delegates with the fixed column USER_ID.
        return sumByCriteria(_connection, _where, "USER_ID");
    }

    /**
    Method to test if UserId is null.
    */
    public boolean isNullUserId() {
        return userIdNull;
    }

    /**
    Method to get Tipo property.
    */
    public long getTipo() {
        // Returns 0 whenever the null flag is set, whether from setNullTipo or a loaded NULL.
        return tipo;
    }

    /**
    Method to set Tipo property.
    */
    public void setTipo(long _tipo) {
        tipo = _tipo;
        tipoModified = true;
        tipoNull = false;
    }

    /**
    Method to set null value to property Tipo.
    */
    public void setNullTipo() {
        tipo = 0 ;
        tipoModified = true;
        tipoNull = true;
    }

    /**
    Method to get sum for Tipo records.
    */
    public static double sumTipo(Connection _connection, String _where) throws SQLException {
        // Delegates with the fixed column TIPO. A WHERE that matches nothing gives 0.0.
        return sumByCriteria(_connection, _where, "TIPO");
    }

    /**
    Method to test if Tipo is null.
    */
    public boolean isNullTipo() {
        return tipoNull;
    }

    /**
    Method to get NumTelefono property.
    */
    public String getNumTelefono() {
        if (numTelefono == null) {
            return "";
        }
        if (numTelefono.equals("null")) {
            return "";
        }
        return numTelefono;
    }

    /**
    Method to set NumTelefono property.
    */
    public void setNumTelefono(String _numTelefono) {
        numTelefono = _numTelefono;
        numTelefonoModified = true;
        // As with the other String setters, null means SQL NULL and anything else is bound as
        // text.
        numTelefonoNull = (numTelefono == null);
    }

    /**
    Method to set null value to property NumTelefono.
    */
    public void setNullNumTelefono() {
        numTelefono = null;
        numTelefonoModified = true;
        numTelefonoNull = true;
    }

    /**
    Method to test if NumTelefono is null.
    */
    public boolean isNullNumTelefono() {
        return numTelefonoNull;
    }

    /**
    Creates a copy of current object.
    */
    public CenbdtCorreoElectronico copy() {
        // The new object is built through the setters, so every column of the copy ends up marked
        // modified whatever the source's flags were. An insert() of the copy therefore writes
        // every column.
        CenbdtCorreoElectronico newObj = new CenbdtCorreoElectronico();
        // Each branch is chosen by the source's null flag, not by what the getter returns, so a
        // null column stays null in the copy.
        if (idCorreoElectronicoNull) {
            newObj.setNullIdCorreoElectronico();
        } else {
            newObj.setIdCorreoElectronico(getIdCorreoElectronico());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // The date passes through setFecHorAct and therefore through
            // SQLLanguageHelper.simpleDateWithoutTime again, rather than being copied as is.
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            // String columns are copied through their getters. A non-null field holding the text
            // "null" therefore arrives in the copy as an empty string.
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            // The lock is copied as well, so the copy can update or delete the same row version as
            // the source.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codUsuarioNull) {
            newObj.setNullCodUsuario();
        } else {
            newObj.setCodUsuario(getCodUsuario());
        }
        if (nombreUsuarioNull) {
            newObj.setNullNombreUsuario();
        } else {
            newObj.setNombreUsuario(getNombreUsuario());
        }
        if (direccionCorreoNull) {
            newObj.setNullDireccionCorreo();
        } else {
            newObj.setDireccionCorreo(getDireccionCorreo());
        }
        if (privadoNull) {
            newObj.setNullPrivado();
        } else {
            newObj.setPrivado(getPrivado());
        }
        if (userIdNull) {
            newObj.setNullUserId();
        } else {
            newObj.setUserId(getUserId());
        }
        if (tipoNull) {
            newObj.setNullTipo();
        } else {
            newObj.setTipo(getTipo());
        }
        if (numTelefonoNull) {
            newObj.setNullNumTelefono();
        } else {
            newObj.setNumTelefono(getNumTelefono());
        }
        return newObj;
    }

    /**
    Method to reset modified flags for this object.
    */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update, and at the end of loadResultSet.
        // The modified flags therefore mark only changes not yet written.
        idCorreoElectronicoModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        codUsuarioModified = false;
        nombreUsuarioModified = false;
        direccionCorreoModified = false;
        privadoModified = false;
        userIdModified = false;
        tipoModified = false;
        numTelefonoModified = false;
    }

    /**
    Method to set modified flags for this object.
    */
    protected void setModifiedFlags() {
        // delete() calls this so that inserting the same object again writes every column,
        // OPTIMIST_LOCK included.
        idCorreoElectronicoModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        codUsuarioModified = true;
        nombreUsuarioModified = true;
        direccionCorreoModified = true;
        privadoModified = true;
        userIdModified = true;
        tipoModified = true;
        numTelefonoModified = true;
    }

    /**
    Method to insert current record into CENBDT_CORREO_ELECTRONICO table.
    */
    public boolean insert(Connection _connection) throws SQLException {
        // Both buffers only hint at an initial capacity. StringBuffer grows as needed, so they do
        // not limit the statement length.
        StringBuffer strColumns = new StringBuffer(164);
        StringBuffer strValues = new StringBuffer(33);
        // cFirstTime is a space before the first column and a comma after it. For example, with
        // only the id and DIRECCION_CORREO modified, the columns read `
        // "ID_CORREO_ELECTRONICO","DIRECCION_CORREO","OPTIMIST_LOCK"` and the values read `
        // ?,?,?`.
        char cFirstTime = ' ';
        // Only modified columns are listed, so columns the caller never touched are left to the
        // database's defaults.
        if (idCorreoElectronicoModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("ID_CORREO_ELECTRONICO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("COD_USUARIO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombreUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("NOMBRE_USUARIO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (direccionCorreoModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("DIRECCION_CORREO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (privadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("PRIVADO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (userIdModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("USER_ID");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("TIPO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numTelefonoModified) {
            strColumns.append(cFirstTime);
            strColumns.append( '"');
            strColumns.append("NUM_TELEFONO");
            strColumns.append( '"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, whatever its modified flag says. If no other
        // column was modified, the lists hold just this column with a leading space.
        strColumns.append(cFirstTime);
        strColumns.append( '"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append( '"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The capacity is a hint sized from the two fragments; the text is assembled below.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_CORREO_ELECTRONICO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        
        // Placeholders are numbered from 1, and iIndex must advance in exactly the order the
        // columns were appended above. Otherwise values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCorreoElectronicoModified) {
                if (idCorreoElectronicoNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idCorreoElectronico);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its millisecond value, so its
                    // time part is not dropped at bind time. NULL is bound with the DATE type.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (codUsuarioModified) {
                if (codUsuarioNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuario);
                }
                iIndex++;
            }
            if (nombreUsuarioModified) {
                if (nombreUsuarioNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nombreUsuario);
                }
                iIndex++;
            }
            if (direccionCorreoModified) {
                if (direccionCorreoNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, direccionCorreo);
                }
                iIndex++;
            }
            if (privadoModified) {
                if (privadoNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, privado);
                }
                iIndex++;
            }
            if (userIdModified) {
                if (userIdNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, userId);
                }
                iIndex++;
            }
            if (tipoModified) {
                if (tipoNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, tipo);
                }
                iIndex++;
            }
            if (numTelefonoModified) {
                if (numTelefonoNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex, numTelefono);
                }
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK, and a new row always starts with lock
            // 1 whatever the field held before.
            ps.setLong(iIndex, 1);
            // The field is set before executeUpdate. If the insert fails, the object already holds
            // lock 1 and keeps its modified flags, because the reset below is skipped by the
            // exception.
            setOptimistLock(1);
            
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Runs only after executeUpdate returned, so a failed insert leaves the pending changes
        // marked for a retry.
        resetModifiedFlags();
        // Always true; failures surface as SQLException.
        return true;
    }

    /**
    Method to insert All current record into CENBDT_CORREO_ELECTRONICO table.
    */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Unlike insert(), modified flags play no part here. Each of the eleven placeholders in
        // SQL_INSERT_ALL is bound in its fixed order.
        PreparedStatement ps = null;
        
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Columns never set keep their initial null flag of true, so on a fresh object they
            // are written as NULL.
            if (idCorreoElectronicoNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idCorreoElectronico);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (codUsuarioNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuario);
            }
            iIndex++;
            if (nombreUsuarioNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, nombreUsuario);
            }
            iIndex++;
            if (direccionCorreoNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, direccionCorreo);
            }
            iIndex++;
            if (privadoNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, privado);
            }
            iIndex++;
            if (userIdNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, userId);
            }
            iIndex++;
            if (tipoNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex, tipo);
            }
            iIndex++;
            if (numTelefonoNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex, numTelefono);
            }
            iIndex++;
            // As in insert(), the lock column is written as 1 and the field is set to match.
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
    Method to update current record into CENBDT_CORREO_ELECTRONICO table. */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds a SET list from the modified columns, always adds OPTIMIST_LOCK, and matches the
        // row by id and current lock.
        StringBuffer strSet = new StringBuffer(186);
        char cFirstTime = ' ';
        // Only the ten data columns raise this flag. A change to OPTIMIST_LOCK alone does not make
        // update() touch the database.
        boolean hasColumnToUpdate = false;
        // The initial 1 is overwritten below before it is bound; it only gives the variable a
        // value.
        long lNextOptimistLock = 1;
        if (idCorreoElectronicoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_ELECTRONICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombreUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (direccionCorreoModified) {
            strSet.append(cFirstTime);
            strSet.append("DIRECCION_CORREO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (privadoModified) {
            strSet.append(cFirstTime);
            strSet.append("PRIVADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (userIdModified) {
            strSet.append(cFirstTime);
            strSet.append("USER_ID");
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
        if (numTelefonoModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_TELEFONO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment always closes the SET list. When nothing else was modified the list
        // is just ` OPTIMIST_LOCK=?`, but it is then not used.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column the method returns true without running any SQL, and the
        // flags and lock stay as they were.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDT_CORREO_ELECTRONICO SET ");
            strSentence.append(strSet);
            // The SET placeholders come first and the two WHERE placeholders last, which is the
            // order the bindings below follow.
            strSentence.append(" WHERE ID_CORREO_ELECTRONICO=? AND OPTIMIST_LOCK=?");
            
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCorreoElectronicoModified) {
                    if (idCorreoElectronicoNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idCorreoElectronico);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex,Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (codUsuarioModified) {
                    if (codUsuarioNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuario);
                    }
                    iIndex++;
                }
                if (nombreUsuarioModified) {
                    if (nombreUsuarioNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, nombreUsuario);
                    }
                    iIndex++;
                }
                if (direccionCorreoModified) {
                    if (direccionCorreoNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, direccionCorreo);
                    }
                    iIndex++;
                }
                if (privadoModified) {
                    if (privadoNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, privado);
                    }
                    iIndex++;
                }
                if (userIdModified) {
                    if (userIdNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, userId);
                    }
                    iIndex++;
                }
                if (tipoModified) {
                    if (tipoNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, tipo);
                    }
                    iIndex++;
                }
                if (numTelefonoModified) {
                    if (numTelefonoNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, numTelefono);
                    }
                    iIndex++;
                }
                // the lock counter cycles from 1 to 99
                if (optimistLock < 99) {
                    // Worked values: a lock of 5 becomes 6, 98 becomes 99, and 99 goes back to 1.
                    // Any value of 99 or more also becomes 1.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // The new lock fills the OPTIMIST_LOCK=? placeholder that ends the SET list.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause binds the current idCorreoElectronico field, which is the same
                // value the SET list writes when the id was modified.
                psUpdate.setLong(iIndex, idCorreoElectronico);
                iIndex++;
                // Binding the old lock means the row matches only if nobody changed it since this
                // object read or wrote it. For example, the object holds 3 but the row holds 4.
                psUpdate.setLong(iIndex, optimistLock);
                
                // Zero affected rows means no row had both this id and this lock. The object then
                // keeps its old lock and modified flags, because the two calls after the finally
                // block do not run.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_ELECTRONICO");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The lock is stored before the flags are reset. setOptimistLock raises
            // optimistLockModified, and the reset then clears it along with the rest.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both after a successful write and when there was nothing to write.
        return true;
    }

    /**
    Method to delete current record from CENBDT_CORREO_ELECTRONICO table.
    */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        
        int iIndex = 1;
        try {
            // Binds the id first and the lock second, in the order the placeholders appear in
            // SQL_DELETE.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idCorreoElectronico);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // As in update(), zero rows means the id or the lock no longer matches the stored row.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_ELECTRONICO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Marking every column modified prepares the object to be written back in full by
        // insert(); the field values themselves are kept.
        setModifiedFlags();
        return true;
    }

    /**
    Method to select record from CENBDT_CORREO_ELECTRONICO table.
    */
    public static CenbdtCorreoElectronico read(Connection _connection, 
                                       long _idCorreoElectronico) throws SQLException {
        // Reads by key with SQL_READ and loads only the first row returned.
        CenbdtCorreoElectronico refCenbdtCorreoElectronico = new CenbdtCorreoElectronico();
        PreparedStatement ps = null;
        
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCorreoElectronico);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtCorreoElectronico.loadResultSet(rs);
        } else {
            // No matching row gives null rather than an exception, so callers must check the
            // result.
            refCenbdtCorreoElectronico = null;
        }
        ps.close();
        return refCenbdtCorreoElectronico;
    }

    /**
    Method to load data from ResultSet.
    */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name, so the column order of SELECT * does not matter. Each wasNull
        // call must follow its own get, because it reports only on the most recent read.
        idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
        idCorreoElectronicoNull = _rs.wasNull();
        // FEC_HOR_ACT is read twice when it is not null. The stored value is a new java.sql.Date
        // built from the driver's milliseconds, not the object the driver returned.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        // On the null path the last read was the getDate that returned null, so this yields true.
        // On the other path it reflects the second getDate call.
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // A NULL lock reads as 0, so a following update() would match OPTIMIST_LOCK=0.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codUsuario = _rs.getString("COD_USUARIO");
        codUsuarioNull = _rs.wasNull();
        nombreUsuario = _rs.getString("NOMBRE_USUARIO");
        nombreUsuarioNull = _rs.wasNull();
        direccionCorreo = _rs.getString("DIRECCION_CORREO");
        direccionCorreoNull = _rs.wasNull();
        privado = _rs.getString("PRIVADO");
        privadoNull = _rs.wasNull();
        userId = _rs.getLong("USER_ID");
        userIdNull = _rs.wasNull();
        tipo = _rs.getLong("TIPO");
        tipoNull = _rs.wasNull();
        numTelefono = _rs.getString("NUM_TELEFONO");
        numTelefonoNull = _rs.wasNull();
        // A freshly loaded object has no pending changes, so update() on it without any setter
        // calls does nothing.
        resetModifiedFlags();
    }

    /**
    Method to select record from CENBDT_CORREO_ELECTRONICO table.
    @param _connection JDBC connection
    @param _where where criteria without the "where" reserved word
    @param _sort order criteria without the "order by" reserved words
    @return Vector of CenbdtCorreoElectronico objects.
    */
    public static java.util.Vector search(Connection _connection, 
                                   String _where, 
                                   String _sort) throws SQLException {
        // The trailing space lets the optional clauses be appended directly.
        String query = "SELECT * FROM CENBDT_CORREO_ELECTRONICO ";
        if (_where != null) {
            if ((_where.trim()).length() > 0) {
                // _where is inserted as raw SQL text. For example, "TIPO=2" with sort "USER_ID"
                // gives `SELECT * FROM CENBDT_CORREO_ELECTRONICO WHERE TIPO=2  ORDER BY USER_ID `,
                // where the doubled space is harmless.
                query = (query + "WHERE ") + _where + " ";
            }
        }
        if (_sort != null) {
            if ((_sort.trim()).length() > 0) {
                // A null or whitespace-only _sort leaves the order to the database.
                query = (query + " ORDER BY ") + _sort + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before returning. An empty result gives an
        // empty Vector, not null.
        java.util.Vector myCenbdtCorreoElectronicoes = new java.util.Vector();
        while (ls_rs.next()) {
            CenbdtCorreoElectronico myCenbdtCorreoElectronico = new CenbdtCorreoElectronico();
            myCenbdtCorreoElectronico.loadResultSet(ls_rs);
            myCenbdtCorreoElectronicoes.addElement(myCenbdtCorreoElectronico);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCorreoElectronicoes;
    }

    /**
    Method to select record from CENBDT_CORREO_ELECTRONICO table.
    @param _connection JDBC connection
    @param _where where criteria without the "where" reserved word
    @param _sort order criteria without the "order by" reserved words
    @return Iterator that allows getting CenbdtCorreoElectronico objects
    */
    public static ISQLIterator searchIterator(Connection _connection, 
                                              String _where, 
                                              String _sort) throws SQLException {
        // Builds the same query text as search(), but returns the open result set wrapped in an
        // iterator instead of loading every row.
        String query = "SELECT * FROM CENBDT_CORREO_ELECTRONICO ";
        if (_where != null) {
            if ((_where.trim()).length() > 0) {
                query = (query + "WHERE ") + _where + " ";
            }
        }
        if (_sort != null) {
            if ((_sort.trim()).length() > 0) {
                query = (query + " ORDER BY ") + _sort + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The Statement stays open here; it is closed only when the iterator's close() is called.
        ISQLIterator itCenbdtCorreoElectronicoes = new SQLIterator(ls_rs);
        return itCenbdtCorreoElectronicoes;
    }

    /**
    Method to get count for records in CENBDT_CORREO_ELECTRONICO table.
    */
    public static long countByCriteria(Connection _connection, 
                                       String _where) throws SQLException {
        // COUNT(*) always yields exactly one row, so the unchecked next() below finds a row even
        // when nothing matches, and the count is then 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_ELECTRONICO ";
        if (_where != null) {
            if ((_where.trim()).length() > 0) {
                query = (query + "WHERE ") + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
    Method to get sum of records in a given column.
    */
    private static double sumByCriteria(Connection _connection, 
                                        String _where, 
                                        String _columnName) throws SQLException {
        // The column name is concatenated directly into the SELECT list. Callers inside this class
        // pass fixed names only.
        String query = (("SELECT SUM(" + _columnName) + ") AS SUMATORY FROM CENBDT_CORREO_ELECTRONICO ");
        if (_where != null) {
            if ((_where.trim()).length() > 0) {
                query = (query + "WHERE ") + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows returns SQL NULL, and getDouble maps that to 0.0. Callers therefore
        // cannot tell an empty match from a true sum of zero.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
    Method to get result of a function over records in a given column.
    */
    private static Object functionByCriteria(Connection _connection, 
                                 String _where, 
                                 String _columnName, 
                                 String _function) throws SQLException {
        // Both the function and the column are inserted as text. The public callers fix the
        // function to MAX or MIN, but the column comes from their caller.
        String query = (((((("SELECT " + _function) + "(") + _columnName) + ") AS CALCULATION FROM ") + "CENBDT_CORREO_ELECTRONICO") + " ");
        if (_where != null) {
            if ((_where.trim()).length() > 0) {
                query = (query + "WHERE ") + _where + " ";
            }
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result stays null if no row is returned or the aggregate is SQL NULL, for example
        // MAX over no matching rows.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric aggregates that the driver returns as BigDecimal are converted to Double, so
            // callers receive a Double for such columns.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    Method to get max value in a given column.
    */
    public static Object maxByCriteria(Connection _connection, 
                                 String _where, 
                                 String _columnName) throws SQLException {
        // Returns null when nothing matches; see functionByCriteria for the types that can come
        // back.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    Method to get min value in a given column.
    */
    public static Object minByCriteria(Connection _connection, 
                                 String _where, 
                                 String _columnName) throws SQLException {
        // Same conversions as maxByCriteria, with MIN as the function.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    Inner class to manage iterator for objects.
    */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * The iterator reads rows from this result set and is the only holder of its Statement,
         * which close() releases.
         */
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The first row is fetched up front, so ne always holds the outcome of the latest
            // rs.next(). An empty result makes hasNext false from the start.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return ne;
        }
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtCorreoElectronico myCenbdtCorreoElectronico = new CenbdtCorreoElectronico();
                // The current row is loaded before advancing, and the cursor moves only after the
                // object is complete.
                myCenbdtCorreoElectronico.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtCorreoElectronico;
            } else {
                // Calling next() after the last row throws instead of returning null.
                throw new java.util.NoSuchElementException();
            }
        }
        public void close() throws SQLException {
            // The Statement is closed first, reached through the result set, and the result set
            // afterwards.
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Set new id for generated sequence.
     */
    public void newId(Connection _connection) throws SQLException {
        // The value returned by the default generator for CENBDT_SEQ_CORREO_ELECTRONICO is stored
        // through setIdCorreoElectronico. This marks the id modified and non-null, so a following
        // insert() writes it.
        setIdCorreoElectronico(isf.db.SequenceGeneratorManager.getInstance().
                getDefaultGenerator().getSequence("CENBDT_SEQ_CORREO_ELECTRONICO", 
            getClass().getName(), _connection));
    }

    /**
     * Set new id for generated sequence.
     */
    public void newId() throws SQLException {
        // Borrows a connection from the pool only for fetching the sequence value.
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // The null check covers getConnection failing, and the finally block returns the
            // connection even when fetching the sequence throws.
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

}
