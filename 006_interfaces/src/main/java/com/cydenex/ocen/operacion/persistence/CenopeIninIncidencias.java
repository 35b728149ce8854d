/*
 * Maps one row of table CENOPE_ININ_INCIDENCIAS to an object and reads and writes it over a JDBC
 * connection. Each column is held as a value plus a Null flag and a Modified flag. Setters raise
 * the Modified flag, and insert and update build their SQL from the flagged columns only.
 * Successful writes and loads clear the flags again. Update and delete match the row by key and by
 * an optimistic lock counter that update advances, so a row changed by someone else since it was
 * read is not overwritten silently. The static read, search, searchIterator and countByCriteria
 * methods fill fresh objects through loadResultSet.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Incidence of the installations, with its maintenance notice (aviso) in SAP-PM.
 * <p>Table CENOPE_ININ_INCIDENCIAS, key ID_INCIDENCIA.</p>
 */
public class CenopeIninIncidencias
{
    /**
     * Used only by insertAll: it lists every column, and its fourteen placeholders are bound in
     * exactly this column order, with the last one receiving the lock value.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_ININ_INCIDENCIAS(ID_INCIDENCIA,COD_ININ_INCIDENCIAS_USU,COD_ACT_FISICO,COD_NODO_ASOCIADO,COD_USUARIO_RESPON,COD_AVISO_MTTO,IND_AVISO_MTTO,COD_NOTIFICACION,FEC_HOR_APERTURA_ADM_TS,FEC_HOR_CIERRE_ADM_TS,FEC_HOR_FIN_TS,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The second placeholder carries the lock value the object holds, so the delete matches only
     * if the stored row still has that same version.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_ININ_INCIDENCIAS WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; the key is the only parameter, and every column comes back so that
     * loadResultSet can find each one by name.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_ININ_INCIDENCIAS WHERE ID_INCIDENCIA=?";

    /**
     * The columns we are going to work with.
     */
    private long idIncidencia;
    /**
     * Every column follows the same three-field pattern. The Null flag starts true and the
     * Modified flag starts false, so a fresh object counts as all-null and unchanged until a
     * setter or loadResultSet runs.
     */
    private boolean idIncidenciaNull = true;
    private boolean idIncidenciaModified = false;
    private String codIninIncidenciasUsu;
    private boolean codIninIncidenciasUsuNull = true;
    private boolean codIninIncidenciasUsuModified = false;
    private String codActFisico;
    private boolean codActFisicoNull = true;
    private boolean codActFisicoModified = false;
    private String codNodoAsociado;
    private boolean codNodoAsociadoNull = true;
    private boolean codNodoAsociadoModified = false;
    private String codUsuarioRespon;
    private boolean codUsuarioResponNull = true;
    private boolean codUsuarioResponModified = false;
    private String codAvisoMtto;
    private boolean codAvisoMttoNull = true;
    private boolean codAvisoMttoModified = false;
    private boolean indAvisoMtto;
    private boolean indAvisoMttoNull = true;
    private boolean indAvisoMttoModified = false;
    private String codNotificacion;
    private boolean codNotificacionNull = true;
    private boolean codNotificacionModified = false;
    private Timestamp fecHorAperturaAdmTs;
    private boolean fecHorAperturaAdmTsNull = true;
    private boolean fecHorAperturaAdmTsModified = false;
    private Timestamp fecHorCierreAdmTs;
    private boolean fecHorCierreAdmTsNull = true;
    private boolean fecHorCierreAdmTsModified = false;
    private Timestamp fecHorFinTs;
    private boolean fecHorFinTsNull = true;
    private boolean fecHorFinTsModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Held as java.sql.Date, but it is bound and read as a timestamp, so any time of day in the
     * value reaches the column and comes back from it.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter checked in the WHERE clause of update and delete; insert writes 1 unless a
     * value was set first.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public CenopeIninIncidencias()
    {
    }

    /**
     * IdIncidencia accessor.
     * <p>Mapped to column: ID_INCIDENCIA</p>
     * @return The IdIncidencia value.
     */
    public long getIdIncidencia()
    {
        return idIncidencia;
    }

    /**
     * IdIncidencia accessor.
     * <p>Mapped to column: ID_INCIDENCIA</p>
     * @param _idIncidencia The IdIncidencia to set.
     */
    public void setIdIncidencia(final long _idIncidencia)
    {
        // Setting a primitive column marks it modified and clears its Null flag; a primitive
        // cannot carry null by itself, so the flag is the only record of nullness.
        idIncidencia = _idIncidencia;
        idIncidenciaModified = true;
        idIncidenciaNull = false;
    }

    public void setNullIdIncidencia()
    {
        // The 0 is only a placeholder: insert and update look at the Null flag and bind SQL NULL
        // instead of this value.
        idIncidencia = 0;
        idIncidenciaModified = true;
        idIncidenciaNull = true;
    }

    public boolean isNullIdIncidencia()
    {
        // The getter returns 0 both for a null column and for a stored zero, so this flag is the
        // only way to tell the two apart.
        return this.idIncidenciaNull;
    }

    /**
     * CodIninIncidenciasUsu accessor. Code of the incidence shown to the user.
     * <p>Mapped to column: COD_ININ_INCIDENCIAS_USU</p>
     * @return The CodIninIncidenciasUsu value.
     */
    public String getCodIninIncidenciasUsu()
    {
        // Returns "" both when the field is null and when it holds the four-letter text "null", so
        // callers cannot tell either case from a stored empty string; isNullCodIninIncidenciasUsu
        // gives the real null state.
        if (codIninIncidenciasUsu==null)
            return "";
        if (codIninIncidenciasUsu.equals("null"))
            return "";
        else
            return codIninIncidenciasUsu;
    }

    /**
     * CodIninIncidenciasUsu accessor.
     * <p>Mapped to column: COD_ININ_INCIDENCIAS_USU</p>
     * @param _codIninIncidenciasUsu The CodIninIncidenciasUsu to set.
     */
    public void setCodIninIncidenciasUsu(final String _codIninIncidenciasUsu)
    {
        codIninIncidenciasUsu = _codIninIncidenciasUsu;
        codIninIncidenciasUsuModified = true;
        // Passing null here has the same effect as setNullCodIninIncidenciasUsu: the column is
        // marked modified and SQL NULL is written on the next insert or update.
        codIninIncidenciasUsuNull = (codIninIncidenciasUsu==null);
    }

    public void setNullCodIninIncidenciasUsu()
    {
        codIninIncidenciasUsu = null;
        codIninIncidenciasUsuModified = true;
        codIninIncidenciasUsuNull = true;
    }

    public boolean isNullCodIninIncidenciasUsu()
    {
        return this.codIninIncidenciasUsuNull;
    }

    /**
     * CodActFisico accessor. Physical asset (element id as text).
     * <p>Mapped to column: COD_ACT_FISICO</p>
     * @return The CodActFisico value.
     */
    public String getCodActFisico()
    {
        // Same null-to-empty rule as the other String getters: a null field or the text "null"
        // reads as "".
        if (codActFisico==null)
            return "";
        if (codActFisico.equals("null"))
            return "";
        else
            return codActFisico;
    }

    /**
     * CodActFisico accessor.
     * <p>Mapped to column: COD_ACT_FISICO</p>
     * @param _codActFisico The CodActFisico to set.
     */
    public void setCodActFisico(final String _codActFisico)
    {
        codActFisico = _codActFisico;
        codActFisicoModified = true;
        // The Null flag follows the argument, so an empty string stays a real value and is written
        // as such, while null becomes SQL NULL.
        codActFisicoNull = (codActFisico==null);
    }

    public void setNullCodActFisico()
    {
        codActFisico = null;
        codActFisicoModified = true;
        codActFisicoNull = true;
    }

    public boolean isNullCodActFisico()
    {
        return this.codActFisicoNull;
    }

    /**
     * CodNodoAsociado accessor.
     * <p>Mapped to column: COD_NODO_ASOCIADO</p>
     * @return The CodNodoAsociado value.
     */
    public String getCodNodoAsociado()
    {
        if (codNodoAsociado==null)
            return "";
        if (codNodoAsociado.equals("null"))
            return "";
        else
            return codNodoAsociado;
    }

    /**
     * CodNodoAsociado accessor.
     * <p>Mapped to column: COD_NODO_ASOCIADO</p>
     * @param _codNodoAsociado The CodNodoAsociado to set.
     */
    public void setCodNodoAsociado(final String _codNodoAsociado)
    {
        codNodoAsociado = _codNodoAsociado;
        codNodoAsociadoModified = true;
        // The column is marked modified even when the new value equals the old one, so it is
        // always included in the next insert or update.
        codNodoAsociadoNull = (codNodoAsociado==null);
    }

    public void setNullCodNodoAsociado()
    {
        codNodoAsociado = null;
        codNodoAsociadoModified = true;
        codNodoAsociadoNull = true;
    }

    public boolean isNullCodNodoAsociado()
    {
        return this.codNodoAsociadoNull;
    }

    /**
     * CodUsuarioRespon accessor.
     * <p>Mapped to column: COD_USUARIO_RESPON</p>
     * @return The CodUsuarioRespon value.
     */
    public String getCodUsuarioRespon()
    {
        // The empty-string mapping hides nulls; code that writes this value back through the
        // setter turns a null column into an empty string.
        if (codUsuarioRespon==null)
            return "";
        if (codUsuarioRespon.equals("null"))
            return "";
        else
            return codUsuarioRespon;
    }

    /**
     * CodUsuarioRespon accessor.
     * <p>Mapped to column: COD_USUARIO_RESPON</p>
     * @param _codUsuarioRespon The CodUsuarioRespon to set.
     */
    public void setCodUsuarioRespon(final String _codUsuarioRespon)
    {
        codUsuarioRespon = _codUsuarioRespon;
        codUsuarioResponModified = true;
        codUsuarioResponNull = (codUsuarioRespon==null);
    }

    public void setNullCodUsuarioRespon()
    {
        codUsuarioRespon = null;
        codUsuarioResponModified = true;
        codUsuarioResponNull = true;
    }

    public boolean isNullCodUsuarioRespon()
    {
        return this.codUsuarioResponNull;
    }

    /**
     * CodAvisoMtto accessor. Code of the maintenance notice in SAP.
     * <p>Mapped to column: COD_AVISO_MTTO</p>
     * @return The CodAvisoMtto value.
     */
    public String getCodAvisoMtto()
    {
        if (codAvisoMtto==null)
            return "";
        // The text "null" reads as empty here but is still stored as that text, and insert and
        // update write it unchanged.
        if (codAvisoMtto.equals("null"))
            return "";
        else
            return codAvisoMtto;
    }

    /**
     * CodAvisoMtto accessor.
     * <p>Mapped to column: COD_AVISO_MTTO</p>
     * @param _codAvisoMtto The CodAvisoMtto to set.
     */
    public void setCodAvisoMtto(final String _codAvisoMtto)
    {
        codAvisoMtto = _codAvisoMtto;
        codAvisoMttoModified = true;
        codAvisoMttoNull = (codAvisoMtto==null);
    }

    public void setNullCodAvisoMtto()
    {
        codAvisoMtto = null;
        codAvisoMttoModified = true;
        codAvisoMttoNull = true;
    }

    public boolean isNullCodAvisoMtto()
    {
        return this.codAvisoMttoNull;
    }

    /**
     * IndAvisoMtto accessor.
     * <p>Mapped to column: IND_AVISO_MTTO</p>
     * @return The IndAvisoMtto value.
     */
    public boolean getIndAvisoMtto()
    {
        // A null column reads as false, the same as a stored 0; isNullIndAvisoMtto tells them
        // apart.
        return indAvisoMtto;
    }

    /**
     * IndAvisoMtto accessor.
     * <p>Mapped to column: IND_AVISO_MTTO</p>
     * @param _indAvisoMtto The IndAvisoMtto to set.
     */
    public void setIndAvisoMtto(final boolean _indAvisoMtto)
    {
        indAvisoMtto = _indAvisoMtto;
        indAvisoMttoModified = true;
        // The boolean is written as a number on insert and update: 1 for true and 0 for false.
        indAvisoMttoNull = false;
    }

    public void setNullIndAvisoMtto()
    {
        indAvisoMtto = false;
        indAvisoMttoModified = true;
        indAvisoMttoNull = true;
    }

    public boolean isNullIndAvisoMtto()
    {
        return this.indAvisoMttoNull;
    }

    /**
     * CodNotificacion accessor.
     * <p>Mapped to column: COD_NOTIFICACION</p>
     * @return The CodNotificacion value.
     */
    public String getCodNotificacion()
    {
        // Same mapping as the other String getters: null or the text "null" come back as "".
        if (codNotificacion==null)
            return "";
        if (codNotificacion.equals("null"))
            return "";
        else
            return codNotificacion;
    }

    /**
     * CodNotificacion accessor.
     * <p>Mapped to column: COD_NOTIFICACION</p>
     * @param _codNotificacion The CodNotificacion to set.
     */
    public void setCodNotificacion(final String _codNotificacion)
    {
        codNotificacion = _codNotificacion;
        codNotificacionModified = true;
        codNotificacionNull = (codNotificacion==null);
    }

    public void setNullCodNotificacion()
    {
        codNotificacion = null;
        codNotificacionModified = true;
        codNotificacionNull = true;
    }

    public boolean isNullCodNotificacion()
    {
        return this.codNotificacionNull;
    }

    /**
     * FecHorAperturaAdmTs accessor.
     * <p>Mapped to column: FEC_HOR_APERTURA_ADM_TS</p>
     * @return The FecHorAperturaAdmTs value.
     */
    public Timestamp getFecHorAperturaAdmTs()
    {
        // Unlike the String getters, this returns the stored Timestamp itself and returns null
        // when the column is null.
        return fecHorAperturaAdmTs;
    }

    /**
     * FecHorAperturaAdmTs accessor.
     * <p>Mapped to column: FEC_HOR_APERTURA_ADM_TS</p>
     * @param _fecHorAperturaAdmTs The FecHorAperturaAdmTs to set.
     */
    public void setFecHorAperturaAdmTs(final Timestamp _fecHorAperturaAdmTs)
    {
        fecHorAperturaAdmTs = _fecHorAperturaAdmTs;
        fecHorAperturaAdmTsModified = true;
        // A null argument makes the column null on the next write; a non-null Timestamp is later
        // bound by its millisecond value only.
        fecHorAperturaAdmTsNull = (fecHorAperturaAdmTs==null);
    }

    public void setNullFecHorAperturaAdmTs()
    {
        fecHorAperturaAdmTs = null;
        fecHorAperturaAdmTsModified = true;
        fecHorAperturaAdmTsNull = true;
    }

    public boolean isNullFecHorAperturaAdmTs()
    {
        return this.fecHorAperturaAdmTsNull;
    }

    /**
     * FecHorCierreAdmTs accessor.
     * <p>Mapped to column: FEC_HOR_CIERRE_ADM_TS</p>
     * @return The FecHorCierreAdmTs value.
     */
    public Timestamp getFecHorCierreAdmTs()
    {
        return fecHorCierreAdmTs;
    }

    /**
     * FecHorCierreAdmTs accessor.
     * <p>Mapped to column: FEC_HOR_CIERRE_ADM_TS</p>
     * @param _fecHorCierreAdmTs The FecHorCierreAdmTs to set.
     */
    public void setFecHorCierreAdmTs(final Timestamp _fecHorCierreAdmTs)
    {
        fecHorCierreAdmTs = _fecHorCierreAdmTs;
        fecHorCierreAdmTsModified = true;
        // Marks the column for the next insert or update whether or not the value actually
        // differs.
        fecHorCierreAdmTsNull = (fecHorCierreAdmTs==null);
    }

    public void setNullFecHorCierreAdmTs()
    {
        fecHorCierreAdmTs = null;
        fecHorCierreAdmTsModified = true;
        fecHorCierreAdmTsNull = true;
    }

    public boolean isNullFecHorCierreAdmTs()
    {
        return this.fecHorCierreAdmTsNull;
    }

    /**
     * FecHorFinTs accessor.
     * <p>Mapped to column: FEC_HOR_FIN_TS</p>
     * @return The FecHorFinTs value.
     */
    public Timestamp getFecHorFinTs()
    {
        return fecHorFinTs;
    }

    /**
     * FecHorFinTs accessor.
     * <p>Mapped to column: FEC_HOR_FIN_TS</p>
     * @param _fecHorFinTs The FecHorFinTs to set.
     */
    public void setFecHorFinTs(final Timestamp _fecHorFinTs)
    {
        fecHorFinTs = _fecHorFinTs;
        fecHorFinTsModified = true;
        // The Null flag is derived from the stored field, so null and setNullFecHorFinTs behave
        // the same.
        fecHorFinTsNull = (fecHorFinTs==null);
    }

    public void setNullFecHorFinTs()
    {
        fecHorFinTs = null;
        fecHorFinTsModified = true;
        fecHorFinTsNull = true;
    }

    public boolean isNullFecHorFinTs()
    {
        return this.fecHorFinTsNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        if (codUsuarioAct==null)
            return "";
        // Null and the text "null" both read as "", as with the other String columns.
        if (codUsuarioAct.equals("null"))
            return "";
        else
            return codUsuarioAct;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @param _codUsuarioAct The CodUsuarioAct to set.
     */
    public void setCodUsuarioAct(final String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct==null);
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @return The FecHorAct value.
     */
    public java.sql.Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @param _fecHorAct The FecHorAct to set.
     */
    public void setFecHorAct(final java.sql.Date _fecHorAct)
    {
        // Keeps the day only; setFecHorActExtended keeps the time as well.
        fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        // The Null flag follows the value the helper returned, not the raw argument, because the
        // check runs after the assignment.
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setFecHorActExtended(final java.sql.Date _fecHorAct)
    {
        // Stores the argument as given, time of day included; loadResultSet also keeps the time,
        // so only setFecHorAct drops it.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * OptimistLock accessor. Optimistic lock counter, from 1 to 99.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @return The OptimistLock value.
     */
    public long getOptimistLock()
    {
        // After a successful update this already holds the new version, so a second update in a
        // row matches the row just written.
        return optimistLock;
    }

    /**
     * OptimistLock accessor.
     * <p>Mapped to column: OPTIMIST_LOCK</p>
     * @param _optimistLock The OptimistLock to set.
     */
    public void setOptimistLock(final long _optimistLock)
    {
        // Whatever value is set here is what update and delete put in their WHERE clause, so
        // setting it by hand changes which row version they accept.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    protected void resetModifiedFlags()
    {
        // Called after each successful write and after loading a row, so the next update sends
        // only the columns changed after that point.
        idIncidenciaModified = false;
        codIninIncidenciasUsuModified = false;
        codActFisicoModified = false;
        codNodoAsociadoModified = false;
        codUsuarioResponModified = false;
        codAvisoMttoModified = false;
        indAvisoMttoModified = false;
        codNotificacionModified = false;
        fecHorAperturaAdmTsModified = false;
        fecHorCierreAdmTsModified = false;
        fecHorFinTsModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
    }

    protected void setModifiedFlags()
    {
        // Used after delete, so a later insert on the same object writes every column again,
        // including its current lock value.
        idIncidenciaModified = true;
        codIninIncidenciasUsuModified = true;
        codActFisicoModified = true;
        codNodoAsociadoModified = true;
        codUsuarioResponModified = true;
        codAvisoMttoModified = true;
        indAvisoMttoModified = true;
        codNotificacionModified = true;
        fecHorAperturaAdmTsModified = true;
        fecHorCierreAdmTsModified = true;
        fecHorFinTsModified = true;
        codUsuarioActModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // Column names and placeholders are built in parallel; the values buffer needs two
        // characters per column, so 14 columns fill exactly 28.
        StringBuffer strColumns = new StringBuffer(268);
        StringBuffer strValues = new StringBuffer(28);
        StringBuffer strSentence;
        // The first column gets a leading space and every later one a comma, so the lists never
        // start or end with a separator. Example: with only ID_INCIDENCIA and OPTIMIST_LOCK
        // modified, the lists become " ID_INCIDENCIA,OPTIMIST_LOCK" and " ?,?".
        char cFirstTime = ' ';
        // A new row starts at optimistic lock version 1 unless the caller set one.
        if (! optimistLockModified)
            setOptimistLock(1);
        // The columns are checked in a fixed order, and the binding loop below must use the same
        // order so that each placeholder number lines up with its column.
        if (idIncidenciaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_INCIDENCIA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codIninIncidenciasUsuModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ININ_INCIDENCIAS_USU");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codActFisicoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_ACT_FISICO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codNodoAsociadoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_NODO_ASOCIADO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioResponModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO_RESPON");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codAvisoMttoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_AVISO_MTTO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (indAvisoMttoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("IND_AVISO_MTTO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codNotificacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_NOTIFICACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorAperturaAdmTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_APERTURA_ADM_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCierreAdmTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_CIERRE_ADM_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorFinTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_FIN_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (optimistLockModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("OPTIMIST_LOCK");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // With no setter called on a new object, the statement still has one column, because the
        // lock was set to 1 above: INSERT INTO CENOPE_ININ_INCIDENCIAS( OPTIMIST_LOCK) VALUES (
        // ?).
        strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_ININ_INCIDENCIAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholder numbers start at 1 in JDBC and advance only for included columns, so skipped
        // columns leave no gaps.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Each modified column binds either SQL NULL of its JDBC type or its value, depending
            // on its Null flag.
            if (idIncidenciaModified)
            {
                if (idIncidenciaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idIncidencia);
                iIndex++;
            }
            if (codIninIncidenciasUsuModified)
            {
                if (codIninIncidenciasUsuNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codIninIncidenciasUsu);
                iIndex++;
            }
            if (codActFisicoModified)
            {
                if (codActFisicoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codActFisico);
                iIndex++;
            }
            if (codNodoAsociadoModified)
            {
                if (codNodoAsociadoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codNodoAsociado);
                iIndex++;
            }
            if (codUsuarioResponModified)
            {
                if (codUsuarioResponNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioRespon);
                iIndex++;
            }
            if (codAvisoMttoModified)
            {
                if (codAvisoMttoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codAvisoMtto);
                iIndex++;
            }
            if (indAvisoMttoModified)
            {
                // Written as an integer 1 or 0 into a numeric column; loadResultSet reads it back
                // with getBoolean.
                if (indAvisoMttoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, indAvisoMtto ? 1 : 0);
                iIndex++;
            }
            if (codNotificacionModified)
            {
                if (codNotificacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codNotificacion);
                iIndex++;
            }
            if (fecHorAperturaAdmTsModified)
            {
                // A new Timestamp is built from the millisecond value, so any precision finer than
                // a millisecond in the stored Timestamp is not written.
                if (fecHorAperturaAdmTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAperturaAdmTs.getTime()));
                iIndex++;
            }
            if (fecHorCierreAdmTsModified)
            {
                if (fecHorCierreAdmTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCierreAdmTs.getTime()));
                iIndex++;
            }
            if (fecHorFinTsModified)
            {
                if (fecHorFinTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorFinTs.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if (fecHorActModified)
            {
                // A null is sent typed as DATE, but a value is sent as a Timestamp so that any
                // time of day survives.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (optimistLockModified)
            {
                if (optimistLockNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, optimistLock);
                iIndex++;
            }
            // The row count is not checked here; a failed insert, such as a duplicate key,
            // surfaces as an SQLException from this call.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Runs only if executeUpdate returned normally; after an exception the flags stay set, so
        // a retry builds the same statement again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Unlike insert, every column is bound, including those never set: they go in as SQL
            // NULL because their Null flags start true.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idIncidenciaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idIncidencia);
            iIndex++;
            if (codIninIncidenciasUsuNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codIninIncidenciasUsu);
            iIndex++;
            if (codActFisicoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codActFisico);
            iIndex++;
            if (codNodoAsociadoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codNodoAsociado);
            iIndex++;
            if (codUsuarioResponNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioRespon);
            iIndex++;
            if (codAvisoMttoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codAvisoMtto);
            iIndex++;
            if (indAvisoMttoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, indAvisoMtto ? 1 : 0);
            iIndex++;
            if (codNotificacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codNotificacion);
            iIndex++;
            if (fecHorAperturaAdmTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAperturaAdmTs.getTime()));
            iIndex++;
            if (fecHorCierreAdmTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorCierreAdmTs.getTime()));
            iIndex++;
            if (fecHorFinTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorFinTs.getTime()));
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            // The lock column always receives 1 here, whatever value the object held, and the
            // field is set to match so that a following update or delete uses version 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // setOptimistLock above marked the lock as modified; clearing all flags afterwards leaves
        // the object unchanged relative to the new row.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key and its optimistic lock.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(268);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Records whether any data column was flagged; the lock column alone does not count, so an
        // object without changes causes no database call.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // Holds the version written by this update; it is computed only once the statement is
        // about to run.
        long lNextOptimistLock = 1;
        // Builds the SET list in the same fixed column order that the binding block below follows.
        if (idIncidenciaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INCIDENCIA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIninIncidenciasUsuModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ININ_INCIDENCIAS_USU");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codActFisicoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ACT_FISICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codNodoAsociadoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_NODO_ASOCIADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioResponModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_RESPON");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codAvisoMttoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_AVISO_MTTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (indAvisoMttoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("IND_AVISO_MTTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codNotificacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_NOTIFICACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorAperturaAdmTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_APERTURA_ADM_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorCierreAdmTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CIERRE_ADM_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorFinTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_FIN_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column is appended unconditionally, because every executed update moves the row
        // to its next version. When no data column was flagged, this fragment is built but never
        // used.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            // The buffer is sized from the fixed SQL text plus the SET list, and it grows if that
            // estimate is short.
            strSentence = new StringBuffer(83+strSet.length());
            strSentence.append("UPDATE CENOPE_ININ_INCIDENCIAS SET ");
            strSentence.append(strSet);
            // The row is matched by key and by the version the object holds, so if another writer
            // has advanced the lock, nothing matches.
            strSentence.append(" WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binds the SET values first, in the same order and under the same flag tests used
                // to build strSet.
                if (idIncidenciaModified)
                {
                    if (idIncidenciaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idIncidencia);
                    iIndex++;
                }
                if (codIninIncidenciasUsuModified)
                {
                    if (codIninIncidenciasUsuNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codIninIncidenciasUsu);
                    iIndex++;
                }
                if (codActFisicoModified)
                {
                    if (codActFisicoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codActFisico);
                    iIndex++;
                }
                if (codNodoAsociadoModified)
                {
                    if (codNodoAsociadoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codNodoAsociado);
                    iIndex++;
                }
                if (codUsuarioResponModified)
                {
                    if (codUsuarioResponNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioRespon);
                    iIndex++;
                }
                if (codAvisoMttoModified)
                {
                    if (codAvisoMttoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codAvisoMtto);
                    iIndex++;
                }
                if (indAvisoMttoModified)
                {
                    if (indAvisoMttoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, indAvisoMtto ? 1 : 0);
                    iIndex++;
                }
                if (codNotificacionModified)
                {
                    if (codNotificacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codNotificacion);
                    iIndex++;
                }
                if (fecHorAperturaAdmTsModified)
                {
                    if (fecHorAperturaAdmTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAperturaAdmTs.getTime()));
                    iIndex++;
                }
                if (fecHorCierreAdmTsModified)
                {
                    if (fecHorCierreAdmTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCierreAdmTs.getTime()));
                    iIndex++;
                }
                if (fecHorFinTsModified)
                {
                    if (fecHorFinTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorFinTs.getTime()));
                    iIndex++;
                }
                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // The lock counts from 1 to 99 and then starts again at 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                // After the data columns come three values: the new version for SET, then the key
                // and the old version for the WHERE clause. Example: with lock 7 and only
                // COD_AVISO_MTTO modified, the bindings are (code, 8, id, 7); at lock 99 the new
                // version wraps to 1.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the current id field, which is the value just set if
                // ID_INCIDENCIA was among the modified columns.
                psUpdate.setLong(iIndex, idIncidencia);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is gone or the stored version differs from the one this
                // object holds.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_INCIDENCIAS");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // This order matters: setOptimistLock raises the lock's Modified flag, and the reset
            // that follows clears it. After an exception neither step runs, so the object keeps
            // its old version and its flags.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both after a write and when nothing was flagged, so the result does not
        // tell whether the database was touched.
        return true;
    }

    /**
     * Deletes this object from the database, using its key and its optimistic lock.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Uses only the key and the lock; the other fields and their flags play no part in the
            // delete.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idIncidencia);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows is reported the same way as in update, and the message text is the same
            // even though this is a delete.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_INCIDENCIAS");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Flags every column as modified, so calling insert next would write the whole object
        // back, lock value included.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeIninIncidencias with the given key, or null if there is none.
     */
    public static CenopeIninIncidencias read(Connection _connection, long _idIncidencia)
        throws SQLException
    {
        ResultSet rs;
        // The object is created in advance and discarded if no row matches.
        CenopeIninIncidencias refCenopeIninIncidencias = new CenopeIninIncidencias();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idIncidencia);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row is loaded; by key at most one row is expected.
            if (rs.next())
                refCenopeIninIncidencias.loadResultSet(rs);
            else
                refCenopeIninIncidencias = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Null when no row has the key; otherwise an object with all Modified flags cleared, ready
        // for update or delete.
        return refCenopeIninIncidencias;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // wasNull refers to the most recent get call, so each flag must be read right after its
        // own column; reordering these pairs would attach null states to the wrong columns.
        idIncidencia = _rs.getLong("ID_INCIDENCIA");
        idIncidenciaNull = _rs.wasNull();
        codIninIncidenciasUsu = _rs.getString("COD_ININ_INCIDENCIAS_USU");
        codIninIncidenciasUsuNull = _rs.wasNull();
        codActFisico = _rs.getString("COD_ACT_FISICO");
        codActFisicoNull = _rs.wasNull();
        codNodoAsociado = _rs.getString("COD_NODO_ASOCIADO");
        codNodoAsociadoNull = _rs.wasNull();
        codUsuarioRespon = _rs.getString("COD_USUARIO_RESPON");
        codUsuarioResponNull = _rs.wasNull();
        codAvisoMtto = _rs.getString("COD_AVISO_MTTO");
        codAvisoMttoNull = _rs.wasNull();
        // getBoolean maps the stored 1 or 0 written by insert and update to true or false; a null
        // reads as false, with the flag set.
        indAvisoMtto = _rs.getBoolean("IND_AVISO_MTTO");
        indAvisoMttoNull = _rs.wasNull();
        codNotificacion = _rs.getString("COD_NOTIFICACION");
        codNotificacionNull = _rs.wasNull();
        fecHorAperturaAdmTs = _rs.getTimestamp("FEC_HOR_APERTURA_ADM_TS");
        fecHorAperturaAdmTsNull = _rs.wasNull();
        fecHorCierreAdmTs = _rs.getTimestamp("FEC_HOR_CIERRE_ADM_TS");
        fecHorCierreAdmTsNull = _rs.wasNull();
        fecHorFinTs = _rs.getTimestamp("FEC_HOR_FIN_TS");
        fecHorFinTsNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // Read as a Timestamp and turned into a java.sql.Date holding the same milliseconds, so
        // the time of day is kept, unlike setFecHorAct.
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Loaded values count as unchanged, so a following update sends only columns set after
        // this point.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // _where and _sort are inserted as raw SQL text: the caller writes the condition and the
        // ordering without the WHERE or ORDER BY keywords, and a blank or null argument leaves
        // that clause out.
        String query = "SELECT * FROM CENOPE_ININ_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement is closed in finally whether or not the query succeeds; the result set is
        // closed explicitly only on success.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeIninIncidenciases = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Loads every matching row eagerly into its own object; no match yields an empty
            // Vector, never null.
            while (ls_rs.next())
            {
                CenopeIninIncidencias myCenopeIninIncidencias = new CenopeIninIncidencias();
                myCenopeIninIncidencias.loadResultSet(ls_rs);
                myCenopeIninIncidenciases.addElement(myCenopeIninIncidencias);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeIninIncidenciases;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_ININ_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // Builds the same query as search, but hands the open result set to the iterator instead
        // of reading it here.
        ls_rs = myStatement.executeQuery(query);
        // The constructor already reads the first row, so an SQLException there escapes with the
        // statement still open.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // COUNT(*) without grouping returns exactly one row, which is why the result of next is
        // not checked below.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_ININ_INCIDENCIAS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Example: with _where "COD_AVISO_MTTO IS NULL" the query becomes SELECT COUNT(*) AS
            // RECORD_COUNT FROM CENOPE_ININ_INCIDENCIAS WHERE COD_AVISO_MTTO IS NULL, and the
            // count is read by its alias.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Reads rows lazily and keeps one row ahead of the caller: the cursor always points at the row
     * the next call to next will return.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * True while the cursor sits on a row not yet returned; false once the result set is
         * exhausted.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row right away, so hasNext is correct before the first call to
            // next, including for an empty result.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row into a new object and then advances, so every returned object
            // is independent of the cursor.
            if (hasNext())
            {
                CenopeIninIncidencias myCenopeIninIncidencias = new CenopeIninIncidencias();
                myCenopeIninIncidencias.loadResultSet(rs);
                ne = rs.next();
                return myCenopeIninIncidencias;
            }
            // Calling next after the last row throws instead of returning null.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement created in searchIterator, which JDBC also closes its result
            // set with; callers must call this, because nothing else releases the statement.
            rs.getStatement().close();
            rs.close();
        }
    }
}
