/*
 * Maps one row of the CENMAN_AC_MEJORA_EQUIPOS table to an object and runs the JDBC statements
 * that create, read, change and remove such rows, plus table-wide search, count and aggregate
 * queries. Each column is held as a value with two flags. The null flag chooses between binding
 * the value and binding SQL NULL. The modified flag decides whether insert and update write that
 * column. Setters raise the modified flag; loadResultSet, insert, insertAll and a successful
 * update clear the modified flags, while delete raises them all again. OPTIMIST_LOCK acts as a
 * version counter: inserts write 1, update and delete match on the held value, and update advances
 * it.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Objects start empty, are filled by setters or loadResultSet, and are written back through the
 * caller's Connection; methods that take a Connection never commit or close it.
 */
public class CenmanAcMejoraEquipos {
	
	/**
	 * The column order here fixes the parameter order in insertAll: the seven data columns come
	 * first, with OPTIMIST_LOCK as the eighth.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_AC_MEJORA_EQUIPOS(ID_AC_MEJ_EQU,ID_AC_MEJORA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Because it matches on both key and lock, delete finds no row when the row's lock has changed
	 * since this object last read or wrote it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_AC_MEJORA_EQUIPOS WHERE ID_AC_MEJ_EQU=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read, with the key as the only parameter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_AC_MEJORA_EQUIPOS WHERE ID_AC_MEJ_EQU=?";

	/**
	 * Key column; read, update and delete all locate the row by it.
	 */
	private long idAcMejEqu;
	/**
	 * Every Null flag starts true and every Modified flag false, so a freshly built object's
	 * insert writes only the lock column.
	 */
	private boolean idAcMejEquNull = true;
	private boolean idAcMejEquModified = false;
		
	private long idAcMejora;
	private boolean idAcMejoraNull = true;
	private boolean idAcMejoraModified = false;
		
	/**
	 * Last lock value read or written; update compares it with the row's value and then replaces
	 * it with the next value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
		
	/**
	 * Held as java.sql.Date, but insert, insertAll and update bind it as a Timestamp built from
	 * its millisecond value, so whatever time part it carries is sent.
	 */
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
		
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
		
	public long getIdAcMejEqu() {
		return idAcMejEqu;
	}
	/**
	 * Setting a column marks it modified and not null, so the next insert or update includes it.
	 */
	public void setIdAcMejEqu(long _idAcMejEqu) {
		this.idAcMejEqu = _idAcMejEqu;
		this.idAcMejEquModified = true;
		this.idAcMejEquNull = false;
	}
	/**
	 * Resets the value to 0; the raised null flag makes insert and update bind SQL NULL, while the
	 * getter returns 0.
	 */
	public void setNullIdAcMejEqu() {
		this.idAcMejEqu = 0;
		this.idAcMejEquModified = true;
		this.idAcMejEquNull = true;
	}

	/**
	 * Sums the column over the rows that match the WHERE text; see sumByCriteria for what an empty
	 * match returns.
	 */
	public static double sumIdAcMejEqu(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_AC_MEJ_EQU");
	}

	public boolean isNullIdAcMejEqu() {
		return idAcMejEquNull;
	}
	public long getIdAcMejora() {
		return idAcMejora;
	}
	public void setIdAcMejora(long _idAcMejora) {
		this.idAcMejora = _idAcMejora;
		this.idAcMejoraModified = true;
		this.idAcMejoraNull = false;
	}
	public void setNullIdAcMejora() {
		this.idAcMejora = 0;
		this.idAcMejoraModified = true;
		this.idAcMejoraNull = true;
	}

	public static double sumIdAcMejora(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_AC_MEJORA");
	}

	public boolean isNullIdAcMejora() {
		return idAcMejoraNull;
	}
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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * The date is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null flag is taken from what that call returned.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the date exactly as given, skipping the helper that setCreateDate applies.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Stores the date as given, unlike setUpdateDate, which first passes it through
	 * SQLLanguageHelper.simpleDateWithoutTime.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Returns an empty string both when the field is null and when it holds the text "null".
	 * isNullUpdateProgram reports only a real null, so the two can disagree.
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
			
		return updateProgram;
	}
	/**
	 * Passing null here has the same effect as calling setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * Like getUpdateProgram, this maps both a null field and the text "null" to an empty string,
	 * while isNullUpdateUser is true only for a real null.
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
			
		return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}
		
	/**
	 * Builds the new object through the public setters, so every column of the copy is marked
	 * modified and inserting the copy writes all of them. Dates pass through setCreateDate and
	 * setUpdateDate, which apply SQLLanguageHelper.simpleDateWithoutTime. Text passes through the
	 * getters, so a stored "null" text is copied as an empty string. The lock value is copied as
	 * well.
	 */
	public CenmanAcMejoraEquipos copy() {
		CenmanAcMejoraEquipos newObj = new CenmanAcMejoraEquipos();
			
		if (this.idAcMejEquNull) {
			newObj.setNullIdAcMejEqu();
		} else {
			newObj.setIdAcMejEqu(this.getIdAcMejEqu());
		}			
		if (this.idAcMejoraNull) {
			newObj.setNullIdAcMejora();
		} else {
			newObj.setIdAcMejora(this.getIdAcMejora());
		}			
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}			
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}			
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}			
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}			
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}			
		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}			
		return newObj;
	}
		
	/**
	 * Called once a row has been written or loaded, so later changes are tracked against that row.
	 */
	protected void resetModifiedFlags() {
			
		idAcMejEquModified = false;
		idAcMejoraModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		idSecuencialElementosModified = false;
	}

		
	/**
	 * Used after delete: the object keeps its values, and a following insert writes every column.
	 */
	protected void setModifiedFlags() {
			
		idAcMejEquModified = true;
		idAcMejoraModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		idSecuencialElementosModified = true;
	}

		
	/**
	 * Builds an INSERT that names only the modified columns and always adds OPTIMIST_LOCK; unnamed
	 * columns are left to the database. For example, with only the key and ID_AC_MEJORA set, the
	 * sentence is INSERT INTO CENMAN_AC_MEJORA_EQUIPOS(
	 * "ID_AC_MEJ_EQU","ID_AC_MEJORA","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
			
		StringBuffer strColumns = new StringBuffer(132);
		StringBuffer strValues = new StringBuffer(24);
		// Holds a space before the first column and a comma after it, so neither list needs a
		// trailing comma removed.
		char cFirstTime = ' ';
			
		if (idAcMejEquModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_AC_MEJ_EQU");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAcMejoraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_AC_MEJORA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
			
		// The lock column is appended whatever optimistLockModified says, so every insert writes
		// it.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';		
		// The 48 extra characters cover the fixed table name, the parentheses and the VALUES
		// keyword around the two lists.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_AC_MEJORA_EQUIPOS");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');

		PreparedStatement ps = null;
    	int iIndex = 1;
		
			try {
				ps = _connection.prepareStatement(strSentence.toString());
						
				// Parameters must be bound in the same order and under the same conditions as the
				// columns were appended above; otherwise values land in the wrong columns.
				if (idAcMejEquModified) {
					if (idAcMejEquNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.idAcMejEqu);
					}
					iIndex++;
				}
					
				if (idAcMejoraModified) {
					if (idAcMejoraNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.idAcMejora);
					}
					iIndex++;
				}
					
				if (createDateModified) {
					if (createDateNull) {
						ps.setNull(iIndex,Types.DATE);
					} else {
						// The Timestamp is built from the stored date's milliseconds, since the
						// field is a java.sql.Date.
						ps.setTimestamp(iIndex,
							new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
					
				if (updateDateModified) {
					if (updateDateNull) {
						ps.setNull(iIndex,Types.DATE);
					} else {
						ps.setTimestamp(iIndex,
							new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
					
				if (updateProgramModified) {
					if (updateProgramNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex,this.updateProgram);
					}
					iIndex++;
				}
					
				if (updateUserModified) {
					if (updateUserNull) {
						ps.setNull(iIndex,Types.VARCHAR);
					} else {
						ps.setString(iIndex,this.updateUser);
					}
					iIndex++;
				}
					
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						ps.setNull(iIndex,Types.NUMERIC);
					} else {
						ps.setLong(iIndex,this.idSecuencialElementos);
					}
					iIndex++;
				}
										
				// Each new row starts at lock 1, and the object is set to match so that a
				// following update or delete finds the row.
				ps.setLong(iIndex,1);this.setOptimistLock(1);
					
				ps.executeUpdate();
						
		
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			
		// Reached only when executeUpdate did not throw; after a failure the flags stay raised and
		// the same insert can be run again.
		resetModifiedFlags();
			
		return true;
	}

		
	/**
	 * Writes every column through the fixed SQL_INSERT_ALL, binding SQL NULL wherever a null flag
	 * is set and ignoring the modified flags; the lock again starts at 1.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
			
		PreparedStatement ps = null;
    	int iIndex = 1;
		
			try {
				ps = _connection.prepareStatement(SQL_INSERT_ALL);
				if (idAcMejEquNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idAcMejEqu);
				}
				iIndex++;
					
				if (idAcMejoraNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idAcMejora);
				}
				iIndex++;
					
				if (createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,
							new Timestamp(createDate.getTime()));
				}
				iIndex++;
					
				if (updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					ps.setTimestamp(iIndex,
							new Timestamp(updateDate.getTime()));
				}
				iIndex++;
					
				if (updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
					
				if (updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
					
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idSecuencialElementos);
				}
				iIndex++;
				// The eighth parameter, OPTIMIST_LOCK, is always 1, matching SQL_INSERT_ALL's
				// column order.
				ps.setLong(iIndex,1);this.setOptimistLock(1);
					
				ps.executeUpdate();
						
		
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

		resetModifiedFlags();
			
		return true;
	}

		
	/**
	 * Builds a SET list from the modified data columns plus OPTIMIST_LOCK and limits it to the row
	 * whose key and lock match this object. If no data column was modified, no statement runs, the
	 * lock and flags stay as they were, and true is still returned.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
			
		int iIndex;
		StringBuffer strSet = new StringBuffer(148);
		char cFirstTime = ' ';
		// Only data columns set this flag, so a modified lock alone never triggers an update.
		boolean hasColumnToUpdate = false;		
		long lNextOptimistLock = 1;
			
		if (idAcMejEquModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AC_MEJ_EQU");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idAcMejoraModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AC_MEJORA");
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
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
			
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';
			
		// When this is false, the SET text built above is discarded and nothing is sent to the
		// database.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENMAN_AC_MEJORA_EQUIPOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_AC_MEJ_EQU=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
					
				if (idAcMejEquModified) {
					if (idAcMejEquNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idAcMejEqu);
					}
					iIndex++;
				}
					
				if (idAcMejoraModified) {
					if (idAcMejoraNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idAcMejora);
					}
					iIndex++;
				}
					
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
							new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
					
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,
							new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
					
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.updateProgram);
					}
					iIndex++;
				}
					
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.updateUser);
					}
					iIndex++;
				}
					
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.idSecuencialElementos);
					}
					iIndex++;
				}
					
				// the lock counter wraps back to 1 after 99
				if (optimistLock < 99) {
					// Example: a held lock of 5 writes 6, while a held lock of 99 writes 1, so the
					// values written cycle through 1 to 99.
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// After the SET values come the new lock, then the key and the old lock for the
				// WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.idAcMejEqu);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
					
				// Zero rows means no row has this key and this lock together, because the row is
				// gone or its lock moved on since this object last read or wrote it. The exception
				// leaves this object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_EQUIPOS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
				
			// The new lock is stored only after the row has changed, so the object matches the row
			// again; setOptimistLock raises its modified flag, which the next line clears.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
			
		return true;
	}

		
	/**
	 * Removes the row that matches both key and lock, and throws GcgcCorruptedRegisterException
	 * when no row matches; the object keeps all its values.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
			
		PreparedStatement ps = null;
    	int iIndex = 1;
		
			try {
				ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex,this.idAcMejEqu);
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
					
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_EQUIPOS");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

		setModifiedFlags();
			
		return true;
	}

			
	/**
	 * Returns a loaded object for the key, or null when no row has it; closing the statement also
	 * closes its result set under JDBC rules.
	 */
	public static CenmanAcMejoraEquipos read(Connection _connection, long _idAcMejEqu) throws java.sql.SQLException {
			
		CenmanAcMejoraEquipos refCenmanAcMejoraEquipos = new CenmanAcMejoraEquipos();
		PreparedStatement ps = null;
    	int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idAcMejEqu);
		iIndex++;
			
		ResultSet rs = ps.executeQuery();
	    	
		if (rs.next()) {
			refCenmanAcMejoraEquipos.loadResultSet(rs);
		} else {
			refCenmanAcMejoraEquipos = null;
		}
		ps.close();
			
		return refCenmanAcMejoraEquipos;
	}		
		
	/**
	 * Reads columns by name and takes each null flag from wasNull right after the matching get, so
	 * each get must stay directly before its wasNull.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
			
		idAcMejEqu = _rs.getLong("ID_AC_MEJ_EQU");
			idAcMejEquNull = _rs.wasNull();

			idAcMejora = _rs.getLong("ID_AC_MEJORA");
			idAcMejoraNull = _rs.wasNull();

			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();

			// When the date is not null it is read a second time and copied into a java.sql.Date
			// by milliseconds; wasNull below reflects that last read, which is null exactly when
			// the column is.
			if (_rs.getDate("CREATE_DATE") != null) {
				createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
			} else {
				createDate = null;
			}
			createDateNull = _rs.wasNull();

			if (_rs.getDate("UPDATE_DATE") != null) {
				updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
			} else {
				updateDate = null;
			}
			updateDateNull = _rs.wasNull();

			updateProgram = _rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();

			updateUser = _rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();

			idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
			idSecuencialElementosNull = _rs.wasNull();

		// The freshly loaded object matches the row, so nothing is marked modified.
		resetModifiedFlags();
	}
		
	/**
	 * _where and _sort are placed into the SQL text as given, without their WHERE and ORDER BY
	 * keywords, and are skipped when null or blank. Each row is loaded into a new object and added
	 * in result order.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		
		String query = "SELECT * FROM CENMAN_AC_MEJORA_EQUIPOS ";
		
		if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenmanAcMejoraEquiposes = new Vector();
			while (ls_rs.next()) {
					CenmanAcMejoraEquipos myCenmanAcMejoraEquipos = new CenmanAcMejoraEquipos();
					myCenmanAcMejoraEquipos.loadResultSet(ls_rs);
					myCenmanAcMejoraEquiposes.addElement(myCenmanAcMejoraEquipos);
			}
			ls_rs.close();
			myStatement.close();
			
			return myCenmanAcMejoraEquiposes;
	}

	/**
	 * Leaves the statement and result set open. The caller must call close on the returned
	 * iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		
		String query = "SELECT * FROM CENMAN_AC_MEJORA_EQUIPOS ";
		
		if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCenmanAcMejoraEquiposes = new SQLIterator(ls_rs);
			
			return itCenmanAcMejoraEquiposes;
	}

	/**
	 * COUNT returns one row even when no row matches, so next is called without checking its
	 * result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_AC_MEJORA_EQUIPOS ";
		
		if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			long ll_recordCount;
			ls_rs.next();
			ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
			
			return ll_recordCount;
	}

	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble returns as 0, so an empty match
	 * and a true total of 0 look the same. _columnName is inserted into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_AC_MEJORA_EQUIPOS ";
		
		if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			double ld_sumatory;
			ls_rs.next();
			ld_sumatory = ls_rs.getDouble("SUMATORY");
			ls_rs.close();
			myStatement.close();
			
			return ld_sumatory;
	}

	/**
	 * Applies the named aggregate to a column. A BigDecimal result is returned as a Double and a
	 * Timestamp as a java.sql.Date. Other types come back as the driver gives them, and the result
	 * is null when the aggregate is NULL or no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_AC_MEJORA_EQUIPOS ";
		
		if (_where != null && _where.trim().length()>0) query += "WHERE " + _where + " ";

			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			if (ls_rs.next()) {
				obj_result = ls_rs.getObject("CALCULATION");
				if (obj_result instanceof java.math.BigDecimal) {
					obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
				} else if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
				}
			}
			ls_rs.close();
			myStatement.close();
			
			return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Iterates over an open result set, building one object per row as next is called; ne tells
	 * whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Moves onto the first row at once, so hasNext can answer without touching the cursor.
			ne = rs.next();
		}
		
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CenmanAcMejoraEquipos myCenmanAcMejoraEquipos = new CenmanAcMejoraEquipos();
				myCenmanAcMejoraEquipos.loadResultSet(rs);
				// Advances after loading, so ne always refers to the row the next call will
				// return.
				ne = rs.next();
				return myCenmanAcMejoraEquipos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws java.sql.SQLException {
			// The statement is fetched from the result set before the result set is closed.
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Fetches the next value of the CENMAN_SEQ_AC_MEJORA_EQUIPOS sequence from the default
	 * generator of isf.db.SequenceGeneratorManager, passing this class's name and the caller's
	 * connection. The value becomes the key and is marked modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		this.setIdAcMejEqu(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().
			getSequence("CENMAN_SEQ_AC_MEJORA_EQUIPOS",
				this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in the
	 * finally block, even when the call throws.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

}
