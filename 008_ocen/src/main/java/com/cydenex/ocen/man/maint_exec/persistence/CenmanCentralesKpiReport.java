/*
 * Maps one row of table CENMAN_CENTRALES_KPI_REPORT to an object and moves it to and from the
 * database over a JDBC Connection that the caller supplies. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from the flagged columns only; loadResultSet, insert, insertAll and a successful
 * update clear the flags again. OPTIMIST_LOCK acts as a row version: inserts write 1, update
 * advances it, and both update and delete match on it and throw GcgcCorruptedRegisterException
 * when no row matches. Static helpers run reads, searches, counts and aggregates with WHERE and
 * ORDER BY text written by the caller, and newId draws the key from a named sequence.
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

public class CenmanCentralesKpiReport {

	/**
	 * Lists all eight columns with OPTIMIST_LOCK last. insertAll binds its parameters in exactly
	 * this order, so adding or moving a column means changing both places.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CENTRALES_KPI_REPORT(ID_CENTRAL_KPI,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_ELEMENTOS,GRUPO_REPORT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Matches both the key and the row version. A row whose version has moved on since it was read
	 * is therefore not deleted, and delete sees zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_CENTRALES_KPI_REPORT WHERE ID_CENTRAL_KPI=? AND OPTIMIST_LOCK=?";

	/**
	 * Used by read to fetch a single row by its key.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_CENTRALES_KPI_REPORT WHERE ID_CENTRAL_KPI=?";

	/**
	 * Every column follows the same three-field pattern. The value is paired with a Null flag that
	 * starts true, so a fresh object reads as all-NULL, and a Modified flag that starts false and
	 * decides whether insert and update include the column.
	 */
	private long idCentralKpi;

	private boolean idCentralKpiNull = true;

	private boolean idCentralKpiModified = false;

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

	private long idSecuencialElementos;

	private boolean idSecuencialElementosNull = true;

	private boolean idSecuencialElementosModified = false;

	private String grupoReport;

	private boolean grupoReportNull = true;

	private boolean grupoReportModified = false;

	public long getIdCentralKpi() {
		return this.idCentralKpi;
	}

	/**
	 * Marks the key as set and modified. insert will then send it, and update will both SET it and
	 * use this current value in its WHERE clause.
	 */
	public void setIdCentralKpi(long _idCentralKpi) {
		this.idCentralKpi = _idCentralKpi;
		this.idCentralKpiModified = true;
		this.idCentralKpiNull = false;
	}

	/**
	 * Stores 0 but keeps the null flag, so getIdCentralKpi returns 0 while insert and update bind
	 * SQL NULL.
	 */
	public void setNullIdCentralKpi() {
		this.idCentralKpi = 0;
		this.idCentralKpiModified = true;
		this.idCentralKpiNull = true;
	}

	/**
	 * Delegates to sumByCriteria over ID_CENTRAL_KPI. The same pattern backs sumOptimistLock and
	 * sumIdSecuencialElementos.
	 */
	public static double sumIdCentralKpi(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CENTRAL_KPI");
	}

	/**
	 * Distinguishes a stored NULL from a real 0, since the getter returns 0 in both cases.
	 */
	public boolean isNullIdCentralKpi() {
		return this.idCentralKpiNull;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime and sets the null flag from
	 * that helper's result. setCreateDateExtended, by contrast, stores the date exactly as given.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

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
		return this.createDateNull;
	}

	public Date getUpdateDate() {
		return this.updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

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
		return this.updateDateNull;
	}

	/**
	 * Returns an empty string both for a Java null and for the literal text "null", so these
	 * cannot be told apart from an empty value here. Use isNullUpdateUser to check for SQL NULL.
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) return "";
		if (this.updateUser.equals("null")) return "";
		return this.updateUser;
	}

	/**
	 * A null argument sets the null flag, so the next insert or update binds SQL NULL for this
	 * column.
	 */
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
		return this.updateUserNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null) return "";
		if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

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
		return this.updateProgramNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Normally set by insert, insertAll, update and loadResultSet. Setting it by hand changes the
	 * version that update and delete require the stored row to have.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the version to 0. An update would then match only a row whose version is 0, and would
	 * write 1 since 0 is below 99.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getIdSecuencialElementos() {
		return this.idSecuencialElementos;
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

	public static double sumIdSecuencialElementos(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos() {
		return this.idSecuencialElementosNull;
	}

	/**
	 * Same empty-string rule as the other String getters; check isNullGrupoReport to detect SQL
	 * NULL.
	 */
	public String getGrupoReport() {
		if (this.grupoReport == null) return "";
		if (this.grupoReport.equals("null")) return "";
		return this.grupoReport;
	}

	public void setGrupoReport(String _grupoReport) {
		this.grupoReport = _grupoReport;
		this.grupoReportModified = true;
		this.grupoReportNull = (this.grupoReport == null);
	}

	public void setNullGrupoReport() {
		this.grupoReport = null;
		this.grupoReportModified = true;
		this.grupoReportNull = true;
	}

	public boolean isNullGrupoReport() {
		return this.grupoReportNull;
	}

	/**
	 * Every branch calls a setter, so all eight fields of the copy are marked modified and an
	 * insert of the copy writes every column. String fields go through their getters, so a stored
	 * literal "null" arrives as an empty string. Dates go through setCreateDate and setUpdateDate,
	 * which apply the date helper again.
	 */
	public CenmanCentralesKpiReport copy() {
		final CenmanCentralesKpiReport newObj = new CenmanCentralesKpiReport();
		if (this.idCentralKpiNull) {
			newObj.setNullIdCentralKpi();
		} else {
			newObj.setIdCentralKpi(this.getIdCentralKpi());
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
		if (this.idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		}
		if (this.grupoReportNull) {
			newObj.setNullGrupoReport();
		} else {
			newObj.setGrupoReport(this.getGrupoReport());
		}
		return newObj;
	}

	/**
	 * Called after a successful write or load, so that a later update sends only the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags() {
		this.idCentralKpiModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.idSecuencialElementosModified = false;
		this.grupoReportModified = false;
	}

	/**
	 * Used after delete, so that every column is sent if the object is inserted again.
	 */
	protected void setModifiedFlags() {
		this.idCentralKpiModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.idSecuencialElementosModified = true;
		this.grupoReportModified = true;
	}

	/**
	 * Builds a column list and a matching placeholder list from the modified flags, then binds
	 * values in the same order. For example, with only the key and GRUPO_REPORT modified, the text
	 * becomes INSERT INTO CENMAN_CENTRALES_KPI_REPORT(
	 * "ID_CENTRAL_KPI","GRUPO_REPORT","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns that are not
	 * flagged get whatever the table gives omitted columns.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		final StringBuffer strColumns = new StringBuffer(133);
		final StringBuffer strValues = new StringBuffer(24);
		// Holds the separator to write before the next item: a space at first, then a comma once
		// any column has been added.
		char cFirstTime = ' ';
		if (this.idCentralKpiModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CENTRAL_KPI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.grupoReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GRUPO_REPORT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whatever the flags say, so the statement always
		// has at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		final StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_CENTRALES_KPI_REPORT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// These bindings must follow exactly the same flag checks and order as the column list
			// above, because iIndex counts placeholders by position.
			if (this.idCentralKpiModified) {
				if (this.idCentralKpiNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCentralKpi);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are bound as Timestamps built from the millisecond value, so any time
					// part held in the Date is sent too.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.idSecuencialElementosModified) {
				if (this.idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialElementos);
				}
				iIndex++;
			}
			if (this.grupoReportModified) {
				if (this.grupoReportNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.grupoReport);
				}
				iIndex++;
			}
			// A new row always starts at version 1. The in-memory lock is set to match before
			// executing, so it is already 1 even if executeUpdate then throws.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Flags are cleared only when executeUpdate returns normally. On an exception they stay
		// set, so a retry sends the same columns.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns regardless of the modified flags, binding SQL NULL for each field
	 * whose null flag is set.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idCentralKpiNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCentralKpi);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialElementos);
			}
			iIndex++;
			if (this.grupoReportNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.grupoReport);
			}
			iIndex++;
			// Starts the row at version 1 and records that on the object before executing.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns plus a new OPTIMIST_LOCK value, matching the row by its key
	 * and its current version.
	 */
	public boolean update(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		final StringBuffer strSet = new StringBuffer(149);
		char cFirstTime = ' ';
		// Tracks whether any data column changed; OPTIMIST_LOCK alone does not count. With nothing
		// modified, no statement runs and the method still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (this.idCentralKpiModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CENTRAL_KPI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.grupoReportModified) {
			strSet.append(cFirstTime);
			strSet.append("GRUPO_REPORT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The new version is always part of SET, after the data columns, so its placeholder comes
		// right after theirs.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			final StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENMAN_CENTRALES_KPI_REPORT SET ");
			strSentence.append(strSet);
			// The WHERE placeholders follow the SET ones. The key is bound from the current
			// idCentralKpi field and the old version from optimistLock.
			strSentence.append(" WHERE ID_CENTRAL_KPI=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idCentralKpiModified) {
					if (this.idCentralKpiNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCentralKpi);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.idSecuencialElementosModified) {
					if (this.idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					}
					iIndex++;
				}
				if (this.grupoReportModified) {
					if (this.grupoReportNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.grupoReport);
					}
					iIndex++;
				}
				// Versions cycle from 1 to 99. For example, 5 becomes 6, while 99 or anything
				// above it wraps back to 1.
				if (this.optimistLock < 99L) {
					lNextOptimistLock = this.optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idCentralKpi);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero affected rows means no row had this key with this version. The change is
				// refused with GcgcCorruptedRegisterException, and the in-memory version and flags
				// stay unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CENTRALES_KPI_REPORT");
				}
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Only after success does the object take the new version, so the next update or
			// delete matches the row just written.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if its version still equals optimistLock; otherwise
	 * GcgcCorruptedRegisterException is thrown.
	 */
	public boolean delete(Connection _connection)
			throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCentralKpi);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CENTRALES_KPI_REPORT");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// Marks every field modified, so the object can be written back whole with insert.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Looks up one row by key and returns a loaded object, or null when no row has that key.
	 */
	public static CenmanCentralesKpiReport read(Connection _connection, long _idCentralKpi)
			throws SQLException {
		CenmanCentralesKpiReport refCenmanCentralesKpiReport = new CenmanCentralesKpiReport();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCentralKpi);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanCentralesKpiReport.loadResultSet(rs);
		} else {
			refCenmanCentralesKpiReport = null;
		}
		// Closing the statement also closes its ResultSet under JDBC.
		ps.close();
		return refCenmanCentralesKpiReport;
	}

	/**
	 * Reads columns by name from the ResultSet's current row, so the caller must already have
	 * positioned it with next.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idCentralKpi = _rs.getLong("ID_CENTRAL_KPI");
		// wasNull reports on the most recent get call, so each null flag must be read right after
		// its own getter.
		this.idCentralKpiNull = _rs.wasNull();
		// getDate is called twice here. The wasNull that follows refers to the second call, which
		// reads the same column.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();
		this.grupoReport = _rs.getString("GRUPO_REPORT");
		this.grupoReportNull = _rs.wasNull();
		// Clearing the flags means a freshly loaded object issues no UPDATE until a setter is
		// called.
		this.resetModifiedFlags();
	}

	/**
	 * Appends _where after WHERE and _sort after ORDER BY verbatim, skipping either one when it is
	 * null or blank. Every matching row is loaded into a Vector of CenmanCentralesKpiReport, and
	 * an empty Vector means no match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENMAN_CENTRALES_KPI_REPORT ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanCentralesKpiReportes = new Vector();
		while (ls_rs.next()) {
			CenmanCentralesKpiReport myCenmanCentralesKpiReport = new CenmanCentralesKpiReport();
			myCenmanCentralesKpiReport.loadResultSet(ls_rs);
			myCenmanCentralesKpiReportes.addElement(myCenmanCentralesKpiReport);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanCentralesKpiReportes;
	}

	/**
	 * Runs the same query as search but returns rows lazily through SQLIterator. The Statement
	 * stays open until the caller invokes close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException {
		String query = "SELECT * FROM CENMAN_CENTRALES_KPI_REPORT ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanCentralesKpiReportes = new SQLIterator(ls_rs);
		return itCenmanCentralesKpiReportes;
	}

	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CENTRALES_KPI_REPORT ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Builds SELECT SUM(column) with the given column name and optional filter. When no row
	 * matches, SUM yields SQL NULL, and getDouble turns that into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CENTRALES_KPI_REPORT ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the SQL aggregate named by _function to _columnName, both spliced into the text. A
	 * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date; other types pass
	 * through as the driver returns them. The method returns null when the aggregate is NULL or no
	 * row comes back.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CENTRALES_KPI_REPORT ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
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
	 * Takes the next value of sequence CENMAN_SEQ_CENTRALES_KPI from the default generator,
	 * passing this class's name. The value is stored through setIdCentralKpi, so it is marked
	 * modified for insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdCentralKpi(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_CENTRALES_KPI", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * even when the call fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open ResultSet as an ISQLIterator that builds one CenmanCentralesKpiReport per row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;

		/**
		 * True while the cursor sits on a row not yet returned. It is primed in the constructor
		 * and refreshed after each next.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		/**
		 * Loads the current row and then advances the cursor, so each returned object holds only
		 * its own row. With no row left, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenmanCentralesKpiReport myCenmanCentralesKpiReport = new CenmanCentralesKpiReport();
				myCenmanCentralesKpiReport.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenmanCentralesKpiReport;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement obtained from the ResultSet, which also releases that ResultSet.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
