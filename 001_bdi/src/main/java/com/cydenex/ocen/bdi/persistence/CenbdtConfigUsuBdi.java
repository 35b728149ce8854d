package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtConfigUsuBdi {

	// INSERT SENTENCE
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_CONFIG_USU_BDI(USER_ID,MODULO_BDI_INI,FEC_HOR_ACT,COD_USUARIO_ACT,ELEMENTO_BDI_INI,FLAG_EMPRESA,COD_ELEMENTO_BDI_INI,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)"; //$NON-NLS-1$
	// DELETE SENTENCE
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_CONFIG_USU_BDI WHERE USER_ID=? AND MODULO_BDI_INI=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$
	// SELECT SENTENCE
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_CONFIG_USU_BDI WHERE USER_ID=? AND MODULO_BDI_INI=?"; //$NON-NLS-1$

	private long userId;
	// To validate that attribute 'userId' has been set
	private boolean userIdNull = true;
	// To validate that attribute 'userId' has been modified
	private boolean userIdModified = false;

	private String moduloBdiIni;
	// To validate that attribute 'moduloBdiIni' has been set
	private boolean moduloBdiIniNull = true;
	// To validate that attribute 'moduloBdiIni' has been modified
	private boolean moduloBdiIniModified = false;

	private Date fecHorAct;
	// To validate that attribute 'fecHorAct' has been set
	private boolean fecHorActNull = true;
	// To validate that attribute 'fecHorAct' has been modified
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	// To validate that attribute 'codUsuarioAct' has been set
	private boolean codUsuarioActNull = true;
	// To validate that attribute 'codUsuarioAct' has been modified
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	// To validate that attribute 'optimistLock' has been set
	private boolean optimistLockNull = true;
	// To validate that attribute 'optimistLock' has been modified
	private boolean optimistLockModified = false;

	private String elementoBdiIni;
	// To validate that attribute 'elementoBdiIni' has been set
	private boolean elementoBdiIniNull = true;
	// To validate that attribute 'elementoBdiIni' has been modified
	private boolean elementoBdiIniModified = false;

	private String flagEmpresa;
	// To validate that attribute 'flagEmpresa' has been set
	private boolean flagEmpresaNull = true;
	// To validate that attribute 'flagEmpresa' has been modified
	private boolean flagEmpresaModified = false;

	private String codElementoBdiIni;
	// To validate that attribute 'codElementoBdiIni' has been set
	private boolean codElementoBdiIniNull = true;
	// To validate that attribute 'codElementoBdiIni' has been modified
	private boolean codElementoBdiIniModified = false;

	// GETTERS AND SETTERS FOR 'userId'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute userId
	* @return The value of attribute userId
	*/
	public long getUserId() {
		return this.userId;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute userId
	* @param _userId The value for attribute userId
	*/
	public void setUserId( long _userId ) {
		this.userId = _userId;
		this.userIdModified = true;
		this.userIdNull = false;
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'userId'
	*/
	public void setNullUserId() {
		userId = 0L;
		userIdModified = true;
		userIdNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	 * This function is used to get the sum for all USER_ID columns
	 * of a table called CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is transfered from the
	 *               service layer which is responsible for closing it
	 * @param _where sentence that is appended after WHERE key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @return a <code>double</code> that is the sum of values
	 * @exception SQLException
	 */
	public static double sumUserId ( Connection _connection, String _where )
	 throws SQLException {
	  return sumByCriteria( _connection , _where , "USER_ID" );
	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute userId is null
	* @return true if attribute userId is null
	*/
	public boolean isNullUserId() {
		return userIdNull;
	}

	// GETTERS AND SETTERS FOR 'moduloBdiIni'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute moduloBdiIni
	* @return The value of attribute moduloBdiIni
	*/
	public String getModuloBdiIni() {
		if (this.moduloBdiIni == null) return ""; //$NON-NLS-1$
		else if (this.moduloBdiIni.equals("null")) return ""; //$NON-NLS-1$
		else return this.moduloBdiIni;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute moduloBdiIni
	* @param _moduloBdiIni The value for attribute moduloBdiIni
	*/
	public void setModuloBdiIni( String _moduloBdiIni ) {
		this.moduloBdiIni = _moduloBdiIni;
		this.moduloBdiIniModified = true;
		this.moduloBdiIniNull = (this.moduloBdiIni == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'moduloBdiIni'
	*/
	public void setNullModuloBdiIni() {
		moduloBdiIni = null;
		moduloBdiIniModified = true;
		moduloBdiIniNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute moduloBdiIni is null
	* @return true if attribute moduloBdiIni is null
	*/
	public boolean isNullModuloBdiIni() {
		return moduloBdiIniNull;
	}

	// GETTERS AND SETTERS FOR 'fecHorAct'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute fecHorAct
	* @return The value of attribute fecHorAct
	*/
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute fecHorAct
	* @param _fecHorAct The value for attribute fecHorAct
	*/
	public void setFecHorAct( Date _fecHorAct ) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null );
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute fecHorAct, sending hours
	* @param _fecHorAct The value for attribute fecHorAct
	*/
	public void setFecHorActExtended( Date _fecHorAct ) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'fecHorAct'
	*/
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute fecHorAct is null
	* @return true if attribute fecHorAct is null
	*/
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	// GETTERS AND SETTERS FOR 'codUsuarioAct'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute codUsuarioAct
	* @return The value of attribute codUsuarioAct
	*/
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) return ""; //$NON-NLS-1$
		else if (this.codUsuarioAct.equals("null")) return ""; //$NON-NLS-1$
		else return this.codUsuarioAct;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute codUsuarioAct
	* @param _codUsuarioAct The value for attribute codUsuarioAct
	*/
	public void setCodUsuarioAct( String _codUsuarioAct ) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'codUsuarioAct'
	*/
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute codUsuarioAct is null
	* @return true if attribute codUsuarioAct is null
	*/
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	// GETTERS AND SETTERS FOR 'optimistLock'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute optimistLock
	* @return The value of attribute optimistLock
	*/
	public long getOptimistLock() {
		return this.optimistLock;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute optimistLock
	* @param _optimistLock The value for attribute optimistLock
	*/
	public void setOptimistLock( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'optimistLock'
	*/
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	 * This function is used to get the sum for all OPTIMIST_LOCK columns
	 * of a table called CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is transfered from the
	 *               service layer which is responsible for closing it
	 * @param _where sentence that is appended after WHERE key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @return a <code>double</code> that is the sum of values
	 * @exception SQLException
	 */
	public static double sumOptimistLock ( Connection _connection, String _where )
	 throws SQLException {
	  return sumByCriteria( _connection , _where , "OPTIMIST_LOCK" );
	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute optimistLock is null
	* @return true if attribute optimistLock is null
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// GETTERS AND SETTERS FOR 'elementoBdiIni'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute elementoBdiIni
	* @return The value of attribute elementoBdiIni
	*/
	public String getElementoBdiIni() {
		if (this.elementoBdiIni == null) return ""; //$NON-NLS-1$
		else if (this.elementoBdiIni.equals("null")) return ""; //$NON-NLS-1$
		else return this.elementoBdiIni;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute elementoBdiIni
	* @param _elementoBdiIni The value for attribute elementoBdiIni
	*/
	public void setElementoBdiIni( String _elementoBdiIni ) {
		this.elementoBdiIni = _elementoBdiIni;
		this.elementoBdiIniModified = true;
		this.elementoBdiIniNull = (this.elementoBdiIni == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'elementoBdiIni'
	*/
	public void setNullElementoBdiIni() {
		elementoBdiIni = null;
		elementoBdiIniModified = true;
		elementoBdiIniNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute elementoBdiIni is null
	* @return true if attribute elementoBdiIni is null
	*/
	public boolean isNullElementoBdiIni() {
		return elementoBdiIniNull;
	}

	// GETTERS AND SETTERS FOR 'flagEmpresa'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute flagEmpresa
	* @return The value of attribute flagEmpresa
	*/
	public String getFlagEmpresa() {
		if (this.flagEmpresa == null) return ""; //$NON-NLS-1$
		else if (this.flagEmpresa.equals("null")) return ""; //$NON-NLS-1$
		else return this.flagEmpresa;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute flagEmpresa
	* @param _flagEmpresa The value for attribute flagEmpresa
	*/
	public void setFlagEmpresa( String _flagEmpresa ) {
		this.flagEmpresa = _flagEmpresa;
		this.flagEmpresaModified = true;
		this.flagEmpresaNull = (this.flagEmpresa == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'flagEmpresa'
	*/
	public void setNullFlagEmpresa() {
		flagEmpresa = null;
		flagEmpresaModified = true;
		flagEmpresaNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute flagEmpresa is null
	* @return true if attribute flagEmpresa is null
	*/
	public boolean isNullFlagEmpresa() {
		return flagEmpresaNull;
	}

	// GETTERS AND SETTERS FOR 'codElementoBdiIni'

	// --------------------------------------------------------------------------
	/**
	* getter for attribute codElementoBdiIni
	* @return The value of attribute codElementoBdiIni
	*/
	public String getCodElementoBdiIni() {
		if (this.codElementoBdiIni == null) return ""; //$NON-NLS-1$
		else if (this.codElementoBdiIni.equals("null")) return ""; //$NON-NLS-1$
		else return this.codElementoBdiIni;
	}

	// --------------------------------------------------------------------------
	/**
	* setter for attribute codElementoBdiIni
	* @param _codElementoBdiIni The value for attribute codElementoBdiIni
	*/
	public void setCodElementoBdiIni( String _codElementoBdiIni ) {
		this.codElementoBdiIni = _codElementoBdiIni;
		this.codElementoBdiIniModified = true;
		this.codElementoBdiIniNull = (this.codElementoBdiIni == null );
	}

	// --------------------------------------------------------------------------
	/**
	* To assign a null value to attribute 'codElementoBdiIni'
	*/
	public void setNullCodElementoBdiIni() {
		codElementoBdiIni = null;
		codElementoBdiIniModified = true;
		codElementoBdiIniNull = true;

	}

	// --------------------------------------------------------------------------
	/**
	* Checks if attribute codElementoBdiIni is null
	* @return true if attribute codElementoBdiIni is null
	*/
	public boolean isNullCodElementoBdiIni() {
		return codElementoBdiIniNull;
	}

	// ------------------------------------

	public CenbdtConfigUsuBdi copy() {
		CenbdtConfigUsuBdi newObj = new CenbdtConfigUsuBdi();

		if ( userIdNull )
			newObj.setNullUserId();
		else
			newObj.setUserId( this.getUserId() );
		if ( moduloBdiIniNull )
			newObj.setNullModuloBdiIni();
		else
			newObj.setModuloBdiIni( this.getModuloBdiIni() );
		if ( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct( this.getFecHorAct() );
		if ( codUsuarioActNull )
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct( this.getCodUsuarioAct() );
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );
		if ( elementoBdiIniNull )
			newObj.setNullElementoBdiIni();
		else
			newObj.setElementoBdiIni( this.getElementoBdiIni() );
		if ( flagEmpresaNull )
			newObj.setNullFlagEmpresa();
		else
			newObj.setFlagEmpresa( this.getFlagEmpresa() );
		if ( codElementoBdiIniNull )
			newObj.setNullCodElementoBdiIni();
		else
			newObj.setCodElementoBdiIni( this.getCodElementoBdiIni() );

		return newObj;
	}

	// ------------------------------------------------------------------------

	public boolean insert( Connection _connection )
	 throws SQLException {
		StringBuffer strColumns = new StringBuffer(132);
		StringBuffer strValues = new StringBuffer(24);

		char cFirstTime = 32;
		if ( userIdModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "USER_ID" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( moduloBdiIniModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "MODULO_BDI_INI" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( fecHorActModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "FEC_HOR_ACT" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( codUsuarioActModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "COD_USUARIO_ACT" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( elementoBdiIniModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "ELEMENTO_BDI_INI" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( flagEmpresaModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "FLAG_EMPRESA" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}
		if ( codElementoBdiIniModified ) {
			strColumns.append( cFirstTime ).append( '"' ).append( "COD_ELEMENTO_BDI_INI" ).append( '"' );
			strValues.append( cFirstTime ).append( '?' );
			cFirstTime = ',';
		}

		strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
		strValues.append( cFirstTime ).append( '?' );
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append( "INSERT INTO CENBDT_CONFIG_USU_BDI(" ).append( strColumns ).append( ") VALUES (" ).append( strValues ).append( ")" );

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( strSentence.toString() );

			if ( userIdModified ) {
				if ( userIdNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, userId );
				iIndex++;
			}
			if ( moduloBdiIniModified ) {
				if ( moduloBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, moduloBdiIni );
				iIndex++;
			}
			if ( fecHorActModified ) {
				if ( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
				iIndex++;
			}
			if ( codUsuarioActModified ) {
				if ( codUsuarioActNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codUsuarioAct );
				iIndex++;
			}
			if ( elementoBdiIniModified ) {
				if ( elementoBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, elementoBdiIni );
				iIndex++;
			}
			if ( flagEmpresaModified ) {
				if ( flagEmpresaNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, flagEmpresa );
				iIndex++;
			}
			if ( codElementoBdiIniModified ) {
				if ( codElementoBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codElementoBdiIni );
				iIndex++;
			}
			ps.setLong( iIndex, 1L );
			this.setOptimistLock( 1L );

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	// ------------------------------------------------------------------------

	public boolean insertAll( Connection _connection )
	 throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( userIdNull )
				ps.setNull( iIndex, Types.NUMERIC );
			else
				ps.setLong( iIndex, userId );
			iIndex++;
			if ( moduloBdiIniNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, moduloBdiIni );
			iIndex++;
			if ( fecHorActNull )
				ps.setNull( iIndex, Types.DATE );
			else
				ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
			iIndex++;
			if ( codUsuarioActNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codUsuarioAct );
			iIndex++;
			if ( elementoBdiIniNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, elementoBdiIni );
			iIndex++;
			if ( flagEmpresaNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, flagEmpresa );
			iIndex++;
			if ( codElementoBdiIniNull )
				ps.setNull( iIndex, Types.VARCHAR );
			else
				ps.setString( iIndex, codElementoBdiIni );
			iIndex++;
			ps.setLong( iIndex, 1L );
			this.setOptimistLock( 1L );

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	// ------------------------------------------------------------------------

	public boolean update(Connection _connection)
	 throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(148);
		char cFirstTime = 32;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if ( userIdModified ) {
			strSet.append( cFirstTime ).append( "USER_ID" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( moduloBdiIniModified ) {
			strSet.append( cFirstTime ).append( "MODULO_BDI_INI" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ) {
			strSet.append( cFirstTime ).append( "FEC_HOR_ACT" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUsuarioActModified ) {
			strSet.append( cFirstTime ).append( "COD_USUARIO_ACT" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( elementoBdiIniModified ) {
			strSet.append( cFirstTime ).append( "ELEMENTO_BDI_INI" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( flagEmpresaModified ) {
			strSet.append( cFirstTime ).append( "FLAG_EMPRESA" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codElementoBdiIniModified ) {
			strSet.append( cFirstTime ).append( "COD_ELEMENTO_BDI_INI" ).append( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(90 + strSet.length());
			strSentence.append("UPDATE ");

			strSentence.append("CENBDT_CONFIG_USU_BDI SET ").append(strSet)
					.append(
							" WHERE USER_ID=? AND MODULO_BDI_INI=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if ( userIdModified ) {
				if ( userIdNull )
					ps.setNull( iIndex, Types.NUMERIC );
				else
					ps.setLong( iIndex, userId );
				iIndex++;
			}
			if ( moduloBdiIniModified ) {
				if ( moduloBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, moduloBdiIni );
				iIndex++;
			}
			if ( fecHorActModified ) {
				if ( fecHorActNull )
					ps.setNull( iIndex, Types.DATE );
				else
					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
				iIndex++;
			}
			if ( codUsuarioActModified ) {
				if ( codUsuarioActNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codUsuarioAct );
				iIndex++;
			}
			if ( elementoBdiIniModified ) {
				if ( elementoBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, elementoBdiIni );
				iIndex++;
			}
			if ( flagEmpresaModified ) {
				if ( flagEmpresaNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, flagEmpresa );
				iIndex++;
			}
			if ( codElementoBdiIniModified ) {
				if ( codElementoBdiIniNull )
					ps.setNull( iIndex, Types.VARCHAR );
				else
					ps.setString( iIndex, codElementoBdiIni );
				iIndex++;
			}
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the primary keys and the current optimist lock
				ps.setLong(iIndex, this.userId);
				iIndex++;
				ps.setString(iIndex, this.moduloBdiIni);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU_BDI");
				}
			}
			finally {
				if (ps != null) ps.close();
			}
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	// ------------------------------------------------------------------------

	public boolean delete(Connection _connection)
	 throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, userId );
			iIndex++;
			ps.setString( iIndex, moduloBdiIni );
			iIndex++;
			ps.setLong( iIndex, optimistLock );

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU_BDI");
			}
		}
		finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	// ------------------------------------------------------------------------
	/**
	 * Reads the record with the given primary key, or null if there is none
	*/
	public static CenbdtConfigUsuBdi read ( Connection _connection, long _userId, String _moduloBdiIni  )
	 throws SQLException {
		CenbdtConfigUsuBdi refCenbdtConfigUsuBdi = new CenbdtConfigUsuBdi();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _userId );
		iIndex++;
		ps.setString( iIndex, _moduloBdiIni );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) {
			refCenbdtConfigUsuBdi.loadResultSet( rs );
		} else
			refCenbdtConfigUsuBdi = null;
		ps.close();
		return refCenbdtConfigUsuBdi;
	}

	// ------------------------------------------------------------------------
	/**
	 * Method used to get result from database
	*/
	public void loadResultSet( ResultSet _rs)
		throws SQLException {
		this.userId = _rs.getLong( "USER_ID" );
		this.userIdNull = _rs.wasNull();
		this.moduloBdiIni = _rs.getString( "MODULO_BDI_INI" );
		this.moduloBdiIniNull = _rs.wasNull();
		if( _rs.getTimestamp( "FEC_HOR_ACT" ) != null )
			this.fecHorAct = new Date( _rs.getTimestamp( "FEC_HOR_ACT" ).getTime() );
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		this.optimistLockNull = _rs.wasNull();
		this.elementoBdiIni = _rs.getString( "ELEMENTO_BDI_INI" );
		this.elementoBdiIniNull = _rs.wasNull();
		this.flagEmpresa = _rs.getString( "FLAG_EMPRESA" );
		this.flagEmpresaNull = _rs.wasNull();
		this.codElementoBdiIni = _rs.getString( "COD_ELEMENTO_BDI_INI" );
		this.codElementoBdiIniNull = _rs.wasNull();
	}

	// ------------------------------------------------------------------------
	/**
	 * This function is used to get all records
	 * of a table called CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is transfered from the
	 *               service layer which is responsible for closing it
	 * @param _where sentence that is appended after WHERE key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @param _sort sentence that is appended after ORDER BY key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @return a <code>Vector</code> with all records found
	 * @exception SQLException
	*/
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_CONFIG_USU_BDI ";
		if( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfigUsuBdies = new Vector();
		CenbdtConfigUsuBdi myCenbdtConfigUsuBdi;
		while (ls_rs.next())
		{
			myCenbdtConfigUsuBdi= new CenbdtConfigUsuBdi();
			myCenbdtConfigUsuBdi.loadResultSet( ls_rs );
			myCenbdtConfigUsuBdies.addElement(myCenbdtConfigUsuBdi);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtConfigUsuBdies;
	}

	// -------------------------------------------------------------

	/**
	 * This function is used to count records of a table called
	 * CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is
	 *            transfered from the service layer which is responsible for
	 *            closing it
	 * @param _where sentence that is appended after WHERE key word. Radix
	 *            conditions should be sent using [table_alias].[column_name]
	 *            like in query SELECT clauses
	 * @return number of records counted
	 * @exception SQLException error querying the database
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_USU_BDI ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	//--------------------------------------------------------------

	private static double sumByCriteria ( Connection _connection,
	 String _where , String _columnName )
	 throws SQLException {
	  String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_USU_BDI ";
	  if( _where!= null && _where.trim().length()>0 )
		query += "WHERE " + _where + " ";

	  Statement myStatement = _connection.createStatement();
	  ResultSet ls_rs = myStatement.executeQuery( query );
	  ls_rs.next();
	  double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
	  ls_rs.close();
	  myStatement.close();
	  return ld_sumatory;
	}

	// -------------------------------------------------------------

	private static Object functionByCriteria ( Connection _connection,
		String _where, String _columnName, String _function )
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
			+ ") AS CALCULATION FROM CENBDT_CONFIG_USU_BDI ";
		if( _where!= null && _where.trim().length()>0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if( obj_result instanceof BigDecimal )
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			else if( obj_result instanceof Timestamp )
				obj_result = new Date( ((Timestamp) obj_result ).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	// -------------------------------------------------------------
	/**
	 * This function is used to get the maximum value for a column
	 * of a table called CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is transfered from the
	 *               service layer which is responsible for closing it
	 * @param _where sentence that is appended after WHERE key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @param _columnName name of the column for which the maximum value is calculated
	 * @return a <code>Object</code> that represents the maximum value
	 * @exception SQLException
	*/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria( _connection , _where, _columnName, "MAX");
	}

	// -------------------------------------------------------------
	/**
	 * This function is used to get the minimum value for a column
	 * of a table called CENBDT_CONFIG_USU_BDI.
	 * @param _connection SQL connection for database. This connection is transfered from the
	 *               service layer which is responsible for closing it
	 * @param _where sentence that is appended after WHERE key word. Radix conditions should be
	 *              sent using [table_alias].[column_name] like in query SELECT
	 *              clauses
	 * @param _columnName name of the column for which the minimum value is calculated
	 * @return a <code>Object</code> that represents the minimum value
	 * @exception SQLException
	*/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId( Connection _connection )
	  throws SQLException{
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
		    rs = st.executeQuery( "SELECT CENBDT_SEQ_CONFIG_USU_BDI.NEXTVAL FROM DUAL" );
			if( rs.next() )
		    	this.setUserId( rs.getLong(1) );
		    rs.close();
		} finally {
			if (st != null) st.close();
		}

	}

	public void newId( )
		throws SQLException {
		Pool refPool = Pool.getInstance( );
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId( conn );
		} finally {
			if (conn != null) refPool.freeConnection( conn );
		}
	}

}
