package com.cydenex.ocen.combustibles.persistence.budgets;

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
* Encapsulates a basic collection of methods to select, insert, delete and update the rows of the database table
* 'CENCMB_PPT_MIX_CONSUMOS_DATOS'.
*
 */
public class CencmbPptMixConsumosDatos
{

    private static final String SQL_INSERT_ALL =
           "INSERT INTO CENCMB_PPT_MIX_CONSUMOS_DATOS(ID_MIX_CONSUMOS_DATOS,ID_MIX_CONSUMOS,FECHA,VALOR,"
          +"N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    private static final String SQL_DELETE =
           "DELETE FROM CENCMB_PPT_MIX_CONSUMOS_DATOS WHERE ID_MIX_CONSUMOS_DATOS=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ =    "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS_DATOS WHERE ID_MIX_CONSUMOS_DATOS=?";

    /**
     * Contains the value of the field 'idMixConsumosDatos'. This is the primary key of the entity.
     */
    private long idMixConsumosDatos;
    /**
     * This flag controls the nullability of the field 'idMixConsumosDatos'
     */
    private boolean idMixConsumosDatosNull = true;
    /**
     * This flag controls if the value of the field 'idMixConsumosDatos' has been modified
     */
    private boolean idMixConsumosDatosModified = false;

    /**
     * Contains the value of the field 'idMixConsumos'.
     */
    private long idMixConsumos;
    /**
     * This flag controls the nullability of the field 'idMixConsumos'
     */
    private boolean idMixConsumosNull = true;
    /**
     * This flag controls if the value of the field 'idMixConsumos' has been modified
     */
    private boolean idMixConsumosModified = false;

    /**
     * Contains the value of the field 'fecha'.
     */
    private Date fecha;
    /**
     * This flag controls the nullability of the field 'fecha'
     */
    private boolean fechaNull = true;
    /**
     * This flag controls if the value of the field 'fecha' has been modified
     */
    private boolean fechaModified = false;

    /**
     * Contains the value of the field 'valor'.
     */
    private double valor;
    /**
     * This flag controls the nullability of the field 'valor'
     */
    private boolean valorNull = true;
    /**
     * This flag controls if the value of the field 'valor' has been modified
     */
    private boolean valorModified = false;

    /**
     * Contains the value of the field 'nUsuario'.
     */
    private long nUsuario;
    /**
     * This flag controls the nullability of the field 'nUsuario'
     */
    private boolean nUsuarioNull = true;
    /**
     * This flag controls if the value of the field 'nUsuario' has been modified
     */
    private boolean nUsuarioModified = false;

    /**
     * Contains the value of the field 'fecHorAct'.
     */
    private Date fecHorAct;
    /**
     * This flag controls the nullability of the field 'fecHorAct'
     */
    private boolean fecHorActNull = true;
    /**
     * This flag controls if the value of the field 'fecHorAct' has been modified
     */
    private boolean fecHorActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * @return a <code>long</code> value containing the value of the field 'idMixConsumosDatos'
     */

    public long getIdMixConsumosDatos()
    {
        return idMixConsumosDatos;
    }

    /**
     * Sets the value of the field 'idMixConsumosDatos'
     *
     * @param _idMixConsumosDatos
     */
    public void setIdMixConsumosDatos(long _idMixConsumosDatos)
    {
        idMixConsumosDatos = _idMixConsumosDatos;
        idMixConsumosDatosModified = true;
        idMixConsumosDatosNull = false;
    }

    /**
     * Sets the field 'idMixConsumosDatos' to its 'null' state.
     */
    public void setNullIdMixConsumosDatos()
    {
        idMixConsumosDatos = 0;
        idMixConsumosDatosModified = true;
        idMixConsumosDatosNull = true;
    }

    /**
     * Retrieves the sumatory of a criteria
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @return     double
     * @throws SQLException
     */
    public static double sumIdMixConsumosDatos( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_MIX_CONSUMOS_DATOS" );
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'idMixConsumosDatos' has 'null' value
     */
    public boolean isNullIdMixConsumosDatos()
    {
        return idMixConsumosDatosNull;
    }

    /**
     * @return a <code>long</code> value containing the value of the field 'idMixConsumos'
     */

    public long getIdMixConsumos()
    {
        return idMixConsumos;
    }

    /**
     * Sets the value of the field 'idMixConsumos'
     *
     * @param _idMixConsumos
     */
    public void setIdMixConsumos(long _idMixConsumos)
    {
        idMixConsumos = _idMixConsumos;
        idMixConsumosModified = true;
        idMixConsumosNull = false;
    }

    /**
     * Sets the field 'idMixConsumos' to its 'null' state.
     */
    public void setNullIdMixConsumos()
    {
        idMixConsumos = 0;
        idMixConsumosModified = true;
        idMixConsumosNull = true;
    }

    /**
     * Retrieves the sumatory of a criteria
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @return     double
     * @throws SQLException
     */
    public static double sumIdMixConsumos( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_MIX_CONSUMOS" );
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'idMixConsumos' has 'null' value
     */
    public boolean isNullIdMixConsumos()
    {
        return idMixConsumosNull;
    }

    /**
     * @return a <code>date</code> value containing the value of the field 'fecha'
     */

    public Date getFecha()
    {
        return fecha;
    }

    /**
     * Sets the value of the field 'fecha', without the time part
     *
     * @param _fecha a <code>date</code
     */
    public void setFecha(Date _fecha)
    {
        fecha = SQLLanguageHelper.simpleDateWithoutTime( _fecha );
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Sets the value of the field 'fecha', keeping the time part
     *
     * @param _fecha a <code>date</code
     */
    public void setFechaExtended(Date _fecha)
    {
        fecha = _fecha;
        fechaModified = true;
        fechaNull = (fecha == null);
    }

    /**
     * Sets the field 'fecha' to its 'null' state.
     */
    public void setNullFecha()
    {
        fecha = null;
        fechaModified = true;
        fechaNull = true;
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'fecha' has 'null' value
     */
    public boolean isNullFecha()
    {
        return fechaNull;
    }

    /**
     * @return a <code>double</code> value containing the value of the field 'valor'
     */

    public double getValor()
    {
        return valor;
    }

    /**
     * Sets the value of the field 'valor'
     *
     * @param _valor a <code>double</code
     */
    public void setValor(double _valor)
    {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    /**
     * Sets the field 'valor' to its 'null' state.
     */
    public void setNullValor()
    {
        valor = 0;
        valorModified = true;
        valorNull = true;
    }

    /**
     * Retrieves the sumatory of a criteria
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @return     double
     * @throws SQLException
     */
    public static double sumValor( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "VALOR" );
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'valor' has 'null' value
     */
    public boolean isNullValor()
    {
        return valorNull;
    }

    /**
     * @return a <code>long</code> value containing the value of the field 'nUsuario'
     */

    public long getNUsuario()
    {
        return nUsuario;
    }

    /**
     * Sets the value of the field 'nUsuario'
     *
     * @param _nUsuario
     */
    public void setNUsuario(long _nUsuario)
    {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets the field 'nUsuario' to its 'null' state.
     */
    public void setNullNUsuario()
    {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Retrieves the sumatory of a criteria
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @return     double
     * @throws SQLException
     */
    public static double sumNUsuario( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "N_USUARIO" );
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'nUsuario' has 'null' value
     */
    public boolean isNullNUsuario()
    {
        return nUsuarioNull;
    }

    /**
     * @return a <code>date</code> value containing the value of the field 'fecHorAct'
     */

    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    /**
     * Sets the value of the field 'fecHorAct'
     *
     * @param _fecHorAct a <code>date</code
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of the field 'fecHorAct', keeping the time part
     *
     * @param _fecHorAct a <code>date</code
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the field 'fecHorAct' to its 'null' state.
     */
    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'fecHorAct' has 'null' value
     */
    public boolean isNullFecHorAct()
    {
        return fecHorActNull;
    }

    /**
     * @return the value of the number-type field 'optimistLock'
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Sets the value of the field 'optimistLock'
     *
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the field 'optimistLock' to its 'null' state.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Retrieves the sumatory of a criteria
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @return     double
     * @throws SQLException
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    /**
     * @return a <code>boolean</code> value containing true if the field 'optimistLock' has null value
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Returns a copy of this object.
     *
     * @return     CencmbPptMixConsumosDatos
     */
    public com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptMixConsumosDatos  copy()
    {
        CencmbPptMixConsumosDatos newObj = new CencmbPptMixConsumosDatos();
        if( idMixConsumosDatosNull )
        {
            newObj.setNullIdMixConsumosDatos();
        }
        else
        {
            newObj.setIdMixConsumosDatos( getIdMixConsumosDatos() );
        }
        if( idMixConsumosNull )
        {
            newObj.setNullIdMixConsumos();
        }
        else
        {
            newObj.setIdMixConsumos( getIdMixConsumos() );
        }
        if( fechaNull )
        {
            newObj.setNullFecha();
        }
        else
        {
            newObj.setFecha( getFecha() );
        }
        if( valorNull )
        {
            newObj.setNullValor();
        }
        else
        {
            newObj.setValor( getValor() );
        }
        if( nUsuarioNull )
        {
            newObj.setNullNUsuario();
        }
        else
        {
            newObj.setNUsuario( getNUsuario() );
        }
        if( fecHorActNull )
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            newObj.setFecHorAct( getFecHorAct() );
        }
        if( optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( getOptimistLock() );
        }
        return newObj;
    }

    /**
     * Resets the modification flag on the objects's attributes.
     */
    protected void resetModifiedFlags()
    {
        idMixConsumosDatosModified =    false;
        idMixConsumosModified =    false;
        fechaModified =    false;
        valorModified =    false;
        nUsuarioModified =    false;
        fecHorActModified =    false;
        optimistLockModified =    false;
    }

    /**
     * Sets the modification flag on the objects's attributes (all of them as modified).
     */
    protected void setModifiedFlags()
    {
        idMixConsumosDatosModified = true;
        idMixConsumosModified = true;
        fechaModified = true;
        valorModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
    }

    /**
     * Inserts a row containing only the modified fields and OPTIMIST_LOCK.
     *
     * @param _connection
     * @return     boolean
     * @throws SQLException
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer( 100 );
        StringBuffer strValues = new StringBuffer( 21 );
        char cFirstTime = ' ';
        // FEC_HOR_ACT gets the current date when it has not been set
        if( !fecHorActModified )
        {
                setFecHorAct( new java.sql.Date( System.currentTimeMillis() ) );
        }
        if( idMixConsumosDatosModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_MIX_CONSUMOS_DATOS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( idMixConsumosModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "ID_MIX_CONSUMOS" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( fechaModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "FECHA" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( valorModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "VALOR" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( nUsuarioModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "N_USUARIO" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if( fecHorActModified )
        {
            strColumns.append( cFirstTime );
            strColumns.append( '"' );
            strColumns.append( "FEC_HOR_ACT" );
            strColumns.append( '"' );
            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // The OPTIMIST_LOCK of an inserted record is always 1
        strColumns.append( cFirstTime );
        strColumns.append( '"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '"' );
        strValues.append( cFirstTime );
        strValues.append( '?' );
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer( 53 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENCMB_PPT_MIX_CONSUMOS_DATOS(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );
            if( idMixConsumosDatosModified )
            {
                if( idMixConsumosDatosNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idMixConsumosDatos );
                }
                iIndex++;
            }
            if( idMixConsumosModified )
            {
                if( idMixConsumosNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idMixConsumos );
                }
                iIndex++;
            }
            if( fechaModified )
            {
                if( fechaNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( fecha.getTime() ) );
                }
                iIndex++;
            }
            if( valorModified )
            {
                if( valorNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DOUBLE );
                }
                else
                {
                    ps.setDouble( iIndex, valor );
                }
                iIndex++;
            }
            if( nUsuarioModified )
            {
                if( nUsuarioNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, nUsuario );
                }
                iIndex++;
            }
            if( fecHorActModified )
            {
                if( fecHorActNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ) );
                }
                iIndex++;
            }
            // OPTIMIST_LOCK always 1 in insert operation
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )

            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }


    /**
     * Inserts a row with all the columns of the table.
     *
     * @param _connection
     * @return     boolean
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL );
            if( idMixConsumosDatosNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong(iIndex, idMixConsumosDatos );
            }
            iIndex++;
            if( idMixConsumosNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong(iIndex, idMixConsumos );
            }
            iIndex++;
            if( fechaNull )
            {
                ps.setNull( iIndex, java.sql.Types.DATE );
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime() ) );
            }
            iIndex++;
            if( valorNull )
            {
                ps.setNull( iIndex, java.sql.Types.DOUBLE );
            }
            else
            {
                ps.setDouble(iIndex, valor );
            }
            iIndex++;
            if( nUsuarioNull )
            {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            }
            else
            {
                ps.setLong(iIndex, nUsuario );
            }
            iIndex++;
            if( fecHorActNull )
            {
                ps.setNull( iIndex, java.sql.Types.DATE );
            }
            else
            {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime() ) );
            }
            iIndex++;
            // OPTIMIST_LOCK always 1 in insert operation
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally
        {
            if( ps != null )

            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields, checking and advancing OPTIMIST_LOCK.
     *
     * @param _connection
     * @return     boolean
     * @throws SQLException
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean update( Connection _connection )  throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        StringBuffer strSet2 = new StringBuffer( 114 );
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        // FEC_HOR_ACT gets the current date when it has not been set
        if( !fecHorActModified )
        {
                setFecHorAct( new java.sql.Date(System.currentTimeMillis() ) );
        }
        if( idMixConsumosDatosModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "ID_MIX_CONSUMOS_DATOS" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( idMixConsumosModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "ID_MIX_CONSUMOS" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( fechaModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "FECHA" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( valorModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "VALOR" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( nUsuarioModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "N_USUARIO" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( fecHorActModified )
        {
            strSet2.append( cFirstTime );
            strSet2.append( "FEC_HOR_ACT" );
            strSet2.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK column always updated
        strSet2.append( cFirstTime );
        strSet2.append( "OPTIMIST_LOCK" );
        strSet2.append( "=?" );
        if( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer( 91 + strSet2.length() );
            strSentence.append( "UPDATE CENCMB_PPT_MIX_CONSUMOS_DATOS SET " );
            strSentence.append( strSet2 );
            strSentence.append( " WHERE ID_MIX_CONSUMOS_DATOS=? AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement( strSentence.toString() );
                if( idMixConsumosDatosModified )
                {
                    if( idMixConsumosDatosNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idMixConsumosDatos );
                    }
                    iIndex++;
                }
                if( idMixConsumosModified )
                {
                    if( idMixConsumosNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, idMixConsumos );
                    }
                    iIndex++;
                }
                if( fechaModified )
                {
                    if( fechaNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecha.getTime() ) );
                    }
                    iIndex++;
                }
                if( valorModified )
                {
                    if( valorNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
                    }
                    else
                    {
                        psUpdate.setDouble( iIndex, valor );
                    }
                    iIndex++;
                }
                if( nUsuarioModified )
                {
                    if( nUsuarioNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    }
                    else
                    {
                        psUpdate.setLong( iIndex, nUsuario );
                    }
                    iIndex++;
                }
                if( fecHorActModified )
                {
                    if( fecHorActNull )
                    {
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    }
                    else
                    {
                        psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( fecHorAct.getTime() ) );
                    }
                    iIndex++;
                }
                if( optimistLock < 99 )
                {
                   lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                   lNextOptimistLock = 1;
                }
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                psUpdate.setLong( iIndex, idMixConsumosDatos );
                iIndex++;
                psUpdate.setLong( iIndex, optimistLock );
                if( psUpdate.executeUpdate() == 0 )

                {
                    throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENCMB_PPT_MIX_CONSUMOS_DATOS" );
                }
            }
            finally
            {
                if( psUpdate != null )

                    {
                        psUpdate.close();
                    }
            }
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * A delete takes care about the optimistic control to prevent deletion of an old object which is already modified.
     *
     * @param _connection
     * @return     boolean
     * @throws SQLException
     * @throws isf.persistence.GcgcCorruptedRegisterException
     */
    public boolean delete( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong(iIndex, idMixConsumosDatos );
            iIndex++;
            ps.setLong(iIndex, optimistLock );
            if( ps.executeUpdate() == 0 )

            {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_MIX_CONSUMOS_DATOS" );
            }
        }
        finally
        {
            if( ps != null )

            {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * This method allows to retrieve an object from database. To use this one is necessary take care about the objects
     * is not previously in memory (it can loss previous modifications).
     *
     * @param _connection
     * @param _idMixConsumosDatos
     * @return     CencmbPptMixConsumosDatos, or null when no row matches
     * @throws SQLException
     */
    public static CencmbPptMixConsumosDatos read(Connection _connection, long _idMixConsumosDatos) throws SQLException
    {
        CencmbPptMixConsumosDatos refCencmbPptMixConsumosDatos = new CencmbPptMixConsumosDatos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ );
        ps.setLong(iIndex, _idMixConsumosDatos );
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next() )

        {
            refCencmbPptMixConsumosDatos.loadResultSet(rs );
        }
        else
        {
            refCencmbPptMixConsumosDatos = null;
        }
        ps.close();
        return refCencmbPptMixConsumosDatos;
    }

    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        idMixConsumosDatos = _rs.getLong( "ID_MIX_CONSUMOS_DATOS" );
        idMixConsumosDatosNull = _rs.wasNull();
        idMixConsumos = _rs.getLong( "ID_MIX_CONSUMOS" );
        idMixConsumosNull = _rs.wasNull();
        if( _rs.getDate( "FECHA" ) != null )
        {
            fecha = new Date( _rs.getDate( "FECHA" ).getTime() );
        }
        else
        {
            fecha = null;
        }
        fechaNull = _rs.wasNull();
        valor = _rs.getDouble( "VALOR" );
        valorNull = _rs.wasNull();
        nUsuario = _rs.getLong( "N_USUARIO" );
        nUsuarioNull = _rs.wasNull();
        if( _rs.getDate( "FEC_HOR_ACT" ) != null )
        {
            fecHorAct = new Date( _rs.getDate("FEC_HOR_ACT" ).getTime() );
        }
        else
        {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS_DATOS ";
        if(_where != null && _where.trim().length() > 0 )

        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0 )

        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query );
        Vector myCencmbPptMixConsumosDatoses = new Vector();
        while( ls_rs.next() )
        {
            CencmbPptMixConsumosDatos myCencmbPptMixConsumosDatos = new CencmbPptMixConsumosDatos();
            myCencmbPptMixConsumosDatos.loadResultSet(ls_rs );
            myCencmbPptMixConsumosDatoses.addElement(myCencmbPptMixConsumosDatos );
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptMixConsumosDatoses;
    }

    /**
     * Retrieves an instance of <code>ISQLIterator</code> instead of a vector.
     *
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @param _sort a <code>String</code
     * @return     isf.persistence.ISQLIterator
     * @throws SQLException
     */
    public static isf.persistence.ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENCMB_PPT_MIX_CONSUMOS_DATOS ";
        if(_where != null && _where.trim().length() > 0 )

        {
            query = query + "WHERE " + _where + " ";
        }
        if(_sort != null && _sort.trim().length() > 0 )

        {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query );
        isf.persistence.ISQLIterator itCencmbPptMixConsumosDatoses = new CencmbPptMixConsumosDatos.SQLIterator( ls_rs );
        return itCencmbPptMixConsumosDatoses;
    }

    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_MIX_CONSUMOS_DATOS ";
        if(_where != null && _where.trim().length() > 0 )

        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_MIX_CONSUMOS_DATOS ";
        if(_where != null && _where.trim().length() > 0 )

        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query );
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @param _columnName  a <code>String</code
     * @param _function  a <code>String</code
     * @return     Object
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_MIX_CONSUMOS_DATOS ";
        if(_where != null && _where.trim().length() > 0 )

        {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query );
        Object obj_result = null;
        if( ls_rs.next() )

        {
            obj_result = ls_rs.getObject("CALCULATION");
            if( obj_result instanceof BigDecimal )

            {
                obj_result = new Double( ((BigDecimal)obj_result ).doubleValue() );
            }
            else if( obj_result instanceof Timestamp )

            {
                obj_result = new Date( ((Timestamp)obj_result ).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * @return a <code>Object</code
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @param _columnName  a <code>String</code>
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    /**
     * @return a <code>Object</code
     * @param _connection a <code>Connection</code
     * @param _where  a <code>String</code
     * @param _columnName  a <code>String</code>
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    /**
     * @param _connection a <code>Connection</code
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException
    {
        setIdMixConsumosDatos(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_PPT_MIX_CONSUM_DAT", getClass().getName(),_connection ));
    }

    /**
     * @throws SQLException
     */
    public void newId() throws SQLException
    {
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try
        {
           conn = refPool.getConnection();
           newId(conn );
        }
        finally
        {
           if( conn != null )

           {
               refPool.freeConnection(conn );
           }
        }
    }

    /**
     * <b>Iterator for SQL.</b><br>
     *
     * @see isf.persistence.ISQLIterator
     *
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator
    {
        ResultSet rs;
        boolean ne;
        public SQLIterator( ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        @Override
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        @Override
        public Object next() throws SQLException
        {
            if( hasNext() )
            {
                CencmbPptMixConsumosDatos myCencmbPptMixConsumosDatos = new CencmbPptMixConsumosDatos();
                myCencmbPptMixConsumosDatos.loadResultSet(rs );
                ne = rs.next();
                return myCencmbPptMixConsumosDatos;
            }
            throw new NoSuchElementException();
        }
        @Override
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
