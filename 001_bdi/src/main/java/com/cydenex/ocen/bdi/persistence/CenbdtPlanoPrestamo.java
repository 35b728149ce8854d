/*
 * Maps one row of the CENBDT_PLANO_PRESTAMO table onto a bean and runs the JDBC insert, update,
 * delete, read, search and aggregate queries for it. Each column is held as a value plus a Null
 * flag and a Modified flag. Setters raise these flags, insert and update write only the modified
 * columns, and loadResultSet, insert, insertAll and update clear the Modified flags once they
 * succeed. OPTIMIST_LOCK acts as an optimistic lock: inserts write 1, update and delete match the
 * row on the key plus the in-memory lock and throw GcgcCorruptedRegisterException when no row
 * matches, and update adds one below 99 and wraps to 1 otherwise. Static finders build SQL from
 * caller-supplied WHERE and ORDER BY text and turn rows into beans through loadResultSet, either
 * all at once into a Vector or lazily through the nested SQLIterator, which the caller must close.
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

/**
 * This is a Data Object (business domain information bean)
 * representing the table: CENBDT_PLANO_PRESTAMO
 */
public class CenbdtPlanoPrestamo {

    // These are database-defined constants:
    private final static String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_PLANO_PRESTAMO(ID_PLANO_PRESTAMO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_PLANO,FECHA_DESDE,FECHA_HASTA,COD_SOLICITANTE,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * A row is deleted only if its OPTIMIST_LOCK equals the bean's value; otherwise executeUpdate
     * returns 0, which delete turns into an exception.
     */
    private final static String SQL_DELETE =
        "DELETE FROM CENBDT_PLANO_PRESTAMO WHERE ID_PLANO_PRESTAMO=? AND OPTIMIST_LOCK=?";
    /**
     * Primary-key lookup used by read. SELECT * works because loadResultSet reads each column by
     * name, so the column order in the table does not matter.
     */
    private final static String SQL_READ =
        "SELECT * FROM CENBDT_PLANO_PRESTAMO WHERE ID_PLANO_PRESTAMO=?";

    // Instance fields:
    private long              idPlanoPrestamo            ;
    /**
     * Each column is kept as a triple: the value, a Null flag and a Modified flag. The Null flag
     * starts true, so an untouched bean reads as all-NULL. The Modified flag starts false and
     * decides whether insert and update include the column. Primitive columns cannot hold null, so
     * for them the Null flag alone marks SQL NULL, and the value is then 0.
     */
    private boolean           idPlanoPrestamoNull     = true ;
    private boolean           idPlanoPrestamoModified = false;
    private Date              fecHorCreacion             ;
    private boolean           fecHorCreacionNull      = true ;
    private boolean           fecHorCreacionModified  = false;
    private Date              fecHorAct                  ;
    private boolean           fecHorActNull           = true ;
    private boolean           fecHorActModified       = false;
    private String            codUsuarioAct              ;
    private boolean           codUsuarioActNull       = true ;
    private boolean           codUsuarioActModified   = false;
    /**
     * Update and delete put this value in their WHERE clause, and insert, insertAll and update
     * overwrite it with the value they wrote. Its Modified flag is never checked when the SQL is
     * built, because the lock column is always written.
     */
    private long              optimistLock               ;
    private boolean           optimistLockNull        = true ;
    private boolean           optimistLockModified    = false;
    private long              idPlano                    ;
    private boolean           idPlanoNull             = true ;
    private boolean           idPlanoModified         = false;
    private Date              fechaDesde                 ;
    private boolean           fechaDesdeNull          = true ;
    private boolean           fechaDesdeModified      = false;
    private Date              fechaHasta                 ;
    private boolean           fechaHastaNull          = true ;
    private boolean           fechaHastaModified      = false;
    private String            codSolicitante             ;
    private boolean           codSolicitanteNull      = true ;
    private boolean           codSolicitanteModified  = false;
    private String            observaciones              ;
    private boolean           observacionesNull       = true ;
    private boolean           observacionesModified   = false;


    /**
     * Accessor for idPlanoPrestamo
     * @return the value for this field
     */
    public long getIdPlanoPrestamo() {

        // Returns 0 when the column is NULL; use isNullIdPlanoPrestamo to tell a NULL from a real
        // 0.
        return idPlanoPrestamo;
    } 

    /**
     * Mutator for idPlanoPrestamo
     * @param _idPlanoPrestamo the new value for this field
     */
    public void setIdPlanoPrestamo(long _idPlanoPrestamo) {

        // Any value, including 0, counts as non-NULL. Marking the column modified makes the next
        // insert or update write it.
        idPlanoPrestamo=_idPlanoPrestamo;
        idPlanoPrestamoModified=true;
        idPlanoPrestamoNull=false;
    } 

    /**
     * Sets null idPlanoPrestamo
     */
    public void setNullIdPlanoPrestamo() {

        // Binding reads the Null flag, not the value, so the 0 stored here is never written. The
        // column is still marked modified, so the NULL reaches the database on the next insert or
        // update.
        idPlanoPrestamo=0;
        idPlanoPrestamoModified=true;
        idPlanoPrestamoNull=true;
    } 

    /**
     * Sums the field in the db.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @return the sum
     * @exception java.sql.SQLException
     */
    public static double sumIdPlanoPrestamo(Connection _connection,String _where) throws SQLException {

    // Delegates to sumByCriteria with a fixed column name, so only the caller's WHERE text reaches
    // the SQL unchanged.
    return sumByCriteria(_connection,_where,"ID_PLANO_PRESTAMO");
    } 

    /**
     * Checks if is null idPlanoPrestamo
     * @return true if it is null
     */
    public boolean isNullIdPlanoPrestamo() {

        return idPlanoPrestamoNull;
    } 

    /**
     * Accessor for fecHorCreacion
     * @return the value for this field
     */
    public Date getFecHorCreacion() {

        // Returns the stored reference itself, so a caller who mutates the returned Date also
        // changes this bean, without raising its Modified flag.
        return fecHorCreacion;
    } 

    /**
     * Mutator for fecHorCreacion
     * @param _fecHorCreacion the new value for this field
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        // The argument goes through SQLLanguageHelper.simpleDateWithoutTime, and the Null flag is
        // computed from the helper's result, not from the argument. copy() uses this setter, so
        // copied values always pass through the helper.
        fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime (_fecHorCreacion);
        fecHorCreacionModified=true;
        fecHorCreacionNull=(fecHorCreacion==null);
    } 

    public void setFecHorCreacionExtended(Date _fecHorCreacion) {

        // Stores the given Date reference unchanged, keeping whatever time of day it carries;
        // insert and update bind it as a Timestamp built from getTime().
        fecHorCreacion=_fecHorCreacion;
        fecHorCreacionModified=true;
        fecHorCreacionNull=(fecHorCreacion==null);
    }


    /**
     * Sets null fecHorCreacion
     */
    public void setNullFecHorCreacion() {

        fecHorCreacion=null;
        fecHorCreacionModified=true;
        fecHorCreacionNull=true;
    } 

    /**
     * Checks if is null fecHorCreacion
     * @return true if it is null
     */
    public boolean isNullFecHorCreacion() {

        return fecHorCreacionNull;
    } 

    /**
     * Accessor for fecHorAct
     * @return the value for this field
     */
    public Date getFecHorAct() {

        return fecHorAct;
    } 

    /**
     * Mutator for fecHorAct
     * @param _fecHorAct the new value for this field
     */
    public void setFecHorAct(Date _fecHorAct) {
        // Unlike the other date setters, this one does not call simpleDateWithoutTime. It
        // therefore behaves exactly like setFecHorActExtended and keeps the caller's Date object
        // by reference.
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    } 

    public void setFecHorActExtended(Date _fecHorAct) {
    
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=(fecHorAct==null);
    }
    

    /**
     * Sets null fecHorAct
     */
    public void setNullFecHorAct() {

        fecHorAct=null;
        fecHorActModified=true;
        fecHorActNull=true;
    } 

    /**
     * Checks if is null fecHorAct
     * @return true if it is null
     */
    public boolean isNullFecHorAct() {

        return fecHorActNull;
    } 

    /**
     * Accessor for codUsuarioAct
     * @return the value for this field
     */
    public String getCodUsuarioAct() {

        // String getters never return null: a null value, or the literal text "null", comes back
        // as the empty string. isNullCodUsuarioAct still reports the stored state, so a stored
        // "null" string reads as "" here while isNull returns false.
        if(codUsuarioAct==null) return "" ;
        if(codUsuarioAct.equals("null")) return "";

        return codUsuarioAct;
    } 

    /**
     * Mutator for codUsuarioAct
     * @param _codUsuarioAct the new value for this field
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
    
        // A null argument is accepted and marks the column NULL. An empty string is stored as it
        // is and is not treated as NULL.
        codUsuarioAct=_codUsuarioAct;
        codUsuarioActModified=true;
        codUsuarioActNull=(codUsuarioAct==null);
    } 


    /**
     * Sets null codUsuarioAct
     */
    public void setNullCodUsuarioAct() {

        codUsuarioAct=null;
        codUsuarioActModified=true;
        codUsuarioActNull=true;
    } 

    /**
     * Checks if is null codUsuarioAct
     * @return true if it is null
     */
    public boolean isNullCodUsuarioAct() {

        return codUsuarioActNull;
    } 

    /**
     * Accessor for optimistLock
     * @return the value for this field
     */
    public long getOptimistLock() {

        // Holds the lock last read or written. After a successful update it already holds the
        // incremented value, ready for the next update or delete.
        return optimistLock;
    } 

    /**
     * Mutator for optimistLock
     * @param _optimistLock the new value for this field
     */
    public void setOptimistLock(long _optimistLock) {

        // Update and delete put this value in their WHERE clause, so setting it by hand changes
        // which stored lock they match. Insert and insertAll overwrite it with 1.
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    } 

    /**
     * Sets null optimistLock
     */
    public void setNullOptimistLock() {

        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    } 

    /**
     * Sums the field in the db.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @return the sum
     * @exception java.sql.SQLException
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    } 

    /**
     * Checks if is null optimistLock
     * @return true if it is null
     */
    public boolean isNullOptimistLock() {

        return optimistLockNull;
    } 

    /**
     * Accessor for idPlano
     * @return the value for this field
     */
    public long getIdPlano() {

        return idPlano;
    } 

    /**
     * Mutator for idPlano
     * @param _idPlano the new value for this field
     */
    public void setIdPlano(long _idPlano) {

        idPlano=_idPlano;
        idPlanoModified=true;
        idPlanoNull=false;
    } 

    /**
     * Sets null idPlano
     */
    public void setNullIdPlano() {

        idPlano=0;
        idPlanoModified=true;
        idPlanoNull=true;
    } 

    /**
     * Sums the field in the db.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @return the sum
     * @exception java.sql.SQLException
     */
    public static double sumIdPlano(Connection _connection,String _where) throws SQLException {

    return sumByCriteria(_connection,_where,"ID_PLANO");
    } 

    /**
     * Checks if is null idPlano
     * @return true if it is null
     */
    public boolean isNullIdPlano() {

        return idPlanoNull;
    } 

    /**
     * Accessor for fechaDesde
     * @return the value for this field
     */
    public Date getFechaDesde() {

        return fechaDesde;
    } 

    /**
     * Mutator for fechaDesde
     * @param _fechaDesde the new value for this field
     */
    public void setFechaDesde(Date _fechaDesde) {
        // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it;
        // setFechaDesdeExtended keeps the Date exactly as given.
        fechaDesde=SQLLanguageHelper.simpleDateWithoutTime (_fechaDesde);
        fechaDesdeModified=true;
        fechaDesdeNull=(fechaDesde==null);
    } 

    public void setFechaDesdeExtended(Date _fechaDesde) {
    
        fechaDesde=_fechaDesde;
        fechaDesdeModified=true;
        fechaDesdeNull=(fechaDesde==null);
    }
    

    /**
     * Sets null fechaDesde
     */
    public void setNullFechaDesde() {

        fechaDesde=null;
        fechaDesdeModified=true;
        fechaDesdeNull=true;
    } 

    /**
     * Checks if is null fechaDesde
     * @return true if it is null
     */
    public boolean isNullFechaDesde() {

        return fechaDesdeNull;
    } 

    /**
     * Accessor for fechaHasta
     * @return the value for this field
     */
    public Date getFechaHasta() {

        return fechaHasta;
    } 

    /**
     * Mutator for fechaHasta
     * @param _fechaHasta the new value for this field
     */
    public void setFechaHasta(Date _fechaHasta) {
        // Same helper step as setFechaDesde. Insert and update later bind the stored value as a
        // Timestamp, so whatever the helper keeps is what reaches FECHA_HASTA.
        fechaHasta=SQLLanguageHelper.simpleDateWithoutTime (_fechaHasta);
        fechaHastaModified=true;
        fechaHastaNull=(fechaHasta==null);
    } 

    public void setFechaHastaExtended(Date _fechaHasta) {
    
        fechaHasta=_fechaHasta;
        fechaHastaModified=true;
        fechaHastaNull=(fechaHasta==null);
    }
    

    /**
     * Sets null fechaHasta
     */
    public void setNullFechaHasta() {

        fechaHasta=null;
        fechaHastaModified=true;
        fechaHastaNull=true;
    } 

    /**
     * Checks if is null fechaHasta
     * @return true if it is null
     */
    public boolean isNullFechaHasta() {

        return fechaHastaNull;
    } 

    /**
     * Accessor for codSolicitante
     * @return the value for this field
     */
    public String getCodSolicitante() {

        if(codSolicitante==null) return "" ;
        if(codSolicitante.equals("null")) return "";

        return codSolicitante;
    } 

    /**
     * Mutator for codSolicitante
     * @param _codSolicitante the new value for this field
     */
    public void setCodSolicitante(String _codSolicitante) {
    
        codSolicitante=_codSolicitante;
        codSolicitanteModified=true;
        codSolicitanteNull=(codSolicitante==null);
    } 


    /**
     * Sets null codSolicitante
     */
    public void setNullCodSolicitante() {

        codSolicitante=null;
        codSolicitanteModified=true;
        codSolicitanteNull=true;
    } 

    /**
     * Checks if is null codSolicitante
     * @return true if it is null
     */
    public boolean isNullCodSolicitante() {

        return codSolicitanteNull;
    } 

    /**
     * Accessor for observaciones
     * @return the value for this field
     */
    public String getObservaciones() {

        if(observaciones==null) return "" ;
        if(observaciones.equals("null")) return "";

        return observaciones;
    } 

    /**
     * Mutator for observaciones
     * @param _observaciones the new value for this field
     */
    public void setObservaciones(String _observaciones) {
    
        observaciones=_observaciones;
        observacionesModified=true;
        observacionesNull=(observaciones==null);
    } 


    /**
     * Sets null observaciones
     */
    public void setNullObservaciones() {

        observaciones=null;
        observacionesModified=true;
        observacionesNull=true;
    } 

    /**
     * Checks if is null observaciones
     * @return true if it is null
     */
    public boolean isNullObservaciones() {

        return observacionesNull;
    } 

    /**
     * Builds a new bean by replaying each column through its setter or setNull method, so every
     * column of the copy is marked modified, and an insert of the copy writes all columns. Values
     * pass through the public getters and setters, which changes some of them: a string holding
     * the literal "null" becomes "", and fecHorCreacion, fechaDesde and fechaHasta go through
     * simpleDateWithoutTime again. fecHorAct ends up shared by reference, because its setter
     * stores the Date it receives.
     */
    public com.cydenex.ocen.bdi.persistence.CenbdtPlanoPrestamo copy() {

        CenbdtPlanoPrestamo newObj = new CenbdtPlanoPrestamo();

        if (idPlanoPrestamoNull)
            newObj.setNullIdPlanoPrestamo();
        else
            newObj.setIdPlanoPrestamo(this.getIdPlanoPrestamo());
        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacion(this.getFecHorCreacion());
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());
        // Example: codUsuarioAct holds the text "null", so the Null flag is false and the else
        // branch runs. getCodUsuarioAct then returns "", and the copy stores "" with its Null flag
        // false.
        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (idPlanoNull)
            newObj.setNullIdPlano();
        else
            newObj.setIdPlano(this.getIdPlano());
        if (fechaDesdeNull)
            newObj.setNullFechaDesde();
        else
            newObj.setFechaDesde(this.getFechaDesde());
        if (fechaHastaNull)
            newObj.setNullFechaHasta();
        else
            newObj.setFechaHasta(this.getFechaHasta());
        if (codSolicitanteNull)
            newObj.setNullCodSolicitante();
        else
            newObj.setCodSolicitante(this.getCodSolicitante());
        if (observacionesNull)
            newObj.setNullObservaciones();
        else
            newObj.setObservaciones(this.getObservaciones());
        return newObj;
    }

    /**
     * Resets all the modified flags
     */
    protected void resetModifiedFlags() {

        // Called after a successful load, insert, insertAll or update, so the next update writes
        // only the columns changed after that point.
        idPlanoPrestamoModified=false;
        fecHorCreacionModified=false;
        fecHorActModified=false;
        codUsuarioActModified=false;
        optimistLockModified=false;
        idPlanoModified=false;
        fechaDesdeModified=false;
        fechaHastaModified=false;
        codSolicitanteModified=false;
        observacionesModified=false;
    } 


    /**
     * Sets all the modified flags
     */
    protected void setModifiedFlags() {

        // After delete, this makes a following insert list every column, because insert includes
        // exactly the modified ones.
        idPlanoPrestamoModified=true;
        fecHorCreacionModified=true;
        fecHorActModified=true;
        codUsuarioActModified=true;
        optimistLockModified=true;
        idPlanoModified=true;
        fechaDesdeModified=true;
        fechaHastaModified=true;
        codSolicitanteModified=true;
        observacionesModified=true;
    } 


    /**
     * Inserts this object in the database
     * @param _connection the connection
     * @return true if the insertion was right.
     * @exception java.sql.SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {

        // Columns and placeholders are built together, and only for modified fields. The binding
        // block below must test the same flags in the same order, or values land on the wrong
        // placeholders.
        StringBuffer strColumns=new StringBuffer (160  );
        StringBuffer strValues=new StringBuffer (30  );

        // cFirstTime is the separator written before each entry: a space before the first, a comma
        // after that. Example: with only idPlanoPrestamo and idPlano modified, the lists become '
        // "ID_PLANO_PRESTAMO","ID_PLANO","OPTIMIST_LOCK"' and ' ?,?,?'.
        char cFirstTime=' ';

        if (idPlanoPrestamoModified){

            strColumns.append(cFirstTime);
            // Column names are written as double-quoted identifiers, which standard SQL compares
            // case-sensitively, so the upper-case spelling must match the table definition.
            strColumns.append('"');
            strColumns.append("ID_PLANO_PRESTAMO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (fecHorCreacionModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (fecHorActModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (codUsuarioActModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (idPlanoModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_PLANO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (fechaDesdeModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (fechaHastaModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (codSolicitanteModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_SOLICITANTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        if (observacionesModified){

            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OBSERVACIONES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime=',';
        }

        // OPTIMIST_LOCK is appended unconditionally, so a bean with no modified columns still
        // produces a valid one-column insert. Its placeholder is always the last one.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';

        StringBuffer strSentence=new StringBuffer (45  +strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_PLANO_PRESTAMO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement(strSentence.toString());

            // Placeholders are numbered from 1, and iIndex advances only for included columns, so
            // at each step it equals the position that column took in strColumns.
            if (idPlanoPrestamoModified){

                if (idPlanoPrestamoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlanoPrestamo);
                iIndex++;
            }

            if (fecHorCreacionModified) {

                // Date columns are bound through setTimestamp built from getTime(), so any time of
                // day held in the Date is sent. A NULL is bound with type DATE.
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp((fecHorCreacion).getTime()));
                iIndex++;
            }

            if (fecHorActModified) {

                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp((fecHorAct).getTime()));
                iIndex++;
            }

            if (codUsuarioActModified){

                if (codUsuarioActNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (idPlanoModified){

                if (idPlanoNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPlano);
                iIndex++;
            }

            if (fechaDesdeModified) {

                if (fechaDesdeNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp((fechaDesde).getTime()));
                iIndex++;
            }

            if (fechaHastaModified) {

                if (fechaHastaNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp((fechaHasta).getTime()));
                iIndex++;
            }

            if (codSolicitanteModified){

                if (codSolicitanteNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codSolicitante);
                iIndex++;
            }

            if (observacionesModified){

                if (observacionesNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, observaciones);
                iIndex++;
            }


            // The last placeholder is OPTIMIST_LOCK, and new rows start at 1 whatever optimistLock
            // held before. The bean is set to match before the statement runs, so if executeUpdate
            // throws, the bean already holds 1 and its modified flags stay raised.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();

        } finally {

            if ( ps != null )
                ps.close();
        }

        // Reached only when executeUpdate did not throw. The return value is always true; failures
        // surface as SQLException.
        resetModifiedFlags();

        return true;
    } 


    /**
     * Inserts all the fields in this object in the database
     * @param _connection the connection
     * @return true if the insertion was right.
     * @exception java.sql.SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            // SQL_INSERT_ALL lists all ten columns in a fixed order, and the bindings below follow
            // that order exactly, ending with OPTIMIST_LOCK. Modified flags are not consulted
            // here.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);


            // A column that was never set still has its Null flag at the initial true, so
            // insertAll writes NULL for it instead of skipping it as insert would.
            if (idPlanoPrestamoNull) 
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlanoPrestamo);

            iIndex++;


            if (fecHorCreacionNull) 
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp((fecHorCreacion).getTime()));

            iIndex++;


            if (fecHorActNull) 
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp((fecHorAct).getTime()));

            iIndex++;


            if (codUsuarioActNull) 
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);

            iIndex++;


            if (idPlanoNull) 
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idPlano);

            iIndex++;


            if (fechaDesdeNull) 
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp((fechaDesde).getTime()));

            iIndex++;


            if (fechaHastaNull) 
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp((fechaHasta).getTime()));

            iIndex++;


            if (codSolicitanteNull) 
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codSolicitante);

            iIndex++;


            if (observacionesNull) 
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, observaciones);

            iIndex++;


            // Tenth placeholder: as in insert, the lock of a new row starts at 1.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);

            ps.executeUpdate();

        } finally {

            if ( ps != null )
                ps.close();
        }

        resetModifiedFlags();

        return true;
    } 


    /**
     * Updates this object in the database
     * @param _connection the connection
     * @return true if the update was right.
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

        StringBuffer strSet=new StringBuffer (180  );

        char cFirstTime=' ';
        // Records whether any data column was added; the lock column alone does not count.
        boolean hasColumnToUpdate=false;
        long lNextOptimistLock=1;

        if (idPlanoPrestamoModified){

            strSet.append(cFirstTime);
            strSet.append("ID_PLANO_PRESTAMO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (fecHorCreacionModified){

            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (fecHorActModified){

            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codUsuarioActModified){

            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (idPlanoModified){

            strSet.append(cFirstTime);
            strSet.append("ID_PLANO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (fechaDesdeModified){

            strSet.append(cFirstTime);
            strSet.append("FECHA_DESDE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (fechaHastaModified){

            strSet.append(cFirstTime);
            strSet.append("FECHA_HASTA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (codSolicitanteModified){

            strSet.append(cFirstTime);
            strSet.append("COD_SOLICITANTE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        if (observacionesModified){

            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }

        // The lock column is appended before the early return below, but the statement is built
        // only when some data column changed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no data column modified, no database call is made, so the lock does not advance and
        // the row's existence is not checked.
        if (!hasColumnToUpdate) return true;

        StringBuffer strSentence=new StringBuffer (79  +strSet.length());
        strSentence.append("UPDATE CENBDT_PLANO_PRESTAMO SET ");
        strSentence.append(strSet);
        // The WHERE clause binds the key and lock the bean currently holds. If idPlanoPrestamo was
        // itself modified, its new value is used in both SET and WHERE.
        strSentence.append(" WHERE ID_PLANO_PRESTAMO=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;

        try {

            psUpdate = _connection.prepareStatement(strSentence.toString());


            if (idPlanoPrestamoModified) {

                if (idPlanoPrestamoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idPlanoPrestamo);
                iIndex++;
            }

            if (fecHorCreacionModified) {

                if (fecHorCreacionNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp((fecHorCreacion).getTime()));
                iIndex++;
            }

            if (fecHorActModified) {

                if (fecHorActNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp((fecHorAct).getTime()));
                iIndex++;
            }

            if (codUsuarioActModified) {

                if (codUsuarioActNull)
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (idPlanoModified) {

                if (idPlanoNull)
                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idPlano);
                iIndex++;
            }

            if (fechaDesdeModified) {

                if (fechaDesdeNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp((fechaDesde).getTime()));
                iIndex++;
            }

            if (fechaHastaModified) {

                if (fechaHastaNull)
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp((fechaHasta).getTime()));
                iIndex++;
            }

            if (codSolicitanteModified) {

                if (codSolicitanteNull)
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, codSolicitante);
                iIndex++;
            }

            if (observacionesModified) {

                if (observacionesNull)
                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, observaciones);
                iIndex++;
            }

            // The lock counter wraps around to 1 after 99
            if (this.optimistLock<99) lNextOptimistLock=this.optimistLock+1;

            // Example: a bean read with lock 5 writes 6, and one holding 99 writes 1. A bean whose
            // lock was never set (0) also writes 1, because lNextOptimistLock starts at 1.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;


            // These two bindings fill the WHERE placeholders, which come after all SET
            // placeholders, including the new lock.
            psUpdate.setLong(iIndex, idPlanoPrestamo);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);

            // Zero affected rows means no row had this key together with this lock. In that case
            // the exception leaves the bean's lock and flags unchanged.
            if (psUpdate.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO_PRESTAMO");


        } finally {

            if (psUpdate!=null) psUpdate.close();
        }

        // Setting the lock raises its Modified flag, and the reset on the next line clears it;
        // swapping the two lines would leave the flag set.
        this.setOptimistLock(lNextOptimistLock);

        resetModifiedFlags();

        return true;
    } 


    /**
     * Deletes this object in the database
     * @param _connection the connection
     * @return true if the deletion was right.
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;


        try {

            ps = _connection.prepareStatement(SQL_DELETE);


            // Delete matches on key and lock only, and unlike update it does not change the bean's
            // lock.
            ps.setLong(iIndex, idPlanoPrestamo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows raises the exception, so a bean whose stored lock no longer matches the
            // table cannot be deleted until its lock is refreshed.
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANO_PRESTAMO");

        } finally {

            if ( ps != null )
                ps.close();
        }

        // The bean keeps its values and is marked fully modified, so a later insert of the same
        // bean writes every column, with OPTIMIST_LOCK reset to 1.
        setModifiedFlags();

        return true;
    } 


    /**
     * Loads ad returns bean with the declared primary key
     * @param _connection the connection
     * @param _idPlanoPrestamo the primary key
     * @return the CenbdtPlanoPrestamo projected to the declared primary key
     * @exception java.sql.SQLException
     */
    public static CenbdtPlanoPrestamo read(Connection _connection,long _idPlanoPrestamo) throws SQLException {

        CenbdtPlanoPrestamo refCenbdtPlanoPrestamo = new CenbdtPlanoPrestamo();
        PreparedStatement ps = null;
        int iIndex = 1;

        // Uses a PreparedStatement, so the key is bound as a parameter instead of being
        // concatenated into the SQL.
        ps = _connection.prepareStatement(SQL_READ);


        ps.setLong(iIndex, _idPlanoPrestamo);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        // Only the first row is loaded. With no match the method returns null rather than an empty
        // bean, so callers must check for null.
        if (rs.next()){

            refCenbdtPlanoPrestamo.loadResultSet(rs);
        } else {

            refCenbdtPlanoPrestamo=null;
        }

        ps.close();
        return refCenbdtPlanoPrestamo;
    } 


    /**
     * Loads this bean with a ResultSet
     * @param _rs the result set
     * @exception java.sql.SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
    
        // Reads the current row only, so the caller must already have moved the cursor with
        // next(). wasNull must follow each getter directly, because it reports on the last column
        // read.
        this.idPlanoPrestamo = _rs.getLong("ID_PLANO_PRESTAMO");
        this.idPlanoPrestamoNull = _rs.wasNull();
        // When the column has a value, getDate is called twice, and the wasNull on the next line
        // then refers to the second call on the same column. The value is copied into a new Date,
        // and columns that insert wrote as Timestamp are read back through getDate.
        if (_rs.getDate("FEC_HOR_CREACION")!=null)
           this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        else
           this.fecHorCreacion=null;
        this.fecHorCreacionNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT")!=null)
           this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
           this.fecHorAct=null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idPlano = _rs.getLong("ID_PLANO");
        this.idPlanoNull = _rs.wasNull();
        if (_rs.getDate("FECHA_DESDE")!=null)
           this.fechaDesde = new Date(_rs.getDate("FECHA_DESDE").getTime());
        else
           this.fechaDesde=null;
        this.fechaDesdeNull = _rs.wasNull();
        if (_rs.getDate("FECHA_HASTA")!=null)
           this.fechaHasta = new Date(_rs.getDate("FECHA_HASTA").getTime());
        else
           this.fechaHasta=null;
        this.fechaHastaNull = _rs.wasNull();
        this.codSolicitante = _rs.getString("COD_SOLICITANTE");
        this.codSolicitanteNull = _rs.wasNull();
        this.observaciones = _rs.getString("OBSERVACIONES");
        this.observacionesNull = _rs.wasNull();
        // Loading leaves the Null flags matching the row and every Modified flag false.
        resetModifiedFlags();

    } 


    /**
     * Search the CenbdtPlanoPrestamo's in the database
     * @param _connection the connection
     * @param _where the where clause
     * @param _sort the sort clause
     * @return the list of CenbdtPlanoPrestamo's
     * @exception java.sql.SQLException
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{

        // The WHERE and ORDER BY texts are appended verbatim, so they must be valid SQL using this
        // table's column names; null or blank text skips that clause.
        String query="SELECT * FROM CENBDT_PLANO_PRESTAMO ";
        if (_where!=null && _where.trim().length() > 0 ){
            query+="WHERE " + _where +" ";
        }
        if (_sort!=null && _sort.trim().length() > 0 ){
            query+=" ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtPlanoPrestamoes = new Vector();
        // Every matching row is loaded into memory. With no rows the Vector is empty, never null.
        while ( ls_rs.next()) {
            CenbdtPlanoPrestamo myCenbdtPlanoPrestamo = new CenbdtPlanoPrestamo();
            myCenbdtPlanoPrestamo.loadResultSet(ls_rs);
            myCenbdtPlanoPrestamoes.addElement(myCenbdtPlanoPrestamo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtPlanoPrestamoes;
    } 


    /**
     * Searches the CenbdtPlanoPrestamo's in the database and returns an Iterator to this list.
     * @param _connection the connection
     * @param _where the where clause
     * @param _sort the sort clause
     * @return the Iterator
     * @exception java.sql.SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{

        String query="SELECT * FROM CENBDT_PLANO_PRESTAMO ";
        if (_where!=null && _where.trim().length() > 0 ){
            query+="WHERE " + _where +" ";
        }
        if (_sort!=null && _sort.trim().length() > 0 ){
            query+=" ORDER BY " + _sort + " ";
        }

        // The Statement and ResultSet stay open after this method returns. They are closed only
        // through the iterator's close(), which the caller must call.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtPlanoPrestamoes = new SQLIterator(ls_rs);
        return itCenbdtPlanoPrestamoes;
    } 


    /**
     * Counts the number of CenbdtPlanoPrestamo's in the database
     * @param _connection the connection
     * @param _where the where clause
     * @return the number of elements
     * @exception java.sql.SQLException
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException {

        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANO_PRESTAMO ";
        if (_where!=null && _where.trim().length() > 0 ){
            query+="WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields one row even when nothing matches, so the result of next() is not
        // checked.
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the field in the db.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @return the sum
     * @exception java.sql.SQLException
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {

        // SUM over no matching rows gives SQL NULL, which getDouble maps to 0.0, so an empty match
        // and a true zero sum look the same. The column name is concatenated, so it must be a real
        // column of this table.
        String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANO_PRESTAMO ";

        if (_where!=null && _where.trim().length() > 0){
            query+="WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Executes max o min function in the db.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @return the calculated value
     * @exception java.sql.SQLException
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException {

        // _function comes from the public wrappers as MAX or MIN, and the type of the result
        // depends on the column and the driver.
        String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANO_PRESTAMO ";

        if (_where!=null && _where.trim().length() > 0){
            query+="WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double, and Timestamp results become the imported
            // java.sql.Date. Other types, such as String, pass through unchanged. A NULL
            // aggregate, as when no row matches, gives null.
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Executes max function in the db and return it.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @exception java.sql.SQLException
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {

        // Returns null when no row matches; the types returned are those produced by
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Executes min function in the db and return it.
     * @param _connection the JDBC Connection
     * @param _where the where clause
     * @exception java.sql.SQLException
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new id
     * @param _connection the JDBC Connection
     * @exception java.sql.SQLException
     */
    public void newId(Connection _connection) throws SQLException {

        // The id comes from the default sequence generator, asked for CENBDT_SEQ_PLANO_PRESTAMO
        // together with this class's name. setIdPlanoPrestamo marks the key modified, so insert
        // includes it.
        this.setIdPlanoPrestamo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
             "CENBDT_SEQ_PLANO_PRESTAMO"
         ,getClass().getName(),_connection));

    }

    /**
     * Generates a new id using a pooled connection
     * @exception java.sql.SQLException
     */
    public void newId() throws SQLException {

        // Borrows a connection from the shared Pool and returns it in finally, so it goes back
        // even when the sequence call throws.
        Pool refPool = Pool.getInstance();
        Connection conn=null;
        try {
            conn=refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn!=null){
                refPool.freeConnection(conn);
            }
        }

    }


    /**
     * Walks an open ResultSet one row at a time with one row of look-ahead, turning each row into
     * a bean only when next is called.
     */
    protected static class SQLIterator implements ISQLIterator{

        ResultSet rs;
        /**
         * Holds the result of the latest rs.next(), so hasNext can answer without moving the
         * cursor.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException{

            rs = _rs;
            // The constructor already advances to the first row, so an iterator over an empty
            // result starts with hasNext false.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {

            return ne;
        }

        public Object next() throws SQLException {

            if (this.hasNext()){
                // Loads the current row before advancing, because loadResultSet reads whichever
                // row the cursor is on.
                CenbdtPlanoPrestamo myCenbdtPlanoPrestamo = new CenbdtPlanoPrestamo();
                myCenbdtPlanoPrestamo.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtPlanoPrestamo;
            } else {
                // Calling next past the end throws NoSuchElementException rather than
                // SQLException.
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {

            // Closes the Statement reached through the ResultSet, then the ResultSet itself; these
            // are the two objects searchIterator leaves open.
            rs.getStatement().close();
            rs.close();
        }

    }

}
