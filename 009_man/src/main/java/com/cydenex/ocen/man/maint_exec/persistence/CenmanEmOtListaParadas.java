/*
 * Maps rows of the CENMAN_EM_OT_LISTA_PARADAS table to objects and writes them back through JDBC.
 * An instance keeps each column as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update use those flags to build SQL that names only the changed
 * columns. A successful write or load then clears the flags. OPTIMIST_LOCK is an optimistic-lock
 * counter: inserts start it at 1, updates advance it, and updates and deletes match it in their
 * WHERE clauses so a row changed by another writer is not overwritten. Static helpers read,
 * search, iterate, count, sum and take MIN or MAX using caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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

public class CenmanEmOtListaParadas
{
	/**
	 * Column order here is the order insertAll binds its nine parameters, with
	 * ID_SECUENCIAL_ELEMENTOS ninth-to-last before OPTIMIST_LOCK, so reordering either side
	 * misaligns every later value.
	 */
	private final static String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_OT_LISTA_PARADAS(ID_OT,ID_PARADA,ID_INDISPONIBILIDAD,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK)" +
		" VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Matches one row by the two key columns plus the lock value the object last saw, so a row
	 * whose lock was advanced elsewhere is not deleted.
	 */
	private final static String SQL_DELETE =
		"DELETE FROM CENMAN_EM_OT_LISTA_PARADAS WHERE ID_OT=? AND ID_PARADA=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ =
		"SELECT * FROM CENMAN_EM_OT_LISTA_PARADAS WHERE ID_OT=? AND ID_PARADA=?";

	/**
	 * Each column uses the same triple: the value, a Null flag that starts true, and a Modified
	 * flag that starts false. Primitives cannot hold null, so the Null flag, not the value,
	 * decides whether SQL NULL is written.
	 */
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	
	private long idParada;
	private boolean idParadaNull = true;
	private boolean idParadaModified = false;
	
	private long idIndisponibilidad;
	private boolean idIndisponibilidadNull = true;
	private boolean idIndisponibilidadModified = false;
	
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	

	//-- "idOt" field's

	public long getIdOt()
	{
		return idOt;
	}


	/**
	 * Marks the column as changed and non-null, so the next insert or update includes it.
	 */
	public void setIdOt( long _idOt)
	{
		this.idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}


	/**
	 * Stores 0 only as a placeholder and still marks the column modified, so insert and update
	 * bind SQL NULL for it.
	 */
	public void setNullIdOt()
	{
		this.idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}


	/**
	 * Sums the column over rows matching _where, which is pasted into the SQL text unchanged; see
	 * sumByCriteria for the empty-table result.
	 */
	public static double sumIdOt ( Connection _connection, String _where)
		throws SQLException
	{
		return( sumByCriteria( _connection, _where, "ID_OT"));
	}


	public boolean isNullIdOt()
	{
		return( idOtNull);
	}
	

	//-- "idParada" field's

	public long getIdParada()
	{
		return idParada;
	}


	public void setIdParada( long _idParada)
	{
		this.idParada = _idParada;
		idParadaModified = true;
		idParadaNull = false;
	}


	public void setNullIdParada()
	{
		this.idParada = 0;
		idParadaModified = true;
		idParadaNull = true;
	}


	public static double sumIdParada ( Connection _connection, String _where)
		throws SQLException
	{
		return( sumByCriteria( _connection, _where, "ID_PARADA"));
	}


	public boolean isNullIdParada()
	{
		return( idParadaNull);
	}
	

	//-- "idIndisponibilidad" field's

	public long getIdIndisponibilidad()
	{
		return idIndisponibilidad;
	}


	public void setIdIndisponibilidad( long _idIndisponibilidad)
	{
		this.idIndisponibilidad = _idIndisponibilidad;
		idIndisponibilidadModified = true;
		idIndisponibilidadNull = false;
	}


	public void setNullIdIndisponibilidad()
	{
		this.idIndisponibilidad = 0;
		idIndisponibilidadModified = true;
		idIndisponibilidadNull = true;
	}


	public static double sumIdIndisponibilidad ( Connection _connection, String _where)
		throws SQLException
	{
		return( sumByCriteria( _connection, _where, "ID_INDISPONIBILIDAD"));
	}


	public boolean isNullIdIndisponibilidad()
	{
		return( idIndisponibilidadNull);
	}
	

	//-- "createDate" field's

	public Date getCreateDate()
	{
		return createDate;
	}


	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, while
	 * setCreateDateExtended stores the value as given. A null argument leaves the null flag true.
	 */
	public void setCreateDate( Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate);
		createDateModified = true;
		createDateNull = (createDate==null);
	}


	public void setCreateDateExtended( Date _createDate)
	{
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}


	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}


	public boolean isNullCreateDate()
	{
		return( createDateNull);
	}
	

	//-- "updateDate" field's

	public Date getUpdateDate()
	{
		return updateDate;
	}


	public void setUpdateDate( Date _updateDate)
	{
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}


	public void setUpdateDateExtended( Date _updateDate)
	{
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}


	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}


	public boolean isNullUpdateDate()
	{
		return( updateDateNull);
	}
	

	//-- "updateProgram" field's

	public String getUpdateProgram()
	{
		// Returns an empty string both when the field is null and when it holds the four-letter
		// text "null", so callers never receive null from this getter.
		if ( updateProgram == null) return( "");
		if ( updateProgram.equals( "null")) return( "");
		return updateProgram;
	}


	public void setUpdateProgram( String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
	}


	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}


	public boolean isNullUpdateProgram()
	{
		return( updateProgramNull);
	}
	

	//-- "updateUser" field's

	public String getUpdateUser()
	{
		if ( updateUser == null) return( "");
		if ( updateUser.equals( "null")) return( "");
		return updateUser;
	}


	public void setUpdateUser( String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}


	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}


	public boolean isNullUpdateUser()
	{
		return( updateUserNull);
	}
	

	//-- "optimistLock" field's

	public long getOptimistLock()
	{
		return optimistLock;
	}


	public void setOptimistLock( long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}


	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}


	public static double sumOptimistLock ( Connection _connection, String _where)
		throws SQLException
	{
		return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK"));
	}


	public boolean isNullOptimistLock()
	{
		return( optimistLockNull);
	}
	

	//-- "idSecuencialElementos" field's

	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}


	public void setIdSecuencialElementos( long _idSecuencialElementos)
	{
		this.idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}


	public void setNullIdSecuencialElementos()
	{
		this.idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}


	public static double sumIdSecuencialElementos ( Connection _connection, String _where)
		throws SQLException
	{
		return( sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS"));
	}


	public boolean isNullIdSecuencialElementos()
	{
		return( idSecuencialElementosNull);
	}
	

	// object methods..


	public CenmanEmOtListaParadas copy()
	{
		CenmanEmOtListaParadas newObj = new CenmanEmOtListaParadas();

		if ( idOtNull)
			newObj.setNullIdOt();
		else
			newObj.setIdOt( getIdOt());

		if ( idParadaNull)
			newObj.setNullIdParada();
		else
			newObj.setIdParada( getIdParada());

		if ( idIndisponibilidadNull)
			newObj.setNullIdIndisponibilidad();
		else
			newObj.setIdIndisponibilidad( getIdIndisponibilidad());

		if ( createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate());

		if ( updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate());

		if ( updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram());

		if ( updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser());

		if ( optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock());

		if ( idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos( getIdSecuencialElementos());

		return( newObj);
	}

	
	/**
	 * Called after a successful write or load, so the object is not treated as changed relative to
	 * the database row.
	 */
	protected void resetModifiedFlags()
	{
		idOtModified = false;
		idParadaModified = false;
		idIndisponibilidadModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idSecuencialElementosModified = false;
	}


	/**
	 * Marks every column as changed, so a following insert names all columns again.
	 */
	protected void setModifiedFlags()
	{
		idOtModified = true;
		idParadaModified = true;
		idIndisponibilidadModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idSecuencialElementosModified = true;
	}


    /**
     * Inserts one row that holds only the modified columns plus OPTIMIST_LOCK, leaving the other
     * columns to the database's defaults.
     */
    public boolean insert( Connection _connection)
		throws SQLException
    {
		StringBuffer strColumns = new StringBuffer( 143);
		StringBuffer strValues = new StringBuffer( 27);
		// The separator starts as a space and becomes a comma after the first column, so the list
		// never begins with a comma.
		char cFirstTime = ' ';

		if ( idOtModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "ID_OT"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( idParadaModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "ID_PARADA"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( idIndisponibilidadModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "ID_INDISPONIBILIDAD"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( createDateModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "CREATE_DATE"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( updateDateModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "UPDATE_DATE"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( updateProgramModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "UPDATE_PROGRAM"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( updateUserModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "UPDATE_USER"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		if ( idSecuencialElementosModified)
		{
			strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "ID_SECUENCIAL_ELEMENTOS"); strColumns.append( '"');
			strValues.append( cFirstTime); strValues.append( '?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its flag says, and always last. With only idOt and
		// idParada modified, the text becomes INSERT INTO CENMAN_EM_OT_LISTA_PARADAS(
		// "ID_OT","ID_PARADA","OPTIMIST_LOCK") VALUES ( ?,?,?).
		strColumns.append( cFirstTime); strColumns.append( '"'); strColumns.append( "OPTIMIST_LOCK"); strColumns.append( '"');
		strValues.append( cFirstTime); strValues.append( '?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length());
		strSentence.append( "INSERT INTO CENMAN_EM_OT_LISTA_PARADAS(");
		strSentence.append( strColumns);
		strSentence.append( ") VALUES (");
		strSentence.append( strValues);
		strSentence.append( ")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement( strSentence.toString());

			// Parameters are bound in the same flag order used to build the column list; both
			// sequences must change together or values land in the wrong columns.
			if ( idOtModified)
			{
				if ( idOtNull)
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idOt);
				iIndex++;
			}

			if ( idParadaModified)
			{
				if ( idParadaNull)
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idParada);
				iIndex++;
			}

			if ( idIndisponibilidadModified)
			{
				if ( idIndisponibilidadNull)
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idIndisponibilidad);
				iIndex++;
			}

			if ( createDateModified)
			{
				// Dates are written as a Timestamp built from getTime, so any time part held in
				// the field reaches the database.
				if ( createDateNull)
					ps.setNull( iIndex, Types.DATE);
				else
					ps.setTimestamp( iIndex, new Timestamp( createDate.getTime()));
				iIndex++;
			}

			if ( updateDateModified)
			{
				if ( updateDateNull)
					ps.setNull( iIndex, Types.DATE);
				else
					ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime()));
				iIndex++;
			}

			if ( updateProgramModified)
			{
				if ( updateProgramNull)
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, updateProgram);
				iIndex++;
			}

			if ( updateUserModified)
			{
				if ( updateUserNull)
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, updateUser);
				iIndex++;
			}

			if ( idSecuencialElementosModified)
			{
				if ( idSecuencialElementosNull)
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idSecuencialElementos);
				iIndex++;
			}

            // The lock parameter is the last placeholder, and a new row always starts at 1
            // whatever value the object held. The field is set to 1 before executeUpdate runs.
            ps.setLong( iIndex, 1);
			setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null) ps.close();
		}
		// Reached only if the statement succeeded. On an exception the finally block closes the
		// statement and the modified flags stay set.
		resetModifiedFlags();

        return( true);
    }


    /**
     * Writes all nine columns whatever the modified flags say, binding SQL NULL wherever a null
     * flag is set. It starts the lock at 1 as insert does.
     */
    public boolean insertAll( Connection _connection)
		throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL);

			if ( idOtNull)
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idOt);
			iIndex++;

			if ( idParadaNull)
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idParada);
			iIndex++;

			if ( idIndisponibilidadNull)
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idIndisponibilidad);
			iIndex++;

			if ( createDateNull)
				ps.setNull( iIndex, Types.DATE);
			else
				ps.setTimestamp( iIndex, new Timestamp( createDate.getTime()));
			iIndex++;

			if ( updateDateNull)
				ps.setNull( iIndex, Types.DATE);
			else
				ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime()));
			iIndex++;

			if ( updateProgramNull)
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, updateProgram);
			iIndex++;

			if ( updateUserNull)
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, updateUser);
			iIndex++;

			if ( idSecuencialElementosNull)
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idSecuencialElementos);
			iIndex++;

            ps.setLong( iIndex, 1);
			setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null) ps.close();
		}
		resetModifiedFlags();

        return( true);
    }


    /**
     * Updates only the modified columns of the row identified by idOt and idParada, and only if
     * that row's OPTIMIST_LOCK still equals the in-memory value. It then advances the lock in both
     * places.
     */
    public boolean update( Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
    {
		StringBuffer strSet = new StringBuffer( 161);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( idOtModified)
		{
			strSet.append( cFirstTime); strSet.append( "ID_OT"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idParadaModified)
		{
			strSet.append( cFirstTime); strSet.append( "ID_PARADA"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idIndisponibilidadModified)
		{
			strSet.append( cFirstTime); strSet.append( "ID_INDISPONIBILIDAD"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( createDateModified)
		{
			strSet.append( cFirstTime); strSet.append( "CREATE_DATE"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateDateModified)
		{
			strSet.append( cFirstTime); strSet.append( "UPDATE_DATE"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateProgramModified)
		{
			strSet.append( cFirstTime); strSet.append( "UPDATE_PROGRAM"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateUserModified)
		{
			strSet.append( cFirstTime); strSet.append( "UPDATE_USER"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idSecuencialElementosModified)
		{
			strSet.append( cFirstTime); strSet.append( "ID_SECUENCIAL_ELEMENTOS"); strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list, but it does not set hasColumnToUpdate, so
		// changing only the lock does not trigger a write.
		strSet.append( cFirstTime); strSet.append( "OPTIMIST_LOCK"); strSet.append( "=?");

		// With no modified column, no SQL runs and the method still returns true, leaving the lock
		// and the flags untouched.
		if ( hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer( 88 + strSet.length());
			strSentence.append( "UPDATE CENMAN_EM_OT_LISTA_PARADAS SET ");
			strSentence.append( strSet);
			strSentence.append( " WHERE ID_OT=? AND ID_PARADA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString());

				if ( idOtModified)
				{
					if ( idOtNull)
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idOt);
					iIndex++;
				}

				if ( idParadaModified)
				{
					if ( idParadaNull)
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idParada);
					iIndex++;
				}

				if ( idIndisponibilidadModified)
				{
					if ( idIndisponibilidadNull)
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idIndisponibilidad);
					iIndex++;
				}

				if ( createDateModified)
				{
					if ( createDateNull)
						psUpdate.setNull( iIndex, Types.DATE);
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime()));
					iIndex++;
				}

				if ( updateDateModified)
				{
					if ( updateDateNull)
						psUpdate.setNull( iIndex, Types.DATE);
					else
						psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime()));
					iIndex++;
				}

				if ( updateProgramModified)
				{
					if ( updateProgramNull)
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, updateProgram);
					iIndex++;
				}

				if ( updateUserModified)
				{
					if ( updateUserNull)
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, updateUser);
					iIndex++;
				}

				if ( idSecuencialElementosModified)
				{
					if ( idSecuencialElementosNull)
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idSecuencialElementos);
					iIndex++;
				}

				// The lock cycles through 1..99: a lock of 5 is written as 6, 98 as 99, and 99
				// wraps to 1.
				if( optimistLock < 99) lNextOptimistLock = optimistLock + 1; else lNextOptimistLock = 1;
				psUpdate.setLong( iIndex, lNextOptimistLock); iIndex++;

				// The WHERE key binds the current idOt and idParada fields. If a key setter was
				// called, the statement looks for a row with the new key values.
				psUpdate.setLong( iIndex, idOt); iIndex++;
				psUpdate.setLong( iIndex, idParada); iIndex++;
				psUpdate.setLong( iIndex, optimistLock);

				// Zero affected rows means no row has this key with this lock value, for example
				// because another writer advanced the lock or removed the row. The exception
				// leaves the in-memory lock and flags unchanged.
				if ( psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_OT_LISTA_PARADAS");
			}
			finally
			{
				if ( psUpdate != null) psUpdate.close();
			}
			// The new lock is stored only after the row was updated, so the object keeps matching
			// the database for the next update or delete.
			setOptimistLock( lNextOptimistLock);
			resetModifiedFlags();
		}

        return true;
    }


    /**
     * Deletes the row with this key and lock and throws GcgcCorruptedRegisterException when no row
     * matched. It binds the raw long values without checking the null flags.
     */
    public boolean delete( Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
    {
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement( SQL_DELETE);
			ps.setLong( iIndex, idOt); iIndex++;
			ps.setLong( iIndex, idParada); iIndex++;
			ps.setLong( iIndex, optimistLock);

			if ( ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_OT_LISTA_PARADAS");
		}
		finally
		{
			if ( ps != null) ps.close();
		}

		// After deletion every column is flagged modified, so calling insert on the same object
		// writes the full row back.
		setModifiedFlags();

        return( true);
    }


    /**
     * Fetches the row for the given key pair and returns null when none exists; the returned
     * object has all modified flags cleared.
     */
    public static CenmanEmOtListaParadas read(
		Connection _connection,
		long _idOt,
		long _idParada)
		throws SQLException
    {
		CenmanEmOtListaParadas refCenmanEmOtListaParadas = new CenmanEmOtListaParadas();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement( SQL_READ);
		ps.setLong( iIndex, _idOt); iIndex++;
		ps.setLong( iIndex, _idParada); iIndex++;
		rs = ps.executeQuery();

		if ( rs.next())
		{
			refCenmanEmOtListaParadas.loadResultSet( rs);
        }
		else
			refCenmanEmOtListaParadas = null;
		// Closing the PreparedStatement also closes its ResultSet under JDBC rules.
		ps.close();

		return refCenmanEmOtListaParadas;
	}


	/**
	 * Copies the current row of _rs into this object by column name. The caller positions the
	 * cursor, as read, search and SQLIterator do with next().
	 */
	public void loadResultSet( ResultSet _rs)
		throws SQLException
	{
		idOt = _rs.getLong( "ID_OT");
		idOtNull = _rs.wasNull();

		idParada = _rs.getLong( "ID_PARADA");
		idParadaNull = _rs.wasNull();

		idIndisponibilidad = _rs.getLong( "ID_INDISPONIBILIDAD");
		idIndisponibilidadNull = _rs.wasNull();

		// getDate is called twice on the same column; wasNull reports on the most recent read, so
		// the flag still reflects CREATE_DATE.
		if ( _rs.getDate( "CREATE_DATE") != null)
			createDate = new Date( _rs.getDate( "CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();

		if ( _rs.getDate( "UPDATE_DATE") != null)
			updateDate = new Date( _rs.getDate( "UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString( "UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		updateUser = _rs.getString( "UPDATE_USER");
		updateUserNull = _rs.wasNull();

		optimistLock = _rs.getLong( "OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idSecuencialElementos = _rs.getLong( "ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();

	    // The loaded state equals the database row, so nothing is marked for the next update.
	    resetModifiedFlags();
	}
	 
	/**
	 * Runs SELECT * with optional WHERE and ORDER BY text inserted verbatim, and reads every row
	 * into a Vector. No matching rows gives an empty Vector, not null.
	 */
	public static Vector search(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_LISTA_PARADAS ";

		// A null or blank _where is skipped, so the query covers the whole table.
		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY "+ _sort +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		Vector myCenmanEmOtListaParadases = new Vector();

		while ( ls_rs.next())
		{
			CenmanEmOtListaParadas myCenmanEmOtListaParadas = new CenmanEmOtListaParadas();
			myCenmanEmOtListaParadas.loadResultSet( ls_rs);
			myCenmanEmOtListaParadases.addElement( myCenmanEmOtListaParadas);
		}
		ls_rs.close();
		myStatement.close();

		return( myCenmanEmOtListaParadases);
	}
	
	
	/**
	 * Like search, but returns a lazy iterator over an open Statement and ResultSet. The caller
	 * must call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_LISTA_PARADAS ";

		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		if ( _sort != null && _sort.trim().length() > 0)
			query += " ORDER BY "+ _sort +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		ISQLIterator itCenmanEmOtListaParadases = new SQLIterator( ls_rs);
		
		return( itCenmanEmOtListaParadases);
	}


	/**
	 * Counts rows matching _where, or all rows when it is null or blank.
	 */
	public static long countByCriteria (
		Connection _connection,
		String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_LISTA_PARADAS ";

		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		// COUNT(*) always yields exactly one row, even on an empty table, so next() is not
		// checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return( ll_recordCount);
	}


	/**
	 * Shared by the sumXxx methods. _columnName and _where are inserted into the SQL text as
	 * given.
	 */
	private static double sumByCriteria (
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_LISTA_PARADAS ";

		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		ls_rs.next();
		// SUM over no rows gives SQL NULL, which getDouble returns as 0, so an empty match reads
		// as 0.0.
		double ld_sumatory = ls_rs.getDouble( "SUMATORY");
		ls_rs.close();
		myStatement.close();

		return( ld_sumatory);
	}


	/**
	 * Runs an aggregate such as MAX or MIN and returns null when no row comes back or the result
	 * is SQL NULL.
	 */
	private static Object functionByCriteria (
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_LISTA_PARADAS ";

		if ( _where != null && _where.trim().length() > 0)
			query += "WHERE "+ _where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query);
		Object obj_result = null;

		if ( ls_rs.next())
		{
			obj_result = ls_rs.getObject( "CALCULATION");

			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type is returned as the driver gave it.
			if ( obj_result instanceof BigDecimal)
				obj_result = new Double ( ((BigDecimal)obj_result).doubleValue());
			else if ( obj_result instanceof Timestamp)
				obj_result = new Date( ((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return( obj_result);
	}


	public static Object maxByCriteria (
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX");
	}


	public static Object minByCriteria (
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN");
	}


	/**
	 * Hook for initializing the columns that build the primary key
	 * using an existing connection. This table has nothing to initialize.
	 *
	 * @param		_connection		Open connection with the database.
	 * @see			java.sql.Connection
	 * @exception	SQLException    Error accessing the database.
	 */


	public void newId( Connection _connection)
		throws SQLException
	{
	}


	/**
	 * Initialize the columns that build the primary key
	 * getting a connection from the pool.
	 *
	 * @exception	SQLException    Error accessing the database.
	 */

	public void newId()
		throws SQLException
	{
		// Borrows a pooled connection for newId(Connection) and returns it in the finally block
		// even when that call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
 			conn = refPool.getConnection();
			newId( conn);
		}
		finally
		{
			if( conn != null) refPool.freeConnection( conn);
		}
	}


	/**
	 * Read-ahead cursor over a search result: ne records whether the ResultSet is positioned on a
	 * row not yet handed out.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
	
	
	    public SQLIterator( ResultSet _rs)
		throws SQLException
		{
			rs = _rs;
			// The first row is fetched during construction, so hasNext can answer without moving
			// the cursor.
			ne = rs.next();
	    }
	
	
		public boolean hasNext()
		throws SQLException
		{
			return( ne);
		}
	
	
		/**
		 * Builds an object from the current row, then advances the cursor to set ne for the
		 * following call. It throws NoSuchElementException once the rows are exhausted.
		 */
		public Object next()
		throws SQLException
		{
			if( hasNext())
			{
				CenmanEmOtListaParadas myCenmanEmOtListaParadas = new CenmanEmOtListaParadas();
				myCenmanEmOtListaParadas.loadResultSet( rs);
				ne = rs.next();
				return( myCenmanEmOtListaParadas);
			}
			else
				throw new NoSuchElementException();
		}
	
	
		/**
		 * Fetches the owning Statement from the ResultSet and closes it, and with it the open
		 * cursor that searchIterator left behind.
		 */
		public void close()
		throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
