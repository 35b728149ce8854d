/*
 * Maps rows of table CENMAN_RP_REVISION_INTRO_CONCL to objects and back through JDBC, with an
 * Oracle-specific path for the two BLOB columns INTRO and CONCL. Setters record a Modified and a
 * Null flag per column; insert and update build their SQL from the Modified flags. loadResultSet
 * and successful writes clear those flags, while delete sets them all. Rows are guarded by an
 * OPTIMIST_LOCK counter: inserts start it at 1, update and delete only touch a row whose counter
 * still matches the object's, and update advances it. BLOB bytes are written in a second step,
 * after the row has been stored with empty LOBs, by re-selecting it FOR UPDATE.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenmanRpRevisionIntroConcl {
	/**
	 * Fixed nine-column statement used by insertAll; its placeholder order must match the order in
	 * which insertAll binds parameters.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_REVISION_INTRO_CONCL("
			+ "ID_REV_INTRO_CONCL,ID_REVISION,INTRO,CONCL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK"
			+ ") VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the id means the delete affects no row if another
	 * writer has bumped the counter since this object was read.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_REVISION_INTRO_CONCL WHERE ID_REV_INTRO_CONCL=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_REVISION_INTRO_CONCL WHERE ID_REV_INTRO_CONCL=?";
	/**
	 * Used only by insertBlob; the row lock lets the LOB locators be written through for the rest
	 * of the transaction.
	 */
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENMAN_RP_REVISION_INTRO_CONCL WHERE ID_REV_INTRO_CONCL=? FOR UPDATE";

	/**
	 * Each column is kept as three fields: the value, a Null flag that starts true, and a Modified
	 * flag that starts false and decides whether insert and update include the column.
	 */
	private long idRevIntroConcl;
	/**
	 * Starts true so a fresh object reports its id as null until a setter or loadResultSet runs.
	 */
	private boolean idRevIntroConclNull = true;
	private boolean idRevIntroConclModified = false;
	private long idRevision;
	private boolean idRevisionNull = true;
	private boolean idRevisionModified = false;
	private byte[] intro;
	private boolean introNull = true;
	private boolean introModified = false;
	private byte[] concl;
	private boolean conclNull = true;
	private boolean conclModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private java.lang.String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private java.lang.String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getIdRevIntroConcl() {
		return idRevIntroConcl;
	}

	/**
	 * Marks the column modified and not null; setNullIdRevIntroConcl instead stores 0 with the
	 * Null flag set, so callers must check isNullIdRevIntroConcl rather than testing for 0.
	 */
	public void setIdRevIntroConcl(long _idRevIntroConcl) {
		idRevIntroConcl = _idRevIntroConcl;
		idRevIntroConclModified = true;
		idRevIntroConclNull = false;
	}

	public void setNullIdRevIntroConcl() {
		idRevIntroConcl = 0;
		idRevIntroConclModified = true;
		idRevIntroConclNull = true;
	}

	/**
	 * Returns 0 when no row matches, because SUM yields SQL NULL and getDouble maps NULL to 0.
	 */
	public static double sumIdRevIntroConcl(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_REV_INTRO_CONCL");
	}

	public boolean isNullIdRevIntroConcl() {
		return idRevIntroConclNull;
	}

	public long getIdRevision() {
		return idRevision;
	}

	public void setIdRevision(long _idRevision) {
		idRevision = _idRevision;
		idRevisionModified = true;
		idRevisionNull = false;
	}

	public void setNullIdRevision() {
		idRevision = 0;
		idRevisionModified = true;
		idRevisionNull = true;
	}

	public static double sumIdRevision(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_REVISION");
	}

	public boolean isNullIdRevision() {
		return idRevisionNull;
	}

	public byte[] getIntro() {
		return intro;
	}

	/**
	 * A null argument is recorded as a null column, so setIntro(null) has the same effect as
	 * setNullIntro.
	 */
	public void setIntro(byte[] _intro) {
		intro = _intro;
		introModified = true;
		introNull = (intro == null);
	}

	public void setNullIntro() {
		intro = null;
		introModified = true;
		introNull = true;
	}

	public boolean isNullIntro() {
		return introNull;
	}

	public byte[] getConcl() {
		return concl;
	}

	public void setConcl(byte[] _concl) {
		concl = _concl;
		conclModified = true;
		conclNull = (concl == null);
	}

	public void setNullConcl() {
		concl = null;
		conclModified = true;
		conclNull = true;
	}

	public boolean isNullConcl() {
		return conclNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// Routed through SQLLanguageHelper.simpleDateWithoutTime; use setCreateDateExtended to
		// store the Date exactly as given.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the Date unchanged, unlike setCreateDate.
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

	public java.lang.String getUpdateUser() {
		// Returns an empty string both for null and for the literal text "null", so only
		// isNullUpdateUser can tell a null column from a stored empty value.
		if (updateUser == null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(java.lang.String _updateUser) {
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

	public java.lang.String getUpdateProgram() {
		if (updateProgram == null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	public void setUpdateProgram(java.lang.String _updateProgram) {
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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Every branch calls a setter or setNull method, so the copy has all Modified flags set and a
	 * later insert on it writes every column. Byte arrays are duplicated, so changes to the copy's
	 * BLOB bytes do not reach this object. Dates pass through setCreateDate and setUpdateDate, and
	 * strings through the getters, so a stored "null" text becomes an empty string in the copy.
	 */
	public CenmanRpRevisionIntroConcl copy() {
		CenmanRpRevisionIntroConcl newObj = new CenmanRpRevisionIntroConcl();

		if (this.idRevIntroConclNull) {
			newObj.setNullIdRevIntroConcl();
		} else {
			newObj.setIdRevIntroConcl(this.getIdRevIntroConcl());
		}

		if (this.idRevisionNull) {
			newObj.setNullIdRevision();
		} else {
			newObj.setIdRevision(this.getIdRevision());
		}

		if (this.introNull) {
			newObj.setNullIntro();
		} else {
			// Null arrays are handled by the branch above, so getIntro() is non-null here whenever
			// introNull was kept consistent by the setters or loadResultSet.
			byte[] aux = new byte[this.getIntro().length];
			System.arraycopy(this.getIntro(), 0, aux, 0, this.getIntro().length);
			newObj.setIntro((byte[]) aux);
		}

		if (this.conclNull) {
			newObj.setNullConcl();
		} else {
			byte[] aux = new byte[this.getConcl().length];
			System.arraycopy(this.getConcl(), 0, aux, 0, this.getConcl().length);
			newObj.setConcl((byte[]) aux);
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

		return newObj;
	}

	/**
	 * Called after a successful write or load so the object counts as matching the database row.
	 */
	protected void resetModifiedFlags() {
		idRevIntroConclModified = false;
		idRevisionModified = false;
		introModified = false;
		conclModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
	}

	/**
	 * Called by delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idRevIntroConclModified = true;
		idRevisionModified = true;
		introModified = true;
		conclModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
	}

	/**
	 * Only columns whose Modified flag is set are listed, so unlisted columns take the table's
	 * defaults. For example, with only the id and INTRO modified the statement is INSERT INTO
	 * CENMAN_RP_REVISION_INTRO_CONCL( "ID_REV_INTRO_CONCL","INTRO","OPTIMIST_LOCK") VALUES (
	 * ?,?,?).
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(126);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first column and a comma after it, so the lists need no
		// trailing-separator cleanup.
		char cFirstTime = ' ';
		if (idRevIntroConclModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REV_INTRO_CONCL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idRevisionModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REVISION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (introModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("INTRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (conclModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONCL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified != false) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added unconditionally, so the statement always has at least one column
		// even when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The argument is only an initial capacity; StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_REVISION_INTRO_CONCL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters are bound in the same order and under the same flags used to build the
			// column list above; the two must stay in step or values land in the wrong columns.
			if (idRevIntroConclModified != false) {
				if (idRevIntroConclNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idRevIntroConcl);
				}
				iIndex++;
			}
			if (idRevisionModified != false) {
				if (idRevisionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idRevision);
				}
				iIndex++;
			}
			if (introModified != false) {
				if (introNull) {
					ps.setNull(iIndex, Types.BLOB);
				} else {
					createBlob = true;
					// A non-null BLOB is first stored as an empty LOB; its bytes are written
					// afterwards by insertBlob once the row exists.
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			if (conclModified != false) {
				if (conclNull) {
					ps.setNull(iIndex, Types.BLOB);
				} else {
					createBlob = true;
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			if (createDateModified != false) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified != false) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified != false) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified != false) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			// A new row always starts with lock value 1, whatever optimistLock held before, and
			// the object is updated to match.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			// insertBlob re-reads the row by idRevIntroConcl, so the id must be set before
			// inserting any non-null BLOB.
			if (createBlob) {
				this.insertBlob(_connection);
			}
		} finally {
			if (ps != null) ps.close();
		}
		// Flags are cleared only after the statement and any BLOB write succeed, so a failed
		// insert leaves them set for a retry.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns regardless of Modified flags; columns whose Null flag is still set
	 * are written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idRevIntroConclNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idRevIntroConcl);
			}
			iIndex++;
			if (idRevisionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idRevision);
			}
			iIndex++;
			if (introNull) {
				ps.setNull(iIndex, Types.BLOB);
			} else {
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			if (conclNull) {
				ps.setNull(iIndex, Types.BLOB);
			} else {
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
			if (createBlob) {
				this.insertBlob(_connection);
			}
		} finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Selects the row by idRevIntroConcl with FOR UPDATE, truncates each non-null LOB to zero
	 * length and streams the object's bytes into it. If no row matches, nothing is written and no
	 * error is raised.
	 */
	private void insertBlob(Connection _connection) throws java.sql.SQLException {
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setLong(index++, this.idRevIntroConcl);
		rs = (OracleResultSet) ps.executeQuery();
		if (rs.next()) {
			try {
				if (!introNull) {
					BLOB blob = rs.getBLOB("INTRO");
					// trim(0) clears any earlier content so a shorter new value leaves no trailing
					// bytes behind.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(this.intro);
					os.close();
				}
				if (!conclNull) {
					BLOB blob = rs.getBLOB("CONCL");
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(this.concl);
					os.close();
				}
			} catch (IOException e) {
				// IOException from the LOB stream is rethrown as SQLException so callers only
				// handle SQL errors.
				throw new java.sql.SQLException(e.getMessage());
			}
		}
		if (rs != null) rs.close();
		if (ps != null) ps.close();
	}

	/**
	 * Builds SET entries for modified columns plus OPTIMIST_LOCK, matched on id and the current
	 * lock value. For example, with only updateUser modified it runs UPDATE
	 * CENMAN_RP_REVISION_INTRO_CONCL SET  UPDATE_USER=?,OPTIMIST_LOCK=? WHERE ID_REV_INTRO_CONCL=?
	 * AND OPTIMIST_LOCK=?, bound to the user, the next lock, the id and the current lock.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(144);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idRevIntroConclModified != false) {
			strSet.append(cFirstTime);
			strSet.append("ID_REV_INTRO_CONCL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRevisionModified != false) {
			strSet.append(cFirstTime);
			strSet.append("ID_REVISION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (introModified != false) {
			strSet.append(cFirstTime);
			strSet.append("INTRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (conclModified != false) {
			strSet.append(cFirstTime);
			strSet.append("CONCL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified != false) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified != false) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified != false) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified != false) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified column the method returns true without touching the database, keeping
		// the lock value.
		if (!hasColumnToUpdate) return true;
		boolean createBlob = false;
		StringBuffer strSentence = new StringBuffer(89 + strSet.length());
		strSentence.append("UPDATE CENMAN_RP_REVISION_INTRO_CONCL SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_REV_INTRO_CONCL=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if (idRevIntroConclModified != false) {
				if (idRevIntroConclNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idRevIntroConcl);
				}
				iIndex++;
			}
			if (idRevisionModified != false) {
				if (idRevisionNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idRevision);
				}
				iIndex++;
			}
			if (introModified != false) {
				if (introNull) {
					psUpdate.setNull(iIndex, Types.BLOB);
				} else {
					createBlob = true;
					psUpdate.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			if (conclModified != false) {
				if (conclNull) {
					psUpdate.setNull(iIndex, Types.BLOB);
				} else {
					createBlob = true;
					psUpdate.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			if (createDateModified != false) {
				if (createDateNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified != false) {
				if (updateDateNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified != false) {
				if (updateUserNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified != false) {
				if (updateProgramNull) {
					psUpdate.setNull(iIndex, Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			// The counter cycles through 1 to 99: a lock of 5 becomes 6, while 99 or any larger
			// value wraps to 1.
			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, idRevIntroConcl);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			// Zero rows means the id is absent or another writer changed OPTIMIST_LOCK since this
			// object was loaded.
			if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION_INTRO_CONCL");
			if (createBlob) {
				this.insertBlob(_connection);
			}
		} finally {
			if (psUpdate != null) psUpdate.close();
		}
		// The local lock advances only after the update succeeded, so the object stays in step
		// with the row for the next update or delete.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Matches on id and current lock; zero deleted rows raises GcgcCorruptedRegisterException, the
	 * same signal update uses for a stale or missing row.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idRevIntroConcl);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_REVISION_INTRO_CONCL");
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id; the statement is closed here, which also closes its
	 * result set under JDBC rules.
	 */
	public static CenmanRpRevisionIntroConcl read(Connection _connection, long _idRevIntroConcl) throws java.sql.SQLException {
		CenmanRpRevisionIntroConcl refCenmanRpRevisionIntroConcl = new CenmanRpRevisionIntroConcl();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRevIntroConcl);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanRpRevisionIntroConcl.loadResultSet(rs);
		} else {
			refCenmanRpRevisionIntroConcl = null;
		}
		ps.close();
		return refCenmanRpRevisionIntroConcl;
	}

	/**
	 * Reads the current row of a result set positioned by the caller, then clears the Modified
	 * flags so the loaded object counts as unchanged. Each wasNull call must come right after the
	 * getter for its own column, since it reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idRevIntroConcl = _rs.getLong("ID_REV_INTRO_CONCL");
		idRevIntroConclNull = _rs.wasNull();
		idRevision = _rs.getLong("ID_REVISION");
		idRevisionNull = _rs.wasNull();
		Blob blob = _rs.getBlob("INTRO");
		introNull = _rs.wasNull();
		if (blob == null) {
			intro = null;
		} else {
			// Copies the whole BLOB into memory; the length is cast to int, so the whole value
			// must fit in one Java byte array.
			this.intro = blob.getBytes(1, (int) blob.length());
		}
		Blob blob1 = _rs.getBlob("CONCL");
		conclNull = _rs.wasNull();
		if (blob1 == null) {
			concl = null;
		} else {
			this.concl = blob1.getBytes(1, (int) blob1.length());
		}
		// getDate is called twice on the same column, and wasNull below reflects the last of those
		// calls.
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
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended verbatim as SQL text; null or blank values are skipped. All
	 * rows are loaded into the Vector before the statement is closed.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_RP_REVISION_INTRO_CONCL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpRevisionIntroConcles = new Vector();
		while (ls_rs.next()) {
			CenmanRpRevisionIntroConcl myCenmanRpRevisionIntroConcl = new CenmanRpRevisionIntroConcl();
			myCenmanRpRevisionIntroConcl.loadResultSet(ls_rs);
			myCenmanRpRevisionIntroConcles.addElement(myCenmanRpRevisionIntroConcl);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpRevisionIntroConcles;
	}

	/**
	 * The statement stays open while the returned iterator is in use; the caller must call close
	 * on it, which closes both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_RP_REVISION_INTRO_CONCL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpRevisionIntroConcles = new SQLIterator(ls_rs);
		return itCenmanRpRevisionIntroConcles;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call positions on it even when
	 * nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		long ll_recordCount;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_REVISION_INTRO_CONCL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * _columnName is inserted into the SQL unquoted, so it must be a valid column name or
	 * expression of this table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		double ld_sumatory;
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_REVISION_INTRO_CONCL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Wraps any SQL aggregate given in _function. A numeric result arriving as BigDecimal becomes
	 * a Double and a Timestamp becomes a java.sql.Date; other types are returned as they come, and
	 * a NULL aggregate returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_REVISION_INTRO_CONCL ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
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

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_RP_REVISION_INTRO_C from the default generator
	 * and sets it as the id, marking the column modified.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		setIdRevIntroConcl(
				SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_REVISION_INTRO_C", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and always returns it in the finally
	 * block, even if the call fails.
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

	/**
	 * Reads rows one step ahead: the constructor advances to the first row, and each next() loads
	 * the current row before moving on.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;

		/**
		 * True while the result set is positioned on a row not yet returned by next().
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {
			if (hasNext() != false) {
				CenmanRpRevisionIntroConcl myCenmanRpRevisionIntroConcl = new CenmanRpRevisionIntroConcl();
				myCenmanRpRevisionIntroConcl.loadResultSet(rs);
				ne = rs.next();
				return myCenmanRpRevisionIntroConcl;
			}
			// Calling next() after the last row throws NoSuchElementException rather than
			// returning null.
			throw new NoSuchElementException();
		}

		public void close() throws java.sql.SQLException {
			// The statement is fetched from the result set before the result set is closed,
			// because it cannot be reached from a closed result set.
			rs.getStatement().close();
			rs.close();
		}

	}

}
