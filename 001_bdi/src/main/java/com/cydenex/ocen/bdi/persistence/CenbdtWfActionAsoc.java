/*
 * Maps one row of table CENBDT_WF_ACTION_ASOC onto an object holding its 16 columns, each with its
 * own null flag and modified flag. Setters mark columns as modified. insert and update then build
 * SQL that lists only the modified columns, binding parameters in that same order, and clear the
 * flags on success; insertAll writes every column. The OPTIMIST_LOCK column acts as a version:
 * inserts store 1, update advances it and matches the old value in its WHERE clause, and delete
 * matches it too. Static helpers read one row by key, search with caller-supplied WHERE and ORDER
 * BY text into a Vector or a lazy iterator, and compute COUNT, SUM, MIN or MAX. New keys come from
 * a named sequence through SequenceGeneratorManager.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * One instance stands for one table row; it is not tied to a connection, so every database method
 * takes the Connection to use as a parameter.
 */
public class CenbdtWfActionAsoc {
	/**
	 * Each column is kept as a triple: the value, a Null flag that starts true (no value yet), and
	 * a Modified flag that starts false. The Null flag decides whether SQL NULL or the value is
	 * bound. The Modified flag decides whether insert and update include the column at all.
	 */
	private long idAsoc;
	private boolean idAsocNull = true;
	private boolean idAsocModified = false;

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

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long idGraph1;
	private boolean idGraph1Null = true;
	private boolean idGraph1Modified = false;

	private String codStep1;
	private boolean codStep1Null = true;
	private boolean codStep1Modified = false;

	private String codAction1;
	private boolean codAction1Null = true;
	private boolean codAction1Modified = false;

	private long idGraph2;
	private boolean idGraph2Null = true;
	private boolean idGraph2Modified = false;

	private String codStep2;
	private boolean codStep2Null = true;
	private boolean codStep2Modified = false;

	private String codAction2;
	private boolean codAction2Null = true;
	private boolean codAction2Modified = false;

	private String asocType;
	private boolean asocTypeNull = true;
	private boolean asocTypeModified = false;

	private long indOrder;
	private boolean indOrderNull = true;
	private boolean indOrderModified = false;

	/**
	 * Boolean columns are written as the integers 1 and 0 and read back with ResultSet.getBoolean.
	 * A primitive false alone therefore cannot be told apart from SQL NULL; isNullIndLast and
	 * isNullIndEnable must be checked for that.
	 */
	private boolean indLast;
	private boolean indLastNull = true;
	private boolean indLastModified = false;

	private boolean indEnable;
	private boolean indEnableNull = true;
	private boolean indEnableModified = false;

	public long getIdAsoc() {
		return idAsoc;
	}

	/**
	 * Primitive setters always clear the Null flag, because a long cannot carry null; use
	 * setNullIdAsoc to write SQL NULL.
	 */
	public void setIdAsoc(long _idAsoc) {
		idAsoc = _idAsoc;
		idAsocModified = true;
		idAsocNull = false;
	}

	/**
	 * The value is zeroed, but only the Null flag makes insert and update bind NULL; the stored 0
	 * is never written.
	 */
	public void setNullIdAsoc() {
		idAsoc = 0;
		idAsocModified = true;
		idAsocNull = true;
	}

	/**
	 * Like the other sum methods, this passes its own column name to sumByCriteria. When no row
	 * matches, the result is 0, because the SUM is NULL and getDouble reads NULL as 0.
	 */
	public static double sumIdAsoc(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_ASOC");
	}

	public boolean isNullIdAsoc() {
		return idAsocNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
	 * Null flag is taken from that result rather than from the argument. Use setCreateDateExtended
	 * to keep the Date exactly as given.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = isf.persistence.SQLLanguageHelper
				.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null) ? true : false;
	}

	/**
	 * Stores the Date unchanged. Whatever time part it has reaches the database, because the
	 * writers bind it as a Timestamp built from getTime().
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null) ? true : false;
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
		updateDate = isf.persistence.SQLLanguageHelper
				.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null) ? true : false;
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null) ? true : false;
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
	 * Returns an empty string both for a missing value and for the literal text "null". Callers
	 * that must tell SQL NULL from empty text need isNullUpdateUser.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else {
			if (updateUser.equals("null")) {
				return "";
			} else {
				return updateUser;
			}
		}
	}

	/**
	 * Unlike the primitive setters, passing null here marks the column NULL, so
	 * setUpdateUser(null) has the same effect as setNullUpdateUser().
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null) ? true : false;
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
		if (updateProgram == null) {
			return "";
		} else {
			if (updateProgram.equals("null")) {
				return "";
			} else {
				return updateProgram;
			}
		}
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null) ? true : false;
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
	 * insert, insertAll and update call this themselves to record the version now held by the row.
	 * Callers normally set it only to match a row they built by hand.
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

	public static double sumOptimistLock(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdGraph1() {
		return idGraph1;
	}

	public void setIdGraph1(long _idGraph1) {
		idGraph1 = _idGraph1;
		idGraph1Modified = true;
		idGraph1Null = false;
	}

	public void setNullIdGraph1() {
		idGraph1 = 0;
		idGraph1Modified = true;
		idGraph1Null = true;
	}

	public static double sumIdGraph1(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_GRAPH_1");
	}

	public boolean isNullIdGraph1() {
		return idGraph1Null;
	}

	public String getCodStep1() {
		if (codStep1 == null) {
			return "";
		} else {
			if (codStep1.equals("null")) {
				return "";
			} else {
				return codStep1;
			}
		}
	}

	public void setCodStep1(String _codStep1) {
		codStep1 = _codStep1;
		codStep1Modified = true;
		codStep1Null = (codStep1 == null) ? true : false;
	}

	public void setNullCodStep1() {
		codStep1 = null;
		codStep1Modified = true;
		codStep1Null = true;
	}

	public boolean isNullCodStep1() {
		return codStep1Null;
	}

	public String getCodAction1() {
		if (codAction1 == null) {
			return "";
		} else {
			if (codAction1.equals("null")) {
				return "";
			} else {
				return codAction1;
			}
		}
	}

	public void setCodAction1(String _codAction1) {
		codAction1 = _codAction1;
		codAction1Modified = true;
		codAction1Null = (codAction1 == null) ? true : false;
	}

	public void setNullCodAction1() {
		codAction1 = null;
		codAction1Modified = true;
		codAction1Null = true;
	}

	public boolean isNullCodAction1() {
		return codAction1Null;
	}

	public long getIdGraph2() {
		return idGraph2;
	}

	public void setIdGraph2(long _idGraph2) {
		idGraph2 = _idGraph2;
		idGraph2Modified = true;
		idGraph2Null = false;
	}

	public void setNullIdGraph2() {
		idGraph2 = 0;
		idGraph2Modified = true;
		idGraph2Null = true;
	}

	public static double sumIdGraph2(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_GRAPH_2");
	}

	public boolean isNullIdGraph2() {
		return idGraph2Null;
	}

	public String getCodStep2() {
		if (codStep2 == null) {
			return "";
		} else {
			if (codStep2.equals("null")) {
				return "";
			} else {
				return codStep2;
			}
		}
	}

	public void setCodStep2(String _codStep2) {
		codStep2 = _codStep2;
		codStep2Modified = true;
		codStep2Null = (codStep2 == null) ? true : false;
	}

	public void setNullCodStep2() {
		codStep2 = null;
		codStep2Modified = true;
		codStep2Null = true;
	}

	public boolean isNullCodStep2() {
		return codStep2Null;
	}

	public String getCodAction2() {
		if (codAction2 == null) {
			return "";
		} else {
			if (codAction2.equals("null")) {
				return "";
			} else {
				return codAction2;
			}
		}
	}

	public void setCodAction2(String _codAction2) {
		codAction2 = _codAction2;
		codAction2Modified = true;
		codAction2Null = (codAction2 == null) ? true : false;
	}

	public void setNullCodAction2() {
		codAction2 = null;
		codAction2Modified = true;
		codAction2Null = true;
	}

	public boolean isNullCodAction2() {
		return codAction2Null;
	}

	public String getAsocType() {
		if (asocType == null) {
			return "";
		} else {
			if (asocType.equals("null")) {
				return "";
			} else {
				return asocType;
			}
		}
	}

	public void setAsocType(String _asocType) {
		asocType = _asocType;
		asocTypeModified = true;
		asocTypeNull = (asocType == null) ? true : false;
	}

	public void setNullAsocType() {
		asocType = null;
		asocTypeModified = true;
		asocTypeNull = true;
	}

	public boolean isNullAsocType() {
		return asocTypeNull;
	}

	public long getIndOrder() {
		return indOrder;
	}

	public void setIndOrder(long _indOrder) {
		indOrder = _indOrder;
		indOrderModified = true;
		indOrderNull = false;
	}

	public void setNullIndOrder() {
		indOrder = 0;
		indOrderModified = true;
		indOrderNull = true;
	}

	public static double sumIndOrder(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IND_ORDER");
	}

	public boolean isNullIndOrder() {
		return indOrderNull;
	}

	/**
	 * The returned false is also what a NULL column reads as; see isNullIndLast.
	 */
	public boolean getIndLast() {
		return indLast;
	}

	public void setIndLast(boolean _indLast) {
		indLast = _indLast;
		indLastModified = true;
		indLastNull = false;
	}

	public void setNullIndLast() {
		indLast = false;
		indLastModified = true;
		indLastNull = true;
	}

	/**
	 * Because this class writes the flag as 1 or 0, the sum equals the number of matching rows
	 * whose IND_LAST is true, returned as a double.
	 */
	public static double sumIndLast(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IND_LAST");
	}

	public boolean isNullIndLast() {
		return indLastNull;
	}

	public boolean getIndEnable() {
		return indEnable;
	}

	public void setIndEnable(boolean _indEnable) {
		indEnable = _indEnable;
		indEnableModified = true;
		indEnableNull = false;
	}

	public void setNullIndEnable() {
		indEnable = false;
		indEnableModified = true;
		indEnableNull = true;
	}

	public static double sumIndEnable(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IND_ENABLE");
	}

	public boolean isNullIndEnable() {
		return indEnableNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy ends up marked
	 * modified, including those copied as NULL. A later insert on the copy therefore names every
	 * column. Dates pass through the non-Extended setters, and string fields go through their
	 * getters.
	 */
	public CenbdtWfActionAsoc copy() {
		CenbdtWfActionAsoc newObj = new CenbdtWfActionAsoc();

		if (this.idAsocNull) {
			newObj.setNullIdAsoc();
		} else {
			newObj.setIdAsoc(this.getIdAsoc());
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

		// updateUser is copied through getUpdateUser, so a stored text "null" arrives in the copy
		// as an empty string rather than as "null".
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(this.getUpdateUser());
		}

		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(this.getUpdateProgram());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}

		if (this.idGraph1Null) {
			newObj.setNullIdGraph1();
		} else {
			newObj.setIdGraph1(this.getIdGraph1());
		}

		if (this.codStep1Null) {
			newObj.setNullCodStep1();
		} else {
			newObj.setCodStep1(this.getCodStep1());
		}

		if (this.codAction1Null) {
			newObj.setNullCodAction1();
		} else {
			newObj.setCodAction1(this.getCodAction1());
		}

		if (this.idGraph2Null) {
			newObj.setNullIdGraph2();
		} else {
			newObj.setIdGraph2(this.getIdGraph2());
		}

		if (this.codStep2Null) {
			newObj.setNullCodStep2();
		} else {
			newObj.setCodStep2(this.getCodStep2());
		}

		if (this.codAction2Null) {
			newObj.setNullCodAction2();
		} else {
			newObj.setCodAction2(this.getCodAction2());
		}

		if (this.asocTypeNull) {
			newObj.setNullAsocType();
		} else {
			newObj.setAsocType(this.getAsocType());
		}

		if (this.indOrderNull) {
			newObj.setNullIndOrder();
		} else {
			newObj.setIndOrder(this.getIndOrder());
		}

		if (this.indLastNull) {
			newObj.setNullIndLast();
		} else {
			newObj.setIndLast(this.getIndLast());
		}

		if (this.indEnableNull) {
			newObj.setNullIndEnable();
		} else {
			newObj.setIndEnable(this.getIndEnable());
		}

		return newObj;
	}

	/**
	 * Run after a successful write or a load, so the object looks unchanged until a setter is
	 * called again.
	 */
	protected void resetModifiedFlags() {
		idAsocModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idGraph1Modified = false;
		codStep1Modified = false;
		codAction1Modified = false;
		idGraph2Modified = false;
		codStep2Modified = false;
		codAction2Modified = false;
		asocTypeModified = false;
		indOrderModified = false;
		indLastModified = false;
		indEnableModified = false;
	}

	/**
	 * delete calls this so that a later insert of the same object writes every column, not only
	 * those touched since the last load.
	 */
	protected void setModifiedFlags() {
		idAsocModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idGraph1Modified = true;
		codStep1Modified = true;
		codAction1Modified = true;
		idGraph2Modified = true;
		codStep2Modified = true;
		codAction2Modified = true;
		asocTypeModified = true;
		indOrderModified = true;
		indLastModified = true;
		indEnableModified = true;
	}

	/**
	 * Example: with only idAsoc and codStep1 modified, the statement is INSERT INTO
	 * CENBDT_WF_ACTION_ASOC( "ID_ASOC","COD_STEP_1","OPTIMIST_LOCK") VALUES ( ?,?,?). Unmodified
	 * columns are left out entirely, so the database applies its own defaults to them. Returns
	 * true on success; failures surface as SQLException.
	 */
	public boolean insert(java.sql.Connection _connection)
			throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(215);
		StringBuffer strValues = new StringBuffer(48);
		char cFirstTime;
		String strSentence;
		PreparedStatement ps = null;
		final String SQL_INSERT = "INSERT INTO CENBDT_WF_ACTION_ASOC(";
			// The separator starts as a space and becomes a comma after the first column, so the
			// column list and the value list never begin with a comma.
			cFirstTime = ' ';
		
		// Column names are wrapped in double quotes here, unlike update and insertAll, which write
		// them bare.
		if (idAsocModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_ASOC");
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

		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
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

			if (idGraph1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRAPH_1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (codStep1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_STEP_1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (codAction1Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ACTION_1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (idGraph2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRAPH_2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (codStep2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_STEP_2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (codAction2Modified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ACTION_2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (asocTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ASOC_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (indOrderModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_ORDER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (indLastModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_LAST");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

			if (indEnableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IND_ENABLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, whatever optimistLockModified says. Its
		// placeholder is therefore the final parameter even when no other column is modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence_buffer = new StringBuffer(SQL_INSERT.length()
				+ strColumns.length() + strValues.length() + 2);
		strSentence_buffer.append(SQL_INSERT);
		strSentence_buffer.append(strColumns);
		strSentence_buffer.append(") VALUES (");
		strSentence_buffer.append(strValues);
		strSentence_buffer.append(")");
		strSentence = strSentence_buffer.toString();

		// Parameters must be bound in exactly the order the columns were appended above. Each
		// block advances iIndex only when its column was included, keeping positions aligned;
		// adding or reordering a column means changing both loops together.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence);
			if (idAsocModified) {
				if (idAsocNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAsoc);
				}
				iIndex = iIndex + 1;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The Date is bound as a Timestamp from its milliseconds, so any time of day
					// it carries is sent. The setNull branch declares the type as DATE.
					ps
							.setTimestamp(iIndex, new java.sql.Timestamp(
									createDate.getTime()));
				}
				iIndex = iIndex + 1;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps
							.setTimestamp(iIndex, new java.sql.Timestamp(
									updateDate.getTime()));
				}
				iIndex = iIndex + 1;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex = iIndex + 1;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex = iIndex + 1;
			}

				if (idGraph1Modified) {
				if (idGraph1Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGraph1);
				}
				iIndex = iIndex + 1;
			}

				if (codStep1Modified) {
				if (codStep1Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codStep1);
				}
				iIndex = iIndex + 1;
			}

				if (codAction1Modified) {
				if (codAction1Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAction1);
				}
				iIndex = iIndex + 1;
			}

				if (idGraph2Modified) {
				if (idGraph2Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGraph2);
				}
				iIndex = iIndex + 1;
			}

				if (codStep2Modified) {
				if (codStep2Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codStep2);
				}
				iIndex = iIndex + 1;
			}

				if (codAction2Modified) {
				if (codAction2Null) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAction2);
				}
				iIndex = iIndex + 1;
			}

				if (asocTypeModified) {
				if (asocTypeNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, asocType);
				}
				iIndex = iIndex + 1;
			}

				if (indOrderModified) {
				if (indOrderNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, indOrder);
				}
				iIndex = iIndex + 1;
			}

				// Booleans become the integers 1 and 0, and a NULL is declared as NUMERIC,
				// matching how insertAll and update write them.
				if (indLastModified) {
				if (indLastNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					if (indLast) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex = iIndex + 1;
			}

				if (indEnableModified) {
				if (indEnableNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					if (indEnable) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex = iIndex + 1;
			}

			// A new row always starts at version 1, whatever optimistLock held before.
			ps.setLong(iIndex, (long) 1);
			// The in-memory version is set to 1 before executeUpdate runs, so it already reads 1
			// if the statement then throws.
			setOptimistLock((long) 1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns; if it throws, the finally block
		// still closes the statement, but the modified flags stay set for a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 16 columns regardless of the Modified flags, binding NULL for each column whose
	 * Null flag is set. As in insert, the version is forced to 1 and the flags are cleared
	 * afterwards.
	 */
	public boolean insertAll(java.sql.Connection _connection)
			throws java.sql.SQLException {
		PreparedStatement ps = null;
		String strSentence;
		// The placeholder order is fixed by this column list, and the binds below must follow it
		// one for one, ending with OPTIMIST_LOCK as parameter 16.
		final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_ASOC(ID_ASOC,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GRAPH_1,COD_STEP_1,COD_ACTION_1,ID_GRAPH_2,COD_STEP_2,COD_ACTION_2,ASOC_TYPE,IND_ORDER,IND_LAST,IND_ENABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		int iIndex = 1;
		try {
			strSentence = SQL_INSERT_ALL;
			ps = _connection.prepareStatement(strSentence);

			if (idAsocNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAsoc);
			}
			iIndex = iIndex + 1;

			if (createDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate
						.getTime()));
			}
			iIndex = iIndex + 1;

			if (updateDateNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate
						.getTime()));
			}
			iIndex = iIndex + 1;

			if (updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex = iIndex + 1;

			if (updateProgramNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex = iIndex + 1;

			if (idGraph1Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGraph1);
			}
			iIndex = iIndex + 1;

			if (codStep1Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codStep1);
			}
			iIndex = iIndex + 1;

			if (codAction1Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAction1);
			}
			iIndex = iIndex + 1;

			if (idGraph2Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idGraph2);
			}
			iIndex = iIndex + 1;

			if (codStep2Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codStep2);
			}
			iIndex = iIndex + 1;

			if (codAction2Null) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codAction2);
			}
			iIndex = iIndex + 1;

			if (asocTypeNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, asocType);
			}
			iIndex = iIndex + 1;

			if (indOrderNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, indOrder);
			}
			iIndex = iIndex + 1;

			if (indLastNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				// Writes true as 1 and false as 0, the same encoding that insert and update use
				// for this column.
				ps.setInt(iIndex, indLast ? 1 : 0);
			}
			iIndex = iIndex + 1;

			if (indEnableNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt(iIndex, indEnable ? 1 : 0);
			}
			iIndex = iIndex + 1;

			// iIndex is 16 here: fifteen data columns were bound before the version.
			ps.setLong(iIndex, (long) 1);
			setOptimistLock((long) 1);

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
	 * Updates only the modified columns of the row whose ID_ASOC and OPTIMIST_LOCK both equal the
	 * values this object holds. It writes a new version number in the same statement. If the row
	 * was deleted or its version changed in the meantime, no row matches and
	 * GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(247);
		char cFirstTime;
		String strSentence;
		PreparedStatement psUpdate = null;
		// Set only by data columns; OPTIMIST_LOCK, which is always appended, does not count. With
		// nothing modified, no statement runs, the version stays as it is, and the method still
		// returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = (long) 1;
		final String SQL_UPDATE = "UPDATE CENBDT_WF_ACTION_ASOC SET ";
		final String WHERE_KEY = " WHERE ID_ASOC=? AND OPTIMIST_LOCK=?";
			cFirstTime = ' ';
		
		if (idAsocModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ASOC");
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

			if (idGraph1Modified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (codStep1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_STEP_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (codAction1Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACTION_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (idGraph2Modified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (codStep2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_STEP_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (codAction2Modified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACTION_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (asocTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("ASOC_TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (indOrderModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_ORDER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (indLastModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_LAST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

			if (indEnableModified) {
			strSet.append(cFirstTime);
			strSet.append("IND_ENABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The new version is always the last SET item, so its placeholder directly precedes the
		// two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';

		// Example: with only codStep2 modified, the statement is UPDATE CENBDT_WF_ACTION_ASOC SET
		// COD_STEP_2=?,OPTIMIST_LOCK=? WHERE ID_ASOC=? AND OPTIMIST_LOCK=?, with four parameters
		// in that order.
		if (hasColumnToUpdate) {
			StringBuffer strSentence_buffer = new StringBuffer(SQL_UPDATE
					.length()
					+ strSet.length() + WHERE_KEY.length());
			strSentence_buffer.append(SQL_UPDATE);
			strSentence_buffer.append(strSet);
			strSentence_buffer.append(WHERE_KEY);
			strSentence = strSentence_buffer.toString();

			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence);

				if (idAsocModified) {
					if (idAsocNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAsoc);
					}
					iIndex = iIndex + 1;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								createDate.getTime()));
					}
					iIndex = iIndex + 1;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								updateDate.getTime()));
					}
					iIndex = iIndex + 1;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex = iIndex + 1;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex = iIndex + 1;
				}

					if (idGraph1Modified) {
					if (idGraph1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idGraph1);
					}
					iIndex = iIndex + 1;
				}

					if (codStep1Modified) {
					if (codStep1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codStep1);
					}
					iIndex = iIndex + 1;
				}

					if (codAction1Modified) {
					if (codAction1Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAction1);
					}
					iIndex = iIndex + 1;
				}

					if (idGraph2Modified) {
					if (idGraph2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idGraph2);
					}
					iIndex = iIndex + 1;
				}

					if (codStep2Modified) {
					if (codStep2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codStep2);
					}
					iIndex = iIndex + 1;
				}

					if (codAction2Modified) {
					if (codAction2Null) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codAction2);
					}
					iIndex = iIndex + 1;
				}

					if (asocTypeModified) {
					if (asocTypeNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, asocType);
					}
					iIndex = iIndex + 1;
				}

					if (indOrderModified) {
					if (indOrderNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, indOrder);
					}
					iIndex = iIndex + 1;
				}

					if (indLastModified) {
					if (indLastNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (indLast) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex = iIndex + 1;
				}

					if (indEnableModified) {
					if (indEnableNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						if (indEnable) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex = iIndex + 1;
				}

				// The version cycles from 1 to 99: a lock of 5 becomes 6, while 99 (or any larger
				// value) wraps to 1. Only the exact stored value is matched in the WHERE clause,
				// so the wrap does not affect the check.
				if (this.getOptimistLock() < (long) 99) {
					lNextOptimistLock = this.getOptimistLock() + (long) 1;
				} else {
					lNextOptimistLock = (long) 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex = iIndex + 1;

				// The WHERE parameters use the current idAsoc and the old optimistLock; the field
				// is replaced only after the update succeeds.
				psUpdate.setLong(iIndex, idAsoc);
				iIndex = iIndex + 1;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero affected rows is treated as a version conflict or a missing row, and is
				// signalled with the checked GcgcCorruptedRegisterException.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENBDT_WF_ACTION_ASOC");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new version is stored before the flags are reset, so the modified flag that
			// setOptimistLock raises is cleared as well. Neither step runs if an exception was
			// thrown above.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if both the key and the version still match. Like update, it throws
	 * GcgcCorruptedRegisterException when nothing was removed.
	 */
	public boolean delete(java.sql.Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {
		String strSentence;
		PreparedStatement ps = null;
		final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_ASOC WHERE ID_ASOC=? AND OPTIMIST_LOCK=?";
		int iIndex = 1;
		try {
			strSentence = SQL_DELETE;
			ps = _connection.prepareStatement(strSentence);

			ps.setLong(iIndex, idAsoc);
			iIndex = iIndex + 1;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_WF_ACTION_ASOC");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// After a successful delete, every column is marked modified, so insert on the same object
		// would recreate the full row. Note that insert sets the version back to 1.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded instance for the given ID_ASOC, or null when no row has that key. If
	 * several rows share the key, only the first one returned is used.
	 */
	public static CenbdtWfActionAsoc read(java.sql.Connection _connection,
			long _idAsoc) throws java.sql.SQLException {
		CenbdtWfActionAsoc refCenbdtWfActionAsoc = new CenbdtWfActionAsoc();
		String strSentence;
		PreparedStatement ps = null;
		ResultSet rs = null;
		final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_ASOC WHERE ID_ASOC=?";
		int iIndex = 1;

		strSentence = SQL_READ;
		ps = _connection.prepareStatement(strSentence);

		ps.setLong(iIndex, _idAsoc);
		iIndex = iIndex + 1;

		rs = ps.executeQuery();
		// The cursor has been advanced once, so loadResultSet reads that first row. The unloaded
		// instance is discarded when nothing is found.
		if (rs.next()) {
			refCenbdtWfActionAsoc.loadResultSet(rs);
		} else {
			refCenbdtWfActionAsoc = null;
		}
		// The ResultSet is not closed here separately; it is left to the statement close.
		ps.close();

		return refCenbdtWfActionAsoc;
	}

	/**
	 * Reads the row at the caller's current cursor position by column name, so the column order in
	 * the query does not matter. The cursor is not moved. Each wasNull call must directly follow
	 * the getter for its own column, because it reports only on the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idAsoc = _rs.getLong("ID_ASOC");
		idAsocNull = _rs.wasNull();

		// CREATE_DATE is read twice when present; wasNull then reflects the second read, or the
		// first when that already returned null. Either way, the flag ends up matching whether the
		// value was NULL.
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

		idGraph1 = _rs.getLong("ID_GRAPH_1");
		idGraph1Null = _rs.wasNull();

		codStep1 = _rs.getString("COD_STEP_1");
		codStep1Null = _rs.wasNull();

		codAction1 = _rs.getString("COD_ACTION_1");
		codAction1Null = _rs.wasNull();

		idGraph2 = _rs.getLong("ID_GRAPH_2");
		idGraph2Null = _rs.wasNull();

		codStep2 = _rs.getString("COD_STEP_2");
		codStep2Null = _rs.wasNull();

		codAction2 = _rs.getString("COD_ACTION_2");
		codAction2Null = _rs.wasNull();

		asocType = _rs.getString("ASOC_TYPE");
		asocTypeNull = _rs.wasNull();

		indOrder = _rs.getLong("IND_ORDER");
		indOrderNull = _rs.wasNull();

		// getBoolean reads a stored 1 as true and 0 as false, the encoding used by the writers in
		// this class.
		indLast = _rs.getBoolean("IND_LAST");
		indLastNull = _rs.wasNull();

		indEnable = _rs.getBoolean("IND_ENABLE");
		indEnableNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an update right after loading does
		// nothing until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row eagerly into a Vector of CenbdtWfActionAsoc. The where and sort
	 * arguments are raw SQL fragments, inserted into the text after WHERE and ORDER BY exactly as
	 * given.
	 */
	public static Vector search(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC ";
		// A null or blank condition is skipped, giving all rows. Example: where ASOC_TYPE='X' and
		// sort IND_ORDER yield SELECT * FROM CENBDT_WF_ACTION_ASOC WHERE ASOC_TYPE='X'  ORDER BY
		// IND_ORDER.
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		// A plain Statement is used because the fragments are concatenated text with no
		// placeholders. Both the result set and the statement are closed once the loop has drained
		// the rows.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtWfActionAsoces = new Vector();
		while (ls_rs.next()) {
			CenbdtWfActionAsoc myCenbdtWfActionAsoc = new CenbdtWfActionAsoc();
			myCenbdtWfActionAsoc.loadResultSet(ls_rs);
			myCenbdtWfActionAsoces.addElement(myCenbdtWfActionAsoc);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtWfActionAsoces;
	}

	/**
	 * Builds the same query as search, but returns a lazy iterator over the open result set
	 * instead of loading all rows at once. The statement stays open; the caller must call close on
	 * the iterator, which closes the statement through the result set.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_ASOC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The iterator's constructor already advances to the first row, so an empty result is
		// visible at once through hasNext.
		ISQLIterator itCenbdtWfActionAsoces = new SQLIterator(ls_rs);

		return itCenbdtWfActionAsoces;
	}

	/**
	 * Returns the number of rows matching the optional raw WHERE fragment; a null or blank
	 * fragment counts the whole table.
	 */
	public static long countByCriteria(java.sql.Connection _connection,
			java.lang.String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_ASOC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Shared by the per-column sum methods, with the column name inserted into the SQL text. An
	 * aggregate without GROUP BY returns one row, and a NULL sum (no matching rows) comes back
	 * from getDouble as 0.
	 */
	private static double sumByCriteria(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _columnName)
			throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENBDT_WF_ACTION_ASOC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		// The result is read as a double whatever the column type, so long sums beyond double
		// precision lose their low digits.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs an aggregate named by _function on _columnName and returns the result as a plain
	 * Object. It returns null when there is no row, or when the aggregate itself is NULL.
	 */
	private static Object functionByCriteria(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _columnName,
			java.lang.String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENBDT_WF_ACTION_ASOC ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		// For an aggregate without GROUP BY there is one row; the check guards the read all the
		// same.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// BigDecimal results are turned into Double and Timestamp results into java.sql.Date,
			// the Date type imported by this class. Other types are returned as the driver
			// produced them.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result)
						.doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result)
						.getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * The column is given by name as raw text; the result follows the conversions in
	 * functionByCriteria, for example a Double for numeric columns.
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(java.sql.Connection _connection,
			java.lang.String _where, java.lang.String _columnName)
			throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_WF_ACTION_ASOC from the default generator,
	 * passing this class's name. It stores the value through setIdAsoc, which also marks ID_ASOC
	 * as modified for the next insert.
	 */
	public void newId(java.sql.Connection _connection)
			throws java.sql.SQLException {
		setIdAsoc(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENBDT_SEQ_WF_ACTION_ASOC",
						getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool just for the sequence call. The finally block
	 * hands it back even when the call throws.
	 */
	public void newId() throws java.sql.SQLException {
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
	 * Cursor-backed iterator used by searchIterator. Each call to next materialises one
	 * CenbdtWfActionAsoc from the current row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Holds whether the cursor is currently on an unread row. It is one step ahead of the
		 * caller: it is set true by the constructor or by the previous next call.
		 */
		boolean ne;

		/**
		 * Advances once immediately, so hasNext is answered from ne without touching the cursor.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		/**
		 * Loads the current row first and only then advances, because loadResultSet reads from the
		 * cursor position as it stands.
		 */
		public Object next() throws java.sql.SQLException {
			if (this.hasNext()) {
				CenbdtWfActionAsoc myCenbdtWfActionAsoc = new CenbdtWfActionAsoc();
				myCenbdtWfActionAsoc.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfActionAsoc;
			} else {
				// Once the rows are exhausted, further calls throw NoSuchElementException rather
				// than returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Fetches the Statement through the ResultSet and closes it first, then closes the
		 * ResultSet itself; this is the only place the statement opened by searchIterator gets
		 * closed.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
