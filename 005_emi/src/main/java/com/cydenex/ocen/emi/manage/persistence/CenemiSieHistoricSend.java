/*
 * Maps one row of CENEMI_SIE_HISTORIC_SEND to an object whose eight columns each keep a value, a
 * null flag and a modified flag. Setters raise the modified flag. insert and update build their
 * SQL from the modified columns only, then clear the flags, while loadResultSet fills an object
 * from a row and also clears them. OPTIMIST_LOCK works as a version counter: insert writes 1,
 * update moves it through 1 to 99 and back to 1, and update and delete match it in their WHERE
 * clause. Static helpers run searches, counts, sums and MAX/MIN with caller-supplied WHERE text,
 * and newId takes the key from a database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each column is a group of three fields: the value, a null flag that starts true and a modified
 * flag that starts false, so a fresh object holds no column for insert to write except
 * OPTIMIST_LOCK.
 */
public class CenemiSieHistoricSend {
	
	/**
	 * Primary key; update and delete bind this field in their WHERE clause, read binds its
	 * argument against the same column, and newId fills it from the sequence.
	 */
	private long idHistoric;
	private boolean idHistoricNull = true;
	private boolean idHistoricModified = false;
	public long getIdHistoric() {
		return idHistoric;
	}
	public void setIdHistoric(long _idHistoric) {
		this.idHistoric = _idHistoric;
		this.idHistoricModified = true;
		this.idHistoricNull = false;
	}
	/**
	 * Clearing still sets the modified flag, so the next insert or update writes SQL NULL for this
	 * column instead of leaving it out.
	 */
	public void setNullIdHistoric() {
		this.idHistoric = 0;
		this.idHistoricModified = true;
		this.idHistoricNull = true;
	}
	/**
	 * Numeric columns get a sum helper that delegates to sumByCriteria with the column name; the
	 * result is a double even for long columns.
	 */
	public static double sumIdHistoric(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_HISTORIC");
	}
	public boolean isNullIdHistoric(){
		return this.idHistoricNull;
	}

	private long idOfficeHechoContable;
	private boolean idOfficeHechoContableNull = true;
	private boolean idOfficeHechoContableModified = false;
	public long getIdOfficeHechoContable() {
		return idOfficeHechoContable;
	}
	public void setIdOfficeHechoContable(long _idOfficeHechoContable) {
		this.idOfficeHechoContable = _idOfficeHechoContable;
		this.idOfficeHechoContableModified = true;
		this.idOfficeHechoContableNull = false;
	}
	public void setNullIdOfficeHechoContable() {
		this.idOfficeHechoContable = 0;
		this.idOfficeHechoContableModified = true;
		this.idOfficeHechoContableNull = true;
	}
	public static double sumIdOfficeHechoContable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_OFFICE_HECHO_CONTABLE");
	}
	public boolean isNullIdOfficeHechoContable(){
		return this.idOfficeHechoContableNull;
	}

	/**
	 * Stored as a double and bound with setDouble, or as a NULL of type DOUBLE when valorNull is
	 * set.
	 */
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	public double getValor() {
		return valor;
	}
	public void setValor(double _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}
	public void setNullValor() {
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
	}
	public static double sumValor(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VALOR");
	}
	public boolean isNullValor(){
		return this.valorNull;
	}

	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * The date is passed through SQLLanguageHelper.simpleDateWithoutTime, and the null flag is
	 * taken from what the helper returns rather than from the argument.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}
	/**
	 * Keeps the date exactly as given; the plain setter passes it through the helper instead.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = ( this.createDate == null );
	}
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate(){
		return this.createDateNull;
	}

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = ( this.updateDate == null );
	}
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate(){
		return this.updateDateNull;
	}

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	public String getUpdateProgram() {
		// A null value and the literal text "null" both read back as ""; isNullUpdateProgram still
		// tells whether the column is really null.
		if ( this.updateProgram == null ) return "";
		if ( this.updateProgram.equals("null") ) return "";
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = ( this.updateProgram == null );
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram(){
		return this.updateProgramNull;
	}

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	public String getUpdateUser() {
		// Same mapping as getUpdateProgram: null or the text "null" reads as "".
		if ( this.updateUser == null ) return "";
		if ( this.updateUser.equals("null") ) return "";
		return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = ( this.updateUser == null );
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	/**
	 * Version counter for optimistic locking; insert and insertAll force it to 1 and update
	 * advances it, so callers rarely set it directly.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}


	/**
	 * returns a copy of this object.
	 * @return new object with the same attributes.
	 */
	public CenemiSieHistoricSend copy() {
		// Each branch calls a setter, so every column of the copy ends marked modified and an
		// insert of the copy writes all of them. Dates go through setCreateDate and setUpdateDate,
		// so they pass through simpleDateWithoutTime, and the strings go through the getters, so a
		// stored "null" becomes "" in the copy.
		CenemiSieHistoricSend newObj = new CenemiSieHistoricSend();
		if ( this.idHistoricNull )
			newObj.setNullIdHistoric();
		else
			newObj.setIdHistoric(getIdHistoric());
		if ( this.idOfficeHechoContableNull )
			newObj.setNullIdOfficeHechoContable();
		else
			newObj.setIdOfficeHechoContable(getIdOfficeHechoContable());
		if ( this.valorNull )
			newObj.setNullValor();
		else
			newObj.setValor(getValor());
		if ( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if ( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}
	/**
	 * marks every column as not modified.
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update, and at the end of loadResultSet,
		// so only later setter calls count as changes.
		this.idHistoricModified = false;
		this.idOfficeHechoContableModified = false;
		this.valorModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}
	/**
	 * marks every column as modified.
	 */
	protected void setModifiedFlags() {
		// Called after delete, so that inserting the same object again writes every column.
		this.idHistoricModified = true;
		this.idOfficeHechoContableModified = true;
		this.valorModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * it inserts the modified columns of this object to cenemi_sie_historic_send table.
	 * @param _connection the DB connection.
	 * @return true; errors are thrown.
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// cFirstTime starts as a space and becomes a comma after the first column, so separators
		// fall only between entries. With only VALOR and UPDATE_USER modified, the columns read `
		// "VALOR","UPDATE_USER","OPTIMIST_LOCK"` and the values ` ?,?,?`.
		StringBuffer strColumns = new StringBuffer(124);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if ( this.idHistoricModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_HISTORIC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.idOfficeHechoContableModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OFFICE_HECHO_CONTABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.valorModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( this.updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its modified flag says, so the statement always has
		// at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENEMI_SIE_HISTORIC_SEND(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		// Parameters must be bound in the same order the columns were appended, so each block
		// below checks the same modified flag and advances iIndex only when it binds.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ( this.idHistoricModified ) {
				if ( this.idHistoricNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idHistoric);
				iIndex++;
			}
			if ( this.idOfficeHechoContableModified ) {
				if ( this.idOfficeHechoContableNull )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idOfficeHechoContable);
				iIndex++;
			}
			if ( this.valorModified ) {
				if ( this.valorNull )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valor);
				iIndex++;
			}
			// Dates are bound as Timestamp, so any time of day held in the field reaches the
			// column; a null date is bound as a NULL of type DATE.
			if ( this.createDateModified ) {
				if ( this.createDateNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if ( this.updateDateModified ) {
				if ( this.updateDateNull )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if ( this.updateProgramModified ) {
				if ( this.updateProgramNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateProgram);
				iIndex++;
			}
			if ( this.updateUserModified ) {
				if ( this.updateUserNull )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateUser);
				iIndex++;
			}
			// The new row always starts with lock 1. The field is set before executeUpdate, so if
			// execution throws, the object already holds 1 and its modified flags stay set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		// Flags are cleared only when executeUpdate returned normally; after an exception the same
		// columns would be written again on retry.
		resetModifiedFlags();
		return true;
	}
	/**
	 * it inserts all the columns of this object to cenemi_sie_historic_send table.
	 * @param _connection the DB connection.
	 * @return true; errors are thrown.
	 * @throws SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		// Ignores the modified flags and writes all eight columns in the fixed order of
		// SQL_INSERT_ALL, so any column never set goes in as NULL because its null flag is still
		// true.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The binding order below must match the column order in SQL_INSERT_ALL: key, office,
			// VALOR, the two dates, program, user, lock.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( this.idHistoricNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idHistoric);
			iIndex++;
			if ( this.idOfficeHechoContableNull )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idOfficeHechoContable);
			iIndex++;
			if ( this.valorNull )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valor);
			iIndex++;
			if ( this.createDateNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			iIndex++;
			if ( this.updateDateNull )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			iIndex++;
			if ( this.updateProgramNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateProgram);
			iIndex++;
			if ( this.updateUserNull )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,this.updateUser);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * it updates the cenemi_sie_historic_send table. The registers are identified through the primary key.
	 * @param _connection the DB connection.
	 * @return true; errors are thrown.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException,  GcgcCorruptedRegisterException {
		// The SET list is built like the insert column list, but without quoting.
		// hasColumnToUpdate becomes true only through the seven data columns, so if only the lock
		// was changed, no statement runs and the method still returns true.
		StringBuffer strSet = new StringBuffer(140);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value the row will carry after this update; it is worked out just before
		// binding.
		long lNextOptimistLock = 1;
		if ( this.idHistoricModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_HISTORIC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.idOfficeHechoContableModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFFICE_HECHO_CONTABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.valorModified ) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.createDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateDateModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateProgramModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.updateUserModified ) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET list, so each executed update moves the row to a new
		// lock value.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(76+strSet.length());
			strSentence.append("UPDATE CENEMI_SIE_HISTORIC_SEND SET ");
			strSentence.append(strSet);
			// Both WHERE values come from the current fields. If setIdHistoric was called, the row
			// matched is the one carrying the new key, and the lock must equal the value last
			// loaded or written.
			strSentence.append(" WHERE ID_HISTORIC=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ( this.idHistoricModified ) {
					if ( this.idHistoricNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idHistoric);
					iIndex ++;
				}
				if ( this.idOfficeHechoContableModified ) {
					if ( this.idOfficeHechoContableNull )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idOfficeHechoContable);
					iIndex ++;
				}
				if ( this.valorModified ) {
					if ( this.valorNull )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valor);
					iIndex ++;
				}
				if ( this.createDateModified ) {
					if ( this.createDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex ++;
				}
				if ( this.updateDateModified ) {
					if ( this.updateDateNull )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex ++;
				}
				if ( this.updateProgramModified ) {
					if ( this.updateProgramNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateProgram);
					iIndex ++;
				}
				if ( this.updateUserModified ) {
					if ( this.updateUserNull )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex,this.updateUser);
					iIndex ++;
				}
				// Set optimist lock.
				if ( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Next lock value: 5 becomes 6, 98 becomes 99, and 99 or any higher value becomes
				// 1. The counter therefore stays within 1 to 99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex ++;
				// Set keys.
				psUpdate.setLong(iIndex, this.idHistoric);
				iIndex ++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with this lock, for example because another
				// writer already advanced the lock or deleted the row. The exception leaves the
				// object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_SIE_HISTORIC_SEND");
				}
			} finally {
				if ( psUpdate != null )
					psUpdate.close();
			}
			// The object takes the new lock only after the row was written, so the next update or
			// delete matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * deletes the register identified by the primary key and the optimist lock.
	 * @param _connection the DB connection.
	 * @return true; errors are thrown.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
			
		// Matches both the key and the lock, so a row changed by someone else since this object
		// was loaded is not removed, and the exception below is thrown instead.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idHistoric);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_SIE_HISTORIC_SEND");
			}
		} finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		// The field values are kept and every column is marked modified, so insert can put the row
		// back in full.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * reads the register identified by the primary key.
	 * @param _connection the DB connection.
	 * @param _idHistoric the key for specifying this object.
	 * @return the CenemiSieHistoricSend that is the result of the query or null if it doesn't exist.
	 * @throws SQLException
	 */
	public static CenemiSieHistoricSend read(Connection _connection, long _idHistoric) throws SQLException {
		
		// Binds the key, loads only the first row returned, and returns null when the key has no
		// row.
		CenemiSieHistoricSend refCenemiSieHistoricSend = new CenemiSieHistoricSend();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistoric);
		iIndex++;
		// retrieving the data.
		ResultSet rs = ps.executeQuery();
		if ( rs.next())
			refCenemiSieHistoricSend.loadResultSet(rs);
		else
			refCenemiSieHistoricSend = null;
		ps.close();
		return refCenemiSieHistoricSend;
	}
	
	public void loadResultSet(ResultSet _rs) throws SQLException {
		
		// Each getter is followed by wasNull, because getLong and getDouble return 0 for SQL NULL
		// and only wasNull tells the two apart.
		this.idHistoric = _rs.getLong("ID_HISTORIC");
		this.idHistoricNull = _rs.wasNull();
		this.idOfficeHechoContable = _rs.getLong("ID_OFFICE_HECHO_CONTABLE");
		this.idOfficeHechoContableNull = _rs.wasNull();
		this.valor = _rs.getDouble("VALOR");
		this.valorNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		// wasNull reports on the last getDate call: the one in the condition when the column is
		// null, or the one inside the branch otherwise. Either way it reflects this column.
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		
		// A freshly loaded object has no modified columns, so update does nothing until a setter
		// is called.
		resetModifiedFlags();
	}
	
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// The where and sort texts are appended verbatim, and null or blank ones are skipped. For
		// example, "VALOR > 0" and "CREATE_DATE" give "SELECT * FROM CENEMI_SIE_HISTORIC_SEND
		// WHERE VALOR > 0  ORDER BY CREATE_DATE ".
		String query="SELECT * FROM CENEMI_SIE_HISTORIC_SEND ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// loading resultset to vector.
		Vector myCenemiSieHistoricSendes = new Vector();
		// Every matching row is loaded into memory before returning; searchIterator streams rows
		// instead.
		while (ls_rs.next()) {
			CenemiSieHistoricSend myCenemiSieHistoricSend = new CenemiSieHistoricSend();
			myCenemiSieHistoricSend.loadResultSet(ls_rs);
			myCenemiSieHistoricSendes.addElement(myCenemiSieHistoricSend);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiSieHistoricSendes;
	}
	
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query as search but leaves the statement open; the caller must call
		// close on the returned iterator to release the result set and statement.
		String query="SELECT * FROM CENEMI_SIE_HISTORIC_SEND ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// the iterator closes the result set and its statement.
		ISQLIterator itCenemiSieHistoricSendes = new SQLIterator(ls_rs);
		return itCenemiSieHistoricSendes;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		long ll_recordCount = 0;
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_SIE_HISTORIC_SEND "; 
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		double ld_sumatory = 0;
		// The column name is inserted into the SQL text. When no rows match, SUM yields SQL NULL,
		// which getDouble reads as 0, so an empty match returns 0.
		String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENEMI_SIE_HISTORIC_SEND "; 
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Both the function and the column name are inserted into the SQL text. A BigDecimal
		// result becomes a Double and a Timestamp becomes a java.sql.Date with the same
		// milliseconds, while other types are returned as they come. MAX or MIN over no rows
		// yields NULL, so the method returns null.
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENEMI_SIE_HISTORIC_SEND "; 
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal ) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else  if ( obj_result instanceof Timestamp ) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(	_connection, _where, _columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(	_connection, _where, _columnName,"MIN");
	}

	/**
	 * newId construye new Id.
	 * @param _connection the DB connection.
	 * @throws SQLException.
	 */
	public void newId(Connection _connection) throws SQLException {
		// Reads the next value of CENEMI_SEQ_SIE_HISTORIC_SEND from DUAL and stores it through
		// setIdHistoric, which marks the key modified so insert writes it. If no row comes back,
		// the key is left as it was.
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_SIE_HISTORIC_SEND.NEXTVAL FROM DUAL");
			if ( rs.next() ) {
				setIdHistoric(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}
	/**
	 * newId.
	 * construye new Id.
	 * @throws SQLException.
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool just for the sequence read and returns it in
		// finally, even when the query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally {
			if( conn != null ) refPool.freeConnection(conn);
		}
	}
	// Sql sentences.
	private static final String SQL_INSERT_ALL = 
		"INSERT INTO CENEMI_SIE_HISTORIC_SEND(ID_HISTORIC,ID_OFFICE_HECHO_CONTABLE,VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Same key-plus-lock match as update, so delete fails with an exception when the lock is
	 * stale.
	 */
	private static final String SQL_DELETE = 
		"DELETE FROM CENEMI_SIE_HISTORIC_SEND WHERE ID_HISTORIC=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = 
		"SELECT * FROM CENEMI_SIE_HISTORIC_SEND WHERE ID_HISTORIC=?";
	
	/**
	 * iterates over a result set, loading one CenemiSieHistoricSend per row.
	 */
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * Read-ahead cursor: ne says whether rs is positioned on a row that has not been handed
		 * out yet.
		 */
		ResultSet rs;
		boolean ne;
		
		/**
		 * Moves to the first row at once, so hasNext is true only if the query returned at least
		 * one row.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row, then advances before returning, so ne always describes the row
		 * the next call will load.
		 */
		public Object next() throws SQLException {
			if ( !hasNext() )
				throw new NoSuchElementException();
			CenemiSieHistoricSend myCenemiSieHistoricSend = new CenemiSieHistoricSend();
			myCenemiSieHistoricSend.loadResultSet(rs);
			ne = rs.next();
			return myCenemiSieHistoricSend;
		}
		/**
		 * Closes the statement obtained from the result set first, then the result set itself;
		 * searchIterator relies on this to release both.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
