package com.cydenex.ocen.bdi.persistence;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 *	<code>CenbdtWfProfileAccess</code> represents a row of the table
 *	CENBDT_WF_PROFILE_ACCESS
 *
 */
public class CenbdtWfProfileAccess
{
	/**
	 * Creates an empty <code>CenbdtWfProfileAccess</code> instance.
	 */
	public CenbdtWfProfileAccess()
	{
		super();
	}

	/**
	 * idProfileAccess attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private long idProfileAccess;
	private boolean idProfileAccessNull = true;
	private boolean idProfileAccessModified = false;

	/**
	 * createDate attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	/**
	 * updateDate attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	/**
	 * updateUser attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	/**
	 * updateProgram attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * optimistLock attribute of the <code>CenbdtWfProfileAccess</code> object.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Gets the long value of the IdProfileAccess attribute.
	 *
	 * @return long - idProfileAccess
	 */
	public long getIdProfileAccess()
	{
		return idProfileAccess;
	}

	/**
	 * Sets a long value to the IdProfileAccess attribute.
	 *
	 * @param	_idProfileAccess	long value to set.
	 */
	public void setIdProfileAccess( long _idProfileAccess )
	{
		idProfileAccess = _idProfileAccess;
		idProfileAccessModified = true;
		idProfileAccessNull = false;
	}

	/**
	 * Sets NULL to the IdProfileAccess attribute.
	 */
	public void setNullIdProfileAccess()
	{
		idProfileAccess = 0;
		idProfileAccessModified = true;
		idProfileAccessNull = true;
	}

	public static double sumIdProfileAccess( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "ID_PROFILE_ACCESS" );
	}

	/**
	 * Returns true if the IdProfileAccess attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullIdProfileAccess()
	{
		return idProfileAccessNull;
	}

	/**
	 * Gets the java.sql.Date value of the CreateDate attribute.
	 *
	 * @return java.sql.Date - createDate
	 */
	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Sets a java.sql.Date value to the CreateDate attribute.
	 *
	 * @param _createDate java.sql.Date value to set.
	 */
	public void setCreateDate( java.sql.Date _createDate )
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate==null);
	}

	/**
	* Sets a java.sql.Date (with time) value to the CreateDate attribute.
	*
	* @param _createDate java.sql.Date value to set.
	*/
	public void setCreateDateExtended( java.sql.Date _createDate )
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}

	/**
	 * Sets NULL to the CreateDate attribute.
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	 * Returns true if the CreateDate attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	/**
	 * Gets the java.sql.Date value of the UpdateDate attribute.
	 *
	 * @return java.sql.Date - updateDate
	 */
	public java.sql.Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Sets a java.sql.Date value to the UpdateDate attribute.
	 *
	 * @param _updateDate java.sql.Date value to set.
	 */
	public void setUpdateDate( java.sql.Date _updateDate )
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}

	/**
	* Sets a java.sql.Date (with time) value to the UpdateDate attribute.
	*
	* @param _updateDate java.sql.Date value to set.
	*/
	public void setUpdateDateExtended( java.sql.Date _updateDate )
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}

	/**
	 * Sets NULL to the UpdateDate attribute.
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 * Returns true if the UpdateDate attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Gets the String value of the UpdateUser attribute.
	 *
	 * @return String - updateUser
	 */
	public String getUpdateUser()
	{
		if( updateUser == null )
		{
			return "";
		}
		else if( updateUser.equals("null") )
		{
			return "";
		}
		else
		{
			return updateUser;
		}
	}

	/**
	 * Sets a java.lang.String value to the UpdateUser attribute.
	 *
	 * @param 	_updateUser java.lang.String value to set.
	 */
	public void setUpdateUser( String _updateUser )
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}

	/**
	 * Sets NULL to the UpdateUser attribute.
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 * Returns true if the UpdateUser attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Gets the String value of the UpdateProgram attribute.
	 *
	 * @return String - updateProgram
	 */
	public String getUpdateProgram()
	{
		if( updateProgram == null )
		{
			return "";
		}
		else if( updateProgram.equals("null") )
		{
			return "";
		}
		else
		{
			return updateProgram;
		}
	}

	/**
	 * Sets a java.lang.String value to the UpdateProgram attribute.
	 *
	 * @param 	_updateProgram java.lang.String value to set.
	 */
	public void setUpdateProgram( String _updateProgram )
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
	}

	/**
	 * Sets NULL to the UpdateProgram attribute.
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 * Returns true if the UpdateProgram attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Gets the long value of the OptimistLock attribute.
	 *
	 * @return long - optimistLock
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Sets a long value to the OptimistLock attribute.
	 *
	 * @param	_optimistLock	long value to set.
	 */
	public void setOptimistLock( long _optimistLock )
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Sets NULL to the OptimistLock attribute.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	/**
	 * Returns true if the OptimistLock attribute is NULL.
	 *
	 * @return <code>true</code> if the attribute is NULL, <code>false</code> in other case.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 * Copies the data of this instance in another.
	 *
	 * @return CenbdtWfProfileAccess - The instance where this object has been copied.
	 */
	public CenbdtWfProfileAccess copy()
	{
		CenbdtWfProfileAccess newObj = new CenbdtWfProfileAccess();
		if( idProfileAccessNull )
		{
			newObj.setNullIdProfileAccess();
		}
		else
		{
			newObj.setIdProfileAccess( getIdProfileAccess() );
		}

		if( createDateNull )
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate( getCreateDate() );
		}

		if( updateDateNull )
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate( getUpdateDate() );
		}

		if( updateUserNull )
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser( getUpdateUser() );
		}

		if( updateProgramNull )
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram( getUpdateProgram() );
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
	 * Esta función se invoca cuando se hace una operación con éxito sobre la BD
	 */
	protected void resetModifiedFlags()
	{
		idProfileAccessModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}


	/**
	 * Marca todos los campos como modificados; se invoca tras borrar el registro de la BD
	 */
	protected void setModifiedFlags()
	{
		idProfileAccessModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 *	SQL Sentence for insert all attributes
	 */
	private static final String SQL_INSERT_ALL =
	"INSERT INTO CENBDT_WF_PROFILE_ACCESS(ID_PROFILE_ACCESS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

	/**
	 *	Inserts a register of CenbdtWfProfileAccess on database with the modified attributes.
	 *
	 *	@param _connection JDBC database connection object to use.
	 *
	 *	@return <code>true</code> if the operation executed successfully, <code>false</code> if not.
	 *	@exception SQLException if a database error occurs.
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		// Construye las listas de SQL de nombres y de valores
		StringBuffer strColumns = new StringBuffer( 6 * 15 + 5);
		StringBuffer strValues = new StringBuffer( 6 * 3 );
		// Para el separador entre columnas
		char cFirstTime = ' ';

		if( idProfileAccessModified == true )
		{
			strColumns.append( cFirstTime ).append( '"' ).append( "ID_PROFILE_ACCESS" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		if( createDateModified == true )
		{
			strColumns.append( cFirstTime ).append( '"' ).append( "CREATE_DATE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		if( updateDateModified == true )
		{
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_DATE" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		if( updateUserModified == true )
		{
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_USER" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		if( updateProgramModified == true )
		{
			strColumns.append( cFirstTime ).append( '"' ).append( "UPDATE_PROGRAM" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
		strValues.append( cFirstTime ).append( '?' );
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer( 38 + 10 + strColumns.length() + strValues.length());
		strSentence.append( "INSERT INTO CENBDT_WF_PROFILE_ACCESS(" ).append( strColumns ).append( ") VALUES (" ).append( strValues ).append( ")" );
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );

			if( idProfileAccessModified == true )
			{
				if( idProfileAccessNull )
				{
					ps.setNull( iIndex, java.sql.Types.NUMERIC );
				}
				else
				{
					ps.setLong( iIndex, idProfileAccess );
				}
				iIndex++;
			}

			if( createDateModified == true )
			{
				if( createDateNull )
				{
					ps.setNull( iIndex, java.sql.Types.DATE );
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
				}
				iIndex++;
			}

			if( updateDateModified == true )
			{
				if( updateDateNull )
				{
					ps.setNull( iIndex, java.sql.Types.DATE );
				}
				else
				{
					ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
				}
				iIndex++;
			}

			if( updateUserModified == true )
			{
				if( updateUserNull )
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, updateUser );
				}
				iIndex++;
			}

			if( updateProgramModified == true )
			{
				if( updateProgramNull )
				{
					ps.setNull( iIndex, java.sql.Types.VARCHAR );
				}
				else
				{
					ps.setString( iIndex, updateProgram );
				}
				iIndex++;
			}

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
	 * Inserta todos los campos de CenbdtWfProfileAccess.
	 *
	 * @param _connection JDBC database connection object to use.
	 * @return true si tuvo éxito o false en otro caso.
	 * @exception SQLException
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if( idProfileAccessNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, idProfileAccess );
			}
			iIndex++;

			if( createDateNull )
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
			}
			iIndex++;

			if( updateDateNull )
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
			}
			iIndex++;

			if( updateUserNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, updateUser );
			}
			iIndex++;

			if( updateProgramNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, updateProgram );
			}
			iIndex++;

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
	 * Actualiza los datos de un CenbdtWfProfileAccess.
	 *
	 * @param _connection JDBC database connection object to use.
	 * @return true si tuvo éxito o false en otro caso.
	 *
	 * @exception SQLException
	 */
	public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer( 7 * 15 + 2 );
		// Para el separador entre columnas
		char cFirstTime = ' ';
		// Si no hay datos que actualizar
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;


		if( idProfileAccessModified == true )
		{
			strSet.append( cFirstTime ).append( "ID_PROFILE_ACCESS" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( createDateModified == true )
		{
			strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( updateDateModified == true )
		{
			strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( updateUserModified == true )
		{
			strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if( updateProgramModified == true )
		{
			strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );

		if( hasColumnToUpdate )
		{
			StringBuffer strSentence =
			new StringBuffer( 44 + 8 + 30 + strSet.length() );
			strSentence.append( "UPDATE CENBDT_WF_PROFILE_ACCESS SET " );
			strSentence.append( strSet ).append(" WHERE ID_PROFILE_ACCESS=? AND OPTIMIST_LOCK=?" );

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );

				if( idProfileAccessModified == true )
				{
					if( idProfileAccessNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
					}
					else
					{
						psUpdate.setLong( iIndex, idProfileAccess );
					}
					iIndex++;
				}

				if( createDateModified == true )
				{
					if( createDateNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
					}
					iIndex++;
				}

				if( updateDateModified == true )
				{
					if( updateDateNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.DATE );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
					}
					iIndex++;
				}

				if( updateUserModified == true )
				{
					if( updateUserNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, updateUser );
					}
					iIndex++;
				}

				if( updateProgramModified == true )
				{
					if( updateProgramNull )
					{
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
					}
					else
					{
						psUpdate.setString( iIndex, updateProgram );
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



				// Where
				psUpdate.setLong( iIndex, idProfileAccess );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );

				if( psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PROFILE_ACCESS");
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
	 * SQL Sentence for delete the CenbdtWfProfileAccess object from the database
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_WF_PROFILE_ACCESS WHERE ID_PROFILE_ACCESS=? AND OPTIMIST_LOCK=?";

	/**
	 * Deletes the CenbdtWfProfileAccess object from the database.
	 *
	 * @param _connection JDBC database connection object to use.
	 * @return true si tuvo éxito o false en otro caso.
	 * @exception SQLException
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );

				ps.setLong( iIndex, idProfileAccess );
				iIndex++;
				ps.setLong( iIndex, optimistLock );

			if( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_PROFILE_ACCESS");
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
	 * SQL Sentence for read the one CenbdtWfProfileAccess object from the database
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_WF_PROFILE_ACCESS WHERE ID_PROFILE_ACCESS=?";

	/**
	 * Reads the one CenbdtWfProfileAccess object from the database.
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @return el CenbdtWfProfileAccess leído, o null si no existe.
	 *
	 * @exception SQLException
	 */
	public static CenbdtWfProfileAccess read( Connection _connection,
	long _idProfileAccess ) throws SQLException
	{
		CenbdtWfProfileAccess refCenbdtWfProfileAccess =
			new CenbdtWfProfileAccess();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement( SQL_READ );


		ps.setLong( iIndex, _idProfileAccess );
		iIndex++;



		ResultSet rs = ps.executeQuery();


		if( rs.next() == true )
		{
			refCenbdtWfProfileAccess.loadResultSet( rs );
		}
		else
		{
			refCenbdtWfProfileAccess = null;
		}

		ps.close();
		return refCenbdtWfProfileAccess;
	}

	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		idProfileAccess = _rs.getLong( "ID_PROFILE_ACCESS" );
		idProfileAccessNull = _rs.wasNull();

		if( _rs.getDate( "CREATE_DATE" ) != null )
		{
			createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime() );
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();

		if( _rs.getDate( "UPDATE_DATE" ) != null )
		{
			updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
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

		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();

		resetModifiedFlags();
	}


	/**
	 * Busca en la base de datos los registros según los criterios de búsqueda
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _sort criterios para ordenar ( ORDER BY SENTENCE )
	 *
	 * @return Vector de objetos de tipo CenbdtWfProfileAccess
	 *
	 * @exception SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_PROFILE_ACCESS ";
		if( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " " ;
		}

		if( _sort != null && _sort.trim().length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		Vector myCenbdtWfProfileAccesses = new Vector();

		while( ls_rs.next() )
		{
			CenbdtWfProfileAccess myCenbdtWfProfileAccess = new CenbdtWfProfileAccess();
			myCenbdtWfProfileAccess.loadResultSet( ls_rs );
			myCenbdtWfProfileAccesses.addElement( myCenbdtWfProfileAccess );
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtWfProfileAccesses;

	}


	/**
	 * Busca en la base de datos los registros según los criterios de búsqueda, y retorna un
 	 * iterador para recorrer, siendo apto para cualquier cantidad de registros
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _sort criterios para ordenar ( ORDER BY SENTENCE )
	 *
	 * @return ISQLIterator
	 *
	 * @exception SQLException
	 */
	public static ISQLIterator searchIterator(	Connection _connection,
													String _where,
													String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_PROFILE_ACCESS ";
		if( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " " ;
		}

		if( _sort != null && _sort.trim().length() > 0 )
		{
			query += " ORDER BY " + _sort + " ";
		}


		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ISQLIterator itCenbdtWfProfileAccesses = new SQLIterator( ls_rs );
		return itCenbdtWfProfileAccesses;
	}



	/**
	 * <p><code>SQLIterator</code> Iterador de la respuesta que se retorna al ejecutar la
	 * consulta "SELECT * FROM CENBDT_WF_PROFILE_ACCESS..."
	 *
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Constructor
		 *
		 * @param _rs ResultSet que se retorna al ejecutar la consulta
		 * @exception SQLException Si ocurre un error de BD
		 */
		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Chequea si existe otro elemento por recorrer
		 *
		 * @return true si existe, false en otro caso
		 * @exception SQLException Si ocurre un error de BD
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Se posiciona en el siguiente elemento de la consulta
		 *
		 * @return Objeto a retornar ( de tipo CenbdtWfProfileAccess)
		 * @exception SQLException Si ocurre un error de BD
		 * @exception NoSuchElementException si no hay mas elementos que recorrer
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtWfProfileAccess myCenbdtWfProfileAccess = new CenbdtWfProfileAccess();
				myCenbdtWfProfileAccess.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfProfileAccess;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Cierra el iterador sobre el resultSet y libera los recursos correspondientes
		 * @exception SQLException Si ocurre un error de BD
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Calcula la cantidad de registros que existen en la tabla acorde a una condición
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @return long cantidad de registros que satisfacen la condición
	 *
	 * @exception SQLException
	 */
	public static long countByCriteria( Connection _connection,
		String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_PROFILE_ACCESS ";
		if( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " " ;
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
	 * Calcula la sumatoria de una determinada columna de la tablas acorde a una condición
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _columnName columna que se quiere sumatorizar.
	 *
	 * @return double valor de la sumatoria de la columna seleccionada.
	 *
	 * @exception SQLException
	 */
	private static double sumByCriteria( Connection _connection,
		String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_PROFILE_ACCESS ";
		if( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " " ;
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
	 * Calcula una función a una determinada columna de la tabla
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _columnName columna que se quiere aplicar la función.
	 *
	 * @param _function función a aplicar
	 *
	 * @return Object Objeto (Double o Date) con el valor obtenido luego de aplicar la función
	 *                a la columna seleccionada.
	 *
	 * @exception SQLException
	 */
	private static Object functionByCriteria( Connection _connection,
		String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_PROFILE_ACCESS ";
		if( _where != null && _where.trim().length() > 0 )
		{
			query += "WHERE " + _where + " " ;
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof BigDecimal )
			{
				obj_result = new Double ( ((BigDecimal) obj_result) .doubleValue() );
			}
            else if ( obj_result instanceof java.sql.Timestamp )
            {
                obj_result = new java.sql.Date( ((java.sql.Timestamp) obj_result).getTime() );
            }
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Calcula el valor máximo de una determinada columna
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _columnName columna que se quiere ver el máximo.
	 *
	 * @return Object Objeto (Double o Date) con el valor máximo.
	 *
	 * @exception SQLException
	 */
	public static Object maxByCriteria( Connection _connection,
		String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}

	/**
	 * Calcula el valor mínimo de una determinada columna
	 *
	 * @param _connection JDBC database connection object to use.
	 *
	 * @param _where condiciones de búsqueda ( WHERE SENTENCE )
	 *
	 * @param _columnName columna que se quiere ver el mínimo.
	 *
	 * @return Object Objeto (Double o Date) con el valor mínimo.
	 *
	 * @exception SQLException
	 */
	public static Object minByCriteria( Connection _connection,
		String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}

	/**
	 * Asigna un nuevo ID para la clave primaria de la tabla.
	 *
	 * @param _connection JDBC database connection object to use.
	 * @exception SQLException Si ocurre un error de BD
	 */
	public void newId( Connection _connection ) throws SQLException
  	{
	 	setIdProfileAccess( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_PROFILE_ACCESS", this.getClass().getName(), _connection ) );
  	}


	/**
     * Asigna un nuevo ID usando una conexión del pool.
     *
	 * @exception SQLException Si ocurre un error de BD
	 */
	public void newId() throws SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();

		Connection conn = null;

        try
        {
			conn = refPool.getConnection();

			newId(conn);
		}
		finally
		{
			if( conn != null )
				refPool.freeConnection( conn );
        }
	}

}
