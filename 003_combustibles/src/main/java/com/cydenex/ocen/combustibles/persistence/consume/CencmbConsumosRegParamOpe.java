/*
 * Maps one row of table CENCMB_CONSUMOS_REG_PARAM_OPE to a mutable object and carries the JDBC
 * code to read, insert, update, delete, search and aggregate those rows. Each column has a value
 * field plus a Null flag and a Modified flag; setters raise both flags as needed, `loadResultSet`
 * fills the values and clears every Modified flag, and `insert`/`update` build their SQL only from
 * columns whose Modified flag is set. OPTIMIST_LOCK is a row version: inserts write 1, each update
 * moves it to the next value in the cycle 1 to 99 and back to 1, and update and delete match on
 * the key plus the lock in memory. Callers normally `read`/`search` or `newId`, then call setters,
 * then `insert`, `update` or `delete` on an open connection.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbConsumosRegParamOpe {

	/**
	 * Placeholder order here is the order in which `insertAll` binds its nine parameters, so the
	 * two must change together.
	 */
	private static final String SQL_INSERT_ALL =
			"INSERT INTO CENCMB_CONSUMOS_REG_PARAM_OPE(ID_CONSUMOS_REGUL_PARAM,ID_CONSUMO_REGUL,ID_TEST_CALIDAD_OPE,VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both key and row version, so a row changed elsewhere since it was loaded is not
	 * deleted.
	 */
	private static final String SQL_DELETE =
			"DELETE FROM CENCMB_CONSUMOS_REG_PARAM_OPE WHERE ID_CONSUMOS_REGUL_PARAM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
			"SELECT * FROM CENCMB_CONSUMOS_REG_PARAM_OPE WHERE ID_CONSUMOS_REGUL_PARAM=?";

	/**
	 * Each column is held as a value, a Null flag that starts true, and a Modified flag that
	 * starts false. A primitive value reads as 0 whenever its Null flag is true.
	 */
	private long idConsumosRegulParam;
	private boolean idConsumosRegulParamNull = true;
	private boolean idConsumosRegulParamModified = false;
	private long idConsumoRegul;
	private boolean idConsumoRegulNull = true;
	private boolean idConsumoRegulModified = false;
	private long idTestCalidadOpe;
	private boolean idTestCalidadOpeNull = true;
	private boolean idTestCalidadOpeModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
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

	public long getIdConsumosRegulParam() {
		return idConsumosRegulParam;
	}

	/**
	 * Marks the key as set and changed. `update` binds this field in its WHERE clause, so changing
	 * it before `update` makes the statement look for the new key value.
	 */
	public void setIdConsumosRegulParam(long idConsumosRegulParam) {
		this.idConsumosRegulParam = idConsumosRegulParam;
		idConsumosRegulParamModified = true;
		idConsumosRegulParamNull = false;
	}

	/**
	 * Stores 0 but keeps the column flagged as changed, so `insert` and `update` bind SQL NULL for
	 * it.
	 */
	public void setNullIdConsumosRegulParam() {
		idConsumosRegulParam = 0;
		idConsumosRegulParamModified = true;
		idConsumosRegulParamNull = true;
	}

	/**
	 * `criteria` is raw WHERE text with no leading WHERE keyword; a null or blank value sums the
	 * whole table.
	 */
	public static double sumIdConsumosRegulParam(Connection connection, String criteria) throws SQLException {
		return sumByCriteria(connection, criteria, "ID_CONSUMOS_REGUL_PARAM");
	}

	public boolean isNullIdConsumosRegulParam() {
		return idConsumosRegulParamNull;
	}

	public long getIdConsumoRegul() {
		return idConsumoRegul;
	}

	public void setIdConsumoRegul(long idConsumoRegul) {
		this.idConsumoRegul = idConsumoRegul;
		idConsumoRegulModified = true;
		idConsumoRegulNull = false;
	}

	public void setNullIdConsumoRegul() {
		idConsumoRegul = 0;
		idConsumoRegulModified = true;
		idConsumoRegulNull = true;
	}

	public static double sumIdConsumoRegul(Connection connection, String criteria) throws SQLException {
		return sumByCriteria(connection, criteria, "ID_CONSUMO_REGUL");
	}

	public boolean isNullIdConsumoRegul() {
		return idConsumoRegulNull;
	}

	public long getIdTestCalidadOpe() {
		return idTestCalidadOpe;
	}

	public void setIdTestCalidadOpe(long idTestCalidadOpe) {
		this.idTestCalidadOpe = idTestCalidadOpe;
		idTestCalidadOpeModified = true;
		idTestCalidadOpeNull = false;
	}

	public void setNullIdTestCalidadOpe() {
		idTestCalidadOpe = 0;
		idTestCalidadOpeModified = true;
		idTestCalidadOpeNull = true;
	}

	public static double sumIdTestCalidadOpe(Connection connection, String criteria) throws SQLException {
		return sumByCriteria(connection, criteria, "ID_TEST_CALIDAD_OPE");
	}

	public boolean isNullIdTestCalidadOpe() {
		return idTestCalidadOpeNull;
	}

	public double getValor() {
		return valor;
	}

	/**
	 * A `double` setter has no null form; use `setNullValor` to write SQL NULL.
	 */
	public void setValor(double valor) {
		this.valor = valor;
		valorModified = true;
		valorNull = false;
	}

	public void setNullValor() {
		valor = 0.0;
		valorModified = true;
		valorNull = true;
	}

	public static double sumValor(Connection connection, String criteria) throws SQLException {
		return sumByCriteria(connection, criteria, "VALOR");
	}

	public boolean isNullValor() {
		return valorNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Unlike the primitive setters, passing null here sets the Null flag rather than storing a
	 * value.
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
		createDateModified = true;
		createDateNull = (this.createDate == null);
	}

	/**
	 * Same effect as `setCreateDate`: the date is stored exactly as given.
	 */
	public void setCreateDateExtended(Date createDate) {
		this.createDate = createDate;
		createDateModified = true;
		createDateNull = (this.createDate == null);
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

	/**
	 * Unlike `setUpdateDateExtended`, the date passes through
	 * `SQLLanguageHelper.simpleDateWithoutTime` before being stored, and the Null flag follows
	 * that helper's result.
	 */
	public void setUpdateDate(Date updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(updateDate);
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date updateDate) {
		this.updateDate = updateDate;
		updateDateModified = true;
		updateDateNull = (this.updateDate == null);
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
	 * Returns "" both for a missing value and for the literal text "null"; `isNullUpdateUser`
	 * still reports the raw state. For example, a stored "null" gives "" here and false from
	 * `isNullUpdateUser`.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
		updateUserModified = true;
		updateUserNull = (this.updateUser == null);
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
		} else if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String updateProgram) {
		this.updateProgram = updateProgram;
		updateProgramModified = true;
		updateProgramNull = (this.updateProgram == null);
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
	 * `insert`, `insertAll` and `update` overwrite this after they run, so callers set it mostly
	 * to match a row version held elsewhere.
	 */
	public void setOptimistLock(long optimistLock) {
		this.optimistLock = optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection connection, String criteria) throws SQLException {
		return sumByCriteria(connection, criteria, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Builds the copy through the public setters, so every field of the new object is flagged as
	 * changed and an `insert` of it writes every column. Values pass through the getters and
	 * setters: the update date goes through `setUpdateDate`'s helper, and a user or program stored
	 * as "null" arrives as "" with its Null flag false.
	 */
	public CencmbConsumosRegParamOpe copy() {
		CencmbConsumosRegParamOpe newObj = new CencmbConsumosRegParamOpe();
		if (idConsumosRegulParamNull) {
			newObj.setNullIdConsumosRegulParam();
		} else {
			newObj.setIdConsumosRegulParam(getIdConsumosRegulParam());
		}
		if (idConsumoRegulNull) {
			newObj.setNullIdConsumoRegul();
		} else {
			newObj.setIdConsumoRegul(getIdConsumoRegul());
		}
		if (idTestCalidadOpeNull) {
			newObj.setNullIdTestCalidadOpe();
		} else {
			newObj.setIdTestCalidadOpe(getIdTestCalidadOpe());
		}
		if (valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(getValor());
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
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the next `update` only sends columns changed
	 * since then.
	 */
	protected void resetModifiedFlags() {
		idConsumosRegulParamModified = false;
		idConsumoRegulModified = false;
		idTestCalidadOpeModified = false;
		valorModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Used after `delete` so that a later `insert` of the same object writes every column again.
	 */
	protected void setModifiedFlags() {
		idConsumosRegulParamModified = true;
		idConsumoRegulModified = true;
		idTestCalidadOpeModified = true;
		valorModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Builds an INSERT listing only changed columns plus OPTIMIST_LOCK, then binds them in the
	 * same order. For example, with only `setValor` called, the create date defaults to now and
	 * the SQL is `INSERT INTO ...( "VALOR","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?)`, bound
	 * as valor, the timestamp, 1.
	 */
	public boolean insert(Connection connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(150);
		StringBuffer strValues = new StringBuffer(27);
		PreparedStatement ps = null;
		char cFirstTime = ' ';
		int iIndex = 1;

		// Fills in the creation time only when the caller has not touched it; after
		// `setNullCreateDate` the flag is already set, so NULL is written instead.
		if (!createDateModified) {
			setCreateDate(new Date(System.currentTimeMillis()));
		}

		// The separator starts as a space and turns into a comma after the first column appended,
		// which keeps the list free of a leading comma.
		if (idConsumosRegulParamModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONSUMOS_REGUL_PARAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idConsumoRegulModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONSUMO_REGUL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (idTestCalidadOpeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TEST_CALIDAD_OPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR");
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

		// OPTIMIST_LOCK is appended whatever the flags say, so the statement always has at least
		// one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_REG_PARAM_OPE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		try {
			ps = connection.prepareStatement(strSentence.toString());

			// These blocks must test the same flags in the same order as the column list above, or
			// values land in the wrong columns.
			if (idConsumosRegulParamModified) {
				if (idConsumosRegulParamNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConsumosRegulParam);
				}
				iIndex++;
			}

			if (idConsumoRegulModified) {
				if (idConsumoRegulNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idConsumoRegul);
				}
				iIndex++;
			}

			if (idTestCalidadOpeModified) {
				if (idTestCalidadOpeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTestCalidadOpe);
				}
				iIndex++;
			}

			if (valorModified) {
				if (valorNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valor);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are sent as timestamps, so any time part held in the `Date` reaches
					// the database.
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

			// Every new row starts at version 1, and the object is set to match so a following
			// `update` or `delete` finds it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Runs only if the statement succeeded; an exception leaves the flags as they were so the
		// insert can be retried.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all nine columns whatever the Modified flags say, binding SQL NULL for null fields.
	 * Unlike `insert`, it does not default the create date.
	 */
	public boolean insertAll(Connection connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = connection.prepareStatement(SQL_INSERT_ALL);

			if (idConsumosRegulParamNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConsumosRegulParam);
			}
			iIndex++;

			if (idConsumoRegulNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idConsumoRegul);
			}
			iIndex++;

			if (idTestCalidadOpeNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idTestCalidadOpe);
			}
			iIndex++;

			if (valorNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valor);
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
	 * Sends only changed columns and returns true without touching the database when none changed.
	 * For example, with `setValor` called and version 5 in memory, the SQL is `UPDATE ... SET
	 * VALOR=?,OPTIMIST_LOCK=? WHERE ID_CONSUMOS_REGUL_PARAM=? AND OPTIMIST_LOCK=?` bound as valor,
	 * 6, key, 5.
	 */
	public boolean update(Connection connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(168);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idConsumosRegulParamModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONSUMOS_REGUL_PARAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idConsumoRegulModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONSUMO_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idTestCalidadOpeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TEST_CALIDAD_OPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR");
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

		// The version column is always added to SET, but it alone does not set
		// `hasColumnToUpdate`, so a call with nothing changed issues no statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(93 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONSUMOS_REG_PARAM_OPE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CONSUMOS_REGUL_PARAM=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = connection.prepareStatement(strSentence.toString());

				if (idConsumosRegulParamModified) {
					if (idConsumosRegulParamNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConsumosRegulParam);
					}
					iIndex++;
				}

				if (idConsumoRegulModified) {
					if (idConsumoRegulNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idConsumoRegul);
					}
					iIndex++;
				}

				if (idTestCalidadOpeModified) {
					if (idTestCalidadOpeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idTestCalidadOpe);
					}
					iIndex++;
				}

				if (valorModified) {
					if (valorNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, valor);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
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

				// The version cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 (or
				// anything larger) becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idConsumosRegulParam);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// No matching row means the key is absent or the stored version differs from the
				// one in memory.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_REG_PARAM_OPE");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new version and cleared flags are applied only after the row really changed, so
			// a failed update leaves the object able to retry.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and version held in memory, which both come from a `read`, `search` or
	 * earlier write. On success the object keeps its values and all columns are flagged as
	 * changed.
	 */
	public boolean delete(Connection connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConsumosRegulParam);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_REG_PARAM_OPE");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise a loaded object with no pending changes.
	 */
	public static CencmbConsumosRegParamOpe read(Connection connection, long idConsumosRegulParam) throws SQLException {
		CencmbConsumosRegParamOpe refCencmbConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, idConsumosRegulParam);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbConsumosRegParamOpe.loadResultSet(rs);
		} else {
			refCencmbConsumosRegParamOpe = null;
		}
		ps.close();
		return refCencmbConsumosRegParamOpe;
	}

	/**
	 * `wasNull` must be called right after the getter of the same column, which is why each value
	 * is read and then checked in pairs.
	 */
	public void loadResultSet(ResultSet rs) throws SQLException {
		idConsumosRegulParam = rs.getLong("ID_CONSUMOS_REGUL_PARAM");
		idConsumosRegulParamNull = rs.wasNull();
		idConsumoRegul = rs.getLong("ID_CONSUMO_REGUL");
		idConsumoRegulNull = rs.wasNull();
		idTestCalidadOpe = rs.getLong("ID_TEST_CALIDAD_OPE");
		idTestCalidadOpeNull = rs.wasNull();
		valor = rs.getDouble("VALOR");
		valorNull = rs.wasNull();
		// For the dates, `wasNull` reflects the last `getDate` call: the second call when a date
		// exists, the only one when it is null.
		if (rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = rs.wasNull();
		if (rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = rs.wasNull();
		updateUser = rs.getString("UPDATE_USER");
		updateUserNull = rs.wasNull();
		updateProgram = rs.getString("UPDATE_PROGRAM");
		updateProgramNull = rs.wasNull();
		optimistLock = rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate `update` does nothing.
		resetModifiedFlags();
	}

	/**
	 * `where` and `orderBy` are pasted into the SQL text as given, without the WHERE or ORDER BY
	 * keyword; null or blank values are skipped. All matching rows are loaded into the Vector
	 * before it is returned.
	 */
	public static Vector search(Connection connection, String where, String orderBy) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONSUMOS_REG_PARAM_OPE ";
		if (where != null && where.trim().length() > 0) {
			query += "WHERE " + where + " ";
		}
		if (orderBy != null && orderBy.trim().length() > 0) {
			query += " ORDER BY " + orderBy + " ";
		}
		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConsumosRegParamOpees = new Vector();
		while (ls_rs.next()) {
			CencmbConsumosRegParamOpe myCencmbConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
			myCencmbConsumosRegParamOpe.loadResultSet(ls_rs);
			myCencmbConsumosRegParamOpees.addElement(myCencmbConsumosRegParamOpe);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConsumosRegParamOpees;
	}

	/**
	 * Leaves the statement and result set open and hands them to the iterator; the caller must
	 * call its `close` to release them.
	 */
	public static ISQLIterator searchIterator(Connection connection, String where, String orderBy)
			throws SQLException {
		String query = "SELECT * FROM CENCMB_CONSUMOS_REG_PARAM_OPE ";
		if (where != null && where.trim().length() > 0) {
			query += "WHERE " + where + " ";
		}
		if (orderBy != null && orderBy.trim().length() > 0) {
			query += " ORDER BY " + orderBy + " ";
		}
		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConsumosRegParamOpees = new SQLIterator(ls_rs);
		return itCencmbConsumosRegParamOpees;
	}

	/**
	 * COUNT(*) always yields one row, so the single `next()` call is enough; an empty match gives
	 * 0.
	 */
	public static long countByCriteria(Connection connection, String where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_REG_PARAM_OPE ";
		if (where != null && where.trim().length() > 0) {
			query += "WHERE " + where + " ";
		}
		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * When no rows match, SUM returns SQL NULL, which `getDouble` reads as 0, so callers cannot
	 * tell an empty match from a true total of 0.
	 */
	private static double sumByCriteria(Connection connection, String where, String columnName) throws SQLException {
		String query = "SELECT SUM(" + columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_REG_PARAM_OPE ";
		if (where != null && where.trim().length() > 0) {
			query += "WHERE " + where + " ";
		}
		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * `function` and `columnName` are placed directly in the SQL text. A numeric result comes back
	 * as `Double`, a timestamp as `java.sql.Date`, any other type as the driver returns it, and no
	 * row gives null.
	 */
	private static Object functionByCriteria(Connection connection, String where, String columnName, String function)
			throws SQLException {
		String query = "SELECT " + function + "(" + columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_REG_PARAM_OPE ";
		if (where != null && where.trim().length() > 0) {
			query += "WHERE " + where + " ";
		}
		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
		}
		if (obj_result instanceof BigDecimal) {
			obj_result = new Double(((BigDecimal) obj_result).doubleValue());
		} else if (obj_result instanceof Timestamp) {
			obj_result = new Date(((Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection connection, String where, String columnName) throws SQLException {
		return functionByCriteria(connection, where, columnName, "MAX");
	}

	public static Object minByCriteria(Connection connection, String where, String columnName) throws SQLException {
		return functionByCriteria(connection, where, columnName, "MIN");
	}

	/**
	 * Takes the next value from the database sequence CENCMB_SEQ_CONSUMOS_REG_PARAM and stores it
	 * as the key through the setter, so it is flagged for the next `insert`. If the query returns
	 * no row, the key is left as it was.
	 */
	public void newId(Connection connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONSUMOS_REG_PARAM.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdConsumosRegulParam(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared `Pool` for the sequence query and always returns it,
	 * even when the query throws.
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
	 * Reads one row ahead: the constructor moves to the first row, and `ne` records whether a row
	 * is ready to load.
	 */
	protected static class SQLIterator implements ISQLIterator {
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
		 * Loads the current row and only then advances, so the object is built from the row that
		 * `hasNext` reported.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbConsumosRegParamOpe myCencmbConsumosRegParamOpe = new CencmbConsumosRegParamOpe();
				myCencmbConsumosRegParamOpe.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConsumosRegParamOpe;
			}
			throw new NoSuchElementException();
		}
		/**
		 * Closes the statement that produced the result set as well, which is the only place
		 * `searchIterator`'s statement is released.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
