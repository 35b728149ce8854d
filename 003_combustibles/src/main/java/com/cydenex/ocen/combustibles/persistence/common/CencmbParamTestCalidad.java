/*
 * Maps one row of table CENCMB_PARAM_TEST_CALIDAD to an object and runs JDBC insert, update,
 * delete, read, search and aggregate queries for it. Each column has a value field plus a null
 * flag and a modified flag; the setters raise the modified flag, and insert and update build their
 * SQL only from modified columns, binding parameters in the same order the column list was built.
 * OPTIMIST_LOCK is written by both inserts as 1, and update raises it; update and delete match on
 * the stored lock, so a row changed or removed by someone else raises
 * GcgcCorruptedRegisterException. newId fills the key from a database sequence before an insert,
 * while read and search fill objects through loadResultSet, which sets values and null flags but
 * leaves the modified flags as they were.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CencmbParamTestCalidad
{
    // prepared statements
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PARAM_TEST_CALIDAD(N_PARAM_TEST_CALIDAD,N_USUARIO,FEC_HOR_ACT,N_TEST_CALIDAD,COD_PARAMETRO,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock value held by this object still match the row,
     * so a row whose lock has moved on is left alone.
     */
    private static final String SQL_DELETE     = "DELETE FROM CENCMB_PARAM_TEST_CALIDAD WHERE N_PARAM_TEST_CALIDAD=? AND OPTIMIST_LOCK=?";
    /**
     * Fetches every column of the single row selected by key; used by read, which hands the row to
     * loadResultSet.
     */
    private static final String SQL_READ       = "SELECT * FROM CENCMB_PARAM_TEST_CALIDAD WHERE N_PARAM_TEST_CALIDAD=?";

    // members
    private long   nParamTestCalidad;
    /**
     * The null flag records SQL NULL separately because a primitive long cannot hold null; it
     * starts true, so an unset field is written as NULL.
     */
    private boolean nParamTestCalidadNull       = true;
    /**
     * The modified flag decides whether insert and update include this column; it starts false and
     * no method in this class sets it back to false.
     */
    private boolean nParamTestCalidadModified   = false;
    private long   nUsuario;
    private boolean nUsuarioNull                = true;
    private boolean nUsuarioModified            = false;
    /**
     * Only fecHorAct is an object, so its null flag is derived from the reference in its setters
     * instead of being forced false.
     */
    private Date   fecHorAct;
    private boolean fecHorActNull               = true;
    private boolean fecHorActModified           = false;
    private long   optimistLock;
    private boolean optimistLockNull            = true;
    private boolean optimistLockModified        = false;
    private long   nTestCalidad;
    private boolean nTestCalidadNull            = true;
    private boolean nTestCalidadModified        = false;
    private long   codParametro;
    private boolean codParametroNull            = true;
    private boolean codParametroModified        = false;
    private long   orden;
    private boolean ordenNull                   = true;
    private boolean ordenModified               = false;

    // gets and sets

    /*******************************************************************
     gets and sets for Basic Java Data Types
    *******************************************************************/

    public long getNParamTestCalidad()
    {
        return this.nParamTestCalidad;
    }

    /**
     * Each plain setter stores the value, marks it modified and clears the null flag, so the next
     * insert or update sends this exact value.
     */
    public void setNParamTestCalidad( long _nParamTestCalidad )
    {
        this.nParamTestCalidad     = _nParamTestCalidad;
        this.nParamTestCalidadModified = true;
        this.nParamTestCalidadNull     = false;
    }

    /**
     * Stores 0 in the long but marks the column null and modified, so insert and update bind SQL
     * NULL rather than 0.
     */
    public void setNullNParamTestCalidad()
    {
        this.nParamTestCalidad     = 0L;
        this.nParamTestCalidadModified = true;
        this.nParamTestCalidadNull     = true;
    }

    /**
     * Delegates to sumByCriteria, which appends _where as raw SQL text and yields 0.0 when no rows
     * match.
     */
    public static double sumNParamTestCalidad( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "N_PARAM_TEST_CALIDAD" );
    }

    public boolean isNullNParamTestCalidad()
    {
        return this.nParamTestCalidadNull;
    }

    public long getNUsuario()
    {
        return this.nUsuario;
    }

    public void setNUsuario( long _nUsuario )
    {
        this.nUsuario     = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull     = false;
    }

    public void setNullNUsuario()
    {
        this.nUsuario     = 0L;
        this.nUsuarioModified = true;
        this.nUsuarioNull     = true;
    }

    public static double sumNUsuario( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "N_USUARIO" );
    }

    public boolean isNullNUsuario()
    {
        return this.nUsuarioNull;
    }

    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }

    public void setFecHorAct( Date _fecHorAct )
    {
        // The value stored is the result of SQLLanguageHelper.simpleDateWithoutTime, and the null
        // flag is computed from that result rather than from the argument.
        this.fecHorAct     = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull     = this.fecHorAct == null;
    }

    /**
     * Unlike setFecHorAct, keeps the given Date as passed, without going through
     * SQLLanguageHelper.
     */
    public void setFecHorActExtended( Date _fecHorAct )
    {
        this.fecHorAct     = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull     = _fecHorAct == null;
    }

    public void setNullFecHorAct()
    {
        this.fecHorAct     = null;
        this.fecHorActModified = true;
        this.fecHorActNull     = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    public long getOptimistLock()
    {
        return this.optimistLock;
    }

    public void setOptimistLock( long _optimistLock )
    {
        this.optimistLock     = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull     = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock     = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull     = true;
    }

    /**
     * Sums the lock column like the other sum helpers; the lock values are counters kept between 1
     * and 99 by update.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    public long getNTestCalidad()
    {
        return this.nTestCalidad;
    }

    public void setNTestCalidad( long _nTestCalidad )
    {
        this.nTestCalidad     = _nTestCalidad;
        this.nTestCalidadModified = true;
        this.nTestCalidadNull     = false;
    }

    public void setNullNTestCalidad()
    {
        this.nTestCalidad     = 0L;
        this.nTestCalidadModified = true;
        this.nTestCalidadNull     = true;
    }

    public static double sumNTestCalidad( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "N_TEST_CALIDAD" );
    }

    public boolean isNullNTestCalidad()
    {
        return this.nTestCalidadNull;
    }

    public long getCodParametro()
    {
        return this.codParametro;
    }

    public void setCodParametro( long _codParametro )
    {
        this.codParametro     = _codParametro;
        this.codParametroModified = true;
        this.codParametroNull     = false;
    }

    public void setNullCodParametro()
    {
        this.codParametro     = 0L;
        this.codParametroModified = true;
        this.codParametroNull     = true;
    }

    public static double sumCodParametro( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "COD_PARAMETRO" );
    }

    public boolean isNullCodParametro()
    {
        return this.codParametroNull;
    }

    public long getOrden()
    {
        return this.orden;
    }

    public void setOrden( long _orden )
    {
        this.orden     = _orden;
        this.ordenModified = true;
        this.ordenNull     = false;
    }

    public void setNullOrden()
    {
        this.orden     = 0L;
        this.ordenModified = true;
        this.ordenNull     = true;
    }

    public static double sumOrden( Connection _connection, String _where ) throws SQLException
    {
       return sumByCriteria( _connection, _where, "ORDEN" );
    }

    public boolean isNullOrden()
    {
        return this.ordenNull;
    }

    // methods

    public CencmbParamTestCalidad copy()
    {
        // The copy is built through the public setters, so every field of the new object is marked
        // modified, and an insert or update of the copy sends all columns.
        CencmbParamTestCalidad newObj = new CencmbParamTestCalidad();

        if ( this.nParamTestCalidadNull )
            newObj.setNullNParamTestCalidad();
        else
            newObj.setNParamTestCalidad( this.getNParamTestCalidad() );
        if ( this.nUsuarioNull )
            newObj.setNullNUsuario();
        else
            newObj.setNUsuario( this.getNUsuario() );
        // The date is copied through setFecHorAct, so it passes through
        // SQLLanguageHelper.simpleDateWithoutTime instead of being stored as setFecHorActExtended
        // would store it.
        if ( this.fecHorActNull )
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct( this.getFecHorAct() );
        if ( this.optimistLockNull )
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock( this.getOptimistLock() );
        if ( this.nTestCalidadNull )
            newObj.setNullNTestCalidad();
        else
            newObj.setNTestCalidad( this.getNTestCalidad() );
        if ( this.codParametroNull )
            newObj.setNullCodParametro();
        else
            newObj.setCodParametro( this.getCodParametro() );
        if ( this.ordenNull )
            newObj.setNullOrden();
        else
            newObj.setOrden( this.getOrden() );
        return newObj;
    }

    public boolean insert(Connection _connection) throws SQLException
    {
        boolean ll_result = true;
        // Starts as a space so the first column and placeholder get no comma; after the first
        // appended column it becomes a comma separator.
        char    cFirstTime = ' ';
        // These capacities are only starting sizes; StringBuffer grows if the modified column list
        // is longer.
        StringBuffer strColumns = new StringBuffer( 106 );
        StringBuffer strValues = new StringBuffer( 21 );
        if ( this.nParamTestCalidadModified )
        {
            strColumns.append(cFirstTime);
            // Column names are wrapped in double quotes, which makes them quoted identifiers in
            // the generated INSERT.
            strColumns.append('"');
            strColumns.append("N_PARAM_TEST_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.nUsuarioModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.fecHorActModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.nTestCalidadModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_TEST_CALIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.codParametroModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ( this.ordenModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ORDEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever the flags say, so even with no modified column the
        // statement is INSERT INTO CENCMB_PARAM_TEST_CALIDAD( "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 49 is the length of the fixed text: 38 for the table prefix with its opening
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENCMB_PARAM_TEST_CALIDAD(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps       = null;
        int               iIndex   = 1;

        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            // Parameters must be bound in the same order as the columns above; with only nUsuario
            // and orden modified the columns are N_USUARIO, ORDEN, OPTIMIST_LOCK and the indexes
            // are 1, 2 and 3.
            if ( this.nParamTestCalidadModified )
            {
            // A modified column that was set null is still listed and gets an explicit NULL, so it
            // is not left to a column default.
            if ( this.nParamTestCalidadNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nParamTestCalidad );
                iIndex++;
            }
            if ( this.nUsuarioModified )
            {
            if ( this.nUsuarioNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nUsuario );
                iIndex++;
            }
            if ( this.fecHorActModified )
            {
            // A null date is bound as DATE, but a value is bound as a Timestamp built from its
            // milliseconds, so any time part held in the Date reaches the database.
            if ( this.fecHorActNull )
                ps.setNull( iIndex, Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp(this.fecHorAct.getTime()) );
                iIndex++;
            }
            if ( this.nTestCalidadModified )
            {
            if ( this.nTestCalidadNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nTestCalidad );
                iIndex++;
            }
            if ( this.codParametroModified )
            {
            if ( this.codParametroNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.codParametro );
                iIndex++;
            }
            if ( this.ordenModified )
            {
            if ( this.ordenNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.orden );
                iIndex++;
            }
            // After the modified columns, iIndex points at the last placeholder, the lock, which a
            // new row always starts at 1.
            ps.setLong( iIndex, (long) 1 );
            // The object's lock is set to 1 before executeUpdate runs, so it reads 1 even if the
            // insert then throws.
            this.setOptimistLock( (long) 1 );
            // The modified flags stay raised after the insert, so a later update sends these same
            // columns again.
            ps.executeUpdate();
        }
          finally
        {
            // The statement is closed even when binding or execution throws; the connection
            // belongs to the caller and is not closed here.
            if ( ps != null )
            {
                ps.close();
            }
        }
        return ll_result;
    }

    /**
     * Uses the fixed seven-column SQL_INSERT_ALL and binds every column from its null flag,
     * ignoring the modified flags.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        boolean ll_result = true;

        PreparedStatement ps       = null;
        int               iIndex   = 1;

        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            // Binding follows the column order in SQL_INSERT_ALL, not the order of the field
            // declarations, so OPTIMIST_LOCK is the seventh parameter.
            if ( this.nParamTestCalidadNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nParamTestCalidad );
            iIndex++;
            if ( this.nUsuarioNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nUsuario );
            iIndex++;
            if ( this.fecHorActNull )
                ps.setNull( iIndex, Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp(this.fecHorAct.getTime()) );
            iIndex++;
            if ( this.nTestCalidadNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.nTestCalidad );
            iIndex++;
            if ( this.codParametroNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.codParametro );
            iIndex++;
            if ( this.ordenNull )
                ps.setNull( iIndex, Types.NUMERIC );
            else
                ps.setLong( iIndex, this.orden );
            iIndex++;
            // After six iIndex increments iIndex is 7, the OPTIMIST_LOCK placeholder, which gets
            // the starting value 1.
            ps.setLong( iIndex, (long) 1 );
            this.setOptimistLock( (long) 1 );
            ps.executeUpdate();
        }
          finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }
        return ll_result;
    }

    /**
     * Writes only modified columns, moves the lock to its next value and matches the row on key
     * plus current lock; a zero row count means the row was removed or its lock changed, and this
     * raises GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        boolean ll_result                   = true;
        char    cFirstTime                  = ' ';
        boolean hasColumnToUpdate           = false;
        // Starts at 1, the value kept if the statement is never built.
        long    lNextOptimistLock           = 1L;

        StringBuffer strSet = new StringBuffer(120);

        if ( this.nParamTestCalidadModified )
        {
            strSet.append(cFirstTime);
            strSet.append("N_PARAM_TEST_CALIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.nUsuarioModified )
        {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.fecHorActModified )
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.nTestCalidadModified )
        {
            strSet.append(cFirstTime);
            strSet.append("N_TEST_CALIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.codParametroModified )
        {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( this.ordenModified )
        {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is always part of the SET list, but it does not count as a column to
        // update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column no SQL runs, the method returns true and the object's lock
        // stays as it was.
        if (hasColumnToUpdate)
        {
            // The 86 is the fixed text length: 37 for "UPDATE CENCMB_PARAM_TEST_CALIDAD SET " and
            // 49 for the WHERE clause on key and lock.
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append( "UPDATE CENCMB_PARAM_TEST_CALIDAD SET " );
            strSentence.append(strSet);
            strSentence.append(" WHERE N_PARAM_TEST_CALIDAD=? AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int               iIndex = 1;

            try
            {
                ps = _connection.prepareStatement( strSentence.toString() );
                // If the key itself is marked modified it is set to the field's current value, the
                // same value bound in the WHERE clause below.
                if ( this.nParamTestCalidadModified )
                {
                if ( this.nParamTestCalidadNull )
                    ps.setNull( iIndex, Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.nParamTestCalidad );
                iIndex++;
                }
                if ( this.nUsuarioModified )
                {
                if ( this.nUsuarioNull )
                    ps.setNull( iIndex, Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.nUsuario );
                iIndex++;
                }
                if ( this.fecHorActModified )
                {
                if ( this.fecHorActNull )
                    ps.setNull( iIndex, Types.DATE );
                else
                    ps.setTimestamp( iIndex, new Timestamp(this.fecHorAct.getTime()) );
                iIndex++;
                }
                if ( this.nTestCalidadModified )
                {
                if ( this.nTestCalidadNull )
                    ps.setNull( iIndex, Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.nTestCalidad );
                iIndex++;
                }
                if ( this.codParametroModified )
                {
                if ( this.codParametroNull )
                    ps.setNull( iIndex, Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.codParametro );
                iIndex++;
                }
                if ( this.ordenModified )
                {
                if ( this.ordenNull )
                    ps.setNull( iIndex, Types.NUMERIC );
                else
                    ps.setLong( iIndex, this.orden );
                iIndex++;
                }
                // The lock counts up and wraps: 5 becomes 6, 98 becomes 99, and 99 goes back to 1;
                // a lock of 0, as after setNullOptimistLock, becomes 1.
                if ( this.optimistLock < 99 )
                    lNextOptimistLock = this.optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // The SET parameter gets the next lock, while the WHERE parameters below get the
                // current key and current lock, so the update only applies to the version this
                // object last saw.
                ps.setLong( iIndex, lNextOptimistLock );
                iIndex++;

                ps.setLong( iIndex, this.nParamTestCalidad );
                iIndex++;
                ps.setLong( iIndex, this.optimistLock );
                // Zero affected rows is taken as a concurrency conflict or a missing row; throwing
                // here skips the lock change below, so the object keeps its old lock.
                if (ps.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated " +
                        "in table " +
                          "CENCMB_PARAM_TEST_CALIDAD");
                }
            }
             finally
            {
                if ( ps != null )
                {
                    ps.close();
                }
            }
            // Runs only after a successful update, so the object now carries the lock value the
            // database holds and the next update or delete will match it.
            this.setOptimistLock( lNextOptimistLock );
        }
        return ll_result;
    }

    /**
     * Matches on key and current lock only and changes no field of this object; zero affected rows
     * raises GcgcCorruptedRegisterException with the same message text as update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        boolean ll_result = true;

        PreparedStatement ps       = null;
        int               iIndex   = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, this.nParamTestCalidad );
            iIndex++;
            ps.setLong( iIndex, this.optimistLock );
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated " +
                    "in table " +
                        "CENCMB_PARAM_TEST_CALIDAD");
            }
        }
        finally
        {
            if ( ps != null )
                {
                    ps.close();
                }
            }
        return ll_result;
    }

    /**
     * Returns a filled object when the key exists and null when no row is found; only the first
     * row of the result is loaded.
     */
    public static CencmbParamTestCalidad read( Connection _connection, long _nParamTestCalidad ) throws SQLException
    {
        CencmbParamTestCalidad refCencmbParamTestCalidad = new CencmbParamTestCalidad();

        PreparedStatement ps       = null;
        int               iIndex   = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _nParamTestCalidad );
        iIndex++;

        ResultSet        rs = ps.executeQuery();
        if ( rs.next() )
        {
            // The loaded object has values and null flags set but no modified flags raised, so
            // calling update on it right away runs no SQL.
            refCencmbParamTestCalidad.loadResultSet( rs );
        }
        else
        {
            refCencmbParamTestCalidad = null;
        }
        // Closing the statement also closes the ResultSet it produced, as JDBC requires.
        ps.close();
        return refCencmbParamTestCalidad;
    }

    /**
     * Reads columns by name, so the order of columns in the row does not matter; each getLong is
     * followed at once by wasNull because a NULL column comes back from getLong as 0.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.nParamTestCalidad = _rs.getLong( "N_PARAM_TEST_CALIDAD" );
        this.nParamTestCalidadNull = _rs.wasNull();
        this.nUsuario = _rs.getLong( "N_USUARIO" );
        this.nUsuarioNull = _rs.wasNull();
        // getDate is called twice when the value is present; wasNull below reports on the latest
        // of these calls, which is non-null in that case and null otherwise.
        if( _rs.getDate( "FEC_HOR_ACT" ) != null )
            this.fecHorAct = new Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );
        else
            this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        this.optimistLockNull = _rs.wasNull();
        this.nTestCalidad = _rs.getLong( "N_TEST_CALIDAD" );
        this.nTestCalidadNull = _rs.wasNull();
        this.codParametro = _rs.getLong( "COD_PARAMETRO" );
        this.codParametroNull = _rs.wasNull();
        this.orden = _rs.getLong( "ORDEN" );
        this.ordenNull = _rs.wasNull();
    }

    /**
     * Returns a Vector of loaded objects, empty when nothing matches; _where and _sort are pasted
     * into the SQL text unchanged, so they must already be valid SQL fragments, and null or blank
     * ones are left out.
     */
    public static Vector search( Connection _connection, String _where,  String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PARAM_TEST_CALIDAD ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += ("WHERE " + _where + " ");
        }
        if ( _sort != null && _sort.trim().length() > 0 )
        {
            // ORDER BY follows WHERE, so a search with sort "ORDEN" and where "N_TEST_CALIDAD=3"
            // runs with "WHERE N_TEST_CALIDAD=3" then "ORDER BY ORDEN".
            query += (" ORDER BY " + _sort + " ");
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );

        Vector myCencmbParamTestCalidades = new Vector();
        while ( ls_rs.next() )
        {
            CencmbParamTestCalidad myCencmbParamTestCalidad = new CencmbParamTestCalidad();
            myCencmbParamTestCalidad.loadResultSet( ls_rs );
            myCencmbParamTestCalidades.addElement( myCencmbParamTestCalidad );
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbParamTestCalidades;
    }

    /**
     * COUNT(*) always yields exactly one row, even when nothing matches, so next() is called
     * without checking its result and 0 is returned for no matches.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PARAM_TEST_CALIDAD ";
        if ( _where != null && _where.trim().length() > 0 )
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        long ll_recordCount;

        ls_rs.next();
        ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * getDouble returns 0 for a SQL NULL, so a sum over no matching rows or over only null values
     * comes back as 0.0, the same as a real total of zero.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PARAM_TEST_CALIDAD ";

        if ( _where != null && _where.trim().length() > 0 )
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        double ld_sumatory;

        ls_rs.next();
        ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Builds the aggregate from _function and _columnName as raw text, for example MAX(ORDEN), and
     * returns null when no row comes back or the aggregate itself is NULL.
     */
    private static Object functionByCriteria( Connection _connection, String _where,
                                       String _columnName, String _function ) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName +
                ") AS CALCULATION FROM CENCMB_PARAM_TEST_CALIDAD ";

        if ( _where != null && _where.trim().length() > 0 )
        {
            query += ("WHERE " + _where + " ");
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs =  myStatement.executeQuery( query );
        Object obj_result = null;

        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject( "CALCULATION" );

            // Numeric results arriving as BigDecimal become Double and Timestamp results become
            // java.sql.Date; any other type is returned as the driver produced it.
            if ( obj_result instanceof BigDecimal )
            {
                obj_result = new Double( ( (BigDecimal) obj_result).doubleValue() );
            }
            else if ( obj_result instanceof Timestamp )
            {
                obj_result = new Date( ( (Timestamp) obj_result).getTime() );
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns an Object whose type depends on the column: a Double for numeric columns, a Date for
     * date columns after the conversions in functionByCriteria.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
            throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName )
            throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_PARAM_TEST_CALIDAD with Oracle-style DUAL syntax
     * and stores it through the setter, which marks the key modified so insert includes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        Connection conn         = null;
        ResultSet rs            = null;
        Statement st            = null;
        try
        {
        st = _connection.createStatement();
        rs = st.executeQuery( "SELECT CENCMB_SEQ_PARAM_TEST_CALIDAD.NEXTVAL FROM DUAL" );
        // If the query returns no row, the key is left unchanged.
        if ( rs.next() )
        {
            this.setNParamTestCalidad(rs.getLong( 1 ));
        }
        rs.close();
        }
        finally
        {
            // Only the statement is closed here; the connection passed in stays open for the
            // caller.
            if ( st != null )
                st.close();
        }
    }

    /**
     * Borrows a connection from the shared Pool for one sequence read and always hands it back
     * with freeConnection, even if the query throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn         = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if ( conn != null )
                refPool.freeConnection(conn);
        }
    }

}
