/*
 * Maps one row of table CENCMB_COMPR_VISADOS to an object and reads and writes it over JDBC. Each
 * column is kept as a value plus two flags: one saying it is SQL NULL and one saying a setter
 * touched it. insert and update build their SQL from the touched columns only, while insertAll
 * writes every column. update and delete guard the row with the OPTIMIST_LOCK counter: each
 * compares the lock value the object holds with the row's value and fails when they differ. The
 * static helpers paste caller-given WHERE, ORDER BY, column and function text straight into the
 * SQL. newId fills the key from a database sequence, which must happen before insert.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

public class CencmbComprVisados
{

	/**
	 * insertAll binds its parameters in exactly this column order, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_COMPR_VISADOS("+
		"N_COMPR_VISADOS,N_COMPR_VERSION,N_USUARIO_VIS,N_VISADO,N_USUARIO,FEC_HOR_ACT,FECHA,OBSERVACIONES,OPTIMIST_LOCK)"+
		" VALUES(?,?,?,?,?,?,?,?,?)";

	/**
	 * Only the row with this key and this lock value is deleted. A stale lock matches nothing, and
	 * delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_COMPR_VISADOS "+
		"WHERE N_COMPR_VISADOS=? AND OPTIMIST_LOCK=?";


	private static final String SQL_READ = "SELECT * FROM CENCMB_COMPR_VISADOS "+
		"WHERE N_COMPR_VISADOS=?";


	/**
	 * Each Null flag starts true and each Modified flag starts false. Every setter, including the
	 * setNull ones, sets Modified. No method here clears Modified again, so once a column is set,
	 * each later insert or update sends it again.
	 */
	private long nComprVisados;
	private boolean nComprVisadosNull = true;
	private boolean nComprVisadosModified = false;

	private long nComprVersion;
	private boolean nComprVersionNull = true;
	private boolean nComprVersionModified = false;

	private long nUsuarioVis;
	private boolean nUsuarioVisNull = true;
	private boolean nUsuarioVisModified = false;

	private long nVisado;
	private boolean nVisadoNull = true;
	private boolean nVisadoModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row-version counter. insert and insertAll store 1, and each successful update moves it
	 * through the range 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;

	private java.lang.String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	public CencmbComprVisados()
	{
	}

	public long getNComprVisados()
	{
		return this.nComprVisados;
	}

	/**
	 * Also marks the key for the INSERT or SET list. update and delete put this field in their
	 * WHERE clause whether or not it was marked.
	 */
	public void setNComprVisados( long _nComprVisados )
	{
		this.nComprVisados = _nComprVisados;
		this.nComprVisadosModified = true;
		this.nComprVisadosNull = false;
	}

	/**
	 * The value becomes 0, so the getter cannot tell NULL from zero. Use isNullNComprVisados for
	 * that.
	 */
	public void setNullNComprVisados()
	{
		this.nComprVisados = 0;
		this.nComprVisadosModified = true;
		this.nComprVisadosNull = true;
	}

	/**
	 * Delegates to sumByCriteria. _where becomes raw SQL text after WHERE.
	 */
	public static double sumNComprVisados( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"N_COMPR_VISADOS" );
	}

	public boolean isNullNComprVisados()
	{
		return this.nComprVisadosNull;
	}

	public long getNComprVersion()
	{
		return this.nComprVersion;
	}

	public void setNComprVersion( long _nComprVersion )
	{
		this.nComprVersion = _nComprVersion;
		this.nComprVersionModified = true;
		this.nComprVersionNull = false;
	}

	public void setNullNComprVersion()
	{
		this.nComprVersion = 0;
		this.nComprVersionModified = true;
		this.nComprVersionNull = true;
	}

	public static double sumNComprVersion( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"N_COMPR_VERSION" );
	}

	public boolean isNullNComprVersion()
	{
		return this.nComprVersionNull;
	}

	public long getNUsuarioVis()
	{
		return this.nUsuarioVis;
	}

	public void setNUsuarioVis( long _nUsuarioVis )
	{
		this.nUsuarioVis = _nUsuarioVis;
		this.nUsuarioVisModified = true;
		this.nUsuarioVisNull = false;
	}

	public void setNullNUsuarioVis()
	{
		this.nUsuarioVis = 0;
		this.nUsuarioVisModified = true;
		this.nUsuarioVisNull = true;
	}

	public static double sumNUsuarioVis( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"N_USUARIO_VIS" );
	}

	public boolean isNullNUsuarioVis()
	{
		return this.nUsuarioVisNull;
	}

	public long getNVisado()
	{
		return this.nVisado;
	}

	public void setNVisado( long _nVisado )
	{
		this.nVisado = _nVisado;
		this.nVisadoModified = true;
		this.nVisadoNull = false;
	}

	public void setNullNVisado()
	{
		this.nVisado = 0;
		this.nVisadoModified = true;
		this.nVisadoNull = true;
	}

	public static double sumNVisado( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"N_VISADO" );
	}

	public boolean isNullNVisado()
	{
		return this.nVisadoNull;
	}

	public long getNUsuario()
	{
		return this.nUsuario;
	}

	public void setNUsuario( long _nUsuario )
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"N_USUARIO" );
	}

	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	public void setFecHorAct( java.sql.Date _fecHorAct )
	{

		// The helper cuts the time part, as the comment in setFecHorActExtended implies. The Null
		// flag follows the stored result, so a null argument leaves the column null but still
		// marked for writing.
		this.fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );

		this.fecHorActModified = true;
		this.fecHorActNull = ( fecHorAct == null );
	}

	/**
	 * insert and update send this value as a Timestamp, so a time of day reaches the database only
	 * through this setter.
	 */
	public void setFecHorActExtended( java.sql.Date _fecHorAct )
	{

		// Assign without cutting the time part

		this.fecHorAct = _fecHorAct;

		this.fecHorActModified = true;
		this.fecHorActNull = ( fecHorAct == null );
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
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
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock( Connection _connection, String _where )
		throws SQLException
	{
		return sumByCriteria( _connection, _where,
			"OPTIMIST_LOCK" );
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public java.sql.Date getFecha()
	{
		return this.fecha;
	}

	public void setFecha( java.sql.Date _fecha )
	{

		// The time part is cut here too. Use setFechaExtended to keep it.
		this.fecha = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _fecha );

		this.fechaModified = true;
		this.fechaNull = ( fecha == null );
	}

	public void setFechaExtended( java.sql.Date _fecha )
	{

		// Assign without cutting the time part

		this.fecha = _fecha;

		this.fechaModified = true;
		this.fechaNull = ( fecha == null );
	}

	public void setNullFecha()
	{
		this.fecha = null;
		this.fechaModified = true;
		this.fechaNull = true;
	}

	public boolean isNullFecha()
	{
		return this.fechaNull;
	}

	/**
	 * Returns "" both for a null value and for the literal text "null". copy() reads through this
	 * getter, so a row holding "null" gives a copy holding "".
	 */
	public java.lang.String getObservaciones()
	{
		if( observaciones == null )
			return "";
		if( observaciones.equals("null"))
			return "";
		return this.observaciones;
	}

	public void setObservaciones( java.lang.String _observaciones )
	{
		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = ( observaciones == null );
	}

	public void setNullObservaciones()
	{
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones()
	{
		return this.observacionesNull;
	}

	/**
	 * Every column goes through a setter, so every column of the copy is marked Modified and an
	 * insert of the copy sends all of them. The dates pass through setFecHorAct and setFecha,
	 * which cut the time part, so a copied 10:30 timestamp becomes a plain date.
	 */
	public CencmbComprVisados copy()
	{

		CencmbComprVisados newObj = new CencmbComprVisados();

		if( this.nComprVisadosNull )
			newObj.setNullNComprVisados();
		else
			newObj.setNComprVisados( this.getNComprVisados() );

		if( this.nComprVersionNull )
			newObj.setNullNComprVersion();
		else
			newObj.setNComprVersion( this.getNComprVersion() );

		if( this.nUsuarioVisNull )
			newObj.setNullNUsuarioVis();
		else
			newObj.setNUsuarioVis( this.getNUsuarioVis() );

		if( this.nVisadoNull )
			newObj.setNullNVisado();
		else
			newObj.setNVisado( this.getNVisado() );

		if( this.nUsuarioNull )
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario( this.getNUsuario() );

		if( this.fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct( this.getFecHorAct() );

		if( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );

		if( this.fechaNull )
			newObj.setNullFecha();
		else
			newObj.setFecha( this.getFecha() );

		if( this.observacionesNull )
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones( this.getObservaciones() );

		return newObj;
	}

	/**
	 * Insert the data in database
	 *
	 * @param _connection Connection to persist the database
	 * @return true if was correct, otherside should throw exception
	 * @throws SQLException exception catched
	 */
	public boolean insert( Connection _connection )
		throws SQLException
	{

		// cFirstTime starts as a space and becomes ',' after the first column, so no comma leads
		// the list. For example, with only nVisado and fecha set, the columns become `
		// "N_VISADO","FECHA","OPTIMIST_LOCK"` and the values ` ?,?,?`.
		char cFirstTime = ' ';
		StringBuffer strColumns = new StringBuffer(129);
		StringBuffer strValues = new StringBuffer(27);

		if( this.nComprVisadosModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_COMPR_VISADOS" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.nComprVersionModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_COMPR_VERSION" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.nUsuarioVisModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_USUARIO_VIS" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.nVisadoModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_VISADO" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.nUsuarioModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "N_USUARIO" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.fecHorActModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FEC_HOR_ACT" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.fechaModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "FECHA" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		if( this.observacionesModified )
		{
			strColumns.append( cFirstTime );
			strColumns.append( '"' );
			strColumns.append( "OBSERVACIONES" );
			strColumns.append( '"' );

			strValues.append( cFirstTime );
			strValues.append( '?' );

			cFirstTime = ',';

		}

		// Optimist lock column
		strColumns.append( cFirstTime );
		strColumns.append( '"' );
		strColumns.append( "OPTIMIST_LOCK" );
		strColumns.append( '"' );
		strValues.append( cFirstTime );

		strValues.append( '?' );
		cFirstTime = ',';

		// The 44 sizes the buffer for the fixed SQL text. StringBuffer grows if that is short.
		StringBuffer strSentence = new StringBuffer( 44+strColumns.length()+strValues.length());

		// The column names are quoted identifiers, while update and the fixed statements use them
		// unquoted.
		strSentence.append( "INSERT INTO CENCMB_COMPR_VISADOS(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement( strSentence.toString());

			// Parameters must be bound in the same order the columns were appended above, and
			// iIndex counts the placeholders. A column added to one block must be added to the
			// other in the same position.
			if( this.nComprVisadosModified )
			{
				if( this.nComprVisadosNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.nComprVisados );
				iIndex++;
			}

			if( this.nComprVersionModified )
			{
				if( this.nComprVersionNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.nComprVersion );
				iIndex++;
			}

			if( this.nUsuarioVisModified )
			{
				if( this.nUsuarioVisNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.nUsuarioVis );
				iIndex++;
			}

			if( this.nVisadoModified )
			{
				if( this.nVisadoNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.nVisado );
				iIndex++;
			}

			if( this.nUsuarioModified )
			{
				if( this.nUsuarioNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, this.nUsuario );
				iIndex++;
			}

			// NULL is typed DATE, but a value is sent as a Timestamp, keeping whatever time part
			// the field holds.
			if( this.fecHorActModified )
			{
				if( this.fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( this.fecHorAct.getTime()));
				iIndex++;
			}

			if( this.fechaModified )
			{
				if( this.fechaNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( this.fecha.getTime()));
				iIndex++;
			}

			if( this.observacionesModified )
			{
				if( this.observacionesNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, this.observaciones );
				iIndex++;
			}

			// Optimist lock column
			// One by default
			ps.setLong( iIndex, 1 );

			// Mark value
			setOptimistLock( 1 );

			// The object already holds lock 1 before this runs, so it holds 1 even if the INSERT
			// fails.
			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		// Always true on return. Failures come out only as SQLException.
		return true;
	}


	/**
	 * Ignores the Modified flags and binds all nine parameters, writing unset columns as NULL. Any
	 * lock value the object held is replaced by 1.
	 */
	public boolean insertAll( Connection _connection )
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );

			if( this.nComprVisadosNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.nComprVisados );
			iIndex++;

			if( this.nComprVersionNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.nComprVersion );
			iIndex++;

			if( this.nUsuarioVisNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.nUsuarioVis );
			iIndex++;

			if( this.nVisadoNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.nVisado );
			iIndex++;

			if( this.nUsuarioNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, this.nUsuario );
			iIndex++;

			if( this.fecHorActNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( this.fecHorAct.getTime()));
			iIndex++;

			if( this.fechaNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( this.fecha.getTime()));
			iIndex++;

			if( this.observacionesNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, this.observaciones );
			iIndex++;

			// Optimist lock column
			// One by default
			ps.setLong( iIndex, 1 );

			// Mark value
			setOptimistLock( 1 );


			ps.executeUpdate();
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		return true;
	}

	public boolean update( Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{

		// hasColumnToUpdate turns true only for data columns. When nothing was modified no
		// statement runs, the lock stays as it is, and true is returned.
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		StringBuffer strSet = new StringBuffer(147);

		if( this.nComprVisadosModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_COMPR_VISADOS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.nComprVersionModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_COMPR_VERSION" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.nUsuarioVisModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_USUARIO_VIS" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.nVisadoModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_VISADO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.nUsuarioModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "N_USUARIO" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.fecHorActModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FEC_HOR_ACT" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.fechaModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "FECHA" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if( this.observacionesModified )
		{
			strSet.append( cFirstTime );
			strSet.append( "OBSERVACIONES" );
			strSet.append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		// The lock is always appended to SET, after the data columns, so its placeholder follows
		// theirs.
		strSet.append( cFirstTime );
		strSet.append( "OPTIMIST_LOCK" );
		strSet.append( "=?" );

		if( hasColumnToUpdate )
		{

			StringBuffer strSentence = new StringBuffer( 76+strSet.length());

			strSentence.append( "UPDATE CENCMB_COMPR_VISADOS SET " );
			strSentence.append( strSet );
			// The WHERE compares the lock value last read or written by this object, which is what
			// detects a concurrent change.
			strSentence.append( " WHERE N_COMPR_VISADOS=? AND OPTIMIST_LOCK=?" );

			PreparedStatement ps = null;
			int iIndex = 1;

			try
			{
				ps = _connection.prepareStatement( strSentence.toString());

				// Common values
				if( this.nComprVisadosModified )
				{
					if( this.nComprVisadosNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
						ps.setLong( iIndex, this.nComprVisados );
					iIndex++;
				}

				if( this.nComprVersionModified )
				{
					if( this.nComprVersionNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
						ps.setLong( iIndex, this.nComprVersion );
					iIndex++;
				}

				if( this.nUsuarioVisModified )
				{
					if( this.nUsuarioVisNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
						ps.setLong( iIndex, this.nUsuarioVis );
					iIndex++;
				}

				if( this.nVisadoModified )
				{
					if( this.nVisadoNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
						ps.setLong( iIndex, this.nVisado );
					iIndex++;
				}

				if( this.nUsuarioModified )
				{
					if( this.nUsuarioNull )
						ps.setNull( iIndex, Types.NUMERIC );
					else
						ps.setLong( iIndex, this.nUsuario );
					iIndex++;
				}

				if( this.fecHorActModified )
				{
					if( this.fecHorActNull )
						ps.setNull( iIndex, Types.DATE );
					else
						ps.setTimestamp( iIndex, new Timestamp( this.fecHorAct.getTime()));
					iIndex++;
				}

				if( this.fechaModified )
				{
					if( this.fechaNull )
						ps.setNull( iIndex, Types.DATE );
					else
						ps.setTimestamp( iIndex, new Timestamp( this.fecha.getTime()));
					iIndex++;
				}

				if( this.observacionesModified )
				{
					if( this.observacionesNull )
						ps.setNull( iIndex, Types.VARCHAR );
					else
						ps.setString( iIndex, this.observaciones );
					iIndex++;
				}

				// The lock wraps after 99: 5 becomes 6, 98 becomes 99, and 99 becomes 1. A value
				// of 0 from a NULL column also becomes 1.
				if( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock+1;
				else
					lNextOptimistLock = 1;

				ps.setLong( iIndex, lNextOptimistLock );
				iIndex++;

				// The WHERE key is the current field value. If the key was modified, this is the
				// same new value that SET writes.
				ps.setLong( iIndex, this.nComprVisados );
				iIndex++;

				ps.setLong( iIndex, this.optimistLock );

				// Zero rows means no row has this key and lock: it was deleted, or another writer
				// moved the lock. The object's lock is left unchanged in that case.
				if( ps.executeUpdate() == 0 )
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_COMPR_VISADOS" );
			}
			finally
			{
				if( ps != null )
					ps.close();
			}

			// The lock advances only after the UPDATE succeeded, so the next update or delete
			// sends the value now stored in the row.
			setOptimistLock( lNextOptimistLock );
		}
		return true;
	}

	/**
	 * Uses only the key and lock fields, so the object must hold the row's current lock from read,
	 * insert or update.
	 */
	public boolean delete( Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, this.nComprVisados );
			iIndex++;
			ps.setLong( iIndex, this.optimistLock );
			if( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENCMB_COMPR_VISADOS" );
		}
		finally
		{
			if( ps != null )
				ps.close();
		}
		return true;
	}

	/**
	 * Returns null when no row has the key. Closing the statement also closes its ResultSet under
	 * JDBC rules.
	 */
	public static CencmbComprVisados read( Connection _connection,
		long _nComprVisados )
		throws SQLException
	{

		CencmbComprVisados refCencmbComprVisados = new CencmbComprVisados();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _nComprVisados );
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if( rs.next())
			refCencmbComprVisados.loadResultSet( rs );
		else
			refCencmbComprVisados = null;

		ps.close();
		return refCencmbComprVisados;

	}

	/**
	 * Reads by column name, so any SELECT that includes these columns works. wasNull after getLong
	 * separates NULL from 0. The Modified flags are left as they were, so a freshly loaded object
	 * writes back only columns set afterwards, plus the lock.
	 */
	public void loadResultSet( java.sql.ResultSet _rs )
		throws SQLException
	{

		this.nComprVisados = _rs.getLong( "N_COMPR_VISADOS" );
		this.nComprVisadosNull = _rs.wasNull();

		this.nComprVersion = _rs.getLong( "N_COMPR_VERSION" );
		this.nComprVersionNull = _rs.wasNull();

		this.nUsuarioVis = _rs.getLong( "N_USUARIO_VIS" );
		this.nUsuarioVisNull = _rs.wasNull();

		this.nVisado = _rs.getLong( "N_VISADO" );
		this.nVisadoNull = _rs.wasNull();

		this.nUsuario = _rs.getLong( "N_USUARIO" );
		this.nUsuarioNull = _rs.wasNull();

		// getDate is called twice when the value is present. wasNull reports on the last call
		// either way, and the value is copied into a new java.sql.Date.
		if( _rs.getDate( "FEC_HOR_ACT" ) != null )
			this.fecHorAct = new java.sql.Date( _rs.getDate( "FEC_HOR_ACT" ).getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		this.optimistLockNull = _rs.wasNull();

		if( _rs.getDate( "FECHA" ) != null )
			this.fecha = new java.sql.Date( _rs.getDate( "FECHA" ).getTime());
		else
			this.fecha = null;
		this.fechaNull = _rs.wasNull();

		this.observaciones = _rs.getString( "OBSERVACIONES" );
		this.observacionesNull = _rs.wasNull();
	}

	// Start of code specific to statics

	public static java.util.Vector search( java.sql.Connection _connection,
		String _where, String _sort )
		throws SQLException
	{
		// _where and _sort are inserted verbatim; blank or null ones are left out. The result is a
		// raw Vector of loaded objects, empty when nothing matches.
		String query = "SELECT * FROM CENCMB_COMPR_VISADOS ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " +_where +" ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " +_sort+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		java.util.Vector myCencmbComprVisadoses =
			new java.util.Vector();

		while( ls_rs.next())
		{
			CencmbComprVisados myCencmbComprVisados = new CencmbComprVisados();
			myCencmbComprVisados.loadResultSet( ls_rs );
			myCencmbComprVisadoses.addElement( myCencmbComprVisados );
		}

		ls_rs.close();
		myStatement.close();
		return myCencmbComprVisadoses;
	}

	/**
	 * COUNT always returns one row, so next() is called without checking its result.
	 */
	public static long countByCriteria( Connection _connection, String _where )
		throws SQLException
	{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMPR_VISADOS ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " +_where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is pasted into SUM(). Over no matching rows SUM is NULL, which getDouble turns
	 * into 0, so an empty match returns 0.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName )
		throws SQLException
	{

		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_COMPR_VISADOS ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " +_where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are pasted into the SQL. A BigDecimal result becomes a Double and
	 * a Timestamp becomes a java.sql.Date with the same milliseconds; other types pass through. An
	 * aggregate over no rows is NULL, so null comes back.
	 */
	private static Object functionByCriteria( Connection _connection, String _where,
		String _columnName, String _function )
		throws SQLException
	{

		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_COMPR_VISADOS ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " +_where +" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );

		Object obj_result = null;

		if( ls_rs.next())
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof java.math.BigDecimal )
			{
				obj_result = new java.lang.Double( ((java.math.BigDecimal)obj_result).doubleValue());
			}
			else
				if( obj_result instanceof java.sql.Timestamp )
				{
					obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime());
				}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Any column name can be passed, not only numeric ones. A date column yields a java.sql.Date
	 * through functionByCriteria.
	 */
	public static Object maxByCriteria( Connection _connection, String _where,
		String _columnName )
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria( Connection _connection, String _where,
		String _columnName )
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Assigns the next value of the sequence as the identifier.
	 *
	 * @param _connection Connection used to read the sequence
	 * @exception SQLException if the sequence cannot be read
	 */
	public void newId( Connection _connection )
		throws SQLException
	{

		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try
		{
			// Takes the sequence's next value from DUAL. setNComprVisados marks the key as
			// modified, so a following insert includes it. With no row returned, the key is left
			// unchanged.
			st = _connection.createStatement();
			rs = st.executeQuery( "SELECT CENCMB_SEQ_COMPR_VISADOS.NEXTVAL FROM DUAL" );
			if( rs.next())
				this.setNComprVisados( rs.getLong( 1 ));
			rs.close();
		}
		finally
		{
			if( st != null )
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool and returns it in finally even when the query
	 * fails. Call this, or the overload, before insert so the new row gets a key.
	 */
	public void newId() throws SQLException
	{

		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId( conn );
		}
		finally
		{
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}

}
