/*
 * Maps one row of the CENMAN_TIPO_AVERIA table to an object and holds the JDBC code to insert,
 * update, delete and read it. Each column is kept as a value plus a null flag and a modified flag.
 * Setters raise the modified flag, insert and update turn the raised flags into column lists and
 * bind values in the same order, and successful writes or loads clear the flags. OPTIMIST_LOCK
 * works as an optimistic lock: inserts write 1, while updates and deletes match on the value held
 * in the object and updates advance it. Static helpers run SELECT, COUNT, SUM, MIN and MAX queries
 * with caller-supplied WHERE and ORDER BY text, and the nested iterator turns rows into objects
 * one at a time.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/*
* From table: CENMAN_TIPO_AVERIA
*/

public  class CenmanTipoAveria
{

	/**
	 * The class constructor
	 */
	public CenmanTipoAveria()
	{
		// Define all fields as null
		idAveriaNull = true;
		// A fresh object reports every column as null and none as modified. An insert on it writes
		// only OPTIMIST_LOCK, and an update on it issues no statement.
		createDateNull = true;
		updateDateNull = true;
		updateUserNull = true;
		updateProgramNull = true;
		optimistLockNull = true;
		tipoAveriaNull = true;
		desAveriaNull = true;
		codGrupoTecnicoNull = true;
		flgParadaNull = true;
	}

	/* 
	 * Variable declaration
	 */
	
	private long idAveria;
	/**
	 * Every column is held as three fields: a value, a null flag and a modified flag. The write
	 * methods check the null flag before binding, and the modified flag decides whether the column
	 * appears in insert and update at all.
	 */
	private boolean idAveriaNull;
	private boolean idAveriaModified = false;
	private Date createDate;
	private boolean createDateNull;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified = false;
	private String tipoAveria;
	private boolean tipoAveriaNull;
	private boolean tipoAveriaModified = false;
	private String desAveria;
	private boolean desAveriaNull;
	private boolean desAveriaModified = false;
	private String codGrupoTecnico;
	private boolean codGrupoTecnicoNull;
	private boolean codGrupoTecnicoModified = false;
	/**
	 * FLG_PARADA is kept as a Java boolean. It is written as the integer 1 or 0 and read back with
	 * ResultSet.getBoolean.
	 */
	private boolean flgParada;
	private boolean flgParadaNull;
	private boolean flgParadaModified = false;

    /**
     * getIdAveria
     *
     * @return long
     */
    public long getIdAveria()
    {
        return idAveria;
    }

    /**
     * setIdAveria
     *
     * @param _idAveria long
     */
    public void setIdAveria( long _idAveria )
    {
        // Marks the key as set and non-null, so insert and update will include ID_AVERIA. update
        // also binds this field in its WHERE clause, so the row it targets follows whatever value
        // is stored here.
        this.idAveria = _idAveria;
        idAveriaModified = true;
        idAveriaNull = false;
    }

    /**
     * setNullIdAveria
     */
    public void setNullIdAveria()
    {
        // The 0 is only a placeholder and is never bound, because the write methods check
        // idAveriaNull first and send SQL NULL. Callers must use isNullIdAveria to tell a null key
        // from a real 0.
        this.idAveria = 0;
        idAveriaModified = true;
        idAveriaNull = true;
    }

    /**
     * sumIdAveria
     *
     * @param _connection Connection
     * @param _where String
     * @return double
     * @exception SQLException
     */
    public static double sumIdAveria( final Connection _connection, final String _where ) throws SQLException
    {
        // Delegates to sumByCriteria. When no rows match, or every value is null, SQL SUM gives
        // NULL and the result comes back as 0.0.
        return sumByCriteria( _connection, _where, "ID_AVERIA" );
    }

    /**
     * isNullIdAveria
     *
     * @return boolean
     */
    public boolean isNullIdAveria()
    {
        return idAveriaNull;
    }


    /**
     * getCreateDate
     *
     * @return Date
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * setCreateDate
     *
     * @param _createDate Date
     */
    public void setCreateDate( final Date _createDate )
    {
        // Stores the result of SQLLanguageHelper.simpleDateWithoutTime, whereas
        // setCreateDateExtended stores the Date as given. The null flag is taken from the stored
        // result, not from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * setCreateDateExtended
     *
     * @param _createDate Date
     */
    public void setCreateDateExtended( final Date _createDate )
    {
        // Keeps the Date exactly as passed. insert and update bind it as a Timestamp built from
        // getTime(), so any time portion the value carries reaches the statement.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * setNullCreateDate
     */
    public void setNullCreateDate()
    {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /**
     * isNullCreateDate
     *
     * @return boolean
     */
    public boolean isNullCreateDate()
    {
        return createDateNull;
    }


    /**
     * getUpdateDate
     *
     * @return Date
     */
    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * setUpdateDate
     *
     * @param _updateDate Date
     */
    public void setUpdateDate( final Date _updateDate )
    {
        // Same handling as setCreateDate: the value passes through simpleDateWithoutTime, and the
        // null flag is derived from the stored result.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * setUpdateDateExtended
     *
     * @param _updateDate Date
     */
    public void setUpdateDateExtended( final Date _updateDate )
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    /**
     * setNullUpdateDate
     */
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /**
     * isNullUpdateDate
     *
     * @return boolean
     */
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }


    /**
     * getUpdateUser
     *
     * @return String
     */
    public String getUpdateUser()
    {
        // Never returns null. A null field and the literal text "null" both come back as an empty
        // string, so an empty result alone does not show whether the column is NULL;
        // isNullUpdateUser does.
        return updateUser == null ? "" :
               updateUser.equals( "null" ) ? "" :
               updateUser;
    }

    /**
     * setUpdateUser
     *
     * @param _updateUser String
     */
    public void setUpdateUser( final String _updateUser )
    {
        // A null argument marks the column null, which has the same effect as setNullUpdateUser.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
    }

    /**
     * setNullUpdateUser
     */
    public void setNullUpdateUser()
    {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * isNullUpdateUser
     *
     * @return boolean
     */
    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }


    /**
     * getUpdateProgram
     *
     * @return String
     */
    public String getUpdateProgram()
    {
        // Same rule as getUpdateUser: null and the text "null" both read as an empty string.
        return updateProgram == null ? "" :
               updateProgram.equals( "null" ) ? "" :
               updateProgram;
    }

    /**
     * setUpdateProgram
     *
     * @param _updateProgram String
     */
    public void setUpdateProgram( final String _updateProgram )
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
    }

    /**
     * setNullUpdateProgram
     */
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /**
     * isNullUpdateProgram
     *
     * @return boolean
     */
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }


    /**
     * getOptimistLock
     *
     * @return long
     */
    public long getOptimistLock()
    {
        // Holds the value loaded from the row or set by the last insert or update. update and
        // delete use it in their WHERE clause to detect changes made to the row since it was read.
        return optimistLock;
    }

    /**
     * setOptimistLock
     *
     * @param _optimistLock long
     */
    public void setOptimistLock( long _optimistLock )
    {
        // insert sets the lock to 1 and a successful update advances it. Setting another value
        // here makes the next update or delete match against that value instead of the one that
        // was read.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * setNullOptimistLock
     */
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * sumOptimistLock
     *
     * @param _connection Connection
     * @param _where String
     * @return double
     * @exception SQLException
     */
    public static double sumOptimistLock( final Connection _connection, final String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    /**
     * isNullOptimistLock
     *
     * @return boolean
     */
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }


    /**
     * getTipoAveria
     *
     * @return String
     */
    public String getTipoAveria()
    {
        // Same empty-string rule as the other String getters.
        return tipoAveria == null ? "" :
               tipoAveria.equals( "null" ) ? "" :
               tipoAveria;
    }

    /**
     * setTipoAveria
     *
     * @param _tipoAveria String
     */
    public void setTipoAveria( final String _tipoAveria )
    {
        tipoAveria = _tipoAveria;
        tipoAveriaModified = true;
        tipoAveriaNull = tipoAveria == null;
    }

    /**
     * setNullTipoAveria
     */
    public void setNullTipoAveria()
    {
        tipoAveria = null;
        tipoAveriaModified = true;
        tipoAveriaNull = true;
    }

    /**
     * isNullTipoAveria
     *
     * @return boolean
     */
    public boolean isNullTipoAveria()
    {
        return tipoAveriaNull;
    }


    /**
     * getDesAveria
     *
     * @return String
     */
    public String getDesAveria()
    {
        return desAveria == null ? "" :
               desAveria.equals( "null" ) ? "" :
               desAveria;
    }

    /**
     * setDesAveria
     *
     * @param _desAveria String
     */
    public void setDesAveria( final String _desAveria )
    {
        desAveria = _desAveria;
        desAveriaModified = true;
        desAveriaNull = desAveria == null;
    }

    /**
     * setNullDesAveria
     */
    public void setNullDesAveria()
    {
        desAveria = null;
        desAveriaModified = true;
        desAveriaNull = true;
    }

    /**
     * isNullDesAveria
     *
     * @return boolean
     */
    public boolean isNullDesAveria()
    {
        return desAveriaNull;
    }


    /**
     * getCodGrupoTecnico
     *
     * @return String
     */
    public String getCodGrupoTecnico()
    {
        return codGrupoTecnico == null ? "" :
               codGrupoTecnico.equals( "null" ) ? "" :
               codGrupoTecnico;
    }

    /**
     * setCodGrupoTecnico
     *
     * @param _codGrupoTecnico String
     */
    public void setCodGrupoTecnico( final String _codGrupoTecnico )
    {
        codGrupoTecnico = _codGrupoTecnico;
        codGrupoTecnicoModified = true;
        codGrupoTecnicoNull = codGrupoTecnico == null;
    }

    /**
     * setNullCodGrupoTecnico
     */
    public void setNullCodGrupoTecnico()
    {
        codGrupoTecnico = null;
        codGrupoTecnicoModified = true;
        codGrupoTecnicoNull = true;
    }

    /**
     * isNullCodGrupoTecnico
     *
     * @return boolean
     */
    public boolean isNullCodGrupoTecnico()
    {
        return codGrupoTecnicoNull;
    }


    /**
     * getFlgParada
     *
     * @return boolean
     */
    public boolean getFlgParada()
    {
        // Returns false both for a stored false and for a null column; isNullFlgParada tells the
        // two apart.
        return flgParada;
    }

    /**
     * setFlgParada
     *
     * @param _flgParada boolean
     */
    public void setFlgParada( boolean _flgParada )
    {
        this.flgParada = _flgParada;
        flgParadaModified = true;
        flgParadaNull = false;
    }

    /**
     * setNullFlgParada
     */
    public void setNullFlgParada()
    {
        // The false is only a placeholder; the write methods check flgParadaNull and bind SQL
        // NULL.
        this.flgParada = false;
        flgParadaModified = true;
        flgParadaNull = true;
    }

    /**
     * sumFlgParada
     *
     * @param _connection Connection
     * @param _where String
     * @return double
     * @exception SQLException
     */
    public static double sumFlgParada( final Connection _connection, final String _where ) throws SQLException
    {
        // Because the column is written as 1 or 0, this sum counts the matching rows whose flag is
        // set. For example, three rows with flags 1, 0 and 1 give 2.0.
        return sumByCriteria( _connection, _where, "FLG_PARADA" );
    }

    /**
     * isNullFlgParada
     *
     * @return boolean
     */
    public boolean isNullFlgParada()
    {
        return flgParadaNull;
    }

	/**
	 * copy
	 * Returns a copy of this instance of CenmanTipoAveria
	 * @return CenmanTipoAveria
	 */
	public CenmanTipoAveria copy()
	{
		// Builds the copy through the public setters, so every column of the copy is marked
		// modified, null or not. An insert of the copy therefore lists all nine non-lock columns.
		CenmanTipoAveria newObj = new CenmanTipoAveria();

		if ( idAveriaNull )
		{
			newObj.setNullIdAveria();
		}
		else
		{
			newObj.setIdAveria( getIdAveria() );
		}

		if ( createDateNull )
		{
			newObj.setNullCreateDate();
		}
		else
		{
			// The copy stores the result of simpleDateWithoutTime, not the original Date object.
			newObj.setCreateDate( getCreateDate() );
		}

		if ( updateDateNull )
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( getUpdateDate() );
		}

		if ( updateUserNull )
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			// This branch runs only when the column is not null, and it reads through the getter.
			// A stored literal "null" therefore arrives in the copy as an empty string.
			newObj.setUpdateUser( getUpdateUser() );
		}

		if ( updateProgramNull )
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( getUpdateProgram() );
		}

		if ( optimistLockNull )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			// The lock value is copied, so an update or delete on the copy matches the same row
			// version as this object.
			newObj.setOptimistLock( getOptimistLock() );
		}

		if ( tipoAveriaNull )
		{
			newObj.setNullTipoAveria();
		}
		else
		{
			newObj.setTipoAveria( getTipoAveria() );
		}

		if ( desAveriaNull )
		{
			newObj.setNullDesAveria();
		}
		else
		{
			newObj.setDesAveria( getDesAveria() );
		}

		if ( codGrupoTecnicoNull )
		{
			newObj.setNullCodGrupoTecnico();
		}
		else
		{
			newObj.setCodGrupoTecnico( getCodGrupoTecnico() );
		}

		if ( flgParadaNull )
		{
			newObj.setNullFlgParada();
		}
		else
		{
			newObj.setFlgParada( getFlgParada() );
		}

		return newObj;
	}

    /**
     * resetModifiedFlags
     */
    protected void resetModifiedFlags()
	{
		// Called after a successful insert, insertAll or update and at the end of loadResultSet.
		// From then on, an update writes only the columns changed afterwards.
		idAveriaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		tipoAveriaModified = false;
		desAveriaModified = false;
		codGrupoTecnicoModified = false;
		flgParadaModified = false;
	}

    /**
     * setModifiedFlags
     */
    protected void setModifiedFlags()
	{
		// Used after delete: with every flag raised, an insert of the same object lists every
		// column again.
		idAveriaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		tipoAveriaModified = true;
		desAveriaModified = true;
		codGrupoTecnicoModified = true;
		flgParadaModified = true;
	}



	/**
	 * insert
	 * Inserts a CenmanTipoAveria
	 * @param _connection Connection
	 * @return boolean
	 * @exception java.sql.SQLException
	 */
	public boolean insert( final Connection _connection )
		throws SQLException
	{
		// The column list and the placeholder list are built side by side. cFirstTime is a space
		// before the first entry and a comma after it, so no trailing separator needs trimming.
		// The initial capacities only size the buffers and do not cap their length.
		StringBuffer strColumns = new StringBuffer( 147 );
		StringBuffer strValues = new StringBuffer( 30 );
		char cFirstTime = ' ';


		// Only modified columns appear in the statement; omitted columns get whatever the database
		// assigns to columns missing from an INSERT. Column names are wrapped in double quotes
		// here, unlike in update.
		if ( idAveriaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "ID_AVERIA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( createDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( updateDateModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( updateUserModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( updateProgramModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( tipoAveriaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "TIPO_AVERIA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( desAveriaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "DES_AVERIA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( codGrupoTecnicoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "COD_GRUPO_TECNICO" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		if ( flgParadaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FLG_PARADA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always added last, whatever its modified flag, so the statement always
		// has at least one column. For example, with only TIPO_AVERIA and FLG_PARADA modified the
		// statement becomes INSERT INTO CENMAN_TIPO_AVERIA(
		// "TIPO_AVERIA","FLG_PARADA","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer( 42 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAN_TIPO_AVERIA(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		PreparedStatement ps = null;
		// Parameters are bound in the same order and under the same modified flags as the column
		// list above. A change to one block must be mirrored in the other, or values land in the
		// wrong columns.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );

			if ( idAveriaModified )
			{
				if(idAveriaNull)
				{
					ps.setNull( iIndex, Types.NUMERIC );
				}
				else
				{
					ps.setLong( iIndex, idAveria );
				}

				iIndex++;
			}

			if ( createDateModified )
			{
				if(createDateNull)
				{
					ps.setNull( iIndex, Types.DATE );
				}
				else
				{
					// The Date is bound as a Timestamp built from its millisecond value, so the
					// time portion held in the field is sent as well.
					ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
				}


				iIndex++;
			}

			if ( updateDateModified )
			{
				if(updateDateNull)
				{
					ps.setNull( iIndex, Types.DATE );
				}
				else
				{
					ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
				}


				iIndex++;
			}

			if ( updateUserModified )
			{
				if(updateUserNull)
				{
					ps.setNull( iIndex, Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, updateUser );
				}

				iIndex++;
			}

			if ( updateProgramModified )
			{
				if(updateProgramNull)
				{
					ps.setNull( iIndex, Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, updateProgram );
				}

				iIndex++;
			}

			if ( tipoAveriaModified )
			{
				if(tipoAveriaNull)
				{
					ps.setNull( iIndex, Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, tipoAveria );
				}

				iIndex++;
			}

			if ( desAveriaModified )
			{
				if(desAveriaNull)
				{
					ps.setNull( iIndex, Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, desAveria );
				}

				iIndex++;
			}

			if ( codGrupoTecnicoModified )
			{
				if(codGrupoTecnicoNull)
				{
					ps.setNull( iIndex, Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, codGrupoTecnico );
				}

				iIndex++;
			}

			if ( flgParadaModified )
			{
				if(flgParadaNull)
				{
					// The flag is bound as NUMERIC: NULL, 1 for true or 0 for false.
					ps.setNull( iIndex, Types.NUMERIC );
				}
				else
				{
					if ( flgParada )
					{
						ps.setInt ( iIndex, 1 );
					}
					else
					{
						ps.setInt ( iIndex, 0 );
					}
				}

				iIndex++;
			}

			// New rows always start with optimistic lock 1
			ps.setLong( iIndex, 1 );
			// Keeps the in-memory lock equal to the 1 just bound. This runs before execution, so
			// if executeUpdate throws, the field already holds 1 and the modified flags stay
			// raised.
			setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether or not execution throws. An exception still
			// propagates and skips the flag reset below.
			if ( ps != null )
			{
				ps.close();
			}
		}

		resetModifiedFlags();

		// Always true; failures are reported only through SQLException.
		return true;
	}


	/**
	 * insertAll
	 * Inserts all the fields of a CenmanTipoAveria
	 * @param _connection Connection
	 * @return boolean
	 * @exception java.sql.SQLException
	 */
	public boolean insertAll( final Connection _connection )
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Writes every column, whatever the modified flags, in a fixed order that the bindings
			// below follow one by one. The null flags still decide between a value and SQL NULL.
			ps = _connection.prepareStatement( "INSERT INTO CENMAN_TIPO_AVERIA(ID_AVERIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,TIPO_AVERIA,DES_AVERIA,COD_GRUPO_TECNICO,FLG_PARADA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)" );

			if(idAveriaNull)
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, idAveria );
			}

			iIndex++;

			if(createDateNull)
			{
				ps.setNull( iIndex, Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
			}


			iIndex++;

			if(updateDateNull)
			{
				ps.setNull( iIndex, Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
			}


			iIndex++;

			if(updateUserNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, updateUser );
			}

			iIndex++;

			if(updateProgramNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, updateProgram );
			}

			iIndex++;

			if(tipoAveriaNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, tipoAveria );
			}

			iIndex++;

			if(desAveriaNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, desAveria );
			}

			iIndex++;

			if(codGrupoTecnicoNull)
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, codGrupoTecnico );
			}

			iIndex++;

			if(flgParadaNull)
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setInt ( iIndex, flgParada ? 1 : 0 );
			}

			iIndex++;

			// New rows always start with optimistic lock 1
			ps.setLong( iIndex, 1 );
			// As in insert, the lock starts at 1 both in the row and in the object.
			setOptimistLock( 1 );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}


	/**
	 * update
	 * Updates the modified fields of a CenmanTipoAveria
	 * @param _connection Connection
	 * @return boolean
	 * @exception java.sql.SQLException
	 */
	public boolean update( final Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds the SET list from modified columns only, with the same space-then-comma separator
		// as insert. Column names are not quoted here.
		StringBuffer strSet = new StringBuffer( 167 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// A default only; it is replaced before use inside the block that runs the statement.
		long lNextOptimistLock = 1;

		if ( idAveriaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "ID_AVERIA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( createDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "CREATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateDateModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_DATE" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateUserModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_USER" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateProgramModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "UPDATE_PROGRAM" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( tipoAveriaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "TIPO_AVERIA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( desAveriaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "DES_AVERIA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codGrupoTecnicoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "COD_GRUPO_TECNICO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( flgParadaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FLG_PARADA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK=? is always appended, but hasColumnToUpdate ignores it. When no other
		// column was modified, no statement runs and the method returns true with the lock
		// unchanged.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 68 + strSet.length() );
			strSentence.append( "UPDATE CENMAN_TIPO_AVERIA SET " );
			strSentence.append( strSet );
			// The row is found by the current idAveria field and the lock held in the object. If
			// another writer has already advanced the lock, or the key was changed with
			// setIdAveria, no row matches.
			strSentence.append( " WHERE ID_AVERIA=? AND OPTIMIST_LOCK=?" );
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );

				// The bindings follow the SET list order. After them come the new lock value, then
				// the key and the old lock for the WHERE clause.
				if ( idAveriaModified )
				{
					if ( idAveriaNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC );
					}
					else
					{
						psUpdate.setLong( iIndex, idAveria );
					}
					iIndex++;
				}

				if ( createDateModified )
				{
					if ( createDateNull )
					{
						psUpdate.setNull( iIndex, Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
					}
					iIndex++;
				}

				if ( updateDateModified )
				{
					if ( updateDateNull )
					{
						psUpdate.setNull( iIndex, Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
					}
					iIndex++;
				}

				if ( updateUserModified )
				{
					if ( updateUserNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, updateUser );
					}
					iIndex++;
				}

				if ( updateProgramModified )
				{
					if ( updateProgramNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, updateProgram );
					}
					iIndex++;
				}

				if ( tipoAveriaModified )
				{
					if ( tipoAveriaNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, tipoAveria );
					}
					iIndex++;
				}

				if ( desAveriaModified )
				{
					if ( desAveriaNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, desAveria );
					}
					iIndex++;
				}

				if ( codGrupoTecnicoModified )
				{
					if ( codGrupoTecnicoNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, codGrupoTecnico );
					}
					iIndex++;
				}

				if ( flgParadaModified )
				{
					if ( flgParadaNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC );
					}
					else
					{
						if ( flgParada )
						{
							psUpdate.setInt ( iIndex, 1 );
						}
						else
						{
							psUpdate.setInt ( iIndex, 0 );
						}
					}
					iIndex++;
				}

				// The optimistic lock cycles from 1 to 99
				if ( optimistLock < 99 )
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}

				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;

				psUpdate.setLong( iIndex, idAveria );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );

				// Zero affected rows means the key did not match or the lock had moved on. The
				// exception leaves the object's lock and modified flags as they were, so the
				// object still holds its pending changes.
				if ( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_TIPO_AVERIA" );
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}

			// The object takes the new lock only after the database has accepted it, which keeps
			// the next update's WHERE clause in step with the row.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}

		return true;
	}


	/**
	 * delete
	 * Deletes a CenmanTipoAveria
	 * @param _connection Connection
	 * @return boolean
	 * @exception java.sql.SQLException
	 */
	public boolean delete( final Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Deletes only if both the key and the lock held in the object still match the row,
			// the same check update makes.
			ps = _connection.prepareStatement( "DELETE FROM CENMAN_TIPO_AVERIA WHERE ID_AVERIA=? AND OPTIMIST_LOCK=?" );
			ps.setLong( iIndex, idAveria );
			iIndex++;
			ps.setLong( iIndex, optimistLock );

			// A count of zero means the row is gone or has changed since it was read. It is raised
			// as GcgcCorruptedRegisterException rather than returned as false.
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_TIPO_AVERIA" );
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// The field values stay in the object after the row is removed.
		setModifiedFlags();
		return true;
	}


	/**
	 * read
	 * Returns a CenmanTipoAveria
	 * @param _connection Connection
	 * @param _idAveria long
	 * @return CenmanTipoAveria
	 * @exception java.sql.SQLException
	 */
	public static CenmanTipoAveria read( final Connection _connection, final long _idAveria )
		throws SQLException
	{
		// Looks the row up by key alone, without the lock. The object is filled from the first
		// row, and null is returned when no row matches.
		CenmanTipoAveria refCenmanTipoAveria = new CenmanTipoAveria();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( "SELECT * FROM CENMAN_TIPO_AVERIA WHERE ID_AVERIA=?" );
		ps.setLong( iIndex, _idAveria );
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{
			// loadResultSet clears the modified flags, so the returned object reports no pending
			// changes.
			refCenmanTipoAveria.loadResultSet( rs );
		}
		else
		{
			refCenmanTipoAveria = null;
		}
		// Under JDBC rules, closing the statement also closes its result set.
		ps.close();
		return refCenmanTipoAveria;
	}


	/**
	 * loadResultSet
	 * Sets all the fields with a ResultSet
	 * @param _rs ResultSet
	 * @return void
	 * @exception java.sql.SQLException
	 */
	public void loadResultSet( final ResultSet _rs )
		throws SQLException
	{
		// getLong returns 0 for SQL NULL, so the null flag comes from wasNull. wasNull must be
		// called right after the getter for the same column.
		idAveria = _rs.getLong( "ID_AVERIA" );
		idAveriaNull = _rs.wasNull();

		// When present, the column is read twice; wasNull below reflects the last of these reads,
		// which is for the same column, so the flag is still correct. The value is rebuilt as a
		// plain java.sql.Date from its milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null)
		{
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		}
		else
		{
			createDate = null;
		}

		createDateNull = _rs.wasNull();

		if(_rs.getDate("UPDATE_DATE")!=null)
		{
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		}
		else
		{
			updateDate = null;
		}

		updateDateNull = _rs.wasNull();

		updateUser = _rs.getString( "UPDATE_USER" );
		updateUserNull = _rs.wasNull();

		updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		updateProgramNull = _rs.wasNull();

		optimistLock = _rs.getLong ( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();

		tipoAveria = _rs.getString( "TIPO_AVERIA" );
		tipoAveriaNull = _rs.wasNull();

		desAveria = _rs.getString( "DES_AVERIA" );
		desAveriaNull = _rs.wasNull();

		codGrupoTecnico = _rs.getString( "COD_GRUPO_TECNICO" );
		codGrupoTecnicoNull = _rs.wasNull();

		// getBoolean maps a stored 1 to true and 0 to false. A NULL reads as false, with the null
		// flag set.
		flgParada = _rs.getBoolean( "FLG_PARADA" );
		flgParadaNull = _rs.wasNull();

		// The loaded state counts as unmodified, so an update right after loading issues no
		// statement until a setter is called.
		resetModifiedFlags();
	}


	/**
	 * search
	 * Returns a Vector of CenmanTipoAveria
     * @param String _where
     * @param String _sort
	 * @return Vector
	 * @exception java.sql.SQLException
	 */
	public static Vector search( final Connection _connection, final String _where, final String _sort )
		throws SQLException
	{
		// The where and sort arguments are appended verbatim as SQL text. Null or blank values are
		// skipped, so search(conn, null, null) returns every row.
		String query = "SELECT * FROM CENMAN_TIPO_AVERIA ";

		if ( _where != null && _where.trim().length() > 0 )
		{
			query = query + "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 )
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		// The whole result is read into memory, and the result set and statement are closed before
		// returning. An empty result gives an empty Vector, not null.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmanTipoAveriaes = new Vector();
		while( ls_rs.next() )
		{
			CenmanTipoAveria myCenmanTipoAveria = new CenmanTipoAveria();
			myCenmanTipoAveria.loadResultSet( ls_rs );
			myCenmanTipoAveriaes.addElement( myCenmanTipoAveria );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanTipoAveriaes;
	}



	/**
	 * searchIterator
	 * Returns a Iterator of CenmanTipoAveria
     * @param String _where
     * @param String _sort
	 * @return ISQLIterator
	 * @exception java.sql.SQLException
	 */
	public static ISQLIterator searchIterator( final Connection _connection, final String _where, final String _sort )
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_TIPO_AVERIA ";

		if ( _where != null && _where.trim().length() > 0 )
		{
			query = query + "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 )
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		// Unlike search, the statement stays open here. It is closed only when the caller calls
		// close on the returned iterator.
		ISQLIterator itCenmanTipoAveriaes = new SQLIterator( ls_rs );
		return itCenmanTipoAveriaes;
	}


	/**
	 * countByCriteria
	 * Returns an long with the count of records that met the _where parameter
     * @param String _where
	 * @return long
	 * @exception java.sql.SQLException
	 */
	public static long countByCriteria( Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) always yields exactly one row, so the unchecked next() always lands on it. A
		// where clause that matches nothing gives 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_TIPO_AVERIA ";

		if ( null != _where && _where.trim().length() > 0 )
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * sumByCriteria
	 * Returns an double with the sumation of _columnName column, which met the _where parameter
     * @param String _where
     * @param String _columnName
	 * @return double
	 * @exception java.sql.SQLException
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName )
		throws SQLException
	{
		// The column name is concatenated into the SELECT; the only callers pass the fixed names
		// ID_AVERIA, OPTIMIST_LOCK and FLG_PARADA. An aggregate without GROUP BY returns one row,
		// and getDouble turns a NULL sum into 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_TIPO_AVERIA ";

		if ( _where != null && _where.trim().length() > 0 )
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * functionByCriteria
	 * Returns an Object with _function applied to the _columnName column, which meet the _where parameter
	 * @param Connection _connection
	 * @param String _where
	 * @param String _columnName
	 * @param String _function
	 * @return Object
	 * @exception java.sql.SQLException
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
		throws SQLException
	{
		// Both _function and _columnName become SQL text. maxByCriteria and minByCriteria pass MAX
		// and MIN together with a column chosen by the caller.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_TIPO_AVERIA ";

		if ( _where != null && _where.trim().length() > 0 )
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		// A NULL result, such as MAX over no rows, leaves obj_result null.
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			// When the driver returns a BigDecimal, it is turned into a Double. Other types pass
			// through unchanged, except Timestamp.
			if ( obj_result instanceof BigDecimal )
			{
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			}
			// For minimal/maximal values of timestamp columns
			else if ( obj_result instanceof Timestamp )
			{
				// A Timestamp becomes a java.sql.Date built from the same milliseconds, the type
				// the date getters of this class return.
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * maxByCriteria
	 * Returns an Object with the maximum value of _columnName column, which met the _where parameter
     * @param String _where
     * @param String _columnName
	 * @return Object
	 * @exception java.sql.SQLException
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * minByCriteria
	 * Returns an Object with the minimum value of _columnName column, which met the _where parameter
     * @param String _where
     * @param String _columnName
	 * @return Object
	 * @exception java.sql.SQLException
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName )
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * newId
	 * Sets a new value for the id
     * @param Connection _connection
	 * @return void
	 * @exception java.sql.SQLException
	 */
	public void newId( final Connection _connection ) throws SQLException
	{
		// Draws the next value of the CENMAN_SEQ_TIPO_AVERIA sequence from the default generator,
		// passing the class name, and stores it with setIdAveria. That marks the key as modified,
		// so a following insert includes it.
		setIdAveria( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_TIPO_AVERIA", getClass().getName(), _connection ) );
	}


	/**
	 * newId
	 * Sets a new value for the id
	 * @return void
	 * @exception java.sql.SQLException
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool only for the sequence call and returns it in
		// finally, even when newId(conn) throws.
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
			{
				refPool.freeConnection( conn );
			}
		}
	}

	/**
	 * Converts rows one at a time: the constructor reads one row ahead, hasNext reports that
	 * read-ahead, and next converts the current row before advancing. Callers must call close when
	 * done, because that is the only place the statement is closed.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		/**
		 * Class' internal ResultSet
		 */
		ResultSet rs;

		/**
		 * Indicates if there is a next element
		 */
		boolean ne;

		/**
		 * Constructor
		 * @param _rs ResultSet
		 * @exception SQLException
		 */
		public SQLIterator( final ResultSet _rs ) throws SQLException
		{
			super();
			rs = _rs;
			// Because of this read-ahead, an empty result already reports false from the first
			// hasNext.
			ne = rs.next();
		}

		/**
		 * hasNext
		 * Indicates if exists a new element
		 * @return boolean
		 * @exception SQLException
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * next
		 * Returns a new CenmanTipoAveria
		 * @return Object
		 * @exception SQLException
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanTipoAveria myCenmanTipoAveria = new CenmanTipoAveria();
				// The row is converted before the cursor advances, since loadResultSet reads from
				// the cursor's current position.
				myCenmanTipoAveria.loadResultSet( rs );
				ne = rs.next();
				return myCenmanTipoAveria;
			}

			// Calling next past the end raises NoSuchElementException instead of returning null.
			throw new NoSuchElementException();
		}

		/**
		 * close
		 * Closes the class' ResultSet and its associated statement
		 * @return void
		 * @exception SQLException
		 */
		public void close() throws SQLException
		{
			// The statement is taken from the result set before the set is closed, because JDBC
			// does not allow getStatement on a closed result set. Closing the statement already
			// closes the result set, so the second close has nothing left to do.
			rs.getStatement().close();
			rs.close();
		}
	}
}
