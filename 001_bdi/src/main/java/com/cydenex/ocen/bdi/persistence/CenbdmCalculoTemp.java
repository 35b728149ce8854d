/*
 * Maps one row of CENBDM_CALCULO_TEMP to an object that keeps, for each column, a value, a null
 * flag and a modified flag, and runs insert, update, delete, read, search and aggregate queries on
 * that table over JDBC. Setters mark their column as modified, insert and update build their SQL
 * from just the modified columns and then clear the flags, and loadResultSet fills every field
 * from a row and clears them as well. OPTIMIST_LOCK works as a row version: insert writes 1,
 * update and delete match on id plus the current lock, and update advances it, so an outdated
 * object raises GcgcCorruptedRegisterException. New ids come from a named sequence through newId,
 * and searchIterator returns a streaming iterator that the caller has to close.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/** This class is used to access CENBDM_CALCULO_TEMP table.
    <br>  */
public class CenbdmCalculoTemp
{
    /**
     * Binds all nine columns in this exact order, which insertAll follows placeholder by
     * placeholder; COD_USUARIO_ACT and FEC_HOR_ACT come before FECHA_HASTA here, unlike the field
     * order, so a reordering here must be mirrored in insertAll's bind sequence.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENBDM_CALCULO_TEMP(ID_CALCULO_TEMP,COD_ATTR,COD_MEDIDA,FECHA_DESDE,FECHA_INICIO_CALCULO,COD_USUARIO_ACT,FEC_HOR_ACT,FECHA_HASTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the id and the lock value still match, so a row changed by another
     * writer since it was read is left in place and delete throws.
     */
    private static final String SQL_DELETE="DELETE FROM CENBDM_CALCULO_TEMP WHERE ID_CALCULO_TEMP=? AND OPTIMIST_LOCK=?";
    /**
     * Looked up by id alone; read maps the first row found, or returns null when there is none.
     */
    private static final String SQL_READ="SELECT * FROM CENBDM_CALCULO_TEMP WHERE ID_CALCULO_TEMP=?";

    ////////////////////////////////////////////////////////////////////////////
    //
    // Properties
    //
    ////////////////////////////////////////////////////////////////////////////

    private long idCalculoTemp;
    /**
     * True while the column holds SQL NULL; the primitive field then stays at 0, so callers must
     * check isNullIdCalculoTemp rather than compare the value with 0.
     */
    private boolean idCalculoTempNull=true;
    /**
     * Decides whether insert and update include ID_CALCULO_TEMP; every other column follows the
     * same Null/Modified pairing.
     */
    private boolean idCalculoTempModified=false;
    /** Database column: ID_CALCULO_TEMP. JDBC type: NUMERIC.  */
    public long getIdCalculoTemp()
    {
        return idCalculoTemp;
    }
    /** Database column: ID_CALCULO_TEMP. JDBC type: NUMERIC.  */
    public void setIdCalculoTemp(long _idCalculoTemp)
    {
        // Setting any value, even 0, marks the column as modified and non-null, so it will be
        // written on the next insert or update.
        idCalculoTemp=_idCalculoTemp;
        idCalculoTempModified=true;
        idCalculoTempNull=false;
    }
    /** Database column: ID_CALCULO_TEMP. JDBC type: NUMERIC.  */
    public void setNullIdCalculoTemp()
    {
        // The value is cleared to 0 but the column is still marked modified, so the next insert or
        // update writes an explicit NULL instead of skipping the column.
        idCalculoTemp=0;
        idCalculoTempModified=true;
        idCalculoTempNull=true;
    }
    /** Database column: ID_CALCULO_TEMP. JDBC type: NUMERIC.  */
    public static double sumIdCalculoTemp(Connection _connection, String _where) throws SQLException
    {
        // Adds up the column over rows matching the raw WHERE text; on no matching rows the result
        // is 0, as described at sumByCriteria.
        return sumByCriteria(_connection, _where, "ID_CALCULO_TEMP");
    }
    public boolean isNullIdCalculoTemp()
    {
        return idCalculoTempNull;
    }

    private long codAttr;
    private boolean codAttrNull=true;
    private boolean codAttrModified=false;
    /** Database column: COD_ATTR. JDBC type: NUMERIC.  */
    public long getCodAttr()
    {
        return codAttr;
    }
    /** Database column: COD_ATTR. JDBC type: NUMERIC.  */
    public void setCodAttr(long _codAttr)
    {
        codAttr=_codAttr;
        codAttrModified=true;
        codAttrNull=false;
    }
    /** Database column: COD_ATTR. JDBC type: NUMERIC.  */
    public void setNullCodAttr()
    {
        codAttr=0;
        codAttrModified=true;
        codAttrNull=true;
    }
    /** Database column: COD_ATTR. JDBC type: NUMERIC.  */
    public static double sumCodAttr(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ATTR");
    }
    public boolean isNullCodAttr()
    {
        return codAttrNull;
    }

    private long codMedida;
    private boolean codMedidaNull=true;
    private boolean codMedidaModified=false;
    /** Database column: COD_MEDIDA. JDBC type: NUMERIC.  */
    public long getCodMedida()
    {
        return codMedida;
    }
    /** Database column: COD_MEDIDA. JDBC type: NUMERIC.  */
    public void setCodMedida(long _codMedida)
    {
        codMedida=_codMedida;
        codMedidaModified=true;
        codMedidaNull=false;
    }
    /** Database column: COD_MEDIDA. JDBC type: NUMERIC.  */
    public void setNullCodMedida()
    {
        codMedida=0;
        codMedidaModified=true;
        codMedidaNull=true;
    }
    /** Database column: COD_MEDIDA. JDBC type: NUMERIC.  */
    public static double sumCodMedida(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }
    public boolean isNullCodMedida()
    {
        return codMedidaNull;
    }

    private Date fechaDesde;
    private boolean fechaDesdeNull=true;
    private boolean fechaDesdeModified=false;
    /** Database column: FECHA_DESDE. JDBC type: DATE.  */
    public Date getFechaDesde()
    {
        return fechaDesde;
    }
    /** Database column: FECHA_DESDE. JDBC type: DATE.  */
    public void setFechaDesde(Date _fechaDesde)
    {
        // Unlike setFechaDesdeExtended, the value passes through
        // SQLLanguageHelper.simpleDateWithoutTime first; the null flag is taken from that result,
        // not from the argument.
        fechaDesde=SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
        fechaDesdeModified=true;
        fechaDesdeNull=fechaDesde==null;
    }
    /** Database column: FECHA_DESDE. JDBC type: DATE.  */
    public void setFechaDesdeExtended(Date _fechaDesde)
    {
        // Stores the date exactly as given, with no helper call, while still marking the column
        // modified.
        fechaDesde=_fechaDesde;
        fechaDesdeModified=true;
        fechaDesdeNull=fechaDesde==null;
    }
    /** Database column: FECHA_DESDE. JDBC type: DATE.  */
    public void setNullFechaDesde()
    {
        fechaDesde=null;
        fechaDesdeModified=true;
        fechaDesdeNull=true;
    }
    public boolean isNullFechaDesde()
    {
        return fechaDesdeNull;
    }

    private Date fechaInicioCalculo;
    private boolean fechaInicioCalculoNull=true;
    private boolean fechaInicioCalculoModified=false;
    /** Database column: FECHA_INICIO_CALCULO. JDBC type: DATE.  */
    public Date getFechaInicioCalculo()
    {
        return fechaInicioCalculo;
    }
    /** Database column: FECHA_INICIO_CALCULO. JDBC type: DATE.  */
    public void setFechaInicioCalculo(Date _fechaInicioCalculo)
    {
        fechaInicioCalculo=SQLLanguageHelper.simpleDateWithoutTime(_fechaInicioCalculo);
        fechaInicioCalculoModified=true;
        fechaInicioCalculoNull=fechaInicioCalculo==null;
    }
    /** Database column: FECHA_INICIO_CALCULO. JDBC type: DATE.  */
    public void setFechaInicioCalculoExtended(Date _fechaInicioCalculo)
    {
        fechaInicioCalculo=_fechaInicioCalculo;
        fechaInicioCalculoModified=true;
        fechaInicioCalculoNull=fechaInicioCalculo==null;
    }
    /** Database column: FECHA_INICIO_CALCULO. JDBC type: DATE.  */
    public void setNullFechaInicioCalculo()
    {
        fechaInicioCalculo=null;
        fechaInicioCalculoModified=true;
        fechaInicioCalculoNull=true;
    }
    public boolean isNullFechaInicioCalculo()
    {
        return fechaInicioCalculoNull;
    }

    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    /** Database column: OPTIMIST_LOCK. JDBC type: NUMERIC.  */
    public long getOptimistLock()
    {
        return optimistLock;
    }
    /** Database column: OPTIMIST_LOCK. JDBC type: NUMERIC.  */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }
    /** Database column: OPTIMIST_LOCK. JDBC type: NUMERIC.  */
    public void setNullOptimistLock()
    {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
    }
    /** Database column: OPTIMIST_LOCK. JDBC type: NUMERIC.  */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    private String codUsuarioAct;
    private boolean codUsuarioActNull=true;
    private boolean codUsuarioActModified=false;
    /** Database column: COD_USUARIO_ACT. JDBC type: VARCHAR.  */
    public String getCodUsuarioAct()
    {
        // Reads as an empty string both when the field is null and when it holds the literal text
        // "null", so callers never get null back from this getter.
        if(codUsuarioAct==null)
            return ""; //$NON-NLS-1$
        if(codUsuarioAct.equals("null")) //$NON-NLS-1$
            return ""; //$NON-NLS-1$
        return codUsuarioAct;
    }
    /** Database column: COD_USUARIO_ACT. JDBC type: VARCHAR.  */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        codUsuarioAct=_codUsuarioAct;
        codUsuarioActModified=true;
        codUsuarioActNull=codUsuarioAct==null;
    }
    /** Database column: COD_USUARIO_ACT. JDBC type: VARCHAR.  */
    public void setNullCodUsuarioAct()
    {
        codUsuarioAct=null;
        codUsuarioActModified=true;
        codUsuarioActNull=true;
    }
    public boolean isNullCodUsuarioAct()
    {
        return codUsuarioActNull;
    }

    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;
    /** Database column: FEC_HOR_ACT. JDBC type: DATE.  */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }
    /** Database column: FEC_HOR_ACT. JDBC type: DATE.  */
    public void setFecHorAct(Date _fecHorAct)
    {
        // For FEC_HOR_ACT the plain and Extended setters behave the same: both store the argument
        // untouched.
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=fecHorAct==null;
    }
    /** Database column: FEC_HOR_ACT. JDBC type: DATE.  */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct=_fecHorAct;
        fecHorActModified=true;
        fecHorActNull=fecHorAct==null;
    }
    /** Database column: FEC_HOR_ACT. JDBC type: DATE.  */
    public void setNullFecHorAct()
    {
        fecHorAct=null;
        fecHorActModified=true;
        fecHorActNull=true;
    }
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    private Date fechaHasta;
    private boolean fechaHastaNull=true;
    private boolean fechaHastaModified=false;
    /** Database column: FECHA_HASTA. JDBC type: DATE.  */
    public Date getFechaHasta()
    {
        return fechaHasta;
    }
    /** Database column: FECHA_HASTA. JDBC type: DATE.  */
    public void setFechaHasta(Date _fechaHasta)
    {
        fechaHasta=SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        fechaHastaModified=true;
        fechaHastaNull=fechaHasta==null;
    }
    /** Database column: FECHA_HASTA. JDBC type: DATE.  */
    public void setFechaHastaExtended(Date _fechaHasta)
    {
        fechaHasta=_fechaHasta;
        fechaHastaModified=true;
        fechaHastaNull=fechaHasta==null;
    }
    /** Database column: FECHA_HASTA. JDBC type: DATE.  */
    public void setNullFechaHasta()
    {
        fechaHasta=null;
        fechaHastaModified=true;
        fechaHastaNull=true;
    }
    public boolean isNullFechaHasta()
    {
        return fechaHastaNull;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // CRUD Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    public CenbdmCalculoTemp copy()
    {
        // Each column goes through its setter or setNull method, so every column of the copy ends
        // up flagged modified and the copy's insert writes all of them. Dates pass through the
        // non-Extended setters, and COD_USUARIO_ACT is copied through its getter, so a stored
        // "null" text becomes an empty string in the copy.
        CenbdmCalculoTemp newObj=new CenbdmCalculoTemp();
        //
        if(idCalculoTempNull)
            newObj.setNullIdCalculoTemp();
        else
            newObj.setIdCalculoTemp(getIdCalculoTemp());
        //
        if(codAttrNull)
            newObj.setNullCodAttr();
        else
            newObj.setCodAttr(getCodAttr());
        //
        if(codMedidaNull)
            newObj.setNullCodMedida();
        else
            newObj.setCodMedida(getCodMedida());
        //
        if(fechaDesdeNull)
            newObj.setNullFechaDesde();
        else
            newObj.setFechaDesde(getFechaDesde());
        //
        if(fechaInicioCalculoNull)
            newObj.setNullFechaInicioCalculo();
        else
            newObj.setFechaInicioCalculo(getFechaInicioCalculo());
        //
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        //
        if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        //
        if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
        //
        if(fechaHastaNull)
            newObj.setNullFechaHasta();
        else
            newObj.setFechaHasta(getFechaHasta());
        //
        return newObj;
    }
    /**
     * Run after a successful insert, update or load, so the next update only writes columns
     * changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idCalculoTempModified=false;
        codAttrModified=false;
        codMedidaModified=false;
        fechaDesdeModified=false;
        fechaInicioCalculoModified=false;
        optimistLockModified=false;
        codUsuarioActModified=false;
        fecHorActModified=false;
        fechaHastaModified=false;
    }
    /**
     * Run after delete so that a later insert of the same object writes every column again.
     */
    protected void setModifiedFlags()
    {
        idCalculoTempModified=true;
        codAttrModified=true;
        codMedidaModified=true;
        fechaDesdeModified=true;
        fechaInicioCalculoModified=true;
        optimistLockModified=true;
        codUsuarioActModified=true;
        fecHorActModified=true;
        fechaHastaModified=true;
    }

    /** CRUD Method - INSERT SQL Statement for class CenbdmCalculoTemp.  */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns=new StringBuffer(141);
        StringBuffer strValues=new StringBuffer(27);
        
        // Holds the separator for the next column: a space before the first one and a comma after
        // that, so the lists need no trailing-comma trimming.
        char cFirstTime=' ';
        // When the caller has not set FEC_HOR_ACT, it is stamped with the current time, which also
        // marks it modified so the block below includes it.
        if(!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        
        //
        // List of columns with values to insert.
        //
        if(idCalculoTempModified)
        {
            // Column names are wrapped in double quotes as quoted SQL identifiers. Example: with
            // only COD_ATTR and FEC_HOR_ACT modified, the lists end up as '
            // "COD_ATTR","FEC_HOR_ACT","OPTIMIST_LOCK"' and ' ?,?,?'.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CALCULO_TEMP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codAttrModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ATTR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codMedidaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fechaDesdeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_DESDE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fechaInicioCalculoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_INICIO_CALCULO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(fechaHastaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FECHA_HASTA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is always added last, whatever its modified flag, because insert always
        // writes 1 as the starting version.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        //
        StringBuffer strSentence=new StringBuffer(
                    43+strColumns.length()+strValues.length());
        // The fixed text adds up to the 43 characters reserved in the buffer size above.
        strSentence.append("INSERT INTO CENBDM_CALCULO_TEMP("); //$NON-NLS-1$
        strSentence.append(strColumns);
        strSentence.append(") VALUES ("); //$NON-NLS-1$
        strSentence.append(strValues);
        strSentence.append(")"); //$NON-NLS-1$

        // Parameters are bound in the same column order the lists were built in; iIndex advances
        // only for included columns, so the two sequences of checks have to stay aligned.
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps=_connection.prepareStatement(strSentence.toString());

            //
            // Define values to insert.
            //
            if(idCalculoTempModified)
            {
                 if(idCalculoTempNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,idCalculoTemp);
                iIndex++;
            }
            if(codAttrModified)
            {
                 if(codAttrNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,codAttr);
                iIndex++;
            }
            if(codMedidaModified)
            {
                 if(codMedidaNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,codMedida);
                iIndex++;
            }
            if(fechaDesdeModified)
            {
                 // Dates are bound as Timestamp built from the stored milliseconds, so any time
                 // part kept in the field reaches the database.
                 if(fechaDesdeNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaDesde.getTime()));
                iIndex++;
            }
            if(fechaInicioCalculoModified)
            {
                 if(fechaInicioCalculoNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaInicioCalculo.getTime()));
                iIndex++;
            }
            if(codUsuarioActModified)
            {
                 if(codUsuarioActNull)
                     ps.setNull(iIndex,Types.VARCHAR);
                 else
                     ps.setString(iIndex,codUsuarioAct);
                iIndex++;
            }
            if(fecHorActModified)
            {
                 if(fecHorActNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if(fechaHastaModified)
            {
                 if(fechaHastaNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaHasta.getTime()));
                iIndex++;
            }
            //
            ps.setLong(iIndex,1);
            // The in-memory lock is set to 1 before executeUpdate runs, so it reads 1 even when
            // the statement then throws; the modified flags are only cleared once the insert
            // succeeds.
            setOptimistLock(1);
            //
            ps.executeUpdate();
        }
        finally
        {
            // The statement is closed whether or not executeUpdate succeeds; an exception still
            // reaches the caller.
            if(ps!=null)
                ps.close();
        }

        // Reset modified flags to false.
        resetModifiedFlags();
        //
        return true;
    }

    /** CRUD Method - INSERT ALL Columns Statement for class CenbdmCalculoTemp.  */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        // Writes every column regardless of the modified flags, sending SQL NULL for columns
        // flagged null, and, unlike insert, does not stamp FEC_HOR_ACT when it is unset.
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);

            //
            // Values to insert.
            //
            {
                 // Each braced block binds one column and advances iIndex, giving nine parameters
                 // in the order of SQL_INSERT_ALL.
                 if(idCalculoTempNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,idCalculoTemp);
                iIndex++;
            }
            {
                 if(codAttrNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,codAttr);
                iIndex++;
            }
            {
                 if(codMedidaNull)
                     ps.setNull(iIndex,Types.NUMERIC);
                 else
                     ps.setLong(iIndex,codMedida);
                iIndex++;
            }
            {
                 if(fechaDesdeNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaDesde.getTime()));
                iIndex++;
            }
            {
                 if(fechaInicioCalculoNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaInicioCalculo.getTime()));
                iIndex++;
            }
            {
                 if(codUsuarioActNull)
                     ps.setNull(iIndex,Types.VARCHAR);
                 else
                     ps.setString(iIndex,codUsuarioAct);
                iIndex++;
            }
            {
                 if(fecHorActNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            {
                 if(fechaHastaNull)
                     ps.setNull(iIndex,Types.DATE);
                 else
                     ps.setTimestamp(iIndex,new Timestamp(fechaHasta.getTime()));
                iIndex++;
            }
            //
            ps.setLong(iIndex,1);
            // As in insert, the row starts at version 1 and the object mirrors it.
            setOptimistLock(1);
            //
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
                ps.close();
        }

        // Reset modified flags to false.
        resetModifiedFlags();
        //
        return true;
    }

    /** CRUD Method - UPDATE SQL Statement for class CenbdmCalculoTemp.  */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds the SET list from the modified columns; ID_CALCULO_TEMP is among them when it was
        // changed, so the key column itself can be rewritten.
        StringBuffer strSet=new StringBuffer(159);
        
        char cFirstTime=' ';
        // Receives the next lock value; it is only stored back into the object after a successful
        // update.
        long lNextOptimistLock=1l;
        // Stays false when no data column is modified, and then no statement runs at all, so an
        // update after a load with no setters is a no-op that returns true.
        boolean hasColumnToUpdate=false;
        if(idCalculoTempModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CALCULO_TEMP"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codAttrModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_ATTR"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codMedidaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fechaDesdeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_DESDE"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fechaInicioCalculoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_INICIO_CALCULO"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(fechaHastaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FECHA_HASTA"); //$NON-NLS-1$
            strSet.append("=?"); //$NON-NLS-1$
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK is always written, since every update advances the version even if its
        // modified flag is unset.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK"); //$NON-NLS-1$
        strSet.append("=?"); //$NON-NLS-1$
        //
        if(hasColumnToUpdate)
        {
            // The 75 extra characters cover the fixed UPDATE prefix and the WHERE suffix.
            StringBuffer strSentence=new StringBuffer(75+strSet.length());
            strSentence.append("UPDATE CENBDM_CALCULO_TEMP SET "); //$NON-NLS-1$
            strSentence.append(strSet);
            // Matching on the current lock value is what makes the update optimistic: another
            // writer who advanced the version makes this statement touch zero rows.
            strSentence.append(" WHERE ID_CALCULO_TEMP=? AND OPTIMIST_LOCK=?"); //$NON-NLS-1$

            PreparedStatement psUpdate=null;
            int iIndex = 1;
            try
            {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                //
                // Set values to update. Use only the modified values.
                //
                if(idCalculoTempModified)
                {
                     if(idCalculoTempNull)
                         psUpdate.setNull(iIndex,Types.NUMERIC);
                     else
                         psUpdate.setLong(iIndex,idCalculoTemp);
                    iIndex++;
                }
                if(codAttrModified)
                {
                     if(codAttrNull)
                         psUpdate.setNull(iIndex,Types.NUMERIC);
                     else
                         psUpdate.setLong(iIndex,codAttr);
                    iIndex++;
                }
                if(codMedidaModified)
                {
                     if(codMedidaNull)
                         psUpdate.setNull(iIndex,Types.NUMERIC);
                     else
                         psUpdate.setLong(iIndex,codMedida);
                    iIndex++;
                }
                if(fechaDesdeModified)
                {
                     if(fechaDesdeNull)
                         psUpdate.setNull(iIndex,Types.DATE);
                     else
                         psUpdate.setTimestamp(iIndex,new Timestamp(fechaDesde.getTime()));
                    iIndex++;
                }
                if(fechaInicioCalculoModified)
                {
                     if(fechaInicioCalculoNull)
                         psUpdate.setNull(iIndex,Types.DATE);
                     else
                         psUpdate.setTimestamp(iIndex,new Timestamp(fechaInicioCalculo.getTime()));
                    iIndex++;
                }
                if(codUsuarioActModified)
                {
                     if(codUsuarioActNull)
                         psUpdate.setNull(iIndex,Types.VARCHAR);
                     else
                         psUpdate.setString(iIndex,codUsuarioAct);
                    iIndex++;
                }
                if(fecHorActModified)
                {
                     if(fecHorActNull)
                         psUpdate.setNull(iIndex,Types.DATE);
                     else
                         psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if(fechaHastaModified)
                {
                     if(fechaHastaNull)
                         psUpdate.setNull(iIndex,Types.DATE);
                     else
                         psUpdate.setTimestamp(iIndex,new Timestamp(fechaHasta.getTime()));
                    iIndex++;
                }
                
                // The version cycles from 1 to 99: for example 98 becomes 99, and 99 wraps back to
                // 1 rather than growing further.
                if(optimistLock < 99)
                    lNextOptimistLock=optimistLock+1;
                else lNextOptimistLock=1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                //
                // Value for WHERE in update statement.
                //
                psUpdate.setLong(iIndex,idCalculoTemp);
                // The WHERE id is the field's current value; after setIdCalculoTemp it is the new
                // id, so the statement matches a row that already carries that id.
                iIndex++;
                // The last parameter is the old lock, read before the object's lock is replaced
                // with lNextOptimistLock.
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means the id is gone or the lock no longer matches; the exception
                // skips the code below, so the object keeps its old lock and its modified flags.
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_CALCULO_TEMP"); //$NON-NLS-1$
            }
            finally
            {
                if(psUpdate!=null)
                    psUpdate.close();
            }

            // Reset modified flags to false.
            setOptimistLock(lNextOptimistLock);
            // Clears the flag that setOptimistLock just raised, together with the rest, so the new
            // version is not treated as a pending change.
            resetModifiedFlags();
        }
        return true;
    }

    /** CRUD Method - DELETE SQL Statement for class CenbdmCalculoTemp.  */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // Needs idCalculoTemp and optimistLock as last loaded or written; a stale lock makes the
        // delete find no row.
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps=_connection.prepareStatement(SQL_DELETE);
            //
            // Set values where to delete register.
            //
            ps.setLong(iIndex,idCalculoTemp);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            
            // A missing row or a changed lock both end in zero rows and this exception, and the
            // modified flags below stay as they were.
            if(ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_CALCULO_TEMP"); //$NON-NLS-1$
        }
        finally
        {
            // Closing in finally releases the statement on both the success and exception paths.
            if(ps!=null)
                ps.close();
        }
        // Set all modified flags to true.
            setModifiedFlags();
        //
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Read Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    /** Read - CENBDM_CALCULO_TEMP table.  */

    public static CenbdmCalculoTemp read(Connection _connection, long _idCalculoTemp) throws SQLException
    {
        // Returns a fully loaded instance with all flags clear, or null when no row has that id.
        CenbdmCalculoTemp refCenbdmCalculoTemp=new CenbdmCalculoTemp();
        PreparedStatement ps=null;
        int iIndex = 1;
        ps=_connection.prepareStatement(SQL_READ);

        //
        // Where element 1.
        //
        ps.setLong(iIndex,_idCalculoTemp);
        iIndex++;

        // Only the first row is mapped; the id is expected to identify a single row.
        ResultSet rs=ps.executeQuery();
        if(rs.next())
            refCenbdmCalculoTemp.loadResultSet(rs);
        else
            refCenbdmCalculoTemp=null;
        ps.close();
        //
        return refCenbdmCalculoTemp;
    }

    /** Load the result set into the current instance.  */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // For numeric columns getLong yields 0 on SQL NULL, so the following wasNull call is what
        // sets the null flag.
        idCalculoTemp=_rs.getLong("ID_CALCULO_TEMP"); //$NON-NLS-1$
        idCalculoTempNull=_rs.wasNull();
        codAttr=_rs.getLong("COD_ATTR"); //$NON-NLS-1$
        codAttrNull=_rs.wasNull();
        codMedida=_rs.getLong("COD_MEDIDA"); //$NON-NLS-1$
        codMedidaNull=_rs.wasNull();
        // getDate is called a second time to copy the value into a new Date; wasNull below then
        // reflects that last read of the column.
        if(_rs.getDate("FECHA_DESDE")!=null) //$NON-NLS-1$
            fechaDesde=new Date(_rs.getDate("FECHA_DESDE").getTime()); //$NON-NLS-1$
        else
            fechaDesde=null;
        fechaDesdeNull=_rs.wasNull();
        if(_rs.getDate("FECHA_INICIO_CALCULO")!=null) //$NON-NLS-1$
            fechaInicioCalculo=new Date(_rs.getDate("FECHA_INICIO_CALCULO").getTime()); //$NON-NLS-1$
        else
            fechaInicioCalculo=null;
        fechaInicioCalculoNull=_rs.wasNull();
        // The stored lock becomes the version that the next update and delete compare against.
        optimistLock=_rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
        optimistLockNull=_rs.wasNull();
        // A SQL NULL becomes a null field with the null flag set, which getCodUsuarioAct then
        // returns as an empty string.
        codUsuarioAct=_rs.getString("COD_USUARIO_ACT"); //$NON-NLS-1$
        codUsuarioActNull=_rs.wasNull();
        if(_rs.getDate("FEC_HOR_ACT")!=null) //$NON-NLS-1$
            fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime()); //$NON-NLS-1$
        else
            fecHorAct=null;
        fecHorActNull=_rs.wasNull();
        if(_rs.getDate("FECHA_HASTA")!=null) //$NON-NLS-1$
            fechaHasta=new Date(_rs.getDate("FECHA_HASTA").getTime()); //$NON-NLS-1$
        else
            fechaHasta=null;
        fechaHastaNull=_rs.wasNull();
        //
        // Reset modified flags to false.
        resetModifiedFlags();
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Search Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    /** Generate a search sentence for CENBDM_CALCULO_TEMP table. Sort results also if received sort string is not empty.   The method is like this:
<code>
    search(_connection, "ID_CALCULO_TEMP=1", "COD_MEDIDA DESC");
</code>
In the sentence above, <code>ID_CALCULO_TEMP</code> is the name of the column
and <code>1</code> is the value to filter.  */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        // _where and _sort are pasted into the SQL text unchanged, so they must be valid SQL
        // fragments with any literal values already quoted.
        String query="SELECT * FROM CENBDM_CALCULO_TEMP "; //$NON-NLS-1$
        // A null or whitespace-only filter leaves out the WHERE clause entirely and every row is
        // returned.
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        if(_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" "; //$NON-NLS-1$ //$NON-NLS-2$

        // A plain Statement is used because the query text is built at run time with no bind
        // parameters.
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        // Each row becomes a new instance with its flags cleared, ready for update or delete.
        Vector myCenbdmCalculoTempes=new Vector();
        while(ls_rs.next())
        {
            CenbdmCalculoTemp myCenbdmCalculoTemp=new CenbdmCalculoTemp();
            myCenbdmCalculoTemp.loadResultSet(ls_rs);
            myCenbdmCalculoTempes.addElement(myCenbdmCalculoTemp);
        }
        // All rows are read into the Vector before the result set and statement are closed, so
        // nothing stays open once this returns.
        ls_rs.close();
        myStatement.close();

        return myCenbdmCalculoTempes;
    }

    /** Generate a search sentence for CENBDM_CALCULO_TEMP table. Define both, filter and sort strings for the query. The method is like this:
<code>
    searchIterator(_connection, "ID_CALCULO_TEMP=1", "COD_MEDIDA DESC");
</code>
In the filter string above, <code>ID_CALCULO_TEMP</code> is the name of the column
and <code>1</code> is the value to filter.   */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        // Builds the same query as search, but streams rows instead of loading them all up front.
        String query="SELECT * FROM CENBDM_CALCULO_TEMP "; //$NON-NLS-1$
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$
        if(_sort!=null && _sort.trim().length()>0)
            query+=" ORDER BY "+_sort+" "; //$NON-NLS-1$ //$NON-NLS-2$

        // This statement stays open after the method returns; it is closed only through the
        // iterator's close method.
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        // The iterator moves to the first row as soon as it is built, so an empty result shows up
        // at once as hasNext returning false.
        ISQLIterator itCenbdmCalculoTempes=new SQLIterator(ls_rs);
        return itCenbdmCalculoTempes;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Aggregate Methods
    //
    ////////////////////////////////////////////////////////////////////////////

    /** Count records within CENBDM_CALCULO_TEMP table.   */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        // COUNT(*) returns exactly one row even when nothing matches, so the unchecked next call
        // below always finds it.
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_CALCULO_TEMP "; //$NON-NLS-1$
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        ls_rs.next();
        // The alias RECORD_COUNT set in the query is how the count is read back.
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
        ls_rs.close();

        myStatement.close();

        return ll_recordCount;
    }
    /**
     * Used by the public sum methods of the numeric columns; _columnName goes into the SQL
     * unquoted.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        // SUM with no GROUP BY returns a single row, with SQL NULL when no row matches.
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_CALCULO_TEMP "; //$NON-NLS-1$ //$NON-NLS-2$
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        ls_rs.next();
        // getDouble maps SQL NULL to 0, so a filter matching no rows sums to 0 rather than
        // failing.
        double ld_sumatory=ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
        ls_rs.close();

        myStatement.close();

        return ld_sumatory;
    }
    /**
     * _function and _columnName are spliced into the SELECT text as given, so they must name a
     * valid aggregate and column.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        // The alias CALCULATION lets the result be read back by name whatever function was used.
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDM_CALCULO_TEMP "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if(_where!=null && _where.trim().length()>0)
            query+="WHERE "+_where+" "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);

        Object obj_result=null;
        // When no row comes back, the result stays null; a MAX or MIN over no matching rows also
        // yields null, through getObject on SQL NULL.
        if(ls_rs.next())
        {
            obj_result=ls_rs.getObject("CALCULATION"); //$NON-NLS-1$
            // Numeric results arriving as BigDecimal become Double, and Timestamp results become
            // java.sql.Date keeping the same milliseconds; any other type is returned unchanged.
            if(obj_result instanceof BigDecimal)
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result=new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();

        myStatement.close();

        return obj_result;
    }
    /**
     * Returns the largest value of any column, typed as described in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * Returns the smallest value of any column, typed as described in functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Methods Related to Sequences
    //
    ////////////////////////////////////////////////////////////////////////////

    public void newId(Connection _connection) throws SQLException
    {
        // Draws the next value of sequence CENBDM_SEQ_CALCULO_TEMP through the default generator,
        // passing this class name, and sets it through setIdCalculoTemp, so the id is marked
        // modified and written by the next insert.
        setIdCalculoTemp(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_CALCULO_TEMP", getClass().getName(), _connection)); //$NON-NLS-1$
    }

    /**
     * Does the same as newId(Connection) but borrows a connection from the shared Pool.
     */
    public void newId() throws SQLException
    {
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try
        {
            conn=refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The borrowed connection goes back to the pool even if the sequence call throws.
            if(conn!=null)
                refPool.freeConnection(conn);
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Auxiliar classes
    //
    ////////////////////////////////////////////////////////////////////////////
    /** SQL iterator. Used to traverse a SQL result and convert it to CenbdmCalculoTemp objects.  */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The open result set being walked; its statement is reached through getStatement when the
         * iterator closes.
         */
        ResultSet rs;
        /**
         * Holds whether rs is currently on an unread row, found one step ahead of next.
         */
        boolean ne;

        /**
         * Takes ownership of _rs; the caller must not advance it further, or rows would be
         * skipped.
         */
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            // The first row is fetched here, so hasNext can answer without touching the result
            // set.
            ne=rs.next();
        }

        /**
         * Only reports the prefetched state; it never moves the cursor, so calling it many times
         * is harmless.
         */
        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Maps the current row, then moves the cursor ahead so ne tells whether one more row
         * exists.
         */
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CenbdmCalculoTemp myCenbdmCalculoTemp=new CenbdmCalculoTemp();
                myCenbdmCalculoTemp.loadResultSet(rs);
                // The move happens after loading, because loadResultSet reads the row the cursor
                // is on.
                ne=rs.next();
                return myCenbdmCalculoTemp;
            }
            // Once the rows are used up, each further call throws NoSuchElementException instead
            // of returning null.
            throw new NoSuchElementException();
        }

        public void close() throws SQLException
        {
            // The statement opened by searchIterator is reached through the result set and closed
            // here; skipping close leaves it open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
