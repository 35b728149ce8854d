/*
 * Maps one row of CENEMI_DEAL_TYPE_MODE, keyed by ID_DEAL_TYPE, MODO and FECHA_INICIO, to an
 * object and runs its JDBC reads and writes. Each column is held as a value, a null flag and a
 * modified flag. Setters mark a column modified, insert and update write only modified columns,
 * and loading, inserting or updating clears the flags while delete sets them all. OPTIMIST_LOCK
 * acts as a row version: inserts write 1, update and delete match the held value, update advances
 * it, and a zero-row result raises GcgcCorruptedRegisterException. Static methods build queries
 * from caller-supplied WHERE and ORDER BY text and return a Vector, an iterator, a count, a sum or
 * a MIN/MAX value.
 */
package com.cydenex.ocen.emi.manage.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistence object for table CENEMI_DEAL_TYPE_MODE.
 */
@SuppressWarnings("compatibility:2408628460312634896")
public class CenemiDealTypeMode {

	// **********************************
	// **                              **
	// ** SQL LITERALS TO BASIC ACCESS **
	// **                              **
	// **********************************

	/** INSERT SentenceSQL for all coloms. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_DEAL_TYPE_MODE(ID_DEAL_TYPE,MODO,FECHA_INICIO,FECHA_FIN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

	/** DELETE SentenceSQL in base the PK. */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_DEAL_TYPE_MODE WHERE ID_DEAL_TYPE=? AND MODO=? AND FECHA_INICIO=? AND OPTIMIST_LOCK=?";

	/** SELECT SentenceSQL in base PK. */
	private static final String SQL_READ = "SELECT * FROM CENEMI_DEAL_TYPE_MODE WHERE ID_DEAL_TYPE=? AND MODO=? AND FECHA_INICIO=?";

	// **********************************
	// **                              **
	// **        TABLE COLUMN'S        **
	// **                              **
	// **********************************

	/** (PK) */
	private String idDealType;

	/**
	 * Tells insert, insertAll and update to bind SQL NULL instead of the value; it starts true, so
	 * a key never set binds as NULL in insertAll.
	 */
	private boolean idDealTypeNull = true;

	/**
	 * Set by every setter, including the setNull form; insert and update put a column in their SQL
	 * only while this is true, and resetModifiedFlags clears it.
	 */
	private boolean idDealTypeModified = false;

	/** (PK) */
	private long modo;

	/**
	 * A primitive long cannot hold null, so this flag alone marks SQL NULL; setNullModo also
	 * stores 0 in the value.
	 */
	private boolean modoNull = true;

	private boolean modoModified = false;

	/** (PK) */
	private Date fechaInicio;

	private boolean fechaInicioNull = true;

	private boolean fechaInicioModified = false;

	private Date fechaFin;

	private boolean fechaFinNull = true;

	private boolean fechaFinModified = false;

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

	/**
	 * Row version: insert and insertAll write 1, update writes the next value in the cycle 1 to
	 * 99, and both update and delete only match a row whose lock equals the value held here.
	 */
	private long optimistLock;

	/**
	 * Only the constructor default, setNullOptimistLock and loadResultSet can make this true;
	 * update and delete bind the long value whatever this flag says.
	 */
	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	// **********************************
	// **                              **
	// **           Accessors          **
	// **                              **
	// **********************************

	public String getIdDealType () {
		// Returns "" both for a Java null and for the literal text "null", so the result alone
		// cannot show SQL NULL; isNullIdDealType reports that.
		if ( idDealType == null ) {
			return "";
		}
		if ( idDealType.equals ( "null" ) ) {
			return "";
		}
		return ( idDealType );
	}

	/**
	 * Accepts null, in which case the column is flagged NULL and still flagged modified, so the
	 * next insert or update writes NULL.
	 */
	public void setIdDealType ( String _idDealType ) {
		this.idDealType = _idDealType;
		this.idDealTypeModified = true;
		this.idDealTypeNull = ( this.idDealType == null );
	}

	/**
	 * Same end state as setIdDealType(null).
	 */
	public void setNullIdDealType () {
		this.idDealType = null;
		this.idDealTypeModified = true;
		this.idDealTypeNull = true;
	}

	public boolean isNullIdDealType () {
		return this.idDealTypeNull;
	}

	/**
	 * Returns 0 when the column is NULL; isNullModo tells a NULL apart from a stored 0.
	 */
	public long getModo () {
		return ( modo );
	}

	public void setModo ( long _modo ) {
		this.modo = _modo;
		this.modoModified = true;
		this.modoNull = false;
	}

	public void setNullModo () {
		this.modo = 0;
		this.modoModified = true;
		this.modoNull = true;
	}

	public boolean isNullModo () {
		return this.modoNull;
	}

	public Date getFechaInicio () {
		return ( fechaInicio );
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime and derives the null flag from
	 * that result, not from the argument.
	 */
	public void setFechaInicio ( Date _fechaInicio ) {
		this.fechaInicio = SQLLanguageHelper.simpleDateWithoutTime ( _fechaInicio );
		this.fechaInicioModified = true;
		this.fechaInicioNull = ( this.fechaInicio == null );
	}

	/**
	 * Stores the date exactly as given, without the helper call that setFechaInicio makes.
	 */
	public void setFechaInicioExtended ( Date _fechaInicio ) {
		this.fechaInicio = _fechaInicio;
		this.fechaInicioModified = true;
		this.fechaInicioNull = ( this.fechaInicio == null );
	}

	public void setNullFechaInicio () {
		this.fechaInicio = null;
		this.fechaInicioModified = true;
		this.fechaInicioNull = true;
	}

	public boolean isNullFechaInicio () {
		return this.fechaInicioNull;
	}

	public Date getFechaFin () {
		return ( fechaFin );
	}

	public void setFechaFin ( Date _fechaFin ) {
		this.fechaFin = SQLLanguageHelper.simpleDateWithoutTime ( _fechaFin );
		this.fechaFinModified = true;
		this.fechaFinNull = ( this.fechaFin == null );
	}

	public void setFechaFinExtended ( Date _fechaFin ) {
		this.fechaFin = _fechaFin;
		this.fechaFinModified = true;
		this.fechaFinNull = ( this.fechaFin == null );
	}

	public void setNullFechaFin () {
		this.fechaFin = null;
		this.fechaFinModified = true;
		this.fechaFinNull = true;
	}

	public boolean isNullFechaFin () {
		return this.fechaFinNull;
	}

	public Date getCreateDate () {
		return ( createDate );
	}

	/**
	 * insert never fills CREATE_DATE by itself; the column is written only after this setter or
	 * setCreateDateExtended has flagged it.
	 */
	public void setCreateDate ( Date _createDate ) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime ( _createDate );
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}

	public void setCreateDateExtended ( Date _createDate ) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}

	public void setNullCreateDate () {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate () {
		return this.createDateNull;
	}

	public Date getUpdateDate () {
		return ( updateDate );
	}

	/**
	 * update does not touch UPDATE_DATE on its own; it changes in the row only when set here
	 * before update is called.
	 */
	public void setUpdateDate ( Date _updateDate ) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime ( _updateDate );
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}

	public void setUpdateDateExtended ( Date _updateDate ) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}

	public void setNullUpdateDate () {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate () {
		return this.updateDateNull;
	}

	public String getUpdateProgram () {
		if ( updateProgram == null ) {
			return "";
		}
		if ( updateProgram.equals ( "null" ) ) {
			return "";
		}
		return ( updateProgram );
	}

	public void setUpdateProgram ( String _updateProgram ) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( this.updateProgram == null );
	}

	public void setNullUpdateProgram () {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram () {
		return this.updateProgramNull;
	}

	public String getUpdateUser () {
		if ( updateUser == null ) {
			return "";
		}
		if ( updateUser.equals ( "null" ) ) {
			return "";
		}
		return ( updateUser );
	}

	public void setUpdateUser ( String _updateUser ) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( this.updateUser == null );
	}

	public void setNullUpdateUser () {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser () {
		return this.updateUserNull;
	}

	/**
	 * After a successful insert this is 1, and after a successful update it is the value just
	 * written to the row.
	 */
	public long getOptimistLock () {
		return ( optimistLock );
	}

	/**
	 * Also flags the lock modified, but insert and update append OPTIMIST_LOCK on their own, so
	 * that flag never decides whether the column is written.
	 */
	public void setOptimistLock ( long _optimistLock ) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock () {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public boolean isNullOptimistLock () {
		return this.optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so all nine columns end up flagged modified on
	 * the new object, NULL ones included. String columns are read through the getters, so a stored
	 * literal "null" is copied as "", and dates go through the plain setters, which call
	 * SQLLanguageHelper.simpleDateWithoutTime again.
	 */
	public CenemiDealTypeMode copy () {
		CenemiDealTypeMode newObj = new CenemiDealTypeMode ();
		if ( this.idDealTypeNull )         newObj.setNullIdDealType ();
		else newObj.setIdDealType ( getIdDealType () );
		if ( this.modoNull )         newObj.setNullModo ();
		else newObj.setModo ( getModo () );
		if ( this.fechaInicioNull )         newObj.setNullFechaInicio ();
		else newObj.setFechaInicio ( getFechaInicio () );
		if ( this.fechaFinNull )         newObj.setNullFechaFin ();
		else newObj.setFechaFin ( getFechaFin () );
		if ( this.createDateNull )         newObj.setNullCreateDate ();
		else newObj.setCreateDate ( getCreateDate () );
		if ( this.updateDateNull )         newObj.setNullUpdateDate ();
		else newObj.setUpdateDate ( getUpdateDate () );
		if ( this.updateProgramNull )         newObj.setNullUpdateProgram ();
		else newObj.setUpdateProgram ( getUpdateProgram () );
		if ( this.updateUserNull )         newObj.setNullUpdateUser ();
		else newObj.setUpdateUser ( getUpdateUser () );
		if ( this.optimistLockNull )         newObj.setNullOptimistLock ();
		else newObj.setOptimistLock ( getOptimistLock () );
		return newObj;
	}

	// **********************************
	// **                              **
	// **          Modified Flags      **
	// **                              **
	// **********************************

	/** Forced when select SentenceSQL | insert | update */
	protected void resetModifiedFlags () {
		// Afterwards insert writes only OPTIMIST_LOCK and update sends no statement until some
		// setter is called again.
		this.idDealTypeModified = false;
		this.modoModified = false;
		this.fechaInicioModified = false;
		this.fechaFinModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/** Forced after the delete command */
	protected void setModifiedFlags () {
		// With every column flagged, a later insert on the same object writes all nine columns
		// from the values still held in memory.
		this.idDealTypeModified = true;
		this.modoModified = true;
		this.fechaInicioModified = true;
		this.fechaFinModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	// **********************************
	// **                              **
	// **         DML Methods          **
	// **                              **
	// **********************************

	/**
	 * Insert SQL Sentence only with fields modificated (ALL PK's MANDATORY);
	 * 
	 * @param _connection DB Connection
	 * @exception SQLException database error
	 * @return true = Insert OK !
	 */
	public boolean insert ( Connection _connection )  throws SQLException {
		// The initial capacities only size the buffers; they grow as needed.
		StringBuffer strColumns = new StringBuffer ( 124 );
		StringBuffer strValues = new StringBuffer ( 27 );

		// Separator put before each item: a space before the first, a comma afterwards. One
		// variable feeds both lists, so the column and placeholder counts stay equal. Example:
		// with only ID_DEAL_TYPE and MODO modified the lists become '
		// "ID_DEAL_TYPE","MODO","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';

		if ( this.idDealTypeModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "ID_DEAL_TYPE" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.modoModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "MODO" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.fechaInicioModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "FECHA_INICIO" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.fechaFinModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "FECHA_FIN" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.createDateModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "CREATE_DATE" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.updateDateModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "UPDATE_DATE" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.updateProgramModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "UPDATE_PROGRAM" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}
		if ( this.updateUserModified ) {
			strColumns.append ( cFirstTime );
			strColumns.append ( '\"' );
			strColumns.append ( "UPDATE_USER" );
			strColumns.append ( '\"' );
			strValues.append ( cFirstTime );
			strValues.append ( '?' );
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, so the statement has at least one column even
		// when no setter was called.
		strColumns.append ( cFirstTime );
		strColumns.append ( '\"' );
		strColumns.append ( "OPTIMIST_LOCK" );
		strColumns.append ( '\"' );
		strValues.append ( cFirstTime );
		strValues.append ( '?' );
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer ( 45 + strColumns.length () + strValues.length () );
		strSentence.append ( "INSERT INTO CENEMI_DEAL_TYPE_MODE(" );
		strSentence.append ( strColumns );
		strSentence.append ( ") VALUES (" );
		strSentence.append ( strValues );
		strSentence.append ( ")" );

		PreparedStatement ps = null;
		// The bind position advances only for modified columns, in the same order as the column
		// list built above; changing one block's order without the other binds values to the wrong
		// columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement ( strSentence.toString () );

			if ( this.idDealTypeModified ) {
				if ( this.idDealTypeNull ) {
					ps.setNull ( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString ( iIndex, this.idDealType );
				}
				iIndex++;
			}

			if ( this.modoModified ) {
				if ( this.modoNull ) {
					ps.setNull ( iIndex, java.sql.Types.NUMERIC );
				} else {
					ps.setLong ( iIndex, this.modo );
				}
				iIndex++;
			}

			if ( this.fechaInicioModified ) {
				if ( this.fechaInicioNull ) {
					ps.setNull ( iIndex, java.sql.Types.DATE );
				} else {
					// Dates are bound as a Timestamp built from the millisecond value, so any time
					// part held in the Date is sent as well.
					ps.setTimestamp ( iIndex, new Timestamp ( this.fechaInicio.getTime () ) );
				}
				iIndex++;
			}

			if ( this.fechaFinModified ) {
				if ( this.fechaFinNull ) {
					ps.setNull ( iIndex, java.sql.Types.DATE );
				} else {
					ps.setTimestamp ( iIndex, new Timestamp ( this.fechaFin.getTime () ) );
				}
				iIndex++;
			}

			if ( this.createDateModified ) {
				if ( this.createDateNull ) {
					ps.setNull ( iIndex, java.sql.Types.DATE );
				} else {
					ps.setTimestamp ( iIndex, new Timestamp ( this.createDate.getTime () ) );
				}
				iIndex++;
			}

			if ( this.updateDateModified ) {
				if ( this.updateDateNull ) {
					ps.setNull ( iIndex, java.sql.Types.DATE );
				} else {
					ps.setTimestamp ( iIndex, new Timestamp ( this.updateDate.getTime () ) );
				}
				iIndex++;
			}

			if ( this.updateProgramModified ) {
				if ( this.updateProgramNull ) {
					ps.setNull ( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString ( iIndex, this.updateProgram );
				}
				iIndex++;
			}

			if ( this.updateUserModified ) {
				if ( this.updateUserNull ) {
					ps.setNull ( iIndex, java.sql.Types.VARCHAR );
				} else {
					ps.setString ( iIndex, this.updateUser );
				}
				iIndex++;
			}

			/** Asigment of value to OPTIMIST_LOCK */
			ps.setLong ( iIndex, 1 );
			// The in-memory lock becomes 1 before executeUpdate runs; if the statement throws, the
			// object keeps lock 1 along with its modified flags.
			this.setOptimistLock ( 1 );

			ps.executeUpdate ();
		} finally {
			if ( ps != null ) {
				ps.close ();
			}
		}
		// Reached only when executeUpdate did not throw, so the method either returns true or
		// throws, never returns false.
		this.resetModifiedFlags ();
		return true;
	}

	/**
	 * Insert SQL Sentence with ALL Colums.
	 * 
	 * @param _connection DB Connection
	 * @exception SQLException database error
	 * @return true = Insercion Correct.
	 */
	public boolean insertAll ( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binds all nine parameters in SQL_INSERT_ALL column order, checking the null flags
			// and ignoring the modified flags.
			ps = _connection.prepareStatement ( SQL_INSERT_ALL );

			if ( this.idDealTypeNull ) {
				ps.setNull ( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString ( iIndex, this.idDealType );
			}
			iIndex++;


			if ( this.modoNull ) {
				ps.setNull ( iIndex, java.sql.Types.NUMERIC );
			} else {
				ps.setLong ( iIndex, this.modo );
			}
			iIndex++;


			if ( this.fechaInicioNull ) {
				ps.setNull ( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp ( iIndex, new Timestamp ( this.fechaInicio.getTime () ) );
			}
			iIndex++;


			if ( this.fechaFinNull ) {
				ps.setNull ( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp ( iIndex, new Timestamp ( this.fechaFin.getTime () ) );
			}
			iIndex++;


			if ( this.createDateNull ) {
				ps.setNull ( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp ( iIndex, new Timestamp ( this.createDate.getTime () ) );
			}
			iIndex++;


			if ( this.updateDateNull ) {
				ps.setNull ( iIndex, java.sql.Types.DATE );
			} else {
				ps.setTimestamp ( iIndex, new Timestamp ( this.updateDate.getTime () ) );
			}
			iIndex++;


			if ( this.updateProgramNull ) {
				ps.setNull ( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString ( iIndex, this.updateProgram );
			}
			iIndex++;


			if ( this.updateUserNull ) {
				ps.setNull ( iIndex, java.sql.Types.VARCHAR );
			} else {
				ps.setString ( iIndex, this.updateUser );
			}
			iIndex++;

			/** Asigment of value to OPTIMIST_LOCK */
			ps.setLong ( iIndex, 1 );
			this.setOptimistLock ( 1 );

			ps.executeUpdate ();
		} finally {
			if ( ps != null ) {
				ps.close ();
			}
		}
		// Clears the flags even of columns never set, so a later update writes only what is
		// changed after this call.
		this.resetModifiedFlags ();
		return true;
	}

	/**
	 * Updates the table IN BASE A ALL KEY FIELD with PK; (ALL PK's MANDATORY)
	 * 
	 * @param _connection DB Connection
	 * @exception SQLException database error
	 * @exception GcgcCorruptedRegisterException optimistlock exception
	 * @return true = correct Update
	 */
	public boolean update ( Connection _connection )
			throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer ( 142 );

		char cFirstTime = ' ';
		// True once any column other than OPTIMIST_LOCK is modified; a changed lock alone never
		// causes a statement to run.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( this.idDealTypeModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "ID_DEAL_TYPE" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.modoModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "MODO" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.fechaInicioModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "FECHA_INICIO" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.fechaFinModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "FECHA_FIN" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.createDateModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "CREATE_DATE" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateDateModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "UPDATE_DATE" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateProgramModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "UPDATE_PROGRAM" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateUserModified ) {
			strSet.append ( cFirstTime );
			strSet.append ( "UPDATE_USER" );
			strSet.append ( "=?" );
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK closes every SET clause that is sent, after the modified columns.
		strSet.append ( cFirstTime );
		strSet.append ( "OPTIMIST_LOCK" );
		strSet.append ( "=?" );

		/** If optimistLock field is only modified don't call to the update */
		if ( hasColumnToUpdate ) {
			// The WHERE clause matches the three key columns plus the lock value held now, so only
			// a row whose lock still equals the one this object last read or wrote is changed.
			StringBuffer strSentence = new StringBuffer ( 104 + strSet.length () );
			strSentence.append ( "UPDATE CENEMI_DEAL_TYPE_MODE SET " );
			strSentence.append ( strSet );
			strSentence.append ( " WHERE ID_DEAL_TYPE=? AND MODO=? AND FECHA_INICIO=? AND OPTIMIST_LOCK=?" );

			PreparedStatement psUpdate = null;
			// Parameter order: the modified SET columns, then the new lock, then the three key
			// values, then the current lock.
			int iIndex = 1;
			try {

				psUpdate = _connection.prepareStatement ( strSentence.toString () );
				if ( this.idDealTypeModified ) {
					if ( this.idDealTypeNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString ( iIndex, this.idDealType );
					}
					iIndex++;
				}
				if ( this.modoModified ) {
					if ( this.modoNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.NUMERIC );
					} else {
						psUpdate.setLong ( iIndex, this.modo );
					}
					iIndex++;
				}
				if ( this.fechaInicioModified ) {
					if ( this.fechaInicioNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp ( iIndex, new Timestamp ( this.fechaInicio.getTime () ) );
					}
					iIndex++;
				}
				if ( this.fechaFinModified ) {
					if ( this.fechaFinNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp ( iIndex, new Timestamp ( this.fechaFin.getTime () ) );
					}
					iIndex++;
				}
				if ( this.createDateModified ) {
					if ( this.createDateNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp ( iIndex, new Timestamp ( this.createDate.getTime () ) );
					}
					iIndex++;
				}
				if ( this.updateDateModified ) {
					if ( this.updateDateNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.DATE );
					} else {
						psUpdate.setTimestamp ( iIndex, new Timestamp ( this.updateDate.getTime () ) );
					}
					iIndex++;
				}
				if ( this.updateProgramModified ) {
					if ( this.updateProgramNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString ( iIndex, this.updateProgram );
					}
					iIndex++;
				}
				if ( this.updateUserModified ) {
					if ( this.updateUserNull ) {
						psUpdate.setNull ( iIndex, java.sql.Types.VARCHAR );
					} else {
						psUpdate.setString ( iIndex, this.updateUser );
					}
					iIndex++;
				}

				/** Control of OPTIMIST_LOCK */
				if ( this.optimistLock < 99 ) {
					// The lock cycles from 1 to 99: a held 5 writes 6, a held 98 writes 99, and a
					// held 99 writes 1.
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong ( iIndex, lNextOptimistLock );
				// The key values below come from the current fields, so if a key column was itself
				// modified, the WHERE looks for the new value rather than the one the row holds.
				iIndex++;

				/** FIELD PRIMARY KEY STRING type */
				psUpdate.setString ( iIndex, this.idDealType );
				iIndex++;
				/** FIELD PRIMARY KEY LONG type */
				psUpdate.setLong ( iIndex, this.modo );
				iIndex++;
				/** FIELD PRIMARY KEY DATE type */
				psUpdate.setTimestamp ( iIndex, new Timestamp ( this.fechaInicio.getTime () ) );
				iIndex++;
				// The WHERE uses the lock before the increment; lNextOptimistLock only appears in
				// the SET clause.
				psUpdate.setLong ( iIndex, this.optimistLock );

				// Zero rows means no row has this key with this lock, either because the row is
				// gone or because another writer advanced its lock; the exception skips the lock
				// advance and flag reset below, leaving the object as it was.
				if ( psUpdate.executeUpdate () == 0 ) {
					throw new GcgcCorruptedRegisterException ( "No rows updated in table " + "CENEMI_DEAL_TYPE_MODE" );
				}
			} finally {
				if ( psUpdate != null ) {
					psUpdate.close ();
				}
			}

			/** OK Updates setOptimistLock and Flags CLOSE */
			this.setOptimistLock ( lNextOptimistLock );
			// Runs after the lock advance so the modified flag that setOptimistLock raised is
			// cleared too; the object then mirrors the row and can be updated again.
			this.resetModifiedFlags ();
		}
		// Also returned when no statement ran because nothing besides the lock was modified.
		return true;
	}

	/**
	 * Deletes the row of the table; (ALL PK's MANDATORY)
	 * 
	 * @param _connection DB Connection
	 * @exception SQLException Error of base of data
	 * @exception GcgcCorruptedRegisterException optimistlock exception
	 * @return true = borrado correcto
	 */
	public boolean delete ( Connection _connection )
			throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Uses the same key-plus-lock match as update; a lock changed elsewhere since this
			// object last read or wrote the row deletes nothing and raises the exception below.
			ps = _connection.prepareStatement ( SQL_DELETE );

			/** Key Field STRING Type */
			ps.setString ( iIndex, this.idDealType );
			iIndex++;

			/** Key Field LONG Type */
			ps.setLong ( iIndex, this.modo );
			iIndex++;

			/** Key Field DATE Type */
			ps.setTimestamp ( iIndex, new Timestamp ( this.fechaInicio.getTime () ) );
			iIndex++;

			ps.setLong ( iIndex, this.optimistLock );

			if ( ps.executeUpdate () == 0 ) {
				throw new GcgcCorruptedRegisterException ( "No rows updated in table " + "CENEMI_DEAL_TYPE_MODE" );
			}
		} finally {
			if ( ps != null ) {
				ps.close ();
			}
		}
		// Field values stay in place and every flag is set, so insert on this object would write
		// them all back.
		this.setModifiedFlags (); // For Sure
		return true;
	}

	/** Read in base a PK. Returns null when no row matches. */
	public static CenemiDealTypeMode read ( Connection _connection
											, String _idDealType
											, long _modo
											, Date _fechaInicio )
			throws SQLException {
		// A fresh object is filled so that a miss can simply return null.
		CenemiDealTypeMode refCenemiDealTypeMode = new CenemiDealTypeMode ();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement ( SQL_READ );

		ps.setString ( iIndex, _idDealType );
		iIndex++;
		ps.setLong ( iIndex, _modo );
		iIndex++;
		// _fechaInicio must be non-null, since getTime is called on it before the query runs.
		ps.setTimestamp ( iIndex, new Timestamp ( _fechaInicio.getTime () ) );
		iIndex++;

		ResultSet rs = ps.executeQuery ();
		// Only the first matching row is loaded into the result.
		if ( rs.next () ) {
			refCenemiDealTypeMode.loadResultSet ( rs );
		} else {
			refCenemiDealTypeMode = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close ();
		return refCenemiDealTypeMode;
	}

	/** Loads in the object the row of the ResulTset */
	public void loadResultSet ( ResultSet _rs ) throws SQLException {
		// Reads by column name from the row the cursor is on, so the caller must already have
		// moved it with next(). Each wasNull call directly follows a read of the same column, so
		// every null flag describes its own column.
		this.idDealType = _rs.getString ( "ID_DEAL_TYPE" );
		this.idDealTypeNull = _rs.wasNull ();

		this.modo = _rs.getLong ( "MODO" );
		this.modoNull = _rs.wasNull ();
		// getDate runs twice when the value is present; the wasNull below still refers to
		// FECHA_INICIO because no other column is read in between.
		if ( _rs.getDate ( "FECHA_INICIO" ) != null ) {
			this.fechaInicio = new Date ( _rs.getDate ( "FECHA_INICIO" ).getTime () );
		} else {
			this.fechaInicio = null;
		}
		this.fechaInicioNull = _rs.wasNull ();
		if ( _rs.getDate ( "FECHA_FIN" ) != null ) {
			this.fechaFin = new Date ( _rs.getDate ( "FECHA_FIN" ).getTime () );
		} else {
			this.fechaFin = null;
		}
		this.fechaFinNull = _rs.wasNull ();
		if ( _rs.getDate ( "CREATE_DATE" ) != null ) {
			this.createDate = new Date ( _rs.getDate ( "CREATE_DATE" ).getTime () );
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull ();
		if ( _rs.getDate ( "UPDATE_DATE" ) != null ) {
			this.updateDate = new Date ( _rs.getDate ( "UPDATE_DATE" ).getTime () );
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull ();
		this.updateProgram = _rs.getString ( "UPDATE_PROGRAM" );
		this.updateProgramNull = _rs.wasNull ();

		this.updateUser = _rs.getString ( "UPDATE_USER" );
		this.updateUserNull = _rs.wasNull ();

		this.optimistLock = _rs.getLong ( "OPTIMIST_LOCK" );
		this.optimistLockNull = _rs.wasNull ();

		// The loaded row counts as unchanged, so an immediate update sends nothing and an insert
		// writes only OPTIMIST_LOCK.
		this.resetModifiedFlags ();
	}

	/** Returns Vector of object loads with results of database */
	public static Vector search ( Connection _connection, String _where, String _sort ) throws SQLException {
		// _where and _sort are appended as raw SQL text using column names; a null or blank value
		// drops its clause. Example: where "MODO=1" and sort "FECHA_INICIO" give "SELECT * FROM
		// CENEMI_DEAL_TYPE_MODE WHERE MODO=1  ORDER BY FECHA_INICIO ".
		String query = "SELECT * FROM CENEMI_DEAL_TYPE_MODE ";
		if ( _where != null && _where.trim ().length () > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim ().length () > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery ( query );

		// Every matching row is loaded into the Vector before the statement is closed;
		// searchIterator instead keeps the cursor open and builds objects one at a time.
		Vector myCenemiDealTypeModees = new Vector ();
		while ( ls_rs.next () ) {
			CenemiDealTypeMode myCenemiDealTypeMode = new CenemiDealTypeMode ();
			myCenemiDealTypeMode.loadResultSet ( ls_rs );
			myCenemiDealTypeModees.addElement ( myCenemiDealTypeMode );
		}

		ls_rs.close ();
		myStatement.close ();
		return ( myCenemiDealTypeModees );
	}

	/** Iterator of object loads with results of database */
	public static ISQLIterator searchIterator ( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENEMI_DEAL_TYPE_MODE ";
		if ( _where != null && _where.trim ().length () > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim ().length () > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		// The statement stays open and is owned by the returned iterator; the caller must call its
		// close method to release the result set and the statement.
		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery ( query );

		ISQLIterator itCenemiDealTypeModees = new SQLIterator ( ls_rs );
		return ( itCenemiDealTypeModees );
	}

	/** Number of records of Table CENEMI_DEAL_TYPE_MODE *
	 *  for the serching criteria given as a parameter.  
	 * @param _connection SQL connection
	 * @param _where searching criteria
	 * @exception SQLException error communicating with database
	 * @return number of rows selected by searching criteria
	 */
	public static long countByCriteria ( Connection _connection, String _where ) throws SQLException {
		long ll_recordCount = 0;

		// COUNT(*) yields one row even when nothing matches, so next() is not checked and the
		// count is then 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_DEAL_TYPE_MODE ";
		if ( _where != null && _where.trim ().length () > 0 ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery ( query );
		ls_rs.next ();
		ll_recordCount = ls_rs.getLong ( "RECORD_COUNT" );
		ls_rs.close ();
		myStatement.close ();
		return ( ll_recordCount );
	}

	/** Sumatory of Table CENEMI_DEAL_TYPE_MODE for a given column *
	 *  for the serching criteria given as a parameter.            
	 * @param _connection SQL connection
	 * @param _where searching criteria
	 * @param _columnName of column which sumatory want to do
	 * @exception SQLException error comunicating with database
	 * @return sumatory value in the 'double' format
	 */
	private static double sumByCriteria ( Connection _connection, String _where, String _columnName )
			throws SQLException {
		double ld_sumatory = 0.0;

		// _columnName is spliced in as SQL text, so it may name a column or hold an expression.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_DEAL_TYPE_MODE ";
		if ( _where != null && _where.trim ().length () > 0 ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery ( query );
		ls_rs.next ();
		// getDouble returns 0 for SQL NULL, which SUM yields when no row matches, so an empty
		// match and a true zero sum give the same result.
		ld_sumatory = ls_rs.getDouble ( "SUMATORY" );
		ls_rs.close ();
		myStatement.close ();
		return ( ld_sumatory );
	}

	/** Sumatory of column MODO for the serching criteria given as a parameter in table CENEMI_DEAL_TYPE_MODE */
	public static double sumModo ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection, _where, "MODO" );
	}

	/** Sumatory of column OPTIMIST_LOCK for the serching criteria given as a parameter in table CENEMI_DEAL_TYPE_MODE */
	public static double sumOptimistLock ( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria ( _connection, _where, "OPTIMIST_LOCK" );
	}

	/** Value of an aggregate function over a column in table CENEMI_DEAL_TYPE_MODE for the serching criteria given as a parameter */
	private static Object functionByCriteria ( Connection _connection, String _where, String _columnName, String _function )
			throws SQLException {
		// The function and column are spliced in as text; the public wrappers only pass MAX and
		// MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_DEAL_TYPE_MODE ";
		if ( _where != null && _where.trim ().length () > 0 ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery ( query );
		Object obj_result = null;
		// Returns null when no row comes back or the aggregate is NULL. BigDecimal results become
		// Double and Timestamp results become java.sql.Date, so MAX over FECHA_FIN can come back
		// as a Date; other types are returned as the driver gives them.
		if ( ls_rs.next () ) {
			obj_result = ls_rs.getObject ( "CALCULATION" );
			if ( obj_result instanceof BigDecimal ) {
				obj_result = Double.valueOf ( ( ( BigDecimal ) obj_result ).doubleValue () );
			} else if ( obj_result instanceof Timestamp ) {
				obj_result = new Date ( ( ( Timestamp ) obj_result ).getTime () );
			}
		}

		ls_rs.close ();
		myStatement.close ();
		return ( obj_result );
	}

	/** Value of maximun Obj.attribute in table CENEMI_DEAL_TYPE_MODE for the serching criteria given as a paramete */
	public static Object maxByCriteria ( Connection _connection, String _where, String _columnName )
			throws SQLException {
		return functionByCriteria ( _connection, _where, _columnName, "MAX" );
	}

	/** Value of minimun Obj.attribute in table CENEMI_DEAL_TYPE_MODE for the serching criteria given as a paramete */
	public static Object minByCriteria ( Connection _connection, String _where, String _columnName )
			throws SQLException {
		return functionByCriteria ( _connection, _where, _columnName, "MIN" );
	}

	/** No sequential key is generated for this table; does nothing. */
	public void newId ( Connection _connection ) throws SQLException {
	}

	/** Calls newId with a connection taken from the pool. */
	public void newId () throws SQLException {
		// Borrows a connection from the shared Pool and hands it back in the finally block, even
		// when newId throws.
		Pool refPool = Pool.getInstance ();
		Connection conn = null;
		try {
			conn = refPool.getConnection ();
			this.newId ( conn );
		} finally {
			if ( conn != null ) {
				refPool.freeConnection ( conn );
			}
		}
	}

	// **********************************
	// **                              **
	// **          ISQLIterator        **
	// **                              **
	// **********************************

	/** ISQLIterator implementation for CenemiDealTypeMode */
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * Result set owned by the iterator; close releases it together with its statement.
		 */
		ResultSet rs;
		/**
		 * True while rs sits on a row not yet handed out, because the iterator always reads one
		 * row ahead.
		 */
		boolean ne; // Next element

		public SQLIterator ( ResultSet _rs ) throws SQLException {
			rs = _rs;
			// Reading ahead lets hasNext answer without moving the cursor; an empty result leaves
			// ne false from the start.
			ne = rs.next (); // Nex operation
		}

		// *****************************
		//
		// ISQLIntenerator
		//
		// *****************************

		public boolean hasNext () throws SQLException {
			return ne;
		}

		public Object next () throws SQLException {
			// Next:
			if ( hasNext () ) {
				// The current row is loaded before the cursor advances, so the returned object
				// holds the row that hasNext reported.
				CenemiDealTypeMode myCenemiDealTypeMode = new CenemiDealTypeMode ();
				myCenemiDealTypeMode.loadResultSet ( rs );
				ne = rs.next ();
				return ( myCenemiDealTypeMode );
			}

			// End of list :
			throw new NoSuchElementException ();
		}

		public void close () throws SQLException {
			// The statement is fetched first because JDBC does not allow calls on a result set
			// once it is closed.
			Statement st = rs.getStatement ();
			rs.close ();
			if ( st != null ) {
				st.close ();
			}
		}
	}
}
