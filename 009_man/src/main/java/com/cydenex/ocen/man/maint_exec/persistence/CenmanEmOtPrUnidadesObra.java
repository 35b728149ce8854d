/*
 * Maps one row of table CENMAN_EM_OT_PR_UNIDADES_OBRA to an object that keeps, for every column,
 * its value plus a null flag and a modified flag. Setters mark a column as modified; insert and
 * update build their SQL from only the modified columns and bind values in the same fixed column
 * order, then clear the flags. OPTIMIST_LOCK works as a row version: insert writes 1, update
 * matches the current value in its WHERE and writes the next one, and delete also matches it, so a
 * stale object makes them throw. Static methods read one row by key, search or iterate rows by a
 * raw WHERE fragment, and count or aggregate columns. A new record takes newId, then setters, then
 * insert or insertAll; an existing one takes read, search or searchIterator, then setters, then
 * update or delete.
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

public class CenmanEmOtPrUnidadesObra {
	/**
	 * Lists all twelve columns with twelve placeholders; insertAll binds positions 1 to 11 in
	 * exactly this column order and puts the lock in position 12.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_UNIDADES_OBRA(ID_UNIDAD_OBRA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,COD_UNIDAD_OBRA,IMP_UNIDAD,NUM_UUOO,OBSERVACIONES,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both key and lock means a row whose lock has moved on since this object was read
	 * is not deleted; delete then sees zero rows and throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_UNIDAD_OBRA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_UNIDAD_OBRA=?";
	/**
	 * Every column has this triplet: the value, a null flag that stays true until a setter or
	 * loadResultSet clears it, and a modified flag that decides whether insert and update include
	 * the column. Primitive columns hold 0 when null, so callers must check isNull rather than the
	 * value.
	 */
	private long idUnidadObra;
	private boolean idUnidadObraNull = true;
	private boolean idUnidadObraModified = false;
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Version counter for the row, sent in the WHERE of update and delete; insert, insertAll and
	 * update set it themselves after writing.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	private String codUnidadObra;
	private boolean codUnidadObraNull = true;
	private boolean codUnidadObraModified = false;
	private double impUnidad;
	private boolean impUnidadNull = true;
	private boolean impUnidadModified = false;
	private double numUuoo;
	private boolean numUuooNull = true;
	private boolean numUuooModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String accountCode;
	private boolean accountCodeNull = true;
	private boolean accountCodeModified = false;

	public long getIdUnidadObra() {
		return idUnidadObra;
	}

	public void setIdUnidadObra(long _idUnidadObra) {
		idUnidadObra = _idUnidadObra;
		idUnidadObraModified = true;
		idUnidadObraNull = false;
	}

	/**
	 * Writes 0 and marks the column modified, so the next insert or update binds SQL NULL for it
	 * instead of leaving it out.
	 */
	public void setNullIdUnidadObra() {
		idUnidadObra = 0;
		idUnidadObraModified = true;
		idUnidadObraNull = true;
	}

	/**
	 * Sums the column over rows matching the raw WHERE fragment; when no row matches, SUM yields
	 * SQL NULL and the result comes back as 0.0.
	 */
	public static double sumIdUnidadObra(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_UNIDAD_OBRA");
	}

	public boolean isNullIdUnidadObra() {
		return idUnidadObraNull;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * The null flag follows the value after SQLLanguageHelper.simpleDateWithoutTime, not the
	 * argument, so the stored date has gone through that helper before insert or update sees it.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		if (createDate == null) {
			createDateNull = true;
		} else {
			createDateNull = false;
		}
	}

	/**
	 * Stores the argument as given, without passing it through SQLLanguageHelper, so any time part
	 * it carries reaches the column through the Timestamp binding in insert and update.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		if (createDate == null) {
			createDateNull = true;
		} else {
			createDateNull = false;
		}
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		if (updateDate == null) {
			updateDateNull = true;
		} else {
			updateDateNull = false;
		}
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		if (updateDate == null) {
			updateDateNull = true;
		} else {
			updateDateNull = false;
		}
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns "" both for a real null and for the literal text "null", while isNullUpdateUser
	 * reports true only for a real null; the same pattern holds for every String getter here.
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		if (updateUser == null) {
			updateUserNull = true;
		} else {
			updateUserNull = false;
		}
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		if (updateProgram == null) {
			updateProgramNull = true;
		} else {
			updateProgramNull = false;
		}
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update never read optimistLockModified; they always write the lock
	 * column themselves, so setting it by hand only changes which row version update and delete
	 * will match.
	 */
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdOt() {
		return idOt;
	}

	/**
	 * Marks ID_OT as modified and not null; the value is bound with setLong.
	 */
	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}

	public void setNullIdOt() {
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}

	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	public boolean isNullIdOt() {
		return idOtNull;
	}

	public String getCodUnidadObra() {
		if (codUnidadObra == null)
			return "";
		if (codUnidadObra.equals("null"))
			return "";
		return codUnidadObra;
	}

	public void setCodUnidadObra(String _codUnidadObra) {
		codUnidadObra = _codUnidadObra;
		codUnidadObraModified = true;
		if (codUnidadObra == null) {
			codUnidadObraNull = true;
		} else {
			codUnidadObraNull = false;
		}
	}

	public void setNullCodUnidadObra() {
		codUnidadObra = null;
		codUnidadObraModified = true;
		codUnidadObraNull = true;
	}

	public boolean isNullCodUnidadObra() {
		return codUnidadObraNull;
	}

	public double getImpUnidad() {
		return impUnidad;
	}

	/**
	 * Stored as a double and bound with setDouble; setNullImpUnidad instead binds NULL of type
	 * DOUBLE.
	 */
	public void setImpUnidad(double _impUnidad) {
		impUnidad = _impUnidad;
		impUnidadModified = true;
		impUnidadNull = false;
	}

	public void setNullImpUnidad() {
		impUnidad = 0.0;
		impUnidadModified = true;
		impUnidadNull = true;
	}

	public static double sumImpUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_UNIDAD");
	}

	public boolean isNullImpUnidad() {
		return impUnidadNull;
	}

	public double getNumUuoo() {
		return numUuoo;
	}

	public void setNumUuoo(double _numUuoo) {
		numUuoo = _numUuoo;
		numUuooModified = true;
		numUuooNull = false;
	}

	public void setNullNumUuoo() {
		numUuoo = 0.0;
		numUuooModified = true;
		numUuooNull = true;
	}

	public static double sumNumUuoo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_UUOO");
	}

	public boolean isNullNumUuoo() {
		return numUuooNull;
	}

	public String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}

	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		if (observaciones == null) {
			observacionesNull = true;
		} else {
			observacionesNull = false;
		}
	}

	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	public String getAccountCode() {
		if (accountCode == null)
			return "";
		if (accountCode.equals("null"))
			return "";
		return accountCode;
	}

	public void setAccountCode(String _accountCode) {
		accountCode = _accountCode;
		accountCodeModified = true;
		if (accountCode == null) {
			accountCodeNull = true;
		} else {
			accountCodeNull = false;
		}
	}

	public void setNullAccountCode() {
		accountCode = null;
		accountCodeModified = true;
		accountCodeNull = true;
	}

	public boolean isNullAccountCode() {
		return accountCodeNull;
	}

	/**
	 * Fills the new object through its public setters, so every column of the copy ends up marked
	 * modified whatever the source flags were, and a copy passed to insert writes all columns.
	 * Strings pass through the getters, so a source value of the literal "null" becomes "" with
	 * its null flag false; dates pass through setCreateDate and setUpdateDate and so through
	 * simpleDateWithoutTime.
	 */
	public CenmanEmOtPrUnidadesObra copy() {
		CenmanEmOtPrUnidadesObra newObj = new CenmanEmOtPrUnidadesObra();
		if (idUnidadObraNull) {
			newObj.setNullIdUnidadObra();
		} else {
			newObj.setIdUnidadObra(getIdUnidadObra());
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
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(getIdOt());
		}
		if (codUnidadObraNull) {
			newObj.setNullCodUnidadObra();
		} else {
			newObj.setCodUnidadObra(getCodUnidadObra());
		}
		if (impUnidadNull) {
			newObj.setNullImpUnidad();
		} else {
			newObj.setImpUnidad(getImpUnidad());
		}
		if (numUuooNull) {
			newObj.setNullNumUuoo();
		} else {
			newObj.setNumUuoo(getNumUuoo());
		}
		if (observacionesNull) {
			newObj.setNullObservaciones();
		} else {
			newObj.setObservaciones(getObservaciones());
		}
		if (accountCodeNull) {
			newObj.setNullAccountCode();
		} else {
			newObj.setAccountCode(getAccountCode());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object counts as matching its row and the next update sends only later changes.
	 */
	protected void resetModifiedFlags() {
		idUnidadObraModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idOtModified = false;
		codUnidadObraModified = false;
		impUnidadModified = false;
		numUuooModified = false;
		observacionesModified = false;
		accountCodeModified = false;
	}

	/**
	 * Called after delete so that a following insert writes every column of the object again.
	 */
	protected void setModifiedFlags() {
		idUnidadObraModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idOtModified = true;
		codUnidadObraModified = true;
		impUnidadModified = true;
		numUuooModified = true;
		observacionesModified = true;
		accountCodeModified = true;
	}

	/**
	 * Builds the column list and placeholder list from the modified flags, then binds values in
	 * the same order; the two passes must test the same flags in the same sequence or values land
	 * in the wrong columns. Example: with only setIdUnidadObra and setIdOt called, the SQL is
	 * INSERT INTO CENMAN_EM_OT_PR_UNIDADES_OBRA( "ID_UNIDAD_OBRA","ID_OT","OPTIMIST_LOCK") VALUES
	 * ( ?,?,?), and columns left out take whatever the table defines for them.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// A space before the first item and a comma before each later one gives correct separators
		// without trimming afterwards.
		char cFirstTime = ' ';
		StringBuffer strColumns = new StringBuffer(173);
		StringBuffer strValues = new StringBuffer(36);
		if (idUnidadObraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_UNIDAD_OBRA");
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
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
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
		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadObraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_OBRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (impUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numUuooModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_UUOO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (accountCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACCOUNT_CODE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column goes in unconditionally, so an object with no modified column still
		// inserts a row holding only OPTIMIST_LOCK.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only a starting size; the buffer grows as needed.
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PR_UNIDADES_OBRA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameters are 1-based; iIndex advances only for columns included above, which
		// keeps each value on its placeholder.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idUnidadObraModified) {
				if (idUnidadObraNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idUnidadObra);
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Bound as a Timestamp built from the date's milliseconds, so any time part
					// held in the field is written; a null date is bound as Types.DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (idOtModified) {
				if (idOtNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOt);
				}
				iIndex++;
			}
			if (codUnidadObraModified) {
				if (codUnidadObraNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUnidadObra);
				}
				iIndex++;
			}
			if (impUnidadModified) {
				if (impUnidadNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, impUnidad);
				}
				iIndex++;
			}
			if (numUuooModified) {
				if (numUuooNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, numUuoo);
				}
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if (accountCodeModified) {
				if (accountCodeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, accountCode);
				}
				iIndex++;
			}
			// The lock is bound to 1 and copied into the object before executeUpdate, so a failing
			// insert leaves the object holding lock 1 while its modified flags stay set, because
			// resetModifiedFlags is reached only after success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds every column by its null flag and ignores the modified flags, so an object with
	 * nothing set inserts a row of NULLs with lock 1. The binding order must follow SQL_INSERT_ALL
	 * column by column.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idUnidadObraNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idUnidadObra);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (idOtNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
			if (codUnidadObraNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUnidadObra);
			}
			iIndex++;
			if (impUnidadNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, impUnidad);
			}
			iIndex++;
			if (numUuooNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, numUuoo);
			}
			iIndex++;
			if (observacionesNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, observaciones);
			}
			iIndex++;
			if (accountCodeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, accountCode);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK and matches the row by key
	 * and current lock. When no data column is modified, no statement runs and the method returns
	 * true with lock and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		char cFirstTime = ' ';
		StringBuffer strSet = new StringBuffer(197);
		// Used only if the statement runs; it is replaced below by the value that follows the
		// current lock.
		long lNextOptimistLock = 1;
		boolean hasColumnToUpdate = false;
		if (idUnidadObraModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD_OBRA");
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
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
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
		if (idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadObraModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_OBRA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (impUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("IMP_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numUuooModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (accountCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACCOUNT_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is appended without setting hasColumnToUpdate, so a change to the lock alone
		// never triggers a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PR_UNIDADES_OBRA SET ");
			strSentence.append(strSet);
			// The WHERE binds the same idUnidadObra field as the SET, so it selects the row whose
			// key equals the object's current key value.
			strSentence.append(" WHERE ID_UNIDAD_OBRA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idUnidadObraModified) {
					if (idUnidadObraNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idUnidadObra);
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (idOtModified) {
					if (idOtNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if (codUnidadObraModified) {
					if (codUnidadObraNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUnidadObra);
					}
					iIndex++;
				}
				if (impUnidadModified) {
					if (impUnidadNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, impUnidad);
					}
					iIndex++;
				}
				if (numUuooModified) {
					if (numUuooNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, numUuoo);
					}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (accountCodeModified) {
					if (accountCodeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, accountCode);
					}
					iIndex++;
				}
				// The optimistic lock counter cycles through 1..99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// Example: an object read with lock 42 writes 43 where OPTIMIST_LOCK=42; one read
				// with lock 99 writes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idUnidadObra);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock, for instance because another
				// update moved the lock after this object was read or the row was deleted. The
				// exception skips the lines after the try, so the object keeps its old lock and
				// its modified flags.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_UNIDADES_OBRA");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new lock is stored only after the row was written, so the next update or delete
			// matches the value now in the table.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes only when both key and lock match and throws on zero rows. Afterwards the field
	 * values, lock included, stay as they were, and every column is marked modified so a later
	 * insert would write them all.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idUnidadObra);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_UNIDADES_OBRA");
			}
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise returns an object filled by loadResultSet
	 * with all modified flags cleared. Closing the statement also closes its ResultSet under JDBC.
	 */
	public static CenmanEmOtPrUnidadesObra read(Connection _connection, long _idUnidadObra) throws SQLException {
		CenmanEmOtPrUnidadesObra refCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idUnidadObra);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmOtPrUnidadesObra.loadResultSet(rs);
		} else {
			refCenmanEmOtPrUnidadesObra = null;
		}
		ps.close();
		return refCenmanEmOtPrUnidadesObra;
	}

	/**
	 * Reads the current row by column name, so the caller must have moved the ResultSet onto a
	 * row. Each wasNull call refers to the getter just before it for the same column.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idUnidadObra = _rs.getLong("ID_UNIDAD_OBRA");
		idUnidadObraNull = _rs.wasNull();
		// getDate is called twice on the same column; wasNull on the next line reflects the later
		// call either way. The copy keeps the stored milliseconds, so a time part is not stripped
		// here as it is by setCreateDate.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		codUnidadObra = _rs.getString("COD_UNIDAD_OBRA");
		codUnidadObraNull = _rs.wasNull();
		impUnidad = _rs.getDouble("IMP_UNIDAD");
		impUnidadNull = _rs.wasNull();
		numUuoo = _rs.getDouble("NUM_UUOO");
		numUuooNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		accountCode = _rs.getString("ACCOUNT_CODE");
		accountCodeNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are placed verbatim into the SQL text and must be valid SQL fragments for
	 * this table; null or blank ones are skipped. Example: where "ID_OT = 7" and sort
	 * "ID_UNIDAD_OBRA" give SELECT * FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = 7  ORDER BY
	 * ID_UNIDAD_OBRA. Every row is loaded into the Vector before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtPrUnidadesObraes = new Vector();
		while (ls_rs.next()) {
			CenmanEmOtPrUnidadesObra myCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
			myCenmanEmOtPrUnidadesObra.loadResultSet(ls_rs);
			myCenmanEmOtPrUnidadesObraes.addElement(myCenmanEmOtPrUnidadesObra);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtPrUnidadesObraes;
	}

	/**
	 * Unlike search, this leaves the Statement and ResultSet open and loads rows one by one as
	 * next is called; the caller must call close on the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtPrUnidadesObraes = new SQLIterator(ls_rs);
		return itCenmanEmOtPrUnidadesObraes;
	}

	/**
	 * COUNT(*) always returns exactly one row, 0 when nothing matches, so next is called without
	 * checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ";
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
	 * The column name is placed into the SQL text as given. SUM over no matching rows, or over
	 * only NULLs, returns SQL NULL, which getDouble reads as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ";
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
	 * Runs any one-argument SQL aggregate on a column and returns one value. BigDecimal results
	 * become Double and Timestamp results become java.sql.Date; other types come back as the
	 * driver returns them, and the result is null for SQL NULL or when no row comes back. Example:
	 * a BigDecimal 12.50 from MAX(IMP_UNIDAD) is returned as Double 12.5.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM CENMAN_EM_OT_PR_UNIDADES_OBRA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The result type depends on the column and on the conversions in functionByCriteria, so
	 * callers cast it to match the column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Look-ahead cursor over a ResultSet: ne is true while rs sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs = null;
		boolean ne = false;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moving to the first row here lets hasNext answer without moving the cursor; an empty
			// result makes it false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances, so ne already tells whether a
		 * further row exists; calling this past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtPrUnidadesObra myCenmanEmOtPrUnidadesObra = new CenmanEmOtPrUnidadesObra();
				myCenmanEmOtPrUnidadesObra.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtPrUnidadesObra;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that produced rs as well as rs itself, since searchIterator hands
		 * the caller no other reference to that Statement.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_OT_PR_UNIDADES_O from the default generator,
	 * passing the class name and connection, and stores it through setIdUnidadObra, which marks
	 * the key modified so the next insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdUnidadObra(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_UNIDADES_O", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool only for the sequence call and hands it back in
	 * finally, also when the generator throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}
}
