/*
 * Maps rows of table CENMAN_PARAM_CONCEPTOS_EBS to Java objects and back over JDBC. Each column
 * has a value field plus two flags: a null flag that stands for SQL NULL, and a modified flag that
 * decides which columns insert and update write. Setters raise the flags, and loadResultSet fills
 * the values from a result row and clears the modified flags. Writes then reset or raise the flags
 * again. Update and delete match on ID_CONCEPTO and OPTIMIST_LOCK together, so the object must
 * hold the lock value it last read or wrote. Static finders and aggregates build their SQL text
 * from where and sort fragments supplied by the caller.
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
 * A fresh instance has every null flag true and every modified flag false, so calling insert on it
 * writes only OPTIMIST_LOCK.
 */
public class CenmanParamConceptosEbs {

	/**
	 * Looks up one row by key for read; the column order of SELECT * does not matter because
	 * loadResultSet reads each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " WHERE " + "ID_CONCEPTO" + "=?";
	/**
	 * Fixed eleven-placeholder insert used by insertAll, with ORDEN placed before OPTIMIST_LOCK;
	 * the bind order in insertAll must follow this column order exactly.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " + "CENMAN_PARAM_CONCEPTOS_EBS" + "("
			+ "ID_CONCEPTO" + "," + "COD_CONCEPTO" + "," + "DES_CONCEPTO" + "," + "VISIBLE" + "," + "VALOR_DEFECTO" + "," + "CREATE_DATE" + ","
			+ "UPDATE_DATE" + "," + "UPDATE_USER" + "," + "UPDATE_PROGRAM" + "," + "ORDEN" + "," + "OPTIMIST_LOCK" + ")" + " VALUES"
			+ "(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value match; a stale lock leaves zero rows
	 * affected, and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " WHERE " + "ID_CONCEPTO"
			+ "=? AND " + "OPTIMIST_LOCK" + "=?";

	/**
	 * Each column keeps three fields. The value is 0 or false while the null flag is true, because
	 * primitives cannot hold null. The modified flag marks the column for insert and update.
	 */
	private long idConcepto;
	private boolean idConceptoNull = true;
	private boolean idConceptoModified = false;
	private String codConcepto;
	private boolean codConceptoNull = true;
	private boolean codConceptoModified = false;
	private String desConcepto;
	private boolean desConceptoNull = true;
	private boolean desConceptoModified = false;
	private boolean visible;
	private boolean visibleNull = true;
	private boolean visibleModified = false;
	private String valorDefecto;
	private boolean valorDefectoNull = true;
	private boolean valorDefectoModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Version counter compared in the update and delete WHERE clauses; insert sets it to 1 and
	 * update cycles it from 1 up to 99 and back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;

	public CenmanParamConceptosEbs() {
	}

	public long getIdConcepto() {
		return idConcepto;
	}

	public void setIdConcepto(long _idConcepto) {
		this.idConcepto = _idConcepto;
		this.idConceptoModified = true;
		this.idConceptoNull = false;
	}

	/**
	 * Stores 0, but insert and update look at the null flag, so the column is written as SQL NULL,
	 * not 0.
	 */
	public void setNullIdConcepto() {
		this.idConcepto = 0;
		this.idConceptoModified = true;
		idConceptoNull = true;
	}

	/**
	 * Sums the column over the rows that match _where through sumByCriteria; with no matching rows
	 * the result is 0.
	 */
	public static double sumIdConcepto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONCEPTO");
	}

	/**
	 * Reports the flag, not the value, since getIdConcepto returns 0 for both NULL and a stored
	 * zero.
	 */
	public boolean isNullIdConcepto() {
		return idConceptoNull;
	}

	/**
	 * Returns "" both for a missing value and for the literal text "null", so only
	 * isNullCodConcepto tells SQL NULL apart from an empty string.
	 */
	public String getCodConcepto() {
		if (codConcepto == null) {
			return "";
		}
		if (codConcepto.equals("null")) {
			return "";
		}
		return codConcepto;
	}

	/**
	 * Passing null has the same effect as setNullCodConcepto, because the null flag follows the
	 * argument.
	 */
	public void setCodConcepto(String _codConcepto) {
		this.codConcepto = _codConcepto;
		this.codConceptoModified = true;
		this.codConceptoNull = (codConcepto == null);
	}

	public void setNullCodConcepto() {
		this.codConcepto = null;
		this.codConceptoModified = true;
		this.codConceptoNull = true;
	}

	public boolean isNullCodConcepto() {
		return codConceptoNull;
	}

	public String getDesConcepto() {
		if (desConcepto == null) {
			return "";
		}
		if (desConcepto.equals("null")) {
			return "";
		}
		return desConcepto;
	}

	public void setDesConcepto(String _desConcepto) {
		this.desConcepto = _desConcepto;
		this.desConceptoModified = true;
		this.desConceptoNull = (desConcepto == null);
	}

	public void setNullDesConcepto() {
		this.desConcepto = null;
		this.desConceptoModified = true;
		this.desConceptoNull = true;
	}

	public boolean isNullDesConcepto() {
		return desConceptoNull;
	}

	/**
	 * Returns false when the column is NULL; check isNullVisible to tell that case apart.
	 */
	public boolean getVisible() {
		return visible;
	}

	/**
	 * Only 1 maps to true; any other number, such as 2 or -1, stores false.
	 */
	public void setVisible(long _visible) {
		this.visible = (_visible == 1) ? true : false;
		this.visibleModified = true;
		this.visibleNull = false;
	}

	public void setVisible(boolean _visible) {
		this.visible = _visible;
		this.visibleModified = true;
		this.visibleNull = false;
	}

	public void setNullVisible() {
		this.visible = false;
		this.visibleModified = true;
		this.visibleNull = true;
	}

	/**
	 * Rows written by this class hold 1 or 0 here, so for them the sum counts the visible rows:
	 * three visible among five gives 3.0.
	 */
	public static double sumVisible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VISIBLE");
	}

	public boolean isNullVisible() {
		return visibleNull;
	}

	/**
	 * Same rule as the other string getters: null and the text "null" both come back as "".
	 */
	public String getValorDefecto() {
		if (valorDefecto == null) {
			return "";
		}
		if (valorDefecto.equals("null")) {
			return "";
		}
		return valorDefecto;
	}

	public void setValorDefecto(String _valorDefecto) {
		this.valorDefecto = _valorDefecto;
		this.valorDefectoModified = true;
		this.valorDefectoNull = (valorDefecto == null);
	}

	public void setNullValorDefecto() {
		this.valorDefecto = null;
		this.valorDefectoModified = true;
		this.valorDefectoNull = true;
	}

	public boolean isNullValorDefecto() {
		return valorDefectoNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, not the argument itself, and
	 * takes the null flag from that result; setCreateDateExtended stores the argument unchanged.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (createDate == null);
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

	/**
	 * Same as setCreateDate: stores the helper's result, while setUpdateDateExtended keeps the
	 * date as passed.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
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

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Changing this by hand changes the value that update and delete match against. For example,
	 * setting 5 on an object read with lock 4 makes the next update find no row and throw.
	 */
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
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getOrden() {
		return orden;
	}

	public void setOrden(long _orden) {
		this.orden = _orden;
		this.ordenModified = true;
		this.ordenNull = false;
	}

	public void setNullOrden() {
		this.orden = 0;
		this.ordenModified = true;
		this.ordenNull = true;
	}

	public static double sumOrden(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN");
	}

	public boolean isNullOrden() {
		return ordenNull;
	}

	/**
	 * Builds the new object through the public setters, so every copied column ends up marked
	 * modified, even if it was unmodified here; the copy therefore writes all columns on insert.
	 * String columns pass through the getters, so a stored literal "null" is copied as "" with its
	 * null flag false. Dates go through setCreateDate and setUpdateDate, not the Extended setters.
	 * The lock value is copied as well.
	 */
	public CenmanParamConceptosEbs copy() {
		CenmanParamConceptosEbs newObj = new CenmanParamConceptosEbs();
		if (idConceptoNull) {
			newObj.setNullIdConcepto();
		} else {
			newObj.setIdConcepto(this.getIdConcepto());
		}
		if (codConceptoNull) {
			newObj.setNullCodConcepto();
		} else {
			newObj.setCodConcepto(this.getCodConcepto());
		}
		if (desConceptoNull) {
			newObj.setNullDesConcepto();
		} else {
			newObj.setDesConcepto(this.getDesConcepto());
		}
		if (visibleNull) {
			newObj.setNullVisible();
		} else {
			newObj.setVisible(this.getVisible());
		}
		if (valorDefectoNull) {
			newObj.setNullValorDefecto();
		} else {
			newObj.setValorDefecto(this.getValorDefecto());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(this.getCreateDate());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (ordenNull) {
			newObj.setNullOrden();
		} else {
			newObj.setOrden(this.getOrden());
		}
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so that a later update sends only the columns
	 * changed since then.
	 */
	protected void resetModifiedFlags() {
		idConceptoModified = false;
		codConceptoModified = false;
		desConceptoModified = false;
		visibleModified = false;
		valorDefectoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		ordenModified = false;
	}

	/**
	 * Used after delete, so that inserting the same object again writes every column, including
	 * those never set.
	 */
	protected void setModifiedFlags() {
		idConceptoModified = true;
		codConceptoModified = true;
		desConceptoModified = true;
		visibleModified = true;
		valorDefectoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		ordenModified = true;
	}

	/**
	 * Builds the column list and the placeholder list from the modified flags, then binds values
	 * in the same order so the positions line up. Example: with only codConcepto and orden
	 * modified, the text is INSERT INTO CENMAN_PARAM_CONCEPTOS_EBS(
	 * "COD_CONCEPTO","ORDEN","OPTIMIST_LOCK") VALUES ( ?,?,?), bound at positions 1, 2 and 3.
	 * Column names are double-quoted, which makes them case-sensitive in standard SQL.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(153);
		StringBuffer strValues = new StringBuffer(33);
		// Holds the separator to put before the next item: a space before the first item and a
		// comma after that, so no stray comma appears.
		char cFirstTime = ' ';
		if (idConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desConceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (visibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VISIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorDefectoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_DEFECTO");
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
		if (ordenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended last whatever its modified flag, so it always takes the final
		// placeholder.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The initial size is only a capacity hint; StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENMAN_PARAM_CONCEPTOS_EBS");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idConceptoModified) {
				if (idConceptoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConcepto);
				}
				iIndex++;
			}
			if (codConceptoModified) {
				if (codConceptoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codConcepto);
				}
				iIndex++;
			}
			if (desConceptoModified) {
				if (desConceptoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desConcepto);
				}
				iIndex++;
			}
			if (visibleModified) {
				if (visibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (visible) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (valorDefectoModified) {
				if (valorDefectoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, valorDefecto);
				}
				iIndex++;
			}
			// Dates are bound as Timestamp from the stored milliseconds, so any time part kept by
			// the Extended setters reaches the database; a NULL is bound with type DATE.
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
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
			if (ordenModified) {
				if (ordenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, orden);
				}
				iIndex++;
			}
			// Every inserted row starts at lock value 1, whatever optimistLock held. The field is
			// set to match before execution, so it reads 1 even if executeUpdate then throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; the method returns true or throws, never
		// false.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns whatever the modified flags say, and sends NULL for any column
	 * whose null flag is set. On a fresh object that means every column except OPTIMIST_LOCK.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idConceptoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConcepto);
			}
			iIndex++;
			if (codConceptoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codConcepto);
			}
			iIndex++;
			if (desConceptoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, desConcepto);
			}
			iIndex++;
			if (visibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setInt(iIndex, (visible) ? 1 : 0);
			}
			iIndex++;
			if (valorDefectoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, valorDefecto);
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
			if (ordenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, orden);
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
	 * Sends only the modified columns plus a new lock value, matching the row by its key and the
	 * lock value held now. Example: optimistLock 42 writes 43 WHERE OPTIMIST_LOCK=42, and 99
	 * writes 1. If no row matches, GcgcCorruptedRegisterException is thrown and the object's lock
	 * and flags stay as they were.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(175);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desConceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (visibleModified) {
			strSet.append(cFirstTime);
			strSet.append("VISIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorDefectoModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_DEFECTO");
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
		if (ordenModified) {
			strSet.append(cFirstTime);
			strSet.append("ORDEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';
		// When only the lock would change, no statement runs: the row keeps its lock value and the
		// method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENMAN_PARAM_CONCEPTOS_EBS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_CONCEPTO");
			strSentence.append("=? AND ");
			strSentence.append("OPTIMIST_LOCK");
			strSentence.append("=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idConceptoModified) {
					if (idConceptoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConcepto);
					}
					iIndex++;
				}
				if (codConceptoModified) {
					if (codConceptoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codConcepto);
					}
					iIndex++;
				}
				if (desConceptoModified) {
					if (desConceptoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, desConcepto);
					}
					iIndex++;
				}
				if (visibleModified) {
					if (visibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						if (visible) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (valorDefectoModified) {
					if (valorDefectoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, valorDefecto);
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
				if (ordenModified) {
					if (ordenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, orden);
					}
					iIndex++;
				}
				// Wraps at 99 so the counter stays within 1 to 99; a lock of 0, as after
				// setNullOptimistLock, advances to 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key bound in WHERE is the current idConcepto field, the same value the SET
				// clause binds when the key is modified.
				psUpdate.setLong(iIndex, idConcepto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAM_CONCEPTOS_EBS");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object adopts the new lock only after the row was updated, so it can be updated
			// or deleted again without being read again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current lock, and throws GcgcCorruptedRegisterException when zero rows
	 * are affected; the object's field values are left as they were.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConcepto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAM_CONCEPTOS_EBS");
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
	 * Returns null when no row has the given key. Otherwise it returns a loaded object with all
	 * modified flags cleared, ready for update or delete.
	 */
	public static CenmanParamConceptosEbs read(Connection _connection, long _idConcepto) throws SQLException {
		CenmanParamConceptosEbs refCenmanParamConceptosEbs = new CenmanParamConceptosEbs();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConcepto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanParamConceptosEbs.loadResultSet(rs);
		} else {
			refCenmanParamConceptosEbs = null;
		}
		ps.close();
		return refCenmanParamConceptosEbs;
	}

	/**
	 * Reads each column by name from the row the caller has already positioned; it does not move
	 * the cursor. wasNull is checked right after each getter, because it only reports on the last
	 * column read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idConcepto = _rs.getLong("ID_CONCEPTO");
		idConceptoNull = _rs.wasNull();
		codConcepto = _rs.getString("COD_CONCEPTO");
		codConceptoNull = _rs.wasNull();
		desConcepto = _rs.getString("DES_CONCEPTO");
		desConceptoNull = _rs.wasNull();
		// getBoolean maps a stored 0 to false and 1 to true, matching what insert and update
		// write.
		visible = _rs.getBoolean("VISIBLE");
		visibleNull = _rs.wasNull();
		valorDefecto = _rs.getString("VALOR_DEFECTO");
		valorDefectoNull = _rs.wasNull();
		// getDate is called twice here, and the null flag comes from wasNull after the second
		// call; the stored value is a new java.sql.Date built from the same milliseconds.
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
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Builds the SELECT * text and loads every row into a new Vector before closing the result set
	 * and the statement; an empty result gives an empty Vector, never null. _where and _sort are
	 * pasted into the statement text as given, so they must be valid SQL for this table.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " ";
		// A null or all-blank _where adds no clause, so every row is returned; the same holds for
		// _sort and ORDER BY.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanParamConceptosEbses = new Vector();
		CenmanParamConceptosEbs myCenmanParamConceptosEbs = null;
		while (ls_rs.next()) {
			myCenmanParamConceptosEbs = new CenmanParamConceptosEbs();
			myCenmanParamConceptosEbs.loadResultSet(ls_rs);
			myCenmanParamConceptosEbses.addElement(myCenmanParamConceptosEbs);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanParamConceptosEbses;
	}

	/**
	 * Unlike search, leaves the statement and the result set open and hands them to an SQLIterator
	 * that loads rows one at a time. The caller must call close on the iterator to release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanParamConceptosEbses = new SQLIterator(ls_rs);
		return itCenmanParamConceptosEbses;
	}

	/**
	 * COUNT(*) always yields one row, so the single next() call is enough, even when no row
	 * matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " ";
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
	 * An aggregate without GROUP BY always yields one row. A SUM over no rows, or over only NULLs,
	 * is SQL NULL, which getDouble reports as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " ";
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
	 * Runs _function over _columnName and converts the result: BigDecimal becomes Double, and
	 * Timestamp becomes java.sql.Date with the same milliseconds. Other types pass through
	 * unchanged. Returns null when the aggregate is NULL, as with MAX over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAN_PARAM_CONCEPTOS_EBS" + " ";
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
			} else {
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp) obj_result).getTime());
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Asks the default generator of SequenceGeneratorManager for a value under
	 * CENMAN_SEQ_PARAM_CONCEPTOS_EBS and stores it through setIdConcepto. The key is then marked
	 * modified and insert will write it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdConcepto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAM_CONCEPTOS_EBS", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence call and frees it in finally,
	 * also when the call throws.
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
	 * Reads one row ahead: the constructor and each next() move the cursor, so ne always says
	 * whether an unread row is positioned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// An empty result makes hasNext false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the positioned row and then advances. Past the end it throws
		 * NoSuchElementException rather than returning null.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanParamConceptosEbs myCenmanParamConceptosEbs = new CenmanParamConceptosEbs();
				myCenmanParamConceptosEbs.loadResultSet(rs);
				ne = rs.next();
				return myCenmanParamConceptosEbs;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that searchIterator left open, together with its result set;
		 * without this call both stay open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
