/*
 * Maps rows of table CENBDT_REG_DOC_PRESTAMO to objects and runs JDBC insert, update, delete, read
 * and aggregate queries for them. Each column is held as a value plus a null flag and a modified
 * flag. Setters raise these flags; insert and update write only the modified columns plus
 * OPTIMIST_LOCK; loadResultSet and successful writes clear the modified flags. OPTIMIST_LOCK acts
 * as a row version: insert writes 1, update and delete match the version held in memory and throw
 * GcgcCorruptedRegisterException when no row matches, and update stores the next version back into
 * the object. Static search methods build SQL from caller text and return either a Vector of
 * loaded objects or an iterator that loads one object per row on demand.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/************************************************************
* DESCRIPCION: CenbdtRegDocPrestamo es clase persistente de la tabla CENBDT_REG_DOC_PRESTAMO
*              Genera persistencia Insert(), InsertAll(), Update(), Delete(), Read(), Search()
************************************************************/
public class CenbdtRegDocPrestamo
{
    /******************** CONSTRUCTORS *********************/

    // Default constructor
    public CenbdtRegDocPrestamo()
    {
    }

    /******************* MEMBER VARIABLES ******************/

    private long idRegDocPrestamo;
    /**
     * Every column uses three fields: the value, a Null flag telling whether the column is SQL
     * NULL, and a Modified flag telling insert and update to write it. A new object starts with
     * every column null and unmodified, so primitive values read 0 until they are set or loaded.
     */
    private boolean idRegDocPrestamoNull = true;
    private boolean idRegDocPrestamoModified = false;
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idRegistroDocumental;
    private boolean idRegistroDocumentalNull = true;
    private boolean idRegistroDocumentalModified = false;
    private Date fechaDesde;
    private boolean fechaDesdeNull = true;
    private boolean fechaDesdeModified = false;
    private Date fechaHasta;
    private boolean fechaHastaNull = true;
    private boolean fechaHastaModified = false;
    private String codSolicitante;
    private boolean codSolicitanteNull = true;
    private boolean codSolicitanteModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    /********************* PROPERTY SETS *******************/

    public long getIdRegDocPrestamo()
    {
        return this.idRegDocPrestamo;
    }

    public void setIdRegDocPrestamo(long _idRegDocPrestamo)
    {
        // Also marks the column for writing; update both writes this value in its SET list and
        // uses it in its WHERE clause, together with the held OPTIMIST_LOCK.
        this.idRegDocPrestamo = _idRegDocPrestamo;
        this.idRegDocPrestamoModified = true;
        this.idRegDocPrestamoNull = false;
    }

    public void setNullIdRegDocPrestamo()
    {
        // Zeroes the value so the getter returns 0, while the Null flag makes insert and update
        // bind SQL NULL instead of 0.
        this.idRegDocPrestamo = 0;
        this.idRegDocPrestamoModified = true;
        this.idRegDocPrestamoNull = true;
    }

    public static double sumIdRegDocPrestamo(Connection _connection, String _where) throws SQLException
    {
        // Delegates to sumByCriteria with this column's name; _where is raw condition text given
        // without the WHERE keyword.
        return sumByCriteria(_connection, _where, "ID_REG_DOC_PRESTAMO");
    }

    public boolean isNullIdRegDocPrestamo()
    {
        return this.idRegDocPrestamoNull;
    }

    public Date getFecHorCreacion()
    {
        return this.fecHorCreacion;
    }

    public void setFecHorCreacion(Date _fecHorCreacion)
    {
        // Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, and the Null flag
        // follows that result rather than the argument; setFecHorCreacionExtended keeps the Date
        // exactly as passed.
        this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
    }

    public void setFecHorCreacionExtended(Date _fecHorCreacion)
    {
        // Stores the Date unchanged, unlike setFecHorCreacion; copy() later routes this field
        // through setFecHorCreacion, so a copied object holds the helper-processed value instead.
        this.fecHorCreacion = _fecHorCreacion;
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = (this.fecHorCreacion == null);
    }

    public void setNullFecHorCreacion()
    {
        this.fecHorCreacion = null;
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion()
    {
        return this.fecHorCreacionNull;
    }

    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct)
    {
        // Unlike the creation date and the two range dates, this setter stores the argument
        // unchanged, so it behaves the same as setFecHorActExtended.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    public String getCodUsuarioAct()
    {
        // Returns an empty string both for null and for the literal text "null", so this getter
        // cannot tell those apart from an empty value; isNullCodUsuarioAct tells whether the
        // column is SQL NULL.
        if (this.codUsuarioAct == null) return "";
        if (this.codUsuarioAct.equals("null")) return "";
        return this.codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        // Passing null sets the Null flag, so insert and update bind SQL NULL; an empty string is
        // kept as a real value.
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    public long getOptimistLock()
    {
        // Holds the row version last read, inserted or written by update; update and delete match
        // the database row against this value.
        return this.optimistLock;
    }

    public void setOptimistLock(long _optimistLock)
    {
        // Setting this by hand changes which row version update and delete will match; insert and
        // update set it themselves when they run.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    public long getIdRegistroDocumental()
    {
        return this.idRegistroDocumental;
    }

    public void setIdRegistroDocumental(long _idRegistroDocumental)
    {
        this.idRegistroDocumental = _idRegistroDocumental;
        this.idRegistroDocumentalModified = true;
        this.idRegistroDocumentalNull = false;
    }

    public void setNullIdRegistroDocumental()
    {
        this.idRegistroDocumental = 0;
        this.idRegistroDocumentalModified = true;
        this.idRegistroDocumentalNull = true;
    }

    public static double sumIdRegistroDocumental(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_REGISTRO_DOCUMENTAL");
    }

    public boolean isNullIdRegistroDocumental()
    {
        return this.idRegistroDocumentalNull;
    }

    public Date getFechaDesde()
    {
        return this.fechaDesde;
    }

    public void setFechaDesde(Date _fechaDesde)
    {
        // Same helper path as setFecHorCreacion; the Null flag is taken from the helper's result,
        // not from the argument.
        this.fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = (this.fechaDesde == null);
    }

    public void setFechaDesdeExtended(Date _fechaDesde)
    {
        // Keeps the Date as passed, bypassing the helper used by setFechaDesde.
        this.fechaDesde = _fechaDesde;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = (this.fechaDesde == null);
    }

    public void setNullFechaDesde()
    {
        this.fechaDesde = null;
        this.fechaDesdeModified = true;
        this.fechaDesdeNull = true;
    }

    public boolean isNullFechaDesde()
    {
        return this.fechaDesdeNull;
    }

    public Date getFechaHasta()
    {
        return this.fechaHasta;
    }

    public void setFechaHasta(Date _fechaHasta)
    {
        // Same helper path and Null-flag rule as setFechaDesde.
        this.fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        this.fechaHastaModified = true;
        this.fechaHastaNull = (this.fechaHasta == null);
    }

    public void setFechaHastaExtended(Date _fechaHasta)
    {
        this.fechaHasta = _fechaHasta;
        this.fechaHastaModified = true;
        this.fechaHastaNull = (this.fechaHasta == null);
    }

    public void setNullFechaHasta()
    {
        this.fechaHasta = null;
        this.fechaHastaModified = true;
        this.fechaHastaNull = true;
    }

    public boolean isNullFechaHasta()
    {
        return this.fechaHastaNull;
    }

    public String getCodSolicitante()
    {
        // Same empty-string mapping as getCodUsuarioAct for null or the text "null".
        if (this.codSolicitante == null) return "";
        if (this.codSolicitante.equals("null")) return "";
        return this.codSolicitante;
    }

    public void setCodSolicitante(String _codSolicitante)
    {
        this.codSolicitante = _codSolicitante;
        this.codSolicitanteModified = true;
        this.codSolicitanteNull = (this.codSolicitante == null);
    }

    public void setNullCodSolicitante()
    {
        this.codSolicitante = null;
        this.codSolicitanteModified = true;
        this.codSolicitanteNull = true;
    }

    public boolean isNullCodSolicitante()
    {
        return this.codSolicitanteNull;
    }

    public String getObservaciones()
    {
        if (this.observaciones == null) return "";
        if (this.observaciones.equals("null")) return "";
        return this.observaciones;
    }

    public void setObservaciones(String _observaciones)
    {
        this.observaciones = _observaciones;
        this.observacionesModified = true;
        this.observacionesNull = (this.observaciones == null);
    }

    public void setNullObservaciones()
    {
        this.observaciones = null;
        this.observacionesModified = true;
        this.observacionesNull = true;
    }

    public boolean isNullObservaciones()
    {
        return this.observacionesNull;
    }

    /********************** INSTANCE METHODS **************/

    public CenbdtRegDocPrestamo copy()
    {
        // Builds the copy through the public setters, so every column of the new object is marked
        // modified and a later insert() writes all of them.
        CenbdtRegDocPrestamo newObj = new CenbdtRegDocPrestamo();
        if (this.idRegDocPrestamoNull) newObj.setNullIdRegDocPrestamo(); else newObj.setIdRegDocPrestamo(this.getIdRegDocPrestamo());
        // Goes through getFecHorCreacion and setFecHorCreacion, so the copy holds the
        // helper-processed date even if the source was set with the Extended setter; FECHA_DESDE
        // and FECHA_HASTA behave the same way.
        if (this.fecHorCreacionNull) newObj.setNullFecHorCreacion(); else newObj.setFecHorCreacion(this.getFecHorCreacion());
        if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
        // String columns are copied through their getters, so a source value holding the text
        // "null" becomes an empty string in the copy with its Null flag false.
        if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        // The row version is copied too, so update or delete on the copy matches the same database
        // row version as the source.
        if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
        if (this.idRegistroDocumentalNull) newObj.setNullIdRegistroDocumental(); else newObj.setIdRegistroDocumental(this.getIdRegistroDocumental());
        if (this.fechaDesdeNull) newObj.setNullFechaDesde(); else newObj.setFechaDesde(this.getFechaDesde());
        if (this.fechaHastaNull) newObj.setNullFechaHasta(); else newObj.setFechaHasta(this.getFechaHasta());
        if (this.codSolicitanteNull) newObj.setNullCodSolicitante(); else newObj.setCodSolicitante(this.getCodSolicitante());
        if (this.observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(this.getObservaciones());
        return newObj;
    }

    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet,
        // so the object then has no pending changes; values and Null flags stay as they are.
        this.idRegDocPrestamoModified = false;
        this.fecHorCreacionModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.idRegistroDocumentalModified = false;
        this.fechaDesdeModified = false;
        this.fechaHastaModified = false;
        this.codSolicitanteModified = false;
        this.observacionesModified = false;
    }

    protected void setModifiedFlags()
    {
        // Used after delete so that every column, null ones included, is written if the object is
        // inserted again.
        this.idRegDocPrestamoModified = true;
        this.fecHorCreacionModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.idRegistroDocumentalModified = true;
        this.fechaDesdeModified = true;
        this.fechaHastaModified = true;
        this.codSolicitanteModified = true;
        this.observacionesModified = true;
    }

    public boolean insert(Connection _connection) throws SQLException
    {
        // The column list and placeholder list grow in step; the capacities are only starting
        // sizes, since StringBuffer grows as needed.
        StringBuffer strColumns = new StringBuffer(176);
        StringBuffer strValues  = new StringBuffer(30);
        // Separator for the next item: a space before the first column, then a comma, which avoids
        // a leading comma. Example: with only ID_REG_DOC_PRESTAMO and OBSERVACIONES modified, the
        // lists become "ID_REG_DOC_PRESTAMO","OBSERVACIONES","OPTIMIST_LOCK" and ?,?,?.
        char cFirstTime = ' ';
        if (this.idRegDocPrestamoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_REG_DOC_PRESTAMO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorCreacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is not part of this chain even when its Modified flag is set; it is
        // appended unconditionally after the last optional column.
        if (this.idRegistroDocumentalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_REGISTRO_DOCUMENTAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fechaDesdeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_DESDE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fechaHastaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FECHA_HASTA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codSolicitanteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_SOLICITANTE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.observacionesModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        //Optimistic Lock
        strColumns.append(cFirstTime);
        // Always added as the last column, so an INSERT with no modified columns still has one
        // column and one placeholder.
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Assembles INSERT INTO table(columns) VALUES (placeholders); the starting capacity covers
        // the fixed text plus both lists.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_REG_DOC_PRESTAMO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1 and advance once for each bound column.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding checks the same flags in the same order as the column list, so placeholder n
            // receives column n. A new column must be added to both chains at matching positions.
            if (this.idRegDocPrestamoModified)
            {
                if (this.idRegDocPrestamoNull) ps.setNull(iIndex, 2); else ps.setLong(iIndex, this.idRegDocPrestamo);
                iIndex++;
            }
            if (this.fecHorCreacionModified)
            {
                // Dates are bound as a Timestamp built from the millisecond value, so any time
                // part held in the Date is sent; a null column binds SQL NULL with a type code
                // instead.
                if (this.fecHorCreacionNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
                iIndex++;
            }
            if (this.fecHorActModified)
            {
                if (this.fecHorActNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                iIndex++;
            }
            if (this.codUsuarioActModified)
            {
                if (this.codUsuarioActNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.codUsuarioAct);
                iIndex++;
            }
            if (this.idRegistroDocumentalModified)
            {
                if (this.idRegistroDocumentalNull) ps.setNull(iIndex, 2); else ps.setLong(iIndex, this.idRegistroDocumental);
                iIndex++;
            }
            if (this.fechaDesdeModified)
            {
                if (this.fechaDesdeNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
                iIndex++;
            }
            if (this.fechaHastaModified)
            {
                if (this.fechaHastaNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
                iIndex++;
            }
            if (this.codSolicitanteModified)
            {
                if (this.codSolicitanteNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.codSolicitante);
                iIndex++;
            }
            if (this.observacionesModified)
            {
                if (this.observacionesNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.observaciones);
                iIndex++;
            }
            // Optimistic Lock
            ps.setLong(iIndex, 1);
            // The object's version is set to 1 before executeUpdate, so it reads 1 even if the
            // statement then throws. On success, resetModifiedFlags clears the Modified flag this
            // setter raises.
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                // Closing in finally releases the statement whether or not the insert threw; any
                // SQLException still propagates to the caller.
                ps.close();
            }
        }
       // Reached only when executeUpdate returned normally, so the method either returns true or
       // throws.
       this.resetModifiedFlags();
       return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Writes every column whatever the Modified flags say, binding SQL NULL for each
            // column whose Null flag is set; the ten placeholders follow the column order in this
            // text.
            ps = _connection.prepareStatement("INSERT INTO CENBDT_REG_DOC_PRESTAMO(ID_REG_DOC_PRESTAMO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_REGISTRO_DOCUMENTAL,FECHA_DESDE,FECHA_HASTA,COD_SOLICITANTE,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");
            if (this.idRegDocPrestamoNull) ps.setNull(iIndex, 2); else ps.setLong(iIndex, this.idRegDocPrestamo);
            iIndex++;
            if (this.fecHorCreacionNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
            iIndex++;
            if (this.fecHorActNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
            if (this.codUsuarioActNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.codUsuarioAct);
            iIndex++;
            if (this.idRegistroDocumentalNull) ps.setNull(iIndex, 2); else ps.setLong(iIndex, this.idRegistroDocumental);
            iIndex++;
            if (this.fechaDesdeNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
            iIndex++;
            if (this.fechaHastaNull) ps.setNull(iIndex, 91); else ps.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
            iIndex++;
            if (this.codSolicitanteNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.codSolicitante);
            iIndex++;
            if (this.observacionesNull) ps.setNull(iIndex, 12); else ps.setString(iIndex, this.observaciones);
            iIndex++;
            // Optimistic Lock
            ps.setLong(iIndex, 1);
            // As in insert, OPTIMIST_LOCK is written as 1 regardless of the value held.
            this.setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list from modified columns only, in the same order the binding block
        // below uses.
        StringBuffer strSet = new StringBuffer(196);
        char cFirstTime = ' ';
        // Stays false when no column is modified; then no statement runs and the method returns
        // true with the object unchanged.
        boolean hasColumnToUpdate = false;
        // Next row version; it is computed inside the try block and stored into the object only
        // after the UPDATE matched a row.
        long lNextOptimistLock = 1;
        if (this.idRegDocPrestamoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_REG_DOC_PRESTAMO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorCreacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idRegistroDocumentalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_REGISTRO_DOCUMENTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fechaDesdeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_DESDE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fechaHastaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_HASTA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codSolicitanteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_SOLICITANTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.observacionesModified)
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        //Optimistic Lock
        strSet.append(cFirstTime);
        // OPTIMIST_LOCK is always the last SET item, so every executed update advances the stored
        // version; its own Modified flag is not consulted.
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENBDT_REG_DOC_PRESTAMO SET ");
            strSentence.append(strSet);
            // The row is matched by the id held in this object and the version it last saw, so a
            // row changed or deleted since then matches zero rows.
            strSentence.append(" WHERE ID_REG_DOC_PRESTAMO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idRegDocPrestamoModified)
                {
                    if (this.idRegDocPrestamoNull) psUpdate.setNull(iIndex, 2); else psUpdate.setLong(iIndex, this.idRegDocPrestamo);
                    iIndex++;
                }
                if (this.fecHorCreacionModified)
                {
                    if (this.fecHorCreacionNull) psUpdate.setNull(iIndex, 91); else psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorCreacion.getTime()));
                    iIndex++;
                }
                if (this.fecHorActModified)
                {
                    if (this.fecHorActNull) psUpdate.setNull(iIndex, 91); else psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
                    iIndex++;
                }
                if (this.codUsuarioActModified)
                {
                    if (this.codUsuarioActNull) psUpdate.setNull(iIndex, 12); else psUpdate.setString(iIndex, this.codUsuarioAct);
                    iIndex++;
                }
                if (this.idRegistroDocumentalModified)
                {
                    if (this.idRegistroDocumentalNull) psUpdate.setNull(iIndex, 2); else psUpdate.setLong(iIndex, this.idRegistroDocumental);
                    iIndex++;
                }
                if (this.fechaDesdeModified)
                {
                    if (this.fechaDesdeNull) psUpdate.setNull(iIndex, 91); else psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaDesde.getTime()));
                    iIndex++;
                }
                if (this.fechaHastaModified)
                {
                    if (this.fechaHastaNull) psUpdate.setNull(iIndex, 91); else psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaHasta.getTime()));
                    iIndex++;
                }
                if (this.codSolicitanteModified)
                {
                    if (this.codSolicitanteNull) psUpdate.setNull(iIndex, 12); else psUpdate.setString(iIndex, this.codSolicitante);
                    iIndex++;
                }
                if (this.observacionesModified)
                {
                    if (this.observacionesNull) psUpdate.setNull(iIndex, 12); else psUpdate.setString(iIndex, this.observaciones);
                    iIndex++;
                }
                // Optimistic Lock
                if (this.optimistLock < 99 )
                {
                    // The version wraps within 1 to 99. A held 5 becomes 6, 98 becomes 99, and 99
                    // or anything above it goes back to 1.
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // After the SET values the order is: new version, then id, then old version. This
                // matches OPTIMIST_LOCK=? in SET followed by WHERE ID_REG_DOC_PRESTAMO=? AND
                // OPTIMIST_LOCK=?.
                psUpdate.setLong(iIndex, this.idRegDocPrestamo);
                iIndex++;
                //Save old optimist lock value
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means the id is absent or the stored version differs from the held
                // one; the exception leaves the object's version and Modified flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REG_DOC_PRESTAMO");
                }
            } finally {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after the row matched, so the next update or
            // delete matches the value just written.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Deletes only when both the id and the held version match; a version that no longer
            // matches gives zero rows and the exception below.
            ps = _connection.prepareStatement("DELETE FROM CENBDT_REG_DOC_PRESTAMO WHERE ID_REG_DOC_PRESTAMO=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, this.idRegDocPrestamo);
            iIndex++;
            //Save old optimist lock value
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_REG_DOC_PRESTAMO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // The object keeps its values and marks every column modified, so a following insert
        // writes the full row again, with OPTIMIST_LOCK reset to 1.
        this.setModifiedFlags();

        return true;
    }

    /************************* CLASS METHODS ****************************/

    public static CenbdtRegDocPrestamo read(Connection _connection, long _idRegDocPrestamo) throws SQLException
    {
        // Returns null when no row has the given id; otherwise the object is filled by
        // loadResultSet and has no column marked modified.
        CenbdtRegDocPrestamo refCenbdtRegDocPrestamo = new CenbdtRegDocPrestamo();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENBDT_REG_DOC_PRESTAMO WHERE ID_REG_DOC_PRESTAMO=?");
        ps.setLong(iIndex, _idRegDocPrestamo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first matching row is loaded.
        if (rs.next())
        {
            refCenbdtRegDocPrestamo.loadResultSet(rs);
        }
        else
        {
            refCenbdtRegDocPrestamo = null;
        }
        // Under JDBC rules, closing the statement also closes the ResultSet it produced.
        ps.close();
        return refCenbdtRegDocPrestamo;
    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Reads columns by name from the cursor's current row, so the caller must already have
        // positioned it with next(). Each wasNull() call must come right after the getter of the
        // same column, because it reports on the last value read.
        this.idRegDocPrestamo = _rs.getLong("ID_REG_DOC_PRESTAMO");
        this.idRegDocPrestamoNull = _rs.wasNull();
        // When non-null, getDate is called a second time to build a new java.sql.Date from its
        // milliseconds; wasNull on the next line then refers to that last read.
        if (_rs.getDate("FEC_HOR_CREACION") != null) this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime()); else this.fecHorCreacion = null;
        this.fecHorCreacionNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idRegistroDocumental = _rs.getLong("ID_REGISTRO_DOCUMENTAL");
        this.idRegistroDocumentalNull = _rs.wasNull();
        if (_rs.getDate("FECHA_DESDE") != null) this.fechaDesde = new Date(_rs.getDate("FECHA_DESDE").getTime()); else this.fechaDesde = null;
        this.fechaDesdeNull = _rs.wasNull();
        if (_rs.getDate("FECHA_HASTA") != null) this.fechaHasta = new Date(_rs.getDate("FECHA_HASTA").getTime()); else this.fechaHasta = null;
        this.fechaHastaNull = _rs.wasNull();
        this.codSolicitante = _rs.getString("COD_SOLICITANTE");
        this.codSolicitanteNull = _rs.wasNull();
        this.observaciones = _rs.getString("OBSERVACIONES");
        this.observacionesNull = _rs.wasNull();
        // Loaded values count as unchanged, so calling update right after loading runs no
        // statement.
        this.resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // _where and _sort are appended as written, without the WHERE and ORDER BY keywords; null
        // or blank text drops the clause. Example: _where ID_REGISTRO_DOCUMENTAL = 7 with _sort
        // FECHA_DESDE gives SELECT * FROM CENBDT_REG_DOC_PRESTAMO WHERE ID_REGISTRO_DOCUMENTAL = 7
        // ORDER BY FECHA_DESDE.
        String query = "SELECT * FROM CENBDT_REG_DOC_PRESTAMO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
                if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // All rows are loaded into memory in result order; an empty result gives an empty Vector,
        // not null.
        Vector myCenbdtRegDocPrestamoes = new Vector();
        while (ls_rs.next())
        {
            CenbdtRegDocPrestamo myCenbdtRegDocPrestamo = new CenbdtRegDocPrestamo();
            myCenbdtRegDocPrestamo.loadResultSet(ls_rs);
            myCenbdtRegDocPrestamoes.addElement(myCenbdtRegDocPrestamo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtRegDocPrestamoes;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Same query text as search, but the statement and ResultSet stay open inside the returned
        // iterator, and its close() releases both.
        String query = "SELECT * FROM CENBDT_REG_DOC_PRESTAMO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already advances to the first row.
        ISQLIterator itCenbdtRegDocPrestamoes = new SQLIterator(ls_rs);
        return itCenbdtRegDocPrestamoes;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // COUNT(*) without GROUP BY returns exactly one row, so the result of next() is not
        // checked.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_REG_DOC_PRESTAMO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // _columnName is placed into the SQL text as given. getDouble returns 0 when SUM yields
        // SQL NULL, as it does when no row matches, so an empty match and a real sum of 0 look the
        // same.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_REG_DOC_PRESTAMO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // Applies an aggregate such as MAX or MIN to one column; the function and column names go
        // into the SQL text unchanged.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_REG_DOC_PRESTAMO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric BigDecimal results come back as Double and timestamps as java.sql.Date. Any
            // other type is returned as the driver gave it, and the result is null when there is
            // no row or the aggregate is NULL.
            if (obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // The result's type depends on the column, following functionByCriteria's conversions.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /************************ SEQUENCE METHODS *******************************/

    public void newId(Connection _connection) throws SQLException
    {
        // Takes the next value of sequence CENBDT_SEQ_REG_DOC_PRESTAMO from the default generator,
        // passing this class's name, and stores it through setIdRegDocPrestamo so that insert will
        // write it.
        this.setIdRegDocPrestamo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_REG_DOC_PRESTAMO", this.getClass().getName(), _connection));
    }

    public void newId() throws SQLException
    {
        // Borrows a connection from the shared Pool for the sequence call and hands it back in
        // finally, even if the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /************************** INNER CLASS *********************************/

    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * Open cursor owned by the iterator; it sits on the row that the next call to next() will
         * load.
         */
        ResultSet rs;

        /**
         * True while the cursor sits on a row not yet loaded; it is refreshed by each rs.next()
         * call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            this.rs = _rs;
            // Prefetches the first row, so an empty result makes hasNext() false at once.
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return this.ne;
        }

        public Object next() throws SQLException
        {
            // Loads the current row, then advances the cursor and records whether another row
            // exists; past the end it throws NoSuchElementException.
            if (this.hasNext())
            {
                CenbdtRegDocPrestamo myCenbdtRegDocPrestamo = new CenbdtRegDocPrestamo();
                myCenbdtRegDocPrestamo.loadResultSet(this.rs);
                this.ne = this.rs.next();
                return myCenbdtRegDocPrestamo;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // Closes the owning Statement first, which under JDBC also closes this ResultSet;
            // searchIterator leaves both open for this call to release.
            this.rs.getStatement().close();
            this.rs.close();
        }

    }

}
