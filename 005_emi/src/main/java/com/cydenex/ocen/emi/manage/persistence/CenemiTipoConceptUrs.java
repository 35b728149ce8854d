/*
 * Maps one row of table CENEMI_TIPO_CONCEPT_URS to a mutable object and provides its JDBC insert,
 * update, delete, read, search and aggregate operations. Each of the eight columns is held as a
 * value plus a null flag and a modified flag. Setters raise the modified flag, and insert and
 * update build their SQL from the flagged columns only. loadResultSet and a successful insert or
 * update clear the flags again. OPTIMIST_LOCK works as a version counter: insert writes 1, update
 * writes the next value while matching the old one, and delete matches it too, so a stale object
 * fails with GcgcCorruptedRegisterException. Static search and aggregate methods append
 * caller-supplied WHERE and ORDER BY text to fixed queries, and SQLIterator turns an open result
 * set into objects one row at a time.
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

public class CenemiTipoConceptUrs {

//##################################################################
// :VAR
//##################################################################

	// Class values
	private long idTipoConcUsr;
	/**
	 * Each column has three fields: the value, a Null flag that starts true so a new object reads
	 * as all-null, and a Modified flag that starts false. Numeric columns hold 0 while null, so
	 * check the isNull method rather than the value.
	 */
	private boolean idTipoConcUsrNull = true;
	private boolean idTipoConcUsrModified = false;
	private String codTipo;
	private boolean codTipoNull = true;
	private boolean codTipoModified = false;
	private long usrId;
	private boolean usrIdNull = true;
	private boolean usrIdModified = false;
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
	
	// SQLs
	private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_TIPO_CONCEPT_URS(ID_TIPO_CONC_USR,COD_TIPO,USR_ID,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matching OPTIMIST_LOCK as well as the key makes the delete hit no row when the lock has
	 * changed since this object last read or wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_TIPO_CONCEPT_URS WHERE ID_TIPO_CONC_USR=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column with *; loadResultSet reads them by name, so the column order in the
	 * table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENEMI_TIPO_CONCEPT_URS WHERE ID_TIPO_CONC_USR=?";

//##################################################################
// /VAR
//##################################################################

//##################################################################
// :GETTERS
//##################################################################
	public long getIdTipoConcUsr() {
		return idTipoConcUsr;
	}
	
	/**
	 * The isNull methods report the flag, not the value: after setIdTipoConcUsr(0) this returns
	 * false, although the value equals the 0 a null column holds.
	 */
	public boolean isNullIdTipoConcUsr() {
		return idTipoConcUsrNull;
	}
	
	public String getCodTipo() {
		// Both a Java null and the literal text "null" come back as "", so this getter cannot tell
		// them from an empty string; isNullCodTipo is true only in the Java null case.
		if (codTipo == null) {
			 return "";
		}
		if (codTipo.equals("null")) {
			 return "";
		}
		return codTipo;
	}

	public boolean isNullCodTipo() {
		return codTipoNull;
	}

	public long getUsrId() {
		return usrId;
	}
	
	public boolean isNullUsrId() {
		return usrIdNull;
	}
	
	/**
	 * Returns the stored reference itself, so changing the returned Date changes this object
	 * without raising its modified flag.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateProgram() {
		// Same mapping as getCodTipo: null and the text "null" both read as "".
		if (updateProgram == null) {
			 return "";
		}
		if (updateProgram.equals("null")) {
			 return "";
		}
		return updateProgram;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public String getUpdateUser() {
		if (updateUser == null) {
			 return "";
		}
		if (updateUser.equals("null")) {
			 return "";
		}
		return updateUser;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
//##################################################################
// /GETTERS
//##################################################################


//##################################################################
// :SETTERS
//##################################################################
	public void setIdTipoConcUsr(long _idTipoConcUsr) {
		idTipoConcUsr = _idTipoConcUsr;
		// Any setter marks the column modified even when the value is unchanged, so insert and
		// update will include it.
		idTipoConcUsrModified = true;
		idTipoConcUsrNull = false;
	}
	
	public void setNullIdTipoConcUsr() {
		// Setting null stores 0 and raises both flags, so insert or update will bind SQL NULL for
		// this column.
		idTipoConcUsr = 0;
		idTipoConcUsrModified = true;
		idTipoConcUsrNull = true;
	}
	
	public void setCodTipo(String _codTipo) {
		codTipo = _codTipo;
		codTipoModified = true;
		// Passing a Java null here has the same effect as setNullCodTipo.
		codTipoNull = (codTipo == null);
	}
	
	public void setNullCodTipo() {
		codTipo = null;
		codTipoModified = true;
		codTipoNull = true;
	}
	
	public void setUsrId(long _usrId) {
		usrId = _usrId;
		usrIdModified = true;
		usrIdNull = false;
	}
	
	public void setNullUsrId() {
		usrId = 0;
		usrIdModified = true;
		usrIdNull = true;
	}
	
	public void setCreateDate(Date _createDate) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
		// the Null flag follows the result of that call; setCreateDateExtended stores the value
		// without that call.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setCreateDateExtended(Date _createDate) {
		// Stores the Date as given, without the simpleDateWithoutTime call.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public void setUpdateDate(Date _updateDate) {
		// Same split as createDate: this setter goes through simpleDateWithoutTime, and
		// setUpdateDateExtended does not.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
//##################################################################
// /SETTERS
//##################################################################

//##################################################################
// :COPY
//##################################################################

	public CenemiTipoConceptUrs() {
	}
	

	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and an insert of it names all columns. Values also pass through the getters: a
	 * codTipo holding the text "null" becomes "" in the copy, and dates go through
	 * simpleDateWithoutTime again by way of setCreateDate and setUpdateDate rather than the
	 * Extended setters.
	 */
	public CenemiTipoConceptUrs copy() {
		CenemiTipoConceptUrs newObj = new CenemiTipoConceptUrs();

		if (idTipoConcUsrNull) {
			newObj.setNullIdTipoConcUsr();
		} else {
			newObj.setIdTipoConcUsr(getIdTipoConcUsr());
		}
		if (codTipoNull) {
			newObj.setNullCodTipo();
		} else {
			newObj.setCodTipo(getCodTipo());
		}
		if (usrIdNull) {
			newObj.setNullUsrId();
		} else {
			newObj.setUsrId(getUsrId());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}

		return newObj;
	}
	
//##################################################################
// /COPY
//##################################################################

//##################################################################
// :FLAGS
//##################################################################
    protected void resetModifiedFlags() {
		// Called after a load or a successful write, so the object is treated as matching the row
		// and later writes send only the columns changed afterwards.
		idTipoConcUsrModified = false;
		codTipoModified = false;
		usrIdModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

    protected void setModifiedFlags() {
		// Marks every column as changed; delete calls this so that a following insert writes every
		// column.
		idTipoConcUsrModified = true;
		codTipoModified = true;
		usrIdModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}
	
//##################################################################
// /FLAGS
//##################################################################
	
//##################################################################
// :INSERT
//##################################################################

	public boolean insert(Connection _connection) throws SQLException {
		// Builds an INSERT that names only the modified columns, in this method's fixed order, and
		// always appends OPTIMIST_LOCK. For example, with only COD_TIPO and USR_ID modified, the
		// column list becomes "COD_TIPO","USR_ID","OPTIMIST_LOCK" after a leading space, and the
		// values list becomes ?,?,?.
		boolean ok = false;
		StringBuffer strColumns = new StringBuffer(114);
		StringBuffer strValues = new StringBuffer(24);
		// cFirstTime is a space before the first item and a comma after it, so each item gets the
		// right separator with no trimming.
		char cFirstTime = ' ';
        
		// If any column was modified, we are going to build an insert
		// specifying all modified columns and setting theirs values
		if (idTipoConcUsrModified) {
			strColumns.append(cFirstTime);
			// Double-quoted identifiers are case-sensitive in SQL, so these names must match the
			// table's stored upper-case names exactly.
			strColumns.append('"');
			strColumns.append("ID_TIPO_CONC_USR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (codTipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (usrIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USR_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
    	}
		// OPTIMIST_LOCK is written even when nothing else was modified, so the statement always
		// names at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The added 47 only sizes the buffer for the fixed INSERT text; it does not limit the
		// statement length.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_TIPO_CONCEPT_URS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Bindings must follow exactly the same sequence of checks as the column list above;
			// iIndex advances only for included columns, which keeps placeholders and values in
			// line.
			if (idTipoConcUsrModified) {
				if (idTipoConcUsrNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idTipoConcUsr);
				iIndex++;
			}
			if (codTipoModified) {
				if (codTipoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codTipo);
				iIndex++;
			}
			if (usrIdModified) {
				if (usrIdNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, usrId);
				iIndex++;
			}
			// Dates are bound as a Timestamp built from the stored milliseconds, so any time of
			// day the Date carries is sent along.
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			// A new row always starts at lock 1 whatever the object held, and the object is set to
			// match so that a following update or delete finds the row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;
			ps.executeUpdate();
			ok = true;
		} finally {	
			if (ps != null)
				ps.close();
		}
		// Flags are cleared only when executeUpdate returns normally; if it throws, the flags stay
		// raised and a retry sends the same columns.
		resetModifiedFlags();
		return ok;
    }
	
    /**
     * Writes every column regardless of the modified flags, using the null flags to choose SQL
     * NULL; like insert, it forces OPTIMIST_LOCK to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
		boolean ok = false;
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
	
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idTipoConcUsrNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idTipoConcUsr);
			iIndex++;

			if (codTipoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codTipo);
			iIndex++;

			if (usrIdNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, usrId);
			iIndex++;

			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;

			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;

			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			ps.executeUpdate();
			ok = true;
		} finally {	
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return ok;
    }
	
//##################################################################
// /INSERT
//##################################################################

//##################################################################
// :UPDATE
//##################################################################

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds the SET list from the modified columns in the same order as insert, always ending
		// with OPTIMIST_LOCK. The statement runs only when at least one non-lock column was
		// modified; otherwise nothing is sent and true is still returned.
		StringBuffer strSet = new StringBuffer(130);
		char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        
        long lNextOptimistLock = 1;
		// If any column was modified, we are going to build an update
		// specifying all modified columns and setting theirs values
        if (idTipoConcUsrModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_CONC_USR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (codTipoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (usrIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USR_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
        }
		// increment lock
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// hasColumnToUpdate ignores optimistLockModified, so calling setOptimistLock alone never
		// triggers a write.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENEMI_TIPO_CONCEPT_URS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_TIPO_CONC_USR=? AND OPTIMIST_LOCK=?");
		
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Bindings repeat the SET list's sequence of checks, so the lock, key and old-lock
				// placeholders land in the last three positions.
				if (idTipoConcUsrModified) {
					if (idTipoConcUsrNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idTipoConcUsr);
					iIndex++;
				}
				if (codTipoModified) {
					if (codTipoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codTipo);
					iIndex++;
				}
				if (usrIdModified) {
					if (usrIdNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, usrId);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				// The lock cycles through 1 to 99: a row read with lock 5 is written with 6, and
				// one read with 99 wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//Primary key
				psUpdate.setLong(iIndex, idTipoConcUsr);
				iIndex++;
				// The WHERE matches the lock this object last read or wrote, together with the
				// current value of the idTipoConcUsr field.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key matches no row or its lock has moved on since this
				// object saw it. The exception leaves the object's lock and flags as they were, so
				// the caller can read the row again.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TIPO_CONCEPT_URS");
			}
			finally
			{	
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new lock only after success, which keeps it in step with the
			// row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
        }
		return true;
    }
	
//##################################################################
// /UPDATE
//##################################################################
	    
//##################################################################
// :DELETE
//##################################################################

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Deletes by key and current lock; as in update, zero affected rows raises
		// GcgcCorruptedRegisterException.
		boolean ok = false;		
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, idTipoConcUsr);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_TIPO_CONCEPT_URS");
			ok = true;
		} finally {	
			if (ps != null)
				ps.close();
		}
		// Marking all columns modified once the row is gone lets insert recreate it with every
		// column.
		setModifiedFlags();
		return ok;
    }

//##################################################################
// /DELETE
//##################################################################

//##################################################################
// :READ
//##################################################################

	public static CenemiTipoConceptUrs read(Connection _connection, long _idTipoConcUsr) throws SQLException {
		// Returns null rather than an empty object when no row has the key; only the first row is
		// loaded.
		CenemiTipoConceptUrs refCenemiTipoConceptUrs = new CenemiTipoConceptUrs();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTipoConcUsr);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenemiTipoConceptUrs.loadResultSet(rs);
		else
			refCenemiTipoConceptUrs = null;
		// Under JDBC, closing the statement also closes its result set.
		ps.close();
		return refCenemiTipoConceptUrs;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call must come right after the read of its own column, since it reports on
		// the last column read.
		idTipoConcUsr = _rs.getLong("ID_TIPO_CONC_USR");
		idTipoConcUsrNull = _rs.wasNull();
		codTipo = _rs.getString("COD_TIPO");
		codTipoNull = _rs.wasNull();
		usrId = _rs.getLong("USR_ID");
		usrIdNull = _rs.wasNull();
		// getDate is called again inside the branch, so the wasNull below refers to that second
		// read of CREATE_DATE; the value is copied into a new Date built from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// A freshly loaded object has no modified columns, so update sends nothing until a setter
		// is called.
		resetModifiedFlags();
	}
//##################################################################
// /READ
//##################################################################

//##################################################################
// :SEARCH
//##################################################################

	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// The where and sort texts are appended verbatim with no bind parameters, so any literals
		// must already be valid SQL text; a null or blank string leaves out its clause.
		String query = "SELECT * FROM CENEMI_TIPO_CONCEPT_URS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenemiTipoConceptUrses = new Vector();
		CenemiTipoConceptUrs myCenemiTipoConceptUrs;
		// Every matching row is turned into an object before returning, so memory grows with the
		// result size; searchIterator reads rows one at a time instead.
		while(ls_rs.next()) {
			myCenemiTipoConceptUrs = new CenemiTipoConceptUrs();
			myCenemiTipoConceptUrs.loadResultSet(ls_rs);
			myCenemiTipoConceptUrses.addElement(myCenemiTipoConceptUrs);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiTipoConceptUrses;
	}
	
	/**
	 * Leaves the statement and result set open and hands them to SQLIterator; the caller must call
	 * close on the iterator, which closes the statement as well.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENEMI_TIPO_CONCEPT_URS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenemiTipoConceptUrses = new SQLIterator(ls_rs);
		return itCenemiTipoConceptUrses;
	}	

//##################################################################
// /SEARCH
//##################################################################

//##################################################################
// :AGGREGATES
//##################################################################


	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_TIPO_CONCEPT_URS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next needs no check.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
	
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName is inserted into the SQL as given. SUM over no rows is SQL NULL, which
		// getDouble reports as 0, so an empty match and a real zero both return 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_TIPO_CONCEPT_URS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
    }

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Applies the named aggregate to the column. Returns null when there is no row or the
		// aggregate is SQL NULL, which is what MAX and MIN give over an empty set.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_TIPO_CONCEPT_URS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			/* mapping (date and double types) to java type */
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
    }

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// MAX and MIN share functionByCriteria, which decides the result types.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
 
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	public static double sumIdTipoConcUsr(Connection _connection, String _where) throws SQLException  {
		// Each sum helper fixes the column name, so only the caller's where text reaches the SQL.
		return sumByCriteria(_connection, _where, "ID_TIPO_CONC_USR");
    }

	public static double sumUsrId(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection, _where, "USR_ID");
    }

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException  {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

//##################################################################
// /AGGREGATES
//##################################################################

//##################################################################
// :NEWID
//##################################################################

	public void newId(Connection _connection) throws SQLException {
	
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// Draws the next value from the sequence CENEMI_SEQ_TIPO_CONCEPTS_URS through DUAL and
			// stores it with setIdTipoConcUsr, which marks the key modified for a later insert; if
			// no row comes back, the id stays unchanged.
			rs = st.executeQuery("SELECT CENEMI_SEQ_TIPO_CONCEPTS_URS.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdTipoConcUsr(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and returns it through freeConnection even
		// when the sequence query throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {	
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
//##################################################################
// /NEWID
//##################################################################

//##################################################################
// :SQLITERATOR
//##################################################################

	protected static class SQLIterator implements ISQLIterator {
		/**
		 * rs sits on the next row to hand out and ne records whether such a row exists; the
		 * constructor sets up this lookahead by calling next once.
		 */
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
	
		public boolean hasNext() throws SQLException {
			return ne;
		}
	
		/**
		 * Loads the current row, then advances so that hasNext reflects the row after it; past the
		 * end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenemiTipoConceptUrs myCenemiTipoConceptUrs = new CenemiTipoConceptUrs();
				myCenemiTipoConceptUrs.loadResultSet(rs);
				ne = rs.next();
				return myCenemiTipoConceptUrs;
			}
			throw new NoSuchElementException();
		}
	
		public void close() throws SQLException {
			// Closes the statement that searchIterator created and left open. Under JDBC, closing
			// a statement also closes its result set, and calling close on an already closed
			// result set has no effect.
			rs.getStatement().close();
			rs.close();
		}
	    
	}

//##################################################################
// /SQLITERATOR
//##################################################################


}
