/*
 * Maps one row of the CENCMB_CALIDAD_ENTREGAS_ORIGEN table to an object and holds the JDBC code
 * that reads, writes and aggregates such rows. Each column is kept as a value plus a null flag and
 * a modified flag. Setters raise both flags, insert and update build their column lists only from
 * modified fields, and insertAll writes every column. OPTIMIST_LOCK guards concurrent writes:
 * inserts start it at 1, while update and delete match the row on key plus lock and throw
 * GcgcCorruptedRegisterException when no row matches. Static search, count, sum, max and min
 * helpers paste a caller-supplied WHERE fragment into the SQL, and newId fills the key from a
 * database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CencmbCalidadEntregasOrigen 
{
    /**
     * Fixed-order statement used by insertAll; its nine placeholders are bound in exactly the
     * column order listed here, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_ENTREGAS_ORIGEN"+
                                                 "(N_CALIDAD_ENTREGAS_ORIGEN,N_USUARIO,FEC_HOR_ACT,N_ENTREGAS_ORIGEN,COD_PARAMETRO,VALOR,COD_UNIDAD,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock counter still match the values this object
     * holds, so a row changed since it was read is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN WHERE N_CALIDAD_ENTREGAS_ORIGEN=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read; because it selects every column, loadResultSet must find each column by name,
     * and renaming a column breaks loading.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN WHERE N_CALIDAD_ENTREGAS_ORIGEN=?";

    /**
     * Each column is kept as three fields: the value, a Null flag that carries SQL NULL because
     * the primitive cannot hold null, and a Modified flag that decides whether insert and update
     * mention the column at all.
     */
    private long nCalidadEntregasOrigen;
    private boolean nCalidadEntregasOrigenNull;
    private boolean nCalidadEntregasOrigenModified;

    private long nUsuario;
    private boolean nUsuarioNull;
    private boolean nUsuarioModified;

    /**
     * The update time is a java.sql.Date, but insert and update bind it as a Timestamp built from
     * getTime, so any time-of-day part held in the object is sent to the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull;
    private boolean fecHorActModified;

    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;

    private long nEntregasOrigen;
    private boolean nEntregasOrigenNull;
    private boolean nEntregasOrigenModified;

    private long codParametro;
    private boolean codParametroNull;
    private boolean codParametroModified;

    private double valor;
    private boolean valorNull;
    private boolean valorModified;

    private long codUnidad;
    private boolean codUnidadNull;
    private boolean codUnidadModified;

    private double factorHumedad;
    private boolean factorHumedadNull;
    private boolean factorHumedadModified;

    //Constructors
    public CencmbCalidadEntregasOrigen()
    {
        // Every column starts as null and, since boolean fields default to false, as unmodified; a
        // fresh object passed to insert therefore writes only FEC_HOR_ACT and OPTIMIST_LOCK.
        nCalidadEntregasOrigenNull = true;
        nUsuarioNull = true;
        fecHorActNull = true;
        optimistLockNull = true;
        nEntregasOrigenNull = true;
        codParametroNull = true;
        valorNull = true;
        codUnidadNull = true;
        factorHumedadNull = true;
    }

    //Getters and Setters
    //nCalidadEntregasOrigen
    public long getNCalidadEntregasOrigen() { return nCalidadEntregasOrigen; }
    /**
     * Marks the key as set and modified, so insert and update include the column; update also uses
     * this same field value in its WHERE clause.
     */
    public void setNCalidadEntregasOrigen(long _nCalidadEntregasOrigen) 
    {
        this.nCalidadEntregasOrigen = _nCalidadEntregasOrigen;
        this.nCalidadEntregasOrigenModified = true;
        this.nCalidadEntregasOrigenNull = false;
    }
    /**
     * Clears the value to 0 and flags it null but still modified, so the next insert or update
     * writes an explicit SQL NULL instead of leaving the column out.
     */
    public void setNullNCalidadEntregasOrigen()
    {
        this.nCalidadEntregasOrigen = 0L;
        this.nCalidadEntregasOrigenModified = true;
        this.nCalidadEntregasOrigenNull = true;
    }
    /**
     * Adds up this column over the rows matching the WHERE fragment through sumByCriteria; the
     * result is a double even though the column is held as a long.
     */
    public static double sumNCalidadEntregasOrigen(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_CALIDAD_ENTREGAS_ORIGEN");
    }
    public boolean isNullNCalidadEntregasOrigen() { return this.nCalidadEntregasOrigenNull; }

    //nUsuario
    public long getNUsuario() { return nUsuario; }
    public void setNUsuario(long _nUsuario) 
    {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }
    public void setNullNUsuario()
    {
        this.nUsuario = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }
    public boolean isNullNUsuario() { return this.nUsuarioNull; }

    //fecHorAct
    public Date getFecHorAct() { return fecHorAct; }
    /**
     * The null flag follows the argument, so passing null behaves like setNullFecHorAct; the
     * reference is stored as given, not copied.
     */
    public void setFecHorAct(Date _fecHorAct) 
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }
    /**
     * Same effect as setFecHorAct: both assign the reference and derive the null flag from it.
     */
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
    public boolean isNullFecHorAct() { return this.fecHorActNull; }

    //optimistLock
    public long getOptimistLock() { return optimistLock; }
    /**
     * Normally set by insert, insertAll, update or loadResultSet; update and delete send this
     * value as the expected lock, so a wrong value makes them throw.
     */
    public void setOptimistLock(long _optimistLock) 
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    public void setNullOptimistLock()
    {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() { return this.optimistLockNull; }

    //nEntregasOrigen
    public long getNEntregasOrigen() { return nEntregasOrigen; }
    public void setNEntregasOrigen(long _nEntregasOrigen) 
    {
        this.nEntregasOrigen = _nEntregasOrigen;
        this.nEntregasOrigenModified = true;
        this.nEntregasOrigenNull = false;
    }
    public void setNullNEntregasOrigen()
    {
        this.nEntregasOrigen = 0L;
        this.nEntregasOrigenModified = true;
        this.nEntregasOrigenNull = true;
    }
    public static double sumNEntregasOrigen(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "N_ENTREGAS_ORIGEN");
    }
    public boolean isNullNEntregasOrigen() { return this.nEntregasOrigenNull; }

    //codParametro
    public long getCodParametro() { return codParametro; }
    public void setCodParametro(long _codParametro) 
    {
        this.codParametro = _codParametro;
        this.codParametroModified = true;
        this.codParametroNull = false;
    }
    public void setNullCodParametro()
    {
        this.codParametro = 0L;
        this.codParametroModified = true;
        this.codParametroNull = true;
    }
    public static double sumCodParametro(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }
    public boolean isNullCodParametro() { return this.codParametroNull; }

    //valor
    public double getValor() { return valor; }
    /**
     * Setting a value clears its null flag; 0.0 passed here is stored as a real zero, and only
     * setNullValor stores SQL NULL.
     */
    public void setValor(double _valor) 
    {
        this.valor = _valor;
        this.valorModified = true;
        this.valorNull = false;
    }
    public void setNullValor()
    {
        this.valor = 0.0;
        this.valorModified = true;
        this.valorNull = true;
    }
    public static double sumValor(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALOR");
    }
    public boolean isNullValor() { return this.valorNull; }

    //codUnidad
    public long getCodUnidad() { return codUnidad; }
    public void setCodUnidad(long _codUnidad) 
    {
        this.codUnidad = _codUnidad;
        this.codUnidadModified = true;
        this.codUnidadNull = false;
    }
    public void setNullCodUnidad()
    {
        this.codUnidad = 0L;
        this.codUnidadModified = true;
        this.codUnidadNull = true;
    }
    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }
    public boolean isNullCodUnidad() { return this.codUnidadNull; }

    //factorHumedad
    public double getFactorHumedad() { return factorHumedad; }
    public void setFactorHumedad(double _factorHumedad) 
    {
        this.factorHumedad = _factorHumedad;
        this.factorHumedadModified = true;
        this.factorHumedadNull = false;
    }
    public void setNullFactorHumedad()
    {
        this.factorHumedad = 0.0;
        this.factorHumedadModified = true;
        this.factorHumedadNull = true;
    }
    public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
    }
    public boolean isNullFactorHumedad() { return this.factorHumedadNull; }

    //Persistence methods
    public CencmbCalidadEntregasOrigen copy()
    {
        CencmbCalidadEntregasOrigen newObj;

        newObj = new CencmbCalidadEntregasOrigen();

        // Copies go through the setters, so every Modified flag on the copy ends up true whatever
        // it was on the original; passing the copy to insert therefore writes all nine columns.
        if (nCalidadEntregasOrigenNull == true)
            newObj.setNullNCalidadEntregasOrigen();
        else
            newObj.setNCalidadEntregasOrigen(this.getNCalidadEntregasOrigen());

        if (nUsuarioNull == true)
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario(this.getNUsuario());

        // The date is shared rather than cloned, because setFecHorAct stores the same Date
        // reference the original holds.
        if (fecHorActNull == true)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(this.getFecHorAct());

        if (optimistLockNull == true)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());

        if (nEntregasOrigenNull == true)
            newObj.setNullNEntregasOrigen();
        else
            newObj.setNEntregasOrigen(this.getNEntregasOrigen());

        if (codParametroNull == true)
            newObj.setNullCodParametro();
        else
            newObj.setCodParametro(this.getCodParametro());

        if (valorNull == true)
            newObj.setNullValor();
        else
            newObj.setValor(this.getValor());

        if (codUnidadNull == true)
            newObj.setNullCodUnidad();
        else
            newObj.setCodUnidad(this.getCodUnidad());

        if (factorHumedadNull == true)
            newObj.setNullFactorHumedad();
        else
            newObj.setFactorHumedad(this.getFactorHumedad());

        return newObj;
    }

    /**
     * Builds an INSERT that names only the modified columns, binds their values in the same order,
     * and always adds OPTIMIST_LOCK with the value 1; columns left out get whatever the table
     * supplies for them. Returns true or throws SQLException, and the statement is closed in
     * finally either way.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        // The capacities are only starting sizes; the buffers grow as needed, so adding columns
        // needs no change here.
        StringBuffer strColumns = new StringBuffer(16*9);
        StringBuffer strValues = new StringBuffer(9*3);
        // cFirstTime is a blank before the first column and a comma afterwards, which avoids a
        // leading comma; e.g. setting only N_USUARIO and VALOR gives the columns
        // "N_USUARIO","FEC_HOR_ACT","VALOR","OPTIMIST_LOCK" and the values ?,?,?,?.
        char cFirstTime = ' ';
        StringBuffer strSentence = null;
        PreparedStatement ps = null;
        // iIndex is the next JDBC placeholder, counted from 1; it advances only for columns that
        // were appended to the SQL, which keeps values and placeholders aligned.
        int iIndex = 1;

        // Stamps the current time when the caller has not set the update time; this must run
        // before the column list is built so that FEC_HOR_ACT gets its placeholder.
        if (fecHorActModified == false)
            setFecHorAct(new Date(System.currentTimeMillis()));
         
        if (nCalidadEntregasOrigenModified == true)
        {
            // Column names are wrapped in double quotes, which makes them quoted identifiers that
            // must match the table's stored names exactly, case included.
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CALIDAD_ENTREGAS_ORIGEN"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (nEntregasOrigenModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_ENTREGAS_ORIGEN"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (codParametroModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PARAMETRO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (valorModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VALOR"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (codUnidadModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_UNIDAD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (factorHumedadModified == true)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FACTOR_HUMEDAD"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended whatever its Modified flag says, because a new row always
        // starts with lock value 1.
        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENCMB_CALIDAD_ENTREGAS_ORIGEN(");strSentence.append(strColumns);
        strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // The binding blocks must test the same flags in the same order as the column blocks
            // above; reordering only one side would put values into the wrong columns.
            if (nCalidadEntregasOrigenModified == true)
            {
               if (nCalidadEntregasOrigenNull == true)
                   ps.setNull(iIndex, Types.NUMERIC);
               else
                   ps.setLong(iIndex,this.nCalidadEntregasOrigen);

                iIndex++;
            }

            if (nUsuarioModified == true)
            {
               if (nUsuarioNull == true)
                   ps.setNull(iIndex, Types.NUMERIC);
               else
                   ps.setLong(iIndex,this.nUsuario);

                iIndex++;
            }

            if (fecHorActModified == true)
            {
               // A null date is bound with Types.DATE, while a set date goes in as a Timestamp
               // made from its milliseconds.
               if (fecHorActNull == true)
                   ps.setNull(iIndex, Types.DATE);
               else
                   ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));

                iIndex++;
            }

            if (nEntregasOrigenModified == true)
            {
               if (nEntregasOrigenNull == true)
                   ps.setNull(iIndex, Types.NUMERIC);
               else
                   ps.setLong(iIndex,this.nEntregasOrigen);

                iIndex++;
            }

            if (codParametroModified == true)
            {
               if (codParametroNull == true)
                   ps.setNull(iIndex, Types.NUMERIC);
               else
                   ps.setLong(iIndex,this.codParametro);

                iIndex++;
            }

            if (valorModified == true)
            {
               if (valorNull == true)
                   ps.setNull(iIndex, Types.DOUBLE);
               else
                   ps.setDouble(iIndex,this.valor);

                iIndex++;
            }

            if (codUnidadModified == true)
            {
               if (codUnidadNull == true)
                   ps.setNull(iIndex, Types.NUMERIC);
               else
                   ps.setLong(iIndex,this.codUnidad);

                iIndex++;
            }

            if (factorHumedadModified == true)
            {
               if (factorHumedadNull == true)
                   ps.setNull(iIndex, Types.DOUBLE);
               else
                   ps.setDouble(iIndex,this.factorHumedad);

                iIndex++;
            }

            ps.setLong(iIndex,1L);
            // Keeps the object's lock in step with the row being written, so a following update or
            // delete on this object sends 1 as the expected lock.
            setOptimistLock(1L);

            // The row count from executeUpdate is not checked; the method returns true whenever no
            // SQLException is thrown.
            ps.executeUpdate();

            return true;
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
    }

    /**
     * Writes all nine columns through the fixed SQL_INSERT_ALL statement, using the Null flags
     * only to choose between a value and SQL NULL and ignoring the Modified flags. Unlike insert,
     * it does not fill FEC_HOR_ACT with the current time, so an unset date goes in as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Bind order follows SQL_INSERT_ALL's column list, which puts OPTIMIST_LOCK after the
            // eight data columns rather than in the order the fields are declared.
            if (nCalidadEntregasOrigenNull == true)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nCalidadEntregasOrigen);
            iIndex++;

            if (nUsuarioNull == true)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nUsuario);
            iIndex++;

            if (fecHorActNull == true)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
            iIndex++;

            if (nEntregasOrigenNull == true)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.nEntregasOrigen);
            iIndex++;

            if (codParametroNull == true)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codParametro);
            iIndex++;

            if (valorNull == true)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex,this.valor);
            iIndex++;

            if (codUnidadNull == true)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex,this.codUnidad);
            iIndex++;

            if (factorHumedadNull == true)
                ps.setNull(iIndex, Types.DOUBLE);
            else
                ps.setDouble(iIndex,this.factorHumedad);
            iIndex++;

            // Placeholder 9 is OPTIMIST_LOCK, always 1 for a new row, and it is mirrored into the
            // object as in insert.
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);

            ps.executeUpdate();

            return true;
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
    }

    /**
     * Builds an UPDATE with a SET entry for each modified column plus the next lock value, and
     * matches the row by key and current lock. If another writer has already advanced the lock, no
     * row changes and GcgcCorruptedRegisterException is thrown; the local lock advances only after
     * a successful update.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(18*9);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the lock value written to the row; it starts at 1 but is recomputed before it is
        // bound.
        long lNextOptimistLock = 1;
        StringBuffer strSentence = null;
        PreparedStatement ps = null;
        int iIndex = 1;
        
        // Fills the update time only when it has not been set on this object; once it has been set
        // by the caller or by an earlier insert or update, that same value is written again rather
        // than the current time.
        if (fecHorActModified == false)
            setFecHorAct(new Date(System.currentTimeMillis()));

        if (nCalidadEntregasOrigenModified == true)
        {
            strSet.append(cFirstTime); strSet.append("N_CALIDAD_ENTREGAS_ORIGEN"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified == true)
        {
            strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified == true)
        {
            strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nEntregasOrigenModified == true)
        {
            strSet.append(cFirstTime); strSet.append("N_ENTREGAS_ORIGEN"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParametroModified == true)
        {
            strSet.append(cFirstTime); strSet.append("COD_PARAMETRO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (valorModified == true)
        {
            strSet.append(cFirstTime); strSet.append("VALOR"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUnidadModified == true)
        {
            strSet.append(cFirstTime); strSet.append("COD_UNIDAD"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (factorHumedadModified == true)
        {
            strSet.append(cFirstTime); strSet.append("FACTOR_HUMEDAD"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always the last SET entry, so its placeholder comes right before the
        // two WHERE placeholders.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
        
        // Because the time step above leaves fecHorActModified true, FEC_HOR_ACT is always in the
        // SET list and this test always passes.
        if (hasColumnToUpdate == true)
        {
            strSentence = new StringBuffer(47+strSet.length()+49);
            strSentence.append("UPDATE CENCMB_CALIDAD_ENTREGAS_ORIGEN SET ");strSentence.append(strSet);
            // The WHERE clause adds two placeholders after the SET ones: the key, then the lock
            // value this object currently holds.
            strSentence.append(" WHERE N_CALIDAD_ENTREGAS_ORIGEN=? AND OPTIMIST_LOCK=?");

            try
            {
                ps = _connection.prepareStatement(strSentence.toString());

                // Binding follows the same flag order as the SET list, so each value lands on its
                // own column.
                if (nCalidadEntregasOrigenModified == true)
                {
                   if (nCalidadEntregasOrigenNull == true)
                       ps.setNull(iIndex, Types.NUMERIC);
                   else
                       ps.setLong(iIndex,this.nCalidadEntregasOrigen);

                    iIndex++;
                }

                if (nUsuarioModified == true)
                {
                   if (nUsuarioNull == true)
                       ps.setNull(iIndex, Types.NUMERIC);
                   else
                       ps.setLong(iIndex,this.nUsuario);

                    iIndex++;
                }

                if (fecHorActModified == true)
                {
                   if (fecHorActNull == true)
                       ps.setNull(iIndex, Types.DATE);
                   else
                       ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));

                    iIndex++;
                }

                if (nEntregasOrigenModified == true)
                {
                   if (nEntregasOrigenNull == true)
                       ps.setNull(iIndex, Types.NUMERIC);
                   else
                       ps.setLong(iIndex,this.nEntregasOrigen);

                    iIndex++;
                }

                if (codParametroModified == true)
                {
                   if (codParametroNull == true)
                       ps.setNull(iIndex, Types.NUMERIC);
                   else
                       ps.setLong(iIndex,this.codParametro);

                    iIndex++;
                }

                if (valorModified == true)
                {
                   if (valorNull == true)
                       ps.setNull(iIndex, Types.DOUBLE);
                   else
                       ps.setDouble(iIndex,this.valor);

                    iIndex++;
                }

                if (codUnidadModified == true)
                {
                   if (codUnidadNull == true)
                       ps.setNull(iIndex, Types.NUMERIC);
                   else
                       ps.setLong(iIndex,this.codUnidad);

                    iIndex++;
                }

                if (factorHumedadModified == true)
                {
                   if (factorHumedadNull == true)
                       ps.setNull(iIndex, Types.DOUBLE);
                   else
                       ps.setDouble(iIndex,this.factorHumedad);

                    iIndex++;
                }


                // The lock counter wraps back to 1 after 99
                lNextOptimistLock = (this.optimistLock < 99)?(this.optimistLock+1):1;
                // For example, a lock of 5 binds 6 here as the new value and 5 below as the
                // expected one, while a lock of 99 binds 1 here.
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key comes from the field, so when the key was modified the WHERE looks for
                // that new value, which is also what the SET writes.
                ps.setLong(iIndex, this.nCalidadEntregasOrigen);
                iIndex++;
                ps.setLong(iIndex, this.optimistLock);

                // Zero rows means no row has this key with this lock value, either because the row
                // was changed or removed since it was read, or because the key never existed.
                if (ps.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_ENTREGAS_ORIGEN");
            }
            finally
            {
                if (ps != null)
                    ps.close();
            }

            // Runs only after a successful executeUpdate, so on failure the object keeps its old
            // lock and a retry sends the same expected value.
            setOptimistLock(lNextOptimistLock);
        }
        // Would also return true without touching the database if the SET list had no modified
        // column, which the time step above rules out.
        return true;
    }

    /**
     * Removes the row that matches this object's key and lock in one statement; if no row matches,
     * GcgcCorruptedRegisterException is thrown, so a stale or missing row is reported rather than
     * silently skipped.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binding order follows SQL_DELETE: the key first, then the expected lock.
            ps.setLong(iIndex,this.nCalidadEntregasOrigen);
            iIndex++;
            ps.setLong(iIndex,this.optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_ENTREGAS_ORIGEN");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return true;
    }

    /**
     * Looks up one row by key and returns a populated object, or null when no row has that key.
     */
    public static CencmbCalidadEntregasOrigen read(Connection _connection, long _nCalidadEntregasOrigen) throws SQLException
    {
        CencmbCalidadEntregasOrigen refCencmbCalidadEntregasOrigen;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        // Created before the query runs and replaced by null when no row is found.
        refCencmbCalidadEntregasOrigen = new CencmbCalidadEntregasOrigen();

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_nCalidadEntregasOrigen);
        iIndex++;

        rs = ps.executeQuery();
        // Only the first row is loaded; the key is expected to identify a single row.
        if (rs.next())
            refCencmbCalidadEntregasOrigen.loadResultSet(rs);
        else
            refCencmbCalidadEntregasOrigen = null;
        // Under the JDBC rules, closing the statement also closes the result set it produced.
        ps.close();
        return refCencmbCalidadEntregasOrigen;
    }

    /**
     * Fills every field from the current row by column name and sets each Null flag from wasNull,
     * which must be called right after the matching getter. Modified flags are left as they are,
     * so a freshly read object passed to update writes only FEC_HOR_ACT and the lock.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.nCalidadEntregasOrigen = _rs.getLong("N_CALIDAD_ENTREGAS_ORIGEN");
        nCalidadEntregasOrigenNull = _rs.wasNull();

        this.nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // The date is read twice; the wasNull check below refers to the second read, and the value
        // is copied into a new Date so the object holds its own instance.
        if (_rs.getDate("FEC_HOR_ACT") != null)
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            this.fecHorAct = null;
        fecHorActNull = _rs.wasNull();

        // The lock read here is what update and delete later send as the expected lock value.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        this.nEntregasOrigen = _rs.getLong("N_ENTREGAS_ORIGEN");
        nEntregasOrigenNull = _rs.wasNull();

        this.codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();

        this.valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();

        this.codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();

        this.factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
        factorHumedadNull = _rs.wasNull();

    }

    //Search methods
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        Statement myStatement;
        String query;
        ResultSet ls_rs;
        CencmbCalidadEntregasOrigen myCencmbCalidadEntregasOrigen;
        java.util.Vector myCencmbCalidadEntregasOrigenes;

        // Returns every matching row as a Vector of objects, which is empty when none match.
        // _where and _sort are pasted into the SQL text as given, without their WHERE and ORDER BY
        // keywords, and are skipped when null or blank.
        query = "SELECT * FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        myCencmbCalidadEntregasOrigenes = new java.util.Vector();
        // Each row gets a new object filled by loadResultSet, so every element starts with all
        // Modified flags false.
        while (ls_rs.next())
        {
           myCencmbCalidadEntregasOrigen = new CencmbCalidadEntregasOrigen();
           myCencmbCalidadEntregasOrigen.loadResultSet(ls_rs);

           myCencmbCalidadEntregasOrigenes.addElement(myCencmbCalidadEntregasOrigen);
        }

        ls_rs.close();
        myStatement.close();

        return myCencmbCalidadEntregasOrigenes;
    }

    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        long ll_recordCount;

        // COUNT(*) always yields exactly one row, so next is called without a check, and a query
        // with no matching rows gives 0.
        query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN ";
        if (_where != null && _where.trim().length() > 0)
            query+="WHERE " + _where + " ";
        
        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        double ld_sumatory;

        // SUM over no matching rows gives SQL NULL, which getDouble reads as 0.0, so an empty
        // match and a true zero total look the same. _columnName is inserted into the SQL as
        // given.
        query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN ";
        if (_where != null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Runs an aggregate function named by the caller over one column and returns the single result
     * as an Object. Numeric BigDecimal results become Double, Timestamp results become
     * java.sql.Date, and any other type passes through unchanged.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        Object obj_result;
        
        query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENCMB_CALIDAD_ENTREGAS_ORIGEN ";
        if (_where != null && _where.trim().length() > 0)
            query+= "WHERE " + _where + " ";

        myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Stays null if the query returns no row; getObject also gives null when the aggregate has
        // nothing to work on, as MAX or MIN over an empty set does.
        obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // For example, a BigDecimal of 12.5 comes back as the Double 12.5, and a Timestamp
            // comes back as a Date with the same millisecond value.
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            else
                if (obj_result instanceof java.sql.Timestamp)
                    obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
        
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Largest value of _columnName among the matching rows, converted as in functionByCriteria;
     * null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of _columnName among the matching rows, with the same conversions and the
     * same null result when no row matches.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    // Id
    public void newId(Connection _connection) throws java.sql.SQLException
    {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;
        try
        {
            // Fetches the next value of the sequence and stores it as the key, which also marks
            // the key modified so that insert includes it. If the query returns no row, the key is
            // left unchanged. The statement is closed in finally, and the caller's connection
            // stays open.
            st = _connection.createStatement();
            // Each call draws a fresh value from the sequence, so calling newId twice on one
            // object moves the key on to a new value.
            rs = st.executeQuery("SELECT CENCMB_SEQ_CALIDAD_ENT_ORIGEN.NEXTVAL FROM DUAL");
            if (rs.next())
                setNCalidadEntregasOrigen(rs.getLong(1));
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Does the same as newId(Connection), but on a connection of its own taken from the Pool
     * returned by getInstance rather than the caller's connection.
     */
    public void newId() throws java.sql.SQLException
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
            // Runs in finally, so the borrowed connection goes back through freeConnection even
            // when the sequence query throws.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

}
