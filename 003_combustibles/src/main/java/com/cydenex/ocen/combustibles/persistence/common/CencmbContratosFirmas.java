/*
 * Maps one row of CENCMB_CONTRATOS_FIRMAS to an object that holds ten column values, each paired
 * with a null flag and a modified flag, and moves those values to and from the database over a
 * JDBC connection. Setters mark a column modified, and insert and update build SQL that names only
 * the modified columns. Both clear the flags after success, and loadResultSet fills every field
 * from a result row and clears them too. OPTIMIST_LOCK works as a version counter: insert writes
 * 1, update advances it and matches the old value in its WHERE clause, and delete matches it too,
 * so a stale object makes update or delete throw GcgcCorruptedRegisterException. Static helpers
 * read by key, search with caller-supplied WHERE and ORDER BY text, count, sum, take MAX or MIN,
 * and draw new keys from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Database methods take a caller-supplied Connection and never commit or close it; only the
 * no-argument newId obtains its own connection, from Pool.
 */
public class CencmbContratosFirmas 
{
    /**
     * Lists all ten columns in the order insertAll binds them, index by index; OPTIMIST_LOCK comes
     * last here even though its field is declared fourth.
     */
    private static  final   String      SQL_INSERT_ALL  = "INSERT INTO CENCMB_CONTRATOS_FIRMAS(N_CONTRATOS_FIRMAS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS,N_CONT_SERVICIOS,N_USUARIO_FIRMA,NUM_FIRMA,FECHA_FIRMA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version match, so zero affected rows means the row is
     * gone or its version has moved on since this object last matched it.
     */
    private static  final   String      SQL_DELETE      = "DELETE FROM CENCMB_CONTRATOS_FIRMAS WHERE N_CONTRATOS_FIRMAS=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read, which takes only the first row this query returns.
     */
    private static  final   String      SQL_READ        = "SELECT * FROM CENCMB_CONTRATOS_FIRMAS WHERE N_CONTRATOS_FIRMAS=?";

    /**
     * Each column has a value field, a Null flag that starts true and a Modified flag that starts
     * false; for primitive columns the value is 0 while Null is true, and the flags, not the
     * value, decide whether SQL NULL or the number is written.
     */
    private long nContratosFirmas;
    private boolean nContratosFirmasNull = true;
    private boolean nContratosFirmasModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter: insert and insertAll write 1, update cycles it from 1 to 99, and update and
     * delete require the stored row to hold this same value.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nContratos;
    private boolean nContratosNull = true;
    private boolean nContratosModified = false;
    private long nContServicios;
    private boolean nContServiciosNull = true;
    private boolean nContServiciosModified = false;
    private long nUsuarioFirma;
    private boolean nUsuarioFirmaNull = true;
    private boolean nUsuarioFirmaModified = false;
    private long numFirma;
    private boolean numFirmaNull = true;
    private boolean numFirmaModified = false;
    private Date fechaFirma;
    private boolean fechaFirmaNull = true;
    private boolean fechaFirmaModified = false;
    private String observaciones;
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;

    public long getNContratosFirmas() 
    {
        return nContratosFirmas;
    }

    /**
     * Primitive setters always clear the Null flag, so SQL NULL can only be requested through the
     * matching setNull method.
     */
    public void setNContratosFirmas(long _nContratosFirmas) 
    {
        nContratosFirmas = _nContratosFirmas;
        nContratosFirmasModified = true;
        nContratosFirmasNull = false;
    }

    /**
     * Also marks the column modified, so the next insert or update writes SQL NULL for it rather
     * than leaving it out.
     */
    public void setNullNContratosFirmas() 
    {
        nContratosFirmas = 0;
        nContratosFirmasModified = true;
        nContratosFirmasNull = true;
    } 

    /**
     * Sum of N_CONTRATOS_FIRMAS over rows matching _where; the other sumXxx methods work the same
     * way for their columns, and sumByCriteria explains the empty case.
     */
    public  static  double sumNContratosFirmas(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "N_CONTRATOS_FIRMAS");
    }  

    public boolean isNullNContratosFirmas() 
    {
        return nContratosFirmasNull;
    }

    public long getNUsuario() 
    {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) 
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() 
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    } 

    public  static  double sumNUsuario(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "N_USUARIO");
    }  

    public boolean isNullNUsuario() 
    {
        return nUsuarioNull;
    }

    public Date getFecHorAct() 
    {
        return fecHorAct;
    }

    /**
     * Stores the reference as given and derives the Null flag from it, so passing null has the
     * same effect as setNullFecHorAct.
     */
    public void setFecHorAct(Date _fecHorAct) 
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null ? true : false;
    }

    /**
     * Does exactly what setFecHorAct does; unlike the FECHA_FIRMA pair, neither variant alters the
     * date.
     */
    public void setFecHorActExtended(Date _fecHorAct) 
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null ? true : false;
    }

    public void setNullFecHorAct() 
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    } 

    public boolean isNullFecHorAct() 
    {
        return fecHorActNull;
    }

    public long getOptimistLock() 
    {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this with the version they wrote; setting it by hand
     * changes which version the next update or delete expects to find.
     */
    public void setOptimistLock(long _optimistLock) 
    {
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

    public  static  double sumOptimistLock(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }  

    public boolean isNullOptimistLock() 
    {
        return optimistLockNull;
    }

    public long getNContratos() 
    {
        return nContratos;
    }

    public void setNContratos(long _nContratos) 
    {
        nContratos = _nContratos;
        nContratosModified = true;
        nContratosNull = false;
    }

    public void setNullNContratos() 
    {
        nContratos = 0;
        nContratosModified = true;
        nContratosNull = true;
    } 

    public  static  double sumNContratos(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "N_CONTRATOS");
    }  

    public boolean isNullNContratos() 
    {
        return nContratosNull;
    }

    public long getNContServicios() 
    {
        return nContServicios;
    }

    public void setNContServicios(long _nContServicios) 
    {
        nContServicios = _nContServicios;
        nContServiciosModified = true;
        nContServiciosNull = false;
    }

    public void setNullNContServicios() 
    {
        nContServicios = 0;
        nContServiciosModified = true;
        nContServiciosNull = true;
    } 

    public  static  double sumNContServicios(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
    }  

    public boolean isNullNContServicios() 
    {
        return nContServiciosNull;
    }

    public long getNUsuarioFirma() 
    {
        return nUsuarioFirma;
    }

    public void setNUsuarioFirma(long _nUsuarioFirma) 
    {
        nUsuarioFirma = _nUsuarioFirma;
        nUsuarioFirmaModified = true;
        nUsuarioFirmaNull = false;
    }

    public void setNullNUsuarioFirma() 
    {
        nUsuarioFirma = 0;
        nUsuarioFirmaModified = true;
        nUsuarioFirmaNull = true;
    } 

    public  static  double sumNUsuarioFirma(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "N_USUARIO_FIRMA");
    }  

    public boolean isNullNUsuarioFirma() 
    {
        return nUsuarioFirmaNull;
    }

    public long getNumFirma() 
    {
        return numFirma;
    }

    public void setNumFirma(long _numFirma) 
    {
        numFirma = _numFirma;
        numFirmaModified = true;
        numFirmaNull = false;
    }

    public void setNullNumFirma() 
    {
        numFirma = 0;
        numFirmaModified = true;
        numFirmaNull = true;
    } 

    public  static  double sumNumFirma(Connection _connection, String _where) throws SQLException 
    {
    	return  sumByCriteria(_connection, _where, "NUM_FIRMA");
    }  

    public boolean isNullNumFirma() 
    {
        return numFirmaNull;
    }

    public Date getFechaFirma() 
    {
        return fechaFirma;
    }

    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
     * takes the Null flag from that result rather than from the argument.
     */
    public void setFechaFirma(Date _fechaFirma) 
    {
        fechaFirma = SQLLanguageHelper.simpleDateWithoutTime(_fechaFirma);
        fechaFirmaModified = true;
        fechaFirmaNull = fechaFirma == null ? true : false;
    }

    /**
     * Stores the date exactly as given, skipping the helper that setFechaFirma applies.
     */
    public void setFechaFirmaExtended(Date _fechaFirma) 
    {
        fechaFirma = _fechaFirma;
        fechaFirmaModified = true;
        fechaFirmaNull = fechaFirma == null ? true : false;
    }

    public void setNullFechaFirma() 
    {
        fechaFirma = null;
        fechaFirmaModified = true;
        fechaFirmaNull = true;
    } 

    public boolean isNullFechaFirma() 
    {
        return fechaFirmaNull;
    }

    /**
     * Returns an empty string both when the field is null and when it holds the text "null";
     * isNullObservaciones reports only the first of these cases.
     */
    public String getObservaciones() 
    {
        if (null == observaciones) return "";
        if (observaciones.equals("null")) return "";
        return observaciones;
    }

    /**
     * A null argument sets the Null flag, the same as setNullObservaciones.
     */
    public void setObservaciones(String _observaciones) 
    {
        observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = observaciones == null ? true : false;
    }

    public void setNullObservaciones() 
    {
        observaciones = null;
        observacionesModified = true;
        observacionesNull = true;
    } 

    public boolean isNullObservaciones() 
    {
        return observacionesNull;
    }

    /**
     * Builds the new object through its public setters, so every column of the copy ends up marked
     * modified whatever this object's flags say, and inserting the copy writes all ten columns.
     * Its fecha firma goes through setFechaFirma, its observaciones through getObservaciones, and
     * its version is copied, so an update of the copy expects the same version as this object.
     */
    public CencmbContratosFirmas copy() 
    {
        CencmbContratosFirmas newObj = new CencmbContratosFirmas();
        if (nContratosFirmasNull) newObj.setNullNContratosFirmas();
        else newObj.setNContratosFirmas(getNContratosFirmas());
        if (nUsuarioNull) newObj.setNullNUsuario();
        else newObj.setNUsuario(getNUsuario());
        if (fecHorActNull) newObj.setNullFecHorAct();
        else newObj.setFecHorAct(getFecHorAct());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if (nContratosNull) newObj.setNullNContratos();
        else newObj.setNContratos(getNContratos());
        if (nContServiciosNull) newObj.setNullNContServicios();
        else newObj.setNContServicios(getNContServicios());
        if (nUsuarioFirmaNull) newObj.setNullNUsuarioFirma();
        else newObj.setNUsuarioFirma(getNUsuarioFirma());
        if (numFirmaNull) newObj.setNullNumFirma();
        else newObj.setNumFirma(getNumFirma());
        if (fechaFirmaNull) newObj.setNullFechaFirma();
        else newObj.setFechaFirma(getFechaFirma());
        if (observacionesNull) newObj.setNullObservaciones();
        else newObj.setObservaciones(getObservaciones());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the flags track only changes made since the object last matched a row.
     */
    protected void resetModifiedFlags() 
    {
        nContratosFirmasModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContratosModified = false;
        nContServiciosModified = false;
        nUsuarioFirmaModified = false;
        numFirmaModified = false;
        fechaFirmaModified = false;
        observacionesModified = false;
    }

    /**
     * Used after delete so that a later insert writes every column again.
     */
    protected void setModifiedFlags() 
    {
        nContratosFirmasModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContratosModified = true;
        nContServiciosModified = true;
        nUsuarioFirmaModified = true;
        numFirmaModified = true;
        fechaFirmaModified = true;
        observacionesModified = true;
    }

    /**
     * Writes a new row with the modified columns plus OPTIMIST_LOCK; columns not named in the
     * statement get whatever the table assigns to omitted columns. Returns true or throws.
     */
    public boolean insert(Connection _connection) throws SQLException 
    {
        // These capacities are only initial sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(12 * 13);
        StringBuffer strValues = new StringBuffer(2 * 15);
        // Separator placed before each column: a space before the first and a comma before every
        // later one.
        char cFirstTime = ' ';
        // A FEC_HOR_ACT the caller did not set is filled with the current time, and the setter
        // also marks it modified, so this column is always written.
        if (! fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        // Column names are written in double quotes, which under standard SQL makes them
        // case-sensitive identifiers that must match the table's exact case.
        if (nContratosFirmasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTRATOS_FIRMAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nContratosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTRATOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nContServiciosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_SERVICIOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioFirmaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (numFirmaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_FIRMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fechaFirmaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_FIRMA");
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
        // OPTIMIST_LOCK is added last and unconditionally. Example: with only N_CONTRATOS_FIRMAS
        // set, the statement becomes INSERT INTO CENCMB_CONTRATOS_FIRMAS(
        // "N_CONTRATOS_FIRMAS","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 47 roughly covers the fixed text; it only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONTRATOS_FIRMAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound under the same Modified tests and in the same order as the columns
        // were appended, so a change to one list must be mirrored in the other or values land in
        // the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString()); 
            if (nContratosFirmasModified) 
            {
                // A column that is modified but null is written as SQL NULL, not left out.
                if (nContratosFirmasNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nContratosFirmas);
                iIndex++;
            }
            if (nUsuarioModified) 
            {
                if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if (fecHorActModified) 
            {
                // Dates are bound as a Timestamp built from the millisecond value, so any time of
                // day the Date carries is sent as well.
                if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nContratosModified) 
            {
                if (nContratosNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nContratos);
                iIndex++;
            }
            if (nContServiciosModified) 
            {
                if (nContServiciosNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nContServicios);
                iIndex++;
            }
            if (nUsuarioFirmaModified) 
            {
                if (nUsuarioFirmaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nUsuarioFirma);
                iIndex++;
            }
            if (numFirmaModified) 
            {
                if (numFirmaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, numFirma);
                iIndex++;
            }
            if (fechaFirmaModified) 
            {
                if (fechaFirmaNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fechaFirma.getTime()));
                iIndex++;
            }
            if (observacionesModified) 
            {
                if (observacionesNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, observaciones);
                iIndex++;
            }
            // New rows always start at version 1, and the field is set to match so that a
            // following update or delete expects 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } 
        finally 
        {
            if (ps != null) 
			  ps.close();
        }
        // Flags are cleared only after executeUpdate returns, so if it throws they stay set and a
        // retry writes the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns in SQL_INSERT_ALL order regardless of the Modified flags, sending SQL
     * NULL for null ones; unlike insert, it does not fill FEC_HOR_ACT with the current time.
     */
    public boolean insertAll(Connection _connection) throws SQLException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL); 
            if (nContratosFirmasNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nContratosFirmas);
            iIndex++;
            if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nUsuario);
            iIndex++;
            // Relies on fecHorAct being non-null whenever its Null flag is false; the setters and
            // loadResultSet keep that pair consistent.
            if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nContratosNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nContratos);
            iIndex++;
            if (nContServiciosNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nContServicios);
            iIndex++;
            if (nUsuarioFirmaNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nUsuarioFirma);
            iIndex++;
            if (numFirmaNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, numFirma);
            iIndex++;
            if (fechaFirmaNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fechaFirma.getTime()));
            iIndex++;
            if (observacionesNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, observaciones);
            iIndex++;
            // OPTIMIST_LOCK is the tenth parameter and is always 1 for a new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } 
        finally 
        {
            if (ps != null) 
			  ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns to the row whose key and version match this object, then
     * advances the version; throws GcgcCorruptedRegisterException when no row matches.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
    {
        StringBuffer strSet = new StringBuffer(11 * 16);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is replaced before use by the value computed from optimistLock.
        long lNextOptimistLock = 1;
        // Same timestamp default as in insert; because the setter marks FEC_HOR_ACT modified,
        // every update stamps that column.
        if (! fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nContratosFirmasModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONTRATOS_FIRMAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Always taken because of the default just above, so hasColumnToUpdate is always true and
        // the UPDATE always runs.
        if (fecHorActModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nContratosModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONTRATOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nContServiciosModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("N_CONT_SERVICIOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioFirmaModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (numFirmaModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fechaFirmaModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_FIRMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (observacionesModified) 
        {
            strSet.append(cFirstTime);
            strSet.append("OBSERVACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? is always the last SET item; column names here are unquoted, unlike in
        // insert.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) 
        {
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONTRATOS_FIRMAS SET ");
            strSentence.append(strSet);
            // Example: with only NUM_FIRMA changed, the statement reads UPDATE
            // CENCMB_CONTRATOS_FIRMAS SET  FEC_HOR_ACT=?,NUM_FIRMA=?,OPTIMIST_LOCK=? WHERE
            // N_CONTRATOS_FIRMAS=? AND OPTIMIST_LOCK=? and takes five parameters.
            strSentence.append(" WHERE N_CONTRATOS_FIRMAS=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString()); 
                // Bound in the same order and under the same tests as the SET items above.
                if (nContratosFirmasModified) 
                {
                    if (nContratosFirmasNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nContratosFirmas);
                    iIndex++;
                }
                if (nUsuarioModified) 
                {
                    if (nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) 
                {
                    if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (nContratosModified) 
                {
                    if (nContratosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nContratos);
                    iIndex++;
                }
                if (nContServiciosModified) 
                {
                    if (nContServiciosNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nContServicios);
                    iIndex++;
                }
                if (nUsuarioFirmaModified) 
                {
                    if (nUsuarioFirmaNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nUsuarioFirma);
                    iIndex++;
                }
                if (numFirmaModified) 
                {
                    if (numFirmaNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, numFirma);
                    iIndex++;
                }
                if (fechaFirmaModified) 
                {
                    if (fechaFirmaNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fechaFirma.getTime()));
                    iIndex++;
                }
                if (observacionesModified) 
                {
                    if (observacionesNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, observaciones);
                    iIndex++;
                }
                // The version wraps from 99 back to 1: 5 becomes 6, 98 becomes 99 and 99 becomes
                // 1; a value above 99 also resets to 1, and 0 becomes 1.
                if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the current key field and the version the object was
                // loaded with or last wrote.
                psUpdate.setLong(iIndex, nContratosFirmas);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is absent or another writer changed the version since
                // this object last matched the row.
                if (psUpdate.executeUpdate() == 0) 
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS_FIRMAS");
            } 
            finally 
            {
                if (psUpdate != null) 
    			  psUpdate.close();
            }
            // The new version and the cleared flags are applied only after the statement
            // succeeded; on an exception the object keeps its old version and flags, so it still
            // matches the unchanged row.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row that matches this object's key and version; zero rows raises
     * GcgcCorruptedRegisterException, as in update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE); 
            ps.setLong(iIndex, nContratosFirmas);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) 
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS_FIRMAS");
        } 
        finally 
        {
            if (ps != null) 
			  ps.close();
        }
        // All flags are set so the object can be inserted again with every column written;
        // optimistLock keeps the old version until insert resets it to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns an object filled from the row with the given key, or null when no row has it; rows
     * after the first are ignored.
     */
    public static CencmbContratosFirmas read(Connection _connection, long _nContratosFirmas) throws SQLException 
    {
        CencmbContratosFirmas refCencmbContratosFirmas = new CencmbContratosFirmas();
            PreparedStatement ps = null;
            int iIndex = 1;
            ps = _connection.prepareStatement(SQL_READ); 
            ps.setLong(iIndex, _nContratosFirmas);
            iIndex++;
            // The result set is not closed separately; under JDBC, closing the statement below
            // also closes its result set.
            ResultSet rs = ps.executeQuery();
            if (rs.next()) 
                refCencmbContratosFirmas.loadResultSet(rs);
            else
                refCencmbContratosFirmas = null;
            ps.close();
        return refCencmbContratosFirmas;
    }

    /**
     * Reads every column by name from the current row; the caller must already have moved the
     * cursor onto a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException 
    {
        nContratosFirmas = _rs.getLong("N_CONTRATOS_FIRMAS");
        // wasNull refers to the most recent get call, so each check has to follow its own column's
        // read directly.
        nContratosFirmasNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // When the value is non-null the column is read twice, and wasNull below reflects the
        // second read; the value is copied into a new java.sql.Date from its millisecond time.
        if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContratos = _rs.getLong("N_CONTRATOS");
        nContratosNull = _rs.wasNull();
        nContServicios = _rs.getLong("N_CONT_SERVICIOS");
        nContServiciosNull = _rs.wasNull();
        nUsuarioFirma = _rs.getLong("N_USUARIO_FIRMA");
        nUsuarioFirmaNull = _rs.wasNull();
        numFirma = _rs.getLong("NUM_FIRMA");
        numFirmaNull = _rs.wasNull();
        if (_rs.getDate("FECHA_FIRMA") != null) fechaFirma = new Date(_rs.getDate("FECHA_FIRMA").getTime());
        else fechaFirma = null;
        fechaFirmaNull = _rs.wasNull();
        observaciones = _rs.getString("OBSERVACIONES");
        observacionesNull = _rs.wasNull();
        // The loaded values now match the row, so nothing counts as modified; a following update
        // writes only what the caller changes next, plus FEC_HOR_ACT.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of new objects at once. _where and _sort are placed
     * into the SQL text unchanged, without their WHERE or ORDER BY keywords, and a null or blank
     * value adds no clause.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException 
    {
        String query = "SELECT * FROM CENCMB_CONTRATOS_FIRMAS ";
        // Example: _where "N_CONTRATOS=7" and _sort "NUM_FIRMA" give SELECT * FROM
        // CENCMB_CONTRATOS_FIRMAS WHERE N_CONTRATOS=7  ORDER BY NUM_FIRMA.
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
        // When no row matches, an empty Vector is returned, not null.
        Vector myCencmbContratosFirmases = new Vector();
        while (ls_rs.next()) 
        {
            CencmbContratosFirmas myCencmbContratosFirmas = new CencmbContratosFirmas();
            myCencmbContratosFirmas.loadResultSet(ls_rs);
            myCencmbContratosFirmases.addElement(myCencmbContratosFirmas);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbContratosFirmases;
    }

    /**
     * Runs the same query as search but returns a lazy iterator over an open statement; the caller
     * must call close on the iterator to release the statement and result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException 
    {
        String query = "SELECT * FROM CENCMB_CONTRATOS_FIRMAS ";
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
        ISQLIterator itCencmbContratosFirmases = new SQLIterator(ls_rs);
        return itCencmbContratosFirmases;
    }

    /**
     * COUNT(*) always yields exactly one row, so the unchecked next() always lands on a result,
     * which is 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException 
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTRATOS_FIRMAS ";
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

    /**
     * _columnName is inserted into the SQL as given. With no matching rows SUM returns SQL NULL,
     * which getDouble reports as 0, so an empty match and a real zero sum give the same result.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTRATOS_FIRMAS ";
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

    /**
     * Applies the aggregate _function to _columnName. BigDecimal results come back as Double,
     * Timestamp results as java.sql.Date, and other types exactly as the driver returns them; the
     * result is null when the aggregate is SQL NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTRATOS_FIRMAS ";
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
            if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * MAX of the column over rows matching _where; null when no row matches, since MAX over
     * nothing is SQL NULL.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
    	return  functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * MIN of the column over rows matching _where, with the same type conversions and null case as
     * maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
    {
    	return  functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENCMB_SEQ_CONTRATOS_FIRMAS sequence from the default generator,
     * passing this class's name along, and stores it as the key, which marks it modified and
     * non-null.
     */
    public void newId(Connection _connection) throws SQLException 
    {
        setNContratosFirmas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTRATOS_FIRMAS", this.getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
     * even when the call throws.
     */
    public void newId() throws SQLException 
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally 
        {
            if (conn != null)
        	  refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: ne records whether the cursor stands on a row that has not yet been
     * handed out.
     */
    protected static class SQLIterator implements ISQLIterator 
    {
        ResultSet rs;
        boolean ne;
        /**
         * Moves to the first row at once so that hasNext is correct before the first next call; an
         * empty result makes ne false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException 
        {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException 
        {
            return ne;
        }
        /**
         * Builds an object from the current row, then advances so that ne describes the following
         * row; throws NoSuchElementException once the rows run out.
         */
        public Object next() throws SQLException 
        {
            if (hasNext()) 
            {
                CencmbContratosFirmas myCencmbContratosFirmas = new CencmbContratosFirmas();
                myCencmbContratosFirmas.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContratosFirmas;
            } else 
            {
                throw new NoSuchElementException();
            }
        }
        
        /**
         * Closes the statement that produced the result set and then the set itself; for
         * searchIterator results, nothing else releases them.
         */
        public void close() throws SQLException 
		{
			rs.getStatement().close();
	            rs.close();
		}
    }
}
