/*
 * Maps one row of table CENBDM_SEND_FILE to an object that keeps, for each column, a value, a null
 * flag and a modified flag. Setters mark a column modified, and insert and update write only the
 * modified columns plus OPTIMIST_LOCK. They bind parameters in the same fixed column order used to
 * build the SQL text. OPTIMIST_LOCK works as a version counter: inserts write 1, and update and
 * delete match on the held value, throwing GcgcCorruptedRegisterException when no row matches.
 * Static methods read by key, search with caller-supplied WHERE and ORDER BY text into a Vector or
 * a lazy iterator, and compute count, sum, min and max.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdmSendFile {
	
	// Class Variables
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_SEND_FILE"
										+"(ID_SEND_FILE,NAME,USER_ID,SEND_DATE"
										+",FEC_HOR_ACT,COD_USUARIO_ACT,RECORDED,CALCULATED,SEQUENCE_PTE,OPTIMIST_LOCK) "
										+"VALUES(?,?,?,?,?,?,?,?,?,?)";
											
	/**
	 * Matching on both key and lock version means a row rewritten by someone else since this
	 * object loaded it is not deleted; delete then sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDM_SEND_FILE "
										+"WHERE ID_SEND_FILE=? AND OPTIMIST_LOCK=?";
									
	private static final String SQL_READ = "SELECT * FROM CENBDM_SEND_FILE WHERE ID_SEND_FILE=?";
																
	// Attributes	
	private long idSendFile;	// DB Name: ID_SEND_FILE
	/**
	 * Primitive columns hold 0 or false while null, so callers must check this flag rather than
	 * the value; it stays true until a setter stores a value or loadResultSet reads one.
	 */
	private boolean idSendFileNull = true;
	/**
	 * Decides whether insert and update include this column; reset after a successful read, insert
	 * or update.
	 */
	private boolean idSendFileModified = false;
	
	private String name;	// DB Name: NAME
	private boolean nameNull = true;
	private boolean nameModified = false;
	
	private long userId;	// DB Name: USER_ID
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	
	private Date sendDate;	// DB Name: SEND_DATE
	private boolean sendDateNull = true;
	private boolean sendDateModified = false;

	
	private Date fecHorAct;	// DB Name: FEC_HOR_ACT
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;	// DB Name: COD_USUARIO_ACT
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	private long optimistLock;	// DB Name: OPTIMIST_LOCK
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private boolean recorded;	// DB Name: RECORDED
	private boolean recordedNull = true;
	private boolean recordedModified = false;
	
	private boolean calculated;	// DB Name: CALCULATED
	private boolean calculatedNull = true;
	private boolean calculatedModified = false;
	
	private String sequencePte;	// DB Name: SEQUENCE_PTE
	private boolean sequencePteNull = true;
	private boolean sequencePteModified = false;
	
	// Accessors and Mutators
	public long getIdSendFile() {
		return idSendFile;
	}
	/**
	 * Also clears the null flag, so even 0 is written as a real value rather than NULL.
	 */
	public void setIdSendFile(long _idSendFile) {
		idSendFile = _idSendFile;
		idSendFileModified = true;
		idSendFileNull = false;
	}
	/**
	 * The value is zeroed but only the flag makes insert and update bind SQL NULL.
	 */
	public void setNullIdSendFile() {
		idSendFile = 0L;
		idSendFileModified = true;
		idSendFileNull = true;
	}
	/**
	 * Delegates to sumByCriteria; the where text is inserted verbatim after WHERE, so it must be
	 * valid SQL for this table.
	 */
	public static double sumIdSendFile(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_SEND_FILE");
	}
	public boolean isNullIdSendFile() {
		return idSendFileNull;
	}
	
	public String getName() {
		// Both a real null and the literal text "null" come back as "", so only isNullName tells
		// them apart.
		if (name == null) {
			return "";
		} else if (name.equals("null")) {
			return "";
		} else {
			return name;
		}
	}
	/**
	 * Passing null here is the same as setNullName, because the null flag is computed from the
	 * argument.
	 */
	public void setName(String _name) {
		name = _name;
		nameModified = true;
		nameNull = (name == null);
	}
	public void setNullName() {
		name = null;
		nameModified = true;
		nameNull = true;
	}
	public boolean isNullName() {
		return nameNull;
	}
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}
	public void setNullUserId() {
		userId = 0L;
		userIdModified = true;
		userIdNull = true;
	}
	public static double sumUserId(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"USER_ID");
	}
	public boolean isNullUserId() {
		return userIdNull;
	}
	
	public Date getSendDate() {
		return sendDate;
	}
	/**
	 * A null argument sets the null flag, so insert and update bind a DATE NULL.
	 */
	public void setSendDate(Date _sendDate) {
		sendDate = _sendDate;
		sendDateModified = true;
		sendDateNull = (sendDate == null);
	}
	/**
	 * Same effect as setSendDate; the stored Date is kept as given.
	 */
	public void setSendDateExtended(Date _sendDate) {
		sendDate = _sendDate;
		sendDateModified = true;
		sendDateNull = (sendDate == null);
	}
	public void setNullSendDate() {
		sendDate = null;
		sendDateModified = true;
		sendDateNull = true;
	}
	public boolean isNullSendDate() {
		return sendDateNull;
	}

	
	public Date getFecHorAct() {
		return fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct) {
		// Unlike setFecHorActExtended, the value first goes through
		// SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from that result.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	public String getCodUsuarioAct() {
		// As with getName, null and the text "null" both read as "", so use isNullCodUsuarioAct to
		// detect NULL.
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {
			return codUsuarioAct;
		}
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}
	
	/**
	 * Holds the version read from the row or written by insert or update; update and delete put it
	 * in their WHERE clause.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * Returns false for a NULL column as well, so check isNullRecorded when NULL matters.
	 */
	public boolean getRecorded() {
		return recorded;
	}
	public void setRecorded(boolean _recorded) {
		recorded = _recorded;
		recordedModified = true;
		recordedNull = false;
	}
	public void setNullRecorded() {
		recorded = false;
		recordedModified = true;
		recordedNull = true;
	}
	/**
	 * RECORDED is stored as 1 or 0, so this sum counts rows where the flag is true among rows
	 * matching the where text.
	 */
	public static double sumRecorded(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"RECORDED");
	}
	public boolean isNullRecorded() {
		return recordedNull;
	}
	
	public boolean getCalculated() {
		return calculated;
	}
	public void setCalculated(boolean _calculated) {
		calculated = _calculated;
		calculatedModified = true;
		calculatedNull = false;
	}
	public void setNullCalculated() {
		calculated = false;
		calculatedModified = true;
		calculatedNull = true;
	}
	/**
	 * Stored as 1 or 0 like RECORDED, so the sum is the number of matching rows with the flag set.
	 */
	public static double sumCalculated(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"CALCULATED");
	}
	public boolean isNullCalculated() {
		return calculatedNull;
	}
	public String getSequencePte() {
		// Null and the text "null" both read as ""; isNullSequencePte tells them apart.
		if (sequencePte == null) {
			return "";
		} else if (sequencePte.equals("null")) {
			return "";
		} else {
			return sequencePte;
		}
	}
	public void setSequencePte(String _sequencePte) {
		sequencePte = _sequencePte;
		sequencePteModified = true;
		sequencePteNull = (sequencePte == null);
	}
	public void setNullSequencePte() {
		sequencePte = null;
		sequencePteModified = true;
		sequencePteNull = true;
	}
	public boolean isNullSequencePte() {
		return sequencePteNull;
	}
	// Public Methods
	public CenbdmSendFile copy() {
		// Values are copied through the setters, so every column of the copy is flagged modified
		// and a following insert writes all of them. FEC_HOR_ACT goes through setFecHorAct, so it
		// passes SQLLanguageHelper.simpleDateWithoutTime again. String columns come from the
		// getters, which turn the text "null" into "".
		CenbdmSendFile newObj = new CenbdmSendFile();
		if (this.idSendFileNull) {
			newObj.setNullIdSendFile();
		} else {
			newObj.setIdSendFile(this.getIdSendFile());
		}
		if (this.nameNull) {
			newObj.setNullName();
		} else {
			newObj.setName(this.getName());
		}
		if (this.userIdNull) {
			newObj.setNullUserId();
		} else {
			newObj.setUserId(this.getUserId());
		}
		if (this.sendDateNull) {
			newObj.setNullSendDate();
		} else {
			newObj.setSendDate(this.getSendDate());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.recordedNull) {
			newObj.setNullRecorded();
		} else {
			newObj.setRecorded(this.getRecorded());
		}
		if (this.calculatedNull) {
			newObj.setNullCalculated();
		} else {
			newObj.setCalculated(this.getCalculated());
		}
		if (this.sequencePteNull) {
			newObj.setNullSequencePte();
		} else {
			newObj.setSequencePte(this.getSequencePte());
		}
		return  newObj;
	}
	
	/**
	 * Called after a successful read, insert or update so that a later update writes only the
	 * changes made afterwards.
	 */
	protected void resetModifiedFlags() {
		idSendFileModified = false;
		nameModified = false;
		userIdModified = false;
		sendDateModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		recordedModified = false;
		calculatedModified = false;
		sequencePteModified = false;
	}
	
	/**
	 * Used after delete so that inserting the same object again writes every column, including the
	 * key.
	 */
	protected void setModifiedFlags() {
		idSendFileModified = true;
		nameModified = true;
		userIdModified = true;
		sendDateModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		recordedModified = true;
		calculatedModified = true;
		sequencePteModified = true;
	}
	
	public boolean insert(Connection _connection) throws SQLException {
		// The buffers hold the column list and the matching placeholder list; both grow as needed,
		// so the initial sizes only avoid reallocation.
		StringBuffer strColumns = new StringBuffer(131);
		StringBuffer strValues = new StringBuffer(30);
		// Separator trick: the first column gets a leading space and every later one a comma. With
		// only NAME and USER_ID modified, the columns become ` "NAME","USER_ID","OPTIMIST_LOCK"`
		// and the values ` ?,?,?`.
		char cFirstTime = ' ';
		
		if (idSendFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SEND_FILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NAME");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (sendDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEND_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (recordedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECORDED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (calculatedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALCULATED");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (sequencePteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEQUENCE_PTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last whatever its modified flag, so the statement is
		// never empty even when nothing else was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// The 40 extra characters are exactly the fixed text: 29 for the INSERT prefix, 10 for ")
		// VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_SEND_FILE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// The binding order must match the column loop above exactly; reordering one block
			// without the other shifts every later parameter onto the wrong column.
			if (idSendFileModified) {
				if (idSendFileNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idSendFile);
				}
				iIndex++;
			}
			if (nameModified) {
				if (nameNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,name);
				}
				iIndex++;
			}
			if (userIdModified) {
				if (userIdNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,userId);
				}
				iIndex++;
			}
			if (sendDateModified) {
				if (sendDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(sendDate.getTime()));
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,codUsuarioAct);
				}
				iIndex++;
			}
			if (recordedModified) {
				// Booleans go to the database as numeric 1 or 0, and NULL is bound as NUMERIC.
				if (recordedNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else if (recorded) {
					ps.setInt(iIndex,1);
				} else {
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (calculatedModified) {
				if (calculatedNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else if (calculated) {
					ps.setInt(iIndex,1);
				} else {
					ps.setInt(iIndex,0);
				}
				iIndex++;
			}
			if (sequencePteModified) {
				if (sequencePteNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,sequencePte);
				}
				iIndex++;
			}
			// A new row always starts at version 1. The object's lock is set to match before
			// executeUpdate, so an update straight after insert finds the row.
			ps.setLong(iIndex,1);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw; on failure the modified flags stay set, so
		// the same columns are written by a retry.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all ten columns from SQL_INSERT_ALL whatever the modified flags say; the null flags
	 * alone choose between a value and SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSendFileNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idSendFile);
			}
			iIndex++;
			if (nameNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,name);
			}
			iIndex++;
			if (userIdNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,userId);
			}
			iIndex++;
			if (sendDateNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(sendDate.getTime()));
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,codUsuarioAct);
			}
			iIndex++;
			if (recordedNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				// Same 1/0 encoding as insert and update, so rows written by either method read
				// back alike.
				ps.setInt(iIndex,recorded ? 1 : 0);
			}
			iIndex++;
			if (calculatedNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,calculated ? 1 : 0);
			}
			iIndex++;
			if (sequencePteNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,sequencePte);
			}
			iIndex++;
			// Version 1 for a new row, mirroring insert.
			ps.setLong(iIndex,1);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(151);
		char cFirstTime = ' ';
		// Stays false when only OPTIMIST_LOCK would be set; then no statement runs, true is
		// returned and the flags are left as they are.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		
		if (idSendFileModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SEND_FILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (sendDateModified) {
			strSet.append(cFirstTime);
			strSet.append("SEND_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (recordedModified) {
			strSet.append(cFirstTime);
			strSet.append("RECORDED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (calculatedModified) {
			strSet.append(cFirstTime);
			strSet.append("CALCULATED");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (sequencePteModified) {
			strSet.append(cFirstTime);
			strSet.append("SEQUENCE_PTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new version is always written, alongside whichever columns were modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		if (hasColumnToUpdate) {
			// 69 is the fixed text: 28 characters for "UPDATE CENBDM_SEND_FILE SET " plus 41 for
			// the WHERE clause.
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDM_SEND_FILE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SEND_FILE=? AND OPTIMIST_LOCK=?");
				
			PreparedStatement psUpdate = null;
			
			int iIndex = 1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// Must bind in the same order as the SET list was built; the final three
				// parameters are the new lock, then the key and old lock of the WHERE clause.
				if (idSendFileModified) {
					if (idSendFileNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idSendFile);
					}
					iIndex++;
				}
				if (nameModified) {
					if (nameNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,name);
					}
					iIndex++;
				}
				if (userIdModified) {
					if (userIdNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,userId);
					}
					iIndex++;
				}
				if (sendDateModified) {
					if (sendDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(sendDate.getTime()));
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codUsuarioAct);
					}
					iIndex++;
				}
				if (recordedModified) {
					if (recordedNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else if (recorded) {
						psUpdate.setInt(iIndex,1);
					} else {
						psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				if (calculatedModified) {
					if (calculatedNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else if (calculated) {
						psUpdate.setInt(iIndex,1);
					} else {
						psUpdate.setInt(iIndex,0);
					}
					iIndex++;
				}
				if (sequencePteModified) {
					if (sequencePteNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,sequencePte);
					}
					iIndex++;
				}
				// The version cycles from 1 to 99. With a lock of 5 the row is written with 6
				// where OPTIMIST_LOCK=5; with a lock of 99 the next value wraps to 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idSendFile);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				
				// Zero rows means the key is absent or another writer changed the version since
				// this object read it; the exception fires before the lock and flags are updated
				// below.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_SEND_FILE");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object now carries the version just written, so the next update or delete
			// matches the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}			
		return true;
	}
	
	/**
	 * Uses the held key and version; if the row was changed or removed since it was read, zero
	 * rows match and GcgcCorruptedRegisterException is thrown.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idSendFile);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			
			if (ps.executeUpdate() == 0) {
			throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_SEND_FILE");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// All columns are flagged modified so that the object can be inserted again as a full row.
		setModifiedFlags();
		return true;		
	}
	
	/**
	 * Returns null when no row has the key, otherwise an object loaded with no pending
	 * modifications.
	 */
	public static CenbdmSendFile read(Connection _connection,long _idSendFile) throws SQLException {
		CenbdmSendFile refCenbdmSendFile = new CenbdmSendFile();
		
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSendFile);
		iIndex++;
		rs = ps.executeQuery();
		
		if (rs.next()) {
			refCenbdmSendFile.loadResultSet(rs);
		} else {
			refCenbdmSendFile = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenbdmSendFile;
	}
	/**
	 * Fills every field from the current cursor row without moving the cursor, so callers position
	 * it first with next().
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSendFile = _rs.getLong("ID_SEND_FILE");
		idSendFileNull = _rs.wasNull();
		name = _rs.getString("NAME");
		nameNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		// wasNull reports on the last getter called: for a non-null date that is getTimestamp,
		// whose full value is copied into sendDate; for NULL it is getDate.
		if (_rs.getDate("SEND_DATE") != null) {
			sendDate = new Date(_rs.getTimestamp("SEND_DATE").getTime());
		} else {
			sendDate = null;
		}
		sendDateNull = _rs.wasNull();
			
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
	
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 back to true or false, and NULL reads as false with
		// the null flag set.
		recorded = _rs.getBoolean("RECORDED");
		recordedNull = _rs.wasNull();
		calculated = _rs.getBoolean("CALCULATED");
		calculatedNull = _rs.wasNull();
		sequencePte = _rs.getString("SEQUENCE_PTE");
		sequencePteNull = _rs.wasNull();
		
		// A freshly loaded object has no pending changes, and its lock value is the version update
		// and delete will match.
		resetModifiedFlags();
	}
	
	/**
	 * The where and sort strings are appended verbatim; null or blank values skip the WHERE or
	 * ORDER BY clause. Every matching row is loaded into memory at once.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_SEND_FILE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmSendFilees = new Vector();
		while (ls_rs.next()) {
			CenbdmSendFile myCenbdmSendFile = new CenbdmSendFile();
			myCenbdmSendFile.loadResultSet(ls_rs);
			myCenbdmSendFilees.addElement(myCenbdmSendFile);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmSendFilees;
	}
	
	/**
	 * The Statement stays open for the iterator, and the caller must call its close() to release
	 * the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_SEND_FILE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmSendFilees = new SQLIterator(ls_rs);
		return itCenbdmSendFilees;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, which is why next() is called without checking its
	 * result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_SEND_FILE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * The column name is put into the SQL text directly. SUM over no rows gives SQL NULL, which
	 * getDouble returns as 0, so an empty match and a real zero both read 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_SEND_FILE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * The function name and column are put into the SQL text directly. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date; other types pass through as the driver
	 * returns them, and a NULL aggregate gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_SEND_FILE ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	/**
	 * Assigns one value to the ID_SEND_FILE of current object using the default sequence generator 'CENBDM_SEQ_SEND_FILE'.
	 */
	public void newId(Connection _connection) throws SQLException {
		// The default sequence generator is asked for the next value of CENBDM_SEQ_SEND_FILE,
		// passing this class's name, and the key is then flagged modified for insert.
		this.setIdSendFile(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_SEND_FILE",this.getClass().getName(),_connection));
	}

	/**
	 * Assigns one value to the ID_SEND_FILE of current object using the default sequence generator 'CENBDM_SEQ_SEND_FILE'.
	 */
	public void newId() throws SQLException {
		// Borrows a pooled connection for the id request and always hands it back in the finally
		// block, even when the generator throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

/**
 * A read-ahead iterator: the field ne records whether the cursor currently rests on an unread row,
 * so hasNext needs no database call.
 */
protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so an empty result gives hasNext false at
			// once.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then advances the cursor so ne reflects the following row; once
		 * the rows are used up it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdmSendFile myCenbdmSendFile = new CenbdmSendFile();
				myCenbdmSendFile.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmSendFile;
			} else {
				throw new java.util.NoSuchElementException();	
			}
		}

		public void close() throws SQLException {
			// The statement is closed first through the result set; closing it first closes the
			// result set as well under JDBC rules.
			rs.getStatement().close();
			rs.close();
		}
	}
}
