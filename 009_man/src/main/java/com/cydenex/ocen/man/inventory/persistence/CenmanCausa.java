/*
 * Maps rows of the CENMAN_CAUSA table to objects with eight columns, and runs inserts, updates,
 * deletes, reads and aggregate queries for them over JDBC. Two bytes hold per-column state, one
 * bit per column: __flagsNul says whether a column is null, and __flagsMod says whether it was set
 * since the last load or write. The setters, loadResultSet and the write methods keep both bytes
 * in step. insert and update build their SQL only from columns whose modified bit is set, and they
 * bind values in that same bit order. OPTIMIST_LOCK works as a version counter: insert writes 1,
 * update writes the next value (wrapping after 99), and update and delete both match the old
 * value, throwing GcgcCorruptedRegisterException when no row matches.
 */
package com.cydenex.ocen.man.inventory.persistence;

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

//------------------------------------------------------------------------------
// Helper para la tabla CENMAN_CAUSA
//------------------------------------------------------------------------------
public class CenmanCausa
{
    // SQL
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CAUSA(ID_CAUSA,ID_EFECTO,COD_CAUSA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock value held in memory match. A row whose lock was
     * advanced by another write since this object was read is left alone, and the statement
     * reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_CAUSA WHERE ID_CAUSA=? AND OPTIMIST_LOCK=?";
    /**
     * Single-row lookup by key, used by read; the star select relies on loadResultSet finding
     * every column by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_CAUSA WHERE ID_CAUSA=?";

    // Variables miembro, accesos modificadores, nulidad
    // Columnas de la tabla
    // IDENTITY
    private long idCausa;

    // Identifica al Efecto padre
    private long idEfecto;

    private String codCausa;

    /**
     * Holds either a date passed through setCreateDate, a full date-time from
     * setCreateDateExtended, or the value read by loadResultSet.
     */
    private Date createDate;

    private Date updateDate;

    private String updateUser;

    private String updateProgram;

    /**
     * Version counter for optimistic locking. insert writes 1, each update that writes any data
     * column advances it, and update and delete both match it in their WHERE clause.
     */
    private long optimistLock;

    // Flags de estado de los atributos (nulo/modificado)
    private byte __flagsNul = (byte)0xFF;					// Empezar con todos los atributos a nulo
    /**
     * Uses the same bit layout as __flagsNul: 0x01 idCausa, 0x02 idEfecto, 0x04 codCausa, 0x08
     * createDate, 0x10 updateDate, 0x20 updateUser, 0x40 updateProgram, 0x80 optimistLock.
     * __flagsNul starts at 0xFF, so a new object reports every column as null until a setter or
     * loadResultSet clears its bit.
     */
    private byte __flagsMod = 0x00;						// Indicadores de atributos modificados

    // Propiedades de acceso
    // Is identifier
    public long getIdCausa()
    {
        return idCausa;
    }

    /**
     * For this primitive column any long counts as a value, zero included; only setNullIdCausa
     * marks it null.
     */
    public void setIdCausa( long _idCausa )
    {
        idCausa = _idCausa;
        __flagsMod |= 0x01;						// Marcar el atributo como modificado
        __flagsNul &= 0xFE;					// Se sabe con seguridad que el campo no es nulo
    }

    // Is identifier
    public void setNullIdCausa()
    {
        // Zero is only a placeholder here. insert and update read the null bit and bind SQL NULL
        // instead of this value.
        idCausa = 0;
        __flagsMod |= 0x01;						// Marcar el atributo como modificado
        __flagsNul |= 0x01;					// El campo es nulo
    }

    /**
     * Sums the column over the rows matching the raw _where text, through sumByCriteria; a null or
     * blank _where sums the whole table.
     */
    public static double sumIdCausa( Connection _connection, String _where )
    throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_CAUSA" );
    }

    // Control de nulidad
    public boolean isNullIdCausa()
    {
        return (__flagsNul & 0x01) != 0;
    }

    // Identifica al Efecto padre
    public long getIdEfecto()
    {
        return idEfecto;
    }

    public void setIdEfecto( long _idEfecto )
    {
        idEfecto = _idEfecto;
        __flagsMod |= 0x02;						// Marcar el atributo como modificado
        __flagsNul &= 0xFD;					// Se sabe con seguridad que el campo no es nulo
    }

    // Identifica al Efecto padre
    public void setNullIdEfecto()
    {
        // As with idCausa, the stored 0 is never written; the null bit makes insert and update
        // bind NULL.
        idEfecto = 0;
        __flagsMod |= 0x02;						// Marcar el atributo como modificado
        __flagsNul |= 0x02;					// El campo es nulo
    }

    /**
     * The result comes back as a double even though the column is read as a long elsewhere.
     */
    public static double sumIdEfecto( Connection _connection, String _where )
    throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_EFECTO" );
    }

    // Control de nulidad
    public boolean isNullIdEfecto()
    {
        return (__flagsNul & 0x02) != 0;
    }

    public String getCodCausa()
    {
        // Both a null field and the literal text "null" come back as an empty string, so this
        // getter cannot tell them from "". isNullCodCausa reads the flag instead.
        if ( codCausa == null ) return "";
        if ( codCausa.equals( "null" ) ) return "";
        return codCausa;
    }

    public void setCodCausa( String _codCausa )
    {
        codCausa = _codCausa;
        __flagsMod |= 0x04;						// Marcar el atributo como modificado
        // Unlike the long setters, the null bit follows the argument: null sets bit 0x04 and any
        // other string clears it. The |= inside the ternary gives the same result as a plain |,
        // since the byte is assigned back anyway.
        __flagsNul = (byte)((codCausa == null) ? __flagsNul |= 0x04 : __flagsNul & 0xFB);	// Poner/quitar indicador de nulo
    }

    public void setNullCodCausa()
    {
        codCausa = null;
        __flagsMod |= 0x04;						// Marcar el atributo como modificado
        __flagsNul |= 0x04;					// El campo es nulo
    }

    // Control de nulidad
    public boolean isNullCodCausa()
    {
        return (__flagsNul & 0x04) != 0;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    // Solo aniade la fecha sin hora ya que es DATE
    public void setCreateDate( Date _createDate )
    {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime, and the null bit is
        // set from the stored result rather than from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x08;						// Marcar el atributo como modificado
        __flagsNul = (byte)((createDate == null) ? __flagsNul |= 0x08 : __flagsNul & 0xF7);	// Poner/quitar indicador de nulo
    }
    
    // Conserva la fecha completa, con hora
    public void setCreateDateExtended( Date _createDate )
    {
        // Stores the given object as it is. insert and update bind it as a Timestamp built from
        // its milliseconds, so its time part reaches the database.
        createDate = _createDate;
        __flagsMod |= 0x08;						// Marcar el atributo como modificado
        __flagsNul = (byte)((createDate == null) ? __flagsNul |= 0x08 : __flagsNul & 0xF7);	// Poner/quitar indicador de nulo
    }

    public void setNullCreateDate()
    {
        createDate = null;
        __flagsMod |= 0x08;						// Marcar el atributo como modificado
        __flagsNul |= 0x08;					// El campo es nulo
    }

    // Control de nulidad
    public boolean isNullCreateDate()
    {
        return (__flagsNul & 0x08) != 0;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    // Solo aniade la fecha sin hora ya que es DATE
    public void setUpdateDate( Date _updateDate )
    {
        // Same handling as setCreateDate, on bit 0x10.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x10;						// Marcar el atributo como modificado
        __flagsNul = (byte)((updateDate == null) ? __flagsNul |= 0x10 : __flagsNul & 0xEF);	// Poner/quitar indicador de nulo
    }
    
    // Conserva la fecha completa, con hora
    public void setUpdateDateExtended( Date _updateDate )
    {
        updateDate = _updateDate;
        __flagsMod |= 0x10;						// Marcar el atributo como modificado
        __flagsNul = (byte)((updateDate == null) ? __flagsNul |= 0x10 : __flagsNul & 0xEF);	// Poner/quitar indicador de nulo
    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        __flagsMod |= 0x10;						// Marcar el atributo como modificado
        __flagsNul |= 0x10;					// El campo es nulo
    }

    // Control de nulidad
    public boolean isNullUpdateDate()
    {
        return (__flagsNul & 0x10) != 0;
    }

    public String getUpdateUser()
    {
        // Same rule as getCodCausa: null and the text "null" both read as "".
        if ( updateUser == null ) return "";
        if ( updateUser.equals( "null" ) ) return "";
        return updateUser;
    }

    public void setUpdateUser( String _updateUser )
    {
        updateUser = _updateUser;
        __flagsMod |= 0x20;						// Marcar el atributo como modificado
        __flagsNul = (byte)((updateUser == null) ? __flagsNul |= 0x20 : __flagsNul & 0xDF);	// Poner/quitar indicador de nulo
    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        __flagsMod |= 0x20;						// Marcar el atributo como modificado
        __flagsNul |= 0x20;					// El campo es nulo
    }

    // Control de nulidad
    public boolean isNullUpdateUser()
    {
        return (__flagsNul & 0x20) != 0;
    }

    public String getUpdateProgram()
    {
        if ( updateProgram == null ) return "";
        if ( updateProgram.equals( "null" ) ) return "";
        return updateProgram;
    }

    public void setUpdateProgram( String _updateProgram )
    {
        updateProgram = _updateProgram;
        __flagsMod |= 0x40;						// Marcar el atributo como modificado
        __flagsNul = (byte)((updateProgram == null) ? __flagsNul |= 0x40 : __flagsNul & 0xBF);	// Poner/quitar indicador de nulo
    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        __flagsMod |= 0x40;						// Marcar el atributo como modificado
        __flagsNul |= 0x40;					// El campo es nulo
    }

    // Control de nulidad
    public boolean isNullUpdateProgram()
    {
        return (__flagsNul & 0x40) != 0;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * insert and update call this themselves after writing. A value set here is not what they
     * write: insert always binds 1, and update binds the counter step computed from this field.
     */
    public void setOptimistLock( long _optimistLock )
    {
        optimistLock = _optimistLock;
        __flagsMod |= 0x80;						// Marcar el atributo como modificado
        __flagsNul &= 0x7F;					// Se sabe con seguridad que el campo no es nulo
    }

    /**
     * insert and update bind their own OPTIMIST_LOCK value, so this null bit does not change what
     * they write.
     */
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        __flagsMod |= 0x80;						// Marcar el atributo como modificado
        __flagsNul |= 0x80;					// El campo es nulo
    }

    public static double sumOptimistLock( Connection _connection, String _where )
    throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    // Control de nulidad
    public boolean isNullOptimistLock()
    {
        return (__flagsNul & 0x80) != 0;
    }

    /**
     * Rebuilds the object through its own setters, so each of the eight branches sets its modified
     * bit and the copy ends with __flagsMod at 0xFF; insert on a copy writes every column. Strings
     * are read through the getters, so text equal to "null" copies as "". Dates go through
     * setCreateDate and setUpdateDate, not the Extended setters.
     */
    public CenmanCausa copy()
    {
        CenmanCausa newObj = new CenmanCausa();

        if ((__flagsNul & 0x01) != 0)
            newObj.setNullIdCausa();
        else
            newObj.setIdCausa( getIdCausa() );
        if ((__flagsNul & 0x02) != 0)
            newObj.setNullIdEfecto();
        else
            newObj.setIdEfecto( getIdEfecto() );
        if ((__flagsNul & 0x04) != 0)
            newObj.setNullCodCausa();
        else
            newObj.setCodCausa( getCodCausa() );
        if ((__flagsNul & 0x08) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate( getCreateDate() );
        if ((__flagsNul & 0x10) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate( getUpdateDate() );
        if ((__flagsNul & 0x20) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser( getUpdateUser() );
        if ((__flagsNul & 0x40) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram( getUpdateProgram() );
        if ((__flagsNul & 0x80) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock( getOptimistLock() );

        return newObj;
    }

    // Helper functions
    protected void resetModifiedFlags()						// Ha sido actualizado
    {
        // Clears all eight bits, leaving __flagsMod at 0. Runs after a successful insert,
        // insertAll or update and at the end of loadResultSet, so later writes cover only what was
        // set afterwards.
        __flagsMod &= 0xFE;					// El atributo idCausa no ha sido modificado
        __flagsMod &= 0xFD;					// El atributo idEfecto no ha sido modificado
        __flagsMod &= 0xFB;					// El atributo codCausa no ha sido modificado
        __flagsMod &= 0xF7;					// El atributo createDate no ha sido modificado
        __flagsMod &= 0xEF;					// El atributo updateDate no ha sido modificado
        __flagsMod &= 0xDF;					// El atributo updateUser no ha sido modificado
        __flagsMod &= 0xBF;					// El atributo updateProgram no ha sido modificado
        __flagsMod &= 0x7F;					// El atributo optimistLock no ha sido modificado
    }

    /**
     * Inverse of resetModifiedFlags: sets all eight bits, giving 0xFF.
     */
    protected void setModifiedFlags()						// Va a ser eliminado
    {
        __flagsMod |= 0x01;						// El atributo idCausa ha sido modificado
        __flagsMod |= 0x02;						// El atributo idEfecto ha sido modificado
        __flagsMod |= 0x04;						// El atributo codCausa ha sido modificado
        __flagsMod |= 0x08;						// El atributo createDate ha sido modificado
        __flagsMod |= 0x10;						// El atributo updateDate ha sido modificado
        __flagsMod |= 0x20;						// El atributo updateUser ha sido modificado
        __flagsMod |= 0x40;						// El atributo updateProgram ha sido modificado
        __flagsMod |= 0x80;						// El atributo optimistLock ha sido modificado
    }

    //--------------------------------------------------------------------------
    // Métodos comunes
    //--------------------------------------------------------------------------
    // insert : Inserta sólo columnas modificadas
    public boolean insert( Connection _connection )
    throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(110);
        StringBuffer strValues = new StringBuffer(24);
        // cFirstTime is a space before the first item and a comma afterwards, so both lists start
        // with a space instead of a comma.
        char cFirstTime = ' ';
        String query;
        int iIndex = 1;
        PreparedStatement ps = null;

        // The column list and the ? list are built in the same bit order as the binding block
        // below. They must stay in step, because iIndex advances only for columns that were added.
        // Example: after only setIdCausa and setCodCausa, __flagsMod is 0x05, giving
        // "ID_CAUSA","COD_CAUSA","OPTIMIST_LOCK" with ?,?,? and OPTIMIST_LOCK at index 3.
        if ((__flagsMod & 0x01) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_CAUSA" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x02) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "ID_EFECTO" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x04) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "COD_CAUSA" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x08) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "CREATE_DATE" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x10) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_DATE" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x20) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_USER" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x40) != 0)
        {
            strColumns.append( cFirstTime );
            strColumns.append( '\"' );
            strColumns.append( "UPDATE_PROGRAM" );
            strColumns.append( '\"' );

            strValues.append( cFirstTime );
            strValues.append( '?' );
            cFirstTime = ',';
        }
        // optimistLock se inserta siempre, con valor 1
        strColumns.append( cFirstTime );
        strColumns.append( '\"' );
        strColumns.append( "OPTIMIST_LOCK" );
        strColumns.append( '\"' );

        strValues.append( cFirstTime );
        strValues.append( '?' );

        cFirstTime = ',';

        // 36 is the length of the fixed text around the two lists: 25 for the opening, 10 for ")
        // VALUES (" and 1 for the closing parenthesis. The capacity is only a sizing hint.
        StringBuffer strSentence = new StringBuffer(36 + strColumns.length() + strValues.length());
        strSentence.append( "INSERT INTO CENMAN_CAUSA(" );
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        query = strSentence.toString();

        try
        {

            // Obtención del PreparedStatement
            ps = _connection.prepareStatement( query );

            // Asignación de valores
            if ((__flagsMod & 0x01) != 0)
            {
                // A modified column whose null bit is set is written as SQL NULL with a type
                // matching the column (NUMERIC, VARCHAR or DATE); otherwise the field value is
                // bound.
                if ( (__flagsNul & 0x01) != 0 )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, idCausa );
                ++iIndex;
            }

            if ((__flagsMod & 0x02) != 0)
            {
                if ( (__flagsNul & 0x02) != 0 )
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                else
                    ps.setLong( iIndex, idEfecto );
                ++iIndex;
            }

            if ((__flagsMod & 0x04) != 0)
            {
                if ( (__flagsNul & 0x04) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, codCausa );
                ++iIndex;
            }

            if ((__flagsMod & 0x08) != 0)
            {
                // A non-null date is turned into a Timestamp with the same milliseconds, so any
                // time part kept by the Extended setter is sent too.
                if ( (__flagsNul & 0x08) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
                ++iIndex;
            }

            if ((__flagsMod & 0x10) != 0)
            {
                if ( (__flagsNul & 0x10) != 0 )
                    ps.setNull( iIndex, java.sql.Types.DATE );
                else
                    ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
                ++iIndex;
            }

            if ((__flagsMod & 0x20) != 0)
            {
                if ( (__flagsNul & 0x20) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, updateUser );
                ++iIndex;
            }

            if ((__flagsMod & 0x40) != 0)
            {
                if ( (__flagsNul & 0x40) != 0 )
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                else
                    ps.setString( iIndex, updateProgram );
                ++iIndex;
            }

            // iIndex now points one past the last modified column, which is the OPTIMIST_LOCK
            // placeholder. The field becomes 1 before executeUpdate runs, so it holds 1 even if
            // the statement then throws; the modified flags are cleared only after success.
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );

            // Ejecutar
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }

        // Reiniciar los indicadores de modificación
        resetModifiedFlags();

        // Every completed path returns true; failures surface only as SQLException.
        return true;
    }

    // insert : Marca todas las columnas, para situaciones en las que acaba de crearse la fila
    public boolean insertAll( Connection _connection )
    throws SQLException
    {
        // Binds all eight placeholders of SQL_INSERT_ALL in column order and ignores __flagsMod;
        // only each null bit chooses between setNull and the value.
        int iIndex = 1;
        PreparedStatement ps = null;

        try
        {

            // Obtención del PreparedStatement
            ps = _connection.prepareStatement( SQL_INSERT_ALL );

            // Asignación de valores
            if ( (__flagsNul & 0x01) != 0 )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, idCausa );
            ++iIndex;

            if ( (__flagsNul & 0x02) != 0 )
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            else
                ps.setLong( iIndex, idEfecto );
            ++iIndex;

            if ( (__flagsNul & 0x04) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, codCausa );
            ++iIndex;

            if ( (__flagsNul & 0x08) != 0 )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
            ++iIndex;

            if ( (__flagsNul & 0x10) != 0 )
                ps.setNull( iIndex, java.sql.Types.DATE );
            else
                ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
            ++iIndex;

            if ( (__flagsNul & 0x20) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, updateUser );
            ++iIndex;

            if ( (__flagsNul & 0x40) != 0 )
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            else
                ps.setString( iIndex, updateProgram );
            ++iIndex;

            // iIndex is 8 here, the OPTIMIST_LOCK placeholder, which is fixed at 1 just as in
            // insert.
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );

            // Ejecutar
            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }

        // Reiniciar los indicadores de modificación
        resetModifiedFlags();

        return true;
    }

    // update : Actualiza sólo columnas modificadas
    public boolean update( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
    {
        // Builds SET from the same modified bits and in the same order as the binding block.
        // Column names are bare here, unlike the quoted names in insert.
        StringBuffer strSet = new StringBuffer(126);
        char cFirstTime = ' ';
        // Records whether any of the seven data columns is modified. Bit 0x80 is not checked, so
        // setOptimistLock alone triggers no update.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if ((__flagsMod & 0x01) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_CAUSA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x02) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_EFECTO" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x04) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_CAUSA" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x08) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x10) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x20) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & 0x40) != 0)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Se actualiza el optimistLock porque al menos hay una columna modificada
        strSet.append( cFirstTime );
        // OPTIMIST_LOCK=? is appended even when nothing else is, but this text is used only inside
        // the hasColumnToUpdate branch.
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );

        // Si hay columnas que actualizar
        if ( hasColumnToUpdate )
        {
            // 61 is exactly the fixed text: "UPDATE CENMAN_CAUSA SET " has 24 characters, " WHERE
            // ID_CAUSA=?" has 17 and " AND OPTIMIST_LOCK=?" has 20.
            StringBuffer strSentence = new StringBuffer(61 + strSet.length());
            strSentence.append( "UPDATE CENMAN_CAUSA SET " );
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_CAUSA=?" );
            strSentence.append( " AND OPTIMIST_LOCK=?" );
            String strUpdate = strSentence.toString();
            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try
            {
                // Obtención del PreparedStatement
                psUpdate = _connection.prepareStatement( strUpdate );

                if ((__flagsMod & 0x01) != 0)
                {
                    if ( (__flagsNul & 0x01) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, idCausa );
                    ++iIndex;
                }

                if ((__flagsMod & 0x02) != 0)
                {
                    if ( (__flagsNul & 0x02) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                    else
                        psUpdate.setLong( iIndex, idEfecto );
                    ++iIndex;
                }

                if ((__flagsMod & 0x04) != 0)
                {
                    if ( (__flagsNul & 0x04) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, codCausa );
                    ++iIndex;
                }

                if ((__flagsMod & 0x08) != 0)
                {
                    if ( (__flagsNul & 0x08) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
                    ++iIndex;
                }

                if ((__flagsMod & 0x10) != 0)
                {
                    if ( (__flagsNul & 0x10) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.DATE );
                    else
                        psUpdate.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
                    ++iIndex;
                }

                if ((__flagsMod & 0x20) != 0)
                {
                    if ( (__flagsNul & 0x20) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, updateUser );
                    ++iIndex;
                }

                if ((__flagsMod & 0x40) != 0)
                {
                    if ( (__flagsNul & 0x40) != 0 )
                        psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                    else
                        psUpdate.setString( iIndex, updateProgram );
                    ++iIndex;
                }

                // El optimistLock es cíclico: vuelve a 1 tras 99
                if ( optimistLock < 99 )
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // Examples: a row read with lock 5 is written with 6, and a lock of 99 or more
                // wraps to 1. The new value goes into SET while the old one stays in the WHERE
                // clause.
                psUpdate.setLong( iIndex, lNextOptimistLock );
                ++iIndex;

                // Sentencia WHERE
                psUpdate.setLong( iIndex, idCausa );
                // WHERE binds the current idCausa field, the same value placed in SET when bit
                // 0x01 is set.
                ++iIndex;
                // Matching the in-memory lock means the row is updated only if no other write has
                // advanced it since this object was loaded or last written.
                psUpdate.setLong( iIndex, optimistLock );

                // Zero rows means the key is absent or the lock no longer matches. Both are
                // reported as GcgcCorruptedRegisterException, and the in-memory lock and flags
                // stay unchanged.
                if ( psUpdate.executeUpdate() == 0 )
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAUSA");
            }
            finally
            {
                if ( psUpdate != null )
                    psUpdate.close();
            }

            // Al actualizar, optimistlock se actualiza
            setOptimistLock( lNextOptimistLock );
            // Reiniciar los indicadores de modificación
            resetModifiedFlags();
        }

        // Also returns true when no column was modified, in which case no database call is made.
        return true;
    }

    // delete
    public boolean delete( Connection _connection )
    throws SQLException, GcgcCorruptedRegisterException
    {
        // Only idCausa and optimistLock are bound; the other columns and the flags play no part in
        // the match.
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            // Obtención del PreparedStatement
            ps = _connection.prepareStatement( SQL_DELETE );

            // Asignación de valores
            // Sentencia WHERE
            ps.setLong( iIndex, idCausa );
            ++iIndex;
            ps.setLong( iIndex, optimistLock );

            // Zero rows deleted raises the same exception and message as update, before
            // setModifiedFlags runs.
            if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAUSA");
        }
        finally
        {
            if ( ps != null )
                ps.close();
        }

        // The object still holds the row's values after the delete. Marking every column modified
        // lets a later insert recreate the row in full.
        setModifiedFlags();

        return true;
    }

    // read : Genera como resultado un objeto con datos
    public static CenmanCausa read( Connection _connection, long _idCausa )
    throws SQLException
    {
        // Starts from a fresh object so columns are filled only by loadResultSet. When no row
        // matches, null is returned instead.
        CenmanCausa refCenmanCausa = new CenmanCausa();
        PreparedStatement ps = null;
        int iIndex = 1;

        // Obtención del PreparedStatement
        ps = _connection.prepareStatement( SQL_READ );

        // Asignación de valores de la sentencia SQL
        // Parámetros IN ; Sentencia WHERE
        ps.setLong( iIndex, _idCausa );
        ++iIndex;

        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; a key lookup is expected to match at most one.
        if ( rs.next() )
        {
            refCenmanCausa.loadResultSet( rs );
        }
        else
            refCenmanCausa = null;
        ps.close();

        return refCenmanCausa;
    }

    public void loadResultSet( ResultSet _rs )
    throws SQLException
    {
        // After each getter, wasNull (which reports on the most recent read) sets or clears the
        // matching null bit. getLong returns 0 for SQL NULL, so the bit is the only way to tell a
        // NULL key from 0.
        idCausa = _rs.getLong( "ID_CAUSA" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x01 : __flagsNul & 0xFE); // Poner/quitar indicador de nulo
        idEfecto = _rs.getLong( "ID_EFECTO" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x02 : __flagsNul & 0xFD); // Poner/quitar indicador de nulo
        codCausa = _rs.getString( "COD_CAUSA" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x04 : __flagsNul & 0xFB); // Poner/quitar indicador de nulo
        if ( _rs.getDate( "CREATE_DATE" ) != null )
        {
            // Builds a new java.sql.Date from the driver's value in milliseconds. The null bit
            // below takes wasNull from the last getDate call on this column.
            createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
        }
        else
            createDate = null;
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x08 : __flagsNul & 0xF7); // Poner/quitar indicador de nulo
        if ( _rs.getDate( "UPDATE_DATE" ) != null )
        {
            updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
        }
        else
            updateDate = null;
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x10 : __flagsNul & 0xEF); // Poner/quitar indicador de nulo
        updateUser = _rs.getString( "UPDATE_USER" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x20 : __flagsNul & 0xDF); // Poner/quitar indicador de nulo
        updateProgram = _rs.getString( "UPDATE_PROGRAM" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x40 : __flagsNul & 0xBF); // Poner/quitar indicador de nulo
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        __flagsNul = (byte)(_rs.wasNull() ? __flagsNul |= 0x80 : __flagsNul & 0x7F); // Poner/quitar indicador de nulo

        // Loading clears __flagsMod, so a freshly read object has no pending changes and update
        // writes only the columns set afterwards.
        resetModifiedFlags();
    }

    // Búsquedas
    public static Vector search( Connection _connection, String _where, String _sort )
    throws SQLException
    {
        // _where and _sort are appended as raw SQL text, so they must be valid fragments for this
        // table; null or blank values are skipped. Example: "ID_EFECTO=3" and "COD_CAUSA" give
        // SELECT * FROM CENMAN_CAUSA WHERE ID_EFECTO=3 followed by ORDER BY COD_CAUSA.
        String query = "SELECT * FROM CENMAN_CAUSA ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        // Every matching row is loaded into memory before returning; no match gives an empty
        // Vector, not null.
        Vector myCenmanCausaes = new Vector();

        while ( ls_rs.next() )
        {
            CenmanCausa myCenmanCausa = new CenmanCausa();
            myCenmanCausa.loadResultSet( ls_rs );
            myCenmanCausaes.addElement( myCenmanCausa );
        }
        // Both the ResultSet and the Statement are released here, unlike in searchIterator.
        ls_rs.close();
        myStatement.close();

        return myCenmanCausaes;
    }

    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
    throws SQLException
    {
        String query = "SELECT * FROM CENMAN_CAUSA ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";
        if ( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        // The Statement and ResultSet stay open after return. The caller owns them and must
        // release both through the iterator's close.
        ISQLIterator itCenmanCausaes = new SQLIterator(ls_rs);

        return itCenmanCausaes;
    }

    public static long countByCriteria( Connection _connection, String _where )
    throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CAUSA ";
        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        // COUNT(*) always yields one row, so the result of next() is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    private static double sumByCriteria( Connection _connection, String _where, String _columnName )
    throws SQLException
    {
        // _columnName is pasted into SUM(...); the three public sum methods pass fixed column
        // names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CAUSA ";

        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        ls_rs.next();
        // SUM over no matching rows is SQL NULL, and getDouble returns 0 for NULL, so an empty
        // match yields 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
    throws SQLException
    {
        // Both _function and _columnName are pasted into the SELECT; maxByCriteria and
        // minByCriteria pass only MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CAUSA ";

        if ( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        Object obj_result = null;

        if ( ls_rs.next() )
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Normalises driver types: BigDecimal becomes Double, and Timestamp becomes
            // java.sql.Date with the same milliseconds. Other types, and null when the aggregate
            // is NULL, are returned unchanged.
            if ( obj_result instanceof BigDecimal )
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if ( obj_result instanceof java.sql.Timestamp )
                obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Unlike the sum methods, here the column name comes from the caller as raw text, and the
     * result type depends on that column.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
    throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName )
    throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	// Los registros identity usan secuencias
    public void newId(Connection _connection)
    throws SQLException
    {
        // Takes the next value of the CENMAN_SEQ_CAUSA sequence from the default generator, keyed
        // also by this class name. setIdCausa then marks the key modified and non-null, so the
        // following insert includes it.
        setIdCausa( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CAUSA", getClass().getName(), _connection) );
    }

    public void newId()
    throws SQLException
    {
        // Borrows a connection from the shared Pool for the sequence call and gives it back in
        // finally, also when newId throws.
        Pool refPool = Pool.getInstance();
		Connection conn = null;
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
    
    /**
     * Wraps a live ResultSet with one row of lookahead: ne records whether the cursor currently
     * sits on an unread row.
     */
    protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;	// nextexists;
		
		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			rs = _rs;
			// Moving to the first row during construction makes hasNext valid before any next
			// call; an empty result sets ne to false at once.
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
			if ( hasNext() )
			{
				CenmanCausa myCenmanCausa = new CenmanCausa();
				// Loads the current row, then moves the cursor forward. With two rows: the first
				// next returns row 1 and ne stays true, the second returns row 2 and ne becomes
				// false, and a third throws NoSuchElementException.
				myCenmanCausa.loadResultSet( rs );

				ne = rs.next();
				return myCenmanCausa;
			}
			throw new NoSuchElementException();
		}
		
		public void close()
		throws SQLException
		{
			// The Statement is fetched through the ResultSet before anything is closed. Closing
			// the Statement also closes its ResultSet under JDBC, so the following rs.close has
			// nothing left to release.
			rs.getStatement().close();
			rs.close();
		}
	}
}
