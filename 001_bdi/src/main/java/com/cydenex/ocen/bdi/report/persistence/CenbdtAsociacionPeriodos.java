/*
 * Maps one row of table CENBDT_ASOCIACION_PERIODOS to an object whose seven columns each carry a
 * value, a null flag and a modified flag. Setters raise the modified flag; insert and update build
 * their SQL from only the modified columns, and after a successful write they clear the flags, as
 * loadResultSet does after reading a row. OPTIMIST_LOCK acts as a version counter: insert writes
 * 1, update writes the next value and matches the old one in its WHERE, and delete also needs the
 * old value to match. The static search, count and aggregate helpers paste the caller's WHERE and
 * ORDER BY text into the query. SQLIterator reads rows one at a time from an open result set, and
 * the caller must close it.
 */
package com.cydenex.ocen.bdi.report.persistence;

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
 * A freshly constructed instance has every column null and unmodified, so calling insert on it
 * writes only CREATE_DATE (set to now) and OPTIMIST_LOCK.
 */
public class CenbdtAsociacionPeriodos {
	
	//Query definition
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ASOCIACION_PERIODOS(ID_ASOCIACION,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Requiring both the id and the lock value to match makes the delete find no row if another
	 * writer changed the lock since this object was read.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_ASOCIACION_PERIODOS WHERE ID_ASOCIACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can fetch each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_ASOCIACION_PERIODOS WHERE ID_ASOCIACION=?";

	private long idAsociacion;
	/**
	 * Null flags start true, so a new object reports every column as null and copy reproduces that
	 * state.
	 */
	private boolean idAsociacionNull = true;
	/**
	 * Modified flags decide whether insert and update include the column at all; an unmodified
	 * column is left out of the SQL.
	 */
	private boolean idAsociacionModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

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
	 * Version counter that cycles through 1 to 99; see update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;


	public long getIdAsociacion() {
		return idAsociacion;
	}

	/**
	 * Marks the column as set and not null, so the next insert or update binds this value.
	 */
	public void setIdAsociacion(long _idAsociacion) {
		this.idAsociacion = _idAsociacion;
		idAsociacionModified = true;
		idAsociacionNull = false;
	}

	/**
	 * Stores 0 but flags the column as null and modified, so the next write sends SQL NULL instead
	 * of leaving the column out.
	 */
	public void setNullIdAsociacion() {
		this.idAsociacion = 0L;
		idAsociacionModified = true;
		idAsociacionNull = true;
	}

	/**
	 * The where text is inserted into the query unchanged; see sumByCriteria for what an empty
	 * match returns.
	 */
	public static double sumIdAsociacion(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_ASOCIACION");
	}

	public boolean isNullIdAsociacion() {
		return idAsociacionNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as "", so only isNullDescripcion
	 * tells an empty value from a missing one.
	 */
	public String getDescripcion() {
		if (descripcion == null) {
			return "";
		}

		if (descripcion.equals("null")) {
			return "";
		}

		return descripcion;
	}

	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		descripcionModified = true;
		// The null flag follows the argument, so setDescripcion(null) has the same effect as
		// setNullDescripcion.
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion() {
		this.descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the date unchanged; setCreateDateExtended below does the same thing.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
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
	 * The value passes through SQLLanguageHelper.simpleDateWithoutTime and the null flag is taken
	 * from that result, whereas setUpdateDateExtended stores its argument as given.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Use this variant to keep the Date exactly as passed in.
	 */
	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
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
		}

		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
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
		}

		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Normally set by insert, update and loadResultSet; a value set here becomes the old lock that
	 * update and delete match against.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/**
	 * Rebuilds the object through its setters, so every column in the copy is marked modified and
	 * an insert of the copy names every column. String columns go through their getters, so a
	 * stored "null" text becomes "", and the update date passes through setUpdateDate's helper
	 * again.
	 */
	public CenbdtAsociacionPeriodos copy() {
		CenbdtAsociacionPeriodos newObj = new CenbdtAsociacionPeriodos();

		if (idAsociacionNull) {
			newObj.setNullIdAsociacion();
		} else {
			newObj.setIdAsociacion( getIdAsociacion() );
		}

		if (descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion( getDescripcion() );
		}

		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate( getCreateDate() );
		}

		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate( getUpdateDate() );
		}

		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram( getUpdateProgram() );
		}

		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser( getUpdateUser() );
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( getOptimistLock() );
		}

		return newObj;
	}

	/**
	 * Called after a successful write or load, so that a later update sends only the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags() {
		this.idAsociacionModified = false;
		this.descripcionModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}

	/**
	 * Used after delete, so that inserting the same object again names every column.
	 */
	protected void setModifiedFlags() {
		this.idAsociacionModified = true;
		this.descripcionModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}

	/**
	 * Inserts a new object in the database
	 * @param _connection The connection object used in the persistence
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// These sizes are only starting capacities; the buffers grow as columns are appended.
		StringBuffer strColumns = new StringBuffer(105);
		StringBuffer strValues = new StringBuffer(21);
		// The separator is a space before the first column and a comma after that. With only the
		// id and the description modified, the list becomes '
		// "ID_ASOCIACION","DESCRIPCION","CREATE_DATE","OPTIMIST_LOCK"'.
		char cFirstTime = ' ';
		PreparedStatement ps;
		int iIndex = 0;

		// With no explicit create date, the current time is used; the setter marks the column
		// modified, so CREATE_DATE is always part of the insert.
		if (!createDateModified) {
			setCreateDate(new Date(System.currentTimeMillis()));
		}

		// Column names are double-quoted, so the database matches them as written, in upper case.
		if (this.idAsociacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ASOCIACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (this.descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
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

		// OPTIMIST_LOCK is appended whatever its flag says, because insert always starts the
		// version at 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// For example: INSERT INTO CENBDT_ASOCIACION_PERIODOS( "CREATE_DATE","OPTIMIST_LOCK")
		// VALUES ( ?,?).
		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_ASOCIACION_PERIODOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		ps = null;
		// The binding below tests the same flags in the same order as the column list, so iIndex
		// lines up with the placeholders; reordering one block without the other shifts every
		// later value.
		iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.idAsociacionModified) {
				if (idAsociacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAsociacion);
				}
				iIndex++;
			}

			if (this.descripcionModified) {
				if (descripcionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, descripcion);
				}
				iIndex++;
			}

			if (this.createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Written as a Timestamp, so the time of day is kept in the statement.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (this.updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (this.updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			// The lock parameter is always 1. The field is set to 1 before the statement runs, so
			// it reads 1 even if executeUpdate throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;


			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only when the insert succeeded; after an exception the modified flags are still
		// set, so a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts all instance variables in the table, writing null for the fields that are null
	 * instead of leaving the database default values.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Unlike insert, this fills in no CREATE_DATE default and ignores the modified flags:
		// every column is bound, and null columns are written as SQL NULL.
		PreparedStatement ps;
		int iIndex = 0;

		ps = null;
		iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (idAsociacionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAsociacion);
			}
			iIndex++;

			if (descripcionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, descripcion);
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

			// As in insert, the stored lock starts at 1 whatever the field held.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;


			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the object in the database
	 * @param _connection The connection object used in the persistence
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds a SET list from the modified columns plus the next lock value, then matches the
		// row by id and the old lock.
		PreparedStatement psUpdate;
		StringBuffer strSet = new StringBuffer(119);
		char cFirstTime = ' ';
		int iIndex = 0;
		// If nothing was modified, no statement runs, the lock stays unchanged and the method
		// still returns true.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// The WHERE clause binds the current idAsociacion, so after setIdAsociacion the row
		// searched for is the one with the new id.
		if (this.idAsociacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ASOCIACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (this.descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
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

		// The lock is always rewritten, so every successful update bumps the version even for a
		// single changed column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80+strSet.length());
			strSentence.append("UPDATE CENBDT_ASOCIACION_PERIODOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ASOCIACION=? AND OPTIMIST_LOCK=?");

			psUpdate = null;
			iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idAsociacionModified) {
					if (idAsociacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idAsociacion);
					}
					iIndex++;
				}

				if (this.descripcionModified) {
					if (descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}

				if (this.createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (this.updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (this.updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				// For example, 5 becomes 6 and 98 becomes 99, while 99, any larger value and the 0
				// held by a null lock reset to 1.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The last two parameters are the WHERE values: the id and the lock as read, not
				// the new one.
				psUpdate.setLong(iIndex, idAsociacion );
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock );

				// Zero rows means the id is gone or the lock moved since this object was read; the
				// exception stops the caller from silently losing the write.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ASOCIACION_PERIODOS");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The field takes the new lock only after the row was written, so after a failure the
			// object still holds the old value and can be read again before a retry.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		// Returns true both when a row was written and when there was nothing to write; failures
		// surface only as exceptions.
		return true;
	}


	/**
	 * The SQL delete sentence
	 * @param _connection The connection object used in the persistence
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Binds the raw field values without checking the null flags; a null id or lock is bound
		// as 0.
		PreparedStatement ps;
		int iIndex = 0;

		ps = null;
		iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAsociacion );
			iIndex++;
			ps.setLong(iIndex, optimistLock );

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ASOCIACION_PERIODOS");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The lock field keeps its old value, but a later insert overrides it with 1 anyway.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads an object from the database
	 *  @param _connection The connection object used in the persistence
	 * @param _idAsociacion
	 * @throws SQLException
	 */
	public static CenbdtAsociacionPeriodos read(Connection _connection,long _idAsociacion) throws SQLException {
		// Returns null when no row has this id; otherwise the object comes back with all modified
		// flags clear.
		CenbdtAsociacionPeriodos refCenbdtAsociacionPeriodos = new CenbdtAsociacionPeriodos();
		PreparedStatement ps;
		ResultSet rs;
		int iIndex = 0;

		ps = null;
		iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAsociacion );
		iIndex++;

		rs = ps.executeQuery();

		// Only the first row is loaded. Closing the statement also closes its ResultSet under
		// JDBC.
		if (rs.next()) {
			refCenbdtAsociacionPeriodos.loadResultSet(rs);
		} else { 
			refCenbdtAsociacionPeriodos = null;
		}
		ps.close();
		return refCenbdtAsociacionPeriodos;
	}

	/**
	 * Loads the object values from a result set
	 * @param _rs The result set with the table fields names
	 * @throws SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong gives 0 for SQL NULL, so wasNull is needed right after each read to set the null
		// flag.
		this.idAsociacion = _rs.getLong("ID_ASOCIACION");
		idAsociacionNull = _rs.wasNull();
		this.descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// The column is read with getDate, while every write uses setTimestamp. The new Date
		// copies the milliseconds into a separate object.
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else { 
			this.createDate = null; 
		}
		// wasNull reflects the most recent getDate call, which in both branches is a read of
		// CREATE_DATE.
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else { 
			this.updateDate = null; 
		}
		updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object has nothing marked, so calling update on it without changes runs
		// no SQL.
		resetModifiedFlags();
	}

	/**
	 * Search the object in the database
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _sort The SQL sentence definition of the sort without the word ORDER BY
	 * @throws SQLException
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		// The where and sort texts are inserted as is, so values in them must already be quoted
		// SQL; null or blank text leaves the clause out.
		String query = "SELECT * FROM CENBDT_ASOCIACION_PERIODOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtAsociacionPeriodos myCenbdtAsociacionPeriodos;
		Vector myCenbdtAsociacionPeriodoses = new Vector();
		// Every matching row is loaded into memory at once; use searchIterator for row-by-row
		// reading.
		while (ls_rs.next()) {
			myCenbdtAsociacionPeriodos = new CenbdtAsociacionPeriodos();
			myCenbdtAsociacionPeriodos.loadResultSet(ls_rs);
			myCenbdtAsociacionPeriodoses.addElement(myCenbdtAsociacionPeriodos);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtAsociacionPeriodoses;
	}

	/**
	 * Search the object in the database and return another ISQLIterator 
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _sort The SQL sentence definition of the sort without the word ORDER BY
	 * @return The iterator with the objects
	 * @throws SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		// The statement stays open after this method returns; SQLIterator.close reaches it through
		// rs.getStatement(), so the caller must call close.
		String query = "SELECT * FROM CENBDT_ASOCIACION_PERIODOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtAsociacionPeriodoses = new SQLIterator(ls_rs);
		return itCenbdtAsociacionPeriodoses;
	}

	/**
	 * Count the number of recors of the table according a criteria
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @throws SQLException
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		// COUNT(*) always yields one row, so the unchecked next() is enough here.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ASOCIACION_PERIODOS ";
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
	 * Sum the specific field according a criteria
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _columnName The name of column to sumatory
	 * @throws SQLException
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// SQL SUM over no rows gives NULL, and getDouble returns 0 for NULL, so an empty match
		// yields 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ASOCIACION_PERIODOS ";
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
	 * Executes the function specified according to a criteria 
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _function The SQL function to execute
	 * @throws SQLException
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		// The function and column names are pasted into the SQL text, so they must be valid SQL
		// names.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ASOCIACION_PERIODOS ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		// The result is an Object because it can be String, Date or Number
		Object obj_result = null;
		ResultSet ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; other
			// types pass through as the driver returns them. A NULL result, such as MAX over no
			// rows, gives null.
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

	/**
	 * Get the maximum value of an AsociacionPeriodo specified in the where clause.
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _columnName The name of column to get the higher value
	 * @return The higher value among the AsociacionPeriodos
	 * @throws SQLException
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// Same conversions as functionByCriteria; with no matching row the result is null.
		return functionByCriteria(_connection,_where,_columnName, "MAX");
	}

	/**
	 * Get the minimum value of an AsociacionPeriodo specified in the where clause.
	 * @param _connection The connection object used in the persistence
	 * @param _where Any SQL condition without the word WHERE
	 * @param _columnName The name of column to get the lower value
	 * @return The lower value among the AsociacionPeriodos
	 * @throws SQLException
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// Same conversions as functionByCriteria; with no matching row the result is null.
		return functionByCriteria(_connection,_where,_columnName, "MIN");
	}

	/**
	 * Gets the new value to the id generated by a sequence
	 * @param _connection The connection object used in the persistence
	 */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of the named sequence from the default generator and stores it
		// through the setter, so the next insert includes ID_ASOCIACION.
		setIdAsociacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ASOCIACION_PERIODOS",getClass().getName(),_connection));
	}

	/**
	 * Gets the new value to the id generated by a sequence
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the pool and always returns it in the finally block, even when
		// the generator throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * The class instance that makes the iteration of a list of CenbdtAsociacionPeriodos in the table
	 */ 
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while rs is positioned on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances the cursor; once the rows run out it throws
		 * NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtAsociacionPeriodos myCenbdtAsociacionPeriodos;
				myCenbdtAsociacionPeriodos = new CenbdtAsociacionPeriodos();
				myCenbdtAsociacionPeriodos.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtAsociacionPeriodos;
			}

			throw new NoSuchElementException();
		}

		/**
		 * Closes the statement from searchIterator first; under JDBC that also closes rs, and
		 * closing an already closed ResultSet has no effect.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
