package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Bean class for <b>CENMAN_EM_PLANT_PETICIONES</b> table.
 */
public class CenmanEmPlantPeticiones
{

	/**
	 * INSERT ALL sentence for this table
	 */
	private static final String	SQL_INSERT_ALL
			= "INSERT INTO CENMAN_EM_PLANT_PETICIONES" + "(ID_PLANTILLA,ID_PETICION,UPDATE_PROGRAM,UPDATE_USER,UPDATE_DATE,CREATE_DATE,FLG_TRATADA,OPTIMIST_LOCK) VALUES"
					+ "(" + "?,?,?,?,?,?,?,?" + ")";

	/**
	 * DELETE sentence for this table
	 */
	private static final String	SQL_DELETE
			= "DELETE FROM CENMAN_EM_PLANT_PETICIONES" + " WHERE ID_PLANTILLA=?" + " AND ID_PETICION=?" + " AND OPTIMIST_LOCK=?";

	/**
	 * READ sentence for this table
	 */
	private static final String	SQL_READ
			= "SELECT * FROM CENMAN_EM_PLANT_PETICIONES" + " WHERE ID_PLANTILLA=?" + " AND ID_PETICION=?";

	/**
	 * Field ID_PLANTILLA table CENMAN_EM_PLANT_PETICIONES This field is part of primary key
	 */
	private long				idPlantilla;
	private boolean				idPlantillaNull				= true;
	private boolean				idPlantillaModified			= false;

	/**
	 * Field ID_PETICION table CENMAN_EM_PLANT_PETICIONES This field is part of primary key
	 */
	private long				idPeticion;
	private boolean				idPeticionNull				= true;
	private boolean				idPeticionModified			= false;

	/**
	 * Field UPDATE_PROGRAM table CENMAN_EM_PLANT_PETICIONES
	 */
	private String				updateProgram;
	private boolean				updateProgramNull			= true;
	private boolean				updateProgramModified		= false;

	/**
	 * Field UPDATE_USER table CENMAN_EM_PLANT_PETICIONES
	 */
	private String				updateUser;
	private boolean				updateUserNull				= true;
	private boolean				updateUserModified			= false;

	/**
	 * Field UPDATE_DATE table CENMAN_EM_PLANT_PETICIONES
	 */
	private Date				updateDate;
	private boolean				updateDateNull				= true;
	private boolean				updateDateModified			= false;

	/**
	 * Field CREATE_DATE table CENMAN_EM_PLANT_PETICIONES
	 */
	private Date				createDate;
	private boolean				createDateNull				= true;
	private boolean				createDateModified			= false;

	/**
	 * Field OPTIMIST_LOCK table CENMAN_EM_PLANT_PETICIONES
	 */
	private long				optimistLock;
	private boolean				optimistLockNull			= true;
	private boolean				optimistLockModified		= false;

	/**
	 * Field FLG_TRATADA table CENMAN_EM_PLANT_PETICIONES
	 */
	private boolean				flgTratada;
	private boolean				flgTratadaNull				= true;
	private boolean				flgTratadaModified			= false;

	/**
	 * Create a new object with modified flags set to false
	 * @see #resetModifiedFlags
	 * @see #setModifiedFlags
	 */
	public CenmanEmPlantPeticiones()
	{
	}

	/**
	 * Get the value for field ID_PLANTILLA
	 * @return ID_PLANTILLA
	 */
	public long getIdPlantilla()
	{
		return idPlantilla;
	}

	/**
	 * Replaces the value for field ID_PLANTILLA
	 * @param _idPlantilla value for field ID_PLANTILLA
	 */
	public void setIdPlantilla( long _idPlantilla )
	{
		this.idPlantilla = _idPlantilla;
		this.idPlantillaModified = true;
		this.idPlantillaNull = false;
	}

	/**
	 * Set field ID_PLANTILLA to NULL
	 */
	public void setNullIdPlantilla()
	{
		this.idPlantilla = 0;
		this.idPlantillaModified = true;
		this.idPlantillaNull = true;
	}

	public static double sumIdPlantilla( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_PLANTILLA" );
	}

	/**
	 * Return null status of field ID_PLANTILLA
	 * @return true if the field is NULL
	 */
	public boolean isNullIdPlantilla()
	{
		return this.idPlantillaNull;
	}

	/**
	 * Get the value for field ID_PETICION
	 * @return ID_PETICION
	 */
	public long getIdPeticion()
	{
		return idPeticion;
	}

	/**
	 * Replaces the value for field ID_PETICION
	 * @param _idPeticion value for field ID_PETICION
	 */
	public void setIdPeticion( long _idPeticion )
	{
		this.idPeticion = _idPeticion;
		this.idPeticionModified = true;
		this.idPeticionNull = false;
	}

	/**
	 * Set field ID_PETICION to NULL
	 */
	public void setNullIdPeticion()
	{
		this.idPeticion = 0;
		this.idPeticionModified = true;
		this.idPeticionNull = true;
	}

	public static double sumIdPeticion( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_PETICION" );
	}

	/**
	 * Return null status of field ID_PETICION
	 * @return true if the field is NULL
	 */
	public boolean isNullIdPeticion()
	{
		return this.idPeticionNull;
	}

	/**
	 * Get the value for field UPDATE_PROGRAM
	 * @return UPDATE_PROGRAM
	 */
	public String getUpdateProgram()
	{
		if ( this.updateProgram == null )
		{
			return "";
		}
		if ( this.updateProgram.equals( "null" ) )
		{
			return "";
		} else
		{
			return this.updateProgram;
		}
	}

	/**
	 * Replaces the value for field UPDATE_PROGRAM
	 * @param _updateProgram value for field UPDATE_PROGRAM
	 */
	public void setUpdateProgram( String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( this.updateProgram == null );
	}

	/**
	 * Set field UPDATE_PROGRAM to NULL
	 */
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	/**
	 * Return null status of field UPDATE_PROGRAM
	 * @return true if the field is NULL
	 */
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	/**
	 * Get the value for field UPDATE_USER
	 * @return UPDATE_USER
	 */
	public String getUpdateUser()
	{
		if ( this.updateUser == null )
		{
			return "";
		}
		if ( this.updateUser.equals( "null" ) )
		{
			return "";
		} else
		{
			return this.updateUser;
		}
	}

	/**
	 * Replaces the value for field UPDATE_USER
	 * @param _updateUser value for field UPDATE_USER
	 */
	public void setUpdateUser( String _updateUser )
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( this.updateUser == null );
	}

	/**
	 * Set field UPDATE_USER to NULL
	 */
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	/**
	 * Return null status of field UPDATE_USER
	 * @return true if the field is NULL
	 */
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	/**
	 * Get the value for field UPDATE_DATE
	 * @return UPDATE_DATE
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}

	/**
	 * Replaces the value for field UPDATE_DATE. This method removes the time part of the date.
	 * @param _updateDate value for field UPDATE_DATE
	 */
	public void setUpdateDate( Date _updateDate )
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}

	/**
	 * Replaces the value for field UPDATE_DATE. This method doesn't remove the time part of the date. Be careful when generating sentences.
	 * @param _updateDate value for field UPDATE_DATE
	 * @see Date
	 * @see #setUpdateDate
	 */
	public void setUpdateDateExtended( Date _updateDate )
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}

	/**
	 * Set field UPDATE_DATE to NULL
	 */
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	/**
	 * Return null status of field UPDATE_DATE
	 * @return true if the field is NULL
	 */
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	/**
	 * Get the value for field CREATE_DATE
	 * @return CREATE_DATE
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}

	/**
	 * Replaces the value for field CREATE_DATE. This method removes the time part of the date.
	 * @param _createDate value for field CREATE_DATE
	 */
	public void setCreateDate( Date _createDate )
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}

	/**
	 * Replaces the value for field CREATE_DATE. This method doesn't remove the time part of the date. Be careful when generating sentences.
	 * @param _createDate value for field CREATE_DATE
	 * @see Date
	 * @see #setCreateDate
	 */
	public void setCreateDateExtended( Date _createDate )
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}

	/**
	 * Set field CREATE_DATE to NULL
	 */
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	/**
	 * Return null status of field CREATE_DATE
	 * @return true if the field is NULL
	 */
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	/**
	 * Get the value for field OPTIMIST_LOCK
	 * @return OPTIMIST_LOCK
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Replaces the value for field OPTIMIST_LOCK
	 * @param _optimistLock value for field OPTIMIST_LOCK
	 */
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Set field OPTIMIST_LOCK to NULL
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Return null status of field OPTIMIST_LOCK
	 * @return true if the field is NULL
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * Get the value for field FLG_TRATADA
	 * @return FLG_TRATADA
	 */
	public boolean getFlgTratada()
	{
		return flgTratada;
	}

	/**
	 * Replaces the value for field FLG_TRATADA
	 * @param _flgTratada value for field FLG_TRATADA
	 */
	public void setFlgTratada( boolean _flgTratada )
	{
		this.flgTratada = _flgTratada;
		this.flgTratadaModified = true;
		this.flgTratadaNull = false;
	}

	/**
	 * Set field FLG_TRATADA to NULL
	 */
	public void setNullFlgTratada()
	{
		this.flgTratada = false;
		this.flgTratadaModified = true;
		this.flgTratadaNull = true;
	}

	public static double sumFlgTratada( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "FLG_TRATADA" );
	}

	/**
	 * Return null status of field FLG_TRATADA
	 * @return true if the field is NULL
	 */
	public boolean isNullFlgTratada()
	{
		return this.flgTratadaNull;
	}

	/**
	 * Returns a copy of this value object
	 * @return a copy of this value object
	 */
	public CenmanEmPlantPeticiones copy()
	{
		CenmanEmPlantPeticiones newObj = new CenmanEmPlantPeticiones();
		if ( idPlantillaNull )
		{
			newObj.setNullIdPlantilla();
		} else
		{
			newObj.setIdPlantilla( getIdPlantilla() );
		}
		if ( idPeticionNull )
		{
			newObj.setNullIdPeticion();
		} else
		{
			newObj.setIdPeticion( getIdPeticion() );
		}
		if ( updateProgramNull )
		{
			newObj.setNullUpdateProgram();
		} else
		{
			newObj.setUpdateProgram( getUpdateProgram() );
		}
		if ( updateUserNull )
		{
			newObj.setNullUpdateUser();
		} else
		{
			newObj.setUpdateUser( getUpdateUser() );
		}
		if ( updateDateNull )
		{
			newObj.setNullUpdateDate();
		} else
		{
			newObj.setUpdateDate( getUpdateDate() );
		}
		if ( createDateNull )
		{
			newObj.setNullCreateDate();
		} else
		{
			newObj.setCreateDate( getCreateDate() );
		}
		if ( optimistLockNull )
		{
			newObj.setNullOptimistLock();
		} else
		{
			newObj.setOptimistLock( getOptimistLock() );
		}
		if ( flgTratadaNull )
		{
			newObj.setNullFlgTratada();
		} else
		{
			newObj.setFlgTratada( getFlgTratada() );
		}
		return newObj;
	}

	/**
	 * Sets all modified flags to FALSE.
	 */
	protected void resetModifiedFlags()
	{
		idPlantillaModified = false;
		idPeticionModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		updateDateModified = false;
		createDateModified = false;
		optimistLockModified = false;
		flgTratadaModified = false;
	}

	/**
	 * Sets all modified flags to TRUE.
	 */
	protected void setModifiedFlags()
	{
		idPlantillaModified = true;
		idPeticionModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		updateDateModified = true;
		createDateModified = true;
		optimistLockModified = true;
		flgTratadaModified = true;
	}

	/**
	 * Insert a new record into database using a PrepareStatement.
	 * @param _connection connection to database
	 * @return return true if the SQL operation was performed without problems
	 * @exception SQLException
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer( 58 * 2 + 2 );
		StringBuffer strValues = new StringBuffer( 12 * 2 );
		char cFirstTime = ' ';
		if ( idPlantillaModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "ID_PLANTILLA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( idPeticionModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "ID_PETICION" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "UPDATE_PROGRAM" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "UPDATE_USER" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "UPDATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "CREATE_DATE" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( flgTratadaModified )
		{
			strColumns.append( cFirstTime ).append( '"' );
			strColumns.append( "FLG_TRATADA" );
			strColumns.append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		strColumns.append( cFirstTime ).append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime ).append( '?' );
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer( 25 * 2 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAN_EM_PLANT_PETICIONES(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( idPlantillaModified )
			{
				if ( idPlantillaNull )
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else
				{
					ps.setLong( iIndex, idPlantilla );
				}
				iIndex++;
			}
			if ( idPeticionModified )
			{
				if ( idPeticionNull )
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else
				{
					ps.setLong( iIndex, idPeticion );
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				} else
				{
					ps.setString( iIndex, updateProgram );
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				} else
				{
					ps.setString( iIndex, updateUser );
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					ps.setNull( iIndex, java.sql.Types.DATE );
				} else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					ps.setNull( iIndex, java.sql.Types.DATE );
				} else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
				}
				iIndex++;
			}
			if ( flgTratadaModified )
			{
				if ( flgTratadaNull )
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				} else
				{
					if ( flgTratada )
					{
						ps.setInt( iIndex, 1 );
					} else
					{
						ps.setInt( iIndex, 0 );
					}
				}
				iIndex++;
			}
			ps.setLong( iIndex, 1 );
			iIndex++;
			setOptimistLock( 1 );
			ps.executeUpdate();
		} finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Insert a new record into database using a PrepareStatement.
	 * @param _connection connection to database
	 * @return return true if the SQL operation was performed without problems
	 * @exception SQLException
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{

			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if ( idPlantillaNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else
			{
				ps.setLong( iIndex, idPlantilla );
			}
			iIndex++;
			if ( idPeticionNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else
			{
				ps.setLong( iIndex, idPeticion );
			}
			iIndex++;
			if ( updateProgramNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			} else
			{
				ps.setString( iIndex, updateProgram );
			}
			iIndex++;
			if ( updateUserNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			} else
			{
				ps.setString( iIndex, updateUser );
			}
			iIndex++;
			if ( updateDateNull )
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			} else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
			}
			iIndex++;
			if ( createDateNull )
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			} else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
			}
			iIndex++;
			if ( flgTratadaNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			} else
			{
				ps.setInt( iIndex, ( flgTratada ? 1 : 0 ) );
			}
			iIndex++;
			ps.setLong( iIndex, 1 );
			iIndex++;
			this.setOptimistLock( 1 );
			ps.executeUpdate();
		} finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Update this object in database using fields marked as modified. This method uses PreparedStatement. If no field is marked as modified, then this method will exit without updating the table.
	 * @param _connection connection to database
	 * @return return true if the SQL operation was performed without problems
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @see #setModifiedFlags
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 67 * 2 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if ( idPlantillaModified )
		{
			strSet.append( cFirstTime ).append( "ID_PLANTILLA" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idPeticionModified )
		{
			strSet.append( cFirstTime ).append( "ID_PETICION" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( flgTratadaModified )
		{
			strSet.append( cFirstTime ).append( "FLG_TRATADA" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 97 + strSet.length() );
			strSentence.append( "UPDATE CENMAN_EM_PLANT_PETICIONES SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE ID_PLANTILLA=?" );
			strSentence.append( " AND ID_PETICION=?" );
			strSentence.append( " AND OPTIMIST_LOCK=?" );
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( idPlantillaModified )
				{
					if ( idPlantillaNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else
					{
						psUpdate.setLong( iIndex, idPlantilla );
					}
					iIndex++;
				}
				if ( idPeticionModified )
				{
					if ( idPeticionNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else
					{
						psUpdate.setLong( iIndex, idPeticion );
					}
					iIndex++;
				}
				if ( updateProgramModified )
				{
					if ( updateProgramNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					} else
					{
						psUpdate.setString( iIndex, updateProgram );
					}
					iIndex++;
				}
				if ( updateUserModified )
				{
					if ( updateUserNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					} else
					{
						psUpdate.setString( iIndex, updateUser );
					}
					iIndex++;
				}
				if ( updateDateModified )
				{
					if ( updateDateNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					} else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
					}
					iIndex++;
				}
				if ( createDateModified )
				{
					if ( createDateNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					} else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
					}
					iIndex++;
				}
				if ( flgTratadaModified )
				{
					if ( flgTratadaNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					} else if ( flgTratada )
					{
						psUpdate.setInt( iIndex, 1 );
					} else
					{
						psUpdate.setInt( iIndex, 0 );
					}
					iIndex++;
				}
				if ( optimistLock < 99 )
				{
					lNextOptimistLock = optimistLock + 1;
				} else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				psUpdate.setLong( iIndex, idPlantilla );
				iIndex++;
				psUpdate.setLong( iIndex, idPeticion );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				if ( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_PETICIONES" );
				}
			} finally
			{
				if ( psUpdate != null )
				{
					psUpdate.close();
				}
			}
			this.setOptimistLock( lNextOptimistLock );
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete this object in database using PrepareStatement.
	 * @param _connection connection to database
	 * @return return true if the SQL operation was performed without problems
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idPlantilla );
			iIndex++;
			ps.setLong( iIndex, idPeticion );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_PLANT_PETICIONES" );
			}
		} finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Read CenmanEmPlantPeticiones object from database.
	 * @param _connection connection to database
	 * @param _idPlantilla
	 * @param _idPeticion
	 * @return CenmanEmPlantPeticiones object read from database or null if there wasn't any matching record
	 * @exception SQLException
	 */
	public static CenmanEmPlantPeticiones read( Connection _connection, long _idPlantilla, long _idPeticion ) throws SQLException
	{
		CenmanEmPlantPeticiones refCenmanEmPlantPeticiones = new CenmanEmPlantPeticiones();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idPlantilla );
		iIndex++;
		ps.setLong( iIndex, _idPeticion );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{
			refCenmanEmPlantPeticiones.loadResultSet( rs );
		} else
		{
			refCenmanEmPlantPeticiones = null;
		}
		ps.close();
		return refCenmanEmPlantPeticiones;
	}

	/**
	 * Fill this value object from a ResultSet
	 * @param _rs ResultSet with data
	 * @exception SQLException
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		idPlantilla = _rs.getLong( "ID_PLANTILLA" );
		idPlantillaNull = _rs.wasNull();
		idPeticion = _rs.getLong( "ID_PETICION" );
		idPeticionNull = _rs.wasNull();
		updateProgram = _rs.getString( "UPDATE_PROGRAM" );
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString( "UPDATE_USER" );
		updateUserNull = _rs.wasNull();
		if ( _rs.getDate( "UPDATE_DATE" ) != null )
		{
			updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
		} else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		if ( _rs.getDate( "CREATE_DATE" ) != null )
		{
			createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
		} else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		flgTratada = _rs.getBoolean( "FLG_TRATADA" );
		flgTratadaNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Search records in the table and returns them in a Vector.
	 * @param _connection connection to database
	 * @param _where SQL where criteria. If value is null or empty is ignored
	 * @param _sort SQL order sentence. If value is null or empty is ignored
	 * @return a Vector with the records found or an empty Vector if none was found.
	 * @exception SQLException
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PLANT_PETICIONES ";
		if ( _where != null )
		{
			if ( _where.trim().length() > 0 )
			{
				query += "WHERE " + _where + " ";
			}
		}
		if ( _sort != null )
		{
			if ( _sort.trim().length() > 0 )
			{
				query += " ORDER BY " + _sort + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmanEmPlantPeticioneses = new Vector();
		CenmanEmPlantPeticiones myCenmanEmPlantPeticiones;
		while ( ls_rs.next() )
		{
			myCenmanEmPlantPeticiones = new CenmanEmPlantPeticiones();
			myCenmanEmPlantPeticiones.loadResultSet( ls_rs );
			myCenmanEmPlantPeticioneses.addElement( myCenmanEmPlantPeticiones );
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmPlantPeticioneses;
	}

	/**
	 * Search records in the table and returns a SQLIterator.
	 * @param _connection connection to database
	 * @param _where SQL where criteria. If value is null or empty is ignored
	 * @param _sort SQL order sentence. If value is null or empty is ignored
	 * @return an iterator over the records found
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_PLANT_PETICIONES ";
		if ( _where != null )
		{
			if ( _where.trim().length() > 0 )
			{
				query += "WHERE " + _where + " ";
			}
		}
		if ( _sort != null )
		{
			if ( _sort.trim().length() > 0 )
			{
				query += " ORDER BY " + _sort + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenmanEmPlantPeticioneses = new SQLIterator( ls_rs );
		return itCenmanEmPlantPeticioneses;
	}

	/**
	 * Calculate the number of records that matches criteria.
	 * @param _connection connection to database
	 * @param _where SQL where criteria. If value is null or empty, it is ignored
	 * @return number of records
	 * @exception SQLException
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_PETICIONES ";
		if ( _where != null )
		{
			if ( _where.trim().length() > 0 )
			{
				query += "WHERE " + _where + " ";
			}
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
	 * Calculate the sumatory of a column.
	 * @param _connection connection to database
	 * @param _where SQL where criteria. If value is null or empty, it is ignored
	 * @param _columnName Column name that is going to be used for the sumatory
	 * @return the value of the sumatory
	 * @exception SQLException
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_PETICIONES ";
		if ( _where != null )
		{
			if ( _where.trim().length() > 0 )
			{
				query += "WHERE " + _where + " ";
			}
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
	 * Calculate function result over a column. Numeric results are returned as Double and timestamps as Date.
	 * @param _connection connection to database
	 * @param _where SQL where criteria. If value is null or empty, it is ignored
	 * @param _columnName Column name that is going to be used for the function
	 * @param _function SQL function that is going to be executed. For example MAX or MIN.
	 * @return the result of executing a function on a column that matches the where criteria
	 * @exception SQLException
	 * @see java.lang.Double
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_PETICIONES ";
		if ( _where != null )
		{
			if ( _where.trim().length() > 0 )
			{
				query += "WHERE " + _where + " ";
			}
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new Double( ( (java.math.BigDecimal)obj_result ).doubleValue() );
			} else if ( obj_result instanceof java.sql.Timestamp )
			{
				obj_result = new Date( ( (java.sql.Timestamp)obj_result ).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	public void newId( Connection _connection ) throws SQLException
	{
		setIdPlantilla( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EM_RND_PETICIONES", this.getClass().getName(), _connection ) );
	}

	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId( conn );
		} finally
		{
			if ( conn != null )
			{
				refPool.freeConnection( conn );
			}
		}
	}

	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if ( hasNext() )
			{
				CenmanEmPlantPeticiones myCenmanEmPlantPeticiones = new CenmanEmPlantPeticiones();
				myCenmanEmPlantPeticiones.loadResultSet( rs );
				ne = rs.next();
				return myCenmanEmPlantPeticiones;
			} else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
