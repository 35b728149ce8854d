/*
 * Maps one row of table CENMAN_EM_CUENTAS_FAMILIA_RPTO to an object. Each of the eight columns has
 * a value field, a null flag and a modified flag. Setters raise the modified flag, and insert and
 * update write only the flagged columns and then clear the flags; loadResultSet fills every field
 * from a row and also clears them. OPTIMIST_LOCK works as a row version: insert writes 1, update
 * moves it forward and matches the old value in its WHERE, and delete matches it too. The static
 * search, count, sum, min and max helpers paste caller-supplied WHERE and ORDER BY text into plain
 * statements.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * A new instance has every null flag true and every modified flag false. Calling insert on it
 * unchanged therefore writes only OPTIMIST_LOCK.
 */
public class CenmanEmCuentasFamiliaRpto {
	/**
	 * insertAll binds these eight placeholders by position in this exact column order, and the
	 * eighth is always bound to 1.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_CUENTAS_FAMILIA_RPTO"
			+ "(ID_CUENTA_FAMILIA," + "COD_FAMILIA," + "CUENTA,"
			+ "CREATE_DATE," + "UPDATE_DATE," + "UPDATE_PROGRAM,"
			+ "UPDATE_USER," + "OPTIMIST_LOCK)"
			+ " VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the id and the object's current lock value match, so an
	 * object holding an outdated lock deletes nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO"
			+ " WHERE ID_CUENTA_FAMILIA=?" + " AND OPTIMIST_LOCK=?";
	/**
	 * read binds the single placeholder to the requested id.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO"
			+ " WHERE ID_CUENTA_FAMILIA=?";

	/* CATEGORIA: DATOS */
	private long idCuentaFamilia;
	/**
	 * A primitive long cannot hold SQL NULL, so this flag tells a stored 0 apart from NULL; the
	 * getter returns 0 in both cases.
	 */
	private boolean idCuentaFamiliaNull = true;

	/**
	 * The modified flags decide which columns insert and update put into their generated SQL.
	 */
	private boolean idCuentaFamiliaModified = false;

	private String codFamilia;
	private boolean codFamiliaNull = true;

	private boolean codFamiliaModified = false;

	private String cuenta;
	private boolean cuentaNull = true;

	private boolean cuentaModified = false;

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
	 * Row version compared by update and delete; update cycles it through 1 to 99.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	public long getIdCuentaFamilia() {
		return idCuentaFamilia;
	}

	public void setIdCuentaFamilia(long _idCuentaFamilia) {
		idCuentaFamilia = _idCuentaFamilia;
		idCuentaFamiliaModified = true;
		idCuentaFamiliaNull = false;
	}

	/**
	 * The column is still marked modified, so the next insert or update writes an explicit NULL
	 * rather than skipping it.
	 */
	public void setNullIdCuentaFamilia() {
		idCuentaFamilia = 0;
		idCuentaFamiliaModified = true;
		idCuentaFamiliaNull = true;
	}

	/**
	 * A match with no rows gives a NULL SUM, which sumByCriteria reports as 0.
	 */
	public static double sumIdCuentaFamilia(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CUENTA_FAMILIA");
	}

	public boolean isNullIdCuentaFamilia() {
		return idCuentaFamiliaNull;
	}

	/**
	 * A Java null and the literal text "null" both come back as an empty string. The null flag
	 * still tells them apart: after setCodFamilia("null"), isNullCodFamilia is false while this
	 * getter returns "".
	 */
	public String getCodFamilia() {
		if (codFamilia == null) {
			return "";
		}
		if (codFamilia.equals("null")) {
			return "";
		} else {
			return codFamilia;
		}
	}

	/**
	 * The null flag follows the argument itself, so only a real null counts as SQL NULL; the text
	 * "null" is stored and written as that text.
	 */
	public void setCodFamilia(String _codFamilia) {
		codFamilia = _codFamilia;
		codFamiliaModified = true;
		codFamiliaNull = (codFamilia == null);
	}

	public void setNullCodFamilia() {
		codFamilia = null;
		codFamiliaModified = true;
		codFamiliaNull = true;
	}

	public boolean isNullCodFamilia() {
		return codFamiliaNull;
	}

	public String getCuenta() {
		if (cuenta == null) {
			return "";
		}
		if (cuenta.equals("null")) {
			return "";
		} else {
			return cuenta;
		}
	}

	public void setCuenta(String _cuenta) {
		cuenta = _cuenta;
		cuentaModified = true;
		cuentaNull = (cuenta == null);
	}

	public void setNullCuenta() {
		cuenta = null;
		cuentaModified = true;
		cuentaNull = true;
	}

	public boolean isNullCuenta() {
		return cuentaNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and sets
	 * the null flag from that result rather than from the argument.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument unchanged, without the simpleDateWithoutTime step that setCreateDate
	 * applies.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Same as setUpdateDate but keeps the argument as given.
	 */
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

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		} else {
			return updateProgram;
		}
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

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		} else {
			return updateUser;
		}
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

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * The value read back or last set; update and delete put it in their WHERE clause.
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
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Every branch calls a setter, so the copy has all eight modified flags raised and an insert
	 * of it writes every column. Strings go through the getters, so a stored "null" text becomes
	 * "" in the copy. Dates go through setCreateDate and setUpdateDate, so they pass through
	 * simpleDateWithoutTime even when the source kept its value through the Extended setters.
	 */
	public CenmanEmCuentasFamiliaRpto copy() {
		CenmanEmCuentasFamiliaRpto newObj = new CenmanEmCuentasFamiliaRpto();
		if (idCuentaFamiliaNull) {
			newObj.setNullIdCuentaFamilia();
		} else {
			newObj.setIdCuentaFamilia(getIdCuentaFamilia());
		}
		if (codFamiliaNull) {
			newObj.setNullCodFamilia();
		} else {
			newObj.setCodFamilia(getCodFamilia());
		}
		if (cuentaNull) {
			newObj.setNullCuenta();
		} else {
			newObj.setCuenta(getCuenta());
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

	/**
	 * Called after a successful insert, insertAll or update, and after loadResultSet, so the
	 * object then counts as matching the row.
	 */
	protected void resetModifiedFlags() {
		idCuentaFamiliaModified = false;
		codFamiliaModified = false;
		cuentaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
	}

	/**
	 * Called after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idCuentaFamiliaModified = true;
		codFamiliaModified = true;
		cuentaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds the column list and the placeholder list side by side from the modified columns.
	 * cFirstTime is a space before the first entry and a comma afterwards. For example, with only
	 * codFamilia and cuenta modified, the columns become ` "COD_FAMILIA","CUENTA","OPTIMIST_LOCK"`
	 * and the values become ` ?,?,?`.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(118);
		StringBuffer strValues = new StringBuffer(24);
		char cFirstTime = ' ';
		if (idCuentaFamiliaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CUENTA_FAMILIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFamiliaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FAMILIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (cuentaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUENTA");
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
		// OPTIMIST_LOCK is appended whatever its modified flag says, so the lists are never empty
		// and the last placeholder is always the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 54 is only the starting capacity; the buffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length()
				+ strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_CUENTAS_FAMILIA_RPTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same flag tests as the column
		// list above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idCuentaFamiliaModified) {
				if (idCuentaFamiliaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCuentaFamilia);
				}
				iIndex++;
			}
			if (codFamiliaModified) {
				if (codFamiliaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codFamilia);
				}
				iIndex++;
			}
			if (cuentaModified) {
				if (cuentaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, cuenta);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			// The lock placeholder always gets 1, and the field is set to 1 before the statement
			// runs. If executeUpdate throws, the object already holds 1 and keeps its modified
			// flags.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; the return value is always true, and
		// failures surface as SQLException.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns whatever the modified flags say, binding NULL wherever a null flag
	 * is set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCuentaFamiliaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCuentaFamilia);
			}
			iIndex++;
			if (codFamiliaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codFamilia);
			}
			iIndex++;
			if (cuentaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, cuenta);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK. The WHERE clause matches the
	 * current id field and the lock value the object already holds, so a concurrent change of the
	 * row makes the update match nothing.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(134);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idCuentaFamiliaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CUENTA_FAMILIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFamiliaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FAMILIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cuentaModified) {
			strSet.append(cFirstTime);
			strSet.append("CUENTA");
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
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// The lock alone does not count as a change: with no other column modified, no SQL runs,
		// the lock stays as it is and true is returned.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_CUENTAS_FAMILIA_RPTO SET ");
			strSentence.append(strSet);
			strSentence
					.append(" WHERE ID_CUENTA_FAMILIA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection
						.prepareStatement(strSentence.toString());
				if (idCuentaFamiliaModified) {
					if (idCuentaFamiliaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCuentaFamilia);
					}
					iIndex++;
				}
				if (codFamiliaModified) {
					if (codFamiliaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codFamilia);
					}
					iIndex++;
				}
				if (cuentaModified) {
					if (cuentaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, cuenta);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(
								createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(
								updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				// The new version counts up and wraps: 5 becomes 6, 98 becomes 99, and 99 or any
				// larger value becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE placeholders come after all SET values: the id first, then the old
				// lock value.
				psUpdate.setLong(iIndex, idCuentaFamilia);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this id or the stored lock differs from the
				// one held here.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENMAN_EM_CUENTAS_FAMILIA_RPTO");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row was written, so a failed update
			// leaves the old lock for a retry.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Matches by id and current lock without looking at the null flags. A field marked null still
	 * holds 0 and is bound as 0.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCuentaFamilia);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENMAN_EM_CUENTAS_FAMILIA_RPTO");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object keeps its values after the row is gone.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id, otherwise a fully loaded object with clear modified
	 * flags. Closing the statement also closes its result set under JDBC.
	 */
	public static CenmanEmCuentasFamiliaRpto read(Connection _connection,
			long _idCuentaFamilia) throws SQLException {
		CenmanEmCuentasFamiliaRpto refCenmanEmCuentasFamiliaRpto = new CenmanEmCuentasFamiliaRpto();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCuentaFamilia);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmCuentasFamiliaRpto.loadResultSet(rs);
		} else {
			refCenmanEmCuentasFamiliaRpto = null;
		}
		ps.close();
		return refCenmanEmCuentasFamiliaRpto;
	}

	/**
	 * Loads a ResultSet into this object
	 * 
	 * @param _rs
	 *            java.sql.ResultSet to load
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call must come right after the getter it checks, since it reports only on
		// the most recent column read.
		idCuentaFamilia = _rs.getLong("ID_CUENTA_FAMILIA");
		idCuentaFamiliaNull = _rs.wasNull();
		codFamilia = _rs.getString("COD_FAMILIA");
		codFamiliaNull = _rs.wasNull();
		cuenta = _rs.getString("CUENTA");
		cuentaNull = _rs.wasNull();
		// getDate runs twice here, so wasNull on the next line reports on the second call for
		// CREATE_DATE.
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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL as given, and blank or null text leaves the clause
	 * out. Returns a raw Vector of loaded objects, which is empty when nothing matches.
	 */
	public static Vector search(java.sql.Connection _connection, String _where,
			String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmCuentasFamiliaRptoes = new Vector();
		CenmanEmCuentasFamiliaRpto myCenmanEmCuentasFamiliaRpto;
		while (ls_rs.next()) {
			myCenmanEmCuentasFamiliaRpto = new CenmanEmCuentasFamiliaRpto();
			myCenmanEmCuentasFamiliaRpto.loadResultSet(ls_rs);
			myCenmanEmCuentasFamiliaRptoes
					.addElement(myCenmanEmCuentasFamiliaRpto);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmCuentasFamiliaRptoes;
	}

	/**
	 * The statement and result set stay open after return. The caller must call close on the
	 * iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,
			String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmCuentasFamiliaRptoes = new SQLIterator(ls_rs);
		return itCenmanEmCuentasFamiliaRptoes;
	}

	/**
	 * COUNT(*) always returns exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * _columnName goes straight into the SQL. A SUM of no rows or of only NULLs is read by
	 * getDouble as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Returns null when there is no row or the aggregate is NULL. A BigDecimal result becomes a
	 * Double, a Timestamp becomes a java.sql.Date, and any other type is returned as the driver
	 * gave it.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENMAN_EM_CUENTAS_FAMILIA_RPTO ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(
						((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of CENMAN_SEQ_EM_CUENTA_FAMILIA from the default generator, passing
	 * this class name, and stores it through setIdCuentaFamilia, so the id is marked modified for
	 * the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdCuentaFamilia(SequenceGeneratorManager
				.getInstance()
				.getDefaultGenerator()
				.getSequence("CENMAN_SEQ_EM_CUENTA_FAMILIA",
						this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the pool just for the sequence call and gives it back in finally,
	 * even when the call throws.
	 */
	public void newId() throws SQLException {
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

	/**
	 * Reads one row ahead. ne records whether the cursor currently sits on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at once, so hasNext is correct before any next call.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances, so ne already describes the following row. Past
		 * the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmCuentasFamiliaRpto myCenmanEmCuentasFamiliaRpto = new CenmanEmCuentasFamiliaRpto();
				myCenmanEmCuentasFamiliaRpto.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmCuentasFamiliaRpto;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself; closing
		 * the statement already closes the result set under JDBC.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}
}
