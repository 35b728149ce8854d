/*
 * Maps rows of the CENMAM_GROUP_PROP_REF_MEA table to objects and back over JDBC. Each column is
 * held as a value, a null flag and a modified flag. Setters raise the modified flag, insert and
 * update build their SQL from the modified columns only, and loading a row or a successful write
 * clears the flags. OPTIMIST_LOCK gives optimistic concurrency: insert writes 1, update and delete
 * match on the key plus the current lock, and zero matched rows raise
 * GcgcCorruptedRegisterException. Static methods read lists, iterators, counts and aggregates with
 * caller-supplied WHERE and ORDER BY text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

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

public class CenmamGroupPropRefMea {

	/**
	 * Column order here must match the bind order in insertAll: the nine data columns in field
	 * order with COD_PROPERTY last, then OPTIMIST_LOCK as the tenth placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_GROUP_PROP_REF_MEA(ID_GROUP_PROP_MEA,ID_GROUP_MEASURE,ID_MEASURE,ID_MEASURE_D,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_PROPERTY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the lock value match, so a row changed by someone else
	 * since it was loaded is left alone and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_GROUP_PROP_REF_MEA WHERE ID_GROUP_PROP_MEA=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENMAM_GROUP_PROP_REF_MEA WHERE ID_GROUP_PROP_MEA=?";

	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. Numeric columns keep 0 in the value while Null is true, so
	 * callers must test isNull rather than compare with 0.
	 */
	private long idGroupPropMea;
	private boolean idGroupPropMeaNull = true;
	private boolean idGroupPropMeaModified = false;

	private long idGroupMeasure;
	private boolean idGroupMeasureNull = true;
	private boolean idGroupMeasureModified = false;

	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;

	private long idMeasureD;
	private boolean idMeasureDNull = true;
	private boolean idMeasureDModified = false;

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
	 * Its Modified flag is set by the setters but never read by insert, insertAll or update. Those
	 * methods always write OPTIMIST_LOCK themselves.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codProperty;
	private boolean codPropertyNull = true;
	private boolean codPropertyModified = false;

	public long getIdGroupPropMea() {
		return idGroupPropMea;
	}

	/**
	 * Marks the column modified and non-null, so the next insert or update writes it. It also
	 * changes the key that update and delete use in their WHERE clause.
	 */
	public void setIdGroupPropMea(long _idGroupPropMea) {
		idGroupPropMea = _idGroupPropMea;
		idGroupPropMeaModified = true;
		idGroupPropMeaNull = false;
	}

	/**
	 * Stores 0 but keeps Null true, so insert and update bind SQL NULL rather than the 0.
	 */
	public void setNullIdGroupPropMea() {
		idGroupPropMea = 0;
		idGroupPropMeaModified = true;
		idGroupPropMeaNull = true;
	}

	/**
	 * Runs SUM over the rows matching _where through sumByCriteria. With no matching rows SUM
	 * gives SQL NULL, which getDouble turns into 0.
	 */
	public static double sumIdGroupPropMea(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_PROP_MEA");
	}

	public boolean isNullIdGroupPropMea() {
		return idGroupPropMeaNull;
	}

	public long getIdGroupMeasure() {
		return idGroupMeasure;
	}

	public void setIdGroupMeasure(long _idGroupMeasure) {
		idGroupMeasure = _idGroupMeasure;
		idGroupMeasureModified = true;
		idGroupMeasureNull = false;
	}

	public void setNullIdGroupMeasure() {
		idGroupMeasure = 0;
		idGroupMeasureModified = true;
		idGroupMeasureNull = true;
	}

	public static double sumIdGroupMeasure(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_GROUP_MEASURE");
	}

	public boolean isNullIdGroupMeasure() {
		return idGroupMeasureNull;
	}

	public long getIdMeasure() {
		return idMeasure;
	}

	public void setIdMeasure(long _idMeasure) {
		idMeasure = _idMeasure;
		idMeasureModified = true;
		idMeasureNull = false;
	}

	public void setNullIdMeasure() {
		idMeasure = 0;
		idMeasureModified = true;
		idMeasureNull = true;
	}

	public static double sumIdMeasure(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEASURE");
	}

	public boolean isNullIdMeasure() {
		return idMeasureNull;
	}

	public long getIdMeasureD() {
		return idMeasureD;
	}

	public void setIdMeasureD(long _idMeasureD) {
		idMeasureD = _idMeasureD;
		idMeasureDModified = true;
		idMeasureDNull = false;
	}

	public void setNullIdMeasureD() {
		idMeasureD = 0;
		idMeasureDModified = true;
		idMeasureDNull = true;
	}

	public static double sumIdMeasureD(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MEASURE_D");
	}

	public boolean isNullIdMeasureD() {
		return idMeasureDNull;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.sql.Date _createDate) {
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime. The Extended variant
		// below stores the given Date unchanged.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		// The Null flag comes from the stored result, so passing null has the same effect as
		// setNullCreateDate.
		createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(java.sql.Date _createDate) {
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

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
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

	/**
	 * Returns an empty string both for a missing value and for the literal text "null", so only
	 * isNullUpdateUser tells the two apart.
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";

		return updateUser;
	}

	/**
	 * A null argument sets the Null flag, and insert or update then bind SQL NULL for this column.
	 */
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
	 * Like getUpdateUser, this maps null and the text "null" to an empty string.
	 */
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Maps null and the text "null" to an empty string. Use isNullCodProperty to detect SQL NULL.
	 */
	public String getCodProperty() {
		if (codProperty == null)
			return "";
		if (codProperty.equals("null"))
			return "";

		return codProperty;
	}

	public void setCodProperty(String _codProperty) {
		codProperty = _codProperty;
		codPropertyModified = true;
		codPropertyNull = (codProperty == null);
	}

	public void setNullCodProperty() {
		codProperty = null;
		codPropertyModified = true;
		codPropertyNull = true;
	}

	public boolean isNullCodProperty() {
		return codPropertyNull;
	}

	/**
	 * Builds a new object through the public setters, so every field in the copy is marked
	 * modified and an insert of the copy writes every column. String values go through the
	 * getters, so a stored "null" text arrives as an empty string. Dates go through setCreateDate
	 * and setUpdateDate rather than the Extended setters. The copy keeps the same
	 * ID_GROUP_PROP_MEA, so call newId on it before inserting it as a separate row.
	 */
	public CenmamGroupPropRefMea copy() {
		CenmamGroupPropRefMea newObj = new CenmamGroupPropRefMea();
		if (idGroupPropMeaNull) {
			newObj.setNullIdGroupPropMea();
		} else {
			newObj.setIdGroupPropMea(getIdGroupPropMea());
		}

		if (idGroupMeasureNull) {
			newObj.setNullIdGroupMeasure();
		} else {
			newObj.setIdGroupMeasure(getIdGroupMeasure());
		}

		if (idMeasureNull) {
			newObj.setNullIdMeasure();
		} else {
			newObj.setIdMeasure(getIdMeasure());
		}

		if (idMeasureDNull) {
			newObj.setNullIdMeasureD();
		} else {
			newObj.setIdMeasureD(getIdMeasureD());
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

		if (codPropertyNull) {
			newObj.setNullCodProperty();
		} else {
			newObj.setCodProperty(getCodProperty());
		}

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. A
	 * later update then writes only the columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idGroupPropMeaModified = false;
		idGroupMeasureModified = false;
		idMeasureModified = false;
		idMeasureDModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codPropertyModified = false;
	}

	/**
	 * Called after delete so that a following insert writes every column of the deleted row again.
	 */
	protected void setModifiedFlags() {
		idGroupPropMeaModified = true;
		idGroupMeasureModified = true;
		idMeasureModified = true;
		idMeasureDModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codPropertyModified = true;
	}

	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK. Unmodified columns are left out of the
	 * statement, so the database supplies their defaults. For example, with only idGroupPropMea
	 * and codProperty set, the columns become "ID_GROUP_PROP_MEA","COD_PROPERTY","OPTIMIST_LOCK"
	 * with VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(157);
		StringBuffer strValues = new StringBuffer(30);// coma,?,coma,?,coma,?
		// Starts as a space so the first column gets no leading comma. After the first column is
		// appended it becomes a comma.
		char cFirstTime = ' ';

		if (idGroupPropMeaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP_PROP_MEA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idGroupMeasureModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GROUP_MEASURE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idMeasureModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idMeasureDModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURE_D");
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

		if (codPropertyModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PROPERTY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last and bound last, so at least one column is always
		// present.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_GROUP_PROP_REF_MEA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Values must be bound in the same order and under the same flag tests as the column
			// list above, or placeholders get the wrong values.
			if (idGroupPropMeaModified) {
				if (idGroupPropMeaNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, idGroupPropMea);
				}
			}

			if (idGroupMeasureModified) {
				if (idGroupMeasureNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, idGroupMeasure);
				}
			}

			if (idMeasureModified) {
				if (idMeasureNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, idMeasure);
				}
			}

			if (idMeasureDModified) {
				if (idMeasureDNull) {
					ps.setNull(iIndex++, Types.NUMERIC);
				} else {
					ps.setLong(iIndex++, idMeasureD);
				}
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					// Dates are bound as Timestamp built from getTime, so any time part held by
					// the stored Date is sent as well.
					ps.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
				}
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex++, Types.DATE);
				} else {
					ps.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
				}
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, updateUser);
				}
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, updateProgram);
				}
			}

			if (codPropertyModified) {
				if (codPropertyNull) {
					ps.setNull(iIndex++, Types.VARCHAR);
				} else {
					ps.setString(iIndex++, codProperty);
				}
			}

			// New rows always start at lock 1. The in-memory lock is set before executeUpdate, so
			// if the statement fails the object already holds 1 while the modified flags stay
			// raised.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw. After a failure the flags remain set, so
		// a retry writes the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns whatever the Modified flags say. The Null flags alone choose between
	 * SQL NULL and the value, so never-set numeric fields go in as NULL, not 0.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idGroupPropMeaNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idGroupPropMea);
			}

			if (idGroupMeasureNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idGroupMeasure);
			}

			if (idMeasureNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idMeasure);
			}

			if (idMeasureDNull) {
				ps.setNull(iIndex++, Types.NUMERIC);
			} else {
				ps.setLong(iIndex++, idMeasureD);
			}

			if (createDateNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
			}

			if (updateDateNull) {
				ps.setNull(iIndex++, Types.DATE);
			} else {
				ps.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
			}

			if (updateUserNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, updateUser);
			}

			if (updateProgramNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, updateProgram);
			}

			if (codPropertyNull) {
				ps.setNull(iIndex++, Types.VARCHAR);
			} else {
				ps.setString(iIndex++, codProperty);
			}

			// Like insert, this forces the lock to 1 regardless of any value set earlier.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns, then matches the row on the current key and the
	 * current lock. Success advances the in-memory lock, and zero matched rows throw
	 * GcgcCorruptedRegisterException.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(177);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next lock value. It is computed only once the statement is about to run.
		long lNextOptimistLock = 1;

		if (idGroupPropMeaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_PROP_MEA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idGroupMeasureModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GROUP_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idMeasureModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idMeasureDModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE_D");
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

		if (codPropertyModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always added to SET. The statement still runs only when some other
		// column is modified.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified column nothing is sent to the database, the lock stays unchanged, and
		// the method still returns true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENMAM_GROUP_PROP_REF_MEA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_GROUP_PROP_MEA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idGroupPropMeaModified) {
					if (idGroupPropMeaNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, idGroupPropMea);
					}
				}

				if (idGroupMeasureModified) {
					if (idGroupMeasureNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, idGroupMeasure);
					}
				}

				if (idMeasureModified) {
					if (idMeasureNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, idMeasure);
					}
				}

				if (idMeasureDModified) {
					if (idMeasureDNull) {
						psUpdate.setNull(iIndex++, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex++, idMeasureD);
					}
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
					}
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex++, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
					}
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, updateUser);
					}
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, updateProgram);
					}
				}

				if (codPropertyModified) {
					if (codPropertyNull) {
						psUpdate.setNull(iIndex++, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex++, codProperty);
					}
				}

				// The lock cycles from 1 to 99: 98 becomes 99 and 99 wraps to 1. An unloaded
				// object whose lock is 0 writes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex++, lNextOptimistLock);

				// The WHERE key is the current in-memory id. If setIdGroupPropMea changed it, the
				// statement looks for the row with the new id.
				psUpdate.setLong(iIndex++, idGroupPropMea);

				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has both this key and this lock value, for example after
				// another writer advanced the lock. In that case the in-memory lock and flags stay
				// unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_PROP_REF_MEA");

			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The lock is advanced in memory only after the row was written, keeping it equal to
			// the stored value for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current lock. Zero matched rows throw GcgcCorruptedRegisterException and
	 * leave the object's flags unchanged.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idGroupPropMea);

			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_PROP_REF_MEA");

		} finally {
			if (ps != null)
				ps.close();
		}
		// Leaves the field values in place but marks them all modified, so insert can recreate the
		// row from this object.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row matches.
	 */
	public static CenmamGroupPropRefMea read(Connection _connection, long _idGroupPropMea) throws SQLException {
		CenmamGroupPropRefMea refCenmamGroupPropRefMea = new CenmamGroupPropRefMea();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idGroupPropMea);

		ResultSet rs = ps.executeQuery();
		// Only the first row is loaded, and loadResultSet clears all modified flags on the
		// returned object.
		if (rs.next()) {
			refCenmamGroupPropRefMea.loadResultSet(rs);
		} else {
			refCenmamGroupPropRefMea = null;
		}
		ps.close();
		return refCenmamGroupPropRefMea;
	}

	/**
	 * Reads columns by name from the cursor's current row, so the query must return these column
	 * names. After each getter, wasNull sets the matching Null flag.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idGroupPropMea = _rs.getLong("ID_GROUP_PROP_MEA");
		idGroupPropMeaNull = _rs.wasNull();
		idGroupMeasure = _rs.getLong("ID_GROUP_MEASURE");
		idGroupMeasureNull = _rs.wasNull();
		idMeasure = _rs.getLong("ID_MEASURE");
		idMeasureNull = _rs.wasNull();
		idMeasureD = _rs.getLong("ID_MEASURE_D");
		idMeasureDNull = _rs.wasNull();
		// getDate is called twice for the same column. In both branches the last read is
		// CREATE_DATE, so the wasNull below still reflects that column.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codProperty = _rs.getString("COD_PROPERTY");
		codPropertyNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate update sends no statement.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector, which is empty when nothing matches. _where and
	 * _sort are inserted verbatim as SQL text after WHERE and ORDER BY.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_GROUP_PROP_REF_MEA ";

		// A null or all-whitespace fragment is skipped, so the query then covers the whole table.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamGroupPropRefMeaes = new Vector();
		while (ls_rs.next()) {
			CenmamGroupPropRefMea myCenmamGroupPropRefMea = new CenmamGroupPropRefMea();
			myCenmamGroupPropRefMea.loadResultSet(ls_rs);
			myCenmamGroupPropRefMeaes.addElement(myCenmamGroupPropRefMea);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamGroupPropRefMeaes;
	}

	/**
	 * Same query as search, but rows are turned into objects one at a time. The statement stays
	 * open until the caller closes the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_GROUP_PROP_REF_MEA ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamGroupPropRefMeaes = new SQLIterator(ls_rs);
		return itCenmamGroupPropRefMeaes;
	}

	/**
	 * COUNT always yields one row, so the unchecked next() finds a value, which is 0 when no rows
	 * match.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_PROP_REF_MEA ";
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

	/**
	 * _columnName is placed into the SQL text unchanged. The result column is aliased as SUMATORY
	 * so it can be read by name.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_GROUP_PROP_REF_MEA ";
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

	/**
	 * Applies the given SQL aggregate function to a column. The result is null when the function
	 * gives SQL NULL or the query returns no row.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_GROUP_PROP_REF_MEA ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Driver numbers arriving as BigDecimal become Double and Timestamp values become
			// java.sql.Date. For example, a MAX over ID_MEASURE returned as BigDecimal comes back
			// as a Double, and any other type is returned unchanged.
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

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of CENMAM_SEQ_GROUP_PROP_REF_MEA through Oracle's DUAL table and stores
	 * it as the key, marked modified.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_GROUP_PROP_REF_MEA.NEXTVAL FROM DUAL");
			// If the query returns no row the key is left unchanged.
			if (rs.next()) {
				setIdGroupPropMea(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for one sequence fetch and returns it in
	 * finally, even when the fetch throws.
	 */
	public void newId() throws SQLException {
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

	/**
	 * A look-ahead iterator over the open cursor. The flag always records whether the cursor
	 * currently sits on a row that has not yet been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;

		boolean ne;

		/**
		 * Advances once here, so hasNext is correct before the first call to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and then advances, so the flag describes the
		 * following row. With no row left it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamGroupPropRefMea myCenmamGroupPropRefMea = new CenmamGroupPropRefMea();
				myCenmamGroupPropRefMea.loadResultSet(rs);
				ne = rs.next();
				return myCenmamGroupPropRefMea;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the Statement that searchIterator left open and then the cursor, which releases
		 * both database resources.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
