/*
 * Maps one row of table CENCMB_PROPUESTA_COMB to an object with ten column fields, each paired
 * with a null flag and a modified flag. Setters raise the modified flag. insert and update build
 * their SQL from only the flagged columns, and read, loadResultSet, insert, insertAll and a
 * successful update clear the flags again. OPTIMIST_LOCK holds an optimistic version number:
 * inserts write 1, update increments it and matches the old value in its WHERE clause, and delete
 * matches it too. As a result, update and delete find the row only when both the object's id and
 * its lock equal the stored ones. Static helpers run search, count, sum, min and max queries built
 * from caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.combustibles.persistence.mixcomb;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection. Every database method takes one from the caller, except newId(),
 * which borrows one from Pool for the length of the call.
 */
public class CencmbPropuestaComb {
	/**
	 * insertAll binds the ten placeholders in exactly this column order, so the two must change
	 * together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PROPUESTA_COMB(ID_PROPUESTA_COMB,ID_PROPUESTA,N_COMBUSTIBLE,PORC_MIX,NOTA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Both the id and the lock must match, which makes a stale object delete nothing and raise an
	 * exception instead.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PROPUESTA_COMB WHERE ID_PROPUESTA_COMB=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_PROPUESTA_COMB WHERE ID_PROPUESTA_COMB=?";

	// [index=1:columnName=ID_PROPUESTA_COMB]
	private long idPropuestaComb;
	/**
	 * Null flags start true, so a fresh object reports every column as null until a setter or
	 * loadResultSet runs. Meanwhile the value fields hold Java defaults (0, 0.0 or null).
	 */
	private boolean idPropuestaCombNull = true;
	/**
	 * Modified flags start false. They alone decide which columns insert and update write, apart
	 * from OPTIMIST_LOCK, which those methods always write.
	 */
	private boolean idPropuestaCombModified;

	// [index=2:columnName=ID_PROPUESTA]
	private long idPropuesta;
	private boolean idPropuestaNull = true;
	private boolean idPropuestaModified;

	// [index=3:columnName=N_COMBUSTIBLE]
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified;

	// [index=4:columnName=PORC_MIX]
	private double porcMix;
	private boolean porcMixNull = true;
	private boolean porcMixModified;

	// [index=5:columnName=NOTA]
	private String nota;
	private boolean notaNull = true;
	private boolean notaModified;

	// [index=6:columnName=CREATE_DATE]
	/**
	 * @label Create_date
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified;

	// [index=7:columnName=UPDATE_DATE]
	/**
	 * @label Update_date
	 */
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified;

	// [index=8:columnName=UPDATE_PROGRAM]
	/**
	 * @label Update_program
	 */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified;

	// [index=9:columnName=UPDATE_USER]
	/**
	 * @label Update_user
	 */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified;

	// [index=10:columnName=OPTIMIST_LOCK]
	/**
	 * @label Optimist_lock
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified;

	public long getIdPropuestaComb() {
		return this.idPropuestaComb;
	}

	/**
	 * Marks the column as modified and non-null, so the next insert or update binds this value.
	 */
	public void setIdPropuestaComb(long _idPropuestaComb) {
		this.idPropuestaComb = _idPropuestaComb;
		this.idPropuestaCombModified = true;
		this.idPropuestaCombNull = false;
	}

	/**
	 * Zeroes the value but marks it modified, so the next insert or update binds SQL NULL for the
	 * column.
	 */
	public void setNullIdPropuestaComb() {
		this.idPropuestaComb = 0;
		this.idPropuestaCombModified = true;
		this.idPropuestaCombNull = true;
	}

	/**
	 * Delegates to sumByCriteria, so the long column comes back as a double and an empty match
	 * gives 0.0.
	 */
	public static double sumIdPropuestaComb(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROPUESTA_COMB");
	}

	public boolean isNullIdPropuestaComb() {
		return this.idPropuestaCombNull;
	}

	public long getIdPropuesta() {
		return this.idPropuesta;
	}

	public void setIdPropuesta(long _idPropuesta) {
		this.idPropuesta = _idPropuesta;
		this.idPropuestaModified = true;
		this.idPropuestaNull = false;
	}

	public void setNullIdPropuesta() {
		this.idPropuesta = 0;
		this.idPropuestaModified = true;
		this.idPropuestaNull = true;
	}

	public static double sumIdPropuesta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PROPUESTA");
	}

	public boolean isNullIdPropuesta() {
		return this.idPropuestaNull;
	}

	public long getNCombustible() {
		return this.nCombustible;
	}

	public void setNCombustible(long _nCombustible) {
		this.nCombustible = _nCombustible;
		this.nCombustibleModified = true;
		this.nCombustibleNull = false;
	}

	public void setNullNCombustible() {
		this.nCombustible = 0;
		this.nCombustibleModified = true;
		this.nCombustibleNull = true;
	}

	public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}

	public boolean isNullNCombustible() {
		return this.nCombustibleNull;
	}

	public double getPorcMix() {
		return this.porcMix;
	}

	public void setPorcMix(double _porcMix) {
		this.porcMix = _porcMix;
		this.porcMixModified = true;
		this.porcMixNull = false;
	}

	public void setNullPorcMix() {
		this.porcMix = 0.0;
		this.porcMixModified = true;
		this.porcMixNull = true;
	}

	public static double sumPorcMix(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PORC_MIX");
	}

	public boolean isNullPorcMix() {
		return this.porcMixNull;
	}

	/**
	 * Returns "" both for a null field and for the literal text "null". Use isNullNota to tell a
	 * real NULL from an empty or "null" string.
	 */
	public String getNota() {
		if (this.nota == null) {
			return "";
		}
		if (this.nota.equals("null")) {
			return "";
		}
		return this.nota;
	}

	/**
	 * Passing null here has the same effect as setNullNota, because the null flag is derived from
	 * the argument.
	 */
	public void setNota(String _nota) {
		this.nota = _nota;
		this.notaModified = true;
		this.notaNull = (this.nota == null);
	}

	public void setNullNota() {
		this.nota = null;
		this.notaModified = true;
		this.notaNull = true;
	}

	public boolean isNullNota() {
		return this.notaNull;
	}

	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
	 * null flag is taken from that result, so a null argument marks the column NULL.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the argument as given, without the simpleDateWithoutTime step used by setCreateDate.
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
	 * Same rule as getNota: null and the text "null" both come back as "".
	 */
	public String getUpdateProgram() {
		if (this.updateProgram == null) {
			return "";
		}
		if (this.updateProgram.equals("null")) {
			return "";
		}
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

	/**
	 * Same rule as getNota: null and the text "null" both come back as "".
	 */
	public String getUpdateUser() {
		if (this.updateUser == null) {
			return "";
		}
		if (this.updateUser.equals("null")) {
			return "";
		}
		return this.updateUser;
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
		return this.updateUserNull;
	}

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Besides callers, insert, insertAll and update use this setter to record the lock value they
	 * wrote.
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
		return this.optimistLockNull;
	}

	/**
	 * Each field is copied through its public setters, so every modified flag on the copy ends up
	 * true and a later insert on the copy writes all columns. String fields go through the
	 * getters, so a value equal to the text "null" becomes "" in the copy. Dates go through
	 * setCreateDate and setUpdateDate rather than the Extended setters.
	 */
	public CencmbPropuestaComb copy() {
		CencmbPropuestaComb newObj = new CencmbPropuestaComb();
		if (this.idPropuestaCombNull) {
			newObj.setNullIdPropuestaComb();
		} else {
			newObj.setIdPropuestaComb(getIdPropuestaComb());
		}
		if (this.idPropuestaNull) {
			newObj.setNullIdPropuesta();
		} else {
			newObj.setIdPropuesta(getIdPropuesta());
		}
		if (this.nCombustibleNull) {
			newObj.setNullNCombustible();
		} else {
			newObj.setNCombustible(getNCombustible());
		}
		if (this.porcMixNull) {
			newObj.setNullPorcMix();
		} else {
			newObj.setPorcMix(getPorcMix());
		}
		if (this.notaNull) {
			newObj.setNullNota();
		} else {
			newObj.setNota(getNota());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/**
	 * Runs after a successful write or a load, so a later update writes only the columns changed
	 * since then.
	 */
	protected void resetModifiedFlags() {
		this.idPropuestaCombModified = false;
		this.idPropuestaModified = false;
		this.nCombustibleModified = false;
		this.porcMixModified = false;
		this.notaModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * delete calls this, so an object whose row was removed writes every column if it is inserted
	 * again.
	 */
	protected void setModifiedFlags() {
		this.idPropuestaCombModified = true;
		this.idPropuestaModified = true;
		this.nCombustibleModified = true;
		this.porcMixModified = true;
		this.notaModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Builds an INSERT that lists only the flagged columns plus OPTIMIST_LOCK. It then binds the
	 * values in the same order and finally clears the flags. It always returns true; failures
	 * surface as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(24 * 6);
		StringBuffer strValues = new StringBuffer(30);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// if only ID_PROPUESTA and NOTA are flagged, the columns become `
		// "ID_PROPUESTA","NOTA","OPTIMIST_LOCK"` and the values ` ?,?,?`.
		char cFirstTime = ' ';
		if (this.idPropuestaCombModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROPUESTA_COMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idPropuestaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PROPUESTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.nCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.porcMixModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORC_MIX");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.notaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOTA");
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
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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

		// OPTIMIST_LOCK is appended whatever its flag says. With nothing flagged, the statement
		// inserts only that column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity is only an initial size; StringBuffer grows if the text is longer.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PROPUESTA_COMB(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex advances only for flagged columns, so the binding blocks below must keep the same
		// column order as the list built above, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idPropuestaCombModified) {
				if (this.idPropuestaCombNull) {
					// The second argument of setNull is a java.sql.Types code: 2 (NUMERIC) for the
					// long columns, 8 (DOUBLE) for PORC_MIX, 12 (VARCHAR) for text and 91 (DATE)
					// for the dates.
					ps.setNull(iIndex, 2);
				} else {
					ps.setLong(iIndex, this.idPropuestaComb);
				}
				iIndex++;
			}
			if (this.idPropuestaModified) {
				if (this.idPropuestaNull) {
					ps.setNull(iIndex, 2);
				} else {
					ps.setLong(iIndex, this.idPropuesta);
				}
				iIndex++;
			}
			if (this.nCombustibleModified) {
				if (this.nCombustibleNull) {
					ps.setNull(iIndex, 2);
				} else {
					ps.setLong(iIndex, this.nCombustible);
				}
				iIndex++;
			}
			if (this.porcMixModified) {
				if (this.porcMixNull) {
					ps.setNull(iIndex, 8);
				} else {
					ps.setDouble(iIndex, this.porcMix);
				}
				iIndex++;
			}
			if (this.notaModified) {
				if (this.notaNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.nota);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull(iIndex, 91);
				} else {
					// The date is bound as a Timestamp built from its milliseconds, so whatever
					// time part the stored Date carries reaches the driver.
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull(iIndex, 91);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull(iIndex, 12);
				} else {
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}

			// The lock is bound as 1, and the field is set to 1 before the statement runs. If
			// executeUpdate throws, the object still holds lock 1 and keeps its modified flags,
			// because the flags are reset only after success.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reset all the modified flags
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all ten columns whether or not they are flagged; only the null flags choose between a
	 * value and NULL. Like insert, it forces OPTIMIST_LOCK to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idPropuestaCombNull) {
				ps.setNull(iIndex, 2);
			} else {
				ps.setLong(iIndex, this.idPropuestaComb);
			}
			iIndex++;
			if (this.idPropuestaNull) {
				ps.setNull(iIndex, 2);
			} else {
				ps.setLong(iIndex, this.idPropuesta);
			}
			iIndex++;
			if (this.nCombustibleNull) {
				ps.setNull(iIndex, 2);
			} else {
				ps.setLong(iIndex, this.nCombustible);
			}
			iIndex++;
			if (this.porcMixNull) {
				ps.setNull(iIndex, 8);
			} else {
				ps.setDouble(iIndex, this.porcMix);
			}
			iIndex++;
			if (this.notaNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.nota);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull(iIndex, 91);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull(iIndex, 91);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull(iIndex, 12);
			} else {
				ps.setString(iIndex, this.updateUser);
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

		// Reset all the modified flags
		resetModifiedFlags();

		return true;
	}

	/**
	 * Sets only the flagged columns plus the next lock value, on the row whose id and current lock
	 * match this object. It returns true whether or not a statement was run.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(164);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The starting value of 1 is what a lock of 99 or more wraps to.
		long lNextOptimistLock = 1;
		if (this.idPropuestaCombModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROPUESTA_COMB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idPropuestaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PROPUESTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.porcMixModified) {
			strSet.append(cFirstTime);
			strSet.append("PORC_MIX");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.notaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOTA");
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
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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

		// OPTIMIST_LOCK is always in the SET list. Because hasColumnToUpdate ignores it, a change
		// to the lock alone never triggers a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// When nothing is flagged, no SQL runs, and the lock and flags stay as they were.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(79 + strSet.length());
			strSentence.append("UPDATE CENCMB_PROPUESTA_COMB SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PROPUESTA_COMB=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idPropuestaCombModified) {
					if (this.idPropuestaCombNull) {
						psUpdate.setNull(iIndex, 2);
					} else {
						psUpdate.setLong(iIndex, this.idPropuestaComb);
					}
					iIndex++;
				}
				if (this.idPropuestaModified) {
					if (this.idPropuestaNull) {
						psUpdate.setNull(iIndex, 2);
					} else {
						psUpdate.setLong(iIndex, this.idPropuesta);
					}
					iIndex++;
				}
				if (this.nCombustibleModified) {
					if (this.nCombustibleNull) {
						psUpdate.setNull(iIndex, 2);
					} else {
						psUpdate.setLong(iIndex, this.nCombustible);
					}
					iIndex++;
				}
				if (this.porcMixModified) {
					if (this.porcMixNull) {
						psUpdate.setNull(iIndex, 8);
					} else {
						psUpdate.setDouble(iIndex, this.porcMix);
					}
					iIndex++;
				}
				if (this.notaModified) {
					if (this.notaNull) {
						psUpdate.setNull(iIndex, 12);
					} else {
						psUpdate.setString(iIndex, this.nota);
					}
					iIndex++;
				}
				if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull(iIndex, 91);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull(iIndex, 91);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull(iIndex, 12);
					} else {
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}
				if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull(iIndex, 12);
					} else {
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				// Example traces: lock 5 gives 6, lock 98 gives 99, and lock 99 keeps the initial
				// 1. An object never loaded (lock 0) also writes 1.
				if (this.optimistLock < 99) {
					// The optimistic lock cycles from 1 to 99
					lNextOptimistLock = this.optimistLock + 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the current field value, so after setIdPropuestaComb it
				// looks for a row with the new id.
				psUpdate.setLong(iIndex, this.idPropuestaComb);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this id with the lock value this object holds, for
				// example because the row was deleted or updated since it was read. The exception
				// is thrown before the lock and flags change.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROPUESTA_COMB");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The new lock is recorded only after success, so the next update's WHERE matches what
			// was just written.
			setOptimistLock(lNextOptimistLock);

			// Reset all the modified flags
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row only if its id and OPTIMIST_LOCK both match this object, throwing
	 * GcgcCorruptedRegisterException otherwise. On success it sets every modified flag, so
	 * inserting the same object again writes all its columns.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idPropuestaComb);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PROPUESTA_COMB");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Set all the modified flags
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the given id; otherwise it returns a new object loaded from the
	 * single matching row, with its flags cleared.
	 */
	public static CencmbPropuestaComb read(Connection _connection, long _idPropuestaComb) throws SQLException {
		CencmbPropuestaComb refCencmbPropuestaComb = new CencmbPropuestaComb();

		// Read the main table
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idPropuestaComb);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbPropuestaComb.loadResultSet(rs);
		} else {
			refCencmbPropuestaComb = null;
		}

		ps.close();

		return refCencmbPropuestaComb;
	}

	/**
	 * Reads the row the caller's cursor currently points at, by column name. Each wasNull call
	 * follows the getter it belongs to, so these pairs must stay adjacent.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idPropuestaComb = _rs.getLong("ID_PROPUESTA_COMB");
		this.idPropuestaCombNull = _rs.wasNull();
		this.idPropuesta = _rs.getLong("ID_PROPUESTA");
		this.idPropuestaNull = _rs.wasNull();
		this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
		this.nCombustibleNull = _rs.wasNull();
		this.porcMix = _rs.getDouble("PORC_MIX");
		this.porcMixNull = _rs.wasNull();
		this.nota = _rs.getString("NOTA");
		this.notaNull = _rs.wasNull();
		// getDate is called twice, and wasNull below reflects the second call. The stored value is
		// a new Date built from the returned milliseconds.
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
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		// Reset all the modified flags
		resetModifiedFlags();
	}

	/**
	 * Returns a Vector with one loaded object per row, in _sort order, and an empty Vector when
	 * nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_PROPUESTA_COMB ";
		// _where and _sort are spliced in as raw SQL text, and null or blank values drop the
		// clause. For example, "ID_PROPUESTA=7" and "N_COMBUSTIBLE" produce "SELECT * FROM
		// CENCMB_PROPUESTA_COMB WHERE ID_PROPUESTA=7  ORDER BY N_COMBUSTIBLE ".
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		java.util.Vector myCencmbPropuestaCombes = new java.util.Vector();
		while (ls_rs.next()) {
			CencmbPropuestaComb myCencmbPropuestaComb = new CencmbPropuestaComb();
			myCencmbPropuestaComb.loadResultSet(ls_rs);

			myCencmbPropuestaCombes.addElement(myCencmbPropuestaComb);
		}

		// Release the resources
		ls_rs.close();
		myStatement.close();

		return myCencmbPropuestaCombes;
	}

	/**
	 * Avoid to load all the results into memory, the result set will be used through an iterator
	 * 
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Builds the same query as search, but the Statement and ResultSet stay open after the
		// method returns. The caller must call close() on the returned iterator to release them.
		String query = "SELECT * FROM CENCMB_PROPUESTA_COMB ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// The SQLIterator constructor already moves to the first row, so hasNext is correct before
		// the first next().
		ISQLIterator itCencmbPropuestaCombes = new SQLIterator(ls_rs);

		return itCencmbPropuestaCombes;
	}

	/**
	 * Counts the rows matching _where, with a null or blank _where counting the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PROPUESTA_COMB ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() needs no check.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		// Release the resources
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * _columnName is spliced in as SQL text. SUM over no rows, or over only NULLs, gives SQL NULL,
	 * which getDouble turns into 0.0, so both cases return 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PROPUESTA_COMB ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		// Release the resources
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Both _function and _columnName are spliced in as SQL text; maxByCriteria and minByCriteria
	 * pass "MAX" and "MIN".
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PROPUESTA_COMB ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// With no row, the result stays null. MAX or MIN over no matching rows also yields null,
		// because getObject returns null for SQL NULL.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			// A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date; any other
			// type is returned as the driver gave it. For example, a BigDecimal 12.5 for
			// MAX(PORC_MIX) comes back as Double 12.5.
			if (obj_result instanceof BigDecimal) {
				obj_result = new java.lang.Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		// Release the resources
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Returns Object: a Double, a java.sql.Date, null or the driver's own type, as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of sequence CENCMB_SEQ_PROPUESTA_COMB from the default generator,
	 * passing the class name and connection. It stores the value through setIdPropuestaComb, so
	 * the id is flagged for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdPropuestaComb(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PROPUESTA_COMB", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection and hands it back in the finally block even when newId(conn)
	 * throws.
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

	// //////////////////////////////////////
	// Subclasses
	// //////////////////////////////////////

	protected static class SQLIterator implements ISQLIterator {
		/**
		 * The shared cursor that every next() call reads from and advances.
		 */
		ResultSet rs;
		/**
		 * Look-ahead flag: true while rs sits on a row that has not yet been returned.
		 */
		boolean ne;

		/**
		 * Moves to the first row at once; an empty result makes hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		@Override
		public boolean hasNext() throws SQLException {
			return this.ne;
		}

		@Override
		public Object next() throws SQLException {
			// Loads the current row, then advances the cursor. For two rows, the calls return row
			// 1 and then row 2, after which hasNext is false and a further next() throws
			// NoSuchElementException.
			if (hasNext()) {
				CencmbPropuestaComb myCencmbPropuestaComb = new CencmbPropuestaComb();
				myCencmbPropuestaComb.loadResultSet(this.rs);

				this.ne = rs.next();

				return myCencmbPropuestaComb;
			}
			throw new NoSuchElementException();
		}

		@Override
		public void close() throws SQLException {
			// Closes the Statement that produced the result set, then the result set itself; this
			// is the only place searchIterator's resources are released.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
