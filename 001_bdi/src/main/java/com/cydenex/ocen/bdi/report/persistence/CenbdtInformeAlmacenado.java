/*
 * Maps one row of the CENBDT_INFORME_ALMACENADO table to an object and runs its JDBC insert,
 * update, delete, read, search and aggregate queries. Each column is kept as a value, a Null flag
 * and a Modified flag. Setters and loadResultSet maintain these flags, and insert and update build
 * their SQL from the Modified flags alone. Writes are guarded by an OPTIMIST_LOCK counter: insert
 * stores 1, update matches the old value and writes the next one, and delete matches it too, so a
 * stale object gets GcgcCorruptedRegisterException. FICHERO bytes are written in a second step:
 * the statement stores an empty Oracle BLOB, then insertBlob locks the row and streams the bytes
 * into it.
 */
package com.cydenex.ocen.bdi.report.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * A fresh instance has every column null and unmodified. Calling insert on it therefore names only
 * OPTIMIST_LOCK, while insertAll binds NULL for the other fifteen columns. Instances are plain
 * mutable objects with no synchronization, and each JDBC method takes the connection from the
 * caller, except the no-argument newId.
 */
public class CenbdtInformeAlmacenado {
    /**
     * Lists all sixteen columns in a fixed order with sixteen placeholders. insertAll binds
     * parameters 1 to 16 in exactly this order, with VERSION before ENVIADO and OPTIMIST_LOCK
     * last, so the column list and the bind sequence there must change together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_ALMACENADO(ID_INFORME_ALMACENADO," +
            "COD_INFORME_PLANTILLA,PANEL,MES,NOMBRE_FICHERO,FICHERO,OBSERVACIONES," +
            "OFICIAL,ACTIVO,CREATE_DATE," +
            "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM," +
            "VERSION,ENVIADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Matches both the key and the lock value held in memory. If another writer has updated the
     * row since it was read, the row's lock has moved on, nothing is deleted, and delete reports
     * it.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_ALMACENADO WHERE ID_INFORME_ALMACENADO=? " +
            "AND OPTIMIST_LOCK=?";

    /**
     * Used by read. SELECT * is enough because loadResultSet looks every column up by name, not by
     * position.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_ALMACENADO WHERE ID_INFORME_ALMACENADO=?";

    /**
     * Used only by insertBlob. FOR UPDATE locks the row so that the BLOB locator it returns can be
     * written to in place.
     */
    private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENBDT_INFORME_ALMACENADO WHERE " +
            "ID_INFORME_ALMACENADO=? FOR UPDATE";

    /**
     * Each column is held as three fields: the value, a Null flag that starts true, and a Modified
     * flag that starts false. For primitive columns the value field cannot hold null, so the Null
     * flag alone decides whether SQL NULL is bound on insert or update.
     */
    private long idInformeAlmacenado;
    private boolean idInformeAlmacenadoNull = true;
    private boolean idInformeAlmacenadoModified = false;
    private long codInformePlantilla;
    private boolean codInformePlantillaNull = true;
    private boolean codInformePlantillaModified = false;
    private String panel;
    private boolean panelNull = true;
    private boolean panelModified = false;
    private Date mes;
    private boolean mesNull = true;
    private boolean mesModified = false;
    private String nombreFichero;
    private boolean nombreFicheroNull = true;
    private boolean nombreFicheroModified = false;
    private byte[] fichero;
    private boolean ficheroNull = true;
    private boolean ficheroModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    private boolean oficial;
    private boolean oficialNull = true;
    private boolean oficialModified = false;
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
    /**
     * Row-version counter used in the WHERE clause of update and delete. insert sets it to 1,
     * update moves it to the next value after a successful write, and loadResultSet takes it from
     * the row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * VERSION is an ordinary column here. It is written and read like any other number and plays
     * no part in the lock check.
     */
    private long version;
    private boolean versionNull = true;
    private boolean versionModified = false;
    private boolean enviado;
    private boolean enviadoNull = true;
    private boolean enviadoModified = false;

    //IdInformeAlmacenado ------------------------------------------------------
    public long getIdInformeAlmacenado() {
        return idInformeAlmacenado;
    }

    /**
     * Also called by newId with the next sequence value. update and delete locate the row by this
     * field, so changing it after a read makes them act on the row with the new key.
     */
    public void setIdInformeAlmacenado(long _idInformeAlmacenado) {
        idInformeAlmacenado = _idInformeAlmacenado;
        idInformeAlmacenadoModified = true;
        idInformeAlmacenadoNull = false;
    }

    /**
     * Keeps 0 in the field as a placeholder, but marks the column modified and null. The next
     * insert or update therefore binds SQL NULL, not 0.
     */
    public void setNullIdInformeAlmacenado() {
        idInformeAlmacenado = 0;
        idInformeAlmacenadoModified = true;
        idInformeAlmacenadoNull = true;
    }

    /**
     * Delegates to sumByCriteria. _where is placed after WHERE as raw SQL text, and a null or
     * blank _where sums the column over the whole table.
     */
    public static double sumIdInformeAlmacenado(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_INFORME_ALMACENADO");
    }

    public boolean isNullIdInformeAlmacenado() {
        return idInformeAlmacenadoNull;
    }

    //CodInformePlantilla ------------------------------------------------------
    public long getCodInformePlantilla() {
        return codInformePlantilla;
    }

    public void setCodInformePlantilla(long _codInformePlantilla) {
        codInformePlantilla = _codInformePlantilla;
        codInformePlantillaModified = true;
        codInformePlantillaNull = false;
    }

    public void setNullCodInformePlantilla() {
        codInformePlantilla = 0;
        codInformePlantillaModified = true;
        codInformePlantillaNull = true;
    }

    public static double sumCodInformePlantilla(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
    }

    public boolean isNullCodInformePlantilla() {
        return codInformePlantillaNull;
    }

    //Panel --------------------------------------------------------------------
    public String getPanel() {
        // Returns an empty string both for a null value and for the literal text "null". Callers
        // that need to tell these cases apart from an empty panel must use isNullPanel.
        if (panel == null) {
            return "";
        } else {
            if (panel.equals("null")) {
                return "";
            } else {
                return panel;
            }
        }
    }

    /**
     * Accepts null and derives the Null flag from it, so setPanel(null) has the same effect as
     * setNullPanel.
     */
    public void setPanel(String _panel) {
        panel = _panel;
        panelModified = true;
        panelNull = (panel == null);
    }

    public void setNullPanel() {
        panel = null;
        panelModified = true;
        panelNull = true;
    }

    public boolean isNullPanel() {
        return panelNull;
    }

    //Mes ----------------------------------------------------------------------
    public Date getMes() {
        return mes;
    }

    public void setMes(Date _mes) {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself.
        // The Null flag follows that result, so a null argument leaves the column null.
        mes = SQLLanguageHelper.simpleDateWithoutTime(_mes);
        mesModified = true;
        mesNull = (mes == null);
    }

    /**
     * Stores the date exactly as given. Insert and update bind it as a Timestamp, so any time of
     * day it carries reaches the database.
     */
    public void setMesExtended(Date _mes) {
        mes = _mes;
        mesModified = true;
        mesNull = (mes == null);
    }

    public void setNullMes() {
        mes = null;
        mesModified = true;
        mesNull = true;
    }

    public boolean isNullMes() {
        return mesNull;
    }

    //NombreFichero ------------------------------------------------------------
    public String getNombreFichero() {
        // Same empty-string rule as getPanel: null and the text "null" both read as "".
        if (nombreFichero == null) {
            return "";
        } else {
            if (nombreFichero.equals("null")) {
                return "";
            } else {
                return nombreFichero;
            }
        }
    }

    public void setNombreFichero(String _nombreFichero) {
        nombreFichero = _nombreFichero;
        nombreFicheroModified = true;
        nombreFicheroNull = (nombreFichero == null);
    }

    public void setNullNombreFichero() {
        nombreFichero = null;
        nombreFicheroModified = true;
        nombreFicheroNull = true;
    }

    public boolean isNullNombreFichero() {
        return nombreFicheroNull;
    }

    //Fichero ------------------------------------------------------------------
    public byte[] getFichero() {
        // Returns the stored array itself, not a copy. Changing its contents changes what a later
        // insert or update writes.
        return fichero;
    }

    /**
     * Keeps the caller's array reference. The bytes are read only when insertBlob runs, so they
     * are taken as they are at that moment.
     */
    public void setFichero(byte[] _fichero) {
        fichero = _fichero;
        ficheroModified = true;
        ficheroNull = (fichero == null);
    }

    public void setNullFichero() {
        fichero = null;
        ficheroModified = true;
        ficheroNull = true;
    }

    public boolean isNullFichero() {
        return ficheroNull;
    }

    //Observaciones ------------------------------------------------------------
    public String getObservaciones() {
        // Same empty-string rule as getPanel. isNullObservaciones gives the real null state.
        if (observaciones == null) {
            return "";
        } else {
            if (observaciones.equals("null")) {
                return "";
            } else {
                return observaciones;
            }
        }
    }

    public void setObservaciones(String _observaciones) {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = (observaciones == null);
    }

    public void setNullObservaciones() {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    //Oficial ------------------------------------------------------------------
    public boolean getOficial() {
        // Reads false when the column is null, because setNullOficial and loadResultSet both leave
        // false here. Use isNullOficial to tell null from false.
        return oficial;
    }

    public void setOficial(boolean _oficial) {
        // Written as 1 or 0 into a NUMERIC column by insert, insertAll and update.
        oficial = _oficial;
        oficialModified = true;
        oficialNull = false;
    }

    public void setNullOficial() {
        oficial = false;
        oficialModified = true;
        oficialNull = true;
    }

    public static double sumOficial(Connection _connection, String _where)
            throws SQLException {
        // Rows written by this class hold 1 or 0 here, so for those rows the sum is the number of
        // matching rows with the flag set. For example, three matching rows holding 1, 0 and 1 sum
        // to 2.0.
        return sumByCriteria(_connection, _where, "OFICIAL");
    }

    public boolean isNullOficial() {
        return oficialNull;
    }

    //Activo -------------------------------------------------------------------
    public boolean getActivo() {
        // Like getOficial, null reads as false here, and isNullActivo separates the two cases.
        return activo;
    }

    public void setActivo(boolean _activo) {
        activo = _activo;
        activoModified = true;
        activoNull = false;
    }

    public void setNullActivo() {
        activo = false;
        activoModified = true;
        activoNull = true;
    }

    public static double sumActivo(Connection _connection, String _where)
            throws SQLException {
        // Counts active rows among those matched by _where, on the same 1-or-0 basis as
        // sumOficial.
        return sumByCriteria(_connection, _where, "ACTIVO");
    }

    public boolean isNullActivo() {
        return activoNull;
    }

    //CreateDate ---------------------------------------------------------------
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Goes through simpleDateWithoutTime like setMes. setCreateDateExtended is the variant
        // that keeps the value unchanged.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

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

    //UpdateDate ---------------------------------------------------------------
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Unlike setMes and setCreateDate, this setter stores the date as given, so it behaves the
        // same as setUpdateDateExtended.
        updateDate = _updateDate;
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

    //UpdateUser ---------------------------------------------------------------
    public String getUpdateUser() {
        // Same empty-string rule as getPanel, for the user recorded with the last change.
        if (updateUser == null) {
            return "";
        } else {
            if (updateUser.equals("null")) {
                return "";
            } else {
                return updateUser;
            }
        }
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
        return updateUserNull;
    }

    //UpdateProgram ------------------------------------------------------------
    public String getUpdateProgram() {
        // Same empty-string rule as getPanel, for the program recorded with the last change.
        if (updateProgram == null) {
            return "";
        } else {
            if (updateProgram.equals("null")) {
                return "";
            } else {
                return updateProgram;
            }
        }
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

    //OptimistLock -------------------------------------------------------------
    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
        // Normally filled by loadResultSet, insert and update. Setting it by hand changes which
        // row version update and delete will match.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where)
            throws SQLException {
        // Sums the lock counters of matching rows; this has no bearing on the lock check itself.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    //Version ------------------------------------------------------------------
    public long getVersion() {
        return version;
    }

    public void setVersion(long _version) {
        // Marks VERSION for writing. Its value is sent unchanged, and no method here advances it.
        version = _version;
        versionModified = true;
        versionNull = false;
    }

    public void setNullVersion() {
        version = 0;
        versionModified = true;
        versionNull = true;
    }

    public static double sumVersion(Connection _connection, String _where)
            throws SQLException {
        return sumByCriteria(_connection, _where, "VERSION");
    }

    public boolean isNullVersion() {
        return versionNull;
    }

    //Enviado ------------------------------------------------------------------
    public boolean getEnviado() {
        return enviado;
    }

    public void setEnviado(boolean _enviado) {
        // Written as 1 or 0 like the other flag columns. Null reads back as false, so use
        // isNullEnviado to tell the cases apart.
        enviado = _enviado;
        enviadoModified = true;
        enviadoNull = false;
    }

    public void setNullEnviado() {
        enviado = false;
        enviadoModified = true;
        enviadoNull = true;
    }

    public static double sumEnviado(Connection _connection, String _where)
            throws SQLException {
        // Like sumOficial, this counts matching rows holding 1 when they were written by this
        // class.
        return sumByCriteria(_connection, _where, "ENVIADO");
    }

    public boolean isNullEnviado() {
        return enviadoNull;
    }

    //Copy ---------------------------------------------------------------------
    public CenbdtInformeAlmacenado copy() {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified, whether null or not. An insert of the copy therefore names every column, and
        // insert then replaces the copied lock value with 1.
        CenbdtInformeAlmacenado newObj = new CenbdtInformeAlmacenado();
        if (idInformeAlmacenadoNull) {
            newObj.setNullIdInformeAlmacenado();
        } else {
            newObj.setIdInformeAlmacenado(getIdInformeAlmacenado());
        }
        if (codInformePlantillaNull) {
            newObj.setNullCodInformePlantilla();
        } else {
            newObj.setCodInformePlantilla(getCodInformePlantilla());
        }
        if (panelNull) {
            newObj.setNullPanel();
        } else {
            // Copied through getPanel. Stored text equal to "null" therefore arrives in the copy
            // as an empty string, still flagged non-null.
            newObj.setPanel(getPanel());
        }
        if (mesNull) {
            newObj.setNullMes();
        } else {
            // Goes through setMes, so the value passes through simpleDateWithoutTime again rather
            // than being copied verbatim.
            newObj.setMes(getMes());
        }
        if (nombreFicheroNull) {
            newObj.setNullNombreFichero();
        } else {
            newObj.setNombreFichero(getNombreFichero());
        }
        if (ficheroNull) {
            newObj.setNullFichero();
        } else {
            // Allocates a fresh array so the copy and the original do not share FICHERO bytes.
            // Changing one array afterwards leaves the other unchanged.
            byte[] aux = new byte[getFichero().length];
            System.arraycopy(getFichero(), 0, aux, 0, getFichero().length);
            newObj.setFichero(aux);
        }
        if (observacionesNull) {
            newObj.setNullObservaciones();
        } else {
            newObj.setObservaciones(getObservaciones());
        }
        if (oficialNull) {
            newObj.setNullOficial();
        } else {
            newObj.setOficial(getOficial());
        }
        if (activoNull) {
            newObj.setNullActivo();
        } else {
            newObj.setActivo(getActivo());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Like mes, createDate passes through simpleDateWithoutTime again. updateDate below
            // goes through its plain setter.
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
        if (versionNull) {
            newObj.setNullVersion();
        } else {
            newObj.setVersion(getVersion());
        }
        if (enviadoNull) {
            newObj.setNullEnviado();
        } else {
            newObj.setEnviado(getEnviado());
        }

        // The copy has no connection to the database row. It carries the original's lock value, so
        // update or delete on it competes with the original object for the same row version.
        return newObj;
    }

    //resetModifiedFlags -------------------------------------------------------
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update, and at the end of loadResultSet.
        // The object then counts as matching its row, and a later update sends only the columns
        // set afterwards.
        idInformeAlmacenadoModified = false;
        codInformePlantillaModified = false;
        panelModified = false;
        mesModified = false;
        nombreFicheroModified = false;
        ficheroModified = false;
        observacionesModified = false;
        oficialModified = false;
        activoModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        versionModified = false;
        enviadoModified = false;
    }

    //setModifiedFlags ---------------------------------------------------------
    protected void setModifiedFlags() {
        // Called after delete. Because every column is then marked modified, a later insert of the
        // same object names every column and recreates the row with lock 1.
        idInformeAlmacenadoModified = true;
        codInformePlantillaModified = true;
        panelModified = true;
        mesModified = true;
        nombreFicheroModified = true;
        ficheroModified = true;
        observacionesModified = true;
        oficialModified = true;
        activoModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        versionModified = true;
        enviadoModified = true;
    }

    //Insert -------------------------------------------------------------------
    public boolean insert(Connection _connection)
            throws SQLException {

        // The column list and the placeholder list are built side by side. cFirstTime is a space
        // before the first entry and a comma after it, so no leading comma is produced. With only
        // PANEL and MES modified, the lists become "PANEL","MES","OPTIMIST_LOCK" and ?,?,?.
        StringBuffer strColumns = new StringBuffer(219);
        StringBuffer strValues = new StringBuffer(48);
        char cFirstTime = ' ';
        if (idInformeAlmacenadoModified) {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes. Quoted identifiers are case-sensitive in
            // Oracle, so these must stay upper case to match the table's unquoted column names.
            strColumns.append('"');
            strColumns.append("ID_INFORME_ALMACENADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codInformePlantillaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_INFORME_PLANTILLA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (panelModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PANEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nombreFicheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOMBRE_FICHERO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ficheroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FICHERO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (observacionesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (oficialModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OFICIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVO");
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
        if (versionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VERSION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (enviadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ENVIADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended after every optional column without a flag check. Its
        // placeholder is therefore always the last one, which is why its value is bound after the
        // loop of column binds.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        // The finished text for the example above reads INSERT INTO CENBDT_INFORME_ALMACENADO(
        // "PANEL","MES","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strSentence.append("INSERT INTO CENBDT_INFORME_ALMACENADO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Parameter positions are handed out by the same sequence of Modified checks used to build
        // the column list. The two sequences must stay in the same order; a column added to one
        // but not the other shifts every later bind onto the wrong column.
        int iIndex = 1;

        try {
            boolean createBlob = false;
            ps = _connection.prepareStatement(strSentence.toString());
            if (idInformeAlmacenadoModified) {
                if (idInformeAlmacenadoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idInformeAlmacenado);
                }
                iIndex++;
            }
            if (codInformePlantillaModified) {
                if (codInformePlantillaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codInformePlantilla);
                }
                iIndex++;
            }
            if (panelModified) {
                if (panelNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, panel);
                }
                iIndex++;
            }
            if (mesModified) {
                if (mesNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Binding a Timestamp made from the millisecond value sends the time of day as
                    // well as the date. The stored time therefore depends on which setter filled
                    // the field.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
                }
                iIndex++;
            }
            if (nombreFicheroModified) {
                if (nombreFicheroNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nombreFichero);
                }
                iIndex++;
            }
            if (ficheroModified) {
                if (ficheroNull) {
                    ps.setNull(iIndex, Types.BLOB);
                } else {
                    // FICHERO is first stored as an empty Oracle BLOB. Bytes can only be streamed
                    // into a BLOB that already exists in the row, so createBlob asks for
                    // insertBlob to run after executeUpdate.
                    createBlob = true;
                    ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
                }
                iIndex++;
            }
            if (observacionesModified) {
                if (observacionesNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, observaciones);
                }
                iIndex++;
            }
            if (oficialModified) {
                if (oficialNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    // Boolean columns are stored as NUMERIC 1 or 0. loadResultSet reads them back
                    // with getBoolean.
                    if (oficial) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (activoModified) {
                if (activoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (activo) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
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
            if (versionModified) {
                if (versionNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, version);
                }
                iIndex++;
            }
            if (enviadoModified) {
                if (enviadoNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    if (enviado) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }

            // OptimistLock is always added
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
            // Now we add the blob
            if (createBlob) {
                insertBlob(_connection);
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when no exception was thrown. After a failure the Modified flags stay set
        // and the same insert can be tried again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column whatever its Modified flag, using the fixed SQL_INSERT_ALL statement
     * instead of building one. Columns never set on a fresh object go in as NULL, because their
     * Null flags start true.
     */
    public boolean insertAll(Connection _connection)
            throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            boolean createBlob = false;
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binds follow SQL_INSERT_ALL's column order one for one, with iIndex rising from 1.
            // Reordering either side moves values into the wrong columns.
            if (idInformeAlmacenadoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idInformeAlmacenado);
            }
            iIndex++;
            if (codInformePlantillaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codInformePlantilla);
            }
            iIndex++;
            if (panelNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, panel);
            }
            iIndex++;
            if (mesNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
            }
            iIndex++;
            if (nombreFicheroNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, nombreFichero);
            }
            iIndex++;
            // Same two-step BLOB write as insert: an empty BLOB here, then the bytes through
            // insertBlob once the row exists.
            if (ficheroNull) {
                ps.setNull(iIndex, Types.BLOB);
            } else {
                createBlob = true;
                ps.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
            }
            iIndex++;
            if (observacionesNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, observaciones);
            }
            iIndex++;
            if (oficialNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                // The ternary gives the same 1 or 0 encoding that insert writes with if/else.
                ps.setInt(iIndex, oficial ? 1 : 0);
            }
            iIndex++;
            if (activoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, activo ? 1 : 0);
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
            if (versionNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, version);
            }
            iIndex++;
            if (enviadoNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setInt(iIndex, enviado ? 1 : 0);
            }
            iIndex++;

            // OptimistLock is always added
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
            // Now we add the blob
            if (createBlob) {
                insertBlob(_connection);
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // As in insert, the flags are cleared only after the statement and any BLOB write succeed.
        resetModifiedFlags();
        return true;
    }

    //insertBlob ---------------------------------------------------------------
    private void insertBlob(Connection _connection)
            throws SQLException {

        // Locks the row with SQL_READ_FORUPDATE and writes fichero into the BLOB locator it
        // returns. The row must already exist; if no row has the key, nothing is written and no
        // error is raised. Only insert, insertAll and update call it, right after their own
        // statement.
        oracle.jdbc.OracleResultSet rs = null;
        PreparedStatement ps = null;
        int index = 1;

        ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
        ps.setLong(index, idInformeAlmacenado);
        index++;
        // The cast to OracleResultSet gives access to getBLOB, which returns the Oracle BLOB type
        // with trim and stream methods.
        rs = (oracle.jdbc.OracleResultSet) ps.executeQuery();
        if (rs.next()) {
            try {

                java.io.OutputStream os;
                // Callers run this only when createBlob is true, which needs ficheroNull to be
                // false, so on those paths the bytes are always written.
                if (!ficheroNull) {
                    // Write blob
                    oracle.sql.BLOB blob = rs.getBLOB("FICHERO");
                    // Cuts the BLOB to zero length before writing. This makes sure no bytes remain
                    // from earlier, longer content, and the result holds exactly the bytes of
                    // fichero.
                    blob.trim(0);
                    os = blob.getBinaryOutputStream();
                    // The whole array is written in one call. Closing the stream completes the
                    // write into the locked row.
                    os.write(fichero);
                    os.close();
                }

            } catch (java.io.IOException e) {
                // IOException from the stream is turned into SQLException with the same message,
                // so callers deal with one exception type. The original exception is not attached
                // as the cause.
                throw new SQLException(e.getMessage());
            }

        }
        // These closes follow the write. If an exception is thrown above, they are skipped, since
        // there is no finally block here.
        if (rs != null) {
            rs.close();
        }
        if (ps != null) {
            ps.close();
        }
    }

    //Update -------------------------------------------------------------------
    public boolean update(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

        // Only columns whose Modified flag is set go into SET. OPTIMIST_LOCK is always added last,
        // so with only PANEL modified the statement becomes UPDATE ... SET PANEL=?,OPTIMIST_LOCK=?
        // WHERE ID_INFORME_ALMACENADO=? AND OPTIMIST_LOCK=?, with four parameters.
        StringBuffer strSet = new StringBuffer(251);
        char cFirstTime = ' ';
        // Stays false when nothing was modified. Then no statement runs, the lock is not advanced,
        // and the method still returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idInformeAlmacenadoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_INFORME_ALMACENADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codInformePlantillaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_INFORME_PLANTILLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (panelModified) {
            strSet.append(cFirstTime);
            strSet.append("PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mesModified) {
            strSet.append(cFirstTime);
            strSet.append("MES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nombreFicheroModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_FICHERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ficheroModified) {
            strSet.append(cFirstTime);
            strSet.append("FICHERO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observacionesModified) {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (oficialModified) {
            strSet.append(cFirstTime);
            strSet.append("OFICIAL");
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
        if (versionModified) {
            strSet.append(cFirstTime);
            strSet.append("VERSION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (enviadoModified) {
            strSet.append(cFirstTime);
            strSet.append("ENVIADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {

            boolean createBlob = false;

            StringBuffer strSentence = new StringBuffer(87 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_ALMACENADO SET ");
            strSentence.append(strSet);
            // The WHERE clause uses the key and the lock value held in memory. If another writer
            // has changed the row since it was read, the lock differs and no row matches.
            strSentence.append(" WHERE ID_INFORME_ALMACENADO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds follow the same flag order as the SET list built above, so each value
                // reaches the column it names.
                if (idInformeAlmacenadoModified) {
                    if (idInformeAlmacenadoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idInformeAlmacenado);
                    }
                    iIndex++;
                }
                if (codInformePlantillaModified) {
                    if (codInformePlantillaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codInformePlantilla);
                    }
                    iIndex++;
                }
                if (panelModified) {
                    if (panelNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, panel);
                    }
                    iIndex++;
                }
                if (mesModified) {
                    if (mesNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(mes.getTime()));
                    }
                    iIndex++;
                }
                if (nombreFicheroModified) {
                    if (nombreFicheroNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, nombreFichero);
                    }
                    iIndex++;
                }
                if (ficheroModified) {
                    if (ficheroNull) {
                        psUpdate.setNull(iIndex, Types.BLOB);
                    } else {
                        createBlob = true;
                        // As in insert, the new bytes go in only after the row holds an empty BLOB
                        // and the update has run.
                        psUpdate.setBlob(iIndex, oracle.sql.BLOB.empty_lob());
                    }
                    iIndex++;
                }
                if (observacionesModified) {
                    if (observacionesNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, observaciones);
                    }
                    iIndex++;
                }
                if (oficialModified) {
                    if (oficialNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (oficial) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (activoModified) {
                    if (activoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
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
                if (versionModified) {
                    if (versionNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, version);
                    }
                    iIndex++;
                }
                if (enviadoModified) {
                    if (enviadoNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        if (enviado) {
                            psUpdate.setInt(iIndex, 1);
                        } else {
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }

                // OptimistLock is always added

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1L;
                }

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // Primary fields are the last
                psUpdate.setLong(iIndex, idInformeAlmacenado);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is absent or the lock has moved on. The exception skips
                // the lines after the try block, so the lock field and the Modified flags keep
                // their old values and the caller can read the row again.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_INFORME_ALMACENADO");
                }
                // Now we add the blob
                if (createBlob) {
                    insertBlob(_connection);
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // The lock field moves forward only after a successful write, staying equal to the
            // value now in the row for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    //Delete -------------------------------------------------------------------
    public boolean delete(Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

        // Deletes by key and current lock and ignores the Modified flags. A zero-row result is
        // reported the same way as in update.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idInformeAlmacenado);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_INFORME_ALMACENADO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // The field values are kept and every column is marked modified, so this object can
        // recreate the row with a later insert.
        setModifiedFlags();
        return true;
    }

    //Read ---------------------------------------------------------------------
    public static CenbdtInformeAlmacenado read(Connection _connection,
                                               long _idInformeAlmacenado)
            throws SQLException {
        // Returns null when no row has the given key, so callers must check the result before
        // using it.
        CenbdtInformeAlmacenado refCenbdtInformeAlmacenado = new CenbdtInformeAlmacenado();
        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs = null;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idInformeAlmacenado);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            // Fills the new object from the single matching row and clears its Modified flags, so
            // an update right after read sends only later changes.
            refCenbdtInformeAlmacenado.loadResultSet(rs);
        } else {
            refCenbdtInformeAlmacenado = null;
        }
        // Only the statement is closed here. Under JDBC, closing a Statement also closes its
        // ResultSet.
        ps.close();
        return refCenbdtInformeAlmacenado;
    }

    /**
     * Reads the current row by column name, so any SELECT * result of this table works. Each
     * wasNull call follows the getter of the same column, which is what keeps the Null flags
     * right. The cursor is not moved here; callers position it first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idInformeAlmacenado = _rs.getLong("ID_INFORME_ALMACENADO");
        idInformeAlmacenadoNull = _rs.wasNull();
        codInformePlantilla = _rs.getLong("COD_INFORME_PLANTILLA");
        codInformePlantillaNull = _rs.wasNull();
        panel = _rs.getString("PANEL");
        panelNull = _rs.wasNull();
        if (_rs.getDate("MES") != null) {
            // The value is copied into a new Date. The wasNull check below applies to the last
            // getDate call, which read MES.
            mes = new Date(_rs.getDate("MES").getTime());
        } else {
            mes = null;
        }
        mesNull = _rs.wasNull();
        nombreFichero = _rs.getString("NOMBRE_FICHERO");
        nombreFicheroNull = _rs.wasNull();

        // The Null flag is set right after getBlob, before blob.length or getBytes run any further
        // reads on the row.
        Blob blob = _rs.getBlob("FICHERO");
        ficheroNull = _rs.wasNull();
        if (blob == null) {
            fichero = null;
        } else {
            // BLOB positions start at 1 in JDBC, so this reads the whole content into a new byte
            // array.
            fichero = blob.getBytes(1, (int) blob.length());
        }
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        // getBoolean reads 0 as false and 1 as true. For NULL it returns false, and the following
        // wasNull records the null separately.
        oficial = _rs.getBoolean("OFICIAL");
        oficialNull = _rs.wasNull();
        activo = _rs.getBoolean("ACTIVO");
        activoNull = _rs.wasNull();
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
        version = _rs.getLong("VERSION");
        versionNull = _rs.wasNull();
        enviado = _rs.getBoolean("ENVIADO");
        enviadoNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, so update on it does nothing until a setter
        // is called.
        resetModifiedFlags();
    }

    /**
     * Builds SELECT * with optional WHERE and ORDER BY text placed verbatim, leaving out a clause
     * whose argument is null or blank. For example, _where "ACTIVO=1" and _sort "MES" give SELECT
     * * FROM CENBDT_INFORME_ALMACENADO WHERE ACTIVO=1  ORDER BY MES. Every matching row is loaded
     * before returning, so the whole result is held in memory.
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_ALMACENADO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenbdtInformeAlmacenado myCenbdtInformeAlmacenado = null;
        Vector myCenbdtInformeAlmacenadoes = new Vector();

        while (ls_rs.next()) {
            myCenbdtInformeAlmacenado = new CenbdtInformeAlmacenado();
            myCenbdtInformeAlmacenado.loadResultSet(ls_rs);
            myCenbdtInformeAlmacenadoes.addElement(myCenbdtInformeAlmacenado);
        }
        // Both are closed only after the loop finishes. An exception during loading skips these
        // lines.
        ls_rs.close();
        myStatement.close();

        return myCenbdtInformeAlmacenadoes;
    }

    /**
     * Runs the same query as search but loads rows one at a time through SQLIterator. The
     * Statement stays open here and is closed only by the iterator's close, so callers must call
     * close when done.
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_INFORME_ALMACENADO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeAlmacenadoes =
                new SQLIterator(ls_rs);

        return itCenbdtInformeAlmacenadoes;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is called without checking its result. A
     * null or blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
            throws SQLException {

        long ll_recordCount = 0;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_ALMACENADO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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
     * Shared by the sum methods. SUM over no matching rows yields SQL NULL, which getDouble reads
     * as 0, so an empty match returns 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {

        double ld_sumatory = 0;
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_ALMACENADO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Both _function and _columnName become part of the SQL text. BigDecimal results come back as
     * Double and Timestamp results as java.sql.Date with the same millisecond value. Other types
     * are returned as the driver gives them. The result is null when the aggregate is NULL, for
     * example when no rows match.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_ALMACENADO ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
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
     * maxByCriteria(conn, null, "VERSION") runs SELECT MAX(VERSION) AS CALCULATION over the whole
     * table and returns a Double when the driver reports a BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        // Same path as maxByCriteria with MIN. A date column such as MES comes back as
        // java.sql.Date when the driver reports a Timestamp.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the Oracle sequence CENBDT_SEQ_INF_ALMACENADO through the DUAL table
     * and stores it with setIdInformeAlmacenado. This also marks the key modified for the next
     * insert. If the query returns no row, the id is left unchanged.
     */
    public void newId(Connection _connection)
            throws SQLException {

        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_INF_ALMACENADO.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdInformeAlmacenado(rs.getLong(1));

            }
            // The ResultSet is closed inside the try, and the Statement in finally, so the
            // statement is released even when the query fails.
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from Pool, asks it for the next key, and hands the connection back in
     * finally, even when the query fails. The insert that uses the key can then run on any other
     * connection.
     */
    public void newId() throws SQLException {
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

    //-------------------------------------------------------------------------
    //
    //  SQLIterator
    //
    //-------------------------------------------------------------------------

    protected static class SQLIterator implements ISQLIterator {

        /**
         * ne records whether rs is positioned on an unread row. The constructor reads one row
         * ahead, so hasNext answers without moving the cursor.
         */
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {

            // Loads the row the cursor is on, then moves to the next one and records whether it
            // exists. Once the last row has been returned, next throws NoSuchElementException.
            if (hasNext()) {
                CenbdtInformeAlmacenado myCenbdtInformeAlmacenado =
                        new CenbdtInformeAlmacenado();
                myCenbdtInformeAlmacenado.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInformeAlmacenado;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // Closes the Statement that searchIterator left open, then the ResultSet. Closing a
            // Statement already closes its ResultSet under JDBC, so the second call finds it
            // closed.
            rs.getStatement().close();
            rs.close();
        }
    }
}
